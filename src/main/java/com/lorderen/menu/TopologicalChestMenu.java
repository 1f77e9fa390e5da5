/*
 * Builds a container menu that shows a block's storage and the player's storage as two GridModel
 * grids, with only the nine hotbar slots registered as Slot objects. create resolves a double
 * chest to one canonical position. When level.f_46443_ is false, it then calls
 * unpackLootAndMigrate to move existing container contents into the block's grid and plays
 * block-specific sounds, block calls and game events. createFromNetwork rebuilds the same menu
 * from a buffer. Quick moves push hotbar stacks into the chest grid, then the player grid, and
 * m_6877_ runs handleMenuClose and then a mirrored set of block effects.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.ChestTopologicalInventory;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class TopologicalChestMenu extends AbstractContainerMenu {
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel chestGrid;
    private final GridModel playerGrid;
    private final BlockPos chestPos;
    /**
     * True when the block state carries the chest type property with a value other than SINGLE; it
     * picks the wider layout and the double-size fallback grids.
     */
    private final boolean isDouble;
    private final boolean isShulker;
    /**
     * Block entity found at chestPos when the menu was built, or null if chestPos is null; m_6875_
     * compares the current block entity at chestPos against it, so a replaced block makes that
     * check fail.
     */
    private final BlockEntity chestBlockEntity;

    public TopologicalChestMenu(int containerId, Inventory playerInventory, GridModel chestGrid, GridModel playerGrid, BlockPos chestPos, boolean isDouble, boolean isShulker) {
        super(ModMenus.TOPOLOGICAL_CHEST_MENU.get(), containerId);
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.chestGrid = chestGrid;
        this.playerGrid = playerGrid;
        this.chestPos = chestPos;
        this.isDouble = isDouble;
        this.isShulker = isShulker;
        this.chestBlockEntity = chestPos != null ? this.player.m_9236_().m_7702_(chestPos) : null;

        // Layout numbers: a double menu is 368 wide, giving hotbarStartX (368-216)/2 = 76 and
        // hotbarY 238+8+38+144+14 = 442; a single one gives 32 and 394. The 216 is nine cells of
        // 24 pixels.
        int menuWidth = isDouble ? 368 : 280;
        int hotbarStartX = (menuWidth - 216) / 2;
        int chestH = isDouble ? 238 : 190;
        int hotbarY = chestH + 8 + 38 + 144 + 14;

        // Only playerInventory indices 0 to 8 become slots, each inset 4 pixels into its 24-pixel
        // cell, so menu slot numbers 0 to 8 are the only ones m_7648_ can receive; the grids are
        // not slots.
        for (int i = 0; i < 9; i++) {
            this.m_38897_(new Slot(playerInventory, i, hotbarStartX + i * 24 + 4, hotbarY + 4));
        }
    }

    /**
     * Shorter form that builds a menu with isShulker false.
     */
    public TopologicalChestMenu(int containerId, Inventory playerInventory, GridModel chestGrid, GridModel playerGrid, BlockPos chestPos, boolean isDouble) {
        this(containerId, playerInventory, chestGrid, playerGrid, chestPos, isDouble, false);
    }

    /**
     * Maps either half of a double chest to one position so both halves share one grid. A half
     * whose type is RIGHT looks at the neighbour in the direction from ChestBlock.m_51584_, and if
     * that neighbour is the same block with type LEFT, its position is returned. A SINGLE chest, a
     * LEFT half, a non-chest block or a RIGHT half whose partner does not match returns pos
     * unchanged.
     */
    public static BlockPos getCanonicalPos(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof ChestBlock && state.m_61138_(ChestBlock.f_51479_)) {
            ChestType type = state.m_61143_(ChestBlock.f_51479_);
            if (type == ChestType.RIGHT) {
                Direction dir = ChestBlock.m_51584_(state);
                BlockPos connectedPos = pos.m_121945_(dir);
                BlockState connectedState = level.m_8055_(connectedPos);
                if (connectedState.m_60713_(state.m_60734_()) && connectedState.m_61138_(ChestBlock.f_51479_) && connectedState.m_61143_(ChestBlock.f_51479_) == ChestType.LEFT) {
                    return connectedPos;
                }
            }
        }
        return pos;
    }

    public static TopologicalChestMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        // Uses the player's capability grid when present; otherwise a fresh GRID_WIDTH by
        // GRID_HEIGHT grid is built here and is not attached to the player.
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY).map(cap -> cap.getGrid()).orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        // Canonical BlockPos
        BlockPos targetPos = getCanonicalPos(level, pos);

        BlockEntity be = level.m_7702_(targetPos);
        BlockState state = level.m_8055_(targetPos);
        boolean isDouble = false;
        // Any state carrying the chest type property with a non-SINGLE value counts as double;
        // this check does not test for ChestBlock.
        if (state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
            isDouble = true;
        }

        boolean isShulker = be instanceof net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;

        GridModel chestGrid;
        if (be != null) {
            // Unpacking, migration and the block effects run only when level.f_46443_ is false;
            // migration comes before the grid is read below, so the menu gets the grid after items
            // were moved in.
            if (!level.f_46443_) {
                unpackLootAndMigrate(level, targetPos, be, player);
                if (be instanceof net.minecraft.world.level.block.entity.ChestBlockEntity) {
                    // This path passes 1 as the last argument, while m_6877_ passes 0; for a
                    // double chest the partner position gets the same call.
                    level.m_7696_(targetPos, state.m_60734_(), 1, 1);
                    if (state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
                        BlockPos connectedPos = targetPos.m_121945_(ChestBlock.m_51584_(state));
                        level.m_7696_(connectedPos, state.m_60734_(), 1, 1);
                    }
                    // The final argument is 0.9 plus a tenth of m_188501_, the same formula used
                    // for every sound in this class.
                    level.m_6263_(null, targetPos.m_123341_() + 0.5D, targetPos.m_123342_() + 0.5D, targetPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_11749_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                    level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157803_, targetPos);
                } else if (be instanceof net.minecraft.world.level.block.entity.BarrelBlockEntity) {
                    // Rewrites the barrel state with f_49043_ set to true only if it is currently
                    // false, using flag 3; m_6877_ does the reverse.
                    if (state.m_61138_(BarrelBlock.f_49043_) && !state.<Boolean>m_61143_(BarrelBlock.f_49043_)) {
                        level.m_7731_(targetPos, state.m_61124_(BarrelBlock.f_49043_, true), 3);
                    }
                    level.m_6263_(null, targetPos.m_123341_() + 0.5D, targetPos.m_123342_() + 0.5D, targetPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_11725_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                    level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157803_, targetPos);
                } else if (be instanceof net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity) {
                    level.m_7696_(targetPos, state.m_60734_(), 1, 1);
                    level.m_6263_(null, targetPos.m_123341_() + 0.5D, targetPos.m_123342_() + 0.5D, targetPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_12409_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                    level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157803_, targetPos);
                }
            }

            // setDouble runs before getGrid, the same order unpackLootAndMigrate uses, so the
            // capability carries the isDouble computed here before its grid is taken.
            ChestTopologicalInventory cap = be.getCapability(ChestTopologicalInventory.CAPABILITY).orElse(null);
            if (cap != null) {
                cap.setDouble(isDouble);
                chestGrid = cap.getGrid();
            } else {
                // Without the capability, the menu edits a new grid sized from the DOUBLE or
                // SINGLE constants, and nothing here stores it on the block entity.
                chestGrid = new GridModel(isDouble ? ChestTopologicalInventory.DOUBLE_WIDTH : ChestTopologicalInventory.SINGLE_WIDTH, isDouble ? ChestTopologicalInventory.DOUBLE_HEIGHT : ChestTopologicalInventory.SINGLE_HEIGHT); // fallback
            }
        } else {
            // No block entity at targetPos: same detached grid, and isShulker is false.
            chestGrid = new GridModel(isDouble ? ChestTopologicalInventory.DOUBLE_WIDTH : ChestTopologicalInventory.SINGLE_WIDTH, isDouble ? ChestTopologicalInventory.DOUBLE_HEIGHT : ChestTopologicalInventory.SINGLE_HEIGHT);
        }
        return new TopologicalChestMenu(containerId, playerInventory, chestGrid, playerGrid, targetPos, isDouble, isShulker);
    }

    /**
     * Reads in a fixed order that the writing side must match: position, isDouble, isShulker,
     * chest tag, player tag.
     */
    public static TopologicalChestMenu createFromNetwork(int containerId, Inventory playerInventory, net.minecraft.network.FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        boolean isDouble = buffer.readBoolean();
        boolean isShulker = buffer.readBoolean();
        CompoundTag chestTag = buffer.m_130260_();
        CompoundTag playerTag = buffer.m_130260_();

        // A null chest tag yields an empty grid sized by isDouble; a present tag is rebuilt with
        // GeometryRegistry supplying each item's geometry.
        GridModel chestGrid = chestTag != null ? GridModel.fromNBT(chestTag, com.lorderen.core.geometry.GeometryRegistry::getGeometry) : new GridModel(isDouble ? ChestTopologicalInventory.DOUBLE_WIDTH : ChestTopologicalInventory.SINGLE_WIDTH, isDouble ? ChestTopologicalInventory.DOUBLE_HEIGHT : ChestTopologicalInventory.SINGLE_HEIGHT);
        Player player = playerInventory.f_35978_;
        // The player grid falls back twice: first to the capability grid, then to an empty
        // GRID_WIDTH by GRID_HEIGHT grid.
        GridModel playerGrid = playerTag != null ? GridModel.fromNBT(playerTag, com.lorderen.core.geometry.GeometryRegistry::getGeometry) : player.getCapability(PlayerTopologicalInventory.CAPABILITY).map(cap -> cap.getGrid()).orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        return new TopologicalChestMenu(containerId, playerInventory, chestGrid, playerGrid, pos, isDouble, isShulker);
    }

    public boolean isShulker() {
        return isShulker;
    }

    public GridModel getChestGrid() {
        return chestGrid;
    }

    public GridModel getPlayerGrid() {
        return playerGrid;
    }

    public BlockPos getChestPos() {
        return chestPos;
    }

    public boolean isDouble() {
        return isDouble;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Returns true while player.m_6084_() holds and either chestPos is null, or the block
        // entity at chestPos is still the captured one (or none was captured) and the m_20275_
        // value to the block centre is at most 64.0. By Java precedence, the && pair binds before
        // the outer ||.
        return player.m_6084_() && (chestPos == null || (chestBlockEntity == null || player.m_9236_().m_7702_(chestPos) == chestBlockEntity) && player.m_20275_(chestPos.m_123341_() + 0.5D, chestPos.m_123342_() + 0.5D, chestPos.m_123343_() + 0.5D) <= 64.0D);
    }

    @Override
    public net.minecraft.world.item.ItemStack m_7648_(Player player, int slotIndex) {
        // slotIndex indexes this menu's own slot list, which holds only the nine hotbar slots
        // added in the constructor.
        Slot slot = this.f_38839_.get(slotIndex);
        if (slot != null && slot.m_6657_()) {
            net.minecraft.world.item.ItemStack stack = slot.m_7993_();
            // The copy is taken first because the checks below show stack can be emptied by
            // quickMoveToGrid, and the caller gets the pre-move stack back.
            net.minecraft.world.item.ItemStack original = stack.m_41777_();

            // The chest grid is tried first, then the player grid; when stack is not empty
            // afterwards, the remainder stays in the slot and m_6654_ is called on it.
            if (TopologicalInventoryHelper.quickMoveToGrid(chestGrid, stack)) {
                if (stack.m_41619_()) {
                    slot.m_269060_(net.minecraft.world.item.ItemStack.f_41583_);
                } else {
                    slot.m_6654_();
                }
                this.m_38946_(); // Update visual counts
                return original;
            }

            if (TopologicalInventoryHelper.quickMoveToGrid(playerGrid, stack)) {
                if (stack.m_41619_()) {
                    slot.m_269060_(net.minecraft.world.item.ItemStack.f_41583_);
                } else {
                    slot.m_6654_();
                }
                this.m_38946_();
                return original;
            }
        }
        // Returned for an empty slot, or when neither quickMoveToGrid call returns true.
        return net.minecraft.world.item.ItemStack.f_41583_;
    }

    @Override
    public void m_6877_(Player player) {
        // handleMenuClose gets the player grid before the superclass method runs.
        TopologicalInventoryHelper.handleMenuClose(this, player, playerGrid);
        super.m_6877_(player);

        // These effects mirror create: the same f_46443_ guard, the block call with 0 instead of
        // 1, the partner half for double chests, and a sound and game event per block type. They
        // test the block entity present now, not the one captured in the constructor.
        if (!player.m_9236_().f_46443_ && this.chestPos != null) {
            Level level = player.m_9236_();
            BlockEntity be = level.m_7702_(this.chestPos);
            BlockState state = level.m_8055_(this.chestPos);
            if (be instanceof net.minecraft.world.level.block.entity.ChestBlockEntity) {
                level.m_7696_(this.chestPos, state.m_60734_(), 1, 0);
                if (state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
                    BlockPos connectedPos = this.chestPos.m_121945_(ChestBlock.m_51584_(state));
                    level.m_7696_(connectedPos, state.m_60734_(), 1, 0);
                }
                level.m_6263_(null, this.chestPos.m_123341_() + 0.5D, this.chestPos.m_123342_() + 0.5D, this.chestPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_11747_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157802_, this.chestPos);
            } else if (be instanceof net.minecraft.world.level.block.entity.BarrelBlockEntity) {
                // Only a barrel whose f_49043_ is true is rewritten with it set to false.
                if (state.m_61138_(BarrelBlock.f_49043_) && state.<Boolean>m_61143_(BarrelBlock.f_49043_)) {
                    level.m_7731_(this.chestPos, state.m_61124_(BarrelBlock.f_49043_, false), 3);
                }
                level.m_6263_(null, this.chestPos.m_123341_() + 0.5D, this.chestPos.m_123342_() + 0.5D, this.chestPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_11724_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157802_, this.chestPos);
            } else if (be instanceof net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity) {
                level.m_7696_(this.chestPos, state.m_60734_(), 1, 0);
                level.m_6263_(null, this.chestPos.m_123341_() + 0.5D, this.chestPos.m_123342_() + 0.5D, this.chestPos.m_123343_() + 0.5D, net.minecraft.sounds.SoundEvents.f_12408_, net.minecraft.sounds.SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
                level.m_142346_(player, net.minecraft.world.level.gameevent.GameEvent.f_157802_, this.chestPos);
            }
        }
    }

    /**
     * Does nothing when level.f_46443_ is true or be is null. Everything works from the canonical
     * position: both halves are unpacked first, then container slots move into the canonical grid,
     * then the partner's own grid items are merged in.
     */
    public static void unpackLootAndMigrate(Level level, BlockPos canonicalPos, BlockEntity be, Player player) {
        if (level.f_46443_ || be == null) return;

        BlockState state = level.m_8055_(canonicalPos);

        // 1. unpack any loot table
        if (be instanceof net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity lootableBe) {
            lootableBe.m_59640_(player);
        }

        BlockEntity connectedBe = null;
        // The partner half is looked up only for a ChestBlock whose type is not SINGLE;
        // connectedBe stays null for barrels, shulker boxes and single chests.
        if (state.m_60734_() instanceof ChestBlock && state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE) {
            Direction connectedDir = ChestBlock.m_51584_(state);
            BlockPos connectedPos = canonicalPos.m_121945_(connectedDir);
            connectedBe = level.m_7702_(connectedPos);
            if (connectedBe instanceof net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity connectedLootable) {
                connectedLootable.m_59640_(player);
            }
        }

        // 2. Migrate legacy items to coordinate grid
        ChestTopologicalInventory cap = be.getCapability(ChestTopologicalInventory.CAPABILITY).orElse(null);
        // Without the capability, the unpacking above still happens but nothing migrates.
        if (cap == null) return;

        boolean isDouble = connectedBe != null || (state.m_61138_(ChestBlock.f_51479_) && state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE);
        cap.setDouble(isDouble);
        GridModel grid = cap.getGrid();

        boolean changed = false;

        // Both halves' slots feed the one canonical grid, this half first, so the partner's items
        // take whatever space remains.
        if (be instanceof Container container) {
            if (migrateContainerToGrid(container, grid)) changed = true;
        }

        if (connectedBe instanceof Container connectedContainer) {
            if (migrateContainerToGrid(connectedContainer, grid)) changed = true;
        }

        // The connected half's own grid, kept from when it was a single chest, joins the shared one
        ChestTopologicalInventory connectedCap = connectedBe == null ? null : connectedBe.getCapability(ChestTopologicalInventory.CAPABILITY).orElse(null);
        if (connectedCap != null) {
            // Iterates a copy because removeItem changes the partner's list. Each item is first
            // placed at its own coordinates, so one at (2,1) goes to (2,1) in the shared grid if
            // that is free. Otherwise quickMoveToGrid is tried, and the item leaves the partner's
            // grid only when its stack ends up empty; by precedence the && binds only to that
            // second test.
            for (com.lorderen.api.PlacedItem pi : new java.util.ArrayList<>(connectedCap.getGrid().getItems())) {
                if (grid.placeItem(pi) || TopologicalInventoryHelper.quickMoveToGrid(grid, pi.getStack()) && pi.getStack().m_41619_()) {
                    connectedCap.getGrid().removeItem(pi);
                    changed = true;
                }
            }
        }

        // m_6596_ is called only when something moved; the partner gets the call too, since its
        // slots or grid may have lost items.
        if (changed) {
            be.m_6596_();
            if (connectedBe != null) {
                connectedBe.m_6596_();
            }
        }
    }

    /**
     * Returns true if any count was merged or any stack placed, even when part of a stack stayed
     * in the container.
     */
    private static boolean migrateContainerToGrid(Container container, GridModel grid) {
        boolean anyMigrated = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            net.minecraft.world.item.ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                // 1. Try stacking first
                for (com.lorderen.api.PlacedItem existing : grid.getItems()) {
                    if (net.minecraft.world.item.ItemStack.m_150942_(existing.getStack(), stack)) {
                        int max = existing.getStack().m_41741_();
                        int space = max - existing.getStack().m_41613_();
                        if (space > 0) {
                            int toAdd = Math.min(space, stack.m_41613_());
                            existing.getStack().m_41769_(toAdd);
                            stack.m_41774_(toAdd);
                            anyMigrated = true;
                            // A fully merged slot is cleared, and no further grid items are
                            // checked.
                            if (stack.m_41619_()) {
                                container.m_6836_(i, net.minecraft.world.item.ItemStack.f_41583_);
                                break;
                            }
                        }
                    }
                }

                // 2. Try placing if still not empty
                if (!stack.m_41619_()) {
                    com.lorderen.api.ItemGeometry geom = com.lorderen.core.geometry.GeometryRegistry.getGeometry(stack);
                    boolean placed = false;
                    // Scans rows top to bottom and cells left to right, places a copy of what is
                    // left of the stack at the first cell where canPlace accepts rotation R0, then
                    // clears the slot.
                    for (int y = 0; y < grid.getHeight(); y++) {
                        for (int x = 0; x < grid.getWidth(); x++) {
                            if (grid.canPlace(geom, x, y, com.lorderen.api.Rotation.R0, null)) {
                                grid.placeItem(new com.lorderen.api.PlacedItem(stack.m_41777_(), x, y, com.lorderen.api.Rotation.R0, geom));
                                container.m_6836_(i, net.minecraft.world.item.ItemStack.f_41583_);
                                placed = true;
                                anyMigrated = true;
                                break;
                            }
                        }
                        if (placed) break;
                    }
                    // Only if no cell fits unrotated is the same scan repeated with R90; if
                    // neither fits, the remainder stays in the container.
                    if (!placed) {
                        for (int y = 0; y < grid.getHeight(); y++) {
                            for (int x = 0; x < grid.getWidth(); x++) {
                                if (grid.canPlace(geom, x, y, com.lorderen.api.Rotation.R90, null)) {
                                    grid.placeItem(new com.lorderen.api.PlacedItem(stack.m_41777_(), x, y, com.lorderen.api.Rotation.R90, geom));
                                    container.m_6836_(i, net.minecraft.world.item.ItemStack.f_41583_);
                                    placed = true;
                                    anyMigrated = true;
                                    break;
                                }
                            }
                            if (placed) break;
                        }
                    }
                }
            }
        }
        return anyMigrated;
    }
}
