package com.lorderen.client.gui.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Utility para calcular e ajustar a escala da interface baseada no tamanho da tela.
 * Implementa a lógica de "Dynamic Adaptive Scale" (Escala Adaptativa Dinâmica).
 */
public class AdaptiveGuiScaler {

    // Margem de segurança para não grudar na borda da tela
    public static final int MARGIN_HORIZONTAL = 16;
    public static final int MARGIN_VERTICAL = 12;

    /**
     * Calcula a escala ideal de acordo com as dimensões do Framebuffer (Tela Real)
     * e o tamanho lógico exigido pela GUI.
     */
    public static double calculateOptimalScale(int fbWidth, int fbHeight, int normalScale, int requiredWidth, int requiredHeight) {
        // A scale of zero or below would divide by zero or flip the sign of the available size, so
        // it is treated as 1.
        if (normalScale <= 0) normalScale = 1;
        
        // The margins keep the GUI off the screen edge; a 200x150 GUI needs 216x162 logical units.
        int targetW = requiredWidth + MARGIN_HORIZONTAL;
        int targetH = requiredHeight + MARGIN_VERTICAL;

        double availableW = (double) fbWidth / normalScale;
        double availableH = (double) fbHeight / normalScale;

        // Se a tela disponível for maior ou igual à necessária, a escala original é mantida
        if (availableW >= targetW && availableH >= targetH) {
            return normalScale;
        }

        // Calcula a escala máxima que ainda suporta as dimensões exigidas
        double maxScaleX = (double) fbWidth / targetW;
        double maxScaleY = (double) fbHeight / targetH;
        
        // Atribui a menor escala entre as duas direções, limitada ao valor original (não ampliar além da tela)
        double adaptedScale = Math.min(normalScale, Math.min(maxScaleX, maxScaleY));

        // Quantiza em incrementos de 0,01, arredondando para baixo
        adaptedScale = Math.floor(adaptedScale * 100.0) / 100.0;

        // Limite mínimo de escala (0.25)
        if (adaptedScale < 0.25) {
            // Below this floor the content can still exceed the framebuffer.
            adaptedScale = 0.25;
        }

        return adaptedScale;
    }

    /**
     * Ajusta a escala em tempo real da janela do Minecraft baseando-se nas dimensões desejadas pela UI.
     */
    public static void adjustScale(Minecraft mc, Screen screen, int requiredWidth, int requiredHeight) {
        if (mc == null || mc.m_91268_() == null || mc.f_91066_ == null) return;

        int fbWidth = mc.m_91268_().m_85441_();
        int fbHeight = mc.m_91268_().m_85442_();
        
        // An empty framebuffer is skipped so no zero scale is ever applied.
        if (fbWidth <= 0 || fbHeight <= 0) return;

        // Pega a escala nominal definida pelo jogador nas configurações (ou escala automática máxima)
        int normalScale = mc.m_91268_().m_85385_(mc.f_91066_.m_231928_().m_231551_(), mc.m_91390_());
        
        // Calcula a escala otimizada para que o conteúdo exigido caiba na tela
        double optimalScale = calculateOptimalScale(fbWidth, fbHeight, normalScale, requiredWidth, requiredHeight);

        // Apenas redimensiona a janela se a escala alvo diferir substancialmente da atual da janela
        if (Math.abs(mc.m_91268_().m_85449_() - optimalScale) > 0.001) {
            mc.m_91268_().m_85378_(optimalScale);
            
            // Reingressa no sistema do Minecraft as novas coordenadas lógicas ajustadas
            screen.f_96543_ = mc.m_91268_().m_85445_();
            screen.f_96544_ = mc.m_91268_().m_85446_();
        }
    }

    /**
     * Restaura de forma segura a escala definida nas configurações do jogador.
     */
    public static void restoreScale(Minecraft mc) {
        if (mc == null || mc.m_91268_() == null || mc.f_91066_ == null) return;
        
        int normalScale = mc.m_91268_().m_85385_(mc.f_91066_.m_231928_().m_231551_(), mc.m_91390_());
        // Scales are doubles, so a small tolerance avoids re-applying an identical value.
        if (Math.abs(mc.m_91268_().m_85449_() - normalScale) > 0.001) {
            mc.m_91268_().m_85378_(normalScale);
        }
    }
}
