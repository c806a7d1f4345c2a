/*
 * Boots libGDX on the headless backend once per JVM and, before each test, resets input, audio,
 * network, the ad service and the progress file. launch builds a fresh WordGame that reads its
 * preferences from a temporary file, and toMenu, toLevelList and toLevel reach a screen by tapping
 * actors by name. tap, key and drag send events to the input processor the game set last, then
 * render frames so the animations finish. named and shows search the stage that currently takes
 * input, so they always look at the active screen.
 */
package app;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.Before;

import app.menu.GamePage;
import app.menu.MainMenuScreen;
import game.AdService;
import game.GameState;

/**
 * Runs WordGame on libGDX's headless backend with a mocked GL, a 360 x 640 window, a mocked ad
 * service and preferences in a temporary file; input goes to the processor the screen sets.
 */
public abstract class GameHarness {

    /**
     * Static, so the headless app, graphics and GL set up for the first test serve every later
     * one; only the file's contents are wiped per test.
     */
    static File prefsFile;
    /**
     * Caught from Gdx.input.setInputProcessor, so it is the processor of whichever screen set
     * input last.
     */
    static InputProcessor processor;
    protected WordGame game;
    protected AdService ads;

    @Before
    public void boot() throws Exception {
        // The one-time setup is keyed on prefsFile still being null; later tests skip it.
        if (prefsFile == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate stops the headless loop from rendering; the game is not the
            // application's listener anyway, so it renders only through step and until.
            config.updatesPerSecond = -1;
            HeadlessApplication application = new HeadlessApplication(new ApplicationAdapter() { }, config);
            prefsFile = File.createTempFile("wordgame", ".xml");
            // Spied, so launch can stub getPreferences and the tests can verify exit.
            Gdx.app = spy(application);
            // The graphics report a 360 by 640 back buffer and a fixed frame time of 1/30 s, so
            // each render advances the game by exactly one thirtieth of a second.
            Gdx.graphics = new MockGraphics() {
                public int getWidth() { return 360; }
                public int getHeight() { return 640; }
                public int getBackBufferWidth() { return 360; }
                public int getBackBufferHeight() { return 640; }
                public float getDeltaTime() { return 1 / 30f; }
            };
            // The mocked GL returns handle 1 for new shaders and programs and writes 1 into the
            // compile and link status buffers, so shader setup succeeds without a GPU.
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
            Gdx.gl = Gdx.gl20 = gl;
        }
        // Deleting the file gives each test empty progress; the same path is reused.
        prefsFile.delete();
        Input input = mock(Input.class);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        Audio audio = mock(Audio.class);
        // Each newSound call returns its own mock, so a test can verify one effect's play calls
        // apart from the others.
        when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
        Gdx.audio = audio;
        Gdx.net = mock(Net.class);
        ads = mock(AdService.class);
        // A fixed address that the rate tests look for in Gdx.net.openURI.
        when(ads.getRateUrl()).thenReturn("rate-url");
        // These statics are not saved, so they would carry over from the previous test without
        // this reset.
        GameState.blockIndex = 0;
        GameState.levelInBlock = 0;
    }

    /** A restart: the progress saved so far is read back by a new WordGame. */
    protected void launch() {
        // Stubbed before create, so loadProgress reads the temporary file, including values a test
        // flushed through savedPrefs before launching.
        doReturn(savedPrefs()).when(Gdx.app).getPreferences(anyString());
        game = new WordGame(ads);
        game.create();
    }

    protected void toMenu() {
        launch();
        // Loading takes many frames; until renders up to 600 of them.
        until(() -> game.getScreen() instanceof MainMenuScreen);
        // One more second lets the menu settle before any tap.
        step(1);
    }

    /** From the menu through the pack list into a pack's level list. */
    protected void toLevelList(int block) {
        toMenu();
        tap(named("play"));
        step(2);
        // Pack actors are named by their 0-based index.
        tap(named("" + block));
    }

