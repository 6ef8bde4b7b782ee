/*
 * Defines the DBFlow database described by GroupTables. The constructor registers a model adapter
 * for each entity table and each many-to-many join table. The three overrides report GroupTables'
 * class, name and version, so the annotation and this definition describe one database.
 */
package app.db.tables;

import com.lanrenor.mediatoolkit.model.CategoryAdapter;
import com.lanrenor.mediatoolkit.model.GroupAdapter;
import com.lanrenor.mediatoolkit.model.KeywordAdapter;
import com.lanrenor.mediatoolkit.model.LanguageAdapter;
import com.lanrenor.mediatoolkit.model.LocationAdapter;
import com.lanrenor.mediatoolkit.model.MemberAdapter;
import com.lanrenor.mediatoolkit.model.MentionAdapter;
import com.lanrenor.mediatoolkit.model.OrganizationAdapter;
import com.lanrenor.mediatoolkit.model.TagAdapter;
import com.lanrenor.mediatoolkit.model.TagFeedLocationAdapter;
import com.lanrenor.mediatoolkit.model.UserAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.CategoryHasTagsAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.GroupHasKeywordsAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.MentionsHasTagFeedLocationAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasMemberAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.OrganizationHasUserAdapter;
import com.lanrenor.mediatoolkit.model.manytomany.SourceHasMentionsAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The definition of GroupTables, as DBFlow's annotation processor would write it: every table
 * adapter of the app.
 */
public final class GroupTables_Database extends DatabaseDefinition {
    /**
     * Registers seventeen adapters: eleven entity tables, then six join tables. Each adapter is
     * constructed with this definition, which ties it to this database, so a new table needs its
     * adapter added here.
     */
    public GroupTables_Database() {
        addModelAdapter(new CategoryAdapter(this));
        addModelAdapter(new TagAdapter(this));
        addModelAdapter(new TagFeedLocationAdapter(this));
        addModelAdapter(new GroupAdapter(this));
        addModelAdapter(new KeywordAdapter(this));
        addModelAdapter(new LanguageAdapter(this));
        addModelAdapter(new LocationAdapter(this));
        addModelAdapter(new UserAdapter(this));
        addModelAdapter(new MemberAdapter(this));
        addModelAdapter(new MentionAdapter(this));
        addModelAdapter(new OrganizationAdapter(this));
        addModelAdapter(new CategoryHasTagsAdapter(this));
        addModelAdapter(new GroupHasKeywordsAdapter(this));
        addModelAdapter(new MentionsHasTagFeedLocationAdapter(this));
        addModelAdapter(new OrganizationHasMemberAdapter(this));
        addModelAdapter(new OrganizationHasUserAdapter(this));
        addModelAdapter(new SourceHasMentionsAdapter(this));
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return GroupTables.class;
    }

    /**
     * Taken from GroupTables.NAME so that the name in the annotation and the name reported here
     * are always the same.
     */
    @Override
    public String getDatabaseName() {
        return GroupTables.NAME;
    }

    /**
     * Taken from GroupTables.VERSION, so a schema change raises that constant rather than a number
     * here.
     */
    @Override
    public int getDatabaseVersion() {
        return GroupTables.VERSION;
    }
}
