/*
 * Reports whether a vis payment could be afforded and whether it was actually taken, with
 * constants for the three allowed combinations; consumed without affordable is rejected.
 */
package dev.pelnolio.thaumcraft.api.aspect;

/** Result of a finite vis payment request. */
public record VisPaymentResult(boolean affordable, boolean consumed)
{
    public static final VisPaymentResult UNAVAILABLE = new VisPaymentResult(false, false);
    public static final VisPaymentResult AVAILABLE = new VisPaymentResult(true, false);
    public static final VisPaymentResult CONSUMED = new VisPaymentResult(true, true);

    public VisPaymentResult
    {
        if (consumed && !affordable)
            throw new IllegalArgumentException("Consumed vis must also have been affordable");
    }
}
