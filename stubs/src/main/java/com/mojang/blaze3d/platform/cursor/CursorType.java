// Stand-in for Minecraft's cursor type.
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
}
