// Stand-in for Minecraft's LivingEntity: health, status effects, equipment and item use (hold/release).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float maxHealth = 20.0F;
    private float health = maxHealth;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    // --- health ---

    public float getHealth() { return health; }

    public float getMaxHealth() { return maxHealth; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    // --- effects (keyed by the effect value) ---

    /** Adds or replaces the effect; always true here. */
    public boolean addEffect(MobEffectInstance instance) {
        // This replaces the instance outright, unlike the game, which merges a new instance into
        // an existing one of the same effect.
        effects.put(instance.getEffect().value(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }

    // --- equipment ---

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public HumanoidArm getMainArm() { return mainArm; }

    public void setMainArm(HumanoidArm mainArm) { this.mainArm = mainArm; }

    /** Called when an equipped item breaks; nothing to show here. */
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
    }

    // --- using an item (hold and release) ---

    /** Starts using the stack in the hand (if not empty and not already using), for its use duration. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** Releases the used item: calls its releaseUsing with the remaining ticks, then stops using. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    /**
     * Stand-in for one game tick of item use: calls onUseTick with the remaining ticks, then counts
     * down; using stops when the count reaches 0 or the stack is no longer in the used hand.
     */
    public void tickUsingItem() {
        if (!isUsingItem()) return;
        // The stack is compared by identity, so putting a separate stack in the hand stops the use
        // here; the game keeps using while the hand still holds the same item.
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        ItemStack stack = useItem;
        stack.onUseTick(level(), this, useItemRemaining);
        // Reaching zero only stops the use here; on the server the game then completes the use
        // through the item's finishUsingItem.
        if (useItem == stack && --useItemRemaining <= 0) stopUsingItem();
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public InteractionHand getUsedItemHand() { return usedHand; }

}
