package com.Selririo.FootballJoy;

import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class FootballJoyGameClass extends Game {

	/**
	 * Shared by every Stage and by the LoadingScene.
	 */
	public SpriteBatch batch;

	public GoogleServices googleServices;

	/**
	 * Entries into a mode since the last interstitial; SceneManager adds 1 for a new entry and 0.5
	 * for a retry.
	 */
	public float gamesEntered = 0;

	public float maxGamesEntered;

	public FootballJoyGameClass(GoogleServices googleServices) {
		this.googleServices = googleServices;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		// DataManager's setters call through game, so it is set first.
		DataManager.getInstance().setGame(this);
		calcMaxGamesEntered();
		SceneManager.getInstance().prepareSceneManager(this);
		SceneManager.getInstance().loadSplashScreen();
	}

	/**
	 * Chooses anew how many entries pass before the next interstitial.
	 */
	public void calcMaxGamesEntered() {
		maxGamesEntered = MathUtils.random(3, 5);
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}
}
