/*
 * The upload operations of the server stand-in (Webservice/MobileService.svc): calls, new farmers and
 * images. Everything received is kept in the public lists. Call and farmer replies are in the service's
 * wrapped form: a JSON string literal whose text is the result array (the app strips the outer quotes and
 * every backslash, URL-decodes, then parses the array).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.MasterData.str;

public class Uploads {

    /** One thing received: the uploaded file's name, the JSON item (null for an image), its size in bytes, the reply message. */
    public static final class Received {
        public final String name;
        public final JsonObject item;
        public final int size;
        public final String reply;

        Received(String name, JsonObject item, int size, String reply) {
            this.name = name;
            this.item = item;
            this.size = size;
            this.reply = reply;
        }
    }

    /** Every call received (UploadCallsData_New), reply "CallSaved" or "Already Executed". */
    public final List<Received> calls = new CopyOnWriteArrayList<>();
    /** Every farmer received (UploadNewFarmer), reply "DataSaved" or "Already Executed". */
    public final List<Received> farmers = new CopyOnWriteArrayList<>();
    /** Every image received (UploadImage). */
    public final List<Received> images = new CopyOnWriteArrayList<>();

    private final JsonObject data;
    private final DayPlans plans;
    /** employeeId|customer|day of every saved call. */
    private final Set<String> visited = new HashSet<>();

    Uploads(JsonObject data, DayPlans plans) {
        this.data = data;
        this.plans = plans;
    }

    /**
     * Saves each call unless its employee already has a saved call on the same customer (docDetail, else _Docname)
     * the same day (date, else executionDateTime up to its first space). A saved call whose groupIdPlanned is a
     * plannerID marks that plan executed.
     */
    String calls(String fileName, byte[] body) {
        JsonArray results = new JsonArray();
        JsonArray items = items(body);
        for (int i = 0; i < items.size(); i++) {
            JsonObject call = items.get(i).getAsJsonObject();
            String customer = first(str(call, "docDetail"), str(call, "_Docname"));
            String day = first(str(call, "date"), str(call, "executionDateTime").split(" ")[0]);
            String key = str(call, "employeeId") + "|" + customer + "|" + day;
            boolean saved = customer.isEmpty() || visited.add(key);
            String message = saved ? "CallSaved" : "Already Executed";
            if (saved && !str(call, "groupIdPlanned").isEmpty()) {
                plans.execute(str(call, "groupIdPlanned"));
            }
            calls.add(new Received(fileName, call, call.toString().length(), message));
            JsonObject r = new JsonObject();
            r.addProperty("CallNo", i);
            r.addProperty("isExecutedSuccessfully", saved);
            r.addProperty("CallResponseMessage", message);
            results.add(r);
        }
        return wrapped(results);
    }

    /**
     * Saves each farmer as a new customer of its EmployeeID (next DoctorId and DocCode), unless a customer with the
     * same mobile number exists already.
     */
    String farmers(String fileName, byte[] body) {
        JsonArray results = new JsonArray();
        JsonArray items = items(body);
        for (int i = 0; i < items.size(); i++) {
            JsonObject farmer = items.get(i).getAsJsonObject();
            String mobile = str(farmer, "MobileNumber1").trim();
            boolean known = false;
            int lastId = 0;
            int lastCode = 0;
            for (JsonElement c : data.getAsJsonArray("customers")) {
                known |= !mobile.isEmpty() && str(c, "MobileNumber").equals(mobile);
                lastId = Math.max(lastId, Integer.parseInt(str(c, "DoctorId")));
                lastCode = Math.max(lastCode, Integer.parseInt(str(c, "DocCode")));
            }
            if (!known) {
                JsonObject c = MasterData.obj("EmpId", str(farmer, "EmployeeID"), "DoctorId", String.valueOf(lastId + 1),
                        "DocCode", String.valueOf(lastCode + 1), "Name", str(farmer, "FirstName").replace('-', ' '),
                        "CustomerType", first(str(farmer, "doctorType"), "Farmer"), "Company", "",
                        "Address", str(farmer, "Address1"), "City", str(farmer, "City"), "MobileNumber", mobile,
                        "Speciality", "", "Class", str(farmer, "Class"));
                c.add("Visits", new JsonArray());
                data.getAsJsonArray("customers").add(c);
            }
            String message = known ? "Already Executed" : "DataSaved";
            farmers.add(new Received(fileName, farmer, farmer.toString().length(), message));
            JsonObject r = new JsonObject();
            r.addProperty("RecordNo", i);
            r.addProperty("isInsertedSuccessfully", !known);
            r.addProperty("ResponseMessage", message);
            results.add(r);
        }
        return wrapped(results);
    }

    void image(String name, byte[] body) {
        images.add(new Received(name, null, body.length, "OK"));
    }

    /** The posted JSON: an array of items, or a single item. */
    private static JsonArray items(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String wrapped(JsonArray results) {
        return MasterData.GSON.toJson(MasterData.GSON.toJson(results));
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }
}
