package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Renderer for the Grindstone Workstation theme.
 * Implements:
 * - Timber Trestle Workbench Panel with plank grain, iron corner brackets, a brass title plaque,
 *   and either an artisan tool shelf or a reinforcing iron strap beside the plaque.
 * - Sharpening Apparatus: Timber A-frame legs and braces, a sandstone grinding wheel with rotating
 *   grit arcs, iron pillow-block bearings, a drive flywheel with belt, a cooling slurry basin,
 *   and sparks and steam while working.
 * - Input Vise: Iron clamp frame holding the top and bottom input slots, with a leverage handle
 *   and a feed shaft.
 * - Output Zone: Brass plinth with gilded corners around the output slot, vapor pipework,
 *   and a condenser vessel that glows green when enchantments are present.
 * - Side pylons with timber grooves and steel crossbars.
 */
public class GrindstoneWorkstationRenderer {

    /**
     * Renders the sturdy, outer workstation housing panel, corner braces, and enclosure frame
     * for the dark timber trestle utility workbench.
     */
    public void renderTrestlePanel(GuiGraphics graphics, Font font, int x, int y, int w, int h, Component grindstoneTitle, boolean showToolShelf, float time) {
        // 1. Ambient shadow halo
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // Each halo ring is smaller and is drawn after the larger one, so the translucent fills
        // stack and the shadow darkens toward the panel.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);

        // 2. Outer riveted metallic framework borders (dark steel plate border)
        // Double frame outer structural edge for trestle details
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, -16120059);
        // Nested frames are drawn from the outside in. Each later fill covers the centre of the
        // one before, leaving a 1-pixel band of each.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, -14543603);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, -12769512);
        
        // 3. Workspace body (slate / dark ash timber)
        graphics.m_280509_(x, y, x + w, y + h, -14149360);

        // 4. Organic corrugated timber grain stripes (planking)
        for (int py = y + 2; py < y + h - 2; py += 12) {
            // The last plank is cut to fit above y + h - 2. With h = 70, planks start at y + 2,
            // 14, 26, 38, 50 and 62, and the last is 6 pixels tall.
            int plankH = Math.min(12, (y + h - 2) - py);
            // Alternating plank base colors
            int baseCol = (py / 12) % 2 == 0 ? -15200246 : -15463160;
            graphics.m_280509_(x + 2, py, x + w - 2, py + plankH, baseCol);
            
            // Straight wood fibers running horizontally across planks
            graphics.m_280509_(x + 2, py, x + w - 2, py + 1, -13952239); // Top grain
            // For a 1-pixel last plank this is the same row as the top grain and overwrites it.
            graphics.m_280509_(x + 2, py + plankH - 1, x + w - 2, py + plankH, -15923195); // Bottom grain
            
            // Short cross-lines representing burnt wood stains and knots
            for (int gx = x + 16; gx < x + w - 20; gx += 32) {
                graphics.m_280509_(gx, py + 3, gx + 12, py + 4, -14543602);
                graphics.m_280509_(gx + 8, py + 7, gx + 22, py + 8, -14740724);
            }
        }

        // 5. Title bevel banner plaque
        renderHeaderBar(graphics, font, x, y, w, grindstoneTitle, showToolShelf, time);

