/*
 * STAND-IN (test scope): part of the local server (see LocalServer). The app's own web services:
 * accounts (sign-up and guest sign-up, login check, last login, lost password, course choice, profile),
 * completed chapters, contact and feedback messages, premium and class package data, payment and
 * Tapjoy records, test results and push (GCM) registrations. Everything is kept in memory.
 */
package localserver;

import localserver.LocalServer.Request;
import localserver.LocalServer.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppServices {

    /** The ten course codes that a user can choose (app_lang2.php, profile update). */
    static final Set<String> COURSES = new LinkedHashSet<>(Arrays.asList("spanish", "english", "english_p",
            "english_h", "mandarin", "mandarin_s", "english_r", "english_t", "french", "english_it"));

    /** Premium plans (server data): months, price per month, discount in per cent. */
    private static final String[][] PREMIUM = {
            {"1", "9.99", "0"},
            {"3", "8.33", "17"},
            {"6", "7.49", "25"},
            {"12", "5.99", "40"},
    };

    /** Private class packages (server data), after the four premium plans: classes, price per class. */
    private static final String[][] CLASSES = {
            {"4", "25.00"},
            {"12", "22.50"},
            {"24", "20.00"},
            {"50", "18.00"},
    };

    private static final class Account {
        final String id;
        String password;
        String lang1;
        String lang2 = "";
        String name = "";
        String country = "";
        final String joined = today();
        String lastLogin = "";
        final boolean guest;
        int passwordResets;

        Account(String id, String password, String lang1, boolean guest) {
            this.id = id;
            this.password = password;
            this.lang1 = lang1;
            this.guest = guest;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Set<String>> completed = new HashMap<>();
    private final List<Map<String, Object>> contactMessages = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private final Map<String, Integer> payClicks = new HashMap<>();
    private final Map<String, Integer> tapjoyClicks = new HashMap<>();
    private final List<Map<String, String>> paid = new ArrayList<>();
    private final List<Map<String, String>> cancelled = new ArrayList<>();
    private final Map<String, String> testResults = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> pushRegistrations = new LinkedHashMap<>();

    /** The answer of an app service, or null when the path names none. */
    synchronized Response handle(Request r) {
        String name = r.path.replaceAll("^/+|/+$", "");
        switch (name) {
            case "app_registration": return register(r);
            case "app_login_check": return loginCheck(r);
            case "app_last_login": return lastLogin(r);
            case "app_lost_pwd": return lostPassword(r);
            case "app_lang2.php": return chooseCourse(r);
            case "app_update_user_profile": return updateProfile(r);
            case "app_chapter_complete.php": return chapterComplete(r);
            case "app_chapter_repeat.php": return chapterRepeat(r);
            case "app_contact_us": return contactUs(r);
            case "app_user_pn_feedback.php": return sendFeedback(r);
            case "app_feedback_notification_webservice.php": return listFeedback(r);
            case "android_app_custom_data_premium": return premiumData(r);
            case "app_custom_class_premium_data": return classPremiumData(r);
            case "getPayClick.php": return count(payClicks, r, r.param("period"));
            case "tapjoy_clicked.php": return count(tapjoyClicks, r, "");
            case "app_premium_paid_user_insert": return paymentRecord(r, paid);
            case "app_premium_user_cancel": return paymentRecord(r, cancelled);
            case "app_test_series_result.php": return testResult(r);
            case "gcm_register.php": return pushRegister(r);
            case "gcm_unregister.php": return pushUnregister(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** User ids are e-mail addresses; case and outer blanks don't matter. */
    private static String id(String s) {
        return s.trim().toLowerCase(Locale.ROOT);
    }

    private Account account(Request r, String field) {
        return accounts.get(id(r.param(field)));
    }

    private static Map<String, Object> info(Account a) {
        return Json.obj("user_id", a.id, "user_lang1", a.lang1, "user_lang2", a.lang2, "name", a.name,
                "country", a.country, "join_date", a.joined, "last_login", a.lastLogin);
    }

    private static Response ok(Object... more) {
        Object[] all = new Object[more.length + 2];
        all[0] = "success";
        all[1] = "true";
        System.arraycopy(more, 0, all, 2, more.length);
        return Response.json(Json.obj(all));
    }

    private static Response no(String message) {
        return Response.json(Json.obj("success", "false", "message", message));
    }

    /**
     * Sign-up: usr_id (e-mail), usr_pass, lang1 (native language), guest ("1" for a guest: the app
     * makes the id, the password stays empty and can't be used to log in); optional uname, country.
     */
    private Response register(Request r) {
        String id = id(r.param("usr_id"));
        String password = r.param("usr_pass");
        boolean guest = "1".equals(r.param("guest"));
        if (id.isEmpty() || !id.contains("@") || (password.isEmpty() && !guest)) {
            return no("e-mail and password needed");
        }
        if (accounts.containsKey(id)) {
            return Response.json(Json.obj("success", "exists"));
        }
        Account a = new Account(id, guest ? "" : password,
                r.param("lang1").isEmpty() ? "english" : r.param("lang1"), guest);
        a.name = r.param("uname");
        a.country = r.param("country");
        accounts.put(id, a);
        return ok("info", info(a));
    }

    /** Login check: usr_id, usr_pass. The app tests the body for "true", then reads info.user_lang1/2. */
    private Response loginCheck(Request r) {
        Account a = account(r, "usr_id");
        if (a == null || a.guest || !a.password.equals(r.param("usr_pass"))) {
            return Response.json(Json.obj("success", "false", "message", "wrong e-mail or password"));
        }
        return ok("info", info(a));
    }

    private Response lastLogin(Request r) {
        Account a = account(r, "usr_id");
        if (a == null) {
            return no("unknown user");
        }
        String previous = a.lastLogin;
        a.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return ok("previous_login", previous);
    }

    /** Lost password: email. Known address: a reset mail is counted as sent. */
    private Response lostPassword(Request r) {
        Account a = account(r, "email");
        if (a == null || a.guest) {
            return no("unknown e-mail");
        }
        a.passwordResets++;
        return ok("message", "reset mail sent to " + a.id);
    }

    /** Course choice: usr_id, lang2 (one of the ten codes, any case; kept in lower case). */
    private Response chooseCourse(Request r) {
        Account a = account(r, "usr_id");
        String course = r.param("lang2").toLowerCase(Locale.ROOT);
        if (a == null) {
            return no("unknown user");
        }
        if (!COURSES.contains(course)) {
            return no("unknown course");
        }
        a.lang2 = course;
        return ok("user_lang2", course);
    }

    /** Profile update: usr_id, lang1, lang2, country, usr_pass (empty keeps the password), uname. */
    private Response updateProfile(Request r) {
        Account a = account(r, "usr_id");
        if (a == null) {
            return no("unknown user");
        }
        String course = r.param("lang2").toLowerCase(Locale.ROOT);
        if (!course.isEmpty() && !COURSES.contains(course)) {
            return no("unknown course");
        }
        if (!course.isEmpty()) {
            a.lang2 = course;
        }
        if (!r.param("lang1").isEmpty()) {
            a.lang1 = r.param("lang1");
        }
        if (!r.param("country").isEmpty()) {
            a.country = r.param("country");
        }
        if (!r.param("uname").isEmpty()) {
            a.name = r.param("uname");
        }
        if (!r.param("usr_pass").isEmpty() && !a.guest) {
            a.password = r.param("usr_pass");
        }
        return ok("info", info(a));
    }

    // ---------------------------------------------------------------- chapters

    /** Completed chapter: user_id, chap. "true" the first time, "already" after. */
    private Response chapterComplete(Request r) {
        String user = id(r.param("user_id"));
        String chapter = r.param("chap");
        if (user.isEmpty() || chapter.isEmpty()) {
            return no("user_id and chap needed");
        }
        boolean added = completed.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(chapter);
        return Response.json(Json.obj("success", added ? "true" : "already"));
    }

    /** Completed chapters of user_id, as a comma list in "chapter". */
    private Response chapterRepeat(Request r) {
        Set<String> chapters = completed.get(id(r.param("user_id")));
        if (chapters == null || chapters.isEmpty()) {
            return Response.json(Json.obj("success", "false", "chapter", ""));
        }
        return ok("chapter", String.join(",", chapters));
    }

    // ---------------------------------------------------------------- messages

    /** Contact form: usr_id, subject, commentsText. */
    private Response contactUs(Request r) {
        String user = id(r.param("usr_id"));
        if (user.isEmpty() || r.param("commentsText").isEmpty()) {
            return no("usr_id and commentsText needed");
        }
        contactMessages.add(Json.obj("usr_id", user, "subject", r.param("subject"),
                "commentsText", r.param("commentsText"), "date", today()));
        return ok("message_no", contactMessages.size());
    }

    /** Feedback chat, sent: user, message. Answers {"success":true|false}. */
    private Response sendFeedback(Request r) {
        String user = id(r.param("user"));
        String message = r.param("message");
        if (user.isEmpty() || message.isEmpty()) {
            return Response.json(Json.obj("success", false, "message", "user and message needed"));
        }
        // Kept as the app shows its own sent text: "message" (from the team) empty, "replymsg" the user's.
        feedback.computeIfAbsent(user, k -> new ArrayList<>())
                .add(Json.obj("date", today(), "message", "", "replymsg", message));
        return Response.json(Json.obj("success", true));
    }

    /** Feedback chat, listed: usr_id, lang. */
    private Response listFeedback(Request r) {
        List<Map<String, Object>> list = feedback.get(id(r.param("usr_id")));
        return Response.json(Json.obj("success", true, "feedback", list == null ? new ArrayList<>() : list));
    }

    // ---------------------------------------------------------------- premium and payments

    private boolean hasPaid(String user) {
        for (Map<String, String> p : paid) {
            if (p.get("user_id").equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** Premium plans for the PayPal and in-app screens; a user who has paid gets no offer text. */
    private Response premiumData(Request r) {
        String user = id(r.param("user_id"));
        Map<String, Object> info = new LinkedHashMap<>();
        int best = 0;
        for (int i = 0; i < PREMIUM.length; i++) {
            String[] p = PREMIUM[i];
            best = Math.max(best, Integer.parseInt(p[2]));
            info.put("package" + (i + 1), Json.obj("yousave", "You save: <b>" + p[2] + "%</b>",
                    "price", p[1], "discount", p[2]));
        }
        String offer = hasPaid(user) ? "" : "Save up to " + best + "% with the " + PREMIUM[PREMIUM.length - 1][0]
                + " month plan";
        return ok("offer_msg", offer,
                "tapmsg1", "Try a free offer",
                "tapmsg2", "and unlock a premium day",
                "info", info);
    }

    /** Premium plans and private class packages (price, total, pack) for the 8-tile screen. */
    private Response classPremiumData(Request r) {
        Map<String, Object> info = new LinkedHashMap<>();
        int n = 1;
        for (String[] p : PREMIUM) {
            int months = Integer.parseInt(p[0]);
            double perMonth = Double.parseDouble(p[1]);
            info.put("package" + n++, Json.obj("price", money(perMonth) + "/month",
                    "total", money(perMonth * months), "pack", months + (months == 1 ? " month" : " months")));
        }
        for (String[] c : CLASSES) {
            int classes = Integer.parseInt(c[0]);
            double perClass = Double.parseDouble(c[1]);
            info.put("package" + n++, Json.obj("price", money(perClass) + "/class",
                    "total", money(perClass * classes),
                    "pack", classes + (classes == 1 ? " class" : " classes") + " (1 hour each)"));
        }
        return ok("info", info);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }

    /** Click counters (payment tiles, Tapjoy): user_id and a kind. */
    private static Response count(Map<String, Integer> counter, Request r, String kind) {
        String user = id(r.param("user_id"));
        if (user.isEmpty()) {
            return Response.json(Json.obj("error", "user_id needed"));
        }
        int clicks = counter.merge(user + "|" + kind, 1, Integer::sum);
        return ok("clicks", clicks);
    }

    /**
     * Paid or cancelled purchase: user_id, learnlang, package, amount, currency, transaction_id,
     * country. A transaction id already recorded answers "already". A failure says no "success",
     * and neither does a recorded cancel (the app reads "success" in either answer as paid); a
     * cancel may come without a package.
     */
    private Response paymentRecord(Request r, List<Map<String, String>> records) {
        String user = id(r.param("user_id"));
        boolean cancel = records == cancelled;
        if (user.isEmpty() || (!cancel && r.param("package").isEmpty())) {
            return Response.json(Json.obj("error", "user_id and package needed"));
        }
        String transaction = r.param("transaction_id");
        for (Map<String, String> p : records) {
            if (!transaction.isEmpty() && p.get("transaction_id").equals(transaction)) {
                return Response.json(Json.obj("success", "already"));
            }
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("user_id", user);
        for (String field : new String[] {"learnlang", "package", "amount", "currency", "transaction_id", "country"}) {
            record.put(field, r.param(field));
        }
        record.put("date", today());
        records.add(record);
        return cancel ? Response.json(Json.obj("cancelled", "true", "record_no", records.size()))
                : ok("record_no", records.size());
    }

    // ---------------------------------------------------------------- test results

    private static final Pattern ROW = Pattern.compile("<row>(.*?)</row>", Pattern.DOTALL);

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * A test's result: form field "test" holding the XML that Finishline_Test builds (user_id,
     * chapter_no, test_lang, sessid_teston, rows of quet_type, ques_id, your_ans, flag). Read by
     * tags, as the answers inside are not escaped. "success" when kept, "already" for the same
     * user, chapter, course and session again, "error" when the XML lacks them.
     */
    private Response testResult(Request r) {
        String xml = r.param("test");
        String user = id(tag(xml, "user_id"));
        String chapter = tag(xml, "chapter_no");
        String course = tag(xml, "test_lang");
        String session = tag(xml, "sessid_teston");
        if (user.isEmpty() || chapter.isEmpty() || course.isEmpty() || session.isEmpty()) {
            return Response.text(200, "error");
        }
        String key = user + "|" + chapter + "|" + course.toLowerCase(Locale.ROOT) + "|" + session;
        if (testResults.containsKey(key)) {
            return Response.text(200, "already");
        }
        int rows = 0;
        int right = 0;
        Matcher m = ROW.matcher(xml);
        while (m.find()) {
            rows++;
            if ("1".equals(tag(m.group(1), "flag"))) {
                right++;
            }
        }
        testResults.put(key, right + "/" + rows);
        return Response.text(200, "success");
    }

    // ---------------------------------------------------------------- push registrations

    /** GCM registration id upload: regId, name, email. */
    private Response pushRegister(Request r) {
        String regId = r.param("regId");
        if (regId.isEmpty()) {
            return Response.json(400, Json.obj("success", "false", "message", "regId needed"));
        }
        Map<String, String> who = new LinkedHashMap<>();
        who.put("name", r.param("name"));
        who.put("email", r.param("email"));
        pushRegistrations.put(regId, who);
        return ok("registrations", pushRegistrations.size());
    }

    /** GCM registration id removal: regId. */
    private Response pushUnregister(Request r) {
        if (pushRegistrations.remove(r.param("regId")) == null) {
            return no("unknown regId");
        }
        return ok();
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
