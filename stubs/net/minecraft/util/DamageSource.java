// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
	public static final DamageSource field_76377_j = new DamageSource("generic");
	public static final DamageSource field_76376_m = new DamageSource("magic");
	public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
	private final Entity trueSource;
	private final Entity immediateSource;

	public DamageSource(String type) {
		this(type, null, null);
	}

	/**
	 * The type string is ignored here, unlike the game, which keeps it as the damage type.
	 */
	public DamageSource(String type, Entity immediate, Entity trueSource) {
		this.immediateSource = immediate;
		this.trueSource = trueSource;
	}

	public static DamageSource func_76365_a(net.minecraft.entity.player.PlayerEntity attacker) {
		return new DamageSource("player", attacker, attacker);
	}

	public Entity func_76346_g() {
		return trueSource;
	}

	public Entity func_76364_f() {
		return immediateSource;
	}
}
