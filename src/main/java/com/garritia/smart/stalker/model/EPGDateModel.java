/*
 * Holds one entry of the date list with the f_human and f_mysql strings and an int today. The
 * fields are public and also have plain getters and setters, so direct writes and setter calls
 * change the same state.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class EPGDateModel implements Serializable {

    public String f_human;

    public String f_mysql;

    /**
     * An int, not a boolean; setToday stores any value without a range check.
     */
    public int today;

    public String getF_human() {
        return f_human;
    }

    public String getF_mysql() {
        return f_mysql;
    }

    public int getToday() {
        return today;
    }

    public void setF_human(String f_human) {
        this.f_human = f_human;
    }

    public void setF_mysql(String f_mysql) {
        this.f_mysql = f_mysql;
    }

    public void setToday(int today) {
        this.today = today;
    }

    @Override
    public String toString() {
        return "EPGDateModel{" +
                "f_human='" + f_human + '\'' +
                ", f_mysql='" + f_mysql + '\'' +
                ", today=" + today +
                '}';
    }
}
