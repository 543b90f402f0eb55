package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.potion.EffectInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest2Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest3Block;
import net.dalrevex.infernaloriginsextras.potion.EffectCrateIncreasePotionEffect;

class FishingTest {
	@Test
	void aCatchWithAHighRodLevelGivesACommonBookAndAnElderGuardianTailAtThePlayer() {
		TestGame game = TestGame.start();
		game.player.getPersistentData().func_74780_a("rodlevel", 500);
		MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(new ArrayList<>(), game.player));
		List<Item> drops = game.world.entities().stream().filter(e -> e instanceof ItemEntity && e.func_70092_e(0, 64, 0) == 0)
				.map(e -> ((ItemEntity) e).func_92059_d().func_77973_b()).collect(Collectors.toList());
		// The treasure crates (block items) roll on the same catch.
		drops.removeIf(i -> i instanceof BlockItem);
		assertEquals(List.of(ItemEnchantmentBookCommonItem.block, ItemElderGuardianTailItem.block), drops);
	}

	/** The crate-increase effect halves the dice: at rod level 998 the mega rare crate comes every time with it, about half the time without. */
	@Test
	void aCatchGivesATreasureCrateAndTheCrateIncreaseEffectRaisesItsTier() {
		TestGame game = TestGame.start();
		game.player.getPersistentData().func_74780_a("rodlevel", 998);
		assertEquals(Set.of(BlockTreasureChest3Block.block.func_199767_j(), BlockTreasureChest2Block.block.func_199767_j()), crates(game, 40));
		game.player.func_195064_c(new EffectInstance(EffectCrateIncreasePotionEffect.potion, 1000, 0));
		assertEquals(Set.of(BlockTreasureChest3Block.block.func_199767_j()), crates(game, 20));
	}

	private static Set<Item> crates(TestGame game, int catches) {
		game.world.entities().removeIf(e -> e instanceof ItemEntity);
		for (int i = 0; i < catches; i++)
			MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(new ArrayList<>(), game.player));
		return game.world.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).func_92059_d().func_77973_b())
				.filter(i -> i instanceof BlockItem).collect(Collectors.toSet());
	}
}
