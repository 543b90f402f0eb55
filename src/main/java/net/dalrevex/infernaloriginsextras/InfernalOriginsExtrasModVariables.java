/*
 * Keeps a fixed set of per-player double values as a Forge capability. The constructor registers
 * the sync message with the elements and defers capability registration to common setup. After
 * that, Forge injects PLAYER_VARIABLES_CAPABILITY, which every handler and provider here
 * dereferences. Saving, clone copying and syncing all go through one reflective storage. It walks
 * the public fields of PlayerVariables and stores each as a double keyed by its field name, so the
 * sync message carries the same compound that is saved. The client side reads that compound back
 * into the local player's capability on the main thread.
 */
package net.dalrevex.infernaloriginsextras;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The player variables: a capability attached to every player, saved with the player, copied to
 * the new player on every clone (death included) and sent to the client player on each change,
 * at login, on respawn and after a change of dimension.
 */
public class InfernalOriginsExtrasModVariables {
	public InfernalOriginsExtrasModVariables(InfernalOriginsExtrasModElements elements) {
		elements.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
	}

	private void init(FMLCommonSetupEvent event) {
		// After this registration Forge fills the @CapabilityInject field; before it, the field is
		// null.
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Non-player entities get nothing. The key names this capability's data in the saved
		// entity.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("infernal_origins_extras", "player_variables"), new PlayerVariablesProvider());
	}

	@SubscribeEvent
	public void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		// Runs only when the world's field_72995_K flag is false. If the player has no capability,
		// orElse yields a new object with every field 0, and those zeros are sent.
		if (!event.getPlayer().field_70170_p.field_72995_K)
			event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
	}

	@SubscribeEvent
	public void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		// Same guard and fallback as the login handler.
		if (!event.getPlayer().field_70170_p.field_72995_K)
			event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
	}

	@SubscribeEvent
	public void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		// Same guard and fallback as the login handler; the client player gets a full snapshot
		// after the move.
		if (!event.getPlayer().field_70170_p.field_72995_K)
			event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getPlayer());
	}

	/** Every variable is kept through death: the skill totals are re-applied on respawn. */
	@SubscribeEvent
	public void clonePlayer(PlayerEvent.Clone event) {
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		// Copies by round trip: the original is written to a compound and that compound is read
		// into the clone, so every public field carries over. If the clone had no capability, the
		// values land in a detached default and are lost.
		PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY, clone, null, PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY, original, null));
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		/**
		 * The method reference evaluates the static field now, so a provider built before
		 * injection throws a NullPointerException. The default instance itself is made lazily on
		 * first resolve.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Identity check; any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public INBT serializeNBT() {
			// orElseThrow fails only if the optional has been invalidated.
			return PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null, nbt);
		}
	}

	/** Writes and reads every field of PlayerVariables under its own name. */
	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			try {
				// getFields gives public fields only, in no set order; the order does not matter
				// because each value is keyed by name. A public field that cannot be read as a
				// double would make getDouble throw IllegalArgumentException.
				for (Field field : PlayerVariables.class.getFields())
					nbt.func_74780_a(field.getName(), field.getDouble(instance));
			} catch (IllegalAccessException e) {
				// Wrapped unchecked because the interface method declares no checked exception.
				throw new IllegalStateException(e);
			}
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The tag must be a compound; any other tag type throws ClassCastException here.
			CompoundNBT nbt = (CompoundNBT) inbt;
			try {
				// Each field is looked up by its own name, so renaming a field moves its key and
				// older saved data no longer matches it.
				for (Field field : PlayerVariables.class.getFields())
					field.setDouble(instance, nbt.func_74769_h(field.getName()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static class PlayerVariables {
		public double FlankerTPX = 0;
		public double FlankerTPY = 0;
		public double FlankerTPZ = 0;
		public double armortotal = 0;
		public double arrowslicetick = 0;
		public double bosscirclecolor = 0;
		public double bosscorruption = 0;
		public double bosslinkplayer = 0;
		public double costarmor = 0;
		public double costcritchance = 0;
		public double costcritdamage = 0;
		public double costdodge = 0;
		public double costhealth = 0;
		public double costhealthregen = 0;
		public double costluck = 0;
		public double costmeleedamage = 0;
		public double costmeleespeed = 0;
		public double costmovement = 0;
		public double costprojectile = 0;
		public double costswimspeed = 0;
		public double costtoughness = 0;
		public double critchancetotal = 0;
		public double critdamagetotal = 0;
		public double dodgetotal = 0;
		public double druidhealtick = 0;
		public double healingballadtick = 0;
		public double healthregentick = 0;
		public double healthregentotal = 0;
		public double healthtotal = 0;
		public double knockbacktotal = 0;
		public double lucktotal = 0;
		public double meleedamagetotal = 0;
		public double meleespeedtotal = 0;
		public double movementtotal = 0;
		public double playerchangetemp = 0;
		public double playerchecklight = 0;
		public double playerdamagecheck = 0;
		public double playerfirecheck = 0;
		public double playertemperature = 0;
		public double playerwatercheck = 0;
		public double potiontick = 0;
		public double projectiletotal = 0;
		public double skillarmor = 0;
		public double skillcritchance = 0;
		public double skillcritdamage = 0;
		public double skilldodge = 0;
		public double skillhealth = 0;
		public double skillhealthregen = 0;
		public double skillknockback = 0;
		public double skillluck = 0;
		public double skillmeleedamage = 0;
		public double skillmeleespeed = 0;
		public double skillmenupageremember = 0;
		public double skillmovement = 0;
		public double skillpoints = 0;
		public double skillprojectile = 0;
		public double skillswimspeed = 0;
		public double skilltoughness = 0;
		public double slayerfirstquestspawn = 0;
		public double slayergem = 0;
		public double slayergemcount = 0;
		public double slayergemhealth = 0;
		public double slayerstreak = 0;
		public double slayertaskreward = 0;
		public double spiritdashtick = 0;
		public double swimspeedtotal = 0;
		public double toughnesstotal = 0;

		public void syncPlayerVariables(Entity entity) {
			// Only server player entities get a packet; for any other entity the call does
			// nothing.
			if (entity instanceof ServerPlayerEntity)
				InfernalOriginsExtrasMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	/** Carries the variables as written by the storage. */
	public static class PlayerVariablesSyncMessage {
		public CompoundNBT data;

		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = buffer.func_150793_b();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// The capability and side arguments are null; writeNBT does not read them.
			this.data = (CompoundNBT) new PlayerVariablesStorage().writeNBT(null, data, null);
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			// The decoding constructor reads back exactly this one compound.
			buffer.func_150786_a(message.data);
		}

		/** On the client, the client player's variables take the values sent. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Network handlers run off the main thread, so the change to the client player is
			// queued onto it.
			context.enqueueWork(() -> {
				// Applied only on the client; a copy received on the server is ignored.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// Without the capability, the values go into a throwaway object.
					PlayerVariables variables = Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					new PlayerVariablesStorage().readNBT(null, variables, null, message.data);
				}
			});
			// Marked handled at once, before the queued work has run.
			context.setPacketHandled(true);
		}
	}
}
