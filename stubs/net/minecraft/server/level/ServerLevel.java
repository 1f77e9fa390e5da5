// Stand-in for Minecraft (host): the server side of a level.
package net.minecraft.server.level;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Experience awarded as orbs in this level (the stand-in keeps only the total). */
    public int awardedExperience;

    public ServerLevel(RecipeManager recipes) {
        super(false, recipes);
    }
}
