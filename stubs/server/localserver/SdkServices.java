/*
 * STAND-IN (test scope): part of the local server (see LocalServer). The analytics/push SDK's
 * server (com.bravovel.notifypassive; hosts sdk-server.example and uninstall.io, paths /api/v1/...
 * and /apiv1.9/...): user registration (/api/v1/appusers), heartbeat, advertising-id upload
 * (/api/v1/clients/user-data), push token sync and the other calls of its Constants.
 * A POST needs the SDK's signed headers ("Authorization: SDKTOKEN <token>:<signature>" and
 * "X-Date"; the signature's secret is the app's, so it is not checked) and a JSON body; it is kept
 * per path and answered 200 with {"success":true,...}. A GET on the same path lists what was kept
 * there ({"success":true,"records":[...]}), narrowed by ?uuid= when given.
 */
package localserver;

import localserver.LocalServer.Request;
import localserver.LocalServer.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SdkServices {

    private final Map<String, List<String>> received = new LinkedHashMap<>();
    private final Map<String, String> usersByUuid = new LinkedHashMap<>();

    synchronized Response handle(Request r) {
        String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        if ("GET".equals(r.method)) {
            String uuid = r.param("uuid");
            List<Object> records = new ArrayList<>();
            for (String body : received.getOrDefault(path, new ArrayList<>())) {
                if (uuid.isEmpty() || uuid.equals(Json.field(body, "uuid"))) {
                    records.add(new Json.Raw(body));
                }
            }
            return Response.json(Json.obj("success", true, "records", records));
        }
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("SDKTOKEN ") || !auth.contains(":") || r.header("X-Date") == null) {
            return Response.json(401, Json.obj("success", false, "message", "unsigned request"));
        }
        String body = r.body.trim();
        if (!body.startsWith("{") && !body.startsWith("[")) {
            return Response.json(400, Json.obj("success", false, "message", "JSON body needed"));
        }
        received.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
        String uuid = Json.field(body, "uuid");
        if (path.equals("/api/v1/appusers")) {
            if (uuid.isEmpty()) {
                return Response.json(400, Json.obj("success", false, "message", "uuid needed"));
            }
            boolean isNew = !usersByUuid.containsKey(uuid);
            usersByUuid.put(uuid, body);
            return Response.json(Json.obj("success", true, "uuid", uuid, "new_user", isNew,
                    "user_no", new ArrayList<>(usersByUuid.keySet()).indexOf(uuid) + 1));
        }
        return Response.json(Json.obj("success", true, "received", received.get(path).size()));
    }
}
