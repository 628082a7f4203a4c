/*
 * Compares the champion's level with a fixed level for each button: the shop needs 5, the bestiary
 * 10, the bosstiary 20 and every other button 1. At level 7 the shop is unlocked and the bestiary
 * is not.
 */
package app.battle;

import app.state.BattleState;
import app.util.Clock;
import hud.HudProto;

import java.util.Random;

/**
 * HUD buttons unlock as the player's champion levels up.
 */
public class ButtonUnlocks {
    public static boolean isUnlocked(HudProto.HudButton.ButtonId button, BattleState state, Clock clock, Random random) {
        return state.getPlayer().getLevel() >= unlockLevel(button);
    }

    private static int unlockLevel(HudProto.HudButton.ButtonId button) {
        switch (button) {
            case SHOP_BUTTON_ID:
                return 5;
            case BESTIARY_BUTTON_ID:
                return 10;
            case BOSSTIARY_BUTTON_ID:
                return 20;
            default:
                return 1;
        }
    }
}
