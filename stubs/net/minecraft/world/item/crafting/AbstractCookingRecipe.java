// Stand-in for Minecraft (host): a furnace-family recipe: input slot 0, result, experience, cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's class, this stub keeps no group or recipe book category and has no serializer
 * or ingredient list.
 */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient input;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    protected AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient input, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.input = input;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public boolean m_5818_(Container c, Level level) { return input.test(c.m_8020_(0)); }
    public ItemStack m_5874_(Container c, RegistryAccess access) { return result.m_41777_(); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
    public RecipeType<?> m_6671_() { return type; }

    /** getExperience */
    public float m_43750_() { return experience; }

    /** getCookingTime */
    public int m_43753_() { return cookingTime; }
}
