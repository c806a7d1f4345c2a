/*
 * Shows a loading bar while the AssetManager fills its queue, then moves to the main menu. show()
 * synchronously loads the background and bar textures, builds the background, the bar and a
 * percentage label, then queues every name in textureNames. Each unpaused render() advances
 * loading with assets.update(), maps getProgress() onto the label and the bar fill, and, the first
 * time progress reaches 1, fades the stage and switches to MainMenuScreen. hide() finishes any
 * remaining loading before removing its groups.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.InputMultiplexer;
import game.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.assets.AssetManager;
import game.levels.ProgressBar;
import game.levels.UiFactory;

public class LoadingScreen extends InputAdapter implements Screen {

    /**
     * Loaded relative to GameState.assetPath through loadTextures, and public so other code can
     * read the same list.
     */
    public static String[] textureNames = {
            "dialog.png", "btn.png",
            "window0.png", "window1.png", "window2.png",
            "rects.png", "c0.png", "c1.png", "c2.png",
            "panel.png", "trans.png", "transdark.png", "line.png",
            "ribbon.png", "plates.png", "rect.png",
            "white.png", "popup2.png", "sp1.png","sp2.png", "window.png",
             "0.png", "1.png", "2.png",
            "3.png", "4.png", "5.png",
            "6.png", "7.png", "8.png",
            "9.png", "10.png", "11.png",
            "12.png", "13.png", "14.png",
            "15.png", "16.png", "17.png",
            "18.png", "19.png", "20.png",
            "21.png", "22.png", "23.png",
            "24.png", "25.png"
    };

    public Label progressLabel;
    float progress;

    private ProgressBar progressBar;
    private Group uiGroup;
    private AssetManager assets;
    private Stage stage;
    private InputMultiplexer inputRouter;
    boolean paused;
    private Group backgroundGroup;
    /**
     * Set the first frame progress reaches 1, so the fade and screen switch are queued only once.
     */
    private boolean finished;

    /**
     * Groups and the input multiplexer are set up here, with the stage ahead of this class, so
     * show() only has to install them.
     */
    public LoadingScreen(AssetManager assetLoader, Stage stage) {
        this.stage = stage;
        this.assets = assetLoader;
        this.uiGroup = new Group();
        this.stage.addActor(uiGroup);
        this.inputRouter = new InputMultiplexer();
        this.inputRouter.addProcessor(stage);
        this.inputRouter.addProcessor(this);
        this.backgroundGroup = new Group();
        GameState.backgroundStage.addActor(backgroundGroup);

    }

    @Override
    public void hide() {
        // Blocks until the whole queue is loaded, so the next screen has every queued texture even
        // if it comes up early.
        assets.finishLoading();
        dispose();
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

        Gdx.input.setInputProcessor(inputRouter);
        Gdx.input.setCatchBackKey(true);

        // These three textures are needed to draw this screen, so they are loaded and finished
        // before anything else is queued.
        assets.load( GameState.assetPath + "bg2.jpg", Texture.class);
        assets.load( GameState.assetPath + "poutside.png", Texture.class);
        assets.load( GameState.assetPath + "pinside.png" , Texture.class);

        assets.finishLoading();
        assets.update();

        float w = GameState.width;
        float h = GameState.height;

        // The background is 120 % of the screen and offset by −10 %, so it overhangs every edge.
        UiFactory.addImage(backgroundGroup, GameState.assetPath + "bg2.jpg", -w*0.1f, -h*0.1f,
            w*1.2f, h*1.2f, 1, true, Touchable.disabled,assets);

        UiFactory.addImage(uiGroup,
                GameState.assetPath + "pinside.png",
                w*0.255f, h*0.33f, w*0.49f,w*0.08f, 1.0f, 1.0f, true, Touchable.disabled,assets);
        // The outer bar is drawn slightly inside the inner image, starting at 26 % instead of 25.5
        // % across.
        this.progressBar = new ProgressBar(uiGroup, UiFactory.getTexture(GameState.assetPath + "poutside.png", assets), w*0.26f, h*0.332f, w*0.48f, w*0.073f);
        this.progressLabel =  UiFactory.addLabel(uiGroup, "0 %", GameState.loadingFont, Color.WHITE, w*0.4f, h*0.23f,
                 w*0.2f, w*0.2f, true, Touchable.disabled, false, 2);
        loadTextures(GameState.assetPath, textureNames, assets);

    }

    /**
     * Only queues each path; the loads happen in later assets.update() calls.
     */
    public static void loadTextures(String folder, String[] names, AssetManager assets) {
        for(int i = 0; i < names.length; i++) {
            assets.load(folder + names[i], Texture.class);
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360f;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    public void dispose() {
        if (uiGroup != null) {
            uiGroup.clear();
            uiGroup.remove();
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
        }

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!paused) {
            GameState.backgroundStage.act();
            stage.act();
            assets.update();
        }
        GameState.backgroundStage.draw();
        stage.draw();


        // A progress of 0.5 shows "50 % " and fills half the bar's width.
        progress = assets.getProgress();
        if (progressLabel != null) progressLabel.setText("" + (int) (progress * 100) + " % ");
        if (progressBar != null)
            progressBar.setFill(progress * progressBar.getWidth(),progressBar.getY());


        // Progress is checked again after the updates above, and finished is set before the action
        // so later frames at full progress add nothing.
        if (assets.getProgress() == 1 && !finished) {
            finished = true;
            stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {
                @Override
                public void run() {

                    // Empties the UI group before the switch, while the stage is faded out.
                    uiGroup.clear();
                    GameState.app.setScreen(new MainMenuScreen(stage, assets));

                }
            }), Actions.fadeIn(0.35f)));
        }

    }


    @Override
    public boolean keyDown(int k) {
        return false;
    }

}
