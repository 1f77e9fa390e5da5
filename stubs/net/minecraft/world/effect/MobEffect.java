// Stand-in for Minecraft (host): a status effect type.
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final boolean instant;

    public MobEffect(boolean instant) {
        this.instant = instant;
    }

    public boolean m_8093_() { return instant; }

    /** applyInstantenousEffect: instant health effects heal or harm by amplifier */
    public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double strength) {
        target.m_21153_(Math.min(target.m_21233_(), target.m_21223_() + (float) (4 << amplifier) * (float) strength));
    }
}
