/*
 * Builds the level-block picker: a back button in a top menu group and a vertically scrolling list
 * with one button per entry in GameState.levelNames, drawn over a background image on the shared
 * background stage. show() lays everything out and attaches a repeated action to the background
 * image, which adds one button and its two labels every 0.25 s and slides them in from the left.
 * Tapping a block stores its index in GameState.blockIndex and fades to LevelSelectScreen2. The
 * back button, Escape or Android back fades to MainMenuScreen. Screen switches call hide(), which
 * tears the groups down through dispose().
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.InputMultiplexer;
import game.GameState;
import com.badlogic.gdx.assets.AssetManager;
import game.levels.UiFactory;

/**
 * Serves both as the Screen and as the fallback key handler, placed after the stage in the
 * multiplexer built in show().
 */
public class LevelSelectScreen extends InputAdapter implements Screen {

    // Scene‑2D
    private Stage stage;
    private AssetManager assets;
    /**
     * Holds the level buttons and labels and is the scroll pane's widget. Its height is set in
     * show() from the level count, and dispose() nulls it.
     */
    private Group contentGroup;
    /**
     * Created in show() on the main stage and holds only the back button and its label.
     */
    private Group menuGroup;

    // ───────────────────── State flags ───────────────────────
    private boolean leaving;
    /**
     * When set, render() skips act() on both stages but still draws, so running animations and the
     * button build-up freeze.
     */
    boolean paused;

    // Layout helpers for level buttons
    public int buttonIndex;
    /**
     * Counts rows filled so far and drives each button's y position.
     */
    public int rowIndex;
    /**
     * Reset as soon as it reaches 1, so the list is a single column and rowIndex rises with every
     * button.
     */
    public int columnIndex;
    /**
     * The fields below are set in show() before the build action first runs, and its runnable
     * reads them.
     */
    float buttonWidth;
    float buttonHeight;
    float rowGap;
    float startX;
    float topY;

    ScrollPane scrollPane;
    /**
     * Lives on GameState.backgroundStage rather than on stage, so it survives stage fades and
     * holds the scrolling background image.
     */
    private Group backgroundGroup;

    /**
     * Both constructors attach the background group to the shared background stage at
     * construction, before show() runs.
     */
    public LevelSelectScreen(AssetManager a, Stage s) {
        this.stage = s;
        this.assets = a;
        this.contentGroup = new Group();
        this.backgroundGroup = new Group();
        GameState.backgroundStage.addActor(backgroundGroup);
    }

    /**
     * Same body as the other constructor, with the parameters in the opposite order.
     */
    public LevelSelectScreen(Stage s, AssetManager a) {
        this.stage = s;
        this.assets = a;
        this.contentGroup = new Group();
        this.backgroundGroup = new Group();
        GameState.backgroundStage.addActor(backgroundGroup);
    }

    // ────────────────────── Lifecycle ────────────────────────
    @Override public void hide() {
        // setScreen calls hide() on the outgoing screen, so leaving removes this screen's actors
        // from both stages.
        dispose();
    }
    /**
     * Only toggles the flag that render() checks.
     */
    @Override public void resume() { paused = false; }
    @Override public void pause()  { paused = true;  }

