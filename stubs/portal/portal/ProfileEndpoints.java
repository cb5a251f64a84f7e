/* Stand-in for the portal web service: the profile endpoints (family, mobile, e-mail, photo). See PortalStub. */
package portal;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(PortalStub stub) {
    }
}
