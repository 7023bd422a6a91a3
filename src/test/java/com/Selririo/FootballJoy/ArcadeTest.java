package com.Selririo.FootballJoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.Selririo.FootballJoy.arcadeActors.Caine;
import com.Selririo.FootballJoy.arcadeActors.GunoiFata;
import com.Selririo.FootballJoy.arcadeActors.MustaciosCasual;
import com.Selririo.FootballJoy.arcadeActors.NumberScoreActor;
import com.Selririo.FootballJoy.arcadeActors.Vultur;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * Arcade mode from the main menu's ARCADE. A goal or a miss ends a shot; the game then draws the
 * bin's mover (MathUtils.random(100): 0-80 dog, 81-100 vulture at first), the wind (random(0, 6))
 * and, for the dog, the bin's new x (random(150, 500)). Tests script those draws (nextDraws) so
 * that the bin stands still and the wind is known when they aim.
 */
public class ArcadeTest {

	/** Dog, no wind, bin pushed to x 250. */
	private static final int[] CALM = { 10, 0, 100 };

	private static long lastKick;
	private static int lastDx;
	private static float impulseX, binX = Float.NaN;

	@Test
	public void tutorialShowsOnTheFirstVisitAndFromItsButton() {
		enter(false);
		assertTrue(ArcadeScene.gamePaused);
		assertEquals(1, actors(Tutorial.class).size());
		assertTrue(DataManager.getInstance().getTutorialShownArcade());
		GameHarness.touch(400, 80); // Done
		GameHarness.step();
		assertFalse(ArcadeScene.gamePaused);
		assertEquals(0, actors(Tutorial.class).size());

		GameHarness.touch(722, 458); // the tutorial button
		GameHarness.step();
		assertTrue(ArcadeScene.gamePaused);
		assertEquals(1, actors(Tutorial.class).size());
		GameHarness.touch(400, 80);
		GameHarness.step();
		assertFalse(ArcadeScene.gamePaused);

		// The next visit starts at once.
		GameHarness.touch(778, 458); // pause
		GameHarness.step();
		GameHarness.touch(400, 80); // Exit
		GameHarness.stepTo(MainMenuScene.class);
		GameHarness.touchMenu("ARCADE");
		GameHarness.stepTo(ArcadeScene.class);
		waitForNewInput();
		assertFalse(ArcadeScene.gamePaused);
		assertEquals(0, actors(Tutorial.class).size());
	}

	@Test
	public void swipeKicksTheBallWithTheWindAdded() {
		enter(true);
		// The first shot shows "Wind: 0" and no arrow, and its kick gets no wind.
		assertEquals(0f, arrow("sageata-stanga") + arrow("sageata-dreapta"), 0f);
		kickIntoBin(10, 6, 100);
		assertEquals(0.3f * lastDx, impulseX, 0.3f);
		// The goal drew wind 6: 3 to the right, shown by the right arrow, which adds 8.
		assertEquals(1f, arrow("sageata-dreapta"), 0f);
		assertEquals(0f, arrow("sageata-stanga"), 0f);
		settle();
		swipe(-100, 150);
		waitForImpulse();
		assertEquals(-30 + 8, impulseX, 0.3f);
	}

	@Test
	public void ballInTheBinScoresByStreakWithItsLabels() {
		enter(true);
		for (int streak = 1; streak <= 24; streak++) {
			NumberScoreActor popup = kickIntoBin(CALM);
			String label = streak == 3 ? "hattrick" : streak == 10 ? "10row" : streak == 20 ? "20row" : "scored";
			String points = streak < 3 ? "5" : streak < 10 ? "10" : streak < 20 ? "50" : "100";
			assertEquals("scores/" + label, region(popup.getChildren().get(0)));
			assertEquals("scores/" + points, region(popup.getChildren().get(1)));
			// 2 x 5 + 7 x 10 + 10 x 50 + 4 x 100 = 980 after 23 goals, 1080 after 24: the score's
			// achievement comes at 1000.
			if (streak == 23)
				verify(GameHarness.services, never()).unlockAchievement(anyString());
		}
		verify(GameHarness.services, atLeastOnce()).unlockAchievement("CgkIqaLTvdAZEAIQCg");
	}

	@Test
	public void aMissCostsALifeAndThreeGoalsInARowGiveItBack() {
		enter(true);
		miss(CALM);
		assertLives(1, 1, 0);
		kickIntoBin(CALM);
		kickIntoBin(CALM);
		assertLives(1, 1, 0);
		kickIntoBin(CALM);
		GameHarness.step();
		assertLives(1, 1, 1);
		assertEquals(1, images("scores/plus1ball").size());
	}

