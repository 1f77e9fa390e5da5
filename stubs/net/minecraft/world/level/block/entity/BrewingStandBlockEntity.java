// Stand-in for Minecraft (host): a brewing stand: bottles 0-2, ingredient 3, fuel 4 (blaze powder), and its data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BrewingStandBlockEntity extends BaseContainerBlockEntity {
    /** Ticks one brew takes, and the brews one blaze powder gives. */
    public static final int BREW_TIME = 400;
    public static final int FUEL_USES = 20;

    int brewTime;
    int fuel;
    /** dataAccess: brew time left, fuel left */
    private final ContainerData f_58971_ = new ContainerData() {
        public int m_6413_(int index) { return index == 0 ? brewTime : index == 1 ? fuel : 0; }

        public void m_8050_(int index, int value) {
            if (index == 0) brewTime = value;
            else if (index == 1) fuel = value;
        }

        public int m_6499_() { return 2; }
    };

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58927_, pos, state, 5);
    }

    /** serverTick: takes fuel, counts a brew down while the ingredient still mixes, then brews the bottles */
    public static void m_155285_(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity be) {
        ItemStack fuelStack = be.items.get(4);
        if (be.fuel <= 0 && fuelStack.m_150930_(Items.f_42593_)) {
            be.fuel = FUEL_USES;
            fuelStack.m_41774_(1);
            if (fuelStack.m_41619_()) be.items.set(4, ItemStack.f_41583_);
        }
        boolean canBrew = be.canBrew();
        // Unlike the game, a running brew is not reset when the ingredient is swapped for another
        // item that can still brew; the game restarts the count then.
        if (be.brewTime > 0) {
            be.brewTime--;
            if (!canBrew) {
                be.brewTime = 0;
            } else if (be.brewTime == 0) {
                ItemStack ingredient = be.items.get(3);
                for (int i = 0; i < 3; i++) be.items.set(i, PotionBrewing.m_43529_(ingredient, be.items.get(i)));
                ingredient.m_41774_(1);
                if (ingredient.m_41619_()) be.items.set(3, ItemStack.f_41583_);
            }
        } else if (canBrew && be.fuel > 0) {
            be.fuel--;
            be.brewTime = BREW_TIME;
        }
        // The game also sets the block state's bottle properties during this tick; the stub only
        // calls the empty m_6596_.
        be.m_6596_();
    }

    private boolean canBrew() {
        ItemStack ingredient = items.get(3);
        if (ingredient.m_41619_()) return false;
        for (int i = 0; i < 3; i++) if (PotionBrewing.m_43508_(items.get(i), ingredient)) return true;
        return false;
    }
}
