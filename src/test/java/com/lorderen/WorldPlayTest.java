/*
 * Drives the booted mod end to end the way a player would. Blocks are placed and right-clicked
 * through the Forge event bus, screens are clicked at pixel positions, and results are read back
 * from the server menu, the block entities and the player's grid. Test items, blocks, an
 * enchantment and a banner pattern are registered once in static fields, so every test shares the
 * same lorderen_test:worldplay_ ids. Each test boots its own host and chains steps whose later
 * assertions depend on earlier ones, such as one grid collecting results from several workstations
 * in turn. Ticks are stepped by hand and synced with TestSupport.serverTick before the client copy
 * of a menu is read.
 */
package com.lorderen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.client.gui.TopologicalChestScreen;
import com.lorderen.config.ItemConfigManager;
import com.lorderen.core.physics.TopologicalPhysicsEngine;
import com.lorderen.core.weight.ItemWeightRegistry;
import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.menu.TopologicalBrewingStandMenu;
import com.lorderen.menu.TopologicalCartographyMenu;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalCraftingMenu;
import com.lorderen.menu.TopologicalFurnaceMenu;
import com.lorderen.menu.TopologicalGrindstoneMenu;
import com.lorderen.menu.TopologicalLoomMenu;
import com.lorderen.menu.TopologicalSmithingMenu;
import com.lorderen.menu.TopologicalStonecutterMenu;

import com.mojang.blaze3d.platform.InputConstants;
import example.ExampleHost;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BannerPatternTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/** The mod booted by the example host, driven as a player would, read on the server. */
class WorldPlayTest {
    /**
     * Static fields initialise in textual order when the class loads, so all of these
     * registrations exist before any test method runs.
     */
    private static final Item GEM = Items.register("lorderen_test:worldplay_gem", new Item(new Item.Properties()));
    private static final Block CHEST = Blocks.register("lorderen_test:worldplay_chest", new ChestBlock(BlockEntityType.f_58918_));
    private static final Block BARREL = Blocks.register("lorderen_test:worldplay_barrel", new BarrelBlock(BlockEntityType.f_58942_));
    private static final Block SHULKER = Blocks.register("lorderen_test:worldplay_shulker", new Block(BlockEntityType.f_58939_));
    private static final Item PLANK = item("plank", new Item.Properties());
    private static final Item BOX = item("box", new Item.Properties());
    private static final Item COAL = item("coal", new Item.Properties());
    /**
     * RAW, COOKED and FURNACES line up by index: RAW[k] cooks into COOKED[k] only in FURNACES[k],
     * and the furnace test also expects the menu's furnace type to equal k.
     */
    private static final Item[] RAW = {item("ore", new Item.Properties()), item("raw", new Item.Properties()), item("meat", new Item.Properties())};
    private static final Item[] COOKED = {item("ingot", new Item.Properties()), item("nugget", new Item.Properties()), item("steak", new Item.Properties())};
    private static final Block[] FURNACES = {
            Blocks.register("lorderen_test:worldplay_furnace", new Block(BlockEntityType.f_58917_)),
            Blocks.register("lorderen_test:worldplay_blast_furnace", new Block(BlockEntityType.f_58944_)),
            Blocks.register("lorderen_test:worldplay_smoker", new Block(BlockEntityType.f_58943_))};
    /**
     * The 100 passed to m_41503_ is the total that the anvil test's arithmetic uses: a damage of
     * 60 leaves 40, and the 12% bonus is taken of 100.
     */
    private static final Item BLADE = item("blade", new Item.Properties().m_41503_(100));
    /**
     * KEEN applies only to stacks of BLADE through its predicate; BLADE is initialised above, so
     * the lambda never sees it null. The grindstone test enchants a blade with it and expects
     * m_6183_(1) experience back.
     */
    private static final Enchantment KEEN = Registry.m_122965_(BuiltInRegistries.f_256876_, id("keen"),
            new Enchantment(Enchantment.Rarity.COMMON, 1, false, stack -> stack.m_150930_(BLADE)));
    private static final Item TEMPLATE = item("template", new Item.Properties());
    private static final Item INGOT = item("smith_ingot", new Item.Properties());
    /**
     * Output of the smithing recipe; its 200 differs from BLADE's 100.
     */
    private static final Item BETTER_BLADE = item("better_blade", new Item.Properties().m_41503_(200));

    static {
        // Makes COAL a fuel worth 200 for the furnace test. The block sits after COAL's
        // declaration because static initialisers run top to bottom and COAL would still be null
        // above it.
        AbstractFurnaceBlockEntity.addFuel(COAL, 200);
    }
    private static final AnvilBlock ANVIL = Blocks.register("lorderen_test:worldplay_anvil", new AnvilBlock(null));
    private static final Item STONE = item("stone", new Item.Properties());
    private static final Item SLAB = item("slab", new Item.Properties());
    private static final Item STAIR = item("stair", new Item.Properties());
    private static final Item BANNER = Items.register("lorderen_test:worldplay_banner",
            new BannerItem(Blocks.register("lorderen_test:worldplay_banner_block", new Block()), new Item.Properties().m_41487_(16)));
    private static final Item RED_DYE = Items.register("lorderen_test:worldplay_red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
    /**
     * STRIPE's string "jws" is the same string the loom test reads back from the woven banner's
     * Patterns tag.
     */
    private static final BannerPattern STRIPE = Registry.m_122965_(BuiltInRegistries.f_256878_, id("stripe"), new BannerPattern("jws"));
    private static final Block BREWING = Blocks.register("lorderen_test:worldplay_brewing", new BrewingStandBlock(BlockEntityType.f_58927_));
    private static final Item WART = item("wart", new Item.Properties());

    static {
        // Runs after ANVIL, STRIPE and WART are initialised above it. The addMix call links WART
        // to lorderen_test:worldplay_awkward, which is the potion id the brewing test expects on
        // the finished bottle.
        ANVIL.m_204297_().addTag(BlockTags.f_13033_);
        BuiltInRegistries.f_256878_.m_263177_(STRIPE).addTag(BannerPatternTags.f_215788_);
        PotionBrewing.addMix("", WART, "lorderen_test:worldplay_awkward");
    }
    private static final Item LEAD = item("lead", new Item.Properties());
    private static final Item GLASS = item("glass", new Item.Properties());
    private static final Item ROD = item("rod", new Item.Properties());
    private static final Item HOOK = item("hook", new Item.Properties());
    private static final Item PLATE = item("plate", new Item.Properties());

    static {
        // Fifty per LEAD item: the three leads in the physics test weigh 150 kg, which that test
        // treats as a heavy load.
        ItemWeightRegistry.registerCustomWeight(id("lead"), 50f);
    }

    /**
     * Posts the same event that a real right-click raises, so the mod's handler (ModEvents, per
     * TestSupport.openBlock) opens the block's menu.
     */
    private static void rightClick(ExampleHost host, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(host.player, pos));
    }

