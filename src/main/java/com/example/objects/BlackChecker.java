package com.example.objects;

import com.example.manager.TextureManager;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BlackChecker extends Checker {

	/**
	 * Board point this checker sits on, set at construction and moved with setCurrentPoint.
	 */
	private Point currentPoint;
	private float currentPointIndex;
	
	public BlackChecker(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, float pointIndex,Point currentPoint,TextureManager textureManager) {
		// The texture region is deep-copied, so changes to this checker's region leave the shared
		// one alone.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		// Z-index 2 puts it above siblings with lower indexes once the parent sorts its children.
		super.setZIndex(2);
		this.currentPoint=currentPoint;
		currentPointIndex=pointIndex;
	}
	
	public float getCurrentPointIndex() {
		return currentPointIndex;
	}
	public void setCurrentPointIndex(float pointIndex) {
		this.currentPointIndex = pointIndex;
	}
	
	public Point getCurrentPoint() {
		return currentPoint;
	}
	
	public void setCurrentPoint(Point currentPoint) {
		this.currentPoint = currentPoint;
	}

}
