/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
