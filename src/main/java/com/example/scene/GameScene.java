/*
 * Builds and runs one backgammon match screen: a full-screen background, 24 board points, checkers
 * placed from DataManager's initial position table, two bear-off trays, name, score and pip
 * labels, and roll, reload and menu buttons. The constructor's order matters: initializeData
 * creates the hit bar and empty lists, createPlayers hands those to both players and links them to
 * each other, loadLevelData builds points and checkers that hold the players, and addButtons adds
 * the labels last. Touches go through onAreaTouched, where the roll button first runs the opening
 * toss in DecideTurn and afterwards starts the user's turn. A touch on empty board cancels a
 * selected user checker. Match results and scores are shared through static fields in Constants.
 */
package com.example.scene;

import android.opengl.GLES20;
import android.os.Build;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;
import com.example.objects.BlackChecker;
import com.example.objects.BlackWinningPointChecker;
import com.example.objects.ComputerPlayer2;
import com.example.objects.HitCheckerBar;
import com.example.objects.Point;
import com.example.objects.UserPlayer;
import com.example.objects.WhiteChecker;
import com.example.objects.WhiteWinningPointChecker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * @see
 *      This Class is the base of all game, All players interact with the game 
 *      By a scene of this class.
 *      This class creates and coordinate with all objects of game. 
 */

public class GameScene extends Scene implements Scene.IOnAreaTouchListener,Scene.IOnSceneTouchListener{
	
	/**
	 * Filled with the 12 top-row points first, then the 12 bottom-row points. Each Point keeps its
	 * own white and black checker lists, which addWhiteChecker and addBlackChecker append to.
	 */
	private ArrayList<Point> pointsList;
	private ArrayList<BlackChecker> blackCheckerList;
	/**
	 * Holds the user's checkers whatever colour they are drawn in, and is passed to the user
	 * player, the user's tray and each white checker. Its size is read by
	 * calculateStarForComputerPlayer.
	 */
	private ArrayList<WhiteChecker> WhiteCheckerList;
	private UserPlayer userPlayer;
	private ComputerPlayer2 computerPlayer;
	
	private WhiteWinningPointChecker userWinningPoint;
	private BlackWinningPointChecker computerWinningPoint;
	private ChangeableText userChangeablePipsScoreText;
	private ChangeableText computerChangeablePipsScoreText;
	private Sprite rollButton;
	private HitCheckerBar hitCheckerBar;
	
	private TextureManager textureManager;
	private DataManager dataManager;
	private BackGammon backGammon;
	/**
	 * Used both as the drawn checker height and when placing stacks, so it must match the 52-pixel
	 * step used in setCheckerY.
	 */
	private final float checkerHeight = 52f;
	/**
	 * Stays true until a toss has a winner. A tie leaves it set, so the next roll press tosses
	 * again instead of starting a turn.
	 */
	private boolean isTossRunning = true;
	private AudioManager audioManager;
	private static final String ROLL="ROLL";
	private static final String RELOAD="reload";
	private static final String MENU="MENU";
	
	public GameScene(final TextureManager textureManager,BackGammon backGammon, DataManager dataManager,AudioManager audioManager) {
		// Uses the parameter, not the field, because the fields are assigned only below.
		addBackGround(textureManager );
		
		if(audioManager!=null){
			if(Constants.isSoundOn){
				audioManager.gameSceneMusic.seekTo(0);
		    	audioManager.gameSceneMusic.play();
		    	audioManager.gameSceneMusic.setLooping(true);
			} 
		} 
		this.audioManager=audioManager;
		this.backGammon=backGammon;
		this.textureManager=textureManager;
		this.dataManager = dataManager;
		// Must run before createPlayers, because the players receive the hit bar and lists created
		// here. Those must run before loadLevelData, because points and checkers take the players
		// as arguments.
		initializeData();
		createPlayers();
		loadLevelData();
		addButtons();
		sortChildren();
		this.setOnAreaTouchListener(this);
		// Binds the move and up events of a touch to the area that took the down event.
		this.setTouchAreaBindingEnabled(true);
		// Touch areas are checked from the front, so a checker can take a touch before the point
		// it sits on.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListener(this);
	}
	
