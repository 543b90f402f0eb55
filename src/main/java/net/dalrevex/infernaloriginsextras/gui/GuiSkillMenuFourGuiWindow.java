/*
 * Client screen for a skill page that shows three upgradeable stats: health regeneration, dodge
 * chance and swim speed. The constructor copies the world, block coordinates and player from the
 * GuiSkillMenuFourGui container. On each frame the foreground pass reads the player's variables
 * capability to print skill points, costs, levels and totals. func_231158_b_ adds eight buttons,
 * and each one sends a ButtonPressedMessage with its id to the server and also runs
 * GuiSkillMenuFourGui.handleButtonAction locally with the same id and coordinates. func_231158_b_
 * and func_231164_f_ pass true and false respectively to field_195559_v.func_197967_a.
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

@OnlyIn(Dist.CLIENT)
public class GuiSkillMenuFourGuiWindow extends ContainerScreen<GuiSkillMenuFourGui.GuiContainerMod> {
    private World world;
    /**
     * Copied from the container; every button message and local handler call carries them
     * unchanged.
     */
    private int x, y, z;
    /**
     * The player whose capability feeds every label and who is passed to handleButtonAction.
     */
    private PlayerEntity entity;
    private static final HashMap guistate = GuiSkillMenuFourGui.guistate;
    public GuiSkillMenuFourGuiWindow(GuiSkillMenuFourGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // The size is set to 176 by 166, but the background is drawn 179 by 169 from 2 left and 1
        // up, so it overhangs these bounds by 1 on the right and 2 at the bottom.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // func_230446_a_ runs before and func_230459_a_ after the superclass pass, so the
        // superclass output falls between what they produce.
        this.func_230446_a_(ms);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        this.func_230459_a_(ms, mouseX, mouseY);
    }

    @Override
    protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
        // The colour is reset to all ones and blending is switched on only around the background
        // blit, then disabled again.
        RenderSystem.color4f(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("infernal_origins_extras:textures/screens/guihudone.png"));
        // The drawn region and the texture size are both 179 by 169, so the whole image is copied
        // once at its own size.
        this.func_238463_a_(ms, this.field_147003_i + -2, this.field_147009_r + -1, 0, 0, 179, 169, 179, 169);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean func_231046_a_(int key, int b, int c) {
        // Key code 256 is handled by calling func_71053_j on field_71439_g and returning true, so
        // the superclass never receives it; every other key falls through.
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
        // Each value comes from a fresh getCapability lookup. If the capability is absent, orElse
        // supplies a new default PlayerVariables, so the label shows that object's defaults
        // instead of failing. The (int) cast drops any fraction, so a stored 3.9 prints as 3.
        this.field_230712_o_.func_238421_b_(ms, "\u00A77Skill Points: \u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints + ""), (float) 55, (float) 9, -16777216);

		// Rows sit at y 25, 47 and 69, with the stat name at x 32 and the cost at x 107, lining up
		// with the button pairs at y 24, 46 and 68.
		this.field_230712_o_.func_238421_b_(ms, "\u00A77Health Regen.", (float) 32, (float) 25, -16777216);
		this.field_230712_o_.func_238421_b_(ms, "\u00A77Cost: \u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen + ""), (float) 107, (float) 25, -16777216);
		// The level is cast to int, but the total after "| +" is concatenated as stored, so a
		// level of 2 with a total of 1.5 reads "2 | +1.5".
		this.field_230712_o_.func_238421_b_(ms, "\u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealthregen + " \u00A77| +" + ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal + "")), (float) 32, (float) 35, -16777216);

		this.field_230712_o_.func_238421_b_(ms, "\u00A77Dodge Chance", (float) 32, (float) 47, -16777216);
		this.field_230712_o_.func_238421_b_(ms, "\u00A77Cost: \u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costdodge + ""), (float) 107, (float) 47, -16777216);
		// Dodge and swim totals get a trailing "%", while the health regen total does not.
		this.field_230712_o_.func_238421_b_(ms, "\u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilldodge + " \u00A77| +" + ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).dodgetotal + "") + "%"), (float) 32, (float) 57, -16777216);

		this.field_230712_o_.func_238421_b_(ms, "\u00A77Swim Spd.", (float) 32, (float) 69, -16777216);
		this.field_230712_o_.func_238421_b_(ms, "\u00A77Cost: \u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costswimspeed + ""), (float) 107, (float) 69, -16777216);
		this.field_230712_o_.func_238421_b_(ms, "\u00A7e" + ((int) (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillswimspeed + " \u00A77| +" + ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).swimspeedtotal + "") + "%"), (float) 32, (float) 79, -16777216);

		// Placed between the "<" and ">" buttons, which sit at y 138.
		this.field_230712_o_.func_238421_b_(ms, "\u00A77Skills Page 3", (float) 56, (float) 144, -16777216);

    }

    @Override
    public void func_231164_f_() {
        super.func_231164_f_();
        // Undoes the true passed in func_231158_b_.
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    @Override
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        super.func_231158_b_(minecraft, width, height);
        // Set before the buttons are added; func_231164_f_ sets it back to false.
        minecraft.field_195559_v.func_197967_a(true);
        // Button ids follow row order: 0 and 1 are "+" and "-" for health regen, 2 and 3 for
        // dodge, 4 and 5 for swim speed, and 6 and 7 are "<" and ">". "-" sits at x 5 and "+" at x
        // 18, both 12 wide, so 5 + 12 = 17 leaves a one-pixel gap between them.
        this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 24, 12, 20, new StringTextComponent("+"), e -> {
            // The message goes to the server first and the same id is then handled on the client,
            // so both sides act on a single press with the coordinates stored by the constructor.
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(0, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 0, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 24, 12, 20, new StringTextComponent("-"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(1, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 1, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 46, 12, 20, new StringTextComponent("+"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(2, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 2, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 46, 12, 20, new StringTextComponent("-"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(3, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 3, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 18, this.field_147009_r + 68, 12, 20, new StringTextComponent("+"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(4, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 4, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 68, 12, 20, new StringTextComponent("-"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(5, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 5, x, y, z);
        }));
        // Page buttons are 19 wide at x 8 and x 149, so the right one ends at 168, inside the 176
        // width.
        this.func_230480_a_(new Button(this.field_147003_i + 8, this.field_147009_r + 138, 19, 20, new StringTextComponent("<"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(6, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 6, x, y, z);
        }));
        this.func_230480_a_(new Button(this.field_147003_i + 149, this.field_147009_r + 138, 19, 20, new StringTextComponent(">"), e -> {
            InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new GuiSkillMenuFourGui.ButtonPressedMessage(7, x, y, z));
            GuiSkillMenuFourGui.handleButtonAction(entity, 7, x, y, z);
        }));
    }
}
