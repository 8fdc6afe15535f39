/*
 * Gson fills the fields by matching the reply's JSON keys to their names, which is why the names
 * keep the snake_case spelling. The toString methods serve logging and print the nested lists
 * through each element's own toString.
 */
package com.zalveria.smartwatch.httputil.bean;

import java.util.List;

/**
 * Google 地理编码的应答: status and the addresses found, nearest first.
 */
public class TGoogleAddressResult {
    /**
     * Any key missing from the reply leaves its field null.
     */
    String status;
    List<Result> results;

    public static class Result {
        String formatted_address;
        List<AddressComponent> address_components;

        @Override
        public String toString() {
            return "formatted_address=" + formatted_address + "\naddress_components=" + address_components;
        }
    }

    public static class AddressComponent {
        String long_name;
        String short_name;
        List<String> types;

        @Override
        public String toString() {
            return long_name + "(" + short_name + ")" + types;
        }
    }

    @Override
    public String toString() {
        return "status=" + status + "\nresults=" + results;
    }
}
