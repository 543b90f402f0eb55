/*
 * Listens for a player respawn and, for each of eight attributes, builds an attribute command
 * whose value is the player's current attribute reading plus a stored total from the mod's
 * player-variables capability, then runs that command. The event handler packs the respawned
 * player and its context into a dependency map and passes it to executeProcedure, which needs only
 * a non-null entity entry. Each of the eight blocks reads the capability again. If the capability
 * is absent, it uses a new PlayerVariables instead, so the totals added are that object's
 * defaults.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

// Reapplies the player's stored attribute bonuses on top of the base values after a respawn.

public class GuiSkillMenuFailsafeProcedure {
	/**
	 * The annotation registers this class on the Forge event bus, so onPlayerRespawned is called
	 * on every respawn without any manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
			Entity entity = event.getPlayer();
			double i = entity.func_226277_ct_();
			double j = entity.func_226278_cu_();
			double k = entity.func_226281_cx_();
			IWorld world = event.getPlayer().field_70170_p;
			boolean endconquered = event.isEndConquered();

			// The keys follow the shared dependency-map convention, so executeProcedure can also
			// be called with a map built elsewhere, as long as that map holds a non-null entity.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", i);
			dependencies.put("y", j);
			dependencies.put("z", k);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("endconquered", endconquered);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key is logged as a warning, while a key present with a null value returns
		// silently; in both cases no attribute is changed.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiSkillMenuFailsafe!");
			return;
		}
		// The later casts to LivingEntity need this entity to be living; a respawn event supplies
		// a player, which qualifies.
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each block runs only when field_72995_K of the entity's world is false and
			// func_73046_m() is non-null; otherwise that attribute is skipped and the next block
			// is tried.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The value is a double joined onto the command text, so it prints in Java's
				// decimal form: an armor reading of 2.0 plus an armortotal of 3 gives "attribute
				// @s generic.armor base set 5.0".
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.armor base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233826_i_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).armortotal)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.armor_toughness base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233827_j_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).toughnesstotal)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.attack_damage base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233823_f_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleedamagetotal)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.attack_speed base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233825_h_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleespeedtotal)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.luck base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).lucktotal)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// movementtotal is scaled by 0.001, so a stored total of 50 raises the movement
				// speed value by 0.05.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s generic.movement_speed base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).movementtotal * 0.001)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// swimspeedtotal uses a 0.01 scale, so a stored total of 20 adds 0.2 to the swim
				// speed value.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("attribute @s forge:swim_speed base set " + (((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get()).func_111125_b()
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).swimspeedtotal * 0.01)));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Unlike the other blocks, this one does not read the current attribute. It sets
				// the value to 1 plus projectiletotal divided by 100, so for a fixed total the
				// result is the same on every respawn.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
				 ("attribute @s autoleveling:monster.projectile_damage_bonus base set " + (1+(entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal / 100)));
			}
		}
	}

}
