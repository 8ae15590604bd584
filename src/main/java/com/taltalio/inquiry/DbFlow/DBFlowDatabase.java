/*
 * Names the inquiry database, fixes schema version 6, and defines a migration for the SessionModel
 * table.
 */
package com.taltalio.inquiry.DbFlow;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DBFlowDatabase
{

    public static final String NAME = "DBFlowInquiryDatabase";

    public static final int VERSION = 6;

    public static class Migration1 extends AlterTableMigration<SessionModel>
    {
        public Migration1(Class<SessionModel> table)
        {
            super(table);
        }

        @Override
        public void onPreMigrate()
        {
            // Adds the TEXT column consultGiveStatus to existing tables; the creation query in
            // SessionModel_Table already declares it for new ones.
            addColumn(SQLiteType.TEXT,"consultGiveStatus");
        }
    }
}
