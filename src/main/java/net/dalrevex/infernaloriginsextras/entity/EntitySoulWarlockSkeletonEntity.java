/*
 * Registers one entity type and attaches an attribute map and an instance class to it. The static
 * entity field, created when the class loads, is the one object shared by initElements, the
 * attribute handler and the spawn-packet constructor. The element's constructor puts the
 * renderer's ModelRegisterHandler and the private attribute handler on the mod event bus, and the
 * attribute handler then supplies values during EntityAttributeCreationEvent. CustomEntity
 * instances are made by the builder's factory and, on the client, by the custom client factory
 * that reads the Forge spawn packet.
 */
package net.dalrevex.infernaloriginsextras.entity;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.entity.renderer.EntitySoulWarlockSkeletonRenderer;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class EntitySoulWarlockSkeletonEntity extends InfernalOriginsExtrasModElements.ModElement {
   /**
    * Initialized statically, so it is ready before any event reads it. Both factory arguments are
    * CustomEntity::new, matched to the EntityType constructor and the spawn-packet constructor
    * respectively. func_220321_a receives 0.6F and 1.8F.
    */
   public static EntityType entity = (EntityType)EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
           .setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220321_a(0.6F, 1.8F)
           .func_206830_a("entity_soul_warlock_skeleton").setRegistryName("entity_soul_warlock_skeleton");

   /**
    * Only this constructor registers the attribute handler. If the element is never constructed,
    * no attribute map reaches the event for this type.
    */
   public EntitySoulWarlockSkeletonEntity(InfernalOriginsExtrasModElements instance) {
      super(instance, 223);
      FMLJavaModLoadingContext.get().getModEventBus().register(new EntitySoulWarlockSkeletonRenderer.ModelRegisterHandler());
      FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
   }

   @Override
   public void initElements() {
      // The supplier defers reading the static field until the element list asks for it, and it
      // returns the same EntityType each time.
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
         // Six attributes are added to the map from MobEntity.func_233666_p_, and the reassignment
         // keeps the builder returned by each func_233815_a_ call. The values are, in order, 0,
         // 10, 0, 0, 16 and 10.
         AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
         attributes = attributes.func_233815_a_(Attributes.field_233821_d_, (double)0.0F);
         attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 10.0D);
         attributes = attributes.func_233815_a_(Attributes.field_233826_i_, (double)0.0F);
         attributes = attributes.func_233815_a_(Attributes.field_233823_f_, (double)0.0F);
         attributes = attributes.func_233815_a_(Attributes.field_233819_b_, 16.0D);
         attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 10.0D);
         // Keyed by the static entity field, the same object that initElements hands out, so the
         // map and the registered type match.
         event.put(EntitySoulWarlockSkeletonEntity.entity, attributes.func_233813_a_());
      }
   }

   public static class CustomEntity extends CreatureEntity {
      public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
         // Ignores the packet and delegates with the static type, so the client-side instance is
         // built exactly as the server-side one.
         this(EntitySoulWarlockSkeletonEntity.entity, world);
      }

      /**
       * field_70728_aV and the two calls are set after super on both construction routes, since
       * the packet constructor forwards here.
       */
      public CustomEntity(EntityType<CustomEntity> type, World world) {
         super(type, world);
         this.field_70728_aV = 0;
         this.func_94061_f(false);
         this.func_110163_bv();
      }

      /**
       * The Forge spawn packet is what causes the client to use the packet constructor registered
       * through setCustomClientFactory.
       */
      public IPacket<?> func_213297_N() {
         return NetworkHooks.getEntitySpawningPacket(this);
      }

      /**
       * Just calls the superclass, so nothing is added by this override.
       */
      protected void func_184651_r() {
         super.func_184651_r();
      }

      public CreatureAttribute func_70668_bt() {
         return CreatureAttribute.field_223222_a_;
      }

      /**
       * The distance argument is unused, and false is returned for every value.
       */
      public boolean func_213397_c(double distanceToClosestPlayer){
         return false;
      }

      /**
       * The DamageSource is ignored, so every hit gives the same sound. The ResourceLocation has
       * no namespace, so it resolves under minecraft, and it is looked up afresh on each call.
       */
      public SoundEvent func_184601_bQ(DamageSource ds) {
         return (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
      }

      /**
       * Looked up by name on each call, like the hurt sound.
       */
      public SoundEvent func_184615_bR() {
         return (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
      }
   }
}
