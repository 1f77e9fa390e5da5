// Stand-in for Minecraft (host): an anvil, which wears into its damaged form.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class AnvilBlock extends Block {
    private final AnvilBlock damagedForm;

    /** damagedForm: the next, more damaged anvil; null where a further hit breaks it */
    public AnvilBlock(AnvilBlock damagedForm) {
        this.damagedForm = damagedForm;
    }

    /** damage: the next anvil state, or null when it breaks */
    public static BlockState m_48824_(BlockState state) {
        AnvilBlock next = state.m_60734_() instanceof AnvilBlock anvil ? anvil.damagedForm : null;
        return next == null ? null : next.m_49966_();
    }
}
