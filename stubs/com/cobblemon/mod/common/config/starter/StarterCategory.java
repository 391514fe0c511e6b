// Stand-in for Cobblemon's starter category: a name and its slots' properties.
package com.cobblemon.mod.common.config.starter;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import java.util.List;

public record StarterCategory(String getName, List<PokemonProperties> getPokemon) {
}
