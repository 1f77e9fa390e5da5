/*
 * Runs a stonecutter station as a container menu with one input, one output and a tracked index
 * into the recipes that match the input. A change in the input container calls m_6199_, which
 * rebuilds recipes only when the item type differs from the last one seen, and then runs the
 * registered update listener. A recipe is chosen through m_6366_, with the recipe index as the
 * button id; this sets selectedRecipeIndex and fills the output through setupResultSlot. Taking
 * the output consumes one input item and refills the output from what remains, and shift-click
 * moves prefer the player's GridModel over the hotbar.
 */
package com.lorderen.menu;

import com.google.common.collect.Lists;
import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class TopologicalStonecutterMenu extends AbstractContainerMenu implements ITopologicalGridMenu {

    public static final int INPUT_SLOT = 0;
    public static final int RESULT_SLOT = 1;

    /**
     * Hotbar slots are menu slots 2 through 10, both ends inclusive, after the input and the
     * output.
     */
    public static final int HOTBAR_START = 2;
    public static final int HOTBAR_END = 10;

    private final ContainerLevelAccess access;
    /**
     * Holds the chosen index into recipes, or -1 for none; m_38895_ registers it with the menu at
     * the end of the constructor.
     */
    private final DataSlot selectedRecipeIndex = DataSlot.m_39401_();
    private final Level level;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    /**
     * setupRecipeList replaces this list wholesale, so a list returned earlier by getRecipes is
     * not updated after an input change.
     */
    private List<StonecutterRecipe> recipes = Lists.newArrayList();
    /**
     * Copy of the last input seen, used only to tell whether the item type changed.
     */
    private ItemStack input = ItemStack.f_41583_;
    /**
     * Starts at 0 and is updated only when the sound actually plays.
     */
    private long lastSoundTime;
    final Slot inputSlot;
    final Slot resultSlot;
    /**
     * Holds a single listener that does nothing until registerUpdateListener replaces it; it runs
     * after m_6199_, so it sees the rebuilt recipe list.
     */
    Runnable slotUpdateListener = () -> {
    };
    public final Container container = new SimpleContainer(1) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            TopologicalStonecutterMenu.this.m_6199_(this);
            TopologicalStonecutterMenu.this.slotUpdateListener.run();
        }
    };
    final ResultContainer resultContainer = new ResultContainer();

    public TopologicalStonecutterMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access,
                                      GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_STONECUTTER_MENU.get(), containerId);
        this.access = access;
        this.level = playerInventory.f_35978_.m_9236_();
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.playerGrid = playerGrid;
        this.pos = pos;

        int inputX = 46;
        int inputY = 62;
        int resultX = 268;
        int resultY = 62;

        // m_38897_ returns the slot it added; that slot is kept so later code can read from and
        // take from the input directly.
        this.inputSlot = this.m_38897_(new Slot(this.container, INPUT_SLOT, inputX + 4, inputY + 4));
        this.resultSlot = this.m_38897_(new Slot(this.resultContainer, RESULT_SLOT, resultX + 4, resultY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Nothing may be placed into the output by hand.
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Order matters here. The recipe is awarded against the input before one item is
                // removed, and the output is rebuilt only if an item was actually taken; a stack
                // of 5 inputs leaves 4, and the same selected recipe refills the output.
                stack.m_41720_().m_7836_(stack, player.m_9236_(), player);
                TopologicalStonecutterMenu.this.resultContainer.m_58395_(player, this.getRelevantItems());
                ItemStack taken = TopologicalStonecutterMenu.this.inputSlot.m_6201_(1);
                if (!taken.m_41619_()) {
                    TopologicalStonecutterMenu.this.setupResultSlot();
                }

                // Play the cutting sound at most once per game tick
                access.m_39292_((level, pos) -> {
                    long time = level.m_46467_();
                    if (TopologicalStonecutterMenu.this.lastSoundTime != time) {
                        level.m_5594_(null, pos, SoundEvents.f_12494_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        TopologicalStonecutterMenu.this.lastSoundTime = time;
                    }
                });
                // super.m_142406_ runs last, after the input has been reduced.
                super.m_142406_(player, stack);
            }

            private List<ItemStack> getRelevantItems() {
                return List.of(TopologicalStonecutterMenu.this.inputSlot.m_7993_());
            }
        });

        // Hotbar row, centered below the grid
        int menuWidth = 340;
        int cellSize = 24;
        int hotbarWidth = 9 * cellSize;
        // backpackX is (340 - 216) / 2 = 62, the same horizontal layout as the smithing menu.
        int backpackX = (menuWidth - hotbarWidth) / 2;

        int menuHeight = 138;
        int gridHeight = 6 * cellSize;
        int gap = 14;
        // bpY is 138 + 38 + 144 + 14 = 334, because this menu's top area is 138 tall.
        int bpY = menuHeight + 38 + gridHeight + gap;

        for (int row = 0; row < 9; ++row) {
            this.m_38897_(new Slot(playerInventory, row, backpackX + row * cellSize + 4, bpY + 4));
        }

        this.m_38895_(this.selectedRecipeIndex);
    }

    public static TopologicalStonecutterMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalStonecutterMenu(containerId, playerInventory,
                ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }

    public static TopologicalStonecutterMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        BlockPos pos = data.m_130135_();
        CompoundTag gridTag = data.m_130260_();
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = gridTag != null
                ? GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry)
                : player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalStonecutterMenu(containerId, playerInventory, ContainerLevelAccess.f_39287_, playerGrid, pos);
    }

    @Override public GridModel getPlayerGrid() { return this.playerGrid; }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedRecipeIndex() {
        return this.selectedRecipeIndex.m_6501_();
    }

    public List<StonecutterRecipe> getRecipes() {
        return this.recipes;
    }

    public int getNumRecipes() {
        return this.recipes.size();
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, Blocks.f_50679_);
    }

    /**
     * Button ids are recipe indices, and an id outside 0 to size - 1 is rejected and changes
     * nothing; with three recipes, id 2 selects the last one and id 3 returns false.
     */
    @Override
    public boolean m_6366_(Player player, int id) {
        if (this.isValidRecipeIndex(id)) {
            this.selectedRecipeIndex.m_6422_(id);
            this.setupResultSlot();
            return true;
        }
        return false;
    }

    private boolean isValidRecipeIndex(int index) {
        return index >= 0 && index < this.recipes.size();
    }

    @Override
    public void m_6199_(Container container) {
        ItemStack inputStack = this.inputSlot.m_7993_();
        // m_150930_ compares item type only, so adding or removing items of the same kind keeps
        // the current selection; a different item or an emptied slot rebuilds the list.
        if (!inputStack.m_150930_(this.input.m_41720_())) {
            this.input = inputStack.m_41777_();
            this.setupRecipeList(container, inputStack);
        }
    }

    /**
     * Clears the list, the selection and the output first, so an empty input leaves no recipes and
     * no result; otherwise recipes becomes the manager's matching list for container.
     */
    private void setupRecipeList(Container container, ItemStack stack) {
        this.recipes.clear();
        this.selectedRecipeIndex.m_6422_(-1);
        this.resultSlot.m_5852_(ItemStack.f_41583_);
        if (!stack.m_41619_()) {
            this.recipes = this.level.m_7465_().m_44056_(RecipeType.f_44112_, container, this.level);
        }
    }

    /**
     * Builds the output from the selected recipe; an empty list or an invalid index, including -1,
     * clears it. The result is shown only if m_246617_ accepts the level's m_246046_ set, and only
     * then is the recipe recorded on resultContainer.
     */
    void setupResultSlot() {
        if (!this.recipes.isEmpty() && this.isValidRecipeIndex(this.selectedRecipeIndex.m_6501_())) {
            StonecutterRecipe recipe = this.recipes.get(this.selectedRecipeIndex.m_6501_());
            ItemStack result = recipe.m_5874_(this.container, this.level.m_9598_());
            if (result.m_246617_(this.level.m_246046_())) {
                this.resultContainer.m_6029_(recipe);
                this.resultSlot.m_5852_(result);
            } else {
                this.resultSlot.m_5852_(ItemStack.f_41583_);
            }
        } else {
            this.resultSlot.m_5852_(ItemStack.f_41583_);
        }

        this.m_38946_();
    }

    @Override
    public void m_6877_(Player player) {
        // Inputs left in container go back into playerGrid through clearContainerSafely inside
        // access.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
        this.resultContainer.m_8016_(1);
        this.access.m_39292_((level, pos) ->
                TopologicalInventoryHelper.clearContainerSafely(this.container, player, this.playerGrid));
    }

    /**
     * False when the input is filled but no recipe matches it.
     */
    public boolean hasInputItem() {
        return this.inputSlot.m_6657_() && !this.recipes.isEmpty();
    }

    /**
     * Replaces any earlier listener instead of adding to it.
     */
    public void registerUpdateListener(Runnable updateListener) {
        this.slotUpdateListener = updateListener;
    }

    /**
     * Shift-click handling returns a copy of the moved stack, or an empty stack when nothing
     * moved. The output and the input try playerGrid first and then the hotbar; hotbar items go
     * only to the input slot.
     */
    @Override
    public ItemStack m_7648_(Player player, int slotId) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotId);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            if (slotId == RESULT_SLOT) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    // What the grid had no room for goes to the hotbar, then back to the player
                    this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false);
                    // m_41620_ with the full count hands all that is left to returnItemToPlayer
                    // and leaves stackInSlot empty.
                    TopologicalInventoryHelper.returnItemToPlayer(player, this.playerGrid, stackInSlot.m_41620_(stackInSlot.m_41613_()));
                    // The output is then taken with the original copy, which consumes one input
                    // item, and the shared tail is skipped.
                    slot.m_142406_(player, original);
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                    return original;
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotId == INPUT_SLOT) {
                // A grid success clears or updates the input slot here and returns early, so
                // m_142406_ is not called for the input.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    if (stackInSlot.m_41619_()) {
                        slot.m_5852_(ItemStack.f_41583_);
                    } else {
                        slot.m_6654_();
                    }

                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                    return original;
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotId >= HOTBAR_START && slotId <= HOTBAR_END) {
                // Hotbar items may go only to the input slot; the exclusive range end INPUT_SLOT +
                // 1 limits the move to that one slot.
                if (!this.m_38903_(stackInSlot, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (stackInSlot.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count tells the caller that nothing moved.
            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // m_38946_ runs after the take, as it does on each early grid return above.
            slot.m_142406_(player, stackInSlot);
            this.m_38946_();
        }

        return original;
    }
}
