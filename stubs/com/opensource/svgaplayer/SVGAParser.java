/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry serves. The app ships no .svga files,
 * so there is nothing to parse: the shared parser only keeps the application context it is given.
 * Companion mirrors the Kotlin companion object the app calls (SVGAParser.Companion.shareParser()).
 */
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser();

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Companion {

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }
}
