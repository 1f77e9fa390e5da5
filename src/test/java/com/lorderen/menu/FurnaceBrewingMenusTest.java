/*
 * Tests the furnace-family and brewing-stand menus against the block entity behind each one. Each
 * test boots a fresh host, opens a block at a fixed position, and reads the menu three ways: its
 * slots and values, the block entity's own slots, and the client player's copy of the menu. The
 * block entity is ticked by hand, so each progress value can be checked tick by tick. A host
 * server tick then checks that the same values reach the client copy. Shift-clicks from the hotbar
 * show how items are sorted into slots, and shift-clicks from the result show that results go to
 * the player grid.
 */
package com.lorderen.menu;

import static com.lorderen.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.api.PlacedItem;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

/** The menus backed by their block entity's container and data: furnace, blast furnace, smoker and brewing stand. */
class FurnaceBrewingMenusTest {
    /**
     * The four blocks differ in the block-entity type they are built with. The tests open each one
     * the same way and expect a different menu or furnace type from it.
     */
    private static final Block FURNACE = Blocks.register("lorderen_test:fbm_furnace", new Block(BlockEntityType.f_58917_));
    private static final Block BLAST_FURNACE = Blocks.register("lorderen_test:fbm_blast_furnace", new Block(BlockEntityType.f_58944_));
    private static final Block SMOKER = Blocks.register("lorderen_test:fbm_smoker", new Block(BlockEntityType.f_58943_));
    private static final Block STAND = Blocks.register("lorderen_test:fbm_stand", new BrewingStandBlock(BlockEntityType.f_58927_));
    /**
     * Plain test items, each used in only one role: ORE is smelted, MEAT is smoked or neither
     * smelted nor burned, COAL is fuel, and WART is a brewing ingredient.
     */
    private static final Item ORE = Items.register("lorderen_test:fbm_ore", new Item(new Item.Properties()));
    private static final Item INGOT = Items.register("lorderen_test:fbm_ingot", new Item(new Item.Properties()));
    private static final Item MEAT = Items.register("lorderen_test:fbm_meat", new Item(new Item.Properties()));
    private static final Item COAL = Items.register("lorderen_test:fbm_coal", new Item(new Item.Properties()));
    private static final Item WART = Items.register("lorderen_test:fbm_wart", new Item(new Item.Properties()));
    static {
        // The 8 here is the burn length behind the furnace test's expected 7/8: after two hand
        // ticks, one tick of burn is used and 7 of 8 are left.
        AbstractFurnaceBlockEntity.addFuel(COAL, 8);
        // The mix is what lets WART into the ingredient slot. It also sets the potion id that the
        // brewing test reads from the finished bottle.
        PotionBrewing.addMix("", WART, "lorderen_test:fbm_awkward");
    }
    private static final BlockPos AT = new BlockPos(1, 0, 0);

    /**
     * Recipe ids share the test namespace with the registered items.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.m_135820_("lorderen_test:" + path);
    }

    /**
     * Sends a QUICK_MOVE click with button 0 on whatever menu the player has open, the way a
     * shift-click does.
     */
    private static void shiftClick(ExampleHost host, int slot) {
        host.player.f_36096_.m_150399_(slot, 0, ClickType.QUICK_MOVE, host.player);
    }

    @Test
    void furnaceShowsItsBlockEntitysSlotsAndFire() {
        ExampleHost host = boot();
        // Cook time 4 sets the 2/4 burn progress after two ticks. Experience 1 per item gives the
        // single point asserted when the ingot is taken.
        host.recipes.add(new SmeltingRecipe(id("fbm_ingot"), Ingredient.m_43929_(ORE), new ItemStack(INGOT), 1f, 4));
        TopologicalFurnaceMenu menu = openBlock(host, AT, FURNACE);
        // The client copy is a separate menu object. Its values are checked only after a server
        // tick.
        TopologicalFurnaceMenu client = (TopologicalFurnaceMenu) host.mc.f_91074_.f_36096_;
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) host.level.m_7702_(AT);
        assertSame(furnace, menu.getContainer(), "backed by the furnace itself");
        assertEquals(TopologicalFurnaceMenu.TYPE_FURNACE, client.getFurnaceType());
        assertFalse(menu.m_38853_(TopologicalFurnaceMenu.FUEL_SLOT).m_5857_(new ItemStack(ORE)), "only fuel burns");
        assertFalse(menu.m_38853_(TopologicalFurnaceMenu.RESULT_SLOT).m_5857_(new ItemStack(INGOT)));

