package com.lorderen.client.gui.theme;

import com.mojang.math.Axis;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalCartographyMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class CartographyWorkstationRenderer {

    /**
     * Layers are painted back to front, and each later fill covers the earlier ones. Reordering
     * the steps changes which ring shows. The translucent shadow rings stack, so the darkest band
     * is nearest the frame.
     */
    public void renderDraftingPanel(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Drop Shadow (softened layout)
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        
        // Outer layers (dark wooden frame with colors)
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF140C08); // Outer Edge
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF2A1C12); // Frame Shadow
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF4A3422); // Wood Frame
        
        // Base panel background
        graphics.m_280509_(x, y, x + w, y + h, 0xFF1E140C);
        
        // Alternating dark grain stripes
        for (int px = x + 2; px < x + w - 2; px += 16) {
            graphics.m_280509_(px, y + 2, px + 8, y + h - 2, 0xFF1A110A);
            graphics.m_280509_(px + 8, y + 2, px + 16, y + h - 2, 0xFF22160E);
        }

        // Vellum highlights and shadows
        graphics.m_280509_(x + 3, y + 2, x + w - 3, y + 3, 0xFFFFDF88); // Top highlight
        graphics.m_280509_(x + 3, y + 3, x + w - 3, y + 4, 0xFFC4A46C); // Inner highlight
        graphics.m_280509_(x + 3, y + h - 3, x + w - 3, y + h - 2, 0xFF583A20); // Bottom shadow
        graphics.m_280509_(x + 2, y + 3, x + 3, y + h - 3, 0xFFFFDF88); // Left highlight
        graphics.m_280509_(x + w - 3, y + 3, x + w - 2, y + h - 3, 0xFF8A6838); // Right shadow
        
        // Brass screws at corners holding drafting paper to board
        renderBrassScrew(graphics, x + 3, y + 3);
        renderBrassScrew(graphics, x + w - 7, y + 3);
        renderBrassScrew(graphics, x + 3, y + h - 7);
        renderBrassScrew(graphics, x + w - 7, y + h - 7);
    }

    /**
     * The header is a fixed-layout plate whose decorations are positioned from its centre and
     * edges, so it assumes the header is at least 60 px wide for the constellations to fit.
     */
    public void renderDraftingHeader(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Brass plate border
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080503);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF160E08);
        
        // Border corners and beveled layers
        graphics.m_280637_(x, y, w, h, 0xFF583A20);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + 2, x + w - 1, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF8A6838);
        
        // Integer division rounds the centre down on odd sizes.
        int midY = y + h / 2;
        int cx = x + w / 2;
        
        // Left and right constellations
        renderConstellation(graphics, x + 30, midY, true, time);
        renderConstellation(graphics, x + w - 30, midY, false, time);
        
        // Vintage paper / parchment stack symbol in the middle
        renderDraftingPaperStack(graphics, cx, midY, time);
        
        // Small brass screws adorning edges
        renderBrassScrew(graphics, x + 2, y + 2);
        renderBrassScrew(graphics, x + w - 6, y + 2);
        renderBrassScrew(graphics, x + 2, y + h - 6);
        renderBrassScrew(graphics, x + w - 6, y + h - 6);
    }

    /**
     * cx and midY are the stack's centre. The sheets extend roughly 30 px to each side and 8 px
     * above it.
     */
    public void renderDraftingPaperStack(GuiGraphics graphics, int cx, int midY, float time) {
        // Draw a neat stack of folded vintage drafting vellum papers with varying hues
        // Shadow beneath paper stack (sharper shadows)
        graphics.m_280509_(cx - 30, midY - 6, cx + 32, midY + 8, 0x40000000);
        graphics.m_280509_(cx - 28, midY - 5, cx + 30, midY + 9, 0x25000000);
        
        // Back sheet stacked under (dark navy with grid)
        int b1X = cx - 28;
        int b1Y = midY - 7;
        int b1W = 26;
        int b1H = 13;
        graphics.m_280509_(b1X, b1Y, b1X + b1W, b1Y + b1H, 0xFF162A46);
        graphics.m_280509_(b1X, b1Y, b1X + b1W, b1Y + 1, 0xFF35629C); // Top edge high
        graphics.m_280509_(b1X, b1Y, b1X + 1, b1Y + b1H, 0xFF35629C); // Left edge high
        graphics.m_280637_(b1X, b1Y, b1W, b1H, 0xFF0D1C30); // Clean outline
        // Delicate pixel grid on this sheet
        graphics.m_280509_(b1X + 3, b1Y + 3, b1X + b1W - 3, b1Y + 4, 0x5575FFF0);
        graphics.m_280509_(b1X + 3, b1Y + 6, b1X + b1W - 3, b1Y + 7, 0x5575FFF0);
        graphics.m_280509_(b1X + 3, b1Y + 9, b1X + b1W - 3, b1Y + 10, 0x5575FFF0);
        graphics.m_280509_(b1X + 6, b1Y + 2, b1X + 7, b1Y + b1H - 2, 0x5575FFF0);
        graphics.m_280509_(b1X + 13, b1Y + 2, b1X + 14, b1Y + b1H - 2, 0x5575FFF0);
        graphics.m_280509_(b1X + 20, b1Y + 2, b1X + 21, b1Y + b1H - 2, 0x5575FFF0);
        
        // Middle sheet overlapping (tan parchment)
        int b2X = cx + 2;
        int b2Y = midY - 6;
        int b2W = 27;
        int b2H = 13;
        graphics.m_280509_(b2X, b2Y, b2X + b2W, b2Y + b2H, 0xFFD2BA85);
        graphics.m_280509_(b2X, b2Y, b2X + b2W, b2Y + 1, 0xFFFFF0D0); // Top edge bright
        graphics.m_280509_(b2X, b2Y, b2X + 1, b2Y + b2H, 0xFFFFF0D0); // Left edge bright
        graphics.m_280509_(b2X, b2Y + b2H - 1, b2X + b2W, b2Y + b2H, 0xFF8A6E40); // Bottom shadow
        graphics.m_280637_(b2X, b2Y, b2W, b2H, 0xFF7A5C30); // Outline
        // Handwritten ink lines
        graphics.m_280509_(b2X + 4, b2Y + 3, b2X + b2W - 3, b2Y + 4, 0x705A4430);
        graphics.m_280509_(b2X + 4, b2Y + 5, b2X + b2W - 5, b2Y + 6, 0x705A4430);
        graphics.m_280509_(b2X + 4, b2Y + 7, b2X + b2W - 4, b2Y + 8, 0x705A4430);
        graphics.m_280509_(b2X + 4, b2Y + 9, b2X + b2W - 8, b2Y + 10, 0x705A4430);
        // Little wax seal on this sheet
        graphics.m_280509_(b2X + b2W - 6, b2Y + b2H - 5, b2X + b2W - 1, b2Y + b2H, 0xFF9E1A08); // dark red rim
        graphics.m_280509_(b2X + b2W - 5, b2Y + b2H - 4, b2X + b2W - 2, b2Y + b2H - 1, 0xFFC0392B);
        graphics.m_280509_(b2X + b2W - 5, b2Y + b2H - 4, b2X + b2W - 3, b2Y + b2H - 2, 0xFFFF7675); // light red center
        graphics.m_280509_(b2X + b2W - 4, b2Y + b2H - 3, b2X + b2W - 3, b2Y + b2H - 2, 0xFFFFDF88); // highlight nub
        
        // Top sheet (cream vellum)
        int mX = cx - 18;
        int mY = midY - 8;
        int mW = 36;
        int mH = 15;
        // Soft shadow for this folded paper top
        graphics.m_280509_(mX + 1, mY + 1, mX + mW + 2, mY + mH + 2, 0x45000000);
        graphics.m_280509_(mX + 2, mY + 2, mX + mW + 3, mY + mH + 3, 0x25000000);
        
        graphics.m_280509_(mX, mY, mX + mW, mY + mH, 0xFFFAF3E0); // Base cream vellum
        graphics.m_280637_(mX, mY, mW, mH, 0xFFB29660); // Tan border
        // Fold lines and shadow overlapping top edge
        graphics.m_280509_(mX + 1, mY + 1, mX + mW - 1, mY + 2, 0xFFFFFFFF);
        graphics.m_280509_(mX + 1, mY + 1, mX + 2, mY + mH - 1, 0xFFFFFFFF);
        graphics.m_280509_(mX + 1, mY + mH - 1, mX + mW - 1, mY + mH, 0xFFC4AD78);
        graphics.m_280509_(mX + mW - 1, mY + 1, mX + mW, mY + mH, 0xFFC4AD78);
        
        // Corner fold shadow for letter folded
        int fSize = 4;
        graphics.m_280509_(mX + mW - fSize, mY, mX + mW, mY + fSize, 0xFF160E08);
        graphics.m_280509_(mX + mW - fSize, mY + fSize - 1, mX + mW, mY + fSize + 1, 0x40000000);
        graphics.m_280509_(mX + mW - fSize, mY + 1, mX + mW - 1, mY + fSize, 0xFFD8BE88);
        graphics.m_280509_(mX + mW - fSize + 1, mY + 1, mX + mW - 1, mY + 2, 0xFFFFFFFF);
        
        // Map Scribbles (paper sketches in inkwell)
        // A set of decorative green land shapes on the top sheet
        graphics.m_280509_(mX + 4, mY + 4, mX + 12, mY + 7, 0xFF558B2F); // Coast 1
        graphics.m_280509_(mX + 6, mY + 5, mX + 10, mY + 7, 0xFF7CB342); // Coast 2
        graphics.m_280509_(mX + 7, mY + 5, mX + 9, mY + 6, 0xFF9CCC65); // Coast 3
        
        graphics.m_280509_(mX + 3, mY + 3, mX + 13, mY + 4, 0x507CB342); // Grid reference line
        graphics.m_280509_(mX + 12, mY + 8, mX + 16, mY + 10, 0xFF558B2F); // Coast 4
        graphics.m_280509_(mX + 6, mY + 9, mX + 9, mY + 11, 0xFF558B2F); // Coast 5
        
        // Small decorative compass drawn on the vellum top
        int starX = mX + 22;
        int starY = mY + 6;
        graphics.m_280509_(starX - 3, starY, starX + 4, starY + 1, 0xFFC0392B);
        graphics.m_280509_(starX, starY - 3, starX + 1, starY + 4, 0xFFC0392B);
        GuiRenderUtils.drawPixelLine(graphics, starX - 2, starY - 2, starX + 2, starY + 2, 0xFFE74C3C);
        GuiRenderUtils.drawPixelLine(graphics, starX - 2, starY + 2, starX + 2, starY - 2, 0xFFE74C3C);
        graphics.m_280509_(starX, starY, starX + 1, starY + 1, 0xFFFFDF88);
        
        // Folded corner pencil line hint
        graphics.m_280509_(mX + 3, mY + 11, mX + mW - 4, mY + 12, 0x403A6080);
        graphics.m_280509_(mX + 18, mY + 2, mX + 19, mY + mH - 2, 0x403A6080);
        
        // Pen resting on the sheet
        int pwX = mX + 2;
        int pwY = mY + 1;
        graphics.m_280509_(pwX + 1, pwY + 5, pwX + 6, pwY + 7, 0x40000000); // Pen drop shadow
        graphics.m_280509_(pwX + 5, pwY + 1, pwX + 7, pwY + 6, 0x40000000);
        
        // Little quill handle
        GuiRenderUtils.fillCircle(graphics, pwX + 3, pwY + 3, 3, 0xFF080503); // handle outer
        GuiRenderUtils.fillCircle(graphics, pwX + 3, pwY + 3, 2, 0xFFFFDF88); // handle inner
        graphics.m_280509_(pwX + 2, pwY + 2, pwX + 3, pwY + 3, 0xFFFFFFFF); // handle shine
        
        // Ink wicker / tip
        graphics.m_280509_(pwX + 3, pwY + 4, pwX + 5, pwY + 5, 0xFF8A6838); // nib tip sharp
    }

    public void renderConstellation(GuiGraphics graphics, int cx, int cy, boolean isLeft, float time) {
        // pulse stays in [0, 1]. The right constellation is offset by 1.5 rad so the two sides
        // never brighten in step. With pulse at 1, g = 0xDF + 0x20 = 0xFF and b = 0x88 + 0x77 =
        // 0xFF. Neither channel can carry into the byte above when shifted.
        float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.05f + (isLeft ? 0f : 1.5f));
        int r = 0xFF;
        int g = (int)(0xDF + pulse * 0x20);
        int b = (int)(0x88 + pulse * 0x77);
        // Alpha is forced opaque and r is fixed at 0xFF, so only green and blue follow the pulse.
        int starCol = 0xFF000000 | (r << 16) | (g << 8) | b;
        int lineCol = 0x3575FFF0;
        
        // The left set has seven points and six segments, and the right set has five points and
        // four. Lines are drawn before the stars so each 3 by 3 star covers its line ends.
        if (isLeft) {
            // "Cassiopeia" style
            int[][] pts = {
                {-36, 2}, {-24, 0}, {-14, -3}, {-4, -2}, {-6, 4}, {6, 3}, {4, -3}
            };
            // Draw segments
            for (int i = 0; i < pts.length - 1; i++) {
                GuiRenderUtils.drawPixelLine(graphics, cx + pts[i][0], cy + pts[i][1], cx + pts[i+1][0], cy + pts[i+1][1], lineCol);
            }
            // Draw stars
            for (int[] pt : pts) {
                graphics.m_280509_(cx + pt[0] - 1, cy + pt[1] - 1, cx + pt[0] + 2, cy + pt[1] + 2, 0xFF080503);
                graphics.m_280509_(cx + pt[0], cy + pt[1], cx + pt[0] + 1, cy + pt[1] + 1, starCol);
            }
        } else {
            // "Orion" style orientation
            int[][] pts = {
                {-30, -3}, {-18, 3}, {-6, -2}, {6, 4}, {20, -1}
            };
            for (int i = 0; i < pts.length - 1; i++) {
                GuiRenderUtils.drawPixelLine(graphics, cx + pts[i][0], cy + pts[i][1], cx + pts[i+1][0], cy + pts[i+1][1], lineCol);
            }
            for (int[] pt : pts) {
                graphics.m_280509_(cx + pt[0] - 1, cy + pt[1] - 1, cx + pt[0] + 2, cy + pt[1] + 2, 0xFF080503);
                graphics.m_280509_(cx + pt[0], cy + pt[1], cx + pt[0] + 1, cy + pt[1] + 1, starCol);
            }
        }
    }

    /**
     * The weights are drawn last so they sit over the frame and doodles at each corner.
     */
    public void renderParchmentBlotter(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Outer blotter border frame along with soft shadows
        graphics.m_280509_(x - 2, y - 1, x + w + 2, y + h + 2, 0xFF0A0604); // Back drop shadow
        graphics.m_280509_(x - 1, y, x + w + 1, y + h + 1, 0xFF140D08); // Frame Shadow
        graphics.m_280509_(x, y, x + w, y + h, 0xFFD8BF88); // Parchment Frame
        graphics.m_280637_(x, y, w, h, 0xFF9E7E4E); // Frame Outline
        
        // Frame 3D inlays
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFCBB078); // Top inlay
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFFB2945E); // Bottom inlay
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 2, 0xFFCBB078); // Left inlay
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 2, 0xFFB2945E); // Right inlay
        
        // Inner mat background
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFFE2CC98);
        
        // Professional navigation grid pattern
        int gridCol = 0x30608090;
        // Subtle horizontal lines
        for (int gy = y + 14; gy < y + h - 6; gy += 16) {
            for (int gx = x + 6; gx < x + w - 6; gx += 4) {
                graphics.m_280509_(gx, gy, gx + 2, gy + 1, gridCol);
            }
        }
        // Faint vertical lines
        for (int gx = x + 20; gx < x + w - 10; gx += 28) {
            for (int gy = y + 6; gy < y + h - 6; gy += 4) {
                graphics.m_280509_(gx, gy, gx + 1, gy + 2, gridCol);
            }
        }

        // Doodles: simple continent sketches drawn in ink
        int coastCol = 0x507A5A30; // brown ink color
        graphics.m_280509_(x + 8, y + 8, x + 22, y + 10, coastCol);
        graphics.m_280509_(x + 12, y + 10, x + 26, y + 12, coastCol);
        graphics.m_280509_(x + 18, y + 12, x + 30, y + 14, coastCol);
        graphics.m_280509_(x + 10, y + 14, x + 16, y + 16, coastCol);
        graphics.m_280509_(x + 28, y + 18, x + 30, y + 20, coastCol); // Small Isle
        graphics.m_280509_(x + 34, y + 14, x + 36, y + 16, coastCol); // Small Isle 2

        graphics.m_280509_(x + 8, y + h - 16, x + 24, y + h - 14, coastCol); // Southern coast
        graphics.m_280509_(x + 14, y + h - 14, x + 32, y + h - 12, coastCol);
        
        graphics.m_280509_(x + w - 34, y + 8, x + w - 10, y + 10, coastCol); // Desert coast
        graphics.m_280509_(x + w - 28, y + 10, x + w - 14, y + 12, coastCol);
        graphics.m_280509_(x + w - 20, y + 12, x + w - 8, y + 14, coastCol);
        
        // Sea waves blue lines
        int waveCol = 0x40306080;
        graphics.m_280509_(x + w - 38, y + h - 14, x + w - 28, y + h - 13, waveCol);
        graphics.m_280509_(x + w - 32, y + h - 11, x + w - 22, y + h - 10, waveCol);
        graphics.m_280509_(x + w - 40, y + h - 8, x + w - 30, y + h - 7, waveCol);

        // Corner parchment weights
        renderParchmentWeight(graphics, x + 2, y + 2);
        renderParchmentWeight(graphics, x + w - 8, y + 2);
        renderParchmentWeight(graphics, x + 2, y + h - 8);
        renderParchmentWeight(graphics, x + w - 8, y + h - 8);
    }

    /**
     * The weight's footprint is 8 by 8 px from (wx - 1, wy - 1), including its dark outline.
     */
    public void renderParchmentWeight(GuiGraphics graphics, int wx, int wy) {
        graphics.m_280509_(wx - 1, wy - 1, wx + 7, wy + 7, 0xFF080503);
        graphics.m_280509_(wx, wy, wx + 6, wy + 6, 0xFFC4A46C);
        graphics.m_280509_(wx + 1, wy + 1, wx + 5, wy + 5, 0xFFFFDF88);
        graphics.m_280509_(wx + 1, wy + 1, wx + 3, wy + 3, 0xFFFFFFFF);
        graphics.m_280509_(wx + 3, wy + 3, wx + 5, wy + 5, 0xFF8A6838);
    }

    public void renderInkwellAndQuill(GuiGraphics graphics, int x, int y, float time) {
        int inkX = x + 3;
        int inkY = y + 10;
        int inkW = 15;
        int inkH = 13; // Taller inkwell
        
        // Soft drop shadow on table
        graphics.m_280509_(inkX + 2, inkY + inkH - 1, inkX + inkW + 3, inkY + inkH + 4, 0x40000000);
        graphics.m_280509_(inkX + 4, inkY + inkH + 1, inkX + inkW + 5, inkY + inkH + 5, 0x25000000);
        
        // Diagonal ink spill trail under the well
        for (int sy = 0; sy < 14; sy++) {
            int sx = inkX + 8 + sy;
            int sY = inkY + 8 + sy / 2;
            graphics.m_280509_(sx, sY, sx + 2, sY + 1, 0x20000000);
        }
        
        // Ink Well outer body
        graphics.m_280509_(inkX + 1, inkY + 3, inkX + inkW - 1, inkY + inkH, 0xFF080604); // Main volume fill
        graphics.m_280509_(inkX + 2, inkY + 2, inkX + inkW - 2, inkY + inkH + 1, 0xFF080604); // Main volume fill
        
        // Base of inkwell
        graphics.m_280509_(inkX + 2, inkY + inkH - 2, inkX + inkW - 2, inkY + inkH, 0xFF1C2A3E); 
        graphics.m_280509_(inkX + 3, inkY + inkH - 2, inkX + 7, inkY + inkH - 1, 0x8075FFF0); // Base shine
        
        // Glass body layers
        graphics.m_280509_(inkX + 2, inkY + 4, inkX + inkW - 2, inkY + inkH - 2, 0xFF0D1524); // main body
        graphics.m_280509_(inkX + 4, inkY + 5, inkX + inkW - 4, inkY + inkH - 3, 0xFF162238); // interior shadow
        graphics.m_280509_(inkX + 5, inkY + 6, inkX + inkW - 5, inkY + 8, 0xFF243656); // upper cavity shadow
        
        // Outer rim deep depth layering
        graphics.m_280509_(inkX + 2, inkY + 4, inkX + 4, inkY + inkH - 2, 0x90456B9E); // left highlight
        graphics.m_280509_(inkX + 3, inkY + 5, inkX + 4, inkY + inkH - 4, 0xC0FFFFFF); // inner left highlight
        graphics.m_280509_(inkX + 3, inkY + 2, inkX + inkW - 3, inkY + 4, 0xFF2A3E5C); // top slanted rim
        graphics.m_280509_(inkX + 4, inkY + 2, inkX + 7, inkY + 3, 0xD0FFFFFF); // top rim highlight
        graphics.m_280509_(inkX + inkW - 4, inkY + 3, inkX + inkW - 2, inkY + inkH - 3, 0xFF080C14); // right shadow
        
        // Brass collar band
        int collarX = inkX + 4;
        int collarY = inkY;
        int collarW = 7;
        graphics.m_280509_(collarX - 1, collarY, collarX + collarW + 1, collarY + 3, 0xFF080503);
        graphics.m_280509_(collarX, collarY, collarX + collarW, collarY + 3, 0xFF8A6838);
        graphics.m_280509_(collarX, collarY, collarX + collarW, collarY + 1, 0xFFFFDF88); // top brass rim
        graphics.m_280509_(collarX + 1, collarY, collarX + 3, collarY + 1, 0xFFFFFFFF); // top reflection
        graphics.m_280509_(collarX + 2, collarY + 1, collarX + 5, collarY + 3, 0xFF05070D); // deep collar shadow below
        
        // Quill pen rising from the well
        int qBaseX = collarX + 3;
        int qBaseY = collarY + 2;
        
        // Clasp at the quill base
        graphics.m_280509_(qBaseX - 1, qBaseY - 2, qBaseX + 2, qBaseY, 0xFFFFDF88); // clasp rings
        graphics.m_280509_(qBaseX, qBaseY - 2, qBaseX + 1, qBaseY, 0xFFFFFFFF);
        
        // Quill layers shooting up
        // Layer 1
        graphics.m_280509_(qBaseX - 1, qBaseY - 6, qBaseX + 1, qBaseY - 2, 0xFFEDE8D8); // Core shaft
        graphics.m_280509_(qBaseX - 3, qBaseY - 5, qBaseX - 1, qBaseY - 2, 0xFFD8D4C8); // Left round feather layer
        graphics.m_280509_(qBaseX + 1, qBaseY - 5, qBaseX + 3, qBaseY - 2, 0xFFABA698); // Right shadow
        
        // Layer 2
        graphics.m_280509_(qBaseX - 2, qBaseY - 12, qBaseX, qBaseY - 6, 0xFFFFFFFF); // pure top shine
        graphics.m_280509_(qBaseX - 6, qBaseY - 11, qBaseX - 2, qBaseY - 7, 0xFFF5F5FA); // major left sweep
        graphics.m_280509_(qBaseX - 5, qBaseY - 11, qBaseX - 3, qBaseY - 8, 0xFFFFFFFF); // shine inside feathers
        graphics.m_280509_(qBaseX - 7, qBaseY - 10, qBaseX - 6, qBaseY - 8, 0xFFE0E0EC); // feathers rim highlight
        
        graphics.m_280509_(qBaseX, qBaseY - 12, qBaseX + 3, qBaseY - 6, 0xFFB8B4A8); // right shadow sweeping
        graphics.m_280509_(qBaseX + 1, qBaseY - 10, qBaseX + 4, qBaseY - 7, 0xFF969284); // right deep triangle shadow
        
        // Layer 3
        graphics.m_280509_(qBaseX - 3, qBaseY - 19, qBaseX - 1, qBaseY - 12, 0xFFFFFFFF); // shaft deep tip
        graphics.m_280509_(qBaseX - 6, qBaseY - 18, qBaseX - 3, qBaseY - 13, 0xFFF8F8FC); // extra wing left
        graphics.m_280509_(qBaseX - 5, qBaseY - 17, qBaseX - 4, qBaseY - 14, 0xFFFFFFFF);
        
        graphics.m_280509_(qBaseX - 1, qBaseY - 18, qBaseX + 2, qBaseY - 13, 0xFFB0ACA0); // right shading deep
        
        // Sharp feather tip structure
        graphics.m_280509_(qBaseX - 4, qBaseY - 24, qBaseX - 2, qBaseY - 19, 0xFFFFFFFF); // top feather tip white
        graphics.m_280509_(qBaseX - 6, qBaseY - 23, qBaseX - 4, qBaseY - 20, 0xFFF0F0F8); // left hanging feather
        graphics.m_280509_(qBaseX - 3, qBaseY - 26, qBaseX - 2, qBaseY - 24, 0xFFFFFFFF); // fluffy fleck up top
    }

    public void renderRolledMapScroll(GuiGraphics graphics, int x, int y, float time) {
        // The scroll body is 11 by 24 px starting 2 px below y. Its shadows extend up to 6 px
        // further right.
        int scrollX = x;
        int scrollY = y + 2;
        int scrollW = 11;
        int scrollH = 24;
        
        // Deep shadow layering
        graphics.m_280509_(scrollX + 2, scrollY + 2, scrollX + scrollW + 4, scrollY + scrollH + 3, 0x40000000);
        graphics.m_280509_(scrollX + 4, scrollY + 4, scrollX + scrollW + 6, scrollY + scrollH + 4, 0x25000000);
        
        // Main Parchment Scroll (folded 3D cylinder)
        graphics.m_280509_(scrollX, scrollY, scrollX + scrollW, scrollY + scrollH, 0xFFD8BF88); // Base cream color
        // Shades on left/right to give 3D cylindrical feel
        graphics.m_280509_(scrollX + 2, scrollY, scrollX + 5, scrollY + scrollH, 0xFFF5EAD4); // left side
        graphics.m_280509_(scrollX + 3, scrollY, scrollX + 4, scrollY + scrollH, 0xFFFFFFFF); // left highlight
        
        // The deeper right shadow is drawn over the right shaded area, leaving a 2 px lighter band
        // between them.
        graphics.m_280509_(scrollX + 7, scrollY, scrollX + scrollW, scrollY + scrollH, 0xFF9E7E4E); // Right shaded area
        graphics.m_280509_(scrollX + 9, scrollY, scrollX + scrollW, scrollY + scrollH, 0xFF7A5C34); // Deep right shadow
        
        // Top/Bottom edge rolling depth shadows
        graphics.m_280509_(scrollX + 1, scrollY, scrollX + scrollW - 1, scrollY + 2, 0xFFC4A46C); // top roll depth
        graphics.m_280509_(scrollX + 3, scrollY + 1, scrollX + 6, scrollY + 2, 0xFF583A20); // top rolled corner detail
        
        graphics.m_280509_(scrollX + 1, scrollY + scrollH - 2, scrollX + scrollW - 1, scrollY + scrollH, 0xFFC4A46C); // bottom roll depth
        graphics.m_280509_(scrollX + 3, scrollY + scrollH - 2, scrollX + 6, scrollY + scrollH - 1, 0xFF583A20); // bottom rolled corner detail
        
        // Red Ribbon bands and waxed seal on the scroll!
        int ribY = scrollY + 10;
        graphics.m_280509_(scrollX - 1, ribY - 1, scrollX + scrollW + 1, ribY + 4, 0xFF080503); // Ribbon backing shadow
        graphics.m_280509_(scrollX, ribY, scrollX + scrollW, ribY + 3, 0xFFC0392B); // Red ribbon
        graphics.m_280509_(scrollX + 2, ribY, scrollX + 5, ribY + 3, 0xFFE74C3C); // highlight
        graphics.m_280509_(scrollX + 3, ribY, scrollX + 4, ribY + 2, 0xFFFF7675); // inner ribbon strip
        graphics.m_280509_(scrollX + 7, ribY, scrollX + scrollW, ribY + 3, 0xFF8B0000); // ribbon knot dark underside
        
        // Wax Seal on right end
        int sealX = scrollX + scrollW - 3;
        int sealY = ribY - 1;
        graphics.m_280509_(sealX - 1, sealY - 1, sealX + 7, sealY + 7, 0xFF080503);
        graphics.m_280509_(sealX, sealY, sealX + 6, sealY + 6, 0xFF9E1A08); // Wax red
        graphics.m_280509_(sealX + 1, sealY + 1, sealX + 5, sealY + 5, 0xFFC0392B); // bevel
        graphics.m_280509_(sealX + 1, sealY + 1, sealX + 3, sealY + 3, 0xFFE74C3C); // shine spot
        graphics.m_280509_(sealX + 2, sealY + 2, sealX + 4, sealY + 4, 0xFFFFDF88); // embossed sun design
    }

    // Recessed item slot with rivets and a hint icon while empty
    public void renderDraftingSlot(GuiGraphics graphics, int x, int y, int w, int h, int type, boolean hasItem, float time) {
        // Drop shadow under each slot sheet
        graphics.m_280509_(x - 1, y, x + w + 3, y + h + 3, 0x40000000);
        graphics.m_280509_(x, y + 1, x + w + 4, y + h + 4, 0x25000000);
        
        // Outer container (dark wood frame with brass lighting)
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF080503); // Outer Shadow
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF2A1C12); // Shadow border
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y - 1, 0xFFFFDF88); // Top brass lighting rim
        graphics.m_280509_(x - 2, y - 2, x - 1, y + h + 2, 0xFFFFDF88); // Left brass lighting rim
        graphics.m_280509_(x - 2, y + h + 1, x + w + 2, y + h + 2, 0xFF583A20); // Bottom shadow frame
        graphics.m_280509_(x + w + 1, y - 2, x + w + 2, y + h + 2, 0xFF583A20); // Right shadow frame
        
        // Inner slot well
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF1C120B); // Well Shadow
        graphics.m_280509_(x, y, x + w, y + h, 0xFF100A06); // Well base color
        
        // Inner bevel lines inside the slot box
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF050302); // top shadow deep
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF050302); // left shadow deep
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFF0A0704); // inner top rim
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFF0A0704); // inner left rim
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0xFF3D2A18); // inner bottom rim
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0xFF3D2A18); // inner right rim
        
        // Brass 3D Rivet corner screws on slots
        render3DRivet(graphics, x - 3, y - 3);
        render3DRivet(graphics, x + w - 1, y - 3);
        render3DRivet(graphics, x - 3, y + h - 1);
        render3DRivet(graphics, x + w - 1, y + h - 1);

        // The placeholder is drawn only while the slot is empty. type 0 draws a map, type 1 draws
        // a page, and any other value draws nothing.
        if (!hasItem) {
            int cx = x + w / 2;
            int cy = y + h / 2;
            if (type == 0) { // Map: folded map placeholder
                // Sharp soft shadow under map sheet
                graphics.m_280509_(cx - 5, cy - 4, cx + 6, cy + 7, 0x30000000);
                
                graphics.m_280509_(cx - 6, cy - 5, cx, cy + 5, 0x70E6C894); // Left map half
                graphics.m_280509_(cx - 6, cy - 5, cx, cy - 4, 0x90FFF8DC); // Map top shine
                graphics.m_280637_(cx - 6, cy - 5, 6, 10, 0x90B2945E); // Border outline
                
                graphics.m_280509_(cx, cy - 4, cx + 6, cy + 6, 0x60D8BF88); // Right side map (flipped fold shading)
                graphics.m_280509_(cx, cy - 4, cx + 6, cy - 3, 0x80EAD5A8); // Right fold shine line
                graphics.m_280637_(cx, cy - 4, 6, 10, 0x909E7E4E); // Right border
                
                // Paper crease fold down the middle
                graphics.m_280509_(cx - 1, cy - 5, cx + 1, cy + 5, 0x708A6838); // vertical dark shadow line center
                
                graphics.m_280509_(cx - 4, cy - 2, cx - 1, cy, 0x8055AA66); // green continent on left side
                graphics.m_280509_(cx - 4, cy + 1, cx - 2, cy + 3, 0x80448855); // isle
                graphics.m_280509_(cx + 2, cy - 1, cx + 5, cy + 1, 0x80C0392B); // red marker on right side
            } else if (type == 1) { // Page with folded corner and text lines
                // Slanted shadow backing
                graphics.m_280509_(cx - 4, cy - 4, cx + 6, cy + 7, 0x30000000);
                
                // Page body
                graphics.m_280509_(cx - 5, cy - 5, cx + 5, cy + 5, 0x70FFFFFF); // page sheet
                graphics.m_280637_(cx - 5, cy - 5, 10, 10, 0x90B0B0C0); // page border
                graphics.m_280509_(cx + 2, cy - 5, cx + 5, cy - 2, 0x00000000); // cut out the corner
                
                // Folded corner
                graphics.m_280509_(cx + 2, cy - 4, cx + 4, cy - 2, 0x90C8C8D8); // fold shade
                graphics.m_280509_(cx + 3, cy - 5, cx + 5, cy - 3, 0xD0FFFFFF); // fold highlight
                
                // Text lines
                graphics.m_280509_(cx - 3, cy - 2, cx + 2, cy - 1, 0x708A7464); 
                graphics.m_280509_(cx - 3, cy, cx + 3, cy + 1, 0x708A7464); 
                graphics.m_280509_(cx - 3, cy + 2, cx + 1, cy + 3, 0x708A7464); 
            }
        }
    }

    // Creates a shiny brass 3D rivet with raised engraved highlights
    public void render3DRivet(GuiGraphics graphics, int rx, int ry) {
        // 3D Bevel Rim shadow
        graphics.m_280509_(rx, ry + 3, rx + 4, ry + 4, 0xFF080503); // bottom drop
        graphics.m_280509_(rx + 3, ry, rx + 4, ry + 3, 0xFF080503); // right drop
        // Core raised brass sphere
        graphics.m_280509_(rx, ry, rx + 3, ry + 3, 0xFFC4A46C); // Base brass
        graphics.m_280509_(rx, ry, rx + 2, ry + 2, 0xFFFFDF88); // shiny cross corner
        graphics.m_280509_(rx, ry, rx + 1, ry + 1, 0xFFFFFFFF); // high polish top shine pixel
        graphics.m_280509_(rx + 1, ry + 2, rx + 3, ry + 3, 0xFF583A20); // crossed highlight shadow
    }

    /**
     * hasResult changes the border edge colour and the plate base, and it alone enables the glow
     * and marks below.
     */
    public void renderResultDesk(GuiGraphics graphics, int x, int y, int w, int h, boolean hasResult, float time) {
        // High contrast brass border frame box
        graphics.m_280509_(x - 2, y - 1, x + w + 4, y + h + 4, 0x45000000); // Shadow slab
        graphics.m_280509_(x - 1, y, x + w + 5, y + h + 5, 0x25000000); // Offset deep back shadow
        
        // Larger Brass Frame
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0xFF080503); // Absolute Outer shadow border
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF2A1C12); // Frame rim
        
        // Outer physical edge colors of frame
        int borderCol = hasResult ? 0xFFFFDF88 : 0xFFC4A46C;
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y - 2, borderCol); // Top Brass lighting edge
        graphics.m_280509_(x - 3, y - 3, x - 2, y + h + 3, borderCol); // Left Brass lighting edge
        graphics.m_280509_(x - 3, y + h + 2, x + w + 3, y + h + 3, 0xFF4A3018); // Bottom heavy shadow edge
        graphics.m_280509_(x + w + 2, y - 3, x + w + 3, y + h + 3, 0xFF4A3018); // Right heavy shadow edge
        
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF1C120B); // Inner layer background shadow
        
        // Target Output Plate (highly responsive to result)
        graphics.m_280509_(x, y, x + w, y + h, hasResult ? 0xFF22140A : 0xFF0E0805); 
        
        // Beveled surface for output desk
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF050302); // top deep shadow
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF050302); // left deep shadow
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFF080503); // top inner edge
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0xFF080503); // left inner edge
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0xFF4A3420); // bottom shadow light
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0xFF4A3420); // right shadow light
        
        // Heavy beveled rivets for the result frame
        render3DRivet(graphics, x - 4, y - 4);
        render3DRivet(graphics, x + w, y - 4);
        render3DRivet(graphics, x - 4, y + h);
        render3DRivet(graphics, x + w, y + h);

        // Pulsing glow and target marks while a result is present
        if (hasResult) {
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.25f);
            // Alpha swings between 70 and 130 and is shifted into the top byte above a fixed RGB,
            // so only the glow's opacity pulses.
            int alpha = (int)(70 + pulse * 60);
            
            // Highlight glow
            graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, (alpha << 24) | 0x75FFF0);
            graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0x90FFFFFF); // polished glass top reflection
            
            // Generated draft target symbol in the dead center
            int cx = x + w / 2;
            int cy = y + h / 2;
            // Neat star/diamond drawing mark
            graphics.m_280509_(cx - 6, cy, cx + 7, cy + 1, 0xFFFFDF88);
            graphics.m_280509_(cx, cy - 6, cx + 1, cy + 7, 0xFFFFDF88);
            graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFFFFF); // bright pixel center
            
            // Corner accents
            graphics.m_280509_(x + 3, y + 3, x + 6, y + 4, 0xFFFFDF88);
            graphics.m_280509_(x + 3, y + 3, x + 4, y + 6, 0xFFFFDF88);
            
            graphics.m_280509_(x + w - 6, y + 3, x + w - 3, y + 4, 0xFFFFDF88);
            graphics.m_280509_(x + w - 4, y + 3, x + w - 3, y + 6, 0xFFFFDF88);
            
            graphics.m_280509_(x + 3, y + h - 4, x + 6, y + h - 3, 0xFFFFDF88);
            graphics.m_280509_(x + 3, y + h - 6, x + 4, y + h - 3, 0xFFFFDF88);
            
            graphics.m_280509_(x + w - 6, y + h - 4, x + w - 3, y + h - 3, 0xFFFFDF88);
            graphics.m_280509_(x + w - 4, y + h - 6, x + w - 3, y + h - 3, 0xFFFFDF88);
        }
    }

    /**
     * The track spans from 25 px past mapX to 3 px before resultX. When resultX - 3 is not greater
     * than mapX + 25, the fills below are empty.
     */
    public void renderDraftingLines(GuiGraphics graphics, int mapX, int addX, int compassX, int resultX, int y, float time, boolean active) {
        // Ruler track connecting the input slots to the result
        int rX1 = mapX + 25;
        int rX2 = resultX - 3;
        
        // Track shadow
        graphics.m_280509_(rX1, y + 4, rX2 + 2, y + 6, 0x35000000);
        
        // Outer track frame
        graphics.m_280509_(rX1, y - 2, rX2, y + 4, 0xFF080503); // Absolute outline
        graphics.m_280509_(rX1, y - 1, rX2, y + 3, 0xFF2A1C12); // Core background wood layer
        
        // Physical metallic reflection along track plates
        graphics.m_280509_(rX1, y - 2, rX2, y - 1, 0xFFFFDF88); // Top metallic gold highlight
        graphics.m_280509_(rX1, y - 1, rX2, y, 0xFFFFF0B0); // Pure specular shine line
        graphics.m_280509_(rX1, y + 3, rX2, y + 4, 0xFF583A20); // Bottom edge metal shadow
        
        // Ruler ticks
        for (int tx = rX1 + 4; tx < rX2 - 4; tx += 6) {
            // Ticks are 6 px apart and every third one, at offsets 0, 18, 36 and so on from the
            // first tick, is drawn as a major tick.
            boolean isMajor = (tx - rX1 - 4) % 18 == 0;
            if (isMajor) {
                graphics.m_280509_(tx, y - 1, tx + 1, y + 3, 0xFFFFDF88); // Major separator
            } else {
                graphics.m_280509_(tx, y, tx + 1, y + 2, 0xFF8A6838); // Minor ticks
            }
        }
        
        // Flowing trace connecting elements when active
        if (active) {
            float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.35f);
            // The colour flips between two fixed values at the pulse midpoint, so the trace blinks
            // rather than fades.
            int col = (pulse > 0.5f) ? 0xFFFFDF88 : 0xFF75FFF0;
            graphics.m_280509_(rX1 + 1, y, rX2 - 1, y + 2, col);
            
            // Moving spark along the track
            float sparkFlow = (time * 0.2f) % 1.0f;
            // The spark is 4 px wide and its start stops 8 px short of rX2. For example, with rX1
            // = 100 and rX2 = 200, sparkX runs 100..191 and the spark's right edge never passes
            // 195.
            int sparkX = rX1 + (int)(sparkFlow * (rX2 - rX1 - 8));
            graphics.m_280509_(sparkX, y, sparkX + 4, y + 2, 0xFFFFFFFF);
        }
    }

    public void renderNavigationalCompass(GuiGraphics graphics, int x, int y, float time, boolean active) {
        // The dial centre is 20 px right of and 16 px below the origin passed in. Its shadow
        // radius is r + 2 = 19.
        int cx = x + 20;
        int cy = y + 16;
        int r = 17;
        
        // Calipers drawn behind the compass dial
        drawDraftingCalipers(graphics, cx, cy + 8);
        
        // Heavy Brass Border bevels (drawing compass base panel)
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF080503); // outer outline shadow
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFF583A20); // physical outer rim
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFFC4A46C); // thick dial brass ring
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFFFFDF88); // core radial face raised
        
        // Raised glass dial display
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFF22160E); // dark baseline
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 3, 0xFFE6C894); // paper dial face background
        
        // Deep raised directional hashmarks inside dial
        for (int i = 0; i < 8; i++) {
            // Eight dots are placed at 45° steps on radius r, which is the brass ring. Screen y
            // grows downward, so i = 2 lands at the bottom.
            double angle = i * Math.PI / 4.0;
            int bx = cx + (int)Math.round(r * Math.cos(angle));
            int by = cy + (int)Math.round(r * Math.sin(angle));
            graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFF080503); // tick dot
        }
        
        // Direction Letters engraved
        graphics.m_280509_(cx - 1, cy - r + 3, cx + 1, cy - r + 6, 0xFFC0392B); // N (North) remains red
        graphics.m_280509_(cx - 1, cy + r - 6, cx + 1, cy + r - 3, 0xFF2E62C8); // S (South) cool blue
        graphics.m_280509_(cx - r + 3, cy - 1, cx - r + 6, cy + 1, 0xFF583A20); // W (West) warm walnut
        graphics.m_280509_(cx + r - 6, cy - 1, cx + r - 3, cy + 1, 0xFF583A20); // E (East)

        // Inner diagonal marks
        int ir = r - 4;
        graphics.m_280509_(cx - ir / 2, cy - ir / 2, cx - ir / 2 + 1, cy - ir / 2 + 1, 0xFF8A6838);
        graphics.m_280509_(cx + ir / 2, cy - ir / 2, cx + ir / 2 + 1, cy - ir / 2 + 1, 0xFF8A6838);
        graphics.m_280509_(cx - ir / 2, cy + ir / 2, cx - ir / 2 + 1, cy + ir / 2 + 1, 0xFF8A6838);
        graphics.m_280509_(cx + ir / 2, cy + ir / 2, cx + ir / 2 + 1, cy + ir / 2 + 1, 0xFF8A6838);
        
        // Natural swing animation for the compass pointer
        float needleAngle = (float)Math.sin(time * 0.08f) * 35.0f;
        if (active) {
            // The angle wraps at 360 to match the degree scale of the swing. A negative time would
            // give a negative angle and spin the other way.
            needleAngle = (time * 8.0f) % 360.0f; // High-speed spinning search spinner!
        }
        
        // Magnetic vintage blue/red arrows
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(needleAngle));
        
        // N-direction arrow highlight (crisp red with gradient)
        graphics.m_280509_(-2, -11, 2, 0, 0xFFE74C3C);
        graphics.m_280509_(-2, -11, 0, 0, 0xFFFF7675); // interior shaded portion
        graphics.m_280509_(0, -12, 1, -10, 0xFFFFFFFF); // incredibly bright tip
        
        // S-direction arrow (neat dark arrow pointing south)
        graphics.m_280509_(-2, 0, 2, 11, 0xFF1B3B8B);
        graphics.m_280509_(0, 0, 2, 11, 0xFF2E62C8); // highlight
        graphics.m_280509_(0, 10, 1, 12, 0xFF75FFF0); 
        
        // Clean compass hub pivot
        GuiRenderUtils.fillCircle(graphics, 0, 0, 3, 0xFF080503);
        GuiRenderUtils.fillCircle(graphics, 0, 0, 2, 0xFFFFDF88);
        GuiRenderUtils.fillCircle(graphics, -1, -1, 1, 0xFFFFFFFF);
        
        graphics.m_280168_().m_85849_();
        
        // Soft drop spotlight beam highlight on metallic dial
        graphics.m_280509_(cx - 8, cy - 9, cx - 4, cy - 8, 0x80FFFFFF);
        graphics.m_280509_(cx - 9, cy - 8, cx - 8, cy - 4, 0x80FFFFFF);
    }

    /**
     * The legs spread 14 to 15 px to each side and 12 to 14 px below cy, with tips at the ends.
     */
    public void drawDraftingCalipers(GuiGraphics graphics, int cx, int cy) {
        // Scissor-style slanted calipers bars
        // Upper sharp slider nub
        GuiRenderUtils.fillCircle(graphics, cx, cy - 6, 3, 0xFF080503);
        GuiRenderUtils.fillCircle(graphics, cx, cy - 6, 2, 0xFFFFDF88);
        
        // Left slanted needle bar
        GuiRenderUtils.drawPixelLine(graphics, cx - 1, cy - 4, cx - 14, cy + 12, 0xFFC4A46C); // main leg
        GuiRenderUtils.drawPixelLine(graphics, cx - 2, cy - 4, cx - 15, cy + 12, 0xFFFFDF88); // gold lining
        // steel point tip
        graphics.m_280509_(cx - 15, cy + 12, cx - 13, cy + 14, 0xFFE0E0E8);
        
        // Right slanted needle bar
        GuiRenderUtils.drawPixelLine(graphics, cx + 1, cy - 4, cx + 14, cy + 12, 0xFF8A6838); // main leg
        GuiRenderUtils.drawPixelLine(graphics, cx + 2, cy - 4, cx + 15, cy + 12, 0xFFC4A46C); // brass lining
        // steel point tip
        graphics.m_280509_(cx + 13, cy + 12, cx + 15, cy + 14, 0xFFE0E0E8);
    }

    /**
     * Layout is symmetric about cx. The conduits span from 44 px inside each edge to 44 px from
     * the centre, and the roundels sit 88 px from the centre.
     */
    public void renderCartographyGridHeader(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        int midY = y + h / 2;
        int cx = x + w / 2;
        
        // Walnut wood border with brass trim
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF050303); // Deepest Shadow frame
        graphics.m_280509_(x, y, x + w, y + h, 0xFF140D09); // Dark walnut body
        graphics.m_280637_(x, y, w, h, 0xFF3D2A1E); // Outer frame outline
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88); // Bright golden brass highlight top
        graphics.m_280509_(x + 1, y + 2, x + w - 1, y + 3, 0xFFC4A46C); // Brass polished core
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF8A6838); // Walnut side shadow bottom
        graphics.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, 0xFF4A341E); // Long bottom shadow
        
        // Striped inlay pattern on the walnut wood
        for (int fx = x + 4; fx < x + w - 4; fx += 8) {
            graphics.m_280509_(fx, y + 3, fx + 4, y + h - 3, 0xFF100A07);
            graphics.m_280509_(fx + 4, y + 3, fx + 8, y + h - 3, 0xFF1C130E);
        }

        // Left and right nautical flowing brass waterflow conduits
        renderFriezeNauticalConduit(graphics, x + 44, cx - 44, midY, time, true);
        renderFriezeNauticalConduit(graphics, cx + 44, x + w - 44, midY, time, false);
        
        // Ornate antique decorative medallions bridging edges
        renderCartographyRoundel(graphics, cx - 88, midY, 0, time);
        renderCartographyRoundel(graphics, cx + 88, midY, 1, time);
        
        // Central emblem panel
        renderCentralCartographyCrest(graphics, cx, midY, time);
        
        // Ornate heavy golden screws/studs on the rim
        renderBrassScrew(graphics, x + 2, y + 2);
        renderBrassScrew(graphics, x + w - 6, y + 2);
        renderBrassScrew(graphics, x + 2, y + h - 6);
        renderBrassScrew(graphics, x + w - 6, y + h - 6);
    }

    public void renderFriezeNauticalConduit(GuiGraphics graphics, int x1, int x2, int midY, float time, boolean flowLeft) {
        // Spans of 8 px or less draw nothing. This also keeps the outline width below positive and
        // the inset loop bounds ordered.
        if (x2 <= x1 + 8) return;
        int conduitW = x2 - x1;
        
        // Brass trough with a flowing wave surface
        graphics.m_280509_(x1, midY - 4, x2, midY + 5, 0xFF080503); // Trough outer shadow casing
        graphics.m_280509_(x1, midY - 3, x2, midY + 4, 0xFF1C120B); // Trough channel
        
        // Double rail Edge brass polished lips
        graphics.m_280637_(x1, midY - 4, conduitW, 9, 0xFF4A3424);
        graphics.m_280509_(x1, midY - 3, x2, midY - 2, 0xFFFFDF88); // bright golden outer lip
        graphics.m_280509_(x1, midY + 3, x2, midY + 4, 0xFF8A6838); // inner lip shadow
        
        // Liquid sapphire waterflow surface!
        graphics.m_280509_(x1 + 1, midY - 1, x2 - 1, midY + 2, 0xFF0D1B36); // deep sea volume
        
        // With flowLeft true the phase is subtracted, so a crest at px * 0.15 = time * 0.05 + c
        // moves toward larger px as time grows. With flowLeft false, crests move toward smaller
        // px. The left conduit passes true and the right passes false, so both move toward the
        // centre crest.
        float flow = flowLeft ? -(time * 0.05f) : (time * 0.05f);
        for (int px = x1 + 1; px < x2 - 1; px++) {
            // wave stays in [0, 1]. The spatial frequency 0.15 gives one colour cycle about every
            // 42 px (2π / 0.15 ≈ 41.9).
            float wave = 0.5f + 0.5f * (float)Math.sin(px * 0.15f + flow);
            // The channel ranges are 0x1B..0x75, 0x3B..0xFF and 0x8B..0xF0. For example 0x3B +
            // 0xC4 = 0xFF, so every channel fits its byte at wave = 1.
            int r = (int)(0x1B + wave * 0x5A);
            int g = (int)(0x3B + wave * 0xC4);
            int b = (int)(0x8B + wave * 0x65);
            graphics.m_280509_(px, midY - 1, px + 1, midY + 2, 0xFF000000 | (r << 16) | (g << 8) | b);
            
            // Sparkling flashing liquid foam tips
            if (wave > 0.72f) {
                // crestAlpha runs from 0 at the threshold to 1 at wave = 1, because (1 - 0.72) /
                // 0.28 = 1. The foam alpha therefore tops out at 180.
                float crestAlpha = (wave - 0.72f) / 0.28f;
                int a = (int)(crestAlpha * 180);
                graphics.m_280509_(px, midY, px + 1, midY + 1, (a << 24) | 0xFFFFFF);
            }
        }
        
        // Brass studs across the trough
        for (int bx = x1 + 18; bx < x2 - 14; bx += 24) {
            graphics.m_280509_(bx - 1, midY - 5, bx + 3, midY + 6, 0xFF080503);
            graphics.m_280509_(bx, midY - 4, bx + 2, midY + 5, 0xFFC4A46C);
            graphics.m_280509_(bx, midY - 4, bx + 2, midY - 3, 0xFFFFDF88);
            graphics.m_280509_(bx, midY + 4, bx + 2, midY + 5, 0xFF583A20);
            graphics.m_280509_(bx + 1, midY, bx + 2, midY + 1, 0xFFFFFFFF);
        }
    }

    /**
     * type 0 engraves a quill, and any other value engraves the compass tool.
     */
    public void renderCartographyRoundel(GuiGraphics graphics, int cx, int cy, int type, float time) {
        // Round brass medallion with an engraved icon
        int r = 9;
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF080503); // Stud bevel shadow
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFF583A20); 
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFFC4A46C); // Beaded metallic ring
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFFFFDF88);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFF160E08); // Dark shaded interior well
        
        // Dark notches at the four cardinal points
        graphics.m_280509_(cx - r, cy, cx - r + 1, cy + 1, 0xFF080503);
        graphics.m_280509_(cx + r - 1, cy, cx + r, cy + 1, 0xFF080503);
        graphics.m_280509_(cx, cy - r, cx + 1, cy - r + 1, 0xFF080503);
        graphics.m_280509_(cx, cy + r - 1, cx + 1, cy + r, 0xFF080503);
        
        // Engraved decorative icons
        if (type == 0) {
            // Tiny ivory quill feather in brass well
            graphics.m_280509_(cx - 4, cy - 1, cx + 5, cy + 4, 0xFFD8BF88); // feather shaft highlight
            graphics.m_280509_(cx - 3, cy, cx + 4, cy + 3, 0xFFFAF3E0); // brilliant shine
            GuiRenderUtils.drawPixelLine(graphics, cx, cy - 5, cx - 3, cy + 2, 0xFFFFDF88); // left wings
            GuiRenderUtils.drawPixelLine(graphics, cx, cy - 5, cx + 3, cy + 2, 0xFFFFDF88); // right wings
            graphics.m_280509_(cx - 1, cy - 6, cx + 2, cy - 3, 0xFFC4A46C); // ink wicker tip
            graphics.m_280509_(cx, cy - 5, cx + 1, cy - 4, 0xFFFFFFFF);
            graphics.m_280509_(cx - 3, cy + 2, cx - 2, cy + 3, 0xFFC0392B);
            graphics.m_280509_(cx + 3, cy + 2, cx + 4, cy + 3, 0xFFC0392B);
        } else {
            // Golden drafting compass tool
            graphics.m_280509_(cx - 5, cy + 1, cx - 2, cy + 4, 0xFFFFDF88); // needle 1
            graphics.m_280509_(cx - 4, cy + 2, cx - 3, cy + 3, 0xFF75FFF0); // needle shine
            graphics.m_280509_(cx - 2, cy, cx + 2, cy + 3, 0xFF8A6838); // center pivot gem
            graphics.m_280509_(cx - 1, cy, cx + 1, cy + 2, 0xFF583A20);
            graphics.m_280509_(cx + 2, cy - 3, cx + 5, cy, 0xFFFFDF88); // needle 2
            graphics.m_280509_(cx + 3, cy - 2, cx + 4, cy - 1, 0xFFFFFFFF); // needle 2 shine
            graphics.m_280509_(cx + 4, cy - 4, cx + 6, cy - 2, 0xFFC4A46C); // head weight of compass
        }
    }

    /**
     * The crest is 76 by 24 px centred on (cx, cy). The laurels at ±16..24 px and the star
     * reaching ±9 px fit inside it.
     */
    public void renderCentralCartographyCrest(GuiGraphics graphics, int cx, int cy, float time) {
        // Framed crest with laurels and a compass star in the center
        int crestW = 76;
        int crestH = 24;
        int x1 = cx - crestW / 2;
        int y1 = cy - crestH / 2;
        
        // Solid 3D brass frame track
        graphics.m_280509_(x1 - 1, y1 - 1, x1 + crestW + 1, y1 + crestH + 1, 0xFF080503); // Shadow frame
        graphics.m_280509_(x1, y1, x1 + crestW, y1 + crestH, 0xFF140D08); // Frame body
        graphics.m_280637_(x1, y1, crestW, crestH, 0xFF8A6838); // brass outline
        graphics.m_280509_(x1 + 1, y1 + 1, x1 + crestW - 1, y1 + 2, 0xFFFFDF88); // Top specular feed line
        graphics.m_280509_(x1 + 1, y1 + crestH - 2, x1 + crestW - 1, y1 + crestH - 1, 0xFF583A20); // Bottom feed line shadow
        
        // Border Rivets
        render3DRivet(graphics, x1 + 2, y1 + 2);
        render3DRivet(graphics, x1 + crestW - 6, y1 + 2);
        render3DRivet(graphics, x1 + 2, y1 + crestH - 6);
        render3DRivet(graphics, x1 + crestW - 6, y1 + crestH - 6);
        
        // Left / Right brass laurel bundles
        int[] laurelOffsets = {-24, -20, -16, 16, 20, 24};
        // Negative offsets are the left bundle. On the right bundle the highlight column shifts 1
        // px so it faces the star on both sides.
        for (int lo : laurelOffsets) {
            int lx = cx + lo;
            boolean left = lo < 0;
            graphics.m_280509_(lx, cy - 3, lx + 2, cy + 4, 0xFFC4A46C);
            graphics.m_280509_(lx + (left?0:1), cy - 2, lx + 1 + (left?0:1), cy + 3, 0xFFFFDF88);
        }
        
        // Center compass star
        int starR = 9;
        graphics.m_280509_(cx - starR, cy, cx + starR + 1, cy + 1, 0xFFFFDF88); // Horizontal axis
        graphics.m_280509_(cx, cy - starR, cx + 1, cy + starR + 1, 0xFFFFDF88); // Vertical axis
        graphics.m_280509_(cx - starR + 2, cy - 1, cx + starR - 1, cy + 2, 0xFFC0392B);
        graphics.m_280509_(cx - 1, cy - starR + 2, cx + 2, cy + starR - 1, 0xFFC0392B);
        
        GuiRenderUtils.drawPixelLine(graphics, cx - 6, cy - 6, cx + 6, cy + 6, 0xFFFFDF88);
        GuiRenderUtils.drawPixelLine(graphics, cx - 6, cy + 6, cx + 6, cy - 6, 0xFFFFDF88);
        GuiRenderUtils.drawPixelLine(graphics, cx - 5, cy - 5, cx + 5, cy + 5, 0xFFFFF0B0);
        GuiRenderUtils.drawPixelLine(graphics, cx - 5, cy + 5, cx + 5, cy - 5, 0xFFFFF0B0);
        
        // Sharp center cyan holographic dot
        float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.05f);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 4, 0xFF0B1428);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 3, 0xFF1B3B8B);
        // Alpha runs from 0x8C up to 0x8C + 0x73 = 0xFF. The shift into the top byte never
        // overflows.
        int cyanGlow = (int)(0x8C + pulse * 0x73);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 2, (cyanGlow << 24) | 0x75FFF0);
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy, 0xFFFFFFFF); // absolute origin spark
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFFFFF);
    }

    /**
     * The pillars fill the space beside the grid, inset 5 px from both the panel edge and the
     * grid.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        // The pillars run from 14 px above the grid to 2 px below it.
        int topY = gridStartY - 14;
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;
        
        // Left pillar centered in empty space
        int lPillarX1 = panelLeft + 5;
        int lPillarX2 = gridStartX - 5;
        // A pillar is drawn only when the side gap is more than 4 px wide. The pylon is then
        // centred in that gap.
        if (lPillarX2 > lPillarX1 + 4) {
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = (lPillarX2 - lPillarX1);
            renderNauticalPylon(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, time, true);
        }
        
        // Right pillar centered in empty space
        int rPillarX1 = gridStartX + gridWidth + 5;
        int rPillarX2 = panelLeft + imageWidth - 5;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = (rPillarX2 - rPillarX1);
            renderNauticalPylon(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, time, false);
        }
    }

    /**
     * The porthole, canister and barometer are all centred on midX, not on x + w / 2.
     */
    public void renderNauticalPylon(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // Pylon casing
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF080503);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF140D08); // outer walls
        graphics.m_280509_(x, y, x + w, y + h, 0xFF1C120B); // Main volume
        graphics.m_280637_(x, y, w, h, 0xFF4A3420); // outline
        
        // Vertical stripes across the pylon width
        for (int gx = x + 3; gx < x + w - 3; gx += 4) {
            graphics.m_280509_(gx, y + 3, gx + 2, y + h - 3, 0xFF120C08); // stripe base
            graphics.m_280509_(gx + 2, y + 3, gx + 4, y + h - 3, 0xFF22160E); // stripe shade
        }
        
        // Brass side trims
        graphics.m_280509_(x + 2, y + 3, x + 3, y + h - 3, 0xFFFFDF88);
        graphics.m_280509_(x + 3, y + 3, x + 4, y + h - 3, 0xFFC4A46C);
        graphics.m_280509_(x + w - 4, y + 3, x + w - 3, y + h - 3, 0xFF8A6838);
        graphics.m_280509_(x + w - 3, y + 3, x + w - 2, y + h - 3, 0xFF4A341E);
        
        // Corner plates
        renderNauticalCornerGusset(graphics, x + 1, y + 1, true, true);
        renderNauticalCornerGusset(graphics, x + w - 7, y + 1, false, true);
        renderNauticalCornerGusset(graphics, x + 1, y + h - 7, true, false);
        renderNauticalCornerGusset(graphics, x + w - 7, y + h - 7, false, false);
        
        // Support ribs on the side walls
        int[] ribY = {y + 44, y + 78, y + 112};
        for (int ry : ribY) {
            graphics.m_280509_(x + 2, ry, x + 7, ry + 3, 0xFF080503);
            graphics.m_280509_(x + 3, ry + 1, x + 7, ry + 2, 0xFFC4A46C);
            graphics.m_280509_(x + w - 7, ry, x + w - 2, ry + 3, 0xFF080503);
            graphics.m_280509_(x + w - 7, ry + 1, x + w - 3, ry + 2, 0xFF8A6838);
        }
        
        // 1. Porthole at top
        int orbR = 14;
        int orbY = y + 20;
        renderNauticalPorthole(graphics, midX, orbY, orbR + 2, time, isLeft);
        
        // Vertical canister down the center axis
        int tubeW = 14;
        int tubeX1 = midX - tubeW / 2;
        int tubeX2 = midX + tubeW / 2;
        // The porthole is drawn with radius orbR + 2 = 16, so its shadow ends at y + 38. The
        // canister's top collar starts at tubeTopY - 3 = y + 39, leaving no overlap.
        int tubeTopY = orbY + orbR + 8;
        
        // Position of the barometer box below
        int tankH = 34;
        // The barometer box is pinned 4 px above the pylon bottom, and the canister stops 6 px
        // above the box, leaving room for its bottom collar.
        int tankY = y + h - tankH - 4;
        int tubeBottomY = tankY - 6;
        
        // 2. Rulers on both sides of the central canister
        renderNauticalRulers(graphics, x + 5, tubeX1 - 2, tubeX2 + 2, x + w - 5, tubeTopY, tubeBottomY, time);
        renderScrollCanister(graphics, tubeX1, tubeX2, tubeTopY, tubeBottomY, midX, time, isLeft);
        
        // 3. Barometer gauge below
        renderMarineBarometer(graphics, x + 2, tankY, w - 4, tankH, midX, time, isLeft);
    }

    /**
     * The left and top flags mirror the plate, so the insets and the white pixel fall toward the
     * corner given by the flags. At the pylon corners this puts the highlight toward the outer
     * corner.
     */
    public void renderNauticalCornerGusset(GuiGraphics graphics, int gx, int gy, boolean left, boolean top) {
        graphics.m_280509_(gx, gy, gx + 6, gy + 6, 0xFF080503);
        graphics.m_280509_(gx + (left?1:0), gy + (top?1:0), gx + (left?6:5), gy + (top?6:5), 0xFF2A1C14);
        graphics.m_280509_(gx + (left?1:2), gy + (top?1:2), gx + (left?4:5), gy + (top?4:5), 0xFFC4A46C);
        graphics.m_280509_(gx + (left?1:3), gy + (top?1:3), gx + (left?2:4), gy + (top?2:4), 0xFFFFFFFF);
    }

    public void renderNauticalPorthole(GuiGraphics graphics, int cx, int cy, int r, float time, boolean isLeft) {
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF080503); // Casing shadow
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFF4A3420); // Outer ring
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFF8A6838); // Brass ring
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFFFFDF88);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 3, 0xFF22160E); // Dark lens housing
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 4, 0xFF080503); // Lens core
        
        // Eight bolts around the rim
        for (int i = 0; i < 8; i++) {
            double ang = i * Math.PI / 4.0;
            // Bolts sit 1.5 px inside the passed radius, rounded to the nearest pixel.
            int bx = cx + (int)Math.round((r - 1.5) * Math.cos(ang));
            int by = cy + (int)Math.round((r - 1.5) * Math.sin(ang));
            graphics.m_280509_(bx - 1, by - 1, bx + 1, by + 1, 0xFF080503);
            graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFFFFFFDF);
        }

        // Central navigation cross cutouts in lens
        int innerR = r - 4;
        graphics.m_280509_(cx - innerR, cy, cx - innerR + 3, cy + 1, 0xFFFFDF88);
        graphics.m_280509_(cx + innerR - 3, cy, cx + innerR, cy + 1, 0xFFFFDF88);
        graphics.m_280509_(cx, cy - innerR, cx + 1, cy - innerR + 3, 0xFFFFDF88);
        graphics.m_280509_(cx, cy + innerR - 3, cx + 1, cy + innerR, 0xFFFFDF88);

        // Light-emitting sparkling sapphire dye inside lens
        float pulse = 0.5f + 0.5f * (float)Math.sin(time * 0.05f + (isLeft?0f:1.5f));
        // As called from the pylon, r = 16, so innerR = 12 and coreR = 11. The nested discs below
        // then have radii 11, 9, 7, 5 and 3.
        int coreR = innerR - 1;
        GuiRenderUtils.fillCircle(graphics, cx, cy, coreR, 0xFF0B1428);
        GuiRenderUtils.fillCircle(graphics, cx, cy, coreR - 2, 0xFF162B54); // Sapphire gradient canister
        
        // The inner lens colour ranges are 0x1F..0x2E, 0x48..0x62 and 0x96..0xC8, all well inside
        // a byte.
        int nr = (int)(0x1F + pulse * 0x0F);
        int ng = (int)(0x48 + pulse * 0x1A);
        int nb = (int)(0x96 + pulse * 0x32);
        GuiRenderUtils.fillCircle(graphics, cx, cy, coreR - 4, 0xFF000000 | (nr << 16) | (ng << 8) | nb);
        // The two innermost radii are clamped to at least 1 so a small porthole still keeps a
        // visible centre. coreR - 4 above is not clamped.
        GuiRenderUtils.fillCircle(graphics, cx, cy, Math.max(1, coreR - 6), 0xFF75FFF0); // Energy pulsating center
        GuiRenderUtils.fillCircle(graphics, cx, cy, Math.max(1, coreR - 8), 0xFFFFFFFF);
        
        // Rising sparks inside the lens
        for (int sp = 0; sp < 2; sp++) {
            // The two sparks run half a cycle apart.
            float sparkPhase = ((time * 0.04f) + sp * 0.5f) % 1.0f;
            // sparkPhase * 9 truncates to 0..8, so each spark climbs from cy + 4 to cy - 4.
            int sparkY = cy + 4 - (int)(sparkPhase * 9.0f);
            int sparkX = cx + (sp == 0 ? -2 : 3);
            // The spark is drawn only inside the lens band. With coreR = 11 that band is cy - 9 to
            // cy + 9, which always holds for the range above.
            if (sparkY > cy - coreR + 2 && sparkY < cy + coreR - 2) {
                graphics.m_280509_(sparkX, sparkY, sparkX + 1, sparkY + 1, 0xFFFFFFFF);
            }
        }
        
        // Specular shine reflection
        graphics.m_280509_(cx - 5, cy - 6, cx - 2, cy - 5, 0x90FFFFFF);
        graphics.m_280509_(cx - 6, cy - 5, cx - 5, cy - 2, 0x90FFFFFF);
        graphics.m_280509_(cx - 4, cy - 4, cx - 3, cy - 3, 0xD0FFFFFF);
    }

    /**
     * lx1 and rx2 are not read. Only the inner bounds lx2 and rx1 place the guides.
     */
    public void renderNauticalRulers(GuiGraphics graphics, int lx1, int lx2, int rx1, int rx2, int topY, int bottomY, float time) {
        // Ruler guides on both sides of the canister
        int lGuideX = lx2 - 1;
        int rGuideX = rx1 + 1;
        
        graphics.m_280509_(lGuideX, topY, lGuideX + 1, bottomY, 0xFF4A3420);
        graphics.m_280509_(rGuideX, topY, rGuideX + 1, bottomY, 0xFF4A3420);
        
        int tickStep = 6;
        int majorStep = 18;
        for (int ty = topY + 4; ty < bottomY - 4; ty += tickStep) {
            // This uses the same 6/18 spacing as the track ruler. Every third tick, counted from
            // topY + 4, is major.
            boolean isMajor = (ty - topY - 4) % majorStep == 0;
            if (isMajor) {
                graphics.m_280509_(lGuideX - 4, ty, lGuideX + 1, ty + 1, 0xFFFFDF88);
                graphics.m_280509_(rGuideX, ty, rGuideX + 5, ty + 1, 0xFFFFDF88);
                
                // Major tick end markers
                graphics.m_280509_(lGuideX - 6, ty - 1, lGuideX - 4, ty + 2, 0xFF8A6838);
                graphics.m_280509_(rGuideX + 4, ty - 1, rGuideX + 6, ty + 2, 0xFF8A6838);
            } else {
                graphics.m_280509_(lGuideX - 2, ty, lGuideX + 1, ty + 1, 0xFF8A6838);
                graphics.m_280509_(rGuideX, ty, rGuideX + 3, ty + 1, 0xFF8A6838);
            }
        }
    }

    /**
     * The canister is drawn before the cylinders inside it. The glass streaks are drawn last so
     * they cover everything.
     */
    public void renderScrollCanister(GuiGraphics graphics, int x1, int x2, int topY, int bottomY, int midX, float time, boolean isLeft) {
        int canisterW = x2 - x1;
        
        // Cylindrical canister body casing
        graphics.m_280509_(x1 - 1, topY - 1, x2 + 1, bottomY + 1, 0xFF080503);
        graphics.m_280509_(x1, topY, x2, bottomY, 0xFF120C08);
        graphics.m_280637_(x1 - 1, topY - 1, canisterW + 2, bottomY - topY + 2, 0xFF583A20);
        
        // Top and bottom collars
        graphics.m_280509_(x1 - 2, topY - 3, x2 + 2, topY, 0xFF080503);
        graphics.m_280509_(x1 - 1, topY - 2, x2 + 1, topY, 0xFF8A6838);
        graphics.m_280509_(x1, topY - 2, x2, topY - 1, 0xFFFFDF88);
        
        graphics.m_280509_(x1 - 2, bottomY, x2 + 2, bottomY + 3, 0xFF080503);
        graphics.m_280509_(x1 - 1, bottomY, x2 + 1, bottomY + 2, 0xFF8A6838);
        graphics.m_280509_(x1, bottomY + 1, x2, bottomY + 2, 0xFF583A20);
        
        // Two brackets at thirds of the canister height
        int midBracket1Y = topY + (bottomY - topY) / 3;
        int midBracket2Y = topY + 2 * (bottomY - topY) / 3;
        
        int[] brackets = {midBracket1Y, midBracket2Y};
        for (int by : brackets) {
            graphics.m_280509_(x1 - 2, by - 1, x2 + 2, by + 3, 0xFF080503);
            graphics.m_280509_(x1 - 1, by, x2 + 1, by + 2, 0xFFC4A46C);
            graphics.m_280509_(x1, by, x2, by + 1, 0xFFFFDF88);
            graphics.m_280509_(x1, by + 1, x2, by + 2, 0xFF583A20);
            graphics.m_280509_(x1 - 2, by, x1 - 1, by + 1, 0xFFFFFFFF);
            graphics.m_280509_(x2 + 1, by, x2 + 2, by + 1, 0xFFFFFFFF);
        }

        // Rolled map cylinders inside the canister
        // Internal cylinder 1 (offset shadow, top slab)
        int s1X = midX - 6;
        int s1Y = topY + 4;
        int s1W = 5;
        // Cylinder 2 starts 3 px lower and is 3 px shorter than cylinder 1, so both end at bottomY
        // - 4. For example, topY + 4 + (H - 8) = bottomY - 4.
        int s1H = (bottomY - topY) - 8;
        
        graphics.m_280509_(s1X + 1, s1Y + 1, s1X + s1W + 1, s1Y + s1H, 0x50000000);
        graphics.m_280509_(s1X, s1Y, s1X + s1W, s1Y + s1H, 0xFFD8BF88);
        graphics.m_280509_(s1X + 1, s1Y, s1X + 3, s1Y + s1H, 0xFFFAF3E0); // highlight
        graphics.m_280509_(s1X + 2, s1Y, s1X + 3, s1Y + s1H, 0xFFFFFFFF); // spec
        graphics.m_280509_(s1X + 4, s1Y, s1X + s1W, s1Y + s1H, 0xFF9E7E4E); // right hand shading
        
        // Rolled cap structures
        graphics.m_280509_(s1X + 1, s1Y - 1, s1X + s1W - 1, s1Y + 1, 0xFFC4A46C); 
        graphics.m_280509_(s1X + 2, s1Y, s1X + 3, s1Y + 1, 0xFF583A20);
        graphics.m_280509_(s1X + 1, s1Y + s1H - 1, s1X + s1W - 1, s1Y + s1H + 1, 0xFFC4A46C);
        
        // Red wax seal stripe on cylinder 1
        int s1RibY = s1Y + s1H / 2 - 4;
        graphics.m_280509_(s1X, s1RibY, s1X + s1W, s1RibY + 4, 0xFF9E1A08);
        graphics.m_280509_(s1X, s1RibY + 1, s1X + s1W, s1RibY + 3, 0xFFC0392B);
        graphics.m_280509_(s1X + 1, s1RibY + 1, s1X + 3, s1RibY + 2, 0xFFE74C3C);
        graphics.m_280509_(s1X + 2, s1RibY + 1, s1X + 3, s1RibY + 3, 0xFFFFDF88);

        // Internal cylinder 2 (offset shadow, bottom slab)
        int s2X = midX + 1;
        int s2Y = topY + 7;
        int s2W = 5;
        int s2H = (bottomY - topY) - 11;
        
        graphics.m_280509_(s2X + 1, s2Y + 1, s2X + s2W + 1, s2Y + s2H, 0x50000000);
        graphics.m_280509_(s2X, s2Y, s2X + s2W, s2Y + s2H, 0xFFCBB078);
        graphics.m_280509_(s2X + 1, s2Y, s2X + 3, s2Y + s2H, 0xFFF0DEC0); // highlight
        graphics.m_280509_(s2X + 2, s2Y, s2X + 3, s2Y + s2H, 0xFFFFFFFF); // spec
        graphics.m_280509_(s2X + 4, s2Y, s2X + s2W, s2Y + s2H, 0xFF8A6838); // right hand shade
        
        // Rolled cap structures
        graphics.m_280509_(s2X + 1, s2Y - 1, s2X + s2W - 1, s2Y + 1, 0xFFB2945E); 
        graphics.m_280509_(s2X + 2, s2Y, s2X + 3, s2Y + 1, 0xFF4A341E);
        graphics.m_280509_(s2X + 1, s2Y + s2H - 1, s2X + s2W - 1, s2Y + s2H + 1, 0xFFB2945E);
        
        // Blue ribbon stripe on cylinder 2
        int s2RibY = s2Y + s2H / 2 - 2;
        graphics.m_280509_(s2X, s2RibY, s2X + s2W, s2RibY + 4, 0xFF142440);
        graphics.m_280509_(s2X, s2RibY + 1, s2X + s2W, s2RibY + 3, 0xFF244474);
        graphics.m_280509_(s2X + 1, s2RibY + 1, s2X + 3, s2RibY + 2, 0xFF3A68A8);
        graphics.m_280509_(s2X + 2, s2RibY + 1, s2X + 3, s2RibY + 3, 0xFFE0E0E8);

        // Glass reflections on the canister
        graphics.m_280509_(x1 + 1, topY + 2, x1 + 2, bottomY - 2, 0x40FFFFFF);
        graphics.m_280509_(x1 + 2, topY + 4, x1 + 3, bottomY - 4, 0x20FFFFFF);
        graphics.m_280509_(x2 - 2, topY + 2, x2 - 1, bottomY - 2, 0x20FFFFFF);
    }

    /**
     * The gauge is centred on midX, not on the box centre. Its top sits 1 px below y for gaugeR =
     * 10.
     */
    public void renderMarineBarometer(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // Readout box
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080503);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF1C120B); // dark box body
        graphics.m_280637_(x, y, w, h, 0xFF583A20); // brown frame border
        
        // Bevels highlighting recessed tank
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 2, 0xFFFFDF88);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 2, 0xFF8A6838);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF4A341E);
        
        // Render retro-style rivets on tank
        renderBrassScrew(graphics, x + 1, y + 1);
        renderBrassScrew(graphics, x + w - 5, y + 1);
        renderBrassScrew(graphics, x + 1, y + h - 5);
        renderBrassScrew(graphics, x + w - 5, y + h - 5);

        // Gauge dial inside the box
        int gaugeR = 10;
        int gaugeY = y + 13;
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR + 2, 0xFF080503); // beveled clock bounds
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR + 1, 0xFF8A6838);
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR - 1, 0xFFFFDF88);
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR - 2, 0xFF2A1C12); // dark inner ring
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, gaugeR - 3, 0xFFFAF3E0); // clean ivory surface
        
        // Engraved compass dial degrees grid
        for (int i = 0; i < 12; i++) {
            double ang = i * Math.PI / 6.0;
            // Twelve dots sit at 30° steps on radius 6. Every third one (i = 0, 3, 6, 9) falls on
            // a horizontal or vertical axis and takes the cardinal colour.
            int tx = midX + (int)Math.round((gaugeR - 4) * Math.cos(ang));
            int ty = gaugeY + (int)Math.round((gaugeR - 4) * Math.sin(ang));
            boolean isCardinal = (i % 3 == 0);
            graphics.m_280509_(tx, ty, tx + 1, ty + 1, isCardinal ? 0xFF9E1A08 : 0xFF583A20);
        }
        
        // Fixed reference line
        GuiRenderUtils.drawPixelLine(graphics, midX, gaugeY, midX - 4, gaugeY - 4, 0xFF8A6838);
        
        // Natural directional waving arrow
        float needleAng = (float)Math.sin(time * 0.025f + (isLeft?0f:1.5f)) * 14.0f;
        // needleAng stays within ±14 and is converted to radians here. Subtracting the cosine
        // makes 0 point straight up. The tip is 6 px (gaugeR - 4) from the hub, and the int casts
        // truncate toward zero.
        int nx = midX + (int)(Math.sin(needleAng * Math.PI / 180.0) * (gaugeR - 4));
        int ny = gaugeY - (int)(Math.cos(needleAng * Math.PI / 180.0) * (gaugeR - 4));
        
        GuiRenderUtils.drawPixelLine(graphics, midX, gaugeY, nx, ny, 0xFFC0392B);
        graphics.m_280509_(nx, ny, nx + 1, ny + 1, 0xFFFFFFFF);
        
        // Little gauge tail counter balance
        int cx = midX - (int)(Math.sin(needleAng * Math.PI / 180.0) * 3);
        int cy = gaugeY + (int)(Math.cos(needleAng * Math.PI / 180.0) * 3);
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFF140D08);
        
        // Needle hub
        GuiRenderUtils.fillCircle(graphics, midX, gaugeY, 2, 0xFFFFDF88);
        graphics.m_280509_(midX - 1, gaugeY - 1, midX, gaugeY, 0xFFFFFFFF);
        
        graphics.m_280509_(midX - 5, gaugeY - 6, midX - 2, gaugeY - 5, 0x80FFFFFF);
        graphics.m_280509_(midX - 6, gaugeY - 5, midX - 5, gaugeY - 2, 0x80FFFFFF);

        // Glowing vent louvers at the bottom
        int louverY = y + h - 8;
        // The louvers sit 8 px above the box bottom.
        graphics.m_280509_(midX - 6, louverY, midX + 6, louverY + 5, 0xFF080503);
        graphics.m_280509_(midX - 5, louverY + 1, midX + 5, louverY + 4, 0xFF140D08);
        
        float ventPulse = 0.5f + 0.5f * (float)Math.sin(time * 0.05f);
        int vr = (int)(0x2E + ventPulse * 0x47);
        int vg = (int)(0x62 + ventPulse * 0x9D);
        int vb = (int)(0xC8 + ventPulse * 0x28);
        // Alpha is fixed at 0x80. The channels range over 0x2E..0x75, 0x62..0xFF and 0xC8..0xF0,
        // all within a byte.
        int ventGlow = (0x80 << 24) | (vr << 16) | (vg << 8) | vb;
        
        // There are three louver rows, louverY + 1 to louverY + 3 inclusive. The end caps are
        // redrawn over the glow on every row.
        for (int ly = louverY + 1; ly <= louverY + 3; ly++) {
            graphics.m_280509_(midX - 4, ly, midX + 4, ly + 1, ventGlow);
            graphics.m_280509_(midX - 4, ly, midX - 3, ly + 1, 0xFFFFDF88);
            graphics.m_280509_(midX + 3, ly, midX + 4, ly + 1, 0xFF8A6838);
        }
    }

    /**
     * The left flank shows the player's level and XP, and the right flank shows whether the result
     * slot is filled. Each flank is 28 px tall and starts 2 px above hotbarY.
     */
    public void renderHotbarFlanks(GuiGraphics graphics, Font font, Minecraft minecraft, TopologicalCartographyMenu menu, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time) {
        int lSpaceX1 = panelLeft + 6;
        // The left flank ends 8 px before the hotbar, and the right flank starts 8 px after
        // hotbarStartX + 216.
        int lSpaceX2 = hotbarStartX - 8;
        int rSpaceX1 = hotbarStartX + 216 + 8;
        int rSpaceX2 = panelLeft + imageWidth - 6;
        
        int flankH = 28;
        int flankY = hotbarY - 2;
        
        // --- LEFT ANCHOR: EXPERIENCE & LEVEL HUD ---
        if (lSpaceX2 > lSpaceX1 + 6) {
            int w = lSpaceX2 - lSpaceX1;
            // Weathered retro brass border
            graphics.m_280509_(lSpaceX1 - 1, flankY - 1, lSpaceX2 + 1, flankY + flankH + 1, 0xFF0D0805);
            graphics.m_280509_(lSpaceX1, flankY, lSpaceX2, flankY + flankH, 0xFF1E140C);
            graphics.m_280637_(lSpaceX1, flankY, w, flankH, 0xFF8A6838); // Engraved brown trim
            graphics.m_280509_(lSpaceX1 + 1, flankY + 1, lSpaceX2 - 1, flankY + 2, 0xFFFFDF88); // Inner gold rim
            
            // XP Level Number
            int playerLevel = minecraft.f_91074_ != null ? minecraft.f_91074_.f_36078_ : 0;
            String lvlStr = "\u2605 " + playerLevel;
            graphics.m_280056_(font, lvlStr, lSpaceX1 + 6, flankY + 5, 0xFF55FF55, true);
            
            // XP Liquid Progress Tube
            int barX = lSpaceX1 + 6;
            int barY = flankY + 16;
            int barW = w - 12;
            graphics.m_280509_(barX, barY, barX + barW, barY + 6, 0xFF0D0805); // Tube glass slab
            float xpProgress = minecraft.f_91074_ != null ? minecraft.f_91074_.f_36080_ : 0f;
            // Progress is clamped to [0, 1] before scaling and the product is truncated. For
            // example, barW = 40 at 0.5 gives 19 px of fill inside the 1 px inset.
            int fillW = (int) ((barW - 2) * Math.max(0f, Math.min(1f, xpProgress)));
            // A zero-width fill is skipped, so an empty bar shows only the dark tube.
            if (fillW > 0) {
                // Green XP fill gradient
                graphics.m_280024_(barX + 1, barY + 1, barX + 1 + fillW, barY + 5, 0xFF75FF85, 0xFF22AA44);
            }
            // Brass screws for flank
            renderBrassScrew(graphics, lSpaceX1 + 2, flankY + 2);
            renderBrassScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
        }
        
        // --- RIGHT ANCHOR: RESULT STATUS HUD ---
        if (rSpaceX2 > rSpaceX1 + 6) {
            int w = rSpaceX2 - rSpaceX1;
            graphics.m_280509_(rSpaceX1 - 1, flankY - 1, rSpaceX2 + 1, flankY + flankH + 1, 0xFF0D0805);
            graphics.m_280509_(rSpaceX1, flankY, rSpaceX2, flankY + flankH, 0xFF1E140C);
            graphics.m_280637_(rSpaceX1, flankY, w, flankH, 0xFF8A6838); // Engraved brown trim
            
            // Small blue gem icon
            int sx = rSpaceX1 + 6;
            int sy = flankY + 5;
            graphics.m_280509_(sx+2, sy, sx+5, sy+1, 0xFF1B3B8B);
            graphics.m_280509_(sx+1, sy+1, sx+6, sy+2, 0xFF2E62C8);
            graphics.m_280509_(sx, sy+2, sx+7, sy+5, 0xFF356DE0);
            graphics.m_280509_(sx+1, sy+5, sx+6, sy+6, 0xFF2E62C8);
            graphics.m_280509_(sx+2, sy+6, sx+5, sy+7, 0xFF1B3B8B);
            graphics.m_280509_(sx+2, sy+2, sx+5, sy+5, 0xFF75FFF0); // Gem core
            graphics.m_280509_(sx+2, sy+2, sx+3, sy+3, 0xFFFFFFFF);
            
            // Status segments lit when the result slot holds an item
            boolean hasResult = menu.m_38853_(TopologicalCartographyMenu.RESULT_SLOT).m_6657_();
            int segStartX = rSpaceX1 + 19;
            int segW = 6;
            int segH = 8;
            for (int seg = 0; seg < 3; seg++) {
                // Segments are 6 px wide with a stride of 8. Three of them cover 22 px starting 19
                // px into the flank.
                int cx = segStartX + seg * (segW + 2);
                graphics.m_280509_(cx - 1, flankY + 4, cx + segW + 1, flankY + 5 + segH, 0xFF0D0805);
                int segCol = hasResult ? 0xFF75FFF0 : 0xFF2A1C12;
                graphics.m_280509_(cx, flankY + 5, cx + segW, flankY + 4 + segH, segCol);
                if (hasResult) {
                    graphics.m_280509_(cx, flankY + 5, cx + segW, flankY + 6, 0x90FFFFFF);
                }
            }
            
            // Status meter bar
            int barX = rSpaceX1 + 6;
            int barY = flankY + 16;
            int barW = w - 12;
            graphics.m_280509_(barX, barY, barX + barW, barY + 6, 0xFF0D0805);
            if (hasResult) {
                // Full gold-to-cyan gradient bar
                graphics.m_280024_(barX + 1, barY + 1, barX + barW - 1, barY + 5, 0xFFFFDF88, 0xFF75FFF0);
                graphics.m_280509_(barX + 1, barY + 1, barX + barW - 1, barY + 2, 0x90FFFFFF);
            } else {
                // Short idle stub
                graphics.m_280509_(barX + 1, barY + 1, barX + 8, barY + 5, 0xFF583A20);
            }
            
            // Power slabs screws
            renderBrassScrew(graphics, rSpaceX2 - 6, flankY + 2);
            renderBrassScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
        }
    }

    /**
     * This delegates to the shared helper so every screw on this screen looks the same.
     */
    public void renderBrassScrew(GuiGraphics graphics, int x, int y) {
        GuiRenderUtils.renderBrassScrew(graphics, x, y);
    }
}
