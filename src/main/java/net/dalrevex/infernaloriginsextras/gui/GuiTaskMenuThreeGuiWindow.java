/*
 * Shows a client-only slayer task screen: it prints the task's difficulty, kills left, mob health,
 * reward and streak, all read from the player's PlayerVariables capability on each draw, over the
 * guihudtwo.png background. Three buttons ("<", ">", "New Task") each send a
 * GuiTaskMenuThreeGui.ButtonPressedMessage with ids 0 to 2 and the container's x, y, z to the
 * server and run GuiTaskMenuThreeGui.handleButtonAction locally with the same id. Setup, drawing
 * and key handling follow the same pattern as the skill screen.
 */
package net.dalrevex.infernaloriginsextras.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

@OnlyIn(value = Dist.CLIENT)
public class GuiTaskMenuThreeGuiWindow extends ContainerScreen<GuiTaskMenuThreeGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Refers to the same static map object as GuiTaskMenuThreeGui.guistate, so the two classes
	 * share one map.
	 */
	private static final HashMap guistate = GuiTaskMenuThreeGui.guistate;

	/**
	 * Container fields are copied once here; entity is later used both for the capability reads
	 * and for the local button action.
	 */
	public GuiTaskMenuThreeGuiWindow(GuiTaskMenuThreeGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}
	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	/**
	 * Blending is enabled only around the blit and turned off afterwards because RenderSystem
	 * state is global and would otherwise carry into later drawing.
	 */
	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("infernal_origins_extras:textures/screens/guihudtwo.png"));
		this.func_238463_a_(ms, this.field_147003_i - 2, this.field_147009_r - 1, 0, 0, 179, 169, 179, 169);
		RenderSystem.disableBlend();

	}

	/**
	 * Key code 256 is consumed by calling func_71053_j on the client's player and returning true;
	 * all other keys fall through to super.
	 */
	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	/**
	 * Each line re-reads the capability with a fresh PlayerVariables as fallback, so a missing
	 * capability shows that object's values. Every field is cast to int before concatenation,
	 * cutting fractions toward zero. The x positions are set line by line (60, 60, 56, 36, 52)
	 * rather than from one margin, while lines step down by 10 from y 40.
	 */
	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		field_230712_o_.func_238421_b_(ms, ("\u00A77Slayer Task"), 58, 9, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Difficulty: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem + ""), 60, 40, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Kills Left: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount + ""), 60, 50, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Mob Health: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth + ""), 56, 60, -16777216);
		// The reward is printed as a count of skill points, the same points the skill screen lists
		// as "Skill Points".
		field_230712_o_.func_238421_b_(ms, ("\u00A77Reward: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayertaskreward + " Skill Points"), 36, 70, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Task Streak: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak + ""), 52, 80, -16777216);

	}

	/**
	 * Passes false to the call that func_231158_b_ passes true to; keep the two paired.
	 */
	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	/**
	 * super must run first so field_147003_i and field_147009_r hold the origin the buttons are
	 * placed from.
	 */
	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		this.func_230480_a_(new Button(this.field_147003_i + 8, this.field_147009_r + 138, 19, 20, new StringTextComponent("<"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiTaskMenuThreeGui.ButtonPressedMessage(0, x, y, z));
			GuiTaskMenuThreeGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 149, this.field_147009_r + 138, 19, 20, new StringTextComponent(">"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiTaskMenuThreeGui.ButtonPressedMessage(1, x, y, z));
			GuiTaskMenuThreeGui.handleButtonAction(entity, 1, x, y, z);
		}));
		// 55 wide at x 61, so it spans 61 to 116, about the middle of the 176-wide screen, between
		// the arrows at 8 to 27 and 149 to 168. Id 2 goes both into the server message and into
		// the local handleButtonAction call.
		this.func_230480_a_(new Button(this.field_147003_i + 61, this.field_147009_r + 138, 55, 20, new StringTextComponent("New Task"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiTaskMenuThreeGui.ButtonPressedMessage(2, x, y, z));
			GuiTaskMenuThreeGui.handleButtonAction(entity, 2, x, y, z);
		}));

	}

}
