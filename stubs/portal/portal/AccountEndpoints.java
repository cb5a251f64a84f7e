/*
 * Stand-in for the portal web service: sign-in, registration with OTP, notifications, recent activity,
 * password, bio-data and logout, answered from stubs/portal/data/employees.json. See PortalStub.
 */
package portal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(PortalStub stub) {
        Map<String, String> otps = new HashMap<>();

        stub.on("login_url", request -> {
            String empno = request.optString("userid");
            JSONObject employee = stub.employee(empno);
            if (employee == null || !employee.getString("password").equals(request.optString("password"))) {
                return new JSONObject().put("status", "0").put("msg", "Invalid employee number or password");
            }
            return signedIn(stub, empno, employee);
        });

        stub.on("reg_do_reg", request -> {
            String empno = request.optString("empno");
            JSONObject employee = stub.employee(empno);
            if (employee == null || !employee.getString("mobile").equals(request.optString("mobno"))
                    || !employee.getString("dob").replace("-", "").equals(request.optString("dob"))) {
                return new JSONObject().put("status", "false")
                        .put("error_msg", "Employee number, mobile number and date of birth do not match our records");
            }
            String otp = String.format("%06d", RANDOM.nextInt(1000000));
            otps.put(empno, otp);
            stub.send(employee.getString("mobile"), "RESS registration", "Your RESS OTP is " + otp, null, null);
            return new JSONObject().put("status", "true");
        });

        stub.on("conf_reg_conf", request -> {
            String empno = request.optString("empno");
            String otp = otps.get(empno);
            if (otp == null || !otp.equals(request.optString("otp"))) {
                return new JSONObject().put("status", "0");
            }
            otps.remove(empno);
            JSONObject employee = stub.employee(empno);
            employee.put("password", otp);
            return signedIn(stub, empno, employee);
        });

        stub.on("notifiy_url", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("tokenStatus", "0");
            }
            return new JSONObject().put("tokenStatus", "1")
                    .put("notificationData", employee.getJSONArray("notifications"));
        });

        stub.on("rec_getrec", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            return new JSONObject().put("TokenStatus", "1").put("status", "1")
                    .put("RegistrationDate", employee.getString("registeredOn"))
                    .put("MobileNo", employee.getString("mobile"))
                    .put("Email", employee.getString("email"))
                    .put("PwdChangeDate", employee.getString("passwordChangedOn"))
                    .put("LastLogout", employee.getString("lastLogout"));
        });

        stub.on("cng_pwd", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            JSONObject response = new JSONObject().put("TokenStatus", "1");
            if (!employee.getString("password").equals(request.optString("oldpwd"))) {
                return response.put("result", "0").put("msg", "Invalid old password");
            }
            if (request.optString("newpwd").isEmpty()) {
                return response.put("result", "0").put("msg", "Error: the new password is empty");
            }
            employee.put("password", request.getString("newpwd")).put("passwordChangedOn", today("dd-MM-yyyy"));
            return response.put("result", "1").put("msg", "Password updated");
        });

        stub.on("bio_get_bio", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            JSONObject response = new JSONObject(employee.getJSONObject("bio").toString());
            return response.put("TokenStatus", "1").put("EMPNAME", employee.getString("name"))
                    .put("DOB", employee.getString("dob")).put("PHONENO", employee.getString("mobile"))
                    .put("EMAIL", employee.getString("email")).put("emptype", employee.getString("empType"));
        });

        stub.on("log_do_log", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            stub.revoke(request.getString("token"));
            employee.put("lastLogout", today("dd-MM-yyyy HH:mm"));
            return new JSONObject().put("TokenStatus", "1").put("result", "1").put("msg", "Logged out");
        });
    }

    /** The sign-in answer, as login_url and conf_reg_conf give it, with a new token. */
    private static JSONObject signedIn(PortalStub stub, String empno, JSONObject employee) throws Exception {
        boolean birthday = employee.getString("dob").startsWith(today("dd-MM"));
        String name = employee.getString("name");
        JSONObject header = new JSONObject()
                .put("employee_Name", name)
                .put("employee_Number", empno)
                .put("image", employee.getString("image"))
                .put("empType", employee.getString("empType"))
                .put("email", employee.getString("email"))
                .put("token", stub.issueToken(empno))
                .put("aadhaar_Number", employee.getString("aadhaar"))
                .put("birthdayFlag", birthday ? "1" : "0")
                .put("birthdayMessageEnglish", "Happy Birthday, " + name + "!")
                .put("birthdayMessageHindi", "जन्मदिन की हार्दिक शुभकामनाएँ, " + name + "!")
                .put("versionCode", stub.data("app").getString("versionCode"))
                .put("versionName", stub.data("app").getString("versionName"));
        return new JSONObject().put("status", "1").put("loginlistHeader", new JSONArray().put(header));
    }

    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
