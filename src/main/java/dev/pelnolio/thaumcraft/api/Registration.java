package dev.pelnolio.thaumcraft.api;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handle returned by Thaumcraft registration APIs that can remove the registered object.
 */
@FunctionalInterface
public interface Registration extends AutoCloseable {
    /**
     * Overriding close without a throws clause lets try-with-resources use this handle with no
     * checked exception to catch.
     */
    @Override
    void close();

    /**
     * Creates an idempotent registration handle around a removal callback.
     *
     * @param remover callback that removes the registration
     * @return a closeable registration handle
     */
    static Registration of(Runnable remover) {
        Objects.requireNonNull(remover, "remover");
        AtomicBoolean active = new AtomicBoolean(true);

        return () -> {
            // getAndSet flips the flag atomically, so the remover runs at most once even when
            // close is called repeatedly or from several threads.
            if (active.getAndSet(false)) {
                remover.run();
            }
        };
    }

    /**
     * Returns a no-op registration handle.
     *
     * @return a registration whose {@link #close()} method does nothing
     */
    static Registration empty() {
        return () -> {
        };
    }
}
