/*
 * Stand-in for the company server, which can't be had here: a small working replacement on the JDK's
 * HttpServer, bound to 127.0.0.1 on a free port. It keeps real state, seeded from its own data file
 * (standin/data.json), and answers from it. SOAP 1.1 operations of SchdulerDayView.asmx are dispatched by
 * the body's first element; other paths by prefix:
 *   GET  FileService.svc/DownloadFile/<empid>/<mobile>/<MM-dd-yyyy>    master data (MasterData)
 *   POST SchdulerDayView.asmx/GetSchedulerDayView                      day plans (DayPlans)
 *   POST Webservice/MobileService.svc/UploadCallsData_New|UploadNewFarmer|UploadImage/<name>   (Uploads)
 *   POST Webservice/MobileService.svc/UploadSurveyData|UploadQuizData/<name>, SOAP setAttendance   (Surveys)
 *   POST MobileService.svc/UploadContactPointData_New/<name>          contact-point visits (ContactPointVisits)
 *   GET  <FilePath> of a listed PDF or video                           e-detailing files (Documents)
 *   GET  weather.ashx/?q=<city>&num_of_days=<n>...                     weather forecast (WeatherForecasts)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

    /** One SOAP operation: its parameters by name in, the string result out. */
    public interface SoapOperation extends Function<Map<String, String>, String> {
    }

    public final JsonObject data;
    /** Calls, farmers and images received. */
    public final Uploads uploads;
    /** Surveys, quizzes and attendance received. */
    public final Surveys surveys;
    /** New customers and location change requests received. */
    public final Customers customers;
    /** Contact-point visits received. */
    public final ContactPointVisits contactPoints = new ContactPointVisits();
    private final HttpServer server;
    private final Documents documents;
    private final MasterData masterData;
    private final DayPlans plans;
    private final Map<String, SoapOperation> soap = new LinkedHashMap<>();

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        documents = new Documents(data);
        masterData = new MasterData(data, documents);
        plans = new DayPlans(data, LocalDate.now());
        uploads = new Uploads(data, plans);
        soap.put("EmployeeLogin", this::employeeLogin);
        surveys = new Surveys(data);
        soap.put("setAttendance", surveys::setAttendance);
        customers = new Customers(data);
        customers.register(soap);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/SchdulerDayView.asmx", this::dayView);
        server.createContext("/FileService.svc/DownloadFile/", this::downloadFile);
        server.createContext("/Webservice/MobileService.svc/", this::mobileService);
        server.createContext("/weather.ashx", new WeatherForecasts(LocalDate.now())::weather);
        server.createContext("/MobileService.svc/UploadContactPointData_New/", contactPoints::handle);
        server.createContext("/", this::file);
        server.start();
    }

    /** Root URL ending in "/", for the app's BaseUrl, MobileServiceUrl and AddDoctorUrl settings. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject employee(String empId) {
        for (JsonElement e : data.getAsJsonArray("employees")) {
            if (e.getAsJsonObject().get("EmpId").getAsString().equals(empId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a day plan (see DayPlans.add for its keys) for this employee and date. */
    public synchronized void addPlan(String empId, LocalDate date, JsonObject plan) {
        plans.add(empId, date, plan);
    }

    /** The day-plan rows GetSchedulerDayView answers for this employee and date. */
    public synchronized JsonArray plans(String empId, LocalDate date) {
        return plans.rows(empId, date);
    }

    /** The master-data sections DownloadFile answers for this employee and date (name to JSON array, or null). */
    public synchronized Map<String, JsonElement> masterData(String empId, LocalDate date) {
        return masterData.sections(empId, date);
    }

    /** The bytes served at a listed PDF's or video's FilePath, or null. */
    public byte[] document(String filePath) {
        return documents.bytes(filePath);
    }

    private String employeeLogin(Map<String, String> p) {
        JsonObject employee = employee(p.getOrDefault("empid", ""));
        if (employee == null || !employee.get("MobileNumber").getAsString().equals(p.get("MobileNumber"))) {
            return "Invalid";
        }
        return employee.toString();
    }

    /** GET DownloadFile/<empid>/<mobile>/<MM-dd-yyyy>: 404 for an unknown employee or another mobile number. */
    private void downloadFile(HttpExchange x) throws IOException {
        String[] p = x.getRequestURI().getPath().substring("/FileService.svc/DownloadFile/".length()).split("/");
        JsonObject employee = p.length == 3 ? employee(p[0]) : null;
        if (employee == null || !digits(employee.get("MobileNumber").getAsString()).equals(digits(p[1]))) {
            send(x, 404, "text/plain", "No such employee");
            return;
        }
        LocalDate date;
        try {
            date = LocalDate.parse(p[2], MasterData.MONTH_FIRST);
        } catch (DateTimeParseException e) {
            send(x, 400, "text/plain", "Bad date " + p[2]);
            return;
        }
        String xml;
        synchronized (this) {
            xml = masterData.document(p[0], date);
        }
        send(x, 200, "application/xml; charset=utf-8", xml);
    }

    /** POST GetSchedulerDayView with {"employeeId", "dateTime": "M/d/yyyy"}; every other request here is SOAP. */
    private void dayView(HttpExchange x) throws IOException {
        if (!x.getRequestURI().getPath().equals("/SchdulerDayView.asmx/GetSchedulerDayView")) {
            soapCall(x);
            return;
        }
        try {
            JsonObject ask = new Gson().fromJson(new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1),
                    JsonObject.class);
            LocalDate date = LocalDate.parse(ask.get("dateTime").getAsString(), DayPlans.ASKED);
            String reply;
            synchronized (this) {
                reply = plans.reply(ask.get("employeeId").getAsString(), date);
            }
            send(x, 200, "application/json; charset=utf-8", reply);
        } catch (RuntimeException e) {
            send(x, 400, "text/plain", String.valueOf(e));
        }
    }

    /** POST Webservice/MobileService.svc/<operation>/<file name>, the body being the file. */
    private void mobileService(HttpExchange x) throws IOException {
        String[] p = x.getRequestURI().getPath().substring("/Webservice/MobileService.svc/".length()).split("/", 2);
        byte[] body = x.getRequestBody().readAllBytes();
        String name = p.length == 2 ? p[1] : "";
        try {
            String reply;
            synchronized (this) {
                if (p[0].equals("UploadCallsData_New")) {
                    reply = uploads.calls(name, body);
                } else if (p[0].equals("UploadNewFarmer")) {
                    reply = uploads.farmers(name, body);
                } else if (p[0].equals("UploadSurveyData")) {
                    reply = surveys.survey(name, body);
                } else if (p[0].equals("UploadQuizData")) {
                    reply = surveys.quiz(name, body);
                } else if (p[0].equals("UploadImage")) {
                    uploads.image(name, body);
                    reply = "OK";
                } else {
                    reply = null;
                }
            }
            if (reply == null) {
                send(x, 404, "text/plain", "No operation " + p[0]);
            } else {
                send(x, 200, reply.equals("OK") ? "text/plain" : "application/json; charset=utf-8", reply);
            }
        } catch (RuntimeException e) {
            send(x, 400, "text/plain", String.valueOf(e));
        }
    }

    /** GET <FilePath> of a listed PDF or video. */
    private void file(HttpExchange x) throws IOException {
        URI uri = x.getRequestURI();
        byte[] bytes = documents.bytes(uri.getPath().substring(1));
        if (bytes == null || !x.getRequestMethod().equals("GET")) {
            send(x, 404, "text/plain", "Not found");
            return;
        }
        x.getResponseHeaders().set("Content-Type", uri.getPath().endsWith(".pdf") ? "application/pdf" : "video/mp4");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    private void soapCall(HttpExchange x) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(x.getRequestBody().readAllBytes()));
            Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            Element call = firstElement(body);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            String method = call.getLocalName();
            SoapOperation op = soap.get(method);
            if (op == null) {
                send(x, 500, "text/xml", fault("No operation " + method));
                return;
            }
            String result;
            synchronized (this) {
                result = op.apply(params);
            }
            send(x, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result)
                    + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
        } catch (Exception e) {
            send(x, 500, "text/xml", fault(String.valueOf(e)));
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String fault(String why) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(why)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange x, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
