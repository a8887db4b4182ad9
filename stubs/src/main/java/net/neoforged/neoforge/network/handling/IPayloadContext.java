// Stand-in for NeoForge's IPayloadContext: the context a payload arrives in (the stand-in carries nothing).
package net.neoforged.neoforge.network.handling;

/**
 * Empty, unlike NeoForge's.
 */
public interface IPayloadContext {
}
