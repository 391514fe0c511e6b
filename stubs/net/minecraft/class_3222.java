// Stand-in for Minecraft's server player: its id and its world's game rules.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_3222 {
    private final UUID id = UUID.randomUUID();
    private final class_1937 world = new class_1937();

    public UUID method_5667() {
        return id;
    }

    public class_1937 method_37908() {
        return world;
    }

    public static final class class_1937 {
        private final class_1928 gameRules = new class_1928();

        public class_1928 method_8450() {
            return gameRules;
        }
    }

    public static final class class_1928 {
        public final Set<String> enabled = new HashSet<>();

        /**
         * Rules are looked up by string name here; Minecraft's getBoolean takes a game rule key.
         */
        public boolean method_8355(String key) {
            return enabled.contains(key);
        }
    }
}
