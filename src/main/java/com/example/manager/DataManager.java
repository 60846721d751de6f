package com.example.manager;

import android.app.Activity;
import android.content.SharedPreferences;

import com.example.newbackgammon.BackGammon;

/**
 * This class mainly used to store and get previously set values that may be
 * decide the new games characteristics. like show pip count or show possible
 * point value.
 * 
 * */

public class DataManager {

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";


	/**
	 * Two identical halves of 15 entries, one per side. The first value is a point number and the
	 * second counts 1 up to the number of entries on that point.
	 */
	public int initialPositionsOfCheckers[][] = {{24, 1},{24, 2},{13, 1},{13,2},{13,3},{13,4},{13,5},{8,1},{8,2},{8,3},{6,1},{6,2},{6,3},{6,4},{6,5},
												{24, 1},{24, 2},{13, 1},{13,2},{13,3},{13,4},{13,5},{8,1},{8,2},{8,3},{6,1},{6,2},{6,3},{6,4},{6,5}};

	public DataManager(BackGammon gameActivity) {
		// getPreferences is scoped to the activity class name, so renaming that activity starts
		// from empty preferences.
		this.gamePreferences = gameActivity.getPreferences(Activity.MODE_PRIVATE);
		this.prefEditor = gamePreferences.edit();

		// The flag reads as true when absent, so defaults are written once. The flag is cleared
		// only after they are stored.
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	private void setFirstRun(boolean isFirsttime) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirsttime);
		// commit writes synchronously, so the flag is on disk before the constructor returns.
		prefEditor.commit();

	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	/**
	 * @method setInitialLevelDetail: initial default values set when game is
	 *         run top first time.
	 * 
	 * */
	private void setInitialLevelDetail() {
		setSoundValue(true);
		setPipeCountValue(true);
		setShowPossiblePointValue(true);		
		setWhiteCheckerForUser(true)	;
		setUserName("Player 1");
	}
	
	public boolean getIsWhiteCheckerForUser(){
		return gamePreferences.getBoolean("IsWhiteCheckerForUser", true);
	}
	
	public void setWhiteCheckerForUser(boolean value){
		prefEditor.putBoolean("IsWhiteCheckerForUser", value).commit();
	}

	/**
	 * "hello" shows only if the key was never written. The first run stores "Player 1".
	 */
	public String getUserName(){
		return gamePreferences.getString("userName", "hello");
	}
	public void setUserName(String value) {
		prefEditor.putString("userName", value).commit();
	}

	/**
	 * These getters default to false, but the first run stores true. False appears only if the
	 * stored values are missing.
	 */
	public boolean getShowPossiblePoint() {
		return gamePreferences.getBoolean("showPossiblePoint", false);
	}

	public boolean getPipeCount() {
		return gamePreferences.getBoolean("showPipeCount", false);
	}

	public boolean getSoundValue() {
		return gamePreferences.getBoolean("soundOn", false);
	}

	/**
	 * @method setPipeCountValue: To set pipe count show value.
	 * */
	public void setPipeCountValue(boolean showPipeCount) {
		prefEditor.putBoolean("showPipeCount", showPipeCount).commit();
	}

	/**
	 * @method setShowPossiblePointValue: To set possible point show value.
	 * */
	public void setShowPossiblePointValue(boolean showPossiblePoint) {
		prefEditor.putBoolean("showPossiblePoint", showPossiblePoint).commit();
	}

	/**
	 * @method setSoundValue: To set sound value.
	 * */
	public void setSoundValue(boolean setSound) {
		prefEditor.putBoolean("soundOn", setSound).commit();
	}

}
