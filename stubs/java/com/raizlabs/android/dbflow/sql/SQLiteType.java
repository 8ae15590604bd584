/*
 * Stand-in for DBFlow's SQLiteType (com.raizlabs.android.dbflow.sql.SQLiteType): the storage class
 * of a column that a migration adds.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
