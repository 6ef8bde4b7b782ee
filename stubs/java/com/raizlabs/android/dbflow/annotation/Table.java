/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Table {
    Class<?> database();
}
