package com.quavedex.story;
import android.view.KeyEvent;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity {

private CameraScene mPauseScene;
private Scene mScene;

private SmoothCamera mSmoothCamera;

@Override
public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
if ((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_POWER || pKeyCode == KeyEvent.KEYCODE_BACK)
&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
if (this.mEngine != null && this.mEngine.isRunning()) {
// Pause scene is modal for update and touch but not draw, so the frozen game stays visible behind
// it.
this.mScene.setChildScene(this.mPauseScene, false, true, true);
// Menu and power stop the engine, so a second press finds it stopped and resumes through the else
// branch.
if (pKeyCode != KeyEvent.KEYCODE_BACK){
System.gc();
this.mScene.setIgnoreUpdate(true);
this.mEngine.stop();
}
if (pKeyCode == KeyEvent.KEYCODE_BACK){
System.gc();
this.mScene.setIgnoreUpdate(true);
if (this.mEngine != null && this.mEngine.isRunning()) {
	this.mEngine.stop();
}
// Back ends the whole process; nothing after this runs.
System.exit(0);
}
} else if (this.mScene != null) {
// Engine is paused: leave the pause scene and resume the engine
this.mScene.clearChildScene();
this.mScene.setIgnoreUpdate(false);
if (this.mEngine != null && !this.mEngine.isRunning()) {
this.mEngine.start();
}
}
// These three keys are always consumed on key down; other keys go to the default handling.
return true;
} else {
return super.onKeyDown(pKeyCode, pEvent);
}
}

@Override
protected synchronized void onResume() {
      if(this != null)
    	  
		super.onResume();
		System.gc();
		if (this.isGameLoaded()) {
			this.mScene.clearChildScene();
			this.mScene.setIgnoreUpdate(false);
			if (this.mEngine != null && !this.mEngine.isRunning()) {
				this.mEngine.start();
			}
		}
	}
@Override
protected void onPause() {
	
	super.onPause();
	this.isGameLoaded();
}

@Override
protected void onDestroy() {
	super.onDestroy();
if (this.isGameLoaded()) {
	System.exit(0);
	

}
}

@Override
public EngineOptions onCreateEngineOptions() {

// 800x480 is the fixed 5:3 world size; the ratio policy keeps that aspect on any screen.
this.mSmoothCamera = new SmoothCamera(0, 0, 800, 480, 10, 10, 1.0f);
final EngineOptions engineOptions = new EngineOptions(true,   ScreenOrientation.LANDSCAPE_FIXED,
		new RatioResolutionPolicy(800, 480),
		this.mSmoothCamera);

engineOptions.getTouchOptions().setNeedsMultiTouch(true);
engineOptions.getAudioOptions().setNeedsSound(true);
engineOptions.getAudioOptions().setNeedsMusic(true);
return engineOptions;
}
}
