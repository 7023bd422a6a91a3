package com.Selririo.FootballJoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.Selririo.FootballJoy.desktop.DesktopGoogleServices;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.Selririo.FootballJoy.scenes.MainMenuScene;

public class StartTest {

	@Test
	public void startGoesFromSplashThroughLoadingToMainMenu() {
		GameHarness.launch();
		// launch() has already started the game once; a second game starts anew from the splash.
		FootballJoyGameClass game = new FootballJoyGameClass(new DesktopGoogleServices());
		GameHarness.game = game;
		game.create();
		List<String> screens = new ArrayList<String>();
		for (int i = 0; i < 600 && !(GameHarness.screen() instanceof MainMenuScene); i++) {
			String name = GameHarness.screen().getClass().getSimpleName();
			if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name))
				screens.add(name);
			GameHarness.step();
		}
		screens.add(GameHarness.screen().getClass().getSimpleName());
		assertEquals(List.of("SplashScreen", "LoadingScene", "MainMenuScene"), screens);
		assertTrue(game.maxGamesEntered >= 1);
	}

	@Test
	public void closedLevelDoesNothingAndSoundToggleIsStoredAcrossTheRebuild() {
		GameHarness.launch();
		MainMenuScene menu = (MainMenuScene) GameHarness.screen();
		GameHarness.touchMenu("2");
		GameHarness.step(5);
		assertTrue(GameHarness.screen() == menu);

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
}
