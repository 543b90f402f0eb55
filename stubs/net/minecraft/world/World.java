// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.IWorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** A world: the entities it holds, the block states set in it, its time, weather and light. */
public abstract class World implements IWorld {
	public final boolean field_72995_K;
	public final Random field_73012_v = new Random();
	private final IWorldInfo worldInfo = new IWorldInfo();
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** Sounds played, explosions made, particles spawned and structures placed, as lines, in order. */
	public final List<String> events = new ArrayList<>();
	private final Biome biome = new Biome(0.8F);

	protected World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}

	@Override
	public boolean func_201670_d() {
		return field_72995_K;
	}

	public MinecraftServer func_73046_m() {
		return null;
	}

	public List<Entity> entities() {
		return entities;
	}

	/** Posts EntityJoinWorldEvent, then adds the entity. */
	@Override
	public boolean func_217376_c(Entity entity) {
		entity.field_70170_p = this;
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
		entities.add(entity);
		return true;
	}

	/**
	 * Matches an entity by its position in the box; Minecraft matches entities whose bounding
	 * boxes intersect it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (type.isInstance(e) && !e.removed && box.contains(e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_()) && (filter == null || filter.test((T) e)))
				out.add((T) e);
		return out;
	}

	@Override
	public IWorldInfo func_72912_H() {
		return worldInfo;
	}

	@Override
	public DifficultyInstance func_175649_E(BlockPos pos) {
		return new DifficultyInstance();
	}

	@Override
	public Biome func_226691_t_(BlockPos pos) {
		return biome;
	}

	@Override
	public boolean func_175710_j(BlockPos pos) {
		return true;
	}

	@Override
	public int func_201696_r(BlockPos pos) {
		return 15;
	}

	/**
	 * Day here is time mod 24000 below 12300 or above 23850; Minecraft instead tests the dimension
	 * and how far the sky light is dimmed.
	 */
	public boolean func_72935_r() {
		long t = worldInfo.func_76073_f() % 24000;
		return t < 12300 || t > 23850;
	}

	public BlockState func_180495_p(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
	}

	public boolean func_175656_a(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
		return true;
	}

	/**
	 * Only records the explosion; Minecraft's breaks blocks and hurts entities.
	 */
	public Explosion func_217385_a(Entity exploder, double x, double y, double z, float size, Explosion.Mode mode) {
		events.add("explosion " + x + " " + y + " " + z + " " + size + " " + mode);
		return new Explosion();
	}

	public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		events.add("sound " + (sound == null ? null : sound.getRegistryName()) + " " + category);
	}

	/** Ticks every entity it holds and drops the removed ones. */
	public void tickEntities() {
		for (Entity e : new ArrayList<>(entities))
			if (!e.removed)
				e.func_70071_h_();
		entities.removeIf(e -> e.removed);
		worldInfo.tick();
	}
}
