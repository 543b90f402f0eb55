// Stand-in for Mojang's blaze3d (Minecraft 1.16.5), for building and running this mod here; not the real thing.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Quaternion;

/** A stack of transforms; nothing is drawn, so it only keeps the push/pop depth. */
public class MatrixStack {
	private final Deque<Object> stack = new ArrayDeque<>();

	public MatrixStack() {
		stack.push(new Object());
	}

	public void func_227860_a_() {
		stack.push(new Object());
	}

	public void func_227865_b_() {
		stack.pop();
	}

	public void func_227861_a_(double x, double y, double z) {
	}

	public void func_227862_a_(float x, float y, float z) {
	}

	public void func_227863_a_(Quaternion rotation) {
	}

	public boolean func_227867_d_() {
		return stack.size() == 1;
	}
}
