// Stand-in for Minecraft (host): a block entity type and its factory.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<BannerBlockEntity> f_58935_ = new BlockEntityType<>(BannerBlockEntity::new);
    public static final BlockEntityType<FurnaceBlockEntity> f_58917_ = new BlockEntityType<>(FurnaceBlockEntity::new);
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = new BlockEntityType<>(ChestBlockEntity::new);
    public static final BlockEntityType<BrewingStandBlockEntity> f_58927_ = new BlockEntityType<>(BrewingStandBlockEntity::new);
    public static final BlockEntityType<ShulkerBoxBlockEntity> f_58939_ = new BlockEntityType<>(ShulkerBoxBlockEntity::new);
    public static final BlockEntityType<BarrelBlockEntity> f_58942_ = new BlockEntityType<>(BarrelBlockEntity::new);
    public static final BlockEntityType<SmokerBlockEntity> f_58943_ = new BlockEntityType<>(SmokerBlockEntity::new);
    public static final BlockEntityType<BlastFurnaceBlockEntity> f_58944_ = new BlockEntityType<>(BlastFurnaceBlockEntity::new);

    private final BlockEntitySupplier<? extends T> factory;

    /**
     * Takes only a factory; the game's types also list the blocks their entities may sit in.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory) {
        this.factory = factory;
    }

    /** create */
    public T m_155264_(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
