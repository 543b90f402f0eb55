// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A flying arrow. Each tick it moves by its motion; the first living entity other than its
 * shooter in its path is hit, and a solid block stops it (inGround).
 */
public abstract class AbstractArrowEntity extends ProjectileEntity {
	public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
	public boolean field_70254_i;
	private double damage = 2.0D;

	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) {
		super(type, world);
	}

	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) {
		this(type, world);
		func_70107_b(x, y, z);
	}

	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) {
		this(type, shooter.func_226277_ct_(), shooter.func_226278_cu_() + shooter.func_70047_e() - 0.1, shooter.func_226281_cx_(), world);
		func_212361_a(shooter);
	}

	public void func_70239_b(double damage) {
		this.damage = damage;
	}

	/**
	 * Knockback is ignored here; Minecraft uses it to push hit targets back.
	 */
	public void func_70240_a(int knockback) {
	}

	public void func_70243_d(boolean critical) {
	}

	/**
	 * Pierce level is ignored here; in Minecraft it lets the arrow pass through entities.
	 */
	public void func_213872_b(byte level) {
	}

	protected ItemStack func_184550_j() {
		return ItemStack.field_190927_a;
	}

	/** After a living entity is hit. */
	protected void func_184548_a(LivingEntity entity) {
	}

	public void func_213868_a(EntityRayTraceResult result) {
		Entity target = result.func_216348_a();
		if (target instanceof LivingEntity) {
			// Deals the flat damage value, unlike Minecraft, which scales it by the arrow's speed.
			if (damage > 0)
				target.func_70097_a(new DamageSource("arrow", this, func_234616_v_()), (float) damage);
			func_184548_a((LivingEntity) target);
		}
		func_70106_y();
	}

	public void func_230299_a_(BlockRayTraceResult result) {
		field_70254_i = true;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70254_i || field_70170_p.field_72995_K)
			return;
		Vector3d m = func_213322_ci();
		double x0 = func_226277_ct_(), y0 = func_226278_cu_(), z0 = func_226281_cx_();
		double x1 = x0 + m.field_72450_a, y1 = y0 + m.field_72448_b, z1 = z0 + m.field_72449_c;
		for (Entity e : field_70170_p.func_175647_a(LivingEntity.class, new AxisAlignedBB(x0, y0, z0, x1, y1, z1).func_186662_g(0.5), e -> e != func_234616_v_() && e.func_70089_S())) {
			func_70107_b(e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_());
			func_213868_a(new EntityRayTraceResult(e));
			return;
		}
		BlockPos pos = new BlockPos(x1, y1, z1);
		func_70107_b(x1, y1, z1);
		if (!field_70170_p.func_180495_p(pos).func_196958_f())
			func_230299_a_(new BlockRayTraceResult(func_213303_ch(), Direction.UP, pos, false));
		func_213317_d(new Vector3d(m.field_72450_a * 0.99, m.field_72448_b * 0.99 - 0.05, m.field_72449_c * 0.99));
	}

	/**
	 * Minecraft also has ALLOWED; this stub has only two statuses.
	 */
	public enum PickupStatus {
		DISALLOWED, CREATIVE_ONLY
	}
}
