/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.camera;

/** The view onto the scene, in scene coordinates. */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	/**
	 * Unlike AndEngine, the position is dropped here.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Without drawing, the bounds the camera may pan in change nothing. */
	public void setBoundsEnabled(final boolean pBoundsEnabled) {
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
	}
}
