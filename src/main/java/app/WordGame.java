/*
 * On create, WordGame makes itself reachable through GameState.app and builds two stages that
 * share one StretchViewport over GameState's world size. It then fills GameState's font and sound
 * fields, reads the saved progress and hands the first stage to a LoadingScreen. Later code
 * reaches everything through those static GameState fields, so create must run before any of it.
 * On pause it writes the progress back, so backgrounding or leaving the app keeps coins, unlocks
 * and settings.
 */
package app;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.menu.LoadingScreen;
import game.AdService;
import game.GameState;

/** The game: builds the shared stages, fonts and sounds, loads the progress and opens the loading screen. */
public class WordGame extends Game {

    /**
     * Kept as given; the tests also launch the menu and the game page with null here.
     */
    public AdService ads;

    public WordGame(AdService ads) {
        this.ads = ads;
    }

    @Override
    public void create() {
        // Set before any screen exists, so everything created afterwards can reach this game
        // through GameState.app.
        GameState.app = this;
        StretchViewport viewport = new StretchViewport(GameState.width, GameState.height);
        Stage stage = new Stage(viewport);
        // Both stages use the same viewport instance, so they map drawing and touches to the same
        // 720 by 1280 world.
        GameState.backgroundStage = new Stage(viewport);

        // Each font is libGDX's default bitmap font, scaled up; they differ only in scale, e.g.
        // 2.4 for the main font and 1.6 for the small one.
        GameState.font = font(2.4f);
        GameState.smallFont = font(1.6f);
        GameState.buttonFont = font(1.8f);
        GameState.fontGold = font(2f);
        GameState.fontHint = font(2f);
        GameState.loadingFont = font(3f);
        GameState.nameFont = font(2.6f);
        GameState.countFont = font(2.2f);

        GameState.sfxButton = sound("button");
        GameState.sfxWrong = sound("wrong");
        GameState.sfxWordFound = sound("wordfound");
        GameState.sfxSelect = sound("select");
        GameState.sfxLevelComplete = sound("levelcomplete");

        // Progress is read before the loading screen opens, so saved coins and unlocks are in
        // place from the first frame.
        GameState.loadProgress();
        setScreen(new LoadingScreen(new AssetManager(), stage));
    }

    /**
     * Each call makes a new BitmapFont, so scaling one font's data leaves the others alone.
     */
    private static BitmapFont font(float scale) {
        BitmapFont font = new BitmapFont();
        font.getData().setScale(scale);
        return font;
    }

    /**
     * Loads an internal file named after the sound, e.g. "button" becomes sounds/button.wav.
     */
    private static Sound sound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
    }

    @Override
    public void pause() {
        super.pause();
        // This is the only save in this class; the tests call pause to persist progress before a
        // relaunch.
        GameState.saveProgress();
    }
}
