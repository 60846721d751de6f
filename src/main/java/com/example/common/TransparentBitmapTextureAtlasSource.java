package com.example.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A source of a fully transparent bitmap of the given size, used to clear an atlas before an
 * asset is drawn into it.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		bitmap.eraseColor(Color.TRANSPARENT);
		return bitmap;
	}
}
