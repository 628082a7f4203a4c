/*
 * Builds a stack of item icons for a reward, one image per bundle entry in list order. Each icon
 * is looked up by item id in the item atlas and may be inset.
 */
package app.battle;

import app.messages.RewardProto;
import app.world.GameContext;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Draws a reward: the icons of its items (item atlas region "item_<id>") stacked at the
 * bundle's size. Correcting missing pixels insets each icon by half a texel so neighbours in the
 * atlas do not bleed in.
 */
public class RewardStack {
    private final GameContext context;
    private final boolean correctMissingPixels;

    public RewardStack(GameContext context, boolean correctMissingPixels) {
        this.context = context;
        this.correctMissingPixels = correctMissingPixels;
    }

    public Stack build(RewardProto.Reward reward) {
        Stack stack = new Stack();
        RewardProto.Reward.ItemBundle bundle = reward.getBundle();
        // The bundle size is used for both width and height, so the stack is square.
        stack.setSize(bundle.getSize(), bundle.getSize());
        for (RewardProto.Reward.ItemBundle.ItemEntry entry : bundle.getEntriesList()) {
            TextureRegion region = context.atlases().itemAtlas().regionAt(entry.getItemId());
            // An id with no atlas region still gets an image, with no drawable, so every entry
            // keeps its named child in the stack.
            Image icon = new Image(region == null ? null : new TextureRegionDrawable(inset(region)));
            icon.setName("item_" + entry.getItemId());
            stack.add(icon);
        }
        return stack;
    }

    private TextureRegion inset(TextureRegion region) {
        if (!correctMissingPixels) {
            return region;
        }
        // Half a texel in UV units; for example, on a texture 1024 wide halfU is about 0.000488.
        float halfU = 0.5f / region.getTexture().getWidth();
        float halfV = 0.5f / region.getTexture().getHeight();
        // The inset is applied to a copy, so the atlas's own region keeps its full bounds.
        TextureRegion inset = new TextureRegion(region);
        inset.setRegion(region.getU() + halfU, region.getV() + halfV, region.getU2() - halfU, region.getV2() - halfV);
        return inset;
    }
}
