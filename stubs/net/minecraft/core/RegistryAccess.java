// Stand-in for Minecraft (host): a level's view of the registries.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess BUILT_IN = new RegistryAccess();

    /** registryOrThrow */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        if (key.equals(Registries.f_256913_)) return (Registry<T>) BuiltInRegistries.f_257033_;
        if (key.equals(Registries.f_256747_)) return (Registry<T>) BuiltInRegistries.f_256975_;
        if (key.equals(Registries.f_256969_)) return (Registry<T>) BuiltInRegistries.f_256878_;
        // Only item, block and banner pattern keys resolve here; the game has many more
        // registries.
        throw new IllegalStateException("Missing registry: " + key);
    }
}
