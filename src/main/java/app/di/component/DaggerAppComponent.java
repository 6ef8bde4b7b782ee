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
import app.di.module.ServiceEightFactory;
import app.di.module.ServiceElevenFactory;
import app.di.module.ServiceFiveFactory;
import app.di.module.ServiceFourFactory;
import app.di.module.ServiceFourteenFactory;
import app.di.module.ServiceNineFactory;
import app.di.module.ServiceOneFactory;
import app.di.module.ServiceSevenFactory;
import app.di.module.ServiceSixFactory;
import app.di.module.ServiceTenFactory;
import app.di.module.ServiceThirteenFactory;
import app.di.module.ServiceThreeFactory;
import app.di.module.ServiceTwelveFactory;
import app.di.module.ServiceTwoFactory;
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

import h.u;
import h.x;

import retrofit2.Retrofit;

/**
 * App-wide object graph. Every stored provider except tokenInterceptorProvider is passed through
 * d.a.a_2.a when it is created.
 */
public final class DaggerAppComponent
        implements AppComponent {
    private f.a.a_2<x> okHttpClientProvider;

    private f.a.a_2<CategoryDataSource> categoryLocalDataSourceProvider;

    private f.a.a_2<CategoryDataSource> categoryRemoteDataSourceProvider;

    private f.a.a_2<SubscriptionDataSource> subscriptionLocalDataSourceProvider;

    private f.a.a_2<SubscriptionDataSource> subscriptionRemoteDataSourceProvider;

    private f.a.a_2<LocationDataSource> locationLocalDataSourceProvider;

    private f.a.a_2<LocationDataSource> locationRemoteDataSourceProvider;

    private f.a.a_2<MentionDataSource> mentionLocalDataSourceProvider;

    private f.a.a_2<MentionDataSource> mentionRemoteDataSourceProvider;

    private f.a.a_2<UserDataSource> userLocalDataSourceProvider;

    private f.a.a_2<UserDataSource> userRemoteDataSourceProvider;

    private f.a.a_2<TokenInterceptor> tokenInterceptorProvider;

    private f.a.a_2<u> authInterceptorProvider;

    private f.a.a_2<SessionStore> sessionStoreProvider;

    private f.a.a_2<LanguageDataSource> languageLocalDataSourceProvider;

    private f.a.a_2<LanguageDataSource> languageRemoteDataSourceProvider;

    private f.a.a_2<GroupDataSource> groupLocalDataSourceProvider;

    private f.a.a_2<GroupDataSource> groupRemoteDataSourceProvider;

    private f.a.a_2<OrganizationDataSource> organizationLocalDataSourceProvider;

    private f.a.a_2<OrganizationDataSource> organizationRemoteDataSourceProvider;

    private f.a.a_2<MediaToolkitApi> mediaToolkitApiProvider;

    private f.a.a_2<Retrofit> retrofitProvider;

    private f.a.a_2<Context> contextProvider;

    /**
     * Private constructor. Instances come only from AppComponentBuilder.build.
     */
    private DaggerAppComponent(RetrofitModule retrofitModule, NetworkModule networkModule, ContextModule contextModule, RepositoryModule repositoryModule) {
        initialize(retrofitModule, networkModule, contextModule, repositoryModule);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters. Each factory receives provider fields assigned above it, and a field read
     * before assignment would still be null.
     */
    private void initialize(RetrofitModule retrofitModule, NetworkModule networkModule, ContextModule contextModule, RepositoryModule repositoryModule) {
        // Context comes first because the session store and the HTTP client both take it.
        this.contextProvider = d.a.a_2.a(ContextFactory.create(contextModule));
        this.sessionStoreProvider = d.a.a_2.a(SessionStoreFactory.create(this.contextProvider));
        // Both interceptors take the session store, so it must be assigned before them.
        this.authInterceptorProvider = d.a.a_2.a(AuthInterceptorFactory.create(networkModule, this.sessionStoreProvider));
        // the token interceptor is created anew for every request of the provider
        this.tokenInterceptorProvider = TokenInterceptorFactory.create(this.sessionStoreProvider);
        // The client needs both interceptors and the context. Retrofit and then the API are built
        // on top of it.
        this.okHttpClientProvider = d.a.a_2.a(ClientFactory.create(networkModule, this.authInterceptorProvider, this.tokenInterceptorProvider, this.contextProvider));
        this.retrofitProvider = d.a.a_2.a(RetrofitFactory.create(retrofitModule, this.okHttpClientProvider));
        this.mediaToolkitApiProvider = d.a.a_2.a(ApiInterfaceFactory.create(retrofitModule, this.retrofitProvider));
        // The user local source is the only local source that takes the session store. The others
        // take only repositoryModule.
        this.userLocalDataSourceProvider = d.a.a_2.a(ServiceSixFactory.create(repositoryModule, this.sessionStoreProvider));
        // Every remote data source is built on the one mediaToolkitApiProvider.
        this.userRemoteDataSourceProvider = d.a.a_2.a(ServiceFourteenFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.mentionLocalDataSourceProvider = d.a.a_2.a(EventRepositoryFactory.create(repositoryModule));
        this.mentionRemoteDataSourceProvider = d.a.a_2.a(ServiceEightFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.groupLocalDataSourceProvider = d.a.a_2.a(ServiceOneFactory.create(repositoryModule));
        this.groupRemoteDataSourceProvider = d.a.a_2.a(ServiceNineFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.organizationLocalDataSourceProvider = d.a.a_2.a(ServiceFourFactory.create(repositoryModule));
        this.organizationRemoteDataSourceProvider = d.a.a_2.a(ServiceTwelveFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.languageLocalDataSourceProvider = d.a.a_2.a(ServiceTwoFactory.create(repositoryModule));
        this.languageRemoteDataSourceProvider = d.a.a_2.a(ServiceTenFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.locationLocalDataSourceProvider = d.a.a_2.a(ServiceThreeFactory.create(repositoryModule));
        this.locationRemoteDataSourceProvider = d.a.a_2.a(ServiceElevenFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.categoryLocalDataSourceProvider = d.a.a_2.a(ServiceFiveFactory.create(repositoryModule));
        this.categoryRemoteDataSourceProvider = d.a.a_2.a(ServiceThirteenFactory.create(repositoryModule, this.mediaToolkitApiProvider));
        this.subscriptionLocalDataSourceProvider = d.a.a_2.a(SourceRepositoryFactory.create(repositoryModule));
        this.subscriptionRemoteDataSourceProvider = d.a.a_2.a(ServiceSevenFactory.create(repositoryModule, this.mediaToolkitApiProvider));
    }

    /**
     * Each call constructs a new repository. Only its data sources come from the stored providers.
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
        return new CompositeOrganizationDataSource(this.organizationLocalDataSourceProvider.get(), this.organizationRemoteDataSourceProvider.get());
    }

    @Override
    public GroupRepository provideReportRepository() {
        return new GroupRepository(this.groupLocalDataSourceProvider.get(), this.groupRemoteDataSourceProvider.get());
    }

    @Override
    public MediaToolkitApi provideRetrofitService() {
        // Returns the provider's value directly, with no repository around it.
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
        // UserRepository is the only repository that also takes the session store.
        return new UserRepository(this.userLocalDataSourceProvider.get(), this.userRemoteDataSourceProvider.get(), this.sessionStoreProvider.get());
    }

    /**
     * Only the context module has a setter. The other three modules are always the defaults made
     * in build.
     */
    public static final class AppComponentBuilder {
        private ContextModule contextModule;

        private NetworkModule networkModule;

        private RepositoryModule repositoryModule;

        private RetrofitModule retrofitModule;

        private AppComponentBuilder() {
        }

        /**
         * A missing context module goes to d.a.d_2.a. Unset modules are replaced with new default
         * instances.
         */
        public AppComponent build() {
            if (this.retrofitModule == null)
                this.retrofitModule = new RetrofitModule();
            if (this.networkModule == null)
                this.networkModule = new NetworkModule();
            d.a.d_2.a(this.contextModule, ContextModule.class);
            if (this.repositoryModule == null)
                this.repositoryModule = new RepositoryModule();
            return new DaggerAppComponent(this.retrofitModule, this.networkModule, this.contextModule, this.repositoryModule);
        }

        public AppComponentBuilder contextModule(ContextModule contextModule) {
            d.a.d_2.b(contextModule);
            this.contextModule = contextModule;
            return this;
        }
    }
}
