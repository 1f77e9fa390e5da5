// Stand-in for Minecraft (host): the enchanting table's random rune names.
package net.minecraft.client.gui.screens.inventory;

import java.util.Random;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class EnchantmentNames {
    private static final EnchantmentNames INSTANCE = new EnchantmentNames();
    private final Random random = new Random();

    public static EnchantmentNames m_98734_() { return INSTANCE; }

    /** getRandomName: random letter groups cut to the width. */
    public FormattedText m_98737_(Font font, int maxWidth) {
        // The game picks words from a fixed list, shows them in the rune font and reseeds per
        // table.
        StringBuilder sb = new StringBuilder();
        while (font.m_92895_(sb.toString()) < maxWidth) {
            if (sb.length() > 0) sb.append(' ');
            for (int i = 2 + random.nextInt(4); i > 0; i--) sb.append((char) ('a' + random.nextInt(26)));
        }
        String s = sb.toString();
        while (font.m_92895_(s) > maxWidth) s = s.substring(0, s.length() - 1);
        return Component.m_237113_(s.trim());
    }
}
