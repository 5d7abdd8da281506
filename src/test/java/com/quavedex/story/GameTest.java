/*
 * Drives Game as a Robolectric activity on a landscape 800x480 mdpi screen, feeding it touches,
 * key presses and main-looper time, then reading its scene graph, shared preferences and a few
 * Game fields. Each test launches a fresh activity. Some tests first write saved-game values into
 * the preferences so the launch resumes a career at a chosen point. The helpers build on one
 * another: launch, then startFirstStage, then waitForButtons or rideToResult, which step game time
 * until game.botonesActivos or a screen appears and fail after a bounded number of steps. screen()
 * flattens visible entities into strings, so assertions compare asset paths, frames and texts.
 */
package com.quavedex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** One test for each job of the game, driven as a player would: touches, keys and game time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {
	/**
	 * Set by launch(); every other helper reads it, so launch must run first in each test.
	 */
	private Game game;

	private Game launch() {
		// setup() takes the activity through create, start and resume; the idle after it runs
		// posted tasks so the first scene exists before any assertion.
		game = Robolectric.buildActivity(Game.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	private SharedPreferences prefs() {
		// The same preferences file Game uses, named by Game.parametros; values written here
		// before launch() decide what the launch resumes, as savedGameResumesAtItsRace shows.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Game.parametros, Context.MODE_PRIVATE);
	}

	private void play(final double pSeconds) {
		// Advances the paused looper clock and runs what falls due in that span, so play(0.5) is
		// 500 ms of game time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	private void touch(final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state; dispatching through the decor
		// view sends the event down the whole view tree, and the idle lets posted handlers run.
		game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	private void key(final int pKeyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		// A key is sent as a down then an up, as a press would be.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
	}

	/** The visible entities: "gfx/name.png#frame" for sprites, the string for texts. */
	private List<String> screen() {
		final List<String> shown = new ArrayList<String>();
		// Entities come out depth-first, parents before their children.
		collect(game.getEngine().getScene(), shown);
		return shown;
	}

	private static void collect(final Entity pParent, final List<String> pShown) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final Entity e = pParent.getChildByIndex(i);
			// An invisible entity is skipped together with all its children, because recursion
			// only goes under visible ones.
			if (e.isVisible()) {
				if (e instanceof Text) {
					pShown.add(String.valueOf(((Text) e).getText()));
				} else if (e instanceof Sprite) {
					// An animated sprite also carries its current tile, giving strings such as
					// "gfx/depie.png#11".
					pShown.add(((Sprite) e).getTextureRegion().getAssetPath() + (e instanceof AnimatedSprite ? "#" + ((AnimatedSprite) e).getCurrentTileIndex() : ""));
				}
				collect(e, pShown);
			}
		}
	}

	private boolean shows(final String pWhat) {
		return screen().contains(pWhat);
	}

	private String kmText() {
		for (final String s : screen()) {
			// Matches an optional minus, digits and " Km", such as "-3 Km" or "120 Km"; null means
			// no distance is on screen.
			if (s.matches("-?\\d+ Km")) {
				return s;
			}
		}
		return null;
	}

	/** A saved rider of level 12, who never crashes (a crash ends the race early). */
	private void saveLevelTwelveRider() {
		// commit() writes synchronously, so the values are stored before launch() reads them; 6000
		// goes into each of the three skill keys.
		prefs().edit().putBoolean("jugandoPartida", true).putInt("racerLlano", 6000).putInt("racerMountain", 6000).putInt("racerDescenso", 6000).commit();
	}

	/** From team selection through the presentation of the first race to its first section. */
	private void startFirstStage() {
		// The first tap at (400, 440) confirms the team and shows the race presentation; the
		// second starts the stage, as the tests below check one tap at a time.
		tap(400, 440);
		tap(400, 440);
	}

	private void waitForButtons() {
		// At most 20 half-second steps, 10 s of game time, before the assertion fails.
		for (int i = 0; i < 20 && !game.botonesActivos; i++) {
			play(0.5);
		}
		assertTrue(game.botonesActivos);
	}

	/** Waits for the next section's buttons, going on from any stage result to the next stage. */
	private void waitForButtonsPastResults() {
		// Same bound with no assertion; on a stage result it taps (700, 440) to reach the next
		// presentation and (400, 440) to start that stage.
		for (int j = 0; j < 20 && !game.botonesActivos; j++) {
			play(0.5);
			if (shows("gfx/menuResultEtapa.png")) {
				tap(700, 440);
				tap(400, 440);
			}
		}
	}

	/** Answers yes at every section until the stage result is up. */
	private void rideToResult() {
		// At most 40 one-second steps; (600, 430) is the yes answer, tapped only when the buttons
		// are active.
		for (int i = 0; i < 40 && !shows("gfx/menuResultEtapa.png"); i++) {
			play(1);
			if (game.botonesActivos) {
				tap(600, 430);
			}
		}
		assertTrue(shows("gfx/menuResultEtapa.png"));
	}

	@Test
	public void startShowsTeamSelectionWithBanner() {
		launch();
		assertTrue(shows("gfx/menuSelectTeam.png"));
		// Frame 11 of the team sprite is the first team shown.
		assertTrue(shows("gfx/depie.png#11"));
		assertSame(game.frameLayout, game.adView.getParent());
		assertTrue(game.getEngine().isRunning());
	}

	@Test
	public void teamSelectionCyclesAndSaves() {
		launch();
		// (670, 120) steps the team forward and (120, 120) back, wrapping over the four teams
		// 0..3: 0 goes to 1, then back to 0, then wraps to 3, shown as frame 8; in these taps the
		// frame is 11 minus the team.
		tap(670, 120);
		assertTrue(shows("gfx/depie.png#10"));
		tap(120, 120);
		tap(120, 120);
		// a new rider (level 0) is offered teams 0..3
		assertTrue(shows("gfx/depie.png#8"));
		// The training choice wraps the same way over 0..2: 0 goes back to 2 (frame 2), then
		// forward to 0 and 1 (frame 1), which is saved as racerTrainning 1.
		tap(145, 335);
		assertTrue(shows("gfx/pendiente.png#2"));
		tap(650, 335);
		tap(650, 335);
		assertTrue(shows("gfx/pendiente.png#1"));
		// (550, 120) toggles esMujer, and the same frame then comes from depiew.png instead of
		// depie.png.
		tap(550, 120);
		assertTrue(prefs().getBoolean("esMujer", false));
		assertTrue(shows("gfx/depiew.png#8"));
		tap(550, 120);
		assertFalse(prefs().getBoolean("esMujer", true));
		// the weather of a new race starts afresh, whatever earlier races left
		game.meteo = 40;
		// The start tap saves the choices and sets fresh weather, so the forced 40 must drop to 7
		// or less.
		tap(400, 440);
		assertTrue(game.meteo <= 7);
		assertEquals(3, prefs().getInt("racerTeam", -1));
		assertEquals(1, prefs().getInt("racerTrainning", -1));
		assertTrue(shows("Paris-Nice"));
		assertTrue(shows("gfx/menuPresentRace.png"));
	}

	@Test
	public void racePresentationBrowsesStagesAndStarts() {
		launch();
		tap(400, 440);
		assertTrue(shows("1"));
		// (750, 235) steps to the next stage and (55, 235) to the previous one, wrapping over the
		// first race's two stages: 1, 2, 1, then back to 2.
		tap(750, 235);
		assertTrue(shows("2"));
		assertTrue(shows("Hill") || shows("Mountain") || shows("High Mountain"));
		tap(750, 235);
		assertTrue(shows("1"));
		tap(55, 235);
		assertTrue(shows("2"));
		tap(400, 440);
		assertTrue(shows("gfx/hud.png"));
		// The HUD distance of the first section must lie between 18 and 199 km.
		final int km = Integer.parseInt(kmText().split(" ")[0]);
		assertTrue(km > 17 && km < 200);
	}

	@Test
	public void ridingAnswersAfterDelayUntilResult() {
		launch();
		startFirstStage();
		final String km = kmText();
		// An answer does not act at once: half a second later the distance is unchanged and the
		// yes sprite shows frame 0.
		tap(600, 430);
		play(0.5);
		assertEquals(km, kmText());
		assertTrue(shows("gfx/yes.png#0"));
		waitForButtons();
		tap(600, 430);
		play(3);
		assertTrue(kmText() != null && !km.equals(kmText()));
		rideToResult();
		// resultadoFinal[0] holds the place in stage 0, which must also be on screen.
		final int place = game.resultadoFinal[0];
		assertTrue(place >= 1 && place <= 120);
		assertTrue(shows(String.valueOf(place)));
		// one abandon count on the scene, not one more for each answer
		int abandonTexts = 0;
		final Entity scene = game.getEngine().getScene();
		// Only direct children of the scene are counted.
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity e = scene.getChildByIndex(i);
			if (e instanceof Text && String.valueOf(((Text) e).getText()).matches("ABANDON.*|A cycling story y un poco ho.*")) {
				abandonTexts++;
			}
		}
		assertEquals(1, abandonTexts);
	}

	/** A No in a breakaway (state 1) that the peloton cannot close keeps the rider away. */
	@Test
	public void noKeepsABreakawayThatHolds() {
		saveLevelTwelveRider();
		launch();
		startFirstStage();
		// Each round forces state 1 with a 500 s gap and answers No at (200, 430); the state must
		// then differ from 0, except when the section starts at 17 km or less.
		for (int i = 0; i < 30; i++) {
			waitForButtonsPastResults();
			final boolean last = Integer.parseInt(kmText().split(" ")[0]) <= 17;
			game.estado = new Estados(1);
			game.estado.setDistancia(500);
			tap(200, 430);
			assertTrue(last || game.estado.getIndexEstado() != 0);
			play(1);
		}
	}

	@Test
	public void stageResultLeadsToNextStageThenNextRace() {
		saveLevelTwelveRider();
		launch();
		startFirstStage();
		rideToResult();
		// Finishing a stage must raise the saved flat skill above the 6000 written before launch.
		assertTrue(prefs().getInt("racerLlano", 0) > 6000);
		// (700, 440) on a result goes to the next stage, then after the second stage to race 1
		// stage 0, Milan-S.Remo.
		tap(700, 440);
		assertEquals(1, prefs().getInt("etapaJugando", -1));
		assertTrue(shows("gfx/menuPresentRace.png"));
		tap(400, 440);
		rideToResult();
		tap(700, 440);
		assertEquals(1, prefs().getInt("carreraJugando", -1));
		assertEquals(0, prefs().getInt("etapaJugando", -1));
		assertTrue(shows("Milan-S.Remo"));
	}

	/** The general place averages the stages ridden so far; a stage still to ride adds nothing. */
	@Test
	public void generalPlaceCountsRiddenStagesOnly() {
		saveLevelTwelveRider();
		// Resumes season 12 at race 10, stage 1, with stage 0 saved as place 100.
		prefs().edit().putInt("temporadaJugando", 12).putInt("carreraJugando", 10).putInt("etapaJugando", 1).putInt("resultadoFinal0", 100).commit();
		launch();
		assertTrue(shows("V SPAIN"));
		tap(400, 440);
		rideToResult();
		final int place = game.resultadoFinal[1];
		final int level = game.racer.getNivel();
		// Integer division: with place 1 and a level of 12 the bonus is 36 + 0 + 4 = 40, giving
		// (100 + 1 - 40) / 2 = 30; with place 5 it is 4, giving (100 + 5 - 4) / 2 = 50.
		final int bonus = (place == 1 ? level * 3 : 0) + (place == 2 ? level / 2 : 0) + (place < 10 ? level / 3 : 0);
		assertEquals((100 + place - bonus) / 2, game.clasificacionGeneral);
	}

	@Test
	public void careerEndsPastTheAgeLimit() {
		final Temporada season = new Temporada(0);
		final int last = season.getNumCarreras() - 1;
		prefs().edit().putBoolean("jugandoPartida", true).putInt("carreraJugando", last)
				.putInt("etapaJugando", new Carrera(season.getCarrera(last)).getDias() - 1).putInt("racerEdad", 35).commit();
		launch();
		assertTrue(shows("gfx/menuPresentRace.png"));
		tap(400, 440);
		rideToResult();
		tap(700, 440);
		assertTrue(shows("gfx/menuResultCareer.png"));
		assertTrue(shows("Very honourable career"));
		// Expects a .jpg as the first entry of external storage after the career screen.
		assertTrue(Environment.getExternalStorageDirectory().list()[0].endsWith(".jpg"));
		// The career save is reset: no game in play, age back to 23, race 0.
		assertFalse(prefs().getBoolean("jugandoPartida", true));
		assertEquals(23, prefs().getInt("racerEdad", 0));
		assertEquals(0, prefs().getInt("carreraJugando", -1));
	}

	@Test
	public void savedGameResumesAtItsRace() {
		prefs().edit().putBoolean("jugandoPartida", true).putInt("carreraJugando", 1).putInt("etapaJugando", 0).commit();
		launch();
		assertTrue(shows("gfx/menuPresentRace.png"));
		assertTrue(shows("Milan-S.Remo"));
	}

	@Test
	public void menuKeyPausesAndResumes() {
		launch();
		// MENU opens a child scene and stops the engine; a tap while paused leaves the team at
		// frame 11, and after a second MENU the same tap moves it to frame 10.
		key(KeyEvent.KEYCODE_MENU);
		assertNotNull(game.getEngine().getScene().getChildScene());
		assertFalse(game.getEngine().isRunning());
		tap(670, 120);
		assertTrue(shows("gfx/depie.png#11"));
		key(KeyEvent.KEYCODE_MENU);
		tap(670, 120);
		assertTrue(shows("gfx/depie.png#10"));
		startFirstStage();
		// POWER holds the race: 3 s later no buttons are active, and a second POWER lets them come
		// back.
		key(KeyEvent.KEYCODE_POWER);
		play(3);
		assertFalse(game.botonesActivos);
		key(KeyEvent.KEYCODE_POWER);
		waitForButtons();
	}

	@Test
	public void interstitialShownWhenCounterRunsOut() {
		saveLevelTwelveRider();
		launch();
		startFirstStage();
		assertTrue(game.interstitial.isLoaded());
		// With the counter at 1, the next answer runs it out; the log is cleared so only this
		// answer's show is counted.
		game.contadorPubli = 1;
		waitForButtons();
		ShadowLog.clear();
		tap(600, 430);
		play(3);
		assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial shown")).count());
		// InterstitialAd.show() clears the loaded flag, so isLoaded() being true again means a new
		// load was asked after the show.
		assertTrue(game.interstitial.isLoaded());
		assertTrue(game.contadorPubli >= 15);
	}

	@Test
	public void holdingATouchZoomsWhileButtonsAreActive() {
		launch();
		startFirstStage();
		final SmoothCamera camera = (SmoothCamera) game.getEngine().getCamera();
		// A held touch zooms to 3 only while the buttons are active; before they appear it stays
		// at 1, and lifting the finger returns to 1.
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		assertEquals(1f, camera.getZoomFactor(), 0);
		touch(MotionEvent.ACTION_UP, 400, 200);
		waitForButtons();
		touch(MotionEvent.ACTION_DOWN, 400, 200);
		assertEquals(3f, camera.getZoomFactor(), 0);
		touch(MotionEvent.ACTION_UP, 400, 200);
		assertEquals(1f, camera.getZoomFactor(), 0);
	}

	@Test
	public void isOnlineFollowsConnectivity() {
		launch();
		final ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network reads as offline; a connected Wi-Fi network reads as online.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(game.isOnline());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(game.isOnline());
	}

	/** State 6 reads its phrase by a position in its own lists, whatever state comes next. */
	@Test
	public void answersFromStateSixNeverThrow() {
		launch();
		startFirstStage();
		// Passes if none of the 40 answers from a freshly forced state 6, alternately No and yes,
		// throws.
		for (int i = 0; i < 40; i++) {
			waitForButtonsPastResults();
			game.estado = new Estados(6);
			tap(i % 2 == 0 ? 200 : 600, 430);
			play(1);
		}
	}
}
