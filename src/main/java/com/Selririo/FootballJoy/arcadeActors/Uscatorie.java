/*
 * Draws one of six looping sprite animations, or a still frame, at the fixed point (350, 80),
 * chosen by the state given to setState. Each animation uses four atlas regions played forward and
 * then back: D1 and S1 run at 0.3 s per frame, D2 and S2 at 0.2 s, and D3 and S3 at 0.1 s.
 * Animation time advances inside draw from the frame delta while the game is not paused. While
 * paused, the last drawn frame is repeated and the time stays put, so playback resumes where it
 * stopped.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Uscatorie extends Actor {

	/**
	 * ZERO shows the still region; every other value selects the animation with the same suffix.
	 */
	public enum UscatorieState {
		ZERO, D1, D2, D3, S1, S2, S3
	}

	private UscatorieState state;
	/**
	 * Shared by all animations. Changing state does not reset it, so the new animation starts at
	 * whatever phase the running time gives.
	 */
	private float stateTime = 0;
	private TextureRegion[] uscatorieD1 = new TextureRegion[7];
	private Animation<TextureRegion> uscatorieAnimD1;
	private TextureRegion[] uscatorieD2;
	private Animation<TextureRegion> uscatorieAnimD2;
	private TextureRegion[] uscatorieD3;
	private Animation<TextureRegion> uscatorieAnimD3;
	private TextureRegion[] uscatorieS1;
	private Animation<TextureRegion> uscatorieAnimS1;
	private TextureRegion[] uscatorieS2;
	private Animation<TextureRegion> uscatorieAnimS2;
	private TextureRegion[] uscatorieS3;
	private Animation<TextureRegion> uscatorieAnimS3;
	private TextureRegion uscatorie;
	/**
	 * Updated on each unpaused draw so the paused branch can keep showing the same image.
	 */
	private TextureRegion lastDrawnFrame;
	private boolean gamePaused;
	
	public Uscatorie(){
		uscatorieD1[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD1");
		uscatorieD1[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD2");
		uscatorieD1[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD3");
		uscatorieD1[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD4");
		// Frames 2, 1 and 0 are repeated after frame 3, giving the order 0,1,2,3,2,1,0; seven
		// frames at 0.3 s loop every 2.1 s.
		uscatorieD1[4] = uscatorieD1[2];
		uscatorieD1[5] = uscatorieD1[1];
		uscatorieD1[6] = uscatorieD1[0];
		// The looping key frame index is floor(stateTime / 0.3) mod 7. For example, a stateTime of
		// 1.0 gives index 3, the uscatorieD4 region.
		uscatorieAnimD1 = new Animation<TextureRegion>(0.3f, uscatorieD1);

		uscatorieD2 = new TextureRegion[7];
		uscatorieD2[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD5");
		uscatorieD2[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD6");
		uscatorieD2[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD7");
		uscatorieD2[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD8");
		uscatorieD2[4] = uscatorieD2[2];
		uscatorieD2[5] = uscatorieD2[1];
		uscatorieD2[6] = uscatorieD2[0];
		// Seven mirrored frames at 0.2 s make a 1.4 s loop.
		uscatorieAnimD2 = new Animation<TextureRegion>(0.2f, uscatorieD2);

		uscatorieD3 = new TextureRegion[7];
		uscatorieD3[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD9");
		uscatorieD3[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD10");
		uscatorieD3[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD11");
		uscatorieD3[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieD12");
		uscatorieD3[4] = uscatorieD3[2];
		uscatorieD3[5] = uscatorieD3[1];
		uscatorieD3[6] = uscatorieD3[0];
		// At 0.1 s per frame the same seven-frame cycle loops every 0.7 s.
		uscatorieAnimD3 = new Animation<TextureRegion>(0.1f, uscatorieD3);

		uscatorieS1 = new TextureRegion[7];
		uscatorieS1[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS1");
		uscatorieS1[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS2");
		uscatorieS1[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS3");
		uscatorieS1[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS4");
		uscatorieS1[4] = uscatorieS1[2];
		uscatorieS1[5] = uscatorieS1[1];
		uscatorieS1[6] = uscatorieS1[0];
		// Same mirrored layout and timing as D1, built from the S1 to S4 regions.
		uscatorieAnimS1 = new Animation<TextureRegion>(0.3f, uscatorieS1);

		uscatorieS2 = new TextureRegion[7];
		uscatorieS2[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS5");
		uscatorieS2[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS6");
		uscatorieS2[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS7");
		uscatorieS2[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS8");
		uscatorieS2[4] = uscatorieS2[2];
		uscatorieS2[5] = uscatorieS2[1];
		uscatorieS2[6] = uscatorieS2[0];
		uscatorieAnimS2 = new Animation<TextureRegion>(0.2f, uscatorieS2);

		uscatorieS3 = new TextureRegion[7];
		uscatorieS3[0] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS9");
		uscatorieS3[1] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS10");
		uscatorieS3[2] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS11");
		uscatorieS3[3] = ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorieS12");
		uscatorieS3[4] = uscatorieS3[2];
		uscatorieS3[5] = uscatorieS3[1];
		uscatorieS3[6] = uscatorieS3[0];
		uscatorieAnimS3 = new Animation<TextureRegion>(0.1f, uscatorieS3);

		uscatorie = new TextureRegion(ResourceManager.getInstance().arcadeAtlas
				.findRegion("uscatorie/uscatorie"));

		// Starts on the still frame, unpaused.
		state = UscatorieState.ZERO;
		gamePaused = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!gamePaused) {
			// Uses the global frame delta, not act's delta, and only while unpaused, so paused
			// time is never counted.
			stateTime += Gdx.graphics.getDeltaTime();

			if (state == UscatorieState.ZERO) {
				// The position is fixed at (350, 80); the actor's own x and y play no part in
				// drawing.
				batch.draw(uscatorie, 350, 80);
				lastDrawnFrame = uscatorie;
			} else if (state == UscatorieState.D1) {
				batch.draw(uscatorieAnimD1.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimD1.getKeyFrame(stateTime, true);
			} else if (state == UscatorieState.D2) {
				batch.draw(uscatorieAnimD2.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimD2.getKeyFrame(stateTime, true);
			} else if (state == UscatorieState.D3) {
				batch.draw(uscatorieAnimD3.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimD3.getKeyFrame(stateTime, true);
			} else if (state == UscatorieState.S1) {
				batch.draw(uscatorieAnimS1.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimS1.getKeyFrame(stateTime, true);
			} else if (state == UscatorieState.S2) {
				batch.draw(uscatorieAnimS2.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimS2.getKeyFrame(stateTime, true);
			} else if (state == UscatorieState.S3) {
				batch.draw(uscatorieAnimS3.getKeyFrame(stateTime, true), 350, 80);
				lastDrawnFrame = uscatorieAnimS3.getKeyFrame(stateTime, true);
			}
		} else {
			// Repeats the frame from the last unpaused draw, so the image freezes instead of
			// advancing.
			batch.draw(lastDrawnFrame, 350, 80);
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Takes effect on the next draw, and stateTime carries over unchanged.
	 */
	public void setState(UscatorieState state) {
		this.state = state;
	}

	public void setGamePaused(boolean gamePaused) {
		this.gamePaused = gamePaused;
	}

}
