/*
 * Stand-in for DBFlow's QueryBuilder (com.raizlabs.android.dbflow.sql.QueryBuilder): collects the
 * text of one SQL statement and, apart from it, the values that its '?' placeholders take.
 */
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {

    private final StringBuilder query = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    /**
     * Puts a name between backquotes unless it already is, so "sex" and "`sex`" give the same.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }

    public QueryBuilder append(Object text) {
        query.append(text);
        return this;
    }

    /**
     * Appends a '?' placeholder whose value is arg.
     */
    public QueryBuilder appendArg(Object arg) {
        query.append('?');
        args.add(arg);
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
