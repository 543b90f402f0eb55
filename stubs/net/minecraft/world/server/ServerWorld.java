// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world.server;

import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class ServerWorld extends World implements IServerWorld {
	private final MinecraftServer server;
	private final TemplateManager templates = new TemplateManager();

	public ServerWorld(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer func_73046_m() {
		return server;
	}

	public TemplateManager func_184163_y() {
		return templates;
	}

	/**
	 * Summons an entity by its type id as the host does: built by the type's factory, placed, given
	 * onInitialSpawn when it is a mob, then added to the world.
	 */
	public net.minecraft.entity.Entity summon(String id, double x, double y, double z) {
		net.minecraft.entity.Entity entity = net.minecraftforge.registries.ForgeRegistries.ENTITIES.getValue(new net.minecraft.util.ResourceLocation(id)).func_200721_a(this);
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		if (entity instanceof net.minecraft.entity.MobEntity)
			((net.minecraft.entity.MobEntity) entity).func_213386_a(this, func_175649_E(entity.func_233580_cy_()), net.minecraft.entity.SpawnReason.COMMAND, null, null);
		func_217376_c(entity);
		return entity;
	}

	/** Records the particles; returns how many were sent. */
	public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		events.add("particle " + type + " " + count);
		return count;
	}
}
