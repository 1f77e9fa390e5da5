/*
 * Paints a steampunk crafting-workstation frame using only flat fills, outlines and vertical
 * gradients, with no textures. Each public method paints one region: the main panel with its title
 * track, the result well, the drop-hammer chamber, the two workshop pillar layouts, the workbench
 * deck and the hotbar flanks. The caller passes pixel coordinates and one shared animation time.
 * The class has no fields, so every moving part is recomputed each frame from that time, and from
 * whether result slot 0 of the menu holds an item. Rotating parts push the pose stack, translate
 * to a pivot, rotate, draw around the origin and pop, so no rotation leaks into the drawing that
 * follows.
 */
package com.lorderen.client.gui.theme;

import com.mojang.math.Axis;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalCraftingMenu;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Draws the steampunk crafting workstation frame: the brass piston track, the animated
 * hammering chamber, the side apparatus columns, the blueprint board and the hotbar flanks.
 */
public class CraftingWorkstationRenderer {

    /**
     * Draws the main panel in back-to-front order: outer shadow and rim rings, the body, the title
     * bar, the piston track or master header, and finally the four corner brackets. Each later
     * fill paints over the earlier ones, so reordering these steps would hide parts. Every shape
     * is offset from (x, y) and sized from w and h, so the panel scales with the size the caller
     * passes.
     */
    public void renderSteampunkPanel(GuiGraphics graphics, int x, int y, int w, int h, float time, boolean isWorkbench) {
        // 1. Outer drop shadow and metal rim
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // The first three rings are translucent black and each is one pixel smaller than the one
        // before, so they stack. The band 6 pixels out gets alpha 0x30 only, while bands closer in
        // also sit under the 0x50 and 0x90 layers, and the shadow darkens toward the panel. The
        // next three rings are opaque and leave one-pixel dark, brown and brass bands just outside
        // the body.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0A0704);
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF583E1E);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFC4A46C);
        
        // 2. Main crafted oak workbench panel backdrop
        graphics.m_280509_(x, y, x + w, y + h, 0xFF241A10);
        // Inset by 2 from the fill above, so the 0xFF241A10 layer shows only as a 2-pixel border
        // around the dark interior.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF101520);
        
        // 3. Top title bar
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 24, 0xFF2B1F11);
        // The bar covers rows y+2 to y+24. A bright top row, a darker bottom row at y+23 and a
        // black row at y+24 just under the bar give it a bevelled edge.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0xFFFFEAA8); // Molten top core
        graphics.m_280509_(x + 2, y + 23, x + w - 2, y + 24, 0xFF8A6838); // Dark edge
        graphics.m_280509_(x + 2, y + 24, x + w - 2, y + 25, 0xFF0A0704);
        
        // 3.5. Integrated Brass Kinetic Piston Track
        int trackX = x + 24;
        // The track is inset 24 pixels from each side and placed 6 pixels below the top. For w =
        // 368 that gives trackW = 320 and rows y+6 to y+20, inside the title bar's rows y+2 to
        // y+24.
        int trackY = y + 6;
        int trackW = w - 48;
        int trackH = 14;

        // The workbench variant swaps the plain track and sliding carriage for the gear,
        // spirit-level and nameplate header. Both variants draw into the same 14-pixel-high
        // rectangle.
        if (isWorkbench) {
            // Master workbench header
            renderWorkbenchMasterHeader(graphics, trackX, trackY, trackW, trackH, time);
        } else {
            // Standard Piston Track background
            graphics.m_280509_(trackX, trackY, trackX + trackW, trackY + trackH, 0xFF080604);
            graphics.m_280509_(trackX + 1, trackY + 1, trackX + trackW - 1, trackY + trackH - 1, 0xFF1C130A);
            // This outline call takes x, y, width and height rather than two corners, and it
            // frames the two fills above.
            graphics.m_280637_(trackX, trackY, trackW, trackH, 0xFF583E1E);
            graphics.m_280509_(trackX + 2, trackY + 2, trackX + trackW - 2, trackY + 3, 0xFFFFEAA8);
            graphics.m_280509_(trackX + 2, trackY + trackH - 3, trackX + trackW - 2, trackY + trackH - 2, 0xFF8A6838);
            // Kinetic piston sliding carriage
            renderHorizontalSteamPiston(graphics, trackX, trackY, trackW, trackH, time);
        }
        
        // 4. Detailed elegant copper corner cross-braces
        renderCornerBracket(graphics, x, y, 0); // Top-left
        // Brackets are 16 pixels square, so offsets of w-16 and h-16 put them flush with the right
        // and bottom edges. The last argument, 0 to 3, tells renderCornerBracket which corner the
        // bracket is in, so it can place the rivet toward that corner.
        renderCornerBracket(graphics, x + w - 16, y, 1); // Top-right
        renderCornerBracket(graphics, x, y + h - 16, 2); // Bottom-left
        renderCornerBracket(graphics, x + w - 16, y + h - 16, 3); // Bottom-right
    }

    /**
     * Frames a 24x24 pocket whose top-left is (x, y) with a 34x34 ornate border from x-5 to x+29.
     * Its colours switch on whether the menu's result slot holds an item.
     */
    public void renderResultWell(GuiGraphics graphics, TopologicalCraftingMenu menu, int x, int y, float time) {
        // True when slot 0 of the menu's result container holds a non-empty stack. The value is
        // read fresh on every call.
        boolean hasResult = !menu.getResultSlots().m_8020_(0).m_41619_();
        
        // Ornate frame border
        graphics.m_280509_(x - 5, y - 5, x + 29, y + 29, 0xFF0A0704);
        // The second ring turns bright gold while a result is present and stays dull brown
        // otherwise.
        graphics.m_280509_(x - 4, y - 4, x + 28, y + 28, hasResult ? 0xFFE5C158 : 0xFF583E1E);
        graphics.m_280509_(x - 3, y - 3, x + 27, y + 27, 0xFF241A10);
        graphics.m_280509_(x - 2, y - 2, x + 26, y + 26, 0xFF3D2A14);
        
        // Dark cavity slot pocket
        graphics.m_280509_(x, y, x + 24, y + 24, hasResult ? 0xFF142410 : 0xFF070B12);
        
        // Recessed beveled inner border
        graphics.m_280509_(x, y, x + 24, y + 2, 0xFF030508);
        // Dark strips on the top and left edges and light strips on the bottom and right edges
        // make the pocket look recessed. The light edges are translucent green when a result is
        // present and translucent blue-grey when it is not.
        graphics.m_280509_(x, y, x + 2, y + 24, 0xFF030508);
        graphics.m_280509_(x + 1, y + 23, x + 24, y + 24, hasResult ? 0x8055FF55 : 0x405A789A);
        graphics.m_280509_(x + 23, y + 1, x + 24, y + 24, hasResult ? 0x8055FF55 : 0x405A789A);
        
        // Pulsing glow when a result is ready
        if (hasResult) {
            // pulse moves between 0 and 1 along a sine wave, with one full cycle every 2π/0.25 ≈
            // 25 time units.
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
            // The alpha runs from 45 to 110 and goes into the top byte over an opaque-green RGB.
            // Shifting binds tighter than OR, so no extra parentheses are needed. Example: pulse =
            // 0.5 gives 45 + 32.5, which truncates to 77 (0x4D), so the colour is 0x4D55FF55.
            int glowColor = ((int) (45 + pulse * 65)) << 24 | 0x55FF55;
            graphics.m_280509_(x + 1, y + 1, x + 23, y + 23, glowColor);
            // A 26x26 outline at x-1 sits one pixel outside the 24x24 pocket and lights its rim
            // green.
            graphics.m_280637_(x - 1, y - 1, 26, 26, 0xFF80FF80);
        }
        
        // Bolted corner rivets
        renderScrew(graphics, x - 5, y - 5);
        // Each screw is 4 pixels square, so x-5 and x+25 put the rivets exactly on the corners of
        // the outermost 34-pixel ring.
        renderScrew(graphics, x + 25, y - 5);
        renderScrew(graphics, x - 5, y + 25);
        renderScrew(graphics, x + 25, y + 25);
    }

    /**
     * Draws a casing sized by w and h, but the tank, anvil, hammer and ingot sit at fixed offsets
     * from (x, y). Only the casing, base glow, corner screws and arrow gauge follow w and h.
     * Whether a result is ready sets the hammer speed, ingot colour, gear speed and chevron
     * lighting.
     */
    public void renderKineticCraftingChamber(GuiGraphics graphics, TopologicalCraftingMenu menu, int x, int y, int w, int h, float time) {
        // Uses the same result-slot test as renderResultWell: "active" means a craft result is
        // currently available.
        boolean isActive = !menu.getResultSlots().m_8020_(0).m_41619_();
        
        // Structural matte industrial iron casing cage
        graphics.m_280509_(x, y, x + w, y + h, 0xFF050302);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF120C08);
        graphics.m_280637_(x, y, w, h, 0xFF583E1E);
        
        // Furnace glowing physical base bed
        float glowPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.2f);
        // The base-bed alpha swings from 40 to 90, with one cycle every 2π/0.2 ≈ 31 time units.
        int gAlpha = (int) (40 + glowPulse * 50);
        // A vertical gradient over the bottom 16 rows, from orange at the top to dark red at the
        // bottom. Both ends share the animated alpha.
        graphics.m_280024_(x + 2, y + h - 18, x + w - 2, y + h - 2, (gAlpha << 24) | 0xFF5500, (gAlpha << 24) | 0x881100);
        
        // Welded robust anchor screws
        renderScrew(graphics, x + 1, y + 1);
        // Screws are 4 pixels wide, so w-5 and h-5 leave the same 1-pixel inset on the far sides
        // as +1 leaves on the near sides.
        renderScrew(graphics, x + w - 5, y + 1);
        renderScrew(graphics, x + 1, y + h - 5);
        renderScrew(graphics, x + w - 5, y + h - 5);
        
        // Cylinder air tank housing at top
        int tankX = x + 7;
        int tankY = y + 4;
        int tankW = 28;
        int tankH = 9;
        // The tank spans x+7 to x+35 and rows y+4 to y+13. Its bottom edge, tankY + tankH, is
        // where the guide pillars and hammer shaft start.
        graphics.m_280509_(tankX, tankY, tankX + tankW, tankY + tankH, 0xFF080604);
        graphics.m_280509_(tankX + 1, tankY + 1, tankX + tankW - 1, tankY + tankH - 1, 0xFF2A1C12);
        // Brass end caps 3 pixels wide on both ends, each with a 1-pixel highlight column inside.
        graphics.m_280509_(tankX, tankY, tankX + 3, tankY + tankH, 0xFFC4A46C);
        graphics.m_280509_(tankX + tankW - 3, tankY, tankX + tankW, tankY + tankH, 0xFFC4A46C);
        graphics.m_280509_(tankX + 1, tankY + 1, tankX + 2, tankY + tankH - 1, 0xFFFFEAA8);
        graphics.m_280509_(tankX + tankW - 2, tankY + 1, tankX + tankW - 1, tankY + tankH - 1, 0xFFFFEAA8);
        // A 4-pixel nub centred on the tank at tankX + 14 stands 2 pixels above the tank top.
        graphics.m_280509_(tankX + tankW / 2 - 2, tankY - 2, tankX + tankW / 2 + 2, tankY, 0xFFE5C158);
        
        // High-end dark ingot Plated Anvil Base
        int anvilX = x + 8;
        // The anvil's top-left is 36 pixels below the chamber top. Every anvil part, the ingot and
        // the lowest hammer position are measured from anvilY.
        int anvilY = y + 36;
        int anvilW = 26;
        int anvilH = 15;
        
        // The anvil is built from the bottom up: a wide foot in rows anvilY+10 to +15, then the
        // waist, then a horn sticking 6 pixels out to the left, then the face at anvilY+2. The
        // face comes last so it covers the top of the waist.
        graphics.m_280509_(anvilX - 4, anvilY + 10, anvilX + anvilW + 4, anvilY + anvilH, 0xFF080604);
        graphics.m_280509_(anvilX - 3, anvilY + 11, anvilX + anvilW + 3, anvilY + anvilH - 1, 0xFF353E4D);
        graphics.m_280509_(anvilX - 3, anvilY + 11, anvilX + anvilW + 3, anvilY + 12, 0xFF5D7085);
        
        graphics.m_280509_(anvilX, anvilY + 4, anvilX + anvilW, anvilY + 11, 0xFF1C222C);
        graphics.m_280509_(anvilX + 1, anvilY + 5, anvilX + anvilW - 1, anvilY + 10, 0xFF283240);
        
        graphics.m_280509_(anvilX - 6, anvilY + 2, anvilX, anvilY + 6, 0xFF080604);
        graphics.m_280509_(anvilX - 5, anvilY + 3, anvilX, anvilY + 5, 0xFF4A5568);
        graphics.m_280509_(anvilX - 6, anvilY + 3, anvilX - 5, anvilY + 4, 0xFF8A99AD);
        
        graphics.m_280509_(anvilX - 1, anvilY + 2, anvilX + anvilW + 1, anvilY + 5, 0xFF080604);
        graphics.m_280509_(anvilX, anvilY + 2, anvilX + anvilW, anvilY + 4, 0xFF8A99AD);
        graphics.m_280509_(anvilX, anvilY + 2, anvilX + anvilW, anvilY + 3, 0xFFFFFFFF);
        // A dark 2-pixel notch near the right end of the face.
        graphics.m_280509_(anvilX + anvilW - 4, anvilY + 2, anvilX + anvilW - 2, anvilY + 3, 0xFF0A0D14);
        
        // Hydraulic telescopic guide pillars
        int gPist1X = anvilX + 2;
        // Guide pillars 2 pixels wide at anvilX+2 and anvilX+22 run from the tank bottom down to
        // the anvil face.
        int gPist2X = anvilX + anvilW - 4;
        graphics.m_280509_(gPist1X, tankY + tankH, gPist1X + 2, anvilY + 2, 0xFF080604);
        graphics.m_280509_(gPist1X + 1, tankY + tankH, gPist1X + 2, anvilY + 2, 0xFF8A99AD);
        graphics.m_280509_(gPist2X, tankY + tankH, gPist2X + 2, anvilY + 2, 0xFF080604);
        graphics.m_280509_(gPist2X + 1, tankY + tankH, gPist2X + 2, anvilY + 2, 0xFF8A99AD);
        
        // Brass collars 4 pixels wide cover the top two rows of each pillar where it meets the
        // tank.
        graphics.m_280509_(gPist1X - 1, tankY + tankH, gPist1X + 3, tankY + tankH + 2, 0xFFC4A46C);
        graphics.m_280509_(gPist2X - 1, tankY + tankH, gPist2X + 3, tankY + tankH + 2, 0xFFC4A46C);
        
        // Powered Hydraulic Drop Hammer haft
        float cycleSpeed = isActive ? 0.35f : 0.12f;
        // The phase advances 2.86 times faster while active (0.35 against 0.12). It is wrapped to
        // one 2π period before the sine is taken.
        float rawTime = (time * cycleSpeed) % (2.0f * (float) Math.PI);
        // ((sin + 1) / 2) raised to the power 1.8 stays between 0 and 1. The exponent above 1
        // keeps values near 0 for longer, so the head spends more of each cycle low on the anvil.
        // Example: sin = 0 gives 0.5^1.8 ≈ 0.287.
        float strikeProgress = (float) Math.pow((Math.sin(rawTime) + 1.0) * 0.5, 1.8);
        
        int maxLift = 15; 
        // At progress 0, hy = anvilY - 8. The 8-pixel box plus the plate under it then ends at
        // anvilY+1, over the ingot. At progress 1 the head is 15 pixels higher, at y+13, which is
        // the tank bottom.
        int hy = anvilY - 8 - (int) (strikeProgress * maxLift);
        // The impact flag holds when progress < 0.12, that is, when sin is below about -0.384.
        // That is roughly 37% of each cycle.
        boolean isImpact = strikeProgress < 0.12f;
        
        // Main shaft driving column
        int hx = tankX + tankW / 2;
        // The shaft runs from the tank bottom at y+13 down to the hammer top. At full lift hy also
        // equals y+13, so the shaft has zero height.
        graphics.m_280509_(hx - 1, tankY + tankH, hx + 1, hy, 0xFF080604);
        graphics.m_280509_(hx, tankY + tankH, hx + 1, hy, 0xFFCAD6E2);
        
        // Heavy drop hammer striker box
        int hamW = 20;
        // Centres the 20-pixel head on the 26-pixel anvil: (26 - 20) / 2 = 3, so the head spans
        // anvilX+3 to anvilX+23.
        int hamX = anvilX + (anvilW - hamW) / 2;
        graphics.m_280509_(hamX, hy, hamX + hamW, hy + 8, 0xFF080604);
        graphics.m_280509_(hamX + 1, hy + 1, hamX + hamW - 1, hy + 7, 0xFF353E4D);
        graphics.m_280509_(hamX + 1, hy + 1, hamX + hamW - 1, hy + 2, 0xFF606F7B);
        
        graphics.m_280509_(hamX + 2, hy + 3, hamX + hamW - 2, hy + 5, 0xFFC4A46C);
        graphics.m_280509_(hamX + 3, hy + 3, hamX + hamW - 3, hy + 4, 0xFFFFEAA8);
        // The striking plate reaches one row below the box (hy+7 to hy+9). That lower row is what
        // touches the ingot at the lowest position.
        graphics.m_280509_(hamX + 2, hy + 7, hamX + hamW - 2, hy + 9, 0xFF8A99AD);
        graphics.m_280509_(hamX + 3, hy + 8, hamX + hamW - 3, hy + 9, 0xFFFFFFFF);
        
        // Burning alloy metallic item layout
        int ingX = anvilX + 5;
        // A 10x2 bar at rows anvilY to anvilY+2 sits directly on the anvil face, which starts at
        // anvilY+2.
        int ingY = anvilY;
        int ingW = 10;
        int ingH = 2;
        
        // The colour is chosen in priority order: white during impact, otherwise pale yellow while
        // a result is ready, otherwise orange.
        int glowRC = isImpact ? 0xFFFFFFFF : (isActive ? 0xFFFFEE77 : 0xFFFF5500);
        graphics.m_280509_(ingX, ingY, ingX + ingW, ingY + ingH, 0xFF080604);
        graphics.m_280509_(ingX + 1, ingY, ingX + ingW - 1, ingY + ingH, glowRC);
        
        // During the impact window the ingot gets a white halo, a symmetric spray of sparks 3 to 7
        // pixels out to either side and two sparks rising above it. Two translucent flashes also
        // appear just beyond the tank ends.
        if (isImpact) {
            // Impact sparks
            graphics.m_280509_(ingX - 1, ingY - 1, ingX + ingW + 1, ingY + ingH, 0xFFFFFFFF);
            graphics.m_280509_(ingX - 4, ingY - 3, ingX - 2, ingY - 1, 0xFFFFEE77);
            graphics.m_280509_(ingX - 7, ingY - 6, ingX - 5, ingY - 4, 0xFFFF9900);
            
            graphics.m_280509_(ingX + ingW + 2, ingY - 3, ingX + ingW + 4, ingY - 1, 0xFFFFEE77);
            graphics.m_280509_(ingX + ingW + 5, ingY - 6, ingX + ingW + 7, ingY - 4, 0xFFFF9900);
            
            graphics.m_280509_(ingX + 3, ingY - 5, ingX + 5, ingY - 3, 0xFFFFFFFF);
            graphics.m_280509_(ingX + 6, ingY - 7, ingX + 8, ingY - 5, 0xFFFFDF88);
            
            // Blinding translucent flashing strike glow layer
            graphics.m_280509_(tankX - 4, tankY + 2, tankX, tankY + 6, 0x80FFFFFF);
            graphics.m_280509_(tankX + tankW, tankY + 2, tankX + tankW + 4, tankY + 6, 0x80FFFFFF);
        }
        
        // Industrial motor progress status LED arrow
        int arrX = x + w - 14;
        int arrY = y + h / 2 - 1;
        
        // The gear angle is in degrees and turns at 2 degrees per time unit while active and 0.6
        // otherwise.
        float gearRot = time * (isActive ? 2.0f : 0.6f);
        // The gear is drawn before the chevrons, so the chevrons, which overlap its 14-pixel
        // square, appear over it.
        renderMiniGear(graphics, arrX + 4, arrY + 2, 7, gearRot);
        
        // chevStep cycles 0, 1, 2 and changes every 2.5 time units.
        int chevStep = (int) ((time * 0.4f) % 3.0f);
        for (int i = 0; i < 3; i++) {
            int cx = arrX - 4 + i * 5;
            // Two neighbouring chevrons are lit at once, wrapping around. Example: chevStep = 2
            // lights i = 2 and i = 0. Nothing is lit while idle.
            boolean isLit = isActive && (i == chevStep || i == (chevStep + 1) % 3);
            // Lit chevrons are bright green with white centre strokes. Unlit chevrons are dark
            // green when active and dull brown when idle.
            int c = isLit ? 0xFF55FF55 : (isActive ? 0xFF2ECC71 : 0xFF8A6838);
            int cGlow = isLit ? 0xFFFFFFFF : c;
            
            // Each chevron is a ">" made of five small fills. The two outer strokes use c, and the
            // three inner strokes, converging on the tip at cx+2, use cGlow.
            graphics.m_280509_(cx, arrY - 4, cx + 1, arrY - 2, c);
            graphics.m_280509_(cx + 1, arrY - 2, cx + 2, arrY, cGlow);
            graphics.m_280509_(cx + 2, arrY, cx + 3, arrY + 1, cGlow);
            graphics.m_280509_(cx + 1, arrY + 1, cx + 2, arrY + 3, cGlow);
            graphics.m_280509_(cx, arrY + 3, cx + 1, arrY + 5, c);
        }
    }

    /**
     * Draws two framed pillars in the inner band of a panel and fills them with the
     * blueprint-and-tools scene and the grindstone-and-vise scene. The right pillar is placed
     * against a panel width of 368 written into the code, not against a width that is passed in.
     */
    public void renderWorkshopSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int panelH, float time, TopologicalCraftingMenu menu) {
        // The inner band starts 30 pixels below the panel top, under the title bar, and ends 8
        // pixels above the bottom. Both pillars share this height.
        int innerTop = panelTop + 30;
        int innerBottom = panelTop + panelH - 8;
        int innerH = innerBottom - innerTop;
        
        // --- Left Side Pillar: Dark Blueprint & Hanging Tools ---
        int leftPillarX1 = panelLeft + 6;
        // The left pillar spans panelLeft+6 to panelLeft+78.
        int leftPillarX2 = panelLeft + 78; // 72 pixels wide
        int leftPillarW = leftPillarX2 - leftPillarX1;
        
        // Exquisite structural frame
        graphics.m_280509_(leftPillarX1 - 1, innerTop - 1, leftPillarX2 + 1, innerBottom + 1, 0xFF0A0704);
        graphics.m_280509_(leftPillarX1, innerTop, leftPillarX2, innerBottom, 0xFF140E08);
        graphics.m_280637_(leftPillarX1, innerTop, leftPillarW, innerH, 0xFF8A6838);
        
        // Blueprint board and tool bag
        renderLeftBlueprintAndTools(graphics, leftPillarX1 + 2, innerTop + 2, leftPillarW - 4, innerH - 4, time);
        
        // --- Right Side Pillar: Whetstone Rotary Cutter & Bench Vise ---
        int rightPillarX1 = panelLeft + 368 - 84; // Starts 84 pixels from right panel edge
        int rightPillarX2 = panelLeft + 368 - 6; // Ends 6 pixels from panel edge
        int rightPillarW = rightPillarX2 - rightPillarX1;
        
        graphics.m_280509_(rightPillarX1 - 1, innerTop - 1, rightPillarX2 + 1, innerBottom + 1, 0xFF0A0704);
        graphics.m_280509_(rightPillarX1, innerTop, rightPillarX2, innerBottom, 0xFF140E08);
        graphics.m_280637_(rightPillarX1, innerTop, rightPillarW, innerH, 0xFF8A6838);
        
        // Rotating grindstone and bench vise
        renderRightWhetstoneAndVise(graphics, menu, rightPillarX1 + 2, innerTop + 2, rightPillarW - 4, innerH - 4, time);
    }

    /**
     * Draws a 9-pixel bench top with three brass hinges and grain strokes. Under it, starting at
     * y+11, come two 26-pixel drawers split by an 8-pixel plaque, so the whole deck reaches y+37.
     */
    public void renderWorkbenchDeck(GuiGraphics graphics, int x, int y, int w, float time) {
        int h = 9;
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080604);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF9E7736);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC49848);
        
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, 0xFFFFDF88);
        
        // Hinges sit at the quarter, half and three-quarter points. For w = 200 they are at x+50,
        // x+100 and x+150.
        int h1 = x + w / 4;
        int h2 = x + w / 2;
        int h3 = x + 3 * w / 4;
        int[] hinges = {h1, h2, h3};
        
        for (int hx : hinges) {
            // Each hinge is 6 pixels wide and stands one pixel above and below the bench top.
            graphics.m_280509_(hx - 3, y - 1, hx + 3, y + h + 1, 0xFF080604);
            graphics.m_280509_(hx - 2, y, hx + 2, y + h, 0xFFC4A46C);
            graphics.m_280509_(hx - 1, y + 1, hx + 1, y + h - 1, 0xFFFFEAA8);
            graphics.m_280509_(hx, y + h / 2, hx + 1, y + h / 2 + 1, 0xFF080604);
        }
        
        // Grain strokes are placed every 2 pixels from x+3 up to w-5.
        for (int rx = 3; rx < w - 4; rx += 2) {
            int tx = x + rx;
            // Strokes within 3 pixels of a hinge centre are skipped, which matches the hinge's
            // 3-pixel half-width, so no grain is drawn under a hinge.
            boolean isHinge = Math.abs(tx - h1) <= 3 || Math.abs(tx - h2) <= 3 || Math.abs(tx - h3) <= 3;
            if (!isHinge) {
                boolean concealed = (rx % 16 == 0);
                boolean protruding = (rx % 8 == 0);
                if (concealed) {
                    graphics.m_280509_(tx, y + 1, tx + 1, y + 7, 0xFF241508);
                    graphics.m_280509_(tx, y + 1, tx + 1, y + 6, 0xFF0A0602);
                } else if (protruding) {
                    graphics.m_280509_(tx, y + 1, tx + 1, y + 5, 0xFF3D240E);
                } else {
                    graphics.m_280509_(tx, y + 1, tx + 1, y + 3, 0xFF583516);
                }
            }
        }
        
        int treeY = y + 11;
        int treeH = 26;
        // Each drawer gets half of the width left after a 10-pixel allowance. For w = 200: drawerW
        // = 95, the first drawer starts at x+1 and the second at x+104, leaving x+96 to x+104 (8
        // pixels) for the plaque.
        int drawerW = (w - 10) / 2;
        int treeX1 = x + 1;
        int treeX2 = x + w - drawerW - 1;
        
        renderWorkbenchDrawer(graphics, treeX1, treeY, drawerW, treeH, "CHISELS");
        renderWorkbenchDrawer(graphics, treeX2, treeY, drawerW, treeH, "JOINERY");
        
        // Center plaque between the two drawers
        int brpX = treeX1 + drawerW;
        graphics.m_280509_(brpX, treeY, brpX + 8, treeY + treeH, 0xFF080604);
        graphics.m_280509_(brpX + 1, treeY + 1, brpX + 7, treeY + treeH - 1, 0xFF241A10);
        graphics.m_280509_(brpX + 3, treeY + treeH / 2 - 2, brpX + 5, treeY + treeH / 2 + 2, 0xFFC4A46C);
        // A 4-pixel screw at brpX+2 covers brpX+2 to brpX+6, centred in the plaque and matching
        // the brass strip under it.
        renderScrew(graphics, brpX + 2, treeY + treeH / 2 - 2);
    }

    /**
     * Fills the gaps on either side of the crafting grid with apparatus columns, keeping a 5-pixel
     * margin at the panel edge and at the grid. A side is skipped when its gap is 4 pixels wide or
     * less.
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth,
                                  int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        int leftPillarStart = panelLeft + 5;
        int leftPillarEnd = gridStartX - 5;
        
        // The columns start 14 pixels above the grid and end 2 pixels below it, so both sides
        // match the grid's height.
        int pillarTopY = gridStartY - 14;
        int pillarBottomY = gridStartY + gridHeight + 2;
        int pillarHeight = pillarBottomY - pillarTopY;
        
        // Left Pillar: Steam Distiller & Filtration System
        if (leftPillarEnd > leftPillarStart + 4) {
            int midX = (leftPillarStart + leftPillarEnd) / 2;
            int pillarWidth = leftPillarEnd - leftPillarStart;
            
            // The left gauge and tube level swing between 0.46 and 0.90, with a period of 2π/0.08
            // ≈ 78.5 time units.
            float ratio = 0.68f + 0.22f * (float) Math.sin(time * 0.08f);
            // The last argument, true, gives the left column an amber tank window and the positive
            // valve direction.
            renderFlankApparatusColumn(graphics, leftPillarStart, pillarTopY, pillarWidth, pillarHeight,
                    midX, ratio, 0xFF8A3808, 0xFFF5A238, 0xFF27AE60, time, true);
        }
        
        // Right Pillar: Evacuation Vat & Condensing Pipes System
        int rightPillarStart = gridStartX + gridWidth + 5;
        int rightPillarEnd = panelLeft + imageWidth - 5;
        
        if (rightPillarEnd > rightPillarStart + 4) {
            int midX = (rightPillarStart + rightPillarEnd) / 2;
            int pillarWidth = rightPillarEnd - rightPillarStart;
            
            // The right level uses cosine with a different range (0.14 to 0.90) and period (≈ 89.8
            // time units), so the two columns never move in step.
            float ratio = 0.52f + 0.38f * (float) Math.cos(time * 0.07f);
            renderFlankApparatusColumn(graphics, rightPillarStart, pillarTopY, pillarWidth, pillarHeight,
                    midX, ratio, 0xFF005588, 0xFF00CCEE, 0xFF00E5FF, time, false);
        }
    }

    /**
     * Fills the space on each side of the hotbar with a 28-pixel-high housing. The left side holds
     * an amber energy capsule and the right side a cyan rail with a moving glint. The hotbar is
     * taken to be 216 pixels wide, and each flank keeps 8 pixels from the hotbar and 6 from the
     * panel edge.
     */
    public void renderHotbarFlanks(GuiGraphics graphics, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time) {
        // Spanning space between the panel's left edge and hotbar start
        int leftSlotStart = panelLeft + 6;
        int leftSlotEnd = hotbarStartX - 8;
        
        // Spanning space between hotbar end (hotbarStartX + 216) and right boundary of panel
        int rightSlotStart = hotbarStartX + 216 + 8;
        int rightSlotEnd = panelLeft + imageWidth - 6;
        
        int flankH = 28;
        // The housing starts 2 pixels above hotbarY, so it covers rows hotbarY-2 to hotbarY+26.
        int flankY = hotbarY - 2;
        
        // Render Left Flank
        if (leftSlotEnd > leftSlotStart + 6) {
            int w = leftSlotEnd - leftSlotStart;
            // Elegant mechanical battery housing
            graphics.m_280509_(leftSlotStart - 1, flankY - 1, leftSlotEnd + 1, flankY + flankH + 1, 0xFF080604);
            graphics.m_280509_(leftSlotStart, flankY, leftSlotEnd, flankY + flankH, 0xFF1C130A);
            graphics.m_280637_(leftSlotStart, flankY, w, flankH, 0xFF583E1E);
            
            // Energy capture rocker capsule
            int capX1 = leftSlotStart + 6;
            int capX2 = leftSlotEnd - 6;
            int capY = flankY + 7;
            int capH = 14;
            
            graphics.m_280509_(capX1, capY, capX2, capY + capH, 0xFF050302);
            graphics.m_280509_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, 0xFF120803);
            
            // Pulsing energy cells glow
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.22f);
            // The fill alpha swings from 140 to 220 as the pulse goes from 0 to 1, with a cycle of
            // 2π/0.22 ≈ 28.6 time units.
            int fillAlpha = (int) (140 + pulse * 80);
            graphics.m_280024_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1,
                    (fillAlpha << 24) | 0xFF8C1A, (fillAlpha << 24) | 0x661A00);
            
            // Solid structural capacitor ribs
            for (int mx = capX1 + 3; mx < capX2 - 3; mx += 3) {
                graphics.m_280509_(mx, capY + 3, mx + 1, capY + capH - 3, 0x30FFFFFF);
            }
            
            // Glowing contacts
            graphics.m_280509_(capX1 + 4, capY + 2, capX1 + 5, capY + capH - 2, 0xFF8A99AD);
            graphics.m_280509_(capX2 - 5, capY + 2, capX2 - 4, capY + capH - 2, 0xFF8A99AD);
            
            // Electrified circuit charge
            int midY = capY + capH / 2;
            // Charge segments step 2 pixels at a time from capX1+5 to capX2-5. Each one is a
            // 2-pixel bright-yellow core with an orange row above and below.
            for (int fx = capX1 + 5; fx < capX2 - 5; fx += 2) {
                boolean up = ((fx - capX1) % 4 == 0);
                int fy = up ? midY - 2 : midY + 1;
                graphics.m_280509_(fx, fy, fx + 2, fy + 1, 0xFFFFEE77);
                graphics.m_280509_(fx, fy - 1, fx + 2, fy, 0xFFFF7700);
                graphics.m_280509_(fx, fy + 1, fx + 2, fy + 2, 0xFFFF7700);
            }
            
            // 3D Bevelled Specular Gloss
            graphics.m_280509_(capX1 + 2, capY + 1, capX2 - 2, capY + 2, 0x90FFFFFF);
            graphics.m_280509_(capX1 + 2, capY + 2, capX1 + 6, capY + 3, 0x60FFFFFF);
            graphics.m_280509_(capX1 + 1, capY + 1, capX1 + 2, capY + capH - 1, 0x40FFFFFF);
            
            // Left Stabilization Gear mechanism
            graphics.m_280509_(capX1 - 3, capY - 2, capX1 + 1, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX1 - 2, capY - 1, capX1, capY + capH + 1, 0xFFC4A46C);
            graphics.m_280509_(capX1 - 2, capY - 1, capX1 - 1, capY + capH + 1, 0xFFFFEAA8);
            graphics.m_280509_(capX1 - 2, capY + capH / 2 - 1, capX1 - 1, capY + capH / 2 + 1, 0xFF583E1E);
            
            // Right Stabilization Gear mechanism
            graphics.m_280509_(capX2 - 1, capY - 2, capX2 + 3, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX2, capY - 1, capX2 + 2, capY + capH + 1, 0xFFC4A46C);
            graphics.m_280509_(capX2 + 1, capY - 1, capX2 + 2, capY + capH + 1, 0xFFFFEAA8);
            graphics.m_280509_(capX2 + 1, capY + capH / 2 - 1, capX2 + 2, capY + capH / 2 + 1, 0xFF583E1E);
            
            // Worn industrial riveted plates
            renderScrew(graphics, leftSlotStart + 2, flankY + 2);
            renderScrew(graphics, leftSlotStart + 2, flankY + flankH - 6);
        }
        
        // Render Right Flank
        if (rightSlotEnd > rightSlotStart + 6) {
            int w = rightSlotEnd - rightSlotStart;
            graphics.m_280509_(rightSlotStart - 1, flankY - 1, rightSlotEnd + 1, flankY + flankH + 1, 0xFF080604);
            graphics.m_280509_(rightSlotStart, flankY, rightSlotEnd, flankY + flankH, 0xFF1C130A);
            graphics.m_280637_(rightSlotStart, flankY, w, flankH, 0xFF583E1E);
            
            int capX1 = rightSlotStart + 6;
            int capX2 = rightSlotEnd - 6;
            int capY = flankY + 7;
            int capH = 14;
            
            // Sleek active pipeline box
            graphics.m_280509_(capX1, capY, capX2, capY + capH, 0xFF050302);
            graphics.m_280509_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, 0xFF04101A);
            
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.22f);
            // The cyan fill pulses with the same phase as the amber one, but its alpha peaks at
            // 225 instead of 220.
            int fillAlpha = (int) (140 + pulse * 85);
            graphics.m_280024_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1,
                    (fillAlpha << 24) | 0x00C8D8, (fillAlpha << 24) | 0x003050);
                    
            // Center integrated slide-rail track + slider
            int midY = capY + capH / 2;
            graphics.m_280509_(capX1 + 3, midY - 1, capX2 - 3, midY + 2, 0xFF080604);
            graphics.m_280509_(capX1 + 3, midY, capX2 - 3, midY + 1, 0xFF80ECFF);
            graphics.m_280509_(capX1 + 4, midY, capX2 - 4, midY + 1, 0xFFFFFFFF);
            
            // Five brass rings are spread over the capsule width minus 12, using integer steps.
            // Example: a 60-pixel housing gives a 48-pixel capsule, span 36 and step 9, so rings
            // sit at capX1+6, +15, +24, +33 and +42.
            int numRings = 5;
            int ringSpan = capX2 - capX1 - 12;
            int ringStep = ringSpan / (numRings - 1);
            for (int i = 0; i < numRings; i++) {
                int rx = capX1 + 6 + i * ringStep;
                graphics.m_280509_(rx, midY - 3, rx + 1, midY + 4, 0xFFC4A46C);
            }
            
            // Moving bright charge marker
            float moveT = (time * 0.5f) % 1.0f;
            int glintX = capX1 + 7 + (int) (moveT * (capX2 - capX1 - 15));
            graphics.m_280509_(glintX - 2, midY - 3, glintX + 3, midY - 1, 0xFF80ECFF);
            graphics.m_280509_(glintX - 1, midY - 2, glintX + 2, midY - 1, 0xFFFFFFFF);
            
            // Top glass capsule reflective cap
            graphics.m_280509_(capX1 + 2, capY + 1, capX2 - 2, capY + 2, 0x90FFFFFF);
            
            // Headlight beacon mounts
            graphics.m_280509_(capX1 - 3, capY - 2, capX1 + 1, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX1 - 2, capY - 1, capX1, capY + capH + 1, 0xFFC4A46C);
            graphics.m_280509_(capX2 - 1, capY - 2, capX2 + 3, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX2, capY - 1, capX2 + 2, capY + capH + 1, 0xFFC4A46C);
            
            // Rivets go only on the right end of this housing, mirroring the left flank.
            renderScrew(graphics, rightSlotEnd - 6, flankY + 2);
            renderScrew(graphics, rightSlotEnd - 6, flankY + flankH - 6);
        }
    }


    // ── Specialized Workstation Asset Subrenderers ───────────────────────────────
    
    private void renderWorkbenchMasterHeader(GuiGraphics g, int tx, int ty, int tw, int th, float time) {
        // Background and frames
        g.m_280509_(tx, ty, tx + tw, ty + th, 0xFF080604);
        // Fills the title track with a symmetric layout: a three-gear module at each end, a spirit
        // level inside each, and a 108-pixel brass nameplate with hammer and wrench icons in the
        // centre. The parts are placed from the centre outwards, using the track width.
        g.m_280509_(tx + 1, ty + 1, tx + tw - 1, ty + th - 1, 0xFF24170E);
        g.m_280637_(tx, ty, tw, th, 0xFF583E1E);

        g.m_280509_(tx + 2, ty + 1, tx + tw - 2, ty + 2, 0xFFFFEAA8); // Molten metal glow core
        g.m_280509_(tx + 2, ty + th - 2, tx + tw - 2, ty + th - 1, 0xFF8A6838); // Dark linear slit

        // cx is the horizontal centre of the track. The badge, spanners and icons are placed
        // symmetrically around it.
        int cx = tx + tw / 2;

        // ─── Header Horizontal Levels & Gears ───
        int leftGearW = 38;
        int badgeW = 108;
        int badgeX = cx - badgeW / 2;
        int leftLevelEnd = badgeX - 4;
        // Each spirit level fills the space between a gear module and the badge, with 4 pixels of
        // clearance on both sides. For tw = 320: badgeX = tx+106, so the left level runs from
        // tx+42 to tx+102 (60 pixels), and the right level runs from tx+218 to tx+278, also 60
        // pixels.
        int leftLevelW = leftLevelEnd - (tx + leftGearW + 4);
        
        // Left mono-gear module & spirit-level
        g.m_280509_(tx + 6, ty + 3, tx + leftGearW - 2, ty + 4, 0xFF3D240E);
        g.m_280509_(tx + 6, ty + th - 4, tx + leftGearW - 2, ty + th - 3, 0xFF3D240E);
        // Neighbouring gears turn in opposite directions. The middle gear is smaller and its speed
        // is 2.2 against 1.8. The right module below repeats the pattern with the signs reversed,
        // mirroring the left.
        renderMiniGear(g, tx + 9, ty + th / 2, 5, time * 1.8f);
        renderMiniGear(g, tx + 19, ty + th / 2, 4, -time * 2.2f);
        renderMiniGear(g, tx + 29, ty + th / 2, 5, time * 1.8f);
        
        // Render Spirit Level
        renderSpiritLevel(g, tx + leftGearW + 4, ty + 2, leftLevelW, th - 4, time, false);

        // Right spirit-level & gear module
        int rightLevelStart = badgeX + badgeW + 4;
        int rightGearW = 38;
        int rightGearX = tx + tw - rightGearW;
        int rightLevelEnd = rightGearX - 4;
        // The right gear module occupies the last 38 pixels of the track, the same width as the
        // left one, so both levels come out the same width.
        int rightLevelW = rightLevelEnd - rightLevelStart;

        // Render Spirit Level
        renderSpiritLevel(g, rightLevelStart, ty + 2, rightLevelW, th - 4, time, true);

        g.m_280509_(rightGearX + 2, ty + 3, tx + tw - 6, ty + 4, 0xFF3D240E);
        g.m_280509_(rightGearX + 2, ty + th - 4, tx + tw - 6, ty + th - 3, 0xFF3D240E);
        renderMiniGear(g, rightGearX + 9, ty + th / 2, 5, -time * 1.8f);
        renderMiniGear(g, rightGearX + 19, ty + th / 2, 4, time * 2.2f);
        renderMiniGear(g, rightGearX + 29, ty + th / 2, 5, -time * 1.8f);

        // ─── Brass Nameplate Badge ───
        g.m_280509_(badgeX, ty + 1, badgeX + badgeW, ty + th - 1, 0xFF080604);
        g.m_280509_(badgeX + 1, ty + 1, badgeX + badgeW - 1, ty + th - 1, 0xFFC4A46C);
        g.m_280509_(badgeX + 2, ty + 2, badgeX + badgeW - 2, ty + th - 2, 0xFF2A1C10);
        g.m_280637_(badgeX, ty + 1, badgeW, th - 2, 0xFFE5C158);

        // Screws 4 pixels square, 2 pixels in from each top corner of the badge.
        renderScrew(g, badgeX + 2, ty + 2);
        renderScrew(g, badgeX + badgeW - 6, ty + 2);

        // ─── Ornamental Brass Gear Teeth Spanners ───
        for (int i = 0; i < 4; i++) {
            // Offsets of 14, 22, 30 and 38 pixels are mirrored left and right of cx. They stay
            // inside the badge, whose half-width is 54. Each step of i%2 alternates the vertical
            // offset, so the little spanner marks zigzag.
            int ox = 14 + i * 8;
            // Left slot spanner
            g.m_280509_(cx - ox - 2, ty + 4 + (i % 2) * 3, cx - ox, ty + 6 + (i % 2) * 3, 0xFFFFDF88);
            g.m_280509_(cx - ox - 4, ty + 7 - (i % 2) * 2, cx - ox - 2, ty + 9 - (i % 2) * 2, 0xFFC4A46C);
            // Right slot spanner
            g.m_280509_(cx + ox, ty + 4 + (i % 2) * 3, cx + ox + 2, ty + 6 + (i % 2) * 3, 0xFFFFDF88);
            g.m_280509_(cx + ox + 2, ty + 7 - (i % 2) * 2, cx + ox + 4, ty + 9 - (i % 2) * 2, 0xFFC4A46C);
        }

        // ─── Artificer's Hammer & Wrench Icons ───
        int iconY = ty + 6;
        // Wrench icon
        g.m_280509_(cx - 7, iconY + 3, cx + 7, iconY + 6, 0xFF080604);
        // The wrench is a horizontal bar 16 pixels wide centred on cx. Its darker bottom row,
        // brass body and bright top row are layered here in one place.
        g.m_280509_(cx - 6, iconY + 4, cx + 6, iconY + 5, 0xFF8A6838);
        g.m_280509_(cx - 8, iconY + 2, cx + 8, iconY + 4, 0xFFC4A46C);
        g.m_280509_(cx - 7, iconY + 2, cx + 7, iconY + 3, 0xFFFFEAA8);
        
        // Hammer icon
        g.m_280509_(cx - 4, iconY - 2, cx + 4, iconY + 1, 0xFF080604);
        // The hammer head rests just above the wrench bar. A brown 2-pixel handle stub rises from
        // its right end.
        g.m_280509_(cx - 3, iconY - 1, cx + 3, iconY, 0xFFFFEAA8);
        g.m_280509_(cx + 2, iconY - 4, cx + 4, iconY - 1, 0xFF8A4E1D);
    }

    /**
     * Draws a brass-cased level whose green vial holds a bubble that sways sideways with time. The
     * flip flag shifts the phase by π, so the two header levels swing in opposite directions.
     */
    private void renderSpiritLevel(GuiGraphics g, int x, int y, int w, int h, float time, boolean flip) {
        g.m_280509_(x, y, x + w, y + h, 0xFF080604);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC4A46C);
        g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFFFEAA8);
        
        int viewX = x + 3;
        int viewY = y + 2;
        int viewW = w - 6;
        int viewH = h - 4;
        
        g.m_280509_(viewX, viewY, viewX + viewW, viewY + viewH, 0xFF04180C);
        g.m_280509_(viewX, viewY, viewX + viewW, viewY + viewH, 0xFF0E6E3E);
        g.m_280509_(viewX, viewY, viewX + viewW, viewY + 1, 0xFF2ECC71);
        
        // Animate bubble gently swaying
        float swing = (float) Math.sin(time * 0.15f + (flip ? (float) Math.PI : 0));
        int maxOffset = viewW / 2 - 6;
        // maxOffset keeps the 8-pixel bubble inside the vial. For viewW = 54, maxOffset is 21, so
        // the bubble centre moves between 6 and 48 and its edges stay between 2 and 52. One swing
        // cycle takes 2π/0.15 ≈ 42 time units.
        int bubbleX = viewX + viewW / 2 + (int) (swing * maxOffset);
        int bubbleW = 8;
        
        g.m_280509_(bubbleX - bubbleW / 2, viewY, bubbleX + bubbleW / 2, viewY + viewH, 0xFF85FFB8);
        g.m_280509_(bubbleX - 2, viewY + 1, bubbleX + 2, viewY + viewH - 1, 0xFFFFFFFF);
        
        // Center calibration marks
        int calibX = viewX + viewW / 2;
        g.m_280509_(calibX - 5, viewY, calibX - 4, viewY + viewH, 0xFF04180C);
        g.m_280509_(calibX + 4, viewY, calibX + 5, viewY + viewH, 0xFF04180C);
    }

    /**
     * Draws fixed brass piston housings at both ends of the track and a steel rail between them. A
     * 34-pixel carriage slides back and forth on the rail. It returns early, before touching the
     * pose stack, when the carriage cannot fit.
     */
    private void renderHorizontalSteamPiston(GuiGraphics g, int tx, int ty, int tw, int th, float time) {
        int caseW = 12;
        // Left stationary piston housing case
        g.m_280509_(tx - 2, ty - 1, tx + caseW, ty + th + 1, 0xFF080604);
        // The left housing sticks out 2 pixels left of the track and one pixel above and below it.
        // The right housing mirrors this.
        g.m_280509_(tx - 1, ty, tx + caseW - 1, ty + th, 0xFFC4A46C);
        g.m_280509_(tx, ty + 1, tx + caseW - 2, ty + th - 1, 0xFF2B1F11);
        g.m_280509_(tx + caseW - 3, ty + 1, tx + caseW - 1, ty + th - 1, 0xFFFFEAA8);
        // The screw is centred vertically: (14 - 4) / 2 = 5 pixels down for the standard track.
        renderScrew(g, tx, ty + (th - 4) / 2);
        
        // Right stationary piston housing case
        int rightCaseX = tx + tw - caseW;
        g.m_280509_(rightCaseX, ty - 1, rightCaseX + caseW + 2, ty + th + 1, 0xFF080604);
        g.m_280509_(rightCaseX + 1, ty, rightCaseX + caseW + 1, ty + th, 0xFFC4A46C);
        g.m_280509_(rightCaseX + 2, ty + 1, rightCaseX + caseW, ty + th - 1, 0xFF2B1F11);
        g.m_280509_(rightCaseX + 1, ty + 1, rightCaseX + 3, ty + th - 1, 0xFFFFEAA8);
        renderScrew(g, rightCaseX + caseW - 4, ty + (th - 4) / 2);
        
        // Slide rail connection connecting pistons
        int railY = ty + th / 2;
        g.m_280509_(tx + caseW, railY - 2, rightCaseX, railY + 3, 0xFF080604);
        g.m_280509_(tx + caseW, railY - 1, rightCaseX, railY + 2, 0xFFCAD6E2);
        g.m_280509_(tx + caseW, railY - 1, rightCaseX, railY, 0xFFFFFFFF);
        
        // Shift tick markings
        for (int sx = tx + caseW + 4; sx < rightCaseX - 4; sx += 4) {
            g.m_280509_(sx, railY + 1, sx + 1, railY + 3, 0xFF353E4D);
        }
        
        // Sliding carriage element
        int carriageW = 34;
        int carriageH = 14;
        // Travel is the rail length minus the carriage width. For trackW = 320, the right housing
        // starts at tx+308, so travel = 308 - 12 - 34 = 262.
        int travelW = rightCaseX - (tx + caseW) - carriageW;
        // The return comes before the pose push, so an early exit leaves the stack balanced.
        if (travelW <= 0) return;
        
        // t follows cosine from 0 to 1. At time 0 it is 1, so the carriage starts at the right
        // end, and it completes a round trip every 2π/0.08 ≈ 78.5 time units.
        float t = 0.5f + 0.5f * (float) Math.cos(time * 0.08f);
        float cx = tx + caseW + t * travelW;
        // With carriageH equal to th (both 14), the vertical centring offset is 0 and the carriage
        // lines up with the track.
        float cy = ty + (th - carriageH) / 2.0f;
        
        g.m_280168_().m_85836_();
        // Translating by the float position keeps the fractional part of cx, which the integer
        // fill coordinates below could not carry. All carriage parts are then drawn relative to
        // (0, 0).
        g.m_280168_().m_252880_(cx, cy, 0);
        
        // Main carriage block
        g.m_280509_(-2, -1, carriageW + 2, carriageH + 2, 0x80000000);
        g.m_280509_(-1, 0, carriageW + 1, carriageH, 0xFF080604);
        g.m_280509_(0, 0, carriageW, carriageH, 0xFFC4A46C);
        g.m_280509_(1, 1, carriageW - 1, carriageH - 1, 0xFF3D2A14);
        
        g.m_280509_(1, 1, carriageW - 1, 2, 0xFFFFEAA8); // Glinting metal line
        
        // Center hole piercing air/steam through engine block
        int holeCenter = carriageW / 2;
        g.m_280509_(holeCenter - 6, 2, holeCenter + 6, carriageH - 2, 0xFF080604);
        g.m_280509_(holeCenter - 5, 3, holeCenter + 5, carriageH - 3, 0xFF082234);
        g.m_280509_(holeCenter - 5, 3, holeCenter + 5, 4, 0x8000FFCC);
        
        // Molten core seam inside the hole
        g.m_280509_(holeCenter, 2, holeCenter + 1, carriageH - 2, 0xFFE74C3C);
        
        // Visual pneumatic coupling cap heads
        g.m_280509_(holeCenter - 3, -3, holeCenter + 3, 0, 0xFF080604);
        g.m_280509_(holeCenter - 2, -2, holeCenter + 2, 0, 0xFFE5C158);
        
        // Pops the single push above, so later drawing is back in panel coordinates.
        g.m_280168_().m_85849_();
    }

    /**
     * Draws one drawer: a dark frame, an inset front panel with chamfered highlights, four small
     * corner plates, two brass pulls joined by a stepped bail, and a keyhole plate. The title
     * argument is not read by the body.
     */
    private void renderWorkbenchDrawer(GuiGraphics g, int tx, int ty, int tw, int th, String title) {
        // Drawer wooden side frames
        g.m_280509_(tx, ty, tx + tw, ty + th, 0xFF060402);
        g.m_280509_(tx + 1, ty + 1, tx + tw - 1, ty + th - 1, 0xFF2A1A0F);
        g.m_280637_(tx, ty, tw, th, 0xFF583818);
        
        // Drawer front panel
        int px = tx + 3;
        int py = ty + 3;
        int pw = tw - 6;
        int ph = th - 6;
        
        g.m_280509_(px, py, px + pw, py + ph, 0xFF140D07);
        g.m_280509_(px + 1, py + 1, px + pw - 1, py + ph - 1, 0xFF352012);
        
        g.m_280509_(px + 1, py + 1, px + pw - 1, py + 2, 0xFF58381E); // Chamfer highlight
        g.m_280509_(px + 1, py + 1, px + 2, py + ph - 1, 0xFF58381E);
        
        // Dovetail joint clasps on the 4 corners
        renderCornerDovetailBracket(g, px + 1, py + 1, 0);
        renderCornerDovetailBracket(g, px + pw - 5, py + 1, 1);
        renderCornerDovetailBracket(g, px + 1, py + ph - 5, 2);
        renderCornerDovetailBracket(g, px + pw - 5, py + ph - 5, 3);
        
        // Handsome ornate brass drawer pulls
        int cx = tx + tw / 2;
        int holeY = ty + th / 2 + 1;
        // The pulls sit 15 pixels left and right of the drawer centre. For drawerW = 95, cx =
        // tx+47, so they are centred at tx+32 and tx+62.
        int offX = 15;
        
        // Left pull
        g.m_280509_(cx - offX - 3, holeY - 3, cx - offX + 3, holeY + 3, 0xFF080604);
        g.m_280509_(cx - offX - 2, holeY - 2, cx - offX + 2, holeY + 2, 0xFFC4A46C);
        g.m_280509_(cx - offX - 1, holeY - 1, cx - offX + 1, holeY + 1, 0xFFFFEAA8);
        
        // Right pull
        g.m_280509_(cx + offX - 3, holeY - 3, cx + offX + 3, holeY + 3, 0xFF080604);
        g.m_280509_(cx + offX - 2, holeY - 2, cx + offX + 2, holeY + 2, 0xFFC4A46C);
        g.m_280509_(cx + offX - 1, holeY - 1, cx + offX + 1, holeY + 1, 0xFFFFEAA8);
        
        // Connectors linking pulls
        g.m_280509_(cx - offX + 1, holeY - 1, cx + offX - 1, holeY + 2, 0xFF080604);
        g.m_280509_(cx - offX + 2, holeY + 2, cx + offX - 2, holeY + 5, 0xFF080604);
        g.m_280509_(cx - offX + 4, holeY + 5, cx + offX - 4, holeY + 7, 0xFF080604);
        g.m_280509_(cx - offX + 1, holeY, cx + offX - 1, holeY + 2, 0xFFC4A46C);
        g.m_280509_(cx - offX + 2, holeY + 2, cx + offX - 2, holeY + 4, 0xFFE5C158);
        g.m_280509_(cx - offX + 4, holeY + 4, cx + offX - 4, holeY + 6, 0xFFFFEAA8);
        
        // Functional grips
        g.m_280509_(cx - 5, holeY + 5, cx + 5, holeY + 6, 0xFFFFF8D0);
        
        // Central keyhole plate
        int kx = cx - 2;
        // The keyhole plate sits 3 pixels below the top of the front panel, above the pulls, and 4
        // pixels wide around the centre.
        int ky = py + 3;
        g.m_280509_(kx, ky, kx + 4, ky + 5, 0xFF080604);
        g.m_280509_(kx + 1, ky + 1, kx + 3, ky + 4, 0xFFC4A46C);
        g.m_280509_(kx + 2, ky + 1, kx + 3, ky + 3, 0xFF080604);
    }

    private void renderCornerDovetailBracket(GuiGraphics g, int bx, int by, int cornerIndex) {
        // A 4-pixel plate with a brass inner square and a one-pixel highlight in its top-left. It
        // is the same three layers as renderScrew.
        g.m_280509_(bx, by, bx + 4, by + 4, 0xFF080604);
        g.m_280509_(bx + 1, by + 1, bx + 3, by + 3, 0xFFC4A46C);
        g.m_280509_(bx + 1, by + 1, bx + 2, by + 2, 0xFFFFEAA8);
    }

    /**
     * Splits the left pillar into two parts. The top 56 pixels hold a blueprint sheet with a grid,
     * a sketched box and dimension marks. The rest is a leather tool bag with a rail, try square,
     * chisel, caliper and hand plane.
     */
    private void renderLeftBlueprintAndTools(GuiGraphics g, int tx, int ty, int tw, int th, float time) {
        // ─── Blueprint Sheet ───
        // Vellum paper
        int vx = tx + 2;
        int vy = ty + 2;
        // The sheet is inset 2 pixels inside the area passed in. Its height is fixed at 56, so the
        // tool bag gets whatever height is left.
        int vw = tw - 4;
        int vh = 56;
        
        g.m_280509_(vx, vy, vx + vw, vy + vh, 0xFF061424);
        g.m_280509_(vx + 1, vy + 1, vx + vw - 1, vy + vh - 1, 0xFF0A1C30);
        g.m_280637_(vx, vy, vw, vh, 0xFF104A75); // Paper outer frame
        g.m_280637_(vx + 2, vy + 2, vw - 4, vh - 4, 0xFF16527E); // Inner margin
        
        // Engineering square grid markings
        for (int gx = vx + 5; gx < vx + vw - 4; gx += 4) {
            for (int gy = vy + 5; gy < vy + vh - 4; gy += 4) {
                g.m_280509_(gx, gy, gx + 1, gy + 1, 0x2200E5FF);
            }
        }
        // Stronger grid lines every 16 pixels, starting 9 pixels in, cross the dots in both
        // directions.
        for (int gx = vx + 9; gx < vx + vw - 4; gx += 16) {
            g.m_280509_(gx, vy + 3, gx + 1, vy + vh - 3, 0x3000E5FF);
        }
        for (int gy = vy + 9; gy < vy + vh - 4; gy += 16) {
            g.m_280509_(vx + 3, gy, vx + vw - 3, gy + 1, 0x3000E5FF);
        }
        
        // ─── Sketch Blueprint Crosshair & Box ───
        int bcx = vx + vw / 2;
        int bcy = vy + vh / 2 - 1;
        int bsz = 24;
        // The 24-pixel sketch box is centred on the sheet, one pixel above centre. Its corner is
        // the centre minus 12 on each axis.
        int bsx = bcx - bsz / 2;
        int bsy = bcy - bsz / 2;
        
        // Sketch outlines
        g.m_280637_(bsx, bsy, bsz, bsz, 0xFF5BE3FF); // Bright chalk boundary
        
        // Inner grid lines
        g.m_280509_(bsx + 8, bsy + 1, bsx + 9, bsy + bsz - 1, 0x805BE3FF);
        g.m_280509_(bsx + 16, bsy + 1, bsx + 17, bsy + bsz - 1, 0x805BE3FF);
        g.m_280509_(bsx + 1, bsy + 8, bsx + bsz - 1, bsy + 9, 0x805BE3FF);
        g.m_280509_(bsx + 1, bsy + 16, bsx + bsz - 1, bsy + 17, 0x805BE3FF);
        
        // Top row cell outlines
        g.m_280637_(bsx + 2, bsy + 2, 5, 4, 0xFFFFFFFF);
        g.m_280637_(bsx + 10, bsy + 2, 5, 4, 0xFFFFFFFF);
        g.m_280637_(bsx + 18, bsy + 2, 5, 4, 0xFFFFFFFF);
        
        // Vertical guide marks
        g.m_280509_(bsx + 12, bsy + 10, bsx + 13, bsy + 15, 0xFFFFDF88);
        g.m_280509_(bsx + 12, bsy + 18, bsx + 13, bsy + 23, 0xFFFFDF88);
        
        // ─── Annotations & Technical Dimensions ───
        // Axis lines for crosshair
        g.m_280509_(bcx - 16, bcy, bcx + 16, bcy + 1, 0x2500E5FF);
        g.m_280509_(bcx, bcy - 16, bcx + 1, bcy + 16, 0x2500E5FF);
        
        // Vertical Line Dimension Bracket (Left of cube)
        int leftDim = bsx - 5;
        g.m_280509_(leftDim, bsy, leftDim + 1, bsy + bsz, 0xFF00E5FF);
        g.m_280509_(leftDim - 2, bsy, leftDim + 3, bsy + 1, 0xFF00E5FF);
        g.m_280509_(leftDim - 2, bsy + bsz - 1, leftDim + 3, bsy + bsz, 0xFF00E5FF);
        g.m_280509_(leftDim + 2, bcy - 1, leftDim + 4, bcy, 0xFF5BE3FF);
        g.m_280509_(leftDim + 2, bcy + 1, leftDim + 4, bcy + 2, 0xFF5BE3FF);
        
        // Horizontal Line Dimension Bracket (Above cube)
        int topDim = bsy - 5;
        g.m_280509_(bsx, topDim, bsx + bsz, topDim + 1, 0xFF00E5FF);
        g.m_280509_(bsx, topDim - 2, bsx + 1, topDim + 3, 0xFF00E5FF);
        g.m_280509_(bsx + bsz - 1, topDim - 2, bsx + bsz, topDim + 3, 0xFF00E5FF);
        g.m_280509_(bcx - 1, topDim + 2, bcx, topDim + 4, 0xFF5BE3FF);
        g.m_280509_(bcx + 1, topDim + 2, bcx + 2, topDim + 4, 0xFF5BE3FF);
        
        // Scale label
        int labelX = vx + vw - 18;
        int labelY = vy + vh - 9;
        g.m_280509_(labelX, labelY, vx + vw - 3, vy + vh - 3, 0xFF061424);
        g.m_280637_(labelX, labelY, 15, 6, 0xFF1C6EA8);
        g.m_280509_(labelX + 2, labelY + 2, labelX + 12, labelY + 3, 0x805BE3FF);
        g.m_280509_(labelX + 2, labelY + 4, labelX + 8, labelY + 5, 0x805BE3FF);
        
        // Corner decorative screw tacks
        renderScrew(g, vx + 1, vy + 1);
        renderScrew(g, vx + vw - 5, vy + 1);
        renderScrew(g, vx + 1, vy + vh - 5);
        renderScrew(g, vx + vw - 5, vy + vh - 5);
        
        // ─── Leather Tool Bag Slot ───
        int tbY = vy + vh + 4;
        // The bag starts 4 pixels below the sheet (at ty+62) and its height is th-62, so its
        // bottom lands exactly on the bottom of the area passed in.
        int tbH = th - (vh + 6);
        
        g.m_280509_(vx, tbY, vx + vw, tbY + tbH, 0xFF0A0704);
        g.m_280509_(vx + 1, tbY + 1, vx + vw - 1, tbY + tbH - 1, 0xFF1C130A);
        g.m_280637_(vx, tbY, vw, tbH, 0xFF583E1E);
        
        // Sewn contour stitches
        for (int sx = vx + 10; sx < vx + vw - 6; sx += 12) {
            g.m_280509_(sx, tbY + 2, sx + 1, tbY + tbH - 2, 0xFF120C06);
            g.m_280509_(sx + 1, tbY + 2, sx + 2, tbY + tbH - 2, 0xFF2A1C10);
        }
        
        // ─── Tool Rail ───
        int tiy = tbY + 4;
        g.m_280509_(vx + 4, tiy, vx + vw - 4, tiy + 3, 0xFF080604);
        g.m_280509_(vx + 5, tiy + 1, vx + vw - 5, tiy + 2, 0xFFC4A46C);
        // The bright rail row is filled right after the brass row at the same coordinates, so the
        // bright colour is the one left visible.
        g.m_280509_(vx + 5, tiy + 1, vx + vw - 5, tiy + 2, 0xFFFFEAA8);
        renderScrew(g, vx + 2, tiy - 1);
        renderScrew(g, vx + vw - 6, tiy - 1);
        
        // ─── Try Square ───
        int sqX = vx + 6;
        int sqY = tbY + 10;
        g.m_280509_(sqX, sqY, sqX + 5, sqY + 28, 0xFF080604);
        g.m_280509_(sqX + 1, sqY + 1, sqX + 4, sqY + 27, 0xFF4A2A12);
        g.m_280509_(sqX + 4, sqY + 1, sqX + 5, sqY + 27, 0xFFC4A46C);
        g.m_280509_(sqX + 2, sqY + 4, sqX + 4, sqY + 6, 0xFFFFEAA8);
        g.m_280509_(sqX + 2, sqY + 14, sqX + 4, sqY + 16, 0xFFFFEAA8);
        g.m_280509_(sqX + 2, sqY + 23, sqX + 4, sqY + 25, 0xFFFFEAA8);
        
        g.m_280509_(sqX + 4, sqY + 1, sqX + 26, sqY + 5, 0xFF080604);
        g.m_280509_(sqX + 5, sqY + 2, sqX + 25, sqY + 4, 0xFF5D7085);
        g.m_280509_(sqX + 5, sqY + 2, sqX + 25, sqY + 3, 0xFF96AEC6); // Reflective highlight
        g.m_280509_(sqX + 22, sqY + 2, sqX + 24, sqY + 4, 0xFF1C130A); // Hole
        
        // Graduation marks every 3 pixels at offsets 7, 10, 13, 16 and 19, giving five marks along
        // the blade's lower row.
        for (int mx = sqX + 7; mx < sqX + 21; mx += 3) {
            g.m_280509_(mx, sqY + 4, mx + 1, sqY + 5, 0xFFFFDF88);
        }
        
        // ─── Chisel ───
        int chX = vx + vw / 2 - 2;
        int chY = tbY + 8;
        g.m_280509_(chX, chY, chX + 4, chY + 2, 0xFFE5C158); // Top strike plane
        g.m_280509_(chX + 1, chY, chX + 3, chY + 1, 0xFFFFF2C2);
        g.m_280509_(chX - 1, chY + 2, chX + 5, chY + 16, 0xFF080604);
        g.m_280509_(chX, chY + 3, chX + 4, chY + 15, 0xFF8A4E1D);
        g.m_280509_(chX + 1, chY + 4, chX + 3, chY + 14, 0xFFB87032); // Handle grain
        g.m_280509_(chX - 1, chY + 16, chX + 5, chY + 19, 0xFFC4A46C); // Brass ferrule
        g.m_280509_(chX, chY + 17, chX + 4, chY + 18, 0xFFFFEAA8);
        g.m_280509_(chX + 1, chY + 19, chX + 3, chY + 22, 0xFF4A5568);
        g.m_280509_(chX, chY + 22, chX + 4, chY + 34, 0xFF080604);
        g.m_280509_(chX + 1, chY + 22, chX + 3, chY + 33, 0xFF8A99AD);
        g.m_280509_(chX + 2, chY + 23, chX + 3, chY + 32, 0xFFC8D6E5); // Honed razor edge
        g.m_280509_(chX, chY + 33, chX + 4, chY + 35, 0xFFFFFFFF); // Tip
        
        // ─── Caliper ───
        int calX = vx + vw - 15;
        int calY = tbY + 9;
        
        // Hinge head
        g.m_280509_(calX - 3, calY - 1, calX + 3, calY + 4, 0xFF080604);
        g.m_280509_(calX - 2, calY, calX + 2, calY + 3, 0xFFE5C158);
        g.m_280509_(calX - 1, calY + 1, calX + 1, calY + 2, 0xFFFFF2C2);
        g.m_280509_(calX - 3, calY + 4, calX - 1, calY + 16, 0xFF657786);
        g.m_280509_(calX + 1, calY + 4, calX + 3, calY + 16, 0xFF657786);
        g.m_280509_(calX - 4, calY + 16, calX - 2, calY + 28, 0xFF8A99AD);
        g.m_280509_(calX + 2, calY + 16, calX + 4, calY + 28, 0xFF8A99AD);
        g.m_280509_(calX - 4, calY + 28, calX - 3, calY + 35, 0xFFCAD6E2); // Claw
        g.m_280509_(calX + 3, calY + 28, calX + 4, calY + 35, 0xFFCAD6E2);
        g.m_280509_(calX - 6, calY + 18, calX + 6, calY + 21, 0xFF080604); // Locking pin ring
        g.m_280509_(calX - 5, calY + 19, calX + 5, calY + 20, 0xFFC4A46C);
        g.m_280509_(calX - 1, calY + 17, calX + 1, calY + 22, 0xFFFFEAA8);
        
        // ─── Hand Plane ───
        int plY = tbY + tbH - 15;
        int plX = vx + 5;
        int plW = vw - 10;
        
        // Sole plate
        g.m_280509_(plX, plY + 8, plX + plW, plY + 11, 0xFF080604);
        g.m_280509_(plX + 1, plY + 9, plX + plW - 1, plY + 10, 0xFFC4A46C);
        
        // Wooden body
        g.m_280509_(plX + 3, plY + 2, plX + plW - 3, plY + 8, 0xFF080604);
        g.m_280509_(plX + 4, plY + 3, plX + plW - 4, plY + 8, 0xFF8A4E1D);
        g.m_280509_(plX + 5, plY + 3, plX + plW - 5, plY + 5, 0xFFB87032);
        
        // Front knob and blade
        g.m_280509_(plX + 5, plY, plX + 9, plY + 3, 0xFF5D320E);
        g.m_280509_(plX + 6, plY, plX + 8, plY + 2, 0xFF8A4E1D);
        
        // The blade and rear handle go 2 pixels right of the plane's centre. The blade sticks 2
        // pixels above the body.
        int stoppX = plX + plW / 2 + 2;
        g.m_280509_(stoppX - 3, plY - 2, stoppX + 1, plY + 6, 0xFF2C3E50);
        g.m_280509_(stoppX - 2, plY - 2, stoppX, plY + 5, 0xFF8A99AD);
        g.m_280509_(stoppX, plY, stoppX + 3, plY + 6, 0xFF5D320E);
        g.m_280509_(stoppX - 2, plY + 2, stoppX - 1, plY + 4, 0xFFE5C158);
    }

    /**
     * Splits the right pillar into two parts. The top 56 pixels hold a rotating grindstone over a
     * coolant bath, with a blade whose sparks speed up while a result is ready. The rest holds a
     * bench vise with a clamped workpiece and a swinging crank.
     */
    private void renderRightWhetstoneAndVise(GuiGraphics g, TopologicalCraftingMenu menu, int tx, int ty, int tw, int th, float time) {
        // ─── TOP SECTION: Rotary Grindstone ───
        int wx = tx + 2;
        int wy = ty + 2;
        int ww = tw - 4;
        int wh = 56;
        
        // Wood frame
        g.m_280509_(wx, wy, wx + ww, wy + wh, 0xFF060402);
        g.m_280509_(wx + 1, wy + 1, wx + ww - 1, wy + wh - 1, 0xFF140F0A);
        g.m_280637_(wx, wy, ww, wh, 0xFF583E1E);
        
        // Steel bath
        int bathY = wy + 34;
        g.m_280509_(wx + 4, bathY, wx + ww - 4, wy + wh - 4, 0xFF080604);
        g.m_280509_(wx + 5, bathY + 1, wx + ww - 5, wy + wh - 5, 0xFF0A2234);
        g.m_280509_(wx + 5, bathY + 1, wx + ww - 5, bathY + 3, 0x8000FFCC);
        
        // Flow nozzle
        int nxX = wx + 10;
        int nxY = wy + 4;
        g.m_280509_(nxX - 2, nxY, nxX + 6, nxY + 6, 0xFF080604);
        g.m_280509_(nxX - 1, nxY + 1, nxX + 5, nxY + 5, 0xFFC47A46);
        g.m_280509_(nxX + 1, nxY + 6, nxX + 3, nxY + 14, 0xFF8A4E1D);
        
        // Rotating grindstone disc
        int grX = wx + ww / 2 + 2;
        int grY = wy + 28;
        // The disc is centred 2 pixels right of the frame centre, at wy+28. With radius 16 it
        // spans wy+12 to wy+44, so it is drawn after the bath and covers its upper rows.
        int r = 16;
        
        // Four nested octagons: a shadow shifted one pixel down with radius 17, then rim, grain
        // and core at radii 16, 14 and 12. Each ring shows as a 2-pixel band.
        fillOctagonDisc(g, grX, grY + 1, r + 1, 0xFF040302); // Base shadow
        fillOctagonDisc(g, grX, grY, r, 0xFF4A5568); // Stone rim
        fillOctagonDisc(g, grX, grY, r - 2, 0xFF657588); // Stone grain
        fillOctagonDisc(g, grX, grY, r - 4, 0xFF4A5568); // Stone core
        
        // The rotation is in degrees about the screen-facing axis: 3.2 degrees per time unit, or
        // one turn every 112.5 time units.
        float angle = time * 3.2f;
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(grX, grY, 0);
        g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angle));
        
        // Grinding face scratches
        for (int rot = 0; rot < 4; rot++) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rot * 45.0f));
            g.m_280509_(-1, -r + 2, 1, r - 2, 0xFF353E4D);
            g.m_280509_(0, -r + 3, 1, r - 3, 0xFF7A8D9F);
            g.m_280168_().m_85849_();
        }
        
        // The hub is drawn at the origin inside the rotated pose, so it turns with the disc.
        fillOctagonDisc(g, 0, 0, 5, 0xFFC4A46C); // 3D Hubcap
        fillOctagonDisc(g, 0, 0, 3, 0xFFFFEAA8);
        g.m_280509_(-1, -1, 1, 1, 0xFF080604);
        // After this pop the blade and sparks are drawn unrotated in panel coordinates.
        g.m_280168_().m_85849_();
        
        // Sharpening blade
        int bX = grX + 10;
        int bY = grY - 6;
        g.m_280509_(bX, bY + 4, bX + 16, bY + 9, 0xFF080604);
        g.m_280509_(bX + 1, bY + 5, bX + 15, bY + 8, 0xFF353E4D);
        g.m_280509_(bX + 1, bY + 5, bX + 15, bY + 6, 0xFF8A99AD);
        
        // Blade edge
        g.m_280509_(bX - 4, bY, bX + 12, bY + 4, 0xFF080604);
        g.m_280509_(bX - 3, bY + 1, bX + 11, bY + 3, 0xFFCAD6E2);
        g.m_280509_(bX - 4, bY + 1, bX - 2, bY + 3, 0xFFFFFFFF);
        
        // Grinding sparks, faster and doubled while a result is ready
        boolean isActive = !menu.getResultSlots().m_8020_(0).m_41619_();
        float sparkRate = isActive ? 1.0f : 0.4f;
        // sparkT is a sawtooth from 0 to 1. It repeats every 1.25 time units when active and every
        // 3.125 when idle. The first spark travels 12 pixels right and 10 down from the blade tip.
        float sparkT = (time * sparkRate * 0.8f) % 1.0f;
        int s1X = bX - 2 + (int) (sparkT * 12);
        int s1Y = bY + 2 + (int) (sparkT * 10);
        g.m_280509_(s1X, s1Y, s1X + 2, s1Y + 2, 0xFFFFEE77);
        g.m_280509_(s1X - 2, s1Y + 2, s1X, s1Y + 4, 0xFFFF9900);
        
        if (isActive) {
            // The second spark runs half a cycle behind the first and takes a slightly longer path
            // (14 by 12 pixels). It appears only while a result is ready.
            int s2X = bX - 1 + (int) (((sparkT + 0.5f) % 1.0f) * 14);
            int s2Y = bY + 4 + (int) (((sparkT + 0.5f) % 1.0f) * 12);
            g.m_280509_(s2X, s2Y, s2X + 2, s2Y + 2, 0xFFFFFFFF);
            g.m_280509_(s2X + 2, s2Y - 1, s2X + 3, s2Y + 1, 0xFFFFDF88);
        }
        
        // ─── BOTTOM SECTION: Bench Vise ───
        int vsY = wy + wh + 4;
        // The vise panel starts 4 pixels below the grindstone frame and takes the remaining
        // height, laid out the same way as the tool bag.
        int vsH = th - (wh + 6);
        
        // Vise panel frame
        g.m_280509_(wx, vsY, wx + ww, vsY + vsH, 0xFF060402);
        g.m_280509_(wx + 1, vsY + 1, wx + ww - 1, vsY + vsH - 1, 0xFF140F0A);
        g.m_280637_(wx, vsY, ww, vsH, 0xFF583E1E);
        
        // Vise center
        int gvX = wx + ww / 2 - 3;
        // The vise is centred 3 pixels left of the panel middle, halfway down. All vise parts use
        // fixed offsets from this point, reaching from gvX-22 to gvX+26 horizontally.
        int gvY = vsY + vsH / 2;
        
        // Vise base
        g.m_280509_(gvX - 20, gvY + 14, gvX + 18, gvY + 22, 0xFF080604);
        g.m_280509_(gvX - 19, gvY + 15, gvX + 17, gvY + 21, 0xFF2A3442);
        g.m_280509_(gvX - 19, gvY + 15, gvX + 17, gvY + 16, 0xFF5D7085);
        
        // Base bolts
        renderScrew(g, gvX - 16, gvY + 16);
        renderScrew(g, gvX + 12, gvY + 16);
        
        // Main Static Back Jaw
        g.m_280509_(gvX - 22, gvY - 16, gvX - 13, gvY + 14, 0xFF080604);
        g.m_280509_(gvX - 21, gvY - 15, gvX - 14, gvY + 13, 0xFF353E4D);
        g.m_280509_(gvX - 21, gvY - 15, gvX - 14, gvY - 14, 0xFF606F7B);
        g.m_280509_(gvX - 15, gvY - 13, gvX - 13, gvY + 11, 0xFFCAD6E2);
        for (int toothY = gvY - 11; toothY < gvY + 11; toothY += 4) {
            g.m_280509_(gvX - 15, toothY, gvX - 13, toothY + 1, 0xFF353E4D);
        }
        
        // Clamped wooden workpiece
        g.m_280509_(gvX - 13, gvY - 11, gvX - 1, gvY + 9, 0xFF080604);
        g.m_280509_(gvX - 12, gvY - 10, gvX - 2, gvY + 8, 0xFF8A4E1D);
        g.m_280509_(gvX - 11, gvY - 9, gvX - 3, gvY + 7, 0xFFB87032);
        g.m_280509_(gvX - 8, gvY - 3, gvX - 5, gvY + 1, 0xFF5D320E);
        
        // Moving jaw
        g.m_280509_(gvX - 1, gvY - 16, gvX + 8, gvY + 14, 0xFF080604);
        g.m_280509_(gvX, gvY - 15, gvX + 7, gvY + 13, 0xFF353E4D);
        g.m_280509_(gvX, gvY - 15, gvX + 7, gvY - 14, 0xFF606F7B);
        g.m_280509_(gvX - 1, gvY - 13, gvX + 1, gvY + 11, 0xFFCAD6E2);
        for (int toothY = gvY - 11; toothY < gvY + 11; toothY += 4) {
            g.m_280509_(gvX - 1, toothY, gvX + 1, toothY + 1, 0xFF353E4D);
        }
        
        // Guide rods
        g.m_280509_(gvX + 8, gvY - 9, gvX + 20, gvY - 6, 0xFF080604);
        g.m_280509_(gvX + 8, gvY - 8, gvX + 19, gvY - 7, 0xFF8A99AD);
        g.m_280509_(gvX + 8, gvY + 6, gvX + 20, gvY + 9, 0xFF080604);
        g.m_280509_(gvX + 8, gvY + 7, gvX + 19, gvY + 8, 0xFF8A99AD);
        
        // Threaded lead screw
        g.m_280509_(gvX + 8, gvY - 3, gvX + 22, gvY + 4, 0xFF080604);
        g.m_280509_(gvX + 8, gvY - 2, gvX + 21, gvY + 3, 0xFFC4A46C);
        for (int threadX = gvX + 9; threadX < gvX + 21; threadX += 3) {
            g.m_280509_(threadX, gvY - 2, threadX + 1, gvY + 3, 0xFFFFEAA8);
            g.m_280509_(threadX + 1, gvY - 2, threadX + 2, gvY + 3, 0xFF583818);
        }
        
        int hX = gvX + 22;
        g.m_280509_(hX - 2, gvY - 6, hX + 4, gvY + 7, 0xFF080604);
        g.m_280509_(hX - 1, gvY - 5, hX + 3, gvY + 6, 0xFFC4A46C);
        g.m_280509_(hX, gvY - 4, hX + 2, gvY + 5, 0xFFFFEAA8);
        
        // Swinging crank handle
        float dialCurrentRot = (float) Math.sin(time * 0.15f) * 22.0f;
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(hX + 1, gvY, 0);
        g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(dialCurrentRot));
        
        // The handle is a 38-pixel vertical bar centred on the hub, with a gold knob at each end,
        // so both knobs swing together.
        g.m_280509_(-2, -19, 2, 19, 0xFF080604);
        g.m_280509_(-1, -18, 1, 18, 0xFFCAD6E2);
        g.m_280509_(-1, -18, 0, 18, 0xFFFFFFFF);
        
        fillOctagonDisc(g, 0, -18, 3, 0xFFE5C158);
        fillOctagonDisc(g, 0, 18, 3, 0xFFE5C158);
        g.m_280168_().m_85849_();
    }
    /**
     * Draws one apparatus column, top to bottom: a ribbed frame, a pressure gauge with indicator
     * lights, copper pipes, a tube whose fill level follows ratio, and an accumulator tank at the
     * base. cx is the column's midpoint, worked out by the caller. leftPipesUp chooses the amber
     * or cyan tank colour and the valve direction.
     */
    private void renderFlankApparatusColumn(GuiGraphics graphics, int tx, int ty, int tw, int th,
                                            int cx, float ratio, int colorLow, int colorHigh,
                                            int headerColor, float time, boolean leftPipesUp) {
        // Column frame
        graphics.m_280509_(tx - 1, ty - 1, tx + tw + 1, ty + th + 1, 0xFF080604);
        graphics.m_280509_(tx, ty, tx + tw, ty + th, 0xFF1C130A);
        graphics.m_280637_(tx, ty, tw, th, 0xFF583E1E);
        
        // Ribbed brass grid panels
        for (int i = tx + 4; i < tx + tw - 4; i += 6) {
            graphics.m_280509_(i, ty + 3, i + 1, ty + th - 3, 0xFF120C06);
            graphics.m_280509_(i + 1, ty + 3, i + 2, ty + th - 3, 0xFF2B1C10);
        }
        
        // Screw reinforcements
        renderScrew(graphics, tx + 2, ty + 2);
        renderScrew(graphics, tx + tw - 6, ty + 2);
        renderScrew(graphics, tx + 2, ty + th - 6);
        renderScrew(graphics, tx + tw - 6, ty + th - 6);
        
        // Render Manometer Pressure Gauge in top-center
        int gaugeR = Math.min(16, tw / 2 - 2);
        int gaugeCy = ty + gaugeR + 10;
        
        // Right or Left Blinking Indicator Lights
        int blinkOffset = gaugeR + 3;
        if (cx - blinkOffset > tx + 3) {
            renderIndicatorJewel(graphics, cx - blinkOffset, gaugeCy - 3, 0xFFE74C3C, time, false);
        }
        if (cx + blinkOffset < tx + tw - 3) {
            renderIndicatorJewel(graphics, cx + blinkOffset, gaugeCy - 3, headerColor, time, true);
        }
        
        // Gauge display itself
        renderManometerGauge(graphics, cx, gaugeCy, gaugeR, ratio, time, leftPipesUp);
        
        // Tanks & water copper pipelines
        int pipeTopY = gaugeCy + gaugeR + 3;
        int boxHeight = 14;
        // The tank is 14 pixels tall and its bottom edge is 6 pixels above the column bottom. The
        // tube spans from 8 pixels below the pipe top to 6 pixels above the tank.
        int boxBottomY = ty + th - boxHeight - 6;
        
        // Central fluid reservoirs
        int liquidTopY = pipeTopY + 8;
        int liquidBottomY = boxBottomY - 6;
        int liquidHeight = liquidBottomY - liquidTopY;
        
        // This short pipe joins the gauge to the top of the tube. It is skipped when the space is
        // zero or negative.
        renderCopperPipeVertical(graphics, cx, pipeTopY, liquidTopY); // link gauge to center tube
        
        // Link side pipes if width allows
        int pipeOffset = 5;
        int leftPipeX = tx + pipeOffset;
        // A side pipe is drawn only when it is more than 9 pixels from the centre, which keeps it
        // clear of the 14-pixel tube and its 2-pixel caps at cx ± 9.
        if (leftPipeX < cx - 9) {
            renderCopperPipeVertical(graphics, leftPipeX, ty + 6, boxBottomY);
            // Pipe clamps
            graphics.m_280509_(leftPipeX - 2, ty + 24, leftPipeX + 4, ty + 27, 0xFFC4A46C);
            graphics.m_280509_(leftPipeX - 2, liquidTopY + 30, leftPipeX + 4, liquidTopY + 33, 0xFFC4A46C);
            
            // Valve handles
            int valveY = liquidTopY + 45;
            // Only the left pipe gets a valve, 45 pixels below the top of the tube. The angle
            // argument has its sign set by leftPipesUp.
            renderRotaryValve(graphics, leftPipeX, valveY, time * (leftPipesUp ? 0.35f : -0.35f));
        }
        
        // The right pipe sits at tx+tw-6, mirroring the left pipe at tx+5. The test against cx+9
        // gives it the same clearance from the tube.
        int rightPipeX = tx + tw - pipeOffset - 1;
        if (rightPipeX > cx + 9) {
            renderCopperPipeVertical(graphics, rightPipeX, ty + 6, boxBottomY);
            // Pipe clamps
            graphics.m_280509_(rightPipeX - 2, ty + 24, rightPipeX + 4, ty + 27, 0xFFC4A46C);
            graphics.m_280509_(rightPipeX - 2, liquidTopY + 30, rightPipeX + 4, liquidTopY + 33, 0xFFC4A46C);
        }
        
        // Draw animated main pipe vertical tubes
        renderSteamTube(graphics, cx - 7, liquidTopY, 14, liquidHeight, ratio, colorLow, colorHigh, time);
        
        // Draw accumulator tanks at the base
        renderPressureAccumulatorTank(graphics, tx + 3, boxBottomY, tw - 6, boxHeight, 
                leftPipesUp ? 0xFFF5A238 : 0xFF00E5FF, time);
    }

    /**
     * Draws a small brass-set jewel with a lit 2x2 centre. When pulsate is false the colour is
     * used at full brightness. When it is true, the RGB channels are scaled between 60% and 100%
     * along a sine wave with a period of about 25 time units.
     */
    private void renderIndicatorJewel(GuiGraphics graphics, int cx, int cy, int color, float time, boolean pulsate) {
        int r = 3;
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 1, 0xFFC4A46C);
        
        float scale = pulsate ? (0.5f + 0.5f * (float) Math.sin(time * 0.25f)) : 1.0f;
        // Each channel is scaled by 0.6 + 0.4 × scale and truncated. Example: 0xFF00E5FF at scale
        // 0 gives G = 229 × 0.6 → 137 (0x89) and B = 255 × 0.6 → 153 (0x99), so the result is
        // 0xFF008999.
        int rC = (int) (((color >> 16) & 0xFF) * (0.6f + 0.4f * scale));
        int gC = (int) (((color >> 8) & 0xFF) * (0.6f + 0.4f * scale));
        int bC = (int) ((color & 0xFF) * (0.6f + 0.4f * scale));
        // The alpha of the input colour is dropped, and the glow is always drawn fully opaque.
        int glowColor = 0xFF000000 | (rC << 16) | (gC << 8) | bC;
        
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, glowColor);
        // A one-pixel white highlight goes on the top-left of the 2x2 centre.
        graphics.m_280509_(cx - 1, cy - 1, cx, cy, 0xFFFFFFFF);
    }

    private void renderRotaryValve(GuiGraphics graphics, int cx, int cy, float angle) {
        // Valve dial frame
        graphics.m_280509_(cx - 4, cy - 4, cx + 4, cy + 4, 0xFF080604);
        graphics.m_280509_(cx - 3, cy - 3, cx + 3, cy + 3, 0xFF8A6838);
        graphics.m_280509_(cx - 2, cy - 3, cx + 2, cy + 3, 0xFFC4A46C);
        graphics.m_280509_(cx - 1, cy - 3, cx + 1, cy + 3, 0xFFFFEAA8);
        
        // Top and bottom spoke caps
        graphics.m_280509_(cx - 3, cy - 5, cx + 3, cy - 3, 0xFF583E1E);
        graphics.m_280509_(cx - 2, cy - 5, cx + 2, cy - 4, 0xFFFFDF88);
        graphics.m_280509_(cx - 3, cy + 3, cx + 3, cy + 5, 0xFF583E1E);
        graphics.m_280509_(cx - 2, cy + 4, cx + 2, cy + 5, 0xFFFFDF88);
        
        graphics.m_280509_(cx - 7, cy - 2, cx + 8, cy + 3, 0xFF080604);
        graphics.m_280509_(cx - 6, cy - 1, cx + 7, cy + 2, 0xFFC4A46C);
        graphics.m_280509_(cx - 6, cy - 1, cx + 7, cy, 0xFFFFEAA8);
        
        graphics.m_280509_(cx - 6, cy - 1, cx - 4, cy + 2, 0xFFE5C158);
        graphics.m_280509_(cx + 4, cy - 1, cx + 6, cy + 2, 0xFFE5C158);
        
        // Rivet in the middle
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFDF88);
    }

    private void renderPressureAccumulatorTank(GuiGraphics g, int tx, int ty, int tw, int th, int liquidColor, float time) {
        // The tank body is a dark frame with brass end bands 3 pixels wide and a light lid strip
        // along the top.
        g.m_280509_(tx, ty, tx + tw, ty + th, 0xFF080604);
        g.m_280509_(tx + 1, ty + 1, tx + tw - 1, ty + th - 1, 0xFF2A1C10);
        
        // Curved pressurized cylinder lid panels
        g.m_280509_(tx + 2, ty + 2, tx + tw - 2, ty + 4, 0xFFFFDF88);
        g.m_280509_(tx + 1, ty + 1, tx + 4, ty + th - 1, 0xFFC4A46C);
        g.m_280509_(tx + tw - 4, ty + 1, tx + tw - 1, ty + th - 1, 0xFFC4A46C);
        
        // Beautiful industrial inspection window
        int winW = Math.min(18, tw - 12);
        int winX = tx + (tw - winW) / 2;
        g.m_280509_(winX, ty + 4, winX + winW, ty + th - 4, 0xFF080604);
        g.m_280509_(winX + 1, ty + 5, winX + winW - 1, ty + th - 5, liquidColor);
        g.m_280509_(winX + 2, ty + 5, winX + winW - 2, ty + 6, 0xFFFFFFFF); // Specular shine
    }

    /**
     * Draws a round gauge from layered circles: shadow, rim, face and glass. Three coloured zone
     * marks and four tick marks follow, then a needle rotated by ratio and a cap over the pivot.
     * The leftSide argument is not read by the body.
     */
    private void renderManometerGauge(GuiGraphics graphics, int cx, int cy, int r, float ratio, float time, boolean leftSide) {
        // Engraved outer rim
        GuiRenderUtils.fillCircle(graphics, cx, cy + 1, r + 2, 0xFF080604); // shadow
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF8A6838);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFFC4A46C);
        
        // Dark alloy pressure display interior
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFFFFEAA8);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFF2A1C10);
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 3, 0xFFF8EFE2); // Glass face plate
        
        // Colored zone marks
        graphics.m_280509_(cx - r + 5, cy + 1, cx - r + 7, cy + 4, 0xFF27AE60);
        graphics.m_280509_(cx - 4, cy - r + 4, cx - 1, cy - r + 6, 0xFFF39C12);
        graphics.m_280509_(cx + 2, cy - r + 4, cx + 5, cy - r + 6, 0xFFE74C3C);
        
        // Static tick marks of scale
        graphics.m_280509_(cx - r + 5, cy, cx - r + 7, cy + 1, 0xFF2A1C10);
        graphics.m_280509_(cx + r - 7, cy, cx + r - 5, cy + 1, 0xFF2A1C10);
        graphics.m_280509_(cx, cy - r + 5, cx + 1, cy - r + 7, 0xFF2A1C10);
        graphics.m_280509_(cx, cy + r - 7, cx + 1, cy + r - 5, 0xFF2A1C10);
        
        // Analog needle sweep angle
        float angleDegrees = -135.0f + ratio * 270.0f;
        
        // The needle angle is -135 + ratio × 270 degrees, so ratio 0 points down-left, 0.5 points
        // straight up and 1 points down-right. Example: ratio 0.68 gives 48.6 degrees.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDegrees));
        
        // Red metal pointer spindle
        graphics.m_280509_(-2, 2, 2, 5, 0xFF080604);
        graphics.m_280509_(-1, 2, 1, 4, 0xFF353E4D);
        graphics.m_280509_(-1, -r + 4, 1, 2, 0xFF080604);
        graphics.m_280509_(0, -r + 4, 1, 2, 0xFFC0392B);
        graphics.m_280509_(0, -r + 4, 1, -r + 6, 0xFFFFEAA8);
        graphics.m_280168_().m_85849_();
        
        // Central shaft cap rivet
        GuiRenderUtils.fillCircle(graphics, cx, cy, 3, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 2, 0xFFC4A46C);
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy, 0xFFFFEAA8);
    }

    /**
     * Draws a glass tube whose gradient fill rises with ratio, with a white meniscus and three
     * rising bubbles. It does nothing when the height or width is zero or negative, which can
     * happen when a narrow column leaves no room between the gauge and the tank.
     */
    private void renderSteamTube(GuiGraphics graphics, int tx, int ty, int tw, int th, float ratio, int colorLow, int colorHigh, float time) {
        if (th <= 0 || tw <= 0) return;
        
        // Tube cylindrical outline
        graphics.m_280509_(tx - 2, ty - 2, tx + tw + 2, ty + 2, 0xFF080604); // top cap of tube
        graphics.m_280509_(tx - 1, ty - 1, tx + tw + 1, ty + 1, 0xFFC4A46C);
        
        graphics.m_280509_(tx - 2, ty + th - 2, tx + tw + 2, ty + th + 2, 0xFF080604); // bottom cap of tube
        graphics.m_280509_(tx - 1, ty + th - 1, tx + tw + 1, ty + th + 1, 0xFFC4A46C);
        
        // Transparent inner column background
        graphics.m_280509_(tx, ty + 1, tx + tw, ty + th - 1, 0xFF040608); // deep transparent slot
        graphics.m_280637_(tx, ty + 1, tw, th - 2, 0xFF353E4D);
        
        // Active solution filling
        int fillHeight = (int) ((th - 4) * ratio);
        int filledYTop = ty + th - 2 - fillHeight;
        
        if (fillHeight > 0) {
            // The gradient runs from colorHigh at the surface to colorLow at the bottom, so the
            // caller's arguments for low and high are swapped here on purpose.
            graphics.m_280024_(tx + 2, filledYTop, tx + tw - 2, ty + th - 2, colorHigh, colorLow);
            
            // Liquid surface refraction reflecting meniscus
            graphics.m_280509_(tx + 2, filledYTop, tx + tw - 2, filledYTop + 1, 0xFFFFFFFF);
            
            // Tiny percolating bubbles rising
            for (int b = 0; b < 3; b++) {
                // Three bubbles are a third of a cycle apart, and each rises from the bottom to
                // the surface every 2.5 time units. Their x offsets of 0, 3 and 6 pixels are
                // reduced modulo tw-6, which is 8 for the 14-pixel tubes.
                float bubbleT = (time * 0.4f + (float)b * 0.33f) % 1.0f;
                int bDy = ty + th - 4 - (int) (bubbleT * (fillHeight - 2));
                int bDx = tx + 3 + (b * 3) % (tw - 6);
                // Bubbles above the surface are skipped. This matters when the fill is only a row
                // or two high.
                if (bDy >= filledYTop) {
                    graphics.m_280509_(bDx, bDy, bDx + 2, bDy + 2, 0xFFFFFFFF);
                }
            }
        }
        
        // Glass specular outline
        graphics.m_280509_(tx + 2, ty + 3, tx + 3, ty + th - 3, 0x80FFFFFF);
    }

    /**
     * Draws a 4-pixel copper pipe from y1 down to y2. Nothing is drawn when y2 is not below y1.
     */
    private void renderCopperPipeVertical(GuiGraphics graphics, int cx, int y1, int y2) {
        if (y2 <= y1) return;
        // Dark outline, copper body and highlight
        graphics.m_280509_(cx - 2, y1, cx + 2, y2, 0xFF080604);
        graphics.m_280509_(cx - 1, y1, cx + 1, y2, 0xFF8A4618);
        graphics.m_280509_(cx - 1, y1, cx, y2, 0xFFE59235);
    }

    /**
     * Draws a 16-pixel corner plate with a translucent shadow and one rivet. isX gives the corner:
     * 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    private void renderCornerBracket(GuiGraphics graphics, int cx, int cy, int isX) {
        // Corner bullnose brass plate
        graphics.m_280509_(cx, cy, cx + 16, cy + 16, 0x80000000);
        graphics.m_280509_(cx + 1, cy + 1, cx + 15, cy + 15, 0xFF080604);
        graphics.m_280509_(cx + 2, cy + 2, cx + 14, cy + 14, 0xFF3D2A14);
        graphics.m_280637_(cx + 1, cy + 1, 14, 14, 0xFF8A6838);
        
        // Rivet placed toward the panel's corner
        int rivetX = (isX == 0 || isX == 2) ? cx + 3 : cx + 9;
        int rivetY = (isX == 0 || isX == 1) ? cy + 3 : cy + 9;
        renderScrew(graphics, rivetX, rivetY);
    }

    /**
     * Draws a 4x4 rivet with its top-left at (cx, cy), not its centre. Callers subtract 4 or 5
     * from far edges for this reason.
     */
    private void renderScrew(GuiGraphics graphics, int cx, int cy) {
        // Polished dome rivets
        graphics.m_280509_(cx, cy, cx + 4, cy + 4, 0xFF080604);
        graphics.m_280509_(cx + 1, cy + 1, cx + 3, cy + 3, 0xFFC4A46C);
        graphics.m_280509_(cx + 1, cy + 1, cx + 2, cy + 2, 0xFFFFEAA8);
    }

    /**
     * Draws a square gear of half-size r rotated by angle degrees around (mCx, mCy). Four bright
     * bars 45 degrees apart pass through the centre and stick 2 pixels past the hull, making eight
     * teeth.
     */
    private void renderMiniGear(GuiGraphics graphics, int mCx, int mCy, int r, float angle) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(mCx, mCy, 0);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angle));
        
        // High contrast cog wheel hull
        graphics.m_280509_(-r, -r, r, r, 0xFF080604);
        graphics.m_280509_(-r + 1, -r + 1, r - 1, r - 1, 0xFFC4A46C);
        graphics.m_280509_(-r + 3, -r + 3, r - 3, r - 3, 0xFF140E08);
        
        // Drawn teeth-like bolts
        for (int t = 0; t < 4; t++) {
            // The nested push/pop applies each tooth's extra turn on top of the gear's rotation
            // and then removes it, so the four 45-degree turns do not add up.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(t * 45.0f));
            graphics.m_280509_(-1, -r - 2, 1, r + 2, 0xFFFFEAA8);
            graphics.m_280168_().m_85849_();
        }
        
        // Center rivet hub
        graphics.m_280509_(-2, -2, 2, 2, 0xFFE5C158);
        graphics.m_280509_(-1, -1, 1, 1, 0xFFFFF2C2);
        
        // Pops the outer push, leaving the pose stack as the caller had it.
        graphics.m_280168_().m_85849_();
    }

    private void fillOctagonDisc(GuiGraphics g, int cx, int cy, int r, int color) {
        // cut ≈ r × 0.414, which is √2 - 1, the corner inset of a regular octagon. The result of
        // Math.round (a long) is narrowed to int. Example: r = 16 gives cut 7, and r = 3 gives 1.
        int cut = (int) Math.round(r * 0.414);
        // Three fills combine into the octagon: a full-width band that skips cut rows at the top
        // and bottom, a full-height band that skips cut columns on the left and right, and a
        // square inset by one pixel that rounds the diagonal corners.
        g.m_280509_(cx - r, cy - r + cut, cx + r, cy + r - cut, color);
        g.m_280509_(cx - r + cut, cy - r, cx + r - cut, cy + r, color);
        g.m_280509_(cx - r + 1, cy - r + 1, cx + r - 1, cy + r - 1, color);
    }

}
