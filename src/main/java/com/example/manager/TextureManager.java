/*
 * Holds every font and texture region the scenes use as public fields, filled by one load method
 * per scene. Each loader first sets the static asset base path on
 * BitmapTextureAtlasTextureRegionFactory, then calls Utility helpers whose paths are relative to
 * it. A region must therefore be loaded after its own base path is set and before any other loader
 * changes it. Fields stay null until their loader has run, and the BackGammon activity given to
 * the constructor supplies the engine and the assets.
 */
package com.example.manager;

import android.graphics.Color;

import com.example.common.Utility;
import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {

	/********** fonts for Game Scene ****************/
	public Font gameSceneFonts2;
	public Font levelSelectFonts;
	public Font popupBoxMsgText;
	public Font bigFont;
	public Font blackFonts;
	public Font whiteFonts;
	public Font userInputFont;
	
	/********** textureRegions for Game Scene ****************/

	public TextureRegion blackCheckerForMenuWithoutEffect;
	public TextureRegion whiteCheckerForMenuWithoutEffect;

	public TextureRegion whiteCheckerForMenu;
	public TextureRegion blackCheckerForMenuTextureRegion;
	// for the game scene
	public TextureRegion gameBgRegion;
	/**
	 * The headings only loosely match where fields are filled; for example the star, game lost and
	 * game won regions declared under the menu heading are loaded by loadGameTexture.
	 */
	public TextureRegion blackChecker,blackFlippedPointEffect;
	public TextureRegion whiteChecker;
	public TextureRegion blackTriangle,blackPointEffect;
	public TextureRegion whiteTriangle,whiteWinningPoint,blackWinningPoint,rollButtonTextureRegion;
	public TextureRegion blackTriangle2;
	public TextureRegion whiteTriangle2,whitePointEffect,whiteflippedPointEffect;
	public TextureRegion boardTextureRegion,blackPipePurple,whitePipePurple,whiteScorePurple,blackScorePurple;
	public TextureRegion frameTextureRegion,winningPointCheckerEffect,menuBtnTextureRegion,replayPurple,menuPurple,undoPurple;
	public TextureRegion skipTurnTextureRegion;
	public TextureRegion popupBgTextureRegion ,checkerEffect,btnBgTextureRegion,btnBg1TextureRegion,okButtonTextureRegion,bearingOffMsgTextureRegion,pointEffectDisabled,pointEffectFlippedDisabled;
	public TextureRegion menuMsgTextureRegion,cancelBtnTextureRegion,continueBtnTextureRegion,newGameBtnTextureRegion,popupMenuBtnTextureRegion;
	/**
	 * Indexed by die face from 1 to 6, with slot 0 left null by loadGameTexture.
	 */
	public TextureRegion [] dice;
	/********** textureRegions for Loading Scene ****************/
	public TextureRegion loadingBgRegion;
	/********** textureRegions for Menu Scene ****************/
	public TextureRegion menuBgRegion,instructionBtnTextureRegion,onePlayerTextureRegion,easyTextureRegion,hardTextureRegion,starTextureRegion,gameLostTextureRegion,gameWonTextureRegion;
	public TextureRegion optionsTextureRegion;
	/**
	 * Sixteen instruction pages; index 0 holds instruction/1.png and index 15 holds
	 * instruction/16.png.
	 */
	public TextureRegion instructionTextureRegions[];
	/**
	 * Filled by loadLevelSelectTexture as one column by two rows.
	 */
	public TiledTextureRegion  inputTextBoxTextureRegion;
	
	/********** textureRegions for Options Scene ****************/
	public TextureRegion soundTextureRegion,showPipeCountTextureRegion,showPossibleMoveTextureRegion;
	public TextureRegion optionsBgRegion;
	/**
	 * Filled by loadMenuTexture, split into two tiles side by side.
	 */
	public TiledTextureRegion  onOffTextureRegion;
	
	/********** textureRegions for Level Select Scene ****************/
	public TextureRegion levelSelectBgRegion;
	public TextureRegion previousTextureRegion;
	public TextureRegion nextTextureRegion;
	/********** textureRegions for gameOver Scene ****************/
	public TextureRegion gameOverBgRegion;
	
	
	/**
	 * Set once in the constructor and passed to every Utility call for its engine and assets.
	 */
	private BackGammon backGammon;
	
	public TextureManager(BackGammon backGammon) {
		this.backGammon = backGammon;
	}

	/**
	 * @method loadGameTexture(): Load textures of Game scene.
	 * */
	public void loadGameTexture() {
		
		// Every image path below is relative to game/; for example bg/bg.png resolves to
		// game/bg/bg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		
		// Each call builds its own atlas sized to hold that image, for example 1024 by 1024 for
		// the background and 128 by 512 for a triangle.
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.png",
				backGammon);
		blackChecker = Utility.loadTexture(256, 256,"blackChecker1.png",
				backGammon);
		whiteChecker = Utility.loadTexture(256, 256,
				"whiteChecker1.png", backGammon);
		blackTriangle = Utility.loadTexture(128, 512,
				"blackTriangle1.png", backGammon);
		whiteTriangle = Utility.loadTexture(128, 512,
				"whiteTriangle1.png", backGammon);
		blackTriangle2 = Utility.loadTexture(128, 512,
				"blackTriangle2.png", backGammon);
		whiteTriangle2 = Utility.loadTexture(128, 512,
				"whiteTriangle2.png", backGammon);
		boardTextureRegion = Utility.loadTexture(1024, 1024,
				"backgammonBoard.png", backGammon);
		frameTextureRegion = Utility.loadTexture(1024, 1024,
				"frame.png", backGammon);
		replayPurple = Utility.loadTexture(256, 128,"sideMenu/replayBtn.png", backGammon);
		
		checkerEffect = Utility.loadTexture(128, 128,
				"checkerEffect.png", backGammon);
		whitePointEffect = Utility.loadTexture(128, 512,
				"pointEffect.png", backGammon);
		whiteflippedPointEffect = Utility.loadTexture(128, 512,
				"flippedPointEffect.png", backGammon);
		pointEffectDisabled = Utility.loadTexture(128, 512,
				"pointEffectDisabled.png", backGammon);
		
		pointEffectFlippedDisabled = Utility.loadTexture(128, 512,
				"flippedPointEffectDisabled.png", backGammon);
		popupBgTextureRegion = Utility.loadTexture(1024, 512,
				"popupBox/popupBg.png", backGammon);
		okButtonTextureRegion = Utility.loadTexture( 256, 128,"popupBox/okBtn.png", backGammon);
		rollButtonTextureRegion = Utility.loadTexture( 256, 128,"sideMenu/rollBtn.png", backGammon);
		// Side menu parts share the sideMenu/ subfolder under game/.
		blackWinningPoint = Utility.loadTexture( 128, 128,"sideMenu/blackWinningPoint.png", backGammon);
		whiteWinningPoint = Utility.loadTexture(128, 128, "sideMenu/whiteWinningPoint.png", backGammon);
		btnBgTextureRegion = Utility.loadTexture(128, 64, "sideMenu/BtnBg.png", backGammon);
		btnBg1TextureRegion = Utility.loadTexture(128, 64, "sideMenu/btnBg2.png", backGammon);
		menuBtnTextureRegion = Utility.loadTexture(128, 128, "sideMenu/menuBtn.png", backGammon);
		winningPointCheckerEffect = Utility.loadTexture(128, 128, "winningPointCheckerEffect.png", backGammon);
		// Popup messages and buttons come from the popupBox/ subfolder under game/.
		skipTurnTextureRegion = Utility.loadTexture(512, 256,"popupBox/noValidMovesMsg.png", backGammon);
		bearingOffMsgTextureRegion = Utility.loadTexture(1024, 256,"popupBox/bearingOffMsg.png", backGammon);
		menuMsgTextureRegion = Utility.loadTexture(512, 256,"popupBox/menuMsg.png", backGammon);
		
		gameLostTextureRegion = Utility.loadTexture(512, 128,"popupBox/gameLost.png", backGammon);
		gameWonTextureRegion = Utility.loadTexture(512, 128,"popupBox/gameWon.png", backGammon);
		starTextureRegion = Utility.loadTexture(256, 256,"popupBox/star.png", backGammon);
		cancelBtnTextureRegion = Utility.loadTexture(256, 128,"popupBox/cancelBtn.png", backGammon);
		continueBtnTextureRegion = Utility.loadTexture(256, 128,"popupBox/continueBtn.png", backGammon);
		newGameBtnTextureRegion = Utility.loadTexture(256, 128,"popupBox/newGameBtn.png", backGammon);
		popupMenuBtnTextureRegion = Utility.loadTexture(256, 128,"popupBox/popupMenuBtn.png", backGammon);
		// The array has seven slots so a die value is its own index; a roll of 3 reads dice[3],
		// loaded from dice/dice3.png.
		dice = new TextureRegion[7];
		dice[0] = null;
		for(int i = 1 ; i < 7 ; i++)
			dice[i] = Utility.loadTexture(128, 128, "dice/dice"+i+".png", backGammon);
		
		// The fonts differ only in size and color. Utility.loadFont uses the bold default
		// typeface, so the asset base path does not affect them.
		blackFonts = Utility.loadFont( 20, Color.BLACK, backGammon);
		whiteFonts = Utility.loadFont( 20, Color.WHITE, backGammon);
		gameSceneFonts2 = Utility.loadFont( 30, Color.BLACK, backGammon);
		popupBoxMsgText = Utility.loadFont( 35, Color.WHITE, backGammon);
		bigFont = Utility.loadFont( 40, Color.BLACK, backGammon);
		userInputFont = Utility.loadFont( 30, Color.BLACK, backGammon);
	}

	/**
	 * @method loadMenuTexture(): Load textures for Menu scene.
	 * */
	public void loadMenuTexture() {
		
		// Switches the shared base path, so menu images resolve under menu/ from here on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
				
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/menuBg.png",
				backGammon);
		instructionBtnTextureRegion = Utility.loadTexture(128, 256,
				"instructionBtn.png", backGammon);
		onePlayerTextureRegion = Utility.loadTexture(512, 128,
				"onePlayerBtn.png", backGammon);
		optionsTextureRegion = Utility.loadTexture(512, 128,
				"optionsBtn.png", backGammon);
		
		instructionTextureRegions = new TextureRegion[16];
		
		// i runs from 0 to 15, loading files 1.png to 16.png because the name uses i+1.
		for(int i = 0 ; i < 16 ; i++)
		instructionTextureRegions[i] = Utility.loadTexture(1024, 512,
				"instruction/"+(i+1)+".png", backGammon);
		
		// The base path changes partway through this method, so everything after this line
		// resolves under Options/; for example onoff.png becomes Options/onoff.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("Options/");
		optionsBgRegion = Utility.loadTexture(1024, 1024, "bg/optionsBg.png",
				backGammon);
		// Two columns and one row give two tiles side by side in a 256 by 128 atlas.
		onOffTextureRegion = Utility.loadTiledTexture(256, 128,2,1, "onoff.png",
				backGammon);
		showPipeCountTextureRegion = Utility.loadTexture(1024, 128,"showPipeCount.png", backGammon);
		showPossibleMoveTextureRegion = Utility.loadTexture(1024, 128,"showPossibleMove.png", backGammon);
		soundTextureRegion = Utility.loadTexture(256, 128,
				"sound.png", backGammon);
	}

	/**
	 * @method loadLevelSelectTexture(): To load texture for level select scene.
	 * */
	public void loadLevelSelectTexture() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelSelect/");
		// Color.rgb(139, 69, 19) builds the brown color as one packed int. Like the other fonts,
		// it does not depend on the levelSelect/ base path set just above.
		levelSelectFonts = Utility.loadFont( 30, Color.rgb(139,
				69, 19), backGammon); // brown color
		easyTextureRegion = Utility.loadTexture(256, 128, "easy.png",
				backGammon);
		hardTextureRegion = Utility.loadTexture(256, 128, "hard.png",
				backGammon);
		nextTextureRegion = Utility.loadTexture(256, 128, "next.png",
				backGammon);
		previousTextureRegion = Utility.loadTexture(256, 128,
				"previous.png", backGammon);

		
		// One column and two rows split textBox.png into two tiles stacked vertically.
		inputTextBoxTextureRegion = Utility.loadTiledTexture(1024,128, 1, 2, "textBox.png", backGammon);
		
	}

	/**
	 * @method loadLoadingTexture(): To load texture for the Loading scene.This
	 *         is the initial texture that use for show the loading screen
	 *         background.
	 * */
	public void loadLoadingTexture() {
		
		// Loads only the background image for the loading screen.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/loadingbg.png",
				backGammon);
	
	}

	/**
	 * @method loadGameOverTexture(): To load texture for game over scene.
	 * */
	public void loadGameOverTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		
	}

	/**
	 * Returns the field directly, so the result is null until loadGameTexture has run.
	 */
	public TextureRegion getRollButtonTextureRegion() {
		return rollButtonTextureRegion;
	}

}
