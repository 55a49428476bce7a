#!/usr/bin/env python3
"""Unpacks the aar dependencies and runs aapt (called by the pom in generate-sources).

Maven cannot read an aar: each one's classes.jar (and libs/*.jar) goes into target/classes, its
res/ goes to aapt, and aapt writes R (com.zenrivio, com.core.lib and each library's package) and
the resource apk that Robolectric loads through com/android/tools/test_config.properties.
Test-scope aars (Robolectric's own) only give their classes, into target/test-aar-classes.
"""
import io, os, re, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
main = os.path.join(base, "src", "main")
framework = "/usr/share/android-framework-res/framework-res.apk"


def own_classes():
    """Class paths that this project compiles itself; a jar's copy of them is never unpacked."""
    names = set()
    for root in (os.path.join(main, "java"), os.path.join(base, "stubs")):
        for folder, _, files in os.walk(root):
            for f in files:
                if f.endswith(".java"):
                    names.add(os.path.relpath(os.path.join(folder, f[:-5]), root).replace(os.sep, "/"))
    return names


def unpack_jar(data, into, skip):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/"):
                continue
            if entry.endswith(".class") and re.sub(r"(\$.*)?\.class$", "", entry) in skip:
                continue
            jar.extract(entry, into)


def aars(folder):
    return sorted(f for f in os.listdir(folder) if f.endswith(".aar")) if os.path.isdir(folder) else []


skip = own_classes()
classes = os.path.join(target, "classes")
marker = os.path.join(target, "aars.unpacked")
unpack = not os.path.exists(marker)
unpacked = os.path.join(target, "aar-res")
res_dirs, packages = [], []
for name in aars(os.path.join(target, "aars")):
    with zipfile.ZipFile(os.path.join(target, "aars", name)) as aar:
        for entry in aar.namelist():
            if unpack and (entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar"))):
                unpack_jar(aar.read(entry), classes, skip)
        res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
        if res:
            out = os.path.join(unpacked, name[:-4])
            for entry in res:
                aar.extract(entry, out)
            res_dirs.append(os.path.join(out, "res"))
        r_txt = aar.read("R.txt").strip() if "R.txt" in aar.namelist() else b""
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        if r_txt:
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

compile_aars = set(aars(os.path.join(target, "aars")))
for name in aars(os.path.join(target, "test-aars")):
    if unpack and name not in compile_aars:
        with zipfile.ZipFile(os.path.join(target, "test-aars", name)) as aar:
            if "classes.jar" in aar.namelist():
                unpack_jar(aar.read("classes.jar"), os.path.join(target, "test-aar-classes"), set())

open(marker, "w").close()

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-S", os.path.join(main, "res")]
for res in res_dirs:
    command += ["-S", res]
command += ["-A", os.path.join(main, "assets"), "-I", framework, "-J", r_dir, "-F", apk,
            "--custom-package", "com.zenrivio", "--extra-packages", ":".join(["com.core.lib"] + packages)]
subprocess.run(command, check=True)

config = os.path.join(target, "generated-test-resources", "config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write("android_merged_manifest=%s\n" % os.path.join(main, "AndroidManifest.xml"))
    out.write("android_resource_apk=%s\n" % apk)
    out.write("android_custom_package=com.zenrivio\n")
