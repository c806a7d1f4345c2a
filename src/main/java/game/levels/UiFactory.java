/*
 * Creates the screens' actors from a few layout values. Every public method ends in place, which
 * sets bounds, scale, visibility and touchability and adds the actor to the group, so each
 * returned actor is already in the scene tree. The overloads chain from short forms to long ones,
 * filling in one scale for both axes, the font's line height as the height, or no wrapping. The
 * names set here are what the tests find actors by.
 */
package game.levels;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Builds the screens' images, labels and button labels. Each method adds the actor it makes to
 * the group and returns it; textures come from the AssetManager.
 */
public class UiFactory {

    /**
     * Package-private so LetterTile can share the same layout step; it returns the actor's own
     * type, so callers need no cast.
     */
    static <T extends Actor> T place(Group group, T actor, float x, float y, float w, float h,
                                     float scaleX, float scaleY, boolean visible, Touchable touchable) {
        actor.setBounds(x, y, w, h);
        actor.setScale(scaleX, scaleY);
        actor.setVisible(visible);
        actor.setTouchable(touchable);
        group.addActor(actor);
        return actor;
    }

    /**
     * Throws if the texture at this path is not loaded yet.
     */
    public static Texture getTexture(String path, AssetManager assets) {
        return assets.get(path, Texture.class);
    }

    /**
     * Uses one scale for both axes.
     */
    public static Image addImage(Group group, String path, float x, float y, float w, float h, float scale,
                                 boolean visible, Touchable touchable, AssetManager assets) {
        return addImage(group, path, x, y, w, h, scale, scale, visible, touchable, assets);
    }

    public static Image addImage(Group group, String path, float x, float y, float w, float h, float scaleX,
                                 float scaleY, boolean visible, Touchable touchable, AssetManager assets) {
        return place(group, new Image(getTexture(path, assets)), x, y, w, h, scaleX, scaleY, visible, touchable);
    }

    /**
     * The name lets Group.findActor find the image, which is how the tests tap it.
     */
    public static Image addNamedImage(Group group, String path, float x, float y, float w, float h, float scale,
                                      boolean visible, Touchable touchable, String name, AssetManager assets) {
        Image image = addImage(group, path, x, y, w, h, scale, visible, touchable, assets);
        image.setName(name);
        return image;
    }

    /**
     * A button here is a named, tinted image and has no listener of its own.
     */
    public static Image addButton(Group group, String path, Color color, float x, float y, float w, float h,
                                  float scale, boolean visible, Touchable touchable, AssetManager assets, String name) {
        Image image = addNamedImage(group, path, x, y, w, h, scale, visible, touchable, name, assets);
        // The color tints the texture; the tests read a greyed button as Color.DARK_GRAY.
        image.setColor(color);
        return image;
    }

    /**
     * Watch the argument order: align comes before visible here but last in the other overloads,
     * and this form never wraps.
     */
    public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y,
                                 float width, int align, boolean visible, Touchable touchable) {
        return addLabel(group, text, font, color, x, y, width, visible, touchable, false, align);
    }

    public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y,
                                 float width, boolean visible, Touchable touchable, boolean wrap, int align) {
        // The height defaults to the font's line height, which fits one line at the font's scale.
        return addLabel(group, text, font, color, x, y, width, font.getLineHeight(), visible, touchable, wrap, align);
    }

    public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y,
                                 float width, float height, boolean visible, Touchable touchable, boolean wrap,
                                 int align) {
        // Labels are placed with scale 1, so their text size comes only from the font's scale.
        return place(group, label(text, font, color, wrap, align), x, y, width, height, 1, 1, visible, touchable);
    }

    public static Container<Label> addButtonLabel(Group group, String text, BitmapFont font, Color color, float x,
                                                  float y, float width, boolean visible, Touchable touchable,
                                                  boolean wrap, int align, String name) {
        return addButtonLabel(group, text, font, color, x, y, width, font.getLineHeight(), visible, touchable,
                wrap, align, name);
    }

    /**
     * Like addLabel, but the label sits in a named Container, so the button text is one actor that
     * can be found, scaled or animated as a whole.
     */
    public static Container<Label> addButtonLabel(Group group, String text, BitmapFont font, Color color, float x,
                                                  float y, float width, float height, boolean visible,
                                                  Touchable touchable, boolean wrap, int align, String name) {
        Container<Label> container = new Container<>(label(text, font, color, wrap, align));
        // Transform must be on for the container's scale or rotation to apply to the label inside
        // it.
        container.setTransform(true);
        // fillX stretches the label to the container's width, so the label's alignment works
        // across the full width.
        container.fillX();
        container.setName(name);
        return place(group, container, x, y, width, height, 1, 1, visible, touchable);
    }

    private static Label label(String text, BitmapFont font, Color color, boolean wrap, int align) {
        // Every label gets its own LabelStyle, so changing one label's style leaves other labels
        // on the same font alone.
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setWrap(wrap);
        label.setAlignment(align);
        return label;
    }
}
