/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.util.debug;

import android.util.Log;

/** Logs errors through android.util.Log. */
public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
