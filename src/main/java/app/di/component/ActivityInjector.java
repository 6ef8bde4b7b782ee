/*
 * Declares the member-injection entry points for the app's screens. Each method receives one
 * already-created activity or fragment so that an implementation can fill in its dependencies. Of
 * the 24 methods, 20 take concrete activities, three take fragments, and one takes the shared
 * BaseActivity type. The set of methods therefore fixes which screen types can be injected.
 */
package app.di.component;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.account.AccountFragment;
import com.lanrenor.mediatoolkit.alerts.AlertsActivity;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsActivity;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupActivity;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbActivity;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsActivity;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsActivity;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordActivity;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesActivity;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.members.MembersListActivity;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesIncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.register.RegisterActivity;
import com.lanrenor.mediatoolkit.registerform.RegisterFormActivity;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationActivity;
import com.lanrenor.mediatoolkit.reports.ReportsFragment;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceActivity;
import com.lanrenor.mediatoolkit.switchorganization.SwitchOrganizationActivity;

public interface ActivityInjector {
    /**
     * Each method name is inject followed by its parameter type, except injectBaseView, which
     * takes BaseActivity.
     */
    void injectAccountFragment(AccountFragment fragment);

    void injectAlertsActivity(AlertsActivity activity);

    void injectAnalystModeTagsActivity(AnalystModeTagsActivity activity);

    /**
     * Takes the common base type rather than one concrete screen, so any BaseActivity subclass can
     * be passed.
     */
    void injectBaseView(BaseActivity activity);

    void injectCreateGroupActivity(CreateGroupActivity activity);

    void injectDoNotDisturbActivity(DoNotDisturbActivity activity);

    void injectEnterNewPasswordActivity(EnterNewPasswordActivity activity);

    void injectExportMentionsActivity(ExportMentionsActivity activity);

    void injectFeedOptionsActivity(FeedOptionsActivity activity);

    void injectIncludeExcludeFilterActivity(IncludeExcludeFilterActivity activity);

    void injectInviteColleaguesActivity(InviteColleaguesActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectMainActivity(MainActivity activity);

    void injectMembersListActivity(MembersListActivity activity);

    /**
     * Fragments are injected through the same interface as activities; no separate fragment
     * injector is declared.
     */
    void injectMentionsFragment(MentionsFragment fragment);

    void injectQueryListActivity(QueryListActivity activity);

    void injectQuerySetupActivity(QuerySetupActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectRegisterFormActivity(RegisterFormActivity activity);

    void injectRegisterOrganizationActivity(RegisterOrganizationActivity activity);

    void injectReportsFragment(ReportsFragment fragment);

    void injectSelectReportSourceActivity(SelectReportSourceActivity activity);

    void injectSourcesIncludeExcludeFilterActivity(SourcesIncludeExcludeFilterActivity activity);

    void injectSwitchOrganizationActivity(SwitchOrganizationActivity activity);
}
