/* Stand-in for the portal web service: the profile endpoints (family, mobile, e-mail, photo). See PortalStub. */
package portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;
import java.util.regex.Pattern;

final class ProfileEndpoints {

    // the app's own check (android.util.Patterns.EMAIL_ADDRESS)
    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final Pattern MOBILE = Pattern.compile("\\d{10}");

    private ProfileEndpoints() {
    }

    static void register(PortalStub stub) {
        stub.on("family_get_fam", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            JSONArray family = new JSONArray();
            JSONArray members = employee.optJSONArray("family");
            for (int i = 0; members != null && i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                family.put(new JSONObject().put("name", member.getString("name"))
                        .put("relation", member.getString("relation")).put("dob", member.getString("dob")));
            }
            return new JSONObject().put("TokenStatus", "1").put("status", family.length() == 0 ? "0" : "1")
                    .put("familyData", family);
        });

        stub.on("cng_mob_upadate", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            String mobile = request.optString("mobileno").trim();
            if (!MOBILE.matcher(mobile).matches()) {
                return updated("0", "Invalid mobile number: it must have 10 digits");
            }
            employee.put("mobile", mobile);
            return updated("1", "Mobile number updated successfully");
        });

        stub.on("email_chgemail_do_email", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            String email = request.optString("email").trim();
            if (!EMAIL.matcher(email).matches()) {
                return updated("0", "Invalid e-mail id");
            }
            employee.put("email", email);
            return updated("1", "E-mail id updated successfully");
        });

        stub.on("uplo_get_img", request -> {
            JSONObject employee = stub.authorized(request);
            if (employee == null) {
                return new JSONObject().put("TokenStatus", "0");
            }
            String image = request.optString("image").trim();
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (!isImage(bytes)) {
                return updated("0", "Invalid image: send a JPEG, PNG, GIF, BMP or WebP picture");
            }
            employee.put("image", image);
            return updated("1", "Photo updated successfully");
        });
    }

    private static JSONObject updated(String result, String msg) throws JSONException {
        return new JSONObject().put("TokenStatus", "1").put("result", result).put("msg", msg);
    }

    // known picture formats, by their first bytes
    private static boolean isImage(byte[] b) {
        return startsWith(b, 0xFF, 0xD8, 0xFF)
                || startsWith(b, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)
                || startsWith(b, 'G', 'I', 'F', '8')
                || startsWith(b, 'B', 'M')
                || b.length >= 12 && startsWith(b, 'R', 'I', 'F', 'F') && b[8] == 'W' && b[9] == 'E'
                && b[10] == 'B' && b[11] == 'P';
    }

    private static boolean startsWith(byte[] b, int... prefix) {
        if (b.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((b[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
