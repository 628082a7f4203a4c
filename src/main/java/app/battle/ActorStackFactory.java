/*
 * Builds scene2d Stacks that draw an outfit, optionally with mount layers. Each layer is a
 * SpriteTable around a one-frame AnimatedDrawable, tinted and scaled by the factory's scale. The
 * outfit's "_addon" frames are added first and the main outfit frames last, so the main outfit is
 * drawn on top. Mount layers come from a MountSpriteBuilder that is created once per factory.
 */
package app.battle;

import app.appearance.AppearanceData;
import app.appearance.MountLooks;
import app.world.GameContext;
import app.core.Resources;
import app.data.WorldData;
import app.outfits.OutfitData;
import app.protocol.MountProto;
import app.settings.Mounts;
import app.settings.Poses;
import app.settings.Regions;
import app.sprites.SpriteAtlas;
import app.ui.AnimatedDrawable;
import app.ui.SpriteTable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class ActorStackFactory {
    private final Resources resources;
    private final float scale;
    private final MountSpriteBuilder mountBuilder;
    
    /**
     * The multiLayer flag is passed only to the mount builder and does not affect outfit layers.
     */
    public ActorStackFactory(GameContext context, float scale, boolean multiLayer) {
        this.resources = context.getResources();
        this.scale = scale;
        this.mountBuilder = new MountSpriteBuilder(
            context, scale, multiLayer);
    }
    
    /**
     * Regions.pick reduces the frame list to the single region it returns, so each layer shows one
     * still frame, not an animation.
     */
    private Table buildLayer(Array<TextureRegion> frames,
                             AppearanceData.Tint tint, float scale) {
        Array<TextureRegion> region = Array.with(
            Regions.pick(frames));
        AnimatedDrawable drawable =
            new AnimatedDrawable(region);
        return new SpriteTable(drawable, tint, 64, scale);
    }
    
    /**
     * Converts the appearance variant to its protocol form so that both entry points share
     * createStackWithMounts.
     */
    public Stack createStack(OutfitData.Outfit outfit,
        MountLooks.MountLook.Variant mount) {

        return createStackWithMounts(outfit,
            Mounts.toProto(mount));
    }

    public Stack createStackWithAddon(OutfitData.Outfit outfit) {
        SpriteAtlas outfitSprites = resources.getOutfitSprites();
        Table main = buildLayer(outfitSprites.getFrames(outfit.getId()),
            outfit.getTint(), scale);
        Table second = buildLayer(
            outfitSprites.getFramesByName(outfit.getId() + "_addon"),
            outfit.getAddonTint(), scale);
        // A Stack draws its children in the order they were added, so the addon is placed behind
        // the main outfit.
        Stack result = new Stack();
        result.add(second);
        result.add(main);
        return result;
    }

    public Stack createStackWithMounts(OutfitData.Outfit outfit,
            MountProto.Mount mount) {

        SpriteAtlas outfitSprites = resources.getOutfitSprites();
        Table main = buildLayer(outfitSprites.getFrames(outfit.getId()),
            outfit.getTint(), scale);
        Table second = buildLayer(
            outfitSprites.getFramesByName(outfit.getId() + "_addon"),
            outfit.getAddonTint(), scale);
        // The mount is always built facing south in the standing-mounted pose, using the same size
        // value that buildLayer gives to SpriteTable.
        Array<Table> mountLayers = mountBuilder.buildLayers(mount,
            WorldData.Orientation.Direction.SOUTH,
            Poses.Pose.STANDING_MOUNTED,
            64);
        // The order of layers, from back to front, is the addon, then every mount layer in the
        // order the builder returned them, then the main outfit.
        Stack result = new Stack();
        result.add(second);
        for (Table sp : mountLayers) {
            result.add(sp);
        }
        result.add(main);
        return result;
    }
}
