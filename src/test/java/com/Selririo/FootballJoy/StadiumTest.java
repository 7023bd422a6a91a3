/*
 * Plays stadium levels the way a player would: touches and swipes go into GameHarness's input,
 * frames are stepped, and the tests then check scene changes, progress stored in DataManager, HUD
 * labels and Box2D bodies. open() launches the game, marks the earlier levels completed, picks the
 * level from the menu and waits for it to settle. play() runs a WINS script through swipe() and
 * tap(), and both turn actor-local points into screen pixels with screen(). Most checks read
 * static state of GameScene (stage, world, gamePaused, starCount), so each test relies on the
 * previous scene being disposed and the timers cleared in leaveScene. Two tests build their own
 * World to drive GameContactListener directly.
 */
package com.Selririo.FootballJoy;

import static com.Selririo.FootballJoy.GameHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.gameActors.Bomb;
import com.Selririo.FootballJoy.gameActors.Contragreutate;
import com.Selririo.FootballJoy.gameActors.Cursor;
import com.Selririo.FootballJoy.gameActors.GameContactListener;
import com.Selririo.FootballJoy.gameActors.Schela;
import com.Selririo.FootballJoy.gameActors.players.Afro;
import com.Selririo.FootballJoy.gameActors.players.Maldini;
import com.Selririo.FootballJoy.gameActors.players.Mustacios;
import com.Selririo.FootballJoy.gameActors.players.Portar;
import com.Selririo.FootballJoy.gameActors.players.Smecher;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.Selririo.FootballJoy.scenes.LoadingScene;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 * Stadium levels 1-10, played from the main menu through the real scenes with the input a
 * player gives. Kicks are swipes that start on a teammate's cursor (screen deltas, y down).
 */
public class StadiumTest {

	/** The kicks that win each level: b taps the bomb, M/S/A swipe from Mustacios, Smecher or Afro. */
	private static final String[] WINS = { "M150,0", "b M300,0", "M250,-50", "M200,0 S200,0", "M140,-140",
			"M200,0 A200,0", "M250,0", "M250,0", "M200,0 S200,0 A200,0", "b M200,0 A250,0" };

	/**
	 * JUnit runs this after every test, including one that fails part way, so a half-played level
	 * does not carry its screen into the next test.
	 */
	@After
	public void leaveScene() {
		// The scene's own timer and the shared one would otherwise reach into the next test.
		GameHarness.screen().dispose();
		Timer.instance().clear();
	}

	@Test
	public void everyLevelIsWonByItsKicksAndNextOpensTheFollowingOne() {
		open(1, true);
		// Each pass checks the level counter, plays that level's winning kicks from WINS, waits
		// for the win menu and presses Next.
		for (int level = 1; level <= 10; level++) {
			assertEquals(level, SceneManager.getInstance().getCurrentLevel());
			play(WINS[level - 1]);
			waitUntilWon(level);
			Screen won = GameHarness.screen();
			// On the win menu this spot is Next; the assert below shows it builds a new GameScene
			// instead of reusing the won one.
			GameHarness.touch(400, 280);
			if (level < 10) {
				assertTrue(GameHarness.screen() instanceof GameScene && GameHarness.screen() != won);
				// Gives the new scene time for its delayed input and the dropped ball before the
				// next swipe.
				settle(1f, 200);
			}
		}
		// After level 10, Next goes through the LoadingScene rather than straight to a level, and
		// the level counter already reads 11.
		assertTrue(GameHarness.screen() instanceof LoadingScene);
		assertEquals(11, SceneManager.getInstance().getCurrentLevel());
	}

	@Test
	public void kickIntoTheGoalShowsTheStarsPickedUpAndStoresTheBestCount() {
		open(1, true);
		play(WINS[0]);
		waitUntilWon(1);
		// Two stars lie on the ground path: the left and the right star of the menu fill.
		assertEquals(2, GameScene.starCount);
		assertEquals(2, starsShown());
		assertEquals(2, DataManager.getInstance().getStarCountForLevel(1));

		// A better count stored earlier stays when the replay collects fewer.
		DataManager.getInstance().setStarCountForLevel(1, 3);
		// Retry on the win menu, which starts level 1 again.
		GameHarness.touch(400, 180);
		settle(1f, 200);
		play(WINS[0]);
		waitUntilWon(1);
		// The menu shows this round's count while DataManager keeps the higher stored one.
		assertEquals(2, starsShown());
		assertEquals(3, DataManager.getInstance().getStarCountForLevel(1));
	}

