package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Both accessors and toString always yield null, so no id or cmd is available.
 */
public class CmdModel implements Serializable{
    public String getId() {
        return null;
    }

    public String getCmd() {
        return null;
    }

    @Override
    public String toString() {
        return "CmdModel{" +
                "id='" + null + '\'' +
                ", cmd='" + null + '\'' +
                '}';
    }
}
