#!/usr/bin/env python3
"""The build's resource step, run by Maven before compiling (see pom.xml).

1. Unpacks each library AAR: its classes onto the class path (target/classes), its res/ compiled with aapt2.
2. Pins the ids of the checked-in R.java through a generated values/public.xml (only resources that exist).
3. Links src/main/AndroidManifest.xml, the libraries' and the app's res and src/main/assets with Debian's aapt2
   against framework-res.apk plus a small 'android' package holding the public framework names API 29 lacks.
4. Fails when a linked id differs from R.java's; writes each library package's R class with the final ids.
5. Lays the sources to compile in target/src: src/main/java and stubs/java, less the files in build/excluded.txt.
Usage: prepare.py <target dir> <android-all jar>
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
ANDROID_ALL = sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = os.path.join(ROOT, "src/main/java/cn/cyrorel/fish/R.java")
RES = os.path.join(ROOT, "src/main/res")
WORK = os.path.join(TARGET, "res-work")
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def run(cmd, check=True):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if check and p.returncode != 0:
        sys.stderr.write(" ".join(cmd) + "\n" + p.stdout + p.stderr)
        sys.exit(1)
    return p


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def unpack_aars():
    """Returns [(package, R.txt path, compiled res zip or None)] for each AAR."""
    libs = []
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(WORK, "aar", name)
        key = str(os.path.getmtime(aar))
        stamp = out + ".stamp"
        if not stamp_ok(stamp, key):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as j:
                        # META-INF's .kotlin_module files tell Kotlin where top-level functions are
                        j.extractall(classes, [m for m in j.namelist() if m != "META-INF/MANIFEST.MF"])
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                inline_macros(res)
                run(["aapt2", "compile", "--dir", res, "-o", out + ".zip"])
            open(stamp, "w").write(key)
        package = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
        rtxt = os.path.join(out, "R.txt")
        libs.append((package, rtxt if os.path.exists(rtxt) else None, out + ".zip" if os.path.exists(out + ".zip") else None))
    return libs


def inline_macros(res):
    """aapt2 2.19 does not know <macro>: replace each @macro/x by its value and drop the elements."""
    macros = {}
    files = glob.glob(os.path.join(res, "values*", "*.xml"))
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    if not macros:
        return
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def read_app_r():
    """(type, name) -> id, and styleable name -> [attr ids], from the checked-in R.java."""
    ids, arrays, kind = {}, {}, None
    for line in open(APP_R, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static int\[\] (\w+) = \{([^}]*)\}", line)
        if m:
            arrays[m.group(1)] = [int(x) for x in m.group(2).replace(" ", "").split(",") if x]
            continue
        m = re.match(r"\s*public static int (\w+) = (-?\d+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids, arrays


def existing_resources():
    """(type, R name) of every resource src/main/res defines."""
    found = set()
    for d in glob.glob(os.path.join(RES, "*")):
        kind = os.path.basename(d).split("-")[0]
        for f in glob.glob(os.path.join(d, "*")):
            base = os.path.basename(f).split(".")[0]
            if kind != "values":
                found.add((kind, base))
            if f.endswith(".xml"):
                text = open(f, encoding="utf-8").read()
                for m in re.finditer(r'@\+id/(\w+)', text):
                    found.add(("id", m.group(1)))
                if kind == "values":
                    root = ET.parse(f).getroot()
                    for el in root.iter():
                        name = el.get("name")
                        if not name or el is root:
                            continue
                        tag = el.get("type") if el.tag == "item" and el.get("type") else el.tag
                        tag = {"declare-styleable": "styleable", "string-array": "array", "integer-array": "array"}.get(tag, tag)
                        if tag == "attr" and ":" in name:
                            continue
                        found.add((tag, name.replace(".", "_")))
    return found


def write_public(ids, found):
    # public.xml names a style by its resource name, which has '.' where R has '_'.
    styles = {}
    for f in glob.glob(os.path.join(RES, "values*", "*.xml")):
        for el in ET.parse(f).getroot().iter("style"):
            styles[el.get("name").replace(".", "_")] = el.get("name")
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items()):
        if (kind, name) in found:
            real = styles.get(name, name) if kind == "style" else name
            lines.append(f'    <public type="{kind}" name="{real}" id="0x{value & 0xffffffff:08x}" />')
    lines.append("</resources>")
    out = os.path.join(WORK, "pub", "values")
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, "public.xml"), "w").write("\n".join(lines) + "\n")
    run(["aapt2", "compile", "--dir", os.path.dirname(out), "-o", os.path.join(WORK, "public.zip")])


def framework_ids(kind, names):
    """Real ids of android.R.<kind> names, read from android-all."""
    p = run(["javap", "-constants", "-cp", ANDROID_ALL, f"android.R${kind}"])
    table = dict(re.findall(r"public static final int (\w+) = (-?\d+);", p.stdout))
    return {n: int(table[n]) for n in names if n in table}


def build_ext(missing):
    """A small package named 'android' (id 0x01) holding framework names that API 29 lacks, at their real ids."""
    ext = os.path.join(WORK, "ext")
    shutil.rmtree(ext, ignore_errors=True)
    os.makedirs(os.path.join(ext, "res", "values"))
    body, public = [], []
    for kind, names in sorted(missing.items()):
        for name, value in sorted(framework_ids(kind, names).items()):
            if kind == "attr":
                body.append(f'<attr name="{name}" format="reference|color|dimension|float|integer|boolean|string|fraction" />')
            elif kind == "color":
                body.append(f'<color name="{name}">#ff000000</color>')
            elif kind == "dimen":
                body.append(f'<dimen name="{name}">0dp</dimen>')
            elif kind == "style":
                body.append(f'<style name="{name}" />')
            else:
                body.append(f'<item type="{kind}" name="{name}" />')
            public.append(f'<public type="{kind}" name="{name}" id="0x{value & 0xffffffff:08x}" />')
    open(os.path.join(ext, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(body + public) + "\n</resources>\n")
    open(os.path.join(ext, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(ext, "AndroidManifest.xml"),
         "-S", os.path.join(ext, "res"), "-F", os.path.join(WORK, "ext.apk")])


def link(libs):
    app_zip = os.path.join(WORK, "app.zip")
    run(["aapt2", "compile", "--dir", RES, "-o", app_zip])
    gen = os.path.join(WORK, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    # aapt2 2.19 predates <queries> (API 30): it links a copy without it.
    manifest = os.path.join(WORK, "AndroidManifest.xml")
    text = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    open(manifest, "w", encoding="utf-8").write(re.sub(r"\s*<queries>.*?</queries>", "", text, flags=re.S))
    cmd = ["aapt2", "link", "-o", os.path.join(TARGET, "resources.ap_"),
           "--manifest", manifest, "--auto-add-overlay",
           "--no-version-vectors", "-I", FRAMEWORK, "-I", os.path.join(WORK, "ext.apk"),
           "--java", gen, "--output-text-symbols", os.path.join(WORK, "R.txt")]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for _, _, z in libs:
        if z:
            cmd += ["-R", z]
    cmd += ["-R", app_zip, "-R", os.path.join(WORK, "public.zip")]
    missing_file = os.path.join(WORK, "ext-missing.txt")
    missing = {}
    if os.path.exists(missing_file):
        for line in open(missing_file):
            kind, name = line.split()
            missing.setdefault(kind, set()).add(name)
    for _ in range(40):
        if not os.path.exists(os.path.join(WORK, "ext.apk")):
            build_ext(missing)
        p = run(cmd, check=False)
        if p.returncode == 0:
            return
        new = re.findall(r"resource android:(\w+)/(\w+) .*not found|attribute android:(\w+) not found",
                         p.stdout + p.stderr)
        added = False
        for kind, name, attr in new:
            kind, name = (kind, name) if kind else ("attr", attr)
            if name not in missing.setdefault(kind, set()):
                missing[kind].add(name)
                added = True
        if not added:
            sys.stderr.write(p.stdout + p.stderr)
            sys.exit(1)
        open(missing_file, "w").write("".join(f"{k} {n}\n" for k in missing for n in sorted(missing[k])))
        build_ext(missing)
    sys.exit("aapt2 link kept failing")


def read_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def check_ids(ids, arrays):
    linked = read_rtxt(os.path.join(WORK, "R.txt"))
    bad = []
    for (kind, name), value in ids.items():
        got = linked.get((kind, name))
        if got and int(got[1], 16) != value & 0xffffffff:
            bad.append(f"{kind}/{name}: R.java {value:#x}, linked {got[1]}")
    for name, values in arrays.items():
        got = linked.get(("styleable", name))
        if got:
            linked_values = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", got[1])]
            if linked_values != [v & 0xffffffff for v in values]:
                bad.append(f"styleable/{name} differs")
    if bad:
        sys.exit("ids of the linked resources differ from R.java:\n" + "\n".join(bad))
    return linked


def write_library_r(libs, linked, out):
    for package, rtxt, _ in libs:
        if not rtxt or package == "cn.cyrorel.fish":
            continue
        kinds = {}
        for (kind, name), (java_type, _) in read_rtxt(rtxt).items():
            got = linked.get((kind, name))
            if got:
                kinds.setdefault(kind, []).append(f"        public static {got[0]} {name} = {got[1]};")
        if not kinds:
            continue
        d = os.path.join(out, *package.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"    public static final class {k} {{\n" + "\n".join(sorted(v)) + "\n    }\n" for k, v in sorted(kinds.items()))
        open(os.path.join(d, "R.java"), "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def write_weather_r(linked, out):
    """cn.cyrorel.fish.weather.R (the weather package has no AAR): its drawables bg_*, icon_<code>* and effect_*."""
    names = sorted(n for k, n in linked if k == "drawable" and re.match(r"(bg_\d+_[dn]|icon_\d+[dn]|effect_\w+)$", n))
    d = os.path.join(out, "cn", "cyrorel", "fish", "weather")
    os.makedirs(d, exist_ok=True)
    body = "\n".join(f"        public static int {n} = {linked[('drawable', n)][1]};" for n in names)
    open(os.path.join(d, "R.java"), "w").write(
        f"package cn.cyrorel.fish.weather;\n\npublic final class R {{\n    public static final class drawable {{\n{body}\n    }}\n}}\n")


def lay_sources(out):
    excluded = set()
    listing = os.path.join(ROOT, "build/excluded.txt")
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith("#")}
    for top in ["src/main/java", "stubs/java"]:
        base = os.path.join(ROOT, top)
        for f in glob.glob(os.path.join(base, "**", "*.*"), recursive=True):
            rel = os.path.relpath(f, base)
            if os.path.relpath(f, ROOT) in excluded or not f.endswith((".kt", ".java")):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(f, dst)


def main():
    os.makedirs(WORK, exist_ok=True)
    libs = unpack_aars()
    ids, arrays = read_app_r()
    found = existing_resources()
    for _, rtxt, _ in libs:
        found |= set(read_rtxt(rtxt)) if rtxt else set()
    write_public(ids, found)
    link(libs)
    linked = check_ids(ids, arrays)
    out = os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    write_library_r(libs, linked, out)
    write_weather_r(linked, out)
    lay_sources(out)


if __name__ == "__main__":
    main()
