package app.db.tables;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's one database. Its tables are listed in GroupTables_Database.
 */
@Database(name = GroupTables.NAME, version = GroupTables.VERSION)
public final class GroupTables {
    public static final String NAME = "MediatoolkitDatabase";
    public static final int VERSION = 1;
}
