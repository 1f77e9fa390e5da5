/*
 * Runs an anvil screen whose player-side storage is a GridModel rather than the usual inventory
 * rows: two input slots feed a result slot, and nine hotbar slots sit below. Every change to the
 * inputs goes through m_6199_ into createResult, which computes the output stack, the experience
 * cost held in a synced data slot, and how many addition items a repair consumes. Taking the
 * output runs onTake, which charges the cost, consumes the inputs and may damage the anvil block.
 * Shift-clicks prefer the player's grid and resend it to the client, and closing the menu hands
 * leftover inputs back through TopologicalInventoryHelper.
 */
package com.lorderen.menu;

import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.Map;

import net.minecraft.SharedConstants;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

import org.jetbrains.annotations.Nullable;

public class TopologicalAnvilMenu extends AbstractContainerMenu implements ITopologicalGridMenu {

    /**
     * Menu slot indices: inputs and result come first, then hotbar indices 3 through 11 inclusive,
     * which hold player inventory slots 0 to 8.
     */
    public static final int INPUT_SLOT = 0;
    public static final int ADDITIONAL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int HOTBAR_START = 3;
    public static final int HOTBAR_END = 11;

    /**
     * Upper bound enforced by validateName; a longer name is rejected outright, not truncated.
     */
    public static final int MAX_NAME_LENGTH = 50;