	@Test
	public void nextOnLevelTenReachesLevelElevenThroughTheLoadingScreen() {
		open(10, true);
		play(WINS[9]);
		waitUntilWon(10);
		GameHarness.touch(400, 280);
		assertTrue(GameHarness.screen() instanceof LoadingScene);
		// Level 11 is played in GameScene2, not GameScene.
		GameHarness.stepTo(GameScene2.class);
		assertEquals(11, SceneManager.getInstance().getCurrentLevel());
	}

	@Test
	public void nextButtonIsOnLevelNineteenButNotOnTwenty() throws Exception {
		GameHarness.launch();
		// The tutorial flag is set so level 19 opens without the tutorial.
		DataManager.getInstance().setTutorialShownGame2(true);
		// Completing 1 to 19 opens both level 19 and level 20 on the menu.
		for (int i = 1; i <= 19; i++)
			DataManager.getInstance().setLevelCompleted(i, true);
		SceneManager.getInstance().reloadMenuScene();
		GameHarness.touchMenu("19");
		// winMenuHasNext reads the scene's private win menu, so no level needs to be won to see
		// its buttons.
		assertTrue(winMenuHasNext(GameHarness.stepTo(GameScene2.class)));
		// Jumps straight to level 20 from level 19.
		SceneManager.getInstance().loadGameNextLevel();
		assertFalse(winMenuHasNext((GameScene2) GameHarness.screen()));

		// Entered from the menu right after level 19, level 20 has no Next either.
		SceneManager.getInstance().unloadGameSceneLoadMenuScene();
		GameHarness.stepTo(MainMenuScene.class);
		GameHarness.touchMenu("19");
		GameHarness.stepTo(GameScene2.class);
		SceneManager.getInstance().unloadGameSceneLoadMenuScene();
		GameHarness.stepTo(MainMenuScene.class);
		GameHarness.touchMenu("20");
		assertFalse(winMenuHasNext(GameHarness.stepTo(GameScene2.class)));
		assertEquals(20, SceneManager.getInstance().getCurrentLevel());
	}

	@Test
	public void passReachesATeammateWhoThenShoots() {
		open(4, true);
		play("M200,0");
		Smecher smecher = userData(Smecher.class);
		// After Mustacios's pass, Smecher holds the ball and it sits at his x within 0.01.
		assertTrue(smecher.isHasPossession());
		assertEquals(smecher.getBody().getPosition().x, userDataBody("ball").getPosition().x, 0.01f);
		play("S200,0");
		waitUntilWon(4);
	}

	@Test
	public void aSwipeThatKicksNobodyIsNotAddedToTheNextKick() {
		open(1, true);
		// This drag starts at the screen's left edge, on no cursor, and runs 300 px right, so it
		// kicks nobody.
		drag(0, 150, 100, 300, 0);
		for (Cursor cursor : find(GameScene.stage.getRoot(), Cursor.class))
			if (cursor.getParent().getClass() == Mustacios.MustaciosGroup.class)
				tap(cursor, 50, 200);
		// A straight upward swipe (screen y down); if the stray 300 px drag were added to it, the
		// ball would also move in x.
		swipe("M0,-150");
		Body ball = userDataBody("ball");
		// Up to 100 steps of 0.01 s, so at most one second of play, until the ball rises at 1 or
		// more.
		for (int i = 0; i < 100 && ball.getLinearVelocity().y < 1; i++)
			GameHarness.stepFor(0.01f);
		assertTrue(ball.getLinearVelocity().y >= 1);
		assertEquals(0, ball.getLinearVelocity().x, 0.01f);
	}

