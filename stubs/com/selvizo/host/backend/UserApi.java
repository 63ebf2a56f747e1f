/* Part of the backend stand-in (the app's server can't be had): accounts, sessions, the home page's menus,
   regions, counters and notices, the AI report, files and the OCR call. */
package com.selvizo.host.backend;

import static com.selvizo.host.backend.Backend.GSON;
import static com.selvizo.host.backend.Backend.STORE;
import static com.selvizo.host.backend.Backend.fail;
import static com.selvizo.host.backend.Backend.route;
import static com.selvizo.host.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class UserApi {

    /** Paths a caller may use without a session. */
    private static final List<String> PUBLIC = Arrays.asList("getVerificationCode", "login", "loginOrther",
            "checkTicket", "api/sms/sendMsgCode", "api/pub/forgetPass", "api/file/download");

    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static boolean isPublic(String path) {
        String name = path.substring(Math.min(path.length(), Backend.CONTEXT.length()));
        // the map layers read the map services' descriptions and pictures without the app's token
        return path.startsWith(Backend.CONTEXT) && (PUBLIC.contains(name) || Arrays.asList(GisMapApi.MAP_SERVICES).contains(name)
                || GisExportApi.isExport(name));
    }

    /** Finds the session of the request's token; none gives the token error the app answers by logging out. */
    static void authorize(Backend.Req req) {
        JsonObject session = STORE.find("sessions", "token", req.token);
        if (session == null) {
            throw new Backend.Fail(Backend.TOKEN_EXCEPTION, "登录已失效，请重新登录");
        }
        req.user = STORE.find("users", "user_id", str(session, "user_id"));
    }

    static void register() {
        route("getVerificationCode", r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            STORE.add("captchas", null, obj("code", code));
            return code;
        });
        route("login", UserApi::login);
        route("loginOrther", r -> session(user("user_id", r.need("userCode"))));
        route("checkTicket", r -> {
            JsonObject user = STORE.find("users", "ticket", r.need("ticket"));
            if (user == null) {
                throw fail("票据无效");
            }
            return str(user, "user_id");
        });
        route("api/sms/sendMsgCode", r -> {
            String phone = r.need("photo");
            user("phone", phone);
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            STORE.remove("smsCodes", row -> phone.equals(str(row, "phone")));
            STORE.add("smsCodes", null, obj("phone", phone, "code", code));
            // the phone's inbox: the host's output shows the message
            System.out.println("(SMS to " + phone + ") 验证码 " + code);
            return "验证码已发送";
        });
        route("api/pub/forgetPass", r -> {
            JsonObject user = user("phone", r.need("phoneNumber"));
            checkSms(str(user, "phone"), r.need("code"));
            user.addProperty("password", r.need("newPass"));
            return "密码已修改";
        });
        route("loginOut", r -> {
            STORE.remove("sessions", row -> r.token.equals(str(row, "token")));
            return "已退出";
        });
        route("api/pub/qryUserInfoByStaff", r -> userInfo(r.user));
        route("api/pub/qryAllPermissionByUser", r -> {
            JsonArray roles = new JsonArray();
            for (JsonObject role : STORE.all("roles")) {
                if (r.user.getAsJsonArray("roles").contains(role.get("roleId"))) {
                    roles.add(role);
                }
            }
            JsonObject list = new JsonObject();
            list.add("item", roles);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        route("api/pub/qryMenuByRole", r -> {
            JsonObject out = new JsonObject();
            out.add("menuList", Store.array(STORE.where("menus",
                    m -> "0".equals(str(m, "parentId")) && hasRole(r.user, m))));
            return out;
        });
        route("api/pub/qryMenuList", r -> {
            String mid = r.need("mid");
            JsonArray out = new JsonArray();
            for (JsonObject menu : STORE.where("menus", m -> mid.equals(str(m, "parentId")) && hasRole(r.user, m))) {
                JsonObject item = menu.deepCopy();
                item.add("sub", Store.array(STORE.where("menus",
                        m -> str(menu, "code").equals(str(m, "parentId")) && hasRole(r.user, m))));
                out.add(item);
            }
            return out;
        });
        route("api/pub/qryAppointedAuth", r -> r.user.getAsJsonArray("auths").contains(new JsonPrimitive(r.need("authCode"))));
        route("api/pub/qryRegionByStaff", r -> staffData(STORE.where("regions",
                reg -> r.user.getAsJsonArray("regions").contains(reg.get("region_id")))));
        route("api/pub/qrySubRegionByRegionId", r -> {
            String id = r.need("regionId");
            if (STORE.find("regions", "region_id", id) == null) {
                throw fail("没有这个区域: " + id);
            }
            return staffData(STORE.where("regions", "super_region_id", id));
        });
        route("api/pub/qryCntInfo", r -> {
            String me = str(r.user, "user_id");
            JsonObject out = new JsonObject();
            out.addProperty("toDoNum", STORE.where("todos", t -> me.equals(str(t, "user_id")) && "todo".equals(str(t, "kind"))).size());
            out.addProperty("toReadNum", STORE.where("todos", t -> me.equals(str(t, "user_id")) && "toread".equals(str(t, "kind"))).size());
            return out;
        });
        route("api/pub/queryNoticeForTop", r -> {
            List<JsonObject> notices = STORE.all("notices");
            notices.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return Store.array(notices.subList(0, Math.min(3, notices.size())));
        });
        route("api/siteGuest/withdrawResNum", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("num", STORE.where("res", "state", "withdraw").size());
            return out;
        });
        route("api/ai/reportQuery", r -> "3".equals(r.opt("reportType")) ? AiApi.callList(r) : report(r));
        route("api/ai/reportDownload", r -> AiApi.xlsx(() -> "3".equals(r.opt("reportType")) ? AiApi.callList(r) : report(r)));
        route("api/file/uploadFile", UserApi::upload);
        route("api/file/download", r -> {
            JsonObject file = STORE.find("files", "id", r.need("id"));
            if (file == null) {
                throw new Backend.Fail(404, "没有这个文件", 404);
            }
            return new Backend.Raw(Base64.getDecoder().decode(str(file, "content")), str(file, "type"));
        });
        route("/ocr/api/ocr/getInfo", UserApi::ocr);
    }

    private static Object login(Backend.Req r) {
        String name = r.need("phoneNumber");
        String secret = r.need("smsCode");
        if (STORE.find("captchas", "code", r.need("verifyCode")) == null) {
            throw fail("图片验证码错误");
        }
        JsonObject user = STORE.find("users", "phone", name);
        if ("1".equals(r.opt("loginType"))) {
            // sms login: the phone and the code sent to it
            if (user == null) {
                throw fail("手机号未注册");
            }
            checkSms(name, secret);
        } else {
            // password login: account name or phone, and the password
            user = user != null ? user : STORE.find("users", "account", name);
            if (user == null || !secret.equals(str(user, "password"))) {
                throw fail("用户名或密码错误");
            }
        }
        return session(user);
    }

    /** Opens (or keeps) the user's session and answers with the user's info and token. */
    private static JsonObject session(JsonObject user) {
        if (STORE.find("sessions", "user_id", str(user, "user_id")) == null) {
            STORE.add("sessions", null, obj("token", str(user, "token"), "user_id", str(user, "user_id")));
        }
        return userInfo(user);
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    private static JsonObject user(String field, String value) {
        JsonObject user = STORE.find("users", field, value);
        if (user == null) {
            throw fail("用户不存在");
        }
        return user;
    }

    private static void checkSms(String phone, String code) {
        JsonObject sent = STORE.find("smsCodes", "phone", phone);
        if (sent == null || !code.equals(str(sent, "code"))) {
            throw fail("验证码错误");
        }
        STORE.remove("smsCodes", row -> phone.equals(str(row, "phone")));
    }

    private static boolean hasRole(JsonObject user, JsonObject menu) {
        for (JsonElement role : menu.getAsJsonArray("roles")) {
            if (user.getAsJsonArray("roles").contains(role)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject staffData(List<JsonObject> regions) {
        JsonObject out = new JsonObject();
        out.add("dataList", Store.array(regions));
        return out;
    }

    /** The report of a type from one date up to (not including) another (yyyy-MM-dd): one row per region, counts summed over the days. */
    private static JsonObject report(Backend.Req r) {
        String type = r.need("reportType");
        String start = r.need("startDate");
        String end = r.need("endDate");
        if (start.compareTo(end) > 0) {
            throw fail("开始日期晚于结束日期");
        }
        JsonObject def = STORE.find("reportTypes", "reportType", type);
        if (def == null) {
            throw fail("没有这个报表类型: " + type);
        }
        JsonArray titles = def.getAsJsonArray("title");
        Map<String, long[]> sums = new TreeMap<>();
        for (JsonObject row : STORE.where("reportRows", "reportType", type)) {
            String day = str(row, "date");
            if (day.compareTo(start) >= 0 && day.compareTo(end) < 0) {
                long[] sum = sums.computeIfAbsent(str(row, "region"), k -> new long[titles.size() - 1]);
                JsonArray values = row.getAsJsonArray("values");
                for (int i = 0; i < sum.length; i++) {
                    sum[i] += values.get(i).getAsLong();
                }
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, long[]> sum : sums.entrySet()) {
            JsonArray line = new JsonArray();
            line.add(sum.getKey());
            for (long v : sum.getValue()) {
                line.add(String.valueOf(v));
            }
            data.add(line);
        }
        JsonObject out = new JsonObject();
        out.add("title", titles);
        out.add("data", data);
        return out;
    }

    /** Keeps the uploaded file; the answer is UploadImgItem itself, without the envelope. */
    private static Object upload(Backend.Req r) {
        Backend.Part part = r.files.get("files");
        if (part == null) {
            throw fail("缺少文件 files");
        }
        JsonObject file = STORE.add("files", "id", obj("name", part.fileName,
                "type", part.type == null ? "application/octet-stream" : part.type,
                "content", Base64.getEncoder().encodeToString(part.bytes)));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(file, "id"));
        item.addProperty("name", part.fileName);
        item.addProperty("size", part.bytes.length);
        item.addProperty("url", Backend.start() + "api/file/download?id=" + str(file, "id"));
        return Backend.Raw.json(item);
    }

    /**
     * The OCR call answers in its own form {code, msg, data}, code 0 meaning read: it reads the codes
     * printed on the picture (QR or bar codes, which is what the app photographs on labels).
     */
    private static Object ocr(Backend.Req r) {
        JsonObject out = new JsonObject();
        try {
            byte[] bytes = Base64.getDecoder().decode(r.need("img").replaceAll("\\s", ""));
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                throw fail("图片无法读取");
            }
            int w = image.getWidth();
            int h = image.getHeight();
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w))))).getText();
            JsonObject data = new JsonObject();
            data.addProperty("text", text);
            data.addProperty("width", w);
            data.addProperty("height", h);
            out.addProperty("code", 0);
            out.addProperty("msg", "识别成功");
            out.add("data", data);
        } catch (NotFoundException e) {
            out.addProperty("code", 1);
            out.addProperty("msg", "未识别到内容");
        } catch (Backend.Fail | IllegalArgumentException | IOException e) {
            out.addProperty("code", 1);
            out.addProperty("msg", e instanceof Backend.Fail ? e.getMessage() : "图片无法读取");
        }
        return Backend.Raw.json(out);
    }

    static JsonObject obj(String... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            out.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return out;
    }
}
