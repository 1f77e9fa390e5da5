/*
 * Runs TopologicalPhysicsEngine.simulate over small hand-built GridModels, one pass per call, and
 * checks the state the engine keeps on each stack. Freshness and a contamination flag come from
 * neighbouring items. Fragile items are crushed by the weight stacked above them in their column.
 * Melting and cooking build up next to a heat source. Effects that reach the player, such as chat
 * messages, health and a block placed at the feet, use the player booted by TestSupport. The
 * static block tags two test items and gives LEAD a weight, so the engine's tag rules and weight
 * rules apply to them.
 */
package com.lorderen.core.physics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.TestSupport;
import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.weight.ItemWeightRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;

class PhysicsEngineTest {
    private static final Item BERRY = Items.register("lorderen_test:physics_berry", new Item(new Item.Properties()));
    private static final Item GLASS = Items.register("lorderen_test:physics_glass", new Item(new Item.Properties()));
    private static final Item LEAD = Items.register("lorderen_test:physics_lead", new Item(new Item.Properties()));
    private static final Item SNOW = Items.register("lorderen_test:physics_snow", new Item(new Item.Properties()));

    static {
        // BERRY is perishable only through this tag and SNOW is meltable only through its tag;
        // neither has a class the engine could go by.
        BERRY.m_204114_().addTag(ModTags.PERISHABLES);
        SNOW.m_204114_().addTag(ModTags.MELTABLES);
        // LEAD weighs 1 kg per item, so the load above the glass can be counted in whole
        // kilograms.
        ItemWeightRegistry.registerCustomWeight(ResourceLocation.m_135820_("lorderen_test:physics_lead"), 1.0f);
    }

    /**
     * Every item is 1x1 at R0, so (x, y) is its only cell. The assertion makes a clash with an
     * earlier item fail at once.
     */
    private static PlacedItem put(GridModel grid, Item item, int count, int x, int y) {
        PlacedItem placed = new PlacedItem(new ItemStack(item, count), x, y, Rotation.R0, ItemGeometry.DEFAULT_1X1);
        assertTrue(grid.placeItem(placed));
        return placed;
    }

    private static void passes(GridModel grid, ServerPlayer player, int n) {
        // Each pass passes false as the third argument, the value that in the crushing test only
        // warns and does not crush.
        for (int i = 0; i < n; i++) TopologicalPhysicsEngine.simulate(grid, player, false);
    }

    @Test
    void contaminationSpoilsFood() {
        // Layout: beef at (0,0) and berry at (1,1) both share an edge with flesh at (1,0), while
        // far at (3,3) touches none of them.
        GridModel grid = new GridModel(4, 4);
        PlacedItem beef = put(grid, Items.f_42579_, 3, 0, 0);
        PlacedItem berry = put(grid, BERRY, 1, 1, 1);
        PlacedItem flesh = put(grid, Items.f_42583_, 1, 1, 0);
        PlacedItem far = put(grid, Items.f_42579_, 1, 3, 3);

        // One pass takes 5 points from each neighbour of the contaminant: 100 becomes 95.
        assertTrue(TopologicalPhysicsEngine.simulate(grid).changed());
        assertEquals(95.0f, TopologicalPhysicsEngine.getFreshness(beef.getStack()));
        assertTrue(TopologicalPhysicsEngine.isContaminated(beef.getStack()));
        assertEquals(95.0f, TopologicalPhysicsEngine.getFreshness(berry.getStack()), "a perishable by tag");
        assertEquals(100.0f, TopologicalPhysicsEngine.getFreshness(far.getStack()), "only neighbours are touched");

        // Once the contaminant is removed, the next pass clears the flag but gives no freshness
        // back.
        grid.removeItem(flesh);
        assertTrue(TopologicalPhysicsEngine.simulate(grid).changed());
        assertFalse(TopologicalPhysicsEngine.isContaminated(beef.getStack()), "the flag clears away from the contaminant");
        assertEquals(95.0f, TopologicalPhysicsEngine.getFreshness(beef.getStack()), "freshness does not come back");

        grid.placeItem(flesh);
        // Eighteen more passes at 5 points each: 95 - 90 = 5.
        for (int i = 0; i < 18; i++) TopologicalPhysicsEngine.simulate(grid);
        assertEquals(5.0f, TopologicalPhysicsEngine.getFreshness(beef.getStack()), 1e-4);
        // The next pass takes freshness to 0. The stack in cell (0,0) is then replaced by
        // Items.f_42583_ and keeps its count of 3.
        TopologicalPhysicsEngine.simulate(grid);
        assertSame(Items.f_42583_, grid.getItemAt(0, 0).getStack().m_41720_(), "spoiled into rotten flesh");
        assertEquals(3, grid.getItemAt(0, 0).getStack().m_41613_());
    }

