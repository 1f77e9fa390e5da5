/*
 * Turns mouse and key events over a grid of 24-pixel cells into server packets, keeping drag,
 * rotation and click-streak state between calls. Each handler converts screen coordinates to a
 * cell by subtracting startX/startY and dividing by 24, then acts only when that cell lies inside
 * the model's width and height. A press while carrying starts a drag that mouseDragged extends and
 * mouseReleased turns into a distribute or place packet. A press with nothing carried picks up,
 * moves to the hotbar or triple-click collects instead. heldRotation is sent with every placement.
 */
package com.lorderen.client.gui.common;

import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketDistributeHeld;
import com.lorderen.network.PacketDropItem;
import com.lorderen.network.PacketPickupItem;
import com.lorderen.network.PacketPlaceHeld;
import com.lorderen.network.PacketQuickCollect;
import com.lorderen.network.PacketShiftMoveToHotbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

public class GridInputHandler {
    /**
     * Rotation applied to the carried stack when placing; copied from an item on pickup and
     * advanced by the rotation key.
     */
    private Rotation heldRotation = Rotation.R0;
    /**
     * Cells visited in the current drag; the LinkedHashSet keeps each cell once and in visit order
     * for the distribute packet.
     */
    private final Set<GridPoint> draggedCells = new LinkedHashSet<>();
    /**
     * Set by a press on the grid while carrying; cleared on release or on a triple-click.
     */
    private boolean isDraggingGrid = false;
    /**
     * Button that started the drag, or the last one pressed during it; mouseReleased uses it to
     * choose a count of 1 (right) or -1.
     */
    private int dragButton = 0;

    /**
     * Click-streak state: only left presses within 350 ms of the previous left press grow
     * clickCount.
     */
    private long lastClickTime = 0;
    private int lastClickButton = -1;
    private int clickCount = 0;

    public Rotation getHeldRotation() { return heldRotation; }
    public void setHeldRotation(Rotation heldRotation) { this.heldRotation = heldRotation; }

    public Set<GridPoint> getDraggedCells() { return draggedCells; }
    public boolean isDraggingGrid() { return isDraggingGrid; }
    public int getDragButton() { return dragButton; }

    /**
     * Picks the origin that centres the shape's bounding box on the cursor. The result uses only
     * the box width and height, not minOx or minOy. Empty offsets fall back to the floored cursor
     * cell.
     */
    public static GridPoint calculatePlacementOrigin(ItemGeometry geom, Rotation rotation, double mouseX, double mouseY, int startX, int startY) {
        double gridX = (mouseX - startX) / 24.0;
        double gridY = (mouseY - startY) / 24.0;

        List<GridPoint> offsets = geom.getOccupiedOffsets(rotation);
        if (offsets.isEmpty()) return new GridPoint((int) Math.floor(gridX), (int) Math.floor(gridY));

        int minOx = Integer.MAX_VALUE, maxOx = Integer.MIN_VALUE;
        int minOy = Integer.MAX_VALUE, maxOy = Integer.MIN_VALUE;

        for (GridPoint pt : offsets) {
            minOx = Math.min(minOx, pt.x()); maxOx = Math.max(maxOx, pt.x());
            minOy = Math.min(minOy, pt.y()); maxOy = Math.max(maxOy, pt.y());
        }

        int boundW = maxOx - minOx + 1;
        int boundH = maxOy - minOy + 1;
        // Example: cursor 60 px right of startX gives gridX 2.5; a box 2 cells wide gives
        // round(2.5 - 1.0) = round(1.5) = 2.
        int originX = (int) Math.round(gridX - (boundW / 2.0));
        int originY = (int) Math.round(gridY - (boundH / 2.0));

        return new GridPoint(originX, originY);
    }

