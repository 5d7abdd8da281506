/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A game activity. On create it builds the engine from the engine options and sets its content
 * view; once the render surface exists the game is created once (resources, scene, then
 * onGameCreated) and the engine starts. Pausing the activity stops the engine.
 */
public abstract class SimpleBaseGameActivity extends Activity implements RenderSurfaceView.IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView);
	}

	@Override
	public void onSurfaceCreated() {
		if (!this.mGameCreated) {
			this.onCreateResources();
			this.mEngine.setScene(this.onCreateScene());
			this.mGameCreated = true;
			this.onGameCreated();
			this.mEngine.start();
		}
	}

	public void onGameCreated() {
	}

	public boolean isGameLoaded() {
		return this.mGameCreated;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nothing here starts the engine again on resume, unlike AndEngine, which restarts it when
		// the game resumes.
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}
}
