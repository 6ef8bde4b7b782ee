/*
 * Injects ChooseFolderFragment: it first gives the fragment the session store, then a keyword
 * presenter built fresh for that injection. The presenter starts as an implementation assembled
 * from a disposable container provided through QuerySetupModule, plus the session store, API
 * service and group repository from the AppComponent. The module then turns that implementation
 * into the presenter set on the fragment. Both the module and the app component must be given to
 * the builder.
 */
package app.di.component;

import app.di.module.QuerySetupHelperFactory;
import app.di.module.QuerySetupModule;
import app.di.module.QuerySetupPresenterFactory;
import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.mvp.binding.SessionPrefBinder;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.ChooseFolderFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenterImpl;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenterInjector;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordView;

public final class QuerySetupComponent implements QuerySetupInjector {
    private final AppComponent appComponent;

    private final QuerySetupModule querySetupModule;

    /**
     * Private, so it is built only by QuerySetupComponentBuilder.build after both inputs have been
     * checked.
     */
    private QuerySetupComponent(QuerySetupModule querySetupModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.querySetupModule = querySetupModule;
    }

    public static QuerySetupComponentBuilder builder() {
        return new QuerySetupComponentBuilder();
    }

    /**
     * Builds a new presenter implementation on every injection. Each value from appComponent goes
     * through dagger.internal.Preconditions.c with the non-null message before it is used.
     */
    private KeywordPresenterImpl createPresenterImpl() {
        io.reactivex.disposables.CompositeDisposable helper = QuerySetupHelperFactory.provideHelper(this.querySetupModule);
        SessionStore sessionStore = this.appComponent.provideSharedPreferences();
        dagger.internal.Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        MediaToolkitApi mediaToolkitApi = this.appComponent.provideRetrofitService();
        dagger.internal.Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");
        // This is a new GroupRepository when the app component is DaggerAppComponent, since that
        // class builds one per call.
        GroupRepository groupRepository = this.appComponent.provideReportRepository();
        dagger.internal.Preconditions.checkNotNull(groupRepository, "Cannot return null from a non-@Nullable component method");
        return new KeywordPresenterImpl(helper, sessionStore, mediaToolkitApi, groupRepository);
    }

    /**
     * Passes the freshly built implementation to the module, which returns the presenter that is
     * actually stored on the fragment.
     */
    private KeywordPresenter<KeywordView> createPresenter() {
        return QuerySetupPresenterFactory.providePresenter(this.querySetupModule, createPresenterImpl());
    }

    /**
     * The session store is set before the presenter. Each call makes a new presenter, so injecting
     * the same fragment twice replaces its presenter with a different one.
     */
    private ChooseFolderFragment injectChooseFolderFragment(ChooseFolderFragment fragment) {
        SessionStore sessionStore = this.appComponent.provideSharedPreferences();
        dagger.internal.Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        SessionPrefBinder.setSessionPref(fragment, sessionStore);
        KeywordPresenterInjector.setPresenter(fragment, createPresenter());
        return fragment;
    }

    @Override
    public void injectQuerySetup(ChooseFolderFragment fragment) {
        injectChooseFolderFragment(fragment);
    }

    public static final class QuerySetupComponentBuilder {
        private QuerySetupModule querySetupModule;

        private AppComponent appComponent;

        private QuerySetupComponentBuilder() {
        }

        public QuerySetupComponentBuilder appComponent(AppComponent appComponent) {
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Both requirements are checked in this order, so a missing module is reported before a
         * missing app component.
         */
        public QuerySetupInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.querySetupModule, QuerySetupModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new QuerySetupComponent(this.querySetupModule, this.appComponent);
        }

        public QuerySetupComponentBuilder querySetupModule(QuerySetupModule querySetupModule) {
            // A null module fails here with NullPointerException, not later at build.
            dagger.internal.Preconditions.checkNotNull(querySetupModule);
            this.querySetupModule = querySetupModule;
            return this;
        }
    }
}
