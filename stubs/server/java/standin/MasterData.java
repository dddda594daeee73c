/*
 * The master-data file of the server stand-in (FileService.svc/DownloadFile): an XML document whose <Data>
 * element holds one child per section, each section's text being a JSON array in the shape Splash.LoadFile
 * and RefreshData.LoadFile parse. Built from the data file for one employee and the asked date; every value
 * is sent as a string, and the "JSON-in-string" fields (DocData, VisitData, SkuData, Answer) as JSON text.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class MasterData {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** PDF/video and survey/quiz windows: read by the app with "MM/dd/yy", which takes a 4-digit year as is. */
    static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /** getDoctorWithSampleQty/GiftQty: month first, 4-digit year third. */
    static final DateTimeFormatter MONTH_FIRST = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    /** getSampleQty: year first, month second. */
    static final DateTimeFormatter YEAR_FIRST = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final JsonObject data;
    private final Documents documents;

    MasterData(JsonObject data, Documents documents) {
        this.data = data;
        this.documents = documents;
    }

    /** The whole XML document for this employee and date. */
    String document(String empId, LocalDate date) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>");
        for (Map.Entry<String, JsonElement> section : sections(empId, date).entrySet()) {
            String text = section.getValue() == null ? "null" : GSON.toJson(section.getValue());
            xml.append('<').append(section.getKey()).append('>').append(StandInServer.escape(text))
                    .append("</").append(section.getKey()).append('>');
        }
        return xml.append("</Data>").toString();
    }

    /** Section name to its JSON array, in the order Splash reads them; null is sent as the text "null". */
    Map<String, JsonElement> sections(String empId, LocalDate date) {
        Map<String, JsonObject> customers = customers(empId);
        Map<String, String> skuNames = new HashMap<>();
        for (JsonElement p : data.getAsJsonArray("products")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("Skus")) {
                skuNames.put(str(s, "SkuId"), str(s, "Name"));
            }
        }
        Map<String, String> giftNames = new HashMap<>();
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            giftNames.put(str(g, "GiftId"), str(g, "Name"));
        }

        Map<String, JsonElement> s = new LinkedHashMap<>();
        s.put("GetAllDoctors", doctors(customers.values(), date));
        s.put("GetAllProductByEmployeeAndDoctorID", products());
        s.put("GetAllContactPoint", data.getAsJsonArray("contactPoints"));
        JsonArray gifts = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            gifts.add(obj("Data", str(g, "GiftId") + "-" + str(g, "Name")));
        }
        s.put("GetAllGifts", gifts);
        JsonObject predays = data.getAsJsonObject("predays").getAsJsonObject(empId);
        JsonArray predaysArray = new JsonArray();
        if (predays != null) {
            predaysArray.add(predays);
        }
        s.put("predays", predays == null ? null : predaysArray);
        s.put("getCompititorProduct", data.getAsJsonArray("competitorProducts"));
        JsonArray pharmacies = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("pharmacies")) {
            if (customers.containsKey(str(p, "DoctorId"))) {
                pharmacies.add(p);
            }
        }
        s.put("getPharmacy", pharmacies);
        s.put("getDoctorWithSampleQty", doctorQuantities("doctorSamples", "SkuId", customers, skuNames, date,
                "ProductSkuId", "SkuName"));
        s.put("getDoctorWithGiftQty", doctorQuantities("doctorGifts", "GiftId", customers, giftNames, date,
                "GiftId", "GiftCode"));
        JsonArray stock = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("inventory")) {
            if (str(e, "EmpId").equals(empId)) {
                String id = str(e, "ItemId");
                String rec = str(e, "RecType");
                stock.add(obj("IssueQty", str(e, "Issued"), "opening", str(e, "Opening"), "balance", str(e, "Balance"),
                        "SkuId", id, "SkuCode", rec.equals("G") ? giftNames.get(id) : skuNames.get(id),
                        "currentDate", YEAR_FIRST.format(date), "RecType", rec));
            }
        }
        s.put("getSampleQty", stock);
        JsonArray pdfs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("pdfs")) {
            String path = str(e, "FilePath");
            pdfs.add(obj("ID", str(e, "ID"), "FileName", str(e, "FileName"), "Description", str(e, "Description"),
                    "FilePath", path, "NumOfPages", str(e, "Pages"), "startDate", SLASHED.format(date.minusDays(30)),
                    "endDate", SLASHED.format(date.plusDays(30)), "FileSize", String.valueOf(documents.bytes(path).length)));
        }
        s.put("getPDFDetails", pdfs);
        s.put("getDepotsDetails", data.getAsJsonArray("depots"));
        JsonArray videos = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.add(obj("ID", str(e, "ID"), "FileName", str(e, "FileName"), "Description", str(e, "Description"),
                    "FilePath", str(e, "FilePath"), "Duration", str(e, "Duration"),
                    "startDate", SLASHED.format(date.minusDays(30)), "endDate", SLASHED.format(date.plusDays(30))));
        }
        s.put("getVideoDetails", videos);
        s.put("GetAllCities", data.getAsJsonArray("cities"));
        s.put("getSpeciality", data.getAsJsonArray("specialities"));
        s.put("getDesignation", data.getAsJsonArray("designations"));
        s.put("getQualification", data.getAsJsonArray("qualifications"));
        s.put("getClasses", data.getAsJsonArray("classes"));
        s.put("GetAttendancetype", data.getAsJsonArray("attendanceTypes"));
        s.put("getPurposeOfMeeting", data.getAsJsonArray("purposes"));
        s.put("GetAllSurveyForm", forms("surveyForms", date, false));
        s.put("GetAllSurveyData", questions("surveyForms"));
        s.put("getCustomerType", data.getAsJsonArray("customerTypes"));
        s.put("GetAllQuizForm", forms("quizForms", date, true));
        s.put("GetAllQuizData", questions("quizForms"));
        return s;
    }

    /** The employee's customers by DoctorId, in data file order. */
    Map<String, JsonObject> customers(String empId) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (str(c, "EmpId").equals(empId)) {
                m.put(str(c, "DoctorId"), c.getAsJsonObject());
            }
        }
        return m;
    }

    /** One element per customer: DocData with its "DocCode-Name" row, VisitData "" or its visits as "A - B - C - D - E - F". */
    private JsonArray doctors(Iterable<JsonObject> customers, LocalDate date) {
        JsonArray a = new JsonArray();
        for (JsonObject c : customers) {
            JsonArray doc = new JsonArray();
            doc.add(obj("FirstName", str(c, "DocCode") + "-" + str(c, "Name"), "DoctorId", str(c, "DoctorId"),
                    "Address1", str(c, "Address"), "CustomerType", str(c, "CustomerType"), "Company", str(c, "Company")));
            JsonArray visits = new JsonArray();
            if (c.has("Visits")) {
                for (JsonElement v : c.getAsJsonArray("Visits")) {
                    String when = SLASHED.format(date.minusDays(v.getAsJsonObject().get("DaysAgo").getAsLong())) + " 10:30";
                    visits.add(obj("Data", String.join(" - ", str(c, "DocCode"), when, str(v, "Employee"), str(v, "Type"),
                            str(c, "Address"), str(v, "Territory"))));
                }
            }
            a.add(obj("DocData", GSON.toJson(doc), "VisitData", visits.size() == 0 ? "" : GSON.toJson(visits)));
        }
        return a;
    }

    private JsonArray products() {
        JsonArray a = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("products")) {
            JsonArray skus = new JsonArray();
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("Skus")) {
                skus.add(obj("Data", str(s, "SkuId") + "-" + str(s, "Name")));
            }
            a.add(obj("Data", str(p, "ProductId") + "-" + str(p, "Name"), "SkuData", GSON.toJson(skus)));
        }
        return a;
    }

    /** This month's samples or gifts given to the employee's customers; DoctorName is the "DocCode-Name" label. */
    private JsonArray doctorQuantities(String list, String itemKey, Map<String, JsonObject> customers,
                                       Map<String, String> names, LocalDate date, String idKey, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject c = customers.get(str(e, "DoctorId"));
            if (c != null) {
                String item = str(e, itemKey);
                a.add(obj("DoctorCode", str(c, "DocCode"), "DoctorName", str(c, "DocCode") + "-" + str(c, "Name"),
                        "currentDate", MONTH_FIRST.format(date), "qty", str(e, "Qty"), idKey, item, nameKey, names.get(item)));
            }
        }
        return a;
    }

    private JsonArray forms(String list, LocalDate date, boolean quiz) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = obj("ID", str(f, "ID"), "FormName", str(f, "FormName"),
                    "NoOfQuestions", String.valueOf(f.getAsJsonArray("Questions").size()),
                    "StartDate", SLASHED.format(date.plusDays(f.get("StartOffsetDays").getAsLong())),
                    "EndDate", SLASHED.format(date.plusDays(f.get("EndOffsetDays").getAsLong())));
            if (quiz) {
                o.addProperty("Status", str(f, "Status"));
            }
            a.add(o);
        }
        return a;
    }

    /** Every question of every form; Answer is JSON text of its answers (AnswerId, Answer, Type, IsEditable), "" if none. */
    private JsonArray questions(String list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject f = e.getAsJsonObject();
            for (JsonElement q : f.getAsJsonArray("Questions")) {
                JsonArray answers = new JsonArray();
                for (JsonElement an : q.getAsJsonObject().getAsJsonArray("Answers")) {
                    answers.add(obj("AnswerId", str(an, "AnswerId"), "Answer", str(an, "Answer"), "Type", str(an, "Type"),
                            "IsEditable", str(an, "IsEditable")));
                }
                a.add(obj("MFormId", str(f, "ID"), "QuestionId", str(q, "QuestionId"), "Question", str(q, "Question"),
                        "Answer", answers.size() == 0 ? "" : GSON.toJson(answers)));
            }
        }
        return a;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A JSON object from key, value, key, value, ... (values are strings). */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
