/*
 * Declares a class that has no fields or methods and does nothing.
 */
package com.garritia.smart.stalker.adapter;

public class StalkerVodRecyclerAdapter {
}
