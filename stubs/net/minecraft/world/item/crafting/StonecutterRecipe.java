// Stand-in for Minecraft (host): one input cut into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class StonecutterRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient input;
    private final ItemStack result;

    public StonecutterRecipe(ResourceLocation id, Ingredient input, ItemStack result) {
        this.id = id;
        this.input = input;
        this.result = result;
    }

    public boolean m_5818_(Container c, Level level) { return input.test(c.m_8020_(0)); }
    public ItemStack m_5874_(Container c, RegistryAccess access) { return result.m_41777_(); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
    public RecipeType<?> m_6671_() { return RecipeType.f_44112_; }
}
