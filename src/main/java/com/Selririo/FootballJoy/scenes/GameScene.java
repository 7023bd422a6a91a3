/*
 * Runs one playable level: it builds parallax background stages, a main play stage, a HUD and a
 * Box2D world from the shared stadium layout and a per-level XML file. Each frame it keeps the
 * actors in step with the physics, handles possession, shots, goals and game over, and drives the
 * camera. Input comes from the HUD buttons, which choose camera, shoot or move mode, and from the
 * gesture callbacks. In shoot mode, pan adds up a swipe and panStop turns it into a delayed
 * impulse. update() runs from render before the stages act and the world steps, and it polls flags
 * on the contact listener and the players. Delayed work such as the camera fly-to, the kick,
 * filter restores and game-over menus runs on the scene's own Timer, which dispose clears before
 * freeing the world.
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.common.Ball;
import com.Selririo.FootballJoy.common.BallTrace;
import com.Selririo.FootballJoy.common.ParallelWorld;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.gameActors.Bomb;
import com.Selririo.FootballJoy.gameActors.Box;
import com.Selririo.FootballJoy.gameActors.Contragreutate;
import com.Selririo.FootballJoy.gameActors.GameContactListener;
import com.Selririo.FootballJoy.gameActors.Lemn;
import com.Selririo.FootballJoy.gameActors.LemnLaVale;
import com.Selririo.FootballJoy.gameActors.LemnTriunghi;
import com.Selririo.FootballJoy.gameActors.ObjectBalanta;
import com.Selririo.FootballJoy.gameActors.ObjectCercLemn;
import com.Selririo.FootballJoy.gameActors.Schela;
import com.Selririo.FootballJoy.gameActors.Star;
import com.Selririo.FootballJoy.gameActors.players.Afro;
import com.Selririo.FootballJoy.gameActors.players.Colonel;
import com.Selririo.FootballJoy.gameActors.players.Fotbalist;
import com.Selririo.FootballJoy.gameActors.players.Gras;
import com.Selririo.FootballJoy.gameActors.players.Maldini;
import com.Selririo.FootballJoy.gameActors.players.Mustacios;
import com.Selririo.FootballJoy.gameActors.players.Portar;
import com.Selririo.FootballJoy.gameActors.players.Smecher;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;

public class GameScene implements Screen, GestureDetector.GestureListener {
	/**
	 * Pixels per Box2D meter. A pixel position becomes meters by subtracting (400, 240), the pixel
	 * spot of the physics origin, and dividing by this: pixel (600, 240) is (2, 0) m.
	 */
	public static final float ratioPhysics = 100;
	/**
	 * Static, so code outside the scene can reach it and each new GameScene replaces it; it holds
	 * the ground, players, ball and level objects.
	 */
	public static Stage stage;
	private Matrix4 debugMatrix;
	/**
	 * Background layers drawn behind stage in the order sky, stand blocks, fence; stageHUD is
	 * drawn last and its camera is never moved.
	 */
	private Stage stageCer;
	private Stage stageBlocuri;
	private Stage stageGard;
	private Stage stageHUD;
	/**
	 * Kept at the main stage camera's centre minus (400, 240), so its coordinates are physics
	 * meters times ratioPhysics; it is the camera given to BallTrace and the base of debugMatrix.
	 */
	private OrthographicCamera camera;
	/**
	 * Static world with gravity of −9.8 m/s² on y; each new scene replaces it and dispose frees
	 * it.
	 */
	public static World world;
	private ParallelWorld parallelWorld;
	private Box2DDebugRenderer debugRenderer;
	private GameContactListener contactListener;
	/**
	 * Scene-owned timer for all delayed work, so clearing it in dispose drops every pending task.
	 */
	private Timer timer;
	/**
	 * Stars collected in the current attempt; reset by the constructor and compared with the saved
	 * best when a goal is scored.
	 */
	public static int starCount = 0;
	private Tutorial tutorial;
	/**
	 * Loose-ball game over. It is scheduled 5 s after a ball kick and cancelled every frame in
	 * which a player holds the ball.
	 */
	private Timer.Task gameOverTask;
	private ArrayList<Fotbalist> listFotbalisti;
	private ArrayList<Bomb> listBombe;
	/**
	 * Bomb held by the selected teammate, as last seen in update; it is the camera target after a
	 * bomb kick.
	 */
	private Bomb bomb;
	private Body lineGoal;
	/**
	 * Front part of the goal, added to stage after the ball so it is drawn over it.
	 */
	private Image poartaDeasupra;
	private ArrayList<Schela> scheleList;
	/**
	 * Static so the static setSelected methods can reach them; each is null when the level has no
	 * such player.
	 */
	private static Mustacios mustacios;
	private static Afro afro;
	private static Smecher smecher;
	private Portar portar;
	private Maldini maldini;
	private Colonel colonel;
	private Gras gras;
	private Ball ball;
	private Body ballBody;
	private BallTrace ballTrace;
	/**
	 * Game-over menus for an opponent reaching the ball and for a ball left loose; all four menus
	 * are added to stageHUD only when needed.
	 */
	private PauseMenu gameOverMenuAdversar;
	private PauseMenu gameOverMenuLoose;
	private PauseMenu pauseMenu;
	private PauseMenu winMenu;
	private Music music;
	/**
	 * While true, stages don't act, the world doesn't step, music pauses and a pending loose-ball
	 * task is held back; drawing goes on.
	 */
	public static boolean gamePaused = false;
	/**
	 * Invisible actor whose MoveToAction tweens the camera centre towards the ball or bomb during
	 * a fly-to.
	 */
	private Actor cameraActor;
	private MoveToAction moveActionCamera;
	/**
	 * Current zoom of every scene camera, restored from and saved to DataManager; 1 is the closest
	 * view and 1.6 the widest.
	 */
	private float lastZoom = 1f;
	private float pinchStartZoom = 1f;
	/**
	 * Allowed range for the main camera centre, derived from lastZoom so that the view stays
	 * inside 0..1600 by 0..1450 pixels.
	 */
	private float minXCam;
	private float maxXCam;
	private float minYCam;
	private float maxYCam;
	/**
	 * Mode buttons: the one at scale 1 marks the active mode and the others sit at 0.8. pan, zoom
	 * and the scaffold listener tell the mode apart by reading these scales.
	 */
	private Image cameraButton;
	private Image shootButton;
	private Image moveButton;
	/**
	 * Arrow buttons, on the HUD only in move mode; holding one slides the selected scaffold.
	 */
	private Image stangaButton;
	private Image dreaptaButton;
	/**
	 * Set when a pause cancels a scheduled loose-ball task, so that update schedules it again on
	 * resume.
	 */
	private boolean rescheduleGameOverTask;
	public static final float minZoom = 1f;
	public static final float maxZoom = 1.6f;
	/**
	 * Ball and bomb centres recorded in the previous update, the baseline for the follow-camera
	 * deltas.
	 */
	private Vector2 lastBallPosition;
	private Vector2 lastBombPosition;
	/**
	 * Pixel position of the shot object's actor while a teammate is selected; it is the start of
	 * the trajectory preview.
	 */
	private float initialBallX;
	private float initialBallY;
	/**
	 * Impulse in N·s and its point of application in meters, both computed from the swipe.
	 */
	private float forceX;
	private float forceY;
	private float applyX;
	private float applyY;
	/**
	 * Camera states: a GoToInit flag picks the fly-to target, GoTo moves the camera along the
	 * tween, and Follow then shifts the camera by the object's motion each frame.
	 */
	private boolean cameraFollowBall = false;
	private boolean cameraFollowBomb = false;
	private boolean cameraGoToBallInit = false;
	private boolean cameraGoToBall = false;
	private boolean cameraGoToBomb = false;
	private boolean cameraGoToBombInit;
	/**
	 * Set after a goal so that an opponent touching the ball later brings no game-over menu.
	 */
	private boolean dontShowGameOver = false;
	/**
	 * Parallax factors: the blocks camera moves 0.8 and the fence camera 0.9 of the main camera's
	 * x motion, while y motion is shared in full.
	 */
	private final float blocuriCamDelay = 0.8f;
	private final float gardCamDelay = 0.9f;
	/**
	 * Swipe length since the aim started, in screen pixels with y pointing up; cleared after a
	 * kick, a cancelled shot or a swipe that kicked nobody.
	 */
	private float deltaXTotal = 0;
	private float deltaYTotal = 0;
	/**
	 * True while a shoot-mode swipe is in progress; it stops the follow camera and makes update
	 * feed the trajectory preview.
	 */
	private boolean isAiming = false;
	/**
	 * Set when a swipe reaches the screen border; it blocks aiming and kicking until panStop ends
	 * the gesture.
	 */
	private boolean cancelShot = false;
	/**
	 * Held state of the arrow buttons, applied to the selected scaffold in every update.
	 */
	private boolean moveObjectLeft = false;
	private boolean moveObjectRight = false;
	private FootballJoyGameClass game;
	private int currentLevel;
	/**
	 * Impulse per swipe pixel before the meter conversion: a 200 px swipe gives 200 × 0.3 / 100 =
	 * 0.6 N·s.
	 */
	private float forceConstant = 0.3f;



	/**
	 * Builds the scene in order: stages, cameras and world, then the HUD and its listeners, then
	 * the stadium from levels/pack1.xml and the objects from levels/level<level>.xml, and last the
	 * ball, buttons and menus. The ball is placed beside mustacios, so the level file has to
	 * define that player.
	 */
	public GameScene(int level) {
		game = SceneManager.getInstance().getGame();
		game.googleServices.hideBanner();
		starCount = 0;
		// The teammates are static, so a level without one must not keep the last level's.
		mustacios = null;
		afro = null;
		smecher = null;
		currentLevel = level;
		// 800×480 is the virtual size of every viewport here; FitViewport scales it to the real
		// screen and keeps the aspect ratio.
		camera = new OrthographicCamera(800, 480);
		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(ratioPhysics, ratioPhysics, 0f);
		stage = new Stage(new FitViewport(800, 480), game.batch);
		stageCer = new Stage(new FitViewport(800, 480), game.batch);
		stageBlocuri = new Stage(new FitViewport(800, 480), game.batch);
		// The root offsets cancel the parallax lag at the left camera limit: at x = 400 the blocks
		// camera sits at 320, 80 px behind, and the fence camera at 360, 40 px behind.
		stageBlocuri.getRoot().setX(-80f);
		stageGard = new Stage(new FitViewport(800, 480), game.batch);
		stageGard.getRoot().setX(-40f);
		stageHUD = new Stage(new FitViewport(800, 480), game.batch);
		// The saved zoom is restored before anything is placed; initZoom applies it to every
		// camera and sets the camera limits.
		lastZoom = DataManager.getInstance().getZoom1();
		initZoom();
		// The second argument lets bodies at rest sleep.
		world = new World(new Vector2(0f, -9.8f), true);
		parallelWorld = new ParallelWorld();
		debugRenderer = new Box2DDebugRenderer();
		contactListener = new GameContactListener();
		// The contact listener reports a goal through a flag that update polls and then clears.
		world.setContactListener(contactListener);
		timer = new Timer();
		// One second after the scene starts, the camera flies from its start to the ball and then
		// follows it.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				cameraGoToBallInit = true;
				moveCameraToBallOrBombInitialize();
			}
		}, 1f);
		gameOverTask = new Timer.Task() {
			@Override
			public void run() {
				// Once the win menu is up, the loose-ball timeout does nothing.
				if(winMenu.hasParent()) return;
				gamePaused = true;
				showBanner();
				stageHUD.addActor(gameOverMenuLoose);
				// Zoom is saved each time a menu pauses the game, so the next scene starts at the
				// same zoom.
				DataManager.getInstance().setZoom1(lastZoom);
			}
		};
		cameraButton = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("camera"));
		cameraButton.setPosition(20f, 440f);
		cameraButton.setOrigin(cameraButton.getWidth() / 2f, cameraButton.getHeight() / 2f);
		cameraButton.setScale(0.8f);
		stageHUD.addActor(cameraButton);
		shootButton = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("shoot"));
		shootButton.setPosition(20f, 400f);
		shootButton.setOrigin(shootButton.getWidth() / 2f, shootButton.getHeight() / 2f);
		shootButton.setScale(1f);
		stageHUD.addActor(shootButton);
		moveButton = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("move"));
		moveButton.setPosition(20f, 360f);
		moveButton.setOrigin(moveButton.getWidth() / 2f, moveButton.getHeight() / 2f);
		moveButton.setScale(0.8f);
		stageHUD.addActor(moveButton);
		stangaButton = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("stanga"));
		stangaButton.setPosition(20f, 20f);
		dreaptaButton = new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("dreapta"));
		dreaptaButton.setPosition(100f, 20f);
		final Color labelButtonsColor = Color.WHITE;
		final Image backLabelButtons = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backLabelButtons"));
		backLabelButtons.setPosition(400f, 455f, Align.center);
		stageHUD.addActor(backLabelButtons);
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.getInstance().fontMesmerize, labelButtonsColor);
		// All three mode hints sit at the same spot, and each mode button leaves text only in its
		// own label, so only one shows. The shoot hint is set at the start because shoot mode,
		// with its button at scale 1, is the first mode.
		final Label labelCamera = new Label("", labelStyle);
		labelCamera.setWidth(500f);
		labelCamera.setAlignment(Align.center);
		labelCamera.setPosition(400f, 455f, Align.center);
		stageHUD.addActor(labelCamera);
		final Label labelShoot = new Label("Tap on a player to select him, then swipe to shoot", labelStyle);
		labelShoot.setWidth(500f);
		labelShoot.setAlignment(Align.center);
		labelShoot.setPosition(400f, 455f, Align.center);
		stageHUD.addActor(labelShoot);
		final Label labelMove = new Label("", labelStyle);
		labelMove.setWidth(500f);
		labelMove.setAlignment(Align.center);
		labelMove.setPosition(400f, 455f, Align.center);
		stageHUD.addActor(labelMove);
		// Levels 2 and 3 add a second hint at the bottom of the screen.
		if(level == 2) {
			final Image backLabelOcasional = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backLabelButtons"));
			backLabelOcasional.setPosition(400f, 25f, Align.center);
			stageHUD.addActor(backLabelOcasional);
			final Label labelOcasional = new Label("Tap on a bomb to activate it", labelStyle);
			labelOcasional.setWidth(500f);
			labelOcasional.setAlignment(Align.center);
			labelOcasional.setPosition(400f, 25f, Align.center);
			stageHUD.addActor(labelOcasional);
		}
		else if(level == 3) {
			final Image backLabelOcasional = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backLabelButtons"));
			backLabelOcasional.setPosition(400f, 25f, Align.center);
			stageHUD.addActor(backLabelOcasional);
			final Label labelOcasional = new Label("Tap on Move button, select glowing object, move it with the arrows", labelStyle);
			labelOcasional.setWidth(500f);
			labelOcasional.setAlignment(Align.center);
			labelOcasional.setPosition(400f, 25f, Align.center);
			stageHUD.addActor(labelOcasional);
		}
		// Camera mode hides the arrows, clears the scaffold selection and glow, and takes the
		// selection cursors off the teammates.
		cameraButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// While paused, the mode buttons change nothing but still pass the event on.
				if(gamePaused) return super.touchDown(event, x, y, pointer, button);
				labelCamera.setText("Swipe to move camera, pinch to zoom");
				labelShoot.setText("");
				labelMove.setText("");
				cameraButton.setScale(1f);
				shootButton.setScale(0.8f);
				moveButton.setScale(0.8f);
				stageHUD.getRoot().removeActor(stangaButton);
				stageHUD.getRoot().removeActor(dreaptaButton);
				for(Schela s: scheleList) {
					s.removeAnimationsReadyForSelection();
					s.setUnselected();
				}
				if(mustacios != null) mustacios.getGroup().removeCursor();
				if(afro != null) afro.getGroup().removeCursor();
				if(smecher != null) smecher.getGroup().removeCursor();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Shoot mode puts the cursors back on the teammates, so one can be selected and swiped.
		shootButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(gamePaused) return super.touchDown(event, x, y, pointer, button);
				labelCamera.setText("");
				labelShoot.setText("Tap on a player to select him, then swipe to shoot");
				labelMove.setText("");
				cameraButton.setScale(0.8f);
				shootButton.setScale(1f);
				moveButton.setScale(0.8f);
				stageHUD.getRoot().removeActor(stangaButton);
				stageHUD.getRoot().removeActor(dreaptaButton);
				for(Schela s: scheleList) {
					s.removeAnimationsReadyForSelection();
					s.setUnselected();
				}
				if(mustacios != null) mustacios.getGroup().addCursor();
				if(afro != null) afro.getGroup().addCursor();
				if(smecher != null) smecher.getGroup().addCursor();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Move mode shows the arrows and makes every scaffold glow as selectable.
		moveButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(gamePaused) return super.touchDown(event, x, y, pointer, button);
				labelCamera.setText("");
				labelShoot.setText("");
				labelMove.setText("Tap on a glowing object to select it, then use the arrow controls to move it");
				cameraButton.setScale(0.8f);
				shootButton.setScale(0.8f);
				moveButton.setScale(1f);
				stageHUD.addActor(stangaButton);
				stageHUD.addActor(dreaptaButton);
				for(Schela s: scheleList) {
					s.animateReadyForSelection();
				}
				if(mustacios != null) mustacios.getGroup().removeCursor();
				if(afro != null) afro.getGroup().removeCursor();
				if(smecher != null) smecher.getGroup().removeCursor();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// touchDown returns true so that scene2d delivers the matching touchUp, which ends the
		// hold.
		stangaButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!gamePaused) moveObjectLeft = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!gamePaused) moveObjectLeft = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		dreaptaButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!gamePaused) moveObjectRight = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!gamePaused) moveObjectRight = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		listFotbalisti = new ArrayList<Fotbalist>();
		listBombe = new ArrayList<Bomb>();
		XmlReader xmlReader = new XmlReader();
		try {
			// Stadium decor shared by all levels; each element's x and y are pixel positions in
			// its layer's stage.
			XmlReader.Element root = xmlReader.parse(Gdx.files.internal("levels/pack1.xml"));
			//cer
			final Image cer = new Image(ResourceManager.getInstance().cerImage);
			XmlReader.Element cerElement = root.getChildByName("cer");
			cer.setPosition(cerElement.getFloat("x"), cerElement.getFloat("y"));
			stageCer.addActor(cer);
			//blocuri
			final Image blocuri = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/blocuri"));
			XmlReader.Element blocuriElement = root.getChildByName("blocuri");
			blocuri.setPosition(blocuriElement.getFloat("x"), blocuriElement.getFloat("y"));
			stageBlocuri.addActor(blocuri);
			//carosabil
			for(XmlReader.Element e : root.getChildrenByName("carosabil")) {
				final Image carosabil = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/carosabil"));
				carosabil.setPosition(e.getFloat("x"), e.getFloat("y"));
				stageGard.addActor(carosabil);
			}
			//gard
			for(XmlReader.Element e : root.getChildrenByName("gard")) {
				final Image gard = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/gard"));
				gard.setPosition(e.getFloat("x"), e.getFloat("y"));
				stageGard.addActor(gard);
			}
			//pamant
			final Image pamant = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/pamant"));
			XmlReader.Element pamantElement = root.getChildByName("pamant");
			pamant.setPosition(pamantElement.getFloat("x"), pamantElement.getFloat("y"));
			stage.addActor(pamant);
			//ciment
			for(XmlReader.Element e : root.getChildrenByName("ciment")) {
				final Image ciment = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/ciment"));
				ciment.setPosition(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(ciment);
			}
			//pista
			XmlReader.Element pistaElement = root.getChildByName("pista");
			final Image pista = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/pistaAlergat"));
			pista.setPosition(pistaElement.getFloat("x"),pistaElement.getFloat("y"));
			stage.addActor(pista);
			//iarba
			for(XmlReader.Element e : root.getChildrenByName("iarba")) {
				final Image iarba = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/iarba"));
				iarba.setPosition(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(iarba);
			}
			//poarta
			final Image poarta1 = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/poarta1"));
			final Image poarta2 = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/poarta2"));
			XmlReader.Element poarta2Element = root.getChildByName("poarta2");
			XmlReader.Element poarta1Element = root.getChildByName("poarta1");
			poarta2.setPosition(poarta2Element.getFloat("x"),poarta2Element.getFloat("y"));
			poarta1.setPosition(poarta1Element.getFloat("x"),poarta1Element.getFloat("y"));
			stage.addActor(poarta2);
			// poarta1 is kept aside and added after the ball further down, so it covers the ball,
			// while poarta2 is drawn behind it.
			poartaDeasupra = poarta1;
			//macara
			final Image macara = new Image(ResourceManager.getInstance().macaraImage);
			XmlReader.Element macaraElement = root.getChildByName("macara");
			macara.setPosition(macaraElement.getFloat("x"), macaraElement.getFloat("y"));
			stage.addActor(macara);
			//motormacara
			final Image motorMacara = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/motorMacara"));
			XmlReader.Element motorElement = root.getChildByName("motormacara");
			motorMacara.setPosition(motorElement.getFloat("x"), motorElement.getFloat("y"));
			stage.addActor(motorMacara);
			//carligmacara
			final Image carligMacara = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/carligMacara"));
			XmlReader.Element carligElement = root.getChildByName("carligmacara");
			carligMacara.setPosition(carligElement.getFloat("x"), carligElement.getFloat("y"));
			stage.addActor(carligMacara);
			//tribuna
			for(XmlReader.Element e : root.getChildrenByName("tribuna")) {
				final Image tribuna = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/tribuna"));
				// additionalWidth stretches a stand and moves it left by half of that width, so it
				// stays centred: a 300 px stand with additionalWidth 100 becomes 400 px wide and
				// starts 50 px further left.
				tribuna.setWidth(tribuna.getWidth() + e.getFloat("additionalWidth"));
				tribuna.setPosition(e.getFloat("x")-e.getFloat("additionalWidth")/2f, e.getFloat("y"));
				stage.addActor(tribuna);
			}
			//scaun
			for(XmlReader.Element e : root.getChildrenByName("scaun")) {
				final Image scaun = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/scaun"));
				scaun.setPosition(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(scaun);
			}
			//tribunaZid
			final Image tribunaZid = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("background_stadion/tribunaZid"));
			XmlReader.Element tribunaZidElem = root.getChildByName("tribunazid");
			tribunaZid.setPosition(tribunaZidElem.getFloat("x"), tribunaZidElem.getFloat("y"));
			stage.addActor(tribunaZid);
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		//incarcare obiecte
		try {
			scheleList = new ArrayList<Schela>();
			// Level content: Box2D bodies first, then game actors, players, stars and bombs.
			XmlReader.Element rootLevel = xmlReader.parse(Gdx.files.internal("levels/level"+currentLevel+".xml"));
			for(XmlReader.Element bodyElem : rootLevel.getChildrenByName("body")) {
				XmlReader.Element definitionElem = bodyElem.getChildByName("definition");
				BodyDef bodyDef = new BodyDef();
				// Any type other than static or dynamic becomes kinematic.
				if(definitionElem.get("type").equals("static")) {
					bodyDef.type = BodyDef.BodyType.StaticBody;
				}
				else if(definitionElem.get("type").equals("dynamic")) {
					bodyDef.type = BodyDef.BodyType.DynamicBody;
				}
				else {
					bodyDef.type = BodyDef.BodyType.KinematicBody;
				}
				// Pixel x and y, each 0 when absent, converted to meters around the (400, 240)
				// origin.
				bodyDef.position.x = (definitionElem.getFloat("x", 0) - 400f) / ratioPhysics;
				bodyDef.position.y = (definitionElem.getFloat("y", 0) - 240f) / ratioPhysics;
				bodyDef.linearDamping = definitionElem.getFloat("lineardamping", 0f);
				bodyDef.angularDamping = definitionElem.getFloat("angulardamping", 0f);
				Body body = world.createBody(bodyDef);
				// The userdata string tags the body; the one tagged linegoal is kept in lineGoal
				// below.
				body.setUserData(bodyElem.get("userdata"));
				for(XmlReader.Element fixtureElem : bodyElem.getChildrenByName("fixture")) {
					FixtureDef fixtureDef = new FixtureDef();
					// Any shape other than box is read as a circle.
					if(fixtureElem.get("shape").equals("box")) {
						XmlReader.Element boxElem = fixtureElem.getChildByName("box");
						PolygonShape shapePolygon = new PolygonShape();
						// Half sizes and the local centre offset are converted from pixels to
						// meters, and the angle is given in degrees.
						shapePolygon.setAsBox(boxElem.getFloat("halfwidth") / ratioPhysics, boxElem.getFloat("halfheight") / ratioPhysics, new Vector2(boxElem.getFloat("x", 0f) / ratioPhysics, boxElem.getFloat("y", 0f) / ratioPhysics), boxElem.getFloat("angle", 0f) * MathUtils.degreesToRadians);
						fixtureDef.shape = shapePolygon;
					}
					else {
						XmlReader.Element circleElem = fixtureElem.getChildByName("circle");
						CircleShape shapeCircle = new CircleShape();
						shapeCircle.setRadius(circleElem.getFloat("radius") / ratioPhysics);
						fixtureDef.shape = shapeCircle;
					}
					if(fixtureElem.get("issensor", "false").equals("true")) {
						fixtureDef.isSensor = true;
					}
					// Fixtures that share a negative group never collide and fixtures that share a
					// positive group always do; 0 leaves it to the category and mask bits.
					fixtureDef.filter.groupIndex = (short) fixtureElem.getInt("groupindex", 0);
					fixtureDef.density = fixtureElem.getFloat("density", 0f);
					fixtureDef.friction = fixtureElem.getFloat("friction", 0.2f);
					body.createFixture(fixtureDef);
					// createFixture copies the shape, so the native shape is released here.
					fixtureDef.shape.dispose();
				}
				if(body.getUserData().equals("linegoal")) lineGoal = body;
			}
			for(XmlReader.Element e : rootLevel.getChildrenByName("box")) {
				// stack defaults to 1 and rope to short.
				Box box = new Box(e.getFloat("x"), e.getFloat("y"), e.getFloat("stack", 1f), e.get("rope", "short"));
				stage.addActor(box);
				// Only a drones value of exactly 1 calls addDrone.
				if(e.getFloat("drones", 0f) == 1) box.addDrone();
			}
			for(XmlReader.Element s : rootLevel.getChildrenByName("schela")) {
				Schela schela = new Schela(s.getFloat("x"), s.getFloat("y"), s.getInt("niveluri"));
				stage.addActor(schela);
				scheleList.add(schela);
				// The tap works only in move mode, told by moveButton's scale. It deselects every
				// scaffold and turns their glow back on, then selects this one without glow, so
				// only it answers the arrow buttons.
				schela.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						if(gamePaused) return super.touchDown(event, x, y, pointer, button);
						if(moveButton.getScaleX() == 1) {
							for(Schela s: scheleList) {
								s.setUnselected();
								s.animateReadyForSelection();
							}
							schela.removeAnimationsReadyForSelection();
							schela.setSelected();
						}
						return super.touchDown(event, x, y, pointer, button);
					}
				});
			}
			for(XmlReader.Element l : rootLevel.getChildrenByName("lemn")) {
				Lemn lemn = new Lemn(l.getFloat("x"), l.getFloat("y"), l.getFloat("drones", 0f), l.get("rope", "short"), l.getInt("length", 1));
				stage.addActor(lemn);
				lemn.addDrones();
				// A non-zero patrolY starts patrolY with a speed factor from patrolSpeedCoef,
				// which defaults to 1.
				if(l.getFloat("patrolY", 0f) != 0) lemn.patrolY(l.getFloat("patrolY"), l.getFloat("patrolSpeedCoef", 1f));
			}
			for(XmlReader.Element l : rootLevel.getChildrenByName("lemnlavale")) {
				LemnLaVale lemnLaVale = new LemnLaVale(l.getFloat("x"), l.getFloat("y"), l.getFloat("drones", 0f), l.get("rope", "short"));
				stage.addActor(lemnLaVale);
				lemnLaVale.addDrones();
			}
			for(XmlReader.Element e : rootLevel.getChildrenByName("objectCercLemn")) {
				ObjectCercLemn o = new ObjectCercLemn(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(o);
			}
			for(XmlReader.Element e : rootLevel.getChildrenByName("objectBalanta")) {
				ObjectBalanta o = new ObjectBalanta(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(o);
				o.addDrones();
			}
			for(XmlReader.Element e : rootLevel.getChildrenByName("contragreutate")) {
				Contragreutate o = new Contragreutate(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(o);
			}
			for(XmlReader.Element e : rootLevel.getChildrenByName("lemnTriunghi")) {
				LemnTriunghi o = new LemnTriunghi(e.getFloat("x"), e.getFloat("y"));
				stage.addActor(o);
				if(e.getBoolean("drone", false)) o.addDrone();
			}
			// Each player is optional and read at most once; teammates get type COECHIPIER and
			// opponents ADVERSAR.
			XmlReader.Element mustaciosElem = rootLevel.getChildByName("mustacios");
			if(mustaciosElem != null) {
				mustacios = new Mustacios(mustaciosElem.getFloat("x"), mustaciosElem.getFloat("y"), stage, Fotbalist.Type.COECHIPIER, mustaciosElem.getBoolean("schela", false));
				mustacios.getGroup().setFlip(mustaciosElem.getInt("flip"));
				// Mustacios starts the level holding the ball.
				mustacios.setHasPossession(true);
				listFotbalisti.add(mustacios);
			}
			XmlReader.Element smecherElem = rootLevel.getChildByName("smecher");
			if(smecherElem != null) {
				smecher = new Smecher(smecherElem.getFloat("x"), smecherElem.getFloat("y"), stage, Fotbalist.Type.COECHIPIER, smecherElem.getBoolean("schela", false));
				smecher.getGroup().setFlip(smecherElem.getInt("flip"));
				listFotbalisti.add(smecher);
			}
			XmlReader.Element afroElem = rootLevel.getChildByName("afro");
			if(afroElem != null) {
				afro = new Afro(afroElem.getFloat("x"), afroElem.getFloat("y"), stage, Fotbalist.Type.COECHIPIER, afroElem.getBoolean("schela", false));
				afro.getGroup().setFlip(afroElem.getInt("flip"));
				listFotbalisti.add(afro);
			}
			XmlReader.Element portarElem = rootLevel.getChildByName("portar");
			if(portarElem != null) {
				portar = new Portar(portarElem.getFloat("x"), portarElem.getFloat("y"), stage, Fotbalist.Type.ADVERSAR, portarElem.getBoolean("schela", false));
				portar.getGroup().setFlip(portarElem.getInt("flip"));
				listFotbalisti.add(portar);
			}
			XmlReader.Element maldiniElem = rootLevel.getChildByName("maldini");
			if(maldiniElem != null) {
				maldini = new Maldini(maldiniElem.getFloat("x"), maldiniElem.getFloat("y"), stage, Fotbalist.Type.ADVERSAR, maldiniElem.getBoolean("schela", false));
				maldini.getGroup().setFlip(maldiniElem.getInt("flip"));
				listFotbalisti.add(maldini);
			}
			XmlReader.Element colonelElem = rootLevel.getChildByName("colonel");
			if(colonelElem != null) {
				colonel = new Colonel(colonelElem.getFloat("x"), colonelElem.getFloat("y"), stage, Fotbalist.Type.ADVERSAR, colonelElem.getBoolean("schela", false));
				colonel.getGroup().setFlip(colonelElem.getInt("flip"));
				listFotbalisti.add(colonel);
			}
			XmlReader.Element grasElem = rootLevel.getChildByName("gras");
			if(grasElem != null) {
				gras = new Gras(grasElem.getFloat("x"), grasElem.getFloat("y"), stage, Fotbalist.Type.ADVERSAR, grasElem.getBoolean("schela", false));
				gras.getGroup().setFlip(grasElem.getInt("flip"));
				listFotbalisti.add(gras);
			}
			for(XmlReader.Element s : rootLevel.getChildrenByName("star")) {
				Star star = new Star(s.getFloat("x"), s.getFloat("y"));
				stage.addActor(star);
			}
			// Bombs are listed so that update can keep a held bomb over its holder; tapping one
			// calls setAnimateFlame.
			for(XmlReader.Element b : rootLevel.getChildrenByName("bomb")) {
				final Bomb bomb = new Bomb(b.getFloat("x"), b.getFloat("y"));
				stage.addActor(bomb);
				bomb.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						if(gamePaused) return super.touchDown(event, x, y, pointer, button);
						bomb.setAnimateFlame();
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				listBombe.add(bomb);
			}

		} catch (SerializationException e) {
			e.printStackTrace();
		}
		// Shoot mode is active at the start, so the teammates get their cursors now.
		if(mustacios != null) mustacios.getGroup().addCursor();
		if(afro != null) afro.getGroup().addCursor();
		if(smecher != null) smecher.getGroup().addCursor();
		ball = new Ball("pack1");
		ball.setScale(0.7f);
		ball.setOrigin(ball.getWidth() / 2f * ball.getScaleX(), ball.getHeight() / 2f * ball.getScaleY());
		ball.setFotbalist(mustacios);
		stage.addActor(ball);
		stage.addActor(poartaDeasupra);
		BodyDef bodyDefBall = new BodyDef();
		// Damping slows the ball's roll and spin over time, and restitution 0.5 makes it bounce.
		bodyDefBall.type = BodyDef.BodyType.DynamicBody;
		bodyDefBall.linearDamping = 0.3f;
		bodyDefBall.angularDamping = 3f;
		ballBody = world.createBody(bodyDefBall);
		FixtureDef fixtureDefBall = new FixtureDef();
		// Group −1 is also given to whichever player holds the ball, so the ball and its holder
		// never collide.
		fixtureDefBall.filter.groupIndex = -1;
		fixtureDefBall.density = 0.34f;
		fixtureDefBall.restitution = 0.5f;
		CircleShape circleBall = new CircleShape();
		// Radius in meters from the scaled sprite width: a 50 px wide ball at scale 0.7 gives 50 ×
		// 0.7 / 2 / 100 = 0.175 m.
		circleBall.setRadius(ball.getWidth()*ball.getScaleX() / 2f / ratioPhysics);
		fixtureDefBall.shape = circleBall;
		ballBody.createFixture(fixtureDefBall);
		ballBody.setUserData("ball");
		// createFixture copies the shape, so the native shape can be released here.
		circleBall.dispose();
		// The ball starts 35 px left of and 50 px above Mustacios's group position, converted to
		// meters.
		ballBody.setTransform((-35f+mustacios.getGroup().getX()-400f)/ratioPhysics, (mustacios.getGroup().getY()+50f-240f)/ratioPhysics, 0f);

		ballTrace = new BallTrace(camera);
		stage.addActor(ballTrace);

		// Input is attached after 0.5 s. The HUD comes first, so buttons take their touches before
		// the play stage and the gesture detector.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				InputMultiplexer inputMultiplexer = new InputMultiplexer();
				inputMultiplexer.addProcessor(stageHUD);
				inputMultiplexer.addProcessor(stage);
				inputMultiplexer.addProcessor(new GestureDetector(GameScene.this));
				Gdx.input.setInputProcessor(inputMultiplexer);
			}
		}, 0.5f);

		// With no scaffolds, the move button is made invisible and loses its listeners.
		if(scheleList.isEmpty()) {
			moveButton.setColor(1f, 1f, 1f, 0f);
			moveButton.clearListeners();
		}

		Image pauseButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("pauseButton"));
		pauseButton.setPosition(760f, 440f);
		stageHUD.addActor(pauseButton);
		Image tutorialButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("tutorialButton"));
		// Tutorial and retry buttons are laid out leftwards from the pause button with 20 px gaps.
		tutorialButton.setPosition(pauseButton.getX()-tutorialButton.getWidth()-20f, pauseButton.getY());
		stageHUD.addActor(tutorialButton);
		Image retryButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("retryButton"));
		retryButton.setPosition(tutorialButton.getX()-retryButton.getWidth()-20f, pauseButton.getY());
		stageHUD.addActor(retryButton);

		gameOverMenuAdversar = new PauseMenu(PauseMenu.MenuType.GAMEOVER, "Opponent has the ball");
		gameOverMenuLoose = new PauseMenu(PauseMenu.MenuType.GAMEOVER, "Ball loose");
		pauseMenu = new PauseMenu(PauseMenu.MenuType.PAUSE);
		winMenu = new PauseMenu(PauseMenu.MenuType.WIN1);

		pauseButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(gamePaused) return super.touchDown(event, x, y, pointer, button);
				gamePaused = true;
				showBanner();
				stageHUD.addActor(pauseMenu);
				DataManager.getInstance().setZoom1(lastZoom);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		tutorialButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(gamePaused) return super.touchDown(event, x, y, pointer, button);
				gamePaused = true;
				tutorial = new Tutorial(Tutorial.TutorialType.STADIUM);
				stageHUD.addActor(tutorial);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Retry has no pause check, so it answers while a menu is open.
		retryButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SceneManager.getInstance().reloadGameScene();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		// Shared music, looped at 30 % volume and started only when sound is on; update pauses and
		// resumes it along with gamePaused.
		music = ResourceManager.getInstance().music;
		music.setLooping(true);
		music.setVolume(0.3f);
		if(SoundManager.getInstance().isSoundEnabled()) music.play();
	}

	/**
	 * Does what the tutorial button does: pauses the game and shows the stadium tutorial on the
	 * HUD.
	 */
	public void showTutorial() {
		gamePaused = true;
		tutorial = new Tutorial(Tutorial.TutorialType.STADIUM);
		stageHUD.addActor(tutorial);
	}

	public void showBanner() {
		game.googleServices.showBanner();
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update();
		camera.update();
		if(!gamePaused) {
			stageCer.act(Gdx.graphics.getDeltaTime());
			stageBlocuri.act(Gdx.graphics.getDeltaTime());
			stageGard.act(Gdx.graphics.getDeltaTime());
			stage.act(Gdx.graphics.getDeltaTime());
			world.step(1 / 60f, 4, 4);
		}
		stageCer.draw();
		stageBlocuri.draw();
		stageGard.draw();
		stage.draw();
		stageHUD.draw();
		// Rebuilt from the camera each frame so that meters scaled by 100 line up with it.
		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(ratioPhysics,ratioPhysics,0f);
	}

	/**
	 * Per-frame logic that runs before the stages act: pause bookkeeping, camera, scaffold motion,
	 * goal, ball sync, player flags and holder pinning. It also runs while paused, so music,
	 * banner and the camera limits still respond.
	 */
	private void update() {
		if(!gamePaused) {
			game.googleServices.hideBanner();
			// Once gamePaused is cleared, any pause menu or tutorial still on the HUD is taken off
			// here.
			stageHUD.getRoot().removeActor(pauseMenu);
			stageHUD.getRoot().removeActor(tutorial);
			if(!music.isPlaying() && SoundManager.getInstance().isSoundEnabled()) music.play();
			if(rescheduleGameOverTask) {
				rescheduleGameOverTask = false;
				// A resumed loose-ball timeout gets the full 5 s again, not the time that was
				// left.
				timer.scheduleTask(gameOverTask, 5f);
			}
		}
		else {
			if(music.isPlaying()) music.pause();
			if(gameOverTask.isScheduled()) {
				gameOverTask.cancel();
				rescheduleGameOverTask = true;
			}
		}
		// Clamping comes first, so the camera moves below start inside the limits.
		repairCamera();
		// At most one camera mode runs per frame, and following takes precedence over flying.
		if(cameraFollowBall) moveCameraBallOrBomb(lastBallPosition);
		else if(cameraFollowBomb) moveCameraBallOrBomb(lastBombPosition);
		else if(cameraGoToBall) moveCameraToBallOrBomb();
		else if(cameraGoToBomb) moveCameraToBallOrBomb();
		// Recorded after the camera has moved, so the next follow delta is the ball's motion
		// between updates.
		lastBallPosition = new Vector2(ball.getX()+ball.getWidth()/2f, ball.getY()+ball.getHeight()/2f);
		if(bomb != null) lastBombPosition = new Vector2(bomb.getX()+bomb.getWidth()/2f, bomb.getY()+bomb.getHeight()/2f);
		// Aiming takes the camera off the ball and bomb, so it holds still during the swipe.
		if(isAiming) {
			cameraFollowBall = false;
			cameraFollowBomb = false;
		}
		// The selected scaffold gets ±1.5 m/s along x while an arrow is held. With no arrow held,
		// every scaffold's velocity is zeroed each frame, so they stop as soon as the arrow is
		// released.
		for(Schela s : scheleList) {
			if(moveObjectLeft) {
				if(s.isSelected()) s.getBody().setLinearVelocity(-1.5f, 0f);
			}
			else if(moveObjectRight) {
				if(s.isSelected()) s.getBody().setLinearVelocity(1.5f, 0f);
			}
			else s.getBody().setLinearVelocity(0f, 0f);
		}
		// On a goal the game pauses, later game-over menus are blocked, the level is marked
		// complete, a better star count and the zoom are saved, and the win menu is shown.
		if(contactListener.getGoalScored()) {
			if(currentLevel == 10) game.googleServices.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER");
			contactListener.setGoalScored(false);
			gamePaused = true;
			dontShowGameOver = true;
			winMenu.updateGroup();
			DataManager.getInstance().setLevelCompleted(currentLevel, true);
			showBanner();
			stageHUD.addActor(winMenu);
			// Only a higher count is saved: with a best of 2, collecting 3 saves 3 and collecting
			// 1 keeps 2.
			if(starCount > DataManager.getInstance().getStarCountForLevel(currentLevel)) DataManager.getInstance().setStarCountForLevel(currentLevel, starCount);
			DataManager.getInstance().setZoom1(lastZoom);
		}
		// The ball actor is placed from its body: meters back to pixels, then moved back by half
		// its size so the sprite is centred on the body.
		if(ballBody != null) {
			ball.setPosition(ballBody.getPosition().x * ratioPhysics - ball.getWidth() / 2f + 400f, ballBody.getPosition().y * ratioPhysics - ball.getHeight() / 2f + 240f);
			ball.ballFaraUmbra.setRotation(ballBody.getAngle()*MathUtils.radiansToDegrees);
		}
		// Set when an opponent reaches the ball in this frame, and handled after the loop.
		boolean showGameOver = false;
		for(Fotbalist f: listFotbalisti) {
			// A player's body user data is the player object, so its class chooses the cast that
			// reaches explosion() on that player's group. A blast also ends any camera trip to the
			// bomb.
			if(f.isSetExplosion()) {
				if(f.getBody().getUserData().getClass().equals(Afro.class)) {
					Afro fotbalist = (Afro)f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Mustacios.class)) {
					Mustacios fotbalist = (Mustacios)f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Smecher.class)) {
					Smecher fotbalist = (Smecher)f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Colonel.class)) {
					Colonel fotbalist = (Colonel) f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Gras.class)) {
					Gras fotbalist = (Gras) f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Maldini.class)) {
					Maldini fotbalist = (Maldini) f;
					fotbalist.getGroup().explosion();
				}
				else if(f.getBody().getUserData().getClass().equals(Portar.class)) {
					Portar fotbalist = (Portar) f;
					fotbalist.getGroup().explosion();
				}
				f.setSetExplosion(false);
				cameraGoToBombInit = false;
				cameraGoToBomb = false;
				cameraFollowBomb = false;
			}
			// A teammate who gets the ball stops it and moves it to his own x at its current
			// height, then holds it. Giving the player group −1, the ball's group, stops them
			// colliding while the ball rides along.
			if(f.isSetBall() && !f.isHasPossession() && f.getType() == Fotbalist.Type.COECHIPIER) {
				f.setSetBall(false);
				f.setHasPossession(true);
				ballBody.setLinearVelocity(0f, 0f);
				ballBody.setAngularVelocity(0f);
				ballBody.setTransform(f.getBody().getPosition().x, ballBody.getPosition().y, 0f);
				ball.setFotbalist(f);
				Filter newFilter = new Filter();
				newFilter.groupIndex = -1;
				f.getBody().getFixtureList().get(0).setFilterData(newFilter);
			}
			// An opponent reaching the ball stops it over himself and ends the round; he is given
			// no possession.
			if(f.isSetBall() && f.getType() == Fotbalist.Type.ADVERSAR) {
				f.setSetBall(false);
				ballBody.setLinearVelocity(0f, 0f);
				ballBody.setAngularVelocity(0f);
				ballBody.setTransform(f.getBody().getPosition().x, ballBody.getPosition().y, 0f);
				Filter newFilter = new Filter();
				newFilter.groupIndex = -1;
				f.getBody().getFixtureList().get(0).setFilterData(newFilter);
				showGameOver = true;
			}
			// A teammate catching a bomb holds it as he would the ball, with group −3 shared by
			// player and bomb.
			if(f.isSetBomb() && f.getType() == Fotbalist.Type.COECHIPIER) {
				f.setSetBomb(false);
				f.setHasPossession(true);
				Bomb bomb = f.getBomb();
				bomb.getBody().setLinearVelocity(0f, 0f);
				bomb.getBody().setAngularVelocity(0f);
				bomb.getBody().setTransform(f.getBody().getPosition().x, bomb.getBody().getPosition().y, 0f);
				bomb.setFotbalist(f);
				Filter newFilter = new Filter();
				newFilter.groupIndex = -3;
				f.getBody().getFixtureList().get(0).setFilterData(newFilter);
				Filter newFilter1 = new Filter();
				newFilter1.groupIndex = -3;
				bomb.getBody().getFixtureList().get(0).setFilterData(newFilter1);
			}
			// For the selected teammate, the shot starts from the held bomb if there is one, else
			// from the ball. While aiming with possession, a fake body with that centre, its
			// radius and the current impulse is made in the parallel world each frame.
			if(f.getType() == Fotbalist.Type.COECHIPIER) {
				if(f.getCursor().isSelected()) {
					cameraFollowBall = false;
					if(f.getBomb() != null) {
						initialBallX = f.getBomb().getBody().getPosition().x * ratioPhysics - ball.getWidth() / 2f + 400f;
						initialBallY = f.getBomb().getBody().getPosition().y * ratioPhysics - ball.getHeight() / 2f + 240f;
						bomb = f.getBomb();
					}
					else {
						initialBallX = ballBody.getPosition().x * ratioPhysics - ball.getWidth() / 2f + 400f;
						initialBallY = ballBody.getPosition().y * ratioPhysics - ball.getHeight() / 2f + 240f;
					}
					if(isAiming) {
						if(f.isHasPossession()) {
							// Same formula that panStop uses for the real kick.
							forceX = (deltaXTotal * forceConstant) / ratioPhysics;
							forceY = (deltaYTotal * forceConstant) / ratioPhysics;
							// The fake body is made at the centre, in meters, of what is shot, and
							// the impulse acts there, as the shot's does, so neither adds spin.
							Actor shot = f.getBomb() == null ? ball : f.getBomb();
							applyX = (initialBallX + shot.getWidth() / 2f - 400f) / ratioPhysics;
							applyY = (initialBallY + shot.getHeight() / 2f - 240f) / ratioPhysics;
							if(f.getBomb() == null) parallelWorld.createFakeBody(applyX, applyY, ball.getWidth()*ball.getScaleX()/2f/ratioPhysics, forceX, forceY, applyX, applyY);
							else parallelWorld.createFakeBody(applyX, applyY, f.getBomb().getWidth() * f.getBomb().getScaleX() / 2f / ratioPhysics, forceX, forceY, applyX, applyY);
						}
					}
				}
			}
		}
		// A held ball is kept at its holder's x every frame, and the loose-ball timeout is
		// cancelled while anyone holds it.
		if(ball.getFotbalist() != null) {
			ballBody.setTransform(ball.getFotbalist().getBody().getPosition().x, ballBody.getPosition().y, 0f);
			gameOverTask.cancel();
		}
		// Held bombs follow their holders the same way.
		for(Bomb b : listBombe) {
			if(b.getFotbalist() != null) b.getBody().setTransform(b.getFotbalist().getBody().getPosition().x, b.getBody().getPosition().y, 0f);
		}
		// dontShowGameOver is set once a goal is scored, so an opponent reaching the ball
		// afterwards brings no game-over menu. Otherwise that menu appears 1 s after the touch,
		// on the scene's timer, so a Retry in that second does not pause the new round.
		if(showGameOver && !dontShowGameOver) {
			timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					gamePaused = true;
					showBanner();
					stageHUD.addActor(gameOverMenuAdversar);
					DataManager.getInstance().setZoom1(lastZoom);
				}
			}, 1f);
		}
	}

	@Override
	public void resize(int width, int height) {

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

	/**
	 * Clears the timer first, so no pending task runs after the frees below, then frees the
	 * stages, the renderer, both worlds and the trace.
	 */
	@Override
	public void dispose() {
		timer.clear();
		// Until the next screen sets its own input, touches must not reach this scene's gesture
		// detector, whose kicks would schedule tasks on the world freed below.
		Gdx.input.setInputProcessor(new InputMultiplexer());
		stage.dispose();
		stageCer.dispose();
		stageBlocuri.dispose();
		stageGard.dispose();
		stageHUD.dispose();
		debugRenderer.dispose();
		world.dispose();
		parallelWorld.dispose();
		ballTrace.dispose();
	}

	/**
	 * Of the gesture callbacks, only touchDown, pan, panStop and zoom do any work, and each of
	 * them returns false, so no gesture is consumed.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Every pinch starts with a touch down, so zoom scales the zoom held at that moment.
		pinchStartZoom = lastZoom;
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	/**
	 * Camera mode scrolls the cameras by the drag, so the view follows the finger. Shoot mode adds
	 * the drag to the swipe totals and turns the shooter to face it. deltaY is in screen pixels
	 * with down positive, so it is added to camera y and subtracted from deltaYTotal.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if(gamePaused) return false;
		if(cameraButton.getScaleX() == 1f) { //move camera
			cameraFollowBall = false;
			boolean moveCamerasX = false;
			boolean moveCamerasY = false;
			// Inside the limits the camera moves freely; at or past a limit it moves only back
			// inwards, and repairCamera snaps any overshoot back in the next frame.
			if(stage.getViewport().getCamera().position.x >= minXCam && stage.getViewport().getCamera().position.x <= maxXCam && stage.getViewport().getCamera().position.y >= minYCam && stage.getViewport().getCamera().position.y <= maxYCam) {
				moveCamerasX = true;
				moveCamerasY = true;
			}
			if(stage.getViewport().getCamera().position.x <= minXCam && deltaX < 0f) moveCamerasX = true;
			if(stage.getViewport().getCamera().position.x >= maxXCam && deltaX > 0f) moveCamerasX = true;
			if(stage.getViewport().getCamera().position.y <= minYCam && deltaY > 0f) moveCamerasY = true;
			if(stage.getViewport().getCamera().position.y >= maxYCam && deltaY < 0f) moveCamerasY = true;
			if(moveCamerasX) {
				stage.getViewport().getCamera().position.x -= deltaX;
				stageCer.getViewport().getCamera().position.x -= deltaX;
				// Background layers move less than the drag for parallax, while y is shared by all
				// layers.
				stageBlocuri.getViewport().getCamera().position.x -= blocuriCamDelay * deltaX;
				stageGard.getViewport().getCamera().position.x -= gardCamDelay * deltaX;
				camera.position.x -= deltaX;
			}
			if(moveCamerasY) {
				stage.getViewport().getCamera().position.y += deltaY;
				stageCer.getViewport().getCamera().position.y += deltaY;
				stageBlocuri.getViewport().getCamera().position.y += deltaY;
				stageGard.getViewport().getCamera().position.y += deltaY;
				camera.position.y += deltaY;
			}
		}
		else if(shootButton.getScaleX() == 1f && !cancelShot) { //Shoot
			deltaXTotal += deltaX;
			deltaYTotal -= deltaY;
			isAiming = true;
			for(Fotbalist f : listFotbalisti) {
				if(f.getType() == Fotbalist.Type.COECHIPIER && f.isHasPossession() && f.getCursor().isSelected()) {
					// Facing follows the sign of the swipe total: a leftward total turns Afro and
					// Mustacios to −1 and a rightward one to 1, while Smecher's checks use the
					// opposite sign.
					if(deltaXTotal < 0f) {
						if(f.getBody().getUserData().getClass().equals(Afro.class)) {
							Afro fotbalist = (Afro)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() > 0f) fotbalist.getGroup().setFlipInGame(-1);
						}
						if(f.getBody().getUserData().getClass().equals(Mustacios.class)) {
							Mustacios fotbalist = (Mustacios)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() > 0f) fotbalist.getGroup().setFlipInGame(-1);
						}
						if(f.getBody().getUserData().getClass().equals(Smecher.class)) {
							Smecher fotbalist = (Smecher)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() < 0f) fotbalist.getGroup().setFlipInGame(1);
						}
					}
					else {
						if(f.getBody().getUserData().getClass().equals(Afro.class)) {
							Afro fotbalist = (Afro)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() < 0f) fotbalist.getGroup().setFlipInGame(1);
						}
						if(f.getBody().getUserData().getClass().equals(Mustacios.class)) {
							Mustacios fotbalist = (Mustacios)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() < 0f) fotbalist.getGroup().setFlipInGame(1);
						}
						if(f.getBody().getUserData().getClass().equals(Smecher.class)) {
							Smecher fotbalist = (Smecher)f.getBody().getUserData();
							if(fotbalist.getGroup().getScaleX() > 0f) fotbalist.getGroup().setFlipInGame(-1);
						}
					}
				}
			}
			// Dragging into the 10 px border of the 800×480 view cancels the shot. cancelShot then
			// keeps later pan events and panStop from shooting until the gesture ends. The touch
			// is read in HUD coordinates, so the border lies at the screen's edges at any size.
			Vector2 hudTouch = stageHUD.screenToStageCoordinates(new Vector2(x, y));
			if(hudTouch.x <= 10f || hudTouch.x >= 790f || hudTouch.y <= 10f || hudTouch.y >= 470f) {
				isAiming = false;
				cancelShot = true;
				deltaXTotal = 0f;
				deltaYTotal = 0f;
			}
		}
		else if(moveButton.getScaleX() == 1f) {
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if(!gamePaused) {
			if (!cancelShot && shootButton.getScaleX() == 1) {
				for (Fotbalist f : listFotbalisti) {
					if (f.getType() == Fotbalist.Type.COECHIPIER && f.getCursor().isSelected() && f.isHasPossession()) {
						if (f.getBody().getUserData().getClass().equals(Afro.class)) {
							Afro fotbalist = (Afro) f.getBody().getUserData();
							fotbalist.getGroup().animateShoot();
						}
						if (f.getBody().getUserData().getClass().equals(Mustacios.class)) {
							Mustacios fotbalist = (Mustacios) f.getBody().getUserData();
							fotbalist.getGroup().animateShoot();
						}
						if (f.getBody().getUserData().getClass().equals(Smecher.class)) {
							Smecher fotbalist = (Smecher) f.getBody().getUserData();
							fotbalist.getGroup().animateShoot();
						}
						final Fotbalist footie = f;
						// One second after the kick, the shooter's filter goes back to group 0 so
						// it collides with the ball again. A held bomb also gets group 0 and is
						// detached from the player. On the scene's timer, so it ends with the
						// scene and never reaches a disposed world.
						timer.scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								Filter newFilter = new Filter();
								newFilter.groupIndex = 0;
								footie.getBody().getFixtureList().get(0).setFilterData(newFilter);
								if (footie.getBomb() != null) {
									Filter newFilter1 = new Filter();
									newFilter1.groupIndex = 0;
									footie.getBomb().getBody().getFixtureList().get(0).setFilterData(newFilter1);
									footie.setBomb(null);
								}
							}
						}, 1f);
						// The kick lands 0.4 s after the swipe and reads the totals at that
						// moment: 200 px right and 100 px up gives (0.6, 0.3) N·s. If the player
						// was deselected in the meantime, nothing is kicked, but the totals are
						// still cleared.
						Timer.Task waitForShooter = new Timer.Task() {
							@Override
							public void run() {
								forceX = (deltaXTotal * forceConstant) / ratioPhysics;
								forceY = (deltaYTotal * forceConstant) / ratioPhysics;
								// Applied at the centre, in meters, of the ball or of the held
								// bomb, so the kick adds no spin.
								Body shot = footie.getBomb() != null ? footie.getBomb().getBody() : ballBody;
								applyX = shot.getWorldCenter().x;
								applyY = shot.getWorldCenter().y;
								deltaXTotal = 0f;
								deltaYTotal = 0f;
								if (footie.getCursor().isSelected()) {
									if (footie.getBomb() != null) {
										footie.getBomb().getBody().applyLinearImpulse(forceX, forceY, applyX, applyY, true);
										footie.getBomb().setFotbalist(null);
										cameraGoToBombInit = true;
										moveCameraToBallOrBombInitialize();
									}
									else {
										ballBody.applyLinearImpulse(forceX, forceY, applyX, applyY, true);
										ball.setFotbalist(null);
										// The loose-ball timeout starts only for a ball kick, not
										// for a bomb kick.
										timer.scheduleTask(gameOverTask, 5f);
										cameraGoToBallInit = true;
										moveCameraToBallOrBombInitialize();
									}
									footie.setHasPossession(false);
								}
								// The cursor is cleared whether or not a kick happened.
								footie.getCursor().setSelected(false);
							}
						};
						timer.scheduleTask(waitForShooter, 0.4f);
						isAiming = false;
					}
				}
				// A swipe that kicked nobody leaves no aim behind for the next kick.
				if (isAiming) {
					isAiming = false;
					deltaXTotal = 0f;
					deltaYTotal = 0f;
				}
			}
		}
		// Not reset while paused, so a gesture cut short by a pause keeps its cancel.
		if(!gamePaused) cancelShot = false;
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		if(gamePaused) return false;
		minXCam = lastZoom * 400f + 0f;
		maxXCam = 1600f - lastZoom * 400f;
		minYCam = lastZoom * 240f + 0f;
		maxYCam = 1450f - lastZoom * 240f;
		if(stage.getViewport().getCamera().position.x < minXCam ||
				stage.getViewport().getCamera().position.x > maxXCam ||
				stage.getViewport().getCamera().position.y < minYCam ||
				stage.getViewport().getCamera().position.y > maxYCam ||
				!(cameraButton.getScaleX() == 1f))
			return false;
		// Spreading the fingers makes distance larger than initialDistance, which lowers zoom and
		// gives a closer view. The result is clamped to [1, 1.6]. For example, initialDistance
		// 200, distance 250 and a pinch started at zoom 1.2 give 0.96, which is clamped to 1.
		float zoom = (initialDistance / distance) * pinchStartZoom;
		if(zoom > maxZoom) zoom = maxZoom;
		else if(zoom < minZoom) zoom = minZoom;
		lastZoom = zoom;
		((OrthographicCamera)stageGard.getViewport().getCamera()).zoom = zoom;
		((OrthographicCamera)stageBlocuri.getViewport().getCamera()).zoom = zoom;
		((OrthographicCamera)stageCer.getViewport().getCamera()).zoom = zoom;
		((OrthographicCamera)stage.getViewport().getCamera()).zoom = zoom;
		camera.zoom = zoom;
		return false;
	}

	/**
	 * Applies lastZoom to the five scene cameras and derives the limits from it. Half the view is
	 * 400 × zoom wide and 240 × zoom high, so at zoom 1 the centre ranges over x 400..1200 and y
	 * 240..1210, and at 1.6 over x 640..960 and y 384..1066.
	 */
	private void initZoom() {
		((OrthographicCamera)stageGard.getViewport().getCamera()).zoom = lastZoom;
		((OrthographicCamera)stageBlocuri.getViewport().getCamera()).zoom = lastZoom;
		((OrthographicCamera)stageCer.getViewport().getCamera()).zoom = lastZoom;
		((OrthographicCamera)stage.getViewport().getCamera()).zoom = lastZoom;
		camera.zoom = lastZoom;
		minXCam = lastZoom * 400 + 0f;
		maxXCam = 1600f - lastZoom * 400f;
		minYCam = lastZoom * 240f + 0f;
		maxYCam = 1450f - lastZoom * 240f;
	}

	/**
	 * Shifts all cameras by the object's motion since the last update: a ball centre going from
	 * 500 to 512 gives deltaX 12, which moves the main camera 12, the fence 10.8 and the blocks
	 * 9.6. The limit rule is the same as in pan, and with no bomb in bomb mode both deltas stay 0.
	 */
	private void moveCameraBallOrBomb(Vector2 lastObjectPosition) {
		float deltaX = 0f;
		float deltaY = 0f;
		if(cameraFollowBall) {
			deltaX = (ball.getX() + ball.getWidth() / 2f) - lastObjectPosition.x;
			deltaY = (ball.getY() + ball.getHeight() / 2f) - lastObjectPosition.y;
		}
		else if(cameraFollowBomb && bomb != null) {
			deltaX = (bomb.getX() + bomb.getWidth() / 2f) - lastObjectPosition.x;
			deltaY = (bomb.getY() + bomb.getHeight() / 2f) - lastObjectPosition.y;
		}
		boolean moveCamerasX = false;
		boolean moveCamerasY = false;
		if(stage.getViewport().getCamera().position.x >= minXCam && stage.getViewport().getCamera().position.x <= maxXCam && stage.getViewport().getCamera().position.y >= minYCam && stage.getViewport().getCamera().position.y <= maxYCam) {
			moveCamerasX = true;
			moveCamerasY = true;
		}
		if(stage.getViewport().getCamera().position.x <= minXCam && deltaX < 0f) moveCamerasX = true;
		if(stage.getViewport().getCamera().position.x >= maxXCam && deltaX > 0f) moveCamerasX = true;
		if(stage.getViewport().getCamera().position.y <= minYCam && deltaY > 0f) moveCamerasY = true;
		if(stage.getViewport().getCamera().position.y >= maxYCam && deltaY < 0f) moveCamerasY = true;
		if(moveCamerasX) {
			stageGard.getViewport().getCamera().position.x += gardCamDelay * deltaX;
			stageBlocuri.getViewport().getCamera().position.x += blocuriCamDelay * deltaX;
			stageCer.getViewport().getCamera().position.x += deltaX;
			stage.getViewport().getCamera().position.x += deltaX;
			camera.position.x += deltaX;
		}
		if(moveCamerasY) {
			stageGard.getViewport().getCamera().position.y += deltaY;
			stageBlocuri.getViewport().getCamera().position.y += deltaY;
			stageCer.getViewport().getCamera().position.y += deltaY;
			stage.getViewport().getCamera().position.y += deltaY;
			camera.position.y += deltaY;
		}
	}

	/**
	 * Starts a 0.5 s fly-to: an actor at the current camera centre tweens to the ball or bomb
	 * centre, and moveCameraToBallOrBomb copies its position to the cameras. When the tween ends,
	 * the task switches to following, removes the actor and clears every fly-to flag. The caller
	 * sets cameraGoToBallInit or cameraGoToBombInit first.
	 */
	private void moveCameraToBallOrBombInitialize() {
		float duration = 0.5f;
		cameraActor = new Actor();
		stage.addActor(cameraActor);
		cameraActor.setPosition(stage.getViewport().getCamera().position.x, stage.getViewport().getCamera().position.y);
		moveActionCamera = new MoveToAction();
		moveActionCamera.setDuration(duration);
		if(cameraGoToBallInit) moveActionCamera.setPosition(ball.getX() + ball.getWidth() / 2f, ball.getY() + ball.getHeight() / 2f);
		else if(cameraGoToBombInit && bomb != null) moveActionCamera.setPosition(bomb.getX() + bomb.getWidth() / 2f, bomb.getY() + bomb.getHeight() / 2f);
		cameraActor.addAction(moveActionCamera);
		if(cameraGoToBallInit) cameraGoToBall = true;
		else if(cameraGoToBombInit && bomb != null) cameraGoToBomb = true;
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				if(cameraGoToBallInit) cameraFollowBall = true;
				else if(cameraGoToBombInit && bomb != null) cameraFollowBomb = true;
				stage.getRoot().removeActor(cameraActor);
				cameraGoToBallInit = false;
				cameraGoToBall = false;
				cameraGoToBombInit = false;
				cameraGoToBomb = false;
			}
		}, duration);
	}

	/**
	 * Retargets the tween at the moving object every frame and clamps the tweened centre to the
	 * limits. It then places the cameras: main and sky at x, fence at 0.9x, blocks at 0.8x, all at
	 * y, and the meter camera at (x − 400, y − 240).
	 */
	private void moveCameraToBallOrBomb() {
		if(cameraGoToBallInit) moveActionCamera.setPosition(ball.getX() + ball.getWidth() / 2f, ball.getY() + ball.getHeight() / 2f);
		else if(cameraGoToBombInit && bomb != null) moveActionCamera.setPosition(bomb.getX() + bomb.getWidth() / 2f, bomb.getY() + bomb.getHeight() / 2f);
		float x = cameraActor.getX();
		float y = cameraActor.getY();
		if(x < minXCam) x = minXCam;
		if(x > maxXCam) x = maxXCam;
		if(y < minYCam) y = minYCam;
		if(y > maxYCam) y = maxYCam;
		stageGard.getViewport().getCamera().position.set(x-(1-gardCamDelay)*x, y, 0f);
		stageBlocuri.getViewport().getCamera().position.set(x-(1-blocuriCamDelay)*x, y, 0f);
		stageCer.getViewport().getCamera().position.set(x, y, 0f);
		stage.getViewport().getCamera().position.set(x, y, 0f);
		camera.position.set(x-400f, y-240f, 0f);
	}

	/**
	 * Clamps the main camera centre to its limits and puts the other cameras at the matching
	 * parallax spots: at minXCam 400, the fence camera goes to 360 and the blocks camera to 320.
	 * The tests use <= and >=, so a camera resting on a limit is set again each frame, which also
	 * removes any parallax drift there.
	 */
	private void repairCamera() {
		if(stage.getViewport().getCamera().position.x <= minXCam) {
			stageGard.getViewport().getCamera().position.x = minXCam-(1-gardCamDelay)*minXCam;
			stageBlocuri.getViewport().getCamera().position.x = minXCam-(1-blocuriCamDelay)*minXCam;
			stageCer.getViewport().getCamera().position.x = minXCam;
			stage.getViewport().getCamera().position.x = minXCam;
			camera.position.x = minXCam-400f;
		}
		if(stage.getViewport().getCamera().position.x >= maxXCam) {
			stageGard.getViewport().getCamera().position.x = maxXCam-(1-gardCamDelay)*maxXCam;
			stageBlocuri.getViewport().getCamera().position.x = maxXCam-(1-blocuriCamDelay)*maxXCam;
			stageCer.getViewport().getCamera().position.x = maxXCam;
			stage.getViewport().getCamera().position.x = maxXCam;
			camera.position.x = maxXCam-400f;
		}
		if(stage.getViewport().getCamera().position.y <= minYCam) {
			stageGard.getViewport().getCamera().position.y = minYCam;
			stageBlocuri.getViewport().getCamera().position.y = minYCam;
			stageCer.getViewport().getCamera().position.y = minYCam;
			stage.getViewport().getCamera().position.y = minYCam;
			camera.position.y = minYCam-240f;
		}
		if(stage.getViewport().getCamera().position.y >= maxYCam) {
			stageGard.getViewport().getCamera().position.y = maxYCam;
			stageBlocuri.getViewport().getCamera().position.y = maxYCam;
			stageCer.getViewport().getCamera().position.y = maxYCam;
			stage.getViewport().getCamera().position.y = maxYCam;
			camera.position.y = maxYCam-240f;
		}
	}

	@Override
	public void pinchStop() {
		
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	/**
	 * Each of these keeps a single teammate selected by clearing the other two cursors; none of
	 * them sets the named player's own cursor.
	 */
	public static void setSelectedMustacios() {
		if(afro != null) afro.getCursor().setSelected(false);
		if(smecher != null) smecher.getCursor().setSelected(false);
	}

	public static void setSelectedAfro() {
		if(mustacios != null) mustacios.getCursor().setSelected(false);
		if(smecher != null) smecher.getCursor().setSelected(false);
	}

	public static void setSelectedSmecher() {
		if(afro != null) afro.getCursor().setSelected(false);
		if(mustacios != null) mustacios.getCursor().setSelected(false);
	}
}
