/*
 * Loads and releases the graphics, music and fonts for each game mode (menu, arcade, two level
 * packs and cosmos) and exposes them as public fields. Each mode takes three steps. Its load
 * method queues atlases, textures and music on one static AssetManager and builds FreeType fonts
 * right away; once the manager has finished, the matching Part2 method copies the loaded assets
 * into the fields; the matching unload method clears the manager and disposes them. Fields such as
 * music, butoaneAtlas and fontScoreYellow are reused by several modes, so a mode's unload has to
 * run before the next mode's load overwrites them.
 */
package com.Selririo.FootballJoy.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class ResourceManager {

    private static ResourceManager singleton = null;
    /**
     * Static and created when the class is initialised, so it is shared by every mode and outlives
     * any one of them; getAssetManager exposes it so callers can drive loading.
     */
    private static AssetManager manager = new AssetManager();

    public TextureAtlas meniuAtlas;
    public TextureAtlas pack1Atlas;
    public TextureAtlas pack2Atlas;
    public TextureAtlas cosmosAtlas;
    public TextureAtlas arcadeAtlas;
    public TextureAtlas butoaneAtlas;
    public TextureAtlas butoaneInGameAtlas;

    public Texture macaraImage;
    public Texture cerImage;

    public BitmapFont fontCreta;
    public BitmapFont fontRoboto;
    public BitmapFont fontScoreYellow;
    public BitmapFont fontScoreWhite;
    public BitmapFont fontScoreBlack;
    public BitmapFont fontMesmerize;

    public Music music;

    private ResourceManager(){}
    /**
     * Returns one shared instance created on the first call; its fields stay null until a load or
     * Part2 method fills them.
     */
    public static ResourceManager getInstance(){
        if(singleton == null){
            singleton = new ResourceManager();
        }
        return singleton;
    }

    /**
     * Only queues the atlas and music, so meniuAtlas and music stay unset until
     * loadMenuResourcesPart2 runs after loading completes; the two fonts, by contrast, are ready
     * when this returns.
     */
    public void loadMenuResources(){
        manager.load("gfx/meniu/meniu.txt", TextureAtlas.class);
        manager.load("sounds/meniu.ogg", Music.class);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/meniu/scoreboard.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 60;
        fontCreta = generator.generateFont(parameter);
        // Dividing by 255 turns 0 to 255 channel values into the 0 to 1 floats Color expects, with
        // alpha at full opacity.
        fontCreta.setColor(244f / 255, 127f / 255, 68f / 255, 1.0f);
        // Each generator is disposed once its fonts are built; the generated BitmapFonts stay
        // usable and are released in unloadMenuResources.
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/meniu/Roboto-Black.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 12;
        fontRoboto = generator.generateFont(parameter);
        fontRoboto.setColor(Color.WHITE);

        generator.dispose();
    }

    /**
     * manager.get throws if the asset has not finished loading, so this must follow a completed
     * update or finishLoading on the shared manager.
     */
    public void loadMenuResourcesPart2(){

        meniuAtlas = manager.get("gfx/meniu/meniu.txt", TextureAtlas.class);
        music = manager.get("sounds/meniu.ogg", Music.class);
    }

    /**
     * Empties the shared manager's queue and loaded assets, then disposes the menu atlas, music
     * and both fonts; it expects both the load and Part2 steps to have run, otherwise these fields
     * are null.
     */
    public void unloadMenuResources(){
        manager.clear();
        meniuAtlas.dispose();
        music.dispose();
        fontCreta.dispose();
        fontRoboto.dispose();
    }

    public void loadArcadeResources(){
        manager.load("gfx/arcade/arcade.txt", TextureAtlas.class);
        manager.load("gfx/butoane/butoane.txt", TextureAtlas.class);
        manager.load("sounds/song4.ogg", Music.class);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/sportsjersey.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // The same parameter object yields two 40px fonts that differ only in colour, then is
        // resized to 80 for the yellow score font.
        parameter.size = 40;
        fontScoreWhite = generator.generateFont(parameter);
        fontScoreWhite.setColor(Color.WHITE);

        fontScoreBlack = generator.generateFont(parameter);
        fontScoreBlack.setColor(Color.BLACK);

        parameter.size = 80;
        fontScoreYellow = generator.generateFont(parameter);
        fontScoreYellow.setColor(Color.YELLOW);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/butoane/mesmerize-sc-bk.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 17;
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();
    }

    /**
     * butoaneAtlas and music here replace whatever an earlier mode left in those fields.
     */
    public void loadArcadeResourcesPart2(){
        arcadeAtlas = manager.get("gfx/arcade/arcade.txt", TextureAtlas.class);
        butoaneAtlas = manager.get("gfx/butoane/butoane.txt", TextureAtlas.class);
        music = manager.get("sounds/song4.ogg", Music.class);
    }

    /**
     * Releases the arcade assets and all four fonts built by loadArcadeResources.
     */
    public void unloadArcadeResources(){
        manager.clear();
        arcadeAtlas.dispose();
        music.dispose();
        butoaneAtlas.dispose();
        fontScoreWhite.dispose();
        fontScoreBlack.dispose();
        fontScoreYellow.dispose();
        fontMesmerize.dispose();
    }

    /**
     * Queues pack1's atlases, the two standalone textures and song1, but builds only
     * fontScoreYellow and fontMesmerize; fontScoreWhite and fontScoreBlack are not built for this
     * mode.
     */
    public void loadGameResources(){
        manager.load("gfx/pack1/pack1.txt", TextureAtlas.class);
        manager.load("gfx/butoane/butoane.txt", TextureAtlas.class);
        manager.load("gfx/butoane-ingame/butoane-ingame.txt", TextureAtlas.class);
        manager.load("gfx/pack1/cer.png", Texture.class);
        manager.load("gfx/pack1/macara.png", Texture.class);
        manager.load("sounds/song1.ogg", Music.class);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/sportsjersey.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 80;
        fontScoreYellow = generator.generateFont(parameter);
        fontScoreYellow.setColor(Color.YELLOW);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/butoane/mesmerize-sc-bk.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 17;
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();
    }

    /**
     * Fills the fields that unloadGameResources later disposes, so both must run for the same
     * mode.
     */
    public void loadGameResourcesPart2(){
        pack1Atlas = manager.get("gfx/pack1/pack1.txt", TextureAtlas.class);
        butoaneAtlas = manager.get("gfx/butoane/butoane.txt", TextureAtlas.class);
        butoaneInGameAtlas = manager.get("gfx/butoane-ingame/butoane-ingame.txt", TextureAtlas.class);
        cerImage = manager.get("gfx/pack1/cer.png", Texture.class);
        macaraImage = manager.get("gfx/pack1/macara.png", Texture.class);
        music = manager.get("sounds/song1.ogg", Music.class);
    }

    public void unloadGameResources(){
        manager.clear();
        pack1Atlas.dispose();
        butoaneAtlas.dispose();
        butoaneInGameAtlas.dispose();
        cerImage.dispose();
        macaraImage.dispose();
        fontScoreYellow.dispose();
        fontMesmerize.dispose();
        music.dispose();
    }

    public void loadGame2Resources(){
        manager.load("gfx/pack2/pack2.txt", TextureAtlas.class);
        manager.load("gfx/butoane/butoane.txt", TextureAtlas.class);
        manager.load("gfx/butoane-ingame/butoane-ingame.txt", TextureAtlas.class);
        manager.load("sounds/song2.ogg", Music.class);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/sportsjersey.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 80;
        fontScoreYellow = generator.generateFont(parameter);
        fontScoreYellow.setColor(Color.YELLOW);

        // A 20px font is generated from the jersey face here, but the lines below dispose it and
        // replace fontMesmerize with the 17px mesmerize face, so the field ends with the same font
        // the arcade and first pack use.
        parameter.size = 20;
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/butoane/mesmerize-sc-bk.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 17;
        fontMesmerize.dispose();
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();
    }

    /**
     * Unlike loadGameResourcesPart2, it sets no textures, so cerImage and macaraImage keep
     * whatever value they had.
     */
    public void loadGame2ResourcesPart2(){
        pack2Atlas = manager.get("gfx/pack2/pack2.txt", TextureAtlas.class);
        butoaneAtlas = manager.get("gfx/butoane/butoane.txt", TextureAtlas.class);
        butoaneInGameAtlas = manager.get("gfx/butoane-ingame/butoane-ingame.txt", TextureAtlas.class);
        music = manager.get("sounds/song2.ogg", Music.class);
    }

    /**
     * Disposes the same set as unloadGameResources except the two standalone textures.
     */
    public void unloadGame2Resources(){
        manager.clear();
        pack2Atlas.dispose();
        butoaneAtlas.dispose();
        butoaneInGameAtlas.dispose();
        fontScoreYellow.dispose();
        fontMesmerize.dispose();
        music.dispose();
    }

    public void loadCosmosResources(){
        manager.load("gfx/cosmos/cosmos.txt", TextureAtlas.class);
        manager.load("gfx/butoane/butoane.txt", TextureAtlas.class);
        manager.load("sounds/song3.ogg", Music.class);

        // Cosmos builds its score fonts from its own font file instead of the jersey face, at 40
        // and 60 px.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/cosmos/Radiof.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 40;
        fontScoreWhite = generator.generateFont(parameter);
        fontScoreWhite.setColor(Color.WHITE);

        parameter.size = 60;
        fontScoreYellow = generator.generateFont(parameter);
        fontScoreYellow.setColor(Color.YELLOW);

        // As in loadGame2Resources, this 20px font is disposed a few lines below, and
        // fontMesmerize ends as the 17px mesmerize font.
        parameter.size = 20;
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("gfx/butoane/mesmerize-sc-bk.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 17;
        fontMesmerize.dispose();
        fontMesmerize = generator.generateFont(parameter);
        fontMesmerize.setColor(Color.WHITE);
        generator.dispose();
    }

    public void loadCosmosResourcesPart2(){
        cosmosAtlas = manager.get("gfx/cosmos/cosmos.txt", TextureAtlas.class);
        butoaneAtlas = manager.get("gfx/butoane/butoane.txt", TextureAtlas.class);
        music = manager.get("sounds/song3.ogg", Music.class);
    }

    /**
     * Disposes fontScoreWhite too, because cosmos and arcade are the only modes that build it.
     */
    public void unloadCosmosResources(){
        manager.clear();
        cosmosAtlas.dispose();
        butoaneAtlas.dispose();
        fontScoreWhite.dispose();
        fontScoreYellow.dispose();
        fontMesmerize.dispose();
        music.dispose();
    }

    /**
     * Callers use this to advance or finish queued loads between a load method and its Part2
     * counterpart.
     */
    public AssetManager getAssetManager(){
        return manager;
    }
}
