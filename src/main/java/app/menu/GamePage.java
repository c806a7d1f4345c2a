/*
 * Runs one level of a letter-wheel word game as a libGDX Screen: show() loads the level through
 * LevelLoader, lays out the letter tiles on the wheel image and builds one row of empty windows
 * per target word. A drag across the tiles builds a word. On release the word is checked against
 * the static words and extraWordContainer lists, and found words fill a matching window row. Hint,
 * reset, back and reward-video buttons sit around the board, and the quit and level-complete
 * dialogs slide in as separate groups on the same stage. The static lists are reallocated in
 * show() and emptied in clearLevel(), so show() must run before hide().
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

import java.util.ArrayList;
import java.util.Random;

import com.badlogic.gdx.assets.AssetManager;
import game.AdService;
import game.GameState;
import game.levels.LetterTile;
import game.levels.LevelLoader;
import game.levels.UiFactory;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;

/**
 * Extends InputAdapter only to receive keyDown; show() puts this object ahead of the stage in an
 * InputMultiplexer so the back key is seen before the stage handles it.
 */
public class GamePage extends InputAdapter implements Screen {
    public Stage stage;
    public AssetManager assets;
    /**
     * Added to the stage in this order, so letterTileGroup (windows and flying letters) draws
     * above wordGroup (the tiles), which draws above mainGroup (panels and buttons).
     */
    Group mainGroup, wordGroup, letterTileGroup;
    private Group backgroundGroup;

    /**
     * Tiles in the order the current drag touched them; selectLetterAt rejects repeats, so each
     * tile appears at most once per word.
     */
    ArrayList<LetterTile> selectedCircles;
    public Label selectedLabel;
    public Label messageLabel, levelLabel, extraCountLabel, hintWordLabel;
    /**
     * Rebuilt from selectedCircles on every new tile, so it always spells the whole current drag
     * in order.
     */
    private String typedLetters;
    /**
     * One entry is picked at random for the level-complete dialog.
     */
    public static String quotes[] = {" Life is 10% what happens to us and 90% how we react to it.  ",
            "The quickest way to double your money is to fold it over and put it back in your pocket.",
            "Even if you are on the right track, you will get run over if you just sit there.",
            "Nurture your mind with great thoughts. To believe in the heroic makes heroes.",
            "Change your thoughts and you change your world.", " Keep your face always toward the sunshine and shadows will fall behind you.",
            "If opportunity does not knock, build a door.",
            "Perfection is not attainable, but if we chase perfection we can catch excellence.",
            "We know what we are, but know not what we may be.",
            "Someone is sitting in the shade today because someone planted a tree a long time ago.",
            "Let us sacrifice our today so that our children can have a better tomorrow.",
            "Whatever the mind of man can conceive and believe, it can achieve.",
            "Life isn't about getting and having, it's about giving and being.", "The mind is everything. What you think you become.",
            "Your time is limited, so don’t waste it living someone else’s life.",
            "You can never cross the ocean until you have the courage to lose sight of the shore.",
            "Either you run the day, or the day runs you.",
            "The two most important days in your life are the day you are born and the day you find out why.",
            "Do not wait to strike till the iron is hot; but make it hot by striking.",
            "Time is the coin of life. Only you can determine how it will be spent.",
            "There is no such thing as failure. There are only results."};
    public Random random = new Random();
    /**
     * Set by pause() and cleared by resume(); while true, render() still draws but stops advancing
     * actions.
     */
    boolean hidden;
    Group levelCompleteGroup, quitDialogGroup;
    /**
     * Static, so they hold the level of the most recent GamePage; words and extraWordContainer are
     * compared against the lower-cased typed word.
     */
    public static ArrayList<String> words, matched, extraWordContainer;
    public static ArrayList<Integer> spIndex;
    /**
     * One list of window images per target word; the first image's name stays null until a found
     * word claims the row by naming it "full".
     */
    public static ArrayList<ArrayList<Image>> emptyWindows;
    /**
     * Highlight images drawn under the tiles of the current drag; removed on each new touchDown
     * and on touchUp.
     */
    public static ArrayList<Image> selectionRectangle;
    public static Label coins, watchVideoLabel;
    public Image watchVideoButton;
    ArrayList<Image> tempImages;
    Image rewardImage;
    /**
     * Set in createLetterTiles to 0.11 of the screen width and reused as the distance the hint
     * label rises.
     */
    float letterSize;
    /**
     * Read only by keyDown: while true the back key does not open the quit dialog again.
     */
    boolean inputLocked;

    /**
     * Creates the layer groups right away so every later step has a parent to add actors to; their
     * content is built in show().
     */
    public GamePage(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        mainGroup = new Group();
        stage.addActor(mainGroup);
        wordGroup = new Group();
        stage.addActor(wordGroup);
        backgroundGroup = new Group();
        // The background goes into the shared backgroundStage rather than the stage; dispose removes it
        // from there.
        GameState.backgroundStage.addActor(backgroundGroup);
        // Added last, so window images and the letters that fly into them sit on top of the tiles.
        letterTileGroup = new Group();
        stage.addActor(letterTileGroup);
    }

    /**
     * Static so it can be called without a page instance: adds 2 coins, refreshes whichever coin
     * labels exist (either may be null when its screen was never built) and saves progress.
     */
    public static void addRewardHints() {
        GameState.coins += 2;
        if (coins != null) {
            coins.setText("" + GameState.coins);
        }
        if (MainMenuScreen.hintLabel != null) {
            MainMenuScreen.hintLabel.setText("" + GameState.coins);
        }
        GameState.saveProgress();
    }

    @Override
    public void hide() {
        // clearLevel runs before dispose because it still needs the lists and hintWordLabel that
        // the level built; both are needed before the next screen builds its own.
        clearLevel();
        inputLocked = false;
        dispose();
    }

