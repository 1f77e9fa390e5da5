/*
 * Builds the furnace, blast furnace and smoker menu over a three-slot container and four data
 * values: input, fuel and result slots, then nine hotbar slots, with the player's GridModel held
 * beside them. create reads the block entity at pos and picks the type from its class. It then
 * reads the furnace's private data field by reflection, so the values reported by isLit and the
 * progress getters follow the block itself. createFromNetwork builds a loose SimpleContainer and
 * SimpleContainerData of the same sizes, and takes the type from the buffer. The type decides both
 * the recipe type used for shift-click checks and the recipe book type.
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
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Furnace, blast furnace and smoker menu, backed by the block entity's own container and data.
 * Input (0) and fuel (1) on the left, result (2) on the right, hotbar below the player grid.
 */
public class TopologicalFurnaceMenu extends RecipeBookMenu<Container> implements ITopologicalGridMenu {

    /**
     * Container indices double as menu indices, because the three block slots are added first;
     * hotbar menu slots 3..11 are inclusive.
     */
    public static final int INPUT_SLOT = 0;
    public static final int FUEL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int HOTBAR_START = 3;
    public static final int HOTBAR_END = 11;

    /**
     * Type codes read from the opening buffer by createFromNetwork and stored as furnaceType; any
     * other value behaves as TYPE_FURNACE in both switches.
     */
    public static final int TYPE_FURNACE = 0;
    public static final int TYPE_BLAST_FURNACE = 1;
    public static final int TYPE_SMOKER = 2;

    private final Container container;
    private final ContainerData data;
    private final Level level;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    private final int furnaceType;

    public TopologicalFurnaceMenu(int containerId, Inventory playerInventory, Container container, ContainerData data,
                                  GridModel playerGrid, BlockPos pos, int furnaceType) {
        super(ModMenus.TOPOLOGICAL_FURNACE_MENU.get(), containerId);

        // The container must hold at least 3 slots and data at least 4 values; both are checked
        // before any slot is added.
        m_38869_(container, 3);
        m_38886_(data, 4);
        this.container = container;
        this.data = data;
        this.player = playerInventory.f_35978_;
        this.level = this.player.m_9236_();
        this.playerInventory = playerInventory;
        this.playerGrid = playerGrid;
        this.pos = pos;
        this.furnaceType = furnaceType;

        int slotPadding = 4;

        int inputX = 136;
        int inputY = 46;
        int fuelX = 136;
        int fuelY = 98;
        int resultX = 236;
        int resultY = 70;

        this.m_38897_(new Slot(container, INPUT_SLOT, inputX + slotPadding, inputY + slotPadding));
        this.m_38897_(new FuelSlot(container, FUEL_SLOT, fuelX + slotPadding, fuelY + slotPadding));
        // The anonymous subclass refuses placement, so items can only be taken out of the result
        // slot.
        this.m_38897_(new FurnaceResultSlot(playerInventory.f_35978_, container, RESULT_SLOT, resultX + slotPadding, resultY + slotPadding) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // The four data values are registered after the three block slots and before the hotbar.
        this.m_38884_(data);

        int hotbarX = 76;
        int hotbarY = 374;
        for (int col = 0; col < 9; col++) {
            // Hotbar menu slots 3..11 map to player inventory indices 0..8.
            this.m_38897_(new Slot(playerInventory, col, hotbarX + col * 24 + slotPadding, hotbarY + slotPadding));
        }
    }

    public static TopologicalFurnaceMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
            .map(PlayerTopologicalInventory::getGrid)
            .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        // Blast furnace and smoker are tested by subclass; any other AbstractFurnaceBlockEntity
        // keeps TYPE_FURNACE.
        if (level.m_7702_(pos) instanceof AbstractFurnaceBlockEntity furnace) {
            int type = TYPE_FURNACE;
            if (furnace instanceof BlastFurnaceBlockEntity) type = TYPE_BLAST_FURNACE;
            else if (furnace instanceof SmokerBlockEntity) type = TYPE_SMOKER;

            ContainerData data = null;
            try {
                // The data field is looked up under two names, "f_58311_" and then "dataAccess".
                // If both lookups throw, data stays null.
                data = ObfuscationReflectionHelper.getPrivateValue(AbstractFurnaceBlockEntity.class, furnace, "f_58311_");
            } catch (Exception e) {
                try {
                    data = ObfuscationReflectionHelper.getPrivateValue(AbstractFurnaceBlockEntity.class, furnace, "dataAccess");
                } catch (Exception ex) {
                    // Data stays unsynced if the field can't be read
                }
            }

            // The fallback keeps the four-value size but is not tied to the furnace. Its values
            // stay at 0, so isLit is false and both progress values are 0.
            if (data == null) data = new SimpleContainerData(4);
            return new TopologicalFurnaceMenu(containerId, playerInventory, furnace, data, playerGrid, pos, type);
        }
        // With no furnace at pos, an unbacked three-slot container still gives a working
        // plain-furnace menu.
        return new TopologicalFurnaceMenu(containerId, playerInventory, new SimpleContainer(3), new SimpleContainerData(4), playerGrid, pos, TYPE_FURNACE);
    }

    public static TopologicalFurnaceMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        // Reads position, then type, then grid tag, in that order. A null tag falls back to the
        // capability grid or an empty default one.
        int type = buffer.m_130242_();
        CompoundTag playerGridNBT = buffer.m_130260_();

