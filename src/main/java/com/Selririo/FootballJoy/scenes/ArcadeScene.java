/*
 * Runs one arcade round in which the player drags to aim a ball, kicked from beside the shooter
 * actor, at a bin that moves around, with wind, a dog that pushes the bin and a vulture that
 * carries it off. Scene2D actors draw everything in an 800 by 480 pixel space. A Box2D world
 * simulates the ball, the bin and its goal shape in metres, and update() copies positions between
 * the two every frame using a factor of 100 and an origin at the screen centre. Gestures drive
 * pan() and panStop(), which aim and launch the ball; a goal reported by the contact listener or a
 * 5 s timeout sets timeToVerify, and the next update() then settles the shot, resets the ball and
 * draws new wind and a new dog or vulture action. Score, streak and three lives live in instance
 * fields, while gamePaused, world and caineReverse are static, and several steps run later through
 * libGDX Timer tasks rather than inside update().
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.arcadeActors.ArcadeContactListener;
import com.Selririo.FootballJoy.arcadeActors.Caine;
import com.Selririo.FootballJoy.arcadeActors.FontScoreActor;
import com.Selririo.FootballJoy.arcadeActors.GunoiFata;
import com.Selririo.FootballJoy.arcadeActors.GunoiSpate;
import com.Selririo.FootballJoy.arcadeActors.MustaciosCasual;
import com.Selririo.FootballJoy.arcadeActors.NumberScoreActor;
import com.Selririo.FootballJoy.arcadeActors.Uscatorie;
import com.Selririo.FootballJoy.arcadeActors.Vultur;
import com.Selririo.FootballJoy.common.Ball;
import com.Selririo.FootballJoy.common.BallTrace;
import com.Selririo.FootballJoy.common.BodyEditorLoader;
import com.Selririo.FootballJoy.common.ParallelWorld;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

/**
 * Implements Screen for the frame loop and GestureDetector.GestureListener for aiming; of the
 * gesture callbacks only pan and panStop act, and all of them return false.
 */
public class ArcadeScene implements Screen, GestureDetector.GestureListener {

	/**
	 * Static flag set to false by every new scene; nothing else in this class reads or writes it.
	 */
	public static boolean caineReverse;
	
	/**
	 * Pixels per metre: a body at x metres is drawn at x*100 + 400 pixels across and y*100 + 240
	 * up, because the physics origin sits at the centre of the 800 by 480 screen.
	 */
	public static final float ratioPhysics = 100f;
	/**
	 * Static so other classes can reach the current world; each constructor replaces it and
	 * dispose() frees it.
	 */
	public static World world;
	/**
	 * Static pause flag; while it is true render() stops acting the stage and stepping the world,
	 * update() pauses the music and holds the shot timeout, and pan and panStop ignore input.
	 */
	public static boolean gamePaused =false;
	/**
	 * Raised by timeToVerifyTask or by a credited goal; the next update() consumes it to close the
	 * current shot.
	 */
	private boolean timeToVerify = false;
	/**
	 * Consecutive scoring shots; a missed shot resets it to 0 while lives remain, and it picks the
	 * points per goal and the extra-life rule.
	 */
	private int streak = 0;
	private int score = 0;
	/**
	 * Starts at 3; a shot settled without a goal costs one, every third straight goal gives one
	 * back while fewer than 3 remain, and reaching 0 ends the round.
	 */
	private int currentLives=3;
	/**
	 * Marks that the current shot scored so the settling step skips the life loss; cleared at
	 * every settle.
	 */
	private boolean hasScored = false;
	/**
	 * True while the vulture holds the bin; update() then pins the bin under the vulture each
	 * frame.
	 */
	private boolean cosulLaVultur=false;
	/**
	 * Most waypoints a second-range vulture flight may use: 1 at first, 2 from the 15th settled
	 * shot and 3 from the 25th.
	 */
	private int traseeVultur=1;
	//we count the total kicks because we have to randomise the actions after each kick
	private int totalSusturi=0;
	/**
	 * Accumulated pan drag in pixels for the shot being aimed; Y is stored negated so that
	 * dragging up on screen gives a positive upward force, and both return to 0 after the impulse
	 * or when a shot is cancelled.
	 */
	private float deltaXTotal=0;
	private float deltaYTotal=0;
	/**
	 * True from the first pan of a shot until its panStop or an edge cancel; while it is true each
	 * update() redraws the predicted path.
	 */
	private boolean isAiming=false;
	/**
	 * Set when a drag reaches a screen edge; it blocks further pan and the launch in panStop,
	 * which then clears it if the game is not paused.
	 */
	private boolean cancelShot = false;
	//the constant that makes the ball flight distance smaller or bigger, based on the intensity of the pan gesture. 
	private float forceConstant=0.3f;
	/**
	 * Extra horizontal impulse numerator, one of -8, -5, -3, 0, 3, 5 or 8 drawn for each shot;
	 * only the launch adds it, the aiming preview leaves it out.
	 */
	private float wind=0;
	/**
	 * Allows one shot at a time: panStop clears it at launch and the settling step sets it again.
	 */
	private boolean canShoot=true;
	/**
	 * Set at launch and cleared once a goal is credited, so one shot earns at most one goal even
	 * if the contact listener reports more.
	 */
	private boolean showMessage;
	
	
	private FootballJoyGameClass game;
	private OrthographicCamera camera;
	/**
	 * Copy of the camera projection scaled by 100 so that it maps metres into the camera's pixel
	 * space, the form the Box2D debug renderer works in.
	 */
	private Matrix4 debugMatrix;
	private Stage stage;
	private Tutorial tutorial;
	/**
	 * Separate simulation that shows the predicted flight of the ball while aiming.
	 */
	private ParallelWorld parallelWorld;
	
	private Box2DDebugRenderer debugRender;
	
