package com.garritia.smart.parent.helper;

/**
 * Called once a store write has finished.
 */
public interface RealmChangeItemListener {
    void onItemChanged();
}
