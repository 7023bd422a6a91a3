/*
 * STAND-IN: ads, achievements, leaderboards and cloud save are sign-in and ad services that the
 * desktop build does not have. This class only logs each call with its argument; it shows no ad,
 * unlocks nothing, posts no score and saves nothing remotely.
 */
package com.Selririo.FootballJoy.desktop;

import com.Selririo.FootballJoy.GoogleServices;
import com.badlogic.gdx.Gdx;

public class DesktopGoogleServices implements GoogleServices {

	private void log(String call) {
		Gdx.app.log("GoogleServices", call);
	}

	@Override
	public void showInterstitial() {
		log("showInterstitial()");
	}

	@Override
	public void showBanner() {
		log("showBanner()");
	}

	@Override
	public void hideBanner() {
		log("hideBanner()");
	}

	@Override
	public void unlockAchievement(String achievementId) {
		log("unlockAchievement(" + achievementId + ")");
	}

	@Override
	public void addScoreArcade(int score) {
		log("addScoreArcade(" + score + ")");
	}

	@Override
	public void addScoreCosmos(int score) {
		log("addScoreCosmos(" + score + ")");
	}

	@Override
	public void saveGame() {
		log("saveGame()");
	}
}
