/*
 * Shows the champion's outfit as one image in a 32 by 32 cell, and swaps the drawable only when
 * the outfit id changes.
 */
package app.overlay;

import app.assets.AssetStore;
import app.state.BattleState;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The outfit the player's champion wears ("outfit_<id>"), redrawn when it changes.
 */
public class WornSlots extends Table {
    private final BattleState battle;
    private final AssetStore assets;
    private final Image outfit = new Image();
    /**
     * Starts at -1, so the first update with any other id sets the drawable; for example, id 5
     * looks up outfit_5.
     */
    private int shownOutfit = -1;

    public WornSlots(BattleState battle, AssetStore assets) {
        this.battle = battle;
        this.assets = assets;
        add(outfit).size(32);
    }

    public void update() {
        int outfitId = battle.getPlayer().getOutfitId();
        if (outfitId != shownOutfit) {
            shownOutfit = outfitId;
            outfit.setDrawable(assets.getSkin().getDrawable("outfit_" + outfitId));
        }
    }
}
