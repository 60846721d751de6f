// Stand-in for the engine: places regions in an atlas. Assets are opened for real and a region
// takes its size from the image; a region that does not fit its atlas is refused.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pSource,
			final int pTexturePositionX, final int pTexturePositionY) {
		// Loads the bitmap now just to learn its size, whereas the engine asks the source for its
		// width and height and loads the bitmap only when the texture is uploaded.
		final Bitmap bitmap = pSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				fit(pTexturePositionX, bitmap.getWidth(), pBitmapTextureAtlas.getWidth()),
				fit(pTexturePositionY, bitmap.getHeight(), pBitmapTextureAtlas.getHeight()), null);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options size = readSize(pContext, path);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				fit(pTexturePositionX, size.outWidth, pBitmapTextureAtlas.getWidth()),
				fit(pTexturePositionY, size.outHeight, pBitmapTextureAtlas.getHeight()), path);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options size = readSize(pContext, path);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				fit(pTexturePositionX, size.outWidth, pBitmapTextureAtlas.getWidth()),
				fit(pTexturePositionY, size.outHeight, pBitmapTextureAtlas.getHeight()),
				pTileColumns, pTileRows, path);
	}

	private static BitmapFactory.Options readSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch(final IOException e) {
			// A missing asset throws here, where the engine only logs it.
			throw new IllegalArgumentException("Cannot read asset " + pPath, e);
		}
		return options;
	}

	private static int fit(final int pPosition, final int pSize, final int pAtlasSize) {
		// Negative positions pass this check, though the engine refuses them.
		if(pSize <= 0 || pPosition + pSize > pAtlasSize) {
			throw new IllegalArgumentException("A region of " + pSize + " at " + pPosition + " does not fit an atlas of " + pAtlasSize);
		}
		return pSize;
	}
}
