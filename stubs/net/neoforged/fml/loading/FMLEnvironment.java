// Stand-in for NeoForge's loading environment: the distribution that the host sets.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;
}
