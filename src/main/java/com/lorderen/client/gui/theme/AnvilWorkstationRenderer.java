/*
 * Draws an anvil-style workstation screen from coloured rectangles, frame outlines and
 * GuiRenderUtils helpers. renderWorkstationBench is the entry that lays out the whole bench. It
 * calls the header, bedplate, hearth and anvil painters and frames the rename box. It then reads
 * the input, addition and result slots and the cost from the TopologicalAnvilMenu, and passes
 * those flags to the slot, operator, track and cost-badge painters. Every method is static and
 * keeps no state; the float time argument feeds the sine and cosine terms that pulse the glows and
 * move the embers. Within each method the call order is the layering, so frames and shadows go
 * down first and highlights last; renderAnvilGridHeader and renderHotbarFlanks are separate entry
 * points the bench does not call.
 */
package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalAnvilMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * Holder of static paint routines with no fields, so each method can be called on its own from a
 * render pass.
 */
public class AnvilWorkstationRenderer {
    /**
     * Paints a framed header bar of w by h at (x, y) with a 76 by 20 crest centred in it, the
     * anvil emblem on the crest and a rail with a stud on each side. The rails run from x+14 to
     * six pixels short of the crest, so w must exceed about 116 for crestX-6 to lie right of x+14;
     * for w = 200 the left rail spans x+14 to x+56.
     */
    public static void renderAnvilGridHeader(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        int midY = y + h / 2;
        int cx = x + w / 2;
        
        // The dark border is laid one pixel beyond every side before the body, and the two light
        // bands at the top and two darker bands at the bottom give the bar its bevel.
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080606);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF141110);
        graphics.m_280637_(x, y, w, h, 0xFF3D342E);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + 2, x + w - 1, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + h - 3, x + w - 1, y + h - 2, 0xFF8A6838);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF4A341E);
        
        // Both endcaps take height h-4 so they sit inside the two-pixel margins at top and bottom.
        GuiRenderUtils.renderHeaderEndcap(graphics, x + 2, y + 2, h - 4);
        GuiRenderUtils.renderHeaderEndcap(graphics, x + w - 10, y + 2, h - 4);
        
        // The crest is centred both ways on the bar; with h = 24 it spans midY-10 to midY+10, i.e.
        // y+2 to y+22.
        int crestW = 76; int crestH = 20;
        int crestX = cx - crestW / 2;
        int crestY = midY - crestH / 2;
        
        graphics.m_280509_(crestX - 1, crestY - 1, crestX + crestW + 1, crestY + crestH + 1, 0xFF080606);
        graphics.m_280509_(crestX, crestY, crestX + crestW, crestY + crestH, 0xFF1C1816);
        graphics.m_280637_(crestX, crestY, crestW, crestH, 0xFF8A6838);
        
        graphics.m_280509_(crestX + 1, crestY + 1, crestX + crestW - 1, crestY + 2, 0xFFFFDF88);
        graphics.m_280509_(crestX + 1, crestY + crestH - 2, crestX + crestW - 1, crestY + crestH - 1, 0xFF583A20);
        
        // The far-corner screws use crestW-6 and crestH-6, pairing with the +2 inset used for the
        // near corners.
        GuiRenderUtils.renderBrassScrew(graphics, crestX + 2, crestY + 2);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + crestW - 6, crestY + 2);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + 2, crestY + crestH - 6);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + crestW - 6, crestY + crestH - 6);
        
        // The emblem comes after the crest so it lies on the crest's face; its reach of cx-31 to
        // cx+31 and cy-5 to cy+7 fits within the crest's half-width of 38 and half-height of 10.
        renderMasterAnvilEmblem(graphics, cx, midY);
        
        // Each rail body is 7 pixels tall, midY-3 to midY+4, with a light line just above midY and
        // a darker one on midY, both inset four pixels from the rail ends; the stud goes at the
        // rail's midpoint.
        int lRailX1 = x + 14; int lRailX2 = crestX - 6;
        int rRailX1 = crestX + crestW + 6; int rRailX2 = x + w - 14;
        graphics.m_280509_(lRailX1, midY - 3, lRailX2, midY + 4, 0xFF0D0A09);
        graphics.m_280637_(lRailX1, midY - 3, lRailX2 - lRailX1, 7, 0xFF2A221C);
        graphics.m_280509_(lRailX1 + 4, midY - 1, lRailX2 - 4, midY, 0xFFFFDF88);
        graphics.m_280509_(lRailX1 + 4, midY, lRailX2 - 4, midY + 1, 0xFF8A6838);
        GuiRenderUtils.renderGoldDiamondStud(graphics, (lRailX1 + lRailX2) / 2, midY);
        
        graphics.m_280509_(rRailX1, midY - 3, rRailX2, midY + 4, 0xFF0D0A09);
        graphics.m_280637_(rRailX1, midY - 3, rRailX2 - rRailX1, 7, 0xFF2A221C);
        graphics.m_280509_(rRailX1 + 4, midY - 1, rRailX2 - 4, midY, 0xFFFFDF88);
        graphics.m_280509_(rRailX1 + 4, midY, rRailX2 - 4, midY + 1, 0xFF8A6838);
        GuiRenderUtils.renderGoldDiamondStud(graphics, (rRailX1 + rRailX2) / 2, midY);
    }
    
    /**
     * Paints the anvil emblem centred on (cx, cy) from hard-coded offsets, with a bar-and-cross
     * ornament on each side between cx±20 and cx±31. It reaches from cx-31 to cx+31 and from cy-5
     * to cy+7, so callers must leave that much room around the centre. The translucent shadow row
     * is laid first, and the later base rows cover part of it.
     */
    public static void renderMasterAnvilEmblem(GuiGraphics graphics, int cx, int cy) {
        graphics.m_280509_(cx - 15, cy + 6, cx + 17, cy + 7, 0x60000000);
        graphics.m_280509_(cx - 8, cy - 5, cx + 10, cy - 4, 0xFFFFFFFF);
        graphics.m_280509_(cx - 9, cy - 4, cx + 11, cy - 3, 0xFFE0DEF0);
        graphics.m_280509_(cx - 9, cy - 3, cx + 11, cy - 2, 0xFF9894AC);
        graphics.m_280509_(cx + 6, cy - 4, cx + 8, cy - 2, 0xFF121018);
        graphics.m_280509_(cx - 14, cy - 3, cx - 9, cy - 2, 0xFFB4B0C8);
        graphics.m_280509_(cx - 16, cy - 2, cx - 14, cy - 1, 0xFFC8C4DC);
        graphics.m_280509_(cx - 14, cy - 2, cx - 9, cy - 1, 0xFF7A7590);
        graphics.m_280509_(cx - 12, cy - 1, cx - 7, cy, 0xFF353242);
        graphics.m_280509_(cx + 10, cy - 3, cx + 13, cy - 2, 0xFFB4B0C8);
        graphics.m_280509_(cx + 11, cy - 2, cx + 14, cy - 1, 0xFF585468);
        graphics.m_280509_(cx + 10, cy - 1, cx + 13, cy, 0xFF22202C);
        graphics.m_280509_(cx - 7, cy - 2, cx + 11, cy - 1, 0xFF504C62);
        graphics.m_280509_(cx - 5, cy - 1, cx + 9, cy, 0xFF3E3A4D);
        graphics.m_280509_(cx - 4, cy, cx + 7, cy + 1, 0xFF2C2838);
        graphics.m_280509_(cx - 4, cy + 1, cx + 7, cy + 2, 0xFF262330);
        graphics.m_280509_(cx - 4, cy, cx - 2, cy + 2, 0xFF555168);
        graphics.m_280509_(cx + 5, cy, cx + 7, cy + 2, 0xFF14121A);
        graphics.m_280509_(cx - 6, cy + 2, cx + 9, cy + 3, 0xFF3C384C);
        graphics.m_280509_(cx - 9, cy + 3, cx + 12, cy + 4, 0xFF65607C);
        graphics.m_280509_(cx - 11, cy + 4, cx + 14, cy + 5, 0xFF454056);
        graphics.m_280509_(cx - 2, cy + 4, cx + 5, cy + 6, 0xFF1C1715);
        graphics.m_280509_(cx - 13, cy + 5, cx - 2, cy + 6, 0xFF353044);
        graphics.m_280509_(cx - 13, cy + 5, cx - 10, cy + 6, 0xFF5A5470);
        graphics.m_280509_(cx + 5, cy + 5, cx + 16, cy + 6, 0xFF221E2C);
        graphics.m_280509_(cx - 14, cy + 6, cx - 2, cy + 7, 0xFF1C1824);
        graphics.m_280509_(cx + 5, cy + 6, cx + 17, cy + 7, 0xFF121018);
        // The two side ornaments mirror each other about cx: a two-row bar 11 pixels wide with a
        // short vertical cross piece centred at cx-25 and cx+25.
        graphics.m_280509_(cx - 31, cy - 1, cx - 20, cy, 0xFFFFDF88);
        graphics.m_280509_(cx - 31, cy, cx - 20, cy + 1, 0xFF8A6838);
        graphics.m_280509_(cx - 26, cy - 2, cx - 24, cy + 2, 0xFFFFDF88);
        graphics.m_280509_(cx - 25, cy - 3, cx - 25, cy + 3, 0xFFFFDF88);
        graphics.m_280509_(cx - 25, cy - 1, cx - 25, cy, 0xFFFFFFFF);
        graphics.m_280509_(cx + 20, cy - 1, cx + 31, cy, 0xFFFFDF88);
        graphics.m_280509_(cx + 20, cy, cx + 31, cy + 1, 0xFF8A6838);
        graphics.m_280509_(cx + 24, cy - 2, cx + 26, cy + 2, 0xFFFFDF88);
        graphics.m_280509_(cx + 25, cy - 3, cx + 25, cy + 3, 0xFFFFDF88);
        graphics.m_280509_(cx + 25, cy - 1, cx + 25, cy, 0xFFFFFFFF);
    }
    
    /**
     * Paints the same framed bar as the grid header, but pins the 18-tall crest two pixels below
     * the top at hy+2, while the emblem and wings centre on cy = hy + headerH/2. With headerH = 22
     * the crest spans hy+2 to hy+20 and cy = hy+11, so crest and emblem line up only when headerH
     * is about 22. The horizontal centre cx comes from the caller, so it must match the bar's
     * middle for the wings to be even. The bench passes x+w/2, which equals hx+hw/2 because hx =
     * x+8 and hw = w-16.
     */
    public static void renderWorkstationHeader(GuiGraphics graphics, int hx, int hy, int hw, int headerH, int cx, float time) {
        int cy = hy + headerH / 2;
        
        graphics.m_280509_(hx - 1, hy - 1, hx + hw + 1, hy + headerH + 1, 0xFF080605);
        graphics.m_280509_(hx, hy, hx + hw, hy + headerH, 0xFF13100F);
        graphics.m_280637_(hx, hy, hw, headerH, 0xFF3D342E);
        
        graphics.m_280509_(hx + 1, hy + 1, hx + hw - 1, hy + 2, 0xFFFFDF88);
        graphics.m_280509_(hx + 1, hy + 2, hx + hw - 1, hy + 3, 0xFFC4A46C);
        graphics.m_280509_(hx + 1, hy + headerH - 3, hx + hw - 1, hy + headerH - 2, 0xFF8A6838);
        graphics.m_280509_(hx + 1, hy + headerH - 2, hx + hw - 1, hy + headerH - 1, 0xFF4A341E);
        
        GuiRenderUtils.renderHeaderEndcap(graphics, hx + 2, hy + 2, headerH - 4);
        GuiRenderUtils.renderHeaderEndcap(graphics, hx + hw - 10, hy + 2, headerH - 4);
        
        int crestW = 76; int crestH = 18;
        int crestX = cx - crestW / 2; int crestY = hy + 2;
        
        graphics.m_280509_(crestX - 1, crestY - 1, crestX + crestW + 1, crestY + crestH + 1, 0xFF080606);
        graphics.m_280509_(crestX, crestY, crestX + crestW, crestY + crestH, 0xFF1C1715);
        graphics.m_280637_(crestX, crestY, crestW, crestH, 0xFF8A6838);
        graphics.m_280509_(crestX + 1, crestY + 1, crestX + crestW - 1, crestY + 2, 0xFFFFDF88);
        graphics.m_280509_(crestX + 1, crestY + crestH - 2, crestX + crestW - 1, crestY + crestH - 1, 0xFF583A20);
        
        GuiRenderUtils.renderBrassScrew(graphics, crestX + 2, crestY + 2);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + crestW - 6, crestY + 2);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + 2, crestY + crestH - 6);
        GuiRenderUtils.renderBrassScrew(graphics, crestX + crestW - 6, crestY + crestH - 6);
        
        renderMasterAnvilEmblem(graphics, cx, cy);
        
        // Wings run from 14 pixels inside the bar to 6 pixels short of the crest; their widths are
        // worked out once for the outline calls.
        int leftWingX1 = hx + 14; int leftWingX2 = crestX - 6;
        int leftWingW = leftWingX2 - leftWingX1;
        
        int rightWingX1 = crestX + crestW + 6; int rightWingX2 = hx + hw - 14;
        int rightWingW = rightWingX2 - rightWingX1;
        
        graphics.m_280509_(leftWingX1, cy - 3, leftWingX2, cy + 4, 0xFF0D0A09);
        graphics.m_280637_(leftWingX1, cy - 3, leftWingW, 7, 0xFF2A221C);
        graphics.m_280509_(leftWingX1 + 4, cy - 1, leftWingX2 - 4, cy, 0xFFFFDF88);
        graphics.m_280509_(leftWingX1 + 4, cy, leftWingX2 - 4, cy + 1, 0xFF8A6838);
        
        graphics.m_280509_(rightWingX1, cy - 3, rightWingX2, cy + 4, 0xFF0D0A09);
        graphics.m_280637_(rightWingX1, cy - 3, rightWingW, 7, 0xFF2A221C);
        graphics.m_280509_(rightWingX1 + 4, cy - 1, rightWingX2 - 4, cy, 0xFFFFDF88);
        graphics.m_280509_(rightWingX1 + 4, cy, rightWingX2 - 4, cy + 1, 0xFF8A6838);
        
        // Offsets start at 38, half the crest width, then add 26, 54 and 80, so studs sit at cx±64
        // and cx±118 and medallions at cx±92. These positions do not follow hw; the outer studs
        // land on the wings only when hw exceeds about 264, since the right wing ends at
        // cx+hw/2-14.
        GuiRenderUtils.renderGoldDiamondStud(graphics, cx - 38 - 26, cy);
        renderForgeMedallion(graphics, cx - 38 - 54, cy);
        GuiRenderUtils.renderGoldDiamondStud(graphics, cx - 38 - 80, cy);
        
        GuiRenderUtils.renderGoldDiamondStud(graphics, cx + 38 + 26, cy);
        renderForgeMedallion(graphics, cx + 38 + 54, cy);
        GuiRenderUtils.renderGoldDiamondStud(graphics, cx + 38 + 80, cy);
    }
    
    /**
     * Three concentric discs of radius 4, 3 and 2 are drawn largest first, so each smaller disc
     * leaves a ring of the one beneath showing. A single light pixel at (cx, cy) finishes the
     * centre.
     */
    public static void renderForgeMedallion(GuiGraphics graphics, int cx, int cy) {
        GuiRenderUtils.fillCircle(graphics, cx, cy, 4, 0xFF080606);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 3, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 2, 0xFF1E1A17);
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFDF88);
    }
    
    /**
     * Paints the bedplate panel with a dark border and body, a light edge on top and left and a
     * dark edge on bottom and right. Two grooves cross it at y+30 and y+64, a row of rivets runs
     * near the bottom, and a bracket sits in each corner. The groove and rivet offsets are fixed,
     * so they assume a plate at least 66 tall; the bench passes h = 94.
     */
    public static void renderForgeBedplate(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080605);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF13100F);
        
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFF352D26);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFF352D26);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF0A0807);
        graphics.m_280509_(x + w - 2, y + 1, x + w - 1, y + h - 1, 0xFF0A0807);
        
        graphics.m_280509_(x + 8, y + 30, x + w - 8, y + 31, 0xFF1A1614);
        graphics.m_280509_(x + 8, y + 31, x + w - 8, y + 32, 0xFF0E0C0B);
        graphics.m_280509_(x + 8, y + 64, x + w - 8, y + 65, 0xFF1A1614);
        graphics.m_280509_(x + 8, y + 65, x + w - 8, y + 66, 0xFF0E0C0B);
        
        // Nine rivets spaced 34 apart from x+24 put the last at x+296; the row does not scale with
        // w, so it stays inside the plate only when w exceeds about 296.
        for (int i = 0; i < 9; i++) {
            int rx = x + 24 + i * 34;
            GuiRenderUtils.renderSmallRivet(graphics, rx, y + h - 6);
        }
        
        // Brackets fill a 12 by 12 box, so the far ones start at w-14 and h-14 to keep the same
        // two-pixel margin as the near ones at +2.
        renderBrassCornerBracket(graphics, x + 2, y + 2, 0);
        renderBrassCornerBracket(graphics, x + w - 14, y + 2, 1);
        renderBrassCornerBracket(graphics, x + 2, y + h - 14, 2);
        renderBrassCornerBracket(graphics, x + w - 14, y + h - 14, 3);
    }
    
    /**
     * Draws an L-shaped brass bracket in a 12 by 12 box at (x, y), where corner picks which two
     * edges form the L: 0 top and left, 1 top and right, 2 bottom and left, and any other value
     * bottom and right. Each branch lays two three-pixel brass arms, then a one-pixel highlight
     * inside each, then a screw in the elbow at x+1 or x+7 and y+1 or y+7.
     */
    public static void renderBrassCornerBracket(GuiGraphics graphics, int x, int y, int corner) {
        if (corner == 0) {
            graphics.m_280509_(x, y, x + 12, y + 3, 0xFFC4A46C);
            graphics.m_280509_(x, y, x + 3, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x + 1, y + 1, x + 11, y + 2, 0xFFFFDF88);
            graphics.m_280509_(x + 1, y + 1, x + 2, y + 11, 0xFFFFDF88);
            GuiRenderUtils.renderBrassScrew(graphics, x + 1, y + 1);
        } else if (corner == 1) {
            graphics.m_280509_(x, y, x + 12, y + 3, 0xFFC4A46C);
            graphics.m_280509_(x + 9, y, x + 12, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x + 1, y + 1, x + 11, y + 2, 0xFFFFDF88);
            graphics.m_280509_(x + 10, y + 1, x + 11, y + 11, 0xFFFFDF88);
            GuiRenderUtils.renderBrassScrew(graphics, x + 7, y + 1);
        } else if (corner == 2) {
            graphics.m_280509_(x, y + 9, x + 12, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x, y, x + 3, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x + 1, y + 10, x + 11, y + 11, 0xFFFFDF88);
            graphics.m_280509_(x + 1, y + 1, x + 2, y + 11, 0xFFFFDF88);
            GuiRenderUtils.renderBrassScrew(graphics, x + 1, y + 7);
        } else {
            graphics.m_280509_(x, y + 9, x + 12, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x + 9, y, x + 12, y + 12, 0xFFC4A46C);
            graphics.m_280509_(x + 1, y + 10, x + 11, y + 11, 0xFFFFDF88);
            graphics.m_280509_(x + 10, y + 1, x + 11, y + 11, 0xFFFFDF88);
            GuiRenderUtils.renderBrassScrew(graphics, x + 7, y + 7);
        }
    }
    
    /**
     * Paints a four-pixel track at (x, y) with a line above and below, a dark groove inside and a
     * tick every 16 pixels. When hasResult is true a band glows orange with alpha swinging between
     * 60 and 120. The alpha comes from pulse = 0.5+0.5·sin(0.2·time), which lies in 0..1; sin = 0
     * gives pulse 0.5 and alpha 90. The glow sits at fixed offsets x+106 to x+166, and the bench
     * draws the track from x+58, so it covers bench x+164 to x+224 and ends where the result well
     * starts.
     */
    public static void renderForgeRunnerTrack(GuiGraphics graphics, int x, int y, int w, boolean hasInput, boolean hasAddition, boolean hasResult, float time) {
        graphics.m_280509_(x, y, x + w, y + 4, 0xFF080605);
        graphics.m_280509_(x, y - 1, x + w, y, 0xFF2A221C);
        graphics.m_280509_(x, y + 4, x + w, y + 5, 0xFF352D26);
        
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 3, 0xFF141110);
        // i steps 0, 16, 32 and so on, so for w = 196 there are 13 ticks, the last at x+192, each
        // one pixel wide on rows y+1 to y+3.
        for (int i = 0; i < w; i += 16) {
            graphics.m_280509_(x + i, y + 1, x + i + 1, y + 3, 0xFF3A3026);
        }
        
        if (hasResult) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
            int pulseAlpha = (int)(60 + pulse * 60);
            // The integer alpha is shifted into the top byte and ORed with a colour whose top byte
            // is zero, giving a translucent ARGB value. It stays within 0..255 because pulse never
            // exceeds 1.
            graphics.m_280509_(x + 106, y + 1, x + 166, y + 3, (pulseAlpha << 24) | 0x00FF8C1A);
        }
    }
    
    /**
     * Paints a 40 by 88 forge hearth at (x, y): a shadow box, a rack at the top holding a hammer,
     * the firebox with two pulsing glow discs, coals with glowing spots, a hot ingot in tongs, two
     * rising embers, and a brick base with a grille. Parts go back to front, so the glow discs are
     * drawn before the coals and ingot and sit behind them.
     */
    public static void renderBlacksmithForgeHearth(GuiGraphics graphics, int x, int y, float time) {
        graphics.m_280509_(x, y, x + 40, y + 88, 0x40000000);
        
        graphics.m_280509_(x + 1, y, x + 39, y + 16, 0xFF1A1512);
        graphics.m_280637_(x + 1, y, 38, 16, 0xFF3D3228);
        graphics.m_280509_(x + 1, y, x + 39, y + 1, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + 1, x + 39, y + 2, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + 15, x + 39, y + 16, 0xFF8A6838);
        
        int headX = x + 14; int headY = y + 4;
        graphics.m_280509_(headX, headY, headX + 13, headY + 6, 0xFF353342);
        graphics.m_280509_(headX, headY, headX + 13, headY + 1, 0xFF8A879E);
        graphics.m_280509_(headX, headY + 5, headX + 13, headY + 6, 0xFF14121A);
        graphics.m_280509_(headX, headY + 1, headX + 2, headY + 5, 0xFFD8D8E8);
        graphics.m_280509_(headX, headY + 2, headX + 1, headY + 4, 0xFFFFFFFF);
        graphics.m_280509_(headX + 12, headY + 2, headX + 14, headY + 4, 0xFF353342);
        
        int handleX = x + 19;
        // The handle is three one-pixel lines in different browns. They run from just under the
        // hammer head (headY+6, i.e. y+10) down to y+27, past the rack's lower edge at y+16, and
        // end in a 3 by 3 block.
        GuiRenderUtils.drawPixelLine(graphics, handleX, headY + 6, handleX, y + 27, 0xFF7A4E28);
        GuiRenderUtils.drawPixelLine(graphics, handleX + 1, headY + 6, handleX + 1, y + 27, 0xFF9E6838);
        GuiRenderUtils.drawPixelLine(graphics, handleX + 2, headY + 6, handleX + 2, y + 27, 0xFF58361A);
        graphics.m_280509_(handleX, y + 24, handleX + 3, y + 27, 0xFF4A3420);
        
        // The firebox interior spans x+3 to x+37 and y+17 to y+62, with slightly lighter strips at
        // each side; it goes down before the glows so they tint over it.
        graphics.m_280509_(x + 3, y + 17, x + 37, y + 62, 0xFF0A0706);
        graphics.m_280509_(x + 3, y + 17, x + 6, y + 62, 0xFF181412);
        graphics.m_280509_(x + 34, y + 17, x + 37, y + 62, 0xFF14110F);
        
        // Two out-of-phase pulses keep the glows from brightening together: glowAlpha1 runs 14 to
        // 26 and glowAlpha2 runs 22 to 38. At time 0, pulse = 0.5 gives 20, and pulse2 =
        // 0.5+0.5·cos(1.2) ≈ 0.68 gives 32.
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.14f);
        float pulse2 = 0.5f + 0.5f * (float) Math.cos(time * 0.20f + 1.2f);
        int glowAlpha1 = (int)(14 + pulse * 12);
        int glowAlpha2 = (int)(22 + pulse2 * 16);
        GuiRenderUtils.fillCircle(graphics, x + 20, y + 46, 14, (glowAlpha1 << 24) | 0x00FF4400);
        GuiRenderUtils.fillCircle(graphics, x + 20, y + 47, 8, (glowAlpha2 << 24) | 0x00FF8800);
        
        int coalY = y + 44;
        graphics.m_280509_(x + 6, coalY, x + 34, y + 60, 0xFF140D09);
        graphics.m_280509_(x + 7, coalY + 2, x + 13, coalY + 7, 0xFF1F140E);
        graphics.m_280509_(x + 15, coalY + 4, x + 23, coalY + 10, 0xFF1F140E);
        graphics.m_280509_(x + 25, coalY + 1, x + 33, coalY + 8, 0xFF1A120D);
        graphics.m_280509_(x + 9, coalY + 8, x + 19, coalY + 14, 0xFF241812);
        graphics.m_280509_(x + 21, coalY + 7, x + 31, coalY + 13, 0xFF1F140E);
        
        // The glowing spots are opaque and come after the coal lumps so they sit on top of them.
        graphics.m_280509_(x + 8, coalY + 3, x + 12, coalY + 5, 0xFF9E1800);
        graphics.m_280509_(x + 17, coalY + 5, x + 23, coalY + 7, 0xFFD84000);
        graphics.m_280509_(x + 19, coalY + 6, x + 22, coalY + 7, 0xFFFF8000);
        graphics.m_280509_(x + 26, coalY + 3, x + 30, coalY + 5, 0xFFC03000);
        graphics.m_280509_(x + 12, coalY + 9, x + 17, coalY + 11, 0xFFE05000);
        graphics.m_280509_(x + 22, coalY + 9, x + 27, coalY + 11, 0xFF9E1800);
        
        // The ingot is five nested rectangles, each further inset and brighter toward the centre.
        // With ingotW 16 and ingotH 7 the white core is 4 wide and 1 tall, from ingotX+6 to
        // ingotX+10 on row ingotY+2; the three dark blocks after it form the tong jaws.
        int ingotX = x + 9; int ingotY = y + 42;
        int ingotW = 16; int ingotH = 7;
        graphics.m_280509_(ingotX, ingotY, ingotX + ingotW, ingotY + ingotH, 0xFF801000);
        graphics.m_280509_(ingotX + 1, ingotY + 1, ingotX + ingotW - 1, ingotY + ingotH - 1, 0xFFD83000);
        graphics.m_280509_(ingotX + 2, ingotY + 1, ingotX + ingotW - 2, ingotY + ingotH - 2, 0xFFFF7A00);
        graphics.m_280509_(ingotX + 4, ingotY + 2, ingotX + ingotW - 4, ingotY + ingotH - 3, 0xFFFFE040);
        graphics.m_280509_(ingotX + 6, ingotY + 2, ingotX + ingotW - 6, ingotY + ingotH - 4, 0xFFFFFFFF);
        graphics.m_280509_(ingotX + ingotW - 2, ingotY - 1, ingotX + ingotW + 2, ingotY + 3, 0xFF35302C);
        graphics.m_280509_(ingotX + ingotW - 1, ingotY, ingotX + ingotW + 1, ingotY + 2, 0xFF655D54);
        graphics.m_280509_(ingotX + ingotW - 1, ingotY + 4, ingotX + ingotW + 3, ingotY + 8, 0xFF35302C);
        
        // The tong pivot sits just right of the ingot at (ingotX+ingotW+2, ingotY+5), and four
        // lines fan out 15 rows down from just below it to form the two handles.
        int pivX = ingotX + ingotW + 2; int pivY = ingotY + 5;
        graphics.m_280509_(pivX - 1, pivY - 1, pivX + 2, pivY + 2, 0xFF1E1A18);
        graphics.m_280509_(pivX, pivY, pivX + 1, pivY + 1, 0xFFC4A46C);
        GuiRenderUtils.drawPixelLine(graphics, pivX, pivY + 1, pivX + 3, pivY + 16, 0xFF2A2522);
        GuiRenderUtils.drawPixelLine(graphics, pivX + 1, pivY + 1, pivX + 4, pivY + 16, 0xFF585048);
        GuiRenderUtils.drawPixelLine(graphics, pivX + 2, pivY + 1, pivX + 7, pivY + 16, 0xFF2A2522);
        GuiRenderUtils.drawPixelLine(graphics, pivX + 3, pivY + 1, pivX + 8, pivY + 16, 0xFF585048);
        
        // Each ember climbs as time grows: (int)(time·0.7) % 24 runs 0 to 23 for non-negative
        // time, so ember 1 rises from y+40 to y+17 and then jumps back. At time = 20 the offset is
        // 14 and the ember sits at y+26. Its x wobbles by up to three pixels around x+16.
        int emb1Y = y + 40 - ((int)(time * 0.7f) % 24);
        int emb1X = x + 16 + (int)(Math.sin(time * 0.12f) * 3);
        if (emb1Y > y + 14) {
            graphics.m_280509_(emb1X, emb1Y, emb1X + 2, emb1Y + 2, 0xFFFF9020);
        }
        // The second ember uses a slower rate and adds 10 before the modulo, so it rises from y+44
        // to y+21 out of step with the first; at time = 0 its offset is 10 and it sits at y+34.
        int emb2Y = y + 44 - ((int)(time * 0.5f + 10) % 24);
        int emb2X = x + 24 + (int)(Math.cos(time * 0.15f + 1.0f) * 2);
        if (emb2Y > y + 14) {
            graphics.m_280509_(emb2X, emb2Y, emb2X + 1, emb2Y + 2, 0xFFFFD040);
        }
        
        // The base under the firebox is a lip from y+60 to y+64, then a 36 by 22 block split by
        // one horizontal and one vertical dark line.
        graphics.m_280509_(x + 2, y + 60, x + 38, y + 64, 0xFF2A2420);
        graphics.m_280509_(x + 2, y + 60, x + 38, y + 61, 0xFF4A4038);
        graphics.m_280509_(x + 2, y + 64, x + 38, y + 86, 0xFF1C1816);
        graphics.m_280637_(x + 2, y + 64, 36, 22, 0xFF0E0C0B);
        graphics.m_280509_(x + 2, y + 74, x + 38, y + 75, 0xFF0E0C0B);
        graphics.m_280509_(x + 18, y + 65, x + 19, y + 74, 0xFF0E0C0B);
        
        // The grille door is 12 by 12 at (x+14, y+70), with three vertical bars and a brass latch
        // on its right edge.
        int grillX = x + 14; int grillY = y + 70;
        graphics.m_280509_(grillX, grillY, grillX + 12, grillY + 12, 0xFF080605);
        graphics.m_280637_(grillX, grillY, 12, 12, 0xFF352D26);
        graphics.m_280509_(grillX + 3, grillY + 2, grillX + 4, grillY + 10, 0xFF4A423C);
        graphics.m_280509_(grillX + 6, grillY + 2, grillX + 7, grillY + 10, 0xFF4A423C);
        graphics.m_280509_(grillX + 9, grillY + 2, grillX + 10, grillY + 10, 0xFF4A423C);
        graphics.m_280509_(grillX + 10, grillY + 5, grillX + 12, grillY + 7, 0xFFC4A46C);
    }
    
    /**
     * Paints an anvil on a banded stump, spanning x+5 to x+51 and y+10 to y+74. Layers go
     * bottom-up: shadow, stump with grain lines, iron band with three rivets, the stump's top
     * face, then the anvil's foot, waist, horn, heel and face. A hammer across the face comes
     * last. Each layer overlaps the one before, which is what sets the anvil on the stump.
     */
    public static void render3DAnvilOnStump(GuiGraphics graphics, int x, int y, float time) {
        graphics.m_280509_(x + 6, y + 68, x + 50, y + 74, 0x45000000);
        
        graphics.m_280509_(x + 6, y + 44, x + 50, y + 70, 0xFF2A190E);
        GuiRenderUtils.drawPixelLine(graphics, x + 10, y + 46, x + 11, y + 68, 0xFF1B0F08);
        GuiRenderUtils.drawPixelLine(graphics, x + 18, y + 45, x + 17, y + 69, 0xFF3D2515);
        GuiRenderUtils.drawPixelLine(graphics, x + 27, y + 47, x + 28, y + 67, 0xFF1B0F08);
        GuiRenderUtils.drawPixelLine(graphics, x + 38, y + 45, x + 37, y + 69, 0xFF3D2515);
        GuiRenderUtils.drawPixelLine(graphics, x + 44, y + 46, x + 45, y + 68, 0xFF1B0F08);
        
        graphics.m_280509_(x + 5, y + 54, x + 51, y + 59, 0xFF181615);
        graphics.m_280509_(x + 5, y + 54, x + 51, y + 55, 0xFF4A423C);
        graphics.m_280509_(x + 5, y + 58, x + 51, y + 59, 0xFF0A0807);
        graphics.m_280509_(x + 12, y + 55, x + 14, y + 58, 0xFF756A60);
        graphics.m_280509_(x + 27, y + 55, x + 29, y + 58, 0xFF756A60);
        graphics.m_280509_(x + 42, y + 55, x + 44, y + 58, 0xFF756A60);
        
        graphics.m_280509_(x + 7, y + 41, x + 49, y + 46, 0xFF654020);
        graphics.m_280509_(x + 9, y + 42, x + 47, y + 45, 0xFF8A5B32);
        graphics.m_280509_(x + 13, y + 42, x + 43, y + 44, 0xFF58361A);
        graphics.m_280509_(x + 20, y + 43, x + 36, y + 44, 0xFF7A4E28);
        GuiRenderUtils.drawPixelLine(graphics, x + 38, y + 42, x + 44, y + 45, 0xFF2A150A);
        
        // The anvil foot runs from y+34 to y+40 and the waist from y+24 to y+34, with a light
        // strip on the waist's left and a dark one on its right for shading.
        graphics.m_280509_(x + 10, y + 36, x + 46, y + 40, 0xFF1C1B20);
        graphics.m_280509_(x + 12, y + 34, x + 44, y + 36, 0xFF2D2C34);
        graphics.m_280509_(x + 12, y + 34, x + 44, y + 35, 0xFF656470);
        graphics.m_280509_(x + 19, y + 24, x + 37, y + 34, 0xFF25242C);
        graphics.m_280509_(x + 33, y + 24, x + 37, y + 34, 0xFF141318);
        graphics.m_280509_(x + 19, y + 24, x + 23, y + 34, 0xFF4A4856);
        
        // The horn steps narrower to the left, out to x+6, with a light line along its top at
        // y+18; the heel block on the right runs x+36 to x+48.
        graphics.m_280509_(x + 14, y + 17, x + 20, y + 22, 0xFF353440);
        graphics.m_280509_(x + 9, y + 18, x + 14, y + 21, 0xFF353440);
        graphics.m_280509_(x + 6, y + 19, x + 9, y + 21, 0xFF454452);
        graphics.m_280509_(x + 7, y + 18, x + 20, y + 19, 0xFF8A889C);
        graphics.m_280509_(x + 36, y + 18, x + 48, y + 23, 0xFF2A2832);
        graphics.m_280509_(x + 36, y + 23, x + 48, y + 24, 0xFF141318);
        
        // The face spans y+14 to y+17 with a bright top row; the two dark cuts near its right end
        // come after it so they show on top.
        graphics.m_280509_(x + 14, y + 14, x + 46, y + 17, 0xFF525060);
        graphics.m_280509_(x + 15, y + 14, x + 45, y + 15, 0xFFD8D6E8);
        graphics.m_280509_(x + 20, y + 14, x + 34, y + 15, 0xFFFFFFFF);
        graphics.m_280509_(x + 40, y + 15, x + 42, y + 17, 0xFF08080C);
        graphics.m_280509_(x + 44, y + 15, x + 45, y + 16, 0xFF08080C);
        
        // The hammer handle is two parallel sloped lines, and its head is drawn after the anvil
        // face so it overlaps it.
        GuiRenderUtils.drawPixelLine(graphics, x + 16, y + 10, x + 32, y + 16, 0xFF8A5A30);
        GuiRenderUtils.drawPixelLine(graphics, x + 17, y + 10, x + 33, y + 16, 0xFFB87840);
        graphics.m_280509_(x + 31, y + 13, x + 37, y + 18, 0xFF353442);
        graphics.m_280509_(x + 32, y + 13, x + 36, y + 17, 0xFF656478);
        graphics.m_280509_(x + 32, y + 13, x + 36, y + 14, 0xFFE0E0F0);
    }
    
    /**
     * Paints a recessed w by h slot well at (x, y) inside a two-pixel frame. The outer frame is
     * lit on top and left and shaded on bottom and right; the inner recess reverses that, dark
     * top-left and lighter bottom-right, so the well reads as sunk below the frame. Screws sit at
     * (x-2, y-2) and the three matching points with w or h added.
     */
    public static void render3DSlotWell(GuiGraphics graphics, int x, int y, int w, int h, boolean hasItem) {
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF080606);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF2A221C);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y, 0xFFFFDF88);
        graphics.m_280509_(x - 1, y - 1, x, y + h + 1, 0xFFFFDF88);
        graphics.m_280509_(x - 1, y + h, x + w + 1, y + h + 1, 0xFF583A20);
        graphics.m_280509_(x + w, y - 1, x + w + 1, y + h + 1, 0xFF583A20);
        
        graphics.m_280509_(x, y, x + w, y + h, 0xFF100E0D);
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF050404);
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF050404);
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0xFF2A221C);
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0xFF2A221C);
        
        GuiRenderUtils.renderBrassScrew(graphics, x - 2, y - 2);
        GuiRenderUtils.renderBrassScrew(graphics, x + w - 2, y - 2);
        GuiRenderUtils.renderBrassScrew(graphics, x - 2, y + h - 2);
        GuiRenderUtils.renderBrassScrew(graphics, x + w - 2, y + h - 2);
    }
    
    /**
     * Draws a 24 by 24 well and, only while the slot is empty, a faint placeholder centred at
     * (x+12, y+12). Its alpha bytes of 0x40 to 0x60 keep it translucent.
     */
    public static void renderStationInput(GuiGraphics graphics, int x, int y, float time, boolean hasItem) {
        render3DSlotWell(graphics, x, y, 24, 24, hasItem);
        if (!hasItem) {
            int cx = x + 12; int cy = y + 12;
            GuiRenderUtils.drawPixelLine(graphics, cx - 1, cy - 6, cx - 1, cy + 3, 0x508A7460);
            GuiRenderUtils.drawPixelLine(graphics, cx, cy - 7, cx, cy + 3, 0x60B0A090);
            GuiRenderUtils.drawPixelLine(graphics, cx + 1, cy - 6, cx + 1, cy + 3, 0x40605040);
            graphics.m_280509_(cx - 3, cy + 3, cx + 4, cy + 5, 0x50C4A46C);
            graphics.m_280509_(cx, cy + 5, cx + 1, cy + 7, 0x508A5A30);
        }
    }
    
    /**
     * Uses the same well as the input station with a different placeholder: three stacked
     * translucent blocks about ten pixels wide around the centre, shown only while hasItem is
     * false.
     */
    public static void renderStationAddition(GuiGraphics graphics, int x, int y, float time, boolean hasItem) {
        render3DSlotWell(graphics, x, y, 24, 24, hasItem);
        if (!hasItem) {
            int cx = x + 12; int cy = y + 12;
            graphics.m_280509_(cx - 5, cy - 3, cx + 5, cy + 4, 0x40303038);
            graphics.m_280509_(cx - 4, cy - 3, cx + 4, cy + 3, 0x50707080);
            graphics.m_280509_(cx - 4, cy - 3, cx + 3, cy - 1, 0x60A0A0B0);
        }
    }
    
    /**
     * Draws a right-pointing arrow about 16 by 5 at (x, y): a dark backing, a shaft on row y+2 and
     * a stepped head that widens back from its tip at x+14 to x+16. When active, part of the shaft
     * flips between white and orange as pulse crosses 0.5, which happens whenever sin(0.15·time)
     * changes sign, about every 21 units of time (π/0.15 ≈ 20.9).
     */
    public static void renderOperatorArrow(GuiGraphics graphics, int x, int y, float time, boolean active) {
        int arrowCol = active ? 0xFFFFDF88 : 0xFF6A5444;
        graphics.m_280509_(x, y + 1, x + 12, y + 4, 0xFF080606);
        graphics.m_280509_(x + 1, y + 2, x + 12, y + 3, arrowCol);
        graphics.m_280509_(x + 10, y, x + 12, y + 1, arrowCol);
        graphics.m_280509_(x + 12, y + 1, x + 14, y + 2, arrowCol);
        graphics.m_280509_(x + 14, y + 2, x + 16, y + 3, arrowCol);
        graphics.m_280509_(x + 12, y + 3, x + 14, y + 4, arrowCol);
        graphics.m_280509_(x + 10, y + 4, x + 12, y + 5, arrowCol);
        if (active) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
            int glow = pulse > 0.5f ? 0xFFFFFFFF : 0xFFFF8C1A;
            graphics.m_280509_(x + 4, y + 2, x + 10, y + 3, glow);
        }
    }
    
    /**
     * Draws a plus sign over a dark cross backing one pixel larger on each side. The one-pixel
     * horizontal arm runs x-1 to x+5 and the vertical arm y to y+5, crossing at (x+1, y+2); active
     * swaps brass for a lighter gold.
     */
    public static void renderOperatorPlus(GuiGraphics graphics, int x, int y, float time, boolean active) {
        int plusCol = active ? 0xFFFFDF88 : 0xFF8A6838;
        graphics.m_280509_(x - 2, y + 1, x + 6, y + 4, 0xFF080606);
        graphics.m_280509_(x, y - 1, x + 3, y + 6, 0xFF080606);
        graphics.m_280509_(x - 1, y + 2, x + 5, y + 3, plusCol);
        graphics.m_280509_(x + 1, y, x + 2, y + 5, plusCol);
    }
    
    /**
     * Draws the 28 by 28 result well, larger than the 24 by 24 input wells, with a drop shadow
     * offset downward and a two-pixel frame whose top and left edges brighten when hasResult is
     * true. Screws sit just outside the corners. With a result, an orange tint pulses over the
     * interior with alpha 50 to 95, driven by sin(0.15·time), plus a half-transparent white line
     * along the top.
     */
    public static void renderStationResult(GuiGraphics graphics, int x, int y, float time, boolean hasResult) {
        int w = 28; int h = 28;
        graphics.m_280509_(x - 1, y + 1, x + w + 2, y + h + 2, 0x40000000);
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF080606);
        int borderCol = hasResult ? 0xFFFFDF88 : 0xFF8A6838;
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y - 1, borderCol);
        graphics.m_280509_(x - 2, y - 2, x - 1, y + h + 2, borderCol);
        graphics.m_280509_(x - 2, y + h + 1, x + w + 2, y + h + 2, 0xFF4A341E);
        graphics.m_280509_(x + w + 1, y - 2, x + w + 2, y + h + 2, 0xFF4A341E);
        graphics.m_280509_(x, y, x + w, y + h, hasResult ? 0xFF1F1612 : 0xFF100E0D);
        graphics.m_280509_(x, y, x + w, y + 1, 0xFF050404);
        graphics.m_280509_(x, y, x + 1, y + h, 0xFF050404);
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0xFF3D342E);
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0xFF3D342E);
        
        GuiRenderUtils.renderBrassScrew(graphics, x - 3, y - 3);
        GuiRenderUtils.renderBrassScrew(graphics, x + w - 1, y - 3);
        GuiRenderUtils.renderBrassScrew(graphics, x - 3, y + h - 1);
        GuiRenderUtils.renderBrassScrew(graphics, x + w - 1, y + h - 1);
        
        if (hasResult) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
            int alpha = (int)(50 + pulse * 45);
            graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, (alpha << 24) | 0x00FF8C1A);
            graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0x80FFFFFF);
        }
    }
    
    /**
     * Shows the cost as a coloured bar with an orb and a line of text. The level and the
     * instabuild flag are read through minecraft.f_91074_; if minecraft or that field is null, the
     * flag is false and the level is 0, so any positive cost reads as unaffordable. Without the
     * flag, a cost of 40 or more is too expensive, and any cost above the level cannot be
     * afforded. Red tones mark either failure and green marks an affordable cost.
     */
    public static void renderCostBadge(GuiGraphics graphics, int x, int y, int w, int h, int cost, float time, net.minecraft.client.gui.Font font, net.minecraft.client.Minecraft minecraft) {
        boolean instabuild = minecraft != null && minecraft.f_91074_ != null && minecraft.f_91074_.m_150110_().f_35937_;
        int playerLvl = minecraft != null && minecraft.f_91074_ != null ? minecraft.f_91074_.f_36078_ : 0;
        // For example, cost 45 with level 50 is too expensive, cost 12 with level 5 cannot be
        // afforded, and cost 12 with level 30 is affordable; with instabuild set, all three show
        // as affordable.
        boolean tooExpensive = cost >= 40 && !instabuild;
        boolean cannotAfford = playerLvl < cost && !instabuild;
        
        int bgCol = (tooExpensive || cannotAfford) ? 0xFF1C0A0A : 0xFF0D180D;
        int borderCol = (tooExpensive || cannotAfford) ? 0xFF6A2020 : 0xFF2A552A;
        // tooExpensive is tested first, so when both flags hold the text takes the too-expensive
        // red.
        int textCol = tooExpensive ? 0xFFFF4040 : (cannotAfford ? 0xFFFF6060 : 0xFF55FF55);
        
        graphics.m_280509_(x, y, x + w, y + h, bgCol);
        graphics.m_280637_(x, y, w, h, borderCol);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0x30FFFFFF);
        
        String costText;
        // The too-expensive case shows a message with no number; every other case fills the cost
        // and the chosen level word into a translation template.
        if (tooExpensive) {
            costText = Component.m_237115_("gui.lorderen.anvil.too_expensive").getString();
        } else {
            // Pick the plural form of "level" that matches the cost number
            Component lvlWord = (cost % 10 == 1 && cost % 100 != 11) ? Component.m_237115_("gui.lorderen.level.single") : (cost % 10 >= 2 && cost % 10 <= 4 && (cost % 100 < 10 || cost % 100 >= 20) ? Component.m_237115_("gui.lorderen.level.few") : Component.m_237115_("gui.lorderen.level.many"));
            // The level word above is chosen from the last one and two digits: 1, 21 and 101 take
            // the single form; 2 to 4, 22 and 34 take the few form; 0, 5 to 20 and 25 take the
            // many form. The insufficient template is used only when the cost exceeds the player's
            // level.
            if (cannotAfford) {
                costText = Component.m_237110_("gui.lorderen.anvil.cost_insufficient", cost, lvlWord.getString()).getString();
            } else {
                costText = Component.m_237110_("gui.lorderen.anvil.cost", cost, lvlWord.getString()).getString();
            }
        }
        
        // The orb is centred ten pixels in and halfway down. A dark radius-4 disc under a radius-3
        // coloured disc leaves a rim, and a 2 by 1 white glint sits up and left of centre.
        int orbX = x + 10; int orbY = y + h / 2;
        int orbCol = (tooExpensive || cannotAfford) ? 0xFFFF4040 : 0xFF80FF20;
        GuiRenderUtils.fillCircle(graphics, orbX, orbY, 4, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, orbX, orbY, 3, orbCol);
        graphics.m_280509_(orbX - 1, orbY - 1, orbX + 1, orbY, 0xFFFFFFFF);
        
        // Text starts 20 pixels in, past the orb, at y+(h-8)/2, which with the bench's h = 18 is
        // y+5.
        graphics.m_280056_(font, costText, x + 20, y + (h - 8) / 2, textCol, true);
    }
    
    /**
     * Lays out and paints the whole bench at (x, y) from fixed offsets. The anvil at x+264 reaches
     * x+315, so w should be about 316 or more for it to stay inside. Order matters: header and
     * bedplate first, then the hearth and anvil over the plate, the rename frame and edit box, the
     * slot row over the runner track, and the cost badge last. menu must not be null because its
     * slots and cost are read directly; name may be null, and then the box and its hint are
     * skipped.
     */
    public static void renderWorkstationBench(GuiGraphics graphics, int x, int y, int w, int h, float time, int mouseX, int mouseY, float partialTick, net.minecraft.client.gui.components.EditBox name, net.minecraft.client.gui.Font font, com.lorderen.menu.TopologicalAnvilMenu menu, net.minecraft.client.Minecraft minecraft) {
        int headerH = 22;
        int hx = x + 8; int hy = y + 8;
        int hw = w - 16;
        int cx = x + w / 2;
        
        renderWorkstationHeader(graphics, hx, hy, hw, headerH, cx, time);
        
        // The plate runs from y+30 to y+124, starting where the header ends (hy+headerH = y+8+22).
        int plateX = x + 10; int plateY = y + 30;
        int plateW = w - 20; int plateH = 94;
        renderForgeBedplate(graphics, plateX, plateY, plateW, plateH, time);
        
        renderBlacksmithForgeHearth(graphics, x + 14, y + 34, time);
        render3DAnvilOnStump(graphics, x + 264, y + 42, time);
        
        // The rename frame is 196 by 22 at (x+58, y+36). The runner track and cost badge reuse the
        // same x and width, so the three line up in one column.
        int renameBoxX = x + 58; int renameBoxY = y + 36;
        int renameBoxW = 196; int renameBoxH = 22;
        
        graphics.m_280509_(renameBoxX - 1, renameBoxY - 1, renameBoxX + renameBoxW + 1, renameBoxY + renameBoxH + 1, 0xFF080606);
        graphics.m_280509_(renameBoxX, renameBoxY, renameBoxX + renameBoxW, renameBoxY + renameBoxH, 0xFF0F0D0C);
        graphics.m_280637_(renameBoxX, renameBoxY, renameBoxW, renameBoxH, 0xFF4A3E34);
        graphics.m_280509_(renameBoxX + 1, renameBoxY + 1, renameBoxX + renameBoxW - 1, renameBoxY + 2, 0xFF050404);
        graphics.m_280509_(renameBoxX + 1, renameBoxY + 1, renameBoxX + 2, renameBoxY + renameBoxH - 1, 0xFF050404);
        graphics.m_280509_(renameBoxX + 1, renameBoxY + renameBoxH - 1, renameBoxX + renameBoxW, renameBoxY + renameBoxH, 0xFF2A221C);
        graphics.m_280509_(renameBoxX + renameBoxW - 1, renameBoxY + 1, renameBoxX + renameBoxW, renameBoxY + renameBoxH, 0xFF2A221C);
        
        // The edit box draws inside the frame painted above, so the frame must come first. The
        // hint is overlaid only when the text from m_94155_() is empty, m_93696_() is false and
        // the input slot's m_6657_() is false.
        if (name != null) {
            name.m_88315_(graphics, mouseX, mouseY, partialTick);
            if (name.m_94155_().isEmpty() && !name.m_93696_() && !menu.m_38853_(TopologicalAnvilMenu.INPUT_SLOT).m_6657_()) {
                graphics.m_280056_(font, Component.m_237115_("gui.lorderen.anvil.rename_hint").getString(), renameBoxX + 8, renameBoxY + 7, 0xFF7A6858, false);
            }
        }

        int inputX = x + 64; int inputY = y + 68;
        int additionX = x + 138; int additionY = y + 68;
        int resultX = x + 224; int resultY = y + 66;
        
        // The three slot flags and the cost are read from the menu on each call and drive the
        // placeholders, operator highlights, track glow and badge below.
        boolean hasInput = menu.m_38853_(TopologicalAnvilMenu.INPUT_SLOT).m_6657_();
        boolean hasAddition = menu.m_38853_(TopologicalAnvilMenu.ADDITIONAL_SLOT).m_6657_();
        boolean hasResult = menu.m_38853_(TopologicalAnvilMenu.RESULT_SLOT).m_6657_();
        int costVal = menu.getCost();
        
        // The track goes down before the slots, so the wells at y+68 to y+92 cover it where they
        // cross its rows y+77 to y+83.
        renderForgeRunnerTrack(graphics, x + 58, y + 78, 196, hasInput, hasAddition, hasResult, time);
        
        renderStationInput(graphics, inputX, inputY, time, hasInput);
        // The plus lights only when both inputs are filled, and the arrow only when a result
        // exists.
        renderOperatorPlus(graphics, x + 104, y + 76, time, hasInput && hasAddition);
        renderStationAddition(graphics, additionX, additionY, time, hasAddition);
        renderOperatorArrow(graphics, x + 180, y + 77, time, hasResult);
        renderStationResult(graphics, resultX, resultY, time, hasResult);
        
        // The badge needs both a positive cost and a result. It is 18 tall and sits at y+99 in the
        // rename column, below the slot row.
        if (costVal > 0 && hasResult) {
            renderCostBadge(graphics, renameBoxX, y + 99, renameBoxW, 18, costVal, time, font, minecraft);
        }
    }
    
    /**
     * Frames the gaps between the panel edges and a hotbar taken as 216 pixels wide from
     * hotbarStartX, keeping 8 pixels clear beside the hotbar and a 6-pixel margin inside the
     * panel. Each side is drawn only when its gap is more than 10 pixels wide, so a hotbar that
     * fills the panel gets no flanks. For example, panelLeft 0, imageWidth 320 and hotbarStartX 52
     * give a left flank from 6 to 44 and a right flank from 276 to 314.
     */
    public static void renderHotbarFlanks(GuiGraphics graphics, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time) {
        int lSpaceX1 = panelLeft + 6; int lSpaceX2 = hotbarStartX - 8;
        int rSpaceX1 = hotbarStartX + 216 + 8; int rSpaceX2 = panelLeft + imageWidth - 6;
        // Flanks are 28 tall and start two pixels above hotbarY.
        int flankH = 28; int flankY = hotbarY - 2;
        
        if (lSpaceX2 > lSpaceX1 + 10) {
            graphics.m_280509_(lSpaceX1 - 1, flankY - 1, lSpaceX2 + 1, flankY + flankH + 1, 0xFF080503);
            graphics.m_280509_(lSpaceX1, flankY, lSpaceX2, flankY + flankH, 0xFF140D08);
            graphics.m_280637_(lSpaceX1, flankY, lSpaceX2 - lSpaceX1, flankH, 0xFF4A3420);
            graphics.m_280509_(lSpaceX1 + 1, flankY + 1, lSpaceX2 - 1, flankY + 2, 0xFFFFDF88);
            graphics.m_280509_(lSpaceX1 + 1, flankY + flankH - 2, lSpaceX2 - 1, flankY + flankH - 1, 0xFF8A6838);
            // Each flank gets a recessed strip five pixels tall across its middle, a stud one
            // pixel left of centre, and corner screws using the same -6 far-corner offset as the
            // header crests.
            int lMidX = (lSpaceX1 + lSpaceX2) / 2; int lMidY = flankY + flankH / 2;
            graphics.m_280509_(lSpaceX1 + 6, lMidY - 2, lSpaceX2 - 6, lMidY + 3, 0xFF0A0705);
            GuiRenderUtils.renderGoldDiamondStud(graphics, lMidX - 1, lMidY);
            GuiRenderUtils.renderBrassScrew(graphics, lSpaceX1 + 2, flankY + 2);
            GuiRenderUtils.renderBrassScrew(graphics, lSpaceX2 - 6, flankY + 2);
            GuiRenderUtils.renderBrassScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
            GuiRenderUtils.renderBrassScrew(graphics, lSpaceX2 - 6, flankY + flankH - 6);
        }
        
        if (rSpaceX2 > rSpaceX1 + 10) {
            graphics.m_280509_(rSpaceX1 - 1, flankY - 1, rSpaceX2 + 1, flankY + flankH + 1, 0xFF080503);
            graphics.m_280509_(rSpaceX1, flankY, rSpaceX2, flankY + flankH, 0xFF140D08);
            graphics.m_280637_(rSpaceX1, flankY, rSpaceX2 - rSpaceX1, flankH, 0xFF4A3420);
            graphics.m_280509_(rSpaceX1 + 1, flankY + 1, rSpaceX2 - 1, flankY + 2, 0xFFFFDF88);
            graphics.m_280509_(rSpaceX1 + 1, flankY + flankH - 2, rSpaceX2 - 1, flankY + flankH - 1, 0xFF8A6838);
            // The right flank repeats the left one's layout with its own bounds, so a change to
            // one side must be copied to the other to keep them matching.
            int rMidX = (rSpaceX1 + rSpaceX2) / 2; int rMidY = flankY + flankH / 2;
            graphics.m_280509_(rSpaceX1 + 6, rMidY - 2, rSpaceX2 - 6, rMidY + 3, 0xFF0A0705);
            GuiRenderUtils.renderGoldDiamondStud(graphics, rMidX - 1, rMidY);
            GuiRenderUtils.renderBrassScrew(graphics, rSpaceX1 + 2, flankY + 2);
            GuiRenderUtils.renderBrassScrew(graphics, rSpaceX2 - 6, flankY + 2);
            GuiRenderUtils.renderBrassScrew(graphics, rSpaceX1 + 2, flankY + flankH - 6);
            GuiRenderUtils.renderBrassScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
        }
    }
}
