/*
 * Wraps DBFlow calls that save, update, delete and query SessionModel rows. Saves go through each
 * model's own save or a batched asynchronous transaction on DBFlowDatabase; the rest build SQLite
 * statements keyed by the _id primary key, the id column, switchId or userId.
 */
package com.taltalio.inquiry.DbFlow;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

public class DBFlowUtil {

    public static void insertModle(SessionModel model) {

        // save() inserts when no row has this _id and updates that row otherwise, using the
        // adapter's exists check.
        model.save();
    }

    public static void insertModleList(final List<SessionModel> ModlesList) {
        // All saves run inside one transaction; execute queues it on DBFlow's transaction queue,
        // so the method can return before any row is written.
        Transaction transaction = FlowManager.getDatabase(DBFlowDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        int n=0;
                        for (SessionModel messageModel : ModlesList) {
                            boolean m = messageModel.save();
                            n=m?n+1:n;
                        }

                    }
                }).build();
        transaction.execute();
    }

    public static void updateItemCntModle(String _id, int itemCnt){
        // Sets only itemCnt on the row whose primary key _id matches; an unknown _id changes
        // nothing.
        SQLite.update(SessionModel.class)
                .set(SessionModel_Table.itemCnt.eq(itemCnt))
                .where(SessionModel_Table._id.is(_id))
                .execute();
    }

    public static List<SessionModel> delById(SessionModel model, String id) {

        // Filters on the id column, not the primary key _id, so every row sharing that id is
        // removed.
        List<SessionModel> messageModels = SQLite.delete(
                SessionModel.class)
                .where(SessionModel_Table.id.is(id))
                .queryList();

        return messageModels;
    }

    public static  List<SessionModel> delByModel(SessionModel sessionModels){
        // The adapter's delete binds only the model's _id into DELETE ... WHERE _id=?, then the
        // method returns every remaining row.
        FlowManager.getModelAdapter(SessionModel.class).delete(sessionModels);
        return queryModelAll();
    }

    public static List<SessionModel> queryModelByUserId(String userId){

        List<SessionModel> modlesList = SQLite.select().from(SessionModel.class).where(SessionModel_Table.userId.is(userId)).queryList();

        return  modlesList;
    }

    public static List<SessionModel> queryModelBySwithIdAndUserId(String switchId,String userId){

        // Both conditions sit in one nested group joined by AND, so a row must match switchId and
        // userId.
        List<SessionModel> modlesList = SQLite.select().from(SessionModel.class).where(OperatorGroup.clause(OperatorGroup.clause().and(SessionModel_Table.switchId.is(switchId)).and
                (SessionModel_Table.userId.is(userId)))).queryList();

        return  modlesList;
    }

    public static List<SessionModel> queryModelAll(){

        List<SessionModel> modlesList = SQLite.select().from(SessionModel.class).queryList();

        return  modlesList;
    }
}
