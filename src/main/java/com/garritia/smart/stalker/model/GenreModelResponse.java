package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * getGenreModels always returns null; callers need a null check before iterating.
 */
public class GenreModelResponse implements Serializable {

    public List<GenreModel> getGenreModels() {
        return null;
    }

    @Override
    public String toString() {
        return "GenreModelResponse{" +
                "js=" + null +
                '}';
    }
}