        // Inventory slots 0 to 2 are the hotbar slots that HOTBAR_START + i reaches in the menu.
        host.player.m_150109_().m_6836_(0, new ItemStack(ORE, 2));
        host.player.m_150109_().m_6836_(1, new ItemStack(COAL));
        host.player.m_150109_().m_6836_(2, new ItemStack(MEAT));
        // Shift-click sends each stack by what it is. Ore has a recipe, so it goes to the input.
        // Coal has a burn time, so it goes to fuel. Meat has neither and stays in the hotbar.
        for (int i = 0; i < 3; i++) shiftClick(host, TopologicalFurnaceMenu.HOTBAR_START + i);
        assertEquals(2, furnace.m_8020_(0).m_41613_(), "what smelts goes to the input");
        assertTrue(furnace.m_8020_(1).m_150930_(COAL), "fuel goes to the fuel slot");
        assertTrue(host.player.m_150109_().m_8020_(2).m_150930_(MEAT), "what neither smelts nor burns stays");

        assertFalse(menu.isLit());
        // Two hand ticks. The first lights the coal and begins cooking, and the second adds a
        // step. The test expects 7/8 of the fire and 2 of 4 cooking steps.
        AbstractFurnaceBlockEntity.m_155013_(host.level, AT, host.level.m_8055_(AT), furnace);
        AbstractFurnaceBlockEntity.m_155013_(host.level, AT, host.level.m_8055_(AT), furnace);
        assertTrue(menu.isLit());
        assertEquals(7 / 8f, menu.getLitProgress(), 1e-6, "fuel left of the burn");
        assertEquals(2 / 4f, menu.getBurnProgress(), 1e-6, "cooking done of the item");
        // One host tick carries the furnace's data values across, so the client copy shows the
        // same fractions.
        serverTick(host);
        assertEquals(7 / 8f, client.getLitProgress(), 1e-6, "the fire reaches the client copy");
        assertEquals(2 / 4f, client.getBurnProgress(), 1e-6);

