// Stand-in for JEI (host): JEI's side of the registration (what JEI does with a plugin), for the host and tests:
// it keeps the generic container handlers and asks them for the ingredient under the mouse.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

public class JeiRuntime implements IGuiHandlerRegistration, IJeiHelpers, IIngredientManager {
    private record Entry(Class<?> guiClass, IGuiContainerHandler<?> handler) {}

    private final List<Entry> handlers = new ArrayList<>();

    /** Registers a plugin's parts, as JEI does when it loads. */
    public JeiRuntime load(IModPlugin plugin) {
        // Only registerGuiHandlers runs here; JEI also calls a plugin's other registration
        // methods.
        plugin.registerGuiHandlers(this);
        return this;
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IIngredientManager getIngredientManager() { return this; }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGenericGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<?> guiHandler) {
        handlers.add(new Entry(guiClass, guiHandler));
    }

    @Override
    public <V> Optional<IClickableIngredient<V>> createClickableIngredient(V ingredient, Rect2i area, boolean normalize) {
        ITypedIngredient<V> typed = () -> ingredient;
        return Optional.of(new IClickableIngredient<V>() {
            public ITypedIngredient<V> getTypedIngredient() { return typed; }
            public Rect2i getArea() { return area; }
        });
    }

    /** The ingredient under the mouse, from the first handler for the screen's class that gives one. */
    @SuppressWarnings("unchecked")
    public Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        for (Entry e : handlers) {
            if (!e.guiClass().isInstance(screen)) continue;
            Optional<IClickableIngredient<?>> found = ((IGuiContainerHandler<AbstractContainerScreen<?>>) e.handler()).getClickableIngredientUnderMouse(screen, mouseX, mouseY);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }

    /** The extra GUI areas the handlers for the screen's class give. */
    @SuppressWarnings("unchecked")
    public List<Rect2i> getGuiExtraAreas(AbstractContainerScreen<?> screen) {
        List<Rect2i> areas = new ArrayList<>();
        for (Entry e : handlers) {
            if (e.guiClass().isInstance(screen)) areas.addAll(((IGuiContainerHandler<AbstractContainerScreen<?>>) e.handler()).getGuiExtraAreas(screen));
        }
        return areas;
    }
}
