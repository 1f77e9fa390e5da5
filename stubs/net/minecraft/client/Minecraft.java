// Stand-in for Minecraft (host): the client singleton. One JVM plays both sides: serverPlayer is the
// integrated server's player that this client plays (the host sets it, with f_91074_ and f_91073_).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Font f_91062_ = new Font();
    public ServerPlayer serverPlayer;
    private final Window window = new Window(1920, 1080);
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    private Minecraft() { window.m_85378_(window.m_85385_(f_91066_.m_231928_().m_231551_(), false)); }

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }
    public SoundManager m_91106_() { return soundManager; }
    public EntityModelSet m_167973_() { return entityModels; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public boolean m_91390_() { return false; }

    /** setScreen: posts ScreenEvent.Opening (a cancel keeps the current screen), removes the old screen, inits the new one. */
    public void m_91152_(Screen screen) {
        Screen old = this.f_91080_;
        if (screen != null) {
            if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) return;
        }
        if (old != null && screen != old) old.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Stand-in wiring for the keyboard handler: a key goes to the open screen, else to the key mappings and InputEvent.Key. */
    public void pressKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
            return;
        }
        KeyMapping.m_90835_(InputConstants.Type.KEYSYM.m_84895_(keyCode));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode));
    }
}
