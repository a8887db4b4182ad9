// Stand-in for Minecraft's EquipmentSlot: hand and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(1),
    FEET(0),
    LEGS(1),
    CHEST(2),
    HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** Index within its group: hands (0-1) or armour (0-3). */
    public int getIndex() { return index; }

}
