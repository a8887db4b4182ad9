// Stand-in for Minecraft's Player: inventory-backed hands/armour, abilities and recorded client messages.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final List<DisplayedMessage> displayedMessages = new ArrayList<>();

    /** Stand-in constructor: a player with this name (offline-mode UUID) in the level; not added to it. */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String getScoreboardName() { return name; }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    /** Creative when the abilities allow instant building (a game mode sets them). */
    public boolean isCreative() { return abilities.instabuild; }

    public boolean mayBuild() { return abilities.mayBuild; }

    /** Spectators may not touch blocks; adventure players only when their abilities allow building. */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameMode) {
        if (!gameMode.isBlockPlacingRestricted()) return false;
        // The held item is ignored here; in the game, an adventure player who may not build can
        // still act when the main-hand item may break this block.
        return gameMode == GameType.SPECTATOR || !mayBuild();
    }

    /** True: no stand-in block needs a correct tool for its drops. */
    public boolean hasCorrectToolForDrops(BlockState state) {
        return true;
    }

    /**
     * The eye height is fixed at 1.62 for every pose, unlike the game, where a crouching player's
     * eyes sit lower.
     */
    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** Records the message; actionBar true means it would show above the hotbar. */
    public void displayClientMessage(Component message, boolean actionBar) {
        displayedMessages.add(new DisplayedMessage(message, actionBar));
    }

    /** Stand-in: the last message shown, or null. */
    @Nullable
    public DisplayedMessage getLastDisplayedMessage() {
        return displayedMessages.isEmpty() ? null : displayedMessages.get(displayedMessages.size() - 1);
    }

    public record DisplayedMessage(Component message, boolean actionBar) {
    }
}
