package com.google.geocode;

import appserver.AppServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

/**
 * Stand-in for Google's reverse-geocoding server (GET /maps/api/geocode/json?latlng=lat,lng&key=..),
 * which cannot be had here. It runs on localhost and answers from a small table of places it
 * ships: the nearest place within 50 km of the point (great-circle distance), in Google's JSON
 * form; "ZERO_RESULTS" when none is that near, "INVALID_REQUEST" for a bad latlng,
 * "REQUEST_DENIED" without a key.
 */
public class GeocodeServer {
    private static final double MAX_KM = 50;
    /** locality, region, country, country code, latitude, longitude */
    private static final String[][] PLACES = {
            {"Shenzhen", "Guangdong", "China", "CN", "22.543", "114.058"},
            {"Guangzhou", "Guangdong", "China", "CN", "23.129", "113.264"},
            {"Beijing", "Beijing", "China", "CN", "39.904", "116.407"},
            {"Shanghai", "Shanghai", "China", "CN", "31.230", "121.474"},
            {"Hong Kong", "Hong Kong", "Hong Kong", "HK", "22.319", "114.169"},
            {"Tokyo", "Tokyo", "Japan", "JP", "35.676", "139.650"},
            {"London", "England", "United Kingdom", "GB", "51.507", "-0.128"},
            {"Paris", "Île-de-France", "France", "FR", "48.857", "2.352"},
            {"Berlin", "Berlin", "Germany", "DE", "52.520", "13.405"},
            {"New York", "New York", "United States", "US", "40.713", "-74.006"},
            {"San Francisco", "California", "United States", "US", "37.775", "-122.419"},
            {"Sydney", "New South Wales", "Australia", "AU", "-33.869", "151.209"},
    };

    private final HttpServer server;

    /** Starts on localhost at the port given (0 for any free one). */
    public GeocodeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/geocode/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                AppServer.sendJson(exchange, 200, answer(AppServer.query(exchange)).toString());
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static JsonObject answer(Map<String, String> query) {
        JsonObject json = new JsonObject();
        JsonArray results = new JsonArray();
        json.add("results", results);
        // Any non-empty key is accepted, while Google checks that the key is valid.
        String key = query.get("key");
        if (key == null || key.isEmpty()) {
            json.addProperty("status", "REQUEST_DENIED");
            return json;
        }
        double lat, lng;
        try {
            String[] latlng = query.get("latlng").split(",");
            lat = Double.parseDouble(latlng[0].trim());
            lng = Double.parseDouble(latlng[1].trim());
        } catch (RuntimeException e) {
            lat = lng = Double.NaN;
        }
        if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
            json.addProperty("status", "INVALID_REQUEST");
            return json;
        }
        String[] nearest = null;
        double best = MAX_KM;
        for (String[] place : PLACES) {
            // Only the table's places can match and at most one result is returned, while Google
            // can give several addresses for one point.
            double km = distanceKm(lat, lng, Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            if (km <= best) {
                best = km;
                nearest = place;
            }
        }
        if (nearest == null) {
            json.addProperty("status", "ZERO_RESULTS");
            return json;
        }
        // The result holds only formatted_address and three address_components, with no geometry,
        // place_id or types, which Google's results carry.
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", nearest[0] + ", " + nearest[1] + ", " + nearest[2]);
        JsonArray components = new JsonArray();
        components.add(component(nearest[0], nearest[0], "locality"));
        components.add(component(nearest[1], nearest[1], "administrative_area_level_1"));
        components.add(component(nearest[2], nearest[3], "country"));
        result.add("address_components", components);
        results.add(result);
        json.addProperty("status", "OK");
        return json;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        c.add("types", types);
        return c;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
