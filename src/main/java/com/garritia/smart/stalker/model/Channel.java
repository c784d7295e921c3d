package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Every accessor returns a fixed value: null for strings, 0 for status and archive. Callers must
 * tolerate null names, ids and commands.
 */
public class Channel implements Serializable{
    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getNumber() {
        return null;
    }

    public String getCmd() {
        return null;
    }

    public int getStatus() {
        return 0;
    }
    public int getArchive() {
        return 0;
    }

    public String getTv_genre_id() {
        return null;
    }

    public String getXmltv_id() {
        return null;
    }

    public String getLogo() {
        return null;
    }


    /**
     * Prints the same fixed values the getters return, not any stored state.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", number='" + null + '\'' +
                ", cmd='" + null + '\'' +
                ", status='" + 0 + '\'' +
                ", tv_genre_id='" + null + '\'' +
                ", xmltv_id='" + null + '\'' +
                ", logo='" + null + '\'' +
                ", archive='" + 0 + '\'' +
                '}';
    }

}
