// Stand-in for Minecraft's connection: one in-memory link between the client and its server player.
package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class Connection {
    public static class_3222 player;
    private static final Map<class_8710.class_9154<?>, class_9139<class_9129, class_8710>> CODECS = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, Consumer<class_8710>> RECEIVERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void codec(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) {
        CODECS.put(id, (class_9139<class_9129, class_8710>) (class_9139<class_9129, ?>) codec);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receiver(class_8710.class_9154<T> id, Consumer<T> receiver) {
        RECEIVERS.put(id, payload -> receiver.accept((T) payload));
    }

    /**
     * Encodes, decodes and delivers within this call on the caller's thread, with both directions
     * sharing one codec map and one receiver map keyed by id.
     */
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = CODECS.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalStateException("Unregistered payload " + payload.method_56479());
        }
        class_9129 buffer = new class_9129();
        codec.encode().accept(buffer, payload);
        buffer.bytes.flip();
        RECEIVERS.get(payload.method_56479()).accept(codec.decode().apply(buffer));
    }
}
