package com.taltalio.jyt.weight.charts.bean;

/**
 * Data point of the line chart: x is the position along the axis, y the value.
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
