/*
 * Lists a group's keywords and shows, for each row, whether the keyword has a push alert and
 * whether it has any email alerts or digests. These states come from alert and digest subscription
 * lists held by the adapter. setData replaces both lists before handing the keywords to the
 * inherited item handling, and bind reads the lists each time a row is shown. Each row's push
 * checkbox and mail radio button get click listeners once per view holder; those listeners read
 * the same lists through the static accessors and report changes through KeywordAlertListener. A
 * tap elsewhere on the row goes to the inherited keyword selection listener.
 */
package com.lanrenor.mediatoolkit.alerts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import app.recycler.ItemListAdapter;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.KeywordAdapter;
import com.istudio.mediatoolkitmobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row taps and alert toggles go to two separate listeners: the inherited KeywordSelectionListener
 * and the KeywordAlertListener held here.
 */
public final class KeywordAlertAdapter extends KeywordAdapter {

    /**
     * The adapter owns this list and setData refills it in place, so the row click listeners
     * always read this same object and see the latest data without being recreated.
     */
    private final List<AlertSubscription> alertSubscriptions = new ArrayList<>();

    private final List<DigestSubscription> digestSubscriptions = new ArrayList<>();

    /**
     * This is separate from the inherited listener and may be null, in which case alert changes
     * from the row buttons are not reported.
     */
    private KeywordAlertListener listener2;

    public final KeywordAlertListener getListener2() {
        return this.listener2;
    }

    /**
     * Sets the alert listener that getListener2 returns, not the inherited selection listener.
     */
    public final void setListener(KeywordAlertListener listener) {
        this.listener2 = listener;
    }

    @Override
    public ItemListAdapter.ItemViewHolder<Keyword> createViewHolder(View view, int viewType) {
        Intrinsics.checkNotNullParameter(view, "view");
        KeywordViewHolder holder = new KeywordViewHolder(view);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((CheckBox) itemView.findViewById(ViewIds.pushBtn)).setOnClickListener(new KeywordCheckListener(holder, this));
        View itemView1 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView1, "itemView");
        ((RadioButton) itemView1.findViewById(ViewIds.mailBtn)).setOnClickListener(new EmailRadioListener(holder, this));
        return holder;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Every view type uses this one row layout; bind and the click listeners look up
        // keywordTV, pushBtn and mailBtn by id, and the null checks throw if any of them is
        // missing.
        return R.layout.keyword_alert_view;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later setData changes and bind
     * sees anything a caller changes.
     */
    public static final List getAlertSubscriptions(KeywordAlertAdapter adapter) {
        return adapter.alertSubscriptions;
    }

    public static final List getDigestSubscriptions(KeywordAlertAdapter adapter) {
        return adapter.digestSubscriptions;
    }

    /**
     * All four arguments are null-checked first, so a null argument throws before any state
     * changes.
     */
    public final void setData(List<Keyword> listItems, Group group, List<AlertSubscription> alertSubscriptions, List<DigestSubscription> digestSubscriptions) {
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(alertSubscriptions, "alertSubscriptions");
        Intrinsics.checkNotNullParameter(digestSubscriptions, "digestSubscriptions");
        // Clearing and refilling keeps the same list objects the listeners already read; passing
        // empty lists leaves no subscriptions, so every row shows both buttons off.
        this.alertSubscriptions.clear();
        this.alertSubscriptions.addAll(alertSubscriptions);
        this.digestSubscriptions.clear();
        this.digestSubscriptions.addAll(digestSubscriptions);
        // Subscriptions are stored before the items are set, so rows bound from the new items read
        // the new subscriptions.
        super.setItems(listItems);
    }

    /**
     * onKeywordSelected and onPushAlertDisabled come from the push checkbox being checked or
     * unchecked; onEmailIntervalChanged comes from the mail dialog, with the intervals before and
     * after.
     */
    public interface KeywordAlertListener {
        void onPushAlertDisabled(AlertSubscription subscription);
        void onKeywordSelected(Keyword keyword);
        void onEmailIntervalChanged(Keyword keyword, List<? extends DigestSubscription.ScheduleType> currentIntervals, List<? extends DigestSubscription.ScheduleType> newIntervals);
    }

    /**
     * This is an inner class, so bind can reach the enclosing adapter's subscription lists and
     * listener.
     */
    public final class KeywordViewHolder extends ItemListAdapter.ItemViewHolder<Keyword> {

