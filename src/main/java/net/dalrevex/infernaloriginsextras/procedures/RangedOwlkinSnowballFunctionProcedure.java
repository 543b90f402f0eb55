package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

/**
 * Slows the living entity that the owlkin snowball strikes: Slowness I for 3 seconds.
 *
 * Inferred from the name and its caller, RangedOwlkinSnowballItem.ArrowCustomEntity's entity and
 * block hits: the projectile itself does no damage or knockback ("any harm comes from the
 * procedures"); on an entity hit "entity" is the entity struck, while on a block hit it is the
 * shooter, who is left alone here. Slowing is the least a snowball's frost implies.
 */
public class RangedOwlkinSnowballFunctionProcedure {
	/**
	 * A shooterless block hit passes a null entity, which returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RangedOwlkinSnowballFunction!");
			return;
		}
		if (dependencies.get("immediatesourceentity") == null) {
			if (!dependencies.containsKey("immediatesourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency immediatesourceentity for procedure RangedOwlkinSnowballFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		Entity immediatesourceentity = (Entity) dependencies.get("immediatesourceentity");
		// The shooter of the projectile is never slowed by its own snowball.
		if (entity instanceof LivingEntity && !(immediatesourceentity instanceof ProjectileEntity
				&& ((ProjectileEntity) immediatesourceentity).func_234616_v_() == entity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76421_d, (int) 60, (int) 0));
		}
	}
}
