/*
 * Checks that warp added through ThaumcraftApiHelper lands in the pool that PlayerWarpApi.view
 * reports, and that equipped warping gear and the warp ward effect are reported by PlayerWarpApi
 * apart from those pools. Each test works on its own TestHost.player().
 */
package dev.pelnolio.thaumcraft.api.player;

import static org.junit.jupiter.api.Assertions.*;

import com.leclowndu93150.thaumaturge.api.warp.WarpHelper;
import com.leclowndu93150.thaumaturge.registry.TTMobEffects;

import dev.pelnolio.thaumcraft.api.ThaumcraftApiHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class PlayerWarpApiTest {
    /**
     * Item that reports a fixed 4 warp for any stack and player, so two equipped copies give a
     * known sum of 8.
     */
    private static final class Gear extends Item implements WarpHelper.IWarpingGear {
        Gear() {
            super(new Item.Properties());
        }

        @Override
        public int getWarp(ItemStack stack, Player player) {
            return 4;
        }
    }

    @Test
    void helperAddsToTheMatchingPoolAndViewShowsIt() {
        ServerPlayer player = TestHost.player();
        ThaumcraftApiHelper.addWarpToPlayer(player, 3, true);
        ThaumcraftApiHelper.addWarpToPlayer(player, 4, false);
        ThaumcraftApiHelper.addStickyWarpToPlayer(player, 6);
        // A negative amount lowers the sticky pool, so 6 then -1 leaves 5.
        ThaumcraftApiHelper.addStickyWarpToPlayer(player, -1);
        PlayerWarpView view = PlayerWarpApi.view(player);
        // The view's components are, in order, the pool fed by the false flag (4), sticky (6 - 1 =
        // 5) and the pool fed by the true flag (3); total() sums them to 12.
        assertEquals(new PlayerWarpView(4, 5, 3), view);
        assertEquals(12, view.total());
    }

    @Test
    void equippedGearLendsWarpAndWarpWardStopsEvents() {
        ServerPlayer player = TestHost.player();
        assertEquals(0, PlayerWarpApi.equipped(player));
        assertTrue(PlayerWarpApi.eventsAllowed(player));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new Gear()));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Gear()));
        assertEquals(8, PlayerWarpApi.equipped(player));
        // Gear warp is reported only by equipped(): the view's pools stay empty even with 8
        // equipped.
        assertEquals(0, PlayerWarpApi.view(player).total());
        player.addEffect(new MobEffectInstance(TTMobEffects.WARP_WARD, 100));
        assertFalse(PlayerWarpApi.eventsAllowed(player));
    }
}
