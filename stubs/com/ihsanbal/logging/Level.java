/* Stand-in for ihsanbal LoggingInterceptor's Level (com.ihsanbal.logging), which no registry serves: how much of
   each exchange is logged. */
package com.ihsanbal.logging;

public enum Level {
    BODY
}
