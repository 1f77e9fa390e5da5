// Stand-in for Minecraft (host): a banner pattern item naming a pattern tag.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerPatternItem extends Item {
    private final TagKey<BannerPattern> patterns;

    public BannerPatternItem(TagKey<BannerPattern> patterns, Properties properties) {
        super(properties);
        this.patterns = patterns;
    }

    public TagKey<BannerPattern> m_220010_() { return patterns; }
}
