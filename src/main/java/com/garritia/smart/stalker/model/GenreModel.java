/*
 * Holds a genre's id and title. The only constructor sets both, and because the fields are public
 * they can also be reassigned later without going through any method.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class GenreModel implements Serializable {
    public String id;
    public String title;

    public GenreModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "GenreModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
