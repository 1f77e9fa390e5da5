/*
 * Paints a stonecutter-style workbench screen out of stacked solid rectangles, the circle and line
 * helpers in GuiRenderUtils, and the recipe result stacks passed to m_280480_. The public entry
 * points draw separate regions: the top workstation panel, the saw assembly, the recipe grid,
 * slots, the lower inventory panel, side pylons and the hotbar tray. Each one splits its work into
 * private helpers, and the helpers place their parts at fixed pixel offsets from the coordinates
 * they are given. No state is kept between calls, so every frame is rebuilt from the arguments:
 * the float time drives sine-based motion and hasWork switches each part between a busy and an
 * idle look. Within any method, a later draw over the same pixels sits on top, so the order of the
 * calls defines the layering.
 */
package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalStonecutterMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.StonecutterRecipe;

/**
 * Declares no fields, so one instance carries nothing from frame to frame; every method depends
 * only on its arguments.
 */
public class StonecutterWorkstationRenderer {

    /**
     * Draws the upper machine panel in back-to-front order: shadow rings, frame, canvas, guide
     * lines, divider groove, bottom ledge, anchors and corner brackets, then the frieze, infeed
     * and outfeed scenery on top. Time and hasWork are passed unchanged to every animated helper,
     * so they all share one clock.
     */
    public void renderWorkstationPanel(
        GuiGraphics graphics, Font font,
        int x, int y, int w, int h,
        float time, boolean hasWork
    ) {
        // 1. Multi-layered outer drop-shadow
        graphics.m_280509_(x - 7, y - 7, x + w + 7, y + h + 7, 0x30000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x60000000);
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0x90000000);
        
