/*
 * Holds app-wide values as static fields: the fixed scene ids, string tags for checkers, players,
 * difficulty and popups, and the 1024 by 600 camera size. The non-final fields act as shared,
 * mutable game state (level, display toggles, toss winner, names, scores), so any write is seen by
 * every later reader.
 */
package com.example.common;

public class Constants {

	/* for a scene-loading purpose */
	public static final int LOADING_SCENE = 0;
	/**
	 * Scene ids run from 0 to 6 with no gaps, so a new scene needs a value that none of these
	 * uses.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int OPTIONS_SCENE = 4;
	public static final int GAME_OVER_SCENE = 5;
	public static final int INSTRUCTION_SCENE = 6;
	/* string constants */
	public static final String POINT = "Point";
	public static final String WHITECHECKER = "WhiteChecker";
	
	public static final String COMPUTERPLAYER = "COMPUTERPLAYER";
	public static final String USERPLAYER = "USERPLAYER";
	
	public static final String EASY = "EASY";
	public static final String HARD = "HARD";

	public static final String POPUPBEARINGOFF = "POPUPBEARINGOFF";
	public static final String POPUPTURNDECIDE = "POPUPTURNDECIDE";
	public static final String POPUPSKIPTURN = "POPUPSKIPTURN";
	public static final String POPUPMATCHWON = "POPUPMATCHWON";
	public static final String POPUPMATCHLOST = "POPUPMATCHLOST";
	public static final String POPUPMAINMENU = "POPUPMAINMENU";
	
	
	/**
	 * Not final, so it starts as the EASY tag and can be reassigned while the app runs.
	 */
	public static String GAMELEVEL = Constants.EASY;

	public static boolean IsShowPipeCount = true;
	public static boolean IsShowPossiblePoint = true;

	/**
	 * NONE matches neither player tag, so it can mark that no toss winner has been stored.
	 */
	public static String TOSSWINNER = "NONE";


	public static boolean isAllWhiteCheckerAreInHomeBoardFlag = false;
	public static boolean isAllBlackCheckerAreInHomeBoardFlag = false;
	public static String PlayerName = "Player 1";
	public static String ComputerName = "Tab";

	/**
	 * Both scores start at 0, the Java default for an unassigned static int.
	 */
	public static int USERPLAYERSCORE;
	public static int COMPUTERPLAYERSCORE;

	public static String GAMESTATUS = "nothing";

	public static final String WON = "won";
	public static final String LOST = "lost";
	/* Camera details used all over the game */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;

	public static final String BLACKCHECKER = "BlackChecker";

	public static int CURRENTLEVELID = 1;
	public static boolean isSoundOn = true;

	public static int STARSACHIEVED = 0;

	public static boolean isWhiteCheckerForUser = true;
}