	@Test
	public void opponentReachingTheBallEndsTheLevel() {
		open(5, true);
		play("M200,0");
		// Mustacios's pass on level 5 lets Maldini reach the ball, which ends the round with a
		// loss menu.
		waitForMenu();
		assertTrue(hudShows("Opponent has the ball"));
		// A loss leaves level 5 not completed.
		assertFalse(DataManager.getInstance().getLevelsCompletion().get(5));

		// A Retry in the second before that menu leaves the new round running.
		GameHarness.touch(400, 180);
		settle(1f, 200);
		swipe("M200,0");
		Body ball = userDataBody("ball");
		Body opponent = userDataBody(Maldini.class);
		// Up to 2000 steps of 0.002 s, about four seconds, until ball and opponent meet in x.
		for (int i = 0; i < 2000 && Math.abs(ball.getPosition().x - opponent.getPosition().x) > 0.01f; i++)
			GameHarness.stepFor(0.002f);
		// This touch is the Retry the comment above speaks of, given once the opponent reaches the
		// ball and before the old round's menu appears.
		GameHarness.touch(666, 458);
		// Lets the old round's pending menu time run out; the new round must still not be paused.
		settle(1.5f, 60);
		assertFalse(GameScene.gamePaused);
	}

	@Test
	public void looseBallEndsTheLevelFiveSecondsAfterTheKick() {
		open(1, true);
		// The swipe is to the left (dx -150), away from every player, so the ball runs loose.
		play("M-150,0");
		assertFalse(hudShows("Ball loose"));
		// With play's one second of settling, this is still inside the five seconds, so no menu is
		// up yet.
		GameHarness.stepFor(3f);
		assertFalse(GameScene.gamePaused);
		waitForMenu();
		assertTrue(hudShows("Ball loose"));
	}

	@Test
	public void cameraModePansAndPinchZoomsAndTheZoomIsStored() {
		open(1, true);
		OrthographicCamera camera = (OrthographicCamera) GameScene.stage.getCamera();
		float x = camera.position.x;
		// This button switches to camera mode, where a one-finger drag pans instead of kicking.
		GameHarness.touch(38, 458);
		drag(0, 400, 300, -150, 0);
		GameHarness.step();
		// Dragging 150 px to the left moves the camera 150 to the right, within 0.5.
		assertEquals(x + 150, camera.position.x, 0.5f);

		// Fingers 200 px apart spread to 250: the zoom the pinch started from shrinks by 200/250.
		GameHarness.input().touchDown(300, 240, 0, 0);
		GameHarness.input().touchDown(500, 240, 1, 0);
		for (int d = 10; d <= 50; d += 10)
			GameHarness.input().touchDragged(500 + d, 240, 1);
		GameHarness.input().touchUp(550, 240, 1, 0);
		GameHarness.input().touchUp(300, 240, 0, 0);
		GameHarness.step();
		// 1.6 is the zoom the pinch starts from; 1.6 × 200 / 250 = 1.28.
		assertEquals(1.6f * 200 / 250, camera.zoom, 0.001f);

		// The pause button; pausing is when the camera zoom gets stored for level 1.
		GameHarness.touch(778, 458);
		assertTrue(GameScene.gamePaused);
		assertEquals(camera.zoom, DataManager.getInstance().getZoom1(), 0.001f);
	}

