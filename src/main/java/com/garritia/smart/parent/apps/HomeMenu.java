package com.garritia.smart.parent.apps;

/**
 * One menu entry: its shown name, icon and the id the screens switch on.
 */
public class HomeMenu {

    public String name;
    public int icon;
    public String id;

    public HomeMenu(String name, int icon, String id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }
}
