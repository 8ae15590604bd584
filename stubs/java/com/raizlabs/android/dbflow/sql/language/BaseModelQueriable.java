/*
 * Stand-in for DBFlow's BaseModelQueriable (com.raizlabs.android.dbflow.sql.language.BaseModelQueriable):
 * runs a built statement on the model's database over Android's SQLite. A SELECT gives models
 * back; a DELETE or UPDATE changes rows and gives none.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {

    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    Class<T> tableClass() {
        return table;
    }

    /** Writes the whole statement. */
    abstract void appendQuery(QueryBuilder queryBuilder);

    /** Null unless the statement is a SELECT. */
    abstract Select getSelect();

    String tableName() {
        return FlowManager.getTableName(table);
    }

    /**
     * The rows a SELECT finds, as models. Other statements are run and give an empty list.
     */
    public List<T> queryList() {
        DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(table);
        if (getSelect() == null) {
            executeUpdateDelete(database);
            return new ArrayList<>();
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(database);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * True when a SELECT finds a row (a SELECT COUNT(*), a count above 0). Other statements find
     * none and are not run.
     */
    public boolean hasData(DatabaseWrapper database) {
        Select select = getSelect();
        if (select == null) {
            return false;
        }
        FlowCursor cursor = query(database);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !select.isCount() || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE or UPDATE; a SELECT is run and its rows dropped.
     */
    public void execute() {
        DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(table);
        if (getSelect() == null) {
            executeUpdateDelete(database);
        } else {
            query(database).close();
        }
    }

    private FlowCursor query(DatabaseWrapper database) {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendQuery(queryBuilder);
        List<Object> args = queryBuilder.getArgs();
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = toSqlText(args.get(i));
        }
        Cursor cursor = database.rawQuery(queryBuilder.getQuery(), selectionArgs);
        return FlowCursor.from(cursor);
    }

    private long executeUpdateDelete(DatabaseWrapper database) {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendQuery(queryBuilder);
        DatabaseStatement statement = database.compileStatement(queryBuilder.getQuery());
        try {
            List<Object> args = queryBuilder.getArgs();
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static String toSqlText(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }

    private static void bind(DatabaseStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
