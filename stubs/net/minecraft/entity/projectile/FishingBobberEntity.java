// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

/**
 * A fishing hook cast by a player. A fish bites at once: reeling in brings up a cod, posts
 * ItemFishedEvent for the angler and lands the catch at the angler.
 */
public class FishingBobberEntity extends Entity {
	private final PlayerEntity angler;

	public FishingBobberEntity(PlayerEntity angler, World world) {
		super(EntityType.FISHING_BOBBER, world);
		this.angler = angler;
		angler.field_71104_cf = this;
		func_70107_b(angler.func_226277_ct_(), angler.func_226278_cu_(), angler.func_226281_cx_());
	}

	/** Reels in; answers the damage to the rod. */
	public int func_146034_e(ItemStack rod) {
		MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(angler));
		field_70170_p.func_217376_c(new ItemEntity(field_70170_p, angler.func_226277_ct_(), angler.func_226278_cu_(), angler.func_226281_cx_(), new ItemStack(Items.field_196086_aW)));
		removed = true;
		angler.field_71104_cf = null;
		return 1;
	}
}
