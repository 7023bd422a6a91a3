/*
 * Builds a popup group for a scoring streak. It shows a label image picked by the exact streak
 * value and a points image picked by streak range, both at a random spot with one shared random
 * tilt. All eight images are loaded and laid out, but only the matching label and points image are
 * added as children.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class NumberScoreActor extends Group {
	
	private Image scoredImage;
	private Image hattrickImage;
	private Image row10Image;
	private Image row20Image;
	private Image score5Image;
	private Image score10Image;
	private Image score50Image;
	private Image score100Image;

	/**
	 * Streak count passed in; it picks both images and is not changed afterwards.
	 */
	private int streak;

	public NumberScoreActor(int streak) {
		scoredImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/scored"));
		hattrickImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/hattrick"));
		row10Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/10row"));
		row20Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/20row"));
		score5Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/5"));
		score10Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/10"));
		score50Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/50"));
		score100Image = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/100"));
		this.streak = streak;

		int josSauSus;

		// The integer ranges are inclusive: x runs from 150 to 200, y from 300 to 370, and the
		// tilt from -20 to 20 degrees.
		int pX = MathUtils.random(150, 200);
		int pY = MathUtils.random(300, 370);

		int rotation = MathUtils.random(-20, 20);

		scoredImage.setPosition(pX, pY);
		hattrickImage.setPosition(pX, pY);
		row10Image.setPosition(pX, pY);
		row20Image.setPosition(pX, pY);
		scoredImage.setBounds(pX, pY, scoredImage.getWidth(), scoredImage.getHeight());
		hattrickImage.setBounds(pX, pY, hattrickImage.getWidth(), hattrickImage.getHeight());
		row10Image.setBounds(pX, pY, row10Image.getWidth(), row10Image.getHeight());
		row20Image.setBounds(pX, pY, row20Image.getWidth(), row20Image.getHeight());
		// Centred origins make each label rotate about its middle rather than its corner.
		scoredImage.setOrigin(scoredImage.getWidth() / 2, scoredImage.getHeight() / 2);
		hattrickImage.setOrigin(hattrickImage.getWidth() / 2, hattrickImage.getHeight() / 2);
		row10Image.setOrigin(row10Image.getWidth() / 2, row10Image.getHeight() / 2);
		row20Image.setOrigin(row20Image.getWidth() / 2, row20Image.getHeight() / 2);
		scoredImage.setRotation(rotation);
		hattrickImage.setRotation(rotation);
		row10Image.setRotation(rotation);
		row20Image.setRotation(rotation);

		Image selectedImage;
		// Only exact counts get a special label: 3 gives hattrickImage, 10 row10Image and 20
		// row20Image. Any other value, such as 4 or 25, falls back to scoredImage.
		if (streak == 3) {
			addActor(hattrickImage);
			selectedImage = hattrickImage;
		} else if (streak == 10) {
			addActor(row10Image);
			selectedImage = row10Image;
		} else if (streak == 20) {
			addActor(row20Image);
			selectedImage = row20Image;
		} else {
			addActor(scoredImage);
			selectedImage = scoredImage;
		}

		// The ranges cover every int, so selectedScore is always set. Below 3, including zero and
		// negatives, gives score5; 3 to 9 gives score10; 10 to 19 gives score50; 20 and up gives
		// score100.
		Image selectedScore = null;
		if (streak < 3) {
			selectedScore = score5Image;
		} else if (streak >= 3 && streak < 10) {
			selectedScore = score10Image;
		} else if (streak >= 10 && streak < 20) {
			selectedScore = score50Image;
		} else if (streak >= 20) {
			selectedScore = score100Image;
		}
		// A 0 puts the points image on top of the label's top edge; a 1 puts it one full label
		// height below the label's bottom.
		josSauSus = MathUtils.random(0, 1);

		// The offset keeps the points image inside the label's width. For example, a label 200
		// wide and points 60 wide give an offset from 0 to 140.
		float pxScorePlus = MathUtils
				.random(0f, selectedImage.getWidth() - selectedScore.getWidth());

		float pXScore;
		float pYScore;
		if (josSauSus == 0) {
			pXScore = selectedImage.getX() + pxScorePlus;
			pYScore = selectedImage.getY() + selectedImage.getHeight();
		} else {
			pXScore = selectedImage.getX() + pxScorePlus;
			pYScore = selectedImage.getY() - selectedImage.getHeight();
		}
		// Every points image gets the same place and tilt, so whichever one is added below lines
		// up with the label.
		score5Image.setPosition(pXScore, pYScore);
		score10Image.setPosition(pXScore, pYScore);
		score50Image.setPosition(pXScore, pYScore);
		score100Image.setPosition(pXScore, pYScore);
		score5Image.setBounds(pXScore, pYScore, score5Image.getWidth(), score5Image.getHeight());
		score10Image.setBounds(pXScore, pYScore, score10Image.getWidth(),
				score10Image.getHeight());
		score50Image.setBounds(pXScore, pYScore, score50Image.getWidth(),
				score50Image.getHeight());
		score100Image.setBounds(pXScore, pYScore, score100Image.getWidth(),
				score100Image.getHeight());
		score5Image.setOrigin(score5Image.getWidth() / 2, score5Image.getHeight() / 2);
		score10Image.setOrigin(score10Image.getWidth() / 2, score10Image.getHeight() / 2);
		score50Image.setOrigin(score50Image.getWidth() / 2, score50Image.getHeight() / 2);
		score100Image.setOrigin(score100Image.getWidth() / 2, score100Image.getHeight() / 2);
		score5Image.setRotation(rotation);
		score10Image.setRotation(rotation);
		score50Image.setRotation(rotation);
		score100Image.setRotation(rotation);
		// These are the same ranges as the selection above, so the child added here is
		// selectedScore.
		if (streak < 3) {
			addActor(score5Image);
		} else if (streak >= 3 && streak < 10) {
			addActor(score10Image);
		} else if (streak >= 10 && streak < 20) {
			addActor(score50Image);
		} else if (streak >= 20) {
			addActor(score100Image);
		}
		// The group spans the whole 800 by 480 area, and its children keep their absolute
		// positions inside it.
		setBounds(0,0,800,480);
	}
}
