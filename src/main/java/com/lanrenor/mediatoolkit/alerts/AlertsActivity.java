/*
 * Shows the user's alert and digest subscriptions grouped in a RecyclerView and sends edits made
 * in that list to an AlertsPresenter. onCreate builds a GroupAlertsAdapter for the session user
 * and wires two inner listeners, each of whose callbacks delegates to one presenter method. The
 * presenter returns data through showSubscriptions, which hands it to the adapter. The view is
 * attached in onResume and unsubscribed in onPause. A do-not-disturb switch opens
 * DoNotDisturbActivity when turned on and shows an off state when turned off.
 */
package com.lanrenor.mediatoolkit.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.ExtendedSwitch;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbActivity;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;
import java.util.List;

public final class AlertsActivity extends BaseActivity implements AlertsView {

    /**
     * Public so the injector in this package can assign it; onResume and onPause dereference it
     * without a null check, so it must be set before onResume runs.
     */
    public AlertsPresenter<AlertsView> presenter;

    private final AlertsActivityGroupListener groupListener = new AlertsActivityGroupListener();
    private final AlertsActivityKeywordListener keywordListener = new AlertsActivityKeywordListener();
    private GroupAlertsAdapter expandableAlertsAdapter;
    private HashMap viewCache3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        // Injection is requested right after the layout is set, ahead of the onResume call that
        // uses presenter.
        getActivityComponent().injectAlertsActivity(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.alerts));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        expandableAlertsAdapter = new GroupAlertsAdapter(this,
                getSession().getUser());
        // Both listeners are set before the adapter is attached to the RecyclerView.
        expandableAlertsAdapter.setListener(groupListener);
        expandableAlertsAdapter.setFilterListener(keywordListener);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.alertsRV);
        recyclerView.setAdapter(expandableAlertsAdapter);
        RecyclerView recyclerView1 = (RecyclerView) this.findCachedView(ViewIds.alertsRV);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        ExtendedSwitch extendedSwitch = (ExtendedSwitch) this.findCachedView(ViewIds.dndSwitch);

        // The off tint is applied only for the initial unchecked state; a switch that starts
        // checked keeps its default icon color.
        if (!extendedSwitch.isChecked()) {
            ImageView imageView = (ImageView) ((ExtendedSwitch) this.findCachedView(ViewIds.dndSwitch)).findViewById(R.id.iconIV);
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.alerts_off_color));
        }
        ((ExtendedSwitch) this.findCachedView(ViewIds.dndSwitch)).setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // Turning the switch on only launches DoNotDisturbActivity and leaves the icon and
            // description unchanged. Turning it off tints the icon and sets the description to the
            // off string.
            if (isChecked) {
                Intent intent = new Intent(this, DoNotDisturbActivity.class);
                startActivity(intent);
            } else {
                ImageView imageView = (ImageView) ((ExtendedSwitch) this.findCachedView(ViewIds.dndSwitch)).findViewById(R.id.iconIV);
                imageView.setColorFilter(ContextCompat.getColor(this, R.color.alerts_off_color));

                View findViewById = ((ExtendedSwitch) this.findCachedView(ViewIds.dndSwitch)).findViewById(R.id.descriptionTV);
                ((TextView) findViewById).setText(getString(R.string.off));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with attachView in onResume, so each resume and pause cycle attaches once and
        // unsubscribes once.
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    public final AlertsPresenter<AlertsView> getPresenter() {
        return presenter;
    }

    @Override
    public void showSubscriptions(List<AlertSubscription> alertSubscriptionList, List<DigestSubscription> digestSubscriptionList, List<Group> groups) {
        // The adapter takes groups first, so the arguments are reordered here.
        expandableAlertsAdapter.updateItems(groups, alertSubscriptionList, digestSubscriptionList);
    }

    // Looks up views by id once and caches them
    @Override
    public View findCachedView(int id) {
        // The cache is created on the first lookup. A null from findViewById is stored, but it
        // reads back as null, so a missing id is searched again on every call. For example, the
        // first call for alertsRV stores the RecyclerView, and later calls return it without
        // searching.
        if (viewCache3 == null) {
            viewCache3 = new HashMap();
        }
        View view = (View) viewCache3.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache3.put(id, view);
        }
        return view;
    }

    /**
     * Routes group-level adapter callbacks to the presenter; onGroupChanged forwards to
     * deleteGroup.
     */
    private final class AlertsActivityGroupListener implements GroupAlertsAdapter.AlertActionListener {

        AlertsActivityGroupListener() {
        }

        @Override
        public void onAlertAdded(AlertSubscription alert) {
            getPresenter().updateAlert(alert);
        }

        @Override
        public void onMailIntervalsChanged(Group group, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
            getPresenter().updateGroupIntervals(group, oldMailIntervals, newMailIntervals);
        }

        @Override
        public void onGroupChanged(Group group) {
            getPresenter().deleteGroup(group);
        }
    }

    /**
     * Routes keyword-level callbacks to the presenter. Selecting a keyword forwards to
     * deleteKeyword, and disabling a push alert reuses updateAlert, like onAlertAdded.
     */
    private final class AlertsActivityKeywordListener implements KeywordAlertAdapter.KeywordAlertListener {

        AlertsActivityKeywordListener() {
        }

        @Override
        public void onKeywordSelected(Keyword keyword) {
            getPresenter().deleteKeyword(keyword);
        }

        @Override
        public void onPushAlertDisabled(AlertSubscription alert) {
            getPresenter().updateAlert(alert);
        }

        @Override
        public void onEmailIntervalChanged(Keyword keyword, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
            getPresenter().updateKeywordIntervals(keyword, oldMailIntervals, newMailIntervals);
        }
    }
}
