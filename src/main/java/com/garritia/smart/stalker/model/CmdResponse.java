/*
 * Wraps a CmdModel in its js field; getCmdModel hands back that same reference, or null when it
 * was never set.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class CmdResponse implements Serializable{

    private CmdModel js;

    public CmdModel getCmdModel() {
        return js;
    }

    @Override
    public String toString() {
        return "CmdResponse{" +
                "js=" + js +
                '}';
    }
}
