/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Creates sounds from assets under a base path; a missing asset is an IOException. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		// Here this only checks that the asset opens, where AndEngine loads it into the manager's
		// SoundPool.
		final InputStream in = pContext.getAssets().open(path);
		in.close();
		return new Sound(path);
	}
}
