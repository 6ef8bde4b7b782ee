/*
 * Injects screens with their session store, API service and presenter. Each of the 24 public
 * inject methods hands its screen to a private helper. The helper fetches the session store, and
 * for activities the API service, from the parent component, null-checks each and sets it on the
 * screen; for the 23 screens that take one, it then builds and sets a presenter. A presenter is
 * built by taking a disposable container from the presenter module, fetching its other
 * dependencies from the parent, calling the concrete constructor and passing the result through a
 * module factory method that returns the interface type the screen's injector accepts. A new
 * concrete presenter is constructed on every injection except the mentions presenter, which is
 * cached once per component. Instances come only from the Builder, which requires both the module
 * and the parent component.
 */
package app.di.component;

import app.di.module.AccountPresenterFactory;
import app.di.module.AlertsPresenterFactory;
import app.di.module.AnalystModeTagsPresenterFactory;
import app.di.module.CompositeDisposableFactory;
import app.di.module.CreateGroupPresenterFactory;
import app.di.module.DoNotDisturbPresenterFactory;
import app.di.module.ExportMentionsViewFactory;
import app.di.module.FeedOptionsViewFactory;
import app.di.module.ForgotPasswordViewFactory;
import app.di.module.IncludeExcludeFilterViewFactory;
import app.di.module.InviteColleaguesViewFactory;
import app.di.module.LoginViewFactory;
import app.di.module.MainViewFactory;
import app.di.module.MembersFactory;
import app.di.module.MentionsViewFactory;
import app.di.module.PresenterModule;
import app.di.module.QueryListViewFactory;
import app.di.module.QuerySetupViewFactory;
import app.di.module.RegisterFormViewFactory;
import app.di.module.RegisterOrganizationViewFactory;
import app.di.module.RegisterViewFactory;
import app.di.module.ReportsViewFactory;
import app.di.module.SelectReportSourceFactory;
import app.di.module.SourcesIncludeExcludeFilterFactory;
import app.di.module.SwitchOrganizationFactory;
import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.common.mvp.binding.PresenterBinder;
import com.lanrenor.common.mvp.binding.SessionPrefBinder;
import com.lanrenor.mediatoolkit.account.AccountFragment;
import com.lanrenor.mediatoolkit.account.AccountMvpPresenter;
import com.lanrenor.mediatoolkit.account.AccountPresenterBinder;
import com.lanrenor.mediatoolkit.account.AccountPresenterImpl;
import com.lanrenor.mediatoolkit.account.AccountView;
import com.lanrenor.mediatoolkit.alerts.AlertsActivity;
import com.lanrenor.mediatoolkit.alerts.AlertsPresenter;
import com.lanrenor.mediatoolkit.alerts.AlertsPresenterImpl;
import com.lanrenor.mediatoolkit.alerts.AlertsPresenterInjector;
import com.lanrenor.mediatoolkit.alerts.AlertsView;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsActivity;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenter;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenterImpl;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsPresenterInjector;
import com.lanrenor.mediatoolkit.analystmodetags.AnalystModeTagsView;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupActivity;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenter;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenterImpl;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupPresenterInjector;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupView;
import com.lanrenor.mediatoolkit.category.CategoryRepository;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.data.language.LanguageRepository;
import com.lanrenor.mediatoolkit.data.location.LocationRepository;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionRepository;
import com.lanrenor.mediatoolkit.user.UserRepository;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbActivity;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbActivityBinder;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenter;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbPresenterImpl;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbView;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsActivity;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenter;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenterImpl;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsPresenterInjector;
import com.lanrenor.mediatoolkit.exportmentions.ExportMentionsView;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsActivity;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenter;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenterImpl;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsPresenterInjector;
import com.lanrenor.mediatoolkit.feedoptions.FeedOptionsView;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordActivity;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordActivityInjector;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenter;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordPresenterImpl;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordView;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesActivity;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesInjector;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenter;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesPresenterImpl;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesView;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.login.LoginInjector;
import com.lanrenor.mediatoolkit.login.LoginPresenter;
import com.lanrenor.mediatoolkit.login.LoginPresenterImpl;
import com.lanrenor.mediatoolkit.login.LoginView;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.main.MainPresenter;
import com.lanrenor.mediatoolkit.main.MainPresenterImpl;
import com.lanrenor.mediatoolkit.main.MainPresenterInjector;
import com.lanrenor.mediatoolkit.main.MainView;
import com.lanrenor.mediatoolkit.members.MembersListActivity;
import com.lanrenor.mediatoolkit.members.MembersPresenter;
import com.lanrenor.mediatoolkit.members.MembersPresenterImpl;
import com.lanrenor.mediatoolkit.members.MembersPresenterInjector;
import com.lanrenor.mediatoolkit.members.MembersView;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.mentions.MentionsFragmentInjector;
import com.lanrenor.mediatoolkit.mentions.MentionsPresenter;
import com.lanrenor.mediatoolkit.mentions.MentionsPresenterImpl;
import com.lanrenor.mediatoolkit.mentions.MentionsPresenterFactory;
import com.lanrenor.mediatoolkit.mentions.MentionsView;
import com.lanrenor.mediatoolkit.querylist.PresenterInjector;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.querylist.QueryListPresenter;
import com.lanrenor.mediatoolkit.querylist.QueryListPresenterImpl;
import com.lanrenor.mediatoolkit.querylist.QueryListView;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterActivityInjector;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenter;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterPresenterImpl;
import com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.IncludeExcludeFilterView;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupActivity;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupContract;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.QuerySetupView;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterContract;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterPresenter;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterView;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesIncludeExcludeFilterActivity;
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesIncludeExcludeFilterInjector;
import com.lanrenor.mediatoolkit.register.RegisterActivity;
import com.lanrenor.mediatoolkit.register.RegisterInjector;
import com.lanrenor.mediatoolkit.register.RegisterPresenter;
import com.lanrenor.mediatoolkit.register.RegisterPresenterImpl;
import com.lanrenor.mediatoolkit.register.RegisterView;
import com.lanrenor.mediatoolkit.registerform.RegisterFormActivity;
import com.lanrenor.mediatoolkit.registerform.RegisterFormInjector;
import com.lanrenor.mediatoolkit.registerform.RegisterFormPresenter;
import com.lanrenor.mediatoolkit.registerform.RegisterFormPresenterImpl;
import com.lanrenor.mediatoolkit.registerform.RegisterFormView;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationActivity;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationInjector;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenter;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationPresenterImpl;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationView;
import com.lanrenor.mediatoolkit.reports.ReportsFragment;
import com.lanrenor.mediatoolkit.reports.ReportsInjector;
import com.lanrenor.mediatoolkit.reports.ReportsPresenter;
import com.lanrenor.mediatoolkit.reports.ReportsPresenterImpl;
import com.lanrenor.mediatoolkit.reports.ReportsView;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceActivity;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceInjector;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenter;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourcePresenterImpl;
import com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource.SelectReportSourceView;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationListPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationPresenter;
import com.lanrenor.mediatoolkit.switchorganization.OrganizationView;
import com.lanrenor.mediatoolkit.switchorganization.SwitchOrganizationActivity;
import com.lanrenor.mediatoolkit.switchorganization.SwitchOrganizationInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds two final references set in the constructor and six providers assigned once in initialize;
 * no method reassigns them afterwards, so one component can serve any number of injections.
 * Per-screen state lives only in the presenters it creates, apart from the single cached mentions
 * presenter.
 */
