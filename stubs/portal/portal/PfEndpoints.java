/*
 * Stand-in for the portal web service: provident fund ledger, NPS ledger and the PF withdrawal application
 * (check, figures, eligibility, save, withdraw, PDF, e-mail), answered from stubs/portal/data/pf.json.
 * Balances, interest and eligibility are computed from the ledger. See PortalStub.
 */
package portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PfEndpoints {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final int MIN_INSTALMENTS = 12;
    private static final int MAX_INSTALMENTS = 36;

    private PfEndpoints() {
    }

    static void register(PortalStub stub) {
        stub.on("pff_get_ppf", request -> stub.authorized(request) == null
                ? new JSONObject().put("TokenStatus", "0")
                : new JSONObject().put("TokenStatus", "1").put("finYear", financialYear(LocalDate.now())));

        stub.on("pf_get_pf", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject pf = pf(stub, request.optString("empno"));
            Map<String, long[]> years = years(pf);
            long[] year = years.get(request.optString("finyear"));
            if (year == null) {
                return new JSONObject().put("tokenStatus", "1").put("status", "0").put("pfdetailitBean", new JSONArray());
            }
            JSONArray lines = new JSONArray();
            JSONArray data = pf.getJSONObject("ledger").getJSONObject(request.optString("finyear")).getJSONArray("lines");
            for (int i = 0; i < data.length(); i++) {
                JSONObject line = data.getJSONObject(i);
                lines.put(new JSONObject().put("date", line.getString("date")).put("type", line.getString("type"))
                        .put("camount", String.valueOf(line.getLong("credit")))
                        .put("damount", String.valueOf(line.getLong("debit"))));
            }
            JSONObject last = last(pf);
            JSONObject answer = new JSONObject().put("tokenStatus", "1").put("status", "1")
                    .put("ob", String.valueOf(year[0])).put("credits", String.valueOf(year[1]))
                    .put("debits", String.valueOf(year[2])).put("interest", String.valueOf(year[3]))
                    .put("balance", String.valueOf(year[4])).put("pfdetailitBean", lines)
                    .put("appNo", last == null ? "null" : last.getString("applicationCode"))
                    .put("pfApplicationStatus", last == null ? "null" : status(last)[0]);
            for (String key : new String[]{"co6Number", "co6Statusdate", "co7Number", "co7Date", "bookDate"}) {
                answer.put(key, last == null ? "null" : last.optString(key, "N/A"));
            }
            return answer.put("appDate", last == null ? "null" : last.getString("applicationDate"));
        });

        stub.on("nps_get_nps", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject nps = pf(stub, request.optString("empno")).optJSONObject("nps");
            JSONArray months = nps == null ? null : nps.optJSONArray(request.optString("finYear"));
            JSONArray data = new JSONArray();
            for (int i = 0; months != null && i < months.length(); i++) {
                JSONObject month = months.getJSONObject(i);
                // contributions on basic + DA: 10 % from the employee, 14 % from the government
                long pay = month.getLong("basic") + Math.round(month.getLong("basic") * month.getDouble("daRate") / 100);
                data.put(new JSONObject().put("payperiod", month.getString("payperiod"))
                        .put("govtContribution", String.valueOf(Math.round(pay * 0.14)))
                        .put("empContribution", String.valueOf(Math.round(pay * 0.10)))
                        .put("source", month.getString("source")));
            }
            return new JSONObject().put("tokenStatus", "1").put("data", data);
        });

        stub.on("pf_withdrwl_chk", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject pf = pf(stub, request.optString("empno"));
            JSONObject application = inProgress(pf);
            JSONArray view = new JSONArray();
            if (application != null) {
                JSONObject purpose = purpose(pf, application.getString("type"), application.getString("subType"));
                String[] status = status(application);
                view.put(new JSONObject().put("type", typeName(application.getString("type"), false))
                        .put("typeHindi", typeName(application.getString("type"), true))
                        .put("subType", purpose.getString("name")).put("subTypeHindi", purpose.getString("hindi"))
                        .put("applicationCode", application.getString("applicationCode"))
                        .put("applicationDate", application.getString("applicationDate"))
                        .put("appliedAmount", application.getString("appliedAmount"))
                        .put("instalmentNo", application.getString("instalmentNo"))
                        .put("remarks", application.getString("remarks"))
                        .put("appStatus", application.getString("status"))
                        .put("appStatusDesc", status[0]).put("appStatusHindi", status[1])
                        .put("pfMessageEnglish", "Your application is with the accounts office")
                        .put("pfMessageHindi", "आपका आवेदन लेखा कार्यालय में है"));
            }
            return new JSONObject().put("tokenStatus", "1").put("appStatus", application == null ? "1" : "0")
                    .put("inprogressViewData", view);
        });

        stub.on("pf_app", request -> {
            JSONObject employee = stub.authorized(request);
            JSONObject pf = pf(stub, request.optString("empno"));
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject bio = employee.getJSONObject("bio");
            long[] figures = figures(pf);
            JSONObject finalLoan = lastPaid(pf, "PFF");
            JSONObject tempLoan = lastPaid(pf, "PFT");
            JSONArray purposes = new JSONArray();
            for (JSONObject purpose : purposes(pf, request.optString("applicationType"))) {
                purposes.put(new JSONObject().put("billsubType", purpose.getString("code") + " " + purpose.getString("name"))
                        .put("billsubTypehindi", purpose.getString("code") + " " + purpose.getString("hindi")));
            }
            return new JSONObject().put("tokenStatus", "1").put("billunit", bio.getString("BILLUNIT"))
                    .put("au", bio.getString("RLY")).put("auDesc", bio.getString("AU"))
                    .put("auDescHindi", bio.getString("AUHINDIDESC")).put("basic", bio.getString("BASIC"))
                    .put("ifscCode", bio.getString("IFSCCODE")).put("payMode", pf.optString("payMode"))
                    .put("bankShotDesc", bio.getString("BANK")).put("accountNo", bio.getString("ACCOUNTNO"))
                    .put("pfBalance", String.valueOf(figures[0])).put("clearBalance", String.valueOf(figures[1]))
                    .put("finalLoanAmt", finalLoan == null ? "0" : finalLoan.getString("appliedAmount"))
                    .put("finalLoanDate", finalLoan == null ? "N/A" : finalLoan.getString("bookDate"))
                    .put("tempLoanAmt", tempLoan == null ? "0" : tempLoan.getString("appliedAmount"))
                    .put("tempLoanDate", tempLoan == null ? "N/A" : tempLoan.getString("bookDate"))
                    .put("tempLoanRecovery", String.valueOf(figures[3]))
                    .put("tempLoanOutStanding", String.valueOf(figures[2]))
                    .put("tempLoanRate", tempLoan == null ? "0" : String.valueOf(
                            Long.parseLong(tempLoan.getString("appliedAmount")) / tempLoan.getLong("instalmentNo")))
                    .put("withdrawalSubTypeType", purposes);
        });

        // the app sends no token with these two
        stub.on("pfmaxeligible", request -> {
            JSONObject pf = pf(stub, request.optString("empno"));
            JSONObject purpose = purpose(pf, request.optString("withdrawalType"), request.optString("subType"));
            return new JSONObject().put("amount", purpose == null ? "0" : String.valueOf(eligibility(pf, purpose)));
        });

        stub.on("pf_app_confirm", request -> {
            String empno = request.optString("empno");
            JSONObject pf = pf(stub, empno);
            String type = request.optString("billtype");
            JSONObject purpose = purpose(pf, type, request.optString("billsubtype"));
            String amount = request.optString("appliedamount").trim();
            String instalments = request.optString("instalments").trim();
            if (stub.employee(empno) == null || !pf.has("ledger")) {
                return refused("No provident fund account for employee " + empno,
                        "कर्मचारी " + empno + " का भविष्य निधि खाता नहीं है");
            }
            if (inProgress(pf) != null) {
                return refused("A PF withdrawal application is already in progress",
                        "भविष्य निधि निकासी का एक आवेदन पहले से प्रक्रिया में है");
            }
            if (purpose == null) {
                return refused("Select a valid type and purpose of withdrawal", "निकासी का मान्य प्रकार और उद्देश्य चुनें");
            }
            if (!amount.matches("[1-9]\\d{0,8}")) {
                return refused("Enter the applied amount in whole rupees", "लागू राशि पूरे रुपयों में भरें");
            }
            if (type.equals("PFT") && !(instalments.matches("\\d{1,3}") && Integer.parseInt(instalments) >= MIN_INSTALMENTS
                    && Integer.parseInt(instalments) <= MAX_INSTALMENTS)) {
                return refused("The number of instalments must be from " + MIN_INSTALMENTS + " to " + MAX_INSTALMENTS,
                        "किस्तों की संख्या " + MIN_INSTALMENTS + " से " + MAX_INSTALMENTS + " तक होनी चाहिए");
            }
            long eligible = eligibility(pf, purpose);
            if (Long.parseLong(amount) > eligible) {
                return refused("Applied amount exceeds the maximum eligibility of Rs. " + eligible
                                + ". Please revise the applied amount.",
                        "लागू राशि अधिकतम पात्रता राशि रु. " + eligible + " से अधिक है। कृपया लागू राशि संशोधित करें।");
            }
            JSONArray applications = pf.getJSONArray("applications");
            long next = 0;
            for (int i = 0; i < applications.length(); i++) {
                next = Math.max(next, Long.parseLong(applications.getJSONObject(i).getString("applicationCode").substring(7)));
            }
            String code = String.format("PFA%d%06d", LocalDate.now().getYear(), next + 1);
            applications.put(new JSONObject().put("applicationCode", code).put("type", type)
                    .put("subType", purpose.getString("code")).put("appliedAmount", amount)
                    .put("instalmentNo", type.equals("PFT") ? instalments : "0")
                    .put("remarks", request.optString("remarks").trim())
                    .put("applicationDate", LocalDate.now().format(DATE)).put("status", "S")
                    .put("paymode", request.optString("paymode")).put("ifsccode", request.optString("ifsccode"))
                    .put("accountNo", request.optString("accountNumbeer")).put("billunit", request.optString("billunit")));
            return new JSONObject().put("flag", "1").put("applicationCode", code)
                    .put("message", "Your PF withdrawal application " + code + " has been saved")
                    .put("messageHindi", "आपका भविष्य निधि निकासी आवेदन " + code + " सहेजा गया");
        });

        stub.on("pfwithdraw", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0").put("flag", "0").put("msg", "UnAuthorized Access");
            }
            JSONObject application = inProgress(pf(stub, request.optString("empno")));
            String code = request.optString("applicationCode");
            if (application == null || !application.getString("applicationCode").equals(code)
                    || !application.getString("status").equals("S")) {
                return new JSONObject().put("flag", "0").put("msg", "No PF application " + code + " can be withdrawn");
            }
            application.put("status", "W").put("withdrawnOn", LocalDate.now().format(DATE));
            return new JSONObject().put("flag", "1").put("msg", "PF application " + code + " withdrawn successfully");
        });

        stub.on("dwnload_pf_app", request -> {
            JSONObject employee = stub.authorized(request);
            JSONObject application = employee == null ? null : application(pf(stub, request.optString("empno")),
                    request.optString("applicationCode"));
            return PortalStub.pdfAnswer(application == null ? null : pdf(stub, employee, request.optString("empno"), application))
                    .put("tokenStatus", employee == null ? "0" : "1");
        });

        stub.on("pf_mail_pdf", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0").put("flag", "0").put("message", "UnAuthorized Access");
            }
            String code = request.optString("applicationCode");
            JSONObject application = application(pf(stub, request.optString("empno")), code);
            if (application == null) {
                return new JSONObject().put("flag", "0").put("message", "No PF application " + code + " found");
            }
            String email = employee.getString("email");
            stub.send(email, "PF withdrawal application " + code, "Your PF withdrawal application is attached.",
                    "PFApplication" + code + ".pdf", pdf(stub, employee, request.optString("empno"), application));
            return new JSONObject().put("flag", "1").put("message", "PDF of application " + code + " sent to " + email);
        });
    }

    /** The financial year (April to March) of the date, as "YYYY-YYYY". */
    static String financialYear(LocalDate date) {
        int start = date.getMonthValue() >= 4 ? date.getYear() : date.getYear() - 1;
        return start + "-" + (start + 1);
    }

    private static JSONObject pf(PortalStub stub, String empno) {
        JSONObject pf = stub.data("pf").optJSONObject(empno);
        return pf == null ? new JSONObject() : pf;
    }

    /** Per financial year of the ledger: opening balance, credits, debits, interest, closing balance. */
    private static Map<String, long[]> years(JSONObject pf) throws JSONException {
        Map<String, long[]> years = new TreeMap<>();
        JSONObject ledger = pf.optJSONObject("ledger");
        if (ledger == null) {
            return years;
        }
        long balance = pf.getLong("openingBalance");
        for (String name : PortalStub.names(ledger)) {
            JSONObject year = ledger.getJSONObject(name);
            JSONArray lines = year.getJSONArray("lines");
            long credits = 0;
            long debits = 0;
            // interest on each month's closing balance, at the year's rate
            Map<String, Long> monthEnd = new LinkedHashMap<>();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                credits += line.getLong("credit");
                debits += line.getLong("debit");
                monthEnd.put(line.getString("date").substring(3), balance + credits - debits);
            }
            double interest = 0;
            for (long end : monthEnd.values()) {
                interest += end * year.getDouble("rate") / 1200;
            }
            long[] figures = {balance, credits, debits, Math.round(interest), 0};
            figures[4] = balance + credits - debits + figures[3];
            years.put(name, figures);
            balance = figures[4];
        }
        return years;
    }

    /** PF balance, clear balance (less the temporary withdrawal outstanding), outstanding, recovered. */
    private static long[] figures(JSONObject pf) throws JSONException {
        long balance = 0;
        for (long[] year : years(pf).values()) {
            balance = year[4];
        }
        JSONObject loan = lastPaid(pf, "PFT");
        long recovered = 0;
        JSONObject ledger = pf.optJSONObject("ledger");
        for (String name : ledger == null ? new ArrayList<String>() : PortalStub.names(ledger)) {
            JSONArray lines = ledger.getJSONObject(name).getJSONArray("lines");
            for (int i = 0; loan != null && i < lines.length(); i++) {
                if (lines.getJSONObject(i).getString("type").equals("TW Recovery")) {
                    recovered += lines.getJSONObject(i).getLong("credit");
                }
            }
        }
        long outstanding = loan == null ? 0 : Math.max(0, Long.parseLong(loan.getString("appliedAmount")) - recovered);
        return new long[]{balance, balance - outstanding, outstanding, recovered};
    }

    /** The purpose's share of the clear balance, in whole rupees. */
    private static long eligibility(JSONObject pf, JSONObject purpose) throws JSONException {
        return Math.max(0, figures(pf)[1] * purpose.getLong("percent") / 100);
    }

    private static List<JSONObject> purposes(JSONObject pf, String type) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray purposes = pf.optJSONArray("purposes");
        for (int i = 0; purposes != null && i < purposes.length(); i++) {
            if (purposes.getJSONObject(i).getString("type").equals(type)) {
                list.add(purposes.getJSONObject(i));
            }
        }
        return list;
    }

    private static JSONObject purpose(JSONObject pf, String type, String code) throws JSONException {
        for (JSONObject purpose : purposes(pf, type)) {
            if (purpose.getString("code").equals(code)) {
                return purpose;
            }
        }
        return null;
    }

    private static JSONObject application(JSONObject pf, String code) throws JSONException {
        JSONArray applications = pf.optJSONArray("applications");
        for (int i = 0; applications != null && i < applications.length(); i++) {
            if (applications.getJSONObject(i).getString("applicationCode").equals(code)) {
                return applications.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject last(JSONObject pf) {
        JSONArray applications = pf.optJSONArray("applications");
        return applications == null || applications.length() == 0 ? null
                : applications.optJSONObject(applications.length() - 1);
    }

    /** The application submitted (S) or under process (P), if any. */
    private static JSONObject inProgress(JSONObject pf) {
        JSONObject last = last(pf);
        return last != null && last.optString("status").matches("[SP]") ? last : null;
    }

    private static JSONObject lastPaid(JSONObject pf, String type) throws JSONException {
        JSONObject paid = null;
        JSONArray applications = pf.optJSONArray("applications");
        for (int i = 0; applications != null && i < applications.length(); i++) {
            JSONObject application = applications.getJSONObject(i);
            if (application.getString("type").equals(type) && application.getString("status").equals("C")) {
                paid = application;
            }
        }
        return paid;
    }

    private static String[] status(JSONObject application) {
        switch (application.optString("status")) {
            case "S":
                return new String[]{"Submitted", "प्रस्तुत"};
            case "P":
                return new String[]{"Under process", "प्रक्रियाधीन"};
            case "W":
                return new String[]{"Withdrawn", "वापस लिया गया"};
            default:
                return new String[]{"Paid", "भुगतान किया गया"};
        }
    }

    private static String typeName(String type, boolean hindi) {
        return type.equals("PFT") ? (hindi ? "अस्थायी" : "Temporary") : (hindi ? "अंतिम" : "Final");
    }

    private static JSONObject refused(String message, String hindi) throws JSONException {
        return new JSONObject().put("flag", "0").put("message", message).put("messageHindi", hindi);
    }

    private static byte[] pdf(PortalStub stub, JSONObject employee, String empno, JSONObject application)
            throws JSONException {
        JSONObject purpose = purpose(pf(stub, empno), application.getString("type"), application.getString("subType"));
        return PortalStub.pdf("PF withdrawal application " + application.getString("applicationCode"), new JSONArray()
                .put("Employee: " + employee.getString("name") + " (" + empno + ")")
                .put("Date of application: " + application.getString("applicationDate"))
                .put("Type of withdrawal: " + typeName(application.getString("type"), false))
                .put("Purpose: " + (purpose == null ? application.getString("subType") : purpose.getString("name")))
                .put("Applied amount: Rs. " + application.getString("appliedAmount"))
                .put("Instalments: " + application.getString("instalmentNo"))
                .put("Remarks: " + application.getString("remarks"))
                .put("Status: " + status(application)[0]));
    }
}
