/*
 * Screen shown while ResourceManager's AssetManager loads queued assets: each frame it advances
 * loading and draws a LOADING label above a progress bar. When update() reports completion, it
 * picks the SceneManager Part2 method that matches the target scene class, and for some targets
 * the previous scene class as well, and hands control over.
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class LoadingScene implements Screen {
	
	private BitmapFont font;
	private ShapeRenderer shapeRenderer;
	

    
    /**
     * These are only compared against scene classes, never instantiated here; oldScene stays null
     * when the one-class constructor is used.
     */
    private Class<?> newScene;
    private Class<?> oldScene;
	/**
	 * Passed on only to the GameScene and GameScene2 Part2 calls; it is 0 when a constructor
	 * without it is used.
	 */
	private int currentLevel;
	
	
	public LoadingScene(Class<?> sceneType) {
		newScene = sceneType;
		init();
	}
	
	public LoadingScene(Class<?> oldScene, Class<?> newScene, int currentLevel){
		this.oldScene = oldScene;
		this.newScene = newScene;
		this.currentLevel = currentLevel;
		init();
	}
	
	public LoadingScene(Class<?> oldScene, Class<?> newScene){
		this.oldScene = oldScene;
		this.newScene = newScene;
		init();
	}
	
	private void init() {
		font = new BitmapFont();
		font.setColor(Color.WHITE);
		font.getData().setScale(1.0f);
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setColor(Color.YELLOW);
		
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update() loads a slice of the queue on each call and returns true once everything is
		// loaded, so loading advances only while this screen renders.
		if(ResourceManager.getInstance().getAssetManager().update()){
			
			// The first three targets are chosen by newScene alone; the branches after them also
			// read oldScene, which only the two-class constructors set.
			if(this.newScene.equals(MainMenuScene.class)){
				SceneManager.getInstance().unloadSplashScreenLoadMenuScenePart2();
				} else if (this.newScene.equals(ArcadeScene.class)){
				SceneManager.getInstance().unloadMenuSceneLoadArcadeScenePart2();
				} else if (this.newScene.equals(CosmosScene.class)){
					SceneManager.getInstance().unloadMenuSceneLoadCosmosScenePart2();
				} else if (this.oldScene.equals(MainMenuScene.class) && (this.newScene.equals(GameScene.class))){
					SceneManager.getInstance().unloadMenuSceneLoadGameScenePart2(currentLevel);
				} else if (this.oldScene.equals(MainMenuScene.class) && (this.newScene.equals(GameScene2.class))){
					SceneManager.getInstance().unloadMenuSceneLoadGameScene2Part2(currentLevel);
				} else if (this.oldScene.equals(ArcadeScene.class) && (this.newScene.equals(MainMenuScene.class))){
					SceneManager.getInstance().unloadArcadeSceneLoadMenuScenePart2();
				} else if (this.oldScene.equals(CosmosScene.class) && (this.newScene.equals(MainMenuScene.class))){
					SceneManager.getInstance().unloadCosmosSceneLoadMenuScenePart2();
				} else if (this.oldScene.equals(GameScene.class) && (this.newScene.equals(GameScene2.class))) {
					SceneManager.getInstance().loadGameNextLevelPart2();
				}
				// The Part2 call has disposed this screen, so it draws no more.
				return;
		}
		
		SceneManager.getInstance().getGame().batch.begin();
		{
			font.draw(SceneManager.getInstance().getGame().batch, "LOADING", 600, 120);
		}
		SceneManager.getInstance().getGame().batch.end();
		
		// Begun only after batch.end(), because a SpriteBatch and a ShapeRenderer must not be
		// drawing at the same time.
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		{
			// The width is 600 times the progress: at 0.5 the bar is 300 wide, and when full it
			// runs from x 100 to 700.
			shapeRenderer.rect(100, 50, 6*ResourceManager.getInstance().getAssetManager().getProgress()*100, 30);
		}
		shapeRenderer.end();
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
		// Both were created in init() for this screen alone, so this screen releases them.
		font.dispose();
		shapeRenderer.dispose();
	}

}
