/*
 * Draws a pair of ornamental pillars on either side of a grid inside a GUI panel, built only from
 * rectangles, circles and pixel lines in fixed ARGB colours. renderSidePillars works out each
 * pillar's box from the panel and grid bounds and hands it to renderForgePylon. renderForgePylon
 * lays out a fixed vertical stack inside that box: a capital on top, a plinth at the bottom, three
 * recessed niches split by two collar bands, and one emblem per niche, with a different set for
 * the left and right pillar. Nothing is stored between calls, and later draw calls paint over
 * earlier ones, so the order of calls inside each method decides which layer shows.
 */
package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Has no fields; every method takes the GuiGraphics target plus absolute screen coordinates, so
 * the caller supplies the full layout on each call.
 */
public class ForgePylonRenderer {

    /**
     * Each pillar fills the horizontal gap between the panel edge and the grid, keeping a 6 px
     * margin on both sides, and runs from 14 px above the grid to 2 px below it.
     */
    public static void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int gridStartX, int gridStartY, int gridWidth, int gridHeight, int imageWidth, float time) {
        // Example: gridStartY 40 and gridHeight 160 give topY 26, bottomY 202 and pillarHeight
        // 176, which is always gridHeight + 16.
        int topY = gridStartY - 14;
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;

        int lPillarX1 = panelLeft + 6;
        int lPillarX2 = gridStartX - 6;
        // The left pillar is drawn only when the gap is at least 5 px wide. The right pillar is
        // checked on its own, so one side can be skipped while the other still draws.
        if (lPillarX2 > lPillarX1 + 4) {
            // This is the integer midpoint of the gap. For example, panelLeft 0 and gridStartX 30
            // give x1 6, x2 24, availW 18 and lMidX 15.
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            renderForgePylon(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, time, true);
        }

        // Example: gridStartX 30, gridWidth 162, panelLeft 0 and imageWidth 226 give rPillarX1
        // 198, rPillarX2 220, availW 22 and rMidX 209.
        int rPillarX1 = gridStartX + gridWidth + 6;
        int rPillarX2 = panelLeft + imageWidth - 6;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            renderForgePylon(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, time, false);
        }
    }

    /**
     * The box is x..x+w by y..y+h. midX is the horizontal centre that every centred ornament and
     * emblem is aligned on. isLeft picks the emblem set. time is only passed on, to
     * render3DSmithingTongs.
     */
    public static void renderForgePylon(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // Three nested m_280509_ calls set the border: the outer layer reaches 2 px outside the
        // box on every side and the next reaches 1 px outside. m_280637_, by contrast, is given an
        // origin plus width and height instead of two corners.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0x80000000);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF0D0A08);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF181412);
        graphics.m_280637_(x, y, w, h, 0xFF3D342E);
        // Two 1 px columns on the inner left (x+2, x+3) and two on the inner right (x+w-4, x+w-3)
        // run from y+3 to y+h-3 in contrasting colours.
        graphics.m_280509_(x + 2, y + 3, x + 3, y + h - 3, 0xFFFFDF88);
        graphics.m_280509_(x + 3, y + 3, x + 4, y + h - 3, 0xFFC4A46C);
        graphics.m_280509_(x + w - 4, y + 3, x + w - 3, y + h - 3, 0xFF8A6838);
        graphics.m_280509_(x + w - 3, y + 3, x + w - 2, y + h - 3, 0xFF4A341E);

        // The offsets are fixed, not scaled to h. With h 176 the niches start at y+24, y+72 and
        // y+120, the bands sit at y+64 and y+112, and the plinth starts at y+154.
        int capH = 24; int plinthH = 22; int plinthY = y + h - plinthH;
        int band1Y = y + 64; int band2Y = y + 112;

        renderPylonCapital(graphics, x, y, w, capH, midX);
        renderPylonPlinth(graphics, x, plinthY, w, plinthH, midX);

        // The niche heights are 40, 40 and h - 142. Only the third one grows or shrinks with the
        // pillar height, so with h 176 it is 34 px tall.
        renderNicheAlcove(graphics, x + 4, y + capH, w - 8, band1Y - (y + capH));
        renderNicheAlcove(graphics, x + 4, band1Y + 8, w - 8, band2Y - (band1Y + 8));
        renderNicheAlcove(graphics, x + 4, band2Y + 8, w - 8, plinthY - (band2Y + 8));

        // The bands are drawn after the niches because each band draws shadow rows 8 to 11 px
        // below its top. Those rows fall on the first rows of the next niche and would be hidden
        // if the niches were drawn later.
        renderPylonCollarBand(graphics, x + 1, band1Y, w - 2, 8, midX);
        renderPylonCollarBand(graphics, x + 1, band2Y, w - 2, 8, midX);

        // The left and right emblems are drawn into the same three slots: first niche between
        // y+capH and band1Y, second between band1Y+8 and band2Y, and the shield boss centred in
        // the third niche.
        if (isLeft) {
            render3DWarHammer(graphics, midX, y + capH, band1Y);
            render3DBeardedAxe(graphics, midX, band1Y + 8, band2Y);
            // The centre is the integer midpoint of the third niche. With h 176 it is (y+120 +
            // y+154)/2 = y+137.
            render3DShieldBoss(graphics, midX, (band2Y + 8 + plinthY) / 2, true);
        } else {
            render3DSmithingTongs(graphics, midX, y + capH, band1Y, time);
            render3DArmingSword(graphics, midX, band1Y + 8, band2Y);
            render3DShieldBoss(graphics, midX, (band2Y + 8 + plinthY) / 2, false);
        }
    }

    /**
     * Draws a top block h tall across x+1..x+w-1, with stacked 1 px rows at the top and bottom
     * edges, a ring of concentric circles centred on midX, and a screw near each upper corner.
     */
    public static void renderPylonCapital(GuiGraphics graphics, int x, int y, int w, int h, int midX) {
        graphics.m_280509_(x + 1, y, x + w - 1, y + h, 0xFF1C1816);
        graphics.m_280637_(x + 1, y, w - 2, h, 0xFF5A4838);
        graphics.m_280509_(x + 1, y, x + w - 1, y + 1, 0xFFFFDF88);
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFC4A46C);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0xFF140F0B);
        graphics.m_280509_(x + 3, y + 3, x + w - 3, y + 4, 0xFF4A3D34);
        graphics.m_280509_(x + 2, y + h - 2, x + w - 2, y + h - 1, 0xFF352B24);
        graphics.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, 0xFF0A0807);

        // The rosette sits 13 px below the top of the capital. fillCircle is called with radii 7,
        // 6, 5 and 4 in turn, each on top of the last, after a radius-7 circle offset one pixel
        // down and to the right in half-alpha black.
        int rosY = y + 13;
        GuiRenderUtils.fillCircle(graphics, midX + 1, rosY + 1, 7, 0x80000000);
        GuiRenderUtils.fillCircle(graphics, midX, rosY, 7, 0xFF080605);
        GuiRenderUtils.fillCircle(graphics, midX, rosY, 6, 0xFF382E26);
        GuiRenderUtils.fillCircle(graphics, midX, rosY, 5, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, midX, rosY, 4, 0xFF181412);

        // A 7 px horizontal bar and a 7 px vertical bar cross at (midX, rosY). A 3x3 square, then
        // a 2x2 square, then a single white pixel are layered on the upper-left of that crossing.
        graphics.m_280509_(midX - 3, rosY, midX + 4, rosY + 1, 0xFFFFDF88);
        graphics.m_280509_(midX, rosY - 3, midX + 1, rosY + 4, 0xFFFFDF88);
        graphics.m_280509_(midX - 1, rosY - 1, midX + 2, rosY + 2, 0xFFE0C070);
        graphics.m_280509_(midX - 1, rosY - 1, midX + 1, rosY + 1, 0xFF4A4656);
        graphics.m_280509_(midX - 1, rosY - 1, midX, rosY, 0xFFFFFFFF);
        
        // The screws are inset 3 px from the left edge and 7 px from the right edge, both 5 px
        // below the top.
        GuiRenderUtils.renderBrassScrew(graphics, x + 3, y + 5);
        GuiRenderUtils.renderBrassScrew(graphics, x + w - 7, y + 5);
    }

    /**
     * Draws the base block from y to y+h, with studs near all four corners and a square seal
     * centred on midX 11 px below the top.
     */
    public static void renderPylonPlinth(GuiGraphics graphics, int x, int y, int w, int h, int midX) {
        graphics.m_280509_(x + 1, y, x + w - 1, y + h, 0xFF1A1614);
        graphics.m_280509_(x + 1, y, x + w - 1, y + 1, 0xFFFFDF88);
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + 2, x + w - 1, y + 3, 0xFF0D0A08);
        graphics.m_280509_(x + 2, y + 3, x + w - 2, y + 4, 0xFF3D322A);
        graphics.m_280637_(x + 1, y + 3, w - 2, h - 4, 0xFF4A3D34);
        graphics.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, 0xFF080605);

        // The studs are 3 px in from the left and 7 px in from the right, at y+6 and y+h-8. With
        // plinthH 22 that puts the lower pair at y+14.
        GuiRenderUtils.renderPyramidalStud(graphics, x + 3, y + 6);
        GuiRenderUtils.renderPyramidalStud(graphics, x + w - 7, y + 6);
        GuiRenderUtils.renderPyramidalStud(graphics, x + 3, y + h - 8);
        GuiRenderUtils.renderPyramidalStud(graphics, x + w - 7, y + h - 8);

        // The seal is a 9x9 square spanning midX-4..midX+4. Inside it, a top bar, a centre stem
        // and a bottom bar are drawn at 5, 1 and 5 px wide.
        int sealY = y + 11;
        graphics.m_280509_(midX - 4, sealY - 4, midX + 5, sealY + 5, 0xFF0A0706);
        graphics.m_280637_(midX - 4, sealY - 4, 9, 9, 0xFF352B24);
        graphics.m_280509_(midX - 2, sealY - 2, midX + 3, sealY - 1, 0xFFFFDF88);
        graphics.m_280509_(midX, sealY - 1, midX + 1, sealY + 3, 0xFFC4A46C);
        graphics.m_280509_(midX - 2, sealY + 2, midX + 3, sealY + 3, 0xFF8A6838);
    }

    /**
     * Fills nx..nx+nw by ny..ny+nh, then darkens the top three rows and left three columns step by
     * step and draws a 3 px staircase into each top corner. The last three rows form a ledge, so
     * nh should be at least 3 for the ledge to stay inside the niche.
     */
    public static void renderNicheAlcove(GuiGraphics graphics, int nx, int ny, int nw, int nh) {
        graphics.m_280509_(nx, ny, nx + nw, ny + nh, 0xFF0D0A08);
        graphics.m_280509_(nx, ny, nx + nw, ny + 1, 0xFF030202);
        graphics.m_280509_(nx, ny + 1, nx + nw, ny + 2, 0xFF070504);
        graphics.m_280509_(nx, ny + 2, nx + nw, ny + 3, 0xFF0B0907);
        // The left columns start one row lower for each step inward (ny, ny+1, ny+2), so they meet
        // the darkened top rows along a diagonal.
        graphics.m_280509_(nx, ny, nx + 1, ny + nh, 0xFF030202);
        graphics.m_280509_(nx + 1, ny + 1, nx + 2, ny + nh, 0xFF070504);
        graphics.m_280509_(nx + 2, ny + 2, nx + 3, ny + nh, 0xFF0B0907);
        graphics.m_280509_(nx + nw - 1, ny + 2, nx + nw, ny + nh - 2, 0xFF221C18);
        // The top-left staircase is 3, 2 and 1 px wide on three rows; the top-right staircase
        // mirrors it in a lighter colour.
        graphics.m_280509_(nx, ny, nx + 3, ny + 1, 0xFF1C1612);
        graphics.m_280509_(nx, ny + 1, nx + 2, ny + 2, 0xFF1C1612);
        graphics.m_280509_(nx, ny + 2, nx + 1, ny + 3, 0xFF1C1612);
        graphics.m_280509_(nx + nw - 3, ny, nx + nw, ny + 1, 0xFF2E2620);
        graphics.m_280509_(nx + nw - 2, ny + 1, nx + nw, ny + 2, 0xFF2E2620);
        graphics.m_280509_(nx + nw - 1, ny + 2, nx + nw, ny + 3, 0xFF2E2620);
        // The ledge takes the bottom three rows, ny+nh-3 to ny+nh-1, one colour per row.
        int ledgeY = ny + nh - 3;
        graphics.m_280509_(nx, ledgeY, nx + nw, ledgeY + 1, 0xFF4A3D34);
        graphics.m_280509_(nx, ledgeY + 1, nx + nw, ledgeY + 2, 0xFF28201A);
        graphics.m_280509_(nx, ledgeY + 2, nx + nw, ledgeY + 3, 0xFF0A0807);
    }

    /**
     * Draws a horizontal band bw by bh at (bx, by) with a graded shadow below it, edge rows in
     * highlight and dark colours, and two screws placed around midX.
     */
    public static void renderPylonCollarBand(GuiGraphics graphics, int bx, int by, int bw, int bh, int midX) {
        // The shadow takes the two rows right under the band in half-alpha black, then a third row
        // at quarter alpha that is 1 px narrower on each side.
        graphics.m_280509_(bx, by + bh, bx + bw, by + bh + 2, 0x80000000);
        graphics.m_280509_(bx + 1, by + bh + 2, bx + bw - 1, by + bh + 3, 0x40000000);
        graphics.m_280509_(bx, by, bx + bw, by + bh, 0xFF1E1A16);
        graphics.m_280509_(bx, by, bx + bw, by + 1, 0xFFFFDF88);
        graphics.m_280509_(bx + 1, by + 1, bx + bw - 1, by + 2, 0xFFC4A46C);
        graphics.m_280509_(bx, by + 2, bx + bw, by + bh - 2, 0xFF28201A);
        graphics.m_280509_(bx + 1, by + bh - 2, bx + bw - 1, by + bh - 1, 0xFF8A6838);
        graphics.m_280509_(bx, by + bh - 1, bx + bw, by + bh, 0xFF0D0A08);
        graphics.m_280637_(bx, by, bw, bh, 0xFF4A3A26);
        
        // The screws are placed at midX-8 and midX+4, two rows below the band top, so their
        // placement depends on midX rather than on bx or bw.
        GuiRenderUtils.renderBrassScrew(graphics, midX - 8, by + 2);
        GuiRenderUtils.renderBrassScrew(graphics, midX + 4, by + 2);
    }

    /**
     * Draws a hammer inside a niche from topY to bottomY: a head across midX-11..midX+11 starting
     * at topY+6, and a haft running down to bottomY-3. Only the haft length follows bottomY.
     */
    public static void render3DWarHammer(GuiGraphics graphics, int midX, int topY, int bottomY) {
        int hamY = topY + 6;
        // The shadows are the head and haft outlines shifted 2 px to the right: the head covers
        // midX-11..midX+11 and its shadow covers midX-9..midX+12; the haft covers midX-2..midX+1
        // and its shadow covers midX..midX+3.
        graphics.m_280509_(midX - 9, hamY + 2, midX + 13, hamY + 11, 0x85000000);
        graphics.m_280509_(midX, hamY + 9, midX + 4, bottomY - 3, 0x85000000);
        
        // The left face is built from two bright columns at midX-11 and midX-10, with 1 px lines
        // fanning out to the centre block and a darker fill behind them.
        graphics.m_280509_(midX - 11, hamY + 2, midX - 10, hamY + 7, 0xFFFFFFFF);
        graphics.m_280509_(midX - 10, hamY + 1, midX - 9, hamY + 8, 0xFFD8D6E8);
        GuiRenderUtils.drawPixelLine(graphics, midX - 10, hamY + 1, midX - 6, hamY, 0xFFBAB8CE);
        GuiRenderUtils.drawPixelLine(graphics, midX - 10, hamY + 7, midX - 6, hamY + 8, 0xFF2A2834);
        graphics.m_280509_(midX - 9, hamY + 2, midX - 6, hamY + 7, 0xFF656278);
        
        // The centre block spans midX-6..midX+3 over rows hamY to hamY+8, with an outlined 5x5
        // square set into its middle.
        graphics.m_280509_(midX - 6, hamY, midX + 4, hamY + 2, 0xFF8A879E);
        graphics.m_280509_(midX - 6, hamY, midX + 4, hamY + 1, 0xFFD0CCD8);
        graphics.m_280509_(midX - 6, hamY + 2, midX + 4, hamY + 7, 0xFF4A475A);
        graphics.m_280509_(midX - 2, hamY + 3, midX + 1, hamY + 6, 0xFF353342);
        graphics.m_280637_(midX - 3, hamY + 2, 5, 5, 0xFF282632);
        graphics.m_280509_(midX - 6, hamY + 7, midX + 4, hamY + 9, 0xFF22202C);
        graphics.m_280509_(midX - 5, hamY + 8, midX + 3, hamY + 9, 0xFF14121A);
        
        graphics.m_280509_(midX - 1, hamY - 1, midX + 1, hamY + 1, 0xFFE0DEEC);
        // The right side narrows from the centre block to a single column at midX+10. It is made
        // from a sloped top line, a fill, and a sloped bottom line.
        graphics.m_280509_(midX + 4, hamY + 1, midX + 9, hamY + 3, 0xFF706D82);
        GuiRenderUtils.drawPixelLine(graphics, midX + 4, hamY, midX + 10, hamY + 3, 0xFFB4B2C6);
        graphics.m_280509_(midX + 10, hamY + 3, midX + 11, hamY + 6, 0xFFD8D6E8);
        graphics.m_280509_(midX + 4, hamY + 3, midX + 10, hamY + 6, 0xFF444152);
        GuiRenderUtils.drawPixelLine(graphics, midX + 4, hamY + 8, midX + 10, hamY + 6, 0xFF1C1A24);
        graphics.m_280509_(midX + 4, hamY + 6, midX + 9, hamY + 8, 0xFF25232E);
        
        // The haft is four 1 px columns from midX-2 to midX+1, shaded column by column, running
        // from hamY+9 to bottomY-5. For a 40 px niche that makes it 20 px long.
        GuiRenderUtils.drawPixelLine(graphics, midX - 2, hamY + 9, midX - 2, bottomY - 5, 0xFFC88A4E);
        GuiRenderUtils.drawPixelLine(graphics, midX - 1, hamY + 9, midX - 1, bottomY - 5, 0xFF9E6838);
        GuiRenderUtils.drawPixelLine(graphics, midX, hamY + 9, midX, bottomY - 5, 0xFF70441E);
        GuiRenderUtils.drawPixelLine(graphics, midX + 1, hamY + 9, midX + 1, bottomY - 5, 0xFF381E0A);
        
        // Three diagonal grip wraps, each with a highlight and a shadow line
        for (int ty = topY + 17; ty < topY + 31; ty += 5) {
            GuiRenderUtils.drawPixelLine(graphics, midX - 2, ty, midX + 1, ty + 2, 0xFFFFDF88);
            GuiRenderUtils.drawPixelLine(graphics, midX - 2, ty + 1, midX + 1, ty + 3, 0xFF201005);
        }
        
        // The end cap takes the last three rows above bottomY-3, with a lighter top row and a 2 px
        // mark in the middle.
        graphics.m_280509_(midX - 2, bottomY - 6, midX + 2, bottomY - 3, 0xFF4A4858);
        graphics.m_280509_(midX - 2, bottomY - 6, midX + 2, bottomY - 5, 0xFFD8D6E8);
        graphics.m_280509_(midX - 1, bottomY - 5, midX + 1, bottomY - 4, 0xFFFFDF88);
    }

    /**
     * Draws an axe with its haft on column hx = midX+2 and a 14-row head starting at ay = topY+6.
     * The head shape comes from getAxeHeadRowSpan, and the edge shading comes from the edgeX and
     * edgeColor tables.
     */
    public static void render3DBeardedAxe(GuiGraphics graphics, int midX, int topY, int bottomY) {
        int ay = topY + 6;
        int hx = midX + 2;
        
        // The haft shadow covers columns hx+2..hx+4, which is the three haft columns shifted 2 px
        // to the right.
        graphics.m_280509_(hx + 2, ay - 3, hx + 5, bottomY - 2, 0x75000000);
        
        // The row shadow repeats the head outline 2 px lower and at least 2 px further right. The
        // right end is widened to span[1]+2 inclusive, so the shadow extends past the head on that
        // side.
        for (int r = 0; r <= 13; r++) {
            int[] span = getAxeHeadRowSpan(midX, hx, r);
            graphics.m_280509_(span[0] + 2, ay + r + 2, span[1] + 3, ay + r + 3, 0x75000000);
        }
        
        // The haft is drawn before the head, so the head rows paint over the haft where they
        // overlap. It starts 3 px above the head, with a pixel on hx+1 extending one row higher.
        GuiRenderUtils.drawPixelLine(graphics, hx, ay - 3, hx, bottomY - 4, 0xFFC88A4E);
        GuiRenderUtils.drawPixelLine(graphics, hx + 1, ay - 3, hx + 1, bottomY - 4, 0xFF9E6838);
        GuiRenderUtils.drawPixelLine(graphics, hx + 2, ay - 3, hx + 2, bottomY - 4, 0xFF44240E);
        
        graphics.m_280509_(hx + 1, ay - 4, hx + 2, ay - 1, 0xFFE0DEEC);
        
        // Fills each head row from span[0] to span[1] inclusive, which is why the right bound is
        // given as span[1] + 1.
        for (int r = 0; r <= 13; r++) {
            int[] span = getAxeHeadRowSpan(midX, hx, r);
            graphics.m_280509_(span[0], ay + r, span[1] + 1, ay + r + 1, 0xFF383546);
        }
        
        // These lines shade the top edge of the head across rows ay and ay+1, out toward the haft.
        graphics.m_280509_(midX - 7, ay, midX - 3, ay + 1, 0xFF8E8B9E);
        graphics.m_280509_(midX - 8, ay + 1, hx, ay + 2, 0xFF605D70);
        GuiRenderUtils.drawPixelLine(graphics, midX - 7, ay, hx, ay + 1, 0xFFD0CCD8);
        
        // Five short lines inside the head, between midX-6 and midX-2 over rows ay+3..ay+8: three
        // dark ones with two mid-tone ones beside them.
        GuiRenderUtils.drawPixelLine(graphics, midX - 4, ay + 3, midX - 6, ay + 6, 0xFF14121A);
        GuiRenderUtils.drawPixelLine(graphics, midX - 3, ay + 3, midX - 5, ay + 6, 0xFF14121A);
        GuiRenderUtils.drawPixelLine(graphics, midX - 6, ay + 6, midX - 4, ay + 8, 0xFF14121A);
        GuiRenderUtils.drawPixelLine(graphics, midX - 2, ay + 3, midX - 4, ay + 6, 0xFF5A566A);
        GuiRenderUtils.drawPixelLine(graphics, midX - 4, ay + 6, midX - 3, ay + 8, 0xFF5A566A);
        
        // The lower edge of the head steps inward as it goes down: it ends at hx on row ay+8, at
        // midX-1 on ay+9, and is a single pixel at midX-2 on the last two rows.
        graphics.m_280509_(midX - 4, ay + 8, hx + 1, ay + 9, 0xFF201E28);
        graphics.m_280509_(midX - 3, ay + 9, midX, ay + 10, 0xFF201E28);
        graphics.m_280509_(midX - 2, ay + 10, midX - 1, ay + 11, 0xFF201E28);
        graphics.m_280509_(midX - 2, ay + 11, midX - 1, ay + 12, 0xFF201E28);
        
        // edgeX matches span[0] for every r from 0 to 13, so the bright edge pixel always starts
        // each head row. Both tables have exactly 14 entries, so the loop below cannot run past r
        // 13 without an ArrayIndexOutOfBoundsException.
        int[] edgeX = {midX - 7, midX - 8, midX - 9, midX - 10, midX - 10, midX - 10, midX - 9, midX - 9, midX - 8, midX - 8, midX - 7, midX - 7, midX - 6, midX - 5};
        int[] edgeColor = {0xFFFFFFFF, 0xFFE8E6F4, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFE8E6F4, 0xFFD8D6E8, 0xFFD8D6E8, 0xFFB8B6CA, 0xFFB8B6CA, 0xFF9E9CB0, 0xFF8E8B9E, 0xFF757284};
        
        // Each row gets three pixels from its left end inward: the colour from edgeColor for that
        // row, then two fixed colours.
        for (int r = 0; r <= 13; r++) {
            int ex = edgeX[r];
            graphics.m_280509_(ex, ay + r, ex + 1, ay + r + 1, edgeColor[r]);
            graphics.m_280509_(ex + 1, ay + r, ex + 2, ay + r + 1, 0xFF8E8B9E);
            graphics.m_280509_(ex + 2, ay + r, ex + 3, ay + r + 1, 0xFF545164);
        }
        
        // A 4x5 block sits right of the haft at hx+3..hx+6, rows ay+2..ay+6. Its right column is
        // lighter, with a white pixel on row ay+4.
        graphics.m_280509_(hx + 3, ay + 2, hx + 7, ay + 7, 0xFF4A475A);
        graphics.m_280509_(hx + 3, ay + 2, hx + 7, ay + 3, 0xFF8A879C);
        graphics.m_280509_(hx + 6, ay + 3, hx + 7, ay + 6, 0xFFD8D6E8);
        graphics.m_280509_(hx + 6, ay + 4, hx + 7, ay + 5, 0xFFFFFFFF);
        graphics.m_280509_(hx + 3, ay + 6, hx + 7, ay + 7, 0xFF201E2A);
        
        // This overlays the haft where the head joins it (rows ay+2..ay+7), with two dark pixels
        // on hx+1.
        graphics.m_280509_(hx, ay + 2, hx + 3, ay + 8, 0xFF3D3A4C);
        graphics.m_280509_(hx, ay + 2, hx + 1, ay + 8, 0xFF656276);
        graphics.m_280509_(hx + 1, ay + 4, hx + 2, ay + 5, 0xFF14121A);
        graphics.m_280509_(hx + 1, ay + 6, hx + 2, ay + 7, 0xFF14121A);
        
        // A 5 px wide bar at hx-1..hx+3 spans rows ay+8 to ay+10 just under the head, reusing the
        // capital's highlight colours.
        graphics.m_280509_(hx - 1, ay + 8, hx + 4, ay + 10, 0xFFFFDF88);
        graphics.m_280509_(hx - 1, ay + 10, hx + 4, ay + 11, 0xFF8A6838);
        graphics.m_280509_(hx, ay + 8, hx + 3, ay + 9, 0xFFFFFFFF);
        
        GuiRenderUtils.drawPixelLine(graphics, hx + 1, ay + 11, hx + 1, ay + 18, 0xFF524F62);
        graphics.m_280509_(hx + 1, ay + 13, hx + 2, ay + 14, 0xFFFFDF88);
        graphics.m_280509_(hx + 1, ay + 16, hx + 2, ay + 17, 0xFFFFDF88);
        
        graphics.m_280509_(hx, ay + 19, hx + 3, ay + 27, 0xFF4A1810);
        GuiRenderUtils.drawPixelLine(graphics, hx, ay + 19, hx, ay + 26, 0xFF7A2A20);
        GuiRenderUtils.drawPixelLine(graphics, hx + 2, ay + 19, hx + 2, ay + 26, 0xFF280A06);
        // ly takes the values ay+20 and ay+23, giving two diagonal strokes; ay+26 fails the test.
        for (int ly = ay + 20; ly < ay + 26; ly += 3) {
            GuiRenderUtils.drawPixelLine(graphics, hx, ly, hx + 2, ly + 2, 0xFFFFDF88);
        }
        
        // The end cap spans bottomY-6 to bottomY-4 on the haft columns, matching the hammer's cap
        // rows.
        graphics.m_280509_(hx, bottomY - 6, hx + 3, bottomY - 3, 0xFF3A3848);
        graphics.m_280509_(hx, bottomY - 6, hx + 3, bottomY - 5, 0xFFD8D6E8);
        graphics.m_280509_(hx + 1, bottomY - 5, hx + 2, bottomY - 4, 0xFFFFDF88);
    }

    /**
     * Returns the inclusive left and right x of row r of the axe head. Rows 2 to 6 reach right to
     * hx+6, and rows 9 to 13 narrow toward midX-4. Example: midX 100, hx 102, r 3 gives {90, 108},
     * which the caller fills as a 19 px run. Any r outside 0..13 gives the single pixel {midX,
     * midX}.
     */
    public static int[] getAxeHeadRowSpan(int midX, int hx, int r) {
        switch (r) {
            case 0: return new int[]{midX - 7, midX - 3};
            case 1: return new int[]{midX - 8, hx};
            case 2: return new int[]{midX - 9, hx + 6};
            case 3: return new int[]{midX - 10, hx + 6};
            case 4: return new int[]{midX - 10, hx + 6};
            case 5: return new int[]{midX - 10, hx + 6};
            case 6: return new int[]{midX - 9, hx + 6};
            case 7: return new int[]{midX - 9, hx + 2};
            case 8: return new int[]{midX - 8, hx};
            case 9: return new int[]{midX - 8, midX};
            case 10: return new int[]{midX - 7, midX - 1};
            case 11: return new int[]{midX - 7, midX - 2};
            case 12: return new int[]{midX - 6, midX - 3};
            case 13: return new int[]{midX - 5, midX - 4};
            default: return new int[]{midX, midX};
        }
    }

    /**
     * Draws, top to bottom, a block at topY+5..topY+15 made of stacked rectangles, two jaw pieces
     * beside it, a round joint at topY+18, and two arms that end in small squares just above
     * bottomY-3.
     */
    public static void render3DSmithingTongs(GuiGraphics graphics, int midX, int topY, int bottomY, float time) {
        graphics.m_280509_(midX - 5, topY + 6, midX + 8, topY + 16, 0x80000000);
        graphics.m_280509_(midX - 2, topY + 16, midX + 6, topY + 22, 0x80000000);
        graphics.m_280509_(midX - 3, topY + 22, midX + 7, bottomY - 3, 0x80000000);
        
        // The first rectangle is only partly opaque. Each opaque rectangle after it is 1 px
        // narrower on each side, ending with a 2x2 white core at midX-1..midX, topY+9..topY+10.
        graphics.m_280509_(midX - 4, topY + 5, midX + 4, topY + 15, 0x40FF4500);
        graphics.m_280509_(midX - 3, topY + 6, midX + 3, topY + 14, 0xFFA01800);
        graphics.m_280509_(midX - 2, topY + 7, midX + 2, topY + 13, 0xFFFF6E00);
        graphics.m_280509_(midX - 2, topY + 8, midX + 2, topY + 12, 0xFFFFD540);
        graphics.m_280509_(midX - 1, topY + 9, midX + 1, topY + 11, 0xFFFFFFFF);
        
        // Each jaw is a sloped outer line, a 3 px wide fill, and a vertical inner line on midX-3
        // or midX+3. The two sides mirror each other around midX.
        GuiRenderUtils.drawPixelLine(graphics, midX - 7, topY + 6, midX - 4, topY + 14, 0xFF9E9CB2);
        graphics.m_280509_(midX - 6, topY + 6, midX - 3, topY + 14, 0xFF4E4B5E);
        GuiRenderUtils.drawPixelLine(graphics, midX - 3, topY + 7, midX - 3, topY + 13, 0xFFFF6A20);
        GuiRenderUtils.drawPixelLine(graphics, midX + 7, topY + 6, midX + 4, topY + 14, 0xFF282632);
        graphics.m_280509_(midX + 3, topY + 6, midX + 6, topY + 14, 0xFF4E4B5E);
        GuiRenderUtils.drawPixelLine(graphics, midX + 3, topY + 7, midX + 3, topY + 13, 0xFFFF6A20);
        
        // The joint is three circles of radius 4, 3 and 2 centred at (midX, topY+18), then a 2x2
        // square with a white pixel at its upper left.
        GuiRenderUtils.fillCircle(graphics, midX, topY + 18, 4, 0xFF14121A);
        GuiRenderUtils.fillCircle(graphics, midX, topY + 18, 3, 0xFF4A475A);
        GuiRenderUtils.fillCircle(graphics, midX, topY + 18, 2, 0xFFC4A46C);
        graphics.m_280509_(midX - 1, topY + 17, midX + 1, topY + 19, 0xFFFFDF88);
        graphics.m_280509_(midX - 1, topY + 17, midX, topY + 18, 0xFFFFFFFF);
        
        GuiRenderUtils.drawPixelLine(graphics, midX - 2, topY + 22, midX - 6, topY + 29, 0xFF8E8B9E);
        GuiRenderUtils.drawPixelLine(graphics, midX - 1, topY + 22, midX - 5, topY + 29, 0xFF524F62);
        GuiRenderUtils.drawPixelLine(graphics, midX - 6, topY + 29, midX - 5, bottomY - 5, 0xFF8E8B9E);
        GuiRenderUtils.drawPixelLine(graphics, midX - 5, topY + 29, midX - 4, bottomY - 5, 0xFF524F62);
        GuiRenderUtils.drawPixelLine(graphics, midX + 2, topY + 22, midX + 6, topY + 29, 0xFF787588);
        GuiRenderUtils.drawPixelLine(graphics, midX + 1, topY + 22, midX + 5, topY + 29, 0xFF444152);
        GuiRenderUtils.drawPixelLine(graphics, midX + 6, topY + 29, midX + 5, bottomY - 5, 0xFF787588);
        GuiRenderUtils.drawPixelLine(graphics, midX + 5, topY + 29, midX + 4, bottomY - 5, 0xFF444152);
        
        // The 3x3 squares at midX-6 and midX+4 sit at the lower ends of the two arms.
        graphics.m_280637_(midX - 6, bottomY - 6, 3, 3, 0xFFFFDF88);
        graphics.m_280637_(midX + 4, bottomY - 6, 3, 3, 0xFFFFDF88);
    }

    /**
     * Draws, top to bottom, a small end piece, a banded grip, a wide bar across the niche and a
     * long narrow section down to bottomY-3. Everything is arranged around the column midX.
     */
    public static void render3DArmingSword(GuiGraphics graphics, int midX, int topY, int bottomY) {
        // The three shadow rectangles follow the end piece, the wide bar and the long section,
        // offset to the right and down.
        graphics.m_280509_(midX, topY + 6, midX + 5, topY + 11, 0x80000000);
        graphics.m_280509_(midX - 7, topY + 19, midX + 11, topY + 23, 0x80000000);
        graphics.m_280509_(midX, topY + 22, midX + 5, bottomY - 2, 0x80000000);
        
        graphics.m_280509_(midX - 2, topY + 5, midX + 3, topY + 10, 0xFF353342);
        graphics.m_280509_(midX - 2, topY + 5, midX + 1, topY + 7, 0xFF9E9CB0);
        GuiRenderUtils.drawPixelLine(graphics, midX - 1, topY + 5, midX + 2, topY + 5, 0xFFD8D6E8);
        graphics.m_280509_(midX - 1, topY + 6, midX + 1, topY + 8, 0xFF991818);
        graphics.m_280509_(midX - 1, topY + 6, midX, topY + 7, 0xFFFFFFFF);
        
        graphics.m_280509_(midX - 1, topY + 10, midX + 2, topY + 17, 0xFF581C14);
        GuiRenderUtils.drawPixelLine(graphics, midX - 1, topY + 10, midX - 1, topY + 16, 0xFF883024);
        GuiRenderUtils.drawPixelLine(graphics, midX + 1, topY + 10, midX + 1, topY + 16, 0xFF320E08);
        // py takes the values topY+11, topY+13 and topY+15, so three 1 px bands alternate with the
        // grip colour.
        for (int py = topY + 11; py < topY + 16; py += 2) {
            graphics.m_280509_(midX - 1, py, midX + 2, py + 1, 0xFFFFDF88);
        }
        
        // The bar spans midX-9..midX+9 over rows topY+17 to topY+19. Its two 2 px ends are then
        // recoloured, one lighter and one darker.
        graphics.m_280509_(midX - 8, topY + 17, midX + 9, topY + 18, 0xFFFFDF88);
        graphics.m_280509_(midX - 9, topY + 18, midX + 10, topY + 20, 0xFFC4A46C);
        graphics.m_280509_(midX - 9, topY + 17, midX - 7, topY + 20, 0xFFFFDF88);
        graphics.m_280509_(midX + 7, topY + 17, midX + 9, topY + 20, 0xFF8A6838);
        
        graphics.m_280509_(midX - 8, topY + 20, midX + 9, topY + 21, 0xFF5A3C18);
        graphics.m_280509_(midX - 1, topY + 20, midX + 2, topY + 22, 0xFFC4A46C);
        graphics.m_280509_(midX, topY + 22, midX + 1, topY + 23, 0xFFFFDF88);
        
        // The long section is built from one column per colour, from midX-3 to midX+2, starting at
        // topY+21. Most columns stop at bottomY-6, and the sloped outer lines reach bottomY-5.
        GuiRenderUtils.drawPixelLine(graphics, midX - 3, topY + 21, midX - 1, bottomY - 5, 0xFFFFFFFF);
        graphics.m_280509_(midX - 2, topY + 21, midX, bottomY - 6, 0xFFD4D2E6);
        graphics.m_280509_(midX - 1, topY + 21, midX, bottomY - 6, 0xFFA09EB4);
        // The centre column is dark down to bottomY-9, then lighter for three rows. Below that, a
        // 2 px wide step and a single white pixel at bottomY-4 finish the point.
        graphics.m_280509_(midX, topY + 21, midX + 1, bottomY - 9, 0xFF14121E);
        graphics.m_280509_(midX, bottomY - 9, midX + 1, bottomY - 6, 0xFF8E8B9E);
        graphics.m_280509_(midX + 1, topY + 21, midX + 2, bottomY - 6, 0xFF524F64);
        GuiRenderUtils.drawPixelLine(graphics, midX + 2, topY + 21, midX + 1, bottomY - 5, 0xFF2E2C3A);
        graphics.m_280509_(midX - 1, bottomY - 6, midX + 1, bottomY - 4, 0xFFE0DEEC);
        graphics.m_280509_(midX, bottomY - 4, midX + 1, bottomY - 3, 0xFFFFFFFF);
    }

    /**
     * Draws a round boss at (midX, centerY) from nested fillCircle calls. isLeft then picks the
     * mark painted on its face: horizontal strokes for the left pillar, a diagonal cross for the
     * right.
     */
    public static void render3DShieldBoss(GuiGraphics graphics, int midX, int centerY, boolean isLeft) {
        // The shadow is a radius-7 circle shifted 2 px right and down, drawn first so the radius-7
        // ring covers it everywhere except its lower right.
        GuiRenderUtils.fillCircle(graphics, midX + 2, centerY + 2, 7, 0x85000000);
        GuiRenderUtils.fillCircle(graphics, midX, centerY, 7, 0xFF1C140C);
        GuiRenderUtils.fillCircle(graphics, midX, centerY, 6, 0xFF8A6838);
        
        // Four single pixels are placed 6 px above, 5 px right, 5 px below and 6 px left of the
        // centre. The uneven offsets come from each pixel covering x..x+1 and y..y+1.
        graphics.m_280509_(midX, centerY - 6, midX + 1, centerY - 5, 0xFFFFDF88);
        graphics.m_280509_(midX + 5, centerY, midX + 6, centerY + 1, 0xFFFFDF88);
        graphics.m_280509_(midX, centerY + 5, midX + 1, centerY + 6, 0xFFFFDF88);
        graphics.m_280509_(midX - 6, centerY, midX - 5, centerY + 1, 0xFFFFDF88);
        
        GuiRenderUtils.fillCircle(graphics, midX, centerY, 5, 0xFF2A2834);
        GuiRenderUtils.fillCircle(graphics, midX, centerY, 4, 0xFF444152);
        // The innermost circle is centred one pixel up and left of the boss centre, and a 2x2
        // white square sits further up-left.
        GuiRenderUtils.fillCircle(graphics, midX - 1, centerY - 1, 3, 0xFF656276);
        graphics.m_280509_(midX - 3, centerY - 3, midX - 1, centerY - 1, 0xFFFFFFFF);
        
        graphics.m_280509_(midX - 2, centerY - 2, midX, centerY, 0xFFD8D6E8);
        // The left mark is three stacked horizontal runs around centerY: a 6 px run from midX-3 to
        // midX+2 on row centerY-1, then 3 px, then 5 px.
        if (isLeft) {
            graphics.m_280509_(midX - 3, centerY - 1, midX - 2, centerY, 0xFFFFDF88);
            graphics.m_280509_(midX - 2, centerY - 1, midX + 3, centerY, 0xFFFFDF88);
            graphics.m_280509_(midX - 1, centerY, midX + 2, centerY + 1, 0xFFC4A46C);
            graphics.m_280509_(midX - 2, centerY + 1, midX + 3, centerY + 2, 0xFF8A6838);
        } else {
            // Two drawPixelLine calls run between opposite corners 2 px from the centre and cross
            // at (midX, centerY), which is then set to white.
            graphics.m_280509_(midX - 2, centerY - 2, midX - 1, centerY - 1, 0xFFFFDF88);
            GuiRenderUtils.drawPixelLine(graphics, midX - 2, centerY - 2, midX + 2, centerY + 2, 0xFFC4A46C);
            graphics.m_280509_(midX + 1, centerY - 2, midX + 2, centerY - 1, 0xFFFFDF88);
            GuiRenderUtils.drawPixelLine(graphics, midX + 2, centerY - 2, midX - 2, centerY + 2, 0xFFC4A46C);
            graphics.m_280509_(midX, centerY, midX + 1, centerY + 1, 0xFFFFFFFF);
        }
    }
}