    /**
     * Places the state at pos and right-clicks it. The test fails unless the client's screen field
     * then holds an AbstractContainerScreen. The returned screen is the client side, while
     * serverSlot reads the server menu.
     */
    private static AbstractContainerScreen<?> open(ExampleHost host, BlockState state, BlockPos pos) {
        host.level.m_7731_(pos, state, 3);
        rightClick(host, pos);
        return assertInstanceOf(AbstractContainerScreen.class, host.mc.f_91080_);
    }

    /** A click on a vanilla slot of the open screen, at the slot's place. */
    private static void click(ExampleHost host, int slot, int button) {
        // Casts the client's current screen, so a test must open a container screen before it
        // calls click.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) host.mc.f_91080_;
        Slot s = screen.m_6262_().m_38853_(slot);
        // Clicks 8 pixels in from the slot's stored coordinates, measured from the screen's
        // leftPos and topPos, so the point falls on that slot as a mouse click would.
        screen.m_6375_(TestSupport.leftPos(screen) + s.f_40220_ + 8, TestSupport.topPos(screen) + s.f_40221_ + 8, button);
    }

    private static void shiftClick(ExampleHost host, int slot) {
        // Holds key 340 down only for this one click. The finally removes it even when the click
        // throws, so later clicks in the same test are not taken with the key still held.
        InputConstants.DOWN.add(340);
        try {
            click(host, slot, 0);
        } finally {
            InputConstants.DOWN.remove(340);
        }
    }

    /**
     * Reads the server player's open menu (f_36096_), not the screen's copy, so assertions see
     * what the server holds without needing a sync tick.
     */
    private static ItemStack serverSlot(ExampleHost host, int slot) {
        return host.player.f_36096_.m_38853_(slot).m_7993_();
    }

    /**
     * Every test item shares the lorderen_test:worldplay_ prefix, so item("rod", ...) registers
     * lorderen_test:worldplay_rod. This is the name that the data-pack file worldplay_rod.json and
     * the config entry rely on.
     */
    private static Item item(String name, Item.Properties properties) {
        return Items.register("lorderen_test:worldplay_" + name, new Item(properties));
    }

    /**
     * Same prefix as item(), so id("lead") names the LEAD item for the weight registry.
     */
    private static ResourceLocation id(String name) {
        return ResourceLocation.m_135820_("lorderen_test:worldplay_" + name);
    }

