// Stand-in for Minecraft (host): an entity in a level, with position, movement and Forge capabilities.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Position and flags are plain fields changed only by their setters; no bounding box or movement
 * logic exists here.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private final Level level;
    private final RandomSource random = RandomSource.m_216327_();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    /** walkDist and walkDistO */
    public float f_19787_, f_19867_;
    public float f_19789_;
    public int f_19797_;
    private float yRot;
    /**
     * Starts true and never changes, so m_20096_ always answers true, unlike Minecraft, where
     * movement updates it.
     */
    private boolean onGround = true;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean removed;

    protected Entity(Level level) {
        super(Entity.class);
        this.level = level;
        gatherCapabilities();
    }

    public Level m_9236_() { return level; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20275_(double ox, double oy, double oz) {
        return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz);
    }

    public float m_146908_() { return yRot; }

    public boolean m_20096_() { return onGround; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5833_() { return false; }
}
