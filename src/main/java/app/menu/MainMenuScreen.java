/*
 * Builds and runs the main menu: a background image on the shared background stage, a row of four
 * and a row of seven decorative icons, six action buttons in three rows of two, and an exit button
 * on the menu stage. Each press goes through one listener on the menu group, which disables the
 * group, plays a press animation and then dispatches on the touched actor's name. Every branch
 * either re-enables the group or leaves it off while the exit dialog or a screen change takes
 * over. The busy flag and the group's touchable state act as the shared lock between these
 * handlers and the back key. show must run before any touch, since it builds the actors and
 * installs the input multiplexer, and hide tears down the groups made in the constructor.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.levels.UiFactory;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.InputMultiplexer;

import com.badlogic.gdx.assets.AssetManager;

import game.GameState;

/**
 * Acts both as the screen and as the first input processor, so the back and escape keys reach
 * keyDown before the stage sees them.
 */
public class MainMenuScreen extends InputAdapter implements Screen {

    public Stage stage;
    public AssetManager assets;
    /**
     * Holds every menu actor; its touchable state is switched off during a press animation or
     * while the exit dialog is up, and restored by each handler.
     */
    Group menuGroup;
    /**
     * Non-null only while the exit dialog exists; showExitDialog does nothing while it is set, and
     * the dismiss path nulls it again.
     */
    Group exitDialog;
    /**
     * Set by pause and cleared by resume; render skips acting both stages while it is true but
     * still draws them.
     */
    boolean paused;
    /**
     * Static, so the daily reward handler can update the count shown on the hint button; it is
     * only assigned when coins are above zero at show.
     */
    public static Label hintLabel;
    /**
     * Guards the back key: keyDown opens the exit dialog only when this is false, and each press
     * handler clears it once the menu is usable again.
     */
    boolean busy;

