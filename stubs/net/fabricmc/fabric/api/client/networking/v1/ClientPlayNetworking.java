// Stand-in for Fabric API's client networking, over the in-memory connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.network.Connection;

public final class ClientPlayNetworking {
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        Connection.receiver(id, payload -> handler.receive(payload, class_310::method_1551));
    }

    public static void send(class_8710 payload) {
        // Delivered to the registered receiver before this returns, not queued.
        Connection.send(payload);
    }

    public interface PlayPayloadHandler<T> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
