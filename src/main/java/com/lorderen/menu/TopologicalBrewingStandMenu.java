/*
 * Builds a brewing menu over a five-slot container and a two-value data source: three bottle
 * slots, an ingredient slot and a fuel slot, followed by nine slots over the first nine player
 * inventory entries. create looks up the brewing block entity at a position and reads its data by
 * reflection, while createFromNetwork rebuilds the menu from a buffer holding a position and a
 * grid tag. Both attach the player's GridModel. The shift-click handler fills that grid first when
 * moving items out of the machine slots, and syncs it to a server player with a PacketSyncGrid. On
 * close, the grid is passed to TopologicalInventoryHelper.handleMenuClose.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * 拓扑酿造台Menu
 * 燃料(Fuel) 与 配料(Ingredient) 在上
 * 瓶子(Bottles) 在下
 */
public class TopologicalBrewingStandMenu extends AbstractContainerMenu implements ITopologicalGridMenu {
    
    /**
     * Menu slot indices follow the order in which the constructor adds slots: bottles 0 to 2,
     * ingredient 3, fuel 4. Reordering those calls would break these constants and the ranges in
     * m_7648_.
     */
    public static final int BOTTLE_0 = 0;
    public static final int BOTTLE_1 = 1;
    public static final int BOTTLE_2 = 2;
    public static final int INGREDIENT_SLOT = 3;
    public static final int FUEL_SLOT = 4;
    
    /**
     * The hotbar occupies menu indices 5 to 13 inclusive, nine slots; callers pass HOTBAR_END + 1
     * as the upper bound so that index 13 is included.
     */
    public static final int HOTBAR_START = 5;
    public static final int HOTBAR_END = 13;
    
    /**
     * Data index 0 is read as brew time and index 1 as fuel by the getters below.
     */
    private final Container brewingStand;
    private final ContainerData brewingStandData;
    private final Player player;
    private final Inventory playerInventory;
    /**
     * The quick move from machine slots fills this grid before the hotbar, and it is also handed
     * to the close handler.
     */
    private final GridModel playerGrid;
    private final BlockPos pos;
    
    public TopologicalBrewingStandMenu(int containerId, Inventory playerInventory, Container container, ContainerData data, GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_BREWING_STAND_MENU.get(), containerId);
        
        // The counts 5 and 2 match the five machine slots added below and the two data indices the
        // getters read.
        m_38869_(container, 5);
        m_38886_(data, 2);
        this.brewingStand = container;
        this.brewingStandData = data;
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.playerGrid = playerGrid;
        this.pos = pos;
        
        // Layout is in pixels for a 340-wide menu with 24-pixel cells, and every slot adds 4
        // pixels of padding to its cell corner, e.g. bottle 0 lands at (118, 96).
        int menuWidth = 340;
        int slotSize = 24;
        int slotPadding = 4;
        
        int fuelX = 36;
        int fuelY = 32;
        
        int ingredientX = 158;
        int ingredientY = 32;
        
        int bottle0X = 114;
        int bottle0Y = 64 + 28; // 下移一下
        // The middle bottle sits 12 pixels lower than the outer two (base 104 against 92).
        int bottle1X = 158;
        int bottle1Y = 64 + 40;
        int bottle2X = 202;
        int bottle2Y = 64 + 28;
        
        // Bottles are added first and fuel last, so menu indices 0 to 4 equal container indices 0
        // to 4.
        this.m_38897_(new PotionSlot(container, 0, bottle0X + slotPadding, bottle0Y + slotPadding));
        this.m_38897_(new PotionSlot(container, 1, bottle1X + slotPadding, bottle1Y + slotPadding));
        this.m_38897_(new PotionSlot(container, 2, bottle2X + slotPadding, bottle2Y + slotPadding));
        
        this.m_38897_(new IngredientSlot(container, INGREDIENT_SLOT, ingredientX + slotPadding, ingredientY + slotPadding));
        this.m_38897_(new FuelSlot(container, FUEL_SLOT, fuelX + slotPadding, fuelY + slotPadding));
        
        this.m_38884_(data);
        
        // The hotbar row is 9 * 24 = 216 wide and centred at (340 - 216) / 2 = 62, with hotbarY =
        // 138 + 38 + 144 + 14 = 334. Its slots therefore run from x 66 to 258 at y 338, with the 6
        // * slotSize term leaving six 24-pixel rows above it.
        int playerInvY = 64 + 74;
        int inventoryWidth = 9 * slotSize;
        int inventoryStartX = (menuWidth - inventoryWidth) / 2;
        int hotbarY = playerInvY + 38 + 6 * slotSize + 14;
        
