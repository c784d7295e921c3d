/*
 * Plain holder of a parsed series-details reply: the series' descriptive fields sit in SeriesInfo,
 * and the episodes are grouped in a map keyed by season number as text. The getters only read the
 * public fields, so any field the reply lacks stays null.
 */
package com.garritia.smart.xc.model;

import java.util.List;
import java.util.Map;

/**
 * Xtream get_series_info reply: the series info and its episodes by season number.
 */
public class InfoSerie {

    public SeriesInfo info;
    /**
     * Keys are strings, so sorting seasons needs a numeric parse: as text, "10" sorts before "2".
     */
    public Map<String, List<EpisodeModel>> episodes;

    public SeriesInfo getInfo() {
        return info;
    }

    public Map<String, List<EpisodeModel>> getEpisodes() {
        return episodes;
    }

    public static class SeriesInfo {
        public String name;
        public String cover;
        public String plot;
        public String director;
        public String genre;
        public String releaseDate;
        public String tmdb_id;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPlot() {
            return plot;
        }

        public String getDirector() {
            return director;
        }

        public String getGenre() {
            return genre;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTmdb_id() {
            return tmdb_id;
        }
    }
}
