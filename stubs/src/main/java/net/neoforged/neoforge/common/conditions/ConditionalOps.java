// Stand-in for NeoForge's ConditionalOps: a RegistryOps that also carries the context data conditions are tested in.
package net.neoforged.neoforge.common.conditions;

import net.minecraft.resources.RegistryOps;

public class ConditionalOps<T> extends RegistryOps<T> {
    private final ICondition.IContext context;

    public ConditionalOps(RegistryOps<T> ops, ICondition.IContext context) {
        super(ops);
        this.context = context;
    }

    public ICondition.IContext getContext() {
        return context;
    }
}
