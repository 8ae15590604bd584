/*
 * Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow.sql.language.SQLOperator): a
 * condition or assignment that writes itself into a statement.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLOperator {

    /**
     * Writes this condition into the statement, its values as '?' arguments.
     */
    void appendConditionToQuery(QueryBuilder queryBuilder);
}
