/*
 * Defines the mod's open-inventory key mapping, bound to B by default as a keyboard key, with
 * translation keys for its name and category. register adds it through Forge's key mapping event.
 */
package com.lorderen.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String KEY_CATEGORY = "key.categories.lorderen";
    public static final String KEY_OPEN_INVENTORY = "key.lorderen.open";
    /**
     * ClientInputEvents checks this mapping on each key input to send the open request.
     */
    public static final KeyMapping OPEN_INVENTORY_KEY = new KeyMapping(KEY_OPEN_INVENTORY, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, KEY_CATEGORY);

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_INVENTORY_KEY);
    }
}
