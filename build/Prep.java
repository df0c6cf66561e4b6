/*
 * Prepares the build's generated inputs before compilation, working under the target directory of
 * the base path given as the only argument. main sets the shared static paths base and target,
 * which every other method resolves against. It then runs three steps in a fixed order: mirror the
 * sources, unpack the AARs, and link the resources. unpackAars hands its extract directories to
 * resources, which compiles the AARs' res and the app's res, links them into one package with
 * R.java, writes R classes for the AAR packages from their R.txt files, and compiles them all.
 * Marker files, cached compiled zips and the previous R.txt let a repeated run skip work it
 * already did.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by Maven (exec-maven-plugin, JDK single-file launcher) before the compilers:
 * 1. mirrors src/main/java into target/src, leaving out the files named in build/unbuilt-files.txt,
 *    and stubs/lib with it (stand-ins for outside libraries the registry doesn't serve);
 * 2. unpacks the AARs that copy-dependencies put in target/aar (and target/aar-test) into
 *    target/classes (target/test-classes);
 * 3. runs Debian's aapt2 over src/main/res and the AARs' res (copies adjusted for it), writing
 *    target/resources.ap_ and R.java for the app's R packages, and R.java for each AAR package from
 *    its R.txt with the app's ids; compiles them into target/classes. The office code names
 *    some of these R classes also under another name (R_ALIASES): the same class is written under it.
 * Usage: java build/Prep.java &lt;basedir&gt;
 */
