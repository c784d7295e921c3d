package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper whose js field holds the genres; getGenreModels may return null.
 */
public class GenreModelResponse implements Serializable {

    private List<GenreModel> js;

    public List<GenreModel> getGenreModels() {
        return js;
    }

    @Override
    public String toString() {
        return "GenreModelResponse{" +
                "js=" + js +
                '}';
    }
}
