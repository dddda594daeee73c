/*
 * The contact-point operation of the server stand-in: POST MobileService.svc/UploadContactPointData_New/<name>
 * (no Webservice/ segment: the app builds it on its MobileService root), the body a JSON array of visits
 * (ContactPointId, EmpId, MDateTime "dd/MM/yyyy HH:mm:ss", ...). The reply is in the service's wrapped form, one
 * {isInsertedSuccessfully, ResponseMessage} per visit.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.MasterData.str;

public class ContactPointVisits {

    /** Every visit received, with the reply message it got. */
    public final List<Uploads.Received> visits = new CopyOnWriteArrayList<>();
    /** EmpId|ContactPointId|day of every saved visit. */
    private final Set<String> marked = new HashSet<>();

    /**
     * Saves each visit unless its employee has already marked the same contact point that day
     * ("Already Contact Point Marked"). Visits for an activity (ContactPointId "-1") are always saved.
     */
    synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonArray results = new JsonArray();
        try {
            JsonElement body = JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject visit = e.getAsJsonObject();
                String point = str(visit, "ContactPointId");
                String key = str(visit, "EmpId") + "|" + point + "|" + str(visit, "MDateTime").split(" ")[0];
                boolean saved = point.equals("-1") || marked.add(key);
                String message = saved ? "DataSaved" : "Already Contact Point Marked";
                visits.add(new Uploads.Received(name, visit, visit.toString().length(), message));
                JsonObject r = new JsonObject();
                r.addProperty("isInsertedSuccessfully", saved);
                r.addProperty("ResponseMessage", message);
                results.add(r);
            }
        } catch (RuntimeException e) {
            StandInServer.send(x, 400, "text/plain", String.valueOf(e));
            return;
        }
        StandInServer.send(x, 200, "application/json; charset=utf-8", MasterData.GSON.toJson(MasterData.GSON.toJson(results)));
    }
}
