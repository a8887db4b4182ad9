// Stand-in for Thaumaturge's TransactionContext: collects undo actions; closing without commit undoes them.
package com.leclowndu93150.thaumaturge.api.transaction;

import java.util.ArrayList;
import java.util.List;

public final class TransactionContext implements AutoCloseable {
    private final List<Runnable> rollbacks = new ArrayList<>();
    private boolean committed;
    private boolean closed;

    public static TransactionContext open() {
        return new TransactionContext();
    }

    /** Registers an action that undoes a change made inside this transaction. */
    public void onRollback(Runnable undo) {
        if (closed) throw new IllegalStateException("Transaction already closed");
        rollbacks.add(undo);
    }

    public void commit() {
        if (closed) throw new IllegalStateException("Transaction already closed");
        committed = true;
        closed = true;
        rollbacks.clear();
    }

    public boolean isCommitted() {
        return committed;
    }

    /** Undoes every registered change, last first, unless committed. */
    @Override
    public void close() {
        if (closed) return;
        closed = true;
        for (int i = rollbacks.size() - 1; i >= 0; i--) rollbacks.get(i).run();
        rollbacks.clear();
    }
}
