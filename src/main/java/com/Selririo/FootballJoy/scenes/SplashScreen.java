/*
 * Draws the game's title on a black screen every frame with libGDX's default font and the game's
 * shared batch, adds each frame's delta to a running total, and asks SceneManager to move on to
 * the menu once that total reaches SHOW_TIME.
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.managers.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shown for a moment at start-up, then hands over to the menu's loading scene.
 */
public class SplashScreen implements Screen {

	private static final float SHOW_TIME = 1.5f;

	private BitmapFont font;
	private float timeShown = 0;

	public SplashScreen() {
		font = new BitmapFont();
		font.setColor(Color.WHITE);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		SpriteBatch batch = SceneManager.getInstance().getGame().batch;
		batch.begin();
		// These are raw window coordinates, with no viewport, which put the text near the middle
		// of the 800 by 480 window.
		font.draw(batch, "FootballJoy", 360, 250);
		batch.end();

		timeShown += delta;
		if (timeShown >= SHOW_TIME)
			SceneManager.getInstance().unloadSplashScreenLoadMenuScene();
	}

	@Override
	public void resize(int width, int height) {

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
		// Only the font belongs to this screen; the batch is the game's.
		font.dispose();
	}

}
