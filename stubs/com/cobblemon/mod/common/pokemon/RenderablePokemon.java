// Stand-in for Cobblemon's pokemon as the client draws it.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;

public record RenderablePokemon(Pokemon.Species getSpecies, Set<String> getAspects, Object getHeldItem) {
}
