/*
 * Builds a pop-up panel for the pause, game-over and win screens and routes its button touches to
 * scene changes. The constructor loads the images and labels first, then the inner BackPauseGroup
 * lays them out on the panel and attaches only the children that the menu type calls for. Each
 * button is a small group whose listener reads menuType to pick the arcade, cosmos or
 * regular-level action on SceneManager, or to clear a scene's static pause flag. For win menus,
 * updateGroup must be called afterwards to show the earned stars.
 */
package com.Selririo.FootballJoy.common;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PauseMenu extends Group{
	/**
	 * PAUSE, GAMEOVER and the WIN types serve the regular levels. The ARCADE and COSMOS variants
	 * select the matching scene in the button listeners, and WIN1 or WIN2 selects which scene's
	 * starCount updateGroup reads.
	 */
	public enum MenuType{
		PAUSEARCADE, PAUSECOSMOS, GAMEOVERARCADE, GAMEOVERCOSMOS, PAUSE, GAMEOVER, WIN1, WIN2
	}
	
	/**
	 * Set once at construction and read by every listener at touch time, so one instance always
	 * acts on the same scene family.
	 */
	private MenuType menuType;
	
	private Image backPauseImage, 
	// stelele afisate in functie de numarul de stele cucerite in joc
	star1Yes, star2Yes, star3Yes, star1No, star2No, star3No;
	
	/**
	 * Leaves causeLabel null, and BackPauseGroup checks for that before it positions or adds that
	 * label.
	 */
	public PauseMenu (MenuType type){
		menuType = type;
		
		font = ResourceManager.getInstance().fontScoreYellow;
		
		pauseLabel = new Label("Pause",  new Label.LabelStyle(font, Color.YELLOW));
		gameOverLabel = new Label("Game Over",  new Label.LabelStyle(font, Color.YELLOW));
		
		// Every image, label and the font must be assigned before BackPauseGroup is built, because
		// its constructor reads these fields directly.
		resumeImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("resume"));
		nextImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("nextLevel"));
		restartImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("restart"));
		menuImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("exit"));
		backPauseImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backPause"));		
		
		// Star images exist only for win menus, and BackPauseGroup and updateGroup touch them only
		// under the same WIN1/WIN2 test, so they can stay null for other types.
		if (type == MenuType.WIN1 || type == MenuType.WIN2){
			star1Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));
			star2Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));
			star3Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));

			star1No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
			star2No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
			star3No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
		}
		
		// se creaza in constructor grupul care contine tot, si care are ca si copii si
		// grupurile aferente butoanelor ce apar pe pop-up
		backPauseGroup = new BackPauseGroup();
		// Centres the panel on the point (400, 240) and then lowers it by 30. For example, a 500
		// by 400 panel lands at x = 400 - 250 = 150 and y = 240 - 200 - 30 = 10.
		backPauseGroup.setPosition(400 - backPauseImage.getWidth() / 2, 240 - backPauseImage.getHeight() / 2 - 30);
		// Keeps that position but gives the group the panel image's size, so its bounds match what
		// is drawn.
		backPauseGroup.setBounds(backPauseGroup.getX(), backPauseGroup.getY(), backPauseImage.getWidth(), backPauseImage.getHeight());
		
		addActor(backPauseGroup);
	
	}
	
	// al doilea constructor care primeste cauza mortii jucatorului, aka textul ce apare pe pop-up sub
	// game over
	public PauseMenu (MenuType menuType, String cause){
		// causeLabel is set before BackPauseGroup is built because that constructor positions and
		// attaches it only when it is non-null.
		this.menuType = menuType;
		
		font = ResourceManager.getInstance().fontScoreYellow;
		
		pauseLabel = new Label("Pause",  new Label.LabelStyle(font, Color.YELLOW));
		gameOverLabel = new Label("Game Over",  new Label.LabelStyle(font, Color.YELLOW));
		
		causeLabel = new Label(cause,  new Label.LabelStyle(ResourceManager.getInstance().fontMesmerize, Color.YELLOW));
		
		resumeImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("resume"));
		nextImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("nextLevel"));
		restartImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("restart"));
		menuImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("exit"));
		backPauseImage = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backPause"));		
		
		if (menuType == MenuType.WIN1 || menuType == MenuType.WIN2){
			star1Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));
			star2Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));
			star3Yes = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"));

			star1No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
			star2No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
			star3No = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starNo"));
		}
		backPauseGroup = new BackPauseGroup();
		backPauseGroup.setPosition(400 - backPauseImage.getWidth() / 2, 240 - backPauseImage.getHeight() / 2 - 30);
		backPauseGroup.setBounds(backPauseGroup.getX(), backPauseGroup.getY(), backPauseImage.getWidth(), backPauseImage.getHeight());
		
		addActor(backPauseGroup);
	}
	
	//----------------------------------------------------------------------------------------------------------
	//		nested class
	
	// am pus pur si simplu toate butoanele in grupuri mai mici, si cu listenere, sa-mi usureze munca, nu
	// mai calculez eu atatea pozitii
	private BackPauseGroup.MenuGroup menuGroup;
	/**
	 * These references are filled in by BackPauseGroup's constructor, not PauseMenu's. They are
	 * kept even for groups that a given menu type never attaches.
	 */
	private BackPauseGroup.RestartGroup restartGroup;
	private BackPauseGroup.ResumeGroup resumeGroup;
	private BackPauseGroup.Win win;
	private BackPauseGroup.NextLevel nextLevel;
	private BackPauseGroup.BackPauseActor backPauseActor;
	
	
	
	/**
	 * This is a non-static inner class so it can read and assign PauseMenu's fields. It therefore
	 * has to be constructed after those fields are set.
	 */
	public class BackPauseGroup extends Group{		
		public BackPauseGroup(){			
			backPauseActor = new BackPauseActor();
			// Added first so the panel draws beneath every button and label added later.
			addActor(backPauseImage);
			resumeGroup = new ResumeGroup();
			win = new Win();
			nextLevel = new NextLevel();
			restartGroup = new RestartGroup();
			menuGroup = new MenuGroup();
			
			// Offsets are measured from the panel centre in the panel's own coordinates. With
			// Align.center the label's centre, not its corner, sits 150 above the middle.
			pauseLabel.setPosition(backPauseImage.getWidth() / 2, backPauseImage.getHeight() / 2  + 150, Align.center);
			gameOverLabel.setPosition(backPauseImage.getWidth() / 2, backPauseImage.getHeight() / 2  + 150, Align.center);
			if (causeLabel != null)
				causeLabel.setPosition(backPauseImage.getWidth() / 2, backPauseImage.getHeight() / 2  + 80, Align.center);
			// Button groups are placed by their lower-left corner, so half the image size is
			// subtracted to centre each one. Resume and next level share the +70 slot because no
			// menu type attaches both.
			resumeGroup.setPosition(backPauseImage.getWidth() / 2 - resumeImage.getWidth() / 2,
					backPauseImage.getHeight() / 2 - resumeImage.getHeight() / 2 + 70);
			// The win text has no image, so its size comes from measuring "YOU WIN" in the panel
			// font. Win measures the same string for its bounds.
			GlyphLayout winLayout = new GlyphLayout(font, "YOU WIN");
			win.setPosition(backPauseImage.getWidth() / 2 - winLayout.width / 2,
					backPauseImage.getHeight() / 2 - winLayout.height / 2 + 110);
			nextLevel.setPosition(backPauseImage.getWidth() / 2 - nextImage.getWidth() / 2, 
					backPauseImage.getHeight() / 2 - nextImage.getHeight() / 2 + 70);
			restartGroup.setPosition(backPauseImage.getWidth() / 2 - restartImage.getWidth() / 2, 
					backPauseImage.getHeight() / 2 - restartImage.getHeight() / 2 - 30);
			menuGroup.setPosition(backPauseImage.getWidth() / 2 - menuImage.getWidth() / 2, 
					backPauseImage.getHeight() / 2 - menuImage.getHeight() / 2 - 130);
			
			// Stars sit 50 below the panel top and 100 apart, in the order left, middle, right.
			if (menuType == MenuType.WIN1 || menuType == MenuType.WIN2){
				star1Yes.setPosition(backPauseImage.getWidth() / 2 - 100 , backPauseImage.getHeight()  - 50, Align.center);
				star2Yes.setPosition(backPauseImage.getWidth() / 2, backPauseImage.getHeight()  - 50, Align.center);
				star3Yes.setPosition(backPauseImage.getWidth() / 2 + 100, backPauseImage.getHeight()  - 50, Align.center);
				
				// The origin is moved to the image centre so the outer stars' 20 degree tilt turns
				// them in place rather than around their lower-left corner.
				star1Yes.setOrigin(star1Yes.getWidth() / 2, star1Yes.getHeight() / 2);
				star2Yes.setOrigin(star2Yes.getWidth() / 2, star2Yes.getHeight() / 2);
				star3Yes.setOrigin(star3Yes.getWidth() / 2, star3Yes.getHeight() / 2);
	
				star1Yes.setRotation(-20);
				star3Yes.setRotation(20);
	
				// Empty stars take the same spots and tilt, so a filled star added later covers
				// its empty twin exactly.
				star1No.setPosition(backPauseImage.getWidth() / 2 - 100 , backPauseImage.getHeight() - 50, Align.center);
				star2No.setPosition(backPauseImage.getWidth() / 2, backPauseImage.getHeight()  - 50, Align.center);
				star3No.setPosition(backPauseImage.getWidth() / 2 + 100, backPauseImage.getHeight() - 50, Align.center);
				
				star1No.setOrigin(star1No.getWidth() / 2, star1No.getHeight() / 2);
				star2No.setOrigin(star2No.getWidth() / 2, star2No.getHeight() / 2);
				star3No.setOrigin(star3No.getWidth() / 2, star3No.getHeight() / 2);
	
				star1No.setRotation(-20);
				star3No.setRotation(20);
			}
			
			// Only the children for this menu type are attached here. Stars are left out and added
			// later by updateGroup.
			if (menuType == MenuType.WIN1 || menuType == MenuType.WIN2)
				addActor(win);
			if (menuType == MenuType.PAUSE || menuType == MenuType.PAUSEARCADE || menuType == MenuType.PAUSECOSMOS){
				addActor(resumeGroup);
				addActor(pauseLabel);
			}
			else if (menuType == MenuType.GAMEOVER || menuType == MenuType.GAMEOVERARCADE || menuType == MenuType.GAMEOVERCOSMOS){
				addActor(gameOverLabel);
				if (causeLabel != null)
					addActor(causeLabel);
			}
			else if ((menuType == MenuType.WIN1 || menuType == MenuType.WIN2 )
					&&
					SceneManager.getInstance().getCurrentLevel() != 20)
				addActor(nextLevel);
			
			// Restart and menu buttons are attached for every menu type.
			addActor(restartGroup);
			addActor(menuGroup);
			
		}
		
		public class BackPauseActor extends Actor{
			@Override
			public void draw(Batch batch, float parentAlpha) {
				backPauseImage.draw(batch, parentAlpha);
				super.draw(batch, parentAlpha);
			}
		}
		
		/**
		 * A tap leaves for the menu scene, unloading the arcade, cosmos or level scene that the
		 * menu type names.
		 */
		public class MenuGroup extends Group{
			public MenuGroup(){
				menuActor = new MenuActor();
				addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						if (menuType == MenuType.GAMEOVERARCADE || menuType == MenuType.PAUSEARCADE){
							SceneManager.getInstance().unloadArcadeSceneLoadMenuScene();
						}
						else if (menuType == MenuType.GAMEOVERCOSMOS || menuType == MenuType.PAUSECOSMOS){
							SceneManager.getInstance().unloadCosmosSceneLoadMenuScene();
						}
						else if (menuType == MenuType.GAMEOVER || menuType == MenuType.PAUSE
								|| menuType == MenuType.WIN1 || menuType == MenuType.WIN2){
							SceneManager.getInstance().unloadGameSceneLoadMenuScene();
						}											
						// InputListener.touchDown returns false by default, so this listener gets
						// no drag or touchUp for the touch, and the scene switch happens on the
						// press itself.
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				// MenuActor has no size of its own, so hit testing falls through to the group's
				// bounds set next.
				addActor(menuActor);		
				
				// getX and getY are still 0 at this point, so only the width and height take
				// effect. BackPauseGroup sets the position afterwards.
				setBounds(getX(), getY(), menuImage.getWidth(), menuImage.getHeight());
			}
			
			public class MenuActor extends Actor{		
				@Override
				public void draw(Batch batch, float parentAlpha) {
					// menuImage has no parent and keeps its own position at 0,0. The transforming
					// parent groups map that point to this button's corner.
					menuImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}			
				
			
			}
		}
		
		
		/**
		 * Attached only for win menus below level 20. A tap asks SceneManager to load the
		 * following level.
		 */
		public class NextLevel extends Group{
			
			private NextLevelActor nextLevelActor;
			
			public NextLevel(){
				nextLevelActor = new NextLevelActor();
				addActor(nextLevelActor);
				
				addListener(new InputListener(){

					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						SceneManager.getInstance().loadGameNextLevel();
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				
				setBounds(getX(), getY(), nextImage.getWidth(), nextImage.getHeight());
			}
			
			public class NextLevelActor extends Actor{		
				@Override
				public void draw(Batch batch, float parentAlpha) {
					nextImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}			
				
			
			}
			
		}
		
		
		/**
		 * Reloads the scene this menu belongs to, using the same menu-type split as MenuGroup.
		 */
		public class RestartGroup extends Group{
			public RestartGroup(){				
				restartActor = new RestartActor();
				
				addListener(new InputListener(){

					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						if (menuType == MenuType.GAMEOVERARCADE || menuType == MenuType.PAUSEARCADE){
							SceneManager.getInstance().reloadArcadeScene();
						}
						else if (menuType == MenuType.GAMEOVERCOSMOS || menuType == MenuType.PAUSECOSMOS){
							SceneManager.getInstance().reloadCosmosScene();
						}
						else if (menuType == MenuType.GAMEOVER || menuType == MenuType.PAUSE
								|| menuType == MenuType.WIN1 || menuType == MenuType.WIN2){
							SceneManager.getInstance().reloadGameScene();
						}	
						return super.touchDown(event, x, y, pointer, button);
					}
					
				});
				
				addActor(restartActor);
				// Sized from the restart image so the whole drawn button takes touches.
				setBounds(getX(), getY(), restartImage.getWidth(), restartImage.getHeight());
			}
			
			public class RestartActor extends Actor{	
				@Override
				public void draw(Batch batch, float parentAlpha) {
					restartImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}									
			}
		}
		
		
		/**
		 * Resuming only clears a static pause flag on the scene class. This group does not detach
		 * the menu itself.
		 */
		public class ResumeGroup extends Group{
			public ResumeGroup(){
				resumeActor = new ResumeActor();
				addListener(new InputListener(){

					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						if (menuType == MenuType.PAUSEARCADE){
							ArcadeScene.gamePaused = false;
						}
						else if (menuType == MenuType.PAUSECOSMOS){
							CosmosScene.gamePaused = false;
						}
						else if (menuType == MenuType.PAUSE){
							// Plain PAUSE does not say which regular scene is running, so both
							// scenes' flags are cleared.
							GameScene.gamePaused = false;
							GameScene2.gamePaused = false;
						}
						return super.touchDown(event, x, y, pointer, button);
					}			
				});
				addActor(resumeActor);
				setBounds(getX(), getY(), resumeImage.getWidth(), resumeImage.getHeight());
			}
			
			public class ResumeActor extends Actor{		
				@Override
				public void draw(Batch batch, float parentAlpha) {
					resumeImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}			
				
			
			}
		}
		
		/**
		 * A text-only child whose bounds come from the measured "YOU WIN" string, so
		 * BackPauseGroup can centre it the same way as the image buttons.
		 */
		public class Win extends Group{
			private WinActor winActor;
			
			public Win(){
				GlyphLayout winLayout = new GlyphLayout(font, "YOU WIN");
				setBounds(getX(), getY(), winLayout.width, winLayout.height);
				
				winActor = new WinActor();
				addActor(winActor);
			}
			
			public class WinActor extends Actor{
				@Override
				public void draw(Batch batch, float parentAlpha) {
					// The text hangs from its top, so it is drawn from the top of the group's box.
					font.draw(batch, "YOU WIN", 0, getParent().getHeight());
					super.draw(batch, parentAlpha);
				}
			}
		}
		
	}
	
	
	//--------------------------------------------------------------------------------------------------
	private Label pauseLabel, gameOverLabel, causeLabel;
	
	/**
	 * Shared by the labels, the win text and its measurement.
	 */
	private BitmapFont font;
	
	// butoane
	private Image resumeImage, nextImage, restartImage, menuImage;
	
	// grupul in care am tot ce mi trebe
	private BackPauseGroup backPauseGroup;
	
	// actori ca sa-i pun in grupuri
	private BackPauseGroup.RestartGroup.RestartActor restartActor;
	
	private BackPauseGroup.ResumeGroup.ResumeActor resumeActor;
	
	private BackPauseGroup.MenuGroup.MenuActor menuActor;

	/**
	 * Returns the resume group even for menus that never attach it to the panel.
	 */
	public BackPauseGroup.ResumeGroup getResumeGroup(){
		return resumeGroup;
	}
	
	/**
	 * Call this once the level's starCount is final. Empty stars are added first and filled ones
	 * after them, so the filled stars draw on top.
	 */
	public void updateGroup(){
		if (menuType == MenuType.WIN1 || menuType == MenuType.WIN2){
			backPauseGroup.addActor(star1No);
			backPauseGroup.addActor(star2No);
			backPauseGroup.addActor(star3No);
		}
		
		// Stars fill left, then right, then middle. For example, starCount 2 adds star1Yes and
		// star3Yes, and the middle still shows starNo.
		if (menuType == MenuType.WIN1){
			if (GameScene.starCount >= 1)
				backPauseGroup.addActor(star1Yes);
			if (GameScene.starCount >= 2)
				backPauseGroup.addActor(star3Yes);
			if (GameScene.starCount == 3)
				backPauseGroup.addActor(star2Yes);
		}
		// WIN2 reads GameScene2's count in the same way WIN1 reads GameScene's.
		if (menuType == MenuType.WIN2){
			if (GameScene2.starCount >= 1)
				backPauseGroup.addActor(star1Yes);
			if (GameScene2.starCount >= 2)
				backPauseGroup.addActor(star3Yes);
			if (GameScene2.starCount == 3)
				backPauseGroup.addActor(star2Yes);
		}
	}
}
