// Stand-in for NeoForge's AddReloadListenerEvent: collects the reload listeners of a server data load.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.conditions.ICondition;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();
    private final RegistryAccess registryAccess;
    private final ICondition.IContext conditionContext;

    /** Stand-in: a data load over these registries with the empty condition context. */
    public AddReloadListenerEvent(RegistryAccess registryAccess) {
        this(registryAccess, ICondition.IContext.EMPTY);
    }

    public AddReloadListenerEvent(RegistryAccess registryAccess, ICondition.IContext conditionContext) {
        this.registryAccess = registryAccess;
        this.conditionContext = conditionContext;
    }

    public void addListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** Stand-in: the listeners added so far, in order; the start runs each one's reload. */
    public List<PreparableReloadListener> getListeners() {
        return List.copyOf(listeners);
    }

    public RegistryAccess getRegistryAccess() {
        return registryAccess;
    }

    public ICondition.IContext getConditionContext() {
        return conditionContext;
    }
}
