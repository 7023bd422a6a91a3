package com.Selririo.FootballJoy.managers;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.Selririo.FootballJoy.scenes.LoadingScene;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.Selririo.FootballJoy.scenes.SplashScreen;
import com.badlogic.gdx.Screen;

/**
 * Class to manage Screens of the game
 * 
 */
public class SceneManager {

	private static SceneManager singleton;

	private FootballJoyGameClass game;

	private SplashScreen splashScreen;

	private LoadingScene loadingScene;

	private MainMenuScene mainMenuScene;

	private ArcadeScene arcadeScene;

	private CosmosScene cosmosScene;

	private GameScene gameScene;

	private GameScene2 gameScene2;

	/**
	 * Levels 1 to 10 run in GameScene and 11 to 20 in GameScene2; the unload, reload and
	 * next-level methods pick the scene by this value.
	 */
	private int currentLevel;

	/**
	 * Preparing the SceneManager and setting the game object
	 * 
	 * @param game
	 */
	public void prepareSceneManager(FootballJoyGameClass game) {
		// Must run before any load or reload method, since all of them call through game.
		this.game = game;
		currentLevel = 0;
	}

	/**
	 * Returning instance of the SceneManager
	 * 
	 * @return SceneManager
	 */
	public static SceneManager getInstance() {
		if (singleton == null) {
			singleton = new SceneManager();
		}
		return singleton;
	}

	public void loadSplashScreen() {
		// Loading splash screen
		splashScreen = new SplashScreen();
		game.setScreen(splashScreen);
	}

	/**
	 * Each transition is split in two. This part disposes the current screen, queues the next
	 * resources and shows a LoadingScene. The matching Part2 method then disposes that loading
	 * scene, finishes loading and shows the target. Part2 must run only after its first part,
	 * because it disposes the loadingScene created here.
	 */
	public void unloadSplashScreenLoadMenuScene() {
		// Dispose splash screen resources
		splashScreen.dispose();

		// Loading menu resources
		ResourceManager.getInstance().loadMenuResources();

		// Loading menu Scene
		loadingScene = new LoadingScene(MainMenuScene.class);
		game.setScreen(loadingScene);
	}

	public void unloadSplashScreenLoadMenuScenePart2() {
		// Dispose loading scene
		loadingScene.dispose();

		// Loading menu scene resources
		ResourceManager.getInstance().loadMenuResourcesPart2();

		// Loading menu Scene
		mainMenuScene = new MainMenuScene();
		game.setScreen(mainMenuScene);
	}

	public void unloadMenuSceneLoadArcadeScene() {
		// Dispose Menu Scene
		mainMenuScene.dispose();

		// Unload menu resources and loading arcade resources
		ResourceManager.getInstance().unloadMenuResources();
		ResourceManager.getInstance().loadArcadeResources();

		loadingScene = new LoadingScene(ArcadeScene.class);
		game.setScreen(loadingScene);
	}

	public void unloadMenuSceneLoadArcadeScenePart2() {
		// Show advertisements
		game.gamesEntered++;
		// An interstitial shows each time the entry count equals maxGamesEntered exactly. The
		// count then restarts at zero with a newly computed threshold.
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		loadingScene.dispose();

		ResourceManager.getInstance().loadArcadeResourcesPart2();

		arcadeScene = new ArcadeScene();
		// gamePaused is static, so it is cleared before the new instance is shown; otherwise the
		// previous scene's pause state would carry over.
		ArcadeScene.gamePaused = false;
		game.setScreen(arcadeScene);

		// The tutorial is shown once per mode. The flag is stored only after showing it on the
		// screen already set.
		if (DataManager.getInstance().getTutorialShownArcade() == false) {
			arcadeScene.showTutorial();
			DataManager.getInstance().setTutorialShownArcade(true);
		}
	}

	public void unloadMenuSceneLoadCosmosScene() {
		// Dispose Menu Scene
		mainMenuScene.dispose();

		// Unload menu resources and loading cosmos resources
		ResourceManager.getInstance().unloadMenuResources();
		ResourceManager.getInstance().loadCosmosResources();

		loadingScene = new LoadingScene(CosmosScene.class);
		game.setScreen(loadingScene);
	}

	public void unloadMenuSceneLoadCosmosScenePart2() {
		// Show advertisements
		game.gamesEntered++;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		loadingScene.dispose();

		// Loading cosmos scene resources
		ResourceManager.getInstance().loadCosmosResourcesPart2();

		cosmosScene = new CosmosScene();
		CosmosScene.gamePaused = false;
		game.setScreen(cosmosScene);

		if (DataManager.getInstance().getTutorialShownCosmos() == false) {
			cosmosScene.showTutorial();
			DataManager.getInstance().setTutorialShownCosmos(true);
		}
	}