        for (int col = 0; col < 9; col++) {
            int x = inventoryStartX + col * slotSize + slotPadding;
            int y = hotbarY + slotPadding;
            // Player inventory indices 0 to 8 map to menu indices 5 to 13 in column order.
            this.m_38897_(new Slot(playerInventory, col, x, y));
        }
    }
    
    /**
     * Takes the grid from the player's capability, or a new GRID_WIDTH by GRID_HEIGHT grid when
     * the capability is absent, then binds to the brewing block entity at pos if one is there.
     */
    public static TopologicalBrewingStandMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
            .map(PlayerTopologicalInventory::getGrid)
            .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        
        if (level.m_7702_(pos) instanceof BrewingStandBlockEntity brewingStand) {
            // The data is found in three steps: a private field by one name, then by a second
            // name, then any declared field whose type is a ContainerData, keeping the first
            // non-null one. Exceptions at each step are swallowed.
            ContainerData data = null;
            try {
                data = ObfuscationReflectionHelper.getPrivateValue(BrewingStandBlockEntity.class, brewingStand, "f_58971_");
            } catch (Exception e) {
                try {
                    data = ObfuscationReflectionHelper.getPrivateValue(BrewingStandBlockEntity.class, brewingStand, "dataAccess");
                } catch (Exception ex) {
                    // Try generic field access if hardcoded names fail
                    for (Field field : BrewingStandBlockEntity.class.getDeclaredFields()) {
                        if (ContainerData.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            try {
                                data = (ContainerData) field.get(brewingStand);
                                if (data != null) break;
                            } catch (Exception ef) {}
                        }
                    }
                }
            }
            
            // If every lookup fails, fresh two-value data is used, so getBrewTime and getFuel read
            // 0 and isBrewing is false.
            if (data == null) data = new SimpleContainerData(2);
            return new TopologicalBrewingStandMenu(containerId, playerInventory, brewingStand, data, playerGrid, pos);
        }
        // With no brewing block entity at pos, the menu works over a new five-slot container that
        // is not tied to the world.
        return new TopologicalBrewingStandMenu(containerId, playerInventory, new SimpleContainer(5), new SimpleContainerData(2), playerGrid, pos);
    }
    
    /**
     * The buffer must hold the block position and then a grid tag, read in that order. A null tag
     * falls back to the capability grid, as in create.
     */
    public static TopologicalBrewingStandMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        CompoundTag playerGridNBT = buffer.m_130260_();
        
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = playerGridNBT != null ? 
            GridModel.fromNBT(playerGridNBT, GeometryRegistry::getGeometry) :
            player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(PlayerTopologicalInventory::getGrid)
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        
        // This path builds its own five-slot container and two-value data rather than using a
        // block entity.
        return new TopologicalBrewingStandMenu(containerId, playerInventory, new SimpleContainer(5), new SimpleContainerData(2), playerGrid, pos);
    }
    
    public GridModel getPlayerGrid() { return playerGrid; }
    public int getBrewTime() { return this.brewingStandData.m_6413_(0); }
    public int getFuel() { return this.brewingStandData.m_6413_(1); }
    /**
     * True whenever data index 0 is positive.
     */
    public boolean isBrewing() { return this.brewingStandData.m_6413_(0) > 0; }
    
    /**
     * Defers to the machine container's own m_6542_ check for this player.
     */
    @Override
    public boolean m_6875_(Player player) {
        return this.brewingStand.m_6542_(player);
    }
    
    /**
     * Accepts only stacks matching one of four item constants and overrides m_6641_ to return 1.
     * m_7648_ reuses the static mayPlaceItem to route hotbar items to menu slots 0 to 2.
     */
    static class PotionSlot extends Slot {
        public PotionSlot(Container container, int slot, int x, int y) { super(container, slot, x, y); }
        @Override public boolean m_5857_(ItemStack stack) { return mayPlaceItem(stack); }
        @Override public int m_6641_() { return 1; }
        public static boolean mayPlaceItem(ItemStack stack) { return stack.m_150930_(Items.f_42589_) || stack.m_150930_(Items.f_42736_) || stack.m_150930_(Items.f_42739_) || stack.m_150930_(Items.f_42590_); }
    }
    
    /**
     * Accepts exactly what PotionBrewing.m_43506_ accepts, which is the same test m_7648_ uses for
     * its ingredient route.
     */
    static class IngredientSlot extends Slot {
        public IngredientSlot(Container container, int slot, int x, int y) { super(container, slot, x, y); }
        @Override public boolean m_5857_(ItemStack stack) { return PotionBrewing.m_43506_(stack); }
    }
    
    /**
     * Fuel is a single item type. m_7648_ checks this test before the ingredient test, so an item
     * passing both goes to the fuel slot.
     */
    static class FuelSlot extends Slot {
        public FuelSlot(Container container, int slot, int x, int y) { super(container, slot, x, y); }
        @Override public boolean m_5857_(ItemStack stack) { return mayPlaceItem(stack); }
        public static boolean mayPlaceItem(ItemStack stack) { return stack.m_150930_(Items.f_42593_); }
    }
    
    /**
     * Hands the grid to the helper before the base close logic runs.
     */
    @Override
    public void m_6877_(Player player) {
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
    }
    
    /**
     * Moves the stack at index and returns a copy of it as it was, or EMPTY when no target took
     * anything.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            // Machine slots 0 to 4 go to the grid first; only when quickMoveToGrid returns false
            // are they sent to the hotbar range.
            if (index >= 0 && index <= 4) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    if (stackInSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
                    else slot.m_6654_();
                    this.m_38946_();
                    // The grid is not one of the menu's slots, so its new state is sent to a
                    // server player as a full grid tag.
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), serverPlayer);
                    }
                    return original;
                }
                if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) return ItemStack.f_41583_;
            } else if (index >= HOTBAR_START && index <= HOTBAR_END) {
                // Routing order is fuel, then ingredient, then bottles; an item matching none of
                // the three returns EMPTY and stays where it is.
                if (FuelSlot.mayPlaceItem(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, FUEL_SLOT, FUEL_SLOT + 1, false)) return ItemStack.f_41583_;
                } else if (PotionBrewing.m_43506_(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, INGREDIENT_SLOT, INGREDIENT_SLOT + 1, false)) return ItemStack.f_41583_;
                } else if (PotionSlot.mayPlaceItem(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, BOTTLE_0, BOTTLE_2 + 1, false)) return ItemStack.f_41583_;
                } else return ItemStack.f_41583_;
            }
            // A slot left empty is cleared, otherwise it is marked changed. An unchanged count
            // means nothing moved, so EMPTY is returned and m_142406_ is skipped.
            if (stackInSlot.m_41619_()) slot.m_269060_(ItemStack.f_41583_); else slot.m_6654_();
            if (stackInSlot.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stackInSlot);
            this.m_38946_();
        }
        return original;
    }
}
