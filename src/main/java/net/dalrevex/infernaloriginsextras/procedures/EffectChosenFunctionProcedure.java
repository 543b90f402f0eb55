/*
 * Reacts to a player right-clicking another entity. The clicked entity gets the
 * EffectChosenPotionEffect effect only if it is a player who lacks that effect and the clicking
 * player holds EffectNaturesChosenPotionEffect. The Forge handler GlobalTrigger puts the event
 * data into a map and passes it to executeProcedure, which reads only "entity" and "sourceentity".
 * Before the grant, server commands clear the Chosen and glowing effects from every matched
 * player, and afterwards sounds and particles play at the target.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectChosenPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectNaturesChosenPotionEffect;

public class EffectChosenFunctionProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a key mapped to null returns silently; either way
		// nothing else runs.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectChosenFunction!");
			return;
		}
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure EffectChosenFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// All three tests must hold. For example, a source with the natures-chosen effect clicking
		// a target that already has the Chosen effect changes nothing.
		if ((((entity) instanceof PlayerEntity)) && ((new Object() {
			boolean check(Entity extendeddataplayer) {
				// A non-living entity never counts as having the effect, so the check returns
				// false for it.
				if (extendeddataplayer instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) extendeddataplayer).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectNaturesChosenPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(sourceentity)) && (!((new Object() {
			boolean check(Entity extendeddataplayer) {
				if (extendeddataplayer instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) extendeddataplayer).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectChosenPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity)))))) {
			{
				// Each command runs only when field_72995_K is false and func_73046_m is non-null,
				// with a source built from the entity. The @e[type=minecraft:player] selector
				// reaches every matching player, not just the target.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @e[type=minecraft:player] infernal_origins_extras:effect_chosen");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @e[type=minecraft:player] minecraft:glowing");
				}
			}
			// This comes after the clear commands because running the clears later would strip it
			// again. 3600 ticks is three minutes at 20 ticks per second, with amplifier 0.
			if (entity instanceof LivingEntity) {
				((LivingEntity) entity).func_195064_c(
						new EffectInstance(EffectChosenPotionEffect.potion, (int) 3600, (int) 0, (boolean) true, (boolean) true));
			}
			{
				// The three sounds reach players within 40 blocks of the source position and play
				// back to back.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_activate_magic_2 ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_activate_magic_3 ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_activate_magic_4 ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
			}
			{
				// These particles are vine block bits one block up, green dust near the feet, and
				// the mod's bloom particle.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"particle minecraft:block vine ~ ~1 ~ .25 1 .25 0 100");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"particle minecraft:dust .15 .3 0 2 ~ ~.1 ~ 1 0 1 0 50");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"particle infernal_origins_extras:particle_bloom_shine ~ ~1 ~ 1 1 1 0 50");
				}
			}
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
			Entity entity = event.getTarget();
			PlayerEntity sourceentity = event.getPlayer();
			// Only an event whose hand equals the player's func_184600_cs result is passed on.
			if (
				event.getHand()==sourceentity.func_184600_cs()
					)
			{
				double x = event.getPos().func_177958_n();
				double y = event.getPos().func_177956_o();
				double z = event.getPos().func_177952_p();
				IWorld world = event.getWorld();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", world);
				$_dependencies.put("entity", entity);
				$_dependencies.put("sourceentity", sourceentity);
				$_dependencies.put("event", event);				
				EffectChosenFunctionProcedure.executeProcedure($_dependencies);							
			}
		}
	}

}
