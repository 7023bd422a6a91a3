/*
 * Shows a fixed string in ResourceManager's fontCreta as a scene2d actor whose bounds match the
 * text, so actions and layout can move it.
 */
package com.Selririo.FootballJoy.menuSceneActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;

public class FontActor extends Group {
	
	private BitmapFont font = ResourceManager.getInstance().fontCreta;
	private String text;
	private float pX;
	private float pY;
	
	public FontActor(String text, float pX, float pY){
		this.text = text;
		this.pX = pX;
		this.pY = pY;
		
		GlyphLayout layout = new GlyphLayout(font, text);
		// pY marks the text's top edge: the box hangs layout.height below it, and draw() reads
		// that edge back through getTop().
		setBounds(pX, pY-layout.height, layout.width, layout.height);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// Draws at the box's top left, so the text moves with the actor.
		font.draw(batch, text, getX(), getTop());
		super.draw(batch, parentAlpha);
	}

}