        // 6. Steel framework mounting brackets for four corners
        renderIronCorner(graphics, x, y);
        // Corners come last, so the top-left bracket overlaps the left end of the plaque (x + 10
        // to x + 16, rows y + 5 to y + 16).
        renderIronCorner(graphics, x + w - 16, y);
        renderIronCorner(graphics, x, y + h - 16);
        renderIronCorner(graphics, x + w - 16, y + h - 16);
    }

    /** Overload without title text or tool shelf. */
    public void renderTrestlePanel(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // With no font or title, the plaque falls back to a fixed width and shows no text, and the
        // strap fills the rest of the header instead of the tool shelf.
        renderTrestlePanel(graphics, null, x, y, w, h, null, false, time);
    }

    private void renderHeaderBar(GuiGraphics graphics, Font font, int x, int y, int w, Component title, boolean showToolShelf, float time) {
        int plaqueX = x + 10;
        int plaqueY = y + 5;
        // 80 is the fallback text width, so the plaque keeps a fixed size when there is nothing to
        // measure.
        int textW = (font != null && title != null) ? font.m_92852_(title) : 80;
        // Eight pixels of margin on each side: a 60-pixel title gives a 76-pixel plaque.
        int plaqueW = textW + 16;
        int plaqueH = 17;

        // Outer riveted border
        graphics.m_280509_(plaqueX - 1, plaqueY, plaqueX + plaqueW + 1, plaqueY + plaqueH + 1, 0x80000000);
        graphics.m_280509_(plaqueX, plaqueY, plaqueX + plaqueW, plaqueY + plaqueH, -15857145);
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -8760290);
        
        // Bevel highlight and shadow edges
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + 2, -2842568);
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + 2, plaqueY + plaqueH - 1, -2842568);
        graphics.m_280509_(plaqueX + 1, plaqueY + plaqueH - 2, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -12703732);
        graphics.m_280509_(plaqueX + plaqueW - 2, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -12703732);

        // Dark inner face
        graphics.m_280509_(plaqueX + 2, plaqueY + 2, plaqueX + plaqueW - 2, plaqueY + plaqueH - 2, -15463159);

        // Pinstripe inner decor
        graphics.m_280509_(plaqueX + 2, plaqueY + 2, plaqueX + plaqueW - 2, plaqueY + 5, -14806003);
        
        // Metal rivets on corners
        renderBrassRivet(graphics, plaqueX + 2, plaqueY + 2);
        renderBrassRivet(graphics, plaqueX + plaqueW - 5, plaqueY + 2);
        renderBrassRivet(graphics, plaqueX + 2, plaqueY + plaqueH - 5);
        renderBrassRivet(graphics, plaqueX + plaqueW - 5, plaqueY + plaqueH - 5);

        // Draw the localized title text
        if (font != null && title != null) {
            // plaqueW - textW is always 16, so the text starts at plaqueX + 8.
            int tx = plaqueX + (plaqueW - textW) / 2;
            // Centres an 8-pixel line in the 17-pixel plaque: (17 - 8) / 2 = 4 rows down.
            int ty = plaqueY + (plaqueH - 8) / 2;
            graphics.m_280614_(font, title, tx, ty, -5464, true);
        }

        // Tool shelf or iron strap filling the space right of the plaque
        int braceStartX = plaqueX + plaqueW + 5;
        int braceEndX = x + w - 10;
        // braceW works out to w - textW - 41. For w = 176 and the 80-pixel fallback that is 55.
        int braceW = braceEndX - braceStartX;
        // Gaps of 20 pixels or less get neither decoration.
        if (braceW > 20) {
            if (showToolShelf) {
                renderArtisanToolShelf(graphics, braceStartX, y + 4, braceW, time);
            } else {
                renderReinforcingIronStrap(graphics, braceStartX, y + 5, braceW);
            }
        }
    }

    /**
     * Draws a 5-pixel strap 6 rows below sy with a 3-pixel shadow under it, brass rivets every 22
     * pixels, and an iron bolt at each end.
     */
    private void renderReinforcingIronStrap(GuiGraphics graphics, int sx, int sy, int sw) {
        int strapY = sy + 6;
        
        // 1. Casting drop shadow under the iron brace
        graphics.m_280509_(sx, strapY + 5, sx + sw, strapY + 8, 0x60000000);

        // 2. Main dark gunmetal wrought iron strap (5px high)
        graphics.m_280509_(sx, strapY, sx + sw, strapY + 5, -14739952);
        
        // Top-edge highlight (hammered metal glint)
        graphics.m_280509_(sx, strapY, sx + sw, strapY + 1, -11716566);
        // Bottom-edge deep matte shadow
        graphics.m_280509_(sx, strapY + 4, sx + sw, strapY + 5, -15922938);

        // 3. Decorative, equidistant brass rivets along the center line of the bracing strap
        for (int rx = sx + 12; rx < sx + sw - 8; rx += 22) {
            // Rivets start 12 pixels in and stop before the last 8 pixels, leaving room for the
            // end bolt at sx + sw - 6.
            renderBrassRivet(graphics, rx, strapY + 1);
        }

        // 4. Iron bolt connectors on both strap ends
        renderIronRivet(graphics, sx + 2, strapY + 1);
        renderIronRivet(graphics, sx + sw - 6, strapY + 1);
    }

    /**
     * Each tool sits at a fixed offset and is drawn only when its right end stays left of sx + sw.
     * The shelf needs to be wider than 24 for the first whetstone, 46 and 66 for the next two, 88
     * for the oiler, 130 for the file and 156 for the hammer.
     */
    private void renderArtisanToolShelf(GuiGraphics graphics, int sx, int sy, int sw, float time) {
        // Shelf board with drop shadow and edge shading
        graphics.m_280509_(sx, sy + 15, sx + sw, sy + 18, 0x60000000);
        graphics.m_280509_(sx, sy + 13, sx + sw, sy + 16, -13426668);
        graphics.m_280509_(sx, sy + 12, sx + sw, sy + 13, -9747158);
        graphics.m_280509_(sx, sy + 13, sx + sw, sy + 14, -11390178);
        graphics.m_280509_(sx, sy + 15, sx + sw, sy + 16, -15200502);

        // Support brackets under the board (a middle one on wide shelves)
        renderShelfCorbel(graphics, sx + 2, sy + 14);
        renderShelfCorbel(graphics, sx + sw - 12, sy + 14);
        // The middle bracket is added only when the shelf is wider than 130.
        if (sw > 130) {
            renderShelfCorbel(graphics, sx + sw / 2, sy + 14);
        }

        // Tools are only drawn where they fit on the shelf
        int w1X = sx + 6;
        if (w1X + 18 < sx + sw) {
            renderWhetstone(graphics, w1X, sy + 6, 18, 7, -14012875, -11906468, -15065823, true, false);
        }
        int w2X = sx + 28;
        if (w2X + 18 < sx + sw) {
            renderWhetstone(graphics, w2X, sy + 6, 18, 7, -7717595, -4695492, -10738667, false, true);
        }
        int w3X = sx + 50;
        if (w3X + 16 < sx + sw) {
            renderWhetstone(graphics, w3X, sy + 6, 16, 7, -3291726, -659487, -7568268, false, false);
        }
        int oilX = sx + 72;
        if (oilX + 16 < sx + sw) {
            renderOilerCan(graphics, oilX, sy + 1);
        }
        int fileX = sx + 94;
        if (fileX + 36 < sx + sw) {
            renderBastardFile(graphics, fileX, sy + 7);
        }
        int hamX = sx + 134;
        if (hamX + 22 < sx + sw) {
            renderForgedHammer(graphics, hamX, sy + 4);
        }
        int stropX = sx + sw - 12;
        // Needs sw above 170. The strop then starts clear of the hammer, which reaches sx + 157.
        if (stropX > sx + 158) {
            renderLeatherStrop(graphics, stropX, sy + 5);
        }
    }

    /**
     * isBasalt wins over isWaterStone when both are set; with neither, the stone gets a polished
     * glint. Pore and glint positions are fixed, and the pores reach wx + 14.
     */
    private void renderWhetstone(GuiGraphics graphics, int wx, int wy, int ww, int wh, int bodyCol, int hiCol, int shadowCol, boolean isBasalt, boolean isWaterStone) {
        // Wooden holder tray under the stone
        graphics.m_280509_(wx - 1, wy + 5, wx + ww + 1, wy + wh + 1, -14544119);
        graphics.m_280509_(wx - 1, wy + 5, wx, wy + wh, -11916521);
        graphics.m_280509_(wx + ww, wy + 5, wx + ww + 1, wy + wh, -15463675);

        // Stone body with lit top/left and shaded right edge
        graphics.m_280509_(wx, wy, wx + ww, wy + wh, bodyCol);
        graphics.m_280509_(wx, wy, wx + ww, wy + 1, hiCol);
        graphics.m_280509_(wx, wy, wx + 1, wy + wh, hiCol);
        graphics.m_280509_(wx + ww - 1, wy, wx + ww, wy + wh, shadowCol);

        if (isBasalt) {
            // Speckled pores
            graphics.m_280509_(wx + 3, wy + 3, wx + 4, wy + 4, -15460582);
            graphics.m_280509_(wx + 8, wy + 2, wx + 9, wy + 3, -11248279);
            graphics.m_280509_(wx + 13, wy + 4, wx + 14, wy + 5, -15460582);
        } else if (isWaterStone) {
            // Wet sheen
            graphics.m_280509_(wx + 2, wy + 1, wx + ww - 3, wy + 2, -1865357070);
            graphics.m_280509_(wx + 4, wy + 2, wx + 7, wy + 3, 1627389951);
        } else {
            // Polished glint
            graphics.m_280509_(wx + 4, wy + 1, wx + 10, wy + 2, 0xFFFFFFFF);
            graphics.m_280509_(wx + 5, wy + 2, wx + 9, wy + 3, -1185830);
        }
    }

    private void renderOilerCan(GuiGraphics graphics, int oilX, int oilY) {
        // Spout with a hanging oil drop
        graphics.m_280509_(oilX - 3, oilY + 1, oilX - 1, oilY + 2, -8090);
        graphics.m_280509_(oilX - 2, oilY + 2, oilX, oilY + 4, -2842584);
        graphics.m_280509_(oilX - 1, oilY + 4, oilX + 2, oilY + 6, -4684258);
        graphics.m_280509_(oilX - 4, oilY + 2, oilX - 3, oilY + 4, -285231104);
        graphics.m_280509_(oilX - 4, oilY + 2, oilX - 3, oilY + 3, -3144);

        // Neck and shoulder
        graphics.m_280509_(oilX + 1, oilY + 5, oilX + 4, oilY + 7, -8759534);
        graphics.m_280509_(oilX + 1, oilY + 5, oilX + 3, oilY + 6, -8346);
        graphics.m_280509_(oilX + 1, oilY + 7, oilX + 5, oilY + 8, -4684258);
        graphics.m_280509_(oilX, oilY + 8, oilX + 7, oilY + 9, -6393064);

        // Can body
        graphics.m_280509_(oilX - 1, oilY + 9, oilX + 9, oilY + 12, -7707371);
        graphics.m_280509_(oilX + 2, oilY + 7, oilX + 4, oilY + 12, -4472);
        graphics.m_280509_(oilX + 1, oilY + 8, oilX + 2, oilY + 12, -10929);
        graphics.m_280509_(oilX + 6, oilY + 9, oilX + 9, oilY + 12, -11256306);
        graphics.m_280509_(oilX - 2, oilY + 12, oilX + 10, oilY + 13, -4684258);
        graphics.m_280509_(oilX - 2, oilY + 12, oilX + 4, oilY + 13, -8346);

        // Handle
        graphics.m_280509_(oilX + 9, oilY + 7, oilX + 13, oilY + 8, -8759534);
        graphics.m_280509_(oilX + 12, oilY + 8, oilX + 14, oilY + 12, -4684258);
        graphics.m_280509_(oilX + 13, oilY + 9, oilX + 14, oilY + 11, -8346);
        graphics.m_280509_(oilX + 8, oilY + 11, oilX + 13, oilY + 12, -8759534);
    }

    private void renderBastardFile(GuiGraphics graphics, int fileX, int fileY) {
        // Tip
        graphics.m_280509_(fileX - 2, fileY + 1, fileX, fileY + 3, -10193781);
        graphics.m_280509_(fileX - 1, fileY + 1, fileX, fileY + 2, -3418655);

        // Blade with cut teeth
        graphics.m_280509_(fileX, fileY + 1, fileX + 22, fileY + 4, -12102295);
        graphics.m_280509_(fileX, fileY, fileX + 22, fileY + 1, -7035976);
        // Nine teeth, one every 2 pixels from fileX + 2 to fileX + 18.
        for (int fx = fileX + 2; fx < fileX + 20; fx += 2) {
            graphics.m_280509_(fx, fileY + 1, fx + 1, fileY + 4, -14800581);
            graphics.m_280509_(fx + 1, fileY + 1, fx + 2, fileY + 3, -3418655);
        }

        // Tang, brass ferrule and wooden handle
        graphics.m_280509_(fileX + 22, fileY + 1, fileX + 24, fileY + 3, -13418155);
        graphics.m_280509_(fileX + 24, fileY, fileX + 27, fileY + 5, -2525434);
        graphics.m_280509_(fileX + 24, fileY, fileX + 26, fileY + 4, -208051);
        graphics.m_280509_(fileX + 27, fileY, fileX + 37, fileY + 5, -12443121);
        graphics.m_280509_(fileX + 28, fileY, fileX + 36, fileY + 2, -8896994);
        graphics.m_280509_(fileX + 29, fileY + 1, fileX + 34, fileY + 2, -6532309);
        graphics.m_280509_(fileX + 35, fileY + 1, fileX + 37, fileY + 4, -14019318);
    }

    private void renderForgedHammer(GuiGraphics graphics, int hamX, int hamY) {
        // Hammer head
        graphics.m_280509_(hamX, hamY + 1, hamX + 4, hamY + 7, -13418155);
        graphics.m_280509_(hamX, hamY + 1, hamX + 1, hamY + 7, -7035976);
        graphics.m_280509_(hamX + 4, hamY, hamX + 8, hamY + 8, -14800581);
        graphics.m_280509_(hamX + 5, hamY + 1, hamX + 7, hamY + 3, -6653098);
        graphics.m_280509_(hamX + 8, hamY + 2, hamX + 12, hamY + 6, -12102295);
        graphics.m_280509_(hamX + 11, hamY + 3, hamX + 12, hamY + 5, -3418655);

        // Wooden handle with end cap
        graphics.m_280509_(hamX + 8, hamY + 3, hamX + 22, hamY + 6, -7707330);
        graphics.m_280509_(hamX + 8, hamY + 3, hamX + 22, hamY + 4, -4023448);
        graphics.m_280509_(hamX + 20, hamY + 2, hamX + 23, hamY + 7, -9613778);
    }

    private void renderLeatherStrop(GuiGraphics graphics, int stropX, int stropY) {
        // Hanging hook
        graphics.m_280509_(stropX + 2, stropY, stropX + 6, stropY + 3, -14806004);
        renderIronRivet(graphics, stropX + 2, stropY);

        // Upper buckle
        graphics.m_280509_(stropX + 1, stropY + 3, stropX + 7, stropY + 7, -4684277);
        graphics.m_280509_(stropX + 2, stropY + 4, stropX + 6, stropY + 6, -15463160);
        graphics.m_280509_(stropX + 1, stropY + 3, stropX + 4, stropY + 4, -8090);

        // Leather band with stitching
        graphics.m_280509_(stropX + 2, stropY + 6, stropX + 6, stropY + 18, -10801648);
        graphics.m_280509_(stropX + 2, stropY + 6, stropX + 4, stropY + 18, -8043238);
        // Six stitches, on every other row from stropY + 7.
        for (int sty = stropY + 7; sty < stropY + 18; sty += 2) {
            graphics.m_280509_(stropX + 2, sty, stropX + 3, sty + 1, -2525434);
        }

        // Lower buckle
        graphics.m_280509_(stropX + 1, stropY + 18, stropX + 7, stropY + 22, -4684277);
        graphics.m_280509_(stropX + 2, stropY + 19, stropX + 6, stropY + 21, -15463160);
        graphics.m_280509_(stropX + 1, stropY + 18, stropX + 3, stropY + 19, -8090);
    }

    private void renderShelfCorbel(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 8, y + 8, -15463160);
        graphics.m_280509_(x + 1, y, x + 7, y + 7, -13294309);
        graphics.m_280509_(x + 2, y, x + 4, y + 5, -10863318);
        renderIronRivet(graphics, x + 2, y + 5);
    }

    // =========================================================================
    // ORNATE MASTER ANVIL & SHARPENING APPARATUS RENDERING ENGINE
    // =========================================================================

    /**
     * Renders a high-detail grindstone apparatus in the workbench center backdrop.
     * Features a rotating sandstone wheel with concentric rings and grit arcs, iron pillow-block
     * bearings, a drive flywheel with belt, a cooling slurry basin, and sparks and steam while working.
     */
    public void renderSharpeningApparatus(GuiGraphics graphics, int cx, int cy, float time, boolean hasInput, boolean hasResult) {
        // 1. Solid Heavy Timber A-Frame Legs & Steel Support Brackets
        renderTimberAFrameAndBracing(graphics, cx, cy);

        // 2. The Recessed Active Sharpening Apron Water Trough
        renderCoolingSlurryBasin(graphics, cx, cy, time, hasInput);

        // 3. Detailed Ornate Metal Splash Cowling (partially covering basin)
        renderArchedSplashCowl(graphics, cx, cy);

        // 4. The Master Sandstone Grinding Wheel (Spinning with complex texture rings)
        renderSandstoneGrindstoneWheel(graphics, cx, cy, time, hasInput);

        // 5. Ornate Iron Arbor Pillow-Block Bearings (friction journal casings)
        renderArborPillowBlocks(graphics, cx, cy);

        // 6. Rotary Drive Flywheel & Transmission Belts
        renderDriveFlywheelAndBelt(graphics, cx, cy, time, hasInput);

        // 7. Tool Rest & Gauge
        renderArtisanToolRestAndGauge(graphics, cx, cy);

        // 8. Particle Effects: Searing Sparks & Cooling Steam (Only when actively sharpening)
        if (hasInput) {
            // Sparks start at cx + 18 beside the tool rest bracket (cx + 17 to cx + 24), and steam
            // rises from cy + 12, the top of the basin. Both are drawn last so they sit over every
            // other part.
            renderIncandescentSparks(graphics, cx + 18, cy + 2, time);
            renderCoolingSteam(graphics, cx, cy + 12, time);
        }
    }

    private void renderTimberAFrameAndBracing(GuiGraphics graphics, int cx, int cy) {
        // Legs span cx - 36 to cx - 24 and cx + 24 to cx + 36, 76 rows down from cy - 38.
        int legLeft = cx - 36;
        int legRight = cx + 24;
        int legW = 12;
        int legTop = cy - 38;
        int legH = 76;

        // Timber Legs with heavy beveled grain vertical planks
        // Left Leg
        graphics.m_280509_(legLeft - 2, legTop, legLeft + legW + 2, legTop + legH + 2, 0x50000000);
        graphics.m_280509_(legLeft, legTop, legLeft + legW, legTop + legH, -14543346);
        graphics.m_280509_(legLeft + 1, legTop, legLeft + 3, legTop + legH, -11914720);
        graphics.m_280509_(legLeft + legW - 2, legTop, legLeft + legW, legTop + legH, -15463160);
        // Center vertical wood grain detail
        graphics.m_280509_(legLeft + 5, legTop + 4, legLeft + 6, legTop + legH - 4, -15134710);
        
        // Right Leg
        graphics.m_280509_(legRight - 2, legTop, legRight + legW + 2, legTop + legH + 2, 0x50000000);
        graphics.m_280509_(legRight, legTop, legRight + legW, legTop + legH, -14543346);
        graphics.m_280509_(legRight + 1, legTop, legRight + 3, legTop + legH, -11914720);
        graphics.m_280509_(legRight + legW - 2, legTop, legRight + legW, legTop + legH, -15463160);
        graphics.m_280509_(legRight + 5, legTop + 4, legRight + 6, legTop + legH - 4, -15134710);

        // Grooved mortise/tenon locking pins
        renderMortisePin(graphics, legLeft + 4, legTop + 6);
        renderMortisePin(graphics, legLeft + 4, legTop + legH - 10);
        renderMortisePin(graphics, legRight + 4, legTop + 6);
        renderMortisePin(graphics, legRight + 4, legTop + legH - 10);

        // Slanting cross support braces (X-shape)
        GuiRenderUtils.drawPixelLine(graphics, legLeft + 6, cy + 26, legRight + 6, cy - 24, -15331317);
        GuiRenderUtils.drawPixelLine(graphics, legLeft + 6, cy + 25, legRight + 6, cy - 25, -12768225);
        GuiRenderUtils.drawPixelLine(graphics, legLeft + 6, cy - 24, legRight + 6, cy + 26, -15331317);
        GuiRenderUtils.drawPixelLine(graphics, legLeft + 6, cy - 25, legRight + 6, cy + 25, -12768225);

        // Center pivot where the braces cross
        graphics.m_280509_(cx - 4, cy - 2, cx + 4, cy + 2, -14016489); // Brass anchor bolt
        graphics.m_280509_(cx - 3, cy - 1, cx + 3, cy + 1, -2838729);
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, -3936);
    }

    private void renderCoolingSlurryBasin(GuiGraphics graphics, int cx, int cy, float time, boolean hasInput) {
        // The basin is 52 pixels wide, centred on cx, and starts 12 rows below the wheel centre.
        int bx = cx - 26;
        int by = cy + 12;
        int bw = 52;
        int bh = 22;

        // 1. Shadow of water tray
        graphics.m_280509_(bx - 2, by + bh - 2, bx + bw + 2, by + bh + 4, 0x60000000);

        // 2. Container basin structure (dark iron walls highlighting bay holding liquid)
        graphics.m_280509_(bx - 1, by, bx + bw + 1, by + bh, -15922937);
        graphics.m_280509_(bx, by + 1, bx + bw, by + bh - 1, -14542058);
        graphics.m_280509_(bx + 1, by + 1, bx + bw - 1, by + 3, -12175571); // Inner rounded basin rim shine
        graphics.m_280509_(bx, by + bh - 2, bx + bw, by + bh, -15462644);

        // Side iron supports holding the tray
        graphics.m_280509_(bx - 3, by + 4, bx, by + 14, -14805486);
        graphics.m_280509_(bx + bw, by + 4, bx + bw + 3, by + 14, -14805486);
        renderIronRivet(graphics, bx - 3, by + 7);
        renderIronRivet(graphics, bx + bw, by + 7);

        // Drainage spout spigot and plug valve knob detail on base corner
        graphics.m_280509_(bx + bw - 6, by + bh - 1, bx + bw - 2, by + bh + 3, -7710182);
        graphics.m_280509_(bx + bw - 5, by + bh, bx + bw - 3, by + bh + 2, -2838729);

        // 3. Interior water basin (flowing wavy slurry)
        graphics.m_280509_(bx + 2, by + 4, bx + bw - 2, by + bh - 2, -16050402); // Shadow upper basin edge
        graphics.m_280509_(bx + 2, by + 6, bx + bw - 2, by + bh - 2, -15455176); // Clear slurry water

        // Wave strokes on the slurry surface
        for (int wx = bx + 3; wx < bx + bw - 3; wx += 3) {
            // Slow, calm rolling wave (sum of a sine and a weaker cosine)
            float wave = (float) Math.sin(time * 0.20f + wx * 0.50f) + 0.4f * (float) Math.cos(time * 0.35f + wx * 0.90f);
            // The wave sum spans about -1.4 to 1.4. Only values beyond 0.4 either way move a
            // stroke, and only by one pixel, so the surface stays calm.
            int dy = (wave > 0.4f) ? 1 : (wave < -0.4f ? -1 : 0);
            
            // Render broken shimmering lines
            graphics.m_280509_(wx, by + 6 + dy, wx + 3, by + 8 + dy, -14331288);
            graphics.m_280509_(wx + 1, by + 6 + dy, wx + 2, by + 7 + dy, -11623484);
        }

        // Disturbed water beneath the grindstone while working
        if (hasInput) {
            graphics.m_280509_(cx - 5, by + 5, cx + 5, by + 8, -1866471944);
            graphics.m_280509_(cx - 3, by + 6, cx + 3, by + 7, -788529153);
            
            // Render waste particulate bits drifting in the front of slurry
            for (int d = 0; d < 4; d++) {
                // The quarter offsets keep the four particles a quarter cycle apart. One cycle
                // lasts 1 / 0.35, about 2.9 time units.
                float dAge = (time * 0.35f + d * 0.25f) % 1.0f;
                int dx = cx - 8 + d * 5 + (int)(Math.sin(dAge * 6.28f) * 4.0);
                // Each particle lifts up to 8 pixels above by + 5 at mid-life and is back at by +
                // 5 at both ends, while swinging up to 4 pixels sideways.
                int dy = by + 5 - (int)(Math.sin(dAge * 3.14f) * 8.0);
                graphics.m_280509_(dx, dy, dx + 1, dy + 1, -4332299);
            }
        }
    }

    private void renderArchedSplashCowl(GuiGraphics graphics, int cx, int cy) {
        // Arched shield over the sandstone wheel
        
        // Draw outer metallic frame casting walls
        for (int dx = -27; dx <= 25; dx++) {
            int xCol = cx + dx;
            int absDx = Math.abs(dx);
            int topY;
            
            // Stepped arch profile
            if (absDx <= 9) {
                topY = cy - 36; // flat top center wall
            } else if (absDx <= 17) {
                topY = cy - 35;
            } else if (absDx <= 22) {
                topY = cy - 33;
            } else if (absDx <= 25) {
                topY = cy - 29;
            } else {
                topY = cy - 23;
            }

            int botY = cy - 14;

            // Bottom edge rises in a shallow curve near the center
            if (absDx <= 8) botY = cy - 20 + (absDx * absDx) / 10;

            graphics.m_280509_(xCol, topY, xCol + 1, botY, -15462645); // Steel walls dark deep
            graphics.m_280509_(xCol, topY + 1, xCol + 1, botY - 1, -14016488); // Inner polished edge band
        }

        // Overlaid detail: rim highlight along the top of the arch
        for (int dx = -25; dx <= 23; dx++) {
            int xCol = cx + dx;
            int absDx = Math.abs(dx);
            int topY;
            if (absDx <= 9) topY = cy - 35;
            else if (absDx <= 17) topY = cy - 34;
            else if (absDx <= 22) topY = cy - 32;
            else if (absDx <= 24) topY = cy - 28;
            else topY = cy - 22;

            // Draw a 2 pixel tall polish highlight rim
            graphics.m_280509_(xCol, topY, xCol + 1, topY + 2, -11913174);
            graphics.m_280509_(xCol, topY, xCol + 1, topY + 1, -8560571);
        }

        // Fastening rivets along the upper curve
        renderBrassRivet(graphics, cx - 22, cy - 26);
        renderBrassRivet(graphics, cx - 14, cy - 33);
        renderBrassRivet(graphics, cx - 4, cy - 35);
        renderBrassRivet(graphics, cx + 6, cy - 35);
        renderBrassRivet(graphics, cx + 16, cy - 32);

        // Nameplate boss bolted on crown
        int bqX = cx - 18;
        int bqY = cy - 37;
        graphics.m_280509_(bqX, bqY, bqX + 8, bqY + 5, -7710182); // Brass plaque edge
        graphics.m_280509_(bqX + 1, bqY + 1, bqX + 7, bqY + 4, -2838729); // plaque bg
        graphics.m_280509_(bqX + 2, bqY + 1, bqX + 6, bqY + 2, -3936); // Gold etched shine
        graphics.m_280509_(bqX - 2, bqY - 2, bqX + 1, bqY + 1, -2838729); // nut screw
        graphics.m_280509_(bqX + 7, bqY - 2, bqX + 10, bqY + 1, -2838729); // nut screw
    }

    private void renderSandstoneGrindstoneWheel(GuiGraphics graphics, int cx, int cy, float time, boolean hasInput) {
        // 1. Layered millstone disc (radius = 26)
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 26, -14016230); // deep shadow base
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 25, -10991558); // outer edge
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 24, -8557477); // sandstone edge
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 22, -7570582); // inner ring
        
        // Center recess detail (concentric beveled grinding rings)
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 16, -6715273); // inner rim
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 10, -8557477);   // center base

        // 2. Concentric scoring rings, lit on the lower half and shaded on the upper half
        renderConcentricRing(graphics, cx, cy, 21, -9873078, -5267313);
        renderConcentricRing(graphics, cx, cy, 15, -10267835, -5925243);
        renderConcentricRing(graphics, cx, cy, 11, -10925507, -6912137);

        // 3. Rotation
        // Degrees per time unit: 15 while working, 2.8 when idle
        float spinSpeed = hasInput ? 15.0f : 2.8f;
        float wheelAngle = time * spinSpeed;
        
        // Dark sweeping arcs simulating iron flecks / grinding sediment
        for (int i = 0; i < 8; i++) {
            double baseAng = Math.toRadians(i * 45.0 + wheelAngle);
            for (int r = 9; r < 24; r += 4) {
                // The lag of 0.9 degrees per pixel of radius bends each grit arm into a spiral.
                // The segment starting at r = 21 begins at base + 10.8 degrees and ends at base +
                // 14.4 degrees.
                double a1 = baseAng + Math.toRadians((r - 9) * 0.9);
                double a2 = baseAng + Math.toRadians((r + 4 - 9) * 0.9);
                int x1 = cx + (int)Math.round(Math.cos(a1) * r);
                int y1 = cy + (int)Math.round(Math.sin(a1) * r);
                // The outer end is clamped to radius 24, so the last segment (r = 21 to 25) stays
                // inside the sandstone edge disc of that radius.
                int x2 = cx + (int)Math.round(Math.cos(a2) * Math.min(24, r + 4));
                int y2 = cy + (int)Math.round(Math.sin(a2) * Math.min(24, r + 4));
                
                // Grit crescent arcs
                GuiRenderUtils.drawPixelLine(graphics, x1, y1, x2, y2, -12964316);
                GuiRenderUtils.drawPixelLine(graphics, x1 + 1, y1, x2 + 1, y2, -4345696);
            }
        }
        
        // Rotating single-pixel specks on the sandstone face
        for (int m = 0; m < 8; m++) {
            // The extra 22.5 degrees puts each speck midway between two grit arms, which are 45
            // degrees apart. The radius cycles through 13, 17 and 21.
            double mAng = Math.toRadians(m * 45.0 + 22.5 + wheelAngle);
            int mRadius = 13 + (m % 3) * 4;
            int mx = cx + (int)Math.round(Math.cos(mAng) * mRadius);
            int my = cy + (int)Math.round(Math.sin(mAng) * mRadius);
            int mCol = (m % 2 == 0) ? 0xFFFFFFFF : -12179432; // white glint vs dark fleck
            graphics.m_280509_(mx, my, mx + 1, my + 1, mCol);
        }

        // 4. Central hub
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 8, -15462902); // base nut bracket
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 7, -13292764); // spindle casing
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 5, -11912142); // center axle peg
        
        // Bearing bolts surrounding spindle (6 bolts rotating with the wheel)
        for (int b = 0; b < 6; b++) {
            // The bolts turn by wheelAngle, so the hub turns with the wheel face.
            double bAng = Math.toRadians(b * 60.0 + wheelAngle);
            int bx = cx + (int)Math.round(Math.cos(bAng) * 5.5);
            int by = cy + (int)Math.round(Math.sin(bAng) * 5.5);
            graphics.m_280509_(bx, by, bx + 2, by + 2, -15725559); // Greasy axle hub bearing bolts
            graphics.m_280509_(bx, by, bx + 1, by + 1, -3418655);
        }

        // 5. Axle cap
        graphics.m_280509_(cx - 2, cy - 2, cx + 3, cy + 3, -7710182); // Brass support cap
        graphics.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, -2838729);
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, -3936); // Gold inlay
        // center pin
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, -14871023);
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, -16120059);
    }

    private void renderConcentricRing(GuiGraphics graphics, int cx, int cy, int r, int shadowCol, int hiCol) {
        // Dotted ring: one pixel every 15 degrees
        for (int a = 0; a < 360; a += 15) {
            double rad = Math.toRadians(a);
            int px = cx + (int)Math.round(Math.cos(rad) * r);
            int py = cy + (int)Math.round(Math.sin(rad) * r);
            // Screen y grows downward, so angles below 180 degrees give a non-negative sine and
            // put hiCol on the lower half of the ring. 24 dots make up one ring.
            int col = (a < 180) ? hiCol : shadowCol;
            graphics.m_280509_(px, py, px + 1, py + 1, col);
        }
    }

    private void renderArborPillowBlocks(GuiGraphics graphics, int cx, int cy) {
        // Left Friction Pillow Bearing
        int lbX = cx - 32;
        graphics.m_280509_(lbX, cy - 5, lbX + 10, cy + 5, -15462644); // shadowed base
        graphics.m_280509_(lbX + 1, cy - 4, lbX + 9, cy + 4, -13424866); // dark molded housing
        graphics.m_280509_(lbX + 1, cy - 4, lbX + 9, cy - 2, -11386830); // highlight rim
        // Bearing top bolt housing
        graphics.m_280509_(lbX + 3, cy - 9, lbX + 7, cy - 5, -2838729);
        graphics.m_280509_(lbX + 4, cy - 9, lbX + 6, cy - 7, -3936); // Gold rivet

        // Right Friction Pillow Bearing
        int rbX = cx + 22;
        graphics.m_280509_(rbX, cy - 5, rbX + 10, cy + 5, -15462644);
        graphics.m_280509_(rbX + 1, cy - 4, rbX + 9, cy + 4, -13424866);
        graphics.m_280509_(rbX + 1, cy - 4, rbX + 9, cy - 2, -11386830);
        graphics.m_280509_(rbX + 3, cy - 9, rbX + 7, cy - 5, -2838729);
        graphics.m_280509_(rbX + 4, cy - 9, rbX + 6, cy - 7, -3936);

        // Axle segments between the bearings and the hub
        graphics.m_280509_(cx - 22, cy - 1, cx - 8, cy + 2, -12233372);
        graphics.m_280509_(cx - 22, cy - 1, cx - 8, cy, -9007714); // axle highlights
        graphics.m_280509_(cx + 8, cy - 1, cx + 22, cy + 2, -12233372);
        graphics.m_280509_(cx + 8, cy - 1, cx + 22, cy, -9007714);
    }

    private void renderDriveFlywheelAndBelt(GuiGraphics graphics, int cx, int cy, float time, boolean hasInput) {
        // 1. Flywheel left of the grindstone
        int fwX = cx - 44;
        int fwY = cy;

        // Heavy balanced drive flywheel
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 13, -15462645); // outer dark rim shadow
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 12, -13293280); // casting metal
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 11, -11386830); // wheel face
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 9, -15331317); // inner slot shadow
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 4, -11650517); // central bolt plate
        GuiRenderUtils.drawCircleFilled(graphics, fwX, fwY, 2, -2838729);

        // Spokes rotating with the flywheel
        float fwAngle = time * (hasInput ? 12.0f : 2.2f);
        for (int sa = 0; sa < 4; sa++) {
            double sAng = Math.toRadians(sa * 90.0 + fwAngle);
            int sx = fwX + (int)Math.round(Math.cos(sAng) * 9.0);
            int sy = fwY + (int)Math.round(Math.sin(sAng) * 9.0);
            GuiRenderUtils.drawPixelLine(graphics, fwX, fwY, sx, sy, -9744068);
        }
        // Flywheel crank handle pivot knob
        double cpAng = Math.toRadians(fwAngle);
        int cpx = fwX + (int)Math.round(Math.cos(cpAng) * 6.5);
        int cpy = fwY + (int)Math.round(Math.sin(cpAng) * 6.5);
        graphics.m_280509_(cpx - 1, cpy - 1, cpx + 2, cpy + 2, -2838729);
        graphics.m_280509_(cpx, cpy, cpx + 1, cpy + 1, -3936);

        // The diagonal drive belt strap
        GuiRenderUtils.drawPixelLine(graphics, fwX + 4, fwY - 11, cx - 22, cy - 8, -11916265);
        GuiRenderUtils.drawPixelLine(graphics, fwX + 4, fwY - 12, cx - 22, cy - 9, -9222618); // belt highlight
        GuiRenderUtils.drawPixelLine(graphics, fwX + 4, fwY + 11, cx - 22, cy + 8, -14149876);
        GuiRenderUtils.drawPixelLine(graphics, fwX + 4, fwY + 10, cx - 22, cy + 7, -11916265);

        // Belt striations/latch buckles
        for (int bx = fwX + 8; bx < cx - 24; bx += 5) {
            graphics.m_280509_(bx, cy - 10, bx + 1, cy - 9, -4023448);
            graphics.m_280509_(bx, cy + 9, bx + 1, cy + 10, -4023448);
        }
    }

    private void renderArtisanToolRestAndGauge(GuiGraphics graphics, int cx, int cy) {
        // Mounting block on right hub side
        int mbX = cx + 22;
        int mbY = cy + 2;
        graphics.m_280509_(mbX, mbY, mbX + 10, mbY + 10, -14936816); // heavy dark stand
        graphics.m_280509_(mbX + 1, mbY + 1, mbX + 9, mbY + 9, -13293794); // column
        renderIronRivet(graphics, mbX + 2, mbY + 3);

        // Tool rest support bracket
        graphics.m_280509_(cx + 17, cy - 2, cx + 24, cy + 8, -13813950); // body box arm
        graphics.m_280509_(cx + 17, cy - 2, cx + 20, cy + 8, -9007714); // body bevels
        graphics.m_280509_(cx + 17, cy - 2, cx + 18, cy + 8, -3418655); // polished edge

        // Small gauge plate
        int scX = cx + 20;
        int scY = cy + 8;
        graphics.m_280509_(scX, scY, scX + 9, scY + 6, -7710182); // gauge bezel
        graphics.m_280509_(scX + 1, scY + 1, scX + 8, scY + 5, -2838729); // gauge bg
        // Gauge marks
        graphics.m_280509_(scX + 2, scY + 2, scX + 4, scY + 3, -15199733);
        graphics.m_280509_(scX + 4, scY + 3, scX + 6, scY + 4, -15199733);
        graphics.m_280509_(scX + 6, scY + 2, scX + 8, scY + 3, -15199733);

        // Hanger bracket
        graphics.m_280509_(cx + 28, cy + 4, cx + 32, cy + 8, -2838729);
        // Hanging chain link
        graphics.m_280509_(cx + 31, cy + 8, cx + 34, cy + 18, -12703976); // main link
        graphics.m_280509_(cx + 32, cy + 8, cx + 33, cy + 17, -9614271); // link inner shine
        graphics.m_280509_(cx + 31, cy + 17, cx + 34, cy + 19, -2838729); // link end cap
    }

    private void renderIncandescentSparks(GuiGraphics graphics, int x, int y, float time) {
        // Sparks at the friction point
        // Sparks fly away from (x, y), curving down and spreading out
        for (int i = 0; i < 18; i++) {
            float seed = time * 0.95f + i * 1.6f;
            // For a non-negative seed, t runs from 0 to just under 1 and restarts every 2 / 0.95,
            // about 2.1 time units. The 1.6 per-index offset staggers the 18 sparks along that
            // cycle.
            float t = (seed % 2.0f) / 2.0f; // 0.0 (origin) to 1.0 (end of flight)
            
            // Parabolic trajectory (gravity) with a small sine wobble
            float arc = (float) Math.sin(seed * 3.1f);
            int dx = (int)(t * 26.0f);
            // Horizontal travel is linear (26 pixels at t = 1), while vertical travel adds a t
            // squared term, giving a falling curve. At t = 0.5, dx = 13 and dy = 9 + 3.5 plus up
            // to 4 pixels of wobble either way, truncated toward zero.
            int dy = (int)(t * 18.0f + t * t * 14.0f + arc * 4.0f);
            
            // Sparks orange/yellow/white hot flake cooling gradients
            int phase = (i + (int)(time * 4.0f)) % 4;
            int sparkCol;
            if (phase == 0) sparkCol = 0xFFFFFFFF; // Flash white
            else if (phase == 1) sparkCol = -2699; // Bright yellow
            else if (phase == 2) sparkCol = -29154; // Glowing orange
            else sparkCol = -2544629; // Deep cooler orange red
            
            graphics.m_280509_(x + dx, y + dy, x + dx + 2, y + dy + 2, sparkCol);
            // One-pixel white core at the top-left of the 2x2 spark.
            graphics.m_280509_(x + dx, y + dy, x + dx + 1, y + dy + 1, 0xFFFFFFFF);
        }
    }

    private void renderCoolingSteam(GuiGraphics graphics, int x, int y, float time) {
        // Rising steam puffs exiting the basin surface
        for (int i = 0; i < 5; i++) {
            // The 0.2 offsets space the five puffs evenly over one age cycle of 1 / 0.14, about
            // 7.1 time units.
            float steamAge = (time * 0.14f + i * 0.2f) % 1.0f;
            int sx = (x - 4) + (int)(Math.sin(steamAge * 6.28f + i) * 7.0);
            int sy = y - (int)(steamAge * 22.0f);
            
            // Light translucency fading as it rises
            int alpha = (int)((1.0f - steamAge) * 64.0f) << 24;
            graphics.m_280509_(sx, sy, sx + 5, sy + 4, alpha | 0x00E0E8F0);
        }
    }

    /**
     * Renders the iron vise frame holding the top and bottom input slots,
     * its leverage handle, and the feed shaft to its right.
     */
    public void renderInputVise(GuiGraphics graphics, int inX, int topY, int botY, boolean hasTop, boolean hasBot, float time) {
        // --- 1. Main Heavy Metal Vise Backdrop ---
        int viseW = 36;
        // The vise box covers topY - 7 to topY + 65 and inX - 6 to inX + 30: a 24-pixel slot with
        // 6 pixels on each side.
        int viseH = 72; // Extends to hold both top and bot inputs vertically
        int vx = inX - 6;
        int vy = topY - 7;

        // Outer drop shadow
        graphics.m_280509_(vx - 3, vy - 3, vx + viseW + 3, vy + viseH + 3, 0x45000000);
        graphics.m_280509_(vx - 2, vy - 2, vx + viseW + 2, vy + viseH + 2, 0x80000000);

        // Frame boundary
        graphics.m_280509_(vx - 1, vy - 1, vx + viseW + 1, vy + viseH + 1, -15594230);
        graphics.m_280509_(vx, vy, vx + viseW, vy + viseH, -15003125); // inner matte steel container
        // This outline call takes a width and height, unlike the corner-pair fills around it.
        graphics.m_280637_(vx, vy, viseW, viseH, -11716309); // frame outline
        graphics.m_280509_(vx + 1, vy + 1, vx + viseW - 1, vy + 2, -9218751); // subtle matte bevel highlight edge
        
        // Side rivets housings
        renderIronRivet(graphics, vx, vy);
        renderIronRivet(graphics, vx + viseW - 4, vy);
        renderIronRivet(graphics, vx, vy + viseH - 4);
        renderIronRivet(graphics, vx + viseW - 4, vy + viseH - 4);

        // Vertical leverage screw rails parallel on left
        graphics.m_280509_(vx + 2, vy + 4, vx + 4, vy + viseH - 4, -13286835); // vertical rail shadow
        graphics.m_280509_(vx + 2, vy + 4, vx + 3, vy + viseH - 4, -3418655); // polished rail shine

        // Vertical leverage screw rails parallel on right
        graphics.m_280509_(vx + viseW - 4, vy + 4, vx + viseW - 2, vy + viseH - 4, -13286835);
        graphics.m_280509_(vx + viseW - 3, vy + 4, vx + viseW - 2, vy + viseH - 4, -3418655);

        // --- 2. Top Vise Weapon Chamber Holding Zone ---
        renderViseSlotHolder(graphics, inX, topY, hasTop, true, time);

        // --- 3. Bottom Vise Weapon Chamber Holding Zone ---
        renderViseSlotHolder(graphics, inX, botY, hasBot, false, time);

        // --- 4. Compound Leverage Handle ---
        // Handle assembly below the vise frame
        int handleX = inX + 5;
        // The handle hangs 2 rows below the vise, at topY + 67.
        int handleY = vy + viseH + 2;

        // Connection screw arm connecting the screw to base plate
        graphics.m_280509_(handleX + 3, handleY - 3, handleX + 7, handleY + 2, -12767966); // Screw connection arm hub
        graphics.m_280509_(handleX + 3, handleY - 2, handleX + 7, handleY - 1, -9007714);
        
        // Heavy iron press screw grip geometry
        graphics.m_280509_(handleX + 2, handleY + 2, handleX + 8, handleY + 6, -14345452); // grip box
        graphics.m_280637_(handleX + 2, handleY + 2, 6, 4, -11256274); // grip outline
        // Two extending pivot handles pegs
        graphics.m_280509_(handleX - 7, handleY + 3, handleX + 17, handleY + 5, -12233372); // Horizontal dual handle pegs rod
        graphics.m_280509_(handleX - 7, handleY + 3, handleX + 17, handleY + 4, -3418655); // rod shine
        
        // Heavy bolt caps end knobs on handle pegs
        graphics.m_280509_(handleX - 10, handleY + 2, handleX - 6, handleY + 6, -7710182);
        graphics.m_280509_(handleX - 9, handleY + 2, handleX - 7, handleY + 5, -2838729);
        graphics.m_280509_(handleX - 9, handleY + 2, handleX - 8, handleY + 4, -3936);
        
        graphics.m_280509_(handleX + 16, handleY + 2, handleX + 20, handleY + 6, -7710182);
        graphics.m_280509_(handleX + 17, handleY + 2, handleX + 19, handleY + 5, -2838729);
        graphics.m_280509_(handleX + 17, handleY + 2, handleX + 18, handleY + 4, -3936);

        // --- 5. Feed Stabilizer Shaft ---
        int feedStartX = vx + viseW;
        int feedEndX = inX + 58;
        int feedMidY = topY + 28;

        // Large shaft cylinder
        graphics.m_280509_(feedStartX, feedMidY - 7, feedEndX, feedMidY + 9, -15462902); // outer cylinder wall
        graphics.m_280509_(feedStartX, feedMidY - 5, feedEndX, feedMidY + 7, -14016744); // inner tube
        
        // Machined edges on shaft
        graphics.m_280509_(feedStartX, feedMidY - 6, feedEndX, feedMidY - 5, -10664908); // outer machined edge highlight
        graphics.m_280509_(feedStartX, feedMidY + 6, feedEndX, feedMidY + 7, -15594231);

        // Grip threads on the feed shaft casing
        for (int tx = feedStartX + 3; tx < feedEndX - 2; tx += 4) {
            graphics.m_280509_(tx, feedMidY - 5, tx + 1, feedMidY - 2, -7707322);
            graphics.m_280509_(tx, feedMidY + 3, tx + 1, feedMidY + 5, -7707322);
        }

        // Central rod
        graphics.m_280509_(feedStartX, feedMidY - 1, feedEndX, feedMidY + 2, -12233372);
        graphics.m_280509_(feedStartX, feedMidY - 1, feedEndX, feedMidY, -3418655);

        // Scrolling marks along the rod when an input is present
        if (hasTop || hasBot) {
            // scroll takes the values 0 to 3 and repeats every 4 / 1.5, about 2.7 time units.
            // Shifting the start of marks spaced 4 pixels apart by that amount makes them appear
            // to travel right.
            int scroll = (int)((time * 1.5f) % 4.0f);
            for (int sx = feedStartX + scroll; sx < feedEndX; sx += 4) {
                graphics.m_280509_(sx, feedMidY, sx + 1, feedMidY + 2, -7823696);
            }
        }
    }

    private void renderViseSlotHolder(GuiGraphics graphics, int x, int y, boolean hasItem, boolean isTop, float time) {
        // Holder socket body
        graphics.m_280509_(x - 3, y - 3, x + 24 + 3, y + 24 + 3, 0x80000000);
        graphics.m_280509_(x - 2, y - 2, x + 24 + 2, y + 24 + 2, -15331316);
        graphics.m_280509_(x - 1, y - 1, x + 24 + 1, y + 24 + 1, -12767967);
        graphics.m_280509_(x - 1, y - 1, x + 24 + 1, y, -9744066); // Outer top rim
        
        graphics.m_280509_(x, y, x + 24, y + 24, -11720174); // Slot interior
        // Inner recess of mounting socket
        graphics.m_280509_(x + 1, y + 1, x + 24 - 1, y + 24 - 1, -15923195);
        graphics.m_280509_(x + 1, y + 1, x + 24 - 1, y + 1 + 2, -16448766); // inner bevel top
        graphics.m_280509_(x + 1, y + 1, x + 1 + 2, y + 24 - 1, -16448766); // inner bevel left
        graphics.m_280509_(x + 2, y + 24 - 2, x + 24 - 1, y + 24 - 1, -10729674); // inner bevel bottom
        graphics.m_280509_(x + 24 - 2, y + 2, x + 24 - 1, y + 24 - 1, -10729674);

        // Sharp locking nail studs
        renderBrassRivet(graphics, x - 2, y - 2);
        renderBrassRivet(graphics, x + 24 - 2, y - 2);
        renderBrassRivet(graphics, x - 2, y + 24 - 2);
        renderBrassRivet(graphics, x + 24 - 2, y + 24 - 2);

        // Rendering hovering preview silhouette if empty
        if (!hasItem) {
            // Slow pulsing opacity when empty
            float pulse = 0.7f + 0.3f * (float) Math.sin(time * 0.15f);
            int alphaBlade = (int)(pulse * 72.0f) << 24;
            int alphaHilt = (int)(pulse * 96.0f) << 24;

            // The silhouette shows only for an empty slot: a sword for the top slot, a block with
            // a peg for the bottom one.
            if (isTop) {
                // Sword silhouette for the top input slot

                // Blade (tip and vertical body)
                graphics.m_280509_(x + 11, y + 3, x + 13, y + 5, alphaBlade | 0xE8E0D0);
                graphics.m_280509_(x + 10, y + 5, x + 14, y + 13, alphaBlade | 0xE8E0D0);
                // Highlighting edge pinstripe
                graphics.m_280509_(x + 11, y + 5, x + 13, y + 12, alphaBlade / 2 | 0x807870);

                // Crossguard with raised ends
                graphics.m_280509_(x + 7, y + 13, x + 17, y + 15, alphaHilt | 0xE8E0D0);
                graphics.m_280509_(x + 7, y + 12, x + 8, y + 13, alphaHilt | 0xE8E0D0);
                graphics.m_280509_(x + 16, y + 12, x + 17, y + 13, alphaHilt | 0xE8E0D0);

                // Grip and pommel
                graphics.m_280509_(x + 11, y + 15, x + 13, y + 19, alphaHilt | 0xD4AF37);
                graphics.m_280509_(x + 10, y + 19, x + 14, y + 21, alphaHilt | 0xE8E0D0);
            } else {
                // Block-shaped material silhouette for the bottom slot
                graphics.m_280509_(x + 6, y + 7, x + 18, y + 16, alphaBlade | 0xE8E0D0);
                // Outline
                graphics.m_280637_(x + 6, y + 7, 12, 9, alphaHilt | 0xE8E0D0);
                graphics.m_280509_(x + 7, y + 8, x + 17, y + 10, alphaBlade / 2 | 0xFFFFFF);
                // Short peg below
                graphics.m_280509_(x + 12, y + 16, x + 15, y + 20, alphaHilt | 0xD4AF37);
            }
        }
    }


    // =========================================================================
    // ULTIMATE ALCHEMICAL OUTPUT ZONE & CONDENSER RENDERING ENGINE
    // =========================================================================

    /**
     * Renders the output station: a brass plinth with gilded corners around the output slot,
     * a grated furnace slot, vapor pipework, and a condenser vessel whose liquid level
     * depends on whether a result and enchantments are present.
     */
    public void renderOutputZone(GuiGraphics graphics, int rx, int ry, boolean hasResult, boolean hasEnchants, float time) {
        // 1. The Art Deco Plinth Housing (A 36x36 container plate surrounding the output slot)
        int plinthX = rx - 6;
        // A 6-pixel margin around the 24-pixel slot makes the 36-pixel plinth.
        int plinthY = ry - 6;
        int plinthW = 36;
        int plinthH = 36;

        // Deep ambient drop shadows & heavy industrial housing borders
        graphics.m_280509_(plinthX - 3, plinthY - 3, plinthX + plinthW + 3, plinthY + plinthH + 3, 0x40000000);
        graphics.m_280509_(plinthX - 2, plinthY - 2, plinthX + plinthW + 2, plinthY + plinthH + 2, 0x70000000);
        graphics.m_280509_(plinthX - 1, plinthY - 1, plinthX + plinthW + 1, plinthY + plinthH + 1, -16054524);
        graphics.m_280509_(plinthX, plinthY, plinthX + plinthW, plinthY + plinthH, -14018546); // outer base
        
        // Bevel grooves along edges
        graphics.m_280509_(plinthX + 1, plinthY + 1, plinthX + plinthW - 1, plinthY + 3, -10141658);
        graphics.m_280509_(plinthX + 1, plinthY + 1, plinthX + 3, plinthY + plinthH - 1, -10141658);
        graphics.m_280509_(plinthX + 1, plinthY + plinthH - 3, plinthX + plinthW - 1, plinthY + plinthH - 1, -15463674);
        graphics.m_280509_(plinthX + plinthW - 3, plinthY + 1, plinthX + plinthW - 1, plinthY + plinthH - 1, -15463674);
        
        // Plinth outline
        graphics.m_280637_(plinthX, plinthY, plinthW, plinthH, -11916523);

        // Deco frame conductive metallic supports at each corner
        renderGildedCorner(graphics, plinthX, plinthY, 0);
        // Each 8x8 corner sits flush inside a corner of the plinth.
        renderGildedCorner(graphics, plinthX + plinthW - 8, plinthY, 1);
        renderGildedCorner(graphics, plinthX, plinthY + plinthH - 8, 2);
        renderGildedCorner(graphics, plinthX + plinthW - 8, plinthY + plinthH - 8, 3);

        // 2. The Central Furnace Block
        graphics.m_280509_(rx - 2, ry - 2, rx + 24 + 2, ry + 24 + 2, -15924216); // dark outer rim shadow
        graphics.m_280509_(rx - 1, ry - 1, rx + 24 + 1, ry + 24 + 1, -14940142); // forge shell
        graphics.m_280509_(rx, ry, rx + 24, ry + 24, -13300965); // dark metallic center

        // Grate lines
        for (int i = 2; i < 22; i += 5) {
            // Four grate lines each way, at offsets 2, 7, 12 and 17.
            graphics.m_280509_(rx + i, ry + 2, rx + i + 1, ry + 22, -12054492);
            graphics.m_280509_(rx + 2, ry + i, rx + 22, ry + i + 1, -12054492);
        }
        
        // Coal studs inside heating cylinder
        graphics.m_280509_(rx + 7, ry + 7, rx + 9, ry + 9, -14547696);
        graphics.m_280509_(rx + 16, ry + 7, rx + 18, ry + 9, -14547696);
        graphics.m_280509_(rx + 7, ry + 16, rx + 9, ry + 18, -14547696);
        graphics.m_280509_(rx + 16, ry + 16, rx + 18, ry + 18, -14547696);
        graphics.m_280509_(rx + 11, ry + 11, rx + 13, ry + 13, -14547696);
        graphics.m_280509_(rx + 12, ry + 12, rx + 13, ry + 13, -10611150);

        // Slot bevel edges
        graphics.m_280509_(rx, ry, rx + 24, ry + 2, -16121339); // dark forge edge
        graphics.m_280509_(rx, ry, rx + 2, ry + 24, -16121339);
        graphics.m_280509_(rx + 2, ry + 22, rx + 24, ry + 24, -11004884); // lit rim
        graphics.m_280509_(rx + 22, ry + 2, rx + 24, ry + 24, -11004884);
        graphics.m_280637_(rx, ry, 24, 24, -7706584); // slot outline

        // 3. Steam Pipes (conduit from furnace to the flask)
        int flaskX = rx + 44;
        int flaskY = ry - 14;

        // Draw metallic pipe conduit from the furnace block (rx+28, ry+7) to the flask (flaskY + 18)
        renderVaporPipework(graphics, rx + 28, ry + 7, flaskX, flaskY + 18, hasEnchants, time);

        // 4. The Alchemical Condenser Flask
        renderAlchemicalCondenserVessel(graphics, flaskX, flaskY, hasResult, hasEnchants, time);
    }

    private void renderGildedCorner(GuiGraphics graphics, int x, int y, int quadrant) {
        // High gloss golden brass riveted structural corner bracket
        graphics.m_280509_(x, y, x + 8, y + 8, -10730988); // brass shadow
        graphics.m_280509_(x + 1, y + 1, x + 7, y + 7, -2838729); // brass plate
        graphics.m_280509_(x + 2, y + 2, x + 6, y + 6, -5464); // Gold polished cap
        graphics.m_280509_(x + 3, y + 3, x + 5, y + 5, -7705830); // brass rivet base
        renderBrassRivet(graphics, x + 3, y + 3);
    }

    private void renderVaporPipework(GuiGraphics graphics, int startX, int startY, int endX, int endY, boolean hasEnchants, float time) {
        // Draw metallic pipe connection conduit between boiler and condenser
        graphics.m_280509_(startX, startY + 5, endX, startY + 7, 0x60000000); // dropped shadow

        // Start flange
        graphics.m_280509_(startX - 1, startY - 2, startX + 3, startY + 6, -16120060);
        graphics.m_280509_(startX, startY - 1, startX + 2, startY + 5, -7705830);
        graphics.m_280509_(startX + 1, startY, startX + 2, startY + 4, -6785); // fastener hub
        
        // Copper pipe body
        graphics.m_280509_(startX + 2, startY, endX - 2, startY + 4, -11262708); // pipe tube
        graphics.m_280509_(startX + 2, startY + 1, endX - 2, startY + 3, -4694746); // channel highlight
        graphics.m_280509_(startX + 2, startY + 1, endX - 2, startY + 2, -24994); // top highlight

        // Sight glass in the middle of the pipe
        int sightX = ((startX + endX) / 2) - 5;
        int sightW = 10;
        graphics.m_280509_(sightX - 2, startY - 2, sightX, startY + 6, -2838729);
        graphics.m_280509_(sightX + sightW, startY - 2, sightX + sightW + 2, startY + 6, -2838729);
        graphics.m_280509_(sightX, startY - 1, sightX + sightW, startY + 5, 1074802712); // dark glass cylinder sight
        graphics.m_280637_(sightX, startY - 1, sightW, 6, -13260722); // sight rim

        // Flowing bead inside the sight glass when enchanted
        if (hasEnchants) {
            float flow = (time * 0.4f) % 1.0f;
            // flow stays below 1, so the offset is at most 5 and the 2-pixel bead spans sightX + 1
            // to sightX + 8, inside the glass.
            int flowX = sightX + 1 + (int)(flow * (sightW - 4));
            graphics.m_280509_(sightX + 1, startY + 1, sightX + sightW - 1, startY + 3, -1876895680);
            graphics.m_280509_(flowX, startY + 1, flowX + 2, startY + 3, 0xFFFFFFFF);
        }

        // End flange
        graphics.m_280509_(endX - 3, startY - 2, endX + 1, startY + 6, -16120060);
        graphics.m_280509_(endX - 2, startY - 1, endX, startY + 5, -7705830);
        graphics.m_280509_(endX - 1, startY, endX, startY + 4, -6785);
    }

    private void renderAlchemicalCondenserVessel(GuiGraphics graphics, int fx, int fy, boolean hasResult, boolean hasEnchants, float time) {
        int flaskW = 24;
        int flaskH = 46;

        // 1. Vessel drop shadow
        graphics.m_280509_(fx - 2, fy + 2, fx + flaskW + 4, fy + flaskH + 4, 0x40000000);
        graphics.m_280509_(fx - 1, fy + 3, fx + flaskW + 3, fy + flaskH + 3, 0x60000000);

        // Flask Neck (brass mounting collar at the very top)
        int capX = fx + 3;
        int capY = fy;
        int capW = flaskW - 6;
        graphics.m_280509_(capX + 6, capY - 4, capX + 12, capY, -10730988); // thin brass spout tube
        graphics.m_280509_(capX + 7, capY - 4, capX + 11, capY, -2838729);
        graphics.m_280509_(capX + 8, capY - 4, capX + 10, capY - 2, -5464);

        graphics.m_280509_(capX, capY, capX + capW, capY + 6, -12768755); // brass mounting ring
        graphics.m_280509_(capX + 1, capY + 1, capX + capW - 1, capY + 5, -4683224); // brass neck
        graphics.m_280509_(capX + 2, capY + 1, capX + capW - 2, capY + 3, -5464); // gold highlight
        graphics.m_280637_(capX, capY, capW, 6, -10730988); // gilded trim
        
        renderBrassRivet(graphics, capX + 2, capY + 2);
        renderBrassRivet(graphics, capX + capW - 5, capY + 2);

        // 2. The glass chamber
        int glassY = fy + 6;
        // The neck collar takes the top 6 rows and the base ring sits below, leaving 34 rows of
        // glass.
        int glassH = flaskH - 12;
        
        graphics.m_280509_(fx + 1, glassY, fx + flaskW - 1, glassY + glassH, -16247796); // glass interior shadow base
        
        // Interior liquid
        int liquidH = hasEnchants ? 24 : (hasResult ? 16 : 9); // Fill level based on states
        // Liquid fills from the bottom of the 34-pixel chamber; at 24 rows its surface is at fy +
        // 16.
        int liquidY = (glassY + glassH) - liquidH;
        
        // Liquid gradient
        graphics.m_280509_(fx + 2, liquidY, fx + flaskW - 2, glassY + glassH - 1, -15838180);
        graphics.m_280509_(fx + 2, liquidY + 2, fx + flaskW - 2, glassY + glassH - 3, -14763972);
        graphics.m_280509_(fx + 2, liquidY, fx + flaskW - 2, liquidY + 2, -10027142); // liquid surface line
        graphics.m_280509_(fx + 4, liquidY, fx + flaskW - 4, liquidY + 1, -2818144); // center meniscus

        // Rising particles inside the liquid
        for (int i = 0; i < 5; i++) {
            float orbSeed = time * 0.18f + i * 1.4f;
            // sin + 1 spans 0 to 2, so ox runs from fx + 4 to fx + 17 and the 3-pixel orb stays
            // within the liquid columns fx + 2 to fx + flaskW - 2.
            int ox = fx + 4 + (int)((Math.sin(orbSeed * 1.8f) + 1.0) * 6.5);
            // Rising upwards, wrapping within the liquid height
            int oy = (glassY + glassH - 4) - (int)(time * 0.9f + i * 5) % Math.max(1, liquidH - 4);
            
            graphics.m_280509_(ox, oy, ox + 3, oy + 3, -13248438); // orb body
            graphics.m_280509_(ox + 1, oy + 1, ox + 2, oy + 2, 0xFFFFFFFF); // center core star
        }

        // Graduation markers on the right side
        for (int gy = glassY + 6; gy <= glassY + glassH - 6; gy += 6) {
            graphics.m_280509_(fx + flaskW - 6, gy, fx + flaskW - 2, gy + 1, -2130706433);
            graphics.m_280509_(fx + flaskW - 4, gy, fx + flaskW - 2, gy + 1, -788529153);
        }

        // Reflective light glare streaks across the glass walls
        graphics.m_280509_(fx + 2, glassY + 2, fx + 4, glassY + glassH - 2, 1090519039); // left side reflector
        graphics.m_280509_(fx + 2, glassY + 4, fx + 3, glassY + glassH - 6, 1979711487); // inner left light edge
        graphics.m_280509_(fx + flaskW - 3, glassY + 2, fx + flaskW - 2, glassY + glassH - 2, 822083583); // right side glass sheen
        graphics.m_280637_(fx, glassY, flaskW, glassH, hasEnchants ? -12198296 : -14127812); // glass outline, greener when enchanted

        // Base ring under the glass
        int baseY = glassY + glassH;
        graphics.m_280509_(fx - 2, baseY, fx + flaskW + 2, baseY + 6, -15923195); // mounting belt
        graphics.m_280509_(fx - 1, baseY + 1, fx + flaskW + 1, baseY + 5, -14017518);
        graphics.m_280509_(fx, baseY + 1, fx + flaskW, baseY + 3, -4683224);
        graphics.m_280509_(fx + 2, baseY + 1, fx + flaskW - 2, baseY + 2, -5464);

        // Base ring outline and anchor plates
        graphics.m_280637_(fx - 1, baseY, flaskW + 2, 6, -10730988);
        graphics.m_280509_(fx - 3, baseY + 3, fx, baseY + 6, -7705830); // Left side attaching anchor plate
        graphics.m_280509_(fx + flaskW, baseY + 3, fx + flaskW + 3, baseY + 6, -7705830); // Right side attaching anchor plate

        renderBrassRivet(graphics, fx - 1, baseY + 2);
        renderBrassRivet(graphics, fx + flaskW - 2, baseY + 2);

        // Pulsing green aura when enchantments are present
        if (hasEnchants) {
            // Pulse spans 0 to 1, so the aura alpha swings between 0 and 53.
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
            int auraAlpha = ((int)(pulse * 53.0f)) << 24;
            graphics.m_280509_(fx - 6, fy - 4, fx + flaskW + 6, baseY + 8, auraAlpha | 0x0033FF66);
            
            // Floating motes escaping the top of the condenser cap
            for (int m = 0; m < 4; m++) {
                // Quarter offsets spread the four motes evenly over a cycle of 4 time units.
                float moteAge = (time * 0.25f + m * 0.25f) % 1.0f;
                int mx = fx + 6 + (int)(Math.sin(moteAge * 6.28f + m * 2) * 8.0);
                // Each mote rises 16 pixels above the cap over its life while its alpha falls to
                // 0.
                int my = fy - 4 - (int)(moteAge * 16.0f);
                // At moteAge 0 the alpha is 255. Shifting it by 24 sets the sign bit, so the int
                // turns negative but still holds the intended top byte, and the OR with the colour
                // stays correct.
                int mAlpha = (int)((1.0f - moteAge) * 255.0f) << 24;
                graphics.m_280509_(mx, my, mx + 2, my + 2, mAlpha | 0x0066FF88);
                graphics.m_280509_(mx, my, mx + 1, my + 1, mAlpha | 0xFFFFFF);
            }
        }
    }

    // =========================================================================
    // PROPS ENGINE (Left/Right side columns)
    // =========================================================================

    /**
     * Renders the left and right side support pylons beside the grid.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        // Pillars run from 14 rows above the grid to 2 rows below it.
        int topY = gridStartY - 14;
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;

        // Left pillar coordinates
        int lPillarX1 = panelLeft + 5;
        int lPillarX2 = gridStartX - 5;
        // Drawn only when the gap exceeds 4 pixels. panelLeft 100 and gridStartX 130 give columns
        // 105 to 125, 20 wide.
        if (lPillarX2 > lPillarX1 + 4) {
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            renderTrestlePylon(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, time, true);
        }

        // Right pillar coordinates
        int rPillarX1 = gridStartX + gridWidth + 5;
        int rPillarX2 = panelLeft + imageWidth - 5;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            renderTrestlePylon(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, time, false);
        }
    }

    /**
     * Grooves repeat every 4 pixels, and steel bars start at y + 10 and y + h - 14. An h below 24
     * puts the bottom bar above the top one.
     */
    public void renderTrestlePylon(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // Pylon timber support screen housing
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, -16251387); // deep shadow rim
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, -15068659); // lining
        graphics.m_280509_(x, y, x + w, y + h, -14411502); // pylon background
        graphics.m_280637_(x, y, w, h, -11914203); // timber outline

        // Vertical wood grooves
        for (int gx = x + 3; gx < x + w - 3; gx += 4) {
            graphics.m_280509_(gx, y + 3, gx + 2, y + h - 3, -15463159); // groove channel line
            graphics.m_280509_(gx + 2, y + 3, gx + 4, y + h - 3, -13294309); // lighter ridge
        }

        // Heavy structural steel crossbars framing the pylon edges
        graphics.m_280509_(x + 2, y + 10, x + w - 2, y + 14, -12768225); // steel sturdy bar
        graphics.m_280509_(x + 2, y + 11, x + w - 2, y + 12, -8754339); // steel face
        
        graphics.m_280509_(x + 2, y + h - 14, x + w - 2, y + h - 10, -12768225); // steel bar bottom
        graphics.m_280509_(x + 2, y + h - 13, x + w - 2, y + h - 12, -8754339);

        // Corner rivets
        renderIronRivet(graphics, x + 2, y + 2);
        renderIronRivet(graphics, x + w - 5, y + 2);
        renderIronRivet(graphics, x + 2, y + h - 5);
        renderIronRivet(graphics, x + w - 5, y + h - 5);
    }

    // =========================================================================
    // FOUNDATION UTILS (Rivets, pins, corners)
    // =========================================================================

    public void renderIronCorner(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 16, y + 16, -14279917); // mount base
        graphics.m_280637_(x, y, 16, 16, -11914203); // corner outline
        renderIronRivet(graphics, x + 5, y + 5);
    }

    public void renderIronRivet(GuiGraphics graphics, int x, int y) {
        // A 3x3 dark square with a 1-pixel cap at its centre; callers pass its top-left corner.
        graphics.m_280509_(x, y, x + 3, y + 3, -15922680); // shadow rivet
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, -7701909); // steel cap
    }

    public void renderBrassRivet(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 3, y + 3, -15923195); // shadow base
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, -6785); // gold button cap
    }

    public void renderMortisePin(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 4, y + 4, -16120059); // dark inset cut pin socket
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, -11389663); // timber pin core
    }
}
