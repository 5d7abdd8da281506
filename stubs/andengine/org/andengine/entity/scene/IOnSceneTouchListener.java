/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Takes the touches that no touch area took. */
public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