public class Prep {
    /**
     * Every package except the first is passed as --extra-packages, so aapt2 writes an R.java for
     * each with the same ids; all of them are also kept out of the AAR R classes.
     */
    static final String[] R_PACKAGES = {"com.elrano.mobilecho", "com.privenex.branovex", "com.privenex.polariswidget"};
    /** R of a package that the code also names under another class name: {package, name}. */
    static final String[][] R_ALIASES = {{"com.privenex.branovex", "ResourceIds"}, {"com.privenex.polariswidget", "PolarisResources"}};
    /**
     * Assigned only by main, so no other method works before main has run.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        mirrorSources();
        // The returned extract directories feed resources; the test AARs only add classes, so
        // their list is dropped.
        List<Path> aars = unpackAars(target.resolve("aar"), target.resolve("classes"));
        unpackAars(target.resolve("aar-test"), target.resolve("test-classes"));
        resources(aars);
    }

    /**
     * Rebuilds target/src from scratch on each run: it deletes the directory, then copies each
     * regular file of src/main/java and stubs/lib to the same relative path.
     */
    static void mirrorSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src");
        Set<String> unbuilt = new HashSet<>();
        Path list = base.resolve("build/unbuilt-files.txt");
        if (Files.exists(list)) {
            // Blank lines and lines starting with # are skipped; the others are trimmed and must
            // name a file relative to the base directory, such as src/main/java/a/B.java, using
            // the platform's separator.
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) unbuilt.add(l.trim());
        }
        deleteTree(out);
        for (Path root : List.of(src, base.resolve("stubs/lib"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String rel = base.relativize(p).toString();
                    if (unbuilt.contains(rel)) continue;
                    // Both roots go into one tree, and no replace option is given, so a relative
                    // path present under both makes the second copy throw.
                    Path dst = out.resolve(root.relativize(p).toString());
                    Files.createDirectories(dst.getParent());
                    Files.copy(p, dst, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    static List<Path> unpackAars(Path dir, Path classes) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path x = target.resolve("aar-x").resolve(name);
            out.add(x);
            // The marker is named after the classes directory, so an AAR found in both aar and
            // aar-test shares one extract directory but is merged into each classes tree.
            Path done = x.resolve(".unpacked-" + classes.getFileName());
            if (Files.exists(done)) continue;
            unzip(aar, x);
            Files.createDirectories(classes);
            if (Files.exists(x.resolve("classes.jar"))) unzip(x.resolve("classes.jar"), classes);
            Path libs = x.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path j : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator) unzip(j, classes);
            }
            // Created last, so a run that fails partway unpacks that AAR again next time.
            Files.createFile(done);
        }
        return out;
    }

    static final String AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2";

    static void resources(List<Path> aars) throws Exception {
        Path flat = target.resolve("aar-flat");
        Files.createDirectories(flat);
        // later -R wins: other AARs, then material, then the app's own res
        aars.sort(Comparator.comparing((Path p) -> p.getFileName().toString().startsWith("material-")).thenComparing(Path::toString));
        Path gen = target.resolve("generated-sources/r");
        // Recreated on each run, so no R.java from an earlier run is left behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        // --auto-add-overlay lets a later -R add resources that earlier ones lack; the R.txt
        // written here supplies the ids for the AAR R classes and the change check below.
        List<String> cmd = new ArrayList<>(List.of(AAPT2, "link", "--auto-add-overlay", "--no-version-vectors",
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--java", gen.toString(),
                "-o", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(),
                "--extra-packages", String.join(":", Arrays.asList(R_PACKAGES).subList(1, R_PACKAGES.length))));
        // Maps each package to its AAR's R.txt; putIfAbsent keeps the first AAR in sorted order
        // when two AARs share a package.
        Map<String, Path> libR = new LinkedHashMap<>();
        List<Process> compiles = new ArrayList<>();
        for (Path x : aars) {
            String pkg = manifestPackage(x);
            if (pkg != null && Files.exists(x.resolve("R.txt"))) libR.putIfAbsent(pkg, x.resolve("R.txt"));
            if (!Files.isDirectory(x.resolve("res"))) continue;
            // An empty res folder is skipped, as is a missing one, and neither adds a -R.
            try (Stream<Path> s = Files.list(x.resolve("res"))) { if (s.findAny().isEmpty()) continue; } // an AAR with no resources (multidex)
            Path zip = flat.resolve(x.getFileName() + ".zip");
            // A zip compiled on an earlier run is reused, so an AAR's res is copied and compiled
            // only once.
            if (!Files.exists(zip)) {
                Path fixed = target.resolve("aar-res").resolve(x.getFileName().toString());
                deleteTree(fixed);
                copyRes(x.resolve("res"), fixed);
                // The compiles run as parallel processes and are only awaited before the link.
                compiles.add(new ProcessBuilder(AAPT2, "compile", "--dir", fixed.toString(), "-o", zip.toString()).inheritIO().start());
            }
            // The -R is added whether the zip is new or reused, in sorted order, so later inputs
            // override earlier ones.
            cmd.addAll(List.of("-R", zip.toString()));
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path zip = target.resolve("app-res.zip");
            Files.deleteIfExists(zip);
            compiles.add(new ProcessBuilder(AAPT2, "compile", "--dir", appRes.toString(), "-o", zip.toString()).inheritIO().start());
            cmd.addAll(List.of("-R", zip.toString()));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Link reads these zips, so every compile must exit with 0 first; the first nonzero exit
        // stops the build.
        for (Process c : compiles) if (c.waitFor() != 0) throw new IllegalStateException("aapt2 compile failed");
        Path rTxt = target.resolve("R.txt");
        byte[] oldIds = Files.exists(rTxt) ? Files.readAllBytes(rTxt) : null;
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt2 link failed");
        // javac inlines R's ids into the code: when they change, all of it compiles again.
        if (oldIds == null || !Arrays.equals(oldIds, Files.readAllBytes(rTxt))) {
            // Touching every mirrored file gives it a newer time than its class, so the Java
            // compile treats all of them as changed.
            FileTime now = FileTime.fromMillis(System.currentTimeMillis());
            try (Stream<Path> s = Files.walk(target.resolve("src"))) {
                for (Path q : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) Files.setLastModifiedTime(q, now);
            }
        }
        Map<String, String> ids = new HashMap<>();
        // A line reads like "int drawable icon 0x7f080001": value type, resource type, name,
        // value. The key is "drawable icon", mapped to the whole line.
        List<String> appR = Files.readAllLines(target.resolve("R.txt"));
        for (String l : appR) {
            // The limit of 4 keeps an int[] value such as "{ 0x7f040001, 0x7f040002 }" whole in
            // f[3].
            String[] f = l.split(" ", 4);
            ids.put(f[1] + " " + f[2], l);
        }
        // aapt2 already wrote R.java for these packages, and writeLibR would overwrite it.
        for (String pkg : R_PACKAGES) libR.remove(pkg);
        for (String[] alias : R_ALIASES) {
            Path r = gen.resolve(alias[0].replace('.', '/')).resolve("R.java");
            // The copy sits next to R.java as <name>.java, with the same package and ids and only
            // the class name changed.
            Files.writeString(r.resolveSibling(alias[1] + ".java"),
                    Files.readString(r).replace("public final class R {", "public final class " + alias[1] + " {"));
        }
        List<File> rFiles = new ArrayList<>();
        for (Map.Entry<String, Path> e : libR.entrySet()) rFiles.add(writeLibR(gen, e.getKey(), e.getValue(), ids));
        // The lib R files come first, then each other .java under gen, each added once.
        try (Stream<Path> s = Files.walk(gen)) { s.filter(q -> q.toString().endsWith(".java")).forEach(q -> { if (!rFiles.contains(q.toFile())) rFiles.add(q.toFile()); }); }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // -proc:none skips annotation processing; the classes land beside the unpacked AAR
            // classes.
            List<String> opts = List.of("-d", target.resolve("classes").toString(), "-nowarn", "-proc:none");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call()) throw new IllegalStateException("R classes did not compile");
        }
    }

    /**
     * Writes gen/<pkg path>/R.java for one AAR package, giving each symbol in the AAR's R.txt the
     * value the linked package has for the same type and name.
     */
    static File writeLibR(Path gen, String pkg, Path rTxt, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            String type = f[1], name = f[2];
            String app = ids.get(type + " " + name);
            // A symbol the link does not know gets 0, or an empty array for int[].
            String value = app != null ? app.split(" ", 4)[3] : (f[0].equals("int[]") ? "{ }" : "0");
            // fixXml strips android:lStar, so the link has no index under this name; the index of
            // ColorStateListItem_lStar is used instead when the app's R.txt has one.
            if (type.equals("styleable") && f[0].equals("int") && app == null && name.equals("ColorStateListItem_android_lStar")) {
                String alias = ids.get("styleable ColorStateListItem_lStar");
                if (alias != null) value = alias.split(" ", 4)[3];
            }
            // The fields are not final, so they are not compile-time constants, and code compiled
            // against them reads them at run time.
            types.computeIfAbsent(type, k -> new StringBuilder())
                    .append("    public static ").append(f[0].equals("int[]") ? "int[] " : "int ").append(name).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // The TreeMap orders the nested classes by resource type, so the output is the same on
        // every run.
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        return out.toFile();
    }

    /**
     * Returns the first package="..." value in the manifest's text, found by regex rather than by
     * parsing, or null when the manifest or the attribute is missing.
     */
    static String manifestPackage(Path x) throws IOException {
        Path m = x.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) return null;
        Matcher mt = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return mt.find() ? mt.group(1) : null;
    }

    /**
     * Checked against each qualifier after the resource type once "dpi" is removed.
     */
    static final Pattern QUALIFIER = Pattern.compile("v(\\d+)|l|m|h|xh|xxh|xxxh|any|no");

    /** Copies an AAR's res for Debian's aapt2: folders qualified by density and -vN (N <= 30) only, with the constructs it refuses rewritten. */
    static void copyRes(Path res, Path out) throws IOException {
        List<Path> dirs;
        // For example, drawable-xhdpi and values-v21 are kept, while values-de, values-night and
        // values-v31 are dropped.
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(dir -> keep(dir.getFileName().toString())).collect(Collectors.toList()); }
        // Every macro is collected before any file is rewritten, so a reference resolves whichever
        // file defines it; a later definition of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Path dir : dirs) {
            if (!dir.getFileName().toString().startsWith("values")) continue;
            try (Stream<Path> f = Files.list(dir)) {
                for (Path file : (Iterable<Path>) f::iterator) {
                    Matcher m = MACRO.matcher(Files.readString(file));
                    while (m.find()) macros.put("@macro/" + m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path dir : dirs) {
            String d = dir.getFileName().toString();
            Path od = out.resolve(d);
            Files.createDirectories(od);
            try (Stream<Path> f = Files.list(dir)) {
                for (Path file : (Iterable<Path>) f::iterator) {
                    if (!file.toString().endsWith(".xml")) { Files.copy(file, od.resolve(file.getFileName())); continue; }
                    Files.writeString(od.resolve(file.getFileName()), fixXml(d, Files.readString(file), macros));
                }
            }
        }
    }

    /**
     * A folder with no qualifiers, such as layout, skips the loop and is kept.
     */
    static boolean keep(String dir) {
        String[] q = dir.split("-");
        for (int i = 1; i < q.length; i++) {
            // For example, anydpi becomes any and xxhdpi becomes xxh; v31 matches but fails the
            // limit.
            Matcher m = QUALIFIER.matcher(q[i].replace("dpi", ""));
            if (!m.matches() || (m.group(1) != null && Integer.parseInt(m.group(1)) > 30)) return false;
        }
        return true;
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/[A-Za-z0-9_.]+");

    /**
     * Rewrites the text with regexes rather than an XML parser, so each pattern matches only the
     * attribute order and quoting written here.
     */
    static String fixXml(String dir, String x, Map<String, String> macros) {
        x = MACRO.matcher(x).replaceAll("");
        // With <macro name="m">@color/x</macro>, "@macro/m" becomes "@color/x"; unknown names stay
        // as they are, and quoteReplacement keeps any $ or \ literal.
        x = MACRO_REF.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(), r.group())));
        if (dir.startsWith("values")) {
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            x = x.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
            // For example, <dimen name="w">50%</dimen> becomes a fraction item with the same name
            // and value.
            x = x.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            x = x.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            x = x.replaceAll("(?s)<item name=\"android:lStar\">[^<]*</item>", "");
        } else {
            // Every @id/ reference becomes @+id/, so the id is declared where it is used.
            x = x.replace("\"@id/", "\"@+id/");
            x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        }
        return x;
    }

    /**
     * Replaces existing files, so when several jars merge into one directory, the last one written
     * wins.
     */
    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dst = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves out, such as ../x, are skipped.
                if (!dst.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dst); continue; }
                // The jar manifest and signature files are not copied into the merged tree.
                if (e.getName().equals("META-INF/MANIFEST.MF") || e.getName().matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each directory's entries before the directory, so each directory
            // is empty when it is deleted.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
