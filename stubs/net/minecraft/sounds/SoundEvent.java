// Stand-in for Minecraft (host): a sound.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