    /**
     * Creates both groups up front so dispose can remove them even if show never ran; the
     * background group lives on the shared background stage, not on this screen's stage.
     */
    public MainMenuScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        menuGroup = new Group();
        stage.addActor(menuGroup);
        backgroundGroup = new Group();
        GameState.backgroundStage.addActor(backgroundGroup);
    }

    @Override
    public void hide() {
        // Runs the onHide hook first, then clears busy and removes every group through dispose.
        onHide();
        busy = false;
        dispose();
    }

    private Group backgroundGroup;

    /**
     * Full-screen background image; it also carries the repeating video-button refresh action, so
     * that refresh stops acting once the background group is cleared.
     */
    public Image background;

    /**
     * The video button and its label container, captured in show only when an ad service exists.
     */
    public Image videoButton;

    public Container

    videoButtonContainer;

    /**
     * Empty hook called from hide before teardown.
     */
    public void onHide() {
    }

    /**
     * Builds the exit dialog once, slides it in from the left and wires its three buttons; calls
     * made while it exists are ignored.
     */
    public void showExitDialog() {

        if (exitDialog == null) {

            exitDialog = new Group();
            stage.addActor(exitDialog);
            // Both the menu and the dialog stay untouchable until the slide-in finishes, so no
            // press can land mid-animation.
            menuGroup.setTouchable(Touchable.disabled);
            exitDialog.setTouchable(Touchable.disabled);

            // Starts one scaled screen width to the left, off screen; the slide-in at the end
            // moves it to 0, 0.
            exitDialog.setPosition(-GameState.width * GameState.scale, 0);
            // Placed at minus one screen in each axis with double size, so it covers the screen
            // even while the group is offset; it is hidden until the dialog arrives.
            final Image dimImage = UiFactory.addNamedImage(exitDialog, GameState.assetPath + "transdark.png",
            -GameState.scale * GameState.width, -GameState.height * GameState.scale, 2 * GameState.scale * GameState.width,
                2 * GameState.scale * GameState.height, 1, false, Touchable.disabled, null, assets);
            UiFactory.addButton(exitDialog, GameState.assetPath + "dialog.png", Color.WHITE,
            GameState.width * .08f, GameState.height * .30f,
                GameState.width * .84f, GameState.height * .43f, 1, true, Touchable.disabled, assets, null);
            UiFactory.addLabel(exitDialog, " Do You Want To Exit ? ",
                GameState.font, Color.WHITE, GameState.width * .47f, GameState.height * .67f, GameState.width * .05f,
                1, true, Touchable.disabled);
            // Each button is named with the lower-cased text, so the handler matches yes, rate and
            // not.
            final String[] buttonTxtArray = new String[]{"Yes", "Rate", "Not"};
            final Image[] buttons = new Image[buttonTxtArray.length];
            for (byte i = 0; i < buttonTxtArray.length; i++) {
                // Buttons stack downward by 0.19 width: button 0 at y = 0.53 height, button 2 at
                // 0.53 height minus 0.38 width; x = 0.35 width centres the 0.30-wide buttons.
                buttons[i] = UiFactory.addNamedImage(exitDialog, GameState.assetPath + "btn.png",
                GameState.width *
                    .35f,
                (GameState.height *
                .53f) -
                    (i * (GameState.width *
                .19f)), GameState.width *
                    .30f,
                GameState.width * .14f, 1, true, Touchable.enabled,
                    buttonTxtArray[i].toLowerCase(), assets);

                // The label container is stored as the button's user object so the press animation
                // can scale the label together with the button.
                buttons[i].setUserObject(UiFactory.addButtonLabel(exitDialog, buttonTxtArray[i].toUpperCase(),
                    GameState.font, Color.WHITE, buttons[i].getX() + (buttons[i].getWidth() * .38f),
                    buttons[i].getY() + (buttons[i].getHeight() * .40f), GameState.width * .05f, true,
                Touchable.disabled, false, 2, ""));
            }

            exitDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer,
                    int button) {
                    // Only the first pointer counts, so a second finger cannot trigger another
                    // button.
                    if (pointer == 0) {

                        // The dim image and panel were created with null names, so only the three
                        // named buttons respond.
                        final Actor hit = exitDialog.hit(x, y, true);
                        if (hit != null && hit.getName() != null) {
                            // Disables the dialog at once so a double tap cannot run two actions.
                            exitDialog.setTouchable(Touchable.disabled);
                            if (GameState.soundOff == false) {
                                GameState.sfxButton.play();
                            }
                            Container cnt = (Container) hit.getUserObject();
                            if (cnt != null) {
                                cnt.addAction(Actions.sequence(Actions.scaleTo(
                                .95f, .95f, .1f),
                                    Actions.scaleTo(1f, 1.0f, .1f)));
                            }

                            // The chosen action runs only after the 0.2 s press animation
                            // completes.
                            hit.addAction(Actions.sequence(
                                Actions.scaleTo(.95f, .95f, .1f),
                                Actions.scaleTo(1f, 1.0f, .1f),
                                    Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Hiding the dim layer first lets the menu show through during
                                    // either the exit fade or the slide-out.
                                    dimImage.setVisible(false);
                                    // Yes fades both stages out over 0.25 s and exits the
                                    // application once the menu stage fade ends.
                                    if ("yes".equalsIgnoreCase(hit.getName())) {
                                        GameState.backgroundStage
                                        .addAction(Actions.sequence(Actions.alpha(0, .25f)));

                                        stage.addAction(Actions.sequence(Actions.alpha(0, .25f),
                                                Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                busy = false;
                                                Gdx.app.exit();
                                            }
                                        })));
                                    } else {
                                        // Rate opens the store link, then closes the dialog like
                                        // the other non-yes button.
                                        if ("rate".equalsIgnoreCase(hit.getName())) {
                                            if (GameState.app.ads != null) {
                                                Gdx.net.openURI(
                                                    GameState.app.ads.getRateUrl());
                                            }
                                        }
                                        // Slides back to the starting offscreen position, then
                                        // removes the dialog and nulls the field so the next call
                                        // builds a fresh one.
                                        exitDialog.addAction(Actions.sequence(Actions.moveTo(
                                            -GameState.width *
                                            GameState.scale,
                                        0, .51f, Interpolation.swing),
                                            Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (exitDialog != null) {
                                                    exitDialog.clear();
                                                    exitDialog.remove();
                                                    exitDialog = null;
                                                }
                                                // Hands touches back to the menu and clears busy,
                                                // which re-arms the back key.
                                                menuGroup.setTouchable(Touchable.childrenOnly);
                                                busy = false;
                                            }
                                        })));
                                    }
                                }
                            })));
                        }
                    }
                    // Returning false means touchUp and drag events for this touch are not routed
                    // to this listener.
                    return false;
                }
            });
            // Slide-in takes 0.51 s on a swing curve; only then is the dim layer shown and the
            // dialog's buttons made touchable.
            exitDialog.addAction(Actions.sequence(Actions.moveTo(0, 0, .51f, Interpolation.swing),

                Actions.run(new Runnable() {

                @Override
                public void run() {
                    dimImage.setVisible(true);
                    exitDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void show() {
        // Requests the banner with the same flags used again after every menu press.
        if (GameState.app.ads != null) {
            GameState.app.ads.showBanner(false, true);
        }
// add Background Image
        background = UiFactory.addImage(backgroundGroup, GameState.assetPath + "bg2.jpg",
        0f, 0f,
        GameState.width,
        GameState.height,
        1, 1f, true,
            Touchable.disabled, assets);

// add top icon's
        byte[] logoLocs = {22, 14, 17, 3};
        // Four icons 0.15 width wide placed side by side from x = 0.20 width, so the row spans
        // 0.20 to 0.80 width at 0.87 height; the array values only pick image file names.
        for (int iconIndex = 0; iconIndex < logoLocs.length; iconIndex++) {
            UiFactory.addImage(menuGroup, GameState.assetPath +
            logoLocs[iconIndex] + ".png",
            (GameState.width *
                .20f) + ((GameState.width *
                .15f) *
                iconIndex),
            GameState.height *
                .87f,
            GameState.width *
                .15f,
                GameState.width *
                .15f, 1.0f,
                true, Touchable.disabled, assets);
        }
// add bottom icon's
        byte[] logoLocs2 = {2, 14, 13, 13, 4, 2, 19};
        // Seven icons 0.15 width wide but spaced 0.135 width apart, so neighbours overlap
        // slightly; the last starts at 0.025 + 6 × 0.135 = 0.835 width and ends at 0.985 width.
        for (int iconIndex = 0; iconIndex < logoLocs2.length; iconIndex++) {
            UiFactory.addImage(menuGroup, GameState.assetPath +
            logoLocs2[iconIndex] + ".png",
            (GameState.width *
                .025f) + ((GameState.width *
                .135f) *
                iconIndex),
            GameState.height *
                .77f,
            GameState.width *
                .15f,
                GameState.width *
                .15f, 1.0f,
                true, Touchable.disabled, assets);
        }

// add menu buttons, three rows of two
        final String[]
        buttonTxtArray = {"play", "rate", "sound", "hint", "daily",
            "watch video get 2 hint"};
        // Row-major: index j + 2i picks the text, e.g. i = 1, j = 1 gives 3, the hint button, at x
        // = 0.125 + 0.45 = 0.575 width and y = 0.54 height minus 0.225 width.
        final Image[][]
        buttons = new Image[3][2];
        for (byte i = 0; i < buttons.length; i++) {
            for (byte j = 0; j < buttons[i].length; j++) {
                // The last argument becomes the actor name the touch handler matches; the sound
                // button is named soff or son from the current setting instead of its text.
                buttons[i][j] = UiFactory.addButton(menuGroup,
                GameState.assetPath + "btn.png",
                Color.WHITE, (GameState.width *
                .125f) + (j * (GameState.width *
                .45f)),
                (GameState.height *
                .54f) -
                    (GameState.width *
                .225f *
                i), GameState.width *
                    .30f,
                GameState.width * .13f, 1.0f,
                    true, Touchable.enabled, assets,
                (j + (i * 2) == 2) ? (GameState.soundOff ?
                "soff" : "son") : buttonTxtArray[j + (i * 2)]);
                // Index 5, the video button, keeps its lower-case text, uses the small font and a
                // wider 0.25-width label offset only 0.08 of the button width; every other label
                // is upper-cased and offset about 0.39.
                buttons[i][j].setUserObject(UiFactory.addButtonLabel(menuGroup,
                (j + (i * 2) == 5) ? buttonTxtArray[j + (i * 2)]
                : buttonTxtArray[j + (i * 2)].toUpperCase(),
                (j + (i * 2) == 5) ? GameState.smallFont : GameState.font, Color.WHITE,
                buttons[i][j].getX() + (buttons[i][j].getWidth() * ((j + (i * 2) == 5) ?
                    .08f : .39f)), buttons[i][j].getY() + (buttons[i][j].getHeight() * .38f),
                GameState.width * ((j + (i * 2) == 5) ?
                    .25f : .05f), GameState.width * .05f, true,
                Touchable.disabled, (j + (i * 2) == 5), 2, ""));

                // Sound already off: grey out the button and its label to match the soff name.
                if (j + (i * 2) == 2 && GameState.soundOff) {
                    buttons[i][j].setColor(Color.DARK_GRAY);
                    ((Label) ((Container) buttons[i][j].getUserObject())
                        .getActor()).setColor(Color.DARK_GRAY);
                } else if (j + (i * 2) == 3 && GameState.coins > 0) {
                    // With coins the hint button is disabled and shows the count instead, padded
                    // to two digits, e.g. 7 becomes 07.
                    buttons[i][j].setTouchable(Touchable.disabled);
                    hintLabel = UiFactory.addLabel(menuGroup,
                    ((GameState.coins < 10) ?
                        "0" : "") + GameState.coins,
                    GameState.font, Color.YELLOW,
                    buttons[i][j].getX() + (buttons[i][j].getWidth() *
                    .40f), buttons[i][j].getY() + (buttons[i][j].getHeight() * .1f),
                    GameState.width * .05f, GameState.width * .05f, true,
                        Touchable.disabled, false,
                        2);
                } else if (j + (i * 2) == 4) {
                    // daily
                    if (System.currentTimeMillis() < (GameState.dailyRewardTime + 86400000)) {
                        // Less than 86400000 ms, 24 hours, since the last claim: the daily button
                        // is greyed and untouchable.
                        buttons[i][j].setTouchable(Touchable.disabled);
                        buttons[i][j].setColor(Color.DARK_GRAY);
                        ((Label) ((Container) buttons[i][j]
                            .getUserObject())
                            .getActor()).setColor(Color.DARK_GRAY);
                    }
                } else if (j + (i * 2) == 5) {
                    // video
                    if (GameState.app.ads != null) {
                        // These fields are only set when ads exist. The repeating refresh below
                        // reads them on every tick where ads exist.
                        videoButton = buttons[i][j];
                        videoButtonContainer =
                        (Container) buttons[i][j].getUserObject();
                        // Without a ready video the button starts greyed; the refresh below can
                        // re-enable it.
                        if (!GameState.app.ads.isVideoReady()) {
                            buttons[i][j].setTouchable(Touchable.disabled);
                            buttons[i][j].setColor(Color.DARK_GRAY);
                            ((Label) ((Container) buttons[i][j]
                                .getUserObject())
                                .getActor()).setColor(Color.DARK_GRAY);
                        }
                    }
                }
            }
        }

        // refresh the video button state every five seconds
        background.addAction(Actions
        .forever(Actions.sequence(Actions.delay(
            5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Runs after every five-second delay for as long as the background image is in a
                // stage; with no ad service it does nothing.
                if (GameState.app.ads == null) {
                    return;
                }
                if (!GameState.app.ads.isVideoReady()) {
                    // This greys the label container rather than the label itself, and each tick
                    // sets the state from scratch, so a video that becomes ready re-enables the
                    // button within five seconds.
                    videoButton.setTouchable(Touchable.disabled);
                    videoButton.setColor(Color.DARK_GRAY);
                    ((Container) videoButton.getUserObject()).setColor(Color.DARK_GRAY);
                } else if (GameState.app.ads.isVideoReady()) {
                    videoButton.setTouchable(Touchable.enabled);
                    videoButton.setColor(Color.WHITE);
                    ((Container) videoButton.getUserObject()).setColor(Color.WHITE);
                }
            }
        }))));

        // Sits below the grid at 0.17 height; its name exit routes to showExitDialog.
        Actor exitBut = UiFactory.addButton(menuGroup, GameState.assetPath + "btn.png",
        Color.WHITE, GameState.width * .35f,
        (GameState.height *
        .17f), GameState.width *
            .30f, GameState.width *
            .13f, 1.0f, true,
            Touchable.enabled, assets, "exit");
        exitBut.setUserObject(UiFactory.addButtonLabel(menuGroup, "Exit", GameState.font,
        Color.WHITE,
        exitBut.getX() +
            (exitBut.getWidth() *
            .36f), exitBut.getY() + (exitBut.getHeight() * .38f),
        GameState.width * .05f, GameState.width *
            .05f, true, Touchable.disabled,
            false, 2, ""));

        // One listener for all menu buttons, dispatching on the touched actor's name after the
        // press animation.
        menuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    // Untouchable actors are skipped by the hit test and unnamed ones are ignored,
                    // so only the named buttons act.
                    final Actor hit = menuGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        // busy blocks the back key and the whole group is disabled until the
                        // chosen branch re-enables it.
                        busy = true;
                        menuGroup.setTouchable(Touchable.disabled);
                        // The click is decided by the setting before the sound branch toggles it,
                        // so turning sound on is silent and turning it off still clicks.
                        if (GameState.soundOff == false) {
                            GameState.sfxButton.play();
                        }
                        final Container cnt = (Container) hit.getUserObject();
                        if (cnt != null) {
                            cnt.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f),
                                Actions.scaleTo(1.0f, 1.0f, .1f)));
                        }

                        hit.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f),
                            Actions.scaleTo(1.0f, 1.0f, .1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (GameState.app.ads != null) {
                                    GameState.app.ads.showBanner(false, true);
                                }
                                // Play fades the stage out, switches to the level select screen on
                                // this same stage, then fades it back in; menuGroup is re-enabled
                                // just before the switch.
                                if ("play".equals(hit.getName())) {
                                    stage.addAction(Actions.sequence(Actions.fadeOut(.25f),
                                        Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            menuGroup.setTouchable(Touchable.enabled);
                                            GameState.app
                                            .setScreen(new LevelSelectScreen(stage,
                                                assets));
                                        }
                                    }), Actions.fadeIn(.25f)));
                                } else if ("rate".equals(hit.getName())) {
                                    if (GameState.app.ads != null &&
                                    GameState.app.ads.getRateUrl() != null) {
                                        Gdx.net.openURI(
                                        GameState.app.ads.getRateUrl());
                                    }
                                    menuGroup.setTouchable(Touchable.enabled);
                                    busy = false;
                                } else if ("soff".equals(hit.getName())) {
                                    // The name carries the state: a soff button switches sound on
                                    // and is renamed son, so the next press takes the other
                                    // branch.
                                    hit.setName("son");
                                    GameState.soundOff = false;
                                    hit.setColor(Color.WHITE);
                                    ((Label) ((Container) hit.getUserObject())
                                        .getActor()).setColor(Color.WHITE);
                                    busy = false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                } else if ("son".equals(hit.getName())) {
                                    hit.setName("soff");
                                    GameState.soundOff = true;
                                    hit.setColor(Color.DARK_GRAY);
                                    ((Label) ((Container) hit.getUserObject())
                                        .getActor()).setColor(Color.DARK_GRAY);
                                    busy = false;
                                    menuGroup.setTouchable(Touchable.enabled);
                                } else if ("daily".equals(hit.getName())) {
                                    // Records the claim time, which show compares with the current
                                    // time when it next builds the menu.
                                    GameState.dailyRewardTime = System.currentTimeMillis();

                                    // nextInt(5) gives 0 to 4, so extra is 2 to 6.
                                    int extra = GameState.random.nextInt(5) + 2;

                                    // The label is set to the new total before coins is increased,
                                    // e.g. 3 coins and extra 4 show 7.
                                    if (hintLabel != null) {
                                        hintLabel.setText(
                                            "" + (GameState.coins + extra));
                                    }
                                    GameState.coins += extra;
                                    final Label dd = UiFactory.addLabel(
                                        menuGroup,
                                        "you got " + extra + " powerups",
                                        GameState.smallFont, Color.WHITE, 0.18f * GameState.width,
                                        GameState.height * .26f, GameState.width * .2f, 2, true,
                                    Touchable.disabled);

                                    // The message floats up 50 units over 2 s, then becomes a
                                    // wrapped notice and the daily button is greyed; the menu
                                    // itself is re-enabled straight away.
                                    dd.addAction(Actions.sequence(Actions
                                        .parallel(Actions.moveBy(0f, 50f, 2f)),
                                        Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            dd.setWrap(true);
                                            dd.setPosition(GameState.width *
                                            .18f,
                                                GameState.height *
                                            .245f);
                                            dd.setText("available on next day");
                                            hit.setTouchable(Touchable.disabled);
                                            hit.setColor(Color.DARK_GRAY);
                                            ((Label) ((Container) hit.getUserObject())
                                                .getActor()).setColor(Color.DARK_GRAY);
                                        }
                                    })));
                                    menuGroup.setTouchable(Touchable.enabled);
                                    busy = false;
                                } else if ("hint".equals(hit.getName())) {
                                    // Hint has no action here; it only releases the menu.
                                    menuGroup.setTouchable(Touchable.enabled);
                                    busy = false;
                                } else if ("watch video get 2 hint".equals(hit.getName())) {
                                    if (GameState.app.ads != null) {
                                        // When a video is ready it is started and the handler
                                        // returns before the exit check. When none is ready, or
                                        // there is no ad service, the next block also re-enables
                                        // the menu and returns.
                                        if (GameState.app.ads.isVideoReady()) {
                                            GameState.app.ads.showVideo();
                                            menuGroup.setTouchable(Touchable.enabled);
                                            busy = false;
                                            return;
                                        }
                                    }
                                }
                                if ("watch video get 2 hint".equals(hit.getName())) {
                                    if (GameState.app.ads == null || !GameState.app.ads.isVideoReady()) {
                                        menuGroup.setTouchable(Touchable.enabled);
                                        busy = false;
                                        return;
                                    }
                                }
                                // Exit leaves menuGroup disabled and busy set; the exit dialog's
                                // dismiss path restores both.
                                if ("exit".equalsIgnoreCase(hit.getName())) {
                                    showExitDialog();
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });
        // The screen comes first so keyDown sees keys before the stage; since keyDown returns
        // false the stage still receives them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catching the back key keeps it from leaving the app so keyDown can show the dialog
        // instead.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
        // After the viewport update the camera is put back at the fixed point 360, 640 in world
        // units, whatever the new window size.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640f;
        stage.getCamera().update();
    }

    /**
     * Clears and detaches each group that exists; called from hide.
     */
    public void dispose() {
        if (menuGroup != null) {
            menuGroup.clear();
            menuGroup.remove();
        }
        if (exitDialog != null) {
            exitDialog.clear();
            exitDialog.remove();
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While paused, actions and animations freeze but the last frame is still drawn.
        if (!paused) {
            GameState.backgroundStage.act();
            stage.act();
        }
        // The background stage is drawn first so the menu stage appears on top.
        GameState.backgroundStage.draw();
        stage.draw();
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4: Android back key, 111: escape
        if (keycode == 4 || keycode == 111) {
            // busy stops a repeated key from stacking dialogs while one is opening or a press is
            // in progress; the dialog's dismiss path releases it.
            if (!busy) {
                busy = true;
                System.out.println(" back has been pressed ");
                showExitDialog();
            }
        }
        return false;
    }
}
