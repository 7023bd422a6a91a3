/*
 * Runs one level of the cannon-and-ball laboratory mode. The constructor reads levels/level<N>.xml
 * and builds the actors, the Box2D bodies and the HUD buttons. Each frame, render calls update and
 * then advances the stages and the physics world, unless the static gamePaused flag is set. In
 * shoot mode a swipe aims the loaded canon, and panStop fires the ball after a short delay and
 * starts a five-second game-over countdown; a catching canon or a goal cancels it, and a pause
 * restarts it. Seven stages share the game's batch, and the background stages follow the play
 * camera at fixed fractions of its x, so every glide, pan, follow and zoom updates all world
 * cameras together. The mode button whose scale is 1.0 marks the active mode (camera, shoot or
 * move), and the touch and gesture handlers read that scale to decide what a drag does.
 */
package com.Selririo.FootballJoy.scenes;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.Selririo.FootballJoy.common.Ball;
import com.Selririo.FootballJoy.common.BallTrace;
import com.Selririo.FootballJoy.common.ParallelWorld;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.game2Actors.Canon;
import com.Selririo.FootballJoy.game2Actors.ContactListenerGame2;
import com.Selririo.FootballJoy.game2Actors.Fier;
import com.Selririo.FootballJoy.game2Actors.FierDots;
import com.Selririo.FootballJoy.game2Actors.Poarta;
import com.Selririo.FootballJoy.game2Actors.RotateAroundPoint;
import com.Selririo.FootballJoy.game2Actors.Savant;
import com.Selririo.FootballJoy.game2Actors.StarLab;
import com.Selririo.FootballJoy.game2Actors.Teleportator;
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
import com.badlogic.gdx.scenes.scene2d.Group;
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

public class GameScene2 implements Screen, GestureDetector.GestureListener{

    /**
     * Seconds the camera glide takes to reach the ball.
     */
    private final float moveActionDuration=0.5f;
    /**
     * maxZoom and minZoom bound the orthographic zoom set by pinching; a larger zoom shows more of
     * the level.
     */
    public static final float maxZoom=1.6f;
    public static final float minZoom=1.0f;
    /**
     * Zoom currently set on every world camera. It is saved to DataManager on pause, game over,
     * win and the shoot and move buttons, and the constructor reads it back.
     */
    private float lastZoom;
    /**
     * Zoom at the last touch-down, used as the base that the next pinch scales.
     */
    private float pinchStartZoom;
    /**
     * Pixels per Box2D meter. Body positions are multiplied by it for drawing and pixel sizes are
     * divided by it for shapes, so a 64-pixel ball gets a 0.32 m radius.
     */
    public static final float ratioPhysics = 100;
    private int currentLevel;
    private FootballJoyGameClass game;
    /**
     * Scene camera kept in step with the play stage's camera; the BallTrace is built with it and
     * the debug matrix derives from it.
     */
    private OrthographicCamera camera;
    /**
     * Combined matrix scaled by ratioPhysics, so meter coordinates map onto pixel coordinates.
     */
    private Matrix4 debugMatrix;
    private Box2DDebugRenderer debugRenderer;
    /**
     * Play stage holding the canons, ball, goal, objects, teleporters, stars and trace; every
     * background layer's camera is derived from its camera position.
     */
    public static Stage stage;
    /**
     * HUD stage for buttons, hint labels and menus; its camera is never panned or zoomed.
     */
    private Stage stageHUD;
    /**
     * Background layers, drawn in this order: stagePerete, stageDulap, stageSavant, stagePC,
     * stageBack. Their camera x follows the play camera at 0.8, 0.85, 0.9, 0.93 and 0.95 of its
     * value.
     */
    private Stage stageBack;
    private Stage stagePC;
    private Stage stageSavant;
    private Stage stageDulap;
    private Stage stagePerete;
    private Image cameraButton,shootButton,moveButton,stangaButton,dreaptaButton;
    /**
     * Holds the two arrow buttons. It is on the HUD only in move mode and stays at 0.4 alpha until
     * an object is selected.
     */
    private Group moveGroup;

    /**
     * Set when the selected object passes its allowed travel while that arrow is held; that
     * direction stays blocked until the object is back in range.
     */
    private boolean restrictLeft = false;
    private boolean restrictRight = false;
    /**
     * True while the next out-of-range frame may latch a restriction. It keeps the latch and the
     * body stop to one time per excursion.
     */
    private boolean applyRestriction = true;

    private ArrayList<Canon> canonList;
    private PauseMenu winMenu;
    private PauseMenu pauseMenu;
    private PauseMenu gameOverMenu;
    /**
     * Holds only objects with a nonzero move attribute, the ones move mode can select.
     */
    private ArrayList<Fier> listFieruri;
    /**
     * Object steered by the arrow buttons, or null when none is selected.
     */
    private Fier selectedFier;
    private ArrayList<Teleportator> teleportatorList;
    /**
     * cameraFollowBall shifts the cameras by the ball's movement each frame. cameraGoToBall makes
     * them ride cameraActor's glide instead. update checks follow first.
     */
    private boolean cameraFollowBall = false;
    private boolean cameraGoToBall = false;
    /**
     * Set when a pause cancels a pending game-over task, so the first unpaused frame schedules it
     * again.
     */
    private boolean rescheduleGameOverTask = false;

    public static World world;
    /**
     * update polls the goal flag it raises and clears it there.
     */
    private ContactListenerGame2 contactListener;
    /**
     * Bottom-left corner of the ball sprite in pixels, recomputed each frame from the ball body.
     */
    private float initialBallX,initialBallY;
    /**
     * Pending shot impulse and its point of application in meters. They are computed while aiming
     * and applied by the delayed task in panStop.
     */
    private float applyX,applyY,forceX,forceY;
    /**
     * Drag accumulated during the current aim, with y pointing up.
     */
    private float deltaXTotal = 0,deltaYTotal = 0;
    /**
     * True while the left or the right arrow button is held.
     */
    private boolean objectMoveRight,objectMoveLeft;
    /**
     * cancelShot is set when an aiming drag reaches a screen edge, and it blocks the rest of that
     * drag until panStop clears it.
     */
    private boolean isAiming = false,cancelShot = false;
    /**
     * Scale from accumulated drag to impulse: 200 units of drag give 200 × 0.3 / 100 = 0.6.
     */
    private float forceConstant = 0.3f;
    /**
     * False from a shot until a canon takes the ball again.
     */
    private boolean canShoot = true;
    /**
     * parallelWorld receives the pending shot on every aiming frame; ballTrace is added to the
     * play stage after all level actors.
     */
    private ParallelWorld parallelWorld;
    private BallTrace ballTrace;


    /**
     * Stars collected in this attempt. It is static, reset by the constructor, and saved on a win
     * only when higher than the stored count.
     */
    public static int starCount=0;

    private float backgroundHalfHeight,backgroundHalfWidth;
    /**
     * Limits for the play camera's centre, derived from lastZoom so that the 800 × 480 view scaled
     * by the zoom stays inside 1301 × 978.
     */
    private float maxXCam,minXCam,maxYCam,minYCam;

    private Music music;

    private Timer timer;
    /**
     * One task instance that shows the game-over menu. It is scheduled 5 s after a shot and
     * cancelled by a catch, a goal or a pause.
     */
    private Timer.Task gameOverTask;

    /**
     * Glide toward the ball; while cameraGoToBall is set, its target is moved to the ball every
     * frame.
     */
    private MoveToAction moveActionCamera;
    /**
     * Invisible actor that the glide animates. While it exists and has actions, the cameras copy
     * its position; an empty action list ends the glide.
     */
    private Actor cameraActor;

