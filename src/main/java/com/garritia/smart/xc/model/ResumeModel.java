package com.garritia.smart.xc.model;

/**
 * Where a movie was left: its name, stream id, position pro and duration (ms).
 */
public class ResumeModel {

    public String name;
    public String id;
    public long pro;
    public long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPro() {
        return pro;
    }

    public void setPro(long pro) {
        this.pro = pro;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
