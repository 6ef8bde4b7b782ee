/*
 * Injects the two services declared in ServiceInjector, using objects taken from an AppComponent.
 * It keeps no providers of its own. Each injection asks the app component again, checks that the
 * result is non-null, and hands it to the matching injector helper. The builder must receive an
 * app component before build.
 */
package app.di.component;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.firebase.ProcessOpenNotificationService;
import com.lanrenor.common.firebase.ServiceApiInjector;
import com.lanrenor.mediatoolkit.firebase.MyFirebaseMessagingService;
import com.lanrenor.mediatoolkit.firebase.MyFirebaseMessagingServiceInjector;

public final class DaggerServiceComponent implements ServiceInjector {
    private final AppComponent appComponent;

    private DaggerServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static ServiceComponentBuilder builder() {
        return new ServiceComponentBuilder();
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
        SessionStore sessionStore = this.appComponent.provideSharedPreferences();
        // If the app component returns a null session store, this throws NullPointerException with
        // the message below instead of injecting it.
        dagger.internal.Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        MyFirebaseMessagingServiceInjector.injectPresenter(service, sessionStore);
        return service;
    }

    private ProcessOpenNotificationService injectProcessOpenNotificationService(ProcessOpenNotificationService service) {
        // Fetched per injection; with DaggerAppComponent this is the same cached API instance each
        // time.
        MediaToolkitApi mediaToolkitApi = this.appComponent.provideRetrofitService();
        dagger.internal.Preconditions.checkNotNull(mediaToolkitApi, "Cannot return null from a non-@Nullable component method");
        ServiceApiInjector.setApiInterface(service, mediaToolkitApi);
        return service;
    }

    @Override
    public void injectMessagingService(MyFirebaseMessagingService service) {
        injectMyFirebaseMessagingService(service);
    }

    @Override
    public void injectNotificationService(ProcessOpenNotificationService service) {
        injectProcessOpenNotificationService(service);
    }

    public static final class ServiceComponentBuilder {
        private AppComponent appComponent;

        private ServiceComponentBuilder() {
        }

        public ServiceComponentBuilder appComponent(AppComponent appComponent) {
            // Null is refused immediately with NullPointerException.
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public ServiceInjector build() {
            // Throws IllegalStateException if appComponent(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerServiceComponent(this.appComponent);
        }
    }
}
