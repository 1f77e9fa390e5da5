/*
 * Builds the crafting-table menu: nine crafting slots over a 3x3 TransientCraftingContainer, one
 * result slot and nine hotbar slots, with the player's GridModel held beside them rather than as
 * slots. The server factory create takes the grid from the player capability and an access built
 * from level and pos. createFromNetwork rebuilds the grid from the tag in the opening buffer and
 * passes the fixed ContainerLevelAccess.f_39287_ instead. A slot change rematches recipes and
 * pushes the result and a match count to the client. Shift-clicks route stacks between result,
 * crafting slots, hotbar and grid, and send the grid with PacketSyncGrid whenever the grid helper
 * reports a move.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.network.PacketSyncRecipeConflict;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Crafting table menu: a 3x3 grid crafting as TopologicalMenu does on its 2x2 grid,
 * with the player's topological grid in place of the vanilla inventory.
 */
public class TopologicalCraftingMenu extends RecipeBookMenu<CraftingContainer> implements ITopologicalGridMenu {

    /**
     * Menu indices follow the order the constructor adds slots: result 0, crafting 1..9, hotbar
     * 10..18. Both END values are inclusive, so the range moves below pass END + 1 as the
     * exclusive bound.
     */
    public static final int RESULT_SLOT = 0;
    public static final int CRAFT_START = 1;
    public static final int CRAFT_END = 9;
    public static final int HOTBAR_START = 10;
    public static final int HOTBAR_END = 18;

    // Wells (absolute to the screen's left/top); slots sit 4 px inside them
    public static final int CRAFT_GRID_X = 94;
    public static final int CRAFT_GRID_Y = 44;
    /**
     * Distance between neighbouring crafting wells; with the 4 px inset, column 2, row 1 sits at x
     * = 94 + 48 + 4 = 146, y = 44 + 24 + 4 = 72.
     */
    public static final int CRAFT_GRID_STEP = 24;
    public static final int RESULT_X = 236;
    public static final int RESULT_Y = 68;
    public static final int HOTBAR_X = 76;
    public static final int HOTBAR_Y = 374;

    /**
     * Built with this menu passed in, so changes to the 3x3 contents come back to this menu's
     * slot-change override below.
     */
    private final TransientCraftingContainer craftSlots;
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    /**
     * Number of recipes that matched on the previous recompute. Going from several matches to one
     * or none still sends a conflict update.
     */
    private int lastRecipeVariants = 0;

