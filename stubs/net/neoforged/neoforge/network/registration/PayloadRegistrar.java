// Stand-in for NeoForge's payload registrar, on the in-memory connection.
package net.neoforged.neoforge.network.registration;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.network.Connection;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Both directions register as serverbound on the in-memory connection, unlike NeoForge, where
 * playToClient registers clientbound payloads.
 */
public final class PayloadRegistrar {
    public <T extends class_8710> void playToServer(class_8710.class_9154<T> type, class_9139<class_9129, T> codec, Handler<T> handler) {
        Connection.codec(type, codec);
        Connection.receiver(type, payload -> handler.handle(payload, () -> Connection.player));
    }

    public <T extends class_8710> void playToClient(class_8710.class_9154<T> type, class_9139<class_9129, T> codec, Handler<T> handler) {
        playToServer(type, codec, handler);
    }

    public interface Handler<T> {
        void handle(T payload, IPayloadContext context);
    }
}
