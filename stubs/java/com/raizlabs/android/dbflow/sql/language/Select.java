/*
 * Stand-in for DBFlow's Select (com.raizlabs.android.dbflow.sql.language.Select): the column part
 * of a SELECT, made by SQLite.select or SQLite.selectCountOf.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    void appendColumns(QueryBuilder queryBuilder) {
        queryBuilder.append("SELECT ");
        if (count) {
            queryBuilder.append("COUNT(*)");
        } else if (properties == null || properties.length == 0) {
            queryBuilder.append("*");
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    queryBuilder.append(",");
                }
                queryBuilder.append(properties[i].getQuery());
            }
        }
    }
}
