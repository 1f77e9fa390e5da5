/*
 * Checks ItemWeightRegistry's weight per item, which comes from item class, block, id path or a
 * custom registration and is multiplied by the stack count. Also checks EncumbranceSystem, which
 * turns the player's total carried weight into a movement-speed penalty and a sprint lockout.
 * Custom weights live in a static registry, so registrations made here stay for the rest of the
 * run. speedAfterUpdate runs the encumbrance update and then reads the attribute's value as it
 * stands.
 */
package com.lorderen.core.weight;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.TestSupport;
import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class WeightTest {
    private static final Item BRICK = Items.register("lorderen_test:weight_brick", new Item(new Item.Properties()));
    private static final Item PEBBLE = Items.register("lorderen_test:weight_pebble", new Item(new Item.Properties()));
    private static final Item SWORD = Items.register("lorderen_test:weight_sword", new SwordItem(new Item.Properties()));
    private static final Item HELMET = Items.register("lorderen_test:weight_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    private static final Block COBBLE_BLOCK = Blocks.register("lorderen_test:weight_cobblestone", new Block());
    private static final Item COBBLE = Items.register("lorderen_test:weight_cobblestone", new BlockItem(COBBLE_BLOCK, new Item.Properties()));
    private static final Item ANVIL = Items.register("lorderen_test:weight_anvil", new BlockItem(new Block(), new Item.Properties()));
    private static final Item INGOT = Items.register("lorderen_test:weight_iron_ingot", new Item(new Item.Properties()));

    static {
        // BRICK is 50 kg so that two of them land exactly on the 100 kg line, and PEBBLE is 1 kg
        // so that single kilograms can be added.
        ItemWeightRegistry.registerCustomWeight(ResourceLocation.m_135820_("lorderen_test:weight_brick"), 50.0f);
        ItemWeightRegistry.registerCustomWeight(ResourceLocation.m_135820_("lorderen_test:weight_pebble"), 1.0f);
    }

    private static float kg(Item item, int count) {
        return ItemWeightRegistry.getItemWeightKg(new ItemStack(item, count));
    }

    @Test
    void itemWeightRules() {
        // Sword: 1.4 kg each, times 2.
        assertEquals(2.8f, kg(SWORD, 2), 1e-4);
        assertEquals(1.8f, kg(HELMET, 1), 1e-4, "iron helmet: 1.5 kg times 1.2");
        // Cobblestone: 0.07 kg each, times 10.
        assertEquals(0.7f, kg(COBBLE, 10), 1e-4);
        assertEquals(5.0f, kg(ANVIL, 1), 1e-4);
        // The ingot rule gives 0.04 kg each, times 5.
        assertEquals(0.2f, kg(INGOT, 5), 1e-4);
        assertEquals(0.0f, ItemWeightRegistry.getItemWeightKg(ItemStack.f_41583_));
        assertEquals(150.0f, kg(BRICK, 3), 1e-4, "a custom weight is per item");
        // This override stays registered after the test, so any later check of the anvil in the
        // same run will see 30 kg.
        ItemWeightRegistry.registerCustomWeight(ResourceLocation.m_135820_("lorderen_test:weight_anvil"), 30.0f);
        assertEquals(30.0f, kg(ANVIL, 1), 1e-4, "a custom weight overrides the built-in rule");
    }

    @Test
    void encumbranceThresholds() {
        ServerPlayer player = TestSupport.boot().player;
        // Items placed in TestSupport.grid(player) count toward getTotalPlayerWeightKg.
        GridModel grid = TestSupport.grid(player);
        grid.placeItem(new PlacedItem(new ItemStack(BRICK), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        grid.placeItem(new PlacedItem(new ItemStack(BRICK), 1, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        player.m_6858_(true);

        // Two bricks make exactly 100 kg. The base speed of 0.1 stays, so the penalty only starts
        // above 100.
        assertEquals(0.1, speedAfterUpdate(player), 1e-9, "exactly 100 kg is still free");
        assertTrue(player.m_20142_());

        // One pebble in the slot named by f_35977_ brings the total to 101 kg, and speed drops by
        // a tenth to 0.09.
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, new ItemStack(PEBBLE));
        assertEquals(101.0f, ItemWeightRegistry.getTotalPlayerWeightKg(player), 1e-4, "the held hotbar item counts once");
        assertEquals(0.09, speedAfterUpdate(player), 1e-9);
        assertTrue(player.m_20142_(), "light encumbrance still allows sprinting");

        // Slot 39 takes the helmet. 101 + 1.8 for the helmet + 39 pebbles gives 141.8 kg; speed
        // becomes 0.075 and sprinting stops.
        player.m_150109_().m_6836_(39, new ItemStack(HELMET));
        grid.placeItem(new PlacedItem(new ItemStack(PEBBLE, 39), 2, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        assertEquals(141.8f, ItemWeightRegistry.getTotalPlayerWeightKg(player), 1e-3, "worn armour counts");
        assertEquals(0.075, speedAfterUpdate(player), 1e-9);
        assertFalse(player.m_20142_());

        // A third brick raises the total to 191.8 kg, and speed halves to 0.05.
        grid.placeItem(new PlacedItem(new ItemStack(BRICK), 3, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        assertEquals(0.05, speedAfterUpdate(player), 1e-9);

        // Clearing the grid leaves 2.8 kg, the held pebble and the helmet, well under 100. The
        // next update removes the modifier and speed returns to 0.1.
        grid.clear();
        assertEquals(0.1, speedAfterUpdate(player), 1e-9, "the modifier goes when the load does");
    }

    private static double speedAfterUpdate(ServerPlayer player) {
        EncumbranceSystem.updatePlayerEncumbrance(player);
        return player.m_21051_(Attributes.f_22279_).m_22135_();
    }
}
