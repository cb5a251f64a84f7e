/* Stand-in for the portal web service: see PortalStub. */
package portal;

final class SalaryEndpoints {

    private SalaryEndpoints() {
    }

    static void register(PortalStub stub) {
    }
}
