/*
 * Checks that each of the mod's entity types is registered and usable, and that its particle types
 * are registered under their ids. modEntityTypes picks the types in the mod's namespace whose path
 * starts with "entity_". The first test expects 32 of them, checks that each has attributes and a
 * renderer factory, then summons it and expects it alive in the world with 10 max health. The
 * particle test compares each registry lookup with the static instance held by its particle class.
 */
package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.particle.ParticleAngelFormShineParticle;
import net.dalrevex.infernaloriginsextras.particle.ParticleBloomShineParticle;
import net.dalrevex.infernaloriginsextras.particle.ParticleBossLinkParticle;
import net.dalrevex.infernaloriginsextras.particle.ParticleFireFastParticle;
import net.dalrevex.infernaloriginsextras.particle.ParticleSoulLinkChainParticle;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

class EntityRegistrationTest {
	static List<EntityType<?>> modEntityTypes() {
		// A type is kept only if both parts of its registry name match: the mod's namespace and a
		// path starting with "entity_".
		return ForgeRegistries.ENTITIES.getValues().stream().filter(t -> t.getRegistryName().func_110624_b().equals("infernal_origins_extras")
				&& t.getRegistryName().func_110623_a().startsWith("entity_")).collect(Collectors.toList());
	}

	@Test
	void everyEntityTypeHasAttributesAndARendererAndSpawns() {
		TestGame game = TestGame.start();
		List<EntityType<?>> types = modEntityTypes();
		assertEquals(32, types.size());
		// These four ids are checked by name so that a wrong entity count cannot hide one of them
		// going missing.
		for (String id : new String[]{"entity_boss_circle_netherite_monstrosity", "entity_boss_crystal_hoar_frost", "entity_boss_ice_pillar_frostmaw", "entity_boss_wither_chains"})
			assertNotNull(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("infernal_origins_extras", id)), id);
		for (EntityType<?> type : types) {
			String id = type.getRegistryName().toString();
			assertTrue(GlobalEntityTypeAttributes.func_233837_b_(type), id);
			assertNotNull(RenderingRegistry.getFactory(type), id);
			// Every type is summoned at the same spot. The check below needs both membership in
			// the world's entity list and the entity's own alive flag.
			Entity entity = Mobs.summon(game, id, 3, 64, 3);
			assertTrue(game.world.entities().contains(entity) && entity.func_70089_S(), id);
			// Max health 10 comes from the element's attribute map.
			assertEquals(10.0F, ((LivingEntity) entity).func_110138_aP(), id);
			// The blue summoning circle's spawn procedure, EntityDamageImmunityApply, protects it.
			if (id.equals("infernal_origins_extras:entity_summoning_circle_blue"))
				assertEquals(9999, ((LivingEntity) entity).func_70660_b(EffectDamageSuppressionPotionEffect.potion).func_76459_b());
		}
	}

	@Test
	void particleTypesAreRegisteredUnderTheirIds() {
		TestGame.start();
		// assertSame requires the registry to hold the very instance the particle class exposes,
		// not just an equal one.
		assertSame(ParticleBossLinkParticle.particle, particle("particle_boss_link"));
		assertSame(ParticleFireFastParticle.particle, particle("particle_fire_fast"));
		assertSame(ParticleSoulLinkChainParticle.particle, particle("particle_soul_link_chain"));
		assertSame(ParticleBloomShineParticle.particle, particle("particle_bloom_shine"));
		assertSame(ParticleAngelFormShineParticle.particle, particle("particle_angel_form_shine"));
	}

	private static Object particle(String id) {
		return ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("infernal_origins_extras", id));
	}
}
