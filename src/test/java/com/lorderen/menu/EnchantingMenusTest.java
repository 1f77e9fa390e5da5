/*
 * Tests three block menus opened by openBlock: the anvil, the grindstone and the enchanting table.
 * It checks the cost and result each one computes, what taking the result uses up, and that costs
 * reach the client copy. SHARP (up to level 3) and CURSE (up to level 1) apply only to BLADE. The
 * grindstone test shows that CURSE, which differs in its true flag and rarity, survives grinding
 * while SHARP does not. The blade helper builds a BLADE with a chosen damage, repair cost and
 * enchantments, so each case states its inputs in one call.
 */
package com.lorderen.menu;

import static com.lorderen.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Blocks;

/** The anvil, grindstone and enchanting table, opened by right-click. */
class EnchantingMenusTest {
    private static final Item BLADE = Items.register("lorderen_test:enm_blade", new Item(new Item.Properties().m_41503_(100)));
    private static final Item ROCK = Items.register("lorderen_test:enm_rock", new Item(new Item.Properties()));
    private static final Enchantment SHARP = Registry.m_122965_(BuiltInRegistries.f_256876_,
            ResourceLocation.m_135820_("lorderen_test:enm_sharp"), new Enchantment(Enchantment.Rarity.UNCOMMON, 3, false, s -> s.m_150930_(BLADE)));
    private static final Enchantment CURSE = Registry.m_122965_(BuiltInRegistries.f_256876_,
            ResourceLocation.m_135820_("lorderen_test:enm_curse"), new Enchantment(Enchantment.Rarity.VERY_RARE, 1, true, s -> s.m_150930_(BLADE)));
    /**
     * CHIPPED is given null as its next stage and ANVIL is given CHIPPED. Both carry
     * BlockTags.f_13033_, the tag the menu code is tested against here.
     */
    private static final AnvilBlock CHIPPED = Blocks.register("lorderen_test:enm_chipped_anvil", new AnvilBlock(null));
    private static final AnvilBlock ANVIL = Blocks.register("lorderen_test:enm_anvil", new AnvilBlock(CHIPPED));
    static {
        ANVIL.m_204297_().addTag(BlockTags.f_13033_);
        CHIPPED.m_204297_().addTag(BlockTags.f_13033_);
    }
    private static final BlockPos AT = new BlockPos(0, 0, 0);

    private static ItemStack blade(int damage, int repairCost, Map<Enchantment, Integer> enchantments) {
        ItemStack s = new ItemStack(BLADE);
        s.m_41721_(damage);
        // A repair cost is written only when it is positive, so blade(…, 0, …) leaves the stack
        // with none set.
        if (repairCost > 0) s.m_41742_(repairCost);
        EnchantmentHelper.m_44865_(enchantments, s);
        return s;
    }

    @Test
    void anvilPricesEnchantingRepairAndRenaming() {
        ExampleHost host = boot();
        TopologicalAnvilMenu menu = openBlock(host, AT, ANVIL);
        TopologicalAnvilMenu client = (TopologicalAnvilMenu) host.mc.f_91074_.f_36096_;
        var result = menu.m_38853_(TopologicalAnvilMenu.RESULT_SLOT);

        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(SHARP, 2));
        // Level 2 plus level 2 gives level 3. At 1 per level from a book, that costs 3.
        menu.m_38853_(0).m_5852_(blade(0, 0, Map.of(SHARP, 2)));
        menu.m_38853_(1).m_5852_(book);
        assertEquals(3, EnchantmentHelper.m_44831_(result.m_7993_()).get(SHARP), "equal levels merge one higher");
        assertEquals(3, menu.getCost(), "uncommon from a book: 1 per level");

        // Each blade has 20 of its 100 durability left. 20 + 20 + 12 (12% of 100) = 52 left, which
        // is damage 48.
        menu.m_38853_(0).m_5852_(blade(80, 0, Map.of()));
        menu.m_38853_(1).m_5852_(blade(80, 0, Map.of()));
        assertEquals(48, result.m_7993_().m_41773_(), "both durabilities plus 12%");
        assertEquals(2, menu.getCost());
        assertEquals(1, result.m_7993_().m_41610_(), "the result's repair cost grows");

        // A valid name goes onto the result and adds 1 to the repair cost of 2, giving 3, which is
        // synced to the client copy.
        assertTrue(menu.setItemName("Edge"));
        assertEquals("Edge", result.m_7993_().m_41786_().getString());
        assertEquals(3, menu.getCost(), "renaming adds one");
        assertEquals(3, client.getCost(), "the cost reaches the client copy");
        assertFalse(menu.setItemName("x".repeat(TopologicalAnvilMenu.MAX_NAME_LENGTH + 1)), "too long a name is refused");

        // With 2 levels against a cost of 3, clicking the result takes nothing. With 5 levels the
        // click takes the renamed result and leaves 5 - 3 = 2.
        host.player.f_36078_ = 2;
        menu.m_150399_(TopologicalAnvilMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertTrue(menu.m_142621_().m_41619_(), "not enough levels to take it");
        host.player.f_36078_ = 5;
        menu.m_150399_(TopologicalAnvilMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertEquals("Edge", menu.m_142621_().m_41786_().getString());
        assertEquals(2, host.player.f_36078_, "the cost is paid in levels");
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_() && menu.m_38853_(1).m_7993_().m_41619_(), "both inputs used");
        assertEquals(0, menu.getCost());

        // A blade with a repair cost of 45 alone is capped at 39 and still gives a result. Adding
        // a second blade takes the cost to 40 or more, and there is no result then.
        menu.m_38853_(0).m_5852_(blade(50, 45, Map.of()));
        assertEquals(39, menu.getCost(), "a rename alone is capped below too expensive");
        assertFalse(result.m_7993_().m_41619_());
        menu.m_38853_(1).m_5852_(blade(80, 0, Map.of()));
        assertTrue(menu.getCost() >= 40);
        assertTrue(result.m_7993_().m_41619_(), "too expensive: no result outside creative");
    }

