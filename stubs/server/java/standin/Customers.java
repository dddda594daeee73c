/*
 * The customer operations of the server stand-in (SOAP 1.1 on SchdulerDayView.asmx): a new customer added
 * by an employee (InsertNewDoctor, answering "OK") and a customer location change request
 * (PostResetLocation, answering "Successfully", or "Already" while one is pending for that customer).
 * Everything received is kept in the public lists; an accepted customer joins the employee's customers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.MasterData.str;

public class Customers {

    /** Every InsertNewDoctor received (its parameters by name), accepted or not. */
    public final List<Map<String, String>> newCustomers = new CopyOnWriteArrayList<>();
    /** Every PostResetLocation accepted (its parameters by name). */
    public final List<Map<String, String>> locationRequests = new CopyOnWriteArrayList<>();

    private final JsonObject data;

    Customers(JsonObject data) {
        this.data = data;
    }

    void register(Map<String, StandInServer.SoapOperation> soap) {
        soap.put("InsertNewDoctor", this::insertNewDoctor);
        soap.put("PostResetLocation", this::postResetLocation);
    }

    /**
     * Adds the customer for EmployeeId (next DoctorId and DocCode) and answers "OK". Refuses an unknown
     * employee, a missing name or class, and a first mobile number some customer has already.
     */
    private String insertNewDoctor(Map<String, String> p) {
        newCustomers.add(p);
        String empId = p.getOrDefault("EmployeeId", "");
        String className = name("classes", "ClassId", p.get("ClassId"), "ClassName");
        if (!known("employees", "EmpId", empId)) {
            return "Invalid Employee";
        }
        if (p.getOrDefault("DoctorName", "").trim().isEmpty() || className == null) {
            return "Invalid Data";
        }
        String mobile = lastTen(p.getOrDefault("MobileNumber1", ""));
        int lastId = 0;
        int lastCode = 0;
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (!mobile.isEmpty() && lastTen(str(c, "MobileNumber")).equals(mobile)) {
                return "Mobile Number Already Exists";
            }
            lastId = Math.max(lastId, Integer.parseInt(str(c, "DoctorId")));
            lastCode = Math.max(lastCode, Integer.parseInt(str(c, "DocCode")));
        }
        String designation = name("designations", "DesignationId", p.get("DesignationId"), "DesignationName");
        String speciality = name("specialities", "SpecialityId", p.get("SpecialityId"), "SpecialiityName");
        JsonObject c = MasterData.obj("EmpId", empId, "DoctorId", String.valueOf(lastId + 1),
                "DocCode", String.valueOf(lastCode + 1), "Name", p.get("DoctorName").trim(),
                "CustomerType", designation == null ? "" : designation, "Company", "",
                "Address", (p.getOrDefault("Address1", "") + " " + p.getOrDefault("Address2", "")).trim(),
                "City", p.getOrDefault("City", ""), "MobileNumber", mobile.isEmpty() ? "" : "92" + mobile,
                "Speciality", speciality == null ? "" : speciality, "Class", className);
        c.add("Visits", new JsonArray());
        data.getAsJsonArray("customers").add(c);
        return "OK";
    }

    /**
     * Keeps the request and answers "Successfully"; "Already" while a request for the same employee and
     * customer is kept. Refuses a customer not of that employee.
     */
    private String postResetLocation(Map<String, String> p) {
        String empId = p.getOrDefault("empId", "");
        String docId = p.getOrDefault("docId", "");
        boolean ofEmployee = false;
        for (JsonElement c : data.getAsJsonArray("customers")) {
            ofEmployee |= str(c, "DoctorId").equals(docId) && str(c, "EmpId").equals(empId);
        }
        if (!ofEmployee) {
            return "No Such Customer";
        }
        for (Map<String, String> r : locationRequests) {
            if (r.get("empId").equals(empId) && r.get("docId").equals(docId)) {
                return "Already";
            }
        }
        locationRequests.add(p);
        return "Successfully";
    }

    private boolean known(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e, key).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The nameKey of the entry of list whose idKey is id, or null. */
    private String name(String list, String idKey, String id, String nameKey) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e, idKey).equals(id)) {
                return str(e, nameKey);
            }
        }
        return null;
    }

    /** A mobile number's digits without the country code: its last ten. */
    private static String lastTen(String number) {
        String digits = number.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
