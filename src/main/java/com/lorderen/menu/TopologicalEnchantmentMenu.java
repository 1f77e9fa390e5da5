/*
 * Runs an enchanting menu whose item and lapis sit in a private two-slot container, beside nine
 * inventory slots and the player's grid model. Any change to that container recomputes three
 * offers from nearby blocks and a per-player seed, and the offers reach the screen through data
 * slots. Pressing a button rebuilds the same enchantment list from that seed, applies it, spends
 * lapis and reseeds. The create factory builds the menu with a real level access and the
 * capability grid. The network factory reads a position and an optional grid tag from a buffer and
 * uses ContainerLevelAccess.f_39287_. Shift-moves and closing hand items back to the grid model
 * through TopologicalInventoryHelper.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * 拓扑附魔菜单
 * 
 * 复用原版附魔台的核心逻辑（青金石消耗、附魔生成、书架计数）。
 * 
 * 槽位布局：
 * - 槽位0: 待附魔物品（不存入拓扑格子，直接放在菜单中）
 * - 槽位1: 青金石（不存入拓扑格子，直接放在菜单中）
 * - 槽位2-10: 玩家快捷栏
 */
public class TopologicalEnchantmentMenu extends AbstractContainerMenu implements ITopologicalGridMenu {
    
    // 槽位索引常量
    public static final int ITEM_SLOT = 0;      // 待附魔物品
    public static final int LAPIS_SLOT = 1;     // 青金石
    public static final int HOTBAR_START = 2;   // 快捷栏起始
    /**
     * HOTBAR_END is inclusive, so range calls pass HOTBAR_END + 1; menu slots 2 to 10 map to
     * player inventory indices 0 to 8, in the order the constructor adds them.
     */
    public static final int HOTBAR_END = 10;    // 快捷栏结束（排除副手）
    
    // 内部容器：只存放物品槽和青金石槽
    private final Container enchantSlots = new SimpleContainer(2) {
        // Every change to either slot calls this menu's m_6199_, so placing, taking or consuming
        // an item recomputes the offers without any other hook.
        @Override
        public void m_6596_() {
            super.m_6596_();
            m_6199_(this);
        }
    };
    
    private final ContainerLevelAccess access;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    
    // 原版EnchantmentMenu的逻辑字段
    private final RandomSource random = RandomSource.m_216327_();
    /**
     * The seed is registered as a data slot so the screen sees the same value the offers were
     * rolled from. It is set from player.m_36322_() in the constructor and again after each
     * enchant.
     */
    private final DataSlot enchantmentSeed = DataSlot.m_39401_();
    /**
     * The three arrays are indexed by button 0 to 2. A cost of 0 makes m_6366_ refuse that button,
     * and -1 in a clue array means no hint is shown.
     */
    public final int[] costs = new int[3];
    public final int[] enchantClue = new int[]{-1, -1, -1};
    public final int[] levelClue = new int[]{-1, -1, -1};
    public int bookshelfPower = 0;
    
    /**
     * 主构造函数
     */
    public TopologicalEnchantmentMenu(int containerId, Inventory playerInventory,
                                       ContainerLevelAccess access, GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_ENCHANTMENT_MENU.get(), containerId);
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.access = access;
        this.playerGrid = playerGrid;
        this.pos = pos;
        
        int menuWidth = 368;
        
