/*
 * Stand-in for DBFlow's SQLite (com.raizlabs.android.dbflow.sql.language.SQLite): where the
 * statements over a model table start.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    private SQLite() {
    }

    /**
     * SELECT of the given columns, or of all columns when none are given.
     */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /**
     * SELECT COUNT(*).
     */
    public static Select selectCountOf() {
        return new Select(true);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(null, table);
    }
}
