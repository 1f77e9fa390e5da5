// Stand-in for Minecraft (host): an item whose colour is kept in its tag.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    /** getColor: the display colour, leather brown by default. */
    default int m_41121_(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128469_("display").m_128425_("color", 99)
                ? stack.m_41783_().m_128469_("display").m_128451_("color") : 0xA06540;
    }
}
