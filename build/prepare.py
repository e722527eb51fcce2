#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. AARs: Maven copied each AAR to target/aar/<group>/<artifact>/classes.jar; put the AAR's own
   classes.jar there instead (with any libs/*.jar merged in) and unpack its res/ and manifest.
2. Sources: mirror src/main/java, less the files on build/excluded.txt, plus stubs/java, into
   target/src-main (symbolic links), which is what kotlinc and javac compile.
3. Resources: build/resources.py runs Debian's aapt over src/main/res and the libraries' res/.
"""
import os, shutil, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")


def unpack_aars():
    for group in sorted(os.listdir(AAR_DIR)):
        gdir = os.path.join(AAR_DIR, group)
        if not os.path.isdir(gdir) or group.startswith("."):
            continue
        for artifact in sorted(os.listdir(gdir)):
            adir = os.path.join(gdir, artifact)
            jar = os.path.join(adir, "classes.jar")
            aar = os.path.join(adir, artifact + ".aar")
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                if "AndroidManifest.xml" not in z.namelist():
                    continue  # already unpacked
            os.replace(jar, aar)
            shutil.rmtree(os.path.join(adir, "res"), ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                for n in names:
                    if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt"):
                        z.extract(n, adir)
                libs = [n for n in names if n.startswith("libs/") and n.endswith(".jar")]
                seen = set()
                with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
                    for src in (["classes.jar"] if "classes.jar" in names else []) + libs:
                        with zipfile.ZipFile(z.open(src)) as inner:
                            for info in inner.infolist():
                                if info.filename in seen or info.is_dir():
                                    continue
                                seen.add(info.filename)
                                out.writestr(info, inner.read(info.filename))
            os.replace(jar + ".tmp", jar)


def mirror_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "src-main")
    excluded = set()
    with open(os.path.join(ROOT, "build", "excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for base, prefix in ((src, ""), (os.path.join(ROOT, "stubs", "java"), "")):
        for d, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(d, name)
                rel = os.path.relpath(path, base)
                if base == src and rel in excluded:
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)
                count += 1
    # an empty source root would make kotlinc complain
    os.makedirs(out, exist_ok=True)
    print(f"prepare: {count} source files in the build, {len(excluded)} on build/excluded.txt")


def clean_outputs():
    # classes of files since taken off the build must not linger on the class path
    for d in ("classes", "test-classes"):
        shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)


if __name__ == "__main__":
    clean_outputs()
    unpack_aars()
    mirror_sources()
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import resources
    resources.build(ROOT)
