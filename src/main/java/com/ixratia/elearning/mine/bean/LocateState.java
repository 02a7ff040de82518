/*
 * Three distinct int codes for location state, passed to the city adapter.
 */
package com.ixratia.elearning.mine.bean;

public class LocateState {

    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
