/*
 * Wraps the ProfileModel held in js; getProfile hands back that same object, or null if js was
 * never set.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class ProfileResponse implements Serializable{

    private ProfileModel js;

    public ProfileModel getProfile() {
        return js;
    }

    @Override
    public String toString() {
        return "ProfileResponse{" +
                "js=" + js +
                '}';
    }
}
