/*
 * Loads the mod once and checks that its annotated elements, blocks with their items, sounds,
 * network message and object holders all end up registered.
 */
package net.dalrevex.infernaloriginsextras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.item.BlockItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadTest {
	@Test
	void theLoaderBuildsEveryElementAndRegistersWhatTheyName() throws Exception {
		InfernalOriginsExtrasMod mod = (InfernalOriginsExtrasMod) ModLoader.load();
		// Class names carrying the ModElement.Tag annotation in the mod's scan, sorted so they can
		// be compared with the built elements regardless of order.
		List<String> tagged = ModList.get().getModFileById("infernal_origins_extras").getFile().getScanResult().getAnnotations().stream()
				.filter(a -> a.getAnnotationType().getClassName().equals(InfernalOriginsExtrasModElements.ModElement.Tag.class.getName()))
				.map(a -> a.getClassType().getClassName()).sorted().collect(Collectors.toList());
		assertTrue(tagged.size() >= 12);
		// Equal sorted lists mean each tagged class was built exactly once and nothing untagged
		// was added.
		assertEquals(tagged, mod.elements.getElements().stream().map(e -> e.getClass().getName()).sorted().collect(Collectors.toList()));
		for (String id : new String[]{"block_arrow_bundle", "block_treasure_chest_1", "block_treasure_chest_6"}) {
			ResourceLocation key = new ResourceLocation("infernal_origins_extras", id);
			assertTrue(ForgeRegistries.BLOCKS.containsKey(key), id);
			// Each id needs both a block and an item under the same key, and that item must be a
			// BlockItem.
			assertTrue(ForgeRegistries.ITEMS.getValue(key) instanceof BlockItem, id);
		}
		// Exactly 118 sound entries, each of which must also be in the sound registry.
		assertEquals(118, InfernalOriginsExtrasModElements.sounds.size());
		for (ResourceLocation sound : InfernalOriginsExtrasModElements.sounds.keySet())
			assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(sound), sound.toString());
		assertTrue(InfernalOriginsExtrasMod.PACKET_HANDLER.messages().containsValue(InfernalOriginsExtrasModVariables.PlayerVariablesSyncMessage.class));
		assertTrue(ModLoader.objectHolders().size() >= 12);
		// Every object holder field, read statically, must have been filled during loading.
		for (Field holder : ModLoader.objectHolders())
			assertNotNull(holder.get(null), holder.toString());
	}
}
