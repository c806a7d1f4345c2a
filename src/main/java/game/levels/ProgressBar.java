/*
 * Draws a horizontal fill bar. The actor keeps its full bounds, while draw shows only a left slice
 * of the texture, as wide as the fill. setFill changes the fill and the vertical position in one
 * call.
 */
package game.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A bar that draws only the left part of its texture, as wide as the fill set last. */
public class ProgressBar extends Actor {

    private final Texture texture;
    private float fillWidth;

    public ProgressBar(Group group, Texture texture, float x, float y, float w, float h) {
        this.texture = texture;
        setBounds(x, y, w, h);
        group.addActor(this);
    }

    /**
     * The fill is in world units, from 0 up to the bar's width; e.g. a fill of 50 on a 200-wide
     * bar shows the left quarter of the texture.
     */
    public void setFill(float fillWidth, float y) {
        this.fillWidth = fillWidth;
        setY(y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Uses the actor's tint times the parent's alpha, so fades on enclosing groups reach the
        // bar.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // u2 = fillWidth / width cuts the texture at the same fraction as the bar, so the visible
        // part is cropped rather than squeezed; v running from 1 to 0 keeps the image upright, as
        // a plain draw would.
        batch.draw(texture, getX(), getY(), fillWidth, getHeight(), 0, 1, fillWidth / getWidth(), 0);
    }
}
