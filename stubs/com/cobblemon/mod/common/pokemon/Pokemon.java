// Stand-in for Cobblemon's pokemon: its species and shiny state.
package com.cobblemon.mod.common.pokemon;

public final class Pokemon {
    private final Species species;
    private boolean shiny;

    public Pokemon(Species species, boolean shiny) {
        this.species = species;
        this.shiny = shiny;
    }

    public Species getSpecies() {
        return species;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public record Species(String getName) {
    }
}
