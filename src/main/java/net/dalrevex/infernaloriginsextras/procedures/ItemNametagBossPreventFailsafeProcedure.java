/*
 * Cancels a player's right-click on an entity when the player holds Items.field_151057_cb and a
 * held stack's func_200301_q text contains one of a fixed list of names. The nested GlobalTrigger
 * is registered through Mod.EventBusSubscriber, so Forge calls onRightClickEntity for each
 * PlayerInteractEvent.EntityInteract. That method packs the target, the player, the world, the
 * position and the event itself into a string-keyed map and passes it to executeProcedure.
 * executeProcedure reads only sourceentity and event from that map, and it acts by cancelling the
 * event object it was given.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class ItemNametagBossPreventFailsafeProcedure {

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
			// The clicked entity is stored under "entity" and the clicking player under
			// "sourceentity"; executeProcedure bases its decision only on the player.
			Entity entity = event.getTarget();
			PlayerEntity sourceentity = event.getPlayer();
			// Each hand's event goes on: the game tries the off hand after a cancelled main hand,
			// so both must be cancelled.
			// The block coordinates are widened to doubles so they fit the map's shared "x", "y",
			// "z" convention. executeProcedure never reads them.
			double i = event.getPos().func_177958_n();
			double j = event.getPos().func_177956_o();
			double k = event.getPos().func_177952_p();
			IWorld world = event.getWorld();
			// A new map is built for each event, so nothing is shared between clicks; the event
			// itself goes in so that executeProcedure can cancel it.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", i);
			dependencies.put("y", j);
			dependencies.put("z", k);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("sourceentity", sourceentity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	/**
	 * Tests the stacks from func_184614_ca and func_184592_cb of the source entity and cancels the
	 * event when both tests pass. Other callers must supply "sourceentity" and, for anything to
	 * happen, a cancelable Event under "event".
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value ends the call; the warning is logged only when the key is missing
		// altogether, so a key mapped to null returns silently.
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure ItemNametagBossPreventFailsafe!");
			return;
		}
		// The cast assumes the map holds an Entity under this key; the trigger always stores a
		// PlayerEntity there.
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// Two independent OR groups joined by AND. First, either stack's item is
		// Items.field_151057_cb; second, either stack's func_200301_q text contains a listed name.
		// The stacks are not paired, so an Items.field_151057_cb stack in one and a stack whose
		// text contains "Frostmaw" in the other still cancels. Matching is a case-sensitive
		// substring test: "Ignis the Second" matches, "ignis" does not. A source that is not a
		// LivingEntity is tested against ItemStack.field_190927_a for both stacks.
		if (((((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == Items.field_151057_cb
				|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == Items.field_151057_cb)
				&& (((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
						.func_200301_q().getString().contains("Boss Minion")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Boss Minion")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ignis")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ignis")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Netherite Monstrosity")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Netherite Monstrosity")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ender Guardian")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ender Guardian")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("The Big One")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("The Big One")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Elder Guardian")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Elder Guardian")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Frostmaw")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Frostmaw")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Hoar Frost")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Hoar Frost")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ferrous Wroughtnaut")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ferrous Wroughtnaut")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ice Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Ice Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Fire Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Fire Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Lightning Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Lightning Dragon")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Sea Serpent")
						|| ((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Sea Serpent")))) {
			// Cancelling is guarded three ways: no event in the map, an object that is not an
			// Event, or an event that is not cancelable each leaves the call without effect, even
			// when the stack tests passed.
			if (dependencies.get("event") != null) {
				Object _obj = dependencies.get("event");
				if (_obj instanceof Event) {
					Event evt = (Event) _obj;
					if (evt.isCancelable()) {
						evt.setCanceled(true);
					}
				}
			}
		}
	}
}
