// Stand-in for Curios (host): slot types the host registers, one curios inventory per entity, and
// item validity from the item tag "curios:<slot type>".
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosApi {
    private static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    /** Host side: a slot type with its number of slots, as a data pack would declare it. */
    public static void registerSlotType(String identifier, int size) {
        SLOT_TYPES.put(identifier, size);
    }

    public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Every entity gets an inventory here; Curios gives one only to entities that carry its
        // capability.
        ICuriosItemHandler handler = INVENTORIES.computeIfAbsent(entity, e -> {
            Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
            SLOT_TYPES.forEach((id, size) -> curios.put(id, stacksHandler(size)));
            Map<String, ICurioStacksHandler> view = Collections.unmodifiableMap(curios);
            return () -> view;
        });
        return LazyOptional.of(() -> handler);
    }

    public static boolean isStackValid(SlotContext context, ItemStack stack) {
        // Only the slot type's own tag is checked; Curios also accepts items tagged curios:curio.
        TagKey<net.minecraft.world.item.Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", context.identifier()));
        return !stack.m_41619_() && stack.m_204117_(tag);
    }

    private static ICurioStacksHandler stacksHandler(int size) {
        NonNullList<ItemStack> stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
        IDynamicStackHandler handler = new IDynamicStackHandler() {
            public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
            public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
        };
        return new ICurioStacksHandler() {
            public IDynamicStackHandler getStacks() { return handler; }
            public int getSlots() { return size; }
        };
    }
}
