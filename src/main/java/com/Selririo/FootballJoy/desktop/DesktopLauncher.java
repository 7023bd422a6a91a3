/*
 * Launches the game in an 800 by 480 desktop window, the size every scene's FitViewport is built
 * for, and hands it a desktop GoogleServices implementation.
 */
package com.Selririo.FootballJoy.desktop;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("FootballJoy");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new FootballJoyGameClass(new DesktopGoogleServices()), config);
	}
}
