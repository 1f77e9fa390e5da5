// Stand-in for Minecraft (host): a furnace-family block entity: input 0, fuel 1, result 2, and its four data values.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity implements StackedContentsCompatible {
    /**
     * Holds only what addFuel put in, so any other item never burns; the game builds its own table
     * of burn times.
     */
    private static final Map<Item, Integer> FUEL = new HashMap<>();

    private final RecipeType<? extends AbstractCookingRecipe> recipeType;
    int litTime;
    int litDuration;
    int cookingProgress;
    int cookingTotalTime;
    /** the experience of what was cooked since it was last awarded (the game keeps the recipes used) */
    private float storedExperience;
    /** dataAccess: lit time, lit duration, cooking progress, cooking total time */
    protected final ContainerData f_58311_ = new ContainerData() {
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> litTime;
                case 1 -> litDuration;
                case 2 -> cookingProgress;
                case 3 -> cookingTotalTime;
                default -> 0;
            };
        }

        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> litTime = value;
                case 1 -> litDuration = value;
                case 2 -> cookingProgress = value;
                case 3 -> cookingTotalTime = value;
                default -> { }
            }
        }

        public int m_6499_() { return 4; }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(type, pos, state, 3);
        this.recipeType = recipeType;
    }

    /** Stand-in for the game's fuel table: a test says which items burn, and for how many ticks. */
    public static void addFuel(Item item, int burnTicks) {
        FUEL.put(item, burnTicks);
    }

    /** isFuel */
    public static boolean m_58399_(ItemStack stack) {
        return FUEL.containsKey(stack.m_41720_());
    }

    /** serverTick: burns fuel while something can cook, and cooks the input into the result */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        if (be.litTime > 0) be.litTime--;
        ItemStack input = be.items.get(0);
        AbstractCookingRecipe recipe = input.m_41619_() ? null : level.m_7465_().m_44015_(be.recipeType, be, level).orElse(null);
        ItemStack out = recipe == null ? ItemStack.f_41583_ : recipe.m_5874_(be, level.m_9598_());
        ItemStack result = be.items.get(2);
        boolean canCook = recipe != null && (result.m_41619_()
                || (ItemStack.m_150942_(result, out) && result.m_41613_() + out.m_41613_() <= result.m_41741_()));
        ItemStack fuel = be.items.get(1);
        if (be.litTime == 0 && canCook && m_58399_(fuel)) {
            be.litTime = be.litDuration = FUEL.get(fuel.m_41720_());
            fuel.m_41774_(1);
            // Here a used-up fuel slot is simply emptied, where the game leaves the fuel's
            // remaining item, such as an empty bucket, in it.
            if (fuel.m_41619_()) be.items.set(1, ItemStack.f_41583_);
        }
        if (be.litTime > 0 && canCook) {
            be.cookingTotalTime = recipe.m_43753_();
            if (++be.cookingProgress >= be.cookingTotalTime) {
                be.cookingProgress = 0;
                if (result.m_41619_()) be.items.set(2, out);
                else result.m_41769_(out.m_41613_());
                be.storedExperience += recipe.m_43750_();
                input.m_41774_(1);
                if (input.m_41619_()) be.items.set(0, ItemStack.f_41583_);
            }
        } else if (be.cookingProgress > 0) {
            be.cookingProgress = Math.max(0, be.cookingProgress - 2);
        }
        // Marks a change on every tick; the game also switches the block's lit state as burning
        // starts or stops, which never happens here.
        be.m_6596_();
    }

    /** awardUsedRecipesAndPopExperience: the stored experience as orbs, its fraction by chance */
    public void m_155003_(ServerPlayer player) {
        int xp = (int) storedExperience;
        if (player.m_9236_().f_46441_.m_188501_() < storedExperience - xp) xp++;
        storedExperience = 0;
        if (xp > 0) ExperienceOrb.m_147082_((ServerLevel) player.m_9236_(), Vec3.m_82512_(m_58899_()), xp);
    }

    public void m_5809_(StackedContents contents) { items.forEach(contents::m_36491_); }
}
