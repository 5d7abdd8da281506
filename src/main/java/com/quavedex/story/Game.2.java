package com.quavedex.story;

import android.graphics.Color;
import android.graphics.Typeface;
import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Activity that loads every font, texture and sound used by the menu screens and the race screens
 * into fields of this class.
 */
public class Game extends SimpleBaseGameActivity {
    // fase inicio---------------------------------------------------------------------------------
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private ITextureRegion mPausedTextureRegion;
    private BitmapTextureAtlas menuSelectMenWomenTexture;
    private ITextureRegion menuSelectMenWomenTextureRegion;
    private BitmapTextureAtlas menuSelectTeamTexture;
    private ITextureRegion menuSelectTeamTextureRegion;
    private BitmapTextureAtlas menuPresentRaceTexture;
    private ITextureRegion menuPresentRaceTextureRegion;
    private BitmapTextureAtlas menuResultEtapaTexture;
    private ITextureRegion menuResultEtapaTextureRegion;
    private BitmapTextureAtlas menuResultCareerTexture;
    private ITextureRegion menuResultCareerTextureRegion;


    
    // fase juego----------------------------------------------------------------------------------
    private BuildableBitmapTextureAtlas dePieTexture, dePieWTexture, yesTexture, noTexture, okTexture;
    private BuildableBitmapTextureAtlas ciclistasTexture, ciclistasTextureW, ciclistas2Texture, ciclistas2TextureW, motosTexture, pendienteTexture;
    private TiledTextureRegion dePieTextureRegion, dePieWTextureRegion, yesTextureRegion, okTextureRegion, noTextureRegion;
    private TiledTextureRegion ciclistasTextureRegion, ciclistas2TextureRegion, ciclistasTextureRegionW, ciclistas2TextureRegionW;
    private TiledTextureRegion ciclistasYellowTextureRegion,ciclistasYellowTextureRegionW;
    private TiledTextureRegion ciclistasPinkTextureRegion,ciclistasPinkTextureRegionW;
    private TiledTextureRegion ciclistasRedTextureRegion,ciclistasRedTextureRegionW;
    private TiledTextureRegion ciclistasWhiteTextureRegion,ciclistasWhiteTextureRegionW;
    private TiledTextureRegion ciclistasWCTextureRegion,ciclistasWCTextureRegionW;
    private TiledTextureRegion motosTextureRegion,pendienteTextureRegion;
    
    private BitmapTextureAtlas cieloTexture, cieloTexture2, cieloTexture3, mountainTexture, mountainTexture2;
    private BitmapTextureAtlas mountainTexture3, carreteraTexture, carreteraTexture1, carreteraTexture2, hudTexture, barroTexture, youTexture, lluviaTexture;
    private BitmapTextureAtlas tiempoImTexture, tiempoImMoto3Texture;
    private ITextureRegion cieloTextureRegion, cieloTextureRegion2, cieloTextureRegion3, mountainTextureRegion, mountainTextureRegion2;
    private ITextureRegion mountainTextureRegion3, carreteraTextureRegion, carreteraTextureRegion1, carreteraTextureRegion2, hudTextureRegion, barroTextureRegion, lluviaTextureRegion;
    private ITextureRegion tiempoImTextureRegion, tiempoImMoto3TextureRegion;

    
    private Sound click, yes1, yes2, yes3, no1, no2, no3,caida,vicetapa,viccarrera,pajara,levelup,ambulancia;
    
        /* fonts. */
        private Font mFont;
        Font pixelText,pixelTextWh,pixelTextBig,pixelTextSmall;
        private Font mFontTotales;
        ITexture pixelTexture,pixelTextureWh,pixelTextureBig, pixelTextureSmall;
    

    /**
     * Runs once before the scene is built. The order matters: each factory's asset base path is
     * set just before that factory's first createFromAsset call (fonts, then graphics, then
     * sounds).
     */
    @Override
    public void onCreateResources() {
        /* fonts. */
        this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
        this.mFont.load();
        // Same typeface, size and 256x256 texture size as mFont, but a separate Font object with
        // its own texture.
        this.mFontTotales = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 28);
        this.mFontTotales.load();

