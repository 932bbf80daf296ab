/*
 * Part of the cloud REST stand-in (see CloudServer): quarantine registration, the end user's tag
 * login, beacon data, damaged-tag reports, and the alert counts computed from them, as
 * com.jaldevex.cloud.imsafe.ImSafeService calls them.
 *
 * The end user's token header is the tag id (the app saves the scanned tag as END_USER_TOKEN);
 * the admin's is the token from POST login.
 *
 * Alerts, counted over the registrations whose period is running, from what was stored:
 * - battery: a report with the phone at 15% or less and not charging (phoneBatteryState 1);
 * - person away from phone: a report that carries no tag data (the phone did not hear the tag);
 * - out of quarantine: a report flagged outsideFence, or farther from home than the geofence radius;
 * - phone unreachable: a gap between the phone's reports (from its login until now) longer than
 *   three reporting intervals;
 * - missing: such a gap between hearings of the tag while the phone did report in between;
 * - tamper: a damaged-tag report with tamper set for the tag;
 * - not reached quarantine: no home place yet when the time to quarantine is over;
 * - time to quarantine: no home place yet while that time still runs;
 * - unacknowledged messages: none, as no route sends messages.
 */
package cloudserver;

import cloudserver.CloudServer.ApiError;
import cloudserver.CloudServer.Call;
import cloudserver.Store.App;
import cloudserver.Store.Beacon;
import cloudserver.Store.Damage;
import cloudserver.Store.Quarantine;
import cloudserver.Store.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cloudserver.Store.doubleOf;
import static cloudserver.Store.intOf;
import static cloudserver.Store.str;

final class QuarantineRoutes {

    static final int TAG_IN_USE = 50025;
    /** BaseViewModel.isQuarantineInvalid: 50026 quarantine deleted (here: none for the tag). */
    static final int NO_QUARANTINE = 50026;
    /** BaseViewModel.isQuarantineInvalid: 50027 quarantine expired. */
    static final int QUARANTINE_EXPIRED = 50027;
    static final int LOW_BATTERY = 15;
    /** BeaconData.BeaconDataType.I_AM_QUARANTINE.ordinal */
    static final int I_AM_QUARANTINE = 1;

    private static final String[] KINDS = {"battery", "missing", "tamper", "personAwayFrmPhone", "phnUnreachable",
            "outOfQuarantine", "notReachedQuarantine", "timeToQuarantine", "unackMsg"};

    private final Store store;

    QuarantineRoutes(Store store) {
        this.store = store;
    }

    /** POST quarantine-reg (signed in): a tag, a person, a time to reach quarantine and a period in days. */
    JsonElement register(Call c) {
        Session s = store.session(c);
        JsonObject body = c.object();
        String tag = str(body, "deviceUuid") != null ? str(body, "deviceUuid") : str(body, "deviceUUID");
        Integer period = intOf(body, "quarantinePeriod");
        if (tag == null || tag.trim().isEmpty() || period == null || period <= 0) {
            throw new ApiError(400, 40001, "A tag and a quarantine period in days are required");
        }
        Quarantine existing = store.quarantineOf(tag);
        long now = store.now();
        if (existing != null && existing.endsAt() > now) {
            throw new ApiError(TAG_IN_USE, "This tag is registered to a running quarantine");
        }
        // TagRegisterTask sends the seconds in timeToQuarantineToServerInSec; TagViewModel puts them in quarantineTime.
        Integer seconds = intOf(body, "timeToQuarantineToServerInSec");
        if (seconds == null || seconds <= 0) {
            seconds = intOf(body, "quarantineTime");
        }
        Quarantine q = new Quarantine();
        q.id = store.nextQuarantineId++;
        q.tag = tag.trim();
        q.name = str(body, "name");
        q.uniqueId = str(body, "uniqueId");
        q.zipCode = str(body, "zipCode");
        q.timeToQuarantineSec = seconds != null && seconds > 0 ? seconds : (long) store.setting("timeToQuarantine");
        q.periodDays = period;
        q.createdAt = now;
        q.registeredBy = s.userId;
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        q.orgId = scope.iterator().next();
        store.quarantines.add(q);
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("qId", q.id);
        data.addProperty("message", "Quarantine registered for " + q.name);
        return data;
    }

    /** POST quarantine-user-login: a registered tag logs in (status 1, or 2 once the home place is
     *  known); an unknown tag gets 50026 and one whose period is over 50027. */
    JsonElement endUserLogin(Call c) {
        JsonObject body = c.object();
        App app = store.app(c, intOf(body, "appId"));
        String tag = str(body, "deviceUuid");
        Quarantine q = store.quarantineOf(tag != null && !tag.isEmpty() ? tag : c.header("token"));
        if (q == null || !store.subtree(app.orgId).contains(q.orgId)) {
            throw new ApiError(NO_QUARANTINE, "No quarantine is registered for this tag");
        }
        if (q.endsAt() <= store.now()) {
            throw new ApiError(QUARANTINE_EXPIRED, "The quarantine period of this tag is over");
        }
        if (q.loginAt == null) {
            q.loginAt = store.now();
        }
        q.appId = app.id;
        if (str(body, "language") != null) {
            app.language = str(body, "language");
        }
        JsonObject data = placeAnswer(q, q.homeSet() ? 2 : 1, "Welcome " + (q.name == null ? "" : q.name).trim());
        data.addProperty("deviceGuid", q.tag);
        data.addProperty("devicePairingKey", pairingKey(q.tag));
        data.addProperty("redirect", 0);
        return data;
    }

