/*
 * Handles living-entity deaths through a Forge event listener, which packs the dead entity, its
 * coordinates, its world, the event source's func_76346_g result and the event itself into a
 * string-keyed map for executeProcedure. That method checks the map, then, for a MobEntity death
 * where func_201670_d is false, walks the entities within 30 blocks of the death point, nearest
 * first. It updates slayer-task fields in each qualifying player's PLAYER_VARIABLES_CAPABILITY.
 * Each field write goes through ifPresent and is followed by syncPlayerVariables.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class QuestSlayerGemKillFunctionProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityDeath(LivingDeathEvent event) {
			// A death with no entity is ignored, and executeProcedure is never called for it.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				World world = entity.field_70170_p;
				// The keys must match the names executeProcedure looks up; a misspelt key is
				// reported by its warning and the kill is skipped.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each check returns with no effect on a missing dependency, but the warning is logged
		// only when the key is absent; a key present with a null value returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure QuestSlayerGemKillFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure QuestSlayerGemKillFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure QuestSlayerGemKillFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure QuestSlayerGemKillFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure QuestSlayerGemKillFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts a boxed Integer or Double; an Integer is unboxed and widened, so 3 becomes 3.0.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Only mob deaths count, and only when the world's func_201670_d returns false.
		if (!world.func_201670_d() && entity instanceof MobEntity) {
			// The box is a cube 60 blocks wide centred on the death point: a death at (100, 64,
			// -20) searches x 70..130, y 34..94, z -50..10.
			List<Entity> _entfound = world
					.func_175647_a(Entity.class,
							new AxisAlignedBB(x - (30), y - (30), z - (30), x + (30), y + (30), z + (30)), null)
					.stream().sorted(new Object() {
						// The anonymous object only captures the death coordinates, so the list is
						// sorted ascending by each entity's func_70092_e value for that point.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator
									.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			// Every qualifying player in range is handled, so one kill can advance or complete
			// several players' tasks.
			for (Entity entityiterator : _entfound) {
				// Completion branch: the mob's func_110138_aP value must be at least the player's
				// slayergemhealth, slayergem at least 1 and slayergemcount at most 1, meaning this
				// kill is the last one needed.
				if (entityiterator instanceof PlayerEntity
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) >= (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem >= 1
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount <= 1) {
					Entity iteratedEntity = entityiterator;
					// Runs the playsound command through the server's command manager with a
					// source built from the player, so @s targets that player; it is skipped when
					// field_72995_K is set or func_73046_m returns null.
					if (!iteratedEntity.field_70170_p.field_72995_K && iteratedEntity.field_70170_p.func_73046_m() != null)
						iteratedEntity.field_70170_p.func_73046_m()
								.func_195571_aL().func_197059_a(
										iteratedEntity.func_195051_bN()
												.func_197031_a().func_197033_a(4),
										("playsound infernal_origins_extras:mcd_page_magic ambient @s ~ ~ ~ 1 1"));
					// The reward is read before slayertaskreward is cleared below, and every ".0"
					// is removed, so a reward of 5.0 prints as "5".
					if ((entityiterator instanceof PlayerEntity) && !entityiterator.field_70170_p.func_201670_d())
						((PlayerEntity) entityiterator).func_146105_b(
								(new StringTextComponent(("\u00A7eYou've completed your slayer task and have been awarded "
										+ (entityiterator
												.getCapability(
														InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
														null)
												.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayertaskreward
										+ "\u00A7e skill points.").replace(".0", ""))),
								(false));
					if ((entityiterator instanceof PlayerEntity) && !entityiterator.field_70170_p.func_201670_d())
						((PlayerEntity) entityiterator).func_146105_b(
								(new StringTextComponent(("\u00A7ePress Z to access the slayer and skill menu."))),
								(false));
					{
						// Must run before slayertaskreward is zeroed further down; otherwise 0
						// would be added. For example 12 skill points plus a reward of 5 stores
						// 17.
						double _setval = (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
								+ (entityiterator
										.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
												null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayertaskreward;
						// With no capability attached, ifPresent skips the write, but the sound
						// and messages above have already been sent.
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					{
						// Each completed task raises slayerstreak by one, for example 4 becomes 5.
						double _setval = (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak + 1;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayerstreak = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					{
						// These four resets end the task. With slayergem and slayergemcount both
						// 0, later kills can only reach the third branch.
						double _setval = 0;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergem = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					{
						double _setval = 0;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemcount = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					{
						double _setval = 0;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemhealth = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					{
						double _setval = 0;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayertaskreward = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
				} else if (entityiterator instanceof PlayerEntity
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) >= (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem >= 1
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount > 1) {
					{
						// Progress branch, taken while slayergemcount exceeds 1. A count of 3
						// needs three qualifying kills: 3 to 2, 2 to 1, then completion through
						// the first branch.
						double _setval = (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount - 1;
						entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemcount = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
					}
					// Shows the value after the decrement; Math.floor gives 2.0, and stripping
					// ".0" prints "2". The true flag differs from the false passed to the
					// completion messages.
					if ((entityiterator instanceof PlayerEntity) && !entityiterator.field_70170_p.func_201670_d())
						((PlayerEntity) entityiterator)
								.func_146105_b(
										(new StringTextComponent(
												("\u00A7eMob kills remaining: \u00A76"
														+ Math.floor((entityiterator
																.getCapability(
																		InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
																		null)
																.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount))
														.replace(".0", ""))),
										(true));
				} else if (entityiterator instanceof PlayerEntity
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) >= (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem == 0
						&& (entityiterator
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount == 0) {
					// Requires slayergem and slayergemcount both exactly 0. A player with
					// slayergem 0 but a nonzero count matches no branch and gets nothing.
					if ((entityiterator instanceof PlayerEntity) && !entityiterator.field_70170_p.func_201670_d())
						((PlayerEntity) entityiterator)
								.func_146105_b(
										(new StringTextComponent(
												("\u00A7cYou don't have a Slayer Task, Press Z!").replace(".0", ""))),
										(true));
				}
			}
		}
	}
}
