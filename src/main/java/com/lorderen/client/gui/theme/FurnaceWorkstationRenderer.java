/*
 * Draws the decorative artwork of a furnace workstation screen from plain rectangles, gradients,
 * circles and pixel lines on a GuiGraphics, and shows two hover tooltips. Each public method works
 * out a layout from the screen origin and the panel or grid size, then hands rectangles to private
 * helpers: wells, flames, runners, gauges, pipes, tanks and screws. Menu state (lit flag, lit and
 * burn progress, output slot) picks colours and which branch is drawn. A float time argument
 * drives every animation through sin/cos phases. Two smoothed readings persist between frames;
 * only the furnace side-pillar pass advances them, and the tooltip method reads them, so tooltips
 * show whatever the most recent pillar pass computed.
 */
package com.lorderen.client.gui.theme;

import com.mojang.math.Axis;
import com.lorderen.api.GridModel;
import com.lorderen.client.gui.common.GuiRenderUtils;
import com.lorderen.core.weight.ItemWeightRegistry;
import com.lorderen.menu.TopologicalFurnaceMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * 拓扑熔炉主工作站专属 GUI 装饰渲染器。
 * <p>
 * 利用纯 GuiGraphics 核心 API 原生绘制金属面板、左右支柱、温度表盘、压力计、
 * 熔金流槽、蒸汽视窗及各类动态动画效果。
 */
public class FurnaceWorkstationRenderer {

    /**
     * Starts at 20, the same value the unlit target uses, so an idle furnace shows no drift.
     * renderLeftFurnaceBellowsColumn moves it 6% of the remaining gap on each call. Example: from
     * 20 toward a target of 1030, one call gives 20 + 1010 * 0.06 = 80.6.
     */
    private float smoothedTemperature = 20.0f;
    /**
     * Starts at 0, matching the unlit pressure target. renderRightFurnaceFlueColumn moves it 5% of
     * the remaining gap on each call, so it settles more slowly than the temperature.
     */
    private float smoothedSteamPressure = 0.0f;

    /**
     * Returns the value left by the last pillar pass; it does not change until
     * renderFurnaceSidePillars runs again.
     */
    public float getSmoothedTemperature() {
        return smoothedTemperature;
    }

    /**
     * Same contract as the temperature getter: it only reflects the most recent right-column
     * render.
     */
    public float getSmoothedSteamPressure() {
        return smoothedSteamPressure;
    }

    // ================================================================== //
    //  1. 核心金属题板与顶端仪器铭牌 (Instrument & Metal Plaque)
    // ================================================================== //

