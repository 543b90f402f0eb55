/*
 * Registers one entity type with an attribute map, and defines an instance class that does extra
 * work when func_213386_a runs. The static entity field is created at class load and is shared by
 * initElements and the attribute handler. Inside func_213386_a, however, a local variable also
 * named entity hides it and refers to the instance itself. After the superclass finishes
 * func_213386_a, the instance passes itself in a one-entry map to
 * EntityDamageImmunityApplyProcedure. Several superclass methods are overridden with empty bodies
 * or a false result.
 */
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
import net.dalrevex.infernaloriginsextras.entity.renderer.EntitySummoningCircleBlueRenderer;
import net.dalrevex.infernaloriginsextras.procedures.EntityDamageImmunityApplyProcedure;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class EntitySummoningCircleBlueEntity extends InfernalOriginsExtrasModElements.ModElement {
   /**
    * Static, so it is built before any handler reads it. Both factories are CustomEntity::new, one
    * bound to the EntityType constructor and one to the spawn-packet constructor. This type passes
    * 20.0F and 0.1F to func_220321_a.
    */
   public static EntityType entity = (EntityType)EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
           .setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(20.0F, 0.1F)
           .func_206830_a("entity_summoning_circle_blue").setRegistryName("entity_summoning_circle_blue");
	/**
	 * The renderer's handler and the attribute handler are registered only from here. Without this
	 * constructor, no attribute map is put for the type.
	 */
	public EntitySummoningCircleBlueEntity(InfernalOriginsExtrasModElements instance) {
	      super(instance, 122);
	      FMLJavaModLoadingContext.get().getModEventBus().register(new EntitySummoningCircleBlueRenderer.ModelRegisterHandler());
	      FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	   }

	   @Override
	   public void initElements() {
		   // Defers reading the static field until the element list calls the supplier, and then
		   // returns the shared EntityType.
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
			   // Six attributes are set on the map from MobEntity.func_233666_p_, keeping the
			   // builder returned by each call. The values are 0, 10, 0, 0, 16 and 10 in order.
			   AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			   attributes = attributes.func_233815_a_(Attributes.field_233821_d_, (double)0.0F);
			   attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10.0D);
			   attributes = attributes.func_233815_a_(Attributes.field_233826_i_, (double)0.0F);
			   attributes = attributes.func_233815_a_(Attributes.field_233823_f_, (double)0.0F);
			   attributes = attributes.func_233815_a_(Attributes.field_233819_b_, 16.0D);
			   attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 10.0D);
			   // Keyed by the static entity field, the same object initElements supplies.
			   event.put(EntitySummoningCircleBlueEntity.entity, attributes.func_233813_a_());
		   }
	   }
	   
	   public static class CustomEntity extends CreatureEntity {
		   public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			   // Ignores the packet and forwards the static type, so a client instance is built
			   // like a server one.
			   this(EntitySummoningCircleBlueEntity.entity, world);
		   }

		   /**
		    * Runs for both construction routes. Unlike the other entity classes in this package,
		    * it passes true to func_94061_f.
		    */
		   public CustomEntity(EntityType<CustomEntity> type, World world) {
			   super(type, world);
			   this.field_70728_aV = 0;
			   this.func_94061_f(true);
			   this.func_110163_bv();
		   }

		   /**
		    * The Forge spawn packet leads the client to the packet constructor registered with
		    * setCustomClientFactory.
		    */
		   public IPacket<?> func_213297_N() {
			   return NetworkHooks.getEntitySpawningPacket(this);
		   }

		   public CreatureAttribute func_70668_bt() {
			   return CreatureAttribute.field_223222_a_;
		   }

		   /**
		    * False for every distance, because the parameter is unused.
		    */
		   public boolean func_213397_c(double distanceToClosestPlayer){
			   return false;
		   }
		   
		   /**
		    * The empty body replaces the superclass behaviour for this call with nothing.
		    */
		   protected void func_85033_bc() {
	    	
		   }

		   /**
		    * Every DamageSource maps to the same sound. The name has no namespace, so it resolves
		    * under minecraft, and it is looked up on each call.
		    */
		   public SoundEvent func_184601_bQ(DamageSource ds) {
			   return (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		   }

		   /**
		    * Fetched by registry name on each call, like the hurt sound.
		    */
		   public SoundEvent func_184615_bR() {
			   return (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		   }
		   
		   /**
		    * Empty, so the passed entity is ignored and the superclass code for this call never
		    * runs.
		    */
		   protected void func_82167_n(Entity entityIn) {
		      
		   }
		   
		   /**
		    * Super runs first and its result is returned unchanged, so the procedure only adds
		    * work after the normal setup and cannot alter the returned data.
		    */
		   @Override
		   public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason reason, @Nullable ILivingEntityData livingdata, @Nullable CompoundNBT tag) {
		      ILivingEntityData retval = super.func_213386_a(world, difficulty, reason, livingdata, tag);
		      double x = this.func_226277_ct_();
		      double y = this.func_226278_cu_();
		      double z = this.func_226281_cx_();
		      // This local shadows the static entity field: from here to the end of the method,
		      // entity means this instance, not the EntityType.
		      Entity entity = this;
		      // Collecting a one-element stream into a HashMap gives a map with exactly one key,
		      // "entity", whose value is this instance. The procedure receives nothing else from
		      // this method.
		      EntityDamageImmunityApplyProcedure.executeProcedure(
		    		  Stream.of(new AbstractMap.SimpleEntry<>("entity", entity)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
		      return retval;
		   }
		   
		   /**
		    * Returns false for every instance of this class, regardless of its state.
		    */
		   public boolean func_70104_M() {
			   return false;
		   }
	   }
}
