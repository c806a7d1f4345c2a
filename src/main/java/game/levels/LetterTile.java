/*
 * Builds one wheel letter as an Image whose texture is looked up by path in the AssetManager. It
 * records its letter number and starting position, then adds itself to the given group through
 * UiFactory.place, which sets its bounds, scale, visibility and touchability.
 */
package game.levels;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One letter of the wheel. index is the letter, 0 = A; homeX and homeY are where the tile was
 * placed, so a drag can put it back.
 */
public class LetterTile extends Image {

    public int index;
    public float homeX, homeY;

    public LetterTile(int place, int index, String path, Group group, float originX, float originY,
                      float x, float y, float w, float h, float scale, boolean visible,
                      Touchable touchable, AssetManager assets) {
        // The texture must already be loaded, since AssetManager.get throws for a path that is not
        // loaded.
        super(UiFactory.getTexture(path, assets));
        this.index = index;
        homeX = x;
        homeY = y;
        // Scaling and rotation of the tile turn around this origin instead of its lower-left
        // corner.
        setOrigin(originX, originY);
        UiFactory.place(group, this, x, y, w, h, scale, scale, visible, touchable);
    }
}
