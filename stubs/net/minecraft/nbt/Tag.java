// Stand-in for Minecraft (host): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    /** Type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte m_7060_();

    Tag m_6426_();

    static byte idOf(Object value) {
        if (value instanceof Tag tag) return tag.m_7060_();
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        return 11;
    }

    static Object copyOf(Object value) {
        if (value instanceof Tag tag) return tag.m_6426_();
        if (value instanceof int[] array) return array.clone();
        return value;
    }
}
