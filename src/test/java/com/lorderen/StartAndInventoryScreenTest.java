/*
 * Drives the mod through an ExampleHost booted fresh by TestSupport before each test. Each test
 * presses keys and sends mouse presses and releases to the open TopologicalScreen, then checks the
 * player's grid, hotbar, curios slots and the server menu's carried stack. Five test items are
 * registered once at class load, and the ring and necklace get curios tags. Helpers place stacks
 * into the grid, reopen the inventory to get a fresh screen and its left/top origin, and turn grid
 * cells into screen points at cell centres. Keys held in InputConstants.DOWN are cleared after
 * each test, so a held shift cannot carry over.
 */
package com.lorderen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.client.KeyBindings;
import com.lorderen.client.gui.TopologicalScreen;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalMenu;
import com.lorderen.registry.ModMenus;
import com.mojang.blaze3d.platform.InputConstants;

import example.ExampleHost;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod starts, and the player's inventory screen as a player drives it. */
class StartAndInventoryScreenTest {
    /**
     * Each item is registered under the lorderen_test:startscreen_ prefix, once per class load,
     * since these are static fields.
     */
    private static final Item PEBBLE = item("pebble", new Item(new Item.Properties()));
    private static final Item SHELL = item("shell", new Item(new Item.Properties()));
    /**
     * ROD is a SwordItem. The tests below treat it as three cells in a column at R0: placed at
     * (2,0) it is taken by clicking (2,0), and placed at (6,2) its middle is (6,3).
     */
    private static final Item ROD = item("rod", new SwordItem(new Item.Properties().m_41503_(50)));
    private static final Item RING = item("ring", new Item(new Item.Properties()));
    private static final Item NECKLACE = item("necklace", new Item(new Item.Properties()));

