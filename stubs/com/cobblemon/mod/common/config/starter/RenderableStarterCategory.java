// Stand-in for Cobblemon's starter category as the client shows it.
package com.cobblemon.mod.common.config.starter;

import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import java.util.ArrayList;
import java.util.List;

public final class RenderableStarterCategory {
    private final String name;
    private final List<RenderablePokemon> pokemon;

    public RenderableStarterCategory(String name, List<RenderablePokemon> pokemon) {
        this.name = name;
        this.pokemon = new ArrayList<>(pokemon);
    }

    public String getName() {
        return name;
    }

    public List<RenderablePokemon> getPokemon() {
        return pokemon;
    }
}
