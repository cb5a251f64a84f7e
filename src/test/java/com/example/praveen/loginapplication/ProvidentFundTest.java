/*
 * Robolectric tests for the provident fund and NPS ledgers, reached from Home's ppf_details card.
 * openPf and openNps sign in as two different stub employees and keep the resulting Home. openPf
 * also waits until the year field is prefilled with the financial year that currentYear computes,
 * and the arrow test measures its bounds from that value. Each test types a financial year,
 * submits, and then reads either the ledger screen that opens or the dialog message. row fetches
 * the view bound to an adapter position through the list's layout manager.
 */
package com.example.praveen.loginapplication;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.NPS;
import com.example.praveen.loginapplication.ModelClasses.NationalPensionScheme;
import com.example.praveen.loginapplication.ModelClasses.ProvidentFund;
import com.example.praveen.loginapplication.ModelClasses.ProvidentfundDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The provident fund and NPS ledgers, from Home's card. */
public class ProvidentFundTest extends PortalTest {

    @Test
    public void pfLedgerOpensAtTheCurrentYearAndShowsAYearWithItsLastApplication() {
        ProvidentFund pf = openPf();
        type(pf, R.id.idSearch, "2025-2026");
        click(pf, R.id.Submit);
        ProvidentfundDetails details = next(pf, ProvidentfundDetails.class);
        assertEquals("PROVIDENT FUND FOR 2025-2026", text(details, R.id.provident_name));
        // The summary must add up: opening 1148124 + credits 240000 − debits 0 + interest 90747 =
        // balance 1478871.
        assertEquals("1148124", text(details, R.id.ob));
        assertEquals("240000", text(details, R.id.credits));
        assertEquals("0", text(details, R.id.debits));
        assertEquals("90747", text(details, R.id.interest));
        assertEquals("1478871", text(details, R.id.balance));
        RecyclerView lines = (RecyclerView) details.findViewById(R.id.credits_recycler_view);
        await(() -> lines.getAdapter() != null);
        // The item count comes from the adapter, so credit lines that are not laid out still count
        // toward the 24.
        assertEquals(24, lines.getAdapter().getItemCount());
        View first = row(lines, 0);
        // The first row is joined as date, type, credit and debit, so the columns are checked in
        // this order.
        assertEquals("30-04-2025 Subscription 15000 0", text(first, R.id.date) + " " + text(first, R.id.type) + " "
                + text(first, R.id.credit) + " " + text(first, R.id.debit));
        // This year has a last application in the stub, so the status block is visible and filled
        // with its CO6 number and book date.
        assertEquals(View.VISIBLE, details.findViewById(R.id.statusPFApplication).getVisibility());
        assertEquals("CO6/2025/0912", text(details, R.id.co6Number));
        assertEquals("15-03-2025", text(details, R.id.bookDate));
    }

    @Test
    public void yearArrowsStepBetween2010AndThePortalsCurrentYear() {
        ProvidentFund pf = openPf();
        String current = currentYear();
        // Forward from the current financial year leaves the field unchanged, because that year is
        // the upper bound.
        click(pf, R.id.salary_arrow_forward);
        assertEquals(current, text(pf, R.id.idSearch));
        click(pf, R.id.salary_arrow_previous);
        int start = Integer.parseInt(current.substring(0, 4));
        // Previous steps back one year. For example, if start is S, the field becomes (S−1)-S.
        assertEquals((start - 1) + "-" + start, text(pf, R.id.idSearch));
        type(pf, R.id.idSearch, "2021-2022");
        click(pf, R.id.salary_arrow_forward);
        // Inside the range, each arrow moves exactly one year, and two presses move two years.
        assertEquals("2022-2023", text(pf, R.id.idSearch));
        click(pf, R.id.salary_arrow_previous);
        click(pf, R.id.salary_arrow_previous);
        assertEquals("2020-2021", text(pf, R.id.idSearch));
        type(pf, R.id.idSearch, "2010-2011");
        click(pf, R.id.salary_arrow_previous);
        // The lowest year, 2010-2011, is the lower bound, so previous leaves it unchanged.
        assertEquals("2010-2011", text(pf, R.id.idSearch));
    }

    @Test
    public void aYearWithoutDataIsNotFoundAndARevokedTokenIsRefused() {
        ProvidentFund pf = openPf();
        type(pf, R.id.idSearch, "2023-2024");
        click(pf, R.id.Submit);
        assertEquals("Provident fund data not found", dialogMessage());

        // The not-found dialog is closed first, so the earlier dialog is no longer showing when
        // the token case is checked.
        ShadowDialog.getLatestDialog().dismiss();
        // Revoking the token saved at login makes the portal refuse a year that answered before.
        stub.revoke(new LoginDetailsDataBean().getToken());
        type(pf, R.id.idSearch, "2025-2026");
        click(pf, R.id.Submit);
        assertEquals("UnAuthorized Access", dialogMessage());
    }

    @Test
    public void npsLedgerShowsTheContributionsByMonth() {
        NPS nps = openNps();
        type(nps, R.id.npsidSearch, "2023-2024");
        click(nps, R.id.Submit);
        NationalPensionScheme ledger = next(nps, NationalPensionScheme.class);
        RecyclerView months = (RecyclerView) ledger.findViewById(R.id.nps_detail_recycler_view);
        await(() -> months.getAdapter() != null);
        // The ledger has one row for each month of the financial year.
        assertEquals(12, months.getAdapter().getItemCount());
        View april = row(months, 0);
        // Row 0 is April, the first month of the financial year. It is read as salary month,
        // government share, employee share and source.
        assertEquals("APR-2023 11153 7966 Salary", text(april, R.id.npssalarymonth) + " "
                + text(april, R.id.npsgovtcontribution) + " " + text(april, R.id.npsempcontribution) + " "
                + text(april, R.id.npssource));
    }

    @Test
    public void npsYearWithoutContributionsIsNotAvailable() {
        NPS nps = openNps();
        type(nps, R.id.npsidSearch, "2022-2023");
        click(nps, R.id.Submit);
        // For a year with no contributions the ledger screen still opens, and it is that screen
        // which shows the not-available message.
        next(nps, NationalPensionScheme.class);
        assertEquals("NPS data not available", dialogMessage());
    }

    /**
     * Set by openPf and openNps each time they sign in.
     */
    private Home home;

    private ProvidentFund openPf() {
        home = signIn("PF1001", "ramesh@123");
        ProvidentFund pf = next(home, ProvidentFund.class, R.id.ppf_details);
        // The year field is prefilled only after the screen loads, so tests that read or step the
        // year must start after this wait.
        await(() -> currentYear().equals(text(pf, R.id.idSearch)));
        return pf;
    }

    private NPS openNps() {
        // NPS is checked under a second employee whose stub data holds NPS contributions.
        home = signIn("NPS2002", "meena@456");
        return next(home, NPS.class, R.id.ppf_details);
    }

    private static String currentYear() {
        LocalDate today = LocalDate.now();
        // Financial years start in April. In any month from April on, a calendar year Y gives
        // "Y-(Y+1)". In January to March of Y it gives "(Y−1)-Y".
        int start = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        return start + "-" + (start + 1);
    }

    private static View row(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that has no laid-out view, so the list
        // goes through laidOut first.
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }
}
