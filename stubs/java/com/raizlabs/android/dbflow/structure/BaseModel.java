/*
 * Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow.structure.BaseModel): a model class
 * that saves itself through its <Model>_Table adapter.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /**
     * Updates this model's row when one with its primary key exists, else inserts it.
     *
     * @return true when a row was written
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        return adapter.save(this);
    }
}
