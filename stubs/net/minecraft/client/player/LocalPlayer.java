// Stand-in for Minecraft (host): the client's player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    public boolean m_108555_() { return false; }
    public ResourceLocation m_108561_() { return null; }
    public boolean m_108562_() { return false; }
    public ResourceLocation m_108563_() { return null; }

    /** closeContainer: the server player closes its menu, then the client returns to its inventory menu and closes the screen. */
    @Override
    public void m_6915_() {
        ServerPlayer sp = Minecraft.m_91087_().serverPlayer;
        if (sp != null && sp.f_36096_ != sp.f_36095_) sp.m_6915_();
        this.f_36096_ = this.f_36095_;
        Minecraft.m_91087_().m_91152_(null);
    }
}
