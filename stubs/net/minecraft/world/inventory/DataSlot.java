// Stand-in for Minecraft (host): one int a menu keeps in step with its client copy.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int m_6501_();

    public abstract void m_6422_(int value);

    /** standalone */
    public static DataSlot m_39401_() {
        return m_39406_(new int[1], 0);
    }

    /** shared: a view on one element of an array */
    public static DataSlot m_39406_(int[] array, int index) {
        return new DataSlot() {
            public int m_6501_() { return array[index]; }
            public void m_6422_(int value) { array[index] = value; }
        };
    }

    /** forContainer */
    public static DataSlot m_39403_(ContainerData data, int index) {
        return new DataSlot() {
            public int m_6501_() { return data.m_6413_(index); }
            public void m_6422_(int value) { data.m_8050_(index, value); }
        };
    }
}
