// Stand-in for Minecraft's packet codec: writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public record class_9139<B, V>(BiConsumer<B, V> encode, Function<B, V> decode) {
    public static <B, V, T> class_9139<B, V> method_56434(class_9139<B, T> codec, Function<V, T> from, Function<T, V> to) {
        return new class_9139<>((buffer, value) -> codec.encode().accept(buffer, from.apply(value)), buffer -> to.apply(codec.decode().apply(buffer)));
    }
}
