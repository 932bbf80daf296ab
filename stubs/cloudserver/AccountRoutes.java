/*
 * Part of the cloud REST stand-in (see CloudServer): app registration, sign-in and sign-up, users,
 * privileges, preferences, app info, and the organisation/group/device/schedule lists, as
 * AppRegistrationService, UserService, OrganisationService, GroupService, DeviceService,
 * ScheduleService and ImSafeService.endUserAppInfoUpdate call them.
 */
package cloudserver;

import cloudserver.CloudServer.ApiError;
import cloudserver.CloudServer.Call;
import cloudserver.Store.App;
import cloudserver.Store.Org;
import cloudserver.Store.Privilege;
import cloudserver.Store.Quarantine;
import cloudserver.Store.Session;
import cloudserver.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cloudserver.Store.intOf;
import static cloudserver.Store.longOf;
import static cloudserver.Store.str;

/**
 * Request handlers for the account routes; each takes a Call, reads its JSON body, query or
 * headers, changes the shared Store in place and returns the JSON data of the answer. A failure is
 * either thrown as an ApiError (registration, login, sign-up, privilege reads, app info) or
 * returned as a refusal row with status 0 (the admin user edits).
 */
final class AccountRoutes {

    /** com.evrabex.appreg.ErrorHandler.ErrorCodes.INVALID_BUNDLE_PACKAGE */
    static final int INVALID_BUNDLE_PACKAGE = 20004;
    /**
     * Thrown by login for an unknown user and for a wrong password alike, so the answer does not
     * tell which of the two failed.
     */
    static final int WRONG_CREDENTIALS = 50001;
    /**
     * Thrown only after the password has matched, so a disabled user with a wrong password gets
     * WRONG_CREDENTIALS instead.
     */
    static final int USER_DISABLED = 50002;
    /**
     * Thrown by login when no app id is given or the id names no registered app.
     */
    static final int APP_NOT_REGISTERED = 50003;

    /**
     * Shared by every handler here; the handlers read and change its maps, lists and counters
     * directly.
     */
    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    /** POST app-registration: a known bundle gets an app id; the same device and bundle keep theirs. */
    JsonElement registerApp(Call c) {
        JsonObject body = c.object();
        String clientId = str(body, "bundleClientId");
        String bundlePackage = str(body, "bundlePackage");
        JsonObject bundle = null;
        // The loop does not stop at a match, so if several bundles share the package and client
        // id, the last one in store.bundles is used.
        for (JsonObject b : store.bundles) {
            if (str(b, "bundlePackage").equals(bundlePackage) && str(b, "bundleClientId").equals(clientId)) {
                bundle = b;
            }
        }
        if (bundle == null) {
            // Thrown before anything is stored, so an unknown bundle leaves no app behind.
            throw new ApiError(INVALID_BUNDLE_PACKAGE, "Unknown bundle " + clientId + " / " + bundlePackage);
        }
        String deviceId = str(body, "deviceId");
        // An app is reused only when both the device id and the package match; a request without a
        // device id never matches, so each such call creates a new app.
        App app = null;
        for (App a : store.apps.values()) {
            if (deviceId != null && deviceId.equals(a.deviceId) && bundlePackage.equals(a.bundlePackage)) {
                app = a;
            }
        }
        if (app == null) {
            app = new App();
            // Post-increment: with nextAppId at 5 the new app gets id 5 and the counter moves to
            // 6.
            app.id = store.nextAppId++;
            store.apps.put(app.id, app);
        }
        // These fields are rewritten from the body on every call, for a reused app as well as a
        // new one.
        app.deviceId = deviceId;
        app.deviceToken = str(body, "deviceToken");
        app.bundleClientId = clientId;
        app.bundlePackage = bundlePackage;
        app.appVersion = str(body, "appVersion");
        app.modelInfo = str(body, "modelInfo");
        app.osInfo = str(body, "osInfo");
        app.projectId = intOf(body, "projectId");
        // The app's organisation comes from the matched bundle, not from the request.
        app.orgId = bundle.get("organizationId").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("appId", app.id);
        return data;
    }

