/*
 * Computes positions for pinned hotkey slots on the stage. placeHotkey scans candidate spots along
 * one row and takes the first whose doubled-size square misses every existing slot, using widths
 * from HotkeySlotStyles. placeHotkeyAtEdge instead places a large slot relative to HotkeyAnchor
 * for a chosen edge. Both fill in and return the caller's builder, and both set the size and the
 * pinned flag.
 */
package app.battle;

import app.proto.HotkeyProto;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

public class HotkeyLayout {

    /**
     * Both squares are twice their slot width on a side, which leaves a margin between slots; the
     * test writes into the shared Rectangle.tmp and Rectangle.tmp2.
     */
    private static boolean overlapsSlot(HotkeyProto.Slot slot, int x, int y, float width) {
        var sx = slot.getX();
        var sy = slot.getY();
        var size = HotkeySlotStyles.getSlotWidth(slot.getSize());
        var radius = width * 2;
        var slotRadius = size * 2;
        var a = Rectangle.tmp.set(sx, sy, slotRadius, slotRadius);
        var b = Rectangle.tmp2.set(x, y, radius, radius);
        return a.overlaps(b);
    }

    private static boolean overlapsAny(Array<HotkeyProto.Slot> existingSlots, int x, int y, float width) {
        for (var slot : existingSlots) {
            if (overlapsSlot(slot, x, y, width)) {
                return true;
            }
        }
        return false;
    }

    // Tries slot positions along the bottom row and takes the first free one.
    public static HotkeyProto.Slot.Builder placeHotkey(HotkeyProto.Slot.Builder builder,
                                                       Array<HotkeyProto.Slot> existingSlots,
                                                       Stage stage) {
        var isDesktop = Gdx.app.getType() == Application.ApplicationType.Desktop;
        var slotSize = isDesktop ? HotkeyProto.SlotSize.DEFAULT_SIZE : HotkeyProto.SlotSize.BIGGER;
        var slotWidth = HotkeySlotStyles.getSlotWidth(slotSize);
        // Desktop tries 13 default-size candidates of width 56; other platforms try 7 bigger ones
        // of width 64.
        var totalSlots = isDesktop ? 13 : 7;
        var centerIndex = totalSlots / 2;
        // Example on desktop: (56 / 2 + 34) * 2 = 124, so every candidate sits at y = -(stage
        // height - 124).
        var yOffset = (int) (stage.getHeight() - (slotWidth / 2 + 34) * 2);

        for (int index = 0; index < totalSlots; index++) {
            // x steps by two widths and runs from positive to negative: on desktop index 0 gives
            // (0 - 6) * 56 * -2 = 672, index 6 gives 0 and index 12 gives -672.
            var x = (int) ((index - centerIndex) * slotWidth * -2);
            var y = -yOffset;
            if (!overlapsAny(existingSlots, x, y, slotWidth)) {
                return builder
                        .setSize(slotSize)
                        .setX(x)
                        .setY(y)
                        .setPinned(true);
            }
        }

        // When every candidate overlaps, the slot falls back to the center of the row, on top of
        // whatever is already there.
        return builder
                .setSize(slotSize)
                .setX(0)
                .setY(-yOffset)
                .setPinned(true);
    }

    public static HotkeyProto.Slot.Builder placeHotkeyAtEdge(HotkeyProto.Slot.Builder builder, Edge edge, Stage stage) {
        var offsetX = edge == Edge.RIGHT ? 1.5f : 0.5f;
        // RIGHT subtracts 1.5 widths from the anchor x and adds 0.5 widths to its y, TOP subtracts
        // 0.5 and adds 1.5, BOTTOM subtracts 0.5 and adds -0.5, all before the stage conversion
        // below.
        var offsetY = (edge == Edge.RIGHT) ? 0.5f : (edge == Edge.TOP) ? 1.5f : -0.5f;
        var slotSize = HotkeyProto.SlotSize.LARGE;
        var width = HotkeySlotStyles.getSlotWidth(slotSize);
        var x = HotkeyAnchor.getX() - offsetX * width;
        var y = HotkeyAnchor.getY() + width * offsetY;

        return builder
                .setSize(slotSize)
                .setX((int) (stage.getWidth() - x * 2))
                .setY((int) -(stage.getHeight() - y * 2))
                .setPinned(true);
    }

    public enum Edge {RIGHT, TOP, BOTTOM}
}
