"""Resources: compile src/main/res plus every library's res/ with Debian's aapt (aapt1).

build(root), called by build/prepare.py during generate-sources:
1. copies each target/aar/<group>/<artifact>/res to target/res-libs/<group>/<artifact> (hard links; files that
   need a change are rewritten) and applies the fixes of libraries.md section 7, detected rather than listed;
2. runs aapt once for the app package (-J, --output-text-symbols) and writes target/app.ap_;
3. writes the R classes into target/generated-sources/r from aapt's symbol table: com.zalvara.connect.R and
   com.zalvara.connect.apac.R in full, and for each library package only the symbols of its AAR's R.txt
   (androidx.core's ColorStateListItem_android_lStar restored, androidx.lifecycle.runtime left to the app);
4. skips 1-3 when no input changed (stamp in target/res-libs);
5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, time
import xml.etree.ElementTree as ET

APP_PKG = "com.zalvara.connect"
EXTRA_APP_PKGS = ["com.zalvara.connect.apac"]   # full copies of the app's R
SKIP_PKGS = {"androidx.lifecycle.runtime"}        # the app declares this R itself
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647                                # android:lStar (API 31), absent from framework-res 29
GREY = "#FF808080"
NS = {"android": "http://schemas.android.com/apk/res/android", "app": "http://schemas.android.com/apk/res-auto",
      "tools": "http://schemas.android.com/tools", "xliff": "urn:oasis:names:tc:xliff:document:1.2"}
for _p, _u in NS.items():
    ET.register_namespace(_p, _u)

FW_REF = re.compile(r"[@?]android:(?:(\w+)/)?([\w.]+)")
SYSTEM_COLOR = re.compile(r"@android:color/system_\w+")
MACRO_REF = re.compile(r"@macro/(\w+)")


def framework_public():
    """'type/name' of every public resource of framework-res.apk."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return {name for name, flags in re.findall(r"spec resource 0x\w+ android:(\S+?): flags=0x(\w+)", out)
            if int(flags, 16) & 0x40000000}


class Fixer:
    def __init__(self, macros, fw):
        self.macros, self.fw, self.attr_owner = macros, fw, {}

    def known(self, ref_match):
        typ, name = ref_match.group(1) or "attr", ref_match.group(2)
        return typ == "id" or f"{typ}/{name}" in self.fw

    def text(self, s):
        """Fixes 2 and 7 on a value: resolve @macro/, grey for system colours."""
        for _ in range(10):
            s2 = MACRO_REF.sub(lambda m: self.macros[m.group(1)], s)
            if s2 == s:
                break
            s = s2
        return SYSTEM_COLOR.sub(GREY, s)

    def bad_value(self, el):
        """Fix 7: a value naming a framework resource that framework-res 29 lacks."""
        return any(not self.known(m) for t in el.itertext() for m in FW_REF.finditer(t))

    def define_attr(self, el, lib, parent):
        """Fix 4: an attr already defined (format/enum/flag) by another library becomes a bare reference in a
        styleable; a top-level one is dropped (aapt1 rejects a bare top-level attr after a defined one)."""
        name = el.get("name")
        if name.startswith("android:"):
            el.attrib.pop("format", None)                                   # fix 6
            return
        if "format" not in el.attrib and not len(el):
            return
        if self.attr_owner.setdefault(name, lib) != lib:
            if parent.tag == "resources":
                parent.remove(el)
                return
            el.attrib.pop("format", None)
            for child in list(el):
                el.remove(child)

    def values(self, path, lib):
        tree = ET.parse(path)
        root = tree.getroot()
        for el in list(root):
            if not isinstance(el.tag, str):
                continue
            if el.tag == "macro":                                           # fix 2
                root.remove(el)
                continue
            for sub in el.iter():
                if sub.text:
                    sub.text = self.text(sub.text)
                if sub.tail:
                    sub.tail = self.text(sub.tail)
            if el.tag == "id":                                              # fix 1
                el.tag = "item"
                el.set("type", "id")
            elif el.tag == "dimen" and el.text and re.fullmatch(r"\s*-?[\d.]+(%|%p)?\s*", el.text):
                el.tag = "item"                                             # fixes 9 and 10
                el.set("type", "dimen")
                el.set("format", "fraction" if "%" in el.text else "float")
            elif el.tag == "declare-styleable":
                seen = set()
                for a in list(el):
                    name = a.get("name", "")
                    if a.tag != "attr":
                        continue
                    if name in seen or (name.startswith("android:") and f"attr/{name[8:]}" not in self.fw):
                        el.remove(a)                                        # fixes 3 and 5
                        continue
                    seen.add(name)
                    self.define_attr(a, lib, el)
            elif el.tag == "attr":
                self.define_attr(el, lib, root)
                continue
            elif el.tag == "style":
                for item in list(el):
                    name = item.get("name", "")
                    if (name.startswith("android:") and f"attr/{name[8:]}" not in self.fw) or self.bad_value(item):
                        el.remove(item)                                     # fixes 5 and 7
                continue
            if el.tag != "declare-styleable" and self.bad_value(el):
                root.remove(el)                                             # fix 7
        os.unlink(path)                                                     # a hard link to the AAR's file
        tree.write(path, encoding="utf-8", xml_declaration=True)

    def other(self, path):
        """Layouts, colours, drawables, ...: fixes 5, 7 and 8 on the text."""
        with open(path, encoding="utf-8") as f:
            s = f.read()
        t = self.text(s).replace('"@id/', '"@+id/')                         # fixes 7 and 8
        t = re.sub(r'\sandroid:(\w+)\s*=\s*"[^"]*"',              # fix 5
                   lambda m: m.group(0) if f"attr/{m.group(1)}" in self.fw else "", t)
        if t != s:
            os.unlink(path)
            with open(path, "w", encoding="utf-8") as f:
                f.write(t)


