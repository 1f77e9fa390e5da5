// Stand-in for Minecraft (host): a player, with inventory, menus, abilities, food and experience.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    /** experienceProgress (0..1 of the current level) */
    public float f_36080_;
    private int enchantmentSeed = 1;
    /** The last message shown to the player (stand-in for the chat/action bar). */
    public Component lastMessage;

    protected Player(Level level) {
        super(level);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public int m_36322_() { return enchantmentSeed; }
    public boolean m_7500_() { return abilities.f_35937_; }

    public void m_5661_(Component message, boolean actionBar) { lastMessage = message; }
    public void m_36220_(ResourceLocation stat) {}
    public void m_7938_(net.minecraft.world.entity.Entity entity, int count) {}

    /** onEnchantmentPerformed: pays levels and reseeds the enchantment table */
    public void m_7408_(ItemStack stack, int levels) {
        f_36078_ = Math.max(0, f_36078_ - levels);
        enchantmentSeed = m_217043_().m_188502_();
    }

    /** giveExperienceLevels */
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    /** drop: throws the stack into the level as an item entity */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3D, m_20189_(), stack);
        entity.m_32060_();
        m_9236_().m_7967_(entity);
        return entity;
    }

    /** closeContainer: back to the player's own inventory menu */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }
}
