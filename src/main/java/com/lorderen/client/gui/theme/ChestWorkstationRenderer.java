/*
 * Draws every decorative part of a themed chest screen from flat rectangles, outlines, vertical
 * gradients and one texture, in one of two colour schemes picked by an isEnder flag. Nothing is
 * stored between calls: all motion comes from the time argument fed through sines and cosines, so
 * a given time value gives the same picture. The larger routines lay out the frame, side columns,
 * hotbar flanks and grid tray from the coordinates they receive, and pass positions and sizes on
 * to smaller part painters, which in turn share helpers such as the two screw styles. Within a
 * method later draws cover earlier ones, so call order sets the layering. Rotated parts are drawn
 * inside a pushed pose that is popped before returning, and the sprite routine also resets the
 * shader colour.
 */
package com.lorderen.client.gui.theme;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lorderen.api.GridModel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds no per-instance fields, so the result of every method depends only on its arguments and
 * the constant texture location.
 */
public class ChestWorkstationRenderer {

    /**
     * Read only by renderSpriteGear, which samples it as a 512 by 512 sheet and checks it against
     * null before any use.
     */
    private static final ResourceLocation SCROLL_TEXTURE = ResourceLocation.m_135820_("lorderen:textures/gui/alchemist_scroll_case.png");