        Player player = playerInventory.f_35978_;
        GridModel playerGrid = playerGridNBT != null ?
            GridModel.fromNBT(playerGridNBT, GeometryRegistry::getGeometry) :
            player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(PlayerTopologicalInventory::getGrid)
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        // Slots here are backed by a fresh container and data rather than the block entity.
        return new TopologicalFurnaceMenu(containerId, playerInventory, new SimpleContainer(3), new SimpleContainerData(4), playerGrid, pos, type);
    }

    public GridModel getPlayerGrid() { return playerGrid; }
    public Container getContainer() { return container; }
    public BlockPos getPos() { return pos; }
    public int getFurnaceType() { return furnaceType; }

    /**
     * Lit while value 0 is above 0.
     */
    public boolean isLit() { return this.data.m_6413_(0) > 0; }

    /** Fuel left in the current burn, from 0 to 1. */
    public float getLitProgress() {
        // Value 0 over value 1, clamped to 0..1. For example, 150 of 300 gives 0.5, and a duration
        // of 0 or less returns 0 instead of dividing.
        int duration = this.data.m_6413_(1);
        if (duration <= 0) return 0.0f;
        return Math.min(1.0f, Math.max(0.0f, (float) this.data.m_6413_(0) / duration));
    }

    /** Cooking progress of the current item, from 0 to 1. */
    public float getBurnProgress() {
        // Value 2 over value 3, clamped. For example, 50 of 200 gives 0.25, and a total of 0
        // returns 0.
        int total = this.data.m_6413_(3);
        if (total <= 0) return 0.0f;
        return Math.min(1.0f, Math.max(0.0f, (float) this.data.m_6413_(2) / total));
    }

    private RecipeType<? extends AbstractCookingRecipe> getRecipeType() {
        return switch (this.furnaceType) {
            case TYPE_BLAST_FURNACE -> RecipeType.f_44109_;
            case TYPE_SMOKER -> RecipeType.f_44110_;
            default -> RecipeType.f_44108_;
        };
    }

    protected boolean canSmelt(ItemStack stack) {
        // A one-slot probe holding the stack is matched against this menu's recipe type, so the
        // answer depends on the furnace type.
        SimpleContainer probe = new SimpleContainer(1);
        probe.m_6836_(0, stack);
        return this.level.m_7465_().m_44015_(getRecipeType(), probe, this.level).isPresent();
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }

    // The recipe book's side of the menu, as the furnace's
    @Override
    public void m_5816_(StackedContents contents) {
        if (this.container instanceof StackedContentsCompatible compatible) compatible.m_5809_(contents);
    }

    @Override
    public void m_6650_() {
        // Clears input and result only; the fuel slot keeps its contents.
        this.m_38853_(INPUT_SLOT).m_5852_(ItemStack.f_41583_);
        this.m_38853_(RESULT_SLOT).m_5852_(ItemStack.f_41583_);
    }

    @Override
    public boolean m_6032_(Recipe<? super Container> recipe) { return recipe.m_5818_(this.container, this.level); }

    @Override public int m_6636_() { return RESULT_SLOT; }
    /**
     * The recipe book sees a 1 by 1 grid; 3 covers input, fuel and result.
     */
    @Override public int m_6635_() { return 1; }
    @Override public int m_6656_() { return 1; }
    @Override public int m_6653_() { return 3; }
    /**
     * Every slot except fuel.
     */
    @Override public boolean m_142157_(int slot) { return slot != FUEL_SLOT; }

    @Override
    public RecipeBookType m_5867_() {
        return switch (this.furnaceType) {
            case TYPE_BLAST_FURNACE -> RecipeBookType.BLAST_FURNACE;
            case TYPE_SMOKER -> RecipeBookType.SMOKER;
            default -> RecipeBookType.FURNACE;
        };
    }

    static class FuelSlot extends Slot {
        public FuelSlot(Container container, int slot, int x, int y) { super(container, slot, x, y); }
        @Override public boolean m_5857_(ItemStack stack) { return mayPlaceItem(stack); }
        /**
         * Shared by the slot check and the hotbar routing in the shift-click.
         */
        public static boolean mayPlaceItem(ItemStack stack) { return AbstractFurnaceBlockEntity.m_58399_(stack); }
    }

    @Override
    public void m_6877_(Player player) {
        // Unlike the crafting menu, nothing in the furnace container is cleared on close, since
        // those slots belong to the container.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            // Input, fuel and result go to the grid first. When the helper returns true, the slot
            // is updated and the original is returned at once, skipping the count check below.
            if (index >= INPUT_SLOT && index <= RESULT_SLOT) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    if (stackInSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
                    else slot.m_6654_();
                    // Only the result slot gets m_142406_, with the full original.
                    if (index == RESULT_SLOT) slot.m_142406_(player, original);
                    this.m_38946_();
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), serverPlayer);
                    }
                    return original;
                }
                // The helper returned false, so the hotbar is tried; if it takes nothing, the
                // shift-click ends with empty.
                if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) return ItemStack.f_41583_;
            } else if (index >= HOTBAR_START && index <= HOTBAR_END) {
                // Hotbar stacks are routed by content: smeltable for this type goes to input,
                // otherwise fuel goes to the fuel slot, and anything else does not move. An item
                // that is both smeltable and fuel only ever goes to input.
                if (canSmelt(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, INPUT_SLOT, INPUT_SLOT + 1, false)) return ItemStack.f_41583_;
                } else if (FuelSlot.mayPlaceItem(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, FUEL_SLOT, FUEL_SLOT + 1, false)) return ItemStack.f_41583_;
                } else return ItemStack.f_41583_;
            }
            // An emptied slot is set to empty; a partly moved one only gets m_6654_.
            if (stackInSlot.m_41619_()) slot.m_269060_(ItemStack.f_41583_); else slot.m_6654_();
            // An unchanged count means nothing moved, and the shift-click ends with empty.
            if (stackInSlot.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stackInSlot);
            this.m_38946_();
        }
        return original;
    }
}
