/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.handler;

/** Called once per engine frame with the seconds that passed. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
