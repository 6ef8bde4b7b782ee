/*
 * Start screen that sets its layout, may open onboarding on top, and wires the login button and
 * register text to open their screens. Onboarding opens only when the session has not recorded the
 * "onboarding" tips as shown and the onboarding feature flag is on. The session check runs before
 * the flag is read. Views are fetched through findCachedView, backed by a map that is created on
 * first use, so repeated lookups skip findViewById.
 */
package com.lanrenor.mediatoolkit.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.BuildFeatures;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.onboarding.OnboardingActivity;
import com.lanrenor.mediatoolkit.register.RegisterActivity;
import com.google.android.material.button.MaterialButton;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

/**
 * Shows initial start screen of the app.
 */
public final class IntroActivity extends BaseActivity {
    /**
     * Maps a layout id to the view found for it. It stays null until the first findCachedView
     * call.
     */
    private HashMap<Integer, View> viewCache;

    public final void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public final void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below. Otherwise findViewById returns null,
        // and setting a click listener on it throws NullPointerException.
        this.setContentView(R.layout.activity_intro);
        // Starting onboarding does not end onCreate. The click listeners below are still attached
        // to this screen.
        if (!this.getSession().areTipsShown("onboarding") && BuildFeatures.FEATURE_ONBOARDING) {
            this.startActivity(new Intent(this, OnboardingActivity.class));
        }
        ((MaterialButton) this.findCachedView(ViewIds.loginButton)).setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        IntroActivity.this.openLogin();
                    }
                }
        );
        ((TextView) this.findCachedView(ViewIds.registerText)).setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        IntroActivity.this.openRegister();
                    }
                }
        );
    }

    // Looks each view up by id only once and keeps it for later calls.
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // A null result is stored too. Because get then returns null for it, a missing id is
            // searched again on every call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
