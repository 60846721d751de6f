// Stand-in for the engine: a typeface at a size; it measures text, it draws none.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final float mSize;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getLineHeight() {
		return this.mSize;
	}

	/** The width of the longest line, at about six tenths of the size a character. */
	public float getStringWidth(final String pText) {
		int longest = 0;
		for(final String line : pText.split("\n")) {
			longest = Math.max(longest, line.length());
		}
		return Math.round(longest * this.mSize * 0.6f);
	}
}
