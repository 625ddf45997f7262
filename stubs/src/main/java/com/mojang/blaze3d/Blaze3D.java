// Stand-in for Minecraft's Blaze3D: opening a link prints it.
package com.mojang.blaze3d;

import java.net.URI;

public final class Blaze3D {
	public static void openUri(URI uri) {
		System.out.println("[open] " + uri);
	}
}