    /**
     * Overriding m_6596_ makes every change to either input slot call back into m_6199_ on this
     * menu, which rebuilds the result.
     */
    private final Container inputSlots = new SimpleContainer(2) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            TopologicalAnvilMenu.this.m_6199_(this);
        }
    };

    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Level level;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;

    /**
     * Number of addition items onTake removes; set to the repair loop count by createResult or to
     * the event's material cost, and zero when the whole addition stack is used up.
     */
    public int repairItemCountCost;
    @Nullable
    private String itemName;
    /**
     * Registered as a data slot in the constructor so the cost computed on one side reaches the
     * other; zero means no valid result.
     */
    private final DataSlot cost = DataSlot.m_39401_();

    public TopologicalAnvilMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access, GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_ANVIL_MENU.get(), containerId);
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.access = access;
        this.level = player.m_9236_();
        this.playerGrid = playerGrid;
        this.pos = pos;

        // Must be registered before any slots change so the first createResult value is tracked.
        this.m_38895_(this.cost);

        int inputX = 68;
        int inputY = 72;
        int additionX = 142;
        int additionY = 72;
        int resultX = 230;
        int resultY = 72;

        this.m_38897_(new Slot(this.inputSlots, INPUT_SLOT, inputX, inputY));
        this.m_38897_(new Slot(this.inputSlots, ADDITIONAL_SLOT, additionX, additionY));

        // The result slot refuses placed items and can be taken only when the cost is positive and
        // the player either has enough levels (f_36078_) or has the f_35937_ ability flag.
        this.m_38897_(new Slot(this.resultSlots, RESULT_SLOT, resultX, resultY) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(Player playerIn) {
                return (playerIn.m_150110_().f_35937_ || playerIn.f_36078_ >= TopologicalAnvilMenu.this.cost.m_6501_()) && TopologicalAnvilMenu.this.cost.m_6501_() > 0;
            }

            @Override
            public void m_142406_(Player playerIn, ItemStack stack) {
                TopologicalAnvilMenu.this.onTake(playerIn, stack);
            }
        });

        // Hotbar layout: (340 - 216) / 2 gives x 62, so slot i sits at 66 + 24i, from 66 to 258; y
        // is 138 + 38 + 144 + 14 + 4 = 338.
        int menuWidth = 340;
        int hotbarStartX = (menuWidth - 216) / 2;
        int playerTop = 138;
        int hotbarY = playerTop + 38 + 144 + 14;
        for (int i = 0; i < 9; i++) {
            this.m_38897_(new Slot(playerInventory, i, hotbarStartX + i * 24 + 4, hotbarY + 4));
        }
    }

    /**
     * Settles a taken result: charges levels, consumes inputs, clears the cost, then updates the
     * anvil block through access.
     */
    private void onTake(Player playerIn, ItemStack stack) {
        if (!playerIn.m_150110_().f_35937_) {
            playerIn.m_6749_(-this.cost.m_6501_());
        }

        // Read before the input slot is cleared, because the hook receives both input stacks.
        float breakChance = ForgeHooks.onAnvilRepair(playerIn, stack, this.inputSlots.m_8020_(INPUT_SLOT), this.inputSlots.m_8020_(ADDITIONAL_SLOT));

        this.inputSlots.m_6836_(INPUT_SLOT, ItemStack.f_41583_);

        // A material repair removes only the counted items, e.g. 5 ingots with a count of 3 leave
        // 2; a count at or above the stack size, or any non-repair result, empties the addition
        // slot.
        if (this.repairItemCountCost > 0) {
            ItemStack addition = this.inputSlots.m_8020_(ADDITIONAL_SLOT);
            if (!addition.m_41619_() && addition.m_41613_() > this.repairItemCountCost) {
                addition.m_41774_(this.repairItemCountCost);
                this.inputSlots.m_6836_(ADDITIONAL_SLOT, addition);
            } else {
                this.inputSlots.m_6836_(ADDITIONAL_SLOT, ItemStack.f_41583_);
            }
        } else {
            this.inputSlots.m_6836_(ADDITIONAL_SLOT, ItemStack.f_41583_);
        }

        this.cost.m_6422_(0);

        // Damage or break the anvil block, then play the matching sound event
        this.access.m_39292_((world, anvilPos) -> {
            BlockState state = world.m_8055_(anvilPos);
            // The block is only damaged for players without the f_35937_ flag, when it carries the
            // BlockTags.f_13033_ tag and a random float falls below breakChance; m_48824_
            // returning null means the block is removed instead of swapped.
            if (!playerIn.m_150110_().f_35937_ && state.m_204336_(BlockTags.f_13033_) && playerIn.m_217043_().m_188501_() < breakChance) {
                BlockState damagedState = AnvilBlock.m_48824_(state);
                if (damagedState == null) {
                    world.m_7471_(anvilPos, false);
                    world.m_46796_(1029, anvilPos, 0);
                } else {
                    world.m_7731_(anvilPos, damagedState, 2);
                    world.m_46796_(1030, anvilPos, 0);
                }
            } else {
                world.m_46796_(1030, anvilPos, 0);
            }
        });
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == this.inputSlots) {
            this.createResult();
        }
    }

    /**
     * Builds the output from the two inputs and accumulates the cost as baseCost (the prior repair
     * costs of both stacks) plus extraCost (repair, combine, enchantment and rename charges); any
     * rejected case empties the result and zeroes the cost.
     */
    public void createResult() {
        ItemStack inputStack = this.inputSlots.m_8020_(INPUT_SLOT);
        // A placeholder cost, overwritten on every path that completes; an empty input resets it
        // to 0.
        this.cost.m_6422_(1);
        int extraCost = 0;
        int baseCost = 0;
        int renameCost = 0;

        if (inputStack.m_41619_()) {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
            this.cost.m_6422_(0);
        } else {
            ItemStack resultStack = inputStack.m_41777_();
            ItemStack additionStack = this.inputSlots.m_8020_(ADDITIONAL_SLOT);

            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(resultStack);
            baseCost += inputStack.m_41610_() + (additionStack.m_41619_() ? 0 : additionStack.m_41610_());
            this.repairItemCountCost = 0;
            boolean isBook = false;

            // A posted AnvilUpdateEvent can take over the result entirely, in which case the rest
            // of this method is skipped.
            if (!this.fireAnvilChange(inputStack, additionStack, this.itemName, baseCost)) {
                return;
            }

            if (!additionStack.m_41619_()) {
                isBook = additionStack.m_41720_() == Items.f_42690_ && !EnchantedBookItem.m_41163_(additionStack).isEmpty();

                // Material repair: each consumed item restores up to a quarter of max damage and
                // adds 1 to extraCost. With max 100 and damage 60 and three items, damage goes 35,
                // 10, 0, so repairCount is 3.
                if (resultStack.m_41763_() && resultStack.m_41720_().m_6832_(inputStack, additionStack)) {
                    int repairAmount = Math.min(resultStack.m_41773_(), resultStack.m_41776_() / 4);
                    // Nothing to repair, so no result is offered.
                    if (repairAmount <= 0) {
                        this.resultSlots.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }

                    int repairCount;
                    for (repairCount = 0; repairAmount > 0 && repairCount < additionStack.m_41613_(); repairCount++) {
                        int newDamage = resultStack.m_41773_() - repairAmount;
                        resultStack.m_41721_(newDamage);
                        extraCost++;
                        repairAmount = Math.min(resultStack.m_41773_(), resultStack.m_41776_() / 4);
                    }

                    this.repairItemCountCost = repairCount;
                } else {
                    // Without a book, only a damageable item of the same kind can be combined with
                    // the input.
                    if (!isBook && (!resultStack.m_150930_(additionStack.m_41720_()) || !resultStack.m_41763_())) {
                        this.resultSlots.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }

                    // Durability merge: both stacks' remaining durability plus a 12% bonus. Max
                    // 100, input damage 70 (30 left), addition damage 50 (50 left): 50 + 12 + 30 =
                    // 92, target damage 8, which is lower than 70, so damage becomes 8 and
                    // extraCost rises by 2.
                    if (resultStack.m_41763_() && !isBook) {
                        int inputRemaining = inputStack.m_41776_() - inputStack.m_41773_();
                        int additionRemaining = additionStack.m_41776_() - additionStack.m_41773_();
                        int combinedRemaining = additionRemaining + resultStack.m_41776_() * 12 / 100;
                        int totalRemaining = inputRemaining + combinedRemaining;
                        int targetDamage = resultStack.m_41776_() - totalRemaining;
                        if (targetDamage < 0) targetDamage = 0;
                        if (targetDamage < resultStack.m_41773_()) {
                            resultStack.m_41721_(targetDamage);
                            extraCost += 2;
                        }
                    }

                    Map<Enchantment, Integer> additionEnchantments = EnchantmentHelper.m_44831_(additionStack);
                    boolean anyApplied = false;
                    boolean anyRejected = false;

                    for (Enchantment enchantment : additionEnchantments.keySet()) {
                        if (enchantment != null) {
                            int existingLevel = enchantments.getOrDefault(enchantment, 0);
                            int newLevel = additionEnchantments.get(enchantment);
                            // Equal levels step up by one (2 and 2 give 3); otherwise the higher
                            // level wins (3 and 1 give 3).
                            newLevel = existingLevel == newLevel ? newLevel + 1 : Math.max(newLevel, existingLevel);
                            boolean canApply = enchantment.m_6081_(inputStack);

                            // The f_35937_ ability flag or an input that is itself a book bypasses
                            // the applicability check, though the conflict loop below can still
                            // reject.
                            if (this.player.m_150110_().f_35937_ || inputStack.m_150930_(Items.f_42690_)) {
                                canApply = true;
                            }

                            // Every existing enchantment that conflicts both rejects this one and
                            // adds 1 to extraCost, so rejected enchantments still raise the cost.
                            for (Enchantment other : enchantments.keySet()) {
                                if (other != enchantment && !enchantment.m_44695_(other)) {
                                    canApply = false;
                                    extraCost++;
                                }
                            }

                            if (!canApply) {
                                anyRejected = true;
                            } else {
                                anyApplied = true;

                                if (newLevel > enchantment.m_6586_()) {
                                    newLevel = enchantment.m_6586_();
                                }

                                enchantments.put(enchantment, newLevel);
                                int rarityCost = 0;
                                // Rarity weights the charge per level; from a book the weight is
                                // halved with a floor of 1, so a RARE enchantment at level 3 costs
                                // 4 × 3 = 12, or 2 × 3 = 6 from a book.
                                switch (enchantment.m_44699_()) {
                                    case COMMON -> rarityCost = 1;
                                    case UNCOMMON -> rarityCost = 2;
                                    case RARE -> rarityCost = 4;
                                    case VERY_RARE -> rarityCost = 8;
                                }

                                if (isBook) {
                                    rarityCost = Math.max(1, rarityCost / 2);
                                }

                                extraCost += rarityCost * newLevel;

                                // Enchanting a stacked input forces extraCost to 40, which blocks
                                // the result below unless the f_35937_ flag is set.
                                if (inputStack.m_41613_() > 1) {
                                    extraCost = 40;
                                }
                            }
                        }
                    }

                    // Fails only when every non-null enchantment was rejected; a mix of applied
                    // and rejected still yields a result.
                    if (anyRejected && !anyApplied) {
                        this.resultSlots.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }
                }
            }

            // With no name, or one that passes Util.m_288217_, an existing custom name is removed
            // for a cost of 1; otherwise a name that differs from the current display name is
            // applied for a cost of 1.
            if (itemName == null || Util.m_288217_(itemName)) {
                if (inputStack.m_41788_()) {
                    renameCost = 1;
                    extraCost += renameCost;
                    resultStack.m_41787_();
                }
            } else if (!itemName.equals(inputStack.m_41786_().getString())) {
                renameCost = 1;
                extraCost += renameCost;
                resultStack.m_41714_(Component.m_237113_(itemName));
            }

            if (isBook && !resultStack.isBookEnchantable(additionStack)) {
                resultStack = ItemStack.f_41583_;
            }

            // The total is stored even if the result is emptied, but an extraCost of zero means
            // nothing changed, so no output is offered.
            this.cost.m_6422_(baseCost + extraCost);
            if (extraCost <= 0) {
                resultStack = ItemStack.f_41583_;
            }

            // A rename-only operation is capped at 39 so it stays under the limit of 40. For
            // example, baseCost 45 plus rename 1 gives 46, which is lowered to 39.
            if (renameCost == extraCost && renameCost > 0 && this.cost.m_6501_() >= 40) {
                this.cost.m_6422_(39);
            }

            // Costs of 40 or more are refused unless the f_35937_ flag is set.
            if (this.cost.m_6501_() >= 40 && !this.player.m_150110_().f_35937_) {
                resultStack = ItemStack.f_41583_;
            }

            if (!resultStack.m_41619_()) {
                // The new repair cost starts from the higher of the two stacks' prior costs and is
                // grown unless the only charge was a rename, so a prior cost of 3 becomes 7.
                int newRepairCost = resultStack.m_41610_();
                if (!additionStack.m_41619_() && newRepairCost < additionStack.m_41610_()) {
                    newRepairCost = additionStack.m_41610_();
                }

                if (renameCost != extraCost || renameCost == 0) {
                    newRepairCost = calculateIncreasedRepairCost(newRepairCost);
                }

                resultStack.m_41742_(newRepairCost);
                // Writes the merged enchantment map, including newly applied levels, onto the
                // output.
                EnchantmentHelper.m_44865_(enchantments, resultStack);
            }

            this.resultSlots.m_6836_(0, resultStack);
            this.m_38946_();
        }
    }

    /**
     * Each anvil use maps n to 2n + 1, giving the sequence 0, 1, 3, 7, 15.
     */
    public static int calculateIncreasedRepairCost(int oldCost) {
        return oldCost * 2 + 1;
    }

    /**
     * Returns true when vanilla logic should continue. A cancelled event, or one that supplies an
     * output, returns false; in the second case the event's output, cost and material count are
     * installed here.
     */
    private boolean fireAnvilChange(ItemStack left, ItemStack right, @Nullable String name, int baseCost) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, baseCost, this.player);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.getOutput().m_41619_()) return true;
        this.resultSlots.m_6836_(0, event.getOutput());
        this.cost.m_6422_(event.getCost());
        this.repairItemCountCost = event.getMaterialCost();
        return false;
    }

    /**
     * Returns true only when the filtered name is valid and differs from the stored one; the
     * current output is renamed in place and then rebuilt by createResult so the cost reflects the
     * change.
     */
    public boolean setItemName(String newName) {
        String validated = validateName(newName);
        if (validated != null && !validated.equals(this.itemName)) {
            this.itemName = validated;
            if (this.m_38853_(RESULT_SLOT).m_6657_()) {
                ItemStack outputStack = this.m_38853_(RESULT_SLOT).m_7993_();
                if (Util.m_288217_(validated)) {
                    outputStack.m_41787_();
                } else {
                    outputStack.m_41714_(Component.m_237113_(validated));
                }
            }
            this.createResult();
            return true;
        }
        return false;
    }

    @Nullable
    private static String validateName(String input) {
        // The input is filtered through SharedConstants.m_136190_ first, so the length limit
        // applies to the filtered text.
        String s = SharedConstants.m_136190_(input);
        return s.length() <= MAX_NAME_LENGTH ? s : null;
    }

    public int getCost() {
        return this.cost.m_6501_();
    }

    @Override
    public void m_6877_(Player playerIn) {
        // The grid close handling runs before the superclass removal; the inputs are then cleared
        // into the grid through access, so that step runs only where access resolves a level and
        // position.
        TopologicalInventoryHelper.handleMenuClose(this, playerIn, this.playerGrid);
        super.m_6877_(playerIn);
        this.access.m_39292_((world, anvilPos) -> TopologicalInventoryHelper.clearContainerSafely(this.inputSlots, playerIn, this.playerGrid));
    }

    @Override
    public boolean m_6875_(Player playerIn) {
        // With no level behind access the default true keeps the menu open; otherwise it stays
        // valid while the block carries the BlockTags.f_13033_ tag.
        return this.access.m_39299_((world, anvilPos) -> world.m_8055_(anvilPos).m_204336_(BlockTags.f_13033_), true);
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            result = stackInSlot.m_41777_();

            if (index == RESULT_SLOT) {
                if (!this.tryPlaceIntoGrid(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                // A shift-clicked result goes through the same take handler, so cost and input
                // consumption match a normal pickup.
                slot.m_142406_(playerIn, result);
                this.m_38946_();
            } else if (index == INPUT_SLOT || index == ADDITIONAL_SLOT) {
                if (!this.tryPlaceIntoGrid(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                }
                this.m_38946_();
            } else if (index >= HOTBAR_START && index <= HOTBAR_END) {
                if (!this.m_38903_(stackInSlot, INPUT_SLOT, ADDITIONAL_SLOT + 1, false)) {
                    if (!this.tryPlaceIntoGrid(stackInSlot)) {
                        return ItemStack.f_41583_;
                    }
                }
                this.m_38946_();
            }

            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved; returning empty stops repeated quick-move
            // attempts.
            if (stackInSlot.m_41613_() == result.m_41613_()) {
                return ItemStack.f_41583_;
            }
        }

        return result;
    }

    /**
     * On success as a ServerPlayer the whole grid is serialised and sent, so the client copy
     * matches the server after an item is inserted.
     */
    private boolean tryPlaceIntoGrid(ItemStack stack) {
        if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stack)) {
            this.m_38946_();
            if (this.player instanceof ServerPlayer sp) {
                ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
            }
            return true;
        }
        return false;
    }

    @Override
    public GridModel getPlayerGrid() {
        return this.playerGrid;
    }

    /**
     * Server-side factory: uses the player's capability grid, or a fresh grid of the default size
     * when the capability is absent, and wraps level and pos in a ContainerLevelAccess.
     */
    public static TopologicalAnvilMenu create(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(PlayerTopologicalInventory::getGrid)
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        return new TopologicalAnvilMenu(containerId, playerInventory, ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
    }

    /**
     * Client-side factory: the buffer must hold a BlockPos followed by a compound tag, in that
     * order. A present tag rebuilds the grid, resolving geometries through GeometryRegistry; a
     * null tag falls back as in create. The menu receives ContainerLevelAccess.f_39287_ rather
     * than a level-bound access.
     */
    public static TopologicalAnvilMenu createFromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        CompoundTag playerTag = buffer.m_130260_();

        Player player = playerInventory.f_35978_;
        GridModel playerGrid = playerTag != null ? GridModel.fromNBT(playerTag, GeometryRegistry::getGeometry)
                : player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(PlayerTopologicalInventory::getGrid)
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
        return new TopologicalAnvilMenu(containerId, playerInventory, ContainerLevelAccess.f_39287_, playerGrid, pos);
    }
}