        // Two more ticks bring cooking to 4 of 4. One ore becomes an ingot, and progress restarts
        // at 0 for the second ore.
        AbstractFurnaceBlockEntity.m_155013_(host.level, AT, host.level.m_8055_(AT), furnace);
        AbstractFurnaceBlockEntity.m_155013_(host.level, AT, host.level.m_8055_(AT), furnace);
        assertTrue(menu.m_38853_(TopologicalFurnaceMenu.RESULT_SLOT).m_7993_().m_150930_(INGOT));
        assertEquals(0f, menu.getBurnProgress());
        // A shift-click on the result sends it to the player grid, not the hotbar. That empties
        // block-entity slot 2.
        shiftClick(host, TopologicalFurnaceMenu.RESULT_SLOT);
        assertTrue(furnace.m_8020_(2).m_41619_());
        assertTrue(grid(host.player).getItems().stream().map(PlacedItem::getStack).anyMatch(s -> s.m_150930_(INGOT)),
                "the result goes to the player grid");
        // One ingot at 1 experience each gives an award of exactly 1.
        assertEquals(1, host.level.awardedExperience, "taking it pays the smelting's experience");
    }

    @Test
    void blastFurnaceAndSmokerKeepTheirTypeAndRecipes() {
        ExampleHost host = boot();
        // Only a smelting recipe exists for ORE and only a smoking recipe for MEAT, so the
        // smoker's slot filtering can be told apart from the furnace's.
        host.recipes.add(new SmeltingRecipe(id("fbm_ingot2"), Ingredient.m_43929_(ORE), new ItemStack(INGOT), 0.1f, 4));
        host.recipes.add(new SmokingRecipe(id("fbm_smoked"), Ingredient.m_43929_(MEAT), new ItemStack(MEAT), 0.1f, 4));
        // Both the server menu and the client copy must report the furnace type, so the type is
        // carried to the client when the menu opens.
        TopologicalFurnaceMenu blast = openBlock(host, AT, BLAST_FURNACE);
        assertEquals(TopologicalFurnaceMenu.TYPE_BLAST_FURNACE, blast.getFurnaceType());
        assertEquals(TopologicalFurnaceMenu.TYPE_BLAST_FURNACE, ((TopologicalFurnaceMenu) host.mc.f_91074_.f_36096_).getFurnaceType());

        // A second position keeps the smoker from replacing the blast furnace's block.
        TopologicalFurnaceMenu smoker = openBlock(host, AT.m_7494_(), SMOKER);
        assertEquals(TopologicalFurnaceMenu.TYPE_SMOKER, smoker.getFurnaceType());
        assertEquals(TopologicalFurnaceMenu.TYPE_SMOKER, ((TopologicalFurnaceMenu) host.mc.f_91074_.f_36096_).getFurnaceType());
        host.player.m_150109_().m_6836_(0, new ItemStack(ORE));
        host.player.m_150109_().m_6836_(1, new ItemStack(MEAT));
        shiftClick(host, TopologicalFurnaceMenu.HOTBAR_START);
        shiftClick(host, TopologicalFurnaceMenu.HOTBAR_START + 1);
        // The smoker has no smoking recipe for ORE, so the shift-click leaves it in the hotbar.
        assertTrue(host.player.m_150109_().m_8020_(0).m_150930_(ORE), "a smoker doesn't take what only a furnace smelts");
        assertTrue(smoker.getContainer().m_8020_(0).m_150930_(MEAT), "but takes what it smokes");
    }

    @Test
    void brewingStandSortsItsSlotsAndShowsBrewTimeAndFuel() {
        ExampleHost host = boot();
        // The stand's block entity, the server menu and the client menu are all checked against
        // each other below.
        TopologicalBrewingStandMenu menu = openBlock(host, AT, STAND);
        TopologicalBrewingStandMenu client = (TopologicalBrewingStandMenu) host.mc.f_91074_.f_36096_;
        BrewingStandBlockEntity stand = (BrewingStandBlockEntity) host.level.m_7702_(AT);
        // Bottle slots and the ingredient slot each refuse items outside their role, so WART is
        // kept out of a bottle slot and COAL out of the ingredient slot.
        assertFalse(menu.m_38853_(TopologicalBrewingStandMenu.BOTTLE_0).m_5857_(new ItemStack(WART)), "bottles only");
        assertFalse(menu.m_38853_(TopologicalBrewingStandMenu.INGREDIENT_SLOT).m_5857_(new ItemStack(COAL)));

        host.player.m_150109_().m_6836_(0, new ItemStack(Items.f_42593_));
        host.player.m_150109_().m_6836_(1, new ItemStack(WART));
        // Two bottles are placed in hotbar slots 2 and 3. The shift-clicks must split them one per
        // bottle slot, not stack them.
        for (int i = 2; i < 4; i++) host.player.m_150109_().m_6836_(i, new ItemStack(Items.f_42589_));
        // The four shift-clicks sort fuel, ingredient and both bottles by item alone.
        for (int i = 0; i < 4; i++) shiftClick(host, TopologicalBrewingStandMenu.HOTBAR_START + i);
        assertTrue(stand.m_8020_(TopologicalBrewingStandMenu.FUEL_SLOT).m_150930_(Items.f_42593_), "blaze powder to the fuel slot");
        assertTrue(stand.m_8020_(TopologicalBrewingStandMenu.INGREDIENT_SLOT).m_150930_(WART), "ingredient to its slot");
        assertTrue(stand.m_8020_(0).m_150930_(Items.f_42589_) && stand.m_8020_(1).m_150930_(Items.f_42589_), "one bottle per slot");

        // One hand tick starts the brew. The brew time starts at BREW_TIME and one fuel use is
        // spent, which leaves FUEL_USES - 1.
        BrewingStandBlockEntity.m_155285_(host.level, AT, host.level.m_8055_(AT), stand);
        assertTrue(menu.isBrewing());
        assertEquals(BrewingStandBlockEntity.BREW_TIME, menu.getBrewTime());
        assertEquals(BrewingStandBlockEntity.FUEL_USES - 1, menu.getFuel());
        // The server tick copies brew time and fuel into the client menu's data.
        serverTick(host);
        assertEquals(BrewingStandBlockEntity.BREW_TIME, client.getBrewTime(), "brew time reaches the client copy");
        assertEquals(BrewingStandBlockEntity.FUEL_USES - 1, client.getFuel());

        // Another BREW_TIME ticks finish the brew. The bottle in slot 0 then carries the mix's
        // result id under "Potion", and brewing stops.
        for (int t = 0; t < BrewingStandBlockEntity.BREW_TIME; t++)
            BrewingStandBlockEntity.m_155285_(host.level, AT, host.level.m_8055_(AT), stand);
        assertEquals("lorderen_test:fbm_awkward", menu.m_38853_(0).m_7993_().m_41783_().m_128461_("Potion"));
        assertFalse(menu.isBrewing());
        // Shift-clicking a finished bottle moves it out of the stand and into the player grid.
        shiftClick(host, TopologicalBrewingStandMenu.BOTTLE_0);
        assertTrue(stand.m_8020_(0).m_41619_());
        assertTrue(grid(host.player).getItems().stream().anyMatch(p -> p.getStack().m_150930_(Items.f_42589_)),
                "a brewed bottle goes to the player grid");
    }
}
