package com.ixratia.elearning.polyv.util;

/**
 * Helper for the Polyv course (vlms) service of the live pages; they only create it.
 */
public class PolyvVlmsHelper {
}
