/*
 * Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow.sql.language.Operator): "column =
 * value", used in WHERE clauses and in UPDATE ... SET. The value goes in as a '?' argument; a null
 * value is written as NULL, which sets a column to NULL and, as in SQL, matches no row in a
 * condition.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final T value;

    Operator(String columnName, T value) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
        this.value = value;
    }

    public static <T> Operator<T> op(String columnName, T value) {
        return new Operator<>(columnName, value);
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName).append("=");
        if (value == null) {
            queryBuilder.append("NULL");
        } else {
            queryBuilder.appendArg(value);
        }
    }
}
