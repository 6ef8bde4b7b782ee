/*
 * Stand-in for the app's REST API server (not available here): a small working replacement that
 * keeps its state in memory and answers each request from that state, on loopback. HTTP is served
 * by OkHttp's MockWebServer; everything behind the dispatcher is this stand-in's own.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Keeps each plan limit it is given (queries, users, mentions) but checks none of them when
 * queries, members or mentions are added, and never raises used_mentions_num; no e-mail leaves it,
 * since confirmation, reset and digest mails are only recorded in the maps and list below.
 */
public final class StandInApiServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private long nextId = 1000;

    /** Users by e-mail; each holds its password, profile and organization ids. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Access tokens to the e-mail of their user. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<Long, JsonObject> organizations = new LinkedHashMap<>();
    /** Per organization: its groups, each with its keywords. */
    public final Map<Long, JsonArray> groups = new HashMap<>();
    public final Map<Long, JsonArray> categories = new HashMap<>();
    /** Per keyword id: its mentions, newest first. */
    public final Map<Long, JsonArray> mentions = new HashMap<>();
    public final Map<Long, JsonArray> alerts = new HashMap<>();
    public final Map<Long, JsonArray> digests = new HashMap<>();
    public final JsonObject languages = new JsonObject();
    public final JsonObject locations = new JsonObject();
    /** Push tokens registered per user e-mail. */
    public final Map<String, List<String>> devices = new HashMap<>();
    /** Links sent by e-mail: sign-up confirmation tokens and password-reset tokens, each to its address. */
    public final Map<String, String> signupTokens = new HashMap<>();
    /** Mentions sent by e-mail on request: each request as it came. */
    public final List<JsonObject> sentDigests = new ArrayList<>();
    /** Per organization: the colleagues invited, each with the e-mail and role asked for. */
    public final Map<Long, JsonArray> invitations = new HashMap<>();
    public final Map<String, String> resetTokens = new HashMap<>();
    /** Profiles the profile search finds, per search type (twitterProfile, facebookPage, ...). */
    public final Map<String, JsonArray> profiles = new HashMap<>();
    /** Every request as it arrived: method, path and body. */
    public final List<RecordedRequest> requests = new ArrayList<>();

    public StandInApiServer() {
        server.setDispatcher(this);
    }

    /** Starts on loopback and returns the base URL that the app's RetrofitModule setting takes. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    // ---- state -----------------------------------------------------------------------------

    public JsonObject addUser(String name, String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("mtid", nextId++);
        user.addProperty("password", password);
        user.add("organization_ids", new JsonArray());
        users.put(email, user);
        return user;
    }

    public JsonObject addOrganization(JsonObject owner, String name, int keywordLimit, int usersLimit, int mentionLimit) {
        long id = nextId++;
        JsonObject organization = new JsonObject();
        organization.addProperty("id", id);
        organization.addProperty("name", name);
        organization.addProperty("used_mentions_num", 0);
        JsonObject plan = new JsonObject();
        plan.addProperty("name", "plan");
        plan.addProperty("keyword_limit", keywordLimit);
        plan.addProperty("num_users_limit", usersLimit);
        plan.addProperty("mention_limit", mentionLimit);
        organization.add("plan", plan);
        organizations.put(id, organization);
        groups.put(id, new JsonArray());
        categories.put(id, new JsonArray());
        alerts.put(id, new JsonArray());
        digests.put(id, new JsonArray());
        owner.getAsJsonArray("organization_ids").add(id);
        return organization;
    }

    public JsonObject addGroup(long orgId, String name, boolean isPublic) {
        JsonObject group = new JsonObject();
        group.addProperty("id", nextId++);
        group.addProperty("organization_id", orgId);
        group.addProperty("name", name);
        group.addProperty("changeable", true);
        group.addProperty("public", isPublic);
        group.addProperty("color", "#43c0ab");
        group.add("keywords", new JsonArray());
        groups.get(orgId).add(group);
        return group;
    }

    public JsonObject addKeyword(JsonObject group, String name) {
        JsonObject keyword = new JsonObject();
        long id = nextId++;
        keyword.addProperty("id", id);
        keyword.addProperty("group_id", group.get("id").getAsLong());
        keyword.addProperty("name", name);
        keyword.addProperty("active", true);
        keyword.addProperty("color", "#ff8800");
        group.getAsJsonArray("keywords").add(keyword);
        mentions.put(id, new JsonArray());
        return keyword;
    }

    public JsonObject addMention(JsonObject keyword, String title, String text, String type, long insertTime) {
        JsonObject mention = new JsonObject();
        mention.addProperty("id", nextId++);
        mention.addProperty("title", title);
        mention.addProperty("mention", text);
        mention.addProperty("url", "https://example.org/" + mention.get("id").getAsLong());
        mention.addProperty("image", "");
        mention.addProperty("type", type);
        mention.addProperty("insert_time", insertTime);
        mention.addProperty("from", "author");
        mention.addProperty("reach", 10);
        mention.addProperty("influence_score", 1);
        mention.addProperty("number_of_similar", 0);
        JsonArray words = new JsonArray();
        words.add(keyword.get("name").getAsString());
        mention.add("keywords", words);
        mention.addProperty("sentiment", "neutral");
        mention.add("tag_feed_locations", new JsonArray());
        mentions.get(keyword.get("id").getAsLong()).add(mention);
        return mention;
    }

    public JsonObject addCategory(long orgId, String name, String... tagNames) {
        JsonObject category = new JsonObject();
        category.addProperty("id", nextId++);
        category.addProperty("name", name);
        JsonArray tags = new JsonArray();
        for (String tagName : tagNames) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", nextId++);
            tag.addProperty("name", tagName);
            tags.add(tag);
        }
        category.add("tags", tags);
        categories.get(orgId).add(category);
        return category;
    }

    /** A profile of a search type: its name, the id data the app keeps on a query, and its custom data. */
    public JsonObject addProfile(String type, String name, JsonObject id, JsonObject custom) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.add("id", id);
        profile.add("custom", custom);
        profiles.computeIfAbsent(type, k -> new JsonArray()).add(profile);
        return profile;
    }

    // ---- dispatch ----------------------------------------------------------------------------

    /** The source types the server knows, "all" first. */
    private static final String[] SOURCE_TYPES = {"all", "web", "twitter", "facebook", "instagram", "youtube",
            "reddit", "forum", "comment", "trip_advisor", "vkontakte"};

    private static final Pattern ORG = Pattern.compile("/organizations/(\\d+)(/.*)?");

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        JsonObject body = readBody(request);
        try {
            switch (path) {
                case "/login":
                    return login(body);
                case "/forgot_password":
                    if (!users.containsKey(string(body, "email"))) {
                        return error(422, "There is no account with this e-mail.");
                    }
                    resetTokens.put(UUID.randomUUID().toString(), string(body, "email"));
                    return ok(new JsonObject());
                case "/reset_password":
                    if (!string(body, "email").equals(resetTokens.remove(string(body, "reset_password_token")))) {
                        return error(422, "This reset link is not valid.");
                    }
                    users.get(string(body, "email")).addProperty("password", string(body, "password"));
                    return ok(new JsonObject());
                case "/common/check-signup": {
                    JsonObject check = new JsonObject();
                    check.addProperty("allowed", !users.containsKey(string(body, "email")));
                    return new MockResponse().setBody(check.toString());
                }
                case "/signup":
                    if (users.containsKey(string(body, "email"))) {
                        return fieldError("email", "This e-mail is already registered.");
                    }
                    signupTokens.put(UUID.randomUUID().toString(), string(body, "email"));
                    return data(new JsonObject());
                case "/register": {
                    String email = string(body, "email");
                    if (email == null || !email.equals(signupTokens.remove(string(body, "confirm_token")))) {
                        return error(422, "This confirmation link is not valid.");
                    }
                    JsonObject created = addUser(string(body, "name"), email, string(body, "password"));
                    created.addProperty("phone", string(body, "phone"));
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, email);
                    JsonObject response = profile(created);
                    response.addProperty("access_token", token);
                    return data(response);
                }
                default:
                    break;
            }
            JsonObject user = authorize(url, body);
            if (user == null) {
                return error(401, "Unauthorized");
            }
            if (path.equals("/me")) {
                return data(profile(user));
            }
            if (path.equals("/me/organizations")) {
                JsonObject response = new JsonObject();
                response.add("organizations", organizationsOf(user));
                return data(response);
            }
            if (path.equals("/me/android_intercom")) {
                JsonObject response = new JsonObject();
                // The hash is the hex of the e-mail's String.hashCode, not the HMAC-SHA256 with a
                // secret that Intercom's identity verification expects.
                response.addProperty("intercom_hash", Integer.toHexString(string(user, "email").hashCode()));
                return data(response);
            }
            if (path.equals("/me/android")) {
                List<String> registered = devices.computeIfAbsent(string(user, "email"), k -> new ArrayList<>());
                String device = string(body, "android_device_id");
                if (method.equals("POST")) {
                    registered.add(device);
                } else if (method.equals("DELETE")) {
                    registered.remove(device);
                }
                return ok(new JsonObject());
            }
            if (path.equals("/organizations") && method.equals("POST")) {
                // A new organization always gets a plan of 10 queries, 5 users and 1000 mentions,
                // whatever the request holds besides its name.
                return data(organizations.get(addOrganization(user, string(body, "name"), 10, 5, 1000).get("id").getAsLong()));
            }
            if (path.equals("/roles")) {
                JsonArray roles = new JsonArray();
                String[][] known = {{"creator", "Creator"}, {"admin", "Admin"}, {"member", "Member"}};
                for (String[] known1 : known) {
                    JsonObject role = new JsonObject();
                    role.addProperty("id", known1[0]);
                    role.addProperty("name", known1[1]);
                    role.addProperty("is_admin", !known1[0].equals("member"));
                    role.addProperty("can_invite", !known1[0].equals("member"));
                    roles.add(role);
                }
                JsonObject response = new JsonObject();
                response.add("roles", roles);
                return data(response);
            }
            if (path.equals("/source_types")) {
                JsonArray types = new JsonArray();
                for (String value : SOURCE_TYPES) {
                    JsonObject type = new JsonObject();
                    type.addProperty("value", value);
                    type.addProperty("name", Character.toUpperCase(value.charAt(0)) + value.substring(1).replace('_', ' '));
                    types.add(type);
                }
                JsonObject response = new JsonObject();
                response.add("types", types);
                return data(response);
            }
            if (path.equals("/profiles-autocomplete/search")) {
                // Profiles of the type whose name or id holds the text, less those already chosen.
                JsonArray found = new JsonArray();
                String query = string(body, "query").toLowerCase();
                for (JsonElement profile : profiles.getOrDefault(string(body, "type"), new JsonArray())) {
                    JsonObject candidate = profile.getAsJsonObject();
                    boolean matches = string(candidate, "name").toLowerCase().contains(query)
                            || candidate.get("id").toString().toLowerCase().contains(query);
                    if (matches && !body.getAsJsonArray("currentValues").contains(candidate.get("id"))) {
                        found.add(candidate);
                    }
                }
                return new MockResponse().setBody(found.toString());
            }
            if (path.equals("/profiles-autocomplete/resolve-batch")) {
                JsonArray resolved = new JsonArray();
                for (JsonElement value : body.getAsJsonArray("values")) {
                    JsonObject result = new JsonObject();
                    for (JsonElement profile : profiles.getOrDefault(string(value.getAsJsonObject(), "type"), new JsonArray())) {
                        if (profile.getAsJsonObject().get("id").equals(value.getAsJsonObject().get("value"))) {
                            result.add("result", profile);
                        }
                    }
                    result.addProperty("isError", !result.has("result"));
                    resolved.add(result);
                }
                return new MockResponse().setBody(resolved.toString());
            }
            if (path.equals("/languages")) {
                return data(languages);
            }
            if (path.equals("/locations")) {
                return data(locations);
            }
            Matcher matcher = ORG.matcher(path);
            if (matcher.matches()) {
                long orgId = Long.parseLong(matcher.group(1));
                // Only membership is checked; no role is looked at, so any member may change any
                // part of the organization.
                if (!organizationsOf(user).contains(organizations.get(orgId))) {
                    return error(403, "You are not a member of this organization.");
                }
                return organization(method, orgId, matcher.group(2) == null ? "" : matcher.group(2), url, body);
            }
            return error(404, "Not found: " + path);
        } catch (RuntimeException e) {
            return error(400, "Bad request: " + e.getMessage());
        }
    }

    private MockResponse organization(String method, long orgId, String rest, HttpUrl url, JsonObject body) {
        if (rest.isEmpty()) {
            JsonObject organization = organizations.get(orgId).deepCopy();
            JsonArray members = new JsonArray();
            for (JsonObject user : users.values()) {
                if (user.getAsJsonArray("organization_ids").contains(new com.google.gson.JsonPrimitive(orgId))) {
                    JsonObject member = new JsonObject();
                    member.add("user", profileWithoutOrganizations(user));
                    JsonObject role = new JsonObject();
                    // Every member is reported with the creator role here, whatever roles /roles
                    // lists.
                    role.addProperty("id", "creator");
                    role.addProperty("name", "Creator");
                    member.add("role", role);
                    members.add(member);
                }
            }
            organization.add("members", members);
            return data(organization);
        }
        if (rest.equals("/categories")) {
            JsonObject response = new JsonObject();
            response.add("categories", categories.get(orgId));
            return data(response);
        }
        if (rest.equals("/users") && method.equals("GET")) {
            JsonArray members = new JsonArray();
            for (JsonObject user : users.values()) {
                if (user.getAsJsonArray("organization_ids").contains(new com.google.gson.JsonPrimitive(orgId))) {
                    JsonObject member = new JsonObject();
                    member.add("user", profileWithoutOrganizations(user));
                    // role_id is the fixed value 1 for every member.
                    member.addProperty("role_id", 1);
                    members.add(member);
                }
            }
            JsonObject response = new JsonObject();
            response.add("members", members);
            return data(response);
        }
        if (rest.equals("/groups") && method.equals("GET")) {
            JsonObject response = new JsonObject();
            response.add("groups", groups.get(orgId));
            return data(response);
        }
        if (rest.equals("/groups") && method.equals("POST")) {
            return data(addGroup(orgId, string(body, "name"), Boolean.parseBoolean(string(body, "public"))));
        }
        if (rest.equals("/users") && method.equals("POST")) {
            for (JsonElement member : body.getAsJsonArray("members")) {
                String email = string(member.getAsJsonObject(), "email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return error(422, "Not a valid e-mail address: " + email);
                }
            }
            // Invitations are only stored; no user is created or joined to the organization, so a
            // later GET of /users does not list the invitees.
            invitations.computeIfAbsent(orgId, k -> new JsonArray()).addAll(body.getAsJsonArray("members"));
            return data(new JsonObject());
        }
        if (rest.equals("/mentions/metadata") && method.equals("POST")) {
            // Sets or clears the sentiment, the irrelevant flag or a tag on the picked mentions.
            JsonObject task = body.getAsJsonObject("mentions_metadata_task");
            boolean set = "SET".equals(string(task, "operation"));
            for (JsonElement picked : task.getAsJsonObject("mentions_source").getAsJsonArray("picked_mentions")) {
                long mentionId = picked.getAsJsonObject().getAsJsonObject("mention_id").get("mention_id").getAsLong();
                for (JsonArray list : mentions.values()) {
                    JsonObject mention = find(list, mentionId);
                    if (mention != null && task.has("sentiment")) {
                        mention.addProperty("sentiment", set ? string(task, "sentiment") : "undefined");
                    }
                    if (mention != null && task.has("irrelevant")) {
                        mention.addProperty("irrelevant", set);
                    }
                    if (mention != null && task.has("tag_id")) {
                        tag(orgId, mention, task.get("tag_id").getAsLong(), set);
                    }
                }
            }
            return data(new JsonObject());
        }
        if (rest.equals("/digests/send") && method.equals("POST")) {
            sentDigests.add(body);
            return new MockResponse().setResponseCode(204);
        }
        if ((rest.equals("/alerts") || rest.equals("/digests")) && method.equals("POST")) {
            boolean alert = rest.equals("/alerts");
            JsonObject created = body.getAsJsonObject(alert ? "alert_subscription" : "digest_subscription").deepCopy();
            created.addProperty("id", "sub-" + nextId++);
            (alert ? alerts : digests).get(orgId).add(created);
            return data(created);
        }
        Matcher subscription = Pattern.compile("/(alerts|digests)/([^/]+)").matcher(rest);
        if (subscription.matches() && method.equals("DELETE")) {
            JsonArray list = (subscription.group(1).equals("alerts") ? alerts : digests).get(orgId);
            for (int i = 0; i < list.size(); i++) {
                if (subscription.group(2).equals(string(list.get(i).getAsJsonObject(), "id"))) {
                    return data(list.remove(i));
                }
            }
            return error(404, "No such subscription.");
        }
        if (rest.equals("/alerts") && method.equals("GET") || rest.equals("/digests") && method.equals("GET")) {
            JsonObject response = new JsonObject();
            response.add("elements", rest.equals("/alerts") ? alerts.get(orgId) : digests.get(orgId));
            return data(response);
        }
        Matcher keywordPath = Pattern.compile("/groups/(\\d+)/keywords(?:/(\\d+))?").matcher(rest);
        // Saving a query checks no keyword_limit of the plan; only the name is checked, and the
        // definition is stored as sent.
        if (keywordPath.matches() && method.equals("POST")) {
            JsonObject group = find(groups.get(orgId), Long.parseLong(keywordPath.group(1)));
            if (group == null) {
                return error(404, "No such group.");
            }
            if (string(body, "name") == null || string(body, "name").isEmpty()) {
                return fieldError("name", "Enter a name for the query.");
            }
            JsonObject saved = keywordPath.group(2) == null ? addKeyword(group, string(body, "name"))
                    : find(group.getAsJsonArray("keywords"), Long.parseLong(keywordPath.group(2)));
            saved.addProperty("name", string(body, "name"));
            saved.add("definition", body.get("keyword"));
            return data(saved);
        }
        if (keywordPath.matches() && keywordPath.group(2) != null && method.equals("DELETE")) {
            JsonArray keywords = find(groups.get(orgId), Long.parseLong(keywordPath.group(1))).getAsJsonArray("keywords");
            keywords.remove(find(keywords, Long.parseLong(keywordPath.group(2))));
            return data(new JsonObject());
        }
        Matcher movePath = Pattern.compile("/groups/(\\d+)/keywords/(\\d+)/move").matcher(rest);
        if (movePath.matches() && method.equals("POST")) {
            JsonArray keywords = find(groups.get(orgId), Long.parseLong(movePath.group(1))).getAsJsonArray("keywords");
            JsonObject moved = find(keywords, Long.parseLong(movePath.group(2)));
            JsonObject destination = find(groups.get(orgId), Long.parseLong(url.queryParameter("to_group_id")));
            if (moved == null || destination == null) {
                return error(404, "No such query or group.");
            }
            keywords.remove(moved);
            moved.addProperty("group_id", destination.get("id").getAsLong());
            destination.getAsJsonArray("keywords").add(moved);
            return data(moved);
        }
        Matcher groupPath = Pattern.compile("/groups/(\\d+)").matcher(rest);
        if (groupPath.matches() && method.equals("DELETE")) {
            groups.get(orgId).remove(find(groups.get(orgId), Long.parseLong(groupPath.group(1))));
            return data(new JsonObject());
        }
        if (rest.equals("/reports") && method.equals("POST")) {
            JsonElement reports = organizations.get(orgId).get("reports");
            if (reports != null && !reports.getAsBoolean()) {
                return error(403, "This organization's plan does not support reports.");
            }
            return data(report(orgId, body.getAsJsonObject("data_request")));
        }
        Matcher mentionsPath = Pattern.compile("/groups/(\\d+)(?:/keywords/(\\d+))?/mentions").matcher(rest);
        if (mentionsPath.matches()) {
            JsonObject group = find(groups.get(orgId), Long.parseLong(mentionsPath.group(1)));
            if (group == null) {
                return error(404, "No such group.");
            }
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement keyword : group.getAsJsonArray("keywords")) {
                long keywordId = keyword.getAsJsonObject().get("id").getAsLong();
                if (mentionsPath.group(2) == null || keywordId == Long.parseLong(mentionsPath.group(2))) {
                    for (JsonElement mention : mentions.get(keywordId)) {
                        if (shown(mention.getAsJsonObject(), url.queryParameter("type"), url.queryParameter("from_time"), url.queryParameter("to_time"))) {
                            found.add(mention);
                        }
                    }
                }
            }
            java.util.Comparator<JsonElement> newest = java.util.Comparator.comparingLong(m -> m.getAsJsonObject().get("insert_time").getAsLong());
            found.sort("reach".equals(url.queryParameter("sort"))
                    ? java.util.Comparator.<JsonElement>comparingInt(m -> m.getAsJsonObject().get("reach").getAsInt()).thenComparing(newest).reversed()
                    : newest.reversed());
            if ("true".equals(url.queryParameter("group_similar"))) {
                found = similarGrouped(found);
            }
            int count = Integer.parseInt(url.queryParameter("count"));
            int offset = Integer.parseInt(url.queryParameter("offset"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + count); i++) {
                page.add(found.get(i));
            }
            JsonObject response = new JsonObject();
            response.add("response", page);
            return data(response);
        }
        return error(404, "Not found: " + rest);
    }

    /**
     * A report over the mentions of the request's groups and keywords inside its time window: the
     * value (count of mentions or sum of their reach) in total and per key of the dimension (day,
     * source type, sentiment or word), each entry split again by the sub-dimension.
     */
    private JsonObject report(long orgId, JsonObject request) {
        long from = request.get("from_time").getAsLong();
        long to = request.get("to_time").getAsLong();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement feedElement : request.getAsJsonArray("source_feeds")) {
            JsonObject feed = feedElement.getAsJsonObject();
            JsonObject group = feed.has("group_id") ? find(groups.get(orgId), feed.get("group_id").getAsLong()) : null;
            if (group == null) {
                continue;
            }
            for (JsonElement keyword : group.getAsJsonArray("keywords")) {
                long keywordId = keyword.getAsJsonObject().get("id").getAsLong();
                if (feed.has("keyword_id") && feed.get("keyword_id").getAsLong() != keywordId) {
                    continue;
                }
                for (JsonElement mention : mentions.get(keywordId)) {
                    if (shown(mention.getAsJsonObject(), null, String.valueOf(from), String.valueOf(to))) {
                        found.add(mention.getAsJsonObject());
                    }
                }
            }
        }
        String valueType = request.getAsJsonObject("report_value").get("value_type").getAsString();
        JsonObject dimension = request.has("dimension") ? request.getAsJsonObject("dimension") : null;
        JsonObject subDimension = request.has("sub_dimension") ? request.getAsJsonObject("sub_dimension") : null;
        JsonObject report = new JsonObject();
        report.addProperty("total_value", total(found, valueType));
        report.add("entries", entries(found, valueType, dimension, subDimension));
        return report;
    }

    /** Whether a mention is in a feed of the given source type ("all" or none for every type) and time window. */
    private static boolean shown(JsonObject mention, String type, String from, String to) {
        long time = mention.get("insert_time").getAsLong();
        return !(mention.has("irrelevant") && mention.get("irrelevant").getAsBoolean())
                && (type == null || type.equals("all") || type.equals(string(mention, "type")))
                && (from == null || time >= Long.parseLong(from)) && (to == null || time <= Long.parseLong(to));
    }

    /** One mention per title, the first in order, counting the others as its similar ones. */
    private static List<JsonElement> similarGrouped(List<JsonElement> found) {
        Map<String, JsonObject> byTitle = new LinkedHashMap<>();
        for (JsonElement mention : found) {
            JsonObject first = byTitle.computeIfAbsent(string(mention.getAsJsonObject(), "title"), title -> {
                JsonObject copy = mention.getAsJsonObject().deepCopy();
                copy.addProperty("number_of_similar", -1);
                return copy;
            });
            first.addProperty("number_of_similar", first.get("number_of_similar").getAsInt() + 1);
        }
        return new ArrayList<>(byTitle.values());
    }

    /** Sets or clears a tag of the organization's categories on a mention. */
    private void tag(long orgId, JsonObject mention, long tagId, boolean set) {
        JsonArray locations = mention.getAsJsonArray("tag_feed_locations");
        for (int i = locations.size() - 1; i >= 0; i--) {
            if (locations.get(i).getAsJsonObject().get("tag_id").getAsLong() == tagId) {
                locations.remove(i);
            }
        }
        for (JsonElement category : categories.get(orgId)) {
            if (set && find(category.getAsJsonObject().getAsJsonArray("tags"), tagId) != null) {
                JsonObject location = new JsonObject();
                location.addProperty("category_id", category.getAsJsonObject().get("id").getAsLong());
                location.addProperty("tag_id", tagId);
                locations.add(location);
            }
        }
    }

    private static int total(List<JsonObject> found, String valueType) {
        int total = 0;
        for (JsonObject mention : found) {
            total += valueType.equals("reach") ? mention.get("reach").getAsInt() : 1;
        }
        return total;
    }

    private static JsonArray entries(List<JsonObject> found, String valueType, JsonObject dimension, JsonObject subDimension) {
        JsonArray entries = new JsonArray();
        if (dimension == null) {
            return entries;
        }
        String type = dimension.get("dimension_type").getAsString();
        Map<String, List<JsonObject>> byKey = new LinkedHashMap<>();
        for (JsonObject mention : found) {
            List<String> keys = new ArrayList<>();
            switch (type) {
                case "time":
                    keys.add(String.valueOf(mention.get("insert_time").getAsLong() / 86400 * 86400));
                    break;
                case "source_type":
                    keys.add(mention.get("type").getAsString());
                    break;
                case "effective_sentiment":
                    keys.add(mention.get("sentiment").getAsString());
                    break;
                default:
                    for (String word : (mention.get("title").getAsString() + " " + mention.get("mention").getAsString()).toLowerCase().split("\\W+")) {
                        if (!word.isEmpty() && !keys.contains(word)) {
                            keys.add(word);
                        }
                    }
            }
            for (String key : keys) {
                byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(mention);
            }
        }
        List<String> rejected = new ArrayList<>();
        int limit = Integer.MAX_VALUE;
        if (dimension.has("trim_options")) {
            for (JsonElement option : dimension.getAsJsonArray("trim_options")) {
                JsonObject trim = option.getAsJsonObject();
                if (trim.has("trim_rejected")) {
                    trim.getAsJsonArray("trim_rejected").forEach(key -> rejected.add(key.getAsString()));
                }
                if (trim.has("trim_limit")) {
                    limit = trim.get("trim_limit").getAsInt();
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : byKey.entrySet()) {
            if (rejected.contains(group.getKey())) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("key_type", type);
            if (type.equals("time")) {
                entry.addProperty("key", Long.parseLong(group.getKey()));
            } else {
                entry.addProperty("key", group.getKey());
            }
            entry.addProperty("value", total(group.getValue(), valueType));
            entry.add("entries", entries(group.getValue(), valueType, subDimension, null));
            list.add(entry);
        }
        JsonObject sort = dimension.has("dimensions_sort") ? dimension.getAsJsonObject("dimensions_sort") : null;
        if (sort != null) {
            boolean byValue = "value".equals(string(sort, "sort_by"));
            java.util.Comparator<JsonObject> order = byValue
                    ? java.util.Comparator.comparingInt(entry -> entry.get("value").getAsInt())
                    : java.util.Comparator.comparing(entry -> entry.get("key").getAsString());
            list.sort("dsc".equals(string(sort, "sort_direction")) ? order.reversed() : order);
        }
        for (int i = 0; i < Math.min(limit, list.size()); i++) {
            entries.add(list.get(i));
        }
        return entries;
    }

    private MockResponse login(JsonObject body) {
        String email = string(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fieldError("email", "Enter a valid e-mail address.");
        }
        JsonObject user = users.get(email);
        if (user == null || !string(user, "password").equals(string(body, "password"))) {
            return error(400, "Wrong e-mail or password.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, string(user, "email"));
        JsonObject response = profile(user);
        response.addProperty("access_token", token);
        return data(response);
    }

    private JsonObject authorize(HttpUrl url, JsonObject body) {
        String token = url.queryParameter("access_token");
        if (token == null) {
            token = string(body, "access_token");
        }
        String email = token == null ? null : tokens.get(token);
        return email == null ? null : users.get(email);
    }

    private JsonObject profileWithoutOrganizations(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"id", "name", "email", "mtid"}) {
            profile.add(key, user.get(key));
        }
        return profile;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = profileWithoutOrganizations(user);
        profile.add("organizations", organizationsOf(user));
        return profile;
    }

    private JsonArray organizationsOf(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("organization_ids")) {
            JsonObject organization = organizations.get(id.getAsLong());
            int keywords = 0;
            for (JsonElement group : groups.get(id.getAsLong())) {
                keywords += group.getAsJsonObject().getAsJsonArray("keywords").size();
            }
            organization.addProperty("num_of_keywords", keywords);
            result.add(organization);
        }
        return result;
    }

    private static JsonObject find(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request body as JSON; a form body becomes an object of its fields. */
    private static JsonObject readBody(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.contains("json")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        HttpUrl parsed = HttpUrl.get("http://form/?" + text);
        for (String name : parsed.queryParameterNames()) {
            form.addProperty(name, parsed.queryParameter(name));
        }
        return form;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private MockResponse data(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return ok(envelope);
    }

    private MockResponse ok(JsonObject json) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(json));
    }

    /** A validation error: a bare list of field errors, the shape the app reads field errors from. */
    private MockResponse fieldError(String field, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("field", field);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return new MockResponse().setResponseCode(422).setHeader("Content-Type", "application/json").setBody(gson.toJson(errors));
    }

    private MockResponse error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(json));
    }
}
