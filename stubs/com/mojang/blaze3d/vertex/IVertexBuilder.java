// Stand-in for Mojang's blaze3d (Minecraft 1.16.5), for building and running this mod here; not the real thing.
package com.mojang.blaze3d.vertex;

/** Where vertices would go; nothing is drawn. */
public interface IVertexBuilder {
}
