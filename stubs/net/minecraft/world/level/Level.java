// Stand-in for Minecraft (host): a level holding block states, block entities and entities by
// position, a client-side flag, game time, game rules, recipes and map data.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final RecipeManager recipes;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<String, MapItemSavedData> maps = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide, RecipeManager recipes) {
        this.f_46443_ = clientSide;
        this.recipes = recipes;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public GameRules m_46469_() { return gameRules; }
    public RecipeManager m_7465_() { return recipes; }
    public RegistryAccess m_9598_() { return RegistryAccess.BUILT_IN; }
    public FeatureFlagSet m_246046_() { return FeatureFlagSet.ALL; }
    /**
     * Fixed at -64; the game takes the minimum build height from the level's dimension type.
     */
    public int m_141937_() { return -64; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public FluidState m_6425_(BlockPos pos) {
        BlockState state = m_8055_(pos);
        return new FluidState(state.m_60734_() instanceof LiquidBlock && state.m_61143_(LiquidBlock.f_54688_) == 0);
    }

    /** setBlock: a new block's entity is created by its block; a removed block's entity goes. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        Block old = m_8055_(pos).m_60734_();
        blocks.put(pos, state);
        if (old != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity be = state.m_60734_().m_142194_(pos, state);
            if (be != null) m_151523_(be);
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).m_155250_(state);
        }
        // Flags are ignored and this always returns true; the game uses flags for updates and
        // syncs and returns false when nothing changes.
        return true;
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        blockEntities.put(be.m_58899_(), be);
    }

    /**
     * Always sets air and ignores moving; the game keeps the position's fluid, such as water, in
     * place.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<Entity> getEntities() { return entities; }

    public MapItemSavedData m_7489_(String id) { return maps.get(id); }
    public void m_142325_(String id, MapItemSavedData data) { maps.put(id, data); }

    // Sounds, particles, block events and vibrations do nothing here.
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_46796_(int type, BlockPos pos, int data) {}
    public boolean m_7696_(BlockPos pos, Block block, int type, int data) { return true; }
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {}
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {}
}
