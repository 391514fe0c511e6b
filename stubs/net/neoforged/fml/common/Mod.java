// Stand-in for NeoForge's mod class annotation.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}
