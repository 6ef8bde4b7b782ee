/*
 * Application entry point that sets up app-wide libraries each time the process starts: the
 * database layer, notification channels, crash reporting, the dependency graph, image-loading
 * defaults, the Intercom client when its flag is on, and date-time support. onCreate keeps the
 * built graph in a field that getComponent hands out, so getComponent must not run before onCreate
 * has built it.
 */
package com.lanrenor.mediatoolkit;

import android.app.Application;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ContextModule;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.firebase.NotificationChannels;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.intercom.android.sdk.Intercom;

import kotlin.jvm.internal.Intrinsics;

import net.danlew.android.joda.JodaTimeAndroid;

public final class App extends Application {

    private MediaToolkitApi apiInterface;
    private AppComponent component;

    /**
     * Throws if onCreate has not yet stored the component, rather than returning null.
     */
    public final AppComponent getComponent() {
        AppComponent o = this.component;
        if (o == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return o;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        NotificationChannels.Companion.init(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Builds the dependency graph from a context module holding this application.
        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();

        Intrinsics.checkNotNullExpressionValue(appComponent, "DaggerApplicationCompone\u2026\n                .build()");
        component = appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        apiInterface = appComponent.provideRetrofitService();
        // Image loads default to caching both the source data and the transformed images on disk.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));

        Boolean FEATURE_INTERCOM = BuildFeatures.FEATURE_INTERCOM;
        Intrinsics.checkNotNullExpressionValue(FEATURE_INTERCOM, "BuildConfig.FEATURE_INTERCOM");
        if (FEATURE_INTERCOM) {
            Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        }

        JodaTimeAndroid.init(this);
    }
}
