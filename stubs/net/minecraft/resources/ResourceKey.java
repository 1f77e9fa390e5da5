// Stand-in for Minecraft (host): a typed key naming a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> create(String registryName) {
        return new ResourceKey<>(ResourceLocation.m_135820_(registryName));
    }
}
