/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/**
 * A typeface at a size and colour. Without glyph textures a string is measured from the size alone:
 * 0.6 of the size for each character, and 1.2 of the size for each line.
 */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	Font(final Typeface pTypeface, final float pSize, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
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
