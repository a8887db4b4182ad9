// Stand-in for NeoForge's EntityTeleportEvent: an entity is about to teleport; listeners may move the target or cancel.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityTeleportEvent extends Event implements ICancellableEvent {
    private double targetX;
    private double targetY;
    private double targetZ;

    /**
     * The entity argument is dropped here; NeoForge's event keeps it.
     */
    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public void setTargetY(double targetY) {
        this.targetY = targetY;
    }

    /** The destination as it stands now (after any listener changes). */
    public Vec3 getTarget() {
        return new Vec3(targetX, targetY, targetZ);
    }

    /** An enderman-like teleport of a living entity (EventHooks.onEnderTeleport). */
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }

    }
}