    /** POST beacon-data (the logged-in tag): stores the report; an "I am in quarantine" report with a
     *  position sets the home place, which the answer carries back (empty until then). */
    JsonElement beaconData(Call c) {
        Quarantine q = loggedInTag(c);
        JsonObject body = c.object();
        Beacon b = new Beacon();
        b.at = store.now();
        b.quarantineId = q.id;
        b.body = body;
        Integer type = intOf(body, "dataType");
        b.dataType = type == null ? 0 : type;
        String payload = str(body, "data");
        b.tagHeard = payload != null && !payload.isEmpty();
        Double lat = doubleOf(body, "lat");
        Double lng = doubleOf(body, "lng");
        if (b.dataType == I_AM_QUARANTINE && lat != null && lng != null) {
            q.homeLat = lat;
            q.homeLng = lng;
        }
        if (q.homeSet() && lat != null && lng != null) {
            b.distance = metres(q.homeLat, q.homeLng, lat, lng);
        }
        Integer fence = intOf(body, "outsideFence");
        b.outside = (fence != null && fence == 1) || b.distance > store.setting("geofenceRadius");
        Integer battery = intOf(body, "phoneBattery");
        Integer batteryState = intOf(body, "phoneBatteryState");
        b.battery = battery == null ? 0 : battery;
        b.charging = batteryState != null && batteryState == 1;
        store.beacons.add(b);
        return placeAnswer(q, 1, "Report saved");
    }

