// Stand-in for Minecraft (host): keys. DOWN is stand-in wiring: the keys a test holds down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> DOWN = new HashSet<>();

    public static boolean m_84830_(long window, int key) { return DOWN.contains(key); }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {
    }
}
