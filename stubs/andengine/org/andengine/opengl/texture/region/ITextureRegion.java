/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture.region;

/** A part of a texture: the image an asset gave, with its size. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The asset the region was made from. */
	String getAssetPath();
}
