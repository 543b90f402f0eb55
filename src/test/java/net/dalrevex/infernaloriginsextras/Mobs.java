package net.dalrevex.infernaloriginsextras;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

/** Mobs and other entities spawned into the test's world, and their effects. */
public final class Mobs {
	private Mobs() {
	}

	/** An elder guardian, given the name unless it is null. */
	public static MobEntity spawn(TestGame game, String name, double x, double y, double z, float maxHealth) {
		return spawn(game, "minecraft:elder_guardian", name, x, y, z, maxHealth);
	}

	public static MobEntity spawn(TestGame game, String id, String name, double x, double y, double z, float maxHealth) {
		MobEntity mob = (MobEntity) ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id)).func_200721_a(game.world);
		mob.func_70107_b(x, y, z);
		if (name != null)
			mob.func_200203_b(new StringTextComponent(name));
		mob.func_110148_a(Attributes.field_233818_a_).func_111128_a(maxHealth);
		mob.func_70606_j(maxHealth);
		game.world.func_217376_c(mob);
		return mob;
	}

	/**
	 * An entity spawned by id as the summon command spawns one: built by its type, placed, given its
	 * initial spawn when it is a mob, and added to the world.
	 */
	public static Entity summon(TestGame game, String id, double x, double y, double z) {
		Entity entity = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id)).func_200721_a(game.world);
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		if (entity instanceof MobEntity)
			((MobEntity) entity).func_213386_a(game.world, game.world.func_175649_E(entity.func_233580_cy_()), SpawnReason.COMMAND, null, null);
		game.world.func_217376_c(entity);
		return entity;
	}

	/** Adds the effect as the game does (LivingEntity.addPotionEffect). */
	public static void give(LivingEntity entity, Effect potion, int duration, int amplifier) {
		entity.func_195064_c(new EffectInstance(potion, duration, amplifier));
	}
}
