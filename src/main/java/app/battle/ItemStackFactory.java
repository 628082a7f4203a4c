/*
 * Turns an appearance into an outfit sprite name, fetches that sprite's frames from the game
 * resources, and wraps them in an animated drawable inside a one-child stack.
 */
package app.battle;

import app.proto.EntityProto;
import app.settings.Regions;
import app.ui.AnimatedDrawable;
import app.world.GameContext;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import java.util.Locale;

/**
 * Draws an appearance (an armor, a mount) from its outfit sprite "outfit_<kind>_<sprite id>",
 * at 64 pixels times the scale; the simplified look keeps to the sprite's still frame.
 */
public class ItemStackFactory {
    private final GameContext context;
    private final float scale;
    private final boolean simplified;

    public ItemStackFactory(GameContext context, float scale, boolean simplified) {
        this.context = context;
        this.scale = scale;
        this.simplified = simplified;
    }

    public WidgetGroup createStack(EntityProto.Appearance appearance) {
        // The enum name is lowercased with the root locale so names match under any system locale;
        // for example kind MOUNT with sprite id 12 gives mount_12.
        String name = appearance.getKind().name().toLowerCase(Locale.ROOT) + "_" + appearance.getSpriteId();
        Array<TextureRegion> frames = context.getResources().getOutfitSprites().getFramesByName(name);
        // In the simplified look Regions.pick chooses the one frame that is shown; otherwise every
        // frame animates.
        AnimatedDrawable drawable = new AnimatedDrawable(simplified ? Array.with(Regions.pick(frames)) : frames);
        Image sprite = new Image(drawable, Scaling.fit);
        // At scale 1.5 the image is 96 by 96.
        sprite.setSize(64 * scale, 64 * scale);
        return new Stack(sprite);
    }
}
