/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** A font drawn with an outline. */
public class StrokeFont extends Font {
	StrokeFont(final Typeface pTypeface, final float pSize, final int pColor) {
		super(pTypeface, pSize, pColor);
	}
}
