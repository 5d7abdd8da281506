/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture;

/** How a texture is filtered; nothing is filtered without GL. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
