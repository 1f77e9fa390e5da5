/*
 * Drives the client screens end to end on a host booted fresh for each test. Blocks are set in the
 * level, a right-click event opens the screen, and mouse and key input goes in at offsets from the
 * screen's left and top. Results are read from the menu, the player and the JEI runtime, so each
 * test covers input, menu logic and sync together. The open, use and click helpers share the
 * screen and origin fields, so open or use must run before click. Held keys live in a shared set
 * that is cleared after each test.
 */
package com.lorderen.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.lorderen.TestSupport;
import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.capability.ChestTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalEnchantmentMenu;
import com.mojang.blaze3d.platform.InputConstants;

import example.ExampleHost;
import mezz.jei.api.runtime.IClickableIngredient;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The client screens as a player uses them (enchanting, JEI lookup, recipe conflict, anvil rename). */
class ClientScreensTest {
    /**
     * Test items, the enchantment and the blocks are registered once, at class load, under the
     * test namespace, and every test shares them.
     */
    private static final Item BLADE = Items.register("lorderen_test:clientscreens_blade", new SwordItem(new Item.Properties().m_41503_(100)));
    private static final Item SEED = Items.register("lorderen_test:clientscreens_seed", new Item(new Item.Properties()));
    private static final Item SPROUT = Items.register("lorderen_test:clientscreens_sprout", new Item(new Item.Properties()));
    private static final Item ROOT = Items.register("lorderen_test:clientscreens_root", new Item(new Item.Properties()));
    /**
     * The enchantment's predicate checks each stack against BLADE.
     */
    private static final Enchantment KEEN = Registry.m_122965_(BuiltInRegistries.f_256876_,
            new ResourceLocation("lorderen_test", "clientscreens_keen"),
            new Enchantment(Enchantment.Rarity.COMMON, 3, false, s -> s.m_150930_(BLADE)));
    private static final ChestBlock CHEST = Blocks.register("lorderen_test:clientscreens_chest", new ChestBlock(BlockEntityType.f_58918_));
    private static final AnvilBlock ANVIL = Blocks.register("lorderen_test:clientscreens_anvil", new AnvilBlock(null));

    static {
        // Adding the tag in the static block puts it on ANVIL before any test opens it.
        ANVIL.m_204297_().addTag(BlockTags.f_13033_);
    }

    /**
     * Every test sets its block here. The enchanting test puts its two extra blocks two further
     * along x.
     */
    private static final BlockPos POS = new BlockPos(1, 0, 0);
    private ExampleHost host;
    private Screen screen;
    /**
     * The open screen's origin, taken from TestSupport, which click adds to its offsets.
     */
    private int left, top;

    @BeforeEach
    void boot() {
        // A new host per test keeps levels, players and inventories from carrying over between
        // tests.
        host = TestSupport.boot();
    }

    @AfterEach
    void releaseKeys() {
        // Without this, a key held by one test, such as shift, would still count as down in the
        // next.
        InputConstants.DOWN.clear();
    }

    /** Places the block, right-clicks it as the player, and keeps the screen that opened. */
    private <S extends Screen> S open(Block block, Class<S> screenClass) {
        // With a null block, whatever is already at POS is used, so a test can set up a block
        // entity first.
        if (block != null) host.level.m_7731_(POS, block.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(host.player, POS));
        // Fails unless the screen that is current after the event is of the requested class.
        return use(assertInstanceOf(screenClass, host.mc.f_91080_));
    }

    private <S extends Screen> S use(S s) {
        screen = s;
        left = TestSupport.leftPos(s);
        top = TestSupport.topPos(s);
        return s;
    }

    /** A left click (press and release) at x, y from the screen's left/top. */
    private void click(int x, int y) {
        // Button 0 is pressed and released at the same point, which makes a full click.
        screen.m_6375_(left + x, top + y, 0);
        screen.m_6348_(left + x, top + y, 0);
    }

