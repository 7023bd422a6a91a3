package com.Selririo.FootballJoy;

import static com.Selririo.FootballJoy.GameHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.verify;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import com.Selririo.FootballJoy.common.Ball;
import com.Selririo.FootballJoy.common.PauseMenu;
import com.Selririo.FootballJoy.common.Tutorial;
import com.Selririo.FootballJoy.game2Actors.Canon;
import com.Selririo.FootballJoy.game2Actors.Fier;
import com.Selririo.FootballJoy.game2Actors.Poarta;
import com.Selririo.FootballJoy.game2Actors.Teleportator;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.Selririo.FootballJoy.scenes.MainMenuScene;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 * Lab levels 11-20 (GameScene2), opened from the menu and played through the input. Frames are
 * paced at 60 per second of real time, since the scene's delays (input, shot, loss, win menu) run on
 * real time while its physics and actions advance per frame.
 */
public class LabTest {

	private static long nextFrame;

	@Test
	public void eachLevelOpensFromTheMenuWithALoadedCannonAndAGoal() {
		for (int level = 11; level <= 20; level++) {
			open(level);
			int loaded = 0;
			for (Canon c : all(Canon.class))
				loaded += c.isHasBall() ? 1 : 0;
			assertEquals("level " + level, 1, loaded);
			assertEquals("level " + level, 1, all(Poarta.class).size());
			assertTrue(ball().getPosition().y > 3);
		}
	}

	@Test
	public void aSwipeFiresTheBallFromTheCannonInItsDirection() {
		open(11);
		Canon canon = all(Canon.class).get(0);
		swipe(60, 0);
		assertTrue(canon.isHasBall() == false);
		assertEquals(0, ball().getLinearVelocity().x, 0.001f);
		playUntil(() -> ball().getLinearVelocity().x > 0, 1);
		// The impulse is 0.003 N s per pixel of swipe.
		assertEquals(0.003f * 60 / ball().getMass(), ball().getLinearVelocity().x, 0.1f);
		assertEquals(0, ball().getLinearVelocity().y, 0.2f);
		play(10);
		assertTrue(ball().getPosition().x * 100 > canon.getX() + 60);
	}

	@Test
	public void aGoalShowsTheWinMenuWithItsStarsAndKeepsTheBestStarCount() {
		open(11);
		swipe(0, 60);
		playUntil(() -> menu() != null, 5);
		assertEquals(1, starsShown());
		assertTrue(DataManager.getInstance().getLevelsCompletion().get(11));
		assertEquals(1, DataManager.getInstance().getStarCountForLevel(11));
		// A replay that collects fewer stars than stored keeps the stored count.
		DataManager.getInstance().setStarCountForLevel(11, 3);
		InputProcessor old = GameHarness.input();
		GameHarness.touch(400, 180);
		settle(old);
		swipe(0, 60);
		playUntil(() -> menu() != null, 5);
		assertEquals(1, starsShown());
		assertEquals(3, DataManager.getInstance().getStarCountForLevel(11));
	}

	@Test
	public void aBallInTheGoalPassesTheGoalStripAndRestsOnTheBackBar() {
		open(11);
		swipe(0, 60);
		playUntil(() -> menu() != null, 5);
		playUntil(() -> ball().getLinearVelocity().len() < 0.01f, 2);
		// The goal, turned -90 degrees, has its strip 14-20 px and its back bar 22-40 px below
		// its centre.
		Poarta goal = all(Poarta.class).get(0);
		Vector2 centre = goal.localToStageCoordinates(new Vector2(goal.getOriginX(), goal.getOriginY()));
		float r = ball().getFixtureList().get(0).getShape().getRadius();
		assertEquals(centre.y / 100 - 0.22f + r, ball().getPosition().y, 0.01f);
	}

	@Test
	public void aCannonHitByTheBallCatchesItStopsTheLossTimerAndFiresAgain() {
		open(12);
		List<Canon> canons = all(Canon.class);
		Canon catcher = canons.get(0).isHasBall() ? canons.get(1) : canons.get(0);
		swipe(0, 40);
		playUntil(catcher::isHasBall, 3);
		play(1);
		assertEquals((catcher.getX() + 34) / 100, ball().getPosition().x, 0.01f);
		assertEquals((catcher.getY() + 38) / 100, ball().getPosition().y, 0.01f);
		assertEquals(0, ball().getLinearVelocity().len(), 0.01f);
		// The shot's 5 s loss timer was cancelled by the catch.
		play(330);
		assertNull(menu());
		swipe(37, -22);
		play(30);
		assertFalse(catcher.isHasBall());
		assertTrue(ball().getLinearVelocity().x > 2);
	}

