/*
 * Holds the game's global state in static fields: the running WordGame, the background stage, the
 * world size, the fonts and sounds that WordGame.create fills, and the player's progress.
 * saveProgress and loadProgress copy coins, the sound switch, the daily reward time, the extra
 * word count and each pack's unlocked level count to and from the "wordgame" preferences. None of
 * the fields is final, so the code that wrote a field last decides what every screen sees.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

import app.WordGame;

/**
 * Shared state of the game: the running app, the world size, fonts, sounds and the player's
 * progress, which saveProgress and loadProgress keep in libGDX Preferences.
 */
public class GameState {

    public static WordGame app;
    public static Stage backgroundStage;

    /**
     * The world is 720 by 1280 units, twice the desktop window's size on each side.
     */
    public static float width = 720f;
    public static float height = 1280f;
    public static float scale = 1f;
    public static String assetPath = "images/";
    public static Random random = new Random();

    public static BitmapFont font, smallFont, buttonFont, fontGold, fontHint, loadingFont, nameFont, countFont;
    public static Sound sfxButton, sfxWrong, sfxWordFound, sfxSelect, sfxLevelComplete;

    /**
     * There is one pack per name, and unlockedPerBlock gets one entry per name, so adding a name
     * also adds a saved "unlocked" key.
     */
    public static String[] levelNames = {"words", "cities", "fruits", "animals", "food", "languages"};
    public static int blockSize = 24;
    /**
     * The current pack and level, both counted from 0; the test harness resets both before each
     * test because they are not saved.
     */
    public static int blockIndex;
    public static int levelInBlock;
    public static int unlockedLevels;
    /**
     * Sized from levelNames when the class loads; loadProgress overwrites its entries in place and
     * never replaces the array.
     */
    public static int[] unlockedPerBlock = new int[levelNames.length];

    public static int coins;
    public static boolean soundOff;
    public static long dailyRewardTime;
    public static int extraWordCount;

    /**
     * Each call asks Gdx.app for the preferences at that moment, so the tests can point this at
     * their own file before a launch.
     */
    static Preferences preferences() {
        return Gdx.app.getPreferences("wordgame");
    }

    /**
     * Writes every field and then flushes, so the values reach storage and not only memory; the
     * pack keys run from "unlocked0" to "unlocked5".
     */
    public static void saveProgress() {
        Preferences prefs = preferences();
        prefs.putInteger("coins", coins);
        prefs.putBoolean("soundOff", soundOff);
        prefs.putLong("dailyRewardTime", dailyRewardTime);
        prefs.putInteger("extraWordCount", extraWordCount);
        for (int i = 0; i < unlockedPerBlock.length; i++) {
            prefs.putInteger("unlocked" + i, unlockedPerBlock[i]);
        }
        prefs.flush();
    }

    /**
     * Missing keys read as 0 or false, so a first start has no coins, sound on, no extra words and
     * no unlocked levels.
     */
    public static void loadProgress() {
        Preferences prefs = preferences();
        coins = prefs.getInteger("coins", 0);
        soundOff = prefs.getBoolean("soundOff", false);
        dailyRewardTime = prefs.getLong("dailyRewardTime", 0);
        extraWordCount = prefs.getInteger("extraWordCount", 0);
        for (int i = 0; i < unlockedPerBlock.length; i++) {
            unlockedPerBlock[i] = prefs.getInteger("unlocked" + i, 0);
        }
    }
}
