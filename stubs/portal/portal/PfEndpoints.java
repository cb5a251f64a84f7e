/* Stand-in for the portal web service: see PortalStub. */
package portal;

final class PfEndpoints {

    private PfEndpoints() {
    }

    static void register(PortalStub stub) {
    }
}
