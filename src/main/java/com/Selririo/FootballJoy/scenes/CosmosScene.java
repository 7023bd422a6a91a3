/*
 * Runs the space mode as a libGDX screen: a zero-gravity Box2D world holds the cosmonaut, ball,
 * goal, stones and three kinds of aliens, and three stages draw the tiled background, the play
 * field and the HUD. The constructor builds everything. Each frame, render calls update, which
 * copies body positions to actors in pixels, moves the camera, reacts to flags set by
 * ContactListenerCosmos and places the off-screen indicators. A private timer drives the round
 * clock and is held while gamePaused is set. A self-rescheduling task on the global Timer refills
 * stones and aliens around the camera each second.
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.PauseMenu.MenuType;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.common.Tutorial.TutorialType;
import com.Selririo.FootballJoy.cosmosActors.BallCosmos;
import com.Selririo.FootballJoy.cosmosActors.Clock;
import com.Selririo.FootballJoy.cosmosActors.ContactListenerCosmos;
import com.Selririo.FootballJoy.cosmosActors.Cosmonaut;
import com.Selririo.FootballJoy.cosmosActors.Extraterestra;
import com.Selririo.FootballJoy.cosmosActors.Extraterestru;
import com.Selririo.FootballJoy.cosmosActors.Extraterestru2;
import com.Selririo.FootballJoy.cosmosActors.Piatra;
import com.Selririo.FootballJoy.cosmosActors.PoartaCosmos;
import com.Selririo.FootballJoy.cosmosActors.ScoreCosmos;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

public class CosmosScene implements Screen {
	private final float impulse = 1f;
	private int score = 0;

	private Timer.Task taskCameraMove;
	private Timer.Task taskWaitCamera;
	private Tutorial tutorial;
	private boolean timeUp = false;
	/**
	 * Round length in seconds for clockTask; clockTask2 fires at timeClockHurry, 10 s before the
	 * round ends.
	 */
	private final float timeClock = 40;
	private final float timeClockHurry = 30;

	/**
	 * Set while the camera is held away from the cosmonaut; update only ever sets it to true, and
	 * only taskWaitCamera clears it.
	 */
	boolean waitCamera = false;
	/**
	 * Each flag, once set, pins the ball to the alien of that kind reported by the contact
	 * listener on every later frame; none of them is cleared in this class.
	 */
	boolean ballAtExtra = false;
	boolean ballAtExtraEa = false;
	boolean ballAtExtra2 = false;
	/**
	 * Camera position at the last refill; addPietreAndExtraterestri refills again only once the
	 * camera is more than 700 px from here.
	 */
	private float camActorLastX = 650;
	private float camActorLastY = 150;

	/**
	 * Static, so it outlives a scene; the constructor resets it for each new one. While true,
	 * render skips act and the physics step, and update holds the clock and music.
	 */
	public static boolean gamePaused = false;

	/**
	 * Pixels per Box2D metre: screen x = body x * 100 + 400 and y = body y * 100 + 240, so a body
	 * at (1.5, -2) draws at (550, 40).
	 */
	public static final float ratioPhysics = 100.0f;

	// Object for retrieving the contexts and objects of the game
	private FootballJoyGameClass game;

	private OrthographicCamera camera;
	private Matrix4 debugMatrix;
	/**
	 * Static and replaced by each constructor call, so it refers to the newest scene's world once
	 * that one is built.
	 */
	public static World world;
	private Box2DDebugRenderer debugRenderer;

	private ContactListenerCosmos contactListener;

	public static Cosmonaut cosmonaut;

	/**
	 * The three stages share game.batch: stageCer holds the background tiles, stage the physics
	 * actors, and stageHUD the buttons, clock, score and indicators.
	 */
	private Stage stageCer;
	private Stage stage;
	private Stage stageHUD;

	private Timer timerClock;
	// When the clock was held by a pause, in ms; 0 while it runs.
	private long clockPausedAt = 0;
	private Clock clock;
	/**
	 * clockTask ends the round by setting timeUp and clockTask2 starts the clock's hurry
	 * animation; both are cancelled on a goal or alien touch and rescheduled by taskWaitCamera.
	 */
	private Task clockTask;
	private Task clockTask2;

	private PauseMenu pauseMenu;
	private PauseMenu gameOverMenu;

	/**
	 * Fixed pools built once by createPietreAndExtraterestri, with 100 stones and 15 of each alien
	 * kind; later code reuses them by moving their bodies and indexes them with random(99) and
	 * random(14), so those bounds must match the pool sizes.
	 */
	private ArrayList<Extraterestru> listExtraterestri;
	private ArrayList<Extraterestra> listExtraterestre;
	private ArrayList<Extraterestru2> listExtraterestri2;
	private ArrayList<Piatra> listPietre;
	private Image indicatorPoarta;
	public static PoartaCosmos poarta;
	private BallCosmos ball;
	private Image indicatorBall;
	/**
	 * The image of the goal
	 */
	private Image goal1;

	/**
	 * Invisible actor whose position is the camera target; MoveToAction on it animates the camera
	 * during the goal and alien sequences.
	 */
	private Actor cameraMove;

	private Timer.Task taskAddPietreAndExtra;

	private ScoreCosmos scoreCosmos;

	private Music music;

	/**
	 * The order of steps matters: the background comes first because
	 * addPietreAndExtraterestriInitial reads backImageCenter's size, the cosmonaut comes before
	 * the pools because they are laid out from its actor position, and the goal comes before the
	 * first refill because the refill measures distances to poarta.
	 */
	public CosmosScene() {

		// Initializing the main attributes
		game = SceneManager.getInstance().getGame();

		game.googleServices.hideBanner();

		// gamePaused is static, so a previous scene that was paused or ended would otherwise leave
		// it true.
		gamePaused = false;

		// Initializing the camera
		camera = new OrthographicCamera(800, 480);
		// Scaling the camera matrix by ratioPhysics maps Box2D metres onto pixel space.
		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(ratioPhysics, ratioPhysics, 0);

		// Initializing world
		world = new World(new Vector2(0, 0), true);
		debugRenderer = new Box2DDebugRenderer();
		contactListener = new ContactListenerCosmos();
		world.setContactListener(contactListener);

		// All three viewports fit 800 × 480 units, but only the background and play stages are
		// zoomed to 2 below, so the field shows 1600 × 960 units while the HUD keeps 800 × 480.
		stageCer = new Stage(new FitViewport(800, 480), game.batch);
		stage = new Stage(new FitViewport(800, 480), game.batch);
		stageHUD = new Stage(new FitViewport(800, 480), game.batch);

		((OrthographicCamera) stageCer.getViewport().getCamera()).zoom = 2;
		((OrthographicCamera) stage.getViewport().getCamera()).zoom = 2;
		camera.zoom = 2;

		initializeBackground();

		// Input goes only to stageHUD and is attached after 0.5 s on the global Timer, so touches
		// in the first half second are ignored and the game stages never receive input.
		Timer.schedule(new Task() {

			@Override
			public void run() {
				InputMultiplexer inputMultiplexer = new InputMultiplexer();
				inputMultiplexer.addProcessor(stageHUD);
				Gdx.input.setInputProcessor(inputMultiplexer);
			}
		}, 0.5f);

		// A touch anywhere on the HUD pushes the cosmonaut away from it: x below 400 gives
		// impulseX +1 and y below 240 gives impulseY +1, so a touch at the lower left pushes up
		// and to the right. Touches do nothing while paused.
		stageHUD.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!gamePaused) {
					float impulseX;
					if (x > 400) {
						impulseX = -1f;
					} else {
						impulseX = 1f;
					}

					float impulseY;
					if (y < 240) {
						impulseY = 1f;
					} else {
						impulseY = -1f;
					}

					cosmonaut.applyImpulseMainBody(impulseX, impulseY);

					// Clears earlier rotations so that only the newest target angle is animated.
					cosmonaut.clearActions();
					RotateToAction rotate = new RotateToAction();
					rotate.setDuration(2);
					// Angle in degrees from the screen centre to the touch, with 0 meaning
					// straight down: a touch at (600, 100) gives atan2(200, 140), about 55°.
					float angle = MathUtils.atan2((x - 400), -(y - 240)) * 180
							/ MathUtils.PI;
					// RotateToAction turns linearly toward its target, so the target is shifted by
					// 360 when that gives the shorter turn: for rotation -100 and target 120 the
					// gap is 220, so the target becomes -240, a 140° turn.
					if ((angle > 0)
							&& angle - cosmonaut.getRotation() > 180) {
						angle += -360;
					} else if ((angle < 0)
							&& cosmonaut.getRotation() - angle > 180) {
						angle += 360;
					}
					rotate.setRotation(angle);
					cosmonaut.addAction(rotate);

					cosmonaut.applyImpulseRotation(impulseX, impulseY);
				}

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		// HUD buttons are laid out right to left from the top right corner: pause at (760, 440),
		// then tutorial and retry, each 20 px left of the previous button.
		Image pauseButton = new Image(
				ResourceManager.getInstance().butoaneAtlas
						.findRegion("pauseButton"));
		pauseButton.setPosition(760, 440);
		stageHUD.addActor(pauseButton);

		Image tutorialButton = new Image(
				ResourceManager.getInstance().butoaneAtlas
						.findRegion("tutorialButton"));
		tutorialButton.setPosition(
				pauseButton.getX() - tutorialButton.getWidth() - 20,
				pauseButton.getY());
		stageHUD.addActor(tutorialButton);

		Image retryButton = new Image(
				ResourceManager.getInstance().butoaneAtlas
						.findRegion("retryButton"));
		retryButton.setPosition(
				tutorialButton.getX() - retryButton.getWidth() - 20,
				pauseButton.getY());
		stageHUD.addActor(retryButton);

		// A private Timer for the round, so that pausing can stop it without holding tasks on the
		// global Timer.
		timerClock = new Timer();

		clock = new Clock(400, 440);
		stageHUD.addActor(clock);
		// The Clock actor and the two tasks below start from the same lengths, so the hand and
		// timeUp agree.
		clock.startClock(timeClock);

		clockTask = new Task() {

			@Override
			public void run() {
				timeUp = true;
			}
		};

		clockTask2 = new Task() {

			@Override
			public void run() {
				clock.animateHurry();
			}
		};

		timerClock.scheduleTask(clockTask, timeClock);
		timerClock.scheduleTask(clockTask2, timeClockHurry);

		pauseMenu = new PauseMenu(MenuType.PAUSECOSMOS);
		gameOverMenu = new PauseMenu(MenuType.GAMEOVERCOSMOS);

		// Opening the menu only sets the flag and adds the actor; update removes the menu on the
		// first frame gamePaused is false again.
		pauseButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!gamePaused) {
					gamePaused = true;
					showBanner();
					stageHUD.addActor(pauseMenu);
				}

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		// A new Tutorial is made on each press; update removes the current one once play resumes.
		tutorialButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!gamePaused) {
					gamePaused = true;
					tutorial = new Tutorial(TutorialType.COSMOS);
					stageHUD.addActor(tutorial);
				}

				return super.touchDown(event, x, y, pointer, button);
			}
		});

		retryButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Retry is not gated by gamePaused, so it also works from a paused or ended round.
				SceneManager.getInstance().reloadCosmosScene();

				return super.touchDown(event, x, y, pointer, button);
			}

		});

		cosmonaut = new Cosmonaut(650, 150);
		stage.addActor(cosmonaut);

		listExtraterestri = new ArrayList<Extraterestru>();
		listExtraterestre = new ArrayList<Extraterestra>();
		listExtraterestri2 = new ArrayList<Extraterestru2>();
		listPietre = new ArrayList<Piatra>();
		createPietreAndExtraterestri();
		addPietreAndExtraterestriInitial();

		boolean poartaAdaugata = false;

		// Picks random pixel spots in [-800, 1600] on each axis until one lies at least 10 m from
		// the cosmonaut's body; in this test the vertical coordinate is converted as (pY - 480) /
		// 2 / ratioPhysics.
		while (!poartaAdaugata) {
			float pX = MathUtils.random(-800, 1600);
			float pY = MathUtils.random(-800, 1600);

			if (Vector2.dst((pX - 400) / ratioPhysics, (pY - 480) / 2
					/ ratioPhysics, cosmonaut.getBody().getPosition().x,
					cosmonaut.getBody().getPosition().y) >= 10) {
				poarta = new PoartaCosmos(pX, pY);
				stage.addActor(poarta);
				poartaAdaugata = true;
				poarta.eliminateNearbyObjects();
			}
		}

		// Indicator arrows rotate around their centres; update places them on a circle around the
		// screen centre.
		indicatorPoarta = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("indicatorPoarta"));
		indicatorPoarta.setOrigin(indicatorPoarta.getWidth() / 2,
				indicatorPoarta.getHeight() / 2);
		stageHUD.addActor(indicatorPoarta);

		ball = new BallCosmos(550, 300);
		stage.addActor(ball);

		indicatorBall = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("indicatorGol"));
		indicatorBall.setOrigin(indicatorBall.getWidth() / 2,
				indicatorBall.getHeight() / 2);
		stageHUD.addActor(indicatorBall);

		goal1 = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("goal2"));
		// The goal banner starts fully transparent; showGoal makes it visible and animates it.
		goal1.setColor(goal1.getColor().r, goal1.getColor().g,
				goal1.getColor().b, 0);
		goal1.setPosition(400 - goal1.getWidth() / 2,
				240 - goal1.getHeight() / 2);
		goal1.setOrigin(goal1.getWidth() / 2, goal1.getHeight() / 2);
		stageHUD.addActor(goal1);

		cameraMove = new Actor();
		// The camera target starts on the cosmonaut's body, converted to pixels.
		cameraMove.setPosition(cosmonaut.getBody().getPosition().x
				* ratioPhysics
				+ 400, cosmonaut.getBody().getPosition().y * ratioPhysics + 240);
		stage.addActor(cameraMove);

		/**
		 * Every second, unused stones and aliens are moved around the camera
		 */
		taskAddPietreAndExtra = new Task() {

			@Override
			public void run() {
				addPietreAndExtraterestri();
			}

		};
		// This first call starts the chain, because each run of addPietreAndExtraterestri
		// schedules taskAddPietreAndExtra again one second later.
		addPietreAndExtraterestri();

		scoreCosmos = new ScoreCosmos();
		stageHUD.addActor(scoreCosmos);

		music = ResourceManager.getInstance().music;
		music.setLooping(true);
		if(SoundManager.getInstance().isSoundEnabled())
			music.play();
	}

	/**
	 * Does the same as the tutorial button but without checking gamePaused first.
	 */
	public void showTutorial() {
		gamePaused = true;
		tutorial = new Tutorial(TutorialType.COSMOS);
		stageHUD.addActor(tutorial);
	}

	public void showBanner() {
		game.googleServices.showBanner();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		// update runs every frame, paused or not, so its pause handling can stop and restart the
		// clock and music; only act and the physics step are skipped while paused, and all three
		// stages still draw.
		update();

		Gdx.gl.glClearColor(0.0627451f, 0.078431375f, 0.17254902f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (!gamePaused) {
			stageCer.act(Gdx.graphics.getDeltaTime());
			stage.act(Gdx.graphics.getDeltaTime());
			stageHUD.act(Gdx.graphics.getDeltaTime());

			// Fixed 1/60 s step with 4 velocity and 1 position iterations, independent of delta,
			// so physics speed follows the frame rate.
			world.step(1 / 60f, 4, 1);
		}

		stageCer.draw();
		stage.draw();
		stageHUD.draw();

		camera.update();

		// Rebuilt from the updated camera each frame so the metre-to-pixel mapping follows it.
		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(ratioPhysics, ratioPhysics, 0);
	}

	/**
	 * Runs once per frame before drawing, in this order: achievements, pause handling, actor sync
	 * from bodies, ball pinning, camera, background wrap, then goal, time-up and alien events, and
	 * finally the indicators. Event flags come from contactListener and are cleared here once
	 * handled.
	 */
	public void update() {
		// Score achievement
		if (score >= 25)
			game.googleServices
					.unlockAchievement("ACHIEVEMENT_ID_SCORE_25");
		if (score >= 50)
			game.googleServices
					.unlockAchievement("ACHIEVEMENT_ID_SCORE_50");

		// Leaving pause removes every overlay, resumes music and releases the clock.
		if (!gamePaused) {
			game.googleServices.hideBanner();
			stageHUD.getRoot().removeActor(pauseMenu);
			stageHUD.getRoot().removeActor(gameOverMenu);

			stageHUD.getRoot().removeActor(tutorial);
			
			//Pornire muzica
			if(!music.isPlaying() && SoundManager.getInstance().isSoundEnabled())
				music.play();
			// The round goes on with the time it had left, in step with the hand.
			if (clockPausedAt > 0) {
				// Timer.delay pushes every pending timerClock task back by the paused span: paused
				// at 10000 ms and resumed at 13500 ms delays them 3500 ms. Resetting clockPausedAt
				// to 0 makes this run once per pause.
				timerClock.delay(System.nanoTime() / 1000000 - clockPausedAt);
				timerClock.start();
				clockPausedAt = 0;
			}
		}
		else
		{
			//Oprire muzica
			if(music.isPlaying())
				music.pause();
			// The clock is held while paused, as its hand is.
			if (clockPausedAt == 0) {
				// Only the first paused frame stops the timer and records the time; the non-zero
				// stamp keeps later paused frames from moving it.
				timerClock.stop();
				clockPausedAt = System.nanoTime() / 1000000;
			}
		}

		// Actors follow their bodies: each frame the body position in metres is converted to
		// pixels, with the cosmonaut shifted 50 px left.
		cosmonaut.setPosition(
				cosmonaut.getBody().getPosition().x * ratioPhysics
						+ 400 - 50, cosmonaut.getBody().getPosition().y
						* ratioPhysics + 240);

		// The ball body is moved onto the touched alien's body each frame and keeps its own angle;
		// if several flags are set, the first in this chain wins.
		if (ballAtExtra) {
			ball.getBody().setTransform(
					contactListener.getCameraExtraterestru().getBody().getPosition().x,
					contactListener.getCameraExtraterestru().getBody().getPosition().y,
					ball.getBody().getAngle());
		} else if (ballAtExtraEa) {
			ball.getBody().setTransform(
					contactListener.getCameraExtraterestra().getBody().getPosition().x,
					contactListener.getCameraExtraterestra().getBody().getPosition().y,
					ball.getBody().getAngle());
		} else if (ballAtExtra2) {
			ball.getBody().setTransform(
					contactListener.getCameraExtraterestru2().getBody().getPosition().x,
					contactListener.getCameraExtraterestru2().getBody().getPosition().y,
					ball.getBody().getAngle());
		}
		ball.setPosition(
				ball.getBody().getPosition().x * ratioPhysics + 400,
				ball.getBody().getPosition().y * ratioPhysics + 240);
		ball.setRotation(ball.getBody().getAngle() * MathUtils.radiansToDegrees);

		for (Extraterestru e : listExtraterestri) {
			// Body positions are centres and actor positions are lower-left corners, so half the
			// actor's size is subtracted.
			e.setPosition(-e.getWidth()/2
					+ e.getBody().getPosition().x * ratioPhysics + 400,
					-e.getHeight()/2 + e.getBody().getPosition().y * ratioPhysics
							+ 240);
			e.setRotation(e.getBody().getAngle() * MathUtils.radiansToDegrees);
		}

		for (Extraterestra e : listExtraterestre) {
			e.setPosition(-e.getWidth()/2
					+ e.getBody().getPosition().x * ratioPhysics + 400,
					-e.getHeight()/2 + e.getBody().getPosition().y * ratioPhysics
							+ 240);
			e.setRotation(e.getBody().getAngle() * MathUtils.radiansToDegrees);
		}

		for (Extraterestru2 e : listExtraterestri2) {
			e.setPosition(-e.getWidth()/2
					+ e.getBody().getPosition().x * ratioPhysics + 400,
					-e.getHeight()/2 + e.getBody().getPosition().y * ratioPhysics
							+ 240);
			e.setRotation(e.getBody().getAngle() * MathUtils.radiansToDegrees);
		}

		// Once the goal starts teleporting, waitCamera latches true and the camera stops following
		// the cosmonaut, leaving cameraMove to its actions until taskWaitCamera clears the flag.
		if (poarta.isTeleporting() || waitCamera) {
			waitCamera = true;
		} else {
			cameraMove.setPosition(
					cosmonaut.getBody().getPosition().x * ratioPhysics + 400,
					cosmonaut.getBody().getPosition().y * ratioPhysics + 240);
		}

		// Both scrolling stages and the pixel camera follow cameraMove; the pixel camera is offset
		// by (-400, -240) to match the body-to-pixel shift.
		stage.getViewport().getCamera().position
				.set(cameraMove.getX(), cameraMove.getY(), 0);
		stage.getViewport().getCamera().update();

		stageCer.getViewport().getCamera().position
				.set(cameraMove.getX(), cameraMove.getY(), 0);
		stageCer.getViewport().getCamera().update();

		camera.position.set(cameraMove.getX() - 400,
				cameraMove.getY() - 240, 0);
		camera.update();

		// The nine tiles form a 3 × 3 grid around backImageCenter. When the camera crosses an edge
		// of the centre tile, every tile moves one tile size that way: with the centre tile
		// spanning [0, W] and the camera at x = -5, all tiles shift by -W and the centre tile then
		// spans [-W, 0]. Each axis shifts at most once per frame.
		if (stageCer.getViewport().getCamera().position.x < backImageCenter
				.getX()) {
			backImageE.setX(backImageE.getX() - backImageCenter.getWidth());
			backImageV.setX(backImageV.getX() - backImageCenter.getWidth());
			backImageN.setX(backImageN.getX() - backImageCenter.getWidth());
			backImageS.setX(backImageS.getX() - backImageCenter.getWidth());
			backImageNE.setX(backImageNE.getX() - backImageCenter.getWidth());
			backImageNV.setX(backImageNV.getX() - backImageCenter.getWidth());
			backImageSE.setX(backImageSE.getX() - backImageCenter.getWidth());
			backImageSV.setX(backImageSV.getX() - backImageCenter.getWidth());
			backImageCenter.setX(backImageCenter.getX()
					- backImageCenter.getWidth());
		}
		if (stageCer.getViewport().getCamera().position.x > backImageCenter
				.getX() + backImageCenter.getWidth()) {
			backImageE.setX(backImageE.getX() + backImageCenter.getWidth());
			backImageV.setX(backImageV.getX() + backImageCenter.getWidth());
			backImageN.setX(backImageN.getX() + backImageCenter.getWidth());
			backImageS.setX(backImageS.getX() + backImageCenter.getWidth());
			backImageNE.setX(backImageNE.getX() + backImageCenter.getWidth());
			backImageNV.setX(backImageNV.getX() + backImageCenter.getWidth());
			backImageSE.setX(backImageSE.getX() + backImageCenter.getWidth());
			backImageSV.setX(backImageSV.getX() + backImageCenter.getWidth());
			backImageCenter.setX(backImageCenter.getX()
					+ backImageCenter.getWidth());
		}

		if (stageCer.getViewport().getCamera().position.y < backImageCenter
				.getY()) {
			backImageE.setY(backImageE.getY() - backImageCenter.getHeight());
			backImageV.setY(backImageV.getY() - backImageCenter.getHeight());
			backImageN.setY(backImageN.getY() - backImageCenter.getHeight());
			backImageS.setY(backImageS.getY() - backImageCenter.getHeight());
			backImageNE.setY(backImageNE.getY() - backImageCenter.getHeight());
			backImageNV.setY(backImageNV.getY() - backImageCenter.getHeight());
			backImageSE.setY(backImageSE.getY() - backImageCenter.getHeight());
			backImageSV.setY(backImageSV.getY() - backImageCenter.getHeight());
			backImageCenter.setY(backImageCenter.getY()
					- backImageCenter.getHeight());
		}

		if (stageCer.getViewport().getCamera().position.y > backImageCenter
				.getY() + backImageCenter.getHeight()) {
			backImageE.setY(backImageE.getY() + backImageCenter.getHeight());
			backImageV.setY(backImageV.getY() + backImageCenter.getHeight());
			backImageN.setY(backImageN.getY() + backImageCenter.getHeight());
			backImageS.setY(backImageS.getY() + backImageCenter.getHeight());
			backImageNE.setY(backImageNE.getY() + backImageCenter.getHeight());
			backImageNV.setY(backImageNV.getY() + backImageCenter.getHeight());
			backImageSE.setY(backImageSE.getY() + backImageCenter.getHeight());
			backImageSV.setY(backImageSV.getY() + backImageCenter.getHeight());
			backImageCenter.setY(backImageCenter.getY()
					+ backImageCenter.getHeight());
		}

		// Handled only while the goal is not teleporting, so one contact scores once; the listener
		// flag is cleared right away.
		if (contactListener.isGoalScored() && !poarta.isTeleporting()) {
			clockTask.cancel();
			clockTask2.cancel();
			clock.stopClock();

			contactListener.setGoalScored(false);

			showGoal();

			poarta.teleport();

			score++;
			scoreCosmos.setText(score + "");

			// The camera flies for 1 s to 200 px above the goal, and the delay then holds it
			// there.
			MoveToAction move = new MoveToAction();
			move.setPosition(
					poarta.getBody().getPosition().x * ratioPhysics + 400,
					poarta.getBody().getPosition().y * ratioPhysics + 240 + 200);
			move.setDuration(1);

			DelayAction delay = new DelayAction(4);

			MoveToAction move2 = new MoveToAction();
			move2.setPosition(
					cosmonaut.getBody().getPosition().x * ratioPhysics + 400,
					cosmonaut.getBody().getPosition().y * ratioPhysics + 240);
			move2.setDuration(1);

			SequenceAction sequence = new SequenceAction(move, delay);

			cameraMove.addAction(sequence);

			// At 6 s the camera flies back over 1 s to where the cosmonaut is at that moment, not
			// where it was when the goal was scored.
			taskCameraMove = new Task() {
				@Override
				public void run() {
					MoveToAction move2 = new MoveToAction();
					move2.setPosition(
							cosmonaut.getBody().getPosition().x * ratioPhysics + 400,
							cosmonaut.getBody().getPosition().y * ratioPhysics + 240);
					move2.setDuration(1);
					cameraMove.addAction(move2);
				}
			};

			Timer.schedule(taskCameraMove, 6);

			// At 7 s, after that flight, the camera follows the cosmonaut again and a fresh 40 s
			// round starts on timerClock. These two tasks run on the global Timer, so pausing does
			// not delay them.
			taskWaitCamera = new Timer.Task() {
				@Override
				public void run() {
					waitCamera = false;
					timerClock.scheduleTask(clockTask, timeClock);
					timerClock.scheduleTask(clockTask2, timeClockHurry);
					clock.startClock(timeClock);
				}
			};

			Timer.schedule(taskWaitCamera, 7);
		}

		// timeUp is never cleared here, so every later frame repeats this block; once the stored
		// record equals score, the check stops further saves.
		if (timeUp) {
			gamePaused = true;
			showBanner();
			stageHUD.addActor(gameOverMenu);

			if(score > DataManager.getInstance().getCosmosScore())
			{
				DataManager.getInstance().setCosmosScore(score);
				game.googleServices.addScoreCosmos(score);
			}
		}

		// Touching an alien ends the round: the ball is pinned to it, the camera flies to 200 px
		// above it, and 2 s of unpaused time later, on timerClock, the game-over menu opens. The
		// clock stops and the record is saved now.
		if (contactListener.isTouchedExtraterestru()) {
			ballAtExtra = true;
			waitCamera = true;

			contactListener.setTouchedExtraterestru(false);

			MoveToAction move = new MoveToAction();
			move.setPosition(
					contactListener.getCameraExtraterestru().getBody().getPosition().x * ratioPhysics + 400,
					contactListener.getCameraExtraterestru().getBody().getPosition().y * ratioPhysics + 240 + 200);
			move.setDuration(1);

			cameraMove.addAction(move);

			timerClock.scheduleTask(new Task() {
				@Override
				public void run() {
					gamePaused = true;
					showBanner();
					stageHUD.addActor(gameOverMenu);
				}
			}, 2);

			clockTask.cancel();
			clockTask2.cancel();
			clock.stopClock();

			if(score > DataManager.getInstance().getCosmosScore())
			{
				DataManager.getInstance().setCosmosScore(score);
				game.googleServices.addScoreCosmos(score);
			}
		}

		// Same sequence as above, for the second alien kind.
		if (contactListener.isTouchedExtraterestra()) {
			ballAtExtraEa = true;
			waitCamera = true;

			contactListener.setTouchedExtraterestra(false);

			MoveToAction move = new MoveToAction();
			move.setPosition(
					contactListener.getCameraExtraterestra().getBody().getPosition().x * ratioPhysics + 400,
					contactListener.getCameraExtraterestra().getBody().getPosition().y * ratioPhysics + 240 + 200);
			move.setDuration(1);

			cameraMove.addAction(move);

			timerClock.scheduleTask(new Task() {
				@Override
				public void run() {
					gamePaused = true;
					showBanner();
					stageHUD.addActor(gameOverMenu);
				}
			}, 2);

			clockTask.cancel();
			clockTask2.cancel();
			clock.stopClock();

			if(score > DataManager.getInstance().getCosmosScore())
			{
				DataManager.getInstance().setCosmosScore(score);
				game.googleServices.addScoreCosmos(score);
			}
		}

		// Same sequence again, for the third alien kind.
		if (contactListener.isTouchedExtraterestru2()) {
			ballAtExtra2 = true;
			waitCamera = true;

			contactListener.setTouchedExtraterestru2(false);

			MoveToAction move = new MoveToAction();
			move.setPosition(
					contactListener.getCameraExtraterestru2().getBody().getPosition().x * ratioPhysics + 400,
					contactListener.getCameraExtraterestru2().getBody().getPosition().y * ratioPhysics + 240 + 200);
			move.setDuration(1);

			cameraMove.addAction(move);

			timerClock.scheduleTask(new Task() {
				@Override
				public void run() {
					gamePaused = true;
					showBanner();
					stageHUD.addActor(gameOverMenu);
				}
			}, 2);

			clockTask.cancel();
			clockTask2.cancel();
			clock.stopClock();

			if(score > DataManager.getInstance().getCosmosScore())
			{
				DataManager.getInstance().setCosmosScore(score);
				game.googleServices.addScoreCosmos(score);
			}
		}

		float radiusIndicator = 200;
		float distanceIndicator;

		// Direction from cosmonaut to ball in degrees, 0 when the ball is straight below and 90
		// when it is directly to the right.
		float angleIndicator = (MathUtils.atan2(
				(ball.getBody().getPosition().x - cosmonaut.getBody()
						.getPosition().x) * ratioPhysics,
				-(ball.getBody().getPosition().y - cosmonaut.getBody()
						.getPosition().y) * ratioPhysics)
				* 180 / MathUtils.PI);

		indicatorBall.setRotation(angleIndicator - 180);
		// Placed on a 200 px circle around the screen centre at angle - 90: angle 90 gives (600,
		// 240) and angle 0 gives (400, 40).
		indicatorBall.setPosition(MathUtils.cosDeg(angleIndicator - 90) * radiusIndicator + 400, MathUtils.sinDeg(angleIndicator - 90) * radiusIndicator + 240);

		// Alpha grows with distance: at 1200 px it is (1200 - 800) / 800 = 0.5, past 1600 px it is
		// 1, and within 800 px it is negative, which Color clamps to 0, hiding the arrow.
		distanceIndicator = -800 + Vector2.dst(
				cosmonaut.getBody().getPosition().x,
				cosmonaut.getBody().getPosition().y,
				ball.getBody().getPosition().x,
				ball.getBody().getPosition().y) * ratioPhysics;

		if (distanceIndicator > 800)
			indicatorBall.setColor(indicatorBall.getColor().r,
					indicatorBall.getColor().g, indicatorBall.getColor().b, 1);
		else
			indicatorBall.setColor(indicatorBall.getColor().r,
					indicatorBall.getColor().g, indicatorBall.getColor().b,
					distanceIndicator / 800);

		angleIndicator = MathUtils.atan2((poarta.getBody().getPosition().x - cosmonaut.getBody().getPosition().x) * ratioPhysics,
				-(poarta.getBody().getPosition().y - cosmonaut.getBody().getPosition().y) * ratioPhysics) * 180 / MathUtils.PI;

		indicatorPoarta.setRotation(angleIndicator - 180);
		indicatorPoarta.setPosition(MathUtils.cosDeg(angleIndicator - 90) * radiusIndicator + 400, MathUtils.sinDeg(angleIndicator - 90) * radiusIndicator + 240);

		// The goal arrow uses 700 as offset and threshold but still divides by 800: at 1100 px
		// alpha is 400 / 800 = 0.5, and past 1400 px it is set to 1.
		distanceIndicator = -700 + Vector2.dst(
				cosmonaut.getBody().getPosition().x,
				cosmonaut.getBody().getPosition().y,
				poarta.getBody().getPosition().x,
				poarta.getBody().getPosition().y) * ratioPhysics;

		if (distanceIndicator > 700)
			indicatorPoarta.setColor(indicatorPoarta.getColor().r,
					indicatorPoarta.getColor().g, indicatorPoarta.getColor().b,
					1);
		else
			indicatorPoarta.setColor(indicatorPoarta.getColor().r,
					indicatorPoarta.getColor().g, indicatorPoarta.getColor().b,
					distanceIndicator / 800);
	}

	/**
	 * Builds every pooled object once: a 20 × 5 grid of stones 350 px apart, with column offsets
	 * -10 to 9 and rows 0 to 4 relative to the cosmonaut actor and tagged with the row j, then
	 * three rows of 15 aliens placed 1000, 1500 and 2000 px below it. Each alien gets its own
	 * negative short, from -2 through -46 across the three kinds.
	 */
	private void createPietreAndExtraterestri() {
		float positionInterval = 350;
		int placeX = -10;
		int placeY = 0;
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 20; i++) {
				Piatra piatra = new Piatra(cosmonaut.getX() + placeX * positionInterval,
						cosmonaut.getY() + placeY * positionInterval, j);
				listPietre.add(piatra);
				stage.addActor(piatra);
				placeX++;
			}
			placeX = -10;
			placeY++;
		}

		placeX = -10;
		for (int i = 0; i < 15; i++) {
			Extraterestru extra = new Extraterestru(cosmonaut.getX() + placeX * positionInterval,
					cosmonaut.getY() - 1000, (short) (-(i + 2)));
			listExtraterestri.add(extra);
			stage.addActor(extra);
			placeX++;
		}
		placeX = -10;
		for (int i = 15; i < 30; i++) {
			Extraterestra extra = new Extraterestra(cosmonaut.getX() + placeX * positionInterval,
					cosmonaut.getY() - 1500, (short) (-(i + 2)));
			listExtraterestre.add(extra);
			stage.addActor(extra);
			placeX++;
		}
		placeX = -10;
		for (int i = 30; i < 45; i++) {
			Extraterestru2 extra = new Extraterestru2(cosmonaut.getX() + placeX * positionInterval,
					cosmonaut.getY() - 2000, (short) (-(i + 2)));
			listExtraterestri2.add(extra);
			stage.addActor(extra);
			placeX++;
		}
	}

	/**
	 * Refills the area around the camera from the pools, but only after the camera has moved more
	 * than 700 px since the last refill. For each kind it fills one fewer slot than a random count
	 * (14 to 24 stones, 1 to 3 of each alien) and caps the loop passes at 39 for stones and 7 for
	 * aliens. A pick already in use repeats the same slot; a spot within 10 m of the camera centre
	 * or 5 m of the goal is skipped, using up the slot. Every pass counts toward the cap, which is
	 * what ends the loop once no unused entries remain.
	 */
	private void addPietreAndExtraterestri() {
		int nrPietre = MathUtils.random(15, 25);
		int nrExtra = MathUtils.random(2, 4);
		int nrExtraEa = MathUtils.random(2, 4);
		int nrExtra2 = MathUtils.random(2, 4);

		if (Vector2.dst(camActorLastX, camActorLastY,
				cameraMove.getX(), cameraMove.getY()) > 700) {

			float minX = cameraMove.getX() - 2000;
			float maxX = cameraMove.getX() + 2000;
			float minY = cameraMove.getY() - 2000;
			float maxY = cameraMove.getY() + 2000;

			int intervalX = 0;
			int intervalY = 0;
			// if 40 ciclations have been made, break the for loop
			int timesExecutedLoop = 0;

			// Each placement narrows the ±2000 px square by 10 px per side, so spots drift toward
			// the camera: after 5 placements x ranges over [camera - 1950, camera + 1950].
			for (int i = 0; i < nrPietre - 1; i++) {
				timesExecutedLoop++;
				if (timesExecutedLoop == 40) {
					break;
				}

				boolean decrement = false;
				boolean ignore = false;
				// A random pixel spot, converted to metres with the inverse of the body-to-pixel
				// mapping.
				float pX = (MathUtils.random(intervalX + minX, maxX
						- intervalX) - 400) / ratioPhysics;
				float pY = (MathUtils.random(intervalY + minY, maxY
						- intervalY) - 240) / ratioPhysics;

				int piatraAleasa = MathUtils.random(99);

				// Stones keep their state in body user data; only a stone still tagged
				// piatra-unused can be taken.
				if (!listPietre.get(piatraAleasa).getBody().getUserData()
						.equals(("piatra-unused")))
					decrement = true;

				if (Vector2.dst(pX, pY, (cameraMove.getX() - 400)
						/ ratioPhysics, (cameraMove.getY() - 240)
						/ ratioPhysics) < 10)
					ignore = true;

				if (Vector2.dst(pX, pY, poarta.getBody().getPosition().x,
						poarta.getBody().getPosition().y) < 5)
					ignore = true;

				if (decrement) {
					i--;
				} else if (!ignore) {
					listPietre.get(piatraAleasa).setUsed();
					listPietre
							.get(piatraAleasa)
							.getBody()
							.setTransform(pX, pY,
									listPietre.get(piatraAleasa).getBody()
											.getAngle());
					intervalX += 10;
					intervalY += 10;
				}

			}

			intervalX = 0;
			intervalY = 0;
			timesExecutedLoop = 0;

			for (int i = 0; i < nrExtra - 1; i++) {
				timesExecutedLoop++;
				if (timesExecutedLoop == 8) {
					break;
				}

				boolean decrement = false;
				boolean ignore = false;
				float pX = (MathUtils.random(intervalX + minX, maxX
						- intervalX) - 400) / ratioPhysics;
				float pY = (MathUtils.random(intervalY + minY, maxY
						- intervalY) - 240) / ratioPhysics;

				int extraAles = MathUtils.random(14);

				if (listExtraterestri.get(extraAles).isUsed())
					decrement = true;

				if (Vector2.dst(pX, pY, (cameraMove.getX() - 400)
						/ ratioPhysics, (cameraMove.getY() - 240)
						/ ratioPhysics) < 10)
					ignore = true;

				if (Vector2.dst(pX, pY, poarta.getBody().getPosition().x,
						poarta.getBody().getPosition().y) < 5)
					ignore = true;

				if (decrement) {
					i--;
				} else if (!ignore) {
					listExtraterestri.get(extraAles).setUsed();
					listExtraterestri
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestri.get(extraAles).getBody()
											.getAngle());
					intervalX += 10;
					intervalY += 10;
				}

			}

			intervalX = 0;
			intervalY = 0;
			timesExecutedLoop = 0;

			for (int i = 0; i < nrExtraEa - 1; i++) {
				timesExecutedLoop++;
				if (timesExecutedLoop == 8) {
					break;
				}

				boolean decrement = false;
				boolean ignore = false;
				float pX = (MathUtils.random(intervalX + minX, maxX
						- intervalX) - 400) / ratioPhysics;
				float pY = (MathUtils.random(intervalY + minY, maxY
						- intervalY) - 240) / ratioPhysics;

				int extraAles = MathUtils.random(14);

				if (listExtraterestre.get(extraAles).isUsed())
					decrement = true;

				if (Vector2.dst(pX, pY, (cameraMove.getX() - 400)
						/ ratioPhysics, (cameraMove.getY() - 240)
						/ ratioPhysics) < 10)
					ignore = true;

				if (Vector2.dst(pX, pY, poarta.getBody().getPosition().x,
						poarta.getBody().getPosition().y) < 5)
					ignore = true;

				if (decrement) {
					i--;
				} else if (!ignore) {
					listExtraterestre.get(extraAles).setUsed();
					listExtraterestre
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestre.get(extraAles).getBody()
											.getAngle());
					intervalX += 10;
					intervalY += 10;
				}

			}

			intervalX = 0;
			intervalY = 0;
			timesExecutedLoop = 0;

			for (int i = 0; i < nrExtra2 - 1; i++) {
				timesExecutedLoop++;
				if (timesExecutedLoop == 8) {
					break;
				}

				boolean decrement = false;
				boolean ignore = false;
				float pX = (MathUtils.random(intervalX + minX, maxX
						- intervalX) - 400) / ratioPhysics;
				float pY = (MathUtils.random(intervalY + minY, maxY
						- intervalY) - 240) / ratioPhysics;

				int extraAles = MathUtils.random(14);

				if (listExtraterestri2.get(extraAles).isUsed())
					decrement = true;

				if (Vector2.dst(pX, pY, (cameraMove.getX() - 400)
						/ ratioPhysics, (cameraMove.getY() - 240)
						/ ratioPhysics) < 10)
					ignore = true;

				if (Vector2.dst(pX, pY, poarta.getBody().getPosition().x,
						poarta.getBody().getPosition().y) < 5)
					ignore = true;

				if (decrement) {
					i--;
				} else if (!ignore) {
					listExtraterestri2.get(extraAles).setUsed();
					listExtraterestri2
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestri2.get(extraAles).getBody()
											.getAngle());
					intervalX += 10;
					intervalY += 10;
				}

			}

			// The refill origin moves only when a refill has actually run.
			camActorLastX = cameraMove.getX();
			camActorLastY = cameraMove.getY();
		}

		// Rescheduled on every call, whether or not a refill ran, so the check repeats once a
		// second until dispose cancels the task.
		Timer.schedule(taskAddPietreAndExtra, 1);
	}

	/**
	 * Places the opening set: 30 stones, then 2 aliens of each kind, inside the 3 × 3 background
	 * area from -W to 2W, where W and H are the tile size. Spots within 4 m of the cosmonaut and
	 * picks already in use retry with no attempt cap, so this depends on the pools still having
	 * unused entries. initializeBackground must have run first.
	 */
	private void addPietreAndExtraterestriInitial() {
		float minX, maxX, minY, maxY;
		minX = -backImageCenter.getWidth();
		maxX = backImageCenter.getWidth() * 2;
		minY = -backImageCenter.getHeight();
		maxY = backImageCenter.getHeight() * 2;

		float intervalX = 30;
		float intervalY = 30;
		float distanceCosmo = 4;

		for (int i = 0; i < 30; i++) {
			float pX = (MathUtils.random(minX, maxX) - 400) / ratioPhysics;
			float pY = (MathUtils.random(minY, maxY) - 400) / ratioPhysics;

			boolean modifyInterval = true;

			if (Vector2.dst(pX, pY, cosmonaut.getBody().getPosition().x,
					cosmonaut.getBody().getPosition().y) > distanceCosmo) {
				int piatraAleasa = MathUtils.random(99);

				if (listPietre.get(piatraAleasa).getBody().getUserData()
						.equals(("piatra-unused"))) {
					listPietre.get(piatraAleasa).setUsed();
					listPietre
							.get(piatraAleasa)
							.getBody()
							.setTransform(pX, pY,
									listPietre.get(piatraAleasa).getBody()
											.getAngle());
				} else {
					i--;
					modifyInterval = false;
				}
			} else {
				i--;
				modifyInterval = false;
			}

			// Each successful placement narrows the range by 30 px per side: after 30 stones x
			// spans [-W + 900, 2W - 900].
			if (modifyInterval) {
				minX += intervalX;
				maxX -= intervalY;
				minY += intervalY;
				maxY -= intervalY;
			}
		}

		// The narrowed range is widened by one screen, 800 × 480 px, before the aliens are placed.
		minX -= 800;
		maxX += 800;
		minY -= 480;
		maxY += 480;

		intervalX = 30;
		intervalY = 30;

		// i runs from 2 to 3, so two aliens of this kind are placed.
		for (int i = 2; i < 4; i++) {
			float pX = (MathUtils.random(minX, maxX) - 400) / ratioPhysics;
			float pY = (MathUtils.random(minY, maxY) - 400) / ratioPhysics;

			boolean modifyInterval = true;

			if (Vector2.dst(pX, pY, cosmonaut.getBody().getPosition().x,
					cosmonaut.getBody().getPosition().y) > distanceCosmo) {
				int extraAles = MathUtils.random(14);

				if (!listExtraterestri.get(extraAles).isUsed()) {
					listExtraterestri.get(extraAles).setUsed();
					listExtraterestri
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestri.get(extraAles).getBody()
											.getAngle());
				} else {
					i--;
					modifyInterval = false;
				}
			} else {
				i--;
				modifyInterval = false;
			}

			if (modifyInterval) {
				minX += intervalX;
				maxX -= intervalY;
				minY += intervalY;
				maxY -= intervalY;
			}
		}

		for (int i = 2; i < 4; i++) {
			float pX = (MathUtils.random(minX, maxX) - 400) / ratioPhysics;
			float pY = (MathUtils.random(minY, maxY) - 400) / ratioPhysics;

			boolean modifyInterval = true;

			if (Vector2.dst(pX, pY, cosmonaut.getBody().getPosition().x,
					cosmonaut.getBody().getPosition().y) > distanceCosmo) {
				int extraAles = MathUtils.random(14);

				if (!listExtraterestre.get(extraAles).isUsed()) {
					listExtraterestre.get(extraAles).setUsed();
					listExtraterestre
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestre.get(extraAles).getBody()
											.getAngle());
				} else {
					i--;
					modifyInterval = false;
				}
			} else {
				i--;
				modifyInterval = false;
			}

			if (modifyInterval) {
				minX += intervalX;
				maxX -= intervalY;
				minY += intervalY;
				maxY -= intervalY;
			}
		}

		for (int i = 2; i < 4; i++) {
			float pX = (MathUtils.random(minX, maxX) - 400) / ratioPhysics;
			float pY = (MathUtils.random(minY, maxY) - 400) / ratioPhysics;

			boolean modifyInterval = true;

			if (Vector2.dst(pX, pY, cosmonaut.getBody().getPosition().x,
					cosmonaut.getBody().getPosition().y) > distanceCosmo) {
				int extraAles = MathUtils.random(14);

				if (!listExtraterestri2.get(extraAles).isUsed()) {
					listExtraterestri2.get(extraAles).setUsed();
					listExtraterestri2
							.get(extraAles)
							.getBody()
							.setTransform(pX, pY,
									listExtraterestri2.get(extraAles).getBody()
											.getAngle());
				} else {
					i--;
					modifyInterval = false;
				}
			} else {
				i--;
				modifyInterval = false;
			}

			if (modifyInterval) {
				minX += intervalX;
				maxX -= intervalY;
				minY += intervalY;
				maxY -= intervalY;
			}
		}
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
		// Pending clock and game-over tasks are dropped first. Then the refill task is cancelled
		// so it stops rescheduling itself, and the camera tasks are cancelled only if a goal has
		// created them.
		timerClock.clear();
		poarta.dispose();
		stageHUD.dispose();
		stage.dispose();
		stageCer.dispose();

		taskAddPietreAndExtra.cancel();

		if (taskCameraMove != null)
			taskCameraMove.cancel();
		if (taskWaitCamera != null)
			taskWaitCamera.cancel();

		world.dispose();
		debugRenderer.dispose();
	}

	/** Images used as a background **/
	private Image backImageCenter, backImageN, backImageS, backImageV,
			backImageE, backImageNE, backImageNV, backImageSE, backImageSV;

	/***
	 * Making the background
	 */
	public void initializeBackground() {
		// The centre tile stays at the stage origin and the eight others sit one tile width or
		// height away on each side, forming the 3 × 3 grid that update wraps as the camera moves.
		backImageCenter = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		stageCer.addActor(backImageCenter);

		backImageN = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageN.setPosition(backImageCenter.getX(),
				backImageCenter.getY() + backImageCenter.getHeight());
		stageCer.addActor(backImageN);

		backImageS = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageS.setPosition(backImageCenter.getX(),
				backImageCenter.getY() - backImageCenter.getHeight());
		stageCer.addActor(backImageS);

		backImageV = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageV.setPosition(
				backImageCenter.getX() - backImageCenter.getWidth(),
				backImageCenter.getY());
		stageCer.addActor(backImageV);

		backImageE = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageE.setPosition(
				backImageCenter.getX() + backImageCenter.getWidth(),
				backImageCenter.getY());
		stageCer.addActor(backImageE);

		backImageNV = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageNV.setPosition(
				backImageCenter.getX() - backImageCenter.getWidth(),
				backImageCenter.getY() + backImageCenter.getHeight());
		stageCer.addActor(backImageNV);

		backImageNE = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageNE.setPosition(
				backImageCenter.getX() + backImageCenter.getWidth(),
				backImageCenter.getY() + backImageCenter.getHeight());
		stageCer.addActor(backImageNE);

		backImageSV = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageSV.setPosition(
				backImageCenter.getX() - backImageCenter.getWidth(),
				backImageCenter.getY() - backImageCenter.getHeight());
		stageCer.addActor(backImageSV);

		backImageSE = new Image(ResourceManager.getInstance().cosmosAtlas
				.findRegion("back-space"));
		backImageSE.setPosition(
				backImageCenter.getX() + backImageCenter.getWidth(),
				backImageCenter.getY() - backImageCenter.getHeight());
		stageCer.addActor(backImageSE);
	}

	/**
	 * Pops the goal banner in from scale 0 to 1 over a second. After 1 s on the global Timer, it
	 * stretches the banner to 4 times its width while fading it out, leaving it transparent for
	 * the next goal.
	 */
	private void showGoal() {
		goal1.setScale(0);
		goal1.setColor(goal1.getColor().r, goal1.getColor().g,
				goal1.getColor().b, 1);

		ScaleToAction scale = new ScaleToAction();
		scale.setScale(1);
		scale.setDuration(1);

		goal1.addAction(scale);

		Timer.schedule(new Task() {

			@Override
			public void run() {
				ScaleToAction scale = new ScaleToAction();
				scale.setScale(4, 1);
				scale.setDuration(1);

				AlphaAction alpha = new AlphaAction();
				alpha.setAlpha(0);
				alpha.setDuration(1);

				ParallelAction parallelAction = new ParallelAction(scale, alpha);

				goal1.addAction(parallelAction);
			}
		}, 1);
	}
}
