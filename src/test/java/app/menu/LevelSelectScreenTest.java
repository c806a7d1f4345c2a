/*
 * Walks the pack list and a pack's level list through the harness. The tests cover pack names and
 * progress, opening a pack, back and Escape, greyed locked levels, shuffled word labels, and the
 * level list finishing after a pause and resume.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

import app.GameHarness;
import game.GameState;
import game.levels.LevelLoader;

public class LevelSelectScreenTest extends GameHarness {

    @Test
    public void packListShowsTheSixPacksOpensOneAndGoesBack() {
        // Pack 3 with 4 unlocked shows "5/25", one more than its unlocked count, out of 25.
        savedPrefs().putInteger("unlocked3", 4).flush();
        toMenu();
        tap(named("play"));
        step(2);
        for (String pack : GameState.levelNames) assertTrue(pack, shows(pack));
        assertTrue(shows("5/25"));
        tap(named("3"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen2);
        // The tapped pack's 0-based index becomes GameState.blockIndex.
        assertEquals(3, GameState.blockIndex);
        key(Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        key(Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        tap(named("play"));
        // The pack list's back button returns to the menu.
        tap(named("back"));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void levelListShowsScrambledWordsGreysLockedLevelsAndStartsAnOpenOne() {
        savedPrefs().putInteger("unlocked1", 2).flush();
        toLevelList(1);
        // Six seconds let the list show all 25 levels.
        step(6);
        for (int level = 0; level < 25; level++) assertTrue(shows((level + 1) + ""));
        // Some label, with its spaces removed, must hold the letters of LevelLoader.wordAt(27);
        // comparing sorted letters ignores the shuffle.
        assertTrue(shows(text -> sortedLetters(text.replace(" ", "")).equals(sortedLetters(LevelLoader.wordAt(27).toUpperCase()))));
        // With 2 unlocked, level "2" is open and white, and level "3" is locked and grey.
        assertEquals(Color.DARK_GRAY, named("3").getColor());
        assertEquals(Color.WHITE, named("2").getColor());
        // Tapping a locked level keeps the level list on screen.
        tap(named("3"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen2);
        tap(named("2"));
        assertTrue(game.getScreen() instanceof GamePage);
        assertEquals(2, GameState.levelInBlock);
    }

    @Test
    public void levelListGoesBackToThePackListByBackOrEscape() {
        toLevelList(0);
        key(Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        step(2);
        // After Escape, pack "0" is opened again so that back can be tested as well.
        tap(named("0"));
        tap(named("back"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void levelListGoesOnFillingAfterThePauseEnds() {
        toLevelList(0);
        // pause also saves progress; after resume the list must go on filling to level 25.
        game.pause();
        game.resume();
        step(6);
        assertTrue(shows("25"));
    }
}
