/*
 * Stand-in for the portal web service: income tax (financial year, computation, Form 16 and IT projection as PDF
 * and by e-mail), loans and advances with their recovery history, leave balances, and pension (PPO details, PPO
 * PDF, leave salary and GIS lines), computed from stubs/portal/data/tax.json, loans.json, leave.json,
 * pension.json and the employee's bio-data. See PortalStub.
 */
package portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TaxLoanLeavePensionEndpoints {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private TaxLoanLeavePensionEndpoints() {
    }

    static void register(PortalStub stub) {
        // ---------------- income tax ----------------
        stub.on("itfin_get_finyr", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            // the current financial year: the latest one the portal has processed for the employee
            List<String> years = years(stub, request.getString("empno"));
            return new JSONObject().put("TokenStatus", "1")
                    .put("finYear", years.isEmpty() ? "" : years.get(years.size() - 1));
        });

        stub.on("inc_get_inc_tax", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            Map<String, Long> tax = computation(stub, request.getString("empno"), request.optString("finyear"));
            if (tax == null) {
                return new JSONObject().put("TokenStatus", "1").put("status", "0");
            }
            JSONObject response = new JSONObject().put("TokenStatus", "1").put("status", "1");
            for (Map.Entry<String, Long> line : tax.entrySet()) {
                response.put(line.getKey(), String.valueOf(line.getValue()));
            }
            return response.put("lastProcessed", taxYear(stub, request.getString("empno"),
                    request.getString("finyear")).getString("lastProcessed"));
        });

        stub.on("inc_form16_dow_pdf", request -> PortalStub.pdfAnswer(form16(stub, request)));
        stub.on("inc_dow_ITproj_pdf", request -> PortalStub.pdfAnswer(projection(stub, request)));
        stub.on("email_form16", request -> mail(stub, request, "Form16", form16(stub, request)));
        stub.on("email_it", request -> mail(stub, request, "ITProjection", projection(stub, request)));

        // ---------------- loans and advances ----------------
        stub.on("loan_data_get_loan", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONArray loans = new JSONArray();
            for (JSONObject loan : list(stub.data("loans").optJSONArray(request.getString("empno")))) {
                long sanctioned = loan.getLong("sancAmt");
                int instalments = loan.getInt("totalInstalment");
                long recovered = 0;
                List<JSONObject> recoveries = list(loan.getJSONArray("recoveries"));
                for (JSONObject recovery : recoveries) {
                    recovered += recovery.getLong("amount");
                }
                loans.put(new JSONObject().put("code", loan.getString("code")).put("refNo", loan.getString("refNo"))
                        .put("description", loan.getString("description"))
                        .put("startyearmm", loan.getString("startyearmm"))
                        .put("recoveryRate", String.valueOf(Math.round((double) sanctioned / instalments)))
                        .put("totalInstalment", String.valueOf(instalments))
                        .put("amtRecovered", String.valueOf(recovered))
                        .put("instalmentRecovered", String.valueOf(recoveries.size()))
                        .put("balanceAmt", String.valueOf(sanctioned - recovered))
                        .put("sancAmt", String.valueOf(sanctioned)));
            }
            return new JSONObject().put("tokenStatus", "1").put("loanBean", loans);
        });

        stub.on("loan_get_loan", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONArray history = new JSONArray();
            for (JSONObject loan : list(stub.data("loans").optJSONArray(request.getString("empno")))) {
                if (loan.getString("code").equals(request.optString("edcode"))
                        && loan.getString("refNo").equals(request.optString("refno"))) {
                    long balance = loan.getLong("sancAmt");
                    int number = 0;
                    for (JSONObject recovery : list(loan.getJSONArray("recoveries"))) {
                        balance -= recovery.getLong("amount");
                        history.put(new JSONObject().put("payperiod", recovery.getString("payperiod"))
                                .put("amount", String.valueOf(recovery.getLong("amount")))
                                .put("instalmentNo", String.valueOf(++number))
                                .put("balance", String.valueOf(balance)));
                    }
                }
            }
            return new JSONObject().put("tokenStatus", "1").put("loanDetailBean", history);
        });

        // ---------------- leave ----------------
        stub.on("leave_get_leave", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONArray leave = new JSONArray();
            for (JSONObject account : list(stub.data("leave").optJSONArray(request.getString("empno")))) {
                long credit = 0;
                for (int i = 0; i < account.getJSONArray("credits").length(); i++) {
                    credit += account.getJSONArray("credits").getLong(i);
                }
                long availed = 0;
                for (int i = 0; i < account.getJSONArray("availed").length(); i++) {
                    JSONArray spell = account.getJSONArray("availed").getJSONArray(i);
                    availed += ChronoUnit.DAYS.between(LocalDate.parse(spell.getString(0)),
                            LocalDate.parse(spell.getString(1))) + 1;
                }
                long opening = account.getLong("opening");
                leave.put(new JSONObject().put("leaveType", account.getString("leaveType"))
                        .put("leaveob", String.valueOf(opening)).put("leavecredit", String.valueOf(credit))
                        .put("leaveavailed", String.valueOf(availed))
                        .put("leavebalance", String.valueOf(opening + credit - availed)));
            }
            return new JSONObject().put("tokenStatus", "1").put("leavedataheader", leave);
        });

        // ---------------- pension ----------------
        stub.on("pen_get_pens", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject ppo = stub.data("pension").optJSONObject(request.getString("empno"));
            JSONObject response = new JSONObject().put("tokenStatus", "1").put("pensionData", new JSONArray());
            if (!employee.getBoolean("retired") || ppo == null) {
                return response.put("pensionFlag", "0");
            }
            JSONObject bio = employee.getJSONObject("bio");
            long basic = bio.getLong("BASIC");
            long pension = basic / 2;
            long commuted = Math.round(pension * ppo.getDouble("commutedPercent") / 100);
            int halfYears = halfYears(bio);
            long dcrg = Math.min(2000000, Math.round(emoluments(employee, ppo) * Math.min(halfYears, 66) / 4));
            response.getJSONArray("pensionData").put(new JSONObject()
                    .put("ppoNumber", ppo.getString("ppoNumber")).put("ppodate", ppo.getString("ppodate"))
                    .put("ppoStatus", ppo.getString("ppoStatus"))
                    .put("qualiflyingService", String.valueOf(halfYears / 2.0))
                    .put("payeeBank", bio.getString("BANK")).put("ifscCode", bio.getString("IFSCCODE"))
                    .put("accountNo", bio.getString("PENSIONACCNO"))
                    .put("pensionAmt", String.valueOf(pension)).put("commutedAmt", String.valueOf(commuted))
                    .put("payableAmt", String.valueOf(pension - commuted))
                    .put("familyPensionAmt", String.valueOf(Math.round(basic * 0.3)))
                    .put("enhancedFamilyPensionAmt", String.valueOf(pension))
                    .put("dcrgAmt", String.valueOf(dcrg))
                    .put("commutationAmt", String.valueOf(Math.round(commuted * 12 * ppo.getDouble("commutationFactor"))))
                    .put("leaveSalAmt", String.valueOf(total(leaveGis(employee, ppo, "L"))))
                    .put("gisAmt", String.valueOf(total(leaveGis(employee, ppo, "G")))));
            return response.put("pensionFlag", "1").put("downloadPPOflag", ppo.getBoolean("ppoIssued") ? "1" : "0");
        });

        stub.on("leave_gis_get_leave", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            JSONObject ppo = stub.data("pension").optJSONObject(request.getString("empno"));
            JSONArray lines = new JSONArray();
            if (employee.getBoolean("retired") && ppo != null) {
                for (JSONObject line : leaveGis(employee, ppo, request.optString("flag"))) {
                    lines.put(line);
                }
            }
            return new JSONObject().put("tokenStatus", "1").put("leaveGisData", lines);
        });

        stub.on("down_ppo", request -> {
            JSONObject employee = stub.authorized(request);
            JSONObject ppo = stub.data("pension").optJSONObject(request.optString("empno"));
            if (employee == null || !employee.getBoolean("retired") || ppo == null || !ppo.getBoolean("ppoIssued")) {
                return PortalStub.pdfAnswer(null);
            }
            JSONObject bio = employee.getJSONObject("bio");
            return PortalStub.pdfAnswer(PortalStub.pdf("PENSION PAYMENT ORDER " + ppo.getString("ppoNumber"), new JSONArray()
                    .put("Pensioner: " + employee.getString("name") + " (" + request.getString("empno") + ")")
                    .put("PPO date: " + ppo.getString("ppodate") + "   Status: " + ppo.getString("ppoStatus"))
                    .put("Qualifying service: " + halfYears(bio) / 2.0 + " years")
                    .put("Pension: " + bio.getLong("BASIC") / 2 + " per month")
                    .put("Bank: " + bio.getString("BANK") + " " + bio.getString("IFSCCODE")
                            + " A/c " + bio.getString("PENSIONACCNO"))));
        });
    }

    // ---------------- income tax helpers ----------------

    private static List<String> years(PortalStub stub, String empno) throws JSONException {
        JSONObject all = stub.data("tax").optJSONObject(empno);
        return all == null ? new ArrayList<>() : PortalStub.names(all);
    }

    private static JSONObject taxYear(PortalStub stub, String empno, String finyear) throws JSONException {
        JSONObject all = stub.data("tax").optJSONObject(empno);
        return all == null ? null : all.optJSONObject(finyear);
    }

    /** The year's computation under the slabs of 2019-2022 (old regime), in the app's keys; null when none. */
    private static Map<String, Long> computation(PortalStub stub, String empno, String finyear) throws JSONException {
        JSONObject year = taxYear(stub, empno, finyear);
        if (year == null) {
            return null;
        }
        long gross = year.getLong("grossSalary");
        long less = year.getLong("standardDeduction") + year.getLong("professionalTax");
        long chargeable = gross - less;
        long other = year.getLong("otherIncome");
        long total = chargeable + other;
        JSONObject sections = year.getJSONObject("deductions");
        long deduction = 0;
        for (Iterator<String> keys = sections.keys(); keys.hasNext(); ) {
            String section = keys.next();
            long cap = section.equals("80C") ? 150000 : section.equals("80CCD(1B)") ? 50000 : Long.MAX_VALUE;
            deduction += Math.min(sections.getLong(section), cap);
        }
        long taxable = Math.round((total - deduction) / 10.0) * 10;
        long tax = Math.round(Math.max(0, Math.min(taxable, 500000) - 250000) * 0.05
                + Math.max(0, Math.min(taxable, 1000000) - 500000) * 0.20 + Math.max(0, taxable - 1000000) * 0.30);
        if (taxable <= 500000) {
            tax -= Math.min(tax, 12500);
        }
        long cess = Math.round(tax * 0.04);
        long deducted = 0;
        for (int i = 0; i < year.getJSONArray("tds").length(); i++) {
            deducted += year.getJSONArray("tds").getLong(i);
        }
        Map<String, Long> amounts = new LinkedHashMap<>();
        amounts.put("grossIncome", gross);
        amounts.put("lessDeduction", less);
        amounts.put("chargeableIncome", chargeable);
        amounts.put("otherIncome", other);
        amounts.put("totalIncome", total);
        amounts.put("totalDeduction", deduction);
        amounts.put("taxableIncome", taxable);
        amounts.put("taxonIncome", tax);
        amounts.put("duCess", cess);
        amounts.put("taxPayable", tax + cess);
        amounts.put("totaltaxDeducted", deducted);
        amounts.put("totaltaxtobededuct", Math.max(0, tax + cess - deducted));
        return amounts;
    }

    private static final String[] LABELS = {"Gross income", "Less deduction u/s 16", "Chargeable income",
            "Other income", "Total income", "Deductions (Chapter VI-A)", "Taxable income", "Tax on income",
            "Health and education cess", "Tax payable", "Tax deducted", "Tax still to be deducted"};

    /** The PDF of a document of the request's employee and year, or null when not authorized or no computation. */
    private static byte[] document(PortalStub stub, JSONObject request, String title, boolean projection) throws JSONException {
        JSONObject employee = stub.authorized(request);
        String finyear = request.optString("finyear");
        Map<String, Long> tax = employee == null ? null : computation(stub, request.getString("empno"), finyear);
        if (tax == null) {
            return null;
        }
        JSONArray lines = new JSONArray().put(employee.getString("name") + " (" + request.getString("empno")
                + ")  PAN " + employee.getJSONObject("bio").getString("PAN"));
        int i = 0;
        for (long amount : tax.values()) {
            lines.put(LABELS[i++] + ": " + amount);
        }
        if (projection) {
            int months = 12 - taxYear(stub, request.getString("empno"), finyear).getJSONArray("tds").length();
            lines.put("Months left: " + months + "   projected monthly deduction: "
                    + (months == 0 ? 0 : (tax.get("totaltaxtobededuct") + months - 1) / months));
        }
        return PortalStub.pdf(title + " for financial year " + finyear, lines);
    }

    private static byte[] form16(PortalStub stub, JSONObject request) throws JSONException {
        return document(stub, request, "FORM 16", false);
    }

    private static byte[] projection(PortalStub stub, JSONObject request) throws JSONException {
        return document(stub, request, "INCOME TAX PROJECTION", true);
    }

    private static JSONObject mail(PortalStub stub, JSONObject request, String name, byte[] pdf) throws JSONException {
        JSONObject employee = stub.authorized(request);
        String finyear = request.optString("finyear");
        if (employee == null) {
            return new JSONObject().put("flag", "0").put("message", "UnAuthorized Access");
        }
        if (pdf == null) {
            return new JSONObject().put("flag", "0").put("message", name + " is not available for " + finyear);
        }
        String email = employee.getString("email");
        stub.send(email, name + " for " + finyear, "Please find attached your " + name + " for financial year "
                + finyear + ".", name + " ( " + finyear + " ) .pdf", pdf);
        return new JSONObject().put("flag", "1").put("message", name + " for " + finyear + " has been sent to " + email);
    }

    // ---------------- pension helpers ----------------

    /** Completed six-monthly periods of service, from appointment to retirement. */
    private static int halfYears(JSONObject bio) throws JSONException {
        Period service = Period.between(LocalDate.parse(bio.getString("DOA"), DMY),
                LocalDate.parse(bio.getString("DOR"), DMY).plusDays(1));
        return (int) (service.toTotalMonths() / 6);
    }

    /** Last emoluments: basic pay plus dearness allowance. */
    private static double emoluments(JSONObject employee, JSONObject ppo) throws JSONException {
        return employee.getJSONObject("bio").getLong("BASIC") * (100 + ppo.getDouble("daPercent")) / 100;
    }

    /** Leave salary ("L": leave encashed at a 30th of the emoluments a day, half that for half pay) or GIS lines. */
    private static List<JSONObject> leaveGis(JSONObject employee, JSONObject ppo, String flag) throws JSONException {
        List<JSONObject> lines = new ArrayList<>();
        if (flag.equals("L")) {
            for (JSONObject leave : list(ppo.getJSONArray("leaveSalary"))) {
                double daily = emoluments(employee, ppo) / 30 / (leave.getString("type").contains("HALF") ? 2 : 1);
                lines.add(new JSONObject().put("type", leave.getString("type"))
                        .put("amount", String.valueOf(Math.round(daily * leave.getInt("leavedays"))))
                        .put("leavedays", String.valueOf(leave.getInt("leavedays"))));
            }
        } else if (flag.equals("G")) {
            for (JSONObject gis : list(ppo.getJSONArray("gis"))) {
                lines.add(new JSONObject().put("type", gis.getString("type"))
                        .put("amount", String.valueOf(gis.getLong("amount"))).put("leavedays", ""));
            }
        }
        return lines;
    }

    private static long total(List<JSONObject> lines) throws JSONException {
        long total = 0;
        for (JSONObject line : lines) {
            total += Long.parseLong(line.getString("amount"));
        }
        return total;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