    @Test
    void clickingAnEnchantingTabletEnchantsTheItemOnTheServer() {
        host.level.m_7731_(POS.m_7918_(2, 0, 0), Blocks.f_50078_.m_49966_(), 3);
        host.level.m_7731_(POS.m_7918_(2, 1, 0), Blocks.f_50078_.m_49966_(), 3);
        // Both player objects get 30. After enchanting, the server-side player's value must be 29.
        host.player.f_36078_ = 30;
        host.mc.f_91074_.f_36078_ = 30;
        host.player.m_150109_().m_6836_(0, new ItemStack(BLADE));
        host.player.m_150109_().m_6836_(1, new ItemStack(Items.f_42534_, 3));
        open(Blocks.f_50201_, TopologicalEnchantmentScreen.class);
        TopologicalEnchantmentMenu menu = assertInstanceOf(TopologicalEnchantmentMenu.class, host.player.f_36096_);

        InputConstants.DOWN.add(GLFW.GLFW_KEY_LEFT_SHIFT); // shift-click both from the hotbar into the wells
        // Hotbar slot 0 starts at 76 + 4, and slot 1 is 24 further on. The extra 8 aims at the
        // middle of the slot.
        click(76 + 4 + 8, 378 + 8);
        click(76 + 24 + 4 + 8, 378 + 8);
        InputConstants.DOWN.clear();
        assertTrue(menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_7993_().m_150930_(BLADE));
        assertEquals(3, menu.getGoldCount());
        // Two blocks at x 3, heights 0 and 1, must give a bookshelf power of 2 and a positive
        // first cost.
        assertEquals(2, menu.bookshelfPower, "two bookshelves two blocks away, with air between");
        assertTrue(menu.costs[0] > 0);

        // This click at (132, 46) must enchant the blade with KEEN, take the gold count from 3 to
        // 2 and take the player's 30 down to 29.
        click(122 + 10, 36 + 10);
        ItemStack enchanted = menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_7993_();
        assertTrue(EnchantmentHelper.m_44831_(enchanted).containsKey(KEEN), "enchanted: " + enchanted);
        assertEquals(2, menu.getGoldCount());
        assertEquals(29, host.player.f_36078_);
    }

    @Test
    void jeiGetsTheGridItemUnderTheMouseInTheInventoryAndChestScreens() {
        ItemStack seeds = new ItemStack(SEED, 5);
        // The seeds go at cell (3,1) with the geometry GeometryRegistry gives them.
        TestSupport.grid(host.player).placeItem(new PlacedItem(seeds, 3, 1, Rotation.R0, GeometryRegistry.getGeometry(seeds)));
        host.mc.pressKey(GLFW.GLFW_KEY_B);
        use(assertInstanceOf(TopologicalScreen.class, host.mc.f_91080_));
        int gx = left + TopologicalScreen.GRID_START_OFFSET_X, gy = top + TopologicalScreen.GRID_START_OFFSET_Y;
        // Cells are 24 apart, so (3,1) starts at gx + 72, gy + 24. The mouse at 5, 20 inside that
        // cell finds the seeds.
        assertIngredient(SEED, 5, gx + 3 * 24, gy + 24, gx + 3 * 24 + 5, gy + 24 + 20);
        // The next cell to the right is empty, so nothing is found there.
        assertTrue(host.jei.getClickableIngredientUnderMouse((TopologicalScreen) screen, gx + 4 * 24 + 5, gy + 24 + 5).isEmpty());
        host.mc.pressKey(GLFW.GLFW_KEY_ESCAPE);

        // Chest screen: the chest grid first, then the player's grid below it
        host.level.m_7731_(POS, CHEST.m_49966_(), 3);
        // The chest's grid is filled before the screen opens, so the menu has to bring it to the
        // screen.
        GridModel chestGrid = host.level.m_7702_(POS).getCapability(ChestTopologicalInventory.CAPABILITY).resolve().orElseThrow().getGrid();
        chestGrid.placeItem(new PlacedItem(new ItemStack(SPROUT, 2), 1, 0, Rotation.R0, GeometryRegistry.getGeometry(SPROUT)));
        open(null, TopologicalChestScreen.class);
        TopologicalChestMenu menu = assertInstanceOf(TopologicalChestMenu.class, host.mc.f_91074_.f_36096_);
        assertFalse(menu.isDouble());
        // Each grid is centred in a 280-wide panel. For example, an 8-wide grid gives (280 - 192)
        // / 2 = 44 from the left.
        int cx = left + (280 - menu.getChestGrid().getWidth() * 24) / 2, cy = top + 38;
        assertIngredient(SPROUT, 2, cx + 24, cy, cx + 24 + 12, cy + 12);
        // The player grid's top is 198 below the chest grid's top. With 10 columns its left edge
        // is (280 - 240) / 2 = 20.
        int px = left + (280 - menu.getPlayerGrid().getWidth() * 24) / 2, py = top + 190 + 8 + 38;
        assertIngredient(SEED, 5, px + 3 * 24, py + 24, px + 3 * 24 + 12, py + 24 + 12);
    }

