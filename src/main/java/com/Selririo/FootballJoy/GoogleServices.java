package com.Selririo.FootballJoy;

/**
 * Ads, achievements, leaderboards and cloud save, as the game calls them. Each platform hands its
 * own implementation to FootballJoyGameClass.
 */
public interface GoogleServices {

	public void showInterstitial();

	public void showBanner();

	public void hideBanner();

	public void unlockAchievement(String achievementId);

	public void addScoreArcade(int score);

	public void addScoreCosmos(int score);

	public void saveGame();
}
