/*
 * Stand-in for DBFlow's Property (com.raizlabs.android.dbflow.sql.language.property.Property): a
 * typed column of a model table, from which conditions and assignments are made.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    /** column = value */
    public Operator<T> eq(T value) {
        return Operator.op(columnName, value);
    }

    /** column = value, the same as eq */
    public Operator<T> is(T value) {
        return Operator.op(columnName, value);
    }

    @Override
    public String toString() {
        return columnName;
    }
}
