package net.dalrevex.infernaloriginsextras.particle;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Mod element for the fast fire particle. It owns the particle type, registered as particle_fire_fast.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ParticleFireFastParticle extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Built once at class load; it is both the registered type and the data sent with each
	 * particle.
	 */
	public static final BasicParticleType particle = new BasicParticleType(false);

	public ParticleFireFastParticle(InfernalOriginsExtrasModElements instance) {
		super(instance, 541);
		// The registry event is fired on the mod bus, and the handler is an instance method.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerParticleType(RegistryEvent.Register<ParticleType<?>> event) {
		event.getRegistry().register(particle.setRegistryName("particle_fire_fast"));
	}
}
