package com.Selririo.FootballJoy;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.Selririo.FootballJoy.desktop.DesktopGoogleServices;
import com.Selririo.FootballJoy.managers.DataManager;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.managers.SceneManager;
import com.Selririo.FootballJoy.managers.SoundManager;
import com.Selririo.FootballJoy.scenes.LoadingScene;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;

/**
 * Starts the game as the desktop launcher does, on the headless backend with a GL mock that
 * reports every shader compiled and linked, and steps its frames on the test thread at 60 fps.
 * The screen is 800x480, so screen and stage coordinates differ only by the flipped y.
 */
public class GameHarness {

	public static final float FRAME = 1f / 60f;
	/**
	 * The window's size in pixels; a test may set a larger one before it resizes the game, and
	 * launch() puts it back to 800x480.
	 */
	public static int width = 800, height = 480;

	private static Headless app;
	private static InputProcessor inputProcessor;
	/** The screen shown when the last frame ended. */
	private static Screen stepped;

	public static FootballJoyGameClass game;
	public static GoogleServices services;

	/** Starts a fresh game, in an 800x480 window with empty preferences, and steps it to the main menu. */
	public static void launch() {
		width = 800;
		height = 480;
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// No render loop of its own: the test thread renders each frame.
			config.updatesPerSecond = -1;
			app = new Headless(config);
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(invocation -> {
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
			doAnswer(invocation -> {
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
			Gdx.gl = gl;
			Gdx.gl20 = gl;
			Gdx.graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return width;
				}

				@Override
				public int getHeight() {
					return height;
				}

				@Override
				public float getDeltaTime() {
					return FRAME;
				}
			};
			Gdx.input = new MockInput() {
				@Override
				public void setInputProcessor(InputProcessor processor) {
					inputProcessor = processor;
				}

				@Override
				public InputProcessor getInputProcessor() {
					return inputProcessor;
				}
			};
		}
		// Tasks the last test's scenes left on the shared Timer end with them.
		Timer.instance().clear();
		ResourceManager.getInstance().getAssetManager().clear();
		DataManager.getInstance().clearPrefs();

		services = spy(new DesktopGoogleServices());
		game = new FootballJoyGameClass(services);
		game.create();
		SoundManager.getInstance().setSoundEnabled(true);
		stepUntil("MainMenuScene", 600);
	}

	/**
	 * Renders one frame, after running what the Timer posted. A screen left or replaced since the
	 * last frame (Retry, Restart, Exit, Next, or a test's end) has been disposed, so what its
	 * timers posted before that is dropped, not run on its freed world.
	 */
	public static void step() {
		if (screen() != stepped)
			app.dropPosted();
		app.executeRunnables();
		game.render();
		stepped = screen();
	}

	public static void step(int frames) {
		for (int i = 0; i < frames; i++)
			step();
	}

	/**
	 * Steps until the shown screen has the given class name, failing after maxFrames frames and
	 * at least 60 s: the AssetManager loads on a thread of its own, in real time.
	 */
	public static Screen stepUntil(String screenName, int maxFrames) {
		long end = System.nanoTime() + 60_000_000_000L;
		for (int i = 0; i < maxFrames || System.nanoTime() < end; i++) {
			if (screen().getClass().getSimpleName().equals(screenName))
				return screen();
			step();
			if (loading())
				Thread.yield();
		}
		throw new AssertionError("Screen " + screenName + " not reached; shown: " + screen().getClass().getSimpleName());
	}

	/** Steps through loading screens until one of the given class is shown. */
	public static <T extends Screen> T stepTo(Class<T> type) {
		Screen screen = stepUntil(type.getSimpleName(), 600);
		return type.cast(screen);
	}

	/** Steps frames while real time passes, for what the Timer schedules. */
	public static void stepFor(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			step();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The headless backend, able to drop the runnables posted to it. */
	private static class Headless extends HeadlessApplication {
		Headless(HeadlessApplicationConfiguration config) {
			super(new ApplicationAdapter() {
			}, config);
		}

		void dropPosted() {
			synchronized (runnables) {
				runnables.clear();
			}
		}
	}

	public static Screen screen() {
		return SceneManager.getInstance().getCurrentScreen();
	}

	public static boolean loading() {
		return screen() instanceof LoadingScene;
	}

	/** The actors of a type anywhere under a group. */
	public static <T> List<T> find(Group root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : root.getChildren()) {
			if (type.isInstance(actor))
				found.add(type.cast(actor));
			if (actor instanceof Group)
				found.addAll(find((Group) actor, type));
		}
		return found;
	}

	public static InputProcessor input() {
		return inputProcessor;
	}

	/** Touches a main menu button: "ARCADE", "COSMOS", "SOUND" or a level number. */
	public static void touchMenu(String button) {
		if (button.equals("ARCADE"))
			touch(60, 450);
		else if (button.equals("COSMOS"))
			touch(460, 450);
		else if (button.equals("SOUND"))
			touch(400, 40);
		else {
			int level = Integer.parseInt(button);
			touch(345 + ((level - 1) % 5) * 95, 370 - ((level - 1) / 5) * 85);
		}
	}

	/** A touch down and up at a point in stage coordinates (y up). */
	public static void touch(float x, float y) {
		inputProcessor.touchDown((int) x, (int) (480 - y), 0, 0);
		inputProcessor.touchUp((int) x, (int) (480 - y), 0, 0);
	}
}
