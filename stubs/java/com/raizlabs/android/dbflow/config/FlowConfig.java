/*
 * Stand-in for DBFlow's FlowConfig (com.raizlabs.android.dbflow.config.FlowConfig): what
 * FlowManager.init needs, the application context and the database classes. The generated
 * database holder that would list the databases is not in the project, so each database class
 * (one with static NAME and VERSION fields) is named here.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlowConfig {

    private final Context context;
    private final List<Class<?>> databaseClasses;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseClasses = Collections.unmodifiableList(new ArrayList<>(builder.databaseClasses));
    }

    public Context getContext() {
        return context;
    }

    public List<Class<?>> getDatabaseClasses() {
        return databaseClasses;
    }

    public static final class Builder {

        private final Context context;
        private final List<Class<?>> databaseClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * A database class; the model tables of its package are kept in it.
         */
        public Builder addDatabase(Class<?> databaseClass) {
            databaseClasses.add(databaseClass);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
