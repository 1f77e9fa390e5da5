// Stand-in for Minecraft (host): turns the base into the result, keeping the base's tag.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmithingTransformRecipe implements SmithingRecipe {
    private final ResourceLocation id;
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    public boolean m_5818_(Container c, Level level) {
        return template.test(c.m_8020_(0)) && base.test(c.m_8020_(1)) && addition.test(c.m_8020_(2));
    }

    public ItemStack m_5874_(Container c, RegistryAccess access) {
        ItemStack out = result.m_41777_();
        if (c.m_8020_(1).m_41782_()) out.m_41751_(c.m_8020_(1).m_41783_().m_6426_());
        return out;
    }

    public boolean m_266166_(ItemStack stack) { return template.test(stack); }
    public boolean m_266343_(ItemStack stack) { return base.test(stack); }
    public boolean m_266253_(ItemStack stack) { return addition.test(stack); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
}
