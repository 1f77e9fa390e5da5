// Stand-in for Forge (host): the registries the mod adds to.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

public class ForgeRegistries {
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create();

    private static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new HashMap<>();
        return new IForgeRegistry<>() {
            // Takes entries at any time, a repeated key replacing the old value; Forge registries
            // only take entries during registration.
            @Override public void register(ResourceLocation key, V value) { entries.put(key, value); }
            @Override public V getValue(ResourceLocation key) { return entries.get(key); }
        };
    }
}
