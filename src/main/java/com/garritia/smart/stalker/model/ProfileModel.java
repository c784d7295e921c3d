/*
 * Carries the profile's id, name and default_timezone as Strings read through getters only.
 * Nothing here assigns them, so unless they are filled reflectively each stays null.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * The portal's profile: id, name and the default time zone.
 */
public class ProfileModel implements Serializable{

    private String id;
    private String name;
    /**
     * Kept as a raw String; this class neither parses nor checks the zone.
     */
    private String default_timezone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public String getDefault_timezone() {
        return default_timezone;
    }

    @Override
    public String toString() {
        return "ProfileModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", default_timezone='" + default_timezone + '\'' +
                '}';
    }
}
