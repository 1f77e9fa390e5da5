// Stand-in for Minecraft (host): binary NBT, used by FriendlyByteBuf.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {}

    /**
     * Writes only the compound payload; the game first writes the root's type byte 10 and an empty
     * name, so these bytes differ from the game's.
     */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        writeValue(out, tag);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        return (CompoundTag) readValue(in, 10);
    }

    private static void writeValue(DataOutput out, Object v) throws IOException {
        if (v instanceof CompoundTag c) {
            for (var e : c.values.entrySet()) {
                out.writeByte(Tag.idOf(e.getValue()));
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
            out.writeByte(0);
        } else if (v instanceof ListTag l) {
            out.writeByte(l.m_128818_());
            out.writeInt(l.size());
            for (Tag t : l) writeValue(out, t);
        } else if (v instanceof Byte b) out.writeByte(b);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof Long l) out.writeLong(l);
        else if (v instanceof Float f) out.writeFloat(f);
        else if (v instanceof Double d) out.writeDouble(d);
        else if (v instanceof String s) out.writeUTF(s);
        else {
            int[] a = (int[]) v;
            out.writeInt(a.length);
            for (int i : a) out.writeInt(i);
        }
    }

    private static Object readValue(DataInput in, int type) throws IOException {
        switch (type) {
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    c.values.put(key, readValue(in, t));
                }
                return c;
            }
            case 9 -> {
                int elementType = in.readByte();
                ListTag l = new ListTag();
                for (int n = in.readInt(); n > 0; n--) l.add((Tag) readValue(in, elementType));
                return l;
            }
            case 1 -> { return in.readByte(); }
            case 3 -> { return in.readInt(); }
            case 4 -> { return in.readLong(); }
            case 5 -> { return in.readFloat(); }
            case 6 -> { return in.readDouble(); }
            case 8 -> { return in.readUTF(); }
            case 11 -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return a;
            }
            // Short (2), byte array (7) and long array (12) count as unknown here but are valid in
            // the game.
            default -> throw new IOException("unknown NBT type " + type);
        }
    }
}