	/**
	 * The level is only handed to the LoadingScene here; currentLevel is updated by the Part2
	 * method.
	 */
	public void unloadMenuSceneLoadGameScene(int currentLevel) {
		// Dispose Menu Scene
		mainMenuScene.dispose();

		// Unload menu resources and loading game resources
		ResourceManager.getInstance().unloadMenuResources();
		ResourceManager.getInstance().loadGameResources();

		loadingScene = new LoadingScene(MainMenuScene.class, GameScene.class,
				currentLevel);
		game.setScreen(loadingScene);
	}

	public void unloadMenuSceneLoadGameScenePart2(int currentLevel) {
		// Show advertisements
		game.gamesEntered++;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		loadingScene.dispose();

		// Loading game scene resources
		ResourceManager.getInstance().loadGameResourcesPart2();

		// Recorded before the scene is built, since its win menu reads it, and for later unload,
		// reload and next-level calls, which choose GameScene or GameScene2 by it.
		this.currentLevel = currentLevel;

		gameScene = new GameScene(currentLevel);
		GameScene.gamePaused = false;
		game.setScreen(gameScene);

		if (DataManager.getInstance().getTutorialShownGame1() == false) {
			gameScene.showTutorial();
			DataManager.getInstance().setTutorialShownGame1(true);
		}
	}

	public void unloadMenuSceneLoadGameScene2(int currentLevel) {
		// Dispose Menu Scene
		mainMenuScene.dispose();

		// Unload menu resources and loading game2 resources
		ResourceManager.getInstance().unloadMenuResources();
		ResourceManager.getInstance().loadGame2Resources();

		loadingScene = new LoadingScene(MainMenuScene.class, GameScene2.class,
				currentLevel);
		game.setScreen(loadingScene);
	}

	public void unloadMenuSceneLoadGameScene2Part2(int currentLevel) {
		// Show advertisements
		game.gamesEntered++;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		loadingScene.dispose();

		// Loading game2 scene resources
		ResourceManager.getInstance().loadGame2ResourcesPart2();

		this.currentLevel = currentLevel;

		gameScene2 = new GameScene2(currentLevel);
		GameScene2.gamePaused = false;
		game.setScreen(gameScene2);

		if (DataManager.getInstance().getTutorialShownGame2() == false) {
			gameScene2.showTutorial();
			DataManager.getInstance().setTutorialShownGame2(true);
		}
	}

	public void unloadArcadeSceneLoadMenuScene() {
		// Dispose arcade scene
		arcadeScene.dispose();

		// Unload arcade resources
		ResourceManager.getInstance().unloadArcadeResources();

		// Loading menu resources
		ResourceManager.getInstance().loadMenuResources();

		// Loading menu Scene
		loadingScene = new LoadingScene(ArcadeScene.class, MainMenuScene.class);
		game.setScreen(loadingScene);
	}

	public void unloadArcadeSceneLoadMenuScenePart2() {
		// Dispose loading scene
		loadingScene.dispose();

		// Loading menu scene resources
		ResourceManager.getInstance().loadMenuResourcesPart2();

		// Loading menu Scene
		mainMenuScene = new MainMenuScene();
		game.setScreen(mainMenuScene);
	}

	public void unloadCosmosSceneLoadMenuScene() {
		// Dispose cosmos scene
		cosmosScene.dispose();

		// Dispose cosmos scene resources
		ResourceManager.getInstance().unloadCosmosResources();

		// Loading menu resources
		ResourceManager.getInstance().loadMenuResources();

		// Loading menu Scene
		loadingScene = new LoadingScene(CosmosScene.class, MainMenuScene.class);
		game.setScreen(loadingScene);
	}

	public void unloadCosmosSceneLoadMenuScenePart2() {
		// Dispose loading scene
		loadingScene.dispose();

		// Loading menu scene resources
		ResourceManager.getInstance().loadMenuResourcesPart2();

		// Loading menu Scene
		mainMenuScene = new MainMenuScene();
		game.setScreen(mainMenuScene);
	}

	public void unloadGameSceneLoadMenuScene() {
		// A level above 20 matches neither branch, and nothing happens.
		if (currentLevel <= 10) {
			// Dispose Game Scene
			gameScene.dispose();

			// Dispose Game Scene resources
			ResourceManager.getInstance().unloadGameResources();

			// Loading menu resources
			ResourceManager.getInstance().loadMenuResources();

			// Loading menu Scene
			loadingScene = new LoadingScene(GameScene.class,
					MainMenuScene.class, currentLevel);
			game.setScreen(loadingScene);
		} else if (currentLevel <= 20) {
			// Dispose Game Scene2
			gameScene2.dispose();

			// Dispose Game Scene resources
			ResourceManager.getInstance().unloadGame2Resources();

			// Loading menu resources
			ResourceManager.getInstance().loadMenuResources();

			// Loading menu Scene
			loadingScene = new LoadingScene(GameScene2.class,
					MainMenuScene.class, currentLevel);
			game.setScreen(loadingScene);
		}
	}

