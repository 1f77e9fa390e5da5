/*
 * Runs a smithing station as a container menu whose three inputs feed one crafted output, and
 * whose shift-click moves prefer the player's GridModel over the hotbar. Any change to inputSlots
 * goes through m_6199_ into createResult. createResult picks the first matching smithing recipe,
 * stores it in selectedRecipe and fills resultSlots. Taking the output awards the recipe, removes
 * one item from each non-empty input and fires a level event through access. create builds the
 * menu from a level and position; createFromNetwork rebuilds it from a buffer holding a position
 * and an optional grid tag; on close, leftover inputs go back into playerGrid through
 * TopologicalInventoryHelper.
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

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class TopologicalSmithingMenu extends AbstractContainerMenu implements ITopologicalGridMenu {

    /**
     * Slot indices follow the order in which the constructor adds slots: three inputs, the output,
     * then nine hotbar slots at 4 through 12, both ends inclusive.
     */
    public static final int TEMPLATE_SLOT = 0;
    public static final int BASE_SLOT = 1;
    public static final int ADDITIONAL_SLOT = 2;
    public static final int RESULT_SLOT = 3;

    public static final int HOTBAR_START = 4;
    public static final int HOTBAR_END = 12;

    /**
     * Overriding m_6596_ routes every reported change in the inputs to this menu's m_6199_, which
     * keeps the output in step with the inputs.
     */
    private final Container inputSlots = new SimpleContainer(3) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            TopologicalSmithingMenu.this.m_6199_(this);
        }
    };
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Level level;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    @Nullable
    private SmithingRecipe selectedRecipe;
    /**
     * Every smithing recipe in the level, fetched once at construction and used only to decide
     * which item may enter which input slot.
     */
    private final List<SmithingRecipe> recipes;

    public TopologicalSmithingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access,
                                   GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_SMITHING_MENU.get(), containerId);
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.access = access;
        this.level = this.player.m_9236_();
        this.playerGrid = playerGrid;
        this.pos = pos;
        this.recipes = this.level.m_7465_().m_44013_(RecipeType.f_44113_);

        int templateX = 50;
        int templateY = 76;
        int baseX = 120;
        int baseY = 76;
        int additionX = 190;
        int additionY = 76;
        int resultX = 266;
        int resultY = 74;

        // Each input slot accepts a stack only if at least one recipe would take it in that role,
        // checked with m_266166_, m_266343_ and m_266253_ in turn; the +4 offsets place each slot
        // inside its drawn cell, so the template sits at (54, 80).
        this.m_38897_(new Slot(this.inputSlots, TEMPLATE_SLOT, templateX + 4, templateY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return TopologicalSmithingMenu.this.recipes.stream().anyMatch(
                        recipe -> recipe.m_266166_(stack)
                );
            }
        });
        this.m_38897_(new Slot(this.inputSlots, BASE_SLOT, baseX + 4, baseY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return TopologicalSmithingMenu.this.recipes.stream().anyMatch(
                        recipe -> recipe.m_266343_(stack)
                );
            }
        });
        this.m_38897_(new Slot(this.inputSlots, ADDITIONAL_SLOT, additionX + 4, additionY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return TopologicalSmithingMenu.this.recipes.stream().anyMatch(
                        recipe -> recipe.m_266253_(stack)
                );
            }
        });
        this.m_38897_(new Slot(this.resultSlots, RESULT_SLOT, resultX + 4, resultY + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Nothing may be placed into the output by hand.
                return false;
            }

            @Override
            public boolean m_8010_(Player player) {
                return this.m_6657_() && TopologicalSmithingMenu.this.selectedRecipe != null;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // The inputs are handed to m_58395_ before any of them is shrunk, so it sees the
                // stacks that produced the result.
                stack.m_41678_(player.m_9236_(), player, stack.m_41613_());
                TopologicalSmithingMenu.this.resultSlots.m_58395_(player,
                        List.of(
                                TopologicalSmithingMenu.this.inputSlots.m_8020_(0),
                                TopologicalSmithingMenu.this.inputSlots.m_8020_(1),
                                TopologicalSmithingMenu.this.inputSlots.m_8020_(2)
                        )
                );
                // One item comes off each input; shrinkStackInSlot skips an empty optional input.
                TopologicalSmithingMenu.this.shrinkStackInSlot(0);
                TopologicalSmithingMenu.this.shrinkStackInSlot(1);
                TopologicalSmithingMenu.this.shrinkStackInSlot(2);
                // The event runs through access, so it is tied to the position held by the access
                // the menu was built with.
                TopologicalSmithingMenu.this.access.m_39292_(
                        (level, blockPos) -> level.m_46796_(1044, blockPos, 0)
                );
            }
        });

        // Hotbar row, centered below the grid
        int menuWidth = 340;
        int cellSize = 24;
        int hotbarWidth = 9 * cellSize;
        // With 24-pixel cells the nine-slot row is 216 wide, so backpackX is (340 - 216) / 2 = 62
        // and slot x runs from 66 to 258.
        int backpackX = (menuWidth - hotbarWidth) / 2;

        int menuHeight = 174;
        int gridHeight = 6 * cellSize;
        int gap = 14;
        // bpY is 174 + 38 + 144 + 14 = 370, leaving room for a six-cell-high grid above the row.
        int bpY = menuHeight + 38 + gridHeight + gap;

        // Player inventory slots 0 to 8 become menu slots 4 to 12, matching HOTBAR_START and
        // HOTBAR_END.
        for (int row = 0; row < 9; ++row) {
            this.m_38897_(new Slot(playerInventory, row, backpackX + row * cellSize + 4, bpY + 4));
        }
    }

    /**
     * Removes exactly one item and writes the stack back with m_6836_; an empty stack is left
     * untouched.
     */
    private void shrinkStackInSlot(int slotIndex) {
        ItemStack stack = this.inputSlots.m_8020_(slotIndex);
        if (!stack.m_41619_()) {
            stack.m_41774_(1);
            this.inputSlots.m_6836_(slotIndex, stack);
        }
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        // Only changes in the inputs rebuild the output; changes reported for resultSlots are
        // ignored here.
        if (container == this.inputSlots) {
            this.createResult();
        }
    }

    /**
     * Asks the recipe manager for all smithing recipes matching inputSlots and uses the first one.
     * With no match, the output is cleared and selectedRecipe reset, so the output cannot be
     * picked up. m_38946_ runs in both cases after the output is set.
     */
    private void createResult() {
        List<SmithingRecipe> list = this.level.m_7465_().m_44056_(RecipeType.f_44113_, this.inputSlots, this.level);
        if (list.isEmpty()) {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
            this.selectedRecipe = null;
        } else {
            // When several recipes match, list order decides, and only list.get(0) is used.
            SmithingRecipe smithingRecipe = list.get(0);
            ItemStack itemStack1 = smithingRecipe.m_5874_(this.inputSlots, this.level.m_9598_());
            this.selectedRecipe = smithingRecipe;
            this.resultSlots.m_6029_(smithingRecipe);
            this.resultSlots.m_6836_(0, itemStack1);
        }

        this.m_38946_();
    }

    public static TopologicalSmithingMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        // Falls back to an empty GridModel of the standard size when the player lacks the
        // capability.
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalSmithingMenu(containerId, playerInventory,
                ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }

    public static TopologicalSmithingMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        // Reads the position and then the grid tag, so the writer must put them in this order. A
        // null tag falls back to the player's capability grid, and then to an empty grid.
        BlockPos pos = data.m_130135_();
        CompoundTag gridTag = data.m_130260_();
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = gridTag != null
                ? GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry)
                : player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        // Unlike create, this path uses the constant ContainerLevelAccess.f_39287_ rather than an
        // access built from a level and pos.
        return new TopologicalSmithingMenu(containerId, playerInventory, ContainerLevelAccess.f_39287_, playerGrid, pos);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is delegated to m_38889_ with this menu's access and one fixed block.
        return m_38889_(this.access, player, Blocks.f_50625_);
    }

    @Override
    public void m_6877_(Player player) {
        // The grid helper runs before super.m_6877_, and the inputs are then handed back into
        // playerGrid by clearContainerSafely inside access rather than left in the menu.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
        this.access.m_39292_((level, pos) ->
                TopologicalInventoryHelper.clearContainerSafely(this.inputSlots, player, this.playerGrid));
    }

    /**
     * Shift-click handling returns a copy of the moved stack, or an empty stack to say nothing
     * moved. The output and the inputs go to playerGrid first and to the hotbar only if the grid
     * move fails; hotbar items go to the first input whose role some recipe accepts.
     */
    @Override
    public ItemStack m_7648_(Player player, int slotId) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotId);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            if (slotId == RESULT_SLOT) {
                // On a grid success the output is taken at once with the full original copy, the
                // grid is sent to a server-side player, and the shared tail below is skipped.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    slot.m_142406_(player, original);
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                    return original;
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotId >= TEMPLATE_SLOT && slotId <= ADDITIONAL_SLOT) {
                // Unlike the output, a grid success here falls through to the tail, which clears
                // or updates the input slot.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotId >= HOTBAR_START && slotId <= HOTBAR_END) {
                // Roles are tried in the order template, base, addition, so an item usable as both
                // template and base only ever goes to the template slot; each target range covers
                // exactly one slot.
                if (this.recipes.stream().anyMatch(recipe -> recipe.m_266166_(stackInSlot))) {
                    if (!this.m_38903_(stackInSlot, TEMPLATE_SLOT, BASE_SLOT, false)) return ItemStack.f_41583_;
                } else if (this.recipes.stream().anyMatch(recipe -> recipe.m_266343_(stackInSlot))) {
                    if (!this.m_38903_(stackInSlot, BASE_SLOT, ADDITIONAL_SLOT, false)) return ItemStack.f_41583_;
                } else if (this.recipes.stream().anyMatch(recipe -> recipe.m_266253_(stackInSlot))) {
                    if (!this.m_38903_(stackInSlot, ADDITIONAL_SLOT, RESULT_SLOT, false)) return ItemStack.f_41583_;
                } else {
                    // An item that no recipe accepts stays where it is.
                    return ItemStack.f_41583_;
                }
            }

            // Shared tail for every move that did not return early.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, and the empty result tells the caller so.
            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, stackInSlot);
        }

        return original;
    }

    @Override public GridModel getPlayerGrid() { return this.playerGrid; }
    public BlockPos getPos() { return this.pos; }
}
