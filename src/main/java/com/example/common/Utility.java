/*
 * Static helpers that load an image, tiled image or font into its own bitmap texture atlas. Each
 * helper creates the atlas, hands it to the engine's texture manager, and fills it with a
 * transparent source at (0,0). Only then does it add the asset region or font, and the font
 * helpers also register the font with the font manager. Image paths are resolved against the last
 * asset base path set on BitmapTextureAtlasTextureRegionFactory, so callers set that path before
 * calling.
 */
package com.example.common;

import android.graphics.Typeface;

import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	/**
	 * To load the textureRegion as well as backgroundTexture of transparent
	 * colour.
	 * 
	 * */
	public static TiledTextureRegion loadTiledTexture(int width, int height,
			int col, int row, String path, BackGammon bgGammon) {
		// The atlas is sized from the caller's width and height, so the image must fit inside it;
		// every caller shown passes powers of two such as 256 by 128.
		BitmapTextureAtlas bTTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgGammon.getEngine().getTextureManager().loadTexture(bTTextureAtlas);
		// The transparent source covers the whole atlas from (0,0), so any part the asset does not
		// cover stays transparent. The asset region placed next at the same offset draws over it.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bTTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// col and row split the image into equal tiles; for example a call with col 2 and row 1
		// yields two tiles side by side.
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bTTextureAtlas, bgGammon, path, 0, 0,
						col, row);
	}

	/**
	 * Returns default font
	 * 
	 * */
	public static Font loadFont(int fontSize, int fontColor, BackGammon mContext) {
		Font mFont;
		// The atlas is a fixed 512 by 512 for every fontSize, so all glyphs must fit in that
		// space.
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize,
				true, fontColor);
		mContext.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
		// Both the atlas and the font are handed to the engine before the font is returned for
		// use.
		mContext.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	/**
	 * To load custom font and return the custom font.
	 * */
	public static Font loadCustomFont(int fontSize, int fontColor,
			String filePath, BackGammon mContext) {
		Font mFont;
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// filePath is resolved through FontFactory, which keeps its own asset base path separate
		// from the texture region factory's.
		mFont = FontFactory.createFromAsset(mFontTexture, mContext, filePath,
				fontSize, true, fontColor);
		mContext.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		mContext.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	/**
	 * To load the textureRegion as well as backgroundTexture of transparent
	 * colour.
	 * 
	 * */
	public static TextureRegion loadTexture(int width, int height,
			String path, BackGammon bgGammon) {
		// Same steps as loadTiledTexture, but the result is one untiled region at (0,0) covering
		// the whole image.
		BitmapTextureAtlas bTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgGammon.getEngine().getTextureManager().loadTexture(bTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bTextureAtlas, bgGammon, path, 0, 0);
	}



}
