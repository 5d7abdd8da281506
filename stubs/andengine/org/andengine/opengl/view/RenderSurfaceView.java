/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * The view the game is drawn on. Nothing is drawn; once it is attached to a window its surface
 * counts as created, and its touch events go to the engine.
 */
public class RenderSurfaceView extends View {
	/** Told when the surface exists. */
	public interface IRendererListener {
		void onSurfaceCreated();
	}

	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This fires on every attach, whereas AndEngine calls it from the GL thread when the GL
		// surface is made.
		if (this.mRendererListener != null) {
			this.mRendererListener.onSurfaceCreated();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine != null && this.mEngine.onTouch(this, pMotionEvent);
	}
}
