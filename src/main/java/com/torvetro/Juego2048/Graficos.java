/*
 * Lazily created single holder of the shared drawing resources: one Stage, a Skin filled with the
 * UI atlas regions, an AssetManager holding three atlases, and two fonts of different sizes built
 * from one TrueType file. Screens and dialogs read these public fields directly. dispose releases
 * everything and clears the instance, so a later getGraficos builds a fresh one.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Graficos 
{
    public Stage stage;
    public Skin skin;
    public AssetManager manager;
    public BitmapFont fuenteM;
    public BitmapFont fuenteS;

    public static final String ATLAS_4x4= "graficos/atlas4x4.pack";
    public static final String ATLAS_5x5= "graficos/atlas5x5.pack";
    private static final String ATLAS_UI= "graficos/atlas_ui.pack";
    private static final String CARPETA= "graficos/";
    private static final String CARPETA_FUENTES= "fuentes/";
    private static final String ARIAL= "arial.ttf";
    private static final int FUENTE_M= 25;
    private static final int FUENTE_S= 19;
    
    private static Graficos graficos= null;

    public static Graficos getGraficos()
    {
        // Builds the instance on the first call. The constructor loads every asset, so that first
        // call blocks until loading ends.
        if(graficos == null) graficos= new Graficos();
        return graficos;
    }
    
    public void dispose()
    {
        // A second call finds the field null and returns, so the resources are not disposed twice.
        if(graficos == null) return;
        graficos= null;
        
        stage.dispose();
        skin.dispose();
        fuenteM.dispose();
        fuenteS.dispose();
        manager.dispose();
    }

    private Graficos()
    {
        stage= new Stage();
        skin= new Skin();

        manager= new AssetManager();
        manager.load(ATLAS_4x4, TextureAtlas.class);
        manager.load(ATLAS_5x5, TextureAtlas.class);
        manager.load(ATLAS_UI, TextureAtlas.class);
        // finishLoading blocks until all three atlases are loaded. This is required before the get
        // call below and before any region lookup by name.
        manager.finishLoading();
        // Only the UI atlas goes into the skin. The two board atlases stay reachable through the
        // manager by their public paths.
        skin.addRegions(manager.get(ATLAS_UI, TextureAtlas.class));

        FreeTypeFontGenerator ftfg= new FreeTypeFontGenerator(Gdx.files.internal(CARPETA_FUENTES+ARIAL));
        FreeTypeFontGenerator.FreeTypeFontParameter parametrosFuente= new FreeTypeFontGenerator.FreeTypeFontParameter();
        parametrosFuente.magFilter= Texture.TextureFilter.Linear;
        parametrosFuente.minFilter= Texture.TextureFilter.Linear;
        parametrosFuente.size= FUENTE_M;
        fuenteM= ftfg.generateFont(parametrosFuente);
        // The same parameter object is reused, so size is the only difference between the two
        // fonts. The generator can be disposed once both fonts exist.
        parametrosFuente.size= FUENTE_S;
        fuenteS= ftfg.generateFont(parametrosFuente);
        ftfg.dispose();
    }
}