    public TopologicalCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access,
                                   GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_CRAFTING_MENU.get(), containerId);
        this.craftSlots = new TransientCraftingContainer(this, 3, 3);
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.access = access;
        this.playerGrid = playerGrid;
        this.pos = pos;

        // Result (Index 0)
        this.m_38897_(new ResultSlot(this.player, this.craftSlots, this.resultSlots, 0, RESULT_X + 4, RESULT_Y + 4));

        // 3x3 grid (Index 1 to 9)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Container index col + row * 3 fills row by row: row 1, col 2 is container slot 5
                // and, after the result slot, menu slot 6.
                this.m_38897_(new Slot(this.craftSlots, col + row * 3,
                        CRAFT_GRID_X + col * CRAFT_GRID_STEP + 4, CRAFT_GRID_Y + row * CRAFT_GRID_STEP + 4));
            }
        }

        // Hotbar (Index 10 to 18)
        for (int i = 0; i < 9; ++i) {
            // Hotbar slots map to player inventory indices 0..8, spaced 24 px apart like the
            // crafting wells.
            this.m_38897_(new Slot(playerInventory, i, HOTBAR_X + i * 24 + 4, HOTBAR_Y + 4));
        }
    }

    public static TopologicalCraftingMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        // With no capability, a new empty grid of the default size is used, so the menu always has
        // a grid, but that grid belongs to no player.
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalCraftingMenu(containerId, playerInventory,
                ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }

    public static TopologicalCraftingMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        // Reads the position first and then the grid tag. A null tag falls back to the player's
        // capability grid, then to an empty default grid.
        BlockPos pos = data.m_130135_();
        CompoundTag gridTag = data.m_130260_();
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = gridTag != null
                ? GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry)
                : player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(inv -> inv.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        // Unlike create, no level is at hand here, so the fixed ContainerLevelAccess.f_39287_
        // stands in for one tied to level and pos.
        return new TopologicalCraftingMenu(containerId, playerInventory, ContainerLevelAccess.f_39287_, playerGrid, pos);
    }

    // Recomputes the result when the grid changes (server side only)
    @Override
    public void m_6199_(Container inventory) {
        // Matching runs only inside the access callback, and only for a non-client level with a
        // ServerPlayer. A menu built on the client never matches recipes itself.
        this.access.m_39292_((level, blockPos) -> {
            if (!level.f_46443_ && this.player instanceof ServerPlayer serverPlayer) {
                ItemStack result = ItemStack.f_41583_;
                // Collects every crafting recipe matching the 3x3 contents, not only the first, so
                // the count can be reported.
                List<CraftingRecipe> matches = serverPlayer.f_8924_.m_129894_()
                        .m_44056_(RecipeType.f_44107_, this.craftSlots, level);
                if (!matches.isEmpty()) {
                    // The first match is the one shown, which is why the conflict packet reports
                    // index 0 as selected.
                    CraftingRecipe recipe = matches.get(0);
                    // The result stays empty if resultSlots refuses the recipe for this player, or
                    // if the crafted stack fails the check against level.m_246046_().
                    if (this.resultSlots.m_40135_(level, serverPlayer, recipe)) {
                        ItemStack crafted = recipe.m_5874_(this.craftSlots, level.m_9598_());
                        if (crafted.m_246617_(level.m_246046_())) {
                            result = crafted;
                        }
                    }
                }
                // The stack is put in the result container, passed to m_150404_ for slot 0, and
                // sent at once as a set-slot packet using this menu's id and m_182425_().
                this.resultSlots.m_6836_(0, result);
                this.m_150404_(RESULT_SLOT, result);
                serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(this.f_38840_, this.m_182425_(), RESULT_SLOT, result));

                // Several recipes match this grid: tell the screen how many, and which one is shown
                if (matches.size() > 1 || this.lastRecipeVariants > 1) {
                    // Also sent when the previous recompute found several matches. For example,
                    // going from 2 matches to 1 sends (1, 0), so the screen can drop its conflict
                    // display.
                    ModNetwork.sendToPlayer(new PacketSyncRecipeConflict(matches.size(), 0), serverPlayer);
                }
                // Stored only on the server path, so lastRecipeVariants never changes on the
                // client.
                this.lastRecipeVariants = matches.size();
            }
        });
        // The superclass call comes after the result has been written.
        super.m_6199_(inventory);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is decided by m_38889_ against this menu's access and Blocks.f_50091_.
        return m_38889_(this.access, player, Blocks.f_50091_);
    }

    @Override
    public void m_6877_(Player player) {
        // The grid helper runs before the superclass close. The 3x3 contents are handed to
        // clearContainerSafely last, inside the access callback, with the player's grid.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
        this.access.m_39292_((level, pos) ->
                TopologicalInventoryHelper.clearContainerSafely(this.craftSlots, player, this.playerGrid));
    }

    @Override
    public ItemStack m_7648_(Player player, int slotId) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotId);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            if (slotId == RESULT_SLOT) {
                // Result -> player grid, then hotbar; what fits nowhere goes back to the player
                boolean toGrid = TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot);
                if (!stackInSlot.m_41619_()) {
                    this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false);
                }
                // Nothing moved at all (for example 4 crafted and 4 still there), so the result
                // stays and an empty stack ends the shift-click.
                if (stackInSlot.m_41613_() == original.m_41613_()) {
                    return ItemStack.f_41583_;
                }
                // After a partial move the rest goes to returnItemToPlayer as a copy, and the slot
                // stack is zeroed. For example, 4 crafted with 3 placed hands over the last 1, so
                // the whole result always leaves together.
                if (!stackInSlot.m_41619_()) {
                    TopologicalInventoryHelper.returnItemToPlayer(player, this.playerGrid, stackInSlot.m_41777_());
                    stackInSlot.m_41764_(0);
                }
                slot.m_269060_(ItemStack.f_41583_);
                // m_142406_ receives the full original, not the remainder, because the whole stack
                // left the slot.
                slot.m_142406_(player, original);
                this.m_38946_();
                // The grid is sent only when the helper reported a move into it; hotbar moves go
                // through the menu's own slot sync.
                if (toGrid && player instanceof ServerPlayer sp) {
                    ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                }
                return original;
            } else if (slotId >= CRAFT_START && slotId <= CRAFT_END) {
                // Crafting contents go to the grid first and fall back to the hotbar only when the
                // helper returns false.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                } else if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotId >= HOTBAR_START && slotId <= HOTBAR_END) {
                // Hotbar stacks try the crafting slots first and the grid second. If neither takes
                // anything, an empty stack is returned.
                if (!this.m_38903_(stackInSlot, CRAFT_START, CRAFT_END + 1, false)) {
                    if (!TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                        return ItemStack.f_41583_;
                    }
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                }
            }

            // An emptied slot is set to the empty stack; a partly moved one only gets m_6654_.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, and returning empty ends the shift-click.
            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, stackInSlot);
        }

        return original;
    }

    // The recipe book's side of the menu, as the crafting table's
    @Override
    public void m_5816_(StackedContents contents) {
        this.craftSlots.m_5809_(contents);
    }

    @Override
    public void m_6650_() {
        // Clears both the 3x3 contents and the result.
        this.craftSlots.m_6211_();
        this.resultSlots.m_6211_();
    }

    @Override
    public boolean m_6032_(Recipe<? super CraftingContainer> recipe) {
        return recipe.m_5818_(this.craftSlots, this.player.m_9236_());
    }

    @Override public int m_6636_() { return RESULT_SLOT; }
    @Override public int m_6635_() { return this.craftSlots.m_39347_(); }
    @Override public int m_6656_() { return this.craftSlots.m_39346_(); }
    /**
     * 10 is the result slot plus the nine crafting slots.
     */
    @Override public int m_6653_() { return 10; }
    @Override public RecipeBookType m_5867_() { return RecipeBookType.CRAFTING; }
    /**
     * Every slot except the result slot.
     */
    @Override public boolean m_142157_(int slot) { return slot != RESULT_SLOT; }

    @Override public GridModel getPlayerGrid() { return this.playerGrid; }
    public TransientCraftingContainer getCraftSlots() { return this.craftSlots; }
    public ResultContainer getResultSlots() { return this.resultSlots; }
    public BlockPos getPos() { return this.pos; }
}
