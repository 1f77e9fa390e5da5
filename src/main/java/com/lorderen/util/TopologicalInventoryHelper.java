package com.lorderen.util;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Static helpers that move a stack into the hotbar, the grid or the world. Every entry point
 * returns early off the server.
 */
public class TopologicalInventoryHelper {

    /**
     * Intenta meter el ItemStack en la cuadrícula (grid).
     * Modifica el stack para restarle los items que se puedan colocar.
     */
    public static boolean quickMoveToGrid(GridModel grid, ItemStack stack) {
        // A null grid or an empty stack returns false and leaves the stack unchanged.
        if (stack.m_41619_() || grid == null) return false;

        boolean changed = false;

        // Fase 1: Apilar en el mismo tipo de objetos que ya hay en el grid
        for (PlacedItem existing : grid.getItems()) {
            ItemStack existingStack = existing.getStack();
            if (!existingStack.m_41619_() && ItemStack.m_150942_(existingStack, stack)) {
                if (existingStack.m_41613_() < existingStack.m_41741_()) {
                    int transfer = Math.min(stack.m_41613_(), existingStack.m_41741_() - existingStack.m_41613_());
                    existingStack.m_41769_(transfer);
                    stack.m_41774_(transfer);
                    changed = true;
                    if (stack.m_41619_()) return true;
                }
            }
        }

        // Fase 2: Intentar crear un nuevo slot en el grid (si queda ítem que apilar)
        ItemGeometry geom = GeometryRegistry.getGeometry(stack);
        // Only rotation R0 is tried. If nothing fits, what phase 1 stacked is kept and the rest
        // stays in stack.
        Optional<GridModel.PlacementFit> fit = grid.findFit(geom, Rotation.R0);

        if (fit.isPresent()) {
            GridModel.PlacementFit pos = fit.get();
            PlacedItem placed = new PlacedItem(stack.m_41777_(), pos.x(), pos.y(), pos.rotation(), geom);
            if (grid.placeItem(placed)) {
                stack.m_41764_(0); // Consumido totalmente
                return true;
            }
        }

        // True means some items moved, not that the stack is empty. Callers must check the stack's
        // emptiness themselves, as step 3 below does.
        return changed; // true si hubo al menos un apilado en un slot existente
    }

    /**
     * Intenta devolver el ItemStack a la hotbar o al grid del jugador. Si falla, lo suelta al mundo.
     */
    public static void returnItemToPlayer(Player player, GridModel grid, ItemStack stack) {
        if (stack.m_41619_()) return;
        if (player.m_9236_().f_46443_) return; // Solo en servidor

        // 1. Intento de apilar en la hotbar actual
        Inventory inv = player.m_150109_();
        // Slots 0 to 8 are searched twice. Partial stacks are filled first, and an empty slot is
        // used only after that.
        for (int i = 0; i < 9; i++) {
            ItemStack inHotbar = inv.m_8020_(i);
            if (!inHotbar.m_41619_() && ItemStack.m_150942_(inHotbar, stack)) {
                if (inHotbar.m_41613_() < inHotbar.m_41741_()) {
                    int amount = Math.min(stack.m_41613_(), inHotbar.m_41741_() - inHotbar.m_41613_());
                    inHotbar.m_41769_(amount);
                    stack.m_41774_(amount);
                    if (stack.m_41619_()) return;
                }
            }
        }
        
        // 2. Slot libre en hotbar
        for (int i = 0; i < 9; i++) {
            ItemStack inHotbar = inv.m_8020_(i);
            if (inHotbar.m_41619_()) {
                inv.m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
                return;
            }
        }

        // 3. Quick move al grid
        if (grid != null) {
            // Sync only after a change. Any remainder falls through to the drop in step 4.
            if (quickMoveToGrid(grid, stack)) {
                syncPlayerGrid(player, grid);
                if (stack.m_41619_()) return;
            }
        }

        // 4. Si aún quedan items, tirarlos
        if (!stack.m_41619_()) {
            player.m_36176_(stack.m_41777_(), false);
            stack.m_41764_(0);
        }
    }

    /**
     * Intercepta un cierre de menú. Si hay algo en el cursor o en la cuadrícula nativa.
     */
    public static void handleMenuClose(AbstractContainerMenu menu, Player player, GridModel grid) {
        if (player.m_9236_().f_46443_) return;
        
        // Remover item del carried (cursor)
        ItemStack carried = menu.m_142621_();
        if (!carried.m_41619_()) {
            // Reset the carried slot before handing the stack on, so this close cannot return the
            // same stack twice.
            menu.m_142503_(ItemStack.f_41583_);
            returnItemToPlayer(player, grid, carried);
        }

        // Rastreo preventivo para asegurarnos de no perder items que se colaron al inventario de Vanilla de alguna forma:
        recoverStuckVanillaItems(player, grid);
        
        // Al final siempre mandar actualizar el grid
        syncPlayerGrid(player, grid);
    }

    public static void clearContainerSafely(Container container, Player player, GridModel grid) {
        if (player.m_9236_().f_46443_) return;
        for (int i = 0; i < container.m_6643_(); i++) {
            // Saca el stack del contenedor sin notificar cambios y lo devuelve al jugador
            ItemStack stack = container.m_8016_(i);
            if (!stack.m_41619_()) {
                returnItemToPlayer(player, grid, stack);
            }
        }
        syncPlayerGrid(player, grid);
    }

    public static void recoverStuckVanillaItems(Player player, GridModel grid) {
        if (player.m_9236_().f_46443_) return;
        Inventory playerInventory = player.m_150109_();
        // Slots 9 a 35 del inventario principal del jugador
        for (int i = 9; i < 36; i++) {
            ItemStack stuck = playerInventory.m_8020_(i);
            if (!stuck.m_41619_()) {
                // Clear the slot first. returnItemToPlayer only writes to slots 0 to 8, so the
                // stack cannot land back in 9 to 35.
                playerInventory.m_6836_(i, ItemStack.f_41583_);
                returnItemToPlayer(player, grid, stuck);
            }
        }
    }

    /**
     * Client-side players and a null grid send nothing.
     */
    public static void syncPlayerGrid(Player player, GridModel grid) {
        if (player instanceof ServerPlayer sp && grid != null) {
            ModNetwork.sendToPlayer(new PacketSyncGrid(grid.toNBT()), sp);
        }
    }
}
