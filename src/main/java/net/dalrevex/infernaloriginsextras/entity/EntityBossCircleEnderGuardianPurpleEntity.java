package net.dalrevex.infernaloriginsextras.entity;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.entity.renderer.EntityBossCircleEnderGuardianPurpleRenderer;
import net.dalrevex.infernaloriginsextras.procedures.EntityBossCircleColorFunctionProcedure;
import net.dalrevex.infernaloriginsextras.procedures.EntityBossCircleParticlesPurpleProcedure;

/**
 * Mod element for the purple Ender Guardian boss circle. It owns the entity type and registers its
 * renderer and attribute handlers on the mod event bus. Its entity runs on spawn
 * EntityBossCircleColorFunction and each tick EntityBossCircleParticlesPurple.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EntityBossCircleEnderGuardianPurpleEntity extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Built once at class load and shared by registration, the attribute event and both
	 * CustomEntity constructors. The builder id and the registry name are the same string.
	 */
	public static EntityType entity = (EntityType) EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6F, 1.8F)
			.func_206830_a("entity_boss_circle_ender_guardian_purple").setRegistryName("entity_boss_circle_ender_guardian_purple");

	public EntityBossCircleEnderGuardianPurpleEntity(InfernalOriginsExtrasModElements instance) {
		super(instance, 511);
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityBossCircleEnderGuardianPurpleRenderer.ModelRegisterHandler());
		// A living type without attributes put in EntityAttributeCreationEvent cannot be spawned.
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		// The supplier is read when entities are registered.
		this.elements.entities.add(() -> {
			return entity;
		});
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	private static class EntityAttributesRegisterHandler {
		private EntityAttributesRegisterHandler() {
		}

		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// The MobEntity defaults with the same six overrides as the other entities in this
			// package.
			AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			attributes = attributes.func_233815_a_(Attributes.field_233821_d_, (double) 0.0F);
			attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10.0D);
			attributes = attributes.func_233815_a_(Attributes.field_233826_i_, (double) 0.0F);
			attributes = attributes.func_233815_a_(Attributes.field_233823_f_, (double) 0.0F);
			attributes = attributes.func_233815_a_(Attributes.field_233819_b_, 16.0D);
			attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 10.0D);
			event.put(EntityBossCircleEnderGuardianPurpleEntity.entity, attributes.func_233813_a_());
		}
	}

	public static class CustomEntity extends CreatureEntity {
		/**
		 * Client factory. It ignores the packet and takes the type from the static field.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(EntityBossCircleEnderGuardianPurpleEntity.entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			this.field_70728_aV = 0;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		/**
		 * Forge's spawning packet makes the client build this entity through the custom client
		 * factory.
		 */
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		protected void func_184651_r() {
			super.func_184651_r();
		}

		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		/**
		 * False at any distance.
		 */
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}

		/**
		 * Ids without a namespace resolve to the vanilla generic hurt and death sounds.
		 */
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		public SoundEvent func_184615_bR() {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason reason, @Nullable ILivingEntityData livingdata, @Nullable CompoundNBT tag) {
			// The parent runs first; the procedure then sees the spawned entity.
			ILivingEntityData retval = super.func_213386_a(world, difficulty, reason, livingdata, tag);
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity entity = this;
			EntityBossCircleColorFunctionProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("entity", entity)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			return retval;
		}

		/**
		 * Runs the procedure after the parent's tick, once per tick.
		 */
		@Override
		public void func_70030_z() {
			super.func_70030_z();
			Entity entity = this;
			EntityBossCircleParticlesPurpleProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("entity", entity)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
		}
	}
}
