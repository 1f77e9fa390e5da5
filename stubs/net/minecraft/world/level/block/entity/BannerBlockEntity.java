// Stand-in for Minecraft (host): a banner; reads the pattern layers of a banner item.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class BannerBlockEntity extends BlockEntity {
    public BannerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58935_, pos, state);
    }

    /** getItemPatterns: the "Patterns" list of the item's block entity data */
    public static ListTag m_58487_(ItemStack stack) {
        CompoundTag tag = BlockItem.m_186336_(stack);
        return tag != null && tag.m_128425_("Patterns", 9) ? tag.m_128437_("Patterns", 10) : null;
    }

    /** createPatterns: the base layer (if registered), then each listed layer */
    public static List<Pair<Holder<BannerPattern>, DyeColor>> m_58484_(DyeColor base, ListTag patterns) {
        List<Pair<Holder<BannerPattern>, DyeColor>> out = new ArrayList<>();
        BannerPattern basePattern = BuiltInRegistries.f_256878_.m_7745_(BannerPatterns.f_222726_.location());
        // A base pattern that is not registered is skipped here; the game fetches it with an
        // or-throw lookup and throws.
        if (basePattern != null) out.add(Pair.of(BuiltInRegistries.f_256878_.m_263177_(basePattern), base));
        if (patterns != null) {
            for (int i = 0; i < patterns.size(); i++) {
                CompoundTag entry = patterns.m_128728_(i);
                Holder<BannerPattern> p = BannerPattern.m_222697_(entry.m_128461_("Pattern"));
                if (p != null) out.add(Pair.of(p, DyeColor.m_41053_(entry.m_128451_("Color"))));
            }
        }
        return out;
    }
}
