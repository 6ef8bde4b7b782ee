/*
 * Holds a list of e-mail addresses and a digest job, which Gson maps to the JSON keys emails and
 * digest_job. Equality, hashing and text use those two fields. Either field may be null: equals
 * compares them with null-safe equality, and hashCode counts a null as 0.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.api.DigestJobData;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DigestMentionsData {
    @SerializedName(value = "emails")
    private List<String> emails;
    @SerializedName(value = "digest_job")
    private DigestJobData digestJob;

    public DigestMentionsData(List<String> emails, DigestJobData digestJobData) {
        this.emails = emails;
        this.digestJob = digestJobData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DigestMentionsData) {
                DigestMentionsData other = (DigestMentionsData) o;
                if (Intrinsics.areEqual(this.emails, other.emails) && Intrinsics.areEqual(this.digestJob, other.digestJob)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> localEmails = this.emails;
        // The hash is 31 * hash(emails) + hash(digestJob), so with both fields null the result is
        // 0.
        int result = (localEmails != null ? localEmails.hashCode() : 0) * 31;
        DigestJobData localDigestJob = this.digestJob;
        return result + (localDigestJob != null ? localDigestJob.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DigestMentionsData(emails=" + this.emails + ", digestJobData=" + this.digestJob + ")";
    }
}
