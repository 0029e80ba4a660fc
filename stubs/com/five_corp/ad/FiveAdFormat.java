package com.five_corp.ad;

/**
 * Stand-in for the FIVE SDK's ad formats.
 */
public enum FiveAdFormat {
    W320_H180
}
