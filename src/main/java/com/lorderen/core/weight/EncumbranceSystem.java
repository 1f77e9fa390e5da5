/*
 * Applies a tiered slowdown from the player's total carried weight, returning early when
 * player.m_9236_().m_5776_() is true. Each call removes the modifier by its fixed UUID before
 * adding at most one, so tiers never stack and a lighter load clears the slowdown on the next
 * call.
 */
package com.lorderen.core.weight;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EncumbranceSystem {

    /**
     * All tiers reuse this UUID, so each call's removal finds whichever tier was added last.
     */
    private static final UUID OVERBURDEN_MODIFIER_UUID = UUID.fromString("78a2e1d0-9bf4-4f81-a9f2-019348b0a112");
    private static final String MODIFIER_NAME = "lorderen.overburden_speed";

    public static void updatePlayerEncumbrance(Player player) {
        if (player.m_9236_().m_5776_()) return;

        float weight = ItemWeightRegistry.getTotalPlayerWeightKg(player);
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr == null) return;

        // Clear the previous overburden modifier
        speedAttr.m_22120_(OVERBURDEN_MODIFIER_UUID);

        // Tiers are checked heaviest first with strict greater-than: 150 kg gets the 25% tier, and
        // exactly 100.0 kg gets none.
        if (weight > ItemWeightRegistry.MAX_OVERBURDEN_KG) {
            player.m_6858_(false);
            // MULTIPLY_TOTAL scales the final value by 1 + amount, here 0.5.
            speedAttr.m_22118_(new AttributeModifier(
                    OVERBURDEN_MODIFIER_UUID,
                    MODIFIER_NAME,
                    -0.50D, // 50% slower
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        } else if (weight > ItemWeightRegistry.HEAVY_ENCUMBRANCE_KG) {
            player.m_6858_(false);
            speedAttr.m_22118_(new AttributeModifier(
                    OVERBURDEN_MODIFIER_UUID,
                    MODIFIER_NAME,
                    -0.25D, // 25% slower
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        } else if (weight > ItemWeightRegistry.LIGHT_ENCUMBRANCE_KG) {
            speedAttr.m_22118_(new AttributeModifier(
                    OVERBURDEN_MODIFIER_UUID,
                    MODIFIER_NAME,
                    -0.10D, // 10% slower
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }
    }
}
