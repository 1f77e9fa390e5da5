// Stand-in for Minecraft (host): boolean game rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** keepInventory */
    public static final Key f_46133_ = new Key("keepInventory");
    private final Map<Key, Boolean> values = new HashMap<>();

    /**
     * A rule that was never set reads false, whatever its default in the game.
     */
    public boolean m_46207_(Key key) { return values.getOrDefault(key, false); }
    public void set(Key key, boolean value) { values.put(key, value); }

    public record Key(String id) {}
}