	/**
	 * Create and User Player and ComputerPlayer object
	 */
	private void createPlayers() {
		 userPlayer = new UserPlayer(this, textureManager,WhiteCheckerList,hitCheckerBar,backGammon);
		 computerPlayer = new ComputerPlayer2(this, textureManager,blackCheckerList, pointsList,hitCheckerBar,backGammon,audioManager);
		 // The players hold each other, so both links must be set before any turn starts.
		 userPlayer.setComputerPlayer(computerPlayer);
		 computerPlayer.setUserPlayer(userPlayer);
	}
	
	/**
	 * Initialize Default data
	 */
	private void initializeData() {
		setUserData(Constants.GAME_SCENE);
		// These Constants fields are static and outlive the scene, so they are reset for each new
		// scene. Scores are not reset here and keep adding up across reloads.
		Constants.TOSSWINNER="NONE";
		Constants.STARSACHIEVED=0;
		// Created before the players and points because both take it as a constructor argument.
		hitCheckerBar=new HitCheckerBar(this,audioManager);
		pointsList = new ArrayList<Point>(); 
		blackCheckerList = new ArrayList<BlackChecker>();
		WhiteCheckerList =  new ArrayList<WhiteChecker>();
	}
	
	/**
	 * Set Background of GameScene
	 * @param textureManager
	 */
	private void addBackGround(TextureManager textureManager) {
		// Stretched to the camera size; dithering is switched on when drawing starts.
		Sprite backGroundImageSprite= new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.gameBgRegion.deepCopy()){
			@Override
            protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
                super.onInitDraw(pGL);
            }
		};
		this.setBackground(new SpriteBackground(backGroundImageSprite));
			
	}
	/**
	 * @see 
	 *      Set All Buttons, Scores and User PLayer Name and ComputerPalyer Name
	 */
	private void addButtons() {
		
		//Reload Button
		Sprite reload = new Sprite(917,235,70, 66, textureManager.replayPurple.deepCopy());
		// Button roles are told apart in onAreaTouched by these user-data strings, compared
		// ignoring case.
		reload.setUserData(RELOAD);
		registerTouchArea(reload);
		attachChild(reload);
		
		//Menu Button
		Sprite menuBtn = new Sprite(917,302,70, 66, textureManager.menuBtnTextureRegion.deepCopy());
		menuBtn.setUserData(MENU);
		registerTouchArea(menuBtn);
		attachChild(menuBtn);
		
		//ComputerPalyer Pips Button & Text
		Sprite computerPlayerPipsButton = new Sprite(902,90, textureManager.btnBg1TextureRegion.deepCopy());
		attachChild(computerPlayerPipsButton);
		Text computerPlayerPipsText = new Text(898,104, textureManager.blackFonts, "Pips:");
		attachChild(computerPlayerPipsText);
		computerChangeablePipsScoreText = new ChangeableText(946,104, textureManager.blackFonts, "167");
		attachChild(computerChangeablePipsScoreText);
		// The label is hidden, not left out, so getComputerChangeablePipsScoreText still returns a
		// live object when pip counts are off.
		if(!dataManager.getPipeCount())computerChangeablePipsScoreText.setVisible(false);
		
		//ComputerPalyer SCore Button & Text
		Sprite computerPlayerScoreButton = new Sprite(902,40, textureManager.btnBg1TextureRegion.deepCopy());
		attachChild(computerPlayerScoreButton);
		// Plain Text, so the score shown is the one at scene creation and changes only when a new
		// scene is built.
		Text computerPlayerScoreText = new Text(898,53, textureManager.blackFonts, "Score: " +Constants.COMPUTERPLAYERSCORE);
		attachChild(computerPlayerScoreText);
		
		//ComputerPlayerName Button & Text
		Sprite computerPlayerNameButton = new Sprite(902,-10, textureManager.btnBg1TextureRegion.deepCopy());
		attachChild(computerPlayerNameButton);
		String name=Build.MODEL;
		// The full model name is stored before it is shortened for display.
		Constants.ComputerName=name;
		int i,upperCaseCount=0;
		for(i=0;i<name.length();i++){
			char currentChar=name.charAt(i);
			if(Character.isUpperCase(currentChar))upperCaseCount++;
		}
		// Shorten long names; names with many capitals get fewer characters
		if(name.length()>=9){
			// With more than six capitals, six characters are kept; otherwise seven. For example
			// "ABCDEFGHIJ" becomes "ABCDEF..", and "abcdefghij" becomes "abcdefg..".
			if(upperCaseCount>6){
				name=name.substring(0, 6);
			} else name=name.substring(0, 7);
			name=name+"..";
		}
		Text computerPlayerNameText = new Text(894,4, textureManager.blackFonts, name);
		attachChild(computerPlayerNameText);
		
		//UserPlayerName Button & Text
		Sprite userPlayerNameButton = new Sprite(902,450, textureManager.btnBgTextureRegion.deepCopy());
		attachChild(userPlayerNameButton);
		String name1=Constants.PlayerName;
		int upperCaseCount1=0;
		for(i=0;i<name1.length();i++){
			char currentChar=name1.charAt(i);
			if(Character.isUpperCase(currentChar))upperCaseCount1++;
		}
		System.out.println("capotial count :"+upperCaseCount1);
		// Same rule as the computer name, except the low-capital case keeps eight characters, so
		// "abcdefghijk" becomes "abcdefgh..".
		if(name1.length()>=9){
			if(upperCaseCount1>6){
				name1=name1.substring(0, 6);
			} else name1=name1.substring(0, 8);
			name1=name1+"..";
		}
		Text userPlayerNameText = new Text(894,442, textureManager.blackFonts, name1);
		attachChild(userPlayerNameText);
		
		//UserPlayerScore Button & Text
		Sprite userPlayerScoreButton = new Sprite(902,500, textureManager.btnBgTextureRegion.deepCopy());
		attachChild(userPlayerScoreButton);
		Text userPlayerScoreText = new Text(898,493, textureManager.blackFonts, "Score: "+Constants.USERPLAYERSCORE);
		attachChild(userPlayerScoreText);
		
		//User Player Pips Button & Text
		Sprite userPlayerPipsButton = new Sprite(902,550, textureManager.btnBgTextureRegion.deepCopy());
		attachChild(userPlayerPipsButton);
		Text userPlayerPipsText = new Text(898,543, textureManager.blackFonts, "Pips:");
		attachChild(userPlayerPipsText);
		userChangeablePipsScoreText = new ChangeableText(946,543, textureManager.blackFonts, "167");
		attachChild(userChangeablePipsScoreText);
		
		if(!dataManager.getPipeCount()) userChangeablePipsScoreText.setVisible(false);
        
		//Roll Button
		rollButton = new Sprite(700,265, textureManager.rollButtonTextureRegion.deepCopy());
		rollButton.setScale(0.75f);
		attachChild(rollButton);
		rollButton.setUserData(ROLL);
		registerTouchArea(rollButton);
	}

	/**
	 * @see Add GrameBoard elements like Points, checkers and WinningPoint Checkers
	 */
	private void loadLevelData() {
		TextureRegion texture;
		//White Winning Point
	    if(dataManager.getIsWhiteCheckerForUser()){
	    	texture= textureManager.whiteWinningPoint;
		}else texture=textureManager.blackWinningPoint;
		userWinningPoint = new WhiteWinningPointChecker(903, 360, texture.deepCopy(), textureManager,userPlayer,WhiteCheckerList,this,backGammon,audioManager);
		userWinningPoint.setUserData("whiteWinningPoint");
		registerTouchArea(userWinningPoint);
		attachChild(userWinningPoint);
		
		//Black Winning Point
		if(dataManager.getIsWhiteCheckerForUser()){
			texture=textureManager.blackWinningPoint;
		}else texture=textureManager.whiteWinningPoint;
		computerWinningPoint = new BlackWinningPointChecker(903, 145,texture.deepCopy(), textureManager);
		computerWinningPoint.setUserData("blackWinningPoint");
  		registerTouchArea(computerWinningPoint);
		attachChild(computerWinningPoint);
		// The computer player is given its tray here, after createPlayers, because the tray does
		// not exist earlier.
		computerPlayer.setBlackWinningPointChecker(computerWinningPoint);
		
		//Points
		//Top row
		float initialX=20;
		// On every point the white and black indices add up to 25. Here the top row runs white 13
		// to 24 against black 12 to 1.
		int whitePointIndexCounter=13;
		int blackPointIndexCounter=12;
		Point point=null;
		// Alternates the two triangle textures. It is not reset between rows; after 12 toggles it
		// is false again, so the bottom row starts with blackTriangle.
		boolean flag=false;
		for(int i=0;i<12;i++){
		     if(flag == false){
		    	 	// Top-row points sit at y 10 and bottom-row points at y 350, each 240 high.
		    	 	point = new Point(initialX, 10, 65, 240, textureManager.whiteTriangle2, textureManager,userPlayer, computerPlayer,this,pointsList, hitCheckerBar,dataManager,audioManager);
		    	 	flag = true;
		     	} else if(flag ==true){
		     		point = new Point(initialX, 10, 65, 240, textureManager.blackTriangle2, textureManager,userPlayer, computerPlayer,this,pointsList,hitCheckerBar,dataManager,audioManager);
		     		flag = false;
		     	}
		     	point.setPointIndexForWhite(whitePointIndexCounter);
		     	point.setPointIndexForBlack(blackPointIndexCounter);
		     	whitePointIndexCounter++;
		     	blackPointIndexCounter--;
		     	pointsList.add(point);
		     	registerTouchArea(point);
				attachChild(point);
				if(i==5) initialX=initialX+117;
				else initialX=initialX+67;
		}
		//Bottom row
		initialX=20;
		// The bottom row runs white 12 down to 1 against black 13 up to 24, so the two sides
		// number the board in opposite directions.
		whitePointIndexCounter=12;
		blackPointIndexCounter=13;
		
			for(int i=0;i<12;i++){
				if(flag==false){
					point = new Point(initialX, 350, 65, 240, textureManager.blackTriangle, textureManager,userPlayer, computerPlayer,this,pointsList,hitCheckerBar,dataManager,audioManager);
					flag=true;
				} else if(flag==true){
					point = new Point(initialX, 350, 65, 240, textureManager.whiteTriangle, textureManager,userPlayer,computerPlayer,this, pointsList,hitCheckerBar,dataManager,audioManager);
					flag=false;
			 	}	
					point.setPointIndexForWhite(whitePointIndexCounter);
					point.setPointIndexForBlack(blackPointIndexCounter);
					whitePointIndexCounter--;
					blackPointIndexCounter++;
					pointsList.add(point);
					registerTouchArea(point);
				attachChild(point);
				if(i==5) initialX=initialX+117;
				else initialX=initialX+67;
			}
		
		    //Frame
			Sprite frameSprite = new Sprite(0, -3, 1024, 608, textureManager.frameTextureRegion.deepCopy());
			attachChild(frameSprite);
			
		// Add white (first 15) and black checkers to Gameboard
			for(int i=0;i<30;i++){
				if(i<15)addWhiteChecker(dataManager.initialPositionsOfCheckers[i][0],dataManager.initialPositionsOfCheckers[i][1]);
				else addBlackChecker(dataManager.initialPositionsOfCheckers[i][0],dataManager.initialPositionsOfCheckers[i][1]);
			}
			sortChildren();
	}
	
	/**
	 * Add White Checker to initial positions on board
	 * @param pointIndex---Index of point on which we have place checker.
	 * @param pos --- Position of checker on given point
	 */
	public void addWhiteChecker(int pointIndex,int pos){
		// Every point is scanned. Since white indices 1 to 24 each occur once, an index in that
		// range adds exactly one checker, and any other index adds none.
		for(int i=0;i<pointsList.size();i++){
			if(pointsList.get(i).getPointIndexForWhite()==pointIndex){
				float newY;
				Point point = pointsList.get(i);
				// White indices 13 and up are top-row points, so the stack grows down from the top
				// edge. Lower indices stack up from the bottom edge. For bottom y 350 and pos 1:
				// 350 + 240 - 0 - 52 = 538.
				if(pointIndex>=13){
			    		newY= point.getY()+setCheckerY(pos);
				} else newY = point.getY()+point.getHeight()- setCheckerY(pos) - checkerHeight;
				WhiteChecker whiteChecker = null;
				if (dataManager.getIsWhiteCheckerForUser()) {
					// Centres the 53-wide checker on the 65-wide point: x + 32.5 - 26.5, that is x
					// + 6.
					whiteChecker = new WhiteChecker(point.getX() + point.getWidth() / 2 - 26.5f,newY, 53, checkerHeight, textureManager.whiteChecker,
							point.getPointIndexForWhite(), point, textureManager,pointsList,userPlayer,WhiteCheckerList,this,hitCheckerBar,userWinningPoint);
				} else whiteChecker = new WhiteChecker(point.getX() + point.getWidth() / 2- 26.5f, newY, 53, checkerHeight,
						textureManager.blackChecker, point.getPointIndexForWhite(),point, textureManager,pointsList,userPlayer,WhiteCheckerList,this,
						hitCheckerBar,userWinningPoint);
				// Only the user's checkers become touch areas; black checkers are never registered
				// here.
				registerTouchArea(whiteChecker);
				whiteChecker.setUserData(Constants.WHITECHECKER);
				point.getWhiteCheckerList().add(whiteChecker);
				WhiteCheckerList.add(whiteChecker);
				attachChild(whiteChecker);
			}
		}	
		
	}
	
	/**
	 * Add black checker to initial position on board
	 * @param pointIndex Point index For black
	 * @param pos position
	 */
	public void addBlackChecker(int pointIndex, int pos) {
		for (int i = 0; i < pointsList.size(); i++) {
			if (pointsList.get(i).getPointIndexForBlack() == pointIndex) {
				Point point = pointsList.get(i);
				float newY;
				// Black index below 13 means a top-row point, because the black index is 25 minus
				// the white index.
				if(pointIndex<13){
					 newY= point.getY()+setCheckerY(pos);
				} else newY = point.getY()+point.getHeight()- setCheckerY(pos) - checkerHeight;
			    BlackChecker blackChecker = null;
				if (dataManager.getIsWhiteCheckerForUser()) {
					blackChecker = new BlackChecker(point.getX() + point.getWidth() / 2 - 26.5f,newY, 53, checkerHeight, textureManager.blackChecker,
							point.getPointIndexForBlack(), point, textureManager);
				} else blackChecker = new BlackChecker(point.getX() + point.getWidth() / 2- 26.5f,newY, 53, checkerHeight, textureManager.whiteChecker, point.getPointIndexForBlack(),
						point, textureManager);
				
				blackChecker.setUserData(Constants.BLACKCHECKER);
				point.getBlackCheckerList().add(blackChecker);
				this.blackCheckerList.add(blackChecker); 
				attachChild(blackChecker);
			}
		
		}
	}
	/**
	 * Maps a stack position to a y offset so up to 15 checkers fit in the 240-high triangle.
	 * Positions 1 to 5 step by a full checker (0 to 208). Positions 6 to 9 sit half a checker
	 * lower in the gaps (26 to 182). Then come 10 to 12 (52 to 156), 13 and 14 (78, 130), and 15
	 * (104). Any other value gives 0, the same as position 1.
	 */
	public float setCheckerY(int pos){
		float newPosY=0f;
		if(pos==1){
			newPosY=0;
		} else if(pos==2){
			newPosY = newPosY+52; 
		} else if(pos==3){
			newPosY=newPosY+104; 
		} else if(pos==4){
			newPosY=newPosY+156; 
		} else if(pos==5){
			newPosY=newPosY+208; 
		} else if(pos==6){
			newPosY=newPosY+26; 
		} else if(pos==7){
			newPosY=newPosY+78; 
		} else if(pos==8){
			newPosY=newPosY+130; 
		} else if(pos==9){
			newPosY=newPosY+182; 
		} else if(pos==10){
			newPosY=newPosY+52;
		} else if(pos==11){
			newPosY=newPosY+104;
		} else if(pos==12){
			newPosY=newPosY+156;
		} else if(pos==13){
			newPosY=newPosY+78;
		} else if(pos==14){
			newPosY=newPosY+130;
		} else if(pos==15){
			newPosY=newPosY+104;
		}
		return newPosY;
	}
	/**
	 * @see
	 *      This method pauses the music and clears all contents of scene
	 */
	public void clearScene(){
		// Each track is paused only if sound is on and it is playing.
		if(audioManager!=null){
			if(Constants.isSoundOn && audioManager.gameSceneMusic.isPlaying()){
				audioManager.gameSceneMusic.pause();
			}
		} 
		if(audioManager!=null){
			if(Constants.isSoundOn && audioManager.matchLostMusic.isPlaying()){
				audioManager.matchLostMusic.pause();
			}
		} 
		if(audioManager!=null){
			if(Constants.isSoundOn && audioManager.matchWonMusic.isPlaying()){
				audioManager.matchWonMusic.pause();
			}
		} 
		// Detaching and clearing are queued onto the engine's update thread, so the scene graph is
		// not changed while the engine walks it. They happen after this method returns.
		backGammon.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				GameScene.this.clearUpdateHandlers();
			}
		});
		
	}
	
	/**
	 * @see This method is override by its super class, it works when any area of scene is touched
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		// Reached for touches that no touch area consumed. It acts only while the user has the
		// turn and a move is underway.
		if(pSceneTouchEvent.isActionDown() && userPlayer.isHasTurn() && userPlayer.isTurnRunning()){
			if(userPlayer.getSelectedWhiteChecker()!=null){
				userPlayer.getSelectedWhiteChecker().clearPointEffect();
				// Restores touch on all user checkers, then drops the selected checker's candidate
				// points and the tray highlight. It returns true only when a selection was
				// actually cancelled.
				registerTouchAreaForWhiteCheckers();
				userPlayer.getSelectedWhiteChecker().getPossiblePoint().clear();
				userPlayer.getSelectedWhiteChecker().getPossiblePointWithMove().clear();
				userPlayer.setSelectedWhiteChecker(null);
				userWinningPoint.removeEffect();
				return true;
			}
		}
		return false;
	}
	
	/**
	 *@see This method is override by its super class, it works when any touch area of this scene is touched
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// Only the down event is handled; moves and ups fall through with false.
		if(pSceneTouchEvent.isActionDown()){
			if(pTouchArea instanceof Sprite){
				Sprite sprite=(Sprite)pTouchArea;
				if(sprite.getUserData().toString().equalsIgnoreCase(ROLL)){
					// Toss mode: the first presses decide who starts.
					if(isTossRunning){
						if(audioManager!=null){
							if(Constants.isSoundOn){
								audioManager.DiceRollSound.play();
							}
						} 
						DecideTurn();
						return true;
						} else if(userPlayer.isHasTurn() && !userPlayer.isTurnRunning()){
							if(audioManager!=null){
								if(Constants.isSoundOn){
									audioManager.DiceRollSound.play();
								}
							} 
						RemoveTurnDicesFromBoard();
					  rollButton.setVisible(false);
					  unregisterTouchArea(rollButton);
					  userPlayer.performTurn();
					  return true;
					}
				} else if(sprite.getUserData().toString().equalsIgnoreCase(RELOAD)){
					// The clearing is queued for the update thread before the scene switch is
					// requested.
					clearScene();
					backGammon.setScene(Constants.GAME_SCENE);
					return true;
				} else if(sprite.getUserData().toString().equalsIgnoreCase(MENU)){
					// Per AndEngine's arguments (modal draw, modal update, modal touch), the board
					// stays drawn behind the popup but stops updating and taking touches.
					setChildScene(new popupBox(textureManager,backGammon,this,Constants.POPUPMAINMENU,audioManager),false,true,true);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * This method removes the dices that is used to decide who has first turn.
	 */
	private void RemoveTurnDicesFromBoard() {
		// Both toss dice must still be attached. Otherwise nothing is detached, which makes
		// repeated calls harmless.
		if(userPlayer.getTurnDice().hasParent() && computerPlayer.getTurnDice().hasParent()){
		     userPlayer.getTurnDice().detachSelf();
		    computerPlayer.getTurnDice().detachSelf();
		}
	}

	/**
	 * This method decide which player have first turn.
	 */
	private void DecideTurn(){
		// The user's toss die is shown at x 700 and the computer's at x 605.
		userPlayer.throwDiceForTurn();
		userPlayer.displayTurnDecideDice(700);
		computerPlayer.throwDiceForTurn();
		computerPlayer.displayTurnDecideDice(605);
		
		//Dice equals
		if(userPlayer.getTurnDecideDiceValue() == computerPlayer.getTurnDecideDiceValue()){
			unregisterTouchArea(rollButton);
			 registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					GameScene.this.setChildScene(new popupBox(textureManager,backGammon,GameScene.this, Constants.POPUPTURNDECIDE,audioManager), false, true, true);
					registerTouchArea(rollButton);
				}
			 }));
			
		}
		//Dice of UserPlayer
		else if(userPlayer.getTurnDecideDiceValue()>computerPlayer.getTurnDecideDiceValue())
		{
			// User wins the toss: the button is hidden for one second, then shown again with the
			// dice removed. Because isTossRunning becomes false and hasTurn becomes true, the next
			// press takes the normal-roll branch.
			Constants.TOSSWINNER=Constants.USERPLAYER;
			rollButton.setVisible(false);
			unregisterTouchArea(rollButton);
			
			 registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {  
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						rollButton.setVisible(true);
						RemoveTurnDicesFromBoard();
						GameScene.this.setChildScene(new popupBox(textureManager,backGammon,GameScene.this, Constants.POPUPTURNDECIDE,audioManager), false, true, true);
						registerTouchArea(rollButton);
					}
				}));
			// Dims the computer's tray to half alpha with standard alpha blending.
			computerWinningPoint.setAlpha(0.5f);
			  computerWinningPoint.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			 userPlayer.setHasTurn(true);
			isTossRunning=false;
		} 
		//Dice of ComputerPlayer
		else if(userPlayer.getTurnDecideDiceValue()<computerPlayer.getTurnDecideDiceValue())
		{
			// The dice are removed and the popup shown at one second, and the computer's turn
			// starts at 1.5 seconds. isTossRunning is cleared at once, so a press on the hidden
			// button meanwhile does not toss again.
			rollButton.setVisible(false);
			unregisterTouchArea(rollButton);
			Constants.TOSSWINNER=Constants.COMPUTERPLAYER;
			isTossRunning=false;
			 registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {  
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					RemoveTurnDicesFromBoard();
					GameScene.this.setChildScene(new popupBox(textureManager,backGammon, GameScene.this, Constants.POPUPTURNDECIDE,audioManager), false, true, true);
					registerTouchArea(rollButton);
				}
			}));
			 registerUpdateHandler(new TimerHandler(1.5f, false, new ITimerCallback() {  
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Mirrors the user branch: the user's tray is dimmed, then the computer
						// moves without waiting for a press.
						computerPlayer.setHasTurn(true);
						 userWinningPoint.setAlpha(0.5f);
						 userWinningPoint.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						computerPlayer.performTurn();
					}
				}));
		}
	}
	
	//Others method
	public void unregisterTouchAreaForOtherWhiteCheckers() {
		// Removes touch from every user checker. registerTouchAreaForWhiteCheckers restores it, as
		// onSceneTouchEvent does when a selection is cancelled.
		for (int i = 0; i < WhiteCheckerList.size(); i++) {
			this.unregisterTouchArea(WhiteCheckerList.get(i));
		}
	}

	public void registerTouchAreaForWhiteCheckers() {
		for (int i = 0; i < WhiteCheckerList.size(); i++) {
			this.registerTouchArea(WhiteCheckerList.get(i));
		}
	}
	
	public Sprite getRollButton() {
		return rollButton;
	}

	public void setRollButton(Sprite rollButton) {
		this.rollButton = rollButton;
	}
	public ArrayList<WhiteChecker> getWhiteCheckerList() {
		return WhiteCheckerList;
	}

	public void setWhiteCheckerList(ArrayList<WhiteChecker> whiteCheckerList) {
		WhiteCheckerList = whiteCheckerList;
	}
	public WhiteWinningPointChecker getUserWinningPoint() {
		return userWinningPoint;
	}

	public void setUserWinningPoint(WhiteWinningPointChecker userWinningPoint) {
		this.userWinningPoint = userWinningPoint;
	}

	

	public BlackWinningPointChecker getComputerWinningPoint() {
		return computerWinningPoint;
	}


	public void setComputerWinningPoint( BlackWinningPointChecker computerWinningPoint) {
		this.computerWinningPoint = computerWinningPoint;
	}


	public ChangeableText getUserChangeablePipsScoreText() {
		return userChangeablePipsScoreText;
	}


	public void setUserChangeablePipsScoreText( ChangeableText userChangeablePipsScoreText) {
		this.userChangeablePipsScoreText = userChangeablePipsScoreText;
	}


	public ChangeableText getComputerChangeablePipsScoreText() {
		return computerChangeablePipsScoreText;
	}


	public void setComputerChangeablePipsScoreText(ChangeableText computerChangeablePipsScoreText) {
		this.computerChangeablePipsScoreText = computerChangeablePipsScoreText;
	}
	
	/**
	 * Scores the user's win from the computer's checkers. Fewer than 15 in blackCheckerList gives
	 * 1 star and 1 point. Otherwise, any checker with black index above 18 gives 3, and none gives
	 * 2. For example, all 15 remaining with one on index 20 gives STARSACHIEVED 3 and adds 3 to
	 * USERPLAYERSCORE.
	 */
	public void calculateStarForUserPlayer() {
		boolean flag = false;
		for(int i=0;i<blackCheckerList.size();i++){
			if(blackCheckerList.get(i).getCurrentPointIndex()>18){
				flag=true;
				break;
			}
		}
		if(blackCheckerList.size()<15){
			Constants.STARSACHIEVED=1;
			Constants.USERPLAYERSCORE++;
		} else if(flag){
			Constants.STARSACHIEVED=3;
			Constants.USERPLAYERSCORE=Constants.USERPLAYERSCORE+3;
		} else {
			Constants.STARSACHIEVED=2;
			Constants.USERPLAYERSCORE=Constants.USERPLAYERSCORE+2;
		}
	}

	
	/**
	 * Same rule as calculateStarForUserPlayer, applied to the user's checkers and added to
	 * COMPUTERPLAYERSCORE. The size check comes first, so 1 star wins over the index test.
	 */
	public void calculateStarForComputerPlayer() {
		boolean flag = false;
		for(int i=0;i<WhiteCheckerList.size();i++){
			if(WhiteCheckerList.get(i).getCurrentPointIndex()>18){
				flag=true;
				break;
			}
		}
		if(WhiteCheckerList.size()<15){
			Constants.STARSACHIEVED=1;
			Constants.COMPUTERPLAYERSCORE++;
		} else if(flag){
			Constants.STARSACHIEVED=3;
			Constants.COMPUTERPLAYERSCORE=Constants.COMPUTERPLAYERSCORE+3;
		} else {
			Constants.STARSACHIEVED=2;
			Constants.COMPUTERPLAYERSCORE=Constants.COMPUTERPLAYERSCORE+2;
		}
	}
}
