package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Cosmos score label, drawn with the white score font only.
 */
public class ScoreCosmos extends Actor {

	private String text = "Score: 0";
	private BitmapFont fontWhite = ResourceManager.getInstance().fontScoreWhite;
	private float pX = 25f;
	private float pY = 450f;

	public ScoreCosmos() {
		setText("0");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		fontWhite.draw(batch, text, pX, pY);
		super.draw(batch, parentAlpha);
	}

	public void setText(String text) {
		this.text = "Score: " + text;
		// The font draws with pY as the text's top, so the bounds hang down from it.
		GlyphLayout layout = new GlyphLayout(fontWhite, this.text);
		setBounds(pX, pY - layout.height, layout.width, layout.height);
	}
}
