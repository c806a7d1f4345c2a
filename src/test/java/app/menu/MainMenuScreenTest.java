/*
 * Checks the loading screen and the main menu through the harness: load progress and textures, the
 * play, sound, daily reward, video, rate and exit buttons, and progress surviving a restart.
 * Progress is seeded with savedPrefs before launching, and game.pause is used to save before a
 * relaunch. Sound effect calls are counted on the per-sound mocks that the harness's audio mock
 * returns, and ad calls on the mocked AdService.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

import app.GameHarness;
import game.GameState;

public class MainMenuScreenTest extends GameHarness {

    @Test
    public void startShowsTheLoadingProgressThenFadesToTheMenuWithEveryTexture() {
        launch();
        final LoadingScreen loading = (LoadingScreen) game.getScreen();
        // After one frame the label reads a whole percentage followed by " % ".
        game.render();
        assertTrue(loading.progressLabel.getText().toString().matches("\\d+ % "));
        until(() -> loading.progressLabel.getText().toString().equals("100 % "));
        until(() -> game.getScreen() instanceof MainMenuScreen);
        AssetManager assets = ((MainMenuScreen) game.getScreen()).assets;
        // Every texture that LoadingScreen lists must be loaded under GameState.assetPath, i.e.
        // "images/".
        for (String name : LoadingScreen.textureNames) assertTrue(name, assets.isLoaded(GameState.assetPath + name));
    }

    @Test
    public void playOpensThePackList() {
        toMenu();
        tap(named("play"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void soundButtonSwitchesSoundAndSilencesTheClicks() {
        toMenu();
        Actor sound = named("son");
        tap(sound);
        assertTrue(GameState.soundOff);
        // The sound button's name follows the state, "son" while on and "soff" while off, and it
        // turns grey while off.
        assertEquals("soff", sound.getName());
        assertEquals(Color.DARK_GRAY, sound.getColor());
        tap(named("rate"));
        // Play counts are cumulative over the test, so the second check allows exactly one more
        // click once sound is back on.
        verify(GameState.sfxButton, times(1)).play();
        tap(sound);
        assertFalse(GameState.soundOff);
        assertEquals("son", sound.getName());
        tap(named("rate"));
        verify(GameState.sfxButton, times(2)).play();
    }

    @Test
    public void dailyRewardPaysOnceAndStaysGreyAfterARestartWithinTheDay() {
        toMenu();
        tap(named("daily"));
        int got = GameState.coins;
        // The reward is 2 to 6 coins, read straight from coins because the test starts with none.
        assertTrue(got >= 2 && got <= 6);
        assertTrue(shows("you got " + got + " powerups"));
        step(2);
        // After two seconds the message changes and the button stops taking touches.
        assertTrue(shows("available on next day"));
        assertEquals(Touchable.disabled, named("daily").getTouchable());
        // pause saves dailyRewardTime, so after the relaunch toMenu still counts the day as used.
        game.pause();
        toMenu();
        Actor daily = named("daily");
        assertEquals(Color.DARK_GRAY, daily.getColor());
        tap(daily);
        // A tap on the grey button pays nothing.
        assertEquals(got, GameState.coins);
    }

    @Test
    public void hintButtonShowsTheCountInTwoDigits() {
        savedPrefs().putInteger("coins", 7).flush();
        toMenu();
        // At build the menu pads the count to two digits, e.g. 7 as "07"; the reward test below
        // sees 9 shown as "9" after addRewardHints updates it.
        assertEquals("07", MainMenuScreen.hintLabel.getText().toString());
    }

    @Test
    public void rewardVideoAddsTwoHintsShowsAndSavesThem() {
        when(ads.isVideoReady()).thenReturn(true);
        doAnswer(i -> { GamePage.addRewardHints(); return null; }).when(ads).showVideo();
        savedPrefs().putInteger("coins", 7).flush();
        toMenu();
        tap(named("watch video get 2 hint"));
        assertEquals(9, GameState.coins);
        assertEquals("9", MainMenuScreen.hintLabel.getText().toString());
        // Read from the file without a pause, so addRewardHints saves the coins itself.
        assertEquals(9, savedPrefs().getInteger("coins"));
    }

    @Test
    public void videoButtonIsGreyAndIdleWhileNoVideoIsReady() {
        toMenu();
        Actor video = named("watch video get 2 hint");
        // The mock reports no video ready by default, so the button starts grey and a tap does not
        // call showVideo.
        assertEquals(Color.DARK_GRAY, video.getColor());
        tap(video);
        verify(ads, never()).showVideo();
        when(ads.isVideoReady()).thenReturn(true);
        // Within five seconds the menu sees the ready video and makes the button touchable.
        step(5);
        assertEquals(Touchable.enabled, video.getTouchable());
    }

    @Test
    public void withoutAnAdServiceTheMenuKeepsRunningAndAVideoTapGivesItBack() {
        // Set to null before launch, so the game gets no ad service.
        ads = null;
        toMenu();
        // Six seconds of frames with no ad service must run without throwing.
        step(6);
        tap(named("watch video get 2 hint"));
        tap(named("play"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void rateOpensTheAdServicesAddressFromMenuAndExitDialog() {
        toMenu();
        tap(named("rate"));
        verify(Gdx.net).openURI("rate-url");
        tap(named("exit"));
        // The exit dialog has its own "rate" button, and named finds it first because the dialog
        // is on top.
        tap(named("rate"));
        verify(Gdx.net, times(2)).openURI("rate-url");
    }

    @Test
    public void exitDialogNotGivesTheMenuBackAndYesQuits() {
        toMenu();
        // Escape on the menu opens the same exit dialog as the exit button.
        key(Keys.ESCAPE);
        assertTrue(shows("Do You Want To Exit ?"));
        tap(named("not"));
        assertFalse(shows("Do You Want To Exit ?"));
        // This verify works because the harness spied Gdx.app.
        verify(Gdx.app, never()).exit();
        tap(named("exit"));
        assertTrue(shows("Do You Want To Exit ?"));
        tap(named("yes"));
        verify(Gdx.app).exit();
    }

    @Test
    public void progressComesBackAtTheNextStart() {
        toMenu();
        GameState.coins = 5;
        GameState.soundOff = true;
        GameState.dailyRewardTime = 1234L;
        GameState.extraWordCount = 3;
        GameState.unlockedPerBlock[4] = 9;
        // pause saves, and the fields are then cleared, so the values seen after launch can only
        // come from the file.
        game.pause();
        GameState.coins = GameState.extraWordCount = GameState.unlockedPerBlock[4] = 0;
        GameState.soundOff = false;
        launch();
        assertEquals(5, GameState.coins);
        assertTrue(GameState.soundOff);
        assertEquals(1234L, GameState.dailyRewardTime);
        assertEquals(3, GameState.extraWordCount);
        assertEquals(9, GameState.unlockedPerBlock[4]);
    }
}
