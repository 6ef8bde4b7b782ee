/*
 * Maps Mention objects to the `Mention` table for DBFlow: fourteen columns keyed by the INTEGER
 * id. The property array, the insert and update query strings and the bind methods all use the
 * same column order, so a change to one of them has to be made in the others. Most text columns
 * are stored as "" when null and read back as ""; only photoUrl and keywords keep NULL. keywords
 * is a StringList that keywordsConverter turns into one TEXT value on write and back into a
 * StringList on read.
 */
package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.lanrenor.mediatoolkit.model.typeconverter.StringList;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MentionAdapter extends ModelAdapter<Mention> {
  public static final Property<Long> idProperty =
      new Property<>((Class<?>) Mention.class, "id");

  public static final Property<String> titleProperty =
      new Property<>((Class<?>) Mention.class, "title");

  public static final Property<String> mentionProperty =
      new Property<>((Class<?>) Mention.class, "mention");

  public static final Property<String> urlProperty =
      new Property<>((Class<?>) Mention.class, "url");

  public static final Property<String> sourceImageUrlProperty =
      new Property<>((Class<?>) Mention.class, "sourceImageUrl");

  public static final Property<String> photoUrlProperty =
      new Property<>((Class<?>) Mention.class, "photoUrl");

  public static final Property<String> typeProperty =
      new Property<>((Class<?>) Mention.class, "type");

  /**
   * The column name keeps its leading underscore, matching the model's get_timestampSeconds
   * accessor and the query strings.
   */
  public static final Property<Long> timestampSecondsProperty =
      new Property<>((Class<?>) Mention.class, "_timestampSeconds");

  public static final Property<String> fromProperty =
      new Property<>((Class<?>) Mention.class, "from");

  public static final Property<Integer> reachProperty =
      new Property<>((Class<?>) Mention.class, "reach");

  public static final Property<Integer> influenceProperty =
      new Property<>((Class<?>) Mention.class, "influence");

  public static final Property<Integer> similarNumProperty =
      new Property<>((Class<?>) Mention.class, "similarNum");

  /**
   * The property holds no converter of its own. Its getter fetches the MentionAdapter that
   * FlowManager holds for the class and returns that adapter's keywordsConverter. The property and
   * the bind code therefore share one converter instance.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, StringList> keywordsProperty =
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>((Class<?>) Mention.class, "keywords", true,
          new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> cls) {
              return ((MentionAdapter) FlowManager.getInstanceAdapter(cls)).keywordsConverter;
            }
          });

  public static final Property<String> sentimentProperty =
      new Property<>((Class<?>) Mention.class, "_sentiment");

  /**
   * Fourteen entries, in the same order as the columns of the insert and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idProperty, titleProperty, mentionProperty, urlProperty, sourceImageUrlProperty, photoUrlProperty, typeProperty, timestampSecondsProperty, fromProperty, reachProperty, influenceProperty, similarNumProperty, keywordsProperty, sentimentProperty};

  /**
   * Shared by both bind methods and loadFromCursor to convert keywords between a StringList and
   * its stored text.
   */
  private final StringList.StringListConverter keywordsConverter = new StringList.StringListConverter();

  public MentionAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Mention> getModelClass() {
    return Mention.class;
  }

  /**
   * The id alone fills the delete query's single placeholder.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Mention model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * With start 0 the indices run from 1 to 14 in the insert query's order: id at 1, photoUrl at 6,
   * _timestampSeconds at 8, keywords at 13 and _sentiment at 14.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Mention model, int start) {
    statement.bindLong(start + 1, model.getId());
    if (model.getTitle() != null) {
      statement.bindString(start + 2, model.getTitle());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getMention() != null) {
      statement.bindString(start + 3, model.getMention());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getUrl() != null) {
      statement.bindString(start + 4, model.getUrl());
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.getSourceImageUrl() != null) {
      statement.bindString(start + 5, model.getSourceImageUrl());
    } else {
      statement.bindString(start + 5, "");
    }
    // bindStringOrNull stores SQL NULL for a null photoUrl, unlike the neighbouring text columns,
    // which get "".
    statement.bindStringOrNull(start + 6, model.getPhotoUrl());
    if (model.getType() != null) {
      statement.bindString(start + 7, model.getType());
    } else {
      statement.bindString(start + 7, "");
    }
    statement.bindLong(start + 8, model.get_timestampSeconds());
    if (model.getFrom() != null) {
      statement.bindString(start + 9, model.getFrom());
    } else {
      statement.bindString(start + 9, "");
    }
    // reach, influence and similarNum are INTEGER columns bound through bindLong, so their values
    // are widened to long.
    statement.bindLong(start + 10, model.getReach());
    statement.bindLong(start + 11, model.getInfluence());
    statement.bindLong(start + 12, model.getSimilarNum());
    // keywordsValue stays null when the model has no keywords, so column 13 receives NULL instead
    // of converted text.
    String keywordsValue = null;
    if (model.getKeywords() != null) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      StringList keywords = model.getKeywords();
      keywordsValue = stringListConverter.getDBValue(keywords);
    }
    statement.bindStringOrNull(start + 13, keywordsValue);
    if (model.get_sentiment() != null) {
      statement.bindString(start + 14, model.get_sentiment());
    } else {
      statement.bindString(start + 14, "");
    }
  }

  /**
   * Parameters 1 to 14 repeat the insert layout with no offset, and the id is bound again at 15
   * for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Mention model) {
    statement.bindLong(1, model.getId());
    if (model.getTitle() != null) {
      statement.bindString(2, model.getTitle());
    } else {
      statement.bindString(2, "");
    }
    if (model.getMention() != null) {
      statement.bindString(3, model.getMention());
    } else {
      statement.bindString(3, "");
    }
    if (model.getUrl() != null) {
      statement.bindString(4, model.getUrl());
    } else {
      statement.bindString(4, "");
    }
    if (model.getSourceImageUrl() != null) {
      statement.bindString(5, model.getSourceImageUrl());
    } else {
      statement.bindString(5, "");
    }
    statement.bindStringOrNull(6, model.getPhotoUrl());
    if (model.getType() != null) {
      statement.bindString(7, model.getType());
    } else {
      statement.bindString(7, "");
    }
    statement.bindLong(8, model.get_timestampSeconds());
    if (model.getFrom() != null) {
      statement.bindString(9, model.getFrom());
    } else {
      statement.bindString(9, "");
    }
    statement.bindLong(10, model.getReach());
    statement.bindLong(11, model.getInfluence());
    statement.bindLong(12, model.getSimilarNum());
    String keywordsValue = null;
    if (model.getKeywords() != null) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      StringList keywords = model.getKeywords();
      keywordsValue = stringListConverter.getDBValue(keywords);
    }
    statement.bindStringOrNull(13, keywordsValue);
    if (model.get_sentiment() != null) {
      statement.bindString(14, model.get_sentiment());
    } else {
      statement.bindString(14, "");
    }
    // fifteenth parameter is the key in the WHERE clause
    statement.bindLong(15, model.getId());
  }

  /**
   * Runs a count query over the id condition and returns whether any row matched.
   */
  @Override
  public final boolean exists(Mention model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Mention.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Mention model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();
    conditionGroup.and(idProperty.eq(model.getId()));
    return conditionGroup;
  }

  /**
   * These insert, save and update overrides only pass their arguments to the ModelAdapter versions
   * and return the result.
   */
  @Override
  public final long insert(Mention mention) {
    return super.insert(mention);
  }

  @Override
  public final long insert(Mention model, DatabaseWrapper wrapper) {
    return super.insert(model, wrapper);
  }

  /**
   * A missing or NULL text column becomes "", except photoUrl, which becomes null. The numeric
   * columns fall back to 0 through getLongOrDefault and getIntOrDefault.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Mention model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title", ""));
    model.setMention(cursor.getStringOrDefault("mention", ""));
    model.setUrl(cursor.getStringOrDefault("url", ""));
    model.setSourceImageUrl(cursor.getStringOrDefault("sourceImageUrl", ""));
    model.setPhotoUrl(cursor.getStringOrDefault("photoUrl"));
    model.setType(cursor.getStringOrDefault("type", ""));
    model.set_timestampSeconds(cursor.getLongOrDefault("_timestampSeconds"));
    model.setFrom(cursor.getStringOrDefault("from", ""));
    model.setReach(cursor.getIntOrDefault("reach"));
    model.setInfluence(cursor.getIntOrDefault("influence"));
    model.setSimilarNum(cursor.getIntOrDefault("similarNum"));
    // keywords is decoded only when the column exists and is not NULL; otherwise setKeywords is
    // not called and the model keeps the keywords it already held.
    int columnIndex = cursor.getColumnIndex("keywords");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      String storedKeywords = cursor.getString(columnIndex);
      StringList fromDB = stringListConverter.getModelValue(storedKeywords);
      model.setKeywords(fromDB);
    }
    model.set_sentiment(cursor.getStringOrDefault("_sentiment", ""));
    model.getTagFeedLocations();
  }

  @Override
  public final boolean save(Mention mention) {
    return super.save(mention);
  }

  @Override
  public final boolean save(Mention model, DatabaseWrapper wrapper) {
    return super.save(model, wrapper);
  }

  @Override
  public final boolean update(Mention mention) {
    return super.update(mention);
  }

  @Override
  public final boolean update(Mention model, DatabaseWrapper wrapper) {
    return super.update(model, wrapper);
  }

  /**
   * Returns the empty Mention that loadFromCursor then fills column by column.
   */
  @Override
  public final Mention newInstance() {
    Mention mention = new Mention();
    return mention;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Mention`(`id`,`title`,`mention`,`url`,`sourceImageUrl`,`photoUrl`,`type`,`_timestampSeconds`,`from`,`reach`,`influence`,`similarNum`,`keywords`,`_sentiment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // keywords is TEXT because it holds the converter's string form of the list; IF NOT EXISTS
    // makes repeated creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `Mention`(`id` INTEGER, `title` TEXT, `mention` TEXT, `url` TEXT, `sourceImageUrl` TEXT, `photoUrl` TEXT, `type` TEXT, `_timestampSeconds` INTEGER, `from` TEXT, `reach` INTEGER, `influence` INTEGER, `similarNum` INTEGER, `keywords` TEXT, `_sentiment` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Mention` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fifteen placeholders, one more than the insert query; the last is the WHERE key, and both it
    // and the first are filled from getId.
    return "UPDATE `Mention` SET `id`=?,`title`=?,`mention`=?,`url`=?,`sourceImageUrl`=?,`photoUrl`=?,`type`=?,`_timestampSeconds`=?,`from`=?,`reach`=?,`influence`=?,`similarNum`=?,`keywords`=?,`_sentiment`=? WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Mention`";
  }
}
