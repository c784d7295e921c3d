package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Id, name and default timezone always return null. Timezone handling must supply its own
 * fallback.
 */
public class ProfileModel implements Serializable{

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }
    public String getDefault_timezone() {
        return null;
    }

    @Override
    public String toString() {
        return "ProfileModel{" +
                "id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", default_timezone='" + null + '\'' +
                '}';
    }
}
