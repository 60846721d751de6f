// Stand-in for the engine: something that gives the bitmap placed in an atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