public final class DaggerMediaComponent implements ActivityInjector {
  private final AppComponent parentComponent;

  /**
   * Passed to every CompositeDisposableFactory.provideCompositeDisposable call and to every proxy*Presenter call, which
   * decides the presenter type each screen receives.
   */
  private final PresenterModule module;

  /**
   * Used only to build the cached mentions presenter. Other presenters call
   * CompositeDisposableFactory.provideCompositeDisposable directly and do not go through this provider.
   */
  private Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Wraps the parent's provideSharedPreferences as a Provider so it can be handed to the mentions
   * presenter factory. Each get() calls the parent again.
   */
  private Provider<SessionStore> sessionProvider;

  /**
   * Supplies the MentionRepository taken from the parent's provideAlertRepository. Only the
   * mentions presenter factory receives it; no other presenter here takes a MentionRepository.
   */
  private Provider<MentionRepository> preferencesProvider;

  /**
   * Supplies the CategoryRepository from the parent's provideSourceRepository, for the mentions
   * presenter factory. analystModeTagsPresenter reads the same parent method directly instead of
   * going through this provider.
   */
  private Provider<CategoryRepository> repositoryProvider;

  /**
   * Gives the mentions presenter factory the API service from the parent's provideRetrofitService.
   * Every other presenter fetches the API straight from parentComponent at build time.
   */
  private Provider<MediaToolkitApi> retrofitApiProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds one MentionsPresenterImpl and every later
   * get() on this component returns that same object. Example: two MentionsFragment injections
   * both receive presenters wrapping one MentionsPresenterImpl, while two ReportsFragment
   * injections get two separate ReportsPresenterImpl objects.
   */
  private Provider<MentionsPresenterImpl> mentionsPresenterProvider;

  /**
   * Runs once, from the constructor. The five input providers must be assigned before the last
   * line, because MentionsPresenterFactory.create receives the field values at that moment; moving
   * the last line up would pass null references. DoubleCheck.provider does not call the wrapped
   * factory here, so the mentions presenter is not constructed until
   * mentionsPresenterProvider.get() is first called.
   */
  private void initialize(final PresenterModule module, final AppComponent parentComponent) {
    this.compositeDisposableProvider = CompositeDisposableFactory.create(module);
    this.sessionProvider = new SessionProvider(parentComponent);
    this.preferencesProvider = new PreferencesProvider(parentComponent);
    this.repositoryProvider = new RepositoryProvider(parentComponent);
    this.retrofitApiProvider = new RetrofitApiProvider(parentComponent);
    this.mentionsPresenterProvider = DoubleCheck.provider(MentionsPresenterFactory.create(compositeDisposableProvider, sessionProvider, preferencesProvider, repositoryProvider, retrofitApiProvider));
  }

  /**
   * Each public override forwards to a private helper, named with a 2 suffix or injectMvpView for
   * BaseActivity. The helper returns the same instance it was given, and the void override
   * discards it.
   */
  @Override
  public void injectCreateGroupActivity(CreateGroupActivity activity) {
    injectCreateGroupActivity2(activity);
  }

