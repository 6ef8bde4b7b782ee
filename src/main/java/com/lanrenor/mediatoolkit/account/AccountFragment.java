/*
 * Account screen that shows the signed-in user and the current organization's plan usage, and
 * links to alerts, Intercom support chat, colleague invites, the tutorial, organization switching,
 * members and logout. The injected presenter is attached on every resume and unsubscribed on every
 * pause, and it pushes data back through showUser, showOrganization and showProgress. Views are
 * looked up through a per-fragment cache that is emptied when the view hierarchy is destroyed, so
 * lookups return only views of the current hierarchy. Injection happens in onCreate, so reading
 * the presenter before then throws.
 */
package com.lanrenor.mediatoolkit.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.di.component.ActivityInjector;
import app.ui.extensions.ViewExtensionsKt;
import app.dialog.DialogFactory;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.common.mvp.binding.BaseFragment;
import com.lanrenor.mediatoolkit.BuildFeatures;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.alerts.AlertsActivity;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesActivity;
import com.lanrenor.mediatoolkit.members.MembersListActivity;
import com.lanrenor.mediatoolkit.switchorganization.SwitchOrganizationActivity;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.onboarding.OnboardingActivity;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountFragment extends BaseFragment implements AccountView {

    /**
     * Shared factory; create returns a new fragment with no arguments.
     */
    public static final Companion FACTORY = new Companion(null);
    /**
     * Set by the injector in onCreate; the checks in onResume, onPause and getPresenter throw on
     * read while it is still null.
     */
    @Inject
    public AccountMvpPresenter<AccountView> presenter;
    /**
     * Maps a view id to the view found for it; created on first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final AccountFragment create() {
            return new AccountFragment();
        }

        /**
         * Extra constructor taking an unused marker; it only delegates to the private one so the
         * static field can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        ActivityInjector activityInjector;
        super.onCreate(savedInstanceState);
        // With no activity component the presenter stays unset, and onResume then throws when it
        // reads it.
        activityInjector = getActivityComponent();
        if (activityInjector != null) {
            activityInjector.injectAccountFragment(this);
        }
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable

    ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on each resume lets the presenter reshow cached data or start loads; onPause
        // unsubscribes it.
        AccountMvpPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(final View rootView, @androidx.annotation.Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "view");
        super.onViewCreated(rootView, savedInstanceState);
        // Views here come from the cache, which reads getView(); that is set once onCreateView
        // returns, so lookups work at this point.
        TextView accountTitleTv = (TextView) findCachedView(ViewIds.accountTitleTV);
        Intrinsics.checkNotNullExpressionValue(accountTitleTv, "accountTitleTV");
        accountTitleTv.setText(getString(R.string.account));
        ((TextView) findCachedView(ViewIds.alertsTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The intent is built from the root view's context captured when this listener was
                // set.
                startActivity(new Intent(rootView.getContext(), AlertsActivity.class));
            }
        });
        ((TextView) findCachedView(ViewIds.supportTV)).setOnClickListener(ComposerClickListener.INSTANCE);

        TextView supportTv;
        // The support row is hidden when Intercom is off; its click listener is still set, but a
        // gone view receives no taps.
        if (!BuildFeatures.FEATURE_INTERCOM) {
            supportTv = (TextView) findCachedView(ViewIds.supportTV);
            Intrinsics.checkNotNullExpressionValue(supportTv, "supportTV");
            ViewExtensionsKt.setGone(supportTv);
        }

        ((TextView) findCachedView(ViewIds.inviteColleaguesTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startActivity(new Intent(rootView.getContext(), InviteColleaguesActivity.class));
            }
        });
        ((TextView) findCachedView(ViewIds.tutorialTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Uses requireContext, which throws if the fragment is detached when the row is
                // tapped.
                startActivity(new Intent(AccountFragment.this.requireContext(), OnboardingActivity.class));
            }
        });

        // The tutorial row is hidden when this flag is false, and it equals FEATURE_INTERCOM.
        if (!BuildFeatures.FEATURE_ONBOARDING) {
            TextView tutorialTv = (TextView) findCachedView(ViewIds.tutorialTV);
            Intrinsics.checkNotNullExpressionValue(tutorialTv, "tutorialTV");
            ViewExtensionsKt.setGone(tutorialTv);
        }

        // The organization's plan row opens the list of the user's organizations to switch to.
        ((TextView) findCachedView(ViewIds.planTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startActivity(new Intent(rootView.getContext(), SwitchOrganizationActivity.class));
            }
        });
        ((ConstraintLayout) findCachedView(ViewIds.membersLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startActivity(new Intent(rootView.getContext(), MembersListActivity.class));
            }
        });
        ((TextView) findCachedView(ViewIds.logoutTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Logout asks for confirmation first; only confirming calls the presenter's
                // logout, and cancelling just closes the dialog.
                DialogFactory dialogFactory = DialogFactory.INSTANCE;
                FragmentActivity requireActivity = AccountFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String string = AccountFragment.this.getString(R.string.logout);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout)");
                String string2 = AccountFragment.this.getString(R.string.are_sure_to_logout);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.are_sure_to_logout)");
                // The dialog gets the localized title, question and button labels; the listener
                // decides what each button does.
                dialogFactory.createConfirmationDialog(requireActivity, string, string2, AccountFragment.this.getString(R.string.cancel), AccountFragment.this.getString(R.string.logout), new DialogFactory.ConfirmationDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Goes through getPresenter, which throws if injection never set the
                        // presenter.
                        AccountFragment.this.getPresenter().logout(true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        });
    }

    /**
     * Builds "count / max" with the count in bold and in the dark color.
     */
    private Spanned buildCountText(int count, int max) {
        // Example: count 7 and max 100 give "7 / 100"; the count is the string's prefix, so
        // indexOf returns 0 and both spans cover index 0 up to 1.
        String countStr = String.valueOf(count);
        SpannableString spannable = new SpannableString(countStr + " / " + max);
        StyleSpan boldSpan = new StyleSpan(1);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark));

        spannable.setSpan(boldSpan, kotlin.text.StringsKt.indexOf(spannable, countStr, 0, false), kotlin.text.StringsKt.indexOf(spannable, countStr, 0, false) + countStr.length(), 18);
        spannable.setSpan(colorSpan, kotlin.text.StringsKt.indexOf(spannable, countStr, 0, false), kotlin.text.StringsKt.indexOf(spannable, countStr, 0, false) + countStr.length(), 18);
        return spannable;
    }

    @Override
    public void showProgress(boolean visible) {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.accountProgressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "accountProgressBar");
        ViewExtensionsKt.setVisibleIf(progressBar, visible);
    }

    @Override
    public void showOrganization(Organization organization) {
        // Each usage row pairs a count with its plan limit: keywords, used mentions, and member
        // count against the user limit.
        Intrinsics.checkNotNullParameter(organization, "organization");
        TextView planTV = (TextView) findCachedView(ViewIds.planTV);
        Intrinsics.checkNotNullExpressionValue(planTV, "planTV");
        planTV.setText(organization.getPlan().getName());
        TextView queriesNumTV = (TextView) findCachedView(ViewIds.queriesNumTV);
        Intrinsics.checkNotNullExpressionValue(queriesNumTV, "queriesNumTV");
        queriesNumTV.setText(buildCountText(organization.getNumOfKeywords(), organization.getPlan().getKeywordLimit()));
        TextView mentionsNumsTV = (TextView) findCachedView(ViewIds.mentionsNumTV);
        Intrinsics.checkNotNullExpressionValue(mentionsNumsTV, "mentionsNumTV");
        mentionsNumsTV.setText(buildCountText(organization.getNumOfUsedMentions(), organization.getPlan().getMentionLimit()));
        TextView usersNumTV = (TextView) findCachedView(ViewIds.usersNumTV);
        Intrinsics.checkNotNullExpressionValue(usersNumTV, "usersNumTV");
        // The user count is the size of the members list, not a separate counter.
        usersNumTV.setText(buildCountText(organization.getMembers().size(), organization.getPlan().getNumUsersLimit()));
    }

    @Override
    public void showUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        TextView nameTV = (TextView) findCachedView(ViewIds.nameTV);
        Intrinsics.checkNotNullExpressionValue(nameTV, "nameTV");
        nameTV.setText(user.getName());
        TextView emailTV = (TextView) findCachedView(ViewIds.emailTV);
        Intrinsics.checkNotNullExpressionValue(emailTV, "emailTV");
        emailTV.setText(user.getEmail());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach in onResume, so the presenter is unsubscribed each time the screen
        // leaves the foreground.
        MvpPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.unsubscribe();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Empties the cache but keeps the map, so later lookups refill it.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Finds a view by id in the fragment's view, caching the result.
     */
    public View findCachedView(int resId) {
        // The map is created lazily so lookups work even on the first call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            // With no view (before onCreateView or after onDestroyView) null is returned and
            // nothing is cached; callers here cast and use the result, so they must run while the
            // view exists.
            if (rootView == null) {
                return null;
            } else {
                // A null result from findViewById is cached too, but the null check above makes
                // the next call search again.
                view = rootView.findViewById(resId);
                this.viewCache.put(resId, view);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache here stops a recreated view hierarchy from being served views of the
        // destroyed one.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Used by the logout confirmation; throws instead of returning null when injection has not set
     * the presenter.
     */
    public final AccountMvpPresenter<AccountView> getPresenter() {
        AccountMvpPresenter<AccountView> presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            return presenter;
        }
    }
}
