package com.talviria.qadx.model;

import java.util.List;

/**
 * The login result: the session token, the user, the organisations the user belongs to and the
 * one currently chosen (currentOrg is a rootOrgId).
 */
public class DataLogin {

    private String token;
    private int currentOrg;
    private List<Org> orgList;
    private User user;

    public String getToken() {
        return token;
    }

    public int getCurrentOrg() {
        return currentOrg;
    }

    public void setCurrentOrg(int currentOrg) {
        this.currentOrg = currentOrg;
    }

    public List<Org> getOrgList() {
        return orgList;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        private int id;
        private String userName;
        private String phone;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
