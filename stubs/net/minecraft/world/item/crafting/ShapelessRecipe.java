// Stand-in for Minecraft (host): a set of inputs in any cells of the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's class, this stub keeps no group or crafting book category and has no
 * ingredient getter; it matches by backtracking, where the game counts stacked contents.
 */
public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = ingredients;
    }

    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) inputs.add(grid.m_8020_(i));
        return inputs.size() == ingredients.size() && assign(inputs, 0, new boolean[ingredients.size()]);
    }

    /** Gives each input its own ingredient. */
    private boolean assign(List<ItemStack> inputs, int next, boolean[] used) {
        if (next == inputs.size()) return true;
        for (int i = 0; i < ingredients.size(); i++) {
            if (!used[i] && ingredients.get(i).test(inputs.get(next))) {
                used[i] = true;
                if (assign(inputs, next + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }

    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
}
