// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** A living entity: health, attributes, active effects, equipment, death. */
public class LivingEntity extends Entity {
	private final AttributeModifierManager attributes;
	private final Map<Effect, EffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
	private float health;
	private float lastDamage;
	private boolean dead;
	private int deathTime;
	private Hand activeHand = Hand.MAIN_HAND;
	private int arrowCount;
	private ItemStack activeItemStack = ItemStack.field_190927_a;
	private int itemInUseCount;

	protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
		super(type, world);
		attributes = new AttributeModifierManager(GlobalEntityTypeAttributes.func_233835_a_(type));
		health = func_110138_aP();
	}

	public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
		return attributes.func_233779_a_(attribute);
	}

	public double func_233637_b_(Attribute attribute) {
		return func_110148_a(attribute).func_111126_e();
	}

	public float func_110143_aJ() {
		return health;
	}

	public void func_70606_j(float value) {
		health = Math.max(0, Math.min(value, func_110138_aP()));
	}

	public float func_110138_aP() {
		return (float) func_233637_b_(Attributes.field_233818_a_);
	}

	@Override
	public boolean func_70089_S() {
		return super.func_70089_S() && !dead && health > 0;
	}

	public boolean func_233643_dh_() {
		return dead || health <= 0;
	}

	/** Posts LivingAttackEvent; unless it is canceled, lowers health (less during invulnerability) and dies at 0. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (field_70170_p.field_72995_K || func_233643_dh_())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		// In the second half of the 20 ticks of invulnerability after a hit, only the part of a
		// bigger hit above the last one is taken.
		float taken = amount;
		if (field_70172_ad > 10) {
			if (amount <= lastDamage)
				return false;
			taken = amount - lastDamage;
		} else
			field_70172_ad = 20;
		lastDamage = amount;
		func_70606_j(health - taken);
		if (health <= 0)
			func_70645_a(source);
		return true;
	}

	public void func_70645_a(DamageSource cause) {
		if (dead)
			return;
		MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause));
		dead = true;
		health = 0;
	}

	// Effects

	public Collection<EffectInstance> func_70651_bq() {
		return activeEffects.values();
	}

	public boolean func_70644_a(Effect effect) {
		return activeEffects.containsKey(effect);
	}

	public EffectInstance func_70660_b(Effect effect) {
		return activeEffects.get(effect);
	}

	/** Adds or combines the effect; the start hook runs when it is new, and again (after the end hook) when it changes. */
	public boolean func_195064_c(EffectInstance instance) {
		if (field_70170_p.field_72995_K)
			return false;
		EffectInstance old = activeEffects.get(instance.func_188419_a());
		if (old == null) {
			activeEffects.put(instance.func_188419_a(), instance);
			instance.func_188419_a().func_111185_a(this, attributes, instance.func_76458_c());
			return true;
		}
		if (old.func_199308_a(instance)) {
			old.func_188419_a().func_111187_a(this, attributes, old.func_76458_c());
			old.func_188419_a().func_111185_a(this, attributes, old.func_76458_c());
			return true;
		}
		return false;
	}

	/** Saves the active effects too, each under its effect's name. */
	@Override
	public CompoundNBT func_189511_e(CompoundNBT nbt) {
		super.func_189511_e(nbt);
		CompoundNBT effects = new CompoundNBT();
		for (EffectInstance instance : activeEffects.values()) {
			CompoundNBT one = new CompoundNBT();
			one.func_74780_a("Duration", instance.func_76459_b());
			one.func_74780_a("Amplifier", instance.func_76458_c());
			effects.func_218657_a(instance.func_188419_a().getRegistryName().toString(), one);
		}
		nbt.func_218657_a("ActiveEffects", effects);
		return nbt;
	}

	@Override
	public void func_70020_e(CompoundNBT nbt) {
		super.func_70020_e(nbt);
		CompoundNBT effects = nbt.func_74775_l("ActiveEffects");
		for (String key : effects.func_150296_c()) {
			Effect effect = ForgeRegistries.POTIONS.getValue(new ResourceLocation(key));
			activeEffects.put(effect, new EffectInstance(effect, (int) effects.func_74775_l(key).func_74769_h("Duration"), (int) effects.func_74775_l(key).func_74769_h("Amplifier")));
		}
	}

	public boolean func_195063_d(Effect effect) {
		EffectInstance removed = activeEffects.remove(effect);
		if (removed == null)
			return false;
		effect.func_111187_a(this, attributes, removed.func_76458_c());
		return true;
	}

	protected void func_70679_bo() {
		for (Effect e : new ArrayList<>(activeEffects.keySet())) {
			EffectInstance instance = activeEffects.get(e);
			if (instance == null)
				continue;
			if (!instance.func_76455_a(this) && activeEffects.get(e) == instance) {
				activeEffects.remove(e);
				e.func_111187_a(this, attributes, instance.func_76458_c());
			}
		}
	}

	// Equipment

	public ItemStack func_184582_a(EquipmentSlotType slot) {
		return equipment.getOrDefault(slot, ItemStack.field_190927_a);
	}

	public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack func_184614_ca() {
		return func_184582_a(EquipmentSlotType.MAINHAND);
	}

	public ItemStack func_184592_cb() {
		return func_184582_a(EquipmentSlotType.OFFHAND);
	}

	public ItemStack func_184586_b(Hand hand) {
		return hand == Hand.MAIN_HAND ? func_184614_ca() : func_184592_cb();
	}

	public void func_184611_a(Hand hand, ItemStack stack) {
		func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
	}

	/** Starts using the item in the hand, for the item's use duration. */
	public void func_184598_c(Hand hand) {
		activeHand = hand;
		activeItemStack = func_184586_b(hand);
		itemInUseCount = activeItemStack.func_77973_b().func_77626_a(activeItemStack);
	}

	/** Lets go of the item in use: the item's release hook gets the ticks that were left. */
	public void func_184597_cx() {
		if (!activeItemStack.func_190926_b())
			activeItemStack.func_77973_b().func_77615_a(activeItemStack, field_70170_p, this, itemInUseCount);
		activeItemStack = ItemStack.field_190927_a;
		itemInUseCount = 0;
	}

	public Hand func_184600_cs() {
		return activeHand;
	}

	/** Blocking: the item in use is a shield, raised for 5 ticks or more. */
	public boolean func_184585_cz() {
		Item item = activeItemStack.func_77973_b();
		return !activeItemStack.func_190926_b() && item.func_77661_b(activeItemStack) == UseAction.BLOCK && item.func_77626_a(activeItemStack) - itemInUseCount >= 5;
	}

	public void func_213334_d(Hand hand) {
	}

	public int func_85035_bI() {
		return arrowCount;
	}

	public void func_85034_r(int count) {
		arrowCount = count;
	}

	/** Posts LivingUpdateEvent, then ticks the entity and its effects. */
	@Override
	public void func_70071_h_() {
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
		super.func_70071_h_();
		if (field_70172_ad > 0)
			field_70172_ad--;
		// The item in use counts down; when its time is up the use finishes and the result goes
		// back to the hand.
		if (!activeItemStack.func_190926_b() && --itemInUseCount <= 0) {
			ItemStack used = activeItemStack;
			activeItemStack = ItemStack.field_190927_a;
			func_184611_a(activeHand, used.func_77973_b().func_77654_b(used, field_70170_p, this));
		}
		if (!field_70170_p.field_72995_K)
			func_70679_bo();
		// A dead mob stays in the world, still ticking, for the 20 ticks of its death; then it is removed.
		if (func_233643_dh_() && !(this instanceof net.minecraft.entity.player.PlayerEntity) && ++deathTime >= 20)
			removed = true;
	}
}
