// Stand-in for Fabric API's server networking, over the in-memory connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.concurrent.Executor;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.network.Connection;

public final class ServerPlayNetworking {
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        Connection.receiver(id, payload -> handler.receive(payload, new Context(Connection.player)));
    }

    /**
     * The player is ignored; the single in-memory link delivers the payload.
     */
    public static void send(class_3222 player, class_8710 payload) {
        Connection.send(payload);
    }

    public interface PlayPayloadHandler<T> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public Executor server() {
            return Runnable::run;
        }
    }
}
