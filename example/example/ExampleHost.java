/*
 * Builds the mod's runtime by hand and runs one scenario through it. The constructor marks the
 * mod, jei and curios as loaded and registers two curios slot types. It then constructs the mod,
 * registers its annotated subscriber classes and posts the setup events in order. Last, it
 * collects the data reload listeners and loads the JEI plugin. start() does that work once per JVM
 * and then always calls newWorld(), which replaces the recipes, level and player. main uses it to
 * put items in the player's grid, press B and print the screen that opened with the grid's
 * contents.
 */
package example;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.lwjgl.glfw.GLFW;

import com.lorderen.TopologicalInventoryMod;
import com.lorderen.api.PlacedItem;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.compat.jei.TopologicalJeiPlugin;
import com.lorderen.util.TopologicalInventoryHelper;

import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Plays Forge's part for the mod: loads it, posts the setup events, does JEI's part, and makes a
 * level with a server player and the client that plays it.
 */
public final class ExampleHost {
    /**
     * Shared client singleton; respawn() points its client level, local player and server player
     * at the current world.
     */
    public final Minecraft mc = Minecraft.m_91087_();
    /**
     * Cached host, so the mod loads once no matter how often start() runs; start() is synchronized
     * so two threads cannot both build it.
     */
    private static ExampleHost loaded;
    /**
     * Replaced by every newWorld(); the level, the server and the client level of the next
     * respawn() all share this one instance.
     */
    public RecipeManager recipes;
    public ServerLevel level;
    public final IEventBus modBus;
    /**
     * Captured once from the reload event in the constructor; reloadData() replays them for each
     * pack folder.
     */
    public final List<PreparableReloadListener> reloadListeners;
    public final JeiRuntime jei;
    public ServerPlayer player;

    /**
     * Order matters: the mod ids are marked loaded and the curios slots exist before the mod is
     * constructed. Subscribers must be registered before the setup events are posted, or they
     * would miss them.
     */
    private ExampleHost() throws IOException, URISyntaxException {
        ModList.get().addLoaded(TopologicalInventoryMod.MODID);
        ModList.get().addLoaded("jei");
        ModList.get().addLoaded("curios");
        CuriosApi.registerSlotType("ring", 2);
        CuriosApi.registerSlotType("necklace", 1);

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new TopologicalInventoryMod(context);
        modBus = context.getModEventBus();
        // Runs after the mod's constructor, so the context's mod bus already exists when MOD-bus
        // subscribers are registered.
        registerSubscribers();

        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        // Unlike the setup events, this one goes on the Forge bus, not the mod bus.
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(reload);
        reloadListeners = reload.getListeners();
        jei = new JeiRuntime().load(new TopologicalJeiPlugin());
    }

    /** Loads the mod once, as the game does on start, and enters a fresh world. */
    public static synchronized ExampleHost start() {
        // Construction failures surface as IllegalStateException with the original cause attached.
        if (loaded == null) {
            try {
                loaded = new ExampleHost();
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("could not load the mod's classes", e);
            }
        }
        // Runs even on the first call, so every caller gets a fresh level and player while the mod
        // itself stays loaded.
        loaded.newWorld();
        return loaded;
    }

    /** A new level, with no recipes yet, and a player in it. */
    public ServerPlayer newWorld() {
        recipes = new RecipeManager();
        level = new ServerLevel(recipes);
        return respawn();
    }

    /** A new server player in the level, and the client that plays it. */
    public ServerPlayer respawn() {
        // Each respawn makes a new server over the current recipes and a new client level, so
        // state from a previous player is not carried over.
        player = new ServerPlayer(new MinecraftServer(recipes), level);
        ClientLevel clientLevel = new ClientLevel(recipes);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = new LocalPlayer(clientLevel);
        mc.serverPlayer = player;
        // Passing null closes any screen left open for the previous player.
        mc.m_91152_(null);
        return player;
    }

    /** Runs the data-pack reload listeners over a data pack folder. */
    public void reloadData(Path packRoot) {
        ResourceManager manager = ResourceManager.ofFolder(packRoot);
        // Listeners run one after another on this thread, in the order the reload event collected
        // them.
        reloadListeners.forEach(listener -> listener.reload(manager));
    }

    /** Registers the mod's @Mod.EventBusSubscriber classes on their buses, as Forge's scan does. */
    private void registerSubscribers() throws IOException, URISyntaxException {
        // The mod's code source location is walked as a directory tree of class files under
        // com/lorderen.
        Path root = Path.of(TopologicalInventoryMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve("com/lorderen"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Backslashes are normalised so the name can be turned into a class name on any
                // platform.
                String name = root.relativize(file).toString().replace('\\', '/');
                // Nested and anonymous classes (names with $) are skipped; only top-level classes
                // are checked for the annotation.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                // Strips the six characters of ".class", so "com/lorderen/Foo.class" becomes
                // "com.lorderen.Foo".
                Class<?> cls = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'));
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's bus value resolves to the matching IEventBus; registering the
                // class hooks up its static listener methods.
                if (sub != null) sub.bus().bus().get().register(cls);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ExampleHost host = start();
        ServerPlayer player = host.player;
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42690_));
        host.player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
            // Puts a stack of 16 and then a stack of 3 into the capability's grid, where the
            // helper chooses their positions.
            TopologicalInventoryHelper.quickMoveToGrid(cap.getGrid(), new ItemStack(Items.f_42516_, 16));
            TopologicalInventoryHelper.quickMoveToGrid(cap.getGrid(), new ItemStack(Items.f_42517_, 3));
        });

        // respawn() left no screen open, so the key goes to the key mappings and InputEvent.Key
        // rather than to a screen.
        host.mc.pressKey(GLFW.GLFW_KEY_B);

        System.out.println("Screen opened: " + host.mc.f_91080_.getClass().getSimpleName());
        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
            System.out.println("Player grid " + cap.getGrid().getWidth() + "x" + cap.getGrid().getHeight() + ":");
            // Prints each placed stack with its cell position, footprint in cells and rotation.
            for (PlacedItem item : cap.getGrid().getItems()) {
                System.out.println("  " + item.getStack() + " at (" + item.getX() + ", " + item.getY() + ") "
                        + item.getWidth() + "x" + item.getHeight() + " " + item.getRotation());
            }
        });
    }
}
