/*
 * Reacts to a tap on a row's push checkbox. The box has already toggled by the time the click
 * arrives. A checked box is reported as a newly selected keyword. An unchecked box looks up the
 * keyword's existing push alert in the adapter's list and reports that subscription as disabled.
 */
package com.lanrenor.mediatoolkit.alerts;

import android.view.View;
import android.widget.CheckBox;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.Keyword;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is created for each view holder, in createViewHolder.
 */
final class KeywordCheckListener implements View.OnClickListener {
    final KeywordAlertAdapter.KeywordViewHolder viewHolder;
    final KeywordAlertAdapter adapter;

    KeywordCheckListener(KeywordAlertAdapter.KeywordViewHolder holder, KeywordAlertAdapter adapter) {
        this.viewHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        CheckBox pushBtn = (CheckBox) itemView.findViewById(ViewIds.pushBtn);
        Intrinsics.checkNotNullExpressionValue(pushBtn, "itemView.pushBtn");
        // Android toggles the box before calling this listener, so this is the state the user just
        // chose.
        boolean checked = pushBtn.isChecked();
        // The keyword is looked up from the current adapter position, so a recycled holder acts on
        // the keyword it now shows.
        Keyword keyword = (Keyword) adapter.getItem(viewHolder.getAdapterPosition());
        if (checked) {
            KeywordAlertAdapter.KeywordAlertListener listener = adapter.getListener2();
            if (listener != null) {
                // Only the keyword is passed; creating the push alert is left to the listener.
                listener.onKeywordSelected(keyword);
            }
        } else {
            Iterable subscriptions = KeywordAlertAdapter.getAlertSubscriptions(adapter);
            ArrayList keywordSubscriptions = new ArrayList();
            Iterator iterator = subscriptions.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                AlertSubscription it = (AlertSubscription) element;
                if (it.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD) {
                    keywordSubscriptions.add(element);
                }
            }

            iterator = keywordSubscriptions.iterator();
            Object found;

            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                Object element = iterator.next();
                AlertSubscription it = (AlertSubscription) element;
                // These are the same criteria bind uses to check the push box: a KEYWORD feed with
                // this keyword's id and medium ANDROID_PUSH.
                if ((it.getFeed().getFeedId() == keyword.getId()) && (it.getMedium() == AlertSubscription.AlertMedium.ANDROID_PUSH)) {
                    found = element;
                    break;
                }
            }

            // Unchecking removes the existing push alert for this keyword, if any.
            AlertSubscription pushSubscription = (AlertSubscription) found;
            // If no matching push alert exists, nothing is reported and the box simply stays
            // unchecked.
            if (pushSubscription != null) {
                KeywordAlertAdapter.KeywordAlertListener listener = adapter.getListener2();
                if (listener != null) {
                    listener.onPushAlertDisabled(pushSubscription);
                }
            }
        }

    }
}
