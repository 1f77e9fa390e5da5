// Stand-in for Forge (host): opens a menu on the server player and its copy and screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    /**
     * Server: closes the open menu, makes the new one from the provider with the next container id and
     * writes the extra data to a buffer. Client (when the client plays this player): the menu type's
     * factory reads that buffer, the screen comes from MenuScreens and Minecraft sets it. Then the server
     * menu sends its contents to the client copy.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        int id = player.m_9217_();
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.serverPlayer == player && mc.f_91074_ != null) openClient(mc, menu.m_6772_(), id, provider.m_5446_(), extraData);
        menu.m_38946_();
    }

    private static <T extends AbstractContainerMenu> void openClient(Minecraft mc, MenuType<T> type, int id, Component title, FriendlyByteBuf extraData) {
        MenuScreens.getScreenFactory(type, mc, id, title).ifPresent(factory -> {
            Inventory inv = mc.f_91074_.m_150109_();
            Screen screen = (Screen) factory.m_96214_(type.create(id, inv, extraData), inv, title);
            mc.f_91074_.f_36096_ = ((MenuAccess<?>) screen).m_6262_();
            mc.m_91152_(screen);
        });
    }
}
