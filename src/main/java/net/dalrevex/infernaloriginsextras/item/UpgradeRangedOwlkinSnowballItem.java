/*
 * Builds one projectile entity type at class load and hands it to the mod's element list, while
 * the constructor puts the renderer's model handler on the mod bus. The builder makes the entity
 * through the two-argument constructor on the server and the packet constructor on the client,
 * sized 0.5 by 0.5 and updated every tick within 64. Spawned entities undo the stuck-arrow count
 * they add to a living entity they hit.
 */
package net.dalrevex.infernaloriginsextras.item;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRendersAsItem;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.entity.renderer.UpgradeRangedOwlkinSnowballRenderer;

/**
 * Sets up one projectile type, which leaves nothing to pick up; no procedure runs on its hits or
 * ticks.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class UpgradeRangedOwlkinSnowballItem extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * The same name goes to the build step and the registry, so both must change together.
	 */
	public static final EntityType arrow = (EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new,
			EntityClassification.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.setCustomClientFactory(ArrowCustomEntity::new).func_220321_a(0.5F, 0.5F)
					.func_206830_a("projectile_upgrade_ranged_owlkin_snowball").setRegistryName("projectile_upgrade_ranged_owlkin_snowball"));

	public UpgradeRangedOwlkinSnowballItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 631);
		FMLJavaModLoadingContext.get().getModEventBus()
				.register(new UpgradeRangedOwlkinSnowballRenderer.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		// The supplier hands back the one static type each time instead of building a new one.
		elements.entities.add(() -> arrow);
	}

	@OnlyIn(value = Dist.CLIENT, _interface = IRendersAsItem.class)
	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		/**
		 * Called by the client factory when the spawn packet arrives; nothing is read from the
		 * packet, so the static type is used.
		 */
		public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			super(arrow, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, World world) {
			super(type, world);
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawn packet makes the client build this entity through the custom client
			// factory set on the type.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@OnlyIn(Dist.CLIENT)
		public ItemStack func_184543_l() {
			return ItemStack.field_190927_a;
		}

		@Override
		protected ItemStack func_184550_j() {
			// An empty pickup stack, so collecting it gives no item.
			return ItemStack.field_190927_a;
		}

		@Override
		protected void func_184548_a(LivingEntity entity) {
			// Super raises the hit entity's stuck-arrow count by one, and the next line lowers it
			// again: 2 becomes 3, then 2.
			super.func_184548_a(entity);
			// the projectile should not stay stuck in the hit entity
			entity.func_85034_r(entity.func_85035_bI() - 1);
		}

		@Override
		public void func_70071_h_() {
			// Super's tick sets the in-ground flag, so checking after it removes the entity on the
			// tick it lands.
			super.func_70071_h_();
			// Removed once lodged in a block.
			if (this.field_70254_i)
				this.func_70106_y();
		}
	}
}
