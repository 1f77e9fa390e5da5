// Stand-in for Minecraft (host): a map's scale and lock, as the cartography table reads them.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
    /** scale, 0 to 4 */
    public final byte f_77890_;
    /** locked */
    public final boolean f_77892_;

    public MapItemSavedData(byte scale, boolean locked) {
        this.f_77890_ = scale;
        this.f_77892_ = locked;
    }
}
