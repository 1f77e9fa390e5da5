// Stand-in for Minecraft (host): the sixteen dye colours.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** getId */
    public int m_41060_() { return ordinal(); }

    public static DyeColor m_41053_(int id) { return id >= 0 && id < 16 ? values()[id] : WHITE; }
}
