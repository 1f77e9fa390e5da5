// Stand-in for Minecraft (host): a width x height pattern, matched anywhere in the grid, or mirrored.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's class, this stub keeps no group or crafting book category and offers no width,
 * height or ingredient getters, nor a serializer.
 */
public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final int width;
    private final int height;
    private final List<Ingredient> pattern;
    private final ItemStack result;

    /** pattern: row by row, Ingredient.f_43901_ for an empty cell */
    public ShapedRecipe(ResourceLocation id, int width, int height, List<Ingredient> pattern, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.pattern = pattern;
        this.result = result;
    }

    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int dx = 0; dx + width <= grid.m_39347_(); dx++) {
            for (int dy = 0; dy + height <= grid.m_39346_(); dy++) {
                if (matchesAt(grid, dx, dy, false) || matchesAt(grid, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++) {
            for (int y = 0; y < grid.m_39346_(); y++) {
                int px = x - dx;
                int py = y - dy;
                Ingredient wanted = Ingredient.f_43901_;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = pattern.get((mirrored ? width - 1 - px : px) + py * width);
                }
                if (!wanted.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        }
        return true;
    }

    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
}
