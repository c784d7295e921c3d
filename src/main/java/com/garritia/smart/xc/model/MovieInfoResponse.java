package com.garritia.smart.xc.model;

/**
 * Xtream get_vod_info reply; APIService.get_vod_info returns it, no screen reads it.
 */
public class MovieInfoResponse {
}
