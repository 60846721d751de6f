/*
 * Acts as the tray where the user's white checkers are borne off, and counts how many have left
 * the board. A selected WhiteChecker lights up checkerEffect from
 * checkBearingOffPossibleForChecker. Touching the tray while it is lit moves that checker here,
 * updates the pip score, spends the die recorded in the checker's possibleBearingOffMoveValue and
 * raises the count. When the fifteenth checker arrives, it schedules the match-won popup;
 * otherwise it ends the user's turn when no dice remain, or asks UserPlayer to look for further
 * moves.
 */
package com.example.objects;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;
import com.example.scene.GameScene;
import com.example.scene.popupBox;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class WhiteWinningPointChecker extends Sprite
{
	private TextureManager textureManager;
	private ArrayList<WhiteChecker> whiteCheckerList;
	private UserPlayer userPlayer;
	private Sprite checkerEffect;
	private int pointIndex;
	private BackGammon backGammon;
	private AudioManager audioManager;
	/**
	 * Number of checkers borne off so far; reaching 15 ends the match.
	 */
	private int counter;
	private ChangeableText checkerCount;
	private GameScene gameScene;


	public WhiteWinningPointChecker(float pX, float pY,
			TextureRegion pTextureRegion, TextureManager textureManager, UserPlayer userPlayer, 
			ArrayList<WhiteChecker> whiteCheckerList, GameScene gameScene,
			BackGammon backGammon, AudioManager audioManager) 
	{
		super(pX, pY, pTextureRegion);

		this.backGammon = backGammon;
		this.pointIndex = 0;
		this.textureManager = textureManager;
		this.whiteCheckerList = whiteCheckerList;
		this.userPlayer = userPlayer;
		this.gameScene = gameScene;
		this.audioManager = audioManager;
		checkerEffect = new Sprite(3.0f, 1.75f, 
				textureManager.winningPointCheckerEffect.deepCopy());
		this.checkerEffect.setScale(0.9f);
		this.checkerEffect.setVisible(false);
		this.attachChild(checkerEffect);
		
		Font font;
		if (Constants.isWhiteCheckerForUser) 
		{
			font = textureManager.blackFonts;
		}
		else
		{
			font = textureManager.whiteFonts;
		}
		// Two-character text, enough for counts up to 15; the black font set is used when
		// Constants.isWhiteCheckerForUser is true, and the white set otherwise.
		checkerCount = new ChangeableText(30f, 22f, font ,  ""+counter, 2);
		this.attachChild(checkerCount);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		boolean checkerTouched = false;
		
		// The tray responds only while its highlight is visible; the highlight is hidden first, so
		// a second touch during the move is ignored.
		if (pSceneTouchEvent.isActionDown() && userPlayer.isHasTurn() 
				&& userPlayer.isTurnRunning() && checkerEffect.isVisible()) 
		{
			checkerTouched = true;		
			checkerEffect.setVisible(false);
			
			this.moveSelectedCheckerToWinningPoint(this.userPlayer.getSelectedWhiteChecker());
		}
		return checkerTouched;
	}
	
	
	private void moveSelectedCheckerToWinningPoint(WhiteChecker whiteChecker)
	{
		// The pip score is kept as text and parsed back. A bear-off subtracts the checker's index
		// rather than the die, so 40 with the checker on 3 becomes 37 even if a 5 was used.
		// Integer.parseInt throws if the text is not a whole number.
		int oldScore = Integer.parseInt(gameScene.getUserChangeablePipsScoreText().getText());
		int newScore = (int)(oldScore - whiteChecker.getCurrentPointIndex());
		this.gameScene.getUserChangeablePipsScoreText().setText(""+newScore);
		
		final float previousX = whiteChecker.getX();
		final float previousY = whiteChecker.getY();
		
		final float newX = this.getX() + 10f;
		final float newY = this.getY() + 25f;

		// The checker leaves both its point's list and the white checker list before the
		// animation, so later move and higher-index checks no longer see it.
		whiteChecker.getCurrentPoint().getWhiteCheckerList().remove(whiteChecker);
		whiteCheckerList.remove(whiteChecker);
	
		// Restacks the remaining checkers on the point the checker left.
		whiteChecker.getCurrentPoint().updateCheckerPosition(whiteChecker.getCurrentPoint());
		
		whiteChecker.registerEntityModifier(new MoveModifier(0.8f, previousX, newX, 
				previousY, newY, new IEntityModifier.IEntityModifierListener() 
				{
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) 
					{
						if(audioManager != null && Constants.isSoundOn)
						{
							audioManager.checkerMoveSound.play();
						}
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) 
					{
						((WhiteChecker)item).setVisible(false);
						gameScene.unregisterTouchArea(((WhiteChecker)item));
						gameScene.registerTouchAreaForWhiteCheckers();
					}
				}
				));
				
		// Spends one die: the first still-opaque die sprite whose user data equals the bear-off
		// value is dimmed to half alpha, and that value is removed from the dice values.
		// Integer.valueOf makes remove drop a matching element rather than an index, so dice [6,
		// 2] with value 6 leave [2].
		for(int k = 0 ; k < userPlayer.getDices().size(); k++)
		{	
			Sprite sprite = userPlayer.getDices().get(k);
			int udata = (Integer) sprite.getUserData();
			if(sprite.getAlpha() == 1)
			{
				if(whiteChecker.getPossibleBearingOffMoveValue() == udata)
				{
					sprite.setAlpha(0.5f);
					sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					userPlayer.getDiceValues().remove(Integer.valueOf(udata));
					break;
				}
			}
		}		
		
		this.counter++;

		// From 10 on, the text moves 5 pixels left to fit two digits.
		if(counter < 10)
		{
			this.checkerCount.setText(""+counter);
		}
		else
		{
			this.checkerCount.setPosition(25f, 22f);
			this.checkerCount.setText(""+counter);	
		}
		
		// Fifteen checkers borne off ends the match. After 0.9 s, just past the 0.8 s move, stars
		// are computed, the music is paused and the match-won popup is shown.
		if(counter == 15)
		{
			this.registerUpdateHandler(new TimerHandler(0.9f, false, 
					new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
					gameScene.calculateStarForUserPlayer();
					
					if(audioManager != null && Constants.isSoundOn)
					{
						if(audioManager.gameSceneMusic.isPlaying())
						{
							audioManager.gameSceneMusic.pause();
						}
					}
					
					gameScene.setChildScene(new popupBox(textureManager, backGammon,
							gameScene, Constants.POPUPMATCHWON, audioManager), false, true, true);
				}
			}));
		}
		else
		{
			// Otherwise the turn ends when no dice are left, or UserPlayer is asked to recheck
			// moves with the remaining dice.
			if(userPlayer.getDiceValues().size() == 0)
			{
				userPlayer.completeTurn();
			}
			else
			{
				userPlayer.isAnyMovePossible();
			}
		}
	}
	
	public int getPointIndex() {
		return pointIndex;
	}

	public void setPointIndex(int pointIndex) {
		this.pointIndex = pointIndex;
	}
	
	public void applyEffect() 
	{
		this.checkerEffect.setVisible(true);
	}
	
	public void removeEffect()
	{
		this.checkerEffect.setVisible(false);
	}

	public Sprite getCheckerEffect() {
		return checkerEffect;
	}

}
