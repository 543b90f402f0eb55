/*
 * Builds the mod's sound events and element objects when the container is constructed, then
 * exposes them for Forge registration. The constructor fills the static sound map and scans the
 * mod file's annotation data for classes tagged with ModElement.Tag. It creates each tagged direct
 * subclass of ModElement, sorts the elements by sortid and calls initElements on each in that
 * order. Only then does it register a variables object on the Forge event bus. Later,
 * registerSounds pushes the map into a registry event and addNetworkMessage gives each packet type
 * the next ID on the shared handler.
 */
package net.dalrevex.infernaloriginsextras;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class InfernalOriginsExtrasModElements {
	/**
	 * Filled only by the constructor's annotation scan, then sorted into ascending sortid order
	 * before any element's initElements runs. The getter returns this same list object.
	 */
	public final List<ModElement> elements = new ArrayList<>();

	/**
	 * Holds suppliers rather than built objects, so each object is created only when a reader
	 * calls get. This class only creates these four lists and returns them through getters; it
	 * never adds to them itself.
	 */
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityType<?>>> entities = new ArrayList<>();
	public final List<Supplier<Enchantment>> enchantments = new ArrayList<>();

	/**
	 * Static and mutable, so it is shared by every instance and every put lands in the same map.
	 * Each value is a SoundEvent built from the same location as its key. Because this is a
	 * HashMap, later iteration order does not follow the order of the puts below.
	 */
	public static Map<ResourceLocation, SoundEvent> sounds = new HashMap<>();

	/**
	 * The order of steps matters: sounds are mapped first, then elements are created, sorted and
	 * initialized, and the variables object is registered last. So by the time the variables
	 * object is built, initElements has already run for every element the scan created.
	 */
	public InfernalOriginsExtrasModElements() {
		// Every entry uses the namespace infernal_origins_extras with the same path for the key
		// and for the event. To add a sound, add one more put of this shape; registerSounds then
		// picks it up without other changes. A repeated key would replace the earlier SoundEvent
		// rather than add a second entry.
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_arrow_shoot"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_arrow_shoot")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_beam_activate_alien"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_beam_activate_alien")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_beam_water_activate"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_beam_water_activate")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_beast_call"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_beast_call")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_beast_other_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_beast_other_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_beast_other_wavey"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_beast_other_wavey")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_blade_reverb"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_blade_reverb")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_blade_throw"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_blade_throw")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_book_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_book_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_book_magic_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_book_magic_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_bubble_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_bubble_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_bubble_splat_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_bubble_splat_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_crackle_death"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_crackle_death")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_creature_call"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_creature_call")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_creature_death_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_creature_death_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_creature_scream"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_creature_scream")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_creature_spawn"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_creature_spawn")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_drowned_breathe"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_drowned_breathe")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_drowned_death_water"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_drowned_death_water")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_drowned_swing_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_drowned_swing_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_drowned_swing_water"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_drowned_swing_water")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_drowned_water_rain"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_drowned_water_rain")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_enhance_magic_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_gong_hit_scary"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_gong_hit_scary")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_guardian_death_water"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_guardian_death_water")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_bottles_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_drowned"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_drowned")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_food"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_food")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_food_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_food_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_magic_food_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_magic_food_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_metal_impact"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_metal_impact")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_page_activate"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_page_activate")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_page_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_page_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_page_stab_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_page_stab_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_chime"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_chime")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_place"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_place")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_teleport"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pearl_magic_teleport")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pierce_glass"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pierce_glass")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pierce_ground_hit"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pierce_ground_hit")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pierce_pickup_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pierce_pickup_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_pierce_wavey"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_pierce_wavey")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_plunge_water"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_plunge_water")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_reinforce"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_reinforce")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_souls_activate"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_souls_activate")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_souls_cry"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_souls_cry")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_spit_water"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_spit_water")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_sword_draw"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_sword_draw")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_sword_impact"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_sword_impact")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_upgrade_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_upgrade_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_vine_crumble_dirt"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_vine_crumble_dirt")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_vine_down"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_vine_down")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_vine_grow"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_vine_grow")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_water_ambient"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_water_ambient")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_water_burst"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_water_burst")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_water_cymbal"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_water_cymbal")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_water_gong"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_water_gong")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_whisper_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_whisper_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_wither_breathe"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_wither_breathe")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_wither_cry"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_wither_cry")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_zombie_death_magic"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_zombie_death_magic")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_horse_gallop_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_blade_chain"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_blade_chain")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_blade_reverb_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_blade_reverb_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_lightning"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_lightning")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_1"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_1")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_4"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "sound_bard_tune_4")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_fire_burst"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_fire_burst")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_4"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_activate_magic_4")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_1"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_1")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_4"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_utility_ult_4")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_1"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_1")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_dps_ult_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_bard_inject"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_bard_inject")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_1"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_1")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_2"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_2")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_3"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_3")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_4"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_4")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_5"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_5")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_6"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_6")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_7"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_7")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_8"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_8")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_9"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_9")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_10"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_10")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_11"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_11")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_12"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "boss_ignis_taunt_12")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_soul_scary"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_soul_scary")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_frost_glass_sword"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_frost_glass_sword")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_sharpen_sword_scary"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_sharpen_sword_scary")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_frozen"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_frozen")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_sword_water_bubble"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_sword_water_bubble")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_bell"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_bell")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_unlock_sword"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_unlock_sword")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_pirate_bell"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_pirate_bell")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_pirate_chain"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_pirate_chain")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_chain"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_chain")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_soul_escape"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_soul_escape")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_rattle_pass"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_rattle_pass")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_fire_hit"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_fire_hit")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_bubble_beam_chosen"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_bubble_beam_chosen")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_book_interact"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_book_interact")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_blade_pass"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_blade_pass")));
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_golem_slam"), new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_golem_slam")));
		// The map is keyed by location, so this last entry is stored like the others. Constructing
		// the class a second time puts equal keys again and swaps in fresh SoundEvent objects.
		sounds.put(new ResourceLocation("infernal_origins_extras", "mcd_boss_creature_wobble"),
				new SoundEvent(new ResourceLocation("infernal_origins_extras", "mcd_boss_creature_wobble")));
		// The whole scan sits in one try. If looking up the mod file or creating any single
		// element throws, the loop stops there. Elements created before the failure stay in the
		// list, and the tagged classes not yet reached are never created.
		try {
			// The scan result is the annotation data Forge gathered from this mod's file while
			// loading, looked up by the mod id. Any exception from this chain is handled by the
			// catch below, like the rest of the block.
			ModFileScanData modFileInfo = ModList.get().getModFileById("infernal_origins_extras").getFile().getScanResult();
			// The set holds every annotation found in the mod file, so the loop filters it down to
			// Tag below.
			Set<ModFileScanData.AnnotationData> annotations = modFileInfo.getAnnotations();
			for (ModFileScanData.AnnotationData annotationData : annotations) {
				// The annotation data carries type names rather than loaded classes, so Tag is
				// matched by comparing class-name strings. Annotations of any other type are
				// skipped.
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
					// Loading by name here also initializes the tagged class, so its static
					// initializers run at this point, during container construction.
					Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
					// Only direct subclasses pass this test, so a tagged class that extends a
					// subclass of ModElement is skipped. getConstructor finds only a public
					// constructor whose single parameter is exactly this container class. A class
					// without one throws, which ends the scan for all remaining classes. The new
					// element receives this container as its argument.
					if (clazz.getSuperclass() == InfernalOriginsExtrasModElements.ModElement.class)
						elements.add((InfernalOriginsExtrasModElements.ModElement) clazz.getConstructor(getClass()).newInstance(this));
				}
			}
		} catch (Exception e) {
			// The failure is only printed, and construction goes on with sorting and initializing
			// whatever elements were created so far.
			e.printStackTrace();
		}
		// Sorting uses compareTo, that is ascending sortid. For example, elements with sortids 5,
		// 1 and 3 end up ordered 1, 3, 5. Collections.sort is stable, so elements with equal
		// sortids keep the order the scan produced, and that order comes from iterating a Set.
		Collections.sort(elements);
		// initElements runs exactly once per created element, in sorted order and still inside
		// this constructor. An element with a lower sortid therefore finishes its initElements
		// before one with a higher sortid starts.
		elements.forEach(InfernalOriginsExtrasModElements.ModElement::initElements);
		// Registered after every element has been initialized, and it is handed this container
		// instance.
		MinecraftForge.EVENT_BUS.register(new InfernalOriginsExtrasModVariables(this));
	}

	/**
	 * Takes the static map as it stands when the event arrives, so sounds put there after this
	 * call are not registered. Each SoundEvent receives its map key as its registry name before
	 * being handed to the event's registry.
	 */
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// Entries come out in HashMap order, not in the order they were put.
		for (Map.Entry<ResourceLocation, SoundEvent> sound : sounds.entrySet())
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
	}

	/**
	 * Per-instance counter that serves as the discriminator for the next network message. It
	 * starts at 0, so the first three calls to addNetworkMessage use IDs 0, 1 and 2. Each message
	 * type gets the same ID on both sides only if the calls happen in the same order there.
	 */
	private int messageID = 0;

	/**
	 * Registers one message type: the encoder writes a T into the buffer, the decoder rebuilds a T
	 * from a buffer, and the consumer handles a received T with its network context.
	 */
	public <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Uses the current counter value as this message type's ID on the channel held by the main
		// mod class.
		InfernalOriginsExtrasMod.PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		// The counter advances only after registerMessage returns. If registration throws, the
		// next call reuses the same ID.
		messageID++;
	}

	/**
	 * Returns the live list, not a copy. Changes made through it affect the list that was sorted
	 * and initialized in the constructor.
	 */
	public List<ModElement> getElements() {
		return elements;
	}

	/**
	 * Returns the live block supplier list. Anything a caller adds is visible to every other
	 * holder of this container.
	 */
	public List<Supplier<Block>> getBlocks() {
		return blocks;
	}

	/**
	 * Returns the live item supplier list, shared the same way as the block list.
	 */
	public List<Supplier<Item>> getItems() {
		return items;
	}

	/**
	 * Returns the live entity-type supplier list. The wildcard type lets entity types of different
	 * entity classes share one list.
	 */
	public List<Supplier<EntityType<?>>> getEntities() {
		return entities;
	}

	/**
	 * Returns the live enchantment supplier list, shared the same way as the other getters.
	 */
	public List<Supplier<Enchantment>> getEnchantments() {
		return enchantments;
	}

	/**
	 * Base type for the scanned elements. Every hook here does nothing by default, so a subclass
	 * overrides only the ones it needs. Ordering between elements comes only from sortid, through
	 * compareTo.
	 */
	public static class ModElement implements Comparable<ModElement> {
		/**
		 * A marker with no members. The container's constructor finds it through the mod file's
		 * annotation data and compares it by class name.
		 */
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		/**
		 * Back-reference to the container that created this element, so subclasses can reach its
		 * shared lists and addNetworkMessage.
		 */
		protected final InfernalOriginsExtrasModElements elements;
		/**
		 * Fixed at construction. A lower value places the element earlier in the sorted list, so
		 * its initElements runs earlier.
		 */
		protected final int sortid;

		/**
		 * A subclass meant to be found by the scan needs a public constructor that takes only the
		 * container and passes its own sortid here.
		 */
		public ModElement(InfernalOriginsExtrasModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		/**
		 * Called exactly once per created element from the container constructor, after all
		 * elements have been created and sorted.
		 */
		public void initElements() {
		}

		/**
		 * Receives Forge's common setup event. The default does nothing, so a subclass without an
		 * override is simply unaffected.
		 */
		public void init(FMLCommonSetupEvent event) {
		}

		/**
		 * Receives the server-starting event. The default body is empty, so only overriding
		 * subclasses react to it.
		 */
		public void serverLoad(FMLServerStartingEvent event) {
		}

		/**
		 * OnlyIn with Dist.CLIENT removes this method when the class is loaded on a dedicated
		 * server. Client-only work belongs in overrides of this method, not in the common hooks.
		 */
		@OnlyIn(Dist.CLIENT)
		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// The subtraction gives a negative result when this element's sortid is lower, so it
			// sorts first. For example, 3 compared with 10 gives -7. The sign is correct as long
			// as the difference between the two sortids fits in an int.
			return this.sortid - other.sortid;
		}
	}
}
