/*
 * Keeps the checkers that have been hit, one list per colour, and moves each hit checker off its
 * board point onto a stack on the bar. Both add methods follow the same order: play the hit sound,
 * add the checker's remaining pips to that side's score text held by GameScene, unlink it from its
 * point, set index 25, append it to its list and animate it to a slot sized by
 * gameScene.setCheckerY. The black stack grows below y 305 and the white stack grows above y 219.
 * The update methods re-stack a list by its order, and the lists are shared through getters and
 * setters.
 */
package com.example.objects;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class HitCheckerBar 
{
	private GameScene gameScene;
	private AudioManager audioManager;
	private ArrayList <BlackChecker> hitBlackCheckerList;
	private ArrayList <WhiteChecker> hitWhiteCheckerList;
	
	private float blackBarX = 421;
	private float blackBarY = 305;
	
	private float whiteBarX = 421;
	private float whiteBarY = 219;
	
	public HitCheckerBar(GameScene pGameScene,AudioManager audioManager)
	{
		gameScene = pGameScene;
		
		this.audioManager = audioManager;
		hitBlackCheckerList = new ArrayList<BlackChecker>();
		hitWhiteCheckerList = new ArrayList<WhiteChecker>();
	}
	
	public void addBlackCheckerToHitCheckerBar(BlackChecker tempBlackChecker)
	{
		
		if(audioManager != null && Constants.isSoundOn)
			audioManager.checkerHitSound.play();

		// The score text must hold a plain integer, or parseInt throws NumberFormatException.
		int oldScore = Integer.parseInt(gameScene.getComputerChangeablePipsScoreText().getText());
		// Example: old score 100 with the checker on point index 7 gives 100 + (25 - 7) = 118.
		final int newScore = (int)(oldScore  + (25 - tempBlackChecker.getCurrentPointIndex()));
		
		gameScene.getComputerChangeablePipsScoreText().setText(""+newScore);
		// Must run before setCurrentPoint(null), because the point is only reachable through the
		// checker; a checker with no current point would throw here.
		tempBlackChecker.getCurrentPoint().getBlackCheckerList().remove(tempBlackChecker);
		tempBlackChecker.setCurrentPoint(null);
		// With index 25 on the bar, the same formula adds 25 - 25 = 0 pips for this checker.
		tempBlackChecker.setCurrentPointIndex(25);
		hitBlackCheckerList.add(tempBlackChecker);
		
		float fromX = tempBlackChecker.getX();
		float fromY = tempBlackChecker.getY();
		float toX = blackBarX;
		// The size is read after the add, so the first hit checker uses setCheckerY(1), the same
		// slot numbering that the update methods use when they start posCounter at 1.
		float toY = blackBarY+ gameScene.setCheckerY(hitBlackCheckerList.size()); 
		
		tempBlackChecker.registerEntityModifier(new MoveModifier(1, fromX, toX, fromY, toY));
	}
	
	public void addWhiteCheckerToHitCheckerBar(final WhiteChecker tempWhiteChecker)
	{
		if(audioManager != null && Constants.isSoundOn)
			audioManager.checkerHitSound.play();
		
		int oldScore = Integer.parseInt(gameScene.getUserChangeablePipsScoreText().getText());
		final int newScore = (int)(oldScore  + (25 - tempWhiteChecker.getCurrentPointIndex()));
		
		gameScene.getUserChangeablePipsScoreText().setText(""+newScore);
		tempWhiteChecker.getCurrentPoint().getWhiteCheckerList().remove(tempWhiteChecker);
		tempWhiteChecker.setCurrentPoint(null);
		tempWhiteChecker.setCurrentPointIndex(25);
		hitWhiteCheckerList.add(tempWhiteChecker);
	
		float fromX = tempWhiteChecker.getX();
		float fromY = tempWhiteChecker.getY();
		float toX = whiteBarX;
		// The offset is subtracted here and added for black, so the two stacks grow away from each
		// other.
		float toY = whiteBarY - gameScene.setCheckerY(hitWhiteCheckerList.size());
		
		// the checker can't be touched while it moves to the bar
		tempWhiteChecker.registerEntityModifier(new MoveModifier(1, fromX, toX, fromY, toY, 
				new IEntityModifier.IEntityModifierListener() 
		{

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity item) 
			{
				// Re-registering the checker once it lands makes it touchable again on the bar.
				gameScene.registerTouchArea(tempWhiteChecker);
			}

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity item) 
			{
				gameScene.unregisterTouchArea(tempWhiteChecker);
			}
			
		
		}
				));
		
	}

	/**
	 * Snaps each white checker to slot i + 1 with no animation, which closes gaps left when a
	 * checker leaves the list; only y changes, and x stays where it is.
	 */
	public void updateCheckerPositionOnWhiteHitBar() 
	{
		int posCounter =1;
		for(int i=0 ; i<hitWhiteCheckerList.size() ; i++)
		{
			float fromX = hitWhiteCheckerList.get(i).getX();
			float fromY = hitWhiteCheckerList.get(i).getY();
			float toX = fromX;
			float toY = whiteBarY - gameScene.setCheckerY(posCounter); 
			
			hitWhiteCheckerList.get(i).setPosition(toX, toY);
			posCounter++;
		}
	}
	
	/**
	 * This does the same for black, adding the offset below blackBarY.
	 */
	public void updateCheckerPositionOnBlackHitBar() 
	{
		int posCounter =1;
		for(int i=0 ; i<hitBlackCheckerList.size() ; i++)
		{
			float fromX = hitBlackCheckerList.get(i).getX();
			float fromY = hitBlackCheckerList.get(i).getY();
			float toX = fromX;
			float toY = blackBarY+ gameScene.setCheckerY(posCounter);
			
			hitBlackCheckerList.get(i).setPosition(toX, toY);
			posCounter++;
		}
	}
	
	public boolean deadWhiteCheckersListIsEmpty()
	{
		return false;
	}
	
	public boolean deadBlackCheckersListIsEmpty()
	{
		return false;
	}

	public ArrayList<WhiteChecker> getHittedWhiteCheckerList() 
	{
		return hitWhiteCheckerList;
	}

	public void setHittedWhiteCheckerList(
			ArrayList<WhiteChecker> hittedWhiteCheckerList) 
	{
		this.hitWhiteCheckerList = hittedWhiteCheckerList;
	}
	
	public ArrayList<BlackChecker> getHittedBlackCheckerList() 
	{
		return hitBlackCheckerList;
	}

	public void setHittedBlackCheckerList(
			ArrayList<BlackChecker> hittedBlackCheckerList) 
	{
		this.hitBlackCheckerList = hittedBlackCheckerList;
	}
}
