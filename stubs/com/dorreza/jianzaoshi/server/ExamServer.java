// Stand-in for the app's exam server (http/API.java's BASE_URL, which can't be had here): a small
// HTTP server on the JDK's com.sun.net.httpserver and Gson that answers every endpoint the app calls,
// under the envelope {code, msg, data} (code 1 success, code 0 a message the app shows, HTTP 401 for a
// missing or unknown "token" header where a user is needed). The question bank, papers, articles,
// courses and pictures come from bank.json beside this class; users, tokens, captcha and SMS codes,
// collections, wrong notes, exam records, feedback, corrections and practice counts live in memory.
// The SMS code is printed on this console. Answers and scores are worked out from the bank's keys and
// from what was submitted. Every URL handed out is built from the Host the request came to.
// Start: ExamServer.main binds 127.0.0.1 on the port in -Djz.port (default 8080); tests call
// ExamServer.start(0), which returns the free port it took.
package com.dorreza.jianzaoshi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamServer {
    private static final String[] QTYPE_NAMES = {"", "单项选择题", "配伍选择题", "综合分析选择题", "多项选择题", "综合分析题"};
    /** Points per answer slot, by qtype (type 5 has no slot). */
    private static final int[] SLOT_POINTS = {0, 1, 1, 2, 2, 0};
    private static final int PAGE_SIZE = 10;
    private static final int RANDOM_PAGE_SIZE = 5;
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([0-9A-Fa-f]{6})\\.png");
    private static final Pattern CACHE_FILE = Pattern.compile("/cache_file/paper_(\\d+)\\.json");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Handler {
        Object handle(Call c);
    }

    private static final class Unauthorized extends RuntimeException {
    }

    private static final class User {
        final String mobile;
        int subjectId;
        final List<Integer> collects = new ArrayList<>();                      // question ids, newest first
        final LinkedHashMap<Integer, List<String>> wrongs = new LinkedHashMap<>(); // question id -> answer per slot, oldest first
        final List<Record> records = new ArrayList<>();                         // newest first
        final Map<String, int[]> practice = new HashMap<>();                    // "two|three" -> {total, wrong}

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    private static final class Record {
        int id;
        int paperId;
        int isFinish;
        int score;
        String updatetime;
        JsonObject sheet;
    }

    /** One numbered answer: a question of type 1 or 4, or one sub-question of type 2 or 3. */
    private static final class Slot {
        final JsonObject question;
        final String key;

        Slot(JsonObject question, String key) {
            this.question = question;
            this.key = key;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject bank;
    private final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> papers = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();   // nonce_str -> code
    private final Map<String, String> smsCodes = new HashMap<>();   // mobile -> code
    private final Map<String, User> users = new HashMap<>();        // mobile -> user
    private final Map<String, User> tokens = new HashMap<>();       // token -> user
    private final List<String[]> feedback = new ArrayList<>();      // {mobile, content, contact}
    private final List<String[]> corrections = new ArrayList<>();   // {mobile, ex_id, suggest}
    private int nextRecordId = 1;

    private static ExamServer running;

    public static void main(String[] args) {
        int port = start(Integer.parseInt(System.getProperty("jz.port", "8080")));
        String base = "http://" + running.http.getAddress().getHostString() + ":" + port;
        System.out.println("Exam server stand-in listening on " + base + "  (start the app with -Djz.base.url=" + base + ")");
    }

    /** Starts the server on 127.0.0.1 at this port (0 = a free one) and returns the port it is bound to. */
    public static synchronized int start(int port) {
        try {
            running = new ExamServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        running.http.start();
        return running.http.getAddress().getPort();
    }

    /** The code drawn into the captcha image for this nonce (what a person reads off the picture). */
    public static String captchaCode(String nonce) {
        synchronized (running) {
            return running.captchas.get(nonce);
        }
    }

    /** The last SMS code sent to this mobile (what a person reads on the server's console). */
    public static String smsCode(String mobile) {
        synchronized (running) {
            return running.smsCodes.get(mobile);
        }
    }

    /** The question corrections stored so far, each {mobile, ex_id, suggest} (what the editors read). */
    public static List<String[]> corrections() {
        synchronized (running) {
            return new ArrayList<>(running.corrections);
        }
    }

    /** The app feedback stored so far, each {mobile, content, contact} (what the editors read). */
    public static List<String[]> feedback() {
        synchronized (running) {
            return new ArrayList<>(running.feedback);
        }
    }

    /** The practice this mobile has reported, {answered, wrong}, summed over its chapters. */
    public static int[] practiceTotals(String mobile) {
        synchronized (running) {
            int[] sum = new int[2];
            for (int[] counts : running.users.get(mobile).practice.values()) {
                sum[0] += counts[0];
                sum[1] += counts[1];
            }
            return sum;
        }
    }

    private ExamServer(int port) throws IOException {
        InputStream in = ExamServer.class.getResourceAsStream("bank.json");
        try {
            bank = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (JsonElement s : bank.getAsJsonArray("subjects")) {
            for (JsonElement cat : s.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement ch : cat.getAsJsonObject().getAsJsonArray("chapters")) {
                    for (JsonElement q : bank.getAsJsonArray("questions")) {
                        if (str(q.getAsJsonObject(), "chapter").equals(str(ch.getAsJsonObject(), "id"))) {
                            q.getAsJsonObject().addProperty("chapter_category_id", num(cat.getAsJsonObject(), "id"));
                            q.getAsJsonObject().addProperty("two_chaptercate_id", num(s.getAsJsonObject(), "chapter_category"));
                        }
                    }
                }
            }
        }
        for (JsonElement q : bank.getAsJsonArray("questions")) questions.put(num(q.getAsJsonObject(), "id"), q.getAsJsonObject());
        for (JsonElement p : bank.getAsJsonArray("papers")) papers.put(num(p.getAsJsonObject(), "id"), p.getAsJsonObject());

        // sign-in
        routes.put("/api/verification_code/verification", this::captchaImage);
        routes.put("/api/sms/send", this::sendSms);
        routes.put("/api/user/mobilelogin", this::mobileLogin);
        routes.put("/api/user/umeng_login", c -> fail("本机号码一键登录暂不可用，请使用短信验证码登录"));
        routes.put("/api/user/center", this::userCenter);
        routes.put("/api/user/logoff", this::logoff);
        // practice
        routes.put("/exapi/ex/chapter_list", this::chapterList);
        routes.put("/exapi/ex/chapter_category_list", this::categoryList);
        routes.put("/exapi/ex_study/chapter_question_list", this::chapterQuestions);
        routes.put("/api/ex_study/random", this::randomQuestions);
        routes.put("/api/ex_collect/add", this::collectAdd);
        routes.put("/api/ex_collect/del", this::collectDel);
        routes.put("/api/ex_collect/qtype_num", c -> typeCounts(collected(c.user(), c.num("chapter_category"))));
        routes.put("/api/ex_collect", this::collectList);
        routes.put("/api/ex_study/correction_add", this::correction);
        routes.put("/api/ex/add_question_count", this::addQuestionCount);
        // exams
        routes.put("/exapi/ex_papers/index", this::paperList);
        routes.put("/exapi/ex_papers/detail", this::paperDetail);
        routes.put("/api/papers_record/submit", this::submit);
        routes.put("/api/papers_record/papers_list", this::recordPapers);
        routes.put("/api/papers_record/record_list", this::recordList);
        routes.put("/api/papers_record/detail", this::recordDetail);
        routes.put("/api/ex_wrongnote", this::wrongList);
        routes.put("/api/ex_wrongnote/qtype_num", c -> typeCounts(wrongIds(c.user(), c.num("chapter_category"))));
        routes.put("/api/ex_wrongnote/del", this::wrongDel);
        // content
        routes.put("/exapi/index", this::home);
        routes.put("/exapi/article/index_v1", this::articleList);
        routes.put("/api/article/detail", this::articleDetail);
        routes.put("/api/pic", this::pictures);
        routes.put("/api/user_feedback/add", this::addFeedback);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private final class Call {
        final HttpExchange ex;
        final Map<String, String> params;

        Call(HttpExchange ex, Map<String, String> params) {
            this.ex = ex;
            this.params = params;
        }

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The caller, or null for a guest or an unknown token. */
        User optUser() {
            String token = ex.getRequestHeaders().getFirst("token");
            return token == null ? null : tokens.get(token);
        }

        User user() {
            User u = optUser();
            if (u == null) throw new Unauthorized();
            return u;
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null && path.startsWith("/img/")) handler = c -> image(path);
            if (handler == null && path.startsWith("/cache_file/")) handler = c -> cacheFile(c, path);
            Object out;
            synchronized (this) {
                try {
                    out = handler == null ? null : handler.handle(new Call(ex, params(ex)));
                } catch (Unauthorized e) {
                    status = 401;
                    out = envelope(401, "登录已失效，请重新登录", null);
                }
            }
            if (out == null) {
                status = 404;
                out = fail("接口不存在");
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "image/png";
            } else {
                body = GSON.toJson(out).replace("{base}", base(ex)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query parameters and a form body (GET and POST alike). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(buffer.toString("UTF-8"), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** http://host:port the request came to; bank texts write it as {base}. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.:\\[\\]-]+")) host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope(1, msg, data);
    }

    private static JsonObject fail(String msg) {
        return envelope(0, msg, null);
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---------------------------------------------------------------- sign-in

    private Object captchaImage(Call c) {
        String nonce = c.param("nonce_str");
        if (nonce.isEmpty()) return fail("缺少nonce_str");
        String code = digits(4);
        captchas.put(nonce, code);
        int w = c.num("w") > 0 ? Math.min(c.num("w"), 400) : 50;
        int h = c.num("h") > 0 ? Math.min(c.num("h"), 200) : 30;
        return Png.captcha(code, w, h, random);
    }

    private Object sendSms(Call c) {
        String mobile = c.param("mobile");
        if (!mobile.matches("1\\d{10}")) return fail("手机号输入有误！");
        if (!"mobilelogin".equals(c.param("event"))) return fail("不支持的短信类型");
        String code = captchas.get(c.param("nonce_str"));
        if (code == null) return fail("图形验证码已失效，请重新获取");
        if (!code.equals(c.param("verification_code"))) return fail("图形验证码错误");
        captchas.remove(c.param("nonce_str"));
        String sms = digits(4);
        smsCodes.put(mobile, sms);
        System.out.println("SMS to " + mobile + ": code " + sms);
        return ok("验证码已发送", null);
    }

    private Object mobileLogin(Call c) {
        String mobile = c.param("mobile");
        String sms = smsCodes.get(mobile);
        if (sms == null) return fail("请先获取短信验证码");
        if (!sms.equals(c.param("captcha"))) return fail("短信验证码错误");
        smsCodes.remove(mobile);
        User user = users.get(mobile);
        boolean isNew = user == null;
        if (isNew) {
            user = new User(mobile);
            users.put(mobile, user);
        }
        user.subjectId = c.num("subject_id");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("mobile", mobile);
        data.addProperty("is_new", isNew ? 1 : 0);
        return ok("登录成功", data);
    }

    private Object userCenter(Call c) {
        User u = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("mobile", u.mobile);
        data.addProperty("subject_id", u.subjectId);
        return ok("ok", data);
    }

    private Object logoff(Call c) {
        User u = c.user();
        users.remove(u.mobile);
        tokens.values().removeIf(t -> t == u);
        return ok("账号已注销", null);
    }

    // ---------------------------------------------------------------- practice

    private JsonObject subject(int subjectId) {
        for (JsonElement s : bank.getAsJsonArray("subjects")) {
            if (num(s.getAsJsonObject(), "subject_id") == subjectId) return s.getAsJsonObject();
        }
        return null;
    }

    /** Guests see the first chapter category only ("登录即可查看更多章节"). */
    private Object chapterList(Call c) {
        JsonObject subject = subject(c.num("subject_id"));
        if (subject == null) return fail("暂无章节");
        JsonArray out = new JsonArray();
        for (JsonElement e : subject.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject first = new JsonObject();
            first.addProperty("chapter_category_id", str(cat, "id"));
            first.addProperty("name", str(cat, "name"));
            JsonArray chapters = new JsonArray();
            for (JsonElement ch : cat.getAsJsonArray("chapters")) {
                JsonObject second = new JsonObject();
                second.addProperty("id", str(ch.getAsJsonObject(), "id"));
                second.addProperty("name", str(ch.getAsJsonObject(), "name"));
                if (ch.getAsJsonObject().has("chapters")) second.add("chapters", ch.getAsJsonObject().get("chapters"));
                chapters.add(second);
            }
            first.add("chapters", chapters);
            out.add(first);
            if (c.optUser() == null) break;
        }
        return ok("ok", list(out));
    }

    private Object categoryList(Call c) {
        JsonObject subject = subject(c.num("subject_id"));
        JsonArray out = new JsonArray();
        if (subject != null) {
            for (JsonElement e : subject.getAsJsonArray("categories")) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", num(e.getAsJsonObject(), "id"));
                tab.addProperty("name", str(e.getAsJsonObject(), "name"));
                out.add(tab);
            }
        }
        return ok("ok", list(out));
    }

    private static JsonObject pageOf(JsonArray items, int index) {
        JsonObject data = list(items);
        data.addProperty("current_page_index", index);
        return data;
    }

    private Object chapterQuestions(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject q : questions.values()) {
            if (str(q, "chapter").equals(c.param("ex_chapter_id"))) out.add(item(q, c.optUser(), null));
        }
        return out.size() == 0 ? fail("该章节暂无试题") : ok("ok", pageOf(out, 1));
    }

    /** Page N (wrapping round) of the category's questions, in a new random order each time. */
    private Object randomQuestions(Call c) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject q : questions.values()) {
            if (num(q, "chapter_category_id") == c.num("three_chaptercate_id")
                    && num(q, "two_chaptercate_id") == c.num("chapter_category")) pool.add(q);
        }
        if (pool.isEmpty()) return fail("暂无试题");
        int pages = (pool.size() + RANDOM_PAGE_SIZE - 1) / RANDOM_PAGE_SIZE;
        int index = (Math.max(c.num("page"), 1) - 1) % pages + 1;
        List<JsonObject> drawn = new ArrayList<>(page(pool, index, RANDOM_PAGE_SIZE));
        Collections.shuffle(drawn, random);
        JsonArray out = new JsonArray();
        for (JsonObject q : drawn) out.add(item(q, c.optUser(), null));
        return ok("ok", pageOf(out, index));
    }

    private Object collectAdd(Call c) {
        User u = c.user();
        JsonObject q = questions.get(c.num("ex_id"));
        if (q == null) return fail("试题不存在");
        if (u.collects.contains(num(q, "id"))) return fail("该题已收藏");
        u.collects.add(0, num(q, "id"));
        return ok("收藏成功", null);
    }

    private Object collectDel(Call c) {
        User u = c.user();
        if (!u.collects.remove(Integer.valueOf(c.num("ex_id")))) return fail("该题未收藏");
        return ok("已取消收藏", null);
    }

    private List<Integer> collected(User u, int chapterCategory) {
        List<Integer> ids = new ArrayList<>();
        for (int id : u.collects) {
            if (num(questions.get(id), "two_chaptercate_id") == chapterCategory) ids.add(id);
        }
        return ids;
    }

    /** {list:[{name, qtype, num}]} for each of the five types. */
    private Object typeCounts(List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int t = 1; t < QTYPE_NAMES.length; t++) {
            int n = 0;
            for (int id : ids) if (num(questions.get(id), "qtype") == t) n++;
            JsonObject row = new JsonObject();
            row.addProperty("name", QTYPE_NAMES[t]);
            row.addProperty("qtype", t);
            row.addProperty("num", n);
            out.add(row);
        }
        return ok("ok", list(out));
    }

    private Object collectList(Call c) {
        User u = c.user();
        List<Integer> ids = new ArrayList<>();
        for (int id : collected(u, c.num("chapter_category"))) if (num(questions.get(id), "qtype") == c.num("qtype")) ids.add(id);
        JsonArray out = new JsonArray();
        for (int id : page(ids, c.num("page"), PAGE_SIZE)) out.add(item(questions.get(id), u, null));
        return ok("ok", pageOf(out, Math.max(c.num("page"), 1)));
    }

    private Object correction(Call c) {
        if (!questions.containsKey(c.num("ex_id"))) return fail("试题不存在");
        if (c.param("suggest").isEmpty()) return fail("请填写纠错内容");
        User u = c.optUser();
        corrections.add(new String[]{u == null ? "" : u.mobile, c.param("ex_id"), c.param("suggest")});
        return ok("提交成功", null);
    }

    /** data = "|"-joined {total_count, err_count, two_chapcate_id, three_chapcate_id}; adds them up per pair. */
    private Object addQuestionCount(Call c) {
        User u = c.user();
        int answered = 0;
        try {
            for (String part : c.param("data").split("\\|")) {
                JsonObject o = JsonParser.parseString(part).getAsJsonObject();
                int[] sum = u.practice.computeIfAbsent(num(o, "two_chapcate_id") + "|" + num(o, "three_chapcate_id"), k -> new int[2]);
                sum[0] += num(o, "total_count");
                sum[1] += num(o, "err_count");
                answered += num(o, "total_count");
            }
        } catch (RuntimeException e) {
            return fail("做题数据格式错误");
        }
        return ok("已记录" + answered + "道题", null);
    }

    // ---------------------------------------------------------------- questions as the app reads them

    private static int slotCount(JsonObject q) {
        int qtype = num(q, "qtype");
        return qtype == 2 || qtype == 3 ? q.getAsJsonArray("subs").size() : qtype == 5 ? 0 : 1;
    }

    private static void options(JsonObject out, JsonObject src) {
        JsonArray opts = src.has("opts") ? src.getAsJsonArray("opts") : new JsonArray();
        for (int i = 0; i < 6; i++) {
            String letter = String.valueOf((char) ('a' + i));
            out.addProperty("an_item_" + letter + "_metatype", 1);
            out.addProperty("an_item_" + letter + "_content", i < opts.size() ? opts.get(i).getAsString() : "");
        }
        out.addProperty("option_num", opts.size());
    }

    /** A ChapterInfoItemBean: the bank's question with the caller's is_collect and, for wrong notes, the answer per slot. */
    private JsonObject item(JsonObject q, User u, List<String> answers) {
        int id = num(q, "id");
        int qtype = num(q, "qtype");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("qtype", qtype);
        o.addProperty("chapter_id", str(q, "chapter"));
        o.addProperty("chapter_category_id", num(q, "chapter_category_id"));
        o.addProperty("two_chaptercate_id", num(q, "two_chaptercate_id"));
        o.addProperty("score", String.valueOf(SLOT_POINTS[qtype] * slotCount(q)));
        o.addProperty("qu_metatype", 1);
        o.addProperty("qu_content", str(q, "q"));
        o.addProperty("case_metatype", 1);
        o.addProperty("case_content", str(q, "case"));
        options(o, q);
        o.addProperty("answer", str(q, "answer"));
        o.addProperty("an_detail_metatype", 1);
        o.addProperty("an_detail_content", str(q, "detail"));
        o.addProperty("problem", 1);
        o.addProperty("problem_content", str(q, "problem"));
        o.addProperty("is_collect", u != null && u.collects.contains(id) ? 1 : 0);
        o.addProperty("user_answer", answers != null && (qtype == 1 || qtype == 4) ? answers.get(0) : "");
        JsonArray subs = new JsonArray();
        if (q.has("subs")) {
            JsonArray bankSubs = q.getAsJsonArray("subs");
            for (int i = 0; i < bankSubs.size(); i++) {
                JsonObject b = bankSubs.get(i).getAsJsonObject();
                JsonObject s = new JsonObject();
                s.addProperty("id", id * 100 + i + 1);
                s.addProperty("qu_metatype", 1);
                s.addProperty("qu_content", str(b, "q"));
                s.addProperty("qu_score", SLOT_POINTS[qtype]);
                options(s, b);
                s.addProperty("answer", str(b, "answer"));
                s.addProperty("an_detail_metatype", 1);
                s.addProperty("an_detail_content", str(b, "detail"));
                s.addProperty("user_answer", answers != null ? answers.get(i) : "");
                subs.add(s);
            }
        }
        o.add("qu_list", subs);
        o.addProperty("qu_num", subs.size());
        return o;
    }

    // ---------------------------------------------------------------- exams

    /** The paper's answer slots in the app's index_N order: each sub-question of types 2 and 3 on its own, type 5 none. */
    private List<Slot> slots(JsonObject paper) {
        List<Slot> slots = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("questions")) {
            JsonObject q = questions.get(id.getAsInt());
            if (q.has("subs")) {
                for (JsonElement sub : q.getAsJsonArray("subs")) slots.add(new Slot(q, str(sub.getAsJsonObject(), "answer")));
            } else if (num(q, "qtype") != 5) {
                slots.add(new Slot(q, str(q, "answer")));
            }
        }
        return slots;
    }

    private int totalScore(JsonObject paper) {
        int total = 0;
        for (Slot s : slots(paper)) total += SLOT_POINTS[num(s.question, "qtype")];
        return total;
    }

    /** The letters picked, sorted and comma-joined: "C,A", "AC" and "A,C" are all "A,C". */
    private static String letters(String answer) {
        TreeSet<Character> set = new TreeSet<>();
        for (char ch : answer.toUpperCase(Locale.ROOT).toCharArray()) if (ch >= 'A' && ch <= 'Z') set.add(ch);
        StringBuilder sb = new StringBuilder();
        for (char ch : set) sb.append(sb.length() == 0 ? "" : ",").append(ch);
        return sb.toString();
    }

    private Record inProgress(User u, int paperId) {
        if (u == null) return null;
        for (Record r : u.records) if (r.paperId == paperId && r.isFinish == 0) return r;
        return null;
    }

    private List<Record> finished(User u, int paperId) {
        List<Record> done = new ArrayList<>();
        if (u != null) for (Record r : u.records) if (r.paperId == paperId && r.isFinish == 1) done.add(r);
        return done;
    }

    private static String average(List<Record> done) {
        if (done.isEmpty()) return "0";
        double sum = 0;
        for (Record r : done) sum += r.score;
        String s = String.format(Locale.ROOT, "%.1f", sum / done.size());
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private Object paperList(Call c) {
        User u = c.optUser();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : papers.values()) {
            if (num(p, "chapter_category") == c.num("chapter_category") && num(p, "paper_type") == c.num("paper_type")
                    && (c.num("three_chapcate_id") == 0 || num(p, "category") == c.num("three_chapcate_id"))) matching.add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(matching, c.num("page"), PAGE_SIZE)) {
            int id = num(p, "id");
            Record open = inProgress(u, id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("papers_title", str(p, "title"));
            o.addProperty("tag_id", num(p, "category"));
            o.addProperty("tag_name", str(p, "tag"));
            o.addProperty("count", finished(u, id).size());
            o.addProperty("avg_score", average(finished(u, id)));
            o.addProperty("papers_record_id", open == null ? 0 : open.id);
            o.addProperty("is_finish", open == null ? 1 : 0);
            o.addProperty("is_open", num(p, "is_open"));
            o.addProperty("contact_us", str(p, "contact_us"));
            o.addProperty("course_introduction_url", str(p, "course_introduction_url"));
            out.add(o);
        }
        return out.size() == 0 ? fail("暂无试卷") : ok("ok", list(out));
    }

    private String projectTitle(JsonObject paper) {
        for (JsonElement s : bank.getAsJsonArray("subjects")) {
            if (num(s.getAsJsonObject(), "chapter_category") == num(paper, "chapter_category")) return str(s.getAsJsonObject(), "name");
        }
        return "";
    }

    private static String cacheFileUrl(int paperId) {
        return "{base}/cache_file/paper_" + paperId + ".json";
    }

    /** The paper with the caller's saved progress: is_finish 0 and its user_answer while a try is open. */
    private Object paperDetail(Call c) {
        JsonObject p = papers.get(c.num("paper_id"));
        if (p == null) return fail("试卷不存在");
        if (num(p, "is_open") != 1) return fail("该试卷暂未开放");
        Record open = inProgress(c.optUser(), num(p, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "id"));
        o.addProperty("paper_title", str(p, "title"));
        o.addProperty("project_title", projectTitle(p));
        o.addProperty("subject_title", str(p, "subject"));
        o.addProperty("time_length", num(p, "time_length"));
        o.addProperty("total_score", totalScore(p));
        o.addProperty("chapter_category_id", num(p, "chapter_category"));
        o.addProperty("is_finish", open == null ? 1 : 0);
        o.addProperty("cache_file", cacheFileUrl(num(p, "id")));
        o.add("user_answer", open == null ? new JsonObject() : open.sheet.get("user_answer"));
        return ok("ok", o);
    }

    private Object cacheFile(Call c, String path) {
        Matcher m = CACHE_FILE.matcher(path);
        JsonObject p = m.matches() ? papers.get(Integer.parseInt(m.group(1))) : null;
        if (p == null) return null;
        JsonArray out = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("questions")) out.add(item(questions.get(id.getAsInt()), c.optUser(), null));
        return ok("ok", pageOf(out, 1));
    }

    /**
     * Scores user_answer {"index_N":{"answer":..}} against the bank's keys, saves it as the caller's open try
     * (is_finish 0) or finishes it (is_finish 1, wrong answers go to the wrong notes), and returns the score sheet.
     */
    private Object submit(Call c) {
        User u = c.user();
        JsonObject p = papers.get(c.num("paper_id"));
        if (p == null) return fail("试卷不存在");
        if (num(p, "is_open") != 1) return fail("该试卷暂未开放");
        JsonObject sent;
        try {
            sent = JsonParser.parseString(c.param("user_answer")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("答题数据格式错误");
        }
        int paperId = num(p, "id");
        int finish = c.num("is_finish") == 1 ? 1 : 0;
        List<Slot> slots = slots(p);
        JsonObject answers = new JsonObject();
        int score = 0;
        int written = 0;
        int[] right = new int[QTYPE_NAMES.length];
        int[] total = new int[QTYPE_NAMES.length];
        Map<Integer, List<String>> perQuestion = new LinkedHashMap<>();
        List<Integer> wrongQuestions = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            JsonElement e = sent.get("index_" + (i + 1));
            if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("answer");
            String answer = e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
            boolean correct = !answer.isEmpty() && letters(answer).equals(letters(s.key));
            int qtype = num(s.question, "qtype");
            int qid = num(s.question, "id");
            JsonObject a = new JsonObject();
            a.addProperty("answer", answer);
            a.addProperty("result", correct ? 1 : 0);
            answers.add("index_" + (i + 1), a);
            total[qtype]++;
            if (!answer.isEmpty()) written++;
            if (correct) {
                right[qtype]++;
                score += SLOT_POINTS[qtype];
            } else if (!answer.isEmpty() && !wrongQuestions.contains(qid)) {
                wrongQuestions.add(qid);
            }
            perQuestion.computeIfAbsent(qid, k -> new ArrayList<>()).add(answer);
        }
        Record r = inProgress(u, paperId);
        if (r == null) {
            r = new Record();
            r.id = nextRecordId++;
            r.paperId = paperId;
        }
        u.records.remove(r);
        u.records.add(0, r);
        r.isFinish = finish;
        r.score = score;
        r.updatetime = now();
        JsonArray qtypeList = new JsonArray();
        for (int t = 1; t < QTYPE_NAMES.length; t++) {
            if (total[t] == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", t);
            row.addProperty("name", QTYPE_NAMES[t]);
            row.addProperty("true_num", right[t]);
            row.addProperty("total_num", total[t]);
            qtypeList.add(row);
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("id", r.id);
        sheet.addProperty("paper_id", paperId);
        sheet.addProperty("paper_title", str(p, "title"));
        sheet.addProperty("papers_title", str(p, "title"));
        sheet.addProperty("total_score", String.valueOf(totalScore(p)));
        sheet.addProperty("score", String.valueOf(score));
        sheet.addProperty("total_count", String.valueOf(slots.size()));
        sheet.addProperty("writed_count", String.valueOf(written));
        sheet.addProperty("is_finish", finish);
        sheet.addProperty("current_duration", c.num("current_duration"));
        sheet.addProperty("updatetime", r.updatetime);
        sheet.add("user_answer", answers);
        sheet.addProperty("cache_file", cacheFileUrl(paperId));
        sheet.add("qtype_list", qtypeList);
        r.sheet = sheet;
        if (finish == 0) return ok("进度已保存", sheet);
        for (int qid : wrongQuestions) {
            u.wrongs.remove(qid);
            u.wrongs.put(qid, perQuestion.get(qid));
        }
        return ok("交卷成功", sheet);
    }

    private JsonObject recordRow(Record r, int count, String avg) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("paper_id", r.paperId);
        o.addProperty("paper_title", str(papers.get(r.paperId), "title"));
        o.addProperty("count", count);
        o.addProperty("avg_score", avg);
        o.addProperty("score", String.valueOf(r.score));
        o.addProperty("updatetime", r.updatetime);
        o.addProperty("is_finish", r.isFinish);
        return o;
    }

    /** One row per paper the caller has tried in this category, latest first: tries, average and whether one is open. */
    private Object recordPapers(Call c) {
        User u = c.user();
        List<JsonObject> rows = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Record r : u.records) {
            if (seen.contains(r.paperId) || num(papers.get(r.paperId), "chapter_category") != c.num("chapter_category")) continue;
            seen.add(r.paperId);
            JsonObject row = recordRow(r, finished(u, r.paperId).size(), average(finished(u, r.paperId)));
            row.addProperty("is_finish", inProgress(u, r.paperId) == null ? 1 : 0);
            rows.add(row);
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : page(rows, c.num("page"), PAGE_SIZE)) out.add(row);
        return ok("ok", list(out));
    }

    private Object recordList(Call c) {
        User u = c.user();
        List<Record> tries = new ArrayList<>();
        for (Record r : u.records) if (r.paperId == c.num("paper_id")) tries.add(r);
        JsonArray out = new JsonArray();
        for (Record r : page(tries, c.num("page"), PAGE_SIZE)) out.add(recordRow(r, 1, String.valueOf(r.score)));
        return ok("ok", list(out));
    }

    private Object recordDetail(Call c) {
        for (Record r : c.user().records) if (r.id == c.num("id")) return ok("ok", r.sheet);
        return fail("记录不存在");
    }

    private List<Integer> wrongIds(User u, int chapterCategory) {
        List<Integer> ids = new ArrayList<>();
        for (int id : u.wrongs.keySet()) {
            if (num(questions.get(id), "two_chaptercate_id") == chapterCategory) ids.add(0, id);
        }
        return ids;
    }

    private Object wrongList(Call c) {
        User u = c.user();
        List<Integer> ids = new ArrayList<>();
        for (int id : wrongIds(u, c.num("chapter_category"))) if (num(questions.get(id), "qtype") == c.num("qtype")) ids.add(id);
        JsonArray out = new JsonArray();
        for (int id : page(ids, c.num("page"), PAGE_SIZE)) out.add(item(questions.get(id), u, u.wrongs.get(id)));
        return ok("ok", pageOf(out, Math.max(c.num("page"), 1)));
    }

    private Object wrongDel(Call c) {
        User u = c.user();
        if (u.wrongs.remove(c.num("ex_id")) == null) return fail("该题不在错题本中");
        return ok("已移出错题本", null);
    }

    // ---------------------------------------------------------------- content

    private JsonArray bySubject(String key, String subjectId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bank.getAsJsonArray(key)) {
            if (subjectId.isEmpty() || str(e.getAsJsonObject(), "subject_id").equals(subjectId)) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** A list row: metatype 1 leaves its content to /api/article/detail. */
    private static JsonObject articleRow(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("subject_id");
        if (num(a, "metatype") == 1) o.remove("content");
        return o;
    }

    private List<JsonObject> articles(String subjectId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bySubject("articles", subjectId)) rows.add(0, articleRow(e.getAsJsonObject()));
        return rows;
    }

    private Object articleList(Call c) {
        int size = c.num("page_size") > 0 ? Math.min(c.num("page_size"), 50) : PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (JsonObject a : page(articles(c.param("subject_id")), c.num("page"), size)) out.add(a);
        return ok("ok", list(out));
    }

    private Object home(Call c) {
        String subjectId = c.param("subject_id");
        int size = c.num("page_size") > 0 ? Math.min(c.num("page_size"), 50) : PAGE_SIZE;
        JsonObject data = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonObject a : page(articles(subjectId), c.num("page"), size)) rows.add(a);
        data.add("list", rows);
        JsonArray courses = bySubject("courses", subjectId);
        for (JsonElement course : courses) course.getAsJsonObject().remove("subject_id");
        data.add("course", courses);
        JsonArray knowledge = bySubject("knowledge", subjectId);
        if (knowledge.size() > 0) data.add("knowledge", articleRow(knowledge.get(0).getAsJsonObject()));
        JsonObject banner = new JsonObject();
        banner.addProperty("pic_url", bank.getAsJsonObject("pictures").getAsJsonArray("13").get(0).getAsString());
        data.add("banner", banner);
        return ok("ok", data);
    }

    private Object articleDetail(Call c) {
        for (String key : new String[]{"articles", "knowledge"}) {
            for (JsonElement e : bank.getAsJsonArray(key)) {
                if (str(e.getAsJsonObject(), "id").equals(c.param("article_id"))) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("subject_id");
                    return ok("ok", o);
                }
            }
        }
        return fail("文章不存在");
    }

    private Object pictures(Call c) {
        JsonArray urls = bank.getAsJsonObject("pictures").getAsJsonArray(c.param("position"));
        if (urls == null) return fail("暂无图片");
        JsonArray out = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject o = new JsonObject();
            o.add("image", url);
            out.add(o);
        }
        return ok("ok", list(out));
    }

    private Object addFeedback(Call c) {
        if (c.param("content").isEmpty()) return fail("请输入问题内容");
        if (c.param("contact").isEmpty()) return fail("联系方式不能为空");
        User u = c.optUser();
        feedback.add(new String[]{u == null ? "" : u.mobile, c.param("content"), c.param("contact")});
        return ok("提交成功", null);
    }

    /** /img/{w}x{h}/{RRGGBB}.png: a plain picture of that size and colour. */
    private Object image(String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) return null;
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        if (w < 1 || h < 1 || w > 2000 || h > 2000) return null;
        byte[] png = images.get(path);
        if (png == null) {
            png = Png.solid(w, h, Integer.parseInt(m.group(3), 16));
            images.put(path, png);
        }
        return png;
    }
}
