/*
 * Gson-filled reply whose data array lists the sub-accounts, one DataBean per entry; data is null
 * when the reply has no data field.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/** The server's list of the account's sub-accounts. */
public class SupListResult extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson maps JSON keys onto these field names, so renaming one stops it being filled.
         */
        private String username, sign, logintime, nickname;

        public String getUsername() {
            return username;
        }

        public String getSign() {
            return sign;
        }

        public String getLogintime() {
            return logintime;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