  @Override
  public void injectRegisterActivity(RegisterActivity activity) {
    injectRegisterActivity2(activity);
  }

  @Override
  public void injectIncludeExcludeFilterActivity(IncludeExcludeFilterActivity activity) {
    injectIncludeExcludeFilterActivity2(activity);
  }

  /**
   * The only screen whose presenter is shared between injections: the helper asks the DoubleCheck
   * provider instead of constructing a presenter.
   */
  @Override
  public void injectMentionsFragment(MentionsFragment fragment) {
    injectMentionsFragment2(fragment);
  }

  /**
   * Fragments (this one, MentionsFragment and ReportsFragment) receive only the session store,
   * through SessionPrefBinder. They are never given the API service.
   */
  @Override
  public void injectAccountFragment(AccountFragment fragment) {
    injectAccountFragment2(fragment);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  @Override
  public void injectAlertsActivity(AlertsActivity activity) {
    injectAlertsActivity2(activity);
  }

  @Override
  public void injectAnalystModeTagsActivity(AnalystModeTagsActivity activity) {
    injectAnalystModeTagsActivity2(activity);
  }

  @Override
  public void injectSwitchOrganizationActivity(SwitchOrganizationActivity activity) {
    injectSwitchOrganizationActivity2(activity);
  }

  @Override
  public void injectQueryListActivity(QueryListActivity activity) {
    injectQueryListActivity2(activity);
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    injectLoginActivity2(activity);
  }

  @Override
  public void injectDoNotDisturbActivity(DoNotDisturbActivity activity) {
    injectDoNotDisturbActivity2(activity);
  }

  /**
   * Sets the session store and API service through PresenterBinder and builds no presenter. A
   * BaseActivity passed here gets nothing from the screen-specific presenter helpers.
   */
  @Override
  public void injectBaseView(BaseActivity activity) {
    injectMvpView(activity);
  }

  @Override
  public void injectExportMentionsActivity(ExportMentionsActivity activity) {
    injectExportMentionsActivity2(activity);
  }

  @Override
  public void injectSelectReportSourceActivity(SelectReportSourceActivity activity) {
    injectSelectReportSourceActivity2(activity);
  }

  @Override
  public void injectQuerySetupActivity(QuerySetupActivity activity) {
    injectQuerySetupActivity2(activity);
  }

  @Override
  public void injectInviteColleaguesActivity(InviteColleaguesActivity activity) {
    injectInviteColleaguesActivity2(activity);
  }

  @Override
  public void injectMembersListActivity(MembersListActivity activity) {
    injectMembersListActivity2(activity);
  }

  @Override
  public void injectRegisterFormActivity(RegisterFormActivity activity) {
    injectRegisterFormActivity2(activity);
  }

  @Override
  public void injectEnterNewPasswordActivity(EnterNewPasswordActivity activity) {
    injectEnterNewPasswordActivity2(activity);
  }

  /**
   * Fragment path: the session store goes through SessionPrefBinder, then a new reports presenter
   * is built and set.
   */
  @Override
  public void injectReportsFragment(ReportsFragment fragment) {
    injectReportsFragment2(fragment);
  }

  @Override
  public void injectRegisterOrganizationActivity(RegisterOrganizationActivity activity) {
    injectRegisterOrganizationActivity2(activity);
  }

  @Override
  public void injectFeedOptionsActivity(FeedOptionsActivity activity) {
    injectFeedOptionsActivity2(activity);
  }

  @Override
  public void injectSourcesIncludeExcludeFilterActivity(
      SourcesIncludeExcludeFilterActivity activity) {
    injectSourcesIncludeExcludeFilterActivity2(activity);
  }

  /**
   * Calls get() on the cached provider and passes the resulting MentionsPresenterImpl with the
   * module to MentionsViewFactory. The factory call repeats on each injection, even though the
   * presenter handed to it is the same object every time after the first.
   */
  private MentionsView<MentionsPresenter> mentionsPresenterProviderView() {return MentionsViewFactory.provideMentionsView(module, mentionsPresenterProvider.get());}

  /**
   * The session store is fetched, null-checked and set before the presenter is requested. A null
   * session store therefore throws before MentionsFragmentInjector runs and, on a first injection,
   * before the cached presenter is ever built.
   */
  private MentionsFragment injectMentionsFragment2(MentionsFragment instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");SessionPrefBinder.setSessionPref(instance, sessionStore);MentionsFragmentInjector.injectPresenter(instance, mentionsPresenterProviderView());return instance;}

  /**
   * Shared activity pattern: the session store and then the API service are each fetched from the
   * parent, null-checked and set through PresenterBinder, and only then is a new presenter built
   * and set. The presenter's own session store and API come from separate parent calls. The screen
   * and its presenter hold the same objects only if the parent returns the same instance each
   * time.
   */
  private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);RegisterInjector.injectPresenter(instance, registerPresenterProvider());return instance;}

  /**
   * Builds a new ReportsPresenterImpl on each call. Dependencies are fetched in constructor order, so
   * a null session store is reported before the API service is asked for.
   */
  private ReportsPresenterImpl reportsPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new ReportsPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's provideReportsView receives the concrete ReportsPresenterImpl and returns the
   * ReportsPresenter<ReportsView> that ReportsInjector takes. The module therefore decides what
   * the fragment finally holds.
   */
  private ReportsPresenter<ReportsView> reportsPresenterProvider() {return ReportsViewFactory.provideReportsView(module, reportsPresenter());}