	@Test
	public void moveModeSlidesTheScaffoldWithItsPlayerByTheArrows() {
		open(3, true);
		Schela schela = find(GameScene.stage.getRoot(), Schela.class).get(0);
		Body body = schela.getBody();
		float x = body.getPosition().x;
		// This button switches to move mode, where tapping a scaffold selects it.
		GameHarness.touch(38, 378);
		// The scaffold's third child is tapped at local (10, 20) to select it.
		tap(schela.getChildren().get(2), 10, 20);
		assertTrue(schela.isSelected());

		// Holds the right arrow for 30 frames, then 10 more frames after release; the scaffold
		// must move between 0.5 and 0.8.
		GameHarness.input().touchDown(132, 428, 0, 0);
		GameHarness.step(30);
		GameHarness.input().touchUp(132, 428, 0, 0);
		GameHarness.step(10);
		float moved = body.getPosition().x - x;
		assertTrue("moved " + moved, moved > 0.5f && moved < 0.8f);
		// Mustacios and the ball ride along with the scaffold within 0.05.
		assertEquals(body.getPosition().x, userData(Mustacios.class).getBody().getPosition().x, 0.05f);
		assertEquals(body.getPosition().x, userDataBody("ball").getPosition().x, 0.05f);

		// Holding the left arrow for the same 30 frames brings the scaffold back within 0.1.
		GameHarness.input().touchDown(52, 428, 0, 0);
		GameHarness.step(30);
		GameHarness.input().touchUp(52, 428, 0, 0);
		assertEquals(x, body.getPosition().x, 0.1f);
	}

	@Test
	public void tappedBombLightsAndExplodesOnTheFirstPlayerItTouches() {
		open(2, true);
		Bomb bomb = userData(Bomb.class);
		// Tapping the bomb only lights it; it must not explode yet.
		tap(bomb, 20, 20);
		assertTrue(bomb.getAnimateFlame());
		assertFalse(bomb.getExploded());
		Portar keeper = userData(Portar.class);
		play("M250,0");
		assertTrue(bomb.getExploded());
		// Once the bomb explodes, the keeper's group is no longer on any stage.
		assertNull(keeper.getGroup().getStage());
	}

	@Test
	public void pauseMenuResumesRestartsAndExitsToTheMenu() {
		GameScene scene = open(1, true);
		// Pause, then the middle button (400, 280), resumes and removes the pause menu from the
		// HUD.
		GameHarness.touch(778, 458);
		assertTrue(GameScene.gamePaused);
		GameHarness.touch(400, 280);
		GameHarness.step();
		assertFalse(GameScene.gamePaused);
		assertTrue(find(hud().getRoot(), PauseMenu.class).isEmpty());

		// Restart right after a kick: what the kick left pending ends with the old round.
		swipe("M150,0");
		GameHarness.touch(778, 458);
		GameHarness.touch(400, 180);
		assertNotSame(scene, GameHarness.screen());
		settle(1.5f, 60);
		assertFalse(GameScene.gamePaused);

		GameHarness.touch(778, 458);
		// The bottom button (400, 80) leaves for the main menu, and the level counter stays at 1.
		GameHarness.touch(400, 80);
		GameHarness.stepTo(MainMenuScene.class);
		assertEquals(1, SceneManager.getInstance().getCurrentLevel());
	}

	@Test
	public void tutorialShowsOnTheFirstVisitAndFromItsButton() {
		// The tutorial flag is false, so level 1 opens paused with one Tutorial in the HUD.
		open(1, false);
		assertTrue(GameScene.gamePaused);
		assertEquals(1, find(hud().getRoot(), Tutorial.class).size());
		// The flag is already stored as shown while the tutorial is still on screen.
		assertTrue(DataManager.getInstance().getTutorialShownGame1());
		// The bottom button closes the tutorial and unpauses the game.
		GameHarness.touch(400, 80);
		GameHarness.step();
		assertFalse(GameScene.gamePaused);
		assertTrue(find(hud().getRoot(), Tutorial.class).isEmpty());

		// The tutorial button at the top brings it back and pauses again.
		GameHarness.touch(722, 458);
		assertTrue(GameScene.gamePaused);
		assertEquals(1, find(hud().getRoot(), Tutorial.class).size());
	}

