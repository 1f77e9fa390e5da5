// Stand-in for Minecraft (host): utilities.
package net.minecraft;

public class Util {
    /** isBlank */
    public static boolean m_288217_(String s) { return s == null || s.isBlank(); }
}
