/*
 * Plays a revive effect around an entity, takes one revive stone from a player, announces the use
 * server-wide and switches nearby players to survival mode. The one procedure validates five map
 * entries, then runs a fixed series of server commands from the entity as source: a camera-shake
 * summon, ten sounds and four particle bursts. After that it removes the stone, broadcasts a chat
 * message, and finally runs "gamemode survival" for every player found in a box around the
 * supplied x, y and z.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.ItemHardcoreReviveStoneItem;

public class ItemHardcoreReviveStoneFunctionProcedure {

	/**
	 * Requires "world", "x", "y", "z" and "entity" in the map; all five are checked before any
	 * effect runs, so a partial map produces no effects at all.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// For each key, a present-but-null value returns silently and an absent key logs a warning
		// before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure ItemHardcoreReviveStoneFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure ItemHardcoreReviveStoneFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure ItemHardcoreReviveStoneFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure ItemHardcoreReviveStoneFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemHardcoreReviveStoneFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer inputs are widened to double, so an x of 3 becomes 3.0; any other value is cast
		// to Double.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		{
			// Each block repeats the same guard: commands run only when the entity's world is not
			// flagged field_72995_K and a server exists. Because the entity is the command source,
			// "~ ~ ~" resolves to its position.
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The summon names an entity type from another mod by its id; the NBT sets the
				// shake's duration, fade, magnitude and radius.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"summon mowziesmobs:camera_shake ~ ~ ~ {fade_duration:30,ticks_existed:0,duration:10,magnitude:0.05f,radius:30.0f}");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// This and the following sounds target every player within 40 blocks of the
				// entity. All of them run in the same call, so they are heard together rather than
				// in sequence.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound mowziesmobs:supernova.end ambient @a[distance=..40] ~ ~ ~ 1 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound advancementplaques:ui.toast.task_complete ambient @a[distance=..40] ~ ~ ~ 2 1.5");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound iceandfire:turn_stone ambient @a[distance=..40] ~ ~ ~ 1 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound witherstormmod:withered_symbiont_summon ambient @a[distance=..40] ~ ~ ~ 1 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound witherstormmod:command_block_activates ambient @a[distance=..40] ~ ~ ~ 1 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound mowziesmobs:frostmaw.iceballcharge ambient @a[distance=..40] ~ ~ ~ .75 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound cataclysm:ignis_armor_break ambient @a[distance=..40] ~ ~ ~ .75 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .75 .5");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound minecraft:entity.lightning_bolt.impact ambient @a[distance=..40] ~ ~ ~ 2 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The "execute at" prefix draws each particle burst at every player within 10
				// blocks of the entity, not at the entity itself.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"execute at @e[type=minecraft:player,distance=..10] run particle minecraft:poof ~ ~ ~ 1 0 1 0 100");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"execute at @e[type=minecraft:player,distance=..10] run particle cofh_core:spark ~ ~ ~ 1 0 1 .1 200");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"execute at @e[type=minecraft:player,distance=..10] run particle cofh_core:spark ~ ~ ~ 0 2.5 0 0.02 200");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"execute at @e[type=minecraft:player,distance=..10] run particle minecraft:instant_effect ~ ~ ~ 0 2.5 0 0 200");
			}
		} 
		// The stone is taken only after the effects, and only from a player; the predicate matches
		// by item identity and removes one item.
		if (entity instanceof PlayerEntity) {
			ItemStack _stktoremove = new ItemStack(ItemHardcoreReviveStoneItem.block);
			((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
					((PlayerEntity) entity).field_71069_bz.func_234641_j_());
		}
        // The broadcast is guarded by the IWorld passed in, not by the entity's world. It reaches
        // the server through ServerLifecycleHooks and is skipped when that returns null.
        if (!world.func_201670_d()) {
            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
            if (mcserv != null)
                mcserv.func_184103_al().func_232641_a_(
                        new StringTextComponent("\u00A7e" + entity.func_145748_c_().getString() + "\u00A7e used a resurrection stone!"),
                        ChatType.SYSTEM, Util.field_240973_b_);
        }
		{
			// The box spans 5.5 on each side of the supplied coordinates, for example x=10 gives
			// 4.5 to 15.5. It is centred on those values rather than on the entity.
			List<Entity> _entfound = world.func_175647_a(Entity.class,
					new AxisAlignedBB(x - (5.5), y - (5.5), z - (5.5), x + (5.5), y + (5.5), z + (5.5)), null).stream()
					.sorted(new Object() {
						// Sorting by squared distance from (x, y, z) only sets the order of the
						// loop below; every entity in the box is still visited.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Entity _entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				// Non-player entities in the box are skipped.
				if (entityiterator instanceof PlayerEntity) {
					{
						Entity _ent = entityiterator;
						// With no target given, "gamemode survival" applies to its source, here
						// each found player. The using player is included when within the box.
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN()
											.func_197031_a().func_197033_a(4), 
									"gamemode survival");
						}
					}
				}
			}
		}

	}
}
