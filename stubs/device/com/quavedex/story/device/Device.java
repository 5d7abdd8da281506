/*
 * Device stand-in: the phone is not rebuilt. This start program runs com.quavedex.story.Game under
 * Robolectric on an 800x480 landscape screen and stands in for its screen, touch and keys, with
 * commands read from standard input until its end:
 *   tap X Y | down X Y | up X Y   touch the screen (X,Y in screen pixels, the camera's coordinates)
 *   wait S                        let S seconds of game time pass
 *   key menu|power|back           press and release a key
 *   show                          print what the screen shows
 *   pref NAME VALUE               write an int or boolean (true/false) into the saved game
 *   relaunch                      pause and stop the activity, then launch Game again
 * Lines starting with # are skipped. The game's log lines (sounds, ads, errors) are printed.
 */
package com.quavedex.story.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quavedex.story.Game;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Locale;

public class Device {
	public static void main(final String[] pArgs) {
		final Result result = JUnitCore.runClasses(Session.class);
		for (final Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs inside Robolectric's sandbox, where Game and Android live. */
	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public static class Session {
		private ActivityController<Game> mController;

		@Test
		public void run() throws Exception {
			ShadowLog.stream = new PrintStream(new LogFilter(System.out), true);
			this.launch();
			final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				this.command(line.split("\\s+"));
			}
		}

		private void launch() {
			this.mController = Robolectric.buildActivity(Game.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
		}

		private void command(final String[] pWords) {
			final Game game = this.mController.get();
			switch (pWords[0]) {
			case "tap":
				this.touch(MotionEvent.ACTION_DOWN, pWords);
				this.touch(MotionEvent.ACTION_UP, pWords);
				break;
			case "down":
				this.touch(MotionEvent.ACTION_DOWN, pWords);
				break;
			case "up":
				this.touch(MotionEvent.ACTION_UP, pWords);
				break;
			case "wait":
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(Double.parseDouble(pWords[1]) * 1000)));
				break;
			case "key":
				final int code = pWords[1].equals("menu") ? KeyEvent.KEYCODE_MENU : pWords[1].equals("power") ? KeyEvent.KEYCODE_POWER : KeyEvent.KEYCODE_BACK;
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				shadowOf(Looper.getMainLooper()).idle();
				break;
			case "show":
				final Scene scene = game.getEngine().getScene();
				show(scene, 0, 0);
				System.out.println("pause scene: " + (scene.getChildScene() != null ? "up" : "down"));
				if (scene.getChildScene() != null) {
					show(scene.getChildScene(), 0, 0);
				}
				System.out.println("zoom: " + ((SmoothCamera) game.getEngine().getCamera()).getZoomFactor());
				break;
			case "pref":
				final SharedPreferences.Editor editor = game.getSharedPreferences(Game.parametros, Context.MODE_PRIVATE).edit();
				if (pWords[2].equals("true") || pWords[2].equals("false")) {
					editor.putBoolean(pWords[1], Boolean.parseBoolean(pWords[2]));
				} else {
					editor.putInt(pWords[1], Integer.parseInt(pWords[2]));
				}
				editor.commit();
				break;
			case "relaunch":
				this.mController.pause().stop();
				this.launch();
				break;
			default:
				System.out.println("unknown command: " + pWords[0]);
			}
		}

		/** A finger on the window: the event goes down the views to the one under it. */
		private void touch(final int pAction, final String[] pWords) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, pAction, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]), 0);
			final View decor = this.mController.get().getWindow().getDecorView();
			decor.dispatchTouchEvent(event);
			event.recycle();
			shadowOf(Looper.getMainLooper()).idle();
		}

		/** One line for each visible entity, in drawing order, at its position on the screen. */
		private static void show(final Entity pParent, final float pX, final float pY) {
			for (int i = 0; i < pParent.getChildCount(); i++) {
				final Entity entity = pParent.getChildByIndex(i);
				if (!entity.isVisible()) {
					continue;
				}
				final float x = pX + entity.getX();
				final float y = pY + entity.getY();
				final String at = String.format(Locale.ROOT, " at %.0f,%.0f", x, y);
				if (entity instanceof Text) {
					System.out.println("text \"" + String.valueOf(((Text) entity).getText()).replace("\n", "\\n") + "\"" + at);
				} else if (entity instanceof Sprite) {
					final Sprite sprite = (Sprite) entity;
					final String frame = entity instanceof AnimatedSprite ? " frame " + ((AnimatedSprite) entity).getCurrentTileIndex() : "";
					System.out.println("sprite " + sprite.getTextureRegion().getAssetPath() + frame + at);
				} else if (entity instanceof RectangularShape) {
					final RectangularShape shape = (RectangularShape) entity;
					final Color colour = shape.getColor();
					System.out.println(String.format(Locale.ROOT, "rectangle %.0fx%.0f", shape.getWidth(), shape.getHeight()) + at
							+ String.format(Locale.ROOT, " colour %.2f,%.2f,%.2f alpha %.2f", colour.getRed(), colour.getGreen(), colour.getBlue(), colour.getAlpha()));
				}
				show(entity, x, y);
			}
		}
	}

	/** Passes on the log lines of level info and up; debug and verbose ones are dropped. */
	private static class LogFilter extends OutputStream {
		private final PrintStream mOut;
		private final StringBuilder mLine = new StringBuilder();

		LogFilter(final PrintStream pOut) {
			this.mOut = pOut;
		}

		@Override
		public void write(final int pByte) {
			if (pByte != '\n') {
				this.mLine.append((char) pByte);
				return;
			}
			final String line = this.mLine.toString();
			this.mLine.setLength(0);
			if (!line.startsWith("D/") && !line.startsWith("V/")) {
				this.mOut.println(line);
			}
		}
	}
}
