/*
 * Maps SessionModel objects to the SessionModel SQLite table for DBFlow. Static Property constants
 * name the fifteen columns for query building, and getProperty resolves a column name to one of
 * them. The bind methods copy model fields into insert, update and delete statements whose
 * placeholders follow the column order in the query strings, loadFromCursor copies a row back, and
 * exists and getPrimaryConditionClause locate a row by its _id primary key.
 */
package com.taltalio.inquiry.DbFlow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SessionModel_Table extends ModelAdapter<SessionModel> {
  /**
   * Each Property pairs the model class with a column name and is used by DBFlowUtil and the
   * queries here to build conditions such as _id.is(value).
   */
  public static final Property<String> _id = new Property(SessionModel.class, "_id");

  public static final Property<String> sex = new Property(SessionModel.class, "sex");

  public static final Property<String> switchId = new Property(SessionModel.class, "switchId");

  public static final Property<String> userId = new Property(SessionModel.class, "userId");

  public static final Property<String> id = new Property(SessionModel.class, "id");

  public static final Property<String> title = new Property(SessionModel.class, "title");

  public static final Property<String> subContent = new Property(SessionModel.class, "subContent");

  public static final Property<String> subTitle = new Property(SessionModel.class, "subTitle");

  public static final Property<String> pushTime = new Property(SessionModel.class, "pushTime");

  public static final Property<String> consultStatus = new Property(SessionModel.class, "consultStatus");

  /**
   * The only non-text column; typed Integer so eq and set calls take the item count, as
   * updateItemCntModle does.
   */
  public static final Property<Integer> itemCnt = new Property<Integer>(SessionModel.class, "itemCnt");

  public static final Property<String> toAvatarUrl = new Property(SessionModel.class, "toAvatarUrl");

  public static final Property<String> linkId = new Property(SessionModel.class, "linkId");

  public static final Property<String> toUserId = new Property(SessionModel.class, "toUserId");

  public static final Property<String> consultGiveStatus = new Property(SessionModel.class, "consultGiveStatus");

  /**
   * Order matches the column order in getCompiledStatementQuery, getCreationQuery and the bind
   * indices; a new column must be added at the same position in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,sex,switchId,userId,id,title,subContent,subTitle,pushTime,consultStatus,itemCnt,toAvatarUrl,linkId,toUserId,consultGiveStatus};

  public SessionModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SessionModel> getModelClass() {
    return SessionModel.class;
  }

  @Override
  public final String getTableName() {
    // Returned already quoted with backticks, matching the quoted name in the query strings below.
    return "`SessionModel`";
  }

  @Override
  public final SessionModel newInstance() {
    // DBFlow creates an empty model here before loadFromCursor fills it, so SessionModel needs its
    // no-argument constructor.
    return new SessionModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "userId" and "`userId`" both become
    // "`userId`" and hit the same case; matching is case-sensitive, so "UserId" falls to the
    // default and throws.
    final String nameAlias = QueryBuilder.quoteIfNeeded(name);
    switch (nameAlias) {
      case "`_id`": {
        return _id;
      }
      case "`sex`": {
        return sex;
      }
      case "`switchId`": {
        return switchId;
      }
      case "`userId`": {
        return userId;
      }
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`subContent`": {
        return subContent;
      }
      case "`subTitle`": {
        return subTitle;
      }
      case "`pushTime`": {
        return pushTime;
      }
      case "`consultStatus`": {
        return consultStatus;
      }
      case "`itemCnt`": {
        return itemCnt;
      }
      case "`toAvatarUrl`": {
        return toAvatarUrl;
      }
      case "`linkId`": {
        return linkId;
      }
      case "`toUserId`": {
        return toUserId;
      }
      case "`consultGiveStatus`": {
          return consultGiveStatus;
      }
      default: {
        // Any name outside the fifteen columns ends here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array, not a copy; writing into it would change the columns every
    // caller sees.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionModel model) {
    // Keys carry backticks like the column names in the queries; every field is put, so a null
    // field is written as SQL NULL rather than left out.
    values.put("`_id`", model._id != null ? model._id : null);
    values.put("`sex`", model.sex != null ? model.sex : null);
    values.put("`switchId`", model.getSwitchId() != null ? model.getSwitchId() : null);
    values.put("`userId`", model.getUserId() != null ? model.getUserId() : null);
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`title`", model.getTitle() != null ? model.getTitle() : null);
    values.put("`subContent`", model.getSubContent() != null ? model.getSubContent() : null);
    values.put("`subTitle`", model.getSubTitle() != null ? model.getSubTitle() : null);
    values.put("`pushTime`", model.getPushTime() != null ? model.getPushTime() : null);
    values.put("`consultStatus`", model.getConsultStatus() != null ? model.getConsultStatus() : null);
    // itemCnt is an int, so it is always written, as 0 when unset.
    values.put("`itemCnt`", model.getItemCnt());
    values.put("`toAvatarUrl`", model.getToAvatarUrl() != null ? model.getToAvatarUrl() : null);
    values.put("`linkId`", model.getLinkId() != null ? model.getLinkId() : null);
    values.put("`toUserId`", model.getToUserId() != null ? model.getToUserId() : null);
    values.put("`consultGiveStatus`", model.getConsultGiveStatus() != null ? model.getConsultGiveStatus() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionModel model,
      int start) {
    // Placeholders are 1-based and shifted by start; with start 0 the fields fill positions 1 to
    // 15 of getCompiledStatementQuery in column order.
    statement.bindStringOrNull(1 + start, model._id != null ? model._id : null);
    statement.bindStringOrNull(2 + start, model.sex != null ? model.sex : null);
    statement.bindStringOrNull(3 + start, model.getSwitchId() != null ? model.getSwitchId() : null);
    statement.bindStringOrNull(4 + start, model.getUserId() != null ? model.getUserId() : null);
    statement.bindStringOrNull(5 + start, model.getId() != null ? model.getId() : null);
    statement.bindStringOrNull(6 + start, model.getTitle() != null ? model.getTitle() : null);
    statement.bindStringOrNull(7 + start, model.getSubContent() != null ? model.getSubContent() : null);
    statement.bindStringOrNull(8 + start, model.getSubTitle() != null ? model.getSubTitle() : null);
    statement.bindStringOrNull(9 + start, model.getPushTime() != null ? model.getPushTime() : null);
    statement.bindStringOrNull(10 + start, model.getConsultStatus() != null ? model.getConsultStatus() : null);
    // Bound as a long to match the INTEGER column; the other fourteen columns are text bound with
    // bindStringOrNull.
    statement.bindLong(11 + start, model.getItemCnt());
    statement.bindStringOrNull(12 + start, model.getToAvatarUrl() != null ? model.getToAvatarUrl() : null);
    statement.bindStringOrNull(13 + start, model.getLinkId() != null ? model.getLinkId() : null);
    statement.bindStringOrNull(14 + start, model.getToUserId() != null ? model.getToUserId() : null);
    statement.bindStringOrNull(15 + start, model.getConsultGiveStatus() != null ? model.getConsultGiveStatus() : null);

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionModel model) {
    // Positions 1 to 15 fill the SET list in column order, writing _id back with its current value
    // so the key stays the same.
    statement.bindStringOrNull(1, model._id != null ? model._id : null);
    statement.bindStringOrNull(2, model.sex != null ? model.sex : null);
    statement.bindStringOrNull(3, model.getSwitchId() != null ? model.getSwitchId() : null);
    statement.bindStringOrNull(4, model.getUserId() != null ? model.getUserId() : null);
    statement.bindStringOrNull(5, model.getId() != null ? model.getId() : null);
    statement.bindStringOrNull(6, model.getTitle() != null ? model.getTitle() : null);
    statement.bindStringOrNull(7, model.getSubContent() != null ? model.getSubContent() : null);
    statement.bindStringOrNull(8, model.getSubTitle() != null ? model.getSubTitle() : null);
    statement.bindStringOrNull(9, model.getPushTime() != null ? model.getPushTime() : null);
    statement.bindStringOrNull(10, model.getConsultStatus() != null ? model.getConsultStatus() : null);
    statement.bindLong(11, model.getItemCnt());
    statement.bindStringOrNull(12, model.getToAvatarUrl() != null ? model.getToAvatarUrl() : null);
    statement.bindStringOrNull(13, model.getLinkId() != null ? model.getLinkId() : null);
    statement.bindStringOrNull(14, model.getToUserId() != null ? model.getToUserId() : null);
    statement.bindStringOrNull(15, model.getConsultGiveStatus() != null ? model.getConsultGiveStatus() : null);
    // Position 16 is the WHERE `_id`=? placeholder; it uses the same _id, so the update touches
    // only the row with this key.
    statement.bindStringOrNull(16, model._id != null ? model._id : null);

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionModel model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model._id != null ? model._id : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Plain INSERT, so inserting an _id that already exists violates the primary key; save avoids
    // that by checking exists first.
    return "INSERT INTO `SessionModel`(`_id`,`sex`,`switchId`,`userId`,`id`,`title`,`subContent`,`subTitle`,`pushTime`,`consultStatus`,`itemCnt`,`toAvatarUrl`,`linkId`,`toUserId`,`consultGiveStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET rewrites every column including _id, so an update replaces the whole stored row with the
    // model's current fields.
    return "UPDATE `SessionModel` SET `_id`=?,`sex`=?,`switchId`=?,`userId`=?,`id`=?,`title`=?,`subContent`=?,`subTitle`=?,`pushTime`=?,`consultStatus`=?,`itemCnt`=?,`toAvatarUrl`=?,`linkId`=?,`toUserId`=?,`consultGiveStatus`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionModel` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // _id is a TEXT primary key, so rows are unique by it; SQLite still accepts NULL in such a
    // non-integer key, so several rows with a NULL _id can coexist. IF NOT EXISTS leaves an
    // existing table unchanged, which is why consultGiveStatus also needs Migration1.
    return "CREATE TABLE IF NOT EXISTS `SessionModel`(`_id` TEXT, `sex` TEXT, `switchId` TEXT, `userId` TEXT, `id` TEXT, `title` TEXT, `subContent` TEXT, `subTitle` TEXT, `pushTime` TEXT, `consultStatus` TEXT, `itemCnt` INTEGER, `toAvatarUrl` TEXT, `linkId` TEXT, `toUserId` TEXT, `consultGiveStatus` TEXT, PRIMARY KEY(`_id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionModel model) {
    // getStringOrDefault returns null and getIntOrDefault returns 0 when a column is absent or
    // NULL, so a cursor without consultGiveStatus loads it as null.
    model._id = cursor.getStringOrDefault("_id");
    model.sex = cursor.getStringOrDefault("sex");
    model.setSwitchId(cursor.getStringOrDefault("switchId"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setId(cursor.getStringOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setSubContent(cursor.getStringOrDefault("subContent"));
    model.setSubTitle(cursor.getStringOrDefault("subTitle"));
    model.setPushTime(cursor.getStringOrDefault("pushTime"));
    model.setConsultStatus(cursor.getStringOrDefault("consultStatus"));
    model.setItemCnt(cursor.getIntOrDefault("itemCnt"));
    model.setToAvatarUrl(cursor.getStringOrDefault("toAvatarUrl"));
    model.setLinkId(cursor.getStringOrDefault("linkId"));
    model.setToUserId(cursor.getStringOrDefault("toUserId"));
    model.setConsultGiveStatus(cursor.getStringOrDefault("consultGiveStatus"));
  }

  @Override
  public final boolean exists(SessionModel model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT(*) filtered by the primary key clause on the given connection; hasData is
    // true when that count is above zero.
    return SQLite.selectCountOf()
    .from(SessionModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionModel model) {
    // Holds one condition, _id equal to the model's _id, so matches follow the primary key only.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
