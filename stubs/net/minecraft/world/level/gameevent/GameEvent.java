// Stand-in for Minecraft (host): vibration game events, which nothing hears here.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** container close / open */
    public static final GameEvent f_157802_ = new GameEvent();
    public static final GameEvent f_157803_ = new GameEvent();
}
