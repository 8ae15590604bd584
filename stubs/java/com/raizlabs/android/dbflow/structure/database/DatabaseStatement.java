/*
 * Stand-in for DBFlow's DatabaseStatement
 * (com.raizlabs.android.dbflow.structure.database.DatabaseStatement): a compiled statement whose
 * '?' placeholders are bound by position, starting at 1.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String value);

    /** Binds the value, or NULL when it is null. */
    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindNull(int index);

    /** Runs an INSERT; the new row id, or -1. */
    long executeInsert();

    /** Runs an UPDATE or DELETE; the number of rows changed. */
    long executeUpdateDelete();

    void close();
}
