/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad service is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain view that keeps its size and shows no ad. */
public class AdView extends View {
	private AdSize mAdSize;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension(Math.round(this.mAdSize.getWidth() * density), Math.round(this.mAdSize.getHeight() * density));
	}
}
