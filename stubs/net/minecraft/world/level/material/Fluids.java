// Stand-in for Minecraft (host): the fluids the mod names.
package net.minecraft.world.level.material;

public class Fluids {
    /** water */
    public static final Fluid f_76193_ = new Fluid(5);
}
