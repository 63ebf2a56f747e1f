/* Part of the backend stand-in (the app's server can't be had): the version service the "mine" page asks
   for the app's latest version. */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class ShopApi {

    private ShopApi() {
    }

    static void register() {
        // the newest release of the asking app
        route("/api/lastVersion/", r -> {
            String appId = r.need("appId");
            List<JsonObject> versions = STORE.where("versions", "appId", appId);
            if (versions.isEmpty()) {
                throw fail("没有这个应用: " + appId);
            }
            JsonObject latest = versions.stream().max(Comparator.comparingInt(v -> v.get("versionCode").getAsInt())).get().deepCopy();
            latest.addProperty("downloadUrl", Backend.start() + latest.remove("downloadPath").getAsString());
            return latest;
        });
    }
}
