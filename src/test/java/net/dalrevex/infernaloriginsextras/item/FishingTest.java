package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.dalrevex.infernaloriginsextras.TestGame;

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
}
