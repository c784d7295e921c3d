/*
 * Holder for the movie details reply; when the reply lacks runtime the field stays 0.
 */
package com.garritia.smart.parent.parentmodel;

/**
 * Movie details from the TMDB-style look-up.
 */
public class TMDBResponse {

    public String overview;
    public String backdrop_path;
    public int runtime;

    public String getOverview() {
        return overview;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public int getRuntime() {
        return runtime;
    }
}
