/*
 * Compile-time feature switches; onboarding always takes the Intercom flag's value, currently
 * true.
 */
package com.lanrenor.mediatoolkit;

public final class BuildFeatures {

    public static final Boolean FEATURE_INTERCOM = Boolean.TRUE;
    public static final Boolean FEATURE_ONBOARDING = FEATURE_INTERCOM;
}
