/*
 * Builds a cartography menu with a two-slot input container, a result container and nine slots
 * over the first nine player inventory entries. Any change to the inputs calls back into m_6199_,
 * which recomputes the result from the map in slot 0, the extra item in slot 1 and the map's saved
 * data, looked up through the level access. Taking the result removes one item from each input and
 * plays a sound at most once per game tick. Shift-clicks send results and inputs into the player's
 * GridModel first and sync it to a server player. On close, the inputs are passed to
 * TopologicalInventoryHelper.clearContainerSafely together with the grid.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * 拓扑制图台Menu
 * 地图(Map) 在左侧
 * 附加(Additional) 在其右侧
 * 结果(Result) 在最右侧
 */
public class TopologicalCartographyMenu extends AbstractContainerMenu implements ITopologicalGridMenu {
    
    /**
     * Menu indices follow the order in which slots are added: map 0, additional 1, result 2, then
     * the hotbar at 3 to 11. m_7648_ and the result slot's m_142406_ rely on these positions.
     */
    public static final int MAP_SLOT = 0;
    public static final int ADDITIONAL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int HOTBAR_START = 3;
    public static final int HOTBAR_END = 11;
    
    /**
     * Created per menu rather than stored in a block, so its items are handed to the close
     * handler.
     */
    private final Container container;
    /**
     * Holds only the computed result, which setupResultSlot writes.
     */
    private final ResultContainer resultContainer;
    /**
     * Runs the level-bound work (map data lookup, sound, close cleanup); create builds it from the
     * level and pos.
     */
    private final net.minecraft.world.inventory.ContainerLevelAccess access;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    /**
     * Game time of the last take sound, used to suppress a second sound when several results are
     * taken in the same tick.
     */
    private long lastSoundTime;

    
    
