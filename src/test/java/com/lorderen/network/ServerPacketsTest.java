/*
 * Checks each server-bound packet on the player's own inventory menu. Each test gets a fresh host
 * and seeds items straight into the player's grid or inventory. It opens the menu by packet, sends
 * packets through ModNetwork and reads their effect on the server menu and on the client's copy.
 * Some checks of the client's carried stack come only after a server tick, because the test
 * expects that stack to arrive then. The last test checks the byte codecs alone: each packet's
 * reader must take back exactly what its writer put, byte for byte.
 */
package com.lorderen.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lorderen.TestSupport;
import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.menu.TopologicalMenu;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The server-bound packets on the player's own inventory menu, sent through the mod's channel. */
class ServerPacketsTest {
    private static final Item ORE = Items.register("lorderen_test:serverpackets_ore", new Item(new Item.Properties()));
    private static final Item GEM = Items.register("lorderen_test:serverpackets_gem", new Item(new Item.Properties()));
    /**
     * The test treats the reed as a 1x2 item and uses it to hang a stack out of the grid's bottom
     * row.
     */
    private static final Item REED = Items.register("lorderen_test:serverpackets_reed",
            new DoubleHighBlockItem(Blocks.register("lorderen_test:serverpackets_reed", new Block()), new Item.Properties()));
    private static final AnvilBlock ANVIL = Blocks.register("lorderen_test:serverpackets_anvil", new AnvilBlock(null));

    /**
     * Replaced before every test by boot, so no grid, inventory or menu state carries over between
     * tests.
     */
    private ExampleHost host;

    @BeforeEach
    void boot() {
        host = TestSupport.boot();
    }

    /**
     * Seeds the player's grid directly, bypassing packets; the tests call it before opening the
     * menu.
     */
    private void put(Item item, int count, int x, int y) {
        TestSupport.grid(host.player).placeItem(new PlacedItem(new ItemStack(item, count), x, y, Rotation.R0, ItemGeometry.DEFAULT_1X1));
    }

    /**
     * Checks that the client switched to a TopologicalMenu, then returns the server player's menu,
     * where the packets take effect.
     */
    private TopologicalMenu openInventory() {
        ModNetwork.sendToServer(new PacketOpenTopologicalInventory());
        assertInstanceOf(TopologicalMenu.class, host.mc.f_91074_.f_36096_);
        return (TopologicalMenu) host.player.f_36096_;
    }

    /**
     * Read again on each call rather than kept, so it follows whatever menu the client has open at
     * the time.
     */
    private TopologicalMenu clientMenu() {
        return (TopologicalMenu) host.mc.f_91074_.f_36096_;
    }

    /**
     * Gives 0 for an empty cell, so a 0 in an expected triple means the item left that cell.
     */
    private static int count(GridModel grid, int x, int y) {
        PlacedItem item = grid.getItemAt(x, y);
        return item == null ? 0 : item.getStack().m_41613_();
    }

    /** The server grid and the client copy hold the same counts at these cells. */
    private void assertBothGrids(GridModel server, GridModel client, int[]... cellCounts) {
        // Each triple is x, y, count; the distinct objects mean that equal counts come from
        // syncing rather than from a shared grid.
        assertNotSame(server, client);
        for (int[] c : cellCounts) {
            assertEquals(c[2], count(server, c[0], c[1]), "server cell " + c[0] + "," + c[1]);
            assertEquals(c[2], count(client, c[0], c[1]), "client cell " + c[0] + "," + c[1]);
        }
    }

    @Test
    void pickupPlaceAndMove() {
        put(ORE, 10, 0, 0);
        TopologicalMenu menu = openInventory();
        GridModel grid = menu.getGrid();

        // True takes half of the 10, so 5 are carried and 5 stay at 0,0.
        ModNetwork.sendToServer(new PacketPickupItem(0, 0, true));
        assertEquals(5, menu.m_142621_().m_41613_());
        // The test expects the client's carried stack only after this tick.
        TestSupport.serverTick(host);
        assertEquals(5, clientMenu().m_142621_().m_41613_(), "the carried half reaches the client");
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {0, 0, 5});

