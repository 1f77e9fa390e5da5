/*
 * Builds the container for a player's shape-based grid inventory, pairing fourteen
 * player-inventory slots and a 2x2 crafting area with a GridModel that sits outside the slot list.
 * createForPlayer takes the grid from the player's capability, while createFromNetwork rebuilds it
 * from a width, height and tag read off a buffer. The subMode field decides which slot groups
 * return true from their m_6659_ override; the hotbar slots have no such override. Quick-move
 * (m_7648_) routes stacks between the hotbar, equipment, crafting and the grid, and pushes a
 * PacketSyncGrid whenever it places into the grid. Every 20th server-side call of m_38946_ also
 * runs the physics simulation on the grid and syncs it if anything changed.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.physics.TopologicalPhysicsEngine;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Container menu for topological inventory management.
 */
public class TopologicalMenu extends AbstractContainerMenu {

    // Slot positions (absolute screen coords)
    
    // Equipment: helmet, chest, offhand
    public static final int HELMET_SLOT_X = 111; public static final int HELMET_SLOT_Y = 26;
    /**
     * Chest and offhand share one column, and legs and boots share the mirrored column at x 179,
     * so the two lower rows line up at y 82 and 138.
     */
    public static final int CHEST_SLOT_X = 43; public static final int CHEST_SLOT_Y = 82;
    public static final int OFFHAND_SLOT_X = 43; public static final int OFFHAND_SLOT_Y = 138;
    
    // Equipment: legs, boots
    public static final int LEGS_SLOT_X = 179; public static final int LEGS_SLOT_Y = 82;
    public static final int BOOTS_SLOT_X = 179; public static final int BOOTS_SLOT_Y = 138;
    
    // Hotbar Row (9 slots)
    public static final int[] HOTBAR_SLOT_X = new int[]{44, 66, 87, 109, 131, 153, 174, 196, 218};
    /**
     * Gaps alternate between 21 and 22 pixels, so the x positions are listed one by one rather
     * than computed from a step.
     */
    public static final int HOTBAR_Y = 256;
    
    // Crafting Grid (2x2)
    public static final int CRAFT_GRID_X = 64;
    public static final int CRAFT_GRID_Y = 76;
    /**
     * A cell's position is the origin plus column or row times 22, so the four cells sit at x 64
     * or 86 and y 76 or 98.
     */
    public static final int CRAFT_GRID_STEP = 22;
    
    // Crafting Result Slot
    public static final int CRAFT_RESULT_X = 146;
    public static final int CRAFT_RESULT_Y = 87;
    
    // SubModes of the container slots
    public static final int SUBMODE_EQUIPMENT = 0;
    /**
     * Only these three values are tested by the slot overrides; any other value passed to
     * setSubMode leaves every mode-gated slot returning false, and only the hotbar stays active.
     */
    public static final int SUBMODE_CRAFTING = 1;
    public static final int SUBMODE_CURIOS = 2;
    
    private static final EquipmentSlot[] ARMOR_SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    
    private final Player player;
    private final GridModel grid;
    /**
     * Created with this menu as its owner, sized 2x2, and read both by the recipe lookup in
     * m_6199_ and by the close handler.
     */
    private final TransientCraftingContainer craftSlots;
    private final ResultContainer resultSlots;
    /**
     * Starts in equipment mode, so only the five equipment slots and the hotbar are active when
     * the menu opens.
     */
    private int subMode = SUBMODE_EQUIPMENT;
    /**
     * Counts server-side calls to m_38946_, including the extra calls made by quick-move, so the
     * simulation cadence follows calls rather than game time.
     */
    private int tickCounter = 0;
    
