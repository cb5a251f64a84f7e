/* Stand-in for the portal web service: see PortalStub. */
package portal;

final class TaxLoanLeavePensionEndpoints {

    private TaxLoanLeavePensionEndpoints() {
    }

    static void register(PortalStub stub) {
    }
}
