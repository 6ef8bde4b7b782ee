/*
 * Holds the parsed contents of one push notification together with its raw data map. Every field
 * is set once in the constructor. groupId is derived from the group at that point, so the group
 * passed in must not be null. getKeyword hides a keyword whose id is 0. equals, hashCode and
 * toString work on the stored fields and leave groupId out, since it follows from group.
 */
package com.lanrenor.mediatoolkit.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Notification {
    /**
     * A copy of group.getId() taken in the constructor.
     */
    private final long groupId;
    /**
     * The full raw payload; hasKey and getData expose keys that have no typed field here.
     */
    private final Map<String, String> data;
    private final String message;
    private final String updateMessage;
    private final String image;
    private final Group group;
    private final Keyword keyword;
    private final Mention mention;
    private final Organization organization;

    public Notification(String image, String message, String updateMessage, Group groupObj, Keyword keywordObj, Mention mentionObj, Organization organization, Map<String, String> data) {
        this.image = image;
        this.message = message;
        this.updateMessage = updateMessage;
        this.group = groupObj;
        this.keyword = keywordObj;
        this.mention = mentionObj;
        this.organization = organization;
        this.data = data;
        // Throws NullPointerException when groupObj is null; FirebaseNotificationKt substitutes an
        // empty Group to avoid this.
        this.groupId = this.group.getId();

        if (keyword != null) {
            keywordObj.getId();
        }
    }


    public boolean hasKey(String key) {
        return this.data.containsKey(key);
    }

    public Map<String, String> getData() {
        return data;
    }


    public long getGroupId() {
        return groupId;
    }

    public Group getGroup() {
        return group;
    }

    public String getImage() {
        return image;
    }

    public Keyword getKeyword() {
        // A keyword with id 0 counts as absent. A parsed keyword with id 0 yields null, one with
        // id 7 is returned as is, and a null keyword stays null.
        return keyword == null || keyword.getId() != 0 ? keyword : null;
    }

    public Mention getMention() {
        return mention;
    }

    public String getMessage() {
        return message;
    }

    public Organization getOrganization() {
        return organization;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Notification)) return false;
        Notification that = (Notification) other;
        // Compares the raw keyword field rather than getKeyword, so two notifications whose
        // keywords both have id 0 but differ in other fields are unequal.
        return Intrinsics.areEqual(image, that.image) &&
                Intrinsics.areEqual(message, that.message) &&
                Intrinsics.areEqual(updateMessage, that.updateMessage) &&
                Intrinsics.areEqual(group, that.group) &&
                Intrinsics.areEqual(keyword, that.keyword) &&
                Intrinsics.areEqual(mention, that.mention) &&
                Intrinsics.areEqual(organization, that.organization) &&
                Intrinsics.areEqual(data, that.data);
    }


    @Override
    public int hashCode() {
        // Combines the same eight fields as equals with the usual multiplier 31, counting null as
        // 0, so equal notifications hash equally.
        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (updateMessage != null ? updateMessage.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
        result = 31 * result + (mention != null ? mention.hashCode() : 0);
        result = 31 * result + (organization != null ? organization.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Notification(image=" + image + ", message=" + message + ", updateMessage=" + updateMessage + ", groupObj=" + group + ", keywordObj=" + keyword + ", mentionObj=" + mention + ", organization=" + organization + ", data=" + data + ")";
    }

}