    @Test
    void grindstoneStripsAllButCursesAndMergesDurability() {
        ExampleHost host = boot();
        TopologicalGrindstoneMenu menu = openBlock(host, AT, Blocks.f_50623_);
        var result = menu.m_38853_(TopologicalGrindstoneMenu.RESULT_SLOT);
        // ROCK can be neither damaged nor enchanted, so slot 0 refuses it.
        assertFalse(menu.m_38853_(0).m_5857_(new ItemStack(ROCK)), "only damageable or enchanted things");

        // Only the curse is kept, the repair cost goes back to 0 and the damage stays at 60 when
        // only one input is present.
        menu.m_38853_(0).m_5852_(blade(60, 7, Map.of(SHARP, 2, CURSE, 1)));
        assertEquals(Map.of(CURSE, 1), EnchantmentHelper.m_44831_(result.m_7993_()), "curses stay");
        assertEquals(0, result.m_7993_().m_41610_(), "repair cost reset");
        assertEquals(60, result.m_7993_().m_41773_());

        // A blade next to a different item gives an empty result.
        menu.m_38853_(1).m_5852_(new ItemStack(ROCK));
        assertTrue(result.m_7993_().m_41619_(), "two different things give nothing");
        // 40 + 30 left, plus 5 (5% of 100), gives 75 left, which is damage 25.
        menu.m_38853_(1).m_5852_(blade(70, 0, Map.of()));
        assertEquals(25, result.m_7993_().m_41773_(), "both durabilities plus 5%");

        menu.m_150399_(TopologicalGrindstoneMenu.RESULT_SLOT, 0, ClickType.PICKUP, host.player);
        assertTrue(menu.m_142621_().m_150930_(BLADE));
        // Only the stripped SHARP at level 2 counts toward the experience; the kept CURSE adds
        // nothing.
        assertEquals(SHARP.m_6183_(2), host.level.awardedExperience, "experience for the removed enchantment");
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_() && menu.m_38853_(1).m_7993_().m_41619_());

        // With slot 0 now empty, a lone enchanted book in slot 1 grinds to Items.f_42517_.
        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(SHARP, 1));
        menu.m_38853_(1).m_5852_(book);
        assertTrue(result.m_7993_().m_150930_(Items.f_42517_), "an enchanted book grinds back to a plain book");
    }

    @Test
    void enchantingTableCostsFollowBookshelvesAndEnchantingPaysLapisAndLevels() {
        ExampleHost host = boot();
        // Fills the 16 positions of the ring two blocks out, which the assertions count as
        // shelves. The 8 positions of the inner ring are then filled with another block that
        // stands between them and the table.
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++)
                if (Math.abs(x) == 2 || Math.abs(z) == 2) host.level.m_7731_(AT.m_7918_(x, 0, z), Blocks.f_50078_.m_49966_(), 3);
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                if (x != 0 || z != 0) host.level.m_7731_(AT.m_7918_(x, 0, z), Blocks.f_50091_.m_49966_(), 3);
        TopologicalEnchantmentMenu menu = openBlock(host, AT, Blocks.f_50201_);
        TopologicalEnchantmentMenu client = (TopologicalEnchantmentMenu) host.mc.f_91074_.f_36096_;

        // With the inner ring filled, the shelves give no power and the top row costs at most 8.
        menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_5852_(blade(0, 0, Map.of()));
        assertEquals(0, menu.bookshelfPower, "shelves behind a block don't count");
        assertTrue(menu.costs[2] <= 8);

        // The inner ring is replaced with Blocks.f_50016_, and the blade is set again before the
        // power is read; it now comes to 16, one for each ring position.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                if (x != 0 || z != 0) host.level.m_7731_(AT.m_7918_(x, 0, z), Blocks.f_50016_.m_49966_(), 3);
        menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_5852_(blade(0, 0, Map.of()));
        assertEquals(16, menu.bookshelfPower);
        assertArrayEquals(new int[] {10, 20, 30}, menu.costs, "fifteen or more shelves: the dearest rows");
        assertArrayEquals(new int[] {10, 20, 30}, client.costs, "the costs reach the client copy");
        assertTrue(menu.enchantClue[0] >= 0 && menu.levelClue[0] >= 1, "row 0 shows a clue");

        // 15 levels. Row 0 is refused without lapis and row 1 is refused because it asks 20. Row 0
        // then succeeds, taking 1 of the 3 lapis and 1 level rather than its shown cost of 10.
        host.player.f_36078_ = 15;
        assertFalse(menu.m_6366_(host.player, 0), "no lapis");
        menu.m_38853_(TopologicalEnchantmentMenu.LAPIS_SLOT).m_5852_(new ItemStack(Items.f_42534_, 3));
        assertFalse(menu.m_6366_(host.player, 1), "row 1 asks 20 levels");
        assertTrue(menu.m_6366_(host.player, 0));
        assertTrue(menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_7993_().m_41793_(), "the item is enchanted");
        assertEquals(2, menu.getGoldCount(), "row 0 takes one lapis");
        assertEquals(14, host.player.f_36078_, "and one level");
        // Once the item in the slot is enchanted, all three rows drop to cost 0.
        assertArrayEquals(new int[] {0, 0, 0}, menu.costs, "an enchanted item is offered nothing more");
    }
}
