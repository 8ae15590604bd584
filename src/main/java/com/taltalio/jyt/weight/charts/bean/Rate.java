package com.taltalio.jyt.weight.charts.bean;

/**
 * Slice of the ring chart: its share of the whole (0 to 1), colour, title and value label.
 */
public class Rate {
    public float rate;
    public int color;
    public String title;
    public String label;
}
