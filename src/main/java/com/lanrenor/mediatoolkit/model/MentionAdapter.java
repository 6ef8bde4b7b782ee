package com.lanrenor.mediatoolkit.model;

import c.h.a.a.h.f.m;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.u.a_2;
import c.h.a.a.h.f.u.b_2;
import com.lanrenor.mediatoolkit.model.typeconverter.StringList;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.f_2;
import com.raizlabs.android.dbflow.structure.j.g_2;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.j_2;

/**
 * Mention rows keyed by id. The 14 columns must keep the same order in ALL_COLUMN_PROPERTIES, F(),
 * Q(), G() and the binders d and b, because values are bound by position.
 */
public final class MentionAdapter extends f_2<Mention> {
  public static final b_2<Long> idProperty =
      new b_2<>((Class<?>) Mention.class, "id");

  public static final b_2<String> titleProperty =
      new b_2<>((Class<?>) Mention.class, "title");

  public static final b_2<String> mentionProperty =
      new b_2<>((Class<?>) Mention.class, "mention");

  public static final b_2<String> urlProperty =
      new b_2<>((Class<?>) Mention.class, "url");

  public static final b_2<String> sourceImageUrlProperty =
      new b_2<>((Class<?>) Mention.class, "sourceImageUrl");

  public static final b_2<String> photoUrlProperty =
      new b_2<>((Class<?>) Mention.class, "photoUrl");

  public static final b_2<String> typeProperty =
      new b_2<>((Class<?>) Mention.class, "type");

  public static final b_2<Long> timestampSecondsProperty =
      new b_2<>((Class<?>) Mention.class, "_timestampSeconds");

  public static final b_2<String> fromProperty =
      new b_2<>((Class<?>) Mention.class, "from");

  public static final b_2<Integer> reachProperty =
      new b_2<>((Class<?>) Mention.class, "reach");

  public static final b_2<Integer> influenceProperty =
      new b_2<>((Class<?>) Mention.class, "influence");

  public static final b_2<Integer> similarNumProperty =
      new b_2<>((Class<?>) Mention.class, "similarNum");

  /**
   * keywords is stored as TEXT through a converter. The static property reaches the per-instance
   * converter through the adapter registered for the class. The cast throws ClassCastException if
   * that adapter is not a MentionAdapter.
   */
  public static final c.h.a.a.h.f.u.c_2<String, StringList> keywordsProperty =
      new c.h.a.a.h.f.u.c_2<>((Class<?>) Mention.class, "keywords", true,
          new c.h.a.a.h.f.u.c_2.a_2() {
            @Override
            public c.h.a.a.c.h_2 a(Class<?> cls) {
              return ((MentionAdapter) FlowManager.f(cls)).keywordsConverter;
            }
          });

  public static final b_2<String> sentimentProperty =
      new b_2<>((Class<?>) Mention.class, "_sentiment");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{idProperty, titleProperty, mentionProperty, urlProperty, sourceImageUrlProperty, photoUrlProperty, typeProperty, timestampSecondsProperty, fromProperty, reachProperty, influenceProperty, similarNumProperty, keywordsProperty, sentimentProperty};

  /**
   * Used in both directions: a turns the list into stored text, and c turns it back.
   */
  private final StringList.StringListConverter keywordsConverter = new StringList.StringListConverter();

  public MentionAdapter(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Mention> j() {
    return Mention.class;
  }

  /**
   * Binds id alone, for the single placeholder in the DELETE from J().
   */
  @Override
  public final void a(g_2 statement, Mention model) {
    statement.g(1, model.getId());
  }

  /**
   * Indices start + 1 to start + 14 follow F()'s column list. With start 0, id goes to 1 and
   * _sentiment goes to 14.
   */
  @Override
  public final void d(g_2 statement, Mention model, int start) {
    statement.g(start + 1, model.getId());
    // Null text fields are written as "". The exceptions are photoUrl and keywords, which go
    // through d. For keywords, d is handed null here, so those two columns can hold null.
    if (model.getTitle() != null) {
      statement.b(start + 2, model.getTitle());
    } else {
      statement.b(start + 2, "");
    }
    if (model.getMention() != null) {
      statement.b(start + 3, model.getMention());
    } else {
      statement.b(start + 3, "");
    }
    if (model.getUrl() != null) {
      statement.b(start + 4, model.getUrl());
    } else {
      statement.b(start + 4, "");
    }
    if (model.getSourceImageUrl() != null) {
      statement.b(start + 5, model.getSourceImageUrl());
    } else {
      statement.b(start + 5, "");
    }
    statement.d(start + 6, model.getPhotoUrl());
    if (model.getType() != null) {
      statement.b(start + 7, model.getType());
    } else {
      statement.b(start + 7, "");
    }
    statement.g(start + 8, model.get_timestampSeconds());
    if (model.getFrom() != null) {
      statement.b(start + 9, model.getFrom());
    } else {
      statement.b(start + 9, "");
    }
    statement.g(start + 10, model.getReach());
    statement.g(start + 11, model.getInfluence());
    statement.g(start + 12, model.getSimilarNum());
    // Stays null when the list is null, so no converted text is written for a missing list.
    String keywordsValue = null;
    if (model.getKeywords() != null) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      StringList keywords = model.getKeywords();
      keywordsValue = stringListConverter.a(keywords);
    }
    statement.d(start + 13, keywordsValue);
    if (model.get_sentiment() != null) {
      statement.b(start + 14, model.get_sentiment());
    } else {
      statement.b(start + 14, "");
    }
  }

