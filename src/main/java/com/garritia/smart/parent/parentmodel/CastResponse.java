package com.garritia.smart.parent.parentmodel;

import java.util.List;

/**
 * TMDB-style credits reply: its cast list.
 */
public class CastResponse {

    public List<CastModel> cast;

    public List<CastModel> getCast() {
        return cast;
    }
}
