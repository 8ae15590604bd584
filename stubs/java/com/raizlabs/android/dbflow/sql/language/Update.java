/*
 * Stand-in for DBFlow's Update (com.raizlabs.android.dbflow.sql.language.Update): "UPDATE table",
 * made by SQLite.update.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /**
     * The columns to change, each as property.eq(value).
     */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
