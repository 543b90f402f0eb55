package net.dalrevex.infernaloriginsextras.item;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ElderGuardianEntity;
import net.dalrevex.infernaloriginsextras.TestGame;

/** A plain vanilla mob put into the test's world, as a summon would. */
final class Mobs {
	private static final EntityType<ElderGuardianEntity> TYPE = EntityType.Builder
			.<ElderGuardianEntity>func_220322_a(ElderGuardianEntity::new, EntityClassification.MONSTER).func_206830_a("elder_guardian");

	private Mobs() {
	}

	static MobEntity spawn(TestGame game, double x, double y, double z, float maxHealth) {
		MobEntity mob = TYPE.func_200721_a(game.world);
		mob.func_70107_b(x, y, z);
		mob.func_110148_a(Attributes.field_233818_a_).func_111128_a(maxHealth);
		mob.func_70606_j(maxHealth);
		game.world.func_217376_c(mob);
		return mob;
	}
}
