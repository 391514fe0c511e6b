// Stand-in for Fabric API's payload type registry, on the in-memory connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.network.Connection;

public final class PayloadTypeRegistry {
    public static PayloadTypeRegistry playC2S() {
        return new PayloadTypeRegistry();
    }

    public static PayloadTypeRegistry playS2C() {
        return new PayloadTypeRegistry();
    }

    /**
     * Both directions register into one shared map, unlike Fabric's separate registries.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) {
        Connection.codec(id, codec);
    }
}
