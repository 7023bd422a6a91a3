/*
 * Tests Cosmos mode through GameHarness. Each test launches the game, opens COSMOS from the menu,
 * touches the HUD, moves bodies in CosmosScene's static world directly, and steps frames while
 * real time passes so that the scene's Timer tasks fire. Results are read from Box2D bodies, HUD
 * actors, the rotation of the clock's hand, DataManager's stored best and the calls made on the
 * mocked GoogleServices. The score label is checked by comparing the vertices it hands to a mock
 * Batch with those the font draws for an expected string. CosmosScene keeps its world, cosmonaut,
 * portal and pause flag in statics, so state left by one test can reach the next unless it is
 * cleaned up.
 */
package com.Selririo.FootballJoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;

import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.cosmosActors.Clock;
import com.Selririo.FootballJoy.cosmosActors.Extraterestra;
import com.Selririo.FootballJoy.cosmosActors.Extraterestru;
import com.Selririo.FootballJoy.cosmosActors.Extraterestru2;
import com.Selririo.FootballJoy.cosmosActors.PoartaCosmos;
import com.Selririo.FootballJoy.cosmosActors.ScoreCosmos;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.scenes.CosmosScene;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

public class CosmosTest {

	/** Ends the round a test leaves running, so its timers cannot reach into the next test. */
	@After
	public void endRound() {
		// Drops every pending task on the shared Timer first, so the frame stepped next cannot run
		// a delayed goal, jump or game over from this test.
		Timer.instance().clear();
		GameHarness.step();
		if (GameHarness.screen() instanceof CosmosScene)
			GameHarness.screen().dispose();
	}

	@Test
	public void tapPushesTheCosmonautAwayFromTheTappedSideUnlessPaused() {
		open();
		Body cosmonaut = CosmosScene.cosmonaut.getBody();
		Vector2 before = cosmonaut.getLinearVelocity().cpy();
		// A tap low on the right pushes the cosmonaut left and up; only the change in velocity is
		// checked, so any drift it already had is ignored.
		GameHarness.touch(700, 100);
		Vector2 push = cosmonaut.getLinearVelocity().cpy().sub(before);
		assertTrue(push.x < 0 && push.y > 0);

		before = cosmonaut.getLinearVelocity().cpy();
		GameHarness.touch(100, 400);
		push = cosmonaut.getLinearVelocity().cpy().sub(before);
		assertTrue(push.x > 0 && push.y < 0);

		GameHarness.touch(778, 458);
		GameHarness.step();
		assertTrue(CosmosScene.gamePaused);
		assertNotNull(find(PauseMenu.class));
		before = cosmonaut.getLinearVelocity().cpy();
		// While the game is paused, the velocity must be exactly unchanged, which shows the tap is
		// ignored rather than weakened.
		GameHarness.touch(100, 400);
		assertEquals(before, cosmonaut.getLinearVelocity());
	}

	@Test
	public void ballThroughThePortalScoresOneOnTheLabelAndRestartsTheClock() {
		open();
		// Thirty frames give the clock's hand time to turn away from its start.
		GameHarness.step(30);
		Actor hand = find(Clock.class).getChild(1);
		// ScoreCosmos hangs its bounds down from pY, so label.getTop() equals pY and the expected
		// text is drawn at the label's own place.
		assertEquals(text(find(ScoreCosmos.class), "Score: 0"), drawn(find(ScoreCosmos.class)));
		Vector2 portal = goal();
		assertEquals(text(find(ScoreCosmos.class), "Score: 1"), drawn(find(ScoreCosmos.class)));
		float stopped = hand.getRotation();
		// The hand turns clockwise, to negative rotation, and must have moved more than 2 degrees
		// before the goal stopped it.
		assertTrue(stopped < -2);
		// The hand is still stopped 6.5 s after the goal, which the next check expects to end at 7
		// s.
		waitFor(6.5f);
		assertEquals(stopped, hand.getRotation(), 0);
		// At 7 s the hand starts again from the top.
		assertTrue(waitUntil(() -> hand.getRotation() != stopped, 4));
		assertTrue(hand.getRotation() > stopped && hand.getRotation() < 0);
		// The portal has jumped away, and the one goal counted once.
		assertTrue(CosmosScene.poarta.getBody().getPosition().dst(portal) > 10);
		assertEquals(text(find(ScoreCosmos.class), "Score: 1"), drawn(find(ScoreCosmos.class)));
	}

