/*
 * Stand-in for the company web API that the app talks to, which can't be had here. It serves the
 * calls of ApiService on 127.0.0.1 with the JDK's HTTP server, under any first path segment (the
 * Api Name of Api Settings), and computes every answer from data.json beside it.
 */
package companyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class CompanyApiServer {

    private final JsonObject data;
    private final HttpServer server;

    /** Starts serving on 127.0.0.1 at the given port; 0 takes a free one. */
    public CompanyApiServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                CompanyApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonArray companies = data.getAsJsonArray("companies");
        JsonArray departments = data.getAsJsonArray("departments");
        JsonElement answer = null;
        int status = 200;
        switch (exchange.getRequestMethod() + " " + path.substring(Math.max(path.indexOf("/api/"), 0))) {
            case "GET /api/SelectDate/SelectCompany":
                answer = without(companies, "sites");
                break;
            case "GET /api/SelectDate/SelectSite":
                JsonObject company = find(companies, "CoCode", query.get("pstrCoCode"));
                answer = company == null ? new JsonArray() : without(company.getAsJsonArray("sites"), "periods");
                break;
            case "GET /api/SelectDate/SelectControl":
                JsonObject site = null;
                for (JsonElement each : companies) {
                    JsonObject found = find(each.getAsJsonObject().getAsJsonArray("sites"), "SiteCode", query.get("pstrSiteCode"));
                    site = found == null ? site : found;
                }
                answer = site == null ? new JsonArray() : site.getAsJsonArray("periods");
                break;
            case "POST /api/SelectDate/SelectDateOk":
                String refusal = refuseSelection(query.get("pstrCoCode"), query.get("pstrSiteCode"), query.get("pintPKId"));
                answer = refusal == null ? null : message(refusal);
                break;
            case "POST /api/LogIn/Login":
                JsonObject user = find(data.getAsJsonArray("users"), "UserCode", query.get("pstrUserCode"));
                if (user != null && user.get("Password").getAsString().equals(query.get("pstrPassword"))) {
                    answer = without(user, "Password");
                } else {
                    status = 401;
                    answer = message("Invalid User Code or Password");
                }
                break;
            case "GET /api/EmployeeImage/GetDepartmentList":
                answer = without(departments, "employees");
                break;
            case "GET /api/EmployeeImage/GetEmployeeList":
                JsonObject department = find(departments, "DeptId", query.get("pintDeptId"));
                JsonArray employees = new JsonArray();
                if (department != null) {
                    for (JsonElement each : department.getAsJsonArray("employees")) {
                        JsonObject employee = without(each.getAsJsonObject(), "");
                        employee.add("EmpDept", department.get("DeptName"));
                        employees.add(employee);
                    }
                }
                answer = employees;
                break;
            default:
                status = 404;
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Null when the site belongs to the company and the period to the site, else what does not match. */
    private String refuseSelection(String coCode, String siteCode, String pkId) {
        JsonObject company = find(data.getAsJsonArray("companies"), "CoCode", coCode);
        if (company == null) {
            return "Company " + coCode + " does not exist";
        }
        JsonObject site = find(company.getAsJsonArray("sites"), "SiteCode", siteCode);
        if (site == null) {
            return "Site " + siteCode + " does not belong to company " + coCode;
        }
        if (find(site.getAsJsonArray("periods"), "PKId", pkId) == null) {
            return "Accounting period " + pkId + " does not belong to site " + siteCode;
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement each : array) {
            if (each.getAsJsonObject().get(key).getAsString().equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray without(JsonArray array, String key) {
        JsonArray copy = new JsonArray();
        for (JsonElement each : array) {
            copy.add(without(each.getAsJsonObject(), key));
        }
        return copy;
    }

    private static JsonObject without(JsonObject object, String key) {
        JsonObject copy = new JsonObject();
        for (Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getKey().equals(key)) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }
}
