// Stand-in for Minecraft (host): the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** movement speed */
    public static final Attribute f_22279_ = new Attribute();
}
