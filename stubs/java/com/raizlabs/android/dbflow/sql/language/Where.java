/*
 * Stand-in for DBFlow's Where (com.raizlabs.android.dbflow.sql.language.Where): a statement with
 * "WHERE" and its conditions joined by AND.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Where<T> extends BaseModelQueriable<T> {

    private final BaseModelQueriable<T> statement;
    private final SQLOperator[] conditions;

    Where(BaseModelQueriable<T> statement, SQLOperator... conditions) {
        super(statement.tableClass());
        this.statement = statement;
        this.conditions = conditions;
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        statement.appendQuery(queryBuilder);
        if (conditions == null || conditions.length == 0) {
            return;
        }
        queryBuilder.append(" WHERE ");
        for (int i = 0; i < conditions.length; i++) {
            if (i > 0) {
                queryBuilder.append(" AND ");
            }
            conditions[i].appendConditionToQuery(queryBuilder);
        }
    }

    @Override
    Select getSelect() {
        return statement.getSelect();
    }
}
