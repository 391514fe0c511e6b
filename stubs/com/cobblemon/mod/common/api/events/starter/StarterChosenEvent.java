// Stand-in for Cobblemon's starter chosen event.
package com.cobblemon.mod.common.api.events.starter;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_3222;

public record StarterChosenEvent(class_3222 getPlayer, PokemonProperties getProperties, Pokemon getPokemon) {
}
