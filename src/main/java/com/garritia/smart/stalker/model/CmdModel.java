package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * A created link: the id and the playable cmd of a create_link reply.
 */
public class CmdModel implements Serializable{

    private String id;
    private String cmd;

    public String getId() {
        return id;
    }

    public String getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "CmdModel{" +
                "id='" + id + '\'' +
                ", cmd='" + cmd + '\'' +
                '}';
    }
}
