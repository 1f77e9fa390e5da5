// Stand-in for Minecraft (host): the fluid in a block; a liquid at level 0 is a source.
package net.minecraft.world.level.material;

public record FluidState(boolean source) {
    public boolean m_76170_() { return source; }
}
