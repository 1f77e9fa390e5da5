// Stand-in for Minecraft (host): shared game constants.
package net.minecraft;

public class SharedConstants {
    /** isAllowedChatCharacter */
    public static boolean m_136188_(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }

    /** filterText: keeps the allowed characters. */
    public static String m_136190_(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) if (m_136188_(c)) sb.append(c);
        return sb.toString();
    }
}
