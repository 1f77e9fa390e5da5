// Stand-in for Curios (host): one slot type of an entity (for example "ring").
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    int getSlots();
}
