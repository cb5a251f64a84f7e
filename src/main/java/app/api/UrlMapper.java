/*
 * Turns a short endpoint key into the full web-service URL the app should call. resolveUrl is the
 * public entry point: it gets the stored URL from lookup, then, if the portal.url system property
 * is set, swaps the built-in portal prefix for that value. lookup is a single switch over string
 * keys where most endpoints come in pairs, a plain key for the portal host and a "local_" key for
 * the internal server, with the same service path after the host. There is no state between calls,
 * and the property is read afresh on each call, so a change takes effect on the next resolution.
 */
package app.api;

/**
 * Has no fields and only static methods, so each result depends only on the key passed in and the
 * current value of portal.url, and callers need no setup or call order.
 */
public final class UrlMapper {

    // The portal's address is the setting portal.url (a system property) where one is given.
    public static String resolveUrl(String key) {
        // lookup switches directly on the key, so a null key throws NullPointerException here
        // before the property is read, while an unknown non-null key comes back as null.
        String url = lookup(key);
        // Read on every call rather than cached, so calling System.setProperty between two
        // resolutions changes the second result without any restart.
        String portal = System.getProperty("portal.url");
        // Three cases: unknown key gives null; no portal.url returns the stored URL as is;
        // otherwise String.replace does a literal, non-regex swap of every occurrence of the
        // portal prefix. For example, with portal.url set to X, "sal_ed_get_sal" resolves to X
        // followed by "/mAIMSWebService/salaryEDdetailRessApp/getSalaryEDdetailRessApp?". Entries
        // without that prefix, such as every "local_" entry and playstore_link, come back
        // unchanged.
        return url == null || portal == null ? url : url.replace("https://portal.example", portal);
    }

