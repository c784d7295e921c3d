package com.garritia.smart.parent.parentmodel;

/**
 * One language of the app info: its code, name and words.
 */
public class LanguageModel {

    public String code;
    public String name;
    public WordModels words;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public WordModels getWords() {
        return words;
    }
}
