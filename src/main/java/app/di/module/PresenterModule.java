/*
 * Binds concrete presenter classes to the generic presenter interfaces that screens request. Each
 * provide method takes the concrete presenter as a parameter and returns that same object typed as
 * its interface, so construction happens wherever the argument comes from, such as the
 * presenterProvider in the factories that call these methods. The module holds no fields: the
 * Activity given to the constructor is not stored, and no result is cached.
 */
package app.di.module;

import android.app.Activity;

import com.lanrenor.mediatoolkit.account.AccountMvpPresenter;
import com.lanrenor.mediatoolkit.account.AccountView;
import com.lanrenor.mediatoolkit.alerts.AlertsPresenter;
import com.lanrenor.mediatoolkit.alerts.AlertsView;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenter;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsView;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenter;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupView;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenter;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbView;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenter;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsView;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenter;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsView;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenter;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordView;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenter;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesView;
import com.lanrenor.mediatoolkit.login.LoginPresenter;
import com.lanrenor.mediatoolkit.login.LoginView;
import com.lanrenor.mediatoolkit.main.MainPresenter;
import com.lanrenor.mediatoolkit.main.MainView;
import com.lanrenor.mediatoolkit.members.MembersPresenter;
import com.lanrenor.mediatoolkit.members.MembersView;
import com.lanrenor.mediatoolkit.mentions.MentionsPresenter;
import com.lanrenor.mediatoolkit.mentions.MentionsView;
import com.lanrenor.mediatoolkit.querylist.QueryListPresenter;
import com.lanrenor.mediatoolkit.querylist.QueryListView;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterView;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupContract;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupView;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterContract;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterView;
import com.lanrenor.mediatoolkit.register.RegisterPresenter;
import com.lanrenor.mediatoolkit.register.RegisterView;
import com.lanrenor.mediatoolkit.registerform.RegisterFormPresenter;
import com.lanrenor.mediatoolkit.registerform.RegisterFormView;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenter;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationView;
import com.lanrenor.mediatoolkit.reports.ReportsPresenter;
import com.lanrenor.mediatoolkit.reports.ReportsView;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenter;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceView;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationListPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationView;
import io.reactivex.disposables.CompositeDisposable;

public final class PresenterModule {
    /**
     * The Activity parameter is accepted but not kept, so no method here can reach it.
     */
    public PresenterModule(Activity mActivity) {
    }
    
