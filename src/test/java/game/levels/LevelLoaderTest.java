/*
 * Loads levels 0 to 149 and checks three things: the offered letters rearrange to the level word,
 * they can spell every target word, and the last target word is one of the longest.
 */
package game.levels;

import static app.GameHarness.sortedLetters;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import app.menu.GamePage;

public class LevelLoaderTest {

    /** Every level offers its word's letters, enough of them for each target word, longest last. */
    @Test
    public void everyLevelOffersTheLettersOfItsWordsLongestLast() {
        StringBuilder faults = new StringBuilder();
        for (int level = 0; level < 150; level++) {
            // New lists on each pass, so no level's words carry over into the next level's check.
            GamePage.spIndex = new ArrayList<>();
            GamePage.words = new ArrayList<>();
            GamePage.extraWordContainer = new ArrayList<>();
            LevelLoader.loadLevel(level);
            // letterOrder holds indices 0 to 25, so a value of 2 counts as 'c'.
            int[] counts = new int[26];
            StringBuilder offered = new StringBuilder();
            for (int letter : LevelLoader.letterOrder) {
                counts[letter]++;
                offered.append((char) ('a' + letter));
            }
            if (!sortedLetters(offered.toString()).equals(sortedLetters(LevelLoader.wordAt(level))))
                faults.append(level).append(": offers ").append(offered).append(" for ").append(LevelLoader.wordAt(level)).append('\n');
            int longest = 0;
            for (String word : GamePage.words) {
                // Each word gets its own copy of the counts: offered "tea" spells both "eat" and
                // "ate", but "teat" drives the count for 't' below zero.
                int[] left = counts.clone();
                for (char c : word.toCharArray())
                    if (c < 'a' || c > 'z' || --left[c - 'a'] < 0) faults.append(level).append(": cannot spell ").append(word).append(" from ").append(offered).append('\n');
                longest = Math.max(longest, word.length());
            }
            // Ties pass; only an earlier word that is strictly longer than the last one is a
            // fault.
            if (GamePage.words.get(GamePage.words.size() - 1).length() != longest)
                faults.append(level).append(": longest word not last ").append(GamePage.words).append('\n');
        }
        // Faults are collected instead of asserted one by one, so a single failure lists every bad
        // level.
        assertEquals("", faults.toString());
    }
}
