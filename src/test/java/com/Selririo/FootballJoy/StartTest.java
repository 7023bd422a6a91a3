/*
 * Checks start-up and the main menu: a fresh game must go from splash through loading to the menu,
 * a closed level's button must do nothing, and the sound toggle must rebuild the menu and store
 * its setting in DataManager. The last test checks that opening and leaving level 11 and the
 * cosmos mode leaves the count of managed textures unchanged. That test depends on which handle
 * the GL mock gives for new textures, and the @After method sets that handle back to 0.
 */
package com.Selririo.FootballJoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.Selririo.FootballJoy.desktop.DesktopGoogleServices;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class StartTest {

	@Test
	public void startGoesFromSplashThroughLoadingToMainMenu() {
		GameHarness.launch();
		// launch() has already started the game once; a second game starts anew from the splash.
		FootballJoyGameClass game = new FootballJoyGameClass(new DesktopGoogleServices());
		// The harness's game is replaced before create(), so the loop below steps this new game.
		GameHarness.game = game;
		game.create();
		List<String> screens = new ArrayList<String>();
		// Up to 600 steps; a screen's name is recorded only when it differs from the last one
		// recorded.
		for (int i = 0; i < 600 && !(GameHarness.screen() instanceof MainMenuScene); i++) {
			String name = GameHarness.screen().getClass().getSimpleName();
			if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name))
				screens.add(name);
			GameHarness.step();
		}
		screens.add(GameHarness.screen().getClass().getSimpleName());
		// A screen that lasted no step between two checks would be missing here.
		assertEquals(List.of("SplashScreen", "LoadingScene", "MainMenuScene"), screens);
		assertTrue(game.maxGamesEntered >= 1);
	}

	@Test
	public void closedLevelDoesNothingAndSoundToggleIsStoredAcrossTheRebuild() {
		GameHarness.launch();
		MainMenuScene menu = (MainMenuScene) GameHarness.screen();
		// In a fresh launch level 2 is closed, so after five frames the same menu instance is
		// still shown.
		GameHarness.touchMenu("2");
		GameHarness.step(5);
		assertTrue(GameHarness.screen() == menu);

		// The toggle builds a new menu instance, and turns sound off in both SoundManager and the
		// stored option.
		GameHarness.touchMenu("SOUND");
		GameHarness.step();
		assertTrue(GameHarness.screen() instanceof MainMenuScene);
		assertTrue(GameHarness.screen() != menu);
		assertEquals(false, SoundManager.getInstance().isSoundEnabled());
		assertEquals(false, DataManager.getInstance().getSoundOption());

		GameHarness.touchMenu("SOUND");
		GameHarness.step();
		assertEquals(true, DataManager.getInstance().getSoundOption());
	}

	/** The GL mock hands out texture 0 again, which a dispose leaves alone. */
	@After
	public void noTextureHandles() {
		when(Gdx.gl.glGenTexture()).thenReturn(0);
	}

	@Test
	public void theLabAndCosmosLeaveNoTextureBehindOnTheWayBackToTheMenu() {
		GameHarness.launch();
		// A texture of handle 0 is never freed, so the textures made from here on get handle 1.
		when(Gdx.gl.glGenTexture()).thenReturn(1);
		// Launching again with the mock set to handle 1 gives the menu textures that a dispose
		// really frees.
		GameHarness.launch();
		DataManager.getInstance().setLevelCompleted(10, true);
		DataManager.getInstance().setTutorialShownGame2(true);
		DataManager.getInstance().setTutorialShownCosmos(true);
		SceneManager.getInstance().reloadMenuScene();
		// The baseline count is taken with the menu shown and before either mode is opened.
		int textures = Texture.getNumManagedTextures();
		playAndExit("11", GameScene2.class);
		assertEquals(textures, Texture.getNumManagedTextures());
		playAndExit("COSMOS", CosmosScene.class);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	/** Opens a mode from the menu, waits for its input, and leaves it through the pause menu. */
	private static void playAndExit(String button, Class<? extends Screen> scene) {
		GameHarness.touchMenu(button);
		GameHarness.stepTo(scene);
		// Waits up to ten seconds, 200 steps of 0.05 s, until the mode's input multiplexer is in
		// place, so the pause touch reaches it.
		for (int i = 0; i < 200 && !(GameHarness.input() instanceof InputMultiplexer); i++)
			GameHarness.stepFor(0.05f);
		GameHarness.touch(778, 458);
		GameHarness.step();
		// The bottom button of the pause menu goes back to the main menu.
		GameHarness.touch(400, 80);
		GameHarness.stepTo(MainMenuScene.class);
	}
}
