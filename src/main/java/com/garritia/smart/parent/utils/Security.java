package com.garritia.smart.parent.utils;

import com.google.gson.JsonObject;

/**
 * Builds the request bodies for the subtitle service.
 */
public class Security {

    /**
     * The login body: {"username": user, "password": pass}.
     */
    public static String getUserObject(String user, String pass) {
        JsonObject object = new JsonObject();
        object.addProperty("username", user);
        object.addProperty("password", pass);
        return object.toString();
    }
}
