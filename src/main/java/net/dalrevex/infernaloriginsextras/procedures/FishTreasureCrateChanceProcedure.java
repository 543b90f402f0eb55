/*
 * Rolls for a bonus treasure crate each time a player fishes up an item. The nested GlobalTrigger
 * handler receives the fishing event, packs the player, its world and its position into a
 * dependency map, and passes the map to executeProcedure, which reads back only world and entity.
 * executeProcedure runs a fixed cascade of up to six independent rolls, each compared against the
 * entity's persistent rodlevel plus 2. The first roll that succeeds spawns one crate block item at
 * the entity and sends a chat line naming it; if every roll fails, nothing drops. Carrying
 * EffectCrateIncreasePotionEffect halves every roll's range, which doubles each tier's odds.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest1Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest2Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest3Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest4Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest5Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest6Block;
import net.dalrevex.infernaloriginsextras.potion.EffectCrateIncreasePotionEffect;

public class FishTreasureCrateChanceProcedure {
	/**
	 * The annotation registers this nested class's static handler on the event bus, so
	 * onPlayerFishItem runs on each fishing event without being called from anywhere in this code.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerFishItem(ItemFishedEvent event) {
			PlayerEntity entity = event.getPlayer();
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			World world = entity.field_70170_p;
			// These keys must match the strings executeProcedure looks up. A missing world or
			// entity key makes it log a warning and do nothing.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently. Only a key that is absent
		// altogether logs the warning before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure FishTreasureCrateChance!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure FishTreasureCrateChance!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The anonymous checker returns true only for a LivingEntity holding an effect instance
		// whose potion is EffectCrateIncreasePotionEffect.potion. Any other entity counts as not
		// boosted and takes the slower else branch.
		if (new Object(){
			boolean check(Entity targetEntity) {
				if (targetEntity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) targetEntity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectCrateIncreasePotionEffect.potion) {
							return true;
						}
					}
				}
				return false;
			}
		}.check(entity)) {
			// Each tier draws a fresh random value between 1 and its range, floors it, and
			// succeeds when the result is at most rodlevel + 2. With rodlevel 3 the threshold is
			// 5, so this 1000-range roll wins about 5 times in 1000. Raising rodlevel by one
			// widens every tier's threshold by the same single step.
			if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 1000)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
				// The cast below needs world to be a World. The spawn is skipped whenever
				// world.func_201670_d() reports true.
				if (world instanceof World && !world.func_201670_d()) {
					ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
							new ItemStack(BlockTreasureChest3Block.block));
					entityToSpawn.func_174867_a(0);
					world.func_217376_c(entityToSpawn);
				}
				// The chat line goes only to a PlayerEntity, under the same func_201670_d() guard
				// but read from the entity's own world field.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A75Mega Rare Treasure Crate\u00A7e!")), (false));
				}
			} else {
				// This tier is reached only after the Mega Rare roll fails. Each later tier is a
				// separate roll, so its real chance is its own odds times the chance that every
				// earlier tier missed. Rare, Brewing and Farming all use the 400 range, giving
				// equal per-roll odds but falling real odds in that order.
				if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 400)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
					if (world instanceof World && !world.func_201670_d()) {
						ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
								entity.func_226281_cx_(), new ItemStack(BlockTreasureChest2Block.block));
						entityToSpawn.func_174867_a(0);
						world.func_217376_c(entityToSpawn);
					}
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7bRare Treasure Crate\u00A7e!")), (false));
					}
				} else {
					// The Brewing crate uses the same 400 range as the Rare roll and is tried only
					// when both the Mega Rare and Rare rolls missed.
					if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 400)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
						if (world instanceof World && !world.func_201670_d()) {
							ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
									entity.func_226281_cx_(), new ItemStack(BlockTreasureChest5Block.block));
							entityToSpawn.func_174867_a(0);
							world.func_217376_c(entityToSpawn);
						}
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7aBrewing Crate\u00A7e!")), (false));
						}
					} else {
						// The Farming crate is the last of the three 400-range tiers.
						if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 400)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
							if (world instanceof World && !world.func_201670_d()) {
								ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
										entity.func_226281_cx_(), new ItemStack(BlockTreasureChest6Block.block));
								entityToSpawn.func_174867_a(0);
								world.func_217376_c(entityToSpawn);
							}
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
								((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7aFarming Crate\u00A7e!")), (false));
							}
						} else {
							// The two 100-range tiers are the likeliest per roll. With rodlevel 0
							// the threshold is 2, which succeeds about 2 times in 100.
							if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 100)) <= (entity.getPersistentData().func_74769_h("rodlevel")
									+ 2)) {
								if (world instanceof World && !world.func_201670_d()) {
									ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
											entity.func_226281_cx_(), new ItemStack(BlockTreasureChest1Block.block));
									entityToSpawn.func_174867_a(0);
									world.func_217376_c(entityToSpawn);
								}
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
									((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7fCommon Treasure Crate\u00A7e!")),
											(false));
								}
							} else {
								// This is the final boosted tier. If it also fails, the catch
								// brings no crate and no message.
								if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 100)) <= (entity.getPersistentData()
										.func_74769_h("rodlevel") + 2)) {
									if (world instanceof World && !world.func_201670_d()) {
										ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
												entity.func_226281_cx_(), new ItemStack(BlockTreasureChest4Block.block));
										entityToSpawn.func_174867_a(0);
										world.func_217376_c(entityToSpawn);
									}
									if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
										((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7fMaterial Crate\u00A7e!")),
												(false));
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Without the effect each range is doubled (2000, 800, 200). At rodlevel 0, the Mega
			// Rare roll therefore succeeds about 2 times in 2000 instead of 2 in 1000.
			if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 2000)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
				if (world instanceof World && !world.func_201670_d()) {
					ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
							new ItemStack(BlockTreasureChest3Block.block));
					entityToSpawn.func_174867_a(0);
					world.func_217376_c(entityToSpawn);
				}
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A75Mega Rare Treasure Crate\u00A7e!")), (false));
				}
			} else {
				// In this branch Rare, Brewing and Farming share the 800 range and are tried in
				// that order.
				if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 800)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
					if (world instanceof World && !world.func_201670_d()) {
						ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
								entity.func_226281_cx_(), new ItemStack(BlockTreasureChest2Block.block));
						entityToSpawn.func_174867_a(0);
						world.func_217376_c(entityToSpawn);
					}
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7bRare Treasure Crate\u00A7e!")), (false));
					}
				} else {
					if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 800)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
						if (world instanceof World && !world.func_201670_d()) {
							ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
									entity.func_226281_cx_(), new ItemStack(BlockTreasureChest5Block.block));
							entityToSpawn.func_174867_a(0);
							world.func_217376_c(entityToSpawn);
						}
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7aBrewing Crate\u00A7e!")), (false));
						}
					} else {
						if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 800)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
							if (world instanceof World && !world.func_201670_d()) {
								ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
										entity.func_226281_cx_(), new ItemStack(BlockTreasureChest6Block.block));
								entityToSpawn.func_174867_a(0);
								world.func_217376_c(entityToSpawn);
							}
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
								((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7aFarming Crate\u00A7e!")), (false));
							}
						} else {
							// The Common and Material tiers use range 200 here, which gives half
							// the per-roll odds of the boosted branch.
							if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 200)) <= (entity.getPersistentData()
									.func_74769_h("rodlevel") + 2)) {
								if (world instanceof World && !world.func_201670_d()) {
									ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
											entity.func_226281_cx_(), new ItemStack(BlockTreasureChest1Block.block));
									entityToSpawn.func_174867_a(0);
									world.func_217376_c(entityToSpawn);
								}
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
									((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7fCommon Treasure Crate\u00A7e!")),
											(false));
								}
							} else {
								// This is the last unboosted roll. If it fails, the catch leaves
								// no crate.
								if (Math.floor(MathHelper.func_82716_a(new Random(), 1, (int) 200)) <= (entity.getPersistentData()
										.func_74769_h("rodlevel") + 2)) {
									if (world instanceof World && !world.func_201670_d()) {
										ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(),
												entity.func_226281_cx_(), new ItemStack(BlockTreasureChest4Block.block));
										entityToSpawn.func_174867_a(0);
										world.func_217376_c(entityToSpawn);
									}
									if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
										((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou fish up a \u00A7fMaterial Crate\u00A7e!")),
												(false));
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
