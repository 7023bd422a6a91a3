/*
 * Persists player progress and settings in one libGDX Preferences store named by prefsName,
 * reached through a lazily created singleton. Each setter writes one key, flushes it to disk at
 * once and then asks the game's Google services to save, so setGame must be called before the
 * first setter. Getters return a fixed default when a key was never written.
 */
package com.Selririo.FootballJoy.managers;

import com.Selririo.FootballJoy.FootballJoyGameClass;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

public class DataManager {

    public static final String prefsName = "save";
    private Preferences prefs;
    private FootballJoyGameClass game;

    private static DataManager singleton;
    /**
     * Not synchronized; it creates the instance on the first call, and the constructor needs
     * Gdx.app to exist already because it opens the preferences.
     */
    public static DataManager getInstance() {
        if(singleton == null){
            singleton = new DataManager();
        }
        return singleton;
    }

    private DataManager(){
        prefs = Gdx.app.getPreferences(prefsName);
    }

    /**
     * Removes every key and flushes, so later getters return their defaults; unlike the setters,
     * it does not call saveToCloud.
     */
    public void clearPrefs(){
        prefs.clear();
        prefs.flush();
    }

    /**
     * Flushes pending writes, then fetches the store named prefsName again from Gdx.app and
     * flushes it.
     */
    public void resetPrefs(){
        prefs.flush();
        prefs = null;
        prefs = Gdx.app.getPreferences(prefsName);
        prefs.flush();
    }

    public void setLevelCompleted(int levelNumber, boolean isCompleted){
        prefs.putBoolean("levelNumber" + levelNumber, isCompleted);
        prefs.flush();
        saveToCloud();
    }

    /**
     * Builds a map for levels 1 through 20 inclusive; a level never written reads as false, so the
     * map always holds 20 entries.
     */
    public HashMap<Integer, Boolean> getLevelsCompletion(){
        HashMap<Integer, Boolean> hashMapCompletion = new HashMap<Integer, Boolean>();
        for(int i = 1; i <= 20; i++){
            boolean levelCompleted = prefs.getBoolean("levelNumber"+i, false);
            hashMapCompletion.put(i,levelCompleted);
        }

        return hashMapCompletion;
    }

    public boolean getSoundOption(){
        return prefs.getBoolean("sound", true);
    }

    public void setSoundOption(boolean soundOption){
        prefs.putBoolean("sound", soundOption);
        prefs.flush();
        saveToCloud();
    }

    /**
     * Uses the prefix "level" while completion uses "levelNumber", so level 3 keeps its stars
     * under level3 and its completion under levelNumber3 without clashing; an unset level gives 0
     * stars.
     */
    public int getStarCountForLevel(int levelNumber){
        return  prefs.getInteger("level" + levelNumber, 0);
    }

    public void setStarCountForLevel(int levelNumber, int starCount){
        prefs.putInteger("level" + levelNumber, starCount);
        prefs.flush();
        saveToCloud();
    }

    public int getArcadeScore(){
        return prefs.getInteger("arcade", 0);
    }

    public void setArcadeScore(int score){
        prefs.putInteger("arcade", score);
        prefs.flush();
        saveToCloud();
    }

    public int getCosmosScore(){
        return prefs.getInteger("cosmos", 0);
    }

    public void setCosmosScore(int score){
        prefs.putInteger("cosmos", score);
        prefs.flush();
        saveToCloud();
    }

    public void setZoom1(float zoom){
        prefs.putFloat("zoom1", zoom);
        prefs.flush();
        saveToCloud();
    }

    /**
     * Defaults to 1.6 when no zoom was saved; getZoom2 uses the same default.
     */
    public float getZoom1(){
        return prefs.getFloat("zoom1", 1.6f);
    }

    public void setZoom2(float zoom){
        prefs.putFloat("zoom2", zoom);
        prefs.flush();
        saveToCloud();
    }

    public float getZoom2(){
        return prefs.getFloat("zoom2", 1.6f);
    }

    public boolean getTutorialShownGame1(){
        return prefs.getBoolean("tutorialShownGame1", false);
    }

    public void setTutorialShownGame1(boolean value){
        prefs.putBoolean("tutorialShownGame1", value);
        prefs.flush();
        saveToCloud();
    }

    public boolean getTutorialShownGame2(){
        return prefs.getBoolean("tutorialShownGame2", false);
    }

    public void setTutorialShownGame2(boolean value){
        prefs.putBoolean("tutorialShownGame2", value);
        prefs.flush();
        saveToCloud();
    }

    public boolean getTutorialShownArcade(){
        return prefs.getBoolean("tutorialShownArcade", false);
    }

    public void setTutorialShownArcade(boolean value){
        prefs.putBoolean("tutorialShownArcade", value);
        prefs.flush();
        saveToCloud();
    }

    public boolean getTutorialShownCosmos(){
        return prefs.getBoolean("tutorialShownCosmos", false);
    }

    public void setTutorialShownCosmos(boolean value){
        prefs.putBoolean("tutorialShownCosmos", value);
        prefs.flush();
        saveToCloud();
    }

    /**
     * Stores the game whose googleServices saveToCloud calls.
     */
    public void setGame(FootballJoyGameClass value){
        game = value;
    }

    /**
     * Runs after the local flush in every setter, so the local save is already on disk when the
     * cloud save is requested.
     */
    private void saveToCloud(){
        game.googleServices.saveGame();
    }
}
