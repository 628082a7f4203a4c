/*
 * Builds one sprite table per mount layer for a pose and direction. Each layer is made from a
 * single picked frame rather than an animation, and all layers share the default tint, the given
 * size and the scale.
 */
package app.battle;

import app.appearance.AppearanceData;
import app.data.WorldData;
import app.protocol.MountProto;
import app.settings.Poses;
import app.settings.Regions;
import app.ui.AnimatedDrawable;
import app.ui.SpriteTable;
import app.world.GameContext;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Locale;

/**
 * The layers of a mount under its rider, from the outfit sprites named
 * "mount_<id>_<pose>_<direction>_<layer>"; with multiple layers off, only the first is drawn.
 */
public class MountSpriteBuilder {
    private final GameContext context;
    private final float scale;
    private final boolean multiLayer;

    public MountSpriteBuilder(GameContext context, float scale, boolean multiLayer) {
        this.context = context;
        this.scale = scale;
        this.multiLayer = multiLayer;
    }

    public Array<Table> buildLayers(MountProto.Mount mount, WorldData.Orientation.Direction direction, Poses.Pose pose, int size) {
        Array<Table> layers = new Array<>();
        // With multiple layers on, a mount that reports zero layers still gets one, so the result
        // is never empty.
        int count = multiLayer ? Math.max(1, mount.getLayers()) : 1;
        // Pose and direction enter through their string forms, and the whole base is lowercased
        // with the root locale.
        String base = ("mount_" + mount.getId() + "_" + pose + "_" + direction).toLowerCase(Locale.ROOT);
        for (int layer = 0; layer < count; layer++) {
            // For example, mount 3 at layer 1 looks up mount_3_<pose>_<direction>_1.
            Array<TextureRegion> frames = context.getResources().getOutfitSprites().getFramesByName(base + "_" + layer);
            // Layers are added in index order, with layer 0 first.
            layers.add(new SpriteTable(new AnimatedDrawable(Array.with(Regions.pick(frames))),
                    AppearanceData.Tint.getDefaultInstance(), size, scale));
        }
        return layers;
    }
}
