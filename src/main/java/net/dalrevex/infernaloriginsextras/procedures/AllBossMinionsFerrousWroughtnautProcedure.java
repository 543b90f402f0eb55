/*
 * Runs a staged boss fight for any mob whose func_145748_c_ text contains "Ferrous Wroughtnaut".
 * GlobalTrigger packs every LivingAttackEvent into a dependencies map and passes it to
 * executeProcedure. All stage state lives in the attacked entity's persistent data: BossHealth
 * records the last stage reached, from 0 to 4. An else-if ladder lets at most one stage fire per
 * event, each when BossHealth matches and the func_110143_aJ value has fallen to a fraction of
 * func_110138_aP. Each stage runs server commands through a source built from the entity to summon
 * tagged minion copies, resize them, play sounds and particles and give effects. It then advances
 * BossHealth, schedules a team join one server tick later and broadcasts a randomly chosen chat
 * line.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossMinionPhasePotionEffect;

/**
 * Has no instance state, so stage progress is tied to each boss entity's persistent data rather
 * than to this class.
 */
public class AllBossMinionsFerrousWroughtnautProcedure {
	/**
	 * This annotation makes Forge register GlobalTrigger's static handler on its event bus, so
	 * nothing else has to register it.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		/**
		 * Fires for attacks on every living entity, players included; the name and type filtering
		 * happens only inside executeProcedure.
		 */
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Without this guard an event that has no entity would fail on the reads below.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// The attacker values are taken from this event's damage source and carried in the
				// map under their own keys.
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				double amount = event.getAmount();
				// The world stored here is later cast to IWorld by executeProcedure, so it must
				// stay assignable to that type.
				World world = entity.field_70170_p;
				// These keys must match the strings executeProcedure looks up; a renamed key would
				// make that lookup miss, log a warning and end the procedure.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("amount", amount);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("immediatesourceentity", immediatesourceentity);
				dependencies.put("event", event);
				// Runs synchronously inside the event handler, so every command and chat line
				// below happens before the attack handling continues.
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Can also be called directly with a map. The precondition is an IWorld under "world" and an
	 * Entity under "entity". Values of other types make the casts below throw ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning. A key present with a null value returns silently. Either
		// way nothing further runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure AllBossMinionsFerrousWroughtnaut!");
			return;
		}
		// Same rule as for world: missing means a warning, null means a silent return.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure AllBossMinionsFerrousWroughtnaut!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// All work is gated on func_201670_d() returning false for this world; otherwise the call
		// does nothing.
		if (!world.func_201670_d()) {
			// This is a substring test. The copies summoned below get a custom name without this
			// text, so attacking a copy never starts stages of its own.
			if (entity.func_145748_c_().getString().contains("Ferrous Wroughtnaut")) {
				// Requires func_70089_S to be true and a MobEntity that is not a player. MobEntity
				// extends LivingEntity, which is why the unchecked LivingEntity cast in the
				// half-way stage cannot fail.
				if (entity.func_70089_S() && !(entity instanceof PlayerEntity) && (entity instanceof MobEntity)) {
					// On the first qualifying attack, BossStart and BossTaunt are set to 1. While
					// BossStart stays nonzero, this block never runs again for the entity.
					if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
						entity.getPersistentData().func_74780_a("BossStart", 1);
						entity.getPersistentData().func_74780_a("BossTaunt", 1);
					}
					// "BossHealth" records the last phase reached; each phase fires once when health drops to its threshold
					if ((entity.getPersistentData().func_74769_h("BossHealth") == 0) && (((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110143_aJ() : -1)
							<= ((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110138_aP() : -1) * 1)) {
						// Stage 0 needs BossHealth 0 and the first value at most the second times
						// 1. That holds whenever the first value does not exceed the second, so
						// stage 0 normally fires on the first qualifying attack. The phase effect
						// lasts 99999 ticks at amplifier 0.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) (99999), (int) 0, (false), (true)));
						}
						{
							// Each block like this runs one command through the server's command
							// manager, from a source built from _ent at func_197033_a(4). It runs
							// only when field_72995_K is false and func_73046_m() is non-null.
							// This join comes before the summons below, so the copies do not exist
							// yet when it runs.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// The selector has only a type filter, so it matches the boss and
								// every existing entity of that type.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=mowziesmobs:ferrous_wroughtnaut]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Summons a copy at the source's position. The PortalCooldown:200
								// tag is what the later scale and effect selectors filter on to
								// pick out copies.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// This is the second summon, so stage 0 adds two copies. Stages 1
								// to 3 also add two each, which makes eight copies over a full
								// fight.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// The scale selectors have no distance limit. They reach every
								// entity of this type whose NBT matches PortalCooldown 200,
								// including copies from earlier stages.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:height .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:width .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// This is the third scale command and targets the same tagged set
								// as the height and width commands.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:motion 2 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// playsound targets players within 40 blocks of the source. The
								// last two numbers are volume and pitch, so this sound plays at
								// volume 1 and pitch 1.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Same selector, but at pitch .75, so this sound plays lower than
								// the one before it.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound mowziesmobs:wroughtnaut.shout2 ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Spawns 500 crit particles at the source, spread by 2, 3 and 2 on
								// the x, y and z axes, at speed 0.1.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~ ~ 2 3 2 0.1 500");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Unlike the scale commands, this selector only reaches tagged
								// copies within 10 blocks of the source. The trailing true hides
								// the effect's particles.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"effect give @e[type=mowziesmobs:ferrous_wroughtnaut,distance=..10,nbt={PortalCooldown:200}] infernal_origins_extras:effect_boss_minion_bubble 99999 0 true");
							}
						}
						// Advancing BossHealth after the commands means the ladder can no longer
						// match stage 0. Stage 1 can then fire only on a later attack event.
						entity.getPersistentData().func_74780_a("BossHealth", 1);
						// Runs the team join again after one server tick
						new Object() {
							// ticks counts END-phase server ticks since start and is compared
							// against waitTicks, which is stored as a float.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Registering on Forge's event bus is what makes tick receive server
							// ticks; this instance stays registered until run unregisters it.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							// Only Phase.END is counted, so each server tick adds exactly one.
							// With waitTicks set to 1, the first END after start calls run.
							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							// run uses the entity captured from executeProcedure and repeats the
							// server-side checks before sending the command, because it executes a
							// tick after the stage.
							private void run() {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"team join Boss @e[type=mowziesmobs:ferrous_wroughtnaut]");
								}
								// Without this unregister, ticks >= waitTicks would stay true and
								// the join would repeat on every following tick.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 1);
						// Picks the chat line: the first with probability 0.5, otherwise a second
						// draw splits the rest into 0.25 and 0.25.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								// getCurrentServer can return null when no server is running. In
								// that case the message is skipped instead of throwing.
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> You dare challenge me!?"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> The high throne will hear of this treason!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Slumber be damned!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && (((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110143_aJ() : -1)
							<= ((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110138_aP() : -1) * 0.75)) {
						// Stage 1 needs BossHealth 1 and the first value at most 0.75 of the
						// second. With a second value of 100, it fires once the first value is at
						// or below 75. Unlike stage 0, there is no immediate team join here, only
						// the delayed one.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) (99999), (int) 0, (false), (true)));
						}
						{
							// Same tagged summon as in stage 0. The scale commands that follow
							// also resize copies left over from stage 0.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:height .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:width .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:motion 2 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							// The sounds, particles and bubble effect repeat stage 0's commands,
							// with the shout played before the crackle.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound mowziesmobs:wroughtnaut.shout2 ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~ ~ 2 3 2 0.1 500");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"effect give @e[type=mowziesmobs:ferrous_wroughtnaut,distance=..10,nbt={PortalCooldown:200}] infernal_origins_extras:effect_boss_minion_bubble 99999 0 true");
							}
						}
						// Moves the fight to stage 2. Since each branch tests one exact value,
						// stages can only advance one per attack event.
						entity.getPersistentData().func_74780_a("BossHealth", 2);
						// Same one-tick delayed join, so the two copies summoned just above end up
						// on the Boss team.
						new Object() {
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"team join Boss @e[type=mowziesmobs:ferrous_wroughtnaut]");
								}
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 1);
						// Same 0.5, 0.25, 0.25 split between three lines. The half-way stage
						// reuses these three texts.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> HERETIC!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Fall to the throne's guard!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Ha! Weakling!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && (((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110143_aJ() : -1)
							<= ((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110138_aP() : -1) * 0.5)) {
						// Stage 2 needs BossHealth 2 and the first value at most half the second,
						// for example at or below 50 out of 100. If one hit drops the value from
						// full to 20, stages 0, 1, 2 and 3 still fire on four separate events, one
						// per event.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) (99999), (int) 0, (false), (true)));
						}
						// Adds the enrage effect on top of the phase effect. The base value of the
						// field_233821_d_ attribute is then multiplied by 1.35, for example 0.3
						// becomes 0.405. This happens once per boss because BossHealth moves to 3
						// right after.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, (int) (99999), (int) 0, (false), (true)));
						}
						((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_)
								.func_111128_a((((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_).func_111125_b() * 1.35));
						{
							// Summons and effects below match stage 1. The multiplier above
							// applies only to the boss, not to the copies summoned here.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:height .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:width .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:motion 2 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound mowziesmobs:wroughtnaut.shout2 ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~ ~ 2 3 2 0.1 500");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"effect give @e[type=mowziesmobs:ferrous_wroughtnaut,distance=..10,nbt={PortalCooldown:200}] infernal_origins_extras:effect_boss_minion_bubble 99999 0 true");
							}
						}
						// Moves to stage 3, so only the quarter-health branch can match from now
						// on.
						entity.getPersistentData().func_74780_a("BossHealth", 3);
						// The delayed join again picks up the copies summoned in this stage.
						new Object() {
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"team join Boss @e[type=mowziesmobs:ferrous_wroughtnaut]");
								}
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 1);
						// The messages are the same as stage 1's, with the same probability split.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> HERETIC!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Fall to the throne's guard!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Ha! Weakling!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 3) && (((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110143_aJ() : -1)
							<= ((entity instanceof LivingEntity) ? (float) ((LivingEntity) entity).func_110138_aP() : -1) * 0.25)) {
						// Stage 3 needs BossHealth 3 and the first value at most a quarter of the
						// second, for example 25 out of 100. It is the last stage: afterwards no
						// branch matches.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) (99999), (int) 0, (false), (true)));
						}
						{
							// Last pair of summons, bringing the total to eight tagged copies,
							// unless some have already been removed.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon mowziesmobs:ferrous_wroughtnaut ~ ~ ~ {PersistenceRequired:true,Attributes:[{Name:generic.max_health,Base:-9999}],PortalCooldown:200,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Wroughtling §7-§f Boss Minion\"}'}");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:height .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:width .5 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"scale set pehkui:motion 2 @e[type=mowziesmobs:ferrous_wroughtnaut,nbt={PortalCooldown:200}]");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound mowziesmobs:wroughtnaut.shout2 ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~ ~ 2 3 2 0.1 500");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"effect give @e[type=mowziesmobs:ferrous_wroughtnaut,distance=..10,nbt={PortalCooldown:200}] infernal_origins_extras:effect_boss_minion_bubble 99999 0 true");
							}
						}
						// No branch tests 4, so once this is stored, later attacks on this boss
						// pass every check and run nothing.
						entity.getPersistentData().func_74780_a("BossHealth", 4);
						// Final delayed join for the last two copies.
						new Object() {
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"team join Boss @e[type=mowziesmobs:ferrous_wroughtnaut]");
								}
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 1);
						// Stage 3 has its own three lines, chosen with probabilities 0.5, 0.25 and
						// 0.25.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> I will not fall!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> Throne give me strength!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ferrous Wroughtnaut> KNEEL!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					}
				}
			}
		}
	}
}
