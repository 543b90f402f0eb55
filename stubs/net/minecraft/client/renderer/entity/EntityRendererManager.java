// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer.entity;

/** Hands the renderer factories their manager; it holds nothing here. */
public class EntityRendererManager {
}