	@Test
	public void aTeleporterSendsTheBallOutOfItsPartnerKeepingItsSpeed() {
		open(16);
		Teleportator entry = null, exit = null;
		for (Teleportator t : all(Teleportator.class))
			if (t.getCuloare() == Teleportator.Culoare.ALBASTRU) {
				if (t.getAngle() == 90)
					entry = t;
				else
					exit = t;
			}
		swipe(0, 60);
		for (int i = 0; i < 180 && !entry.isBallEntered(); i++)
			play(1);
		assertTrue(entry.isBallEntered());
		float speed = ball().getLinearVelocity().len();
		play(1);
		// One frame later the ball leaves the exit along its angle (-90: down), as fast as it entered.
		Vector2 out = exit.getTeleportBody().getPosition();
		assertEquals(out.x, ball().getPosition().x, 0.01f);
		assertEquals(out.y, ball().getPosition().y, 0.3f);
		assertEquals(0, ball().getLinearVelocity().x, 0.01f);
		assertEquals(-speed, ball().getLinearVelocity().y, 0.25f);

		// A Retry while the exit's 0.5 s filter reset is pending: the reset ends with the old round
		// (it would reach the freed world), and the new round plays and scores.
		InputProcessor old = GameHarness.input();
		GameHarness.touch(666, 458);
		settle(old);
		assertEquals(-1, exit.getTeleportBody().getFixtureList().get(0).getFilterData().groupIndex);
		swipe(0, 60);
		playUntil(() -> menu() != null, 6);
		assertTrue(DataManager.getInstance().getLevelsCompletion().get(16));
	}

	@Test
	public void aGoalThreeToFiveSecondsAfterTheShotShowsOnlyTheWinMenu() {
		open(14);
		// The bar, moved 35 px left, catches the ball that a swipe ending where it began drops.
		Fier bar = all(Fier.class).get(0);
		selectBar(bar);
		holdArrow(52, 42);
		GameHarness.touch(38, 418);
		InputProcessor in = GameHarness.input();
		in.touchDown(400, 240, 0, 0);
		in.touchDragged(400, 270, 0);
		in.touchDragged(400, 240, 0);
		play(2);
		in.touchUp(400, 240, 0, 0);
		long released = System.nanoTime();
		play(120);
		assertEquals(bar.getBody().getPosition().y + 0.27f, ball().getPosition().y, 0.01f);
		// From 2.2 s after the release, sliding the bar on lets the ball roll off into the goal
		// about 1.8 s later: 3.6 s after the shot, which leaves 0.4 s after the release.
		while (System.nanoTime() - released < 2_200_000_000L)
			play(1);
		selectBar(bar);
		holdArrow(52, 60);
		playUntil(() -> menu() != null, 4);
		assertTrue(DataManager.getInstance().getLevelsCompletion().get(14));
		assertEquals(1, find(hud().getRoot(), PauseMenu.class).size());
		for (Label l : find(menu(), Label.class))
			assertFalse(l.getText().toString().equals("Ball loose"));
	}

	@Test
	public void moveModeSlidesTheBarWithTheArrowsUpToItsAllowedMove() {
		open(14);
		Fier bar = all(Fier.class).get(0);
		float x0 = bar.getX();
		selectBar(bar);
		holdArrow(132, 30);
		assertEquals(x0 + 25, bar.getX(), 2f);
		play(10);
		assertEquals(x0 + 25, bar.getX(), 2f);
		holdArrow(132, 200);
		assertEquals(x0 + 121, bar.getX(), 2f);
		holdArrow(52, 30);
		assertEquals(x0 + 96, bar.getX(), 2f);
	}