    /**
     * Installs the drag handling on the tile group: touchDown starts a new word, touchDragged adds
     * tiles under the finger, touchUp judges the word. Only pointer 0 is handled, so a second
     * finger cannot add letters.
     */
    public void addWordListener(Group wor) {

        wor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A new touch discards the highlights and tile list of any earlier drag before
                // picking the tile under the finger.
                if (pointer == 0) {
                    for (int i = 0; i < selectionRectangle.size(); i++) {
                        selectionRectangle.get(i).remove();
                    }
                    selectionRectangle.clear();
                    selectedCircles.clear();
                    selectLetterAt(x, y);
                }
                // Returning true makes this listener the target of the following drag and touchUp
                // events for this touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer == 0) {
                    // x and y are local to the group that holds the listener, which is what
                    // selectLetterAt hit-tests against.
                    selectLetterAt(x, y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    // Stops any actions on each touched tile and puts it back at its home
                    // position, scale 1 and rotation 0.
                    for (LetterTile circle : selectedCircles) {
                        circle.clearActions();
                        circle.setRotation(0);
                        circle.setScale(1);
                        circle.setPosition(circle.homeX, circle.homeY);
                    }
                    System.out.println(" circle to remove at touch up " + selectionRectangle.size());
                    for (int j = 0; j < selectionRectangle.size(); j++) {
                        selectionRectangle.get(j).remove();
                    }
                    selectionRectangle.clear();
                    for (int k = 0; k < tempImages.size(); k++) {
                        tempImages.get(k).remove();
                    }
                    tempImages.clear();

                    System.out.println(typedLetters + "   word target " + words);
                    System.out.println(" matched words " + matched);
                    System.out.println(GameState.levelInBlock + "   " + GameState.unlockedLevels + "  extra word list " + extraWordContainer + "   ");
                    // Checked before the level test below, so a valid extra word never plays the
                    // wrong-word sound even when it earns nothing.
                    boolean isExtraWord = extraWordContainer.contains(typedLetters.toLowerCase());
                    // Extra words pay only on the furthest unlocked level of the block, where
                    // levelInBlock equals unlockedLevels.
                    if (GameState.levelInBlock == GameState.unlockedLevels && isExtraWord) {
                        // Removing the word from the list means the same extra word pays only once
                        // per level.
                        extraWordContainer.remove(typedLetters.toLowerCase());
                        System.out.println(" extra word found ");
                        // Two "+1" labels start at the same point; one flies to the coin counter
                        // and one to the extra-word counter, and each counter only increments when
                        // its label arrives 0.5 s later.
                        final Label ca = UiFactory.addLabel(mainGroup, "+1", GameState.fontGold, Color.YELLOW, GameState.width * .25f, GameState.height * 0.2f, GameState.width * 0.1f, true, Touchable.disabled, true, 2);
                        ca.addAction(Actions.sequence(Actions.moveTo(coins.getX(), coins.getY(), .5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                GameState.coins++;
                                coins.setText("" + GameState.coins);
                                ca.remove();

                            }
                        })));
                        final Label extra = UiFactory.addLabel(mainGroup, "+1", GameState.fontGold, Color.YELLOW, GameState.width * .25f, GameState.height * 0.2f, GameState.width * 0.1f, true, Touchable.disabled, true, 2);
                        extra.addAction(Actions.sequence(Actions.moveTo(extraCountLabel.getX(), extraCountLabel.getY(), .5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                GameState.extraWordCount++;
                                extraCountLabel.setText("" + GameState.extraWordCount);
                                extra.remove();

                            }
                        })));
                    }
                    // A word in both lists still fills a window; a word that is neither a target
                    // nor an extra word plays the wrong sound.
                    if (words.contains(typedLetters.toLowerCase())) {

                        // Repeating an already found word does nothing: no sound, no window and no
                        // error.
                        if (!matched.contains(typedLetters.toLowerCase())) {
                            matched.add(typedLetters.toLowerCase());
                            selectedLabel.setText("");
                            if (!GameState.soundOff) {
                                GameState.sfxWordFound.play();
                            }

                            int currentWordSize = typedLetters.length();
                            // Looks for the first unfilled row whose length equals the typed
                            // word's length; the row is chosen by length, not by which target word
                            // it was built for.
                            for (int i = 0; i < emptyWindows.size(); i++) {
                                ArrayList<Image> list = emptyWindows.get(i);

                                // A null name marks a row as still empty; setting "full" below
                                // stops a second word of the same length from claiming it.
                                if (list.get(0).getName() == null) {
                                    int currentEmptySize = list.size();
                                    if (currentEmptySize == currentWordSize) {
                                        list.get(0).setName("full");
                                        char[] letters = typedLetters.toCharArray();

                                        // fly each letter of the found word into its empty window
                                        for (int j = 0; j < currentWordSize; j++) {
                                            // Subtracting 65 turns an upper-case letter into 0 for
                                            // A, 1 for B and so on; for "CAT" the images are
                                            // 2.png, 0.png and 19.png.
                                            int num = letters[j];
                                            num -= 65;

                                            final Image joint = list.get(j);
                                            // Each letter image starts at a fixed spot above the
                                            // wheel and is then animated into its window cell.
                                            Image toAnimate = UiFactory.addImage(letterTileGroup, GameState.assetPath + num + ".png", GameState.width * 0.25f + joint.getWidth() * 0f, GameState.height * 0.11f + GameState.width * 0.5f, joint.getWidth() * .7f, .7f * joint.getHeight(), 0, 0, true, Touchable.disabled, assets);

                                            // Moves to the cell with a 15 % inset on each side
                                            // (the image is 70 % of the cell), then a short 1.1x
                                            // pop settles it back at scale 1.
                                            toAnimate.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, .25f), Actions.moveTo(joint.getX() + joint.getWidth() * 0.15f, joint.getY() + joint.getHeight() * 0.15f, .25f, Interpolation.swing)), Actions.scaleTo(1.1f, 1.1f, .05f, Interpolation.elastic), Actions.scaleTo(1, 1, .05f, Interpolation.elastic)));
                                        }

                                        messageLabel.setText("");
                                        // Compares the found word with the last entry of words;
                                        // window() also uses that last entry to size the grid.
                                        int currentMatchWordIndex = words.size() - 1;
                                        if (currentWordSize >= words.get(currentMatchWordIndex).length()) {
                                            Image chest = UiFactory.addImage(letterTileGroup, GameState.assetPath + "c" + GameState.random.nextInt(3) + ".png", GameState.width * 0.25f, GameState.height * 0.75f, GameState.width * .5f, GameState.width * .17f, 0, 0, true, Touchable.disabled, assets);
                                            // The chest grows and shrinks over 1 s and then
                                            // removes itself.
                                            chest.addAction(Actions.sequence(Actions.scaleTo(1, 1, .5f, Interpolation.swing), Actions.scaleTo(0, 0, .5f, Interpolation.swing), Actions.removeActor()));

                                            // Disabling both groups stops new drags and button
                                            // presses while the completion dialog waits to appear.
                                            if (matched.size() >= words.size()) {
                                                mainGroup.setTouchable(Touchable.disabled);
                                                wordGroup.setTouchable(Touchable.disabled);
                                                // The 0.9 s delay lets most of the chest animation
                                                // play before the dialog slides in.
                                                messageLabel.addAction(Actions.sequence(Actions.delay(.9f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showLevelComplete();
                                                    }
                                                })));
                                            }

                                        } else if (matched.size() >= words.size()) {
                                            // Without a chest the dialog opens at once.
                                            showLevelComplete();

                                        }

                                        // Leaving here skips the clearing at the end of touchUp;
                                        // selectedLabel was already emptied above, and
                                        // selectedCircles is cleared on the next touchDown.
                                        return;
                                    }
                                }
                            }

                        }
                    } else if (!isExtraWord) {
                        // Reached only for words that are neither targets nor extra words.
                        if (!GameState.soundOff) {
                            GameState.sfxWrong.play();
                        }
                    }


                    // Runs for wrong, repeated and extra words, and for target words with no free
                    // row of their length.
                    selectedCircles.clear();
                    selectedLabel.setText("");
                }
            }
        });


    }

    /**
     * Shows the reward-video button and label only when an ad service exists and has a video
     * ready.
     */
    public void checkRewardVideo() {
        if (GameState.app.ads != null && GameState.app.ads.isVideoReady()) {
            watchVideoButton.setVisible(true);
            watchVideoLabel.setVisible(true);
        } else {
            watchVideoButton.setVisible(false);
            watchVideoLabel.setVisible(false);
            // While no video is ready, the check repeats every 90 s through an action on
            // rewardImage, so polling only advances while the stage acts and stops once a video is
            // found.
            rewardImage.addAction(Actions.sequence(Actions.delay(90), Actions.run(new Runnable() {
                @Override
                public void run() {
                    checkRewardVideo();
                    System.out.println(" checking reward video ");
                }
            })));
        }

    }

    /**
     * Empties the board groups and every per-level list so a later level does not see this level's
     * words, matches or window rows.
     */
    public void clearLevel() {
        wordGroup.clear();
        letterTileGroup.clear();
        spIndex.clear();
        selectedCircles.clear();
        matched.clear();
        words.clear();
        extraWordContainer.clear();
        hintWordLabel.setText("");
        tempImages.clear();
        for (int i1 = 0; i1 < emptyWindows.size(); i1++) {
            emptyWindows.get(i1).clear();
        }
        emptyWindows.clear();
    }

    /**
     * The null check allows one quit dialog at a time; a second back press while it is open does
     * nothing.
     */
    public void showQuitDialog() {
        if (quitDialogGroup == null) {
            inputLocked = true;
            mainGroup.setTouchable(Touchable.disabled);
            quitDialogGroup = new Group();
            stage.addActor(quitDialogGroup);
            mainGroup.setTouchable(Touchable.disabled);
            quitDialogGroup.setTouchable(Touchable.disabled);
            // Starts one screen width (times scale) to the left and slides to x = 0 over 0.51 s;
            // touch stays disabled until the slide ends.
            quitDialogGroup.setPosition(-GameState.width * GameState.scale, 0);
            // The dim overlay spans twice the screen in each direction and is touchable but has a
            // null name, so taps on it are swallowed without being treated as a button.
            final Image dark = UiFactory.addNamedImage(quitDialogGroup, GameState.assetPath + "transdark.png", -GameState.width * GameState.scale, -GameState.height * GameState.scale, GameState.width * 2 * GameState.scale, GameState.height * 2 * GameState.scale, 1, false, Touchable.enabled, null, assets);

            UiFactory.addButton(quitDialogGroup, GameState.assetPath + "dialog.png", Color.WHITE, GameState.width * .08f, GameState.height * .3f, GameState.width * .84f, GameState.height * .43f, 1, true, Touchable.disabled, assets, null);
            UiFactory.addLabel(quitDialogGroup, " End Current Level ? ", GameState.font, Color.WHITE, GameState.width * .47f, GameState.height * .67f, GameState.width * .05f, 1, true, Touchable.disabled);
            // Names become the button ids: "Yes", "Not", and for the middle one "son" or "soff"
            // depending on the current sound setting.
            String rd[] = {"Yes", "Sound", "Not"};
            for (byte i = 0; i < rd.length; i++) {
                // For i == 1 the name encodes the sound state; the other buttons take their text
                // as name.
                final Actor button = UiFactory.addNamedImage(quitDialogGroup, GameState.assetPath + "btn.png", GameState.width * .35f, GameState.height * .53f - (GameState.width * .19f) * i, GameState.width * .3f, GameState.width * .14f, 1, true, Touchable.enabled, i == 1 ? GameState.soundOff ? "soff" : "son" : rd[i], assets);
                // The label container is stored as the button's user object so the listener can
                // animate and recolour the label with its button.
                button.setUserObject(UiFactory.addButtonLabel(quitDialogGroup, rd[i].toUpperCase(), GameState.font, Color.WHITE, button.getX() + button.getWidth() * .38f, button.getY() + button.getHeight() * .4f, GameState.width * .05f, true, Touchable.disabled, false, 2, ""));

                // A sound button opened while sound is off starts dark gray, matching its "soff"
                // name.
                if (i == 1 && GameState.soundOff) {
                    button.setColor(Color.DARK_GRAY);
                    ((Label) ((Container) button.getUserObject()).getActor()).setColor(Color.DARK_GRAY);
                }

            }

            // Hit-tests the whole dialog, so the listener on the group handles all three buttons;
            // actors with no name are ignored.
            quitDialogGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        // hit with touchable true returns only touchable actors, so the panel and
                        // labels (Touchable.disabled) are never returned.
                        final Actor c = quitDialogGroup.hit(x, y, true);
                        if (c != null && c.getName() != null) {
                            // Touch is disabled for the 0.2 s press animation so one tap cannot
                            // trigger two actions; the sound branches turn it back on.
                            quitDialogGroup.setTouchable(Touchable.disabled);
                            if (!GameState.soundOff) {
                                GameState.sfxButton.play();
                            }
                            // The dark overlay has no user object, but it is filtered out above by
                            // its null name, so d is the button's label container here.
                            final Container d = (Container) c.getUserObject();
                            if (d != null) {
                                d.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                            }
                            c.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1, 1, .1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {

                                    // Names are compared ignoring case, so "Yes" matches.
                                    if ("yes".equalsIgnoreCase(c.getName())) {
                                        dark.setVisible(false);
                                        // Both stages fade out and back in together; the screen
                                        // switch happens at the midpoint of the stage fade, while
                                        // it is fully transparent.
                                        GameState.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.fadeIn(.25f)));
                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // setScreen calls hide() on this page, which clears
                                                // the level and removes its groups.
                                                GameState.app.setScreen(new LevelSelectScreen2(stage, assets));
                                            }
                                        }), Actions.fadeIn(.25f)));
                                    } else if ("soff".equalsIgnoreCase(c.getName())) {
                                        // Turns sound on: the button is renamed so the next tap
                                        // takes the other branch, and button and label go back to
                                        // white.
                                        c.setName("son");
                                        GameState.soundOff = false;
                                        c.setColor(Color.WHITE);
                                        ((Label) d.getActor()).setColor(Color.WHITE);
                                        quitDialogGroup.setTouchable(Touchable.enabled);
                                    } else if ("son".equalsIgnoreCase(c.getName())) {
                                        c.setName("soff");
                                        GameState.soundOff = true;
                                        c.setColor(Color.DARK_GRAY);
                                        ((Label) d.getActor()).setColor(Color.DARK_GRAY);
                                        quitDialogGroup.setTouchable(Touchable.enabled);

                                    } else {
                                        // Any other named button (only "Not" here) closes the
                                        // dialog by sliding it back off to the left.
                                        dark.setVisible(false);
                                        // The group is removed only when the slide has finished,
                                        // then nulled so showQuitDialog can open it again.
                                        quitDialogGroup.addAction(Actions.sequence(Actions.moveTo(-GameState.width * GameState.scale, 0, .51f, Interpolation.swing), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (quitDialogGroup != null) {
                                                    quitDialogGroup.clear();
                                                    quitDialogGroup.remove();
                                                    quitDialogGroup = null;
                                                }
                                                // childrenOnly restores touch on mainGroup's buttons
                                                // after the earlier disable.
                                                mainGroup.setTouchable(Touchable.childrenOnly);
                                                inputLocked = false;
                                            }
                                        })));

                                    }

                                }
                            })));

                        }
                    }
                    // Returning false means this listener gets no drag or touchUp for the touch;
                    // the whole action runs from touchDown.
                    return false;
                }
            });
            // Once the slide-in ends, the overlay is shown and the dialog's buttons become
            // touchable.
            quitDialogGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, .51f, Interpolation.swing), Actions.run(new Runnable() {
                @Override
                public void run() {
                    dark.setVisible(true);
                    quitDialogGroup.setTouchable(Touchable.childrenOnly);

                }
            })));
        }
    }

    /**
     * Maps 0 to 'A', 1 to 'B' and so on; the inverse of the subtraction used for letter images in
     * touchUp.
     */
    public char toLetter(int i) {
        return (char) (i + 65);
    }

    /**
     * The null check makes this run once per level even if both completion paths in touchUp reach
     * it.
     */
    public void showLevelComplete() {
        if (levelCompleteGroup == null) {
            levelCompleteGroup = new Group();
            stage.addActor(levelCompleteGroup);
            levelCompleteGroup.setPosition(-GameState.width * GameState.scale, 0);
            inputLocked = true;
            if (!GameState.soundOff) {
                GameState.sfxLevelComplete.play();
            }

            // Moves to the next level in the block unless that would pass blockSize; at blockSize
            // it stays put.
            if (GameState.levelInBlock + 1 <= GameState.blockSize) {
                GameState.levelInBlock++;
            }
            // Finishing the furthest unlocked level unlocks one more and records the new count for
            // this block; for example levelInBlock 3 and unlockedLevels 3 become 4 and 4.
            if (GameState.levelInBlock > GameState.unlockedLevels) {
                GameState.unlockedLevels++;
                GameState.unlockedPerBlock[GameState.blockIndex] = GameState.unlockedLevels;
            }
            mainGroup.setTouchable(Touchable.disabled);
            wordGroup.setTouchable(Touchable.disabled);

            // The overlay starts hidden and is shown only when the slide-in finishes.
            final Image c = UiFactory.addImage(levelCompleteGroup, GameState.assetPath + "transdark.png", GameState.scale * -GameState.width, -GameState.height * GameState.scale, GameState.width * 2 * GameState.scale, GameState.height * 2 * GameState.scale, 1, 1, false, Touchable.disabled, assets);
            UiFactory.addImage(levelCompleteGroup, GameState.assetPath + "panel.png", GameState.width * .05f, GameState.height * .25f, GameState.width * .9f, GameState.height * .5f, 1, 1, true, Touchable.disabled, assets);
            UiFactory.addImage(levelCompleteGroup, GameState.assetPath + "ribbon.png", GameState.width * .15f, GameState.height * .7f, GameState.width * .7f, GameState.width * .15f, 1, 1, true, Touchable.disabled, assets);
            UiFactory.addLabel(levelCompleteGroup, " LEVEL COMPLETED ", GameState.font, Color.WHITE, GameState.width * .46f, GameState.height * .75f, GameState.width * .05f, true, Touchable.disabled, false, 2);
            // The quote label is placed inside the panel and a random entry is chosen each time
            // the dialog opens.
            UiFactory.addLabel(levelCompleteGroup, quotes[random.nextInt(quotes.length)], GameState.font, Color.WHITE, GameState.width * .07f, GameState.height * .172f, GameState.width * .86f, true, Touchable.disabled, true, 2);
            String rd[] = {"Home", "Next"};
            for (byte i = 0; i < 2; i++) {
                // Buttons sit half a screen width apart and are named "home" and "next", which the
                // listener compares.
                Image button = UiFactory.addNamedImage(levelCompleteGroup, GameState.assetPath + "btn.png", (GameState.width * .1f) + i * (GameState.width * .5f), GameState.height * .3f, GameState.width * .3f, GameState.width * .14f, 1, true, Touchable.enabled, rd[i].toLowerCase(), assets);
                button.setUserObject(UiFactory.addButtonLabel(levelCompleteGroup, rd[i].toUpperCase(), GameState.font, Color.WHITE, button.getX() + button.getWidth() * .38f, button.getY() + button.getHeight() * .4f, GameState.width * .05f, true, Touchable.disabled, false, 2, ""));

            }
            levelCompleteGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        // Same hit-test pattern as the quit dialog: only named, touchable actors
                        // act as buttons.
                        final Actor c = levelCompleteGroup.hit(x, y, true);
                        if (c != null && c.getName() != null) {
                            if (!GameState.soundOff) {
                                GameState.sfxButton.play();
                            }
                            // Stops a second tap during the press animation from starting another
                            // screen change.
                            levelCompleteGroup.setTouchable(Touchable.disabled);

                            final Container d = (Container) c.getUserObject();

                            if (d != null) {
                                d.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                            }
                            c.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1, 1, .1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {

                                    // The dialog is removed before the stage fade starts, so the
                                    // fade shows only the board.
                                    if (levelCompleteGroup != null) {
                                        levelCompleteGroup.clear();
                                        levelCompleteGroup.remove();
                                        levelCompleteGroup = null;
                                    }
                                    // "next" opens a fresh GamePage, which loads the level
                                    // selected by the levelInBlock value already advanced above.
                                    if ("next".equalsIgnoreCase(c.getName())) {
                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The new page's show() reallocates the static lists
                                                // after this page's hide() has cleared them.
                                                GameState.app.setScreen(new GamePage(stage, assets));
                                                inputLocked = false;
                                            }
                                        }), Actions.fadeIn(.25f)));

                                    } else {
                                        // Any other button (only "home" here) goes back to level
                                        // selection.
                                        stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                GameState.app.setScreen(new LevelSelectScreen2(stage, assets));
                                                inputLocked = false;
                                            }
                                        }), Actions.fadeIn(.25f)));
                                    }
                                }
                            })));

                        }
                    }
                    return false;
                }
            });
            // Slides in from the left over 0.51 s like the quit dialog.
            levelCompleteGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, .51f, Interpolation.swing), Actions.run(new Runnable() {
                @Override
                public void run() {
                    c.setVisible(true);
                    // nextInt(8) == 2 holds for one value in eight, so about one completion in
                    // eight shows an interstitial when an ad service exists.
                    if (GameState.app.ads != null && random.nextInt(8) == 2) {
                        GameState.app.ads.showInterstitial();
                    }
                }
            })));


        }
    }

    /**
     * Adds the tile under (x, y) to the current word and draws its highlight; points over anything
     * other than a LetterTile, or over a tile already used, change nothing.
     */
    public void selectLetterAt(float x, float y) {
        // touchable true skips actors that are not touchable; only LetterTiles are accepted below.
        Actor a = wordGroup.hit(x, y, true);
        if (a != null && a instanceof LetterTile) {
            LetterTile circle = (LetterTile) a;
            // contains makes each tile usable once per drag, so sliding back over a tile does not
            // repeat its letter.
            if (!selectedCircles.contains(circle)) {
                selectedCircles.add(circle);
                // Rebuilt from the full list so the label always shows every letter of the drag in
                // order.
                typedLetters = "";
                for (LetterTile circles : selectedCircles) {
                    typedLetters += toLetter(circles.index);
                }
                selectedLabel.setText(typedLetters);
                if (!GameState.soundOff) {
                    GameState.sfxSelect.play();
                }
                // The highlight is 1.2 times the tile and shifted back by 0.1 of its size,
                // centring it; a 40-wide tile at x 100 gets a 48-wide highlight at x 96. It goes
                // into mainGroup, which draws under the tiles.
                Image p = UiFactory.addNamedImage(mainGroup, GameState.assetPath + "rects.png", circle.getX() - circle.getWidth() * .1f, circle.getY() - circle.getHeight() * .1f, circle.getWidth() * 1.2f, circle.getHeight() * 1.2f, 1, true, Touchable.disabled, null, assets);
                p.setRotation(circle.getRotation());
                selectionRectangle.add(p);
            }
        }
    }


    /**
     * Places one LetterTile per letter of LevelLoader.letterOrder around the wheel image passed
     * in, using a fixed layout for 3 to 8 letters; other counts create no tiles. Tile positions
     * are offsets from the wheel's position and width.
     */
    public void createLetterTiles(Image chest) {
        Touchable touchable;
        touchable = Touchable.enabled;
        // With a width of 720 this gives 79.2 units per tile before the per-layout shrink below.
        letterSize = 0.11f * GameState.width;
        // tile positions around the wheel depend on the number of letters
        if (LevelLoader.letterOrder.length == 3) {


            int code = LevelLoader.letterOrder[0];
            // Each tile receives wordGroup and the result is not kept, so the tiles are reached
            // only through wordGroup, as selectLetterAt does by hit-testing.
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .1f), chest.getY() + GameState.height * .097f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .2f, chest.getY() + GameState.height * .097f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .32f, chest.getY() + GameState.height * .22f, letterSize, letterSize, 1, true, touchable, assets);


        } else if (LevelLoader.letterOrder.length == 4) {


            int code = LevelLoader.letterOrder[0];
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .05f), chest.getY() + GameState.height * .125f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .125f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .25f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[3];
            new LetterTile(3, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .03f, letterSize, letterSize, 1, true, touchable, assets);

        } else if (LevelLoader.letterOrder.length == 5) {


            int code = LevelLoader.letterOrder[0];
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .05f), chest.getY() + GameState.height * .145f, letterSize, letterSize, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .145f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .34f, chest.getY() + GameState.height * .25f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[3];
            new LetterTile(3, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + GameState.width * .075f, chest.getY() + GameState.height * .03f, letterSize, letterSize, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[4];
            new LetterTile(4, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .18f, chest.getY() + GameState.height * .03f, letterSize, letterSize, 1, true, touchable, assets);


        } else if (LevelLoader.letterOrder.length == 6) {
            // Six letters shrink each tile by 0.02 of the width; with a width of 720 that is 79.2
            // - 14.4 = 64.8.
            float add = GameState.width * .02f;


            int code = LevelLoader.letterOrder[0];
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .05f), chest.getY() + GameState.height * .17f, letterSize - add, letterSize - add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .17f, letterSize - add, letterSize - add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .275f, letterSize - add, letterSize - add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[5];
            new LetterTile(5, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .0f, letterSize - add, letterSize - add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[3];
            new LetterTile(3, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + GameState.width * .045f, chest.getY() + GameState.height * .065f, letterSize - add, letterSize - add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[4];
            new LetterTile(4, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .14f, chest.getY() + GameState.height * .065f, letterSize - add, letterSize - add, 1, true, touchable, assets);

        } else if (LevelLoader.letterOrder.length == 7) {
            // Seven letters use 75 % of letterSize (59.4 at a width of 720); the creation order
            // differs from the index order, which changes draw order and which tile a hit test
            // finds first where tiles overlap.
            float add = letterSize * .75f;


            int code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .34f, chest.getY() + GameState.height * .28f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[5];

            new LetterTile(5, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .45f, chest.getY() + GameState.height * .03f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[6];
            new LetterTile(6, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .175f, chest.getY() + GameState.height * .03f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[0];
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .04f), chest.getY() + GameState.height * .195f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .195f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[3];
            new LetterTile(3, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .05f), chest.getY() + GameState.height * .105f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[4];
            new LetterTile(4, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .105f, add, add, 1, true, touchable, assets);

        }


        else if (LevelLoader.letterOrder.length == 8) {
            // Eight letters use 70 % of letterSize (about 55.4 at a width of 720).
            float add = letterSize * .7f;

            int code = LevelLoader.letterOrder[2];
            new LetterTile(2, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .28f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[5];

            new LetterTile(5, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .14f, chest.getY() + GameState.height * .025f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[6];
            new LetterTile(6, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .44f, chest.getY() + GameState.height * .025f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[7];
            new LetterTile(7, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .31f, chest.getY() + GameState.height * .0f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[0];
            new LetterTile(0, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .064f), chest.getY() + GameState.height * .2f, add, add, 1, true, touchable, assets);

            code = LevelLoader.letterOrder[1];
            new LetterTile(1, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .14f, chest.getY() + GameState.height * .2f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[3];
            new LetterTile(3, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + (GameState.width * .05f), chest.getY() + GameState.height * .11f, add, add, 1, true, touchable, assets);
            code = LevelLoader.letterOrder[4];
            new LetterTile(4, code, GameState.assetPath + code + ".png", wordGroup, 0, 0, chest.getX() + chest.getWidth() - GameState.width * .15f, chest.getY() + GameState.height * .11f, add, add, 1, true, touchable, assets);

        }


        // Adds a new listener on every call, so this method is meant to run once per page.
        addWordListener(wordGroup);
        selectedLabel.setText("");
        // Shows block and level as one-based numbers, e.g. blockIndex 0 and levelInBlock 4 display
        // "1 . 5".
        levelLabel.setText((GameState.blockIndex + 1) + " . " + (GameState.levelInBlock + 1));
        messageLabel.setText("");
        // Needs words to be loaded: window() reads the last word, so an empty list would throw.
        window();

    }

    // builds one row of empty letter windows per target word
    public void window() {
        float size;
        // The grid is sized by the larger of the last word's length and the number of words, so it
        // fits both across and down.
        int index = words.size() - 1;
        int maxWindow = words.get(index).length();
        if (words.size() > maxWindow) {
            maxWindow = words.size();
        }
        // All rows share one cell size: 70 % of the width split across maxWindow cells.
        size = (GameState.width * .7f) / maxWindow;
        float lexSpacingFactor = GameState.width * .09f;
        // fractionSpacing is the gap between cells; multiplying it back by maxWindow below always
        // gives 9 % of the width.
        float fractionSpacing = lexSpacingFactor / maxWindow;
        float spacingFactor = maxWindow * fractionSpacing;
        // y of the top row: the rows are centred in a band 42 % of the height tall below 96 % of
        // the height. With width 720, height 1280, 4 words and a last word of 5 letters: size
        // 100.8, dim = 1228.8 - (537.6 - 403.2) / 2 - 100.8 = 1060.8.
        float dim = GameState.height * .96f - (GameState.height * .42f - size * words.size()) / 2 - size;


        for (int j = 0; j < words.size(); j++) {

            int length = words.get(j).length();


            // Centres each row by its own length; in that example a 3-letter row starts at 360 -
            // (302.4 + 64.8) / 2 = 176.4.
            float startX = (GameState.width * .5f - (length * size + spacingFactor) / 2);


            ArrayList<Image> window = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                // Cell i sits at startX plus i + 1 gaps plus i cells, and row j sits j cell
                // heights below the top row.
                window.add(UiFactory.addImage(letterTileGroup, GameState.assetPath + "window2.png", startX + fractionSpacing + i * (fractionSpacing) + i * size, dim - fractionSpacing * 0 - j * size, size, size, 1, 1, true, Touchable.disabled, assets));

            }
            // Rows are stored in word order, so emptyWindows index j was built for words index j.
            emptyWindows.add(window);
        }


    }


    /**
     * The debug print runs for every key; only the back keys act, and only while nothing has
     * locked input.
     */
    @Override
    public boolean keyDown(int keycode) {
        System.out.println(" outside back pressed " + inputLocked);

        // 4: Android BACK key, 111: ESCAPE key
        if ((keycode == 4 || keycode == 111) && !inputLocked) {

            // Locked first so repeated back presses cannot stack dialogs while this one slides in.
            inputLocked = true;
            System.out.println(" back has been pressed ");

            showQuitDialog();

        }
        // Returning false lets the stage, next in the multiplexer, still see the key.
        return false;
    }

    /**
     * Clears to black, then draws the background stage before the game stage.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While paused the scene is still drawn, but no actions or animations advance.
        if (!hidden) {
            GameState.backgroundStage.act();
            stage.act();
        }
        // backgroundStage is drawn first, so the background group added to it sits behind everything on
        // the stage.
        GameState.backgroundStage.draw();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        // After updating the viewport the camera is fixed at (360, 640) rather than the position
        // the viewport update chose.
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    @Override
    public void resume() {
        hidden = false;
    }

    @Override
    public void pause() {
        hidden = true;
    }

    /**
     * Removes every group this page added to the stage or to backgroundStage.
     */
    public void dispose() {

        // clear drops the children and their actions, remove detaches the group; groups from the
        // constructor are never null, the dialog groups may be.
        if (mainGroup != null) {
            mainGroup.clear();
            mainGroup.remove();
        }
        if (wordGroup != null) {
            wordGroup.clear();
            wordGroup.remove();
        }
        if (letterTileGroup != null) {
            letterTileGroup.clear();
            letterTileGroup.remove();
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }
        if (levelCompleteGroup != null) {
            levelCompleteGroup.clear();
            levelCompleteGroup.remove();
        }
        if (quitDialogGroup != null) {
            quitDialogGroup.clear();
            quitDialogGroup.remove();
            quitDialogGroup = null;
        }


    }

    /**
     * Builds the whole board in order: fresh static lists, background and panels, wheel image,
     * labels, back button, level load, tiles and windows, side buttons, then input routing. The
     * level must be loaded before createLetterTiles reads its letters and words.
     */
    @Override
    public void show() {
        // The ad service may be null, so the banner call is guarded.
        AdService adService = GameState.app.ads;
        if (adService != null) {
            adService.showBanner(false, true);
        }
        // These lists are static and shared by every GamePage, and each page allocates new ones
        // here. hide() and clearLevel depend on this having run first.
        selectionRectangle = new ArrayList<>();
        selectedCircles = new ArrayList<>();
        spIndex = new ArrayList<>();
        matched = new ArrayList<>();
        words = new ArrayList<>();
        extraWordContainer = new ArrayList<>();
        emptyWindows = new ArrayList<>();
        tempImages = new ArrayList<>();


        // The background goes into backgroundGroup, which lives on the background stage and is
        // drawn behind this page's stage.
        UiFactory.addImage(backgroundGroup, GameState.assetPath + "bg2.jpg", 0, 0, GameState.width, GameState.height, 1, 1, true, Touchable.disabled, assets);
        // The board panel is tinted light gray.
        UiFactory.addImage(mainGroup, GameState.assetPath + "panel.png", GameState.width * .025f, GameState.height * .51f, GameState.width * .95f, GameState.height * .48f, 1, 1, true, Touchable.disabled, assets).setColor(Color.LIGHT_GRAY);

        // The wheel image is the anchor for every tile position in createLetterTiles, and it also
        // carries the reward-video polling action.
        final Image joint1 = UiFactory.addImage(mainGroup, GameState.assetPath + "sp1.png", GameState.width * .22f, GameState.height * .105f, GameState.width * .56f, GameState.width * .56f, .001f, true, Touchable.disabled, assets);
        rewardImage = joint1;

        // Starts as "total words 0" because words was just emptied; createLetterTiles clears it
        // once the level is built.
        selectedLabel = UiFactory.addLabel(mainGroup, "total words " + words.size(), GameState.font, Color.WHITE, GameState.width * .47f, GameState.height * .454f, GameState.height * .05f, true, Touchable.disabled, false, 2);

        messageLabel = UiFactory.addLabel(mainGroup, " ", GameState.fontGold, Color.YELLOW, GameState.width * .05f, -GameState.height * .44f, GameState.width * .9f, true, Touchable.disabled, true, 2);


        // The back button locks input and opens the same quit dialog as the back key, after a 0.2
        // s press animation.
        final Image backButton = UiFactory.addButton(mainGroup, GameState.assetPath + "btn.png", Color.WHITE, GameState.width * .85f, GameState.height * .3f, GameState.width * .15f, GameState.width * .09f, 1, true, Touchable.enabled, assets, "back");

        backButton.setUserObject(UiFactory.addButtonLabel(mainGroup, "Back", GameState.buttonFont, Color.WHITE, backButton.getX() + backButton.getWidth() * .3f, backButton.getY() + backButton.getHeight() * .32f, GameState.width * .05f, GameState.width * .05f, true, Touchable.disabled, false, 2, ""));
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    if (!GameState.soundOff) {
                        GameState.sfxButton.play();
                    }
                    // mainGroup stays disabled until the quit dialog's "Not" branch restores it.
                    mainGroup.setTouchable(Touchable.disabled);
                    inputLocked = true;

                    final Container d = (Container) backButton.getUserObject();

                    if (d != null) {
                        d.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                    }
                    // The dialog opens only when the press animation ends, so a double tap is
                    // absorbed by the disabled group.
                    backButton.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1, 1, .1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            showQuitDialog();
                        }
                    })));

                }
                return false;
            }
        });


        // The level label is drawn at 35 % opacity.
        levelLabel = UiFactory.addLabel(mainGroup, " ", GameState.fontGold, Color.WHITE, GameState.width * .49f, GameState.height * .54f, GameState.width * .02f, true, Touchable.disabled, false, 2);
        levelLabel.addAction(Actions.alpha(.35f));

        // unlockedLevels is reloaded from the current block before loading, so the extra-word and
        // completion checks compare against this block.
        GameState.unlockedLevels = GameState.unlockedPerBlock[GameState.blockIndex];

        // Level number is levelInBlock plus 25 per block; block index 1, level 3 loads level 28.
        LevelLoader.loadLevel(GameState.levelInBlock + (GameState.blockIndex * 25));

        // Passes the wheel image so tiles are placed relative to it.
        createLetterTiles(joint1);
        // A non-touchable frame named "extra" behind the extra-word counter.
        UiFactory.addNamedImage(mainGroup, GameState.assetPath + "btn.png", GameState.width * .775f, GameState.height * .4f, GameState.width * .2f, GameState.width * .13f, 1, true, Touchable.disabled, "extra", assets);

        UiFactory.addLabel(mainGroup, "Extra Words", GameState.fontGold, Color.WHITE, GameState.width * .79f, GameState.height * .44f, GameState.width * .1f, 1, true, Touchable.disabled, true, 1);

        // Starts from the stored extra-word count; touchUp increments both the count and this
        // label.
        extraCountLabel = UiFactory.addLabel(mainGroup, GameState.extraWordCount + "", GameState.fontGold, Color.YELLOW, GameState.width * .87f, GameState.height * .4f, GameState.width * .1f, true, Touchable.disabled, true, 2);


        // The hint button costs a coin for each new hint word.
        final Image skill1Button = UiFactory.addButton(mainGroup, GameState.assetPath + "btn.png", Color.WHITE, GameState.width * 0f, GameState.height * .4f, GameState.width * .15f, GameState.width * .09f, 1, true, Touchable.enabled, assets, "hint");
        final Actor bl = UiFactory.addButtonLabel(mainGroup, "Hint", GameState.buttonFont, Color.WHITE, skill1Button.getX() + skill1Button.getWidth() * .29f, skill1Button.getY() + skill1Button.getHeight() * .3f, GameState.width * .05f, GameState.width * .05f, true, Touchable.disabled, false, 2, "");
        skill1Button.setUserObject(bl);


        // Starts empty, which the hint handler treats as no hint shown yet.
        hintWordLabel = UiFactory.addLabel(mainGroup, "", GameState.fontHint, Color.WHITE, GameState.width * 0f, GameState.height * .34f, GameState.height * .14f, true, Touchable.disabled, true, 2);

        // Shows a random unsolved target word for 2.2 s; works only while unsolved words remain
        // and the player has at least one coin.
        skill1Button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (pointer == 0) {
                    // Checking matched.size() < words.size() guarantees an unsolved word exists,
                    // so the random pick below ends.
                    if (matched.size() < words.size() && GameState.coins > 0) {
                        if (!GameState.soundOff) {
                            GameState.sfxButton.play();
                        }
                        // The button stays disabled until the hint animation finishes.
                        skill1Button.setTouchable(Touchable.disabled);
                        inputLocked = true;
                        final Container d = (Container) skill1Button.getUserObject();

                        if (d != null) {
                            d.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                        }
                        skill1Button.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1, 1, .1f), Actions.run(new Runnable() {

                            @Override
                            public void run() {


                                // pick a new unmatched word only when no unmatched hint is shown yet
                                if (matched.contains(hintWordLabel.getText().toString().toLowerCase()) || hintWordLabel.getText().toString().equals("")) {
                                    // Draws random target words until one is not yet matched;
                                    // words are stored lower-case and matched holds lower-case
                                    // strings.
                                    String hint = words.get(random.nextInt(words.size()));
                                    // A hint that is still unsolved is shown again without
                                    // charging, because this branch runs only when the current
                                    // hint is empty or already found.
                                    while (matched.contains(hint)) {
                                        hint = words.get(random.nextInt(words.size()));
                                    }
                                    hintWordLabel.setText(hint.toUpperCase());
                                    // Only a new hint costs a coin; the label and the stored count
                                    // change together.
                                    GameState.coins--;
                                    coins.setText("" + GameState.coins);

                                }
                                hintWordLabel.setVisible(true);
                                // The hint fades out while rising by letterSize; afterwards it is
                                // moved back, reset to full opacity and hidden, so the next hint
                                // starts at its original spot.
                                hintWordLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f, 2.2f), Actions.moveBy(0, letterSize, 2.2f)), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // These actions have no duration, so they apply on the
                                        // next act while the label is already hidden.
                                        hintWordLabel.addAction(Actions.sequence(Actions.alpha(1f), Actions.moveBy(0, -letterSize)));
                                        hintWordLabel.setVisible(false);
                                        skill1Button.setTouchable(Touchable.enabled);
                                        inputLocked = false;
                                    }
                                })));


                            }
                        })));

                    }
                }
                return false;
            }
        });
        // Assigned to the static field that touchUp, the hint handler and addRewardHints update;
        // it is placed under the hint button.
        coins = UiFactory.addLabel(mainGroup, " " + GameState.coins, GameState.fontHint, Color.YELLOW, skill1Button.getX() + skill1Button.getWidth() * .05f, skill1Button.getY() - skill1Button.getHeight() * .6f, GameState.width * .10f, true, Touchable.disabled, true, 2);

        extraCountLabel.setName("");

        // Reset fades the stage and opens a new GamePage for the same level, since GameState is
        // not changed.
        final Image resetIcon = UiFactory.addButton(mainGroup, GameState.assetPath + "btn.png", Color.WHITE, GameState.width * 0f, GameState.height * .15f, GameState.width * .15f, GameState.width * .09f, 1, true, Touchable.enabled, assets, "reset");

        resetIcon.setUserObject(UiFactory.addButtonLabel(mainGroup, "Reset", GameState.buttonFont, Color.WHITE, resetIcon.getX() + resetIcon.getWidth() * .3f, resetIcon.getY() + resetIcon.getHeight() * .32f, GameState.width * .05f, GameState.width * .05f, true, Touchable.disabled, false, 2, ""));
        resetIcon.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    if (!GameState.soundOff) {
                        GameState.sfxButton.play();
                    }
                    mainGroup.setTouchable(Touchable.disabled);
                    inputLocked = true;

                    final Container d = (Container) resetIcon.getUserObject();
                    if (d != null) {
                        d.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1f, 1f, .1f)));
                    }
                    resetIcon.addAction(Actions.sequence(Actions.scaleTo(.95f, .95f, .1f), Actions.scaleTo(1, 1, .1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The new page is set at the midpoint of the fade, while the stage is
                            // transparent, and the stage then fades back in.
                            stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    inputLocked = false;
                                    // setScreen hides this page, whose hide() clears the level and
                                    // removes its groups before the new page shows.
                                    GameState.app.setScreen(new GamePage(stage, assets));
                                }
                            }), Actions.fadeIn(.25f)));
                        }
                    })));
                }
                return false;
            }
        });

        // Its visibility is managed by checkRewardVideo; it stays hidden until a video is ready.
        watchVideoButton = UiFactory.addNamedImage(mainGroup, GameState.assetPath + "btn.png", GameState.width * 0f, GameState.height * .25f, GameState.width * .18f, GameState.width * .1f, 1, true, Touchable.enabled, "watchvideo", assets);
        watchVideoLabel = UiFactory.addLabel(mainGroup, "watch video earn 2 hint", GameState.smallFont, Color.WHITE, GameState.width * 0f, GameState.height * .28f, GameState.width * .175f, 1, true, Touchable.disabled, true, 1);

        watchVideoButton.addListener(new InputListener() {

                                         @Override
                                         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                             if (pointer == 0) {

                                                 // The tap works only while the service reports a
                                                 // video ready.
                                                 if (GameState.app.ads.isVideoReady()) {

                                                     if (!GameState.soundOff) {
                                                         GameState.sfxButton.play();
                                                     }
                                                     watchVideoButton.setTouchable(Touchable.disabled);
                                                     inputLocked = true;
                                                     watchVideoButton.addAction(Actions.sequence(Actions.scaleBy(.025f, .025f, .1f), Actions.scaleBy(-.025f, -.025f, .1f), Actions.run(new Runnable() {
                                                         @Override
                                                         public void run() {

                                                             // The video starts after a short 0.2 s scale pulse;
                                                             // input and the button are unlocked right after the
                                                             // call.
                                                             GameState.app.ads.showVideo();

                                                             inputLocked = false;
                                                             watchVideoButton.setTouchable(Touchable.enabled);

                                                         }
                                                     })));
                                                 }
                                             }
                                             return false;
                                         }
                                     }

        );
        // Runs once now and then reschedules itself through rewardImage while no video is ready.
        checkRewardVideo();

        // This page comes first, so keyDown sees keys before the stage; touches still reach the
        // stage because InputAdapter returns false for them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Stops Android's back key from leaving the app so keyDown can open the quit dialog
        // instead.
        Gdx.input.setCatchBackKey(true);


    }


}
