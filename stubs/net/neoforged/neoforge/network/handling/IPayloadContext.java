// Stand-in for NeoForge's payload context: the player, and work run at once.
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_3222;

public interface IPayloadContext {
    class_3222 player();

    default void enqueueWork(Runnable task) {
        task.run();
    }
}
