/*
 * Stand-in for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow.config.DatabaseDefinition):
 * one SQLite database, named and versioned by its database class's static NAME and VERSION fields
 * (file NAME.db). Model tables are created when first used. When the file is older than VERSION,
 * the AlterTableMigration classes nested in the database class run, in name order.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseDefinition {

    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final SQLiteOpenHelper openHelper;
    private final Set<Class<?>> createdTables = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());
    private DatabaseWrapper database;
    private ExecutorService transactionQueue;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        this.databaseClass = databaseClass;
        Object name = staticField(databaseClass, "NAME");
        Object version = staticField(databaseClass, "VERSION");
        this.databaseName = name instanceof String ? (String) name : databaseClass.getSimpleName();
        this.databaseVersion = version instanceof Integer ? (Integer) version : 1;
        this.openHelper = new SQLiteOpenHelper(context, databaseName + ".db", null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when their adapters are first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                runMigrations(new AndroidDatabase(db));
            }
        };
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            database = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return database;
    }

    /**
     * Work to run in one transaction on this database's background thread: build it, then execute.
     */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /**
     * The single thread that runs this database's transactions, one after another.
     */
    public synchronized Executor getTransactionQueue() {
        if (transactionQueue == null) {
            transactionQueue = Executors.newSingleThreadExecutor();
        }
        return transactionQueue;
    }

    /**
     * Creates the adapter's table if this process has not yet done so. No Java lock is held while
     * SQLite runs, so a transaction on another thread can't wait on this one.
     */
    void ensureTable(ModelAdapter<?> adapter) {
        Class<?> modelClass = adapter.getModelClass();
        if (!createdTables.contains(modelClass)) {
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            createdTables.add(modelClass);
        }
    }

    /**
     * Stops the transaction thread and closes the file.
     */
    synchronized void close() {
        if (transactionQueue != null) {
            transactionQueue.shutdown();
            transactionQueue = null;
        }
        openHelper.close();
        database = null;
    }

    private void runMigrations(DatabaseWrapper db) {
        List<Class<?>> migrations = new ArrayList<>();
        for (Class<?> nested : databaseClass.getDeclaredClasses()) {
            if (AlterTableMigration.class.isAssignableFrom(nested) && !Modifier.isAbstract(nested.getModifiers())) {
                migrations.add(nested);
            }
        }
        Collections.sort(migrations, new Comparator<Class<?>>() {
            @Override
            public int compare(Class<?> a, Class<?> b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (Class<?> migrationClass : migrations) {
            AlterTableMigration<?> migration = newMigration(migrationClass);
            migration.onPreMigrate();
            migration.migrate(db);
        }
    }

    /**
     * Builds a migration through its (Class table) constructor, the table being the type argument
     * of its AlterTableMigration superclass.
     */
    private static AlterTableMigration<?> newMigration(Class<?> migrationClass) {
        Type superType = migrationClass.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(migrationClass + " does not name its table");
        }
        Type table = ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            return (AlterTableMigration<?>) migrationClass.getConstructor(Class.class).newInstance(table);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + migrationClass + " with its table " + table, e);
        }
    }

    private static Object staticField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            if (!Modifier.isStatic(field.getModifiers())) {
                return null;
            }
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