def link(src, dst):
    try:
        os.link(src, dst)
    except OSError:
        shutil.copy2(src, dst)


def copy_and_fix(libs, copies, out_dir):
    fw = framework_public()
    shutil.rmtree(out_dir, ignore_errors=True)
    macros = {}
    for lib in libs:
        for p in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
            with open(p, encoding="utf-8") as f:
                macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', f.read()))
    fixer = Fixer(macros, fw)
    # aapt reads the last -S first and lays the others over it, so the last library owns a shared attr (fix 4)
    for lib, dest in reversed(list(zip(libs, copies))):
        shutil.copytree(os.path.join(lib, "res"), dest, copy_function=link)
        for folder in sorted(os.listdir(dest)):
            for name in sorted(os.listdir(os.path.join(dest, folder))):
                path = os.path.join(dest, folder, name)
                if not name.endswith(".xml"):
                    continue
                if folder == "values" or folder.startswith("values-"):
                    fixer.values(path, lib)
                else:
                    fixer.other(path)


def read_symbols(path):
    """R.txt -> {(type, name): (jtype, value text)}"""
    syms = {}
    with open(path) as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def restore_lstar(syms):
    """libraries.md section 7, lStar row: put android:lStar back into ColorStateListItem."""
    key = ("styleable", "ColorStateListItem")
    if key not in syms:
        return
    old = [int(v, 16) for v in re.findall(r"0x\w+", syms[key][1])]
    new = sorted(set(old) | {LSTAR})
    syms[key] = ("int[]", "{ " + ", ".join(f"0x{v:08x}" for v in new) + " }")
    for (typ, name), (jt, val) in list(syms.items()):
        if typ == "styleable" and name.startswith("ColorStateListItem_") and jt == "int":
            syms[(typ, name)] = (jt, str(new.index(old[int(val)])))
    syms[("styleable", "ColorStateListItem_android_lStar")] = ("int", str(new.index(LSTAR)))


def write_r(gen_dir, pkg, syms):
    by_type = {}
    for (typ, name), (jt, val) in sorted(syms.items()):
        by_type.setdefault(typ, []).append(f"    public static final {jt} {name} = {val};")
    body = "".join(f"  public static final class {t} {{\n    private {t}() {{}}\n" + "\n".join(lines) + "\n  }\n"
                   for t, lines in sorted(by_type.items()))
    d = os.path.join(gen_dir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"/* generated by build/resources.py from aapt's symbols */\npackage {pkg};\n\n"
                f"public final class R {{\n  private R() {{}}\n{body}}}\n")


