package com.example.objects;

import com.example.manager.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite for a black checker on a winning point, with a child highlight sprite that starts hidden
 * and is shown or hidden by applyEffect and removeEffect.
 */
public class BlackWinningPointChecker extends Sprite {
	
	private Sprite checkerEffect;
	
	public BlackWinningPointChecker(float pX, float pY,
			TextureRegion pTextureRegion,TextureManager textureManager) {
		super(pX, pY, pTextureRegion); 
		// The highlight sits at (3, 1.75) relative to this sprite and is scaled to 0.9, so it
		// follows the checker when the checker moves.
		checkerEffect=new Sprite(3, 1.75f, textureManager.winningPointCheckerEffect.deepCopy());
		checkerEffect.setScale(0.9f);
		checkerEffect.setVisible(false);
		this.attachChild(checkerEffect);
	}
	
	public void applyEffect()
	{
		checkerEffect.setVisible(true);
	}
	
	public void removeEffect()
	{
		checkerEffect.setVisible(false);
	}
	
	public Sprite getCheckerEffect() {
		return checkerEffect;
	}

	/**
	 * Replaces only the reference; the sprite passed in is not attached as a child by this method.
	 */
	public void setCheckerEffect(Sprite checkerEffect) {
		this.checkerEffect = checkerEffect;
	}

}
