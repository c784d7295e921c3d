/*
 * A plain data model that Gson decodes from JSON and encodes back through its public fields, so
 * the field names are the JSON keys. Both lists start empty, so the default built by
 * PreferenceHelper has no playlists and no languages. A JSON null replaces a list with null, which
 * GetSharedInfo checks for.
 */
package com.garritia.smart.parent.parentmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app info kept in the preferences: the playlists, the languages with their words, and the
 * licence expiry and trial state.
 */
public class AppInfoModel {

    /**
     * When the JSON lacks this key, Gson keeps this empty list because the class has a no-argument
     * constructor.
     */
    public List<UrlModel> urls = new ArrayList<>();
    public List<LanguageModel> languages = new ArrayList<>();
    public String expired_date;
    public int is_trial;

    public List<UrlModel> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlModel> urls) {
        this.urls = urls;
    }

    /**
     * Returns the languages field, whose JSON key is "languages" despite the getter's name.
     */
    public List<LanguageModel> getLanguageModels() {
        return languages;
    }

    public String getExpiredDate() {
        return expired_date;
    }

    public int getIs_trial() {
        return is_trial;
    }

    /**
     * One playlist: its name, address, credentials and type ("xc", "m3u" or "stalker").
     */
    public static class UrlModel {
        /**
         * The fields of one playlist; a playlist is kept in urls and can also be stored alone as
         * the current playlist.
         */
        public String name;
        public String url;
        public String username;
        public String password;
        public String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