	private Uscatorie uscatorie;
	private MustaciosCasual mustaciosCasual;
	private Caine caine;
	private Ball ball;
	private GunoiSpate cosGunoiSpate;
	private GunoiFata cosGunoiFata;
	private Vultur vultur;
	
	/**
	 * Where the ball rests before each shot, in stage pixels: 100 px left of and 100 px below the
	 * shooter, so (650, 70) with the shooter at (750, 170).
	 */
	private float initialBallX;
	private float initialBallY;
	private BodyDef bodyDefBall;
	private Body bodyBall;
	private CircleShape circleBall;
	private BallTrace ballTrace;
		
	
	/**
	 * Kinematic body for the bin, shaped from gunoi.json; update() moves it with setTransform so
	 * it follows the bin actor.
	 */
	private Body bodyGunoi;
	
	/**
	 * Kinematic body shaped from goal.json; each frame it takes the bin body's position and angle,
	 * so the two stay aligned.
	 */
	private Body bodyGoal;

	
	
	/**
	 * Static floor strip at y = -1.9 m, which is 50 px above the bottom of the stage.
	 */
	private Body bodyGround;
	
	/**
	 * Static strip at y = 97.6 m, far above the top of the visible stage at 2.4 m.
	 */
	private Body bodyTavan;
	
	/**
	 * Static walls at x = -4 m and 4 m, the left and right edges of the 800 px stage; each is
	 * 204.8 m tall, so it reaches past the ceiling strip.
	 */
	private Body bodyPereteStanga;
	
	private Body bodyPereteDreapta;
	
	/**
	 * Registered on the world; update() polls its goal flag and clears it once the goal is
	 * credited.
	 */
	private ArcadeContactListener contactListener;
	

	private FontScoreActor fontScoreActor;
	private FontScoreActor fontVantActor;
	/**
	 * Both wind arrows share one position, and only the alpha of each shows which wind direction
	 * is active.
	 */
	private Image sageataVantDreapta;
	private Image sageataVantStanga;
	
	/**
	 * Used only to lay out the three life icons in the constructor and then set to null; the icons
	 * stay reachable through live1 to live3.
	 */
	private ArrayList<Image> lives;
	private Image live1;
	private Image live2;
	private Image live3;
	
	/**
	 * Impulse and its point of application in metres, shared by the aiming preview and the launch
	 * task.
	 */
	private float applyX;
	private float applyY;
	private float forceX;
	private float forceY;
	
	/**
	 * This scene's own timer; the Timer.schedule calls below use libGDX's shared timer instead,
	 * and dispose() clears only this one.
	 */
	private Timer timer;
	
	private PauseMenu gameOverMenu;
	private PauseMenu pauseMenu;
	
	//Variabilele pentru distribuirea animatiilor la "dierse":
	private int chanceDogMin;
	/**
	 * Inclusive ranges over MathUtils.random(100), which returns 0 to 100, that pick the action
	 * after each shot; update() tests the first vulture range, then the second, then the dog, and
	 * moves the bounds at the 10th, 20th and 30th settled shot.
	 */
	private int chanceDogMax;
	private int chanceVultur1Min;
	private int chanceVultur1Max;
	private int chanceVultur2Min;
	private int chanceVultur2Max;
	/**
	 * Target x in pixels for the bin when the dog pushes it, shared between the two nested dog
	 * tasks.
	 */
	private float cosPosition;
	//Timer to verify
	private Timer.Task waitForMustacios;
	/**
	 * One reusable task that raises timeToVerify 5 s after a launch; a goal cancels it, and
	 * update() cancels and re-arms it around a pause.
	 */
	private Timer.Task timeToVerifyTask;
	private boolean rescheduleTimeToVerifyTask = false;

	//MUSICA!
	private Music music;
	
	/**
	 * Builds the whole scene (camera, stage, world, actors, bodies, HUD, menus and button
	 * listeners); input is attached only 0.5 s later, and music starts if sound is enabled.
	 */
	public ArcadeScene() {
		
		caineReverse=false;
		game = SceneManager.getInstance().getGame();
		game.googleServices.hideBanner();
		// The camera is 800 by 480 centred on the origin, which matches the physics origin at the
		// screen centre.
		camera = new OrthographicCamera(800, 480);

		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(ratioPhysics, ratioPhysics, 0f); 
		
		stage = new Stage(new FitViewport(800, 480), game.batch);
		// Gravity is 9.8 m/s² downward, and bodies may sleep when they come to rest.
		world = new World(new Vector2(0f, -9.8f), true);
		parallelWorld = new ParallelWorld();
		
		debugRender = new Box2DDebugRenderer();
		
		Image background = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("backgroundArcade"));
		stage.addActor(background);
		