def stamp_of(paths, cmd):
    h = hashlib.sha256(" ".join(cmd).encode())
    for top in paths:
        for d, dirs, files in os.walk(top) if os.path.isdir(top) else [(os.path.dirname(top), [], [os.path.basename(top)])]:
            dirs.sort()
            for name in sorted(files):
                p = os.path.join(d, name)
                if os.path.exists(p):
                    st = os.stat(p)
                    h.update(f"{p}\0{st.st_mtime_ns}\0{st.st_size}\n".encode())
    return h.hexdigest()


def build(root):
    target = os.path.join(root, "target")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(root, "src", "main", "res")
    apk = os.path.join(target, "app.ap_")
    gen_dir = os.path.join(target, "generated-sources", "r")
    out_dir = os.path.join(target, "res-libs")
    sym_dir = os.path.join(target, "res-symbols")
    libs = sorted(os.path.dirname(r) for r in glob.glob(os.path.join(target, "aar", "*", "*", "res")))
    copies = [os.path.join(out_dir, os.path.relpath(lib, os.path.join(target, "aar"))) for lib in libs]
    cmd = ["aapt", "package", "-f", "-m", "-M", manifest, "-S", app_res] + \
          [a for c in copies for a in ("-S", c)] + \
          ["--auto-add-overlay", "-I", FRAMEWORK, "-J", sym_dir, "--output-text-symbols", sym_dir, "-F", apk]

    inputs = [manifest, app_res, os.path.abspath(__file__), FRAMEWORK] + \
             [p for lib in glob.glob(os.path.join(target, "aar", "*", "*")) for p in
              (os.path.join(lib, "res"), os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt"))]
    stamp_file = os.path.join(out_dir, ".stamp")
    stamp = stamp_of(inputs, cmd)
    fresh = os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(apk) \
        and os.path.exists(os.path.join(gen_dir, *APP_PKG.split("."), "R.java"))
    if not fresh:
        t0 = time.time()
        copy_and_fix(libs, copies, out_dir)
        t1 = time.time()
        shutil.rmtree(sym_dir, ignore_errors=True)
        os.makedirs(sym_dir)
        res = subprocess.run(cmd, capture_output=True, text=True)
        errors = [l for l in (res.stdout + res.stderr).splitlines() if "nothing matches overlay file" not in l
                  and "flavor watch-v20" not in l]
        if res.returncode != 0:
            print("\n".join(errors), file=sys.stderr)
            raise SystemExit(f"resources: aapt failed with exit code {res.returncode}")
        if errors:
            print("\n".join(errors))
        t2 = time.time()
        syms = read_symbols(os.path.join(sym_dir, "R.txt"))
        restore_lstar(syms)
        shutil.rmtree(gen_dir, ignore_errors=True)
        for pkg in [APP_PKG] + EXTRA_APP_PKGS:
            write_r(gen_dir, pkg, syms)
        lib_syms = {}
        for lib in glob.glob(os.path.join(target, "aar", "*", "*")):
            mf, rtxt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
            if not (os.path.exists(mf) and os.path.exists(rtxt)):
                continue
            with open(mf, encoding="utf-8") as f:
                pkg = re.search(r'\spackage="([\w.]+)"', f.read()).group(1)
            if pkg in SKIP_PKGS or pkg == APP_PKG:
                continue
            wanted = set(read_symbols(rtxt))
            if ("styleable", "ColorStateListItem") in wanted:
                wanted.add(("styleable", "ColorStateListItem_android_lStar"))
            lib_syms.setdefault(pkg, {}).update({k: syms[k] for k in wanted if k in syms})
        for pkg, s in sorted(lib_syms.items()):
            if s:
                write_r(gen_dir, pkg, s)
        with open(stamp_file, "w") as f:
            f.write(stamp)
        print(f"resources: {len(copies)} library res folders fixed in {t1 - t0:.1f} s, aapt {t2 - t1:.1f} s, "
              f"R for {len([s for s in lib_syms.values() if s]) + 1 + len(EXTRA_APP_PKGS)} packages "
              f"in {time.time() - t2:.1f} s")
    else:
        print("resources: up to date")

    props = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_resource_apk={os.path.abspath(apk)}\nandroid_merged_manifest={os.path.abspath(manifest)}\n"
                f"android_custom_package={APP_PKG}\n")