	@Test
	public void theThirdMissEndsTheRoundKeepingABestItDoesNotBeat() {
		enter(true);
		DataManager.getInstance().setArcadeScore(5);
		kickIntoBin(CALM); // 5, only equal to the best
		miss(CALM);
		miss(CALM);
		assertLives(1, 0, 0);
		assertFalse(ArcadeScene.gamePaused);
		miss(CALM);
		assertLives(0, 0, 0);
		assertTrue(ArcadeScene.gamePaused);
		assertTrue(hasLabel(actors(PauseMenu.class).get(0), "Game Over"));
		verify(GameHarness.services, atLeastOnce()).showBanner();
		verify(GameHarness.services, never()).addScoreArcade(anyInt());
		assertEquals(5, DataManager.getInstance().getArcadeScore());

		// Its Restart starts a fresh round.
		ArcadeScene over = (ArcadeScene) GameHarness.screen();
		GameHarness.touch(400, 180);
		waitForNewInput();
		assertNotSame(over, GameHarness.screen());
		assertFalse(ArcadeScene.gamePaused);
		assertEquals(0, actors(PauseMenu.class).size());
		assertLives(1, 1, 1);
	}

	@Test
	public void aScoreAboveTheBestIsStoredHandedOnAndShownByTheMenuAfterExit() {
		enter(true);
		kickIntoBin(CALM);
		kickIntoBin(CALM);
		kickIntoBin(CALM); // 5 + 5 + 10
		miss(CALM);
		miss(CALM);
		miss(CALM);
		verify(GameHarness.services, times(1)).addScoreArcade(20);
		assertEquals(20, DataManager.getInstance().getArcadeScore());

		GameHarness.touch(400, 80); // Exit
		GameHarness.stepTo(MainMenuScene.class);
		assertTrue(hasLabel(((Stage) GameHarness.input()).getRoot(), "Best: 20"));
	}

	@Test
	public void retryAndPauseMenuRestartStartAFreshRound() {
		ArcadeScene scene = enter(true);
		GameHarness.touch(666, 458); // Retry
		// A swipe before the new scene takes input (0.5 s) must not reach the old scene, whose
		// world is freed: that crashed the program.
		swipe(0, 150);
		waitForNewInput();
		GameHarness.stepFor(0.7f);
		assertNotSame(scene, GameHarness.screen());
		assertFalse(ArcadeScene.gamePaused);

		scene = (ArcadeScene) GameHarness.screen();
		GameHarness.touch(778, 458); // pause
		GameHarness.step();
		assertTrue(ArcadeScene.gamePaused);
		assertTrue(hasLabel(actors(PauseMenu.class).get(0), "Pause"));
		GameHarness.touch(400, 280); // Resume
		GameHarness.step();
		assertFalse(ArcadeScene.gamePaused);
		assertEquals(0, actors(PauseMenu.class).size());

		GameHarness.touch(778, 458);
		GameHarness.step();
		GameHarness.touch(400, 180); // Restart
		waitForNewInput();
		assertNotSame(scene, GameHarness.screen());
		assertFalse(ArcadeScene.gamePaused);
		assertEquals(0, actors(PauseMenu.class).size());
	}

	@Test
	public void aPauseWithTheBallInFlightHoldsTheShotsCheckUntilResume() {
		enter(true);
		settle();
		swipe(0, 110);
		waitForImpulse();
		GameHarness.touch(778, 458); // pause
		GameHarness.stepFor(5.5f);
		assertLives(1, 1, 1);
		GameHarness.touch(400, 280); // Resume
		stepWhile(() -> shownLives() == 3, 6);
	}

	@Test
	public void kickerKicksDogPushesTheBinAndVultureCarriesItOff() {
		enter(true);
		Group leg = null;
		for (Actor a : actors(MustaciosCasual.class).get(0).getChildren())
			if (a instanceof MustaciosCasual.Picior2Sus)
				leg = (Group) a;
		settle();
		assertTrue(Math.abs(leg.getRotation()) <= 6); // idle sway
		swipe(0, 110);
		GameHarness.step(18);
		assertEquals(-30, leg.getRotation(), 1); // the kick

		// The shot ends with the dog drawn: it pushes the bin to x 150 and stays at its right.
		waitForImpulse();
		nextDraws(10, 0, 0);
		GameHarness.stepFor(5.2f);
		settle();
		GunoiFata bin = actors(GunoiFata.class).get(0);
		Caine dog = actors(Caine.class).get(0);
		assertEquals(150, bin.getX(), 0.01f);
		assertEquals(150 + bin.getWidth() * 0.7f, dog.getX(), 0.01f);
		// Walking, then standing again, each replaced the dog's loops: every part runs one.
		for (Image part : GameHarness.find(dog, Image.class))
			assertTrue(part.getActions().size <= 1);

		// The next shot ends with the vulture drawn: it flies to the bin and carries it off, tilted.
		kickIntoBin(90, 0);
		Vultur vulture = actors(Vultur.class).get(0);
		stepWhile(() -> vulture.hasActions() || bin.getRotation() > -20, 4);
		assertTrue(vulture.getX() > 0 && vulture.getY() >= 250);
		assertEquals(vulture.getY() - 20 - bin.getHeight() * 0.7f, bin.getY(), 0.01f);
		assertTrue(bin.getRotation() <= -20 && bin.getRotation() >= -30);
	}

