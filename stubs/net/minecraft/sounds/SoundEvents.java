// Stand-in for Minecraft (host): the vanilla sounds the mod names; sounds make no noise here.
package net.minecraft.sounds;

/**
 * Each field is a bare SoundEvent whose id is "minecraft:" plus the field's own name, unlike
 * Minecraft, where each one is registered under its real sound id.
 */
public class SoundEvents {
    public static final SoundEvent f_11675_ = new SoundEvent("minecraft:f_11675_");
    public static final SoundEvent f_11724_ = new SoundEvent("minecraft:f_11724_");
    public static final SoundEvent f_11725_ = new SoundEvent("minecraft:f_11725_");
    public static final SoundEvent f_11747_ = new SoundEvent("minecraft:f_11747_");
    public static final SoundEvent f_11749_ = new SoundEvent("minecraft:f_11749_");
    public static final SoundEvent f_11887_ = new SoundEvent("minecraft:f_11887_");
    public static final SoundEvent f_11937_ = new SoundEvent("minecraft:f_11937_");
    public static final SoundEvent f_11983_ = new SoundEvent("minecraft:f_11983_");
    public static final SoundEvent f_11998_ = new SoundEvent("minecraft:f_11998_");
    public static final SoundEvent f_12019_ = new SoundEvent("minecraft:f_12019_");
    public static final SoundEvent f_12408_ = new SoundEvent("minecraft:f_12408_");
    public static final SoundEvent f_12409_ = new SoundEvent("minecraft:f_12409_");
    public static final SoundEvent f_12490_ = new SoundEvent("minecraft:f_12490_");
    public static final SoundEvent f_12492_ = new SoundEvent("minecraft:f_12492_");
    public static final SoundEvent f_12493_ = new SoundEvent("minecraft:f_12493_");
    public static final SoundEvent f_12494_ = new SoundEvent("minecraft:f_12494_");
    public static final SoundEvent f_12534_ = new SoundEvent("minecraft:f_12534_");
    public static final SoundEvent f_12540_ = new SoundEvent("minecraft:f_12540_");
}
