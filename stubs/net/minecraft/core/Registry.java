// Stand-in for Minecraft (host): an id <-> value registry with numeric ids and tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Holder.Reference<T>> holders = new HashMap<>();
    private final Function<T, Holder.Reference<T>> ownHolder;
    private final ResourceLocation defaultKey;

    /** ownHolder gives an entry's built-in holder (items, blocks); null keeps one here per entry. */
    public Registry(ResourceLocation defaultKey, Function<T, Holder.Reference<T>> ownHolder) {
        this.defaultKey = defaultKey;
        this.ownHolder = ownHolder;
    }

    /** register */
    public static <T> T m_122965_(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.add(id, value);
        return value;
    }

    @SuppressWarnings("unchecked")
    private void add(ResourceLocation id, Object value) {
        byKey.put(id, (T) value);
        keys.put((T) value, id);
        byId.add((T) value);
    }

    /** get: the default entry for an unknown id */
    public T m_7745_(ResourceLocation id) {
        T value = byKey.get(id);
        return value != null || defaultKey == null ? value : byKey.get(defaultKey);
    }

    /** getKey */
    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = keys.get(value);
        return id != null ? id : defaultKey;
    }

    public int m_7447_(T value) { return byId.indexOf(value); }
    public T m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    public Iterable<T> values() { return byId; }

    /** wrapAsHolder */
    public Holder.Reference<T> m_263177_(T value) {
        return ownHolder != null ? ownHolder.apply(value) : holders.computeIfAbsent(value, Holder.Reference::new);
    }

    /** getTag: the entries bound to a tag, if any. */
    public Optional<List<Holder<T>>> m_203431_(TagKey<T> tag) {
        List<Holder<T>> members = new ArrayList<>();
        for (T value : byId) {
            Holder<T> holder = m_263177_(value);
            if (holder.m_203656_(tag)) members.add(holder);
        }
        return members.isEmpty() ? Optional.empty() : Optional.of(members);
    }
}
