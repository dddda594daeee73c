/*
 * The survey, quiz and attendance operations of the server stand-in: UploadSurveyData and UploadQuizData
 * (Webservice/MobileService.svc, one JSON array per file, replies in the wrapped form with
 * isInsertedSuccessfully / ResponseMessage) and the SOAP 1.1 operation setAttendance of SchdulerDayView.asmx.
 * Everything received is kept in the public lists.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.MasterData.str;

public class Surveys {

    /** Every survey received (UploadSurveyData), reply "DataSaved", "Already Executed" or "Not Allowed". */
    public final List<Uploads.Received> surveys = new CopyOnWriteArrayList<>();
    /** Every quiz received (UploadQuizData), reply "DataSaved", "Already Executed" or "Not Allowed". */
    public final List<Uploads.Received> quizzes = new CopyOnWriteArrayList<>();
    /** Every attendance accepted by setAttendance: its SOAP parameters (ID, Othertype, Datetime, lat, lng, description, empid). */
    public final List<Map<String, String>> attendance = new CopyOnWriteArrayList<>();

    private final JsonObject data;
    /** Saved surveys as empid|form|customer|day and quizzes as empid|form. */
    private final Set<String> saved = new HashSet<>();
    /** empid|day to the attendance type ID marked that day. */
    private final Map<String, String> marked = new HashMap<>();

    Surveys(JsonObject data) {
        this.data = data;
    }

    /** Saves each survey of a known form unless its employee already sent that form for that customer the same day. */
    String survey(String fileName, byte[] body) {
        JsonArray results = new JsonArray();
        for (JsonElement e : items(body)) {
            JsonObject s = e.getAsJsonObject();
            String day = str(s, "SurveyDateTime").split(" ")[0];
            String message = reply(form("surveyForms", str(s, "formid")),
                    str(s, "EmpId") + "|" + str(s, "formid") + "|" + str(s, "CustId") + "|" + day);
            surveys.add(new Uploads.Received(fileName, s, s.toString().length(), message));
            results.add(result(message));
        }
        return wrapped(results);
    }

    /** Saves each quiz of a known, open form (Status "True") unless its employee already sent that quiz. */
    String quiz(String fileName, byte[] body) {
        JsonArray results = new JsonArray();
        for (JsonElement e : items(body)) {
            JsonObject q = e.getAsJsonObject();
            JsonObject form = form("quizForms", str(q, "formid"));
            String message = reply(form != null && str(form, "Status").equals("True") ? form : null,
                    str(q, "EmpId") + "|" + str(q, "formid"));
            quizzes.add(new Uploads.Received(fileName, q, q.toString().length(), message));
            results.add(result(message));
        }
        return wrapped(results);
    }

    /**
     * One attendance a day per employee (day = Datetime up to its first space): "Successfully" stores it;
     * a second one that day answers "Leave" when the first was the Leave type, else "NotAllow".
     */
    String setAttendance(Map<String, String> p) {
        String key = p.getOrDefault("empid", "") + "|" + p.getOrDefault("Datetime", "").split(" ")[0];
        String before = marked.get(key);
        if (before != null) {
            return typeName(before).equals("Leave") ? "Leave" : "NotAllow";
        }
        marked.put(key, p.getOrDefault("ID", ""));
        attendance.add(new LinkedHashMap<>(p));
        return "Successfully";
    }

    private String reply(JsonObject form, String key) {
        if (form == null) {
            return "Not Allowed";
        }
        return saved.add(key) ? "DataSaved" : "Already Executed";
    }

    private JsonObject form(String list, String id) {
        for (JsonElement f : data.getAsJsonArray(list)) {
            if (str(f, "ID").equals(id)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    private String typeName(String id) {
        for (JsonElement t : data.getAsJsonArray("attendanceTypes")) {
            if (str(t, "ID").equals(id)) {
                return str(t, "Name");
            }
        }
        return "";
    }

    private static JsonObject result(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("isInsertedSuccessfully", message.equals("DataSaved"));
        r.addProperty("ResponseMessage", message);
        return r;
    }

    private static JsonArray items(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static String wrapped(JsonArray results) {
        return MasterData.GSON.toJson(MasterData.GSON.toJson(results));
    }
}