    /** The player walks over an item entity: the host posts the pickup event. */
    private static ItemEntity pickUp(ExampleHost host, ItemStack stack) {
        // The entity is spawned at the origin and added to the level before the pickup event is
        // posted. The caller gets it back to check with m_6084_ whether the whole stack was taken.
        ItemEntity entity = new ItemEntity(host.level, 0, 0, 0, stack);
        host.level.m_7967_(entity);
        MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(host.player, entity));
        return entity;
    }

    private static PlacedItem placed(GridModel grid, Item item) {
        // Returns the first placement whose stack is the given item; when there is none,
        // orElseThrow throws NoSuchElementException and the test fails.
        return grid.getItems().stream().filter(p -> p.getStack().m_150930_(item)).findFirst().orElseThrow();
    }

    private static List<ItemEntity> dropped(ExampleHost host) {
        // Lists every item entity in the level, earlier drops included, so callers compare sizes
        // before and after an event rather than expecting an empty level.
        return host.level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    private static int count(GridModel grid, Item item) {
        // Sums stack sizes over all placements of the item, so a split stack is counted in full: 3
        // gems and 2 gems in two cells give 5.
        return grid.getItems().stream().filter(p -> p.getStack().m_150930_(item)).mapToInt(p -> p.getStack().m_41613_()).sum();
    }

    // Chest, barrel and shulker box
    @Test
    void containersOpenBothGridsMoveMigrateAndDropOnBreak() {
        ExampleHost host = TestSupport.boot();
        Block[] blocks = {CHEST, BARREL, SHULKER};
        // The three blocks sit at x = 1, 2 and 3, while the player's grid carries over from one
        // iteration to the next.
        for (int i = 0; i < blocks.length; i++) {
            BlockPos pos = new BlockPos(i + 1, 0, 0);
            host.level.m_7731_(pos, blocks[i].m_49966_(), 3);
            Container vanilla = (Container) host.level.m_7702_(pos);
            // Five gems in vanilla slot 4 must be moved into chest grid cell (0,0) when the block
            // is opened.
            vanilla.m_6836_(4, new ItemStack(GEM, 5));

            rightClick(host, pos);
            TopologicalChestScreen screen = assertInstanceOf(TopologicalChestScreen.class, host.mc.f_91080_);
            // The server menu and the client screen are checked separately; the screen's menu
            // holds the client copy of the chest grid.
            TopologicalChestMenu menu = assertInstanceOf(TopologicalChestMenu.class, host.player.f_36096_);
            assertTrue(vanilla.m_8020_(4).m_41619_(), "vanilla contents migrated out of the slots");
            assertEquals(5, menu.getChestGrid().getItemAt(0, 0).getStack().m_41613_(), "... into the chest grid");
            assertEquals(5, screen.m_6262_().getChestGrid().getItemAt(0, 0).getStack().m_41613_(), "the client sees the chest grid");
            assertSame(TestSupport.grid(host.player), menu.getPlayerGrid(), "the player's own grid is the lower one");

            // Right-click takes half (3) of the stack in chest cell (0,0); a click on player cell (2,1) places it
            int left = TestSupport.leftPos(screen), top = TestSupport.topPos(screen);
            // The arithmetic treats a cell as 24 pixels on a screen 280 wide. The 8-wide chest
            // grid starts (280 - 192) / 2 = 44 in from the left. The 10-wide player grid starts
            // (280 - 240) / 2 = 20 in and top + 236 down. Adding 12 hits a cell's centre.
            int chestX = left + (280 - 8 * 24) / 2, chestY = top + 38;
            int playerX = left + (280 - 10 * 24) / 2, playerY = top + 190 + 8 + 38;
            // Button 1 takes half of the five gems, which gives the 3 asserted next.
            screen.m_6375_(chestX + 12, chestY + 12, 1);
            assertEquals(3, menu.m_142621_().m_41613_());
            // Both calls go to the same point, player cell (2,1): column 2 is 2 * 24 across and
            // row 1 is 24 down.
            screen.m_6375_(playerX + 2 * 24 + 12, playerY + 24 + 12, 0);
            screen.m_6348_(playerX + 2 * 24 + 12, playerY + 24 + 12, 0);
            assertTrue(menu.m_142621_().m_41619_());
            // The player's grid persists across the loop, so cell (2,1) gains 3 per block: 3 after
            // the chest, 6 after the barrel, 9 after the shulker.
            assertEquals(3 * (i + 1), TestSupport.grid(host.player).getItemAt(2, 1).getStack().m_41613_(), "placed (stacked) in the player's grid");
            assertEquals(2, count(menu.getChestGrid(), GEM), "the chest keeps the rest");

            // Counted before the break because dropped also sees the item entities left by earlier
            // iterations.
            int before = dropped(host).size();
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(host.level, pos, host.player));
            // For the shulker, the 2 gems stay in its grid and nothing drops. For chest and
            // barrel, exactly one new entity appears, holding the 2 remaining gems, and the grid
            // empties.
            if (blocks[i] == SHULKER) {
                assertEquals(before, dropped(host).size(), "a shulker box keeps its grid");
                assertEquals(2, count(menu.getChestGrid(), GEM));
            } else {
                List<ItemEntity> drops = dropped(host);
                assertEquals(before + 1, drops.size());
                assertEquals(2, drops.get(drops.size() - 1).m_32055_().m_41613_());
                assertTrue(menu.getChestGrid().getItems().isEmpty(), "the broken block's grid is emptied");
            }
            // The block is removed only after the break event, and only then must m_6875_ report
            // that the menu is no longer valid for the player.
            host.level.m_7471_(pos, false);
            assertFalse(menu.m_6875_(host.player), "the menu of a removed block closes");
        }
    }

    // Double chest: either half opens one 14x8 grid at the left half, holding both halves' contents
    @Test
    void doubleChestOpensOneGridFromEitherHalf() {
        ExampleHost host = TestSupport.boot();
        BlockPos left = new BlockPos(5, 0, 0), right = new BlockPos(6, 0, 0);
        // The two halves are given explicit LEFT and RIGHT chest types so that they form one
        // double chest.
        host.level.m_7731_(left, CHEST.m_49966_().m_61124_(ChestBlock.f_51479_, ChestType.LEFT), 3);
        host.level.m_7731_(right, CHEST.m_49966_().m_61124_(ChestBlock.f_51479_, ChestType.RIGHT), 3);
        ((Container) host.level.m_7702_(left)).m_6836_(0, new ItemStack(GEM, 5));
        ((Container) host.level.m_7702_(right)).m_6836_(0, new ItemStack(PLANK, 3));

        // Opening from the right half must still report the left half's position. The 14-wide grid
        // holds both halves' contents: 5 gems and 3 planks.
        rightClick(host, right);
        TopologicalChestMenu menu = assertInstanceOf(TopologicalChestMenu.class, host.player.f_36096_);
        TopologicalChestScreen screen = assertInstanceOf(TopologicalChestScreen.class, host.mc.f_91080_);
        assertEquals(left, menu.getChestPos());
        assertTrue(screen.m_6262_().isDouble());
        assertEquals(14, screen.m_6262_().getChestGrid().getWidth());
        assertEquals(5, count(menu.getChestGrid(), GEM));
        assertEquals(3, count(menu.getChestGrid(), PLANK));
        assertTrue(((Container) host.level.m_7702_(right)).m_8020_(0).m_41619_());

        // The other half opens the same grid; breaking either half drops it all
        rightClick(host, left);
        // Right-clicking the left half opens a new menu on the same grid object, checked by
        // identity rather than by contents.
        assertSame(menu.getChestGrid(), ((TopologicalChestMenu) host.player.f_36096_).getChestGrid());
        // Breaking only the right half drops all 5 + 3 = 8 items, summed over the entities' stack
        // sizes since they may arrive as several entities.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(host.level, right, host.player));
        assertEquals(8, dropped(host).stream().mapToInt(e -> e.m_32055_().m_41613_()).sum());
        assertTrue(menu.getChestGrid().getItems().isEmpty());
    }

    // Crafting table, furnace family, smithing table, cartography table
    // (the enchanting table's open-and-enchant path is ClientScreensTest.clickingAnEnchantingTabletEnchantsTheItemOnTheServer)
    @Test
    void workstationsCraftSmeltSmithAndZoomMaps() {
        ExampleHost host = TestSupport.boot();
        Inventory inv = host.player.m_150109_();
        GridModel grid = TestSupport.grid(host.player);

        // Crafting table: nine planks laid one by one over the 3x3 grid make a box, shift-clicked into the grid
        host.recipes.add(new ShapedRecipe(id("box"), 3, 3, Collections.nCopies(9, Ingredient.m_43929_(PLANK)), new ItemStack(BOX)));
        // Ten planks, so that nine can be laid and one remains in slot 0 afterward.
        inv.m_6836_(0, new ItemStack(PLANK, 10));
        open(host, Blocks.f_50091_.m_49966_(), new BlockPos(2, 0, 0));
        assertInstanceOf(TopologicalCraftingMenu.class, host.player.f_36096_);
        // The first click takes the planks from hotbar slot 0, each button-1 click lays one in a
        // craft cell, and the last click puts the remaining plank back.
        click(host, TopologicalCraftingMenu.HOTBAR_START, 0);
        for (int i = TopologicalCraftingMenu.CRAFT_START; i <= TopologicalCraftingMenu.CRAFT_END; i++) click(host, i, 1);
        click(host, TopologicalCraftingMenu.HOTBAR_START, 0);
        assertTrue(serverSlot(host, TopologicalCraftingMenu.RESULT_SLOT).m_150930_(BOX), "a 3x3 recipe crafts");
        // The shift-click sends the box into the player's grid rather than the hotbar and must
        // consume all nine planks.
        shiftClick(host, TopologicalCraftingMenu.RESULT_SLOT);
        assertEquals(1, count(grid, BOX));
        assertEquals(1, inv.m_8020_(0).m_41613_());
        for (int i = TopologicalCraftingMenu.CRAFT_START; i <= TopologicalCraftingMenu.CRAFT_END; i++) assertTrue(serverSlot(host, i).m_41619_());

        // Furnace, blast furnace, smoker: each takes only its own recipe type's input; fuel burns, progress shows
        host.recipes.add(new SmeltingRecipe(id("ingot"), Ingredient.m_43929_(RAW[0]), new ItemStack(COOKED[0]), 0.1f, 4));
        host.recipes.add(new BlastingRecipe(id("nugget"), Ingredient.m_43929_(RAW[1]), new ItemStack(COOKED[1]), 0.1f, 4));
        host.recipes.add(new SmokingRecipe(id("steak"), Ingredient.m_43929_(RAW[2]), new ItemStack(COOKED[2]), 0.1f, 4));
        // Each pass loads its own raw item, the next type's raw item as a wrong input, and one
        // coal. Setting z = k keeps the three furnaces apart.
        for (int k = 0; k < 3; k++) {
            inv.m_6836_(1, new ItemStack(RAW[k], 2));
            inv.m_6836_(2, new ItemStack(RAW[(k + 1) % 3]));
            inv.m_6836_(3, new ItemStack(COAL));
            BlockPos pos = new BlockPos(-2, 0, k);
            AbstractContainerScreen<?> screen = open(host, FURNACES[k].m_49966_(), pos);
            TopologicalFurnaceMenu client = assertInstanceOf(TopologicalFurnaceMenu.class, screen.m_6262_());
            assertEquals(k, client.getFurnaceType());
            int hotbar = TopologicalFurnaceMenu.HOTBAR_START;
            // The menu must route the raw pair to INPUT_SLOT and the coal to FUEL_SLOT, and must
            // refuse the other furnace type's item.
            shiftClick(host, hotbar + 1);
            shiftClick(host, hotbar + 2);
            shiftClick(host, hotbar + 3);
            assertEquals(2, serverSlot(host, TopologicalFurnaceMenu.INPUT_SLOT).m_41613_());
            assertTrue(serverSlot(host, TopologicalFurnaceMenu.FUEL_SLOT).m_150930_(COAL));
            assertEquals(1, inv.m_8020_(2).m_41613_(), "another furnace type's input stays in the hotbar");

            AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) host.level.m_7702_(pos);
            // Two steps on a cook time of 4 give a burn progress of 2 / 4 = 0.5. serverTick must
            // run first, because the client menu only changes on sync.
            for (int t = 0; t < 2; t++) AbstractFurnaceBlockEntity.m_155013_(host.level, pos, FURNACES[k].m_49966_(), furnace);
            TestSupport.serverTick(host);
            assertTrue(client.isLit());
            assertEquals(0.5f, client.getBurnProgress(), 1e-6);
            // Six more steps make eight in total, which is two cooks of 4, so both raw items end
            // as 2 in RESULT_SLOT.
            for (int t = 0; t < 6; t++) AbstractFurnaceBlockEntity.m_155013_(host.level, pos, FURNACES[k].m_49966_(), furnace);
            TestSupport.serverTick(host);
            assertEquals(2, client.m_38853_(TopologicalFurnaceMenu.RESULT_SLOT).m_7993_().m_41613_());
            shiftClick(host, TopologicalFurnaceMenu.RESULT_SLOT);
            assertEquals(2, count(grid, COOKED[k]));
            // The furnace's own result slot is read from the block entity, confirming that the
            // shift-click took the output out of the furnace.
            assertTrue(furnace.m_8020_(TopologicalFurnaceMenu.RESULT_SLOT).m_41619_());
        }

        // Smithing table: template, base and addition shift-clicked in; the upgrade goes to the grid
        host.recipes.add(new SmithingTransformRecipe(id("upgrade"), Ingredient.m_43929_(TEMPLATE), Ingredient.m_43929_(BLADE),
                Ingredient.m_43929_(INGOT), new ItemStack(BETTER_BLADE)));
        // Template, blade and ingot in hotbar slots 6 to 8 match the three ingredients of the
        // upgrade recipe.
        inv.m_6836_(6, new ItemStack(TEMPLATE));
        inv.m_6836_(7, new ItemStack(BLADE));
        inv.m_6836_(8, new ItemStack(INGOT));
        open(host, Blocks.f_50625_.m_49966_(), new BlockPos(3, 0, 3));
        for (int i = 6; i <= 8; i++) shiftClick(host, TopologicalSmithingMenu.HOTBAR_START + i);
        assertTrue(serverSlot(host, TopologicalSmithingMenu.RESULT_SLOT).m_150930_(BETTER_BLADE));
        shiftClick(host, TopologicalSmithingMenu.RESULT_SLOT);
        assertEquals(1, count(grid, BETTER_BLADE));
        // Menu slots 0 to 2 are read as the three smithing inputs, and all must be empty after the
        // upgrade is taken.
        for (int i = 0; i < 3; i++) assertTrue(serverSlot(host, i).m_41619_(), "smithing uses up its inputs");

        // Cartography table: a map and paper zoom the map out
        ItemStack map = new ItemStack(Items.f_42573_);
        // The map id 7 in the stack's tag matches the saved data stored under map_7 on the next
        // line.
        map.m_41784_().m_128405_("map", 7);
        host.level.m_142325_("map_7", new MapItemSavedData((byte) 0, false));
        inv.m_6836_(6, map);
        inv.m_6836_(7, new ItemStack(Items.f_42516_, 2));
        open(host, Blocks.f_50621_.m_49966_(), new BlockPos(-3, 0, -3));
        shiftClick(host, TopologicalCartographyMenu.HOTBAR_START + 6);
        shiftClick(host, TopologicalCartographyMenu.HOTBAR_START + 7);
        // Two pieces of paper are supplied and the zoom uses one, so ADDITIONAL_SLOT keeps 1 and
        // the zoomed map carries map_scale_direction 1.
        shiftClick(host, TopologicalCartographyMenu.RESULT_SLOT);
        PlacedItem zoomed = grid.getItems().stream().filter(p -> p.getStack().m_150930_(Items.f_42573_)).findFirst().orElseThrow();
        assertEquals(1, zoomed.getStack().m_41783_().m_128451_("map_scale_direction"));
        assertTrue(serverSlot(host, TopologicalCartographyMenu.MAP_SLOT).m_41619_());
        assertEquals(1, serverSlot(host, TopologicalCartographyMenu.ADDITIONAL_SLOT).m_41613_());
    }

    // Anvil, stonecutter, loom, brewing stand, grindstone
    @Test
    void workstationsRepairCutWeaveBrewAndGrind() {
        ExampleHost host = TestSupport.boot();
        Inventory inv = host.player.m_150109_();
        GridModel grid = TestSupport.grid(host.player);

        // Anvil: two worn blades combine, a typed letter renames the result; taking it costs levels
        ItemStack worn = new ItemStack(BLADE);
        // A damage of 60 out of 100 leaves 40 uses. The second slot gets the result of m_41777_
        // rather than the same worn object.
        worn.m_41721_(60);
        inv.m_6836_(0, worn);
        inv.m_6836_(1, worn.m_41777_());
        // Ten levels are set on both the server and the client player so both sides agree; the
        // cost of 3 then leaves 7.
        host.player.f_36078_ = 10;
        host.mc.f_91074_.f_36078_ = 10;
        AbstractContainerScreen<?> anvil = open(host, ANVIL.m_49966_(), new BlockPos(2, 0, 0));
        shiftClick(host, TopologicalAnvilMenu.HOTBAR_START);
        shiftClick(host, TopologicalAnvilMenu.HOTBAR_START + 1);
        // Typing X on the screen renames the result, so the cost becomes 2 for the repair plus 1
        // for the name.
        anvil.m_5534_('X', 0);
        TopologicalAnvilMenu anvilMenu = (TopologicalAnvilMenu) host.player.f_36096_;
        assertEquals(3, anvilMenu.getCost(), "repair 2 + rename 1");
        shiftClick(host, TopologicalAnvilMenu.RESULT_SLOT);
        PlacedItem repaired = grid.getItems().stream().filter(p -> p.getStack().m_150930_(BLADE)).findFirst().orElseThrow();
        // The two remaining 40s plus a 12% bonus of 100 make 92, so the damage left is 100 - 92 =
        // 8.
        assertEquals(8, repaired.getStack().m_41773_(), "40 + 40 left + 12% bonus of 100");
        assertTrue(repaired.getStack().m_41788_());
        assertTrue(repaired.getStack().m_41786_().getString().endsWith("X"));
        assertEquals(7, host.player.f_36078_);
        assertTrue(serverSlot(host, TopologicalAnvilMenu.INPUT_SLOT).m_41619_());
        assertTrue(serverSlot(host, TopologicalAnvilMenu.ADDITIONAL_SLOT).m_41619_());

        // Stonecutter: the second recipe is picked on the screen; shift-click cuts the whole input
        host.recipes.add(new StonecutterRecipe(id("cut_slab"), Ingredient.m_43929_(STONE), new ItemStack(SLAB, 2)));
        // The slab recipe is added first and the stair recipe second, so the second recipe button
        // is the stair.
        host.recipes.add(new StonecutterRecipe(id("cut_stair"), Ingredient.m_43929_(STONE), new ItemStack(STAIR)));
        inv.m_6836_(2, new ItemStack(STONE, 2));
        AbstractContainerScreen<?> cutter = open(host, Blocks.f_50679_.m_49966_(), new BlockPos(-2, 0, 0));
        shiftClick(host, TopologicalStonecutterMenu.HOTBAR_START + 2);
        // The click sits 160 + 20 + 10 right and 42 + 10 down from the screen's corner, which
        // picks the second recipe.
        cutter.m_6375_(TestSupport.leftPos(cutter) + 160 + 20 + 10, TestSupport.topPos(cutter) + 42 + 10, 0);
        assertTrue(serverSlot(host, TopologicalStonecutterMenu.RESULT_SLOT).m_150930_(STAIR));
        // The shift-click cuts both stones, giving 2 stairs and no slabs, and leaves the input
        // empty.
        shiftClick(host, TopologicalStonecutterMenu.RESULT_SLOT);
        assertEquals(2, count(grid, STAIR));
        assertEquals(0, count(grid, SLAB));
        assertTrue(serverSlot(host, TopologicalStonecutterMenu.INPUT_SLOT).m_41619_());

        // Loom: banner and dye in, a pattern picked on the screen weaves it into the banner
        inv.m_6836_(3, new ItemStack(BANNER));
        inv.m_6836_(4, new ItemStack(RED_DYE));
        AbstractContainerScreen<?> loom = open(host, Blocks.f_50617_.m_49966_(), new BlockPos(0, 0, 2));
        shiftClick(host, TopologicalLoomMenu.HOTBAR_START + 3);
        shiftClick(host, TopologicalLoomMenu.HOTBAR_START + 4);
        // Maps each selectable entry through m_203334_ so that indexOf can compare the list with
        // STRIPE.
        List<?> patterns = ((TopologicalLoomMenu) loom.m_6262_()).getSelectablePatterns().stream().map(h -> h.m_203334_()).toList();
        int index = patterns.indexOf(STRIPE);
        // Only indices 0 to 15 are accepted, which are the 16 positions the click arithmetic below
        // can reach.
        assertTrue(index >= 0 && index < 16, "the pattern shows on the loom");
        // Buttons are laid 4 per row, 14 wide and 16 tall. For index 5, the click lands at left +
        // 196 + 14 + 7 = left + 217 and top + 40 + 16 + 8 = top + 64, the centre of column 1, row
        // 1.
        loom.m_6375_(TestSupport.leftPos(loom) + 196 + (index % 4) * 14 + 7, TestSupport.topPos(loom) + 40 + (index / 4) * 16 + 8, 0);
        shiftClick(host, TopologicalLoomMenu.RESULT_SLOT);
        PlacedItem woven = grid.getItems().stream().filter(p -> p.getStack().m_150930_(BANNER)).findFirst().orElseThrow();
        // The first layer of the woven banner's Patterns list must carry STRIPE's string and the
        // red dye's colour id.
        CompoundTag layer = BlockItem.m_186336_(woven.getStack()).m_128437_("Patterns", 10).m_128728_(0);
        assertEquals("jws", layer.m_128461_("Pattern"));
        assertEquals(DyeColor.RED.m_41060_(), layer.m_128451_("Color"));
        assertTrue(serverSlot(host, TopologicalLoomMenu.BANNER_SLOT).m_41619_());
        assertTrue(serverSlot(host, TopologicalLoomMenu.DYE_SLOT).m_41619_());

        // Brewing stand: fuel, ingredient and a bottle shift-clicked in; the brew shows on the screen, then completes
        inv.m_6836_(5, new ItemStack(Items.f_42589_));
        inv.m_6836_(6, new ItemStack(WART));
        inv.m_6836_(7, new ItemStack(Items.f_42593_));
        BlockPos standPos = new BlockPos(0, 0, -2);
        AbstractContainerScreen<?> stand = open(host, BREWING.m_49966_(), standPos);
        for (int i = 5; i <= 7; i++) shiftClick(host, TopologicalBrewingStandMenu.HOTBAR_START + i);
        assertTrue(serverSlot(host, TopologicalBrewingStandMenu.BOTTLE_0).m_150930_(Items.f_42589_));
        assertTrue(serverSlot(host, TopologicalBrewingStandMenu.INGREDIENT_SLOT).m_150930_(WART));
        assertTrue(serverSlot(host, TopologicalBrewingStandMenu.FUEL_SLOT).m_150930_(Items.f_42593_));
        BrewingStandBlockEntity be = (BrewingStandBlockEntity) host.level.m_7702_(standPos);
        // Eleven steps are taken. The assertions expect the fuel to drop by one and the brew time
        // by 10, so the first step starts the brew and the other ten count it down.
        for (int t = 0; t < 11; t++) BrewingStandBlockEntity.m_155285_(host.level, standPos, BREWING.m_49966_(), be);
        TestSupport.serverTick(host);
        TopologicalBrewingStandMenu client = (TopologicalBrewingStandMenu) stand.m_6262_();
        assertTrue(client.isBrewing());
        assertEquals(BrewingStandBlockEntity.BREW_TIME - 10, client.getBrewTime());
        assertEquals(BrewingStandBlockEntity.FUEL_USES - 1, client.getFuel());
        // The remaining BREW_TIME - 10 steps finish the brew, and the sync lets the client menu
        // match before the bottle is taken.
        for (int t = 0; t < BrewingStandBlockEntity.BREW_TIME - 10; t++) BrewingStandBlockEntity.m_155285_(host.level, standPos, BREWING.m_49966_(), be);
        TestSupport.serverTick(host);
        shiftClick(host, TopologicalBrewingStandMenu.BOTTLE_0);
        PlacedItem brewed = grid.getItems().stream().filter(p -> p.getStack().m_150930_(Items.f_42589_)).findFirst().orElseThrow();
        // The potion id comes from the WART mix registered in the static block.
        assertEquals("lorderen_test:worldplay_awkward", brewed.getStack().m_41783_().m_128461_("Potion"));
        assertTrue(be.m_8020_(TopologicalBrewingStandMenu.INGREDIENT_SLOT).m_41619_());

        // Grindstone: an enchanted blade loses its enchantment and gives back experience
        ItemStack enchanted = new ItemStack(BLADE);
        // Level 1 of KEEN, whose value m_6183_(1) the test expects to be awarded as experience
        // after grinding.
        enchanted.m_41663_(KEEN, 1);
        inv.m_6836_(8, enchanted);
        open(host, Blocks.f_50623_.m_49966_(), new BlockPos(-2, 0, -2));
        shiftClick(host, TopologicalGrindstoneMenu.HOTBAR_START + 8);
        assertTrue(serverSlot(host, TopologicalGrindstoneMenu.INPUT_SLOT).m_41793_());
        // Blades already in the grid from the anvil step are counted first, so the check is that
        // exactly one more arrives.
        int grindstoneCount = count(grid, BLADE);
        shiftClick(host, TopologicalGrindstoneMenu.RESULT_SLOT);
        assertEquals(grindstoneCount + 1, count(grid, BLADE));
        // No stack anywhere in the grid may be enchanted, a check that also covers the repaired
        // blade from the anvil step.
        assertTrue(grid.getItems().stream().noneMatch(p -> p.getStack().m_41793_()), "the ground blade has no enchantment");
        assertEquals(KEEN.m_6183_(1), host.level.awardedExperience);
        assertTrue(serverSlot(host, TopologicalGrindstoneMenu.INPUT_SLOT).m_41619_());
    }

    // An item entity picked up tops up the hotbar, then an empty hotbar slot, then the grid
    @Test
    void pickupFillsHotbarThenGrid() {
        ExampleHost host = TestSupport.boot();
        Inventory inv = host.player.m_150109_();
        // Slot 0 holds 60 planks and slots 1 to 7 one stone each, leaving only slot 8 empty.
        inv.m_6836_(0, new ItemStack(PLANK, 60));
        for (int i = 1; i < 8; i++) inv.m_6836_(i, new ItemStack(STONE));

        // Of the ten planks, 4 top slot 0 up to 64 and the other 6 fill the empty slot 8.
        ItemEntity planks = pickUp(host, new ItemStack(PLANK, 10));
        assertEquals(64, inv.m_8020_(0).m_41613_());
        assertEquals(6, inv.m_8020_(8).m_41613_(), "the rest goes to the empty hotbar slot");
        assertFalse(planks.m_6084_(), "the whole stack was taken");

        // Slot 8 now holds planks, so no hotbar slot can take the gems and all 5 go to the grid.
        ItemEntity gems = pickUp(host, new ItemStack(GEM, 5));
        assertEquals(5, count(TestSupport.grid(host.player), GEM), "with the hotbar full, the grid takes it");
        assertFalse(gems.m_6084_());
        assertFalse(inv.m_8020_(8).m_150930_(GEM));
    }

    // Player ticks weigh the load and run the grid physics; a jump or a fall shakes it too
    @Test
    void playerTicksEncumberAndShakeTheGrid() {
        ExampleHost host = TestSupport.boot();
        ServerPlayer sp = host.player;
        GridModel grid = TestSupport.grid(sp);
        // Three LEAD at 50 each give 150 kg; the glass at (0,1) sits under the lead at (0,0).
        grid.placeItem(new PlacedItem(new ItemStack(LEAD, 3), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        PlacedItem glass = new PlacedItem(new ItemStack(GLASS, 5), 0, 1, Rotation.R0, ItemGeometry.DEFAULT_1X1);
        grid.placeItem(glass);
        AttributeInstance speed = sp.m_21051_(Attributes.f_22279_);
        // Sprinting is switched on first so that the test can see the heavy load stop it.
        sp.m_6858_(true);

        // Standing still at tick 0: 150 kg is a heavy load; the glass under it is marked, not yet crushed
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp));
        // 0.1 is the base speed that the final assertion returns to; 0.75 of it is the slowdown
        // for this load.
        assertEquals(0.1 * 0.75, speed.m_22135_(), 1e-9);
        assertFalse(sp.m_20142_(), "a heavy load stops the sprint");
        assertTrue(TopologicalPhysicsEngine.isCrushing(glass.getStack()));
        assertEquals(5, glass.getStack().m_41613_());

        // Walking by the next physics tick crushes one pane
        sp.f_19787_ = 1.0f;
        sp.f_19797_ = 20;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp));
        assertEquals(4, glass.getStack().m_41613_());

        // A jump right after the crush is ignored; one 8 ticks later crushes another; a fall too, if long enough
        host.level.setGameTime(7);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(sp));
        assertEquals(4, glass.getStack().m_41613_());
        host.level.setGameTime(8);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(sp));
        assertEquals(3, glass.getStack().m_41613_());
        // Game time 30 is past the wait again. A fall of 0.3 is too short to count, while a fall
        // of 2.0 crushes the glass from 3 to 2.
        host.level.setGameTime(30);
        MinecraftForge.EVENT_BUS.post(new LivingFallEvent(sp, 0.3f));
        assertEquals(3, glass.getStack().m_41613_());
        MinecraftForge.EVENT_BUS.post(new LivingFallEvent(sp, 2.0f));
        assertEquals(2, glass.getStack().m_41613_());

        // With the load gone, the next weighing (every 10 ticks) lifts the slowdown
        grid.removeItem(placed(grid, LEAD));
        // f_19797_ = 30 is a multiple of 10, so it is a weighing tick, and the speed returns to
        // the 0.1 base once the lead is gone.
        sp.f_19797_ = 30;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp));
        assertEquals(0.1, speed.m_22135_(), 1e-9);
    }

    // Melting on tick: ice by a heat source melts into a puddle at the player's feet, which dries in its own level
    @Test
    void meltedIcePuddleDriesInItsOwnLevel() {
        ExampleHost host = TestSupport.boot();
        ServerPlayer sp = host.player;
        GridModel grid = TestSupport.grid(sp);
        // Ice at (0,0) and the heat source at (1,0) sit side by side.
        grid.placeItem(new PlacedItem(new ItemStack(Items.f_41980_), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        grid.placeItem(new PlacedItem(new ItemStack(Items.f_42448_), 1, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        // Ticks 0, 20, 40 and 60 are four physics ticks; at 25% each, the ice is fully melted
        // after the fourth.
        for (int pass = 0; pass < 4; pass++) { // 25% melting per physics tick, every 20 ticks
            sp.f_19797_ = pass * 20;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp));
        }
        assertEquals(0, count(grid, Items.f_41980_), "the ice melted away");
        // Four blocks below the feet at the origin, which is the furthest the stream falls.
        BlockPos puddle = new BlockPos(0, -4, 0); // the stream falls from the feet through the air below, 4 blocks at most
        assertTrue(host.level.m_8055_(puddle).m_60713_(Blocks.f_49990_));

        // A player ticking in another level, past the puddle's time, leaves it alone; this level's next tick dries it
        ServerLevel other = new ServerLevel(host.recipes);
        other.setGameTime(1000);
        other.m_7731_(puddle, Blocks.f_49990_.m_49966_().m_61124_(LiquidBlock.f_54688_, 3), 3);
        sp.f_19797_ = 1;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, new ServerPlayer(new MinecraftServer(host.recipes), other)));
        assertTrue(other.m_8055_(puddle).m_60713_(Blocks.f_49990_), "another level's water is not this puddle");
        // Back in the puddle's own level, game time 80 is late enough for the same tick path to
        // dry it.
        host.level.setGameTime(80);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp));
        assertTrue(host.level.m_8055_(puddle).m_60795_(), "the puddle dried");
    }

    // Death drops the grid unless keepInventory is on; respawn keeps it
    @Test
    void deathDropsGridUnlessKeepInventoryAndRespawnKeepsIt() {
        ExampleHost host = TestSupport.boot();
        GridModel grid = TestSupport.grid(host.player);
        grid.placeItem(new PlacedItem(new ItemStack(GEM, 7), 3, 2, Rotation.R0, ItemGeometry.DEFAULT_1X1));

        // The rule set to true here is keepInventory, per the comment above, so no drops appear
        // and the grid keeps its 7 gems.
        host.level.m_46469_().set(GameRules.f_46133_, true);
        List<ItemEntity> drops = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(host.player, drops));
        assertTrue(drops.isEmpty());
        assertEquals(7, count(grid, GEM), "keepInventory keeps the grid");

        // The Clone event copies the grid from the old player to the one returned by respawn, so
        // the gems stay at the same cell (3,2).
        ServerPlayer original = host.player;
        ServerPlayer respawned = host.respawn();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, original));
        assertEquals(7, TestSupport.grid(respawned).getItemAt(3, 2).getStack().m_41613_(), "respawn keeps the grid");

        // With the rule off, the same drops list, still empty from the first death, collects
        // exactly one entity of 7 gems, and the respawned grid empties.
        host.level.m_46469_().set(GameRules.f_46133_, false);
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(respawned, drops));
        assertEquals(1, drops.size());
        assertEquals(7, drops.get(0).m_32055_().m_41613_());
        assertTrue(TestSupport.grid(respawned).getItems().isEmpty(), "death empties the grid");
    }

    // Shapes from item_geometries JSON through the reload listener, and from lorderen.json
    @Test
    void itemShapesFromDataPackAndConfig(@TempDir Path dir) throws IOException {
        ExampleHost host = TestSupport.boot();
        Inventory inv = host.player.m_150109_();
        // Every hotbar slot gets a stone, so picked-up items go to the grid, where their shapes
        // can be read.
        for (int i = 0; i < 9; i++) inv.m_6836_(i, new ItemStack(STONE));
        GridModel grid = TestSupport.grid(host.player);

        Path shapes = Files.createDirectories(dir.resolve("pack/data/lorderen_test/item_geometries"));
        // The file names match the registered item ids under the lorderen_test namespace: a 1x3
        // bar, and a shape with three X cells.
        Files.writeString(shapes.resolve("worldplay_rod.json"), "{\"width\": 1, \"height\": 3}");
        Files.writeString(shapes.resolve("worldplay_hook.json"), "{\"shape\": [\"XX\", \"X.\"]}");
        host.reloadData(dir.resolve("pack"));
        pickUp(host, new ItemStack(ROD));
        pickUp(host, new ItemStack(HOOK));
        assertEquals(3, placed(grid, ROD).getOccupiedCells().size());
        // Width and height may swap under rotation, so only the larger side is checked to be 3.
        assertEquals(3, Math.max(placed(grid, ROD).getWidth(), placed(grid, ROD).getHeight()));
        assertEquals(3, placed(grid, HOOK).getOccupiedCells().size());

        // The property is saved first and restored in finally, so later tests see the same
        // directory setting they had before.
        String saved = System.getProperty("lorderen.configDir");
        try {
            System.setProperty("lorderen.configDir", dir.resolve("config").toString());
            Files.createDirectories(dir.resolve("config"));
            // Sets a 2x2 size for the plate in the config file, which is read when loadConfig
            // runs; the placed plate must then cover 4 cells and be 2 wide.
            Files.writeString(dir.resolve("config/lorderen.json"), "{\"item_sizes\": {\"lorderen_test:worldplay_plate\": \"2x2\"}}");
            ItemConfigManager.loadConfig();
            pickUp(host, new ItemStack(PLATE, 2));
            PlacedItem plate = placed(grid, PLATE);
            assertEquals(4, plate.getOccupiedCells().size());
            assertEquals(2, plate.getWidth());
        } finally {
            if (saved == null) System.clearProperty("lorderen.configDir");
            else System.setProperty("lorderen.configDir", saved);
        }
    }
}
