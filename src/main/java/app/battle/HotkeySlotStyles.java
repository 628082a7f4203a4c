/*
 * Maps a hotkey slot size to its skin style names, scale, icon size and pixel width, with LARGE,
 * BIGGER and every other size as the three cases; the widths here drive the spacing and overlap
 * maths in HotkeyLayout.
 */
package app.battle;

import app.proto.HotkeyProto;

public class HotkeySlotStyles {
    public static String getSlotStyleName(HotkeyProto.SlotSize slotSize) {

        return switch (slotSize) {
            case LARGE -> "hotkey_slot_large";
            case BIGGER -> "hotkey_slot_bigger";
            default -> "hotkey_slot";
        };
    }

    public static String getGroupSlotStyleName(HotkeyProto.SlotSize slotSize) {
        return switch (slotSize) {
            case LARGE -> "hotkey_group_slot_large";
            case BIGGER -> "hotkey_group_slot_bigger";
            default -> "hotkey_group_slot";
        };
    }

    public static float getSlotScale(HotkeyProto.SlotSize slotSize) {
        // BIGGER gets scale 1 here, and the 56 icon size below, the same as the default size.
        return slotSize == HotkeyProto.SlotSize.LARGE ? 2 : 1;
    }

    public static float getSlotIconSize(HotkeyProto.SlotSize slotSize) {
        return slotSize == HotkeyProto.SlotSize.LARGE ? 72 : 56;
    }

    public static float getSlotWidth(HotkeyProto.SlotSize slotSize) {
        return switch (slotSize) {
            case LARGE -> 92;
            case BIGGER -> 64;
            default -> 56;
        };
    }
}
