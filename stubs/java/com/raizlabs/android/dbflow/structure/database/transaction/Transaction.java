/*
 * Stand-in for DBFlow's Transaction
 * (com.raizlabs.android.dbflow.structure.database.transaction.Transaction): work queued on the
 * database's own background thread and run there inside one SQLite transaction, so execute returns
 * before it is done. Work that throws is rolled back and logged.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Transaction {

    private static final String TAG = "DBFlow";

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;

    private Transaction(Builder builder) {
        this.transaction = builder.transaction;
        this.databaseDefinition = builder.databaseDefinition;
    }

    /**
     * Queues the work on the database's transaction thread.
     */
    public void execute() {
        databaseDefinition.getTransactionQueue().execute(new Runnable() {
            @Override
            public void run() {
                executeSync();
            }
        });
    }

    /**
     * Runs the work now, on this thread.
     */
    public void executeSync() {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            Log.e(TAG, "transaction on " + databaseDefinition.getDatabaseName() + " failed", e);
        } finally {
            database.endTransaction();
        }
    }

    public static final class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
