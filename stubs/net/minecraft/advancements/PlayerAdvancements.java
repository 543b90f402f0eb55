// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** The advancements one player has been granted. */
public class PlayerAdvancements {
	private final Set<ResourceLocation> done = new HashSet<>();

	public AdvancementProgress func_192747_a(Advancement advancement) {
		return new AdvancementProgress(advancement != null && done.contains(advancement.func_192067_g()));
	}

	public boolean func_192750_a(Advancement advancement, String criterion) {
		return advancement != null && done.add(advancement.func_192067_g());
	}
}
