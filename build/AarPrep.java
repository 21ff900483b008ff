/*
 * Turns the AAR dependencies into inputs that plain Maven and aapt v1 can use. main reads
 * key=value options and deletes the earlier outputs. explodeAll and unzip then unpack each AAR and
 * its jars. For every library, copyFixingRes stages its res as an extra -S source, and the symbol
 * names from its R.txt are collected under its manifest package. Only after aapt exits
 * successfully is the merged R.txt read back, and writeLibraryR pairs each library name with the
 * id aapt gave it. The steps share nothing but folders on disk, so the order of calls in main
 * matters.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin as a JDK single-file program (java build/AarPrep.java key=value...).
 *
 * 1. explodes every *.aar found in aars= (main) and testAars= (test) into target/aar/NAME,
 *    and copies each AAR's classes.jar (and libs/*.jar) contents into target/classes (main)
 *    or target/test-classes (test), so plain Maven class paths see them;
 * 2. copies each AAR's res/ to target/aar-res/NAME, rewriting the few aapt2-only constructs that aapt v1 rejects;
 * 3. runs aapt v1 once over the app res + all library res (--auto-add-overlay), producing the app's R.java,
 *    a merged R.txt and the binary resources apk;
 * 4. writes one R.java per library package (from the library's R.txt names, with the merged ids, non-final),
 *    like the Android Gradle plugin does.
 */
