/*
 * Builds the alert settings list. Each group row reads the adapter's own copies of the alert and
 * digest subscriptions to set its push box and mail button, then sends taps to an
 * AlertActionListener; the mail button opens an interval dialog first. Each row also holds a
 * nested keyword list whose KeywordAlertAdapter gets the same subscription lists and the filter
 * listener, and all nested lists share one view pool. Which groups are expanded is kept by group
 * id in the adapter, so it outlives rebinding. setFilterListener has to come before holders are
 * made, while listener is read at each click.
 */
package com.lanrenor.mediatoolkit.alerts;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogFactory;
import app.recycler.ItemListAdapter;
import app.ui.extensions.ViewExtensionsKt;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per group with its push and mail alerts; a tap on the row shows or hides the group's
 * keywords, each with its own alerts through KeywordAlertAdapter.
 */
public final class GroupAlertsAdapter extends ItemListAdapter<Group> {

    private final Context context;
    private final List<AlertSubscription> alertSubscriptions = new ArrayList<>();
    private final List<DigestSubscription> digestSubscriptions = new ArrayList<>();
    /**
     * Ids of groups whose keyword list is shown. Only the row tap changes it, and updateItems
     * leaves it alone, so an expanded id stays expanded across refreshes.
     */
    private final List<Long> expandedGroupIds = new ArrayList<>();
    /**
     * One pool for every nested keyword RecyclerView, so keyword row views from one group's list
     * can be reused by another group's list.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private AlertActionListener listener;
    /**
     * Read once in each GroupViewHolder constructor; holders built before a later set keep the
     * earlier value.
     */
    private KeywordAlertAdapter.KeywordAlertListener filterListener;

    /**
     * The subscriptions handed in are already the signed-in user's, so the user is not read here.
     */
    public GroupAlertsAdapter(Context context, User user) {
        this.context = context;
    }

    public final void setListener(AlertActionListener listener) {
        this.listener = listener;
    }

