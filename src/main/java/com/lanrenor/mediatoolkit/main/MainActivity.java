/*
 * Hosts the app's three bottom-navigation tabs (mentions feed, reports, account) and handles
 * intents that carry a source feed, a mention and an organization. For logged-out users, onCreate
 * starts IntroActivity in a cleared task and finishes. Otherwise it applies any incoming source
 * feed, wires the navigation listener and opens the feed tab. selectTab maps menu ids to the three
 * fragments created in onCreate, and showFragment swaps them into one container tagged by class
 * name. The presenter is attached on resume and unsubscribed on pause.
 */
package com.lanrenor.mediatoolkit.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.CustomTabOpener;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.common.mvp.binding.BaseFragment;
import com.lanrenor.mediatoolkit.BuildFeatures;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.account.AccountFragment;
import com.lanrenor.mediatoolkit.intro.IntroActivity;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.OrganizationLight;
import com.lanrenor.mediatoolkit.model.OrganizationMapperKt;
import com.lanrenor.mediatoolkit.model.api.SourceFeed;
import com.lanrenor.mediatoolkit.reports.ReportsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.istudio.mediatoolkitmobile.R;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;

import org.parceler.Parcels;

public final class MainActivity extends BaseActivity implements MainView,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared builder for intents that reopen this activity with a source feed; its extras keys
     * match the ones handleSourceFeed reads.
     */
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Public so MainPresenterInjector.injectPresenter can assign it; onResume and onPause
     * dereference it, so it must be set before they run.
     */
    public MainPresenter<MainView> presenter;

    /**
     * Created once per onCreate and reused on every tab switch, so each tab keeps the same
     * fragment instance while the activity lives.
     */
    private MentionsFragment feedFragment;
    private ReportsFragment reportsFragment;
    private AccountFragment accountFragment;
    /**
     * Created lazily by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before onResume, which calls presenter.attachView.
        getActivityComponent().injectMainActivity(this);

        feedFragment = MentionsFragment.Factory.create();
        reportsFragment = ReportsFragment.Companion.newInstance();
        accountFragment = AccountFragment.FACTORY.create();

        // With a logged-out session, the tab setup and source-feed handling below are skipped
        // entirely.
        if (!getSession().isLoggedIn()) {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // With initial set to true, the source feed is only saved to the session and not
            // pushed to the feed fragment, which has not been shown yet at this point.
            handleSourceFeed(getIntent(), true);

            setTitle(getSession().getUser().getName());

            if (BuildFeatures.FEATURE_INTERCOM) {
                Intercom.client().handlePushMessage();
            }

            ((BottomNavigationView) findCachedViewById(ViewIds.navigationView)).setOnNavigationItemSelectedListener(this);
            // Both lookups resolve to the same cache entry; a null tint list keeps the menu icons'
            // own colours instead of tinting them.
            BottomNavigationView navigationView = (BottomNavigationView) findCachedViewById(ViewIds.navigationView);
            navigationView.setItemIconTintList(null);

            // The feed tab opens by default on every creation, including one triggered by an
            // intent with a source feed.
            selectTab(R.id.nav_feed);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the navigation view mark the item as selected, even for ids that
        // selectTab ignores.
        selectTab(item.getItemId());
        return true;
    }

    @Override
    public void onBackPressed() {
        // The tag searched here is the class name, which is the same tag showFragment gives each
        // fragment it commits.
        Fragment mentionsFragment = getSupportFragmentManager().findFragmentByTag(MentionsFragment.class.getName());
        if (mentionsFragment instanceof MentionsFragment) {
            MentionsFragment fragment = (MentionsFragment) mentionsFragment;
            // While visible, the feed fragment gets the first chance to consume Back; if it
            // returns true, the activity is not closed.
            if (fragment.isVisible() && fragment.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with a source feed are acted on. Because initial is false, the feed is also
        // pushed to the existing feed fragment before its tab is selected.
        if (intent != null && intent.hasExtra("sourceFeed")) {
            handleSourceFeed(intent, false);
            selectTab(R.id.nav_feed);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with attachView in onResume, so the presenter's subscriptions are released each
        // time the activity leaves the foreground.
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches on every resume, which also re-runs the presenter's Intercom hash check.
        presenter.attachView(this);
    }

    private void selectTab(int id) {
        // Ids other than the three tab ids leave fragment null and change nothing.
        BaseFragment fragment = null;
        if (id == R.id.nav_feed) {
            fragment = feedFragment;
        } else if (id == R.id.nav_reports) {
            fragment = reportsFragment;
        } else if (id == R.id.nav_account) {
            fragment = accountFragment;
        }

        if (fragment != null) {
            showFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is currently in the container; the class-name tag is
        // what onBackPressed looks up.
        transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit is asynchronous, so the new fragment is not yet in place when this method
        // returns.
        transaction.commit();
    }

    private void handleSourceFeed(Intent intent, boolean initial) {
        // Intents without a sourceFeed extra are ignored; IntentFactory.newIntent always writes
        // the mention and organization extras alongside it.
        if (intent.hasExtra("sourceFeed")) {
            SourceFeed sourceFeed = (SourceFeed) Parcels.unwrap(intent.getParcelableExtra("sourceFeed"));
            Mention mention = (Mention) Parcels.unwrap(intent.getParcelableExtra("mention"));
            OrganizationLight organization = (OrganizationLight) Parcels.unwrap(intent.getParcelableExtra("organization"));

            Organization currentOrganization = getSession().getCurrentOrganization();

            // Switch to the organization the opened item belongs to
            if (organization != null
                    && organization.getId() != 0L
                    && currentOrganization.getId() != organization.getId()) {
                // Example: if the current organization id is 5 and the incoming id is 7, the
                // incoming organization is converted to a full one and saved; an incoming id of 0
                // or 5 leaves the session unchanged.
                getSession().saveOrganization(OrganizationMapperKt.toFull(organization));
            }

            // Saved on every handled intent, whether initial or not.
            getSession().saveFeedSource(sourceFeed);

            if (!initial) {
                // Skips the push when the feed fragment has been detached from its host.
                if (!feedFragment.isDetached()) {
                    feedFragment.setFeedSource(sourceFeed);
                }
            }

            // The mention's URL is opened through CustomTabOpener in both the initial and the
            // repeat case.
            CustomTabOpener.INSTANCE.openUrl(this, mention.getUrl());
        }
    }

    // Caches view lookups by id
    public View findCachedViewById(int id) {
        // Null results from findViewById are stored but read back as misses, so an id missing from
        // the layout is looked up again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class IntentFactory {
        /**
         * Private so that the static intentFactory field is the only instance.
         */
        private IntentFactory() {
        }

        public final Intent newIntent(Context context, SourceFeed sourceFeed, Mention mention, OrganizationLight organization) {
            Intent intent = new Intent(context, MainActivity.class);
            // Each object is wrapped with Parceler so it can travel as a Parcelable extra;
            // handleSourceFeed unwraps the same three keys.
            intent.putExtra("sourceFeed", Parcels.wrap(sourceFeed));
            intent.putExtra("mention", Parcels.wrap(mention));
            intent.putExtra("organization", Parcels.wrap(organization));
            return intent;
        }
    }
}
