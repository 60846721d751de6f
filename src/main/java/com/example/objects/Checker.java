package com.example.objects;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A checker on the board, the base of the user's WhiteChecker and the computer's BlackChecker.
 */
public class Checker extends Sprite {

	public Checker(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
}
