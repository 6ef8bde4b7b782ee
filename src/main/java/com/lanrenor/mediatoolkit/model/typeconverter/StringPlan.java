/*
 * Makes Organization.PlanLimits storable in DBFlow as a JSON string by subclassing it with a
 * no-argument constructor and a Gson-based converter.
 */
package com.lanrenor.mediatoolkit.model.typeconverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import app.dialog.GsonHolder;

import com.lanrenor.mediatoolkit.model.Organization;

public final class StringPlan extends Organization.PlanLimits {

    public static final class StringPlanConverter extends TypeConverter<String, StringPlan> {
        public String getDBValue(StringPlan stringPlan) {
            String json = GsonHolder.INSTANCE.getGson().toJson(stringPlan);
            return json;
        }

        public StringPlan getModelValue(String str) {
            Object model = GsonHolder.INSTANCE.getGson().fromJson(str, StringPlan.class);
            return (StringPlan) model;
        }
    }

    public StringPlan() {
        // Gson can use this no-argument constructor when getModelValue builds an instance from
        // JSON.
        super(null, 0, 0, 0, 0, 31, null);
    }
}
