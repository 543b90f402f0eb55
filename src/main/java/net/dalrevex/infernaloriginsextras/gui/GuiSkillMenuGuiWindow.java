/*
 * Draws the first skill page over a textured panel and turns button clicks into numbered actions.
 * On every frame the foreground pass reads the player's variables through the capability and
 * prints the points, each skill's cost, its level and its total. init places twelve buttons, and
 * each one sends its id to the server and also runs GuiSkillMenuGui.handleButtonAction on the
 * client with the same arguments. init switches key repeat on and the close hook switches it off
 * again, so the two calls belong together.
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

/**
 * Client-only screen of skill page 1, laid out as page 2 (GuiSkillMenuTwoGuiWindow). Position,
 * world and player are copied once from the container at construction, and every button reports
 * that same x, y, z.
 */
@OnlyIn(value = Dist.CLIENT)
public class GuiSkillMenuGuiWindow extends ContainerScreen<GuiSkillMenuGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as GuiSkillMenuGui.guistate, not a copy, so changes made
	 * through either name are seen by both.
	 */
	private static final HashMap guistate = GuiSkillMenuGui.guistate;

	/**
	 * super needs the container and inventory first. The 176 by 166 panel size set here is what
	 * the base screen later centres on when it works out the panel's left and top edges.
	 */
	public GuiSkillMenuGuiWindow(GuiSkillMenuGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}
	/**
	 * The darkened backdrop is drawn first so the panel lands on top of it. super then draws the
	 * panel, slots, widgets and labels, and hovered-item tooltips come last so nothing covers
	 * them.
	 */
	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// The tint is reset to opaque white so the texture keeps its own colours, and blending
		// lets its transparent pixels show what is behind. Blending is turned off after the draw
		// so later passes are not affected.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("infernal_origins_extras:textures/screens/guihudone.png"));
		// Draws the whole 179 by 169 image starting 2 pixels left of and 1 above the 176 by 166
		// panel. It therefore overhangs by 2 on the left, 1 on the right, 1 at the top and 2 at
		// the bottom.
		this.func_238463_a_(ms, this.field_147003_i - 2, this.field_147009_r - 1, 0, 0, 179, 169, 179, 169);
		RenderSystem.disableBlend();

	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is the GLFW code for Escape. That key closes through the player, and returning true
		// stops it from going any further; every other key goes to super.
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

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Coordinates here are relative to the panel's top-left corner. Each value is fetched
		// fresh on every draw, and if the player lacks the capability, orElse supplies a new
		// default PlayerVariables, so defaults are shown instead of an error. -16777216 is opaque
		// black, but the leading section-sign codes recolour the text (7 grey, e yellow). The int
		// cast drops fractions.
		field_230712_o_.func_238421_b_(ms, ("\u00A77Skill Points: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints + ""), 55, 9, -16777216);
		// Each skill takes 22 pixels. The name sits at its row y, the cost sits at x 107 on the
		// same line, and the level and total sit 10 below. The rows start at 25, 47, 69, 91 and
		// 113.
		field_230712_o_.func_238421_b_(ms, ("\u00A77Armor"), 32, 25, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Cost: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor + ""), 107, 25, -16777216);
		// The level is cast to int, so 3.9 would print as 3. The total after the bar is appended
		// without a cast, in its own type's string form.
		field_230712_o_.func_238421_b_(ms, ("\u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillarmor + " \u00A77| +" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).armortotal + ""), 32, 35, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Toughness"), 32, 47, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Cost: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness + ""), 107, 47, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilltoughness + " \u00A77| +" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).toughnesstotal + ""), 32, 57, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Melee Dmg."), 32, 69, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Cost: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage + ""), 107, 69, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleedamage + " \u00A77| +" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleedamagetotal + ""), 32, 79, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Melee Spd."), 32, 91, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Cost: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleespeed + ""), 107, 91, -16777216);
		// Of the five totals only Projectile's prints with a "%" suffix.
		field_230712_o_.func_238421_b_(ms, ("\u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleespeed + " \u00A77| +" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleespeedtotal + ""), 32, 102, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Projectile"), 32, 113, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A77Cost: \u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile + ""), 107, 113, -16777216);
		field_230712_o_.func_238421_b_(ms, ("\u00A7e" + (int) ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillprojectile + " \u00A77| +" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal + "%"), 32, 123, -16777216);
		// y 144 falls within the 138 to 158 band of the two arrow buttons on either side.
		field_230712_o_.func_238421_b_(ms, ("\u00A77Skills Page 1"), 56, 144, -16777216);

	}

	/**
	 * super runs first, then key repeat is switched off, undoing the switch made in init.
	 */
	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		// super must run first because it sets the panel's left and top edges, and every button
		// below is offset from them. This method runs again when the window is resized, so the
		// buttons follow the new centre.
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Buttons come in pairs for each skill row. The even id is "+" at x 18 and the odd id is
		// "-" at x 5, both 12 by 20, which leaves a 1-pixel gap. Row k uses ids 2k and 2k+1 at y
		// 24 + 22k, one pixel above its label; id 4, for example, is "+" on Melee Dmg at y 68.
		this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 24, 12, 20, new StringTextComponent("+"), e -> {
			// The message carries the id and the stored position to the server, and the same
			// handler also runs here on the client with identical arguments. What each id does is
			// decided in handleButtonAction.
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(0, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 24, 12, 20, new StringTextComponent("-"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(1, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 46, 12, 20, new StringTextComponent("+"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(2, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 46, 12, 20, new StringTextComponent("-"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(3, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 68, 12, 20, new StringTextComponent("+"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(4, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 68, 12, 20, new StringTextComponent("-"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(5, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 90, 12, 20, new StringTextComponent("+"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(6, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 90, 12, 20, new StringTextComponent("-"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(7, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 7, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 112, 12, 20, new StringTextComponent("+"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(8, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 8, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 112, 12, 20, new StringTextComponent("-"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(9, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 9, x, y, z);
		}));
		// Ids 10 and 11 are the page arrows, each 19 wide, at x 8 and x 149. The right one
		// therefore ends at 168, 8 pixels in from the 176-wide edge, just as the left one starts 8
		// in.
		this.func_230480_a_(new Button(this.field_147003_i + 8, this.field_147009_r + 138, 19, 20, new StringTextComponent("<"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(10, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 10, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 149, this.field_147009_r + 138, 19, 20, new StringTextComponent(">"), e -> {
			InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuGui.ButtonPressedMessage(11, x, y, z));
			GuiSkillMenuGui.handleButtonAction(entity, 11, x, y, z);
		}));

	}

}