	@Test
	public void clockRunningOutEndsTheRoundAndAScoreOfZeroIsNotStored() {
		open();
		// The round keeps running through this wait, leaving about 3 s on the clock.
		waitFor(37f);
		// Paused for longer than the 3 s left, the round keeps them for after Resume.
		GameHarness.touch(778, 458);
		// The pause lasts 4 s, longer than the time left, so a clock that kept counting during the
		// pause would already have ended the round.
		waitFor(4f);
		GameHarness.touch(400, 280);
		// One second after Resume, the round must still be running.
		waitFor(1f);
		assertFalse(CosmosScene.gamePaused);
		assertNull(find(PauseMenu.class));
		assertTrue(waitUntil(CosmosTest::gameOver, 4));
		verify(GameHarness.services, atLeastOnce()).showBanner();
		verify(GameHarness.services, never()).addScoreCosmos(anyInt());
		// With a final score of 0, the stored best stays at 0.
		assertEquals(0, DataManager.getInstance().getCosmosScore());
	}

	@Test
	public void ballTouchingAVisibleAlienEndsTheRoundAHiddenOneDoesNot() {
		open();
		Body ball = body("ball");
		// Picks the last unused alien whose body is active, or the first unused one if none is
		// active.
		Actor hidden = null;
		for (Actor alien : aliens())
			if (!used(alien) && (hidden == null || alienBody(alien).isActive()))
				hidden = alien;
		Actor hand = find(Clock.class).getChild(1);
		// The ball is put where the hidden alien's body is; the clock must keep turning, so no
		// contact with it counted.
		ball.setTransform(alienBody(hidden).getPosition(), 0);
		GameHarness.step(3);
		float turning = hand.getRotation();
		GameHarness.step(3);
		assertTrue(hand.getRotation() < turning);

		ball.setTransform(alienBody(visibleAlien()).getPosition(), 0);
		GameHarness.step(3);
		// A visible alien stops the clock within 3 frames, but the pause menu only appears later.
		float stopped = hand.getRotation();
		GameHarness.step(3);
		assertEquals(stopped, hand.getRotation(), 0);
		assertNull(find(PauseMenu.class));
		assertTrue(waitUntil(CosmosTest::gameOver, 4));
	}

	@Test
	public void aKnockedAlienMovesWithItsFastestPartOnEachAxis() {
		open();
		Extraterestra alien = null;
		for (Actor actor : aliens())
			if (actor instanceof Extraterestra)
				alien = (Extraterestra) actor;
		// One part knocked at 2 m/s along x, another at 2 m/s along y, the rest at 1 m/s both ways:
		// the main body takes half the tripled fastest speed on each axis, whatever the parts' order.
		List<Body> parts = parts(alien);
		// Every part is set first so that only the two parts with a 2 m/s component stand out.
		for (Body part : parts)
			part.setLinearVelocity(1, 1);
		parts.get(0).setLinearVelocity(2, 1);
		parts.get(1).setLinearVelocity(1, 2);
		GameHarness.step();
		// The fastest x is 2 m/s, and 2 × 3 / 2 = 3; the same holds for y, from a different part.
		assertEquals(3, alien.getBody().getLinearVelocity().x, 0.1f);
		assertEquals(3, alien.getBody().getLinearVelocity().y, 0.1f);
	}