    private void assertIngredient(Item item, int count, int areaX, int areaY, double mouseX, double mouseY) {
        // orElseThrow fails the test when nothing is under the mouse.
        IClickableIngredient<?> found = host.jei.getClickableIngredientUnderMouse(
                (net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>) screen, mouseX, mouseY).orElseThrow();
        ItemStack stack = assertInstanceOf(ItemStack.class, found.getTypedIngredient().getIngredient());
        assertTrue(stack.m_150930_(item) && stack.m_41613_() == count, "ingredient " + stack);
        Rect2i area = found.getArea();
        // The four area values must equal areaX, areaY, 24 and 24, in that order, so the area is
        // the whole cell and not the mouse point.
        assertEquals(List.of(areaX, areaY, 24, 24), List.of(area.m_110085_(), area.m_110086_(), area.m_110090_(), area.m_110091_()));
    }

    @Test
    void aCraftingGridMatchingTwoRecipesShowsOneOfTwo() {
        // Both recipes take one SEED, so a single seed in the grid matches two recipes.
        host.recipes.add(new ShapelessRecipe(new ResourceLocation("lorderen_test", "clientscreens_sprout"), new ItemStack(SPROUT, 2), List.of(Ingredient.m_43929_(SEED))));
        host.recipes.add(new ShapelessRecipe(new ResourceLocation("lorderen_test", "clientscreens_root"), new ItemStack(ROOT), List.of(Ingredient.m_43929_(SEED))));
        host.player.m_150109_().m_6836_(0, new ItemStack(SEED));
        TopologicalCraftingScreen crafting = open(Blocks.f_50091_, TopologicalCraftingScreen.class);
        // Before anything is in the grid, the label is empty.
        assertEquals("", crafting.getRecipeVariantLabel());

        click(80 + 8, 378 + 8); // hotbar slot 0
        click(98 + 8, 48 + 8);  // first crafting cell
        // "1/2" marks the first of two matches. Index 0 of the menu holds SPROUT, the output of
        // the recipe added first.
        assertEquals("1/2", crafting.getRecipeVariantLabel());
        assertTrue(host.player.f_36096_.m_38853_(0).m_7993_().m_150930_(SPROUT), "the first recipe is the one shown");

        click(98 + 8, 48 + 8); // taking the seed back clears the counter
        assertEquals("", crafting.getRecipeVariantLabel());
    }

    @Test
    void typingInTheAnvilRenameBoxRenamesTheResultOnTheServer() {
        host.player.m_150109_().m_6836_(0, new ItemStack(BLADE));
        open(ANVIL, TopologicalAnvilScreen.class);
        TopologicalAnvilMenu menu = assertInstanceOf(TopologicalAnvilMenu.class, host.player.f_36096_);
        // In this screen hotbar slot 0 sits at (66, 338), not where the other screens put it.
        click(66 + 8, 338 + 8); // hotbar slot 0
        click(68 + 8, 72 + 8);  // input slot
        assertTrue(menu.m_38853_(TopologicalAnvilMenu.INPUT_SLOT).m_7993_().m_150930_(BLADE));

        String shown = new ItemStack(BLADE).m_41786_().getString();
        // One backspace per character of the blade's default name clears the box. Then each
        // character of "Edge" is sent.
        for (int i = 0; i < shown.length(); i++) screen.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        for (char c : "Edge".toCharArray()) screen.m_5534_(c, 0);
        ItemStack result = menu.m_38853_(TopologicalAnvilMenu.RESULT_SLOT).m_7993_();
        assertTrue(result.m_150930_(BLADE));
        // The result in the menu must carry the typed name.
        assertEquals("Edge", result.m_41786_().getString());
    }
}
