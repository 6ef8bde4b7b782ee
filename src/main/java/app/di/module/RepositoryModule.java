/*
 * Creates the app's data sources in two sets. The no-argument methods, plus
 * createPreferenceRepository, build local or empty implementations, and the methods taking a
 * MediaToolkitApi build remote implementations around that API. Every method constructs a new
 * object per call and the module keeps no state, so any sharing of an instance is up to the
 * caller. EventRepositoryFactory and SourceRepositoryFactory call createEventRepository and
 * createSourceRepository.
 */
package app.di.module;

import app.session.SessionStore;
import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryDataSource;
import com.lanrenor.mediatoolkit.category.CategoryLocalDataSource;
import com.lanrenor.mediatoolkit.category.CategoryRemoteDataSource;
import com.lanrenor.mediatoolkit.group.data.ApiGroupDataSource;
import com.lanrenor.mediatoolkit.group.data.DbGroupDataSource;
import com.lanrenor.mediatoolkit.group.data.GroupDataSource;
import com.lanrenor.mediatoolkit.data.language.LanguageDataSource;
import com.lanrenor.mediatoolkit.data.language.LanguageLocalDataSource;
import com.lanrenor.mediatoolkit.data.language.LanguageRemoteDataSource;
import com.lanrenor.mediatoolkit.data.location.LocationDataSource;
import com.lanrenor.mediatoolkit.data.location.LocationLocalDataSource;
import com.lanrenor.mediatoolkit.data.location.LocationRemoteDataSource;
import com.lanrenor.mediatoolkit.data.mention.MentionDataSource;
import com.lanrenor.mediatoolkit.data.mention.MentionLocalDataSource;
import com.lanrenor.mediatoolkit.data.mention.MentionRemoteDataSource;
import com.lanrenor.mediatoolkit.data.organization.LocalOrganizationDataSource;
import com.lanrenor.mediatoolkit.data.organization.OrganizationDataSource;
import com.lanrenor.mediatoolkit.data.organization.RemoteOrganizationDataSource;
import com.lanrenor.mediatoolkit.subscription.data.ApiSubscriptionDataSource;
import com.lanrenor.mediatoolkit.subscription.data.EmptySubscriptionDataSource;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionDataSource;
import com.lanrenor.mediatoolkit.user.UserDataSource;
import com.lanrenor.mediatoolkit.user.UserLocalDataSource;
import com.lanrenor.mediatoolkit.user.UserRemoteDataSource;

public final class RepositoryModule {
    /**
     * Returns EmptySubscriptionDataSource rather than an API-backed source; the API-backed
     * subscription source comes from createSourceApiRepository.
     */
    public final SubscriptionDataSource createSourceRepository() {
        return new EmptySubscriptionDataSource();
    }

    /**
     * Local mention source; this is what EventRepositoryFactory.get() returns.
     */
    public final MentionDataSource createEventRepository() {
        return new MentionLocalDataSource();
    }

    /**
     * Local group source built without arguments; createGroupApiRepository builds the API
     * counterpart.
     */
    public final GroupDataSource createGroupRepository() {
        return new DbGroupDataSource();
    }

    /**
     * Returns the local language source; its API counterpart is createSessionApiRepository.
     */
    public final LanguageDataSource createSessionRepository() {
        return new LanguageLocalDataSource();
    }

    /**
     * Local location source; createReportApiRepository builds the remote one.
     */
    public final LocationDataSource createReportRepository() {
        return new LocationLocalDataSource();
    }

    /**
     * Local organization source; createMediaApiRepository builds the remote one.
     */
    public final OrganizationDataSource createMediaRepository() {
        return new LocalOrganizationDataSource();
    }

    /**
     * Local category source; createSettingsApiRepository builds the remote one.
     */
    public final CategoryDataSource createSettingsRepository() {
        return new CategoryLocalDataSource();
    }

    /**
     * Among the local builders this is the only one that takes a dependency: the SessionStore is
     * passed straight into UserLocalDataSource's constructor.
     */
    public final UserDataSource createPreferenceRepository(SessionStore sessionPref) {
        return new UserLocalDataSource(sessionPref);
    }

    /**
     * Each remote builder passes the api object straight to the data source constructor; nothing
     * here checks it for null.
     */
    public final SubscriptionDataSource createSourceApiRepository(MediaToolkitApi apiInterface) {
        return new ApiSubscriptionDataSource(apiInterface);
    }

    /**
     * Remote mention source built on the given API, the counterpart of the local one that
     * EventRepositoryFactory supplies.
     */
    public final MentionDataSource createEventApiRepository(MediaToolkitApi apiInterface) {
        return new MentionRemoteDataSource(apiInterface);
    }

    public final GroupDataSource createGroupApiRepository(MediaToolkitApi apiInterface) {
        return new ApiGroupDataSource(apiInterface);
    }

    public final LanguageDataSource createSessionApiRepository(MediaToolkitApi apiInterface) {
        return new LanguageRemoteDataSource(apiInterface);
    }

    public final LocationDataSource createReportApiRepository(MediaToolkitApi apiInterface) {
        return new LocationRemoteDataSource(apiInterface);
    }

    public final OrganizationDataSource createMediaApiRepository(MediaToolkitApi apiInterface) {
        return new RemoteOrganizationDataSource(apiInterface);
    }

    public final CategoryDataSource createSettingsApiRepository(MediaToolkitApi apiInterface) {
        return new CategoryRemoteDataSource(apiInterface);
    }

    /**
     * Remote user source; unlike its local counterpart it takes the API rather than the
     * SessionStore.
     */
    public final UserDataSource createPreferenceApiRepository(MediaToolkitApi apiInterface) {
        return new UserRemoteDataSource(apiInterface);
    }
}
