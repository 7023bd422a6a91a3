/*
 * Builds the main menu as one scene2d Stage drawn with the game's shared batch, and makes that
 * stage the input processor as soon as it is constructed. Every button is a FontActor whose touch
 * listener hands control to SceneManager, which replaces this scene. The mode buttons and level
 * buttons read their best scores, stars and unlock state from DataManager once, at construction.
 * The sound toggle flips SoundManager, starts or pauses the shared music and then has SceneManager
 * rebuild the whole menu, because no label here is updated in place.
 */
package com.Selririo.FootballJoy.scenes;

import java.util.HashMap;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.Selririo.FootballJoy.menuSceneActors.Domnisoara1;
import com.Selririo.FootballJoy.menuSceneActors.Fan1;
import com.Selririo.FootballJoy.menuSceneActors.FanCopil;
import com.Selririo.FootballJoy.menuSceneActors.FontActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Main menu: the three fans on the left, ARCADE and COSMOS with their best scores on top, the 20
 * levels with their stars on the right and the sound toggle at the bottom.
 */
public class MainMenuScene implements Screen {

	private Stage stage;
	private Music music;
	private Label.LabelStyle smallStyle;

	public MainMenuScene() {
		FootballJoyGameClass game = SceneManager.getInstance().getGame();
		stage = new Stage(new FitViewport(800, 480), game.batch);
		// Taking input here replaces whatever processor the previous scene had set, so the menu
		// responds even before show is called.
		Gdx.input.setInputProcessor(stage);
		// Must be set before the first addSmallLabel call below, which builds every label from
		// this style.
		smallStyle = new Label.LabelStyle(ResourceManager.getInstance().fontRoboto, Color.WHITE);

		// The figures go in first, so the buttons added after them get the touches.
		Fan1 fan1 = new Fan1();
		fan1.setPosition(0, 0);
		stage.addActor(fan1);
		Domnisoara1 domnisoara1 = new Domnisoara1();
		domnisoara1.setPosition(120, 0);
		stage.addActor(domnisoara1);
		FanCopil fanCopil = new FanCopil();
		fanCopil.setPosition(230, 0);
		stage.addActor(fanCopil);

		FontActor arcade = new FontActor("ARCADE", 20, 470);
		arcade.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SceneManager.getInstance().unloadMenuSceneLoadArcadeScene();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		stage.addActor(arcade);
		// The best score sits 10 px to the right of the button's right edge, on the button's
		// baseline y.
		addSmallLabel("Best: " + DataManager.getInstance().getArcadeScore(), arcade.getRight() + 10, arcade.getY());

		FontActor cosmos = new FontActor("COSMOS", 420, 470);
		cosmos.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SceneManager.getInstance().unloadMenuSceneLoadCosmosScene();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		stage.addActor(cosmos);
		addSmallLabel("Best: " + DataManager.getInstance().getCosmosScore(), cosmos.getRight() + 10, cosmos.getY());

		// Levels 1-10 run in GameScene, 11-20 in GameScene2; a level opens once the one before it
		// is completed.
		HashMap<Integer, Boolean> completion = DataManager.getInstance().getLevelsCompletion();
		for (int i = 1; i <= 20; i++) {
			final int level = i;
			// Unboxing the map's value requires an entry for each of levels 1 to 19; level 1 is
			// open without looking at the map.
			final boolean open = level == 1 || completion.get(level - 1);
			// Five columns 95 px apart from x 330, and rows 85 px apart going down from y 390:
			// level 7 is column 1, row 1, at (425, 305), and level 20 is at (710, 135).
			FontActor levelButton = new FontActor(level + "", 330 + ((level - 1) % 5) * 95, 390 - ((level - 1) / 5) * 85);
			levelButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Closed levels still get a listener, but it ignores the touch.
					if (open) {
						if (level <= 10)
							SceneManager.getInstance().unloadMenuSceneLoadGameScene(level);
						else
							SceneManager.getInstance().unloadMenuSceneLoadGameScene2(level);
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			stage.addActor(levelButton);
			// The label is placed 20 px below its button.
			addSmallLabel(open ? "Stars: " + DataManager.getInstance().getStarCountForLevel(level) + "/3" : "closed",
					levelButton.getX(), levelButton.getY() - 20);
		}

		// Captured once, which holds only because each toggle rebuilds the menu and so reads the
		// setting again.
		final boolean soundEnabled = SoundManager.getInstance().isSoundEnabled();
		FontActor sound = new FontActor(soundEnabled ? "SOUND ON" : "SOUND OFF", 330, 60);
		sound.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// music is assigned further down in the constructor, but this listener runs only
				// on a later touch, by which time the field is set.
				SoundManager.getInstance().setSoundEnabled(!soundEnabled);
				if (soundEnabled)
					music.pause();
				else
					music.play();
				// FontActor's text is fixed, so the menu is rebuilt to show the new label.
				SceneManager.getInstance().reloadMenuScene();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		stage.addActor(sound);

		// The music object comes from ResourceManager and is shared, so this scene never disposes
		// it.
		music = ResourceManager.getInstance().music;
		music.setLooping(true);
		// With sound off, looping is set but playback waits for the toggle.
		if (SoundManager.getInstance().isSoundEnabled())
			music.play();
	}

	private void addSmallLabel(String text, float x, float y) {
		Label label = new Label(text, smallStyle);
		label.setPosition(x, y);
		stage.addActor(label);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Actions are advanced before drawing so that the frame shows this step's positions.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the 800 by 480 layout stays centred and
		// letterboxed at any window size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the stage is freed: it was handed the game's batch and so does not own it, and the
		// music belongs to ResourceManager.
		stage.dispose();
	}

}
