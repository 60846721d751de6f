// Stand-in for the engine: keeps fonts' glyph textures up to date; with no renderer there are none.
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
