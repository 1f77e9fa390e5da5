// Stand-in for Minecraft (host): the client options the mod reads (key mappings, GUI scale).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyMapping[] f_92056_ = new KeyMapping[9];
    /**
     * Stays 0 here; in Minecraft the player can change it (0 is auto).
     */
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

    public Options() {
        for (int i = 0; i < 9; i++) f_92056_[i] = new KeyMapping("key.hotbar." + (i + 1), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
    }

    public OptionInstance<Integer> m_231928_() { return guiScale; }
}
