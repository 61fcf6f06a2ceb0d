"""Unpacks the AAR libraries and compiles the app's resources with Debian's aapt (v1).

Called by Maven (initialize phase) with the build directory, after the AARs were copied to
target/aars and target/test-aars. Writes:
  target/aar-classes            the libraries' classes (the Kotlin compiler's class path)
  target/classes                a copy of them (javac and the tests)
  target/test-classes           the test AARs' classes
  target/generated-sources/r    the libraries' R classes (the app's own R.java is committed)
  target/resources.ap_          the resource package that Robolectric loads
The ids of the committed R.java are pinned with a generated public.xml.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(root, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(root, 'src/main/res')
R_JAVA = os.path.join(root, 'src/main/java/com/torvaren/wifihotspot/R.java')


def unzip_classes(aar_dir, dest):
    jars = [os.path.join(aar_dir, 'classes.jar')] + glob.glob(os.path.join(aar_dir, 'libs/*.jar'))
    for jar in filter(os.path.exists, jars):
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                    continue
                z.extract(n, dest)


def rewrite_library_res(res):
    """The three rewrites aapt v1 needs in library resources."""
    for f in glob.glob(os.path.join(res, 'values*/*.xml')):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    used = set()
    for f in glob.glob(os.path.join(res, 'layout*/*.xml')):
        used |= set(re.findall(r'"@id/(\w+)"', open(f, encoding='utf-8').read()))
    if used:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values/aapt_ids.xml'), 'w') as out:
            out.write('<resources>\n%s</resources>\n' % ''.join(
                '<item type="id" name="%s"/>\n' % i for i in sorted(used)))


def committed_ids():
    ids, cur = {}, None
    for line in open(R_JAVA):
        m = re.search(r'class (\w+) \{', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'int (\w+) = (\d+);', line)
        if m and cur != 'styleable':
            ids[(cur, m.group(1))] = int(m.group(2))
    return ids


def app_resource_names():
    """Real names (with dots) of the app's own resources, keyed by (type, R field name)."""
    names = {}
    for f in glob.glob(os.path.join(APP_RES, 'values*/*.xml')):
        for tag, name in re.findall(r'<(style|attr)\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
            names[(tag, name.replace('.', '_'))] = name
    return names


def aapt(extra, res_dirs, packages, gen, symbols=None, apk=None):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST,
           '-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-J', gen]
    for d in extra + res_dirs:
        cmd += ['-S', d]
    if symbols:
        cmd += ['--output-text-symbols', symbols]
    if apk:
        cmd += ['-F', apk]
    subprocess.run(cmd, check=True)


def up_to_date():
    apk = os.path.join(target, 'resources.ap_')
    inputs = [MANIFEST, R_JAVA, __file__] + glob.glob(os.path.join(target, '*aars/*.aar')) + [
        os.path.join(d, f) for d, _, files in os.walk(APP_RES) for f in files]
    return os.path.exists(apk) and os.path.exists(os.path.join(target, 'classes')) and \
        os.path.getmtime(apk) > max(map(os.path.getmtime, inputs))


def main():
    if up_to_date():
        return
    aar_root, classes = os.path.join(target, 'aar'), os.path.join(target, 'aar-classes')
    for d in (aar_root, classes, os.path.join(target, 'res-public'), os.path.join(target, 'generated-sources/r')):
        shutil.rmtree(d, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars/*.aar'))):
        d = os.path.join(aar_root, os.path.basename(aar)[:-4])
        zipfile.ZipFile(aar).extractall(d)
        unzip_classes(d, classes)
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
        if os.path.isdir(os.path.join(d, 'res')):
            rewrite_library_res(os.path.join(d, 'res'))
            res_dirs.append(os.path.join(d, 'res'))
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    shutil.copytree(classes, os.path.join(target, 'classes'), dirs_exist_ok=True)
    for aar in glob.glob(os.path.join(target, 'test-aars/*.aar')):
        d = os.path.join(aar_root, 'test-' + os.path.basename(aar)[:-4])
        zipfile.ZipFile(aar).extractall(d)
        unzip_classes(d, os.path.join(target, 'test-classes'))
    # material first among the libraries: it overrides appcompat's resources
    res_dirs = [APP_RES] + sorted(res_dirs, key=lambda d: 'material' not in d)

    # Pass 1: which resources exist in the merged table.
    sym = os.path.join(target, 'res-symbols')
    os.makedirs(sym, exist_ok=True)
    scratch = os.path.join(target, 'res-scratch')
    os.makedirs(scratch, exist_ok=True)
    aapt([], res_dirs, packages, scratch, symbols=sym)
    existing = {}
    for line in open(os.path.join(sym, 'R.txt')):
        kind, typ, name = line.split()[:3]
        if kind != 'int[]' and typ != 'styleable':
            existing.setdefault(typ, []).append(name)

    # public.xml: every committed id whose resource exists; every other type on a free type id.
    ids, real = committed_ids(), app_resource_names()
    entries, used_types = [], {}
    for (typ, field), value in sorted(ids.items()):
        used_types[typ] = (value >> 16) & 0xff
        if field in existing.get(typ, ()):
            entries.append((typ, real.get((typ, field), field), value))
    free = [t for t in range(2, 0x40) if t not in used_types.values()]
    for typ in sorted(existing):
        if typ not in used_types:
            entries.append((typ, existing[typ][0], 0x7f000000 | (free.pop(0) << 16)))
    pub = os.path.join(target, 'res-public')
    os.makedirs(os.path.join(pub, 'values'))
    with open(os.path.join(pub, 'values/public.xml'), 'w') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join(
            '<public type="%s" name="%s" id="0x%08x"/>\n' % e for e in entries))
    # aapt v1 does not count ids declared only by @+id in layouts as defined for public.xml
    with open(os.path.join(pub, 'values/ids.xml'), 'w') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join(
            '<item type="id" name="%s"/>\n' % e[1] for e in entries if e[0] == 'id'))

    # Pass 2: the resource package and the libraries' R classes.
    gen = os.path.join(target, 'generated-sources/r')
    os.makedirs(gen)
    aapt([pub], res_dirs, packages, gen, apk=os.path.join(target, 'resources.ap_'))
    os.remove(os.path.join(gen, 'com/torvaren/wifihotspot/R.java'))


main()
