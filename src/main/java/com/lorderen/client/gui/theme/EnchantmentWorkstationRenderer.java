package com.lorderen.client.gui.theme;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalEnchantmentMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EnchantmentNames;
import net.minecraft.client.model.BookModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Renderer for the Arcane Enchanting Sanctum (Enchantment Table GUI overhaul).
 * Draws the panel frame, book dais, bookshelf resonator, item and lapis wells, option tablets,
 * side pylons, hotbar flanks and tooltips with a magical / cosmic aesthetic.
 */
public class EnchantmentWorkstationRenderer {

    // Vanilla Book Texture location
    private static final ResourceLocation ENCHANTING_BOOK_LOCATION = new ResourceLocation("minecraft", 
            "textures/entity/enchanting_table_book.png");

    /**
     * Renders the ornate outer sanctum panel border, header bar, title track and corner brackets.
     */
    public void renderEnchantmentSanctumPanel(GuiGraphics graphics, Font font, int x, int y, int w, int h, float time) {
        // 1. Outer Shadow
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);

        // 2. Main Frame Body
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);

        // 3. Outer Stroke
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF080410);
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF351A5A);

        // 4. Inner Cosmic Borders
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF75FFF0);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF190C2E); // Primary Inner Fill Core
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF0D0618); // Inner body fill

        // 5. Top header bar
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 24, 0xFF200F3A);
        
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0xFF75FFF0); // top stroke highlight
        graphics.m_280509_(x + 2, y + 23, x + w - 2, y + 24, 0xFF2BE4D2); // divider line
        graphics.m_280509_(x + 2, y + 24, x + w - 2, y + 25, 0xFF080410); // separator dark line

        // 6. Master Trackbar at the top title region
        int trackX = x + 24;
        // The track spans y + 6 to y + 20, inside the header band that ends at y + 24. The 24-px
        // side margins keep it clear of the 16-px corner brackets.
        int trackY = y + 6;
        int trackW = w - 48;
        int trackH = 14;
        renderArcaneMasterHeader(graphics, font, trackX, trackY, trackW, trackH, time);

        // 7. Diamond Corner Brackets
        renderDiamondPanelBracket(graphics, x, y, 0);            // Top Left
        // Brackets are 16 px square, so the right and bottom ones sit at w - 16 and h - 16, flush
        // with the corners. quad picks which corner gets the screw.
        renderDiamondPanelBracket(graphics, x + w - 16, y, 1);   // Top Right
        renderDiamondPanelBracket(graphics, x, y + h - 16, 2);   // Bottom Left
        renderDiamondPanelBracket(graphics, x + w - 16, y + h - 16, 3); // Bottom Right
    }

    /**
     * Renders a scattering of twinkling, animating stars in the cosmic space background.
     */
    public void renderAstralStars(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Positions depend only on the index, so each star keeps its place every frame and only
        // its alpha changes with time.
        for (int i = 0; i < 8; i++) {
            // Pseudo random coordinate placement based on index
            int sx = x + (int) ((Math.sin(i * 123.4f) * 0.5 + 0.5) * (w - 8));
            // Scaling by h - 8, and by w - 8 above, keeps every star at least 8 px inside the
            // right and bottom edges.
            int sy = y + (int) ((Math.cos(i * 321.7f) * 0.5 + 0.5) * (h - 8));
            
            // Pulse intensity based on time offset
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f + (i * 1.5f));
            int alpha = (int) (60.0f + (pulse * 120.0f)); // Alpha range: 60 to 180
            
            int color = (alpha << 24) | 0x80ECFF; // Light cyan sparkle base
            graphics.m_280509_(sx, sy, sx + 1, sy + 1, color);
        }
    }

    /**
     * Renders the circular dais with its spinning constellation rings, glowing core and the floating book.
     */
    public void renderBookDais(GuiGraphics graphics, BookModel bookModel, int cx, int cy, float time, float partialTick, float oOpen, float open, float oFlip, float flip) {
        // 1. Solid dark base dais layers
        GuiRenderUtils.fillCircle(graphics, cx, cy + 1, 37, 0xFF080410);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 37, 0xFF140826);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 35, 0xFF241042);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 34, 0xFF0D0418); // Arcane inner floor fill
        
        // 2. Edge Border Strokes
        drawCircleOutline(graphics, cx, cy, 37, 0xFF2BE4D2);
        drawCircleOutline(graphics, cx, cy, 36, 0xFF75FFF0);

        // 3. Spinning inner octagon arcane constellation paths
        float rotAngle = time * 0.15f;
        // Eight vertices 45 degrees apart, turned by rotAngle degrees (toRadians is applied to the
        // sum), on a 33-px radius just inside the 34-px floor.
        int[] px = new int[8];
        int[] py = new int[8];
        for (int k = 0; k < 8; k++) {
            double a = Math.toRadians(k * 45 + rotAngle);
            px[k] = cx + (int) Math.round(Math.cos(a) * 33);
            py[k] = cy + (int) Math.round(Math.sin(a) * 33);
        }
        
        // Alternate paths: even vertices are cyan, odd vertices are lilac
        GuiRenderUtils.drawPixelLine(graphics, px[0], py[0], px[2], py[2], 0x9075FFF0);
        GuiRenderUtils.drawPixelLine(graphics, px[2], py[2], px[4], py[4], 0x9075FFF0);
        GuiRenderUtils.drawPixelLine(graphics, px[4], py[4], px[6], py[6], 0x9075FFF0);
        GuiRenderUtils.drawPixelLine(graphics, px[6], py[6], px[0], py[0], 0x9075FFF0);
        
        // Odd vertices 1, 3, 5 and 7 form a second square 45 degrees from the even one. Together
        // the two squares make an eight-pointed star.
        GuiRenderUtils.drawPixelLine(graphics, px[1], py[1], px[3], py[3], 0x90C77DFF);
        GuiRenderUtils.drawPixelLine(graphics, px[3], py[3], px[5], py[5], 0x90C77DFF);
        GuiRenderUtils.drawPixelLine(graphics, px[5], py[5], px[7], py[7], 0x90C77DFF);
        GuiRenderUtils.drawPixelLine(graphics, px[7], py[7], px[1], py[1], 0x90C77DFF);
        
        // Star diamonds at vertices
        for (int k = 0; k < 8; k++) {
            int nx = px[k];
            int ny = py[k];
            
            graphics.m_280509_(nx - 1, ny - 1, nx + 2, ny + 2, 0xFF75FFF0); // Outer border
            graphics.m_280509_(nx - 2, ny, nx + 3, ny + 1, 0x802BE4D2); // Bloom
            graphics.m_280509_(nx, ny - 2, nx + 1, ny + 3, 0x802BE4D2); // Bloom
            graphics.m_280509_(nx, ny, nx + 1, ny + 1, 0xFFFFFFFF); // Sparkle inner
        }

        // 4. Spinning Central Ring of Constellation Lights
        drawCircleOutline(graphics, cx, cy, 25, 0x6045F0DF);
        for (int r = 0; r < 8; r++) {
            // The minus sign and the 1.5 factor spin this ring against the octagon, half again as
            // fast.
            double ra = Math.toRadians(r * 45 - rotAngle * 1.5f);
            int rx = cx + (int) Math.round(Math.cos(ra) * 25);
            int ry = cy + (int) Math.round(Math.sin(ra) * 25);
            graphics.m_280509_(rx, ry, rx + 1, ry + 1, (r % 2 == 0) ? 0xFFFFEAA8 : 0xFF80ECFF);
        }

        // 5. Central Mana Orb Frame
        drawCircleOutline(graphics, cx, cy, 17, 0x809933FF);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 16, 0xFF0B0316); // Midnight interior base
        
        // Glowing inner mana
        float glow = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
        int alpha = (int) (45.0f + (glow * 55.0f)); // Alpha range: 45 to 100
        GuiRenderUtils.fillCircle(graphics, cx, cy, 14, (alpha << 24) | 0x8000FF); // Purple
        GuiRenderUtils.fillCircle(graphics, cx, cy, 8, (alpha << 24) | 0x00E5FF); // Light Blue

        // 6. Orbiting floating particles/motes
        for (int p = 0; p < 8; p++) {
            // 0.785 is about PI / 4, which spreads the eight motes evenly around the circle.
            float pAngle = time * 0.1f + (p * 0.785f);
            // Radius swings between 18 and 30 px. The 0.45 vertical scale flattens the orbit to an
            // ellipse, and the - 3 lifts it above the centre.
            float pRadius = 24.0f + (float) Math.sin(time * 0.18f + p * 1.2f) * 6.0f;
            
            int sx = cx + (int) (Math.cos(pAngle) * pRadius);
            int sy = cy + (int) (Math.sin(pAngle) * (pRadius * 0.45f)) - 3;
            
            int pColor = (p % 2 == 0) ? 0xFF75FFF0 : 0xFFE056FD;
            graphics.m_280509_(sx, sy, sx + 2, sy + 2, pColor);
            graphics.m_280509_(sx, sy, sx + 1, sy + 1, 0xFFFFFFFF);
        }

        // bookModel may be null. The dais still draws in full without the book.
        if (bookModel != null) {
            // Render the book model floating above the dais
            renderAnimatedBook(graphics, bookModel, cx, cy, partialTick, time, oOpen, open, oFlip, flip);
        }
    }

    /**
     * Renders the channel-shaped Bookshelf Resonator container with its power readout and 15 cell meter.
     */
    public void renderBookshelfResonator(GuiGraphics graphics, Font font, TopologicalEnchantmentMenu menu, int x, int y, int w, int h, float time) {
        // 1. Outer Carved Channel Border
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0x80000000);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080410);
        
        // 2. Inner Trench Background
        graphics.m_280509_(x, y, x + w, y + h, 0xFF160A28);
        graphics.m_280637_(x, y, w, h, 0xFF2A1550);
        graphics.m_280637_(x - 1, y - 1, w + 2, h + 2, 0xFF75FFF0);

        // 3. Spot Rivets at the Four Corners
        renderDiamondScrew(graphics, x - 1, y - 1);                      // Top Left
        renderDiamondScrew(graphics, x + w - 3, y - 1);                  // Top Right
        renderDiamondScrew(graphics, x - 1, y + h - 3);                  // Bottom Left
        renderDiamondScrew(graphics, x + w - 3, y + h - 3);              // Bottom Right

        // 4. MASTER POWER WINDOW (Top segment)
        int power = menu.bookshelfPower;
        int winW = 56;
        int winH = 11;
        // The 56-px window is centred in w. With w = 70 it starts 7 px in.
        int winX = x + (w - winW) / 2;
        int winY = y + 3;

        // Inner recessed power window background
        graphics.m_280509_(winX - 1, winY - 1, winX + winW + 1, winY + winH + 1, 0xFF080410);
        graphics.m_280509_(winX, winY, winX + winW, winY + winH, 0xFF0B0416);
        graphics.m_280637_(winX, winY, winW, winH, 0xFF2A1550);
        
        // Top glass highlight line
        graphics.m_280509_(winX + 1, winY + 1, winX + winW - 1, winY + 2, 0x4075FFF0);

        // Book icon inside the power window
        int bx = winX + 3;
        int by = winY + 2;
        graphics.m_280509_(bx, by, bx + 7, by + 7, 0xFF080410); // Outline shadow
        graphics.m_280509_(bx + 1, by, bx + 7, by + 7, 0xFF7A2E10); // Book cover
        graphics.m_280509_(bx + 2, by + 1, bx + 7, by + 6, 0xFFEDE0C5); // Pages
        graphics.m_280509_(bx + 1, by + 1, bx + 2, by + 6, 0xFF4A1806); // Book Spine
        graphics.m_280509_(bx + 6, by, bx + 7, by + 1, 0xFFFFDF88); // Page Corner Highlight
        graphics.m_280509_(bx + 6, by + 6, bx + 7, by + 7, 0xFFFFDF88); // Page Corner Highlight
        graphics.m_280509_(bx + 3, by + 2, bx + 6, by + 3, 0xFF2BE4D2); // Writing

        // Current Power slot
        int slot1X = winX + 13;
        graphics.m_280509_(slot1X, winY + 1, slot1X + 14, winY + winH - 1, 0xFF080410);
        graphics.m_280509_(slot1X + 1, winY + 2, slot1X + 13, winY + winH - 2, 0xFF140826);
        graphics.m_280637_(slot1X, winY + 1, 14, winH - 2, power > 0 ? 0xFF2BE4D2 : 0xFF2A1550);

        // Two digits with Locale.US keep the readout width steady: 7 prints as "07" and 15 as
        // "15".
        String curStr = String.format(Locale.US, "%02d", power);
        // 15 or more uses the full colour, 1..14 the partial colour, and 0 or below the dim one.
        int curCol = power >= 15 ? 0xFF55FFFF : (power > 0 ? 0xFFFFDF88 : 0xFF776688);
        // Centres the text in the 14-px slot. A 10-px string starts 2 px in.
        int curX = slot1X + (14 - font.m_92895_(curStr)) / 2;
        graphics.m_280056_(font, curStr, curX, winY + 2, curCol, true);

        // Slash Separator
        graphics.m_280056_(font, "/", winX + 28, winY + 2, 0xFF556677, false);

        // Max Power Target (Right value of ratio)
        int slot2X = winX + 33;
        graphics.m_280509_(slot2X, winY + 1, slot2X + 14, winY + winH - 1, 0xFF080410);
        graphics.m_280509_(slot2X + 1, winY + 2, slot2X + 13, winY + winH - 2, 0xFF100620);
        graphics.m_280637_(slot2X, winY + 1, 14, winH - 2, 0xFF2A1550);

        // The maximum of 15 is also used by the meter, the status gem and the tooltip. Keep them
        // in step.
        String maxStr = "15";
        int maxX = slot2X + (14 - font.m_92895_(maxStr)) / 2;
        graphics.m_280056_(font, maxStr, maxX, winY + 2, 0xFF75FFF0, true);

        // Status Indicator (Diamond Light to the far right of the window)
        int gx = winX + 49;
        int gy = winY + 3;
        // Same thresholds as the readout colour: 15 or more shows the star, 1..14 the gem,
        // anything else the unlit gem.
        if (power >= 15) {
            // Full power star
            graphics.m_280509_(gx + 1, gy - 1, gx + 2, gy + 4, 0xFFFFDF88);
            graphics.m_280509_(gx - 1, gy + 1, gx + 4, gy + 2, 0xFFFFDF88);
            graphics.m_280509_(gx, gy, gx + 3, gy + 3, 0xFF75FFF0);
            graphics.m_280509_(gx + 1, gy + 1, gx + 2, gy + 2, 0xFFFFFFFF);
        } else if (power > 0) {
            // Partial power gem
            graphics.m_280509_(gx, gy, gx + 3, gy + 3, 0xFF2BE4D2);
            graphics.m_280509_(gx + 1, gy + 1, gx + 2, gy + 2, 0xFFFFFFFF);
        } else {
            // Deactivated gem
            graphics.m_280509_(gx, gy, gx + 3, gy + 3, 0xFF160A24);
            graphics.m_280509_(gx + 1, gy + 1, gx + 2, gy + 2, 0xFF2BE4D2);
        }

        // 5. 15 CELL METER (Bottom segment)
        int cellW = 3;
        int cellH = 8;
        int spacing = 1;
        // 15 cells of 3 px plus 14 gaps of 1 px: 15 * 4 - 1 = 59 px.
        int totalW = (15 * (cellW + spacing)) - spacing;
        int startX = x + (w - totalW) / 2;
        int cellY = y + 16;

        // Draw housing behind marker cells
        graphics.m_280509_(startX - 2, cellY - 2, startX + totalW + 2, cellY + cellH + 2, 0xFF080410);
        graphics.m_280509_(startX - 1, cellY - 1, startX + totalW + 1, cellY + cellH + 1, 0xFF0E051C);

        for (int i = 0; i < 15; i++) {
            int scx = startX + i * (cellW + spacing);
            // Cells below power light up. Power 7 lights cells 0..6, 15 or more lights all of
            // them, and 0 or negative lights none.
            boolean isCharged = (i < power);

            // Cells 0-9 are blue, 10-13 cyan, and the last cell gold
            if (isCharged) {
                int coreColor = (i == 14) ? 0xFFFFDF88 : (i >= 10) ? 0xFF75FFF0 : 0xFF00D4FF;
                graphics.m_280509_(scx, cellY, scx + cellW, cellY + cellH, 0xFF140828);
                graphics.m_280509_(scx, cellY + 1, scx + cellW, cellY + cellH - 1, coreColor);
                // Tiny reflection highlight on cell tops
                graphics.m_280509_(scx, cellY, scx + cellW, cellY + 1, 0xFFFFFFFF);
            } else {
                // Deactivated empty cell
                graphics.m_280509_(scx, cellY, scx + cellW, cellY + cellH, 0xFF1A0E30);
                graphics.m_280509_(scx + 1, cellY + 2, scx + cellW - 1, cellY + cellH - 2, 0xFF0A0414);
            }
        }

        // Division notches under the 5th, 10th and 15th cells
        int notchY = cellY + cellH + 2;
        // Cell i begins at startX + 4 * i, so the 5th, 10th and 15th cells start at 16, 36 and 56.
        // The + 1 centres each 1-px notch under its 3-px cell.
        int notch5X = startX + 16 + 1;
        int notch10X = startX + 36 + 1;
        int notch15X = startX + 56 + 1;
        
        graphics.m_280509_(notch5X, notchY, notch5X + 1, notchY + 2, 0xFF2BE4D2);
        graphics.m_280509_(notch10X, notchY, notch10X + 1, notchY + 2, 0xFF2BE4D2);
        graphics.m_280509_(notch15X, notchY, notch15X + 1, notchY + 2, 0xFFFFDF88);
    }

    /**
     * Renders the alchemical pedestal frame with pulsing rune hints at its sides.
     */
    public void renderAlchemicalPedestal(GuiGraphics graphics, Font font, int x, int y, int w, int h, float time) {
        // 1. Shadow offset
        graphics.m_280509_(x + 1, y + 1, x + w + 1, y + h + 1, 0x80000000);

        // 2. Outer Border
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080410); // outer boundary
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF150A26); // Primary inner carved pedestal fill
        graphics.m_280637_(x, y, w, h, 0xFF2A1550);

        // 3. Glowing Pedestal Side Channels
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 2, 0xFF75FFF0);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 2, 0xFF2BE4D2);
        
        // Top and bottom highlight
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 2, y + h - 2, x + w - 2, y + h - 1, 0xFFFFDF88);

        // 4. Corner Rivets
        renderDiamondScrew(graphics, x, y);                      // Top Left
        renderDiamondScrew(graphics, x + w - 4, y);              // Top Right
        renderDiamondScrew(graphics, x, y + h - 4);              // Bottom Left
        renderDiamondScrew(graphics, x + w - 4, y + h - 4);      // Bottom Right

        // 5. Rune hints on the sides of the pedestal
        float runePulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
        int runeCol = (runePulse > 0.5f) ? 0x8075FFF0 : 0x80C77DFF;
        
        graphics.m_280056_(font, "\u16df", x + 3, y + h / 2 - 12, runeCol, false);
        graphics.m_280056_(font, "\u16d7", x + 3, y + h / 2 + 4, runeCol, false);
        graphics.m_280056_(font, "\u16de", x + w - 9, y + h / 2 - 12, runeCol, false);
        graphics.m_280056_(font, "\u16b1", x + w - 9, y + h / 2 + 4, runeCol, false);
    }

    /**
     * Renders the Sacred Crucible around the item slot.
     */
    public void renderSacredCrucible(GuiGraphics graphics, TopologicalEnchantmentMenu menu, int x, int y, float time) {
        // Re-read every frame. The rim, well fill and glow below all switch on it.
        boolean hasItem = !menu.m_38853_(TopologicalEnchantmentMenu.ITEM_SLOT).m_7993_().m_41619_();

        // 1. Layered pedestal outer
        graphics.m_280509_(x - 5, y - 5, x + 29, y + 29, 0xFF080410); // outer carved black border
        graphics.m_280509_(x - 4, y - 4, x + 28, y + 28, hasItem ? 0xFF75FFF0 : 0xFF351A5A); // bright rim or dark rim
        graphics.m_280509_(x - 3, y - 3, x + 27, y + 27, 0xFF180A2E); // inner shell border
        graphics.m_280509_(x - 2, y - 2, x + 26, y + 26, 0xFF2A124E); // mid trench
        
        // Central slot well
        graphics.m_280509_(x, y, x + 24, y + 24, hasItem ? 0xFF140828 : 0xFF090414);

        // 2. Corner Bevel Shading
        graphics.m_280509_(x, y, x + 24, y + 2, 0xFF04020A); // Shadow
        graphics.m_280509_(x, y, x + 2, y + 24, 0xFF04020A); // Shadow
        graphics.m_280509_(x + 1, y + 23, x + 24, y + 24, hasItem ? 0x8075FFF0 : 0x40351A5A); // Highlight
        graphics.m_280509_(x + 23, y + 1, x + 24, y + 24, hasItem ? 0x8075FFF0 : 0x40351A5A); // Highlight

        // 3. Glow when occupied, placeholder icon when empty
        if (hasItem) {
            // Pulsing purple aura
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
            int alpha = (int) (60.0f + (pulse * 80.0f)); // Alpha range: 60 to 140
            graphics.m_280509_(x + 1, y + 1, x + 23, y + 23, (alpha << 24) | 0x9933FF);
            graphics.m_280637_(x - 1, y - 1, 26, 26, 0xFF75FFF0);
        } else {
            // Draw a tiny wand placeholder icon in the middle
            int bx = x + 6;
            GuiRenderUtils.drawPixelLine(graphics, bx + 11, y + 6, bx + 4, y + 6 + 7, 0x8075FFF0);
            GuiRenderUtils.drawPixelLine(graphics, bx + 10, y + 6, bx + 4, y + 6 + 6, 0x902BE4D2);
            GuiRenderUtils.drawPixelLine(graphics, bx + 11, y + 6 + 1, bx + 5, y + 6 + 7, 0x902BE4D2);
            graphics.m_280509_(bx + 11, y + 6, bx + 12, y + 6 + 1, 0xFFFFFFFF);
            
            GuiRenderUtils.drawPixelLine(graphics, bx + 2, y + 6 + 5, bx + 6, y + 6 + 9, 0xB0FFDF88);
            GuiRenderUtils.drawPixelLine(graphics, bx + 3, y + 6 + 8, bx + 1, y + 6 + 10, 0xA08A3814);
            graphics.m_280509_(bx, y + 6 + 11, bx + 2, y + 6 + 12, 0xB075FFF0);
        }

        // 4. Screw Corners
        renderDiamondScrew(graphics, x - 5, y - 5);
        // The frame spans x - 5 to x + 29, so 4-px screws at x - 5 and x + 25 sit inside its
        // corners.
        renderDiamondScrew(graphics, x + 25, y - 5);
        renderDiamondScrew(graphics, x - 5, y + 25);
        renderDiamondScrew(graphics, x + 25, y + 25);
    }

    /**
     * Renders the Catalyst Well around the lapis slot.
     */
    public void renderCatalystWell(GuiGraphics graphics, TopologicalEnchantmentMenu menu, int x, int y, float time) {
        // Re-read every frame. The rim, well fill, bevel and glow below all switch on it.
        boolean hasLapis = !menu.m_38853_(TopologicalEnchantmentMenu.LAPIS_SLOT).m_7993_().m_41619_();

        // 1. Layered container
        graphics.m_280509_(x - 5, y - 5, x + 29, y + 29, 0xFF080410);
        graphics.m_280509_(x - 4, y - 4, x + 28, y + 28, hasLapis ? 0xFF00D4FF : 0xFF2A1550); // Bright blue rim if holding lapis
        graphics.m_280509_(x - 3, y - 3, x + 27, y + 27, 0xFF140A24);
        graphics.m_280509_(x - 2, y - 2, x + 26, y + 26, 0xFF1E0E38);
        
        // Slot well
        graphics.m_280509_(x, y, x + 24, y + 24, hasLapis ? 0xFF081432 : 0xFF060B1C);
        graphics.m_280509_(x, y, x + 24, y + 2, 0xFF030510); // beveled shadow
        graphics.m_280509_(x, y, x + 2, y + 24, 0xFF030510);
        graphics.m_280509_(x + 1, y + 23, x + 24, y + 24, hasLapis ? 0x9000D4FF : 0x502BE4D2); // bevel light
        graphics.m_280509_(x + 23, y + 1, x + 24, y + 24, hasLapis ? 0x9000D4FF : 0x502BE4D2);
        graphics.m_280637_(x, y, 24, 24, 0xFF2A1550);

        // 2. Glow if lapis is present
        if (hasLapis) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            int alpha = (int) (60.0f + (pulse * 70.0f)); // Alpha range: 60 to 130
            graphics.m_280509_(x + 1, y + 1, x + 23, y + 23, (alpha << 24) | 0x0070FF);
            graphics.m_280637_(x - 1, y - 1, 26, 26, 0xFF2BE4D2);
        } else {
            // Pixel Art Lapis Crystal placeholder
            int lx = x + 7;
            int ly = y + 7;
            
            // Dark mineral outline
            graphics.m_280509_(lx + 2, ly, lx + 8, ly + 10, 0xFF142B6A);
            graphics.m_280509_(lx, ly + 2, lx + 10, ly + 8, 0xFF142B6A);
            
            // Facet layers
            graphics.m_280509_(lx + 1, ly + 1, lx + 9, ly + 9, 0xFF1B3B8B);
            graphics.m_280509_(lx + 2, ly + 2, lx + 8, ly + 8, 0xFF2452B0);
            graphics.m_280509_(lx + 3, ly + 3, lx + 7, ly + 7, 0xFF356DE0);
            
            // Glint reflections on crystal
            graphics.m_280509_(lx + 3, ly + 3, lx + 4, ly + 4, 0xFFFFDF88);
            graphics.m_280509_(lx + 6, ly + 5, lx + 7, ly + 6, 0xFFFFDF88);
            graphics.m_280509_(lx + 4, ly + 6, lx + 5, ly + 7, 0xFFE5A823);
            graphics.m_280509_(lx + 2, ly + 2, lx + 3, ly + 3, 0xFFFFFFFF); // sparkle core
            graphics.m_280509_(lx + 3, ly + 2, lx + 4, ly + 3, 0xFF75FFF0);
        }

        renderDiamondScrew(graphics, x - 5, y - 5);
        renderDiamondScrew(graphics, x + 25, y - 5);
        renderDiamondScrew(graphics, x - 5, y + 25);
        renderDiamondScrew(graphics, x + 25, y + 25);
    }

    /**
     * Renders the vertical Arcane Leyline with rising sparks and a central gem.
     */
    public void renderArcaneLeyline(GuiGraphics graphics, int cx, int y1, int y2, float time) {
        // Callers must pass y2 > y1. An empty or inverted span draws nothing.
        if (y2 <= y1) return;

        // 1. Main carved channel rail
        graphics.m_280509_(cx - 3, y1, cx + 4, y2, 0xFF080410);
        graphics.m_280509_(cx - 2, y1, cx + 3, y2, 0xFF120722); // rail base
        graphics.m_280637_(cx - 3, y1, 7, y2 - y1, 0xFF2A1550);
        
        // 2. Pulsing core stream in the middle
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
        int beamAlpha = (int) (160.0f + (pulse * 80.0f));
        graphics.m_280509_(cx - 1, y1, cx + 2, y2, (beamAlpha << 24) | 0x00E5FF);
        // White line in the dead center
        graphics.m_280509_(cx, y1, cx + 1, y2, 0xFFFFFFFF);

        // 3. Animated Glowing Particles Scrolling Upwards
        for (int i = 0; i < 4; i++) {
            // Particle moves from bottom to top based on global run time
            float phase = (time * 0.45f + i * 0.25f) % 1.0f;
            // Each spark starts 2 px above y2 and climbs to 2 px below y1 as phase goes from 0 to
            // 1, then wraps. The i * 0.25 term keeps the four sparks a quarter cycle apart.
            int sparkY = y2 - 2 - (int) (phase * (y2 - y1 - 4));
            
            // Soft spark alpha lifecycle
            int sparkAlpha = (int) (Math.sin(phase * Math.PI) * 255.0);
            // Alpha follows sin(phase * PI): 0 at both ends and 255 mid-travel. Sparks at alpha 20
            // or less are skipped, so they fade in and out instead of popping at the rail ends.
            if (sparkAlpha > 20) {
                int col = (i % 2 == 0) ? (sparkAlpha << 24) | 0x75FFF0 : (sparkAlpha << 24) | 0xD47AFF;
                graphics.m_280509_(cx - 1, sparkY, cx + 2, sparkY + 2, col);
                graphics.m_280509_(cx, sparkY, cx + 1, sparkY + 1, 0xFFFFFFFF);
            }
        }

        // 4. Gem in the middle of the channel
        int midY = (y1 + y2) / 2;
        // Circles stack from radius 6 down to 3, each drawn over the last, so the largest must
        // stay first. midY is the integer midpoint, so odd spans put the gem toward y1.
        GuiRenderUtils.fillCircle(graphics, cx, midY, 6, 0xFF080410); // Gem border
        GuiRenderUtils.fillCircle(graphics, cx, midY, 5, 0xFFFFDF88);  // Gem rim
        GuiRenderUtils.fillCircle(graphics, cx, midY, 4, 0xFF180A2E);  // Dark body
        GuiRenderUtils.fillCircle(graphics, cx, midY, 3, 0xFF00D4FF);  // Bright blue mana heart
        graphics.m_280509_(cx - 1, midY - 1, cx + 2, midY + 2, 0xFF75FFF0);
        graphics.m_280509_(cx, midY, cx + 1, midY + 1, 0xFFFFFFFF);

        // Two tiny mana drops orbiting the leyline gem
        double orbA = time * 0.18f;
        // The two drops sit at opposite ends of the same 6.5 by 3.5 ellipse.
        int ox1 = cx + (int) (Math.cos(orbA) * 6.5);
        int oy1 = midY + (int) (Math.sin(orbA) * 3.5);
        int ox2 = cx - (int) (Math.cos(orbA) * 6.5);
        int oy2 = midY - (int) (Math.sin(orbA) * 3.5);
        graphics.m_280509_(ox1, oy1, ox1 + 1, oy1 + 1, 0xFFFFFFFF);
        graphics.m_280509_(ox2, oy2, ox2 + 1, oy2 + 1, 0xFF75FFF0);

        // Draw runic decoration lines
        GuiRenderUtils.drawPixelLine(graphics, cx + 5, midY, cx + 12, midY - 6, 0x8075FFF0);
        GuiRenderUtils.drawPixelLine(graphics, cx + 5, midY, cx + 12, midY, 0x902BE4D2);
        GuiRenderUtils.drawPixelLine(graphics, cx + 5, midY, cx + 12, midY + 6, 0x80C77DFF);
    }

    /**
     * Renders an Enchantment Tablet (option button) styled as a carved, glowing rune tablet.
     */
    public void renderMysticTablet(GuiGraphics graphics, Font font, Minecraft minecraft, TopologicalEnchantmentMenu menu, int x, int y, int w, int h, int id, int mouseX, int mouseY, float time) {
        // id indexes costs, enchantClue and levelClue, so it must be a valid option index. Any id
        // other than 0 or 1 is labelled III below.
        int cost = menu.costs[id];
        // Option id needs id + 1 lapis, so options 0, 1 and 2 need 1, 2 and 3.
        int lapisCost = id + 1;
        int clueId = menu.enchantClue[id];
        int levelClue = menu.levelClue[id];

        // Both this check and the lapis check also pass whenever m_150110_().f_35937_ is true,
        // regardless of level or lapis.
        boolean hasLevel = (minecraft.f_91074_.f_36078_ >= cost) || minecraft.f_91074_.m_150110_().f_35937_;
        boolean hasLapis = (menu.getGoldCount() >= lapisCost) || minecraft.f_91074_.m_150110_().f_35937_;
        // An option with a cost of 0 or less is never available, whatever the player holds.
        boolean isAvailable = (cost > 0) && hasLevel && hasLapis;
        
        // Half-open bounds: x + w and y + h lie outside the tablet.
        boolean isHovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;

        // 1. Carved Tablet border
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080410); // Outer shell
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF16092A); // Primary inner tablet panel
        
        // Outer frame border color matches status
        int borderCol;
        if (cost > 0) {
            if (isHovered && isAvailable) {
                borderCol = 0xFF75FFF0; // Bright rim on hover if available
            } else if (isHovered) {
                borderCol = 0xFFD47AFF; // Hovering but requirements not met
            } else {
                borderCol = isAvailable ? 0xFF4A227D : 0xFF281340; // Active rim or dark edge
            }
        } else {
            borderCol = isHovered ? 0xFF351A5A : 0xFF1D0C33; // Faded dormant border
        }
        graphics.m_280637_(x, y, w, h, borderCol);

        // 2. ANIMATED MYSTICAL FILL
        int px = x + 3;
        int py = y + 3;
        int pw = w - 6;
        int ph = h - 6;

        // cost > 0 is passed as the active flag, so dormant tablets keep the dim palette even when
        // hovered.
        renderTabletAnimatedCosmicBackground(graphics, px, py, pw, ph, id, time, isAvailable, isHovered, cost > 0);

        // Catchlight on the top and left inner edges
        int catchCol = (cost > 0) ? (isAvailable ? (isHovered ? 0xFF75FFF0 : 0xFFB3FFF8) : 0xFF351A5A) : 0xFF24123E;
        graphics.m_280509_(px + 1, py + 1, px + pw - 1, py + 2, catchCol);
        graphics.m_280509_(px + 1, py + 1, px + 2, py + ph - 1, catchCol);
        
        // Corner highlights
        renderDiamondCornerBracket(graphics, px + 1, py + 1, 0); // top left
        renderDiamondCornerBracket(graphics, px + pw - 5, py + 1, 1); // top right
        renderDiamondCornerBracket(graphics, px + 1, py + ph - 5, 2); // bot left
        renderDiamondCornerBracket(graphics, px + pw - 5, py + ph - 5, 3); // bot right

        // 3. TIER NUMERAL BOX (Left side decoration)
        String romanTier = (id == 0) ? "I" : (id == 1) ? "II" : "III";
        int tierBoxX = x + 7;
        int tierBoxY = y + 6;
        int tierBoxW = 18;
        int tierBoxH = 24;
        
        graphics.m_280509_(tierBoxX, tierBoxY, tierBoxX + tierBoxW, tierBoxY + tierBoxH, 0xFF080410);
        graphics.m_280509_(tierBoxX + 1, tierBoxY + 1, tierBoxX + tierBoxW - 1, tierBoxY + tierBoxH - 1, (cost > 0 && isAvailable) ? 0xFF2A1452 : 0xFF140824);
        graphics.m_280637_(tierBoxX, tierBoxY, tierBoxW, tierBoxH, (cost > 0 && isAvailable) ? 0xFFFFDF88 : 0xFF351A5A);
        
        int tierCol = (cost > 0) ? (isAvailable ? 0xFFFFDF88 : 0xFF776688) : 0xFF443355;
        int tX = tierBoxX + (tierBoxW - font.m_92895_(romanTier)) / 2;
        graphics.m_280056_(font, romanTier, tX, tierBoxY + 8, tierCol, true);

        // 4. DORMANT STATE (no enchantment offered)
        if (cost <= 0) {
            // Animated glyph row in the center
            float wave = 0.5f + 0.5f * (float) Math.sin(time * 0.18f + (id * 1.2f));
            // Rune alpha runs 70..130, and id shifts the phase so the three rows don't pulse
            // together.
            int runeAlpha = (int) (70.0f + (wave * 60.0f));
            int runeCol = (runeAlpha << 24) | (id % 2 == 0 ? 0x75FFF0 : 0xC77DFF);
            
            String dormantRunes = (id == 0) ? "\u169b  \u16df  \u00b7  \u16de  \u00b7  \u16b1  \u169c"
                    : (id == 1) ? "\u169b  \u16d7  \u00b7  \u16de  \u00b7  \u16df  \u00b7  \u16b1  \u169c"
                    : "\u169b  \u16c9  \u00b7  \u16df  \u00b7  \u16d7  \u00b7  \u16de  \u00b7  \u16b1  \u169c";
            graphics.m_280056_(font, dormantRunes, x + 34, y + 14, runeCol, false);
            
            // Requirement badges in their inactive form
            int badgeX = x + w - 46;
            // Dormant badges show fixed placeholder requirements. hasLapis and hasLevel are passed
            // as false and are not read when isActive is false.
            renderTabletBadges(graphics, font, badgeX, y, id, cost, lapisCost, false, false, false);
            // Returning here skips the rune title, clue and hover sheen, which all need an offered
            // enchantment.
            return;
        }

        // 5. ACTIVE STATE (an enchantment is offered)
        // Random galactic alphabet title, like the vanilla enchanting screen
        FormattedText runes = EnchantmentNames.m_98734_().m_98737_(font, 80);
        // Wraps at 80 px, the same width the title text was produced for.
        graphics.m_280554_(font, runes, x + 30, y + 7, 80, isAvailable ? 0xFF80ECFF : 0xFF665577);
        
        // Readable enchantment clue below the runes
        Enchantment enchantment = BuiltInRegistries.f_256876_.m_7942_(clueId);
        // An id the registry does not resolve gets the fallback label below.
        if (enchantment != null) {
            MutableComponent clueComponent = enchantment.m_44700_(levelClue).m_6881_();
            clueComponent.m_130940_(isAvailable ? ChatFormatting.YELLOW : ChatFormatting.GRAY);
            graphics.m_280614_(font, clueComponent, x + 30, y + 19, isAvailable ? 0xFFFFDF88 : 0xFF888888, true);
        } else {
            graphics.m_280614_(font, Component.m_237115_("gui.lorderen.enchantment.unknown"), x + 30, y + 19, 0xFF888888, false);
        }

        // 6. REQUIREMENT BADGES (Right side)
        int badgeX = x + w - 46;
        // The badge column starts 46 px from the right edge and is 42 px wide, leaving a 4-px
        // margin.
        renderTabletBadges(graphics, font, badgeX, y, id, cost, lapisCost, hasLapis, hasLevel, true);

        // 7. SHEEN STRIPE ON HOVER
        if (isHovered && isAvailable) {
            // (time * 0.1) % 1 moves the 16-px streak across pw - 20 px, then snaps it back to the
            // left.
            float sheen = (time * 0.1f) % 1.0f;
            int sheenX = px + (int) (sheen * (pw - 20));
            graphics.m_280509_(sheenX, py + 1, sheenX + 16, py + ph - 1, 0x1875FFF0); // Faint glowing light streak
        }
    }

    /**
     * Renders the carved Arcane side pylons to the left and right of the central area, when there is room.
     */
    public void renderArcaneSidePillars(GuiGraphics graphics, Font font, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        // Core coordinates calculation
        int topY = gridStartY - 14;
        // Pylons start 14 px above the grid and end 2 px below it.
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;

        // LEFT PILLAR
        int lPillarX1 = panelLeft + 5;
        int lPillarX2 = gridStartX - 5;
        // A pylon is drawn only when more than 4 px remain between the 5-px margins. Narrow
        // layouts omit it.
        if (lPillarX2 > lPillarX1 + 4) {
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            renderArcaneFlankPylon(graphics, font, lPillarX1, topY, availW, pillarHeight, lMidX, time, true);
        }

        // RIGHT PILLAR
        int rPillarX1 = gridStartX + gridWidth + 5;
        int rPillarX2 = panelLeft + imageWidth - 5;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            renderArcaneFlankPylon(graphics, font, rPillarX1, topY, availW, pillarHeight, rMidX, time, false);
        }
    }

    /**
     * Renders the left (player level) and right (lapis count) status pedestals flanking the hotbar.
     */
    public void renderArcaneHotbarFlanks(GuiGraphics graphics, Font font, Minecraft minecraft, TopologicalEnchantmentMenu menu, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time) {
        int lSpaceX1 = panelLeft + 6;
        int lSpaceX2 = hotbarStartX - 8;
        // Nine hotbar slots at a 24-px pitch plus an 8-px gap put the right flank at hotbarStartX
        // + 224. Each flank is drawn only when its gap exceeds 6 px.
        int rSpaceX1 = hotbarStartX + 9 * 24 + 8;
        int rSpaceX2 = panelLeft + imageWidth - 6;

        int flankH = 28;
        int flankY = hotbarY - 2;

        // LEFT PEDESTAL: Level Indicator
        if (lSpaceX2 > lSpaceX1 + 6) {
            int w = lSpaceX2 - lSpaceX1;
            graphics.m_280509_(lSpaceX1 - 1, flankY - 1, lSpaceX2 + 1, flankY + flankH + 1, 0xFF080410);
            graphics.m_280509_(lSpaceX1, flankY, lSpaceX2, flankY + flankH, 0xFF0B1A12); // Dark background
            graphics.m_280637_(lSpaceX1, flankY, w, flankH, 0xFF1D5A2A); // green border
            
            // Top highlight line
            graphics.m_280509_(lSpaceX1 + 1, flankY + 1, lSpaceX2 - 1, flankY + 2, 0xFF75FFF0);

            // Star icon for the level
            int sx = lSpaceX1 + 5;
            int sy = flankY + 4;
            graphics.m_280509_(sx + 3, sy, sx + 4, sy + 7, 0xFF1D5A2A); // vert line
            graphics.m_280509_(sx, sy + 3, sx + 7, sy + 4, 0xFF1D5A2A); // horiz line
            graphics.m_280509_(sx + 2, sy + 1, sx + 5, sy + 6, 0xFF2E8A42); // vertical body
            graphics.m_280509_(sx + 1, sy + 2, sx + 6, sy + 5, 0xFF2E8A42); // horizontal body
            graphics.m_280509_(sx + 2, sy + 2, sx + 5, sy + 5, 0xFF55FF55); // main star core green
            graphics.m_280509_(sx + 3, sy + 3, sx + 4, sy + 4, 0xFFFFFFFF); // star core center white

            // Level Text
            int playerLevel = minecraft.f_91074_ != null ? minecraft.f_91074_.f_36078_ : 0;
            String lvlStr = "★ " + playerLevel;
            graphics.m_280056_(font, lvlStr, sx + 10, flankY + 4, 0xFF55FF55, true);

            // XP progression bar
            int barX = lSpaceX1 + 5;
            int barY = flankY + 16;
            int barW = w - 10;
            int barH = 6;
            
            // Draw empty track
            graphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF080410);
            graphics.m_280509_(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, 0xFF07140B);
            graphics.m_280637_(barX, barY, barW, barH, 0xFF1E522B);

            // Fill width based on the player's XP progress
            float xpProgress = minecraft.f_91074_ != null ? minecraft.f_91074_.f_36080_ : 0.0f;
            // Progress is clamped to 0..1 before scaling. With barW = 40 and progress 0.5, 19 px
            // are filled inside the 1-px border.
            int fillW = (int) ((barW - 2) * Math.max(0.0f, Math.min(1.0f, xpProgress)));
            
            if (fillW > 0) {
                // Vertical green gradient
                graphics.m_280024_(barX + 1, barY + 1, barX + 1 + fillW, barY + barH - 1, 0xFF75FF85, 0xFF22AA44);
                // Luminous upper streak
                graphics.m_280509_(barX + 1, barY + 1, barX + 1 + fillW, barY + 2, 0x80FFFFFF);
            }

            // Rivets on pedestal
            renderDiamondScrew(graphics, lSpaceX1 + 2, flankY + 2);
            renderDiamondScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
        }

        // RIGHT PEDESTAL: Lapis Reserve
        if (rSpaceX2 > rSpaceX1 + 6) {
            int w = rSpaceX2 - rSpaceX1;
            graphics.m_280509_(rSpaceX1 - 1, flankY - 1, rSpaceX2 + 1, flankY + flankH + 1, 0xFF080410);
            graphics.m_280509_(rSpaceX1, flankY, rSpaceX2, flankY + flankH, 0xFF091428); // Dark blue background
            graphics.m_280637_(rSpaceX1, flankY, w, flankH, 0xFF1B3B8B); // blue border
            
            graphics.m_280509_(rSpaceX1 + 1, flankY + 1, rSpaceX2 - 1, flankY + 2, 0xFF2BE4D2); // top highlight line

            // Lapis gem icon
            int gx = rSpaceX1 + 5;
            int gy = flankY + 4;
            graphics.m_280509_(gx + 1, gy, gx + 6, gy + 7, 0xFF142866);
            graphics.m_280509_(gx, gy + 1, gx + 7, gy + 6, 0xFF142866);
            graphics.m_280509_(gx + 1, gy + 1, gx + 6, gy + 6, 0xFF1E3E9E);
            graphics.m_280509_(gx + 2, gy + 2, gx + 5, gy + 5, 0xFF356DE0);
            graphics.m_280509_(gx + 4, gy + 4, gx + 5, gy + 5, 0xFFFFDF88); // glint
            graphics.m_280509_(gx + 2, gy + 2, gx + 3, gy + 3, 0xFFFFFFFF); // sparkle

            // Lapis count readout
            int lapisCount = menu.getGoldCount();
            String lapisStr = "♦ " + lapisCount;
            int lapisColor = (lapisCount > 0) ? 0xFF55AAFF : 0xFF446688; // bright blue when available, else dim
            graphics.m_280056_(font, lapisStr, gx + 10, flankY + 4, lapisColor, true);

            // Three-cell reserve tracker
            int barX = rSpaceX1 + 5;
            int barY = flankY + 16;
            int barW = w - 10;
            int barH = 6;
            
            // Draw empty tank board
            graphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF080410);
            graphics.m_280509_(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, 0xFF081428);
            graphics.m_280637_(barX, barY, barW, barH, 0xFF1B3B8B);

            // One cell per lapis up to three
            int cellGap = 2;
            int totalGaps = cellGap * 2;
            // Three cells and two 2-px gaps inside a 2-px inset on each side. With barW = 40,
            // cells are 10 px wide at offsets 2, 14 and 26.
            int cellW = (barW - 4 - totalGaps) / 3;
            
            for (int c = 0; c < 3; c++) {
                int cx = barX + 2 + c * (cellW + cellGap);
                // Cell c lights when at least c + 1 lapis are held, so 3 or more lights all three.
                boolean charged = (lapisCount > c);
                
                int fillCol = charged ? 0xFF00D4FF : 0xFF0D1E3A;
                int borderCol = charged ? 0xFF75FFF0 : 0xFF142E58;
                
                graphics.m_280509_(cx, barY + 1, cx + cellW, barY + barH - 1, fillCol);
                if (charged) {
                    // bright streak reflection
                    graphics.m_280509_(cx, barY + 1, cx + cellW, barY + 2, 0xFFFFFFFF);
                }
                graphics.m_280637_(cx, barY + 1, cellW, barH - 2, borderCol);
            }

            // Rivets on tank
            renderDiamondScrew(graphics, rSpaceX2 - 6, flankY + 2);
            renderDiamondScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
        }
    }

    /**
     * Renders tooltips when hovering over the resonator or an enchantment option.
     */
    public void renderEnchantmentTooltips(GuiGraphics graphics, Font font, Minecraft minecraft, TopologicalEnchantmentMenu menu, int leftPos, int topPos, int imageWidth, int mouseX, int mouseY) {
        // Bookshelf resonator status tooltip
        int resonatorX = leftPos + 10;
        // These offsets and the 68 by 30 area are fixed here, apart from the position passed to
        // renderBookshelfResonator, so the two must move together. Bounds here include the right
        // and bottom edges.
        int resonatorY = topPos + 122;
        if (mouseX >= resonatorX && mouseX <= resonatorX + 68 && mouseY >= resonatorY && mouseY <= resonatorY + 30) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237115_("gui.lorderen.enchantment.resonator"));
            tooltip.add(Component.m_237110_("gui.lorderen.enchantment.power", menu.bookshelfPower));
            if (menu.bookshelfPower >= 15) {
                tooltip.add(Component.m_237115_("gui.lorderen.enchantment.max_level"));
            } else {
                // Power still missing toward 15. At power 9 it reports 6.
                int needed = 15 - menu.bookshelfPower;
                tooltip.add(Component.m_237110_("gui.lorderen.enchantment.needed_shelves", needed));
            }
            graphics.m_280666_(font, tooltip, mouseX, mouseY);
            // Only one tooltip shows per frame, and the resonator takes priority over the options.
            return;
        }

        // Enchantment option tooltips
        int tabX = leftPos + 122;
        // Tablets start 122 px into the panel and stop 10 px short of its right edge.
        int tabW = imageWidth - (tabX - leftPos) - 10;
        int tabH = 36;

        for (int i = 0; i < 3; i++) {
            // Tablets are 36 px tall on a 40-px pitch, leaving 4 px between them. Option 0 is at
            // topPos + 36, option 1 at + 76, option 2 at + 116.
            int tabY = topPos + 36 + i * 40;
            if (mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= tabY && mouseY <= tabY + tabH) {
                int cost = menu.costs[i];
                // Options with a cost of 0 or less show no tooltip, and the loop moves on to the
                // next row.
                if (cost > 0) {
                    List<Component> tooltip = new ArrayList<>();
                    int clueId = menu.enchantClue[i];
                    int levelClue = menu.levelClue[i];

                    Enchantment enchantment = BuiltInRegistries.f_256876_.m_7942_(clueId);
                    if (enchantment != null) {
                        tooltip.add(enchantment.m_44700_(levelClue).m_6881_().m_130940_(ChatFormatting.GOLD));
                    } else {
                        tooltip.add(Component.m_237115_("gui.lorderen.enchantment.mysterious"));
                    }

                    tooltip.add(CommonComponents.f_237098_); // empty spacer line

                    // Same lapis and level rules as renderMysticTablet. Keep the two in step.
                    int lapisCost = i + 1;
                    boolean hasLapis = (menu.getGoldCount() >= lapisCost) || minecraft.f_91074_.m_150110_().f_35937_;
                    boolean hasLevel = (minecraft.f_91074_.f_36078_ >= cost) || minecraft.f_91074_.m_150110_().f_35937_;

                    tooltip.add(Component.m_237110_("gui.lorderen.enchantment.req_level", hasLevel ? "§a" : "§c", cost));
                    tooltip.add(Component.m_237110_("gui.lorderen.enchantment.lapis_cost", hasLapis ? "§9" : "§c", lapisCost));
                    tooltip.add(Component.m_237115_("gui.lorderen.enchantment.click_to_enchant"));

                    graphics.m_280666_(font, tooltip, mouseX, mouseY);
                    return;
                }
            }
        }
    }

    // --- HELPERS ---

    /**
     * Renders the enchanting table's book with a floating bob and page animation.
     */
    private void renderAnimatedBook(GuiGraphics graphics, BookModel bookModel, int cx, int cy, float partialTick, float time, float oOpen, float open, float oFlip, float flip) {
        // The open amount is floored at 0.85 on the next line, so the book never closes on the
        // dais.
        float rawOpen = Mth.m_14179_(partialTick, oOpen, open);
        float f = Math.max(0.85F, rawOpen); // Keep the book mostly open at all times
        float f1 = Mth.m_14179_(partialTick, oFlip, flip);

        // Smooth floating bobbing motion
        float hoverOsc = (float) Math.sin(time * 0.12f) * 2.8f;

        // This call and the matching one after the book is drawn bracket every transform below.
        // Keep them paired so the book's translation, scale and rotations apply only to the book.
        graphics.m_280168_().m_85836_();
        
        // A Z of 120 lifts the book in front of the flat dais layers drawn before it. hoverOsc
        // bobs it by up to 2.8 px around a point 2 px above the centre.
        graphics.m_280168_().m_252880_((float) cx, (float) cy - 2.0F - hoverOsc, 120.0F);
        
        // Negative X scale mirrors the model so the covers face the right way
        graphics.m_280168_().m_85841_(-35.0F, 35.0F, 35.0F);

        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Opening angle (Y rotation)
        float f2 = Mth.m_14036_((f - 0.2F) * 1.25F, 0.0F, 1.0F);
        // f is at least 0.85, so f2 is at least 0.8125. This Y rotation therefore stays between
        // -73.125 degrees (f = 0.85) and -90 degrees (f = 1.0).
        graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_((1.0F - f2) * 90.0F - 90.0F));

        // Orientation rotations
        graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(180.0F));
        graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(32.0F));

        // Apply page turning progress to the book model geometry
        bookModel.m_102292_(0.0F, Mth.m_14036_(f1, 0.0F, 1.0F), Mth.m_14036_(1.0F - f1, 0.0F, 1.0F), f2);

        MultiBufferSource.BufferSource bufferSource = graphics.m_280091_();
        VertexConsumer vertexconsumer = bufferSource.m_6299_(bookModel.m_103119_(ENCHANTING_BOOK_LOCATION));
        bookModel.m_7695_(graphics.m_280168_(), vertexconsumer, 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        bufferSource.m_109911_();
        graphics.m_280168_().m_85849_();
    }

    /**
     * Renders the title header track with a central star crest and runic bars on both sides.
     */
    private void renderArcaneMasterHeader(GuiGraphics graphics, Font font, int trackX, int trackY, int trackW, int trackH, float time) {
        graphics.m_280509_(trackX, trackY, trackX + trackW, trackY + trackH, 0xFF080410); // Dark border
        graphics.m_280509_(trackX + 1, trackY + 1, trackX + trackW - 1, trackY + trackH - 1, 0xFF140826); // Core
        graphics.m_280637_(trackX, trackY, trackW, trackH, 0xFF2A1550);
        
        // Top and bottom highlights
        graphics.m_280509_(trackX + 2, trackY + 1, trackX + trackW - 2, trackY + 2, 0xFF75FFF0);
        graphics.m_280509_(trackX + 2, trackY + trackH - 2, trackX + trackW - 2, trackY + trackH - 1, 0xFF2BE4D2);

        renderDiamondScrew(graphics, trackX + 2, trackY + 2);
        renderDiamondScrew(graphics, trackX + trackW - 6, trackY + 2);

        // Center Star Crest
        int midX = trackX + trackW / 2;
        int midY = trackY + trackH / 2;
        
        // Crest platform
        int crestW = 44;
        int crestH = trackH - 2;
        int crestX = midX - crestW / 2;
        int crestY = trackY + 1;
        
        graphics.m_280509_(crestX, crestY, crestX + crestW, crestY + crestH, 0xFF080410);
        graphics.m_280509_(crestX + 1, crestY + 1, crestX + crestW - 1, crestY + crestH - 1, 0xFF1E0C38);
        graphics.m_280637_(crestX, crestY, crestW, crestH, 0xFFFFDF88); // gold border

        // Top bevel sheen
        graphics.m_280509_(crestX + 2, crestY + 1, crestX + crestW - 2, crestY + 2, 0xFF75FFF0);

        // Star at crest center
        int csX = midX;
        int csY = midY;
        
        // Let the star pulse and "glint"
        float starPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
        // Rays reach 4 px while starPulse is above 0.65 and 3 px otherwise, giving a brief glint
        // each cycle.
        int rayExt = (starPulse > 0.65f) ? 4 : 3;
        
        // Cross rays
        graphics.m_280509_(csX - rayExt, csY, csX + rayExt + 1, csY + 1, 0xFF75FFF0); // horiz rail
        graphics.m_280509_(csX, csY - rayExt, csX + 1, csY + rayExt + 1, 0xFF75FFF0); // vert rail
        
        // Diagonal corner glints
        graphics.m_280509_(csX - 2, csY - 2, csX - 1, csY - 1, 0xFF2BE4D2);
        graphics.m_280509_(csX + 2, csY - 2, csX + 3, csY - 1, 0xFF2BE4D2);
        graphics.m_280509_(csX - 2, csY + 2, csX - 1, csY + 3, 0xFF2BE4D2);
        graphics.m_280509_(csX + 2, csY + 2, csX + 3, csY + 3, 0xFF2BE4D2);
        
        // White center
        graphics.m_280509_(csX - 1, csY - 1, csX + 2, csY + 2, 0xFFFFFFFF);

        // Two orbiting stars
        double orbA = time * 0.12f;
        int ox1 = csX + (int) (Math.cos(orbA) * 7.5);
        int oy1 = csY + (int) (Math.sin(orbA) * 3.2);
        int ox2 = csX - (int) (Math.cos(orbA) * 7.5);
        int oy2 = csY - (int) (Math.sin(orbA) * 3.2);
        graphics.m_280509_(ox1, oy1, ox1 + 1, oy1 + 1, 0xFFFFFFFF);
        graphics.m_280509_(ox2, oy2, ox2 + 1, oy2 + 1, 0xFF75FFF0);

        // Decorate crest with gold brackets
        int bracketCol = (starPulse > 0.5f) ? 0xFFFFE066 : 0xFFFFDF88;
        graphics.m_280509_(crestX + 4, csY - 2, crestX + 6, csY + 3, bracketCol);
        graphics.m_280509_(crestX + 6, csY - 1, crestX + 7, csY + 2, bracketCol);
        graphics.m_280509_(crestX + crestW - 7, csY - 1, crestX + crestW - 6, csY + 2, bracketCol);
        graphics.m_280509_(crestX + crestW - 6, csY - 2, crestX + crestW - 4, csY + 3, bracketCol);

        // Left and right runic rail tracks
        int leftStart = trackX + 8;
        int leftEnd = crestX - 4;
        // Side rails appear only when more than 20 px remain between the track end and the crest.
        if (leftEnd > leftStart + 20) {
            renderCelestialRunicBar(graphics, font, leftStart, trackY + 2, leftEnd - leftStart, trackH - 4, time, false);
        }

        int rightStart = crestX + crestW + 4;
        int rightEnd = trackX + trackW - 8;
        if (rightEnd > rightStart + 20) {
            renderCelestialRunicBar(graphics, font, rightStart, trackY + 2, rightEnd - rightStart, trackH - 4, time, true);
        }
    }

    /**
     * Renders a horizontal rail with a travelling light pulse, constellation nodes, runes and drifting motes.
     */
    private void renderCelestialRunicBar(GuiGraphics graphics, Font font, int x, int y, int w, int h, float time, boolean flip) {
        // Inner rail body track
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080312);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF100622);
        
        // Central beam line
        int my = y + h / 2;
        graphics.m_280509_(x + 2, my, x + w - 2, my + 1, 0x452BE4D2);

        // Bright pulse travelling left-to-right or right-to-left
        float speed = 1.4f;
        // The pulse wraps every w px at 1.4 px per time unit. flip runs it from the right edge
        // leftward.
        float wavePos = flip ? (w - ((time * speed) % w)) : ((time * speed) % w);
        int wCenter = (int) wavePos;
        
        // Covers 13 pixels, d = -6 to 6, clipped to 2..w - 3 so the pulse stays inside the rail.
        for (int d = -6; d <= 6; d++) {
            int px = wCenter + d;
            if (px >= 2 && px < w - 2) {
                // Intensity exceeds 0.65 only for |d| <= 2, so the white core is 5 px wide with
                // cyan on either side.
                float intensity = 1.0f - (Math.abs(d) / 7.0f);
                int pulseCol = (intensity > 0.65f) ? 0xFFFFFFFF : 0xFF75FFF0; // White core, cyan edges
                graphics.m_280509_(x + px, my, x + px + 1, my + 1, pulseCol);
            }
        }

        // Zig-zag constellation path of four nodes
        int[] nodeXs = { x + (int)(w * 0.15f), x + (int)(w * 0.38f), x + (int)(w * 0.62f), x + (int)(w * 0.85f) };
        // Nodes sit at 15, 38, 62 and 85% of the width and zig-zag 2 px above and below the beam.
        // flip mirrors the zig-zag.
        int[] nodeYs = { flip ? my + 2 : my - 2, flip ? my - 2 : my + 2, flip ? my + 2 : my - 2, flip ? my - 2 : my + 2 };
        
        // Connect the nodes with faint lines
        for (int i = 0; i < 3; i++) {
            GuiRenderUtils.drawPixelLine(graphics, nodeXs[i], nodeYs[i], nodeXs[i+1], nodeYs[i+1], 0x6575FFF0);
        }

        // Twinkling node stars
        for (int i = 0; i < 4; i++) {
            int nx = nodeXs[i];
            int ny = nodeYs[i];
            
            float p = 0.5f + 0.5f * (float) Math.sin(time * 0.22f + (i * 1.5f) + (flip ? 1.2f : 0.0f));
            int col = (p > 0.7f) ? 0xFFFFFFFF : (p > 0.35f) ? 0xFF75FFF0 : 0xFF2BE4D2;
            
            graphics.m_280509_(nx - 1, ny, nx + 2, ny + 1, col);
            graphics.m_280509_(nx, ny - 1, nx + 1, ny + 2, col);
            if (p > 0.6f) {
                // bright center pixel
                graphics.m_280509_(nx, ny, nx + 1, ny + 1, 0xFFFFFFFF);
            }
        }

        // Faint rune text overlay
        String runes = flip ? "\u00a75\u16de  \u16d7  \u16b1" : "\u00a7b\u16df  \u16de  \u16b1";
        int rx = x + (w - font.m_92895_(runes)) / 2;
        
        // Pulsing rune color
        float runeWave = 0.5f + 0.5f * (float) Math.sin(time * 0.15f + (flip ? 2.0f : 0.0f));
        int runeCol = (runeWave > 0.5f) ? 0xFF80ECFF : 0xFFD47AFF;
        graphics.m_280056_(font, runes, rx, y + 1, runeCol, false);

        // Drifting stardust motes
        for (int i = 0; i < 4; i++) {
            // Adding w * 0.25 per index spaces the four motes a quarter of the rail apart before
            // the modulo wraps them.
            float moteProgress = ((time * 0.25f) + (i * (w * 0.25f))) % w;
            int sx = x + 2 + (int) moteProgress;
            int sy = my + (int) (Math.sin(time * 0.18f + (i * 2.1f)) * 2.8f);
            
            // fade is 0 at both rail ends and 1 in the middle. Motes at alpha 20 or less are
            // skipped.
            float fade = (float) Math.sin((moteProgress / w) * Math.PI);
            int alpha = (int) (fade * 220.0f);
            if (alpha > 20) {
                int moteCol = ((i % 2 == 0) ? 0x75FFF0 : 0xE056FD) | (alpha << 24);
                graphics.m_280509_(sx, sy, sx + 1, sy + 1, moteCol);
            }
        }
    }

    /**
     * Renders the lapis and level requirement badges of a tablet.
     */
    private void renderTabletBadges(GuiGraphics graphics, Font font, int badgeX, int y, int id, int cost, int lapisCost, boolean hasLapis, boolean hasLevel, boolean isActive) {
        int badgeW = 42;

        // 1. LAPIS REQUIREMENT BOX
        int lapisBoxY = y + 6;
        int lapisBoxH = 11;
        graphics.m_280509_(badgeX, lapisBoxY, badgeX + badgeW, lapisBoxY + lapisBoxH, 0xFF080410);
        
        int lapisFill = (isActive && hasLapis) ? 0xFF0D2250 : 0xFF08142A;
        graphics.m_280509_(badgeX + 1, lapisBoxY + 1, badgeX + badgeW - 1, lapisBoxY + lapisBoxH - 1, lapisFill);
        int lapisBorder = (isActive && hasLapis) ? 0xFF356DE0 : 0xFF1B3B8B;
        graphics.m_280637_(badgeX, lapisBoxY, badgeW, lapisBoxH, lapisBorder);

        // Glossy glass highlight
        graphics.m_280509_(badgeX + 1, lapisBoxY + 1, badgeX + badgeW - 1, lapisBoxY + 2, 0x4075FFF0);

        // Lapis gem icon inside
        int gx = badgeX + 3;
        int gy = lapisBoxY + 2;
        graphics.m_280509_(gx + 1, gy, gx + 6, gy + 7, 0xFF142866);
        graphics.m_280509_(gx, gy + 1, gx + 7, gy + 6, 0xFF142866);
        graphics.m_280509_(gx + 1, gy + 1, gx + 6, gy + 6, 0xFF1E3E9E);
        graphics.m_280509_(gx + 2, gy + 2, gx + 5, gy + 5, 0xFF356DE0);
        graphics.m_280509_(gx + 4, gy + 4, gx + 5, gy + 5, 0xFFFFDF88);
        graphics.m_280509_(gx + 2, gy + 2, gx + 3, gy + 3, 0xFFFFFFFF);

        // Both callers pass lapisCost as id + 1, so both branches print the same count. Only the
        // colour depends on isActive.
        String lStr = isActive ? "×" + lapisCost : "×" + (id + 1);
        int lCol = isActive ? (hasLapis ? 0xFF55AAFF : 0xFFFF5555) : 0xFF55AAFF;
        graphics.m_280056_(font, lStr, badgeX + 13, lapisBoxY + 2, lCol, true);

        // 2. XP REQUIREMENT LEVEL BOX
        int xpBoxY = y + 19;
        int xpBoxH = 11;
        graphics.m_280509_(badgeX, xpBoxY, badgeX + badgeW, xpBoxY + xpBoxH, 0xFF080410);
        int xpFill = (isActive && hasLevel) ? 0xFF0E3014 : 0xFF081C0E;
        graphics.m_280509_(badgeX + 1, xpBoxY + 1, badgeX + badgeW - 1, xpBoxY + xpBoxH - 1, xpFill);
        int xpBorder = (isActive && hasLevel) ? 0xFF2E9A45 : 0xFF1A5A28;
        graphics.m_280637_(badgeX, xpBoxY, badgeW, xpBoxH, xpBorder);

        graphics.m_280509_(badgeX + 1, xpBoxY + 1, badgeX + badgeW - 1, xpBoxY + 2, 0x4075FFF0);

        // XP star icon inside
        int sx = badgeX + 3;
        int sy = xpBoxY + 2;
        graphics.m_280509_(sx + 3, sy, sx + 4, sy + 7, 0xFF1D5A2A);
        graphics.m_280509_(sx, sy + 3, sx + 7, sy + 4, 0xFF1D5A2A);
        graphics.m_280509_(sx + 2, sy + 1, sx + 5, sy + 6, 0xFF2E8A42);
        graphics.m_280509_(sx + 1, sy + 2, sx + 6, sy + 5, 0xFF2E8A42);
        graphics.m_280509_(sx + 2, sy + 2, sx + 5, sy + 5, 0xFF55FF55);
        graphics.m_280509_(sx + 3, sy + 3, sx + 4, sy + 4, 0xFFFFFFFF);

        // Inactive badges print a fixed hint per option instead of a real cost: id 0 shows "1+",
        // id 1 shows "10+", and any other id shows "30".
        String lvlStr = isActive ? String.valueOf(cost) : (id == 0 ? "1+" : id == 1 ? "10+" : "30");
        int lvlCol = isActive ? (hasLevel ? 0xFF55FF55 : 0xFFFF5555) : 0xFF55FF55;
        graphics.m_280056_(font, lvlStr, badgeX + 13, xpBoxY + 2, lvlCol, true);
    }

    /**
     * Renders the animated cosmic background inside an option tablet.
     */
    private void renderTabletAnimatedCosmicBackground(GuiGraphics graphics, int px, int py, int pw, int ph, int id, float time, boolean isAvailable, boolean isHovered, boolean isActive) {
        // Solid base pad
        graphics.m_280509_(px, py, px + pw, py + ph, 0xFF080312);
        
        // State dependent background color
        int baseFill = (isActive) ? (isAvailable ? (isHovered ? 0xFF241046 : 0xFF180A30) : 0xFF100620) : (isHovered ? 0xFF140828 : 0xFF0B0416);
        // Active, available tablets brighten further on hover. Active but unavailable ones ignore
        // hover.
        graphics.m_280509_(px + 1, py + 1, px + pw - 1, py + ph - 1, baseFill);

        // Flowing translucent wave bands
        for (int b = 0; b < 3; b++) {
            // Three bands 9 px apart and 5 px tall, on rows py + 3, py + 12 and py + 21.
            float waveY = py + 3 + (b * 9);
            float wavePhase = time * 0.35f + (b * 2.1f) + (id * 1.4f);
            // Bands start at px + 26, just past the tier box, and drift across a span of pw - 80.
            // If that span is negative, they drift left of the start instead.
            int waveX = px + 26 + (int)((Math.sin(wavePhase * 0.3f) * 0.5 + 0.5) * (pw - 80));
            int waveW = 35 + (int)(Math.sin(wavePhase * 0.5f) * 15);
            
            int waveCol = (b % 2 == 0) ? 0x1875FFF0 : 0x18C77DFF;
            // The right edge is capped at px + pw - 46, which is x + w - 49 for a tablet. That is
            // 3 px short of the badges at x + w - 46. Band widths run 20..50 px from the sine
            // term.
            graphics.m_280509_(waveX, (int)waveY, Math.min(px + pw - 46, waveX + waveW), (int)waveY + 5, waveCol);
        }

        // Drifting star particles
        int[] starXs = new int[7];
        // Star positions are stored so the connecting lines below can join them once every star is
        // placed.
        int[] starYs = new int[7];
        for (int i = 0; i < 7; i++) {
            float speed = 0.2f + (i % 3) * 0.09f;
            // Float modulo keeps the stars in a window that starts 28 px in and is pw - 78 wide.
            // That is x + 31 to x + w - 53 for a tablet, between the tier box and the badges. pw
            // must exceed 78, or the remainder is NaN or negative. Speeds cycle through 0.2, 0.29
            // and 0.38 by i % 3, and i * 24 spreads the stars apart.
            float sx = px + 28 + ((time * speed * 6.0f + (i * 24.0f)) % (pw - 78));
            // Integer modulo, so ph must be greater than 8. A ph of exactly 8 throws
            // ArithmeticException, and a smaller ph gives a negative offset. For a tablet, ph is h
            // - 6, so tablet height must exceed 14. Example with ph = 30: star 3 of option 1 sits
            // (21 + 4) % 22 = 3 px below py + 4.
            float sy = py + 4 + ((i * 7 + id * 4) % (ph - 8));
            
            starXs[i] = (int) sx;
            starYs[i] = (int) sy;

            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f + i * 1.5f + id * 0.8f);
            // Alpha runs 0x3C..0xF0 (60..240), which always fits in one byte, so the shift cannot
            // spill into the sign bit.
            int alpha = (int) (0x3C + (pulse * 0xB4));
            int starCol = (alpha << 24) | ((i % 2 == 0) ? 0x75FFF0 : 0xD47AFF);
            
            graphics.m_280509_((int) sx, (int) sy, (int) sx + 1, (int) sy + 1, starCol);
            if (pulse > 0.72f) {
                graphics.m_280509_((int) sx, (int) sy, (int) sx + 1, (int) sy + 1, 0xFFFFFFFF);
            }
        }

        // Faint lines connecting the first six stars
        for (int i = 0; i < 5; i++) {
            GuiRenderUtils.drawPixelLine(graphics, starXs[i], starYs[i], starXs[i+1], starYs[i+1], 0x1F75FFF0);
        }

        // Periodic horizontal sweep
        float sweep = (time * 0.12f + id * 0.33f) % 2.5f;
        // The cycle is 2.5 long and the sweep shows only for the first 1.0 of it. The stripe
        // therefore crosses during 40% of the period and rests for the other 60%. The id * 0.33
        // term staggers the three tablets.
        if (sweep < 1.0f) {
            int sweepX = px + 26 + (int)(sweep * (pw - 74));
            graphics.m_280509_(sweepX, py + 1, sweepX + 10, py + ph - 1, 0x1575FFF0);
            graphics.m_280509_(sweepX + 3, py + 1, sweepX + 7, py + ph - 1, 0x1CFFFFFF);
        }
    }

    /**
     * Renders a side pylon with a mana orb on top, a fluid tube and a rune base.
     */
    private void renderArcaneFlankPylon(GuiGraphics graphics, Font font, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // Outer border
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080410);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF140826); // fill base
        graphics.m_280637_(x, y, w, h, 0xFF2A1550);

        // Side accent lines
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 2, 0xFF75FFF0);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 2, 0xFF2BE4D2);

        // Corner Rivets
        renderDiamondScrew(graphics, x + 2, y + 2);
        renderDiamondScrew(graphics, x + w - 6, y + 2);
        renderDiamondScrew(graphics, x + 2, y + h - 6);
        renderDiamondScrew(graphics, x + w - 6, y + h - 6);

        // Orb radius is capped at 16 and leaves 2 px on each side. A 20-px pylon gets radius 8.
        // The caller only requires a width above 4, and w = 5 gives radius 0.
        int orbR = Math.min(16, w / 2 - 2);
        int orbY = y + orbR + 10;
        
        // 1. Pulsing Mana Orb on the top
        renderCelestialManaOrb(graphics, midX, orbY, orbR, time, isLeft);
        
        // 2. Tube bridging the mana orb to the base
        int tubeTopY = orbY + orbR + 10;
        // Layout from the bottom is a 6-px margin, the 16-px base, a 6-px gap, then the tube.
        // Example with y = 0, h = 120, orbR = 8: the orb centre is at 18, the tube runs from 36 to
        // 92 (56 px), and the base starts at 98.
        int tankH = 16;
        int tankY = y + h - tankH - 6;
        int tubeBottomY = tankY - 6;
        int tubeH = tubeBottomY - tubeTopY;
        
        // tubeH is zero or negative on short pylons. The tube method then returns without drawing.
        renderArcaneFluidTube(graphics, midX - 6, tubeTopY, 12, tubeH, time, isLeft);

        // 3. Rune base
        renderAmethystGeodeBase(graphics, font, x + 3, tankY, w - 6, tankH, time, isLeft);
    }

    /**
     * Renders a layered spinning mana orb.
     */
    private void renderCelestialManaOrb(GuiGraphics graphics, int cx, int cy, int r, float time, boolean isLeft) {
        // Outer layered border
        GuiRenderUtils.fillCircle(graphics, cx, cy + 1, r + 2, 0xFF080410);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF1A0C35);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFF2D1456);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFF75FFF0);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFF120826);

        // Spinning glimmers, opposite directions for left and right
        float rot = (isLeft ? 1.0f : -1.0f) * time * 0.15f;
        // rot is in radians. Multiplying by 180 / PI and then applying toRadians cancels out, so
        // glimmer k sits at k * 60 degrees plus rot radians. The sign of rot makes the left and
        // right orbs spin in opposite directions.
        for (int k = 0; k < 6; k++) {
            double angle = Math.toRadians((k * 60) + (rot * 180.0f / Math.PI));
            int sx = cx + (int) (Math.cos(angle) * (r - 4));
            int sy = cy + (int) (Math.sin(angle) * (r - 4));
            graphics.m_280509_(sx, sy, sx + 1, sy + 1, (k % 2 == 0) ? 0xFF75FFF0 : 0xFFFFDF88);
        }

        // Pulsing core
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f + (isLeft ? 0.0f : 1.5f));
        // 0x8C + 0x73 = 0xFF, so alpha spans 140..255 and never overflows the top byte.
        int alpha = (int) (0x8C + (pulse * 0x73));
        // Math.max keeps the core radii at least 2 and 1 on small orbs, where r - 6 or r - 9 would
        // be zero or negative.
        GuiRenderUtils.fillCircle(graphics, cx, cy, Math.max(2, r - 6), (alpha << 24) | 0x8000FF); // Purple
        GuiRenderUtils.fillCircle(graphics, cx, cy, Math.max(1, r - 9), (alpha << 24) | 0x00E5FF); // Blue inner
        
        // Center sparkle cross
        graphics.m_280509_(cx - 1, cy, cx + 2, cy + 1, 0xFFFFFFFF);
        graphics.m_280509_(cx, cy - 1, cx + 1, cy + 2, 0xFFFFFFFF);
    }

    /**
     * Renders a glowing fluid tube with rising sparks.
     */
    private void renderArcaneFluidTube(GuiGraphics graphics, int x, int y, int w, int h, float time, boolean isLeft) {
        // Zero or negative sizes come from short pylons and draw nothing.
        if (h <= 0 || w <= 0) return;

        // 1. Connector rings with rivets
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + 2, 0xFF080410);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + 1, 0xFF75FFF0);
        renderDiamondScrew(graphics, x - 1, y - 1);
        
        graphics.m_280509_(x - 2, y + h - 2, x + w + 2, y + h + 2, 0xFF080410);
        graphics.m_280509_(x - 1, y + h - 1, x + w + 1, y + h + 1, 0xFF2BE4D2);
        renderDiamondScrew(graphics, x - 1, y + h - 3);

        // 2. Fluid channel inside
        graphics.m_280509_(x, y + 1, x + w, y + h - 1, 0xFF080312); // inner channel trench
        graphics.m_280637_(x, y + 1, w, h - 2, 0xFF2A1550);

        // Fluid gradient (blue to purple on the left, cyan to violet on the right)
        int colHigh = (isLeft ? 0xFF00E5FF : 0xFF75FFF0);
        int colLow = (isLeft ? 0xFF8000FF : 0xFFB300FF);
        graphics.m_280024_(x + 2, y + 3, x + w - 2, y + h - 3, colHigh, colLow);

        // Central bright stream core
        int midX = x + w / 2;
        graphics.m_280509_(midX, y + 3, midX + 1, y + h - 3, 0x80FFFFFF);

        // Sparks rising continuously inside the tube
        for (int i = 0; i < 3; i++) {
            // i * 0.33 spaces the three sparks about a third of a cycle apart. The right tube runs
            // half a cycle behind the left so the two don't rise in step.
            float phase = (time * 0.4f + i * 0.33f + (isLeft ? 0.0f : 0.5f)) % 1.0f;
            // Phase 0 puts a spark at y + h - 4, and phase near 1 puts it at y + 4, after which it
            // wraps back to the bottom.
            int sparkY = y + h - 4 - (int) (phase * (h - 8));
            graphics.m_280509_(midX - 1, sparkY, midX + 1, sparkY + 2, 0xFFFFFFFF);
        }

        // Glass reflective highlight streak on side wall
        graphics.m_280509_(x + 1, y + 3, x + 2, y + h - 3, 0x60FFFFFF);
    }

    /**
     * Renders the pylon base with a pulsing centered rune.
     */
    private void renderAmethystGeodeBase(GuiGraphics graphics, Font font, int x, int y, int w, int h, float time, boolean isLeft) {
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080410); // dark border
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF190C2E); // interior
        graphics.m_280637_(x, y, w, h, 0xFF2A1550);

        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFF75FFF0); // top bevel highlight

        // Core centered rune
        String rune = isLeft ? "\u16df" : "\u16d7";
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f + (isLeft ? 0.0f : 1.0f));
        int runeCol = (pulse > 0.5f) ? 0xFF80ECFF : 0xFFC77DFF;
        
        int rx = x + (w - font.m_92895_(rune)) / 2;
        graphics.m_280056_(font, rune, rx, y + 4, runeCol, false);
    }

    /**
     * Draw diamond bracket corners on the panel tops/bottoms
     */
    private void renderDiamondPanelBracket(GuiGraphics graphics, int x, int y, int quad) {
        // Brackets are 16 px square, matching the 16-px offsets the panel uses for the right and
        // bottom corners.
        graphics.m_280509_(x, y, x + 16, y + 16, 0x80000000);
        graphics.m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF080410);
        graphics.m_280509_(x + 2, y + 2, x + 14, y + 14, 0xFF2A1550);
        graphics.m_280637_(x + 1, y + 1, 14, 14, 0xFF75FFF0);
        
        // Place the screw in the outer corner of the quadrant
        int sx = (quad == 0 || quad == 2) ? x + 3 : x + 9;
        // quad 0 and 2 put the screw at x + 3, and 1 and 3 at x + 9. quad 0 and 1 use y + 3, and 2
        // and 3 use y + 9. Either way the 4-px screw lands in the bracket's outer corner.
        int sy = (quad == 0 || quad == 1) ? y + 3 : y + 9;
        renderDiamondScrew(graphics, sx, sy);
    }

    /**
     * Draw small corner brackets for option tablets.
     */
    private void renderDiamondCornerBracket(GuiGraphics graphics, int x, int y, int quad) {
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080410);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFF2BE4D2);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFF75FFF0);
    }

    /**
     * Render small 4x4 screw heads
     */
    public void renderDiamondScrew(GuiGraphics graphics, int x, int y) {
        // Public so other drawing code can reuse the same 4x4 screw. It is placed by its top-left
        // pixel.
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080410);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFF2BE4D2);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFB3FFF8);
    }

    private void drawCircleOutline(GuiGraphics graphics, int cx, int cy, int r, int color) {
        // Midpoint circle. It walks one octant from (r, 0) while x >= y and mirrors each point
        // eight ways, using integer arithmetic only. err tracks the distance error, and x steps
        // inward once the error passes the half-pixel boundary. Example: r = 2 plots (2, 0), then
        // (1, 1), and stops.
        int x = r, y = 0, err = 0;
        while (x >= y) {
            drawCirclePoints(graphics, cx, cy, x, y, color);
            y++;
            err += 1 + 2 * y;
            if (2 * (err - x) + 1 > 0) {
                x--;
                err += 1 - 2 * x;
            }
        }
    }

    /**
     * Sets one 1x1 pixel per octant, mirroring (x, y) across both axes and the diagonal.
     */
    private void drawCirclePoints(GuiGraphics graphics, int cx, int cy, int x, int y, int color) {
        graphics.m_280509_(cx + x, cy + y, cx + x + 1, cy + y + 1, color);
        graphics.m_280509_(cx - x, cy + y, cx - x + 1, cy + y + 1, color);
        graphics.m_280509_(cx + x, cy - y, cx + x + 1, cy - y + 1, color);
        graphics.m_280509_(cx - x, cy - y, cx - x + 1, cy - y + 1, color);
        graphics.m_280509_(cx + y, cy + x, cx + y + 1, cy + x + 1, color);
        graphics.m_280509_(cx - y, cy + x, cx - y + 1, cy + x + 1, color);
        graphics.m_280509_(cx + y, cy - x, cx + y + 1, cy - x + 1, color);
        graphics.m_280509_(cx - y, cy - x, cx - y + 1, cy - x + 1, color);
    }
}