    // ────────────────────── Show ─────────────────────────────
    @Override public void show() {
        // Shows a banner only when the app holds an ads object.
        if (GameState.app.ads != null) {
            GameState.app.ads.showBanner(false, true);
        }
        // Layout uses the logical size kept in GameState, not the window size passed to resize().
        final float w = GameState.width;
        final float h = GameState.height;

        menuGroup = new Group();
        stage.addActor(menuGroup);

        // Back button
        Actor backButton =
                UiFactory.addButton(menuGroup, GameState.assetPath + "btn.png", Color.WHITE,
                        w * 0.02f, h * 0.94f, w * 0.15f, w * 0.09f,
                        1, true, Touchable.enabled, assets, "back");
        // The label is offset to 29 % and 32 % of the button's size. Storing it as the button's
        // user object lets the touch listener pulse it too. The listener casts it to Container, so
        // addButtonLabel must return one.
        Actor backLabel = UiFactory.addButtonLabel(menuGroup, "Back", GameState.buttonFont, Color.WHITE,
                backButton.getX() + backButton.getWidth() * 0.29f,
                backButton.getY() + backButton.getHeight() * 0.32f,
                w * 0.05f, w * 0.05f, true, Touchable.disabled, false, 2,"");
        backButton.setUserObject(backLabel);

        // One listener handles every actor in menuGroup. It acts only on the first pointer and
        // only on hit actors that have a name, so the disabled-touch label never triggers it.
        menuGroup.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent e,float x,float y,int p,int b) {
                if (p != 0) return false;
                final Actor hit = menuGroup.hit(x, y, true);
                if (hit == null) return false;

                String name = hit.getName();
                if (name == null) return false;

                // Both groups stop taking touches so that a second tap during the pulse and fade
                // cannot start another transition. Nothing in this class turns them back on.
                menuGroup.setTouchable(Touchable.disabled);
                contentGroup.setTouchable(Touchable.disabled);

                if (!GameState.soundOff) {
                    GameState.sfxButton.play();
                }
                // Pulses the linked label in step with the button.
                final Actor t = (Container) hit.getUserObject();
                if (t != null)
                    t.addAction(Actions.sequence(
                            Actions.scaleTo(0.95f, 0.95f, 0.1f),
                            Actions.scaleTo(1f, 1f, 0.1f)));

                // Runs after the button's 0.2 s pulse. Only an actor named "back" navigates; any
                // other named actor just pulses.
                final Runnable a = new Runnable() {
                    @Override public void run() {
                        if ("back".equalsIgnoreCase(hit.getName())) {
                            // Both stages fade out and back in over 0.5 s. The screen switch
                            // happens at the midpoint, while the stage is fully faded. The stage
                            // is shared with MainMenuScreen, so its fade-in keeps running after
                            // the switch.
                            GameState.backgroundStage.addAction(Actions.sequence(
                                    Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                            stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),
                                    Actions.run(new Runnable() {
                                        @Override public void run() {
                                            GameState.app.setScreen(new MainMenuScreen(stage, assets));
                                        }
                                    }), Actions.fadeIn(0.25f)));
                        }
                    }
                };
                hit.addAction(Actions.sequence(
                        Actions.scaleTo(0.95f, 0.95f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.run(a)));
                // Returning false leaves the touch unclaimed, so this listener gets no touchUp or
                // drag for it.
                return false;
            }
        });

        // ─── build content group ───
        int levelCount = GameState.levelNames.length;
        // Gives each level a slice of screen height. For example, with h = 1280, 5 levels give
        // 0.21·1280·5 = 1344, and 10 levels give 0.15·1280·10 = 1920.
        float levelHeightRatio = levelCount < 7 ? 0.21f : 0.15f;
        contentGroup.setSize(w, levelHeightRatio * h * levelCount);

        // The background image spans the full content height. It also carries the build action
        // below, so it must exist before that action is added.
        Image bg = UiFactory.addNamedImage(backgroundGroup, GameState.assetPath + "bg2.jpg",
                0, 0, w, contentGroup.getHeight(), 1,
                true, Touchable.enabled, "play", assets);

        // layout params
        startX      = w * 0.05f;
        // With w = 720: startX 36, rowGap 72, buttonWidth 396, buttonHeight 108, and topY is the
        // content height minus 216.
        rowGap      = w * 0.10f;
        buttonWidth = w * 0.55f;
        buttonHeight= w * 0.15f;
        topY        = contentGroup.getHeight() - buttonHeight * 2f;

        // Each repetition adds one button and then waits 0.25 s. The action runs in
        // backgroundStage.act(), so building pauses while the screen is paused.
        bg.addAction(Actions.sequence(
                Actions.repeat(levelCount,
                        Actions.sequence(
                                Actions.run(new Runnable() {
                                    @Override public void run() {
                                        // Row r sits at topY − (r+1)·rowGap − r·buttonHeight. For
                                        // example, row 0 is at topY − 72 and row 1 at topY − 252
                                        // with the numbers above. It starts one screen width to
                                        // the left.
                                        final Image btn = UiFactory.addNamedImage(
                                                contentGroup,
                                                GameState.assetPath + "btn.png",
                                                startX - w, topY - (rowIndex+1)*rowGap - rowIndex*buttonHeight,
                                                buttonWidth, buttonHeight, 1, true,
                                                Touchable.enabled, buttonIndex+"", assets);

                                        // The level name sits 27.5 % across the button at half its
                                        // height, and the labels are separate actors in
                                        // contentGroup.
                                        Actor lbl = UiFactory.addLabel(contentGroup,
                                                GameState.levelNames[buttonIndex],
                                                GameState.nameFont, Color.WHITE,
                                                btn.getX() + buttonWidth*0.275f,
                                                btn.getY() +
                                                        buttonHeight*0.5f,
                                                buttonHeight*0.1f, 1,
                                                true, Touchable.disabled);

                                                // Shows the stored unlocked count plus one over a
                                                // fixed 25; a stored 4 displays "5/25".
                                                Actor prog = UiFactory.addLabel(contentGroup,
                                                (GameState.unlockedPerBlock[buttonIndex]+1) + "/25",
                                                GameState.countFont,
                                                Color.WHITE,
                                                btn.getX() + buttonWidth*0.7f,
                                                btn.getY() +
                                                        buttonHeight*0.5f,
                                                buttonHeight*0.1f, 1,
                                                true, Touchable.disabled);

                                        // Button and labels slide to the same row position
                                        // together in 0.5 s with a swing ease, keeping the labels'
                                        // offsets from the button.
                                        btn.addAction(Actions.sequence(
                                                Actions.moveTo(startX,
                                                        topY - (rowIndex+1)*rowGap - rowIndex*buttonHeight,
                                                        0.50f, Interpolation.swing)));
                                        lbl.addAction(Actions.sequence(
                                                Actions.moveTo(startX + buttonWidth*0.275f,
                                                        topY - (rowIndex+1)*rowGap - rowIndex*buttonHeight + buttonHeight*0.5f,
                                                        0.50f, Interpolation.swing)));
                                        prog.addAction(Actions.sequence(
                                                Actions.moveTo(startX + buttonWidth*0.7f,
                                                        topY - (rowIndex+1)*rowGap - rowIndex*buttonHeight + buttonHeight*0.5f,
                                                        0.50f, Interpolation.swing)));

                                        // Each button gets its own listener, so the block index is
                                        // read from that button's name.
                                        btn.addListener(new InputListener() {
                                            @Override public boolean touchDown(InputEvent e,float x,float y,int p,int b) {

                                                // The name was set from buttonIndex, so parsing it
                                                // gives back the block index.
                                                final int buttonNumber = Integer.parseInt(btn.getName());

                                                if (p == 0) {
                                                    // leaving blocks the back key during the press
                                                    // pulse and the fade. The two scaleBy steps of 0.015 cancel out,
                                                    // so the button returns to its original scale.
                                                    leaving = true;
                                                    if (!GameState.soundOff) {
                                                        GameState.sfxButton.play();
                                                    }
                                                    contentGroup.setTouchable(Touchable.disabled);
                                                    menuGroup.setTouchable(Touchable.disabled);
                                                    btn.addAction(Actions.sequence(
                                                            Actions.scaleBy(0.015f,0.015f,0.05f, Interpolation.elastic),
                                                            Actions.scaleBy(-0.015f,-0.015f,0.05f, Interpolation.elastic),
                                                            Actions.run(new Runnable() {
                                                                @Override public void run() {
                                                                    // The chosen block is stored in shared state before
                                                                    // the fade starts.
                                                                    GameState.blockIndex = buttonNumber;
                                                                    System.out.println(" touch type " + btn.getName());
                                                                    GameState.backgroundStage.addAction(
                                                                            Actions.sequence(Actions.fadeOut(0.35f), Actions.fadeIn(0.35f)));
                                                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),
                                                                            Actions.run(new Runnable() {
                                                                                @Override public void run() {
                                                                                    // setScreen triggers hide() and dispose(), which
                                                                                    // also clear leaving.
                                                                                    GameState.app.setScreen(new LevelSelectScreen2(stage,assets));
                                                                                    leaving = false;
                                                                                }
                                                                            }), Actions.fadeIn(0.35f)));
                                                                }
                                                            }))); }
                                                return false;
                                            }
                                        });

                                        // Advances the shared counters for the next repetition.
                                        // Because the column count is one, rowIndex equals
                                        // buttonIndex after each step.
                                        buttonIndex++;
                                        if (++columnIndex >= 1) {
                                            columnIndex = 0;
                                            rowIndex++;
                                        }
                                    }
                                }),
                                Actions.delay(0.25f)
                        ))
        ));

        // build scroller
        scrollPane = new ScrollPane(contentGroup);
        // The pane covers 78 % of the height starting 12.5 % up. For h = 1280 that is 998.4 units
        // tall at y = 160. Scrolling and overscroll are vertical only.
        scrollPane.setSize(w, h  * 0.78f);
        scrollPane.setPosition(0,  h * 0.125f);
        scrollPane.setSmoothScrolling(true);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        stage.addActor(scrollPane);

        // The stage comes first, so actor listeners see touches before this class's keyDown.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        // Routes Android back to keyDown instead of letting the system close the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override public void resize(int w, int h) {
        stage.getViewport().update(w, h);
        // After each viewport update the camera is pinned to the fixed point 360, 640.
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    /**
     * clear() drops each group's children and actions, and remove() detaches it from its stage.
     * contentGroup, scrollPane and menuGroup are also nulled.
     */
    public void dispose() {
        if (contentGroup != null) {
            contentGroup.clear();
            contentGroup.remove();
            contentGroup = null;
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }
        if (scrollPane != null) {
            scrollPane.clear();
            scrollPane.remove();
            scrollPane = null;
        }
        if (menuGroup   != null)  {
            menuGroup.clear();
            menuGroup.remove();
            menuGroup=null;
        }

        // Reset so a later transition guard starts open.
        leaving = false;
    }

    /**
     * Stage.act() with no argument uses the frame's delta time. Both stages are drawn even while
     * paused.
     */
    @Override public void render(float dt) {
        Gdx.gl.glClearColor(0,0,0,1);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!paused) {
            GameState.backgroundStage.act();
            stage.act();
        }

            GameState.backgroundStage.draw();
            stage.draw();

    }

    /**
     * The leaving guard keeps repeated key presses from queueing more fades. Only block taps and
     * this handler set it; the back-button tap does not.
     */
    @Override public boolean keyDown(int k) {
        // 111 is the escape key, 4 the Android back key
        if ((111 == k || 4 == k) && !leaving) {
            System.out.println("back pressed from main page");
            leaving = true;
            GameState.backgroundStage.addAction(Actions.sequence(
                    Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
            stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GameState.app.setScreen(new MainMenuScreen(stage, assets));
                        }
                    }), Actions.fadeIn(0.25f)));
        }
            // Always reports the key as unhandled.
            return false;
    }
}
