package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.typeconverter.StringPlan;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps Organization to the `Organization` table. Bound positions follow the column order id, name,
 * numOfKeywords, numOfUsedMentions, plan, which the SQL strings below share, so changing one means
 * changing all.
 */
public final class OrganizationAdapter extends ModelAdapter<Organization> {

    private final StringPlan.StringPlanConverter planConverter;
    public static final c.h.a.a.h.f.u.b_2<Long> ID;
    public static final c.h.a.a.h.f.u.b_2<String> NAME;
    public static final c.h.a.a.h.f.u.b_2<Integer> NUM_OF_KEYWORDS;
    public static final c.h.a.a.h.f.u.b_2<Integer> NUM_OF_USED_MENTIONS;
    public static final c.h.a.a.h.f.u.c_2<String, StringPlan> PLAN;
    public static final c.h.a.a.h.f.u.a_2[] ALL_COLUMN_PROPERTIES;

    @Override
    public final String c() {
        return "`Organization`";
    }

    @Override
    public final void a(DatabaseStatement wrapper, Organization model) {
        // Binds only id at position 1, the single placeholder of the DELETE statement.
        wrapper.g(1, model.getId());
    }

    @Override
    public final void d(DatabaseStatement wrapper, Organization model, int start) {
        // start shifts every position, so the five values fill placeholders from 1+start in INSERT
        // column order.
        wrapper.g(1 + start, model.getId());
        if (model.getName() != null) {
            wrapper.b(2 + start, model.getName());
        } else {
            // A null name is stored as "", so it reads back as "" rather than null.
            wrapper.b(2 + start, "");
        }

        wrapper.g(3 + start, model.getNumOfKeywords());
        wrapper.g(4 + start, model.getNumOfUsedMentions());
        // A null plan is stored as SQL NULL, otherwise as its converted text form.
        wrapper.d(5 + start, model.getPlan() != null ? this.planConverter.a(model.getPlan()) : (String) null);
    }

    @Override
    public final void b(DatabaseStatement wrapper, Organization model) {
        wrapper.g(1, model.getId());
        if (model.getName() != null) {
            wrapper.b(2, model.getName());
        } else {
            wrapper.b(2, "");
        }
        wrapper.g(3, model.getNumOfKeywords());
        wrapper.g(4, model.getNumOfUsedMentions());
        wrapper.d(5, model.getPlan() != null ? this.planConverter.a(model.getPlan()) : (String) null);
        // Positions 1 to 5 are the SET values, and position 6 is the id in the UPDATE's WHERE
        // clause.
        wrapper.g(6, model.getId());
    }

    @Override
    public final boolean h(Organization model, DatabaseWrapper wrapper) {
        return c.h.a.a.h.f.p.b().a(Organization.class).u(this.m(model)).m(wrapper);
    }

    @Override
    public final c.h.a.a.h.f.m m(Organization model) {
        c.h.a.a.h.f.m clause = c.h.a.a.h.f.m.A();
        clause.y(ID.c(model.getId()));
        return clause;
    }

    @Override
    public final void r(FlowCursor cursor, Organization model) {
        model.setId(cursor.Z("id"));
        model.setName(cursor.j0("name", ""));
        model.setNumOfKeywords(cursor.K("numOfKeywords"));
        model.setNumOfUsedMentions(cursor.K("numOfUsedMentions"));
        int index = cursor.getColumnIndex("plan");
        // A missing or NULL plan column leaves the model's current plan in place. For instances
        // made by u(), that is a fresh StringPlan.
        if (index != -1 && !cursor.isNull(index)) {
            model.setPlan(this.planConverter.c(cursor.getString(index)));
        }

    }

    @Override
    public final Organization u() {
        return new Organization();
    }

    @Override
    public final Class<Organization> j() {
        return Organization.class;
    }

    @Override
    public final String F() {
        return "INSERT INTO `Organization`(`id`,`name`,`numOfKeywords`,`numOfUsedMentions`,`plan`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String G() {
        return "CREATE TABLE IF NOT EXISTS `Organization`(`id` INTEGER, `name` TEXT, `numOfKeywords` INTEGER, `numOfUsedMentions` INTEGER, `plan` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String J() {
        return "DELETE FROM `Organization` WHERE `id`=?";
    }

    @Override
    public final String Q() {
        return "UPDATE `Organization` SET `id`=?,`name`=?,`numOfKeywords`=?,`numOfUsedMentions`=?,`plan`=? WHERE `id`=?";
    }

    public OrganizationAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.planConverter = new StringPlan.StringPlanConverter();
    }

    static {
        ID = new c.h.a.a.h.f.u.b_2(Organization.class, "id");
        NAME = new c.h.a.a.h.f.u.b_2(Organization.class, "name");
        NUM_OF_KEYWORDS = new c.h.a.a.h.f.u.b_2(Organization.class, "numOfKeywords");
        NUM_OF_USED_MENTIONS = new c.h.a.a.h.f.u.b_2(Organization.class, "numOfUsedMentions");
        PLAN = new c.h.a.a.h.f.u.c_2<>(Organization.class, "plan", true, new c.h.a.a.h.f.u.c_2.a_2() {
            @Override
            public c.h.a.a.c.h_2 a(Class<?> table) {
                // The converter is looked up from the registered adapter each time the property
                // needs it, not captured at class load.
                return ((OrganizationAdapter) FlowManager.f(table)).planConverter;
            }
        });
        // Same order as the table's columns.
        ALL_COLUMN_PROPERTIES = new c.h.a.a.h.f.u.a_2[]{ID, NAME, NUM_OF_KEYWORDS, NUM_OF_USED_MENTIONS, PLAN};
    }
}
