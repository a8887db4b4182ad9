// Stand-in for Thaumaturge's TransactionContext: the scope a relay drain runs in; nothing here registers undo work.
package com.leclowndu93150.thaumaturge.api.transaction;

public final class TransactionContext implements AutoCloseable {
    private boolean closed;

    public static TransactionContext open() {
        return new TransactionContext();
    }

    public void commit() {
        if (closed) throw new IllegalStateException("Transaction already closed");
        closed = true;
    }

    @Override
    public void close() {
        closed = true;
    }
}
