package com.garritia.smart.xc.model;

import java.util.List;

/**
 * Xtream EPG reply: its epg_listings.
 */
public class CatchUpEpgResponse {

    public List<CatchUpEpg> epg_listings;

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }
}