    /**
     * Builds the frame from nested rectangles, each one pixel inside the last, so only a one-pixel
     * ring of each remains visible. The order matters: drawing the body before the rims would let
     * the rims paint over it. x, y, w and h describe the body, and the shadow reaches six pixels
     * beyond it on every side.
     */
    public void renderSteampunkPanel(GuiGraphics graphics, int x, int y, int w, int h, float time, boolean isEnder) {
        // Deep Background and Shadow corner-stepped border
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000); // Soft Shadow
        // The three shadow layers are translucent and overlap, so their alphas stack. The ring
        // closest to the body is covered by all three and ends up darkest; the rim drawn next
        // covers everything inside it.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000); // Darker shadow
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000); // Core shadow
        
        // Brand-specific Colors
        int rimCol = isEnder ? 0xFF080310 : 0xFF0A0704;       // Dark Void / Dark Umber
        // Each palette entry is chosen once here and reused below; rimCol also reappears as the
        // underline beneath the header.
        int wallCol = isEnder ? 0xFF35124A : 0xFF583E1E;      // Deep Violet / Leather-Tanned Brown
        int specCol = isEnder ? 0xFF8E44AD : 0xFFC4A46C;      // Spectral Violet / Brass
        int bodyCol = isEnder ? 0xFF180724 : 0xFF241A10;      // Dark Indigo / Dark Brown
        int bgCol = isEnder ? 0xFF080512 : 0xFF101520;        // Abyssal Void / Alchemist Dark

        // Outer ring (Leather or Obsidian rim)
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, rimCol);
        
        // Middle wall (Dark leather or Crystal casing)
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, wallCol);
        
        // Inner sub-border
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, specCol);
        
        // Fill the main body with theme base color
        graphics.m_280509_(x, y, x + w, y + h, bodyCol);
        
        // Inner recessed window (deep inset background)
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, bgCol);

        // 2. Central Top Mechanical Display (Ornate header plate)
        int headerBg = isEnder ? 0xFF260C38 : 0xFF2B1F11;
        int headerTop = isEnder ? 0xFF00FFCC : 0xFFFFEAA8;    // Spectral turquoise / Brass blaze
        int headerBot = isEnder ? 0xFF5B2C6F : 0xFF8A6838;    // Deep void purple / Aged bronze
        // The header band covers rows y+2 to y+24 of the inset window. The one-pixel highlight and
        // shade rows are drawn after it so they sit on top, and the rim-coloured row at y+24
        // separates the header from the rest of the window.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 24, headerBg);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, headerTop);    // Highlighted top
        graphics.m_280509_(x + 2, y + 23, x + w - 2, y + 24, headerBot);   // Shaded bottom
        graphics.m_280509_(x + 2, y + 24, x + w - 2, y + 25, rimCol);      // Shadow underline

        // Slide track display
        int trackX = x + 24;
        // The track is inset 24 pixels from each side and lies inside the header band, from y+6 to
        // y+20. For a 300-pixel-wide panel trackW is 252.
        int trackY = y + 6;
        int trackW = w - 48;
        int trackH = 14;
        
        // Colours for the track border and for the thin rails just inside its top and bottom
        // edges.
        int trackBorder = isEnder ? 0xFF5B2C6F : 0xFF583E1E;
        int railTop = isEnder ? 0xFF00FFCC : 0xFFFFEAA8;
        int railBot = isEnder ? 0xFF8E44AD : 0xFF8A6838;

        // Dark frame first, then a fill one pixel in, then the outline, then the rails. The rails
        // are inset two pixels so the outline stays visible.
        graphics.m_280509_(trackX, trackY, trackX + trackW, trackY + trackH, 0xFF080604);
        graphics.m_280509_(trackX + 1, trackY + 1, trackX + trackW - 1, trackY + trackH - 1, isEnder ? 0xFF160620 : 0xFF1C130A);
        graphics.m_280637_(trackX, trackY, trackW, trackH, trackBorder);
        graphics.m_280509_(trackX + 2, trackY + 2, trackX + trackW - 2, trackY + 3, railTop);
        graphics.m_280509_(trackX + 2, trackY + trackH - 3, trackX + trackW - 2, trackY + trackH - 2, railBot);

        // Only the moving part differs between palettes. Both helpers take the same track
        // rectangle and skip the carriage when the track is too short for it.
        if (isEnder) {
            renderEnderWarpSlider(graphics, trackX, trackY, trackW, trackH, time);
        } else {
            renderHorizontalSteamPiston(graphics, trackX, trackY, trackW, trackH, time);
        }

        // Render corner brackets
        if (isEnder) {
            // Brackets are 16-pixel squares, so subtracting 16 from the right and bottom edges
            // keeps each one inside the body. The last argument numbers the corners 0 top-left, 1
            // top-right, 2 bottom-left and 3 bottom-right.
            renderEnderCornerBracket(graphics, x, y, 0);
            renderEnderCornerBracket(graphics, x + w - 16, y, 1);
            renderEnderCornerBracket(graphics, x, y + h - 16, 2);
            renderEnderCornerBracket(graphics, x + w - 16, y + h - 16, 3);
        } else {
            // The steam brackets use the same four positions and corner numbers.
            renderCornerBracket(graphics, x, y, 0);
            renderCornerBracket(graphics, x + w - 16, y, 1);
            renderCornerBracket(graphics, x, y + h - 16, 2);
            renderCornerBracket(graphics, x + w - 16, y + h - 16, 3);
        }
    }

    /**
     * Fills the space between the panel edges and the grid with two decorated columns. Both
     * columns share one vertical span, from 14 pixels above the grid to 2 below it, the same
     * 14-pixel offset renderChestGridChassis uses for its rail. Each side uses the full layout
     * when at least 24 pixels wide, a single tube when narrower, and draws nothing when 4 pixels
     * or less.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time, boolean isEnder) {
        // Example: gridStartY 60 and gridHeight 72 give topY 46, bottomY 134 and pillarHeight 88.
        int topY = gridStartY - 14;
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;

        // Pillar backgrounds
        int chassisShadow = isEnder ? 0xFF05020A : 0xFF0A0704;
        int chassisBg = isEnder ? 0xFF140722 : 0xFF140E08;
        int chassisBorder = isEnder ? 0xFF8E44AD : 0xFF8A6838;

        // Left Pillar Area
        int lPillarX1 = panelLeft + 5;
        // The left column runs from 5 pixels inside the panel edge to 5 pixels short of the grid.
        int lPillarX2 = gridStartX - 5;
        
        // The column needs strictly more than 4 pixels. At exactly 4 the left side draws nothing,
        // and a grid placed close to the panel edge gives a negative width that is also rejected
        // here.
        if (lPillarX2 > lPillarX1 + 4) {
            // The integer midpoint rounds down: x1 10 and x2 31 give 20 rather than 20.5, so with
            // an odd width the parts sit half a pixel left of true centre.
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;

            // Draw left pillar backdrop chassis
            graphics.m_280509_(lPillarX1 - 1, topY - 1, lPillarX2 + 1, bottomY + 1, chassisShadow);
            graphics.m_280509_(lPillarX1, topY, lPillarX2, bottomY, chassisBg);
            graphics.m_280509_(lPillarX1, topY, lPillarX2, topY + 1, 0xFF06020C); // top shadow
            graphics.m_280509_(lPillarX1, topY, lPillarX1 + 1, bottomY, 0xFF06020C); // left shadow
            graphics.m_280637_(lPillarX1, topY, availW, pillarHeight, chassisBorder);

            // Complex functional machine parts
            // 1. Steam Pressure Manometer (Pressure Gauge)
            float pressRatio = 0.68f + 0.22f * (float) Math.sin(time * 0.08f) + 0.04f * (float) Math.sin(time * 0.45f);
            // At 24 pixels or more the stacked layout is used: dial at the top, tube in the middle
            // and valve at the bottom, joined by pipe segments.
            if (availW >= 24) {
                // The radius is half the width minus one, capped at 17: availW 30 gives 14, and
                // availW 40 gives 19, which is capped to 17. Placing the centre dialR+8 below topY
                // leaves the dial's top edge 8 pixels below the column top.
                int dialR = Math.min(17, availW / 2 - 1);
                int dialY = topY + dialR + 8;
                if (isEnder) {
                    renderEnderEyeGauge(graphics, lMidX, dialY, dialR, time);
                } else {
                    renderManometerGauge(graphics, lMidX, dialY, dialR, pressRatio, time, true); // true = Steam
                }

                // 2. Central Steam Pipes & Sight Tube with liquid levels and bubble flows
                int tubeTopY = dialY + dialR + 8;
                // The tube starts 8 pixels below the dial and stops 32 pixels above the column
                // bottom. This leaves room for the valve, which is centred 16 pixels above
                // bottomY.
                int tubeBottomY = bottomY - 32;
                if (isEnder) {
                    // This conduit bridges the gap from just under the dial to the tube top. The
                    // helper draws nothing when that span is empty.
                    renderEnderConduitVertical(graphics, lMidX, dialY + dialR + 1, tubeTopY, time);
                    // The column is 14 pixels wide and starts 7 pixels left of centre, so it is
                    // centred on lMidX.
                    renderVoidRiftColumn(graphics, lMidX - 7, tubeTopY, 14, tubeBottomY - tubeTopY, time);
                    
                    // 3. Shulker Singularity Star Valve at the bottom
                    int valveY = bottomY - 16;
                    // The connector ends 10 pixels above the valve centre, which is inside the
                    // valve housing drawn next. With r 11 or 12 the housing top is 13 or 14 pixels
                    // above the centre, so the housing covers the overlap.
                    renderEnderConduitVertical(graphics, lMidX, tubeBottomY, valveY - 10, time);
                    // The radius min(12, availW/2-1) is 11 or 12 here, because this branch
                    // requires availW of at least 24.
                    renderShulkerSingularityStar(graphics, lMidX, valveY, Math.min(12, availW / 2 - 1), time);
                    
                    // Corner decors
                    renderEnderCorner(graphics, lPillarX1 + 2, topY + 2, true, true);
                    renderEnderCorner(graphics, lPillarX2 - 8, topY + 2, false, true);
                    renderEnderCorner(graphics, lPillarX1 + 2, bottomY - 8, true, false);
                    renderEnderCorner(graphics, lPillarX2 - 8, bottomY - 8, false, false);
                } else {
                    renderCopperPipeVertical(graphics, lMidX, dialY + dialR + 1, tubeTopY);
                    // The tube gets the same box as the ender column. The two colour arguments are
                    // the fluid's bottom and top gradient ends, in that order.
                    renderSteamTube(graphics, lMidX - 7, tubeTopY, 14, tubeBottomY - tubeTopY, pressRatio, 0xFF8A3808, 0xFFF5A238, time);
                    
                    // 3. Steam Vent & Rotating Valve at the bottom of the left pillar
                    int valveY = bottomY - 16;
                    renderCopperPipeVertical(graphics, lMidX, tubeBottomY, valveY - 10);
                    // The valve angle is time scaled by 0.4, so the knob turns steadily at 0.4
                    // degrees per time unit.
                    renderSteamVentAndValve(graphics, lMidX, valveY, Math.min(12, availW / 2 - 1), time * 0.4f);
                    
                    // Corner decors
                    renderVictorianCorner(graphics, lPillarX1 + 2, topY + 2, true, true);
                    renderVictorianCorner(graphics, lPillarX2 - 8, topY + 2, false, true);
                    renderVictorianCorner(graphics, lPillarX1 + 2, bottomY - 8, true, false);
                    renderVictorianCorner(graphics, lPillarX2 - 8, bottomY - 8, false, false);
                }
            } else {
                // Pillar is extremely narrow
                int tubeW = Math.max(6, availW - 4);
                // Narrow fallback: the tube is 4 pixels narrower than the column but at least 6,
                // so at availW 5 it is 6 wide, slightly wider than the column. It is centred by
                // offsetting half its width from the midpoint.
                int tubeX = lMidX - tubeW / 2;
                // The tube leaves 8-pixel margins at the top and bottom, and the screws below sit
                // in those margins.
                int tubeTop = topY + 8;
                int tubeBottom = bottomY - 8;
                if (isEnder) {
                    renderVoidRiftColumn(graphics, tubeX, tubeTop, tubeW, tubeBottom - tubeTop, time);
                    // Ender screws are 4 pixels wide, so mid-2 centres them.
                    renderEnderScrew(graphics, lMidX - 2, topY + 2);
                    renderEnderScrew(graphics, lMidX - 2, bottomY - 6);
                } else {
                    renderSteamTube(graphics, tubeX, tubeTop, tubeW, tubeBottom - tubeTop, pressRatio, 0xFF8A3808, 0xFFF5A238, time);
                    // The border of renderScrew reaches one pixel beyond its 4-pixel face on each
                    // side, so this screw's footprint is 6 pixels wide.
                    renderScrew(graphics, lMidX - 2, topY + 2);
                    renderScrew(graphics, lMidX - 2, bottomY - 6);
                }
            }
        }

        // Right Pillar Area
        int rPillarX1 = gridStartX + gridWidth + 5;
        // Mirror of the left column: from 5 pixels right of the grid to 5 pixels inside the
        // panel's right edge, with imageWidth taken as the panel width.
        int rPillarX2 = panelLeft + imageWidth - 5;
        int rMidX = (rPillarX1 + rPillarX2) / 2;
        int availW = rPillarX2 - rPillarX1;

        // Uses the same more-than-4 threshold as the left side. The two sides are tested
        // separately, so an off-centre grid can leave only one column drawn.
        if (availW > 4) {
            // Draw right pillar backdrop chassis
            graphics.m_280509_(rPillarX1 - 1, topY - 1, rPillarX2 + 1, bottomY + 1, chassisShadow);
            graphics.m_280509_(rPillarX1, topY, rPillarX2, bottomY, chassisBg);
            graphics.m_280509_(rPillarX1, topY, rPillarX2, topY + 1, 0xFF06020C); // top shadow
            graphics.m_280509_(rPillarX1, topY, rPillarX1 + 1, bottomY, 0xFF06020C); // left shadow
            graphics.m_280637_(rPillarX1, topY, availW, pillarHeight, chassisBorder);

            // Complex functional machine parts
            // 1. Vacuum / Depth pressure Manometer
            float vacuumRatio = 0.52f + 0.38f * (float) Math.cos(time * 0.07f);
            if (availW >= 24) {
                int dialR = Math.min(17, availW / 2 - 1);
                int dialY = topY + dialR + 8;
                // The vertical stations are fixed offsets from the dial and from the column
                // bottom: the middle part starts 8 pixels below the dial and ends 32 above
                // bottomY, and the bottom component is centred 16 above bottomY.
                int pistonTopY = dialY + dialR + 8;
                int pistonBottomY = bottomY - 32;
                int coilY = bottomY - 16;
                
                if (isEnder) {
                    renderEnderCompassDial(graphics, rMidX, dialY, dialR, time);
                    renderEnderConduitVertical(graphics, rMidX, dialY + dialR + 1, pistonTopY, time);
                    // This branch needs availW of at least 24, so availW-2 is at least 22 and the
                    // width always comes out as 20.
                    renderEnderCrystalMatrix(graphics, rMidX, pistonTopY, Math.min(20, availW - 2), pistonBottomY - pistonTopY, time);
                    // The connector stops 8 pixels above the resonator's centre, which is exactly
                    // the top of its 16-pixel housing.
                    renderEnderConduitVertical(graphics, rMidX, pistonBottomY, coilY - 8, time);
                    renderChorusResonatorMatrix(graphics, rMidX, coilY, Math.min(20, availW - 2), time);
                    
                    // Corner decors
                    renderEnderCorner(graphics, rPillarX1 + 2, topY + 2, true, true);
                    renderEnderCorner(graphics, rPillarX2 - 8, topY + 2, false, true);
                    renderEnderCorner(graphics, rPillarX1 + 2, bottomY - 8, true, false);
                    renderEnderCorner(graphics, rPillarX2 - 8, bottomY - 8, false, false);
                } else {
                    // Passing false switches the gauge to its second arc palette and needle
                    // colour.
                    renderManometerGauge(graphics, rMidX, dialY, dialR, vacuumRatio, time, false); // false = Gauge style deep pressure
                    renderCopperPipeVertical(graphics, rMidX, dialY + dialR + 1, pistonTopY);
                    renderSteamPiston(graphics, rMidX, pistonTopY, Math.min(20, availW - 2), pistonBottomY - pistonTopY, time);
                    // As with the ender resonator, the pipe ends at cy-8, the top edge of the
                    // radiator housing.
                    renderCopperPipeVertical(graphics, rMidX, pistonBottomY, coilY - 8);
                    renderCopperRadiator(graphics, rMidX, coilY, Math.min(20, availW - 2));
                    
                    // Corner decors
                    renderVictorianCorner(graphics, rPillarX1 + 2, topY + 2, true, true);
                    renderVictorianCorner(graphics, rPillarX2 - 8, topY + 2, false, true);
                    renderVictorianCorner(graphics, rPillarX1 + 2, bottomY - 8, true, false);
                    renderVictorianCorner(graphics, rPillarX2 - 8, bottomY - 8, false, false);
                }
            } else {
                // Extremely Narrow Pillars
                int tubeW = Math.max(6, availW - 4);
                int tubeX = rMidX - tubeW / 2;
                int tubeTop = topY + 8;
                int tubeBottom = bottomY - 8;
                if (isEnder) {
                    renderVoidRiftColumn(graphics, tubeX, tubeTop, tubeW, tubeBottom - tubeTop, time);
                    renderEnderScrew(graphics, rMidX - 2, topY + 2);
                    renderEnderScrew(graphics, rMidX - 2, bottomY - 6);
                } else {
                    // Unlike the narrow tube on the left, this one is driven by vacuumRatio and
                    // has its own pair of fluid colours.
                    renderSteamTube(graphics, tubeX, tubeTop, tubeW, tubeBottom - tubeTop, vacuumRatio, 0xFF005588, 0xFF00CCEE, time);
                    renderScrew(graphics, rMidX - 2, topY + 2);
                    renderScrew(graphics, rMidX - 2, bottomY - 6);
                }
            }
        }
    }

    /**
     * Draws a dial as nested squares of half-size r around (cx, cy), with a 17-dot arc sweeping
     * 270 degrees, a needle rotated by valueNorm, a centre cap and a glare. valueNorm 0 points the
     * needle at the start of the arc, 1 at its end and 0.5 straight up. The flag chooses between
     * two sets of arc and needle colours.
     */
    public void renderManometerGauge(GuiGraphics graphics, int cx, int cy, int r, float valueNorm, float time, boolean isSteamPressure) {
        // Outer ring shadow
        graphics.m_280509_(cx - r - 1, cy - r - 1, cx + r + 1, cy + r + 1, 0xFF050302);
        // Outer ring border
        graphics.m_280509_(cx - r, cy - r, cx + r, cy + r, 0xFF2B1F11);
        // Inner brass ring
        graphics.m_280509_(cx - r + 1, cy - r + 1, cx + r - 1, cy + r - 1, 0xFFC4A46C);
        // Crossed border divider
        graphics.m_280509_(cx - r + 2, cy - r + 2, cx + r - 2, cy + r - 2, 0xFF583E1E);
        // Gauge glass backdrop
        graphics.m_280509_(cx - r + 3, cy - r + 3, cx + r - 3, cy + r - 3, 0xFF0A0F18);

        // Draw pressure segments arc (270 degrees, from -135 to +135)
        int numSegments = 16;
        // The inclusive bound gives 17 dots for 16 segments, so both ends of the 270-degree sweep
        // get a dot.
        for (int i = 0; i <= numSegments; i++) {
            float frac = (float) i / numSegments;
            float angleDeg = -135f + frac * 270f;
            // Subtracting 90 degrees makes angle 0 point straight up in screen space, where y
            // grows downward. At frac 0.5 the angle is 0, rad is -90 degrees, cos is 0 and sin is
            // -1, so that dot lands directly above the centre. This matches the needle rotation
            // below, so the needle tip and the arc point the same way for any value.
            float rad = (float) Math.toRadians(angleDeg - 90f);
            
            int arcCol;
            // Dots take their colour from their position along the arc. The steam style switches
            // colour at 55% and 80% of the sweep, the other style at 50% and 80%.
            if (isSteamPressure) {
                arcCol = frac < 0.55f ? 0xFF2ECC71 : (frac < 0.80f ? 0xFFF39C12 : 0xFFE74C3C); // Green / Amber / Red
            } else {
                arcCol = frac < 0.50f ? 0xFF2980B9 : (frac < 0.80f ? 0xFF00D2D3 : 0xFFECF0F1); // Blue / Cyan / White
            }
            
            // Dots sit 4.5 pixels inside the radius, and the int cast truncates toward zero. With
            // r 17 the distance is 12.5, so the dot straight up lands 12 pixels above cy.
            int ax = cx + (int) (Math.cos(rad) * (r - 4.5f));
            int ay = cy + (int) (Math.sin(rad) * (r - 4.5f));
            graphics.m_280509_(ax, ay, ax + 1, ay + 1, arcCol);
            
            // Dot markings
            if (i % 4 == 0) {
                // Every fourth index also gets a mark two pixels further in: i = 0, 4, 8, 12 and
                // 16, five marks in all, including both ends and the top.
                int tx = cx + (int) (Math.cos(rad) * (r - 6.5f));
                int ty = cy + (int) (Math.sin(rad) * (r - 6.5f));
                graphics.m_280509_(tx, ty, tx + 1, ty + 1, 0xFFFFEAA8);
            }
        }

        // Draw rotating pointer
        float needleAngle = -135f + valueNorm * 270f;
        // The needle angle uses the same mapping as the arc, -135 plus 270 times the value. The
        // value is not clamped, so 1.1 gives 162 degrees, past the last dot.
        int needleLen = r - 5;
        int needleCol = isSteamPressure ? 0xFFFF2222 : 0xFF33CCFF;
        int needleColLight = isSteamPressure ? 0xFFFFAAAA : 0xFFAAFFFF;
        
        // The needle is drawn in a frame moved to the dial centre, raised 10 on z and rotated by
        // needleAngle, so its geometry is written as if it pointed straight up along negative y.
        // Its shadow, offset one pixel right and down inside this frame, turns with it. The pop
        // below restores the caller's transform.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 10f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(needleAngle));
        
        // Pointer Shadow
        graphics.m_280509_(1, -needleLen + 1, 2, 4, 0x60000000);
        // Pointer line
        graphics.m_280509_(-1, -needleLen, 1, 2, needleCol);
        graphics.m_280509_(0, -needleLen, 1, 2, needleColLight);
        // One extra pixel past needleLen forms the tip, so the tip reaches r-4, about where the
        // arc dots sit.
        graphics.m_280509_(0, -needleLen - 1, 1, -needleLen, needleColLight); // sharp pointer point
        
        // Pointer counter-balance tail
        graphics.m_280509_(-1, 2, 1, 5, 0xFF583E1E);
        // The tail reaches 2 to 5 pixels past the pivot, on the side opposite the tip.
        graphics.m_280509_(0, 2, 1, 5, 0xFFC4A46C);
        
        graphics.m_280168_().m_85849_();

        // Central Axle Cap
        graphics.m_280509_(cx - 3, cy - 3, cx + 3, cy + 3, 0xFF080604); 
        // The cap is drawn after the pop, in unrotated screen coordinates, so it stays
        // axis-aligned whatever the needle angle.
        graphics.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, 0xFFE5C158); 
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, 0xFFFFF2C2); 
        
        // Glare overlay on glass
        graphics.m_280509_(cx - r + 4, cy - r + 4, cx - r + 7, cy - r + 5, 0x80FFFFFF);
        // The glare sits in the top-left corner of the glass, 3 to 8 pixels in from the dial edge.
        graphics.m_280509_(cx - r + 3, cy - r + 5, cx - r + 4, cy - r + 8, 0x60FFFFFF);
    }

    /**
     * Draws a vertical sight glass at (x, y), w by h, whose liquid height follows ratio, with
     * bubbles, a surface flare, vapour above the liquid and a tick scale. colBottom and colTop are
     * the gradient colours at the bottom of the liquid and at its surface.
     */
    public void renderSteamTube(GuiGraphics graphics, int x, int y, int w, int h, float ratio, int colBottom, int colTop, float time) {
        // Tube caps
        graphics.m_280509_(x - 2, y, x + w + 2, y + 4, 0xFF080604);
        // Caps are 4 pixels tall and reach 2 pixels past the tube on each side. The glass drawn
        // next starts at y+3 and covers the cap's lowest row inside the tube width.
        graphics.m_280509_(x - 2, y + 1, x + w + 2, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x - 1, y + 1, x + w + 1, y + 2, 0xFFFFEAA8);
        
        graphics.m_280509_(x - 2, y + h - 4, x + w + 2, y + h, 0xFF080604);
        graphics.m_280509_(x - 2, y + h - 3, x + w + 2, y + h - 1, 0xFFC4A46C);
        graphics.m_280509_(x - 1, y + h - 3, x + w + 1, y + h - 2, 0xFFFFEAA8);

        // Glass tube background
        int innerTop = y + 3;
        int innerBottom = y + h - 3;
        graphics.m_280509_(x, innerTop, x + w, innerBottom, 0xFF06090E);
        
        // Draw inner liquid level
        int innerH = innerBottom - innerTop;
        // The fill fraction is clamped to 0.10 to 0.92, so a sliver of liquid and some headroom
        // stay visible. With innerH 60, ratio 0.42 gives 25 pixels, 0.05 gives 6 and 1.0 gives 55.
        int fluidH = (int) (innerH * Math.max(0.10f, Math.min(0.92f, ratio)));
        // The gradient below is inset one pixel from each wall and runs from this surface row down
        // to the glass bottom, with colTop at the surface.
        int fluidY = innerBottom - fluidH;
        
        // Gradient rendering of liquid
        graphics.m_280024_(x + 1, fluidY, x + w - 1, innerBottom, colTop, colBottom);
        
        // Liquid wave animation
        float wave = (float) Math.sin(time * 0.25f);
        // The glare band straddles the surface, one row above fluidY and one row at it.
        graphics.m_280509_(x + 1, fluidY - 1, x + w - 1, fluidY + 1, 0xFFFFDF88); // surface glare
        graphics.m_280509_(x + 3 + (int)wave, fluidY - 1, x + 7 + (int)wave, fluidY, 0xFFFFFFFF); // wave flare

        // Animate moving bubbles inside
        int[] bubbleDelays = {0, 18, 35, 52};
        // Four bubbles with fixed phase offsets and x positions. Each bubble's speed grows by 0.3
        // with its index, so they drift apart over time.
        int[] bubbleXs = {x + 3, x + w - 5, x + 6, x + w - 8};
        for (int i = 0; i < 4; i++) {
            float bTime = time * (1.6f + i * 0.3f) + bubbleDelays[i];
            // The rise distance wraps at the liquid height, or at 10 when the liquid is shallower,
            // so each bubble loops upward from near the bottom. Example: fluidH 25, time 10,
            // bubble 0 gives bTime 16 and progress 16, so it is drawn 18 rows above innerBottom.
            int bProgress = (int) (bTime % Math.max(10, fluidH));
            int by = innerBottom - 2 - bProgress;
            int bx = bubbleXs[i] + (int) (Math.sin(time * 0.3f + i) * 1.5);
            
            // A bubble is drawn only while its row is at or below the surface. The last step of
            // each cycle lands above the surface and is hidden, and so is a larger part of the
            // cycle when the wrap length of 10 exceeds a shallow liquid.
            if (by >= fluidY && by < innerBottom - 1) {
                graphics.m_280509_(bx, by, bx + 2, by + 2, 0xC0FFFFFF);
                graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFFFFFFFF);
            }
        }
        
        // Top empty space steam effect (white vapor)
        if (fluidY > innerTop + 6) {
            // Vapour is shown only when there are more than 6 rows of headroom. It fills from 2
            // rows below the glass top to 2 rows above the surface, and its alpha pulses between
            // 20 and 45 in the top byte of the ARGB colour.
            float vaporPulse = 0.5f + 0.5f * (float)Math.sin(time * 0.12f);
            int vaporAlpha = (int)(20 + vaporPulse * 25);
            graphics.m_280509_(x + 2, innerTop + 2, x + w - 2, fluidY - 2, (vaporAlpha << 24) | 0xFFFFFF);
        }
        
        // Left and Right glass reflections
        graphics.m_280509_(x, innerTop, x + 1, innerBottom, 0x80000000);
        // The dark edges and the faint light strips are drawn last in the glass section, so they
        // lie over the liquid and the bubbles.
        graphics.m_280509_(x + w - 1, innerTop, x + w, innerBottom, 0x80000000);
        graphics.m_280509_(x + 2, innerTop, x + 3, innerBottom, 0x55FFFFFF);
        graphics.m_280509_(x + 3, innerTop, x + 4, innerBottom, 0x25FFFFFF);

        // Scale ticks on the right side
        for (int ty = innerTop + 6; ty < innerBottom - 4; ty += 10) {
            // Ticks fall every 10 pixels, starting 6 below the glass top and stopping more than 4
            // above its bottom. With innerH 60 they land at offsets 6, 16, 26, 36 and 46.
            graphics.m_280509_(x + w - 4, ty, x + w - 1, ty + 1, 0xFFC4A46C);
            graphics.m_280509_(x + w - 3, ty, x + w - 1, ty + 1, 0xFFFFEAA8);
        }
    }

    /**
     * Draws a vertical cylinder centred on cx, w wide and h tall, with a piston head that moves up
     * and down a sleeve by a sine of time. Caps, chamber, sleeve and gaskets are drawn first, then
     * the shaft, then the head, so the head covers whatever it overlaps.
     */
    public void renderSteamPiston(GuiGraphics graphics, int cx, int y, int w, int h, float time) {
        // The integer half width drops a pixel for odd w: w 21 draws a 20-pixel chamber.
        int halfW = w / 2;
        // Cylinder Chassis
        graphics.m_280509_(cx - halfW - 2, y, cx + halfW + 2, y + 4, 0xFF050302);
        graphics.m_280509_(cx - halfW - 1, y + 1, cx + halfW + 1, y + 3, 0xFFC4A46C);
        graphics.m_280509_(cx - halfW, y + 1, cx + halfW, y + 2, 0xFFFFEAA8);

        graphics.m_280509_(cx - halfW - 2, y + h - 4, cx + halfW + 2, y + h, 0xFF050302);
        graphics.m_280509_(cx - halfW - 1, y + h - 3, cx + halfW + 1, y + h - 1, 0xFFC4A46C);
        graphics.m_280509_(cx - halfW, y + h - 3, cx + halfW, y + h - 2, 0xFFFFEAA8);

        // Chamber body
        int innerTop = y + 4;
        // The chamber fills the space between the two 4-pixel caps.
        int innerBottom = y + h - 4;
        graphics.m_280509_(cx - halfW, innerTop, cx + halfW, innerBottom, 0xFF18120B);
        graphics.m_280637_(cx - halfW, innerTop, w, innerBottom - innerTop, 0xFF583E1E);

        // Inner sleeve
        int winHalfW = halfW - 3;
        // The sleeve is 3 pixels narrower than the chamber on each side and 2 pixels shorter at
        // each end. With w 20 its half width is 7.
        graphics.m_280509_(cx - winHalfW, innerTop + 2, cx + winHalfW, innerBottom - 2, 0xFF06090E);

        // Top and bottom aperture gaskets
        graphics.m_280509_(cx - halfW, innerTop + 6, cx + halfW, innerTop + 9, 0xFF8A4618);
        graphics.m_280509_(cx - halfW, innerTop + 7, cx + halfW, innerTop + 8, 0xFFE59235);
        graphics.m_280509_(cx - halfW, innerBottom - 9, cx + halfW, innerBottom - 6, 0xFF8A4618);
        graphics.m_280509_(cx - halfW, innerBottom - 8, cx + halfW, innerBottom - 7, 0xFFE59235);

        // Piston movement logic inside the inner sleeve
        // Reciprocate avec oscillations sinusoïdales
        float osc = 0.5f + 0.5f * (float) Math.sin(time * 0.16f);
        // osc runs from 0 to 1, and the head's top row moves down from innerTop+8 by up to the
        // inner height minus 32. Example: an inner height of 80 gives a travel of 48, so the
        // head's top moves between innerTop+8 and innerTop+56, and its 10-row body stops 14 pixels
        // above innerBottom.
        int strokeTravel = (innerBottom - innerTop - 32);
        int pistonY = innerTop + 8 + (int)(osc * strokeTravel);

        // Draw shaft
        graphics.m_280509_(cx - 2, innerTop + 2, cx + 2, innerBottom - 2, 0xFF3D2A14); // Dark metal shaft
        // The shaft covers the whole sleeve height wherever the head is. The head drawn afterwards
        // hides the part it overlaps.
        graphics.m_280509_(cx - 1, innerTop + 2, cx + 1, innerBottom - 2, 0xFFE5C158); // Inner glowing steel
        graphics.m_280509_(cx - 1, innerTop + 2, cx, innerBottom - 2, 0xFFFFF2C2); // Inner bright core

        // Draw piston head
        graphics.m_280509_(cx - winHalfW + 1, pistonY, cx + winHalfW - 1, pistonY + 10, 0xFF080604);
        // The head is 10 rows tall and 1 to 3 pixels narrower than the sleeve on each side,
        // layered as a dark edge, a body, two bands and a highlight.
        graphics.m_280509_(cx - winHalfW + 2, pistonY + 1, cx + winHalfW - 2, pistonY + 9, 0xFFC4A46C);
        graphics.m_280509_(cx - winHalfW + 2, pistonY + 3, cx + winHalfW - 2, pistonY + 5, 0xFF8A4618);
        graphics.m_280509_(cx - winHalfW + 2, pistonY + 6, cx + winHalfW - 2, pistonY + 8, 0xFF8A4618);
        graphics.m_280509_(cx - winHalfW + 3, pistonY + 2, cx + winHalfW - 3, pistonY + 3, 0xFFFFEAA8); // piston header highlight

        // Glass reflections on the sleeve sides
        graphics.m_280509_(cx - winHalfW, innerTop + 2, cx - winHalfW + 1, innerBottom - 2, 0x80000000);
        // The sleeve edge shading is drawn last, over both the shaft and the head.
        graphics.m_280509_(cx + winHalfW - 1, innerTop + 2, cx + winHalfW, innerBottom - 2, 0x80000000);
        graphics.m_280509_(cx - winHalfW + 2, innerTop + 2, cx - winHalfW + 3, innerBottom - 2, 0x45FFFFFF);
    }

    /**
     * Draws a housing 16 pixels tall centred on (cx, cy) holding three horizontal bars, linked
     * alternately at the right and left ends into a zigzag, plus a short stub below. The housing's
     * top edge at cy-8 is where the column's connecting pipe ends.
     */
    public void renderCopperRadiator(GuiGraphics graphics, int cx, int cy, int w) {
        int halfW = w / 2;
        // Metal outer container
        graphics.m_280509_(cx - halfW - 2, cy - 8, cx + halfW + 2, cy + 8, 0xFF050302);
        // The dark frame is one pixel larger than the body on every side, and the outline matches
        // the body rectangle at w+2 by 14.
        graphics.m_280509_(cx - halfW - 1, cy - 7, cx + halfW + 1, cy + 7, 0xFF140E08);
        graphics.m_280637_(cx - halfW - 1, cy - 7, w + 2, 14, 0xFF583E1E);

        // Radiator layer bars
        int y1 = cy - 4;
        // The bars are 4 pixels apart and centred on cy.
        int y2 = cy;
        int y3 = cy + 4;

        // Top pipe bar
        graphics.m_280509_(cx - halfW + 1, y1 - 1, cx + halfW - 1, y1 + 2, 0xFF8A4618);
        graphics.m_280509_(cx - halfW + 1, y1, cx + halfW - 1, y1 + 1, 0xFFE59235);
        graphics.m_280509_(cx - halfW + 2, y1, cx + halfW - 2, y1 + 1, 0xFFFFDF88);

        // Middle pipe bar
        graphics.m_280509_(cx - halfW + 1, y2 - 1, cx + halfW - 1, y2 + 2, 0xFF8A4618);
        graphics.m_280509_(cx - halfW + 1, y2, cx + halfW - 1, y2 + 1, 0xFFE59235);
        graphics.m_280509_(cx - halfW + 2, y2, cx + halfW - 2, y2 + 1, 0xFFFFDF88);

        // Bottom pipe bar
        graphics.m_280509_(cx - halfW + 1, y3 - 1, cx + halfW - 1, y3 + 2, 0xFF8A4618);
        graphics.m_280509_(cx - halfW + 1, y3, cx + halfW - 1, y3 + 1, 0xFFE59235);
        graphics.m_280509_(cx - halfW + 2, y3, cx + halfW - 2, y3 + 1, 0xFFFFDF88);

        // Connecting vertical pipes (zigzag)
        graphics.m_280509_(cx + halfW - 3, y1 - 1, cx + halfW, y2 + 2, 0xFF8A4618);
        graphics.m_280509_(cx + halfW - 2, y1, cx + halfW - 1, y2 + 1, 0xFFE59235);

        graphics.m_280509_(cx - halfW, y2 - 1, cx - halfW + 3, y3 + 2, 0xFF8A4618);
        graphics.m_280509_(cx - halfW + 1, y2, cx - halfW + 2, y3 + 1, 0xFFE59235);

        // Highlight shading of copper panes
        graphics.m_280509_(cx - halfW + 5, cy - 7, cx - halfW + 7, cy + 7, 0xFFC4A46C);
        // Two vertical highlight strips, 5 to 7 pixels in from each side, run the full housing
        // height and are drawn over the bars.
        graphics.m_280509_(cx - halfW + 5, cy - 7, cx - halfW + 6, cy + 7, 0xFFFFEAA8);
        graphics.m_280509_(cx + halfW - 7, cy - 7, cx + halfW - 5, cy + 7, 0xFFC4A46C);
        graphics.m_280509_(cx + halfW - 7, cy - 7, cx + halfW - 6, cy + 7, 0xFFFFEAA8);

        // Outlet/Inlet pipes
        graphics.m_280509_(cx - 1, cy + 7, cx + 1, cy + 10, 0xFFC4A46C);
        // The stub and its flange hang below the housing, down to cy+11.
        graphics.m_280509_(cx - 2, cy + 9, cx + 2, cy + 11, 0xFFFFEAA8);
    }

    /**
     * Draws a square vent housing of half-size r with slatted rows, and a six-toothed knob of the
     * same half-size rotated by angleDeg degrees about (cx, cy). Only the knob rotates; the
     * housing and slats are drawn first in screen space.
     */
    public void renderSteamVentAndValve(GuiGraphics graphics, int cx, int cy, int r, float angleDeg) {
        // Outer Steam Vent housing
        graphics.m_280509_(cx - r - 2, cy - r - 2, cx + r + 2, cy + r + 2, 0xFF050302);
        graphics.m_280509_(cx - r - 1, cy - r - 1, cx + r + 1, cy + r + 1, 0xFF2B1F11);
        graphics.m_280509_(cx - r, cy - r, cx + r, cy + r, 0xFF0A0F18);

        // Ventilation holes background
        for (int i = -r + 3; i <= r - 3; i += 3) {
            // One slat pair every 3 rows, from r-3 above the centre to r-3 below it. With r 12
            // that gives 7 pairs at offsets -9, -6, ..., 9.
            graphics.m_280509_(cx - r + 2, cy + i, cx + r - 2, cy + i + 1, 0xFF040608);
            graphics.m_280509_(cx - r + 2, cy + i + 1, cx + r - 2, cy + i + 2, 0xFF18120B);
        }

        // Rotating Valve Knob
        graphics.m_280168_().m_85836_();
        // The outer push moves the origin to the centre, lifts z by 10 and applies the knob
        // rotation. All knob parts are drawn relative to (0, 0), and the matching pop is the last
        // call in the method.
        graphics.m_280168_().m_252880_(cx, cy, 10f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));

        // Valve outer gear
        graphics.m_280509_(-r, -r, r, r, 0xFF080604);
        graphics.m_280509_(-r + 1, -r + 1, r - 1, r - 1, 0xFFC4A46C);
        graphics.m_280509_(-r + 2, -r + 2, r - 2, r - 2, 0xFF140E08);

        // Draw valve teeth (6 teeth)
        for (int k = 0; k < 6; k++) {
            // Each tooth is rotated k*60 degrees from the knob's base orientation inside its own
            // push, and popped before the next tooth, so the rotations do not add up. The six
            // steps cover a full turn.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(k * 60f));
            // Each tooth is a 2 by 2 block straddling the knob's top edge at -r.
            graphics.m_280509_(-1, -r - 1, 1, -r + 1, 0xFFFFEAA8);
            graphics.m_280168_().m_85849_();
        }

        // Hub crossing spokes
        for (int bar = 0; bar < 3; bar++) {
            // The three bars at 0, 60 and 120 degrees each span both sides of the hub. Together
            // they form six spokes 60 degrees apart, each lying midway between two teeth.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(bar * 60f));
            graphics.m_280509_(-r + 2, -1, r - 2, 1, 0xFF8A6838);
            graphics.m_280509_(-r + 2, 0, r - 2, 1, 0xFFE5C158); // Bright shine
            graphics.m_280168_().m_85849_();
        }

        // Center cover axle
        graphics.m_280509_(-3, -3, 3, 3, 0xFF080604);
        // The hub is drawn after the spokes so it covers the point where they cross.
        graphics.m_280509_(-2, -2, 2, 2, 0xFFE5C158);
        graphics.m_280509_(-1, -1, 1, 1, 0xFFFFF2C2);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws a vertical pipe on column cx from y1 down to y2, 4 pixels wide, with a 6-pixel collar
     * at its midpoint.
     */
    public void renderCopperPipeVertical(GuiGraphics graphics, int cx, int y1, int y2) {
        // An empty or inverted span draws nothing, collar included. The column layouts compute
        // these ends from fixed offsets, so a short column can produce such a span.
        if (y2 <= y1) return;
        // Dark outer case
        graphics.m_280509_(cx - 2, y1, cx + 2, y2, 0xFF050302);
        graphics.m_280509_(cx - 1, y1, cx + 1, y2, 0xFF8A4618);
        graphics.m_280509_(cx - 1, y1, cx, y2, 0xFFE59235); // Gradient depth
        
        // Collar rings on pipe
        int mid = (y1 + y2) / 2;
        // Example: y1 40 and y2 60 put mid at 50, so the collar covers rows 49 to 51.
        graphics.m_280509_(cx - 3, mid - 1, cx + 3, mid + 2, 0xFFC4A46C);
    }

    /**
     * Draws a 6-pixel L-shaped ornament with 2-pixel-thick arms and a 2 by 2 highlight inside the
     * bend. left and top choose which of the four orientations is used.
     */
    public void renderVictorianCorner(GuiGraphics graphics, int x, int y, boolean left, boolean top) {
        int col = 0xFFC4A46C; // Brass
        int colLight = 0xFFFFEAA8; // Pale highlight
        int size = 6;

        // When top is true the horizontal arm takes the top two rows, otherwise the bottom two.
        // When left is true the vertical arm takes the left two columns, otherwise the right two.
        if (left && top) {
            // Top-Left: Steam arrow pointing down-right
            graphics.m_280509_(x, y, x + size, y + 2, col);
            graphics.m_280509_(x, y, x + 2, y + size, col);
            graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, colLight);
        } else if (!left && top) {
            // Top-Right: Steam arrow pointing down-left
            graphics.m_280509_(x, y, x + size, y + 2, col);
            graphics.m_280509_(x + size - 2, y, x + size, y + size, col);
            graphics.m_280509_(x + size - 3, y + 1, x + size - 1, y + 3, colLight);
        } else if (left && !top) {
            // Bottom-Left: Steam arrow pointing top-right
            graphics.m_280509_(x, y + size - 2, x + size, y + size, col);
            graphics.m_280509_(x, y, x + 2, y + size, col);
            graphics.m_280509_(x + 1, y + size - 3, x + 3, y + size - 1, colLight);
        } else {
            // Bottom-Right: Steam arrow pointing top-left
            graphics.m_280509_(x, y + size - 2, x + size, y + size, col);
            graphics.m_280509_(x + size - 2, y, x + size, y + size, col);
            graphics.m_280509_(x + size - 3, y + size - 3, x + size - 1, y + size - 1, colLight);
        }
    }

    /**
     * Draws a horizontal coupling collar 8 pixels wide and 4 tall centred on (cx, cy), with its
     * upper half highlighted.
     */
    public void renderPipeCoupler(GuiGraphics graphics, int cx, int cy) {
        // Coupling collar
        graphics.m_280509_(cx - 4, cy - 2, cx + 4, cy + 2, 0xFF080604);
        graphics.m_280509_(cx - 3, cy - 1, cx + 3, cy + 1, 0xFFC4A46C);
        graphics.m_280509_(cx - 3, cy - 1, cx + 3, cy, 0xFFFFEAA8);
    }

    /**
     * The ender counterpart of renderCopperPipeVertical, with the same footprint and midpoint
     * ring, plus a one-pixel centre line whose alpha pulses with time.
     */
    public void renderEnderConduitVertical(GuiGraphics graphics, int cx, int y1, int y2, float time) {
        // As with the copper pipe, an empty or inverted span draws nothing.
        if (y2 <= y1) return;
        // Outer Obsidian Alloy Case
        graphics.m_280509_(cx - 2, y1, cx + 2, y2, 0xFF05020A);
        graphics.m_280509_(cx - 1, y1, cx + 1, y2, 0xFF4A154B); // Inner indigo depths
        
        // Pulsating center filament
        float wave = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
        // The alpha swings between 200 and 255 and is shifted into the top byte. 255 << 24 sets
        // the int's sign bit, which still gives the intended ARGB bit pattern.
        int coreAlpha = (int) (200 + wave * 55);
        int filamentCol = (coreAlpha << 24) | 0x00FFCC; // Ender Spectral Teal
        graphics.m_280509_(cx, y1, cx + 1, y2, filamentCol);
        
        // Magnetic casing rings
        int mid = (y1 + y2) / 2;
        graphics.m_280509_(cx - 3, mid - 1, cx + 3, mid + 2, 0xFF8E44AD);
        graphics.m_280509_(cx - 2, mid, cx + 2, mid + 1, 0xFF00FFCC);
    }

    /**
     * Draws an animated column at (x, y), w by h: frame struts at the top, middle and bottom, a
     * gradient backdrop, a wavy bright stream down the middle, eight rising sparks and three
     * descending translucent bands. An outline and a sheen line finish it.
     */
    public void renderVoidRiftColumn(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Draw outer rigid mechanical struts
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + 3, 0xFF05020A);    // Top shadow
        // The backdrop drawn further down repaints the area from x to x+w and from y to y+h. Only
        // the parts of these struts outside the column stay visible around it.
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + 2, 0xFF8E44AD);   // Top framing
        graphics.m_280509_(x, y, x + w, y + 1, 0xFF00FFCC);              // Top active LED column
        
        int midY = y + h / 2;
        graphics.m_280509_(x - 2, midY - 2, x + w + 2, midY + 2, 0xFF05020A); // Mid shadow
        graphics.m_280509_(x - 1, midY - 1, x + w + 1, midY + 1, 0xFF8E44AD); // Mid framing
        graphics.m_280509_(x, midY, x + w, midY + 1, 0xFF00FFCC);           // Mid active LED column

        graphics.m_280509_(x - 2, y + h - 3, x + w + 2, y + h + 2, 0xFF05020A); // Bottom shadow
        graphics.m_280509_(x - 1, y + h - 2, x + w + 1, y + h + 1, 0xFF8E44AD); // Bottom framing
        graphics.m_280509_(x, y + h - 1, x + w, y + h, 0xFF00FFCC);           // Bottom active LED column

        // Backdrop glowing abyssal filter (dark gradient)
        graphics.m_280509_(x, y, x + w, y + h, 0xFF04000C);
        // The gradient is inset one pixel inside the solid backdrop.
        graphics.m_280024_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF350A52, 0xFF0C021A);

        // Draw flowing ultraviolet liquid inside the rift
        int centerX = x + w / 2;
        // innerH leaves 2 rows at the top and bottom, and the stream, sparks and bands all use it
        // as their height.
        int innerH = h - 4;
        
        // Draw main pulsing vertical core stream
        for (int vy = 0; vy < innerH; vy++) {
            // For each row the stream shifts sideways by round(sin * 1.8), between -2 and 2
            // pixels. The phase grows by 0.15 per row, so the column wiggles as a travelling wave.
            float wave = (float) Math.sin(time * 0.25f + vy * 0.15f);
            int wx = centerX + Math.round(wave * 1.8f);
            
            // Render the moving ultraviolet fluid liquid
            graphics.m_280509_(wx - 3, y + 2 + vy, wx + 4, y + 3 + vy, 0x408E44AD); // Violet shading
            // Three widths are stacked on each row, 7, 3 and 1 pixels around wx, widest first so
            // the narrower ones stay on top.
            graphics.m_280509_(wx - 1, y + 2 + vy, wx + 2, y + 3 + vy, 0xFFE082FF); // Spectral core glow
            graphics.m_280509_(wx, y + 2 + vy, wx + 1, y + 3 + vy, 0xFFFFFFFF); // Pure white bright spine core
        }

        // Render continuous vertical particle stream ascending rapidly upwards
        for (int i = 0; i < 8; i++) {
            // Eight sparks use four speeds, 0.6, 0.95, 1.3 and 1.65 for i % 4 = 0 to 3, and each
            // starts innerH/8 further along. The position wraps at innerH, or at 8 for short
            // columns, and is measured upward from 4 rows above the bottom.
            float speed = 0.6f + (i % 4) * 0.35f;
            float pProgress = (time * speed + i * (innerH / 8f)) % Math.max(8, innerH);
            int py = y + h - 4 - (int) pProgress;
            // x moves between x+2 and x+2+(w-5) by a sine mapped to 0 to 1, with a phase step of
            // 1.3 per spark. For w 14 the offsets run from 0 to 9.
            int px = x + 2 + (int) ((Math.sin(time * 0.15f + i * 1.3f) * 0.5 + 0.5) * (w - 5));
            int starCol = (i % 2 == 0) ? 0xFF00FFCC : 0xFFFFFFFF;
            graphics.m_280509_(px, py, px + 1, py + 1, starCol);
            graphics.m_280509_(px - 1, py, px + 2, py + 1, 0x608E44AD); // tailing streak glow
        }

        // Render swirling fluid rings moving down slowly
        for (int r = 0; r < 3; r++) {
            // Three bands spaced innerH/3 apart move down at 0.4 pixels per time unit, wrapping at
            // innerH, or at 10 if the column is shorter.
            float rProgress = (time * 0.4f + r * (innerH / 3f)) % Math.max(10, innerH);
            int ry = y + 2 + (int) rProgress;
            // OR-ing an alpha-only constant with an RGB constant builds the ARGB colour.
            graphics.m_280509_(x + 1, ry, x + w - 1, ry + 1, 0x55000000 | 0x00FFCC); // translucent teal tinting ring
        }

        // Border and glass sheen over the rift
        graphics.m_280637_(x, y, w, h, 0xFF5B2C6F);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + h - 1, 0x60FFFFFF); // glass sheen
    }

    /**
     * Draws a square housing of half-size r with a four-bladed star spinning at time*0.5 degrees,
     * a pulsing cross and a layered core. Everything after the first push, including the cross and
     * the core, is drawn in the rotated frame, so it all turns together.
     */
    public void renderShulkerSingularityStar(GuiGraphics graphics, int cx, int cy, int r, float time) {
        // Outer Housing ring (obsidian casing)
        graphics.m_280509_(cx - r - 2, cy - r - 2, cx + r + 2, cy + r + 2, 0xFF05020A);
        graphics.m_280509_(cx - r - 1, cy - r - 1, cx + r + 1, cy + r + 1, 0xFF35124A);
        graphics.m_280509_(cx - r, cy - r, cx + r, cy + r, 0xFF080310); // Abyssal Purple

        // Inner border
        graphics.m_280637_(cx - r, cy - r, r * 2, r * 2, 0xFF8E44AD);
        
        // Draw rotating 4-point singularity star
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 10f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(time * 0.5f));

        // Each blade is drawn pointing up toward -r and rotated p*90 degrees from the star's base
        // angle inside its own push, so the four rotations do not add up.
        for (int p = 0; p < 4; p++) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(p * 90f));
            
            // Long, tapered magic blades of the void star
            graphics.m_280509_(-4, -r + 1, 4, -r + 9, 0xFF05020A); // blade shadow
            // The blade rows run from r-1 down to r-9 pixels from the centre. With r 12 a blade
            // stops 3 pixels from the centre, where the core drawn afterwards covers its inner
            // end.
            graphics.m_280509_(-3, -r + 2, 3, -r + 8, 0xFF35124A); // blade body
            graphics.m_280509_(-2, -r + 2, 2, -r + 7, 0xFF8E44AD); // blade core
            graphics.m_280509_(-1, -r + 3, 1, -r + 6, 0xFFD7BDE2); // blade inner glow
            
            // Blade sharp highlighted tip
            graphics.m_280509_(-2, -r + 1, 2, -r + 3, 0xFF00FFCC);
            graphics.m_280509_(-1, -r + 1, 1, -r + 2, 0xFFFFFFFF);
            graphics.m_280168_().m_85849_();
        }

        // Spinning orbital core magical rings
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
        // The alpha pulses between 120 and 220.
        int arcAlpha = (int) (120 + pulse * 100);
        int arcCol = (arcAlpha << 24) | 0xE082FF; // Violet tint
        // The arms of the cross stop 3 pixels short of r at each end.
        graphics.m_280509_(-r + 3, -1, r - 3, 1, arcCol);
        graphics.m_280509_(-1, -r + 3, 1, r - 3, arcCol);

        // Central Core spark of the star
        graphics.m_280509_(-4, -4, 4, 4, 0xFF05020A);
        graphics.m_280509_(-3, -3, 3, 3, 0xFF35124A);
        graphics.m_280509_(-2, -2, 2, 2, 0xFF00FFCC);
        graphics.m_280509_(-1, -1, 1, 1, 0xFFFFFFFF);

        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws a square dial of half-size r with eight marks, a two-coloured swinging needle and a
     * glare band across the top. The needle angle mixes two waves, so it swings back and forth
     * rather than spinning.
     */
    public void renderEnderCompassDial(GuiGraphics graphics, int cx, int cy, int r, float time) {
        // Stainless Magnetic base case
        graphics.m_280509_(cx - r - 1, cy - r - 1, cx + r + 1, cy + r + 1, 0xFF05020A);
        graphics.m_280509_(cx - r, cy - r, cx + r, cy + r, 0xFF2A1038); // Deep purple rim
        graphics.m_280509_(cx - r + 1, cy - r + 1, cx + r - 1, cy + r - 1, 0xFF8E44AD);
        graphics.m_280509_(cx - r + 2, cy - r + 2, cx + r - 2, cy + r - 2, 0xFF080310); // Glossy obsidian display plate

        // Etched runes / points of cardinal directions
        for (int a = 0; a < 360; a += 45) {
            // Marks are placed every 45 degrees, eight in all, r-4 from the centre, and those at
            // multiples of 90 use the brighter colour. Angle 0 points right here, since no
            // 90-degree shift is applied as in the manometer.
            float rad = (float) Math.toRadians(a);
            int tx = cx + (int) (Math.cos(rad) * (r - 4));
            int ty = cy + (int) (Math.sin(rad) * (r - 4));
            int col = (a % 90 == 0) ? 0xFF00FFCC : 0xFF5B2C6F; // Bright cardinal axes
            graphics.m_280509_(tx, ty, tx + 1, ty + 1, col);
        }

        // Rotating inner gyro ring and compass needle with vibrating oscillation
        float compassAngle = (float) Math.sin(time * 0.09f) * 110f + (float) Math.cos(time * 0.22f) * 35f;
        // The sum of a 110-degree swing and a 35-degree swing stays within 145 degrees either side
        // of straight up.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 10f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(compassAngle));

        // Gyro pointing to the void
        int needleLen = r - 4;
        // In the rotated frame the bright half points up to needleLen. The other half points down
        // and is slightly shorter, at needleLen-2 and needleLen-3 for its two layers.
        graphics.m_280509_(-1, -needleLen, 1, 0, 0xFF00FFCC);
        graphics.m_280509_(0, -needleLen + 1, 1, 0, 0xFFFFFFFF);
        graphics.m_280509_(-1, 0, 1, needleLen - 2, 0xFF8E44AD);
        graphics.m_280509_(0, 0, 1, needleLen - 3, 0xFFE082FF);

        // Counter-balance weights
        graphics.m_280509_(-2, -2, 2, 2, 0xFF05020A);
        // The hub is the last part drawn inside the rotated frame, so it covers the needle's
        // crossing.
        graphics.m_280509_(-1, -1, 1, 1, 0xFFE0FFFF);
        
        // The pop comes before the glare, so the glare stays fixed across the top of the face
        // while the needle moves.
        graphics.m_280168_().m_85849_();

        // Glass curvature reflections
        graphics.m_280509_(cx - r + 3, cy - r + 3, cx + r - 3, cy - r + 5, 0x50FFFFFF);
    }

    /**
     * Draws a framed chamber with a crystal that bobs up and down. The layout follows
     * renderSteamPiston: caps, chamber and a narrower window, then the moving part.
     */
    public void renderEnderCrystalMatrix(GuiGraphics graphics, int cx, int y, int w, int h, float time) {
        int halfW = w / 2;
        // H-Frame area of the matrix casing
        graphics.m_280509_(cx - halfW - 2, y, cx + halfW + 2, y + 4, 0xFF05020A);
        graphics.m_280509_(cx - halfW - 1, y + 1, cx + halfW + 1, y + 3, 0xFF8E44AD);
        graphics.m_280509_(cx - halfW, y + 1, cx + halfW, y + 2, 0xFF00FFCC);

        graphics.m_280509_(cx - halfW - 2, y + h - 4, cx + halfW + 2, y + h, 0xFF05020A);
        graphics.m_280509_(cx - halfW - 1, y + h - 3, cx + halfW + 1, y + h - 1, 0xFF8E44AD);
        graphics.m_280509_(cx - halfW, y + h - 3, cx + halfW, y + h - 2, 0xFF00FFCC);

        // Chamber inner area
        int innerTop = y + 4;
        int innerBottom = y + h - 4;
        graphics.m_280509_(cx - halfW, innerTop, cx + halfW, innerBottom, 0xFF080310); // Aubergine deep background
        graphics.m_280637_(cx - halfW, innerTop, w, innerBottom - innerTop, 0xFF5B2C6F);

        // Enclosure window
        int winHalfW = halfW - 3;
        graphics.m_280509_(cx - winHalfW, innerTop + 2, cx + winHalfW, innerBottom - 2, 0xFF04000A);

        // Draw Pistoning Spectral Crystal & Ender Eye col inside
        float osc = 0.5f + 0.5f * (float) Math.sin(time * 0.14f);
        // The travel is the inner height minus 30. With an inner height of 80 the crystal's top
        // row moves between innerTop+8 and innerTop+58, and its 11 rows end 11 pixels above
        // innerBottom.
        int strokeTravel = (innerBottom - innerTop - 30);
        int crystalY = innerTop + 8 + (int) (osc * strokeTravel);

        // Pulsing Spectral rings
        float ringRot = time * 0.4f;
        // The ring offset is sin*3 truncated to an int, between -3 and 3. The upper ring moves by
        // it and the lower ring moves the opposite way, so the two close in on the crystal and
        // then spread apart.
        int ringOffset = (int) (Math.sin(ringRot) * 3);
        graphics.m_280509_(cx - winHalfW + 1, crystalY - 3 + ringOffset, cx + winHalfW - 1, crystalY - 2 + ringOffset, 0x8000FFCC);
        graphics.m_280509_(cx - winHalfW + 1, crystalY + 12 - ringOffset, cx + winHalfW - 1, crystalY + 13 - ringOffset, 0x80E082FF);

        // Spectral transparent Crystal (Crystal cluster shape)
        graphics.m_280509_(cx - 1, crystalY, cx + 1, crystalY + 2, 0xFFFFFFFF);   // crystal tip core
        // The crystal's layers stack downward from crystalY, and later layers overwrite earlier
        // ones where they overlap. The eye colours drawn after the main mass therefore stay
        // visible.
        graphics.m_280509_(cx - 3, crystalY + 2, cx + 3, crystalY + 5, 0xFFE082FF); // crystal head
        graphics.m_280509_(cx - 4, crystalY + 5, cx + 4, crystalY + 7, 0xFF9B59B6); // crystal main mass
        graphics.m_280509_(cx - 1, crystalY + 4, cx + 1, crystalY + 6, 0xFFFF6600); // magic eye inner orange
        graphics.m_280509_(cx, crystalY + 4, cx + 1, crystalY + 5, 0xFFFFCC00);    // magic eye pupil
        graphics.m_280509_(cx - 3, crystalY + 7, cx + 3, crystalY + 9, 0xFF8E44AD); // lower crystal detail
        graphics.m_280509_(cx - 1, crystalY + 9, cx + 1, crystalY + 11, 0xFF4A154B); // crystal shadow base

        // Crystal internal glowing vertical structural vein
        graphics.m_280509_(cx - 2, crystalY + 3, cx - 1, crystalY + 6, 0xFFFFFFFF);

        // Glass sheen on the left of the window
        graphics.m_280509_(cx - winHalfW + 1, innerTop + 2, cx - winHalfW + 2, innerBottom - 2, 0x40FFFFFF);
    }

    /**
     * Draws a 16-pixel-tall housing centred on (cx, cy) holding three nodes, at the left end, the
     * centre and the right end, joined by a line. Its top edge at cy-8 is where the column's
     * conduit ends.
     */
    public void renderChorusResonatorMatrix(GuiGraphics graphics, int cx, int cy, int w, float time) {
        int halfW = w / 2;
        // Metallic base housing
        graphics.m_280509_(cx - halfW - 2, cy - 8, cx + halfW + 2, cy + 8, 0xFF05020A);
        graphics.m_280509_(cx - halfW - 1, cy - 7, cx + halfW + 1, cy + 7, 0xFF140722);
        graphics.m_280637_(cx - halfW - 1, cy - 7, w + 2, 14, 0xFF8E44AD);

        // Active resonant spheres along the pipe
        int[] nodeX = {cx - halfW + 4, cx, cx + halfW - 4};
        for (int i = 0; i < 3; i++) {
            int nx = nodeX[i];
            // Pulsating intensity per node
            float nodePulse = (float) Math.sin(time * 0.2f + i * 1.8f);
            // A phase step of 1.8 per node staggers the pulses. The colour flips on the sign of
            // the sine, so each node spends half of each cycle in each colour.
            int nodeCol = nodePulse > 0 ? 0xFFE082FF : 0xFF9B59B6; // bright lavender spark / dark purple
            
            // Base junction
            graphics.m_280509_(nx - 2, cy - 3, nx + 3, cy + 3, 0xFF4A154B);
            // The node base is 5 by 6 pixels, from nx-2 to nx+3, so it reaches one pixel further
            // right of nx than left.
            graphics.m_280509_(nx - 1, cy - 2, nx + 2, cy + 2, nodeCol);
            graphics.m_280509_(nx, cy - 1, nx + 1, cy + 1, 0xFFFFFFFF); // inner center bright spark
        }

        // Central connecting conductor core line
        graphics.m_280509_(cx - halfW + 4, cy - 1, cx + halfW - 4, cy + 1, 0xFF00FFCC);
        // The conductor runs between the outer node centres, 4 pixels in from each side, and is
        // drawn after the nodes.
        graphics.m_280509_(cx - halfW + 4, cy, cx + halfW - 4, cy + 1, 0xFFFFFFFF); // bright spectral core line

        // Tiny flanges at each end
        graphics.m_280509_(cx - halfW + 1, cy - 6, cx - halfW + 3, cy + 6, 0xFF8E44AD);
        // The flanges are 2 pixels wide and sit 1 pixel inside each end of the housing.
        graphics.m_280509_(cx + halfW - 3, cy - 6, cx + halfW - 1, cy + 6, 0xFF8E44AD);
    }

    /**
     * Draws a 4 by 4 block at (x, y) with a 2 by 2 inset and one highlight pixel, all inside that
     * square. By contrast, the border of renderScrew reaches one pixel further out.
     */
    public void renderEnderScrew(GuiGraphics graphics, int x, int y) {
        // Rugged screw joint
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF05020A);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFF00FFCC);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFE0FFFF);
    }

    /**
     * Uses the same L-shape geometry and flag handling as renderVictorianCorner, in the ender
     * colours.
     */
    public void renderEnderCorner(GuiGraphics graphics, int x, int y, boolean left, boolean top) {
        int col = 0xFF8E44AD; // Rich violet
        int colLight = 0xFF00FFCC; // Teal glow
        int size = 6;

        if (left && top) {
            graphics.m_280509_(x, y, x + size, y + 2, col);
            graphics.m_280509_(x, y, x + 2, y + size, col);
            graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, colLight);
        } else if (!left && top) {
            graphics.m_280509_(x, y, x + size, y + 2, col);
            graphics.m_280509_(x + size - 2, y, x + size, y + size, col);
            graphics.m_280509_(x + size - 3, y + 1, x + size - 1, y + 3, colLight);
        } else if (left && !top) {
            graphics.m_280509_(x, y + size - 2, x + size, y + size, col);
            graphics.m_280509_(x, y, x + 2, y + size, col);
            graphics.m_280509_(x + 1, y + size - 3, x + 3, y + size - 1, colLight);
        } else {
            graphics.m_280509_(x, y + size - 2, x + size, y + size, col);
            graphics.m_280509_(x + size - 2, y, x + size, y + size, col);
            graphics.m_280509_(x + size - 3, y + size - 3, x + size - 1, y + size - 1, colLight);
        }
    }

    /**
     * Draws a 16-pixel square at (x, y) with a translucent edge, a dark fill, a body and an
     * outline, and places a screw toward the outer corner given by quad.
     */
    public void renderEnderCornerBracket(GuiGraphics graphics, int x, int y, int quad) {
        graphics.m_280509_(x, y, x + 16, y + 16, 0x80000000);
        graphics.m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF0C0416);
        graphics.m_280509_(x + 2, y + 2, x + 14, y + 14, 0xFF4A154B);
        graphics.m_280637_(x + 1, y + 1, 14, 14, 0xFF8E44AD);

        // Screw sits toward the outer corner of its quadrant
        int sx = (quad == 0 || quad == 2) ? x + 3 : x + 9;
        // quad 0 and 2 get x+3 and the others x+9; quad 0 and 1 get y+3 and the others y+9.
        // Example: quad 3 puts the screw at (x+9, y+9), whose 4-pixel square ends 3 pixels from
        // the far edges. Any value other than 0, 1 or 2 lands in the bottom-right position.
        int sy = (quad == 0 || quad == 1) ? y + 3 : y + 9;
        renderEnderScrew(graphics, sx, sy);
    }

    /**
     * Draws an eye-shaped gauge of radius r: a housing with four corner screws, a socket, a
     * circular iris filled pixel by pixel in five bands, a slit pupil that wanders with time, a
     * pulsing centre, and shading along the top and bottom.
     */
    public void renderEnderEyeGauge(GuiGraphics graphics, int cx, int cy, int r, float time) {
        // Outer housing plate with screws
        graphics.m_280509_(cx - r - 3, cy - r - 3, cx + r + 3, cy + r + 3, 0xFF05020A);
        graphics.m_280509_(cx - r - 2, cy - r - 2, cx + r + 2, cy + r + 2, 0xFF140722);
        // The housing outline is a square of side 2r+4 starting at cx-r-2. The four screws sit
        // flush in its corners.
        graphics.m_280637_(cx - r - 2, cy - r - 2, (r + 2) * 2, (r + 2) * 2, 0xFF8E44AD);
        renderEnderScrew(graphics, cx - r - 2, cy - r - 2);
        renderEnderScrew(graphics, cx + r - 2, cy - r - 2);
        renderEnderScrew(graphics, cx - r - 2, cy + r - 2);
        renderEnderScrew(graphics, cx + r - 2, cy + r - 2);

        // Eye socket
        graphics.m_280509_(cx - r, cy - r, cx + r, cy + r, 0xFF05020A);
        graphics.m_280509_(cx - r + 1, cy - r + 1, cx + r - 1, cy + r - 1, 0xFF080310);

        // Iris drawn pixel by pixel as concentric green rings
        int innerR = r - 2;
        // The iris is filled row by row out to innerR, two pixels inside the socket.
        for (int y = -innerR; y <= innerR; y++) {
            float yNorm = (float) Math.abs(y) / innerR;
            // For each row, span is the circle's half width at that row. Example: innerR 15 and y
            // 9 give yNorm 0.6 and sqrt(1 - 0.36) = 0.8, so span is 12.
            int span = (int) Math.round(Math.sqrt(Math.max(0.0, 1.0 - yNorm * yNorm)) * innerR);
            if (span > 0) {
                for (int x = -span; x <= span; x++) {
                    float dist = (float) Math.sqrt(x * x + y * y) / innerR;
                    // Rounding can push span past the circle, and those pixels are skipped. With
                    // innerR 15 and y 3, span rounds 14.7 up to 15, and x = 15 gives a distance of
                    // sqrt(234)/15, about 1.02, so that pixel is dropped. x = 12 at y 9 gives
                    // exactly 1.0 and is kept.
                    if (dist > 1.0f) {
                        continue;
                    }
                    // Each threshold on the normalized distance picks the next band inward, which
                    // gives five concentric rings.
                    int col;
                    if (dist > 0.88f) {
                        col = 0xFF082218;
                    } else if (dist > 0.72f) {
                        col = 0xFF104A35;
                    } else if (dist > 0.52f) {
                        col = 0xFF1D7856;
                    } else if (dist > 0.32f) {
                        col = 0xFF2CC48E;
                    } else {
                        col = 0xFF4DFFBC;
                    }
                    graphics.m_280509_(cx + x, cy + y, cx + x + 1, cy + y + 1, col);
                }
            }
        }

        // Wandering slit pupil
        float scanX = (float) Math.sin(time * 0.08f) * 1.8f;
        // The pupil centre drifts by round(sin*1.8), up to 2 pixels sideways, and by
        // round(cos*1.0), up to 1 pixel vertically, on two unrelated periods.
        float scanY = (float) Math.cos(time * 0.05f) * 1.0f;
        int px = cx + Math.round(scanX);
        int py = cy + Math.round(scanY);
        // The pupil reaches innerR-3 rows above and below its centre. On each row the half width
        // is round(2.2 * (1 - t^1.3)), where t is the row's normalized distance, so it is 2 on the
        // middle row and 0 at the tips. A translucent row one pixel wider on each side is drawn
        // before the solid row.
        int pupilH = innerR - 3;
        for (int dy = -pupilH; dy <= pupilH; dy++) {
            float t = (float) Math.abs(dy) / pupilH;
            float widthFactor = (float) Math.max(0.0, 1.0 - Math.pow(t, 1.3));
            int halfW = Math.round(widthFactor * 2.2f);
            graphics.m_280509_(px - halfW - 1, py + dy, px + halfW + 2, py + dy + 1, 0x70000000);
            graphics.m_280509_(px - halfW, py + dy, px + halfW + 1, py + dy + 1, 0xFF000000);
        }

        // Pulsing ember in the pupil center
        float emberPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
        // The alpha ranges from 180 to 255 in the top byte.
        int emberAlpha = (int) (180 + emberPulse * 75);
        graphics.m_280509_(px - 1, py - 2, px + 2, py + 3, (emberAlpha << 24) | 0x800000);
        graphics.m_280509_(px - 1, py - 1, px + 2, py + 2, 0xFFFF4500);
        graphics.m_280509_(px, py - 1, px + 1, py + 2, 0xFFFF9900);
        graphics.m_280509_(px, py, px + 1, py + 1, 0xFFFFFF66);
        graphics.m_280509_(px - 1, py - 2, px, py - 1, 0xFFFFFFFF);

        // Upper and lower eyelid shading
        for (int x = -innerR; x <= innerR; x++) {
            // On each column the lid shading grows by 0.2 pixel per column away from the centre,
            // truncated. At x = 0 each lid is one row deep, at x = 4 still one, and at x = 10
            // three.
            int topY = cy - innerR + (int) (Math.abs(x) * 0.2f);
            int botY = cy + innerR - (int) (Math.abs(x) * 0.2f);
            graphics.m_280509_(cx + x, cy - innerR, cx + x + 1, topY + 1, 0x9005020A);
            graphics.m_280509_(cx + x, botY, cx + x + 1, cy + innerR + 1, 0x9005020A);
        }
    }

    /**
     * Draws a chamber with a crystal bobbing between two rings, laid out like
     * renderEnderCrystalMatrix but with screws on the caps and a travel of the inner height minus
     * 28. With an inner height of 80 the travel is 52, so the crystal's top row moves between
     * innerTop+8 and innerTop+60.
     */
    public void renderEnderLevitationCore(GuiGraphics graphics, int cx, int y, int w, int h, float time) {
        int halfW = w / 2;
        // Top and bottom caps
        graphics.m_280509_(cx - halfW - 2, y, cx + halfW + 2, y + 4, 0xFF05020A);
        graphics.m_280509_(cx - halfW - 1, y + 1, cx + halfW + 1, y + 3, 0xFF8E44AD);
        // The screw at cx-2 is centred horizontally on the cap.
        renderEnderScrew(graphics, cx - 2, y + 1);

        graphics.m_280509_(cx - halfW - 2, y + h - 4, cx + halfW + 2, y + h, 0xFF05020A);
        graphics.m_280509_(cx - halfW - 1, y + h - 3, cx + halfW + 1, y + h - 1, 0xFF8E44AD);
        renderEnderScrew(graphics, cx - 2, y + h - 3);

        // Chamber inner area
        int innerTop = y + 4;
        int innerBottom = y + h - 4;
        graphics.m_280509_(cx - halfW, innerTop, cx + halfW, innerBottom, 0xFF080310);
        graphics.m_280637_(cx - halfW, innerTop, w, innerBottom - innerTop, 0xFF5B2C6F);

        // Enclosure window
        int winHalfW = halfW - 3;
        graphics.m_280509_(cx - winHalfW, innerTop + 2, cx + winHalfW, innerBottom - 2, 0xFF040208);

        // Floating crystal bobbing up and down
        float osc = 0.5f + 0.5f * (float) Math.sin(time * 0.14f);
        int strokeTravel = (innerBottom - innerTop - 28);
        int crystalY = innerTop + 8 + (int) (osc * strokeTravel);
        graphics.m_280509_(cx - 4, crystalY + 2, cx + 4, crystalY + 10, 0xFF05020A);
        graphics.m_280509_(cx - 3, crystalY + 3, cx + 3, crystalY + 9, 0xFF9B59B6);
        graphics.m_280509_(cx - 2, crystalY + 4, cx + 2, crystalY + 8, 0xFFE082FF);
        graphics.m_280509_(cx - 1, crystalY + 5, cx + 1, crystalY + 7, 0xFFFFFFFF);

        // Levitation rings above and below the crystal
        float ringWave = (float) Math.sin(time * 0.3f);
        // The ring offset truncates sin to an int, and the upper and lower rings move by it in
        // opposite directions.
        int ringY1 = crystalY - 2 + (int) ringWave;
        int ringY2 = crystalY + 12 - (int) ringWave;
        graphics.m_280509_(cx - winHalfW + 1, ringY1, cx + winHalfW - 1, ringY1 + 1, 0x8000FFCC);
        graphics.m_280509_(cx - winHalfW + 1, ringY2, cx + winHalfW - 1, ringY2 + 1, 0x80E082FF);

        // Glass sheen
        graphics.m_280509_(cx - winHalfW + 1, innerTop + 2, cx - winHalfW + 2, innerBottom - 2, 0x40FFFFFF);
    }

    /**
     * Draws the header track's slider: two 10-pixel end caps with screws, a guide rod between
     * them, and a 32 by 12 carriage that slides back and forth along the rod, with a puff near
     * each turning point.
     */
    public void renderEnderWarpSlider(GuiGraphics graphics, int trackX, int trackY, int trackW, int trackH, float time) {
        int capW = 10;
        // Left end cap
        graphics.m_280509_(trackX - 2, trackY - 1, trackX + capW, trackY + trackH + 1, 0xFF05020A);
        graphics.m_280509_(trackX - 1, trackY, trackX + capW - 1, trackY + trackH, 0xFF35124A);
        graphics.m_280509_(trackX, trackY + 1, trackX + 3, trackY + trackH - 1, 0xFF00FFCC);
        // (trackH - 4) / 2 centres the 4-pixel screw vertically; trackH 14 gives an offset of 5.
        renderEnderScrew(graphics, trackX, trackY + (trackH - 4) / 2);

        // Right end cap
        int rx = trackX + trackW - capW;
        // rx is the left edge of the right cap. Its frame reaches 2 pixels past the track's right
        // end, mirroring the left cap's 2-pixel overhang.
        graphics.m_280509_(rx, trackY - 1, rx + capW + 2, trackY + trackH + 1, 0xFF05020A);
        graphics.m_280509_(rx + 1, trackY, rx + capW + 1, trackY + trackH, 0xFF35124A);
        graphics.m_280509_(rx + capW - 3, trackY + 1, rx + capW, trackY + trackH - 1, 0xFF00FFCC);
        renderEnderScrew(graphics, rx + capW - 4, trackY + (trackH - 4) / 2);

        // Guide rod between the caps
        int rodY = trackY + trackH / 2;
        graphics.m_280509_(trackX + capW, rodY - 1, rx, rodY + 2, 0xFF35124A);
        graphics.m_280509_(trackX + capW, rodY, rx, rodY + 1, 0xFF00FFCC);
        graphics.m_280509_(trackX + capW, rodY, rx, rodY, 0xFFE0FFFF);

        int carriageW = 32;
        int carriageH = 12;
        // The free travel is the rod length minus the carriage width, which works out to trackW -
        // 52. Example: trackW 252 gives 200. A track of 52 or less returns here after the caps and
        // rod are drawn, with no carriage.
        int travelTrackW = rx - (trackX + capW) - carriageW;
        if (travelTrackW <= 0) {
            return;
        }

        // Carriage sliding back and forth along the rod
        float osc = 0.5f + 0.5f * (float) Math.cos(time * 0.08f);
        // At time 0 the cosine is 1, so the carriage starts at the right end; it reaches the left
        // end when the cosine is -1.
        float carriageX = trackX + capW + osc * travelTrackW;
        // carriageH 12 on trackH 14 leaves a 1-pixel margin above and below. Both positions are
        // passed to the translation as floats rather than rounded.
        float carriageY = trackY + (trackH - carriageH) / 2.0f;
        // The carriage is drawn in a frame translated to its top-left corner, so its parts use
        // local coordinates; the pop at the end restores the caller's frame.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(carriageX, carriageY, 0f);
        graphics.m_280509_(-2, -1, carriageW + 2, carriageH + 2, 0x80000000);
        graphics.m_280509_(-1, 0, carriageW + 1, carriageH, 0xFF080310);
        graphics.m_280509_(0, 1, carriageW, carriageH - 1, 0xFF260C38);
        graphics.m_280637_(0, 0, carriageW, carriageH, 0xFF8E44AD);
        graphics.m_280509_(4, 2, carriageW - 4, carriageH - 2, 0xFF4A154B);
        int midCarriageX = carriageW / 2;
        graphics.m_280509_(midCarriageX - 4, 3, midCarriageX + 4, carriageH - 3, 0xFF00FFCC);
        graphics.m_280509_(midCarriageX - 3, 4, midCarriageX + 3, carriageH - 4, 0xFF05664B);
        graphics.m_280509_(midCarriageX - 1, 5, midCarriageX + 1, carriageH - 5, 0xFFE0FFFF);

        // Warp puff at the turning points
        float vel = (float) Math.sin(time * 0.08f);
        // vel is the sine that pairs with the cosine position, so it is near zero exactly where
        // the carriage turns. Below |vel| 0.25, puffScale rises linearly to 1 at the turn: |vel|
        // 0.1 gives 0.6 and an alpha of 66.
        if (Math.abs(vel) < 0.25f) {
            float puffScale = (0.25f - Math.abs(vel)) / 0.25f;
            int puffAlpha = (int) (puffScale * 110);
            // vel >= 0 means the cosine is falling, so the carriage is heading left and the puff
            // is placed 6 pixels to its left; otherwise the puff goes just past its right edge.
            int puffX = vel >= 0 ? -6 : carriageW + 2;
            graphics.m_280509_(puffX, 2, puffX + 4, carriageH - 2, (puffAlpha << 24) | 0xA020F0);
        }
        graphics.m_280168_().m_85849_();
    }

    /**
     * The steam twin of renderEnderWarpSlider, with the same geometry, travel and timing. It
     * differs in colours, brass strips on the caps, a piston-style carriage and a puff alpha of up
     * to 90 instead of 110.
     */
    public void renderHorizontalSteamPiston(GuiGraphics graphics, int trackX, int trackY, int trackW, int trackH, float time) {
        int capW = 10;
        // Left cylinder cap
        graphics.m_280509_(trackX - 2, trackY - 1, trackX + capW, trackY + trackH + 1, 0xFF050302);
        graphics.m_280509_(trackX - 1, trackY, trackX + capW - 1, trackY + trackH, 0xFF2B1F11);
        graphics.m_280509_(trackX, trackY + 1, trackX + 3, trackY + trackH - 1, 0xFF8A4618);
        graphics.m_280509_(trackX + capW - 3, trackY + 1, trackX + capW - 1, trackY + trackH - 1, 0xFFC4A46C);
        renderScrew(graphics, trackX, trackY + (trackH - 4) / 2);

        // Right cylinder cap
        int rx = trackX + trackW - capW;
        graphics.m_280509_(rx, trackY - 1, rx + capW + 2, trackY + trackH + 1, 0xFF050302);
        graphics.m_280509_(rx + 1, trackY, rx + capW + 1, trackY + trackH, 0xFF2B1F11);
        graphics.m_280509_(rx + capW - 3, trackY + 1, rx + capW, trackY + trackH - 1, 0xFF8A4618);
        graphics.m_280509_(rx + 1, trackY + 1, rx + 3, trackY + trackH - 1, 0xFFC4A46C);
        renderScrew(graphics, rx + capW - 4, trackY + (trackH - 4) / 2);

        // Piston rod between the caps
        int rodY = trackY + trackH / 2;
        graphics.m_280509_(trackX + capW, rodY - 1, rx, rodY + 2, 0xFF3D2A14);
        graphics.m_280509_(trackX + capW, rodY, rx, rodY + 1, 0xFFE5C158);
        graphics.m_280509_(trackX + capW, rodY, rx, rodY, 0xFFFFF2C2);

        int carriageW = 32;
        int carriageH = 12;
        // Same free-travel rule, trackW - 52, with no carriage when that is zero or less.
        int travelTrackW = rx - (trackX + capW) - carriageW;
        if (travelTrackW <= 0) {
            return;
        }

        // Carriage sliding back and forth along the rod
        float osc = 0.5f + 0.5f * (float) Math.cos(time * 0.08f);
        float carriageX = trackX + capW + osc * travelTrackW;
        float carriageY = trackY + (trackH - carriageH) / 2.0f;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(carriageX, carriageY, 0f);
        graphics.m_280509_(-2, -1, carriageW + 2, carriageH + 2, 0x70000000);
        graphics.m_280509_(-1, 0, carriageW + 1, carriageH, 0xFF080604);
        graphics.m_280509_(0, 1, carriageW, carriageH - 1, 0xFF241A10);
        graphics.m_280637_(0, 0, carriageW, carriageH, 0xFF8A6838);
        graphics.m_280509_(4, 2, carriageW - 4, carriageH - 2, 0xFFC4A46C);
        graphics.m_280509_(5, 3, carriageW - 5, carriageH - 3, 0xFF140E08);
        graphics.m_280509_(2, 2, 5, carriageH - 2, 0xFF8A4618);
        graphics.m_280509_(carriageW - 5, 2, carriageW - 2, carriageH - 2, 0xFF8A4618);
        int midCarriageX = carriageW / 2;
        graphics.m_280509_(midCarriageX - 3, 3, midCarriageX + 3, carriageH - 3, 0xFFE5C158);
        graphics.m_280509_(midCarriageX - 2, 4, midCarriageX + 2, carriageH - 4, 0xFFFFF2C2);
        graphics.m_280509_(midCarriageX - 1, 5, midCarriageX + 1, carriageH - 5, 0xFF8A4618);

        // Steam puff at the turning points
        float vel = (float) Math.sin(time * 0.08f);
        // Same turning-point test as the warp slider; |vel| 0.1 here gives a puffScale of 0.6 and
        // an alpha of 54.
        if (Math.abs(vel) < 0.25f) {
            float puffScale = (0.25f - Math.abs(vel)) / 0.25f;
            int puffAlpha = (int) (puffScale * 90);
            int puffX = vel >= 0 ? -6 : carriageW + 2;
            graphics.m_280509_(puffX, 2, puffX + 4, carriageH - 2, (puffAlpha << 24) | 0xFFFFFF);
        }
        graphics.m_280168_().m_85849_();
    }
    
    /**
     * Draws a 16-pixel square at (bx, by) with a translucent backing and a 12-pixel plate two
     * pixels in. The screw's 6-pixel footprint, from bx+5 to bx+11, sits centred in the square.
     */
    public void renderCornerBracket(GuiGraphics graphics, int bx, int by, int corner) {
        graphics.m_280509_(bx, by, bx + 16, by + 16, 0x403D2A14);
        graphics.m_280509_(bx + 2, by + 2, bx + 14, by + 14, 0xFF3D2A14);
        graphics.m_280637_(bx + 2, by + 2, 12, 12, 0xFFC4A46C);
        renderScrew(graphics, bx + 6, by + 6);
    }

    /**
     * Draws a 4 by 4 face at (sx, sy) with top and left highlights and a slot row, on a dark 6 by
     * 6 border that starts one pixel up and left of (sx, sy). Callers' positions therefore refer
     * to the face, not the outer edge.
     */
    public void renderScrew(GuiGraphics graphics, int sx, int sy) {
        graphics.m_280509_(sx - 1, sy - 1, sx + 5, sy + 5, 0xFF080604);
        graphics.m_280509_(sx, sy, sx + 4, sy + 4, 0xFF8A6838);
        graphics.m_280509_(sx, sy, sx + 4, sy + 1, 0xFFFFEAA8); // top highlight
        graphics.m_280509_(sx, sy, sx + 1, sy + 4, 0xFFFFEAA8); // left highlight
        graphics.m_280509_(sx + 1, sy + 2, sx + 3, sy + 3, 0xFF241A10); // slot
    }

    /**
     * Draws boxes filling the gaps left and right of the hotbar, each 28 pixels tall and starting
     * 2 pixels above hotbarY, only when a gap is wider than 6 pixels. Each box holds a small tank
     * and a pipe stub that reaches 8 pixels past its inner edge toward the hotbar.
     */
    public void renderHotbarFlanks(GuiGraphics graphics, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time, boolean isEnder) {
        int lSpaceX1 = panelLeft + 6;
        // The left box ends 8 pixels before hotbarStartX, which leaves room for its pipe stub.
        int lSpaceX2 = hotbarStartX - 8;
        // The right box starts 216 + 8 pixels after hotbarStartX.
        int rSpaceX1 = hotbarStartX + 216 + 8;
        int rSpaceX2 = panelLeft + imageWidth - 6;
        int flankH = 28;
        int flankY = hotbarY - 2;

        // left pipe package
        if (lSpaceX2 > lSpaceX1 + 6) {
            // The box is drawn only when more than 6 pixels remain; the right box is tested on its
            // own.
            int w = lSpaceX2 - lSpaceX1;
            int chassisBorder = isEnder ? 0xFF8E44AD : 0xFF583E1E;
            int chassisBg = isEnder ? 0xFF140722 : 0xFF18120B;
            graphics.m_280509_(lSpaceX1 - 1, flankY - 1, lSpaceX2 + 1, flankY + flankH + 1, 0xFF050302);
            graphics.m_280509_(lSpaceX1, flankY, lSpaceX2, flankY + flankH, chassisBg);
            graphics.m_280637_(lSpaceX1, flankY, w, flankH, chassisBorder);
            
            // Sub pipes
            int capX1 = lSpaceX1 + 4;
            // The tank runs from 4 pixels inside the left edge to 6 pixels inside the right edge.
            // The stub continues from capX2 to 8 pixels past the box.
            int capX2 = lSpaceX2 - 6;
            int capY = flankY + 8;
            int capH = 12;
            
            int pipeCol1 = isEnder ? 0xFF4A154B : 0xFF8A4618;
            int pipeCol2 = isEnder ? 0xFF9B59B6 : 0xFFE59235;
            // The stub is drawn before the tank's collars, so the collar at capX2 covers where it
            // starts.
            graphics.m_280509_(capX2, capY + 3, lSpaceX2 + 8, capY + 9, 0xFF080604);
            graphics.m_280509_(capX2, capY + 4, lSpaceX2 + 8, capY + 8, pipeCol1);
            graphics.m_280509_(capX2, capY + 4, lSpaceX2 + 8, capY + 6, pipeCol2);
            
            // Inner active grooves
            int capCol = isEnder ? 0xFF8E44AD : 0xFFC4A46C;
            // Collars 4 pixels wide go at both tank ends, then the dark interior between them.
            graphics.m_280509_(capX1 - 2, capY - 1, capX1 + 2, capY + capH + 1, capCol);
            graphics.m_280509_(capX2 - 2, capY - 1, capX2 + 2, capY + capH + 1, capCol);
            graphics.m_280509_(capX1 + 2, capY, capX2 - 2, capY + capH, 0xFF06090E);
            
            if (isEnder) {
                // Spectral teal liquid (prismatic core)
                graphics.m_280024_(capX1 + 2, capY + 2, capX2 - 2, capY + capH - 2, 0xFF00FFCC, 0xFF05664B);
                // Swirling Spectral Cores
                int midX = (capX1 + capX2) / 2;
                int midY = capY + capH / 2;
                // The orb follows an ellipse 5 pixels wide and 2 tall around the tank centre, one
                // revolution every 2π/0.25, about 25 time units.
                float orbitAngle = time * 0.25f;
                int orbX = midX + (int) (Math.cos(orbitAngle) * 5);
                int orbY = midY + (int) (Math.sin(orbitAngle) * 2);
                graphics.m_280509_(orbX - 1, orbY - 1, orbX + 2, orbY + 2, 0xFFE0FFFF);
                renderEnderScrew(graphics, lSpaceX1 + 2, flankY + 2);
                renderEnderScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
            } else {
                // Copper liquid flow (steam)
                graphics.m_280024_(capX1 + 2, capY + 2, capX2 - 2, capY + capH - 2, 0xFFF5A238, 0xFF8A3808);
                // Vapor effect on copper liquid
                graphics.m_280509_(capX1 + 3, capY + 2, capX2 - 3, capY + 4, 0x60FFFFFF);
                // The bubble moves right by 1.2 pixels per time unit and wraps at the interior
                // length minus 8, or at 4 if that is smaller. Example: capX2 - capX1 = 40 wraps at
                // 32, so bx cycles from capX1+3 to capX1+34.
                int bx = capX1 + 3 + (int) (time * 1.2f % Math.max(4, (capX2 - capX1 - 8)));
                graphics.m_280509_(bx, capY + 5, bx + 2, capY + 7, 0x90FFFFFF);
                
                renderScrew(graphics, lSpaceX1 + 2, flankY + 2);
                renderScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
            }
        }

        // right pipe package
        if (rSpaceX2 > rSpaceX1 + 6) {
            int w = rSpaceX2 - rSpaceX1;
            int chassisBorder = isEnder ? 0xFF8E44AD : 0xFF583E1E;
            int chassisBg = isEnder ? 0xFF140722 : 0xFF18120B;
            graphics.m_280509_(rSpaceX1 - 1, flankY - 1, rSpaceX2 + 1, flankY + flankH + 1, 0xFF050302);
            graphics.m_280509_(rSpaceX1, flankY, rSpaceX2, flankY + flankH, chassisBg);
            graphics.m_280637_(rSpaceX1, flankY, w, flankH, chassisBorder);

            // Mirror of the left tank: 6 pixels inside the left edge and 4 inside the right, with
            // the stub reaching 8 pixels left of rSpaceX1 up to the tank's collar.
            int capX1 = rSpaceX1 + 6;
            int capX2 = rSpaceX2 - 4;
            int capY = flankY + 8;
            int capH = 12;

            int pipeCol1 = isEnder ? 0xFF4A154B : 0xFF8A4618;
            int pipeCol2 = isEnder ? 0xFF9B59B6 : 0xFFE59235;
            graphics.m_280509_(rSpaceX1 - 8, capY + 3, capX1, capY + 9, 0xFF080604);
            graphics.m_280509_(rSpaceX1 - 8, capY + 4, capX1, capY + 8, pipeCol1);
            graphics.m_280509_(rSpaceX1 - 8, capY + 4, capX1, capY + 6, pipeCol2);

            // Active tank grooves
            int capCol = isEnder ? 0xFF8E44AD : 0xFFC4A46C;
            graphics.m_280509_(capX1 - 2, capY - 1, capX1 + 2, capY + capH + 1, capCol);
            graphics.m_280509_(capX2 - 2, capY - 1, capX2 + 2, capY + capH + 1, capCol);
            graphics.m_280509_(capX1 + 2, capY, capX2 - 2, capY + capH, 0xFF06090E);

            // Core fluid (Murky functional fluid)
            // Render an abstract liquid effect showing potion or ender flow
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
            // The fluid alpha pulses between 180 and 255 and is merged with the palette's RGB. The
            // gradient leaves one row free at the top and bottom.
            int coreAlpha = (int) (180 + pulse * 75);
            int coreTopCol = (coreAlpha << 24) | (isEnder ? 0x9B59B6 : 0x00D2D3);
            int coreBotCol = (coreAlpha << 24) | (isEnder ? 0x4A154B : 0x1B4F72);
            graphics.m_280024_(capX1 + 2, capY + 1, capX2 - 2, capY + capH - 1, coreTopCol, coreBotCol);
            
            // Fluid Wave glare
            int waveLen = capX2 - 4 - (capX1 + 4);
            // waveLen is the interior less 4 pixels at each end, capX2 - capX1 - 8. Requiring it
            // to be positive also keeps the modulo divisor used for the sparks above zero.
            if (waveLen > 0) {
                int glowCol1 = isEnder ? 0xFFE082FF : 0xFF80EEFF;
                int glowCol2 = isEnder ? 0xFF8E44AD : 0xFF0088FF;
                for (int wx = 0; wx < waveLen; wx++) {
                    int px = capX1 + 4 + wx;
                    // For each column the wave row is capY+6 plus round(2.4 * sin), so it moves up
                    // to 2 rows either way. The 0.4 phase step per column makes it a travelling
                    // wave.
                    float waveOffset = (float) Math.sin(time * 0.35f + wx * 0.4f);
                    int wy = capY + 6 + Math.round(waveOffset * 2.4f);
                    graphics.m_280509_(px, wy, px + 1, wy + 1, 0xFFFFFFFF);
                    graphics.m_280509_(px, wy - 1, px + 1, wy, glowCol1);
                    graphics.m_280509_(px, wy + 1, px + 1, wy + 2, glowCol2);
                }
                
                // double moving sparks
                for (int s = 0; s < 2; s++) {
                    // Two sparks half the wave length apart travel right at 1.8 pixels per time
                    // unit. Their y uses the same sine formula with sProgress in place of wx, so
                    // each spark rides on the wave line.
                    float sProgress = (time * 1.8f + s * (waveLen / 2f)) % waveLen;
                    int sparkX = capX1 + 4 + (int) sProgress;
                    float sparkWave = (float) Math.sin(time * 0.35f + sProgress * 0.4f);
                    int sparkY = capY + 6 + Math.round(sparkWave * 2.4f);
                    graphics.m_280509_(sparkX - 1, sparkY - 1, sparkX + 2, sparkY + 2, isEnder ? 0xFF00FFCC : 0xFFFFDF88);
                    graphics.m_280509_(sparkX, sparkY, sparkX + 1, sparkY + 1, 0xFFFFFFFF);
                }
            }
            
            // Highlight sub shading over the pipe link
            graphics.m_280509_(capX1 + 3, capY + 2, capX2 - 3, capY + 3, 0x60FFFFFF);

            if (isEnder) {
                renderEnderScrew(graphics, rSpaceX2 - 6, flankY + 2);
                renderEnderScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
            } else {
                renderScrew(graphics, rSpaceX2 - 6, flankY + 2);
                renderScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
            }
        }
    }

    
    /**
     * Draws the grid area for a cols by rows grid taken from the model, in 24-pixel cells starting
     * at (startX, startY). It adds a rail with one mount per column above the grid, a tray, the
     * cells, bolts at every corner, a divider for 14-column double chests, and a pulsing highlight
     * on the hovered cell.
     */
    public void renderChestGridChassis(GuiGraphics graphics, GridModel grid, int startX, int startY, int mouseX, int mouseY, float time, boolean isDoubleChest, boolean isCarriedEmpty) {
        int cols = grid.getWidth();
        int rows = grid.getHeight();

        // 1. Render matching industrial top Matrix crane rail track
        int tabY = startY - 14;
        // The rail reaches 4 pixels past both sides of the grid and runs from 17 to 2 pixels above
        // startY.
        graphics.m_280509_(startX - 4, tabY - 3, startX + cols * 24 + 4, startY - 2, 0xFF0A0704);
        graphics.m_280509_(startX - 3, tabY - 2, startX + cols * 24 + 3, startY - 3, 0xFF2B1F11);
        graphics.m_280509_(startX - 3, startY - 3, startX + cols * 24 + 3, startY - 2, 0xFFC4A46C);
        
        // Draw small slotted handle mounts above each column
        for (int col = 0; col < cols; col++) {
            int tx = startX + col * 24;
            graphics.m_280509_(tx + 3, tabY - 1, tx + 24 - 3, startY - 4, 0xFF3D2A14); // clamp mount body
            graphics.m_280509_(tx + 3, tabY - 1, tx + 24 - 3, tabY, 0xFFFFDF88); // hot glow metallic axis
            // Stud on each mount
            int studX = tx + 12 - 1;
            int studY = tabY + 2;
            graphics.m_280509_(studX, studY, studX + 3, studY + 3, 0xFF8A6838);
            graphics.m_280509_(studX + 1, studY + 1, studX + 2, studY + 2, 0xFFFFEAA8);
        }

        // 2. Draw main slotted industrial chassis matrix tray under the grid
        int totalGridW = cols * 24;
        int totalGridH = rows * 24;

        // Main chassis backdrop rim
        graphics.m_280509_(startX - 4, startY - 4, startX + totalGridW + 4, startY + totalGridH + 4, 0xFF080604); // deep void shadow
        // Three nested rectangles, 4, 3 and 2 pixels outside the grid, form the tray rim; the
        // cells drawn next cover the inside.
        graphics.m_280509_(startX - 3, startY - 3, startX + totalGridW + 3, startY + totalGridH + 3, 0xFF3D2A14); // outer bronze lip
        graphics.m_280509_(startX - 2, startY - 2, startX + totalGridW + 2, startY + totalGridH + 2, 0xFF0A0D14); // inner case side

        // Grid slots or interactive cargo trays
        for (int gy = 0; gy < rows; gy++) {
            for (int gx = 0; gx < cols; gx++) {
                // The cell origin is the grid index times 24. Each cell's dark interior starts one
                // pixel in, leaving the first row and column for the borders drawn afterwards.
                int cx = startX + gx * 24;
                int cy = startY + gy * 24;

                // Slot Frame border carved inside the structural chassis
                graphics.m_280509_(cx + 1, cy + 1, cx + 24, cy + 24, 0xFF0D131F); // representing a cargo cavity
                graphics.m_280509_(cx + 1, cy + 1, cx + 24, cy + 2, 0xFF04060B); // top shadowed slot notch
                graphics.m_280509_(cx + 1, cy + 1, cx + 2, cy + 24, 0xFF04060B); // left slot shadowed rim
                graphics.m_280509_(cx + 2, cy + 2, cx + 24 - 1, cy + 3, 0xFF080C14); // inner depth core
                graphics.m_280509_(cx + 2, cy + 2, cx + 3, cy + 24 - 1, 0xFF080C14); // inner left depth core
                
                // Bottom and right slot lips catching highlights
                graphics.m_280509_(cx + 1, cy + 24 - 1, cx + 24, cy + 24, 0x406E8EA8); // industrial bottom bounce
                graphics.m_280509_(cx + 24 - 1, cy + 1, cx + 24, cy + 24, 0x406E8EA8); // industrial right bounce
                
                // Outer chassis slot carved highlighting
                graphics.m_280637_(cx, cy, 24, 24, 0xFF583E1E); // outer leather ring separating cells
                // The outline and the lighter top and left edges go over the cell's own fills.
                graphics.m_280509_(cx, cy, cx + 24, cy + 1, 0xFF8A6838); // top edge
                graphics.m_280509_(cx, cy, cx + 1, cy + 24, 0xFF8A6838); // left edge
            }
        }

        // 3. Draw structural bolts at the junctions
        for (int gy = 0; gy <= rows; gy++) {
            // Inclusive bounds put a bolt at each of the (rows+1)*(cols+1) grid corners, so a
            // 3-row, 9-column grid gets 40. Each bolt starts one pixel up and left of its corner,
            // so it straddles the corner.
            for (int gx = 0; gx <= cols; gx++) {
                int ix = startX + gx * 24 - 1;
                int iy = startY + gy * 24 - 1;
                graphics.m_280509_(ix, iy, ix + 2, iy + 2, 0xFFC4A46C);
                graphics.m_280509_(ix, iy, ix + 1, iy + 1, 0xFFFFEAA8); // bright bolt dot
            }
        }

        // 4. Draw Double Chest center vertical divider
        if (isDoubleChest && cols == 14) {
            // The divider appears only when the flag is set and the grid is 14 columns wide.
            // startX + 168 is 7 cells in, the boundary between the two halves.
            int midX = startX + 168; // separates left chest cells from right chest cells
            graphics.m_280509_(midX - 4, startY - 2, midX + 4, startY + totalGridH + 2, 0xFF080604);
            graphics.m_280509_(midX - 3, startY - 2, midX + 3, startY + totalGridH + 2, 0xFF3D2A14);
            graphics.m_280509_(midX - 1, startY - 2, midX + 1, startY + totalGridH + 2, 0xFFC4A46C);
            graphics.m_280509_(midX - 1, startY - 2, midX, startY + totalGridH + 2, 0xFFFFEAA8);
            
            // Bolt flanges down the industrial divider trunk
            for (int r = 0; r < rows; r += 2) {
                // One screw on every other row, 10 pixels into that row: 6 rows give screws on
                // rows 0, 2 and 4.
                renderScrew(graphics, midX - 2, startY + r * 24 + 10);
            }
        }

        // 5. Render pulsing glow highlight under mouse slot
        int cellX = (int) Math.floor((mouseX - startX) / 24.0);
        // Math.floor with a double divisor rounds negative offsets down. mouseX 5 pixels left of
        // startX gives -0.21, which floors to -1 and is rejected, whereas integer division would
        // give 0 and highlight the first column.
        int cellY = (int) Math.floor((mouseY - startY) / 24.0);
        // The highlight appears only when the pointer is inside the grid and isCarriedEmpty is
        // true.
        if (cellX >= 0 && cellX < cols && cellY >= 0 && cellY < rows && isCarriedEmpty) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
            // The alpha pulses from 0x18 to 0x42, that is 24 to 66, before being shifted into the
            // top byte.
            int alpha = (int) (0x18 + pulse * 0x2A);
            int glowColor = (alpha << 24) | 0xC4A46C; // Gold brass industrial warm glow
            
            int hx = startX + cellX * 24;
            int hy = startY + cellY * 24;
            graphics.m_280509_(hx + 1, hy + 1, hx + 24, hy + 24, glowColor);
            graphics.m_280637_(hx, hy, 24, 24, 0xFFFFF0B0); // light outline on cell cursor
        }
    }
    
    // Layered rendering of a rotating sprite from the scroll texture
    public void renderSpriteGear(GuiGraphics graphics, int cx, int cy, float displayRadius, float angleDeg, int u, int v, int spriteSize) {
        // Draws one square region of the texture, rotated by angleDeg about (cx, cy), as five
        // stacked copies tinted from near-black to untinted and shifted less and less downward,
        // which gives a drop shadow and layered relief. u, v and spriteSize pick the region in the
        // 512 by 512 sheet, and displayRadius is half the drawn size. A null texture location
        // returns before the pose or shader colour is touched, so nothing needs restoring on that
        // path.
        if (SCROLL_TEXTURE == null) return;
        
        PoseStack pose = graphics.m_280168_();
        // The outer push holds the move to (cx, cy) and the z lift for all five layers; the pop at
        // the very end balances it.
        pose.m_85836_();
        pose.m_252880_(cx, cy, 10f); // raise z above the background

        // 1. Ombre foncée massive (épurée) décalée vers le bas
        pose.m_85836_();
        // Each layer's offset is applied before its rotation, so it stays a straight-down shift in
        // screen space whatever angleDeg is. The offsets are 1.4, 1.0, 0.5, 0.2 and 0 pixels from
        // back to front.
        pose.m_252880_(1.0f, 1.4f, 0.0f); 
        pose.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        // The shader colour multiplies the texture. It is changed before every layer, so each draw
        // takes the tint set just above it.
        RenderSystem.setShaderColor(0.02f, 0.02f, 0.02f, 0.9f);
        
        // Dessin de l'ombre au centre exact (x=0, y=0) puisque la pose maîtresse a déjà poussé l'origine à (cx, cy)
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        pose.m_85849_();

        // 2. Marron vif (relief épurée) décalée vers le bas
        pose.m_85836_();
        pose.m_252880_(0.0f, 1.0f, 0.0f);
        pose.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.24f, 0.18f, 0.14f, 1.0f);
        // In every layer the destination is a square of side 2*displayRadius centred on the
        // origin, with int truncation: displayRadius 10.5 gives x -10 and size 21.
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        pose.m_85849_();

        // 3. Mandarine moyen (profondeur noble) décalée vers le bas
        pose.m_85836_();
        pose.m_252880_(0.0f, 0.5f, 0.0f);
        pose.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.5f, 0.4f, 0.3f, 1.0f);
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        pose.m_85849_();

        // 4. Fine highlight (profondeur noble) décalée vers le bas
        pose.m_85836_();
        pose.m_252880_(0.0f, 0.2f, 0.0f);
        pose.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(0.78f, 0.68f, 0.55f, 1.0f);
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        pose.m_85849_();
        
        // 5. Force RGB MAX
        pose.m_85836_();
        pose.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        graphics.m_280411_(SCROLL_TEXTURE, (int) -displayRadius, (int) -displayRadius, (int) (displayRadius * 2), (int) (displayRadius * 2), u, v, spriteSize, spriteSize, 512, 512);
        pose.m_85849_();
        
        // The shader colour is shared render state, so it is set back to full white before
        // returning to keep later draws untinted; the final pop then restores the caller's pose.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        pose.m_85849_();
    }
}
