/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.event.OnStatusChangedListener), which no registry serves: told when a layer of the map view has loaded or failed to initialise. */
package com.esri.android.map.event;

public interface OnStatusChangedListener {

    enum STATUS {
        LAYER_LOADED(1),
        INITIALIZATION_FAILED(-1000);

        private final int value;

        STATUS(int value) {
            this.value = value;
        }

        public static STATUS fromInt(int value) {
            for (STATUS status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }

    void onStatusChanged(Object source, STATUS status);
}
