/*
 * Lists the shared objects the app graph exposes: seven repositories, a composite organization
 * data source, the API service and the session store. Method names do not follow the returned
 * types, so callers go by the type; provideMentionRepository, for example, returns a
 * UserRepository.
 */
package app.di.component;

import app.session.SessionStore;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.category.CategoryRepository;
import com.lanrenor.mediatoolkit.group.data.GroupRepository;
import com.lanrenor.mediatoolkit.data.language.LanguageRepository;
import com.lanrenor.mediatoolkit.data.location.LocationRepository;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;
import com.lanrenor.mediatoolkit.data.organization.CompositeOrganizationDataSource;
import com.lanrenor.mediatoolkit.subscription.data.SubscriptionRepository;
import com.lanrenor.mediatoolkit.user.UserRepository;

public interface AppComponent
{
  LocationRepository provideTrackingRepository();

  CompositeOrganizationDataSource provideQueryRepository();

  MentionRepository provideAlertRepository();

  LanguageRepository provideAccountRepository();

  UserRepository provideMentionRepository();

  GroupRepository provideReportRepository();

  MediaToolkitApi provideRetrofitService();

  CategoryRepository provideSourceRepository();

  /**
   * In DaggerAppComponent this returns the same cached SessionStore on every call.
   */
  SessionStore provideSharedPreferences();

  SubscriptionRepository provideMembersRepository();
}
