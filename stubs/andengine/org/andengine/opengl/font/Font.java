/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.font;

/**
 * A font at a size. Without glyph textures a string is measured from the size alone:
 * 0.6 of the size for each character, and 1.2 of the size for each line.
 */
public class Font {
	private final float mSize;

	Font(final float pSize) {
		this.mSize = pSize;
	}

	public void load() {
	}

	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}

	public float getLineHeight() {
		return this.mSize * 1.2f;
	}
}
