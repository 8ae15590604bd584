/*
 * Stand-in for DBFlow's DatabaseWrapper
 * (com.raizlabs.android.dbflow.structure.database.DatabaseWrapper): an open database that
 * statements and transactions run on.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

public interface DatabaseWrapper {

    void execSQL(String query);

    Cursor rawQuery(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String rawQuery);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
