/*
 * The day plans of the server stand-in (SchdulerDayView.asmx/GetSchedulerDayView). Plans come from the data
 * file ("plans", each with a DayOffset from the day the server starts) or from addPlan, and are answered as
 * the rows DayViewActivity.setListData reads: one customer per plan, or "Group Call" with DocArray.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.MasterData.obj;
import static standin.MasterData.str;

class DayPlans {

    /** The app's dateTime, e.g. "3/7/2024" (no zero padding). */
    static final DateTimeFormatter ASKED = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US);

    private final JsonObject data;

    DayPlans(JsonObject data, LocalDate today) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("Date")) {
                p.addProperty("Date", today.plusDays(p.get("DayOffset").getAsLong()).toString());
            }
        }
    }

    /**
     * Adds a plan: DoctorIds (one id, or several for a group call), plannerID, CallType ("0" single, "1" gathering),
     * ActID ("6" marketing), Start/End ("HH:mm"), MioDescription, Executed.
     */
    void add(String empId, LocalDate date, JsonObject plan) {
        plan.addProperty("EmpId", empId);
        plan.addProperty("Date", date.toString());
        data.getAsJsonArray("plans").add(plan);
    }

    /** Marks the plan with this plannerID executed; false if there is none. */
    boolean execute(String plannerId) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (str(e, "plannerID").equals(plannerId)) {
                e.getAsJsonObject().addProperty("Executed", true);
                return true;
            }
        }
        return false;
    }

    /** The rows for this employee and date, in plan start order. */
    JsonArray rows(String empId, LocalDate date) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (str(e, "EmpId").equals(empId) && str(e, "Date").equals(date.toString())) {
                plans.add(e.getAsJsonObject());
            }
        }
        plans.sort((a, b) -> str(a, "Start").compareTo(str(b, "Start")));
        JsonArray rows = new JsonArray();
        for (JsonObject p : plans) {
            rows.add(row(p, date));
        }
        return rows;
    }

    /** The reply body: {"d": the rows as JSON text}, or {"d": "noplans"}. */
    String reply(String empId, LocalDate date) {
        JsonArray rows = rows(empId, date);
        JsonObject reply = new JsonObject();
        reply.addProperty("d", rows.size() == 0 ? "noplans" : MasterData.GSON.toJson(rows));
        return MasterData.GSON.toJson(reply);
    }

    private JsonObject row(JsonObject p, LocalDate date) {
        List<JsonObject> docs = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("DoctorIds")) {
            ids.add(id.getAsString());
            docs.add(customer(id.getAsString()));
        }
        JsonObject first = docs.get(0);
        boolean group = docs.size() > 1;
        return obj("DocCode", group ? "0" : str(first, "DocCode"),
                "DoctorName", group ? "Group Call" : str(first, "Name"),
                "DoctorID", group ? "0" : str(first, "DoctorId"),
                "Speciality", group ? "" : str(first, "Speciality"),
                "Class", group ? "" : str(first, "Class"),
                "plannerID", str(p, "plannerID"),
                "startdate", STAMP.format(date.atTime(LocalTime.parse(str(p, "Start")))),
                "enddate", STAMP.format(date.atTime(LocalTime.parse(str(p, "End")))),
                "IsExecuted", p.get("Executed").getAsBoolean() ? "ExecutedPlan" : "unExecutedPlan",
                "MioDescription", str(p, "MioDescription"),
                "CallType", str(p, "CallType"),
                "DocArray", group ? String.join(",", ids) : "",
                "MobileNumber", group ? "" : str(first, "MobileNumber"),
                "City", str(first, "City"),
                "DocType", str(first, "CustomerType"),
                "ActID", str(p, "ActID"),
                "CompanyName", group ? "" : str(first, "Company"));
    }

    private JsonObject customer(String doctorId) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (str(c, "DoctorId").equals(doctorId)) {
                return c.getAsJsonObject();
            }
        }
        throw new IllegalStateException("plan names unknown customer " + doctorId);
    }
}
