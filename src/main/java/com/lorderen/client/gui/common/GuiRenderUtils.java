/*
 * Static pixel-art drawing helpers built from m_280509_ calls that take two corners and a colour,
 * plus m_280637_. Each decoration is a stack of fills in which later calls paint over earlier
 * ones. fillCircle and drawPixelLine rasterise shapes row by row or pixel by pixel. lerpColor
 * blends packed ARGB ints, and the fixed-size studs and rivets place their pixels at offsets from
 * a corner or centre.
 */
package com.lorderen.client.gui.common;

import net.minecraft.client.gui.GuiGraphics;

public final class GuiRenderUtils {
    /**
     * All members are static; no instances.
     */
    private GuiRenderUtils() {}

    /**
     * Rasteriza um preenchimento circular sólido via matemática de círculo padrão.
     */
    public static void fillCircle(GuiGraphics graphics, int cx, int cy, int r, int color) {
        // Each row dy spans cx - dx to cx + dx inclusive, hence the +1, with dx = floor(sqrt(r² -
        // dy²)). Example r = 2: rows ±2 are 1 pixel wide, rows ±1 are 3 (sqrt 3 floors to 1), and
        // row 0 is 5. r = 0 draws one pixel, and a negative r draws nothing.
        for (int dy = -r; dy <= r; dy++) {
            int dx = (int) Math.sqrt(r * r - dy * dy);
            graphics.m_280509_(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    /**
     * Interpola linearmente cores nos canais ARGB.
     */
    public static int lerpColor(int c1, int c2, float t) {
        // Clamping t keeps each result between the two inputs' channels. Each channel is unpacked
        // to 0..255, interpolated, truncated toward zero and repacked. Example: 0 and 255 at t =
        // 0.5 give 127.
        t = Math.max(0.0F, Math.min(1.0F, t));
        int a1 = (c1 >> 24) & 0xFF, r1 = (c1 >> 16) & 0xFF, g1 = (c1 >> 8) & 0xFF, b1 = c1 & 0xFF;
        int a2 = (c2 >> 24) & 0xFF, r2 = (c2 >> 16) & 0xFF, g2 = (c2 >> 8) & 0xFF, b2 = c2 & 0xFF;
        int a = (int) (a1 + (a2 - a1) * t);
        int r = (int) (r1 + (r2 - r1) * t);
        int g = (int) (g1 + (g2 - g1) * t);
        int b = (int) (b1 + (b2 - b1) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Desenha uma linha contínua pixel a pixel (Algoritmo de Bresenham).
     */
    public static void drawPixelLine(GuiGraphics graphics, int x0, int y0, int x1, int y1, int color) {
        // err tracks the accumulated offset between x and y steps, so each pass steps x, y or
        // both. Both endpoints are drawn, and a zero-length line draws one pixel.
        int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0);
        int sx = (x0 < x1) ? 1 : -1, sy = (y0 < y1) ? 1 : -1;
        int err = dx - dy;
        while (true) {
            graphics.m_280509_(x0, y0, x0 + 1, y0 + 1, color);
            if (x0 == x1 && y0 == y1) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x0 += sx; }
            if (e2 < dx) { err += dx; y0 += sy; }
        }
    }

    /**
     * Desenha um poço rebaixado para células de slots, com sombra interna e contorno.
     */
    public static void renderSlotWell(GuiGraphics graphics, int x, int y, int w, int h) {
        // Order: base fill, dark two-pixel top and left bands, one-pixel bottom and right edges,
        // then m_280637_ last so it sits over all of them.
        graphics.m_280509_(x, y, x + w, y + h, 0xFF0A0704);
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF040302);
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF040302);
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, 0x40C4A46C);
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, 0x40C4A46C);
        graphics.m_280637_(x, y, w, h, 0xFF5A3A1E);
    }

    /**
     * Desenha um fixador de latão maciço.
     */
    public static void renderBrassScrew(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF0D0805);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFDF88);
    }

    /**
     * Desenha um rebite de fixação escuro.
     */
    public static void renderSmallRivet(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 3, y + 3, 0xFF080605);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFF7A6858);
    }

    /**
     * Desenha um rebite de forja.
     */
    public static void renderForgeRivet(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 3, y + 3, 0xFF080605);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFF5A4A3C);
    }

    /**
     * Desenha um rebite sólido dourado de latão.
     */
    public static void renderGoldRivet(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 3, y + 3, 0xFF080605);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFDF88);
    }

    /**
     * Desenha um rebite diamantado/estrelado brilhante.
     */
    public static void renderGoldDiamondStud(GuiGraphics graphics, int cx, int cy) {
        // A 7-pixel dark cross, a 5-pixel cross over it, a 3x3 centre block, then one centre
        // pixel, all symmetric about cx, cy.
        graphics.m_280509_(cx - 3, cy, cx + 4, cy + 1, 0xFF0A0705);
        graphics.m_280509_(cx, cy - 3, cx + 1, cy + 4, 0xFF0A0705);
        graphics.m_280509_(cx - 2, cy, cx + 3, cy + 1, 0xFFFFDF88);
        graphics.m_280509_(cx, cy - 2, cx + 1, cy + 3, 0xFFFFDF88);
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFDF88);
        graphics.m_280509_(cx, cy, cx + 1, cy + 1, 0xFFFFFFFF);
    }

    /**
     * Desenha uma cabeça de prego piramidal metálico.
     */
    public static void renderPyramidalStud(GuiGraphics graphics, int sx, int sy) {
        // Splits the 4x4 square into four 2x2 quadrants of different colours, with one extra pixel
        // at sx+1, sy+1 inside the top-left quadrant.
        graphics.m_280509_(sx, sy, sx + 4, sy + 4, 0xFF0A0807);
        graphics.m_280509_(sx, sy, sx + 2, sy + 2, 0xFF8A869C);
        graphics.m_280509_(sx + 1, sy + 1, sx + 2, sy + 2, 0xFFD8D6E6);
        graphics.m_280509_(sx + 2, sy, sx + 4, sy + 2, 0xFF545064);
        graphics.m_280509_(sx, sy + 2, sx + 2, sy + 4, 0xFF3E3A4A);
        graphics.m_280509_(sx + 2, sy + 2, sx + 4, sy + 4, 0xFF201E2A);
    }

    /**
     * Desenha uma tampa lateral estrutural chanfrada.
     */
    public static void renderHeaderEndcap(GuiGraphics graphics, int x, int y, int h) {
        // Width is fixed at 8. The 4-pixel screw is centred vertically by y + h/2 - 2, which
        // rounds down for odd h.
        graphics.m_280509_(x, y, x + 8, y + h, 0xFF181412);
        graphics.m_280637_(x, y, 8, h, 0xFF5A4838);
        graphics.m_280509_(x + 1, y + 1, x + 7, y + 2, 0xFFFFDF88);
        graphics.m_280509_(x + 1, y + h - 2, x + 7, y + h - 1, 0xFF8A6838);
        renderBrassScrew(graphics, x + 2, y + h / 2 - 2);
    }

    /**
     * Desenha o painel principal com sombra externa, bordas em camadas e faixas de brilho/sombra.
     */
    public static void renderForgePanel(GuiGraphics graphics, int x, int y, int w, int h) {
        // Six rings extend one to six pixels beyond the panel and are drawn largest first, so each
        // smaller ring covers the previous one. The outer three have top bytes below 0xFF and
        // blend with what is behind them. The body and its top and bottom bands come last.
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0D0B0A);
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF221D1A);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF3D342E);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF181514);
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF28221D);
        graphics.m_280509_(x, y + h - 2, x + w, y + h, 0xFF100E0D);
    }

    /**
     * Delegates to fillCircle, so the result is identical.
     */
    public static void drawCircleFilled(GuiGraphics graphics, int cx, int cy, int r, int color) {
        fillCircle(graphics, cx, cy, r, color);
    }
}
