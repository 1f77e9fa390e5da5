/*
 * Runs a three-slot container menu (two inputs and one output) plus nine player-inventory slots,
 * and keeps the output in step with the inputs. Each change to inputSlots goes through m_6199_
 * into createResult. createResult either merges the durability of two same-item stacks or passes
 * one stack through, keeps only enchantments that pass m_6589_, and stores an XP figure in
 * xpAmount. Taking the output spawns that XP at the block, plays a sound and empties both inputs.
 * Shift-moves try the player's GridModel first and sync it with PacketSyncGrid, otherwise they use
 * the hotbar slots.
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
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class TopologicalGrindstoneMenu extends AbstractContainerMenu implements ITopologicalGridMenu {

    /**
     * Menu slot indices follow the order in which the constructor adds slots. HOTBAR_END is
     * inclusive, so the nine hotbar slots sit at 3 through 11, and calls to m_38903_ pass
     * HOTBAR_END + 1 as the exclusive end.
     */
    public static final int INPUT_SLOT = 0;
    public static final int ADDITIONAL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int HOTBAR_START = 3;
    public static final int HOTBAR_END = 11;

    private final ContainerLevelAccess access;
    private final Level level;
    private final Player player;
    private final Inventory playerInventory;
    private final GridModel playerGrid;
    private final BlockPos pos;
    /**
     * Set by createResult and read by the output slot's take hook. It is 0 whenever there is no
     * valid result.
     */
    private int xpAmount = 0;

    /**
     * On every change this container calls the menu's m_6199_, which recomputes the output from
     * both inputs.
     */
    public final Container inputSlots = new SimpleContainer(2) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            TopologicalGrindstoneMenu.this.m_6199_(this);
        }
    };
    final ResultContainer resultSlots = new ResultContainer();

    public TopologicalGrindstoneMenu(int containerId, Inventory playerInventory,
                                     ContainerLevelAccess access, GridModel playerGrid, BlockPos pos) {
        super(ModMenus.TOPOLOGICAL_GRINDSTONE_MENU.get(), containerId);
        this.access = access;
        this.level = playerInventory.f_35978_.m_9236_();
        this.player = playerInventory.f_35978_;
        this.playerInventory = playerInventory;
        this.playerGrid = playerGrid;
        this.pos = pos;

        // These are layout coordinates in menu pixels. Each slot is placed 4 pixels inside its
        // panel position.
        final int MENU_WIDTH = 340;

        final int DISPLAY_PANEL_X = 64;

        final int DISPLAY_INPUT_Y = 46;
        final int DISPLAY_ADDITIONAL_Y = 78;
        final int DISPLAY_RESULT_X = 236;
        final int DISPLAY_RESULT_Y = 62;

        final int PLAYER_GRID_Y = 138;

        m_38897_(new Slot(inputSlots, INPUT_SLOT, DISPLAY_PANEL_X + 4, DISPLAY_INPUT_Y + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Accepts a stack that passes either of the first two tests or is the f_42690_
                // item. createResult applies the same test to a lone input.
                return stack.m_41763_() || stack.m_41793_() || stack.m_150930_(Items.f_42690_);
            }
        });

        m_38897_(new Slot(inputSlots, ADDITIONAL_SLOT, DISPLAY_PANEL_X + 4, DISPLAY_ADDITIONAL_Y + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41763_() || stack.m_41793_() || stack.m_150930_(Items.f_42690_);
            }
        });

        m_38897_(new Slot(resultSlots, RESULT_SLOT, DISPLAY_RESULT_X + 4, DISPLAY_RESULT_Y + 4) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Always refusing keeps anything from being placed into the output.
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // xpAmount is read here, before the inputs are emptied. Once both inputs are
                // empty, createResult sets xpAmount back to 0. Orbs are only spawned on a
                // ServerLevel, but the sound plays on any level.
                access.m_39292_((lvl, p) -> {
                    if (lvl instanceof ServerLevel serverLevel) {
                        ExperienceOrb.m_147082_(serverLevel, Vec3.m_82512_(p), xpAmount);
                    }
                    lvl.m_5594_(null, p, SoundEvents.f_11998_,
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                });
                // Both inputs are consumed together, even though the output holds a single stack.
                inputSlots.m_6836_(0, ItemStack.f_41583_);
                inputSlots.m_6836_(1, ItemStack.f_41583_);
                super.m_142406_(player, stack);
            }
        });

        // (340 - 9 * 24) / 2 = 62, which centres the 216-pixel row. hotbarY works out to 138 + 38
        // + 144 + 14 = 334.
        int hotbarStartX = (MENU_WIDTH - 9 * 24) / 2;
        int hotbarY = PLAYER_GRID_Y + 38 + 144 + 14;

        // Player inventory indices 0 to 8 become menu slots 3 to 11.
        for (int i = 0; i < 9; ++i) {
            m_38897_(new Slot(playerInventory, i, hotbarStartX + i * 24 + 4, hotbarY + 4));
        }
    }

    public static TopologicalGrindstoneMenu create(int containerId, Inventory playerInventory,
                                                   Level level, BlockPos pos) {
        Player player = playerInventory.f_35978_;
        // If the player has no capability, a fresh empty grid of the standard size is used, so the
        // menu always has a grid.
        GridModel playerGrid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                .map(cap -> cap.getGrid())
                .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        return new TopologicalGrindstoneMenu(
                containerId,
                playerInventory,
                ContainerLevelAccess.m_39289_(level, pos),
                playerGrid,
                pos
        );
    }

    public static TopologicalGrindstoneMenu createFromNetwork(int containerId, Inventory playerInventory,
                                                              FriendlyByteBuf buffer) {
        // The position and the tag must be read in this order, the same order the writer put them
        // into the buffer.
        BlockPos pos = buffer.m_130135_();
        CompoundTag playerTag = buffer.m_130260_();
        Player player = playerInventory.f_35978_;
        // A tag from the buffer takes priority. Without one, this falls back to the capability and
        // then to an empty grid, as in create.
        GridModel playerGrid = playerTag != null ?
                GridModel.fromNBT(playerTag, GeometryRegistry::getGeometry) :
                player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                        .map(cap -> cap.getGrid())
                        .orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));

        // Uses the static access constant rather than one bound to a level and position as in
        // create, so m_6875_ and the take hook run against that constant here.
        return new TopologicalGrindstoneMenu(
                containerId,
                playerInventory,
                ContainerLevelAccess.f_39287_,
                playerGrid,
                pos
        );
    }

    @Override
    public GridModel getPlayerGrid() {
        return playerGrid;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.f_50623_);
    }

    @Override
    public void m_6199_(Container container) {
        // Only changes to inputSlots trigger a recompute, so changes to resultSlots do not loop
        // back into createResult.
        super.m_6199_(container);
        if (container == this.inputSlots) {
            this.createResult();
        }
    }

    private void createResult() {
        ItemStack top = this.inputSlots.m_8020_(INPUT_SLOT);
        ItemStack bot = this.inputSlots.m_8020_(ADDITIONAL_SLOT);

        boolean hasTop = !top.m_41619_();
        boolean hasBot = !bot.m_41619_();

        // With no inputs, the output and XP are both reset.
        if (!hasTop && !hasBot) {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
            this.xpAmount = 0;
            this.m_38946_();
            return;
        }

        if (hasTop && hasBot) {
            // Two inputs only combine if they are the same item and top passes m_41763_. Otherwise
            // the output is cleared.
            if (!top.m_150930_(bot.m_41720_()) || !top.m_41763_()) {
                this.resultSlots.m_6836_(0, ItemStack.f_41583_);
                this.xpAmount = 0;
                this.m_38946_();
                return;
            }

            // Combined remaining durability plus a 5% bonus
            int topRemain = top.m_41776_() - top.m_41773_();
            int botRemain = bot.m_41776_() - bot.m_41773_();
            int bonus = (int) (top.m_41776_() * 0.05);
            int newRemain = topRemain + botRemain + bonus;
            // Example: both stacks have m_41776_ 100, top damage 40 leaves 60, bot damage 70
            // leaves 30, and the bonus is (int)(100 * 0.05) = 5. That gives 95 remaining and a
            // damage of 100 - 95 = 5. If the total goes past the maximum, damage is clamped to 0.
            int newDamage = Math.max(0, top.m_41776_() - newRemain);

            ItemStack result = top.m_255036_(1);
            result.m_41721_(newDamage);

            // Both inputs contribute XP, counting only enchantments that fail m_6589_.
            this.xpAmount = getExperienceFromItem(top) + getExperienceFromItem(bot);
            Map<Enchantment, Integer> merged = EnchantmentHelper.m_44831_(result);
            // merged starts from result's own map. Only bot entries that pass m_6589_ are folded
            // in, and the higher level wins. For example, E level 1 on top and E level 3 on bot
            // gives E level 3.
            EnchantmentHelper.m_44831_(bot).forEach((e, l) -> {
                if (e.m_6589_()) {
                    merged.merge(e, l, Math::max);
                }
            });
            EnchantmentHelper.m_44865_(merged, result);
            this.cleanEnchantments(result);

            this.resultSlots.m_6836_(0, result);

        } else {
            // With exactly one input, that stack is used wherever it sits.
            ItemStack single = hasTop ? top : bot;

            if (!single.m_41763_() && !single.m_41793_() && !single.m_150930_(Items.f_42690_)) {
                this.resultSlots.m_6836_(0, ItemStack.f_41583_);
                this.xpAmount = 0;
                this.m_38946_();
                return;
            }

            ItemStack result;
            // For the f_42690_ item, only its entries that pass m_6589_ are kept. If none remain,
            // the result becomes a plain f_42517_. Otherwise it stays f_42690_ and carries those
            // entries.
            if (single.m_150930_(Items.f_42690_)) {
                Map<Enchantment, Integer> bookCurses = EnchantmentHelper.m_44831_(single).entrySet().stream()
                        .filter(e -> e.getKey().m_6589_())
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                result = new ItemStack(bookCurses.isEmpty() ? Items.f_42517_ : Items.f_42690_);
                EnchantmentHelper.m_44865_(bookCurses, result);
            } else {
                result = single.m_255036_(1);
            }

            this.xpAmount = getExperienceFromItem(single);
            // The XP is computed from single before cleaning. result is a new stack, so single
            // itself is not stripped.
            this.cleanEnchantments(result);

            this.resultSlots.m_6836_(0, result);
        }

        this.m_38946_();
    }

    private int getExperienceFromItem(ItemStack stack) {
        // Sums m_6183_(level) over each entry that fails m_6589_. A stack with no enchantments
        // yields 0.
        int totalXp = 0;
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
            Enchantment ench = entry.getKey();
            if (!ench.m_6589_()) {
                int lvl = entry.getValue();
                totalXp += ench.m_6183_(lvl);
            }
        }
        return totalXp;
    }

    /**
     * Rewrites the stack's enchantment map so it holds only the entries that pass m_6589_, then
     * calls m_41742_(0) on it.
     */
    private void cleanEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        Map<Enchantment, Integer> curses = enchants.entrySet().stream()
                .filter(e -> e.getKey().m_6589_())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        EnchantmentHelper.m_44865_(curses, stack);
        stack.m_41742_(0);
    }

    @Override
    public void m_6877_(Player player) {
        // The grid helper runs before the base close. The inputs are handed to
        // clearContainerSafely only inside the access callback.
        TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
        super.m_6877_(player);

        this.access.m_39292_((lvl, p) -> {
            TopologicalInventoryHelper.clearContainerSafely(this.inputSlots, player, this.playerGrid);
        });
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        // Returns a copy of the moved stack, or empty when nothing moved.
        ItemStack original = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotIndex);

        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();

            // The output goes to the grid first. On success, the take hook fires with the full
            // copy, and the grid is sent to a server player so the client matches.
            if (slotIndex == RESULT_SLOT) {
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    slot.m_142406_(player, original);
                    this.m_38946_();
                    // Send the updated grid to the client
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                    return original;
                } else {
                    // If the grid refuses, the output falls back to the hotbar slots 3 to 11. If
                    // nothing fits, this returns empty.
                    if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                    slot.m_142406_(player, original);
                }
            } else if (slotIndex == INPUT_SLOT || slotIndex == ADDITIONAL_SLOT) {
                // An input that fits in the grid leaves its slot empty, and the new grid is
                // synced.
                if (TopologicalInventoryHelper.quickMoveToGrid(this.playerGrid, stackInSlot)) {
                    slot.m_5852_(ItemStack.f_41583_);
                    this.m_38946_();
                    // Send the updated grid to the client after moving an input item into it
                    if (player instanceof ServerPlayer sp) {
                        ModNetwork.sendToPlayer(new PacketSyncGrid(this.playerGrid.toNBT()), sp);
                    }
                    return original;
                }
                if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (slotIndex >= HOTBAR_START && slotIndex <= HOTBAR_END) {
                // The hotbar feeds only the two inputs, because RESULT_SLOT is the exclusive end
                // of the range.
                if (!this.m_38903_(stackInSlot, INPUT_SLOT, RESULT_SLOT, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // An emptied source slot is set to the empty stack. A partly moved one is just marked
            // as changed.
            if (stackInSlot.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If the count is unchanged, nothing moved, so the method returns empty.
            if (stackInSlot.m_41613_() == original.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // The take hook runs with what remains in the source slot after the move.
            slot.m_142406_(player, stackInSlot);
            this.m_38946_();
        }

        return original;
    }
}