	public void unloadGameSceneLoadMenuScenePart2() {
		// Both branches perform the same steps; above 20 nothing happens.
		if (currentLevel <= 10) {
			// Dispose loading scene
			loadingScene.dispose();

			// Loading menu scene resources
			ResourceManager.getInstance().loadMenuResourcesPart2();

			// Loading menu Scene
			mainMenuScene = new MainMenuScene();
			game.setScreen(mainMenuScene);
		} else if (currentLevel <= 20) {
			// Dispose loading scene
			loadingScene.dispose();

			// Loading menu scene resources
			ResourceManager.getInstance().loadMenuResourcesPart2();

			// Loading menu Scene
			mainMenuScene = new MainMenuScene();
			game.setScreen(mainMenuScene);
		}
	}

	/**
	 * Recreates the menu with its resources already loaded; nothing is unloaded or loaded here.
	 */
	public void reloadMenuScene() {
		// Dispose menu scene
		mainMenuScene.dispose();

		// Reloading menu Scene
		mainMenuScene = new MainMenuScene();
		game.setScreen(mainMenuScene);
	}

	public void reloadArcadeScene() {
		// Show advertisements
		game.gamesEntered += 0.5f;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		// Dispose arcade scene
		arcadeScene.dispose();

		// Reloading arcade Scene
		arcadeScene = new ArcadeScene();
		ArcadeScene.gamePaused = false;
		game.setScreen(arcadeScene);

	}

	public void reloadCosmosScene() {
		// Show advertisements
		game.gamesEntered += 0.5f;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		// Dispose cosmos scene
		cosmosScene.dispose();

		// Reloading cosmos Scene
		cosmosScene = new CosmosScene();
		CosmosScene.gamePaused = false;
		game.setScreen(cosmosScene);

	}

	public void reloadGameScene() {
		// Show advertisements
		game.gamesEntered += 0.5f;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		// The level is unchanged, so the reload stays within the current scene type.
		if (currentLevel <= 10) {
			// Dispose Game Scene
			gameScene.dispose();

			// Reloading game scene
			gameScene = new GameScene(currentLevel);
			GameScene.gamePaused = false;
			game.setScreen(gameScene);
		} else if (currentLevel <= 20) {
			// Dispose Game Scene2
			gameScene2.dispose();

			// Reloading game2 scene
			gameScene2 = new GameScene2(currentLevel);
			GameScene2.gamePaused = false;
			game.setScreen(gameScene2);
		}
	}

	public void loadGameNextLevel() {
		// Show advertisements
		game.gamesEntered++;
		if (game.gamesEntered == game.maxGamesEntered) {
			game.gamesEntered = 0;
			game.calcMaxGamesEntered();
			game.googleServices.showInterstitial();
		}

		// Incremented before the branch so the new level picks its scene. From 10 the level
		// becomes 11, which swaps resources and goes through a LoadingScene. From 11 it becomes
		// 12, and GameScene2 is simply recreated. Above 20 the old scene stays shown.
		++currentLevel;

		if (currentLevel <= 10) {
			// Dispose Game Scene
			gameScene.dispose();

			// Reloading game scene
			gameScene = new GameScene(currentLevel);
			GameScene.gamePaused = false;
			game.setScreen(gameScene);
		} else if (currentLevel == 11) {
			// Dispose Game Scene
			gameScene.dispose();

			// Dispose Game Scene resources
			ResourceManager.getInstance().unloadGameResources();

			// Loading game2 resources
			ResourceManager.getInstance().loadGame2Resources();

			// Switching to the game2 scene through the loading scene
			loadingScene = new LoadingScene(GameScene.class, GameScene2.class,
					currentLevel);
			game.setScreen(loadingScene);
		} else if (currentLevel <= 20) {
			// Dispose Game Scene2
			gameScene2.dispose();

			// Reloading game2 scene
			gameScene2 = new GameScene2(currentLevel);
			GameScene2.gamePaused = false;
			game.setScreen(gameScene2);
		}
	}

	/**
	 * Second half of the switch to level 11. It uses currentLevel as already advanced by
	 * loadGameNextLevel.
	 */
	public void loadGameNextLevelPart2() {
		loadingScene.dispose();

		// Loading game2 scene resources
		ResourceManager.getInstance().loadGame2ResourcesPart2();

		gameScene2 = new GameScene2(currentLevel);
		GameScene2.gamePaused = false;
		game.setScreen(gameScene2);
	}

	public FootballJoyGameClass getGame() {
		return game;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public Screen getCurrentScreen() {
		return game.getScreen();
	}
}
