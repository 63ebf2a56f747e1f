/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Unit), which no registry serves: a unit of measure. */
package com.esri.core.geometry;

public abstract class Unit {
}