		Image pauseButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("pauseButton"));
		pauseButton.setPosition(760, 440);
		stage.addActor(pauseButton);
		
		Image tutorialButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("tutorialButton"));
		tutorialButton.setPosition(pauseButton.getX() - tutorialButton.getWidth() - 20, pauseButton.getY());
		stage.addActor(tutorialButton);
		
		Image retryButton = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("retryButton"));
		retryButton.setPosition(tutorialButton.getX() - retryButton.getWidth() - 20, pauseButton.getY());
		stage.addActor(retryButton);
		
		uscatorie = new Uscatorie();
		stage.addActor(uscatorie);
		
		Image tomberonCuCapac = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("cos-gunoi/cosGunoiCuCapac"));
		Image tomberonCuCapacStramb = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("cos-gunoi/cosGunoiCapacStramb"));
		tomberonCuCapac.setScale(0.6f);
		tomberonCuCapacStramb.setScale(0.65f);
		tomberonCuCapac.setPosition(170, 20f + 100);
		tomberonCuCapacStramb.setPosition(0 + 40, 0 + 100f);
		stage.addActor(tomberonCuCapac);
		stage.addActor(tomberonCuCapacStramb);
		
		mustaciosCasual = new MustaciosCasual();
		mustaciosCasual.setPosition(800 - 50, 170);
		stage.addActor(mustaciosCasual);
		
		caine = new Caine();
		caine.setPosition(650, 80);
		ball = new Ball("arcade");
		cosGunoiSpate = new GunoiSpate();
		cosGunoiFata = new GunoiFata();
		// The starting bin x is random between 150 and 500 px, both bounds shifted by half the
		// bin's scaled width.
		cosGunoiFata.setPosition(MathUtils.random(150 + cosGunoiFata.getWidth()/2 * cosGunoiFata.getScaleX(), 500 + cosGunoiFata.getWidth()/2 * cosGunoiFata.getScaleX()), 0);
		vultur = new Vultur();
		vultur.setPosition(-200, 350);
		// The stage draws actors in the order they are added (bin back, vulture, ball, bin front,
		// then dog), so the front of the bin is drawn over the ball.
		stage.addActor(cosGunoiSpate);
		stage.addActor(vultur);
		stage.addActor(ball);	
		stage.addActor(cosGunoiFata);
		stage.addActor(caine);

		initialBallX = mustaciosCasual.getX() - 100;
		initialBallY = mustaciosCasual.getY() - 100;
	
		
		bodyDefBall = new BodyDef();
		bodyDefBall.type = BodyDef.BodyType.DynamicBody;
		// Converts the ball centre to metres: (650 + w/2 - 400)/100 across, which is 2.5 m plus
		// half the ball width in metres.
		bodyDefBall.position.x = (initialBallX + ball.getWidth()/2 - 400)/ratioPhysics;
		bodyDefBall.position.y = (initialBallY + ball.getHeight()/2 - 240)/ratioPhysics;
		// Linear damping slows the flight slightly, and the high angular damping makes spin die
		// out quickly.
		bodyDefBall.linearDamping=0.3f;
		bodyDefBall.angularDamping=3f;
		bodyBall = world.createBody(bodyDefBall);
		
		FixtureDef fixtureDefBall = new FixtureDef();
		
		// A negative group index only stops collisions with other fixtures of the same negative
		// group; the fixtures created in this class keep the default group 0.
		fixtureDefBall.filter.groupIndex=-1;

		// Mass comes from density times the circle's area; restitution 0.5 means each bounce keeps
		// half the normal speed.
		fixtureDefBall.density=0.34f;
		fixtureDefBall.restitution=0.5f;
		circleBall = new CircleShape();
		// The radius is half the sprite width in metres, so the circle matches the drawn ball.
		circleBall.setRadius((ball.getWidth()/2)/ratioPhysics);
		fixtureDefBall.shape = circleBall;
		bodyBall.createFixture(fixtureDefBall);
		bodyBall.setUserData("ball");
		// Box2D copies the shape into the fixture, so the shape can be freed at once; the same
		// holds for the wall shapes below.
		circleBall.dispose();
		
		ballTrace = new BallTrace(camera);
		stage.addActor(ballTrace);
		
		BodyDef bodyDefGunoi = new BodyDef();
		bodyDefGunoi.type = BodyDef.BodyType.KinematicBody;
		bodyGunoi = world.createBody(bodyDefGunoi);
		FixtureDef fixtureDefGunoi = new FixtureDef();
		// Loads the outline from a JSON file and scales it to the bin's drawn width in metres, so
		// the body matches the scaled sprite.
		BodyEditorLoader bodyEditorLoader = new BodyEditorLoader(Gdx.files.internal("gfx/arcade/gunoi.json"));
		bodyEditorLoader.attachFixture(bodyGunoi, "Name", fixtureDefGunoi, cosGunoiFata.getWidth() * cosGunoiFata.getScaleX()/ratioPhysics);
		bodyGunoi.createFixture(fixtureDefGunoi);
		// Each body gets a string tag as its user data; the contact listener registered below
		// receives the contacts between these bodies.
		bodyGunoi.setUserData("gunoi");
		
		BodyDef bodyDefGoal = new BodyDef();
		bodyDefGoal.type = BodyDef.BodyType.KinematicBody;
		bodyGoal = world.createBody(bodyDefGoal);
		FixtureDef fixtureDefGoal = new FixtureDef();
		bodyEditorLoader= new BodyEditorLoader(Gdx.files.internal("gfx/arcade/goal.json"));
		bodyEditorLoader.attachFixture(bodyGoal, "Name", fixtureDefGoal, cosGunoiFata.getWidth() * cosGunoiFata.getScaleX()/ratioPhysics);
		bodyGoal.createFixture(fixtureDefGoal);
		bodyGoal.setUserData("goal");
		
		
		BodyDef bodyDefGround = new BodyDef();
		bodyDefGround.type = BodyDef.BodyType.StaticBody;
		bodyDefGround.position.x = 0;
		// The floor is centred at -1.9 m and is an 8 m wide box (half-width 4) that is 2 cm thick.
		bodyDefGround.position.y = -1.9f;
		bodyGround = world.createBody(bodyDefGround);
		FixtureDef fixtureDefGround = new FixtureDef();
		PolygonShape shapeGround = new PolygonShape();
		shapeGround.setAsBox(4f, 0.01f);
		fixtureDefGround.shape = shapeGround;
		bodyGround.createFixture(fixtureDefGround);
		bodyGround.setUserData("ground");
		shapeGround.dispose();
		
		
		BodyDef bodyDefTavan = new BodyDef();
		bodyDefTavan.type = BodyDef.BodyType.StaticBody;
		bodyDefTavan.position.x = 0;
		bodyDefTavan.position.y = 97.6f;
		bodyTavan = world.createBody(bodyDefTavan);
		FixtureDef fixtureDefTavan = new FixtureDef();
		PolygonShape shapeTavan = new PolygonShape();
		shapeTavan.setAsBox(4f, 0.01f);
		fixtureDefTavan.shape = shapeTavan;
		bodyTavan.createFixture(fixtureDefTavan);
		bodyTavan.setUserData("tavan");
		shapeTavan.dispose();
		
		BodyDef bodyDefPereteStanga = new BodyDef();
		bodyDefPereteStanga.type = BodyDef.BodyType.StaticBody;
		bodyDefPereteStanga.position.x = -4f;
		bodyDefPereteStanga.position.y = 0f;
		bodyPereteStanga = world.createBody(bodyDefPereteStanga);
		FixtureDef fixtureDefPereteStanga = new FixtureDef();
		PolygonShape shapePereteStanga = new PolygonShape();
		shapePereteStanga.setAsBox(0.01f, 102.4f);
		fixtureDefPereteStanga.shape = shapePereteStanga;
		bodyPereteStanga.createFixture(fixtureDefPereteStanga);
		bodyPereteStanga.setUserData("pereteStanga");
		shapePereteStanga.dispose();
		
		BodyDef bodyDefPereteDreapta = new BodyDef();
		bodyDefPereteDreapta.type = BodyDef.BodyType.StaticBody;
		bodyDefPereteDreapta.position.x = 4f;
		bodyDefPereteDreapta.position.y = 0f;
		bodyPereteDreapta = world.createBody(bodyDefPereteDreapta);
		FixtureDef fixtureDefPereteDreapta = new FixtureDef();
		PolygonShape shapePereteDreapta = new PolygonShape();
		shapePereteDreapta.setAsBox(0.01f, 102.4f);
		fixtureDefPereteDreapta.shape = shapePereteDreapta;
		bodyPereteDreapta.createFixture(fixtureDefPereteDreapta);
		bodyPereteDreapta.setUserData("pereteDreapta");
		shapePereteDreapta.dispose();
		
		contactListener = new ArcadeContactListener();
		// Every contact in this world reaches this listener from inside world.step().
		world.setContactListener(contactListener);
		
		fontScoreActor = new FontScoreActor();
		stage.addActor(fontScoreActor);
		
		fontVantActor = new FontScoreActor();
		// Starts at zero wind, which matches wind = 0 and both arrows hidden until the first shot
		// is settled.
		fontVantActor.setTextVant("Wind: 0");
		fontVantActor.setPosition(25, 400);
		stage.addActor(fontVantActor);
		
		sageataVantDreapta = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("sageata-dreapta"));
		sageataVantDreapta.setPosition(135, 370);
		sageataVantStanga = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("sageata-stanga"));
		sageataVantStanga.setPosition(135, 370);
		stage.addActor(sageataVantDreapta);
		stage.addActor(sageataVantStanga);
		// Alpha 0 hides both arrows at first; update() shows one arrow for each non-zero wind.
		sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 0f);
		sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 0f);
			
		lives = new ArrayList<Image>();
		live1 = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("ball/ball"));
		live2 = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("ball/ball"));
		live3 = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("ball/ball"));
		
		live1.setScale(0.5f);
		live2.setScale(0.5f);
		live3.setScale(0.5f);
		
		
		lives.add(live1);
		lives.add(live2);
		lives.add(live3);
		
		
		// The icons start at (25, 320) and sit 40 px apart, at x = 25, 65 and 105.
		float liveX=25, liveY=320;
		for (Image l : lives){
			stage.addActor(l);
			l.setPosition(liveX, liveY);
			liveX+=40;
		}
		
		lives = null;
		// Input is attached 0.5 s after construction; the stage goes first in the multiplexer so
		// the buttons see touches, then the gesture detector turns drags into pan and panStop
		// calls.
		timer = new Timer();
		timer.scheduleTask(new Timer.Task() {
			
			@Override
			public void run() {
				InputMultiplexer multiplexer = new InputMultiplexer();
				multiplexer.addProcessor(stage);
				GestureDetector detector = new GestureDetector(ArcadeScene.this);
				
				multiplexer.addProcessor(detector);
				Gdx.input.setInputProcessor(multiplexer);
				
			}
		}, 0.5f);


		gameOverMenu = new PauseMenu(PauseMenu.MenuType.GAMEOVERARCADE);
		pauseMenu = new PauseMenu(PauseMenu.MenuType.PAUSEARCADE);
		
		// If the game is not already paused, pauses it and uscatorie, shows the banner and opens
		// the pause menu.
		pauseButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if(!gamePaused){
                    gamePaused = true;
                    uscatorie.setGamePaused(true);
                    showBanner();
                    
                    stage.addActor(pauseMenu);
                }
                
                return super.touchDown(event, x, y, pointer, button);
            }
            
        });
		
		// Pauses the game and opens a new tutorial; update() removes it once gamePaused is false
		// again.
		tutorialButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if(!gamePaused){
                    gamePaused = true;
                    tutorial = new Tutorial(Tutorial.TutorialType.BACKYARD);
                    stage.addActor(tutorial);
                }
                
                return super.touchDown(event, x, y, pointer, button);
            }
            
        });
		
		// Replaces the whole scene through SceneManager instead of resetting fields here.
		retryButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {               
                SceneManager.getInstance().reloadArcadeScene();
                return super.touchDown(event, x, y, pointer, button);
            }
            
        });
		
		
		// The starting split gives the dog 0 to 80, which is 81 of the 101 possible rolls, and the
		// first vulture action 81 to 100.
		chanceDogMin = 0;
		chanceDogMax = 80;
		chanceVultur1Min = 81;
		chanceVultur1Max = 100;
		chanceVultur2Min = 101;
		chanceVultur2Min = 101;
		
		// Only flips the flag; the shot is settled in the next update() on the render thread.
		timeToVerifyTask = new Timer.Task() {
			@Override
			public void run() {
				timeToVerify = true;
			}
		};
		
		
		//sunetul
		music=ResourceManager.getInstance().music;
		// The music loops; update() pauses and resumes it together with the game.
		music.setLooping(true);
		if(SoundManager.getInstance().isSoundEnabled())
			music.play();

	}

	/**
	 * Does the same as the tutorial button, but can be called from outside the scene.
	 */
	public void showTutorial(){
		gamePaused = true;
		tutorial = new Tutorial(Tutorial.TutorialType.BACKYARD);
		stage.addActor(tutorial);
	}
	
	/**
	 * update() hides the banner again on every frame in which the game is not paused.
	 */
	public void showBanner(){
		game.googleServices.showBanner();
	}
	
	/**
	 * Runs one frame: it clears the screen, calls update() for syncing and game rules, acts the
	 * stage and steps the world only while unpaused, and always draws, so a paused frame stays on
	 * screen.
	 */
	@Override
	public void render(float delta) {

			
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			update();
			
			camera.update();

			if(!gamePaused){
				uscatorie.setGamePaused(false);
				stage.act(Gdx.graphics.getDeltaTime());
                // Uses a fixed step of 1/60 s with 4 velocity and 4 position iterations whatever
                // the real frame time, so the physics speed follows the frame rate.
                world.step(1f/60f, 4, 4);
			}
		
		stage.draw();
	}
	
	/**
	 * Runs every frame, even while paused. It handles pause side effects, copies body and actor
	 * positions, settles a finished shot, shows the aim preview, credits goals and refreshes the
	 * lives display, and it ends the game at 0 lives.
	 */
	private void update(){
		// Checked on every frame once the score reaches 1000, so the unlock call repeats on each
		// frame after that.
		if(score >= 1000)
			game.googleServices.unlockAchievement("CgkIqaLTvdAZEAIQCg");
		
		
		// While unpaused, the pause menu and tutorial are removed on every frame, so either one
		// closes as soon as gamePaused becomes false.
		if(!gamePaused){
			game.googleServices.hideBanner();
			stage.getRoot().removeActor(pauseMenu);
			stage.getRoot().removeActor(tutorial);
			if(!music.isPlaying() && SoundManager.getInstance().isSoundEnabled())
				music.play();
			// A shot check held by a pause runs again from the full 5 s.
			if(rescheduleTimeToVerifyTask){
				rescheduleTimeToVerifyTask = false;
				Timer.schedule(timeToVerifyTask, 5);
			}
		}
		else {
			if(music.isPlaying())
				music.pause();
			// Cancelling here stops the 5 s timeout from firing during a pause.
			if(timeToVerifyTask.isScheduled()){
				timeToVerifyTask.cancel();
				rescheduleTimeToVerifyTask = true;
			}
		}
		
		
		// Converts metres to pixels: x*100 + 400 minus half the sprite width. A body at (2.5,
		// -1.7) with a 40 px ball puts the sprite at (630, 50).
		ball.setPosition(bodyBall.getPosition().x*ratioPhysics - ball.getWidth()/2 + 800f/2, bodyBall.getPosition().y*ratioPhysics - ball.getHeight()/2 + 480f/2);
		// Box2D angles are in radians, and the sprite rotation needs degrees.
		ball.ballFaraUmbra.setRotation(bodyBall.getAngle() * MathUtils.radiansToDegrees);

		// The back of the bin copies the front's position and rotation, so the two images move as
		// one.
		cosGunoiSpate.setPosition(cosGunoiFata.getX(), cosGunoiFata.getY());
		cosGunoiSpate.setRotation(cosGunoiFata.getRotation());
		// The bin body takes the actor's left x and top edge (y plus unscaled height) converted to
		// metres, and its rotation in radians; it is placed before the carried bin is repositioned
		// below, so it trails the bin by one frame.
		bodyGunoi.setTransform((cosGunoiFata.getX() - 800f/2)/ratioPhysics, (cosGunoiFata.getY() +cosGunoiFata.getHeight() - 480f/2)/ratioPhysics, cosGunoiFata.getRotation() * MathUtils.degreesToRadians);
		
		// While carried, the bin hangs under the vulture, 35 px to its right and 20 px plus the
		// bin's scaled height below it.
		if(cosulLaVultur){
			cosGunoiFata.setPosition(vultur.getX() + 35, -20f + vultur.getY() - cosGunoiFata.getHeight()*cosGunoiFata.getScaleY());
		}
		
		// Copies the bin body's pose, so the goal shape always moves with the bin.
		bodyGoal.setTransform(bodyGunoi.getPosition().x, bodyGunoi.getPosition().y, bodyGunoi.getAngle());

		// Settles one shot: it counts it, adjusts the odds, applies the miss penalty, resets the
		// ball, then picks the next bin action and the wind. A goal raises timeToVerify only after
		// this block in the same call, so that shot is settled on the next frame.
		if(timeToVerify){
			totalSusturi++;
			// The odds shift at the 10th, 20th and 30th settled shot; after the 20th, for example,
			// the dog gets 0 to 40, the first vulture 41 to 60 and the second 61 to 100.
			if(totalSusturi == 10){
				chanceDogMin = 0;
				chanceDogMax = 60;
				chanceVultur1Min = 61;
				chanceVultur1Max = 80;
				chanceVultur2Min = 81;
				chanceVultur2Max = 100;
			}
			else if(totalSusturi == 20){
				chanceDogMin = 0;
				chanceDogMax = 40;
				chanceVultur1Min = 41;
				chanceVultur1Max = 60;
				chanceVultur2Min = 61;
				chanceVultur2Max = 100;
			}
			else if(totalSusturi == 30){
				chanceDogMin = 0;
				chanceDogMax = 30;
				chanceVultur1Min = 31;
				chanceVultur1Max = 50;
				chanceVultur2Min = 51;
				chanceVultur2Max = 100;
			}
			
			if(totalSusturi == 15)
				traseeVultur = 2;
			else if(totalSusturi == 25)
				traseeVultur = 3;
			
			
			timeToVerify=false;
		
			// A miss costs a life and breaks the streak; at 0 lives nothing more is taken.
			if (!hasScored && currentLives > 0){
				currentLives--;
				streak=0;
			}
			hasScored = false;
			
			// Puts the ball back in group -1 until the next launch's delayed task sets it to 0.
			Filter newFilter = new Filter();
			newFilter.groupIndex=-1;
			bodyBall.getFixtureList().get(0).setFilterData(newFilter);
			
			// Stops all motion before moving the ball back to its rest point, so it does not keep
			// its old velocity.
			bodyBall.setLinearVelocity(0, 0);
			bodyBall.setAngularVelocity(0);
	
			bodyBall.setTransform((initialBallX + ball.getWidth()/2 - 400)/ratioPhysics, (initialBallY + ball.getHeight()/2 - 240)/ratioPhysics, 0);
			// The next shot may start only after the ball is back in place.
			canShoot=true;
			
			// One roll from 0 to 100 inclusive per shot; after shot 20, for example, a roll of 55
			// falls in 41 to 60 and starts the first vulture action.
			int actiune = MathUtils.random(100);
			// First vulture action: if the bin is free, the vulture flies to just above it, and 1
			// s later it lifts the bin to a random point with x from 150 to 500 (minus half its
			// width) and y from 250 to 400.
			if(actiune>= chanceVultur1Min && actiune <=chanceVultur1Max){
				if(!cosulLaVultur)
					vultur.moveTo(cosGunoiFata.getX() + cosGunoiFata.getWidth()/2 - vultur.getWidth()/2 - 30, cosGunoiFata.getY() + cosGunoiFata.getHeight() - vultur.getHeight()/2 + 35);
				Timer.schedule(new Timer.Task() {
					
					@Override
					public void run() {
						vultur.moveTo(MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400));
						cosulLaVultur = true;
						// Clears the bin's earlier actions, then rocks it endlessly between -30
						// and -20 degrees at one second per swing; the bin body copies this
						// rotation each frame.
						cosGunoiFata.clearActions();
						RotateToAction rotate1 = new RotateToAction();
						rotate1.setDuration(1f);
						rotate1.setRotation(-30f);
						
						RotateToAction rotate2 = new RotateToAction();
						rotate2.setDuration(1f);
						rotate2.setRotation(-20f);
						
						SequenceAction sequence = new SequenceAction(rotate1, rotate2);
						RepeatAction repeat = new RepeatAction();
						repeat.setAction(sequence);
						repeat.setCount(RepeatAction.FOREVER);
						cosGunoiFata.addAction(repeat);
						
					}
				}, 1f);
			}
			else if(actiune >= chanceVultur2Min && actiune <= chanceVultur2Max){
				if(!cosulLaVultur)
					vultur.moveTo(cosGunoiFata.getX() + cosGunoiFata.getWidth()/2 - vultur.getWidth()/2 - 30, cosGunoiFata.getY() + cosGunoiFata.getHeight() - vultur.getHeight()/2 + 35);
				Timer.schedule(new Timer.Task() {
					
					@Override
					public void run() {
						
						cosulLaVultur = true;
						int randomTrasee = MathUtils.random(1, traseeVultur);
						if(randomTrasee == 1)
							vultur.moveTo(MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400));
						else if(randomTrasee == 2)
							vultur.moveTo(MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400),
									  MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400));
						else
							vultur.moveTo(MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400),
							  MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400),
							  MathUtils.random(150 - vultur.getWidth()/2, 500 - vultur.getWidth()/2), MathUtils.random(250, 400));
						
						cosGunoiFata.clearActions();
						RotateToAction rotate1 = new RotateToAction();
						rotate1.setDuration(1f);
						rotate1.setRotation(-30f);
						
						RotateToAction rotate2 = new RotateToAction();
						rotate2.setDuration(1f);
						rotate2.setRotation(-20f);
						
						SequenceAction sequence = new SequenceAction(rotate1, rotate2);
						RepeatAction repeat = new RepeatAction();
						repeat.setAction(sequence);
						repeat.setCount(RepeatAction.FOREVER);
						cosGunoiFata.addAction(repeat);
						
					}
				}, 1f);
			}
			else if(actiune >= chanceDogMin && actiune <= chanceDogMax){
				// Stays zero when the bin is free, so the dog starts at once.
				float timeUntilCaineMoves = 0;
				if(cosulLaVultur){
					timeUntilCaineMoves = 1f;
					vultur.moveTo(vultur.getX(), 140);
					cosGunoiFata.clearActions();
					cosGunoiFata.setRotation(0);
					bodyGunoi.setTransform(bodyGunoi.getPosition().x, bodyGunoi.getPosition().y, 0);
					Timer.schedule(new Timer.Task() {
						
						@Override
						public void run() {
							vultur.moveTo(-200,350);
							cosulLaVultur = false;
							cosGunoiFata.clearActions();
						}
					}, 1f);
				}
				Timer.schedule(new Timer.Task() {
					
					@Override
					public void run() {
						// Picks the bin's new x (150 to 500 px) before the dog walks, so the dog
						// can choose which side to push from.
						cosPosition = MathUtils.random(150, 500);
						// The walk factor is the horizontal gap to the bin in hundreds of pixels,
						// with a floor of 1: a 250 px gap gives 2.5, and a 60 px gap gives 1.
						float coef=0;
						if(caine.getX() + caine.getWidth() > cosGunoiFata.getX() + cosGunoiFata.getWidth()/2){
							coef = (caine.getX() - ((cosGunoiFata.getX() + cosGunoiFata.getWidth()/2*cosGunoiFata.getScaleX())))/100f;
						}
						else{
							  coef = ((cosGunoiFata.getX() + cosGunoiFata.getWidth()/2*cosGunoiFata.getScaleX() - caine.getX()))/100f;
						}
						if(coef<1)
							coef=1;
						caine.animateWalk(coef);
						
						// To push the bin right, the dog goes to the bin's left edge; to push it
						// left, it goes to the right edge (x plus scaled width).
						if(cosPosition > cosGunoiFata.getX()){
							MoveToAction moveCaine = new MoveToAction();
							moveCaine.setDuration(1f);
							moveCaine.setPosition(cosGunoiFata.getX(), caine.getY());
							caine.addAction(moveCaine);
						}
						else{
							MoveToAction moveCaine = new MoveToAction();
							moveCaine.setDuration(1f);
							moveCaine.setPosition(cosGunoiFata.getX() + cosGunoiFata.getWidth()*cosGunoiFata.getScaleX(), caine.getY());
							caine.addAction(moveCaine);
						}
						
						// After the 1 s approach, the bin and the dog move together for 1 s to the
						// new position with the dog facing the push, and 1 s after that
						// caine.animate() runs.
						timer.scheduleTask(new Timer.Task() {
							
							@Override
							public void run() {
								MoveToAction moveCos = new MoveToAction();
								moveCos.setDuration(1f);
								moveCos.setPosition(cosPosition, cosGunoiFata.getY());
								cosGunoiFata.addAction(moveCos);
								
								if(cosPosition > cosGunoiFata.getX()){
									caine.intoarceDreapta();
									MoveToAction moveCaine = new MoveToAction();
									moveCaine.setDuration(1f);
									moveCaine.setPosition(cosPosition, caine.getY());
									caine.addAction(moveCaine);
								}
								else{
									caine.intoarceStanga();
									MoveToAction moveCaine = new MoveToAction();
									moveCaine.setDuration(1f);
									moveCaine.setPosition(cosPosition + cosGunoiFata.getWidth()*cosGunoiFata.getScaleX(), caine.getY());
									caine.addAction(moveCaine);
								}
								// Recomputes the walk factor from the gap to the target, again
								// with a floor of 1.
								float coef = 0;
								if(caine.getX() + caine.getWidth() > cosPosition)
									coef = (caine.getX() - cosPosition)/100f;
								else
									coef = (cosPosition - caine.getX())/100f;
								if(coef<1)
									coef=1;
								caine.animateWalk(coef);
								
								timer.scheduleTask(new Timer.Task() {
									
									@Override
									public void run() {
										caine.animate();
										
									}
								}, 1f);
							}
						}, 1f);

					}
				}, timeUntilCaineMoves);
			}
		
		
			
			//Vantul
			
			int vantDirection=MathUtils.random(0,6);
			// vantDirection runs from 0 to 6 inclusive: 0 is calm, 1 to 3 blow left with -8, -5
			// and -3, and 4 to 6 blow right with 3, 5 and 8; the label shows strength 1 to 3, and
			// only the arrow for that direction gets alpha 1.
			if(vantDirection == 0)
				{
					uscatorie.setState(Uscatorie.UscatorieState.ZERO);
					fontVantActor.setTextVant("Wind: 0");
					sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 0f);
					sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 0f);
					wind=0;
				}
			
			else if(vantDirection == 1) {
				uscatorie.setState(Uscatorie.UscatorieState.S3);
				fontVantActor.setTextVant("Wind: 3");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 0f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 1f);
				// Label strength 3 stands for wind -8, which adds -8/100 = -0.08 to the horizontal
				// impulse at launch.
				wind=-8;
				}
			
			else	if(vantDirection == 2) {
				uscatorie.setState(Uscatorie.UscatorieState.S2);
				fontVantActor.setTextVant("Wind: 2");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 0f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 1f);
				wind=-5;
				}
			else	if(vantDirection == 3) {
				uscatorie.setState(Uscatorie.UscatorieState.S1);
				fontVantActor.setTextVant("Wind: 1");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 0f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 1f);
				wind=-3;
				}
			else	if(vantDirection == 4) {
				uscatorie.setState(Uscatorie.UscatorieState.D1);
				fontVantActor.setTextVant("Wind: 1");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 1f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 0f);
				wind=3;
				}
			else	if(vantDirection == 5) {
				uscatorie.setState(Uscatorie.UscatorieState.D2);
				fontVantActor.setTextVant("Wind: 2");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 1f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 0f);
				wind=5;
				}
			else {
					uscatorie.setState(Uscatorie.UscatorieState.D3);
				fontVantActor.setTextVant("Wind: 3");
				sageataVantDreapta.setColor(sageataVantDreapta.getColor().r, sageataVantDreapta.getColor().g, sageataVantDreapta.getColor().b, 1f);
				sageataVantStanga.setColor(sageataVantStanga.getColor().r, sageataVantStanga.getColor().g, sageataVantStanga.getColor().b, 0f);
				wind=8;
				}
			
		}
		
		/**
		 * Asta se face pentru figurarea traiectoriei.
		 */
		if (isAiming){
				// Uses the launch impulse without wind, so a drag of 200 px right and 300 px up
				// gives 0.6 and 0.9; parallelWorld simulates that impulse from the ball's current
				// position.
				forceX = deltaXTotal*forceConstant/100;
				forceY = deltaYTotal*forceConstant/100;
				applyX = bodyBall.getPosition().x;
				applyY = bodyBall.getPosition().y;
				parallelWorld.createFakeBody(bodyBall.getPosition().x, bodyBall.getPosition().y, ball.getWidth()/2/ratioPhysics,
											forceX,
											forceY,
											applyX,
											applyY);
		}

		
		// Credits a goal only while showMessage is still set, and both it and the listener flag
		// are cleared below; the shot then ends at once instead of waiting for the timeout.
		if(contactListener.getGoalScored() && showMessage){
			streak++;
			hasScored=true;
			timeToVerify = true;
			timeToVerifyTask.cancel();
			
			// Every third straight goal gives back a life while fewer than 3 remain, and a +1 ball
			// image fades out over 1 s before a timer task removes it.
			if(currentLives < 3 && streak % 3 == 0 && streak != 0){
				currentLives++;
				
				final Image plus1Ball = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("scores/plus1ball"));
				plus1Ball.setScale(0.5f);
				plus1Ball.setPosition(25, 300);
				stage.addActor(plus1Ball);
				
				AlphaAction alphaAction = new AlphaAction();
				alphaAction.setAlpha(0);
				alphaAction.setDuration(1);
				plus1Ball.addAction(alphaAction);
				
				timer.scheduleTask(new Timer.Task() {
					
					@Override
					public void run() {
						stage.getRoot().removeActor(plus1Ball);
					}
				}, 1);
			}

			// Points grow with the streak: goals 1 and 2 give 5, goals 3 to 9 give 10, goals 10 to
			// 19 give 50, and goal 20 onward gives 100, so three straight goals score 5 + 5 + 10 =
			// 20.
			if(streak < 3)
				score+=5;
			else if(streak >= 3 && streak < 10)
				score+=10;
			else if(streak >= 10 && streak < 20)
				score+=50;
			else if(streak >= 20)
				score+=100;
		
			fontScoreActor.setText(score+"");
			showMessage=false;
			contactListener.setGoalScored(false);
			
			// Floating streak number that fades over 1 s and is then removed by a timer task.
			final NumberScoreActor nsa = new NumberScoreActor(streak);
			stage.addActor(nsa);
			
			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setAlpha(0);
			alphaAction.setDuration(1);
			nsa.addAction(alphaAction);
			
			timer.scheduleTask(new Timer.Task() {
				
				@Override
				public void run() {
					stage.getRoot().removeActor(nsa);
				}
			}, 1);
		}
		
		
		
		// Each life icon is shown with alpha 1 and hidden with alpha 0, reusing live1's colour
		// channels.
		if(currentLives == 3){
			live3.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
			live2.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
			live1.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
		}
		else if(currentLives == 2){
			live3.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			live2.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
			live1.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
		}
		else if(currentLives == 1){
			live3.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			live2.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			live1.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 1f);
		}
		else{
			live3.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			live2.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			live1.setColor(live1.getColor().r, live1.getColor().g, live1.getColor().b, 0f);
			
			// At 0 lives the round ends: the game pauses and the game over menu is added, and this
			// branch runs on every frame while lives stay at 0.
			gamePaused = true;
			uscatorie.setGamePaused(true);
			showBanner();
			stage.addActor(gameOverMenu);
			// Stores and submits the score only when it beats the saved best.
			if(score > DataManager.getInstance().getArcadeScore()){
				DataManager.getInstance().setArcadeScore(score);
				game.googleServices.addScoreArcade(score);
			}
		}
		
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
		// Cancels this scene's own timer tasks first so none of them run against the objects freed
		// below.
		timer.clear();
		// Until the next screen sets its own input, touches must not reach this scene's gesture
		// detector, whose pan handlers use the world freed below.
		Gdx.input.setInputProcessor(new InputMultiplexer());
		world.dispose();
		parallelWorld.dispose();
		stage.getRoot().clear();
		stage.dispose();
		ballTrace.dispose();
		debugRender.dispose();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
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
	 * Adds up the drag while a shot may start: deltaX is added as it is, and deltaY with its sign
	 * flipped because screen y grows downward; each pan also clears the listener's goal flag, so
	 * an earlier goal is not credited to the new shot.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		
		if(!gamePaused && canShoot && cancelShot==false){
			deltaXTotal+=deltaX;
			deltaYTotal-=deltaY;		
			isAiming=true;
			contactListener.setGoalScored(false);
			// dragging onto the screen edge cancels the shot
			if((x >= 0 && x <= 10) || (x >= Gdx.graphics.getWidth()-10 && x <= Gdx.graphics.getWidth()) || (y >= 0 && y <= 10) || (y >= Gdx.graphics.getHeight()-10 && y <= Gdx.graphics.getHeight())){
				isAiming = false;
				cancelShot=true;
				deltaXTotal=0;
				deltaYTotal=0;
			}
		}
		return false;
	}

	/**
	 * Launches the aimed shot: the ball's group is set to -1 and back to 0 after 1 s, the shooter
	 * animates, and the impulse follows 0.4 s later.
	 */
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if(!gamePaused && canShoot && cancelShot==false){

			Filter ballFilter = new Filter();
			ballFilter.groupIndex=-1;
			bodyBall.getFixtureList().get(0).setFilterData(ballFilter);
			
			timer.scheduleTask(new Timer.Task() {
				
				@Override
				public void run() {
					Filter newFilter = new Filter();
					newFilter.groupIndex = 0;
					bodyBall.getFixtureList().get(0).setFilterData(newFilter);
				}
			}, 1f);			
			mustaciosCasual.animateShoot();
			canShoot = false;
			
			waitForMustacios = new Timer.Task() {
				
				@Override
				public void run() {
					
					// Impulse = (drag * 0.3 + wind) / 100: 200 px right with wind 5 gives (60 +
					// 5)/100 = 0.65, and 300 px up gives 0.9; it is applied at the ball centre, so
					// it adds no spin.
					forceX = (deltaXTotal*forceConstant + wind)/100;
					forceY = deltaYTotal*forceConstant/100;
					applyX = bodyBall.getPosition().x;
					applyY = bodyBall.getPosition().y;
					
					bodyBall.applyLinearImpulse(forceX, forceY, applyX, applyY, true);
					deltaXTotal=0;
					deltaYTotal=0;
					// Starts the 5 s timeout that settles a shot that scores no goal.
					Timer.schedule(timeToVerifyTask, 5);
				}
			};
			// Runs on this scene's timer, so dispose() also cancels a launch that is still
			// pending.
			timer.scheduleTask(waitForMustacios, 0.4f);

			isAiming=false;
			// Allows the next goal report to be credited.
			showMessage=true;
		}
		
		// A cancelled drag is forgotten here so that the next drag can aim again; while paused,
		// the cancel stays in place.
		if(gamePaused == false)
			cancelShot = false;
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public void pinchStop() {
		
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

}
