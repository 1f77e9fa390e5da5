// Stand-in for Minecraft (host): a banner pattern, named in NBT by its short hash name.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;

public class BannerPattern {
    private final String hashname;

    public BannerPattern(String hashname) {
        this.hashname = hashname;
    }

    /** getHashname */
    public String m_58579_() { return hashname; }

    /** byHash: the registered pattern with this hash name */
    public static Holder<BannerPattern> m_222697_(String hash) {
        for (BannerPattern p : BuiltInRegistries.f_256878_.values()) {
            if (p.hashname.equals(hash)) return BuiltInRegistries.f_256878_.m_263177_(p);
        }
        return null;
    }

    public static class Builder {
        private final List<Pair<Holder<BannerPattern>, DyeColor>> patterns = new ArrayList<>();

        /** addPattern by key; an unregistered key is left out */
        public Builder m_222705_(ResourceKey<BannerPattern> key, DyeColor color) {
            BannerPattern p = BuiltInRegistries.f_256878_.m_7745_(key.location());
            // The game's builder throws for a key it cannot find.
            return p == null ? this : m_222708_(BuiltInRegistries.f_256878_.m_263177_(p), color);
        }

        /** addPattern */
        public Builder m_222708_(Holder<BannerPattern> pattern, DyeColor color) {
            patterns.add(Pair.of(pattern, color));
            return this;
        }

        /** toListTag: {Pattern, Color} entries */
        public ListTag m_58587_() {
            ListTag list = new ListTag();
            for (Pair<Holder<BannerPattern>, DyeColor> p : patterns) {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Pattern", p.getFirst().m_203334_().m_58579_());
                entry.m_128405_("Color", p.getSecond().m_41060_());
                list.add(entry);
            }
            return list;
        }
    }
}
