/*
 * Carries one channel's id, name, number, cmd, status, genre id, XMLTV id, logo and archive value,
 * exposed only through getters. No constructor or setter in the class assigns the private fields.
 * Unless they are filled reflectively, they keep Java defaults: null for the Strings and 0 for
 * status and archive.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * A Stalker channel as the portal's js replies list it.
 */
public class Channel implements Serializable{

    private String id;
    private String name;
    private String number;
    private String cmd;
    private int status;
    private String tv_genre_id;
    private String xmltv_id;
    private String logo;
    private int archive;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }
    public int getArchive() {
        return archive;
    }

    public String getTv_genre_id() {
        return tv_genre_id;
    }

    public String getXmltv_id() {
        return xmltv_id;
    }

    public String getLogo() {
        return logo;
    }


    /**
     * Prints the stored fields.
     */
    @Override
    public String toString() {
        // Wraps even the int fields status and archive in single quotes, so a status of 1 prints
        // as status='1'.
        return "Channel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", cmd='" + cmd + '\'' +
                ", status='" + status + '\'' +
                ", tv_genre_id='" + tv_genre_id + '\'' +
                ", xmltv_id='" + xmltv_id + '\'' +
                ", logo='" + logo + '\'' +
                ", archive='" + archive + '\'' +
                '}';
    }

}
