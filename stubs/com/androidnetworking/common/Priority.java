/* Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: request
   priority (this stand-in runs every request at once). */
package com.androidnetworking.common;

public enum Priority {
    IMMEDIATE
}
