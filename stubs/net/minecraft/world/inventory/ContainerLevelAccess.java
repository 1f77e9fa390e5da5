// Stand-in for Minecraft (host): runs code against a menu's block, if it has one.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** NULL: a client menu, which has no block */
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
        public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> fn) { return Optional.empty(); }
    };

    /** create */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> fn) { return Optional.ofNullable(fn.apply(level, pos)); }
        };
    }

    <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> fn);

    /** evaluate, with a default when there is no block */
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> fn, T otherwise) {
        return evaluate(fn).orElse(otherwise);
    }

    /** execute */
    default void m_39292_(BiConsumer<Level, BlockPos> fn) {
        evaluate((level, pos) -> {
            fn.accept(level, pos);
            return Optional.empty();
        });
    }
}
