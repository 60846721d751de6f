// Stand-in for the engine: moves an entity by an offset from where it stands when it starts.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {

	private final float mX;
	private final float mY;
	private float mFromX;
	private float mFromY;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null);
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem) {
		this.mFromX = pItem.getX();
		this.mFromY = pItem.getY();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(this.mFromX + this.mX * pPercentage, this.mFromY + this.mY * pPercentage);
	}
}
