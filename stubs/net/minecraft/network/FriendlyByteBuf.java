// Stand-in for Minecraft (host): a packet buffer over real bytes, written and read back in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return bytes[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | (readInt() & 0xFFFFFFFFL); }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
            if (shift > 28) throw new IllegalStateException("VarInt too big");
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        // There is no length limit here; the game throws an EncoderException for strings over
        // 32767 characters.
        byte[] utf = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        for (byte b : utf) writeByte(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int len = m_130242_();
        if (len > readableBytes()) throw new IndexOutOfBoundsException("string longer than the buffer");
        String s = new String(bytes, readerIndex, len, StandardCharsets.UTF_8);
        readerIndex += len;
        return s;
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }

    /** readBlockPos */
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    /** writeNbt: a null tag is written as a single end byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataOutputStream data = new DataOutputStream(out)) {
            // The game writes no boolean flag. A null tag is the byte 0 there, and any other tag
            // starts with type byte 10 and an empty name, so only the null case matches its
            // layout.
            data.writeBoolean(tag != null);
            if (tag != null) NbtIo.write(tag, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (byte b : out.toByteArray()) writeByte(b);
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        // There is no size quota here; the game stops reading NBT past 2097152 bytes.
        ByteArrayInputStream in = new ByteArrayInputStream(bytes, readerIndex, readableBytes());
        DataInputStream data = new DataInputStream(in);
        try {
            CompoundTag tag = data.readBoolean() ? NbtIo.read(data) : null;
            readerIndex = writerIndex - in.available();
            return tag;
        } catch (IOException | ClassCastException e) {
            throw new IllegalStateException("malformed NBT in buffer", e);
        }
    }
}
