/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.font;

/** Keeps the fonts that were loaded. */
public class FontManager {
}
