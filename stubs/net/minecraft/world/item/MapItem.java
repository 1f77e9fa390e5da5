// Stand-in for Minecraft (host): a filled map, whose data the level keeps by id.
package net.minecraft.world.item;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }

    /** getSavedData */
    public static MapItemSavedData m_42853_(ItemStack stack, Level level) {
        return stack.m_41782_() && stack.m_41783_().m_128425_("map", 99) ? level.m_7489_("map_" + stack.m_41783_().m_128451_("map")) : null;
    }
}
