/*
 * STAND-IN (test scope): part of the local server (see LocalServer). A plain translation service
 * for the speech translators, answering from the small word list below and leaving unchanged any
 * text it has no entry for:
 *  - MyMemory's API (GoogleTranslator): GET /api/get?q=<text>&langpair=<from>|<to>
 *    -> {"responseData":{"translatedText":...,"match":...},"responseStatus":200}
 *  - the service that the memetix translator library (com.memetix:microsoft-translator-java-api)
 *    calls: POST /v2/OAuth2-13 (form grant_type, client_id, client_secret, scope) ->
 *    {"access_token":...,"expires_in":"600",...}; then GET /V2/Ajax.svc/Translate?from=&to=&text=
 *    with "Authorization: Bearer <token>" -> the translation as a JSON string. An empty "from"
 *    means: detect the language from the word list.
 */
package localserver;

import localserver.LocalServer.Request;
import localserver.LocalServer.Response;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

final class Translation {

    /** Languages of the word list, in column order. */
    private static final String[] LANGS = {"en", "es", "pt", "hi", "zh", "ru", "th", "fr", "it"};

    /** The word list: one concept a row, one column per language of LANGS. */
    private static final String[][] WORDS = {
            {"hello", "hola", "olá", "नमस्ते", "你好", "привет", "สวัสดี", "bonjour", "ciao"},
            {"good morning", "buenos días", "bom dia", "सुप्रभात", "早上好", "доброе утро", "สวัสดีตอนเช้า", "bonjour", "buongiorno"},
            {"goodbye", "adiós", "tchau", "अलविदा", "再见", "до свидания", "ลาก่อน", "au revoir", "arrivederci"},
            {"thank you", "gracias", "obrigado", "धन्यवाद", "谢谢", "спасибо", "ขอบคุณ", "merci", "grazie"},
            {"please", "por favor", "por favor", "कृपया", "请", "пожалуйста", "กรุณา", "s'il vous plaît", "per favore"},
            {"yes", "sí", "sim", "हाँ", "是", "да", "ใช่", "oui", "sì"},
            {"no", "no", "não", "नहीं", "不", "нет", "ไม่", "non", "no"},
            {"water", "agua", "água", "पानी", "水", "вода", "น้ำ", "eau", "acqua"},
            {"friend", "amigo", "amigo", "दोस्त", "朋友", "друг", "เพื่อน", "ami", "amico"},
            {"house", "casa", "casa", "घर", "房子", "дом", "บ้าน", "maison", "casa"},
            {"book", "libro", "livro", "किताब", "书", "книга", "หนังสือ", "livre", "libro"},
            {"cat", "gato", "gato", "बिल्ली", "猫", "кошка", "แมว", "chat", "gatto"},
            {"dog", "perro", "cachorro", "कुत्ता", "狗", "собака", "สุนัข", "chien", "cane"},
    };

    /** Scripts written without spaces between words. */
    private static final Set<String> NO_SPACES = Set.of("zh", "th");

    private final Set<String> tokens = new HashSet<>();

    private static int column(String code) {
        String c = code.toLowerCase(Locale.ROOT);
        if (c.startsWith("zh")) {
            c = "zh";
        }
        for (int i = 0; i < LANGS.length; i++) {
            if (LANGS[i].equals(c)) {
                return i;
            }
        }
        return -1;
    }

    /** The text with every known word or phrase of the source language put into the target one. */
    static String translate(String text, int from, int to) {
        if (from < 0 || to < 0 || from == to) {
            return text;
        }
        // From a script without spaces into one with them, words that met now need a space.
        boolean addSpaces = NO_SPACES.contains(LANGS[from]) && !NO_SPACES.contains(LANGS[to]);
        StringBuilder out = new StringBuilder();
        boolean lastTranslated = false;
        int i = 0;
        while (i < text.length()) {
            int[] match = longestMatch(text, i, from);
            char c = text.charAt(i);
            if (addSpaces && out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1))
                    && (match != null || (lastTranslated && Character.isLetterOrDigit(c)))) {
                out.append(' ');
            }
            if (match != null) {
                out.append(WORDS[match[0]][to]);
                i += match[1];
            } else {
                out.append(c);
                i++;
            }
            lastTranslated = match != null;
        }
        return out.toString();
    }

    /** {row, length} of the longest entry of this language that stands at position i as whole words. */
    private static int[] longestMatch(String text, int i, int lang) {
        boolean spaced = !NO_SPACES.contains(LANGS[lang]);
        if (spaced && i > 0 && Character.isLetterOrDigit(text.charAt(i - 1))) {
            return null;
        }
        int[] best = null;
        for (int row = 0; row < WORDS.length; row++) {
            String entry = WORDS[row][lang];
            int end = i + entry.length();
            if (!text.regionMatches(true, i, entry, 0, entry.length())) {
                continue;
            }
            if (spaced && end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
                continue;
            }
            if (best == null || entry.length() > best[1]) {
                best = new int[] {row, entry.length()};
            }
        }
        return best;
    }

    /** The language whose entries cover most of the text, or -1 when none matches. */
    static int detect(String text) {
        int best = -1;
        int bestCovered = 0;
        for (int lang = 0; lang < LANGS.length; lang++) {
            int covered = 0;
            int i = 0;
            while (i < text.length()) {
                int[] match = longestMatch(text, i, lang);
                if (match != null) {
                    covered += match[1];
                    i += match[1];
                } else {
                    i++;
                }
            }
            if (covered > bestCovered) {
                best = lang;
                bestCovered = covered;
            }
        }
        return best;
    }

    /** MyMemory: q, langpair "from|to". */
    Response myMemory(Request r) {
        String q = r.params.getOrDefault("q", "");
        String[] pair = r.param("langpair").split("\\|");
        if (q.isEmpty() || pair.length != 2) {
            return Response.json(Json.obj("responseData", Json.obj("translatedText",
                    "QUERY AND LANGPAIR NEEDED"), "responseStatus", 403));
        }
        int from = column(pair[0]);
        int to = column(pair[1]);
        String translated = translate(q, from, to);
        return Response.json(Json.obj("responseData", Json.obj("translatedText", translated,
                "match", translated.equals(q) ? 0 : 1), "responseStatus", 200));
    }

    /** The translator library's token call: form client_id, client_secret. */
    synchronized Response token(Request r) {
        if (!"POST".equals(r.method) || r.param("client_id").isEmpty() || r.param("client_secret").isEmpty()) {
            return Response.json(400, Json.obj("error", "invalid_client"));
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return Response.json(Json.obj("token_type", "bearer", "access_token", token, "expires_in", "600",
                "scope", r.param("scope")));
    }

    /** The translator library's Translate call: from (empty: detect), to, text; a token from token(). */
    Response translate(Request r) {
        String auth = r.header("Authorization");
        boolean known;
        synchronized (this) {
            known = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7).trim());
        }
        if (!known && r.param("appId").isEmpty()) {
            return Response.text(401, "ArgumentException: no valid access token");
        }
        String text = r.params.getOrDefault("text", "");
        int from = r.param("from").isEmpty() ? detect(text) : column(r.param("from"));
        int to = column(r.param("to"));
        if (to < 0) {
            return Response.text(400, "ArgumentOutOfRangeException: 'to' must be a valid language");
        }
        // The library reads one JSON string.
        return Response.json(translate(text, from, to));
    }
}
