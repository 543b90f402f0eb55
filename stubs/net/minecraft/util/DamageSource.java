// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
	public static final DamageSource field_76377_j = new DamageSource("generic");
	public static final DamageSource field_76376_m = new DamageSource("magic");
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
	public final String field_76373_n;
	private final Entity trueSource;
	private final Entity immediateSource;

	public DamageSource(String type) {
		this(type, null, null);
	}

	public DamageSource(String type, Entity immediate, Entity trueSource) {
		this.field_76373_n = type;
		this.immediateSource = immediate;
		this.trueSource = trueSource;
	}

	/** Damage dealt by a mob or player hitting directly. */
	public static DamageSource func_76358_a(net.minecraft.entity.LivingEntity attacker) {
		return new DamageSource("mob", attacker, attacker);
	}

	public static DamageSource func_76365_a(net.minecraft.entity.player.PlayerEntity attacker) {
		return new DamageSource("player", attacker, attacker);
	}

	public String func_76355_l() {
		return field_76373_n;
	}

	public Entity func_76346_g() {
		return trueSource;
	}

	public Entity func_76364_f() {
		return immediateSource;
	}
}
