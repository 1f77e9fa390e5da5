// Stand-in for Minecraft (host): a registered menu kind and the factory of its client copy.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    /** Builds the client menu from the extra data the server wrote (Forge's IForgeMenuType.create). */
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return constructor.create(containerId, inventory, extraData);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);

        /** Forge's IContainerFactory overrides this one to read the extra data. */
        default T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
            return create(containerId, inventory);
        }
    }
}