        // Each pixel font gets its own 256x256 atlas. It must hold every glyph the font renders,
        // so the 32-size font needs the most room.
        this.pixelTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureWh = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureBig = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.pixelTextureSmall = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // The base path is static and applies to every later FontFactory asset call, so
        // "Pixeled.ttf" is read from font/Pixeled.ttf.
        FontFactory.setAssetBasePath("font/");
        // The colour is fixed when the font is created. The black and white versions of the same
        // face therefore need separate Font objects and atlases.
        this.pixelText = FontFactory.createFromAsset(this.getFontManager(), this.pixelTexture, this.getAssets(), "Pixeled.ttf", 22, true, Color.BLACK);
        this.pixelText.load();
        this.pixelTextWh = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureWh, this.getAssets(), "Pixeled.ttf", 22, true, Color.WHITE);
        this.pixelTextWh.load();
        this.pixelTextBig = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureBig, this.getAssets(), "Pixeled.ttf", 32, true, Color.BLACK);
        this.pixelTextBig.load();
        this.pixelTextSmall = FontFactory.createFromAsset(this.getFontManager(), this.pixelTextureSmall, this.getAssets(), "Pixeled.ttf", 18, true, Color.WHITE);
        this.pixelTextSmall.load();

        // From here on, every region factory call, tiled or not, reads from gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
        // The image is placed at 0,0, so the atlas must be at least as large as paused.png
        // (256x128 here).
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlas.load();
        this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "paused.png", 0, 0);

        // A small atlas sized for a single image placed at 0,0.
        this.menuSelectMenWomenTexture = new BitmapTextureAtlas(this.getTextureManager(), 140, 120, TextureOptions.BILINEAR);
        this.menuSelectMenWomenTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSelectMenWomenTexture, this, "menwomen.png", 0, 0);
        this.menuSelectMenWomenTexture.load();

        // The full-screen menu images each get their own 800x480 atlas with the image at 0,0.
        this.menuSelectTeamTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuSelectTeamTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuSelectTeamTexture, this, "menuSelectTeam.png", 0, 0);
        this.menuSelectTeamTexture.load();
        
        this.menuPresentRaceTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuPresentRaceTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuPresentRaceTexture, this, "menuPresentRace.png", 0, 0);
        this.menuPresentRaceTexture.load();
        
        this.menuResultEtapaTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuResultEtapaTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuResultEtapaTexture, this, "menuResultEtapa.png", 0, 0);
        this.menuResultEtapaTexture.load();
        
        this.menuResultCareerTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.menuResultCareerTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuResultCareerTexture, this, "menuResultCareer.png", 0, 0);
        this.menuResultCareerTexture.load();
        
        // fase juego ----------------------------------------------------------------------------

        // anims hombres-------------------------------------------------------------------
        this.dePieTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The sheet is split into 4 columns by 3 rows, giving 12 frames. Each frame is a quarter
        // of the image width and a third of its height.
        this.dePieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dePieTexture, getApplicationContext(), "depie.png", 4, 3);
        try {
            // On a buildable atlas, regions have no position until build() packs them, so build
            // must come before load(). The builder arguments are 0 border spacing, 1 pixel between
            // sources and 0 padding. The gap keeps bilinear filtering from picking up pixels of a
            // neighbouring source.
            this.dePieTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A failed build is only printed, and load() still runs on the next line.
            e.printStackTrace();
        }
        this.dePieTexture.load();

        this.dePieWTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // Uses the same 4x3 frame layout as depie.png.
        this.dePieWTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.dePieWTexture, getApplicationContext(), "depiew.png", 4, 3);
        try {
            this.dePieWTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.dePieWTexture.load();
        
        this.pendienteTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // 2 columns by 2 rows, giving 4 frames.
        this.pendienteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pendienteTexture, getApplicationContext(), "pendiente.png", 2, 2);
        try {
            this.pendienteTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.pendienteTexture.load();

        // Each background layer gets its own 1000x480 atlas with the image at 0,0. The image must
        // not exceed that size.
        this.cieloTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture, this, "cielo1.png", 0, 0);
        this.cieloTexture.load();

        this.cieloTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture2, this, "cielo2.png", 0, 0);
        this.cieloTexture2.load();

        this.cieloTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.cieloTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cieloTexture3, this, "cielo3.png", 0, 0);
        this.cieloTexture3.load();

        this.lluviaTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.lluviaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lluviaTexture, this, "lluvia.png", 0, 0);
        this.lluviaTexture.load();

        this.barroTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.barroTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.barroTexture, this, "barro.png", 0, 0);
        this.barroTexture.load();

        this.mountainTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.mountainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture, this, "mountain.png", 0, 0);
        this.mountainTexture.load();

        this.mountainTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        // One of two mountain images goes into the same region, depending on dameRandom(2). Both
        // images must fit the 1000x480 atlas.
        if(dameRandom(2)==0)
        	this.mountainTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture2, this, "mountain2.png", 0, 0);
        else
        	this.mountainTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture2, this, "mountain2b.png", 0, 0);
        this.mountainTexture2.load();

        this.mountainTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.mountainTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainTexture3, this, "mountain3.png", 0, 0);
        this.mountainTexture3.load();

        this.carreteraTexture = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture, this, "carretera1.png", 0, 0);
        this.carreteraTexture.load();

        this.carreteraTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture1, this, "carretera2.png", 0, 0);
        this.carreteraTexture1.load();

        this.carreteraTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1000, 480, TextureOptions.BILINEAR);
        this.carreteraTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.carreteraTexture2, this, "carretera3.png", 0, 0);
        this.carreteraTexture2.load();

        // A 42x42 atlas that holds only you.png.
        this.youTexture = new BitmapTextureAtlas(this.getTextureManager(), 42, 42, TextureOptions.BILINEAR);
        this.youTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.youTexture, this, "you.png", 0, 0);
        this.youTexture.load();
        
        // A 328x36 atlas holding only tiempoIm.png. The moto3 variant below uses a 164x36 atlas.
        this.tiempoImTexture = new BitmapTextureAtlas(this.getTextureManager(), 328, 36, TextureOptions.BILINEAR);
        this.tiempoImTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tiempoImTexture, this, "tiempoIm.png", 0, 0);
        this.tiempoImTexture.load();
        
        this.tiempoImMoto3Texture = new BitmapTextureAtlas(this.getTextureManager(), 164, 36, TextureOptions.BILINEAR);
        this.tiempoImMoto3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tiempoImMoto3Texture, this, "tiempoImMoto3.png", 0, 0);
        this.tiempoImMoto3Texture.load();

        // The HUD fills the 800x480 frame, with its image at 0,0.
        this.hudTexture = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.hudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.hudTexture, this, "hud.png", 0, 0);
        this.hudTexture.load();

        this.noTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // 1 column by 2 rows, so the two frames are stacked vertically in no.png.
        this.noTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.noTexture, getApplicationContext(), "no.png", 1, 2);
        try {
            this.noTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.noTexture.load();

        this.okTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.okTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.okTexture, getApplicationContext(), "ok.png", 1, 2);
        try {
            this.okTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.okTexture.load();

        this.yesTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.yesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.yesTexture, getApplicationContext(), "yes.png", 1, 2);
        try {
            this.yesTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.yesTexture.load();

        this.ciclistasTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // Six 4x3 sheets share this one 1024x1024 atlas. After packing with 1-pixel gaps they must
        // all fit. If they do not, build throws, and the exception is only printed.
        this.ciclistasTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistas.png", 4, 3);
        // Same 12-frame layout as ciclistas.png, so frame indices mean the same thing in every
        // colour variant.
        this.ciclistasYellowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasYellow.png", 4, 3);
        this.ciclistasPinkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasPink.png", 4, 3);
        this.ciclistasRedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasRed.png", 4, 3);
        this.ciclistasWhiteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasWhite.png", 4, 3);
        this.ciclistasWCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTexture, getApplicationContext(), "ciclistasWC.png", 4, 3);
        try {
            this.ciclistasTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistasTexture.load();

        this.ciclistasTextureW = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The w-suffixed sheets share a second 1024x1024 atlas. They follow the same six-sheet,
        // 4x3 layout and the same size limit as the one above.
        this.ciclistasTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasw.png", 4, 3);
        this.ciclistasYellowTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasYelloww.png", 4, 3);
        this.ciclistasPinkTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasPinkw.png", 4, 3);
        this.ciclistasRedTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasRedw.png", 4, 3);
        this.ciclistasWhiteTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasWhitew.png", 4, 3);
        this.ciclistasWCTextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistasTextureW, getApplicationContext(), "ciclistasWCw.png", 4, 3);
        try {
            this.ciclistasTextureW.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistasTextureW.load();

        this.motosTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // 2 columns by 3 rows, giving 6 frames.
        this.motosTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.motosTexture, getApplicationContext(), "motos.png", 2, 3);
        try {
            this.motosTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.motosTexture.load();
        
        this.ciclistas2Texture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // Has its own atlas, separate from the six sheets packed into ciclistasTexture.
        this.ciclistas2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistas2Texture, getApplicationContext(), "ciclistas2.png", 4, 3);
        try {
            this.ciclistas2Texture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistas2Texture.load();
        
        this.ciclistas2TextureW = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.ciclistas2TextureRegionW = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.ciclistas2TextureW, getApplicationContext(), "ciclistas2w.png", 4, 3);
        try {
            this.ciclistas2TextureW.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        this.ciclistas2TextureW.load();

        // Every later SoundFactory asset call reads from mfx/.
        SoundFactory.setAssetBasePath("mfx/");

        // Each sound is loaded in its own try block. An IOException is logged and leaves only that
        // field null, and the remaining sounds still load.
        try {
            // Uses the engine's sound manager, so this must run after the engine exists, which is
            // the case inside onCreateResources.
            this.click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no1.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no2.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.no3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "no3.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes1.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes2.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.yes3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "yes3.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.caida = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "caida.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.vicetapa = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "vicetapa.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.viccarrera = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "viccarrera.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.pajara = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "pajara.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }try {
            this.levelup = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "levelup.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        try {
            this.ambulancia = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ambulancia.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        
    }

}
