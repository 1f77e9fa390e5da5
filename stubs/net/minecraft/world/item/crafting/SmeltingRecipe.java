// Stand-in for Minecraft (host): a recipe of a furnace.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(ResourceLocation id, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44108_, id, input, result, experience, cookingTime);
    }
}
