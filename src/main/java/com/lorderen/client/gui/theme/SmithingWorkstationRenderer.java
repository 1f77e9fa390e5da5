/*
 * Draws a themed smithing-workstation screen from coloured rectangles, pixel lines and circles on
 * a GuiGraphics. There are no fields, so nothing carries over between frames. The top-level pieces
 * are the master panel, two header strips, four station columns, the channels that link the slots
 * and the flanks beside the hotbar. Each takes a position and a float time, and each builds its
 * picture by calling smaller static helpers in a fixed order, so later layers sit over earlier
 * ones. Motion comes only from time: sine waves drive pulses and sways, and modulo gives looping
 * rise or travel offsets. The hasItem, hasResult and active flags only swap colours and
 * placeholder icons or change how strong the motion is.
 */
package com.lorderen.client.gui.theme;

import com.lorderen.client.gui.common.GuiRenderUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class SmithingWorkstationRenderer {

    /**
     * Renders the framed main panel, optionally with a brick pattern and rising sparks.
     */
    public static void renderForgeMasterPanel(GuiGraphics graphics, int x, int y, int w, int h, float time, boolean hasMasonry) {
        // Layered drop shadows and frame borders
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // The four outer layers each step in by one pixel and carry a higher value in the top
        // (alpha) byte, so the shadow darkens towards the panel. The opaque layers at 3, 2 and 1
        // px then form the border, and each one covers the middle of the layer before it.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF080606);

        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF241C18);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF4A3C34);

        // Panel interior
        graphics.m_280509_(x, y, x + w, y + h, 0xFF141010);
        // The 2 px inset leaves the first interior colour showing as a thin ring just inside the
        // border. The bevel lips drawn later cover part of that ring.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF0C0A0A);

        // Staggered brick pattern
        if (hasMasonry) {
            // The brick grid is 28 by 14 px. Each face is drawn 2 px smaller in both directions,
            // so the dark interior shows through as mortar joints.
            int brickH = 14;
            int brickW = 28;
            int row = 0;
            for (int by = y + 4; by < y + h - 4; by += brickH) {
                // Odd rows start half a brick (14 px) to the right, which gives the staggered
                // bond. The row counter is used only for this parity check.
                int shift = (row % 2 == 0) ? 0 : brickW / 2;
                for (int bx = x + 4 + shift; bx < x + w - 4; bx += brickW) {
                    // The last brick in a row is clipped at the x+w-4 margin. For example, with
                    // x=0 and w=100 the bricks start at 4, 32, 60 and 88, and the one at 88 gets
                    // min(26, 8) = 8 px. The bw > 2 test drops slivers too narrow to hold a face,
                    // a chamfer and a side shadow.
                    int bw = Math.min(brickW - 2, (x + w - 4) - bx);
                    if (bw > 2) {
                        graphics.m_280509_(bx, by, bx + bw, by + brickH - 2, 0xFF181312); // brick face
                        graphics.m_280509_(bx, by, bx + bw, by + 1, 0xFF28201E); // upper chamfer
                        graphics.m_280509_(bx + bw - 1, by, bx + bw, by + brickH - 2, 0xFF0E0A0A); // side shadow
                    }
                }
                // The row counter goes up once per row even when every brick in that row was
                // dropped, so the stagger keeps alternating.
                row++;
            }

            // Sparks rising and fading out
            for (int i = 0; i < 12; i++) {
                // There are twelve sparks, each with its own rise speed from 0.35 up to 1.23 per
                // unit of time. The 23.7 step between them gives each spark a different starting
                // height.
                float speed = 0.35f + (i * 0.08f);
                // For non-negative time, phase loops over [0, h-20), so this range needs h above
                // 20. Each spark climbs from y+h-14 and wraps back to the bottom when phase
                // restarts.
                float phase = (time * speed + i * 23.7f) % (h - 20);
                // Sparks are spaced 26 px apart starting at x+16, which puts spark i=11 at x+302.
                // Each sways up to 8 px sideways on a sine that all sparks share in speed but
                // offset by their index.
                float sx = x + 16 + (i * 26) + (float) Math.sin(time * 0.08f + i) * 8;
                float sy = y + h - 14 - phase;
                // fade drops linearly with height. With h=100 the range is 80, so phase 40 gives
                // fade 0.5, alpha 100 and a spark at y+46.
                float fade = 1.0f - (phase / (h - 20));
                int alpha = (int) (fade * 200);
                // alpha is shifted into the top byte over a 24-bit colour. Indices divisible by 3
                // (0, 3, 6, 9) take the first colour. The other even indices (2, 4, 8, 10) take
                // the second, and 1, 5, 7 and 11 take the third.
                int col = (alpha << 24) | ((i % 3 == 0) ? 0xFFDF88 : (i % 2 == 0) ? 0xFF8C1A : 0xE74C3C);
                graphics.m_280509_((int) sx, (int) sy, (int) sx + 1, (int) sy + 1, col);
            }
        }

        // Inner bevel lips
        graphics.m_280509_(x + 3, y + 2, x + w - 3, y + 3, 0xFF8A7464); // upper lip
        // The upper and left lips share the lighter colour and the lower and right lips the darker
        // one, so the edge reads as lit from the top-left. The lips come after the bricks and
        // sparks, so those never cover the bevel.
        graphics.m_280509_(x + 3, y + h - 3, x + w - 3, y + h - 2, 0xFF352B24); // lower lip
        graphics.m_280509_(x + 2, y + 3, x + 3, y + h - 3, 0xFF8A7464); // left lip
        graphics.m_280509_(x + w - 3, y + 3, x + w - 2, y + h - 3, 0xFF352B24); // right lip

        // Corner rivets
        GuiRenderUtils.renderForgeRivet(graphics, x + 3, y + 3);
        GuiRenderUtils.renderForgeRivet(graphics, x + w - 7, y + 3);
        GuiRenderUtils.renderForgeRivet(graphics, x + 3, y + h - 7);
        GuiRenderUtils.renderForgeRivet(graphics, x + w - 7, y + h - 7);
    }

    /**
     * Renders the player inventory header.
     */
    public static void renderPlayerGridHeader(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // midY and cx are the centre lines that every ornament below is laid out against, which
        // keeps the frieze symmetric for any w. For odd sizes, h/2 and w/2 round down.
        int midY = y + h / 2;
        int cx = x + w / 2;
        // 1. Outer border
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF050303);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF16100E);
        graphics.m_280637_(x, y, w, h, 0xFF3D2A1E);
        // 2. Top highlight and bottom shadow lines
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + 2, x + w - 1, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF2A1C14);
        graphics.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, 0xFF080606);
        // 3. Alternating vertical flutes (8px intervals)
        for (int fx = x + 4; fx < x + w - 4; fx += 8) {
            // Each 8 px flute is a shadowed 4 px half followed by a lit 4 px half, starting 4 px
            // in from the left. The loop stops once fx reaches x+w-4.
            graphics.m_280509_(fx, y + 3, fx + 4, y + h - 3, 0xFF120C0A); // shadowed half
            graphics.m_280509_(fx + 4, y + 3, fx + 8, y + h - 3, 0xFF1C1410); // lit half
        }

        // 4. Lava conduits
        renderFriezeLavaConduit(graphics, x + 46, cx - 40, midY, time, true);
        // The conduits run from x+46 to cx-40 and from cx+40 to x+w-46, leaving room in the middle
        // for the crest. flowLeft is set only on the left conduit, so both sets of sparks travel
        // outward, away from the centre. For example, w=300 gives a left conduit from x+46 to
        // x+110, 64 px long.
        renderFriezeLavaConduit(graphics, cx + 40, x + w - 46, midY, time, false);

        // 5. Roundel icons
        renderFriezeRoundel(graphics, cx - 80, midY, 0, time);
        // The roundels at cx-80 and cx+80 are drawn after the conduits, so they sit on top of
        // them. With w=300 the left roundel is centred at x+70, inside the left conduit. The 56 px
        // crest that follows spans cx-28 to cx+28, inside the 80 px gap between the conduits.
        renderFriezeRoundel(graphics, cx + 80, midY, 1, time);

        // 6. Central crest
        renderCentralSmithingCrest(graphics, cx, midY, time);

        // 7. Corner rivets
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + 2);
        // The gold rivets go last so they sit over the bevel and flute rows in each corner.
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + 2);
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + h - 6);
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + h - 6);
    }

    /**
     * Renders a horizontal lava conduit with moving sparks.
     */
    public static void renderFriezeLavaConduit(GuiGraphics graphics, int x1, int x2, int midY, float time, boolean flowLeft) {
        // A channel 8 px wide or narrower is skipped entirely. This also covers x2 falling below
        // x1 when the header is too narrow for its layout.
        if (x2 <= x1 + 8) return;
        int conduitW = x2 - x1;
        // Channel frame
        graphics.m_280509_(x1, midY - 4, x2, midY + 5, 0xFF080606);
        graphics.m_280509_(x1, midY - 3, x2, midY + 4, 0xFF2A1C14);
        // The channel is 9 rows tall, from midY-4 to midY+5, so it is centred on midY with the
        // extra row below.
        graphics.m_280637_(x1, midY - 4, conduitW, 9, 0xFF4A3424);
        // Upper and lower edge trim
        graphics.m_280509_(x1, midY - 3, x2, midY - 2, 0xFFFFDF88);
        graphics.m_280509_(x1, midY + 3, x2, midY + 4, 0xFF8A6838);
        // Molten core
        graphics.m_280024_(x1 + 1, midY - 1, x2 - 1, midY + 2, 0xFFFFDF88, 0xFFD35400);
        // Moving sparks
        float flow = (time * 0.25f) % 1.0f;
        // flow is the fractional part of time*0.25, so each spark shifts one full 16 px step every
        // 4 units of time and then restarts. Because every step holds a spark, the restart is
        // invisible and the motion looks continuous.
        int stepDist = 16;
        for (int lx = x1 + 4; lx < x2 - 4; lx += stepDist) {
            // For flow 0.25 the offset is 4 px when flowing right and 12 px when flowing left.
            // Offsets that shrink as flow grows read as motion to the left.
            float offset = flowLeft ? (1.0f - flow) * stepDist : flow * stepDist;
            int sparkX = lx + (int) offset;
            // Sparks that the offset pushes past either end of the channel are dropped rather than
            // drawn over the frame.
            if (sparkX >= x1 + 2 && sparkX < x2 - 3) {
                graphics.m_280509_(sparkX, midY - 1, sparkX + 2, midY + 2, 0xFFFFFFFF); // hot core
            }
        }
        // Mounting struts
        for (int bx = x1 + 18; bx < x2 - 14; bx += 24) {
            // Struts stand every 24 px from x1+18 and stop 14 px short of x2. Each is a 4 px dark
            // slot around a 2 px body, and it overhangs the channel frame by one row at the top
            // and the bottom.
            graphics.m_280509_(bx - 1, midY - 5, bx + 3, midY + 6, 0xFF080606); // slot
            graphics.m_280509_(bx, midY - 4, bx + 2, midY + 5, 0xFFC4A46C); // strut body
            graphics.m_280509_(bx, midY - 4, bx + 2, midY - 3, 0xFFFFDF88); // top highlight
            graphics.m_280509_(bx, midY + 4, bx + 2, midY + 5, 0xFF583A26); // bottom shadow
            graphics.m_280509_(bx + 1, midY, bx + 2, midY + 1, 0xFFFFFFFF); // rivet
        }
    }

    /**
     * Renders a round badge with one of two icons.
     */
    public static void renderFriezeRoundel(GuiGraphics graphics, int cx, int cy, int type, float time) {
        // Five discs at radii 10 down to 6 are stacked largest first. Each covers the middle of
        // the previous one, which leaves 1 px rings.
        int r = 8;
        // Layered rim disk
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF080606);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFF8A6838);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFFFFDF88);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFF1C1410);

        // Notches at the four compass points
        graphics.m_280509_(cx - r, cy, cx - r + 1, cy + 1, 0xFF080606);
        // The notches sit at radius r=8 on the gold ring, one pixel each at left, right, top and
        // bottom.
        graphics.m_280509_(cx + r - 1, cy, cx + r, cy + 1, 0xFF080606);
        graphics.m_280509_(cx, cy - r, cx + 1, cy - r + 1, 0xFF080606);
        graphics.m_280509_(cx, cy + r - 1, cx + 1, cy + r, 0xFF080606);

        // type 0 draws the crossed icon, and any other value, not only 1, draws the bag. time is
        // accepted but changes neither icon.
        if (type == 0) {
            graphics.m_280509_(cx - 3, cy - 3, cx, cy - 1, 0xFFD0D0D8);
            graphics.m_280509_(cx - 3, cy - 3, cx - 2, cy - 2, 0xFFFFFFFF);
            graphics.m_280509_(cx - 1, cy - 1, cx + 3, cy + 3, 0xFFC4A46C);
            graphics.m_280509_(cx + 1, cy - 3, cx + 3, cy - 1, 0xFF8A7464);
            graphics.m_280509_(cx - 3, cy + 1, cx - 1, cy + 3, 0xFF8A7464);
            graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFDF88);
        } else {
            // Bag
            graphics.m_280509_(cx - 3, cy, cx + 4, cy + 3, 0xFF352D3D);
            graphics.m_280509_(cx - 2, cy - 1, cx + 3, cy + 1, 0xFF584860);
            graphics.m_280509_(cx - 2, cy - 1, cx + 1, cy, 0xFF887890);
            graphics.m_280509_(cx - 1, cy - 4, cx + 2, cy - 1, 0xFF55FFFF);
            graphics.m_280509_(cx, cy - 4, cx + 1, cy - 2, 0xFFFFFFFF);
            graphics.m_280509_(cx + 1, cy - 1, cx + 3, cy + 1, 0xFF2A8888);
        }
    }

    /**
     * Central framed crest with torches, a crown, an anvil and a glowing ingot.
     */
    public static void renderCentralSmithingCrest(GuiGraphics graphics, int cx, int cy, float time) {
        // The crest is a fixed 56 by 24 box centred on (cx, cy). x1 and y1 are its top-left
        // corner, found by halving the size.
        int w = 56;
        int h = 24;
        int x1 = cx - w / 2;
        int y1 = cy - h / 2;
        // Frame
        graphics.m_280509_(x1 - 1, y1 - 1, x1 + w + 1, y1 + h + 1, 0xFF080606);
        graphics.m_280509_(x1, y1, x1 + w, y1 + h, 0xFF18100C);
        graphics.m_280637_(x1, y1, w, h, 0xFF4A3424);
        // Bevels
        graphics.m_280509_(x1 + 1, y1 + 1, x1 + w - 1, y1 + 2, 0xFFFFDF88);
        // The top and left bevels use the light colour and the right and bottom ones darker
        // colours, matching the top-left lighting of the other panels.
        graphics.m_280509_(x1 + 1, y1 + 2, x1 + 2, y1 + h - 2, 0xFFFFDF88);
        graphics.m_280509_(x1 + w - 2, y1 + 2, x1 + w - 1, y1 + h - 2, 0xFF8A6838);
        graphics.m_280509_(x1 + 1, y1 + h - 2, x1 + w - 1, y1 + h - 1, 0xFF583A26);
        // Inner field
        graphics.m_280509_(x1 + 2, y1 + 2, x1 + w - 2, y1 + h - 2, 0xFF0E0906);

        // Corner markers
        graphics.m_280509_(x1 + 2, y1 + 2, x1 + 4, y1 + 4, 0xFFFFDF88);
        graphics.m_280509_(x1 + w - 4, y1 + 2, x1 + w - 2, y1 + 4, 0xFFFFDF88);
        graphics.m_280509_(x1 + 2, y1 + h - 4, x1 + 4, y1 + h - 2, 0xFF8A6838);
        graphics.m_280509_(x1 + w - 4, y1 + h - 4, x1 + w - 2, y1 + h - 2, 0xFF8A6838);

        // 1. Left and right torches
        graphics.m_280509_(cx - 20, cy - 6, cx - 18, cy + 7, 0xFFC4A46C); // shaft
        // The two torches mirror each other about cx, with shafts 18 to 20 px out. Their wraps
        // reach inward to ±14 and their sparks outward to ±22, all within the box's 28 px
        // half-width.
        graphics.m_280509_(cx - 20, cy - 6, cx - 19, cy + 7, 0xFFFFDF88); // highlight
        graphics.m_280509_(cx - 18, cy - 6, cx - 14, cy - 5, 0xFFFFDF88); // wrap
        graphics.m_280509_(cx - 18, cy + 6, cx - 14, cy + 7, 0xFFC4A46C); // wrap shadow
        graphics.m_280509_(cx - 22, cy, cx - 20, cy + 1, 0xFFFFDF88); // spark

        graphics.m_280509_(cx + 18, cy - 6, cx + 20, cy + 7, 0xFF8A6838); // shaft
        graphics.m_280509_(cx + 18, cy - 6, cx + 19, cy + 7, 0xFFC4A46C); // highlight
        graphics.m_280509_(cx + 14, cy - 6, cx + 18, cy - 5, 0xFFFFDF88); // wrap
        graphics.m_280509_(cx + 14, cy + 6, cx + 18, cy + 7, 0xFF8A6838); // wrap shadow
        graphics.m_280509_(cx + 20, cy, cx + 22, cy + 1, 0xFFFFDF88); // spark

        // 2. Crown
        int crownY = cy - 9;
        // crownY = cy-9 puts the crown at the top of the inner field, which starts at cy-10. The
        // centre point rises one row above the side points, to exactly that row.
        graphics.m_280509_(cx - 6, crownY, cx - 4, crownY + 3, 0xFFFFDF88); // left point
        graphics.m_280509_(cx - 1, crownY - 1, cx + 1, crownY + 3, 0xFFFFDF88); // center point
        graphics.m_280509_(cx + 4, crownY, cx + 6, crownY + 3, 0xFFFFDF88); // right point
        graphics.m_280509_(cx - 6, crownY + 2, cx + 6, crownY + 4, 0xFFC4A46C); // band
        graphics.m_280509_(cx - 6, crownY + 2, cx + 6, crownY + 3, 0xFFFFDF88); // band shine
        graphics.m_280509_(cx - 1, crownY + 2, cx + 1, crownY + 3, 0xFFE74C3C); // ruby in band

        // 3. Anvil
        int anvilY = cy - 2;
        // The anvil is built top to bottom from anvilY = cy-2. Horn and face start at anvilY-1,
        // then come the waist and base, and the foot ends at anvilY+10 = cy+8, inside the field
        // that stops at cy+10.
        graphics.m_280509_(cx - 11, anvilY, cx - 8, anvilY + 2, 0xFF505060); // horn
        graphics.m_280509_(cx - 10, anvilY, cx - 9, anvilY + 1, 0xFF9898AA); // horn edge
        graphics.m_280509_(cx - 11, anvilY + 1, cx - 8, anvilY + 2, 0xFF353545); // horn underside
        graphics.m_280509_(cx - 8, anvilY - 1, cx + 7, anvilY + 2, 0xFF3A3A48); // main body
        graphics.m_280509_(cx - 8, anvilY - 1, cx + 7, anvilY, 0xFFB0B0C0); // face
        graphics.m_280509_(cx - 7, anvilY - 1, cx + 4, anvilY, 0xFFFFFFFF); // face highlight
        graphics.m_280509_(cx + 7, anvilY, cx + 10, anvilY + 2, 0xFF4A4A58); // heel
        graphics.m_280509_(cx + 8, anvilY, cx + 9, anvilY + 1, 0xFF14141C); // hardy hole
        graphics.m_280509_(cx - 6, anvilY + 2, cx + 6, anvilY + 3, 0xFF1E1E28); // body edge
        graphics.m_280509_(cx - 3, anvilY + 3, cx + 3, anvilY + 6, 0xFF303040); // waist
        graphics.m_280509_(cx - 3, anvilY + 3, cx - 1, anvilY + 6, 0xFF656578); // waist light side
        graphics.m_280509_(cx + 1, anvilY + 3, cx + 3, anvilY + 6, 0xFF1C1C24); // waist shadow side
        graphics.m_280509_(cx - 6, anvilY + 6, cx + 6, anvilY + 8, 0xFF404050); // base
        graphics.m_280509_(cx - 6, anvilY + 6, cx + 6, anvilY + 7, 0xFF78788A); // base trim
        graphics.m_280509_(cx - 9, anvilY + 8, cx + 9, anvilY + 10, 0xFF282834); // foot
        graphics.m_280509_(cx - 9, anvilY + 8, cx + 9, anvilY + 9, 0xFF585868); // foot highlight
        graphics.m_280509_(cx - 2, anvilY + 9, cx + 2, anvilY + 10, 0xFF0E0906); // foot shadow center

        // 4. Glowing ingot on the anvil
        int ingotY = anvilY - 4;
        // The ingot starts four rows above anvilY, so its 3-row base ends on the anvil's face row.
        graphics.m_280509_(cx - 4, ingotY, cx + 4, ingotY + 3, 0xFFD84315); // ingot base
        graphics.m_280509_(cx - 3, ingotY, cx + 3, ingotY + 2, 0xFFFF8C1A); // ingot top
        // heatPulse is above 0.5 exactly when the sine is positive. The hot highlight therefore
        // flips between two colours for equal halves of each period, about 15.7 units of time
        // (2π/0.4).
        float heatPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.4f);
        int heatCore = heatPulse > 0.5f ? 0xFFFFFFFF : 0xFFFFF5A0;
        graphics.m_280509_(cx - 2, ingotY, cx + 2, ingotY + 1, heatCore); // hot highlight

        // 5. Sparks above the ingot
        float sparkPhase = (time * 0.3f) % 1.0f;
        // Both sparks loop on one cycle of time*0.3. spark1 rises 4 px from ingotY-1, and spark2
        // runs half a cycle later from ingotY-2. For example, sparkPhase 0.75 puts spark1 at
        // ingotY-4, and spark2 (at phase 0.25) at ingotY-3.
        int spark1Y = (int) (ingotY - 1 - sparkPhase * 4);
        int spark2Y = (int) (ingotY - 2 - ((sparkPhase + 0.5f) % 1.0f) * 4);
        graphics.m_280509_(cx - 3, spark1Y, cx - 2, spark1Y + 1, 0xFFFFDF88);
        graphics.m_280509_(cx + 3, spark2Y, cx + 4, spark2Y + 1, 0xFFFF8C1A);
    }

    /**
     * Renders the top header strip with reliefs, seals and the central crest.
     */
    public static void renderForgeHeader(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // midY and cx centre the whole strip: the reliefs, seals and crest are all placed
        // symmetrically around them.
        int midY = y + h / 2;
        int cx = x + w / 2;
        // 1. Base slab
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080606);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF18100C);
        graphics.m_280637_(x, y, w, h, 0xFF4A3222);
        // 2. Edge highlights and shadows
        graphics.m_280509_(x + 1, y, x + w - 1, y + 1, 0xFFFFDF88);
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFF8A6838);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF2B1C14);
        graphics.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, 0xFF080606);
        // 3. Left and right reliefs
        renderArchitraveRelief(graphics, x + 26, cx - 52, y, h, time, true);
        // The reliefs run from x+26 to cx-52 and from cx+52 to x+w-26. The 96 px crest spans cx-48
        // to cx+48, so each relief stops 4 px short of it. flowRight is true only on the left
        // relief, so both sets of arrows point towards the centre.
        renderArchitraveRelief(graphics, cx + 52, x + w - 26, y, h, time, false);
        // 4. Seals at both ends
        renderMiniAnvilSeal(graphics, x + 14, midY);
        // The seals are centred 14 px in from each end with an outer radius of 6, which covers x+8
        // to x+20 and stays clear of the relief starting at x+26. Only the flame seal uses time.
        renderMiniFlameSeal(graphics, x + w - 14, midY, time);
        // 5. Central crest
        renderGrandRoyalCrest(graphics, cx, midY, time);
    }

    /**
     * Draws a glowing channel with posts and direction arrows.
     */
    public static void renderArchitraveRelief(GuiGraphics graphics, int x0, int x1, int y, int h, float time, boolean flowRight) {
        // x0 and x1 are the start and end of the relief, not a width. The trough uses only 5 rows
        // around midY, while the posts span nearly the full height h.
        int midY = y + h / 2;
        // Trough
        graphics.m_280509_(x0, midY - 2, x1, midY + 3, 0xFF080606);
        graphics.m_280509_(x0, midY - 1, x1, midY + 2, 0xFF1E1008);
        // Pulsing glow line
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
        // The glow line switches colour at each sign change of sin(time*0.2), one full cycle being
        // about 31.4 units of time.
        int glowCol = pulse > 0.5f ? 0xFFFF8C1A : 0xFFD45014;
        graphics.m_280509_(x0, midY, x1, midY + 1, glowCol);
        // Posts with arrows between them
        for (int bx = x0 + 6; bx < x1 - 8; bx += 18) {
            // Posts stand every 18 px from x0+6 while bx < x1-8. Each is a 3 px dark column with a
            // 1 px lighter core and a glowing head on the centre line.
            graphics.m_280509_(bx, y + 2, bx + 3, y + h - 2, 0xFF080606);
            graphics.m_280509_(bx + 1, y + 3, bx + 2, y + h - 3, 0xFF584844);
            graphics.m_280509_(bx + 1, midY - 1, bx + 2, midY + 2, 0xFFFFDF88); // glowing head
            // Flow direction arrow ('>' or '<')
            int arrowX = bx + 9;
            // The arrow sits 9 px after its post, halfway to the next one, and is skipped once
            // arrowX+4 reaches x1, so the last post may have none. Each arrow is two short
            // diagonals meeting at midY, with the tip at arrowX+2 for '>' and at arrowX-1 for '<'.
            if (arrowX + 4 < x1) {
                if (flowRight) {
                    // Arrow pointing right
                    GuiRenderUtils.drawPixelLine(graphics, arrowX - 1, midY - 2, arrowX + 2, midY, 0xFF8A6838);
                    GuiRenderUtils.drawPixelLine(graphics, arrowX - 1, midY + 2, arrowX + 2, midY, 0xFF8A6838);
                } else {
                    // Arrow pointing left
                    GuiRenderUtils.drawPixelLine(graphics, arrowX + 2, midY - 2, arrowX - 1, midY, 0xFF8A6838);
                    GuiRenderUtils.drawPixelLine(graphics, arrowX + 2, midY + 2, arrowX - 1, midY, 0xFF8A6838);
                }
            }
        }
    }

    /**
     * Renders a small round anvil badge.
     */
    public static void renderMiniAnvilSeal(GuiGraphics graphics, int cx, int cy) {
        // Three discs at radii 6, 5 and 4 make a dark rim, a ring and the field. The silhouette
        // then fits within cx-4 to cx+3 and cy-1 to cy+3, inside the field.
        GuiRenderUtils.fillCircle(graphics, cx, cy, 6, 0xFF080606);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 5, 0xFF8A6838);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 4, 0xFF2A1C16);
        // Anvil silhouette
        graphics.m_280509_(cx - 3, cy - 1, cx + 3, cy, 0xFFE0DCD8); // top face
        graphics.m_280509_(cx - 4, cy, cx - 2, cy + 1, 0xFF352B28); // horn
        graphics.m_280509_(cx - 2, cy, cx + 2, cy + 2, 0xFF140E0C); // body
        graphics.m_280509_(cx - 3, cy + 2, cx + 3, cy + 3, 0xFF8A6838); // foot
    }

    /**
     * Renders a small round flame badge.
     */
    public static void renderMiniFlameSeal(GuiGraphics graphics, int cx, int cy, float time) {
        // The disc stack is the same as in the anvil seal, so the two end seals match.
        GuiRenderUtils.fillCircle(graphics, cx, cy, 6, 0xFF080606);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 5, 0xFF8A6838);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 4, 0xFF2A1C16);
        // Flickering flame
        float fl = (float) Math.sin(time * 0.3f);
        // fl lies in [-1, 1] and is truncated to an int before being added to the flame tops. Only
        // the top edges of the outer and inner flame move; their bottoms and the white centre stay
        // fixed.
        graphics.m_280509_(cx - 1, cy - 2 + (int) fl, cx + 2, cy + 3, 0xFFFF8C1A); // outer flame
        graphics.m_280509_(cx, cy - 1 + (int) fl, cx + 1, cy + 2, 0xFFFFDF88); // inner flame
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFFFFF); // white center
    }

    /**
     * Renders the wide crest banner with wings, crossed hammers and a ruby heart.
     */
    public static void renderGrandRoyalCrest(GuiGraphics graphics, int cx, int cy, float time) {
        // The crest is a 96 by 16 plate centred on (cx, cy), with x0 and y0 as its top-left
        // corner.
        int crestW = 96;
        int crestH = 16;
        int x0 = cx - crestW / 2;
        int y0 = cy - crestH / 2;
        // 1. Backing plate
        graphics.m_280509_(x0, y0, x0 + crestW, y0 + crestH, 0xFF080606);
        graphics.m_280509_(x0 + 1, y0 + 1, x0 + crestW - 1, y0 + crestH - 1, 0xFF1C1412);
        // 2. Corner blocks
        graphics.m_280509_(x0, y0, x0 + 2, y0 + 2, 0xFF080606);
        graphics.m_280509_(x0 + crestW - 2, y0, x0 + crestW, y0 + 2, 0xFF080606);
        graphics.m_280509_(x0, y0 + crestH - 2, x0 + 2, y0 + crestH, 0xFF080606);
        graphics.m_280509_(x0 + crestW - 2, y0 + crestH - 2, x0 + crestW, y0 + crestH, 0xFF080606);
        // Double outline
        graphics.m_280637_(x0, y0, crestW, crestH, 0xFF8A6838);
        graphics.m_280637_(x0 + 1, y0 + 1, crestW - 2, crestH - 2, 0xFFC4A46C);
        graphics.m_280509_(x0 + 2, y0 + 1, x0 + crestW - 2, y0 + 2, 0xFFFFDF88); // top bevel shine
        // 3. Stepped wings on both sides
        for (int w = 0; w < 4; w++) {
            // Each wing step moves 6 px further out and loses one row at the top and the bottom.
            // On the left, step 0 spans cy-4 to cy+4 at cx-26 to cx-22, and step 3 spans cy-1 to
            // cy+1 at cx-44 to cx-40, still inside the plate edge at cx-48. At step 3 the inner
            // highlight has zero height, because wyTop+1 equals wyBot-1.
            int wxL = cx - 22 - w * 6;
            int wxR = cx + 22 + w * 6;
            int wyTop = cy - 4 + w;
            int wyBot = cy + 4 - w;
            // Left wing
            graphics.m_280509_(wxL - 4, wyTop, wxL, wyBot, 0xFF8A6838);
            graphics.m_280509_(wxL - 3, wyTop + 1, wxL, wyBot - 1, 0xFFFFDF88);
            // Right wing
            graphics.m_280509_(wxR, wyTop, wxR + 4, wyBot, 0xFF8A6838);
            graphics.m_280509_(wxR, wyTop + 1, wxR + 3, wyBot - 1, 0xFFFFDF88);
        }
        // 4. Crossed hammer shafts
        GuiRenderUtils.drawPixelLine(graphics, cx - 14, cy - 5, cx + 14, cy + 5, 0xFF5A3A1E); // shaft dark
        // Each shaft is a dark line plus a trim line that is one pixel shorter at each end. The
        // two shafts cross at (cx, cy), one running top-left to bottom-right and the other
        // top-right to bottom-left.
        GuiRenderUtils.drawPixelLine(graphics, cx - 13, cy - 5, cx + 13, cy + 5, 0xFFFFDF88); // shaft trim
        GuiRenderUtils.drawPixelLine(graphics, cx + 14, cy - 5, cx - 14, cy + 5, 0xFF5A3A1E); // shaft dark
        GuiRenderUtils.drawPixelLine(graphics, cx + 13, cy - 5, cx - 13, cy + 5, 0xFFFFDF88); // shaft trim
        // Hammer heads at the top ends
        renderWarhammerHead(graphics, cx - 13, cy - 5, true);
        // The heads sit on the shafts' upper ends at cx-13 and cx+13, row cy-5, with the striking
        // face on the outer side (the left head faces left).
        renderWarhammerHead(graphics, cx + 13, cy - 5, false);

        // Pommels at the bottom ends
        renderWarhammerPummel(graphics, cx - 13, cy + 5);
        // The pommels take the lower ends. The ruby heart comes after them, the last layer, so it
        // covers the point where the shafts cross.
        renderWarhammerPummel(graphics, cx + 13, cy + 5);

        // 5. Ruby heart
        renderRoyalRubyHeart(graphics, cx, cy, time);
    }

    /**
     * Warhammer head with a striking face on one side.
     */
    public static void renderWarhammerHead(GuiGraphics graphics, int hx, int hy, boolean faceLeft) {
        // A 6 by 6 dark square around (hx, hy) holds a 4 by 4 core. faceLeft decides whether the
        // light striking face replaces the left or the right column of the dark edge.
        graphics.m_280509_(hx - 3, hy - 3, hx + 3, hy + 3, 0xFF080606); // edge shadow
        graphics.m_280509_(hx - 2, hy - 2, hx + 2, hy + 2, 0xFF352B28); // head core
        graphics.m_280509_(hx - 2, hy - 2, hx + 2, hy - 1, 0xFF8A746E); // top trim
        // Striking face
        if (faceLeft) {
            graphics.m_280509_(hx - 3, hy - 2, hx - 2, hy + 2, 0xFFE0DCD8);
        } else {
            graphics.m_280509_(hx + 2, hy - 2, hx + 3, hy + 2, 0xFFE0DCD8);
        }
        // Center mark
        graphics.m_280509_(hx - 1, hy - 1, hx + 1, hy + 1, 0xFFFFDF88);
    }

    /**
     * Warhammer pommel.
     */
    public static void renderWarhammerPummel(GuiGraphics graphics, int px, int py) {
        // A 4 by 4 dark square with a 2 by 2 light centre, both centred on (px, py).
        graphics.m_280509_(px - 2, py - 2, px + 2, py + 2, 0xFF080606);
        graphics.m_280509_(px - 1, py - 1, px + 1, py + 1, 0xFFFFDF88);
    }

    /**
     * Pulsing ruby with a small crown above it.
     */
    public static void renderRoyalRubyHeart(GuiGraphics graphics, int cx, int cy, float time) {
        // Crown band
        graphics.m_280509_(cx - 5, cy - 6, cx + 5, cy - 3, 0xFF8A6838);
        // The crown band spans cy-6 to cy-3. Of its three peaks, the middle one reaches cy-8, a
        // row taller than the outer two.
        graphics.m_280509_(cx - 4, cy - 5, cx + 4, cy - 4, 0xFFFFDF88);
        // Crown peaks
        graphics.m_280509_(cx - 4, cy - 7, cx - 3, cy - 5, 0xFFFFDF88); // peak 1
        graphics.m_280509_(cx, cy - 8, cx + 1, cy - 5, 0xFFFFDF88); // peak 2 (tall central)
        graphics.m_280509_(cx + 3, cy - 7, cx + 4, cy - 5, 0xFFFFDF88); // peak 3

        // Ruby
        int rx = cx - 3;
        // The ruby is laid out in a 7 by 7 box from (cx-3, cy-2). A dark 9 by 9 backing comes
        // first, then two crossing dark-red arms, then smaller squares of brighter red, which give
        // the gem stepped edges.
        int ry = cy - 2;
        graphics.m_280509_(rx - 1, ry - 1, rx + 8, ry + 8, 0xFF080606);
        graphics.m_280509_(rx + 2, ry, rx + 5, ry + 7, 0xFF8A1C14); // vertical arm
        graphics.m_280509_(rx, ry + 2, rx + 7, ry + 5, 0xFF8A1C14); // horizontal arm
        graphics.m_280509_(rx + 1, ry + 1, rx + 6, ry + 6, 0xFFC0392B);
        graphics.m_280509_(rx + 2, ry + 2, rx + 5, ry + 5, 0xFFE74C3C);
        // Pulsing core
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
        // pulse is above 0.5 whenever sin(time*0.3) is positive. The 2 by 2 core alternates
        // between two colours, and its top-left pixel is always overwritten with white.
        graphics.m_280509_(rx + 2, ry + 2, rx + 4, ry + 4, pulse > 0.5f ? 0xFFFFDF88 : 0xFFFF8C1A);
        graphics.m_280509_(rx + 2, ry + 2, rx + 3, ry + 3, 0xFFFFFFFF);
    }

    /**
     * Renders an overhead girder with hanging tools.
     */
    public static void renderOverheadGirder(GuiGraphics graphics, int x, int y, int w, float time) {
        // The beam is a fixed 8 rows tall, with a lighter row at the top and a darker row at the
        // bottom inside the outline.
        graphics.m_280509_(x, y, x + w, y + 8, 0xFF080606); // outline
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 7, 0xFF241C18); // body
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFF584844); // upper highlight
        graphics.m_280509_(x + 1, y + 6, x + w - 1, y + 7, 0xFF140E0C); // lower shadow

        // Bolts along the girder
        for (int rx = x + 16; rx < x + w - 16; rx += 36) {
            // Bolts are placed every 36 px from x+16 while rx < x+w-16, so a beam shorter than 33
            // px gets none.
            GuiRenderUtils.renderForgeRivet(graphics, rx, y + 2);
        }

        // 1. Tongs
        int toolX = x + 85;
        // The tools hang at fixed offsets of 85, 155 and 225 px from x, which do not scale with w.
        // Each hangs from y+7, the beam's bottom outline row. time is accepted but nothing on the
        // girder moves.
        renderHangingTongs(graphics, toolX, y + 7);

        // 2. Hammer
        int toolX2 = x + 155;
        renderHangingHammer(graphics, toolX2, y + 7);

        // 3. Chisel
        int toolX3 = x + 225;
        renderHangingChisel(graphics, toolX3, y + 7);
    }

    /**
     * The tongs hang from (x, y) in this order: a 4-row hanger, two arms splaying out to ±3 px at
     * y+14, a pivot plate at y+10, and jaws closing back to ±1 px at y+18 around a hot tip. The
     * whole tool ends 18 rows below y.
     */
    public static void renderHangingTongs(GuiGraphics graphics, int x, int y) {
        // Hanger
        graphics.m_280509_(x, y, x + 1, y + 4, 0xFF4A3C38);
        graphics.m_280509_(x - 1, y + 2, x + 2, y + 3, 0xFF6E5C54);
        GuiRenderUtils.drawPixelLine(graphics, x - 1, y + 4, x - 3, y + 14, 0xFF4A3C38); // arm 1
        GuiRenderUtils.drawPixelLine(graphics, x + 1, y + 4, x + 3, y + 14, 0xFF4A3C38); // arm 2
        // Inner arm highlights
        GuiRenderUtils.drawPixelLine(graphics, x, y + 5, x - 2, y + 13, 0xFF8A746E);
        GuiRenderUtils.drawPixelLine(graphics, x, y + 5, x + 2, y + 13, 0xFF8A746E);
        // Pivot
        graphics.m_280509_(x - 2, y + 10, x + 2, y + 12, 0xFF080606);
        graphics.m_280509_(x - 1, y + 10, x + 1, y + 12, 0xFFC4A46C);
        // Jaws with a hot tip
        GuiRenderUtils.drawPixelLine(graphics, x - 3, y + 14, x - 1, y + 18, 0xFF4A3C38);
        GuiRenderUtils.drawPixelLine(graphics, x + 3, y + 14, x + 1, y + 18, 0xFF4A3C38);
        graphics.m_280509_(x - 1, y + 15, x + 2, y + 18, 0xFFFF8C1A);
        graphics.m_280509_(x, y + 16, x + 1, y + 17, 0xFFFFDF88); // core
    }

    /**
     * A 2 px handle runs down to y+17. The head spans x-4 to x+5 and y+13 to y+18 and is drawn
     * after the handle, so it covers the handle's lower end. The striking face is on the left
     * column.
     */
    public static void renderHangingHammer(GuiGraphics graphics, int x, int y) {
        // Hanger
        graphics.m_280509_(x, y, x + 1, y + 4, 0xFF4A3C38);
        graphics.m_280509_(x - 1, y + 2, x + 2, y + 3, 0xFF6E5C54);
        // Handle
        graphics.m_280509_(x - 1, y + 4, x + 1, y + 17, 0xFF8A5A2B);
        graphics.m_280509_(x, y + 4, x + 1, y + 16, 0xFFB87C3E);
        // Head
        graphics.m_280509_(x - 4, y + 13, x + 5, y + 18, 0xFF080606); // head outline
        graphics.m_280509_(x - 3, y + 14, x + 4, y + 17, 0xFF4A3C38); // head body
        graphics.m_280509_(x - 3, y + 14, x + 4, y + 15, 0xFF8A746E); // head highlight
        // Striking face
        graphics.m_280509_(x - 4, y + 15, x - 3, y + 17, 0xFFE0DCD8);
        graphics.m_280509_(x - 1, y + 13, x + 1, y + 14, 0xFFFFDF88); // eye cap
    }

    /**
     * The chisel has a 3-row hanger, then a shaft from y+3 to y+15 with a guard at each end, and
     * ends in a two-row tip at y+15 to y+17.
     */
    public static void renderHangingChisel(GuiGraphics graphics, int x, int y) {
        // Hanger and shaft
        graphics.m_280509_(x, y, x + 1, y + 3, 0xFF5A3A1E);
        graphics.m_280509_(x - 1, y + 3, x + 2, y + 15, 0xFF080606);
        graphics.m_280509_(x, y + 3, x + 2, y + 14, 0xFF584844);
        graphics.m_280509_(x, y + 3, x + 1, y + 14, 0xFF8A746E);
        // Guard
        graphics.m_280509_(x - 2, y + 3, x + 3, y + 5, 0xFF6E5C54);
        graphics.m_280509_(x - 2, y + 14, x + 3, y + 16, 0xFF080606);
        // Blade tip
        graphics.m_280509_(x - 1, y + 15, x + 2, y + 16, 0xFFC4B8B0);
        graphics.m_280509_(x - 1, y + 16, x + 2, y + 17, 0xFFFFFFFF);
    }

    /**
     * Renders the template station: hearth, bellows, slot and coal grate.
     */
    public static void renderStationTemplate(GuiGraphics graphics, int x, int y, float time, boolean hasItem) {
        // Hearth above the slot
        renderOrganicHearth(graphics, x - 7, y - 44, 38, 42, time);
        // Bellows on the left
        renderRealisticBellows(graphics, x - 42, y - 2, time);
        // Slot
        renderForgeSlot(graphics, x, y, 24, 24, 0, hasItem, time);
        // Coal grate below
        renderOrganicCoalGrate(graphics, x - 5, y + 26, 34, 12, time);
    }

    /**
     * The hearth is laid out inside (x, y, w, h). It has a chimney mount centred at the top, a
     * cave inset 4 px per side running from y+6 to y+h-2, flames rising from the cave floor, and a
     * 2-row rail at the bottom. The template station calls it at x-7 with w=38, so its centre
     * lands on x+12, the middle of the 24 px slot below.
     */
    public static void renderOrganicHearth(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Frame
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080606); // outer shadow
        graphics.m_280509_(x, y, x + w, y + h, 0xFF1C1412); // body
        graphics.m_280637_(x, y, w, h, 0xFF352B24); // outline

        // Chipped top corners
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080606); // TL chip
        graphics.m_280509_(x + w - 4, y, x + w, y + 4, 0xFF080606); // TR chip
        graphics.m_280509_(x + 1, y + 1, x + 4, y + 3, 0xFF241C18); // TL shine
        graphics.m_280509_(x + w - 4, y + 1, x + w - 1, y + 3, 0xFF241C18); // TR shine

        // Chimney mount
        int kx = x + w / 2 - 4;
        // kx = x+w/2-4 centres the 8 px mount, which starts 2 rows above y so it sticks out of the
        // top of the frame.
        graphics.m_280509_(kx, y - 2, kx + 8, y + 5, 0xFF080606); // outline
        graphics.m_280509_(kx + 1, y - 1, kx + 7, y + 4, 0xFF584844); // body
        graphics.m_280509_(kx + 1, y - 1, kx + 7, y, 0xFF8A746E); // top lip
        graphics.m_280509_(kx + 3, y + 1, kx + 5, y + 3, 0xFFC4B8B0); // opening

        // Hearth cave
        int caveX = x + 4;
        int caveY = y + 6;
        // caveW leaves 4 px on each side. caveH = h-8 measured from y+6 ends the cave at y+h-2,
        // exactly where the bottom rail starts.
        int caveW = w - 8;
        int caveH = h - 8;
        graphics.m_280509_(caveX, caveY, caveX + caveW, caveY + caveH, 0xFF0A0503); // cave interior
        graphics.m_280509_(caveX + 2, caveY, caveX + caveW - 2, caveY + 2, 0xFF180A06); // upper rim
        graphics.m_280509_(caveX + 4, caveY, caveX + caveW - 4, caveY + 1, 0xFF2A1008); // upper rim glow

        // Animated flames
        for (int i = 0; i < 5; i++) {
            // Five flame columns stand 5 px apart from caveX+3. Each has its own speed and a phase
            // 1.7 radians from its neighbour, so they rise and fall out of step.
            float speed = 0.35f + i * 0.12f;
            float wave = (float) Math.sin(time * speed + i * 1.7f);
            // The cast truncates toward zero, so flameH ranges from 5 to 19: wave -1 gives 12-7 =
            // 5 and wave 1 gives 19. With h=42 the cave is 34 rows tall, so even the tallest flame
            // stays inside it.
            int flameH = 12 + (int) (wave * 7);
            int fx = caveX + 3 + i * 5;
            int fy = caveY + caveH - 1;
            // Flame column, narrowing towards the top
            for (int step = 0; step < flameH; step++) {
                int py = fy - step;
                // progress runs from 0 at the base to just under 1 at the tip. hw is 2 while
                // progress is at most 1/11, then 1 up to about 0.545, then 0, so each column
                // narrows from 5 px to 3 px to 1 px. For example, with flameH 12, step 3 gives
                // progress 0.25 and hw = (int)1.65 = 1, a 3 px yellow row.
                float progress = (float) step / flameH;
                int hw = (int) ((1.0f - progress) * 2.2f);
                int color;
                // The bands are tested from the top down, so each threshold belongs to the band
                // below it. Progress of exactly 0.75 is orange, 0.45 is yellow and 0.2 is white.
                if (progress > 0.75f) color = 0xFFE74C3C; // red tip
                else if (progress > 0.45f) color = 0xFFFF8C1A; // orange middle
                else if (progress > 0.2f) color = 0xFFFFDF88; // yellow
                else color = 0xFFFFFFFF; // white core base
                graphics.m_280509_(fx - hw, py, fx + hw + 1, py + 1, color);
            }
            // Ember above tall flames
            if (wave > 0.4f) {
                // Only flames whose wave exceeds 0.4, which means flameH of at least 14, throw an
                // ember. The modulo 6 loops it from 0 to 5 px above the flame tip.
                int sparkY = fy - flameH - (int) ((time * 0.5f + i * 3) % 6);
                graphics.m_280509_(fx, sparkY, fx + 1, sparkY + 1, 0xFFFFDF88);
            }
        }

        // Bottom rail
        graphics.m_280509_(x, y + h - 2, x + w, y + h, 0xFF080606);
        graphics.m_280509_(x + 1, y + h - 2, x + w - 1, y + h - 1, 0xFF4A3C34);
    }

    /**
     * The bellows face right: a handle at the left end, a back board, three pleats whose length
     * and height follow a slow breathing cycle, and a nozzle that rides on the pleats' right end.
     */
    public static void renderRealisticBellows(GuiGraphics graphics, int x, int y, float time) {
        // breath stays in [0, 1] over a period of about 31.4 units of time, and expand truncates
        // it to whole pixels from 0 to 6.
        float breath = 0.5f + 0.5f * (float) Math.sin(time * 0.2f); // slow breathing loop
        int expand = (int) (breath * 6);
        // Handle
        graphics.m_280509_(x - 2, y + 10, x + 6, y + 13, 0xFF080606);
        graphics.m_280509_(x - 1, y + 11, x + 5, y + 12, 0xFF8A5A2B);
        graphics.m_280509_(x - 2, y + 9, x, y + 14, 0xFFC48A4A); // grip end
        // Back board
        int plateX = x + 5;
        graphics.m_280509_(plateX, y + 2, plateX + 4, y + 22, 0xFF080606); // board outline
        graphics.m_280509_(plateX + 1, y + 3, plateX + 3, y + 21, 0xFF3D2412); // board body
        graphics.m_280509_(plateX + 1, y + 3, plateX + 2, y + 21, 0xFF6E4424); // board highlight

        // Pleated body (3 folds)
        int ribStartX = plateX + 4;
        // The pleat span is 14+expand, so the nozzle anchored at ribEndX moves right by up to 6 px
        // as the bellows fill.
        int ribEndX = ribStartX + 14 + expand; // grows with the breathing loop
        int midY = y + 12;

        for (int f = 0; f < 3; f++) {
            // Fold edges fall at truncated thirds of the span. With expand 6 the span is 20 and
            // the edges land at 0, 6, 13 and 20 px, so neighbouring pleats can differ by a pixel.
            // fMidX is the point where each fold meets midY.
            float frac = f / 3.0f;
            int fx = ribStartX + (int) (frac * (14 + expand));
            int nextFx = ribStartX + (int) (((float) (f + 1) / 3.0f) * (14 + expand));
            int fMidX = (fx + nextFx) / 2;

            // Upper pleat lines
            int topY = y + 4 + ((6 - expand) / 2);
            // topY and botY spread apart as expand grows. expand 0 gives y+7 and y+17, and expand
            // 6 gives y+4 and y+20, so the pleats grow taller as well as longer. (6-expand)/2 uses
            // integer division; for example, expand 1 gives 2.
            int botY = y + 20 - ((6 - expand) / 2);
            GuiRenderUtils.drawPixelLine(graphics, fx, topY, fMidX, midY, 0xFF5A1C0E);
            GuiRenderUtils.drawPixelLine(graphics, fMidX, midY, nextFx, topY, 0xFF8A3018);
            // Lower pleat lines
            GuiRenderUtils.drawPixelLine(graphics, fx, botY, fMidX, midY, 0xFF381008);
            GuiRenderUtils.drawPixelLine(graphics, fMidX, midY, nextFx, botY, 0xFF6E2412);

            // Leather fill between pleats
            graphics.m_280509_(fx + 1, topY + 2, nextFx - 1, botY - 2, 0xFF7A2814);
            // The leather fills are inset 1 and 2 px from the fold edges. For a 6 px pleat the
            // inner fill is therefore only 2 px wide.
            graphics.m_280509_(fx + 2, topY + 3, nextFx - 2, botY - 3, 0xFF9E341B);
        }

        // Nozzle
        int nozX = ribEndX;
        // The nozzle mount starts at ribEndX, so it stays joined to the moving pleats. The air
        // stream is two 6 px lines beginning at the end of the cone.
        graphics.m_280509_(nozX, y + 8, nozX + 3, y + 16, 0xFF080606); // mount outline
        graphics.m_280509_(nozX + 1, y + 9, nozX + 2, y + 15, 0xFFD4A038); // mount core
        graphics.m_280509_(nozX + 3, y + 10, nozX + 8, y + 14, 0xFFB87333); // cone
        graphics.m_280509_(nozX + 3, y + 11, nozX + 8, y + 13, 0xFFFFDF88); // cone highlight

        // Air stream from the nozzle
        GuiRenderUtils.drawPixelLine(graphics, nozX + 8, y + 12, nozX + 14, y + 12, 0xFF8A5020);
        GuiRenderUtils.drawPixelLine(graphics, nozX + 8, y + 13, nozX + 14, y + 13, 0xFFB87333);
    }

    /**
     * The template station calls this at x-5 with w=34 and h=12. The coal table's offsets are
     * fixed for roughly that size; only the container, the bars and the crossbar scale with w and
     * h.
     */
    public static void renderOrganicCoalGrate(GuiGraphics graphics, int x, int y, int w, int h, float time) {
        // Container
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080606);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF18100C);
        graphics.m_280637_(x, y, w, h, 0xFF3D2E26);

        // Coal pieces: {x, y, width, height, heat type}
        int[][] coals = {
            {x + 2, y + 2, 5, 4, 0}, {x + 8, y + 4, 6, 3, 1}, {x + 15, y + 2, 5, 5, 2}, {x + 21, y + 3, 6, 4, 0},
            {x + 27, y + 2, 5, 4, 1}, {x + 4, y + 6, 7, 4, 2}, {x + 12, y + 7, 6, 3, 0}, {x + 19, y + 6, 7, 4, 1}
        };
        // Each coal entry is {x, y, width, height, heat type}. Only type 0 pulses, swapping colour
        // at each sign change of sin(time*0.25); type 1 has one fixed glow, and any other type has
        // the other.
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f); // pulsing glow for type 0
        for (int[] c : coals) {
            int cx = c[0], cy = c[1], cw = c[2], ch = c[3], type = c[4];
            graphics.m_280509_(cx, cy, cx + cw, cy + ch, 0xFF140804); // coal outline
            graphics.m_280509_(cx + 1, cy + 1, cx + cw - 1, cy + ch - 1, 0xFF26120A); // coal body
            int heatCol = (type == 0) ? ((pulse > 0.5f) ? 0xFFFFDF88 : 0xFFFF8C1A) :
                          (type == 1) ? 0xFFE74C3C : 0xFFD45014;
            // The glow is the coal's top interior row, starting 2 px in from the left so the
            // outline's corner stays dark.
            graphics.m_280509_(cx + 2, cy + 1, cx + cw - 1, cy + 2, heatCol); // glowing top edge
        }

        // Vertical grate bars
        for (int bx = x + 5; bx < x + w - 4; bx += 6) {
            // Bars are placed every 6 px from x+5 while bx < x+w-4, so w=34 gives x+5, 11, 17, 23
            // and 29. They are drawn after the coals, so each 3 px dark bar with its lighter
            // centre sits over them.
            graphics.m_280509_(bx - 1, y + 1, bx + 2, y + h - 1, 0xFF080606);
            graphics.m_280509_(bx, y + 1, bx + 1, y + h - 1, 0xFF584844);
            graphics.m_280509_(bx, y + 2, bx + 1, y + h - 2, 0xFF8A746E);
        }

        // Crossbar
        graphics.m_280509_(x + 2, y + h / 2 - 1, x + w - 2, y + h / 2 + 1, 0xFF080606);
        // The crossbar sits on row y+h/2 (y+6 for h=12) over the bars, with a rivet at each end.
        graphics.m_280509_(x + 2, y + h / 2, x + w - 2, y + h / 2 + 1, 0xFF6E5C54); // highlight
        GuiRenderUtils.renderForgeRivet(graphics, x + 3, y + h / 2 - 1);
        GuiRenderUtils.renderForgeRivet(graphics, x + w - 7, y + h / 2 - 1);
    }

    /**
     * Renders the base station: power hammer, slot and anvil on a stump.
     */
    public static void renderStationBase(GuiGraphics graphics, int x, int y, float time, boolean active, boolean hasItem) {
        // cx is the middle of the 24 px slot, and the hammer and anvil both centre on it. The
        // hammer is drawn before the slot, so the slot frame covers any part of the hammer head
        // that reaches it. The anvil starts at y+24, the slot's bottom edge.
        int cx = x + 12; // center axis of the slot

        // Power hammer above the slot
        renderSteamPowerHammer(graphics, x, y, cx, time, active);

        // Slot
        renderForgeSlot(graphics, x, y, 24, 24, 1, hasItem, time);

        // Anvil on a stump below
        renderAnvilOnOakStump(graphics, x, y + 24, cx, time, active);
    }

    /**
     * Draws a powered hammer column above a 24 px slot at (x, y): a gantry from y-48 down to y-6,
     * a cylinder with a gauge and a steam vent, and a ram. When active, the ram's length follows a
     * stroke cycle, with an impact flash at the bottom of each stroke.
     */
    public static void renderSteamPowerHammer(GuiGraphics graphics, int x, int y, int cx, float time, boolean active) {
        // Every vertical position here is measured from gantryTopY = y-48, so the whole machine
        // moves with y.
        int gantryTopY = y - 48;
        // 1. Gantry posts
        graphics.m_280509_(x - 4, gantryTopY, x - 1, y - 6, 0xFF080606);
        // The posts stand at x-4 to x-1 and x+25 to x+28, just outside the slot's width. Each is a
        // dark outline around a 2 px body with a 1 px highlight.
        graphics.m_280509_(x - 3, gantryTopY + 1, x - 1, y - 7, 0xFF2B201A);
        graphics.m_280509_(x - 3, gantryTopY + 1, x - 2, y - 7, 0xFF584844);

        graphics.m_280509_(x + 25, gantryTopY, x + 28, y - 6, 0xFF080606);
        graphics.m_280509_(x + 25, gantryTopY + 1, x + 27, y - 7, 0xFF2B201A);
        graphics.m_280509_(x + 25, gantryTopY + 1, x + 26, y - 7, 0xFF584844);

        // Diagonal braces
        GuiRenderUtils.drawPixelLine(graphics, x - 3, gantryTopY + 10, x + 6, gantryTopY + 2, 0xFF3D2E26);
        GuiRenderUtils.drawPixelLine(graphics, x + 27, gantryTopY + 10, x + 18, gantryTopY + 2, 0xFF3D2E26);

        GuiRenderUtils.renderForgeRivet(graphics, x - 4, gantryTopY + 4);
        GuiRenderUtils.renderForgeRivet(graphics, x + 24, gantryTopY + 4);

        // 2. Cylinder
        int cylW = 20;
        int cylH = 22;
        // The 20 by 22 cylinder is centred on cx and hangs 2 rows below the gantry top. Its gold
        // bands sit at rows 4 to 6 and 16 to 18.
        int cylX = cx - cylW / 2;
        int cylY = gantryTopY + 2;

        graphics.m_280509_(cylX - 1, cylY - 1, cylX + cylW + 1, cylY + cylH + 1, 0xFF080606); // outline
        graphics.m_280509_(cylX, cylY, cylX + cylW, cylY + cylH, 0xFF8A4A1C); // drum outer
        graphics.m_280509_(cylX + 2, cylY + 1, cylX + cylW - 2, cylY + cylH - 1, 0xFFB87333); // drum face
        // Lid and bands
        graphics.m_280509_(cylX + 3, cylY - 3, cylX + cylW - 3, cylY, 0xFF080606);
        graphics.m_280509_(cylX + 4, cylY - 2, cylX + cylW - 4, cylY, 0xFFD4A038); // lid
        graphics.m_280509_(cylX - 1, cylY + 4, cylX + cylW + 1, cylY + 6, 0xFFFFDF88); // upper band
        graphics.m_280509_(cylX - 1, cylY + 16, cylX + cylW + 1, cylY + 18, 0xFFFFDF88); // lower band

        // Rivets
        GuiRenderUtils.renderGoldRivet(graphics, cylX, cylY + 4);
        GuiRenderUtils.renderGoldRivet(graphics, cylX + cylW - 4, cylY + 4);

        // 3. Pressure gauge
        int gaugeR = 6;
        int gaugeX = cx;
        // gaugeY = cylY+11 puts the gauge at the cylinder's vertical middle. Radii 7, 6 and 4 give
        // the rim, the ring and the dial.
        int gaugeY = cylY + 11;
        GuiRenderUtils.fillCircle(graphics, gaugeX, gaugeY, gaugeR + 1, 0xFF080606);
        GuiRenderUtils.fillCircle(graphics, gaugeX, gaugeY, gaugeR, 0xFFC4A46C); // ring
        GuiRenderUtils.fillCircle(graphics, gaugeX, gaugeY, gaugeR - 2, 0xFFF0ECE1); // dial face
        // Scale marks
        graphics.m_280509_(gaugeX - 3, gaugeY, gaugeX - 2, gaugeY + 1, 0xFF352B24); // left
        graphics.m_280509_(gaugeX + 2, gaugeY, gaugeX + 3, gaugeY + 1, 0xFF352B24); // right
        graphics.m_280509_(gaugeX, gaugeY - 3, gaugeX + 1, gaugeY - 2, 0xFF352B24); // top
        // Needle swinging over time
        float nAngle = (float) Math.sin(time * 0.3f) * 35f;
        // The needle swings ±35 degrees around straight up, and its end offsets are truncated to
        // whole pixels. At 35 degrees, sin 0.57 and cos 0.82 scaled by 4 give 2 and 3, so the tip
        // lands at (gaugeX+2, gaugeY-3). At 0 degrees the tip is at (gaugeX, gaugeY-4).
        int nDx = (int) (Math.sin(Math.toRadians(nAngle)) * 4);
        int nDy = -(int) (Math.cos(Math.toRadians(nAngle)) * 4);
        GuiRenderUtils.drawPixelLine(graphics, gaugeX, gaugeY, gaugeX + nDx, gaugeY + nDy, 0xFFC0392B);
        graphics.m_280509_(gaugeX, gaugeY, gaugeX + 1, gaugeY + 1, 0xFF352B24); // needle pin
        graphics.m_280509_(gaugeX - 2, gaugeY - 2, gaugeX, gaugeY - 1, 0x90FFFFFF); // glass glare

        // Steam vent
        graphics.m_280509_(cylX + 2, cylY - 5, cylX + 5, cylY - 2, 0xFFD4A038); // vent
        // The puff rises 12 px from cylY-6 in each loop and fades linearly from 180 alpha (active)
        // or 70 to 0. For example, steamPhase 6 while active gives alpha 90 at cylY-12.
        float steamPhase = (time * 0.4f) % 12.0f;
        int spY = (int) (cylY - 6 - steamPhase);
        int sAlpha = (int) ((1.0f - (steamPhase / 12.0f)) * (active ? 180 : 70));
        graphics.m_280509_(cylX + 2, spY, cylX + 4, spY + 2, (sAlpha << 24) | 0xE8F4FF);

        // 4. Ram rod and hammer head
        float stroke = 0.0f;
        // When not active, stroke stays 0, so the ram rests at 14 px and no flash is drawn.
        boolean isSlamming = false;
        if (active) {
            // The first quarter of each time*0.35 cycle is a linear downstroke from 0 to 10 px,
            // and the remaining three quarters are the linear return. Impact is phase in (0.20,
            // 0.25). For example, phase 0.22 gives stroke 8.8 with a flash, and phase 0.625 gives
            // stroke 5 on the way back up.
            float phase = (time * 0.35f) % 1.0f;
            if (phase < 0.25f) {
                stroke = (phase / 0.25f) * 10.0f; // quick downstroke
                if (phase > 0.20f) isSlamming = true; // impact moment
            } else {
                stroke = (1.0f - ((phase - 0.25f) / 0.75f)) * 10.0f; // slow return
            }
        }

        // The rod hangs from the cylinder's bottom at y-24 and is 14 to 24 px long, because stroke
        // is truncated to whole pixels.
        int rodY = cylY + cylH;
        int rodH = 14 + (int) stroke;
        graphics.m_280509_(cx - 2, rodY, cx + 2, rodY + rodH, 0xFF080606); // rod outline
        graphics.m_280509_(cx - 1, rodY, cx + 1, rodY + rodH, 0xFFB8B0A8); // rod
        graphics.m_280509_(cx, rodY, cx + 1, rodY + rodH, 0xFFFFFFFF); // highlight

        // Hammer head
        int headW = 28;
        int headH = 8;
        int headX = cx - headW / 2;
        // The head overlaps the rod's last 2 rows, which hides the rod end. Its bottom edge moves
        // from y-4 at rest to y+6 at full stroke, reaching into the slot that is drawn afterwards.
        int headY = rodY + rodH - 2;

        graphics.m_280509_(headX - 1, headY - 1, headX + headW + 1, headY + headH + 1, 0xFF080606); // outline
        graphics.m_280509_(headX, headY, headX + headW, headY + headH, 0xFF352B28); // head
        graphics.m_280509_(headX + 1, headY + 1, headX + headW - 1, headY + headH - 1, 0xFF4A3C38); // head core
        graphics.m_280509_(headX + 2, headY + headH - 1, headX + headW - 2, headY + headH, 0xFFE0DCD8); // striking face
        graphics.m_280509_(headX + 1, headY, headX + headW - 1, headY + 1, 0xFF8A746E); // top highlight
        graphics.m_280509_(cx - 1, headY + 1, cx + 1, headY + 4, 0xFFFFDF88); // rod joint

        // 5. Impact flash and sparks
        if (isSlamming) {
            // The flash is a 3-row band under the head. The seven sparks sit at angles of s·2π/7
            // on an ellipse with radii 14 and 8 around the head's bottom centre, and even s take
            // the first colour.
            graphics.m_280509_(headX, headY + headH, headX + headW, headY + headH + 3, 0xFFFFFFFF); // flash
            for (int s = 0; s < 7; s++) {
                float a = (float) (s * Math.PI / 3.5);
                int sx = cx + (int) (Math.cos(a) * 14);
                int sy = headY + headH + (int) (Math.sin(a) * 8);
                graphics.m_280509_(sx, sy, sx + 2, sy + 2, (s % 2 == 0) ? 0xFFFFDF88 : 0xFFFF8C1A);
            }
        }
    }

    /**
     * Draws an anvil on a hooped stump below a slot, centred on cx. anvilX = cx-10 is the anvil's
     * reference point, with the horn reaching left from it. The anvil face starts one row below y,
     * and the glowing tip appears only when active. time is accepted but nothing here moves with
     * it.
     */
    public static void renderAnvilOnOakStump(GuiGraphics graphics, int x, int y, int cx, float time, boolean active) {
        int anvilX = cx - 10;
        int anvilY = y + 1;

        // Anvil face
        graphics.m_280509_(anvilX - 6, anvilY, anvilX + 24, anvilY + 3, 0xFF080606); // outline
        // The face highlight stops short on the right, where the heel notch is cut at anvilX+18 to
        // anvilX+21.
        graphics.m_280509_(anvilX - 5, anvilY + 1, anvilX + 23, anvilY + 2, 0xFFD4C8C2); // face
        graphics.m_280509_(anvilX - 4, anvilY + 1, anvilX + 20, anvilY + 2, 0xFFFFFFFF); // face highlight

        // Heel notch
        graphics.m_280509_(anvilX + 18, anvilY + 1, anvilX + 21, anvilY + 3, 0xFF080606);
        graphics.m_280509_(anvilX - 14, anvilY + 2, anvilX - 5, anvilY + 5, 0xFF080606); // horn outline

        // Horn with a tip that glows when active
        int tipCol = active ? 0xFFFF3300 : 0xFF8A3014;
        // active switches the horn tip colour and adds a two-pixel glow beyond it, at anvilX-17.
        graphics.m_280509_(anvilX - 13, anvilY + 2, anvilX - 5, anvilY + 4, 0xFF352B28); // horn
        graphics.m_280509_(anvilX - 15, anvilY + 2, anvilX - 13, anvilY + 4, tipCol);
        if (active) graphics.m_280509_(anvilX - 17, anvilY + 3, anvilX - 15, anvilY + 4, 0xFFFFDF88); // glowing tip

        // Body and waist
        graphics.m_280509_(anvilX - 4, anvilY + 3, anvilX + 22, anvilY + 7, 0xFF140E0C); // shoulders
        graphics.m_280509_(anvilX - 2, anvilY + 4, anvilX + 20, anvilY + 7, 0xFF2B201C); // body shading
        graphics.m_280509_(anvilX + 2, anvilY + 7, anvilX + 16, anvilY + 10, 0xFF140E0C); // waist
        graphics.m_280509_(anvilX + 3, anvilY + 7, anvilX + 15, anvilY + 10, 0xFF241A16); // waist shading

        // Feet
        graphics.m_280509_(anvilX - 5, anvilY + 10, anvilX + 23, anvilY + 13, 0xFF080606);
        graphics.m_280509_(anvilX - 4, anvilY + 10, anvilX + 22, anvilY + 12, 0xFF3D2E26);

        // Stump
        int stumpX = cx - 20;
        // The 40 px stump is centred on cx and starts at anvilY+12. Its outline at anvilY+11 is
        // drawn over the last rows of the feet outline, so the anvil appears to stand on the wood.
        int stumpY = anvilY + 12;
        int stumpW = 40;
        int stumpH = 14;

        graphics.m_280509_(stumpX - 1, stumpY - 1, stumpX + stumpW + 1, stumpY + stumpH + 1, 0xFF080606); // outline
        graphics.m_280509_(stumpX, stumpY, stumpX + stumpW, stumpY + stumpH, 0xFF2A160A); // wood face

        // Vertical wood grain
        for (int rx = stumpX + 3; rx < stumpX + stumpW - 3; rx += 5) {
            graphics.m_280509_(rx, stumpY + 1, rx + 1, stumpY + stumpH - 1, 0xFF1C0E06); // dark grain
            graphics.m_280509_(rx + 2, stumpY + 2, rx + 3, stumpY + stumpH - 2, 0xFF4A2A14); // light grain
        }

        // Metal hoop around the stump
        int hoopY = stumpY + 5;
        // The hoop is 4 rows tall starting at stumpY+5, with rivets at 6, 18 and 30 px along the
        // stump.
        graphics.m_280509_(stumpX, hoopY, stumpX + stumpW, hoopY + 4, 0xFF080606); // hoop outline
        graphics.m_280509_(stumpX + 1, hoopY + 1, stumpX + stumpW - 1, hoopY + 3, 0xFF352B24); // hoop band
        graphics.m_280509_(stumpX + 1, hoopY + 1, stumpX + stumpW - 1, hoopY + 2, 0xFF6E5C54); // hoop highlight
        // Rivets on the hoop
        GuiRenderUtils.renderForgeRivet(graphics, stumpX + 6, hoopY);
        GuiRenderUtils.renderForgeRivet(graphics, stumpX + 18, hoopY);
        GuiRenderUtils.renderForgeRivet(graphics, stumpX + 30, hoopY);
    }

    /**
     * Renders the material station: cauldron, slot and stacked ingots.
     */
    public static void renderStationMaterial(GuiGraphics graphics, int x, int y, float time, boolean hasItem) {
        // cx = x+12 centres the cauldron and the plinth on the 24 px slot. The cauldron is drawn
        // first, and its pouring stream stops at y-3, just before the slot frame that follows.
        int cx = x + 12;
        // 1. Hanging smelting cauldron
        renderSmeltingCauldron(graphics, x, y, cx, time);

        // 2. Slot
        renderForgeSlot(graphics, x, y, 24, 24, 2, hasItem, time);

        // 3. Plinth with stacked ingots
        renderStackedIngots(graphics, x, y + 24, cx, time);
    }

    /**
     * Hangs a pot from two chains above the slot at (x, y), fills it with a shimmering pool, and
     * pours a stream from a spout on its right down to just above the slot.
     */
    public static void renderSmeltingCauldron(GuiGraphics graphics, int x, int y, int cx, float time) {
        // Hanging chains
        int potTopY = y - 38;
        for (int cy = y - 48; cy < potTopY + 2; cy += 4) {
            graphics.m_280509_(cx - 10, cy, cx - 8, cy + 3, 0xFF080606); // chain links
            graphics.m_280509_(cx - 9, cy, cx - 8, cy + 2, 0xFF6E5C54);
            graphics.m_280509_(cx + 8, cy, cx + 10, cy + 3, 0xFF080606);
            graphics.m_280509_(cx + 8, cy, cx + 9, cy + 2, 0xFF6E5C54);
        }

        // Pot
        int potW = 24;
        // The pot is 24 by 18 and centred on cx. The wall and the bottom are separate outlined
        // bands, the bottom narrower by 2 px per side so the pot looks rounded.
        int potH = 18;
        int potX = cx - potW / 2;

        graphics.m_280509_(potX - 1, potTopY - 1, potX + potW + 1, potTopY + 3, 0xFF080606); // rim outline
        graphics.m_280509_(potX, potTopY, potX + potW, potTopY + 2, 0xFF352B28); // rim
        graphics.m_280509_(potX + 1, potTopY, potX + potW - 1, potTopY + 1, 0xFF6E5C54); // rim highlight

        graphics.m_280509_(potX - 1, potTopY + 3, potX + potW + 1, potTopY + potH - 2, 0xFF080606); // wall outline
        graphics.m_280509_(potX, potTopY + 3, potX + potW, potTopY + potH - 3, 0xFF1C1412); // wall
        graphics.m_280509_(potX + 1, potTopY + 3, potX + 3, potTopY + potH - 4, 0xFF3D2E28); // wall highlight band

        // Rounded bottom
        graphics.m_280509_(potX + 2, potTopY + potH - 3, potX + potW - 2, potTopY + potH, 0xFF080606); // bottom outline
        graphics.m_280509_(potX + 3, potTopY + potH - 3, potX + potW - 3, potTopY + potH - 1, 0xFF1C1412);

        // Side handles
        graphics.m_280509_(potX - 3, potTopY + 3, potX, potTopY + 8, 0xFF080606);
        graphics.m_280509_(potX - 2, potTopY + 4, potX, potTopY + 7, 0xFF4A3C38);
        graphics.m_280509_(potX + potW, potTopY + 3, potX + potW + 3, potTopY + 8, 0xFF080606);
        graphics.m_280509_(potX + potW, potTopY + 4, potX + potW + 2, potTopY + 7, 0xFF4A3C38);

        // Molten pool
        int poolX = potX + 3;
        // The pool fills the top 9 rows inside the wall, inset 3 px per side. Its layers each
        // shrink by 1 or 2 px, so the hotter colours sit in the middle.
        int poolY = potTopY + 3;
        int poolW = potW - 6;
        int poolH = 9;

        graphics.m_280509_(poolX, poolY, poolX + poolW, poolY + poolH, 0xFF8A1C14); // pool edge
        float wave = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
        graphics.m_280509_(poolX + 1, poolY + 1, poolX + poolW - 1, poolY + poolH - 1, 0xFFFF5500); // red layer
        graphics.m_280509_(poolX + 2, poolY + 2, poolX + poolW - 2, poolY + poolH - 2, 0xFFFF8C1A); // orange layer
        graphics.m_280509_(poolX + 4, poolY + 3, poolX + poolW - 4, poolY + poolH - 3, (wave > 0.5f) ? 0xFFFFDF88 : 0xFFFFEA80); // surface shimmer
        graphics.m_280509_(cx - 1, poolY + 3, cx + 1, poolY + 5, 0xFFFFFFFF); // white-hot center

        // Spout
        int spoutX = cx + 5;
        // The spout sits 5 px right of cx at potTopY+16 = y-22, near the pot's bottom.
        int spoutY = potTopY + potH - 2;
        graphics.m_280509_(spoutX, spoutY, spoutX + 4, spoutY + 3, 0xFF080606); // spout outline
        graphics.m_280509_(spoutX + 1, spoutY, spoutX + 3, spoutY + 2, 0xFF352B28);

        // Pouring stream
        float streamPulse = (time * 0.25f) % 1.0f;
        // The stream runs one row at a time from y-20 down to y-3. sp is the fraction of the way
        // from the spout to y-2, so it goes from 0.1 to 0.95. The stream is 2 px wide while sp <
        // 0.4 and drifts left from cx+6 to cx+3 as sp grows. For example, sy = y-12 gives sp 0.5,
        // width 1, at cx+4.
        int streamBottom = y - 2;
        for (int sy = spoutY + 2; sy < streamBottom; sy++) {
            float sp = (float) (sy - spoutY) / (streamBottom - spoutY);
            int sw = (sp < 0.4f) ? 2 : 1; // stream narrows as it falls
            int sx = cx + 6 - (int) (sp * 4);
            graphics.m_280509_(sx - 1, sy, sx + sw + 1, sy + 1, 0xFFFF8C1A); // outer glow
            graphics.m_280509_(sx, sy, sx + sw, sy + 1, 0xFFFFDF88); // stream core
            // White pixels cover the top 30% of the stream, then every row whose sy divides by 3.
            // Java's % keeps that test valid for negative sy.
            if (sp < 0.3f || sy % 3 == 0) graphics.m_280509_(sx, sy, sx + 1, sy + 1, 0xFFFFFFFF);
        }

        // Falling drop
        int dropY = (int) (spoutY + 4 + streamPulse * 16);
        // The drop loops 16 px down from y-18 once per cycle of time*0.25; streamPulse 0.5 puts it
        // at y-10. The check keeps it above the stream's end.
        if (dropY < streamBottom) {
            graphics.m_280509_(cx + 4, dropY, cx + 6, dropY + 2, 0xFFFFFFFF);
            graphics.m_280509_(cx + 3, dropY + 1, cx + 7, dropY + 2, 0xFFFFDF88);
        }
    }

    /**
     * Draws a 34 px plinth centred on cx from y down, with three ingots. The two lower ingots sit
     * side by side at cx-14 and cx+2, 12 px each with 4 px between them. The 14 px top ingot at
     * cx-7 is drawn last, so its outline overlaps both. time is accepted but nothing animates.
     */
    public static void renderStackedIngots(GuiGraphics graphics, int x, int y, int cx, float time) {
        // Plinth
        int plinthW = 34;
        int plinthH = 13;
        int plinthX = cx - plinthW / 2;

        graphics.m_280509_(plinthX - 1, y, plinthX + plinthW + 1, y + plinthH + 1, 0xFF080606); // outline
        graphics.m_280509_(plinthX, y + 1, plinthX + plinthW, y + plinthH, 0xFF140D0A); // slab
        graphics.m_280637_(plinthX, y + 1, plinthW, plinthH, 0xFF3D2E26); // border

        GuiRenderUtils.renderForgeRivet(graphics, plinthX + 2, y + 4);
        GuiRenderUtils.renderForgeRivet(graphics, plinthX + plinthW - 6, y + 4);

        // Ingot stack
        // Left bottom ingot
        int nX = cx - 14;
        int nY = y + 7;
        graphics.m_280509_(nX - 1, nY - 1, nX + 13, nY + 5, 0xFF080606);
        graphics.m_280509_(nX, nY, nX + 12, nY + 4, 0xFF241C18); // base
        graphics.m_280509_(nX + 1, nY, nX + 11, nY + 1, 0xFF54425C); // top highlight
        graphics.m_280509_(nX, nY + 1, nX + 1, nY + 4, 0xFF3D3344); // side
        graphics.m_280509_(nX + 1, nY + 1, nX + 11, nY + 4, 0xFF2E2633); // front

        // Right bottom ingot
        int cX = cx + 2;
        int cY = y + 7;
        graphics.m_280509_(cX - 1, cY - 1, cX + 13, cY + 5, 0xFF080606);
        graphics.m_280509_(cX, cY, cX + 12, cY + 4, 0xFF6E2810); // base
        graphics.m_280509_(cX + 1, cY, cX + 11, cY + 1, 0xFFE07840); // top highlight
        graphics.m_280509_(cX, cY + 1, cX + 1, cY + 4, 0xFFB85528); // side
        graphics.m_280509_(cX + 1, cY + 1, cX + 11, cY + 4, 0xFF8A3418); // front

        // Top ingot
        int gX = cx - 7;
        int gY = y + 3; // drawn on top, overlapping the lower two
        graphics.m_280509_(gX - 1, gY - 1, gX + 15, gY + 5, 0xFF080606);
        graphics.m_280509_(gX, gY, gX + 14, gY + 4, 0xFF8A6838); // base
        graphics.m_280509_(gX + 1, gY, gX + 13, gY + 1, 0xFFFFDF88); // top highlight
        graphics.m_280509_(gX + 1, gY, gX + 6, gY + 1, 0xFFFFFFFF); // shine spot
        graphics.m_280509_(gX, gY + 1, gX + 1, gY + 4, 0xFFC4A46C); // side
        graphics.m_280509_(gX + 1, gY + 1, gX + 13, gY + 4, 0xFFD4A038); // front
    }

    /**
     * Renders the result station: condenser tower, result crucible and quenching vat.
     */
    public static void renderStationResult(GuiGraphics graphics, int x, int y, float time, boolean hasResult) {
        // cx = x+14 is the centre of the 28 px result slot, and the tower, slot and vat all centre
        // on it. hasResult both brightens the slot and strengthens the vat's steam.
        int cx = x + 14;
        // 1. Condenser tower
        renderQuartzCondenserTower(graphics, x, y, cx, time);

        // 2. Result slot
        renderResultCrucible(graphics, x, y, 28, 28, hasResult, time);

        // 3. Quenching vat
        renderQuenchingVat(graphics, x - 4, y + 28, cx, time, hasResult);
    }

    /**
     * Draws a glass column above the result slot: a capped tower 26 px wide from y-48, side struts
     * down to y-6, a tube with coil lines and rising bubbles, and a collar at the bottom.
     */
    public static void renderQuartzCondenserTower(GuiGraphics graphics, int x, int y, int cx, float time) {
        int towerTopY = y - 48;
        int towerH = 42;
        int towerW = 26;
        int towerX = cx - towerW / 2;

        // Top cap
        graphics.m_280509_(towerX - 1, towerTopY - 1, towerX + towerW + 1, towerTopY + 5, 0xFF080606); // cap outline
        graphics.m_280509_(towerX, towerTopY, towerX + towerW, towerTopY + 4, 0xFF352B28); // cap
        graphics.m_280509_(towerX + 2, towerTopY, towerX + towerW - 2, towerTopY + 1, 0xFF6E5C54); // cap highlight
        GuiRenderUtils.renderGoldRivet(graphics, towerX + 2, towerTopY);
        GuiRenderUtils.renderGoldRivet(graphics, towerX + towerW - 6, towerTopY);

        // Side struts
        graphics.m_280509_(towerX - 2, towerTopY + 4, towerX + 2, y - 6, 0xFF080606);
        graphics.m_280509_(towerX - 1, towerTopY + 5, towerX + 1, y - 7, 0xFFC4A46C); // strut
        graphics.m_280509_(towerX - 1, towerTopY + 5, towerX, y - 7, 0xFFFFDF88); // strut highlight

        graphics.m_280509_(towerX + towerW - 2, towerTopY + 4, towerX + towerW + 2, y - 6, 0xFF080606);
        graphics.m_280509_(towerX + towerW - 1, towerTopY + 5, towerX + towerW + 1, y - 7, 0xFFC4A46C);
        graphics.m_280509_(towerX + towerW - 1, towerTopY + 5, towerX + towerW, y - 7, 0xFFFFDF88);

        // Glass tube
        int tubeX = towerX + 2;
        int tubeY = towerTopY + 4;
        int tubeW = towerW - 4;
        // The tube runs from y-44 to y-6, so tubeH is always 38 and the tube is 22 px wide.
        int tubeH = (y - 6) - tubeY;

        graphics.m_280509_(tubeX, tubeY, tubeX + tubeW, tubeY + tubeH, 0xFF061420); // tube outline
        graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + tubeH - 1, 0xFF0E2A40); // tube body
        graphics.m_280509_(tubeX + 2, tubeY + 2, tubeX + tubeW - 2, tubeY + tubeH - 2, 0xFF144466); // tube interior

        // Diagonal coil lines
        for (int hy = tubeY + 3; hy < tubeY + tubeH - 6; hy += 7) {
            // Coils are placed every 7 px from tubeY+3 while hy < tubeY+tubeH-6, which gives five
            // at y-41, y-34, y-27, y-20 and y-13. Each is a slanted line with a shorter highlight
            // line over it.
            GuiRenderUtils.drawPixelLine(graphics, tubeX + 3, hy, tubeX + tubeW - 3, hy + 3, 0xFFB87333);
            GuiRenderUtils.drawPixelLine(graphics, tubeX + 4, hy, tubeX + tubeW - 4, hy + 2, 0xFFFFDF88);
        }

        // Rising bubbles: {x offset, phase offset, size}
        int[][] bubbleOffsets = { {3, 0, 2}, {8, 4, 1}, {14, 2, 2}, {5, 7, 1}, {11, 9, 2}, {15, 6, 1} };
        // Each row is {x offset, phase offset, size}. Size 2 draws a 2 by 2 bubble with a white
        // pixel, and any other size draws a single pixel.
        for (int i = 0; i < bubbleOffsets.length; i++) {
            int[] b = bubbleOffsets[i];
            float speed = 0.35f + i * 0.08f;
            // Bubbles loop over tubeH-6 = 32 px, rising from y-10 to y-42. Their speeds run from
            // 0.35 to 0.75, and their phase offsets are scaled by 2.3.
            float phase = (time * speed + b[1] * 2.3f) % (tubeH - 6);
            // The sine sway of 1.5 px is truncated, so each bubble shifts only between -1 and +1
            // px.
            int bx = tubeX + b[0] + (int)(Math.sin(time * 0.2f + i) * 1.5);
            int by = (int) (tubeY + tubeH - 4 - phase);
            int bSize = b[2];
            if (bSize == 2) {
                graphics.m_280509_(bx, by, bx + 2, by + 2, 0xFF75FFF0); // bubble
                graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFFFFFFFF); // highlight
            } else {
                graphics.m_280509_(bx, by, bx + 1, by + 1, 0xFF75FFF0);
            }
        }

        // Glass reflections on both walls
        graphics.m_280509_(tubeX + 2, tubeY + 2, tubeX + 3, tubeY + tubeH - 2, 0x80FFFFFF); // left reflection
        graphics.m_280509_(tubeX + tubeW - 3, tubeY + 3, tubeX + tubeW - 2, tubeY + tubeH - 3, 0x4075FFF0); // right reflection

        // Bottom collar
        graphics.m_280509_(towerX - 1, y - 8, towerX + towerW + 1, y - 5, 0xFF080606);
        // The collar covers the bottom ends of the tube and struts and ends at y-5, one row above
        // the crucible's plate at y-4.
        graphics.m_280509_(towerX, y - 7, towerX + towerW, y - 5, 0xFF352B28);
        graphics.m_280509_(towerX + 1, y - 7, towerX + towerW - 1, y - 6, 0xFF6E5C54); // highlight
    }

    /**
     * Draws a 36 by 16 barrel centred on cx from y down: staves, two riveted hoops, a shimmering
     * water strip and four steam puffs above it. active only raises the steam's opacity.
     */
    public static void renderQuenchingVat(GuiGraphics graphics, int x, int y, int cx, float time, boolean active) {
        int tubW = 36;
        int tubH = 16;
        int tubX = cx - tubW / 2;

        // Barrel body
        graphics.m_280509_(tubX - 1, y - 1, tubX + tubW + 1, y + tubH + 1, 0xFF080606); // outline
        graphics.m_280509_(tubX, y, tubX + tubW, y + tubH, 0xFF2A160A); // body

        // Staves
        for (int st = tubX + 3; st < tubX + tubW - 2; st += 4) {
            // Staves are placed every 4 px from tubX+3; each is a dark 1 px gap and a 2 px face.
            // The hoops are drawn afterwards, so they cross the staves.
            graphics.m_280509_(st, y + 1, st + 1, y + tubH - 1, 0xFF1C0E06); // stave gap
            graphics.m_280509_(st + 1, y + 1, st + 3, y + tubH - 1, 0xFF3D2412); // stave face
        }

        // Hoops
        int hoop1Y = y + 2;
        int hoop2Y = y + 11;
        graphics.m_280509_(tubX, hoop1Y, tubX + tubW, hoop1Y + 3, 0xFF080606);
        graphics.m_280509_(tubX + 1, hoop1Y, tubX + tubW - 1, hoop1Y + 2, 0xFF352B24);
        graphics.m_280509_(tubX + 1, hoop1Y, tubX + tubW - 1, hoop1Y + 1, 0xFF6E5C54);
        GuiRenderUtils.renderForgeRivet(graphics, tubX + 4, hoop1Y);
        GuiRenderUtils.renderForgeRivet(graphics, tubX + tubW - 8, hoop1Y);

        graphics.m_280509_(tubX, hoop2Y, tubX + tubW, hoop2Y + 3, 0xFF080606);
        graphics.m_280509_(tubX + 1, hoop2Y, tubX + tubW - 1, hoop2Y + 2, 0xFF352B24);
        graphics.m_280509_(tubX + 1, hoop2Y, tubX + tubW - 1, hoop2Y + 1, 0xFF6E5C54);
        GuiRenderUtils.renderForgeRivet(graphics, tubX + 4, hoop2Y);
        GuiRenderUtils.renderForgeRivet(graphics, tubX + tubW - 8, hoop2Y);

        // Water
        int poolX = tubX + 4;
        // The water strip lies between the hoops, from y+5 to y+10, inset 4 px per side. The upper
        // hoop ends at y+5 and the lower one starts at y+11.
        int poolY = y + 5;
        int poolW = tubW - 8;
        int poolH = 5;
        graphics.m_280509_(poolX, poolY, poolX + poolW, poolY + poolH, 0xFF0A2438); // water edge
        graphics.m_280509_(poolX + 1, poolY + 1, poolX + poolW - 1, poolY + poolH - 1, 0xFF124466); // water body
        float wave = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
        graphics.m_280509_(poolX + 3, poolY + 2, poolX + poolW - 3, poolY + 3, (wave > 0.5f) ? 0xFF75FFF0 : 0xFF2888B8); // surface shimmer

        // Rising steam puffs, stronger when active
        for (int i = 0; i < 4; i++) {
            // Each puff loops 18 px upward from y, offset by 1.6 per index. Puffs are spread 6 px
            // apart with a sway of up to 3 px.
            float steamPhase = (time * 0.3f + i * 1.6f) % 18.0f;
            int sx = tubX + 6 + i * 6 + (int) (Math.sin(time * 0.2f + i) * 3);
            int sy = (int) (y - steamPhase);
            // Alpha fades linearly as the puff rises, from 180 (active) or 75 down to 0;
            // steamPhase 9 while active gives 90. The > 0 test skips puffs that have faded out.
            int steamAlpha = (int) ((1.0f - (steamPhase / 18.0f)) * (active ? 180 : 75));
            if (steamAlpha > 0) {
                int col = (steamAlpha << 24) | 0xD8EDFF;
                graphics.m_280509_(sx, sy, sx + 3, sy + 3, col); // puff
                graphics.m_280509_(sx + 1, sy - 1, sx + 2, sy + 4, col); // vertical wisp
            }
        }
    }

    /**
     * Renders a station slot, with a placeholder icon when empty.
     */
    public static void renderForgeSlot(GuiGraphics graphics, int x, int y, int w, int h, int type, boolean hasItem, float time) {
        // Outer frame
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF080606); // shadow
        // The frame grows outward from the w by h interior: a 3 px dark shadow, a 2 px body, then
        // a 1 px rim whose top and left rows are lighter. The interior keeps a 1 px darker edge
        // inside it.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF2A1C16);
        graphics.m_280637_(x - 3, y - 3, w + 6, h + 6, 0xFF583A26); // outline

        // Inner rim with top-left highlight
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF4A3420);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y, 0xFF8A6838);
        graphics.m_280509_(x - 1, y - 1, x, y + h + 1, 0xFF8A6838);
        // Slot interior
        graphics.m_280509_(x, y, x + w, y + h, 0xFF100806);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF1A0E0A);

        // Corner rivets
        GuiRenderUtils.renderGoldRivet(graphics, x - 4, y - 4);
        // The rivets sit at x-4 and x+w, on the shadow's corners.
        GuiRenderUtils.renderGoldRivet(graphics, x + w, y - 4);
        GuiRenderUtils.renderGoldRivet(graphics, x - 4, y + h);
        GuiRenderUtils.renderGoldRivet(graphics, x + w, y + h);

        // A placeholder appears only when the slot is empty and only for types 0, 1 and 2; any
        // other type leaves the interior plain. Each icon is centred on (x+w/2, y+h/2).
        if (!hasItem) {
            // Placeholder icon depending on the slot type
            int cx = x + w / 2;
            int cy = y + h / 2;

            if (type == 0) { // template
                // Two overlapping dark boxes make a 12 by 16 outline with trimmed corners. The
                // lighter fill, the edges, two gold lines and a cross with a gem are drawn over
                // it.
                graphics.m_280509_(cx - 5, cy - 8, cx + 5, cy + 8, 0xFF18141C);
                graphics.m_280509_(cx - 6, cy - 7, cx + 6, cy + 7, 0xFF28202E);
                graphics.m_280509_(cx - 5, cy - 7, cx + 5, cy + 7, 0xFF352B3C);
                graphics.m_280509_(cx - 5, cy - 7, cx + 5, cy - 6, 0xFF54425C); // top edge

                graphics.m_280509_(cx - 6, cy - 6, cx - 5, cy + 6, 0xFF54425C); // left edge
                graphics.m_280509_(cx + 5, cy - 6, cx + 6, cy + 6, 0xFF140E18); // right shadow
                graphics.m_280509_(cx - 5, cy + 6, cx + 5, cy + 7, 0xFF140E18); // bottom shadow

                GuiRenderUtils.drawPixelLine(graphics, cx - 3, cy - 4, cx + 3, cy - 4, 0xFFC4A46C);
                GuiRenderUtils.drawPixelLine(graphics, cx - 3, cy + 4, cx + 3, cy + 4, 0xFFC4A46C);

                // Central cross with a gem
                GuiRenderUtils.drawPixelLine(graphics, cx, cy - 5, cx, cy + 5, 0xFFFFDF88);
                GuiRenderUtils.drawPixelLine(graphics, cx - 4, cy, cx + 4, cy, 0xFFFFDF88);
                graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFF1B628B);
                graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFF75FFF0);
            } else if (type == 1) { // base
                GuiRenderUtils.drawPixelLine(graphics, cx - 1, cy - 7, cx - 1, cy + 2, 0xFF1B628B); // left edge
                GuiRenderUtils.drawPixelLine(graphics, cx, cy - 8, cx, cy + 2, 0xFF75FFF0); // center
                GuiRenderUtils.drawPixelLine(graphics, cx + 1, cy - 7, cx + 1, cy + 2, 0xFF35A0D0); // right edge

                graphics.m_280509_(cx - 4, cy + 2, cx + 5, cy + 4, 0xFF8A6838); // guard
                graphics.m_280509_(cx - 3, cy + 2, cx + 4, cy + 3, 0xFFFFDF88); // guard highlight
                graphics.m_280509_(cx, cy + 4, cx + 1, cy + 7, 0xFF5A3A1E); // grip
                graphics.m_280509_(cx - 1, cy + 7, cx + 2, cy + 8, 0xFFFFDF88); // pommel
            } else if (type == 2) { // material ingot
                // Stacked rectangles, each raised a row and narrowed, form the ingot's base, top
                // and face. A shine row goes across its top and a shadow row along its bottom.
                graphics.m_280509_(cx - 6, cy - 3, cx + 6, cy + 3, 0xFF8A6838); // ingot base
                graphics.m_280509_(cx - 5, cy - 4, cx + 5, cy + 2, 0xFFC4A46C); // ingot top
                graphics.m_280509_(cx - 4, cy - 3, cx + 4, cy + 1, 0xFFFFDF88); // ingot face
                graphics.m_280509_(cx - 4, cy - 3, cx + 2, cy - 2, 0xFFFFFFFF); // shine
                graphics.m_280509_(cx - 5, cy + 2, cx + 5, cy + 3, 0xFF5A3A1E); // bottom shadow
            }
        }
    }

    /**
     * Draws the result slot, larger than the station slots, on a 4 px plate whose corners are cut
     * to black, with a gold rim. When hasResult is set it adds a pulsing glow and four outward
     * glints; when empty it shows a faint crown placeholder.
     */
    public static void renderResultCrucible(GuiGraphics graphics, int x, int y, int w, int h, boolean hasResult, float time) {
        // Base plate with cut corners
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0xFF080606); // base plate
        // Each cut corner is a 3 by 3 square at a corner of the plate.
        graphics.m_280509_(x - 4, y - 4, x - 1, y - 1, 0xFF000000); // top-left corner
        graphics.m_280509_(x + w + 1, y - 4, x + w + 4, y - 1, 0xFF000000); // top-right corner
        graphics.m_280509_(x - 4, y + h + 1, x - 1, y + h + 4, 0xFF000000); // bottom-left corner
        graphics.m_280509_(x + w + 1, y + h + 1, x + w + 4, y + h + 4, 0xFF000000); // bottom-right corner

        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF3D2A14);

        // Border brighter when a result is present
        int borderCol = hasResult ? 0xFFFFDF88 : 0xFF8A6838;
        // hasResult picks the brighter border, and the bed colour further down also warms, so an
        // occupied slot stands out even before the glow is drawn.
        graphics.m_280637_(x - 4, y - 4, w + 8, h + 8, borderCol);

        // Inner rim with top-left highlight
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFD4A038);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y, 0xFFFFDF88);
        graphics.m_280509_(x - 1, y - 1, x, y + h + 1, 0xFFFFDF88);

        // Slot bed
        int bedFill = hasResult ? 0xFF2A1408 : 0xFF100806;
        graphics.m_280509_(x, y, x + w, y + h, bedFill);

        // Corner rivets
        GuiRenderUtils.renderGoldRivet(graphics, x - 5, y - 5);
        GuiRenderUtils.renderGoldRivet(graphics, x + w + 1, y - 5);
        GuiRenderUtils.renderGoldRivet(graphics, x - 5, y + h + 1);
        GuiRenderUtils.renderGoldRivet(graphics, x + w + 1, y + h + 1);

        if (hasResult) {
            // Pulsing glow over the slot
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
            // pulse in [0, 1] maps to alpha 60 to 140; pulse 0.5 gives 100. The glow sits 1 px
            // inside the bed, with that alpha shifted over a 24-bit colour.
            int alpha = (int) (60 + pulse * 80);
            graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, (alpha << 24) | 0xFF8C1A);
            graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xC0FFFFFF); // top highlight

            // Glints on all four sides
            int cx = x + w / 2;
            int cy = y + h / 2;
            // The glints stand 4 to 7 px outside each edge at its midpoint, one on each side.
            graphics.m_280509_(cx - 1, y - 7, cx + 1, y - 4, 0xFFFFDF88);
            graphics.m_280509_(cx - 1, y + h + 4, cx + 1, y + h + 7, 0xFFFFDF88);
            graphics.m_280509_(x - 7, cy - 1, x - 4, cy + 1, 0xFFFFDF88);
            graphics.m_280509_(x + w + 4, cy - 1, x + w + 7, cy + 1, 0xFFFFDF88);
        } else {
            // Empty-slot placeholder
            int cx = x + w / 2;
            int cy = y + h / 2;
            // Faint guide lines
            GuiRenderUtils.drawPixelLine(graphics, cx - 6, cy, cx + 6, cy, 0x60C4A46C);
            // The guide lines carry partial alpha in the top byte, so they show faintly under the
            // crown icon drawn after them.
            GuiRenderUtils.drawPixelLine(graphics, cx, cy - 6, cx, cy + 6, 0x60C4A46C);
            GuiRenderUtils.drawPixelLine(graphics, cx - 4, cy - 4, cx + 4, cy + 4, 0x50C4A46C);
            GuiRenderUtils.drawPixelLine(graphics, cx - 4, cy + 4, cx + 4, cy - 4, 0x50C4A46C);

            // Crown icon
            graphics.m_280509_(cx - 5, cy + 1, cx + 6, cy + 4, 0xFF8A6838); // band
            graphics.m_280509_(cx - 5, cy + 2, cx + 6, cy + 3, 0xFFC4A46C);
            graphics.m_280509_(cx - 4, cy + 3, cx + 5, cy + 4, 0xFFFFDF88);
            graphics.m_280509_(cx - 5, cy - 2, cx - 4, cy + 1, 0xFFFFDF88); // points
            graphics.m_280509_(cx - 2, cy - 1, cx - 1, cy + 1, 0xFFFFDF88);
            graphics.m_280509_(cx, cy - 3, cx + 1, cy + 1, 0xFFFFDF88);
            graphics.m_280509_(cx + 2, cy - 1, cx + 3, cy + 1, 0xFFFFDF88);
            graphics.m_280509_(cx + 4, cy - 2, cx + 5, cy + 1, 0xFFFFDF88);

            // Gems in the band
            graphics.m_280509_(cx, cy + 2, cx + 1, cy + 3, 0xFFC0392B);
            graphics.m_280509_(cx - 3, cy + 2, cx - 2, cy + 3, 0xFF75FFF0);
            graphics.m_280509_(cx + 3, cy + 2, cx + 4, cy + 3, 0xFF75FFF0);
        }
    }

    /**
     * Renders the glowing channels that link the station slots.
     */
    public static void renderMoltenLeylines(GuiGraphics graphics, int startX, int s0, int s1, int s2, int s3, int y, float time, boolean active) {
        // s0 to s3 are the left edges of four 24 px slots in order. Each channel runs from one
        // slot's right edge (s+24) to the next slot's left edge, and the first one starts at
        // startX.
        int troughCol = 0xFF140D08;
        int rimCol = 0xFF4A3420;

        // Troughs between consecutive slots
        renderTrough(graphics, startX, s0, y, troughCol, rimCol);
        renderTrough(graphics, s0 + 24, s1, y, troughCol, rimCol);
        renderTrough(graphics, s1 + 24, s2, y, troughCol, rimCol);
        renderTrough(graphics, s2 + 24, s3, y, troughCol, rimCol);

        // Glowing center lines
        int lavaCol = active ? 0xFFFFDF88 : 0xFFD45014;
        // active brightens the centre line of all four channels at once.
        graphics.m_280509_(startX, y, s0, y + 1, lavaCol);
        graphics.m_280509_(s0 + 24, y, s1, y + 1, lavaCol);
        graphics.m_280509_(s1 + 24, y, s2, y + 1, lavaCol);
        graphics.m_280509_(s2 + 24, y, s3, y + 1, lavaCol);

        // Sparks moving along the channels
        float flow = (time * 0.15f) % 1.0f;
        // All four sparks share one flow value but travel fixed distances of 14, 36, 36 and 42 px
        // from their channel's start, whatever the channels' real lengths. For example, flow 0.5
        // puts the second spark at s0+24+18.
        int step0 = startX + (int) (flow * 14);
        int step1 = s0 + 24 + (int) (flow * 36);
        int step2 = s1 + 24 + (int) (flow * 36);
        int step3 = s2 + 24 + (int) (flow * 42);

        graphics.m_280509_(step0, y - 1, step0 + 1, y + 2, 0xFFFFFFFF);
        graphics.m_280509_(step1, y - 1, step1 + 1, y + 2, 0xFFFFFFFF);
        graphics.m_280509_(step2, y - 1, step2 + 1, y + 2, 0xFFFFFFFF);
        graphics.m_280509_(step3, y - 1, step3 + 1, y + 2, 0xFFFFFFFF);
    }

    /**
     * The trough covers x0 to x1 over rows y-2 to y+2: a dark backing, a 3-row floor, and a rim
     * row at the top and bottom drawn over the backing's edges.
     */
    public static void renderTrough(GuiGraphics graphics, int x0, int x1, int y, int troughCol, int rimCol) {
        graphics.m_280509_(x0, y - 2, x1, y + 3, 0xFF080606); // outer shadow
        graphics.m_280509_(x0, y - 1, x1, y + 2, troughCol); // trough floor
        graphics.m_280509_(x0, y - 2, x1, y - 1, rimCol); // top rim
        graphics.m_280509_(x0, y + 2, x1, y + 3, rimCol); // bottom rim
    }

    /**
     * Renders a small pulsing ruby.
     */
    public static void renderForgeRuby(GuiGraphics graphics, int x, int y, float time) {
        // Diamond-shaped gem
        graphics.m_280509_(x + 2, y, x + 5, y + 1, 0xFF8A1C14); // top
        // Five rows that widen to 7 px and narrow again give a 7 by 7 diamond-like gem starting at
        // (x, y).
        graphics.m_280509_(x + 1, y + 1, x + 6, y + 2, 0xFFC0392B);
        graphics.m_280509_(x, y + 2, x + 7, y + 5, 0xFFE74C3C); // widest part
        graphics.m_280509_(x + 1, y + 5, x + 6, y + 6, 0xFFC0392B);
        graphics.m_280509_(x + 2, y + 6, x + 5, y + 7, 0xFF8A1C14);

        // Pulsing core
        float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
        // The 3 by 3 core swaps colour at each sign change of sin(time*0.2) and keeps a white
        // top-left pixel.
        int coreCol = (pulse > 0.5f) ? 0xFFFFDF88 : 0xFFFF8C1A;
        graphics.m_280509_(x + 2, y + 2, x + 5, y + 5, coreCol);
        graphics.m_280509_(x + 2, y + 2, x + 3, y + 3, 0xFFFFFFFF); // highlight
    }

    /**
     * Renders side panels next to the vanilla hotbar: player level and XP on the left,
     * forge pyrometer on the right.
     */
    public static void renderHotbarFlanks(GuiGraphics graphics, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time, boolean active, Font font, Minecraft minecraft) {
        // The space beside the hotbar is found from fixed numbers. The hotbar is taken as 216 px
        // wide from hotbarStartX, and each flank keeps 8 px from it and 6 px from the panel edge.
        // For example, panelLeft 0, imageWidth 400 and hotbarStartX 92 give a left flank from 6 to
        // 84 and a right flank from 316 to 394, both 78 px wide.
        int lSpaceX1 = panelLeft + 6;
        int lSpaceX2 = hotbarStartX - 8;
        int rSpaceX1 = hotbarStartX + 216 + 8;
        int rSpaceX2 = panelLeft + imageWidth - 6;

        int flankH = 28;
        // Both flanks start 2 rows above hotbarY and are a fixed 28 px tall.
        int flankY = hotbarY - 2;
        // Only draw a flank if there is room for it
        if (lSpaceX2 > lSpaceX1 + 6) {
            // A flank is drawn only when it would be wider than 6 px; otherwise that side stays
            // empty. The left side gets the level and XP panel, the right side the heat panel.
            int w = lSpaceX2 - lSpaceX1;
            renderSoulXpFlank(graphics, lSpaceX1, flankY, w, flankH, time, font, minecraft);
        }
        if (rSpaceX2 > rSpaceX1 + 6) {
            int w = rSpaceX2 - rSpaceX1;
            renderForgePyrometerFlank(graphics, rSpaceX1, flankY, w, flankH, time, active);
        }
    }

    /**
     * Builds the left flank: a framed panel with gold rivets, an emerald icon, a badge showing the
     * player's level, and an XP bar with quarter ticks. Both values are read from minecraft on
     * every call and fall back to 0 when minecraft or its f_91074_ is null.
     */
    public static void renderSoulXpFlank(GuiGraphics graphics, int x, int y, int w, int h, float time, Font font, Minecraft minecraft) {
        // Frame
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF050303); // shadow
        graphics.m_280509_(x, y, x + w, y + h, 0xFF14100E); // base
        graphics.m_280637_(x, y, w, h, 0xFF3D2A1E); // outline

        // Bevels and inner panel
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88); // top highlight
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 1, 0xFFC4A46C);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 1, 0xFF4A341E);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF101612); // inner panel

        // Corner rivets
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + 2);
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + 2);
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + h - 6);
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + h - 6);

        // Level icon
        renderDwarvenEmerald(graphics, x + 7, y + 4);

        // Level readout badge
        int badgeX = x + 19;
        // The badge starts at x+19, just right of the 9 px icon at x+7, and ends at x+w-7.
        int badgeW = w - 26;
        graphics.m_280509_(badgeX, y + 4, badgeX + badgeW, y + 14, 0xFF080D0A);
        graphics.m_280637_(badgeX, y + 4, badgeW, 10, 0xFF243D2C);

        // Player level number, centered in the badge
        int playerLevel = minecraft != null && minecraft.f_91074_ != null ? minecraft.f_91074_.f_36078_ : 0;
        String lvlStr = String.valueOf(playerLevel);
        // The text is offset by half of badgeW minus font.m_92895_ of the string. With badgeW 52
        // and a result of 12, it starts 20 px into the badge.
        int textX = badgeX + (badgeW - font.m_92895_(lvlStr)) / 2;
        int textY = y + 5;
        graphics.m_280056_(font, lvlStr, textX, textY, 0xFF75FF85, true);

        // XP bar
        int tubeX = x + 6;
        int tubeW = w - 12;
        int tubeY = y + 16;
        int tubeH = 7;

        // Bar frame
        graphics.m_280509_(tubeX, tubeY, tubeX + tubeW, tubeY + tubeH, 0xFF060907);
        graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + tubeH - 1, 0xFF0E1A12);
        graphics.m_280637_(tubeX, tubeY, tubeW, tubeH, 0xFF2E5038);

        // End caps
        graphics.m_280509_(tubeX - 1, tubeY - 1, tubeX + 1, tubeY + tubeH + 1, 0xFFC4A46C); // left cap
        graphics.m_280509_(tubeX + tubeW - 1, tubeY - 1, tubeX + tubeW + 1, tubeY + tubeH + 1, 0xFF8A6838); // right cap

        // Quarter tick marks
        int[] ticks = {tubeX + tubeW / 4, tubeX + tubeW / 2, tubeX + 3 * tubeW / 4};
        // Ticks sit at a quarter, a half and three quarters of the bar width. Each is 2 rows at
        // the top and 2 at the bottom, so the middle stays clear for the fill.
        for (int tx : ticks) {
            graphics.m_280509_(tx, tubeY, tx + 1, tubeY + 2, 0xFF588A68);
            graphics.m_280509_(tx, tubeY + tubeH - 2, tx + 1, tubeY + tubeH, 0xFF588A68);
        }

        // Fill by XP progress, clamped to [0, 1]
        float xpProgress = minecraft != null && minecraft.f_91074_ != null ? minecraft.f_91074_.f_36080_ : 0f;
        // Progress is clamped to [0, 1], scaled to the inner width tubeW-2, and truncated. With
        // w=78, tubeW is 66, and progress 0.4 gives (int)25.6 = 25 px. A zero width skips the fill
        // and its highlight.
        int fillW = (int) ((tubeW - 2) * Math.max(0, Math.min(1, xpProgress)));
        if (fillW > 0) {
            graphics.m_280024_(tubeX + 1, tubeY + 1, tubeX + 1 + fillW, tubeY + tubeH - 1, 0xFF85FF95, 0xFF1D833F);
            graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + 1 + fillW, tubeY + 2, 0x90FFFFFF); // top highlight
        }
    }

    /**
     * Two crossing rectangles, 5 by 9 and 9 by 5, give a 9 px gem with trimmed corners. Lighter
     * layers and a specular pixel sit at the top-left, and a shade at the bottom-right.
     */
    public static void renderDwarvenEmerald(GuiGraphics graphics, int x, int y) {
        // Gem outline
        graphics.m_280509_(x + 2, y, x + 7, y + 9, 0xFF06200E);
        graphics.m_280509_(x, y + 2, x + 9, y + 7, 0xFF06200E);
        graphics.m_280509_(x + 2, y + 1, x + 7, y + 8, 0xFF1E824C); // gem body
        graphics.m_280509_(x + 1, y + 2, x + 8, y + 7, 0xFF2ECC71);

        // Upper-left shine
        graphics.m_280509_(x + 2, y + 2, x + 5, y + 5, 0xFFA2F9C6);
        graphics.m_280509_(x + 3, y + 3, x + 4, y + 4, 0xFFFFFFFF); // specular pixel

        // Lower-right shade
        graphics.m_280509_(x + 4, y + 5, x + 7, y + 7, 0xFF0E532B);
    }

    /**
     * Builds the right flank with the same frame and rivet layout as the XP flank but its own
     * colours, a ruby icon, three heat cells and a heat bar. When active the cells light and the
     * bar fills completely; otherwise only a short ember glow pulses at the bar's left end.
     */
    public static void renderForgePyrometerFlank(GuiGraphics graphics, int x, int y, int w, int h, float time, boolean active) {
        // Frame
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF050303);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF14100E);
        graphics.m_280637_(x, y, w, h, 0xFF3D2A1E);

        // Bevels and inner panel
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFF8C1A);
        graphics.m_280509_(x + 1, y + 2, x + 2, y + h - 1, 0xFFC4A46C);
        graphics.m_280509_(x + w - 2, y + 2, x + w - 1, y + h - 1, 0xFF4A341E);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF1A120E); // inner panel

        // Corner rivets
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + 2);
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + 2);
        GuiRenderUtils.renderGoldRivet(graphics, x + 2, y + h - 6);
        GuiRenderUtils.renderGoldRivet(graphics, x + w - 6, y + h - 6);

        // Ruby icon
        renderDwarvenRuby(graphics, x + 7, y + 4, time);

        // Three heat indicator cells
        int relayStartX = x + 19;
        int cellW = 6;
        int cellH = 9;
        int cellGap = 2;

        // Cells are 6 px wide with a 2 px gap, so their casings span x+18 to x+42. Each index has
        // its own active and inactive fill colour, and active cells also get a white pixel at the
        // top-left.
        for (int i = 0; i < 3; i++) {
            int cx = relayStartX + i * (cellW + cellGap);
            // Cell casing
            graphics.m_280509_(cx - 1, y + 4, cx + cellW + 1, y + 4 + cellH, 0xFF080606);
            graphics.m_280509_(cx, y + 5, cx + cellW, y + 3 + cellH, 0xFF24140C);
            graphics.m_280637_(cx - 1, y + 4, cellW + 2, cellH, 0xFF583A26);

            // Bright cells when active, dim otherwise
            int cellCol;
            if (active) {
                cellCol = (i == 2) ? 0xFFFFF176 : (i == 1) ? 0xFFFF9800 : 0xFFE64A19;
            } else {
                cellCol = (i == 2) ? 0xFF5D2D18 : (i == 1) ? 0xFF4A2010 : 0xFF38160A;
            }
            graphics.m_280509_(cx + 1, y + 6, cx + cellW - 1, y + 2 + cellH, cellCol);

            // Highlight pixel when active
            if (active) {
                graphics.m_280509_(cx + 1, y + 6, cx + 2, y + 7, 0xFFFFFFFF);
            }
        }

        // Heat bar
        int tubeX = x + 6;
        int tubeW = w - 12;
        int tubeY = y + 16;
        int tubeH = 7;
        graphics.m_280509_(tubeX, tubeY, tubeX + tubeW, tubeY + tubeH, 0xFF080606);
        graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + tubeH - 1, 0xFF241008);
        graphics.m_280637_(tubeX, tubeY, tubeW, tubeH, 0xFF6E4025);

        // End caps
        graphics.m_280509_(tubeX - 1, tubeY - 1, tubeX + 1, tubeY + tubeH + 1, 0xFFC4A46C);
        graphics.m_280509_(tubeX + tubeW - 1, tubeY - 1, tubeX + tubeW + 1, tubeY + tubeH + 1, 0xFF8A6838);

        int[] ticks = {tubeX + tubeW / 4, tubeX + tubeW / 2, tubeX + 3 * tubeW / 4};
        for (int tx : ticks) {
            graphics.m_280509_(tx, tubeY, tx + 1, tubeY + 2, 0xFFC4A46C);
            graphics.m_280509_(tx, tubeY + tubeH - 2, tx + 1, tubeY + tubeH, 0xFFC4A46C);
        }

        if (active) {
            // Full bar with a moving white band
            graphics.m_280024_(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + tubeH - 1, 0xFFFFF176, 0xFFD84315);
            graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + 2, 0x90FFFFFF); // top highlight

            // The white band sweeps left to right once every 5 units of time. Its start ranges
            // from tubeX+2 to just under tubeX+tubeW-4, so its 3 px always end inside the bar's
            // inner edge.
            float wave = (time * 0.2f) % 1.0f;
            int waveX = tubeX + 2 + (int) (wave * (tubeW - 6));
            graphics.m_280509_(waveX, tubeY + 1, waveX + 3, tubeY + tubeH - 1, 0xFFFFFFFF);
        } else {
            // Short pulsing ember glow at the start of the bar
            float emberPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
            // The ember width swings from 14 to 19 px, truncated, over a cycle of about 31.4 units
            // of time. It is measured from tubeX+1 whatever the bar's width.
            int emberW = (int) (14 + emberPulse * 5);
            graphics.m_280024_(tubeX + 1, tubeY + 1, tubeX + 1 + emberW, tubeY + tubeH - 1, 0xFFFF8C1A, 0xFF8A2408);
            graphics.m_280509_(tubeX + 1, tubeY + 1, tubeX + 1 + emberW, tubeY + 2, 0x60FFFFFF);
        }
    }

    /**
     * Uses the same crossed-rectangle outline as the emerald. A 5 by 3 core swaps between two
     * colours at each sign change of sin(time*0.3), and the shine is drawn last, over the core.
     */
    public static void renderDwarvenRuby(GuiGraphics graphics, int x, int y, float time) {
        // Gem outline
        graphics.m_280509_(x + 2, y, x + 7, y + 9, 0xFF2A0604);
        graphics.m_280509_(x, y + 2, x + 9, y + 7, 0xFF2A0604);

        graphics.m_280509_(x + 2, y + 1, x + 7, y + 8, 0xFFC0392B); // gem body
        graphics.m_280509_(x + 1, y + 2, x + 8, y + 7, 0xFFE74C3C);

        // Pulsing core
        float rubyPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
        int rubyCore = (rubyPulse > 0.5f) ? 0xFFFF8C1A : 0xFFFF5722;
        graphics.m_280509_(x + 2, y + 3, x + 7, y + 6, rubyCore);

        // Upper-left shine
        graphics.m_280509_(x + 2, y + 2, x + 4, y + 4, 0xFFFFDF88);
        graphics.m_280509_(x + 3, y + 3, x + 4, y + 4, 0xFFFFFFFF);
    }
}
