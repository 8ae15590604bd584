/*
 * Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow.sql.language.property.IProperty):
 * a column of a model table.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The column name between backquotes. */
    String getQuery();
}
