/*
 * STAND-IN (test scope): part of the local server (see LocalServer). Lesson and test media.
 * Reads the media lists stubs/server/media/*.txt (one per course; one line per chapter XML:
 * "<path> <file1> <file2> ...", '#' starts a comment line) and answers a chapter's XML with
 * <urls><url>http://<same host>/media/<xml basename>/<file></url>...</urls>; serves each listed
 * file as a small placeholder chosen by its extension (images: a tiny PNG; anything else, e.g.
 * mp3/wav/3gp/m4a: a tiny silent WAV), with a Content-Length.
 */
package localserver;

import localserver.LocalServer.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private static final Set<String> IMAGES = new TreeSet<>(Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp"));

    /** XML path -> its files, in list order. */
    private final Map<String, Set<String>> filesByXml = new HashMap<>();
    /** XML basename (without ".xml") -> its files. */
    private final Map<String, Set<String>> filesByBase = new HashMap<>();

    private final byte[] png = png(16, 16, 0xC8C8C8);
    private final byte[] wav = silentWav(8000, 200);

    Media(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return;
        }
        List<Path> lists = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.txt")) {
            ds.forEach(lists::add);
        }
        lists.sort(null);
        for (Path list : lists) {
            for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty() || words[0].startsWith("#")) {
                    continue;
                }
                Set<String> files = filesByXml.computeIfAbsent(words[0], k -> new LinkedHashSet<>());
                files.addAll(Arrays.asList(words).subList(1, words.length));
                filesByBase.computeIfAbsent(base(words[0]), k -> new LinkedHashSet<>()).addAll(files);
            }
        }
    }

    private static String base(String xmlPath) {
        String name = xmlPath.substring(xmlPath.lastIndexOf('/') + 1);
        return name.toLowerCase(Locale.ROOT).endsWith(".xml") ? name.substring(0, name.length() - 4) : name;
    }

    /** The media list of the chapter XML at this path; an unknown path has none. */
    Response list(String host, String path) {
        Set<String> files = filesByXml.get(path);
        if (files == null || files.isEmpty()) {
            return Response.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><urls/>");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><urls>");
        for (String file : files) {
            xml.append("<url>").append(escape("http://" + host + "/media/" + base(path) + "/" + file)).append("</url>");
        }
        return Response.xml(xml.append("</urls>").toString());
    }

    /** GET /media/<xml basename>/<file>: the placeholder of a listed file. */
    Response file(String path) {
        String[] parts = path.substring("/media/".length()).split("/");
        Set<String> files = parts.length == 2 ? filesByBase.get(parts[0]) : null;
        if (files == null || !files.contains(parts[1])) {
            return Response.text(404, "no such media file: " + path);
        }
        String name = parts[1];
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return IMAGES.contains(ext) ? new Response(200, "image/png", png) : new Response(200, "audio/wav", wav);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A valid PNG of one colour (8-bit RGB). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                packed.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A valid silent WAV: 16-bit mono PCM at this rate, this long (ms). */
    static byte[] silentWav(int rate, int millis) {
        int dataBytes = rate * millis / 1000 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        return b.array();
    }
}
