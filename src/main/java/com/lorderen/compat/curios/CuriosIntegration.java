/*
 * Static helpers that read and write a player's Curios inventory. Each returns a neutral value (an
 * empty list, false, f_41583_ or the passed stack) when Curios is not loaded, the player is null
 * or the player has no Curios inventory. Every method resolves the inventory again through
 * CuriosApi.getCuriosInventory and finds slot handlers by identifier in the map from getCurios.
 * getPlayerCuriosSlots builds CurioSlotInfo values for display, canEquip and tryAutoEquip ask
 * CuriosApi.isStackValid, and getEquippedStack and setEquippedStack address one slot by identifier
 * and index. No state is kept between calls.
 */
package com.lorderen.compat.curios;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosIntegration {
    public static final String MOD_ID = "curios";

    /**
     * Checks if the Curios mod is loaded.
     */
    public static boolean isCuriosLoaded() {
        // Because of the null check on ModList.get(), this returns false rather than throwing when
        // no mod list is available.
        return ModList.get() != null && ModList.get().isLoaded(MOD_ID);
    }

    /**
     * Gets a list of all available Curios slots for the player.
     */
    public static List<CurioSlotInfo> getPlayerCuriosSlots(Player player) {
        // Collections.emptyList is immutable, while the later returns give a fresh ArrayList, so
        // callers must not count on being able to add to the result.
        if (!isCuriosLoaded() || player == null) {
            return Collections.emptyList();
        }

        List<CurioSlotInfo> slots = new ArrayList<>();
        Optional<ICuriosItemHandler> handlerOpt = CuriosApi.getCuriosInventory(player).resolve();
        if (handlerOpt.isEmpty()) {
            return slots;
        }

        ICuriosItemHandler itemHandler = handlerOpt.get();
        Map<String, ICurioStacksHandler> curiosMap = itemHandler.getCurios();
        for (Map.Entry<String, ICurioStacksHandler> entry : curiosMap.entrySet()) {
            String identifier = entry.getKey();
            ICurioStacksHandler stacksHandler = entry.getValue();
            IDynamicStackHandler stackHandler = stacksHandler.getStacks();

            // Results come in map iteration order, then by ascending index; for example,
            // identifier ring with 2 slots yields (ring, 0) and then (ring, 1).
            for (int i = 0; i < stacksHandler.getSlots(); i++) {
                ItemStack stack = stackHandler.getStackInSlot(i);
                // The translation key is the fixed prefix plus the identifier, so identifier ring
                // gives gui.lorderen.curios.slot.ring.
                Component displayName = Component.m_237115_("gui.lorderen.curios.slot." + identifier);
                slots.add(new CurioSlotInfo(identifier, i, stack, displayName));
            }
        }
        return slots;
    }

    /**
     * Checks if the given item stack is valid for a particular Curios slot.
     */
    public static boolean canEquip(Player player, String identifier, int slotIndex, ItemStack stack) {
        // The stack is dereferenced here without a null check, so callers must pass a non-null
        // stack.
        if (!isCuriosLoaded() || player == null || stack.m_41619_()) {
            return false;
        }

        // The resolved handler is used only to bail out when the player has none; identifier and
        // slotIndex are not checked against it before validation.
        Optional<ICuriosItemHandler> handlerOpt = CuriosApi.getCuriosInventory(player).resolve();
        if (handlerOpt.isEmpty()) {
            return false;
        }

        // The SlotContext gets the same fixed boolean arguments (false, true) that tryAutoEquip
        // uses.
        SlotContext context = new SlotContext(identifier, player, slotIndex, false, true);
        return CuriosApi.isStackValid(context, stack);
    }

    /**
     * Gets the current equipped item stack in a specific slot.
     */
    public static ItemStack getEquippedStack(Player player, String identifier, int slotIndex) {
        if (!isCuriosLoaded() || player == null) {
            return ItemStack.f_41583_;
        }

        Optional<ICuriosItemHandler> handlerOpt = CuriosApi.getCuriosInventory(player).resolve();
        if (handlerOpt.isEmpty()) {
            return ItemStack.f_41583_;
        }

        ICuriosItemHandler itemHandler = handlerOpt.get();
        Map<String, ICurioStacksHandler> curiosMap = itemHandler.getCurios();
        ICurioStacksHandler stacksHandler = curiosMap.get(identifier);
        // An unknown identifier, or an index outside 0 to getSlots()-1, returns f_41583_ instead
        // of reading out of range; for example, slotIndex 3 on a type with 3 slots.
        if (stacksHandler == null || slotIndex < 0 || slotIndex >= stacksHandler.getSlots()) {
            return ItemStack.f_41583_;
        }

        return stacksHandler.getStacks().getStackInSlot(slotIndex);
    }

    /**
     * Sets the equipped item stack in a specific slot.
     */
    public static ItemStack setEquippedStack(Player player, String identifier, int slotIndex, ItemStack stack) {
        // On every early exit the caller's own stack comes back, so the result is always the stack
        // that did not end up in the slot: the previous occupant on success, or the passed stack
        // when nothing was placed.
        if (!isCuriosLoaded() || player == null) {
            return stack;
        }

        Optional<ICuriosItemHandler> handlerOpt = CuriosApi.getCuriosInventory(player).resolve();
        if (handlerOpt.isEmpty()) {
            return stack;
        }

        ICuriosItemHandler itemHandler = handlerOpt.get();
        Map<String, ICurioStacksHandler> curiosMap = itemHandler.getCurios();
        ICurioStacksHandler stacksHandler = curiosMap.get(identifier);
        if (stacksHandler == null || slotIndex < 0 || slotIndex >= stacksHandler.getSlots()) {
            return stack;
        }

        IDynamicStackHandler dynamicHandler = stacksHandler.getStacks();
        // prev is read before the write so that the overwritten occupant can be returned; the new
        // stack is written as given, with no isStackValid check here.
        ItemStack prev = dynamicHandler.getStackInSlot(slotIndex);
        dynamicHandler.setStackInSlot(slotIndex, stack);
        return prev;
    }

    /**
     * Tries to automatically equip the item stack into the first available matching Curios slot.
     */
    public static boolean tryAutoEquip(Player player, ItemStack stack) {
        // Empty stacks are turned away before any lookup; as in canEquip, a null stack is not
        // allowed.
        if (!isCuriosLoaded() || player == null || stack.m_41619_()) {
            return false;
        }

        Optional<ICuriosItemHandler> handlerOpt = CuriosApi.getCuriosInventory(player).resolve();
        if (handlerOpt.isEmpty()) {
            return false;
        }

        ICuriosItemHandler itemHandler = handlerOpt.get();
        Map<String, ICurioStacksHandler> curiosMap = itemHandler.getCurios();

        // The first empty slot that accepts the stack wins, searching slot types in map iteration
        // order and then ascending index, so the chosen slot depends on the map's ordering.
        for (Map.Entry<String, ICurioStacksHandler> entry : curiosMap.entrySet()) {
            String identifier = entry.getKey();
            ICurioStacksHandler stacksHandler = entry.getValue();
            IDynamicStackHandler dynamicHandler = stacksHandler.getStacks();

            for (int i = 0; i < stacksHandler.getSlots(); i++) {
                // Only slots whose stack passes m_41619_ are considered, so an occupied slot is
                // never replaced.
                if (dynamicHandler.getStackInSlot(i).m_41619_()) {
                    SlotContext context = new SlotContext(identifier, player, i, false, true);
                    if (CuriosApi.isStackValid(context, stack)) {
                        // The slot receives the result of m_41620_(1) called on the caller's
                        // stack, and the search stops after this first placement.
                        dynamicHandler.setStackInSlot(i, stack.m_41620_(1));
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
