package net.dalrevex.infernaloriginsextras;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

/** A plain vanilla mob spawned by id into the test's world, as a summon would. */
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

	/** Adds the effect as the game does (LivingEntity.addPotionEffect). */
	public static void give(LivingEntity entity, Effect potion, int duration, int amplifier) {
		entity.func_195064_c(new EffectInstance(potion, duration, amplifier));
	}

	public static long count(TestGame game, String text) {
		return game.commands().stream().filter(c -> c.contains(text)).count();
	}
}
