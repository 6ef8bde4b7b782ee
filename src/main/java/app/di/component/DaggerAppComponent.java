/*
 * Builds the app-wide object graph from four modules and serves it through the AppComponent
 * methods. initialize wires the providers in dependency order: context, session store, the two
 * interceptors, the HTTP client, Retrofit and the API service. It then adds a local and a remote
 * data source for each of eight data areas. Cached providers hand out one instance per component,
 * so each repository or composite object returned by a provide method is new, but all share the
 * same data sources, API service and session store. AppComponentBuilder is the only way to create
 * an instance, and it demands a context module.
 */
package app.di.component;

import android.content.Context;

import app.di.module.ApiInterfaceFactory;
import app.di.module.AuthInterceptorFactory;
import app.di.module.ClientFactory;
import app.di.module.ContextFactory;
import app.di.module.ContextModule;
import app.di.module.EventRepositoryFactory;
import app.di.module.NetworkModule;
import app.di.module.RepositoryModule;
import app.di.module.RetrofitFactory;
import app.di.module.RetrofitModule;
import app.di.module.MentionDataSourceFactory;
import app.di.module.LocationApiDataSourceFactory;
import app.di.module.CategoryDataSourceFactory;
import app.di.module.OrganizationDataSourceFactory;
import app.di.module.UserApiDataSourceFactory;
import app.di.module.GroupApiDataSourceFactory;
import app.di.module.GroupDataSourceFactory;
import app.di.module.SubscriptionDataSourceFactory;
import app.di.module.UserDataSourceFactory;
import app.di.module.LanguageApiDataSourceFactory;
import app.di.module.CategoryApiDataSourceFactory;
import app.di.module.LocationDataSourceFactory;
import app.di.module.OrganizationApiDataSourceFactory;
import app.di.module.LanguageDataSourceFactory;
import app.di.module.SourceRepositoryFactory;
import app.di.module.TokenInterceptor;
import app.di.module.TokenInterceptorFactory;
import app.session.SessionStore;
import app.session.SessionStoreFactory;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryDataSource;
import com.lanrenor.mediatoolkit.category.CategoryRepository;
import com.lanrenor.mediatoolkit.group.data.GroupDataSource;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.data.language.LanguageDataSource;
import com.lanrenor.mediatoolkit.data.language.LanguageRepository;
import com.lanrenor.mediatoolkit.data.location.LocationDataSource;
import com.lanrenor.mediatoolkit.data.location.LocationRepository;
import com.lanrenor.mediatoolkit.data.mention.MentionDataSource;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource;
import com.lanrenor.mediatoolkit.data.organization.OrganizationDataSource;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionDataSource;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionRepository;
import com.lanrenor.mediatoolkit.user.UserDataSource;
import com.lanrenor.mediatoolkit.user.UserRepository;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * App-wide object graph. Every stored provider except tokenInterceptorProvider is passed through
 * dagger.internal.DoubleCheck.a when it is created.
 */
