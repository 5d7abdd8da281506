/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.audio.sound;

import android.util.Log;

/** A loaded sound: playing it only logs its name and volume. */
public class Sound {
	private final String mName;
	private float mVolume = 1;

	Sound(final String pName) {
		this.mName = pName;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void play() {
		Log.i("Sound", "play " + this.mName + " volume " + this.mVolume);
	}
}