        public KeywordViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        @Override
        public void bind(final Keyword data) {
            Intrinsics.checkNotNullParameter(data, "data");
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView keywordTV = itemView.findViewById(ViewIds.keywordTV);
            Intrinsics.checkNotNullExpressionValue(keywordTV, "itemView.keywordTV");
            keywordTV.setText(data.getName());
            itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            CheckBox pushBtn = itemView.findViewById(ViewIds.pushBtn);
            Intrinsics.checkNotNullExpressionValue(pushBtn, "itemView.pushBtn");
            Iterable subscriptions = KeywordAlertAdapter.getAlertSubscriptions(KeywordAlertAdapter.this);
            Collection keywordSubscriptions = new ArrayList();
            Iterator iterator = subscriptions.iterator();
            Iterator iterator1;
            Object o;
            AlertSubscription it;
            while (iterator.hasNext()) {
                o = iterator.next();
                it = (AlertSubscription) o;
                boolean matches = it.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD;
                if (matches) {
                    keywordSubscriptions.add(o);
                }
            }
            iterator1 = keywordSubscriptions.iterator();
            while (true) {
                if (iterator1.hasNext()) {
                    Object element = iterator1.next();
                    it = (AlertSubscription) element;
                    // The first KEYWORD alert whose feed id equals this keyword's id and whose
                    // medium is ANDROID_PUSH is enough; duplicates do not change the result.
                    if ((it.getFeed().getFeedId() == data.getId()) && (it.getMedium() == AlertSubscription.AlertMedium.ANDROID_PUSH)) {
                        o = element;
                        break;
                    } else {
                        continue;
                    }
                } else {
                    o = null;
                    break;
                }
            }
            // For example, for keyword id 7 with only an alert (KEYWORD, 7, EMAIL), o is null here
            // and the push box is unchecked.
            pushBtn.setChecked(o != null);
            subscriptions = KeywordAlertAdapter.getAlertSubscriptions(KeywordAlertAdapter.this);
            keywordSubscriptions = new ArrayList();
            iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                o = iterator.next();
                it = (AlertSubscription) o;
                boolean matches = it.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD;
                if (matches) {
                    keywordSubscriptions.add(o);
                }
            }
            iterator1 = keywordSubscriptions.iterator();
            while (true) {
                if (iterator1.hasNext()) {
                    Object element = iterator1.next();
                    it = (AlertSubscription) element;
                    // This repeats the search above for medium EMAIL; in the id 7 example it finds
                    // the alert, so emailSubscriptionExists becomes true.
                    if ((it.getFeed().getFeedId() == data.getId()) && (it.getMedium() == AlertSubscription.AlertMedium.EMAIL)) {
                        o = element;
                        break;
                    }
                } else {
                    o = null;
                    break;
                }
            }
            boolean emailSubscriptionExists = o != null;
            subscriptions = KeywordAlertAdapter.getDigestSubscriptions(KeywordAlertAdapter.this);
            keywordSubscriptions = new ArrayList();
            iterator = subscriptions.iterator();
            DigestSubscription digest;
            while (iterator.hasNext()) {
                o = iterator.next();
                digest = (DigestSubscription) o;
                boolean matches = digest.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD;
                if (matches) {
                    keywordSubscriptions.add(o);
                }
            }
            iterator1 = keywordSubscriptions.iterator();
            while (true) {
                if (iterator1.hasNext()) {
                    Object element = iterator1.next();
                    digest = (DigestSubscription) element;
                    // Any digest for this keyword counts, whatever its schedule.
                    if ((digest.getFeed().getFeedId() == data.getId())) {
                        o = element;
                        break;
                    }
                } else {
                    o = null;
                    break;
                }
            }
            // The mail button is on when either an email alert or a digest exists for this keyword.
            emailSubscriptionExists |= o != null;
            itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            RadioButton mailBtn = (RadioButton) itemView.findViewById(ViewIds.mailBtn);
            Intrinsics.checkNotNullExpressionValue(mailBtn, "itemView.mailBtn");
            // Setting the state in code does not fire the click listeners, so binding never opens
            // the dialog or reports a change.
            mailBtn.setChecked(emailSubscriptionExists);
            // A new click listener is attached on each bind so it captures this row's keyword; if
            // no selection listener is set, the tap does nothing.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    KeywordAdapter.KeywordSelectionListener listener;
                    listener = KeywordAlertAdapter.this.getListener();
                    if (listener != null) {
                        listener.onKeywordClick(data);
                    }
                }
            });
        }
    }
}