	@Test
	public void aRoundEndingAboveTheBestStoresItHandsItOnAndExitShowsItOnTheMenu() {
		open();
		goal();
		body("ball").setTransform(alienBody(visibleAlien()).getPosition(), 0);
		GameHarness.step(3);
		// The new best is stored and handed to the leaderboard as soon as the alien is touched,
		// before the game over menu appears.
		assertEquals(1, DataManager.getInstance().getCosmosScore());
		verify(GameHarness.services).addScoreCosmos(1);

		assertTrue(waitUntil(CosmosTest::gameOver, 4));
		GameHarness.touch(400, 80);
		GameHarness.stepTo(MainMenuScene.class);
		List<String> labels = new ArrayList<String>();
		// Only labels right of x 400 are kept, the side where the COSMOS button stands at x 420
		// with its best score.
		for (Actor actor : ((Stage) GameHarness.input()).getActors())
			if (actor instanceof Label && actor.getX() > 400)
				labels.add(((Label) actor).getText().toString());
		assertTrue(labels.contains("Best: 1"));
	}

	@Test
	public void aScoreNotAboveTheBestIsNotStored() {
		GameHarness.launch();
		DataManager.getInstance().setCosmosScore(1);
		// The menu reads the best scores only when it is built, so it is rebuilt here to show the
		// new value.
		SceneManager.getInstance().reloadMenuScene();
		GameHarness.touchMenu("COSMOS");
		GameHarness.stepTo(CosmosScene.class);
		waitForHud();
		// This launch is the first visit, so the tutorial is showing; this touch is its Done
		// button.
		GameHarness.touch(400, 80);
		goal();
		body("ball").setTransform(alienBody(visibleAlien()).getPosition(), 0);
		GameHarness.step(3);
		verify(GameHarness.services, never()).addScoreCosmos(anyInt());
		assertEquals(1, DataManager.getInstance().getCosmosScore());
	}

	@Test
	public void retryAndRestartStartAFreshRoundAlsoRightAfterAGoal() {
		CosmosScene first = open();
		goal();
		// Retry swaps the screen at once, with no frame stepped, while the goal's delayed tasks
		// from the first round are still pending.
		GameHarness.touch(666, 458);
		CosmosScene second = (CosmosScene) GameHarness.screen();
		assertNotSame(first, second);
		waitFor(1f);
		assertEquals(text(find(ScoreCosmos.class), "Score: 0"), drawn(find(ScoreCosmos.class)));

		goal();
		GameHarness.touch(778, 458);
		GameHarness.step();
		// Restart, from the pause menu opened just before.
		GameHarness.touch(400, 180);
		CosmosScene third = (CosmosScene) GameHarness.screen();
		assertNotSame(second, third);
		assertFalse(CosmosScene.gamePaused);
		// The old portals' jumps, due 6 s after their goals, must not run against the freed worlds
		// (nor raise the shared flag that hides objects near a portal for 2 s after a jump).
		waitFor(7.5f);
		assertFalse(PoartaCosmos.checkObjectsNearBy);
		assertEquals(text(find(ScoreCosmos.class), "Score: 0"), drawn(find(ScoreCosmos.class)));
		Vector2 before = CosmosScene.cosmonaut.getBody().getLinearVelocity().cpy();
		// A tap low on the left must push the new cosmonaut to the right, which shows the new
		// scene takes touches.
		GameHarness.touch(100, 100);
		assertTrue(CosmosScene.cosmonaut.getBody().getLinearVelocity().x > before.x);

		// Retry right after the ball touched an alien: the old round's game over, due 2 s later,
		// stays with the old round.
		body("ball").setTransform(alienBody(visibleAlien()).getPosition(), 0);
		GameHarness.step(3);
		// Retry is touched within 3 frames of the alien contact, before the game over it scheduled
		// can run.
		GameHarness.touch(666, 458);
		waitFor(3f);
		assertFalse(CosmosScene.gamePaused);
		assertNull(find(PauseMenu.class));
	}