    static {
        // Tags are added at class load, before any test equips these items in the curios ring and
        // necklace slots.
        RING.m_204114_().addTag(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", "ring")));
        NECKLACE.m_204114_().addTag(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", "necklace")));
    }

    private static Item item(String name, Item item) {
        return net.minecraft.world.item.Items.register("lorderen_test:startscreen_" + name, item);
    }

    private ExampleHost host;
    /**
     * Screen origin, set by openInventory and used by every click helper.
     */
    private int left, top;

    @BeforeEach
    void boot() {
        host = TestSupport.boot();
    }

    @AfterEach
    void releaseKeys() {
        // A test that fails between adding and clearing shift would otherwise leave it held for
        // the next test.
        InputConstants.DOWN.clear();
    }

    private void put(Item item, int count, int x, int y) {
        ItemStack stack = new ItemStack(item, count);
        // Wrapped in assertTrue, so a placement the grid refuses fails the test at setup rather
        // than later.
        assertTrue(grid().placeItem(new PlacedItem(stack, x, y, Rotation.R0, GeometryRegistry.getGeometry(stack))));
    }

    private GridModel grid() {
        return TestSupport.grid(host.player);
    }

    private TopologicalMenu serverMenu() {
        // The server menu is the player's open container menu; assertInstanceOf fails when it is
        // not a TopologicalMenu.
        return assertInstanceOf(TopologicalMenu.class, host.player.f_36096_);
    }

    /** Closes what is open (Escape) and opens the inventory with the B key: a fresh screen. */
    private TopologicalScreen openInventory() {
        // Escape is pressed only when a screen is open, so that B then opens a new screen whose
        // left/top are read fresh.
        if (host.mc.f_91080_ != null) host.mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        host.mc.pressKey(GLFW.GLFW_KEY_B);
        TopologicalScreen screen = assertInstanceOf(TopologicalScreen.class, host.mc.f_91080_);
        left = TestSupport.leftPos(screen);
        top = TestSupport.topPos(screen);
        return screen;
    }

    /**
     * Centre of a 24 px cell: cell 2 is at left + GRID_START_OFFSET_X + 48 + 12.
     */
    private double cellX(int cx) { return left + TopologicalScreen.GRID_START_OFFSET_X + cx * 24 + 12; }
    private double cellY(int cy) { return top + TopologicalScreen.GRID_START_OFFSET_Y + cy * 24 + 12; }

    private void clickCell(TopologicalScreen screen, int cx, int cy, int button) {
        // A press and a release at the same point make one click.
        screen.m_6375_(cellX(cx), cellY(cy), button);
        screen.m_6348_(cellX(cx), cellY(cy), button);
    }

    private void clickAt(TopologicalScreen screen, int x, int y) {
        screen.m_6375_(left + x, top + y, 0);
        screen.m_6348_(left + x, top + y, 0);
    }

    private void keyOverCell(TopologicalScreen screen, int key, int cx, int cy) {
        // The pointer is moved over the cell first, because the key press below acts on the cell
        // under the pointer, as the Q and number-key steps check.
        host.mc.f_91067_.setGuiPos(cellX(cx), cellY(cy));
        screen.m_7933_(key, 0, 0);
    }

    private static int count(GridModel grid, int x, int y, Item item) {
        PlacedItem p = grid.getItemAt(x, y);
        // Returns 0 for an empty cell or a cell holding another item, so callers can compare
        // counts directly.
        return p == null || p.getStack().m_41720_() != item ? 0 : p.getStack().m_41613_();
    }

    @Test
    void startRegistersMenusChannelScreensKeyAndWritesTheDefaultConfig() throws Exception {
        // All twelve menu types must be registered, be the same object as their RegistryObject and
        // have a screen factory.
        List<RegistryObject<? extends MenuType<?>>> menus = List.of(ModMenus.TOPOLOGICAL_MENU, ModMenus.TOPOLOGICAL_CHEST_MENU,
                ModMenus.TOPOLOGICAL_CRAFTING_MENU, ModMenus.TOPOLOGICAL_FURNACE_MENU, ModMenus.TOPOLOGICAL_ENCHANTMENT_MENU,
                ModMenus.TOPOLOGICAL_SMITHING_MENU, ModMenus.TOPOLOGICAL_CARTOGRAPHY_MENU, ModMenus.TOPOLOGICAL_ANVIL_MENU,
                ModMenus.TOPOLOGICAL_STONECUTTER_MENU, ModMenus.TOPOLOGICAL_LOOM_MENU, ModMenus.TOPOLOGICAL_BREWING_STAND_MENU,
                ModMenus.TOPOLOGICAL_GRINDSTONE_MENU);
        for (RegistryObject<? extends MenuType<?>> menu : menus) {
            MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(menu.getId());
            assertNotNull(type, menu.getId() + " registered");
            assertSame(type, menu.get());
            assertTrue(MenuScreens.getScreenFactory(type, host.mc, 0, Component.m_237113_("")).isPresent(), menu.getId() + " has a screen");
        }

        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        host.modBus.post(keys);
        // The open-inventory key must be among the mappings gathered when the event is posted.
        assertTrue(keys.getMappings().contains(KeyBindings.OPEN_INVENTORY_KEY));

        // Common setup writes the default config when there is none (and registers the channel again, harmlessly)
        Path config = FMLPaths.CONFIGDIR.get().resolve("lorderen.json");
        // Deleting the file first forces common setup down the path that writes the default
        // config.
        Files.deleteIfExists(config);
        host.modBus.post(new FMLCommonSetupEvent());
        JsonObject root = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        // Checks two entries of the written default: a size string and a weight.
        assertEquals("1x3", root.getAsJsonObject("item_sizes").get("minecraft:diamond_sword").getAsString());
        assertEquals(30.0f, root.getAsJsonObject("item_weights_kg").get("minecraft:anvil").getAsFloat());
    }

    @Test
    void inventoryOpensByBAndInventoryKeyInPlaceOfVanillaButNotInCreative() {
        host.mc.pressKey(GLFW.GLFW_KEY_B);
        assertInstanceOf(TopologicalScreen.class, host.mc.f_91080_);
        // The server menu must use the very grid object held by the player, not a copy.
        assertSame(grid(), serverMenu().getGrid(), "the server menu works on the player's own grid");

        host.mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // After Escape the player is back on the vanilla InventoryMenu.
        assertNull(host.mc.f_91080_);
        assertInstanceOf(InventoryMenu.class, host.player.f_36096_);
        // E, the inventory key, also opens the topological screen.
        host.mc.pressKey(GLFW.GLFW_KEY_E);
        assertInstanceOf(TopologicalScreen.class, host.mc.f_91080_);
        serverMenu();

        host.mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // Setting a vanilla InventoryScreen ends with a TopologicalScreen open instead.
        host.mc.m_91152_(new InventoryScreen(host.mc.f_91074_));
        assertInstanceOf(TopologicalScreen.class, host.mc.f_91080_);
        serverMenu();

        host.mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // Sets the ability flag for the creative case; from here B opens nothing and the vanilla
        // screen stays.
        host.mc.f_91074_.m_150110_().f_35937_ = true;
        host.mc.pressKey(GLFW.GLFW_KEY_B);
        assertNull(host.mc.f_91080_);
        // Drains the presses queued on the key mapping.
        while (KeyBindings.OPEN_INVENTORY_KEY.m_90859_()) {} // the unconsumed press must not leak into other tests
        host.mc.m_91152_(new InventoryScreen(host.mc.f_91074_));
        assertInstanceOf(InventoryScreen.class, host.mc.f_91080_);
        assertInstanceOf(InventoryMenu.class, host.player.f_36096_);
    }

    @Test
    void gridClicksPickUpHalfDistributeAndPlaceRotated() {
        put(PEBBLE, 12, 0, 0);
        put(ROD, 1, 2, 0);
        TopologicalScreen screen = openInventory();

        // A right click on 12 pebbles carries half: 6 on the cursor, 6 left in the cell.
        clickCell(screen, 0, 0, 1); // right click: half
        assertEquals(6, serverMenu().m_142621_().m_41613_());
        assertEquals(6, count(grid(), 0, 0, PEBBLE));
        TestSupport.serverTick(host);

        // Drag the six over three empty cells: two each
        screen.m_6375_(cellX(5), cellY(5), 0);
        // Press on (5,5) and drag over (6,5) and (7,5); 6 pebbles over 3 cells gives 2 each,
        // leaving the cursor empty.
        screen.m_7979_(cellX(6), cellY(5), 0, 24, 0);
        screen.m_7979_(cellX(7), cellY(5), 0, 24, 0);
        screen.m_6348_(cellX(7), cellY(5), 0);
        for (int x = 5; x <= 7; x++) assertEquals(2, count(grid(), x, 5, PEBBLE));
        assertTrue(serverMenu().m_142621_().m_41619_());

        screen = openInventory();
        clickCell(screen, 2, 0, 0); // pick up the whole 1x3 rod
        assertTrue(serverMenu().m_142621_().m_150930_(ROD));
        assertNull(grid().getItemAt(2, 0));
        TestSupport.serverTick(host);
        // R turns the carried rod from R0 to R90 before it is placed.
        screen.m_7933_(GLFW.GLFW_KEY_R, 0, 0);
        clickCell(screen, 5, 3, 0); // lies 3x1, centred on the pointer: cells (4..6, 3)
        // The rotated rod covers (4,3) to (6,3): the same PlacedItem sits at both ends and nothing
        // is in row 4.
        PlacedItem rod = grid().getItemAt(4, 3);
        assertNotNull(rod);
        assertEquals(Rotation.R90, rod.getRotation());
        assertSame(rod, grid().getItemAt(6, 3));
        assertNull(grid().getItemAt(4, 4));
        assertTrue(serverMenu().m_142621_().m_41619_());
    }

    @Test
    void shiftClickQDropNumberKeyAndTripleClickCollect() {
        put(SHELL, 3, 0, 0);
        put(SHELL, 4, 3, 0);
        // Hotbar slot 5 holds 2 shells, counted later by the triple-click collect.
        host.player.m_150109_().m_6836_(5, new ItemStack(SHELL, 2));
        put(PEBBLE, 1, 0, 2);
        put(PEBBLE, 5, 0, 4);
        put(ROD, 1, 6, 2);
        TopologicalScreen screen = openInventory();

        InputConstants.DOWN.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        // Shift-click moves the single pebble into hotbar slot 0.
        clickCell(screen, 0, 2, 0);
        InputConstants.DOWN.clear();
        assertNull(grid().getItemAt(0, 2));
        assertEquals(1, host.player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(host.player.m_150109_().m_8020_(0).m_150930_(PEBBLE));

        // Q over (0,4) drops all 5 pebbles as one item entity.
        keyOverCell(screen, GLFW.GLFW_KEY_Q, 0, 4);
        assertNull(grid().getItemAt(0, 4));
        assertTrue(host.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity ie
                && ie.m_32055_().m_150930_(PEBBLE) && ie.m_32055_().m_41613_() == 5), "Q drops the stack into the world");

        // Key 3 sends the rod under the pointer to hotbar index 2.
        keyOverCell(screen, GLFW.GLFW_KEY_3, 6, 3); // over the rod's middle cell
        assertNull(grid().getItemAt(6, 2));
        assertTrue(host.player.m_150109_().m_8020_(2).m_150930_(ROD));

        // Three quick left clicks: pick up, then collect every shell of the grid and the hotbar
        screen = openInventory();
        clickCell(screen, 0, 0, 0);
        clickCell(screen, 0, 0, 0);
        clickCell(screen, 0, 0, 0);
        // 3 + 4 from the grid plus 2 from hotbar slot 5 makes 9 shells, and none are left
        // anywhere.
        assertEquals(9, serverMenu().m_142621_().m_41613_());
        assertTrue(grid().getItems().stream().noneMatch(p -> p.getStack().m_150930_(SHELL)));
        assertTrue(host.player.m_150109_().m_8020_(5).m_41619_());
    }

    @Test
    void modeTabsSwitchBetweenEquipmentAndTheTwoByTwoCrafting() {
        // One pebble crafts 4 shells, shapeless.
        host.recipes.add(new ShapelessRecipe(new ResourceLocation("lorderen_test", "startscreen_shell"),
                new ItemStack(SHELL, 4), List.of(Ingredient.m_43929_(PEBBLE))));
        host.player.m_150109_().m_6836_(0, new ItemStack(PEBBLE, 1));
        TopologicalScreen screen = openInventory();
        // +8 puts the click inside the slot rather than on its well edge.
        int hotbar0X = TopologicalMenu.HOTBAR_SLOT_X[0] + 8, hotbarY = TopologicalMenu.HOTBAR_Y + 8;
        int craftX = TopologicalMenu.CRAFT_GRID_X + 8, craftY = TopologicalMenu.CRAFT_GRID_Y + 8;

        clickAt(screen, hotbar0X, hotbarY);
        assertTrue(serverMenu().m_142621_().m_150930_(PEBBLE));
        clickAt(screen, craftX, craftY); // the crafting grid is hidden in equipment mode
        assertTrue(serverMenu().m_142621_().m_150930_(PEBBLE));

        // Crafting tab at (62, 26) of the screen.
        clickAt(screen, 62 + 5, 26 + 5);
        assertEquals(TopologicalMenu.SUBMODE_CRAFTING, serverMenu().getSubMode());
        clickAt(screen, craftX, craftY);
        assertTrue(serverMenu().m_142621_().m_41619_());
        // Menu slot 14 holds the 2x2 crafting result in this menu.
        ItemStack result = serverMenu().m_38853_(14).m_7993_();
        assertTrue(result.m_150930_(SHELL) && result.m_41613_() == 4, "2x2 crafting result " + result);
        InputConstants.DOWN.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        // Shift-click on the crafting slot sends the pebble back and the result empties.
        clickAt(screen, craftX, craftY);
        InputConstants.DOWN.clear();
        assertTrue(host.player.m_150109_().m_8020_(0).m_150930_(PEBBLE), "shift-click takes the pebble back to the hotbar");
        assertTrue(serverMenu().m_38853_(14).m_7993_().m_41619_(), "and leaves no result");

        clickAt(screen, 36 + 5, 26 + 5);
        assertEquals(TopologicalMenu.SUBMODE_EQUIPMENT, serverMenu().getSubMode());
        // Back in equipment mode, menu slot 0 is active and slot 15 is not.
        assertTrue(serverMenu().m_38853_(0).m_6659_());
        assertFalse(serverMenu().m_38853_(15).m_6659_());
    }

    @Test
    void curiosEquipFromCursorUnequipAndAutoEquipFromGrid() {
        put(RING, 1, 0, 0);
        put(NECKLACE, 1, 2, 0);
        put(PEBBLE, 1, 4, 0);
        TopologicalScreen screen = openInventory();
        // Curios tab at (88, 26).
        clickAt(screen, 88 + 5, 26 + 5);
        assertEquals(TopologicalMenu.SUBMODE_CURIOS, serverMenu().getSubMode());
        // The two ring slots share one row; the necklace slot is 34 px below the first ring.
        int ring0X = 44 + 8, ring1X = 172 + 8, rowY = 64 + 8;

        // An untagged pebble is refused by the ring slot; the ring goes in
        clickCell(screen, 4, 0, 0);
        TestSupport.serverTick(host);
        // Clicking the ring slot with a pebble on the cursor leaves the slot empty and the pebble
        // carried.
        clickAt(screen, ring0X, rowY);
        assertTrue(CuriosIntegration.getEquippedStack(host.player, "ring", 0).m_41619_());
        assertTrue(serverMenu().m_142621_().m_150930_(PEBBLE));

        screen = openInventory(); // closing returns the pebble; the menu opens in equipment mode again
        clickAt(screen, 88 + 5, 26 + 5);
        clickCell(screen, 0, 0, 0);
        TestSupport.serverTick(host);
        // The ring goes into the second ring slot and the cursor empties.
        clickAt(screen, ring1X, rowY);
        assertTrue(CuriosIntegration.getEquippedStack(host.player, "ring", 1).m_150930_(RING));
        assertTrue(serverMenu().m_142621_().m_41619_());

        // Plain click with an empty cursor takes it back; shift-click on the grid equips the necklace
        TestSupport.serverTick(host);
        // A plain click with an empty cursor takes the ring back onto the cursor.
        clickAt(screen, ring1X, rowY);
        assertTrue(CuriosIntegration.getEquippedStack(host.player, "ring", 1).m_41619_());
        assertTrue(serverMenu().m_142621_().m_150930_(RING));

        screen = openInventory();
        clickAt(screen, 88 + 5, 26 + 5);
        InputConstants.DOWN.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        // Shift-click on the necklace's grid cell equips it and removes it from the grid.
        clickCell(screen, 2, 0, 0);
        assertTrue(CuriosIntegration.getEquippedStack(host.player, "necklace", 0).m_150930_(NECKLACE));
        assertNull(grid().getItemAt(2, 0));

        // Shift-click on the equipped necklace unequips it to the player
        clickAt(screen, ring0X, rowY + 34);
        // Shift is released only after the necklace is taken off.
        InputConstants.DOWN.clear();
        assertTrue(CuriosIntegration.getEquippedStack(host.player, "necklace", 0).m_41619_());
        // Any of the nine hotbar slots passes, since the returned pebble and ring fill the first
        // ones.
        assertTrue(java.util.stream.IntStream.range(0, 9).anyMatch(i -> host.player.m_150109_().m_8020_(i).m_150930_(NECKLACE)),
                "back in the hotbar (the pebble and ring returned on close fill its first slots)");
    }
}
