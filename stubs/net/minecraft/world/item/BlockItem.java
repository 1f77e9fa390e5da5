// Stand-in for Minecraft (host): the item form of a block.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() { return block; }

    /** getBlockEntityData */
    public static CompoundTag m_186336_(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_("BlockEntityTag") ? stack.m_41783_().m_128469_("BlockEntityTag") : null;
    }

    /** setBlockEntityData */
    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        // Ignores type, unlike Minecraft, which also stores the type's id in the tag and removes
        // an empty tag.
        stack.m_41784_().m_128365_("BlockEntityTag", tag);
    }
}
