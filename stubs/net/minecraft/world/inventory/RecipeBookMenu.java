// Stand-in for Minecraft (host): a menu the recipe-book widget can be opened on.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public abstract class RecipeBookMenu<C extends Container> extends AbstractContainerMenu {
    protected RecipeBookMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }
}
