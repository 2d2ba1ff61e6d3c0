// Stand-in of Minecraft class Vector3f for heaven_block.
package com.mojang.math;

public record Vector3f(float x, float y, float z) {}
