// Stand-in for Minecraft (host): a recipe of a blast furnace.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
    public BlastingRecipe(ResourceLocation id, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44109_, id, input, result, experience, cookingTime);
    }
}
