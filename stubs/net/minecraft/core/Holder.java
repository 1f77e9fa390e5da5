// Stand-in for Minecraft (host): a registry entry with its tags.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(T value) {
            this.value = value;
        }

        public T m_203334_() { return value; }
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

        /** Binds this entry to a tag, as a data pack's tag file would. */
        public Reference<T> addTag(TagKey<T> tag) {
            tags.add(tag);
            return this;
        }
    }
}
