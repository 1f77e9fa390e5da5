// Stand-in for Minecraft (host): a fluid type.
package net.minecraft.world.level.material;

import net.minecraft.world.level.Level;

public class Fluid {
    private final int tickDelay;

    Fluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    public int m_6718_(Level level) { return tickDelay; }
}
