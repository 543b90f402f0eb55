// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A typed map of tags; numbers read back as 0 when absent or of another kind. */
public class CompoundNBT implements INBT {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public Set<String> func_150296_c() {
		return map.keySet();
	}

	public boolean func_74764_b(String key) {
		return map.containsKey(key);
	}

	public void func_82580_o(String key) {
		map.remove(key);
	}

	public void func_74780_a(String key, double value) {
		map.put(key, value);
	}

	public double func_74769_h(String key) {
		Object v = map.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public void func_74778_a(String key, String value) {
		map.put(key, value);
	}

	public String func_74779_i(String key) {
		Object v = map.get(key);
		return v instanceof String ? (String) v : "";
	}

	public INBT func_218657_a(String key, INBT value) {
		map.put(key, value);
		return value;
	}

	public INBT func_74781_a(String key) {
		Object v = map.get(key);
		return v instanceof INBT ? (INBT) v : null;
	}

	public CompoundNBT func_74775_l(String key) {
		Object v = map.get(key);
		return v instanceof CompoundNBT ? (CompoundNBT) v : new CompoundNBT();
	}

	/** Copies every entry of other into this one. */
	public CompoundNBT func_197643_a(CompoundNBT other) {
		other.map.forEach((k, v) -> map.put(k, v instanceof INBT ? ((INBT) v).func_74737_b() : v));
		return this;
	}

	@Override
	public CompoundNBT func_74737_b() {
		return new CompoundNBT().func_197643_a(this);
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