    /**
     * 绘制熔炉金属边框与顶部温度/铭牌装饰。
     */
    public void renderSteampunkPanel(GuiGraphics graphics, Font font, Minecraft minecraft, GridModel playerGrid, int x, int y, int w, int h, float time, boolean isFoundry, TopologicalFurnaceMenu menu) {
        // 外投影暗场
        graphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0x30000000);
        // Three stacked translucent rectangles, each 1 px smaller than the last, so the outermost
        // ring gets one layer of 0x30 and the rings nearer the panel get two or three layers
        // blended together. The shadow darkens toward the edge.
        graphics.m_280509_(x - 5, y - 5, x + w + 5, y + h + 5, 0x50000000);
        graphics.m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0x90000000);

        // 金属边框包覆
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0A0704);
        // Each border rectangle is 1 px smaller than the one before and overwrites its middle.
        // Only a 1 px ring of each colour survives: dark outside, brown, then light gold against
        // the panel.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF583E1E);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFC4A46C);

        // 主面板铺底
        graphics.m_280509_(x, y, x + w, y + h, 0xFF241A10);
        // Inset by 2, so a 2 px band of the first fill stays visible as an inner bevel around the
        // dark blue body.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF101520);

        // 题书高度
        int plaqueH = 22;
        // The plaque strip is 22 px tall starting at y+2. The next three fills overwrite its top
        // row with a highlight and its bottom row with a shadow, then add a dark separator just
        // below it.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 2 + plaqueH, 0xFF2B1F11); // 基础板
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 3, 0xFFFFEAA8); // 顶亮
        graphics.m_280509_(x + 2, y + 2 + plaqueH - 1, x + w - 2, y + 2 + plaqueH, 0xFF8A6838); // 底影
        graphics.m_280509_(x + 2, y + 2 + plaqueH, x + w - 2, y + 3 + plaqueH, 0xFF0A0704); // 题书分层暗影

        // 中央铭牌放置点
        int plaqueInnerX = x + 24;
        // The inner plaque sits 24 px in from both sides, so its width is w - 48. Example: w = 300
        // gives 252 px, starting at x + 24.
        int plaqueInnerY = y + 6;
        int plaqueInnerW = w - 48;
        int plaqueInnerH = 14;

        // The foundry header uses the 14 px region as is. The other branch moves it up 3 px and
        // makes it 6 px taller (20 px), which is the height the two rows of tubes in
        // renderInstrumentPlaque need.
        if (isFoundry) {
            // 熔液熔炉 (Foundry) 表盘仪表区：
            renderFurnaceMasterHeader(graphics, menu, plaqueInnerX, plaqueInnerY, plaqueInnerW, plaqueInnerH, time);
        } else {
            // 普通的聚变.加工/工作台：使用普通的毛玻璃绷在上面的属性
            renderInstrumentPlaque(graphics, font, minecraft, playerGrid, plaqueInnerX, plaqueInnerY - 3, plaqueInnerW, plaqueInnerH + 6);
        }

        // 装饰四角螺钉(铆钉)
        renderCornerBracket(graphics, x, y, 0);
        // Each bracket is a 16 px square, so the right and bottom ones are placed at w - 16 and h
        // - 16 to sit flush in the corner. The last argument (0 = top-left, 1 = top-right, 2 =
        // bottom-left, 3 = bottom-right) tells the bracket which corner to put its screw toward.
        renderCornerBracket(graphics, x + w - 16, y, 1);
        renderCornerBracket(graphics, x, y + h - 16, 2);
        renderCornerBracket(graphics, x + w - 16, y + h - 16, 3);
    }

    /**
     * 绘制熔炉左侧机轮及右侧放液阀掌控的公共基座区域。
     */
    public void renderSmelterChamber(GuiGraphics graphics, TopologicalFurnaceMenu menu, int leftPos, int topPos, int x, int y, int w, int h, float time) {
        // Menu state is read once here. The lit flag switches colours and glows, litProgress sets
        // the flame height, and burnProgress sets how far the molten runner is filled.
        boolean isLit = menu.isLit();
        float litProg = menu.getLitProgress();
        float burnProg = menu.getBurnProgress();

        // 1. 绘制厚实深黑合成外框
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF080604);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF3D2A14);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF140F0A);
        // The outline call takes a width and height, not a far corner as the fill calls do. That
        // is why it is given w and h directly.
        graphics.m_280637_(x, y, w, h, 0xFF8A6838);

        // 四角高耸铆钉螺丝
        renderScrew(graphics, x + 2, y + 2);
        renderScrew(graphics, x + w - 6, y + 2);
        renderScrew(graphics, x + 2, y + h - 6);
        renderScrew(graphics, x + w - 6, y + h - 6);

        // 2. 绘制直悬垂穹顶拱门 (Honeycomb Archway)
        int archX = x + 8;
        // The archway sits 8 px in from both sides and 5 px down, with a fixed height of 88
        // whatever h is.
        int archY = y + 5;
        int archW = w - 16;
        int archH = 88;

        // 洞穴深暗背景
        graphics.m_280509_(archX, archY, archX + archW, archY + archH, 0xFF050302);
        graphics.m_280509_(archX + 1, archY + 1, archX + archW - 1, archY + archH - 1, 0xFF120C08);
        graphics.m_280637_(archX, archY, archW, archH, 0xFF583E1E);

        // 繁星状斜纹蜂巢铺底
        for (int by = archY + 4; by < archY + archH - 4; by += 8) {
            // A horizontal seam every 8 px from archY + 4 while above archY + 84. On each seam, 8
            // px vertical stubs repeat every 20 px. row is the seam index (4 / 8 = 0, 12 / 8 = 1,
            // ...), and odd rows shift their stubs by 10 px to make a staggered brick pattern.
            graphics.m_280509_(archX + 2, by, archX + archW - 2, by + 1, 0xFF1C120B);
            int row = (by - archY) / 8;
            int offset = (row % 2 == 0) ? 0 : 10;
            for (int bx = archX + 2 + offset; bx < archX + archW - 2; bx += 20) {
                graphics.m_280509_(bx, by, bx + 1, by + 8, 0xFF1C120B);
            }
        }

        // 炽热洞穴炸裂闪光焦点
        if (isLit) {
            // 悬空常亮火光
            float glowPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            // glowPulse swings 0..1, so alpha runs 45..100. Shifting the alpha into the top byte
            // and OR-ing it with an RGB value builds an ARGB colour. The gradient runs from
            // red-orange to orange.
            int alpha = (int) (45 + (glowPulse * 55));
            graphics.m_280024_(archX + 2, archY + 2, archX + archW - 2, archY + archH - 2, (alpha << 24) | 0xFF4500, (alpha << 24) | 0xFF8800);
        }

        // 壁顶部竖管携升线
        int pipe1X = archX + 12;
        // The two copper pipes stand 12 and 24 px into the archway. The connector bars, gauge and
        // outlet strip below are all placed relative to these two x positions.
        int pipe2X = archX + 24;
        renderCopperPipeVertical(graphics, pipe1X, archY + 4, archY + archH - 4);
        renderCopperPipeVertical(graphics, pipe2X, archY + 4, archY + archH - 4);

        // 两根竖管上下各挂一个横衔接办弯头
        graphics.m_280509_(pipe1X - 3, archY + 14, pipe2X + 3, archY + 18, 0xFFC4A46C);
        // Horizontal bands 14 px in from the top and bottom of the archway, each 3 px wider than
        // the pair of pipes on both sides, so they read as joints holding both pipes.
        graphics.m_280509_(pipe1X - 3, archY + archH - 18, pipe2X + 3, archY + archH - 14, 0xFFC4A46C);

        // 中部吊挂灭灭粉尘管，见通向出槽
        graphics.m_280509_(pipe2X, topPos + 106, leftPos + 134, topPos + 110, 0xFF8A4618);
        graphics.m_280509_(pipe2X, topPos + 107, leftPos + 134, topPos + 109, 0xFFE59235);

        // 穹顶中部小型排压压力伺服压力压力表
        int gaugeMidX = (pipe1X + pipe2X) / 2;
        // The gauge is centred between the two pipes and halfway down the archway. Circles of
        // radius 7, 6 and 5 make a dark rim, a brass ring and a pale face.
        int gaugeMidY = archY + (archH / 2);
        GuiRenderUtils.fillCircle(graphics, gaugeMidX, gaugeMidY, 7, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, gaugeMidX, gaugeMidY, 6, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, gaugeMidX, gaugeMidY, 5, 0xFFFBF5E8);
        
        // 压力表指针旋转
        float pAngle = isLit ? (time * 1.5f) : 0.0f;
        int needleX = gaugeMidX + (int) (Math.cos(pAngle) * 3.5);
        int needleY = gaugeMidY + (int) (Math.sin(pAngle) * 3.5);
        graphics.m_280509_(gaugeMidX, gaugeMidY, needleX + 1, needleY + 1, 0xFFE74C3C);
        GuiRenderUtils.fillCircle(graphics, gaugeMidX, gaugeMidY, 1, 0xFF080604);

        // 5. 绘制铸造输入/燃料区域
        int inX = leftPos + 136;
        // Input and fuel wells are 24 × 24 at fixed screen offsets, 52 px apart vertically. Only
        // the fuel well receives the lit flag, so only it glows while burning.
        int inY = topPos + 46;
        renderFoundryWell(graphics, inX, inY, 24, 24, false, 0);

        int fuelX = leftPos + 136;
        int fuelY = topPos + 98;
        renderFoundryWell(graphics, fuelX, fuelY, 24, 24, isLit, 1);

        // 6. 绘制具备 sine sin_wave 运动学的享动之火火焰
        int flameX = inX + 5;
        // The flame box sits between the two wells at topPos + 73, 5 px in from the wells' left
        // edge.
        int flameY = topPos + 73;
        renderAnimatedFlame(graphics, flameX, flameY, isLit, litProg, time);

        // 7. 底部主核心熔液创框金属槽
        int flowStartX = inX + 28;
        // The runner starts 28 px right of the input well (its 24 px width plus a 4 px gap). It is
        // 66 × 18 and shares its y with the flame box.
        int flowY = topPos + 73;
        int flowW = 66;
        int flowH = 18;
        // 厚重防风闸门井字格
        for (int cx = flowStartX + 6; cx < flowStartX + flowW - 6; cx += 8) {
            // Gate bars every 8 px from 6 px in while before the last 6 px. With flowW = 66 that
            // is offsets 6, 14, ..., 54, which is seven bars. Each bar is 2 px wide and 13 px tall
            // above the runner, with a 1 px highlight on its right half. Both colours turn to fire
            // tones when lit.
            graphics.m_280509_(cx, flowY - 14, cx + 2, flowY - 1, 0xFF080604);
            graphics.m_280509_(cx, flowY - 13, cx + 2, flowY - 2, isLit ? 0xFFFF7700 : 0xFFC4A46C);
            graphics.m_280509_(cx + 1, flowY - 13, cx + 2, flowY - 2, isLit ? 0xFFFFDD44 : 0xFFFFEAA8);
        }
        graphics.m_280509_(flowStartX + 4, flowY - 15, flowStartX + flowW - 4, flowY - 13, 0xFF583E1E);
        graphics.m_280509_(flowStartX + 4, flowY + flowH + 1, flowStartX + flowW - 4, flowY + flowH + 5, 0xFF080604);
        graphics.m_280509_(flowStartX + 5, flowY + flowH + 2, flowStartX + flowW - 5, flowY + flowH + 4, 0xFF241A10);

        // 携进生熔螺丝钉
        for (int rx = flowStartX + 10; rx < flowStartX + flowW - 8; rx += 12) {
            renderScrew(graphics, rx, flowY + flowH + 1);
        }

        // 熔平沉积金渠
        renderMoltenMetalRunner(graphics, flowStartX, flowY, flowW, flowH, burnProg, isLit, time);

        // 8. 成品熔炉最终底槽井
        int resX = leftPos + 236;
        // The basin lights up when slot index 2 of the menu's container is not empty. The negated
        // stack check decides hasResult, which drives its gold rim and pulsing glow.
        int resY = topPos + 70;
        renderOutputBasin(graphics, resX, resY, !menu.getContainer().m_8020_(2).m_41619_(), time);

        // 9. 左池到右池之间原生走问子化学蒸汽管道网络排化开
        int rVentX = resX + 32;
        // Flue vents are drawn only if an 8 px strip still fits inside the archway's right edge.
        // They repeat every 10 px from archY + 12 while below archY + 74: offsets 12, 22, ..., 72,
        // seven vents of 6 × 4 px.
        if (rVentX + 8 < archX + archW - 2) {
            for (int vy = archY + 12; vy < archY + archH - 14; vy += 10) {
                graphics.m_280509_(rVentX, vy, rVentX + 6, vy + 4, 0xFF080604);
                graphics.m_280509_(rVentX + 1, vy + 1, rVentX + 5, vy + 3, 0xFF2A1C12);
                graphics.m_280637_(rVentX, vy, 6, 4, 0xFF583E1E);
            }
        }

        // 10. 绘制铸炉工具排列拆除钻头平台甲板区（Cleanout Deck）
        int deckX = x + 4;
        // The deck sits at a fixed topPos + 125 and spans the chamber width less 4 px on each
        // side. Its door layout is derived from that width.
        int deckY = topPos + 125;
        int deckW = w - 8;
        renderFurnaceDeck(graphics, menu, deckX, deckY, deckW, time);
    }

    // ================================================================== //
    //  4. 复刻纯正左右蒸汽锻造支柱区
    // ================================================================== //

    /**
     * 拓扑熔炉自定义独特左柱：风箱式气动吹送风桁。
     */
    public void renderFurnaceSidePillars(GuiGraphics graphics, TopologicalFurnaceMenu menu, int panelLeft, int panelTop, int imageWidth, int panelH, float time) {
        // Both furnace pillars share this vertical span: 30 px below the panel top down to 8 px
        // above its bottom.
        int topY = panelTop + 30;
        int bottomY = panelTop + panelH - 8;
        int pillarHeight = bottomY - topY;

        // 左侧 (气动风箱炸流 bellows) x=[panelLeft+6, panelLeft+78]
        int lPillarX1 = panelLeft + 6;
        // The left pillar always spans panel offsets 6..78 (72 px), whatever imageWidth is. Its
        // content column is inset 2 px on every side, so it gets 68 px.
        int lPillarX2 = panelLeft + 78;
        int lW = lPillarX2 - lPillarX1;
        graphics.m_280509_(lPillarX1 - 1, topY - 1, lPillarX2 + 1, bottomY + 1, 0xFF0A0704);
        graphics.m_280509_(lPillarX1, topY, lPillarX2, bottomY, 0xFF140E08);
        graphics.m_280637_(lPillarX1, topY, lW, pillarHeight, 0xFF8A6838);
        // Drawing the two columns is the only place the smoothed temperature and pressure advance.
        // The smoothing works per call, not per unit of time, so calling this once per frame sets
        // how fast the gauges settle.
        renderLeftFurnaceBellowsColumn(graphics, menu, lPillarX1 + 2, topY + 2, lW - 4, pillarHeight - 4, time);

        // 右侧 (蒸汽分脉放液面板 vents) x=[panelLeft+imageWidth-84, panelLeft+imageWidth-6]
        int rPillarX1 = panelLeft + imageWidth - 84;
        // Mirrors the left pillar from the right edge: imageWidth - 84 to imageWidth - 6, which is
        // 78 px wide, 6 px more than the left one.
        int rPillarX2 = panelLeft + imageWidth - 6;
        int rW = rPillarX2 - rPillarX1;
        graphics.m_280509_(rPillarX1 - 1, topY - 1, rPillarX2 + 1, bottomY + 1, 0xFF0A0704);
        graphics.m_280509_(rPillarX1, topY, rPillarX2, bottomY, 0xFF140E08);
        graphics.m_280637_(rPillarX1, topY, rW, pillarHeight, 0xFF8A6838);
        renderRightFurnaceFlueColumn(graphics, menu, rPillarX1 + 2, topY + 2, rW - 4, pillarHeight - 4, time);
    }

    /**
     * 绘制四方形自定义流动铜管机老支柱。
     */
    public void renderSidePillars(GuiGraphics graphics, int panelLeft, int panelTop, int imageWidth, int gridStartX, int gridStartY, int gridWidth, int gridHeight, float time) {
        // 垂直赋罩区域
        int topY = gridStartY - 14;
        // These pillars follow the crafting grid instead of the panel: from 14 px above the grid's
        // top to 2 px below its bottom.
        int bottomY = gridStartY + gridHeight + 2;
        int pillarHeight = bottomY - topY;

        // --- 左侧宽幅壁柱 (包含巨型变压放空仪) ---
        int lPillarX1 = panelLeft + 5;
        int lPillarX2 = gridStartX - 5;
        // Drawn only when the gap between the panel edge and the grid, less 5 px margins, is more
        // than 4 px. Otherwise the whole left column is skipped.
        if (lPillarX2 > lPillarX1 + 4) {
            int lMidX = (lPillarX1 + lPillarX2) / 2;
            int availW = lPillarX2 - lPillarX1;
            // 压差压力测量仪 (动态压力波)
            float pressRatio = 0.68f + 0.22f * (float)Math.sin(time * 0.08f);
            renderFlankApparatusColumn(graphics, lPillarX1, topY, availW, pillarHeight, lMidX, pressRatio, 0xFF8A3808, 0xFFF5A238, 0xFF27AE60, time, true);
        }

        // --- 右侧宽幅壁柱 (包含巨型燃热真空指示塔) ---
        int rPillarX1 = gridStartX + gridWidth + 5;
        int rPillarX2 = panelLeft + imageWidth - 5;
        if (rPillarX2 > rPillarX1 + 4) {
            int rMidX = (rPillarX1 + rPillarX2) / 2;
            int availW = rPillarX2 - rPillarX1;
            // 燃热与压入共管压力机 (强波跳动)
            float vacuumRatio = 0.52f + 0.38f * (float)Math.cos(time * 0.07f);
            renderFlankApparatusColumn(graphics, rPillarX1, topY, availW, pillarHeight, rMidX, vacuumRatio, 0xFF005588, 0xFF00CCEE, 0xFF00E5FF, time, false);
        }
    }

    /**
     * 在工作台四角空闲处，添加工作台背包（拓扑背包）的物理装饰
     */
    public void renderHotbarFlanks(GuiGraphics graphics, int panelLeft, int hotbarStartX, int hotbarY, int imageWidth, float time) {
        // --- 左侧品牌拓扑背包 ---
        int lSpaceX1 = panelLeft + 6;
        // The left flank runs from 6 px inside the panel to 8 px before the hotbar. The right
        // flank starts 8 px after twelve 18 px slots, that is 216 px past hotbarStartX.
        int lSpaceX2 = hotbarStartX - 8;
        // --- 右侧分析档案带 ---
        int rSpaceX1 = hotbarStartX + 18 * 12 + 8;
        int rSpaceX2 = panelLeft + imageWidth - 6;

        int flankH = 28;
        // Both flanks are 28 px tall and start 2 px above the hotbar row.
        int flankY = hotbarY - 2;

        // --- 渲染左侧部分 ---
        if (lSpaceX2 > lSpaceX1 + 6) {
            int w = lSpaceX2 - lSpaceX1;
            graphics.m_280509_(lSpaceX1 - 1, flankY - 1, lSpaceX2 + 1, flankY + flankH + 1, 0xFF080604);
            graphics.m_280509_(lSpaceX1, flankY, lSpaceX2, flankY + flankH, 0xFF1C130A);
            graphics.m_280637_(lSpaceX1, flankY, w, flankH, 0xFF583E1E);

            // 中央拓扑局域网的暖橙核心闪光 (toporeactor core)
            int capX1 = lSpaceX1 + 6;
            // The glowing capsule is inset 6 px from each side and 7 px from the flank top, with a
            // fixed height of 14.
            int capX2 = lSpaceX2 - 6;
            int capY = flankY + 7;
            int capH = 14;

            graphics.m_280509_(capX1, capY, capX2, capY + capH, 0xFF050302);
            graphics.m_280509_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, 0xFF120803);

            // 笔直流淌的亮橙矩阵网格线
            float glowPulse = 0.5f + 0.5f * (float) Math.sin(time * 0.22f);
            // glowAlpha runs 140..220. Shifting values above 127 into the top byte makes a
            // negative int, but only the bit pattern matters for the ARGB colour.
            int glowAlpha = (int) (140 + (glowPulse * 80));
            graphics.m_280024_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, (glowAlpha << 24) | 0xFF8C1A, (glowAlpha << 24) | 0x661A00);

            // 竖向纵向线
            for (int mx = capX1 + 3; mx < capX2 - 3; mx += 3) {
                // Faint white vertical grid lines every 3 px, kept 3 px clear of the capsule's
                // ends and of its top and bottom.
                graphics.m_280509_(mx, capY + 3, mx + 1, capY + capH - 3, 0x30FFFFFF);
            }
            // 闪光穿梭
            int midY = capY + (capH / 2);
            for (int fx = capX1 + 5; fx < capX2 - 5; fx += 2) {
                boolean up = ((fx - capX1) % 4 == 0);
                int fy = up ? midY - 2 : midY + 1;
                graphics.m_280509_(fx, fy, fx + 2, fy + 1, 0xFFFFEE77);
                graphics.m_280509_(fx, fy - 1, fx + 2, fy, 0xFFFF7700);
            }

            // 核心十字划线
            graphics.m_280509_(capX1 + 2, capY + 1, capX2 - 2, capY + 2, 0x90FFFFFF);

            // 四隅贯钉
            graphics.m_280509_(capX1 - 3, capY - 2, capX1 + 1, capY + capH + 2, 0xFF080604);
            // Dark-then-brass clamps hug the capsule's two ends. Each dark rectangle is 4 px wide
            // and extends 2 px above and below the capsule; the brass strip is its inner 2 px.
            graphics.m_280509_(capX1 - 2, capY - 1, capX1, capY + capH + 1, 0xFFC4A46C);
            graphics.m_280509_(capX2 - 1, capY - 2, capX2 + 3, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX2, capY - 1, capX2 + 2, capY + capH + 1, 0xFFC4A46C);

            renderScrew(graphics, lSpaceX1 + 2, flankY + 2);
            // Screws only on the outer edge of the left flank. The right flank puts its screws on
            // its own outer edge, so the pair mirror each other around the hotbar.
            renderScrew(graphics, lSpaceX1 + 2, flankY + flankH - 6);
        }

        // --- 渲染右侧部分 ---
        if (rSpaceX2 > rSpaceX1 + 6) {
            int w = rSpaceX2 - rSpaceX1;
            graphics.m_280509_(rSpaceX1 - 1, flankY - 1, rSpaceX2 + 1, flankY + flankH + 1, 0xFF080604);
            graphics.m_280509_(rSpaceX1, flankY, rSpaceX2, flankY + flankH, 0xFF1C130A);
            graphics.m_280637_(rSpaceX1, flankY, w, flankH, 0xFF583E1E);

            // 真空脉冲电弧金条 (vacuum)
            int capX1 = rSpaceX1 + 6;
            int capX2 = rSpaceX2 - 6;
            int capY = flankY + 7;
            int capH = 14;

            graphics.m_280509_(capX1, capY, capX2, capY + capH, 0xFF050302);
            graphics.m_280509_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, 0xFF04101A);

            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.22f);
            // Same 0.22 pulse rate as the left capsule, but the alpha runs 140..225 and the
            // colours are cyan tones.
            int coreAlpha = (int) (140 + pulse * 85);
            graphics.m_280024_(capX1 + 1, capY + 1, capX2 - 1, capY + capH - 1, (coreAlpha << 24) | 0x00C8D8, (coreAlpha << 24) | 0x003050);

            // 可视化字节格当间隔
            int midY = capY + (capH / 2);
            graphics.m_280509_(capX1 + 3, midY, capX2 - 3, midY + 1, 0xFF80ECFF);
            graphics.m_280509_(capX1 + 4, midY, capX2 - 4, midY + 1, 0xFFFFFFFF);

            // 字节格间隔示意
            int totalRings = 5;
            // Five rings spread evenly over the capsule width less 12 px. Example: a 40 px capsule
            // gives spacing (40 - 12) / 4 = 7, so rings sit at offsets 6, 13, 20, 27 and 34.
            int ringSpacing = (capX2 - capX1 - 12) / (totalRings - 1);
            for (int r = 0; r < totalRings; r++) {
                int rx = capX1 + 6 + r * ringSpacing;
                graphics.m_280509_(rx, midY - 3, rx + 1, midY + 4, 0xFFC4A46C);
            }

            // 穿洞雷弧花
            float sparkPhase = (float) ((time * 0.5f) % 1.0f);
            int sparkX = capX1 + 7 + (int)(sparkPhase * (capX2 - capX1 - 15));
            graphics.m_280509_(sparkX - 2, midY - 3, sparkX + 3, midY - 1, 0xFF80ECFF);
            graphics.m_280509_(sparkX - 1, midY - 2, sparkX + 2, midY - 1, 0xFFFFFFFF);

            graphics.m_280509_(capX1 + 2, capY + 1, capX2 - 2, capY + 2, 0x90FFFFFF);

            graphics.m_280509_(capX1 - 3, capY - 2, capX1 + 1, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX1 - 2, capY - 1, capX1, capY + capH + 1, 0xFFC4A46C);
            graphics.m_280509_(capX2 - 1, capY - 2, capX2 + 3, capY + capH + 2, 0xFF080604);
            graphics.m_280509_(capX2, capY - 1, capX2 + 2, capY + capH + 1, 0xFFC4A46C);

            renderScrew(graphics, rSpaceX2 - 6, flankY + 2);
            renderScrew(graphics, rSpaceX2 - 6, flankY + flankH - 6);
        }
    }

    /**
     * 绘制滴熔炉最优雅的物理检视提议。
     */
    public void renderFurnaceTooltips(GuiGraphics graphics, Font font, TopologicalFurnaceMenu menu, int leftPos, int topPos, int imageWidth, int mouseX, int mouseY) {
        // 1. 温度表悬浮 (x=leftPos+42, y=topPos+52, 半径 18)
        int dialCenterX = leftPos + 42;
        // The hover targets are fixed offsets from the screen origin (radius 18 around leftPos +
        // 42, topPos + 52). Nothing here derives them from where the pillar dials are drawn.
        int dialCenterY = topPos + 52;
        // A Euclidean distance test, inclusive at exactly 18 px, so the hit area is a disc rather
        // than a square.
        if (Math.hypot(mouseX - dialCenterX, mouseY - dialCenterY) <= 18.0) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237115_("gui.lorderen.furnace.pyrometer"));
            // Shows the smoothed value rounded to a whole number, not the target, so it matches
            // what the needle shows while it moves.
            tooltip.add(Component.m_237110_("gui.lorderen.furnace.temperature", Math.round(smoothedTemperature)));
            Component statusComp = menu.isLit() ? Component.m_237115_("gui.lorderen.furnace.status_active") : Component.m_237115_("gui.lorderen.furnace.status_inactive");
            tooltip.add(Component.m_237110_("gui.lorderen.furnace.status_format", statusComp));
            graphics.m_280666_(font, tooltip, mouseX, mouseY);
            // Returning here means that if the two hover discs ever overlap, the temperature
            // tooltip wins and only one tooltip is drawn per frame.
            return;
        }

        // 2. 压力表悬浮 (x=leftPos+imageWidth-45, y=topPos+52, 半径 18)
        int rDialCenterX = leftPos + imageWidth - 45;
        // The pressure target is measured from the right edge (imageWidth - 45), so it follows the
        // panel width, unlike the temperature target.
        int rDialCenterY = topPos + 52;
        if (Math.hypot(mouseX - rDialCenterX, mouseY - rDialCenterY) <= 18.0) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237115_("gui.lorderen.furnace.manometer"));
            // The pressure appears twice: rounded to an int, and multiplied by 0.0689 with one
            // decimal. Locale.ROOT keeps the decimal point a dot in every locale. Example: 86.0
            // gives "86" and "5.9" (86 * 0.0689 = 5.925).
            tooltip.add(Component.m_237110_("gui.lorderen.furnace.pressure", Math.round(smoothedSteamPressure), String.format(java.util.Locale.ROOT, "%.1f", smoothedSteamPressure * 0.0689f)));
            Component pressStatusComp = menu.isLit() ? Component.m_237115_("gui.lorderen.furnace.pressure_active") : Component.m_237115_("gui.lorderen.furnace.pressure_inactive");
            tooltip.add(Component.m_237110_("gui.lorderen.furnace.status_format", pressStatusComp));
            graphics.m_280666_(font, tooltip, mouseX, mouseY);
        }
    }


    // ================================================================== //
    //  极其精细真实的鼓包 Helper 
    // ================================================================== //

    /**
     * 绘制铸炉井 (Smelter Wells). type: 0 = 输入井, 1 = 燃料井.
     */
    private void renderFoundryWell(GuiGraphics graphics, int x, int y, int w, int h, boolean lit, int type) {
        // 深凹外包边条
        graphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF080503);
        // The lit flag swaps the middle ring to a burnt orange and the floor to a dark ember tone.
        // The other rings stay the same in both states.
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, lit ? 0xFF9E4B14 : 0xFF3D2A14);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF120C08);
        // 暗底
        graphics.m_280509_(x, y, x + w, y + h, lit ? 0xFF240E04 : 0xFF070B12);
        // 右下高光，左上阴影 -> 凹陷实体
        graphics.m_280509_(x, y, x + w, y + 2, 0xFF030508);
        graphics.m_280509_(x, y, x + 2, y + h, 0xFF030508);
        // A dark 2 px band on the top and left and a translucent 1 px light edge on the bottom and
        // right make the well look sunk into the panel.
        graphics.m_280509_(x + 1, y + h - 1, x + w, y + h, lit ? 0x80FF5500 : 0x405A789A);
        graphics.m_280509_(x + w - 1, y + 1, x + w, y + h, lit ? 0x80FF5500 : 0x405A789A);

        // 真正的物理螺钉 (Physical Screws)
        renderScrew(graphics, x - 3, y - 3);
        // Screws are 4 × 4 and placed 3 px up and left of each corner, so they straddle the well's
        // outer frame.
        renderScrew(graphics, x + w - 3, y - 3);
        renderScrew(graphics, x - 3, y + h - 3);
        renderScrew(graphics, x + w - 3, y + h - 3);
    }



    /**
     * 真正的空间 sine-波散纹之火火焰 / 乱动的真实烟尾矩阵。
     */
    private void renderAnimatedFlame(GuiGraphics graphics, int x, int y, boolean isLit, float litProg, float time) {
        int w = 14;
        // The flame box is a fixed 14 × 18 px. Every row and column limit below is derived from
        // these two values.
        int h = 18;
        // 限制容器剪裁，防止在火焰降到0时，其最低保底垫块溢出容器外层
        litProg = Math.max(0.0f, Math.min(1.0f, litProg));

        // 井牢壳
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080503);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF140A05);
        graphics.m_280637_(x - 1, y - 1, w + 2, h + 2, 0xFF583E1E);

        // 炭底
        int bedY = y + h - 4;
        // The charcoal bed is the bottom 4 px. When lit, ember ticks are added every 2 px across
        // it.
        graphics.m_280509_(x + 1, bedY, x + w - 1, y + h, 0xFF2A0A02);
        if (isLit) {
            // 橙红燃料炭底
            for (int bx = x + 2; bx < x + w - 2; bx += 2) {
                graphics.m_280509_(bx, bedY + 1, bx + 1, y + h - 1, 0xFFFF5500);
            }
        }

        if (isLit && litProg > 0.0f) {
            int maxFlameH = h - 5;
            // The tallest flame is 13 px (h - 5), and it never drops below 3 px while burning.
            // Example: litProg 0.5 gives (int)(13 * 0.5) = 6.
            int activeH = Math.max(3, (int)(maxFlameH * litProg));

            // 绘制逐帧 sine 脆动间距矩阵火苗
            for (int cx = 1; cx < w - 1; cx++) {
                int px = x + cx;
                // 单调正弦凸起基张 (凸出中间部)
                float normX = (float)(cx - 1) / (float)(w - 3); // 0 ~ 1
                float flameShape = (float) Math.sin(normX * Math.PI); // 0->1->0
                
                // 双 sine 形混导摇摇动战线
                float w1 = (float) Math.sin((time * 0.5f) + (cx * 0.8f));
                float w2 = (float) Math.cos((time * 0.85f) - (cx * 1.2f));

                // The two waves add up to about ±2 px of flicker on top of the shaped height. The
                // result is clamped to 2..13, and the tip is measured up from 3 px above the box
                // bottom.
                float curH = flameShape * activeH + (w1 * 1.2f + w2 * 0.8f);
                curH = Math.max(2.0f, Math.min((float)maxFlameH, curH));
                int tipY = y + h - 3 - (int) curH;

                // 颜色 gradient 分层渲染实物颜色
                for (int py = tipY; py < y + h - 2; py++) {
                    // relY is the fraction of the way down from the tip. It picks five colour
                    // bands, from dark red at the tip through orange and yellow to a white base
                    // where relY ≥ 0.92.
                    float relY = (float)(py - tipY) / curH;
                    int col;
                    if (relY < 0.25f) col = 0xFFD42414; // 褐金里壳
                    else if (relY < 0.55f) col = 0xFFFF5500; // 橙焰心体
                    else if (relY < 0.8f) col = 0xFFFFBB11; // 金亮粒层
                    else if (relY < 0.92f) col = 0xFFFFEE55; // 顶部亮黄层
                    else col = 0xFFFFFFFF; // 亮灿核尖
                    graphics.m_280509_(px, py, px + 1, py + 1, col);
                }
            }
            // 飞溅星火微尘
            for (int s = 0; s < 2; s++) {
                // Two sparks, half a cycle apart, rise from the bed by up to activeH px. The
                // sideways sway is ±2 px. The bounds test drops any spark outside the box
                // interior.
                float sPhase = (float)((time * 0.4f + s * 0.5f) % 1.0f);
                int sparkY = y + h - 4 - (int)(sPhase * activeH);
                int sparkX = x + 3 + (s * 4 + (int)(Math.sin(time * 0.9f + s) * 2.0));
                if (sparkY >= y + 1 && sparkY < y + h - 2 && sparkX >= x + 1 && sparkX < x + w - 1) {
                    graphics.m_280509_(sparkX, sparkY, sparkX + 1, sparkY + 1, 0xFFFFFFAA);
                }
            }
        } else {
            // --- 灭焰状态：冷却的炭块 ---
            // 朦胧暗石块
            graphics.m_280509_(x + 3, y + h - 5, x + w - 3, y + h - 2, 0xFF2B1408);
            graphics.m_280509_(x + 5, y + h - 4, x + w - 5, y + h - 3, 0xFF4D220D);
        }
    }

    /**
     * 数字反应炉中通袭天机熔金物理发生主格。
     */
    private void renderMoltenMetalRunner(GuiGraphics graphics, int x, int y, int w, int h, float progress, boolean isLit, float time) {
        // 封装大边框
        graphics.m_280509_(x - 1, y + 1, x + w + 1, y + h - 1, 0xFF080604);
        graphics.m_280509_(x, y + 2, x + w, y + h - 2, 0xFF140D08);
        graphics.m_280637_(x - 1, y + 1, w + 2, h - 2, 0xFF583E1E);

        int chX = x + 2;
        int chY = y + 4;
        int chW = w - 4;
        // The channel is inset 2 px horizontally and 4 px vertically. With the chamber's 66 × 18
        // runner that gives a 62 × 10 channel.
        int chH = h - 8;
        graphics.m_280509_(chX, chY, chX + chW, chY + chH, 0xFF0A0502);

        // 格栅槽
        for (int q = 1; q <= 3; q++) {
            // Three brass notches on both rails at the quarter points. With chW = 62 they fall at
            // offsets 15, 31 and 46.
            int qx = chX + q * chW / 4;
            graphics.m_280509_(qx, y + 2, qx + 1, y + 4, 0xFF8A6838);
            graphics.m_280509_(qx, y + h - 4, qx + 1, y + h - 2, 0xFF8A6838);
        }

        // Fill width is truncated. Example: progress 0.5 over 62 px gives 31 px; any progress that
        // yields 0 px skips the whole molten section, tip and spark included.
        int fillW = (int) (chW * progress);
        if (fillW > 0) {
            // 携流渐变熔流渲染
            for (int px = 0; px < fillW; px++) {
                int curX = chX + px;
                float normX = (float) px / (float) chW; // 0 -> 1
                // 颜色插值过渡
                float wave = (float) Math.sin(time * 0.5f - px * 0.4f);
                int r = 255;
                // Red is fixed at 255 while green rises 90 to 220 across the channel plus a ±25
                // travelling wave. Green is clamped to 60..255 and blue is a faint 10..30.
                // Example: px = 31 of 62 with the wave at 0 gives g = 155, b = 20.
                int g = (int) (90.0f + 130.0f * normX + (wave * 25.0f));
                int b = (int) (10.0f + 20.0f * normX);
                
                // 限制显色范围
                g = Math.max(60, Math.min(255, g));
                b = Math.max(0, Math.min(255, b));
                
                int color = 0xFF000000 | (r << 16) | (g << 8) | b;
                // 粗壮基源水体
                graphics.m_280509_(curX, chY, curX + 1, chY + chH, color);
                // 靓丽亮晶体高光带
                graphics.m_280509_(curX, chY + 2, curX + 1, chY + chH - 2, 0xFFFFEE77);
                graphics.m_280509_(curX, chY + 3, curX + 1, chY + chH - 3, 0xFFFFFFFF);
            }

            // 末端发光吐口探头
            int tipX = chX + fillW;
            // The glowing tip is drawn only while the channel is not full. At full progress it
            // would sit past the channel's end.
            if (tipX < chX + chW) {
                graphics.m_280509_(tipX, chY + 1, tipX + 2, chY + chH - 1, 0xFFFFCC00);
                graphics.m_280509_(tipX + 1, chY + 3, tipX + 3, chY + chH - 3, 0xFFFFFFFF);
            }

            // 星火爆点微吐
            if (fillW > 12) {
                // The bright speck loops along the filled part only, over fillW - 8 px. It appears
                // once the fill passes 12 px, so it has room to travel.
                float bPhase = (float)((time * 0.3f) % 1.0f);
                int bX = chX + 4 + (int)(bPhase * (fillW - 8));
                graphics.m_280509_(bX, chY + 2, bX + 2, chY + 4, 0xFFFFFFCC);
            }
        }

        // 出水闸门细丝
        graphics.m_280509_(x + w - 4, y + 4, x + w - 1, y + h - 4, 0xFF241A10);
        graphics.m_280509_(x + w - 3, y + 5, x + w - 2, y + h - 5, 0xFFC4A46C);
    }

    /**
     * 真空结果收集盆。
     */
    private void renderOutputBasin(GuiGraphics graphics, int x, int y, boolean hasResult, float time) {
        // The basin interior is a fixed 24 px square. Its frame adds 5 px around it, so the whole
        // block is 34 px.
        int size = 24;
        // 泪灰抛物线骨架架座
        graphics.m_280509_(x - 5, y - 5, x + size + 5, y + size + 5, 0xFF0A0704);
        // The second ring turns gold when a result is present. The rings inside it overwrite all
        // but a 1 px band of it.
        graphics.m_280509_(x - 4, y - 4, x + size + 4, y + size + 4, hasResult ? 0xFFFFD700 : 0xFF583E1E);
        graphics.m_280509_(x - 3, y - 3, x + size + 3, y + size + 3, 0xFF241A10);
        graphics.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, 0xFF3D2A14);

        graphics.m_280509_(x, y, x + size, y + size, hasResult ? 0xFF2D1E0A : 0xFF070B12);
        // 标准金边干铆
        graphics.m_280509_(x, y, x + size, y + 2, 0xFF030508);
        graphics.m_280509_(x, y, x + 2, y + size, 0xFF030508);
        graphics.m_280509_(x + 1, y + size - 1, x + size, y + size, hasResult ? 0xFFFF9900 : 0x405A789A);
        graphics.m_280509_(x + size - 1, y + 1, x + size, y + size, hasResult ? 0xFFFF9900 : 0x405A789A);

        if (hasResult) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.3f);
            // The pulse alpha runs 40..100. The outline that follows uses the same gold as the lit
            // rim to frame the glow.
            int pCol = (int) (40 + pulse * 60);
            graphics.m_280509_(x + 1, y + 1, x + size - 1, y + size - 1, (pCol << 24) | 0xFF8800);
            graphics.m_280637_(x - 1, y - 1, size + 2, size + 2, 0xFFFFCC00);
        }

        // 模拟四周高质量的铁桩
        renderScrew(graphics, x - 5, y - 5);
        // The screws sit at size + 1 so their 4 px squares end exactly at the frame's outer edge
        // (x + size + 5), matching the x - 5 screws on the other side.
        renderScrew(graphics, x + size + 1, y - 5);
        renderScrew(graphics, x - 5, y + size + 1);
        renderScrew(graphics, x + size + 1, y + size + 1);
    }

    /**
     * 绘制熔炉平台装卸及维护甲板 (Cleanout Deck)。
     */
    private void renderFurnaceDeck(GuiGraphics graphics, TopologicalFurnaceMenu menu, int x, int y, int w, float time) {
        boolean isLit = menu.isLit();
        // The beam is 6 px tall. The doors start 8 px below its top, leaving a 2 px gap under it.
        int beamH = 6;
        // 1. 绘制横贯支撑重甲横梁 (Structural Steel Beam, h=6)
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + beamH + 1, 0xFF080604); // Outline
        graphics.m_280509_(x, y, x + w, y + beamH, 0xFF140E0A); // Main beam body
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + beamH - 1, 0xFF241A12); // Inner shadow
        graphics.m_280637_(x, y, w, beamH, 0xFF583E1E); // Border
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFFFEAA8); // Top highlight
        graphics.m_280509_(x + 2, y + beamH - 2, x + w - 2, y + beamH - 1, 0xFF8A6838); // Bottom shadow

        // 铆钉固定排列
        for (int rx = x + 8; rx < x + w - 4; rx += 14) {
            renderScrew(graphics, rx, y + 1);
        }

        // 2. 绘制左右合页平放清腔门 (Cleanout Doors)
        int doorY = y + 8;
        int doorH = 20;
        // Each door takes half of w - 10. The left door starts 1 px in and the right door ends 1
        // px in, leaving an 8 px middle gap for the plaque when w is even. Example: w = 100 gives
        // doors of 45 px at x + 1 and x + 54, and a plaque from x + 46 to x + 54.
        int dW = (w - 10) / 2;
        int d1X = x + 1;
        int d2X = x + w - dW - 1;

        // Both doors share the lit flag and time. The last argument mirrors the handle and hinge
        // so the pair face each other.
        renderFurnaceCleanoutDoor(graphics, d1X, doorY, dW, doorH, isLit, time, true);
        renderFurnaceCleanoutDoor(graphics, d2X, doorY, dW, doorH, isLit, time, false);

        // 3. 中间发光工程标识面板
        int plqX = d1X + dW;
        graphics.m_280509_(plqX, doorY, plqX + 8, doorY + doorH, 0xFF080604);
        graphics.m_280509_(plqX + 1, doorY + 1, plqX + 7, doorY + doorH - 1, 0xFF18202A);
        // A brass slot centred vertically on the plaque. The screw drawn next overlaps its upper
        // part.
        graphics.m_280509_(plqX + 3, doorY + doorH / 2 - 2, plqX + 5, doorY + doorH / 2 + 2, 0xFFC4A46C);
        renderScrew(graphics, plqX + 2, doorY + doorH / 2 - 2);
    }

    /**
     * 绘制熔炉左/右重型解锁掀盖。
     */
    private void renderFurnaceCleanoutDoor(GuiGraphics graphics, int x, int y, int w, int h, boolean isLit, float time, boolean isLeft) {
        // 框厚壳
        graphics.m_280509_(x, y, x + w, y + h, 0xFF050302);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF18202A);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF242E3C);
        // Three nested fills inset by 1 px build a stepped steel rim. A light blue-grey outline is
        // drawn over the outer edge.
        graphics.m_280637_(x, y, w, h, 0xFF5D7085);

        renderScrew(graphics, x + 2, y + 2);
        renderScrew(graphics, x + w - 6, y + 2);
        renderScrew(graphics, x + 2, y + h - 6);
        renderScrew(graphics, x + w - 6, y + h - 6);

        // 壁铸漆
        int px = x + 5;
        int py = y + 3;
        // The recessed panel is inset 5 px horizontally and 3 px vertically from the door's edges.
        int pw = w - 10;
        int ph = h - 6;
        graphics.m_280509_(px, py, px + pw, py + ph, 0xFF090D12);
        graphics.m_280509_(px + 1, py + 1, px + pw - 1, py + ph - 1, 0xFF101620);
        graphics.m_280637_(px, py, pw, ph, 0xFF353E4D);

        // 交叉加勒划线
        int midX = x + w / 2;
        int midY = y + h / 2;
        // Two pixel lines corner to corner, 2 px in from the recessed panel's edges, make a cross
        // brace.
        GuiRenderUtils.drawPixelLine(graphics, px + 2, py + 2, px + pw - 3, py + ph - 3, 0xFF353E4D);
        GuiRenderUtils.drawPixelLine(graphics, px + 2, py + ph - 3, px + pw - 3, py + 2, 0xFF353E4D);

        // 中央防气门栓 (Sealing Door Pin)
        GuiRenderUtils.fillCircle(graphics, midX, midY, 5, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, midX, midY, 4, 0xFFC4A46C);
        GuiRenderUtils.fillCircle(graphics, midX, midY, 3, 0xFF080402);

        // 里壳核心高光 (随熔融活力变色)
        if (isLit) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            // glow alpha runs 160..235, so the lit pin stays strongly visible even at the bottom
            // of its pulse.
            int glow = (int) (160 + pulse * 75);
            GuiRenderUtils.fillCircle(graphics, midX, midY, 2, (glow << 24) | 0xFF5500);
            graphics.m_280509_(midX, midY, midX + 1, midY + 1, 0xFFFFFFFF);
        } else {
            graphics.m_280509_(midX - 1, midY, midX + 1, midY + 1, 0xFF2A0A04);
        }
        // 顶壳高光
        graphics.m_280509_(midX - 2, midY - 2, midX, midY - 1, 0x80FFFFFF);

        // 样态转杆 (Rotating Lever / Grip of door)
        int handleLen = 12;
        // The handle is 12 px long and reaches away from the hinge. The left door's spans midX - 3
        // to midX + 9; the right door's spans midX - 9 to midX + 3.
        int hStartX = isLeft ? midX - 3 : midX - handleLen + 3;
        int hEndX = isLeft ? midX + handleLen - 3 : midX + 3;
        graphics.m_280509_(hStartX, midY - 1, hEndX, midY + 2, 0xFF080604);
        graphics.m_280509_(hStartX + 1, midY, hEndX - 1, midY + 1, 0xFFE5C158);
        graphics.m_280509_(hStartX + 1, midY, hEndX - 1, midY, 0xFFFFF2C2);

        // 铸件末端月牙型把手
        int hookX = isLeft ? hEndX - 1 : hStartX;
        graphics.m_280509_(hookX - 1, midY - 2, hookX + 2, midY + 3, 0xFF080604);
        graphics.m_280509_(hookX, midY - 1, hookX + 1, midY + 2, 0xFFC4A46C);

        // The hub is painted after the handle, so it sits on top of the handle's inner end.
        GuiRenderUtils.fillCircle(graphics, midX, midY, 2, 0xFFE5C158);
        graphics.m_280509_(midX, midY, midX + 1, midY + 1, 0xFFFFFFFF);

        // 两侧重型门轴转枢
        int hingeEdgeX = isLeft ? x + 1 : x + w - 4;
        graphics.m_280509_(hingeEdgeX, y + 3, hingeEdgeX + 3, y + 7, 0xFF080604);
        graphics.m_280509_(hingeEdgeX + 1, y + 4, hingeEdgeX + 2, y + 6, 0xFFC4A46C);
        graphics.m_280509_(hingeEdgeX, y + h - 7, hingeEdgeX + 3, y + h - 3, 0xFF080604);
        graphics.m_280509_(hingeEdgeX + 1, y + h - 6, hingeEdgeX + 2, y + h - 4, 0xFFC4A46C);
    }

    // ================================================================== //
    //  高度还原的烈焰高压风箱式气动吹送风桁 (Smoke Bellows) ---> 左侧柱
    // ================================================================== //

    private void renderLeftFurnaceBellowsColumn(GuiGraphics graphics, TopologicalFurnaceMenu menu, int x, int y, int w, int h, float time) {
        int midX = x + (w / 2);
        boolean isLit = menu.isLit();

        // 1. 计算炉温 (铜管表盘容器)
        float targetTemp;
        // The target temperature is 20 when unlit. When lit it is 750, plus 280 whenever burn
        // progress is above zero, plus ±15 turbulence. Example: lit and cooking gives about 1030.
        if (!isLit) {
            targetTemp = 20.0f;
        } else {
            float baseHeat = 750.0f;
            float cookProgress = menu.getBurnProgress();
            float smeltHeat = cookProgress > 0.0f ? 280.0f : 0.0f;
            float turbulence = (float) Math.sin(time * 0.4f) * 15.0f;
            targetTemp = baseHeat + smeltHeat + turbulence;
        }
        // Exponential smoothing: each call closes 6% of the gap, so the rate depends on how often
        // this column is drawn.
        smoothedTemperature += (targetTemp - smoothedTemperature) * 0.06f;
        // Maps 20..1200 onto 0..1 for the dial and clamps outside it. Example: 1030 gives (1030 -
        // 20) / 1180 ≈ 0.856.
        float heatRatio = Math.max(0.0f, Math.min(1.0f, (smoothedTemperature - 20.0f) / 1180.0f));

        // 2. 绘制温度/气动测压机 (半径至多16的金属表盘，位于正上方)
        int dialR = Math.min(16, w / 2 - 2);
        int dialY = y + dialR + 6;
        renderManometerGauge(graphics, midX, dialY, dialR, heatRatio, time, true);
        
        // 表盘左右两侧的警示光珠
        renderIndicatorJewel(graphics, midX - dialR - 3, dialY - 3, 0xFFE74C3C, time, false); // 左侧安全红灯
        renderIndicatorJewel(graphics, midX + dialR + 3, dialY - 3, 0xFFFFA500, time, isLit); // 右侧高温运转黄灯

        // 3. 绘制下方熔融气浪升腾显示窗 (高度: 54px)
        int fboxY = dialY + dialR + 8;
        int fboxH = 54;
        int fboxW = w - 8;
        int fboxX = x + 4;

        // 风箱管体
        graphics.m_280509_(fboxX, fboxY, fboxX + fboxW, fboxY + fboxH, 0xFF050302);
        graphics.m_280509_(fboxX + 1, fboxY + 1, fboxX + fboxW - 1, fboxY + fboxH - 1, 0xFF120803);
        graphics.m_280637_(fboxX, fboxY, fboxW, fboxH, 0xFF583E1E);

        // 烈火烹绕内膛
        int winX = fboxX + 3;
        // The inner window is inset 3 px horizontally and 4 px vertically, so it is 46 px tall
        // inside the 54 px box.
        int winY = fboxY + 4;
        int winW = fboxW - 6;
        int winH = fboxH - 8;
        graphics.m_280509_(winX, winY, winX + winW, winY + winH, 0xFF080402);

        if (isLit) {
            // 底部余炭
            int bedY = winY + winH - 6;
            graphics.m_280509_(winX, bedY, winX + winW, winY + winH, 0xFF2A0A02);
            for (int bx = winX + 1; bx < winX + winW - 1; bx += 3) {
                graphics.m_280509_(bx, bedY + 1, bx + 2, winY + winH - 1, 0xFFFF4500);
                graphics.m_280509_(bx + 1, bedY + 2, bx + 2, winY + winH - 2, 0xFFFFCC00);
            }

            // 螺旋摇曳火焰层
            for (int cx = 0; cx < winW; cx++) {
                int px = winX + cx;
                // normX runs 0..1 from the window's first to last column, so the sine of normX·π
                // peaks in the middle and falls to 0 at both sides.
                float normX = (float) cx / (float)(winW - 1);
                float shape = (float) Math.sin(normX * Math.PI); // 正弦度排布
                
                // 复合迷调通压 sine sin 动学表达
                float w1 = (float) Math.sin((time * 0.45f) + (cx * 0.5f));
                float w2 = (float) Math.sin((time * 0.8f) - (cx * 0.9f));
                float w3 = (float) Math.cos((time * 1.1f) + (cx * 1.4f));

                // The base height is 65% of the window height shaped by the sine, plus three waves
                // of about ±10.5 px in total. It is clamped to 4..winH - 4. Example: winH = 46
                // gives about 29.9 px in the middle column before the waves.
                float flameHeight = shape * (winH * 0.65f) + (w1 * 5.0f + w2 * 3.5f + w3 * 2.0f);
                flameHeight = Math.max(4.0f, Math.min((float)(winH - 4.0f), flameHeight));
                
                int tipY = winY + winH - (int) flameHeight;
                for (int py = tipY; py < winY + winH; py++) {
                    // The same banding idea as the small flame: relY is the fraction down from the
                    // tip, with dark red at the tip and white in the bottom 12%.
                    float relY = (float)(py - tipY) / flameHeight;
                    int color;
                    if (relY < 0.22f) color = 0xFFD42414; // 基壳坯
                    else if (relY < 0.45f) color = 0xFFFF5500; // 橙红焰心
                    else if (relY < 0.72f) color = 0xFFFF9900; // 金亮层
                    else if (relY < 0.88f) color = 0xFFFFEE44; // 亮黄炙层
                    else color = 0xFFFFFFFF; // 精灿气旋尖点
                    graphics.m_280509_(px, py, px + 1, py + 1, color);
                }
            }

            // 射空细小爆花
            for (int s = 0; s < 6; s++) {
                // Six sparks, each 0.18 of a cycle apart, rise across the window height.
                // Even-index sparks are shifted left by 2·s and odd ones right by 2·s, plus a ±5
                // px sway. Those that fall outside the window are skipped.
                float sPhase = (float)((time * 0.35f + s * 0.18f) % 1.0f);
                int sparkY = winY + winH - 4 - (int)(sPhase * (winH - 2));
                float sw = (float) Math.sin(time * 0.7f + s * 1.7f) * 5.0f;
                int sparkX = winX + winW / 2 + (int)sw + (s % 2 == 0 ? -s*2 : s*2);
                if (sparkX >= winX + 1 && sparkX < winX + winW - 2 && sparkY >= winY + 1) {
                    graphics.m_280509_(sparkX, sparkY, sparkX + 2, sparkY + 2, 0xFFFFEE77);
                    graphics.m_280509_(sparkX, sparkY, sparkX + 1, sparkY + 1, 0xFFFFFFFF);
                }
            }
        } else {
            // --- 熄灭状态：冷却的炭灰渣 ---
            int bedY = winY + winH - 8;
            graphics.m_280509_(winX, bedY, winX + winW, winY + winH, 0xFF140804);
            graphics.m_280509_(winX + 2, bedY + 2, winX + winW - 2, winY + winH - 1, 0xFF2A0E06);
            // The unlit bed is two dark layers plus a dull 8 px wide glow centred in the window.
            graphics.m_280509_(winX + winW / 2 - 4, bedY + 3, winX + winW / 2 + 4, winY + winH - 2, 0xFF581C0A);
        }

        // 玻璃反光层
        graphics.m_280509_(winX + 1, winY + 1, winX + 3, winY + winH - 1, 0x40FFFFFF); // 侧影荧光
        graphics.m_280509_(winX + 1, winY + 1, winX + winW - 1, winY + 2, 0x30FFFFFF); // 护顶楣光

        // 4. 底部装配脉冲压力累积器长铜合金罐
        int tankY = fboxY + fboxH + 6;
        int tankH = 14;
        renderPressureAccumulatorTank(graphics, x + 2, tankY, w - 4, tankH, 0xFFFFA500, time);
    }

    // ================================================================== //
    //  高度精度排挤的向右放液/排压烟道外立侧流 (Pressure Smoke Vents) ---> 右侧柱
    // ================================================================== //

    private void renderRightFurnaceFlueColumn(GuiGraphics graphics, TopologicalFurnaceMenu menu, int x, int y, int w, int h, float time) {
        int midX = x + (w / 2);
        boolean isLit = menu.isLit();

        // 1. 计算气压
        float targetPress;
        // The target pressure is 0 when unlit. When lit it is 58, plus 28 whenever burn progress
        // is above zero, plus ±3.5 flutter. Example: lit and cooking gives about 86.
        if (!isLit) {
            targetPress = 0.0f;
        } else {
            float basePress = 58.0f;
            float cookProgress = menu.getBurnProgress();
            float boostPress = cookProgress > 0.0f ? 28.0f : 0.0f;
            float flutter = (float) Math.sin(time * 0.35f) * 3.5f;
            targetPress = basePress + boostPress + flutter;
        }
        // Each call closes 5% of the gap, slightly slower than the temperature's 6%.
        smoothedSteamPressure += (targetPress - smoothedSteamPressure) * 0.05f;

        // 2. 绘制气压传感仪表 (半径至多 16)
        int dialR = Math.min(16, w / 2 - 2);
        int dialY = y + dialR + 6;
        // The dial treats 100 as full scale and clamps outside 0..1. Example: 86 gives 0.86 of the
        // sweep.
        float pressRatio = Math.max(0.0f, Math.min(1.0f, smoothedSteamPressure / 100.0f));
        renderManometerGauge(graphics, midX, dialY, dialR, pressRatio, time, false);
        
        // 表盘左右两侧的警示光珠
        renderIndicatorJewel(graphics, midX - dialR - 3, dialY - 3, 0xFF00AAFF, time, false); // 左侧泵送蓝灯
        renderIndicatorJewel(graphics, midX + dialR + 3, dialY - 3, 0xFF00FFCC, time, isLit); // 右侧管路青灯

        // 3. 绘制蒸汽喷吐显示窗 (高度 54px)
        int flueY = dialY + dialR + 8;
        int flueH = 54;
        int flueW = w - 8;
        int flueX = x + 4;

        // 物理钢架显示窗壳体
        graphics.m_280509_(flueX, flueY, flueX + flueW, flueY + flueH, 0xFF05080E);
        graphics.m_280509_(flueX + 1, flueY + 1, flueX + flueW - 1, flueY + flueH - 1, 0xFF0C1420);
        graphics.m_280637_(flueX, flueY, flueW, flueH, 0xFF583E1E);

        // 排气炸管层
        int winX = flueX + 3;
        int winY = flueY + 4;
        int winW = flueW - 6;
        int winH = flueH - 8;
        graphics.m_280509_(winX, winY, winX + winW, winY + winH, 0xFF050A12);

        if (isLit) {
            // 气流灰膜透视铺底
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.25f);
            int glowAlpha = (int) (40 + pulse * 35);
            // A translucent cyan-to-deep-blue wash whose alpha breathes between 40 and 75.
            graphics.m_280024_(winX, winY, winX + winW, winY + winH, (glowAlpha << 24) | 0x80DEEA, (glowAlpha << 24) | 0x003355);

            // 飞腾蒸汽云导巡 (Smoke Billowing puffs)
            for (int i = 0; i < 18; i++) {
                // 18 puffs whose phase offsets are 0.0555 apart, about one eighteenth of a cycle.
                // They are spread evenly along the rise, so one enters as another leaves.
                float phase = (float)((time * 0.22f + i * 0.0555f) % 1.0f);
                // Each puff starts 2 px above the window bottom and rises over winH - 4 px as its
                // phase goes from 0 to 1.
                int py = winY + winH - 2 - (int)(phase * (winH - 4));
                
                float swirlAngle = (time * 0.55f) + (i * 1.3f) + (phase * 3.2f);
                // The sideways swirl grows from 2 px at the bottom to 12 px at the top, so puffs
                // fan out as they rise.
                float swirlAmp = 2.0f + (phase * 10.0f);
                int px = winX + winW / 2 + (int)(Math.sin(swirlAngle) * swirlAmp);
                
                // 蒸汽团半径随上升增大
                int puffR = Math.min(9, 3 + (int)(phase * 6.5f));
                float alphaFactor = (float) Math.sin(phase * Math.PI);
                int coreAlpha = Math.max(0, Math.min(230, (int)(alphaFactor * 180.0f)));
                
                // Faint puffs (alpha ≤ 5) are skipped, and so are puffs reaching more than 4 px
                // past either side of the window.
                if (coreAlpha > 5 && px - puffR > winX - 4 && px + puffR < winX + winW + 4) {
                    // 多重套白质/浅青/白共心化合物矩阵
                    GuiRenderUtils.fillCircle(graphics, px, py, puffR + 1, ((coreAlpha / 4) << 24) | 0xB2EBF2);
                    GuiRenderUtils.fillCircle(graphics, px, py, puffR, ((coreAlpha / 2) << 24) | 0xE0F7FA);
                    if (puffR >= 3) {
                        GuiRenderUtils.fillCircle(graphics, px, py, puffR / 2, (coreAlpha << 24) | 0xFFFFFF);
                    }
                }
            }

            // 化冰聚液水滴晶格点阵
            for (int d = 0; d < 6; d++) {
                float dPhase = (float)((time * 0.35f + d * 0.166f) % 1.0f);
                // Six droplets rise on staggered phases. The modulo keeps each horizontal offset
                // within the window width less 6.
                int dropY = winY + winH - 3 - (int)(dPhase * (winH - 4));
                int dropX = winX + 3 + (d * 8 + (int)(Math.sin(time * 0.8f + d) * 3.0)) % (winW - 6);
                graphics.m_280509_(dropX, dropY, dropX + 1, dropY + 2, 0xA0FFFFFF);
            }
        } else {
            graphics.m_280509_(winX + 2, winY + winH - 4, winX + winW - 2, winY + winH - 1, 0x30B2EBF2); // 沉冷干孔
        }

        // 两侧电弧运导动力高透管 (Visualize Tubing Grid)
        renderCopperPipeVertical(graphics, winX + 2, winY, winY + winH);
        renderCopperPipeVertical(graphics, winX + winW - 3, winY, winY + winH);

        // 穿孔
        graphics.m_280509_(winX - 1, winY + 12, winX + 5, winY + 15, 0xFFC4A46C);
        graphics.m_280509_(winX - 1, winY + winH - 15, winX + 5, winY + winH - 12, 0xFFC4A46C);
        graphics.m_280509_(winX + winW - 6, winY + 12, winX + winW, winY + 15, 0xFFC4A46C);
        graphics.m_280509_(winX + winW - 6, winY + winH - 15, winX + winW, winY + winH - 12, 0xFFC4A46C);

        graphics.m_280509_(winX + 1, winY + 1, winX + 3, winY + winH - 1, 0x40FFFFFF); // 防尘护雾镜层
        graphics.m_280509_(winX + 1, winY + 1, winX + winW - 1, winY + 2, 0x30FFFFFF); // 顶布纹阴

        // 4. 绘制与左柱反向对齐罐
        int tankY = flueY + flueH + 6;
        int tankH = 14;
        renderPressureAccumulatorTank(graphics, x + 2, tankY, w - 4, tankH, 0xFF00CCEE, time);
    }

    // ================================================================== //
    //  顶部金属题板工程仪表 (Master Header Plaque - 拓扑热熔反应金渠)
    // ================================================================== //

    private void renderFurnaceMasterHeader(GuiGraphics graphics, TopologicalFurnaceMenu menu, int trackX, int trackY, int trackW, int trackH, float time) {
        // One lit reading switches the flywheel speed, the thermometer levels, the badge glow and
        // the gear colours.
        boolean isLit = menu.isLit();

        // 1. 制作科技钢轨底座 (Steel Rail Base)
        graphics.m_280509_(trackX, trackY, trackX + trackW, trackY + trackH, 0xFF080604);
        graphics.m_280509_(trackX + 1, trackY + 1, trackX + trackW - 1, trackY + trackH - 1, 0xFF140D08);
        graphics.m_280637_(trackX, trackY, trackW, trackH, 0xFF583E1E);
        graphics.m_280509_(trackX + 2, trackY + 1, trackX + trackW - 2, trackY + 2, 0xFFFFEAA8);
        graphics.m_280509_(trackX + 2, trackY + trackH - 2, trackX + trackW - 2, trackY + trackH - 1, 0xFF8A6838);

        // 头部品牌赋名位置
        int midX = trackX + trackW / 2;
        // A 114 px badge is centred on the track. The left thermometer runs from 38 px in (the 34
        // px flywheel zone plus 4) to 4 px before the badge. Example: trackW = 252 puts the badge
        // at trackX + 69, so the left tube is 27 px wide.
        int badgeW = 114;
        int badgeX = midX - badgeW / 2;

        // 2. 挂载左侧工业皮带输送伺服轮轴
        int lEnd = badgeX - 4;
        int lFlyW = 34;
        int lTubeX = trackX + lFlyW + 4;
        int lTubeW = lEnd - lTubeX;

        // The flywheel sits 16 px in, radius 6. Its angle in degrees grows 2.5 per time unit when
        // lit and 0.8 when idle.
        renderFurnaceFlywheel(graphics, trackX + 16, trackY + trackH / 2, 6, time * (isLit ? 2.5f : 0.8f));
        renderThermalPyrometerTube(graphics, lTubeX, trackY + 2, lTubeW, trackH - 4, isLit, time, false);

        // 3. 挂载右侧工业皮带拉液伺服轮轴
        int rStart = badgeX + badgeW + 4;
        int rFlyW = 34;
        int rFlyX = trackX + trackW - rFlyW;
        int rTubeX = rStart;
        // The right tube runs from 4 px after the badge to 4 px before the right flywheel zone.
        // Example: trackW = 252 gives trackX + 187 to trackX + 214, also 27 px, mirroring the left
        // tube.
        int rTubeW = rFlyX - 4 - rTubeX;

        renderThermalPyrometerTube(graphics, rTubeX, trackY + 2, rTubeW, trackH - 4, isLit, time, true);
        // The negated angle turns the right flywheel opposite to the left one at the same speed.
        renderFurnaceFlywheel(graphics, rFlyX + 18, trackY + trackH / 2, 6, -time * (isLit ? 2.5f : 0.8f));

        // 4. 工程面板金属牌基盖
        graphics.m_280509_(badgeX, trackY + 1, badgeX + badgeW, trackY + trackH - 1, 0xFF060402);
        // Three nested fills make a dark edge, a brass band and a dark face. The gold outline is
        // then drawn over the outer band.
        graphics.m_280509_(badgeX + 1, trackY + 1, badgeX + badgeW - 1, trackY + trackH - 1, 0xFFC4A46C);
        graphics.m_280509_(badgeX + 2, trackY + 2, badgeX + badgeW - 2, trackY + trackH - 2, 0xFF1C0E06);
        // 金色外框线
        graphics.m_280637_(badgeX, trackY + 1, badgeW, trackH - 2, 0xFFE5C158);
        // 左右齐平露天铆钉头
        renderScrew(graphics, badgeX + 2, trackY + 2);
        renderScrew(graphics, badgeX + badgeW - 6, trackY + 2);

        // 在面板背景的设计
        if (isLit) {
            // 开动运转中：内蕴背景呈现脉动的暖色淡火焰光
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            // The lit glow alpha runs 60..130. It is kept 8 px in from the badge ends so the
            // screws stay clear.
            int alpha = (int) (60 + pulse * 70);
            graphics.m_280024_(badgeX + 8, trackY + 2, badgeX + badgeW - 8, trackY + trackH - 2, (alpha << 24) | 0xFF4500, (alpha << 24) | 0x881100);
        }

        // 5. 左右两翼各排布四个齿轮锋刃
        int wheelCenterX = midX; // 中心 midX
        for (int i = 0; i < 4; i++) {
            // Four blades per side at 14, 22, 30 and 38 px from centre. Odd-index blades shift
            // their bright part down 2 px and their shadow up 2 px, so the row zigzags.
            int ox = 14 + i * 8;
            int wingCol = isLit ? 0xFFFFEE77 : 0xFFFFDF88;
            int shadowCol = isLit ? 0xFFFF5500 : 0xFFC4A46C;
            
            // 左翼崩绘
            graphics.m_280509_(wheelCenterX - ox - 2, trackY + 4 + (i % 2) * 2, wheelCenterX - ox, trackY + 7 + (i % 2) * 2, wingCol);
            graphics.m_280509_(wheelCenterX - ox - 4, trackY + 6 - (i % 2) * 2, wheelCenterX - ox - 2, trackY + 9 - (i % 2) * 2, shadowCol);
            
            // 右翼崩绘
            graphics.m_280509_(wheelCenterX + ox, trackY + 4 + (i % 2) * 2, wheelCenterX + ox + 2, trackY + 7 + (i % 2) * 2, wingCol);
            graphics.m_280509_(wheelCenterX + ox + 2, trackY + 6 - (i % 2) * 2, wheelCenterX + ox + 4, trackY + 9 - (i % 2) * 2, shadowCol);
        }
        
        // 绘制漆黑的齿轮铁平台底座
        int aY = trackY + 6;
        graphics.m_280509_(wheelCenterX - 8, aY + 5, wheelCenterX + 8, aY + 6, 0xFF353E4D); // 基座
        graphics.m_280509_(wheelCenterX - 7, aY + 2, wheelCenterX - 5, aY + 6, 0xFF8A99AD); // 支架左
        graphics.m_280509_(wheelCenterX + 5, aY + 2, wheelCenterX + 7, aY + 6, 0xFF8A99AD); // 支架右
        graphics.m_280509_(wheelCenterX - 6, aY + 2, wheelCenterX + 6, aY + 7, 0xFF080604); // 齿轮轮轴承
        graphics.m_280509_(wheelCenterX - 5, aY + 3, wheelCenterX + 5, aY + 6, 0xFFE5C158); // 轮缘
        graphics.m_280509_(wheelCenterX - 4, aY + 3, wheelCenterX + 4, aY + 6, isLit ? 0xFFFF4500 : 0xFF8A4E1D); // 里轮芯
        graphics.m_280509_(wheelCenterX - 2, aY + 4, wheelCenterX + 2, aY + 5, isLit ? 0xFFFFFFFF : 0xFFFFCC00); // 轴心灯
    }

    /**
     * 横向高温计玻璃管：flip 为 false 时测温泡在左，为 true 时在右。
     */
    private void renderThermalPyrometerTube(GuiGraphics graphics, int x, int y, int w, int h, boolean isLit, float time, boolean flip) {
        // 黄铜外壳
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080604);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC4A46C);
        // The top highlight is 2 px shorter at each end than the brass body, leaving the dark
        // corners of the edge visible.
        graphics.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0xFFFFEAA8);

        // 刻度底板
        int sx = x + 3;
        int sy = y + 2;
        int sw = w - 6;
        int sh = h - 4;
        graphics.m_280509_(sx, sy, sx + sw, sy + sh, 0xFFFBF5E8);
        graphics.m_280509_(sx, sy, sx + sw, sy + 1, 0xFFE2D6C0);
        graphics.m_280509_(sx, sy + sh - 1, sx + sw, sy + sh, 0xFFD4C6AC);

        // 主/次刻度线
        for (int tx = sx + 5; tx < sx + sw - 5; tx += 2) {
            // rel is the offset along the scale; ticks step every 2 px from 5 px in. Multiples of
            // 10 get a tall mark at top and bottom, multiples of 5 a short pair, and the rest a
            // faint top tick. Example: rel = 15 is a medium pair.
            int rel = tx - sx;
            boolean isMajor = rel % 10 == 0;
            boolean isMedium = rel % 5 == 0;
            if (isMajor) {
                graphics.m_280509_(tx, sy + 1, tx + 1, sy + 3, 0xFF2A1C10);
                graphics.m_280509_(tx, sy + sh - 3, tx + 1, sy + sh - 1, 0xFF2A1C10);
            } else if (isMedium) {
                graphics.m_280509_(tx, sy + 1, tx + 1, sy + 2, 0xFF583E1E);
                graphics.m_280509_(tx, sy + sh - 2, tx + 1, sy + sh - 1, 0xFF583E1E);
            } else {
                graphics.m_280509_(tx, sy + 1, tx + 1, sy + 2, 0x808A6838);
            }
        }

        int bulbRadius = 3;
        int tubeY = sy + sh / 2;
        // The fluid level here does not read the smoothed temperature. It is 0.60..0.90 while lit
        // and a fixed 0.15 when idle.
        float heatRatio = isLit ? 0.75f + 0.15f * (float) Math.sin(time * 0.22f) : 0.15f;

        if (!flip) {
            // 测温泡在左，液柱向右延伸
            int bulbCenterX = sx + bulbRadius + 2;
            int stemStartX = bulbCenterX + bulbRadius;
            int stemEndX = sx + sw - 3;
            int stemW = stemEndX - stemStartX;
            graphics.m_280509_(stemStartX, tubeY - 1, stemEndX, tubeY + 2, 0xFF353E4D);
            graphics.m_280509_(stemStartX, tubeY, stemEndX, tubeY + 1, 0xFFE8EEF5);

            // The fluid is always at least 1 px long. Example: a 12 px stem at ratio 0.75 gives 9
            // px.
            int fluidW = Math.max(1, (int) (stemW * heatRatio));
            graphics.m_280509_(stemStartX, tubeY - 1, stemStartX + fluidW, tubeY + 2, 0xFFC0392B);
            graphics.m_280509_(stemStartX, tubeY, stemStartX + fluidW, tubeY + 1, 0xFFFF4D3D);
            // The last fluid column is recoloured yellow as a bright meniscus at the fluid's
            // leading edge.
            graphics.m_280509_(stemStartX + fluidW - 1, tubeY - 1, stemStartX + fluidW, tubeY + 2, 0xFFFFDD44);

            GuiRenderUtils.fillCircle(graphics, bulbCenterX, tubeY, bulbRadius + 1, 0xFF080604);
            GuiRenderUtils.fillCircle(graphics, bulbCenterX, tubeY, bulbRadius, 0xFFC0392B);
            GuiRenderUtils.fillCircle(graphics, bulbCenterX - 1, tubeY - 1, 1, 0xFFFFFFFF);

            // 固定夹箍
            graphics.m_280509_(stemStartX + 6, sy, stemStartX + 8, sy + sh, 0xFF080604);
            graphics.m_280509_(stemStartX + 7, sy, stemStartX + 8, sy + sh, 0xFFC4A46C);
        } else {
            // 测温泡在右，液柱向左延伸
            int bulbCenterX = sx + sw - bulbRadius - 2;
            int stemStartX = sx + 3;
            int stemEndX = bulbCenterX - bulbRadius;
            int stemW = stemEndX - stemStartX;
            graphics.m_280509_(stemStartX, tubeY - 1, stemEndX, tubeY + 2, 0xFF353E4D);
            graphics.m_280509_(stemStartX, tubeY, stemEndX, tubeY + 1, 0xFFE8EEF5);

            int fluidW = Math.max(1, (int) (stemW * heatRatio));
            // In the flipped layout the fluid is anchored at the bulb side (stemEndX) and grows
            // leftward, so fluidStart moves left as the ratio rises.
            int fluidStart = stemEndX - fluidW;
            graphics.m_280509_(fluidStart, tubeY - 1, stemEndX, tubeY + 2, 0xFFC0392B);
            graphics.m_280509_(fluidStart, tubeY, stemEndX, tubeY + 1, 0xFFFF4D3D);
            graphics.m_280509_(fluidStart, tubeY - 1, fluidStart + 1, tubeY + 2, 0xFFFFDD44);

            GuiRenderUtils.fillCircle(graphics, bulbCenterX, tubeY, bulbRadius + 1, 0xFF080604);
            GuiRenderUtils.fillCircle(graphics, bulbCenterX, tubeY, bulbRadius, 0xFFC0392B);
            GuiRenderUtils.fillCircle(graphics, bulbCenterX - 1, tubeY - 1, 1, 0xFFFFFFFF);

            // 固定夹箍
            graphics.m_280509_(stemEndX - 8, sy, stemEndX - 6, sy + sh, 0xFF080604);
            graphics.m_280509_(stemEndX - 7, sy, stemEndX - 6, sy + sh, 0xFFC4A46C);
        }

        // 玻璃高光
        graphics.m_280509_(sx + 2, sy + 1, sx + sw - 2, sy + 2, 0x50FFFFFF);
    }

    /**
     * 动态铸炉能量转动机轮 (Furnace flywheel)。
     */
    private void renderFurnaceFlywheel(GuiGraphics graphics, int cx, int cy, int r, float angleDeg) {
        // The pose is saved, moved to the wheel centre and rotated by angleDeg degrees. Everything
        // below is drawn around (0, 0) in that rotated frame, and the pose is restored at the end
        // so later drawing is not rotated.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0.0f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));

        // 八角齿轮盘面
        fillOctagonDisc(graphics, 0, 0, r + 1, 0xFF080604);
        fillOctagonDisc(graphics, 0, 0, r, 0xFFC4A46C);
        fillOctagonDisc(graphics, 0, 0, r - 1, 0xFFFFEAA8);
        fillOctagonDisc(graphics, 0, 0, r - 2, 0xFF140D08);

        // 四叉努力传力钢架 (Spokes)
        for (int k = 0; k < 4; k++) {
            graphics.m_280168_().m_85836_();
            // Four teeth at 0, 90, 180 and 270 degrees. Each sticks out from 1 px inside the rim
            // to 2 px beyond it. Each rotation is saved and restored on its own so the angles do
            // not add up.
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(k * 90.0f));
            graphics.m_280509_(-1, -r - 2, 1, -r + 1, 0xFF080604);
            graphics.m_280509_(0, -r - 2, 1, -r + 1, 0xFFFFEAA8);
            graphics.m_280168_().m_85849_();
        }
        // 十字轮辐
        for (int k = 0; k < 2; k++) {
            graphics.m_280168_().m_85836_();
            // Two full-length spokes, the second turned 90 degrees, form a cross through the hub.
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(k * 90.0f));
            graphics.m_280509_(-1, -r + 1, 1, r - 1, 0xFFC4A46C);
            graphics.m_280509_(0, -r + 1, 1, r - 1, 0xFFFFEAA8);
            graphics.m_280168_().m_85849_();
        }

        // 重型铁庄转盘圆心轴
        fillOctagonDisc(graphics, 0, 0, 2, 0xFFE5C158);
        graphics.m_280509_(0, 0, 1, 1, 0xFFFFFFFF);

        graphics.m_280168_().m_85849_();
    }

    private void fillOctagonDisc(GuiGraphics graphics, int cx, int cy, int r, int color) {
        // c trims the corners. A tall and a wide rectangle cross, and a square inset by 1 px fills
        // the diagonals, giving an eight-sided shape. Example: r = 6 gives c = round(2.484) = 2,
        // so the rectangles span ±6 × ±4, ±4 × ±6 and ±5 × ±5.
        int c = (int) Math.round(r * 0.414);
        graphics.m_280509_(cx - r, cy - r + c, cx + r, cy + r - c, color);
        graphics.m_280509_(cx - r + c, cy - r, cx + r - c, cy + r, color);
        graphics.m_280509_(cx - r + 1, cy - r + 1, cx + r - 1, cy + r - 1, color);
    }

    /**
     * 普遍普通制御台/合成机器面板 (无火热或冰冷装置)
     */
    private void renderInstrumentPlaque(GuiGraphics graphics, Font font, Minecraft minecraft, GridModel playerGrid, int x, int y, int width, int height) {
        // With no client player there is nothing to read, so the plaque region keeps only the base
        // strip already painted by the caller.
        if (minecraft == null || minecraft.f_91074_ == null) return;
        Player player = minecraft.f_91074_;
        // The player's tick counter is the animation clock here; this method does not take a time
        // parameter.
        float time = player.f_19797_;

        int padX = 6;
        int innerX = x + padX;
        int totalW = width - (padX * 2);
        int tubeH = 13;
        int row1Y = y + 3;
        int row2Y = y + 18;
        
        // Two tubes side by side with a 6 px gap share the top row; the weight tube below takes
        // the full width.
        int twinW = (totalW - 6) / 2;

        // 1. 渲染生命值管 (左) 与饱食度管 (右)
        int hp = (int) player.m_21223_();
        int maxHp = (int) player.m_21233_();
        // Health is truncated to whole points before the ratio is taken, and the ratio is clamped
        // to 0..1. The label shows the same truncated values.
        float hpRatio = Math.min(1.0f, Math.max(0.0f, (float)hp / (float)maxHp));
        renderAlchemicalTube(graphics, font, innerX, row1Y, twinW, tubeH, hpRatio, 0xFF8A1E24, 0xFFB83238, 0xFFE56870, "❤ " + hp + " / " + maxHp, false);

        int food = player.m_36324_().m_38702_();
        // Food is measured against a fixed scale of 20.
        float foodRatio = Math.min(1.0f, Math.max(0.0f, (float)food / 20.0f));
        renderAlchemicalTube(graphics, font, innerX + twinW + 6, row1Y, twinW, tubeH, foodRatio, 0xFF8A4610, 0xFFB86618, 0xFFE59235, "🍖 " + food + " / 20", false);

        // 2. 动态渲染重余承重计流体容量管 (Dynamic Encumbrance Capacity volume)
        float weight = ItemWeightRegistry.getTotalPlayerWeightKg(player, playerGrid);
        float baseCap = 100.0f;
        float weightRatio = Math.min(1.0f, weight / baseCap);
        
        boolean isOverburdened = weight > baseCap;
        // Three bands: above 140 is critical, with a red fill whose colour flips as the pulse
        // crosses 0.5; above 100 is encumbered, in amber; anything else is teal. Example: 120 kg
        // is encumbered, with the bar full.
        boolean isCritical = weight > 140.0f;
        
        int fillStart, fillEnd, meniscus;
        String weightLabel;

        if (isCritical) {
            float pulse = 0.5f + 0.5f * (float) Math.sin(time * 0.35f);
            fillStart = 0xFF9E1B20;
            fillEnd = (pulse > 0.5f) ? 0xFFE53E3E : 0xFFB82828;
            meniscus = 0xFFFF7075;
            // Weight is formatted to two decimals with Locale.US, so the separator is always a
            // dot. Capacity is passed as the int 100.
            weightLabel = Component.m_237110_("gui.lorderen.weight.overburden", String.format(java.util.Locale.US, "%.2f", weight), (int) baseCap).getString();
        } else if (isOverburdened) {
            fillStart = 0xFF9E6515;
            fillEnd = 0xFFD48E22;
            meniscus = 0xFFFFB84D;
            weightLabel = Component.m_237110_("gui.lorderen.weight.encumbered", String.format(java.util.Locale.US, "%.2f", weight), (int) baseCap).getString();
        } else {
            fillStart = 0xFF1C5E4E;
            fillEnd = 0xFF2B8C74;
            meniscus = 0xFF52C4A6;
            weightLabel = Component.m_237110_("gui.lorderen.weight.normal", String.format(java.util.Locale.US, "%.2f", weight), (int) baseCap).getString();
        }

        // The fourth argument is the full width, so the weight tube spans both tubes above,
        // including their gap.
        renderAlchemicalTube(graphics, font, innerX, row2Y, totalW, tubeH, weightRatio, fillStart, fillEnd, meniscus, weightLabel, isOverburdened);
    }

    private void renderAlchemicalTube(GuiGraphics graphics, Font font, int x, int y, int width, int height, float ratio, int colorLow, int colorHigh, int meniscus, String text, boolean pulsing) {
        // A dark frame 1 px outside the tube, a dark trough, and three faint markers at the
        // quarter points.
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFF1C140C);
        graphics.m_280509_(x, y, x + width, y + height, 0xFF0B0E14);
        for (int i = 1; i <= 3; i++) {
            int tx = x + (width * i / 4);
            graphics.m_280509_(tx, y + 2, tx + 1, y + height - 2, 0xFF18202C);
        }
        // The fill lives inside a 1 px inset, so a full bar is width - 2 px; ratios above 1 are
        // capped. Layers: the low colour, a 4 px high-colour band at the top, then the meniscus
        // colour on the top row and on the column at the fill's right edge.
        int fillW = (int) ((width - 2) * Math.min(1.0f, ratio));
        if (fillW > 0) {
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + height - 1, colorLow);
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + 5, colorHigh);
            graphics.m_280509_(x + 1, y + 1, x + 1 + fillW, y + 2, meniscus);
            graphics.m_280509_(x + fillW, y + 1, x + 1 + fillW, y + height - 1, meniscus);
        }
        // A translucent top highlight and bottom shade are drawn over the fill. The solid brown
        // top rim and brass bottom rim then overwrite the outer frame's first and last rows.
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 2, 0x44FFFFFF);
        graphics.m_280509_(x + 1, y + height - 1, x + width - 1, y + height, 0x55000000);
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y, 0xFF583E1E);
        graphics.m_280509_(x - 1, y + height, x + width + 1, y + height + 1, 0xFFC4A46C);
        // The label is centred with the font's measured width. The vertical centring assumes 8 px
        // tall text, and it is drawn white with a shadow.
        int textX = x + (width - font.m_92895_(text)) / 2;
        int textY = y + (height - 8) / 2;
        graphics.m_280056_(font, text, textX, textY, 0xFFFFFF, true);
    }

    // ================================================================== //
    //  边侧气压与联动蒸汽缸侧壁
    // ================================================================== //

    private void renderCornerBracket(GuiGraphics graphics, int x, int y, int quad) {
        // The bracket is a 16 px square: a translucent shadow, a dark base, a brown face, and a
        // bronze outline 1 px in.
        int s = 16;
        graphics.m_280509_(x, y, x + s, y + s, 0x80000000);
        graphics.m_280509_(x + 1, y + 1, x + s - 1, y + s - 1, 0xFF080604);
        graphics.m_280509_(x + 2, y + 2, x + s - 2, y + s - 2, 0xFF3D2A14);
        graphics.m_280637_(x + 1, y + 1, s - 2, s - 2, 0xFF8A6838);
        // 贴着角端叠铆钉真实质感
        int sx = (quad == 0 || quad == 2) ? x + 3 : x + 9;
        int sy = (quad == 0 || quad == 1) ? y + 3 : y + 9;
        renderScrew(graphics, sx, sy);
    }

    /**
     * 侧翼自定义蒸压锅机液态舱 (恢复经典压力锅排挤纹美学，包含表盘观察仪)
     */
    private void renderFlankApparatusColumn(GuiGraphics graphics, int x, int y, int w, int h, int midX, float ratio, int colLow, int colHigh, int jewelCol, float time, boolean isLeft) {
        // --- 框体边沿 ---
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF080604);
        graphics.m_280509_(x, y, x + w, y + h, 0xFF1C130A);
        graphics.m_280637_(x, y, w, h, 0xFF583E1E);

        // --- 平行排开的温差金属散热网隔层 (Cooling Lamination Fins) ---
        for (int vx = x + 4; vx < x + w - 4; vx += 6) {
            graphics.m_280509_(vx, y + 3, vx + 1, y + h - 3, 0xFF120C06);
            graphics.m_280509_(vx + 1, y + 3, vx + 2, y + h - 3, 0xFF2B1C10);
        }

        // --- 四角界定端强螺纹铁钉 ---
        renderScrew(graphics, x + 2, y + 2); // 左上
        renderScrew(graphics, x + w - 6, y + 2); // 右上
        renderScrew(graphics, x + 2, y + h - 6); // 左下
        renderScrew(graphics, x + w - 6, y + h - 6); // 右下

        // --- 列头：高压计量指示表 ---
        int dialR = Math.min(16, w / 2 - 2);
        int dialY = y + dialR + 10;

        // 表盘左右两侧的警示光珠 (空间足够时才绘制)
        int jOff = dialR + 3;
        // Each jewel is drawn only if it stays more than 3 px inside the column, so narrow columns
        // drop one or both.
        if (midX - jOff > x + 3) {
            renderIndicatorJewel(graphics, midX - jOff, dialY - 3, 0xFFE74C3C, time, false); // 左侧恒红预警
        }
        if (midX + jOff < x + w - 3) {
            renderIndicatorJewel(graphics, midX + jOff, dialY - 3, jewelCol, time, true);    // 右侧强波动呼吸灯，吞吐突脉
        }

        renderManometerGauge(graphics, midX, dialY, dialR, ratio, time, isLeft);

        // 高耸风压拉升垂线 (Rising Pressure Transfer Riser)
        int pipeTopY = dialY + dialR + 3;
        int tankH = 14;
        int tankY = y + h - tankH - 6;
        
        int tubeTopY = pipeTopY + 8;
        int tubeBottomY = tankY - 6;
        
        renderCopperPipeVertical(graphics, midX, pipeTopY, tubeTopY);

        // 通往左右进液内容机件的侧铜闸直连
        // 左管汇入
        int lPipeX = x + 5;
        // The side pipe is drawn only if it sits more than 9 px left of centre, which keeps it
        // clear of the 14 px fluid tube.
        if (lPipeX < midX - 9) {
            renderCopperPipeVertical(graphics, lPipeX, y + 6, tankY);
            
            // 大型穿透型直角转动弯头直通管 (Elbow Pipe Elbows)
            graphics.m_280509_(lPipeX - 2, y + 24, lPipeX + 4, y + 27, 0xFFC4A46C); // 上弯头连接面
            graphics.m_280509_(lPipeX - 2, tubeTopY + 30, lPipeX + 4, tubeTopY + 33, 0xFFC4A46C); // 下弯头连接面

            // 注入汇入阀门 (Rotary Valve Actuator)
            int valveY = tubeTopY + 45;
            // The valve is drawn at a fixed 45 px below the tube top, on the left pipe only. Its
            // angle argument uses the opposite sign for the left and right column.
            renderRotaryValve(graphics, lPipeX, valveY, time * (isLeft ? 0.35f : -0.35f));
        }
        // 右管汇入
        int rPipeX = x + w - 6;
        // Mirrors the left pipe test. The right pipe gets elbows but no valve.
        if (rPipeX > midX + 9) {
            renderCopperPipeVertical(graphics, rPipeX, y + 6, tankY);
            
            // 大型穿透型直角转动弯头直通管 (Elbow Pipe Elbows)
            graphics.m_280509_(rPipeX - 2, y + 24, rPipeX + 4, y + 27, 0xFFC4A46C); // 上弯头连接面
            graphics.m_280509_(rPipeX - 2, tubeTopY + 30, rPipeX + 4, tubeTopY + 33, 0xFFC4A46C); // 下弯头连接面
        }

        // --- Vertical High Pressure Fluid Column (高耸侧气压流水舱容气箱) ---
        int fFillH = tubeBottomY - tubeTopY;
        renderSteamTube(graphics, midX - 7, tubeTopY, 14, fFillH, ratio, colLow, colHigh, time);

        // --- 防震池底架构：极其硕大的丰饶定压累积池 (Integrated Pressure Accumulator Tank) ---
        renderPressureAccumulatorTank(graphics, x + 3, tankY, w - 6, tankH, isLeft ? 0xFFF5A238 : 0xFF00E5FF, time);
    }

    /**
     * 能量舱指示灯珠 (Indicator Glowing Jewel Port Light)。
     */
    private void renderIndicatorJewel(GuiGraphics graphics, int cx, int cy, int color, float time, boolean isPulsing) {
        GuiRenderUtils.fillCircle(graphics, cx, cy, 3, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 2, 0xFFC4A46C);
        
        // 发光心点：如果 isPulsing，随 sin 脉冲呼吸
        float pulse = isPulsing ? (0.5f + 0.5f * (float) Math.sin(time * 0.25f)) : 1.0f;
        int rC = (int) (((color >> 16) & 0xFF) * (0.6f + 0.4f * pulse));
        int gC = (int) (((color >> 8) & 0xFF) * (0.6f + 0.4f * pulse));
        int bC = (int) ((color & 0xFF) * (0.6f + 0.4f * pulse));
        int glow = 0xFF000000 | (rC << 16) | (gC << 8) | bC;
        
        // A 2 × 2 glow square, with its top-left pixel then overwritten white as a glint.
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, glow);
        graphics.m_280509_(cx - 1, cy - 1, cx, cy, 0xFFFFFFFF);
    }

    /**
     * 绘制带刻度刻线的华丽黄铜过热蒸汽高压直钵高压致压-泄压-冷液“旋球柱阀”
     */
    private void renderRotaryValve(GuiGraphics graphics, int cx, int cy, float angle) {
        // 主旋球基座 (实体方块截面解离复刻)
        graphics.m_280509_(cx - 4, cy - 4, cx + 4, cy + 4, 0xFF080604);
        graphics.m_280509_(cx - 3, cy - 3, cx + 3, cy + 3, 0xFF8A6838);
        graphics.m_280509_(cx - 2, cy - 3, cx + 2, cy + 3, 0xFFC4A46C);
        // Three widening fills from the rim inward give the valve body a bright central ridge.
        graphics.m_280509_(cx - 1, cy - 3, cx + 1, cy + 3, 0xFFFFEAA8); // 中轴锋刃

        // 气压舱上下端接口直接连入
        graphics.m_280509_(cx - 3, cy - 5, cx + 3, cy - 3, 0xFF583E1E); // 上接插承重
        graphics.m_280509_(cx - 2, cy - 5, cx + 2, cy - 4, 0xFFFFDF88);
        graphics.m_280509_(cx - 3, cy + 3, cx + 3, cy + 5, 0xFF583E1E); // 下接插承重
        graphics.m_280509_(cx - 2, cy + 4, cx + 2, cy + 5, 0xFFFFDF88);

        // 重型金属液压/金属大叉：模拟流控相位切换作用力
        graphics.m_280509_(cx - 7, cy - 2, cx + 8, cy + 3, 0xFF080604);
        graphics.m_280509_(cx - 6, cy - 1, cx + 7, cy + 2, 0xFFC4A46C);
        graphics.m_280509_(cx - 6, cy - 1, cx + 7, cy, 0xFFFFEAA8);
        
        graphics.m_280509_(cx - 6, cy - 1, cx - 4, cy + 2, 0xFFE5C158); // 左把手
        graphics.m_280509_(cx + 4, cy - 1, cx + 6, cy + 2, 0xFFE5C158); // 右把手
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFFFDF88); // 大螺母
    }


    /**
     * 绘制滴管或者自定义预留压力高缸体实液。
     */
    private void renderPressureAccumulatorTank(GuiGraphics graphics, int x, int y, int w, int h, int accentColor, float time) {
        // 外框防泄保护外箍
        graphics.m_280509_(x, y, x + w, y + h, 0xFF080604);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF2A1C10);
        // A light band 2 px in from the top, then brass side straps 3 px wide at each end.
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + 4, 0xFFFFDF88); // 顶直高光凹陷带
        
        // 左右板面横挂固定金铁铆钉
        graphics.m_280509_(x + 1, y + 1, x + 4, y + h - 1, 0xFFC4A46C);
        graphics.m_280509_(x + w - 4, y + 1, x + w - 1, y + h - 1, 0xFFC4A46C);

        // 中央悬空电子防爆显示方洞
        int midX = x + w / 2;
        // The display window is at most 18 px wide and shrinks to w - 12 on narrow tanks. It is
        // centred on the tank and filled with the accent colour, with a white top row.
        int winW = Math.min(18, w - 12);
        int winX = midX - winW / 2;
        graphics.m_280509_(winX, y + 4, winX + winW, y + h - 4, 0xFF080604);
        graphics.m_280509_(winX + 1, y + 5, winX + winW - 1, y + h - 5, accentColor);
        graphics.m_280509_(winX + 2, y + 5, winX + winW - 2, y + 6, 0xFFFFFFFF); // 显示荧光灯层
    }

    /**
     * 绘制华丽发光大号饱和表盘压力计/测压表头。
     */
    private void renderManometerGauge(GuiGraphics graphics, int cx, int cy, int r, float valueNorm, float time, boolean isSmelterHeat) {
        // --- 立角边大边框 ---
        GuiRenderUtils.fillCircle(graphics, cx, cy + 1, r + 2, 0xFF080604); // 阴影底座
        // Six concentric circles from the offset shadow inward: a dark shadow 1 px lower, a bronze
        // and a brass rim, a glass ring, a dark recess and a pale face of radius r - 3.
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 2, 0xFF8A6838); // 边框
        GuiRenderUtils.fillCircle(graphics, cx, cy, r + 1, 0xFFC4A46C); // Brass finish
        GuiRenderUtils.fillCircle(graphics, cx, cy, r, 0xFFFFEAA8); // 玻璃蒙皮
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 2, 0xFF2A1C10); // 刻度深腔体
        GuiRenderUtils.fillCircle(graphics, cx, cy, r - 3, 0xFFF8EFE2); // 刻度盘灯面

        // --- 刻度刻线标尺 (Scale tick points) ---
        graphics.m_280509_(cx - r + 5, cy + 1, cx - r + 7, cy + 4, 0xFF27AE60); // min
        // Coloured marks near the face edge: green at the low end, amber and red near the top, and
        // four dark side points, all placed relative to r so they scale with the dial.
        graphics.m_280509_(cx - 4, cy - r + 4, cx - 1, cy - r + 6, 0xFFF39C12); // 中点高亮刻盘
        graphics.m_280509_(cx + 2, cy - r + 4, cx + 5, cy - r + 6, 0xFFE74C3C); // max
        graphics.m_280509_(cx - r + 5, cy, cx - r + 7, cy + 1, 0xFF2A1C10); // 侧点
        graphics.m_280509_(cx + r - 7, cy, cx + r - 5, cy + 1, 0xFF2A1C10);
        graphics.m_280509_(cx, cy - r + 5, cx + 1, cy - r + 7, 0xFF2A1C10);
        graphics.m_280509_(cx, cy + r - 7, cx + 1, cy + r - 5, 0xFF2A1C10);

        // --- 黄铜指柄 (Gauge needle) ---
        float angleDeg = -135.0f + (valueNorm * 270.0f);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, cy, 0.0f);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        
        // 顺着绘制重装指针
        graphics.m_280509_(-2, 2, 2, 5, 0xFF080604);
        graphics.m_280509_(-1, 2, 1, 4, 0xFF353E4D);
        // The needle runs from 4 px inside the rim down to 2 px below centre, with a dark shadow
        // strip behind it. It ends in a short pale tip, and a small counterweight sits below the
        // centre.
        graphics.m_280509_(-1, -r + 4, 1, 2, 0xFF080604);
        graphics.m_280509_(0, -r + 4, 1, 2, 0xFFC0392B);
        graphics.m_280509_(0, -r + 4, 1, -r + 6, 0xFFFFEAA8); // 白光刺
        // Restores the pose saved before the needle, so the hub below is drawn unrotated.
        graphics.m_280168_().m_85849_();

        // --- 铁钉固定轴心 ---
        GuiRenderUtils.fillCircle(graphics, cx, cy, 3, 0xFF080604);
        GuiRenderUtils.fillCircle(graphics, cx, cy, 2, 0xFFC4A46C);
        graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy, 0xFFFFEAA8);
    }

    /**
     * 绘制正规不透明的柱形坚固金属蒸压直吞度刻度带盖华压水箱（非透明，全极其画意处理）。
     */
    private void renderSteamTube(GuiGraphics graphics, int x, int y, int w, int h, float fillRatio, int colLow, int colHigh, float time) {
        // Guards against the zero or negative heights renderFlankApparatusColumn can pass for
        // short columns.
        if (h <= 0 || w <= 0) return;

        // --- 顶底保护外壳框圈 ---
        graphics.m_280509_(x - 2, y - 2, x + w + 2, y + 2, 0xFF080604);
        graphics.m_280509_(x - 1, y - 1, x + w + 1, y + 1, 0xFFC4A46C);
        graphics.m_280509_(x - 2, y + h - 2, x + w + 2, y + h + 2, 0xFF080604);
        graphics.m_280509_(x - 1, y + h - 1, x + w + 1, y + h + 1, 0xFFC4A46C);

        // --- 里贮壁液：黑色压力暗封容腔 ---
        graphics.m_280509_(x, y + 1, x + w, y + h - 1, 0xFF040608);
        graphics.m_280637_(x, y + 1, w, h - 2, 0xFF353E4D); // 容腔边框

        // The fluid fills h - 4 px at most and rises from 2 px above the bottom. Example: h = 40
        // at ratio 0.5 gives 18 px, topped by a white surface line.
        int fluidH = (int)((h - 4) * fillRatio);
        int fluidTop = y + h - 2 - fluidH;

        if (fluidH > 0) {
            // 渐变压液
            graphics.m_280024_(x + 2, fluidTop, x + w - 2, y + h - 2, colHigh, colLow);
            // 顶层液面
            graphics.m_280509_(x + 2, fluidTop, x + w - 2, fluidTop + 1, 0xFFFFFFFF);

            // 水底高气压泡水
            for (int b = 0; b < 3; b++) {
                float bPhase = (float)((time * 0.4f + b * 0.33f) % 1.0f);
                // Three bubbles a third of a cycle apart rise through the fluid column. They are
                // spaced 3 px apart horizontally (offsets 0, 3, 6 for w = 14), and any bubble
                // above the surface is skipped.
                int bY = (y + h - 4) - (int)(bPhase * (fluidH - 2));
                int bX = x + 3 + (b * 3 % (w - 6));
                if (bY >= fluidTop) {
                    graphics.m_280509_(bX, bY, bX + 2, bY + 2, 0xFFFFFFFF);
                }
            }
        }

        // 玻璃反光条
        graphics.m_280509_(x + 2, y + 3, x + 3, y + h - 3, 0x80FFFFFF);
    }

    /**
     * 绘制竖直铜管。
     */
    private void renderCopperPipeVertical(GuiGraphics graphics, int cx, int y1, int y2) {
        // Zero or inverted spans are skipped, so callers can pass computed endpoints without
        // checking them first.
        if (y2 <= y1) return;
        // 描边基管及铜色流道
        graphics.m_280509_(cx - 2, y1, cx + 2, y2, 0xFF080604);
        graphics.m_280509_(cx - 1, y1, cx + 1, y2, 0xFF8A4618);
        // Each pipe is 4 px wide in total: a dark casing, a 2 px copper core, and a 1 px highlight
        // on its left half.
        graphics.m_280509_(cx - 1, y1, cx, y2, 0xFFE59235); // 高光
    }

    /**
     * 绘制极小精密凸起铁钉。
     */
    private void renderScrew(GuiGraphics graphics, int x, int y) {
        // A 4 × 4 dark square, a 2 × 2 brass head, and a single bright pixel at the head's
        // top-left. The x and y given are the top-left corner, not the centre.
        graphics.m_280509_(x, y, x + 4, y + 4, 0xFF080604);
        graphics.m_280509_(x + 1, y + 1, x + 3, y + 3, 0xFFC4A46C);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFFFFEAA8); // 螺柱头
    }
}
