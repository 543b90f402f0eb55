// Stand-in for Mojang brigadier, for building and running this mod here; not the real thing.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