    public TopologicalCartographyMenu(int containerId, Inventory playerInventory, net.minecraft.world.inventory.ContainerLevelAccess access, GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_CARTOGRAPHY_MENU.get(), containerId);
        // Both containers report changes back to this menu's m_6199_, which is how editing an
        // input recomputes the result.
        this.container = new net.minecraft.world.SimpleContainer(2) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                TopologicalCartographyMenu.this.m_6199_(this);
            }
        };
        this.resultContainer = new net.minecraft.world.inventory.ResultContainer() {
            @Override
            public void m_6596_() {
                super.m_6596_();
                TopologicalCartographyMenu.this.m_6199_(this);
            }
        };
        
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.access = access;
        this.playerGrid = playerGrid;
        this.pos = pos;
        
        // Uses the same cell grid as the brewing menu, 24-pixel cells with 4 pixels of padding:
        // the map slot sits at (68, 60), the additional slot at (118, 60) and the result at (240,
        // 60).
        int menuWidth = 340;
        int slotSize = 24;
        int slotPadding = 4;
        
        int mapX = 40 + 24;
        int mapY = 56;
        int additionalX = 90 + 24;
        int additionalY = 56;
        int resultX = 212 + 24;
        int resultY = 56;
        
        // Only one item constant fits the map slot; it is the same one setupResultSlot requires
        // and m_7648_ routes here.
        this.m_38897_(new Slot(container, MAP_SLOT, mapX + slotPadding, mapY + slotPadding) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42573_);
            }
        });
        
        // Three item constants fit here, one for each branch in setupResultSlot.
        this.m_38897_(new Slot(container, ADDITIONAL_SLOT, additionalX + slotPadding, additionalY + slotPadding) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42516_) || 
                       stack.m_150930_(Items.f_42676_) || 
                       stack.m_150930_(Items.f_42027_);
            }
        });
        
        // Never accepts placed items; only setupResultSlot fills it.
        this.m_38897_(new Slot(resultContainer, RESULT_SLOT, resultX + slotPadding, resultY + slotPadding) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
            
            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Taking the result costs one item from each input slot before the item's m_7836_
                // runs.
                TopologicalCartographyMenu.this.f_38839_.get(MAP_SLOT).m_6201_(1);
                TopologicalCartographyMenu.this.f_38839_.get(ADDITIONAL_SLOT).m_6201_(1);
                stack.m_41720_().m_7836_(stack, player.m_9236_(), player);
                // The sound plays only when the level's game time differs from lastSoundTime, e.g.
                // two takes at time 500 give one sound.
                TopologicalCartographyMenu.this.access.m_39292_((level, blockPos) -> {
                    long time = level.m_46467_();
                    if (TopologicalCartographyMenu.this.lastSoundTime != time) {
                        level.m_5594_(null, blockPos, SoundEvents.f_12493_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        TopologicalCartographyMenu.this.lastSoundTime = time;
                    }
                });
                super.m_142406_(player, stack);
            }
        });
        
        // The hotbar layout matches the brewing menu: (340 - 216) / 2 = 62 and 138 + 38 + 144 + 14
        // = 334, so slots run from x 66 to 258 at y 338.
        int inventoryWidth = 9 * slotSize;
        int inventoryStartX = (menuWidth - inventoryWidth) / 2;
        int playerInvY = 138;
        int hotbarY = playerInvY + 38 + 6 * slotSize + 14;
        
        for (int col = 0; col < 9; col++) {
            int x = inventoryStartX + col * slotSize + slotPadding;
            int y = hotbarY + slotPadding;
            this.m_38897_(new Slot(playerInventory, col, x, y));
        }
    }
    
    /**
     * Only changes in the input container rebuild the result; a change in the result container
     * goes only to the base handling.
     */
    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == this.container) {
            this.setupResultSlot();
        }
    }
    
    /**
     * Derives the result from the current inputs. With a map in slot 0 and map data found, the
     * additional item picks one of three outputs; in every other case the result is cleared.
     */
    private void setupResultSlot() {
        ItemStack mapStack = this.container.m_8020_(MAP_SLOT);
        ItemStack additionalStack = this.container.m_8020_(ADDITIONAL_SLOT);
        ItemStack currentResult = this.resultContainer.m_8020_(0);
        if (!mapStack.m_41619_() && mapStack.m_150930_(Items.f_42573_)) {
            this.access.m_39292_((level, pos) -> {
                MapItemSavedData mapData = MapItem.m_42853_(mapStack, level);
                if (mapData != null) {
                    ItemStack result;
                    // Scaling requires an unlocked map whose scale field is below 4, e.g. 3 passes
                    // and 4 fails. An item that fails these checks matches neither later branch,
                    // so the result is cleared.
                    if (additionalStack.m_150930_(Items.f_42516_) && !mapData.f_77892_ && mapData.f_77890_ < 4) {
                        // The result is a one-item copy of the map, tagged with
                        // map_scale_direction = 1.
                        result = mapStack.m_255036_(1);
                        result.m_41784_().m_128405_("map_scale_direction", 1);
                        this.m_38946_();
                    } else if (additionalStack.m_150930_(Items.f_42027_) && !mapData.f_77892_) {
                        result = mapStack.m_255036_(1);
                        result.m_41784_().m_128379_("map_to_lock", true);
                        this.m_38946_();
                    } else if (additionalStack.m_150930_(Items.f_42676_)) {
                        // This branch yields two untagged copies of the map.
                        result = mapStack.m_255036_(2);
                        this.m_38946_();
                    } else {
                        this.resultContainer.m_6836_(0, ItemStack.f_41583_);
                        this.m_38946_();
                        return;
                    }
                    // The result is written only when it differs from the current one in item or
                    // tags, so an identical recompute leaves the slot untouched.
                    if (!ItemStack.m_41728_(result, currentResult)) {
                        this.resultContainer.m_6836_(0, result);
                        this.m_38946_();
                    }
                } else {
                    this.resultContainer.m_6836_(0, ItemStack.f_41583_);
                    this.m_38946_();
                }
            });
        } else {
            this.resultContainer.m_6836_(0, ItemStack.f_41583_);
            this.m_38946_();
        }
    }

    /**
     * The grid comes from the capability or is a new grid of the capability's size, and the access
     * is bound to this level and pos.
     */
    public static TopologicalCartographyMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
            .map(PlayerTopologicalInventory::getGrid)
            .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalCartographyMenu(containerId, playerInventory, net.minecraft.world.inventory.ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }

    /**
     * Reads the position and then the grid tag, which is the order the sender must write them. The
     * menu built here gets ContainerLevelAccess.f_39287_ rather than an access built from a level.
     */
    public static TopologicalCartographyMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        CompoundTag playerGridNBT = buffer.m_130260_();

        Player player = playerInventory.f_35978_;
        GridModel playerGrid = playerGridNBT != null ? 
            GridModel.fromNBT(playerGridNBT, GeometryRegistry::getGeometry) :
            player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(PlayerTopologicalInventory::getGrid)
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalCartographyMenu(containerId, playerInventory, net.minecraft.world.inventory.ContainerLevelAccess.f_39287_, playerGrid, pos);
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, Blocks.f_50621_);
    }

    /**
     * Close runs the grid handler, then the base close, then passes only the two inputs to
     * clearContainerSafely. The result is derived from the inputs, so it is not handed back
     * separately.
     */
    @Override
    public void m_6877_(Player player) {
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
        this.access.m_39292_((level, blockPos) -> TopologicalInventoryHelper.clearContainerSafely(this.container, player, this.playerGrid));
    }

    /**
     * Moves the stack at index and returns its prior copy, or EMPTY when nothing moved.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            // For the result slot, the item's m_7836_ runs before the move. On grid success the
            // slot's own m_142406_ is then called, which removes one of each input and may play
            // the sound.
            if (index == RESULT_SLOT) {
                stackInSlot.m_41720_().m_7836_(stackInSlot, player.m_9236_(), player);
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    // What the grid had no room for goes to the hotbar, then back to the player
                    this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false);
                    TopologicalInventoryHelper.returnItemToPlayer(player, this.playerGrid, stackInSlot.m_41620_(stackInSlot.m_41613_()));
                    slot.m_142406_(player, stackInSlot);
                    this.m_38946_();
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), serverPlayer);
                    }
                    return original;
                }
                // If the grid takes nothing, the result goes to the hotbar, or the shift-click
                // returns EMPTY.
                if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= MAP_SLOT && index <= ADDITIONAL_SLOT) {
                // Inputs try the grid first. Unlike the result path, this falls through to the
                // shared tail, which clears or marks the slot and compares counts.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    this.m_38946_();
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), serverPlayer);
                    }
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= HOTBAR_START && index <= HOTBAR_END) {
                // Hotbar items are routed by type: the map constant to slot 0, the three
                // additional constants to slot 1, and anything else returns EMPTY.
                if (stackInSlot.m_150930_(Items.f_42573_)) {
                    if (!this.m_38903_(stackInSlot, MAP_SLOT, MAP_SLOT + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (stackInSlot.m_150930_(Items.f_42516_) || stackInSlot.m_150930_(Items.f_42676_) || stackInSlot.m_150930_(Items.f_42027_)) {
                    if (!this.m_38903_(stackInSlot, ADDITIONAL_SLOT, ADDITIONAL_SLOT + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else {
                    return ItemStack.f_41583_;
                }
            }
            
            // A slot left empty is cleared, otherwise it is marked changed. An unchanged count
            // returns EMPTY before m_142406_ can run.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, stackInSlot);
        }

        return original;
    }
    
    public GridModel getPlayerGrid() { return playerGrid; }
    public BlockPos getPos() { return pos; }
}
