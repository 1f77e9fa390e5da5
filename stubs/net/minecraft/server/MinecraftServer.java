// Stand-in for Minecraft (host): the integrated server, as far as the mod reaches it.
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RecipeManager recipes;

    public MinecraftServer(RecipeManager recipes) {
        this.recipes = recipes;
    }

    public RecipeManager m_129894_() { return recipes; }
}
