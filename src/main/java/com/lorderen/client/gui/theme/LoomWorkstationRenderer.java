/*
 * Paints a loom-workshop themed container screen, almost entirely from stacked rectangles drawn
 * through GuiGraphics. The exceptions are the title text and the pattern grid cells, which render
 * a real banner model through BannerRenderer. A caller passes screen coordinates to each public
 * method: the panel, the room props, the credenza, the slots, the animated loom, the pattern grid,
 * the banner preview, the side pylons, the inventory frame and the hotbar tray. Within a method
 * every later call paints over earlier ones, so the order of steps decides what sits on top. The
 * only state kept between calls is the flag model part, fetched lazily on the first pattern draw.
 * Animated parts derive their motion only from the ticks and hasActiveRecipe arguments through
 * sine terms, so the same inputs reproduce the same frame.
 */
package com.lorderen.client.gui.theme;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.menu.TopologicalLoomMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Macro-aesthetic system for Topological Loom (Weaver's Atelier).
 * Implements Medieval Textile and Loom Workstation rendering.
 */
public class LoomWorkstationRenderer {

    /**
     * Banner flag model part, null until ensureModelFlag finds it. Once set it is reused by every
     * later renderPattern call, and the two rotation fields renderPattern writes on it stay set
     * between draws.
     */
    private ModelPart flag;

    /**
     * Picks both the translucent tint and the empty-slot placeholder icon in renderLoomSlot; each
     * of the four constants has its own case in both switches there.
     */
    public enum LoomSlotType {
        BANNER, DYE, PATTERN, RESULT
    }

    /**
     * Renders the panel with header plate and reed-textured walls.
     */
    public void renderLoomPanel(GuiGraphics g, Font font, int x, int y, int w, int h, Component titleComponent, boolean isWorkstation, float ticks) {
        // Outer drop shadow & border
        g.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // The three shadow boxes shrink toward the panel while their alpha rises from 0x30 to
        // 0x90, so where they overlap they build a shadow that is faintest at the outer 6 px edge
        // and darkest next to the frame.
        g.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        g.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        
        // Dark iron border frame
        g.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0D0805);
        // Three one-pixel rings step from near black to a lighter brown toward the panel, giving
        // the frame a bevel; each ring is a full box that the next, smaller one mostly covers.
        g.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF2A1A0F);
        g.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF4A301C);
        // The interior box drawn next is inset by 2 px, so only a 2 px rim of this colour stays
        // visible; the reed field below uses the same x + 2 inset.
        g.m_280509_(x, y, x + w, y + h, 0xFF22140B); // Master panel outer frame
        
        // Everything drawn after this, reeds, header and corners, lands on this dark interior
        // rather than on the frame.
        g.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF140D08); // Interior room
        
        // --- WOVEN REED TEXTURE FIELD ON ROOM WALLS ---
        int reedYStart = y + 22;
        // The reeds start 22 px down because the header plaque spans y + 5 to y + 22, so the woven
        // field begins exactly where the plaque ends.
        int reedYEnd = y + h - 2;
        int reedXStart = x + 2;
        int reedXEnd = x + w - 2;
        
        // Render vertical reeds
        for (int rx = reedXStart; rx < reedXEnd; rx += 18) {
            // The last column is clipped to the interior that is left. With w = 100 the interior
            // is 96 px wide, columns start at offsets 0, 18, ... 90, and the final one gets rw =
            // min(18, 6) = 6, so its spine lands on the interior edge.
            int rw = Math.min(18, reedXEnd - rx);
            // Each 18 px column gets a light stave line on its left edge and a dark spine on its
            // right edge; the two grain lines at +6 and +12 are inset vertically by 4 and 8 px so
            // they do not run the full height.
            g.m_280509_(rx, reedYStart, rx + 1, reedYEnd, 0xFF28180E); // Vertical stave split
            g.m_280509_(rx + rw - 1, reedYStart, rx + rw, reedYEnd, 0xFF0E0805); // Reed spine
            // Inner reed grain lines
            g.m_280509_(rx + 6, reedYStart + 4, rx + 7, reedYEnd - 4, 0xFF1A1009);
            g.m_280509_(rx + 12, reedYStart + 8, rx + 13, reedYEnd - 8, 0xFF180F08);
        }

        // Render header nameplate
        renderHeaderBar(g, font, x, y, w, titleComponent, isWorkstation, ticks);
        
        // Render brass corner creases for ornate aesthetic
        renderBrassCorner(g, x, y);
        // Each corner piece is 16 px square, so the right and bottom ones start at w - 16 and h -
        // 16 to end flush with the panel edge. They are painted last, over the reeds and the
        // header.
        renderBrassCorner(g, x + w - 16, y);
        renderBrassCorner(g, x, y + h - 16);
        renderBrassCorner(g, x + w - 16, y + h - 16);
    }

    /**
     * Overload without font or title.
     */
    public void renderLoomPanel(GuiGraphics g, int x, int y, int w, int h, float ticks) {
        // With a null font and title, renderHeaderBar sizes the plaque for a default 80 px text
        // width and skips the title text; isWorkstation is passed as false.
        renderLoomPanel(g, null, x, y, w, h, null, false, ticks);
    }

    /**
     * Renders the title placard and the oak loom beam beside it.
     */
    private void renderHeaderBar(GuiGraphics g, Font font, int x, int y, int w, Component titleComponent, boolean isWorkstation, float ticks) {
        // --- CENTRAL ORNATE BRASS-EDGED NAMEPLATE ---
        int plaqueX = x + 10;
        int plaqueY = y + 5;
        // The text is measured only when both a font and a title are present; otherwise the plaque
        // is laid out as if the text were 80 px wide, which gives a 96 px plaque.
        int textWidth = (font != null && titleComponent != null) ? font.m_92852_(titleComponent) : 80;
        // 8 px of padding on each side of the text; the beam position below depends on this width.
        int plaqueWidth = textWidth + 16;
        int plaqueHeight = 17;

        // Background shadow / depth
        g.m_280509_(plaqueX - 1, plaqueY, plaqueX + plaqueWidth + 1, plaqueY + plaqueHeight + 1, 0x80000000);
        // The border fills the whole plaque, and each following layer is inset: a brass body 1 px
        // in, light top and left lines, darker bottom and right lines, then a dark tapestry field
        // 2 px in that covers the brass centre.
        g.m_280509_(plaqueX, plaqueY, plaqueX + plaqueWidth, plaqueY + plaqueHeight, 0xFF0D0805); // Master border
        g.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueWidth - 1, plaqueY + plaqueHeight - 1, 0xFF3D2716); // Brass inset
        g.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + plaqueWidth - 1, plaqueY + 2, 0xFFFFEAA8); // Highlight line
        g.m_280509_(plaqueX + 1, plaqueY + 1, plaqueX + 2, plaqueY + plaqueHeight - 1, 0xFFD4AF37);
        g.m_280509_(plaqueX + 1, plaqueY + plaqueHeight - 2, plaqueX + plaqueWidth - 1, plaqueY + plaqueHeight - 1, 0xFF5A3D0B); // Shadow underline
        g.m_280509_(plaqueX + plaqueWidth - 2, plaqueY + 1, plaqueX + plaqueWidth - 1, plaqueY + plaqueHeight - 1, 0xFF8A5A1A);
        g.m_280509_(plaqueX + 2, plaqueY + 2, plaqueX + plaqueWidth - 2, plaqueY + plaqueHeight - 2, 0xFF140D08); // Inset dark tapestry frame

        // Brass rivets at plaque corners
        renderBrassRivet(g, plaqueX + 2, plaqueY + 2);
        // Rivets are 3 px square, so placing them at width - 5 and height - 5 leaves the same 2 px
        // margin on the right and bottom as the +2 gives on the left and top.
        renderBrassRivet(g, plaqueX + plaqueWidth - 5, plaqueY + 2);
        renderBrassRivet(g, plaqueX + 2, plaqueY + plaqueHeight - 5);
        renderBrassRivet(g, plaqueX + plaqueWidth - 5, plaqueY + plaqueHeight - 5);

        // Title text
        if (font != null && titleComponent != null) {
            // Because plaqueWidth is textWidth + 16, this reduces to plaqueX + 8. textY = plaqueY
            // + (17 - 8) / 2 = plaqueY + 4 places an 8 px tall line in the middle of the 17 px
            // plaque.
            int textX = plaqueX + (plaqueWidth - textWidth) / 2;
            int textY = plaqueY + (plaqueHeight - 8) / 2;
            g.m_280614_(font, titleComponent, textX, textY, 0xFFFFF2D0, true); // Cream embossed text
        }

        // --- ELABORATE OAK LOOM HEADER BEAM ---
        int beamX = plaqueX + plaqueWidth + 6;
        // The beam starts 6 px after the plaque and ends 10 px before the panel's right edge. For
        // x = 0, w = 340 and an 80 px title: plaqueWidth 96, beamX = 112, beamW = 340 - 10 - 112 =
        // 218.
        int beamW = x + w - 10 - beamX;
        // The beam, its spools and the knot are all skipped when 30 px or less remain, so a long
        // title on a narrow panel leaves only the plaque.
        if (beamW > 30) {
            int beamY = y + 8;
            // Beam shadow drop
            g.m_280509_(beamX - 1, beamY + 11, beamX + beamW + 1, beamY + 13, 0x60000000);
            // Timber body
            g.m_280509_(beamX, beamY, beamX + beamW, beamY + 11, 0xFF2A1A0F);
            g.m_280509_(beamX, beamY, beamX + beamW, beamY + 2, 0xFF5C381E);   // Top highlight edge
            g.m_280509_(beamX, beamY + 2, beamX + beamW, beamY + 3, 0xFF8F5831); // Oak grain fold
            g.m_280509_(beamX, beamY + 9, beamX + beamW, beamY + 11, 0xFF140D08); // Shadow bottom lip
            // m_280637_ takes x, y, width and height, unlike the m_280509_ calls here, which take
            // two corner points.
            g.m_280637_(beamX, beamY, beamW, 11, 0xFF4A301C);

            // Brass wrap on beam left terminus
            g.m_280509_(beamX, beamY - 1, beamX + 4, beamY + 12, 0xFFD4AF37);
            g.m_280509_(beamX, beamY - 1, beamX + 4, beamY, 0xFFFFF0A0); // edge crease
            g.m_280509_(beamX + 1, beamY + 1, beamX + 3, beamY + 3, 0xFF140D08); // weaver hole
            g.m_280509_(beamX + 1, beamY + 8, beamX + 3, beamY + 10, 0xFF140D08);

            // Thread rolls wound along the beam
            int spoolSpacing = 20;
            // One spool per 20 px after reserving 20 px, but never fewer than one. With beamW =
            // 218: (218 - 20) / 20 = 9 spools, starting at beamX + 5 and stepping 20 px.
            int spoolCount = Math.max(1, (beamW - 20) / spoolSpacing);
            for (int s = 0; s < spoolCount; s++) {
                int sx = beamX + 5 + s * spoolSpacing;
                // A roll is at most 16 px wide and is cut short so it ends 16 px before the beam's
                // right end, clear of the 14 px knot. With beamW = 218, roll 8 starts at beamX +
                // 165 and is clipped to 218 - 16 - 165 = 37, so it keeps 16.
                int spoolW = Math.min(spoolSpacing - 4, beamX + beamW - 16 - sx);
                // Once a roll would start at or past that limit, no later roll can fit either, so
                // the loop stops.
                if (spoolW <= 0) break;
                
                // Even-indexed rolls use cream thread and odd ones gold, each with its own
                // highlight and shadow shade, so neighbouring spools alternate.
                int threadCol = (s % 2 == 0) ? 0xFFE0D8C7 : 0xFFD4AF37;
                int glowCol = (s % 2 == 0) ? 0xFFFFFDF5 : 0xFFFFF0A0;
                int shadowCol = (s % 2 == 0) ? 0xFFB0A48E : 0xFF8A5A1A;
                
                // Roll of thread
                g.m_280509_(sx, beamY + 2, sx + spoolW, beamY + 9, threadCol);
                g.m_280509_(sx, beamY + 2, sx + spoolW, beamY + 4, glowCol);
                g.m_280509_(sx, beamY + 7, sx + spoolW, beamY + 9, shadowCol);
                // Wound thread lines
                for (int wx = sx; wx < sx + spoolW; wx += 3) {
                    // One-pixel strokes every 3 px across the roll in the shadow colour suggest
                    // wound turns; the last stroke can fall on the roll's final column.
                    g.m_280509_(wx, beamY + 2, wx + 1, beamY + 9, shadowCol);
                }
                
                // Brackets between thread rolls
                if (sx + spoolW + 3 < beamX + beamW - 14) {
                    // A 3 px brass bracket follows a roll only if it would end before the knot at
                    // beamW - 14, so the roll beside the knot gets no bracket.
                    g.m_280509_(sx + spoolW, beamY - 1, sx + spoolW + 3, beamY + 12, 0xFFD4AF37);
                    g.m_280509_(sx + spoolW, beamY - 1, sx + spoolW + 3, beamY, 0xFFFFF0A0);
                    g.m_280509_(sx + spoolW + 1, beamY, sx + spoolW + 2, beamY + 11, 0xFFFFF0A0);
                    g.m_280509_(sx + spoolW + 2, beamY, sx + spoolW + 3, beamY + 11, 0xFF8A5A1A);
                }
            }

            // Weaver's Knot Apex on far right
            int knotX = beamX + beamW - 14;
            // The knot is 10 px wide at beamW - 14 and rises 2 px above and below the 11 px beam;
            // its shadow is 1 px wider on each side.
            g.m_280509_(knotX - 1, beamY - 2, knotX + 11, beamY + 13, 0x60000000);
            g.m_280509_(knotX, beamY - 2, knotX + 10, beamY + 13, 0xFFD4AF37);
            g.m_280509_(knotX, beamY - 2, knotX + 10, beamY - 1, 0xFFFFF0A0); // head crease
            g.m_280509_(knotX, beamY + 12, knotX + 10, beamY + 13, 0xFF8A5A1A);
            
            // Steps of 3 px from beamY - 2 to beamY + 11 give five loops per side, at offsets -2,
            // 1, 4, 7 and 10; the right loops sit 1 px lower than the left ones.
            for (int ty = beamY - 2; ty <= beamY + 11; ty += 3) {
                g.m_280509_(knotX - 1, ty, knotX, ty + 2, 0xFFFFF0A0); // knot left loops
                g.m_280509_(knotX + 10, ty + 1, knotX + 11, ty + 3, 0xFF8A5A1A); // knot right loops
            }
            
            // Weaver shuttle on the knot apex
            g.m_280509_(knotX + 3, beamY + 3, knotX + 7, beamY + 8, 0xFFCED6E0);
            // The shuttle body and its inner lit and highlight pixels sit inside the knot; the
            // grey tail and gold tip drawn next extend 4 px past it.
            g.m_280509_(knotX + 4, beamY + 4, knotX + 6, beamY + 7, 0xFF4B6584);
            g.m_280509_(knotX + 4, beamY + 4, knotX + 5, beamY + 6, 0xFFF1F2F6);
            // The tail reaches knotX + 14, which equals beamX + beamW, so the shuttle ends exactly
            // at the beam's right end.
            g.m_280509_(knotX + 10, beamY + 4, knotX + 14, beamY + 7, 0xFF8A9BA8);
            g.m_280509_(knotX + 10, beamY + 5, knotX + 12, beamY + 7, 0xFF506070);
            g.m_280509_(knotX + 12, beamY + 2, knotX + 14, beamY + 5, 0xFFD4AF37);
        }
    }

    /**
     * Renders environmental loom elements (measuring stick, shears, thread basket, needles and cloth bolts) around the room.
     */
    public void renderAtelierEnvironment(GuiGraphics g, int leftPos, int topPos, int imgWidth, int imgHeight, float ticks) {
        // --- 1. WALL-MOUNTED MEASURING STICK (Left, x=leftPos+10, y=topPos+24) ---
        int stickX = leftPos + 10;
        // Every prop in this method sits at a fixed offset from leftPos and topPos; none of its
        // shapes depends on imgWidth, imgHeight or ticks.
        int stickY = topPos + 24;
        // Length of the stick in pixels; the shadow, the body, the bottom tip and the tick range
        // are all measured from it.
        int polyphLen = 90;
        // Shadow drop
        g.m_280509_(stickX - 1, stickY, stickX + 5, stickY + polyphLen + 1, 0x60000000);
        // Polished stick body
        g.m_280509_(stickX, stickY, stickX + 4, stickY + polyphLen, 0xFFDFBE7A);
        // The one-pixel gloss line on the left and darker line on the right of the 4 px body give
        // it a rounded look; the joint above overlaps the stick's first pixels.
        g.m_280509_(stickX, stickY, stickX + 1, stickY + polyphLen, 0xFFFFF0A0); // gloss spine
        g.m_280509_(stickX + 3, stickY, stickX + 4, stickY + polyphLen, 0xFF8A5A1A); // base curve
        // Joint at top
        g.m_280509_(stickX + 1, stickY - 2, stickX + 3, stickY + 1, 0xFFD4AF37);
        g.m_280509_(stickX + 1, stickY - 1, stickX + 2, stickY, 0xFFFFF0A0); // eye highlight
        g.m_280509_(stickX + 1, stickY + 2, stickX + 3, stickY + 4, 0xFF140D08);
        // Tip at bottom of the stick
        g.m_280509_(stickX, stickY + polyphLen - 3, stickX + 4, stickY + polyphLen, 0xFFD4AF37);
        // The bottom 3 px are brass with a 1 px highlight on top, drawn after the body so they
        // cover its end.
        g.m_280509_(stickX, stickY + polyphLen - 3, stickX + 4, stickY + polyphLen - 2, 0xFFFFF0A0);
        
        // Measurement ticks: long every 12px, medium every 6px, short otherwise
        for (int ty = stickY + 6; ty < stickY + polyphLen - 4; ty += 3) {
            // Ticks come every 3 px starting 6 px down; relMark is the distance from the first
            // tick. relMark 0 and 12 give long 3 px marks, 6 gives a 2 px mark, and 3 and 9 give 1
            // px marks, so the pattern long, short, medium, short repeats every 12 px.
            int relMark = (ty - (stickY + 6));
            // The 12 test must come first: every multiple of 12 is also a multiple of 6 and would
            // otherwise get the medium mark.
            if (relMark % 12 == 0) {
                g.m_280509_(stickX + 1, ty, stickX + 4, ty + 1, 0xFF2A1A0F);
            } else if (relMark % 6 == 0) {
                g.m_280509_(stickX + 1, ty, stickX + 3, ty + 1, 0xFF4A301C);
            } else {
                g.m_280509_(stickX + 1, ty, stickX + 2, ty + 1, 0xFF6D4C41);
            }
        }

        // --- 2. SHEARS (Top-Left corner under title, x=leftPos+21, y=topPos+28) ---
        int shearsX = leftPos + 21;
        // The shears sit 11 px right of the measuring stick, with the pivot pin above the handle
        // loops and the blades hanging down to shearsY + 28.
        int shearsY = topPos + 28;
        // Shear pivot axle pin
        g.m_280509_(shearsX + 3, shearsY - 3, shearsX + 7, shearsY + 1, 0x60000000); // Shadow
        // The pin's shadow is drawn first and 1 px larger, so it shows as a thin dark halo around
        // the brass.
        g.m_280509_(shearsX + 4, shearsY - 2, shearsX + 6, shearsY + 1, 0xFFD4AF37); // pin
        g.m_280509_(shearsX + 4, shearsY - 2, shearsX + 5, shearsY, 0xFFFFF0A0); // shine
        // Left handle loop
        g.m_280509_(shearsX - 1, shearsY + 1, shearsX + 4, shearsY + 7, 0xFFD4AF37);
        // Each handle is a brass box with a dark cutout painted inside it, leaving a 1 px brass
        // ring; the top highlight drawn after covers the ring's top edge.
        g.m_280509_(shearsX, shearsY + 2, shearsX + 3, shearsY + 6, 0xFF140D08); // handle cutout
        g.m_280509_(shearsX - 1, shearsY + 1, shearsX + 4, shearsY + 2, 0xFFFFF0A0);
        // Right handle loop
        g.m_280509_(shearsX + 5, shearsY + 1, shearsX + 11, shearsY + 7, 0xFFD4AF37);
        g.m_280509_(shearsX + 6, shearsY + 2, shearsX + 10, shearsY + 6, 0xFF140D08); // handle cutout
        g.m_280509_(shearsX + 5, shearsY + 1, shearsX + 11, shearsY + 2, 0xFFFFF0A0);
        // Center pivot screw pin head
        g.m_280509_(shearsX + 3, shearsY + 7, shearsX + 7, shearsY + 11, 0xFF8A5A1A);
        // The screw head is a brown square with a light centre whose lower row is repainted dark,
        // which leaves a 1 px highlight above a 1 px indent.
        g.m_280509_(shearsX + 4, shearsY + 8, shearsX + 6, shearsY + 10, 0xFFFFF0A0);
        g.m_280509_(shearsX + 4, shearsY + 9, shearsX + 6, shearsY + 10, 0xFF140D08); // indent
        // Blades
        g.m_280509_(shearsX + 2, shearsY + 11, shearsX + 5, shearsY + 25, 0xFF718093); // shadow left plate
        // The left blade is a 3 px dark plate with a lit 1 px stripe and a brighter edge tip; the
        // right blade is drawn lighter with a darker right edge, and both meet at the sharp tip
        // below.
        g.m_280509_(shearsX + 2, shearsY + 11, shearsX + 3, shearsY + 24, 0xFFBACAD6); // highlighted left
        g.m_280509_(shearsX + 2, shearsY + 24, shearsX + 3, shearsY + 27, 0xFFE0E6ED); // edge shine
        g.m_280509_(shearsX + 5, shearsY + 11, shearsX + 8, shearsY + 25, 0xFFE0E6ED); // right steel plate
        g.m_280509_(shearsX + 6, shearsY + 11, shearsX + 8, shearsY + 25, 0xFFCED6E0); // lit silver
        g.m_280509_(shearsX + 7, shearsY + 11, shearsX + 8, shearsY + 24, 0xFF718093);
        g.m_280509_(shearsX + 4, shearsY + 25, shearsX + 6, shearsY + 28, 0xFFF1F2F6); // sharp tips
        
        // --- 3. WEAVER'S THREAD BASKET (Left-Bottom corner, x=leftPos+13, y=topPos+80) ---
        int baskX = leftPos + 13;
        // The basket group spans about baskY - 7, the top of the right needle, down to baskY + 33,
        // the bottom of its shadow.
        int baskY = topPos + 80;
        // Woven basket shadow
        g.m_280509_(baskX - 1, baskY + 14, baskX + 19, baskY + 33, 0x60000000);
        // Red yarn ball
        g.m_280509_(baskX + 1, baskY, baskX + 10, baskY + 11, 0xFFB71C1C);
        // Each yarn ball is a stack of shrinking boxes from dark to light, with darker one-pixel
        // strands drawn across afterwards to read as wound yarn.
        g.m_280509_(baskX + 2, baskY + 1, baskX + 9, baskY + 9, 0xFFD32F2F);
        g.m_280509_(baskX + 3, baskY + 1, baskX + 8, baskY + 5, 0xFFEF5350);
        g.m_280509_(baskX + 4, baskY + 2, baskX + 7, baskY + 4, 0xFFFF8A80); // center glow
        g.m_280509_(baskX + 2, baskY + 4, baskX + 8, baskY + 5, 0xFFB71C1C); // wound strand
        g.m_280509_(baskX + 3, baskY + 7, baskX + 9, baskY + 8, 0xFFB71C1C); // wound strand
        // Teal yarn ball
        g.m_280509_(baskX + 9, baskY + 2, baskX + 17, baskY + 12, 0xFF006064);
        // The teal ball overlaps the red one's right side; being drawn later, it covers the red
        // where they meet.
        g.m_280509_(baskX + 10, baskY + 3, baskX + 16, baskY + 11, 0xFF0097A7);
        g.m_280509_(baskX + 11, baskY + 3, baskX + 15, baskY + 7, 0xFF26C6DA);
        g.m_280509_(baskX + 12, baskY + 4, baskX + 14, baskY + 6, 0xFF80DEEA);
        g.m_280509_(baskX + 10, baskY + 6, baskX + 16, baskY + 7, 0xFF006064);
        g.m_280509_(baskX + 11, baskY + 9, baskX + 15, baskY + 10, 0xFF006064);
        // Orange yarn ball
        g.m_280509_(baskX + 6, baskY - 2, baskX + 12, baskY + 4, 0xFFE65100);
        // The orange ball is drawn after both others and sits above and between them, so it covers
        // their touching edges.
        g.m_280509_(baskX + 7, baskY - 1, baskX + 11, baskY + 3, 0xFFFFB300);
        g.m_280509_(baskX + 8, baskY - 1, baskX + 10, baskY + 1, 0xFFFFE082);
        // Knitting needles
        // Needle 1 (Left)
        g.m_280509_(baskX, baskY - 6, baskX + 2, baskY - 4, 0xFFD4AF37); // brass eye
        g.m_280509_(baskX, baskY - 6, baskX + 1, baskY - 5, 0xFFFFF0A0);
        // The needle shafts are cream 4 x 10 px boxes running from the brass eyes down into the
        // yarn; they are drawn after the balls and so lie in front of them.
        g.m_280509_(baskX + 2, baskY - 4, baskX + 6, baskY + 6, 0xFFFFF8E7);
        // Needle 2 (Right)
        g.m_280509_(baskX + 16, baskY - 7, baskX + 18, baskY - 5, 0xFFD4AF37); // brass eye
        g.m_280509_(baskX + 16, baskY - 7, baskX + 17, baskY - 6, 0xFFFFF0A0);
        g.m_280509_(baskX + 12, baskY - 5, baskX + 16, baskY + 5, 0xFFFFF8E7);
        
        // Basket rim
        g.m_280509_(baskX - 1, baskY + 10, baskX + 19, baskY + 13, 0xFF4E342E);
        // The rim is drawn after the yarn balls, so it hides their lowest rows and makes them look
        // set inside the basket.
        g.m_280509_(baskX, baskY + 11, baskX + 18, baskY + 13, 0xFF8D6E63);
        g.m_280509_(baskX, baskY + 11, baskX + 18, baskY + 12, 0xFFBCAAA4);
        // Wicker basket body
        g.m_280509_(baskX, baskY + 13, baskX + 18, baskY + 28, 0xFF5D4037);
        // Weave rows are 3 px apart from baskY + 13, giving rows at offsets 13, 16, 19, 22 and 25;
        // each row paints 2 x 2 patches every 4 px with a one-pixel shine in the patch's top-left
        // corner.
        for (int wy = baskY + 13; wy < baskY + 27; wy += 3) {
            int offset = (wy - baskY) % 6 == 0 ? 0 : 2;
            for (int rx = baskX + 1 + offset; rx < baskX + 17; rx += 4) {
                g.m_280509_(rx, wy, rx + 2, wy + 2, 0xFF8D6E63); // wicker weave
                g.m_280509_(rx, wy, rx + 1, wy + 1, 0xFFA1887F); // weave shine
            }
        }
        // Basket base
        g.m_280509_(baskX + 2, baskY + 28, baskX + 16, baskY + 30, 0xFF3E2723);
        g.m_280509_(baskX + 3, baskY + 28, baskX + 15, baskY + 29, 0xFF6D4C41);
        // Loose red yarn strand hanging over the basket
        g.m_280509_(baskX + 5, baskY + 10, baskX + 6, baskY + 15, 0xFFEF5350);
        // The loose strand steps down and to the right in one-pixel columns from the rim to the
        // base, drawn after the wicker so it lies on top.
        g.m_280509_(baskX + 6, baskY + 15, baskX + 7, baskY + 21, 0xFFD32F2F);
        g.m_280509_(baskX + 7, baskY + 21, baskX + 9, baskY + 22, 0xFFEF5350);
        g.m_280509_(baskX + 8, baskY + 22, baskX + 9, baskY + 28, 0xFFB71C1C);
        g.m_280509_(baskX + 9, baskY + 28, baskX + 12, baskY + 29, 0xFFD32F2F);

        // --- 4. RIGHT-SIDE DECOR COLUMN ---
        int bracketLeftX = leftPos + 304;
        // --- A. Cloth strip with pinned needles ---
        g.m_280509_(bracketLeftX, topPos + 23, bracketLeftX + 21, topPos + 28, 0xFF0D0805);  // frame
        // The whole right column is placed from bracketLeftX = leftPos + 304 and spans roughly
        // leftPos + 303 to leftPos + 325. The cloth strip is a 21 x 5 px frame with a gold face
        // and light end caps.
        g.m_280509_(bracketLeftX + 1, topPos + 24, bracketLeftX + 20, topPos + 27, 0xFF3D2716);  // frame inset
        g.m_280509_(bracketLeftX + 1, topPos + 24, bracketLeftX + 20, topPos + 25, 0xFF6B4527);
        g.m_280509_(bracketLeftX + 1, topPos + 25, bracketLeftX + 20, topPos + 27, 0xFFD4AF37);
        g.m_280509_(bracketLeftX + 1, topPos + 25, bracketLeftX + 20, topPos + 26, 0xFFFFF0A0);
        g.m_280509_(bracketLeftX, topPos + 24, bracketLeftX + 2, topPos + 28, 0xFFFFF0A0); // left end
        g.m_280509_(bracketLeftX + 19, topPos + 24, bracketLeftX + 21, topPos + 28, 0xFFFFF0A0); // right end
        
        // Brass pins
        renderBrassRivet(g, bracketLeftX + 3, topPos + 25);
        // The pins sit at +3, +10 and +17, 7 px apart, and the three needles below hang from the
        // same x offsets.
        renderBrassRivet(g, bracketLeftX + 10, topPos + 25);
        renderBrassRivet(g, bracketLeftX + 17, topPos + 25);
        
        // Threaded needles hanging from the strip
        // Needle 1 (green thread)
        int n1x = bracketLeftX + 3, n1y = topPos + 27;
        // Each needle is drawn in the same order: dark outline, shaft, inner shine, two thread
        // coils, a band across the middle, then a pointed tip, so later coils and bands cover the
        // shaft.
        g.m_280509_(n1x, n1y, n1x + 3, n1y + 11, 0xFF1B5E20);
        g.m_280509_(n1x + 1, n1y, n1x + 3, n1y + 10, 0xFF2E7D32); // shaft
        g.m_280509_(n1x + 1, n1y + 1, n1x + 2, n1y + 9, 0xFF81C784); // inner shaft shine
        g.m_280509_(n1x, n1y + 3, n1x + 3, n1y + 4, 0xFF388E3C); // thread coil 1
        g.m_280509_(n1x, n1y + 7, n1x + 3, n1y + 8, 0xFF1B5E20); // thread coil 2
        g.m_280509_(n1x - 1, n1y + 5, n1x + 4, n1y + 7, 0xFFD4AF37); // band
        g.m_280509_(n1x, n1y + 5, n1x + 3, n1y + 6, 0xFFFFF0A0); // band glow
        g.m_280509_(n1x, n1y + 11, n1x + 2, n1y + 13, 0xFF2E7D32); // point
        g.m_280509_(n1x + 1, n1y + 11, n1x + 3, n1y + 12, 0xFF4CAF50); // point shine

        // Needle 2 (gold thread)
        int n2x = bracketLeftX + 10, n2y = topPos + 27;
        // The gold needle is one pixel longer than the other two, so its coil, band shade and tip
        // offsets are shifted down to match.
        g.m_280509_(n2x, n2y, n2x + 3, n2y + 12, 0xFFB78103);
        g.m_280509_(n2x + 1, n2y, n2x + 3, n2y + 11, 0xFFFFD700); // shaft
        g.m_280509_(n2x + 1, n2y + 1, n2x + 2, n2y + 10, 0xFFFFFDE7); // inner shaft shine
        g.m_280509_(n2x, n2y + 3, n2x + 3, n2y + 4, 0xFFFFC107); // thread coil 1
        g.m_280509_(n2x, n2y + 8, n2x + 3, n2y + 9, 0xFF996500); // thread coil 2
        g.m_280509_(n2x - 1, n2y + 5, n2x + 4, n2y + 7, 0xFFE0D8C7); // band
        g.m_280509_(n2x, n2y + 6, n2x + 3, n2y + 7, 0xFF8A6828); // band shade
        g.m_280509_(n2x, n2y + 12, n2x + 2, n2y + 14, 0xFFFFD700); // point
        g.m_280509_(n2x + 1, n2y + 12, n2x + 3, n2y + 13, 0xFFFFE082); 

        // Needle 3 (purple thread)
        int n3x = bracketLeftX + 17, n3y = topPos + 27;
        // The purple needle is one pixel shorter than the green one, so its tip starts at n3y + 10
        // instead of n3y + 11.
        g.m_280509_(n3x, n3y, n3x + 3, n3y + 10, 0xFF4A148C);
        g.m_280509_(n3x + 1, n3y, n3x + 3, n3y + 9, 0xFF7B1FA2); // shaft
        g.m_280509_(n3x + 1, n3y + 1, n3x + 2, n3y + 8, 0xFFE1BEE7); // inner shaft shine
        g.m_280509_(n3x, n3y + 3, n3x + 3, n3y + 4, 0xFF8E24AA); // thread coil 1
        g.m_280509_(n3x, n3y + 7, n3x + 3, n3y + 8, 0xFF311B92); // thread coil 2
        g.m_280509_(n3x - 1, n3y + 5, n3x + 4, n3y + 7, 0xFFD4AF37); // band
        g.m_280509_(n3x, n3y + 5, n3x + 3, n3y + 6, 0xFFFFF0A0); // band glow
        g.m_280509_(n3x, n3y + 10, n3x + 2, n3y + 12, 0xFF9C27B0); // point
        g.m_280509_(n3x + 1, n3y + 10, n3x + 3, n3y + 11, 0xFFBA68C8); 

        // --- B. Shelf holding the cloth bolts ---
        int rBBracketY = topPos + 114;
        // The shelf top is at topPos + 114, where the bodies of all three cloth bolts end; the
        // finials and rail rise above it.
        g.m_280509_(bracketLeftX - 1, rBBracketY, bracketLeftX + 21, rBBracketY + 7, 0xFF0D0805); // outer border
        g.m_280509_(bracketLeftX, rBBracketY, bracketLeftX + 20, rBBracketY + 6, 0xFF2A1A0F); // shelf body
        g.m_280509_(bracketLeftX, rBBracketY, bracketLeftX + 20, rBBracketY + 1, 0xFF5C381E); // shelf highlight
        g.m_280509_(bracketLeftX, rBBracketY + 5, bracketLeftX + 20, rBBracketY + 6, 0xFF140D08); // shelf shadow
        g.m_280509_(bracketLeftX, rBBracketY - 4, bracketLeftX + 2, rBBracketY + 2, 0xFFD4AF37); // brass finial
        // The finial caps sit 2 px above the brass stems, and the rail drawn next joins the two
        // stems.
        g.m_280509_(bracketLeftX, rBBracketY - 6, bracketLeftX + 2, rBBracketY - 4, 0xFFFFF0A0); 
        g.m_280509_(bracketLeftX + 18, rBBracketY - 4, bracketLeftX + 20, rBBracketY + 2, 0xFFD4AF37); // brass finial
        g.m_280509_(bracketLeftX + 18, rBBracketY - 6, bracketLeftX + 20, rBBracketY - 4, 0xFFFFF0A0);
        // Brass rail across the finials
        g.m_280509_(bracketLeftX + 1, rBBracketY - 2, bracketLeftX + 19, rBBracketY, 0xFFD4AF37);
        g.m_280509_(bracketLeftX + 1, rBBracketY - 2, bracketLeftX + 19, rBBracketY - 1, 0xFFFFF0A0);

        // Cream cloth bolt at the back
        int b3X = bracketLeftX + 7;
        // The cream bolt is drawn first and spans +7 to +14; the purple (+1 to +11) and orange
        // (+11 to +20) bolts drawn later overlap it, so it reads as standing behind them.
        g.m_280509_(b3X, topPos + 64, b3X + 7, topPos + 114, 0xFF2A1A0F);
        g.m_280509_(b3X + 1, topPos + 64, b3X + 6, topPos + 114, 0xFFDCD0BC);
        g.m_280509_(b3X + 2, topPos + 64, b3X + 5, topPos + 114, 0xFFFFFDF5);
        g.m_280509_(b3X + 4, topPos + 64, b3X + 6, topPos + 114, 0xFFB0A48E);
        // Gold dots every 8 px down the middle of the cream bolt, from topPos + 68 to just above
        // the shelf.
        for (int gy = topPos + 68; gy < topPos + 112; gy += 8) {
            g.m_280509_(b3X + 2, gy, b3X + 4, gy + 2, 0xFFFFD700);
        }

        // --- C. Purple cloth bolt (x = bracketLeftX + 1, y = topPos + 40) ---
        g.m_280509_(bracketLeftX + 1 - 1, topPos + 40, bracketLeftX + 1 + 11, topPos + 116, 0x50000000);
        // Bolt top end
        g.m_280509_(bracketLeftX + 1 + 1, topPos + 37, bracketLeftX + 1 + 9, topPos + 41, 0xFF280B4D);
        // The purple bolt's coordinates are written as bracketLeftX + 1 + offset, so every part is
        // measured from its left edge at bracketLeftX + 1.
        g.m_280509_(bracketLeftX + 1 + 2, topPos + 37, bracketLeftX + 1 + 8, topPos + 39, 0xFFBA68C8);
        g.m_280509_(bracketLeftX + 1 + 2, topPos + 38, bracketLeftX + 1 + 7, topPos + 40, 0xFF4A148C);
        g.m_280509_(bracketLeftX + 1 + 3, topPos + 38, bracketLeftX + 1 + 6, topPos + 40, 0xFF1A0633);
        g.m_280509_(bracketLeftX + 1 + 4, topPos + 38, bracketLeftX + 1 + 5, topPos + 39, 0xFF5C381E); // core
        
        // Bolt body
        g.m_280509_(bracketLeftX + 1, topPos + 40, bracketLeftX + 1 + 10, topPos + 114, 0xFF4A148C);
        // The body is painted left to right from light to dark, a wide base, a lighter left band,
        // a one-pixel shine, then darker right bands, to look round.
        g.m_280509_(bracketLeftX + 1 + 1, topPos + 40, bracketLeftX + 1 + 4, topPos + 114, 0xFF7B1FA2);
        g.m_280509_(bracketLeftX + 1 + 2, topPos + 40, bracketLeftX + 1 + 3, topPos + 114, 0xFFBA68C8); // left shine
        g.m_280509_(bracketLeftX + 1 + 2, topPos + 41, bracketLeftX + 1 + 3, topPos + 113, 0xFFE1BEE7);
        g.m_280509_(bracketLeftX + 1 + 6, topPos + 40, bracketLeftX + 1 + 10, topPos + 114, 0xFF280B4D);
        g.m_280509_(bracketLeftX + 1 + 8, topPos + 40, bracketLeftX + 1 + 10, topPos + 114, 0xFF180530);
        // Gold-tinted edge ticks
        for (int py = topPos + 43; py < topPos + 112; py += 6) {
            // Alpha 0x90 lets some of the purple show through the gold edge ticks, which repeat
            // every 6 px.
            g.m_280509_(bracketLeftX + 1, py, bracketLeftX + 1 + 1, py + 2, 0x90FFD700);
        }
        
        // Brass clasp around the bolt
        int calX = bracketLeftX + 1, calY = topPos + 72;
        // The clasp band is 1 px wider than the bolt on each side, and the buckle drawn after it
        // rises 1 px above and below the band.
        g.m_280509_(calX - 1, calY, calX + 11, calY + 5, 0xFF8A5A1A); // band
        g.m_280509_(calX - 1, calY + 1, calX + 11, calY + 4, 0xFFD4AF37); // band shine
        g.m_280509_(calX - 1, calY + 1, calX + 11, calY + 2, 0xFFFFF0A0);
        g.m_280509_(calX + 2, calY - 1, calX + 7, calY + 6, 0xFFD4AF37); // buckle
        g.m_280509_(calX + 3, calY, calX + 6, calY + 5, 0xFFFFF0A0);
        g.m_280509_(calX + 4, calY + 1, calX + 5, calY + 4, 0xFF8A5A1A);
        // hanging ribbon ends
        g.m_280509_(calX + 2, calY + 6, calX + 4, calY + 15, 0xFFD4AF37);
        // The two ribbon ends hang from the buckle at different lengths, ending 17 and 20 px below
        // calY, so they do not look mirrored.
        g.m_280509_(calX + 3, calY + 6, calX + 4, calY + 14, 0xFFFFF0A0);
        g.m_280509_(calX + 2, calY + 15, calX + 3, calY + 17, 0xFFD4AF37);
        g.m_280509_(calX + 5, calY + 6, calX + 7, calY + 18, 0xFFD4AF37);
        g.m_280509_(calX + 5, calY + 6, calX + 6, calY + 17, 0xFFFFF0A0);
        g.m_280509_(calX + 6, calY + 18, calX + 7, calY + 20, 0xFFD4AF37);

        // --- Orange cloth bolt (x = bracketLeftX + 11, y = topPos + 50) ---
        g.m_280509_(bracketLeftX + 11 - 1, topPos + 50, bracketLeftX + 11 + 10, topPos + 116, 0x40000000);
        // Bolt top end
        g.m_280509_(bracketLeftX + 11 + 1, topPos + 48, bracketLeftX + 11 + 9, topPos + 52, 0xFFBF360C); 
        // The orange bolt's top end sits 11 px lower than the purple one's, so the two bolts form
        // a stepped pair.
        g.m_280509_(bracketLeftX + 11 + 2, topPos + 48, bracketLeftX + 11 + 8, topPos + 50, 0xFFFFE082);
        g.m_280509_(bracketLeftX + 11 + 2, topPos + 49, bracketLeftX + 11 + 7, topPos + 51, 0xFFE65100);
        g.m_280509_(bracketLeftX + 11 + 3, topPos + 49, bracketLeftX + 11 + 6, topPos + 51, 0xFF7F1D00);
        g.m_280509_(bracketLeftX + 11 + 4, topPos + 49, bracketLeftX + 11 + 5, topPos + 50, 0xFF5C381E); // core
        
        // Bolt body
        g.m_280509_(bracketLeftX + 11, topPos + 51, bracketLeftX + 11 + 9, topPos + 114, 0xFFE65100);
        // Same light-to-dark banding as the purple bolt but one pixel narrower, since this body is
        // 9 px wide.
        g.m_280509_(bracketLeftX + 11 + 1, topPos + 51, bracketLeftX + 11 + 4, topPos + 114, 0xFFFF9800);
        g.m_280509_(bracketLeftX + 11 + 1, topPos + 51, bracketLeftX + 11 + 3, topPos + 114, 0xFFFFB74D);
        g.m_280509_(bracketLeftX + 11 + 2, topPos + 52, bracketLeftX + 11 + 3, topPos + 113, 0xFFFFF3E0);
        g.m_280509_(bracketLeftX + 11 + 5, topPos + 51, bracketLeftX + 11 + 9, topPos + 114, 0xFFBF360C);
        g.m_280509_(bracketLeftX + 11 + 7, topPos + 51, bracketLeftX + 11 + 9, topPos + 114, 0xFF7F1D00); 
        
        // Diagonal stitch pattern on the bolt
        for (int py = topPos + 53; py < topPos + 113; py += 4) {
            // Each stitch is two pixels stepping down-right, repeated every 4 px along the bolt's
            // centre line.
            g.m_280509_(bracketLeftX + 11 + 4, py, bracketLeftX + 11 + 5, py + 1, 0xFFD84315);
            g.m_280509_(bracketLeftX + 11 + 5, py + 1, bracketLeftX + 11 + 6, py + 2, 0xFFD84315);
        }
        
        // Red clasp around the bolt
        int calX2 = bracketLeftX + 11, calY2 = topPos + 82;
        // The red clasp sits 10 px lower than the brass clasp on the purple bolt, matching the
        // lower top of the orange bolt.
        g.m_280509_(calX2 - 1, calY2, calX2 + 10, calY2 + 5, 0xFF8E0000); // band
        g.m_280509_(calX2 - 1, calY2 + 1, calX2 + 10, calY2 + 4, 0xFFC62828); // band shine
        g.m_280509_(calX2 - 1, calY2 + 1, calX2 + 10, calY2 + 2, 0xFFEF5350);
        g.m_280509_(calX2 + 2, calY2 - 1, calX2 + 7, calY2 + 6, 0xFFC62828); // buckle
        g.m_280509_(calX2 + 3, calY2, calX2 + 6, calY2 + 5, 0xFFEF5350);
        g.m_280509_(calX2 + 4, calY2 + 1, calX2 + 5, calY2 + 4, 0xFF8E0000);
        // hanging ribbon ends
        g.m_280509_(calX2 + 2, calY2 + 6, calX2 + 4, calY2 + 16, 0xFFC62828);
        g.m_280509_(calX2 + 2, calY2 + 6, calX2 + 3, calY2 + 15, 0xFFEF5350);
        g.m_280509_(calX2 + 4, calY2 + 6, calX2 + 6, calY2 + 19, 0xFFC62828);
        g.m_280509_(calX2 + 4, calY2 + 6, calX2 + 5, calY2 + 18, 0xFFEF5350);

        // --- D. Folded purple cloth with gold fringe on the shelf ---
        g.m_280509_(bracketLeftX + 1, topPos + 113, bracketLeftX + 9, topPos + 119, 0xFF4A148C);
        // The folded cloth is drawn last, over the shelf at topPos + 113 to topPos + 122, so it
        // rests in front of the shelf edge.
        g.m_280509_(bracketLeftX + 2, topPos + 113, bracketLeftX + 8, topPos + 118, 0xFF7B1FA2);
        g.m_280509_(bracketLeftX + 3, topPos + 114, bracketLeftX + 6, topPos + 117, 0xFFAB47BC);
        g.m_280509_(bracketLeftX + 1, topPos + 119, bracketLeftX + 9, topPos + 121, 0xFFD4AF37); // fringe band
        for (int sx = bracketLeftX + 1; sx < bracketLeftX + 9; sx += 2) {
            // Light threads every 2 px across the 8 px fringe band give four threads hanging 1 px
            // below it.
            g.m_280509_(sx, topPos + 119, sx + 1, topPos + 122, 0xFFFFF0A0); // fringe threads
        }
    }

    /**
     * Renders the Weaver's Credenza: thread rack, work shelf and a three-drawer cabinet.
     */
    public void renderWeaverCredenza(GuiGraphics g, int leftPos, int topPos, float ticks) {
        // The credenza is 98 px wide at fixed offsets from leftPos and topPos; the rack, shelf and
        // cabinet are all positioned from cabX and cabY.
        int cabX = leftPos + 34;
        int cabY = topPos + 52;
        int cabW = 98;

        // --- 1. THREAD TOP RACK ---
        int rackW = cabW;
        // The rack runs from topPos + 24 to cabY + 2, that is topPos + 54; the wood fill is inset
        // 1 px inside the shadow.
        g.m_280509_(cabX + 2, topPos + 24, cabX + rackW - 2, cabY + 2, 0x80000000); // frame shadow
        g.m_280509_(cabX + 3, topPos + 25, cabX + rackW - 3, cabY + 2, 0xFF2A1A0F); // wood frame color
        
        // Wooden grating inside the top rack slot
        for (int slotX = cabX + 7; slotX < cabX + rackW - 6; slotX += 8) {
            // Grate spines start at cabX + 7 and repeat every 8 px while below cabX + 92, giving
            // 11 spines, each a dark line with a lighter line beside it.
            g.m_280509_(slotX, topPos + 26, slotX + 1, cabY + 1, 0xFF140D08); // grate spines
            g.m_280509_(slotX + 1, topPos + 26, slotX + 2, cabY + 1, 0xFF3D2716);
        }

        // Inner frame inlays
        g.m_280637_(cabX + 3, topPos + 25, rackW - 6, cabY - (topPos + 23), 0xFF5C381E);
        // The inlay heights come from cabY: with cabY = topPos + 52 the outer inlay is 52 - 23 =
        // 29 px tall and the inner one 27 px, each inset 1 px more than the last.
        g.m_280637_(cabX + 4, topPos + 26, rackW - 8, cabY - (topPos + 25), 0xFF8A6828);
        
        // Rack Screw rivet housing
        renderBrassRivet(g, cabX + 4, topPos + 26);
        // The right-hand rivets at rackW - 8 end 5 px before the rack's right edge, mirroring the
        // left ones at +4.
        renderBrassRivet(g, cabX + rackW - 8, topPos + 26);
        renderBrassRivet(g, cabX + 4, cabY - 2);
        renderBrassRivet(g, cabX + rackW - 8, cabY - 2);

        // Thread spools in the top rack
        renderThreadSpool(g, cabX + 13, topPos + 29, 0xFFD32F2F, 0xFFFF5252, 0xFFB71C1C, 0xFFE91E63); // Red thread spool
        // Three spools at +13, +45 and +77 sit 32 px apart across the rack; each call passes base,
        // highlight, shadow and ring colours.
        renderThreadSpool(g, cabX + 45, topPos + 29, 0xFF1976D2, 0xFF448AFF, 0xFF0D47A1, 0xFF2196F3); // Blue thread spool
        renderThreadSpool(g, cabX + 77, topPos + 29, 0xFFFFA000, 0xFFFFD54F, 0xFFE65100, 0xFFFFC107); // Ochre thread spool

        // --- 2. WORK SHELF ---
        int workY1 = cabY + 28;
        // The shelf runs from topPos + 80 to topPos + 86, and drawY1 below is also topPos + 86, so
        // the cabinet starts directly under the shelf.
        int workY2 = cabY + 34;
        // Shelf board
        g.m_280509_(cabX - 2, workY1, cabX + rackW + 2, workY2, 0xFF2A1A0F);
        // The shelf board extends 2 px past the rack on each side, and its face is painted top to
        // bottom: gold lip, brass, bronze, then a dark underside.
        g.m_280509_(cabX - 2, workY1, cabX + rackW + 2, workY1 + 1, 0xFFFFF0A0); // gold face lip
        g.m_280509_(cabX - 2, workY1 + 1, cabX + rackW + 2, workY1 + 3, 0xFFD4AF37); 
        g.m_280509_(cabX - 2, workY1 + 3, cabX + rackW + 2, workY1 + 4, 0xFF8A5A1A); 
        g.m_280509_(cabX - 2, workY1 + 4, cabX + rackW + 2, workY2, 0xFF0D0805); // dark bottom
        
        // Small fabric roll on the shelf
        int fabricRollX = cabX + 31;
        // The fabric roll starts 1 px above the shelf top, so it appears to rest on it; its blue
        // selvedge pokes up to 4 px higher.
        int fabricRollY = workY1 - 1;
        g.m_280509_(fabricRollX, fabricRollY, fabricRollX + 4, fabricRollY + 2, 0xFFFFFFFF);
        g.m_280509_(fabricRollX + 1, fabricRollY - 1, fabricRollX + 3, fabricRollY, 0xFFECEFF1);
        g.m_280509_(fabricRollX, fabricRollY + 2, fabricRollX + 4, fabricRollY + 3, 0xFFB0BEC5); // bottom layer fold
        g.m_280509_(fabricRollX + 3, fabricRollY - 2, fabricRollX + 6, fabricRollY, 0xFF1E88E5); // blue selvedge
        g.m_280509_(fabricRollX + 4, fabricRollY - 3, fabricRollX + 5, fabricRollY - 2, 0xFF64B5F6); // selvedge highlight

        // --- 3. LOWER TRIPLE DRAWER CABINET ---
        int drawY1 = topPos + 86;
        // The cabinet is 35 px tall, from topPos + 86 to topPos + 121; the drawers, columns and
        // base are all placed from drawY1 and drawY2.
        int drawY2 = topPos + 121;
        g.m_280509_(cabX - 1, drawY1, cabX + cabW + 1, drawY2, 0xFF0D0805); // shadow housing
        g.m_280509_(cabX, drawY1, cabX + cabW, drawY2 - 1, 0xFF1C1108);
        // Outline over the full cabinet area, drawn before the columns and drawers so they cover
        // its inner parts.
        g.m_280637_(cabX, drawY1, cabW, drawY2 - drawY1, 0xFF3D2716);
        // Corner columns
        g.m_280509_(cabX, drawY1, cabX + 3, drawY2 - 3, 0xFF2A1A0F);
        // Each 3 px corner column has a light left line and a dark right line; the right column
        // mirrors this at cabW - 3.
        g.m_280509_(cabX, drawY1, cabX + 1, drawY2 - 3, 0xFF5C381E);
        g.m_280509_(cabX + 2, drawY1, cabX + 3, drawY2 - 3, 0xFF0D0805); 
        renderBrassRivet(g, cabX, drawY1 + 2);
        renderBrassRivet(g, cabX, drawY2 - 6);
        g.m_280509_(cabX + cabW - 3, drawY1, cabX + cabW, drawY2 - 3, 0xFF2A1A0F);
        g.m_280509_(cabX + cabW - 3, drawY1, cabX + cabW - 2, drawY2 - 3, 0xFF5C381E);
        g.m_280509_(cabX + cabW - 1, drawY1, cabX + cabW, drawY2 - 3, 0xFF0D0805);
        renderBrassRivet(g, cabX + cabW - 4, drawY1 + 2);
        renderBrassRivet(g, cabX + cabW - 4, drawY2 - 6);

        // Three drawers
        renderHaberdasherDrawer(g, cabX + 4, drawY1 + 2, 28, 26);
        // Drawers are 28 px wide at +4, +35 and +66, so there is a 3 px gap between them, and the
        // last one ends at +94, just inside the right column that begins at cabW - 3.
        renderHaberdasherDrawer(g, cabX + 35, drawY1 + 2, 28, 26);
        renderHaberdasherDrawer(g, cabX + 66, drawY1 + 2, 28, 26);

        // Cabinet base
        g.m_280509_(cabX - 2, drawY2 - 4, cabX + cabW + 2, drawY2, 0xFF2A1A0F);
        // The base strip runs 2 px past the cabinet on each side, with a light top line and a dark
        // bottom line.
        g.m_280509_(cabX - 2, drawY2 - 4, cabX + cabW + 2, drawY2 - 3, 0xFF5C381E);
        g.m_280509_(cabX - 2, drawY2 - 1, cabX + cabW + 2, drawY2, 0xFF0D0805);
        // Base feet brass corner guards
        g.m_280509_(cabX - 2, drawY2 - 4, cabX + 2, drawY2 - 1, 0xFFD4AF37);
        // Brass guards 4 px wide cap both ends of the base, each with a light top line.
        g.m_280509_(cabX - 2, drawY2 - 4, cabX + 2, drawY2 - 3, 0xFFFFF0A0);
        g.m_280509_(cabX + cabW - 2, drawY2 - 4, cabX + cabW + 2, drawY2 - 1, 0xFFD4AF37);
        g.m_280509_(cabX + cabW - 2, drawY2 - 4, cabX + cabW + 2, drawY2 - 3, 0xFFFFF0A0);
    }

    /**
     * Wooden drawer with a brass label plate and handle.
     */
    private void renderHaberdasherDrawer(GuiGraphics g, int dx, int dy, int dw, int dh) {
        // Drawer shadow
        g.m_280509_(dx - 1, dy - 1, dx + dw + 1, dy + dh + 1, 0x80000000);
        // Wooden frame
        g.m_280509_(dx, dy, dx + dw, dy + dh, 0xFF2A1A0F);
        // The light top and left edges and dark bottom and right edges make the drawer front look
        // raised.
        g.m_280509_(dx, dy, dx + dw, dy + 1, 0xFF5C381E);
        g.m_280509_(dx, dy, dx + 1, dy + dh, 0xFF5C381E);
        g.m_280509_(dx, dy + dh - 1, dx + dw, dy + dh, 0xFF0D0805);
        g.m_280509_(dx + dw - 1, dy, dx + dw, dy + dh, 0xFF0D0805);
        // Drawer face cavity
        g.m_280509_(dx + 2, dy + 2, dx + dw - 2, dy + dh - 2, 0xFF140D08);
        // The dark face cavity is inset 2 px; the outline inside it marks the cavity's edge.
        g.m_280637_(dx + 2, dy + 2, dw - 4, dh - 4, 0xFF3D2716);

        // Brass label plate
        int plqX = dx + 4, plqY = dy + 3;
        // The label plate is 8 px tall and dw - 8 wide, 20 px for a 28 px drawer, and starts 3 px
        // below the drawer top.
        int plqW = dw - 8, plqH = 8;
        g.m_280509_(plqX, plqY, plqX + plqW, plqY + plqH, 0xFFD4AF37);
        g.m_280509_(plqX, plqY, plqX + plqW, plqY + 1, 0xFFFFF0A0); 
        g.m_280509_(plqX, plqY + plqH - 1, plqX + plqW, plqY + plqH, 0xFF8A5A1A);
        g.m_280509_(plqX, plqY, plqX + 1, plqY + 1, 0xFFFFF0A0); // plate corners
        g.m_280509_(plqX + plqW - 1, plqY, plqX + plqW, plqY + 1, 0xFFFFF0A0);
        g.m_280509_(plqX, plqY + plqH - 1, plqX + 1, plqY + plqH, 0xFF8A5A1A);
        g.m_280509_(plqX + plqW - 1, plqY + plqH - 1, plqX + plqW, plqY + plqH, 0xFF8A5A1A);
        // Label card with written lines
        g.m_280509_(plqX + 2, plqY + 2, plqX + plqW - 2, plqY + plqH - 2, 0xFFFFFDF5);
        // The cream label card is inset 2 px inside the plate, and two dark lines of decreasing
        // width on it stand for writing.
        g.m_280509_(plqX + 3, plqY + 3, plqX + plqW - 3, plqY + 4, 0xFF8A6828);
        g.m_280509_(plqX + 4, plqY + 5, plqX + plqW - 4, plqY + 6, 0xFF5C381E);

        // Drawer handle
        int knobX = dx + dw / 2;
        // knobX = dx + dw / 2, so for dw = 28 the handle is centred at dx + 14; knobY = dy + 13
        // places it just below the plate, which ends at dy + 11.
        int knobY = dy + 13;
        // handle mounts
        g.m_280509_(knobX - 5, knobY, knobX - 3, knobY + 2, 0xFFD4AF37);
        // The two mounts sit 8 px apart, at knobX - 5 and knobX + 3, with the curved grip between
        // them drawn next.
        g.m_280509_(knobX + 3, knobY, knobX + 5, knobY + 2, 0xFFD4AF37);
        g.m_280509_(knobX - 5, knobY, knobX - 4, knobY + 1, 0xFFFFF0A0);
        g.m_280509_(knobX + 3, knobY, knobX + 4, knobY + 1, 0xFFFFF0A0);
        // curved handle
        g.m_280509_(knobX - 4, knobY + 2, knobX + 4, knobY + 4, 0x60000000);
        // The grip is built from two side posts and a lower bar, with a translucent shadow painted
        // first inside the curve.
        g.m_280509_(knobX - 4, knobY + 2, knobX - 2, knobY + 5, 0xFFD4AF37);
        g.m_280509_(knobX + 2, knobY + 2, knobX + 4, knobY + 5, 0xFFD4AF37);
        g.m_280509_(knobX - 3, knobY + 4, knobX + 3, knobY + 6, 0xFFD4AF37);
        g.m_280509_(knobX - 2, knobY + 4, knobX + 2, knobY + 5, 0xFFFFF0A0); // reflective highlight
        // keyhole plate
        g.m_280509_(knobX - 1, dy + 20, knobX + 2, dy + 24, 0xFFD4AF37);
        // The keyhole plate spans dy + 20 to dy + 24, which fits only when dh is at least 24; with
        // dh = 26 it ends at the cavity's bottom edge, dy + 24.
        g.m_280509_(knobX, dy + 21, knobX + 1, dy + 22, 0xFF0D0805);
        g.m_280509_(knobX, dy + 22, knobX + 1, dy + 23, 0xFF0D0805);
    }

    /**
     * Thread spool with a loose hanging thread end.
     */
    private void renderThreadSpool(GuiGraphics g, int sx, int sy, int colBase, int colGlow, int colShadow, int colTop) {
        // shadow cast
        g.m_280509_(sx - 1, sy + 1, sx + 13, sy + 15, 0x60000000);
        
        // Spool top flange
        g.m_280509_(sx - 1, sy, sx + 12, sy + 3, 0xFF3D2716);
        // Both flanges are 13 px wide, 1 px wider than the thread on each side, with a light top
        // line and a dark lower line.
        g.m_280509_(sx - 1, sy, sx + 12, sy + 1, 0xFF8A6828); 
        g.m_280509_(sx, sy + 2, sx + 11, sy + 3, 0xFF2A1A0F);
        // top pin
        g.m_280509_(sx + 4, sy - 3, sx + 7, sy, 0xFFD4AF37);
        // The top pin starts 3 px above sy; the credenza passes sy = topPos + 29, so the pin
        // begins at topPos + 26, just inside the rack.
        g.m_280509_(sx + 5, sy - 3, sx + 6, sy - 1, 0xFFFFF0A0);

        // Thread wrapping
        g.m_280509_(sx, sy + 3, sx + 11, sy + 12, colBase); // Spool base wrap
        // The highlight band is on the left and the shadow band on the right of the thread, with a
        // white shine inside the highlight.
        g.m_280509_(sx + 2, sy + 3, sx + 6, sy + 12, colGlow); // highlight
        g.m_280509_(sx + 3, sy + 4, sx + 5, sy + 11, 0xFFFFFFFF); // surface shine
        g.m_280509_(sx + 8, sy + 3, sx + 11, sy + 12, colShadow); // shadowed face
        // Wound thread rings
        for(int sty = sy + 4; sty < sy + 12; sty += 2) {
            // Rings are drawn at sy + 4, 6, 8 and 10, four rings, each in colTop with a short
            // highlight segment at its left.
            g.m_280509_(sx + 1, sty, sx + 10, sty + 1, colTop);
            g.m_280509_(sx + 2, sty, sx + 5, sty + 1, colGlow);
        }

        // Spool bottom flange
        g.m_280509_(sx - 1, sy + 12, sx + 12, sy + 15, 0xFF3D2716);
        // The bottom flange mirrors the top one but darkens at its lowest row so it reads as
        // resting on the rack.
        g.m_280509_(sx - 1, sy + 12, sx + 12, sy + 13, 0xFF8A6828);
        g.m_280509_(sx - 1, sy + 14, sx + 12, sy + 15, 0xFF140D08); 
        // Bottom pin
        g.m_280509_(sx + 4, sy + 16, sx + 7, sy + 19, 0xFFD4AF37);
        // The bottom pin sits 1 px below the flange and has a dark centre pixel.
        g.m_280509_(sx + 5, sy + 17, sx + 6, sy + 18, 0xFF140D08);
        // Loose thread end hanging down
        g.m_280509_(sx + 9, sy + 12, sx + 10, sy + 17, colGlow);
        // The loose end steps down and left from the spool's right edge to sy + 26, alternating
        // highlight and base colours so it reads as a twisted strand.
        g.m_280509_(sx + 8, sy + 17, sx + 9, sy + 20, colBase);
        g.m_280509_(sx + 6, sy + 19, sx + 7, sy + 23, colGlow);
        g.m_280509_(sx + 5, sy + 23, sx + 6, sy + 26, colBase);
    }

    /**
     * Renders a given slot inside the loom with tinted interior and brass rivets.
     */
    public void renderLoomSlot(GuiGraphics g, int x, int y, int w, int h, boolean hasItem, LoomSlotType type) {
        // Shadow
        g.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0x80000000);
        // Outer border frame
        g.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF0D0805);
        // The shadow, border and frame leave the slot interior at x to x + w for
        // GuiRenderUtils.renderSlotWell to paint into.
        g.m_280509_(x, y, x + w, y + h, 0xFF2A1A0F);
        g.m_280637_(x, y, w, h, 0xFF5C381E);

        // Interior slot wells
        GuiRenderUtils.renderSlotWell(g, x, y, w, h);

        // Type-specific tint
        int slotColor = switch (type) {
            // The low alpha bytes (0x14 to 0x22, that is 20 to 34 out of 255) keep the tint faint
            // over the well; RESULT gets the strongest tint.
            case BANNER -> 0x14FFFFFF;
            case DYE -> 0x16FFA000;
            case PATTERN -> 0x16FFE082;
            case RESULT -> 0x22FFD700;
        };
        // The tint is inset 1 px so the frame outline stays untinted.
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, slotColor);
        
        // Rivets sit at x - 2 and y - 2, on the shadow and border band, so they appear at the
        // frame's corners.
        renderBrassRivet(g, x - 2, y - 2);
        renderBrassRivet(g, x + w - 2, y - 2);
        renderBrassRivet(g, x - 2, y + h - 2);
        renderBrassRivet(g, x + w - 2, y + h - 2);

        // Low-alpha placeholder icon when the slot is empty
        if (!hasItem && type != null) {
            // Placeholder icons are drawn around this centre point and reach about 8 px out, so
            // they fit a slot of 16 px or more.
            int centerX = x + w / 2;
            int centerY = y + h / 2;
            switch (type) {
                case BANNER -> renderGhostBannerIcon(g, centerX, centerY);
                case DYE -> renderGhostDyeIcon(g, centerX, centerY);
                case PATTERN -> renderGhostPatternIcon(g, centerX, centerY);
                case RESULT -> renderGhostResultIcon(g, centerX, centerY);
            }
        }
    }

    private void renderGhostBannerIcon(GuiGraphics g, int cx, int cy) {
        // The placeholder icons use alpha between about 0x25 and 0x90 so they read as faint hints
        // behind where an item would be.
        int poleColor = 0x60D4AF37;
        int poleHighlight = 0x70FFF0A0;
        
        // Pole and top cross piece
        g.m_280509_(cx - 7, cy - 7, cx + 8, cy - 5, poleColor);
        // A brighter one-pixel line on top of the 2 px pole, with knobs at both ends that stick
        // out 1 px above and below.
        g.m_280509_(cx - 7, cy - 7, cx + 8, cy - 6, poleHighlight);
        g.m_280509_(cx - 8, cy - 8, cx - 6, cy - 4, poleHighlight); // pole knobs
        g.m_280509_(cx + 6, cy - 8, cx + 8, cy - 4, poleHighlight);
        
        // Banner body
        g.m_280509_(cx - 5, cy - 5, cx + 6, cy + 5, 0x35FFFFFF);
        // The cloth is two stacked translucent layers, so where they overlap the cream shows
        // stronger than at the 1 px outer edge.
        g.m_280509_(cx - 4, cy - 4, cx + 5, cy + 4, 0x45E0D8C7);
        // Vertical stitching detail on the cloth
        g.m_280509_(cx, cy - 4, cx + 1, cy + 4, 0x25000000);
        
        // Bottom hem
        g.m_280509_(cx - 5, cy + 5, cx + 6, cy + 7, 0x40D4AF37);
        // Fringe vertical dashes at the bottom
        for (int fx = cx - 5; fx < cx + 6; fx += 2) {
            // Dashes every 2 px from cx - 5 give six fringe threads that run 1 px below the hem.
            g.m_280509_(fx, cy + 5, fx + 1, cy + 8, 0x50FFF0A0);
        }
    }

    private void renderGhostDyeIcon(GuiGraphics g, int cx, int cy) {
        // Dye bowl
        g.m_280509_(cx - 6, cy + 1, cx + 7, cy + 7, 0x60D4AF37); // bowl shell
        // The rim is the top row of the bowl shell drawn lighter, and the dye fill sits inside the
        // bowl's inner box.
        g.m_280509_(cx - 6, cy + 1, cx + 7, cy + 2, 0x80FFF0A0); // rim
        g.m_280509_(cx - 5, cy + 2, cx + 6, cy + 6, 0x608A5A1A); // bowl inside
        g.m_280509_(cx - 4, cy + 3, cx + 5, cy + 6, 0x70FF5722); // dye

        // Brush handle in the bowl
        g.m_280509_(cx + 1, cy - 6, cx + 5, cy + 2, 0x80FFFFFF);
        // The brush stands in the bowl from cy - 6 to cy + 2, drawn after the dye so it overlaps
        // the rim.
        g.m_280509_(cx + 2, cy - 5, cx + 4, cy + 1, 0x90B0BEC5);
        
        // Dye droplets
        g.m_280509_(cx - 4, cy - 4, cx - 2, cy - 2, 0x7000E5FF);
        // Three droplets in cyan, gold and violet are spread around the top-left of the bowl.
        g.m_280509_(cx - 1, cy - 6, cx + 1, cy - 4, 0x70FFD700);
        g.m_280509_(cx - 3, cy - 1, cx - 1, cy + 1, 0x70E040FB);
    }

    private void renderGhostPatternIcon(GuiGraphics g, int cx, int cy) {
        // Pattern card outline
        g.m_280509_(cx - 6, cy - 7, cx + 7, cy + 7, 0x50D7CCC8);
        // A lighter inner card inset 1 px on the outline gives a 1 px border.
        g.m_280509_(cx - 5, cy - 6, cx + 6, cy + 6, 0x60FFF8E7);

        // Folded corner and edge notches
        g.m_280509_(cx - 6, cy - 7, cx - 4, cy - 5, 0x0);
        g.m_280509_(cx - 4, cy - 6, cx - 3, cy - 5, 0x60D7CCC8);
        // Two small dark notches halfway down the card's left and right edges.
        g.m_280509_(cx - 6, cy, cx - 5, cy + 1, 0x40140D08);
        g.m_280509_(cx + 5, cy, cx + 6, cy + 1, 0x40140D08);

        // Pattern punches
        g.m_280509_(cx - 4, cy - 4, cx - 2, cy - 2, 0x70140D08); 
        // Six 2 x 2 dark squares stand for punched holes in the pattern card.
        g.m_280509_(cx + 2, cy - 4, cx + 4, cy - 2, 0x70140D08); 
        g.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, 0x70140D08); 
        g.m_280509_(cx + 2, cy - 1, cx + 4, cy + 1, 0x70140D08); 
        g.m_280509_(cx - 4, cy + 2, cx - 2, cy + 4, 0x70140D08); 
        g.m_280509_(cx + 1, cy + 2, cx + 3, cy + 4, 0x70140D08); 
    }

    private void renderGhostResultIcon(GuiGraphics g, int cx, int cy) {
        // Finished banner hanging from its pole
        g.m_280509_(cx - 6, cy - 7, cx + 7, cy + 8, 0x14FFD700); // Glow box
        // The pole is painted over the upper rows of the faint glow box, and its top row is
        // redrawn lighter as a shine.
        g.m_280509_(cx - 6, cy - 6, cx + 7, cy - 4, 0x60D4AF37); // Pole
        g.m_280509_(cx - 6, cy - 6, cx + 7, cy - 5, 0x70FFF0A0); // shine
        
        // Pole ends
        g.m_280509_(cx - 7, cy - 7, cx - 5, cy - 3, 0x70FFF0A0);
        // Pole ends are 2 px wide and rise 1 px above and below the pole.
        g.m_280509_(cx + 5, cy - 7, cx + 7, cy - 3, 0x70FFF0A0);
        
        // Banner cloth with crest
        g.m_280509_(cx - 4, cy - 4, cx + 5, cy + 5, 0x40FFF8E7);
        // Cloth is two translucent layers, with a small gold crest of a bar and three points drawn
        // over it.
        g.m_280509_(cx - 3, cy - 3, cx + 4, cy + 4, 0x50FFE082);
        g.m_280509_(cx - 2, cy - 1, cx + 3, cy, 0x80D4AF37);
        g.m_280509_(cx - 2, cy - 2, cx - 1, cy - 1, 0x80FFF0A0);
        g.m_280509_(cx, cy - 3, cx + 1, cy - 1, 0x90FFF0A0);
        g.m_280509_(cx + 2, cy - 2, cx + 3, cy - 1, 0x80FFF0A0);

        // Pointed bottom of the banner
        g.m_280509_(cx - 4, cy + 5, cx + 5, cy + 7, 0x50D4AF37);
        // The bottom narrows from 9 px to 5 px wide so the banner looks pointed.
        g.m_280509_(cx - 2, cy + 7, cx + 3, cy + 8, 0x50D4AF37);
    }

    /**
     * Renders the animated loom: frame, harnesses, warp threads, beater, shuttle and woven cloth.
     */
    public void renderLoomThreadsAndShuttle(GuiGraphics g, int cx, int cy, float ticks, boolean hasActiveRecipe) {
        // The loom scene is 54 x 78 px centred on (cx, cy); px and py are its top-left, and every
        // part below is offset from them.
        int panelW = 54;
        int panelH = 78;
        // Integer halves: with cx = 100 and cy = 100, px = 73 and py = 61.
        int px = cx - panelW / 2;
        int py = cy - panelH / 2;

        // --- 1. BACK WALL ---
        g.m_280509_(px, py, px + panelW, py + panelH, 0xFF0D0805);
        g.m_280509_(px + 1, py + 1, px + panelW - 1, py + panelH - 1, 0xFF140C08);
        
        // Plank slabs
        g.m_280509_(px + 2, py + 2, px + panelW - 2, py + panelH - 2, 0xFF1C110A);
        // Planks are 10 px wide across the 50 px inner area from px + 2, which gives exactly five
        // planks.
        for (int sx = px + 2; sx < px + panelW - 2; sx += 10) {
            // The clip matters only if panelW changes; with panelW = 54 the remaining width is
            // always 10 or more, so sw stays 10.
            int sw = Math.min(10, (px + panelW - 2) - sx);
            // Plank split lines
            g.m_280509_(sx, py + 2, sx + 1, py + panelH - 2, 0xFF24160E);
            g.m_280509_(sx + sw - 1, py + 2, sx + sw, py + panelH - 2, 0xFF100905);
            // This fill is drawn after both split lines and covers the plank between them, leaving
            // only the two edge lines visible.
            g.m_280509_(sx + 1, py + 2, sx + sw - 1, py + panelH - 2, 0xFF190F09);
        }

        // Center lighting glow
        int gx = px + panelW / 2;
        // The glow centre sits 2 px above the panel's middle; its three boxes shrink while their
        // alpha rises, so the middle is brightest.
        int gy = py + panelH / 2 - 2;
        g.m_280509_(gx - 18, gy - 14, gx + 18, gy + 14, 0x18FFA000);
        g.m_280509_(gx - 13, gy - 10, gx + 13, gy + 10, 0x22FFD54F);
        g.m_280509_(gx - 8, gy - 6, gx + 8, gy + 6, 0x2AFFE082);

        // --- 2. FRAME POSTS ---
        // Left post
        g.m_280509_(px - 5, py - 2, px + 2, py + panelH + 2, 0x60000000);
        // Each post is a shadow, a dark core, a mid tone and a one-pixel highlight, extending 2 px
        // above and below the panel.
        g.m_280509_(px - 4, py - 2, px + 1, py + panelH + 2, 0xFF1A110A);
        g.m_280509_(px - 3, py - 2, px, py + panelH + 2, 0xFF3D2716);
        g.m_280509_(px - 2, py - 2, px - 1, py + panelH + 2, 0xFF6B4527);
        // Bottom brass bracket
        g.m_280509_(px - 4, py + panelH - 3, px + 1, py + panelH + 1, 0xFFD4AF37);
        // Brackets wrap the post ends; each has a lighter centre.
        g.m_280509_(px - 3, py + panelH - 2, px, py + panelH, 0xFFFFF0A0);
        // Top brass bracket
        g.m_280509_(px - 4, py - 1, px + 1, py + 2, 0xFFD4AF37);
        // The top bracket mirrors the bottom one at the panel's top edge.
        g.m_280509_(px - 3, py, px, py + 1, 0xFFFFF0A0);

        // Right post
        g.m_280509_(px + panelW - 1, py - 2, px + panelW + 5, py + panelH + 2, 0x60000000);
        // The right post mirrors the left across the panel, starting 1 px inside its right edge.
        g.m_280509_(px + panelW - 1, py - 2, px + panelW + 4, py + panelH + 2, 0xFF1A110A);
        g.m_280509_(px + panelW, py - 2, px + panelW + 3, py + panelH + 2, 0xFF3D2716);
        g.m_280509_(px + panelW + 1, py - 2, px + panelW + 2, py + panelH + 2, 0xFF6B4527);
        // Bottom brass bracket
        g.m_280509_(px + panelW - 1, py + panelH - 3, px + panelW + 4, py + panelH + 1, 0xFFD4AF37);
        g.m_280509_(px + panelW, py + panelH - 2, px + panelW + 3, py + panelH, 0xFFFFF0A0);
        // Top brass bracket
        g.m_280509_(px + panelW - 1, py - 1, px + panelW + 4, py + 2, 0xFFD4AF37);
        g.m_280509_(px + panelW, py, px + panelW + 3, py + 1, 0xFFFFF0A0);

        // Post finials
        g.m_280509_(px - 3, py - 4, px, py - 1, 0xFF8A5A1A);
        // Finials sit on top of the posts, from py - 8 to py - 1, with a pale tip pixel.
        g.m_280509_(px - 4, py - 7, px + 1, py - 4, 0xFFD4AF37);
        g.m_280509_(px - 3, py - 6, px, py - 5, 0xFFFFF0A0);
        g.m_280509_(px - 2, py - 8, px - 1, py - 7, 0xFFFFF8D0);
        g.m_280509_(px + panelW, py - 4, px + panelW + 3, py - 1, 0xFF8A5A1A);
        g.m_280509_(px + panelW - 1, py - 7, px + panelW + 4, py - 4, 0xFFD4AF37);
        g.m_280509_(px + panelW, py - 6, px + panelW + 3, py - 5, 0xFFFFF0A0);
        g.m_280509_(px + panelW + 1, py - 8, px + panelW + 2, py - 7, 0xFFFFF8D0);

        // Ratchet on the left post
        int nutY = py + 10;
        // The ratchet hangs off the left post 10 px below the top, with a grey pawl to its left.
        g.m_280509_(px - 7, nutY - 3, px - 4, nutY + 4, 0xFFD4AF37);
        g.m_280509_(px - 6, nutY - 4, px - 5, nutY + 5, 0xFFFFF0A0);
        g.m_280509_(px - 6, nutY - 1, px - 5, nutY + 2, 0xFF5A3D0B);
        g.m_280509_(px - 8, nutY + 1, px - 6, nutY + 3, 0xFF8A9BA8);
        g.m_280509_(px - 7, nutY + 2, px - 6, nutY + 3, 0xFFCFD8DC);

        // Crank on the right post
        int crankY = py + panelH - 12;
        // The crank sits 12 px above the bottom of the right post, with a handle stepping out and
        // down.
        g.m_280509_(px + panelW + 4, crankY - 3, px + panelW + 7, crankY + 4, 0xFFD4AF37);
        g.m_280509_(px + panelW + 5, crankY - 4, px + panelW + 6, crankY + 5, 0xFFFFF0A0);
        g.m_280509_(px + panelW + 6, crankY + 1, px + panelW + 8, crankY + 6, 0xFF2A1A0F); // handle 1
        g.m_280509_(px + panelW + 7, crankY + 5, px + panelW + 9, crankY + 7, 0xFF5C381E); // handle 2

        // --- 3. HEADER CROSSBEAM ---
        g.m_280509_(px + 2, py + 2, px + panelW - 2, py + 6, 0xFF3D2716); // header crossbeam
        // The crossbeam spans the inner width at py + 2 to py + 6 with a light top line and a dark
        // bottom line.
        g.m_280509_(px + 2, py + 2, px + panelW - 2, py + 3, 0xFF6B4527);
        g.m_280509_(px + 2, py + 5, px + panelW - 2, py + 6, 0xFF140D08);
        renderBrassRivet(g, px + 4, py + 3);
        // The right rivet sits at panelW - 7 so its 3 px end 4 px before the edge, mirroring the
        // left one at +4.
        renderBrassRivet(g, px + panelW - 7, py + 3);

        // Pulleys holding the harness cords
        int leftRckX = px + 16;
        // Pulleys at px + 16 and px + 37 sit symmetric about the panel centre; the harness cords
        // below hang from them.
        int rightRckX = px + panelW - 17;
        g.m_280509_(leftRckX - 2, py + 5, leftRckX + 2, py + 9, 0xFFD4AF37);
        g.m_280509_(leftRckX - 1, py + 6, leftRckX + 1, py + 8, 0xFFFFF0A0);
        g.m_280509_(leftRckX, py + 7, leftRckX + 1, py + 8, 0xFF140D08);
        g.m_280509_(rightRckX - 2, py + 5, rightRckX + 2, py + 9, 0xFFD4AF37);
        g.m_280509_(rightRckX - 1, py + 6, rightRckX + 1, py + 8, 0xFFFFF0A0);
        g.m_280509_(rightRckX, py + 7, rightRckX + 1, py + 8, 0xFF140D08);

        // --- 4. WARP ROLLER ---
        int rackY = py + 9;
        // The warp roller starts at py + 9, where the pulleys end, and is 8 px tall, so the warp
        // threads start from its bottom edge.
        int rackH = 8;
        g.m_280509_(px + 2, rackY, px + panelW - 2, rackY + rackH, 0xFF2A1A0F); // wood crossbar body
        // Roller end caps
        g.m_280509_(px + 2, rackY - 1, px + 5, rackY + rackH + 1, 0xFFD4AF37);
        // Caps at both ends are 3 px wide and stick out 1 px above and below the roller.
        g.m_280509_(px + 3, rackY, px + 4, rackY + rackH, 0xFFFFF0A0);
        g.m_280509_(px + panelW - 5, rackY - 1, px + panelW - 2, rackY + rackH + 1, 0xFFD4AF37);
        g.m_280509_(px + panelW - 4, rackY, px + panelW - 3, rackY + rackH, 0xFFFFF0A0);

        // Wound warp yarn on the roller
        g.m_280509_(px + 5, rackY, px + panelW - 5, rackY + 2, 0xFFFFFDF5);
        // The wound yarn is banded light to dark from top to bottom to suggest a round beam.
        g.m_280509_(px + 5, rackY + 2, px + panelW - 5, rackY + 5, 0xFFEADDC9);
        g.m_280509_(px + 5, rackY + 5, px + panelW - 5, rackY + 7, 0xFFC2B299);
        g.m_280509_(px + 5, rackY + 7, px + panelW - 5, rackY + 8, 0xFF8A775C);
        for (int rx = px + 6; rx < px + panelW - 6; rx += 3) {
            // Strokes every 3 px across the roller mark individual wound threads, each with a
            // light line beside it.
            g.m_280509_(rx, rackY, rx + 1, rackY + rackH - 1, 0xFF9E8A6E);
            g.m_280509_(rx + 1, rackY + 1, rx + 2, rackY + rackH - 3, 0xFFFFFDF5);
        }

        // --- 5. HARNESSES MOVING IN OPPOSITION ---
        float loomHeave = (float)Math.sin(ticks * 0.16f);
        
        // loomHeave runs from -1 to 1, so harness 1 moves between py + 16 and py + 26; the (int)
        // cast truncates toward zero, so for loomHeave = 0.5 the offset is (int) 2.5 = 2 and
        // reed1Y = py + 23.
        int reed1Y = py + 21 + (int)(loomHeave * 5.0f);
        // Subtracting the same offset moves harness 2 opposite to harness 1, between py + 28 and
        // py + 38; for loomHeave = 0.5, reed2Y = py + 31.
        int reed2Y = py + 33 - (int)(loomHeave * 5.0f);
        
        // Cords from the pulleys down to the harnesses
        g.m_280509_(leftRckX, py + 9, leftRckX + 1, reed1Y, 0xFFD2C5AC);
        // The cords run from the pulley bottoms down to each harness's current y, so their length
        // follows the animation.
        g.m_280509_(rightRckX, py + 9, rightRckX + 1, reed2Y, 0xFFD2C5AC);

        // Harness 1:
        g.m_280509_(px + 3, reed1Y - 1, px + panelW - 3, reed1Y + 3, 0xFF1E140C);
        // Each harness is a dark outline, a wood bar, a light top line and brass rings at both
        // ends.
        g.m_280509_(px + 4, reed1Y, px + panelW - 4, reed1Y + 2, 0xFF4A2E19);
        g.m_280509_(px + 4, reed1Y, px + panelW - 4, reed1Y + 1, 0xFF7A4E2B);
        g.m_280509_(px + 2, reed1Y, px + 4, reed1Y + 2, 0xFFD4AF37); // brass ring left
        g.m_280509_(px + panelW - 4, reed1Y, px + panelW - 2, reed1Y + 2, 0xFFD4AF37); // brass ring right
        // Harness 2:
        g.m_280509_(px + 3, reed2Y - 1, px + panelW - 3, reed2Y + 3, 0xFF1E140C);
        g.m_280509_(px + 4, reed2Y, px + panelW - 4, reed2Y + 2, 0xFF4A2E19);
        g.m_280509_(px + 4, reed2Y, px + panelW - 4, reed2Y + 1, 0xFF7A4E2B);
        g.m_280509_(px + 2, reed2Y, px + 4, reed2Y + 2, 0xFFD4AF37); // brass ring left
        g.m_280509_(px + panelW - 4, reed2Y, px + panelW - 2, reed2Y + 2, 0xFFD4AF37); // brass ring right

        // Heddles hanging from each harness
        for (int sx = px + 6; sx <= px + panelW - 7; sx += 5) {
            // Harness 1 heddles
            g.m_280509_(sx, reed1Y + 2, sx + 1, reed1Y + 8, 0xFF8A9BA8);
            // Heddles hang every 5 px from px + 6 to px + 46, nine per harness; each has a small
            // brass eye crossing it 3 px below the bar.
            g.m_280509_(sx - 1, reed1Y + 5, sx + 2, reed1Y + 6, 0xFFD4AF37);
            
            // Harness 2 heddles
            g.m_280509_(sx + 2, reed2Y + 2, sx + 3, reed2Y + 8, 0xFF8A9BA8);
            // Harness 2's heddles are shifted 2 px right so the two sets interleave instead of
            // lining up.
            g.m_280509_(sx + 1, reed2Y + 5, sx + 4, reed2Y + 6, 0xFFD4AF37);
        }

        // --- 6. WARP THREADS ---
        int topYarnY = py + 9 + 8;
        // Warp threads start at py + 17, the bottom of the roller, and end at py + 60, where the
        // cloth starts.
        int clothLandingY = py + panelH - 18;
        
        // Alternate threads go through alternate harnesses
        int clothLevel = 0;
        // Threads every 3 px from px + 5 to px + 47 give 15 threads; clothLevel counts them so
        // alternate threads are assigned to alternate harnesses.
        for (int tx = px + 5; tx <= px + panelW - 6; tx += 3) {
            boolean isEvenRow = (clothLevel % 2 == 0);
            
            // Threads tremble while a recipe is active
            float activeVibe = hasActiveRecipe ? (float)Math.sin(ticks * 0.45f + tx * 0.6f) * 0.7f : 0f;
            int actTx = tx + (int)activeVibe;

            // Even threads are drawn brighter than odd ones, so the two sets are told apart.
            int pThrnogl = isEvenRow ? 0xFFFFFDF5 : 0xFFE0D5C0;
            int pThrsh = isEvenRow ? 0xFFFFF8E7 : 0xFFC8BC9F;
            int pThrBwbase = 0xFFF2ECE1;

            // Each thread ends its upper segment at its harness's y, so threads on the two
            // harnesses form an opening that changes with the animation.
            int terminalLandingY = isEvenRow ? reed1Y : reed2Y;
            // Three segments per thread: from the roller to the harness, a 2 px bright pinned
            // part, and from below the harness down to the cloth.
            g.m_280509_(actTx, topYarnY, actTx + 1, terminalLandingY, pThrnogl);
            g.m_280509_(actTx, terminalLandingY, actTx + 1, terminalLandingY + 2, 0xFFFFFDE7); // the thread pinned under the harness
            // Harness 1 stays within py + 16 to py + 26 and harness 2 within py + 28 to py + 38,
            // so this test sends even threads to pThrsh and odd threads to pThrBwbase.
            g.m_280509_(actTx, terminalLandingY + 2, actTx + 1, clothLandingY, terminalLandingY < py + 27 ? pThrsh : pThrBwbase);
            
            clothLevel++;
        }

        // --- 7. SHUTTLE RACE ---
        int raceY = py + 46;
        // The race is a 4 px bar at py + 46 across the loom with a light top line and a brass
        // groove line.
        g.m_280509_(px + 3, raceY, px + panelW - 3, raceY + 4, 0xFF2A1A0F);
        g.m_280509_(px + 3, raceY, px + panelW - 3, raceY + 1, 0xFF5C381E);
        g.m_280509_(px + 4, raceY + 1, px + panelW - 4, raceY + 2, 0xFFD4AF37);
        // Shuttle boxes at both ends
        g.m_280509_(px + 2, raceY - 3, px + 7, raceY + 5, 0xFF0D0805);
        // A shuttle box at each end of the race, 5 px wide and 3 px taller than the race at top
        // and bottom, with a brass strip on its outer side.
        g.m_280509_(px + 3, raceY - 2, px + 6, raceY + 4, 0xFF3D2716);
        g.m_280509_(px + 4, raceY - 1, px + 6, raceY + 3, 0xFF140D08);
        g.m_280509_(px + 2, raceY - 1, px + 3, raceY + 3, 0xFFD4AF37);
        g.m_280509_(px + panelW - 7, raceY - 3, px + panelW - 2, raceY + 5, 0xFF0D0805);
        g.m_280509_(px + panelW - 6, raceY - 2, px + panelW - 3, raceY + 4, 0xFF3D2716);
        g.m_280509_(px + panelW - 6, raceY - 1, px + panelW - 4, raceY + 3, 0xFF140D08);
        g.m_280509_(px + panelW - 3, raceY - 1, px + panelW - 2, raceY + 3, 0xFFD4AF37);

        // --- 8. BEATER ---
        int beaterPlateY = py + 38;
        // Runs at twice the harness frequency with a phase offset of 1.2, so the beater does not
        // move in step with the harnesses.
        float beaterDance = (float)Math.sin(ticks * 0.32f + 1.2f);
        // The (int) cast truncates toward zero, so the bar moves within beaterPlateY - 1 to + 1
        // and reaches ±2 only when the sine is exactly ±1.
        int beaterYCurrent = beaterPlateY + (int)(beaterDance * 2.0f);
        
        g.m_280509_(px + 4, beaterYCurrent, px + panelW - 4, beaterYCurrent + 2, 0xFF3D2716); // beater bar
        // reed dents
        for (int bx = px + 5; bx < px + panelW - 5; bx += 4) {
            // Reed dents every 4 px stick out 1 px above and below the beater bar.
            g.m_280509_(bx, beaterYCurrent - 1, bx + 1, beaterYCurrent + 3, 0xFF8A9BA8);
        }
        
        // Shuttle travel with eased motion
        float progress = (float)Math.sin(ticks * 0.16f);
        // Same phase as the harnesses, so the shuttle crosses while they move. Raising |progress|
        // to the 0.75 power pushes values toward ±1, keeping the shuttle longer near its ends:
        // progress 0.5 gives accel ≈ 0.595.
        float accel = (float)(Math.signum(progress) * Math.pow(Math.abs(progress), 0.75f));
        int minX = px + 5;
        // The shuttle is about 22 px long, so maxX = px + 27 keeps its right tip at px + 50,
        // inside the panel.
        int maxX = px + panelW - 27;
        // Maps accel from -1..1 onto minX..maxX; for accel ≈ 0.595 the fraction is ≈ 0.797, times
        // 22 gives 17 after truncation, so spindleX = px + 22.
        int spindleX = minX + (int)((accel * 0.5f + 0.5f) * (maxX - minX));
        // Bobs by truncated sin × 1.2, so the shuttle moves only between py + 42 and py + 44.
        int spindleY = py + 43 + (int)(Math.sin(ticks * 0.32f) * 1.2f);

        // Motion blur trail
        if (hasActiveRecipe && Math.abs(progress) < 0.7f) {
            // The trail shows only while a recipe is active and the shuttle is away from its ends
            // (|progress| < 0.7); it is shifted 3 px left when progress is positive and 3 px right
            // when negative.
            int dDir = progress > 0 ? -3 : 3;
            g.m_280509_(spindleX + dDir, spindleY + 1, spindleX + 22 + dDir, spindleY + 7, 0x30D4AF37);
        }

        // The weft ends at the cloth fell, the same y where the warp threads end.
        int verticalPointY = clothLandingY;
        
        // Weft thread running from the shuttle eyelet down to the cloth
        int shuPegX = spindleX + 11;
        // The peg is at the middle of the shuttle, 11 px in and 4 px down from its corner.
        int shuPegY = spindleY + 4;
        // Anchor on the side of the cloth the shuttle is currently on
        int activeFringeX = shuPegX < px + panelW / 2 ? px + 8 : px + panelW - 9;
        
        // Two-segment thread with a sag in the middle
        int midSagX = (shuPegX + activeFringeX) / 2;
        // The sag point is the midpoint between the peg and the cloth fell anchor in both x and y.
        int midSagY = (shuPegY + verticalPointY) / 2;
        // Math.min and Math.max let the horizontal segments be drawn whichever side the anchor is
        // on; the + 1 keeps each segment at least 1 px wide when the two x values meet.
        g.m_280509_(Math.min(shuPegX, midSagX), shuPegY, Math.max(shuPegX, midSagX) + 1, shuPegY + 1, 0xD0FFF0A0);
        g.m_280509_(Math.min(midSagX, activeFringeX), midSagY, Math.max(midSagX, activeFringeX) + 1, midSagY + 1, 0xD0FFE082);
        // The last segment drops straight from the sag height to the cloth at the anchor, px + 8
        // when the peg is left of centre and px + 45 otherwise.
        g.m_280509_(activeFringeX, midSagY, activeFringeX + 1, verticalPointY, 0xB0FFD54F);

        // Shuttle body
        g.m_280509_(spindleX - 1, spindleY + 7, spindleX + 23, spindleY + 9, 0x50000000); // shuttle shadow
        // The shuttle is drawn after the weft so it covers the thread's starting point at the peg.
        g.m_280509_(spindleX + 2, spindleY, spindleX + 20, spindleY + 7, 0xFF5C3218); // wooden shuttle
        g.m_280509_(spindleX + 3, spindleY + 1, spindleX + 19, spindleY + 6, 0xFF8F4D25);
        g.m_280509_(spindleX + 4, spindleY + 1, spindleX + 18, spindleY + 2, 0xFFB86B38); // top shine
        g.m_280509_(spindleX + 3, spindleY + 5, spindleX + 19, spindleY + 6, 0xFF3D1F0E); // dark shadow coat
        g.m_280509_(spindleX + 1, spindleY + 1, spindleX + 3, spindleY + 6, 0xFFB8860B); // left tip
        g.m_280509_(spindleX, spindleY + 2, spindleX + 2, spindleY + 5, 0xFFD4AF37);
        g.m_280509_(spindleX - 1, spindleY + 3, spindleX + 1, spindleY + 4, 0xFFFFF0A0);
        g.m_280509_(spindleX + 19, spindleY + 1, spindleX + 21, spindleY + 6, 0xFFB8860B); // right tip
        g.m_280509_(spindleX + 20, spindleY + 2, spindleX + 22, spindleY + 5, 0xFFD4AF37);
        g.m_280509_(spindleX + 21, spindleY + 3, spindleX + 23, spindleY + 4, 0xFFFFF0A0);

        // Bobbin in the shuttle cavity
        g.m_280509_(spindleX + 5, spindleY + 2, spindleX + 17, spindleY + 5, 0xFF140D08);
        // The bobbin is a dark cavity with three nested gold and white layers, each 1 px narrower
        // than the last.
        g.m_280509_(spindleX + 6, spindleY + 2, spindleX + 16, spindleY + 5, 0xFFFFD700);
        g.m_280509_(spindleX + 7, spindleY + 2, spindleX + 15, spindleY + 4, 0xFFFFF0A0);
        g.m_280509_(spindleX + 8, spindleY + 3, spindleX + 14, spindleY + 4, 0xFFFFFFFF);

        // Reflective shine streak
        g.m_280509_(spindleX + 5, spindleY + 3, spindleX + 17, spindleY + 4, 0x808A9BA8);

        // --- 9. CLOTH FELL AND WOVEN CLOTH ---
        g.m_280509_(px + 4, clothLandingY, px + panelW - 4, clothLandingY + 1, 0xFFFFF0A0);
        // The fell is a light line above a brass line across the loom at clothLandingY, with brass
        // clamps at both ends.
        g.m_280509_(px + 4, clothLandingY + 1, px + panelW - 4, clothLandingY + 2, 0xFFD4AF37);
        g.m_280509_(px + 2, clothLandingY - 1, px + 5, clothLandingY + 3, 0xFFD4AF37);
        g.m_280509_(px + 3, clothLandingY, px + 4, clothLandingY + 2, 0xFFFFF0A0);
        g.m_280509_(px + panelW - 5, clothLandingY - 1, px + panelW - 2, clothLandingY + 3, 0xFFD4AF37);
        g.m_280509_(px + panelW - 4, clothLandingY, px + panelW - 3, clothLandingY + 2, 0xFFFFF0A0);

        // Red woven cloth below the fell
        int pileDepth = py + panelH - 2 - (clothLandingY + 2);
        // The red cloth fills from clothLandingY + 2 = py + 62 down to py + 76, with a brighter
        // top band.
        g.m_280509_(px + 3, clothLandingY + 2, px + panelW - 3, py + panelH - 2, 0xFF900C1C); // main cloth
        g.m_280509_(px + 3, clothLandingY + 2, px + panelW - 3, clothLandingY + 4, 0xFFC62828);
        // Fold dots every 2 px in y and 3 px in x; this loop and the one inside it cover the whole
        // cloth area.
        for (int ty = clothLandingY + 2; ty < py + panelH - 2; ty += 2) {
            for (int tx = px + 4; tx < px + panelW - 4; tx += 3) {
                // (tx + ty) % 4 picks a lighter red for some dots and a darker one for the rest,
                // so the cloth looks textured rather than flat.
                int fold_col = (tx + ty) % 4 == 0 ? 0xFFB71C1C : 0xFF7F0000;
                g.m_280509_(tx, ty, tx + 1, ty + 1, fold_col);
            }
        }
        // Gold crest motifs woven into the cloth
        for (int lx = px + 7; lx < px + panelW - 9; lx += 9) {
            // Crests at px + 7, 16, 25, 34 and 43, five in all, each sitting 5 px below the fell.
            int rawBorderY = clothLandingY + 5;
            g.m_280509_(lx + 2, rawBorderY - 1, lx + 5, rawBorderY, 0xFFFFD700);
            g.m_280509_(lx + 1, rawBorderY, lx + 6, rawBorderY + 2, 0xFFFFF0A0);
            g.m_280509_(lx + 2, rawBorderY + 2, lx + 5, rawBorderY + 3, 0xFFFFD700);
            g.m_280509_(lx + 3, rawBorderY + 3, lx + 4, rawBorderY + 4, 0xFFD4AF37);
            // A dark red centre pixel inside each gold crest.
            g.m_280509_(lx + 3, rawBorderY + 1, lx + 4, rawBorderY + 2, 0xFF8E0000);
        }

        // --- 10. CLOTH BEAM ---
        int gearStageY1 = py + panelH - 5;
        // The cloth beam covers py + 73 to py + 77, over the bottom of the woven cloth.
        g.m_280509_(px + 2, gearStageY1, px + panelW - 2, py + panelH - 1, 0xFF1E140C);
        g.m_280509_(px + 2, gearStageY1, px + panelW - 2, gearStageY1 + 1, 0xFF5C381E);
        // Brass caps at both ends extend 1 px above the beam and down to py + panelH.
        g.m_280509_(px + 3, gearStageY1 - 1, px + 6, py + panelH, 0xFFD4AF37);
        g.m_280509_(px + panelW - 6, gearStageY1 - 1, px + panelW - 3, py + panelH, 0xFFD4AF37);

        // --- 11. FLOATING FIBER PARTICLES WHILE ACTIVE ---
        if (hasActiveRecipe) {
            // Four particles, each 1.57 rad (about a quarter turn) apart in phase, so they trace
            // the same path at staggered positions.
            for (int cCount = 0; cCount < 4; cCount++) {
                float flowPhase = (ticks * 0.12f + cCount * 1.57f);
                // sin × 0.5 + 0.5 maps to 0..1, so nodeX stays between px + 10 and px + 44 (panelW
                // - 20 = 34).
                int nodeX = px + 10 + (int)((Math.sin(flowPhase * 1.3f) * 0.5 + 0.5) * (panelW - 20));
                // Likewise nodeY stays between py + 18 and py + 61 (panelH - 35 = 43); the
                // different 1.3 and 0.9 rates keep x and y out of step.
                int nodeY = py + 18 + (int)((Math.cos(flowPhase * 0.9f) * 0.5 + 0.5) * (panelH - 35));
                g.m_280509_(nodeX, nodeY, nodeX + 1, nodeY + 1, 0xA0FFFDE7);
            }
        }
    }

    /**
     * Looks up the flag part once and caches it in the field; while it stays null, every call
     * tries the lookup again.
     */
    private void ensureModelFlag(Minecraft minecraft) {
        // Skips the lookup when the part is already cached, when minecraft is null or when
        // m_167973_ gives nothing.
        if (flag == null && minecraft != null && minecraft.m_167973_() != null) {
            try {
                // Any exception from the layer or child lookup is swallowed and flag stays null,
                // so renderPattern draws its flat placeholder.
                flag = minecraft.m_167973_().m_171103_(ModelLayers.f_171264_).m_171324_("flag");
            } catch (Exception e) {
                // Banner model not available; renderPattern falls back to a flat placeholder
            }
        }
    }

    private void renderPattern(GuiGraphics g, Minecraft minecraft, Holder<BannerPattern> patternHolder, int x, int y) {
        // Calls ensureModelFlag first so the model part is available on the first cell drawn.
        ensureModelFlag(minecraft);
        // Without the model part, a flat 8 x 12 px cream banner with a dark top band is drawn
        // instead of the pattern.
        if (flag == null) {
            // Flat placeholder banner
            int banX = x + 3;
            // The placeholder is offset 3 px right and 2 px down inside the 14 x 16 px cell.
            int banY = y + 2;
            g.m_280509_(banX, banY, banX + 8, banY + 12, 0xFFE0D8C7);
            g.m_280509_(banX + 1, banY + 1, banX + 7, banY + 3, 0xFF3A2412);
            return;
        }
        // Gray banner with the given pattern in white
        CompoundTag tag = new CompoundTag();
        // Builds a two-layer list: BannerPatterns.f_222726_ in gray, then the requested pattern in
        // white, through the builder's m_222705_ and m_222708_ calls; m_58587_ yields the ListTag.
        ListTag listTag = new BannerPattern.Builder().m_222705_(BannerPatterns.f_222726_, DyeColor.GRAY)
                .m_222708_(patternHolder, DyeColor.WHITE).m_58587_();
        // The list is stored under the "Patterns" key of a new tag, which is attached to the stack
        // below.
        tag.m_128365_("Patterns", listTag);
        // The tag goes onto a fresh Items.f_42667_ stack through BlockItem.m_186338_ with
        // BlockEntityType.f_58935_, and is read back from that stack further down.
        ItemStack itemStack = new ItemStack(Items.f_42667_);
        BlockItem.m_186338_(itemStack, BlockEntityType.f_58935_, tag);
        PoseStack poseStack = new PoseStack();
        // Pushes a pose on a PoseStack created for this call, so the transforms below affect only
        // this draw.
        poseStack.m_85836_();
        // Moves the origin to the cell's left edge plus half a pixel and 16 px down, the bottom of
        // the 16 px cell, then scales by 6 with y negated so upward model coordinates go toward
        // the cell's top.
        poseStack.m_252880_(x + 0.5F, y + 16, 0.0F);
        poseStack.m_85841_(6.0F, -6.0F, 1.0F);
        poseStack.m_252880_(0.5F, 0.5F, 0.0F);
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);
        // Combined with the earlier 6, -6 scale this gives 4 px per model unit in both x and y (6
        // × 2/3 and -6 × -2/3), and negates z.
        poseStack.m_85841_(0.6666667F, -0.6666667F, -0.6666667F);
        // Both fields are set on every call, so each pattern is drawn from the same values
        // whatever an earlier draw left on the shared part.
        flag.f_104203_ = 0.0F;
        flag.f_104201_ = -32.0F;
        // BannerBlockEntity.m_58487_ reads the list back from the stack, and m_58484_ combines it
        // with gray into the layer list the renderer takes.
        List<Pair<Holder<BannerPattern>, DyeColor>> list = BannerBlockEntity.m_58484_(DyeColor.GRAY,
                BannerBlockEntity.m_58487_(itemStack));
        // Draws the flag with the poses above, the buffer source from g.m_280091_(), a fixed light
        // argument, the OverlayTexture.f_118083_ overlay and ModelBakery.f_119224_, passing true
        // and the layer list.
        BannerRenderer.m_112065_(poseStack, g.m_280091_(), 15728880, OverlayTexture.f_118083_, flag,
                ModelBakery.f_119224_, true, list);
        // Pops the pose pushed at the start of this method.
        poseStack.m_85849_();
        // Called after each pattern's model draw, before the grid loop paints the next cell.
        g.m_280262_();
    }

    /**
     * Renders the selectable banner pattern grid (4x4) with its scrollbar.
     */
    public void renderPatternMatrix(GuiGraphics g, Font font, Minecraft minecraft, TopologicalLoomMenu menu,
            int startX, int startY, int mouseX, int mouseY, int patternOffset) {
        // 4 x 4 cells of 14 x 16 px, so the grid is 56 x 64 px; the frame, the scrollbar and the
        // thumb travel are all computed from these four values.
        int rows = 4;
        int cols = 4;
        int itemBoxW = 14;
        int itemBoxH = 16;
        // Reads the pattern list and the selected index from the menu; idx values below are
        // compared against both.
        List<Holder<BannerPattern>> patterns = menu.getSelectablePatterns();
        int total = patterns.size();
        int selectedIndex = menu.getSelectedBannerPatternIndex();

        // Grid frame
        g.m_280509_(startX - 5, startY - 5, startX + cols * itemBoxW + 5, startY + rows * itemBoxH + 5, 0xFF0D0805);
        // The frame is painted as two nested boxes 5 and 4 px out from the grid, with outlines on
        // top and a rivet at each outer corner.
        g.m_280509_(startX - 4, startY - 4, startX + cols * itemBoxW + 4, startY + rows * itemBoxH + 4, 0xFF2A1A0F);
        g.m_280637_(startX - 5, startY - 5, cols * itemBoxW + 10, rows * itemBoxH + 10, 0xFF5C381E);
        g.m_280637_(startX - 3, startY - 3, cols * itemBoxW + 6, rows * itemBoxH + 6, 0xFF8A6828);
        renderBrassRivet(g, startX - 4, startY - 4);
        // The right and bottom rivets at cols × itemBoxW + 1 keep 2 px of frame between them and
        // the frame's outer edge, like the - 4 on the left and top.
        renderBrassRivet(g, startX + cols * itemBoxW + 1, startY - 4);
        renderBrassRivet(g, startX - 4, startY + rows * itemBoxH + 1);
        renderBrassRivet(g, startX + cols * itemBoxW + 1, startY + rows * itemBoxH + 1);

        // Rows first, then columns, so idx increases left to right, then top to bottom.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // patternOffset is the index of the first visible pattern. With patternOffset = 4,
                // row 1, column 2 shows idx = 4 + 1 × 4 + 2 = 10.
                int idx = patternOffset + r * cols + c;
                int bx = startX + c * itemBoxW;
                int by = startY + r * itemBoxH;
                // Half-open bounds, so a mouse on the shared edge of two cells counts only for the
                // right or lower cell.
                boolean isHovered = mouseX >= bx && mouseX < bx + itemBoxW && mouseY >= by && mouseY < by + itemBoxH;
                boolean isSelected = idx == selectedIndex;
                // Cells past the end of the list are drawn empty and get no hover or selection
                // state.
                if (idx < total) {
                    // Selection wins over hover: a selected cell keeps its gold border and glow
                    // even while the mouse is over it.
                    if (isSelected) {
                        g.m_280509_(bx - 1, by - 1, bx + itemBoxW + 1, by + itemBoxH + 1, 0x40FFA000);
                        g.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF5C3E14);
                        g.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFFFFD700);
                        g.m_280637_(bx - 1, by - 1, itemBoxW + 2, itemBoxH + 2, 0xFFFFF0A0);
                    } else if (isHovered) {
                        g.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF3D2716);
                        g.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFFD4AF37);
                    } else {
                        g.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF140C07);
                        g.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF2A1A0F);
                    }
                    // Each filled cell renders its banner pattern after its background, so the
                    // pattern sits on top.
                    renderPattern(g, minecraft, patterns.get(idx), bx, by);
                } else {
                    // Empty cell
                    g.m_280509_(bx, by, bx + itemBoxW, by + itemBoxH, 0xFF0E0805);
                    // Empty cells are darker than unselected filled ones, so the end of the list
                    // shows as blank slots.
                    g.m_280637_(bx, by, itemBoxW, itemBoxH, 0xFF1C1108);
                }
            }
        }
        // Called once after all cells and their banner renders, before the scrollbar is painted.
        Lighting.m_84931_();

        // Scrollbar track
        int scrollX = startX + cols * itemBoxW + 6;
        // The track is 8 px taller than the grid: 4 × 16 + 8 = 72 px, starting 4 px above the
        // grid.
        int scrollH = rows * itemBoxH + 8;
        // A dark outer box, a lighter inner box inset 1 px and an outline form the track; notches
        // every 6 px run down its left side.
        g.m_280509_(scrollX - 1, startY - 4, scrollX + 8, startY - 4 + scrollH, 0xFF0D0805);
        g.m_280509_(scrollX, startY - 3, scrollX + 7, startY - 5 + scrollH, 0xFF1C1108);
        g.m_280637_(scrollX - 1, startY - 4, 9, scrollH, 0xFF5C381E);
        for (int ty = startY + 2; ty < startY + scrollH - 8; ty += 6) {
            g.m_280509_(scrollX + 1, ty, scrollX + 3, ty + 1, 0xFF8A6828);
        }

        // Scrollbar thumb position from the current row offset
        int maxOffset = Math.max(0, (total - rows * cols + cols - 1) / cols);
        // maxOffset is the number of rows beyond the first page, rounded up, and never below 0.
        // With 22 patterns: (22 - 16 + 3) / 4 = 2. patternOffset / cols gives the current top row,
        // so offset 4 gives 1 / 2 = 0.5; with 16 or fewer patterns the fraction is 0.
        float scrollFraction = maxOffset > 0 ? (float) (patternOffset / cols) / maxOffset : 0.0F;
        // The thumb travels over scrollH - 18 = 54 px; a fraction of 0.5 places it 27 px down from
        // startY - 3.
        int thumbY = startY - 3 + (int) (scrollFraction * (scrollH - 18));
        // The 14 px thumb is brass with a light top band, a dark bottom band and three grip lines.
        g.m_280509_(scrollX, thumbY, scrollX + 7, thumbY + 14, 0xFFD4AF37);
        g.m_280509_(scrollX, thumbY, scrollX + 7, thumbY + 2, 0xFFFFF0A0);
        g.m_280509_(scrollX, thumbY + 12, scrollX + 7, thumbY + 14, 0xFF8A5A1A);
        g.m_280509_(scrollX + 2, thumbY + 5, scrollX + 5, thumbY + 6, 0xFF5A3D0B);
        g.m_280509_(scrollX + 2, thumbY + 7, scrollX + 5, thumbY + 8, 0xFF5A3D0B);
        g.m_280509_(scrollX + 2, thumbY + 9, scrollX + 5, thumbY + 10, 0xFF5A3D0B);
    }

    /**
     * Hanging display frame for the banner preview, with tassels and a plaque below.
     */
    public void renderBannerPreviewHanger(GuiGraphics g, int x, int y, ItemStack result, float ticks) {
        // 1. Ceiling mount
        int hangerX = x + 14; // Center mount axis
        // The ceiling mount is centred on hangerX = x + 14, the middle of the 28 px preview frame
        // below.
        g.m_280509_(hangerX - 4, y - 11, hangerX + 5, y - 3, 0x60000000);
        g.m_280509_(hangerX - 3, y - 11, hangerX + 4, y - 5, 0xFFD4AF37); 
        g.m_280509_(hangerX - 3, y - 11, hangerX + 4, y - 10, 0xFFFFF0A0); 
        g.m_280509_(hangerX - 2, y - 9, hangerX + 3, y - 6, 0xFF140D08); 
        g.m_280509_(hangerX - 1, y - 8, hangerX + 2, y - 7, 0xFFFFF0A0); 
        
        // Drop hook
        g.m_280509_(hangerX - 2, y - 5, hangerX + 3, y - 2, 0xFFD4AF37);
        // The hook's dark centre makes it look like a ring just above the dowel.
        g.m_280509_(hangerX - 1, y - 4, hangerX + 2, y - 3, 0xFF140D08);

        // Chains from the hook down to the dowel ends
        int chainSteps = 11;
        // Twelve points from i = 0 to 11; r runs from 0 to 1 in steps of 1/11.
        for (int i = 0; i <= chainSteps; i++) {
            // r interpolates each chain from the hook toward its dowel end: the left chain goes
            // from hangerX - 1 to x + 3 and the right from hangerX + 1 to x + 25, both dropping
            // from y - 3 to y. At i = 11 the left point is at (x + 3, y).
            float r = (float)i / chainSteps;
            // Left chain
            int lx = (int)((hangerX - 1) + r * ((x + 3) - (hangerX - 1))); 
            // The (int) casts truncate, so chain points snap to whole pixels and neighbouring
            // points can repeat an x or y.
            int ly = (int)((y - 3) + r * 3.0f);
            // Even points are pale gold and odd ones red, so the chain alternates along its
            // length.
            g.m_280509_(lx, ly, lx + 1, ly + 1, i % 2 == 0 ? 0xFFFFF0A0 : 0xFFC62828); // gold/red alternating

            // Right chain
            int rx = (int)((hangerX + 1) + r * ((x + 25) - (hangerX + 1)));
            // The right chain uses the same drop as the left, so both reach the dowel at the same
            // height.
            int ry = (int)((y - 3) + r * 3.0f);
            // Same even and odd colouring as the left chain, so the two chains mirror each other.
            g.m_280509_(rx, ry, rx + 1, ry + 1, i % 2 == 0 ? 0xFFFFF0A0 : 0xFFC62828); // gold/red alternating
        }

        // 2. Top dowel
        g.m_280509_(x - 2, y + 1, x + 30, y + 5, 0x60000000); // dowel drop shadow
        // The dowel spans x - 1 to x + 29, 2 px wider than the frame below, with its shadow 1 px
        // lower and wider.
        g.m_280509_(x - 1, y, x + 29, y + 4, 0xFFD4AF37);    // gold rod body
        g.m_280509_(x - 1, y, x + 29, y + 1, 0xFFFFF0A0);    // highlight
        g.m_280509_(x - 1, y + 3, x + 29, y + 4, 0xFF7F5518);
        // Chain rings on the dowel
        g.m_280509_(x + 2, y - 1, x + 4, y + 5, 0xFFFFF0A0);
        // The ring at x + 24 lies inside the right chain's end at x + 25, matching the left ring
        // at x + 2 to x + 4 around the left end at x + 3.
        g.m_280509_(x + 24, y - 1, x + 26, y + 5, 0xFFFFF0A0);
        g.m_280509_(hangerX - 1, y - 1, hangerX + 1, y + 5, 0xFFD4AF37); // center ring

        // Finial knobs
        g.m_280509_(x - 3, y - 1, x - 1, y + 5, 0xFFD4AF37);
        // Finials step outward and shrink, from a 2 px block at the dowel end to a 1 px tip at x -
        // 6 and x + 33.
        g.m_280509_(x - 5, y, x - 3, y + 4, 0xFFFFF0A0);
        g.m_280509_(x - 6, y + 1, x - 5, y + 3, 0xFFD4AF37);
        g.m_280509_(x + 29, y - 1, x + 31, y + 5, 0xFFD4AF37);
        g.m_280509_(x + 31, y, x + 33, y + 4, 0xFFFFF0A0);
        g.m_280509_(x + 33, y + 1, x + 34, y + 3, 0xFFD4AF37);

        // 3. Purple header cloth
        g.m_280509_(x + 1, y + 4, x + 27, y + 19, 0xFF2A0845);
        // The header cloth sits 1 px inside the dowel's ends with a darker 1 px border.
        g.m_280509_(x + 2, y + 5, x + 26, y + 18, 0xFF4A148C);
        // Shadow under the dowel
        g.m_280509_(x + 1, y + 4, x + 27, y + 6, 0x80000000);
        // A translucent band under the dowel shades the cloth's top 2 px, and a brass clip sits on
        // it at x + 3.
        g.m_280509_(x + 3, y + 4, x + 5, y + 6, 0xFFD4AF37);

        // Hanging clips
        g.m_280509_(hangerX - 1, y + 4, hangerX + 1, y + 6, 0xFFD4AF37);
        // The central clip at hangerX and the one at x + 23 pair with the left clip on the dowel's
        // shadow line.
        g.m_280509_(x + 23, y + 4, x + 25, y + 6, 0xFFD4AF37);

        // Gold crown emblem on the central axis
        g.m_280509_(hangerX - 3, y + 13, hangerX + 4, y + 15, 0xFFFFD700); // crown band
        // The crown sits on the central axis; its three points rise from the band, and three
        // jewels sit in the band's lower row.
        g.m_280509_(hangerX - 3, y + 13, hangerX + 4, y + 14, 0xFFFFF0A0); // shine
        g.m_280509_(hangerX - 3, y + 9, hangerX - 2, y + 13, 0xFFFFD700);  // left point
        g.m_280509_(hangerX + 3, y + 9, hangerX + 4, y + 13, 0xFFFFD700); // right point
        g.m_280509_(hangerX - 1, y + 8, hangerX + 2, y + 13, 0xFFFFD700); // center point
        g.m_280509_(hangerX, y + 8, hangerX + 1, y + 10, 0xFFFFF0A0);
        g.m_280509_(hangerX - 2, y + 14, hangerX - 1, y + 15, 0xFFD32F2F); // jewels
        g.m_280509_(hangerX, y + 14, hangerX + 1, y + 15, 0xFF00E5FF);
        g.m_280509_(hangerX + 2, y + 14, hangerX + 3, y + 15, 0xFFD32F2F);

        // Gold trim at the bottom of the header cloth
        g.m_280509_(x + 1, y + 17, x + 27, y + 19, 0xFF8A5A1A);
        // The trim's lighter dashes at x + 3, x + 11 and x + 21 break the gold band into a
        // stitched look.
        g.m_280509_(x + 2, y + 17, x + 26, y + 18, 0xFFD4AF37);
        g.m_280509_(x + 3, y + 16, x + 7, y + 17, 0xFFFFF0A0);
        g.m_280509_(x + 11, y + 16, x + 17, y + 17, 0xFFFFF0A0);
        g.m_280509_(x + 21, y + 16, x + 25, y + 17, 0xFFFFF0A0);

        // 4. Preview frame around the result item
        g.m_280509_(x, y + 19, x + 28, y + 45, 0x80000000); // frame shadow
        // The preview frame is 26 x 26 px from x + 1, with two nested outlines and rivets at the
        // corners.
        g.m_280509_(x + 1, y + 19, x + 27, y + 45, 0xFF2A1A0F);
        g.m_280637_(x + 1, y + 19, 26, 26, 0xFF5C381E);
        g.m_280637_(x + 2, y + 20, 24, 24, 0xFF8A6828);
        
        renderBrassRivet(g, x, y + 18);
        // Rivets at x and x + 26 at y + 18 and y + 42 sit on the frame's corners.
        renderBrassRivet(g, x + 26, y + 18);
        renderBrassRivet(g, x, y + 42);
        renderBrassRivet(g, x + 26, y + 42);

        // Pulsing halo when there is a result
        if (!result.m_41619_()) {
            // The halo is drawn only when result.m_41619_() returns false. pulse runs from 0 to 1
            // as sin(ticks × 3) runs from -1 to 1.
            float pulse = (float)Math.sin(ticks * 3.0f) * 0.5f + 0.5f;
            // alpha runs from 0x20 (32) to 80; at pulse 0.5 it is 32 + 24 = 56, that is 0x38.
            int alpha = 0x20 + (int)(pulse * 48.0f);
            // The alpha byte is shifted into the top 8 bits and OR'd with the gold RGB, so pulse
            // 0.5 gives 0x38FFD700.
            int halCol = alpha << 24 | 0x00FFD700; // gold hue
            g.m_280509_(x + 2, y + 20, x + 26, y + 44, halCol);
            
            // Corner sparkles
            int streakCol = pulse > 0.5f ? 0xFFFFF0A0 : 0xFFFFD700; // pale/deep gold
            // The sparkle colour switches between pale and deep gold at pulse 0.5; each corner
            // gets a small plus shape of a 2 px bar and a 3 px bar.
            g.m_280509_(x + 3, y + 21, x + 5, y + 22, streakCol);
            g.m_280509_(x + 4, y + 20, x + 5, y + 23, streakCol);
            g.m_280509_(x + 23, y + 21, x + 25, y + 22, streakCol);
            g.m_280509_(x + 23, y + 20, x + 24, y + 23, streakCol);
            g.m_280509_(x + 3, y + 41, x + 5, y + 42, streakCol);
            g.m_280509_(x + 4, y + 40, x + 5, y + 43, streakCol);
            g.m_280509_(x + 23, y + 41, x + 25, y + 42, streakCol);
            g.m_280509_(x + 23, y + 40, x + 24, y + 43, streakCol);
        }

        // 5. Bottom edge of the cloth (y + 45 to y + 51)
        g.m_280509_(x + 1, y + 45, x + 27, y + 50, 0xFF2A0845);
        // The bottom cloth edge spans y + 45 to y + 51 and frames the preview below with a gold
        // trim row.
        g.m_280509_(x + 2, y + 45, x + 26, y + 49, 0xFF4A148C);
        g.m_280509_(x + 1, y + 49, x + 27, y + 51, 0xFF8A5A1A);
        g.m_280509_(x + 2, y + 49, x + 26, y + 50, 0xFFD4AF37);
        // Stitches along the bottom edge
        for (int ttx = x + 3; ttx < x + 26; ttx += 4) {
            // Stitches are 2 px long every 4 px along the bottom edge.
            g.m_280509_(ttx, y + 48, ttx + 2, y + 49, 0xFFFFF0A0);
        }

        // 6. Tassels hanging below (y + 50 downward)
        renderExhibitionTassel(g, x + 3, y + 50, 6, 0);
        // Tassel lengths 6, 8, 11, 8 and 6 make a symmetric fringe that is longest in the middle;
        // tier 1 and tier 0 draw the same 2 px width.
        renderExhibitionTassel(g, x + 8, y + 50, 8, 1);
        // hangerX - 1 with the 3 px tier-2 width centres the middle tassel on the mount axis; its
        // tip ends at y + 62, exactly where the rail begins.
        renderExhibitionTassel(g, hangerX - 1, y + 50, 11, 2); // Central, widest tassel
        renderExhibitionTassel(g, x + 19, y + 50, 8, 1);
        renderExhibitionTassel(g, x + 24, y + 50, 6, 0);

        // 7. Brass rail (y + 62)
        g.m_280509_(x + 1, y + 62, x + 27, y + 66, 0xFF2A1A0F);
        // The rail runs y + 62 to y + 66: a light top line, a brass body and a darker bottom line.
        g.m_280509_(x + 1, y + 62, x + 27, y + 63, 0xFFFFF0A0);
        g.m_280509_(x + 1, y + 63, x + 27, y + 65, 0xFFD4AF37);
        g.m_280509_(x + 1, y + 65, x + 27, y + 66, 0xFF8A5A1A);
        // Small cloth roll resting on the rail
        int scX = x + 4;
        // The cloth roll rests on the rail from y + 58 to y + 62, with a red band wrapped round
        // it.
        int scY = y + 58;
        g.m_280509_(scX - 1, scY, scX + 10, scY + 4, 0x60000000);
        g.m_280509_(scX, scY, scX + 9, scY + 4, 0xFFE0D8C7);
        g.m_280509_(scX, scY + 1, scX + 9, scY + 2, 0xFFFFFDF5);
        g.m_280509_(scX, scY + 3, scX + 9, scY + 4, 0xFFB0A48E);
        g.m_280509_(scX - 1, scY + 1, scX, scY + 3, 0xFFD4AF37);
        g.m_280509_(scX + 4, scY, scX + 7, scY + 3, 0xFFC62828); // red band
        g.m_280509_(scX + 4, scY, scX + 6, scY + 1, 0xFFEF5350);
        g.m_280509_(scX + 5, scY + 3, scX + 6, scY + 5, 0xFF8E0000);

        // 8. Stand below the rail, down to y + 80
        g.m_280509_(x + 3, y + 66, x + 25, y + 80, 0xFF140D08);
        // The stand is a dark box under the rail from y + 66 to y + 80, with a lighter left edge
        // and a darker right edge.
        g.m_280509_(x + 4, y + 66, x + 24, y + 79, 0xFF22140B);
        g.m_280509_(x + 3, y + 66, x + 5, y + 78, 0xFF3D2716);
        g.m_280509_(x + 23, y + 66, x + 25, y + 78, 0xFF1A1009);

        // Brass plaque on the stand
        int plqX = x + 5;
        // The plaque is 18 x 9 px, centred in the stand's 22 px width, with a 1 px shadow around
        // it.
        int plqY = y + 68;
        int plqW = 18;
        int plqH = 9;
        g.m_280509_(plqX - 1, plqY - 1, plqX + plqW + 1, plqY + plqH + 1, 0x80000000);
        g.m_280509_(plqX, plqY, plqX + plqW, plqY + plqH, 0xFFD4AF37);
        g.m_280509_(plqX, plqY, plqX + plqW, plqY + 1, 0xFFFFF0A0);
        g.m_280509_(plqX, plqY, plqX + 1, plqY + plqH, 0xFFFFF0A0);
        g.m_280509_(plqX, plqY + plqH - 1, plqX + plqW, plqY + plqH, 0xFF8A5A1A);
        g.m_280509_(plqX + plqW - 1, plqY, plqX + plqW, plqY + plqH, 0xFF8A5A1A);
        g.m_280509_(plqX + 1, plqY + 1, plqX + 2, plqY + 2, 0xFFFFF0A0);
        g.m_280509_(plqX + plqW - 2, plqY + 1, plqX + plqW - 1, plqY + 2, 0xFFFFF0A0);
        g.m_280509_(plqX + 1, plqY + plqH - 2, plqX + 2, plqY + 7, 0xFF8A5A1A);
        g.m_280509_(plqX + plqW - 2, plqY + plqH - 2, plqX + plqW - 1, plqY + 7, 0xFF8A5A1A);
        // Engraved lines
        g.m_280509_(plqX + 3, plqY + 4, plqX + plqW - 3, plqY + 5, 0xFF5A3D0B);
        // Two short engraved lines and a light centre mark at plqW / 2 stand for lettering.
        g.m_280509_(plqX + 4, plqY + 3, plqX + plqW - 4, plqY + 4, 0xFF5A3D0B);
        g.m_280509_(plqX + 2, plqY + 4, plqX + 3, plqY + 5, 0xFF8A5A1A);
        g.m_280509_(plqX + plqW - 3, plqY + 4, plqX + plqW - 2, plqY + 5, 0xFF8A5A1A);
        g.m_280509_(plqX + plqW / 2 - 1, plqY + 3, plqX + plqW / 2 + 1, plqY + 6, 0xFFFFF0A0);

        // 9. Base
        g.m_280509_(x + 1, y + 80, x + 27, y + 85, 0xFF2A1A0F);
        // The base is 26 px wide with a light top line and a dark bottom line that extends 1 px
        // further on each side.
        g.m_280509_(x + 1, y + 80, x + 27, y + 81, 0xFF5C381E);
        g.m_280509_(x, y + 84, x + 28, y + 85, 0xFF0D0805); 
    }

    /**
     * Gold tassel; tier 2 is drawn wider.
     */
    private void renderExhibitionTassel(GuiGraphics g, int tx, int ty, int len, int tier) {
        // Knot at the top
        int tW = tier == 2 ? 3 : 2;
        // tier 2 widens the tassel to 3 px; any other tier value gives 2 px.
        g.m_280509_(tx, ty, tx + tW, ty + 2, 0xFFD4AF37);
        g.m_280509_(tx, ty, tx + tW, ty + 1, 0xFFFFF0A0);
        // A dark red line under the knot separates it from the strands.
        g.m_280509_(tx, ty + 2, tx + tW, ty + 3, 0xFF8E0000);
        
        // Strands
        g.m_280509_(tx, ty + 3, tx + tW, ty + len, 0xFFFFD700);
        // Strands run from ty + 3 to ty + len, so len must be above 3 for them to show; the shine
        // stops 1 px earlier than the body.
        g.m_280509_(tx, ty + 3, tx + 1, ty + len - 1, 0xFFFFF0A0);
        g.m_280509_(tx + tW - 1, ty + 3, tx + tW, ty + len, 0xFF8A5A1A);
        
        // End tip
        g.m_280509_(tx, ty + len, tx + tW, ty + len + 1, 0xFFD4AF37);
    }

    /**
     * Renders a spindle pylon on each side of the inventory grid where space allows.
     */
    public void renderSidePillars(GuiGraphics g, int leftPos, int topPos, int imgWidth, int menuLeftX, int menuTopY, int menuW, int menuH, float ticks) {
        // Pylons start 14 px above the inventory grid and end 38 px below it (14 + 24), so pillarH
        // = menuH + 52.
        int y1 = menuTopY - 14; 
        int y2 = menuTopY + menuH + 14 + 24; 
        // Both pylons share this top and height, so they line up vertically.
        int pillarH = y2 - y1;
        
        // 1. Left pillar
        int cxLeft = leftPos + 5;
        // The left pylon fills the gap between leftPos + 5 and 5 px before the grid; with leftPos
        // = 0 and menuLeftX = 50 it is 40 px wide, centred at 25.
        int cxLeftEnd = menuLeftX - 5;
        // A pylon is drawn only when the gap is wider than 4 px; narrower gaps leave that side
        // bare.
        if (cxLeftEnd > cxLeft + 4) {
            // centerXLeft is an integer midpoint and sets where the spindle, flyer and bobbin are
            // drawn inside the pylon.
            int centerXLeft = (cxLeft + cxLeftEnd) / 2;
            int pillarW = cxLeftEnd - cxLeft;
            renderSpindlePylon(g, cxLeft, y1, pillarW, pillarH, centerXLeft, ticks, true);
        }

        // 2. Right pillar
        int cxRight = menuLeftX + menuW + 5;
        // The right pylon fills from 5 px after the grid to 5 px before the image's right edge.
        int cxRightEnd = leftPos + imgWidth - 5;
        // Same width test as on the left, applied independently, so one side can show a pylon
        // while the other does not.
        if (cxRightEnd > cxRight + 4) {
            int centerXRight = (cxRight + cxRightEnd) / 2;
            int pillarW = cxRightEnd - cxRight;
            renderSpindlePylon(g, cxRight, y1, pillarW, pillarH, centerXRight, ticks, false);
        }
    }

    /**
     * Spindle pylon with a flyer, a silk bobbin (red on the left, blue on the right) and a brake mechanism.
     */
    public void renderSpindlePylon(GuiGraphics g, int px, int py, int pw, int ph, int cx, float ticks, boolean isLeft) {
        // Outer frame
        g.m_280509_(px - 3, py - 3, px + pw + 3, py + ph + 3, 0x40000000); // drop shadow
        // The frame is a translucent two-step shadow, a dark border, a wood fill and an outline,
        // each 1 px further in.
        g.m_280509_(px - 2, py - 2, px + pw + 2, py + ph + 2, 0x70000000);
        g.m_280509_(px - 1, py - 1, px + pw + 1, py + ph + 1, 0xFF0D0805);
        g.m_280509_(px, py, px + pw, py + ph, 0xFF2A1A0F); 
        g.m_280637_(px, py, pw, ph, 0xFF5C381E);

        // Brass side rails
        g.m_280509_(px + 1, py + 2, px + 2, py + ph - 2, 0xFFFFF0A0);
        // Three-pixel brass rails run down both inner edges, each light on one side and dark on
        // the other.
        g.m_280509_(px + 2, py + 2, px + 3, py + ph - 2, 0xFFD4AF37);
        g.m_280509_(px + 3, py + 2, px + 4, py + ph - 2, 0xFF8A5A1A);
        g.m_280509_(px + pw - 4, py + 2, px + pw - 3, py + ph - 2, 0xFF8A5A1A);
        g.m_280509_(px + pw - 3, py + 2, px + pw - 2, py + ph - 2, 0xFFD4AF37);
        g.m_280509_(px + pw - 2, py + 2, px + pw - 1, py + ph - 2, 0xFF5A3D0B);
        
        // Dark interior with faint vertical lines
        g.m_280509_(px + 4, py + 2, px + pw - 4, py + ph - 2, 0xFF100A06);
        // Faint vertical lines every 8 px across the dark interior.
        for (int bx = px + 8; bx < px + pw - 7; bx += 8) {
            g.m_280509_(bx, py + 4, bx + 1, py + ph - 4, 0xFF180E09);
        }
        
        // Side-coloured glow wash
        int glowCol = isLeft ? 0x15C62828 : 0x151565C0;
        // The glow wash is red on the left pylon and blue on the right, at alpha 0x15.
        g.m_280509_(px + 5, py + 4, px + pw - 5, py + ph - 4, glowCol);

        // The capital takes the top 26 px and the plinth the bottom 28 px; the shaft fills what is
        // left between them.
        int capH = 26;
        int plinthH = 28;
        int plinthY = py + ph - plinthH;
        int shaftY = py + capH;
        // shaftH grows with ph; the bobbin, gear and brake below use fixed offsets from shaftY and
        // do not scale with it.
        int shaftH = plinthY - shaftY;

        // Capital
        g.m_280509_(px + 2, py + 1, px + pw - 2, py + 4, 0xFFFFF0A0);
        // The capital steps from a light band to brass to bronze, then a dark body outlined down
        // to py + capH.
        g.m_280509_(px + 2, py + 4, px + pw - 2, py + 7, 0xFFD4AF37);
        g.m_280509_(px + 3, py + 7, px + pw - 3, py + 9, 0xFF8A5A1A);
        g.m_280509_(px + 4, py + 9, px + pw - 4, py + capH, 0xFF3D2716);
        g.m_280637_(px + 4, py + 9, pw - 8, capH - 9, 0xFF5C381E);

        // Top anchor and swivel
        g.m_280509_(cx - 2, py - 5, cx + 2, py + 1, 0xFFD4AF37);
        // The anchor above the pylon, the swivel stem and the swivel box are all centred on cx.
        g.m_280509_(cx - 1, py - 3, cx + 1, py, 0xFFFFF0A0);
        g.m_280509_(cx - 2, py + 8, cx + 2, py + 12, 0xFF8A5A1A);
        g.m_280509_(cx - 1, py + 8, cx + 1, py + 12, 0xFFD4AF37);
        g.m_280509_(cx - 4, py + 12, cx + 4, py + 19, 0xFFD4AF37);
        g.m_280509_(cx - 4, py + 12, cx + 4, py + 13, 0xFFFFF0A0);
        g.m_280509_(cx - 2, py + 14, cx + 2, py + 17, 0xFF100A06);

        // Spindle shaft
        g.m_280509_(cx - 2, shaftY + 2, cx + 2, plinthY - 2, 0xFF5C381E);
        // The shaft runs from 2 px below the capital to 2 px above the plinth, with a light grey
        // core line.
        g.m_280509_(cx - 1, shaftY + 2, cx + 1, plinthY - 2, 0xFFCED6E0);

        // Flyer arms
        int flyShoulder = shaftY + 5;
        // The flyer shoulder sits 5 px below the capital; its arms reach 10 px each side with
        // brass knobs at both ends.
        g.m_280509_(cx - 3, flyShoulder, cx + 3, flyShoulder + 4, 0xFFD4AF37);
        g.m_280509_(cx - 2, flyShoulder, cx + 2, flyShoulder + 1, 0xFFFFF0A0);
        g.m_280509_(cx - 10, flyShoulder + 1, cx + 10, flyShoulder + 3, 0xFFD4AF37);
        g.m_280509_(cx - 10, flyShoulder + 1, cx + 10, flyShoulder + 2, 0xFFFFF0A0);
        g.m_280509_(cx - 12, flyShoulder - 1, cx - 8, flyShoulder + 5, 0xFFD4AF37);
        g.m_280509_(cx - 11, flyShoulder, cx - 9, flyShoulder + 4, 0xFFFFF0A0);
        g.m_280509_(cx + 8, flyShoulder - 1, cx + 12, flyShoulder + 5, 0xFFD4AF37);
        g.m_280509_(cx + 9, flyShoulder, cx + 11, flyShoulder + 4, 0xFFFFF0A0);
        // Only the left arm carries a hanging guide with a hook at its end.
        g.m_280509_(cx - 11, flyShoulder + 5, cx - 9, flyShoulder + 11, 0xFF8A5A1A);
        g.m_280509_(cx - 12, flyShoulder + 11, cx - 8, flyShoulder + 15, 0xFFD4AF37);
        g.m_280509_(cx - 11, flyShoulder + 11, cx - 9, flyShoulder + 14, 0xFFFFF0A0);

        // Bobbin
        int spindleW = 24;
        // The bobbin is 24 px wide, centred on cx, starts 24 px below the shaft top and is 74 px
        // tall.
        int spindleX = cx - spindleW / 2;
        int spindleY = shaftY + 24;
        int spindleH = 74;
        // Bobbin flanges
        g.m_280509_(spindleX - 2, spindleY - 3, spindleX + spindleW + 2, spindleY, 0xFFD4AF37); 
        // The top flange is 2 px wider than the bobbin on each side, with a light top line and
        // dark inner band.
        g.m_280509_(spindleX - 2, spindleY - 3, spindleX + spindleW + 2, spindleY - 2, 0xFFFFF0A0);
        g.m_280509_(spindleX - 1, spindleY - 2, spindleX + spindleW + 1, spindleY, 0xFF3D2716);
        // The bottom flange mirrors the top one, placed at spindleY + spindleH.
        g.m_280509_(spindleX - 2, spindleY + spindleH, spindleX + spindleW + 2, spindleY + spindleH + 3, 0xFFD4AF37);
        g.m_280509_(spindleX - 2, spindleY + spindleH + 2, spindleX + spindleW + 2, spindleY + spindleH + 3, 0xFF8A5A1A);
        g.m_280509_(spindleX - 1, spindleY + spindleH, spindleX + spindleW + 1, spindleY + spindleH + 2, 0xFF3D2716);
        
        // Silk colours: red on the left pylon, blue on the right
        int silkBase = isLeft ? 0xFFC62828 : 0xFF1565C0;
        // Five shades per side, from highlight to deepest shadow, red for the left pylon and blue
        // for the right.
        int silkHi = isLeft ? 0xFFEF5350 : 0xFF42A5F5;
        int silkRay = isLeft ? 0xFFFF8A80 : 0xFF90CAF9;
        int silkSh = isLeft ? 0xFF8E0000 : 0xFF0D47A1;
        int silkDark = isLeft ? 0xFF5C0000 : 0xFF002171;

        // Wound silk
        g.m_280509_(spindleX, spindleY, spindleX + spindleW, spindleY + spindleH, silkBase);
        // The silk is banded left to right from shine to deep shade, so the bobbin looks round.
        g.m_280509_(spindleX + 3, spindleY, spindleX + 9, spindleY + spindleH, silkHi); // left side shine
        g.m_280509_(spindleX + 4, spindleY, spindleX + 7, spindleY + spindleH, silkRay); // central shine
        g.m_280509_(spindleX + 15, spindleY, spindleX + spindleW, spindleY + spindleH, silkSh); // right side shade
        g.m_280509_(spindleX + 20, spindleY, spindleX + spindleW, spindleY + spindleH, silkDark); // far-right deep shade

        // Winding lines that ripple over time
        for (int ty = spindleY + 3; ty < spindleY + spindleH; ty += 3) {
            float swy = (float)Math.sin(ticks * 0.15f + ty * 0.35f);
            int syShine = ty + (int)swy; 
            // Winding lines every 3 px, from spindleY + 3 to the bobbin's bottom, each with a
            // short shine segment on the left.
            g.m_280509_(spindleX, syShine, spindleX + spindleW, syShine + 1, silkSh);
            g.m_280509_(spindleX + 3, syShine, spindleX + 8, syShine + 1, silkRay);
        }

        // Thread running from the flyer to the bobbin
        g.m_280509_(cx + 9, flyShoulder + 4, cx + 10, spindleY - 2, silkHi);
        // The thread runs from the swivel to the flyer shoulder, then down the right arm to the
        // bobbin's top flange.
        g.m_280509_(cx + 1, py + 17, cx + 9, flyShoulder, silkHi);

        // Gear carriage below the bobbin
        int baseActiveY = spindleY + spindleH + 4;
        // The gear carriage sits 4 px below the bobbin's bottom, 18 px wide and 7 px tall.
        g.m_280509_(cx - 9, baseActiveY, cx + 9, baseActiveY + 7, 0xFFD4AF37);
        g.m_280509_(cx - 9, baseActiveY, cx + 9, baseActiveY + 1, 0xFFFFF0A0);
        g.m_280509_(cx - 9, baseActiveY + 6, cx + 9, baseActiveY + 7, 0xFF8A5A1A);
        // Gear teeth
        for (int kx = cx - 9; kx <= cx + 7; kx += 3) {
            // Teeth every 3 px from cx - 9 to cx + 6, six teeth above and six below the carriage.
            g.m_280509_(kx, baseActiveY - 1, kx + 2, baseActiveY, 0xFFFFF0A0);
            g.m_280509_(kx, baseActiveY + 7, kx + 2, baseActiveY + 8, 0xFF8A5A1A);
        }
        // A grey hub in the middle of the carriage.
        g.m_280509_(cx - 3, baseActiveY + 2, cx + 3, baseActiveY + 5, 0xFFCED6E0);
        
        // Brake with tension lever
        int brakeActuatorY = baseActiveY + 9;
        // The brake pad sits 2 px under the carriage with its lever and weight hanging on the
        // right.
        g.m_280509_(cx - 5, brakeActuatorY, cx + 5, brakeActuatorY + 3, 0xFF5D4037);
        g.m_280509_(cx - 4, brakeActuatorY, cx + 4, brakeActuatorY + 1, 0xFF8D6E63);
        g.m_280509_(cx + 4, brakeActuatorY + 3, cx + 5, brakeActuatorY + 7, 0xFFD4AF37); // lever
        g.m_280509_(cx + 3, brakeActuatorY + 7, cx + 6, brakeActuatorY + 11, 0xFFD4AF37); // lever weight
        g.m_280509_(cx + 3, brakeActuatorY + 7, cx + 5, brakeActuatorY + 9, 0xFFFFF0A0); // shine

        // Foot block above the plinth
        g.m_280509_(cx - 6, plinthY - 7, cx + 6, plinthY - 1, 0xFF37474F);
        // The foot block sits 1 px above the plinth and follows plinthY, so it moves with ph while
        // the carriage and brake above do not.
        g.m_280509_(cx - 6, plinthY - 7, cx + 6, plinthY - 6, 0xFF78909C);
        g.m_280509_(cx - 4, plinthY - 6, cx + 4, plinthY - 2, 0xFFD4AF37);
        g.m_280509_(cx - 5, plinthY - 3, cx - 3, plinthY - 1, 0xFF140D08);
        g.m_280509_(cx + 3, plinthY - 3, cx + 5, plinthY - 1, 0xFF140D08);

        // Plinth
        g.m_280509_(px + 2, plinthY, px + pw - 2, py + ph - 2, 0xFF2A1A0F);
        // The plinth top has a light line over a brass band and a darker line below.
        g.m_280509_(px + 2, plinthY, px + pw - 2, plinthY + 2, 0xFFD4AF37);
        g.m_280509_(px + 2, plinthY, px + pw - 2, plinthY + 1, 0xFFFFF0A0);
        g.m_280509_(px + 2, plinthY + 2, px + pw - 2, plinthY + 3, 0xFF8A5A1A);

        // Bottom plate
        g.m_280509_(px + 1, py + ph - 6, px + pw - 1, py + ph - 2, 0xFF0D0805);
        // The bottom plate is darker than the plinth and has brass studs near both ends.
        g.m_280509_(px + 3, py + ph - 5, px + 6, py + ph - 3, 0xFFD4AF37);
        g.m_280509_(px + pw - 6, py + ph - 5, px + pw - 3, py + ph - 3, 0xFFD4AF37);

        // Corner rivets
        renderBrassRivet(g, px + 2, py + 2);
        // Rivets sit 2 px inside each corner of the frame.
        renderBrassRivet(g, px + pw - 5, py + 2);
        renderBrassRivet(g, px + 2, py + ph - 5);
        renderBrassRivet(g, px + pw - 5, py + ph - 5);
    }

    /**
     * Frame around the inventory grid, plus a medallion panel between grid and hotbar when there is room.
     */
    public void renderInventoryGridFrame(GuiGraphics g, int menuLeftX, int menuTopY, int menuW, int menuH, int hotbarY, float ticks) {
        // Grid surround
        g.m_280509_(menuLeftX - 4, menuTopY - 4, menuLeftX + menuW + 4, menuTopY + menuH + 4, 0x80000000); // drop box
        // The surround is 3 px wider than the grid on every side; the drop box under it is 4 px
        // wider.
        g.m_280509_(menuLeftX - 3, menuTopY - 3, menuLeftX + menuW + 3, menuTopY + menuH + 3, 0xFF2A1A0F); 
        // Three nested outlines at 3, 2 and 1 px out from the grid, with the gold one in the
        // middle.
        g.m_280637_(menuLeftX - 3, menuTopY - 3, menuW + 6, menuH + 6, 0xFF5C381E);
        g.m_280637_(menuLeftX - 1, menuTopY - 1, menuW + 2, menuH + 2, 0xFF8A6828);
        
        // Gold inner border
        g.m_280637_(menuLeftX - 2, menuTopY - 2, menuW + 4, menuH + 4, 0xFFD4AF37);

        // Corner rivets
        renderBrassRivet(g, menuLeftX - 4, menuTopY - 4);
        // Rivets at menuW + 1 and menuH + 1 sit on the surround's corners, mirroring the - 4 on
        // the left and top.
        renderBrassRivet(g, menuLeftX + menuW + 1, menuTopY - 4);
        renderBrassRivet(g, menuLeftX - 4, menuTopY + menuH + 1);
        renderBrassRivet(g, menuLeftX + menuW + 1, menuTopY + menuH + 1);

        // Brass rail along the top with a notch every 18px
        g.m_280509_(menuLeftX - 2, menuTopY - 8, menuLeftX + menuW + 2, menuTopY - 4, 0xFFD4AF37);
        // The rail sits 4 to 8 px above the grid: a light top line, a brass body and a dark bottom
        // line.
        g.m_280509_(menuLeftX - 2, menuTopY - 8, menuLeftX + menuW + 2, menuTopY - 7, 0xFFFFF0A0);
        g.m_280509_(menuLeftX - 2, menuTopY - 5, menuLeftX + menuW + 2, menuTopY - 4, 0xFF8A5A1A);
        // Notches every 18 px from menuLeftX up to menuLeftX + menuW inclusive; for menuW = 162
        // that gives 10 notches, one at each column edge of an 18 px grid.
        for (int cx = menuLeftX; cx <= menuLeftX + menuW; cx += 18) {
            // Each notch is a dark pixel column just left of the step and a light one on it, so it
            // looks cut into the rail.
            g.m_280509_(cx - 1, menuTopY - 8, cx, menuTopY - 4, 0xFF140D08);
            g.m_280509_(cx, menuTopY - 8, cx + 1, menuTopY - 4, 0xFFFFF0A0);
        }

        // The space between the grid surround and the hotbar tray is bounded by barTopY and
        // barBottomY.
        int barTopY = menuTopY + menuH + 3;
        // 4 px above hotbarY is left free.
        int barBottomY = hotbarY - 4;

        // The bars, channel and medallion are drawn only when more than 16 px separate the grid
        // and the hotbar; otherwise nothing goes between them.
        if (barBottomY > barTopY + 16) {
            // Top bar
            g.m_280509_(menuLeftX - 2, barTopY, menuLeftX + menuW + 2, barTopY + 4, 0xFF2A1A0F);
            // The top bar is 4 px tall with a light top line and a dark bottom line.
            g.m_280509_(menuLeftX - 2, barTopY, menuLeftX + menuW + 2, barTopY + 1, 0xFFFFF0A0);
            g.m_280509_(menuLeftX - 2, barTopY + 3, menuLeftX + menuW + 2, barTopY + 4, 0xFF0D0805);

            // runY and rimY are the top and bottom of the channel, 4 px inside each bar. With a 30
            // px gap the channel is 22 px tall.
            int runY = barTopY + 4;
            int rimY = barBottomY - 4;
            
            // Channel between the bars
            g.m_280509_(menuLeftX - 1, runY, menuLeftX + menuW + 1, rimY, 0xFF140D08);
            g.m_280509_(menuLeftX, runY + 1, menuLeftX + menuW, rimY - 1, 0xFF1C1108);
            g.m_280509_(menuLeftX + 2, runY + 2, menuLeftX + menuW - 2, runY + 4, 0xFFD4AF37);
            g.m_280509_(menuLeftX + 2, runY + 2, menuLeftX + menuW - 2, runY + 3, 0xFFFFF0A0);
            g.m_280509_(menuLeftX + 2, rimY - 4, menuLeftX + menuW - 2, rimY - 2, 0xFFD4AF37);
            g.m_280509_(menuLeftX + 2, rimY - 4, menuLeftX + menuW - 2, rimY - 3, 0xFFFFF0A0);

            // Central medallion
            int hubCenterX = (menuLeftX + menuW / 2);
            // The medallion is centred in the channel; hubCenterX uses menuW / 2, so it follows
            // the grid's centre.
            int hubCenterY = (runY + rimY) / 2;
            int hubW = 68;
            int hubH = 18;
            int hubX = hubCenterX - hubW / 2;
            int hubY = hubCenterY - hubH / 2;

            // The 68 x 18 px brass plate has a light top and left edge, a darker bottom and right
            // edge, and a dark inset field with an outline.
            g.m_280509_(hubX - 1, hubY - 1, hubX + hubW + 1, hubY + hubH + 1, 0x80000000); // dropshadow
            g.m_280509_(hubX, hubY, hubX + hubW, hubY + hubH, 0xFFD4AF37); // brass plate
            g.m_280509_(hubX, hubY, hubX + hubW, hubY + 1, 0xFFFFF0A0);
            g.m_280509_(hubX, hubY, hubX + 1, hubY + hubH, 0xFFFFF0A0);
            g.m_280509_(hubX, hubY + hubH - 1, hubX + hubW, hubY + hubH, 0xFF8A5A1A);
            g.m_280509_(hubX + hubW - 1, hubY, hubX + hubW, hubY + hubH, 0xFF8A5A1A);
            g.m_280509_(hubX + 2, hubY + 2, hubX + hubW - 2, hubY + hubH - 2, 0xFF140D08);
            g.m_280637_(hubX + 2, hubY + 2, hubW - 4, hubH - 4, 0xFF5C381E);
            g.m_280509_(hubX + 1, hubY + 1, hubX + 2, hubY + 2, 0xFFFFF0A0); // corner dots
            g.m_280509_(hubX + hubW - 2, hubY + 1, hubX + hubW - 1, hubY + 2, 0xFFFFF0A0);
            g.m_280509_(hubX + 1, hubY + hubH - 2, hubX + 2, hubY + hubH - 1, 0xFF8A5A1A);
            g.m_280509_(hubX + hubW - 2, hubY + hubH - 2, hubX + hubW - 1, hubY + hubH - 1, 0xFF8A5A1A);

            // Crossed gold threads
            g.m_280509_(hubCenterX - 14, hubCenterY + 3, hubCenterX - 10, hubCenterY + 5, 0xFFD4AF37);
            // The first five boxes form a gold thread rising from lower left to upper right in 4
            // to 8 px steps.
            g.m_280509_(hubCenterX - 10, hubCenterY + 1, hubCenterX - 4, hubCenterY + 3, 0xFFFFD700);
            g.m_280509_(hubCenterX - 4, hubCenterY - 1, hubCenterX + 4, hubCenterY + 1, 0xFFFFE082);
            g.m_280509_(hubCenterX + 4, hubCenterY - 3, hubCenterX + 10, hubCenterY - 1, 0xFFFFD700);
            g.m_280509_(hubCenterX + 10, hubCenterY - 5, hubCenterX + 14, hubCenterY - 3, 0xFFD4AF37);
            // The next five form the opposite diagonal, from upper left to lower right; both share
            // the light centre box, so the threads cross at the middle.
            g.m_280509_(hubCenterX - 14, hubCenterY - 5, hubCenterX - 10, hubCenterY - 3, 0xFFD4AF37);
            g.m_280509_(hubCenterX - 10, hubCenterY - 3, hubCenterX - 4, hubCenterY - 1, 0xFFFFD700);
            g.m_280509_(hubCenterX - 4, hubCenterY - 1, hubCenterX + 4, hubCenterY + 1, 0xFFFFE082);
            g.m_280509_(hubCenterX + 4, hubCenterY + 1, hubCenterX + 10, hubCenterY + 3, 0xFFFFD700);
            g.m_280509_(hubCenterX + 10, hubCenterY + 3, hubCenterX + 14, hubCenterY + 5, 0xFFD4AF37);
            // Small crown above the crossing
            g.m_280509_(hubCenterX - 4, hubCenterY - 5, hubCenterX + 5, hubCenterY - 3, 0xFFFFD700);
            // The crown sits above the crossing, with three points rising from its band.
            g.m_280509_(hubCenterX - 4, hubCenterY - 5, hubCenterX + 5, hubCenterY - 4, 0xFFFFF0A0);
            g.m_280509_(hubCenterX - 4, hubCenterY - 7, hubCenterX - 3, hubCenterY - 5, 0xFFFFD700);
            g.m_280509_(hubCenterX, hubCenterY - 8, hubCenterX + 1, hubCenterY - 5, 0xFFFFF0A0);
            g.m_280509_(hubCenterX + 3, hubCenterY - 7, hubCenterX + 4, hubCenterY - 5, 0xFFFFD700);

            // Vertical ribs left and right of the medallion
            for (int rx = menuLeftX + 8; rx < hubX - 8; rx += 8) {
                // Ribs every 8 px on the left of the medallion stop 8 px before it, inset 6 px
                // from the channel's top and bottom.
                g.m_280509_(rx, runY + 6, rx + 1, rimY - 6, 0xFFD4AF37);
                g.m_280509_(rx + 1, runY + 6, rx + 2, rimY - 6, 0xFFFFF0A0);
            }
            // The right ribs start 8 px after the medallion and stop 8 px before the grid's right
            // edge.
            for (int rx = hubX + hubW + 8; rx < menuLeftX + menuW - 8; rx += 8) {
                g.m_280509_(rx, runY + 6, rx + 1, rimY - 6, 0xFFD4AF37);
                g.m_280509_(rx + 1, runY + 6, rx + 2, rimY - 6, 0xFFFFF0A0);
            }

            // Bottom bar
            g.m_280509_(menuLeftX - 2, barBottomY - 4, menuLeftX + menuW + 2, barBottomY, 0xFF2A1A0F);
            // The bottom bar mirrors the top one and ends at barBottomY.
            g.m_280509_(menuLeftX - 2, barBottomY - 4, menuLeftX + menuW + 2, barBottomY - 3, 0xFFFFF0A0);
            g.m_280509_(menuLeftX - 2, barBottomY - 1, menuLeftX + menuW + 2, barBottomY, 0xFF0D0805);
        }
    }

    /**
     * Wooden hotbar tray with nine 24px slots.
     */
    public void renderHotbarTray(GuiGraphics g, int tx, int ty, int tw, int th, int leftPos, int imgWidth, float ticks) {
        // Three translucent boxes grow darker from 7 px to 5 px out, building a soft shadow around
        // the tray.
        g.m_280509_(tx - 7, ty - 7, tx + tw + 7, ty + th + 7, 0x40000000); // drop box
        g.m_280509_(tx - 6, ty - 6, tx + tw + 6, ty + th + 6, 0x60000000);
        g.m_280509_(tx - 5, ty - 5, tx + tw + 5, ty + th + 5, 0x90000000);
        
        // The wood layers start at the same 5 px edge as the darkest shadow box and cover it.
        g.m_280509_(tx - 5, ty - 5, tx + tw + 5, ty + th + 5, 0xFF0D0805); // Heavy oak beam base
        g.m_280509_(tx - 4, ty - 4, tx + tw + 4, ty + th + 4, 0xFF22140B);
        g.m_280509_(tx - 3, ty - 3, tx + tw + 3, ty + th + 3, 0xFF2F1D11);
        
        // Brass top edge
        g.m_280509_(tx - 3, ty - 4, tx + tw + 3, ty - 3, 0xFFFFF0A0);
        // The top edge steps from light to brass to bronze over three rows.
        g.m_280509_(tx - 3, ty - 3, tx + tw + 3, ty - 2, 0xFFD4AF37);
        g.m_280509_(tx - 3, ty - 2, tx + tw + 3, ty - 1, 0xFF8A5A1A);
        
        // Brass bottom edge
        g.m_280509_(tx - 3, ty + th + 1, tx + tw + 3, ty + th + 2, 0xFFD4AF37);
        // The bottom edge steps from brass to bronze to a dark line.
        g.m_280509_(tx - 3, ty + th + 2, tx + tw + 3, ty + th + 3, 0xFF8A5A1A);
        g.m_280509_(tx - 3, ty + th + 3, tx + tw + 3, ty + th + 4, 0xFF5A3D0B);

        // Brass sides
        g.m_280509_(tx - 4, ty - 4, tx - 3, ty + th + 4, 0xFFD4AF37);
        // The left side is brass and the right side darker, matching the light from the top left
        // used elsewhere.
        g.m_280509_(tx + tw + 3, ty - 4, tx + tw + 4, ty + th + 4, 0xFF8A5A1A);

        // Nine slots are drawn at 24 px steps from tx whatever tw is, so the slots fill the tray
        // exactly when tw is 216.
        for (int i = 0; i < 9; i++) {
            int slotX = tx + i * 24;
            // GuiRenderUtils.renderSlotWell paints each 24 x 24 px slot before its faint gold
            // tint.
            GuiRenderUtils.renderSlotWell(g, slotX, ty, 24, 24);
            
            // Gold tint over each slot
            g.m_280509_(slotX + 1, ty + 1, slotX + 23, ty + 23, 0x14D4AF37);
            
            // Dividers between the slots
            if (i > 0) {
                // Dividers are drawn only from the second slot on, at the left edge of each slot,
                // so there are eight between nine slots.
                g.m_280509_(slotX - 1, ty - 2, slotX, ty + th + 2, 0xFFFFF0A0);
                g.m_280509_(slotX, ty - 2, slotX + 1, ty + th + 2, 0xFF8A5A1A);
                // Small brass caps at both ends of each divider reach into the top and bottom
                // edges.
                g.m_280509_(slotX - 1, ty - 4, slotX + 1, ty - 2, 0xFFD4AF37);
                g.m_280509_(slotX - 1, ty + th + 2, slotX + 1, ty + th + 4, 0xFFD4AF37);
            }
        }

        // Decorative brass corner bracket guards
        renderOrnateHotbarBracket(g, tx - 5, ty - 5);
        // Brackets are 4 px square, so tx + tw + 1 and ty + th + 1 put them flush with the tray's
        // outer 5 px edge on the right and bottom.
        renderOrnateHotbarBracket(g, tx + tw + 1, ty - 5);
        renderOrnateHotbarBracket(g, tx - 5, ty + th + 1);
        renderOrnateHotbarBracket(g, tx + tw + 1, ty + th + 1);

        // Side handles
        int leftHookY = ty + 8;
        // Handles are 3 x 8 px brass loops 8 px below the tray top on each side, with a dark
        // centre line.
        g.m_280509_(tx - 6, leftHookY, tx - 3, leftHookY + 8, 0xFFD4AF37); // Oval vertical handle 1
        g.m_280509_(tx - 6, leftHookY, tx - 3, leftHookY + 2, 0xFFFFF0A0);
        g.m_280509_(tx - 6, leftHookY + 6, tx - 3, leftHookY + 8, 0xFF8A5A1A);
        // The dark centre is 1 px inside the loop on three sides, leaving a brass ring.
        g.m_280509_(tx - 5, leftHookY + 1, tx - 4, leftHookY + 7, 0xFF140D08); // empty center space
        
        // The right handle mirrors the left one at the same height.
        int rightHookY = ty + 8;
        g.m_280509_(tx + tw + 3, rightHookY, tx + tw + 6, rightHookY + 8, 0xFFD4AF37); // Oval vertical handle 2
        g.m_280509_(tx + tw + 3, rightHookY, tx + tw + 6, rightHookY + 2, 0xFFFFF0A0);
        g.m_280509_(tx + tw + 3, rightHookY + 6, tx + tw + 6, rightHookY + 8, 0xFF8A5A1A);
        g.m_280509_(tx + tw + 4, rightHookY + 1, tx + tw + 5, rightHookY + 7, 0xFF140D08);
    }

    /**
     * A 4 x 4 px dark square with a brass centre and a one-pixel highlight in its top-left.
     */
    private void renderOrnateHotbarBracket(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x + 4, y + 4, 0xFF0D0805);
        g.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFFD4AF37);
        g.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFF0A0);
    }

    /**
     * A 16 x 16 px brass-brown square with an outline and a rivet 5 px in from its top-left
     * corner.
     */
    public void renderBrassCorner(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x + 16, y + 16, 0xFF3D2716);
        g.m_280637_(x, y, 16, 16, 0xFF8A6828);
        renderBrassRivet(g, x + 5, y + 5);
    }

    /**
     * A 3 x 3 px dark square with a single light pixel at its centre; most frames and plaques in
     * this renderer use it for their corners.
     */
    public void renderBrassRivet(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x + 3, y + 3, 0xFF140D08);
        g.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFEAA8);
    }
}
