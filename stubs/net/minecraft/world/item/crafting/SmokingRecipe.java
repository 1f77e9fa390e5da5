// Stand-in for Minecraft (host): a recipe of a smoker.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(ResourceLocation id, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44110_, id, input, result, experience, cookingTime);
    }
}
