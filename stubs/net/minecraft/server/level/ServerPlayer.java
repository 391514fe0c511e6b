// Stand-in for Minecraft's server player under its Mojang name.
package net.minecraft.server.level;

import net.minecraft.class_3222;

public class ServerPlayer extends class_3222 {
}
