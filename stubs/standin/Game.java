// Stand-in for the game and its two loaders: starts the mod as Fabric or NeoForge would, then runs one line at a time
// (hurt <entity type> <damage type> <amount>, /<command>, console <command>, level <n>, screen [x y], click <x> <y>).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Game {
    static {
        // Only these two entity types are registered here; the game registers every one it has.
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse("minecraft:zombie"), new EntityType());
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse("cobblemon:pokemon"), new EntityType());
    }

    private final PrintStream out;
    private final Minecraft client;
    private final ServerPlayer player = new ServerPlayer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Game(PrintStream out) {
        this.out = out;
        this.client = new Minecraft(out);
        Connection.player = player;
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(System.out);
        game.start(args[0], Path.of(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line.trim());
        }
    }

    public void start(String loader, Path gameDir) throws Exception {
        if (loader.equals("fabric")) {
            FabricLoader.getInstance().gameDir = gameDir;
            JsonObject entrypoints;
            try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            // Fabric Loader reads every mod's fabric.mod.json and also accepts object entries;
            // this reads one file and treats each entry as a class name.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(entrypoint.getAsString())).onInitialize();
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(entrypoint.getAsString())).onInitializeClient();
            }
            for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
                // Fabric fires this when the game builds a server's commands, with a real build
                // context; here it runs once at start-up with null for it.
                callback.register(dispatcher, null, Commands.CommandSelection.INTEGRATED);
            }
        } else if (loader.equals("neoforge")) {
            FMLPaths.gameDir = gameDir;
            IEventBus modBus = BusBuilder.builder().build();
            NeoForge.EVENT_BUS = BusBuilder.builder().build();
            // NeoForge also accepts constructors taking a mod container or dist; this needs a
            // public one taking only an IEventBus.
            Class.forName(modClass()).getConstructor(IEventBus.class).newInstance(modBus);
            modBus.post(new RegisterPayloadHandlersEvent());
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        } else {
            throw new IllegalArgumentException("The loader is fabric or neoforge, not " + loader);
        }
        out.println("started on " + loader + " in " + gameDir);
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    private static String modClass() throws Exception {
        URL modsToml = Game.class.getResource("/META-INF/neoforge.mods.toml");
        String mod = Type.getDescriptor(Mod.class);
        // NeoForge matches @Mod values to mod ids in the toml; this ignores both and takes the
        // first annotated class found under the folder two levels up.
        try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.equals(mod))) {
                    return node.name.replace('/', '.');
                }
            }
        }
        throw new IllegalStateException("No @Mod class beside " + modsToml);
    }

    public void run(String line) {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            command(line.substring(1), player.createCommandSourceStack());
        } else if (words[0].equals("console")) {
            command(line.substring("console ".length()), new CommandSourceStack(4, null));
        } else if (words[0].equals("level")) {
            player.permissionLevel = Integer.parseInt(words[1]);
        } else if (words[0].equals("hurt")) {
            hurt(words[1], words[2], Float.parseFloat(words[3]));
        } else if (client.screen != null && words[0].equals("screen")) {
            client.screen.render(new GuiGraphics(out), words.length > 2 ? Integer.parseInt(words[1]) : -1, words.length > 2 ? Integer.parseInt(words[2]) : -1, 0.0F);
        } else if (client.screen != null && words[0].equals("click")) {
            int x = Integer.parseInt(words[1]);
            int y = Integer.parseInt(words[2]);
            client.screen.render(new GuiGraphics(new PrintStream(OutputStream.nullOutputStream())), x, y, 0.0F);
            client.screen.mouseClicked(x, y, 0);
        } else if (!line.isEmpty()) {
            out.println("not done: " + line);
        }
    }

    private void command(String input, CommandSourceStack source) {
        try {
            dispatcher.execute(input, source);
        } catch (CommandSyntaxException exception) {
            out.println("command failed: " + exception.getMessage());
        }
    }

    private void hurt(String entityType, String damageType, float amount) {
        EntityType type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entityType));
        if (type == null) {
            out.println("unknown entity type: " + entityType);
            return;
        }
        LivingEntity entity = new LivingEntity(type);
        boolean hurt = entity.hurt(new DamageSource(new ResourceKey<>(ResourceLocation.parse(damageType))), amount);
        out.println("hurt returned " + hurt + ", health " + entity.getHealth());
    }
}
