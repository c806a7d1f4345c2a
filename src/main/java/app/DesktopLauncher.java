/*
 * Opens a 360 by 640 desktop window titled Word Game and runs WordGame in it, with a
 * StandInAdService as its ad service.
 */
package app;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Starts the game in a desktop window, with the ad network's stand-in. */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Word Game");
        // Half the 720 by 1280 world in GameState on each side; WordGame's StretchViewport
        // stretches the world to fill it.
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new WordGame(new StandInAdService()), config);
    }
}