	@Test
	public void goalCountsWithTheBallAsEitherFixture() {
		GameHarness.launch();
		// Both creation orders are run, so the goal must count whether the ball is fixture A or
		// fixture B.
		for (String first : new String[] { "ball", "linegoal" }) {
			// Two circles touch, and Box2D makes fixture A the one created first.
			final GameContactListener goal = new GameContactListener();
			final List<Object> fixtureA = new ArrayList<Object>();
			World world = new World(new Vector2(0, -9.8f), true);
			// This wrapper forwards begin, pre- and post-solve to GameContactListener and records
			// the user data of fixture A; endContact is not forwarded.
			world.setContactListener(new ContactListener() {
				public void beginContact(Contact c) {
					goal.beginContact(c);
				}

				public void endContact(Contact c) {
				}

				public void preSolve(Contact c, Manifold m) {
					fixtureA.add(c.getFixtureA().getBody().getUserData());
					goal.preSolve(c, m);
				}

				public void postSolve(Contact c, ContactImpulse i) {
					goal.postSolve(c, i);
				}
			});
			for (String tag : first.equals("ball") ? new String[] { "ball", "linegoal" } : new String[] { "linegoal", "ball" })
				circle(world, tag);
			// The two circles overlap from the start, so one world step makes a contact.
			world.step(1 / 60f, 4, 4);
			// getGoalScored is read only after 1.2 s of harness steps, so a result the listener
			// sets later still counts.
			GameHarness.stepFor(1.2f);
			// Confirms fixture A really is the first-created body, so each pass tests the order it
			// names.
			assertEquals(first, fixtureA.get(0));
			assertTrue(goal.getGoalScored());
			world.dispose();
		}
	}

	@Test
	public void counterweightGetsItsOwnDensityAndFrictionBackAfterTheBall() {
		GameHarness.launch();
		World world = new World(new Vector2(0, -9.8f), true);
		world.setContactListener(new GameContactListener());
		Fixture weight = circle(world, "contragreutate");
		circle(world, "ball");
		world.step(1 / 60f, 4, 4);
		// Compared with delta 0: the counterweight's fixture must hold exactly Contragreutate's
		// density and friction after the ball touches it.
		assertEquals(Contragreutate.CONTRAGREUTATE_DENSITY, weight.getDensity(), 0);
		assertEquals(Contragreutate.CONTRAGREUTATE_FRICTION, weight.getFriction(), 0);
		world.dispose();
	}

	/**
	 * Makes a circle of radius 0.2 with density 1: the ball dynamic at (0, 0.25), anything else
	 * static at the origin. The centres are 0.25 apart, less than the 0.4 of the two radii, so
	 * such a pair touches at once.
	 */
	private static Fixture circle(World world, String tag) {
		BodyDef def = new BodyDef();
		def.type = tag.equals("ball") ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
		def.position.set(0, tag.equals("ball") ? 0.25f : 0);
		Body body = world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(0.2f);
		Fixture fixture = body.createFixture(shape, 1);
		// The shape can be freed here because Box2D copies it into the fixture.
		shape.dispose();
		body.setUserData(tag);
		return fixture;
	}

	/** Starts the game with the levels before this one completed and opens it from the menu. */
	private static GameScene open(int level, boolean tutorialSeen) {
		GameHarness.launch();
		DataManager.getInstance().setTutorialShownGame1(tutorialSeen);
		for (int i = 1; i < level; i++)
			DataManager.getInstance().setLevelCompleted(i, true);
		// Rebuilds the menu so the levels just completed show as open; a closed level's button
		// does nothing.
		SceneManager.getInstance().reloadMenuScene();
		GameHarness.touchMenu("" + level);
		GameScene scene = GameHarness.stepTo(GameScene.class);
		assertEquals(level, SceneManager.getInstance().getCurrentLevel());
		// The input arrives after 0.5 s; after 1 s the camera glides to the ball for 0.5 s, then
		// follows it. The dropped ball has stopped bouncing after about 200 frames.
		settle(1.6f, 200);
		return scene;
	}

	/** Steps, in real time, until the game pauses for a menu (10 s at most). */
	private static void waitForMenu() {
		// 100 steps of 0.1 s.
		for (int i = 0; i < 100 && !GameScene.gamePaused; i++)
			GameHarness.stepFor(0.1f);
	}

