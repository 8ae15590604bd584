package com.taltalio.jyt.weight.charts.bean;

/**
 * Label placement of one quadrant of the ring chart: the middle angle of the last slice labelled
 * there and how many labels the quadrant holds.
 */
public class Angle {
    public float angle;
    public int count;

    public Angle(float angle, int count) {
        this.angle = angle;
        this.count = count;
    }
}
