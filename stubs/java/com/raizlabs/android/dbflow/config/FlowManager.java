/*
 * Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow.config.FlowManager): finds a
 * model's database and its generated <Model>_Table adapter. With no generated holder in the
 * project, a model's database is the one registered (FlowConfig.Builder.addDatabase or
 * getDatabase) in the model's package, or the only one registered.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Called once from Application.onCreate, e.g.
     * FlowManager.init(new FlowConfig.Builder(this).addDatabase(DBFlowDatabase.class).build()).
     */
    public static synchronized void init(FlowConfig config) {
        // A new init (a new Application) drops the databases opened for the one before.
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        adapters.clear();
        context = config.getContext();
        for (Class<?> databaseClass : config.getDatabaseClasses()) {
            getDatabase(databaseClass);
        }
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.init was not called");
            }
            definition = new DatabaseDefinition(context, databaseClass);
            databases.put(databaseClass, definition);
        }
        return definition;
    }

    /**
     * The model's adapter; its table exists once this returns.
     */
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = adapterOf(modelClass);
        // Outside the lock: see DatabaseDefinition.ensureTable.
        adapter.getDatabaseDefinition().ensureTable(adapter);
        return adapter;
    }

    /**
     * The model's table name between backquotes.
     */
    public static String getTableName(Class<?> modelClass) {
        return adapterOf(modelClass).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> modelClass) {
        return getModelAdapter(modelClass).getDatabaseDefinition().getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ModelAdapter<T> adapterOf(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            String adapterName = modelClass.getName() + "_Table";
            try {
                Class<?> adapterClass = Class.forName(adapterName, true, modelClass.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class)
                        .newInstance(databaseForTable(modelClass));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no table adapter " + adapterName, e);
            }
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    private static DatabaseDefinition databaseForTable(Class<?> modelClass) {
        String modelPackage = packageOf(modelClass);
        for (DatabaseDefinition definition : databases.values()) {
            if (packageOf(definition.getAssociatedDatabaseClassFile()).equals(modelPackage)) {
                return definition;
            }
        }
        if (databases.size() == 1) {
            return databases.values().iterator().next();
        }
        throw new IllegalStateException("no database registered for " + modelClass.getName()
                + " (FlowConfig.Builder.addDatabase)");
    }

    private static String packageOf(Class<?> type) {
        String name = type.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }
}
