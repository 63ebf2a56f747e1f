package com.selvizo.common.model.response;

/**
 * Rectangle extent given by minimum and maximum x and y as doubles. It does not check that each
 * minimum is below its maximum.
 */
public class BoundItem {

    private double xmin;
    private double ymin;
    private double xmax;
    private double ymax;

    public double getXmin() {
        return xmin;
    }

    public double getYmin() {
        return ymin;
    }

    public double getXmax() {
        return xmax;
    }

    public double getYmax() {
        return ymax;
    }
}
