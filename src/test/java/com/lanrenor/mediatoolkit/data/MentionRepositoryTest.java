/*
 * Fetches mention pages for the group and for one keyword and checks their order and paging. It
 * then stops the server and reads the same feeds again from what was stored. AppTestBase supplies
 * five acme mentions, one to five hours old, and one rival mention six hours old; pages list them
 * newest first.
 */
package com.lanrenor.mediatoolkit.data;

import static org.junit.Assert.assertEquals;

import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.data.mention.MentionRepository;
import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

/** A feed page is read from the API and stored; without the API the stored page is served. */
public class MentionRepositoryTest extends AppTestBase {

    @Test
    public void pagesComeFromApiAndTheStoredPageServesOffline() throws IOException {
        signIn();
        MentionRepository repository = component().provideAlertRepository();
        long groupId = group.get("id").getAsLong();
        long keywordId = keyword.get("id").getAsLong();

        List<Mention> groupPage = repository.fetchMentions(orgId, groupId, null, new FeedOptions(), 4, 1).blockingFirst();
        assertEquals(4, groupPage.size());
        // Page 1 of size 4 holds the four newest: Acme news 4, 3, 2, 1.
        assertEquals("Acme news 4", groupPage.get(0).getTitle());
        List<Mention> secondPage = repository.fetchMentions(orgId, groupId, null, new FeedOptions(), 4, 2).blockingFirst();
        // Page 2 holds the two oldest: Acme news 0, then Rival news.
        assertEquals("Rival news", secondPage.get(1).getTitle());
        List<Mention> keywordPage = repository.fetchMentions(orgId, groupId, keywordId, new FeedOptions(), 20, 1).blockingFirst();
        assertEquals(5, keywordPage.size());
        // the group's first page again: the keyword's stored page stays, apart from the group's
        repository.fetchMentions(orgId, groupId, null, new FeedOptions(), 4, 1).blockingFirst();

        server.stop();
        // Asking for 20 while offline still gives 4, the stored first page, not all six mentions.
        assertEquals(4, repository.fetchMentions(orgId, groupId, null, new FeedOptions(), 20, 1).blockingFirst().size());
        List<Mention> offline = repository.fetchMentions(orgId, groupId, keywordId, new FeedOptions(), 20, 1).blockingFirst();
        assertEquals(5, offline.size());
        // The stored keyword page keeps the order it was fetched in.
        assertEquals(keywordPage.get(2).getId(), offline.get(2).getId());
        assertEquals("acme", offline.get(0).getKeywords().get(0));
    }
}
