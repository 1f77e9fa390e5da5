/*
 * Tests the recipe workstation menus, each opened by placing its block at a fixed position:
 * crafting table, stonecutter, loom, smithing table and cartography table. Each test boots a fresh
 * host, adds the recipes it needs, then puts items straight into menu slots or shift-clicks them
 * in from the hotbar. It then checks the result slot, what taking the result uses up, and where
 * taken results go. Helpers register banner patterns under tags, build map stacks backed by saved
 * map data, count an item in the player grid or the hotbar, and fill the grid to force results
 * toward the hotbar. The last two tests use a full grid to show that any part of a result the grid
 * cannot hold goes to the hotbar.
 */
package com.lorderen.menu;

import static com.lorderen.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BannerPatternTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** The recipe workstations (crafting table, stonecutter, loom, smithing and cartography tables), opened by right-click. */
class WorkstationMenusTest {
    private static final Item PLANK = Items.register("lorderen_test:wsm_plank", new Item(new Item.Properties()));
    private static final Item STICK = Items.register("lorderen_test:wsm_stick", new Item(new Item.Properties()));
    /**
     * The durability set here is what lets a worn PICK carry damage 30, which the smithing test
     * expects to see on the upgraded result.
     */
    private static final Item PICK = Items.register("lorderen_test:wsm_pick", new Item(new Item.Properties().m_41503_(100)));
    private static final Item STONE = Items.register("lorderen_test:wsm_stone", new Item(new Item.Properties()));
    private static final Item SLAB = Items.register("lorderen_test:wsm_slab", new Item(new Item.Properties()));
    private static final Item STAIRS = Items.register("lorderen_test:wsm_stairs", new Item(new Item.Properties()));
    private static final Item TEMPLATE = Items.register("lorderen_test:wsm_template", new Item(new Item.Properties()));
    private static final Item INGOT = Items.register("lorderen_test:wsm_ingot", new Item(new Item.Properties()));
    private static final Item BETTER_PICK = Items.register("lorderen_test:wsm_better_pick", new Item(new Item.Properties().m_41503_(200)));
    /**
     * A tag of the test's own, held only by GLOBE. The loom offers GLOBE only while GLOBE_ITEM,
     * built on the same tag, is in the pattern slot.
     */
    private static final TagKey<BannerPattern> GLOBE_TAG = TagKey.m_203882_(Registries.f_256969_, ResourceLocation.m_135820_("lorderen_test:wsm_globe"));
    /**
     * STRIPE is put in an existing pattern tag. The loom offers it with just a banner and a dye,
     * while GLOBE, which is only in the test tag, is not offered that way.
     */
    private static final BannerPattern STRIPE = pattern("wsm_stripe", BannerPatternTags.f_215788_);
    private static final BannerPattern GLOBE = pattern("wsm_globe", GLOBE_TAG);
    private static final Item BANNER = Items.register("lorderen_test:wsm_banner",
            new BannerItem(Blocks.register("lorderen_test:wsm_banner", new Block()), new Item.Properties().m_41487_(16)));
    private static final Item RED_DYE = Items.register("lorderen_test:wsm_red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
    private static final Item GLOBE_ITEM = Items.register("lorderen_test:wsm_globe_pattern", new BannerPatternItem(GLOBE_TAG, new Item.Properties()));
    /**
     * The filler stacks to 1, so a cell holding it can never take part of a result.
     */
    private static final Item FILLER = Items.register("lorderen_test:wsm_filler", new Item(new Item.Properties().m_41487_(1)));
    private static final BlockPos AT = new BlockPos(1, 0, 1);

    private static BannerPattern pattern(String hash, TagKey<BannerPattern> tag) {
        // Registers the pattern under the test namespace and then adds the given tag to its
        // registry holder. The loom chooses what to offer by that tag, so the pattern needs it.
        BannerPattern p = Registry.m_122965_(BuiltInRegistries.f_256878_, ResourceLocation.m_135820_("lorderen_test:" + hash), new BannerPattern(hash));
        BuiltInRegistries.f_256878_.m_263177_(p).addTag(tag);
        return p;
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.m_135820_("lorderen_test:" + path);
    }

    /**
     * Sums counts, not stacks, so two stacks of 32 and one of 64 give the same number.
     */
    private static int gridCount(ExampleHost host, Item item) {
        return grid(host.player).getItems().stream().map(PlacedItem::getStack)
                .filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static int hotbarCount(ExampleHost host, Item item) {
        // Covers the first nine inventory slots, the range the tests treat as the hotbar.
        return java.util.stream.IntStream.range(0, 9).mapToObj(host.player.m_150109_()::m_8020_)
                .filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Fills the player's grid with unstackable filler, all but the cell (freeX, freeY). */
    private static void fillGridBut(ExampleHost host, int freeX, int freeY) {
        // Passing a cell outside the grid, such as (-1, -1), leaves no cell free, because no x, y
        // pair matches it.
        GridModel grid = grid(host.player);
        for (int y = 0; y < grid.getHeight(); y++)
            for (int x = 0; x < grid.getWidth(); x++)
                if (x != freeX || y != freeY) grid.placeItem(new PlacedItem(new ItemStack(FILLER), x, y, Rotation.R0, ItemGeometry.DEFAULT_1X1));
    }

    @Test
    void craftingTableCraftsOnItsThreeByThreeGrid() {
        ExampleHost host = boot();
        // The pattern is three planks across the top and two sticks down the middle column. The
        // empty ingredient marks the cells that must stay blank.
        Ingredient p = Ingredient.m_43929_(PLANK), s = Ingredient.m_43929_(STICK), e = Ingredient.f_43901_;
        host.recipes.add(new ShapedRecipe(ResourceLocation.m_135820_("lorderen_test:wsm_pick"), 3, 3,
                List.of(p, p, p, e, s, e, e, s, e), new ItemStack(PICK)));
        TopologicalCraftingMenu menu = openBlock(host, AT, Blocks.f_50091_);
        assertSame(menu, host.player.f_36096_);
        TopologicalCraftingMenu client = (TopologicalCraftingMenu) host.mc.f_91074_.f_36096_;

        // Slot 0 is the result, and slots 1 to 9 are the 3x3 grid in rows. Slots 1 to 3 are the
        // top row, and 5 and 8 are the middle column.
        for (int c = 0; c < 3; c++) menu.m_38853_(1 + c).m_5852_(new ItemStack(PLANK, 2));
        menu.m_38853_(5).m_5852_(new ItemStack(STICK, 2));
        // With the top row and only one stick in place, the shape is not matched and the result
        // stays empty.
        assertTrue(menu.getResultSlots().m_8020_(0).m_41619_(), "half a pattern crafts nothing");
        menu.m_38853_(8).m_5852_(new ItemStack(STICK, 2));
        assertTrue(menu.m_38853_(0).m_7993_().m_150930_(PICK), "the bottom row of the 3x3 grid completes the pattern");
        assertTrue(client.m_38853_(0).m_7993_().m_150930_(PICK), "the result reaches the client copy");

        // Each input holds 2, so shift-clicking crafts twice and gives 2 picks in the grid. That
        // empties all nine input slots and the result.
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(2, gridCount(host, PICK), "shift-click crafts while the inputs last, into the player grid");
        for (int i = 1; i <= 9; i++) assertTrue(menu.m_38853_(i).m_7993_().m_41619_(), "inputs used up: slot " + i);
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());

        // Sticks left in the crafting grid are not lost. Closing the menu returns all 3 to hotbar
        // slot 0.
        menu.m_38853_(9).m_5852_(new ItemStack(STICK, 3));
        host.player.m_6915_();
        ItemStack back = host.player.m_150109_().m_8020_(0);
        assertTrue(back.m_150930_(STICK) && back.m_41613_() == 3, "closing returns the inputs to the player's hotbar");
        assertSame(host.player.f_36095_, host.player.f_36096_);
    }

    @Test
    void stonecutterCutsTheRecipeItsButtonSelects() {
        ExampleHost host = boot();
        // Two recipes share the input STONE, in this order: a slab recipe giving 2 and a stairs
        // recipe giving 1. Button index 0 is the slabs and 1 is the stairs.
        host.recipes.add(new StonecutterRecipe(id("wsm_cut_slab"), Ingredient.m_43929_(STONE), new ItemStack(SLAB, 2)));
        host.recipes.add(new StonecutterRecipe(id("wsm_cut_stairs"), Ingredient.m_43929_(STONE), new ItemStack(STAIRS)));
        TopologicalStonecutterMenu menu = openBlock(host, AT, Blocks.f_50679_);
        TopologicalStonecutterMenu client = (TopologicalStonecutterMenu) host.mc.f_91074_.f_36096_;

        menu.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_5852_(new ItemStack(STONE, 2));
        // Both recipes match, and none is selected yet, which shows as -1.
        assertEquals(2, menu.getNumRecipes());
        assertEquals(-1, menu.getSelectedRecipeIndex());
        assertTrue(menu.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_7993_().m_41619_(), "nothing until a recipe is chosen");
        // Buttons are checked against the list: 2 is past the two recipes and -1 is below it, so
        // both are refused.
        assertFalse(menu.m_6366_(host.player, 2), "there is no third recipe");
        assertFalse(menu.m_6366_(host.player, -1));

        assertTrue(menu.m_6366_(host.player, 1));
        assertTrue(menu.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_7993_().m_150930_(STAIRS));
        assertEquals(1, client.getSelectedRecipeIndex(), "the choice reaches the client copy");
        assertTrue(client.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_7993_().m_150930_(STAIRS));

        // Taking the piece uses one of the 2 stones. The selection stays, so a second stairs is
        // offered from the stone that is left.
        menu.m_150399_(TopologicalStonecutterMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertTrue(menu.m_142621_().m_150930_(STAIRS), "the cut piece is taken");
        assertEquals(1, menu.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_7993_().m_41613_(), "one stone used");
        assertTrue(menu.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_7993_().m_150930_(STAIRS), "the next piece is offered");

        // PLANK has no stonecutter recipe. The list empties and the selection goes back to -1.
        menu.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_5852_(new ItemStack(PLANK));
        assertEquals(0, menu.getNumRecipes(), "another input has its own recipes");
        assertEquals(-1, menu.getSelectedRecipeIndex());
        assertTrue(menu.m_38853_(TopologicalStonecutterMenu.RESULT_SLOT).m_7993_().m_41619_());
    }

    /**
     * Reads the patterns from the banner's block-entity tag, and gives an empty list when the
     * banner has none. Plain banners are then counted as 0 patterns instead of failing.
     */
    private static ListTag bannerPatterns(ItemStack banner) {
        CompoundTag be = BlockItem.m_186336_(banner);
        return be == null ? new ListTag() : be.m_128437_("Patterns", 10);
    }

    @Test
    void loomOffersPatternsByTagAndWeavesTheSelectedOne() {
        ExampleHost host = boot();
        TopologicalLoomMenu menu = openBlock(host, AT, Blocks.f_50617_);
        assertFalse(menu.m_38853_(TopologicalLoomMenu.DYE_SLOT).m_5857_(new ItemStack(BANNER)), "the dye slot takes only dye");
        // Two banners and, further down, two dyes let one weave use one of each. The test then
        // checks that 1 of each is left.
        menu.m_38853_(TopologicalLoomMenu.BANNER_SLOT).m_5852_(new ItemStack(BANNER, 2));
        assertTrue(menu.getSelectablePatterns().isEmpty(), "no patterns without a dye");
        menu.m_38853_(TopologicalLoomMenu.DYE_SLOT).m_5852_(new ItemStack(RED_DYE, 2));

        // Without an item in the pattern slot, the offer comes from STRIPE's tag. GLOBE, which
        // sits only in its own tag, is left out.
        List<BannerPattern> offered = menu.getSelectablePatterns().stream().map(Holder::m_203334_).toList();
        assertTrue(offered.contains(STRIPE));
        assertFalse(offered.contains(GLOBE), "a pattern that needs its item is not offered without it");
        // A button index equal to the list size is one past the end and is refused.
        assertFalse(menu.m_6366_(host.player, offered.size()));
        assertTrue(menu.m_6366_(host.player, offered.indexOf(STRIPE)));
        // The woven banner has one pattern entry, which stores the pattern's hash and the dye's
        // colour id.
        ListTag woven = bannerPatterns(menu.m_38853_(TopologicalLoomMenu.RESULT_SLOT).m_7993_());
        assertEquals(1, woven.size());
        assertEquals("wsm_stripe", woven.m_128728_(0).m_128461_("Pattern"));
        assertEquals(DyeColor.RED.m_41060_(), woven.m_128728_(0).m_128451_("Color"));

        menu.m_150399_(TopologicalLoomMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertEquals(1, bannerPatterns(menu.m_142621_()).size(), "the woven banner is taken");
        assertEquals(1, menu.m_38853_(TopologicalLoomMenu.BANNER_SLOT).m_7993_().m_41613_());
        assertEquals(1, menu.m_38853_(TopologicalLoomMenu.DYE_SLOT).m_7993_().m_41613_());

        // With GLOBE_ITEM in the pattern slot, the offer narrows to the patterns in that item's
        // tag. Here that is only GLOBE, at index 0.
        menu.m_38853_(TopologicalLoomMenu.PATTERN_SLOT).m_5852_(new ItemStack(GLOBE_ITEM));
        assertEquals(List.of(GLOBE), menu.getSelectablePatterns().stream().map(Holder::m_203334_).toList(),
                "a pattern item offers only its own patterns");
        assertTrue(menu.m_6366_(host.player, 0));
        assertEquals("wsm_globe", bannerPatterns(menu.m_38853_(TopologicalLoomMenu.RESULT_SLOT).m_7993_()).m_128728_(0).m_128461_("Pattern"));

        ItemStack full = new ItemStack(BANNER);
        ListTag six = new ListTag();
        // Six copies of the woven entry fill the banner to the limit. The loom then offers no
        // result, because a seventh pattern would not fit.
        for (int i = 0; i < 6; i++) six.add(woven.m_128728_(0).m_6426_());
        CompoundTag be = new CompoundTag();
        be.m_128365_("Patterns", six);
        full.m_41784_().m_128365_("BlockEntityTag", be);
        menu.m_38853_(TopologicalLoomMenu.BANNER_SLOT).m_5852_(full);
        assertTrue(menu.m_38853_(TopologicalLoomMenu.RESULT_SLOT).m_7993_().m_41619_(), "a banner holds six patterns at most");
    }

    @Test
    void smithingTableTransformsTheBaseKeepingItsTag() {
        ExampleHost host = boot();
        // The transform recipe needs a template, a base and an addition. It keeps the base's tag,
        // so damage set on the base shows on the result.
        host.recipes.add(new SmithingTransformRecipe(id("wsm_upgrade"), Ingredient.m_43929_(TEMPLATE),
                Ingredient.m_43929_(PICK), Ingredient.m_43929_(INGOT), new ItemStack(BETTER_PICK)));
        TopologicalSmithingMenu menu = openBlock(host, AT, Blocks.f_50625_);
        assertFalse(menu.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_5857_(new ItemStack(INGOT)), "slots take only their part");

        ItemStack worn = new ItemStack(PICK);
        // Damage 30 on the base is the value expected to carry over to BETTER_PICK.
        worn.m_41721_(30);
        host.player.m_150109_().m_6836_(0, new ItemStack(TEMPLATE, 2));
        host.player.m_150109_().m_6836_(1, worn);
        host.player.m_150109_().m_6836_(2, new ItemStack(INGOT, 3));
        // Shift-clicks from the hotbar go to whichever slot each item's recipe role fits:
        // TEMPLATE, PICK, then INGOT.
        for (int i = 0; i < 3; i++) menu.m_150399_(TopologicalSmithingMenu.HOTBAR_START + i, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(2, menu.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_7993_().m_41613_(), "shift-click sends each part to its slot");
        assertTrue(menu.m_38853_(TopologicalSmithingMenu.BASE_SLOT).m_7993_().m_150930_(PICK));
        assertEquals(3, menu.m_38853_(TopologicalSmithingMenu.ADDITIONAL_SLOT).m_7993_().m_41613_());

        ItemStack result = menu.m_38853_(TopologicalSmithingMenu.RESULT_SLOT).m_7993_();
        assertTrue(result.m_150930_(BETTER_PICK));
        assertEquals(30, result.m_41773_(), "the base's damage carries over");
        // Taking the result uses one template, the single base and one ingot. Counts go 2→1 and
        // 3→2, and the base slot empties, so no further result is offered.
        menu.m_150399_(TopologicalSmithingMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertTrue(menu.m_142621_().m_150930_(BETTER_PICK));
        assertEquals(1, menu.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_7993_().m_41613_(), "one of each part is used");
        assertTrue(menu.m_38853_(TopologicalSmithingMenu.BASE_SLOT).m_7993_().m_41619_());
        assertEquals(2, menu.m_38853_(TopologicalSmithingMenu.ADDITIONAL_SLOT).m_7993_().m_41613_());
        assertTrue(menu.m_38853_(TopologicalSmithingMenu.RESULT_SLOT).m_7993_().m_41619_(), "no base, no result");
    }

    private static ItemStack map(ExampleHost host, int id, int scale, boolean locked) {
        // Saves map data under "map_" + id with the given scale and lock flag, then tags the stack
        // with that id. Any of the tests' map stacks resolves to the data made here.
        host.level.m_142325_("map_" + id, new MapItemSavedData((byte) scale, locked));
        ItemStack map = new ItemStack(Items.f_42573_);
        map.m_41784_().m_128405_("map", id);
        return map;
    }

    @Test
    void cartographyTableScalesLocksAndCopiesMaps() {
        ExampleHost host = boot();
        TopologicalCartographyMenu menu = openBlock(host, AT, Blocks.f_50621_);
        // The map slot refuses the item that the tests later put in the additional slot to zoom.
        assertFalse(menu.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_5857_(new ItemStack(Items.f_42516_)));
        menu.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_5852_(map(host, 41, 1, false));
        var additional = menu.m_38853_(TopologicalCartographyMenu.ADDITIONAL_SLOT);
        var result = menu.m_38853_(TopologicalCartographyMenu.RESULT_SLOT);

        // A scale-1 unlocked map with the zoom item gives a result tagged with scale direction 1.
        additional.m_5852_(new ItemStack(Items.f_42516_, 2));
        assertEquals(1, result.m_7993_().m_41783_().m_128451_("map_scale_direction"), "paper zooms out");
        additional.m_5852_(new ItemStack(Items.f_42027_));
        assertTrue(result.m_7993_().m_41783_().m_128471_("map_to_lock"), "a glass pane locks");
        // Three items of the copying kind give a result of 2 maps. Both carry the original id 41,
        // so the copy shares the map data.
        additional.m_5852_(new ItemStack(Items.f_42676_, 3));
        assertEquals(2, result.m_7993_().m_41613_(), "an empty map makes a copy");
        assertEquals(41, result.m_7993_().m_41783_().m_128451_("map"));

        // Taking the copies uses the whole input map and one of the three copy items, which leaves
        // 2.
        menu.m_150399_(TopologicalCartographyMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertEquals(2, menu.m_142621_().m_41613_());
        assertTrue(menu.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_7993_().m_41619_(), "the map is used");
        assertEquals(2, additional.m_7993_().m_41613_(), "one empty map is used");

        additional.m_5852_(new ItemStack(Items.f_42516_));
        // A locked map refuses zooming, so the result stays empty even with the zoom item present.
        menu.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_5852_(map(host, 42, 0, true));
        assertTrue(result.m_7993_().m_41619_(), "a locked map is not zoomed");
        // Scale 4 is treated as the largest scale: the same zoom item gives no result.
        menu.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_5852_(map(host, 43, 4, false));
        assertTrue(result.m_7993_().m_41619_(), "a map at the largest scale is not zoomed");
    }

    @Test
    void resultShiftClickedToTheHotbarUsesOneSetOfInputs() {
        ExampleHost host = boot();
        // (-1, -1) matches no cell, so the whole grid fills and every shift-clicked result has to
        // go to the hotbar.
        fillGridBut(host, -1, -1);
        host.recipes.add(new SmithingTransformRecipe(id("wsm_upgrade"), Ingredient.m_43929_(TEMPLATE),
                Ingredient.m_43929_(PICK), Ingredient.m_43929_(INGOT), new ItemStack(BETTER_PICK)));
        host.recipes.add(new StonecutterRecipe(id("wsm_cut_slab"), Ingredient.m_43929_(STONE), new ItemStack(SLAB, 2)));

        TopologicalSmithingMenu smithing = openBlock(host, AT, Blocks.f_50625_);
        smithing.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_5852_(new ItemStack(TEMPLATE, 3));
        smithing.m_38853_(TopologicalSmithingMenu.BASE_SLOT).m_5852_(new ItemStack(PICK));
        smithing.m_38853_(TopologicalSmithingMenu.ADDITIONAL_SLOT).m_5852_(new ItemStack(INGOT, 5));
        // With a single PICK as base, shift-clicking makes only one result. It uses one template
        // (3→2) and one ingot (5→4), though more of both are left.
        smithing.m_150399_(TopologicalSmithingMenu.RESULT_SLOT, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(1, hotbarCount(host, BETTER_PICK));
        assertEquals(2, smithing.m_38853_(TopologicalSmithingMenu.TEMPLATE_SLOT).m_7993_().m_41613_(), "one template per result");
        assertEquals(4, smithing.m_38853_(TopologicalSmithingMenu.ADDITIONAL_SLOT).m_7993_().m_41613_(), "one ingot per result");

        // A second position, so the stonecutter's block does not replace the smithing table's.
        TopologicalStonecutterMenu cutter = openBlock(host, new BlockPos(3, 0, 1), Blocks.f_50679_);
        cutter.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_5852_(new ItemStack(STONE, 4));
        assertTrue(cutter.m_6366_(host.player, 0));
        // Shift-click repeats the chosen recipe while stone lasts: 4 stones at 2 slabs each give 8
        // slabs in the hotbar, and the input ends empty.
        cutter.m_150399_(TopologicalStonecutterMenu.RESULT_SLOT, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(8, hotbarCount(host, SLAB), "two slabs for each of the four blocks");
        assertTrue(cutter.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_7993_().m_41619_());
    }

    @Test
    void partOfAResultTheGridCantTakeGoesToTheHotbar() {
        ExampleHost host = boot();
        // Only cell (0, 0) is left free, and it is given a stack of 63 slabs.
        fillGridBut(host, 0, 0);
        GridModel grid = grid(host.player);
        grid.placeItem(new PlacedItem(new ItemStack(SLAB, 63), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        host.recipes.add(new StonecutterRecipe(id("wsm_cut_slab"), Ingredient.m_43929_(STONE), new ItemStack(SLAB, 2)));
        TopologicalStonecutterMenu cutter = openBlock(host, AT, Blocks.f_50679_);
        cutter.m_38853_(TopologicalStonecutterMenu.INPUT_SLOT).m_5852_(new ItemStack(STONE));
        assertTrue(cutter.m_6366_(host.player, 0));
        // The recipe makes 2 slabs. One tops the grid stack up to 64, and the other, with no room
        // in the grid, goes to the hotbar.
        cutter.m_150399_(TopologicalStonecutterMenu.RESULT_SLOT, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(64, gridCount(host, SLAB));
        assertEquals(1, hotbarCount(host, SLAB), "the slab the grid had no room for");

        grid.removeItem(grid.getItemAt(0, 0));
        // The same split is checked for map copies: 63 copies of map 44 fill cell (0, 0) again.
        ItemStack copies = map(host, 44, 1, false);
        copies.m_41764_(63);
        grid.placeItem(new PlacedItem(copies, 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        TopologicalCartographyMenu table = openBlock(host, new BlockPos(3, 0, 1), Blocks.f_50621_);
        table.m_38853_(TopologicalCartographyMenu.MAP_SLOT).m_5852_(map(host, 44, 1, false));
        table.m_38853_(TopologicalCartographyMenu.ADDITIONAL_SLOT).m_5852_(new ItemStack(Items.f_42676_));
        // Copying gives 2 maps. One fills the grid stack to 64, and the one the grid cannot take
        // goes to the hotbar.
        table.m_150399_(TopologicalCartographyMenu.RESULT_SLOT, 0, ClickType.QUICK_MOVE, host.player);
        assertEquals(64, gridCount(host, Items.f_42573_));
        assertEquals(1, hotbarCount(host, Items.f_42573_), "the copy the grid had no room for");
    }
}
