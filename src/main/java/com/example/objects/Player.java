/*
 * Holds one side's dice state and dice sprites. throwDice fills diceValues with two rolls, or four
 * on doubles, and displayDice must come after it because it reads those values and replaces the
 * old sprites with animated new ones. Each new sprite stores its value as user data and is listed
 * in Dices. throwDiceForTurn and displayTurnDecideDice do the same for the single die used for the
 * opening roll. The hasTurn and isTurnRunning flags are only stored here for other code to read
 * and set.
 */
package com.example.objects;

import com.example.manager.TextureManager;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;

public class Player 
{
	private GameScene gameScene;
	private TextureManager textureManager;
	private boolean hasTurn = false;
	private boolean isTurnRunning = false;
	private ArrayList<Integer> diceValues;
	private ArrayList<Sprite> Dices;
	
	private int turnDecideDiceValue;
	private Sprite turnDice;
	
	private Sprite dice1 ;
	private Sprite dice2 ;
	private Sprite dice3 ;
	private Sprite dice4 ;
	
	public Player(GameScene pGameScene,TextureManager pTextureManager)
	{
		gameScene = pGameScene;
		textureManager = pTextureManager;
		
		diceValues = new ArrayList<Integer>();
		Dices = new ArrayList<Sprite>();
	}
	
	public void throwDice()
	{
		diceValues.clear();
		// Math.random() is in [0, 1), so this yields 1 to 6, e.g. 0.99 gives 5.94, then 5, then 6;
		// textureManager.dice is indexed by these values.
		int dice1No = (int)(Math.random() * 6) + 1;
		int dice2No = (int)(Math.random() * 6) + 1;
		
		diceValues.add(dice1No);
		diceValues.add(dice2No);
		
		// doubles are played four times
		if(dice1No == dice2No)
		{
			diceValues.add(dice1No);
			diceValues.add(dice1No);
		}
	}
	
	public void throwDiceForTurn()
	{
		turnDecideDiceValue = (int)(Math.random() * 6) + 1;
	}
	
	public void displayTurnDecideDice(float diceX)
	{
		if(turnDice != null && turnDice.hasParent())
			turnDice.detachSelf();
		
		// Any previous turn die is detached first, so only one shows at a time.
		turnDice = new Sprite(diceX,375, textureManager.dice[turnDecideDiceValue].deepCopy());
		turnDice.setScale(0.75f);
		applyAnimation(turnDice);
		gameScene.attachChild(turnDice);
	}
	
	public void displayDice()
	{
		if(dice1 != null && dice1.hasParent())
			dice1.detachSelf();
		
		if(dice2 != null && dice2.hasParent())
			dice2.detachSelf();
		
		if(dice3 != null && dice3.hasParent())
			dice3.detachSelf();
		
		if(dice4 != null && dice4.hasParent())
			dice4.detachSelf();
		
		// Only this roll's sprites stay listed, so a move dims a die that is on the board.
		Dices.clear();
		
		//firstDice
		dice1 = new Sprite(770,375,textureManager.dice[diceValues.get(0)].deepCopy());
		dice1.setScale(0.75f);
		// The user data carries the face value with the sprite, so code reading getDices can tell
		// which value each sprite stands for.
		dice1.setUserData(diceValues.get(0));
		Dices.add(dice1);
		applyAnimation(dice1);
		gameScene.attachChild(dice1);
		
		//secondDice
		dice2 = new Sprite(670,375,textureManager.dice[diceValues.get(1)].deepCopy());
		dice2.setScale(0.75f);
		dice2.setUserData(diceValues.get(1));
		Dices.add(dice2);
		applyAnimation(dice2);
		gameScene.attachChild(dice2);
		
		// There are more than two values only after doubles; the extra dice go at x 570 and 870,
		// on either side of the first two.
		if(diceValues.size() > 2)
		{
			dice3 = new Sprite(570,375,textureManager.dice[diceValues.get(2)].deepCopy());
			dice3.setScale(0.75f);
			applyAnimation(dice3);
			dice3.setUserData(diceValues.get(2));
			Dices.add(dice3);
			gameScene.attachChild(dice3);
			
			dice4 = new Sprite(870,375,textureManager.dice[diceValues.get(3)].deepCopy());
			dice4.setScale(0.75f);
			applyAnimation(dice4);
			dice4.setUserData(diceValues.get(3));
			Dices.add(dice4);
			gameScene.attachChild(dice4);
		}
					
	}
	
	public void applyAnimation(Sprite sprite)
	{
		// The three modifiers run together for 0.5 s: three full turns, a shift of 100 left and
		// 100 up, so dice1 made at (770, 375) ends near (670, 275), and a growth from 0.25 to the
		// 0.75 scale set earlier.
		sprite.registerEntityModifier(new RotationModifier(0.5f, 0, 1080f));
		sprite.registerEntityModifier(new MoveByModifier(0.5f,-100,-100));
		sprite.registerEntityModifier(new ScaleModifier(0.5f, 0.25f,0.75f));
	}
	
	/**
	 * Only the sprites are detached; diceValues and Dices keep the last roll.
	 */
	public void removeDicesFromBoard()
	{
		if(dice1 != null && dice1.hasParent())
			dice1.detachSelf();
		
		if(dice2 != null && dice2.hasParent())
			dice2.detachSelf();
		
		if(dice3 != null && dice3.hasParent())
			dice3.detachSelf();
		
		if(dice4 != null && dice4.hasParent())
			dice4.detachSelf();
	}

	public boolean isHasTurn() 
	{
		return hasTurn;
	}

	public void setHasTurn(boolean hasTurn) 
	{
		this.hasTurn = hasTurn;
	}

	public ArrayList<Integer> getDiceValues() 
	{
		return diceValues;
	}

	public void setDiceValues(ArrayList<Integer> diceValues) 
	{
		this.diceValues = diceValues;
	}
	
	public int getTurnDecideDiceValue()
	{
		return turnDecideDiceValue;
	}
	
	public Sprite getTurnDice()
	{
		return turnDice;
	}
	
	public boolean isTurnRunning()
	{
		return isTurnRunning;
	}
	
	public void setTurnRunning(boolean value)
	{
		this.isTurnRunning = value;
	}

	/**
	 * Returns the live list, which displayDice clears and refills on each call.
	 */
	public ArrayList<Sprite> getDices() 
	{
		return Dices;
	}
	
}
