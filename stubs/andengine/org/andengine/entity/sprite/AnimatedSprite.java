/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one frame (tile) of a tiled region at a time, frame 0 at first. */
public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Stops any animation and keeps the given frame. */
	public void stopAnimation(final int pTileIndex) {
		final int count = ((TiledTextureRegion) this.getTextureRegion()).getTileCount();
		if (pTileIndex < 0 || pTileIndex >= count) {
			throw new IllegalArgumentException("Frame " + pTileIndex + " is outside 0.." + (count - 1));
		}
		this.mCurrentTileIndex = pTileIndex;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}
}
