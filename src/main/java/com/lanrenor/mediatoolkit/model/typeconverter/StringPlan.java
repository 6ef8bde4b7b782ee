package com.lanrenor.mediatoolkit.model.typeconverter;

import c.h.a.a.c.h_2;
import app.dialog.GsonHolder;

import com.lanrenor.mediatoolkit.model.Organization;

public final class StringPlan extends Organization.PlanLimits {

    public static final class StringPlanConverter extends h_2<String, StringPlan> {
        public String a(StringPlan stringPlan) {
            String json = GsonHolder.INSTANCE.getGson().toJson(stringPlan);
            return json;
        }

        public StringPlan c(String str) {
            Object model = GsonHolder.INSTANCE.getGson().fromJson(str, StringPlan.class);
            return (StringPlan) model;
        }
    }

    /**
     * Gson uses this no-argument constructor, so fields missing from the JSON keep the values
     * passed to super here.
     */
    public StringPlan() {
        super(null, 0, 0, 0, 0, 31, null);
    }
}
