/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.io.UserCredentials), which no registry serves: the credentials a layer is given for its service; the app only passes them on (as null). */
package com.esri.core.io;

public class UserCredentials {
}
