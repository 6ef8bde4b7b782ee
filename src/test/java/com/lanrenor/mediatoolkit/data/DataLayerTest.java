/*
 * Reads each repository from the app's object graph against the test API server, with the session
 * signed in before every test. Several repositories emit twice: first what the local database
 * holds, then what the API returns, and that API result is stored. A second read's first emission
 * therefore shows what was stored. toList and blockingLast reach the API emission, while
 * blockingFirst takes the stored one.
 */
package com.lanrenor.mediatoolkit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.data.language.LanguageLocalDataSource;
import com.lanrenor.mediatoolkit.data.location.LocationLocalDataSource;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The repositories of the object graph, reading the stand-in API and the local database. */
public class DataLayerTest extends AppTestBase {

    @Before
    public void signInUser() {
        signIn();
    }

    @Test
    public void categoriesEmitStoredThenApiAndAreStored() {
        // On an empty store the first emission is an empty list and the second is the API's, so
        // toList yields exactly two lists.
        List<List<Category>> first = component().provideSourceRepository().getCategories(orgId).toList().blockingGet();
        assertEquals(2, first.size());
        assertTrue(first.get(0).isEmpty());
        assertEquals("Topics", first.get(1).get(0).getName());

        List<Category> stored = component().provideSourceRepository().getCategories(orgId).blockingFirst();
        assertEquals(1, stored.size());
        // Tags are stored with their category and keep their order: "quality" was added second and
        // stays second.
        assertEquals(2, stored.get(0).getTags().size());
        assertEquals("quality", stored.get(0).getTags().get(1).getName());
    }

    @Test
    public void languagesAndLocationsAreFetchedMappedAndKept() {
        List<Language> languages = component().provideAccountRepository().fetchLanguages().blockingFirst();
        assertEquals("en", languages.get(0).getCountryCode());
        assertEquals("English", languages.get(0).getLanguageName());
        // Reading the local data source directly shows that the fetch stored exactly what it
        // returned.
        assertEquals(languages, new LanguageLocalDataSource().fetchLanguages().blockingFirst());

        List<Location> locations = component().provideTrackingRepository().fetchLocations().blockingFirst();
        assertEquals("Croatia", locations.get(0).getCountryName());
        assertEquals(locations, new LocationLocalDataSource().fetchLocations().blockingFirst());
    }

    @Test
    public void organizationWithMembersIsFetchedAndStored() {
        // blockingLast waits past the stored emission for the API's answer.
        Organization organization = component().provideQueryRepository().getOrganization(orgId).blockingLast();
        assertEquals("Acme", organization.getName());
        List<User> members = component().provideQueryRepository().getOrganizationMembers(orgId).blockingLast();
        assertEquals("jane@example.org", members.get(0).getEmail());

        // the local copies come first on the next read
        assertEquals("Acme", component().provideQueryRepository().getOrganization(orgId).blockingFirst().getName());
        assertEquals(1, component().provideQueryRepository().getOrganizationMembers(orgId).blockingFirst().size());
    }

    @Test
    public void groupsWithKeywordsAreFetchedAndStored() {
        List<List<Group>> emitted = component().provideReportRepository().getGroups(orgId).toList().blockingGet();
        assertTrue(emitted.get(0).isEmpty());
        Group fetched = emitted.get(1).get(0);
        assertEquals("Brands", fetched.getName());
        assertEquals(2, fetched.getKeywords().size());

        Group stored = component().provideReportRepository().getGroups(orgId).blockingFirst().get(0);
        assertEquals(fetched.getId(), stored.getId());
        // The stored keywords keep the API's order.
        assertEquals("rival", stored.getKeywords().get(1).getName());

        // a save replaces the stored links: a keyword gone from the API is gone locally
        com.google.gson.JsonElement rival = group.getAsJsonArray("keywords").remove(1);
        component().provideReportRepository().getGroups(orgId).blockingLast();
        assertEquals(1, component().provideReportRepository().getGroups(orgId).blockingFirst().get(0).getKeywords().size());
        // The server and its data are static for the whole class, so the keyword is put back for
        // the tests that follow.
        group.getAsJsonArray("keywords").add(rival);
    }

    @Test
    public void alertSubscriptionsComeFromTheApi() {
        // The subscription goes straight into the server's alert list for the organization and
        // points at the keyword through its id and channel type.
        server.alerts.get(orgId).add(JsonParser.parseString("{\"id\":\"a1\",\"medium\":\"email\",\"feed\":{\"id\":"
                + keyword.get("id").getAsLong() + ",\"channel_type\":\"KEYWORD\"}}"));
        List<AlertSubscription> alerts = component().provideMembersRepository().getAlertSubscriptions(orgId).blockingLast();
        assertEquals(keyword.get("id").getAsLong(), alerts.get(0).getFeed().getFeedId());
        assertEquals(AlertSubscription.Feed.ChannelType.KEYWORD, alerts.get(0).getFeed().getChannelType());
        // No digest subscriptions were added, so the API returns an empty list.
        assertTrue(component().provideMembersRepository().getDigestSubscriptions(orgId).blockingLast().isEmpty());
    }

    @Test
    public void currentUserComesFromSessionThenApi() {
        // The last emission is the API's answer, and its first organization is the one AppTestBase
        // created.
        User user = component().provideMentionRepository().getUser().blockingLast();
        assertEquals("Jane Doe", user.getName());
        assertEquals(orgId, user.getOrganizations().get(0).getId());
    }
}
