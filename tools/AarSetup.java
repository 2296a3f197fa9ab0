// Build helper (build tooling, not app code), run by maven-antrun-plugin in generate-sources.
// Maven puts no AAR on a class path and writes no R class for one, and the app's own R.java pins
// its resource ids. This helper:
//  1. unpacks each AAR's classes.jar and libs/*.jar from target/aar into target/classes;
//  2. writes an R class for each AAR's package into target/generated-sources/aar-r, giving every
//     (type, name) one id of its own across all libraries (R.txt in an AAR holds 0x0 placeholders);
//  3. copies src/main/res to target/res and adds values/public.xml, which pins every resource that
//     src/main/res defines to its value in the app's R.java, and one that R.java lacks above its type's ids.
// Usage: java tools/AarSetup.java PROJECT_DIR
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main goes through the AARs in name order and unpacks their jars as it meets them. It gathers
 * R.txt lines under each manifest package, then gives each package to writeLibraryR in package
 * order, and finally calls writeResources. The three maps main creates are shared by every
 * writeLibraryR call, so a (type, name) first seen in one package keeps that id in later ones. Ids
 * therefore depend on the sorted order of files and packages. writeResources works only from
 * src/main/res and the app's R.java and uses none of the library ids.
 */
public class AarSetup {
    /**
     * Expects the project folder as the only argument; with none, args[0] throws before anything
     * is written.
     */
    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);

        // Although this is a TreeMap, a type's number is the map's size when the type is first
        // seen, so types are numbered 1, 2, 3 in the order writeLibraryR first meets them, not
        // alphabetically.
        Map<String, Integer> typeIds = new TreeMap<>();
        // Count of ids handed out per type so far; a new id's low bits are this count before it is
        // incremented.
        Map<String, Integer> typeSizes = new HashMap<>();
        // Keyed "type/name"; a name that another package repeats reuses the id it got first.
        Map<String, Integer> ids = new HashMap<>();
        Path aarDir = target.resolve("aar");
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting makes the unpack order, and so the ids, the same on every run; Files.list
            // throws if target/aar is missing.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // AARs that declare the same package have their R.txt lines merged into one R class.
        Map<String, List<String>> rTxtByPackage = new TreeMap<>();
        for (Path aar : aars) {
            String pkg = null;
            List<String> rTxt = new ArrayList<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    // A class file present in two jars ends up as the copy written last, since
                    // each copy replaces the one before.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (name.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // Only the first package attribute in the manifest text counts; an AAR
                        // without one gets no R class.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) pkg = m.group(1);
                    } else if (name.equals("R.txt")) {
                        // Split on newline only; a trailing carriage return is removed later by
                        // trim() in writeLibraryR.
                        rTxt = Arrays.asList(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n"));
                    }
                }
            }
            // An AAR without a package, or whose R.txt is missing or entirely blank, adds nothing,
            // so no empty R class is written for it.
            if (pkg != null && rTxt.stream().anyMatch(l -> !l.isBlank())) {
                rTxtByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rTxt);
            }
        }
        Path rOut = target.resolve("generated-sources/aar-r");
        for (Map.Entry<String, List<String>> pkg : rTxtByPackage.entrySet()) {
            writeLibraryR(pkg.getKey(), pkg.getValue(), rOut, typeIds, typeSizes, ids);
        }
        writeResources(base, target.resolve("res"));
    }

    /**
     * The nested jar is read as a stream straight out of the AAR; directories, META-INF entries
     * and module-info classes are skipped, so target/classes receives no signature files or module
     * descriptors.
     */
    private static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
            Path out = classes.resolve(name);
            Files.createDirectories(out.getParent());
            // Copying stops at the end of the current entry, because ZipInputStream reports end of
            // stream there; the loop then moves to the next entry.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Each R.txt line reads "javaType type name value"; the split limit of 4 keeps an array value
     * with spaces in one piece, and lines with fewer parts are skipped.
     */
    private static void writeLibraryR(String pkg, List<String> lines, Path rOut,
                                      Map<String, Integer> typeIds, Map<String, Integer> typeSizes,
                                      Map<String, Integer> ids) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (String line : lines) {
            String[] parts = line.trim().split(" ", 4);
            if (parts.length < 4) continue;
            String javaType = parts[0], type = parts[1], name = parts[2], value = parts[3];
            String field;
            if (javaType.equals("int[]")) {
                // Only the length is kept, with zero elements: "{ 0x0, 0x0 }" gives 2, and "{ }"
                // strips to empty and gives 0 rather than the 1 that split would return.
                int length = value.replaceAll("[{} ]", "").isEmpty() ? 0 : value.split(",").length;
                field = "public static final int[] " + name + " = new int[" + length + "];";
            } else if (type.equals("styleable")) {
                // A styleable int is an index into its array, so its R.txt value is written
                // unchanged.
                field = "public static final int " + name + " = " + value + ";";
            } else {
                int typeId = typeIds.computeIfAbsent(type, t -> typeIds.size() + 1);
                // The merge runs only when the key is new, so a type's count grows once per
                // distinct name. For example, the third drawable name met, with drawable as type
                // 2, gets 0x7e000000 | 0x20000 | 2 = 0x7e020002.
                int id = ids.computeIfAbsent(type + "/" + name,
                        k -> 0x7e000000 | (typeId << 16) | typeSizes.merge(type, 1, Integer::sum) - 1);
                field = "public static final int " + name + " = 0x" + Integer.toHexString(id) + ";";
            }
            // Fields are grouped by type and sorted by name; a name repeated within one package
            // keeps its last line.
            types.computeIfAbsent(type, t -> new TreeMap<>()).put(name, field);
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : types.entrySet()) {
            src.append("    public static final class ").append(type.getKey()).append(" {\n");
            for (String field : type.getValue().values()) src.append("        ").append(field).append('\n');
            src.append("    }\n");
        }
        src.append("}\n");
        Path file = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    private static void writeResources(Path base, Path res) throws IOException {
        // The app's R.java: type -> name -> id.
        Map<String, Map<String, Integer>> appR = new HashMap<>();
        String rJava = Files.readString(base.resolve("src/main/java/com/garrotia/dailyhoroscope/R.java"));
        String type = null;
        // A class line sets the current type, and each later line of the form "public static int
        // name = number" is filed under it; fields declared in any other form are not read.
        for (String line : rJava.split("\n")) {
            Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
            Matcher f = Pattern.compile("public static int (\\w+) = (-?\\d+);").matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find()) appR.computeIfAbsent(type, t -> new HashMap<>()).put(f.group(1), Integer.parseInt(f.group(2)));
        }

        // res is emptied first because Files.copy below, given no options, throws when the target
        // file already exists.
        deleteTree(res);
        Path src = base.resolve("src/main/res");
        Set<String> defined = new TreeSet<>();
        Pattern valueEntry = Pattern.compile("<(\\w[\\w-]*)\\s+(?:type=\"(\\w+)\"\\s+)?name=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = res.resolve(src.relativize(file).toString());
                Files.createDirectories(out.getParent());
                Files.copy(file, out);
                // The type is the folder name before its first qualifier: drawable-hdpi gives
                // drawable, and values-es gives values.
                String dirType = file.getParent().getFileName().toString().split("-")[0];
                String fileName = file.getFileName().toString();
                if (!dirType.equals("values")) {
                    // A file outside values defines one resource named by the file name up to its
                    // first dot, so icon.9.png in drawable gives drawable/icon.
                    defined.add(dirType + "/" + fileName.substring(0, fileName.indexOf('.')));
                }
                if (fileName.endsWith(".xml")) {
                    String xml = Files.readString(file);
                    if (dirType.equals("values")) {
                        Matcher m = valueEntry.matcher(xml);
                        while (m.find()) {
                            String tag = m.group(1);
                            // The type comes from a type attribute if there is one, otherwise from
                            // the tag: string-array or integer-array become array, an item without
                            // a type is skipped, and a tag such as string or color names its own
                            // type.
                            String t = m.group(2) != null ? m.group(2)
                                    : tag.endsWith("array") ? "array" : tag.equals("item") ? null : tag;
                            // declare-styleable is left out, so styleables get no public entry.
                            if (t != null && !tag.equals("declare-styleable")) defined.add(t + "/" + m.group(3));
                        }
                    }
                    // Any XML file, values or layouts alike, may introduce an id with @+id/name.
                    Matcher m = newId.matcher(xml);
                    while (m.find()) defined.add("id/" + m.group(1));
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<String, Integer> nextFree = new HashMap<>();
        // defined is a TreeSet, so entries, and the ids handed to new names, follow the
        // alphabetical order of "type/name".
        for (String resource : defined) {
            String t = resource.substring(0, resource.indexOf('/')), name = resource.substring(t.length() + 1);
            // Names with dots are looked up with underscores, as R.java spells them; Theme.App is
            // found as Theme_App.
            Integer id = appR.getOrDefault(t, Map.of()).get(name.replace('.', '_'));
            // A name that R.java lacks gets an id above the highest of its type, so no id names two resources.
            if (id == null && appR.containsKey(t)) {
                // For example, if the highest string id in R.java is 0x7f0e0010, the first new
                // string gets 0x7f0e0011 and the next one 0x7f0e0012.
                id = nextFree.compute(t, (k, last) -> last != null ? last + 1 : Collections.max(appR.get(k).values()) + 1);
            }
            // A resource whose type has no class in R.java gets no entry at all.
            if (id == null) continue;
            // An id gets an item declaring it as well as its public line.
            if (t.equals("id")) pub.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
            pub.append("    <public type=\"").append(t).append("\" name=\"").append(name)
                    .append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
        }
        pub.append("</resources>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/public.xml"), pub);
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order lists children before their parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