        // The last argument places just 2 of the 5 carried, leaving 3 in hand.
        ModNetwork.sendToServer(new PacketPlaceHeld(3, 2, Rotation.R0, 2));
        assertEquals(3, menu.m_142621_().m_41613_());
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {3, 2, 2}, new int[] {0, 0, 5});

        // Without a count all 3 go, stacking onto the 5 at 0,0 to make 8.
        ModNetwork.sendToServer(new PacketPlaceHeld(0, 0, Rotation.R0));
        assertTrue(menu.m_142621_().m_41619_(), "the rest stacks onto the matching item");
        TestSupport.serverTick(host);
        assertTrue(clientMenu().m_142621_().m_41619_());
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {0, 0, 8});

        // Without the half flag the whole 8 is taken, emptying the cell; placed on 3,2 they join
        // the 2 there for 10.
        ModNetwork.sendToServer(new PacketPickupItem(0, 0));
        assertNull(grid.getItemAt(0, 0));
        ModNetwork.sendToServer(new PacketPlaceHeld(3, 2, Rotation.R0));
        assertTrue(menu.m_142621_().m_41619_());
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {3, 2, 10}, new int[] {0, 0, 0});

        ModNetwork.sendToServer(new PacketMoveItem(3, 2, 9, 5, Rotation.R0));
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {9, 5, 10}, new int[] {3, 2, 0});
        assertSame(grid, TestSupport.grid(host.player), "the menu works on the player's own grid");
    }

    @Test
    void distributeAndQuickCollect() {
        put(ORE, 10, 0, 0);
        // Four more ore sit in hotbar slot 0 for quick collect to find later.
        host.player.m_150109_().m_6836_(0, new ItemStack(ORE, 4));
        TopologicalMenu menu = openInventory();
        GridModel grid = menu.getGrid();

        ModNetwork.sendToServer(new PacketPickupItem(0, 0));
        // Mode 0 splits evenly: 10 over 3 cells is 3 each, and the 1 left over stays carried.
        ModNetwork.sendToServer(new PacketDistributeHeld(List.of(new GridPoint(1, 0), new GridPoint(2, 0), new GridPoint(3, 0)), 0));
        assertEquals(1, menu.m_142621_().m_41613_(), "an even split leaves the remainder carried");
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {1, 0, 3}, new int[] {2, 0, 3}, new int[] {3, 0, 3});

        // Mode 1 drops one per cell in order; with only 1 carried it lands on 3,0, making 4, and
        // 4,0 stays empty.
        ModNetwork.sendToServer(new PacketDistributeHeld(List.of(new GridPoint(3, 0), new GridPoint(4, 0)), 1));
        assertTrue(menu.m_142621_().m_41619_(), "one each: the last one goes onto the first cell");
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {3, 0, 4}, new int[] {4, 0, 0});

        // Collects all matching ore into hand: 3 at 2,0, plus 3 and 4 elsewhere in the grid, plus
        // 4 from the hotbar, gives 14.
        ModNetwork.sendToServer(new PacketQuickCollect(2, 0));
        assertEquals(14, menu.m_142621_().m_41613_(), "the clicked stack, the others in the grid and the hotbar");
        assertTrue(grid.getItems().isEmpty());
        assertTrue(host.player.m_150109_().m_8020_(0).m_41619_());
        assertTrue(clientMenu().getGrid().getItems().isEmpty());
        // The client's grid is already empty before this tick, but the test expects the client's
        // carried count and hotbar only after it.
        TestSupport.serverTick(host);
        assertEquals(14, clientMenu().m_142621_().m_41613_());
        assertTrue(host.mc.f_91074_.m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void distributeKeepsCarriedWhatTheGridRefuses() {
        TopologicalMenu menu = openInventory();
        // Puts 8 reeds in hand on the server menu directly, with no pickup packet.
        menu.m_142503_(new ItemStack(REED, 8));
        // Row 5 is the grid's last row, so a 1x2 item placed there would need a row 6.
        List<GridPoint> bottomRow = List.of(new GridPoint(6, 5), new GridPoint(7, 5));
        // Both distribute modes must refuse in the same way, leaving all 8 carried and the grid
        // empty.
        for (int mode = 0; mode <= 1; mode++) {
            ModNetwork.sendToServer(new PacketDistributeHeld(bottomRow, mode));
            assertEquals(8, menu.m_142621_().m_41613_(), "a 1x2 item hanging out of the grid stays carried, mode " + mode);
            assertTrue(menu.getGrid().getItems().isEmpty());
        }
    }

    @Test
    void shiftToHotbarDropAndHotbarSwap() {
        Inventory inv = host.player.m_150109_();
        Inventory clientInv = host.mc.f_91074_.m_150109_();
        put(ORE, 5, 0, 0);
        put(GEM, 1, 2, 2);
        put(ORE, 2, 4, 1);
        // Slot 0 holds 60 ore, 4 short of a full 64, and slot 3 holds the gems used in the swap.
        inv.m_6836_(0, new ItemStack(ORE, 60));
        inv.m_6836_(3, new ItemStack(GEM, 7));
        TopologicalMenu menu = openInventory();
        GridModel grid = menu.getGrid();

        // The 5 ore at 0,0 first fill slot 0 from 60 to 64; the 1 left goes to slot 1, the first
        // empty slot, ahead of slot 3.
        ModNetwork.sendToServer(new PacketShiftMoveToHotbar(0, 0));
        assertEquals(64, inv.m_8020_(0).m_41613_(), "first it tops up the matching hotbar stack");
        assertEquals(1, inv.m_8020_(1).m_41613_(), "the rest goes to the first empty hotbar slot");
        assertEquals(1, clientInv.m_8020_(1).m_41613_());
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {0, 0, 0});

        ModNetwork.sendToServer(new PacketDropItem(2, 2));
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {2, 2, 0});
        // Takes the newest entity, relying on the drop being appended last to the level's list.
        ItemEntity dropped = (ItemEntity) host.level.getEntities().get(host.level.getEntities().size() - 1);
        assertSame(GEM, dropped.m_32055_().m_41720_());

        // Swaps the 2 ore at 4,1 with the 7 gems in slot 3.
        ModNetwork.sendToServer(new PacketHotbarSwap(4, 1, 3));
        assertSame(ORE, inv.m_8020_(3).m_41720_());
        assertSame(ORE, clientInv.m_8020_(3).m_41720_());
        assertSame(GEM, grid.getItemAt(4, 1).getStack().m_41720_());
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {4, 1, 7});

        // With slot 2 empty the swap only pulls; the next swap, from an empty cell, only pushes
        // back.
        ModNetwork.sendToServer(new PacketHotbarSwap(4, 1, 2));
        assertEquals(7, inv.m_8020_(2).m_41613_(), "into an empty hotbar slot the grid item is pulled");
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {4, 1, 0});
        ModNetwork.sendToServer(new PacketHotbarSwap(6, 3, 2));
        assertTrue(inv.m_8020_(2).m_41619_(), "from a hotbar slot onto an empty cell it is pushed");
        assertBothGrids(grid, clientMenu().getGrid(), new int[] {6, 3, 7});
    }

    @Test
    void modeAndCraftingToggleAndAnvilRename() {
        TopologicalMenu menu = openInventory();
        ModNetwork.sendToServer(new PacketSetInventoryMode(TopologicalMenu.SUBMODE_CURIOS));
        assertEquals(TopologicalMenu.SUBMODE_CURIOS, menu.getSubMode());
        // 7 is outside the known submodes, so the mode set just before must remain.
        ModNetwork.sendToServer(new PacketSetInventoryMode(7));
        assertEquals(TopologicalMenu.SUBMODE_CURIOS, menu.getSubMode(), "a mode out of range is ignored");
        ModNetwork.sendToServer(new PacketToggleCraftingMode(true));
        assertTrue(menu.isCraftingMode());
        assertTrue(menu.m_38853_(14).m_6659_(), "the crafting result slot is active");
        assertFalse(menu.m_38853_(0).m_6659_(), "the equipment slots are not");
        // Turning crafting off returns to the equipment submode, not the curios one chosen before.
        ModNetwork.sendToServer(new PacketToggleCraftingMode(false));
        assertEquals(TopologicalMenu.SUBMODE_EQUIPMENT, menu.getSubMode());

        BlockPos pos = new BlockPos(2, 64, 0);
        host.level.m_7731_(pos, ANVIL.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(host.player, pos));
        TopologicalAnvilMenu anvil = assertInstanceOf(TopologicalAnvilMenu.class, host.player.f_36096_);
        // Puts a gem into the input slot directly on the server menu, so only the rename packet
        // drives the result.
        anvil.m_38853_(TopologicalAnvilMenu.INPUT_SLOT).m_5852_(new ItemStack(GEM));
        ModNetwork.sendToServer(new PacketAnvilRename("Star"));
        ItemStack result = anvil.m_38853_(TopologicalAnvilMenu.RESULT_SLOT).m_7993_();
        assertEquals("Star", result.m_41786_().getString());
        // The test expects a plain rename of one item to cost 1.
        assertEquals(1, anvil.getCost());
        TopologicalAnvilMenu clientAnvil = assertInstanceOf(TopologicalAnvilMenu.class, host.mc.f_91074_.f_36096_);
        assertEquals("Star", clientAnvil.m_38853_(TopologicalAnvilMenu.RESULT_SLOT).m_7993_().m_41786_().getString());
        assertEquals(1, clientAnvil.getCost(), "the cost data slot syncs");
    }

    /** Each server-bound packet reads back exactly what it wrote; a reader out of step with its writer fails. */
    @Test
    void writersAndReadersAgree() {
        roundTrip(new PacketMoveItem(1, 2, 3, 4, Rotation.R270), PacketMoveItem::toBytes, PacketMoveItem::new);
        roundTrip(new PacketPickupItem(5, 3, true), PacketPickupItem::toBytes, PacketPickupItem::new);
        roundTrip(new PacketPlaceHeld(7, 1, Rotation.R90, 300), PacketPlaceHeld::toBytes, PacketPlaceHeld::new);
        roundTrip(new PacketDropItem(9, 5), PacketDropItem::toBytes, PacketDropItem::new);
        roundTrip(new PacketDistributeHeld(List.of(new GridPoint(1, 2), new GridPoint(3, 4)), 1, true), PacketDistributeHeld::toBytes, PacketDistributeHeld::new);
        roundTrip(new PacketQuickCollect(4, 2, true), PacketQuickCollect::toBytes, PacketQuickCollect::new);
        roundTrip(new PacketShiftMoveToHotbar(8, 4), PacketShiftMoveToHotbar::toBytes, PacketShiftMoveToHotbar::new);
        roundTrip(new PacketHotbarSwap(2, 3, 8), PacketHotbarSwap::toBytes, PacketHotbarSwap::new);
        roundTrip(new PacketChestPickupItem(true, 13, 7, true), PacketChestPickupItem::toBytes, PacketChestPickupItem::new);
        roundTrip(new PacketChestPlaceHeld(true, 6, 2, Rotation.R180), PacketChestPlaceHeld::toBytes, PacketChestPlaceHeld::new);
        roundTrip(new PacketChestShiftMove(true, 3, 5), PacketChestShiftMove::toBytes, PacketChestShiftMove::new);
        roundTrip(new PacketSetInventoryMode(2), PacketSetInventoryMode::toBytes, PacketSetInventoryMode::new);
        // A non-ASCII name checks that the string codec round-trips multi-byte characters.
        roundTrip(new PacketAnvilRename("Stern \u2605"), PacketAnvilRename::toBytes, PacketAnvilRename::new);
        roundTrip(new PacketToggleCraftingMode(true), PacketToggleCraftingMode::toBytes, PacketToggleCraftingMode::new);
        roundTrip(new PacketCurioAction(2, "ring", 1, 4, 5), PacketCurioAction::toBytes, PacketCurioAction::new);

        FriendlyByteBuf shortBuf = new FriendlyByteBuf();
        new PacketDropItem(1, 2).toBytes(shortBuf);
        // A drop packet writes too little for a hotbar swap reader, which must fail rather than
        // read past the end.
        assertThrows(IndexOutOfBoundsException.class, () -> new PacketHotbarSwap(shortBuf), "a reader wanting more than was written fails");
        FriendlyByteBuf longBuf = new FriendlyByteBuf();
        new PacketPlaceHeld(1, 2, Rotation.R0).toBytes(longBuf);
        // The drop reader takes fewer bytes than a place packet writes, so some stay unread.
        new PacketDropItem(longBuf);
        assertNotEquals(0, longBuf.readableBytes(), "a reader wanting less leaves bytes the channel rejects");
    }

    /**
     * Reads the message back and requires every written byte to be consumed. It then compares by
     * re-encoding both, so the check does not rely on the packet classes' equals.
     */
    private static <M> void roundTrip(M message, BiConsumer<M, FriendlyByteBuf> writer, Function<FriendlyByteBuf, M> reader) {
        String name = message.getClass().getSimpleName();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        writer.accept(message, buf);
        M decoded = reader.apply(buf);
        assertEquals(0, buf.readableBytes(), name + " leaves bytes unread");
        assertArrayEquals(bytes(message, writer), bytes(decoded, writer), name + " decodes to other values");
    }

    /**
     * Drains the buffer a byte at a time into an array sized to its readable bytes.
     */
    private static <M> byte[] bytes(M message, BiConsumer<M, FriendlyByteBuf> writer) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        writer.accept(message, buf);
        byte[] out = new byte[buf.readableBytes()];
        for (int i = 0; i < out.length; i++) out[i] = buf.readByte();
        return out;
    }
}
