/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.camera;

/** A camera with a zoom factor; the zoom is kept, not animated. */
public class SmoothCamera extends Camera {
	private float mZoomFactor;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mZoomFactor = 1;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}
}
