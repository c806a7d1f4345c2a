/*
 * Shows one block of 25 levels as a column of buttons in a vertical scroll pane, each with its
 * number and its word's letters shuffled. show() builds a back button, a backdrop image on the
 * shared background stage and the scroll pane. It then puts a repeated action on the backdrop that
 * adds one row per tick, using the levelIndex, row and column counters kept across ticks. A tap on
 * an unlocked level or on back, or keyDown, sets leaving, blocks input and fades the stage out
 * before GameState.app switches screens. hide() calls dispose(), which clears and detaches the
 * groups.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.assets.AssetManager;
import game.GameState;
import game.levels.UiFactory;
import game.levels.LevelLoader;

public class LevelSelectScreen2 extends InputAdapter implements Screen
{
    private Stage stage;
    private AssetManager assets;

    private boolean leaving;
    private Group levelGroup, backGroup, backdropGroup;
    /**
     * Start at zero by field default and advance once per row-adding tick; the tick code reads
     * them to place and name each row.
     */
    public int levelIndex, row, column;
    /**
     * Set in show() before the repeat action is queued, and read by every tick.
     */
    float buttonWidth, rowHeight, rowGap, marginLeft, topY;
    ScrollPane scrollPane;
    /**
     * Zero-based level index parsed from the tapped button's name; copied to
     * GameState.levelInBlock only after the fade-out finishes.
     */
    int selectedLevel;
    /**
     * While true, render() still draws but stops both stages from acting, so fades, slides and the
     * row-adding timer freeze.
     */
    boolean paused;

    public LevelSelectScreen2(Stage stage, AssetManager assets)
    {
        super();
        this.stage = stage;
        this.assets = assets;
        levelGroup = new Group();
        backdropGroup = new Group();
        // Lives on the shared background stage, which render() draws before the main stage, so the
        // backdrop sits behind the level rows.
        GameState.backgroundStage.addActor(backdropGroup);
    }

    @Override
    public void hide()
    {
        // Hiding tears the screen down rather than just detaching it.
        dispose();
    }

    @Override
    public void pause()
    {
       paused = true;
    }

    @Override
    public void resume()
    {
        paused = false;
    }

    @Override
    public void show()
    {
        // Tall enough to hold all 25 level rows
        levelGroup.setSize(GameState.width, 0.157f * GameState.height * 25 + (GameState.height * 0.01f * 25 - 0.01f * GameState.height * 25));
        // Levels with index up to this value are drawn white and accept taps; the rest are dark
        // grey and ignore taps.
        GameState.unlockedLevels = GameState.unlockedPerBlock[GameState.blockIndex] ;

        // Spans the whole scrolling height and also carries the repeat action below, so rows only
        // appear while the background stage acts.
        Actor background = UiFactory.addNamedImage(backdropGroup, GameState.assetPath + "bg2.jpg", 0,
                0, GameState.width, levelGroup.getHeight(), 1, true, Touchable.enabled, "play", assets);
        backGroup = new Group();
        stage.addActor(backGroup);
        Actor backImg = UiFactory.addButton(backGroup, GameState.assetPath + "btn.png", Color.WHITE, GameState.width * 0.02f, GameState.height * 0.94f, GameState.width * 0.15f, GameState.width * 0.09f, 1, true, Touchable.enabled, assets, "back");
        // Storing the label as the button's user object lets the touch handler scale it together
        // with the button.
        backImg.setUserObject(UiFactory.addButtonLabel(backGroup, "Back",GameState.font, Color.WHITE, backImg.getX()+backImg.getWidth() * 0.29f,
                backImg.getY()+ backImg.getHeight() * 0.32f, GameState.width * 0.05f, GameState.width * 0.05f,true, Touchable.disabled,false,
                2,""));

        backGroup.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float eventX, float eventY, int pointer, int button)
            {
                if (pointer == 0)
                {
                    // The label is added with touching disabled, so the hit returns the named
                    // button; only a named actor starts the leave sequence.
                    Actor hit = backGroup.hit(eventX,eventY,true);
                    if (hit != null && hit.getName() != null)
                    {
                        // Disabling both groups blocks further taps until the screen changes, and
                        // leaving blocks the back key.
                        leaving = true;
                        backGroup.setTouchable(Touchable.disabled);
                        levelGroup.setTouchable(Touchable.disabled);
                        if (!GameState.soundOff)
                        {
                            GameState.sfxButton.play();
                        }
                        // The cast expects the user object to be a Container or null.
                        Container container = (Container) hit.getUserObject();
                        if (container != null)
                        {
                            container.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1, 1, 0.1f)));
                        }
                        hit.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1, 1, 0.1f), run(new Runnable()
                        {
                            public void run()
                            {
                                // The screen switch waits until the 0.2 s press bounce has played.
                                if ("back".equalsIgnoreCase(hit.getName())) {
                                    GameState.backgroundStage.addAction(sequence(fadeOut(0.25f), fadeIn(0.25f)));
                                    stage.addAction(sequence(fadeOut(0.25f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            GameState.app.setScreen(new LevelSelectScreen(stage, assets));
                                        }
                                    }), fadeIn(0.25f)));
                                }
                            }
                        })));
                    }
                }
                // Returning false means this listener does not take the touch, so it gets no later
                // drag or up events for it.
                return false;
            }
        });

        // With a width of 720: margin 36, gap 72, button 432 × 108. Row n then sits at topY −
        // 72(n+1) − 108n, so rows are 180 apart.
        marginLeft = GameState.width * 0.05f;
        rowGap = GameState.width * 0.1f;
        buttonWidth = GameState.width * 0.6f;
        rowHeight = GameState.width * 0.15f;
        topY = levelGroup.getHeight() - rowHeight * 2f;

        // Adds one level row every 0.2 seconds, sliding it in from the left
        background.addAction(sequence(repeat(25,sequence(run(new Runnable()
                  {
                      @Override
                      public void run()
                      {
                          // Starts one screen width left of its final x so the moveTo below slides
                          // it in; its name is the index, parsed back on tap.
                          final Image levelButton = UiFactory.addNamedImage(levelGroup,GameState.assetPath+"btn.png",marginLeft-GameState.width,topY-(row+1)*rowGap-rowHeight*row,buttonWidth,rowHeight,1,true,Touchable.enabled,levelIndex+"",assets);
                          levelButton.setColor(levelIndex <= GameState.unlockedLevels?Color.WHITE:Color.DARK_GRAY);

                          final Actor levelLabel = UiFactory.addLabel(levelGroup, (levelIndex + 1) + "  ", GameState.font, Color.WHITE, levelButton.getX()+buttonWidth*0.12f,
                                  levelButton.getY()+ rowHeight * 0.5f, rowHeight*0.1f, 1, true, Touchable.disabled);

                          // Words are indexed across blocks, e.g. block 2, level 3 reads word 53.
                          String word = LevelLoader.wordAt(levelIndex+ GameState.blockIndex*25);
                          char[] chars = word.toCharArray();
                          // Each position swaps with a random one, so the letters stay the same
                          // but their order changes; a word can come out unchanged.
                          for(int c=0;c<chars.length;c++)
                          {
                              int targetIndex = GameState.random.nextInt(chars.length);
                              char temp = chars[c];
                              chars[c] = chars[targetIndex];
                              chars[targetIndex] = temp;
                          }
                          String s = "";
                          // Each letter gets two trailing spaces to spread it across the button.
                          for(char ch:chars) s+= ch +"  ";
                          final Actor levelWord = UiFactory.addLabel(levelGroup, s.toUpperCase(), GameState.font, Color.WHITE, levelButton.getX()+buttonWidth*0.5f,
                                  levelButton.getY()+ rowHeight * 0.5f, rowHeight*0.1f, 1, true, Touchable.disabled);

                          // All three actors move to the same row height over 0.5 s, so the label
                          // and word stay aligned with their button.
                          levelButton.addAction(sequence(moveTo(marginLeft,topY-(row+1)*rowGap-rowHeight*row, 0.5f, Interpolation.swing)));
                          levelLabel.addAction(sequence(moveTo(marginLeft + buttonWidth * 0.12f, topY - (row + 1) * rowGap - rowHeight * row + rowHeight * 0.5f, 0.5f,Interpolation.swing)));
                          levelWord.addAction(sequence(moveTo(marginLeft + buttonWidth * 0.55f, topY - (row + 1) * rowGap - rowHeight * row + rowHeight * 0.5f, 0.5f,Interpolation.swing)));

                          levelLabel.setColor(levelIndex <= GameState.unlockedLevels?Color.WHITE:Color.DARK_GRAY);
                          levelWord.setColor(levelIndex <= GameState.unlockedLevels?Color.WHITE:Color.DARK_GRAY);

                          levelButton.addListener(new InputListener()
                          {
                              @Override
                              public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                              {
                                  // Parsed before the lock check, so locked taps also overwrite
                                  // selectedLevel but do nothing else.
                                  selectedLevel = Integer.parseInt(levelButton.getName());
                                  if(pointer == 0 && selectedLevel <= GameState.unlockedLevels)
                                  {
                                      leaving = true;
                                      if(!GameState.soundOff) GameState.sfxButton.play();
                                      // Disabling every group blocks a second tap during the 0.1 s
                                      // bounce and the 0.35 s fade.
                                      levelButton.setTouchable(Touchable.disabled);
                                      levelGroup.setTouchable(Touchable.disabled);
                                      backGroup.setTouchable(Touchable.disabled);
                                      levelButton.addAction(sequence(scaleBy(0.015f,0.015f,0.05f,Interpolation.elastic),scaleBy(-0.015f,-0.015f,0.05f,Interpolation.elastic),Actions.run(new Runnable()
                                      {
                                        @Override
                                        public void run()
                                        {
                                            GameState.backgroundStage.addAction(sequence(fadeOut(0.35f),fadeIn(0.35f)));
                                            stage.addAction(sequence(fadeOut(0.35f),Actions.run(new Runnable() 
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // Set inside the faded-out callback, just before the
                                                    // game screen is created.
                                                    GameState.levelInBlock = selectedLevel;
                                                    GameState.app.setScreen(new GamePage(stage,assets));
                                                 leaving = false;
                                        }}),fadeIn(0.35f)));
                                        }
                                    })));
                          }
                          return false;
                      }
                  });
                  levelIndex++;
                  column++;
                  // With a threshold of 1, column resets on every tick, so each tick moves to a
                  // new row: one button per row.
                  if (column >= 1) {
                      column = 0;
                      row++;
                  }
              }
          }),delay(0.2f)))));

        // Shows 78% of the screen height starting 12.5% up. Horizontal scrolling is off, and
        // overscroll is allowed only vertically.
        scrollPane = new ScrollPane(levelGroup);
        scrollPane.setSize(GameState.width, GameState.height * 0.78f);
        scrollPane.setPosition(0, GameState.height * 0.125f);
        scrollPane.setSmoothScrolling(true);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        stage.addActor(scrollPane);

        // The stage comes first so actors get input before keyDown() here; catching the back key
        // keeps it from leaving the app.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage,this));
        Gdx.input.setCatchBackKey(true);

    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width,height);
        // Re-centres the camera on (360, 640) after each viewport update, whatever the window
        // size.
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    public void dispose()
    {
        // levelGroup, scrollPane and backGroup are cleared and nulled. backdropGroup is cleared
        // and detached but keeps its reference.
        if(levelGroup != null)
        {
            levelGroup.clear();
            levelGroup.remove();
            levelGroup = null;
        }
        if(backdropGroup != null)
        {
            backdropGroup.clear();
            backdropGroup.remove();
        }
        if(scrollPane != null)
        {
            scrollPane.clear();
            scrollPane.remove();
            scrollPane = null;
        }
        if (backGroup != null)
        {
            backGroup.clear();
            backGroup.remove();
            backGroup = null;
        }

        // Reset so a later key press on this instance is not blocked.
        leaving = false;
    }

    @Override
    public void render(float deltaTime)
    {
        // Clears to opaque black each frame before both stages draw.
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!paused)
        {
            GameState.backgroundStage.act();
            stage.act();
        }
        GameState.backgroundStage.draw();
        stage.draw();
    }

    @Override
    public boolean keyDown(int keyCode)
    {
        // leaving stops a second press from queuing another fade and screen switch while one is
        // under way.
        if ((111 == keyCode || 4 == keyCode) && !leaving)
        {
            System.out.println("back pressed from level page");
            leaving = true;
            GameState.backgroundStage.addAction(sequence(fadeOut(0.25f),fadeIn(0.25f)));
            stage.addAction(sequence(fadeOut(0.25f),run(new Runnable()
              {
                @Override
                public void run()
                {
                    GameState.app.setScreen(new LevelSelectScreen(assets,stage));
            }}),fadeIn(0.25f)));
        }
        // The key is never consumed, so the multiplexer's earlier stage handler also sees it.
        return false;
    }

}
