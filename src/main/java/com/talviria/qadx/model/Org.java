package com.talviria.qadx.model;

/**
 * An organization the logged-in user belongs to (DataLogin.orgList). orgUserId is sent to switch
 * to it; rootOrgId is what DataLogin.currentOrg holds.
 */
public class Org {
    private int orgUserId;
    private int rootOrgId;
    private String rootOrgName;
    private String orgLogo;

    public int getOrgUserId() {
        return orgUserId;
    }

    public int getRootOrgId() {
        return rootOrgId;
    }

    public String getRootOrgName() {
        return rootOrgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }
}