    public TopologicalMenu(int containerId, Inventory playerInventory, GridModel grid) {
        super(ModMenus.TOPOLOGICAL_MENU.get(), containerId);
        this.craftSlots = new TransientCraftingContainer(this, 2, 2);
        this.resultSlots = new ResultContainer();
        this.player = playerInventory.f_35978_;
        this.grid = grid;
        
        // === Slots VANILLA nativos (Index 0 to 4) ===
        
        this.m_38897_(new Slot(playerInventory, 39, HELMET_SLOT_X, HELMET_SLOT_Y) {
            public int m_6641_() { return 1; }
            public boolean m_5857_(ItemStack stack) { return stack.canEquip(EquipmentSlot.HEAD, TopologicalMenu.this.player); }
            // Removal needs both the curse check in mayTakeOffArmor and the base class's own
            // check, so either one can block it.
            public boolean m_8010_(Player p) { return mayTakeOffArmor(this.m_7993_(), p) && super.m_8010_(p); }
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_EQUIPMENT; }
        });
        this.m_38897_(new Slot(playerInventory, 38, CHEST_SLOT_X, CHEST_SLOT_Y) {
            public int m_6641_() { return 1; }
            public boolean m_5857_(ItemStack stack) { return stack.canEquip(EquipmentSlot.CHEST, TopologicalMenu.this.player); }
            public boolean m_8010_(Player p) { return mayTakeOffArmor(this.m_7993_(), p) && super.m_8010_(p); }
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_EQUIPMENT; }
        });
        // The offhand slot has no placement or removal checks and reports 64 rather than 1, so any
        // item can go there.
        this.m_38897_(new Slot(playerInventory, 40, OFFHAND_SLOT_X, OFFHAND_SLOT_Y) {
            public int m_6641_() { return 64; }
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_EQUIPMENT; }
        });
        
        this.m_38897_(new Slot(playerInventory, 37, LEGS_SLOT_X, LEGS_SLOT_Y) {
            public int m_6641_() { return 1; }
            public boolean m_5857_(ItemStack stack) { return stack.canEquip(EquipmentSlot.LEGS, TopologicalMenu.this.player); }
            public boolean m_8010_(Player p) { return mayTakeOffArmor(this.m_7993_(), p) && super.m_8010_(p); }
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_EQUIPMENT; }
        });
        this.m_38897_(new Slot(playerInventory, 36, BOOTS_SLOT_X, BOOTS_SLOT_Y) {
            public int m_6641_() { return 1; }
            public boolean m_5857_(ItemStack stack) { return stack.canEquip(EquipmentSlot.FEET, TopologicalMenu.this.player); }
            public boolean m_8010_(Player p) { return mayTakeOffArmor(this.m_7993_(), p) && super.m_8010_(p); }
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_EQUIPMENT; }
        });
        
        // Hotbar Row (Index 5 to 13)
        for (int i = 0; i < 9; i++) {
            // These nine slots get menu indices 5 to 13; quick-move passes 5 and 14 as the range
            // for them, so the range end is exclusive.
            this.m_38897_(new Slot(playerInventory, i, HOTBAR_SLOT_X[i], HOTBAR_Y)); // Always active for hotbar!
        }
        
        // CRAFTING ZONE (Index 14 to 18): result first, then the 2x2 grid
        this.m_38897_(new net.minecraft.world.inventory.ResultSlot(player, this.craftSlots, this.resultSlots, 0, CRAFT_RESULT_X, CRAFT_RESULT_Y) {
            public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_CRAFTING; }
        });
        
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 2; ++j) {
                // Rows are filled before columns, so container index j + i*2 maps to menu index 15
                // + j + i*2; for example i=1, j=0 is container cell 2 at (64, 98) and menu index
                // 17.
                this.m_38897_(new Slot(this.craftSlots, j + i * 2, CRAFT_GRID_X + j * CRAFT_GRID_STEP, CRAFT_GRID_Y + i * CRAFT_GRID_STEP) {
                    public boolean m_6659_() { return TopologicalMenu.this.subMode == SUBMODE_CRAFTING; }
                });
            }
        }
        
        // Runs after all slots exist, so any items the helper moves back into vanilla slots land
        // in slots that are already registered.
        recoverStuckVanillaItems(playerInventory);
    }
    
    public void setCraftingMode(boolean craftingMode) {
        // Passing false always resets to equipment mode, even when the menu was in curios mode.
        this.subMode = craftingMode ? SUBMODE_CRAFTING : SUBMODE_EQUIPMENT;
    }
    
    public boolean isCraftingMode() {
        return this.subMode == SUBMODE_CRAFTING;
    }

    /**
     * The value is stored without any range check; see SUBMODE_CURIOS for what happens with values
     * outside 0 to 2.
     */
    public void setSubMode(int subMode) {
        this.subMode = subMode;
    }
    
    public int getSubMode() {
        return this.subMode;
    }
    
    // Recalcula o resultado do crafting quando a grade muda
    @Override
    public void m_6199_(net.minecraft.world.Container inventory) {
        super.m_6199_(inventory);
        
        // The result is recomputed only for a ServerPlayer whose level flag f_46443_ is false, so
        // a client-side call just runs the base method.
        if (!this.player.m_9236_().f_46443_ && this.player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // The result stays the empty stack unless a recipe matches, resultSlots accepts it for
            // this player, and the crafted stack passes the m_246617_ check against the level.
            net.minecraft.world.item.ItemStack result = net.minecraft.world.item.ItemStack.f_41583_;
            java.util.Optional<net.minecraft.world.item.crafting.CraftingRecipe> recipeOpt = 
                serverPlayer.f_8924_.m_129894_().m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, this.craftSlots, serverPlayer.m_9236_());
            if (recipeOpt.isPresent()) {
                net.minecraft.world.item.crafting.CraftingRecipe recipe = recipeOpt.get();
                if (this.resultSlots.m_40135_(serverPlayer.m_9236_(), serverPlayer, recipe)) {
                    net.minecraft.world.item.ItemStack crafted = recipe.m_5874_(this.craftSlots, serverPlayer.m_9236_().m_9598_());
                    if (crafted.m_246617_(serverPlayer.m_9236_().m_246046_())) {
                        result = crafted;
                    }
                }
            }
            // The result is written even when empty, so removing an ingredient clears slot 14 in
            // the result container, in the menu, and on the client through the explicit set-slot
            // packet.
            this.resultSlots.m_6836_(0, result);
            this.m_150404_(14, result); // Index of the crafting result slot in this menu
            serverPlayer.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket(this.f_38840_, this.m_182425_(), 14, result));
        }
    }
    
    @Override
    public void m_6877_(Player player) {
        // The close helpers see the grid before the base close runs, and the crafting cells are
        // handed to clearContainerSafely with the grid as a destination.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.grid);
        TopologicalInventoryHelper.clearContainerSafely(this.craftSlots, player, this.grid);
        
        super.m_6877_(player);
        save();
        // The player's grid is synced last, after save, so the client receives the state left by
        // both helpers.
        TopologicalInventoryHelper.syncPlayerGrid(player, this.grid);
    }
    
    /**
     * The Inventory argument is not used; the helper works from the stored player and grid.
     */
    private void recoverStuckVanillaItems(Inventory playerInventory) {
        TopologicalInventoryHelper.recoverStuckVanillaItems(this.player, this.grid);
    }
    
    public void returnItemToPlayer(Player player, ItemStack stack) {
        TopologicalInventoryHelper.returnItemToPlayer(player, this.grid, stack);
    }
    
    public static TopologicalMenu createForPlayer(int containerId, Inventory playerInventory) {
        Player player = playerInventory.f_35978_;
        // When the capability is absent, the menu gets a fresh grid of the default size that only
        // this menu holds.
        GridModel grid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
            .map(cap -> cap.getGrid())
            .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        return new TopologicalMenu(containerId, playerInventory, grid);
    }
    
    public static TopologicalMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // Fields are read in a fixed order, width, then height, then a tag, so the sender must
        // write them in the same order.
        int w = buffer.m_130242_();
        int h = buffer.m_130242_();
        CompoundTag gridNBT = buffer.m_130260_();
        
        GridModel grid;
        // A non-null tag that fails the m_128456_ check decides the grid alone, and w and h are
        // used only for the blank fallback grid.
        if (gridNBT != null && !gridNBT.m_128456_()) {
            grid = GridModel.fromNBT(gridNBT, GeometryRegistry::getGeometry);
        } else {
            grid = new GridModel(w, h);
        }
        return new TopologicalMenu(containerId, playerInventory, grid);
    }
    
    public GridModel getGrid() { return grid; }
    public Player getPlayer() { return player; }
    public void save() {}

    /** Armor with the curse of binding stays on, except in creative mode. */
    private static boolean mayTakeOffArmor(ItemStack armor, Player player) {
        return armor.m_41619_() || player.m_7500_() || !net.minecraft.world.item.enchantment.EnchantmentHelper.m_44920_(armor);
    }
    
    /**
     * The result depends only on the player's own m_6084_ state, not on any position or block.
     */
    @Override
    public boolean m_6875_(Player player) {
        return player.m_6084_();
    }

    @Override
    public void m_38946_() {
        super.m_38946_();
        // Only runs when the level flag f_46443_ is false; with tickCounter at 20, 40, 60 and so
        // on, the simulation runs, and a sync is sent only if it reports a change and the player
        // is a ServerPlayer.
        if (!this.player.m_9236_().f_46443_) {
            tickCounter++;
            if (tickCounter % 20 == 0) { // Executa a cada 20 chamadas
                TopologicalPhysicsEngine.SimulationResult result = TopologicalPhysicsEngine.simulate(this.grid, this.player, false);
                if (result.changed() && this.player instanceof ServerPlayer sp) {
                    ModNetwork.sendToPlayer(new PacketSyncGrid(this.grid.toNBT()), sp);
                }
            }
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        Slot slot = this.f_38839_.get(slotIndex);
        // An index outside 0 to 18 is not guarded here and is left to the list lookup above.
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        
        ItemStack stackInSlot = slot.m_7993_();
        // original keeps the starting count, so comparing counts later shows whether anything
        // moved.
        ItemStack original = stackInSlot.m_41777_();
        
        // Result slot: the stack goes to the hotbar first and overflows into the grid; if the
        // count is unchanged, the empty stack is returned so the caller stops repeating the move.
        if (slotIndex == 14) { // Resultado do Crafting transborda pro inventário da Grid Topológica
            slot.m_40234_(stackInSlot, original);
            if (!this.m_38903_(stackInSlot, 5, 14, false)) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.grid, stackInSlot)) {
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.grid.toNBT()), sp);
                    }
                }
            }
            if (stackInSlot.m_41619_()) {
                slot.m_269060_(net.minecraft.world.item.ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return net.minecraft.world.item.ItemStack.f_41583_;
            }
            // The slot's m_142406_ hook runs only after part of the result has moved, so it
            // receives the stack with its remaining count.
            slot.m_142406_(player, stackInSlot);
            return original;
        }
        
        // Shift-click da grade de crafting (Index 15-18) -> hotbar, depois Grid Topológica
        if (slotIndex >= 15 && slotIndex <= 18) {
            // The end index 14 is exclusive, so only hotbar slots 5 to 13 are tried.
            boolean moved = this.m_38903_(stackInSlot, 5, 14, false); // 5-13 = hotbar
            if (!moved) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.grid, stackInSlot)) {
                    if (stackInSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
                    else slot.m_6654_();
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.grid.toNBT()), sp);
                    }
                    return original;
                } else {
                    // Nothing fitted in the hotbar or the grid, so the cell is left untouched.
                    return ItemStack.f_41583_;
                }
            }
            if (stackInSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();
            return original;
        }
        
        // Shift-click do Hotbar (Index 5-13)
        if (slotIndex >= 5 && slotIndex < 14) {
            // 1. Tenta para o Crafting
            if (this.isCraftingMode()) {
                // The crafting cells are 15 to 18, so the end index is 19; if nothing moves, the
                // flow falls through to the armor and grid steps below.
                if (this.m_38903_(stackInSlot, 15, 19, false)) {
                    return original;
                }
            } else if (this.subMode == SUBMODE_CURIOS && CuriosIntegration.isCuriosLoaded()) {
                // 2. Tenta para o Curios usando a API local
                if (CuriosIntegration.tryAutoEquip(this.player, stackInSlot)) {
                    // Whatever tryAutoEquip leaves in stackInSlot is written back, so a partly
                    // consumed stack keeps its remainder in the hotbar.
                    slot.m_5852_(stackInSlot);
                    return original;
                }
            }
            
            // 3. Tenta para Equipamentos nativos
            if (stackInSlot.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor) {
                // Index 2 is the offhand, so leggings map to 3 and boots to 4 instead of following
                // on from the chestplate.
                int targetArmorSlot = switch (armor.m_266204_()) { // Index of the matching armor slot
                    case HELMET -> 0;
                    case CHESTPLATE -> 1;
                    case LEGGINGS -> 3;
                    case BOOTS -> 4;
                };
                Slot armorSlot = this.f_38839_.get(targetArmorSlot);
                // The armor slot must be active, which needs equipment mode, and empty; only one
                // item is split off and moved.
                if (armorSlot.m_6659_() && !armorSlot.m_6657_()) {
                    armorSlot.m_5852_(stackInSlot.m_41620_(1));
                    return original;
                }
            }
            
            // 4. Fallback geométrico do shift-click para a Grid Topológica
            ItemGeometry geom = GeometryRegistry.getGeometry(stackInSlot);
            // The search starts at Rotation.R0, but the placement takes whatever rotation the fit
            // reports.
            java.util.Optional<GridModel.PlacementFit> fit = this.grid.findFit(geom, Rotation.R0);
            if (fit.isPresent()) {
                GridModel.PlacementFit pos = fit.get();
                // The whole stack is copied into the grid and the hotbar slot is then emptied;
                // when nothing fits, the method ends by returning the empty stack.
                PlacedItem placed = new PlacedItem(stackInSlot.m_41777_(), pos.x(), pos.y(), pos.rotation(), geom);
                if (this.grid.placeItem(placed)) {
                    slot.m_5852_(net.minecraft.world.item.ItemStack.f_41583_);
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.grid.toNBT()), sp);
                    }
                    return original;
                }
            }
        } else if (slotIndex < 5) {
            // Shift-click dos slots de equipamento (Index 0-4) -> Grid Topológica
            ItemGeometry geom = GeometryRegistry.getGeometry(stackInSlot);
            // Equipment stacks go straight to the grid, with the same fit, place and sync steps as
            // the hotbar fallback.
            java.util.Optional<GridModel.PlacementFit> fit = this.grid.findFit(geom, Rotation.R0);
            if (fit.isPresent()) {
                GridModel.PlacementFit pos = fit.get();
                PlacedItem placed = new PlacedItem(stackInSlot.m_41777_(), pos.x(), pos.y(), pos.rotation(), geom);
                if (this.grid.placeItem(placed)) {
                    slot.m_5852_(net.minecraft.world.item.ItemStack.f_41583_);
                    this.m_38946_();
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.grid.toNBT()), sp);
                    }
                    return original;
                }
            }
        }
        
        // Reached when no destination accepted the stack, so the caller stops the quick-move loop.
        return ItemStack.f_41583_;
    }
}
