/*
 * Read-only certificate details parsed from a response: display text, image fields and one numeric
 * validity status.
 */
package com.talviria.qadx.model;

/**
 * One certificate of the user. Dates are ISO-style text such as "2024-01-31T00:00:00";
 * invalidStatus 2 means the certificate is no longer valid.
 */
public class CertificateBean {

    private String certificateName;
    private String certificateCode;
    private String logo;
    private String userName;
    private String desc;
    /**
     * issueDate and invalidDate are kept as raw text; any formatting or comparison has to happen
     * in the caller.
     */
    private String issueDate;
    private String invalidDate;
    private String certificationAuthority;
    private String sealUrl;
    private String qrCode;
    /**
     * Numeric validity flag. Only the value 2 has a documented meaning, and this class does not
     * tell the other values apart.
     */
    private int invalidStatus;

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserName() {
        return userName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public String getCertificationAuthority() {
        return certificationAuthority;
    }

    public String getSealUrl() {
        return sealUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getInvalidStatus() {
        return invalidStatus;
    }
}