	@Test
	public void onABigScreenADragOntoItsEdgeCancelsTheShotAndOneAcrossItsMiddleKicks() {
		enter(true);
		GameHarness.width = 1600;
		GameHarness.height = 960;
		GameHarness.game.resize(1600, 960);
		settle();
		InputProcessor in = GameHarness.input();
		in.touchDown(1400, 700, 0, 0);
		in.touchDragged(1500, 600, 0);
		in.touchDragged(1596, 500, 0);
		in.touchUp(1596, 500, 0, 0);
		GameHarness.stepFor(0.6f);
		assertEquals(0, body("ball").getLinearVelocity().len(), 0);

		in.touchDown(700, 700, 0, 0);
		in.touchDragged(750, 650, 0);
		in.touchDragged(795, 600, 0);
		in.touchUp(800, 550, 0, 0);
		waitForImpulse();
	}

	// ---- helpers ----

	/** Starts the game, opens ARCADE from the menu and waits until the scene takes input. */
	private static ArcadeScene enter(boolean tutorialSeen) {
		GameHarness.launch();
		if (tutorialSeen)
			DataManager.getInstance().setTutorialShownArcade(true);
		binX = Float.NaN;
		lastKick = 0;
		GameHarness.touchMenu("ARCADE");
		ArcadeScene scene = GameHarness.stepTo(ArcadeScene.class);
		waitForNewInput();
		return scene;
	}

	/** Steps until the scene shown has attached its own input, which it does after 0.5 s. */
	private static void waitForNewInput() {
		InputProcessor old = GameHarness.input();
		stepWhile(() -> GameHarness.input() == old || !(GameHarness.input() instanceof InputMultiplexer), 3);
	}

	/**
	 * The next whole numbers the game draws (nextInt), in order, then random ones. A dog draw
	 * (below 41) followed by a wind and an x tells where the bin will stand.
	 */
	private static void nextDraws(int... values) {
		final ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		for (int v : values)
			queue.add(v);
		binX = values.length == 3 && values[0] <= 40 ? 150 + values[2] : Float.NaN;
		MathUtils.random = new RandomXS128() {
			@Override
			public int nextInt(int bound) {
				return queue.isEmpty() ? super.nextInt(bound) : queue.poll();
			}
		};
	}

	private static Stage stage() {
		return (Stage) ((InputMultiplexer) GameHarness.input()).getProcessors().first();
	}

	private static Body body(String name) {
		Array<Body> bodies = new Array<Body>();
		ArcadeScene.world.getBodies(bodies);
		for (Body b : bodies)
			if (name.equals(b.getUserData()))
				return b;
		return null;
	}

