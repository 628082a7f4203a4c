/*
 * Looks up the entry's monster in the game data to get its atlas name. It then takes that atlas's
 * frames for the monster id, turns them into one region, and puts it in an image that scales to
 * fit while keeping its aspect ratio.
 */
package app.battle;

import app.assets.AssetStore;
import app.settings.RegionUtils;
import app.world.GameContext;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import protocol.BestiaryProto;

public class BestiaryIcons {
    /**
     * The monster of the bestiary entry, in its first frame.
     */
    public static Actor create(BestiaryProto.BestiaryEntry entry, GameContext context, AssetStore assets) {
        String atlasName = context.data().monsters().get(entry.getMonsterId()).getAtlasName();
        Image icon = new Image(new TextureRegionDrawable(
                RegionUtils.toRegion(context.getTextures().getAtlas(atlasName).getFrames(entry.getMonsterId()))));
        icon.setScaling(Scaling.fit);
        icon.setName("bestiaryIcon");
        return icon;
    }
}