    public final void setFilterListener(KeywordAlertAdapter.KeywordAlertListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Subscriptions are replaced before the groups, so rows bound for the new groups read them.
     */
    public final void updateItems(List<Group> groups, List<AlertSubscription> alerts, List<DigestSubscription> digests) {
        // Copies into the adapter's own lists. Nested keyword adapters are given these same lists,
        // so they see the new contents in place. A null argument makes addAll throw
        // NullPointerException.
        alertSubscriptions.clear();
        alertSubscriptions.addAll(alerts);
        digestSubscriptions.clear();
        digestSubscriptions.addAll(digests);
        setItems(groups);
    }

    @Override
    public ItemViewHolder<Group> createViewHolder(View view, int viewType) {
        return new GroupViewHolder(view);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.group_alert_view;
    }

    /**
     * Returns the first alert whose feed is this group's GROUP channel with the given medium, or
     * null when none matches; bind reads null as push being off.
     */
    private AlertSubscription findAlert(long groupId, AlertSubscription.AlertMedium medium) {
        for (AlertSubscription alert : alertSubscriptions) {
            if (alert.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.GROUP
                    && alert.getFeed().getFeedId() == groupId && alert.getMedium() == medium) {
                return alert;
            }
        }
        return null;
    }

    /**
     * An e-mail alert counts as the realtime interval; each digest adds its schedule.
     */
    private List<DigestSubscription.ScheduleType> mailIntervals(long groupId) {
        // May hold duplicates. For example, two e-mail alerts for a group give REALTIME twice, and
        // one e-mail alert plus one digest give REALTIME followed by that digest's schedule type.
        // An empty list means mail is off.
        List<DigestSubscription.ScheduleType> intervals = new ArrayList<>();
        for (AlertSubscription alert : alertSubscriptions) {
            if (alert.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.GROUP
                    && alert.getFeed().getFeedId() == groupId && alert.getMedium() == AlertSubscription.AlertMedium.EMAIL) {
                intervals.add(DigestSubscription.ScheduleType.REALTIME);
            }
        }
        for (DigestSubscription digest : digestSubscriptions) {
            if (digest.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.GROUP
                    && digest.getFeed().getFeedId() == groupId) {
                intervals.add(digest.getSchedule().getScheduleType());
            }
        }
        return intervals;
    }

    public final class GroupViewHolder extends ItemViewHolder<Group> {

        /**
         * Made once per holder, not per bind; bind gives it the data of whichever group the row
         * now shows.
         */
        private final KeywordAlertAdapter keywordAdapter = new KeywordAlertAdapter();

        public GroupViewHolder(View itemView) {
            super(itemView);
            RecyclerView keywordsRV = itemView.findViewById(ViewIds.keywordsRV);
            keywordsRV.setLayoutManager(new LinearLayoutManager(context));
            keywordsRV.setRecycledViewPool(recycledViewPool);
            keywordsRV.setAdapter(keywordAdapter);
            // filterListener is copied at creation time, not at bind.
            keywordAdapter.setListener(filterListener);
        }

        @Override
        public void bind(final Group data) {
            ((TextView) itemView.findViewById(ViewIds.groupTV)).setText(data.getName());
            final CheckBox pushBtn = itemView.findViewById(ViewIds.pushBtn);
            final RadioButton mailBtn = itemView.findViewById(ViewIds.mailBtn);
            // These two values are captured for this bind. The click handlers below keep using
            // them until the row is bound again, even after the dialog reports new intervals.
            final AlertSubscription pushAlert = findAlert(data.getId(), AlertSubscription.AlertMedium.ANDROID_PUSH);
            final List<DigestSubscription.ScheduleType> intervals = mailIntervals(data.getId());
            pushBtn.setChecked(pushAlert != null);
            mailBtn.setChecked(!intervals.isEmpty());

            // Turning push on asks for a group alert; turning it off hands back the one there is.
            pushBtn.setOnClickListener(view -> {
                // The check box has already toggled when this runs, so isChecked is the new state.
                // With no listener the box stays toggled and nothing is sent.
                if (listener == null) {
                    return;
                }
                if (pushBtn.isChecked()) {
                    listener.onGroupChanged(data);
                } else if (pushAlert != null) {
                    listener.onAlertAdded(pushAlert);
                }
            });
            // The click has already checked the radio button, so each dialog outcome below sets
            // its state explicitly.
            mailBtn.setOnClickListener(view -> DialogFactory.INSTANCE.createMailAlertDialog(context,
                    context.getString(R.string.turn_on_email_alerts), null, null, intervals,
                    new DialogFactory.MailAlertDialogListener() {
                        @Override
                        public void onIntervalsSelected(List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
                            if (listener != null) {
                                // The old list is the bind-time snapshot, so a second change
                                // before the row is rebound reports that same old list again.
                                listener.onMailIntervalsChanged(data, intervals, newMailIntervals);
                            }
                            mailBtn.setChecked(!newMailIntervals.isEmpty());
                        }

                        @Override
                        public void onCancel() {
                            // Restores the state from bind time, undoing the check made by the
                            // click.
                            mailBtn.setChecked(!intervals.isEmpty());
                        }
                    }).show());

            // Passes the adapter's own subscription lists, not copies, together with the group.
            keywordAdapter.setData(data.getKeywords(), data, alertSubscriptions, digestSubscriptions);
            RecyclerView keywordsRV = itemView.findViewById(ViewIds.keywordsRV);
            // Visibility comes from the stored ids rather than the view, so a recycled row shows
            // the state of the group now bound.
            ViewExtensionsKt.setVisibleIf(keywordsRV, expandedGroupIds.contains(data.getId()));
            itemView.setOnClickListener(view -> {
                // remove returns true when the id was present, which collapses the row; otherwise
                // the id is added and the row expands. Example: the first tap on group 5 adds 5,
                // and the next tap removes it.
                if (!expandedGroupIds.remove(data.getId())) {
                    expandedGroupIds.add(data.getId());
                }
                ViewExtensionsKt.setVisibleIf(keywordsRV, expandedGroupIds.contains(data.getId()));
            });
        }
    }

    /**
     * Called only from row clicks, and never while no listener is set. onAlertAdded gets the
     * bind-time push alert when the box is unchecked, and onGroupChanged gets the group when it is
     * checked.
     */
    public interface AlertActionListener {
        void onAlertAdded(AlertSubscription alert);

        void onMailIntervalsChanged(Group group, List<? extends DigestSubscription.ScheduleType> oldMailIntervals, List<? extends DigestSubscription.ScheduleType> newMailIntervals);

        void onGroupChanged(Group group);
    }
}
