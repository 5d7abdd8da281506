/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture.region;

/** An image cut into columns times rows frames; its size is the size of one frame. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final String pAssetPath, final float pImageWidth, final float pImageHeight, final int pTileColumns, final int pTileRows) {
		super(pAssetPath, pImageWidth / pTileColumns, pImageHeight / pTileRows);
		this.mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return this.mTileCount;
	}
}
