/*
 * Reads R.java first, one line at a time, into a map from type/name to id. It then walks the
 * resource folder to collect what values files declare, each file-based resource and each @+id/
 * name in any XML. Only collected names that R.java also lists are written out, and write replaces
 * each output only when its text differs.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes res/values/public.xml and res/values/ids.xml from the checked-in R.java: every resource
 * that res/ defines and R.java names is pinned to R.java's id, and every pinned id is declared
 * (aapt cannot pin an id that only a layout's @+id creates). Files are replaced only when changed.
 *
 * <p>Usage: java PinIds.java R_JAVA RES_DIR
 */
public final class PinIds {
    /**
     * Matching is per line, and each field is filed under the latest class header seen, so R.java
     * must keep each declaration on one line.
     */
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{");
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (\\d+);");
    private static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|style|bool|integer|attr|string-array|integer-array|array|plurals)\\s[^>]*?name=\"([^\"]+)\"");
    /**
     * Type and name may come in either order: groups 1 and 2 serve the type-first form, groups 3
     * and 4 the name-first form.
     */
    private static final Pattern ITEM = Pattern.compile("<item\\s[^>]*?type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Map<String, Integer> given = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Matcher c = CLASS.matcher(line);
            Matcher f = FIELD.matcher(line);
            if (c.find()) {
                type = c.group(1);
            } else if (f.find() && !"styleable".equals(type)) {
                given.put(type + "/" + f.group(1), Integer.parseInt(f.group(2)));
            }
        }
        Path res = Path.of(args[1]);
        Set<String> defined = new TreeSet<>();
        Set<String> ids = new TreeSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String dir = p.getParent().getFileName().toString();
                // The qualifier is dropped, so drawable-hdpi gives drawable and values-zh gives
                // values.
                String dirType = dir.split("-")[0];
                String file = p.getFileName().toString();
                // Skipping the outputs keeps ids.xml's own items from counting as defined ids,
                // which would keep a pin alive after its @+id is gone.
                if (file.equals("public.xml") || file.equals("ids.xml")) {
                    continue;
                }
                // Non-XML files are read as empty text, so they count only by their file name.
                String text = file.endsWith(".xml") ? Files.readString(p, StandardCharsets.UTF_8) : "";
                if (dirType.equals("values")) {
                    Matcher v = VALUE.matcher(text);
                    while (v.find()) {
                        // string-array and integer-array fold into R.java's single array class:
                        // <string-array name="days"> gives array/days.
                        String kind = v.group(1).endsWith("array") ? "array" : v.group(1);
                        defined.add(kind + "/" + v.group(2));
                    }
                    Matcher i = ITEM.matcher(text);
                    while (i.find()) {
                        if (i.group(1) != null) {
                            defined.add(i.group(1) + "/" + i.group(2));
                        } else {
                            defined.add(i.group(4) + "/" + i.group(3));
                        }
                    }
                } else {
                    // The extension goes, with a nine-patch's .9: drawable/btn.9.png gives
                    // drawable/btn.
                    defined.add(dirType + "/" + file.replaceFirst("(\\.9)?\\.[^.]+$", ""));
                }
                Matcher n = NEW_ID.matcher(text);
                while (n.find()) {
                    ids.add(n.group(1));
                }
            }
        }
        for (String d : defined) {
            if (d.startsWith("id/")) {
                ids.add(d.substring(3));
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Written by tools/PinIds.java from R.java: each resource keeps R.java's id. -->\n<resources>\n");
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Written by tools/PinIds.java: the ids that public.xml pins. -->\n<resources>\n");
        Set<String> all = new TreeSet<>(defined);
        for (String id : ids) {
            all.add("id/" + id);
        }
        // Sorted order gives the same text on every run for the same input, so write can tell
        // whether anything changed.
        for (String d : all) {
            String[] tn = d.split("/", 2);
            // R.java spells dots as underscores, so style Theme.App is looked up as
            // style/Theme_App but written with its dot.
            Integer id = given.get(tn[0] + "/" + tn[1].replace('.', '_'));
            if (id == null) {
                continue;
            }
            // The id is printed as eight hex digits: 2130837504 becomes 0x7f020000.
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", tn[0], tn[1], id));
            if (tn[0].equals("id")) {
                idXml.append(String.format("    <item type=\"id\" name=\"%s\" />%n", tn[1]));
            }
        }
        write(res.resolve("values/public.xml"), pub.append("</resources>\n").toString());
        write(res.resolve("values/ids.xml"), idXml.append("</resources>\n").toString());
    }

    private static void write(Path f, String text) throws IOException {
        // An unchanged file is left untouched, modification time included.
        if (Files.exists(f) && Files.readString(f, StandardCharsets.UTF_8).equals(text)) {
            return;
        }
        // The temp file sits beside RES_DIR, on the same file system, as ATOMIC_MOVE requires; the
        // target is never seen half-written.
        Path tmp = Files.createTempFile(f.getParent().getParent().getParent(), ".pin", ".tmp");
        Files.writeString(tmp, text, StandardCharsets.UTF_8);
        Files.move(tmp, f, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private PinIds() {
    }
}
