/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/** An image placed in a bitmap atlas. */
public interface IBitmapTextureAtlasSource {
}
