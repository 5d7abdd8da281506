/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.font;

/** A font drawn with an outline. */
public class StrokeFont extends Font {
	StrokeFont(final float pSize) {
		super(pSize);
	}
}