	@Test
	public void stonesAndAliensAppearAroundTheCosmonautAsScheduled() {
		GameHarness.launch();
		GameHarness.touchMenu("COSMOS");
		GameHarness.stepTo(CosmosScene.class);
		// Thirty active bodies tagged piatra-used are counted right after the scene opens.
		assertEquals(30, bodies("piatra-used").size());
		int[] shown = new int[3];
		for (Actor alien : aliens())
			if (used(alien))
				shown[alien instanceof Extraterestru ? 0 : alien instanceof Extraterestra ? 1 : 2]++;
		assertEquals("[2, 2, 2]", Arrays.toString(shown));
		// The others, unseen, take no part in the world until they are placed.
		for (Actor alien : aliens())
			if (!used(alien)) {
				assertFalse(alienBody(alien).isActive());
				for (Body part : parts(alien))
					assertFalse(part.isActive());
			}

		waitForHud();
		// Closes the tutorial shown on this first visit so that the round runs.
		GameHarness.touch(400, 80);
		Body cosmonaut = CosmosScene.cosmonaut.getBody();
		List<Body> placed = new ArrayList<Body>();
		// Each second, once the camera has gone 7 m, stones are put 10 m or more from it; those that
		// end up 15 m or more from the cosmonaut, away from the portal, are hidden again.
		for (int jump = 0; jump < 5 && placed.isEmpty(); jump++) {
			// The cosmonaut is moved 30 m to the right, up to five times, until at least one stone
			// is placed away from the portal.
			cosmonaut.setTransform(cosmonaut.getPosition().x + 30, cosmonaut.getPosition().y, 0);
			waitFor(1.1f);
			placed = bodies("piatra-used");
			// Stones within 5 m of the portal are left out of the check.
			placed.removeIf(stone -> stone.getPosition().dst(CosmosScene.poarta.getBody().getPosition()) < 5);
		}
		assertFalse(placed.isEmpty());
		for (Body stone : placed) {
			float distance = stone.getPosition().dst(cosmonaut.getPosition());
			// The 9.5 m lower bound leaves slack for the 10 m placement rule, measured from the
			// camera rather than from the cosmonaut.
			assertTrue(distance > 9.5f && distance < 15);
		}
	}

	@Test
	public void tutorialShowsOnTheFirstVisitOnlyAndFromItsButton() {
		GameHarness.launch();
		GameHarness.touchMenu("COSMOS");
		GameHarness.stepTo(CosmosScene.class);
		waitForHud();
		assertNotNull(find(Tutorial.class));
		assertTrue(CosmosScene.gamePaused);
		GameHarness.touch(400, 80);
		GameHarness.step();
		assertNull(find(Tutorial.class));
		assertFalse(CosmosScene.gamePaused);

		GameHarness.touch(778, 458);
		GameHarness.step();
		GameHarness.touch(400, 80);
		GameHarness.stepTo(MainMenuScene.class);
		GameHarness.touchMenu("COSMOS");
		GameHarness.stepTo(CosmosScene.class);
		waitForHud();
		assertNull(find(Tutorial.class));
		assertFalse(CosmosScene.gamePaused);

		GameHarness.touch(722, 458);
		GameHarness.step();
		assertNotNull(find(Tutorial.class));
		assertTrue(CosmosScene.gamePaused);
		GameHarness.touch(400, 80);
		GameHarness.step();
		assertNull(find(Tutorial.class));
	}

	private static CosmosScene open() {
		GameHarness.launch();
		GameHarness.touchMenu("COSMOS");
		CosmosScene scene = GameHarness.stepTo(CosmosScene.class);
		waitForHud();
		// The tutorial is closed only if it is showing, so this helper works whether or not this
		// launch has already seen it.
		if (find(Tutorial.class) != null) {
			GameHarness.touch(400, 80);
			GameHarness.step();
		}
		return scene;
	}

	/** Steps frames while real time passes, dropping the GL calls the mock records meanwhile. */
	private static void waitFor(float seconds) {
		// The condition never holds, so the full time always passes.
		waitUntil(() -> false, seconds);
	}

