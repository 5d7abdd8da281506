package com.quavedex.story;

import android.content.SharedPreferences;
import java.util.Random;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity {
	private SmoothCamera mSmoothCamera;
	private Scene mScene;
	private CameraScene mPauseScene;
	private ITextureRegion mPausedTextureRegion;
	private ITextureRegion menuPresentRaceTextureRegion;
	private ITextureRegion menuSelectTeamTextureRegion;
	private ITextureRegion menuSelectMenWomenTextureRegion;
	private TiledTextureRegion pendienteTextureRegion;
	private TiledTextureRegion dePieTextureRegion;
	private TiledTextureRegion dePieWTextureRegion;
	private Sprite menuPresentRace;
	private Sprite menuSelectTeam;
	private Sprite menWomenIm;
	private Rectangle menWomen;
	private AnimatedSprite trainning;
	private AnimatedSprite dePie;
	private AnimatedSprite pendienteIm;
	Font pixelText;
	Font pixelTextBig;
	Font pixelTextSmall;
	Text carreraText;
	Text diaText;
	Text tipoText;
	Text diasText;
	Text mesText;
	Rectangle izqTeam;
	Rectangle derTeam;
	Rectangle izqTrainning;
	Rectangle derTrainning;
	Rectangle okTeam;
	Rectangle izqEtapa;
	Rectangle derEtapa;
	Rectangle okEtapa;
	int temporadaJugando = 0;
	int etapaJugando = 0;
	int carreraJugando = 0;
	int totalUCIPoints;

	Racer racer;
	Carrera carrera;
	Temporada temporada;
	SharedPreferences prefs;
	int[] tipoEtapa;
	int[] pendienteUltimo;

	int meteo = 0;
	int viento = 0;
	int habituallamiento = 0;
	int etapaMostrada = 0;
	int pendiente = 0;
	int pendienteNext = 0;
	int[] resultadoFinal;
	boolean botonesActivos = false;

	int contadorPubli = dameRandom(10) + 5;

	@Override
	public Scene onCreateScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());

		// PAUSE MANAGEMENT
		this.mPauseScene = new CameraScene(this.mSmoothCamera);
		// This centres the pause image on an 800x480 screen. For example, a 200-wide image starts
		// at x = 300.
		final float centerX = (800 - this.mPausedTextureRegion.getWidth()) / 2;
		final float centerY = (480 - this.mPausedTextureRegion.getHeight()) / 2;
		final Sprite pausedSprite = new Sprite(centerX, centerY,
				this.mPausedTextureRegion, getVertexBufferObjectManager());
		this.mPauseScene.attachChild(pausedSprite);
		this.mPauseScene.setBackgroundEnabled(false);

		mScene = new Scene();
		// With front-to-back traversal, the topmost touch area receives a touch first.
		mScene.setOnAreaTouchTraversalFrontToBack();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		mSmoothCamera.setBoundsEnabled(true);
		// The camera may pan across 1000 pixels of width but stays inside 480 of height.
		mSmoothCamera.setBounds(0, 0, 1000, 480);

		// Recojemos las preferencias necesarias para el inicio de la partida
		prefs = getSharedPreferences("Params_CyclingStory", MODE_PRIVATE);
		// temporadaJugando must be read before the season is built, because the race comes from
		// that season.
		carreraJugando = prefs.getInt("carreraJugando", 0);
		temporadaJugando = prefs.getInt("temporadaJugando", 0);
		temporada = new Temporada(temporadaJugando);
		carrera = new Carrera(temporada.getCarrera(carreraJugando));
		etapaJugando = prefs.getInt("etapaJugando", 0);
		boolean jugando = prefs.getBoolean("jugandoPartida", false);

		// A saved game still at race 0, stage 0 goes back to team selection, and any later point
		// opens the race presentation. Energy is refilled only at the first stage.
		if (jugando) {
			if (carreraJugando == 0 && etapaJugando == 0) {
				racer = new Racer(0);
				cargarJuego();
				creaValoresCarrera();
				initMenuSelectTeam();
				if (etapaJugando == 0)
					racer.setEnergiaActual(racer.energiaTotal);
			} else {
				racer = new Racer(0);
				cargarJuego();
				if (etapaJugando == 0)
					racer.setEnergiaActual(racer.energiaTotal);
				creaValoresCarrera();
				initMenuPresentRace();
			}
		} else {
			racer = new Racer(0);
			cargarJuego();
			// guardaLogro(0) runs only when no game is in progress.
			guardaLogro(0);
			if (etapaJugando == 0)
				racer.setEnergiaActual(racer.energiaTotal);
			creaValoresCarrera();
			initMenuSelectTeam();
		}

		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// While the buttons are active, holding a touch zooms the camera to 3x.
					// Releasing always restores 1x.
					if (botonesActivos) {
						mSmoothCamera.setZoomFactor(3.0f);
					} else {
						mSmoothCamera.setZoomFactor(1.0f);
					}
					break;
				case TouchEvent.ACTION_UP:
					mSmoothCamera.setZoomFactor(1.0f);
					break;
				default:
					break;
				}
				// Returning true marks every scene touch as handled.
				return true;
			}
		});

		return mScene;
	}// OnCreateScene

	private void initMenuSelectTeam() {
		prefs = getSharedPreferences("Params_CyclingStory", MODE_PRIVATE);
		boolean jugando = prefs.getBoolean("jugandoPartida", false);
		dePie = new AnimatedSprite(367, 109, dePieTextureRegion,
				this.getVertexBufferObjectManager());
		trainning = new AnimatedSprite(367, 295, pendienteTextureRegion,
				this.getVertexBufferObjectManager());
		menWomenIm = new Sprite(508, 77, menuSelectMenWomenTextureRegion,
				this.getVertexBufferObjectManager());

		if (!jugando) {
			contadorPubli += 7;
			// Si no estamos jugando creamos una temporada de inicio, un racer
			// y su carrera
			temporada = new Temporada(0);
			racer = new Racer(0);
			carrera = new Carrera(temporada.getCarrera(0));
			resultadoFinal = new int[carrera.getDias()];
			menuSelectTeam = new Sprite(0, 0, 800, 480,
					menuSelectTeamTextureRegion, getVertexBufferObjectManager());

			// Guardamos las preferencias del inicio
			SharedPreferences.Editor e = prefs.edit();
			e.putInt("etapaJugando", 0);
			e.putInt("carreraJugando", 0);
			e.putBoolean("jugandoPartida", true);
			e.commit();

			mScene.attachChild(menuSelectTeam);
			// The standing figure's frames run in reverse team order. For example, team 0 shows
			// frame 11 and team 11 shows frame 0.
			dePie.stopAnimation(11 - racer.getIndiceEquipo());
			trainning.stopAnimation(racer.getEntrenando());
			mScene.attachChild(trainning);
			mScene.attachChild(dePie);
			mScene.attachChild(menWomenIm);

			initMenuRectanglesSelectTeam();

			totalUCIPoints = 0;

		} else {
			// Si estamos jugando creamos un racer por defecto y luego
			// cargamos sobre él los valores del juego guardado
			racer = new Racer(0);
			cargarJuego();// se actualiza con los valores del juego guardado

			// los datos de la carrera se actualizan tras cargar el juego
			carreraJugando = prefs.getInt("carreraJugando", 0);
			temporadaJugando = prefs.getInt("temporadaJugando", 0);
			temporada = new Temporada(temporadaJugando);
			carrera = new Carrera(temporada.getCarrera(carreraJugando));
			// los datos de la etapa se actualizan tras cargar el juego
			etapaJugando = prefs.getInt("etapaJugando", 0);
			totalUCIPoints = prefs.getInt("totalUCIPoints", 0);

			resultadoFinal = new int[carrera.getDias()];
			menuSelectTeam = new Sprite(0, 0, 800, 480,
					menuSelectTeamTextureRegion, getVertexBufferObjectManager());

			// The women's figure replaces the default only when the saved flag is set.
			boolean esMujer = prefs.getBoolean("esMujer", false);
			if (esMujer)
				dePie = new AnimatedSprite(367, 109, dePieWTextureRegion,
						this.getVertexBufferObjectManager());
			dePie.stopAnimation(11 - racer.getIndiceEquipo());
			trainning.stopAnimation(racer.getEntrenando());

			mScene.attachChild(menuSelectTeam);
			mScene.attachChild(trainning);
			mScene.attachChild(dePie);
			// When resuming, the selector image is hidden but stays attached.
			menWomenIm.setVisible(false);
			mScene.attachChild(menWomenIm);

			racer.setEnergiaActual(racer.energiaTotal);

			initMenuRectanglesSelectTeam();
		}

	}

	private void initMenuRectanglesSelectTeam() {
		// The men/women toggle is registered only while the saved flat level is 0. Unregistering
		// it in quitarToquesSelectTeam depends on the same level being 0.
		int nivel = prefs.getInt("racerLlano", 0);
		if (nivel == 0) {
			menWomen = new Rectangle(508, 77, 90, 90,
					this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						reproducirSonido(1, 1);
					}
					if (pSceneTouchEvent.isActionUp()) {
						// This flips the stored flag on each release.
						boolean esMujer = prefs
								.getBoolean("esMujer", false);
						if (esMujer)
							esMujer = false;
						else
							esMujer = true;

						if (esMujer) {
							// The old figure is detached before the new one is attached, so only
							// one figure stays in the scene. The new sprite then needs the current
							// team frame.
							mScene.detachChild(dePie);
							dePie = new AnimatedSprite(367, 109,
									dePieWTextureRegion,
									this.getVertexBufferObjectManager());
							mScene.attachChild(dePie);
						} else {
							mScene.detachChild(dePie);
							dePie = new AnimatedSprite(367, 109,
									dePieTextureRegion,
									this.getVertexBufferObjectManager());
							mScene.attachChild(dePie);
						}

						SharedPreferences.Editor e = prefs.edit();
						e.putBoolean("esMujer", esMujer);
						e.commit();
						dePie.stopAnimation(11 - racer.getIndiceEquipo());
					}
					return true;
				}
			};
			// The touch rectangles are kept invisible. The menu artwork underneath shows the
			// buttons.
			menWomen.setVisible(false);
			mScene.registerTouchArea(menWomen);
		}

		izqTeam = new Rectangle(79, 79, 90, 90, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int equipo = racer.getIndiceEquipo();
					reproducirSonido(1, 1);
					equipo--;
					// Only teams up to the racer's level plus 3 are offered, capped at 11. With
					// level 2 the choice cycles over 0..5, and pressing left from 0 wraps to 5.
					int ofertaMax = racer.getNivel() + 3;
					if (ofertaMax > 11)
						ofertaMax = 11;
					if (equipo == -1)
						equipo = ofertaMax;
					// The team changes on touch down, but the figure is redrawn only on touch up.
					racer.setIndiceEquipo(equipo);
					Equipos team = new Equipos(equipo);
					racer.setNivelEquipo(team.getNivel());
				}

				if (pSceneTouchEvent.isActionUp()) {
					dePie.stopAnimation(11 - racer.getIndiceEquipo());
				}
				return true;
			}
		};
		izqTeam.setVisible(false);
		mScene.registerTouchArea(izqTeam);

		derTeam = new Rectangle(628, 79, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int equipo = racer.getIndiceEquipo();
					reproducirSonido(1, 1);
					equipo++;
					// This uses the same cap as the left arrow, so both arrows cycle over the same
					// range of teams.
					int ofertaMax = racer.getNivel() + 3;
					if (ofertaMax >= 12)
						ofertaMax = 11;
					if (equipo > ofertaMax)
						equipo = 0;
					racer.setIndiceEquipo(equipo);
					Equipos team = new Equipos(equipo);
					racer.setNivelEquipo(team.getNivel());
				}
				if (pSceneTouchEvent.isActionUp()) {
					dePie.stopAnimation(11 - racer.getIndiceEquipo());
				}
				return true;
			}
		};

		derTeam.setVisible(false);
		mScene.registerTouchArea(derTeam);

		izqTrainning = new Rectangle(100, 290, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Training cycles through 0, 1 and 2 and wraps at both ends.
					int entrenando = racer.getEntrenando();
					reproducirSonido(1, 1);
					entrenando--;
					if (entrenando == -1)
						entrenando = 2;
					racer.setEntrenando(entrenando);
				}
				if (pSceneTouchEvent.isActionUp()) {
					trainning.stopAnimation(racer.getEntrenando());
				}
				return true;
			}
		};
		izqTrainning.setVisible(false);
		mScene.registerTouchArea(izqTrainning);

		derTrainning = new Rectangle(608, 290, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					int entrenando = racer.getEntrenando();
					reproducirSonido(1, 1);
					entrenando++;
					if (entrenando == 3)
						entrenando = 0;
					racer.setEntrenando(entrenando);
				}
				if (pSceneTouchEvent.isActionUp()) {
					trainning.stopAnimation(racer.getEntrenando());
				}
				return true;
			}
		};

		derTrainning.setVisible(false);
		mScene.registerTouchArea(derTrainning);

		okTeam = new Rectangle(204, 402, 400, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Team, team level and training are saved before the menu is torn down.
				// creaValoresCarrera must run before initMenuPresentRace, because that menu reads
				// pendienteUltimo.
				if (pSceneTouchEvent.isActionDown()) {
					// una vez elegido nuestro equipo pasamos al siguiente
					// menu
					SharedPreferences.Editor e = prefs.edit();
					e.putInt("racerTeam", racer.getIndiceEquipo());
					e.putInt("racerTeamLevel", racer.getNivelEquipo());
					e.putInt("racerTrainning", racer.getEntrenando());
					e.commit();
					reproducirSonido(1, 1);
					mScene.detachChild(menuSelectTeam);
					mScene.detachChild(trainning);
					mScene.detachChild(dePie);
					mScene.detachChild(menWomenIm);
					quitarToquesSelectTeam();
					creaValoresCarrera();
					initMenuPresentRace();
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;
			}
		};
		okTeam.setVisible(false);
		mScene.registerTouchArea(okTeam);
	}

	private void quitarToquesSelectTeam() {
		mScene.unregisterTouchArea(izqTeam);
		mScene.unregisterTouchArea(derTeam);
		mScene.unregisterTouchArea(okTeam);
		mScene.unregisterTouchArea(derTrainning);
		mScene.unregisterTouchArea(izqTrainning);
		if (racer.getNivelLlano() == 0)
			mScene.unregisterTouchArea(menWomen);
	}

	private void creaValoresCarrera() {
		// Both arrays are rebuilt with one entry per race day. Call this after carrera changes and
		// before any code reads pendienteUltimo.
		pendienteUltimo = new int[carrera.getDias()];
		tipoEtapa = new int[carrera.getDias()];
		Random r = new Random();
		prefs = getSharedPreferences("Params_CyclingStory", MODE_PRIVATE);
		prefs.getBoolean("jugandoPartida", false);

		// Calculamos el tipo de cada etapa
		for (int i = 0; i < carrera.getDias(); i++) {
			// The stage type always ends clamped to 0..2. Races at level 0 get an extra downward
			// pull before the clamp.
			int v = carrera.getNivel();
			v = v + dameRandom(5) - dameRandom(3);
			if (carrera.getNivel() == 0)
				v = v - dameRandom(2);
			if (v > 2)
				v = 2;
			if (v < 0)
				v = 0;
			tipoEtapa[i] = v;
		}

		// creamos pendiente y pendienteUltimo en base a nivel carrera y
		// tipoEtapa
		pendiente = 0;
		pendienteNext = 0;
		// Only a draw of 0 or 1 gives a sloped start (1 or 2). Every other draw leaves the start
		// flat.
		int random = dameRandom(14 - dameRandom(carrera.getNivel() + 1));
		if (random == 0)
			pendiente = 1;
		if (random == 1)
			pendiente = 2;

		int i = 0;
		while (i < carrera.getDias()) {
			random = dameRandom(9 - dameRandom(carrera.getNivel() + 4))
					- carrera.getNivel() - tipoEtapa[i] - dameRandom(3);
			// Only non-positive draws make a climb. In Java the remainder keeps the sign, so -2
			// gives 0 and slope 1, while -3 gives -1 and slope 2. Any positive draw leaves the
			// default 0.
			if (random <= 0) {
				if (random % 2 == 0) {
					pendienteUltimo[i] = 1;
				} else {
					pendienteUltimo[i] = 2;
				}
			}
			i++;
		}
		// creamos habituallamiento
		habituallamiento = dameRandom(7 - carrera.getNivel());

		// creamos valor de clima
		// Verano = 6, 7, 8

		if (carrera.getMesValor() == 6 || carrera.getMesValor() == 7
				|| carrera.getMesValor() == 8) {
			// meteo is never reset here, so every call adds to the value left by the previous
			// race. Months 6, 7 and 8 count as summer.
			meteo = meteo + dameRandom(4) + 2;
		} else
			meteo = meteo - dameRandom(2);
		// This indexes with the saved stage, so etapaJugando must be below carrera.getDias() or
		// the array access fails.
		if (pendienteUltimo[etapaJugando] == 1) {
			meteo--;
		}
		meteo = meteo - dameRandom(1) + dameRandom(3);

		// Calculamos el viento
		if (pendiente != 0) {
			// Each draw may overwrite the one before, so the order matters. The last coin flip
			// forces zero wind about half the time, whatever the earlier draws gave.
			if (r.nextBoolean()) {
				viento = dameRandom(5) - 2;
			}
		}
		if (r.nextBoolean()) {
			viento = dameRandom(3) - 1;
		}

		if (r.nextBoolean()) {
			viento = 0;
		}

		creaSiguiente(true);
	}

	// Menu de inicio de etapa
	private void initMenuPresentRace() {
		menuPresentRace = new Sprite(0, 0, 800, 480,
				menuPresentRaceTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(menuPresentRace);
		pendienteIm = new AnimatedSprite(519, 164, pendienteTextureRegion,
				this.getVertexBufferObjectManager());
		// Text reserves room for as many characters as its first string holds, so these long
		// placeholder strings set the capacity. A later setText longer than the placeholder will
		// not fit, so keep the placeholder at least as long as any race name or stage type.
		carreraText = new Text(400, 115, pixelTextBig,
				"A cycling story RPG cool fun happy and more :P ",
				this.getVertexBufferObjectManager());
		diaText = new Text(213, 190, pixelText, "A cycling story",
				this.getVertexBufferObjectManager());
		tipoText = new Text(221, 238, pixelText,
				"A cycling storygfdsgdfsgsdfgsdfgsdfgsgfdsgsdfgsdfgdfgsdfg",
				this.getVertexBufferObjectManager());
		diasText = new Text(370, 284, pixelText, "A cycling storygdfsgsdfgsdfgsdfgsdfgsgfdsgd",
				this.getVertexBufferObjectManager());
		mesText = new Text(486, 292, pixelTextSmall, "A cycling story",
				this.getVertexBufferObjectManager());
		mesText.setColor(0, 0, 0);
		pendienteIm.stopAnimation(pendienteUltimo[etapaJugando]);
		mScene.attachChild(pendienteIm);
		carreraText.setText(carrera.getNombre());
		// This centres the name on x = 400. A 300-wide text starts at x = 250.
		carreraText.setPosition(400 - carreraText.getWidth() / 2, 115);
		mScene.attachChild(carreraText);
		// The stage is re-read from preferences before it becomes the stage shown.
		etapaJugando = prefs.getInt("etapaJugando", 0);
		diaText.setText(String.valueOf(etapaMostrada + 1));
		mScene.attachChild(diaText);
		mScene.attachChild(tipoText);
		diasText.setText(String.valueOf(carrera.getDias()));
		mScene.attachChild(diasText);
		mesText.setText(String.valueOf(carrera.getMes()));
		mesText.setPosition(574 - mesText.getWidth() / 2, 304);
		mScene.attachChild(mesText);
		etapaMostrada = etapaJugando;
		actualizaVisorEtapa();

		initHudCiclista();

		initMenuRectanglesPresentRace();

	}

	private void initMenuRectanglesPresentRace() {
		izqEtapa = new Rectangle(12, 192, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					etapaJugando = prefs.getInt("etapaJugando", 0);
					// Stage browsing needs more than one day. Going left from the first stage
					// wraps to the last.
					if (etapaJugando < carrera.getDias()
							&& carrera.getDias() > 1) {
						reproducirSonido(1, 0.8f);
						etapaMostrada--;
						if (etapaMostrada <= -1)
							etapaMostrada = carrera.getDias() - 1;
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					actualizaVisorEtapa();
				}
				return true;
			}
		};
		izqEtapa.setVisible(false);
		mScene.registerTouchArea(izqEtapa);

		derEtapa = new Rectangle(712, 192, 90, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && carrera.getDias() > 1) {
					reproducirSonido(1, 0.8f);
					etapaMostrada++;
					// Going right past the last stage wraps to the first.
					if (etapaMostrada >= carrera.getDias())
						etapaMostrada = 0;
				}
				if (pSceneTouchEvent.isActionUp()) {
					actualizaVisorEtapa();
				}
				return true;
			}
		};
		derEtapa.setVisible(false);
		mScene.registerTouchArea(derEtapa);

		okEtapa = new Rectangle(204, 399, 400, 90,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The menu, the HUD and the touch areas are removed before initRace builds the
				// race.
				if (pSceneTouchEvent.isActionDown()) {
					reproducirSonido(1, 1);
					quitarPresentRace();
					quitarHudCiclista();
					quitarToquesPresentRace();
					initRace();
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;
			}
		};
		okEtapa.setVisible(false);
		mScene.registerTouchArea(okEtapa);
	}

}
