/*
 * Converts look variants into Mount messages.
 */
package app.settings;

import app.appearance.MountLooks;
import app.protocol.MountProto;

public class Mounts {
    /**
     * The mount of a look variant: its sprite is the variant's number plus one, in one layer.
     */
    public static MountProto.Mount toProto(MountLooks.MountLook.Variant variant) {
        // Variant number 0 becomes mount id 1, and number 4 becomes 5.
        return MountProto.Mount.newBuilder().setId(variant.getNumber() + 1).setLayers(1).build();
    }
}
