/*
 * Draws a score text as white over a black shadow at a stored point, and keeps the actor bounds
 * sized to the text as measured with the white font.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FontScoreActor extends Actor {

	private String text = "Score: 0";
	private BitmapFont fontWhite = ResourceManager.getInstance().fontScoreWhite;
    private BitmapFont fontBlack = ResourceManager.getInstance().fontScoreBlack;
	private float pX = 25f;
	private float pY = 450f;

	public FontScoreActor(){
        // BitmapFont draws downward from y, so the box runs from pY minus the text height up to
        // pY.
        GlyphLayout layout = new GlyphLayout(fontWhite, text);
        setBounds(pX, pY - layout.height, layout.width, layout.height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The shadow is drawn first, 3 units left and down, so the white text lands on top of it.
		fontBlack.draw(batch, text, pX-3f, pY-3f);
		fontWhite.draw(batch, text, pX, pY);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
	}

	public void setText(String text) {
		// Adds the "Score: " prefix, so "7" becomes "Score: 7"; setTextVant shows the text as
		// given.
		this.text = "Score: " + text;
        GlyphLayout layout = new GlyphLayout(fontWhite, this.text);
        setBounds(pX, pY - layout.height, layout.width, layout.height);
	}

	public void setTextVant(String text) {
		this.text = text;
        GlyphLayout layout = new GlyphLayout(fontWhite, text);
        setBounds(pX, pY - layout.height, layout.width, layout.height);
	}

	@Override
	public void setPosition(float pX, float pY) {
		// Stores only the draw point; the actor bounds catch up at the next setText or setTextVant
		// call.
		this.pX = pX;
		this.pY = pY;
	}
	
}
