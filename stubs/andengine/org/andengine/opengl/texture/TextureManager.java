/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture;

/** Keeps the textures that were loaded. */
public class TextureManager {
}
