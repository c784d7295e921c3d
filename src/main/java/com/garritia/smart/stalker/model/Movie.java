/*
 * Holds one VOD entry: String metadata from the constructor or from direct field writes, plus fav
 * and lock ints changed through setters. The screenshot URI, year, rating and time getters turn
 * missing or placeholder values into display defaults. The remaining getters return fields as
 * stored, so callers must handle null for those.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class Movie implements Serializable {

    public String actors;
    public String added;
    public String category_id;
    public String cmd;
    public String description;
    public String director;
    public String id;
    public String name;
    public String rating_imdb;
    public String screenshot_uri;
    public String year;
    public String time;
    public String is_series;
    public String tmdb_id;

    /**
     * Not set by the long constructor, so both start at 0 until setFav or setLock runs.
     */
    public int fav;
    public int lock;

    public String getActors() {
        return actors;
    }

    public String getAdded() {
        return added;
    }

    public String getAge() {
        return null;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCmd() {
        return cmd;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenshot_uri() {
        // A null URI becomes an empty string; an empty URI is returned as it is.
        return screenshot_uri == null ? "" : screenshot_uri;
    }

    public String getYear() {
        // Null and empty both give "0000"; any other string, even a non-numeric one, comes back
        // unchanged.
        return year == null || year.isEmpty() ? "0000" : year;
    }

    public String getRate() {
        // Requires rating_imdb to be non-null, since equalsIgnoreCase is called on it first and
        // null throws NullPointerException. An empty value gives "0.0", and a value without a dot
        // gains ".0", so "7" becomes "7.0". Both "7.5" and "n/a" in any case are returned as
        // stored.
        if (!rating_imdb.equalsIgnoreCase("n/a") && rating_imdb.isEmpty()) {
            return "0.0";
        } else if (!rating_imdb.equalsIgnoreCase("n/a") && !rating_imdb.contains(".")) {
            return rating_imdb + ".0";
        }
        return rating_imdb;
    }

    public String getTime() {
        // Null, and "n/a" or "null" in any case, give "0"; an empty string is not caught and comes
        // back empty.
        return time == null || time.equalsIgnoreCase("n/a") || time.equalsIgnoreCase("null") ? "0" : time;
    }

    public String getIs_series() {
        return is_series;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public Movie() {
    }

    /**
     * Assigns the fourteen String fields in parameter order. All are Strings, so swapped arguments
     * still compile.
     */
    public Movie(String actors, String added, String category_id, String cmd, String description, String director, String id, String name, String rating_imdb, String screenshot_uri, String year, String time, String is_series, String tmdb_id) {
        this.actors = actors;
        this.added = added;
        this.category_id = category_id;
        this.cmd = cmd;
        this.description = description;
        this.director = director;
        this.id = id;
        this.name = name;
        this.rating_imdb = rating_imdb;
        this.screenshot_uri = screenshot_uri;
        this.year = year;
        this.time = time;
        this.is_series = is_series;
        this.tmdb_id = tmdb_id;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter defaults, so a null year shows as null here while
        // getYear gives "0000".
        return "Movie{" +
                "actors='" + actors + '\'' +
                ", added='" + added + '\'' +
                ", age='" + null + '\'' +
                ", category_id='" + category_id + '\'' +
                ", cmd='" + cmd + '\'' +
                ", description='" + description + '\'' +
                ", director='" + director + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rating_imdb='" + rating_imdb + '\'' +
                ", screenshot_uri='" + screenshot_uri + '\'' +
                ", year='" + year + '\'' +
                ", time=" + time +
                ", is_series=" + is_series +
                ", tmdb_id=" + tmdb_id +
                ", fav=" + fav +
                ", lock=" + lock +
                '}';
    }
}
