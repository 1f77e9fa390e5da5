// Stand-in for Minecraft (host): an entity with health, attributes and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Effects are only appended, never merged or applied, and max health is fixed at 20, unlike
 * Minecraft, which reads its max-health attribute.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health = 20.0f;

    protected LivingEntity(Level level) {
        super(level);
        attributes.put(Attributes.f_22279_, new AttributeInstance(0.1D));
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = health; }
    public float m_21233_() { return 20.0f; }

    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    public abstract ItemStack m_6844_(EquipmentSlot slot);
}
