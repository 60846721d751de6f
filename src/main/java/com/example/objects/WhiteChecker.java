/*
 * Represents one of the user's white checkers on the board. Touching it during the user's running
 * turn selects or deselects it, and selecting it works out and highlights the points it can reach
 * with the current dice. checkAvailableMoves fills possiblePoint and possiblePointWithMove with
 * target points and the dice total each one uses. Once every white checker is home,
 * checkBearingOffPossibleForChecker records in possibleBearingOffMoveValue the die that would bear
 * this checker off. WhiteWinningPointChecker reads that value from the checker selected in
 * UserPlayer, and while checkers sit on the hit bar only those checkers can be selected.
 */
package com.example.objects;

import com.example.manager.TextureManager;
import com.example.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WhiteChecker extends Checker
{
	private Sprite selectionEffect;
	private UserPlayer userPlayer;
	
	/**
	 * Board position counted in the white direction; moves subtract dice from it, so 13 with a 5
	 * targets the point whose white index is 8. It is held as a float and cast to int when targets
	 * are computed.
	 */
	private float currentPointIndex;
	private ArrayList<Point> possiblePoint;
	/**
	 * Maps each reachable point to the dice total that reaches it; the first value stored for a
	 * point wins, because later matches skip points already in possiblePoint.
	 */
	private HashMap<Point, Integer> possiblePointWithMove;
	private ArrayList<Point> pointList;
	private Point currentPoint;
	
	private ArrayList<WhiteChecker> whiteCheckerList;
	
	private HitCheckerBar hitCheckerBar;
	private WhiteWinningPointChecker whiteWinningPointChecker;

	/**
	 * Die value that would bear this checker off, or 0 when none can; set by
	 * checkBearingOffPossibleForChecker and cleared on deselect.
	 */
	private int possibleBearingOffMoveValue;
	
	private GameScene gameScene;
	
	
	public WhiteChecker(float pX, float pY, float pWidth, float pHeight, 
			TextureRegion pTextureRegion, float currentPointIndex, Point currentPoint, 
			TextureManager textureManager, ArrayList<Point> pointList, UserPlayer userPlayer,
			ArrayList<WhiteChecker> whiteCheckerList, GameScene gameScene, HitCheckerBar hitCheckerBar, 
			WhiteWinningPointChecker whiteWinningPointChecker) 
	{
		// The deep copy gives this checker its own texture region instance instead of sharing the
		// one passed in.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.hitCheckerBar = hitCheckerBar;
		this.setZIndex(2);
		this.gameScene = gameScene;
		this.currentPoint = currentPoint;
		this.currentPointIndex = currentPointIndex;
		this.pointList = pointList;
		this.userPlayer = userPlayer;
		this.whiteWinningPointChecker = whiteWinningPointChecker;
		this.possiblePoint = new ArrayList<Point>();
		this.possiblePointWithMove = new HashMap<Point, Integer>();
		this.whiteCheckerList = whiteCheckerList;
		// Highlight child placed slightly up and left of the checker, hidden until the checker is
		// selected.
		this.selectionEffect = new Sprite(-4.0f, -6.0f, 62f, 62f,
				textureManager.checkerEffect.deepCopy());
		this.attachChild(selectionEffect);
		this.selectionEffect.setVisible(false);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{	
		// Returns true for any touch-down during the user's running turn, even when the touch
		// changes nothing.
		boolean checkerTouched = false;
		
		// checking if user is touching checker
		if (pSceneTouchEvent.isActionDown() && userPlayer.isHasTurn() && userPlayer.isTurnRunning())
		{
			checkerTouched = true;
			
			// deselect the checker
			if(selectionEffect.isVisible())
			{
				// Deselecting undoes everything that selection set up and re-registers all white
				// checkers, so any of them can be picked next.
				this.userPlayer.setSelectedWhiteChecker(null);
				this.selectionEffect.setVisible(false);
				clearPointEffect();
				this.possiblePoint.clear();
				this.possiblePointWithMove.clear();
				this.gameScene.getUserWinningPoint().removeEffect();
				possibleBearingOffMoveValue = 0;
				gameScene.registerTouchAreaForWhiteCheckers();
			}
			// select the checker
			else if(hitCheckerBar.getHittedWhiteCheckerList().isEmpty())
			{
				
				// Free selection is allowed only when no white checker waits on the hit bar.
				this.userPlayer.setSelectedWhiteChecker(this);
				this.checkAvailableMoves();
				
				// Shown after checkAvailableMoves because clearPointEffect inside it hides the
				// selection effect of every white checker, this one included.
				this.selectionEffect.setVisible(true);
				
				// Only this checker stays touchable, so a second touch on it deselects it.
				gameScene.unregisterTouchAreaForOtherWhiteCheckers();
				gameScene.registerTouchArea(this);
			}
			else if(!hitCheckerBar.getHittedWhiteCheckerList().isEmpty() && hitCheckerBar.getHittedWhiteCheckerList().contains(this))
			{
				// With checkers on the hit bar, only those bar checkers can be selected; touching
				// any other checker changes nothing but still returns true.
				this.userPlayer.setSelectedWhiteChecker(this);
				this.checkAvailableMoves();
				
				this.selectionEffect.setVisible(true);

				gameScene.unregisterTouchAreaForOtherWhiteCheckers();
				gameScene.registerTouchArea(this);
			}
		}
		return checkerTouched;
	}
	
	/**
	 * Returns true when at least one point or a bear-off is reachable. Highlights and results from
	 * any earlier call are wiped first, so each call reflects only the current dice.
	 */
	public boolean checkAvailableMoves()
	{
		boolean isMovePossible = false;
		
		this.clearPointEffect();
		
		this.gameScene.getUserWinningPoint().removeEffect();
		
		this.possiblePoint.clear();
		this.possiblePointWithMove.clear();
		
		boolean isCombinationMovePossible = true;
		int tempDiceValue;
		int possibleMove;
		// Running sum of the dice in list order, used for moves that chain one die after another.
		int comboPossibleMove = 0;

		for(int i = 0; i < userPlayer.getDiceValues().size(); i++)
		{								
			tempDiceValue = userPlayer.getDiceValues().get(i);
			possibleMove = (int) (currentPointIndex - tempDiceValue);
			comboPossibleMove += tempDiceValue;
			
			for(int pointCounter = 0; pointCounter < pointList.size(); pointCounter++)
			{
				Point point = pointList.get(pointCounter);
			
				// A target is open when fewer than two black checkers are on it. Example: index 13
				// with dice [3, 5] gives single targets 10 (value 3) and 8 (value 5).
				if(point.getPointIndexForWhite() == possibleMove && point.getBlackCheckerList().size() < 2)  
				{
					if(!(possiblePoint.contains(point)))
					{
						possiblePoint.add(point);
						possiblePointWithMove.put(point, tempDiceValue);
						isMovePossible = true;
						isCombinationMovePossible = true;
					}
					
					point.applyEffect();
				}
				
				// Combined move: with the same dice the sums are 3, then 8, so the point at 5 is
				// added with value 8. A point holding two or more black checkers on a sum clears
				// isCombinationMovePossible, which stops later sums until a single-die match sets
				// it again.
				if(isCombinationMovePossible && point.getPointIndexForWhite() == currentPointIndex - comboPossibleMove)
				{
					if(point.getBlackCheckerList().size() < 2)
					{
						if(!(possiblePoint.contains(point)))
						{
							possiblePoint.add(point);
							possiblePointWithMove.put(point, comboPossibleMove);
						}
						
						point.applyEffect();
						
						isMovePossible = true;
					}
					else if(point.getBlackCheckerList().size() >= 2)
					{
						isCombinationMovePossible = false;
					}

				}
				
			}
		}
		
		// Bearing off is checked only when all white checkers are in the home board.
		if(userPlayer.isAllWhiteCheckersInHomeBoard())
		{
			if(checkBearingOffPossibleForChecker())
			{
				isMovePossible = true;
			}
		}	

		return isMovePossible;
	}

	
	/**
	 * An exact die is tried first: index 4 with dice [6, 4] bears off with 4. Otherwise a larger
	 * die is accepted only if no white checker sits on a higher index, so index 3 with dice [5, 2]
	 * bears off with 5. The first qualifying die in list order is recorded and the winning point
	 * is highlighted.
	 */
	public boolean checkBearingOffPossibleForChecker()
	{
		boolean isMovePossible = false;
		
		for(int i = 0 ; i < userPlayer.getDiceValues().size(); i++)
		{
			int tempDiceValue = userPlayer.getDiceValues().get(i);
			int possibleMove = (int) (currentPointIndex - tempDiceValue);
			
			if(possibleMove == 0)
			{
				this.whiteWinningPointChecker.applyEffect();
				
				this.possibleBearingOffMoveValue = userPlayer.getDiceValues().get(i);
				
				isMovePossible = true;
				
				break;
			}
		}
		
		if(!isMovePossible)
		{
			boolean isCheckerPlacedOnHigherIndex = false;
			
			for(int i = 0 ; i < whiteCheckerList.size(); i++)
			{
				// The comparison is strict, so a checker on the same index, including this one,
				// does not block a bear-off.
				if(whiteCheckerList.get(i).getCurrentPointIndex() > this.getCurrentPointIndex())
				{
					isCheckerPlacedOnHigherIndex = true; 
					break;
				}
			}
			
			if(!isCheckerPlacedOnHigherIndex)
			{
				for(int i = 0 ; i < userPlayer.getDiceValues().size(); i++)
				{
					int tempDiceValue = userPlayer.getDiceValues().get(i);
					int possibleMove = (int) (currentPointIndex - tempDiceValue);
					
					if(possibleMove <= 0)
					{
						this.whiteWinningPointChecker.applyEffect();
						
						this.possibleBearingOffMoveValue = userPlayer.getDiceValues().get(i);
						
						isMovePossible = true;
						
						break;
					}
				}
			}
		}
		
		if(isMovePossible)
		{
			return true;
		}
		else
		{
			// Reset to 0 so no bear-off die stays recorded when none applies.
			this.possibleBearingOffMoveValue = 0;
			return false;
		}
	}
	
	/*
	 * clear effect from all points and white checkers
	 * */
	public void clearPointEffect()
	{
		for(int i = 0; i < pointList.size(); i++)
		{
			pointList.get(i).removeEffect();
		}	
		
		// This also hides the selection highlight of every white checker, including the one being
		// selected.
		for (int i = 0; i < whiteCheckerList.size(); i++) 
		{
			whiteCheckerList.get(i).removeEffect();
		}
	}
	
	public float getCurrentPointIndex() {
		return currentPointIndex;
	}

	public void setCurrentPointIndex(float currentPointIndex) {
		this.currentPointIndex = currentPointIndex;
	}

	public Point getCurrentPoint() {
		return currentPoint;
	}
	
	public void setCurrentPoint(Point currentPoint) {
		this.currentPoint = currentPoint;
	}
	
	public void applyEffect() 
	{
		this.selectionEffect.setVisible(true);
	}
	
	public void removeEffect()
	{
		this.selectionEffect.setVisible(false);
	}

	public ArrayList<Point> getPossiblePoint() {
		return possiblePoint;
	}
	
	public HashMap<Point, Integer> getPossiblePointWithMove() {
		return possiblePointWithMove;
	}

	public int getPossibleBearingOffMoveValue() {
		return possibleBearingOffMoveValue;
	}
	
	
}
