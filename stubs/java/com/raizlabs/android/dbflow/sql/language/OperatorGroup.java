/*
 * Stand-in for DBFlow's OperatorGroup (com.raizlabs.android.dbflow.sql.language.OperatorGroup):
 * conditions joined by AND / OR, written between parentheses so that a group can sit inside
 * another.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * A group of the given conditions joined by AND.
     */
    public static OperatorGroup clause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        return group;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add("AND", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add("OR", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        if (condition != null) {
            conditions.add(condition);
            separators.add(separator);
        }
        return this;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (conditions.isEmpty()) {
            // An empty group holds for every row.
            queryBuilder.append("1");
            return;
        }
        queryBuilder.append("(");
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" ").append(separators.get(i)).append(" ");
            }
            conditions.get(i).appendConditionToQuery(queryBuilder);
        }
        queryBuilder.append(")");
    }
}