    /**
     * Shared pause flag. While true, the stages and physics do not advance, music pauses and the
     * mode buttons ignore touches.
     */
    public static boolean gamePaused=false;

    private Ball ball;
    private Body ballBody;
    /**
     * Ball sprite centre recorded in the previous update, before the sprite was resynced from its
     * body.
     */
    private Vector2 lastBallPosition;

    private Tutorial tutorial;

    /**
     * Order matters here: initZoom needs the stages and lastZoom, and addWalls sizes the walls
     * from the half sizes that initializeBackground records.
     */
    public GameScene2(int currentLevel){
        game = SceneManager.getInstance().getGame();
        game.googleServices.hideBanner();
        this.currentLevel=currentLevel;
        starCount=0;
        camera = new OrthographicCamera(800,480);
        // Pixel-space combined matrix scaled by ratioPhysics, so the debug renderer can draw meter
        // coordinates.
        debugMatrix = new Matrix4(camera.combined);
        debugMatrix.scale(ratioPhysics, ratioPhysics, 0f);
        // Gravity of 9.8 m/s² downward; the second argument lets bodies at rest sleep.
        world = new World(new Vector2(0,-9.8f), true);
        debugRenderer = new Box2DDebugRenderer();
        contactListener=new ContactListenerGame2();
        world.setContactListener(contactListener);
        timer=new Timer();
        // One second in, the camera glides from the level centre to the ball in its canon.
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                moveCameraToBallOrBombInitialize();
            }
        }, 1.0f);
        // Runs 5 s after a shot that no canon caught; it shows nothing if the win menu is already
        // on the HUD.
        gameOverTask= new Timer.Task() {
            @Override
            public void run() {
                if (winMenu.hasParent()==false) {
                    gamePaused = true;
                    showBanner();
                    stageHUD.addActor(gameOverMenu);
                    DataManager.getInstance().setZoom2(lastZoom);
                }
            }
        };
        // All stages share the game's batch and an 800 × 480 FitViewport, so the layout
        // coordinates below are in the same units on each.
        stageHUD=new Stage(new FitViewport(800,480), game.batch);
        stage=new Stage(new FitViewport(800,480),game.batch);
        stageBack= new Stage(new FitViewport(800,480),game.batch);
        stagePC=new Stage(new FitViewport(800,480), game.batch);
        stageSavant=new Stage(new FitViewport(800,480), game.batch);
        stageDulap= new Stage(new FitViewport(800,480),game.batch);
        stagePerete= new Stage(new FitViewport(800,480),game.batch);
        // Zoom saved by the previous attempt, applied to every world camera by initZoom.
        lastZoom= DataManager.getInstance().getZoom2();
        initZoom();
        initializeBackground();
        addWalls();
        final Label labelCamera, labelShoot, labelMove, labelOcasional;
        Image backLabelButtons, backLabelOcasional;
        // The active mode button is scaled to 1.0 and the others to 0.8. Shoot starts at 1.0, so a
        // fresh level begins in shoot mode.
        cameraButton=new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("camera"));
        cameraButton.setPosition(20f,440f);
        cameraButton.setOrigin(cameraButton.getWidth()/2f,cameraButton.getHeight()/2f);
        cameraButton.setScale(0.8f);
        stageHUD.addActor(cameraButton);
        shootButton=new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("shoot"));
        shootButton.setPosition(20f,400f);
        shootButton.setOrigin(shootButton.getWidth()/2f,shootButton.getHeight()/2f);
        shootButton.setScale(1.0f);
        stageHUD.addActor(shootButton);
        moveButton=new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("move"));
        moveButton.setPosition(20f,360f);
        moveButton.setOrigin(moveButton.getWidth()/2f,moveButton.getHeight()/2f);
        moveButton.setScale(0.8f);
        stageHUD.addActor(moveButton);
        stangaButton=new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("stanga"));
        stangaButton.setPosition(0f,0f);
        dreaptaButton=new Image(ResourceManager.getInstance().butoaneInGameAtlas.findRegion("dreapta"));
        dreaptaButton.setPosition(80f,0f);
        moveGroup=new Group();
        moveGroup.addActor(stangaButton);
        moveGroup.addActor(dreaptaButton);
        moveGroup.setPosition(20f,80f);
        moveGroup.setSize(stangaButton.getWidth()+dreaptaButton.getWidth()+80f,stangaButton.getHeight());
        // Origin at the centre of the group's box, the point that setRotation turns the arrow pair
        // around.
        moveGroup.setOrigin(moveGroup.getWidth()/2f,moveGroup.getHeight()/2f);
        // Arrows start dimmed at 0.4 alpha; selecting an object raises them to 1.0.
        moveGroup.setColor(moveGroup.getColor().r,moveGroup.getColor().g,moveGroup.getColor().b,0.4f);
        Color labelButtonsColor= Color.WHITE;
        backLabelButtons=new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backLabelButtons"));
        backLabelButtons.setPosition(400f,455f, Align.center);
        stageHUD.addActor(backLabelButtons);
        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.getInstance().fontMesmerize,labelButtonsColor);
        // All three hint labels sit at the same spot; each mode button fills its own label and
        // blanks the others, so only the active mode's hint shows.
        labelCamera=new Label("",labelStyle);
        labelCamera.setWidth(500f);
        labelCamera.setAlignment(Align.center);
        labelCamera.setPosition(400f,455f, Align.center);
        stageHUD.addActor(labelCamera);
        labelShoot = new Label("Swipe to shoot the ball from the canon",labelStyle );
        labelShoot.setWidth(500f);
        labelShoot.setAlignment(Align.center);
        labelShoot.setPosition(400f,455f, Align.center);
        stageHUD.addActor(labelShoot);
        labelMove=new Label("",labelStyle);
        labelMove.setWidth(500f);
        labelMove.setAlignment(Align.center);
        labelMove.setPosition(400f,455f, Align.center);
        stageHUD.addActor(labelMove);

        // Level 14 alone gets a second hint line at the bottom of the screen.
        if (currentLevel==14) {
            backLabelOcasional = new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("backLabelButtons"));
            backLabelOcasional.setPosition(400f, 25f, Align.center);
            stageHUD.addActor(backLabelOcasional);
            labelOcasional = new Label("Tap on Move button, select glowing object, move it with the arrows",labelStyle);
            labelOcasional.setWidth(500f);
            labelOcasional.setAlignment(Align.center);
            labelOcasional.setPosition(400f, 25f, Align.center);
            stageHUD.addActor(labelOcasional);
        }

        // Camera mode drops any selection and hides the arrows; pan and zoom then move the cameras
        // instead of aiming.
        cameraButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused == false) {
                    labelCamera.setText("Swipe to move camera, pinch to zoom");
                    labelShoot.setText("");
                    labelMove.setText("");
                    cameraButton.setScale(1.0f);
                    shootButton.setScale(0.8f);
                    moveButton.setScale(0.8f);
                    stageHUD.getRoot().removeActor(moveGroup);
                    moveGroup.setColor(moveGroup.getColor().r,moveGroup.getColor().g,moveGroup.getColor().b,0.4f);
                    // With selectedFier null, update stops steering; each movable object loses its
                    // highlight and its used state.
                    selectedFier = null;
                    for (Fier f : listFieruri) {
                        f.removeAnimationsReadyForSelection();
                        f.setUnused();
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Shoot mode saves the zoom and leaves move mode in the same way the camera button does.
        shootButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    DataManager.getInstance().setZoom2(lastZoom);
                    labelCamera.setText("");
                    labelShoot.setText("Swipe to shoot the ball from the canon");
                    labelMove.setText("");
                    cameraButton.setScale(0.8f);
                    shootButton.setScale(1.0f);
                    moveButton.setScale(0.8f);
                    stageHUD.getRoot().removeActor(moveGroup);
                    moveGroup.setColor(moveGroup.getColor().r,moveGroup.getColor().g,moveGroup.getColor().b,0.4f);
                    selectedFier = null;
                    for (Fier f : listFieruri) {
                        f.removeAnimationsReadyForSelection();
                        f.setUnused();
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Move mode shows the arrows and highlights every movable object; tapping one of them then
        // selects it.
        moveButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    DataManager.getInstance().setZoom2(lastZoom);
                    labelCamera.setText("");
                    labelShoot.setText("");
                    labelMove.setText("Tap on a glowing object to select it, then use the arrow controls to move it");
                    cameraButton.setScale(0.8f);
                    shootButton.setScale(0.8f);
                    moveButton.setScale(1.0f);
                    stageHUD.addActor(moveGroup);
                    for (Fier f : listFieruri) {
                        f.animateReadyForSelection();
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // Returning true from touchDown makes the stage send touchUp to this listener, which
        // clears the held flag that update turns into velocity.
        stangaButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    objectMoveLeft = true;
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    objectMoveLeft = false;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        dreaptaButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    objectMoveRight = true;
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    objectMoveRight = false;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Input is connected half a second in. The HUD stage sees each event first, then the play
        // stage, then the gesture detector that drives pan, zoom and shooting.
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                InputMultiplexer inputMultiplexer = new InputMultiplexer();
                inputMultiplexer.addProcessor(stageHUD);
                inputMultiplexer.addProcessor(stage);
                inputMultiplexer.addProcessor(new GestureDetector(GameScene2.this));
                Gdx.input.setInputProcessor(inputMultiplexer);
            }
        }, 0.5f);
        Image pauseButton,tutorialButton,retryButton;
        pauseButton=new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("pauseButton"));
        pauseButton.setPosition(760f,440f);
        stageHUD.addActor(pauseButton);
        tutorialButton=new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("tutorialButton"));
        // Pause, tutorial and retry form a row from the top-right corner, each 20 units left of
        // the previous one.
        tutorialButton.setPosition(pauseButton.getX()-tutorialButton.getWidth()-20,pauseButton.getY());
        stageHUD.addActor(tutorialButton);
        retryButton=new Image(ResourceManager.getInstance().butoaneAtlas.findRegion("retryButton"));
        retryButton.setPosition(tutorialButton.getX()-retryButton.getWidth()-20,pauseButton.getY());
        stageHUD.addActor(retryButton);

        // Menus are built once and added to the HUD when needed; the delayed tasks use
        // winMenu.hasParent() to tell that the level is won.
        winMenu = new PauseMenu(PauseMenu.MenuType.WIN2);
        pauseMenu=new PauseMenu(PauseMenu.MenuType.PAUSE);
        gameOverMenu=new PauseMenu(PauseMenu.MenuType.GAMEOVER,"Ball loose");

        // Pausing saves the zoom and shows the banner; update removes pauseMenu once gamePaused is
        // false again.
        pauseButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    gamePaused = true;
                    showBanner();
                    stageHUD.addActor(pauseMenu);
                    DataManager.getInstance().setZoom2(lastZoom);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The tutorial pauses the game as well, and update removes it from the HUD once unpaused.
        tutorialButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (gamePaused==false) {
                    gamePaused=true;
                    tutorial=new Tutorial(Tutorial.TutorialType.LABORATORY);
                    stageHUD.addActor(tutorial);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Unlike the other buttons, retry works even while paused.
        retryButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SceneManager.getInstance().reloadGameScene();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The level file provides canon, poarta, fier, teleportator and star elements. A parse
        // error is only printed, and the elements after the failure are not built.
        XmlReader xmlReader = new XmlReader();
        try {
            XmlReader.Element rootElem = xmlReader.parse(Gdx.files.internal("levels/level"+currentLevel+".xml"));
            canonList = new ArrayList<Canon>();
            for (XmlReader.Element e : rootElem.getChildrenByName("canon")){
                boolean hasBall;
                // Only ball="yes" marks the loaded canon; a missing attribute counts as no.
                if(e.get("ball","no").equals("yes")){
                    hasBall=true;
                }else{
                    hasBall=false;
                }
                Canon canon = new Canon(e.getFloat("x"),e.getFloat("y"),hasBall);
                stage.addActor(canon);
                canonList.add(canon);
            }
            // The ball sprite and body start at the loaded canon's centre, moved 6 px left and 8
            // px up. Its gravity scale is 0, so it waits there until panStop sets it to 1.
            for(Canon c:canonList){
                if(c.isHasBall()){
                    ball = new Ball("pack2");
                    ball.setPosition(c.getX()+c.getWidth()/2-ball.getWidth()/2-6,c.getY()+c.getHeight()/2-ball.getHeight()/2+8);
                    stage.addActor(ball);
                    BodyDef bodyDefBall=new BodyDef();
                    bodyDefBall.type= BodyDef.BodyType.DynamicBody;
                    bodyDefBall.linearDamping=0.3f;
                    bodyDefBall.angularDamping=3f;
                    ballBody=world.createBody(bodyDefBall);
                    FixtureDef fixtureDefBall = new FixtureDef();
                    // In Box2D, fixtures that share a negative group index never collide, so this
                    // ball skips every fixture with group -1.
                    fixtureDefBall.filter.groupIndex=-1;
                    fixtureDefBall.density = 0.34f;
                    fixtureDefBall.restitution = 0.5f;
                    CircleShape circleBall = new CircleShape();
                    // Radius in meters from the scaled sprite width: a 64 px ball at scale 1 gives
                    // 0.32 m.
                    circleBall.setRadius(ball.getWidth()*ball.getScaleX()/2/ratioPhysics);
                    fixtureDefBall.shape=circleBall;
                    ballBody.createFixture(fixtureDefBall);
                    ballBody.setUserData(ball);
                    // Box2D copies the shape into the fixture, so the shape can be released once
                    // the fixture exists.
                    circleBall.dispose();
                    ballBody.setTransform((c.getX()+c.getWidth()/2-6)/ratioPhysics,(c.getY()+c.getHeight()/2+8)/ratioPhysics,0);
                    ballBody.setGravityScale(0f);
                }
            }
            // move_x, move_y and rotateAction each start a goal motion only when nonzero.
            XmlReader.Element poartaElement = rootElem.getChildByName("poarta");
            Poarta poarta = new Poarta(poartaElement.getFloat("x"),poartaElement.getFloat("y"),poartaElement.getFloat("rotation",0));
            if(poartaElement.getFloat("move_x",0)!=0){
                poarta.moveXAction(poartaElement.getFloat("move_x",0));
            }
            if(poartaElement.getFloat("move_y",0)!=0){
                poarta.moveYAction(poartaElement.getFloat("move_y",0));
            }
            if(poartaElement.getFloat("rotateAction",0)!=0){
                poarta.rotateAction(poartaElement.getFloat("rotateAction"));
            }
            stage.addActor(poarta);
            // Any child element is read as rotate_around_point. Adding the goal to that group
            // takes it out of the stage root, and the group is added to the stage in its place.
            if(poartaElement.getChildCount()>0){
                XmlReader.Element rotateElem = poartaElement.getChildByName("rotate_around_point");
                RotateAroundPoint rotateAroundPoint = new RotateAroundPoint(rotateElem.getFloat("x"),rotateElem.getFloat("y"),rotateElem.getFloat("time"),rotateElem.getBoolean("reverse",false));
                rotateAroundPoint.addActor(poarta);
                stage.addActor(rotateAroundPoint);
            }
            listFieruri=new ArrayList<Fier>();
            for (XmlReader.Element e : rootElem.getChildrenByName("fier")){
                // length defaults to 1, and rotation and move default to 0.
                final Fier fier = new Fier(e.getFloat("x"),e.getFloat("y"),e.getInt("length",1),e.getFloat("rotation",0),e.getFloat("move",0));
                fier.addFierActors();
                // A movable object gets a FierDots actor with its position and rotation, added to
                // the stage before the object itself.
                if(e.getFloat("move",0)!=0){
                    FierDots fierDots = new FierDots(e.getFloat("move",0),fier.getTotalHeight(),fier.getImageHeight(),fier.getImageWidth());
                    fierDots.setPosition(fier.getX(),fier.getY());
                    fierDots.setRotation(fier.getRotation());
                    stage.addActor(fierDots);
                }
                stage.addActor(fier);
                if(e.getChildCount()>0){
                    XmlReader.Element rotateElem = e.getChildByName("rotate_around_point");
                    RotateAroundPoint rotateAroundPoint = new RotateAroundPoint(rotateElem.getFloat("x"),rotateElem.getFloat("y"),rotateElem.getFloat("time"),rotateElem.getBoolean("reverse",false));
                    rotateAroundPoint.addActor(fier);
                    stage.addActor(rotateAroundPoint);
                }
                // Only movable objects join listFieruri and get a selection listener.
                if(e.getFloat("move",0)!=0){
                    listFieruri.add(fier);
                    fier.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Selection works only in move mode, recognised by the move button's
                            // scale being exactly 1.0.
                            if (gamePaused == false && moveButton.getScaleX()==1.0f) {
                                moveGroup.setColor(moveGroup.getColor().r,moveGroup.getColor().g,moveGroup.getColor().b,1.0f);
                                // Turns the arrows onto the object's axis, the same rotation minus
                                // 90 degrees that update moves the object along.
                                moveGroup.setRotation(fier.getRotation()-90f);
                                // The previous selection returns to its unused, highlighted state
                                // so it can be picked again.
                                if (selectedFier != null) {
                                    selectedFier.setUnused();
                                    selectedFier.animateReadyForSelection();
                                }
                                selectedFier = fier;
                                fier.removeAnimationsReadyForSelection();
                                fier.setUsed();
                            }
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                }
            }
            // Each element creates two teleporters of one colour. update picks the exit of a
            // teleporter by colour alone, as any other teleporter with the same colour.
            teleportatorList = new ArrayList<Teleportator>();
            for (XmlReader.Element e : rootElem.getChildrenByName("teleportator")){
                Teleportator.Culoare culoare;
                // Any colour other than albastru, rosu or verde maps to MOV.
                if(e.get("culoare").equals("albastru")){
                    culoare = Teleportator.Culoare.ALBASTRU;
                }else if(e.get("culoare").equals("rosu")){
                    culoare = Teleportator.Culoare.ROSU;
                }else if(e.get("culoare").equals("verde")){
                    culoare = Teleportator.Culoare.VERDE;
                }else{
                    culoare = Teleportator.Culoare.MOV;
                }
                Teleportator t1 = new Teleportator(culoare,e.getFloat("x1"),e.getFloat("y1"),e.getFloat("rotation1"));
                stage.addActor(t1);
                // Each end patrols vertically or horizontally only when its attribute is nonzero.
                if(e.getFloat("patrol1Vertical",0)!=0){
                    t1.patrolVertical(e.getFloat("patrol1Vertical"));
                }
                if(e.getFloat("patrol1Horizontal",0)!=0){
                    t1.patrolHorizontal(e.getFloat("patrol1Horizontal"));
                }
                Teleportator t2 = new Teleportator(culoare,e.getFloat("x2"),e.getFloat("y2"),e.getFloat("rotation2"));
                stage.addActor(t2);
                if(e.getFloat("patrol2Vertical",0)!=0){
                    t2.patrolVertical(e.getFloat("patrol2Vertical"));
                }
                if(e.getFloat("patrol2Horizontal",0)!=0){
                    t2.patrolHorizontal(e.getFloat("patrol2Horizontal"));
                }
                teleportatorList.add(t1);
                teleportatorList.add(t2);
            }
            // Stars can orbit a point through a rotate_around_point child, the same way the goal
            // and objects can.
            for (XmlReader.Element s : rootElem.getChildrenByName("star")){
                StarLab star=new StarLab(s.getFloat("x"),s.getFloat("y"));
                stage.addActor(star);
                if(s.getChildCount()>0){
                    XmlReader.Element rotateElem = s.getChildByName("rotate_around_point");
                    RotateAroundPoint rotateAroundPoint = new RotateAroundPoint(rotateElem.getFloat("x"),rotateElem.getFloat("y"),rotateElem.getFloat("time"),rotateElem.getBoolean("reverse",false));
                    rotateAroundPoint.addActor(star);
                    stage.addActor(rotateAroundPoint);
                }
            }
            for(Canon c:canonList){
                c.addDeasupra();
            }
        } catch (SerializationException e) {
            e.printStackTrace();
        }
        // With nothing movable in the level, the move button turns invisible and loses its
        // listeners.
        if (listFieruri.isEmpty()){
            moveButton.setColor(1,1,1,0);
            moveButton.clearListeners();
        }
        parallelWorld=new ParallelWorld();
        ballTrace= new BallTrace(camera);
        stage.addActor(ballTrace);
        // The music loops and starts only when sound is enabled; update resumes it after pauses.
        music=ResourceManager.getInstance().music;
        music.setLooping(true);
        if (SoundManager.getInstance().isSoundEnabled()){
            music.play();
        }
    }

    /**
     * Pauses and shows the laboratory tutorial like the tutorial button does, without that
     * button's check of gamePaused.
     */
    public void showTutorial(){
        gamePaused=true;
        tutorial=new Tutorial(Tutorial.TutorialType.LABORATORY);
        stageHUD.addActor(tutorial);
    }

    public void showBanner(){
        game.googleServices.showBanner();
    }
    @Override
    public void show() {

    }

    /**
     * Stages act on the real frame time, while physics advances a fixed 1/60 s with 4 velocity and
     * 4 position iterations per frame.
     */
    @Override
    public void render(float delta) {
        update();
        Gdx.gl.glClearColor( 0f , 0f , 0f , 1 ) ;
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT ) ;
        if (gamePaused==false) {
            stagePerete.act(Gdx.graphics.getDeltaTime());
            stageDulap.act(Gdx.graphics.getDeltaTime());
            stageSavant.act(Gdx.graphics.getDeltaTime());
            stagePC.act(Gdx.graphics.getDeltaTime());
            stage.act(Gdx.graphics.getDeltaTime());
            stageHUD.act(Gdx.graphics.getDeltaTime());
            world.step(1 / 60f, 4, 4);
        }
        // Stages draw back to front, so each paints over the ones before it and the HUD is always
        // on top.
        stagePerete.draw();
        stageDulap.draw();
        stageSavant.draw();
        stagePC.draw();
        stageBack.draw();
        stage.draw();
        stageHUD.draw();
        camera.update();
        // The debug matrix is rebuilt from the updated camera every frame.
        debugMatrix = new Matrix4(camera.combined);
        debugMatrix.scale(ratioPhysics, ratioPhysics, 0f);
    }

    /**
     * Per-frame game logic; render calls it before the stages act or the world steps.
     */
    private void update(){
        if(gamePaused==false){
            // While unpaused, every frame hides the banner and removes the pause menu and the
            // tutorial, so ending a pause only needs gamePaused cleared.
            game.googleServices.hideBanner();
            stageHUD.getRoot().removeActor(pauseMenu);
            stageHUD.getRoot().removeActor(tutorial);
            if (!music.isPlaying()){
                if (SoundManager.getInstance().isSoundEnabled()){
                    music.play();
                }
            }
            if(rescheduleGameOverTask){
                rescheduleGameOverTask=false;
                timer.scheduleTask(gameOverTask,5f);
            }
        }else{
            if(music.isPlaying()){
                music.pause();
            }
            if(gameOverTask.isScheduled()){
                gameOverTask.cancel();
                rescheduleGameOverTask=true;
            }
        }
        // The clamp runs first, so the follow step and the glide start from a camera inside its
        // limits.
        repairCamera();
        if(cameraFollowBall){
            moveCameraBall();
        }else if (cameraGoToBall){
            moveCameraToBallOrBomb();
        }
        // Recorded before the sprite is resynced from the body further down, so the next
        // moveCameraBall sees how far that resync moved the ball.
        lastBallPosition =  new Vector2(ball.getX()+ball.getWidth()/2f,ball.getY()+ball.getHeight()/2);
        float objectSpeed = 0.5f;
        // While an arrow is held, the selected object moves along its axis at 0.5 m/s.
        if(selectedFier!=null){
            // Beyond the allowed travel from its start, the direction held at that moment is
            // latched as blocked and the body is stopped. This happens once, until the object is
            // back in range.
            if (selectedFier!=null && Vector2.dst(selectedFier.getX(), selectedFier.getY(), selectedFier.getInitialX(), selectedFier.getInitialY())>selectedFier.getAllowedMove()){
                if(applyRestriction==true) {
                    if (objectMoveRight) {
                        restrictRight = true;
                    }
                    if (objectMoveLeft) {
                        restrictLeft = true;
                    }
                    selectedFier.getBody().setLinearVelocity(0, 0);
                    applyRestriction = false;
                }
            }else{
                applyRestriction=true;
                restrictLeft=false;
                restrictRight=false;
            }
            // Right moves along the angle rotation minus 90 degrees, and left moves the opposite
            // way. For rotation 90 the axis is 0, so right sets (0.5, 0) and left sets (-0.5, 0).
            if(objectMoveLeft && !restrictLeft){
                selectedFier.getBody().setLinearVelocity(-MathUtils.cos(MathUtils.degRad*(selectedFier.getRotation()-90f))*objectSpeed,-MathUtils.sin(MathUtils.degRad*(selectedFier.getRotation()-90f))*objectSpeed);
            }else if(objectMoveRight && !restrictRight){
                selectedFier.getBody().setLinearVelocity(MathUtils.cos(MathUtils.degRad*(selectedFier.getRotation()-90f))*objectSpeed,MathUtils.sin(MathUtils.degRad*(selectedFier.getRotation()-90f))*objectSpeed);
            }
            // Releasing both arrows stops the body at once.
            if(objectMoveLeft==false && objectMoveRight==false){
                selectedFier.getBody().setLinearVelocity(0f,0f);
            }
        }
        if (contactListener.getGoalScored()){
            // The flag is cleared right away, so a goal schedules the win menu only once, 2 s
            // later. The goal ends the loose-ball countdown, so no loss menu comes first.
            contactListener.setGoalScored(false);
            gameOverTask.cancel();
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    if (currentLevel==20){
                        game.googleServices.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER");
                    }
                    winMenu.updateGroup();
                    showBanner();
                    stageHUD.addActor(winMenu);
                    DataManager.getInstance().setLevelCompleted(currentLevel, true);
                    if (starCount>DataManager.getInstance().getStarCountForLevel(currentLevel)){
                        DataManager.getInstance().setStarCountForLevel(currentLevel,starCount);
                    }
                    DataManager.getInstance().setZoom2(lastZoom);
                }
            }, 2);

        }
        // Body centre in meters times 100, minus half the sprite size, gives the bottom-left
        // corner: a body at (4, 2.4) with a 64 px ball gives (368, 208).
        initialBallX=(ballBody.getPosition().x * ratioPhysics-(ball.getWidth()/2));
        initialBallY=(ballBody.getPosition().y * ratioPhysics-(ball.getHeight()/2));
        if (ballBody != null) {
            ball.setPosition(ballBody.getPosition().x * ratioPhysics-(ball.getWidth()/2),
                             ballBody.getPosition().y * ratioPhysics-(ball.getHeight()/2));
            ball.ballFaraUmbra.setRotation(ballBody.getAngle()*MathUtils.radDeg);
        }
        // While aiming, the impulse is the accumulated drag times 0.3 / 100, and it is sent to
        // parallelWorld every frame together with the ball's centre and radius.
        if (isAiming){
            forceX=deltaXTotal*forceConstant/ratioPhysics;
            forceY=deltaYTotal*forceConstant/ratioPhysics;
            // The impulse acts at the ball's centre, in meters, so it adds no spin.
            applyX=ballBody.getPosition().x;
            applyY=ballBody.getPosition().y;


            parallelWorld.createFakeBody((initialBallX+ball.getWidth()/2)/ratioPhysics,(initialBallY+ball.getHeight()/2)/ratioPhysics,ball.getWidth()/2*ball.getScaleX()/ratioPhysics,forceX,forceY,applyX,applyY);

            for(Canon c:canonList){
                if(c.isHasBall()){
                    // atan2(dx, -dy) in degrees minus 180 gives 0 for pointing up. An upward drag
                    // gives 180 - 180 = 0 and a rightward drag gives 90 - 180 = -90, so the canon
                    // faces the drag, which is also the impulse direction. The canon's body, the
                    // ball image and the canon's top group get the same angle.
                    float angle = MathUtils.atan2(deltaXTotal,-deltaYTotal)*180/MathUtils.PI-180;
                    c.setRotation(angle);
                    c.getBody().setTransform(c.getBody().getPosition().x,c.getBody().getPosition().y,MathUtils.degRad*angle);
                    ball.ballFaraUmbra.setRotation(MathUtils.atan2(deltaXTotal,-deltaYTotal)*180/MathUtils.PI-180);
                    c.getDeasupraGroup().setRotation(MathUtils.atan2(deltaXTotal,-deltaYTotal)*180/MathUtils.PI-180);
                }
            }
        }
        // A canon that caught the ball re-arms: the ball returns to the canon's centre offset,
        // shooting is allowed again, the camera glides back and the countdown stops.
        for(Canon c:canonList){
            if(c.getPossession()){
                c.setPossession(false);
                c.setHasBall(true);
                ballBody.setTransform((c.getX()+c.getWidth()/2-6)/ratioPhysics,(c.getY()+c.getHeight()/2+8)/ratioPhysics,0);
                canShoot=true;
                cameraFollowBall=false;
                moveCameraToBallOrBombInitialize();
                gameOverTask.cancel();
            }
        }
        // A teleporter the ball entered sends it to the other teleporter of the same colour.
        for (Teleportator t1:teleportatorList) {
            if (t1.isBallEntered()) {
                t1.setBallEntered(false);
                for (Teleportator t2: teleportatorList) {
                    if (t2.getCuloare() == t1.getCuloare() && !t1.equals(t2)) {
                        // Group -1 matches the ball's group, so the exit does not collide with the
                        // ball it has just released. The task sets it back to 0 after 2 s unless
                        // the level is won.
                        Filter filter = new Filter();
                        filter.groupIndex = -1;
                        t2.getTeleportBody().getFixtureList().get(0).setFilterData(filter);
                        timer.scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                if (winMenu.hasParent()==false) {
                                    Filter filter = new Filter();
                                    filter.groupIndex = 0;
                                    t2.getTeleportBody().getFixtureList().get(0).setFilterData(filter);
                                }
                            }
                        }, 2);
                        t2.setDisabled(timer);
                        // The ball appears at the exit, keeps its speed and takes the exit's
                        // angle: speed 5 at an angle of 90 gives velocity (0, 5).
                        ballBody.setTransform(t2.getTeleportBody().getPosition().x, t2.getTeleportBody().getPosition().y, 0);
                        float totalVelocity = (float) Math.sqrt(ballBody.getLinearVelocity().x * ballBody.getLinearVelocity().x + ballBody.getLinearVelocity().y * ballBody.getLinearVelocity().y);
                        float newVelocityX = totalVelocity * MathUtils.cos(t2.getAngle() * MathUtils.degRad);
                        float newVelocityY = totalVelocity * MathUtils.sin(t2.getAngle() * MathUtils.degRad);
                        ballBody.setLinearVelocity(newVelocityX, newVelocityY);
                        cameraFollowBall = false;
                        moveCameraToBallOrBombInitialize();
                    }
                }
            }
        }
        // Cand actiunea camerei s-a terminat, camera urmareste mingea.
        if((cameraActor!=null && cameraActor.getActions().size==0)){
            cameraFollowBall=true;
            // Follow mode is turned on once per glide; a camera-mode pan can then turn it off
            // until the next glide makes a new actor.
            stage.getRoot().removeActor(cameraActor);
            cameraActor=null;
            cameraGoToBall=false;
        }
    }

    /**
     * Starts a 0.5 s glide from the current camera centre to the ball's centre on a new
     * cameraActor. While cameraGoToBall is set, update copies the actor into the cameras.
     */
    private void moveCameraToBallOrBombInitialize() {
        cameraActor=new Actor();
        stage.addActor(cameraActor);
        cameraActor.setPosition(stage.getViewport().getCamera().position.x,stage.getViewport().getCamera().position.y);
        moveActionCamera=new MoveToAction();
        moveActionCamera.setDuration(moveActionDuration);
        moveActionCamera.setPosition(ball.getX()+ball.getWidth()/2,ball.getY()+ball.getHeight()/2);
        cameraActor.addAction(moveActionCamera);
        cameraGoToBall=true;
    }
    /**
     * Retargets the glide to the ball every frame so it ends on the ball even while the ball
     * moves, then clamps the actor's position to the limits and places every layer there.
     */
    private void moveCameraToBallOrBomb(){
        moveActionCamera.setPosition(ball.getX()+ball.getWidth()/2,ball.getY()+ball.getHeight()/2);
        float x=cameraActor.getX();
        float y=cameraActor.getY();
        if(x<minXCam){
            x=minXCam;
        }
        if(x>maxXCam){
            x=maxXCam;
        }
        if(y<minYCam){
            y=minYCam;
        }
        if(y>maxYCam){
            y=maxYCam;
        }
        // x - x*(1-0.8) equals 0.8x, so each layer sits at its factor times x: for x = 650,
        // stagePerete is at 520 and stageBack at 617.5. All layers share the same y.
        stagePerete.getViewport().getCamera().position.set(x-x*(1-0.8f),y,0);
        stageDulap.getViewport().getCamera().position.set(x-x*(1-0.85f),y,0);
        stageSavant.getViewport().getCamera().position.set(x-x*(1-0.9f),y,0);
        stagePC.getViewport().getCamera().position.set(x-x*(1-0.93f),y,0);
        stageBack.getViewport().getCamera().position.set(x-x*(1-0.95f),y,0);
        stage.getViewport().getCamera().position.set(x,y,0);
        camera.position.set(x,y,0);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Every pinch starts with a touch down, so zoom scales the zoom held at that moment.
        pinchStartZoom = lastZoom;
        return false;
    }

    /**
     * tap, longPress and fling return false and do nothing, so these gestures are not consumed.
     */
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
     * In camera mode a drag moves the cameras; in shoot mode it accumulates the aim.
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if(gamePaused==false) {
            if (cameraButton.getScaleX() ==1.0f) {
                cameraFollowBall = false;
                cameraGoToBall = false;
                boolean moveCamerasX = false;
                boolean moveCamerasY = false;
                // Inside the limits both axes move. At a limit, an axis moves only toward the
                // inside, and repairCamera trims any overshoot on the next frame.
                if (stage.getViewport().getCamera().position.x >= minXCam && stage.getViewport().getCamera().position.x <= maxXCam && stage.getViewport().getCamera().position.y >= minYCam && stage.getViewport().getCamera().position.y <= maxYCam) {
                    moveCamerasX = true;
                    moveCamerasY = true;
                }
                if (stage.getViewport().getCamera().position.x <= minXCam) {
                    if (deltaX < 0)
                        moveCamerasX = true;
                }
                if (stage.getViewport().getCamera().position.x >= maxXCam) {
                    if (deltaX > 0)
                        moveCamerasX = true;
                }
                if (stage.getViewport().getCamera().position.y <= minYCam) {
                    if (deltaY > 0)
                        moveCamerasY = true;
                }
                if (stage.getViewport().getCamera().position.y >= maxYCam) {
                    if (deltaY < 0)
                        moveCamerasY = true;
                }
                // The cameras move against the drag on x. Pan y grows downward, so adding deltaY
                // moves the y-up cameras against the drag as well. Background layers scale only
                // the x step by their factor.
                if (moveCamerasX) {
                    stagePerete.getViewport().getCamera().position.x -= deltaX * 0.8f;
                    stageDulap.getViewport().getCamera().position.x -= deltaX * 0.85f;
                    stageSavant.getViewport().getCamera().position.x -= deltaX * 0.9f;
                    stagePC.getViewport().getCamera().position.x -= deltaX * 0.93f;
                    stageBack.getViewport().getCamera().position.x -= deltaX * 0.95f;
                    stage.getViewport().getCamera().position.x -= deltaX;
                    camera.position.x -= deltaX;
                }
                if (moveCamerasY) {
                    stagePerete.getViewport().getCamera().position.y += deltaY;
                    stageDulap.getViewport().getCamera().position.y += deltaY;
                    stageSavant.getViewport().getCamera().position.y += deltaY;
                    stagePC.getViewport().getCamera().position.y += deltaY;
                    stageBack.getViewport().getCamera().position.y += deltaY;
                    stage.getViewport().getCamera().position.y += deltaY;
                    camera.position.y += deltaY;
                }
            } else if (shootButton.getScaleX() ==1.0f && !cancelShot && canShoot==true) {
                deltaXTotal += deltaX;
                // Subtracting turns the downward-growing pan y into upward world y.
                deltaYTotal -= deltaY;
                isAiming = true;
                // A touch within 10 units of an edge of the 0..800 by 0..480 range discards the
                // aim and ignores the rest of that drag.
                if ((x >= 0 && x <= 10) || (x >= 790 && x <= 800) || (y >= 0 && y <= 10) || (y >= 470 && y <= 480)) {
                    isAiming = false;
                    cancelShot = true;
                    deltaXTotal = 0;
                    deltaYTotal = 0;
                }
            }
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        if (gamePaused==false) {
            if (cancelShot == false && shootButton.getScaleX() ==1.0f && canShoot==true) {
                // Gravity is on from the release. The impulse comes 0.4 s later, after the canon's
                // animateShoot has started.
                ballBody.setGravityScale(1f);
                Canon canonCurrent = null;
                for (Canon c : canonList) {
                    if (c.isHasBall()) {
                        canonCurrent = c;
                        c.setHasBall(false);
                        c.animateShoot();
                    }
                }
                final Canon canonCurrentFinal=canonCurrent;
                // Stays false until a canon reports possession in update.
                canShoot = false;
                Timer.Task waitForCanon = new Timer.Task() {
                    @Override
                    public void run() {
                        // The task applies the impulse from the last aiming frame at the ball's
                        // centre, starts the 5 s game-over countdown and glides the camera. 0.7 s
                        // later it returns the canon's fixture to group 0 unless the level is won.
                        deltaXTotal = 0;
                        deltaYTotal = 0;
                        ballBody.applyLinearImpulse(forceX, forceY, applyX, applyY, true);
                        timer.scheduleTask(gameOverTask, 5f);
                        moveCameraToBallOrBombInitialize();
                        timer.scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                if (winMenu.hasParent()==false) {
                                    Filter filter = new Filter();
                                    filter.groupIndex = 0;
                                    canonCurrentFinal.getBody().getFixtureList().get(0).setFilterData(filter);
                                }
                            }
                        }, 0.7f);
                    }
                };
                timer.scheduleTask(waitForCanon, 0.4f);
                // With isAiming off, update stops turning the canon and feeding the parallel
                // world.
                isAiming = false;
            }
        }
        // Clearing cancelShot at the end of every unpaused drag lets the next drag aim again.
        if (gamePaused==false) {
            cancelShot = false;
        }
        return false;
    }

    /**
     * The limits are recomputed from the zoom before this change. The new zoom applies only in
     * camera mode and only when the camera is inside those limits.
     */
    @Override
    public boolean zoom(float initialDistance, float distance) {
        if (gamePaused==false) {
            // Half the view spans 400 × zoom by 240 × zoom, so at zoom 1.6 the centre stays within
            // x 640..661 and y 384..594.
            minXCam = lastZoom * 400;
            maxXCam = 1301f - lastZoom * 400;
            minYCam = lastZoom * 240;
            maxYCam = 978f - lastZoom * 240;
            if (camera.position.x >= minXCam && camera.position.x <= maxXCam && camera.position.y >= minYCam && camera.position.y <= maxYCam) {
                if (cameraButton.getScaleX() == 1.0f) {
                    // Spreading the fingers lowers the zoom. For example, a pinch started at zoom
                    // 1.2 with fingers going from 200 to 300 apart gives 0.8, which is clamped to 1.0.
                    float zoom = (initialDistance / distance) * pinchStartZoom;
                    if (zoom > maxZoom) {
                        zoom = maxZoom;
                    } else if (zoom < minZoom) {
                        zoom = minZoom;
                    }
                    // The zoom is kept for saving and for the limits computed by the next zoom
                    // call.
                    lastZoom = zoom;
                    ((OrthographicCamera) stagePerete.getViewport().getCamera()).zoom = zoom;
                    ((OrthographicCamera) stageDulap.getViewport().getCamera()).zoom = zoom;
                    ((OrthographicCamera) stageSavant.getViewport().getCamera()).zoom = zoom;
                    ((OrthographicCamera) stagePC.getViewport().getCamera()).zoom = zoom;
                    ((OrthographicCamera) stageBack.getViewport().getCamera()).zoom = zoom;
                    ((OrthographicCamera) stage.getViewport().getCamera()).zoom = zoom;
                    camera.zoom = zoom;
                }
            }
        }
        return false;
    }
    /**
     * Every world layer gets the same zoom, and only their x positions differ. The camera limits
     * are then derived from that zoom.
     */
    private void initZoom(){
        ((OrthographicCamera) stagePerete.getViewport().getCamera()).zoom=lastZoom;
        ((OrthographicCamera) stageDulap.getViewport().getCamera()).zoom=lastZoom;
        ((OrthographicCamera) stageSavant.getViewport().getCamera()).zoom=lastZoom;
        ((OrthographicCamera) stagePC.getViewport().getCamera()).zoom=lastZoom;
        ((OrthographicCamera) stageBack.getViewport().getCamera()).zoom=lastZoom;
        ((OrthographicCamera) stage.getViewport().getCamera()).zoom=lastZoom;
        camera.zoom=lastZoom;
        minXCam = lastZoom*400;
        maxXCam = 1301f-lastZoom*400;
        minYCam = lastZoom*240;
        maxYCam = 978f-lastZoom*240;
    }

    /**
     * Shifts the cameras by the ball's movement since lastBallPosition. The edge rule is the one
     * pan uses, but the cameras move with the ball instead of against a drag.
     */
    private void moveCameraBall(){
        float deltaX=ball.getX()+ball.getWidth()/2 -lastBallPosition.x;
        float deltaY =ball.getY()+ball.getHeight()/2-lastBallPosition.y;
        boolean moveCamerasX = false;
        boolean moveCamerasY = false;
        if(stage.getViewport().getCamera().position.x >= minXCam && stage.getViewport().getCamera().position.x <= maxXCam && stage.getViewport().getCamera().position.y >= minYCam && stage.getViewport().getCamera().position.y <= maxYCam){
            moveCamerasX = true;
            moveCamerasY = true;
        }
        if(stage.getViewport().getCamera().position.x <= minXCam){
            if(deltaX<0)
            moveCamerasX = true;
        }
        if(stage.getViewport().getCamera().position.x >= maxXCam){
            if(deltaX>0)
            moveCamerasX = true;
        }
        if(stage.getViewport().getCamera().position.y <= minYCam){
            if(deltaY>0)
            moveCamerasY = true;
        }
        if(stage.getViewport().getCamera().position.y >= maxYCam){
            if(deltaY<0)
            moveCamerasY = true;
        }
        if(moveCamerasX){
            stagePerete.getViewport().getCamera().position.x += deltaX*0.8f;
            stageDulap.getViewport().getCamera().position.x += deltaX*0.85f;
            stageSavant.getViewport().getCamera().position.x += deltaX*0.9f;
            stagePC.getViewport().getCamera().position.x += deltaX*0.93f;
            stageBack.getViewport().getCamera().position.x += deltaX*0.95f;
            stage.getViewport().getCamera().position.x += deltaX;
            camera.position.x+=deltaX;
        }
        if(moveCamerasY){
            stagePerete.getViewport().getCamera().position.y += deltaY;
            stageDulap.getViewport().getCamera().position.y += deltaY;
            stageSavant.getViewport().getCamera().position.y += deltaY;
            stagePC.getViewport().getCamera().position.y += deltaY;
            stageBack.getViewport().getCamera().position.y += deltaY;
            stage.getViewport().getCamera().position.y += deltaY;
            camera.position.y+=deltaY;
        }
    }

    /**
     * Snaps every camera back on any axis past its limit. Background layers get the limit times
     * their factor on x and the limit itself on y: with minXCam = 400, stagePerete goes to 320.
     */
    private void repairCamera(){
        if(stage.getViewport().getCamera().position.x <= minXCam){
            stagePerete.getViewport().getCamera().position.x = minXCam-minXCam*(1-0.8f);
            stageDulap.getViewport().getCamera().position.x = minXCam-minXCam*(1-0.85f);
            stageSavant.getViewport().getCamera().position.x = minXCam-minXCam*(1-0.9f);
            stagePC.getViewport().getCamera().position.x = minXCam-minXCam*(1-0.93f);
            stageBack.getViewport().getCamera().position.x = minXCam-minXCam*(1-0.95f);
            stage.getViewport().getCamera().position.x = minXCam;
            camera.position.x=minXCam;
        }
        if(stage.getViewport().getCamera().position.x >= maxXCam){
            stagePerete.getViewport().getCamera().position.x = maxXCam-maxXCam*(1-0.8f);
            stageDulap.getViewport().getCamera().position.x = maxXCam-maxXCam*(1-0.85f);
            stageSavant.getViewport().getCamera().position.x = maxXCam-maxXCam*(1-0.9f);
            stagePC.getViewport().getCamera().position.x = maxXCam-maxXCam*(1-0.93f);
            stageBack.getViewport().getCamera().position.x = maxXCam-maxXCam*(1-0.95f);
            stage.getViewport().getCamera().position.x = maxXCam;
            camera.position.x=maxXCam;

        }
        if(stage.getViewport().getCamera().position.y <= minYCam){
            stagePerete.getViewport().getCamera().position.y = minYCam;
            stageDulap.getViewport().getCamera().position.y = minYCam;
            stageSavant.getViewport().getCamera().position.y = minYCam;
            stagePC.getViewport().getCamera().position.y = minYCam;
            stageBack.getViewport().getCamera().position.y = minYCam;
            stage.getViewport().getCamera().position.y = minYCam;
            camera.position.y=minYCam;
        }
        if(stage.getViewport().getCamera().position.y >= maxYCam){
            stagePerete.getViewport().getCamera().position.y = maxYCam;
            stageDulap.getViewport().getCamera().position.y = maxYCam;
            stageSavant.getViewport().getCamera().position.y = maxYCam;
            stagePC.getViewport().getCamera().position.y = maxYCam;
            stageBack.getViewport().getCamera().position.y = maxYCam;
            stage.getViewport().getCamera().position.y = maxYCam;
            camera.position.y=maxYCam;
        }
    }

    /**
     * pinch returns false, and zoom does all pinch handling from the finger distance.
     */
    @Override
    public void pinchStop() {
        
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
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

    @Override
    public void dispose() {
        // The scene's own timer holds its delayed tasks, so none of them runs after the world is
        // disposed.
        timer.clear();
        // Releases the stages, the debug renderer, both physics worlds and the trace. The music
        // comes from ResourceManager and is not disposed here.
        stageHUD.dispose();
        stage.dispose();
        stagePC.dispose();
        stageSavant.dispose();
        stageDulap.dispose();
        stagePerete.dispose();
        stageBack.dispose();
        debugRenderer.dispose();
        world.dispose();
        parallelWorld.dispose();
        ballTrace.dispose();
    }

    /**
     * Lays out the layer images relative to the background image, then centres every camera on the
     * background with x scaled by each layer's factor. It also records the half sizes that
     * addWalls and the walls use.
     */
    private void initializeBackground(){
        Image backgroundImage,pcImage,tablou,dulap,perete;
        Savant savant;
        backgroundImage=new Image(ResourceManager.getInstance().pack2Atlas.findRegion("background-laborator"));
        stageBack.addActor(backgroundImage);
        pcImage=new Image(ResourceManager.getInstance().pack2Atlas.findRegion("pc"));
        pcImage.setPosition(backgroundImage.getX()+backgroundImage.getWidth()/2-120,backgroundImage.getY()+backgroundImage.getHeight()/2+50);
        stagePC.addActor(pcImage);
        savant=new Savant();
        savant.setPosition(pcImage.getX()+pcImage.getWidth()/2+50,pcImage.getY()+40);
        stageSavant.addActor(savant);
        dulap=new Image(ResourceManager.getInstance().pack2Atlas.findRegion("dulap"));
        dulap.setPosition(pcImage.getX()+25,pcImage.getY()+60);
        stageDulap.addActor(dulap);
        perete=new Image(ResourceManager.getInstance().pack2Atlas.findRegion("perete"));
        perete.setPosition(backgroundImage.getX()+backgroundImage.getWidth()/2-320,backgroundImage.getY()+backgroundImage.getHeight()/2+50);
        tablou=new Image(ResourceManager.getInstance().pack2Atlas.findRegion("tablou"));
        tablou.setPosition(perete.getX()+455,perete.getY()+perete.getHeight()-115);
        stagePerete.addActor(perete);
        stagePerete.addActor(tablou);
        // Starting each layer at its factor times the centre matches the parallax rule that
        // moveCameraToBallOrBomb and repairCamera apply.
        stagePerete.getViewport().getCamera().position.x=backgroundImage.getWidth()/2*0.8f;
        stageDulap.getViewport().getCamera().position.x=backgroundImage.getWidth()/2*0.85f;
        stageSavant.getViewport().getCamera().position.x=backgroundImage.getWidth()/2*0.9f;
        stagePC.getViewport().getCamera().position.x=backgroundImage.getWidth()/2*0.93f;
        stageBack.getViewport().getCamera().position.x=backgroundImage.getWidth()/2*0.95f;
        stage.getViewport().getCamera().position.x=backgroundImage.getWidth()/2;
        camera.position.x=backgroundImage.getWidth()/2f;
        stagePerete.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        stageDulap.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        stageSavant.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        stagePC.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        stageBack.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        stage.getViewport().getCamera().position.y=backgroundImage.getHeight()/2;
        camera.position.y=backgroundImage.getHeight()/2f;
        backgroundHalfWidth=backgroundImage.getWidth()/2;
        backgroundHalfHeight=backgroundImage.getHeight()/2;
    }
    /**
     * Builds four static boxes, 0.02 m half-thick, on the edges of the background rectangle, each
     * tagged with a user-data string. The floor and ceiling span its full width and the side walls
     * its full height.
     */
    private void addWalls(){
        BodyDef bodyDef = new BodyDef();
        Body body;
        FixtureDef fixtureDef;
        PolygonShape shape;
        //podea
        bodyDef.type= BodyDef.BodyType.StaticBody;
        bodyDef.position.x=backgroundHalfWidth/ratioPhysics;
        bodyDef.position.y=0/ ratioPhysics;
        body=world.createBody(bodyDef);
        fixtureDef=new FixtureDef();
        shape = new PolygonShape();
        shape.setAsBox(backgroundHalfWidth/ratioPhysics,0.02f);
        fixtureDef.shape=shape;
        body.createFixture(fixtureDef);
        body.setUserData("podea");
        shape.dispose();
        //tavan
        bodyDef = new BodyDef();
        bodyDef.type= BodyDef.BodyType.StaticBody;
        bodyDef.position.x=backgroundHalfWidth/ ratioPhysics;
        bodyDef.position.y=backgroundHalfHeight*2/ ratioPhysics;
        body=world.createBody(bodyDef);
        fixtureDef=new FixtureDef();
        shape = new PolygonShape();
        shape.setAsBox(backgroundHalfWidth/ ratioPhysics,0.02f);
        fixtureDef.shape=shape;
        body.createFixture(fixtureDef);
        body.setUserData("tavan");
        shape.dispose();
        //perete1
        bodyDef = new BodyDef();
        bodyDef.type= BodyDef.BodyType.StaticBody;
        bodyDef.position.x=0/ ratioPhysics;
        bodyDef.position.y=backgroundHalfHeight/ ratioPhysics;
        body=world.createBody(bodyDef);
        fixtureDef=new FixtureDef();
        shape = new PolygonShape();
        shape.setAsBox(0.02f,backgroundHalfHeight/ ratioPhysics);
        fixtureDef.shape=shape;
        body.createFixture(fixtureDef);
        body.setUserData("perete1");
        shape.dispose();
        //perete2
        bodyDef = new BodyDef();
        bodyDef.type= BodyDef.BodyType.StaticBody;
        bodyDef.position.x=backgroundHalfWidth*2/ ratioPhysics;
        bodyDef.position.y=backgroundHalfHeight/ ratioPhysics;
        body=world.createBody(bodyDef);
        fixtureDef=new FixtureDef();
        shape = new PolygonShape();
        shape.setAsBox(0.02f,backgroundHalfHeight/ ratioPhysics);
        fixtureDef.shape=shape;
        body.createFixture(fixtureDef);
        body.setUserData("perete2");
        shape.dispose();
    }
}
