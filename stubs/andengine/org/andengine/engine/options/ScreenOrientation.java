/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
