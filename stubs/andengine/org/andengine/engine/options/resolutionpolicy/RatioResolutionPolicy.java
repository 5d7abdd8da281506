/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.engine.options.resolutionpolicy;

/** Keeps the given width to height ratio on any screen. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
