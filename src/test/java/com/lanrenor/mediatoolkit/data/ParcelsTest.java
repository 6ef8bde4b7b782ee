/*
 * Sends models through a full Intent write and read and checks that their list fields survive.
 * roundTrip wraps the model with Parcels.wrap and flattens the Intent into a new Parcel. It then
 * rebuilds the Intent from the start of that parcel and unwraps the extra.
 */
package com.lanrenor.mediatoolkit.data;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.TagFeedLocation;
import com.lanrenor.mediatoolkit.model.typeconverter.LongList;
import com.lanrenor.mediatoolkit.model.typeconverter.StringList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Models travel through an Intent's parcel with Parcels.wrap and unwrap, lists included. */
@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    private static <T> T roundTrip(T model) {
        Intent intent = new Intent().putExtra("model", Parcels.wrap(model));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise the read would begin at the end of the written data.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Gives the extras a class loader that can find the wrapper class when they are
        // unparcelled.
        read.setExtrasClassLoader(ParcelsTest.class.getClassLoader());
        return Parcels.unwrap(read.getParcelableExtra("model"));
    }

    @Test
    public void mentionKeepsKeywordsAndTagLocations() {
        Mention mention = new Mention();
        mention.setId(7L);
        mention.setTitle("title");
        StringList keywords = new StringList();
        keywords.add("acme");
        keywords.add("rival");
        mention.setKeywords(keywords);
        mention.setTagFeedLocations(Collections.singletonList(new TagFeedLocation(3L, 4L)));

        Mention read = roundTrip(mention);
        assertEquals("title", read.getTitle());
        assertEquals(keywords, read.getKeywords());
        // The second constructor argument, 4, comes back as the tag id.
        assertEquals(4L, read.getTagFeedLocations().get(0).getTagId());
    }

    @Test
    public void groupKeepsMemberIds() {
        Group group = new Group();
        group.setName("Brands");
        LongList members = new LongList();
        members.add(5L);
        members.add(9L);
        group.setMembersIds(members);

        Group read = roundTrip(group);
        assertEquals("Brands", read.getName());
        // The LongList compares equal element by element, so 5 and 9 come back in that order.
        assertEquals(members, read.getMembersIds());
    }
}