	@Test
	public void cameraModePansAndZoomsAndTheZoomIsStored() {
		open(11);
		play(60);
		OrthographicCamera camera = (OrthographicCamera) GameScene2.stage.getViewport().getCamera();
		GameHarness.touch(38, 458);
		// Fingers 200 px apart spread to 256 in two steps: the zoom the pinch started from, 1.6,
		// scaled by 200/256 (not scaled again at each step). Spread on to 400, it halves and is held
		// at the closest zoom, 1.
		InputProcessor in = GameHarness.input();
		in.touchDown(300, 240, 0, 0);
		in.touchDown(500, 240, 1, 0);
		in.touchDragged(528, 240, 1);
		in.touchDragged(556, 240, 1);
		assertEquals(1.25f, camera.zoom, 0.001f);
		for (int d = 100; d <= 200; d += 50)
			in.touchDragged(500 + d, 240, 1);
		in.touchUp(700, 240, 1, 0);
		in.touchUp(300, 240, 0, 0);
		play(1);
		assertEquals(1f, camera.zoom, 0.001f);
		float x = camera.position.x;
		in.touchDown(400, 240, 0, 0);
		in.touchDragged(250, 240, 0);
		play(2);
		in.touchUp(250, 240, 0, 0);
		play(2);
		assertEquals(x + 150, camera.position.x, 0.01f);
		assertTrue(all(Canon.class).get(0).isHasBall());
		GameHarness.touch(38, 418);
		assertEquals(camera.zoom, DataManager.getInstance().getZoom2(), 0.001f);
	}

	@Test
	public void aBallThatFindsNoGoalGivesBallLooseAfterFiveSeconds() {
		open(11);
		swipe(-40, 0);
		play(270);
		assertNull(menu());
		playUntil(() -> menu() != null, 1.5f);
		assertTrue(GameScene2.gamePaused);
		boolean cause = false;
		for (Label l : find(menu(), Label.class))
			cause |= l.getText().toString().equals("Ball loose");
		assertTrue(cause);
	}

	@Test
	public void nextGoesFromLevel11ThroughLevel20WhoseWinMenuHasNoNext() {
		open(11);
		for (int level = 11; level <= 20; level++) {
			if (level == 14) {
				selectBar(all(Fier.class).get(0));
				holdArrow(132, 160);
				GameHarness.touch(38, 418);
			}
			// A drop into the goal below, but a lob over the second cannon on level 12.
			swipe(level == 12 ? 31 : 0, level == 12 ? 0 : 60);
			playUntil(() -> menu() != null, 6);
			assertTrue("level " + level, DataManager.getInstance().getLevelsCompletion().get(level));
			assertEquals("level " + level, level < 20, !find(menu(), PauseMenu.BackPauseGroup.NextLevel.class).isEmpty());
			if (level < 20) {
				InputProcessor old = GameHarness.input();
				GameHarness.touch(400, 280);
				settle(old);
				assertEquals(level + 1, SceneManager.getInstance().getCurrentLevel());
			}
		}
		verify(GameHarness.services).unlockAchievement(anyString());
	}

	@Test
	public void pauseMenuResumesRestartsAndExits() {
		GameScene2 scene = open(11);
		GameHarness.touch(778, 458);
		play(1);
		assertTrue(GameScene2.gamePaused);
		assertTrue(menu() != null);
		GameHarness.touch(400, 280);
		play(1);
		assertFalse(GameScene2.gamePaused);
		assertNull(menu());

		GameHarness.touch(778, 458);
		InputProcessor old = GameHarness.input();
		GameHarness.touch(400, 180);
		assertNotSame(scene, GameHarness.screen());
		assertTrue(GameHarness.screen() instanceof GameScene2);
		assertFalse(GameScene2.gamePaused);
		settle(old);

		GameHarness.touch(778, 458);
		GameHarness.touch(400, 80);
		playUntil(() -> GameHarness.screen() instanceof MainMenuScene, 10);
	}

	@Test
	public void theTutorialShowsOnTheFirstVisitAndFromItsButton() {
		GameHarness.launch();
		DataManager.getInstance().setLevelCompleted(10, true);
		SceneManager.getInstance().reloadMenuScene();
		GameHarness.touchMenu("11");
		settle(null);
		assertTrue(GameScene2.gamePaused);
		assertEquals(1, find(hud().getRoot(), Tutorial.class).size());
		assertTrue(DataManager.getInstance().getTutorialShownGame2());
		GameHarness.touch(400, 80);
		play(1);
		assertFalse(GameScene2.gamePaused);
		assertTrue(find(hud().getRoot(), Tutorial.class).isEmpty());

		GameHarness.touch(722, 458);
		assertTrue(GameScene2.gamePaused);
		assertEquals(1, find(hud().getRoot(), Tutorial.class).size());
		GameHarness.touch(400, 80);
		play(1);
		assertFalse(GameScene2.gamePaused);
	}

