package com.garritia.smart.parent.parentmodel;

/**
 * Subtitle service login reply: the session token and status.
 */
public class SubTitleUserModel {

    public String token;
    public int status;
}
