package dev.pelnolio.thaumcraft.api.focus.action;

import net.minecraft.world.phys.HitResult;

/** Kind of target a cast hits. */
public enum FocusTargetKind
{
	AIR,
	BLOCK,
	ENTITY;

	public static FocusTargetKind of(HitResult hitResult)
	{
		// The switch covers all three hit types, and a MISS maps to AIR.
		return switch (hitResult.getType())
		{
			case BLOCK -> BLOCK;
			case ENTITY -> ENTITY;
			case MISS -> AIR;
		};
	}
}
