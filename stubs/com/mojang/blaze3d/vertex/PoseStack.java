// Stands in for Minecraft: the drawing transform, here a uniform scale that push and pop save and restore.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {

    private final Deque<Float> saved = new ArrayDeque<>();
    private float scale = 1f;

    public void pushPose() { saved.push(scale); }

    public void popPose() { scale = saved.pop(); }

    public void scale(float x, float y, float z) { scale *= x; }

    public int apply(int coordinate) { return Math.round(coordinate * scale); }
}
