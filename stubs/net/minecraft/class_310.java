// Stand-in for Minecraft's client: its screen, tasks, and the hosts' screen and tick events.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /**
     * The old screen gets no removed call here, unlike Minecraft's setScreen, and init takes no
     * size.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25426();
            ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(this, screen, 0, 0));
        }
    }

    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
