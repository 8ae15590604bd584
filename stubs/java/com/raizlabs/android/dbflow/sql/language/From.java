/*
 * Stand-in for DBFlow's From (com.raizlabs.android.dbflow.sql.language.From): "SELECT ... FROM
 * table" or "DELETE FROM table", to be narrowed with where or run as it is.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class From<T> extends BaseModelQueriable<T> {

    /** Null for a DELETE. */
    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        if (select != null) {
            select.appendColumns(queryBuilder);
            queryBuilder.append(" FROM ");
        } else {
            queryBuilder.append("DELETE FROM ");
        }
        queryBuilder.append(tableName());
    }

    @Override
    Select getSelect() {
        return select;
    }
}
