/*
 * Drives the computer side of a backgammon game, moving the black checkers. performTurn rolls and
 * shows the dice and, after one second, asks isAnyMovePossible whether anything can move. If
 * something can, selectRandomChecker picks a checker and selectRandomPossiblePoint picks a target,
 * and each finished move animation calls performAnotherMove until the dice are used up or no move
 * remains. completeTurn then hands the turn back to the user. checkAvailableMoves fills
 * possiblePoint, possiblePointWithMove and possibleBearingOffMoveValue as a side effect, so the
 * last checker it was run on must be the selected checker before a point is chosen.
 */
package com.example.objects;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;
import com.example.scene.GameScene;
import com.example.scene.popupBox;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class ComputerPlayer2 extends Player {

	/**
	 * Shared with the caller, and shrinks as checkers are borne off, so home-board and random
	 * checks only see checkers still on the board.
	 */
	private ArrayList<BlackChecker> blackCheckerList;
	/**
	 * Targets open to the checker most recently passed to checkAvailableMoves, with no duplicates.
	 */
	private ArrayList<Point> possiblePoint;
	/**
	 * Maps each target point to the die value that reaches it; when both dice reach the same
	 * point, only the first die is stored.
	 */
	private HashMap<Point,Integer> possiblePointWithMove;
	private ArrayList<Point> pointList;
	private BlackChecker selectedBlackChecker;
	private Point selectedPoint;
	private ChangeableText checkerCount;
	private int removediceValueCounter=0;	
	/**
	 * Number of checkers borne off so far; reaching 15 means the computer has lost its last
	 * checker from the board.
	 */
	private int counter;
	private HitCheckerBar hitCheckerBar;
	private UserPlayer userPlayer;
	private GameScene gameScene;
	/**
	 * Die value that bears the checker off, or 0 when bearing off is not possible.
	 */
	private int possibleBearingOffMoveValue;
	private BlackWinningPointChecker blackWinningPointChecker;
	private BackGammon backGammon;
	private String gameMode;
	private AudioManager audioManager;
	private TextureManager textureManager;
	
	
	public ComputerPlayer2(GameScene gameScene,TextureManager textureManager,ArrayList<BlackChecker> blackCheckerList,ArrayList<Point> pointList,HitCheckerBar hitCheckerBar,BackGammon backGammon,AudioManager audioManager){
		super(gameScene,textureManager);		
		this.backGammon = backGammon;
		this.audioManager = audioManager;
		this.textureManager = textureManager;
		this.hitCheckerBar = hitCheckerBar;
		this.blackCheckerList = blackCheckerList;
		this.gameScene = gameScene;
		possiblePoint = new ArrayList<Point>();
		possiblePointWithMove = new HashMap<Point, Integer>();
		this.pointList = pointList;
		
		// The borne-off counter uses the font chosen by Constants.isWhiteCheckerForUser; its last
		// argument lets the text grow to two characters, enough for "15".
		Font font;
		if(Constants.isWhiteCheckerForUser)
			font = textureManager.whiteFonts;
		else
			font = textureManager.blackFonts;
		checkerCount = new ChangeableText(933,165,font,""+counter,2);
		checkerCount.setZIndex(2);
		gameScene.attachChild(checkerCount);		
		gameScene.sortChildren();
	}

	
	
	/**
	 * Starts a computer turn: white checkers stop taking touches, the user's dice are cleared, and
	 * the turn is marked running before the roll.
	 */
	public void performTurn(){
		
		gameScene.unregisterTouchAreaForOtherWhiteCheckers();
		
		userPlayer.removeDicesFromBoard();
		
		setTurnRunning(true);
		
		if(audioManager!=null)
		{
			if(Constants.isSoundOn)
				audioManager.DiceRollSound.play();			
		}
		
		throwDice();		
		displayDice();
			
		// The one-second delay lets the rolled dice stay visible before the first move starts.
		gameScene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
	        public void onTimePassed(TimerHandler pTimerHandler) {
	        	
	        	// With no move, isAnyMovePossible has already ended the turn.
	        	if(isAnyMovePossible())
	        	{	        		
	        		selectRandomChecker();
	        		selectRandomPossiblePoint();				
	        	}
	        		        	
	        }
	        
	}));
		
	}

	/**
	 * Runs after each finished move; with dice left, it clears the highlights, candidate points
	 * and bearing-off value before searching again.
	 */
	public void performAnotherMove(){
		
		if(getDiceValues().size()!=0){
			clearPointEffect();
			possiblePoint.clear();
			
			possibleBearingOffMoveValue = 0;
			
			possiblePointWithMove.clear();
		
			// With no move left, isAnyMovePossible has already ended the turn.
			if(isAnyMovePossible()){
				selectRandomChecker();
				selectRandomPossiblePoint();				
			}
		}
		else{
			completeTurn();
		}
	}
	
	/**
	 * Returns true as soon as one candidate checker has a move. A checker on the hit bar must
	 * re-enter first, so only those checkers are tested while the bar holds any. On false, this
	 * method has already ended the turn and shows the skip-turn popup half a second later, before
	 * completeTurn's one-second timer fires.
	 */
	public boolean isAnyMovePossible(){
		
		boolean isMovePossible = false;
		
		if(hitCheckerBar.getHittedBlackCheckerList().isEmpty()){
			
			for(int i=0;i<blackCheckerList.size();i++){
				if(checkAvailableMoves(blackCheckerList.get(i))){
					isMovePossible = true;
					// checkAvailableMoves highlighted the reachable points; the highlight is
					// removed because this is only a test.
					clearPointEffect();
					break;
				}
			}			
		}
		else{
			
			for(int i=0;i<blackCheckerList.size();i++){
				
				if(hitCheckerBar.getHittedBlackCheckerList().contains(blackCheckerList.get(i))){
					if(checkAvailableMoves(blackCheckerList.get(i))){
						isMovePossible = true;
						clearPointEffect();
						break;
					}
				}
			}
		}
		
		if(!isMovePossible){
			
			completeTurn();

			 gameScene.registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() {
					
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						gameScene.setChildScene(new popupBox(textureManager,backGammon,gameScene,Constants.POPUPSKIPTURN,audioManager), false, true, true);
					}
				}));
		}
		
		return isMovePossible;			
	}
		
	/**
	 * Black counts down toward 0, so its home board is index 1 to 6; a single checker above 6
	 * rules out bearing off.
	 */
	public boolean isAllBlackCheckersInHomeBoard(){
		
		boolean isInHomeBoard = true;
		
		for(int i=0;i<blackCheckerList.size();i++){
			if(blackCheckerList.get(i).getCurrentPointIndex()>6){
				isInHomeBoard = false;
				break;
			}
		}
		
		return isInHomeBoard;	
	}
	
	/**
	 * Must run only after isAnyMovePossible returned true: the random loops below retry until they
	 * reach a checker that can move, so with none they would never end. Each branch ends with
	 * checkAvailableMoves run on the chosen checker, which leaves the candidate lists matching it.
	 */
	public void selectRandomChecker(){
				
		boolean isRandomCheckerSelected = false;
		
		if(!hitCheckerBar.getHittedBlackCheckerList().isEmpty()){
			
			// Random index in 0..size-1, because Math.random() is below 1 and the cast truncates.
			int randomNo = 0 + (int)(Math.random() * (hitCheckerBar.getHittedBlackCheckerList().size()));
			
			while(!checkAvailableMoves(hitCheckerBar.getHittedBlackCheckerList().get(randomNo))){
				randomNo = 0 + (int)(Math.random() * (hitCheckerBar.getHittedBlackCheckerList().size()));
			}
			
			selectedBlackChecker = hitCheckerBar.getHittedBlackCheckerList().get(randomNo);
		}
		else{
			// Easy level takes the first checker, in list order, that can land on a point holding
			// exactly one black checker and so make it two.
			if(Constants.GAMELEVEL.equalsIgnoreCase(Constants.EASY)){
				
				for(int i=0;i<blackCheckerList.size();i++){
					
					if(!isRandomCheckerSelected){
						if(checkAvailableMoves(blackCheckerList.get(i))){
							for(int j=0;j<possiblePoint.size();j++){
								if(possiblePoint.get(j).getBlackCheckerList().size()==1 ){
									isRandomCheckerSelected = true;
									selectedBlackChecker = blackCheckerList.get(i);
									break;
								}
							}
						}
					}
				}
			}
			else{
				// Other levels also accept landing on a lone white checker, a hit, but only where
				// the white index is below 19.
				for(int i=0;i<blackCheckerList.size();i++){
					
					if(!isRandomCheckerSelected){
						if(checkAvailableMoves(blackCheckerList.get(i))){
							for(int j=0;j<possiblePoint.size();j++){
								if(possiblePoint.get(j).getBlackCheckerList().size()==1 || (possiblePoint.get(j).getWhiteCheckerList().size()==1 && possiblePoint.get(j).getPointIndexForWhite()<19)){
									isRandomCheckerSelected = true;
									selectedBlackChecker = blackCheckerList.get(i);
									break;
								}
							}
						}
					}
				}
			}
			
			// With no preferred checker, any movable checker is picked at random.
			if(!isRandomCheckerSelected){
				int randomNo = 0 + (int)(Math.random() * (blackCheckerList.size()));
				
				while(!checkAvailableMoves(blackCheckerList.get(randomNo))){
					randomNo = 0 + (int)(Math.random() * (blackCheckerList.size()));
				}
				
				selectedBlackChecker = blackCheckerList.get(randomNo);
			}			
		}		
	}

	/**
	 * Bearing off wins whenever checkBearingOffPossibleForChecker left the winning-point effect
	 * showing and a nonzero value. Otherwise the last candidate holding exactly one checker of
	 * either colour is preferred, and a random candidate is used when none qualifies.
	 */
	public void selectRandomPossiblePoint(){
		
		if(blackWinningPointChecker.getCheckerEffect().isVisible() && possibleBearingOffMoveValue!=0)
			moveSelectedCheckerToWinningPoint(selectedBlackChecker);
		else{
		
			boolean isPossiblePointSelected = false;
			int possiblePointNo = 0;
			for(int i=0;i<possiblePoint.size();i++){
				if(possiblePoint.get(i).getBlackCheckerList().size()==1 || possiblePoint.get(i).getWhiteCheckerList().size()==1 ){
					isPossiblePointSelected = true;
					// Candidates hold no duplicates, so indexOf returns i here.
					possiblePointNo = possiblePoint.indexOf(possiblePoint.get(i));
				}
			}
			
			if(!isPossiblePointSelected)
				possiblePointNo = 0 + (int)(Math.random() * (possiblePoint.size()));
			
			Point selectedPossiblePoint = possiblePoint.get(possiblePointNo);
			
			selectedPoint = selectedPossiblePoint;
			
			// The stored die value tells moveSelectedBlackCheckerToPoint which die this move
			// spends.
			int possibleMoveValue = possiblePointWithMove.get(selectedPossiblePoint);
			
			moveSelectedBlackCheckerToPoint(selectedBlackChecker, possibleMoveValue, selectedPossiblePoint);
		}
	}
	
	/**
	 * Each die is tried alone: the target index is the current index minus the die. For example,
	 * from 13 with dice 3 and 5 the targets are 10 and 8. A point is open when it has fewer than
	 * two white checkers, and every open target is highlighted. When all black checkers are home,
	 * bearing off also counts as a move.
	 */
	public boolean checkAvailableMoves(BlackChecker blackChecker){
		
		boolean isMovePossible = false;
		// Starting from empty lists keeps earlier checkers' targets out of the result.
		clearPointEffect();
		possiblePoint.clear();
		possiblePointWithMove.clear();
		int possibleMove;
		Point pt;
		int tempDiceValue;
		int comboPossibleMove = 0;
		for(int i=0;i<getDiceValues().size();i++){
			
			tempDiceValue = getDiceValues().get(i);
			possibleMove =(int) (blackChecker.getCurrentPointIndex()-tempDiceValue);
			comboPossibleMove += tempDiceValue;
			
			for(int pointCounter=0;pointCounter<pointList.size();pointCounter++){
				pt = pointList.get(pointCounter);
				if(pt.getPointIndexForBlack()==possibleMove && pt.getWhiteCheckerList().size()<2){
					
					if(!possiblePoint.contains(pt))
					{
						possiblePoint.add(pt);
						possiblePointWithMove.put(pt, tempDiceValue);								
						isMovePossible = true;
					}
						
					pt.applyEffect();
				}
			}
		}		
		
		if(isAllBlackCheckersInHomeBoard())
		{
			if(checkBearingOffPossibleForChecker(blackChecker)){
				
				isMovePossible = true;					
			}			
		}
		return isMovePossible;		
	}	
	

	/**
	 * A die that lands exactly on 0 bears off first. A larger die may bear off only when no black
	 * checker sits on a higher index. For example, a checker on 3 with a 5 gives -2, which is
	 * allowed only if nothing is above 3. On success the winning-point effect is shown and the die
	 * is stored; on failure the value returns to 0.
	 */
	public boolean checkBearingOffPossibleForChecker(BlackChecker blackChecker){
		
		possibleBearingOffMoveValue = 0;
		blackWinningPointChecker.removeEffect();
		int tempDiceValue;
		int possibleMove;
		boolean isMovePossible = false;
		
		for(int i=0;i<getDiceValues().size();i++){
			
			tempDiceValue = getDiceValues().get(i);
			possibleMove = (int) (blackChecker.getCurrentPointIndex()-tempDiceValue);
			
			if(possibleMove==0){					
				blackWinningPointChecker.applyEffect(); 
				possibleBearingOffMoveValue = getDiceValues().get(i);
				isMovePossible = true;
				break;
			}
		}
		
		if(!isMovePossible){
			boolean isCheckerPlacedOnHigherIndex = false;
			
			for(int i=0;i<blackCheckerList.size();i++){
				
				if(blackCheckerList.get(i).getCurrentPointIndex()>blackChecker.getCurrentPointIndex()){
					
					isCheckerPlacedOnHigherIndex = true;
					blackWinningPointChecker.removeEffect();
					break;
				}
			}
			
			if(!isCheckerPlacedOnHigherIndex){
				
				for(int i=0;i<getDiceValues().size();i++){
				
					tempDiceValue = getDiceValues().get(i);
					possibleMove = (int) (blackChecker.getCurrentPointIndex()-tempDiceValue);
					
					if(possibleMove<=0){					
						blackWinningPointChecker.applyEffect(); 
						possibleBearingOffMoveValue = getDiceValues().get(i);
						isMovePossible = true;
						break;
					}
				}
			}
		}
		
		if(isMovePossible)
			return true;
		else{
			possibleBearingOffMoveValue = 0;
			return false;
		}
	}
	
	
	/**
	 * Bears the checker off: pips drop by the checker's whole index, not by the die. For example,
	 * a checker on 2 borne off with a 5 lowers the pips by 2.
	 */
	private void moveSelectedCheckerToWinningPoint(BlackChecker blackChecker){
							
		int oldScore = Integer.parseInt(gameScene.getComputerChangeablePipsScoreText().getText());
		int newScore =(int) (oldScore - blackChecker.getCurrentPointIndex());
		gameScene.getComputerChangeablePipsScoreText().setText(""+newScore);
		
		blackWinningPointChecker.removeEffect();
		float fromX = blackChecker.getX();
		float fromY = blackChecker.getY();
		float toX = blackWinningPointChecker.getX()+10;
		float toY = blackWinningPointChecker.getY()+25;
		
		// The checker leaves both its point and the shared list before the animation starts, so
		// later searches already ignore it.
		blackChecker.getCurrentPoint().getBlackCheckerList().remove(blackChecker);
		blackCheckerList.remove(blackChecker);
		
		// The checker still refers to the point it left, so that point's remaining checkers are
		// restacked.
		updateCheckerPosition(blackChecker.getCurrentPoint());		
		
		Sprite sprite;
		int udata;
		
		// A die sprite with full alpha is still unused. The first one whose user data matches the
		// bearing-off value is dimmed, and that value is removed from the dice. Casting to Integer
		// selects remove(Object) rather than remove(int index).
		for(int k=0;k<getDices().size();k++)
		{
			
			sprite = getDices().get(k);
			udata = (Integer)sprite.getUserData();
			
			if(sprite.getAlpha()==1){
								
				if(possibleBearingOffMoveValue==udata){
					
					getDiceValues().remove((Integer)udata);
					sprite.setAlpha(0.5f);
					sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					
					break;
				}
				
			}
		}
		
		counter ++;
				
		// Two-digit counts are shifted five pixels left so they fit the same spot.
		if(counter<10)
			checkerCount.setText(""+counter);
		else{
			checkerCount.setPosition(928,165);
			checkerCount.setText(""+counter);
		}
		
		 blackChecker.registerEntityModifier(new MoveModifier(0.8f, fromX, toX,fromY, toY,new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {
				
				if(audioManager!=null)
				{
					if(Constants.isSoundOn)
						audioManager.checkerMoveSound.play();			
				}
				
				((BlackChecker) item).setZIndex(3);
				gameScene.sortChildren();
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {
				
				((BlackChecker) item).setZIndex(2);
				gameScene.sortChildren();
				
				((BlackChecker) item).setVisible(false);
				
				// Fifteen checkers borne off ends the match: stars are calculated, music pauses if
				// sound is on, and the match-lost popup is shown instead of continuing.
				if(counter == 15){ 
					
					gameScene.calculateStarForComputerPlayer();
					
					if(audioManager!=null)
					{
						if(Constants.isSoundOn)
						{
							if(audioManager.gameSceneMusic.isPlaying())
								audioManager.gameSceneMusic.pause();
						}						
					}					
					
					gameScene.setChildScene(new popupBox(textureManager,backGammon,gameScene,Constants.POPUPMATCHLOST,audioManager), false, true, true);
										
				}
				else{
					if(getDiceValues().size()==0)
						completeTurn();
					else
						performAnotherMove();
				}					
			}
			}));		
		 
	}
	
	/**
	 * Spends the first die equal to moveValue: dims one matching unused die sprite, lowers the pip
	 * score by the die and removes that value. It then clears the candidate lists before
	 * moveChecker starts the animation. When no die matches, nothing moves.
	 */
	private void moveSelectedBlackCheckerToPoint(BlackChecker blackChecker,int moveValue,Point point){
		
		int diceValue,oldScore,newScore,comboMove=0;
		ArrayList<Integer> removeDiceValueList = new ArrayList<Integer>();		
		for(int i=0;i<getDiceValues().size();i++){
			
			diceValue = getDiceValues().get(i);
			comboMove += diceValue;		
						
			if(moveValue==diceValue){
				
				Sprite sprite;
				int udata;
				
				for(int k=0;k<getDices().size();k++)
				{
					
					sprite = getDices().get(k);
					udata = (Integer)sprite.getUserData();
					
					if(sprite.getAlpha()==1){
										
						if(moveValue==udata){							
							sprite.setAlpha(0.5f);
							sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
							break;
						}					
					}
				}				
				
				oldScore = Integer.parseInt(gameScene.getComputerChangeablePipsScoreText().getText());
				newScore = oldScore - diceValue;
				gameScene.getComputerChangeablePipsScoreText().setText(""+newScore);
				
				// The cast to Integer removes one occurrence of the value, not the element at that
				// index.
				getDiceValues().remove((Integer)diceValue);	
				possiblePoint.clear();
				possiblePointWithMove.clear();				
				moveChecker(blackChecker,point);				
				break;				
			}
			else if(possiblePointWithMove.containsValue(diceValue)){

				removeDiceValueList.add(diceValue);
			}				
		}		
		// The turn ends once the checker lands, through performAnotherMove.
	}	
	
	/**
	 * A checker with no current point is coming in from the hit bar, so it is taken off the bar
	 * instead of off a point.
	 */
	private void moveChecker(BlackChecker blackChecker,Point point){
		
		Point oldPoint = null;
		
		if(blackChecker.getCurrentPoint()!=null){
			oldPoint = blackChecker.getCurrentPoint();
			blackChecker.getCurrentPoint().getBlackCheckerList().remove(blackChecker);
		}
		else
		{
			if(hitCheckerBar.getHittedBlackCheckerList().contains(blackChecker))
			{
				hitCheckerBar.getHittedBlackCheckerList().remove(blackChecker);
			}
		}
		
		blackChecker.setCurrentPoint(point);	
		blackChecker.setCurrentPointIndex(point.getPointIndexForBlack());
				
		// The checker is added before its slot is computed, so the list size gives the new top
		// position in the stack.
		point.getBlackCheckerList().add(blackChecker);

		float fromX = blackChecker.getX();
		float fromY = blackChecker.getY();
		float toX = point.getX()+((point.getWidth()/2)-26.5f);
		float toY;
		
		// Points below index 13 stack away from the point's top edge; the others stack up from the
		// bottom edge, minus the checker's height.
		if(point.getPointIndexForBlack()<13)
		{
			toY = point.getY() + gameScene.setCheckerY(point.getBlackCheckerList().size());
		}
		else
		{
			toY = point.getY() + point.getHeight() -gameScene.setCheckerY(point.getBlackCheckerList().size()) - blackChecker.getHeight();
		}
		
		// The old point is restacked at once, so its remaining checkers close the gap.
		if(oldPoint!=null){
			updateCheckerPosition(oldPoint);			
		}
		
		 blackChecker.registerEntityModifier(new MoveModifier(0.8f, fromX, toX,fromY, toY,new IEntityModifier.IEntityModifierListener() {
 
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {
				if(audioManager!=null)
				{
					if(Constants.isSoundOn)
						audioManager.checkerMoveSound.play();			
				}
				// The moving checker takes no touches during the animation.
				gameScene.unregisterTouchArea((BlackChecker)item);				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {				 
				 
				// Landing on a lone white checker is a hit, and that checker goes to the hit bar.
				if(point.getWhiteCheckerList().size()==1)
				{
					hitCheckerBar.addWhiteCheckerToHitCheckerBar(point.getWhiteCheckerList().get(0));
				}
				
				gameScene.registerTouchArea((BlackChecker)item);
				// Each landing chains to the next move, which keeps going until the dice are spent
				// or nothing can move.
				performAnotherMove();
			}
			}));		 
	}

	/**
	 * Snaps the point's black checkers, in list order, to slots 1..n with no animation; the
	 * upper-half points (index 13 and above) place them from the bottom edge.
	 */
	public void updateCheckerPosition(Point oldPoint){
		
		int posCounter = 1;
		for(int i=0;i<oldPoint.getBlackCheckerList().size();i++){
			
			float fromX = oldPoint.getBlackCheckerList().get(i).getX();
			float fromY = oldPoint.getBlackCheckerList().get(i).getY();
			float toX = fromX;
			float toY;
			
			if(oldPoint.getPointIndexForBlack()>=13)			
				toY = oldPoint.getY()+oldPoint.getHeight()-52-gameScene.setCheckerY(posCounter);			
			else													
				toY = oldPoint.getY() + gameScene.setCheckerY(posCounter);
			
			oldPoint.getBlackCheckerList().get(i).setPosition(toX, toY);
		    posCounter++;
		}
	}

	public void clearPointEffect(){
			
		 for(int i=0;i<pointList.size();i++){
			pointList.get(i).removeEffect();
		 }
		 
		
	 }
	
	/**
	 * After a one-second delay: lights up the user's winning point and dims the computer's, clears
	 * the dice and highlights, and passes the turn to the user. The roll button is shown only if
	 * the user did not already have the turn.
	 */
	private void completeTurn() {

		gameScene.registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {
	        public void onTimePassed(TimerHandler pTimerHandler) {
	        	
	        	gameScene.getUserWinningPoint().setAlpha(1f);
				gameScene.getUserWinningPoint().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				removeDicesFromBoard();
	        	
				if(!userPlayer.isHasTurn()){     						
					gameScene.registerTouchArea(gameScene.getRollButton());
					gameScene.getRollButton().setVisible(true);
				}
				
				clearPointEffect();
        		setTurnRunning(false);
				gameScene.getComputerWinningPoint().setAlpha(0.5f);
				gameScene.getComputerWinningPoint().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				setHasTurn(false);				
				userPlayer.setHasTurn(true); 
	        }
	}));
		
	}

	public String getGameMode() {
		return gameMode;
	}
	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}

	
	public void setUserPlayer(UserPlayer userPlayer) {
		this.userPlayer = userPlayer;
	}
	public BlackWinningPointChecker getBlackWinningPointChecker() {
		return blackWinningPointChecker;
	}



	public void setBlackWinningPointChecker( BlackWinningPointChecker blackWinningPointChecker) {
		this.blackWinningPointChecker = blackWinningPointChecker;
	}
	
	
}
