// Stand-in for Minecraft (host): a count of one item, with an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of: reads what save wrote */
    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_(tag.m_128461_("id")));
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.m_128425_("tag", 10)) stack.tag = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_41753_() { return m_41741_() > 1; }
    /**
     * Always true here; the game checks the item's required feature flags against the given set.
     */
    public boolean m_246617_(net.minecraft.world.flag.FeatureFlagSet enabled) { return true; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> key) { return m_41720_().m_204114_().m_203656_(key); }

    /** split: takes up to amount off this stack */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() { return m_255036_(m_41613_()); }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /**
     * An empty tag still counts here; the game's check also needs the tag to be non-empty.
     */
    public boolean m_41782_() { return tag != null && !m_41619_(); }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    /** matches: same item, count and tag; two empty stacks match */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // Name
    public Component m_41786_() {
        CompoundTag display = tag != null ? tag.m_128469_("display") : null;
        // The stored Name is shown as literal text; the game parses it as a JSON text component.
        return display != null && display.m_128441_("Name") ? Component.m_237113_(display.m_128461_("Name")) : m_41720_().m_7626_(this);
    }

    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128441_("Name"); }

    /** setHoverName: the stand-in keeps the plain text */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        return this;
    }

    public void m_41787_() {
        if (tag != null && tag.m_128441_("display")) {
            tag.m_128469_("display").m_128473_("Name");
            if (tag.m_128469_("display").m_128456_()) tag.m_128473_("display");
            if (tag.m_128456_()) tag = null;
        }
    }

    // Damage and repair
    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41465_(); }
    public int m_41776_() { return m_41720_().m_41462_(); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41610_() { return tag != null && tag.m_128425_("RepairCost", 3) ? tag.m_128451_("RepairCost") : 0; }
    public void m_41742_(int cost) { m_41784_().m_128405_("RepairCost", cost); }

    // Enchantments
    public boolean m_41793_() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }
    public boolean m_41792_() { return m_41720_().m_8120_(this) && !m_41793_(); }

    /** enchant: adds an entry to the Enchantments list */
    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        net.minecraft.nbt.ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(enchantment)));
        // Stored as an int here; the game writes the level as a short.
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    /** onCraftedBy */
    public void m_41678_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, int amount) {
        // The amount is ignored here; the game also awards the player the crafted-item statistic
        // by that amount.
        m_41720_().m_7836_(this, level, player);
    }

    /** Forge's canEquip: armour goes in its own slot */
    public boolean canEquip(net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.entity.Entity entity) {
        // Only armour fits here; Forge asks the item, whose default compares the slot the game
        // assigns to the stack.
        return m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot;
    }

    /** Forge's isBookEnchantable: any book may go on an item */
    public boolean isBookEnchantable(ItemStack book) { return true; }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
