// Stand-in for Minecraft (host): a key binding counting its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
    }

    /** click: every mapping bound to the key counts a click. */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping m : ALL) if (m.key.equals(key)) m.clickCount++;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** matches(keyCode, scanCode) */
    public boolean m_90832_(int keyCode, int scanCode) {
        return key.type() == InputConstants.Type.KEYSYM ? key.value() == keyCode : key.value() == scanCode;
    }
}
