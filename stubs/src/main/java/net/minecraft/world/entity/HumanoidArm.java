// Stand-in for Minecraft's HumanoidArm: which arm is the main one.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

}
