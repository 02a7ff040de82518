/*
 * Maps an answer's position to its option letter.
 */
package com.hty.common_lib.common;

/**
 * Letters of the answer options: position 0 is "A".
 */
public enum OptionEnum {
    A, B, C, D, E, F, G, H, I, J;

    public static String getValue(int position) {
        OptionEnum[] values = values();
        // Beyond the ten constants the letter is counted on from 'A', so position 10 gives "K".
        return position >= 0 && position < values.length ? values[position].name() : String.valueOf((char) ('A' + position));
    }
}
