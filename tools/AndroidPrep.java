// Build helper run by exec-maven-plugin as a JDK single-file program (java tools/AndroidPrep.java ...).
// It does what the Android Gradle plugin would do, for a Maven + Robolectric build:
//  1. explodes every AAR that maven-dependency-plugin copied to target/aar/{main,test}:
//     classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test-only AARs),
//     res/, assets/, AndroidManifest.xml, R.txt -> target/aar/exploded/<aar name>/
//  2. runs aapt (v1) once over src/main/res + every AAR's res/ (sanitized for aapt v1) to generate the app's
//     R.java (final constants, so `case R.id.x:` compiles) and the binary resources apk (resources.ap_)
//     that Robolectric loads; then writes each library package's R.java = the app R filtered by its R.txt,
//  3. writes com/android/tools/test_config.properties (Robolectric's "build system API").
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    static final int MAX_API = 29;   // API level of /usr/share/android-framework-res/framework-res.apk
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();       // ${project.basedir}
        Path target = Paths.get(args[1]).toAbsolutePath();     // ${project.build.directory}
        String aapt = args[2];                                  // aapt executable
        String frameworkRes = args[3];                          // framework-res.apk for -I
        Path mainAarDir = target.resolve("aar/main"), testAarDir = target.resolve("aar/test");
        Path exploded = target.resolve("aar/exploded");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/aapt");
        Path testRes = target.resolve("generated-test-resources/robolectric");
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Files.createDirectories(classes); Files.createDirectories(testClasses);

        List<Path> mainAars = list(mainAarDir);
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testOnly = list(testAarDir).stream()
            .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Map<String, List<Path>> pkgs = new LinkedHashMap<>();   // library package -> R.txt files (or AAR dir if none)
        for (Path aar : mainAars) {
            Path dir = explode(aar, exploded, classes);
            Path res = dir.resolve("res");
            boolean hasRes = Files.isDirectory(res) && nonEmpty(res);
            if (hasRes) resDirs.add(res);
            if (Files.isDirectory(dir.resolve("assets")) && nonEmpty(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            Path rtxt = dir.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            String lp = pkg(dir.resolve("AndroidManifest.xml"));
            if ((hasRes || hasR) && lp != null) pkgs.computeIfAbsent(lp, k -> new ArrayList<>()).add(hasR ? rtxt : dir);
        }
        for (Path aar : testOnly) explode(aar, exploded, testClasses);

        String appPkg = pkg(manifest);
        pkgs.remove(appPkg);
        pkgs.remove(null);
        // the project's sources hold these two library R classes themselves, with their own ids
        pkgs.remove("androidx.lifecycle.runtime");
        pkgs.remove("com.google.android.play.corecommon");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
            "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }   // first -S wins
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        System.out.println("[android-prep] " + mainAars.size() + " main AARs, " + testOnly.size()
            + " test-only AARs, " + resDirs.size() + " res dirs, R for " + (pkgs.size() + 1) + " packages");
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + target.resolve("aapt-command.txt"));
        }

        // R classes of the libraries: aapt --extra-packages would write the full app R (~2 MB) once per
        // library; instead write each library's R with only the symbols listed in its R.txt (same ids).
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Map<String, List<String[]>> table = parseR(Files.readAllLines(appR));
        for (Map.Entry<String, List<Path>> e : pkgs.entrySet()) {
            Set<String> want = new HashSet<>();
            for (Path r : e.getValue()) {
                if (!r.toString().endsWith("R.txt")) { want = null; break; }   // no R.txt: keep every symbol
                want.addAll(readRtxt(r));
            }
            writeR(gen, e.getKey(), table, want);
        }

        Path props = testRes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Properties pr = new Properties();
        pr.setProperty("android_merged_manifest", manifest.toString());
        pr.setProperty("android_resource_apk", apk.toString());
        pr.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(props)) { pr.store(w, "written by tools/AndroidPrep.java"); }
    }

    /** type -> entries {name, declaration} parsed from aapt's R.java (comments dropped). */
    static Map<String, List<String[]>> parseR(List<String> lines) {
        Map<String, List<String[]>> t = new LinkedHashMap<>();
        Pattern cls = Pattern.compile("^\\s*public static final class (\\w+) \\{");
        Pattern one = Pattern.compile("^\\s*public static final int (\\w+)\\s*=.*;\\s*$");
        Pattern arr = Pattern.compile("^\\s*public static final int\\[\\] (\\w+)\\s*=.*");
        List<String[]> cur = null;
        boolean comment = false;
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i), tr = l.trim();
            if (comment) { if (tr.contains("*/")) comment = false; continue; }
            if (tr.startsWith("/*")) { if (!tr.contains("*/")) comment = true; continue; }
            Matcher m;
            if ((m = cls.matcher(l)).find()) { cur = new ArrayList<>(); t.put(m.group(1), cur); continue; }
            if (cur == null) continue;
            if ((m = one.matcher(l)).find()) { cur.add(new String[] {m.group(1), tr}); continue; }
            if ((m = arr.matcher(l)).find()) {
                StringBuilder sb = new StringBuilder(tr);
                while (!lines.get(i).trim().endsWith("};") && !lines.get(i).trim().endsWith(";")) sb.append("\n").append(lines.get(++i).trim());
                cur.add(new String[] {m.group(1), sb.toString()});
            }
        }
        return t;
    }

    static Set<String> readRtxt(Path rtxt) throws IOException {
        Set<String> s = new HashSet<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.trim().split("\\s+");
            if (f.length >= 3) s.add(f[1] + "/" + f[2]);
        }
        return s;
    }

    static void writeR(Path gen, String pkg, Map<String, List<String[]>> table, Set<String> want) throws IOException {
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from aapt's R */\npackage ")
            .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String[]>> e : table.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (String[] f : e.getValue()) {
                if (want == null || want.contains(e.getKey() + "/" + f[0])) sb.append("        ").append(f[1]).append("\n");
            }
            sb.append("    }\n");
        }
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips res/assets/manifest/R.txt to exploded/<name>/ and the classes into classesDir (skipped if up to date). */
    static Path explode(Path aar, Path exploded, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = exploded.resolve(name);
        Path stamp = dir.resolve(".stamp-" + classesDir.getFileName());
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.exists(classesDir.resolve(".aar-" + name))) {
            return dir;
        }
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // resources only for API > 29 (e.g. values-v31 with @android:color/system_*): aapt compiles
                // against API 29 framework-res and cannot resolve them; drop those qualifier dirs
                Matcher api = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(n);
                if (api.find() && Integer.parseInt(api.group(1)) > MAX_API) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unjar(in, classesDir); }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                        try (InputStream in = z.getInputStream(e)) {
                            Files.writeString(out, sanitizeValues(new String(in.readAllBytes(), "UTF-8")));
                        }
                    } else if (n.startsWith("res/") && n.endsWith(".xml")) {
                        // forward references (@id/x used before @+id/x) are fine for aapt2 but not for aapt v1
                        try (InputStream in = z.getInputStream(e)) {
                            Files.writeString(out, new String(in.readAllBytes(), "UTF-8").replace("\"@id/", "\"@+id/"));
                        }
                    } else {
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        Files.writeString(classesDir.resolve(".aar-" + name), "");
        Files.writeString(stamp, "");
        return dir;
    }

    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s+([^>]*?)\\s*format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\"[^>]*)>|<attr\\s+([^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"([^>]*)>");

    /** Rewrites values XML written by newer AGP versions into what aapt v1 accepts. */
    static String sanitizeValues(String xml) {
        // <id name="x"/> (AGP 4+) -> <item type="id" name="x"/>: aapt v1 says "Found tag id where item is expected"
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="x">30%</dimen> (material 1.6): aapt v1 says "Fraction types not allowed"
        xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr format="float" name="android:alpha"/> inside declare-styleable: aapt v1 says
        // "Attribute android:alpha has already been defined" -> drop the format of android: attrs
        Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String rep = m.group(1) != null || m.group(2) != null
                ? "<attr " + (m.group(1) == null ? "" : m.group(1) + " ") + m.group(2).trim() + ">"
                : "<attr " + m.group(3) + m.group(4) + ">";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep.replaceAll("\\s+(/?>)$", "$1").replace("<attr  ", "<attr ")));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void unjar(InputStream jar, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/MANIFEST") || n.endsWith("module-info.class")) continue;
            Path out = dest.resolve(n).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String pkg(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean nonEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