  /**
   * The same 14 values at fixed indices 1 to 14 for Q()'s SET, then the id again at 15 for its
   * WHERE clause.
   */
  @Override
  public final void b(g_2 statement, Mention model) {
    statement.g(1, model.getId());
    if (model.getTitle() != null) {
      statement.b(2, model.getTitle());
    } else {
      statement.b(2, "");
    }
    if (model.getMention() != null) {
      statement.b(3, model.getMention());
    } else {
      statement.b(3, "");
    }
    if (model.getUrl() != null) {
      statement.b(4, model.getUrl());
    } else {
      statement.b(4, "");
    }
    if (model.getSourceImageUrl() != null) {
      statement.b(5, model.getSourceImageUrl());
    } else {
      statement.b(5, "");
    }
    statement.d(6, model.getPhotoUrl());
    if (model.getType() != null) {
      statement.b(7, model.getType());
    } else {
      statement.b(7, "");
    }
    statement.g(8, model.get_timestampSeconds());
    if (model.getFrom() != null) {
      statement.b(9, model.getFrom());
    } else {
      statement.b(9, "");
    }
    statement.g(10, model.getReach());
    statement.g(11, model.getInfluence());
    statement.g(12, model.getSimilarNum());
    String keywordsValue = null;
    if (model.getKeywords() != null) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      StringList keywords = model.getKeywords();
      keywordsValue = stringListConverter.a(keywords);
    }
    statement.d(13, keywordsValue);
    if (model.get_sentiment() != null) {
      statement.b(14, model.get_sentiment());
    } else {
      statement.b(14, "");
    }
    // fifteenth parameter is the key in the WHERE clause
    statement.g(15, model.getId());
  }

  @Override
  public final boolean h(Mention model, i_2 wrapper) {
    return p.b().a(Mention.class).u(m(model)).m(wrapper);
  }

  /**
   * Matches on id, the primary key declared in G().
   */
  @Override
  public final m m(Mention model) {
    m conditionGroup = m.A();
    conditionGroup.y(idProperty.c(model.getId()));
    return conditionGroup;
  }

  @Override
  public final long R(Mention mention) {
    return super.R(mention);
  }

  @Override
  public final long S(Mention model, i_2 wrapper) {
    return super.S(model, wrapper);
  }

  @Override
  public final void r(j_2 cursor, Mention model) {
    // Text columns use "" as the fallback, matching what the binders write. photoUrl is read with
    // i0 and no fallback, in line with its binding through d.
    model.setId(cursor.Z("id"));
    model.setTitle(cursor.j0("title", ""));
    model.setMention(cursor.j0("mention", ""));
    model.setUrl(cursor.j0("url", ""));
    model.setSourceImageUrl(cursor.j0("sourceImageUrl", ""));
    model.setPhotoUrl(cursor.i0("photoUrl"));
    model.setType(cursor.j0("type", ""));
    model.set_timestampSeconds(cursor.Z("_timestampSeconds"));
    model.setFrom(cursor.j0("from", ""));
    model.setReach(cursor.K("reach"));
    model.setInfluence(cursor.K("influence"));
    model.setSimilarNum(cursor.K("similarNum"));
    // keywords is set only when the column exists and holds a value. Otherwise the model keeps the
    // keywords it already had.
    int columnIndex = cursor.getColumnIndex("keywords");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      StringList.StringListConverter stringListConverter = this.keywordsConverter;
      String storedKeywords = cursor.getString(columnIndex);
      StringList fromDB = stringListConverter.c(storedKeywords);
      model.setKeywords(fromDB);
    }
    model.set_sentiment(cursor.j0("_sentiment", ""));
    model.getTagFeedLocations();
  }

  @Override
  public final boolean T(Mention mention) {
    return super.T(mention);
  }

  @Override
  public final boolean U(Mention model, i_2 wrapper) {
    return super.U(model, wrapper);
  }

  @Override
  public final boolean X(Mention mention) {
    return super.X(mention);
  }

  @Override
  public final boolean Y(Mention model, i_2 wrapper) {
    return super.Y(model, wrapper);
  }

  @Override
  public final Mention u() {
    Mention mention = new Mention();
    return mention;
  }

  @Override
  public final String F() {
    return "INSERT INTO `Mention`(`id`,`title`,`mention`,`url`,`sourceImageUrl`,`photoUrl`,`type`,`_timestampSeconds`,`from`,`reach`,`influence`,`similarNum`,`keywords`,`_sentiment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String G() {
    return "CREATE TABLE IF NOT EXISTS `Mention`(`id` INTEGER, `title` TEXT, `mention` TEXT, `url` TEXT, `sourceImageUrl` TEXT, `photoUrl` TEXT, `type` TEXT, `_timestampSeconds` INTEGER, `from` TEXT, `reach` INTEGER, `influence` INTEGER, `similarNum` INTEGER, `keywords` TEXT, `_sentiment` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String J() {
    return "DELETE FROM `Mention` WHERE `id`=?";
  }

  @Override
  public final String Q() {
    return "UPDATE `Mention` SET `id`=?,`title`=?,`mention`=?,`url`=?,`sourceImageUrl`=?,`photoUrl`=?,`type`=?,`_timestampSeconds`=?,`from`=?,`reach`=?,`influence`=?,`similarNum`=?,`keywords`=?,`_sentiment`=? WHERE `id`=?";
  }

  @Override
  public final String c() {
    return "`Mention`";
  }
}
