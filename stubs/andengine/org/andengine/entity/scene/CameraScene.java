/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid out in camera coordinates, used as a child scene (the pause screen). */
public class CameraScene extends Scene {
	/**
	 * The camera is dropped, while AndEngine's CameraScene uses it to map touches to camera
	 * coordinates.
	 */
	public CameraScene(final Camera pCamera) {
	}
}
