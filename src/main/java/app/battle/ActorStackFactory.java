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
    private final Resources skin;
    private final float scale;
    private final MountSpriteBuilder addonBuilder;
    
    public ActorStackFactory(GameContext context, float scale, boolean multiLayer) {
        this.skin = context.getResources();
        this.scale = scale;
        this.addonBuilder = new MountSpriteBuilder(
            context, scale, multiLayer);
    }
    
    private Table buildLayer(Array<TextureRegion> drawable,
                             AppearanceData.Tint pos, float scale) {
        // Only the frame chosen by Regions.pick is kept, so each layer shows that one frame.
        Array<TextureRegion> region = Array.with(
            Regions.pick(drawable));
        AnimatedDrawable zoneDraw =
            new AnimatedDrawable(region);
        return new SpriteTable(zoneDraw, pos, 64, scale);
    }
    
    public Stack createStack(OutfitData.Outfit feature,
        MountLooks.MountLook.Variant mount) {

        // Converts the look variant to a proto, then builds the same stack as with a mount.
        return createStackWithMounts(feature,
            Mounts.toProto(mount));
    }

    public Stack createStackWithAddon(OutfitData.Outfit feature) {
        SpriteAtlas interface2 = skin.getOutfitSprites();
        Table main = buildLayer(interface2.getFrames(feature.getId()),
            feature.getTint(), scale);
        Table second = buildLayer(
            interface2.getFramesByName(feature.getId() + "_addon"),
            feature.getAddonTint(), scale);
        // A Stack draws later children on top, so the addon is drawn behind the main outfit.
        Stack result = new Stack();
        result.add(second);
        result.add(main);
        return result;
    }

    public Stack createStackWithMounts(OutfitData.Outfit feature,
            MountProto.Mount mount) {

        SpriteAtlas interface2 = skin.getOutfitSprites();
        Table main = buildLayer(interface2.getFrames(feature.getId()),
            feature.getTint(), scale);
        Table second = buildLayer(
            interface2.getFramesByName(feature.getId() + "_addon"),
            feature.getAddonTint(), scale);
        // Mount layers always face south in the standing mounted pose.
        Array<Table> sprites = addonBuilder.buildLayers(mount,
            WorldData.Orientation.Direction.SOUTH,
            Poses.Pose.STANDING_MOUNTED,
            64);
        // Draw order from back to front is addon, then mount layers, then the main outfit.
        Stack result = new Stack();
        result.add(second);
        for (Table sp : sprites) {
            result.add(sp);
        }
        result.add(main);
        return result;
    }
}
