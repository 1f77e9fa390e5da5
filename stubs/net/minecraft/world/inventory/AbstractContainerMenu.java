// Stand-in for Minecraft (host): slots, carried stack, data slots, clicks and the synchroniser.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * With no network here, the server player's menu pushes its changes straight into the client
 * menu's slots and data instead of sending packets, and no remote slot state is tracked.
 */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() { return menuType; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        lastData.add(0);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) m_38895_(DataSlot.m_39403_(data, i));
    }

    /** checkContainerSize */
    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
    }

    /** checkContainerDataCount */
    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
    }

    /** stillValid: the block is still there and the player within 8 blocks */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    /** incrementStateId */
    public int m_182425_() { return stateId = (stateId + 1) & 32767; }


    /** setRemoteSlot: the stand-in compares with the client menu itself */
    public void m_150404_(int slot, ItemStack stack) {
    }

    public void m_38893_(ContainerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void m_38943_(ContainerListener listener) { listeners.remove(listener); }

    /** slotsChanged */
    public void m_6199_(Container container) { m_38946_(); }

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) { return false; }

    /** setData: as the client applies a data value sent to it */
    public void m_7511_(int index, int value) { dataSlots.get(index).m_6422_(value); }

    /** removed: the cursor stack goes back to the player */
    public void m_6877_(Player player) {
        // The carried stack is always dropped into the level here, unlike Minecraft, which returns
        // it to a living, connected player's inventory and drops it only otherwise.
        if (!carried.m_41619_() && !player.m_9236_().f_46443_) {
            player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /**
     * broadcastChanges: tells the listeners what changed and, for the server player's open menu,
     * copies the slots, the carried stack and the data slots into the client menu with the same id.
     */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!same(lastSlots.get(i), now)) {
                lastSlots.set(i, now.m_41777_());
                for (ContainerListener l : new ArrayList<>(listeners)) l.m_7934_(this, i, now);
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int now = dataSlots.get(i).m_6501_();
            if (lastData.get(i) != now) {
                lastData.set(i, now);
                for (ContainerListener l : new ArrayList<>(listeners)) l.m_142153_(this, i, now);
            }
        }
        AbstractContainerMenu client = clientCopy();
        if (client == null) return;
        for (int i = 0; i < Math.min(f_38839_.size(), client.f_38839_.size()); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!same(client.f_38839_.get(i).m_7993_(), now)) client.f_38839_.get(i).m_5852_(now.m_41777_());
        }
        for (int i = 0; i < Math.min(dataSlots.size(), client.dataSlots.size()); i++) {
            client.m_7511_(i, dataSlots.get(i).m_6501_());
        }
        if (!same(client.carried, carried)) client.carried = carried.m_41777_();
        client.stateId = stateId;
        client.m_38946_();
    }

    /** The client menu matching this one, when this is the server player's menu (one JVM plays both sides). */
    private AbstractContainerMenu clientCopy() {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer server = mc.serverPlayer;
        if (server == null || mc.f_91074_ == null || (server.f_36096_ != this && server.f_36095_ != this)) return null;
        AbstractContainerMenu client = f_38840_ == 0 ? mc.f_91074_.f_36095_ : mc.f_91074_.f_36096_;
        return client != null && client != this && client.f_38840_ == f_38840_ ? client : null;
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && ItemStack.m_150942_(a, b);
    }

    /** clicked: the server side of a click on a slot (-999: outside the menu) */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP, QUICK_MOVE, SWAP and THROW act here; Minecraft also handles drag-spreading,
        // cloning and collecting clicks.
        if (type == ClickType.PICKUP) {
            if (slotId == -999) {
                if (!carried.m_41619_()) player.m_36176_(button == 0 ? carried : carried.m_41620_(1), true);
                if (button == 0 || carried.m_41619_()) carried = ItemStack.f_41583_;
                return;
            }
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack here = slot.m_7993_();
            if (here.m_41619_()) {
                if (!carried.m_41619_()) carried = slot.m_150659_(carried, button == 0 ? carried.m_41613_() : 1);
            } else if (slot.m_8010_(player)) {
                if (carried.m_41619_()) {
                    int amount = button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                    carried = slot.m_150647_(amount, Integer.MAX_VALUE, player);
                } else if (slot.m_5857_(carried)) {
                    if (ItemStack.m_150942_(here, carried)) {
                        carried = slot.m_150659_(carried, button == 0 ? carried.m_41613_() : 1);
                    } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                        ItemStack old = here;
                        slot.m_5852_(carried);
                        carried = old;
                    }
                } else if (ItemStack.m_150942_(here, carried) && here.m_41613_() + carried.m_41613_() <= carried.m_41741_()) {
                    ItemStack taken = slot.m_150647_(here.m_41613_(), Integer.MAX_VALUE, player);
                    carried.m_41769_(taken.m_41613_());
                }
            }
            slot.m_6654_();
        } else if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            // Shift-click repeats while the slot still holds the item moved (crafting results)
            ItemStack moved = m_7648_(player, slotId);
            // Stops after 64 repeats here, while Minecraft repeats with no cap as long as the slot
            // keeps the same item.
            for (int guard = 0; !moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved) && guard < 64; guard++) {
                moved = m_7648_(player, slotId);
            }
        } else if (type == ClickType.SWAP) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            Inventory inventory = player.m_150109_();
            ItemStack other = inventory.m_8020_(button);
            ItemStack here = slot.m_7993_();
            if (!here.m_41619_() && !slot.m_8010_(player)) return;
            if (!other.m_41619_() && (!slot.m_5857_(other) || other.m_41613_() > slot.m_5866_(other))) return;
            inventory.m_6836_(button, here.m_41619_() ? ItemStack.f_41583_ : here);
            slot.m_5852_(other);
            if (!here.m_41619_()) slot.m_142406_(player, here);
        } else if (type == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            if (slot.m_6657_() && slot.m_8010_(player)) {
                ItemStack dropped = slot.m_150647_(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
                player.m_36176_(dropped, true);
            }
        }
    }

    /** moveItemStackTo: merges into matching stacks in [start, end), then fills empty slots */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                    int n = Math.min(stack.m_41613_(), slot.m_5866_(here) - here.m_41613_());
                    if (n > 0) {
                        here.m_41769_(n);
                        stack.m_41774_(n);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        // Keeps filling empty slots until the stack is used up, where Minecraft places into the
        // first fitting empty slot and stops.
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                moved = true;
            }
        }
        return moved;
    }
}