    /**
     * Builds a new CompositeDisposable on every call; callers that need one shared container must
     * hold on to the returned object themselves.
     */
    public final CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }
    
    /**
     * Upcast only: AccountPresenterImpl goes out as AccountMvpPresenter<AccountView>, which
     * AccountPresenterFactory null-checks after this returns.
     */
    public final AccountMvpPresenter<AccountView> provideAccountPresenter(
    com.lanrenor.mediatoolkit.account.AccountPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * The bound class is AlertsPresenterImpl, so it must implement
     * AlertsPresenter<AlertsView>.
     */
    public final AlertsPresenter<AlertsView> provideAlertsPresenter(
    com.lanrenor.mediatoolkit.alerts.AlertsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Same pass-through for the analyst-mode tags screen; AnalystModeTagsPresenterFactory feeds it
     * a fresh provider result on each get().
     */
    public final AnalystModeTagsPresenter<AnalystModeTagsView> provideAnalystModeTagsPresenter(
    com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Returns its CreateGroupPresenterImpl argument as CreateGroupPresenter<CreateGroupView>; a
     * null argument comes back as null for the calling factory to reject.
     */
    public final CreateGroupPresenter<CreateGroupView> provideCreateGroupPresenter(
    com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Returns the DoNotDisturbPresenterImpl it is given; DoNotDisturbPresenterFactory calls it
     * once per get().
     */
    public final DoNotDisturbPresenter<DoNotDisturbView> provideDoNotDisturbPresenter(
    com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Binds EnterNewPasswordPresenterImpl to EnterNewPasswordPresenter<EnterNewPasswordView>; a
     * request for that interface receives the implementation passed here.
     */
    public final EnterNewPasswordPresenter<EnterNewPasswordView> provideForgotPasswordPresenter(
    com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Exposes ExportMentionsPresenterImpl as ExportMentionsPresenter<ExportMentionsView> without
     * wrapping or copying it.
     */
    public final ExportMentionsPresenter<ExportMentionsView> provideExportMentionsPresenter(
    com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Exposes FeedOptionsPresenterImpl as FeedOptionsPresenter<FeedOptionsView>; the parameter
     * type fixes which class serves that interface.
     */
    public final FeedOptionsPresenter<FeedOptionsView> provideFeedOptionsPresenter(
    com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Binds the include/exclude filter implementation to
     * IncludeExcludeFilterPresenter<IncludeExcludeFilterView> by returning the argument as is.
     */
    public final IncludeExcludeFilterPresenter<IncludeExcludeFilterView> provideIncludeExcludeFilterPresenter(
    com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Returns the given InviteColleaguesPresenterImpl as
     * InviteColleaguesPresenter<InviteColleaguesView>.
     */
    public final InviteColleaguesPresenter<InviteColleaguesView> provideInviteColleaguesPresenter(
    com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Returns the LoginPresenterImpl instance unchanged, so within one call the same object serves
     * as both the concrete type and LoginPresenter<LoginView>.
     */
    public final LoginPresenter<LoginView> provideLoginPresenter(
    com.lanrenor.mediatoolkit.login.LoginPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Binds MainPresenterImpl to MainPresenter<MainView>; nothing is constructed here.
     */
    public final MainPresenter<MainView> provideMainPresenter(
    com.lanrenor.mediatoolkit.main.MainPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * The return type is MentionsView<MentionsPresenter>, so MentionsPresenterImpl is what gets
     * injected wherever that type is requested.
     */
    public final MentionsView<MentionsPresenter> provideMentionsPresenter(
    com.lanrenor.mediatoolkit.mentions.MentionsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Returns the given QueryListPresenterImpl as QueryListPresenter<QueryListView>.
     */
    public final QueryListPresenter<QueryListView> provideQueryListPresenter(
    com.lanrenor.mediatoolkit.querylist.QueryListPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * The parameter type, QuerySetupPresenter, decides which concrete class a request for
     * QuerySetupContract<QuerySetupView> receives.
     */
    public final QuerySetupContract<QuerySetupView> provideQuerySetupPresenter(
    QuerySetupPresenter presenter) {
        return presenter;
    }
    
    /**
     * Exposes RegisterFormPresenterImpl as RegisterFormPresenter<RegisterFormView>.
     */
    public final RegisterFormPresenter<RegisterFormView> provideRegisterFormPresenter(
    com.lanrenor.mediatoolkit.registerform.RegisterFormPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Exposes RegisterOrganizationPresenterImpl as
     * RegisterOrganizationPresenter<RegisterOrganizationView>.
     */
    public final RegisterOrganizationPresenter<RegisterOrganizationView> provideRegisterOrganizationPresenter(
    com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Exposes RegisterPresenterImpl as RegisterPresenter<RegisterView>.
     */
    public final RegisterPresenter<RegisterView> provideRegisterPresenter(
    com.lanrenor.mediatoolkit.register.RegisterPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Binds ReportsPresenterImpl to ReportsPresenter<ReportsView> by returning its argument.
     */
    public final ReportsPresenter<ReportsView> provideReportsPresenter(
    com.lanrenor.mediatoolkit.reports.ReportsPresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * Binds SelectReportSourcePresenterImpl to
     * SelectReportSourcePresenter<SelectReportSourceView>.
     */
    public final SelectReportSourcePresenter<SelectReportSourceView> provideSelectReportSourcePresenter(
    com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenterImpl presenter) {
        return presenter;
    }
    
    /**
     * SourcesFilterPresenter is the class served for SourcesFilterContract<SourcesFilterView>; the
     * argument is returned as is.
     */
    public final SourcesFilterContract<SourcesFilterView> provideSourcesIncludeExcludeFilterPresenter(
    com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterPresenter presenter) {
        return presenter;
    }
    
    /**
     * OrganizationListPresenter is the class served for OrganizationPresenter<OrganizationView>.
     */
    public final OrganizationPresenter<OrganizationView> provideSwitchOrganizationPresenter(
    OrganizationListPresenter presenter) {
        return presenter;
    }
    
    /**
     * Exposes MembersPresenterImpl as MembersPresenter<MembersView>.
     */
    public final MembersPresenter<MembersView> provideMembersPresenter(
    com.lanrenor.mediatoolkit.members.MembersPresenterImpl presenter) {
        return presenter;
    }
}