        // 待附魔物品槽（单个槽位）
        int itemSlotAreaX = 86;
        int itemSlotAreaY = 62;
        // The item slot accepts any item but holds only one, so a whole stack can never be
        // enchanted at once.
        this.m_38897_(new Slot(this.enchantSlots, ITEM_SLOT, itemSlotAreaX + 4, itemSlotAreaY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return true; // 允许所有物品
            }
            
            @Override
            public int m_6641_() {
                return 1; // 只能放1个物品
            }
        });
        
        // 青金石槽
        int lapisAreaX = 86;
        int lapisAreaY = 108;
        this.m_38897_(new Slot(this.enchantSlots, LAPIS_SLOT, lapisAreaX + 4, lapisAreaY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Lapis is recognised either by the Forge lapis gem tag or by matching
                // Items.f_42534_; quick-move repeats the same test.
                return stack.m_204117_(Tags.Items.GEMS_LAPIS) || stack.m_150930_(Items.f_42534_);
            }
        });
        
        // 玩家快捷栏槽位
        int playerSlotSize = 24;
        // With menuWidth 368, playerLeft = (368 - 216) / 2 = 76 and playerTop = 178 + 182 + 14 =
        // 374. Column 0 therefore sits at x 80 and column 8 at x 272, both at y 378.
        int playerLeft = (menuWidth - 9 * playerSlotSize) / 2;
        int panelY = 178;
        int panelHeight = 38 + 144;
        int playerTop = panelY + panelHeight + 14;
        
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, 
                playerLeft + col * playerSlotSize + 4, playerTop + 4));
        }
        
        // ===== 添加DataSlots（供GUI显示）=====
        // 费用槽位
        this.m_38895_(DataSlot.m_39406_(this.costs, 0));
        this.m_38895_(DataSlot.m_39406_(this.costs, 1));
        this.m_38895_(DataSlot.m_39406_(this.costs, 2));
        
        // 附魔种子
        this.m_38895_(this.enchantmentSeed).m_6422_(player.m_36322_());
        
        // 附魔提示
        this.m_38895_(DataSlot.m_39406_(this.enchantClue, 0));
        this.m_38895_(DataSlot.m_39406_(this.enchantClue, 1));
        this.m_38895_(DataSlot.m_39406_(this.enchantClue, 2));
        
        // 等级提示
        this.m_38895_(DataSlot.m_39406_(this.levelClue, 0));
        this.m_38895_(DataSlot.m_39406_(this.levelClue, 1));
        this.m_38895_(DataSlot.m_39406_(this.levelClue, 2));
        
        // 书架计数
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return bookshelfPower;
            }
            
            @Override
            public void m_6422_(int value) {
                bookshelfPower = value;
            }
        });
    }
    
    /**
     * 工厂方法：从玩家能力获取拓扑格子
     */
    public static TopologicalEnchantmentMenu create(int containerId, Inventory playerInventory,
                                                     Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        // If the capability is absent, a new grid of the capability's dimensions is used; it is
        // not linked to anything the player holds.
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
            .map(inv -> inv.getGrid())
            .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        
        return new TopologicalEnchantmentMenu(containerId, playerInventory, 
            ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }
    
    /**
     * 网络模式工厂方法
     */
    public static TopologicalEnchantmentMenu createFromNetwork(int containerId, Inventory playerInventory,
                                                                FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        CompoundTag gridTag = buf.m_130260_();
        
        Player player = playerInventory.f_35978_;
        GridModel playerGrid;
        
        // A null tag in the buffer falls back to the same capability lookup that create uses.
        if (gridTag != null) {
            playerGrid = GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry);
        } else {
            playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        }
        
        return new TopologicalEnchantmentMenu(containerId, playerInventory,
            ContainerLevelAccess.f_39287_, playerGrid, pos);
    }
    
    /**
     * 当物品槽变化时重新计算附魔选项（复用原版逻辑）
     */
    @Override
    public void m_6199_(Container container) {
        // Only the internal two-slot container drives offers; other containers are ignored.
        if (container == this.enchantSlots) {
            ItemStack itemStack = container.m_8020_(ITEM_SLOT);
            
            // An empty slot, or an item failing m_41792_, takes the else branch, which zeroes
            // every offer and the bookshelf power.
            if (!itemStack.m_41619_() && itemStack.m_41792_()) {
                this.access.m_39292_((level, pos) -> {
                    // 计算书架数量（复用原版逻辑）
                    float power = 0.0f;
                    // Each of the eight neighbours of the block counts only if both it and the
                    // block above pass m_46859_. A straight neighbour then adds the two blocks two
                    // steps out. A diagonal neighbour also adds four flanking blocks. Since
                    // getEnchantPower returns 0 or 1, the maximum is 4×2 + 4×6 = 32.
                    for (int x = -1; x <= 1; x++) {
                        for (int z = -1; z <= 1; z++) {
                            if ((x != 0 || z != 0) && 
                                level.m_46859_(pos.m_7918_(x, 0, z)) && 
                                level.m_46859_(pos.m_7918_(x, 1, z))) {
                                power += getEnchantPower(level, pos.m_7918_(x * 2, 0, z * 2));
                                power += getEnchantPower(level, pos.m_7918_(x * 2, 1, z * 2));
                                
                                if (x != 0 && z != 0) {
                                    power += getEnchantPower(level, pos.m_7918_(x * 2, 0, z));
                                    power += getEnchantPower(level, pos.m_7918_(x * 2, 1, z));
                                    power += getEnchantPower(level, pos.m_7918_(x, 0, z * 2));
                                    power += getEnchantPower(level, pos.m_7918_(x, 1, z * 2));
                                }
                            }
                        }
                    }
                    
                    this.bookshelfPower = Math.round(power);
                    // The random is seeded once, before the costs loop, so the three costs are
                    // drawn in a fixed order from the same seed each time.
                    this.random.m_188584_(this.enchantmentSeed.m_6501_());
                    
                    for (int i = 0; i < 3; ++i) {
                        this.costs[i] = EnchantmentHelper.m_220287_(this.random, i, (int)power, itemStack);
                        this.enchantClue[i] = -1;
                        this.levelClue[i] = -1;
                        
                        // A cost below the button's minimum (1, 2, 3) is zeroed; for example,
                        // button 2 rolling 2 becomes 0.
                        if (this.costs[i] < i + 1) {
                            this.costs[i] = 0;
                        }
                        // The Forge event runs after the minimum rule, so a handler may set any
                        // cost, including one that was just zeroed.
                        this.costs[i] = ForgeEventFactory.onEnchantmentLevelSet(level, pos, i, (int)power, itemStack, this.costs[i]);
                    }
                    
                    for (int j = 0; j < 3; ++j) {
                        if (this.costs[j] > 0) {
                            // Each clue is one random pick from the list the button would really
                            // apply. It is stored as the numeric id that
                            // BuiltInRegistries.f_256876_ gives its enchantment, plus that
                            // enchantment's level.
                            List<EnchantmentInstance> list = this.getEnchantmentList(itemStack, j, this.costs[j]);
                            if (list != null && !list.isEmpty()) {
                                EnchantmentInstance enchantmentInstance = list.get(this.random.m_188503_(list.size()));
                                this.enchantClue[j] = BuiltInRegistries.f_256876_.m_7447_(enchantmentInstance.f_44947_);
                                this.levelClue[j] = enchantmentInstance.f_44948_;
                            }
                        }
                    }
                    
                    // m_38946_ pushes the new costs and clues to the screen.
                    this.m_38946_();
                });
            } else {
                for (int i = 0; i < 3; ++i) {
                    this.costs[i] = 0;
                    this.enchantClue[i] = -1;
                    this.levelClue[i] = -1;
                }
                this.bookshelfPower = 0;
                this.m_38946_();
            }
        }
    }
    
    private List<EnchantmentInstance> getEnchantmentList(ItemStack itemStack, int enchantSlot, int level) {
        // The list is reseeded with seed + button index, so the preview here and the application
        // in m_6366_ produce the same list for an unchanged seed, item and cost.
        this.random.m_188584_(this.enchantmentSeed.m_6501_() + enchantSlot);
        List<EnchantmentInstance> list = EnchantmentHelper.m_220297_(this.random, itemStack, level, false);
        // For Items.f_42517_, entries matching m_6591_ are dropped when the list has more than one
        // entry, so one entry always survives.
        if (itemStack.m_150930_(Items.f_42517_) && list.size() > 1) {
            list.removeIf(enchantmentInstance -> enchantmentInstance.f_44947_.m_6591_());
        }
        return list;
    }
    
    private float getEnchantPower(Level level, BlockPos pos) {
        BlockState blockState = level.m_8055_(pos);
        // A block counts as 1 if it is in the BlockTags.f_278384_ tag or is Blocks.f_50078_;
        // everything else counts as 0.
        if (blockState.m_204336_(BlockTags.f_278384_) || blockState.m_60713_(Blocks.f_50078_)) {
            return 1.0f;
        }
        return 0.0f;
    }
    
    /**
     * 点击按钮执行附魔（复用原版逻辑，消耗青金石槽中的青金石）
     */
    @Override
    public boolean m_6366_(Player player, int id) {
        // Button ids outside 0 to 2 are rejected before indexing costs.
        if (id < 0 || id >= this.costs.length) {
            return false;
        }
        
        ItemStack itemStack = this.enchantSlots.m_8020_(ITEM_SLOT);
        ItemStack lapisStack = this.enchantSlots.m_8020_(LAPIS_SLOT);
        int lapisCost = id + 1;
        
        // 检查青金石
        if ((lapisStack.m_41619_() || lapisStack.m_41613_() < lapisCost) && !player.m_150110_().f_35937_) {
            return false;
        }
        
        // The same flag also skips the f_36078_ requirement, but never the positive-cost or
        // non-empty-item checks.
        if (this.costs[id] <= 0 || itemStack.m_41619_() || 
            (player.f_36078_ < this.costs[id] && !player.m_150110_().f_35937_)) {
            return false;
        }
        
        this.access.m_39292_((level, blockPos) -> {
            ItemStack resultStack = itemStack;
            // The list is regenerated rather than cached, so it depends on the seed still being
            // the one the clue was rolled from.
            List<EnchantmentInstance> list = this.getEnchantmentList(itemStack, id, this.costs[id]);
            
            if (!list.isEmpty()) {
                // lapisCost is passed to m_7408_ together with the item.
                player.m_7408_(itemStack, lapisCost);
                boolean isBook = itemStack.m_150930_(Items.f_42517_);
                
                if (isBook) {
                    // A book becomes a new Items.f_42690_ stack that copies any tag and replaces
                    // the slot content. Enchantments then go through EnchantedBookItem instead of
                    // directly onto the stack.
                    resultStack = new ItemStack(Items.f_42690_);
                    CompoundTag tag = itemStack.m_41783_();
                    if (tag != null) {
                        resultStack.m_41751_(tag.m_6426_());
                    }
                    this.enchantSlots.m_6836_(ITEM_SLOT, resultStack);
                }
                
                for (EnchantmentInstance enchantmentInstance : list) {
                    if (isBook) {
                        EnchantedBookItem.m_41153_(resultStack, enchantmentInstance);
                    } else {
                        resultStack.m_41663_(enchantmentInstance.f_44947_, enchantmentInstance.f_44948_);
                    }
                }
                
                // 消耗青金石（非创造模式）
                if (!player.m_150110_().f_35937_) {
                    // Lapis is shrunk in place, and an emptied stack is replaced with
                    // ItemStack.f_41583_ so the slot holds the shared empty stack.
                    lapisStack.m_41774_(lapisCost);
                    if (lapisStack.m_41619_()) {
                        this.enchantSlots.m_6836_(LAPIS_SLOT, ItemStack.f_41583_);
                    }
                }
                
                player.m_36220_(Stats.f_12964_);
                if (player instanceof ServerPlayer) {
                    CriteriaTriggers.f_10575_.m_27668_((ServerPlayer) player, resultStack, lapisCost);
                }
                
                // m_6596_ already recomputes offers, but with the old seed. The seed is replaced
                // next, and m_6199_ is called again so the visible offers come from the new seed.
                this.enchantSlots.m_6596_();
                this.enchantmentSeed.m_6422_(player.m_36322_());
                this.m_6199_(this.enchantSlots);
                level.m_5594_(null, blockPos, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0f, level.f_46441_.m_188501_() * 0.1f + 0.9f);
            }
        });
        
        // The method returns true once the checks pass, whether the enchant list was empty or the
        // access callback applied anything.
        return true;
    }
    
    @Override
    public boolean m_6875_(Player player) {
        // Validity is checked through the access against Blocks.f_50201_, so the menu depends on
        // the access's position.
        return m_38889_(this.access, player, Blocks.f_50201_);
    }
    
    /**
     * 关闭菜单时将物品归还到拓扑格子
     */
    @Override
    public void m_6877_(Player player) {
        // 归还背包物品
        TopologicalInventoryHelper.handleMenuClose(this, player, playerGrid);
        
        super.m_6877_(player);
        this.access.m_39292_((level, pos) -> {
            // 尝试将物品槽和青金石槽中的物品归还
            TopologicalInventoryHelper.clearContainerSafely(enchantSlots, player, playerGrid);
        });
    }
    
    /**
     * 快速移动物品
     */
    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        ItemStack result = ItemStack.f_41583_;
        // slotIndex indexes the menu's slot list: 0 item, 1 lapis, 2 to 10 hotbar.
        Slot slot = this.f_38839_.get(slotIndex);
        
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            result = stackInSlot.m_41777_();
            
            // === 物品槽和青金石槽 -> 拓扑格子，失败则移入快捷栏 ===
            if (slotIndex == ITEM_SLOT || slotIndex == LAPIS_SLOT) {
                // On success the menu is marked changed, and a server player also receives the
                // whole grid as NBT so the client grid stays in step.
                if (TopologicalInventoryHelper.quickMoveToGrid(playerGrid, stackInSlot)) {
                    this.m_38946_();
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(playerGrid.toNBT()), serverPlayer);
                    }
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            }
            // === 快捷栏 -> 物品槽、青金石槽或拓扑格子 ===
            else if (slotIndex >= HOTBAR_START && slotIndex <= HOTBAR_END) {
                // 尝试青金石
                if (stackInSlot.m_204117_(Tags.Items.GEMS_LAPIS) || stackInSlot.m_150930_(Items.f_42534_)) {
                    // Lapis from the hotbar only tries the lapis slot and never goes on to the
                    // grid.
                    if (!this.m_38903_(stackInSlot, LAPIS_SLOT, LAPIS_SLOT + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                // 尝试可附魔物品
                else if (stackInSlot.m_41792_()) {
                    // An enchantable item can fill only the one-item slot, so a stack of several
                    // leaves the rest in the hotbar.
                    if (!this.m_38903_(stackInSlot, ITEM_SLOT, ITEM_SLOT + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                // 其他物品：移入拓扑格子
                else {
                    // Items that are neither lapis nor enchantable go to the grid, followed by the
                    // same change broadcast and sync as above.
                    if (!TopologicalInventoryHelper.quickMoveToGrid(playerGrid, stackInSlot)) {
                        return ItemStack.f_41583_;
                    }
                    this.m_38946_();
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(playerGrid.toNBT()), serverPlayer);
                    }
                }
            }
            
            // An emptied stack is written back as empty; otherwise the slot is only told it
            // changed.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            
            // If the count still equals the copy in result, nothing moved, and returning empty
            // stops the caller from repeating the move.
            if (stackInSlot.m_41613_() == result.m_41613_()) {
                return ItemStack.f_41583_;
            }
            // m_142406_ runs only after part of the stack actually moved.
            slot.m_142406_(player, stackInSlot);
        }
        
        return result;
    }
    
    @Override
    public GridModel getPlayerGrid() {
        return playerGrid;
    }
    
    public BlockPos getPos() {
        return pos;
    }
    
    // === 供GUI使用的getter ===
    
    public int getGoldCount() {
        ItemStack lapis = this.enchantSlots.m_8020_(LAPIS_SLOT);
        // Returns the count in the lapis slot, or 0 when it is empty.
        return lapis.m_41619_() ? 0 : lapis.m_41613_();
    }
    
    public int getEnchantmentSeed() {
        // Returns the current synced seed value, the same one the offers and clues were rolled
        // from.
        return this.enchantmentSeed.m_6501_();
    }
}
