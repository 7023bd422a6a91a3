package com.Selririo.FootballJoy.managers;

public class SoundManager {

	private static SoundManager singleton;

	/**
	 * Read from DataManager when the singleton is first created.
	 */
	private boolean soundEnabled = DataManager.getInstance().getSoundOption();

	/**
	 * Do not allow to create the soundManager because it is a singleton.
	 */
	private SoundManager() {

	}

	/**
	 * Returns the singleton of SoundManager.
	 * 
	 * @return SoundManager
	 */
	public static SoundManager getInstance() {
		if (singleton == null) {
			singleton = new SoundManager();
		}
		return singleton;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		// Also stored through DataManager, the source of the initial value.
		DataManager.getInstance().setSoundOption(soundEnabled);
	}

}
