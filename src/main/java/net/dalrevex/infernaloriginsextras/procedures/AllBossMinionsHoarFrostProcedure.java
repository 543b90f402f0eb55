/*
 * Runs a staged boss fight for any mob whose display name contains "Hoar Frost", driven by attack
 * events. GlobalTrigger packs each LivingAttackEvent into a string-keyed dependency map and hands
 * it to executeProcedure, which checks and unpacks the map and then acts only on hits of at least
 * 10 damage. The first such hit sets start flags in the mob's persistent data, gives it the boss
 * phase effect and plays an opening taunt. Later hits advance a "BossHealth" counter as health
 * falls past 75%, 50% and 25% of maximum. Each advance calls MinionsHoarFrostFunctionProcedure
 * three times, spaced by tick listeners that unregister themselves.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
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
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhaseHoarFrostPotionEffect;

/**
 * Keeps no static state; fight progress lives in each mob's persistent data, and pending waves
 * live in the anonymous tick listeners.
 */
public class AllBossMinionsHoarFrostProcedure {
/**
 * The annotation registers this class on the Forge event bus, so onEntityAttacked runs for every
 * attacked living entity, players included; executeProcedure does the filtering.
 */
@Mod.EventBusSubscriber
private static class GlobalTrigger {
@SubscribeEvent
public static void onEntityAttacked(LivingAttackEvent event) {
if (event == null || event.getEntity() == null)
return;
Entity entity = event.getEntity();
// The true source and the direct source can both be null for environmental damage such as falling.
Entity sourceentity = event.getSource().func_76346_g();
Entity immediatesourceentity = event.getSource().func_76364_f();
// Position is taken where the entity stands when the event fires; minion waves later use these
// coordinates even if the boss has moved.
double i = entity.func_226277_ct_();
double j = entity.func_226278_cu_();
double k = entity.func_226281_cx_();
// LivingAttackEvent fires before damage is applied, so this is the incoming damage and the
// entity's health has not yet dropped by it.
double amount = event.getAmount();
World world = entity.field_70170_p;
Map<String, Object> dependencies = new HashMap<>();
dependencies.put("x", i);
dependencies.put("y", j);
dependencies.put("z", k);
dependencies.put("amount", amount);
dependencies.put("world", world);
dependencies.put("entity", entity);
dependencies.put("sourceentity", sourceentity);
dependencies.put("immediatesourceentity", immediatesourceentity);
dependencies.put("event", event);
AllBossMinionsHoarFrostProcedure.executeProcedure(dependencies);
}
}

/**
 * Needs the keys world, x, y, z, entity and amount; other keys such as event are ignored.
 */
public static void executeProcedure(Map<String, Object> dependencies) {
// A key that is present but mapped to null returns silently; only an absent key logs a warning.
if (dependencies.get("world") == null) {
if (!dependencies.containsKey("world"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsHoarFrost!");
return;
}
if (dependencies.get("x") == null) {
if (!dependencies.containsKey("x"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsHoarFrost!");
return;
}
if (dependencies.get("y") == null) {
if (!dependencies.containsKey("y"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsHoarFrost!");
return;
}
if (dependencies.get("z") == null) {
if (!dependencies.containsKey("z"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsHoarFrost!");
return;
}
if (dependencies.get("entity") == null) {
if (!dependencies.containsKey("entity"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsHoarFrost!");
return;
}
if (dependencies.get("amount") == null) {
if (!dependencies.containsKey("amount"))
InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsHoarFrost!");
return;
}
IWorld world = (IWorld) dependencies.get("world");
// Numbers may arrive boxed as Integer or Double; an Integer is unboxed and widened, and anything
// else is cast to Double, so another boxed type such as Float would throw ClassCastException.
double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
Entity entity = (Entity) dependencies.get("entity");
double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
// The mob must be server-side, alive, a MobEntity, and named with "Hoar Frost", and the hit must
// deal at least 10. Weaker hits are ignored entirely, so they neither start the fight nor advance
// its phases.
if (!world.func_201670_d() && ((entity.func_145748_c_().getString()).contains("Hoar Frost") && entity.func_70089_S() && (entity instanceof MobEntity && (!(entity instanceof PlayerEntity) && (amount >= 10))))) {
// A missing BossStart key reads as 0, so this block runs only on the first qualifying hit; writing
// 1 makes later hits skip it.
if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
{
boolean _setval = true;
// Flags are written as the double 1 with the same setter used for the BossHealth counter.
entity.getPersistentData().func_74780_a("BossStart", (_setval ? 1 : 0));
}
{
boolean _setval = true;
entity.getPersistentData().func_74780_a("BossTaunt", (_setval ? 1 : 0));
}
{
boolean _setval = true;
entity.getPersistentData().func_74780_a("HoarFrostPrimary", (_setval ? 1 : 0));
}
{
boolean _setval = true;
entity.getPersistentData().func_74780_a("HoarFrostSecondary", (_setval ? 1 : 0));
}
{
boolean _setval = true;
entity.getPersistentData().func_74780_a("HoarFrostTertiary", (_setval ? 1 : 0));
}
// The effect lasts 999999 ticks at amplifier 0, with particles shown.
if (entity instanceof LivingEntity)
((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhaseHoarFrostPotionEffect.potion, (int) 999999, (int) 0, (false), (true)));
// Commands run as the boss with feedback suppressed and permission level 4, so ~ ~ ~ resolves to
// its position and @a[distance=..40] to players within 40 blocks.
if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
"playsound mowziesmobs:frostmaw.frozencrash ambient @a[distance=..40] ~ ~ ~ 1 .5");
if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
"playsound minecraft:item.trident.thunder ambient @a[distance=..40] ~ ~ ~ 1 .75");
if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
"particle minecraft:poof ~ ~ ~ 2 0 2 0.1 200");
// A taunt is picked by two independent draws: the first line has odds 0.5, the second 0.5 × 0.5 =
// 0.25, and the last the remaining 0.25.
if ((Math.random() >= 0.5)) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
// Broadcast to every connected player as a system message, whatever their distance from the boss.
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Fall t' the throne o' ice!"),
ChatType.SYSTEM, Util.field_240973_b_);
}
} else if (((Math.random() >= 0.5))) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Ye dare attack the cap'n o' winter's bane!?"),
ChatType.SYSTEM, Util.field_240973_b_);
}
} else {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(
new StringTextComponent("\u00A7c<Hoar Frost> " + "Davy jones' locker couldn't stop me, wha' makes ye reckon ye can!?"),
ChatType.SYSTEM, Util.field_240973_b_);
}
}
}
// The stored stage selects the threshold: stage 0 needs health at or below 75% of max, stage 1 at
// or below 50%, stage 2 at or below 25%, and stage 3 or higher matches nothing. With max health
// 200 at stage 1, health 100 passes (100 ≤ 200 × 0.5) but 101 does not. Health here is the value
// before this hit lands.
if (((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.75)
|| ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.5)
|| ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.25)) {
// Both phase effects are reapplied at every stage change; the minion phase effect is first granted
// here.
if (entity instanceof LivingEntity)
((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhaseHoarFrostPotionEffect.potion, (int) 999999, (int) 0, (false), (true)));
if (entity instanceof LivingEntity)
((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) 999999, (int) 0, (false), (true)));
// Joins every entity of that type id to the team named Boss, which must already exist for the
// command to succeed.
if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
"team join Boss @e[type=pirates_armoury:hoar_frost]");
// The first wave starts at once at the coordinates captured when the event fired.
MinionsHoarFrostFunctionProcedure.executeProcedure(Stream
.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
new AbstractMap.SimpleEntry<>("z", z))
.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
// Summon two more minion waves, 20 ticks apart
new Object() {
// Counts END phases of server ticks since this listener registered.
private int ticks = 0;
// Stored as a float and compared with the int count, so a wait of 20 fires on the twentieth tick
// end.
private float waitTicks;
private IWorld world;
// After registering, tick receives ServerTickEvent until run unregisters this instance.
public void start(IWorld world, int waitTicks) {
this.waitTicks = waitTicks;
MinecraftForge.EVENT_BUS.register(this);
this.world = world;
}
@SubscribeEvent
public void tick(TickEvent.ServerTickEvent event) {
// Each server tick fires both START and END phases; counting only END gives one increment per
// tick.
if (event.phase == TickEvent.Phase.END) {
this.ticks += 1;
if (this.ticks >= this.waitTicks)
run();
}
}
// Runs the second wave at the captured x, y and z, then starts a fresh 20-tick listener for the
// third, so calls land about 0, 20 and 40 ticks after the phase change.
private void run() {
MinionsHoarFrostFunctionProcedure.executeProcedure(Stream
.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
new AbstractMap.SimpleEntry<>("z", z))
.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
// Works like the outer listener but only runs the third wave and schedules nothing further.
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
MinionsHoarFrostFunctionProcedure.executeProcedure(Stream
.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x),
new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
// Without unregistering, run would repeat on every tick once the count passed the wait.
MinecraftForge.EVENT_BUS.unregister(this);
}
}.start(this.world, (int) (20));
// The outer listener leaves the bus only after the inner one has been registered.
MinecraftForge.EVENT_BUS.unregister(this);
}
}.start(world, (int) (20));
}
// These tests match the earlier check, and the stage is still unchanged, so this branch matches
// the stage that just called for minions. Being an else-if chain, one hit advances at most one
// stage. A hit at 20% health during stage 0 only moves to stage 1; each later qualifying hit moves
// one more step.
if (((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.75)) {
{
// Stage 1 marks the 75% threshold as handled, so this branch will not repeat.
double _setval = 1;
entity.getPersistentData().func_74780_a("BossHealth", _setval);
}
// Stages 1 and 2 draw from the same three taunt lines.
if ((Math.random() >= 0.5)) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Get out here 'n help yer cap'n!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else if (((Math.random() >= 0.5))) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Avast ye maties!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Ye'll nah be leavin' here alive!"), ChatType.SYSTEM, Util.field_240973_b_);
}
}
} else if (((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.5)) {
{
double _setval = 2;
entity.getPersistentData().func_74780_a("BossHealth", _setval);
}
// Only the move to stage 2 adds the enrage effect, along with a server-wide notice.
if (entity instanceof LivingEntity)
((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, (int) 999999, (int) 0, (false), (true)));
if ((Math.random() >= 0.5)) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Get out here 'n help yer cap'n!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else if (((Math.random() >= 0.5))) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Avast ye maties!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Ye'll nah be leavin' here alive!"), ChatType.SYSTEM, Util.field_240973_b_);
}
}
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00A74Hoar Frost has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else if (((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
? ((LivingEntity) entity).func_110138_aP()
: -1) * 0.25)) {
{
// Stage 3 matches no phase test, so after this no more minion calls or phase taunts happen.
double _setval = 3;
entity.getPersistentData().func_74780_a("BossHealth", _setval);
}
// Stage 3 has its own three taunts, picked with the same 0.5, 0.25, 0.25 odds.
if ((Math.random() >= 0.5)) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "Ye'll ne'er scuttle me ye yellow-bellied cur!"), ChatType.SYSTEM,
Util.field_240973_b_);
}
} else if (((Math.random() >= 0.5))) {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "I'll fight till me last breath!"), ChatType.SYSTEM, Util.field_240973_b_);
}
} else {
if (!world.func_201670_d()) {
MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
if (mcserv != null)
mcserv.func_184103_al()
.func_232641_a_(new StringTextComponent("\u00A7c<Hoar Frost> " + "I've come closer t' death than this!"), ChatType.SYSTEM, Util.field_240973_b_);
}
}
}
}
}
}
