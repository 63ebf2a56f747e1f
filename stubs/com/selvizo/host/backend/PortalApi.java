/* Part of the backend stand-in (the app's server can't be had): the portal's news (ServiceMain) - the news
   types, the news list page by page (newest first) and each news item's page, which counts its reads. */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;
import static com.selvizo.host.backend.Store.array;
import static com.selvizo.host.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class PortalApi {

    private PortalApi() {
    }

    static void register() {
        route("api/pub/qryNewsType", r -> array(STORE.all("newsTypes")));
        route("api/pub/qryNewsList", PortalApi::newsList);
        route("api/pub/newsDetail", r -> {
            JsonObject news = STORE.find("news", "id", r.need("id"));
            if (news == null) {
                throw new Backend.Fail(404, "没有这条资讯", 404);
            }
            news.addProperty("readCount", news.get("readCount").getAsInt() + 1);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(str(news, "title")) + "</title></head>"
                    + "<body><h2>" + escape(str(news, "title")) + "</h2><p>" + escape(str(news, "content")) + "</p></body></html>";
            return new Backend.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    /** One page of news, newest first, in NewsBean's fields; a page past the end is empty. */
    private static JsonArray newsList(Backend.Req r) {
        int pageNum = (int) r.num("pageNum");
        int pageSize = (int) r.num("pageSize");
        if (pageNum < 1 || pageSize < 1) {
            throw fail("分页参数错误");
        }
        List<JsonObject> news = STORE.all("news");
        news.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        String base = Backend.start();
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(news.size(), pageNum * pageSize); i++) {
            JsonObject row = news.get(i);
            JsonObject bean = new JsonObject();
            bean.addProperty("itemType", row.get("itemType").getAsInt());
            bean.addProperty("title", str(row, "title"));
            bean.addProperty("readCount", row.get("readCount").getAsInt());
            bean.addProperty("publishTime", row.get("publishTime").getAsLong());
            // the page is opened in a web view, which sends no header: the caller's token goes in the query
            bean.addProperty("displayUrl", base + "api/pub/newsDetail?id=" + str(row, "id") + "&Authorization=" + encode(r.token));
            JsonArray imgList = new JsonArray();
            if (str(row, "img") != null) {
                JsonObject img = new JsonObject();
                img.addProperty("url", base + "api/file/download?id=" + str(row, "img"));
                imgList.add(img);
            }
            bean.add("imgList", imgList);
            out.add(bean);
        }
        return out;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
