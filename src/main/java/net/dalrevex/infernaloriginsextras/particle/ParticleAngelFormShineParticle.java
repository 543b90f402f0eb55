package net.dalrevex.infernaloriginsextras.particle;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Mod element for the angel form shine particle. It owns the particle type, registered as particle_angel_form_shine.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ParticleAngelFormShineParticle extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Built once at class load; it is both the registered type and the data sent with each
	 * particle.
	 */
	public static final BasicParticleType particle = new BasicParticleType(false);

	public ParticleAngelFormShineParticle(InfernalOriginsExtrasModElements instance) {
		super(instance, 544);
		// The registry event is fired on the mod bus, and the handler is an instance method.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerParticleType(RegistryEvent.Register<ParticleType<?>> event) {
		event.getRegistry().register(particle.setRegistryName("particle_angel_form_shine"));
	}
}
