package com.garritia.smart.parent.parentmodel;

/**
 * One cast member of the TMDB-style credits reply.
 */
public class CastModel {

    public String name;
    public String profile_path;

    public String getName() {
        return name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}
