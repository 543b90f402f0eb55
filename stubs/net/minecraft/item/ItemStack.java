// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** A stack of one item: count, damage, tag and display name. */
public class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);
	private final Item item;
	private int count;
	private int damage;
	private CompoundNBT tag;
	private ITextComponent displayName;

	public ItemStack(net.minecraft.block.Block block) {
		this(block == null ? null : block.func_199767_j());
	}

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean func_190926_b() {
		return item == null || count <= 0;
	}

	public Item func_77973_b() {
		return func_190926_b() ? Items.field_190931_a : item;
	}

	public int func_190916_E() {
		return func_190926_b() ? 0 : count;
	}

	public void func_190920_e(int count) {
		if (this != field_190927_a)
			this.count = count;
	}

	public void func_190918_g(int amount) {
		func_190920_e(count - amount);
	}

	/** Damages the stack; when it breaks, one item goes and onBroken runs. */
	public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
		if (item == null || item.func_77612_l() <= 0)
			return;
		damage += amount;
		if (damage >= item.func_77612_l()) {
			onBroken.accept(entity);
			func_190918_g(1);
			damage = 0;
		}
	}

	/** The stack's tag, created when absent. */
	public CompoundNBT func_196082_o() {
		if (tag == null)
			tag = new CompoundNBT();
		return tag;
	}

	public ITextComponent func_200301_q() {
		if (displayName != null)
			return displayName;
		if (func_190926_b())
			return new StringTextComponent("Air");
		return new net.minecraft.util.text.TranslationTextComponent("item." + item.getRegistryName().func_110624_b() + "." + item.getRegistryName().func_110623_a());
	}

	public boolean func_82837_s() {
		return displayName != null;
	}

	public ItemStack func_200302_a(ITextComponent name) {
		displayName = name;
		return this;
	}

	/** The tooltip lines, as a screen asks for them: the item's own line (its name), then ItemTooltipEvent. */
	public List<ITextComponent> func_82840_a(PlayerEntity player) {
		List<ITextComponent> lines = new ArrayList<>();
		lines.add(func_200301_q());
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
		return lines;
	}

	@Override
	public String toString() {
		return count + " " + (item == null ? "air" : item.getRegistryName());
	}
}
