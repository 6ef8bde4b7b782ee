/*
 * Declares the HTTP endpoints of a monitoring REST service as a Retrofit interface, together with
 * the nested Gson classes used for request bodies and reply envelopes. Each method returns an
 * RxJava Observable, Single or Completable that runs one request when subscribed. Most replies are
 * wrapped in DataResponse, whose "data" field holds either a model object or a small wrapper
 * around a named JSON list such as GroupsResponse. Relative paths are resolved against the base
 * URL given when the Retrofit instance is built; checkSignup uses an absolute URL instead.
 * ErrorResponse is a separate model for error bodies that turns field errors into display text.
 */
package com.lanrenor.common.data.retrofit;

import android.text.TextUtils;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.Category;
import com.lanrenor.mediatoolkit.model.DigestMentionsData;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.InvitedMembers;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.Mention;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.ProfileParameter;
import com.lanrenor.mediatoolkit.model.Report;
import com.lanrenor.mediatoolkit.model.Role;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.api.CheckSignup;
import com.lanrenor.mediatoolkit.model.api.CheckSignupResponse;
import com.lanrenor.mediatoolkit.model.api.MentionsMetadataRequest;
import com.lanrenor.mediatoolkit.model.api.OrganizationMembersResponse;
import com.lanrenor.mediatoolkit.model.api.ReportRequest;
import com.lanrenor.mediatoolkit.model.api.SourcesIdsAndTypesData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MediaToolkitApi {

    /**
     * The payload is an HmacResponse, so callers read the value through
     * getData().getIntercomHash().
     */
    @GET("me/android_intercom")
    Observable<DataResponse<HmacResponse>> getIntercomHash();

    @GET("me/organizations")
    Observable<DataResponse<OrganizationsResponse>> getOrganizations();

    /**
     * The orgId value replaces {org_id} in the path; the same pattern holds for every
     * organization-scoped call below.
     */
    @GET("organizations/{org_id}")
    Observable<DataResponse<Organization>> getOrganization(@Path("org_id") long orgId);

    /**
     * Sent as a form body with two fields; the second argument, named prefix, goes out as the
     * time_zone field.
     */
    @POST("organizations")
    @FormUrlEncoded
    Single<DataResponse<Organization>> createOrganization(@Field("name") String name, @Field("time_zone") String prefix);

    @GET("organizations/{org_id}/categories")
    Observable<DataResponse<CategoriesResponse>> getCategories(@Path("org_id") long orgId);


    @GET("source_types")
    Observable<DataResponse<SourceTypesResponse>> getSourceTypes();

    @GET("roles")
    Observable<DataResponse<RolesResponse>> getRoles();

    @GET("organizations/{org_id}/digests")
    Observable<DataResponse<DigestsResponse>> getDigests(@Path("org_id") long orgId);

    /**
     * Completable only signals success or failure, so any reply body is discarded.
     */
    @POST("organizations/{org_id}/digests/send")
    Completable sendDigest(@Path("org_id") long orgId, @Body DigestMentionsData body);

    @GET("organizations/{org_id}/alerts")
    Observable<DataResponse<AlertsResponse>> getAlerts(@Path("org_id") long orgId);

    @GET("organizations/{org_id}/groups")
    Observable<DataResponse<GroupsResponse>> getGroups(@Path("org_id") long orgId);

    @GET("me")
    Observable<DataResponse<User>> getMe();

    /**
     * The push token goes out as a single form field; the Object reply type means the reply's
     * shape is not modeled.
     */
    @FormUrlEncoded
    @POST("me/android")
    Single<Object> registerAndroidDevice(@Field("android_device_id") String pushToken);

    // The token is sent explicitly in the form body
    @HTTP(method = "DELETE", path = "me/android", hasBody = true)
    @FormUrlEncoded
    Single<Object> deleteAndroidDevice(@Field("android_device_id") String pushToken, @Field("access_token") String accessToken);

    /**
     * The body is a raw JsonObject and the reply a raw JsonArray, so their shape is not checked
     * here. The reply is not wrapped in DataResponse.
     */
    @POST("profiles-autocomplete/search")
    Observable<JsonArray> searchProfiles(@Body JsonObject body);

    /**
     * Like searchProfiles, the reply is an unwrapped raw JsonArray, but the request body here is a
     * typed model that Gson serializes.
     */
    @POST("profiles-autocomplete/resolve-batch")
    Observable<JsonArray> resolveProfilesBatch(@Body SourcesIdsAndTypesData body);

    /**
     * Because the path is an absolute URL, Retrofit ignores the configured base URL for this call;
     * the reply is read directly as CheckSignupResponse, with no DataResponse envelope.
     */
    @POST("https://www.service.example/common/check-signup")
    Single<CheckSignupResponse> checkSignup(@Body CheckSignup body);

    /**
     * Only the email is sent; the Object payload type means nothing in the reply is read as a
     * model.
     */
    @FormUrlEncoded
    @POST("signup")
    Single<DataResponse<Object>> signUp(@Field("email") String email);

    /**
     * All six arguments become form fields; the reply payload is an AuthResponse, which carries
     * the user fields plus an access token.
     */
    @FormUrlEncoded
    @POST("register")
    Single<DataResponse<AuthResponse>> register(@Field("confirm_token") String confirmToken, @Field("email") String email,
                                                @Field("name") String name, @Field("password") String password,
                                                @Field("language_code") String languageCode, @Field("phone") String phone);

    /**
     * Returns the same AuthResponse payload as register, so both calls give the caller a user and
     * a token.
     */
    @FormUrlEncoded
    @POST("login")
    Single<DataResponse<AuthResponse>> login(@Field("email") String email, @Field("password") String password);

    /**
     * Reply is typed as Object, so only success or failure of the Single matters to the caller.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Single<Object> forgotPassword(@Field("email") String email);

    /**
     * The reset token, email and new password are sent together as form fields.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Single<Object> resetPassword(@Field("reset_password_token") String token, @Field("email") String email,
                                 @Field("password") String password);

    @GET("organizations/{org_id}/users")
    Observable<DataResponse<OrganizationMembersResponse>> getUsers(@Path("org_id") long orgId);

    /**
     * The invited members go as a JSON body; the reply payload is untyped.
     */
    @POST("organizations/{org_id}/users")
    Single<DataResponse<Object>> inviteUser(@Path("org_id") long orgId, @Body InvitedMembers body);

    /**
     * Every entry of params becomes a query parameter next to count and offset; for example, count
     * 20 and offset 40 add "count=20&offset=40" to whatever filters the map holds.
     */
    @GET("organizations/{org_id}/groups/{group_id}/mentions")
    Observable<DataResponse<MentionsResponse>> getGroupMentions(@Path("org_id") long orgId, @Path("group_id") long groupId,
                                                                @QueryMap HashMap<String, String> params, @Query("count") int count, @Query("offset") int offset);

    /**
     * Builds the same query as getGroupMentions, with lotSize sent as count; keywordId is a boxed
     * Long here, unlike the long ids elsewhere.
     */
    @GET(value = "organizations/{org_id}/groups/{group_id}/keywords/{keyword_id}/mentions")
    Observable<DataResponse<MentionsResponse>> getKeywordMentions(@Path("org_id") long orgId, @Path("group_id") long groupId, @Path("keyword_id") Long keywordId,
                                                                  @QueryMap HashMap<String, String> params, @Query("count") int lotSize, @Query("offset") int offset);

    /**
     * Uses POST so the request can carry a body, even though the call reads metadata; the payload
     * is left untyped.
     */
    @POST(value = "organizations/{org_id}/mentions/metadata")
    Observable<DataResponse<Object>> getMentionsMetadata(@Path("org_id") long orgId, @Body MentionsMetadataRequest body);

    @POST("organizations/{org_id}/reports")
    Observable<DataResponse<Report>> createReport(@Path("org_id") long orgId, @Body ReportRequest reportRequest);

    /**
     * The boolean is form-encoded as the text true or false under the field name "public".
     */
    @FormUrlEncoded
    @POST("organizations/{org_id}/groups")
    Single<DataResponse<Group>> createGroup(@Path("org_id") long orgId, @Field("name") String name, @Field("public") boolean isPublic);

    /**
     * The KeywordCreate body is serialized as JSON; the reply payload is the created Keyword.
     */
    @POST("organizations/{org_id}/groups/{group_id}/keywords")
    Single<DataResponse<Keyword>> createKeyword(@Path("org_id") long orgId, @Path("group_id") long groupId,
                                                @Body KeywordCreate body);

    /**
     * Updates with POST to the keyword's own URL, reusing the KeywordCreate body type from
     * createKeyword.
     */
    @POST("organizations/{org_id}/groups/{group_id}/keywords/{keyword_id}")
    Single<DataResponse<Keyword>> updateKeyword(@Path("org_id") long orgId, @Path("group_id") long groupId,
                                                @Path("keyword_id") long keywordId, @Body KeywordCreate body);

    /**
     * groupId names the keyword's current group in the path, while the target group goes as the
     * to_group_id query parameter.
     */
    @POST("organizations/{org_id}/groups/{group_id}/keywords/{keyword_id}/move")
    Single<DataResponse<Keyword>> moveKeyword(@Path("org_id") long orgId, @Path("group_id") long groupId,
                                              @Path("keyword_id") long keywordId, @Query("to_group_id") long toGroupId);

    @DELETE("organizations/{org_id}/groups/{group_id}")
    Single<DataResponse<Object>> deleteGroup(@Path("org_id") long orgId, @Path("group_id") long groupId);

    @DELETE("organizations/{org_id}/groups/{group_id}/keywords/{keyword_id}")
    Single<DataResponse<Object>> deleteKeyword(@Path("org_id") long orgId, @Path("group_id") long groupId, @Path("keyword_id") long keywordId);

    /**
     * DigestCreateRequest nests the subscription under the "digest_subscription" key instead of
     * sending it at the top level.
     */
    @POST("organizations/{org_id}/digests")
    Single<DataResponse<DigestSubscription>> createDigest(@Path("org_id") long orgId, @Body DigestCreateRequest body);

    @POST("organizations/{org_id}/alerts")
    Single<DataResponse<AlertSubscription>> createAlert(@Path("org_id") long orgId, @Body AlertCreateRequest body);

    /**
     * The alert id is passed as a String here, while group and keyword ids are long.
     */
    @DELETE("organizations/{org_id}/alerts/{alert_id}")
    Single<DataResponse<AlertSubscription>> deleteAlert(@Path("org_id") long orgId, @Path("alert_id") String alertId);

    @DELETE("organizations/{org_id}/digests/{digest_id}")
    Single<DataResponse<DigestSubscription>> deleteDigest(@Path("org_id") long orgId, @Path("digest_id") String digestId);

    /**
     * The payload is kept as a raw JsonObject, so its keys are read by hand wherever it is used.
     */
    @GET("languages")
    Observable<DataResponse<JsonObject>> getLanguages();

    @GET("locations")
    Observable<DataResponse<JsonObject>> getLocations();

    /**
     * Reply wrapper: Gson fills the private list by reflection from the "organizations" key, and
     * equals, hashCode and toString depend only on that list.
     */
    final class OrganizationsResponse {
        @SerializedName("organizations")
        private List<Organization> organizations;

        public final List<Organization> getOrganizations() {
            return organizations;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The instanceof check rejects null and other types before the cast, and
            // Objects.equals treats two null lists as equal.
            return other instanceof OrganizationsResponse
                    && Objects.equals(organizations, ((OrganizationsResponse) other).organizations);
        }

        @Override
        public int hashCode() {
            // A null list hashes to 0, which stays consistent with equals treating two null lists
            // as equal.
            return organizations != null ? organizations.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "OrganizationsResponse(organizations=" + organizations + ")";
        }
    }

    /**
     * Same wrapper pattern as OrganizationsResponse, read from the "categories" key.
     */
    final class CategoriesResponse {
        @SerializedName("categories")
        private List<Category> categories;

        public final List<Category> getCategories() {
            return categories;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof CategoriesResponse
                    && Objects.equals(categories, ((CategoriesResponse) other).categories);
        }

        @Override
        public int hashCode() {
            return categories != null ? categories.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CategoriesResponse(categories=" + categories + ")";
        }
    }

    /**
     * Wraps the list found under the "types" key of the source types reply.
     */
    final class SourceTypesResponse {
        @SerializedName("types")
        private List<ProfileParameter> types;

        public final List<ProfileParameter> getTypes() {
            return types;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof SourceTypesResponse
                    && Objects.equals(types, ((SourceTypesResponse) other).types);
        }

        @Override
        public int hashCode() {
            return types != null ? types.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "SourcesTypesResponse(types=" + types + ")";
        }
    }

    /**
     * Wraps the list found under the "roles" key of the roles reply.
     */
    final class RolesResponse {
        @SerializedName("roles")
        private List<Role> roles;

        public final List<Role> getRoles() {
            return roles;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof RolesResponse
                    && Objects.equals(roles, ((RolesResponse) other).roles);
        }

        @Override
        public int hashCode() {
            return roles != null ? roles.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "RolesResponse(roles=" + roles + ")";
        }
    }

    final class AlertsResponse {
        /**
         * The server sends this list under the generic key "elements", not "alerts"; the getter
         * name does not match the JSON key.
         */
        @SerializedName("elements")
        private List<AlertSubscription> alerts;

        public final List<AlertSubscription> getAlerts() {
            return alerts;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof AlertsResponse
                    && Objects.equals(alerts, ((AlertsResponse) other).alerts);
        }

        @Override
        public int hashCode() {
            return alerts != null ? alerts.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "AlertsResponse(elements=" + alerts + ")";
        }
    }

    final class DigestsResponse {
        /**
         * Also read from the "elements" key, so the same key holds digests here and alerts in
         * AlertsResponse.
         */
        @SerializedName("elements")
        private List<DigestSubscription> digests;

        public final List<DigestSubscription> getDigests() {
            return digests;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof DigestsResponse
                    && Objects.equals(digests, ((DigestsResponse) other).digests);
        }

        @Override
        public int hashCode() {
            return digests != null ? digests.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "DigestsResponse(elements=" + digests + ")";
        }
    }

    /**
     * Wraps the list found under the "groups" key of the groups reply.
     */
    final class GroupsResponse {
        @SerializedName("groups")
        private List<Group> groups;

        public final List<Group> getGroups() {
            return groups;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof GroupsResponse
                    && Objects.equals(groups, ((GroupsResponse) other).groups);
        }

        @Override
        public int hashCode() {
            return groups != null ? groups.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "GroupsResponse(groups=" + groups + ")";
        }
    }

    final class HmacResponse {
        /**
         * Holds the single string read from the "intercom_hash" key.
         */
        @SerializedName(value = "intercom_hash")
        private String intercomHash;

        public final String getIntercomHash() {
            return intercomHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof HmacResponse
                    && Objects.equals(intercomHash, ((HmacResponse) other).intercomHash);
        }

        @Override
        public int hashCode() {
            return intercomHash != null ? intercomHash.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "HMACResponse(intercomHash=" + intercomHash + ")";
        }
    }

    final class MentionsResponse {
        /**
         * Mentions arrive under the key "response" inside the outer "data" envelope, that is as
         * data.response.
         */
        @SerializedName("response")
        private List<Mention> mentions;

        public final List<Mention> getMentions() {
            return mentions;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof MentionsResponse
                    && Objects.equals(mentions, ((MentionsResponse) other).mentions);
        }

        @Override
        public int hashCode() {
            return mentions != null ? mentions.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "MentionsResponse(response=" + mentions + ")";
        }
    }

    /**
     * Request wrapper that sets its field only through the constructor, so Gson writes
     * {"digest_subscription": {...}} as the body.
     */
    final class DigestCreateRequest {
        @SerializedName(value = "digest_subscription")
        private final DigestSubscription digest;

        public DigestCreateRequest(DigestSubscription digest) {
            this.digest = digest;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof DigestCreateRequest
                    && Objects.equals(digest, ((DigestCreateRequest) other).digest);
        }

        @Override
        public int hashCode() {
            return digest != null ? digest.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "DigestCreateRequest(digest=" + digest + ")";
        }
    }

    /**
     * Same pattern as DigestCreateRequest, nesting the alert under the "alert_subscription" key.
     */
    final class AlertCreateRequest {
        @SerializedName(value = "alert_subscription")
        private final AlertSubscription alert;

        public AlertCreateRequest(AlertSubscription alert) {
            this.alert = alert;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return other instanceof AlertCreateRequest
                    && Objects.equals(alert, ((AlertCreateRequest) other).alert);
        }

        @Override
        public int hashCode() {
            return alert != null ? alert.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "AlertCreateRequest(alert=" + alert + ")";
        }
    }

    /**
     * Extending User lets one JSON object hold both the user's fields and "access_token", so the
     * login and register replies parse into a single object.
     */
    final class AuthResponse extends User {
        @Expose
        @SerializedName(value = "access_token")
        private String accessToken = "";

        public final String getAccessToken() {
            return accessToken;
        }
    }

    /**
     * Model for an error body: a list of per-field errors that each carry either a list of
     * messages or a single message.
     */
    final class ErrorResponse {
        /**
         * Starts as an empty list, so hasErrors and buildMessage work even before anything fills
         * it.
         */
        @Expose
        @SerializedName(value = "errors")
        private List<FieldError> errors = new ArrayList<>();

        /**
         * Writes one line per error, using the joined messages list when it has entries and
         * otherwise the single message. For example, errors [{messages:["too short","no
         * digit"]},{message:"taken"}] give "too short, no digit\ntaken\n"; an empty list gives "".
         */
        public final String buildMessage() {
            StringBuilder stringBuilder = new StringBuilder();
            for (FieldError ve : errors) {
                if (ve.getMessages() == null || ve.getMessages().isEmpty()) {
                    stringBuilder.append(ve.getMessage()).append("\n");
                } else {
                    stringBuilder.append(TextUtils.join(", ", ve.getMessages())).append("\n");
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Returns the text of the first error whose field equals fieldName and ignores any later
         * ones. With delimiter "; " and messages ["a","b"] it gives "a; b", and it returns "" when
         * no error matches. Objects.equals lets a null fieldName match an error that has no field.
         */
        public final String getFieldMessage(String fieldName, CharSequence listDelimiter) {
            for (FieldError ve : errors) {
                if (Objects.equals(ve.getField(), fieldName)) {
                    if (ve.getMessages() == null || ve.getMessages().isEmpty()) {
                        return ve.getMessage();
                    } else {
                        return TextUtils.join(listDelimiter, ve.getMessages());
                    }
                }
            }
            return "";
        }

        /**
         * Reports only whether the list has entries; it does not look inside them.
         */
        public final boolean hasErrors() {
            return !errors.isEmpty();
        }

        /**
         * Stores the given list reference as it is, replacing the current list.
         */
        public final void setErrors(List<FieldError> errors) {
            this.errors = errors;
        }

        /**
         * One error entry: field names the input it concerns, and the code that reads it prefers
         * messages over message when messages is non-empty.
         */
        public final class FieldError {
            @SerializedName(value = "field")
            private String field;
            @SerializedName(value = "messages")
            private List<String> messages;
            @SerializedName(value = "message")
            private String message;

            public final String getField() {
                return field;
            }

            public final String getMessage() {
                return message;
            }

            public final List<String> getMessages() {
                return messages;
            }
        }
    }

    /**
     * Generic envelope around the "data" key; Retrofit passes the full generic return type of each
     * method to Gson, so data is parsed as the declared T despite erasure.
     */
    final class DataResponse<T> {
        @SerializedName("data")
        private T data;

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The raw instanceof check accepts any DataResponse, so two envelopes are equal
            // whenever their payloads are equal, whatever T was declared.
            return other instanceof DataResponse
                    && Objects.equals(data, ((DataResponse<?>) other).data);
        }

        @Override
        public int hashCode() {
            return data != null ? data.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Response(data=" + data + ")";
        }
    }

    /**
     * Single-message reply whose message is initialized to an empty string.
     */
    final class MessageResponse {
        @Expose
        @SerializedName(value = "message")
        private String message = "";

        public final String getMessage() {
            return message;
        }
    }
}
