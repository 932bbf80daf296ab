/*
 * Part of the cloud REST stand-in (see CloudServer): what the server keeps, in memory, seeded from
 * seed.json. Every timestamp is epoch microseconds as text (the app's formattedDate adapter divides
 * by 1000 to get milliseconds); a row's timestamp is also its version for the since-version lists.
 */
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** com.evrabex.user.utility.UserData.UserTypes.ADMIN */
    static final int ADMIN = 1;
    /** Lists the seed may fill; nothing the app sends adds to them. "*Archive" hold removed rows. */
    static final String[] CATALOG = {"groups", "groupsArchive", "devices", "devicesArchive", "schedules",
            "schedulesArchive", "scheduleAssociations", "scheduleAssociationsArchive"};

    final Clock clock;
    final JsonObject settings;
    final Map<Long, Org> orgs = new LinkedHashMap<>();
    final List<JsonObject> bundles = new ArrayList<>();
    final Map<Integer, App> apps = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Quarantine> quarantines = new ArrayList<>();
    final List<Beacon> beacons = new ArrayList<>();
    final List<Damage> damages = new ArrayList<>();
    /** Removed user-organisation links: {userId, organizationId, permissionId, timestamp}. */
    final List<JsonObject> userOrgArchive = new ArrayList<>();
    final Map<String, List<JsonObject>> catalog = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long lastVersion;
    int nextAppId = 1;
    int nextPhoneId = 1;
    long nextUserId = 1;
    long nextOrgId = 1;
    long nextQuarantineId = 1;
    long nextPrivilegeId = 1;

    Store(Path seedFile, Clock clock) throws IOException {
        this.clock = clock;
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : list(seed, "organizations")) {
            JsonObject o = e.getAsJsonObject();
            Org org = new Org(o.get("organizationId").getAsLong(), longOf(o, "parentId"), str(o, "organizationName"));
            org.networkId = o.has("networkId") ? o.get("networkId").getAsLong() : org.id;
            String key = str(o, "networkKey");
            org.networkKey = key != null ? key : newNetworkKey();
            org.version = version();
            orgs.put(org.id, org);
            nextOrgId = Math.max(nextOrgId, org.id + 1);
        }
        for (JsonElement e : list(seed, "bundles")) {
            bundles.add(e.getAsJsonObject());
        }
        for (JsonElement e : list(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "userName"), clientHash(str(o, "password")));
            u.name = str(o, "name");
            u.displayName = str(o, "userDisplayName");
            u.email = str(o, "userEmail");
            u.type = o.get("userType").getAsInt();
            for (JsonElement link : list(o, "organizations")) {
                JsonObject l = link.getAsJsonObject();
                u.orgs.put(l.get("organizationId").getAsLong(), l.get("permissionId").getAsInt());
            }
            for (JsonElement pref : list(o, "appPreferences")) {
                JsonObject p = pref.getAsJsonObject().deepCopy();
                p.addProperty("timestamp", String.valueOf(version()));
                u.preferences.add(p);
            }
        }
        for (String name : CATALOG) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(seed, name)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (!row.has("timestamp")) {
                    row.addProperty("timestamp", String.valueOf(version()));
                }
                rows.add(row);
            }
            catalog.put(name, rows);
        }
    }

    // region time and versions

    /** Now, in epoch microseconds. */
    long now() {
        return clock.millis() * 1000L;
    }

    /** A timestamp that is also a strictly increasing version. */
    long version() {
        lastVersion = Math.max(now(), lastVersion + 1);
        return lastVersion;
    }

    // endregion

    // region users, passwords, sessions

    User newUser(String userName, String passwordHash) {
        User u = new User();
        u.id = nextUserId++;
        u.userName = userName;
        setPassword(u, passwordHash);
        u.version = version();
        users.put(u.id, u);
        return u;
    }

    User userByName(String userName) {
        for (User u : users.values()) {
            if (u.userName != null && userName != null && u.userName.equalsIgnoreCase(userName.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The app sends SHA-512 hex of the password (user.utility.Utility.hashString); it is stored salted and hashed again. */
    void setPassword(User u, String passwordHash) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.hash = sha256(u.salt + passwordHash);
    }

    boolean checkPassword(User u, String passwordHash) {
        return passwordHash != null && MessageDigest.isEqual(
                sha256(u.salt + passwordHash).getBytes(StandardCharsets.UTF_8), u.hash.getBytes(StandardCharsets.UTF_8));
    }

    /** What the app sends for a typed password: SHA-512, upper-case hex. */
    static String clientHash(String password) {
        return hex(digest("SHA-512", password)).toUpperCase(Locale.ROOT);
    }

    String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    String newNetworkKey() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** The signed-in user behind the token header. */
    Session session(CloudServer.Call c) {
        String token = c.header("token");
        Session s = token == null ? null : sessions.get(token);
        if (s == null || users.get(s.userId).status != 1) {
            throw new CloudServer.ApiError(401, 40101, "Invalid or expired token");
        }
        return s;
    }

    Session admin(CloudServer.Call c) {
        Session s = session(c);
        if (users.get(s.userId).type != ADMIN) {
            throw new CloudServer.ApiError(403, 40301, "Only an admin user may do this");
        }
        return s;
    }

    /** The registered app named in the body, else in the appId header. */
    App app(CloudServer.Call c, Integer bodyAppId) {
        Long headerAppId = c.headerLong("appId");
        long id = bodyAppId != null && bodyAppId != 0 ? bodyAppId : headerAppId != null ? headerAppId : 0;
        App app = apps.get((int) id);
        if (app == null) {
            throw new CloudServer.ApiError(AccountRoutes.APP_NOT_REGISTERED, "The app is not registered");
        }
        return app;
    }

    // endregion

    // region organisations

    /** The organisations a user reaches: those linked to it and all below them; narrowed to the
     *  subtree of the organizationId header when that lies inside. */
    Set<Long> scope(User u, Long headerOrg) {
        Set<Long> all = new LinkedHashSet<>();
        for (Long id : u.orgs.keySet()) {
            all.addAll(subtree(id));
        }
        return headerOrg != null && all.contains(headerOrg) ? subtree(headerOrg) : all;
    }

    Set<Long> subtree(long root) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(root);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Org o : orgs.values()) {
                if (o.parentId != null && out.contains(o.parentId) && out.add(o.id)) {
                    grew = true;
                }
            }
        }
        return out;
    }

    long rootOf(long orgId) {
        Org o = orgs.get(orgId);
        while (o != null && o.parentId != null && orgs.containsKey(o.parentId)) {
            o = orgs.get(o.parentId);
        }
        return o == null ? orgId : o.id;
    }

    /** A user's primary organisation: the first one linked to it. */
    Org primaryOrg(User u) {
        return u.orgs.isEmpty() ? null : orgs.get(u.orgs.keySet().iterator().next());
    }

    // endregion

    // region tags and quarantines

    /** Tag ids are 32 hex digits (the tag uuid) or 8 (its serial, bytes 6..9 of the uuid, as the
     *  app's hasSerialNo compares them); case and dashes don't matter. */
    static boolean sameTag(String a, String b) {
        a = a == null ? "" : a.replace("-", "").trim().toLowerCase(Locale.ROOT);
        b = b == null ? "" : b.replace("-", "").trim().toLowerCase(Locale.ROOT);
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }
        if (a.length() == 8 && b.length() == 32) {
            return b.substring(12, 20).equals(a);
        }
        return b.length() == 8 && a.length() == 32 && a.substring(12, 20).equals(b);
    }

    /** The newest registration of a tag, or null. */
    Quarantine quarantineOf(String tag) {
        for (int i = quarantines.size() - 1; i >= 0; i--) {
            if (sameTag(quarantines.get(i).tag, tag)) {
                return quarantines.get(i);
            }
        }
        return null;
    }

    double setting(String name) {
        return settings.get(name).getAsDouble();
    }

    // endregion

    // region JSON helpers

    static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Numbers may come as JSON numbers or as text (UserPrivilegeAddParam sends text, "null" for none). */
    static Long longOf(JsonObject o, String key) {
        return parseLong(str(o, key));
    }

    static Integer intOf(JsonObject o, String key) {
        Long v = longOf(o, key);
        return v == null ? null : v.intValue();
    }

    static Double doubleOf(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long parseLong(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String sha256(String text) {
        return hex(digest("SHA-256", text));
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region rows

    static final class Org {
        final long id;
        final Long parentId;
        final String name;
        long networkId;
        String networkKey;
        long version;

        Org(long id, Long parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    static final class App {
        int id;
        String deviceId;
        String deviceToken;
        String bundleClientId;
        String bundlePackage;
        String appVersion;
        String modelInfo;
        String osInfo;
        Integer projectId;
        String language;
        long orgId;
        /** The phone's ids, given at its first sign-in. */
        int phoneId;
    }

    static final class User {
        long id;
        String userName;
        String name;
        String displayName;
        String email;
        int type;
        /** 1 active, 0 disabled */
        int status = 1;
        String salt;
        String hash;
        long version;
        /** organisation id to permission id */
        final Map<Long, Integer> orgs = new LinkedHashMap<>();
        final List<Privilege> privileges = new ArrayList<>();
        final List<JsonObject> preferences = new ArrayList<>();
    }

    static final class Session {
        long userId;
        int appId;
        int phoneId;
    }

    static final class Privilege {
        long id;
        long userId;
        long orgId;
        long indexId;
        String value;
        long version;
    }

    static final class Quarantine {
        long id;
        String tag;
        String name;
        String uniqueId;
        String zipCode;
        long orgId;
        long registeredBy;
        long createdAt;
        long timeToQuarantineSec;
        int periodDays;
        Double homeLat;
        Double homeLng;
        /** The first end-user login with this tag, and the app it came from. */
        Long loginAt;
        Integer appId;

        long endsAt() {
            return createdAt + periodDays * 86_400_000_000L;
        }

        long deadline() {
            return createdAt + timeToQuarantineSec * 1_000_000L;
        }

        boolean homeSet() {
            return homeLat != null && homeLng != null;
        }
    }

    static final class Beacon {
        long at;
        long quarantineId;
        int dataType;
        boolean tagHeard;
        boolean outside;
        double distance;
        int battery;
        boolean charging;
        JsonObject body;
    }

    static final class Damage {
        long at;
        String guid;
        String serialKey;
        boolean tampered;
    }

    // endregion
}