    // Maps an endpoint key to its URL; "local_" keys point at the internal server. Unknown keys give null.
    private static String lookup(String key) {

        // A String switch matches with equals, so keys are case-sensitive and must match exactly,
        // and a key in another case falls to default. Every case label must be distinct or the
        // class will not compile, so a new key needs a name not already used below.
        switch (key) {

            // ================= SALARY =================

            case "sal_ed_get_sal":
                // The same URL is also stored under "ta_sal_ed_detail" as a separate literal, so a
                // change to this path has to be made in both places.
                return "https://portal.example/mAIMSWebService/salaryEDdetailRessApp/getSalaryEDdetailRessApp?";


            // A "local_" entry keeps the same service path as its portal twin, and only the scheme
            // and host differ. Because it does not contain the portal prefix, portal.url never
            // alters it.
            case "local_sal_ed_get_sal":
                return "http://172.16.12.101:9081/mAIMSWebService/salaryEDdetailRessApp/getSalaryEDdetailRessApp?";

            // ================= PROFILE =================

            case "email_chgemail_do_email":
                // Ends with "?" like most service entries, so whatever a caller appends is read as
                // the query string of this URL.
                return "https://portal.example/mAIMSWebService/changeEmailRessApp/doupdateEmailRessApp?";


            case "local_email_chgemail_do_email":
                return "http://172.16.12.101:9081/mAIMSWebService/changeEmailRessApp/doupdateEmailRessApp?";

            case "family_get_fam":
                return "https://portal.example/mAIMSWebService/familyDataRessApp/getFamilydetaildataRessApp?";


            case "local_family_get_fam":
                return "http://172.16.12.101:9081/mAIMSWebService/familyDataRessApp/getFamilydetaildataRessApp?";

            // ================= FORGOT PASSWORD =================

            case "for_do_forget":
                // Identical to the "for_pwd_do_forgot" entry below. The two keys are independent
                // literals, so editing one leaves the other pointing at the old path.
                return "https://portal.example/mAIMSWebService/forgetPwdRessApp/doForgetPWDRessApp?";


            case "local_for_do_forget":
                return "http://172.16.12.101:9081/mAIMSWebService/forgetPwdRessApp/doForgetPWDRessApp?";

            // Same URL as "conf_reg_conf" in the registration group, so a path change must be made
            // under both keys.
            case "for_confirmreg":
                return "https://portal.example/mAIMSWebService/confRegRessApp/confirmRegisterRessApp?";


            case "local_for_confirmreg":
                return "https://172.16.12.101:9081/mAIMSWebService/confRegRessApp/confirmRegisterRessApp?";

            // Duplicates the "for_do_forget" target above, so both keys reach the same service.
            case "for_pwd_do_forgot":
                return "https://portal.example/mAIMSWebService/forgetPwdRessApp/doForgetPWDRessApp?";

            case "local_for_pwd_do_forgot":
                return "http://172.16.12.101:9081/mAIMSWebService/forgetPwdRessApp/doForgetPWDRessApp?";

            // ================= PENSION & BIO =================

            case "pen_get_pens":
                // Group headings inside the switch are only labels, and the order of cases has no
                // effect on which one matches.
                return "https://portal.example/mAIMSWebService/PensionDataRessApp/getPensionDataRessApp?";

            case "local_pen_get_pens":
                return "http://172.16.12.101:9081/mAIMSWebService/PensionDataRessApp/getPensionDataRessApp?";

            case "bio_get_bio":
                return "https://portal.example/mAIMSWebService/biodataRessAppfyugbjkln/getBiodataRessAppbnk?";

            case "local_bio_get_bio":
                return "http://172.16.12.101:9081/mAIMSWebService/biodataRessAppfyugbjkln/getBiodataRessAppbnk?";

            // ================= SALARY / ACTIVITY =================

            case "sal_get_sal":
                return "https://portal.example/mAIMSWebService/salperiodRessAppYRGFDGBD/getsalperiodRessAGFDGFDGH45pp?";


            case "local_sal_get_sal":
                return "http://172.16.12.101:9081/mAIMSWebService/salperiodRessAppYRGFDGBD/getsalperiodRessAGFDGFDGH45pp?";

            case "rec_getrec":
                return "https://portal.example/mAIMSWebService/RecentActivityRessApp/getdataRessApp?";


            case "local_rec_getrec":
                return "http://172.16.12.101:9081/mAIMSWebService/RecentActivityRessApp/getdataRessApp?";

            // ================= LOGOUT & IMAGE =================

            case "log_do_log":
                return "https://portal.example/mAIMSWebService/logoutRessApp/doLogoutRessApp?";

            case "local_log_do_log":
                return "http://172.16.12.101:9081/mAIMSWebService/logoutRessApp/doLogoutRessApp?";

            // This image service key has no "local_" pair next to it, unlike "img_ress_link"
            // below, which has none at all.
            case "uplo_get_img":
                return "https://portal.example/mAIMSWebService/UploadImageRessApp/getImageRessApp?";

            // Unlike the service entries, this value has no trailing "?" and no service path. With
            // portal.url set to X it resolves to X followed by "/mAIMS", and callers must add
            // their own path or query.
            case "img_ress_link":
                return "https://portal.example/mAIMS";

            case "local_uplo_get_img":
                return "http://172.16.12.101:9081/mAIMSWebService/UploadImageRessApp/getImageRessApp?";

            // ================= INCOME TAX =================

            case "inc_get_inc_tax":
                return "https://portal.example/mAIMSWebService/incometaxdataRessApp/getincometaxdataRessApp?";

            case "local_inc_get_inc_tax":
                return "http://172.16.12.101:9081/mAIMSWebService/incometaxdataRessApp/getincometaxdataRessApp?";

            case "itfin_get_finyr":
                return "https://portal.example/mAIMSWebService/ITfinYearRessApp/getITFinYearRessApp?";

            case "local_itfin_get_finyr":
                return "http://172.16.12.101:9081/mAIMSWebService/ITfinYearRessApp/getITFinYearRessApp?";

            case "inc_form16_dow_pdf":
                return "https://portal.example/mAIMSWebService/DownloadITForm16RessApp/getDownloadITForm16RessApp?";

            case "local_inc_form16_dow_pdf":
                return "http://172.16.12.101:9081/mAIMSWebService/DownloadITForm16RessApp/getDownloadITForm16RessApp?";

            case "inc_dow_ITproj_pdf":
                return "https://portal.example/mAIMSWebService/DownloadITProjectionRessApp/getDownloadITProjectionRessApp?";

            case "local_inc_dow_ITproj_pdf":
                return "http://172.16.12.101:9081/mAIMSWebService/DownloadITProjectionRessApp/getDownloadITProjectionRessApp?";

            // ================= LEAVE =================

            case "leave_get_leave":
                return "https://portal.example/mAIMSWebService/leaveDataRessApp/getLeavedetaildataRessApp?";

            case "local_leave_get_leave":
                return "http://172.16.12.101:9081/mAIMSWebService/leaveDataRessApp/getLeavedetaildataRessApp?";

            case "leave_gis_get_leave":
                return "https://portal.example/mAIMSWebService/leaveGisDataRessApp/getLeaveGisdetaildataRessApp?";

            case "local_leave_gis_get_leave":
                return "http://172.16.12.101:9081/mAIMSWebService/leaveGisDataRessApp/getLeaveGisdetaildataRessApp?";

            // ================= LOAN =================

            case "loan_get_loan":
                // The two loan keys point at different services, loanDetailRessApp here and
                // LoanDataRessApp below, so they are not interchangeable.
                return "https://portal.example/mAIMSWebService/loanDetailRessApp/getLoandetaildataRessApp?";

            case "local_loan_get_loan":
                return "http://172.16.12.101:9081/mAIMSWebService/loanDetailRessApp/getLoandetaildataRessApp?";

            case "loan_data_get_loan":
                return "https://portal.example/mAIMSWebService/LoanDataRessApp/getLoandataRessApp?";

            case "local_loan_data_get_loan":
                return "http://172.16.12.101:9081/mAIMSWebService/LoanDataRessApp/getLoandataRessApp?";

            // ================= PROFILE UPDATE / NPS =================

            case "cng_mob_upadate":
                return "https://portal.example/mAIMSWebService/changeMobNoRessApp/doupdateMobNoRessApp?";

            case "local_cng_mob_upadate":
                return "http://172.16.12.101:9081/mAIMSWebService/changeMobNoRessApp/doupdateMobNoRessApp?";

            case "nps_get_nps":
                return "https://portal.example/mAIMSWebService/NpsLedgerRessApp/getNpsLedgerRessApp?";

            case "local_nps_get_nps":
                return "http://172.16.12.101:9081/mAIMSWebService/NpsLedgerRessApp/getNpsLedgerRessApp?";

            case "cng_pwd":
                return "https://portal.example/mAIMSWebService/changePwdRessApp/doupdatePwdRessApp?";

            case "local_cng_pwd":
                return "https://172.16.12.101:9081/mAIMSWebService/changePwdRessApp/doupdatePwdRessApp?";

            // ================= PF =================

            case "pf_get_pf":
                return "https://portal.example/mAIMSWebService/pfdataRessApGDRGpkjo845/getpfdataRessAGgugu8489pp?";

            case "local_pf_get_pf":
                return "http://172.16.12.101:9081/mAIMSWebService/pfdataRessApGDRGpkjo845/getpfdataRessAGgugu8489pp?";

            case "pff_get_ppf":
                return "https://portal.example/mAIMSWebService/PFFinYearRessApptdhbjh548yguh/getPFFinYearRessApbukvhb51564p?";

            case "local_pff_get_ppf":
                return "http://172.16.12.101:9081/mAIMSWebService/PFFinYearRessApptdhbjh548yguh/getPFFinYearRessApbukvhb51564p?";

            // This key and "pf_get_pf" both reach PF data but under different service paths, so
            // choosing the wrong key calls a different endpoint.
            case "pfdetails_pf_get_pf":
                return "https://portal.example/mAIMSWebService/pfdataRessApp/getpfdataRessApp?";

            case "local_pfdetails_pf_get_pf":
                return "http://172.16.12.101:9081/mAIMSWebService/pfdataRessApp/getpfdataRessApp?";

            // ================= REGISTRATION =================

            case "reg_do_reg":
                // "otp_reg_do_reg" below returns this same registration URL, and
                // "local_otp_reg_do_reg" matches "local_reg_do_reg", so both pairs must be kept in
                // step.
                return "https://portal.example/mAIMSWebService/registrationRessApp/doRegisterRessApp?";

            case "local_reg_do_reg":
                return "http://172.16.12.101:9081/mAIMSWebService/registrationRessApp/doRegisterRessApp?";

            // Duplicates the "for_confirmreg" target from the forgot-password group.
            case "conf_reg_conf":
                return "https://portal.example/mAIMSWebService/confRegRessApp/confirmRegisterRessApp?";

            case "local_conf_reg_conf":
                return "https://172.16.12.101:9081/mAIMSWebService/confRegRessApp/confirmRegisterRessApp?";

            case "otp_reg_do_reg":
                return "https://portal.example/mAIMSWebService/registrationRessApp/doRegisterRessApp?";

            case "local_otp_reg_do_reg":
                return "http://172.16.12.101:9081/mAIMSWebService/registrationRessApp/doRegisterRessApp?";

            // ================= SALARY =================

            case "sal_pdf_download":
                return "https://portal.example/mAIMSWebService/DownloadSalSlipRessApp/getPDFSalSlipRessApp?";

            case "local_sal_pdf_download":
                return "http://172.16.12.101:9081/mAIMSWebService/DownloadSalSlipRessApp/getPDFSalSlipRessApp?";

            case "year_summary":
                return "https://portal.example/mAIMSWebService/yearlySummaryRessApp/getYearlySummarydataRessApp?";

            case "local_year_summary":
                return "http://172.16.12.101:9081/mAIMSWebService/yearlySummaryRessApp/getYearlySummarydataRessApp?";

            // ================= SUPPLY =================

            case "supp_get_supp":
                return "https://portal.example/mAIMSWebService/SupplyDataRessApp/getSupplyDataRessApp?";

            case "local_supp_get_supp":
                return "http://172.16.12.101:9081/mAIMSWebService/SupplyDataRessApp/getSupplyDataRessApp?";

            case "supp_bill_detail":
                return "https://portal.example/mAIMSWebService/SupplyBillDetailRessApp/getSupplyBillDetailRessApp?";

            case "local_supp_bill_detail":
                return "http://172.16.12.101:9081/mAIMSWebService/SupplyBillDetailRessApp/getSupplyBillDetailRessApp?";

            // ================= TA / PPO =================

            case "ta_sal_ed_detail":
                // Returns the same string as "sal_ed_get_sal", so both keys call the same salary
                // detail service.
                return "https://portal.example/mAIMSWebService/salaryEDdetailRessApp/getSalaryEDdetailRessApp?";

            case "local_ta_sal_ed_detail":
                return "http://172.16.12.101:9081/mAIMSWebService/salaryEDdetailRessApp/getSalaryEDdetailRessApp?";

            case "down_ppo":
                return "https://portal.example/mAIMSWebService/DownloadPPORessApp/getDownloadPPORessApp?";

            case "local_down_ppo":
                return "http://172.16.12.101:9081/mAIMSWebService/DownloadPPORessApp/getDownloadPPORessApp?";

            case "sal_get_sal_period":
                return "https://portal.example/mAIMSWebService/salaryRessAppbgfbfgf/getSalaryRessAppgcnfmetgmhkg?";

            case "local_sal_get_sal_period":
                return "http://172.16.12.101:9081/mAIMSWebService/salaryRessAppbgfbfgf/getSalaryRessAppgcnfmetgmhkg?";


            // Contains no portal prefix and has no "local_" twin, so resolveUrl always returns it
            // as written whatever portal.url holds.
            case "playstore_link":
                return "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

            // Has no "?" and no "local_" twin. The portal prefix is still swapped when portal.url
            // is set, so it follows the configured portal.
            case "aims_faq_link":
                return "https://portal.example/mAIMS/mAIMSFAQ";

            // ================= LOGIN / NOTIFY =================

            case "login_url":
                // Resolved like any other service key, so the login call follows portal.url while
                // "local_login_url" keeps the internal host.
                return "https://portal.example/mAIMSWebService/loginRessApp5A3A2A21A/dologinRessAppsHex3?";

            case "local_login_url":
                return "https://172.16.12.101:9081/mAIMSWebService/loginRessApp5A3A2A21A/dologinRessAppsHex3?";

            // The key is spelled "notifiy_url" and must be passed with that exact spelling, since
            // matching is literal.
            case "notifiy_url":
                return "https://portal.example/mAIMSWebService/NotificationData/getNotificationData?";

            case "local_notifiy_url":
                return "http://172.16.12.101:9081/mAIMSWebService/NotificationData/getNotificationData?";

            // ================= PF APPLICATION / PDF E-MAIL =================

            case "pf_withdrwl_chk":
                // Starts the PF application and PDF e-mail group. Each entry here has a "local_"
                // twin with the same path.
                return "https://portal.example/mAIMSWebService/pfwithdrawApplicationChk/grtpfwithdrawApplicationChk?";

            case "local_pf_withdrwl_chk":
                return "http://172.16.12.101:9081/mAIMSWebService/pfwithdrawApplicationChk/grtpfwithdrawApplicationChk?";

            case "email_form16":
                return "https://portal.example/mAIMSWebService/EmailPdfForm16/getEmailPdfForm16?";

            case "local_email_form16":
                return "http://172.16.12.101:9081/mAIMSWebService/EmailPdfForm16/getEmailPdfForm16?";

            case "email_it":
                return "https://portal.example/mAIMSWebService/EmailPdfITProjection/getEmailPdfITProjection?";

            case "local_email_it":
                return "http://172.16.12.101:9081/mAIMSWebService/EmailPdfITProjection/getEmailPdfITProjection?";

            case "pfmaxeligible":
                return "https://portal.example/mAIMSWebService/PFmaxEligibilityRessApp/getPFmaxEligibilityRessApp?";

            case "local_pfmaxeligible":
                return "http://172.16.12.101:9081/mAIMSWebService/PFmaxEligibilityRessApp/getPFmaxEligibilityRessApp?";

            // The withdrawal check above and this withdrawal service are separate endpoints with
            // different paths, so the check key cannot stand in for this one.
            case "pfwithdraw":
                return "https://portal.example/mAIMSWebService/pfapplicationWithdraw/getpfapplicationWithdraw?";

            case "local_pfwithdraw":
                return "http://172.16.12.101:9081/mAIMSWebService/pfapplicationWithdraw/getpfapplicationWithdraw?";

            case "dwnload_pf_app":
                return "https://portal.example/mAIMSWebService/DownloadPFApplication/getDownloadPFApplication?";

            case "local_dwnload_pf_app":
                return "http://172.16.12.101:9081/mAIMSWebService/DownloadPFApplication/getDownloadPFApplication?";

            case "pf_app":
                return "https://portal.example/mAIMSWebService/PFapplicationRessApp/getPFapplicationRessApp?";

            case "local_pf_app":
                return "http://172.16.12.101:9081/mAIMSWebService/PFapplicationRessApp/getPFapplicationRessApp?";

            case "pf_app_confirm":
                return "https://portal.example/mAIMSWebService/PFApplicationEntryConfirm/getPFApplicationEntryConfirm?";

            case "local_pf_app_confirm":
                return "http://172.16.12.101:9081/mAIMSWebService/PFApplicationEntryConfirm/getPFApplicationEntryConfirm?";

            // The e-mail PDF keys for form 16, IT projection, payslip and PF application each have
            // their own service path, so the key picks which document is sent.
            case "email_pdf_payslip":
                return "https://portal.example/mAIMSWebService/EmailPdfPayslip/getEmailPdfPayslip?";

            case "local_email_pdf_payslip":
                return "http://172.16.12.101:9081/mAIMSWebService/EmailPdfPayslip/getEmailPdfPayslip?";

            case "pf_mail_pdf":
                return "https://portal.example/mAIMSWebService/EmailPdfPFApplication/getEmailPdfPFApplication?";

            case "local_pf_mail_pdf":
                return "http://172.16.12.101:9081/mAIMSWebService/EmailPdfPFApplication/getEmailPdfPFApplication?";




            // Any key not listed, including the empty string and keys with different case, ends
            // here. resolveUrl passes the null on without applying portal.url, so callers must
            // handle a null result.
            default:
                return null;
        }
    }
}