    /**
     * Handles only buttons 0 and 1 and returns true when the press was consumed. The triple-click
     * check runs first, so a third quick left press collects instead of picking up or starting a
     * drag.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button, GridModel grid, ItemStack carried, int startX, int startY) {
        if (button == 0 || button == 1) {
            int cellX = (int) Math.floor((mouseX - startX) / 24.0);
            int cellY = (int) Math.floor((mouseY - startY) / 24.0);

            long now = System.currentTimeMillis();
            // Any right press, or a left press after more than 350 ms, restarts the streak at 1.
            if (now - lastClickTime < 350 && button == 0 && lastClickButton == 0) {
                clickCount++;
            } else {
                clickCount = 1;
            }
            lastClickTime = now;
            lastClickButton = button;
            boolean isTripleClick = (clickCount >= 3);

            if (isTripleClick) {
                if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                    // Resetting count and time makes a fourth quick press start a new streak.
                    // Cancelling the drag makes the following release return false and send
                    // nothing. A triple-click outside the grid falls through to normal handling.
                    clickCount = 0;
                    lastClickTime = 0;
                    isDraggingGrid = false;
                    draggedCells.clear();
                    ModNetwork.sendToServer(new PacketQuickCollect(cellX, cellY));
                    
                    Minecraft mc = Minecraft.m_91087_();
                    if (mc != null && mc.m_91106_() != null) {
                        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.3F));
                    }
                    return true;
                }
            }

            if (!carried.m_41619_()) {
                if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                    // A second button pressed mid-drag only switches dragButton and keeps the
                    // cells already visited.
                    if (isDraggingGrid) {
                        if (button != dragButton) dragButton = button;
                        return true;
                    }
                    isDraggingGrid = true;
                    dragButton = button;
                    draggedCells.clear();
                    draggedCells.add(new GridPoint(cellX, cellY));
                    return true;
                }
            } else if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                PlacedItem item = grid.getItemAt(cellX, cellY);
                if (item != null) {
                    // Left press with Screen.m_96638_() true moves the item to the hotbar instead
                    // of picking it up.
                    if (button == 0 && Screen.m_96638_()) {
                        ModNetwork.sendToServer(new PacketShiftMoveToHotbar(cellX, cellY));
                        Minecraft mc = Minecraft.m_91087_();
                        if (mc != null && mc.m_91106_() != null) {
                            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.25F));
                        }
                        return true;
                    }
                    
                    // Copying the item's rotation keeps the held shape oriented as it sat in the
                    // grid. A right press asks for half the stack.
                    heldRotation = item.getRotation();
                    boolean splitHalf = (button == 1);
                    ModNetwork.sendToServer(new PacketPickupItem(cellX, cellY, splitHalf));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Extends the drag path with the cell under the cursor. A cell already in the path is always
     * accepted. A new one is accepted only while the path has fewer cells than carried.m_41613_().
     * The target must be empty, or hold a stack that ItemStack.m_150942_ matches with carried and
     * whose m_41613_ is below its m_41741_.
     */
    public boolean mouseDragged(double mouseX, double mouseY, int button, GridModel grid, ItemStack carried, int startX, int startY) {
        if (isDraggingGrid && !carried.m_41619_()) {
            int cellX = (int) Math.floor((mouseX - startX) / 24.0);
            int cellY = (int) Math.floor((mouseY - startY) / 24.0);
            if (cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                PlacedItem item = grid.getItemAt(cellX, cellY);
                GridPoint pt = new GridPoint(cellX, cellY);
                boolean canAdd = (draggedCells.contains(pt) || draggedCells.size() < carried.m_41613_()) &&
                    (item == null || (ItemStack.m_150942_(item.getStack(), carried) && item.getStack().m_41613_() < item.getStack().m_41741_()));
                if (canAdd) {
                    draggedCells.add(pt);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends a drag on release of the drag button or either main button. More than one visited cell
     * sends the whole path for distribution. Otherwise the release places onto a matching non-full
     * stack under the cursor, or onto an empty cell at the centred origin if grid.canPlace accepts
     * it. Drag state is cleared in every case that enters this branch.
     */
    public boolean mouseReleased(double mouseX, double mouseY, int button, GridModel grid, ItemStack carried, int startX, int startY) {
        if (isDraggingGrid && (button == dragButton || button == 0 || button == 1)) {
            int cellX = (int) Math.floor((mouseX - startX) / 24.0);
            int cellY = (int) Math.floor((mouseY - startY) / 24.0);
            
            if (draggedCells.size() > 1 && !carried.m_41619_()) {
                ModNetwork.sendToServer(new PacketDistributeHeld(new ArrayList<>(draggedCells), dragButton));
            } else if (!carried.m_41619_() && cellX >= 0 && cellX < grid.getWidth() && cellY >= 0 && cellY < grid.getHeight()) {
                PlacedItem targetItem = grid.getItemAt(cellX, cellY);
                if (targetItem != null) {
                    if (ItemStack.m_150942_(targetItem.getStack(), carried) && targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_()) {
                        // 1 for right-button drags and -1 otherwise; the value goes into the
                        // packet unchanged.
                        int count = (dragButton == 1) ? 1 : -1;
                        ModNetwork.sendToServer(new PacketPlaceHeld(cellX, cellY, heldRotation, count));
                        Minecraft mc = Minecraft.m_91087_();
                        if (mc != null && mc.m_91106_() != null) {
                            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.2F));
                        }
                    }
                } else {
                    ItemGeometry geom = GeometryRegistry.getGeometry(carried);
                    // The origin is the centred one rather than the released cell, so multi-cell
                    // shapes land around the cursor.
                    GridPoint origin = calculatePlacementOrigin(geom, heldRotation, mouseX, mouseY, startX, startY);
                    if (grid.canPlace(geom, origin.x(), origin.y(), heldRotation, null)) {
                        int count = (dragButton == 1) ? 1 : -1;
                        ModNetwork.sendToServer(new PacketPlaceHeld(origin.x(), origin.y(), heldRotation, count));
                    }
                }
            }
            isDraggingGrid = false;
            draggedCells.clear();
            return true;
        }
        return false;
    }

    /**
     * Key code 82 advances heldRotation only while carried.m_41619_() is false. Other keys return
     * false, so the caller can try other handlers.
     */
    public boolean handleRotationKey(int keyCode, ItemStack carried) {
        if (keyCode == 82 && !carried.m_41619_()) {
            heldRotation = heldRotation.next();
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.m_91106_() != null) {
                mc.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.4F));
            }
            return true;
        }
        return false;
    }

    /**
     * Tries rotation first; key code 81 then drops the item in the cell under the cursor. The raw
     * cursor from mc.f_91067_ is scaled by screenWidth / m_85443_ and screenHeight / m_85444_ into
     * the coordinates the mouse handlers use. The checks for values above zero prevent dividing by
     * zero. Example: raw x 960, screenWidth 480 and m_85443_ 1920 give mouseX 240.
     */
    public boolean handleKeyPress(int keyCode, GridModel grid, ItemStack carried, int startX, int startY, int screenWidth, int screenHeight) {
        if (handleRotationKey(keyCode, carried)) return true;
        if (keyCode == 81) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.m_91268_() != null && mc.m_91268_().m_85443_() > 0 && mc.m_91268_().m_85444_() > 0) {
                double mouseX = mc.f_91067_.m_91589_() * (double) screenWidth / (double) mc.m_91268_().m_85443_();
                double mouseY = mc.f_91067_.m_91594_() * (double) screenHeight / (double) mc.m_91268_().m_85444_();
                
                int pCellX = (int) Math.floor((mouseX - startX) / 24.0);
                int pCellY = (int) Math.floor((mouseY - startY) / 24.0);
                
                if (pCellX >= 0 && pCellX < grid.getWidth() && pCellY >= 0 && pCellY < grid.getHeight()) {
                    ModNetwork.sendToServer(new PacketDropItem(pCellX, pCellY));
                    return true;
                }
            }
        }
        return false;
    }
}
