package dev.pelnolio.thaumcraft.api.aspect;

/**
 * Origin of a finite vis payment: crafting or casting.
 */
public enum VisConsumptionContext
{
    CRAFTING(true),
    CASTING(false);

    /**
     * True only for CRAFTING.
     */
    private final boolean crafting;

    VisConsumptionContext(boolean crafting)
    {
        this.crafting = crafting;
    }

    public boolean crafting()
    {
        return crafting;
    }
}