	/** Starts the game, unlocks the level, opens it from the menu and waits for its input. */
	private static GameScene2 open(int level) {
		GameHarness.launch();
		DataManager.getInstance().setTutorialShownGame2(true);
		DataManager.getInstance().setLevelCompleted(level - 1, true);
		SceneManager.getInstance().reloadMenuScene();
		GameHarness.touchMenu("" + level);
		settle(null);
		return (GameScene2) GameHarness.screen();
	}

	/**
	 * Waits through loading until a lab scene replaced the old input with its own, then until the
	 * ball sleeps in its cannon.
	 */
	private static void settle(InputProcessor old) {
		nextFrame = 0;
		playUntil(() -> GameHarness.screen() instanceof GameScene2 && GameHarness.input() != old
				&& GameHarness.input() instanceof InputMultiplexer, 10);
		play(40);
	}

	/** A scene left running would go on with its timers into the next test. */
	@After
	public void stopTheScene() {
		Timer.instance().clear();
		if (GameHarness.screen() instanceof GameScene2)
			GameHarness.screen().dispose();
	}

	private static void play(int frames) {
		for (int i = 0; i < frames; i++) {
			long now = System.nanoTime();
			if (nextFrame > now) {
				try {
					Thread.sleep((nextFrame - now) / 1000000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			nextFrame = Math.max(nextFrame, now) + 16666667L;
			GameHarness.step();
		}
	}

	private static void playUntil(BooleanSupplier done, float seconds) {
		for (int i = 0; i < seconds * 60 && !done.getAsBoolean(); i++)
			play(1);
		assertTrue(done.getAsBoolean());
	}

	/** One drag from the screen centre; the shot leaves 0.4 s after the release. */
	private static void swipe(int dx, int dy) {
		InputProcessor in = GameHarness.input();
		in.touchDown(400, 240, 0, 0);
		in.touchDragged(400 + dx, 240 + dy, 0);
		play(2);
		in.touchUp(400 + dx, 240 + dy, 0, 0);
	}

	/** Move mode, then a tap on the bar's first image. */
	private static void selectBar(Fier bar) {
		GameHarness.touch(38, 378);
		Vector2 p = bar.localToStageCoordinates(new Vector2(bar.getImageWidth() / 2, bar.getImageHeight() / 2));
		GameScene2.stage.stageToScreenCoordinates(p);
		GameHarness.input().touchDown((int) p.x, (int) p.y, 0, 0);
		GameHarness.input().touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Holds the left (x 52) or right (x 132) arrow of a bar turned 90 degrees. */
	private static void holdArrow(int x, int frames) {
		GameHarness.input().touchDown(x, 480 - 112, 0, 0);
		play(frames);
		GameHarness.input().touchUp(x, 480 - 112, 0, 0);
		play(1);
	}

	private static Body ball() {
		Array<Body> bodies = new Array<Body>();
		GameScene2.world.getBodies(bodies);
		for (Body b : bodies)
			if (b.getUserData() instanceof Ball)
				return b;
		return null;
	}

	private static Stage hud() {
		return (Stage) ((InputMultiplexer) GameHarness.input()).getProcessors().get(0);
	}

	private static PauseMenu menu() {
		List<PauseMenu> menus = find(hud().getRoot(), PauseMenu.class);
		return menus.isEmpty() ? null : menus.get(0);
	}

	private static int starsShown() {
		TextureRegion yes = ResourceManager.getInstance().butoaneInGameAtlas.findRegion("starYes");
		int n = 0;
		for (Image i : find(menu(), Image.class))
			n += ((TextureRegionDrawable) i.getDrawable()).getRegion() == yes ? 1 : 0;
		return n;
	}

	private static <T> List<T> all(Class<T> type) {
		return find(GameScene2.stage.getRoot(), type);
	}
}