    /**
     * POST login: checks the user and the password hash and issues the token the later headers carry.
     * Without a password it is the forgot-password OTP request (the app id in the Authorization header):
     * a known, active user gets the OTP mailed, which here means answering with the user's id and mail.
     */
    JsonElement login(Call c) {
        JsonObject body = c.object();
        Long appId = longOf(body, "appId");
        // With no appId in the body the Authorization header is read as the app id; Long.valueOf
        // throws NumberFormatException if that header is not a number.
        if (appId == null && c.header("Authorization") != null) {
            appId = Long.valueOf(c.header("Authorization"));
        }
        // The apps map is read with the int value of the id.
        App app = appId == null ? null : store.apps.get(appId.intValue());
        if (app == null) {
            throw new ApiError(APP_NOT_REGISTERED, "The app is not registered");
        }
        User user = store.userByName(str(body, "userName"));
        // The OTP branch: no password, a known user and status 1 return the id and mail with no
        // token and no session; an unknown user without a password falls through and gets
        // WRONG_CREDENTIALS.
        if (str(body, "userPassword") == null && user != null && user.status == 1) {
            JsonObject otp = new JsonObject();
            otp.addProperty("userId", user.id);
            otp.addProperty("userEmail", user.email);
            return otp;
        }
        if (user == null || !store.checkPassword(user, str(body, "userPassword"))) {
            throw new ApiError(WRONG_CREDENTIALS, "Wrong user name or password");
        }
        if (user.status != 1) {
            throw new ApiError(USER_DISABLED, "This user is disabled");
        }
        // The phone id is given once, on the app's first successful login, and kept for later
        // logins and every user of that app.
        if (app.phoneId == 0) {
            app.phoneId = store.nextPhoneId++;
        }
        // The stored language is only replaced when the request carries one.
        if (str(body, "language") != null) {
            app.language = str(body, "language");
        }
        // One session per user and app: signing in again replaces the earlier token.
        store.sessions.values().removeIf(s -> s.userId == user.id && s.appId == app.id);
        Session session = new Session();
        session.userId = user.id;
        session.appId = app.id;
        session.phoneId = app.phoneId;
        String token = store.newToken();
        store.sessions.put(token, session);

        // Without a primary organisation the root, name and network fields are left out of the
        // answer.
        Org org = store.primaryOrg(user);
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.id);
        data.addProperty("token", token);
        data.addProperty("userType", user.type);
        data.addProperty("userDisplayName", user.displayName);
        data.addProperty("userEmail", user.email);
        data.addProperty("organizationCount", user.orgs.size());
        if (org != null) {
            data.addProperty("rootOrgId", org.id);
            data.addProperty("organizationName", org.name);
            data.addProperty("networkId", org.networkId);
            data.addProperty("networkKey", org.networkKey);
        }
        // The same phone id is sent as both the long id and the mesh id.
        data.addProperty("phoneLongId", app.phoneId);
        data.addProperty("phoneMeshId", app.phoneId);
        data.addProperty("isBridge", 0);
        data.addProperty("advInterval", (long) store.setting("advInterval"));
        data.addProperty("timeSyncInterval", (int) store.setting("timeSyncInterval"));
        data.addProperty("timeToQuarantine", (long) store.setting("timeToQuarantine"));
        data.addProperty("timestamp", String.valueOf(store.now()));
        data.addProperty("redirect", 0);
        return data;
    }

    /** POST signup: a new user in the organisation named by id, else by name, else a new one. */
    JsonElement signUp(Call c) {
        JsonObject body = c.object();
        // The user name falls back to the "name" field when userName is absent.
        String userName = str(body, "userName") != null ? str(body, "userName") : str(body, "name");
        String password = str(body, "userPassword");
        if (userName == null || userName.trim().isEmpty() || password == null || password.isEmpty()) {
            // The three-argument ApiError carries an explicit HTTP status (400) next to the error
            // code.
            throw new ApiError(400, 40001, "Name and password are required");
        }
        if (store.userByName(userName) != null) {
            throw new ApiError(50005, "The user name " + userName + " is taken");
        }
        Long orgId = longOf(body, "organizationId");
        String orgName = str(body, "organizationName");
        // An organisation id that is given but unknown falls back to the name lookup below.
        Org org = orgId == null ? null : store.orgs.get(orgId);
        for (Org o : store.orgs.values()) {
            // The org == null test stops further matches, so the first organisation whose name
            // equals orgName, ignoring case, is taken.
            if (org == null && orgName != null && orgName.equalsIgnoreCase(o.name)) {
                org = o;
            }
        }
        if (org == null) {
            // A new organisation has no parent and is its own network: with nextOrgId at 7 it gets
            // id 7 and networkId 7, named after orgName or else the user name.
            org = new Org(store.nextOrgId++, null, orgName != null ? orgName : userName);
            org.networkId = org.id;
            org.networkKey = store.newNetworkKey();
            org.version = store.version();
            store.orgs.put(org.id, org);
        }
        User user = store.newUser(userName.trim(), password);
        user.name = str(body, "name");
        user.displayName = str(body, "userDisplayName");
        user.email = str(body, "userEmail");
        Integer type = intOf(body, "userType");
        // A missing userType gives type 2, and the link to the organisation gets permission 2.
        user.type = type != null ? type : 2;
        user.orgs.put(org.id, 2);
        JsonObject detail = new JsonObject();
        detail.addProperty("name", user.name);
        detail.addProperty("userId", user.id);
        JsonArray details = new JsonArray();
        details.add(detail);
        // Sign-up answers with the new user's name and id only; no session or token is created, so
        // the user must still log in.
        JsonObject data = new JsonObject();
        data.add("userDetails", details);
        return data;
    }

    /** POST user (admin): creates a user; a refusal comes back in the row's status and message. */
    JsonElement createUser(Call c) {
        Session s = store.admin(c);
        JsonObject body = c.object();
        // The scope is the set of organisation ids store.scope gives for the caller and the
        // organizationId header; every check below is made against it.
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        String userName = str(body, "userName");
        String password = str(body, "userPassword");
        if (userName == null || userName.trim().isEmpty() || password == null || password.isEmpty()) {
            // Refusals are returned as an ordinary answer with a status-0 row, not thrown.
            return refusal(null, "User name and password are required");
        }
        if (store.userByName(userName) != null) {
            return refusal(null, "The user name " + userName + " is taken");
        }
        Map<Long, Integer> links = new LinkedHashMap<>();
        for (JsonElement e : Store.list(body, "organizationDetails")) {
            JsonObject link = e.getAsJsonObject();
            Long orgId = longOf(link, "organizationId");
            // One organisation outside the scope refuses the whole request before any user is
            // made.
            if (orgId != null && !scope.contains(orgId)) {
                return refusal(null, "Organisation " + orgId + " is outside your organisations");
            }
            if (orgId != null) {
                // A repeated organisation id keeps its first place in the LinkedHashMap but takes
                // the later permission; a missing permissionId is stored as null.
                links.put(orgId, intOf(link, "permissionId"));
            }
        }
        if (links.isEmpty()) {
            // With no usable link the user joins the first organisation the scope's iteration
            // yields, with permission 2.
            links.put(scope.iterator().next(), 2);
        }
        User user = store.newUser(userName.trim(), password);
        user.name = str(body, "name");
        user.email = str(body, "userEmail");
        user.displayName = str(body, "userDisplayName");
        Integer type = intOf(body, "userType");
        user.type = type != null ? type : 2;
        user.orgs.putAll(links);
        return userResult(user, "User created");
    }

    /** PUT user/1 (admin): changes the given fields; organisation action 0 adds or keeps a link, any
     *  other action removes it (removed links go to userorgarchive). */
    JsonElement editUser(Call c) {
        Session s = store.admin(c);
        JsonObject body = c.object();
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        Long userId = longOf(body, "userId");
        User user = userId == null ? null : store.users.get(userId);
        if (user == null || !reaches(scope, user)) {
            // A user outside the caller's organisations gets the same "No user" answer as one that
            // does not exist.
            return refusal(userId, "No user " + userId);
        }
        // First pass: the links are checked and the outcome worked out on a copy, so a refused
        // request leaves the user unchanged. A user in organisations 1 and 2 whose details remove
        // both ends with an empty set and is refused.
        Set<Long> kept = new HashSet<>(user.orgs.keySet());
        for (JsonElement e : Store.list(body, "organizationDetails")) {
            JsonObject link = e.getAsJsonObject();
            Long orgId = longOf(link, "organizationId");
            Integer action = intOf(link, "action");
            if (orgId != null && !scope.contains(orgId)) {
                return refusal(userId, "Organisation " + orgId + " is outside your organisations");
            }
            if (orgId != null && (action == null || action == 0)) {
                kept.add(orgId);
            } else {
                // An entry without organizationId lands here, and removing null from the set has
                // no effect.
                kept.remove(orgId);
            }
        }
        if (kept.isEmpty()) {
            return refusal(userId, "A user needs at least one organisation");
        }
        // Only the fields present in the body are replaced; an empty password is ignored.
        if (str(body, "name") != null) user.name = str(body, "name");
        if (str(body, "userEmail") != null) user.email = str(body, "userEmail");
        if (str(body, "userDisplayName") != null) user.displayName = str(body, "userDisplayName");
        if (intOf(body, "userType") != null) user.type = intOf(body, "userType");
        String password = str(body, "userPassword");
        if (password != null && !password.isEmpty()) {
            store.setPassword(user, password);
        }
        // Second pass, run only once the checks passed: links are added or their permission
        // replaced, and removals are applied.
        for (JsonElement e : Store.list(body, "organizationDetails")) {
            JsonObject link = e.getAsJsonObject();
            Long orgId = longOf(link, "organizationId");
            Integer action = intOf(link, "action");
            if (orgId == null) {
                continue;
            }
            if (action == null || action == 0) {
                user.orgs.put(orgId, intOf(link, "permissionId"));
            } else if (user.orgs.containsKey(orgId)) {
                JsonObject removed = new JsonObject();
                removed.addProperty("userId", user.id);
                removed.addProperty("organizationId", orgId);
                removed.addProperty("permissionId", user.orgs.remove(orgId));
                removed.addProperty("timestamp", String.valueOf(store.version()));
                store.userOrgArchive.add(removed);
            }
        }
        // The version moves on so the users list returns this user to callers paging from an older
        // start.
        user.version = store.version();
        return userResult(user, "User updated");
    }

    /** DELETE user/{id} (admin): sets the user's status to 0 and ends its sessions. */
    JsonElement disableUser(Call c, String id) {
        Session s = store.admin(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        Long userId = Store.parseLong(id);
        User user = userId == null ? null : store.users.get(userId);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        if (user == null || !reaches(scope, user)) {
            row.addProperty("status", 0);
            row.addProperty("message", "No user " + id);
        } else if (user.id == s.userId) {
            row.addProperty("status", 0);
            row.addProperty("message", "You cannot disable yourself");
        } else {
            user.status = 0;
            user.version = store.version();
            // Every session of the user is removed, on all apps, so its tokens stop working at
            // once.
            store.sessions.values().removeIf(x -> x.userId == user.id);
            row.addProperty("status", 1);
            row.addProperty("message", "User disabled");
        }
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject data = new JsonObject();
        // userCount mirrors the row's status: 1 when the user was disabled, 0 when refused.
        data.addProperty("userCount", row.get("status").getAsInt());
        data.add("userDetails", rows);
        return data;
    }

    /** GET users/1: the users of the caller's organisations; status 0 or 1 filters, 2 (or none) is all. */
    JsonElement users(Call c) {
        // Any signed-in user may list users; only store.session is required here, not store.admin.
        Session s = store.session(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        Long status = Store.parseLong(c.query.get("status"));
        List<JsonObject> rows = new ArrayList<>();
        for (User u : store.users.values()) {
            // For example status=0 returns the disabled users of the caller's organisations, and
            // status=2 or none returns all of them.
            if (reaches(scope, u) && (status == null || status == 2 || status == u.status)) {
                // The user's version is passed as the row timestamp, which page then filters and
                // sorts on.
                rows.add(userJson(u, u.orgs, u.version));
            }
        }
        return page(c, rows, "userCount", "userDetails");
    }

    /** GET userorgarchive/1: the user-organisation links removed since the given version. */
    JsonElement userOrganisationArchive(Call c) {
        Session s = store.session(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject removed : store.userOrgArchive) {
            // Only removals from organisations in the caller's scope are shown.
            long orgId = removed.get("organizationId").getAsLong();
            if (scope.contains(orgId)) {
                // Each row carries just the one removed link and the removal's timestamp, not the
                // user's current links and version.
                Map<Long, Integer> link = Collections.singletonMap(orgId, intOf(removed, "permissionId"));
                rows.add(userJson(store.users.get(removed.get("userId").getAsLong()), link,
                        removed.get("timestamp").getAsLong()));
            }
        }
        return page(c, rows, "userCount", "userDetails");
    }

    /** GET app-preference/1: the signed-in user's stored preferences. */
    JsonElement preferences(Call c) {
        Session s = store.session(c);
        // The rows are paged like every other list, by their timestamp against the start and limit
        // query values.
        List<JsonObject> rows = new ArrayList<>(store.users.get(s.userId).preferences);
        return page(c, rows, "appPreferenceCount", "appPreferenceDetails");
    }

    /** GET user-privilege-settings/1?userId=: a user's privileges (the caller's own without userId). */
    JsonElement privileges(Call c) {
        Session s = store.session(c);
        User caller = store.users.get(s.userId);
        Long userId = Store.parseLong(c.query.get("userId"));
        User user = userId == null ? caller : store.users.get(userId);
        // The caller may always read their own privileges; another user must share one of the
        // caller's organisations, and an unreachable user gets the same 50004 as a missing one.
        if (user == null || (user != caller && !reaches(store.scope(caller, c.headerLong("organizationId")), user))) {
            throw new ApiError(50004, "No user " + userId);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Privilege p : user.privileges) {
            JsonObject row = new JsonObject();
            row.addProperty("PId", p.id);
            row.addProperty("userId", p.userId);
            row.addProperty("organizationId", p.orgId);
            row.addProperty("indexId", p.indexId);
            row.addProperty("privilegeValue", p.value);
            row.addProperty("timestamp", String.valueOf(p.version));
            rows.add(row);
        }
        return page(c, rows, "privilegeCount", "privilegeDetails");
    }

    /** POST user-privilege-settings (admin): sets each (user, organisation, index) to its value. */
    JsonElement addPrivileges(Call c) {
        Session s = store.admin(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        JsonArray out = new JsonArray();
        // Each entry is handled on its own and gives one row in the same order; a refused entry
        // does not stop the rest.
        for (JsonElement e : c.array()) {
            JsonObject param = e.getAsJsonObject();
            Long userId = longOf(param, "userId");
            Long orgId = longOf(param, "organizationId");
            Long indexId = longOf(param, "indexId");
            User user = userId == null ? null : store.users.get(userId);
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("organizationId", orgId);
            row.addProperty("indexId", indexId);
            row.addProperty("privilegeValue", str(param, "privilegeValue"));
            // The editing user and phone are echoed in each row from the caller's session.
            row.addProperty("editinguserId", s.userId);
            row.addProperty("phoneId", s.phoneId);
            if (user == null || !reaches(scope, user)) {
                row.addProperty("status", 0);
                row.addProperty("message", "No user " + userId);
            } else if (orgId == null || !scope.contains(orgId) || indexId == null) {
                row.addProperty("status", 0);
                row.addProperty("message", "Organisation and index must be given and yours");
            } else {
                Privilege p = null;
                // The loop does not stop at a match, so an existing privilege for the same
                // organisation and index is updated in place (the last one if several exist);
                // otherwise a new one gets the next privilege id.
                for (Privilege x : user.privileges) {
                    if (x.orgId == orgId && x.indexId == indexId) {
                        p = x;
                    }
                }
                if (p == null) {
                    p = new Privilege();
                    p.id = store.nextPrivilegeId++;
                    p.userId = user.id;
                    p.orgId = orgId;
                    p.indexId = indexId;
                    user.privileges.add(p);
                }
                p.value = str(param, "privilegeValue");
                // The new version makes the changed privilege show up for readers paging from an
                // older start.
                p.version = store.version();
                row.addProperty("status", 1);
                row.addProperty("message", "Privilege saved");
            }
            out.add(row);
        }
        return out;
    }

    /** POST app/1: stores the app's push token and language. */
    JsonElement updateAppInfo(Call c) {
        JsonObject body = c.object();
        App app = store.app(c, intOf(body, "appId"));
        String token = c.header("token");
        Quarantine q = store.quarantineOf(token);
        // The token must be a live session or belong to a quarantine whose loginAt is set;
        // anything else gets 401 with code 40101.
        if ((token == null || !store.sessions.containsKey(token)) && (q == null || q.loginAt == null)) {
            throw new ApiError(401, 40101, "Invalid or expired token");
        }
        String deviceToken = str(body, "deviceToken");
        // An empty device token leaves the stored one in place, and the language changes only when
        // given.
        if (deviceToken != null && !deviceToken.isEmpty()) {
            app.deviceToken = deviceToken;
        }
        if (str(body, "language") != null) {
            app.language = str(body, "language");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("message", "App info updated");
        return data;
    }

    /** GET organization/1 (and orgarchive/1, under its archive keys, which stays empty: no route removes an organisation). */
    JsonElement organisations(Call c, boolean archive) {
        Session s = store.session(c);
        List<JsonObject> rows = new ArrayList<>();
        // For the archive the row list stays empty, so the answer is a count of 0 and an empty
        // array.
        if (!archive) {
            for (Long id : store.scope(store.users.get(s.userId), c.headerLong("organizationId"))) {
                Org o = store.orgs.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("organizationId", o.id);
                row.addProperty("organizationName", o.name);
                row.addProperty("networkId", o.networkId);
                // rootOrgId is worked out per organisation through store.rootOf.
                row.addProperty("rootOrgId", store.rootOf(o.id));
                row.addProperty("timestamp", String.valueOf(o.version));
                rows.add(row);
            }
        }
        // The organisation list goes under subOrganizationDetails, the archive under its own count
        // and list keys.
        return archive ? page(c, rows, "organizationArchiveCount", "organizationArchiveDetails")
                : page(c, rows, "organizationCount", "subOrganizationDetails");
    }

    /** The group/device/schedule lists and their archives: the rows of the caller's organisations,
     *  of the asked category when one is given ("-1" is every category). */
    JsonElement catalog(Call c, String list, String countKey, String listKey) {
        Session s = store.session(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        String category = c.query.get("category");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.catalog.get(list)) {
            Long orgId = longOf(row, "organizationId");
            // No category or "-1" keeps every category; otherwise the row's category must equal
            // the query string exactly.
            boolean inCategory = category == null || category.equals("-1") || category.equals(str(row, "category"));
            // Rows with no organizationId are never returned, whatever the caller's scope.
            if (orgId != null && scope.contains(orgId) && inCategory) {
                rows.add(row);
            }
        }
        return page(c, rows, countKey, listKey);
    }

    /** The rows newer than the "start" version, oldest first, at most "limit" of them; the count is
     *  of all rows newer than "start". */
    static JsonObject page(Call c, List<JsonObject> rows, String countKey, String listKey) {
        // Without start every row counts as newer; without limit, or with a limit of 0 or less,
        // every newer row is returned.
        Long since = Store.parseLong(c.query.get("start"));
        Long limit = Store.parseLong(c.query.get("limit"));
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject row : rows) {
            Long version = longOf(row, "timestamp");
            // A row whose timestamp longOf reads as null is always kept, whatever the start value.
            if (since == null || version == null || version > since) {
                newer.add(row);
            }
        }
        // Rows without a timestamp sort as 0, ahead of all the others. For example with timestamps
        // 5, 3 and 9 plus one without, start=4 and limit=2: the newer rows are 5, 9 and the one
        // without; sorted they run none, 5, 9; the answer holds none and 5, with a count of 3.
        newer.sort(Comparator.comparingLong(r -> r.has("timestamp") ? longOf(r, "timestamp") : 0L));
        JsonArray out = new JsonArray();
        for (JsonObject row : newer) {
            if (limit != null && limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(row);
        }
        JsonObject data = new JsonObject();
        // The count is of every newer row, not of the rows sent, so a caller can tell that more
        // remain beyond the limit.
        data.addProperty(countKey, newer.size());
        data.add(listKey, out);
        return data;
    }

    /**
     * True when any one of the user's organisations is in the scope; a user with no links never
     * reaches any scope.
     */
    private static boolean reaches(Set<Long> scope, User u) {
        for (Long id : u.orgs.keySet()) {
            if (scope.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** UserListDetails as tbl_users and the user screens read it. */
    private JsonObject userJson(User u, Map<Long, Integer> links, long version) {
        // The links come as a parameter so the archive can pass a single removed link instead of
        // the user's current ones.
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("userName", u.userName);
        row.addProperty("name", u.name);
        row.addProperty("userEmail", u.email);
        row.addProperty("userDisplayName", u.displayName);
        row.addProperty("userType", u.type);
        row.addProperty("userStatus", u.status);
        row.addProperty("timestamp", String.valueOf(version));
        row.addProperty("organizationCount", links.size());
        JsonArray orgs = new JsonArray();
        for (Map.Entry<Long, Integer> link : links.entrySet()) {
            Org o = store.orgs.get(link.getKey());
            JsonObject org = new JsonObject();
            org.addProperty("userId", u.id);
            org.addProperty("organizationId", link.getKey());
            // An organisation id with no organisation in the store gives null name, parent and
            // network fields instead of failing.
            org.addProperty("organizationName", o == null ? null : o.name);
            org.addProperty("parentId", o == null ? null : o.parentId);
            org.addProperty("networkId", o == null ? null : o.networkId);
            org.addProperty("permissionId", link.getValue());
            orgs.add(org);
        }
        row.add("organizationDetails", orgs);
        return row;
    }

    /** UseCreateResponse with the one user, marked done (status 1) as the user screens check. */
    private JsonObject userResult(User u, String message) {
        // The row shows the user's current links and version, and the count is always 1.
        JsonObject row = userJson(u, u.orgs, u.version);
        row.addProperty("status", 1);
        row.addProperty("message", message);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("userCount", 1);
        data.add("userDetails", rows);
        return data;
    }

    /** UseCreateResponse with a refused row (status 0 and why), which the user screens show. */
    private static JsonObject refusal(Long userId, String message) {
        // The count is 0 and the user id may be null, as for a refused creation.
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("status", 0);
        row.addProperty("message", message);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("userCount", 0);
        data.add("userDetails", rows);
        return data;
    }
}
