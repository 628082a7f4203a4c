/*
 * Builds Appearance messages for armor and mounts, each holding its kind and, as its sprite id,
 * the given appearance id.
 */
package app.settings;

import app.proto.EntityProto;

public class Appearances {
    public static EntityProto.Appearance ofArmor(int appearanceId) {
        return EntityProto.Appearance.newBuilder().setKind(EntityProto.Appearance.Kind.ARMOR).setSpriteId(appearanceId).build();
    }

    public static EntityProto.Appearance ofMount(int appearanceId) {
        return EntityProto.Appearance.newBuilder().setKind(EntityProto.Appearance.Kind.MOUNT).setSpriteId(appearanceId).build();
    }
}
