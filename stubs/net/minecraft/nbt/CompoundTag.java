// Stand-in for Minecraft (host): a compound NBT tag with real keyed storage.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, Tag.copyOf(v)));
        return copy;
    }

    /** merge: copies the other tag's entries over this one's */
    public CompoundTag m_128391_(CompoundTag other) {
        // A nested compound replaces the existing one whole; the game merges nested compounds key
        // by key.
        other.values.forEach((k, v) -> values.put(k, Tag.copyOf(v)));
        return this;
    }

    public boolean m_128456_() { return values.isEmpty(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }

    /** Contains a value of the given type id; 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        if (v == null) return false;
        byte id = Tag.idOf(v);
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    /**
     * Returns the tag just stored; the game returns the value it replaced, or null.
     */
    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public void m_128344_(String key, byte v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean m_128403_(String key) { return values.get(key) instanceof int[] a && a.length == 4; }

    public UUID m_128342_(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public byte m_128445_(String key) { return number(key).byteValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under the key if its elements have the given type id, else an empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.m_128818_() == elementType || list.isEmpty())) return list;
        return new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || other.values.size() != values.size()) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = other.values.get(e.getKey());
            if (!(e.getValue() instanceof int[] a ? v instanceof int[] b && java.util.Arrays.equals(a, b) : Objects.equals(e.getValue(), v))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return values.keySet().hashCode(); }

    /**
     * Prints the backing map, so int arrays show as Java array references; the game prints SNBT.
     */
    @Override
    public String toString() { return values.toString(); }
}