	/** Steps frames while real time passes until the condition holds, at most the given time. */
	private static boolean waitUntil(BooleanSupplier condition, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			GameHarness.stepFor(0.05f);
			clearInvocations(Gdx.gl);
		}
		// The condition is tested once more, so a condition that became true just as the time ran
		// out still counts as met.
		return condition.getAsBoolean();
	}

	/** Waits for the scene's HUD to take the touches, 0.5 s after the scene opens from the menu. */
	private static void waitForHud() {
		// The input processor becomes an InputMultiplexer once the HUD is attached, so that is
		// what this waits for.
		assertTrue(waitUntil(() -> GameHarness.input() instanceof InputMultiplexer, 5));
	}

	private static boolean gameOver() {
		// A plain pause also meets this test, so callers use it only when they have not paused the
		// game themselves.
		return CosmosScene.gamePaused && find(PauseMenu.class) != null;
	}

	private static Stage hud() {
		// The HUD stage is the first processor of the scene's multiplexer.
		return (Stage) ((InputMultiplexer) GameHarness.input()).getProcessors().first();
	}

	private static <T extends Actor> T find(Class<T> type) {
		for (Actor actor : hud().getActors())
			if (type.isInstance(actor))
				return type.cast(actor);
		return null;
	}

	/** Moves the portal onto the ball, as if the ball went through it, and returns where. */
	private static Vector2 goal() {
		// Copied because Box2D's getPosition returns a vector the body reuses and updates as it
		// moves.
		Vector2 at = body("ball").getPosition().cpy();
		CosmosScene.poarta.getBody().setTransform(at, 0);
		// Three frames give the world time to report the contact between the ball and the portal.
		GameHarness.step(3);
		return at;
	}

	private static Body body(Object userData) {
		return bodies(userData).get(0);
	}

	private static List<Body> bodies(Object userData) {
		Array<Body> all = new Array<Body>();
		CosmosScene.world.getBodies(all);
		List<Body> found = new ArrayList<Body>();
		for (Body body : all)
			if (body.isActive() && userData.equals(body.getUserData()))
				found.add(body);
		return found;
	}

	private static List<Actor> aliens() {
		Array<Body> all = new Array<Body>();
		CosmosScene.world.getBodies(all);
		List<Actor> found = new ArrayList<Actor>();
		for (Body body : all)
			if (body.getUserData() instanceof Actor && !found.contains(body.getUserData()))
				found.add((Actor) body.getUserData());
		return found;
	}

	/** The bodies an alien keeps in step with its images, all but its main body. */
	private static List<Body> parts(Actor alien) {
		Array<Body> all = new Array<Body>();
		CosmosScene.world.getBodies(all);
		List<Body> found = new ArrayList<Body>();
		for (Body body : all)
			if (body.getUserData() == alien && body != alienBody(alien))
				found.add(body);
		return found;
	}

	private static Actor visibleAlien() {
		for (Actor alien : aliens())
			if (used(alien))
				return alien;
		throw new AssertionError("no alien shown");
	}

	private static boolean used(Actor alien) {
		if (alien instanceof Extraterestru)
			return ((Extraterestru) alien).isUsed();
		if (alien instanceof Extraterestra)
			return ((Extraterestra) alien).isUsed();
		// Any actor that is not one of the first two is cast to Extraterestru2; aliens() supplies
		// only these three kinds.
		return ((Extraterestru2) alien).isUsed();
	}

	private static Body alienBody(Actor alien) {
		if (alien instanceof Extraterestru)
			return ((Extraterestru) alien).getBody();
		if (alien instanceof Extraterestra)
			return ((Extraterestra) alien).getBody();
		return ((Extraterestru2) alien).getBody();
	}

	/** The vertices an actor hands to the batch when drawn. */
	private static String drawn(Actor actor) {
		return drawn(batch -> actor.draw(batch, 1));
	}

	/** What the score font draws for the text at the label's place. */
	private static String text(Actor label, String text) {
		return drawn(batch -> ResourceManager.getInstance().fontScoreWhite.draw(batch, text, label.getX(), label.getTop()));
	}

	private static String drawn(Consumer<Batch> draw) {
		Batch batch = mock(Batch.class);
		List<float[]> vertices = new ArrayList<float[]>();
		doAnswer(call -> {
			int offset = call.getArgument(2);
			// The batch is handed its vertices as an array, an offset and a count; only that range
			// is copied, since the font may change the array after the call.
			vertices.add(Arrays.copyOfRange((float[]) call.getArgument(1), offset, offset + (int) call.getArgument(3)));
			return null;
		}).when(batch).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
		draw.accept(batch);
		// Fails when nothing was drawn, so two empty drawings can never compare equal.
		assertFalse(vertices.isEmpty());
		return Arrays.deepToString(vertices.toArray());
	}
}
