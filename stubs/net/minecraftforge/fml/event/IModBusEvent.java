// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.fml.event;

/** Marks the events that the mod bus carries; it refuses a listener for any other event. */
public interface IModBusEvent {
}
