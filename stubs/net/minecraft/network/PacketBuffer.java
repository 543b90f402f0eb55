// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

/** A byte buffer with the game's own read and write helpers. */
@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
	public PacketBuffer(ByteBuf wrapped) {
		super(wrapped);
	}

	/**
	 * Writes three ints, where the game packs the position into one long.
	 */
	public PacketBuffer func_179255_a(BlockPos pos) {
		writeInt(pos.func_177958_n());
		writeInt(pos.func_177956_o());
		writeInt(pos.func_177952_p());
		return this;
	}

	public BlockPos func_179259_c() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	/** Writes the tag's numbers and strings (the kinds a capability stores). */
	public PacketBuffer func_150786_a(CompoundNBT nbt) {
		// Unlike the game's NBT encoding, this keeps only strings and doubles: an empty string or
		// a nested tag comes back as 0.0.
		LinkedHashMap<String, Serializable> map = new LinkedHashMap<>();
		for (String k : nbt.func_150296_c()) {
			String s = nbt.func_74779_i(k);
			map.put(k, s.isEmpty() ? nbt.func_74769_h(k) : s);
		}
		try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(map);
			out.flush();
			writeInt(bytes.size());
			writeBytes(bytes.toByteArray());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public CompoundNBT func_150793_b() {
		byte[] data = new byte[readInt()];
		readBytes(data);
		CompoundNBT nbt = new CompoundNBT();
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			((LinkedHashMap<String, Serializable>) in.readObject()).forEach((k, v) -> {
				if (v instanceof String)
					nbt.func_74778_a(k, (String) v);
				else
					nbt.func_74780_a(k, (Double) v);
			});
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		return nbt;
	}
}
