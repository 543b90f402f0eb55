/*
 * Opens one of four container menus for a player, chosen by the remembered page number in the
 * mod's player-variables capability. It then writes five slayer-related values back to that
 * capability and calls syncPlayerVariables after each write. executeProcedure takes a dependency
 * map that must hold non-null world, x, y, z and entity entries, and the coordinates become the
 * BlockPos sent with the menu. Menus open only for a ServerPlayerEntity, while the write-back
 * steps run for any entity that has the capability.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.network.NetworkHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.gui.GuiSkillMenuFourGui;
import net.dalrevex.infernaloriginsextras.gui.GuiSkillMenuGui;
import net.dalrevex.infernaloriginsextras.gui.GuiSkillMenuTwoGui;
import net.dalrevex.infernaloriginsextras.gui.GuiTaskMenuThreeGui;

public class GuiSkillMenuKeybindFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each check stops the whole procedure on a null entry, so no menu opens and nothing is
		// synced; it warns only when the key is absent, not when the key maps to null.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiSkillMenuKeybindFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure GuiSkillMenuKeybindFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure GuiSkillMenuKeybindFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure GuiSkillMenuKeybindFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiSkillMenuKeybindFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive boxed as Integer or Double, and casting an Integer straight to
		// double throws ClassCastException, hence the instanceof test: an Integer 64 becomes 64.0.
		// Any other boxed type, such as Float, still fails the cast.
		double i = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double j = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double k = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Page values 0 to 3 each select a different menu. Any other value opens nothing, but the
		// write-back steps below still run, and the capability is read again for each comparison.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember == 0) {
			// Only a server-side player is sent a menu; for a client entity or a non-player, the
			// branch does nothing.
			if (entity instanceof ServerPlayerEntity) {
				// BlockPos floors each double, so coordinates 10.7, 64.0, -3.2 become 10, 64, -4.
				BlockPos _bpos = new BlockPos(i, j, k);
				// The same position goes into the buffer given to the container constructor and
				// into NetworkHooks.openGui, which writes it into the opening packet so the client
				// can build its matching container.
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						// Each branch returns a different name here, matching the container class
						// it creates.
						return new StringTextComponent("GuiSkillMenu");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The server-side container is built from a fresh unpooled buffer that
						// func_179255_a fills with _bpos.
						return new GuiSkillMenuGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
					}
				}, _bpos);
			}
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember == 1) {
			if (entity instanceof ServerPlayerEntity) {
				BlockPos _bpos = new BlockPos(i, j, k);
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("GuiSkillMenuTwo");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						return new GuiSkillMenuTwoGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
					}
				}, _bpos);
			}
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember == 2) {
			// Page 2 opens the task menu class rather than a skill menu, under the name
			// GuiTaskMenuThree.
			if (entity instanceof ServerPlayerEntity) {
				BlockPos _bpos = new BlockPos(i, j, k);
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("GuiTaskMenuThree");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						return new GuiTaskMenuThreeGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
					}
				}, _bpos);
			}
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember == 3) {
			// Page 3 is the last recognised page; negative values and values above 3 fall through
			// with no menu.
			if (entity instanceof ServerPlayerEntity) {
				BlockPos _bpos = new BlockPos(i, j, k);
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("GuiSkillMenuFour");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						return new GuiSkillMenuFourGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(_bpos));
					}
				}, _bpos);
			}
		}
		{
			// Each of the five blocks reads a field and writes the same value back, so the stored
			// data stays the same. The effect is the syncPlayerVariables call after each write,
			// five calls in all.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
			// ifPresent runs only when the capability exists; if it is absent, _setval came from a
			// throwaway default object, the value is discarded and no sync happens.
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergem = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemcount = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemhealth = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayertaskreward;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayertaskreward = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
		}
		{
			// slayerstreak is the last field written back, so its sync is the final action of the
			// procedure and comes after any menu has opened.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayerstreak = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
		}
	}
}