    /** Into a level of the level list's first rows. */
    protected GamePage toLevel(int block, int level) {
        toLevelList(block);
        // Gives the level list time to place its level actors, which are named by 0-based level
        // number.
        step(1.5f);
        tap(named("" + level));
        // The cast assumes the tap opened a GamePage; on a locked level the screen stays the level
        // list and the cast throws.
        return (GamePage) game.getScreen();
    }

    /** The word's letters in alphabetical order. */
    public static String sortedLetters(String word) {
        // E.g. "dig" gives "dgi"; tests compare shuffled labels to words this way.
        char[] chars = word.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    protected Preferences savedPrefs() {
        // A new Preferences object over the same file on every call, so reads see what was last
        // flushed to disk.
        return new HeadlessPreferences(new HeadlessFileHandle(prefsFile, FileType.Absolute));
    }

    protected void step(float seconds) {
        // 30 frames per second of game time, matching the mocked 1/30 s delta; e.g. step(1.5f)
        // renders 45 frames.
        for (int i = 0; i < seconds * 30; i++) game.render();
    }

    protected void until(Callable<Boolean> done) {
        try {
            // At most 600 frames, 20 seconds of game time, then one more check, so a condition met
            // on the last frame still passes.
            for (int i = 0; i < 600 && !done.call(); i++) game.render();
            if (!done.call()) throw new AssertionError("not reached in 20 s");
        } catch (Exception e) {
            // Only exceptions from the condition land here; the timeout's AssertionError is an
            // Error and passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    protected Stage stage() {
        // Expects the processor to be an InputMultiplexer and takes the first Stage among its
        // processors.
        for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
            if (p instanceof Stage) return (Stage) p;
        }
        throw new AssertionError("no stage takes input");
    }

    /** The actor of that name in the topmost group that has one. */
    protected <T extends Actor> T named(String name) {
        Actor[] groups = stage().getRoot().getChildren().toArray();
        // Searches the root's children from last to first; the last child is drawn on top, so a
        // dialog's actor wins over a same-named actor beneath it.
        for (int i = groups.length - 1; i >= 0; i--) {
            // findActor searches the whole subtree of each group.
            Actor actor = groups[i] instanceof Group ? ((Group) groups[i]).findActor(name) : null;
            // Unchecked cast: the type the caller expects decides the return type, and a mismatch
            // fails only where the result is used.
            if (actor != null) return (T) actor;
        }
        throw new AssertionError("no actor named " + name);
    }

    protected boolean shows(String text) {
        return shows(text::equals);
    }

    /** Whether a label's text, trimmed, passes the test. */
    protected boolean shows(Predicate<String> text) {
        return findLabel(stage().getRoot(), text) != null;
    }

    /**
     * Searches depth first in child order, whether or not an actor is visible, and returns the
     * first label whose trimmed text passes.
     */
    private static Label findLabel(Group group, Predicate<String> text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && text.test(((Label) actor).getText().toString().trim())) return (Label) actor;
            if (actor instanceof Group) {
                Label found = findLabel((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Vector2 onScreen(Actor actor) {
        // Converts the actor's centre to screen pixels with y pointing down, the form the input
        // processor receives.
        return actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** Taps the actor's centre and lets the press animation and what follows play. */
    protected void tap(Actor actor) {
        Vector2 at = onScreen(actor);
        // Pointer 0 and button 0; a down and an up at the same point make a click.
        processor.touchDown((int) at.x, (int) at.y, 0, 0);
        processor.touchUp((int) at.x, (int) at.y, 0, 0);
        step(1.5f);
    }

    protected void key(int keycode) {
        // Only keyDown is sent, then frames run as after a tap.
        processor.keyDown(keycode);
        step(1.5f);
    }

    /** Drags from the first actor across the others and lifts on the last. */
    protected void drag(Actor... path) {
        // The touch goes down on the first actor, moves over every actor's centre including the
        // first, and comes up where the last move ended.
        Vector2 at = onScreen(path[0]);
        processor.touchDown((int) at.x, (int) at.y, 0, 0);
        for (Actor actor : path) {
            at = onScreen(actor);
            processor.touchDragged((int) at.x, (int) at.y, 0);
        }
        processor.touchUp((int) at.x, (int) at.y, 0, 0);
        step(1.5f);
    }
}