public class AarPrep {

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String s : args) {
      // Each argument is split at its first '=', so a value may itself contain '='. An argument
      // without '=' makes substring throw, and a repeated key keeps its last value.
      int i = s.indexOf('=');
      o.put(s.substring(0, i), s.substring(i + 1));
    }
    // target, gen, manifest, res, apk and aars must all be given: a missing one reaches Paths.get
    // as null and stops the run.
    Path target = Paths.get(o.get("target"));
    Path gen = Paths.get(o.get("gen"));
    Path manifest = Paths.get(o.get("manifest"));
    Path appRes = Paths.get(o.get("res"));
    String aapt = o.getOrDefault("aapt", "aapt");
    String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    Path apkOut = Paths.get(o.get("apk"));

    Path exploded = target.resolve("aar");
    Path fixedRes = target.resolve("aar-res");
    Path rTxtDir = target.resolve("aapt");
    // Clearing these three folders first means no library, staged res or R.java from an earlier
    // run survives into this one. The classes folders are not cleared here.
    deleteTree(exploded);
    deleteTree(fixedRes);
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(rTxtDir);

    List<Path> libDirs = new ArrayList<>();
    libDirs.addAll(explodeAll(Paths.get(o.get("aars")), exploded, target.resolve("classes")));
    if (o.containsKey("testAars")) {
      libDirs.addAll(explodeAll(Paths.get(o.get("testAars")), exploded, target.resolve("test-classes")));
    }

    // aapt command line
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apkOut.toString(),
        "--output-text-symbols", rTxtDir.toString(), "-S", appRes.toString()));
    // The -A option is added only when the assets key is given and names an existing folder.
    // Otherwise it is left out without a message.
    if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) {
      cmd.add("-A");
      cmd.add(o.get("assets"));
    }
    // TreeMap keeps packages sorted, so the --extra-packages list and the order of writing are the
    // same on every run. When two AARs declare one package, their symbols merge into one TreeSet
    // with duplicates removed.
    Map<String, TreeSet<String>> libSymbols = new TreeMap<>(); // package -> "type name" lines from the library R.txt
    for (Path lib : libDirs) {
      Path res = lib.resolve("res");
      // A res folder that holds only empty subfolders gets no -S option, because hasFiles finds no
      // regular file in it.
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path dst = fixedRes.resolve(lib.getFileName());
        copyFixingRes(res, dst);
        cmd.add("-S");
        cmd.add(dst.toString());
      }
      Path rTxt = lib.resolve("R.txt");
      // An empty or missing R.txt gives the library no R class. manifestPackage is then never
      // called for it, so its manifest may lack a package.
      if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
        TreeSet<String> set = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
        for (String line : Files.readAllLines(rTxt)) {
          // A line such as "int drawable foo 0x7f080001" yields the key "drawable foo". A
          // styleable array line yields "styleable Name", and lines with fewer than three fields,
          // such as blank ones, are ignored.
          String[] f = line.trim().split("\\s+");
          if (f.length >= 3) set.add(f[1] + " " + f[2]);
        }
      }
    }
    // The apk option must name a file inside some folder; a bare file name has no parent here.
    Files.createDirectories(apkOut.getParent());
    // rMode=extra-packages: let aapt write a full (final) R copy per library package instead (slower, see report)
    boolean extraPackages = "extra-packages".equals(o.get("rMode"));
    // The app's own package is left out because aapt's -J output already holds its R. The
    // remaining packages are joined with ':' as one aapt argument.
    if (extraPackages) {
      String appPkg0 = manifestPackage(manifest);
      cmd.add("--extra-packages");
      cmd.add(libSymbols.keySet().stream().filter(k -> !k.equals(appPkg0)).collect(Collectors.joining(":")));
    }
    // The command is written before aapt starts, so it is on disk even when aapt fails.
    Files.write(rTxtDir.resolve("aapt-command.txt"), (String.join(" ", cmd) + "\n").getBytes(StandardCharsets.UTF_8));
    // inheritIO sends aapt's messages straight to the console of the calling build. A nonzero exit
    // code ends main with an exception.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      throw new IllegalStateException("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
    }

    // merged symbols from aapt: "type name" -> "int value" / "int[] {..}"
    Map<String, String[]> merged = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rTxtDir.resolve("R.txt"))) {
      // The limit of 4 keeps a styleable value whole. "int[] styleable Foo { 0x1, 0x2 }" gives the
      // key "styleable Foo" and the value {"int[]", "{ 0x1, 0x2 }"}, which is a valid Java array
      // initializer.
      String[] f = line.trim().split("\\s+", 4);
      if (f.length == 4) merged.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    String appPkg = manifestPackage(manifest);
    for (Map.Entry<String, TreeSet<String>> e : libSymbols.entrySet()) {
      // The app package is skipped because writeLibraryR would write to the same gen path as
      // aapt's -J output and replace it with a subset. In extra-packages mode aapt has already
      // written every library R itself.
      if (extraPackages || e.getKey().equals(appPkg)) continue;
      writeLibraryR(gen, e.getKey(), e.getValue(), merged);
    }
    System.out.println("[aar-prep] " + libDirs.size() + " AARs, " + libSymbols.size() + " library R classes");
  }

  /**
   * If aarDir does not exist, the result is an empty list and classesOut is not created. AARs are
   * handled in sorted order, and every jar unzips into the one classesOut with REPLACE_EXISTING.
   * So when two jars hold the same class, the one unzipped last wins: the alphabetically last AAR,
   * and within one AAR its libs jars over its classes.jar.
   */
  static List<Path> explodeAll(Path aarDir, Path exploded, Path classesOut) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) return out;
    Files.createDirectories(classesOut);
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      // Only a trailing ".aar" is removed, so "core-1.3.1.aar" explodes into the folder
      // "core-1.3.1".
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = exploded.resolve(name);
      unzip(aar, dir);
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, classesOut);
      out.add(dir);
    }
    return out;
  }

  /**
   * The dest folder is created even for an empty archive. Entries are written in archive order,
   * replacing files that already exist.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Each jar has its own manifest, and skipping it keeps one jar's manifest from overwriting
        // another's in the shared classes folder.
        if (e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        Path f = dest.resolve(e.getName()).normalize();
        // After normalize, an entry such as "../x" resolves outside dest and is rejected with an
        // IOException instead of being written.
        if (!f.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(f);
        } else {
          // Parent folders are created here because an archive may list a file without a separate
          // entry for its folder.
          Files.createDirectories(f.getParent());
          // Files.copy reads only to the end of the current entry and leaves the stream open, so
          // the loop goes on to the next entry.
          Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // aapt2-only constructs found in AndroidX / Material AARs that aapt v1 rejects.
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches a whole opening tag whose name starts with "android:". For example, `<attr
   * name="android:alpha" format="float"/>` is matched including "/>", and FORMAT then reduces it
   * to `<attr name="android:alpha"/>`.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Only regular files are copied, and each keeps its path relative to src. dirName is the first
   * folder of that path, so "values-v21/styles.xml" gives "values-v21". A file directly under res
   * gives "" and takes the non-values branch.
   */
  static void copyFixingRes(Path src, Path dst) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    for (Path f : files) {
      Path rel = src.relativize(f);
      Path out = dst.resolve(rel.toString());
      Files.createDirectories(out.getParent());
      String dirName = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
      // Non-XML files, such as images, are copied byte for byte. XML files are read as UTF-8,
      // rewritten and saved as UTF-8.
      if (!f.toString().endsWith(".xml")) {
        Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        continue;
      }
      String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (dirName.startsWith("values")) {
        // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:alpha" format="float"/> inside declare-styleable: aapt1 says "already been defined"
        Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        m.appendTail(sb);
        x = sb.toString();
      } else {
        // forward references to ids declared later (@id/x before @+id/x): aapt1 needs them created
        x = x.replace("\"@id/", "\"@+id/");
      }
      Files.write(out, x.getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * Symbols come in sorted "type name" order and are grouped per type in a TreeMap, so nested
   * classes and their fields come out alphabetically. For example, "drawable foo" with the merged
   * value {"int", "0x7f080012"} becomes "public static int foo = 0x7f080012;" inside class
   * drawable. A name that aapt did not emit is counted and left out.
   */
  static void writeLibraryR(Path gen, String pkg, TreeSet<String> symbols, Map<String, String[]> merged)
      throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String sym : symbols) {
      String[] v = merged.get(sym);
      if (v == null) {
        missing++;
        continue;
      }
      // Type and name are split at the first space; neither part contains a space.
      String type = sym.substring(0, sym.indexOf(' '));
      String name = sym.substring(sym.indexOf(' ') + 1);
      StringBuilder sb = byType.computeIfAbsent(type, k -> new StringBuilder());
      // The Java type comes from aapt's merged R.txt, not from the library's own R.txt.
      if (v[0].equals("int[]")) {
        sb.append("    public static int[] ").append(name).append(" = ").append(v[1]).append(";\n");
      } else {
        sb.append("    public static int ").append(name).append(" = ").append(v[1]).append(";\n");
      }
    }
    StringBuilder java = new StringBuilder();
    java.append("/* generated by build/AarPrep.java from the library R.txt and the merged aapt ids */\n");
    java.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
      java.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
          .append("() {}\n").append(t.getValue()).append("  }\n");
    }
    java.append("}\n");
    // A package such as "a.b.c" is written to gen/a/b/c/R.java, replacing any file already there.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, java.toString().getBytes(StandardCharsets.UTF_8));
    // e.g. material/constraintlayout R.txt list appcompat 1.2 drawables that appcompat 1.3.1 no longer has
    if (missing > 0) System.out.println("[aar-prep] " + pkg + ": skipped " + missing + " R.txt symbols absent from the merged resources");
  }

  /**
   * Matches the first package="..." anywhere in the manifest text. The file is scanned as text,
   * not parsed as XML.
   */
  static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    // A manifest without a package stops the whole run.
    if (!m.find()) throw new IOException("no package in " + manifest);
    return m.group(1);
  }

  /**
   * Searches at any depth and stops at the first regular file it finds.
   */
  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  /**
   * Paths are sorted deepest first by name count, so children are deleted before their folders.
   * Files.delete would throw on a folder that is not empty. The full list is collected before
   * anything is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).collect(Collectors.toList())) {
        Files.delete(x);
      }
    }
  }
}
