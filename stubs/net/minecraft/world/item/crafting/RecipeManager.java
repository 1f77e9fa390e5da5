// Stand-in for Minecraft (host): the recipes that the example or a test adds, and the menus' lookups.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Stand-in for a data pack's recipe file. */
    public void add(Recipe<?> recipe) {
        recipes.add(recipe);
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : recipes) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }

    /** getRecipesFor: every recipe of the type matching the inputs, in the order added */
    public <C extends Container, T extends Recipe<C>> List<T> m_44056_(RecipeType<T> type, C container, Level level) {
        List<T> out = new ArrayList<>();
        for (T r : m_44013_(type)) if (r.m_5818_(container, level)) out.add(r);
        return out;
    }

    /** getRecipeFor: the first matching recipe */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return m_44056_(type, container, level).stream().findFirst();
    }
}
