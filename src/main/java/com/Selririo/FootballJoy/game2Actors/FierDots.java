/*
 * Draws a column of dot images at 20 px spacing, marking how far a bar may travel up and down from
 * its pivot, with the same origin and size formulas as Fier.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FierDots extends Group {

	public FierDots(float move, float totalHeight, float fierImageHeight, float fierImageWidth) {

		setOrigin(fierImageWidth / 2, -totalHeight / 2 + fierImageHeight);
		setSize(fierImageWidth, totalHeight);

		// allowed moving area (upwards) for the dots
		float allowedMove_up = -totalHeight / 2 + fierImageHeight + this.getHeight() / 2 + move;
		// allowed moving area (downwards) for the dots
		float allowedMove_down = -totalHeight / 2 + fierImageHeight - this.getHeight() / 2 - move;

		// we create an interval here at which we will place dots
		float moveChange = 20f;

		// Dots start at the pivot and climb to half the height plus move above it; with
		// totalHeight 105, image height 40 and move 30, the pivot is -12.5, the limit is 70, and
		// dots land at -12.5, 7.5, 27.5, 47.5 and 67.5.
		for (float currentY = -totalHeight / 2 + fierImageHeight; currentY <= allowedMove_up; currentY = currentY + moveChange) {

			Image image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("dot"));

			image.setPosition(this.getWidth() / 2, currentY);

			addActor(image);

		}

		// Mirrors the upward loop; the same example reaches down to -95, giving dots from -12.5
		// through -92.5.
		for (float currentY = -totalHeight / 2 + fierImageHeight; currentY >= allowedMove_down; currentY = currentY - moveChange) {

			Image image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("dot"));

			image.setPosition(this.getWidth() / 2, currentY);

			addActor(image);

		}

	}

}
