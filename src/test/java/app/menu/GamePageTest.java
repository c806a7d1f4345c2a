/*
 * Plays levels of the first pack through the harness by dragging across letter tiles. The tests
 * check word matching, extra-word coins, hints, reset, the quit dialog, sound off, level
 * completion and the reward video. Progress is seeded with savedPrefs before toLevel launches the
 * game, because the game reads progress only at launch. Level 0's letters make "dig" and "id", and
 * level 24's words are the five spelled in its test.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import app.GameHarness;
import game.GameState;
import game.levels.LetterTile;

public class GamePageTest extends GameHarness {

    /**
     * Collects LetterTile actors from every nested group, in child order.
     */
    private static void collectTiles(Group group, List<LetterTile> tiles) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof LetterTile) tiles.add((LetterTile) actor);
            else if (actor instanceof Group) collectTiles((Group) actor, tiles);
        }
    }

    /** Drags across the tiles that spell the word, each tile once. */
    private void spell(String word) {
        // Each tile is used at most once, so a word that repeats a letter needs as many tiles of
        // it; a letter with no free tile leaves that path entry null.
        List<LetterTile> free = new ArrayList<>();
        collectTiles(stage().getRoot(), free);
        Actor[] path = new Actor[word.length()];
        for (int i = 0; i < path.length; i++) {
            for (LetterTile tile : free) {
                // A tile's index is its letter counted from a; e.g. 'g' - 'a' = 6.
                if (tile.index == word.charAt(i) - 'a') {
                    path[i] = tile;
                    free.remove(tile);
                    break;
                }
            }
        }
        drag(path);
    }

    private void unlock(int block, int level) {
        // Flushed before launch, so loadProgress reads it as that pack's unlocked count.
        savedPrefs().putInteger("unlocked" + block, level).flush();
    }

    @Test
    public void draggingSpellsAWordThatFillsTheFirstEmptyRowOfItsLength() {
        GamePage page = toLevel(0, 0);
        // Pack 0, level 0 is labelled "1 . 1", with pack and level counted from 1.
        assertEquals("1 . 1", page.levelLabel.getText().toString());
        // "gid" uses the level's letters but is not one of its words, so the wrong sound plays.
        spell("gid");
        verify(GameState.sfxWrong).play();
        spell("dig");
        assertTrue(GamePage.matched.contains("dig"));
        // "dig" marks the first window of the list at index 1 as "full", while the first window of
        // the list at index 0 stays unnamed.
        assertEquals("full", GamePage.emptyWindows.get(1).get(0).getName());
        assertNull(GamePage.emptyWindows.get(0).get(0).getName());
        verify(GameState.sfxWordFound).play();
    }

    @Test
    public void extraWordPaysOneCoinOnceOnTheHighestUnlockedLevel() {
        // With 1 unlocked, level 1 is the highest open level, the only place an extra word pays.
        unlock(0, 1);
        GamePage page = toLevel(0, 1);
        spell("it");
        assertEquals(1, GameState.coins);
        assertEquals(1, GameState.extraWordCount);
        assertEquals("1", page.extraCountLabel.getText().toString());
        // Spelling the same extra word again pays nothing more.
        spell("it");
        assertEquals(1, GameState.coins);
        assertEquals(1, GameState.extraWordCount);
    }

    @Test
    public void extraWordPaysNothingOnAnEarlierLevel() {
        // With 2 unlocked, level 1 is below the highest open level, so extra words pay nothing.
        unlock(0, 2);
        toLevel(0, 1);
        spell("it");
        assertEquals(0, GameState.coins);
        assertEquals(0, GameState.extraWordCount);
    }

    @Test
    public void hintSpendsACoinOnAnUnfoundWordAndShowsItAgainForFree() {
        // Two coins: one for the first hint and one for the second word's hint.
        savedPrefs().putInteger("coins", 2).flush();
        GamePage page = toLevel(0, 0);
        tap(named("hint"));
        String hint = page.hintWordLabel.getText().toString();
        // The hint shows one of the level's two words in capitals.
        assertTrue(hint.equals("ID") || hint.equals("DIG"));
        assertEquals(1, GameState.coins);
        step(2);
        tap(named("hint"));
        // The same unfound word is shown again without another charge.
        assertEquals(hint, page.hintWordLabel.getText().toString());
        assertEquals(1, GameState.coins);
        step(2);
        // Finding the hinted word moves the next hint to the other word, which costs the last
        // coin.
        spell(hint.toLowerCase());
        tap(named("hint"));
        assertEquals(hint.equals("ID") ? "DIG" : "ID", page.hintWordLabel.getText().toString());
        assertEquals(0, GameState.coins);
    }

    @Test
    public void hintNeedsACoin() {
        GamePage page = toLevel(0, 0);
        tap(named("hint"));
        // Without coins the hint label stays empty.
        assertEquals("", page.hintWordLabel.getText().toString());
    }

    @Test
    public void resetStartsTheSameLevelAfresh() {
        GamePage page = toLevel(0, 0);
        spell("dig");
        tap(named("reset"));
        // Reset builds a new GamePage; matched is static, so its being empty shows that the new
        // page cleared it.
        assertNotSame(page, game.getScreen());
        assertTrue(GamePage.matched.isEmpty());
        assertEquals("1 . 1", ((GamePage) game.getScreen()).levelLabel.getText().toString());
    }

    @Test
    public void quitDialogSwitchesSoundSlidesOutAndLeavesForTheLevelList() {
        toLevel(0, 0);
        tap(named("back"));
        assertTrue(shows("End Current Level ?"));
        // Names are case-sensitive: this dialog uses "Not" and "Yes", while the menu's exit dialog
        // uses "not" and "yes".
        tap(named("Not"));
        assertTrue(!shows("End Current Level ?"));
        // Escape opens the quit dialog again, and its sound switch is named "son" while sound is
        // on.
        key(Keys.ESCAPE);
        tap(named("son"));
        assertTrue(GameState.soundOff);
        tap(named("Yes"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen2);
    }

    @Test
    public void soundOffSilencesTheEffects() {
        savedPrefs().putBoolean("soundOff", true).flush();
        toLevel(0, 0);
        spell("gid");
        spell("id");
        spell("dig");
        // Even the button sound never plays, including for the taps on the way into the level.
        verifyNoInteractions(GameState.sfxSelect, GameState.sfxWrong, GameState.sfxWordFound,
                GameState.sfxLevelComplete, GameState.sfxButton);
    }

    @Test
    public void lastWordCompletesTheLevelUnlocksTheNextAndNextStartsIt() {
        GamePage page = toLevel(0, 0);
        // nextInt(8) returns 2 and every other bound returns 0, which fixes whatever the page
        // draws from its random.
        page.random = new Random() {
            public int nextInt(int bound) {
                return bound == 8 ? 2 : 0;
            }
        };
        spell("id");
        spell("dig");
        assertTrue(shows("LEVEL COMPLETED"));
        verify(ads).showInterstitial();
        // Completing level 0 raises pack 0's unlocked count from 0 to 1.
        assertEquals(1, GameState.unlockedPerBlock[0]);
        tap(named("next"));
        assertEquals("1 . 2", ((GamePage) game.getScreen()).levelLabel.getText().toString());
    }

    @Test
    public void lastLevelOfThePackUnlocksNothingMoreAndHomeOpensTheLevelList() {
        // The count is already at 24, so completing level 24 must leave it there.
        unlock(0, 24);
        GamePage page = toLevel(0, 0);
        GameState.levelInBlock = 24;
        // Builds the level 24 page directly on the same stage and assets, since toLevel only
        // reaches the list's first rows.
        game.setScreen(new GamePage(stage(), page.assets));
        for (String word : new String[]{"lies", "lime", "mile", "slim", "smile"}) spell(word);
        assertTrue(shows("LEVEL COMPLETED"));
        assertEquals(24, GameState.unlockedPerBlock[0]);
        assertEquals(24, GameState.levelInBlock);
        tap(named("home"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen2);
    }

    @Test
    public void gamePageOpensWithoutAnAdServiceAndHidesTheVideoButton() {
        // Set to null before toLevel launches, so the game gets no ad service at all.
        ads = null;
        toLevel(0, 0);
        assertFalse(named("watchvideo").isVisible());
    }

    @Test
    public void rewardVideoOnTheGamePageAddsTwoHints() {
        when(ads.isVideoReady()).thenReturn(true);
        // The mocked video pays at once by calling addRewardHints.
        doAnswer(i -> { GamePage.addRewardHints(); return null; }).when(ads).showVideo();
        toLevel(0, 0);
        tap(named("watchvideo"));
        assertEquals(2, GameState.coins);
        // GamePage.coins is a static label that shows the hint count.
        assertEquals("2", GamePage.coins.getText().toString());
        verify(ads, never()).showInterstitial();
    }
}
