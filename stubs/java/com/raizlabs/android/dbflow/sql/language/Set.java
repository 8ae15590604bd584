/*
 * Stand-in for DBFlow's Set (com.raizlabs.android.dbflow.sql.language.Set): "UPDATE table SET
 * column=?, ...", to be narrowed with where and run with execute.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Set<T> extends BaseModelQueriable<T> {

    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator... assignments) {
        super(table);
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("UPDATE ").append(tableName()).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                queryBuilder.append(",");
            }
            assignments[i].appendConditionToQuery(queryBuilder);
        }
    }

    @Override
    Select getSelect() {
        return null;
    }
}
