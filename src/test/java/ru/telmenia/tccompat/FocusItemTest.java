/*
 * Tests how FocusItem sends focus actions to their handlers. Each test registers an action for a
 * Probe's focus id through holding(), which also returns a new survival player holding the probe.
 * The test then drives the item through use, useOn, interactLivingEntity or the using-item tick
 * and release, and checks both the InteractionResult and what the handler received. Every
 * registration goes into the registrations list and is closed after the test. The paid test also
 * loads a focus catalog profile and reloads empty data when it finishes.
 */
package ru.telmenia.tccompat;

import static dev.pelnolio.thaumcraft.api.focus.action.FocusCastMode.INSTANT;
import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.api.research.ResearchHelper;
import com.leclowndu93150.thaumaturge.content.wands.WandVisHelper;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.focus.action.*;
import dev.pelnolio.thaumcraft.api.presentation.ActionPresentationAudience;
import dev.pelnolio.thaumcraft.api.research.ResearchKey;
import dev.pelnolio.thaumcraft.api.research.ResearchRequirement;
import dev.pelnolio.thaumcraft.api.wand.WandApi;
import dev.pelnolio.thaumcraft.api.wand.WandMaterialId;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FocusItemTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Target set for tests that only cast into the air, with no block or entity hit.
     */
    private static final Set<FocusTargetKind> AIR = Set.of(FocusTargetKind.AIR);
    /**
     * Holds every registration made by holding(). JUnit creates a new test instance per method, so
     * this list only ever holds the current test's registrations.
     */
    private final List<Registration> registrations = new ArrayList<>();

    /**
     * A FocusItem whose focusId ignores the stack and always returns the id it was built with, so
     * a test decides which registered actions the item reaches.
     */
    static final class Probe extends FocusItem {
        final FocusId id;
        Probe(String id) { super(new Properties()); this.id = FocusId.parse(id); }
        @Override public FocusId focusId(ItemStack stack) { return id; }
    }

    @AfterEach
    void unregister() {
        // Closing each registration removes its action, so actions registered for one probe id are
        // gone before the next test.
        registrations.forEach(Registration::close);
    }

    /** Registers an action of the addon's focus and gives a player holding the focus. */
    private ServerPlayer holding(Probe probe, FocusCastMode mode, Optional<ResearchKey> research, Set<FocusTargetKind> kinds,
                                 FocusActionHandler handler) {
        // The action id is the focus id, an underscore and the size of the target set, e.g.
        // "fmtest:probe" with one kind gives "fmtest:probe_1". An INSTANT mode binds the action to
        // PRIMARY input and any other mode to HELD.
        registrations.add(FocusActionApi.register(new FocusActionSpec(ResourceLocation.parse(probe.id + "_" + kinds.size()),
            new FocusActionTarget.Focus(probe.id), mode == INSTANT ? FocusInput.PRIMARY : FocusInput.HELD, kinds, mode,
            new ResearchRequirement(research), 32, 0, ActionPresentationAudience.PREDICTED), handler));
        // Every call builds a new server and player, so when holding() runs in a loop only the
        // last player is used, while all the registrations stay active.
        var player = TestHost.player();
        player.setItemInHand(MAIN, new ItemStack(probe));
        return player;
    }

    private static InteractionResult useInAir(Probe probe, Player player) {
        // A use with no block or entity, which the item treats as a cast into the air.
        return probe.use(player.level(), player, MAIN).getResult();
    }

    @Test
    void blockEntityAndAirDispatchTheirOwnActionSimulatingFirst() {
        var probe = new Probe("fmtest:probe");
        var calls = new ArrayList<String>();
        ServerPlayer player = null;
        // Registers one action for each target kind, so each kind of use can show that only the
        // matching action runs.
        for (var kind : FocusTargetKind.values())
            player = holding(probe, INSTANT, Optional.empty(), Set.of(kind), (ctx, action) -> {
                calls.add(ctx.target() + " " + ctx.authoritativeHit().getType() + " " + action + " " + ctx.configuredCost().amounts());
                return FocusActionResult.SUCCESS;
            });
        // The hit is the centre of the top face of block (2,0,0), at (2.5, 1, 0.5).
        var hit = new BlockHitResult(new Vec3(2.5, 1, 0.5), Direction.UP, new BlockPos(2, 0, 0), false);
        assertEquals(CONSUME, probe.useOn(new UseOnContext(player, MAIN, hit)));
        // A sheep is needed only as a living entity to interact with; its entity type's factory
        // returns null and gives the size 0.9 by 1.3.
        var sheep = new Sheep(new EntityType<Sheep>((type, level) -> null, 0.9F, 1.3F), player.level());
        assertEquals(CONSUME, probe.interactLivingEntity(player.getMainHandItem(), player, sheep, MAIN));
        assertEquals(CONSUME, useInAir(probe, player));
        // Every dispatch calls the handler twice, SIMULATE first and then EXECUTE. The air cast
        // reports hit type MISS.
        assertEquals(List.of("BLOCK BLOCK SIMULATE {}", "BLOCK BLOCK EXECUTE {}", "ENTITY ENTITY SIMULATE {}",
            "ENTITY ENTITY EXECUTE {}", "AIR MISS SIMULATE {}", "AIR MISS EXECUTE {}"), calls);
    }

    @Test
    void missingResearchFailsWithTheActionBarMessage() {
        var probe = new Probe("fmtest:gated");
        var calls = new ArrayList<VisAction>();
        // The requirement names the research in the thaumcraft namespace, while the completion
        // below uses the thaumaturge id it maps to.
        var research = Optional.of(new ResearchKey(ResourceLocation.parse("thaumcraft:focusfire")));
        var player = holding(probe, INSTANT, research, AIR, (ctx, action) -> {
            calls.add(action);
            return FocusActionResult.SUCCESS;
        });
        // Without the research the cast fails before the handler runs and shows the translatable
        // message on the action bar, as the true flag marks.
        assertEquals(FAIL, useInAir(probe, player));
        assertEquals(new Player.DisplayedMessage(Component.translatable("fm_tccompat.focus.research_needed"), true),
            player.getLastDisplayedMessage());
        // Completing thaumaturge:focusfire satisfies the thaumcraft:focusfire requirement, because
        // Ids maps that namespace and name (see IdsTest).
        ResearchHelper.completeResearch(player, ResourceLocation.parse("thaumaturge:focusfire"));
        assertEquals(CONSUME, useInAir(probe, player));
        assertEquals(List.of(VisAction.SIMULATE, VisAction.EXECUTE), calls); // none before the research
    }

    @Test
    void channellingFocusStartsUsingThenHoldsAndReleasesWithTheTicksHeld() {
        var probe = new Probe("fmtest:beam");
        var calls = new ArrayList<String>();
        // The handler returns START_USING on the press so the player keeps using the item, and
        // SUCCESS for the later gestures. Only EXECUTE calls are recorded.
        var player = holding(probe, FocusCastMode.channel(1), Optional.empty(), AIR, (ctx, action) -> {
            if (action == VisAction.EXECUTE) calls.add(ctx.gesture() + " " + ctx.useTicks());
            return ctx.gesture() == FocusGesture.PRESS ? FocusActionResult.START_USING : FocusActionResult.SUCCESS;
        });
        assertEquals(CONSUME, useInAir(probe, player));
        // With channel(1) every tick sends a HOLD carrying the ticks held so far (0, 1, 2), and
        // the release after three ticks reports 3.
        for (int i = 0; i < 3; i++) player.tickUsingItem();
        player.releaseUsingItem();
        assertEquals(List.of("PRESS 0", "HOLD 0", "HOLD 1", "HOLD 2", "RELEASE 3"), calls);
    }

    @Test
    void channellingFocusStartsTheHoldOnAnEntityAndOnABlockWithoutABlockAction() {
        var probe = new Probe("fmtest:ray");
        // Only an ENTITY action is registered, so the block use below has no action of its own.
        var player = holding(probe, FocusCastMode.channel(1), Optional.empty(), Set.of(FocusTargetKind.ENTITY),
            (ctx, action) -> FocusActionResult.START_USING);
        var sheep = new Sheep(new EntityType<Sheep>((type, level) -> null, 0.9F, 1.3F), player.level());
        assertEquals(CONSUME, probe.interactLivingEntity(player.getMainHandItem(), player, sheep, MAIN));
        assertTrue(player.isUsingItem());
        // Stopping the use resets the state, so the next isUsingItem check shows only what the
        // block use did.
        player.stopUsingItem();
        var hit = new BlockHitResult(new Vec3(2.5, 1, 0.5), Direction.UP, new BlockPos(2, 0, 0), false);
        // The block use still starts the hold even though no BLOCK action exists.
        assertEquals(CONSUME, probe.useOn(new UseOnContext(player, MAIN, hit)));
        assertTrue(player.isUsingItem());
        // A player in a ClientLevel, to check the client side of useOn.
        var client = new Player(new ClientLevel(), "Client");
        client.setItemInHand(MAIN, new ItemStack(probe));
        // On the client, useOn returns SUCCESS rather than the CONSUME seen on the server, and
        // still starts using the item.
        assertEquals(InteractionResult.SUCCESS, probe.useOn(new UseOnContext(client, MAIN, hit)));
        assertTrue(client.isUsingItem());
    }

    @Test
    void payTakesDiscountedVisFromAWandInTheInventoryAndNothingInCreative() {
        // A profile for fmtest:paid with a base cost of 2000 ignis and a vis_discount base of 0.3.
        // pay() reads this through configuredCost.
        TestHost.loadData("data/fmtest/thaumcraft/focus_catalog/paid.json", """
            {"focus_profiles": [{"focus": "fmtest:paid", "base_cost": {"ignis": 2000},
              "parameters": {"vis_discount": {"base": 0.3}}}]}""");
        try {
            var probe = new Probe("fmtest:paid");
            var player = holding(probe, INSTANT, Optional.empty(), AIR, (ctx, action) ->
                ctx.pay(ctx.configuredCost(), action).affordable() ? FocusActionResult.SUCCESS : FocusActionResult.FAILED);
            var wand = WandApi.createFullyCharged(WandMaterialId.WOOD, WandMaterialId.parse("gold"));
            // The wand goes in inventory slot 20, not in a hand, so pay must find it in the
            // inventory.
            player.getInventory().setItem(20, wand);
            var ignis = Wands.key(VisChannel.IGNIS);
            assertEquals(CONSUME, useInAir(probe, player));
            // After one survival cast the fully charged wand holds 1100 ignis.
            assertEquals(1100, WandVisHelper.getVis(wand, ignis));
            player.setGameMode(GameType.CREATIVE);
            assertEquals(CONSUME, useInAir(probe, player));
            // In creative the cast succeeds but takes no vis.
            assertEquals(1100, WandVisHelper.getVis(wand, ignis));
            player.setGameMode(GameType.SURVIVAL);
            // Back in survival the 1100 left is not enough, so pay reports unaffordable, the cast
            // fails and nothing is taken.
            assertEquals(FAIL, useInAir(probe, player));
            assertEquals(1100, WandVisHelper.getVis(wand, ignis));
        } finally {
            // Loading no files replaces the data, which removes the paid profile so later tests
            // don't see it.
            TestHost.loadData();
        }
    }
}
