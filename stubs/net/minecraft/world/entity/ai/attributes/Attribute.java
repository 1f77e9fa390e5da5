// Stand-in for Minecraft (host): an entity attribute type.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