        // Cast-iron ledge layering
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0B0D10); // Deep charcoal outer brim
        // Each frame ring is 1 px smaller than the one before it, so only a 1 px band of each
        // remains visible. The first of these rings covers the same area as the third shadow ring,
        // so the frame starts on that outline.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF1C2228); // Cold granite shadow
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF35404B); // Steel frame
        graphics.m_280509_(x, y, x + w, y + h, 0xFF181D22);                 // Main dark canvas

        // 2. Inner canvas and dark guides
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF111417);
        
        // Faint vertical layout lines
        for (int fx = x + 12; fx < x + w - 12; fx += 24) {
            // The guide lines start 12 px in from the left edge and repeat every 24 px while fx
            // stays below x + w - 12. With w = 100 that gives lines at x+12, x+36, x+60 and x+84.
            // Each runs from y+28, just below the frieze band, to y+h-14, just above the bottom
            // ledge.
            graphics.m_280509_(fx, y + 28, fx + 1, y + h - 14, 0xFF171B20);
        }

        // Horizontal divider groove
        int tSlotY = y + 114;
        // The groove sits at a fixed y + 114 whatever h is. A 4 px dark strip is drawn first, then
        // 1 px strips on its top and bottom rows, so only the middle two rows keep the groove
        // color.
        graphics.m_280509_(x + 6, tSlotY, x + w - 6, tSlotY + 4, 0xFF080A0C); // Groove
        graphics.m_280509_(x + 6, tSlotY, x + w - 6, tSlotY + 1, 0xFF2A343D); // Top highlight
        graphics.m_280509_(x + 6, tSlotY + 3, x + w - 6, tSlotY + 4, 0xFF455563); // Bottom rim

        // 2b. Reinforced mounting ledge (bottom edge)
        graphics.m_280509_(x - 2, y + h - 10, x + w + 2, y + h, 0xFF181D22);
        // Paints over the bottom 10 px of the canvas and reaches 2 px past both sides. Its first
        // row is lit and its last row is dark, which gives the ledge its edges.
        graphics.m_280509_(x - 2, y + h - 10, x + w + 2, y + h - 9, 0xFF3D4A56); // Friction catch
        graphics.m_280509_(x - 2, y + h - 1, x + w + 2, y + h, 0xFF080A0C); // Bottom ledge edge
        
        // Heavy iron rivet anchors attaching panel to floor
        renderFoundationAnchor(graphics, x + 8, y + h - 9);
        // The anchors sit at fixed offsets of 8, 76 and 252 px from the left, and the fourth is
        // placed 16 px in from the right edge. Each is 7 px tall starting at y+h-9, so it fits
        // inside the 10 px ledge from y+h-10 to y+h.
        renderFoundationAnchor(graphics, x + 76, y + h - 9);
        renderFoundationAnchor(graphics, x + 252, y + h - 9);
        renderFoundationAnchor(graphics, x + w - 16, y + h - 9);

        // 2c. Corner brackets
        renderCornerBracket(graphics, x, y, 0);
        // A bracket is 16 px square, so subtracting 16 from the right and bottom edges keeps all
        // four inside the panel corners. They are drawn before the frieze, so the frieze band
        // covers part of the top two.
        renderCornerBracket(graphics, x + w - 16, y, 1);
        renderCornerBracket(graphics, x, y + h - 16, 2);
        renderCornerBracket(graphics, x + w - 16, y + h - 16, 3);

        // 3. Overhead power frieze & gauges
        renderOverheadPowerFrieze(graphics, font, x, y, w, time, hasWork);

        // 4. Infeed staging area: stone hoist, cast-iron column, & brass lead screw
        renderInfeedStagingArea(graphics, x, y, time, hasWork);

        // 5. Outfeed staging area: chip collector and tool rack
        renderOutfeedAndToolRack(graphics, x, y, time);
    }

    /**
     * Lays a 24 px steel band across the top of the panel and places the nameplate, motor shaft,
     * pulley, pressure gauge and coolant sight glass on it. Apart from the nameplate, which
     * follows x, each part is placed at a fixed offset from x, so the layout assumes a panel wide
     * enough to hold them.
     */
    private void renderOverheadPowerFrieze(GuiGraphics graphics, Font font, int x, int y, int w, float time, boolean hasWork) {
        // Main frieze body: dark steel band across the top of the panel
        int friezeH = 24;
        // The band covers y+2 to y+26 and is inset 2 px from each side, matching the inner canvas
        // drawn in renderWorkstationPanel.
        graphics.m_280509_(x + 2, y + 2,
                           x + w - 2, y + 2 + friezeH,
                           0xFF1C2228);
        // Top bright edge (upward light catch)
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0xFF5D7082);
        // Bottom shadow (frieze separates from work area below)
        graphics.m_280509_(x + 2, y + 1 + friezeH, x + w - 2, y + 2 + friezeH, 0xFF0B0D10);
        // Inner recessed gallery panel
        graphics.m_280509_(x + 4, y + 4, x + w - 4, y + friezeH, 0xFF12161A);
        // m_280637_ gets a width and a height (w - 8 and friezeH - 4) instead of far corners, so
        // it lines up with the x+4..x+w-4, y+4..y+24 gallery filled on the line before.
        graphics.m_280637_(x + 4, y + 4, w - 8, friezeH - 4, 0xFF2A343D);

        // === MASONRY SIGN PLATE (brass rivet corners) ===
        int nX = x + 8, nY = y + 5, nW = 86, nH = 18;
        // The nameplate is built from nested rectangles that each start 1 px further in. The brass
        // line on the top and left and the darker line on the bottom and right, drawn next, give
        // it a raised bevel before the faceplate fills the middle.
        graphics.m_280509_(nX - 1, nY - 1, nX + nW + 1, nY + nH + 1, 0x90000000);
        graphics.m_280509_(nX, nY, nX + nW, nY + nH, 0xFF0A0D10);
        graphics.m_280509_(nX + 1, nY + 1, nX + nW - 1, nY + nH - 1, 0xFF1D242B);
        graphics.m_280509_(nX + 2, nY + 2, nX + nW - 2, nY + nH - 2, 0xFF35424D);
        graphics.m_280509_(nX + 2, nY + 2, nX + nW - 2, nY + 3, 0xFFD4AF37);
        graphics.m_280509_(nX + 2, nY + 2, nX + 3, nY + nH - 2, 0xFFD4AF37);
        graphics.m_280509_(nX + 2, nY + nH - 3, nX + nW - 2, nY + nH - 2, 0xFF8A5A1A);
        graphics.m_280509_(nX + nW - 3, nY + 2, nX + nW - 2, nY + nH - 2, 0xFF8A5A1A);
        graphics.m_280509_(nX + 3, nY + 3, nX + nW - 3, nY + nH - 3, 0xFF12161A);
        // Engraved horizontal lines inside sign
        for (int gy = nY + 4; gy < nY + nH - 3; gy += 2) {
            // Engraved lines begin at nY+4 and repeat every 2 px while gy < nY+nH-3. With nH = 18
            // that is rows nY+4, 6, 8, 10, 12 and 14, six lines in total.
            graphics.m_280509_(nX + 4, gy, nX + nW - 4, gy + 1, 0xFF171D22);
        }
        // Four corner brass rivets
        renderBrassMicroRivet(graphics, nX + 2, nY + 2);
        // A micro rivet is 2 px square, so the offset nW - 4 leaves it 2 px in from the right
        // edge, mirroring the 2 px inset on the left.
        renderBrassMicroRivet(graphics, nX + nW - 4, nY + 2);
        renderBrassMicroRivet(graphics, nX + 2, nY + nH - 4);
        renderBrassMicroRivet(graphics, nX + nW - 4, nY + nH - 4);

        // Stonemason hammer emblem icon
        int emX = nX + 5, emY = nY + 4;
        // The emblem starts 5 px into the plate. The title is drawn at nX+16, which leaves room
        // for the emblem's 8 px body and its 1 px shadow.
        renderStonemasonEmblem(graphics, emX, emY, time, hasWork);

        // Container title with drop shadow
        Component titleComp = Component.m_237115_("container.stonecutter");
        // The title is drawn twice: first a dark copy 1 px right and 1 px down, then the light
        // copy at the true position, so the dark copy shows as a drop shadow.
        graphics.m_280614_(font, titleComp, nX + 17, nY + 6, 0xFF050709, false);
        graphics.m_280614_(font, titleComp, nX + 16, nY + 5, 0xFFE0E8F0, false);

        // === MOTOR SHAFT running along the frieze strip ===
        int shaftX1 = nX + nW + 4;
        // shaftX1 is nX + nW + 4, which is x + 98 with the values above. The shaft therefore runs
        // from x+98 to x+272, at rows y+12 to y+16.
        int shaftX2 = x + 272;
        int shaftY = y + 12;
        
        graphics.m_280509_(shaftX1, shaftY, shaftX2, shaftY + 4, 0xFF42505E); // Core metallic shaft
        graphics.m_280509_(shaftX1, shaftY, shaftX2, shaftY + 1, 0xFF889EB0); // Radiant light
        graphics.m_280509_(shaftX1, shaftY + 3, shaftX2, shaftY + 4, 0xFF14181C); // Shaft shadow
        
        // Each pillow block is drawn at shaftY - 4 and its casing reaches from by+1 to by+12, so
        // it straddles the 4 px shaft. The left block sits 2 px inside the shaft start and the
        // right one ends at the shaft end.
        renderShaftPillowBlock(graphics, shaftX1 + 2, shaftY - 4);
        renderShaftPillowBlock(graphics, shaftX2 - 10, shaftY - 4);
        
        // The motor housing is 8 px wide at shaftX1 + 72 (x + 170) and rises 2 px above and below
        // the shaft, so it reads as a collar around it.
        graphics.m_280509_(shaftX1 + 72, shaftY - 2, shaftX1 + 80, shaftY + 6, 0xFF2A343D); // Housing
        graphics.m_280509_(shaftX1 + 73, shaftY - 1, shaftX1 + 79, shaftY + 5, 0xFF5D7082); // Interior
        graphics.m_280509_(shaftX1 + 75, shaftY - 1, shaftX1 + 77, shaftY + 5, 0xFF889EB0); // Rotor coil
        renderScrew(graphics, shaftX1 + 74, shaftY);

        // === PULLEY and belt dropping down from the frieze ===
        int pulX = x + 106;
        // The pulley starts at x+106, 8 px inside the shaft start, and is drawn after the shaft so
        // it covers it. Its sheave is four nested rectangles, each 1 px smaller, down to a 2x4
        // core.
        int pulY = shaftY - 3;
        // Pulley sheave
        graphics.m_280509_(pulX, pulY, pulX + 8, pulY + 10, 0xFF0E1114);
        graphics.m_280509_(pulX + 1, pulY + 1, pulX + 7, pulY + 9, 0xFF2E3844);
        graphics.m_280509_(pulX + 2, pulY + 2, pulX + 6, pulY + 8, 0xFF4B5B6D);
        graphics.m_280509_(pulX + 3, pulY + 3, pulX + 5, pulY + 7, 0xFF768D9E);
        
        // Belt drive descending from the pulley to the bottom of the frieze
        graphics.m_280509_(pulX + 1, pulY + 9, pulX + 3, y + 26, 0xFF2B1D14); // Belt
        // Both belt strips run from the bottom of the sheave down to y+26, the lower edge of the
        // frieze band. The shine strip that follows covers the first column of the left strip.
        graphics.m_280509_(pulX + 5, pulY + 9, pulX + 7, y + 26, 0xFF1E140E); // Shadow belt ribs
        graphics.m_280509_(pulX + 1, pulY + 9, pulX + 2, y + 26, 0xFF4A3425); // Belt shine

        // === BRASS PRESSURE GAUGE ===
        int gX = x + 288;
        int gY = y + 14;
        // The gauge body reaches 8 px above gY and 9 px below it, so with gY = y+14 it fills y+6
        // to y+23 and stays inside the frieze.
        renderPressureGauge(graphics, gX, gY, time, hasWork);

        // === COOLANT SIGHT GLASS ===
        int sgX = x + 314;
        int sgY = y + 6;
        // The sight glass is 8x16 px from (x+314, y+6), so it occupies x+314 to x+322 and y+6 to
        // y+22.
        renderCoolantSightGlass(graphics, sgX, sgY, time);
    }

    /**
     * Draws a round brass dial with a needle whose angle is derived from time. Busy and idle
     * states use different centre angles, amplitudes and speeds, so the needle visibly swings
     * while work is going on.
     */
    private void renderPressureGauge(GuiGraphics graphics, int gX, int gY, float time, boolean hasWork) {
        // Polished brass pressure gauge body
        graphics.m_280509_(gX - 6, gY - 8, gX + 7, gY + 9, 0xFF8A5A1A);
        // Three overlapping rectangles with different widths and heights approximate a circle:
        // wherever they do not overlap, the corners are left cut. The next three lines repeat the
        // pattern 1 px further in with the lighter brass color.
        graphics.m_280509_(gX - 8, gY - 6, gX + 9, gY + 7, 0xFF8A5A1A);
        graphics.m_280509_(gX - 7, gY - 7, gX + 8, gY + 8, 0xFF8A5A1A);
        graphics.m_280509_(gX - 5, gY - 7, gX + 6, gY + 8, 0xFFD4AF37);
        graphics.m_280509_(gX - 7, gY - 5, gX + 8, gY + 6, 0xFFD4AF37);
        graphics.m_280509_(gX - 6, gY - 6, gX + 7, gY + 7, 0xFFD4AF37);
        // Highlights on top and left
        graphics.m_280509_(gX - 4, gY - 7, gX + 5, gY - 5, 0xFFFFF0A0);
        graphics.m_280509_(gX - 6, gY - 5, gX - 4, gY - 3, 0xFFFFF0A0);

        // Dark dial face
        graphics.m_280509_(gX - 4, gY - 5, gX + 5, gY + 6, 0xFF14181C);
        // The dial face uses the same pair of crossed rectangles as the body, so its corners are
        // cut as well.
        graphics.m_280509_(gX - 5, gY - 4, gX + 6, gY + 5, 0xFF14181C);
        graphics.m_280509_(gX - 3, gY - 3, gX - 2, gY - 2, 0xFF5D7082); // Dial shine edge

        // Gauge ticks
        graphics.m_280509_(gX - 1, gY - 4, gX + 1, gY - 3, 0xFF4CAF50); // Top tick
        // The two tick marks are fixed and do not follow the needle angle.
        graphics.m_280509_(gX + 2, gY - 3, gX + 4, gY - 2, 0xFFF44336); // Right top tick
        
        // Needle position (pivot at gX, gY)
        float needleAngle = hasWork ? 45.0f + 16.0f * (float)Math.sin(time * 0.9f) : -35.0f + 3.0f * (float)Math.sin(time * 0.15f);
        // needleAngle is in degrees. When busy it swings between 29 and 61 degrees, centred on 45;
        // when idle it drifts between -38 and -32, centred on -35. Because screen y grows
        // downward, positive angles put the needle below the pivot and negative ones above it.
        double rad = Math.toRadians(needleAngle);
        // The needle tip is placed 4.5 px from the pivot and each axis is rounded. At 45 degrees
        // cos and sin are both about 0.707, so 3.18 rounds to 3 and the tip lands at (gX+3, gY+3).
        // At -35 degrees the tip lands at (gX+4, gY-3).
        int nx = gX + (int)Math.round(Math.cos(rad) * 4.5);
        int ny = gY + (int)Math.round(Math.sin(rad) * 4.5);
        
        graphics.m_280509_(gX - 1, gY - 1, gX + 2, gY + 2, 0xFFD4AF37); // Brass pivot pin
        graphics.m_280509_(gX, gY, gX + 1, gY + 1, 0xFFFFF0A0);      // pivot center
        // Only a single needle-tip pixel is drawn; no line joins it to the pivot.
        graphics.m_280509_(nx, ny, nx + 1, ny + 1, 0xFFFF3333);    // bright red needle point

        // Lens highlights
        graphics.m_280509_(gX - 3, gY - 4, gX + 1, gY - 3, 0x80FFFFFF); 
        graphics.m_280509_(gX - 4, gY - 3, gX - 3, gY - 1, 0x60FFFFFF);
    }

    /**
     * Draws a vertical glass tube with brass caps, a fixed fluid fill and one bubble that rises
     * and then jumps back to the bottom as time advances.
     */
    private void renderCoolantSightGlass(GuiGraphics graphics, int sgX, int sgY, float time) {
        // The caps take 3 px at each end of the 16 px height, which leaves rows sgY+3 to sgY+13
        // for the glass and sgY+4 to sgY+12 for the fluid.
        int sgW = 8;
        int sgH = 16;
        
        // Brass caps top and bottom
        graphics.m_280509_(sgX, sgY, sgX + sgW, sgY + 3, 0xFFD4AF37);
        graphics.m_280509_(sgX + 1, sgY, sgX + sgW - 1, sgY + 1, 0xFFFFF0A0);
        graphics.m_280509_(sgX, sgY + 2, sgX + sgW, sgY + 3, 0xFF8A5A1A);

        graphics.m_280509_(sgX, sgY + sgH - 3, sgX + sgW, sgY + sgH, 0xFF8A5A1A);
        graphics.m_280509_(sgX + 1, sgY + sgH - 3, sgX + sgW - 1, sgY + sgH - 2, 0xFFD4AF37);
        graphics.m_280509_(sgX + 1, sgY + sgH - 1, sgX + sgW - 1, sgY + sgH, 0xFFFFF0A0);

        // Glass well and fluid
        graphics.m_280509_(sgX + 1, sgY + 3, sgX + sgW - 1, sgY + sgH - 3, 0xFF0E1216); // Glass well
        // The fluid height is fixed; unlike the pylon sight tube, this tube has no level
        // animation.
        graphics.m_280509_(sgX + 2, sgY + 4, sgX + sgW - 2, sgY + sgH - 4, 0xFFD4881A); // Fluid fill
        
        // Fluid edge shading
        graphics.m_280509_(sgX + 2, sgY + 4, sgX + 3, sgY + sgH - 4, 0xFFFFD54F); // Liquid highlight
        graphics.m_280509_(sgX + sgW - 3, sgY + 4, sgX + sgW - 2, sgY + sgH - 4, 0xFFB26A00);
        
        // Rising bubbles
        int bubY = sgY + 11 - (int)((time * 0.8f) % 7.0f);
        // bubY is sgY + 11 minus (time*0.8) mod 7, truncated to an int. For non-negative time it
        // steps from sgY+11 up to sgY+5 and then starts again at sgY+11, so the bubble stays
        // inside the fluid.
        graphics.m_280509_(sgX + 3, bubY, sgX + 4, bubY + 1, 0xFFFFFFFF);
    }

    /**
     * Draws a 10 px wide bearing box with a brass crown. Its origin is 4 px above the top of the
     * casing, so callers pass the shaft row minus 4.
     */
    private void renderShaftPillowBlock(GuiGraphics graphics, int bx, int by) {
        // Cast iron bearing box (10x12) — outer casing
        graphics.m_280509_(bx, by + 4, bx + 10, by + 12, 0xFF0E1114);
        // Each layer is inset 1 px inside the one before it, so each leaves a 1 px rim; the crown
        // then sits above the casing at by+1.
        graphics.m_280509_(bx + 1, by + 5, bx + 9, by + 11, 0xFF2E3844);
        // Inner bearing block
        graphics.m_280509_(bx + 2, by + 6, bx + 8, by + 10, 0xFF5D7082);
        // Crown-bevel top
        graphics.m_280509_(bx + 4, by + 1, bx + 6, by + 5, 0xFFD4AF37);
        // The crown's first row is repainted in the highlight color, so only the topmost pixel row
        // is lit.
        graphics.m_280509_(bx + 4, by + 1, bx + 6, by + 2, 0xFFFFF0A0);
        // Anchor bolt ends
        graphics.m_280509_(bx + 1, by + 9, bx + 2, by + 11, 0xFF121519);
        graphics.m_280509_(bx + 8, by + 9, bx + 9, by + 11, 0xFF121519);
    }

    /**
     * Draws the 9x9 hammer-and-stone badge pixel by pixel. hasWork only adds a brief white glint
     * that appears while a sine of time is high.
     */
    private void renderStonemasonEmblem(GuiGraphics graphics, int emX, int emY, float time, boolean hasWork) {
        // The shadow square is shifted 1 px right and down from the icon, so it peeks out on the
        // lower-right edges.
        graphics.m_280509_(emX + 1, emY + 1, emX + 9, emY + 9, 0x60000000);
        // Mason's hammer head
        graphics.m_280509_(emX, emY + 7, emX + 2, emY + 9, 0xFFFFFFFF);       // Hammer top face highlight
        graphics.m_280509_(emX + 1, emY + 6, emX + 3, emY + 8, 0xFF9AB2C7);   // Shadow bevel mask
        // Later pixels overwrite earlier ones here. For example, the handle area at emX+4..6,
        // emY+3..5 is painted as brass and later repainted in a darker steel under Handle layers,
        // so the final look follows the last call.
        graphics.m_280509_(emX + 2, emY + 4, emX + 5, emY + 7, 0xFF5D7082);   // Forged head
        graphics.m_280509_(emX + 3, emY + 5, emX + 4, emY + 6, 0xFF768D9E);   // Inner hole
        graphics.m_280509_(emX + 4, emY + 3, emX + 6, emY + 5, 0xFFD4AF37);   // Tapered handle
        // Rough stone block
        graphics.m_280509_(emX + 5, emY + 1, emX + 8, emY + 3, 0xFFC68E3C);   // Stone edge
        graphics.m_280509_(emX + 6, emY + 1, emX + 7, emY + 2, 0xFFFFF0A0);   // shine
        graphics.m_280509_(emX + 1, emY + 1, emX + 4, emY + 3, 0xFF8A5A1A);   // Rear facet shadow
        graphics.m_280509_(emX + 2, emY + 1, emX + 3, emY + 2, 0xFFC68E3C);   // Stone top facet
        // Handle layers
        graphics.m_280509_(emX + 4, emY + 3, emX + 6, emY + 5, 0xFF35404B);
        graphics.m_280509_(emX + 4, emY + 5, emX + 8, emY + 8, 0xFF42505E); // Grip face
        graphics.m_280509_(emX + 5, emY + 5, emX + 7, emY + 7, 0xFF768D9E); // Spacer bolt
        graphics.m_280509_(emX + 7, emY + 7, emX + 9, emY + 9, 0xFF2A343D);   // Ferrule
        graphics.m_280509_(emX + 7, emY + 8, emX + 8, emY + 9, 0xFF9AB2C7);   // Crown Hole
        // Working glint
        if (hasWork) {
            // The glint shows only while sin(time*0.7) > 0.6, which holds for roughly 29% of each
            // cycle. Because sin exceeds 0.6 between about 0.64 and 2.50 radians, the glint stays
            // on for about 1.85 out of every 6.28 radians of phase.
            float glint = (float)Math.sin(time * 0.7f);
            if (glint > 0.6f) {
                graphics.m_280509_(emX + 4, emY + 3, emX + 5, emY + 4, 0xFFFFFFFF);
            }
        }
    }

    /**
     * Places the four infeed pieces at fixed offsets from the panel origin. They are drawn in
     * order, so the clamp and conveyor cover any pixels they share with the column and the hoist.
     */
    private void renderInfeedStagingArea(GuiGraphics graphics, int x, int y, float time, boolean hasWork) {
        // 1. Fixed column & hydraulic coolant pipe at the left edge
        int colX = x + 7;
        int colY = y + 28;
        int colH = 88;
        // The column spans y+28 to y+116, filling the height between the frieze bottom and just
        // past the divider groove at y+114.
        renderStructuralColumnAndHydraulics(graphics, colX, colY, colH, time, hasWork);

        // 2. Stone-sling hoist with slab stack
        int palX = x + 16;
        int palY = y;
        // The hoist receives the panel top y itself and adds its own offsets, from y+26 for the
        // rail down to y+105 for the pallet feet.
        renderQuarryStoneHoist(graphics, palX, palY, time, hasWork);

        // 3. Screw hold-down clamp
        int clX = x + 58;
        int clY = y + 32;
        // The clamp centre sits at x+58. Its parts extend up to 12 px each side and down to about
        // y+61, so it is drawn over the area right of the hoist.
        renderScrewHoldDownClamp(graphics, clX, clY, time, hasWork);

        // 4. Infeed conveyor bed
        int cvX = x + 42; // Starts at x+42
        int cvY = y + 88;
        // The conveyor bed is 32x25 px from (x+42, y+88), and its feed stopper rule rises 28 px
        // above that to y+60.
        renderInfeedConveyorBed(graphics, cvX, cvY, time, hasWork);
    }

    /**
     * Draws a steel channel with three mount brackets, two pins and a copper pipe on its right
     * edge. When hasWork is set, a light pulse travels along the pipe.
     */
    private void renderStructuralColumnAndHydraulics(GuiGraphics graphics, int colX, int colY, int colH, float time, boolean hasWork) {
        // Vertical structural column guide channel
        graphics.m_280509_(colX, colY, colX + 6, colY + colH, 0xFF0B0D10);
        // The channel is 6 px wide. The stripes inside it leave the outer columns colIX and colX+5
        // in the dark base color as edges.
        graphics.m_280509_(colX + 1, colY, colX + 2, colY + colH, 0xFF5D7082); // Left edge
        graphics.m_280509_(colX + 2, colY, colX + 4, colY + colH, 0xFF1A2229); // Inner core slot
        graphics.m_280509_(colX + 4, colY, colX + 5, colY + colH, 0xFF35424D); // Right track

        // Mounting clamps on the channel
        renderColumnMountBracket(graphics, colX - 1, colY + 1);
        // Brackets sit at the top (colY+1), the middle (colY+42) and the bottom (colY+colH-8,
        // which is 8 px up because a bracket is 6 px tall). Each is 1 px left of the channel so it
        // overhangs it.
        renderColumnMountBracket(graphics, colX - 1, colY + 42);
        renderColumnMountBracket(graphics, colX - 1, colY + colH - 8);

        // Column structural pins
        graphics.m_280509_(colX, colY + 22, colX + 6, colY + 25, 0xFF2A343D);
        // Each pin is a 3 px band with its top row repainted lighter, at 22 and 64 px below the
        // column top.
        graphics.m_280509_(colX, colY + 22, colX + 6, colY + 23, 0xFF5D7082);
        graphics.m_280509_(colX, colY + 64, colX + 6, colY + 67, 0xFF2A343D);
        graphics.m_280509_(colX, colY + 64, colX + 6, colY + 65, 0xFF5D7082);

        // Copper coolant riser pipe
        int cupX = colX + 6;
        // The pipe sits just right of the 6 px channel and is inset 4 px at both ends, running
        // from colY+4 to colY+84 with the default colH of 88.
        graphics.m_280509_(cupX, colY + 4, cupX + 2, colY + colH - 4, 0xFFB85D19);
        graphics.m_280509_(cupX, colY + 4, cupX + 1, colY + colH - 4, 0xFFFFA050); // Copper highlight
        graphics.m_280509_(cupX + 1, colY + 4, cupX + 2, colY + colH - 4, 0xFF703208); // Copper shadow

        // Clips on copper pipe
        renderBrassPClamp(graphics, cupX - 1, colY + 14);
        // Each P-clamp is drawn 1 px left of the pipe so its 4 px plate overlaps the pipe's 2 px
        // width on both sides.
        renderBrassPClamp(graphics, cupX - 1, colY + 52);
        renderBrassPClamp(graphics, cupX - 1, colY + 76);
        
        // Coolant pulse rising inside the pipe
        if (hasWork) {
            // pulsePos is (time*1.8) mod (colH-12), so with colH = 88 it runs from 0 to 75 before
            // wrapping. The pulse therefore moves from colY+4 down to colY+79 and stays inside the
            // pipe, which ends at colY+84.
            int pulsePos = (int)((time * 1.8f) % (colH - 12));
            int py = colY + 4 + pulsePos;
            // The pulse is 3 px tall and semi-transparent, so the copper stays visible under it.
            graphics.m_280509_(cupX, py, cupX + 2, py + 3, 0x80FFE880);
        }
    }

    /**
     * An 8x6 plate with a 1 px dark rim and a lit top row. Its screw sits at (bx+2, by+2), and
     * because a screw is 4x4 it reaches the bottom edge of the plate.
     */
    private void renderColumnMountBracket(GuiGraphics graphics, int bx, int by) {
        graphics.m_280509_(bx, by, bx + 8, by + 6, 0xFF0E1216);
        graphics.m_280509_(bx + 1, by + 1, bx + 7, by + 5, 0xFF2A343D);
        graphics.m_280509_(bx + 1, by + 1, bx + 7, by + 2, 0xFF5D7082);
        // Central mounting bolt
        renderScrew(graphics, bx + 2, by + 2);
    }

    /**
     * A 4x2 brass strip with a one-pixel hole. Callers pass the pipe column minus 1 so the strip
     * wraps the pipe.
     */
    private void renderBrassPClamp(GuiGraphics graphics, int px, int py) {
        graphics.m_280509_(px, py, px + 4, py + 2, 0xFFD4AF37); // bracket plate
        graphics.m_280509_(px + 1, py, px + 3, py + 1, 0xFFFFF0A0); // glimmer
        graphics.m_280509_(px + 1, py + 1, px + 2, py + 2, 0xFF14181C); // mounting hole
    }

    /**
     * Draws a rail with a pulley, a five-link chain, a two-prong hook, three stacked stone slabs
     * and a wooden pallet. Only the chain, the hook and the top slab follow the sway offset; the
     * lower slabs and the pallet stay still.
     */
    private void renderQuarryStoneHoist(GuiGraphics graphics, int palX, int y, float time, boolean hasWork) {
        // Swaying pendulum motion for the sling
        float sway = (float)Math.sin(time * 0.12f) * 0.6f;
        // Idle sway is 0.6*sin(time*0.12). Busy adds 0.35*sin(time*0.85), so the total stays
        // within -0.95 to 0.95.
        if (hasWork) sway += (float)(Math.sin(time * 0.85f) * 0.35f);
        // Math.round turns the sway into -1, 0 or 1; for example 0.6 rounds to 1 and -0.4 rounds
        // to 0. The chain and top slab therefore shift by at most one pixel.
        int swayX = Math.round(sway);

        // 1. Fixed trolley rail
        int trolX = palX + 6;
        // The rail bar runs 14 px from palX+6. The two 3 px pads at the ends are taller than the
        // bar by one row, and each has a lit centre column.
        graphics.m_280509_(trolX, y + 26, trolX + 14, y + 28, 0xFF181F26); // Rail bar
        graphics.m_280509_(trolX + 1, y + 26, trolX + 4, y + 29, 0xFF42505E);
        graphics.m_280509_(trolX + 2, y + 26, trolX + 3, y + 29, 0xFF889EB0);
        graphics.m_280509_(trolX + 10, y + 26, trolX + 13, y + 29, 0xFF42505E);
        graphics.m_280509_(trolX + 11, y + 26, trolX + 12, y + 29, 0xFF889EB0);
        // Pulley sheave on the rail
        graphics.m_280509_(trolX + 5, y + 28, trolX + 9, y + 32, 0xFF2A343D);
        graphics.m_280509_(trolX + 6, y + 29, trolX + 8, y + 31, 0xFF5D7082);
        // The screw is drawn over the sheave at trolX+5, so its 4x4 head covers most of the sheave
        // interior.
        renderScrew(graphics, trolX + 5, y + 29);

        // 2. Sling chain
        int chainX = palX + 12 + swayX;
        // Links start at y+32 and repeat every 4 px while cy < y+50, giving five links at y+32,
        // 36, 40, 44 and 48.
        for (int cy = y + 32; cy < y + 50; cy += 4) {
            // Each link is three rows tall inside a 4 px pitch. Its shadow is offset 1 px down, so
            // it fills the gap row under the link and joins the links visually.
            graphics.m_280509_(chainX - 1, cy + 1, chainX + 3, cy + 4, 0x40000000);
            graphics.m_280509_(chainX - 1, cy, chainX + 3, cy + 3, 0xFF42505E);
            graphics.m_280509_(chainX, cy, chainX + 2, cy + 1, 0xFF768D9E);
            graphics.m_280509_(chainX, cy + 1, chainX + 2, cy + 2, 0xFF14181C);
            graphics.m_280509_(chainX, cy + 2, chainX + 2, cy + 4, 0xFF2E3843);
            graphics.m_280509_(chainX, cy + 2, chainX + 1, cy + 4, 0xFF5D7082);
        }

        // 3. Hook yoke swivel
        graphics.m_280509_(chainX - 2, y + 49, chainX + 4, y + 52, 0xFF5D7082); // Hook suspension yoke
        graphics.m_280509_(chainX - 1, y + 50, chainX + 3, y + 51, 0xFF1C2228); // Void
        
        // pivotX is chainX + 1, the centre of the 2 px wide chain core, so both prongs are
        // mirrored around that column.
        int pivotX = chainX + 1;
        int pivotY = y + 53;
        
        // Hook eye
        graphics.m_280509_(pivotX - 2, pivotY - 1, pivotX + 2, pivotY + 3, 0xFFD4AF37); // Brass eye edge
        // The eye opening is 2x2 px, centred on pivotX and one row below pivotY.
        graphics.m_280509_(pivotX - 1, pivotY, pivotX + 1, pivotY + 2, 0xFF1C2228);    // Dark eye opening
        
        // Hook curve prongs
        graphics.m_280509_(pivotX - 3, y + 51, pivotX, y + 53, 0xFF42505E);            // Left hook curve
        graphics.m_280509_(pivotX, y + 51, pivotX + 3, y + 53, 0xFF42505E);            // Right hook curve
        
        // The left prong steps out and down in three pieces (spur, U-bend tip, vertical prong) and
        // ends at pivotY+16 with a white glint pixel.
        graphics.m_280509_(pivotX - 5, pivotY + 2, pivotX - 1, pivotY + 4, 0xFF5D7082); // U-bend spur left
        graphics.m_280509_(pivotX - 8, pivotY + 3, pivotX - 5, pivotY + 6, 0xFF42505E); // U-bend tip
        
        graphics.m_280509_(pivotX - 9, pivotY + 6, pivotX - 7, pivotY + 15, 0xFF35424D); // Hook prong 1
        graphics.m_280509_(pivotX - 9, pivotY + 6, pivotX - 8, pivotY + 15, 0xFF657A8B); // Inner shine
        graphics.m_280509_(pivotX - 7, pivotY + 13, pivotX - 5, pivotY + 16, 0xFF768D9E); // Tip point
        graphics.m_280509_(pivotX - 5, pivotY + 14, pivotX - 4, pivotY + 16, 0xFFFFFFFF);  // Tip glint
        
        // Second prong
        graphics.m_280509_(pivotX + 1, pivotY + 2, pivotX + 5, pivotY + 4, 0xFF5D7082);
        // This prong mirrors the left one around pivotX. Its x offsets are flipped, and it is
        // shifted 1 px right because pixel columns are counted from their left edge.
        graphics.m_280509_(pivotX + 5, pivotY + 3, pivotX + 8, pivotY + 6, 0xFF42505E);
        graphics.m_280509_(pivotX + 7, pivotY + 6, pivotX + 9, pivotY + 15, 0xFF35424D);
        graphics.m_280509_(pivotX + 7, pivotY + 6, pivotX + 8, pivotY + 15, 0xFF657A8B);
        graphics.m_280509_(pivotX + 5, pivotY + 13, pivotX + 7, pivotY + 16, 0xFF768D9E);
        graphics.m_280509_(pivotX + 4, pivotY + 14, pivotX + 5, pivotY + 16, 0xFFFFFFFF);

        // 4. Stone slab stack (top slab sways with the sling)
        int topSlabX = palX + 2 + swayX;
        // Only the top slab uses swayX, so it appears to hang from the hook while the middle and
        // bottom slabs stay fixed. It is also the only slab drawn with quartz specks.
        renderRoughStoneSlab(graphics, topSlabX, y + 68, 22, 10, 0xFF5D6C7A, 0xFF8294A4, 0xFF3C4750, true); // Top slab
        // The slabs are stacked 10 px apart (y+68, y+78, y+88) and widen by 2 px each, from 22 to
        // 24 to 26, with the left edge moving 1 px left each time, so the stack narrows toward the
        // top.
        renderRoughStoneSlab(graphics, palX + 1, y + 78, 24, 10, 0xFF52606C, 0xFF728392, 0xFF353E46, false); // Middle chunk
        renderRoughStoneSlab(graphics, palX, y + 88, 26, 10, 0xFF47535E, 0xFF647482, 0xFF2C343B, false);    // Bottom layer

        // === 5. Work surface pallet (26px wide) ===
        int palW = 26;
        // The pallet starts at y+98, directly under the bottom slab, which ends at y+98, and
        // matches its 26 px width.
        int palY = y + 98;
        graphics.m_280509_(palX, palY, palX + palW, palY + 4, 0xFF3A281B);
        graphics.m_280509_(palX, palY, palX + palW, palY + 1, 0xFF6A4A32); // Top bevel
        graphics.m_280509_(palX, palY + 3, palX + palW, palY + 4, 0xFF1D140D); // Bottom shadow 
        // Iron corner clamps
        graphics.m_280509_(palX, palY, palX + 3, palY + 4, 0xFF1C2228);
        // The corner clamps are 3 px wide dark blocks at both ends of the pallet, each with a 1x2
        // lit inner pixel.
        graphics.m_280509_(palX + 1, palY + 1, palX + 2, palY + 3, 0xFF5D7082);
        graphics.m_280509_(palX + palW - 3, palY, palX + palW, palY + 4, 0xFF1C2228);
        graphics.m_280509_(palX + palW - 2, palY + 1, palX + palW - 1, palY + 3, 0xFF5D7082);
        // Pallet feet
        graphics.m_280509_(palX + 2, palY + 4, palX + 7, palY + 7, 0xFF241810);
        // The feet hang 3 px below the 4 px deck, 2 px in from each end. Each is a darker outer
        // block with a lighter inner block.
        graphics.m_280509_(palX + 3, palY + 4, palX + 6, palY + 7, 0xFF3E2A1C);
        graphics.m_280509_(palX + palW - 7, palY + 4, palX + palW - 2, palY + 7, 0xFF241810);
        graphics.m_280509_(palX + palW - 6, palY + 4, palX + palW - 3, palY + 7, 0xFF3E2A1C);
    }

    /**
     * Draws a slab of size sw by sh with three caller-supplied tones. The chisel details use fixed
     * offsets, so they assume a slab at least as large as the 22x10 slabs passed in here.
     */
    private void renderRoughStoneSlab(GuiGraphics graphics, int sx, int sy, int sw, int sh, int bodyCol, int topCol, int shadeCol, boolean hasQuartz) {
        // Textured stone slab
        graphics.m_280509_(sx + 1, sy + sh - 1, sx + sw - 1, sy + sh + 1, 0x70000000); // drop-shadow
        // The shadow is drawn first, 1 px inset on each side and reaching 1 px below the slab, so
        // only its lowest row shows once the body covers the rest.
        graphics.m_280509_(sx, sy, sx + sw, sy + sh, bodyCol);
        // Lit top edge and subtle inner inset layer
        graphics.m_280509_(sx, sy, sx + sw, sy + 2, topCol);
        // The top two rows take topCol, and then row sy alone is repainted with a fixed pale tone
        // inset 1 px, giving a two-step highlight.
        graphics.m_280509_(sx + 1, sy, sx + sw - 1, sy + 1, 0xFFB0C4D6);
        // Shadow on bottom lip and right side
        graphics.m_280509_(sx, sy + sh - 2, sx + sw, sy + sh, shadeCol);
        // The right two columns take shadeCol over the full height, and then the outermost column
        // below the first row is repainted with an even darker tone.
        graphics.m_280509_(sx + sw - 2, sy, sx + sw, sy + sh, shadeCol);
        graphics.m_280509_(sx + sw - 1, sy + 1, sx + sw, sy + sh, 0xFF181F25);
        // Chiseled sectioning details
        graphics.m_280509_(sx + 3, sy + 4, sx + sw - 4, sy + 5, shadeCol);
        // These chisel lines sit at fixed offsets: a light stroke at sx+5..sx+12, a dark line
        // ending at sx+sw-6, and a light stroke ending 3 px short of the right edge. Part of the
        // layout shifts with sw and part does not.
        graphics.m_280509_(sx + 5, sy + 3, sx + 12, sy + 4, topCol);
        graphics.m_280509_(sx + 2, sy + 7, sx + sw - 6, sy + 8, shadeCol);
        graphics.m_280509_(sx + sw - 10, sy + 6, sx + sw - 3, sy + 7, topCol);
        // Quartz inclusion crystals
        if (hasQuartz) {
            // The quartz specks sit at x offsets 4, 9 and 14, so they need sw of at least 15 to
            // stay on the slab.
            graphics.m_280509_(sx + 4, sy + 2, sx + 5, sy + 3, 0xFFFFFFFF);
            graphics.m_280509_(sx + 14, sy + 4, sx + 15, sy + 5, 0xFFD8EEFF);
            graphics.m_280509_(sx + 9, sy + 6, sx + 10, sy + 7, 0xFFFFFFFF);
        }
    }

    /**
     * Draws a screw press: a cross rail with a brass nut, a vertical threaded shaft, a top hub
     * with a crank and a pressing shoe. When hasWork is set, the threads scroll, the crank orbits
     * and the shoe pulses.
     */
    private void renderScrewHoldDownClamp(GuiGraphics graphics, int clX, int clY, float time, boolean hasWork) {
        // brY, 15 px below clY, is the rail top. The nut, the screws on the rail and the rail
        // shadow are all placed relative to it.
        int brY = clY + 15;
        
        // 1. Cast-iron brace rail
        graphics.m_280509_(clX - 13, brY + 5, clX + 13, brY + 7, 0x60000000); // Brace shadow
        // The rail spans 24 px centred on clX. Its shadow is 2 px wider and sits below the rail,
        // so it shows as a strip under the base.
        graphics.m_280509_(clX - 12, brY, clX + 12, brY + 5, 0xFF1C232A);    // Thick rail body
        graphics.m_280509_(clX - 12, brY, clX + 12, brY + 1, 0xFF4B5C6C);    // Steel top
        graphics.m_280509_(clX - 12, brY + 4, clX + 12, brY + 5, 0xFF0D1013); // Hardened base
        // Inset center cut-out holding the nut
        graphics.m_280509_(clX - 5, brY + 3, clX + 5, brY + 5, 0xFF111519); 
        // Fixing screws on the rail
        renderScrew(graphics, clX - 10, brY + 1);
        // The two screws are not symmetric: the left one starts 10 px left of centre and the right
        // one 7 px right of it. Since a screw is 4 px wide, both end 6 px from centre.
        renderScrew(graphics, clX + 7, brY + 1);

        // 2. Brass threaded nut housing
        graphics.m_280509_(clX - 3, brY - 2, clX + 3, brY + 2, 0xFFD4AF37); // Nut sides
        // The nut is 6 px wide and covers brY-2 to brY+2, straddling the rail top edge. The crown
        // drawn next adds two more rows above it.
        graphics.m_280509_(clX - 3, brY - 2, clX + 3, brY - 1, 0xFFFFF0A0); // Nut bevel
        graphics.m_280509_(clX - 3, brY + 1, clX + 3, brY + 2, 0xFF8A5A1A); // Nut thread shadow
        // Nut crown on top
        graphics.m_280509_(clX - 2, brY - 4, clX + 2, brY - 2, 0xFFD4AF37);
        graphics.m_280509_(clX - 1, brY - 4, clX + 1, brY - 3, 0xFFFFF0A0);

        // 3. Iron screw shaft
        graphics.m_280509_(clX - 2, clY + 4, clX + 2, clY + 26, 0xFF455564); // Shaft cylinder
        // The shaft runs from clY+4 to clY+26 and passes in front of the rail and nut drawn before
        // it, so they look threaded onto it.
        graphics.m_280509_(clX - 2, clY + 4, clX - 1, clY + 26, 0xFF768D9E); // Left shine
        graphics.m_280509_(clX + 1, clY + 4, clX + 2, clY + 26, 0xFF20272F); // Right shadow

        // 4. Thread animation scrolling down the shaft while working
        int scroll = hasWork ? (int)((time * 0.9f) % 3.0f) : 0;
        // Threads start at clY+6 and repeat every 3 px while sy < clY+25, giving rows at offsets
        // 6, 9, 12, 15, 18, 21 and 24. scroll (0 to 2 while busy, 0 when idle) shifts all of them
        // down together.
        for (int sy = clY + 6; sy < clY + 25; sy += 3) {
            int py = sy + scroll;
            // A thread is drawn only if its first row lies in clY+5..clY+24. For example, with
            // scroll 2 the thread from offset 24 moves to 26 and is skipped, so the shaft never
            // shows threads past its lower end.
            if (py >= clY + 5 && py < clY + 25) {
                graphics.m_280509_(clX - 2, py, clX + 2, py + 1, 0xFF9AB2C7); // Bright thread face
                graphics.m_280509_(clX - 2, py + 1, clX + 2, py + 2, 0xFF5D7082);
                graphics.m_280509_(clX - 2, py + 2, clX + 2, py + 3, 0xFF1C232A); // Thread pit shadow
            }
        }

        // 5. Top grip hub
        int whY = clY + 3;
        // The hub is 20 px wide, two rows below the shaft top, with a dark rim and a lit upper row
        // inside it.
        graphics.m_280509_(clX - 10, whY, clX + 10, whY + 5, 0xFF0D1013);
        graphics.m_280509_(clX - 9, whY + 1, clX + 9, whY + 4, 0xFF35424D);
        graphics.m_280509_(clX - 9, whY + 1, clX + 9, whY + 2, 0xFF768D9E);

        // Mounting stud on top
        graphics.m_280509_(clX - 3, whY - 1, clX + 3, whY + 5, 0xFFD4AF37);
        // After the brass stud is drawn, its top row is lit and its middle gets a dark 2x2 socket.
        graphics.m_280509_(clX - 2, whY - 1, clX + 2, whY, 0xFFFFF0A0);
        graphics.m_280509_(clX - 1, whY + 1, clX + 1, whY + 3, 0xFF1C2228);

        // Crank handle orbits the hub while working, rests at the side otherwise
        int crankX;
        int crankY;
        // The crank angle is time*0.45 radians used directly, with no degree conversion, unlike
        // the needle and blade angles elsewhere in this class.
        if (hasWork) {
            double crankAngle = time * 0.45;
            // The horizontal offset is round(cos*6.5). Because Math.round rounds halves up, it
            // ranges from -6 to 7. The vertical offset is round(sin*1.5), from -1 to 2, so the
            // path is a flat ellipse around the hub.
            crankX = clX + (int)Math.round(Math.cos(crankAngle) * 6.5);
            crankY = whY + 2 + (int)Math.round(Math.sin(crankAngle) * 1.5);
        } else {
            // When idle, the crank rests 6 px right of centre on the hub's middle row.
            crankX = clX + 6;
            crankY = whY + 2;
        }
        // The swivel disk is 3x3 px with a 2x2 brass top-left and a single highlight pixel at the
        // crank point.
        graphics.m_280509_(crankX - 1, crankY - 1, crankX + 2, crankY + 2, 0xFF8A5A1A); // Swivel disk
        graphics.m_280509_(crankX - 1, crankY - 1, crankX + 1, crankY + 1, 0xFFD4AF37);
        graphics.m_280509_(crankX, crankY, crankX + 1, crankY + 1, 0xFFFFF0A0); // Handle stud

        // 6. Shoe tie band
        graphics.m_280509_(clX - 3, clY + 24, clX + 3, clY + 26, 0xFF2A343D);
        graphics.m_280509_(clX - 2, clY + 24, clX + 2, clY + 25, 0xFF5D7082);

        // The shoe normally sits just below the tie band, at clY+26.
        int shoeY = clY + 26;
        // (int)(time*2) % 2 alternates between even and odd every half unit of time. For time in
        // [0, 0.5) it is 0, so the shoe drops 1 px; for [0.5, 1) it is 1 and the shoe stays up.
        if (hasWork && (int)(time * 2.0f) % 2 == 0) {
            shoeY += 1; // Down-pulsing pump pressure
        }
        // Pressing shoe
        graphics.m_280509_(clX - 8, shoeY, clX + 8, shoeY + 3, 0xFF242C34);
        // The lit top row is 1 px shorter on each side than the 16 px shoe body.
        graphics.m_280509_(clX - 7, shoeY, clX + 7, shoeY + 1, 0xFF657A8B);
        // Gripping teeth at the base
        for (int wx = clX - 6; wx < clX + 6; wx += 2) {
            // Teeth start at clX-6 and repeat every 2 px while wx < clX+6, giving six teeth on the
            // shoe's bottom row.
            graphics.m_280509_(wx, shoeY + 2, wx + 1, shoeY + 3, 0xFF42505E);
        }
    }

    /**
     * Draws a 32x25 conveyor bed with three rollers and brass axle pins. A measuring rule with a
     * stopper arm stands above the bed's left edge.
     */
    private void renderInfeedConveyorBed(GuiGraphics graphics, int cvX, int cvY, float time, boolean hasWork) {
        // Conveyor bed frame
        int bw = 32, bh = 25;
        // m_280637_ gets the same origin with width bw and height bh, so it lines up with the fill
        // on this line.
        graphics.m_280509_(cvX, cvY, cvX + bw, cvY + bh, 0xFF080B0D);
        // Everything after this point sits inside the bed frame or on the rule above it.
        graphics.m_280637_(cvX, cvY, bw, bh, 0xFF2A343D);
        
        // Top trim edge
        graphics.m_280509_(cvX + 1, cvY + 1, cvX + bw - 1, cvY + 2, 0xFF4B5C6C);
        
        // Roller axle pins on both sides
        int rTop = cvY + 2;
        // The axle pins follow the roller rows, which are 7 px apart starting at rTop. The left
        // pins use brass with a bright corner and the right pins use the darker pair, which lights
        // the bed from the left.
        for (int i = 0; i < 3; i++) {
            int ry = rTop + i * 7;
            graphics.m_280509_(cvX + 1, ry + 1, cvX + 3, ry + 4, 0xFFD4AF37);
            graphics.m_280509_(cvX + 1, ry + 1, cvX + 2, ry + 2, 0xFFFFF0A0);
            graphics.m_280509_(cvX + bw - 3, ry + 1, cvX + bw - 1, ry + 4, 0xFF8A5A1A);
            graphics.m_280509_(cvX + bw - 3, ry + 1, cvX + bw - 2, ry + 2, 0xFFD4AF37);
        }

        // Three rollers
        renderAnimatedConveyorRoller(graphics, cvX + 4, rTop, 24, 5, time, hasWork, 0);
        // All three rollers start at cvX+4 and are 24 px wide, leaving 4 px at each side for the
        // axle pins. The phase values 0, 2 and 4 offset their grooves so the rollers do not scroll
        // in step.
        renderAnimatedConveyorRoller(graphics, cvX + 4, rTop + 7, 24, 5, time, hasWork, 2);
        renderAnimatedConveyorRoller(graphics, cvX + 4, rTop + 14, 24, 5, time, hasWork, 4);

        // === FEED STOPPER with measuring scale ===
        int fnX = cvX - 1;
        // The rule sits 1 px left of the bed and runs 28 px from cvY-28 down to cvY, the bed's
        // top.
        int fnY1 = cvY - 28;
        int fnY2 = cvY;
        
        // Guide rule
        graphics.m_280509_(fnX, fnY1, fnX + 3, fnY2, 0xFF1C2228);
        graphics.m_280509_(fnX, fnY1, fnX + 1, fnY2, 0xFF657A8B);
        
        // Scale ticks
        for (int my = fnY1 + 2; my < fnY2; my += 3) {
            // A tick is major when its distance from fnY1 is a multiple of 6. Ticks are placed at
            // fnY1+2 and then every 3 px.
            boolean isMajor = (my - fnY1) % 6 == 0;
            int tickW = isMajor ? 3 : 2;
            int tickCol = isMajor ? 0xFFD4AF37 : 0xFF9E7C20;
            graphics.m_280509_(fnX + 1, my, fnX + 1 + tickW, my + 1, tickCol);
        }
        
        // Stopper arm
        int stY = fnY1 + 10;
        // The stopper arm is fixed 10 px below the top of the rule and reaches 1 px past it on the
        // left. The spring housing overhangs 1 px on the right.
        graphics.m_280509_(fnX - 1, stY, fnX + 4, stY + 4, 0xFFB8860B);
        graphics.m_280509_(fnX - 1, stY, fnX + 4, stY + 1, 0xFFFFF0A0);
        graphics.m_280509_(fnX + 3, stY + 1, fnX + 5, stY + 3, 0xFFD4AF37); // Spring housing box
    }

    /**
     * Draws one roller of size rw by rh whose grooves and cap dots move with time when hasWork is
     * set. When idle, phase alone fixes where the grooves rest.
     */
    private void renderAnimatedConveyorRoller(GuiGraphics graphics, int rx, int ry, int rw, int rh, float time, boolean hasWork, int phase) {
        graphics.m_280509_(rx, ry, rx + rw, ry + rh, 0xFF2A343D); // Roller body
        graphics.m_280509_(rx, ry, rx + rw, ry + 1, 0xFF8FA5B7); // Top highlight

        // The bright strip covers the top row inset 2 px on each side, leaving the ends in the
        // slightly darker highlight.
        graphics.m_280509_(rx + 2, ry, rx + rw - 2, ry + 1, 0xFFD8EAF8);
        graphics.m_280509_(rx, ry + rh - 1, rx + rw, ry + rh, 0xFF111519); // Lower contact shade

        // Moving grooves that travel across the roller
        int scroll = hasWork ? (int)((time * 1.5f + phase) % 7.0f) : (phase % 7);
        // Groove bases sit at rx+2 and every 6 px after while below rx+rw-2; for rw 24 that is
        // offsets 2, 8, 14 and 20. Busy scroll is (time*1.5 + phase) mod 7 (0 to 6). When idle,
        // scroll is phase mod 7, so the rollers with phase 0, 2 and 4 hold fixed, staggered
        // grooves.
        for (int gx = rx + 2; gx < rx + rw - 2; gx += 6) {
            int px = gx + scroll;
            // A groove is 2 px wide and is kept only if it starts between rx+1 and rx+rw-2. For
            // example, base 20 plus scroll 4 gives 24, which is past rx+22, so that groove is
            // skipped and grooves vanish at the right edge before reappearing at the left.
            if (px >= rx + 1 && px < rx + rw - 1) {
                graphics.m_280509_(px, ry + 1, px + 1, ry + rh - 1, 0xFF607383);
                graphics.m_280509_(px + 1, ry + 1, px + 2, ry + rh - 1, 0xFF181F26);
            }
        }

        // Roller end caps
        int dot = hasWork ? (int)((time * 0.9f + phase) % 2.0f) : 0;
        // The caps overlap the roller ends by 1 px and stick out 1 px. dot is 0 or 1 while busy,
        // so each cap's highlight pixel moves down and up by one row.
        graphics.m_280509_(rx - 1, ry + 1, rx + 1, ry + rh - 1, 0xFFD4AF37);
        // The left cap's highlight sits on its outer column and the right cap's on its inner
        // column; both use the same dot offset.
        graphics.m_280509_(rx - 1, ry + 1 + dot, rx, ry + 2 + dot, 0xFFFFF0A0);
        graphics.m_280509_(rx + rw - 1, ry + 1, rx + rw + 1, ry + rh - 1, 0xFF8A5A1A);
        graphics.m_280509_(rx + rw - 1, ry + 1 + dot, rx + rw, ry + 2 + dot, 0xFFD4AF37);
    }

    /**
     * Draws the saw centred on (cx, cy): housing, guide ways, arbor brace, coolant pocket and
     * scales, then the spinning blade, and last the guard, coolant pipes and, when busy, sparks.
     * The guard is drawn after the blade, so it covers the blade's upper part, and the sparks are
     * drawn last so nothing hides them.
     */
    public void renderSawAssembly(GuiGraphics graphics, int cx, int cy, float time, boolean hasWork) {
        // === 1. MAIN CAST-IRON HOUSING BODY ===
        int bX1 = cx - 32, bY1 = cy - 38, bW = 64, bH = 76;
        // The housing is 64x76 px centred on the blade: x from cx-32 to cx+32 and y from cy-38 to
        // cy+38. The shadow fill extends 1 px past it on every side.
        graphics.m_280509_(bX1 - 1, bY1 - 1, bX1 + bW + 1, bY1 + bH + 1, 0x90000000); // wide shadow edge
        graphics.m_280509_(bX1, bY1, bX1 + bW, bY1 + bH, 0xFF0E1216); // Body casing
        graphics.m_280637_(bX1, bY1, bW, bH, 0xFF2A343D); // border
        
        // Corner screws
        renderScrew(graphics, bX1 + 2, bY1 + 2);
        // A screw is 4 px square, so the offsets bW-6 and bH-6 leave the right and bottom screws 2
        // px in from the edges, matching the 2 px inset of the left and top ones.
        renderScrew(graphics, bX1 + bW - 6, bY1 + 2);
        renderScrew(graphics, bX1 + 2, bY1 + bH - 6);
        renderScrew(graphics, bX1 + bW - 6, bY1 + bH - 6);
        
        // Inner recessed guard shell
        graphics.m_280509_(bX1 + 4, bY1 + 4, bX1 + bW - 4, bY1 + bH - 4, 0xFF14191E);

        // Vertical guide ways
        int gwL = cx - 17, gwR = cx + 14;
        // The guide ways run the full height of the inner shell (bY1+4 to bY1+bH-4) at cx-17 and
        // cx+14, and each is 3 px wide with a lit middle column.
        graphics.m_280509_(gwL, bY1 + 4, gwL + 3, bY1 + bH - 4, 0xFF20272E);
        graphics.m_280509_(gwL + 1, bY1 + 4, gwL + 2, bY1 + bH - 4, 0xFF42505E);
        graphics.m_280509_(gwR, bY1 + 4, gwR + 3, bY1 + bH - 4, 0xFF20272E);
        graphics.m_280509_(gwR + 1, bY1 + 4, gwR + 2, bY1 + bH - 4, 0xFF42505E);

        // === Center arbor brace housing ===
        graphics.m_280509_(cx - 5, bY1 + 4, cx + 5, bY1 + bH - 12, 0xFF28323B);
        // The brace stops at bY1+bH-12, which is cy+26, just inside the coolant pocket that starts
        // at cy+25. Its edges are lit on the left and dark on the right, and its centre has a dark
        // slot that narrows to black.
        graphics.m_280509_(cx - 5, bY1 + 4, cx - 4, bY1 + bH - 12, 0xFF4A5C6D);
        graphics.m_280509_(cx + 4, bY1 + 4, cx + 5, bY1 + bH - 12, 0xFF181F24);
        graphics.m_280509_(cx - 2, bY1 + 4, cx + 2, bY1 + bH - 12, 0xFF050709);
        graphics.m_280509_(cx - 1, bY1 + 4, cx + 1, bY1 + bH - 12, 0xFF000000);

        // Coolant catch pocket underneath
        graphics.m_280509_(cx - 14, cy + 25, cx + 14, cy + 34, 0xFF090C0E);
        // The pocket outline uses width 28 and height 9, matching the fill from cx-14, cy+25 to
        // cx+14, cy+34.
        graphics.m_280637_(cx - 14, cy + 25, 28, 9, 0xFF1E262E);
        // The four drain slats are 1 px wide and sit 5 px apart at cx-8, cx-3, cx+2 and cx+7, so
        // they are symmetric about the centre.
        graphics.m_280509_(cx - 8, cy + 27, cx - 7, cy + 32, 0xFF141A20);
        graphics.m_280509_(cx - 3, cy + 27, cx - 2, cy + 32, 0xFF141A20);
        graphics.m_280509_(cx + 2, cy + 27, cx + 3, cy + 32, 0xFF141A20);
        graphics.m_280509_(cx + 7, cy + 27, cx + 8, cy + 32, 0xFF141A20);

        // Glow in the pocket while cutting
        if (hasWork) {
            // When busy, the glow covers the pocket and a 6 px column that rises from it to cy+18.
            // Both are translucent and drawn before the blade, so the blade covers the upper part.
            graphics.m_280509_(cx - 13, cy + 26, cx + 13, cy + 33, 0x403E607A);
            graphics.m_280509_(cx - 3, cy + 18, cx + 3, cy + 26, 0x605BC0F8);
        }

        // === Brass scale rail (left) ===
        int scL = cx - 28;
        // The left scale runs from cy-32 to cy+24 at cx-28, built from a dark 3 px base with brass
        // and highlight columns over it.
        graphics.m_280509_(scL, cy - 32, scL + 3, cy + 24, 0xFF8A6020);
        graphics.m_280509_(scL + 1, cy - 32, scL + 3, cy + 24, 0xFFD4AF37);
        graphics.m_280509_(scL + 1, cy - 32, scL + 2, cy + 24, 0xFFFFF0A0);
        // Ticks start at cy-30 and repeat every 3 px up to cy+22, which gives 18 ticks. Ticks at
        // offsets 0, 6, 12 and so on are major (3 px wide) and the ones between are minor (2 px),
        // so majors and minors alternate.
        for (int ty = cy - 30; ty <= cy + 22; ty += 3) {
            boolean isMajor = (ty - (cy - 30)) % 6 == 0;
            graphics.m_280509_(scL, ty, scL + (isMajor ? 3 : 2), ty + 1, 0xFF1A1208);
        }
        // Sliding cursor on the scale
        int curY = cy - 10 + (int)(6.0f * (float)Math.sin(time * 0.12f));
        // curY is cy-10 plus the truncated 6*sin(time*0.12), so the cursor glides between cy-16
        // and cy-4 whatever the value of hasWork.
        graphics.m_280509_(scL - 3, curY - 2, scL, curY + 3, 0xFF35424D); // cursor base
        graphics.m_280509_(scL - 3, curY - 1, scL - 2, curY + 2, 0xFF8A6020); // Scale highlight
        graphics.m_280509_(scL + 2, curY - 1, scL + 4, curY + 2, 0xFFD4AF37); // Brass nut
        graphics.m_280509_(scL + 4, curY, scL + 5, curY + 1, 0xFFFFF0A0); // reflection

        // === Right measuring track ===
        int scR = cx + 25;
        // The right track mirrors the left scale's height but uses steel tones and plainer ticks,
        // which are 2 px wide and spaced 4 px apart.
        graphics.m_280509_(scR, cy - 32, scR + 3, cy + 24, 0xFF2A343D);
        graphics.m_280509_(scR + 1, cy - 32, scR + 2, cy + 24, 0xFF586D7E);
        for (int ty = cy - 30; ty <= cy + 22; ty += 4) {
            graphics.m_280509_(scR + 1, ty, scR + 3, ty + 1, 0xFF101418);
        }

        // === Saw blade (spins fast while working, idles slowly otherwise) ===
        float bladeAngle = hasWork ? time * 28.0f : time * 3.5f;
        
        // bladeAngle, computed just above, is in degrees and grows 28 per time unit while busy but
        // only 3.5 when idle, an eight-fold difference in spin speed.
        int radius = 24;
        // The four concentric discs shrink from radius 24 to 16. Drawing them largest first leaves
        // rings 2, 4 and 2 px wide between the layers.
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, radius, 0xFF3D4B58);
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, radius - 2, 0xFF2A343D);
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, radius - 6, 0xFF34414D); 
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, radius - 8, 0xFF252E36);
        
        // The 16 teeth are 22.5 degrees apart, so together they cover the full 360 degrees.
        for (int i = 0; i < 16; i++) {
            // Every tooth shares the same bladeAngle offset, so the whole ring rotates as one.
            double ang = Math.toRadians(i * 22.5 + bladeAngle);
            // Teeth sit at radius 23.5, just inside the outer disc of radius 24. Rounding each
            // coordinate means a tooth can shift by a pixel between frames as it turns.
            int tx = cx + (int)Math.round(Math.cos(ang) * 23.5);
            int ty = cy + (int)Math.round(Math.sin(ang) * 23.5);
            graphics.m_280509_(tx, ty, tx + 2, ty + 2, 0xFF88BDD8);
            graphics.m_280509_(tx, ty, tx + 1, ty + 1, 0xFFFFFFFF);
        }
        
        // The four spokes are 90 degrees apart.
        for (int j = 0; j < 4; j++) {
            // The extra 11.25 degrees is half the 22.5-degree tooth pitch, so each spoke points
            // between two teeth.
            double jAng = Math.toRadians(j * 90.0 + bladeAngle + 11.25);
            double cos = Math.cos(jAng);
            double sin = Math.sin(jAng);
            // Each spoke runs from radius 11 to radius 20. That stays outside the hub discs, whose
            // largest radius is 9, and inside the tooth ring.
            int sx = cx + (int)Math.round(cos * 11.0);
            int sy = cy + (int)Math.round(sin * 11.0);
            int ex = cx + (int)Math.round(cos * 20.0);
            int ey = cy + (int)Math.round(sin * 20.0);
            // A brass dot is drawn at the inner end of each spoke, where it meets the hub.
            GuiRenderUtils.drawPixelLine(graphics, sx, sy, ex, ey, 0xFF14181C);
            graphics.m_280509_(sx - 1, sy - 1, sx + 1, sy + 1, 0xFFDDA15E);
        }
        
        // The hub discs of radius 9, 8 and 7 are drawn after the spokes, so their edges cover the
        // area just inside radius 11.
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 9, 0xFF586B7C);
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 8, 0xFF3A4754);
        GuiRenderUtils.drawCircleFilled(graphics, cx, cy, 7, 0xFF242C33);
        
        // Six hub bolts at 60-degree steps and radius 6.5 turn with the same bladeAngle as the
        // teeth.
        for (int b = 0; b < 6; b++) {
            double bAng = Math.toRadians(b * 60.0 + bladeAngle);
            int bx = cx + (int)Math.round(Math.cos(bAng) * 6.5);
            int by = cy + (int)Math.round(Math.sin(bAng) * 6.5);
            graphics.m_280509_(bx, by, bx + 2, by + 2, 0xFF0E1114); 
            graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFF9AB2C7);
        }
        
        // The 7x7 arbor nut is centred on (cx, cy) with its highlight rows on the top and left,
        // its shadows on the bottom and right, and a 2x2 dark centre.
        graphics.m_280509_(cx - 3, cy - 3, cx + 4, cy + 4, 0xFF768D9E); // Arbor nut
        // The nut highlights are drawn after the nut body, so they give its top and left edges a
        // bevel look.
        graphics.m_280509_(cx - 3, cy - 3, cx + 4, cy - 2, 0xFFB8CAD6); 
        graphics.m_280509_(cx - 3, cy - 3, cx - 2, cy + 4, 0xFFB8CAD6); 
        graphics.m_280509_(cx - 3, cy + 3, cx + 4, cy + 4, 0xFF252D34); 
        graphics.m_280509_(cx + 3, cy - 3, cx + 4, cy + 4, 0xFF252D34); 
        // The 2x2 dark centre at (cx-1, cy-1) marks the middle of the nut and so the rotation
        // centre of the blade.
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, 0xFF0E1114); 

        // Arched blade guard
        renderArchedBladeGuard(graphics, cx, cy);

        // Coolant pipes and nozzles
        renderCoolantSystem(graphics, cx, cy, time, hasWork);

        // Cutting sparks
        if (hasWork) {
            renderEnhancedCuttingSparks(graphics, cx + 5, cy + 17, time);
        }
    }

    /**
     * Builds an arched guard one pixel column at a time, adds lining, ribs, steps, screws, a
     * handle, a brass plate with a pictogram and a twist latch. The shape follows cx and cy alone,
     * so it matches the radius-24 blade drawn by renderSawAssembly.
     */
    private void renderArchedBladeGuard(GuiGraphics graphics, int cx, int cy) {
        // Symmetrical arched shield outline that stops above the hub
        for (int dx = -28; dx <= 28; dx++) {
            // The outer arch runs dx from -28 to 28, which is 57 columns, each a 1 px strip.
            int xCol = cx + dx;
            int absDx = Math.abs(dx);
            int topY;
            // topY depends on |dx| in steps: cy-36 up to 10 px from centre, cy-35 to 18, cy-33 to
            // 23, cy-29 to 26, and cy-22 for the outer two columns. Because the steps widen at
            // each side, they approximate a curve.
            if (absDx <= 10) topY = cy - 36;      // flat center dome crown
            else if (absDx <= 18) topY = cy - 35; // flat shoulders
            else if (absDx <= 23) topY = cy - 33; // curving side shoulders
            else if (absDx <= 26) topY = cy - 29; // tapered angle
            else topY = cy - 22;                   // rear wing brims

            // Outside the centre bowl, each column ends at cy-3.
            int botY = cy - 3; // ends just above the hub so the pin stays visible
            // Near the centre the guard lower edge follows cy - 10 + dx*dx/10 with integer
            // division. dx = 0 gives cy-10, dx = 4 gives cy-9 (16/10 = 1), and dx = 7 gives cy-6,
            // so the underside curves up over the hub.
            if (absDx <= 7) {
                // bowl contour under center dome shroud
                botY = cy - 10 + (absDx * absDx / 10);
            }
            
            // 1. Shield edge
            graphics.m_280509_(xCol, topY, xCol + 1, botY, 0xFF141A20);
            // 2. Shield face
            graphics.m_280509_(xCol, topY + 1, xCol + 1, botY - 1, 0xFF2A343D);
        }

        // Inner lining rim
        for (int dx = -26; dx <= 26; dx++) {
            // The lining uses the same steps as the outer arch but is 2 px lower and 2 columns
            // narrower on each side (dx from -26 to 26), so it sits inside the shell.
            int xCol = cx + dx;
            int absDx = Math.abs(dx);
            int topY;
            if (absDx <= 10) topY = cy - 34;
            else if (absDx <= 18) topY = cy - 33;
            else if (absDx <= 23) topY = cy - 31;
            else if (absDx <= 25) topY = cy - 27;
            else topY = cy - 20;
            
            // Each lining column is 2 px tall with only its top pixel in the brighter tone.
            graphics.m_280509_(xCol, topY, xCol + 1, topY + 2, 0xFF586D7E);
            graphics.m_280509_(xCol, topY, xCol + 1, topY + 1, 0xFF88A0B2);
        }

        // Inner ribs
        graphics.m_280509_(cx - 16, cy - 32, cx - 14, cy - 5, 0xFF1A2228);
        // The ribs are 2 px wide at 14 to 16 px from centre on both sides, running from cy-32 to
        // cy-5 through the guard face.
        graphics.m_280509_(cx - 15, cy - 32, cx - 14, cy - 5, 0xFF4A5C6D);
        graphics.m_280509_(cx + 14, cy - 32, cx + 16, cy - 5, 0xFF1A2228);
        graphics.m_280509_(cx + 14, cy - 32, cx + 15, cy - 5, 0xFF4A5C6D);

        // Horizontal steps into the rear wings
        graphics.m_280509_(cx - 28, cy - 5, cx - 7, cy - 3, 0xFF4A5C6D);
        // The steps run from the outer edge to 7 px from centre on each side. The right step
        // starts at cx+8, one column further out than the left step ends, so the two are mirrored
        // about the centre pixel.
        graphics.m_280509_(cx - 28, cy - 5, cx - 7, cy - 4, 0xFF768D9E);
        graphics.m_280509_(cx + 8, cy - 5, cx + 29, cy - 3, 0xFF4A5C6D);
        graphics.m_280509_(cx + 8, cy - 5, cx + 29, cy - 4, 0xFF768D9E);

        // Shield mount screws along the arch
        renderScrew(graphics, cx - 24, cy - 24);
        // The six screws follow the arch, higher near the centre (cy-34) and lower toward the
        // wings (cy-24). Their x positions are mirrored, with the right side shifted for the
        // screw's 4 px width.
        renderScrew(graphics, cx - 18, cy - 31);
        renderScrew(graphics, cx - 8, cy - 34);
        renderScrew(graphics, cx + 6, cy - 34);
        renderScrew(graphics, cx + 16, cy - 31);
        renderScrew(graphics, cx + 22, cy - 24);

        // Top carry handle
        graphics.m_280509_(cx - 4, cy - 37, cx + 4, cy - 34, 0xFF0E1216);
        // The handle is 8 px wide above the crown at cy-37 to cy-34, with two grip strips inside
        // its dark frame.
        graphics.m_280509_(cx - 3, cy - 37, cx - 1, cy - 34, 0xFF2B1D14);
        graphics.m_280509_(cx + 1, cy - 37, cx + 3, cy - 34, 0xFF1E140E);

        // Brass-framed guard plate
        int plX = cx - 10, plY = cy - 24, plW = 20, plH = 10;
        // The plate is 20x10 px centred horizontally at cy-24. It is built from a dark frame, a
        // brass ring, a lit top row and a dark window, each drawn inside the last.
        graphics.m_280509_(plX, plY, plX + plW, plY + plH, 0xFF0E1216);
        graphics.m_280509_(plX + 1, plY + 1, plX + plW - 1, plY + plH - 1, 0xFFD4AF37);
        graphics.m_280509_(plX + 1, plY + 1, plX + plW - 1, plY + 2, 0xFFFFF0A0);
        graphics.m_280509_(plX + 2, plY + 2, plX + plW - 2, plY + plH - 2, 0xFF14191E);

        // Plate pictogram
        int arX = cx - 4, arY = cy - 21;
        // The pictogram's x positions are measured from cx-4 and start 3 rows into the plate, so
        // they land inside its dark window.
        graphics.m_280509_(arX + 1, arY, arX + 6, arY + 2, 0xFFFFFFFF);
        graphics.m_280509_(arX, arY + 1, arX + 2, arY + 4, 0xFFD0E0EC);
        graphics.m_280509_(arX + 1, arY + 3, arX + 4, arY + 5, 0xFF88A0B2);
        graphics.m_280509_(arX + 5, arY + 1, arX + 8, arY + 3, 0xFFFFFFFF);
        graphics.m_280509_(arX + 6, arY + 3, arX + 8, arY + 5, 0xFFFFFFFF);
        graphics.m_280509_(arX + 7, arY + 1, arX + 8, arY + 2, 0xFFB0C4D4);

        // Twist-lock latch
        int gbX = cx + 13, gbY = cy - 38;
        // The latch housing sits near the top right of the guard at (cx+13, cy-38) and is 8x7 px.
        // Its stem rises 2 px above it and its lever runs right.
        graphics.m_280509_(gbX, gbY, gbX + 8, gbY + 7, 0xFF181F24);
        graphics.m_280509_(gbX + 1, gbY + 1, gbX + 7, gbY + 6, 0xFF35424D);
        graphics.m_280509_(gbX + 1, gbY + 1, gbX + 7, gbY + 2, 0xFF768D9E);
        // Pivot stem
        graphics.m_280509_(gbX + 3, gbY - 2, gbX + 5, gbY + 1, 0xFF9AB2C7);
        // Brass lever arm
        graphics.m_280509_(gbX + 6, gbY + 2, gbX + 13, gbY + 4, 0xFFD4AF37);
        // The lever arm reaches 13 px to the right, and the upright handle at its end rises 4 px
        // above the housing, topped by a 1 px brass cap.
        graphics.m_280509_(gbX + 6, gbY + 2, gbX + 13, gbY + 3, 0xFFFFF0A0);
        graphics.m_280509_(gbX + 11, gbY - 4, gbX + 14, gbY + 2, 0xFF3E2718); // Handle body
        graphics.m_280509_(gbX + 12, gbY - 4, gbX + 13, gbY + 2, 0xFF6D4C41); // reflect edge
        // Handle end cap
        graphics.m_280509_(gbX + 11, gbY - 5, gbX + 14, gbY - 4, 0xFFD4AF37);
    }

    /**
     * Draws the left coolant pipe, two clamp bands, two nozzles joined by a cross bar, and either
     * two spray fans (when busy) or a single drip from the left nozzle (when idle).
     */
    private void renderCoolantSystem(GuiGraphics graphics, int cx, int cy, float time, boolean hasWork) {
        // Copper coolant pipe running down the left side of the shield
        graphics.m_280509_(cx - 27, cy - 36, cx - 25, cy - 28, 0xFFB87333);
        // The pipe is three 2 px segments, each with a lit right column. The middle segment is
        // shifted 1 px left, so the pipe jogs around the guard edge.
        graphics.m_280509_(cx - 26, cy - 36, cx - 25, cy - 28, 0xFFE09F67);
        graphics.m_280509_(cx - 28, cy - 28, cx - 26, cy - 16, 0xFFB87333);
        graphics.m_280509_(cx - 27, cy - 28, cx - 26, cy - 16, 0xFFE09F67);
        graphics.m_280509_(cx - 27, cy - 16, cx - 25, cy - 8, 0xFFB87333);
        graphics.m_280509_(cx - 26, cy - 16, cx - 25, cy - 8, 0xFFE09F67);

        // Brass bands holding the pipe to the shroud edge
        graphics.m_280509_(cx - 28, cy - 26, cx - 24, cy - 24, 0xFFD4AF37);
        // The bands at cy-26 and cy-14 are 4 px wide and cover the pipe with a 1 px overhang on
        // each side.
        graphics.m_280509_(cx - 28, cy - 26, cx - 24, cy - 25, 0xFFFFF0A0);
        graphics.m_280509_(cx - 28, cy - 14, cx - 24, cy - 12, 0xFFD4AF37);
        graphics.m_280509_(cx - 28, cy - 14, cx - 24, cy - 13, 0xFFFFF0A0);

        // Spray nozzles pointing at the kerf
        int mnL = cx - 26;
        // The left nozzle is an L shape: a 7 px bar at cy-8, then a 3 px drop down its right end.
        // Its mouth ends at column mnL+6, which is cx-20.
        graphics.m_280509_(mnL, cy - 8, mnL + 7, cy - 5, 0xFFD4AF37);
        graphics.m_280509_(mnL, cy - 8, mnL + 7, cy - 7, 0xFFFFF0A0);
        graphics.m_280509_(mnL + 4, cy - 5, mnL + 7, cy - 2, 0xFFD4AF37);
        graphics.m_280509_(mnL + 5, cy - 2, mnL + 7, cy - 1, 0xFFFFF0A0);
        // The mouth's bottom edge is cy, which is where the spray or drip starts.
        graphics.m_280509_(mnL + 6, cy - 1, mnL + 7, cy,   0xFF8A5A1A);  // Nozzle mouth
        
        // Horizontal coolant cross bar holding the manifold
        graphics.m_280509_(cx - 19, cy - 7, cx + 18, cy - 5, 0xFF874818);
        // The cross bar runs from cx-19 to cx+18 at cy-7, linking the two nozzles.
        graphics.m_280509_(cx - 19, cy - 7, cx + 18, cy - 6, 0xFFB87333);

        int mnR = cx + 19;
        // The right nozzle mirrors the left one: its drop and mouth are on its left side at mnR,
        // cx+19, so both mouths face the blade.
        graphics.m_280509_(mnR, cy - 8, mnR + 7, cy - 5, 0xFFD4AF37);
        graphics.m_280509_(mnR, cy - 8, mnR + 7, cy - 7, 0xFFFFF0A0);
        graphics.m_280509_(mnR, cy - 5, mnR + 3, cy - 2, 0xFFD4AF37);
        graphics.m_280509_(mnR, cy - 2, mnR + 2, cy - 1, 0xFFFFF0A0);
        graphics.m_280509_(mnR, cy - 1, mnR + 1, cy,   0xFF8A5A1A);

        // Water spray while working, a single drip otherwise
        if (hasWork) {
            // The direction argument is +1 for the left nozzle, so its spray moves right, and -1
            // for the right nozzle, so its spray moves left; both point at the blade.
            renderWaterSprayCone(graphics, mnL + 6, cy, 1, time);
            // Adding 2.3 to time for the right cone means its droplets never line up with the left
            // cone's.
            renderWaterSprayCone(graphics, mnR, cy, -1, time + 2.3f);
        } else {
            // The idle drip is two translucent pixels under the left nozzle mouth, with the upper
            // pixel lighter.
            graphics.m_280509_(mnL + 6, cy + 1, mnL + 7, cy + 3, 0xA085C8F2);
            graphics.m_280509_(mnL + 6, cy + 1, mnL + 7, cy + 2, 0xD0FFFFFF);
        }
    }

    /**
     * Scatters five droplets below and to one side of (sx, sy); dir sets which side. The droplet
     * positions come from time alone, so the fan looks random but repeats exactly for the same
     * time value.
     */
    private void renderWaterSprayCone(GuiGraphics graphics, int sx, int sy, int dir, float time) {
        // Each droplet has its own seed offset of i*1.7, so the five droplets follow different
        // phases of the same sine and cosine.
        for (int i = 0; i < 5; i++) {
            float seed = time * 2.0f + i * 1.7f;
            // The horizontal offset is dir times 2 + 6*|sin|, truncated toward zero, so its size
            // runs from 2 to 8 px. For example, |sin| = 0.5 gives 5.
            int dx = (int)(dir * (2.0 + Math.abs(Math.sin(seed * 3.3f)) * 6.0));
            // The vertical offset is 2 + 7*|cos|, truncated, so every droplet falls 2 to 9 px
            // below the nozzle mouth.
            int dy = (int)(2.0 + Math.abs(Math.cos(seed * 4.1f)) * 7.0);
            // Even and odd droplets alternate between two translucent tones.
            int col = (i % 2 == 0) ? 0x90C8E8F8 : 0x6080C0E0;
            graphics.m_280509_(sx + dx, sy + dy, sx + dx + 1, sy + dy + 1, col);
        }
    }

    /**
     * Scatters 14 spark pixels in a fan below (x, y). The positions come from time alone and the
     * colors from the spark index.
     */
    private void renderEnhancedCuttingSparks(GuiGraphics graphics, int x, int y, float time) {
        for (int i = 0; i < 14; i++) {
            // Each spark's seed is offset by i*1.7, which spreads the fourteen sparks over
            // different phases of the same motion.
            float seed = time * 1.1f + i * 1.7f;
            // dx is the truncated 18*sin(...), so it ranges from -17 to 17, and dy is the
            // truncated 14*|cos(...)|, from 0 to 14. Sparks therefore fan out sideways and only
            // fall downward from the cutting point.
            int dx = (int)(Math.sin(seed * 3.3f) * 18.0);
            int dy = (int)(Math.abs(Math.cos(seed * 4.7f)) * 14.0);
            int col;
            // The colors cycle every four sparks: white, pale yellow, orange and grey, in that
            // order.
            if (i % 4 == 0) col = 0xFFFFFFFF;
            else if (i % 4 == 1) col = 0xFFFFF2A8;
            else if (i % 4 == 2) col = 0xFFFF8C38;
            else col = 0xFF7A8A99;
            // Sparks 0, 5 and 10 are 2x2 px; all the others are single pixels.
            int sz = (i % 5 == 0) ? 2 : 1;
            graphics.m_280509_(x + dx, y + dy, x + dx + sz, y + dy + sz, col);
        }
    }

    /**
     * Draws a 3-row, 4-column grid of recipe results starting at recipe recipeOffset, marks the
     * selected and hovered cells, and draws a scrollbar whose thumb position comes from the
     * offset. It reads the recipe list and selected index from the menu on every call, so the grid
     * follows menu changes without extra state.
     */
    public void renderRecipeCatalog(
        GuiGraphics graphics, Font font, Minecraft minecraft,
        TopologicalStonecutterMenu menu,
        int startX, int startY,
        int mouseX, int mouseY,
        int recipeOffset
    ) {
        // The grid and scrollbar math below all use these sizes, so changing rows, cols or the 20
        // px cell size moves the frame, the scrollbar and the thumb range together.
        int rows = 3;
        int cols = 4;
        int itemBoxW = 20, itemBoxH = 20;

        // The list is read once per call, and its size decides which cells show a recipe and which
        // show the empty marker.
        List<StonecutterRecipe> recipes = menu.getRecipes();
        int total = recipes.size();
        // A cell is highlighted when its absolute recipe index equals this value, so the selection
        // stays on the right recipe after scrolling.
        int selectedIndex = menu.getSelectedRecipeIndex();

        // With four 20 px columns and three rows, cW is 80 and cH is 60. The frame adds 16 px on
        // the right, which holds the scrollbar placed at startX+cW+4.
        int cW = cols * itemBoxW, cH = rows * itemBoxH;

        // Catalog container
        graphics.m_280509_(startX - 6, startY - 14, startX + cW + 16, startY + cH + 6, 0x70000000); // Drop-shadow
        // The frame starts 13 px above the grid, which leaves room for the 7 px title rail at
        // startY-9.
        graphics.m_280509_(startX - 5, startY - 13, startX + cW + 15, startY + cH + 5, 0xFF0E1216);
        graphics.m_280509_(startX - 4, startY - 12, startX + cW + 14, startY + cH + 4, 0xFF1C2228);
        // The outline uses width cW+20 and height cH+18, matching the outer fill from startX-5 to
        // startX+cW+15 and from startY-13 to startY+cH+5.
        graphics.m_280637_(startX - 5, startY - 13, cW + 20, cH + 18, 0xFF35424D);

        // === Title rail bar, 7px deep ===
        int plY = startY - 9, plH = 7;
        // The rail spans the grid plus 2 px on each side. Its rows alternate lit and dark tones,
        // with the last row the darkest, so it looks grooved.
        graphics.m_280509_(startX - 2, plY, startX + cW + 2, plY + plH, 0xFF181F26);
        graphics.m_280509_(startX - 2, plY, startX + cW + 2, plY + 1, 0xFF5D7082);
        graphics.m_280509_(startX - 2, plY + 1, startX + cW + 2, plY + 3, 0xFF2A3642);
        graphics.m_280509_(startX - 2, plY + 3, startX + cW + 2, plY + 4, 0xFF14191E);
        graphics.m_280509_(startX - 2, plY + 4, startX + cW + 2, plY + 5, 0xFF354452);
        graphics.m_280509_(startX - 2, plY + plH - 1, startX + cW + 2, plY + plH, 0xFF0B0E12); // Deep shadow lip
        // The rivets sit at the left end, at one third and two thirds of the grid width (startX+26
        // and startX+53 for cW = 80), and 4 px from the right end.
        renderBrassMicroRivet(graphics, startX + 2, plY + 2);
        renderBrassMicroRivet(graphics, startX + cW / 3, plY + 2);
        renderBrassMicroRivet(graphics, startX + 2 * cW / 3, plY + 2);
        renderBrassMicroRivet(graphics, startX + cW - 4, plY + 2);
        
        // Small keystone inside the rail bar
        int ksX = startX + cW / 2 - 4;
        // ksX is the grid's horizontal centre minus 4, so the 8 px keystone is centred on the
        // rail.
        graphics.m_280509_(ksX, plY + 1, ksX + 8, plY + 6, 0xFF141A20);
        graphics.m_280509_(ksX + 1, plY + 1, ksX + 7, plY + 5, 0xFF3D4C5A);
        graphics.m_280509_(ksX + 1, plY + 1, ksX + 7, plY + 2, 0xFF768D9E);
        graphics.m_280509_(ksX + 3, plY + 2, ksX + 5, plY + 4, 0xFFD4AF37);

        // 1. 3x4 recipe grid
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // recipeOffset counts recipes, not rows, so each cell's index is the offset plus
                // its row-major position. For example, offset 8 with r = 1 and c = 2 gives 8 + 4 +
                // 2 = 14.
                int idx = recipeOffset + r * cols + c;
                // Each cell's top-left corner is its column and row times 20 px from the grid
                // origin.
                int bx = startX + c * itemBoxW, by = startY + r * itemBoxH;
                
                // The hover test is half-open, so a mouse on bx+20 counts toward the next cell,
                // not this one; two cells never both report a hover.
                boolean isHovered = mouseX >= bx && mouseX < bx + itemBoxW && mouseY >= by && mouseY < by + itemBoxH;
                // The selection test does not check idx < total, but only filled cells use it.
                boolean isSelected = (idx == selectedIndex);

                // Indices at or past the list size get the empty marker, which covers both a short
                // list and the last partly filled row.
                if (idx < total) {
                    StonecutterRecipe recipe = recipes.get(idx);
                    // The result is fetched for every visible cell on every call, using the value
                    // taken from minecraft.f_91073_.
                    ItemStack resultStack = recipe.m_8043_(minecraft.f_91073_.m_9598_());
                    
                    // Selection wins over hover, so a selected cell under the mouse keeps its
                    // selected look.
                    if (isSelected) {
                        // Selected slot fill and border
                        graphics.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF184468);
                        graphics.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF5BC0F8);
                        // Reticle corners
                        graphics.m_280509_(bx, by, bx + 3, by + 3, 0xFFFFFFFF);
                        graphics.m_280509_(bx + itemBoxW - 3, by, bx + itemBoxW, by + 3, 0xFFFFFFFF);
                        graphics.m_280509_(bx, by + itemBoxH - 3, bx + 3, by + itemBoxH, 0xFFFFFFFF);
                        graphics.m_280509_(bx + itemBoxW - 3, by + itemBoxH - 3, bx + itemBoxW, by + itemBoxH, 0xFFFFFFFF);
                    } else if (isHovered) {
                        // Hover state
                        graphics.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF223444);
                        graphics.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF587A98);
                    } else {
                        // Default slot frame
                        graphics.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF11171C);
                        graphics.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF1E262E);
                    }
                    // The item is drawn last, after whichever frame style applies, and inset 2 px
                    // from the cell's top-left corner.
                    graphics.m_280480_(resultStack, bx + 2, by + 2);
                } else {
                    // Empty slot (dark frame with '+' marker)
                    graphics.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF0E1216);
                    // The empty-cell marker is four small squares for the arms of a '+' plus a
                    // slightly lighter square in the middle.
                    graphics.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF182026);
                    // The marker squares sit at 4, 9 and 14 px into the cell. Each is 2 px wide,
                    // so the pattern is centred in the 20 px cell.
                    graphics.m_280509_(bx + 9, by + 4, bx + 11, by + 6, 0xFF151D24);
                    graphics.m_280509_(bx + 9, by + 14, bx + 11, by + 16, 0xFF151D24);
                    graphics.m_280509_(bx + 4, by + 9, bx + 6, by + 11, 0xFF151D24);
                    graphics.m_280509_(bx + 14, by + 9, bx + 16, by + 11, 0xFF151D24);
                    graphics.m_280509_(bx + 9, by + 9, bx + 11, by + 11, 0xFF1C262E);
                }
            }
        }

        // === 2. Scrollbar ===
        int scrollX = startX + cW + 4;
        // The scrollbar is 8 px wide at startX+cW+4 and exactly as tall as the grid.
        int scrollH = cH;
        // Scroll track recessed slot
        graphics.m_280509_(scrollX, startY, scrollX + 8, startY + scrollH, 0xFF0A0D10);
        // The outline uses width 8 and height scrollH, matching the track fill from scrollX to
        // scrollX+8.
        graphics.m_280637_(scrollX, startY, 8, scrollH, 0xFF242D36);
        // Grip grooves along the track
        for (int gy = startY + 2; gy < startY + scrollH - 2; gy += 4) {
            // Grooves start 2 px from the track top and repeat every 4 px while gy <
            // startY+scrollH-2. With scrollH = 60 that gives 14 grooves, from startY+2 to
            // startY+54.
            graphics.m_280509_(scrollX + 1, gy, scrollX + 3, gy + 2, 0xFF4A5C6D);
            graphics.m_280509_(scrollX + 1, gy + 2, scrollX + 3, gy + 3, 0xFF141A20);
        }
        
        // maxOffset is the number of extra rows beyond the three visible ones, rounded up. With 20
        // recipes: (20 - 12 + 3) / 4 = 11 / 4 = 2. With 13: 4 / 4 = 1. With 12 or fewer the result
        // is 0 or negative, and Math.max makes it 0.
        int maxOffset = Math.max(0, (total - rows * cols + cols - 1) / cols);
        // recipeOffset / cols converts the item offset into a row number before dividing. With 20
        // recipes and offset 8 that is 2 / 2 = 1. When maxOffset is 0 the fraction is fixed at 0
        // and the division never happens.
        float scrollFraction = maxOffset > 0 ? (float)(recipeOffset / cols) / maxOffset : 0f;
        // The thumb travels scrollH - 18 = 42 px. A fraction of 1 puts its top at startY+43, so
        // its 16 px body ends at startY+59, inside the 60 px track.
        int thumbY = startY + 1 + (int)(scrollFraction * (scrollH - 18));
        
        // Scroll thumb
        graphics.m_280509_(scrollX + 2, thumbY, scrollX + 7, thumbY + 16, 0xFF3D4C5A);
        // The thumb is 5 px wide at scrollX+2, with a lit top row and a dark bottom row around its
        // body.
        graphics.m_280509_(scrollX + 2, thumbY, scrollX + 7, thumbY + 1, 0xFF88A0B2);
        graphics.m_280509_(scrollX + 2, thumbY + 15, scrollX + 7, thumbY + 16, 0xFF12161A);
        // Notches on the thumb
        graphics.m_280509_(scrollX + 3, thumbY + 4, scrollX + 6, thumbY + 5, 0xFF768D9E);
        // Three steel notches sit 3 px apart on the thumb, with a single brass pixel below them.
        graphics.m_280509_(scrollX + 3, thumbY + 7, scrollX + 6, thumbY + 8, 0xFF768D9E);
        graphics.m_280509_(scrollX + 3, thumbY + 10, scrollX + 6, thumbY + 11, 0xFF768D9E);
        graphics.m_280509_(scrollX + 4, thumbY + 13, scrollX + 5, thumbY + 14, 0xFFD4AF37);
    }

    /**
     * Draws the chip collector and the pegboard with its tools at fixed offsets from the panel
     * origin. Nothing here depends on hasWork, and the time argument is not used in the drawing.
     */
    private void renderOutfeedAndToolRack(GuiGraphics graphics, int x, int y, float time) {
        // ======== A. Chip collector ========
        int chX = x + 254, chY = y + 60;
        int chW = 14, chH = 28;
        // The second fill repaints exactly the same rectangle as the shadow on the line before it.
        graphics.m_280509_(chX, chY + 1, chX + chW, chY + chH - 1, 0x80000000); // Deep shadow
        graphics.m_280509_(chX, chY + 1, chX + chW, chY + chH - 1, 0xFF14191E); // body plate
        graphics.m_280637_(chX, chY + 1, chW, chH - 2, 0xFF2A343D); // border
        // The top lip covers three rows with its first row lit, and the bottom cuff mirrors it,
        // with its last row darkest.
        graphics.m_280509_(chX, chY + 1, chX + chW, chY + 4, 0xFF4A5C6D);   // Top lip
        graphics.m_280509_(chX, chY + 1, chX + chW, chY + 2, 0xFF88A0B2);   // Lip highlight
        graphics.m_280509_(chX, chY + chH - 4, chX + chW, chY + chH - 1, 0xFF35424D);  // Bottom cuff lip
        graphics.m_280509_(chX, chY + chH - 2, chX + chW, chY + chH - 1, 0xFF0E1216);  // cuff shadow
        // The void fills the space between the two lips, 1 px in from each side.
        graphics.m_280509_(chX + 1, chY + 4, chX + chW - 1, chY + chH - 4, 0xFF222B34);  // Collector void
        // Twin mounting straps
        graphics.m_280509_(chX + 3, chY + 6, chX + 6, chY + chH - 6, 0xFF42505E);
        // Each strap is 3 px wide with a lit middle column, a brass pixel row above and a darker
        // row below. The two straps are 5 px apart.
        graphics.m_280509_(chX + 4, chY + 6, chX + 5, chY + chH - 6, 0xFF88A0B2);
        graphics.m_280509_(chX + 3, chY + 5, chX + 6, chY + 6, 0xFFD4AF37);
        graphics.m_280509_(chX + 3, chY + chH - 6, chX + 6, chY + chH - 5, 0xFF8A5A1A);
        // The right strap repeats the left one shifted 5 px right.
        graphics.m_280509_(chX + 8, chY + 6, chX + 11, chY + chH - 6, 0xFF42505E);
        graphics.m_280509_(chX + 9, chY + 6, chX + 10, chY + chH - 6, 0xFF88A0B2);
        graphics.m_280509_(chX + 8, chY + 5, chX + 11, chY + 6, 0xFFD4AF37);
        graphics.m_280509_(chX + 8, chY + chH - 6, chX + 11, chY + chH - 5, 0xFF8A5A1A);
        // Drip point
        graphics.m_280509_(chX + 12, chY + 13, chX + 13, chY + 15, 0xFF768D9E);

        // ======== B. Pegboard tool rack ========
        int tX = x + 296, tY = y + 29;
        // The board is 38x88 px at (x+296, y+29), so it ends at x+334 and y+117.
        int tW = 38, tH = 88;
        // The shadow starts 1 px above and 2 px left of the board and reaches 2 px past its right
        // and bottom edges. The frame covers it 1 px around the board.
        graphics.m_280509_(tX - 2, tY - 1, tX + tW + 2, tY + tH + 2, 0x90000000);   // Drop shadow
        graphics.m_280509_(tX - 1, tY, tX + tW + 1, tY + tH + 1, 0xFF0B0D10); // frame
        graphics.m_280509_(tX, tY, tX + tW, tY + tH, 0xFF2A1C12);      // wooden wall
        graphics.m_280637_(tX, tY, tW, tH, 0xFF4A3423);      // border
        // The dark canvas leaves only the 1 px border around it in the lighter wood tone.
        graphics.m_280509_(tX + 1, tY + 1, tX + tW - 1, tY + tH - 1, 0xFF24180F); // dark wall canvas
        // Vertical board seams
        graphics.m_280509_(tX + 7, tY + 2, tX + 8, tY + tH - 2, 0xFF1C130C);
        // The board seams are 1 px wide at 7, 15, 24 and 32 px in, inset 2 px at the top and
        // bottom.
        graphics.m_280509_(tX + 15, tY + 2, tX + 16, tY + tH - 2, 0xFF1C130C);
        graphics.m_280509_(tX + 24, tY + 2, tX + 25, tY + tH - 2, 0xFF1C130C);
        graphics.m_280509_(tX + 32, tY + 2, tX + 33, tY + tH - 2, 0xFF1C130C);

        // Hang pegs on top rack rail
        renderToolPeg(graphics, tX + 8, tY + 4);
        // The three pegs sit at 8, 19 and 30 px along the board, 4 px from its top.
        renderToolPeg(graphics, tX + 19, tY + 4);
        renderToolPeg(graphics, tX + 30, tY + 4);

        // Tools hung on the wall panel
        renderLumpHammer(graphics, tX + 3, tY + 7);
        // Each tool is placed so it fits between the seams: the hammer from tX+3, the chisel from
        // tX+17 and the calipers from tX+26, all starting 7 px down.
        renderScutchChisel(graphics, tX + 17, tY + 7);
        renderBrassCalipers(graphics, tX + 26, tY + 7);
        // The square and the oilstone shelf fill the lower part of the board, at 48 and 68 px
        // down.
        renderFramingSquare(graphics, tX + 4, tY + 48);
        renderOilstoneShelf(graphics, tX + 18, tY + 68);
    }

    /**
     * The peg's shadow is offset below and right of it. Its collar, head and highlight are drawn
     * one inside another, ending at a single shine pixel.
     */
    private void renderToolPeg(GuiGraphics graphics, int px, int py) {
        graphics.m_280509_(px, py + 3, px + 4, py + 5, 0x60000000); // Peg shadow
        // The collar extends 1 px beyond (px, py) on the top and left, so the 2x2 head at (px, py)
        // sits at its top-left.
        graphics.m_280509_(px - 1, py - 1, px + 3, py + 3, 0xFF8A5A1A); // Brass base collar
        graphics.m_280509_(px, py, px + 2, py + 2, 0xFFD4AF37); // Peg head
        graphics.m_280509_(px, py, px + 1, py + 1, 0xFFFFF0A0); // shine
    }

    /**
     * Draws a 12x10 hammer head with its handle hanging 28 px below it. The handle and grip are
     * centred on column hx+5 to hx+7.
     */
    private void renderLumpHammer(GuiGraphics graphics, int hx, int hy) {
        // Lump hammer with steel head and wooden handle
        graphics.m_280509_(hx + 1, hy + 1, hx + 13, hy + 11, 0x50000000); // Drop shadow
        // The head is drawn over a shadow that is offset 1 px down and right. The head's edges are
        // then lit on the top and left and darkened on the bottom and right.
        graphics.m_280509_(hx, hy, hx + 12, hy + 10, 0xFF242E37); // head
        graphics.m_280509_(hx, hy, hx + 12, hy + 1, 0xFF586C7D); // top highlight
        graphics.m_280509_(hx, hy + 9, hx + 12, hy + 10, 0xFF12181D); // bottom shaded edge
        graphics.m_280509_(hx, hy + 1, hx + 1, hy + 9, 0xFF768D9E); // left side highlight
        graphics.m_280509_(hx + 11, hy + 1, hx + 12, hy + 9, 0xFF35424D); // right side
        
        // The strike button is 2 px wide and rises 1 px above the head, with only its lower row in
        // the lighter tone.
        graphics.m_280509_(hx + 5, hy - 1, hx + 7, hy + 1, 0xFF88A0B2); // strike button
        graphics.m_280509_(hx + 5, hy, hx + 7, hy + 1, 0xFFD0E0EC);

        // Handle
        int handleX = hx + 5;
        // The handle runs from hy+10, just below the head, to hy+38. Its left column is recoloured
        // as a lighter stripe.
        graphics.m_280509_(handleX, hy + 10, handleX + 2, hy + 38, 0xFF8A5A1A);
        graphics.m_280509_(handleX, hy + 10, handleX + 1, hy + 38, 0xFFC68E3C); // upper stripe

        // The grip wrap is 4 px wide, 1 px wider than the handle on each side, from hy+28 to
        // hy+36, with two dark wrap lines at hy+30 and hy+33.
        graphics.m_280509_(handleX - 1, hy + 28, handleX + 3, hy + 36, 0xFF8A5A1A);
        graphics.m_280509_(handleX - 1, hy + 28, handleX, hy + 36, 0xFFC68E3C); // left wrap stripe
        graphics.m_280509_(handleX - 1, hy + 30, handleX + 3, hy + 31, 0xFF2A1C12); // grip wraps
        graphics.m_280509_(handleX - 1, hy + 33, handleX + 3, hy + 34, 0xFF2A1C12);
        // The end cap is 2 px tall at hy+36 to hy+38, covering the bottom of the handle.
        graphics.m_280509_(handleX, hy + 36, handleX + 2, hy + 38, 0xFF4A5C6D); // end cap
    }

    /**
     * Draws a chisel 6 px wide and about 34 px long: a cap, a three-tone shank, and a head with
     * three white teeth.
     */
    private void renderScutchChisel(GuiGraphics graphics, int chsX, int chsY) {
        graphics.m_280509_(chsX + 1, chsY + 1, chsX + 7, chsY + 36, 0x40000000); // shadow
        // The cap spans the full 6 px width, while the shank below is only 4 px wide, so the cap
        // overhangs it on both sides.
        graphics.m_280509_(chsX, chsY, chsX + 6, chsY + 3, 0xFF42505E); // striking cap
        graphics.m_280509_(chsX + 1, chsY, chsX + 5, chsY + 1, 0xFF768D9E);
        // Shank
        graphics.m_280509_(chsX + 1, chsY + 3, chsX + 2, chsY + 28, 0xFF222B34);
        // The shank's three columns go dark, lit, dark, so it looks round.
        graphics.m_280509_(chsX + 2, chsY + 3, chsX + 4, chsY + 28, 0xFF768D9E);
        graphics.m_280509_(chsX + 4, chsY + 3, chsX + 5, chsY + 28, 0xFF35424D);
        // Head with 3 bright teeth
        graphics.m_280509_(chsX, chsY + 28, chsX + 6, chsY + 32, 0xFF586B7C);
        // The head's last row is lit, and the three white teeth below it sit on alternate columns
        // 0, 2 and 4, leaving gaps between them.
        graphics.m_280509_(chsX, chsY + 31, chsX + 6, chsY + 32, 0xFF9AB2C7);
        // Each tooth is 1 px wide and 2 px tall and hangs below the head.
        graphics.m_280509_(chsX, chsY + 32, chsX + 1, chsY + 34, 0xFFFFFFFF);
        graphics.m_280509_(chsX + 2, chsY + 32, chsX + 3, chsY + 34, 0xFFFFFFFF);
        graphics.m_280509_(chsX + 4, chsY + 32, chsX + 5, chsY + 34, 0xFFFFFFFF);
    }

    /**
     * Draws dividing calipers: a swivel block, two legs that each step outward at calY+15, and a
     * cross bar. The left leg is in lighter brass and the right leg in darker brass.
     */
    private void renderBrassCalipers(GuiGraphics graphics, int calX, int calY) {
        // Brass dividing calipers
        // Top swivel nut block
        graphics.m_280509_(calX + 2, calY, calX + 6, calY + 4, 0xFFD4AF37);
        graphics.m_280509_(calX + 2, calY, calX + 5, calY + 2, 0xFFFFF0A0);
        // The screw hole is drawn inside the swivel block after its highlight, so the highlight
        // shows only around the hole's top and left.
        graphics.m_280509_(calX + 3, calY + 1, calX + 5, calY + 3, 0xFF14181C); // screw hole

        // Left leg
        graphics.m_280509_(calX + 1, calY + 4, calX + 3, calY + 15, 0xFFD4AF37);
        // The left leg's upper part is 2 px wide with a lit left column, and its lower part moves
        // 1 px outward to column calX.
        graphics.m_280509_(calX + 1, calY + 4, calX + 2, calY + 15, 0xFFFFF0A0);
        // The lower leg ends at calY+26, and the single-pixel point continues to calY+29.
        graphics.m_280509_(calX, calY + 15, calX + 2, calY + 26, 0xFFD4AF37);
        graphics.m_280509_(calX + 1, calY + 26, calX + 2, calY + 29, 0xFFFFF0A0); // Left point

        // Right leg
        graphics.m_280509_(calX + 5, calY + 4, calX + 7, calY + 15, 0xFF8A5A1A);
        // The right leg mirrors the left with darker tones. Its lower part moves 1 px outward to
        // calX+6..calX+8.
        graphics.m_280509_(calX + 6, calY + 4, calX + 7, calY + 15, 0xFF5A3D0B);
        graphics.m_280509_(calX + 6, calY + 15, calX + 8, calY + 26, 0xFF8A5A1A);
        graphics.m_280509_(calX + 6, calY + 26, calX + 7, calY + 29, 0xFFD4AF37); // Right jaw point

        // Central cross bar
        graphics.m_280509_(calX + 1, calY + 13, calX + 7, calY + 15, 0xFFB8860B);
        // The two highlight pixels mark where the cross bar meets each leg.
        graphics.m_280509_(calX + 2, calY + 13, calX + 3, calY + 14, 0xFFFFF0A0);
        graphics.m_280509_(calX + 5, calY + 13, calX + 6, calY + 14, 0xFFFFF0A0);
    }

    /**
     * Draws an L-shaped square: a 3 px vertical blade, a 3 px bottom blade 17 px long, and notches
     * along both.
     */
    private void renderFramingSquare(GuiGraphics graphics, int sqX, int sqY) {
        // L-shaped steel square
        graphics.m_280509_(sqX, sqY, sqX + 3, sqY + 26, 0xFF35424D);      // vertical blade
        graphics.m_280509_(sqX + 1, sqY, sqX + 2, sqY + 26, 0xFF768D9E);   // center highlight
        // The bottom blade starts at the same x as the vertical blade and overlaps its last three
        // rows, forming the corner.
        graphics.m_280509_(sqX, sqY + 23, sqX + 17, sqY + 26, 0xFF35424D); // Bottom blade 
        graphics.m_280509_(sqX, sqY + 23, sqX + 17, sqY + 24, 0xFF768D9E); // Top highlight
        
        // Scale notches
        for (int tx = sqX + 4; tx < sqX + 16; tx += 3) {
            // Notches start 4 px in and repeat every 3 px while below sqX+16, giving four notches
            // on the bottom blade's last row.
            graphics.m_280509_(tx, sqY + 25, tx + 1, sqY + 26, 0xFF0E1114);
        }
        // Vertical notches run from sqY+4 every 3 px while below sqY+22, giving six notches on the
        // blade's left column.
        for (int ty = sqY + 4; ty < sqY + 22; ty += 3) {
            graphics.m_280509_(sqX, ty, sqX + 1, ty + 1, 0xFF0E1114);
        }
        // Hanging hole
        graphics.m_280509_(sqX + 1, sqY + 2, sqX + 2, sqY + 4, 0xFF140D08);
    }

    /**
     * Draws a wooden shelf with two feet, two brass end stops and a sharpening stone. The stone
     * sits above the shelf from osY to osY+8 and the shelf block below it from osY+8 to osY+14.
     */
    private void renderOilstoneShelf(GuiGraphics graphics, int osX, int osY) {
        // Wooden shelf with a sharpening stone
        graphics.m_280509_(osX, osY + 8, osX + 17, osY + 14, 0xFF26140B); // shelf block
        // Only the shelf's top row is lit. The feet hang 2 px below it at 2 and 12 px in.
        graphics.m_280509_(osX, osY + 8, osX + 17, osY + 9, 0xFF54311B); // top highlight
        graphics.m_280509_(osX + 2, osY + 14, osX + 5, osY + 16, 0xFF180D07); // Bottom feet 1
        graphics.m_280509_(osX + 12, osY + 14, osX + 15, osY + 16, 0xFF180D07); // Bottom feet 2
        
        // Brass end stops and the stone
        graphics.m_280509_(osX, osY + 7, osX + 2, osY + 10, 0xFFD4AF37);
        // The end stops are 2 px wide and sit on the outer ends of the shelf. They start 1 px
        // above its top, so they hold the stone in place between them.
        graphics.m_280509_(osX + 15, osY + 7, osX + 17, osY + 10, 0xFFD4AF37);
        // The stone is 13 px wide between the stops: the lower four rows are its side in shadow,
        // and the upper four are its face with a bright top row.
        graphics.m_280509_(osX + 2, osY + 4, osX + 15, osY + 8, 0xFF2A343D); // side shadow 
        graphics.m_280509_(osX + 2, osY, osX + 15, osY + 4, 0xFF657A8B); // top face
        graphics.m_280509_(osX + 2, osY, osX + 15, osY + 1, 0xFFD8EAF8);
    }

    /**
     * Draws a recessed slot of size w by h with screws at its corners. When hasItem is false it
     * adds a ghost hint icon: the rough stone for input slots and the stairs for output slots. The
     * label parameter is not read by this method.
     */
    public void renderWorkstationSlot(
        GuiGraphics graphics, int x, int y,
        int w, int h, boolean hasItem, String label, boolean isInput, float time
    ) {
        // Recessed slot aperture
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0x80000000); // outer ring drop shadow
        // Each frame ring is 1 px narrower than the one before it, from the shadow 3 px out down
        // to the well.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF0D1013); // Iron bezel
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF35424D); // Steel groove
        graphics.m_280509_(x, y, x + w, y + h, 0xFF12161A);      // Dark well
        
        // Inner bevel
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF07090B);                // top shadow tuck
        // The top two rows and left two columns are darkened, and then the last row and column are
        // lit, so the slot looks sunken.
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF07090B);                // left shadow tuck
        // The bottom highlight starts at x+1 so that it does not cover the left shadow's corner
        // pixel.
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0xFF4F606E);    // bottom inner highlight
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0xFF4F606E);    // right inner highlight
        
        // Mounting screws at the 4 corners of the slot well
        renderScrew(graphics, x - 2, y - 2);
        // Each screw is shifted 2 px up and left, so its 4x4 head sits across the slot's corner.
        renderScrew(graphics, x + w - 2, y - 2);
        renderScrew(graphics, x - 2, y + h - 2);
        renderScrew(graphics, x + w - 2, y + h - 2);

        // Ghost icon hinting what goes in an empty slot
        if (!hasItem) {
            // Both icons are drawn at a fixed 16 px size starting 4 px into the slot, so they fit
            // only when w and h are at least 20.
            if (isInput) {
                renderGhostRoughStoneIcon(graphics, x + 4, y + 4, time);
            } else {
                renderGhostCutStairsIcon(graphics, x + 4, y + 4, time);
            }
        }
    }

    /**
     * Calls the full version with time 0, so sin(0) = 0 and the ghost icon stays at its base alpha
     * of 0x45 without pulsing.
     */
    public void renderWorkstationSlot(GuiGraphics graphics, int x, int y, int w, int h, boolean hasItem, String label, boolean isInput) {
        renderWorkstationSlot(graphics, x, y, w, h, hasItem, label, isInput, 0f);
    }

    /**
     * Treats the slot as an input slot only when label is exactly "IN", a case-sensitive match.
     * Any other label, including null, selects the stairs icon, and the icon does not pulse
     * because time is 0.
     */
    public void renderWorkstationSlot(GuiGraphics graphics, int x, int y, int w, int h, boolean hasItem, String label) {
        renderWorkstationSlot(graphics, x, y, w, h, hasItem, label, "IN".equals(label), 0f);
    }

    /**
     * Draws a faint 16x16 blueprint of a stone pile whose frame and corner marks pulse in opacity
     * with time. The stone parts have fixed alpha.
     */
    private void renderGhostRoughStoneIcon(GuiGraphics graphics, int gx, int gy, float time) {
        // Pulsing ghost stone template outline
        int alpha = (int)(0x45 + 32 * Math.sin(time * 0.2f));
        // alpha is 0x45 + 32*sin(time*0.2) truncated, so it ranges from 37 to 101 around a centre
        // of 69. Shifting it left 24 bits places it in the top byte, and it is combined with the
        // constant low bits.
        int borderCol = ((alpha) << 24) | 0xD0FF;
        // The crosshair uses half the border alpha (18 to 50), so it is always fainter than the
        // frame.
        int crosshairCol = ((alpha / 2) << 24) | 0xE5FF;

        // Blueprint marking lines
        graphics.m_280509_(gx, gy, gx + 16, gy + 1, borderCol);
        // The four 1 px edges form a 16 px square at (gx, gy), covering columns and rows 0 to 15.
        graphics.m_280509_(gx, gy + 15, gx + 16, gy + 16, borderCol);
        graphics.m_280509_(gx, gy, gx + 1, gy + 16, borderCol);
        graphics.m_280509_(gx + 15, gy, gx + 16, gy + 16, borderCol);
        
        // Corner targets
        graphics.m_280509_(gx + 2, gy + 2, gx + 4, gy + 3, crosshairCol);
        // The corner marks are L shapes, 2 px long each way, in the top-left and top-right only.
        graphics.m_280509_(gx + 2, gy + 2, gx + 3, gy + 4, crosshairCol);
        graphics.m_280509_(gx + 12, gy + 2, gx + 14, gy + 3, crosshairCol);
        graphics.m_280509_(gx + 13, gy + 2, gx + 14, gy + 4, crosshairCol);

        // Ghosted stone blocks
        int bx = gx + 2, by = gy + 2;
        // The blocks are placed from (gx+2, gy+2): one block at the back, drawn first, and two
        // front blocks each 6 px wide that sit side by side below it.
        graphics.m_280509_(bx + 2, by, bx + 10, by + 4, 0x859AB2C7); // Back block
        graphics.m_280509_(bx + 3, by + 1, bx + 9, by + 3, 0xA0D8EAF8);
        
        // Each front block is an outline fill with a second fill 1 px inside it, so a 1 px border
        // remains.
        graphics.m_280509_(bx, by + 4, bx + 6, by + 12, 0x855D7082); // left block outline
        graphics.m_280509_(bx + 1, by + 5, bx + 5, by + 11, 0x754A5C6D);
        
        graphics.m_280509_(bx + 6, by + 4, bx + 12, by + 12, 0x853E4D5A); // right block outline
        graphics.m_280509_(bx + 7, by + 5, bx + 11, by + 11, 0x752F3C47);
        
        // Surface cracks
        graphics.m_280509_(bx + 2, by + 7, bx + 5, by + 8, 0x959AB2C7);
        // The two crack lines sit one on each front block.
        graphics.m_280509_(bx + 7, by + 9, bx + 11, by + 10, 0x955D7082);
    }

    /**
     * Calls the full version with time 0, which fixes alpha at its centre value.
     */
    private void renderGhostRoughStoneIcon(GuiGraphics graphics, int gx, int gy) {
        renderGhostRoughStoneIcon(graphics, gx, gy, 0f);
    }

    /**
     * Draws a faint two-step staircase in a 16x16 pulsing frame. The frame uses the same alpha
     * formula as the rough stone icon, so both pulse in step for the same time value.
     */
    private void renderGhostCutStairsIcon(GuiGraphics graphics, int gx, int gy, float time) {
        // Pulsing ghost staircase outline
        int alpha = (int)(0x45 + 32 * Math.sin(time * 0.2f));
        // This icon has no crosshair marks, so only the border color uses alpha.
        int borderCol = ((alpha) << 24) | 0xD0FF;
        graphics.m_280509_(gx, gy, gx + 16, gy + 1, borderCol);
        graphics.m_280509_(gx, gy + 15, gx + 16, gy + 16, borderCol);
        graphics.m_280509_(gx, gy, gx + 1, gy + 16, borderCol);
        graphics.m_280509_(gx + 15, gy, gx + 16, gy + 16, borderCol);
        
        int sx = gx + 1, sy = gy + 1;
        // The upper step fills 6 px of width at sy+2 with its first row lit, and its darker riser
        // sits below it.
        graphics.m_280509_(sx + 7, sy + 2, sx + 13, sy + 5, 0x705BC0F8); // Upper step
        graphics.m_280509_(sx + 7, sy + 2, sx + 13, sy + 3, 0xB0D8F4FF); // highlight edge
        graphics.m_280509_(sx + 7, sy + 5, sx + 13, sy + 8, 0x50356080); // riser
        
        graphics.m_280509_(sx + 2, sy + 8, sx + 13, sy + 11, 0x705BC0F8); // Lower step
        // The highlight covers only the left 6 px of the 11 px wide lower step. The right part
        // stays under the upper step's riser and the front shadow.
        graphics.m_280509_(sx + 2, sy + 8, sx + 8, sy + 9, 0xB0D8F4FF);
        graphics.m_280509_(sx + 2, sy + 11, sx + 8, sy + 14, 0x40254560); // riser shadow
        
        // The side edge runs down the right of both steps at sx+13, and the faint front shadow
        // fills the lower right block under the riser.
        graphics.m_280509_(sx + 13, sy + 2, sx + 14, sy + 14, 0x602A4050); // side edge line
        graphics.m_280509_(sx + 8, sy + 8, sx + 13, sy + 14, 0x301E3040); // front lower shadow depth
    }

    /**
     * Calls the full version with time 0.
     */
    private void renderGhostCutStairsIcon(GuiGraphics graphics, int gx, int gy) {
        renderGhostCutStairsIcon(graphics, gx, gy, 0f);
    }

    /**
     * Draws the lower inventory panel: a drop shadow, frame rings, canvas, four corner brackets
     * and a header. It has the same outer layering as renderWorkstationPanel, but the shadow steps
     * differ slightly.
     */
    public void renderMasonryPanel(GuiGraphics graphics, Font font, int x, int y, int w, int h, float time, boolean hasWork) {
        // Lower inventory cabinet frame
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000); // Drop Shadow
        // The three shadow rings step in by 1 px each, from 6 px out to 4 px out.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        
        // The four frame rings step from 3 px out to the panel edge, each 1 px inside the last, so
        // each leaves a 1 px band.
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0B0D10); // Deep cast iron shell background
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF1C2228); // slab steel border
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF35404B); // heavy base
        // The inner canvas drawn next is 2 px inside this core, so the core remains as a 2 px
        // border.
        graphics.m_280509_(x, y, x + w, y + h, 0xFF181D22);                 // dark grey canvas core
        
        // Inner canvas
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF121519); 

        // Reinforced brackets at the 4 corners
        renderCornerBracket(graphics, x, y, 0);
        // These brackets use the same 16 px offsets as in renderWorkstationPanel, and the header
        // band drawn next covers part of the top two.
        renderCornerBracket(graphics, x + w - 16, y, 1);
        renderCornerBracket(graphics, x, y + h - 16, 2);
        renderCornerBracket(graphics, x + w - 16, y + h - 16, 3);
        
        // Header with nameplate, equalizer line and spirit level
        renderLowerInventoryHeader(graphics, font, x, y, w, time, hasWork);

    }

    /**
     * Takes the font from Minecraft.m_91087_().f_91062_ and passes hasWork false, so the header's
     * work animations stay off.
     */
    public void renderMasonryPanel(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // The time value still passes through, so the time-based spirit-level bubble and satchel
        // shapes keep their idle motion.
        renderMasonryPanel(graphics, Minecraft.m_91087_().f_91062_, x, y, w, h, time, false);
    }

    /**
     * Lays out the inventory header: a steel band, a nameplate with the satchel emblem and title,
     * a copper line with a valve between the plate and the level, and a spirit level at the right.
     * Every part is placed at a fixed offset from x.
     */
    private void renderLowerInventoryHeader(GuiGraphics graphics, Font font, int x, int y, int w, float time, boolean hasWork) {
        // Dark steel header band across the top of the inventory panel
        int friezeH = 24;
        // The band covers y+2 to y+26, the same span as the workstation frieze.
        int fY1 = y + 2, fY2 = y + 2 + friezeH;
        // Inset 2 px on each side, matching the panel's inner canvas.
        graphics.m_280509_(x + 2, fY1, x + w - 2, fY2, 0xFF1A2229);
        graphics.m_280509_(x + 2, fY1, x + w - 2, fY1 + 1, 0xFF62778B); // upper lip
        graphics.m_280509_(x + 2, fY1 + 1, x + w - 2, fY1 + 2, 0xFF2E3B47);
        // The bottom row is darkened so the band stands apart from the canvas below it.
        graphics.m_280509_(x + 2, fY2 - 1, x + w - 2, fY2, 0xFF0A0C0E);
        // Inner recessed panel
        graphics.m_280509_(x + 4, fY1 + 3, x + w - 4, fY2 - 2, 0xFF101418);
        // The outline uses width w-8 and height friezeH-5, matching the fill from x+4 to x+w-4 and
        // from fY1+3 to fY2-2.
        graphics.m_280637_(x + 4, fY1 + 3, w - 8, friezeH - 5, 0xFF242F3A);
        // Horizontal texture lines
        for (int gy = fY1 + 5; gy < fY2 - 3; gy += 3) {
            // The texture lines start at fY1+5 and repeat every 3 px while gy < fY2-3, giving six
            // lines at offsets 5, 8, 11, 14, 17 and 20 from fY1.
            graphics.m_280509_(x + 5, gy, x + w - 5, gy + 1, 0xFF14191E);
        }
        
        // Inventory nameplate
        int nX = x + 18;
        // This plate sits 10 px further right than the workstation sign (x+18 against x+8).
        int nY = y + 5;
        // The plate is 94 px wide, 8 px wider than the workstation's 86 px sign, which fits the
        // longer inventory title.
        int nW = 94, nH = 18;
        
        // Nameplate outline
        graphics.m_280509_(nX - 1, nY - 1, nX + nW + 1, nY + nH + 1, 0x90000000);
        // The dark base is followed by two fills inset 1 and 2 px, as on the workstation sign.
        graphics.m_280509_(nX, nY, nX + nW, nY + nH, 0xFF0A0D10);
        
        graphics.m_280509_(nX + 1, nY + 1, nX + nW - 1, nY + nH - 1, 0xFF1D242B);
        graphics.m_280509_(nX + 2, nY + 2, nX + nW - 2, nY + nH - 2, 0xFF35424D);
        
        // Gold edge highlights
        graphics.m_280509_(nX + 2, nY + 2, nX + nW - 2, nY + 3, 0xFFD4AF37);
        // Brass lines are drawn on the top and left inner edges and darker lines on the bottom and
        // right, forming a bevel before the faceplate covers the middle.
        graphics.m_280509_(nX + 2, nY + 2, nX + 3, nY + nH - 2, 0xFFD4AF37);
        
        // Edge shadows
        graphics.m_280509_(nX + 2, nY + nH - 3, nX + nW - 2, nY + nH - 2, 0xFF8A5A1A);
        // The right shadow column is drawn after the bottom shadow row, so at their shared pixel
        // the right column is on top.
        graphics.m_280509_(nX + nW - 3, nY + 2, nX + nW - 2, nY + nH - 2, 0xFF8A5A1A);

        // Faceplate
        graphics.m_280509_(nX + 3, nY + 3, nX + nW - 3, nY + nH - 3, 0xFF12161A);
        
        // Corner rivets on the nameplate
        renderBrassMicroRivet(graphics, nX + 2, nY + 2);
        // A rivet is 2 px square, so the offset nW-4 leaves it 2 px from the right edge.
        renderBrassMicroRivet(graphics, nX + nW - 4, nY + 2);
        renderBrassMicroRivet(graphics, nX + 2, nY + nH - 4);
        renderBrassMicroRivet(graphics, nX + nW - 4, nY + nH - 4);
        
        // Tool satchel emblem
        int emX = nX + 5;
        // The emblem sits 5 px into the plate and 4 px down, as on the workstation sign.
        int emY = nY + 4;
        // The satchel emblem uses a different glint speed than the hammer emblem, so the two
        // panels' glints are not in step.
        renderToolSatchelEmblem(graphics, emX, emY, time, hasWork);

        // Container title with drop shadow
        Component titleComp = Component.m_237115_("container.inventory");
        // The dark title copy is offset 1 px right and down to act as a shadow; the light copy is
        // then drawn at nX+16, nY+5 on top of it.
        graphics.m_280614_(font, titleComp, nX + 17, nY + 6, 0xFF050709, false);
        graphics.m_280614_(font, titleComp, nX + 16, nY + 5, 0xFFE0E8F0, false);

        // === Hydraulic equalizer line across the header ===
        int eqX1 = nX + nW + 4;
        // eqX1 is nX + nW + 4, which is x+116, and eqX2 is x+238, so the line spans 122 px and
        // ends 4 px before the level at x+242.
        int eqX2 = x + 238;
        // The line row is y+14, near the middle of the 24 px band.
        renderHydraulicEqualizerLine(graphics, eqX1, eqX2, y + 14, time, hasWork);

        // === Spirit level at the far right of the header ===
        int lvX = x + 242;
        // The level is 76 px wide from x+242, so it ends at x+318, and is 16 px tall from y+6.
        int lvY = y + 6;
        int lvW = 76, lvH = 16;
        // hasWork is passed on only to add jitter to the bubble.
        renderMasonSpiritLevel(graphics, lvX, lvY, lvW, lvH, time, hasWork);
    }

    /**
     * Draws a 9x9 leather satchel badge with a buckle and a screwdriver tip. When busy, the buckle
     * briefly glints while sin(time*0.65) > 0.6.
     */
    private void renderToolSatchelEmblem(GuiGraphics graphics, int emX, int emY, float time, boolean hasWork) {
        // The shadow square is offset 1 px right and down and extends past the bag on the
        // lower-right edges.
        graphics.m_280509_(emX + 1, emY + 1, emX + 9, emY + 9, 0x60000000); // Icon drop-shadow
        // Leather tool satchel icon
        graphics.m_280509_(emX, emY + 3, emX + 8, emY + 8, 0xFF6D4018);   // Bag body
        // The bag body is drawn first, then an inner panel 1 px inside it, then the rim, which is
        // lit on its top row.
        graphics.m_280509_(emX + 1, emY + 4, emX + 7, emY + 7, 0xFF8D5320); // inner panel
        graphics.m_280509_(emX, emY + 2, emX + 8, emY + 4, 0xFF9E6029);   // Top opening rim
        graphics.m_280509_(emX, emY + 2, emX + 8, emY + 3, 0xFFC48347);   // rim highlight
        // Handle loop
        graphics.m_280509_(emX + 2, emY, emX + 6, emY + 2, 0xFF523012);
        // The loop hole is painted with the faceplate color so it reads as an opening.
        graphics.m_280509_(emX + 3, emY + 1, emX + 5, emY + 2, 0xFF12161A); // inner loop hole
        // Brass buckle and screwdriver peeking out
        graphics.m_280509_(emX + 3, emY + 4, emX + 5, emY + 6, 0xFFD4AF37); // buckle
        graphics.m_280509_(emX + 3, emY + 4, emX + 5, emY + 5, 0xFFFFF0A0); // glimmer
        graphics.m_280509_(emX + 4, emY + 5, emX + 5, emY + 6, 0xFF181F26); // buckle hole
        // The screwdriver pokes out of the bag's top right corner, with its white tip one row
        // above the shaft.
        graphics.m_280509_(emX + 6, emY + 1, emX + 8, emY + 3, 0xFF8FA5B7); // screwdriver shaft
        graphics.m_280509_(emX + 7, emY, emX + 8, emY + 2, 0xFFFFFFFF); // screwdriver tip
        if (hasWork) {
            // As with the hammer emblem, sin above 0.6 holds for about 29% of each cycle, here
            // over a period of 2π/0.65, about 9.7 time units.
            float glint = (float)Math.sin(time * 0.65f);
            // The glint pixel is drawn over the buckle's top-left.
            if (glint > 0.6f) graphics.m_280509_(emX + 3, emY + 4, emX + 4, emY + 5, 0xFFFFFFFF);
        }
    }

    /**
     * Draws a copper pipe between x1 and x2 with end clamps, two P-clamps at its quarter points
     * and a valve at its middle. When busy, a glow packet travels along it.
     */
    private void renderHydraulicEqualizerLine(GuiGraphics graphics, int x1, int x2, int lineY, float time, boolean hasWork) {
        // Copper hydraulic pipe spanning the header
        graphics.m_280509_(x1, lineY, x2, lineY + 3, 0xFFB85D19); // Copper core body
        // The pipe is 3 px tall: a lit top row, the body and a dark bottom row.
        graphics.m_280509_(x1, lineY, x2, lineY + 1, 0xFFFFA050); // Copper gloss
        graphics.m_280509_(x1, lineY + 2, x2, lineY + 3, 0xFF703208); // Copper shadow
        
        // Brass anchor clamps on pipe ends
        graphics.m_280509_(x1, lineY - 1, x1 + 3, lineY + 4, 0xFFD4AF37);
        // The end clamps are 3 px wide and stick out 1 px above and below the pipe, each with a
        // single highlight pixel.
        graphics.m_280509_(x1 + 1, lineY - 1, x1 + 2, lineY, 0xFFFFF0A0);
        graphics.m_280509_(x2 - 3, lineY - 1, x2, lineY + 4, 0xFFD4AF37);
        graphics.m_280509_(x2 - 2, lineY - 1, x2 - 1, lineY, 0xFFFFF0A0);

        // Brass P-clamps mounting pipe to frieze
        int span = x2 - x1;
        // With the 122 px span from the header, cl1 is x1+30 and cl2 is x1+91 (122*3/4 = 91.5,
        // truncated).
        int cl1 = x1 + span / 4;
        // Integer arithmetic truncates both quarter points, so they may sit 1 px off true
        // symmetry.
        int cl2 = x1 + span * 3 / 4;
        renderBrassPClamp(graphics, cl1, lineY - 1);
        renderBrassPClamp(graphics, cl2, lineY - 1);
        
        // Equalizer valve center
        int midX = (x1 + x2) / 2;
        // midX is the integer average of the two ends (x1+61 for a 122 px span). The valve casing
        // is 8 px wide, centred on it, and rises 2 px above the pipe.
        graphics.m_280509_(midX - 4, lineY - 2, midX + 4, lineY + 5, 0xFFD4AF37); // Valve casing
        graphics.m_280509_(midX - 3, lineY - 2, midX + 3, lineY - 1, 0xFFFFF0A0); // Strike highlight
        graphics.m_280509_(midX - 4, lineY + 4, midX + 4, lineY + 5, 0xFF8A5A1A); // lower shadow
        // The face and the single blue hand sit over the middle of the pipe.
        graphics.m_280509_(midX - 2, lineY, midX + 2, lineY + 3, 0xFF0E141A);   // Gauge face
        graphics.m_280509_(midX - 1, lineY + 1, midX + 1, lineY + 2, 0xFF42A5F5); // Gauge hand
        
        // Top release knob
        graphics.m_280509_(midX - 1, lineY - 4, midX + 1, lineY - 2, 0xFF8A5A1A);
        // The valve head is 6 px wide on a 2 px stem, 4 to 6 rows above the pipe.
        graphics.m_280509_(midX - 3, lineY - 6, midX + 3, lineY - 4, 0xFFD4AF37); // Valve head
        graphics.m_280509_(midX - 2, lineY - 6, midX + 2, lineY - 5, 0xFFFFF0A0); // Valve gloss
        
        // Pressure wave packet traveling along the pipe while working
        if (hasWork) {
            // wavePos is (time*2) mod max(1, span-8). With span 122 that is mod 114, so the packet
            // starts between x1+4 and x1+117. The max keeps the divisor at least 1 when the span
            // is short.
            int wavePos = (int)((time * 2.0f) % Math.max(1, span - 8));
            // The packet is 4 px wide, so at most it ends at x1+121, still left of x2.
            int wx = x1 + 4 + wavePos;
            graphics.m_280509_(wx, lineY, wx + 4, lineY + 3, 0x80FFE880);
        }
    }

    /**
     * Draws a brass spirit level with a green window, two marker lines and a bubble that drifts
     * around the centre. The window size follows lvW and lvH, and the bubble is always 8 px wide.
     */
    private void renderMasonSpiritLevel(GuiGraphics graphics, int lvX, int lvY, int lvW, int lvH, float time, boolean hasWork) {
        // Brass-bodied spirit level
        graphics.m_280509_(lvX - 1, lvY - 1, lvX + lvW + 1, lvY + lvH + 1, 0x80000000); // drop-shadow
        // The frame rings step in by 1 px. After them, the body's top row is lit and its bottom
        // row is dark.
        graphics.m_280509_(lvX, lvY, lvX + lvW, lvY + lvH, 0xFF8A5A1A); // outer frame
        graphics.m_280509_(lvX + 1, lvY + 1, lvX + lvW - 1, lvY + lvH - 1, 0xFFD4AF37); // brass body
        graphics.m_280509_(lvX + 1, lvY + 1, lvX + lvW - 1, lvY + 2, 0xFFFFF0A0);
        graphics.m_280509_(lvX + 1, lvY + lvH - 2, lvX + lvW - 1, lvY + lvH - 1, 0xFF5A3D0B);
        
        // End screws
        renderScrew(graphics, lvX + 2, lvY + 5);
        // The screws sit 2 px in from each end and 5 px down, outside the window, which starts 10
        // px in.
        renderScrew(graphics, lvX + lvW - 7, lvY + 5);
        
        // Measuring window
        int winX1 = lvX + 10, winX2 = lvX + lvW - 10;
        // For lvW = 76 the window runs from lvX+10 to lvX+66.
        int winW = winX2 - winX1;
        // For lvH = 16 the window runs from lvY+3 to lvY+13, which gives winH = 10.
        int winY1 = lvY + 3, winY2 = lvY + lvH - 3;
        int winH = winY2 - winY1;
        
        // Window frame
        graphics.m_280509_(winX1 - 1, winY1 - 1, winX2 + 1, winY2 + 1, 0xFF0E1318);
        // The window frame extends 1 px beyond the window on every side.
        graphics.m_280509_(winX1, winY1, winX2, winY2, 0xFF1A2229);
        
        // Green fluid with top and bottom shading
        graphics.m_280509_(winX1 + 1, winY1 + 1, winX2 - 1, winY2 - 1, 0xFF2E7D32); // fluid
        // The fluid's upper two rows are lighter with a paler top row, and its lowest row is
        // darker.
        graphics.m_280509_(winX1 + 1, winY1 + 1, winX2 - 1, winY1 + 3, 0xFF66BB6A); // upper fluid highlight
        graphics.m_280509_(winX1 + 1, winY1 + 1, winX2 - 1, winY1 + 2, 0xFFA5D6A7);
        graphics.m_280509_(winX1 + 1, winY2 - 2, winX2 - 1, winY2 - 1, 0xFF1B5E20); // bottom fluid shadow
        
        // Center marker lines
        int midWinX = (winX1 + winX2) / 2;
        // The markers are at midWinX-6 and midWinX+5, each with a brass top pixel.
        graphics.m_280509_(midWinX - 6, winY1, midWinX - 5, winY2, 0xFF0A180A); // Left marker
        graphics.m_280509_(midWinX - 6, winY1, midWinX - 5, winY1 + 1, 0xFFD4AF37);
        graphics.m_280509_(midWinX + 5, winY1, midWinX + 6, winY2, 0xFF0A180A); // Right marker
        graphics.m_280509_(midWinX + 5, winY1, midWinX + 6, winY1 + 1, 0xFFD4AF37);

        // Bubble drifting slowly around the center
        float bubOffset = (float)Math.sin(time * 0.08f) * 1.3f;
        // Extra jitter while working
        if (hasWork) bubOffset += (float)(Math.sin(time * 1.1f) * 0.6f);
        
        // At rest the 8 px bubble spans midWinX-4 to midWinX+4, inside the markers. Idle drift is
        // round of up to ±1.3, giving -1 to 1; busy jitter adds up to ±0.6, so the shift can reach
        // ±2 px.
        int bubX = midWinX - 4 + Math.round(bubOffset);
        // bubH is winH - 2, so with winH = 10 the bubble is 8 px tall, starting one row below the
        // window top.
        int bubY = winY1 + 1, bubW = 8, bubH = winH - 2;
        
        // Bubble body
        graphics.m_280509_(bubX, bubY, bubX + bubW, bubY + bubH, 0xFFC8E6C9);
        // Top gleam
        graphics.m_280509_(bubX + 1, bubY, bubX + bubW - 1, bubY + 1, 0xFFFFFFFF);
        // The body shine is drawn inside a 1 px border, and the left and right contour columns
        // drawn next frame it.
        graphics.m_280509_(bubX + 1, bubY + 1, bubX + bubW - 1, bubY + bubH - 1, 0xFFE8F5E9); // body light shine
        // The contours are full-height columns at the bubble's outer edges and cover the corners
        // of the top gleam.
        graphics.m_280509_(bubX, bubY, bubX + 1, bubY + bubH, 0xFF81C784); // left bubble contour
        graphics.m_280509_(bubX + bubW - 1, bubY, bubX + bubW, bubY + bubH, 0xFF81C784); // right bubble contour
        
        // Glass gloss line
        graphics.m_280509_(winX1 + 2, winY1 + 1, winX2 - 2, winY1 + 2, 0x60FFFFFF);
    }

    /**
     * Fits a pylon into the gap left and right of the grid, each 5 px from the panel edge and 5 px
     * from the grid. A side is skipped when its gap is 4 px or less. The pylons start 14 px above
     * the grid and end 2 px below it. panelTop is not read.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth,
                                  int gridStartX, int gridStartY, int gridWidth, int gridHeight,
                                  float time, boolean hasWork) {
        // topY and bottomY come from the grid, not the panel, so the pylons always match the
        // grid's height.
        int topY    = gridStartY - 14;
        int bottomY = gridStartY + gridHeight + 2;
        // pillarHeight is gridHeight + 16.
        int pillarHeight = bottomY - topY;

        // The left pylon spans from panelLeft+5 to gridStartX-5.
        int lPillarX1 = panelLeft + 5;
        // For example, panelLeft 0 and gridStartX 40 give x from 5 to 35, a width of 30.
        int lPillarX2 = gridStartX - 5;
        // This threshold lets gaps of 5 to 7 px through, but renderMasonryPylon draws nothing for
        // widths below 8.
        if (lPillarX2 > lPillarX1 + 4) {
            // midX is the integer centre of the gap and is passed separately, so the pylon centres
            // its sight glass on it.
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            renderMasonryPylon(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, time, true, hasWork);
        }

        // The right pylon starts 5 px past the grid's right edge and ends 5 px before the panel's
        // right edge.
        int rPillarX1 = gridStartX + gridWidth + 5;
        int rPillarX2 = panelLeft + imageWidth - 5;
        // The same minimum-width test applies to the right side.
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            renderMasonryPylon(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, time, false, hasWork);
        }
    }

    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth,
                                  int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        renderSidePillars(graphics, panelLeft, panelTop, imageWidth, gridStartX, gridStartY, gridWidth, gridHeight, time, false);
    }

    /**
     * Draws a fluted column: a shell, flute channels each side of a centre column, a top cap with
     * a brass slot, a plinth with screws and a drain pipe. It adds the animated sight glass when
     * the pylon is wide and tall enough. isLeft only shifts the glass's animation phase.
     */
    public void renderMasonryPylon(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft, boolean hasWork) {
        // Widths below 8 or heights below 24 draw nothing. At w = 8, hW below is 0.
        if (w < 8 || h < 24) return;

        // ── Shell: drop-shadow + outer casing ──────────────────────
        graphics.m_280509_(x - 3, y - 1, x + w + 3, y + h + 3, 0x40000000);
        // The two shadow layers grow downward and outward, and the casing and body drawn next sit
        // on top of them.
        graphics.m_280509_(x - 2, y,     x + w + 2, y + h + 2, 0x70000000);
        graphics.m_280509_(x - 1, y,     x + w + 1, y + h,     0xFF080B0D);
        graphics.m_280509_(x,     y,     x + w,     y + h,     0xFF181F26);
        // The outline uses width w and height h, matching the body fill.
        graphics.m_280637_(    x,     y,     w,         h,         0xFF354350);
        // Left edge light catch
        graphics.m_280509_(x,         y, x + 1,     y + h, 0xFF586C7D);
        // Right edge shadow
        graphics.m_280509_(x + w - 1, y, x + w,     y + h, 0xFF0E1216);

        // ── Vertical flute channels ─────────────────────────────────────────
        // Fluting on both sides, skipping the sight-glass middle column
        int capH = 12;      // top machined cap
        // The cap and plinth take 12 and 14 px, so the fluted bed is 26 px shorter than the pylon.
        int plinthH = 14;   // bottom plinth
        // bedTop and bedBot mark where the flutes and sight glass may go.
        int bedTop  = y + capH;
        int bedBot  = y + h - plinthH;
        // For h = 90, bedH is 64.
        int bedH    = bedBot - bedTop;

        // The backing fills the bed inside the 1 px outer edges.
        graphics.m_280509_(x + 1, bedTop, x + w - 1, bedBot, 0xFF101418); // dark metal backing

        // The sight-glass column is up to 16 px wide and always leaves at least 8 px of the pylon
        // for the flutes.
        int hW = Math.min(16, w - 8);   // sight-glass column width
        // hX centres the column on midX. For w = 30 with midX = x+15, hX is x+7.
        int hX = midX - hW / 2;
        // Left flutes start at x+3 and repeat every 4 px while fx < hX-2. With hX = x+7 that is
        // only fx = x+3, a single 4 px flute at x+3..x+7 that reaches the column's left edge.
        for (int fx = x + 3; fx < hX - 2; fx += 4) {        // 4px pitch
            renderFluteChannel(graphics, fx, bedTop + 2, bedH - 4);
        }
        // Right flutes start 2 px past the column and stop before x+w-4. With w = 30 and a column
        // ending at x+23 that gives one flute at x+25.
        for (int fx = hX + hW + 2; fx < x + w - 4; fx += 4) {
            renderFluteChannel(graphics, fx, bedTop + 2, bedH - 4);
        }

        // ── Top machined cap ───────────────────────────────────────────────
        graphics.m_280509_(x - 1, y, x + w + 1, y + capH,     0xFF1C242C);
        // The cap reaches 1 px past both sides. Its first row is bright, the next two are a bevel,
        // and its last row is a shadow lip.
        graphics.m_280509_(x - 1, y, x + w + 1, y + 1,        0xFF657A8C); // bright crown
        graphics.m_280509_(x - 1, y + 1, x + w + 1, y + 3,    0xFF2A3642); // bevel face
        graphics.m_280509_(x,     y + capH - 1, x + w, y + capH, 0xFF0B0D10); // shadow lip
        // Mounting slot
        graphics.m_280509_(x + 2,     y + 4, x + w - 2,        y + 6,   0xFFD4AF37);
        // The brass slot spans the cap width inside 2 px margins, with its upper row lit and its
        // lower row dark.
        graphics.m_280509_(x + 2,     y + 4, x + w - 2,        y + 5,   0xFFFFF0A0);
        graphics.m_280509_(x + 2,     y + 5, x + w - 2,        y + 6,   0xFF8A5A1A);
        // Corner rivets
        renderBrassMicroRivet(graphics, x + 2,        y + 2);
        // The rivets sit in the cap's top corners, 2 px in.
        renderBrassMicroRivet(graphics, x + w - 4,    y + 2);

        // ── Bottom plinth ───────────────────────────────────────────────────
        graphics.m_280509_(x - 1, bedBot,     x + w + 1, y + h,      0xFF1C242C);
        // The plinth's top row is lit and its last row dark, mirroring the cap.
        graphics.m_280509_(x - 1, bedBot,     x + w + 1, bedBot + 1, 0xFF586C7D);
        graphics.m_280509_(x - 1, y + h - 1,  x + w + 1, y + h,      0xFF080A0C);
        // Corner screws
        renderScrew(graphics, x + 2,       y + h - 6);
        // The screws sit 2 px in from each side and 6 px above the pylon bottom.
        renderScrew(graphics, x + w - 6,   y + h - 6);
        // Copper drain pipe at center
        int copX = midX - 1;
        // The drain pipe is 3 px wide, centred on midX, starting 8 px into the plinth and ending 2
        // px above the pylon bottom.
        graphics.m_280509_(copX, bedBot + 8, copX + 3, y + h - 2, 0xFFB85D19);
        graphics.m_280509_(copX, bedBot + 8, copX + 1, y + h - 2, 0xFFFFA050);
        graphics.m_280509_(copX + 2, bedBot + 8, copX + 3, y + h - 2, 0xFF703208);

        // ── Central sight-glass tube ──
        if (hW >= 10 && bedH > 24) {
            // The sight glass needs hW of at least 10 (w ≥ 18) and a bed taller than 24 px (h >
            // 50). Narrower or shorter pylons keep only the flutes around an empty centre.
            renderSightGlassColumn(graphics, hX, bedTop, hW, bedH, midX, time, isLeft, hasWork);
        }
    }

    /**
     * Calls the full version with hasWork false.
     */
    public void renderMasonryPylon(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        renderMasonryPylon(graphics, x, y, w, h, midX, time, isLeft, false);
    }

    /**
     * Draws one 4 px wide, fh tall flute: dark caps at the top and bottom, and columns from dark
     * on the left to lit on the right, so the channel looks concave.
     */
    private void renderFluteChannel(GuiGraphics graphics, int fx, int fy, int fh) {
        // The caps cover only columns 1 to 2, which rounds the ends of the flute.
        graphics.m_280509_(fx + 1, fy,          fx + 3,  fy + 1,      0xFF0A0D0F);
        // The side columns run from fy+1 to fy+fh-1, between the caps.
        graphics.m_280509_(fx,     fy + 1,      fx + 1,  fy + fh - 1, 0xFF0A0C0F);
        graphics.m_280509_(fx + 1, fy + 1,      fx + 2,  fy + fh - 1, 0xFF14191E);
        graphics.m_280509_(fx + 2, fy + 1,      fx + 3,  fy + fh - 1, 0xFF2F3B47);
        graphics.m_280509_(fx + 3, fy + 1,      fx + 4,  fy + fh - 1, 0xFF4D5E6E);
        graphics.m_280509_(fx + 1, fy + fh - 1, fx + 3,  fy + fh,     0xFF0A0D0F);
    }

    /**
     * Draws the sight-glass housing, side ticks, top and bottom brass glands, two retaining rings
     * and a blue liquid tube. The liquid level bobs with time and rises while busy, and three
     * bubbles climb inside it.
     */
    private void renderSightGlassColumn(GuiGraphics graphics, int hX, int bedTop, int hW, int bedH, int midX, float time, boolean isLeft, boolean hasWork) {
        // The housing is inset 2 px from the bed at the top and bottom.
        int colY1 = bedTop + 2;
        int colY2 = bedTop + bedH - 2;
        // colH is bedH - 4; for bedH = 64 it is 60.
        int colH  = colY2 - colY1;

        // Outer housing
        graphics.m_280509_(hX, colY1, hX + hW, colY2, 0xFF0A0D10); // thick border
        // The outline uses the housing's width hW and height colH, matching the fill.
        graphics.m_280637_(hX, colY1, hW, colH, 0xFF242F38);
        // Dark recessed track
        graphics.m_280509_(hX + 2, colY1 + 4, hX + hW - 2, colY2 - 4, 0xFF131A21);

        // Center backing strip
        graphics.m_280509_(midX - 1, colY1 + 4, midX + 1, colY2 - 4, 0xFF1E2833);

        // Scale tick marks on the side: red near the top, green in the middle band
        int scX = hX + 1;
        // Ticks start 8 px below colY1 and repeat every 8 px while above colY2-8. For colH = 60
        // that gives offsets 8, 16, 24, 32, 40 and 48.
        for (int sy = colY1 + 8; sy < colY2 - 8; sy += 8) {
            // Major ticks fall on multiples of 16 from colY1 (16, 32, 48 in the example above) and
            // are 3 px wide instead of 2.
            boolean isMajor = (sy - colY1) % 16 == 0;
            int tickW = isMajor ? 3 : 2;
            int tickCol = 0xFFD4AF37;
            // Ticks less than 18 px from the top are red; those between 3/8 and 5/8 of colH are
            // green. With colH = 60 the bounds are 22 and 37 (integer math), so offsets 8 and 16
            // are red, 24 and 32 green, and 40 and 48 gold.
            if (sy < colY1 + 18) tickCol = 0xFFE53935;
            else if (sy > colY1 + colH * 3 / 8 && sy < colY1 + colH * 5 / 8) tickCol = 0xFF43A047;

            // The ticks hug the left inner edge at hX+1.
            graphics.m_280509_(scX, sy, scX + tickW, sy + 1, tickCol);
        }

        // Top compression gland cap
        int topGlandY = colY1 + 2;
        // The top gland is 5 px tall, 2 px into the housing, and inset 2 px on each side, with its
        // top row lit and its bottom row dark.
        graphics.m_280509_(hX + 2, topGlandY, hX + hW - 2, topGlandY + 5, 0xFFD4AF37);
        graphics.m_280509_(hX + 3, topGlandY, hX + hW - 3, topGlandY + 1, 0xFFFFF0A0);
        graphics.m_280509_(hX + 2, topGlandY + 4, hX + hW - 2, topGlandY + 5, 0xFF8A5A1A);
        // Center bolt pin
        graphics.m_280509_(midX - 2, topGlandY + 1, midX + 2, topGlandY + 4, 0xFFFFF0A0);
        // The bolt pin is 4 px wide on the gland's centre line, with a brass core inside a lighter
        // rim.
        graphics.m_280509_(midX - 1, topGlandY + 1, midX + 1, topGlandY + 4, 0xFFD4AF37);
        // Top port stem
        graphics.m_280509_(midX - 1, topGlandY - 2, midX + 1, topGlandY, 0xFFD4AF37);
        // The port stem rises 2 px above the gland with a 4 px cap on top, and may reach into the
        // pylon's top cap area.
        graphics.m_280509_(midX - 2, topGlandY - 3, midX + 2, topGlandY - 2, 0xFFFFF0A0);

        // Bottom compression gland cap
        int botGlandY = colY2 - 7;
        // The bottom gland starts 7 px above colY2 and mirrors the top gland in darker brass.
        graphics.m_280509_(hX + 2, botGlandY, hX + hW - 2, botGlandY + 5, 0xFF8A5A1A);
        graphics.m_280509_(hX + 2, botGlandY, hX + hW - 2, botGlandY + 1, 0xFFD4AF37);
        graphics.m_280509_(hX + 3, botGlandY + 4, hX + hW - 3, botGlandY + 5, 0xFF5A3D0B);
        // Center bolt pin
        graphics.m_280509_(midX - 2, botGlandY + 1, midX + 2, botGlandY + 4, 0xFFD4AF37);
        graphics.m_280509_(midX - 1, botGlandY + 1, midX + 1, botGlandY + 4, 0xFFFFF0A0);
        // Bottom port stem
        graphics.m_280509_(midX - 1, botGlandY + 5, midX + 1, botGlandY + 7, 0xFFD4AF37);
        // The bottom port stem drops 2 px below the gland, ending in a 6 px flange row.
        graphics.m_280509_(midX - 3, botGlandY + 7, midX + 3, botGlandY + 8, 0xFFFFF0A0);

        // Retaining rings at one and two thirds of the tube
        int tubeTopY = topGlandY + 5;
        // The tube runs from the bottom of the top gland (colY1+7) to the top of the bottom gland
        // (colY2-7), so tubeSpan is colH - 14. For colH = 60 that is 46.
        int tubeBotY = botGlandY;
        int tubeSpan = tubeBotY - tubeTopY;
        // The rings sit at one third and two thirds of the tube span, truncated: offsets 15 and 30
        // for a 46 px span.
        int ring1Y = tubeTopY + tubeSpan / 3;
        int ring2Y = tubeTopY + tubeSpan * 2 / 3;
        // The ring width hW - 4 matches the gland width, so both are inset the same amount.
        renderTubeRetainingRing(graphics, hX + 2, ring1Y, hW - 4);
        renderTubeRetainingRing(graphics, hX + 2, ring2Y, hW - 4);

        // ── Sight tube ──────────────────
        int tubeW  = 6;
        // The tube is 6 px wide, centred on midX.
        int tubeX  = midX - tubeW / 2;
        // tubeH equals the distance between the glands.
        int tubeH  = tubeSpan;

        // The idle level is 54% of the tube.
        float baseLevel = 0.54f;
        // The right pylon adds 2.7 to the phase, so the two sides bob out of step. The idle wave
        // alone moves the level by ±3.5%.
        float wave  = (float)Math.sin(time * 0.08f + (isLeft ? 0 : 2.7f)) * 0.035f;
        if (hasWork) {
            // While busy, the base rises to 64% and two faster waves add up to ±8.5%, on top of
            // the idle wave.
            baseLevel = 0.64f; // Level rises while working
            wave += (float)(Math.sin(time * 0.65f) * 0.06f + Math.sin(time * 1.3f) * 0.025f);
        }
        // The level is clamped to 10% to 90%, so some liquid and some empty glass always show,
        // whatever the wave sum.
        float oilLevel = Math.max(0.1f, Math.min(0.9f, baseLevel + wave));
        // liquidH uses tubeH - 2 and truncates. For tubeH = 46 at level 0.54: 0.54 * 44 = 23.76,
        // so 23 px.
        int liquidH    = (int)(oilLevel * (tubeH - 2));
        // The liquid fills upward from tubeBotY, so its top is tubeBotY minus liquidH.
        int liquidTopY = tubeBotY - liquidH;

        // Empty glass above the liquid
        graphics.m_280509_(tubeX, tubeTopY, tubeX + tubeW, liquidTopY, 0xFF0B1015);
        // The empty glass has a translucent lit left edge and a translucent dark right edge.
        graphics.m_280509_(tubeX, tubeTopY, tubeX + 1, liquidTopY, 0x80FFFFFF);
        graphics.m_280509_(tubeX + tubeW - 1, tubeTopY, tubeX + tubeW, liquidTopY, 0x90000000);

        // Liquid body
        graphics.m_280509_(tubeX,     liquidTopY, tubeX + tubeW,       tubeBotY - 0,  0xFF194C76); // Liquid back
        // The dye and gloss columns are 2 and 1 px wide on the left, giving the liquid a lit side,
        // with a dark column on the right.
        graphics.m_280509_(tubeX + 1,   liquidTopY, tubeX + 3,         tubeBotY,     0xFF3D9AD6); // Blue dye body
        graphics.m_280509_(tubeX + 1,   liquidTopY, tubeX + 2,         tubeBotY,     0xFFD4EFFF); // gloss highlight
        graphics.m_280509_(tubeX + tubeW - 1, liquidTopY, tubeX + tubeW, tubeBotY, 0xFF0F3250); // side shadow

        // Surface meniscus
        graphics.m_280509_(tubeX,     liquidTopY, tubeX + tubeW,         liquidTopY + 1, 0xFF092033);
        // The meniscus is a dark row with a white core 1 px in from each side.
        graphics.m_280509_(tubeX + 1,   liquidTopY, tubeX + tubeW - 1,     liquidTopY + 1, 0xFFFFFFFF);

        // Rising bubbles
        for (int b = 0; b < 3; b++) {
            // Each bubble rises at a different speed: 0.45, 0.67 and 0.89 per time unit.
            float speed  = 0.45f + b * 0.22f;
            float bPhase = b * 41.0f + (isLeft ? 0 : 53.0f);
            // Each bubble's height is (time*speed + phase) mod max(1, liquidH-3), so it climbs
            // within the liquid and wraps back to the bottom. The max keeps the divisor at least 1
            // when the liquid is shallow.
            int bOffset  = (int)((time * speed + bPhase) % Math.max(1, liquidH - 3));
            // Bubbles start 2 px above the tube bottom.
            int bY       = tubeBotY - 2 - bOffset;
            // A bubble is drawn only while it is more than 1 px below the surface, so none appear
            // on or above the meniscus.
            if (bY > liquidTopY + 1) {
                int bX = midX - 1 + (b * 3) % 3;
                // Each bubble is a single pixel.
                graphics.m_280509_(bX, bY, bX + 1, bY + 1, 0xFFE1F5FE);
            }
        }

        // Faint glass reflection band
        graphics.m_280509_(tubeX, tubeTopY + 8, tubeX + tubeW, tubeTopY + 14, 0x20FFFFFF);
    }

    /**
     * Draws a 2 px brass band of width rw with a lit top row and a dark notch at its midpoint,
     * rw/2 truncated.
     */
    private void renderTubeRetainingRing(GuiGraphics graphics, int rx, int ry, int rw) {
        graphics.m_280509_(rx,        ry, rx + rw,        ry + 2, 0xFFD4AF37);
        graphics.m_280509_(rx,        ry, rx + rw,        ry + 1, 0xFFFFF0A0);
        // For rw = 12, the notch is at rx+6.
        graphics.m_280509_(rx + rw/2, ry, rx + rw/2 + 1,  ry + 2, 0xFF1C2228);
    }

    /**
     * Draws a 16x16 plate with a bevelled frame and a central bolt, placed at (x, y). The quadrant
     * argument does not change the drawing.
     */
    public void renderCornerBracket(GuiGraphics graphics, int x, int y, int quadrant) {
        // Corner plate
        graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x50000000);
        // The shadow is 1 px larger on every side and the plate covers it, so the shadow shows as
        // a 1 px ring.
        graphics.m_280509_(x, y, x + 16, y + 16, 0xFF1C242C);
        graphics.m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF2A3642);
        graphics.m_280637_(x, y, 16, 16, 0xFF4F6070); // border
        
        // Lit top and left lines and dark bottom and right lines, each 1 px inside the border,
        // give the plate its raised look.
        graphics.m_280509_(x + 1, y + 1, x + 15, y + 2, 0xFF6C8296); // polished top
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 15, 0xFF6C8296); // polished left
        
        // These shadows are drawn after the highlights, so at the bottom-left and top-right
        // corners the shadow pixel is on top.
        graphics.m_280509_(x + 1, y + 14, x + 15, y + 15, 0xFF101418); // bottom shadow
        graphics.m_280509_(x + 14, y + 1, x + 15, y + 15, 0xFF101418); // right shadow
        
        // Central bolt
        int bx = x + 5, by = y + 5;
        // The bolt is a 6 px head at (x+5, y+5) on an 8 px dark ring, which centres it within the
        // plate.
        graphics.m_280509_(bx - 1, by - 1, bx + 7, by + 7, 0xFF10151A);
        graphics.m_280509_(bx, by, bx + 6, by + 6, 0xFF455564);
        graphics.m_280509_(bx, by, bx + 6, by + 1, 0xFF889EB0);
        // Inside the head, a darker square, two lit edges and a 2x2 dark centre are drawn in turn,
        // so the bolt looks domed.
        graphics.m_280509_(bx + 1, by + 1, bx + 5, by + 5, 0xFF28343F);
        graphics.m_280509_(bx + 1, by + 1, bx + 4, by + 2, 0xFFB0C4D6);
        graphics.m_280509_(bx + 1, by + 1, bx + 2, by + 4, 0xFFB0C4D6);
        // The dark centre is the last layer, so it stays on top of the highlights.
        graphics.m_280509_(bx + 2, by + 2, bx + 4, by + 4, 0xFF0A0D10);
    }

    /**
     * Draws a tray around a row of nine 24 px slots at (x, y): shadows, a body, top and bottom
     * bands, side rails, slot frames with dividers, corner brackets and two side locking plates.
     * leftPos, imageWidth, time and hasWork are not read here.
     */
    public void renderHotbarTray(GuiGraphics graphics, int x, int y, int w, int h, int leftPos, int imageWidth, float time, boolean hasWork) {
        // 1. Ledge surround for the hotbar row
        graphics.m_280509_(x - 7, y - 7, x + w + 7, y + h + 7, 0x30000000); // Drop shadow
        // The three shadow rings step in by 1 px from 7 px out to 5 px out.
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x50000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x90000000);
        
        // The body rings step from 5 px out to 2 px out, with the bottom plate innermost.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0xFF080B0D); // Inner shadow ring
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0xFF181E24); // Tray body
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF2A343F); // Step indent rim
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF12161A); // Bottom plate

        // Top header band
        graphics.m_280509_(x - 3, y - 4, x + w + 3, y - 1, 0xFF1E262E); // Top ledge body
        // The top band covers y-4 to y-1, with a bright top row and a dark row just above the
        // slots.
        graphics.m_280509_(x - 3, y - 4, x + w + 3, y - 3, 0xFF7D92A4); // Upper lip
        graphics.m_280509_(x - 3, y - 2, x + w + 3, y - 1, 0xFF0B0E11); // Underside shadow
        
        // Bottom band
        graphics.m_280509_(x - 3, y + h + 1, x + w + 3, y + h + 4, 0xFF1E262E);
        // The bottom band mirrors the top band below the row, with its lit row first and its dark
        // row last.
        graphics.m_280509_(x - 3, y + h + 1, x + w + 3, y + h + 2, 0xFF586B7C);
        graphics.m_280509_(x - 3, y + h + 3, x + w + 3, y + h + 4, 0xFF080A0C);
        
        // Left & Right side vertical guard rails
        graphics.m_280509_(x - 5, y - 4, x - 3, y + h + 4, 0xFF28343E);
        // Each rail is 2 px wide. The left rail's outer column is lit, while the right rail's
        // outer column is dark.
        graphics.m_280509_(x - 5, y - 4, x - 4, y + h + 4, 0xFF657A8B);  // left: highlight face
        graphics.m_280509_(x + w + 3, y - 4, x + w + 5, y + h + 4, 0xFF28343E);
        graphics.m_280509_(x + w + 4, y - 4, x + w + 5, y + h + 4, 0xFF101418); // right: shadow
        
        // 2. 9 hotbar slot frames
        for (int i = 0; i < 9; i++) {
            // The slots are 24 px apart starting at x, so nine of them span 216 px; the tray
            // itself is sized from w.
            int hx = x + i * 24;
            int hy = y;
            // Each slot is a 24 px dark frame with a 22 px hole inside it.
            graphics.m_280509_(hx, hy, hx + 24, hy + 24, 0xFF0B0E11); // Slot frame
            graphics.m_280509_(hx + 1, hy + 1, hx + 23, hy + 23, 0xFF14181D); // Item hole
            
            // Bevel edges
            graphics.m_280509_(hx, hy, hx + 24, hy + 1, 0xFF06080A); // top shadow
            // The top and left edges are dark and the bottom and right edges lit, the reverse of
            // the corner brackets, so the slot reads as sunken.
            graphics.m_280509_(hx, hy, hx + 1, hy + 24, 0xFF06080A);
            graphics.m_280509_(hx, hy + 23, hx + 24, hy + 24, 0xFF35424F); // bottom highlight
            graphics.m_280509_(hx + 23, hy, hx + 24, hy + 24, 0xFF35424F);
            
            // Border and faint tint
            graphics.m_280637_(hx, hy, 24, 24, 0xFF2C3742);
            // The tint fill covers the inner 20 px with a very low alpha.
            graphics.m_280509_(hx + 2, hy + 2, hx + 22, hy + 22, 0x0A00E5FF);
            
            // Inter-slot dividers with brass rivets
            if (i > 0) {
                // Dividers are drawn only from the second slot onward, at each slot's left edge,
                // and use h for their height, 2 px past the row on each end.
                graphics.m_280509_(hx - 1, hy - 2, hx, hy + h + 2, 0xFF3D4C5A);  // Divider left side
                graphics.m_280509_(hx, hy - 2, hx + 1, hy + h + 2, 0xFF101418);  // Divider right side shadow
                // Each divider has brass rivets 2 px tall above and below it, each with a single
                // highlight pixel.
                graphics.m_280509_(hx - 1, hy - 4, hx + 1, hy - 2, 0xFFD4AF37); // Top rivet
                graphics.m_280509_(hx - 1, hy - 4, hx, hy - 3, 0xFFFFF0A0);
                graphics.m_280509_(hx - 1, hy + h + 2, hx + 1, hy + h + 4, 0xFFD4AF37); // Bottom rivet
                graphics.m_280509_(hx - 1, hy + h + 2, hx, hy + h + 3, 0xFFFFF0A0);
            }
        }

        // 3. Corner brackets on the tray skirt
        renderHotbarCornerBracket(graphics, x - 5, y - 5);
        // The 5 px brackets sit on the tray's outer corners: the left ones at x-5, the right ones
        // at x+w+1, which leaves them ending 1 px past the rails.
        renderHotbarCornerBracket(graphics, x + w + 1, y - 5);
        renderHotbarCornerBracket(graphics, x - 5, y + h + 1);
        renderHotbarCornerBracket(graphics, x + w + 1, y + h + 1);

        // Left and right locking brackets, 12px wide and 8px tall
        int lBridgeX1 = x - 17;
        // The left plate is 12 px wide from x-17 to x-5, ending where the left rail begins.
        int lBridgeX2 = x - 5;
        // Both plates are 8 px tall starting 8 px below the tray top.
        int bY = y + 8;
        graphics.m_280509_(lBridgeX1, bY, lBridgeX2, bY + 8, 0xFF1E262E); // Support plate
        graphics.m_280509_(lBridgeX1, bY, lBridgeX2, bY + 1, 0xFF586C7D); // bevel highlight
        graphics.m_280509_(lBridgeX1, bY + 7, lBridgeX2, bY + 8, 0xFF0B0D10); // shadow base
        // The screw sits near the plate's outer end and the brass slot near its inner end.
        renderScrew(graphics, lBridgeX1 + 2, bY + 2); // Mounting pivot
        // The fasten slot is 2 px wide and 6 px tall inside the plate.
        graphics.m_280509_(lBridgeX1 + 7, bY + 1, lBridgeX1 + 9, bY + 7, 0xFFD4AF37); // Fasten slot

        // The right plate runs from x+w+5 to x+w+17, mirroring the left one.
        int rBridgeX1 = x + w + 5;
        int rBridgeX2 = x + w + 17;
        graphics.m_280509_(rBridgeX1, bY, rBridgeX2, bY + 8, 0xFF1E262E); // Support plate
        graphics.m_280509_(rBridgeX1, bY, rBridgeX2, bY + 1, 0xFF586C7D); // bevel highlight
        graphics.m_280509_(rBridgeX1, bY + 7, rBridgeX2, bY + 8, 0xFF0B0D10); // shadow base
        // The screw sits at the right plate's outer end, 6 px from its right edge.
        renderScrew(graphics, rBridgeX2 - 6, bY + 2); // Mounting pivot
        // The slot sits 3 px in from the plate's inner edge, mirroring the left plate.
        graphics.m_280509_(rBridgeX1 + 3, bY + 1, rBridgeX1 + 5, bY + 7, 0xFFD4AF37); // Fasten slot
    }

    /**
     * Calls the full version with hasWork false.
     */
    public void renderHotbarTray(GuiGraphics graphics, int x, int y, int w, int h, int leftPos, int imageWidth, float time) {
        renderHotbarTray(graphics, x, y, w, h, leftPos, imageWidth, time, false);
    }

    /**
     * Draws a 5x5 dark square with a 3x3 inset, a lit two-pixel rivet head and one bright centre
     * pixel.
     */
    private void renderHotbarCornerBracket(GuiGraphics graphics, int bx, int by) {
        // 5x5 bracket
        graphics.m_280509_(bx, by, bx + 5, by + 5, 0xFF0A0D10); // border
        // The inset leaves a 1 px dark border, and the head and centre pixel sit toward the
        // top-left.
        graphics.m_280509_(bx + 1, by + 1, bx + 4, by + 4, 0xFF2A3642); // inset
        graphics.m_280509_(bx + 1, by + 1, bx + 3, by + 2, 0xFF657A8B);   // rivet head
        graphics.m_280509_(bx + 2, by + 2, bx + 3, by + 3, 0xFFB0C4D6);
    }

    /**
     * Draws an 8x7 rivet made of nested layers, each 1 px further in, ending in a 2x1 dark slot.
     */
    private void renderFoundationAnchor(GuiGraphics graphics, int x, int y) {
        // Steel anchoring rivet
        graphics.m_280509_(x, y, x + 8, y + 7, 0xFF0B0D10); // outer shadow rim
        // The head is 4x3 px and the slot is centred in it.
        graphics.m_280509_(x + 1, y + 1, x + 7, y + 6, 0xFF35424D); // underbevel
        graphics.m_280509_(x + 2, y + 2, x + 6, y + 5, 0xFF768D9E); // rivet head
        graphics.m_280509_(x + 3, y + 3, x + 5, y + 4, 0xFF0B0D10);   // slot
    }

    /**
     * Draws a 4x4 screw with a 2x2 head; many other methods here use it for their fixings.
     */
    public void renderScrew(GuiGraphics graphics, int x, int y) {
        // The dark rim fills the whole 4x4 area, and the head covers its inner 2x2.
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF101418); // outer shadow rim
        // The head is the inner 2x2 at (x+1, y+1).
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFF72889A); // head
        graphics.m_280509_(x + 1, y + 2, x + 3, y + 2, 0xFF0D1013); // slot
    }

    /**
     * Draws a 2x2 brass rivet whose top-left pixel is replaced by a highlight.
     */
    private void renderBrassMicroRivet(GuiGraphics graphics, int x, int y) {
        // The highlight is drawn second, so it covers one pixel of the base.
        graphics.m_280509_(x, y, x + 2, y + 2, 0xFF8A5A1A);
        graphics.m_280509_(x, y, x + 1, y + 1, 0xFFFFF0A0);
    }
}
