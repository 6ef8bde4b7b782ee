/*
 * Maps a Gson response that carries an isError flag and a raw result element. The result stays
 * unparsed, so the caller decides its shape from getResult. The flag has no getter and is seen
 * only by equals, hashCode and toString.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SourcesForIdsResponse {

    @SerializedName("isError") private boolean isError;

    @SerializedName("result") private com.google.gson.JsonElement result;

    public final com.google.gson.JsonElement getResult() { return this.result; }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof SourcesForIdsResponse) {
                SourcesForIdsResponse response = (SourcesForIdsResponse)other;
                if(this.isError == response.isError && Intrinsics.areEqual(this.result, response.result)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int isError = this.isError?1:0;
        // The ternary yields 1 for true and 0 for false, so the hash is flag*31 plus the result's
        // hash, with a null result counting as 0.
        int errorHash = (isError != 0?1:isError) * 31;
        com.google.gson.JsonElement result = this.result;
        return errorHash + (result != null?result.hashCode():0);
    }

    public String toString() {
        return "SourcesForIdsResponse(isError=" + this.isError + ", result=" + this.result + ")";
    }
}
