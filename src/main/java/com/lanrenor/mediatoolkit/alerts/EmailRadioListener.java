/*
 * Handles a tap on a keyword row's mail radio button by rebuilding that keyword's current email
 * schedule from the adapter's shared subscription lists, then opening a mail-alert dialog built
 * with it. The current schedule is one REALTIME entry for each matching email alert, followed by
 * the schedule type of each matching digest. The dialog's listener reports the old and new
 * interval lists to the adapter's KeywordAlertListener and then sets the radio button from the
 * result. If the dialog is cancelled, the button is restored from the old list instead.
 */
package com.lanrenor.mediatoolkit.alerts;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.dialog.DialogFactory;

import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.istudio.mediatoolkitmobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is attached to each view holder when the holder is created, so the keyword is not
 * stored here but looked up from the holder at click time.
 */
final class EmailRadioListener implements View.OnClickListener {
    final KeywordAlertAdapter.KeywordViewHolder viewHolder;
    final KeywordAlertAdapter adapter;

    EmailRadioListener(KeywordAlertAdapter.KeywordViewHolder holder, KeywordAlertAdapter keywordAlertAdapter) {
        this.viewHolder = holder;
        this.adapter = keywordAlertAdapter;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        RadioButton mailBtn = (RadioButton) itemView.findViewById(ViewIds.mailBtn);
        Intrinsics.checkNotNullExpressionValue(mailBtn, "itemView.mailBtn");
        mailBtn.isChecked();
        // The position is read on each click, so a recycled holder resolves to whatever keyword it
        // is currently bound to.
        final Keyword keyword = (Keyword) adapter.getItem(viewHolder.getAdapterPosition());
        Iterable subscriptions = KeywordAlertAdapter.getAlertSubscriptions(adapter);
        ArrayList emailSubscriptions = new ArrayList();
        Iterator iterator = subscriptions.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            AlertSubscription it = (AlertSubscription) element;
            // An alert counts only if it is on a KEYWORD feed, its feed id equals this keyword's
            // id and its medium is EMAIL; push alerts for the same keyword are skipped.
            boolean matches = it.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD
                    && (it.getFeed().getFeedId() == keyword.getId())
                    && (it.getMedium() == AlertSubscription.AlertMedium.EMAIL);
            if (matches) {
                emailSubscriptions.add(element);
            }
        }

        // Each existing email alert counts as a realtime interval.
        Collection realtimeIntervals = new ArrayList(CollectionsKt.collectionSizeOrDefault(emailSubscriptions, 10));
        for (Object subscription : emailSubscriptions) {
            realtimeIntervals.add(DigestSubscription.ScheduleType.REALTIME);
        }

        // A mutable copy lets the digest schedule types be appended after the REALTIME entries;
        // for example, two email alerts and one digest give a three-entry list that starts
        // REALTIME, REALTIME.
        final List alertIntervals = CollectionsKt.toMutableList(realtimeIntervals);
        Iterable digests = KeywordAlertAdapter.getDigestSubscriptions(adapter);
        ArrayList keywordDigests = new ArrayList();
        for (Object digestElement : digests) {
            DigestSubscription it = (DigestSubscription) digestElement;
            // Digests are matched on channel type and feed id only, with no medium check.
            if (it.getFeed().getChannelType() == AlertSubscription.Feed.ChannelType.KEYWORD && it.getFeed().getFeedId() == keyword.getId()) {
                keywordDigests.add(digestElement);
            }
        }

        Collection digestIntervals = new ArrayList(CollectionsKt.collectionSizeOrDefault(keywordDigests, 10));
        iterator = keywordDigests.iterator();

        while (iterator.hasNext()) {
            digestIntervals.add(((DigestSubscription) iterator.next()).getSchedule().getScheduleType());
        }

        alertIntervals.addAll(digestIntervals);
        // Both callbacks read the captured alertIntervals as the state the keyword had when the
        // dialog opened.
        DialogFactory.MailAlertDialogListener alertDialogListener = new DialogFactory.MailAlertDialogListener() {

            @Override
            public void onIntervalsSelected(List<? extends DigestSubscription.ScheduleType> newMailIntervals) {
                Intrinsics.checkNotNullParameter(newMailIntervals, "newMailIntervals");
                KeywordAlertAdapter.KeywordAlertListener listener;
                listener = adapter.getListener2();
                if (listener != null) {
                    // The listener receives both the old and the new lists; if no listener is set
                    // the choice is dropped, but the button below still updates.
                    listener.onEmailIntervalChanged(keyword, alertIntervals, newMailIntervals);
                }

                View holderView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
                RadioButton button = (RadioButton) holderView.findViewById(ViewIds.mailBtn);
                Intrinsics.checkNotNullExpressionValue(button, "itemView.mailBtn");
                // A click always leaves a radio button checked, so its state is set explicitly
                // here; an empty selection turns the mail button off.
                button.setChecked(!newMailIntervals.isEmpty());
            }

            @Override
            public void onCancel() {
                View holderView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
                RadioButton button = (RadioButton) holderView.findViewById(ViewIds.mailBtn);
                Intrinsics.checkNotNullExpressionValue(button, "itemView.mailBtn");
                // This undoes the check that the click applied, leaving the button on only if the
                // keyword already had email alerts or digests.
                button.setChecked(!alertIntervals.isEmpty());
            }
        };
        DialogFactory dialogFactory = DialogFactory.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        String title = view.getContext().getString(R.string.turn_on_email_alerts);
        Intrinsics.checkNotNullExpressionValue(title, "view.context.getString(R\u2026ing.turn_on_email_alerts)");
        // The dialog gets the current intervals and the listener above and is shown at once; its
        // title comes from the turn_on_email_alerts string.
        dialogFactory.createMailAlertDialog(context, title, null, null, alertIntervals, alertDialogListener).show();
    }
}
