package com.quavedex.story;
import android.content.SharedPreferences;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity
{
    /**
     * Read only by the yellow-jersey placement in state 6, where 1 puts the leader with the group
     * ahead.
     */
    int etapaJugando = 0;

    Carrera carrera ;
    Racer racer;
    private Peloton peloton;

    /**
     * 0 is flat, 1 uphill and 2 downhill. Other values leave the sprites unrotated and unshifted
     * by initPelotonyRacer.
     */
    int pendiente = 0;

    /**
     * A value of 1 together with getDias()==3 gives the marker over the racer the leader color.
     */
    int clasificacionGeneral = 0;
    /**
     * When true, the racer is drawn in the leader's jersey and the separate leader sprite is moved
     * off-scene.
     */
    private boolean eresLider;
    /**
     * When true, the racer is drawn in the world cup sprite and wcIm is moved off-scene.
     */
    private boolean eresWC;
    /**
     * Team index for the leader sprite's frame. Values outside 0..11 show frame 11.
     */
    private int teamLider;
    /**
     * Team index for the world cup sprite's frame. It is used without a range check, so it must be
     * 0..11.
     */
    private int teamWorldCup;
    Estados estado;
    SharedPreferences prefs;

    private Scene mScene;
    private AnimatedSprite[] ciclistas;
    private AnimatedSprite racerIm;
    private AnimatedSprite liderIm;
    private AnimatedSprite wcIm;
    private AnimatedSprite moto1;
    private AnimatedSprite moto2;
    private AnimatedSprite moto3;
    private Sprite you;

    private TiledTextureRegion ciclistasTextureRegion;
    private TiledTextureRegion ciclistasTextureRegionW;
    private TiledTextureRegion ciclistas2TextureRegion;
    private TiledTextureRegion ciclistas2TextureRegionW;
    private TiledTextureRegion ciclistasYellowTextureRegion;
    private TiledTextureRegion ciclistasYellowTextureRegionW;
    private TiledTextureRegion ciclistasPinkTextureRegion;
    private TiledTextureRegion ciclistasPinkTextureRegionW;
    private TiledTextureRegion ciclistasRedTextureRegion;
    private TiledTextureRegion ciclistasRedTextureRegionW;
    private TiledTextureRegion ciclistasWhiteTextureRegion;
    private TiledTextureRegion ciclistasWhiteTextureRegionW;
    private TiledTextureRegion ciclistasWCTextureRegion;
    private TiledTextureRegion ciclistasWCTextureRegionW;
    private TiledTextureRegion motosTextureRegion;
    private ITextureRegion youTextureRegion;

    /**
     * Builds one scene for the current estado index. It creates a sprite for every rider, plus the
     * racer, the leader jersey sprite, the world cup sprite and three motorbikes. It then applies
     * the slope from pendiente and adds the marker above the racer. Every call attaches new
     * sprites to mScene. Only states 0, 1, 2, 3, 5 and 6 create the motorbikes. For any other
     * index moto1 is never assigned in this call, so line 963 depends on an earlier call having
     * set it. Positions are randomised, so two calls in the same state differ.
     */
    private void initPelotonyRacer() //Pinta el Peloton
    {
        // One sprite per rider index i. getRivales(i) and getEstadoCorredor(i) are read with the
        // same i, so the array must be rebuilt whenever getNumCorredores() changes.
        ciclistas=new AnimatedSprite[peloton.getNumCorredores()];
        // Selects the W texture regions in every branch below. A missing preference counts as
        // false.
        boolean esMujer=prefs.getBoolean("esMujer", false); 

        //Si es la primera Etapa (Llanada inicial)
        if (estado.getIndexEstado()==0)
        {
            
            int velo=peloton.getVelPeloton();
            
            // The gap roll chains from rider to rider because velo is overwritten inside the loop.
            // While velo is 2, each rider has another dameRandom(5)==0 chance to set it to 0. Once
            // it is 0 it stays 0, because no branch raises it again. So after the first rider who
            // rolls 0, that rider, every later rider and the racer all use the no-gap sprite and
            // positions.
            for (int i=0; i<peloton.getNumCorredores(); i++)
            {
               
            //ver corredores
                if (velo>=1) //Si el ritmo del Peloton es normal, hay probabilidad de que se cause un hueco y empecemos fuera del pleoton.
                    if (dameRandom(5)==0)
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) //Si el Grupo viene rapido , hay probabilidad de que se cause un hueco y empecemos fuera del pleoton x 2
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;

                // Every rider gets a sprite. A starting velo of 1 or more is turned into 0 or 2
                // above. A starting value of 0 or less is kept and matches this branch.
                if (velo<=0) //No hay huecos
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(250+(dameRandom(400)-200), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(250+(dameRandom(400)-200), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                
                if (velo==2) //Hay huecos
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(450+(dameRandom(300)-150), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(450+(dameRandom(300)-150), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
       
                // The frame index is the team index counted from the end of the sheet. Team 0
                // shows frame 11, and team 3 shows frame 8. getRivales(i) has to return 0..11 for
                // this to be a valid frame.
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            // The racer's roll reads the velo left by the loop's last rider. If any rider already
            // dropped it to 0, the racer is placed with no gap too. If the rider count is 0, this
            // is the first roll applied to getVelPeloton().
            if (velo>= 1) //Racer. Si el ritmo del Peloton es normal, hay probabilidad de que se cause un hueco y empecemos fuera del pleoton.
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3) //Si el Grupo viene rapido , hay probabilidad de que se cause un hueco y empecemos fuera del pleoton x 2
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            
            
            // In this state the three racer cases are kept apart by flags. If both eresWC and
            // eresLider are set, the leader switch below runs second and replaces the world cup
            // sprite. The plain racer sprite is drawn only when neither flag is set.
            if (eresWC)
            {
            if (esMujer) 
                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            }
            
            
            if (eresLider)  //En este caso se considera que el lider es el Racer
            {
                // Only colour indices 0..3 assign racerIm. With eresLider set and any other index,
                // racerIm is not created here unless eresWC already set it.
                switch (carrera.getIndiceColor()) 
                {
                    case 0: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 1: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 2: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                            break;
                    case 3: if (esMujer) 
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                            break;
                }
            }     
            
            if(!eresLider && !eresWC) //Pintar el ciclista (RACER)
            {   
                // Only the final velo values 0 or less and 2 reach these branches, matching the
                // layouts used for the riders.
                if (velo<=0) //No hay huecos y Rodremos en el Peloton
                    if (esMujer)
                        racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else 
                        racerIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                        
                if (velo==2) //Hay huecos y Rodremos fuera
                    if (esMujer) 
                        racerIm = new AnimatedSprite(450+(dameRandom(300)-150), 250+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        racerIm = new AnimatedSprite(450+(dameRandom(300)-150), 250+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                    break;
                    }
            // Without the range check, a teamLider outside 0..11 would give a frame outside 0..11.
            // Such values fall back to frame 11, the frame team 0 uses.
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(300+(dameRandom(300)-150), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            // Unlike teamLider, teamWorldCup is not range-checked, so it must be 0..11 to select a
            // valid frame.
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(600+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite( 20+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            // moto3 is centred on x=0, so it can start at or left of the edge. On slopes such a
            // position is hidden at line 1119.
            moto3 = new AnimatedSprite( 0+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }

        //Si es la Segunda Etapa (Antes del 5K)
        if (estado.getIndexEstado()==1)
        {
            
            int velo=peloton.getVelPeloton();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;

                if (velo<=0)
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                
                if (velo==2 || velo==3)
                    if (esMujer) 
                        ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                    else
                        ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // The racer is drawn near x 600 here, far right of the riders, whatever the gap roll.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 250+dameRandom(14), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 250+dameRandom(14), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            // From this state on, the racer sprite is chosen by overwrite order, not by exclusive
            // flags. The gap or no-gap sprite is made first, a set eresWC replaces it, and a set
            // eresLider with colour 0..3 replaces that. Reordering these blocks changes which
            // sprite wins.
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(600+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            // In this state the leader sprite follows the gap layout of the riders: centred on 225
            // and 250+ in y.
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                    break;
                    }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(225+(dameRandom(50)-25), 250+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(700+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(  0+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        
        //Si es la Tercera Etapa (Recta)
        if (estado.getIndexEstado()==2)
        {
            
            int velo=peloton.getVelPeloton();
            // veloGrupo drives the gap roll for riders not in the peloton. It chains across riders
            // in the same way as velo: once 0 it stays 0 for every later such rider.
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                // Only state 0 counts as the peloton. Every other state, including -1, uses the
                // group layout further right. State -1 riders are moved off-scene at the end of
                // the method.
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 224+3*(i/7), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+3*(i/8), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+3*(i/8), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+3*(i/8), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+3*(i/8), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    if (peloton.getEstadoCorredor(i)==0) 
                        ciclistas[i].setPosition((600+(dameRandom(60)-30)),230+(i%12)*(2));
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // Here the racer rides near the left, with the peloton, around x 150 or 130.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(130+(dameRandom(80)-40), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(130+(dameRandom(80)-40), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) 
            {
                case 0: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(730+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(  0+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        //Estado 3: grupo escapado por delante, el Racer con ellos
        if (estado.getIndexEstado()==3)
        {
            
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                // In this state the peloton rows hold 12 riders, so i=0..11 share y 230 and i=12
                // starts at 233.
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 230+3*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(200)-100), 230+3*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(225+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    // The group ahead is drawn around x 575..600 with 2 px rows of 12. In this
                    // state the racer is placed next to them around x 570..590.
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(575+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(600+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                    if (peloton.getEstadoCorredor(i)==0) 
                        ciclistas[i].setPosition((600+(dameRandom(60)-30)),230+(i%12)*(2));
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // The racer goes with the group ahead, near x 570..590. The leader and world cup
            // sprites stay back near 150 with the peloton.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(590+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(590+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(570+(dameRandom(120)-60), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) 
            {
                case 0: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(150+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(730+(dameRandom(20)-10), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(295+(dameRandom(30)-15), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite( 10+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        //Si es la PERSECUCION 5
        if (estado.getIndexEstado()==5)
        {
            
            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    // In this state the peloton is centred on x 25. A roll under 100 places a
                    // rider left of x 0, and on slopes those x values pass through the band logic.
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(200)-100), 225+3*(i/10), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(200)-100), 225+3*(i/10), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    // Group rows use i/11 here for the no-gap case but i/12 for the gap case. i=11
                    // is in row 1 in the first layout and in row 0 in the second.
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(625+(dameRandom(100)-50), 230+2*(i/11), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(625+(dameRandom(100)-50), 230+2*(i/11), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(675+(dameRandom(150)-75), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(675+(dameRandom(150)-75), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // The racer is placed mid-screen near x 340, between the peloton at the left and the
            // group at the right.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 214+dameRandom(50), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 214+dameRandom(50), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                racerIm = new AnimatedSprite(360+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else
                racerIm = new AnimatedSprite(360+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(330+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(330+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) 
                {
                    // For colour indices 0 and 2 the leader racer spreads over a taller y range
                    // (204 plus up to 60). Indices 1 and 3 use 244 plus up to 20.
                    case 0: if (esMujer) 
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                            break;
                        case 1: if (esMujer) 
                                racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager()); 
                                break;
                        case 2: if (esMujer) 
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 204+dameRandom(60), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                                break;
                        case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(340+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER 
            switch (carrera.getIndiceColor()) {
            // The leader sprite is drawn ahead of the peloton here, centred on x 125.
            case 0: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager()); //lider adelantado
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                    break;
            case 1: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
            case 2: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager()); 
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasRedTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
            case 3: if (esMujer) 
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager()); 
                    else
                        liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 214+dameRandom(50), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager()); 
                    break;
                    }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(100+(dameRandom(50)-25), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(100+(dameRandom(50)-25), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);

            //Pintar las Motos
            moto1 = new AnimatedSprite(760+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(450+(dameRandom(60)-30), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite(150+(dameRandom(80)-40), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }
        // Si es LLANADA FINAL 100M
        if (estado.getIndexEstado()==6)
        {

            int velo=peloton.getVelPeloton();
            int veloGrupo=peloton.getVelGrupo();
            
            for (int i=0; i<peloton.getNumCorredores(); i++)
            { 
            //ver corredores 
                if (velo>=1)
                    if (dameRandom(5)==0) 
                        velo=0;
                    else
                        velo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        velo=0;
                    else
                        velo=2;
                if (veloGrupo>=1)
                    if (dameRandom(5)==0) 
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                if (velo>= 3) 
                    if (dameRandom(3)==0)
                        veloGrupo=0;
                    else
                        veloGrupo=2;
                
                if (peloton.getEstadoCorredor(i)==0) //En Peloton
                {
                    if (velo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(150)-75), 230+3*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(25+(dameRandom(150)-75), 230+3*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (velo==2)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(125+(dameRandom(50)-25), 230+3*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                else  //Hombres Solos
                {
                    if (veloGrupo<=0)
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(330+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(330+(dameRandom(100)-50), 230+2*(i/12), ciclistasTextureRegion, this.getVertexBufferObjectManager());
                    if (veloGrupo==2) 
                        if (esMujer) 
                            ciclistas[i] = new AnimatedSprite(360+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                        else
                            ciclistas[i] = new AnimatedSprite(360+(dameRandom(100)-50), 230+2*(i/12), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
                }
                
                ciclistas[i].stopAnimation(11-peloton.getRivales(i));
                mScene.attachChild(ciclistas[i]);
            }

            if (velo>= 1)
                if (dameRandom(5)==0)
                    velo=0;
                else
                    velo=2;
            if (velo>= 3)
                if (dameRandom(3)==0)
                    velo=0;
                else
                    velo=2;
            // In the final flat the racer is drawn near x 640..670, right of the group at
            // 330..360.
            if (velo<=0) //Pintar el ciclista (RACER)
                if (esMujer) 
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasTextureRegion, this.getVertexBufferObjectManager());
            if (velo==2) 
                if (esMujer) 
                    racerIm = new AnimatedSprite(670+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegionW, this.getVertexBufferObjectManager());
                else  
                    racerIm = new AnimatedSprite(670+(dameRandom(60)-30), 244+dameRandom(20), ciclistas2TextureRegion, this.getVertexBufferObjectManager());
            if (eresWC)
                if (esMujer) 
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
                else
                    racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            if (eresLider) 
            {
                switch (carrera.getIndiceColor()) {
                case 0: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 1: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            racerIm = new AnimatedSprite(640+(dameRandom(60)-30), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
                }
            }
            //Pintar el IMAGEN LIDER
            switch (carrera.getIndiceColor()) 
            {
                // Only the yellow jersey (index 0) depends on etapaJugando. When it is 1 the
                // leader is drawn with the group near x 330; otherwise it stays with the peloton
                // near x 125. The other colours always use x 140.
                case 0: if (etapaJugando==1) 
                        {
                            if (esMujer) 
                                liderIm = new AnimatedSprite(330+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                            else
                                liderIm = new AnimatedSprite(330+(dameRandom(100)-50), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        }
                        else
                        {
                            if (esMujer) 
                                    liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 244+dameRandom(20), ciclistasYellowTextureRegionW, this.getVertexBufferObjectManager());
                                else
                                    liderIm = new AnimatedSprite(125+(dameRandom(50)-25), 244+dameRandom(20), ciclistasYellowTextureRegion, this.getVertexBufferObjectManager());
                        }
                        break;
                case 1: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasPinkTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 2: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasRedTextureRegion, this.getVertexBufferObjectManager());
                        break;
                case 3: if (esMujer) 
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegionW, this.getVertexBufferObjectManager());
                        else
                            liderIm = new AnimatedSprite(140+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWhiteTextureRegion, this.getVertexBufferObjectManager());
                        break;
            }
            if (teamLider>=0 && teamLider<=11)
                liderIm.stopAnimation(11-teamLider);
            else
                liderIm.stopAnimation(11);
            //Pintar el IMAGEN WORLDCUP
            if (esMujer) 
                wcIm = new AnimatedSprite(130+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegionW, this.getVertexBufferObjectManager());
            else
                wcIm = new AnimatedSprite(130+(dameRandom(100)-50), 244+dameRandom(20), ciclistasWCTextureRegion, this.getVertexBufferObjectManager());
            wcIm.stopAnimation(11-teamWorldCup);
            //Pintar el Racer
            racerIm.stopAnimation(11-racer.getIndiceEquipo());
            mScene.attachChild(racerIm);
            //Pintar las Motos
            moto1 = new AnimatedSprite(760+(dameRandom(40)-20), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto2 = new AnimatedSprite(450+(dameRandom(60)-30), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
            moto3 = new AnimatedSprite( 20+(dameRandom(80)-40), 230+(dameRandom(90)%12)*(2), motosTextureRegion, this.getVertexBufferObjectManager());
        }

        // motoElegida is fixed at 0 here, so the first branch picks the frames: frame 0 for moto1,
        // 2 for moto2 and 4 for moto3.
        int motoElegida=0;
        if (motoElegida==0) { moto1.stopAnimation(0); moto2.stopAnimation(2); moto3.stopAnimation(4);} 
        else { moto1.stopAnimation(1); moto2.stopAnimation(3); moto3.stopAnimation(5);}
        
        // Scaling does not change getX, so the slope bands below still read the placed x.
        moto1.setScale((float) 0.5);moto2.setScale((float) 0.5);moto3.setScale((float) 0.5);
        mScene.attachChild(moto1);mScene.attachChild(moto2);mScene.attachChild(moto3);


        //Pendientes: subida (1) o bajada (2)
        float angulo=-9;
        if (pendiente==2) angulo=9;

        //Llano: sin inclinacion
        if (pendiente==0)
        {
            // On the flat only the riders, the racer and the motorbikes are set to 0. liderIm and
            // wcIm are new sprites and are not rotated here.
            angulo=0;
            for (int i=0; i<peloton.getNumCorredores(); i++)
                ciclistas[i].setRotation (angulo);
            racerIm.setRotation(angulo);
            moto1.setRotation(angulo);
            moto2.setRotation(angulo);
            moto3.setRotation(angulo);
        }

        //Con pendiente se inclinan los sprites y se desplaza su "y" segun su posicion x en el camino
        if (pendiente==1 || pendiente==2)
        {
            for (int i=0; i<peloton.getNumCorredores(); i++)
            {
                ciclistas[i].setRotation (angulo);
                float posCiclista=ciclistas[i].getX();  
        
                if (posCiclista<250)
                {
                    // posCiclista is overwritten here with the distance to 250, and the band tests
                    // below read that distance, not the sprite's x. For x=100 it becomes 150,
                    // which matches neither later band, so only this shift is applied. Keep this
                    // in mind before reordering the bands or reusing the variable.
                    posCiclista=250-posCiclista;
                    // Band x<250 moves the sprite by a tenth of its distance to 250, truncated by
                    // integer division. For x=50 on an uphill: (250-50)/10=20, so y+20. On a
                    // downhill the sign flips and 30 more is taken off: -20-30=-50, so y-50.
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-30;
                    ciclistas[i].setY(ciclistas[i].getY()+movimiento1);
                }
                // Both ends are included, so x=250 and x=460 take this band.
                if (posCiclista>=250 && posCiclista<=460)
                {
                    posCiclista=460-posCiclista;
                    // Band 250..460 (both ends included) uses the distance to 460. For x=300:
                    // (460-300)/10=16. On an uphill 20 is subtracted as well, so y+16-20=y-4. On a
                    // downhill the result is -16-10=-26, so y-26.
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-10;
                    if (pendiente==2) ciclistas[i].setY(ciclistas[i].getY()+movimiento1);
                    else 
                        ciclistas[i].setY(ciclistas[i].getY()+movimiento1-20);
                }
                // Above 460 the riders have three cases: downhill, uphill below 500, and uphill
                // from 500.
                if (posCiclista>460)
                {
                    if (pendiente==2)
                    {
                        // Downhill, x>460: the shift is x/14 taken from 30, then subtracted from
                        // y. For x=600: 600/14=42, 30-42=-12, so y-(-12)=y+12.
                        int movimiento1=Math.round(posCiclista)/14;
                        if (pendiente==2) movimiento1=0-movimiento1+30;
                        ciclistas[i].setY(ciclistas[i].getY()-movimiento1);
                    }
                    else 
                        if (posCiclista<500 && pendiente==1) 
                        {
                            // Uphill with x in 461..499 uses a gentler divisor plus 10. For x=480:
                            // 480/16=30, so y-30+10=y-20. Only the riders have this sub-case; the
                            // racer, motorbikes, leader and world cup sprites always use x/14
                            // above 460.
                            int movimiento1=Math.round(posCiclista)/16;
                            ciclistas[i].setY(ciclistas[i].getY()-movimiento1+10);
                        }
                        else
                        {
                            // Uphill, x>=500: for x=600, 600/14=42, so y-42.
                            int movimiento1=Math.round(posCiclista)/14;
                            ciclistas[i].setY(ciclistas[i].getY()-movimiento1);
                        }
                }
            }

            racerIm.setRotation (angulo);
            // The racer, the three motorbikes, the leader and the world cup sprite repeat the
            // rider banding. Above 460 they use the single x/14 rule on both slopes. As with the
            // riders, posCiclista is rewritten in the first two bands before the later tests read
            // it.
            float posCiclista=racerIm.getX();  
    
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                racerIm.setY(racerIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) racerIm.setY(racerIm.getY()+movimiento);
                else 
                    racerIm.setY(racerIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                racerIm.setY(racerIm.getY()-movimiento1);
            }

            moto1.setRotation(angulo);
            posCiclista=moto1.getX();  
    
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                moto1.setY(moto1.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto1.setY(moto1.getY()+movimiento);
                else 
                    moto1.setY(moto1.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto1.setY(moto1.getY()-movimiento1);
            }

            moto2.setRotation(angulo);
            posCiclista=moto2.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                moto2.setY(moto2.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto2.setY(moto2.getY()+movimiento);
                else 
                    moto2.setY(moto2.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto2.setY(moto2.getY()-movimiento1);
            }
    
            moto3.setRotation(angulo);
            posCiclista=moto3.getX();  
            // For moto3 the first band is applied only when x is in 1..249. An x of 0 or less is
            // not shifted and is hidden at the next step instead.
            if (posCiclista<250) 
                if (posCiclista>0)  //Dentro de la foto
                {
                    posCiclista=250-posCiclista;
                    int movimiento1=Math.round(posCiclista)/10;
                    if (pendiente==2) movimiento1=0-movimiento1-30;
                    moto3.setY(moto3.getY()+movimiento1);
                }
            // The same posCiclista is tested here. Only x values of 0 or less reach it: those
            // skipped the band above and are parked at x=5000, the hide position this method also
            // uses for the leader and world cup sprites. moto3 is placed around x=0, so on slopes
            // it can be hidden this way. On flat roads it stays where it was placed.
            if (posCiclista<=0) moto3.setX(5000); //Fuera de la foto: se oculta
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) moto3.setY(moto3.getY()+movimiento);
                else 
                    moto3.setY(moto3.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                moto3.setY(moto3.getY()-movimiento1);
            }

            liderIm.setRotation(angulo);
            posCiclista=liderIm.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                liderIm.setY(liderIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) liderIm.setY(liderIm.getY()+movimiento);
                else 
                    liderIm.setY(liderIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                liderIm.setY(liderIm.getY()-movimiento1);
            }
            
            wcIm.setRotation(angulo);
            posCiclista=wcIm.getX();  
            if (posCiclista<250)
            {
                posCiclista=250-posCiclista;
                int movimiento1=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento1=0-movimiento1-30;
                wcIm.setY(wcIm.getY()+movimiento1);
            }
            if (posCiclista>=250 && posCiclista<=460)
            {
                posCiclista=460-posCiclista;
                int movimiento=Math.round(posCiclista)/10;
                if (pendiente==2) movimiento=0-movimiento-10;
                if (pendiente==2) wcIm.setY(wcIm.getY()+movimiento);
                else 
                	wcIm.setY(wcIm.getY()+movimiento-20);
            }
            if (posCiclista>460)
            {
                int movimiento1=Math.round(posCiclista)/14;
                if (pendiente==2) movimiento1=0-movimiento1+30;
                wcIm.setY(wcIm.getY()-movimiento1);
            }
        }

        // These are attached after the riders, racer and motorbikes, so they come last in the
        // scene's child order. Their y already includes the slope shift because the block above
        // ran before this.
        mScene.attachChild(liderIm);
        mScene.attachChild(wcIm);

        // liderIm and wcIm are always created and attached, and then hidden by moving them to
        // x=5000 rather than detached. When you are the leader, racerIm already wears the leader
        // sprite. On getDias()==1 the leader sprite is hidden as well.
        if (eresLider==true || carrera.getDias()==1)
            liderIm.setX(5000);
        if (eresWC==true)
            wcIm.setX(5000);
        // The marker is built from racerIm's x and y after the slope shift above, so it follows
        // the shifted racer. Moving this before the slope block would leave it at the unshifted
        // spot. It sits 8 px left and 60 px plus a random amount above the racer, and is 42x42
        // before scaling.
        you = new Sprite(racerIm.getX()-8, racerIm.getY()-60-(dameRandom(10)), 42, 42, youTextureRegion , this.getVertexBufferObjectManager());
        // The scale grows with the roll. A roll of 0 gives 1+0.1*1=1.1, and a roll of 2 gives 1.3.
        you.setScale(1+0.1f*(dameRandom(3)+1));
        Equipos eq=new Equipos(racer.getIndiceEquipo());
        // Later color calls replace earlier ones. The team color is the default. For esMujer the
        // energy colors replace it. The leader color at 1206 replaces any of them.
        you.setColor(eq.getColorEquipo());
        if (esMujer==true)
        {
        	// The three energy checks run in order and the last match wins. With energy 20 the
        	// marker is green. With energy 10 it is red. With energy 10 and minimum 10 it ends
        	// black, because the third check overrides the red.
        	if (racer.getEnergiaActual()>=15) you.setColor(0.0f, 1.0f, 0.0f);
        	if (racer.getEnergiaActual()<15) you.setColor(1.0f, 0.0f, 0.0f);
        	if (racer.getEnergiaActual()<=racer.getEnergiaMinima()) you.setColor(0.0f,0.0f,0.0f);
        	
        }
        // On getDias()==3 with clasificacionGeneral 1, the marker takes carrera's leader color
        // whatever the checks above chose.
        if (carrera.getDias()==3 && clasificacionGeneral==1) //te ponemos el color del lider
        	you.setColor(carrera.getColorLider());
        mScene.attachChild(you);

        // This runs last so it overrides both the placement and the slope shift for riders with
        // state -1. Those riders are moved to y=600, below the scene, with x set to
        // dameRandom(640)+150. Such riders were first drawn with the group sprite at 361, because
        // only state 0 counts as the peloton there.
        for (int i=0; i<peloton.getNumCorredores(); i++)
        {
            if (peloton.getEstadoCorredor(i)==-1)
            {
                ciclistas[i].setPosition(dameRandom(640)+150, 600); //Fuera de carrera: debajo de la pantalla
            }
        }
    } //initpeloton

}
