// Stand-in for the engine: a line or lines of text in a font; its size is the font's measure.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
	}

	@Override
	public float getWidth() {
		return this.mFont.getStringWidth(this.mText);
	}

	@Override
	public float getHeight() {
		return this.mFont.getLineHeight() * this.mText.split("\n").length;
	}
}