    @Test
    void heavyLoadCrushesFragileItemsWhenShaken() {
        ServerPlayer player = TestSupport.boot().player;
        // The grid is 3 wide and 4 tall. The glass sits in the bottom row at (1,3) with 2 LEAD
        // straight above it at (1,2), so only cells in the same column with a smaller y count as
        // load.
        GridModel grid = new GridModel(3, 4);
        PlacedItem glass = put(grid, GLASS, 2, 1, 3);
        put(grid, LEAD, 2, 1, 2);
        put(grid, LEAD, 5, 0, 1); // not above the glass

        // Even with the third argument true, 2 kg above the glass does not set the crushing flag.
        TopologicalPhysicsEngine.simulate(grid, player, true);
        assertFalse(TopologicalPhysicsEngine.isCrushing(glass.getStack()), "2 kg above is under the threshold");

        // Column 1 now holds 2 + 1 = 3 kg above the glass, which is enough to flag it.
        put(grid, LEAD, 1, 1, 1); // on top of the column: 3 kg
        TopologicalPhysicsEngine.simulate(grid, player, false);
        assertTrue(TopologicalPhysicsEngine.isCrushing(glass.getStack()));
        assertEquals(2, glass.getStack().m_41613_(), "standing still only warns");

        // The two-argument overload takes shaking from the player. With the player at rest nothing
        // breaks; once sprinting is set, one item is crushed.
        TopologicalPhysicsEngine.simulate(grid, player);
        assertEquals(2, glass.getStack().m_41613_(), "a player at rest does not shake the load");
        player.m_6858_(true);
        TopologicalPhysicsEngine.simulate(grid, player);
        assertEquals(1, glass.getStack().m_41613_(), "sprinting crushes one");
        assertTrue(player.lastMessage.getString().endsWith("shattered under 3.0 kg!"), player.lastMessage.getString());
        // Passing true breaks the last glass directly, and cell (1,3) is left empty.
        TopologicalPhysicsEngine.simulate(grid, player, true);
        assertNull(grid.getItemAt(1, 3), "the last one is gone");

        // A crushed potion splashes its effects onto the player: an instant one applies at once
        PotionUtils.registerPotion("lorderen_test:physics_healing", new MobEffectInstance(new MobEffect(true), 1, 0));
        // The bag is one column: the potion at the bottom (0,1) with 3 kg of LEAD above it at
        // (0,0), which meets the 3 kg seen above.
        GridModel bag = new GridModel(1, 2);
        ItemStack potion = new ItemStack(Items.f_42589_);
        potion.m_41784_().m_128359_("Potion", "lorderen_test:physics_healing");
        bag.placeItem(new PlacedItem(potion, 0, 1, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        put(bag, LEAD, 3, 0, 0);
        // Health is set to 10 so the splash shows as a rise to 14.
        player.m_21153_(10.0f);
        TopologicalPhysicsEngine.simulate(bag, player, true);
        assertNull(bag.getItemAt(0, 1));
        assertEquals(14.0f, player.m_21223_(), "healed by the splash");
        assertTrue(player.lastMessage.getString().contains("splashed you"), player.lastMessage.getString());
    }

    @Test
    void heatMeltsAndCooks() {
        ServerPlayer player = TestSupport.boot().player;
        // The block under the player's feet is set before the passes. The melted snow later turns
        // up as water at (0,0,0).
        player.m_9236_().m_7731_(new BlockPos(0, -1, 0), Blocks.f_50078_.m_49966_(), 3);
        // Lava at (1,1) has snow to its left at (0,1) and beef to its right at (2,1), in the same
        // row.
        GridModel grid = new GridModel(4, 3);
        PlacedItem lava = put(grid, Items.f_42448_, 1, 1, 1);
        PlacedItem snow = put(grid, SNOW, 2, 0, 1);
        PlacedItem beef = put(grid, Items.f_42579_, 2, 2, 1);

        // Melting rises 25 per pass next to heat: 3 passes give 75. The fourth pass reaches 100,
        // one snow item melts away and the counter goes back to 0.
        passes(grid, player, 3);
        assertEquals(75.0f, TopologicalPhysicsEngine.getMelting(snow.getStack()));
        passes(grid, player, 1);
        assertEquals(1, snow.getStack().m_41613_(), "one melted away");
        assertEquals(0.0f, TopologicalPhysicsEngine.getMelting(snow.getStack()));
        assertTrue(player.m_9236_().m_8055_(new BlockPos(0, 0, 0)).m_60713_(Blocks.f_49990_), "water at the player's feet");
        assertTrue(player.lastMessage.getString().endsWith("melted into water!"), player.lastMessage.getString());

        // Two more heated passes take melting from 0 to 50. One pass with the lava removed cools
        // it by 5, to 45.
        passes(grid, player, 2);
        grid.removeItem(lava);
        passes(grid, player, 1);
        assertEquals(45.0f, TopologicalPhysicsEngine.getMelting(snow.getStack()), "it cools away from heat");
        // Cooking rises 10 per pass next to heat: 3 + 1 + 2 heated passes give 60, and the cool
        // pass leaves it at 60.
        assertEquals(60.0f, beef.getStack().m_41783_().m_128457_(TopologicalPhysicsEngine.KEY_COOKING));

        grid.placeItem(lava);
        // Four more heated passes take cooking from 60 to 100. The beef's cell then holds
        // Items.f_42580_ with the same count of 2.
        passes(grid, player, 4);
        assertSame(Items.f_42580_, grid.getItemAt(2, 1).getStack().m_41720_(), "cooked in place");
        assertEquals(2, grid.getItemAt(2, 1).getStack().m_41613_());
    }
}
