// Stand-in for Minecraft (host): experience orbs.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb {
    /** award: the stand-in keeps the total on the level */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        level.awardedExperience += amount;
    }
}
