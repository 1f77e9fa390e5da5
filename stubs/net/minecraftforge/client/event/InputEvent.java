// Stand-in for Forge (host): client input events, posted on MinecraftForge.EVENT_BUS.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** A keyboard key was pressed or released (GLFW key code). */
    public static class Key extends InputEvent {
        private final int key;

        public Key(int key) { this.key = key; }

        public int getKey() { return key; }
    }
}
