// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity;

import java.util.function.BiFunction;

import net.minecraft.world.World;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** An entity type: its factory and height. */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
	public static final EntityType<net.minecraft.entity.item.ItemEntity> field_200765_E = vanilla("item", "Item");
	public static final EntityType<net.minecraft.entity.player.PlayerEntity> field_200729_aH = vanilla("player", "Player");
	/** Plain vanilla mobs the mod's code names (ElderGuardianEntity, WitherEntity), for runs and tests to spawn by id. */
	public static final EntityType<net.minecraft.entity.monster.ElderGuardianEntity> ELDER_GUARDIAN = vanilla("elder_guardian", "Elder Guardian", net.minecraft.entity.monster.ElderGuardianEntity::new);
	public static final EntityType<net.minecraft.entity.boss.WitherEntity> WITHER = vanilla("wither", "Wither", net.minecraft.entity.boss.WitherEntity::new);
	public static final EntityType<net.minecraft.entity.projectile.FishingBobberEntity> FISHING_BOBBER = vanilla("fishing_bobber", "Fishing Bobber");
	public static final EntityType<?>[] VANILLA = {field_200765_E, field_200729_aH, ELDER_GUARDIAN, WITHER, FISHING_BOBBER};

	private final IFactory<T> factory;
	final float height;
	private final String id;
	/** A vanilla type's name in the game's English. */
	private String englishName;

	private EntityType(IFactory<T> factory, float height, String id) {
		this.factory = factory;
		this.height = height;
		this.id = id;
	}

	private static <T extends Entity> EntityType<T> vanilla(String id, String englishName) {
		return vanilla(id, englishName, null);
	}

	private static <T extends Entity> EntityType<T> vanilla(String id, String englishName, IFactory<T> factory) {
		EntityType<T> type = new EntityType<>(factory, 1.8F, id);
		type.setRegistryName("minecraft:" + id);
		type.englishName = englishName;
		return type;
	}

	/** A vanilla type's English name; a mod's type's name from its language file under entity.<namespace>.<path>, or the id when it has none. */
	public String getDisplayName() {
		if (englishName != null)
			return englishName;
		net.minecraft.util.ResourceLocation key = getRegistryName();
		if (key == null)
			return id;
		String translationKey = "entity." + key.func_110624_b() + "." + key.func_110623_a();
		String name = new net.minecraft.util.text.TranslationTextComponent(translationKey).getString();
		return name.equals(translationKey) ? id : name;
	}

	/** A new entity of this type in the world, not yet added to it. */
	public T func_200721_a(World world) {
		return factory.create(this, world);
	}

	/** The type is passed raw, so a constructor taking its own EntityType<CustomEntity> fits. */
	public interface IFactory<T extends Entity> {
		@SuppressWarnings("rawtypes")
		T create(EntityType type, World world);
	}

	public static class Builder<T extends Entity> {
		private final IFactory<T> factory;
		private float height = 1.8F;

		private Builder(IFactory<T> factory) {
			this.factory = factory;
		}

		public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
			return new Builder<>(factory);
		}

		public Builder<T> func_220321_a(float width, float height) {
			this.height = height;
			return this;
		}

		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<FMLPlayMessages.SpawnEntity, World, T> factory) {
			return this;
		}

		public EntityType<T> func_206830_a(String id) {
			return new EntityType<>(factory, height, id);
		}
	}
}
