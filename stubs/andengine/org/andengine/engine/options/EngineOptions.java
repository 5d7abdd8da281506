/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/** What the game asks of the engine: screen, camera, touch and audio. */
public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Unlike AndEngine, only the camera is kept and the other options are dropped.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	/** Touches always reach the scene one at a time, so the wish changes nothing. */
	public static class TouchOptions {
		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		}
	}

	/** Sounds only log, so they need no audio set-up. */
	public static class AudioOptions {
		public void setNeedsSound(final boolean pNeedsSound) {
		}

		public void setNeedsMusic(final boolean pNeedsMusic) {
		}
	}
}