	/** Steps for at least this long and at least this many frames: timers run on real time. */
	private static void settle(float seconds, int frames) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		// Runs until both limits are met, e.g. settle(1f, 90) makes at least 90 steps of 0.002 s
		// and lasts at least one real second.
		for (int i = 0; i < frames || System.nanoTime() < end; i++)
			GameHarness.stepFor(0.002f);
	}

	private static void waitUntilWon(int level) {
		waitForMenu();
		// A loss menu also pauses the game, so the completion flag is what tells a win apart; the
		// message gives the ball position and the HUD labels when this fails.
		assertTrue("level " + level + " won; ball at " + userDataBody("ball").getPosition() + " hud " + find(hud().getRoot(), Label.class), GameScene.gamePaused && DataManager.getInstance().getLevelsCompletion().get(level));
		assertEquals(1, find(hud().getRoot(), PauseMenu.class).size());
	}

	/** Plays a script of WINS, waiting after each swipe for the kick and the ball's run. */
	private static void play(String script) {
		// Moves are separated by spaces; "b" taps the bomb at local (20, 20) and waits for
		// nothing, while each swipe waits one second and 90 frames.
		for (String move : script.split(" ")) {
			if (move.equals("b"))
				tap(userData(Bomb.class), 20, 20);
			else {
				swipe(move);
				settle(1f, 90);
			}
		}
	}

	/** A swipe from a teammate's cursor: "M200,-50" swipes 200 px right and 50 up from Mustacios. */
	private static void swipe(String move) {
		// Any letter other than M or S means Afro.
		Class<?> group = move.charAt(0) == 'M' ? Mustacios.MustaciosGroup.class
				: move.charAt(0) == 'S' ? Smecher.SmecherGroup.class : Afro.AfroGroup.class;
		String[] d = move.substring(1).split(",");
		// The swipe starts at local (50, 200) of every cursor whose parent is that player's group.
		for (Cursor cursor : find(GameScene.stage.getRoot(), Cursor.class))
			if (cursor.getParent().getClass() == group) {
				Vector2 p = screen(cursor, 50, 200);
				drag(0, p.x, p.y, Float.parseFloat(d[0]), Float.parseFloat(d[1]));
			}
	}

	/** A one-finger swipe in screen pixels, in five steps, the first past the tap square. */
	private static void drag(int pointer, float x, float y, float dx, float dy) {
		// A frame is stepped after each move, so the game sees each as its own drag. With dx 150,
		// the first step is 30 px.
		GameHarness.input().touchDown((int) x, (int) y, pointer, 0);
		for (int i = 1; i <= 5; i++) {
			GameHarness.input().touchDragged((int) (x + dx * i / 5), (int) (y + dy * i / 5), pointer);
			GameHarness.step();
		}
		// The finger lifts at the end point, with no frame after it.
		GameHarness.input().touchUp((int) (x + dx), (int) (y + dy), pointer, 0);
	}

	private static void tap(Actor actor, float x, float y) {
		Vector2 p = screen(actor, x, y);
		// Down and up come without a frame between them.
		GameHarness.input().touchDown((int) p.x, (int) p.y, 0, 0);
		GameHarness.input().touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Screen pixels (y down) of a point of a world actor, through the zoomed, moving camera. */
	private static Vector2 screen(Actor actor, float x, float y) {
		// Local point to stage point to screen pixels, so the result follows the camera's current
		// zoom and position.
		return GameScene.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	private static Stage hud() {
		// The HUD is the first processor of the multiplexer; before a scene's input is in place
		// the cast fails.
		return (Stage) ((InputMultiplexer) GameHarness.input()).getProcessors().get(0);
	}

	private static boolean hudShows(String text) {
		// The text must match exactly.
		for (Label label : find(hud().getRoot(), Label.class))
			if (label.getText().toString().equals(text))
				return true;
		return false;
	}

	/** Filled stars on the win menu. */
	private static int starsShown() {
		int n = 0;
		// Counts the win menu's images whose region is the very same object as the atlas's
		// "starYes" region.
		for (Image image : find(find(hud().getRoot(), PauseMenu.class).get(0), Image.class))
			if (((TextureRegionDrawable) image.getDrawable()).getRegion() == ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes"))
				n++;
		return n;
	}

	private static boolean winMenuHasNext(GameScene2 scene) throws Exception {
		// winMenu is private, so it is read by reflection; a Next is any NextLevel actor inside
		// it.
		java.lang.reflect.Field field = GameScene2.class.getDeclaredField("winMenu");
		field.setAccessible(true);
		return !find((Group) field.get(scene), PauseMenu.BackPauseGroup.NextLevel.class).isEmpty();
	}

	private static Body userDataBody(Object tag) {
		Array<Body> bodies = new Array<Body>();
		GameScene.world.getBodies(bodies);
		for (Body body : bodies)
			if (tag.equals(body.getUserData()) || tag == body.getUserData().getClass())
				return body;
		return null;
	}

	private static <T> T userData(Class<T> type) {
		// Works only when the body found holds an instance of that class.
		return type.cast(userDataBody(type).getUserData());
	}

	@Test
	public void aSecondSwipeBeforeTheBallLeavesTheFootAddsToTheKick() {
		// Each teammate is swiped twice by 100 px in the 0.4 s before his kick lands.
		open(4, true);
		// Both swipes of a pair come back to back, with no settling, so they fall in the same
		// window before the ball leaves.
		twice("M100,0");
		twice("S100,0");
		waitUntilWon(4);
		// Level 4's scene is disposed here, because leaveScene disposes only the scene that is
		// current at the end.
		GameHarness.screen().dispose();
		open(6, true);
		play("M200,0");
		twice("A100,0");
		waitUntilWon(6);
	}

	@Test
	public void woodPiecesGetTheOneOutlineOfTheirFileOnce() {
		List<String> tags = java.util.Arrays.asList("lemn", "contragreutate", "lemnGalantar", "lemnTriunghi");
		for (int level = 6; level <= 8; level++) {
			// Disposes the previous level's scene before opening the next one.
			if (level > 6)
				GameHarness.screen().dispose();
			open(level, true);
			Array<Body> bodies = new Array<Body>();
			GameScene.world.getBodies(bodies);
			int pieces = 0;
			for (Body body : bodies)
				if (tags.contains(body.getUserData())) {
					// Each wooden piece must have exactly one fixture.
					assertEquals(body.getUserData() + " on level " + level, 1, body.getFixtureList().size);
					pieces++;
				}
			// Makes sure each of the levels 6 to 8 really has wooden pieces to check.
			assertTrue(pieces > 0);
		}
	}

	private static void twice(String move) {
		swipe(move);
		swipe(move);
		settle(1f, 90);
	}

	@Test
	public void aKickSendsTheBallOffWithoutSpin() {
		open(1, true);
		swipe("M0,-150");
		Body ball = userDataBody("ball");
		for (int i = 0; i < 100 && ball.getLinearVelocity().y < 1; i++)
			GameHarness.stepFor(0.01f);
		// Once the ball rises at 1 or more, its spin must be within 0.5 of zero.
		assertEquals(0, ball.getAngularVelocity(), 0.5f);
	}

	@Test
	public void onABiggerScreenOnlyItsEdgeCancelsAShot() {
		GameHarness.launch();
		DataManager.getInstance().setTutorialShownGame1(true);
		GameHarness.touchMenu("1");
		// The level opens on a 1600x960 screen, whose middle is where an 800x480 one ends.
		GameHarness.width = 1600;
		GameHarness.height = 960;
		GameHarness.game.resize(1600, 960);
		GameHarness.stepTo(GameScene.class);
		settle(1f, 200);
		for (Cursor cursor : find(GameScene.stage.getRoot(), Cursor.class))
			if (cursor.getParent().getClass() == Mustacios.MustaciosGroup.class) {
				Vector2 p = screen(cursor, 50, 200);
				// The finger ends at screen x 795, near the edge of an 800 px screen but in the
				// middle of this one.
				drag(0, p.x, p.y, 795 - p.x, 0);
			}
		Body ball = userDataBody("ball");
		for (int i = 0; i < 100 && ball.getLinearVelocity().x < 1; i++)
			GameHarness.stepFor(0.01f);
		// The ball moving right shows the shot was not cancelled.
		assertTrue(ball.getLinearVelocity().x >= 1);
	}
}
