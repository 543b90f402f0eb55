// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.common.util.LazyOptional;

/** An entity: type, world, position, motion, rotation, persistent data, name and capabilities. */
public class Entity implements ICommandSource {
	private final EntityType<?> type;
	public World field_70170_p;
	private double posX, posY, posZ;
	private Vector3d motion = Vector3d.field_186680_a;
	public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
	private final CompoundNBT persistentData = new CompoundNBT();
	private ITextComponent customName;
	public boolean removed;
	private boolean sneaking;
	private int fireTimer;
	private Entity ridingEntity;
	private final CapabilityDispatcher capabilities;
	public int field_70173_aa;
	/** Ticks left of the invulnerability that a hit starts. */
	public int field_70172_ad;

	public Entity(EntityType<?> type, World world) {
		this.type = type;
		this.field_70170_p = world;
		net.minecraftforge.event.AttachCapabilitiesEvent<Entity> event = new net.minecraftforge.event.AttachCapabilitiesEvent<>(Entity.class, this);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
		capabilities = new CapabilityDispatcher(event.getCapabilities());
	}

	public double func_226277_ct_() {
		return posX;
	}

	public double func_226278_cu_() {
		return posY;
	}

	public double func_226281_cx_() {
		return posZ;
	}

	public BlockPos func_233580_cy_() {
		return new BlockPos(posX, posY, posZ);
	}

	public Vector3d func_213303_ch() {
		return new Vector3d(posX, posY, posZ);
	}

	public void func_70107_b(double x, double y, double z) {
		posX = x;
		posY = y;
		posZ = z;
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		field_70177_z = field_70126_B = yaw;
		field_70125_A = field_70127_C = pitch;
	}

	public void func_70634_a(double x, double y, double z) {
		func_70107_b(x, y, z);
	}

	public void func_70034_d(float yawHead) {
	}

	public void func_181013_g(float yawOffset) {
	}

	public Vector3d func_213322_ci() {
		return motion;
	}

	public void func_213293_j(double x, double y, double z) {
		motion = new Vector3d(x, y, z);
	}

	public void func_213317_d(Vector3d motion) {
		this.motion = motion;
	}

	/** The look direction from yaw and pitch. */
	public Vector3d func_70676_i(float partialTicks) {
		// Ignores partialTicks and uses only the current yaw and pitch, unlike Minecraft, which
		// blends in the previous rotation for values below 1.
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vector3d func_70040_Z() {
		return func_70676_i(1.0F);
	}

	public float func_213302_cg() {
		return type.height;
	}

	public float func_70047_e() {
		return func_213302_cg() * 0.85F;
	}

	public double func_70092_e(double x, double y, double z) {
		double dx = posX - x, dy = posY - y, dz = posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public CompoundNBT getPersistentData() {
		return persistentData;
	}

	public ITextComponent func_200200_C_() {
		return new StringTextComponent(type.getDisplayName());
	}

	public ITextComponent func_145748_c_() {
		return customName != null ? customName : func_200200_C_();
	}

	public void func_200203_b(ITextComponent name) {
		customName = name;
	}

	public boolean func_70089_S() {
		return !removed;
	}

	public void func_70106_y() {
		removed = true;
	}

	public boolean func_225608_bj_() {
		return sneaking;
	}

	public void func_226284_e_(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** In water: the block at the entity's position is water. */
	public boolean func_70090_H() {
		// Only the water block itself counts here, while Minecraft tests the fluid around the
		// entity's box, so waterlogged blocks count there but not here.
		return field_70170_p.func_180495_p(func_233580_cy_()).func_177230_c() == Blocks.field_150355_j;
	}

	public int func_223314_ad() {
		return fireTimer;
	}

	public void func_70015_d(int seconds) {
		fireTimer = Math.max(fireTimer, seconds * 20);
	}

	/**
	 * Ignores its argument, while Minecraft stores the silent flag.
	 */
	public void func_174810_b(boolean silent) {
	}

	public boolean func_184220_m(Entity vehicle) {
		// Always succeeds, while Minecraft can refuse a mount, for instance when the vehicle
		// cannot take the rider.
		ridingEntity = vehicle;
		return true;
	}

	public boolean func_184218_aH() {
		return ridingEntity != null;
	}

	public Entity func_184187_bx() {
		return ridingEntity;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/** One tick of the entity's own logic. */
	public void func_70071_h_() {
		func_70030_z();
	}

	public void func_70030_z() {
		field_70126_B = field_70177_z;
		field_70127_C = field_70125_A;
		if (fireTimer > 0)
			fireTimer--;
		field_70173_aa++;
	}

	public IPacket<?> func_213297_N() {
		// Gives null, while in Minecraft each entity supplies a real spawn packet.
		return null;
	}

	public CommandSource func_195051_bN() {
		ServerWorld world = field_70170_p instanceof ServerWorld ? (ServerWorld) field_70170_p : null;
		return new CommandSource(this, func_213303_ch(), new Vector2f(field_70125_A, field_70177_z), world, func_184840_I(), func_200200_C_().getString(), func_145748_c_(),
				world == null ? null : world.func_73046_m(), this);
	}

	protected int func_184840_I() {
		return 0;
	}

	@Override
	public void func_145747_a(ITextComponent message, UUID sender) {
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		return capabilities.getCapability(cap, side);
	}

	/** Saves the persistent data and the capabilities, as the host writes an entity to disk. */
	public CompoundNBT func_189511_e(CompoundNBT nbt) {
		// Writes only these two tags, while Minecraft also saves position, motion, rotation and
		// UUID, which this stub loses.
		nbt.func_218657_a("ForgeData", persistentData.func_74737_b());
		nbt.func_218657_a("ForgeCaps", capabilities.serializeNBT());
		return nbt;
	}

	public void func_70020_e(CompoundNBT nbt) {
		persistentData.func_197643_a(nbt.func_74775_l("ForgeData"));
		if (nbt.func_74764_b("ForgeCaps"))
			capabilities.deserializeNBT(nbt.func_74775_l("ForgeCaps"));
	}
}
