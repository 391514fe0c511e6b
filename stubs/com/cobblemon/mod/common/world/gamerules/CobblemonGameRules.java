// Stand-in for Cobblemon's game rules.
package com.cobblemon.mod.common.world.gamerules;

public final class CobblemonGameRules {
    public static final String SHINY_STARTERS = "shinyStarters";
}
