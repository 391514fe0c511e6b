/*
 * Server side of the preview: for each player it creates every configured starter once and records
 * whether each would be shiny. The per-slot flags are sent to the client as JSON, and the same
 * flags are cached by player UUID under property-string and species-name keys. When that player's
 * starter is chosen, the cached flag is set on the created Pokémon, so it matches what was shown.
 * A cache entry lasts until a starter is chosen, so repeated requests resend the same flags
 * instead of rolling again.
 */
package de.daldevo.cobbleshinypreview.preview;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.config.starter.StarterCategory;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.world.gamerules.CobblemonGameRules;
import com.google.gson.JsonObject;

import de.daldevo.cobbleshinypreview.network.StarterPreviewResponseS2CPayload;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class StarterShinyPreviewManager {
    private static final Map<UUID, CachedPreviewSet> PREVIEWS_BY_PLAYER = new ConcurrentHashMap<>();

    private StarterShinyPreviewManager() {
    }

    public static void buildAndSendPreview(class_3222 player) {
        // A cached set is resent unchanged, so reopening the screen shows the same roll.
        CachedPreviewSet cached = PREVIEWS_BY_PLAYER.get(player.method_5667());
        if (cached != null) {
            ServerPlayNetworking.send(player, new StarterPreviewResponseS2CPayload(toJson(cached.slotPreviews())));
            return;
        }

        List<StarterCategory> categories = Cobblemon.INSTANCE.getStarterHandler().getStarterList(player);
        boolean forceAllShiny = player.method_37908().method_8450().method_8355(CobblemonGameRules.SHINY_STARTERS);
        Map<String, Boolean> slotPreviews = new LinkedHashMap<>();
        Map<String, Boolean> propertyPreviews = new LinkedHashMap<>();

        for (StarterCategory category : categories) {
            List<PokemonProperties> pokemon = category.getPokemon();
            for (int index = 0; index < pokemon.size(); index++) {
                PokemonProperties properties = pokemon.get(index);
                // Creating a Pokémon from the properties is what decides shininess here; the
                // instance is used only for its shiny flag and species and then dropped.
                Pokemon previewPokemon = properties.create(player);
                // With the SHINY_STARTERS rule on, every slot is reported shiny whatever the roll
                // gave.
                boolean shiny = forceAllShiny || previewPokemon.getShiny();
                slotPreviews.put(slotKey(category.getName(), index), shiny);
                // Two lookup keys are stored per slot, and put overwrites, so when two slots share
                // a property string or a species the later slot's flag wins.
                propertyPreviews.put(propertyKey(properties), shiny);
                propertyPreviews.put(speciesKey(previewPokemon), shiny);
            }
        }

        CachedPreviewSet previewSet = new CachedPreviewSet(slotPreviews, propertyPreviews);
        PREVIEWS_BY_PLAYER.put(player.method_5667(), previewSet);
        ServerPlayNetworking.send(player, new StarterPreviewResponseS2CPayload(toJson(slotPreviews)));
    }

    public static void applyPreviewToChosenStarter(StarterChosenEvent event) {
        // With the rule on, the starter keeps the shininess it was created with and only the cache
        // entry is dropped.
        if (event.getPlayer().method_37908().method_8450().method_8355(CobblemonGameRules.SHINY_STARTERS)) {
            PREVIEWS_BY_PLAYER.remove(event.getPlayer().method_5667());
            return;
        }

        // remove makes each cached set single-use; a choice made without a prior request finds
        // null and leaves the Pokémon unchanged.
        CachedPreviewSet previews = PREVIEWS_BY_PLAYER.remove(event.getPlayer().method_5667());
        if (previews == null) {
            return;
        }

        // The exact property string is tried first; the lowercase species name is the fallback
        // when that string has no entry.
        Boolean preview = previews.propertyPreviews().get(propertyKey(event.getProperties()));
        if (preview == null) {
            preview = previews.propertyPreviews().get(speciesKey(event.getPokemon()));
        }
        if (preview != null) {
            event.getPokemon().setShiny(preview);
        }
    }

    private static String toJson(Map<String, Boolean> previews) {
        JsonObject root = new JsonObject();
        // Each entry becomes a boolean property in insertion order, e.g.
        // {"grass|0":true,"grass|1":false}.
        previews.forEach(root::addProperty);
        return root.toString();
    }

    public static String slotKey(String categoryName, int index) {
        // slotKey("grass", 2) gives "grass|2"; the client builds its lookup keys with this same
        // method, so the two sides always agree.
        return categoryName + "|" + index;
    }

    private static String propertyKey(PokemonProperties properties) {
        // The configured properties and the event's properties must give the same comma-joined
        // text for the first lookup to hit.
        return properties.asString(",");
    }

    private static String speciesKey(Pokemon pokemon) {
        // Locale.ROOT keeps the lowercase form independent of the server's default locale.
        return pokemon.getSpecies().getName().toLowerCase(Locale.ROOT);
    }

    private record CachedPreviewSet(Map<String, Boolean> slotPreviews, Map<String, Boolean> propertyPreviews) {
    }
}
