/*
 * Shows a tutorial pop-up whose text is read from a bundled file chosen by the tutorial type, with
 * a Done label that clears the pause flag of the matching scene. The panel is sized from its
 * background image and centred on (400, 240) before the text and the Done label are laid out
 * inside it.
 */
package com.Selririo.FootballJoy.common;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Tutorial extends Group{
	public enum TutorialType{
		STADIUM, LABORATORY, BACKYARD, COSMOS
	}
	
	public Tutorial(final TutorialType type){
		Image backTutorial = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backTutorial"));
		addActor(backTutorial);
		// The size must be set before setPosition so that Align.center can subtract half of it.
		setSize(backTutorial.getWidth(), backTutorial.getHeight());
		setPosition(400, 240, Align.center);
		
		// Each type maps to tutorials/<name>.txt, so for example COSMOS gives
		// "tutorials/cosmos.txt".
		String filePath = "tutorials/";
		if (type == TutorialType.STADIUM)
			filePath += "stadium";
		else if (type == TutorialType.LABORATORY)
			filePath += "laboratory";
		else if (type == TutorialType.BACKYARD)
			filePath += "backyard";
		else if (type == TutorialType.COSMOS)
			filePath += "cosmos";
		filePath += ".txt";
		
		FileHandle file = Gdx.files.internal(filePath);
		// Read through libGDX internal file access, which throws if the file is absent from the
		// assets.
		String tutorialString = file.readString();
		
		Label lblTutorial = new Label(tutorialString, new Label.LabelStyle(ResourceManager.getInstance().fontMesmerize, Color.WHITE));
		// Leaves a 20-unit margin on each side and 15 above and below. Wrapping breaks long text
		// to that width.
		lblTutorial.setSize(getWidth() - 40, getHeight() - 30);
		lblTutorial.setWrap(true);
		lblTutorial.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(lblTutorial);
		
		Label lblDone = new Label("Done", new Label.LabelStyle(ResourceManager.getInstance().fontMesmerize, Color.WHITE));
		lblDone.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Each type clears the pause flag of its own scene: BACKYARD clears the arcade
				// scene's flag and LABORATORY clears GameScene2's.
				if (type == TutorialType.BACKYARD)
					ArcadeScene.gamePaused = false;
				else if (type == TutorialType.COSMOS)
					CosmosScene.gamePaused = false;
				else if (type == TutorialType.STADIUM)
					GameScene.gamePaused = false;
				else if (type == TutorialType.LABORATORY)
					GameScene2.gamePaused = false;
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		lblDone.setPosition(getWidth() / 2, 30, Align.center);
		// The yellow actor colour tints the white style font, so Done is drawn in yellow.
		lblDone.setColor(Color.YELLOW);
		addActor(lblDone);
	}
	
	
}