public final class DaggerAppComponent
        implements AppComponent {
    /**
     * Cached client built from the network module, both interceptors and the context. Retrofit
     * uses it, and the API service uses Retrofit in turn.
     */
    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Each data area has a local and a remote provider pair. The provide methods below always pass
     * local first, then remote.
     */
    private javax.inject.Provider<CategoryDataSource> categoryLocalDataSourceProvider;

    private javax.inject.Provider<CategoryDataSource> categoryRemoteDataSourceProvider;

    private javax.inject.Provider<SubscriptionDataSource> subscriptionLocalDataSourceProvider;

    private javax.inject.Provider<SubscriptionDataSource> subscriptionRemoteDataSourceProvider;

    private javax.inject.Provider<LocationDataSource> locationLocalDataSourceProvider;

    private javax.inject.Provider<LocationDataSource> locationRemoteDataSourceProvider;

    private javax.inject.Provider<MentionDataSource> mentionLocalDataSourceProvider;

    private javax.inject.Provider<MentionDataSource> mentionRemoteDataSourceProvider;

    private javax.inject.Provider<UserDataSource> userLocalDataSourceProvider;

    private javax.inject.Provider<UserDataSource> userRemoteDataSourceProvider;

    /**
     * Within this class, only ClientFactory receives this provider.
     */
    private javax.inject.Provider<TokenInterceptor> tokenInterceptorProvider;

    /**
     * Built from the network module and the session store.
     */
    private javax.inject.Provider<Interceptor> authInterceptorProvider;

    /**
     * Shared by both interceptors, the local user data source and UserRepository.
     */
    private javax.inject.Provider<SessionStore> sessionStoreProvider;

    private javax.inject.Provider<LanguageDataSource> languageLocalDataSourceProvider;

    private javax.inject.Provider<LanguageDataSource> languageRemoteDataSourceProvider;

    private javax.inject.Provider<GroupDataSource> groupLocalDataSourceProvider;

    private javax.inject.Provider<GroupDataSource> groupRemoteDataSourceProvider;

    private javax.inject.Provider<OrganizationDataSource> organizationLocalDataSourceProvider;

    private javax.inject.Provider<OrganizationDataSource> organizationRemoteDataSourceProvider;

    /**
     * Every remote data source factory consumes this, and provideRetrofitService returns it
     * directly.
     */
    private javax.inject.Provider<MediaToolkitApi> mediaToolkitApiProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    /**
     * Root of the graph. It comes from the ContextModule, the one module the builder requires.
     */
    private javax.inject.Provider<Context> contextProvider;

    /**
     * Private, so instances come only from AppComponentBuilder.build, which always supplies four
     * non-null modules.
     */
    private DaggerAppComponent(RetrofitModule retrofitModule, NetworkModule networkModule, ContextModule contextModule, RepositoryModule repositoryModule) {
        initialize(retrofitModule, networkModule, contextModule, repositoryModule);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters: each factory receives a provider field that must already be assigned. Moving
     * a line above the one that sets its input would pass null into that factory.
     * DoubleCheck.provider defers the wrapped factory until the first get, then returns that same
     * object on later gets, with a lock guarding the first creation.
     */
    private void initialize(RetrofitModule retrofitModule, NetworkModule networkModule, ContextModule contextModule, RepositoryModule repositoryModule) {
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(contextModule));
        this.sessionStoreProvider = dagger.internal.DoubleCheck.provider(SessionStoreFactory.create(this.contextProvider));
        this.authInterceptorProvider = dagger.internal.DoubleCheck.provider(AuthInterceptorFactory.create(networkModule, this.sessionStoreProvider));
        // the token interceptor is created anew for every request of the provider
        this.tokenInterceptorProvider = TokenInterceptorFactory.create(this.sessionStoreProvider);
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(ClientFactory.create(networkModule, this.authInterceptorProvider, this.tokenInterceptorProvider, this.contextProvider));
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitFactory.create(retrofitModule, this.okHttpClientProvider));
        this.mediaToolkitApiProvider = dagger.internal.DoubleCheck.provider(ApiInterfaceFactory.create(retrofitModule, this.retrofitProvider));
        // The local user source is the only local one that takes a dependency, the session store.
        // The other seven local factories take just the repository module.
        this.userLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(UserDataSourceFactory.create(repositoryModule, this.sessionStoreProvider));
        // Every remote source is built from the same cached provider, so all of them share one API
        // service instance.
        this.userRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(UserApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.mentionLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(EventRepositoryFactory.create(repositoryModule));
        this.mentionRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(MentionDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.groupLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(GroupDataSourceFactory.create(repositoryModule));
        this.groupRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(GroupApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.organizationLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(OrganizationDataSourceFactory.create(repositoryModule));
        this.organizationRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(OrganizationApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.languageLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(LanguageDataSourceFactory.create(repositoryModule));
        this.languageRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(LanguageApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.locationLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(LocationDataSourceFactory.create(repositoryModule));
        this.locationRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(LocationApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.categoryLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(CategoryDataSourceFactory.create(repositoryModule));
        this.categoryRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(CategoryApiDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.subscriptionLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(SourceRepositoryFactory.create(repositoryModule));
        this.subscriptionRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(SubscriptionDataSourceFactory.create(repositoryModule, this.mediaToolkitApiProvider));
    }

    /**
     * Builds a new repository on every call; only the data sources inside it are shared across
     * calls.
     */
    @Override
    public LanguageRepository provideAccountRepository() {
        return new LanguageRepository(this.languageLocalDataSourceProvider.get(), this.languageRemoteDataSourceProvider.get());
    }

    @Override
    public MentionRepository provideAlertRepository() {
        return new MentionRepository(this.mentionLocalDataSourceProvider.get(), this.mentionRemoteDataSourceProvider.get());
    }

    @Override
    public CategoryRepository provideSourceRepository() {
        return new CategoryRepository(this.categoryLocalDataSourceProvider.get(), this.categoryRemoteDataSourceProvider.get());
    }

    @Override
    public CompositeOrganizationDataSource provideQueryRepository() {
        // Unlike the other methods, this returns a data source type, built the same way from the
        // organization pair.
        return new CompositeOrganizationDataSource(this.organizationLocalDataSourceProvider.get(), this.organizationRemoteDataSourceProvider.get());
    }

    @Override
    public GroupRepository provideReportRepository() {
        return new GroupRepository(this.groupLocalDataSourceProvider.get(), this.groupRemoteDataSourceProvider.get());
    }

    @Override
    public MediaToolkitApi provideRetrofitService() {
        // Returns the cached instance, so repeated calls give the same API service.
        return this.mediaToolkitApiProvider.get();
    }

    @Override
    public SubscriptionRepository provideMembersRepository() {
        return new SubscriptionRepository(this.subscriptionLocalDataSourceProvider.get(), this.subscriptionRemoteDataSourceProvider.get());
    }

    @Override
    public SessionStore provideSharedPreferences() {
        return this.sessionStoreProvider.get();
    }

    @Override
    public LocationRepository provideTrackingRepository() {
        return new LocationRepository(this.locationLocalDataSourceProvider.get(), this.locationRemoteDataSourceProvider.get());
    }

    @Override
    public UserRepository provideMentionRepository() {
        // The only repository built with a third argument, which is the shared session store.
        return new UserRepository(this.userLocalDataSourceProvider.get(), this.userRemoteDataSourceProvider.get(), this.sessionStoreProvider.get());
    }

    /**
     * Holds the modules until build; only the context module can be supplied from outside.
     */
    public static final class AppComponentBuilder {
        private ContextModule contextModule;

        private NetworkModule networkModule;

        private RepositoryModule repositoryModule;

        private RetrofitModule retrofitModule;

        private AppComponentBuilder() {
        }

        /**
         * A missing context module goes to dagger.internal.Preconditions.a. Unset modules are replaced with new default
         * instances.
         */
        public AppComponent build() {
            // No setter exists for the retrofit, network or repository module, so these checks
            // always create fresh module instances.
            if (this.retrofitModule == null)
                this.retrofitModule = new RetrofitModule();
            if (this.networkModule == null)
                this.networkModule = new NetworkModule();
            // Throws IllegalStateException naming ContextModule if contextModule(...) was not
            // called first.
            dagger.internal.Preconditions.checkBuilderRequirement(this.contextModule, ContextModule.class);
            if (this.repositoryModule == null)
                this.repositoryModule = new RepositoryModule();
            return new DaggerAppComponent(this.retrofitModule, this.networkModule, this.contextModule, this.repositoryModule);
        }

        public AppComponentBuilder contextModule(ContextModule contextModule) {
            // Rejects null at once with a NullPointerException, rather than waiting until build.
            dagger.internal.Preconditions.checkNotNull(contextModule);
            this.contextModule = contextModule;
            return this;
        }
    }
}
