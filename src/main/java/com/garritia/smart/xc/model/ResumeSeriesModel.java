package com.garritia.smart.xc.model;

/**
 * Where an episode of a series was left: the series name, episode id, position pro and duration
 * (ms).
 */
public class ResumeSeriesModel {

    public String name;
    public String episode_id;
    public long pro;
    public long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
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
