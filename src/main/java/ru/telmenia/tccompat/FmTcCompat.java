/*
 * Serves as the compat mod's entry point and wires its event listeners at construction.
 * Registration and catalog listeners go on the mod bus, and gameplay listeners on the NeoForge
 * game bus. Capability registration bridges every block entity type from the ADDONS namespaces to
 * thaumaturge's essentia transport and vis relay capabilities, using EssentiaBridge for essentia
 * and an inline adapter for vis.
 */
package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.aura.VisRelayCapabilities;
import com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransport;
import dev.pelnolio.thaumcraft.api.node.VisCapabilities;
import dev.pelnolio.thaumcraft.api.node.VisSource;
import dev.pelnolio.thaumcraft.api.wand.WandPartApi;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(FmTcCompat.ID)
public final class FmTcCompat {
    public static final String ID = "fm_tccompat";
    /**
     * Only block entity types whose registry namespace is in this set get bridged capabilities.
     */
    static final Set<String> ADDONS = Set.of("isorropia", "technom", "nodalmechanics", "warptheory");
    public static final Logger LOG = LoggerFactory.getLogger(ID);

    public FmTcCompat(IEventBus modBus) {
        // Registered at LOW priority, so capability providers from normal-priority listeners are
        // registered before these.
        modBus.addListener(EventPriority.LOW, this::capabilities);
        modBus.addListener(WandPartApi::onRegister);
        modBus.addListener(PresentationPayload::register);
        NeoForge.EVENT_BUS.addListener(dev.pelnolio.thaumcraft.api.ThaumcraftApi::onInfusionCrafted);
        // These catalog and warp registrations run immediately in the constructor, not in response
        // to an event.
        dev.pelnolio.thaumcraft.common.GameplayEventCatalog.register();
        dev.pelnolio.thaumcraft.common.GameplayRollCatalog.register();
        WarpActions.register();
        NeoForge.EVENT_BUS.addListener(FocusCatalog::onAddReloadListeners);
        NeoForge.EVENT_BUS.addListener(Foci::onRightClickBlock);
    }

    /**
     * Walks every registered block entity type once and registers both providers for each matching
     * type, then logs how many types matched. A type with no registry key is skipped.
     */
    private void capabilities(RegisterCapabilitiesEvent event) {
        int bridged = 0;
        for (BlockEntityType<?> type : BuiltInRegistries.BLOCK_ENTITY_TYPE) {
            ResourceLocation key = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
            if (key == null || !ADDONS.contains(key.getNamespace())) continue;
            event.registerBlockEntity(EssentiaCapabilities.TRANSPORT, type,
                    (be, ctx) -> be instanceof EssentiaTransport t ? EssentiaBridge.toTt(be, t) : null);
            event.registerBlockEntity(VisRelayCapabilities.SOURCE, type,
                    (be, ctx) -> visSource(be));
            bridged++;
        }
        LOG.info("essentia and vis capabilities bridged for {} addon block entity types", bridged);
    }

    /**
     * Returns the block entity itself when it is a VisSource. Otherwise it asks the level's
     * VisCapabilities.SOURCE with a null context, and returns null when there is no level or no
     * source. A non-null source is wrapped in a thaumaturge IVisRelaySource.
     */
    private static com.leclowndu93150.thaumaturge.api.aura.IVisRelaySource visSource(net.minecraft.world.level.block.entity.BlockEntity be) {
        VisSource source = be instanceof VisSource s ? s
                : be.getLevel() == null ? null
                : be.getLevel().getCapability(VisCapabilities.SOURCE, be.getBlockPos(), be.getBlockState(), be, null);
        if (source == null) return null;
        return new com.leclowndu93150.thaumaturge.api.aura.IVisRelaySource() {
            @Override public boolean canSupply() { return source.canSupplyVis(); }
            // Simulates a take of a large fixed amount, so the answer is as much as the source
            // would give right now without draining it. An aspect that has no VisChannel reports
            // 0.
            @Override public int availableCentivis(net.minecraft.resources.ResourceKey<IAspect> aspect) {
                VisChannel c = VisChannel.fromAspectId(Tt.id(aspect)).orElse(null);
                return c == null ? 0 : source.takeVis(c, 1073741823, VisAction.SIMULATE, 0);
            }
            // Executes the take for the requested amount on the mapped channel and returns what
            // the source actually gave. The transaction context is not passed on.
            @Override public int drainCentivis(net.minecraft.resources.ResourceKey<IAspect> aspect, int amount, com.leclowndu93150.thaumaturge.api.transaction.TransactionContext tx) {
                VisChannel c = VisChannel.fromAspectId(Tt.id(aspect)).orElse(null);
                return c == null ? 0 : source.takeVis(c, amount, VisAction.EXECUTE, 0);
            }
        };
    }
}