	private static <T extends Actor> List<T> actors(Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Actor a : stage().getActors())
			if (type.isInstance(a))
				list.add(type.cast(a));
		return list;
	}

	private static String region(Actor image) {
		return ((AtlasRegion) ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion()).name;
	}

	private static List<Image> images(String region) {
		List<Image> list = new ArrayList<Image>();
		for (Image image : actors(Image.class))
			if (region(image).equals(region))
				list.add(image);
		return list;
	}

	private static float arrow(String region) {
		return images(region).get(0).getColor().a;
	}

	/** The three life balls, left to right: 1 shown, 0 hidden. */
	private static void assertLives(int first, int second, int third) {
		List<Image> lives = images("ball/ball");
		assertEquals(3, lives.size());
		assertEquals(first + " " + second + " " + third, (int) lives.get(0).getColor().a + " "
				+ (int) lives.get(1).getColor().a + " " + (int) lives.get(2).getColor().a);
	}

	private static int shownLives() {
		int shown = 0;
		for (Image life : images("ball/ball"))
			shown += (int) life.getColor().a;
		return shown;
	}

	private static List<NumberScoreActor> popups() {
		return actors(NumberScoreActor.class);
	}

	private static boolean hasLabel(Group group, String text) {
		for (Actor a : group.getChildren())
			if (a instanceof Label && ((Label) a).getText().toString().equals(text)
					|| a instanceof Group && hasLabel((Group) a, text))
				return true;
		return false;
	}

	/** Steps while the condition holds, failing after the given seconds of real time. */
	private static void stepWhile(BooleanSupplier condition, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (condition.getAsBoolean())
			if (System.nanoTime() < end)
				GameHarness.step();
			else
				throw new AssertionError("timed out");
	}

	/** Steps until the ball sleeps (Box2D: still for 0.5 s) and the bin stands where it is going. */
	private static void settle() {
		Body ball = body("ball");
		GunoiFata bin = actors(GunoiFata.class).get(0);
		stepWhile(() -> ball.isAwake() || !Float.isNaN(binX) && bin.getX() != binX, 5);
	}

	/**
	 * A swipe from stage (400, 100) by (dx, dy) stage pixels through the real input, in steps past
	 * the gesture's tap square, so the scene gets all of it. The kicker's idle task, due 0.7 s after a
	 * kick, must have run first.
	 */
	private static void swipe(int dx, int dy) {
		stepWhile(() -> System.nanoTime() - lastKick < 800_000_000L, 1);
		InputProcessor in = GameHarness.input();
		in.touchDown(400, 380, 0, 0);
		for (int i = 1; i <= 5; i++)
			in.touchDragged(400 + Math.round(i * dx / 5f), 380 - Math.round(i * dy / 5f), 0);
		in.touchUp(400 + dx, 380 - dy, 0, 0);
		lastKick = System.nanoTime();
		lastDx = dx;
	}

	/** Steps until the kick's impulse (0.4 s after the swipe) lifts the ball; keeps 100 x its x part. */
	private static void waitForImpulse() {
		Body ball = body("ball");
		stepWhile(() -> ball.getLinearVelocity().y < 2, 2);
		// One world step has damped the velocity by 1 / (1 + 0.3 / 60).
		impulseX = ball.getLinearVelocity().x * ball.getMass() * 100 * (1 + 0.3f / 60);
	}

	/** A straight-up kick that lands beside the kicker; steps until the 5 s check takes a life. */
	private static void miss(int... draws) {
		settle();
		int lives = shownLives();
		swipe(0, 110);
		waitForImpulse();
		nextDraws(draws);
		GameHarness.stepFor(4.8f);
		stepWhile(() -> shownLives() == lives, 2);
	}

	/**
	 * With no wind, swipes so that the ball comes down on the bin's goal (a Box2D step adds gravity,
	 * then damps by 1 / (1 + 0.3 h)), steps until the goal shows, then sets the draws that end the
	 * shot on the next frame.
	 */
	private static NumberScoreActor kickIntoBin(int... draws) {
		settle();
		Body ball = body("ball"), goal = body("goal");
		PolygonShape slab = (PolygonShape) goal.getFixtureList().first().getShape();
		float left = Float.MAX_VALUE, right = -Float.MAX_VALUE, top = -Float.MAX_VALUE;
		Vector2 v = new Vector2();
		for (int i = 0; i < slab.getVertexCount(); i++) {
			slab.getVertex(i, v);
			v.set(goal.getWorldPoint(v));
			left = Math.min(left, v.x);
			right = Math.max(right, v.x);
			top = Math.max(top, v.y);
		}
		float targetX = (left + right) / 2, level = top + ball.getFixtureList().first().getShape().getRadius();
		int dy = 190, best = 0;
		float bestError = Float.MAX_VALUE, h = 1 / 60f;
		for (int dx = 0; dx >= -400; dx--) {
			float x = ball.getPosition().x, y = ball.getPosition().y;
			float vx = 0.3f * dx / 100 / ball.getMass(), vy = 0.3f * dy / 100 / ball.getMass();
			for (int i = 0; i < 600 && !(vy < 0 && y <= level); i++) {
				vy -= 9.8f * h;
				vx /= 1 + h * 0.3f;
				vy /= 1 + h * 0.3f;
				x += h * vx;
				y += h * vy;
			}
			if (Math.abs(x - targetX) < bestError) {
				bestError = Math.abs(x - targetX);
				best = dx;
			}
		}
		List<NumberScoreActor> before = popups();
		swipe(best, dy);
		waitForImpulse();
		for (int i = 0; i < 300; i++) {
			GameHarness.step();
			for (NumberScoreActor popup : popups())
				if (!before.contains(popup)) {
					// At 60 frames a second a lob flies for more than a second, so the scene's task
					// putting the ball back in group 0 a second after the kick runs before the
					// frame that ends the shot resets it to group -1. Stepped faster, wait for it.
					try {
						Thread.sleep(Math.max(0, (lastKick + 1_200_000_000L - System.nanoTime()) / 1_000_000));
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
					nextDraws(draws);
					GameHarness.step();
					return popup;
				}
		}
		throw new AssertionError("no goal: aimed dx " + best + " at " + targetX + ", ball at " + ball.getPosition());
	}
}
