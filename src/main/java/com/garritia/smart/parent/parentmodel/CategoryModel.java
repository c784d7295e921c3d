/*
 * Realm row for one category, read by RealmController.getCategories filtering on type and used to
 * filter channels, movies and series by category_id or, for M3U, by category_name.
 */
package com.garritia.smart.parent.parentmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A live, VOD or series category. key is type + "_" + category_id, so the three kinds never clash.
 */
public class CategoryModel extends RealmObject {

    @PrimaryKey
    public String key;
    public String category_id;
    public String category_name;
    public String type;

    public CategoryModel() {
    }

    /**
     * Leaves key and type null; RealmController builds one from just an id to filter Stalker
     * channels.
     */
    public CategoryModel(String id, String name) {
        this.category_id = id;
        this.category_name = name;
    }

    public String getId() {
        return category_id;
    }

    public String getName() {
        return category_name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }
}
