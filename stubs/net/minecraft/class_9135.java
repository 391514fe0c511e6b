// Stand-in for Minecraft's basic packet codecs.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 =
            new class_9139<>((buffer, value) -> buffer.bytes.put((byte) (value ? 1 : 0)), buffer -> buffer.bytes.get() != 0);
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>((buffer, value) -> {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        // Four-byte length prefix, where Minecraft's string codec writes a VarInt length.
        buffer.bytes.putInt(text.length).put(text);
    }, buffer -> {
        byte[] text = new byte[buffer.bytes.getInt()];
        buffer.bytes.get(text);
        return new String(text, StandardCharsets.UTF_8);
    });
}
