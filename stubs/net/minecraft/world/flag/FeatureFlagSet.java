// Stand-in for Minecraft (host): enabled feature flags; every item is enabled here.
package net.minecraft.world.flag;

public class FeatureFlagSet {
    public static final FeatureFlagSet ALL = new FeatureFlagSet();
}
