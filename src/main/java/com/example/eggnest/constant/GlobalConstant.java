package com.example.eggnest.constant;

public class GlobalConstant {
    /**
     * The service line that the agreements are queried for.
     */
    public static final String PHONE_NUMBER = "4000000000";
}
