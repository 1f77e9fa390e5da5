package com.lorderen;

import java.lang.reflect.Field;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;

import example.ExampleHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;

/** Shared by the tests: the mod booted through the example host, and what a player sees. */
public final class TestSupport {
    /**
     * Only static helpers; never instantiated.
     */
    private TestSupport() {}

    /** The mod loaded by the example host, in a fresh world with a new player. */
    public static ExampleHost boot() {
        return ExampleHost.start();
    }

    /**
     * orElseThrow fails the calling test at once if the player has no capability, instead of
     * passing on an empty grid.
     */
    public static GridModel grid(Player player) {
        return player.getCapability(PlayerTopologicalInventory.CAPABILITY).resolve().orElseThrow().getGrid();
    }

    /** One server tick of the open menu: the server menu syncs to the client's copy. */
    public static void serverTick(ExampleHost host) {
        host.player.f_36096_.m_38946_();
    }

    /** Places the block at pos, right-clicks it as the player (ModEvents opens its menu), returns the server menu. */
    @SuppressWarnings("unchecked")
    public static <M extends net.minecraft.world.inventory.AbstractContainerMenu> M openBlock(
            ExampleHost host, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block) {
        // A null block skips placing, so whatever already stands at pos is right-clicked as it is.
        if (block != null) host.level.m_7731_(pos, block.m_49966_(), 3);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(host.player, pos));
        // Unchecked cast: the caller names the menu type it expects, and a wrong guess fails only
        // where the result is used.
        return (M) host.player.f_36096_;
    }

    /**
     * Screen origin that slot and cell positions are offset from; the click helpers add it to get
     * mouse coordinates.
     */
    public static int leftPos(Screen screen) {
        return intField(screen, "f_97735_");
    }

    public static int topPos(Screen screen) {
        return intField(screen, "f_97736_");
    }

    private static int intField(Screen screen, String name) {
        try {
            // Looked up on AbstractContainerScreen itself, because getDeclaredField does not
            // search superclasses and the argument is usually a subclass.
            Field f = AbstractContainerScreen.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(screen);
        } catch (ReflectiveOperationException e) {
            // A missing field means the test setup no longer matches the screen class, so it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
