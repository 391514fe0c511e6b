// Stand-in for Cobblemon's main object: the shiny rate setting and the starter handler.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.config.starter.StarterCategory;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.world.gamerules.CobblemonGameRules;
import java.util.List;
import net.minecraft.class_3222;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    public float shinyRate = 8192;
    private final StarterHandler starterHandler = new StarterHandler();

    public StarterHandler getStarterHandler() {
        return starterHandler;
    }

    public static final class StarterHandler {
        public List<StarterCategory> starters = List.of();

        public List<StarterCategory> getStarterList(class_3222 player) {
            return starters;
        }

        public Pokemon chooseStarter(class_3222 player, String categoryName, int index) {
            StarterCategory category = starters.stream().filter(c -> c.getName().equals(categoryName)).findFirst().orElseThrow();
            PokemonProperties properties = category.getPokemon().get(index);
            Pokemon pokemon = properties.create(player);
            if (player.method_37908().method_8450().method_8355(CobblemonGameRules.SHINY_STARTERS)) {
                pokemon.setShiny(true);
            }
            CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(player, properties, pokemon));
            return pokemon;
        }
    }
}
