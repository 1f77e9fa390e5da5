/*
 * Draws a pixel-art brewing workstation screen from rectangles, outlines, lines and the
 * GuiRenderUtils helpers. The public methods cover the titled panel frame, the whole apparatus
 * scene, single slot frames, the side distillation columns and the hotbar tray, and each builds
 * its picture from private part-drawers plus the shared rivet helper. The class keeps no state.
 * All motion in this class comes from the `time` argument, and the only live data read is fuel,
 * the brewing flag and remaining brew time from the menu. Within every method a later call is
 * drawn over an earlier one, so call order is layer order.
 */
package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalBrewingStandMenu;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Has no fields, so one instance can serve every screen and the public methods can be called in
 * any order; all geometry comes from the arguments plus fixed pixel offsets inside each method.
 */
public class BrewingStandWorkstationRenderer {

    /**
     * Picks which ghost icon renderWorkstationSlot draws in an empty slot; passing null instead of
     * a constant draws the frame with no icon.
     */
    public enum BrewingSlotType {
        FUEL, INGREDIENT, BOTTLE
    }

    /**
     * Renders the ornate alchemical laboratory panel
     */
    public void renderDistilleryPanel(GuiGraphics graphics, Font font, int x, int y, int w, int h, Component title, boolean isWorkstation, float time) {
        // Outer shadow
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // The shadow and frame layers are concentric rectangles, each one pixel smaller on every
        // side than the last, so they must stay outermost-first: a later, smaller layer covers the
        // middle of the previous one and leaves only a one-pixel band of it showing.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);

        // Industrial outer frame
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, -1879048192);
        // Same one-pixel inset scheme for the frame: four layers from x-4 down to x-1 leave four
        // rings around the body, which itself starts at x.
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, -16251892);
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, -15200732);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, -13099186);

        // Main body background
        graphics.m_280509_(x, y, x + w, y + h, -15463138);
        // The second body rectangle is inset by 2, leaving a two-pixel border of the first; the
        // brick area below uses the same 2-pixel inset on the sides and bottom, so seams stop at
        // that border.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, -16054765);
        
        // Laboratory brick texture
        int wallY1 = y + 22;
        // Bricks start 22 pixels below the top so the title strip, where the plaque and conduit
        // sit between y+5 and y+22, stays plain.
        int wallY2 = y + h - 2;
        int wallX1 = x + 2;
        int wallX2 = x + w - 2;
        
        // One horizontal seam every 10 pixels, the first 10 below wallY1, stopping before wallY2.
        // For h = 100, wallY1 = y+22 and wallY2 = y+98, giving seams at y+32, y+42 up to y+92,
        // seven in all; a panel shorter than 33 pixels gets none.
        for (int by = wallY1 + 10; by < wallY2; by += 10) {
            graphics.m_280509_(wallX1, by, wallX2, by + 1, -15398368); // seam line
            // row counts courses from the top: the first seam gives row 1, the next row 2, so odd
            // and even courses alternate.
            int row = (by - wallY1) / 10;
            // Odd rows shift their vertical joints by 11, half of the 22-pixel brick length, so
            // each joint sits over the middle of a brick in the course below.
            int offset = (row % 2 == 0) ? 0 : 11;
            for (int bx = wallX1 + offset; bx < wallX2; bx += 22) {
                // Math.min clips the last course at wallY2: with wallY2 = y+98 and a seam at y+92
                // the joint would run to y+102, over the border, so it is cut at y+98.
                graphics.m_280509_(bx, by, bx + 1, Math.min(by + 10, wallY2), -15398368); // seam line
            }
        }

        // Title plaque
        renderHeaderBar(graphics, font, x, y, w, title, isWorkstation, time);

        // Ornate accents in corners
        renderAlchemicalCorner(graphics, x, y);
        // Corner boxes are 16 pixels square, so x + w - 16 and y + h - 16 put their outer edges
        // flush with the body's right and bottom edges; drawn last, they lie over everything drawn
        // earlier inside those squares.
        renderAlchemicalCorner(graphics, x + w - 16, y);
        renderAlchemicalCorner(graphics, x, y + h - 16);
        renderAlchemicalCorner(graphics, x + w - 16, y + h - 16);
    }

    /**
     * Overload for simple background backdrop rendering (without title/workstation details)
     */
    public void renderDistilleryPanel(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Passing null for both font and title makes renderHeaderBar size the plaque from its
        // 80-pixel fallback and skip the text, so this overload still shows an empty plaque and,
        // when the panel is wide enough, the conduit.
        renderDistilleryPanel(graphics, null, x, y, w, h, null, false, time);
    }

    /**
     * Builds the header left to right: a plaque sized to the title, the centred title if one can
     * be drawn, then a conduit filling whatever width remains up to 10 pixels inside the panel's
     * right edge.
     */
    private void renderHeaderBar(GuiGraphics graphics, Font font, int x, int y, int w, Component title, boolean isWorkstation, float time) {
        int plaqueX = x + 10;
        int plaqueY = y + 5;
        // Falls back to 80 when there is nothing to measure; either null skips measuring, so a
        // title with no font still gets the fallback width and no text.
        int textW = font != null && title != null ? font.m_92852_(title) : 80;
        // Eight pixels of margin per side: a 60-pixel title gives a 76-pixel plaque, the fallback
        // gives 96.
        int plaqueW = textW + 16;
        int plaqueH = 17;

        // Plaque background
        graphics.m_280509_(plaqueX - 1, plaqueY, plaqueX + plaqueW + 1, plaqueY + plaqueH + 1, 0x80000000);
        // Plaque layers shrink by one pixel each; the first, translucent layer is one pixel wider
        // on both sides and one taller at the bottom, acting as the plaque's shadow.
        graphics.m_280509_(plaqueX, plaqueY, plaqueX + plaqueW, plaqueY + plaqueH, -16120558);
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -14019266);
        
        // Metallic edges
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + 2, -5016338); // top
        // Top and left edges share one colour and bottom and right another, forming a bevel; the
        // centre fill that follows starts 2 pixels in, so each edge stays one pixel wide.
        graphics.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + 2, plaqueY + plaqueH - 1, -5016338); // left
        graphics.m_280509_(plaqueX + 1, plaqueY + plaqueH - 2, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -15464414); // bottom
        graphics.m_280509_(plaqueX + plaqueW - 2, plaqueY + 1, plaqueX + plaqueW - 1, plaqueY + plaqueH - 1, -15464414); // right
        graphics.m_280509_(plaqueX + 2, plaqueY + 2, plaqueX + plaqueW - 2, plaqueY + plaqueH - 2, -15923433); // center

        // Decorative corner rivets
        renderAlchemicalRivet(graphics, plaqueX + 2, plaqueY + 2);
        // Rivets are 3 pixels square, so the -5 offset leaves the same 2-pixel margin on the right
        // and bottom that +2 leaves on the left and top.
        renderAlchemicalRivet(graphics, plaqueX + plaqueW - 5, plaqueY + 2);
        renderAlchemicalRivet(graphics, plaqueX + 2, plaqueY + plaqueH - 5);
        renderAlchemicalRivet(graphics, plaqueX + plaqueW - 5, plaqueY + plaqueH - 5);

        if (font != null && title != null) {
            // Since plaqueW is always textW + 16, tx always lands 8 pixels into the plaque; ty =
            // plaqueY + (17 - 8) / 2 = plaqueY + 4 with integer division, centring an 8-pixel-tall
            // line in the 17-pixel plaque.
            int tx = plaqueX + (plaqueW - textW) / 2;
            int ty = plaqueY + (plaqueH - 8) / 2;
            // Reached only when both font and title are present, which is also the only case where
            // textW holds a measured width instead of the fallback.
            graphics.m_280614_(font, title, tx, ty, -661761, true);
        }

        // Alchemical conduit to the right of the header
        int conduitX = plaqueX + plaqueW + 5;
        // The conduit runs from 5 pixels right of the plaque to 10 pixels inside the panel edge,
        // so a longer title leaves a shorter conduit.
        int conduitEndX = x + w - 10;
        int conduitW = conduitEndX - conduitX;
        // Skipped unless more than 20 pixels remain. With w = 176 and a 100-pixel title the plaque
        // ends at x+126, the conduit spans x+131 to x+166, 35 pixels, and is drawn; a 150-pixel
        // title leaves a negative width and no conduit.
        if (conduitW > 20) {
            graphics.m_280509_(conduitX, y + 8, conduitEndX, y + 19, -16383223);
            // m_280637_ takes a width and a height instead of a second corner; 11 matches the y+8
            // to y+19 span of the fill above.
            graphics.m_280637_(conduitX, y + 8, conduitW, 11, -13297843);
            
            // Flowing internal light
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
            // The sine is mapped into 0..1 and at a rate of 0.15 per time unit one full pulse
            // takes about 41.9 units (2π / 0.15); pulse is the third argument to
            // GuiRenderUtils.lerpColor, so the glow colour follows the sine between the two
            // constants.
            int glowCol = GuiRenderUtils.lerpColor(-13101734, -4560696, pulse);
            graphics.m_280509_(conduitX + 2, y + 12, conduitEndX - 2, y + 15, glowCol);

            // Small sigil glyphs along the conduit
            int glyphSpacing = Math.max(20, conduitW / 6);
            // Glyph spacing is at least 20 pixels, wider on long conduits (conduitW = 180 gives
            // 30). Up to five glyphs are tried; the test drops any whose right side would reach
            // within 4 pixels of the conduit end. With conduitW = 35 the first glyph at
            // conduitX+12 passes (conduitX+18 < conduitX+31) but the second at conduitX+32 fails,
            // so only one shows.
            for (int i = 0; i < 5; i++) {
                int gx = conduitX + 12 + i * glyphSpacing;
                if (gx + 6 < conduitEndX - 4) {
                    // The loop index doubles as the glyph type, so glyphs appear in the fixed
                    // order 0 to 4 along the conduit.
                    renderAlchemicalSigil(graphics, gx, y + 11, i, -1982745);
                }
            }
        }
    }

    /**
     * Draws one of five tiny glyphs in about a 5×5 box whose top-left is (sx, sy), all in the
     * single colour col.
     */
    private void renderAlchemicalSigil(GuiGraphics graphics, int sx, int sy, int type, int col) {
        // type % 5 wraps any non-negative type onto the five cases; a negative type gives a
        // negative remainder in Java, matches no case and draws nothing.
        switch (type % 5) {
            // Shape 0: rows 1, 3, 5 and 5 pixels wide from the top, a shape widening downward.
            case 0:
                graphics.m_280509_(sx + 2, sy, sx + 3, sy + 1, col);
                graphics.m_280509_(sx + 1, sy + 1, sx + 4, sy + 2, col);
                graphics.m_280509_(sx, sy + 2, sx + 5, sy + 3, col);
                graphics.m_280509_(sx, sy + 3, sx + 5, sy + 4, col);
                break;
            // Shape 1 is shape 0 flipped vertically: rows 5, 5, 3 and 1 pixels wide.
            case 1:
                graphics.m_280509_(sx, sy, sx + 5, sy + 1, col);
                graphics.m_280509_(sx, sy + 1, sx + 5, sy + 2, col);
                graphics.m_280509_(sx + 1, sy + 2, sx + 4, sy + 3, col);
                graphics.m_280509_(sx + 2, sy + 3, sx + 3, sy + 4, col);
                break;
            // Shape 2: top and bottom bars with side posts, closing a ring around a single centre
            // pixel.
            case 2:
                graphics.m_280509_(sx + 1, sy, sx + 4, sy + 1, col);
                graphics.m_280509_(sx, sy + 1, sx + 1, sy + 4, col);
                graphics.m_280509_(sx + 4, sy + 1, sx + 5, sy + 4, col);
                graphics.m_280509_(sx + 1, sy + 4, sx + 4, sy + 5, col);
                graphics.m_280509_(sx + 2, sy + 2, sx + 3, sy + 3, col);
                break;
            // Shape 3: top and bottom bars with a 2-pixel left wall and two single pixels on the
            // right, a ring open on its right side.
            case 3:
                graphics.m_280509_(sx + 1, sy, sx + 4, sy + 1, col);
                graphics.m_280509_(sx, sy + 1, sx + 2, sy + 4, col);
                graphics.m_280509_(sx + 1, sy + 4, sx + 4, sy + 5, col);
                graphics.m_280509_(sx + 3, sy + 1, sx + 4, sy + 2, col);
                graphics.m_280509_(sx + 3, sy + 3, sx + 4, sy + 4, col);
                break;
            // Shape 4: two top corner pixels, a 3-pixel bar under them and a 3-pixel stem down the
            // middle.
            case 4:
                graphics.m_280509_(sx, sy, sx + 1, sy + 1, col);
                graphics.m_280509_(sx + 4, sy, sx + 5, sy + 1, col);
                graphics.m_280509_(sx + 1, sy + 1, sx + 4, sy + 2, col);
                graphics.m_280509_(sx + 2, sy + 2, sx + 3, sy + 5, col);
                break;
        }
    }

    /**
     * Renders the full brewing apparatus layout of the workstation.
     */
    public void renderDistilleryApparatus(GuiGraphics graphics, TopologicalBrewingStandMenu menu, int leftPos, int topPos, float time) {
        // The furnace is placed from this anchor: it starts at fuelX - 4 and the chimney at fuelX
        // + 28, so these two values move the furnace, manifold, chimney and feed-pipe end, while
        // the pilaster, tube and bin use leftPos and topPos directly.
        int fuelX = leftPos + 36;
        int fuelY = topPos + 32;

        // active means fuel left or a brew running and drives the environment, forge, drum and
        // right flank here; renderAltarPlatformAndCentrals reads the menu again itself.
        int fuel = menu.getFuel();
        boolean isBrewing = menu.isBrewing();
        boolean active = fuel > 0 || isBrewing;

        // 1. Laboratory backdrop walls (drawn behind everything)
        renderLaboratoryEnvironment(graphics, leftPos, topPos, 238, 126, active, time);

        // 2. Left forge complex (pilaster, fuel bin, pneumatic feed pipe, furnace and chimney)
        renderLeftIndustrialForgeComplex(graphics, fuelX, fuelY, fuel, isBrewing, time, leftPos, topPos);

        // 3. Expansion drum, dropspout and stanchions
        renderExpansionDrumAndStanchions(graphics, leftPos + 84, topPos + 34, 44, 26, active, time, leftPos, topPos);

        // 4. Center altar platform and equipment
        renderAltarPlatformAndCentrals(graphics, menu, leftPos, topPos, time);

        // 5. Right flank (cooling coil and tube rack)
        renderRightAuxiliaryFlank(graphics, leftPos + 224, topPos + 68, active, time);

        // 6. Right decorative apothecary rack
        renderApothecaryRack(graphics, leftPos + 242, topPos + 26, 86, 96, time);
    }

    /**
     * Converts a centre point to the top-left renderDistilleryApparatus expects: the wall sigil,
     * altar and alembic all sit at leftPos + 170, so passing cx puts that central column exactly
     * at cx, and the alembic orb at topPos + 72 ends up at cy + 4.
     */
    public void renderBrewingApparatus(GuiGraphics graphics, TopologicalBrewingStandMenu menu, int cx, int cy, float time) {
        renderDistilleryApparatus(graphics, menu, cx - 170, cy - 68, time);
    }

    /**
     * Creates background wall paneling, the sigil circle, floor, pipe and pressure dial
     */
    private void renderLaboratoryEnvironment(GuiGraphics graphics, int leftPos, int topPos, int w, int h, boolean active, float time) {
        // With the 238 × 126 size passed in, the wall spans leftPos+4 to leftPos+238 and topPos+22
        // to topPos+126.
        int wallX1 = leftPos + 4;
        int wallX2 = leftPos + w;
        int wallY1 = topPos + 22; // Starts just below header
        int wallY2 = topPos + h;

        // Master wall background
        graphics.m_280509_(wallX1, wallY1, wallX2, wallY2, -16054765);
        
        // Draw wall brick seams
        for (int by = wallY1 + 10; by < wallY2 - 8; by += 10) {
            // Seams stop 8 pixels before the wall bottom, so with h = 126 they run from topPos+32
            // to topPos+112, nine in all. The vertical joints are not clipped here; the lowest
            // reach topPos+122 and are hidden by the floor drawn later from topPos+120.
            graphics.m_280509_(wallX1, by, wallX2, by + 1, -15398368); // horizontal seam
            int row = (by - wallY1) / 10;
            // Same alternating offset as the panel bricks: odd courses shift their joints by half
            // the 22-pixel brick length.
            int offset = (row % 2 == 0) ? 0 : 11;
            for (int bx = wallX1 + offset; bx < wallX2; bx += 22) {
                graphics.m_280509_(bx, by, bx + 1, by + 10, -15398368); // vertical seam
            }
        }

        // Alchemical circle on the wall, pulsing lightly
        int cx = leftPos + 170;
        // The circle is centred at leftPos+170, the x of the altar, pedestal and alembic, which
        // are drawn later over its middle and lower part.
        int cy = topPos + 74;
        // Same 0.15 sine rate as the header conduit, so both pulse in step when given the same
        // time.
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.15f);
        int sigilCol = GuiRenderUtils.lerpColor(411968682, 951740616, pulse);
        
        // Dotted circles
        for (int a = 0; a < 360; a += 15) {
            // 24 dots, one every 15 degrees on radius 36; the int casts truncate toward zero, so a
            // dot can land up to one pixel nearer the centre than the exact point. Screen y grows
            // downward, so angles advance clockwise.
            double rad = Math.toRadians(a);
            int px = cx + (int) (Math.cos(rad) * 36);
            int py = cy + (int) (Math.sin(rad) * 36);
            graphics.m_280509_(px, py, px + 1, py + 1, sigilCol);
        }
        // A second, sparser ring: 18 dots every 20 degrees on radius 26.
        for (int a = 0; a < 360; a += 20) {
            double rad = Math.toRadians(a);
            int px = cx + (int) (Math.cos(rad) * 26);
            int py = cy + (int) (Math.sin(rad) * 26);
            graphics.m_280509_(px, py, px + 1, py + 1, sigilCol);
        }

        // Alchemical triangle
        GuiRenderUtils.drawPixelLine(graphics, cx, cy - 26, cx + 22, cy + 13, sigilCol);
        // The vertices sit on the inner dotted ring: 26 × cos 30° ≈ 22.5 and 26 × sin 30° = 13, so
        // (0, -26), (22, 13) and (-22, 13) are three points about 120 degrees apart at radius 26.
        GuiRenderUtils.drawPixelLine(graphics, cx + 22, cy + 13, cx - 22, cy + 13, sigilCol);
        GuiRenderUtils.drawPixelLine(graphics, cx - 22, cy + 13, cx, cy - 26, sigilCol);
        
        // Reverse triangle
        GuiRenderUtils.drawPixelLine(graphics, cx, cy + 26, cx + 22, cy - 13, sigilCol);
        // The same triangle mirrored about cy; together the two form a six-pointed star inside the
        // inner ring.
        GuiRenderUtils.drawPixelLine(graphics, cx + 22, cy - 13, cx - 22, cy - 13, sigilCol);
        GuiRenderUtils.drawPixelLine(graphics, cx - 22, cy - 13, cx, cy + 26, sigilCol);

        // Floor plank baseline
        int floorY = topPos + 120;
        // The floor band runs from topPos+120 to topPos+128, two pixels past the wall bottom, and
        // covers the lowest brick joints.
        int floorH = 8;
        graphics.m_280509_(wallX1, floorY, wallX2, floorY + floorH, -15464160);
        graphics.m_280509_(wallX1, floorY, wallX2, floorY + 1, -12771496); // top highlight
        graphics.m_280509_(wallX1, floorY + floorH - 1, wallX2, floorY + floorH, -16252146); // bottom shadow
        
        // Tile line and rivets on the floor
        graphics.m_280509_(wallX1, floorY + 2, wallX2, floorY + 3, -6391784);
        // Tile line first, then rivets every 24 pixels starting 12 in; each sits at floorY+4 to
        // floorY+7, inside the 8-pixel band.
        for (int rx = wallX1 + 12; rx < wallX2; rx += 24) {
            renderAlchemicalRivet(graphics, rx, floorY + 4);
        }

        // Conduit pipe along the top
        int pipeY = topPos + 24;
        // A 6-pixel shadow behind a 4-pixel casing, then narrower core, top and bottom strips laid
        // over it; the strips rely on this order to stay visible.
        graphics.m_280509_(leftPos + 70, pipeY - 1, leftPos + 200, pipeY + 5, 0x80000000); // pipe shadow
        graphics.m_280509_(leftPos + 70, pipeY, leftPos + 200, pipeY + 4, -15464444); // pipe casing
        graphics.m_280509_(leftPos + 70, pipeY + 1, leftPos + 200, pipeY + 3, -8833257); // pipe core
        graphics.m_280509_(leftPos + 70, pipeY + 1, leftPos + 200, pipeY + 2, -30107); // highlight top
        graphics.m_280509_(leftPos + 70, pipeY + 3, leftPos + 200, pipeY + 4, -12707830); // shadow bottom

        // Valves along the pipe
        int[] valvePositions = {leftPos + 106, leftPos + 168};
        // Valves are drawn after the pipe so they sit over it; each bulb is one pixel taller than
        // the casing at both ends.
        for (int ux : valvePositions) {
            graphics.m_280509_(ux - 1, pipeY - 1, ux + 3, pipeY + 5, -2838729); // valve bulb
            graphics.m_280509_(ux, pipeY, ux + 2, pipeY + 4, -8346);
        }

        // Pipe mounting brackets
        int[] hangPositions = {leftPos + 78, leftPos + 138, leftPos + 192};
        // Brackets run from pipeY-2 to pipeY+6, so they clasp the 4-pixel casing with 2 pixels to
        // spare each way, and each gets a rivet near its top.
        for (int bx : hangPositions) {
            graphics.m_280509_(bx - 2, pipeY - 2, bx + 3, pipeY + 6, -2838729); // brass mounting
            graphics.m_280509_(bx - 1, pipeY - 1, bx + 2, pipeY + 5, -8346);
            renderAlchemicalRivet(graphics, bx, pipeY - 1);
        }

        // Pressure dial on the wall
        int dialX = leftPos + 139;
        // The dial centre is 4 pixels above the pipe; the stalk drawn next runs from the bottom of
        // the dial at dialY+5 down to pipeY, hanging it from the pipe.
        int dialY = topPos + 20;
        graphics.m_280509_(dialX - 1, dialY + 5, dialX + 1, pipeY, -2838729); // hanging line
        
        // Bezel
        GuiRenderUtils.fillCircle(graphics, dialX, dialY, 6, -16252158);
        // Concentric calls with radii 6, 5, 4 and 3, largest first, so each leaves a one-pixel
        // ring of the one before.
        GuiRenderUtils.fillCircle(graphics, dialX, dialY, 5, -2838729);
        GuiRenderUtils.fillCircle(graphics, dialX, dialY, 4, -8346);
        // Dial face
        GuiRenderUtils.fillCircle(graphics, dialX, dialY, 3, -132105);
        // Gradations (little marks)
        graphics.m_280509_(dialX - 2, dialY, dialX - 1, dialY + 1, -14606047);
        graphics.m_280509_(dialX + 1, dialY, dialX + 2, dialY + 1, -14606047);
        graphics.m_280509_(dialX, dialY - 2, dialX + 1, dialY - 1, -14606047);

        // Needle spins while active, rests otherwise
        float dAngle = active ? (time * 0.85f) : 0.45f;
        // Active: the angle is time × 0.85 radians, so the needle turns continuously, once every
        // ~7.4 time units. Idle: a fixed 0.45 rad, where cos × 2.8 ≈ 2.52 and sin × 2.8 ≈ 1.22
        // truncate to a tip at (dialX+2, dialY+1).
        int dNx = dialX + (int)(Math.cos(dAngle) * 2.8f);
        int dNy = dialY + (int)(Math.sin(dAngle) * 2.8f);
        // The needle is one rectangle spanning from the centre pixel to the tip pixel, so at the
        // resting angle it covers 3 × 2 pixels rather than a thin line.
        graphics.m_280509_(dialX, dialY, dNx + 1, dNy + 1, -2937041); // red needle
        // Drawn after the needle so the pivot covers its base.
        GuiRenderUtils.fillCircle(graphics, dialX, dialY, 1, -14606047); // center pivot
        graphics.m_280509_(dialX - 2, dialY - 2, dialX, dialY - 1, -2130706433); // highlight
    }

    /**
     * Renders the left forge complex:
     * 1. Left pilaster column
     * 2. Pneumatic fuel tube
     * 3. Side feed bin
     * 4. Furnace block with glowing fire slots
     * 5. Chimney with fuel gauge
     */
    private void renderLeftIndustrialForgeComplex(GuiGraphics graphics, int fuelX, int fuelY, int fuel, boolean isBrewing, float time, int leftPos, int topPos) {
        // Left pilaster spanning from top pipes to floor
        int pilX = leftPos + 8;
        // The pilaster runs from topPos+24, the level of the overhead pipe, down to topPos+124,
        // inside the floor band.
        graphics.m_280509_(pilX - 1, topPos + 24, pilX + 11, topPos + 124, -16252148); // shadow
        graphics.m_280509_(pilX, topPos + 24, pilX + 10, topPos + 124, -15463650); // pillar frame
        graphics.m_280509_(pilX + 1, topPos + 24, pilX + 3, topPos + 124, -13296819); // left fluting highlight
        graphics.m_280509_(pilX + 4, topPos + 24, pilX + 6, topPos + 124, -15923692); // center fluting shadow
        graphics.m_280509_(pilX + 8, topPos + 24, pilX + 10, topPos + 124, -16252148); // right fluting
        
        // Pilaster bracket rings
        int[] ringY = {topPos + 28, topPos + 64, topPos + 116};
        // Three rings at fixed heights; the pilaster is 10 pixels wide, so each ring overhangs it
        // by up to 2 pixels per side.
        for (int by : ringY) {
            graphics.m_280509_(pilX - 2, by, pilX + 12, by + 4, -16252148);
            graphics.m_280509_(pilX - 1, by, pilX + 11, by + 4, -4684277); // metallic ring
            graphics.m_280509_(pilX - 1, by + 1, pilX + 11, by + 3, -8346); // shine line
            graphics.m_280509_(pilX, by + 3, pilX + 10, by + 4, -8759289); // shade line
            renderAlchemicalRivet(graphics, pilX + 3, by + 1);
        }

        // Pneumatic tube, drawn here to run behind the bin
        int pneuX = leftPos + 20;
        // The tube spans topPos+27 to topPos+69, ending 5 pixels above the feed bin at topPos+74;
        // it is drawn before the bin so any overlap falls behind the bin.
        int pneuY = topPos + 27;
        int pneuW = 11;
        int pneuH = 42;
        
        // Six vertical stripes give the tube its shading: rim, side band, a 3-pixel core with a
        // 1-pixel centre line, side band and opposite rim.
        graphics.m_280509_(pneuX - 1, pneuY - 1, pneuX + pneuW + 1, pneuY + pneuH + 1, -1879048192); // shadow
        graphics.m_280509_(pneuX, pneuY, pneuX + 2, pneuY + pneuH, -10665966); // frame left
        graphics.m_280509_(pneuX + 2, pneuY, pneuX + 4, pneuY + pneuH, -4684277);
        graphics.m_280509_(pneuX + 4, pneuY, pneuX + 7, pneuY + pneuH, -8346); // center metallic core
        graphics.m_280509_(pneuX + 5, pneuY, pneuX + 6, pneuY + pneuH, -1823);
        graphics.m_280509_(pneuX + 7, pneuY, pneuX + 9, pneuY + pneuH, -4684277);
        graphics.m_280509_(pneuX + 9, pneuY, pneuX + pneuW, pneuY + pneuH, -9614317); // tube rim right
        
        // Slanted rings down the tube
        for (int i = 0; i < 4; i++) {
            // Four rings 8 pixels apart at pneuY+6, +14, +22 and +30; each slant rises 3 pixels
            // from left to right and overhangs the tube by one pixel on the left, where the stub
            // ends sit.
            int cy = pneuY + 6 + i * 8;
            // Ring ends
            graphics.m_280509_(pneuX - 2, cy + 2, pneuX, cy + 4, -11657974);
            graphics.m_280509_(pneuX + pneuW, cy - 1, pneuX + pneuW + 2, cy + 1, -11657974);
            // Ring slant
            GuiRenderUtils.drawPixelLine(graphics, pneuX - 1, cy + 2, pneuX + pneuW, cy - 1, -1684967);
            GuiRenderUtils.drawPixelLine(graphics, pneuX - 1, cy + 1, pneuX + pneuW, cy - 2, -30107); // highlight
            graphics.m_280509_(pneuX + 3, cy, pneuX + 7, cy + 1, -13124); // gleam
            graphics.m_280509_(pneuX, cy + 3, pneuX + pneuW, cy + 4, 0x40000000); // shadow band
        }

        // Tube top flanges
        graphics.m_280509_(pneuX + 2, pneuY - 2, pneuX + pneuW - 2, pneuY, -2838729);
        // Flanges stack upward from pneuY-2 to pneuY-7, forming a narrow head on top of the tube.
        graphics.m_280509_(pneuX + 3, pneuY - 3, pneuX + pneuW - 3, pneuY - 2, -8346);
        graphics.m_280509_(pneuX + 4, pneuY - 6, pneuX + 7, pneuY - 3, -4684277);
        graphics.m_280509_(pneuX + 2, pneuY - 7, pneuX + 9, pneuY - 6, -8346);
        graphics.m_280509_(pneuX + 7, pneuY - 5, pneuX + 10, pneuY - 4, -2838729);

        // Feed pipe into the furnace
        graphics.m_280509_(pneuX + pneuW, pneuY + 14, fuelX - 4, pneuY + 18, -9555436);
        // The feed pipe runs from the tube's right edge to fuelX - 4, which equals furnX, the
        // furnace's left edge, and a flange straddles that end.
        graphics.m_280509_(pneuX + pneuW, pneuY + 15, fuelX - 4, pneuY + 17, -2853576);
        // Flange at the furnace end
        graphics.m_280509_(fuelX - 5, pneuY + 13, fuelX - 3, pneuY + 19, -2838729);

        // Fuel feed bin
        int binX = leftPos + 17;
        // The bin sits below the tube and spans topPos+74 to topPos+120, meeting the floor line.
        int binY = topPos + 74;
        int binW = 16;
        int binH = 46;
        
        graphics.m_280509_(binX - 1, binY - 1, binX + binW + 1, binY + binH + 1, -1879048192); // drop shadow
        graphics.m_280509_(binX, binY, binX + binW, binY + binH, -14412530); // solid plate
        // Vertical grooves
        for (int px = binX + 4; px < binX + binW - 2; px += 4) {
            // With binW = 16 the grooves land at binX+4, +8 and +12; the bevel frame drawn next
            // covers their top and bottom ends.
            graphics.m_280509_(px, binY + 1, px + 1, binY + binH - 1, -15463673);
        }
        
        // Beveled frame
        graphics.m_280509_(binX, binY, binX + 3, binY + binH, -15594487); // left
        graphics.m_280509_(binX + binW - 3, binY, binX + binW, binY + binH, -15594487); // right
        graphics.m_280509_(binX, binY, binX + binW, binY + 3, -15200244); // top
        graphics.m_280509_(binX, binY + binH - 3, binX + binW, binY + binH, -15200244); // bottom
        
        graphics.m_280509_(binX + 1, binY + 1, binX + binW - 1, binY + 2, -12703720); // inner frame highlight
        // Rivets inset one pixel into each corner of the 3-pixel bevel.
        renderAlchemicalRivet(graphics, binX + 1, binY + 1);
        renderAlchemicalRivet(graphics, binX + binW - 4, binY + 1);
        renderAlchemicalRivet(graphics, binX + 1, binY + binH - 4);
        renderAlchemicalRivet(graphics, binX + binW - 4, binY + binH - 4);

        // Bin interior
        graphics.m_280509_(binX + 3, binY + 10, binX + binW - 3, binY + binH - 3, -15726845);
        
        // Flames and glowing fuel inside the bin
        graphics.m_280509_(binX + 4, binY + 18, binX + 7, binY + 36, -37632);
        // The flame and coal pattern is fixed: it takes no time or fuel input, so it looks the
        // same whether the furnace is active or idle.
        graphics.m_280509_(binX + 5, binY + 20, binX + 6, binY + 34, -10929);
        graphics.m_280509_(binX + 5, binY + 22, binX + 6, binY + 30, -1);
        graphics.m_280509_(binX + 8, binY + 14, binX + 11, binY + 32, -28416);
        graphics.m_280509_(binX + 9, binY + 16, binX + 10, binY + 30, -4520);
        graphics.m_280509_(binX + 9, binY + 18, binX + 10, binY + 26, -1);
        graphics.m_280509_(binX + 3, binY + 34, binX + 8, binY + 41, -4246004);
        graphics.m_280509_(binX + 4, binY + 35, binX + 7, binY + 40, -43230);
        graphics.m_280509_(binX + 5, binY + 36, binX + 6, binY + 38, -10929);
        graphics.m_280509_(binX + 3, binY + 35, binX + 4, binY + 37, -12703965);
        graphics.m_280509_(binX + 8, binY + 31, binX + 13, binY + 42, -2604267);
        graphics.m_280509_(binX + 9, binY + 32, binX + 12, binY + 40, -21760);
        graphics.m_280509_(binX + 10, binY + 34, binX + 11, binY + 37, -1596);
        graphics.m_280509_(binX + 11, binY + 32, binX + 13, binY + 34, -13755372);

        // Poker tool leaning in the bin
        graphics.m_280509_(binX + 1, binY + 4, binX + 4, binY + 8, -2838729);
        // Drawn after the flames so the poker lies over them: a head, a shaft of two 1-pixel
        // lines, a collar, a second shaft segment and a tip.
        graphics.m_280509_(binX + 2, binY + 5, binX + 3, binY + 7, -8346);
        GuiRenderUtils.drawPixelLine(graphics, binX + 3, binY + 8, binX + 6, binY + 18, -10665929);
        GuiRenderUtils.drawPixelLine(graphics, binX + 4, binY + 8, binX + 7, binY + 18, -7508381);
        graphics.m_280509_(binX + 6, binY + 18, binX + 8, binY + 21, -5194043); // collar guard
        GuiRenderUtils.drawPixelLine(graphics, binX + 7, binY + 21, binX + 11, binY + 36, -13154481);
        GuiRenderUtils.drawPixelLine(graphics, binX + 8, binY + 21, binX + 12, binY + 36, -7297874);
        graphics.m_280509_(binX + 10, binY + 34, binX + 13, binY + 39, -8875876);

        // Furnace top manifold
        graphics.m_280509_(fuelX - 6, fuelY - 10, fuelX + 30, fuelY, -15464444); // manifold top plate
        // The manifold covers fuelY-10 to fuelY, well above the furnace block, which starts at
        // fuelY+24.
        graphics.m_280509_(fuelX - 4, fuelY - 8, fuelX + 28, fuelY - 2, -13954552); // manifold internal chamber
        graphics.m_280509_(fuelX + 9, fuelY - 10, fuelX + 15, fuelY - 2, -11919604); // manifold pipe collar

        // Indicator seam glows while fueled or brewing
        int seamCol = (fuel <= 0 && !isBrewing) ? -10674935 : -43230;
        // Same test as active in the caller, recomputed because only fuel and isBrewing are passed
        // in.
        graphics.m_280509_(fuelX - 3, fuelY - 5, fuelX + 27, fuelY - 4, seamCol);

        // Furnace main block
        int furnX = fuelX - 4;
        // With fuelY = topPos+32 the furnace runs from topPos+56 to topPos+124, ending on the same
        // line as the pilaster and the left stanchion.
        int furnY = fuelY + 24;
        int furnW = 32;
        int furnH = 68;
        graphics.m_280509_(furnX - 1, furnY - 1, furnX + furnW + 1, furnY + furnH + 1, -1879048192); // shadow
        graphics.m_280509_(furnX, furnY, furnX + furnW, furnY + furnH, -15464444); // chamber frame
        graphics.m_280509_(furnX + 1, furnY + 1, furnX + furnW - 1, furnY + furnH - 1, -14282232); // frame background
        // The outline traces the frame's outer pixel, given as width and height rather than a
        // second corner.
        graphics.m_280637_(furnX, furnY, furnW, furnH, -11919604);
        
        // Furnace door
        int hatchX = furnX + 4;
        // The door is inset 4 pixels each side, 24 × 36, and starts 7 below the furnace top,
        // ending above the base panel drawn later at furnY+52.
        int hatchY = furnY + 7;
        int hatchW = furnW - 8;
        int hatchH = 36;
        
        // Layered like the outer frame: margin, plate, outline and inner panel, then rims that
        // share one colour on top and left and another on bottom and right.
        graphics.m_280509_(hatchX - 1, hatchY - 1, hatchX + hatchW + 1, hatchY + hatchH + 1, -16252158);
        graphics.m_280509_(hatchX, hatchY, hatchX + hatchW, hatchY + hatchH, -15069688);
        graphics.m_280637_(hatchX, hatchY, hatchW, hatchH, -12706286);
        graphics.m_280509_(hatchX + 2, hatchY + 2, hatchX + hatchW - 2, hatchY + hatchH - 2, -14150130);
        graphics.m_280509_(hatchX + 2, hatchY + 2, hatchX + hatchW - 2, hatchY + 3, -11654628); // door rim top
        graphics.m_280509_(hatchX + 2, hatchY + 2, hatchX + 3, hatchY + hatchH - 2, -11654628); // door rim left
        graphics.m_280509_(hatchX + 2, hatchY + hatchH - 3, hatchX + hatchW - 2, hatchY + hatchH - 2, -15595516); // bottom rim
        graphics.m_280509_(hatchX + hatchW - 3, hatchY + 2, hatchX + hatchW - 2, hatchY + hatchH - 2, -15595516); // right rim
        
        // Door hinges
        graphics.m_280509_(hatchX - 2, hatchY + 4, hatchX + 5, hatchY + 7, -14807029); // top hinge
        // Hinges sit on the left edge, one 4 pixels below the top and one placed from hatchH so it
        // stays 8 pixels above the bottom if the door height changes.
        graphics.m_280509_(hatchX - 2, hatchY + 4, hatchX + 5, hatchY + 5, -7517653); // hinge highlight bar
        graphics.m_280509_(hatchX - 3, hatchY + 3, hatchX - 1, hatchY + 8, -12443115); // side hinge pivot
        graphics.m_280509_(hatchX - 2, hatchY + 2, hatchX - 1, hatchY + 9, -7297874); // vertical bar
        
        graphics.m_280509_(hatchX - 2, hatchY + hatchH - 8, hatchX + 5, hatchY + hatchH - 5, -14807029); // bottom hinge
        graphics.m_280509_(hatchX - 2, hatchY + hatchH - 8, hatchX + 5, hatchY + hatchH - 7, -7517653); // bottom hinge highlight bar
        graphics.m_280509_(hatchX - 3, hatchY + hatchH - 9, hatchX - 1, hatchY + hatchH - 4, -12443115); // side hinge pivot
        graphics.m_280509_(hatchX - 2, hatchY + hatchH - 10, hatchX - 1, hatchY + hatchH - 3, -7297874); // vertical bar
        
        // Door latch on the right
        int latchY = hatchY + hatchH / 2 - 2;
        // hatchH / 2 - 2 = 16, so the 3-pixel handle sits at hatchY+16 to hatchY+19, centred on
        // the 36-pixel door.
        graphics.m_280509_(hatchX + hatchW - 8, latchY, hatchX + hatchW + 1, latchY + 3, -13154481); // handle base
        graphics.m_280509_(hatchX + hatchW - 8, latchY, hatchX + hatchW + 1, latchY + 1, -8875876); // handle highlight
        // The locking bar extends 4 pixels above and 7 below the top of the handle.
        graphics.m_280509_(hatchX + hatchW - 7, latchY - 4, hatchX + hatchW - 5, latchY + 7, -2838729); // locking bar
        graphics.m_280509_(hatchX + hatchW - 6, latchY - 3, hatchX + hatchW - 5, latchY + 6, -8346); // highlight core
        graphics.m_280509_(hatchX + hatchW, latchY - 2, hatchX + hatchW + 3, latchY + 5, -14273992); // paddle cap right
        
        // Fire slots inside the door
        for (int i = 0; i < 3; i++) {
            // Three fire slots 9 pixels apart at hatchY+8, +17 and +26, each 5 rows tall and 12
            // pixels wide (hatchX+4 to hatchX+hatchW-8).
            int ly = hatchY + 8 + i * 9;
            graphics.m_280509_(hatchX + 4, ly, hatchX + hatchW - 8, ly + 5, -16252158);
            
            // Ember colors dim when unfueled and idle
            int emberCol = (fuel <= 0 && !isBrewing) ? -10674935 : -49920;
            // Idle colours replace the lit ones when there is no fuel and no brew.
            int coreCol = (fuel <= 0 && !isBrewing) ? -4246004 : -10929;
            int hotCol = (fuel <= 0 && !isBrewing) ? -7460864 : -1596;
            
            graphics.m_280509_(hatchX + 5, ly + 1, hatchX + hatchW - 9, ly + 4, emberCol);
            
            // The core width breathes with a sine, each slot phase-shifted by 1.6 radians so they
            // flicker out of step. coreW = fPulse × (24 − 16) ranges 0 to 8, and Math.max keeps at
            // least 3 pixels of core and 1 of hot centre. At fPulse = 0.5, coreW = 4: core
            // hatchX+6 to +10, hot hatchX+7 to +9.
            if (fuel > 0 || isBrewing) {
                float fPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.45f + i * 1.6f);
                int coreW = (int)(fPulse * (hatchW - 16));
                graphics.m_280509_(hatchX + 6, ly + 1, hatchX + 6 + Math.max(3, coreW), ly + 3, coreCol);
                graphics.m_280509_(hatchX + 7, ly + 2, hatchX + 7 + Math.max(1, coreW - 2), ly + 3, hotCol);
            }
            
            // Baffles
            graphics.m_280509_(hatchX + 4, ly, hatchX + hatchW - 8, ly + 1, -12443115);
            // Baffles are drawn after the embers and cover the slot's top two rows, including the
            // top row of the ember strip.
            graphics.m_280509_(hatchX + 4, ly + 1, hatchX + hatchW - 8, ly + 2, -15201788);
        }

        // Furnace base panel
        graphics.m_280509_(furnX + 2, furnY + furnH - 16, furnX + furnW - 2, furnY + furnH - 2, -15464444);
        // The base panel fills the furnace's lower rows, with a small plate centred on furnW / 2
        // and a rivet at each side.
        graphics.m_280509_(furnX + 3, furnY + furnH - 15, furnX + furnW - 3, furnY + furnH - 10, -14020602);
        graphics.m_280509_(furnX + furnW / 2 - 2, furnY + furnH - 9, furnX + furnW / 2 + 2, furnY + furnH - 6, -2838729);
        renderAlchemicalRivet(graphics, furnX + 3, furnY + furnH - 7);
        renderAlchemicalRivet(graphics, furnX + furnW - 6, furnY + furnH - 7);

        // Chimney
        int gx = fuelX + 28;
        // The chimney starts at fuelX+28, right where the 32-pixel furnace body ends, and runs
        // from fuelY-10 to fuelY+34.
        int gy = fuelY - 10;
        int gw = 11;
        int gh = 44;
        
        graphics.m_280509_(gx, gy, gx + gw, gy + gh, -16252158);
        graphics.m_280637_(gx, gy, gw, gh, -12772601);
        graphics.m_280509_(gx - 1, gy - 2, gx + gw + 1, gy + 2, -4684277); // cap flange top
        graphics.m_280509_(gx, gy - 1, gx + gw, gy + 1, -8346);
        graphics.m_280509_(gx + 3, gy - 5, gx + 8, gy - 2, -2838729); // top vent stack cap
        
        graphics.m_280509_(gx - 1, gy + gh - 2, gx + gw + 1, gy + gh + 2, -4684277); // base flange bottom
        graphics.m_280509_(gx, gy + gh - 1, gx + gw, gy + gh + 1, -8346);

        // Fuel level column inside the chimney
        float fuelFrac = Math.min(1.0f, fuel / 20.0f);
        // Fuel maps to a 0..36-pixel column with 20 as full: fuel 10 gives 0.5 and 18 pixels, fuel
        // 25 is capped at 36, and zero or negative fuel gives no column and skips the block.
        int lavaH = (int) (fuelFrac * 36);
        if (lavaH > 0) {
            // The column grows upward from 3 pixels above the chimney's bottom edge.
            int lavaY = gy + gh - 3 - lavaH;
            graphics.m_280509_(gx + 2, lavaY, gx + gw - 2, gy + gh - 3, -43230); // fuel column solid
            graphics.m_280509_(gx + 3, lavaY, gx + gw - 3, gy + gh - 3, -10929);
            graphics.m_280509_(gx + 2, lavaY, gx + 3, gy + gh - 3, -2659); // left highlight stripe
            // Top rim light
            graphics.m_280509_(gx + 2, lavaY, gx + gw - 2, lavaY + 1, 0xFFFFFFFF);
            
            // Rising bubble inside the column
            int by = gy + gh - 5 - (int)(time * 1.8f) % Math.max(1, lavaH);
            graphics.m_280509_(gx + 4, by, gx + 7, by + 2, -1596);
        }

        // Gauge marks
        graphics.m_280509_(gx + gw - 3, gy + 10, gx + gw - 1, gy + 11, -2838729);
        // Three gauge ticks 9 pixels apart on the chimney's right side, fixed whatever the fuel
        // level.
        graphics.m_280509_(gx + gw - 3, gy + 19, gx + gw - 1, gy + 20, -2838729);
        graphics.m_280509_(gx + gw - 3, gy + 28, gx + gw - 1, gy + 29, -2838729);

        // Fading smoke puff above the chimney
        if (fuel > 0 || isBrewing) {
            // steamAge saws from 0 to 1 every 4 time units; the puff rises 6 pixels while its
            // alpha, shifted into the top byte, falls from 128 toward 0. At steamAge 0.5 the puff
            // sits 8 pixels above the chimney top with alpha 64.
            float steamAge = (time * 0.25f) % 1.0f;
            int sy = gy - 5 - (int)(steamAge * 6);
            int sa = (int) ((1.0f - steamAge) * 128) << 24;
            int frontG = sa | 0x00D7CCC8; 
            graphics.m_280509_(gx + 4, sy, gx + 7, sy + 2, frontG);
        }

        // Pipe from the chimney to the expansion drum
        int px1 = gx + gw;
        // The pipe runs from the chimney's right edge to leftPos+84, where
        // renderDistilleryApparatus places the drum's left edge, entering at topPos+40 to +46,
        // below the drum top at topPos+34; its core colour follows the same idle test.
        int px2 = leftPos + 84;
        int py = fuelY + 8;
        graphics.m_280509_(px1, py, px2, py + 6, -15464444); // pipe shell
        graphics.m_280509_(px1, py + 1, px2, py + 5, -9555436);
        graphics.m_280509_(px1, py + 1, px2, py + 2, -4694742);
        graphics.m_280509_(px1, py + 2, px2, py + 4, (fuel <= 0 && !isBrewing) ? -12707830 : -36797); // core
    }

    /**
     * Renders the expansion drum, the dropspout and its support stanchions.
     */
    private void renderExpansionDrumAndStanchions(GuiGraphics graphics, int dx, int dy, int dw, int dh, boolean active, float time, int leftPos, int topPos) {
        // Left stanchion
        int lpX = leftPos + 85;
        // Left stanchion spans topPos+60 to the floor at topPos+124 with a riveted base plate; the
        // right one is shorter and ends on a flange at topPos+88.
        graphics.m_280509_(lpX - 1, topPos + 60, lpX + 8, topPos + 124, 0x80000000); // shadow
        graphics.m_280509_(lpX, topPos + 60, lpX + 7, topPos + 124, -15463650); // main body
        graphics.m_280509_(lpX + 1, topPos + 60, lpX + 2, topPos + 124, -12770222); // left spine fluting
        graphics.m_280509_(lpX + 3, topPos + 60, lpX + 4, topPos + 124, -16120816); // center shadow fluting
        graphics.m_280509_(lpX + 5, topPos + 60, lpX + 7, topPos + 124, -15923690); // right fluting
        // Base plate of the stanchion
        graphics.m_280509_(lpX - 2, topPos + 120, lpX + 9, topPos + 124, -13953731);
        graphics.m_280509_(lpX - 2, topPos + 120, lpX + 9, topPos + 121, -10866050);
        renderAlchemicalRivet(graphics, lpX - 1, topPos + 121);
        renderAlchemicalRivet(graphics, lpX + 6, topPos + 121);

        // Right stanchion
        int rpX = leftPos + 107;
        graphics.m_280509_(rpX - 1, topPos + 60, rpX + 8, topPos + 88, 0x80000000); // shadow
        graphics.m_280509_(rpX, topPos + 60, rpX + 7, topPos + 88, -15463650); // main body
        graphics.m_280509_(rpX + 1, topPos + 60, rpX + 2, topPos + 88, -12770222); // spine
        graphics.m_280509_(rpX + 5, topPos + 60, rpX + 7, topPos + 88, -16120816); // right side fluting
        graphics.m_280509_(rpX - 2, topPos + 84, rpX + 9, topPos + 88, -13953731); // support flange
        renderAlchemicalRivet(graphics, rpX + 2, topPos + 85);

        // Dropspout between the stanchions
        int trapX = leftPos + 93;
        // The spout's 12-pixel body fits between the stanchions: the left one ends at leftPos+92,
        // the spout spans leftPos+93 to +105, and the right one starts at +107.
        int trapY = topPos + 62;
        int trapW = 12;
        int trapH = 36;
        
        // Funnel frame
        graphics.m_280509_(trapX - 1, trapY, trapX + trapW + 1, trapY + trapH, 0x60000000); // drop shadow
        // The translucent hollow runs from trapY+3 to trapY+trapH-4; liquid, bubbles and glare are
        // laid over it in that order.
        graphics.m_280509_(trapX - 1, trapY, trapX + trapW + 1, trapY + 3, -2838729); // top flange
        graphics.m_280509_(trapX, trapY + 1, trapX + trapW, trapY + 2, -8346);
        // Funnel inner hollow
        graphics.m_280509_(trapX, trapY + 3, trapX + trapW, trapY + trapH - 4, 808064312);
        graphics.m_280509_(trapX, trapY + 3, trapX + 1, trapY + trapH - 4, -12705960); // left shading
        graphics.m_280509_(trapX + trapW - 1, trapY + 3, trapX + trapW, trapY + trapH - 4, -12705960); // right shading
        
        // Liquid level is higher while active
        int fluidH = active ? 20 : 10;
        // Liquid is 20 pixels deep when active and 10 when idle, always filling up from trapY+32.
        // Active: fluidY = topPos+62 + 36 − 4 − 20 = topPos+74.
        int fluidY = trapY + trapH - 4 - fluidH;
        graphics.m_280509_(trapX + 1, fluidY, trapX + trapW - 1, trapY + trapH - 4, -855666944);
        graphics.m_280509_(trapX + 2, fluidY, trapX + trapW - 2, trapY + trapH - 4, -419450112);
        // Top lip
        graphics.m_280509_(trapX + 1, fluidY, trapX + trapW - 1, fluidY + 1, -1823);
        
        // Rising bubbles in the liquid if active
        if (active) {
            // Two bubbles rise at different speeds, 1.4 and 1.8 pixels per time unit, the second 5
            // pixels ahead; each wraps within the liquid height, and Math.max guards the modulo.
            int by1 = trapY + trapH - 5 - (int)(time * 1.4f) % Math.max(1, fluidH);
            int by2 = trapY + trapH - 5 - (int)(time * 1.8f + 5) % Math.max(1, fluidH);
            graphics.m_280509_(trapX + 3, by1, trapX + 5, by1 + 1, 0xFFFFFFFF);
            graphics.m_280509_(trapX + 7, by2, trapX + 9, by2 + 1, 0xFFFFFFFF);
        }
        
        // Glass glare
        graphics.m_280509_(trapX + 2, trapY + 4, trapX + 3, trapY + trapH - 5, -1862270977);
        // Glare strips are drawn after the liquid so they show across it.
        graphics.m_280509_(trapX + 4, trapY + 5, trapX + 5, trapY + trapH - 6, 0x30FFFFFF);

        // Dropspout bottom nozzle
        graphics.m_280509_(trapX - 1, trapY + trapH - 4, trapX + trapW + 1, trapY + trapH - 1, -2838729); // rim
        // Rim, collar, spout block and tip step down from the body's bottom; the tip ends at
        // trapY+trapH+7, where the droplet appears.
        graphics.m_280509_(trapX + 1, trapY + trapH - 1, trapX + trapW - 1, trapY + trapH + 1, -4684277);
        // Outlet spout
        graphics.m_280509_(trapX + 4, trapY + trapH + 1, trapX + 8, trapY + trapH + 5, -2838729);
        graphics.m_280509_(trapX + 1, trapY + trapH + 2, trapX + 11, trapY + trapH + 3, -8346);
        graphics.m_280509_(trapX + 4, trapY + trapH + 5, trapX + 7, trapY + trapH + 7, -4684277);
        
        // Droplet fading in below the spout
        if (active) {
            // Shown only in the last 40% of each cycle of about 2.86 time units. Alpha climbs from
            // 0 at phase 0.6 to 255 at 1.0 because 0.4 × 2.5 = 1; at phase 0.8 it is 127.
            float dropPhase = (time * 0.35f) % 1.0f;
            if (dropPhase > 0.6f) {
                int dropAlpha = (int)((dropPhase - 0.6f) * 2.5f * 255) << 24;
                graphics.m_280509_(trapX + 5, trapY + trapH + 7, trapX + 6, trapY + trapH + 9, dropAlpha | 0xFFD54F);
            }
        }

        // Horizontal pipe from the furnace to the spout
        int furnEdgeX = leftPos + 64;
        // leftPos+64 equals the chimney's left edge (fuelX+28), so this pipe starts below the
        // chimney and runs right to the spout block at trapY+trapH+2 to +5.
        graphics.m_280509_(furnEdgeX, trapY + trapH + 2, trapX + 4, trapY + trapH + 5, -9555436); // outer shade
        graphics.m_280509_(furnEdgeX, trapY + trapH + 3, trapX + 4, trapY + trapH + 4, -2853576); // inner core

        // Expansion drum
        graphics.m_280509_(dx - 1, dy - 1, dx + dw + 1, dy + dh + 1, -1879048192); // drop shadow
        
        // The drum is 44 × 26 at leftPos+84, topPos+34 as passed by the caller, over a shadow one
        // pixel larger on every side.
        graphics.m_280509_(dx, dy, dx + dw, dy + dh, -10277358); // tank base
        graphics.m_280509_(dx, dy + 2, dx + dw, dy + 5, -6272226); // top band
        graphics.m_280509_(dx, dy + 3, dx + dw, dy + 4, -2853576);
        
        graphics.m_280509_(dx, dy + dh - 6, dx + dw, dy + dh, -12707320); // bottom rib base
        
        // Drum end walls with rivets
        graphics.m_280509_(dx, dy, dx + 4, dy + dh, -4684277); // left drum wall
        // End walls are 4 pixels wide; rivets go every 6 pixels from dy+3 while below dy+dh-2, so
        // with dh = 26 at dy+3, +9, +15 and +21.
        graphics.m_280509_(dx + 1, dy + 1, dx + 3, dy + dh - 1, -8346); // vertical shine
        for (int ry = dy + 3; ry < dy + dh - 2; ry += 6) {
            graphics.m_280509_(dx + 1, ry, dx + 3, ry + 2, -1823); // rivet joins
        }
        
        graphics.m_280509_(dx + dw - 4, dy, dx + dw, dy + dh, -4684277); // right drum wall
        graphics.m_280509_(dx + dw - 3, dy + 1, dx + dw - 1, dy + dh - 1, -8346); // shine
        for (int ry = dy + 3; ry < dy + dh - 2; ry += 6) {
            graphics.m_280509_(dx + dw - 3, ry, dx + dw - 1, ry + 2, -1823); // rivet joins
        }

        // Central valve dial on the drum
        int px = dx + dw / 2;
        // The dial is centred on the drum, at (dx+22, dy+13) for 44 × 26; radii 8 down to 5 stack
        // as rings.
        int py = dy + dh / 2;
        GuiRenderUtils.fillCircle(graphics, px, py, 8, -16252158); // frame
        GuiRenderUtils.fillCircle(graphics, px, py, 7, -2838729); // dial ring
        GuiRenderUtils.fillCircle(graphics, px, py, 6, -8346); // ring reflector
        GuiRenderUtils.fillCircle(graphics, px, py, 5, -15464444); // center plate
        // Turning arms
        graphics.m_280509_(px - 6, py - 1, px - 5, py + 1, -1823);
        // Four marks at radius 5 to 6 on the left, right, top and bottom, drawn over the rings.
        graphics.m_280509_(px + 5, py - 1, px + 6, py + 1, -1823);
        graphics.m_280509_(px - 1, py - 6, px + 1, py - 5, -1823);
        graphics.m_280509_(px - 1, py + 5, px + 1, py + 6, -1823);
        
        // Glowing center while active
        if (active) {
            // Active: a colour blended at rate 0.3 with 0x80000000 OR-ed in to set the top bit of
            // its top byte, plus a small centre square; idle: one fixed fill.
            float steamPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
            int steamCol = GuiRenderUtils.lerpColor(-43230, -21760, steamPulse);
            GuiRenderUtils.fillCircle(graphics, px, py, 4, steamCol | 0x80000000);
            graphics.m_280509_(px - 2, py - 2, px + 2, py + 2, -10929);
            graphics.m_280509_(px - 1, py - 1, px + 1, py + 1, 0xFFFFFFFF);
        } else {
            GuiRenderUtils.fillCircle(graphics, px, py, 4, 1077811720);
        }
        
        // Glossy reflection on the dial
        graphics.m_280509_(px - 3, py - 3, px - 1, py - 1, -1593835521);
        
        // Outlet valve right of the drum
        int vx = dx + dw + 8;
        // The wheel sits 8 pixels right of the drum; its 9 × 9 outline spans vx−4 to vx+4, so the
        // two 9-pixel spokes and the 3-pixel hub cross at its middle.
        int vy = dy + 10;
        graphics.m_280637_(vx - 4, vy - 4, 9, 9, -2838729); // valve wheel
        graphics.m_280509_(vx, vy - 4, vx + 1, vy + 5, -4684277); // vertical spoke
        graphics.m_280509_(vx - 4, vy, vx + 5, vy + 1, -4684277); // horizontal spoke
        graphics.m_280509_(vx - 1, vy - 1, vx + 2, vy + 2, -8346); // hub
    }

    /**
     * Renders the center stage: altar platform, pedestal, bottle cradles, mixer manifold,
     * alembic, capillary tubes and the brew progress gauge.
     */
    private void renderAltarPlatformAndCentrals(GuiGraphics graphics, TopologicalBrewingStandMenu menu, int leftPos, int topPos, float time) {
        // Reads the menu itself instead of taking an active flag; active uses the same rule as the
        // caller, while isBrewing alone drives the orb liquid and bubbles, the funnel drip, the
        // capillary droplets and the port bubbles.
        int cx = leftPos + 170;
        int brewTime = menu.getBrewTime();
        int fuel = menu.getFuel();
        boolean isBrewing = menu.isBrewing();
        boolean active = fuel > 0 || isBrewing;

        // Bottle port positions (left, bottom center, right)
        int b0X = leftPos + 114;
        // Anchors for the three bottle ports; every use adds 12 on both axes to reach a port
        // centre, so the left port centres at (leftPos+126, topPos+104).
        int b0Y = topPos + 92;
        int b1X = leftPos + 158;
        int b1Y = topPos + 104;
        int b2X = leftPos + 202;
        int b2Y = topPos + 92;

        // Altar platform
        int altarX1 = leftPos + 104;
        // Altar spans leftPos+104 to +232; its body starts at altarY1+10 = topPos+88, the same
        // line as the pedestal top.
        int altarX2 = leftPos + 232;
        int altarY1 = topPos + 78;
        int altarY2 = topPos + 126;
        
        graphics.m_280509_(altarX1 - 1, altarY1 + 10, altarX2 + 1, altarY2, -16252148); // base shadow
        graphics.m_280509_(altarX1, altarY1 + 10, altarX2, altarY2, -15464160); // body background
        
        // Bevel edges
        graphics.m_280509_(altarX1 + 1, altarY1 + 10, altarX2 - 1, altarY1 + 12, -12246422); // top
        graphics.m_280509_(altarX1 + 1, altarY1 + 10, altarX1 + 2, altarY2 - 1, -12246422); // left
        graphics.m_280509_(altarX2 - 2, altarY1 + 10, altarX2 - 1, altarY2 - 1, -16186610); // right
        graphics.m_280509_(altarX1 + 1, altarY2 - 2, altarX2 - 1, altarY2 - 1, -16186610); // bottom
        
        // Upper plate of the platform
        int upX1 = leftPos + 110;
        // A 16-pixel plate from topPos+80 to +96, 6 pixels narrower than the altar on each side,
        // with one edge colour on top and left and another on the right.
        int upX2 = leftPos + 226;
        int upY1 = topPos + 80;
        graphics.m_280509_(upX1, upY1, upX2, upY1 + 16, -14807504); // base plate top
        graphics.m_280509_(upX1 + 1, upY1, upX2 - 1, upY1 + 1, -10145124); // top line
        graphics.m_280509_(upX1 + 1, upY1, upX1 + 2, upY1 + 15, -10145124); // left edge
        graphics.m_280509_(upX2 - 2, upY1, upX2 - 1, upY1 + 15, -15924202); // right edge

        // Two short veins at opposite ends share one colour pulsing at rate 0.2.
        if (active) {
            // Animated energy veins on the altar
            float vPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
            int veinCol = GuiRenderUtils.lerpColor(-7461718, -2080517, vPulse);
            GuiRenderUtils.drawPixelLine(graphics, altarX1 + 6, altarY1 + 18, altarX1 + 18, altarY1 + 24, veinCol);
            GuiRenderUtils.drawPixelLine(graphics, altarX2 - 18, altarY1 + 22, altarX2 - 6, altarY1 + 16, veinCol);
        }

        // Rods from the center down to the 3 bottle ports
        GuiRenderUtils.drawPixelLine(graphics, cx, topPos + 88, b0X + 12, b0Y + 12, -6391784);
        // Rods run from the pedestal top (cx, topPos+88) to each port centre; drawn first, so the
        // pedestal and the radius-16 cradles cover their ends.
        GuiRenderUtils.drawPixelLine(graphics, cx, topPos + 88, b1X + 12, b1Y + 12, -6391784);
        GuiRenderUtils.drawPixelLine(graphics, cx, topPos + 88, b2X + 12, b2Y + 12, -6391784);

        // Center pedestal
        int pedX1 = cx - 16;
        // The pedestal is 32 wide, centred on cx, and 36 tall, from topPos+88 to +124.
        int pedX2 = cx + 16;
        int pedY1 = topPos + 88;
        int pedY2 = topPos + 124;
        
        graphics.m_280509_(pedX1, pedY1, pedX2, pedY2, -15989484); // outer panel
        graphics.m_280509_(pedX1 + 1, pedY1 + 1, pedX2 - 1, pedY2 - 1, -14938836); // inner panel
        
        // Vertical vents
        for (int fx = pedX1 + 4; fx <= pedX2 - 4; fx += 6) {
            // Vents start 4 pixels in and repeat every 6 while fx ≤ pedX2−4, giving five at cx−12,
            // −6, 0, +6 and +12.
            graphics.m_280509_(fx, pedY1 + 2, fx + 2, pedY2 - 2, -13757114);
            graphics.m_280509_(fx + 2, pedY1 + 2, fx + 3, pedY2 - 2, -15923946);
        }

        if (active) {
            // Glow over the pedestal top
            graphics.m_280509_(pedX1 + 3, pedY1 + 1, pedX2 - 3, pedY1 + 8, 1358911266);
            graphics.m_280509_(pedX1 + 6, pedY1 + 1, pedX2 - 6, pedY1 + 4, 1627379023);
        }

        // Pedestal shaft
        graphics.m_280509_(cx - 5, pedY1 + 12, cx + 5, pedY2 - 6, -13954552); // shaft block
        // The outline height is written as pedY2 − 6 − (pedY1 + 12) = 18 so it matches the shaft
        // fill's corner span.
        graphics.m_280637_(cx - 5, pedY1 + 12, 10, pedY2 - 6 - (pedY1 + 12), -4684277); // shaft outline
        
        renderAlchemicalRivet(graphics, cx - 4, pedY1 + 14);
        renderAlchemicalRivet(graphics, cx + 2, pedY1 + 14);
        
        // Bottle cradles
        for (int[] bPos : new int[][]{{b0X, b0Y}, {b1X, b1Y}, {b2X, b2Y}}) {
            // Cradles come after the rods; radii 16, 15, 14 and 13 give three rings around a base.
            // When active the ring phase adds bcX × 0.5, so the three cradles pulse out of step.
            int bcX = bPos[0] + 12;
            int bcY = bPos[1] + 12;
            GuiRenderUtils.fillCircle(graphics, bcX, bcY, 16, -16120816); // rim shadow
            GuiRenderUtils.fillCircle(graphics, bcX, bcY, 15, -4684277); // cradle clamp
            GuiRenderUtils.fillCircle(graphics, bcX, bcY, 14, -8346); // clamp highlight
            GuiRenderUtils.fillCircle(graphics, bcX, bcY, 13, -14873045); // cradle base
            if (active) {
                float bPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f + (bcX * 0.5f));
                int ringCol = GuiRenderUtils.lerpColor(903889147, -2135267128, bPulse);
                GuiRenderUtils.fillCircle(graphics, bcX, bcY, 11, ringCol);
                GuiRenderUtils.fillCircle(graphics, bcX, bcY, 8, 551567611);
            }
        }

        // Inflow pipe above the mixer manifold
        int pInX = leftPos + 128;
        // Inflow pipe: horizontal at topPos+44 from leftPos+128 to +152, then an elbow down to
        // brazierY+4 = topPos+84; both cores switch colour with active.
        int pCurveX = leftPos + 152;
        int pDropY = topPos + 44;
        int brazierY = topPos + 80;
        
        // Horizontal inflow pipe
        graphics.m_280509_(pInX, pDropY, pCurveX, pDropY + 6, -15464444); // shell
        graphics.m_280509_(pInX, pDropY + 1, pCurveX, pDropY + 5, -9555436);
        graphics.m_280509_(pInX, pDropY + 1, pCurveX, pDropY + 2, -4694742); // top rim
        graphics.m_280509_(pInX, pDropY + 2, pCurveX, pDropY + 4, active ? -36797 : -12707830); // core
        
        // Elbow dropping down to the manifold
        graphics.m_280509_(pCurveX - 1, pDropY, pCurveX + 5, brazierY + 4, -15464444); // shell
        graphics.m_280509_(pCurveX, pDropY + 1, pCurveX + 4, brazierY + 4, -9555436);
        graphics.m_280509_(pCurveX, pDropY + 1, pCurveX + 1, brazierY + 4, -4694742); // reflection
        graphics.m_280509_(pCurveX + 1, pDropY + 2, pCurveX + 3, brazierY + 4, active ? -36797 : -12707830); // core
        
        // Mount clamp
        graphics.m_280509_(pCurveX - 2, brazierY + 2, pCurveX + 6, brazierY + 6, -2838729);
        
        int b0Center = b0X + 12;
        int b1Center = b1X + 12;
        int b2Center = b2X + 12;
        
        // --- Left link tube into the left edge of the manifold ---
        for (int i = 0; i < 6; i++) {
            // Row 0 is the highlight, row 2 glows while active
            int col = (i == 0) ? -2838729 : ((i == 2 && active) ? -4560696 : -15332572);
            // Six 1-pixel lines, each one row lower at both ends, form a 6-pixel slanted band from
            // the manifold's left side to the left port; row 0 uses the edge colour and row 2
            // lights when active.
            GuiRenderUtils.drawPixelLine(graphics, cx - 14, brazierY + 4 + i, b0Center, b0Y + i, col);
        }
        // Rivet at the integer midpoint of the band's top line.
        renderAlchemicalRivet(graphics, (cx - 14 + b0Center) / 2, (brazierY + 4 + b0Y) / 2);
        
        // --- Middle link tube into the bottom of the manifold ---
        graphics.m_280509_(cx - 3, brazierY + 8, cx + 4, b1Y, -15332572); // tube core
        // A straight 7-pixel tube from below the manifold at topPos+88 to the middle port top at
        // topPos+104, with side borders and a 3-pixel glowing core when active.
        graphics.m_280509_(cx - 3, brazierY + 8, cx - 2, b1Y, -2838729); // left border
        graphics.m_280509_(cx + 2, brazierY + 8, cx + 3, b1Y, -2838729);
        if (active) {
            graphics.m_280509_(cx - 1, brazierY + 8, cx + 2, b1Y, -4560696); // glowing flow
        }
        renderAlchemicalRivet(graphics, cx, (brazierY + 8 + b1Y) / 2);
        
        // --- Right link tube into the right edge of the manifold ---
        for (int i = 0; i < 6; i++) {
            // Mirror of the left band, from cx+14 to the right port.
            int col = (i == 0) ? -2838729 : ((i == 2 && active) ? -4560696 : -15332572);
            GuiRenderUtils.drawPixelLine(graphics, cx + 14, brazierY + 4 + i, b2Center, b2Y + i, col);
        }
        renderAlchemicalRivet(graphics, (cx + 14 + b2Center) / 2, (brazierY + 4 + b2Y) / 2);
        
        // Mixer manifold
        graphics.m_280509_(cx - 20, brazierY, cx + 20, brazierY + 10, -15464444); // main body
        // The manifold is drawn after the three links so it covers their upper ends; its rim is
        // one pixel wider than the body on each side.
        graphics.m_280509_(cx - 21, brazierY, cx + 21, brazierY + 3, -12707058); // upper rim
        graphics.m_280509_(cx - 14, brazierY + 3, cx + 14, brazierY + 5, -9621737); // chamber slot
        
        // Mounting pipes
        graphics.m_280509_(cx - 16, brazierY + 10, cx - 12, brazierY + 14, -15464444);
        // Three short stubs under the manifold at the left, centre and right.
        graphics.m_280509_(cx - 2, brazierY + 10, cx + 2, brazierY + 15, -15464444);
        graphics.m_280509_(cx + 12, brazierY + 10, cx + 16, brazierY + 14, -15464444);
        
        // Flames on the manifold while active
        if (active) {
            // Ten flames every 3 pixels from cx−15 to cx+12; height 5 ± 4 gives 1 to 9 pixels,
            // each column phase-shifted by fx × 1.3. The inner flame is 65% of the outer, so a
            // 9-pixel flame has a 5-pixel core.
            for (int fx = cx - 15; fx <= cx + 13; fx += 3) {
                float fH = 5.0f + 4.0f * (float) Math.sin(time * 0.35f + fx * 1.3f);
                graphics.m_280509_(fx, brazierY - (int) fH, fx + 2, brazierY, -36797); // outer flame
                graphics.m_280509_(fx, brazierY - (int) (fH * 0.65f), fx + 2, brazierY, -2659); // inner flame
            }
            // Spark
            float sparkAge = (time * 0.3f) % 1.0f;
            // The spark drifts 20 pixels right and 14 up over each cycle of about 3.3 time units,
            // then restarts.
            int sx = cx - 10 + (int) (sparkAge * 20);
            int sy = brazierY - 4 - (int) (sparkAge * 14);
            graphics.m_280509_(sx, sy, sx + 1, sy + 1, -13184);
        }

        // Center rod
        int rodTop = topPos + 56;
        // The rod spans topPos+56 to topPos+84 behind the orb; drawn first, so the orb and funnel
        // cover its middle and top.
        int rodBot = brazierY + 4;
        graphics.m_280509_(cx - 6, rodTop - 2, cx + 7, rodBot + 2, 637496576); // cast shadow
        graphics.m_280509_(cx - 3, rodTop, cx + 4, rodBot, -37120); // rod face
        graphics.m_280509_(cx - 2, rodTop, cx + 3, rodBot, -10929);
        graphics.m_280509_(cx - 1, rodTop, cx + 2, rodBot, 0xFFFFFFFF); // reflection
        
        // Alembic orb
        int alembicCenterY = topPos + 72;
        // The orb sits at topPos+72 with radius 12; the liquid is 2 smaller, leaving a 2-pixel
        // glass ring.
        int alembicR = 12;
        
        GuiRenderUtils.fillCircle(graphics, cx, alembicCenterY, alembicR, 1075316778); // glass
        
        // The liquid colour switches on isBrewing only, not on fuel.
        int elixirCol = isBrewing ? -1601297238 : 1615467660;
        GuiRenderUtils.fillCircle(graphics, cx, alembicCenterY, alembicR - 2, elixirCol); // liquid core
        if (isBrewing) {
            // Bubbles rising in the orb
            for (int b = 0; b < 6; b++) {
                // Six bubbles: x swings over cx−7..cx+7 through (sin + 1) × 7, y cycles 14 pixels
                // upward from alembicCenterY+7, and b × 1.4 and b × 4 spread them apart.
                int bx = cx - 7 + (int)((Math.sin(time * 0.35f + b * 1.4f) + 1.0) * 7);
                int by = alembicCenterY + 7 - (int)(time * 1.6f + b * 4) % 14;
                graphics.m_280509_(bx, by, bx + 2, by + 2, -793099);
            }
        }

        // Alembic frame
        graphics.m_280509_(cx - 14, alembicCenterY - 1, cx + 15, alembicCenterY + 1, -2838729); // center band
        // Band and frame posts are drawn after the liquid so they cross it; the vertical lines at
        // cx ± 11 span 18 pixels inside the 24-pixel orb.
        graphics.m_280509_(cx - 14, alembicCenterY - 1, cx + 15, alembicCenterY, -8346); // band highlight
        renderAlchemicalRivet(graphics, cx - 14, alembicCenterY - 1);
        renderAlchemicalRivet(graphics, cx + 12, alembicCenterY - 1);
        GuiRenderUtils.drawPixelLine(graphics, cx - 11, alembicCenterY - 9, cx - 11, alembicCenterY + 9, -4684277); // left frame
        GuiRenderUtils.drawPixelLine(graphics, cx + 11, alembicCenterY - 9, cx + 11, alembicCenterY + 9, -4684277); // right frame
        
        // Glass reflections
        graphics.m_280509_(cx - 8, alembicCenterY - 7, cx - 4, alembicCenterY - 3, -1862270977);
        // Two glare blocks in the orb's upper left.
        graphics.m_280509_(cx - 7, alembicCenterY - 3, cx - 5, alembicCenterY - 1, 1627389951);

        // Funnel above the alembic
        int hopY = topPos + 56;
        // The funnel rim sits at topPos+56, the rod's top, narrowing in three steps to an 11-pixel
        // lip at hopY+5 to +8.
        graphics.m_280509_(cx - 12, hopY, cx + 13, hopY + 2, -2838729); // rim
        graphics.m_280509_(cx - 9, hopY + 2, cx + 10, hopY + 5, -4684258);
        graphics.m_280509_(cx - 5, hopY + 5, cx + 6, hopY + 8, -7708140); // drop lip
        
        // Drip falling from the funnel while brewing
        if (isBrewing) {
            // While brewing, the drip falls 7 pixels from hopY+6 over each 2.5-time-unit cycle.
            float dripPhase = (time * 0.4f) % 1.0f;
            int dy = hopY + 6 + (int)(dripPhase * 7);
            graphics.m_280509_(cx - 1, dy, cx + 1, dy + 2, -49023);
            graphics.m_280509_(cx, dy, cx + 1, dy + 1, 0xFFFFFFFF); // droplet gleam
        }

        // Capillary lines feeding the bottle ports
        drawCapillaryTube(graphics, cx - 10, alembicCenterY + 6, b0Center, b0Y, isBrewing, time, 0);
        // The outer tubes leave the orb's lower sides at cx ± 10, alembicCenterY+6, and the middle
        // one leaves the manifold top; the last argument staggers their droplets by a third of a
        // cycle each.
        drawCapillaryTube(graphics, cx, brazierY, b1Center, b1Y, isBrewing, time, 1);
        drawCapillaryTube(graphics, cx + 10, alembicCenterY + 6, b2Center, b2Y, isBrewing, time, 2);

        // Bubbles rising above the bottle ports while brewing
        if (isBrewing) {
            // One bubble per port, each a third of a cycle behind the last, rising 14 pixels from
            // 2 below the port anchor while alpha falls from 200. At time 0 port 1 has bPhase
            // 0.33: 4 pixels up, alpha 134. Near the end of a cycle alpha truncates to 0 and the
            // test skips it.
            for (int i = 0; i < 3; i++) {
                int bx = (i == 0 ? b0X : (i == 1 ? b1X : b2X)) + 12;
                int by = (i == 0 ? b0Y : (i == 1 ? b1Y : b2Y)) + 2;
                float bPhase = ((time * 0.22f) + (i * 0.33f)) % 1.0f;
                int bubbleY = by - (int)(bPhase * 14);
                int bubbleX = bx + (int)(Math.sin(time * 0.35f + i * 2.1f) * 3.0);
                int bubbleAlpha = (int)((1.0f - bPhase) * 200);
                if (bubbleAlpha > 0) {
                    // Alpha is shifted into the top byte and OR-ed onto a colour whose top byte is
                    // zero; the second call adds a 1-pixel highlight in the bubble's top-left.
                    graphics.m_280509_(bubbleX, bubbleY, bubbleX + 2, bubbleY + 2, (bubbleAlpha << 24) | 0x00E040FB);
                    graphics.m_280509_(bubbleX, bubbleY, bubbleX + 1, bubbleY + 1, (bubbleAlpha << 24) | 0xFFFFFF);
                }
            }
        }

        // Brew progress gauge on the right
        int px = leftPos + 198;
        // A 10 × 42 gauge at leftPos+198, topPos+26, with caps above and below and short
        // connectors on both sides.
        int py = topPos + 26;
        int pw = 10;
        int ph = 42;
        
        // Connectors to the gauge
        graphics.m_280509_(cx + 12, topPos + 36, px, topPos + 38, -4684277);
        graphics.m_280509_(px + pw, topPos + 48, px + pw + 8, topPos + 50, -4684277);
        
        // Gauge container
        graphics.m_280509_(px, py, px + pw, py + ph, -16252148);
        graphics.m_280637_(px, py, pw, ph, -11920786);
        
        // Top and bottom caps
        graphics.m_280509_(px - 1, py - 3, px + pw + 1, py + 1, -2838729); // top cap
        graphics.m_280509_(px, py - 2, px + pw, py, -8346);
        graphics.m_280509_(px - 1, py + ph - 1, px + pw + 1, py + ph + 3, -2838729); // bottom cap
        graphics.m_280509_(px, py + ph, px + pw, py + ph + 2, -8346);

        // Fill height is (1 − brewTime / 400) × 36: brewTime 400 gives 0 pixels, 200 gives 18, 1
        // gives 35. Values above 400 make the fraction negative so fillH ≤ 0 skips drawing, and
        // zero brewTime skips the block, leaving the gauge empty.
        if (brewTime > 0) {
            // Fills as the remaining brew time counts down from 400
            float frac = 1.0f - (brewTime / 400.0f);
            int fillH = (int)(frac * 36);
            if (fillH > 0) {
                graphics.m_280509_(px + 2, py + ph - 3 - fillH, px + pw - 2, py + ph - 3, -2080517);
                graphics.m_280509_(px + 3, py + ph - 3 - fillH, px + pw - 3, py + ph - 3, -32597);
                graphics.m_280509_(px + 3, py + ph - 3 - fillH - 1, px + pw - 3, py + ph - 3 - fillH + 1, 0xFFFFFFFF); // top rim line
                
                // Bubble rising inside the gauge
                float gBubble = (time * 0.4f) % 1.0f;
                // The bubble rises from the gauge bottom to the fill top every 2.5 time units.
                int gby = py + ph - 4 - (int)(gBubble * fillH);
                graphics.m_280509_(px + 4, gby, px + 6, gby + 2, 0xFFFFFFFF);
            }
        }
        
        // Gauge marks
        graphics.m_280509_(px + pw - 3, py + 10, px + pw - 1, py + 11, -5016338);
        graphics.m_280509_(px + pw - 3, py + 19, px + pw - 1, py + 20, -5016338);
        graphics.m_280509_(px + pw - 3, py + 28, px + pw - 1, py + 29, -5016338);
    }

    /**
     * Renders the right flank: a copper cooling coil and a small rack of three test tubes.
     */
    private void renderRightAuxiliaryFlank(GuiGraphics graphics, int startX, int startY, boolean active, float time) {
        // Cooling coil
        int coilX = startX - 7;
        // With the caller's arguments the coil starts at leftPos+217, topPos+64.
        int coilY = startY - 4;
        
        graphics.m_280509_(coilX - 1, coilY - 1, coilX + 8, coilY + 20, 0x60000000); // soft shadow
        
        // Coil loops
        for (int i = 0; i < 4; i++) {
            // Four loops 5 pixels apart, each a short segment that overhangs the 9-pixel shadow by
            // 2 on each side with shine strips laid over.
            int cy = coilY + i * 5;
            graphics.m_280509_(coilX + 4, cy, coilX + 6, cy + 2, -11657974);
            graphics.m_280509_(coilX - 2, cy + 1, coilX + 8, cy + 2, -8346);
            graphics.m_280509_(coilX - 2, cy + 2, coilX + 8, cy + 3, -6391784);
            graphics.m_280509_(coilX, cy + 1, coilX + 4, cy + 3, -1684967);
            graphics.m_280509_(coilX, cy + 1, coilX + 4, cy + 2, -30107);
            graphics.m_280509_(coilX + 1, cy + 1, coilX + 3, cy + 2, -13124);
        }
        
        // Tube rack
        int rackX = startX + 2;
        // The rack is 15 × 48, starting 2 right of and 8 below the flank anchor; trim, legs, sides
        // and rail come before the tubes, so the glass lies over them.
        int rackY = startY + 8;
        int rackW = 15;
        int rackH = 48;
        // Drop shadow
        graphics.m_280509_(rackX - 1, rackY + rackH - 5, rackX + rackW + 1, rackY + rackH + 1, -1879048192);
        // Bottom trim
        graphics.m_280509_(rackX, rackY + rackH - 5, rackX + rackW, rackY + rackH, -14019576);
        graphics.m_280509_(rackX, rackY + rackH - 5, rackX + rackW, rackY + rackH - 4, -10670572);
        graphics.m_280509_(rackX, rackY + rackH - 1, rackX + rackW, rackY + rackH, -15595773);
        // Legs
        graphics.m_280509_(rackX + 1, rackY + rackH - 1, rackX + 3, rackY + rackH + 1, -2838729);
        graphics.m_280509_(rackX + rackW - 3, rackY + rackH - 1, rackX + rackW - 1, rackY + rackH + 1, -2838729);
        
        // Rack sides
        graphics.m_280509_(rackX, rackY + 6, rackX + 2, rackY + rackH - 5, -14019576);
        graphics.m_280509_(rackX + rackW - 2, rackY + 6, rackX + rackW, rackY + rackH - 5, -14019576);
        
        // Holder rail
        graphics.m_280509_(rackX, rackY + 12, rackX + rackW, rackY + 16, -14019576); // rail
        graphics.m_280509_(rackX, rackY + 12, rackX + rackW, rackY + 13, -8346); // highlight
        graphics.m_280509_(rackX, rackY + 15, rackX + rackW, rackY + 16, -6391784); // shadow
        
        // Each tube: x, fluid color, core color, stopper color
        int[][] tubes = {
            {rackX + 2, -16718337, -8333057, -4056997},
            {rackX + 6, -19712, -2659, -24576},
            {rackX + 10, -59580, -32597, -7860657}
        };
        
        // Each row holds x, fluid, core and stopper colours; the three tubes stand 4 pixels apart
        // at rackX+2, +6 and +10.
        for (int[] t : tubes) {
            int tx = t[0];
            int fluidCol = t[1];
            int coreCol = t[2];
            int waxCol = t[3];
            
            // Stopper
            graphics.m_280509_(tx + 1, rackY + 1, tx + 2, rackY + 3, waxCol);
            // Stopper: a 1-pixel stem, then a 3-pixel-wide cork from rackY+3 to +6.
            graphics.m_280509_(tx, rackY + 3, tx + 3, rackY + 6, -7508381);
            graphics.m_280509_(tx, rackY + 3, tx + 3, rackY + 4, -4412764);
            
            // Glass body
            graphics.m_280509_(tx - 1, rackY + 6, tx + 4, rackY + 7, -1862270977);
            // Glass from rackY+7 to +33 with a tinted left and right column; the rim row is one
            // pixel wider on each side.
            graphics.m_280509_(tx, rackY + 7, tx + 3, rackY + 33, 819053801);
            graphics.m_280509_(tx, rackY + 7, tx + 1, rackY + 33, -1593835521);
            graphics.m_280509_(tx + 2, rackY + 7, tx + 3, rackY + 33, 1090519039);
            
            // Liquid
            int liqY = rackY + 15;
            // The liquid level is fixed at rackY+15, filling 18 rows to the glass bottom; only the
            // bubble moves.
            graphics.m_280509_(tx, liqY, tx + 3, rackY + 33, fluidCol);
            graphics.m_280509_(tx + 1, liqY, tx + 2, rackY + 33, coreCol); // center gleam column
            graphics.m_280509_(tx, liqY, tx + 3, liqY + 1, 0xFFFFFFFF); // meniscus
            
            // Rounded bottom
            graphics.m_280509_(tx + 1, rackY + 33, tx + 2, rackY + 34, fluidCol);
            // A centre pixel and a faint pixel below it round off the bottom.
            graphics.m_280509_(tx + 1, rackY + 34, tx + 2, rackY + 35, 0x80FFFFFF);
            
            // Rising bubble if active
            if (active) {
                // tx × 4 offsets each tube's bubble phase; the bubble climbs 15 pixels from
                // rackY+31 and wraps.
                int by = rackY + 31 - (int)(time * 1.5f + tx * 4) % 15;
                graphics.m_280509_(tx + 1, by, tx + 2, by + 1, 0xFFFFFFFF);
            }
        }
    }

    /**
     * Draws a 3-pixel-thick line from (x1, y1) to (x2, y2): copies offset one pixel left, right
     * and up go first, then the core on top, and that order keeps the core visible.
     */
    private void drawCapillaryTube(GuiGraphics graphics, int x1, int y1, int x2, int y2, boolean isBrewing, float time, int offset) {
        // 3-pixel tube with shadows and a top reflection
        GuiRenderUtils.drawPixelLine(graphics, x1 - 1, y1, x2 - 1, y2, -15464414); // shadow
        GuiRenderUtils.drawPixelLine(graphics, x1 + 1, y1, x2 + 1, y2, -15464414); // shadow
        GuiRenderUtils.drawPixelLine(graphics, x1, y1 - 1, x2, y2 - 1, -10670714); // top reflection
        
        GuiRenderUtils.drawPixelLine(graphics, x1, y1, x2, y2, isBrewing ? -4560696 : -13823420); // core
        
        if (isBrewing) {
            // Droplet travelling along the tube
            float t = ((time * 0.18f) + (offset * 0.33f)) % 1.0f;
            // While brewing, a droplet slides from start to end every ~5.6 time units, and offset
            // × 0.33 staggers the tubes. With leftPos = topPos = 0, tube 0 runs from (160, 78) to
            // (126, 92), and at t = 0.5 the droplet sits at (143, 85).
            int dx = (int) (x1 + (x2 - x1) * t);
            int dy = (int) (y1 + (y2 - y1) * t);
            graphics.m_280509_(dx - 1, dy - 1, dx + 2, dy + 2, -49023);
            graphics.m_280509_(dx, dy, dx + 1, dy + 1, 0xFFFFFFFF); // Highlights
        }
    }

    /**
     * Renders decorative background shelves on the far right side of the UI with alchemy items
     */
    private void renderApothecaryRack(GuiGraphics graphics, int rx, int ry, int rw, int rh, float time) {
        // Cabinet background
        graphics.m_280509_(rx - 2, ry - 2, rx + rw + 2, ry + rh + 2, -1879048192); // shadow
        // With the caller's arguments the cabinet is 86 × 96 at leftPos+242, topPos+26: frame
        // layers, then edge strips in one colour on top and left and another on bottom and right,
        // then the inner panel 2 pixels in.
        graphics.m_280509_(rx - 1, ry - 1, rx + rw + 1, ry + rh + 1, -16252148); // outer trim
        graphics.m_280509_(rx, ry, rx + rw, ry + rh, -15201758); // background
        graphics.m_280509_(rx + 1, ry + 1, rx + rw - 1, ry + 2, -11919256); // top highlight
        graphics.m_280509_(rx + 1, ry + 1, rx + 2, ry + rh - 1, -11919256); // left highlight
        graphics.m_280509_(rx + 1, ry + rh - 2, rx + rw - 1, ry + rh - 1, -16120818); // bottom shadow
        graphics.m_280509_(rx + rw - 2, ry + 1, rx + rw - 1, ry + rh - 1, -16120818); // right shadow
        graphics.m_280509_(rx + 2, ry + 2, rx + rw - 2, ry + rh - 2, -15726825); // inner panel
        
        // Plank lines
        for (int px = rx + 18; px < rx + rw - 4; px += 18) {
            // Plank lines every 18 pixels from rx+18 while below rx+rw−4: rx+18, +36, +54 and +72
            // for rw = 86.
            graphics.m_280509_(px, ry + 2, px + 1, ry + rh - 2, -16120817);
        }

        // Top and middle shelves
        renderCabinetShelf(graphics, rx + 2, ry + 28, rw - 4);
        // Shelves at ry+28 and ry+60; items are placed by fixed offsets to stand near them, so
        // top-shelf items drawn from ry+7 reach about ry+26 to ry+28 and middle ones from ry+36
        // reach about ry+58 to ry+61.
        renderCabinetShelf(graphics, rx + 2, ry + 60, rw - 4);
        
        // Items on the top shelf
        renderGlowstoneCloche(graphics, rx + 6, ry + 7, time);
        renderNetherWartPhial(graphics, rx + 25, ry + 7, time);
        renderSpiderEyeJar(graphics, rx + 39, ry + 7);
        renderRedstoneFlask(graphics, rx + 60, ry + 7, time);
        
        // Items on the middle shelf
        renderGraniteMortar(graphics, rx + 5, ry + 36);
        renderHelicalCondenser(graphics, rx + 35, ry + 36, time);
        
        // Items on the bottom area
        renderDialManometer(graphics, rx + 6, ry + 66, time);
        renderErlenmeyerFlask(graphics, rx + 42, ry + 66, time);
    }

    /**
     * A 5-pixel plank with distinct top and bottom rows, a translucent 3-pixel shadow below, and a
     * rail 2 pixels above held by three clamps at the left, centre and right that reach down to
     * the plank.
     */
    private void renderCabinetShelf(GuiGraphics graphics, int sx, int sy, int sw) {
        // Shelf plank
        graphics.m_280509_(sx, sy + 5, sx + sw, sy + 8, 0x60000000); // shadow under plank
        graphics.m_280509_(sx, sy, sx + sw, sy + 5, -14151370); // plank
        graphics.m_280509_(sx, sy, sx + sw, sy + 1, -10999691); // top highlight
        graphics.m_280509_(sx, sy + 4, sx + sw, sy + 5, -15858412); // bottom shadow
        
        // Rail above the plank
        int railY = sy - 2;
        graphics.m_280509_(sx + 2, railY, sx + sw - 2, railY + 1, -8346); // rail
        graphics.m_280509_(sx + 2, railY + 1, sx + sw - 2, railY + 2, -6391784); // rail shadow
        
        // Rail clamps
        graphics.m_280509_(sx + 4, railY - 1, sx + 6, sy, -2838729);
        graphics.m_280509_(sx + sw / 2 - 1, railY - 1, sx + sw / 2 + 1, sy, -2838729);
        graphics.m_280509_(sx + sw - 6, railY - 1, sx + sw - 4, sy, -2838729);
    }

    /**
     * A dome on a stand with a layered core; the only motion is a one-pixel mote rising 5 pixels
     * from y+10 every 5 time units.
     */
    private void renderGlowstoneCloche(GuiGraphics graphics, int x, int y, float time) {
        // Stand
        graphics.m_280509_(x + 1, y + 18, x + 15, y + 21, -14019058); // stand bottom
        graphics.m_280509_(x + 2, y + 18, x + 14, y + 19, -4684277); // shine
        
        // Top knob
        graphics.m_280509_(x + 6, y, x + 10, y + 2, -8346);
        graphics.m_280509_(x + 7, y + 1, x + 9, y + 3, -4684258);
        
        // Glass dome
        graphics.m_280509_(x + 3, y + 3, x + 13, y + 5, 1087489257);
        graphics.m_280509_(x + 2, y + 5, x + 14, y + 18, 819053801); // hollow glass
        graphics.m_280509_(x + 4, y + 3, x + 12, y + 4, -2133736215);
        
        // Side reflections
        graphics.m_280509_(x + 2, y + 6, x + 3, y + 18, 1624360169);
        graphics.m_280509_(x + 13, y + 6, x + 14, y + 18, 1624360169);
        
        // Glare streak
        graphics.m_280509_(x + 4, y + 5, x + 6, y + 14, -2130706433);
        graphics.m_280509_(x + 5, y + 6, x + 6, y + 12, -855638017);
        
        // Glowing core
        graphics.m_280509_(x + 3, y + 11, x + 13, y + 18, 905945088);
        graphics.m_280509_(x + 4, y + 14, x + 12, y + 18, -28928);
        graphics.m_280509_(x + 5, y + 12, x + 11, y + 17, -10929);
        graphics.m_280509_(x + 6, y + 11, x + 10, y + 15, -2659);
        
        // Bright spots
        graphics.m_280509_(x + 7, y + 12, x + 8, y + 13, 0xFFFFFFFF);
        graphics.m_280509_(x + 9, y + 14, x + 10, y + 15, 0xFFFFFFFF);
        
        // Rising mote
        float moteAge = (time * 0.2f) % 1.0f;
        int my = y + 10 - (int)(moteAge * 5);
        graphics.m_280509_(x + 8, my, x + 9, my + 1, -115);
    }

    /**
     * A corked phial with liquid from y+8 and a small shape inside; a bubble rises 7 pixels from
     * y+16, wrapping every ~4.7 time units.
     */
    private void renderNetherWartPhial(GuiGraphics graphics, int x, int y, float time) {
        // Base
        graphics.m_280509_(x + 1, y + 18, x + 10, y + 21, -12703976);
        graphics.m_280509_(x + 2, y + 18, x + 9, y + 19, -9812696);
        
        // Cork
        graphics.m_280509_(x + 3, y, x + 8, y + 3, -7514058);
        graphics.m_280509_(x + 4, y, x + 7, y + 1, -4412764);
        
        // Glass phial
        graphics.m_280509_(x + 2, y + 3, x + 9, y + 4, -2133736215); // brim
        graphics.m_280509_(x + 3, y + 4, x + 8, y + 18, 819053801); // glass
        graphics.m_280509_(x + 3, y + 4, x + 4, y + 18, -2130706433); // left highlight
        graphics.m_280509_(x + 7, y + 4, x + 8, y + 18, 1343752738); // right shading
        
        // Liquid
        graphics.m_280509_(x + 3, y + 8, x + 8, y + 18, -4776932);
        graphics.m_280509_(x + 4, y + 8, x + 7, y + 9, -1092784); // meniscus
        
        // Wart inside
        graphics.m_280509_(x + 4, y + 11, x + 7, y + 14, -11926267);
        graphics.m_280509_(x + 5, y + 12, x + 6, y + 13, -8454144);
        
        // Rising bubble
        int by = y + 16 - (int)(time * 1.5f) % 7;
        graphics.m_280509_(x + 5, by, x + 6, by + 1, -30080);
    }

    /**
     * Takes no time, so it never moves: a neck ring, a jar widening in three steps, tinted liquid,
     * a layered disc inside and a band across the lower part.
     */
    private void renderSpiderEyeJar(GuiGraphics graphics, int x, int y) {
        // Neck ring
        graphics.m_280509_(x + 6, y, x + 11, y + 3, -8708300);
        graphics.m_280509_(x + 7, y, x + 10, y + 1, -5949362);
        graphics.m_280509_(x + 9, y + 3, x + 10, y + 6, -8708300);
        
        // Jar glass
        graphics.m_280509_(x + 5, y + 3, x + 12, y + 6, 1087489257);
        graphics.m_280509_(x + 3, y + 6, x + 14, y + 8, 1087489257);
        graphics.m_280509_(x + 2, y + 8, x + 15, y + 19, 819053801);
        
        // Side glare and liquid
        graphics.m_280509_(x + 2, y + 8, x + 3, y + 19, -2130706433);
        graphics.m_280509_(x + 14, y + 8, x + 15, y + 19, 1612188194);
        graphics.m_280509_(x + 3, y + 7, x + 14, y + 19, -1426092288);
        graphics.m_280509_(x + 4, y + 7, x + 13, y + 8, -570443955);
        
        // Eye inside the jar
        graphics.m_280509_(x + 5, y + 9, x + 12, y + 15, -11923922);
        graphics.m_280509_(x + 6, y + 10, x + 11, y + 14, -7860657);
        graphics.m_280509_(x + 8, y + 10, x + 9, y + 14, -59580);
        graphics.m_280509_(x + 7, y + 10, x + 8, y + 11, 0xFFFFFFFF);
        
        // Label band
        graphics.m_280509_(x + 2, y + 15, x + 15, y + 18, -661812);
        graphics.m_280509_(x + 3, y + 16, x + 13, y + 17, -12703965);
        graphics.m_280509_(x + 2, y + 15, x + 15, y + 15, -2634552);
    }

    /**
     * Stopper, neck, a body of three stacked rows, layered liquid, and a spark rising 5 pixels
     * every 4 time units.
     */
    private void renderRedstoneFlask(GuiGraphics graphics, int x, int y, float time) {
        // Stopper and lip
        graphics.m_280509_(x + 7, y, x + 11, y + 2, -7514058);
        graphics.m_280509_(x + 6, y + 2, x + 12, y + 4, -2133736215);
        
        // Neck
        graphics.m_280509_(x + 7, y + 4, x + 11, y + 8, 1087489257);
        graphics.m_280509_(x + 7, y + 4, x + 8, y + 8, -1862270977);
        
        // Flask body
        graphics.m_280509_(x + 3, y + 8, x + 15, y + 10, 819053801);
        graphics.m_280509_(x + 2, y + 10, x + 16, y + 18, 819053801);
        graphics.m_280509_(x + 3, y + 18, x + 15, y + 19, 819053801);
        
        // Highlights
        graphics.m_280509_(x + 3, y + 10, x + 4, y + 17, -1862270977);
        graphics.m_280509_(x + 4, y + 9, x + 6, y + 11, 1627389951);
        
        // Liquid
        graphics.m_280509_(x + 3, y + 12, x + 15, y + 19, 822024004);
        graphics.m_280509_(x + 3, y + 14, x + 15, y + 19, -4776932);
        graphics.m_280509_(x + 4, y + 12, x + 14, y + 18, -59580);
        graphics.m_280509_(x + 6, y + 11, x + 12, y + 15, -44462);
        
        // Rising spark
        float sparkAge = (time * 0.25f) % 1.0f;
        int sy = y + 11 - (int)(sparkAge * 5);
        graphics.m_280509_(x + 9, sy, x + 10, sy + 1, -30080);
    }

    /**
     * Takes no time: bowl brim, walls and base, a powder layer, and a pestle of three parallel
     * diagonal lines rising to the right with a band and tip.
     */
    private void renderGraniteMortar(GuiGraphics graphics, int x, int y) {
        // Bowl
        graphics.m_280509_(x + 2, y + 8, x + 24, y + 11, -13154481); // bowl brim
        graphics.m_280509_(x + 3, y + 8, x + 23, y + 9, -7297874); // shine ledge
        graphics.m_280509_(x + 4, y + 10, x + 22, y + 12, -14931917);
        graphics.m_280509_(x + 3, y + 11, x + 23, y + 19, -14273992); // bowl walls
        graphics.m_280509_(x + 3, y + 11, x + 5, y + 18, -12232092); // left wall
        graphics.m_280509_(x + 21, y + 11, x + 23, y + 18, -15722723); // right wall
        graphics.m_280509_(x + 5, y + 19, x + 21, y + 22, -13154481); // bottom of bowl
        graphics.m_280509_(x + 6, y + 21, x + 20, y + 22, -14931917);
        
        // Powder inside the bowl
        graphics.m_280509_(x + 6, y + 11, x + 20, y + 15, -16718337);
        graphics.m_280509_(x + 7, y + 12, x + 19, y + 14, -8331542);
        graphics.m_280509_(x + 9, y + 12, x + 11, y + 13, -2080517);
        graphics.m_280509_(x + 14, y + 13, x + 16, y + 14, 0xFFFFFFFF);
        
        // Pestle
        GuiRenderUtils.drawPixelLine(graphics, x + 14, y + 12, x + 24, y + 2, -8875876);
        GuiRenderUtils.drawPixelLine(graphics, x + 13, y + 12, x + 23, y + 2, -5194043);
        GuiRenderUtils.drawPixelLine(graphics, x + 15, y + 13, x + 25, y + 3, -13154481);
        
        // Pestle band and tip
        graphics.m_280509_(x + 19, y + 5, x + 22, y + 8, -2838729);
        graphics.m_280509_(x + 20, y + 5, x + 21, y + 7, -8346);
        graphics.m_280509_(x + 23, y + 1, x + 26, y + 4, -3155748);
    }

    /**
     * A 44 × 15 casing starting 6 pixels down, an inlet at the top left and an outlet at the
     * bottom right, and four loops 8 pixels apart at x+7, +15, +23 and +31, each a vertical
     * strand, top arc and diagonal back strand.
     */
    private void renderHelicalCondenser(GuiGraphics graphics, int x, int y, float time) {
        int cw = 44;
        int ch = 15;
        int cy = y + 6;
        
        // Glass casing
        graphics.m_280509_(x + 2, cy, x + cw - 2, cy + ch, 620815871);
        graphics.m_280509_(x + 3, cy, x + cw - 3, cy + 1, -1862270977);
        graphics.m_280509_(x + 3, cy + 1, x + cw - 3, cy + 2, 1358954495);
        graphics.m_280509_(x + 3, cy + ch - 1, x + cw - 3, cy + ch, 1610658047);
        graphics.m_280637_(x + 2, cy, cw - 4, ch, -14020036); // outline
        
        // Inlet and outlet ports
        graphics.m_280509_(x + 6, cy - 4, x + 10, cy, 1624360169); // inlet pipe
        graphics.m_280509_(x + 6, cy - 4, x + 10, cy - 2, -2838729); // inlet cap
        
        graphics.m_280509_(x + cw - 10, cy + ch, x + cw - 6, cy + ch + 4, 1624360169); // outlet pipe
        graphics.m_280509_(x + cw - 10, cy + ch + 2, x + cw - 6, cy + ch + 4, -2838729); // outlet cap
        
        // 4 coil loops
        for (int loop = 0; loop < 4; loop++) {
            int lx = x + 7 + loop * 8;
            graphics.m_280509_(lx + 1, cy + ch - 4, lx + 6, cy + ch - 2, -11922292);
            graphics.m_280509_(lx, cy + 3, lx + 2, cy + ch - 3, -9823334);
            graphics.m_280509_(lx + 1, cy + 2, lx + 6, cy + 4, -1982745);
            graphics.m_280509_(lx + 2, cy + 2, lx + 5, cy + 3, 0xFFFFFFFF);
            // Diagonal back strand
            GuiRenderUtils.drawPixelLine(graphics, lx + 5, cy + 4, lx + 7, cy + ch - 3, -4560696);
        }
        
        // Glass glints
        graphics.m_280509_(x + 16, cy + 4, x + 17, cy + 5, -1862270977);
        graphics.m_280509_(x + 28, cy + 10, x + 29, cy + 11, -1862270977);
    }

    /**
     * Dial centred at (x+15, y+11) on a short stem. The needle sways over 0.72 ± 0.12 rad and y is
     * subtracted, so it points up and right: at 0.72 rad, cos × 5.5 ≈ 4.1 and sin × 5.5 ≈ 3.6,
     * giving a tip at (cx+4, cy−3).
     */
    private void renderDialManometer(GuiGraphics graphics, int x, int y, float time) {
        int cx = x + 15;
        int cy = y + 11;
        
        // Stand
        graphics.m_280509_(x + 13, y + 21, x + 17, y + 26, -4684277); // stem
        graphics.m_280509_(x + 12, y + 21, x + 18, y + 23, -2838729); // mount
        
        // Dial frame
        GuiRenderUtils.fillCircle(graphics, cx, cy, 10, -4684277); // outer frame
        GuiRenderUtils.fillCircle(graphics, cx, cy, 8, -15463418); // bezel
        graphics.m_280509_(cx - 8, cy - 7, cx - 3, cy - 6, -8346); // frame reflection
        graphics.m_280509_(cx - 9, cy - 5, cx - 8, cy - 2, -8346);
        
        // Dial face
        GuiRenderUtils.fillCircle(graphics, cx, cy, 7, -133658);
        
        // Colored scale zones
        graphics.m_280509_(cx - 5, cy - 3, cx - 3, cy + 2, -12345273);
        graphics.m_280509_(cx - 2, cy - 6, cx + 2, cy - 4, -278483);
        graphics.m_280509_(cx + 2, cy - 4, cx + 5, cy + 0, -1754827);
        
        // Tick marks
        graphics.m_280509_(cx - 4, cy - 5, cx - 3, cy - 4, -10665929);
        graphics.m_280509_(cx + 3, cy - 5, cx + 4, cy - 4, -10665929);
        graphics.m_280509_(cx + 5, cy + 1, cx + 6, cy + 2, -10665929);
        
        // Center pivot
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, -4684277);
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFFFFF);
        
        // Needle swaying slightly
        float angle = 0.72f + 0.12f * (float) Math.sin(time * 0.45f);
        int nx = cx + (int) (Math.cos(angle) * 5.5);
        int ny = cy - (int) (Math.sin(angle) * 5.5);
        GuiRenderUtils.drawPixelLine(graphics, cx, cy, nx, ny, -15068664);
    }

    /**
     * A neck above a cone built one row at a time, with a fixed liquid surface and a bubble that
     * is the only moving part.
     */
    private void renderErlenmeyerFlask(GuiGraphics graphics, int x, int y, float time) {
        // Neck lip
        int cx = x + 19;
        graphics.m_280509_(cx - 4, y + 1, cx + 5, y + 3, -2133736215);
        graphics.m_280509_(cx - 3, y + 1, cx + 4, y + 2, -14020036);
        
        // Neck
        graphics.m_280509_(cx - 3, y + 3, cx + 4, y + 8, 819053801);
        graphics.m_280509_(cx - 3, y + 3, cx - 2, y + 8, -1862270977);
        graphics.m_280509_(cx + 2, y + 3, cx + 3, y + 8, 1075317282);
        
        // Conical body, one row at a time, widening downwards
        for (int r = 0; r < 15; r++) {
            int rowY = y + 8 + r;
            // Half-width grows 0.75 per row and truncates: row 0 gives 4, row 4 gives 7, row 14
            // gives 14, so rows widen from 9 to 29 pixels (2 × halfW + 1).
            int halfW = 4 + (int)(r * 0.75f);
            int left = cx - halfW;
            int right = cx + halfW + 1;
            
            // Upper rows empty glass, lower rows liquid, row 7 is the surface
            int fluidCol = r < 7 ? -872356234 : -579133534;
            // Rows 0 to 6 use the glass colour, row 7 the surface colour, rows 8 to 14 the liquid
            // colour.
            if (r == 7) fluidCol = -9834322;
            
            graphics.m_280509_(left + 1, rowY, right - 1, rowY + 1, fluidCol); // fill
            graphics.m_280509_(left, rowY, left + 1, rowY + 1, -14020036); // left outline
            graphics.m_280509_(right - 1, rowY, right, rowY + 1, -14020036); // right outline
            
            // Left wall glare
            if (r >= 2 && r <= 13) {
                // Glare runs only on rows 2 to 13, just inside the left outline.
                graphics.m_280509_(left + 1, rowY, left + 2, rowY + 1, -1593835521);
            }
        }
        // Flask bottom
        graphics.m_280509_(cx - 14, y + 23, cx + 15, y + 24, -14020036); // bottom outline
        // The bottom outline spans cx−14 to cx+15, the full width of row 14, and sits one row
        // below it; the shine lip then repaints row 14's interior at y+22.
        graphics.m_280509_(cx - 13, y + 22, cx + 14, y + 23, 1355924713); // shine lip
        
        // Graduation marks
        graphics.m_280509_(cx + 6, y + 13, cx + 9, y + 14, -1862270977);
        graphics.m_280509_(cx + 8, y + 17, cx + 11, y + 18, -1862270977);
        graphics.m_280509_(cx + 10, y + 21, cx + 13, y + 22, -1862270977);
        
        // Rising bubble
        int by = y + 22 - (int)(time * 1.2f) % 6;
        // The bubble climbs 6 pixels from y+22 and wraps every 5 time units.
        graphics.m_280509_(cx - 2, by, cx - 1, by + 1, -1982745);
    }

    /**
     * Renders a slot frame with a ghost icon indicating what can be placed when empty.
     */
    public void renderWorkstationSlot(GuiGraphics graphics, int x, int y, int w, int h, boolean hasItem, BrewingSlotType type) {
        // Framing bands
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0x80000000);
        // The frame extends 3 pixels outside the w × h area; inside, 2-pixel bevel strips run
        // along the top and left and 1-pixel strips along the bottom and right. Rivets go 2 pixels
        // up and left of each corner, straddling the frame.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, -16251892);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, -12903850);
        graphics.m_280509_(x, y, x + w, y + h, -15595492);
        
        // Inset bevels
        graphics.m_280509_(x, y, x + w, y + 2, -16449016);
        graphics.m_280509_(x, y, x + 2, y + h, -16449016);
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, -9618518);
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, -9618518);
        
        // Corner screws
        renderAlchemicalRivet(graphics, x - 2, y - 2);
        renderAlchemicalRivet(graphics, x + w - 2, y - 2);
        renderAlchemicalRivet(graphics, x - 2, y + h - 2);
        renderAlchemicalRivet(graphics, x + w - 2, y + h - 2);

        // An icon is drawn only for an empty slot with a non-null type, centred on the integer
        // midpoint, so an 18 × 18 slot at (x, y) centres it at (x+9, y+9).
        if (!hasItem && type != null) {
            // Translucent ghost symbol indicating slot intent
            int cx = x + w / 2;
            int cy = y + h / 2;
            // The arrow-form switch covers all three constants, so no default branch is needed.
            switch (type) {
                case FUEL -> renderGhostFuelIcon(graphics, cx, cy);
                case INGREDIENT -> renderGhostIngredientIcon(graphics, cx, cy);
                case BOTTLE -> renderGhostBottleIcon(graphics, cx, cy);
            }
        }
    }

    /**
     * With no type given, the slot uses the bottle icon; pass null to the longer overload for no
     * icon.
     */
    public void renderWorkstationSlot(GuiGraphics graphics, int x, int y, int w, int h, boolean hasItem) {
        renderWorkstationSlot(graphics, x, y, w, h, hasItem, BrewingSlotType.BOTTLE);
    }

    /**
     * Fuel icon: three stacked translucent blocks narrowing upward to a 3-pixel tip, plus a small
     * mark on each side, within about cx−5..cx+5 and cy−5..cy+5.
     */
    private void renderGhostFuelIcon(GuiGraphics graphics, int cx, int cy) {
        graphics.m_280509_(cx - 3, cy + 1, cx + 4, cy + 5, 1358916864);
        graphics.m_280509_(cx - 2, cy - 2, cx + 3, cy + 3, 1627365376);
        graphics.m_280509_(cx - 1, cy - 5, cx + 2, cy - 1, 1895817346);
        graphics.m_280509_(cx - 5, cy - 1, cx - 4, cy + 1, 1090492416);
        graphics.m_280509_(cx + 4, cy - 2, cx + 5, cy, 1090492416);
    }

    /**
     * Ingredient icon: an 11-pixel bar on top narrowing through 7 and 3 pixels, then a separate 3
     * × 2 block below, spanning cy−5 to cy+6.
     */
    private void renderGhostIngredientIcon(GuiGraphics graphics, int cx, int cy) {
        graphics.m_280509_(cx - 5, cy - 5, cx + 6, cy - 3, 1354393800);
        graphics.m_280509_(cx - 3, cy - 3, cx + 4, cy, 1083975600);
        graphics.m_280509_(cx - 1, cy, cx + 2, cy + 3, 1355715544);
        graphics.m_280509_(cx - 1, cy + 4, cx + 2, cy + 6, 1625407207);
    }

    /**
     * Bottle icon: rim, neck, a 9-wide upper body, an 11-wide lower body and a 9-wide base,
     * spanning cy−6 to cy+7.
     */
    private void renderGhostBottleIcon(GuiGraphics graphics, int cx, int cy) {
        graphics.m_280509_(cx - 2, cy - 6, cx + 3, cy - 4, 1083975600); // rim lip
        graphics.m_280509_(cx - 1, cy - 4, cx + 2, cy - 1, 1085958344); // neck
        graphics.m_280509_(cx - 4, cy - 1, cx + 5, cy + 2, 897261474); // body upper
        graphics.m_280509_(cx - 5, cy + 2, cx + 6, cy + 6, 812260250); // body lower
        graphics.m_280509_(cx - 4, cy + 6, cx + 5, cy + 7, 1083057322); // base
    }

    /**
     * Renders distillation columns flanking the left and the right of the inventory grid.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        // Columns span from above the grid to below the hotbar
        int topY = gridStartY - 14;
        // Columns run from 14 pixels above the grid to 38 below its bottom, 14 of gap plus 24 for
        // the hotbar row. For a grid at y = 100 with height 54, topY = 86, bottomY = 192 and
        // pillarHeight = 106.
        int hotbarY = gridStartY + gridHeight + 14;
        int bottomY = hotbarY + 24;
        int pillarHeight = bottomY - topY;
        
        // Left column between the panel edge and the grid
        int lPillarX1 = panelLeft + 5;
        // The left column fills from 5 pixels inside the panel edge to 5 pixels before the grid
        // and is skipped unless that span exceeds 4 pixels; midX is its integer centre.
        int lPillarX2 = gridStartX - 5;
        if (lPillarX2 > lPillarX1 + 4) {
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            renderDistillationColumn(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, time, true);
        }
        
        // Right column between the grid and the panel edge
        int rPillarX1 = gridStartX + gridWidth + 5;
        // The right column mirrors this between the grid's right edge and the panel's right edge;
        // isLeft = false selects the other colour set and phase offsets.
        int rPillarX2 = panelLeft + imageWidth - 5;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            renderDistillationColumn(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, time, false);
        }
    }

    /**
     * Renders a scalable vertical distillation column: a cap with a small gauge, a glass tube with
     * trays and animated liquid, external capillary tubes, and a plinth with a sump and drain tap.
     */
    public void renderDistillationColumn(GuiGraphics graphics, int x, int y, int w, int h, int midX, float time, boolean isLeft) {
        // 1. Column walls and shadows
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0x80000000); // shadow
        // The cap takes a fixed 22 pixels and the plinth a fixed 26, and the tube fills what lies
        // between, so h must exceed 48 for the tube to have any height. Inner parts are centred on
        // midX and the tube is a fixed 16 pixels wide whatever w is.
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, -16251892);
        graphics.m_280509_(x, y, x + w, y + h, -15463138);
        graphics.m_280637_(x, y, w, h, -14019266);
        
        // Three 1-pixel rib stripes run down each side just inside the border.
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 2, -3936); // left side ribs
        graphics.m_280509_(x + 2, y + 2, x + 3, y + h - 2, -2838729);
        graphics.m_280509_(x + 3, y + 2, x + 4, y + h - 2, -7710182);
        
        graphics.m_280509_(x + w - 4, y + 2, x + w - 3, y + h - 2, -7710182); // right side ribs
        graphics.m_280509_(x + w - 3, y + 2, x + w - 2, y + h - 2, -2838729);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 2, -10863349);
        
        // Inner cavity
        graphics.m_280509_(x + 4, y + 2, x + w - 4, y + h - 2, -16317428);
        
        // With h = 106: plinthY = y+80, tubeY = y+22 and tubeH = 58.
        int capH = 22;
        int plinthH = 26;
        int plinthY = y + h - plinthH;
        int tubeY = y + capH;
        int tubeH = plinthY - tubeY;
        
        // Cap
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 3, -3936); // top bevel trim
        // The cap steps inward one pixel per band, then a plate from y+7 to y+22 with an outline.
        graphics.m_280509_(x + 2, y + 3, x + w - 2, y + 5, -2838729);
        graphics.m_280509_(x + 3, y + 5, x + w - 3, y + 7, -7710182);
        graphics.m_280509_(x + 4, y + 7, x + w - 4, y + capH, -14938581); // cap plate
        graphics.m_280637_(x + 4, y + 7, w - 8, capH - 7, -12771754);
        
        // Top vent stack
        graphics.m_280509_(midX - 2, y - 4, midX + 2, y + 1, -2927616);
        // The vent stack pokes 4 pixels above the column top, over the shadow and border.
        graphics.m_280509_(midX - 3, y - 2, midX + 3, y, -2838729);
        
        // 2. Gauge on the cap
        int manoCY = y + 14;
        // A 9 × 9 square centred at (midX, y+14); its four corner pixels are repainted in the cap
        // colour to round it, then a 5 × 5 face goes in the middle.
        graphics.m_280509_(midX - 4, manoCY - 4, midX + 5, manoCY + 5, -7710182); // gauge base
        graphics.m_280509_(midX - 3, manoCY - 3, midX + 4, manoCY + 4, -2838729); // rim
        graphics.m_280509_(midX - 4, manoCY - 4, midX - 3, manoCY - 3, -14938581); // rounded corners
        graphics.m_280509_(midX + 4, manoCY - 4, midX + 5, manoCY - 3, -14938581);
        graphics.m_280509_(midX - 4, manoCY + 4, midX - 3, manoCY + 5, -14938581);
        graphics.m_280509_(midX + 4, manoCY + 4, midX + 5, manoCY + 5, -14938581);
        graphics.m_280509_(midX - 2, manoCY - 2, midX + 3, manoCY + 3, -528); // face
        
        // Scale marks and jittering needle
        graphics.m_280509_(midX - 2, manoCY - 2, midX - 1, manoCY - 1, -11751600);
        graphics.m_280509_(midX, manoCY - 2, midX + 1, manoCY - 1, -16121);
        graphics.m_280509_(midX + 1, manoCY - 2, midX + 2, manoCY - 1, -769226);
        // (int)(sin × 1.5) is −1, 0 or 1, so the needle tip on the row above the centre moves at
        // most one pixel either way; the right column's sine runs 2.5 rad later.
        float needleJitter = (float) Math.sin((time * 0.3f) + (isLeft ? 0 : 2.5f));
        int needleTipX = midX + (int)(needleJitter * 1.5f);
        graphics.m_280509_(midX, manoCY, midX + 1, manoCY + 1, -15066598);
        graphics.m_280509_(needleTipX, manoCY - 1, needleTipX + 1, manoCY, -15658735);

        // 3. Plinth
        graphics.m_280509_(x + 2, plinthY, x + w - 2, y + h - 2, -15463650);
        // The plinth fills from plinthY to 2 above the bottom, topped by a 3-pixel flange.
        graphics.m_280509_(x + 2, plinthY, x + w - 2, plinthY + 2, -2838729); // flange
        graphics.m_280509_(x + 2, plinthY + 2, x + w - 2, plinthY + 3, -7710182);
        
        // Floor rim and bottom corner bolts
        graphics.m_280509_(x + 1, y + h - 6, x + w - 1, y + h - 2, -15923690);
        graphics.m_280509_(x + 3, y + h - 5, x + 5, y + h - 3, -2838729);
        graphics.m_280509_(x + w - 5, y + h - 5, x + w - 3, y + h - 3, -2838729);
        
        // Sump tray
        graphics.m_280509_(midX - 7, plinthY + 4, midX + 7, plinthY + 11, -16317429); // sump frame
        // A 14 × 7 sump starting 4 below the plinth top, with liquid in its lower rows; the two
        // columns use different liquid colours.
        graphics.m_280637_(midX - 7, plinthY + 4, 14, 7, -2838729); // sump border
        int sumpLiquidCol = isLeft ? -9823334 : -16752540;
        graphics.m_280509_(midX - 6, plinthY + 7, midX + 6, plinthY + 10, sumpLiquidCol);
        
        // Drain tap
        int tapY = plinthY + 12;
        // The tap sits 12 pixels below the plinth top; its spout tip ends at tapY+7, where the
        // droplet forms.
        graphics.m_280509_(midX - 3, tapY, midX + 4, tapY + 1, -3936); // upper collar
        graphics.m_280509_(midX - 3, tapY + 1, midX + 4, tapY + 2, -2838729);
        graphics.m_280509_(midX - 1, tapY - 1, midX + 2, tapY + 3, -7710182); // valve housing
        graphics.m_280509_(midX, tapY + 2, midX + 1, tapY + 5, -2838729); // spout
        graphics.m_280509_(midX - 1, tapY + 5, midX + 2, tapY + 7, -7710182); // spout tip
        
        // Drain port at the bottom
        graphics.m_280509_(midX - 2, y + h - 5, midX + 3, y + h - 2, -2838729);
        graphics.m_280509_(midX - 1, y + h - 4, midX + 2, y + h - 2, -7710182);
        
        // Droplet forming at the tap, then falling
        float dropPhase = ((time * 0.08f) + (isLeft ? 0 : 0.5f)) % 1.0f;
        // One cycle lasts 12.5 time units, the right column half a cycle behind. For the first 65%
        // the droplet hangs at the tap, 1 pixel until phase 0.35 and then 2; for the last 35% it
        // falls from tapY+7 to the drain port at y+h−5.
        int dropCol = isLeft ? -2080517 : -16718337;
        int dropHighlightCol = isLeft ? -476208 : -2033670;
        if (dropPhase < 0.65f) { // Holding droplet
            int dropSz = dropPhase > 0.35f ? 2 : 1;
            // dropSz / 2 is integer division: size 1 starts at midX and size 2 at midX−1, so the
            // droplet stays on the tap column.
            graphics.m_280509_(midX - dropSz/2, tapY + 7, midX - dropSz/2 + dropSz, tapY + 7 + dropSz, dropCol);
        } else { // Falling droplet
            // fallProgress rescales phase 0.65..1 onto 0..1. With h = 106, tapY = y+92, so the
            // fall covers only y+99 to y+101.
            float fallProgress = (dropPhase - 0.65f) / 0.35f;
            int fallY = (int)(tapY + 7 + fallProgress * (y + h - 5 - (tapY + 7)));
            graphics.m_280509_(midX, fallY, midX + 1, fallY + 2, dropCol);
            graphics.m_280509_(midX, fallY, midX + 1, fallY + 1, dropHighlightCol);
        }

        // 4. Glass tube
        int tubeW = 16;
        // The tube is a fixed 16 pixels centred on midX with 2-pixel walls, leaving a 12-pixel
        // interior.
        int tubeX = midX - tubeW / 2;
        int innerX1 = tubeX + 2;
        int innerX2 = tubeX + tubeW - 2;
        int innerW = innerX2 - innerX1;
        
        // Top and bottom couplings
        graphics.m_280509_(tubeX - 1, tubeY, tubeX + tubeW + 1, tubeY + 3, -2838729);
        // Couplings at both tube ends and a band at mid-height, each one pixel wider than the tube
        // on each side.
        graphics.m_280509_(tubeX - 1, tubeY + 3, tubeX + tubeW + 1, tubeY + 4, -7710182); 
        
        graphics.m_280509_(tubeX - 1, plinthY - 3, tubeX + tubeW + 1, plinthY, -2838729);
        graphics.m_280509_(tubeX - 1, plinthY - 4, tubeX + tubeW + 1, plinthY - 3, -7710182); 
        
        // Middle band
        int midBandY = tubeY + tubeH / 2 - 2;
        graphics.m_280509_(tubeX - 1, midBandY, tubeX + tubeW + 1, midBandY + 4, -2838729);
        graphics.m_280509_(tubeX - 1, midBandY + 3, tubeX + tubeW + 1, midBandY + 4, -10863349);
        
        // Dark tube interior
        graphics.m_280509_(innerX1, tubeY + 4, innerX2, plinthY - 4, -16383223);
        
        // Trays at fixed percentages of the tube height, downcomers on alternating sides
        int[] trayFractions = {22, 42, 62, 82};
        // Trays sit at 22, 42, 62 and 82% of the interior height tubeH − 8, measured from tubeY+4.
        // For tubeH = 58, 50 × 0.22 = 11, so trays land at tubeY+15, +25, +35 and +45. Even trays
        // get the downcomer on the left, odd ones on the right.
        for (int i = 0; i < trayFractions.length; i++) {
            int ty = tubeY + 4 + (int)((tubeH - 8) * (trayFractions[i] / 100.0f));
            // Tray shelf
            graphics.m_280509_(innerX1, ty, innerX2, ty + 1, -2838729);
            graphics.m_280509_(innerX1, ty + 1, innerX2, ty + 2, -7710182);
            
            // Tray holes
            graphics.m_280509_(innerX1 + 3, ty, innerX1 + 4, ty + 1, -16383223);
            // Two 1-pixel gaps are punched back into each tray shelf.
            graphics.m_280509_(innerX1 + 8, ty, innerX1 + 9, ty + 1, -16383223);
            
            // Downcomer
            boolean downcomerLeft = (i % 2 == 0);
            int dcX = downcomerLeft ? innerX1 + 1 : innerX2 - 3;
            graphics.m_280509_(dcX, ty + 2, dcX + 2, ty + 6, -2927616);
            graphics.m_280509_(dcX, ty + 2, dcX + 1, ty + 6, -1671646);
        }
        
        // Liquid level oscillating between 58% and 84%
        float wavePhase = (time * 0.09f) + (isLeft ? 0.0f : 2.7f);
        // fillRatio = 0.58 + 0.26 × sin, so it ranges from 0.32 (sin = −1) through 0.58 to 0.84 of
        // tubeH − 10; the right column runs 2.7 rad ahead. With tubeH = 58 and sin = 0, liquidH =
        // (int)(0.58 × 48) = 27.
        float fillRatio = 0.58f + 0.26f * (float) Math.sin(wavePhase);
        int liquidH = (int) (fillRatio * (tubeH - 10));
        int liquidTop = plinthY - 4 - liquidH;
        
        // A five-step colour set per side, from the base layer up to the highlight.
        int colBase = isLeft ? -13105078 : -16763334;
        int colMid = isLeft ? -7461718 : -16743537;
        int colUpper = isLeft ? -4560696 : -16732991;
        int colMeniscus = isLeft ? -1982745 : -8331542;
        int colHighlight = isLeft ? -793099 : -2033670;
        
        if (liquidH > 0) {
            int lBot = plinthY - 4;
            // Liquid layers in thirds
            int h1 = liquidH / 3;
            // The thirds use integer division: liquidH = 27 gives h1 = 9 and h2 = 18, so each band
            // is 9 rows; for 28, h2 is still 18 and the upper band takes the extra row.
            int h2 = liquidH * 2 / 3;
            
            graphics.m_280509_(innerX1, lBot - h1, innerX2, lBot, colBase);
            graphics.m_280509_(innerX1, lBot - h2, innerX2, lBot - h1, colMid);
            graphics.m_280509_(innerX1, liquidTop, innerX2, lBot - h2, colUpper);
            
            // Light streak along the interior left wall
            graphics.m_280509_(innerX1 + 1, liquidTop, innerX1 + 3, lBot, 0x40FFFFFF);

            // Wavy meniscus
            for (int mx = innerX1; mx < innerX2; mx++) {
                // One meniscus pixel per interior column, offset by the truncated sine; interior
                // columns 2 and 3 are repainted in the highlight colour.
                float waveY = (float) Math.sin(time * 0.2f + (mx - innerX1) * 0.8f);
                int my = liquidTop + (int) (waveY * 1.0f);
                graphics.m_280509_(mx, my, mx + 1, my + 1, colMeniscus);
                if (mx == innerX1 + 2 || mx == innerX1 + 3) {
                    graphics.m_280509_(mx, my, mx + 1, my + 1, colHighlight);
                }
            }
            
            // Rising bubbles
            for (int b = 0; b < 4; b++) {
                // Four bubbles with their own speeds (0.08 + 0.025 × b) and start offsets (b ×
                // 0.28) rise from lBot over liquidH pixels. Their x is folded into innerW − 4 = 8
                // columns: bubble 0 gets (2 sin + 3) % 8, 1 to 5, added to innerX1 + 2. Only
                // bubbles strictly between liquidTop+1 and lBot are drawn, and even ones get a
                // highlight pixel.
                float bProgress = ((time * (0.08f + b * 0.025f)) + (b * 0.28f)) % 1.0f;
                int by = lBot - (int)(bProgress * liquidH);
                int bx = innerX1 + 2 + (int) ((b * 3 + Math.sin(time * 0.25f + b * 1.5f) * 2.0 + 3.0) % (innerW - 4));
                if (by > liquidTop + 1 && by < lBot) {
                    graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFFFFFFFF);
                    if (b % 2 == 0) {
                        graphics.m_280509_(bx + 1, by, bx + 2, by + 1, colHighlight);
                    }
                }
            }
        }
        
        // Condensation drops on the wall above the liquid
        for (int d = 0; d < 4; d++) {
            // Up to four drops every 18 pixels from tubeY+8, alternating between the left and
            // right walls, each shown only while more than 2 pixels above the liquid surface, so
            // they appear and vanish as the level moves.
            int dy = tubeY + 8 + d * 18;
            if (dy < liquidTop - 2) {
                int dx = (d % 2 == 0) ? innerX1 + 1 : innerX2 - 2;
                graphics.m_280509_(dx, dy, dx + 1, dy + 2, -1862270977);
                graphics.m_280509_(dx, dy, dx + 1, dy + 1, colHighlight);
            }
        }
        
        // Glass overlays
        graphics.m_280509_(tubeX + 1, tubeY + 4, tubeX + 2, plinthY - 4, -2046820353); // left wall glare
        // Glass overlays come after the liquid so the glare and shading show over it; the outline
        // is given as width and height.
        graphics.m_280509_(tubeX + 2, tubeY + 4, tubeX + 3, plinthY - 4, 0x30FFFFFF);
        graphics.m_280509_(tubeX + tubeW - 2, tubeY + 4, tubeX + tubeW - 1, plinthY - 4, 1695548440); // right wall shading
        graphics.m_280637_(tubeX, tubeY + 4, tubeW, tubeH - 8, 1970092970); // tube outline
        
        // Graduation marks on the inner side of the tube
        int gradX = isLeft ? innerX2 + 1 : tubeX - 1;
        // Marks every 14 pixels on the side facing the grid: just right of the interior for the
        // left column, just left of the tube for the right one.
        for (int gy = tubeY + 12; gy < plinthY - 12; gy += 14) {
            graphics.m_280509_(gradX, gy, gradX + 2, gy + 1, -2133545161);
        }

        // 5. External capillary tubes on the outer side
        int capilMinX = isLeft ? x + 5 : tubeX + tubeW + 1;
        // The capillary strip lies between the wall and the tube on the side away from the grid
        // and is drawn only when at least 4 pixels wide. For a left column with midX at its centre
        // and w = 40, tubeX = x+12, so the strip spans x+5 to x+10 and qualifies; with w = 30 it
        // shrinks to nothing.
        int capilMaxX = isLeft ? tubeX - 2 : x + w - 5;
        int capilW = capilMaxX - capilMinX;
        if (capilW >= 4) {
            int capilMidX = (capilMinX + capilMaxX) / 2;
            // One segment every 24 pixels while it starts above plinthY−8: a 16-pixel vertical
            // run, a 6-pixel leg set 2 pixels outward, and a brace across the whole strip.
            for (int cy = tubeY + 6; cy < plinthY - 8; cy += 24) {
                // Vertical tube
                graphics.m_280509_(capilMidX, cy, capilMidX + 2, cy + 16, -2927616);
                graphics.m_280509_(capilMidX, cy, capilMidX + 1, cy + 16, -1671646);
                
                // Elbow bend, offset 2 pixels outward
                int bendDir = isLeft ? -2 : 2;
                graphics.m_280509_(capilMidX + bendDir, cy + 16, capilMidX + bendDir + 2, cy + 22, -2927616);
                graphics.m_280509_(capilMidX, cy + 16, capilMidX + bendDir + 2, cy + 17, -1671646);
                graphics.m_280509_(capilMidX, cy + 21, capilMidX + bendDir + 2, cy + 22, -6275072);
                
                // Brace across the capillary area
                graphics.m_280509_(capilMinX, cy + 8, capilMaxX, cy + 10, -2838729);
                graphics.m_280509_(capilMinX, cy + 10, capilMaxX, cy + 11, -7710182);
            }
        }

        // Corner rivets
        renderAlchemicalRivet(graphics, x + 2, y + 2);
        // Corner rivets are drawn last so they sit over the border and ribs.
        renderAlchemicalRivet(graphics, x + w - 5, y + 2);
        renderAlchemicalRivet(graphics, x + 2, y + h - 5);
        renderAlchemicalRivet(graphics, x + w - 5, y + h - 5);
    }

    /**
     * Renders the hotbar tray with nine slot wells and struts linking to the side columns.
     */
    public void renderHotbarTray(GuiGraphics graphics, int x, int y, int w, int h, int leftPos, int imageWidth, float time) {
        // Outer tray casing
        graphics.m_280509_(x - 7, y - 7, x + w + 7, y + h + 7, 0x40000000); // cast shadows
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x60000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, -1879048192);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, -16251892); // dark edges
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, -15463138); // casing band
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, -14806994); // inner casing
        graphics.m_280509_(x - 3, y - 4, x + w + 3, y - 3, -3936); // top highlight
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y - 2, -2838729);
        graphics.m_280509_(x - 3, y - 2, x + w + 3, y - 1, -7710182); // shadow rim
        
        graphics.m_280509_(x - 3, y + h + 1, x + w + 3, y + h + 2, -2838729); // bottom highlights
        graphics.m_280509_(x - 3, y + h + 2, x + w + 3, y + h + 3, -7710182);
        graphics.m_280509_(x - 3, y + h + 3, x + w + 3, y + h + 4, -10863349); // bottom shadow band
        
        graphics.m_280509_(x - 4, y - 4, x - 3, y + h + 4, -2838729); // left highlight
        graphics.m_280509_(x + w + 3, y - 4, x + w + 4, y + h + 4, -7710182); // right shadow
        
        // 9 hotbar slot wells
        for (int i = 0; i < 9; i++) {
            // Well i starts at x + 24i; GuiRenderUtils.renderSlotWell draws it and a tint is laid
            // over its inner 22 × 22 pixels.
            int hx = x + i * 24;
            GuiRenderUtils.renderSlotWell(graphics, hx, y, 24, 24);
            // Subtle inner tint
            graphics.m_280509_(hx + 1, y + 1, hx + 23, y + 23, 314206408);
            
            // Dividers between slots
            if (i > 0) {
                // Dividers straddle each boundary between wells at columns hx−1 and hx and reach
                // past the wells with caps at both ends; the first well has none on its left.
                graphics.m_280509_(hx - 1, y - 2, hx, y + h + 2, -3936);
                graphics.m_280509_(hx, y - 2, hx + 1, y + h + 2, -7710182);
                graphics.m_280509_(hx - 1, y - 4, hx + 1, y - 2, -2838729); // top cap
                graphics.m_280509_(hx - 1, y + h + 2, hx + 1, y + h + 4, -2838729); // bottom cap
            }
        }
        
        // Corner brackets
        renderOrnateHotbarBracket(graphics, x - 5, y - 5);
        // Brackets are 4 pixels square, set at the outer corners of the casing, which spans x−5 to
        // x+w+5.
        renderOrnateHotbarBracket(graphics, x + w + 1, y - 5);
        renderOrnateHotbarBracket(graphics, x - 5, y + h + 1);
        renderOrnateHotbarBracket(graphics, x + w + 1, y + h + 1);
        
        // Struts linking the tray to the side columns, drawn only if there is room
        int lColRight = leftPos + 45;
        // The left strut is drawn only when at least 2 pixels separate leftPos+45 from the
        // casing's left edge at x−5; it runs along rows y+10 to y+14 with clamps at both ends and
        // a hub at the integer midpoint.
        if (x - 6 > lColRight) {
            // Left strut
            graphics.m_280509_(lColRight, y + 10, x - 5, y + 14, -2927616);
            graphics.m_280509_(lColRight, y + 10, x - 5, y + 11, -1671646);
            graphics.m_280509_(lColRight, y + 13, x - 5, y + 14, -6275072);
            // Clamps at both ends
            graphics.m_280509_(lColRight + 1, y + 9, lColRight + 4, y + 15, -2838729);
            graphics.m_280509_(x - 9, y + 9, x - 6, y + 15, -2838729);
            // Hub in the middle
            int midLX = (lColRight + x - 5) / 2;
            graphics.m_280509_(midLX - 2, y + 7, midLX + 3, y + 10, -665729);
            graphics.m_280509_(midLX - 1, y + 6, midLX + 2, y + 7, -2838729);
        }
        
        // The right strut mirrors it toward leftPos+295 and is drawn only when that point lies
        // more than 6 pixels right of the tray's right edge.
        int rColLeft = leftPos + 295;
        if (rColLeft > x + w + 6) {
            // Right strut
            graphics.m_280509_(x + w + 5, y + 10, rColLeft, y + 14, -2927616);
            graphics.m_280509_(x + w + 5, y + 10, rColLeft, y + 11, -1671646);
            graphics.m_280509_(x + w + 5, y + 13, rColLeft, y + 14, -6275072);
            // Clamps at both ends
            graphics.m_280509_(x + w + 6, y + 9, x + w + 9, y + 15, -2838729);
            graphics.m_280509_(rColLeft - 4, y + 9, rColLeft - 1, y + 15, -2838729);
            // Hub in the middle
            int midRX = (x + w + 5 + rColLeft) / 2;
            graphics.m_280509_(midRX - 2, y + 7, midRX + 3, y + 10, -665729);
            graphics.m_280509_(midRX - 1, y + 6, midRX + 2, y + 7, -2838729);
        }
    }

    /**
     * A 4 × 4 bracket with a 2 × 2 centre and a 1-pixel accent in its top-left.
     */
    private void renderOrnateHotbarBracket(GuiGraphics graphics, int bx, int by) {
        graphics.m_280509_(bx, by, bx + 4, by + 4, -15923690);
        graphics.m_280509_(bx + 1, by + 1, bx + 3, by + 3, -2838729);
        graphics.m_280509_(bx + 1, by + 1, bx + 2, by + 2, -2080517);
    }

    /**
     * Renders a corner box with a rivet.
     */
    public void renderAlchemicalCorner(GuiGraphics graphics, int x, int y) {
        // A 16 × 16 square with an outline and a rivet 5 pixels in from the top-left, covering
        // pixels 5 to 7.
        graphics.m_280509_(x, y, x + 16, y + 16, -14019266);
        graphics.m_280637_(x, y, 16, 16, -9618518);
        renderAlchemicalRivet(graphics, x + 5, y + 5);
    }

    /**
     * Renders a small metallic rivet.
     */
    public void renderAlchemicalRivet(GuiGraphics graphics, int x, int y) {
        // A 3 × 3 rivet with a 1-pixel centre; callers put its top-left 2 pixels in from a near
        // edge or 5 in from a far edge to leave equal margins.
        graphics.m_280509_(x, y, x + 3, y + 3, -15923690);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, -5016338);
    }
}
