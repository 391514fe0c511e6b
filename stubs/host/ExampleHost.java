// Example host: loads the mod as Fabric or NeoForge does, opens the starter screen, chooses a starter.
package host;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.client.gui.startselection.StarterSelectionScreen;
import com.cobblemon.mod.common.config.starter.RenderableStarterCategory;
import com.cobblemon.mod.common.config.starter.StarterCategory;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.cobblemon.mod.common.world.gamerules.CobblemonGameRules;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.daldevo.cobbleshinypreview.StarterShinyPreviewNeoForge;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        int last = args.length - 1;
        setUp(Float.parseFloat(args[last - 1]), Boolean.parseBoolean(args[last]), Arrays.copyOfRange(args, 1, last - 2));
        load(args[0]);
        List<RenderableStarterCategory> shown = renderable();
        List<RenderablePokemon> widgets = open(shown).shown();
        for (RenderableStarterCategory category : shown) {
            System.out.println(category.getName() + " " + describe(category.getPokemon()));
        }
        System.out.println("current, modelWidget, roundabout center, left, right " + describe(widgets));
        show(null);
        Pokemon chosen = choose(args[last - 2]);
        System.out.println("chosen " + chosen.getSpecies().getName() + (chosen.getShiny() ? " shiny" : " not shiny"));
    }

    public static void setUp(float shinyRate, boolean shinyStarters, String... categories) {
        Cobblemon.INSTANCE.shinyRate = shinyRate;
        Connection.player = new ServerPlayer();
        if (shinyStarters) {
            Connection.player.method_37908().method_8450().enabled.add(CobblemonGameRules.SHINY_STARTERS);
        }
        Cobblemon.INSTANCE.getStarterHandler().starters = Arrays.stream(categories).map(category -> category.split("=", 2))
                .map(parts -> new StarterCategory(parts[0], Arrays.stream(parts[1].split(",")).map(PokemonProperties::parse).toList())).toList();
    }

    public static void load(String loader) throws Exception {
        if (loader.equals("neoforge")) {
            FMLEnvironment.dist = Dist.CLIENT;
            IEventBus modBus = BusBuilder.builder().build();
            new StarterShinyPreviewNeoForge(modBus);
            modBus.post(new RegisterPayloadHandlersEvent());
            return;
        }
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        // Entries are read as plain class-name strings; Fabric Loader also accepts entrypoint
        // objects with adapter and value, which getAsString cannot read.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static List<RenderableStarterCategory> renderable() {
        return Cobblemon.INSTANCE.getStarterHandler().getStarterList(Connection.player).stream()
                .map(category -> new RenderableStarterCategory(category.getName(), category.getPokemon().stream().map(PokemonProperties::asRenderablePokemon).toList())).toList();
    }

    public static StarterSelectionScreen open(List<RenderableStarterCategory> categories) {
        StarterSelectionScreen screen = new StarterSelectionScreen(categories);
        show(screen);
        return screen;
    }

    public static void show(class_437 screen) {
        class_310.method_1551().method_1507(screen);
        class_310.method_1551().method_1574();
    }

    public static Pokemon choose(String slot) {
        String[] parts = slot.split(":");
        return Cobblemon.INSTANCE.getStarterHandler().chooseStarter(Connection.player, parts[0], Integer.parseInt(parts[1]));
    }

    private static List<String> describe(List<RenderablePokemon> pokemon) {
        return pokemon.stream().map(each -> each.getSpecies().getName() + each.getAspects()).toList();
    }
}
