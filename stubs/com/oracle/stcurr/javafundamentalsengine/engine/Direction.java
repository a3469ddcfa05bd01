// Stands in for the course engine's Direction, which cannot be had: the eight compass points,
// clockwise from N, so a quarter turn clockwise is two places on.
package com.oracle.stcurr.javafundamentalsengine.engine;

public enum Direction {
    N, NE, E, SE, S, SW, W, NW
}