  /**
   * Because reportsPresenterProvider builds a fresh ReportsPresenterImpl on every call, injecting
   * the same ReportsFragment twice replaces its presenter with a second, separate object.
   */
  private ReportsFragment injectReportsFragment2(ReportsFragment instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");SessionPrefBinder.setSessionPref(instance, sessionStore);ReportsInjector.injectPresenter(instance, reportsPresenterProvider());return instance;}

  /**
   * Fetches in constructor order: disposable container, session store, API service, then the
   * GroupRepository from the parent's provideReportRepository. If the parent returns null for the
   * repository, the NullPointerException comes after the first three were obtained, and no
   * presenter is created.
   */
  private CreateGroupPresenterImpl createGroupPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");GroupRepository groupRepository = parentComponent.provideReportRepository();Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");return new CreateGroupPresenterImpl(client, sessionStore, mediaToolkitApi, groupRepository);}

  /**
   * The module's provideCreateGroupPresenter turns the concrete presenter into the
   * CreateGroupPresenter<CreateGroupView> expected by CreateGroupPresenterInjector.
   */
  private CreateGroupPresenter<CreateGroupView> createGroupPresenterProvider() {return CreateGroupPresenterFactory.provideCreateGroupPresenter(module, createGroupPresenter());}

  /**
   * Uses CreateGroupPresenterInjector.setPresenter, not an injectPresenter method, but follows the
   * same order: session store, API service, presenter.
   */
  private CreateGroupActivity injectCreateGroupActivity2(CreateGroupActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);CreateGroupPresenterInjector.setPresenter(instance, createGroupPresenterProvider());return instance;}

  /**
   * Needs only the three common dependencies: the module's disposable container, the session store
   * and the API service, fetched in that order.
   */
  private DoNotDisturbPresenterImpl donotDisturbPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new DoNotDisturbPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * Routes the concrete DoNotDisturbPresenterImpl through the module's
   * provideDoNotDisturbPresenter to get the DoNotDisturbPresenter<DoNotDisturbView> that the
   * binder accepts.
   */
  private DoNotDisturbPresenter<DoNotDisturbView> donotDisturbPresenterProvider() {return DoNotDisturbPresenterFactory.provideDoNotDisturbPresenter(module, donotDisturbPresenter());}

  /**
   * The presenter is set through DoNotDisturbActivityBinder after PresenterBinder has set the
   * session store and API service.
   */
  private DoNotDisturbActivity injectDoNotDisturbActivity2(DoNotDisturbActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);DoNotDisturbActivityBinder.setPresenter(instance, donotDisturbPresenterProvider());return instance;}

  /**
   * Builds the EnterNewPasswordPresenterImpl for the password screen from the three common
   * dependencies. A null session store stops construction before the API service is requested.
   */
  private EnterNewPasswordPresenterImpl forgotPasswordPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new EnterNewPasswordPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module method used here is provideForgotPasswordView, which receives the concrete
   * presenter and returns an EnterNewPasswordPresenter<EnterNewPasswordView>.
   */
  private EnterNewPasswordPresenter<EnterNewPasswordView> forgotPasswordPresenterProvider() {return ForgotPasswordViewFactory.provideForgotPasswordView(module, forgotPasswordPresenter());}

  /**
   * Same activity sequence as the others; the presenter is handed over through
   * EnterNewPasswordActivityInjector.injectPresenter.
   */
  private EnterNewPasswordActivity injectEnterNewPasswordActivity2(
      EnterNewPasswordActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);EnterNewPasswordActivityInjector.injectPresenter(instance, forgotPasswordPresenterProvider());return instance;}

  /**
   * Adds a UserRepository, which the parent supplies through provideMentionRepository and which is
   * fetched after the API service. loginPresenter uses the same four dependencies in the same
   * order.
   */
  private MainPresenterImpl mainPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");UserRepository userRepository = parentComponent.provideMentionRepository();Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method");return new MainPresenterImpl(client, sessionStore, mediaToolkitApi, userRepository);}

  /**
   * The module's provideMainView takes the concrete MainPresenterImpl and returns the
   * MainPresenter<MainView> that MainPresenterInjector takes.
   */
  private MainPresenter<MainView> mainPresenterProvider() {return MainViewFactory.provideMainView(module, mainPresenter());}

  /**
   * MainActivity receives session store and API service first, then a newly built main presenter.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);MainPresenterInjector.injectPresenter(instance, mainPresenterProvider());return instance;}

  /**
   * Argument order here is client, session, subscription repository, group repository, API
   * service, with the API last. Keep this order in line with the AlertsPresenterImpl constructor when
   * changing either.
   */
  private AlertsPresenterImpl alertsPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");SubscriptionRepository subscriptionRepository = parentComponent.provideMembersRepository();Preconditions.checkNotNull(subscriptionRepository, "Cannot return null from a non-@Nullable component method");GroupRepository groupRepository = parentComponent.provideReportRepository();Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new AlertsPresenterImpl(client, sessionStore, subscriptionRepository, groupRepository, mediaToolkitApi);}

  /**
   * The module's provideAlertsPresenter maps the concrete AlertsPresenterImpl to
   * AlertsPresenter<AlertsView>.
   */
  private AlertsPresenter<AlertsView> alertsPresenterProvider() {return AlertsPresenterFactory.provideAlertsPresenter(module, alertsPresenter());}

  /**
   * The API service is fetched from the parent three times per alerts injection: once for the
   * screen and once for the presenter here, plus none for repositories. The session store is
   * likewise fetched once for the screen and once for the presenter.
   */
  private AlertsActivity injectAlertsActivity2(AlertsActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);AlertsPresenterInjector.injectPresenter(instance, alertsPresenterProvider());return instance;}

  /**
   * The CategoryRepository comes from the parent's provideSourceRepository, the same method
   * RepositoryProvider calls for the mentions presenter. Fetch order matches constructor order:
   * container, session store, API service, repository.
   */
  private AnalystModeTagsPresenterImpl analystModeTagsPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");CategoryRepository categoryRepository = parentComponent.provideSourceRepository();Preconditions.checkNotNull(categoryRepository, "Cannot return null from a non-@Nullable component method");return new AnalystModeTagsPresenterImpl(client, sessionStore, mediaToolkitApi, categoryRepository);}

  /**
   * The module's provideAnalystModeTagsPresenter yields the
   * AnalystModeTagsPresenter<AnalystModeTagsView> the injector expects.
   */
  private AnalystModeTagsPresenter<AnalystModeTagsView> analystModeTagsPresenterProvider() {return AnalystModeTagsPresenterFactory.provideAnalystModeTagsPresenter(module, analystModeTagsPresenter());}

  /**
   * Follows the shared activity sequence; the presenter is set last through
   * AnalystModeTagsPresenterInjector.
   */
  private AnalystModeTagsActivity injectAnalystModeTagsActivity2(AnalystModeTagsActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);AnalystModeTagsPresenterInjector.injectPresenter(instance, analystModeTagsPresenterProvider());return instance;}

  /**
   * Builds an OrganizationListPresenter, taking the CompositeOrganizationDataSource from the
   * parent's provideQueryRepository. The data source is fetched before the API service, matching
   * the constructor's argument order of container, session store, data source, API.
   */
  private OrganizationListPresenter switchOrganizationPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");CompositeOrganizationDataSource organizationDataSource = parentComponent.provideQueryRepository();Preconditions.checkNotNull(organizationDataSource, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new OrganizationListPresenter(client, sessionStore, organizationDataSource, mediaToolkitApi);}

  /**
   * Uses the module's proxySwitchOrganizationPresenter to turn the OrganizationListPresenter into
   * the OrganizationPresenter<OrganizationView> the screen takes.
   */
  private OrganizationPresenter<OrganizationView> switchOrganizationPresenterProvider() {return SwitchOrganizationFactory.proxySwitchOrganizationPresenter(module, switchOrganizationPresenter());}

  /**
   * Standard activity sequence: session store, API service, then the organization presenter
   * through SwitchOrganizationInjector.
   */
  private SwitchOrganizationActivity injectSwitchOrganizationActivity2(
      SwitchOrganizationActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);SwitchOrganizationInjector.injectPresenter(instance, switchOrganizationPresenterProvider());return instance;}

  /**
   * GroupRepository, from provideReportRepository, is fetched before the API service here.
   * createGroupPresenter takes the two in the opposite order, so keep each method aligned with its
   * own constructor.
   */
  private QueryListPresenterImpl queryListPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");GroupRepository groupRepository = parentComponent.provideReportRepository();Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new QueryListPresenterImpl(client, sessionStore, groupRepository, mediaToolkitApi);}

  /**
   * The module's provideQueryListView maps the concrete presenter to
   * QueryListPresenter<QueryListView>.
   */
  private QueryListPresenter<QueryListView> queryListPresenterProvider() {return QueryListViewFactory.provideQueryListView(module, queryListPresenter());}

  /**
   * PresenterInjector here is the imported querylist one. The query setup helper names its own
   * PresenterInjector by full package path, because both classes share the simple name.
   */
  private QueryListActivity injectQueryListActivity2(QueryListActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);PresenterInjector.injectPresenter(instance, queryListPresenterProvider());return instance;}

  /**
   * Takes a LanguageRepository from the parent's provideAccountRepository and a LocationRepository
   * from provideTrackingRepository, after the API service. querySetupPresenter uses the same five
   * dependencies in the same order.
   */
  private IncludeExcludeFilterPresenterImpl includeExcludeFilterPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");LanguageRepository languageRepository = parentComponent.provideAccountRepository();Preconditions.checkNotNull(languageRepository, "Cannot return null from a non-@Nullable component method");LocationRepository locationRepository = parentComponent.provideTrackingRepository();Preconditions.checkNotNull(locationRepository, "Cannot return null from a non-@Nullable component method");return new IncludeExcludeFilterPresenterImpl(client, sessionStore, mediaToolkitApi, languageRepository, locationRepository);}

  /**
   * The module's provideIncludeExcludeFilterView returns the
   * IncludeExcludeFilterPresenter<IncludeExcludeFilterView> the activity injector takes.
   */
  private IncludeExcludeFilterPresenter<IncludeExcludeFilterView> includeExcludeFilterPresenterProvider() {return IncludeExcludeFilterViewFactory.provideIncludeExcludeFilterView(module, includeExcludeFilterPresenter());}

  /**
   * Standard sequence: session store, API service, then a newly built include/exclude filter
   * presenter.
   */
  private IncludeExcludeFilterActivity injectIncludeExcludeFilterActivity2(
      IncludeExcludeFilterActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);IncludeExcludeFilterActivityInjector.injectPresenter(instance, includeExcludeFilterPresenterProvider());return instance;}

  /**
   * Same four dependencies as mainPresenter, with the UserRepository coming from
   * provideMentionRepository after the API service.
   */
  private LoginPresenterImpl loginPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");UserRepository userRepository = parentComponent.provideMentionRepository();Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method");return new LoginPresenterImpl(client, sessionStore, mediaToolkitApi, userRepository);}

  /**
   * The module's provideLoginView maps LoginPresenterImpl to LoginPresenter<LoginView>; used only
   * by injectLoginActivity2.
   */
  private LoginPresenter<LoginView> loginPresenterProvider() {return LoginViewFactory.provideLoginView(module, loginPresenter());}

  /**
   * Declared before the method it calls; Java resolves private methods regardless of their order
   * in the class.
   */
  private ExportMentionsPresenter<ExportMentionsView> exportMentionsPresenterProvider() {return ExportMentionsViewFactory.provideExportMentionsView(module, exportMentionsPresenter());}

  /**
   * Built from the three common dependencies; a new ExportMentionsPresenterImpl for each
   * ExportMentionsActivity injection.
   */
  private ExportMentionsPresenterImpl exportMentionsPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new ExportMentionsPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * Calls registerOrganizationPresenterProvider, which is declared further down and builds a fresh
   * presenter on each call.
   */
  private RegisterOrganizationActivity injectRegisterOrganizationActivity2(
      RegisterOrganizationActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);RegisterOrganizationInjector.injectPresenter(instance, registerOrganizationPresenterProvider());return instance;}

  /**
   * Three common dependencies only: container, session store, API service, each null-checked
   * before the constructor runs.
   */
  private InviteColleaguesPresenterImpl inviteColleaguesPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new InviteColleaguesPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's provideInviteColleaguesView returns the
   * InviteColleaguesPresenter<InviteColleaguesView> that InviteColleaguesInjector takes.
   */
  private InviteColleaguesPresenter<InviteColleaguesView> inviteColleaguesPresenterProvider() {return InviteColleaguesViewFactory.provideInviteColleaguesView(module, inviteColleaguesPresenter());}

  /**
   * Standard activity sequence, ending with InviteColleaguesInjector.injectPresenter.
   */
  private InviteColleaguesActivity injectInviteColleaguesActivity2(
      InviteColleaguesActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);InviteColleaguesInjector.injectPresenter(instance, inviteColleaguesPresenterProvider());return instance;}

  /**
   * Three common dependencies. A null API service throws after the session store and container
   * were already obtained.
   */
  private RegisterOrganizationPresenterImpl registerOrganizationPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new RegisterOrganizationPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's provideRegisterOrganizationView maps the concrete presenter to
   * RegisterOrganizationPresenter<RegisterOrganizationView>.
   */
  private RegisterOrganizationPresenter<RegisterOrganizationView> registerOrganizationPresenterProvider() {return RegisterOrganizationViewFactory.provideRegisterOrganizationView(module, registerOrganizationPresenter());}

  /**
   * Used by injectRegisterActivity2 near the top of the class. It needs only the container,
   * session store and API service.
   */
  private RegisterPresenterImpl registerPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new RegisterPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's provideRegisterView turns RegisterPresenterImpl into the
   * RegisterPresenter<RegisterView> that RegisterInjector expects.
   */
  private RegisterPresenter<RegisterView> registerPresenterProvider() {return RegisterViewFactory.provideRegisterView(module, registerPresenter());}

  /**
   * Three common dependencies; a fresh FeedOptionsPresenterImpl per injection.
   */
  private FeedOptionsPresenterImpl feedOptionsPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new FeedOptionsPresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's provideFeedOptionsView returns FeedOptionsPresenter<FeedOptionsView> for
   * FeedOptionsPresenterInjector.
   */
  private FeedOptionsPresenter<FeedOptionsView> feedOptionsPresenterProvider() {return FeedOptionsViewFactory.provideFeedOptionsView(module, feedOptionsPresenter());}

  /**
   * Standard sequence: session store, API service, then the feed options presenter.
   */
  private FeedOptionsActivity injectFeedOptionsActivity2(FeedOptionsActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);FeedOptionsPresenterInjector.injectPresenter(instance, feedOptionsPresenterProvider());return instance;}

  /**
   * Constructs SourcesFilterPresenter directly from the three common dependencies. This type is
   * passed to the module without an Impl suffix.
   */
  private SourcesFilterPresenter sourcesIncludeExcludeFilterPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new SourcesFilterPresenter(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's proxySourcesfilterPresenter maps the presenter to
   * SourcesFilterContract<SourcesFilterView>, which SourcesIncludeExcludeFilterInjector accepts.
   */
  private SourcesFilterContract<SourcesFilterView> sourcesIncludeExcludeFilterPresenterProvider() {return SourcesIncludeExcludeFilterFactory.proxySourcesfilterPresenter(module, sourcesIncludeExcludeFilterPresenter());}

  /**
   * Standard activity sequence for the sources include/exclude filter screen.
   */
  private SourcesIncludeExcludeFilterActivity injectSourcesIncludeExcludeFilterActivity2(
      SourcesIncludeExcludeFilterActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);SourcesIncludeExcludeFilterInjector.injectPresenter(instance, sourcesIncludeExcludeFilterPresenterProvider());return instance;}

  // reads the presenter's companion object; the value itself is not used
  private QuerySetupPresenter querySetupPresenter() {Object companion = QuerySetupPresenter.Companion;io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");LanguageRepository languageRepository = parentComponent.provideAccountRepository();Preconditions.checkNotNull(languageRepository, "Cannot return null from a non-@Nullable component method");LocationRepository locationRepository = parentComponent.provideTrackingRepository();Preconditions.checkNotNull(locationRepository, "Cannot return null from a non-@Nullable component method");return new QuerySetupPresenter(client, sessionStore, mediaToolkitApi, languageRepository, locationRepository);}

  /**
   * The module's provideQuerySetupView receives the QuerySetupPresenter and returns a
   * QuerySetupContract<QuerySetupView>.
   */
  private QuerySetupContract<QuerySetupView> querySetupPresenterProvider() {return QuerySetupViewFactory.provideQuerySetupView(module, querySetupPresenter());}

  /**
   * Uses the querysetupactivity PresenterInjector by full name, to keep it apart from the imported
   * querylist PresenterInjector.
   */
  private QuerySetupActivity injectQuerySetupActivity2(QuerySetupActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);com.lanrenor.mediatoolkit.querysetup.querysetupactivity.PresenterInjector.injectPresenter(instance, querySetupPresenterProvider());return instance;}

  /**
   * The CompositeOrganizationDataSource from provideQueryRepository comes after the API service
   * here. This is the reverse of switchOrganizationPresenter's order, matching
   * MembersPresenterImpl's constructor.
   */
  private MembersPresenterImpl membersPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");CompositeOrganizationDataSource organizationDataSource = parentComponent.provideQueryRepository();Preconditions.checkNotNull(organizationDataSource, "Cannot return null from a non-@Nullable component method");return new MembersPresenterImpl(client, sessionStore, mediaToolkitApi, organizationDataSource);}

  /**
   * The module's proxyMembersPresenter maps MembersPresenterImpl to MembersPresenter<MembersView>.
   */
  private MembersPresenter<MembersView> membersPresenterProvider() {return MembersFactory.proxyMembersPresenter(module, membersPresenter());}

  /**
   * Standard activity sequence, ending with MembersPresenterInjector.injectPresenter.
   */
  private MembersListActivity injectMembersListActivity2(MembersListActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);MembersPresenterInjector.injectPresenter(instance, membersPresenterProvider());return instance;}

  /**
   * The UserRepository, from provideMentionRepository, is fetched before the API service. This is
   * the reverse of mainPresenter and loginPresenter, following RegisterFormPresenterImpl's
   * argument order of container, session store, repository, API.
   */
  private RegisterFormPresenterImpl registerFormPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");UserRepository userRepository = parentComponent.provideMentionRepository();Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new RegisterFormPresenterImpl(client, sessionStore, userRepository, mediaToolkitApi);}

  /**
   * The module's provideRegisterFormView returns the RegisterFormPresenter<RegisterFormView> the
   * form screen takes.
   */
  private RegisterFormPresenter<RegisterFormView> registerFormPresenterProvider() {return RegisterFormViewFactory.provideRegisterFormView(module, registerFormPresenter());}

  /**
   * Standard activity sequence for the registration form.
   */
  private RegisterFormActivity injectRegisterFormActivity2(RegisterFormActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);RegisterFormInjector.injectPresenter(instance, registerFormPresenterProvider());return instance;}

  /**
   * Takes the most dependencies of any helper here. After the common three, it fetches the
   * UserRepository from provideMentionRepository, then the CompositeOrganizationDataSource from
   * provideQueryRepository. A null from either stops construction before AccountPresenterImpl is
   * created.
   */
  private AccountPresenterImpl accountPresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");UserRepository userRepository = parentComponent.provideMentionRepository();Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method");CompositeOrganizationDataSource organizationDataSource = parentComponent.provideQueryRepository();Preconditions.checkNotNull(organizationDataSource, "Cannot return null from a non-@Nullable component method");return new AccountPresenterImpl(client, sessionStore, mediaToolkitApi, userRepository, organizationDataSource);}

  /**
   * The module's provideAccountPresenter maps the concrete presenter to
   * AccountMvpPresenter<AccountView>.
   */
  private AccountMvpPresenter<AccountView> accountPresenterProvider() {return AccountPresenterFactory.provideAccountPresenter(module, accountPresenter());}

  /**
   * Fragment path: the session store goes through SessionPrefBinder and the presenter through
   * AccountPresenterBinder.setPresenter. No API service is set on the fragment itself, though the
   * presenter receives one.
   */
  private AccountFragment injectAccountFragment2(AccountFragment instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");SessionPrefBinder.setSessionPref(instance, sessionStore);AccountPresenterBinder.setPresenter(instance, accountPresenterProvider());return instance;}

  /**
   * Base injection used by injectBaseView. It is the same first two steps every activity helper
   * performs, without building any presenter.
   */
  private BaseActivity injectMvpView(BaseActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);return instance;}

  /**
   * Standard activity sequence, ending with a fresh login presenter through LoginInjector.
   */
  private LoginActivity injectLoginActivity2(LoginActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);LoginInjector.injectPresenter(instance, loginPresenterProvider());return instance;}

  /**
   * Standard activity sequence; the presenter comes from exportMentionsPresenterProvider, declared
   * near the top of this group.
   */
  private ExportMentionsActivity injectExportMentionsActivity2(ExportMentionsActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);ExportMentionsPresenterInjector.injectPresenter(instance, exportMentionsPresenterProvider());return instance;}

  /**
   * Three common dependencies; a fresh SelectReportSourcePresenterImpl on every call.
   */
  private SelectReportSourcePresenterImpl selectReportSourcePresenter() {io.reactivex.disposables.CompositeDisposable client = CompositeDisposableFactory.provideCompositeDisposable(module);SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");return new SelectReportSourcePresenterImpl(client, sessionStore, mediaToolkitApi);}

  /**
   * The module's proxySelectreportsourcePresenter maps the concrete presenter to
   * SelectReportSourcePresenter<SelectReportSourceView>.
   */
  private SelectReportSourcePresenter<SelectReportSourceView> selectReportSourcePresenterProvider() {return SelectReportSourceFactory.proxySelectreportsourcePresenter(module, selectReportSourcePresenter());}

  /**
   * Standard activity sequence for choosing a report source.
   */
  private SelectReportSourceActivity injectSelectReportSourceActivity2(
      SelectReportSourceActivity instance) {SessionStore sessionStore = parentComponent.provideSharedPreferences();Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");PresenterBinder.setSessionPref(instance, sessionStore);MediaToolkitApi mediaToolkitApi = parentComponent.provideRetrofitService();Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");PresenterBinder.setApiInterface(instance, mediaToolkitApi);SelectReportSourceInjector.injectPresenter(instance, selectReportSourcePresenterProvider());return instance;}

  /**
   * Private, so instances are made only through Builder.build. Both fields are assigned before
   * initialize runs; initialize receives the same two values as arguments and reads them from
   * those parameters.
   */
  private DaggerMediaComponent(PresenterModule presenterModule, AppComponent appComponent) {this.parentComponent = appComponent;this.module = presenterModule;initialize(presenterModule, appComponent);}

  /**
   * Returns a new Builder with neither the module nor the parent component set yet.
   */
  public static Builder builder() {return new Builder();}

  /**
   * Adapts the parent's provideRetrofitService to a Provider. It caches nothing, so each get()
   * calls the parent and null-checks the result.
   */
  private static class RetrofitApiProvider implements Provider<MediaToolkitApi> {
    private final AppComponent appComponent;

    /**
     * Holds only the parent reference. get() repeats the null check that the helper methods
     * perform inline.
     */
    RetrofitApiProvider(AppComponent appComponent) {this.appComponent = appComponent;}@Override

    public MediaToolkitApi get() {MediaToolkitApi provided = appComponent.provideRetrofitService();Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");return provided;}
  }

  /**
   * Provider for the CategoryRepository, read from provideSourceRepository on every get(), with
   * null rejected by a NullPointerException.
   */
  private static class RepositoryProvider implements Provider<CategoryRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {this.appComponent = appComponent;}@Override

    public CategoryRepository get() {CategoryRepository provided = appComponent.provideSourceRepository();Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");return provided;}
  }

  /**
   * Provider whose get() returns the MentionRepository from the parent's provideAlertRepository.
   * The result is null-checked on each call and not cached.
   */
  private static class PreferencesProvider implements Provider<MentionRepository> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {this.appComponent = appComponent;}@Override

    public MentionRepository get() {MentionRepository provided = appComponent.provideAlertRepository();Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");return provided;}
  }

  /**
   * Provider over the parent's provideSharedPreferences. Unlike the inject helpers, the mentions
   * presenter reaches the session store only through this class.
   */
  private static class SessionProvider implements Provider<SessionStore> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {this.appComponent = appComponent;}@Override

    public SessionStore get() {SessionStore provided = appComponent.provideSharedPreferences();Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");return provided;}
  }

  /**
   * Collects the two required inputs; build() fails unless both setters were called.
   */
  public static final class Builder {
    /**
     * Stays null until module() is called; build() checks it before anything is constructed.
     */
    private PresenterModule module;

    /**
     * Stays null until parentComponent() is called; checked second in build().
     */
    private AppComponent parentComponent;

    /**
     * module() throws a NullPointerException at once on a null argument, so a missing module shows
     * up at the setter rather than at build(). Calling it twice keeps the last value.
     */
    private Builder() {}public Builder module(PresenterModule module) {Preconditions.checkNotNull(module);this.module = module;return this;}

    /**
     * Same null rule as module(). A second call replaces the earlier parent component.
     */
    public Builder parentComponent(AppComponent parentComponent) {Preconditions.checkNotNull(parentComponent);this.parentComponent = parentComponent;return this;}
    /**
     * checkBuilderRequirement throws an IllegalStateException naming the missing class. Example:
     * builder().module(m).build() fails on AppComponent, and the module is checked first when both
     * are missing. The return type is ActivityInjector, so callers see only the inject methods.
     */
    public ActivityInjector build() {Preconditions.checkBuilderRequirement(module, PresenterModule.class);Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);return new DaggerMediaComponent(module, parentComponent);}
  }
}
