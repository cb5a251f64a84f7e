/*
 * Stand-in for the portal web service: the salary endpoints (latest pay period, monthly slip, its PDF and
 * e-mail, earning and deduction details, yearly summary, supplementary bills), answered from
 * stubs/portal/data/salary.json. Totals are computed from the lines: codes starting with R are deductions,
 * as the app sorts them. See PortalStub.
 */
package portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

final class SalaryEndpoints {

    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JULY", "AUG", "SEP", "OCT",
            "NOV", "DEC"};

    private SalaryEndpoints() {
    }

    static void register(PortalStub stub) {
        stub.on("sal_get_sal", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            List<String> periods = PortalStub.names(months(stub, request));
            return new JSONObject().put("TokenStatus", "1")
                    .put("period", periods.isEmpty() ? "" : periods.get(periods.size() - 1));
        });

        stub.on("sal_get_sal_period", request -> {
            String period = request.optString("payperiod");
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0").put("payperiod", period);
            }
            JSONObject response = new JSONObject().put("tokenStatus", "1").put("payperiod", period)
                    .put("empname", employee.getString("name"));
            JSONObject month = months(stub, request).optJSONObject(period);
            if (month == null) {
                return response.put("status", "0");
            }
            JSONObject bio = employee.getJSONObject("bio");
            long[] totals = totals(month.getJSONArray("lines"));
            JSONArray lines = new JSONArray();
            for (int i = 0; i < month.getJSONArray("lines").length(); i++) {
                JSONObject line = month.getJSONArray("lines").getJSONObject(i);
                lines.put(new JSONObject().put("code", line.getString("code"))
                        .put("flag", line.has("details") ? "1" : "0").put("desc", line.getString("desc"))
                        .put("hindiDesc", line.getString("hindiDesc")).put("amount", line.get("amount").toString()));
            }
            return response.put("status", "1").put("desg", bio.getString("DESG")).put("dept", bio.getString("DEPT"))
                    .put("deptHindiDesc", bio.getString("DEPTHINDIDESC")).put("budesc", bio.getString("BILLUNIT"))
                    .put("gradepay", bio.getString("GRADEPAY")).put("payrate", month.getString("payrate"))
                    .put("pc7_LEVEL", bio.getString("PC7_LEVEL")).put("paydays", month.getString("paydays"))
                    .put("grosspay", String.valueOf(totals[0])).put("totdeduction", String.valueOf(totals[1]))
                    .put("netpay", String.valueOf(totals[0] - totals[1])).put("paymode", month.getString("paymode"))
                    .put("bank", bio.getString("BANK")).put("accountno", bio.getString("ACCOUNTNO"))
                    .put("ifscCode", bio.getString("IFSCCODE")).put("ticketNo", bio.getString("TicketNumber"))
                    .put("earningBean", lines);
        });

        stub.on("sal_pdf_download", request -> PortalStub.pdfAnswer(payslip(stub, request)));

        stub.on("email_pdf_payslip", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("flag", "0").put("message", "UnAuthorized Access");
            }
            byte[] pdf = payslip(stub, request);
            if (pdf == null) {
                return new JSONObject().put("flag", "0")
                        .put("message", "No pay slip to send for " + request.optString("payperiod"));
            }
            String period = request.getString("payperiod");
            String to = stub.employee(request.getString("empno")).getString("email");
            stub.send(to, "Pay slip for " + monthName(period), "Your pay slip is attached.",
                    "PaySlip" + period + ".pdf", pdf);
            return new JSONObject().put("flag", "1")
                    .put("message", "Pay slip for " + monthName(period) + " has been sent to " + to);
        });

        stub.on("sal_ed_get_sal", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            String code = request.optString("edcode");
            JSONArray details = new JSONArray();
            JSONObject month = months(stub, request).optJSONObject(request.optString("payperiod"));
            for (int i = 0; month != null && i < month.getJSONArray("lines").length(); i++) {
                JSONObject line = month.getJSONArray("lines").getJSONObject(i);
                if (line.getString("code").equals(code) && line.has("details")) {
                    details = line.getJSONArray("details");
                }
            }
            return new JSONObject().put("tokenStatus", "1").put(detailArray(code), details);
        });

        stub.on("year_summary", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject months = months(stub, request);
            JSONArray summary = new JSONArray();
            long gross = 0;
            long deduction = 0;
            for (String period : PortalStub.names(months)) {
                if (inYear(period, request.optString("finyear"))) {
                    JSONObject month = months.getJSONObject(period);
                    long[] totals = totals(month.getJSONArray("lines"));
                    gross += totals[0];
                    deduction += totals[1];
                    summary.put(new JSONObject().put("payperiod", period).put("paydays", month.getString("paydays"))
                            .put("grosspay", String.valueOf(totals[0])).put("deduction", String.valueOf(totals[1]))
                            .put("netPay", String.valueOf(totals[0] - totals[1])));
                }
            }
            return new JSONObject().put("tokenStatus", "1").put("totalgrossPay", String.valueOf(gross))
                    .put("totalDeduction", String.valueOf(deduction))
                    .put("totalNetPay", String.valueOf(gross - deduction)).put("yearlySummaryDetail", summary);
        });

        stub.on("supp_get_supp", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONArray bills = new JSONArray();
            JSONArray all = bills(stub, request);
            for (int i = 0; i < all.length(); i++) {
                JSONObject bill = all.getJSONObject(i);
                if (inYear(bill.getString("month"), request.optString("finyear"))) {
                    long[] totals = totals(bill.getJSONArray("lines"));
                    bills.put(new JSONObject().put("billno", bill.getString("billno"))
                            .put("month", bill.getString("month")).put("grossPay", String.valueOf(totals[0]))
                            .put("deduction", String.valueOf(totals[1]))
                            .put("netPay", String.valueOf(totals[0] - totals[1])));
                }
            }
            return new JSONObject().put("tokenStatus", "1").put("supplyDataBean", bills);
        });

        stub.on("supp_bill_detail", request -> {
            if (stub.authorized(request) == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONArray lines = new JSONArray();
            JSONArray all = bills(stub, request);
            for (int i = 0; i < all.length(); i++) {
                JSONObject bill = all.getJSONObject(i);
                if (bill.getString("billno").equals(request.optString("billno"))) {
                    for (int j = 0; j < bill.getJSONArray("lines").length(); j++) {
                        JSONObject line = bill.getJSONArray("lines").getJSONObject(j);
                        lines.put(new JSONObject().put("desc", line.getString("desc"))
                                .put("hindiDesc", line.getString("hindiDesc"))
                                .put("payperiod", line.getString("payperiod"))
                                .put("amount", line.get("amount").toString()));
                    }
                }
            }
            return new JSONObject().put("tokenStatus", "1").put("supplyBillDetailDataBean", lines);
        });
    }

    /** The array that the detail screen of this code reads, as the app routes the codes. */
    private static String detailArray(String code) {
        switch (code) {
            case "EM016": return "childEdudetail";
            case "RQH00": case "RQW00": case "RQE00": case "RQE0A": return "qtrdata";
            case "E0080": return "leaveEncashData";
            case "EW032": return "contingencydetail";
            case "EW030": return "tadetail";
            case "EB020": return "incentivedetail";
            case "EV000": return "otdetail";
            default: return "eddetail";
        }
    }

    /** Earnings and deductions of the lines: codes starting with R are deductions. */
    private static long[] totals(JSONArray lines) throws JSONException {
        long[] totals = new long[2];
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            totals[line.getString("code").toUpperCase().startsWith("R") ? 1 : 0] += line.getLong("amount");
        }
        return totals;
    }

    /** Whether the pay period yyyyMM falls in the financial year "yyyy-yyyy" (April to March). */
    private static boolean inYear(String period, String finyear) {
        if (!finyear.matches("\\d{4}-\\d{4}")
                || Integer.parseInt(finyear.substring(5)) != Integer.parseInt(finyear.substring(0, 4)) + 1) {
            return false;
        }
        return period.compareTo(finyear.substring(0, 4) + "04") >= 0 && period.compareTo(finyear.substring(5) + "03") <= 0;
    }

    private static JSONObject salary(PortalStub stub, JSONObject request) {
        JSONObject salary = stub.data("salary").optJSONObject(request.optString("empno"));
        return salary == null ? new JSONObject() : salary;
    }

    private static JSONObject months(PortalStub stub, JSONObject request) {
        JSONObject months = salary(stub, request).optJSONObject("months");
        return months == null ? new JSONObject() : months;
    }

    private static JSONArray bills(PortalStub stub, JSONObject request) {
        JSONArray bills = salary(stub, request).optJSONArray("supplementary");
        return bills == null ? new JSONArray() : bills;
    }

    /** The month's pay slip as a PDF, or null when the token is refused or the month has no salary. */
    private static byte[] payslip(PortalStub stub, JSONObject request) throws JSONException {
        JSONObject employee = stub.authorized(request);
        String period = request.optString("payperiod");
        JSONObject month = months(stub, request).optJSONObject(period);
        if (employee == null || month == null) {
            return null;
        }
        JSONArray lines = new JSONArray()
                .put(employee.getString("name") + " (" + request.getString("empno") + "), "
                        + employee.getJSONObject("bio").getString("DESG"))
                .put("Pay days: " + month.getString("paydays") + "   Pay rate: " + month.getString("payrate"));
        for (int i = 0; i < month.getJSONArray("lines").length(); i++) {
            JSONObject line = month.getJSONArray("lines").getJSONObject(i);
            lines.put(line.getString("code") + "  " + line.getString("desc") + "  " + line.get("amount"));
        }
        long[] totals = totals(month.getJSONArray("lines"));
        lines.put("Gross pay: " + totals[0]).put("Deductions: " + totals[1]).put("Net pay: " + (totals[0] - totals[1]));
        return PortalStub.pdf("Pay slip for " + monthName(period), lines);
    }

    private static String monthName(String period) {
        return MONTHS[Integer.parseInt(period.substring(4, 6)) - 1] + " " + period.substring(0, 4);
    }
}
