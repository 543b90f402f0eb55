/*
 * Clears the EffectSymbiosisPotionEffect.potion effect when three tests pass: func_225608_bj_
 * returns true, the entity is a player in spectator mode, and it currently carries that effect. It
 * then plays a teleport sound and spawns two particle bursts around the entity. Two anonymous
 * objects do the mode and effect tests inline.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.GameType;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectSymbiosisPotionEffect;

public class EffectSymbiosisCrouchRemoveProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSymbiosisCrouchRemove!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The tests short-circuit left to right. The spectator lookup runs only when
		// func_225608_bj_ is true, and the effect scan runs only for spectators.
		if (((entity.func_225608_bj_()) && (new Object() {
			public boolean checkGamemode(Entity _ent) {
				// On a ServerPlayerEntity the mode is read from its own field. On a client world
				// the mode comes from the network player info found by profile id, and a missing
				// entry counts as not spectator. Any other entity returns false.
				if (_ent instanceof ServerPlayerEntity)
					return ((ServerPlayerEntity) _ent).field_71134_c.func_73081_b() == GameType.SPECTATOR;
				else if (_ent instanceof PlayerEntity && _ent.field_70170_p.func_201670_d()) {
					NetworkPlayerInfo _npi = Minecraft.func_71410_x().func_147114_u().func_175102_a(((AbstractClientPlayerEntity) _ent).func_146103_bH().getId());
					return _npi != null && _npi.func_178848_b() == GameType.SPECTATOR;
				}
				return false;
			}
		}.checkGamemode(entity))) && (new Object() {
			boolean check(Entity entity) {
				if (entity instanceof LivingEntity) {
					// Effects are compared by identity with the registered potion instance. An
					// empty collection or a non-living entity gives false.
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectSymbiosisPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity))) {
			// The instanceof test always passes here, because check already required a
			// LivingEntity.
			if (entity instanceof LivingEntity)
				((LivingEntity) entity).func_195063_d(EffectSymbiosisPotionEffect.potion);
			{
				Entity _ent = entity;
				// Each command runs from the entity's own source with argument 4, and only when
				// its world has a server and field_72995_K is false. On a client world the effect
				// call still happens, but no sound or particles are produced.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("playsound infernal_origins_extras:mcd_pearl_magic_teleport ambient ")
							+ ("@a[distance=..40] ~ ~ ~ 1 1")));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:entity_effect ") + ("~ ~1 ~ 1 1 1 0 50")));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:dust 0 0 0 2 ") + ("~ ~.1 ~ 1 0 1 0 50")));
				}
			}
		}
	}
}
