// Stand-in for Minecraft (host): a sound to play.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