    /** POST damaged-tag (signed in, or a logged-in tag): stores each report. */
    JsonElement damagedTags(Call c) {
        String token = c.header("token");
        if (token == null || !store.sessions.containsKey(token)) {
            loggedInTag(c);
        }
        int count = 0;
        for (JsonElement e : c.array()) {
            JsonObject report = e.getAsJsonObject();
            Damage d = new Damage();
            d.at = store.now();
            d.guid = str(report, "guid");
            d.serialKey = str(report, "serialKey");
            Integer tamper = intOf(report, "tamper");
            d.tampered = tamper != null && tamper == 1;
            store.damages.add(d);
            count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("message", count + " report(s) saved");
        return data;
    }

    /** GET admin-dashboard-counts/1 (signed in): counts over the caller's organisations. */
    JsonElement dashboardCounts(Call c) {
        Session s = store.session(c);
        Set<Long> scope = store.scope(store.users.get(s.userId), c.headerLong("organizationId"));
        long now = store.now();
        int running = 0;
        int onboarded = 0;
        int expired = 0;
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (String kind : KINDS) {
            counts.put(kind, new int[2]);
        }
        for (Quarantine q : store.quarantines) {
            if (!scope.contains(q.orgId)) {
                continue;
            }
            if (q.endsAt() <= now) {
                expired++;
                continue;
            }
            running++;
            if (q.loginAt != null) {
                onboarded++;
            }
            for (Map.Entry<String, List<JsonObject>> alerts : alerts(q, now).entrySet()) {
                int[] n = counts.get(alerts.getKey());
                n[0] += alerts.getValue().size();
                n[1] += alerts.getValue().isEmpty() ? 0 : 1;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("qCount", running);
        data.addProperty("onboardedUserCount", onboarded);
        data.addProperty("expiredUserCount", expired);
        for (Map.Entry<String, int[]> n : counts.entrySet()) {
            // AdminDashBoardCount spells the person-away pair personAwayFrmPhoneCount / ...UserCount.
            String name = n.getKey().equals("personAwayFrmPhone") ? "personAwayFrmPhone" : n.getKey() + "Alert";
            data.addProperty(name + "Count", n.getValue()[0]);
            data.addProperty(name + "UserCount", n.getValue()[1]);
        }
        return data;
    }

    /** GET user-alert-counts/1 (the logged-in tag): its own alerts, as a one-element list. */
    JsonElement userAlertCounts(Call c) {
        Quarantine q = loggedInTag(c);
        Map<String, List<JsonObject>> alerts = alerts(q, store.now());
        JsonObject row = new JsonObject();
        row.addProperty("batteryAlertCount", alerts.get("battery").size());
        row.add("batteryAlerts", array(alerts.get("battery")));
        row.addProperty("missingAlertCount", alerts.get("missing").size());
        row.add("missingAlerts", array(alerts.get("missing")));
        row.addProperty("tamperAlertCount", alerts.get("tamper").size());
        row.add("tamperAlerts", array(alerts.get("tamper")));
        row.addProperty("personAwayFrmPhoneCount", alerts.get("personAwayFrmPhone").size());
        row.add("personAwayFromPhoneAlerts", array(alerts.get("personAwayFrmPhone")));
        row.addProperty("phnUnreachableAlertCount", alerts.get("phnUnreachable").size());
        row.add("phnUnreachableAlerts", array(alerts.get("phnUnreachable")));
        JsonArray data = new JsonArray();
        data.add(row);
        return data;
    }

    /** The registration behind the end user's token (its tag), which must have logged in and still run. */
    private Quarantine loggedInTag(Call c) {
        Quarantine q = store.quarantineOf(c.header("token"));
        if (q == null) {
            throw new ApiError(NO_QUARANTINE, "No quarantine is registered for this tag");
        }
        if (q.endsAt() <= store.now()) {
            throw new ApiError(QUARANTINE_EXPIRED, "The quarantine period of this tag is over");
        }
        if (q.loginAt == null) {
            throw new ApiError(401, 40101, "This tag has not logged in");
        }
        return q;
    }

    /** What both the tag login and a report tell the phone: state, home place, radius, interval.
     *  A report's status is 1 (the only success the app's report observers know); the login's is 1,
     *  or 2 when the home place is known (ScanTagFragment then goes to "I am here"). */
    private JsonObject placeAnswer(Quarantine q, int status, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("message", message);
        data.addProperty("quarantineStatus", q.homeSet() ? 2 : 1);
        data.addProperty("quarenLat", q.homeSet() ? String.valueOf(q.homeLat) : "");
        data.addProperty("quarenLong", q.homeSet() ? String.valueOf(q.homeLng) : "");
        data.addProperty("geofenceRadius", store.setting("geofenceRadius"));
        data.addProperty("reportingInterval", (long) store.setting("reportingInterval"));
        return data;
    }

    /** Each kind of alert of one registration, as AlertDetails {message, timestamp}. */
    private Map<String, List<JsonObject>> alerts(Quarantine q, long now) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (String kind : KINDS) {
            out.put(kind, new ArrayList<>());
        }
        long window = 3 * (long) store.setting("reportingInterval") * 1_000_000L;
        List<Long> reports = new ArrayList<>();
        List<Long> hearings = new ArrayList<>();
        if (q.loginAt != null) {
            reports.add(q.loginAt);
            hearings.add(q.loginAt);
        }
        for (Beacon b : store.beacons) {
            if (b.quarantineId != q.id) {
                continue;
            }
            reports.add(b.at);
            if (b.tagHeard) {
                hearings.add(b.at);
            }
            if (b.battery > 0 && b.battery <= LOW_BATTERY && !b.charging) {
                out.get("battery").add(alert("Phone battery at " + b.battery + "%", b.at));
            }
            if (!b.tagHeard && b.dataType != I_AM_QUARANTINE) {
                out.get("personAwayFrmPhone").add(alert("The phone reported without hearing the tag", b.at));
            }
            if (b.outside) {
                out.get("outOfQuarantine").add(alert("Outside the quarantine place (" + Math.round(b.distance) + " m)", b.at));
            }
        }
        if (q.loginAt != null) {
            reports.add(now);
            hearings.add(now);
            for (int i = 1; i < reports.size(); i++) {
                if (reports.get(i) - reports.get(i - 1) > window) {
                    out.get("phnUnreachable").add(alert("No report from the phone for "
                            + (reports.get(i) - reports.get(i - 1)) / 60_000_000L + " min", reports.get(i - 1)));
                }
            }
            for (int i = 1; i < hearings.size(); i++) {
                long from = hearings.get(i - 1);
                long to = hearings.get(i);
                boolean phoneReported = false;
                for (Long at : reports) {
                    phoneReported |= at > from && at < to;
                }
                if (to - from > window && phoneReported) {
                    out.get("missing").add(alert("The tag was not heard for " + (to - from) / 60_000_000L + " min", from));
                }
            }
        }
        for (Damage d : store.damages) {
            if (d.tampered && (Store.sameTag(d.guid, q.tag) || Store.sameTag(d.serialKey, q.tag))) {
                out.get("tamper").add(alert("The tag reports tampering", d.at));
            }
        }
        if (!q.homeSet()) {
            String kind = now > q.deadline() ? "notReachedQuarantine" : "timeToQuarantine";
            out.get(kind).add(alert("Quarantine place not confirmed", q.deadline()));
        }
        return out;
    }

    /** The tag's pairing key, Base64: its 16-byte UUID AES-decrypted with the all-zero key, XOR the
     *  UUID (the rule the SDK enables a tag with); empty for an id that is not 32 hex digits. */
    static String pairingKey(String tag) {
        String hex = tag == null ? "" : tag.replace("-", "");
        if (!hex.matches("[0-9a-fA-F]{32}")) {
            return "";
        }
        byte[] uuid = new byte[16];
        for (int i = 0; i < 16; i++) {
            uuid[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
            byte[] key = aes.doFinal(uuid);
            for (int i = 0; i < 16; i++) {
                key[i] ^= uuid[i];
            }
            return Base64.getEncoder().encodeToString(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject alert(String message, long at) {
        JsonObject a = new JsonObject();
        a.addProperty("message", message);
        a.addProperty("timestamp", String.valueOf(at));
        return a;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
