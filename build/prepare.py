#!/usr/bin/env python3
"""Build steps Maven has no plugin for (run in generate-sources):
1. target/src-main: links to every file of src/main/java not listed in pending.txt (the build compiles these).
2. AARs (copied by maven-dependency-plugin to target/aars): classes.jar and libs/*.jar unzipped into
   target/classes (target/test-classes for test-only AARs); res/ copied and patched for Debian's aapt 1.
3. framework-extras.apk: the public android: resources API 29's framework-res.apk lacks, at their API 35 ids.
4. aapt: R.java for the app and the library packages, and target/resources.ap_ for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def link_sources():
    pending = set()
    if os.path.exists('pending.txt'):
        for line in open('pending.txt'):
            line = line.strip()
            if line and not line.startswith('#'):
                pending.add(os.path.normpath(line))
    out = os.path.join(T, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    left_out = set()
    n = 0
    for root, _, files in os.walk('src/main/java'):
        for f in files:
            p = os.path.join(root, f)
            if os.path.normpath(p) in pending and f.endswith(('.kt', '.java')):
                left_out.update(declared_classes(p))
            if os.path.normpath(p) in pending or not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(out, os.path.relpath(p, 'src/main/java'))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(p), dst)
            n += 1
    print(f'prepare: {n} source files in the build, {len(pending)} pending')
    write_manifest(left_out)


def declared_classes(path):
    """Fully qualified names of the classes a source file declares."""
    text = open(path, errors='ignore').read()
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) + '.' if m else ''
    return {pkg + n for n in re.findall(r'^[\w ]*\b(?:class|object)\s+(\w+)', text, re.M)}


def write_manifest(left_out):
    """target/AndroidManifest.xml (the manifest Robolectric reads): src/main/AndroidManifest.xml without the
    components, and the application class, whose sources the build leaves out (pending.txt)."""
    text = open('src/main/AndroidManifest.xml').read()

    def keep(m):
        name = re.search(r'android:(?:targetActivity|name)="([^"]+)"', m.group(2))
        return '' if name and name.group(1) in left_out else m.group(0)
    text = re.sub(r'[ \t]*<(activity-alias|activity|service|receiver|provider)\b(.*?)(/>|>.*?</\1>)[ \t]*\n?',
                  keep, text, flags=re.S)
    app = re.search(r'(<application\b[^>]*?)\s+android:name="([^"]+)"', text, re.S)
    if app and app.group(2) in left_out:
        text = text[:app.start()] + app.group(1) + text[app.end():]
    with open(os.path.join(T, 'AndroidManifest.xml'), 'w') as f:
        f.write(text)


def unzip_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(T, 'tmp.jar')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith('/') or e.startswith('META-INF/') and not e.endswith('.kotlin_module'):
                            continue
                        target = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        data = j.read(e)
                        if e.startswith('com/tencent/mm/opensdk/') and data[6:8] == b'\x00\x33':
                            # WeChat's opensdk: version 51 classes without the stack map frames Java 7 requires
                            # (VerifyError); at version 50 the JVM verifies them by type inference
                            data = data[:7] + b'\x32' + data[8:]
                        if e.startswith('com/yalantis/ucrop/') and e.endswith('.class'):
                            data = jetify(data)
                        with open(target, 'wb') as f:
                            f.write(data)
                        KEEP.add(os.path.normpath(target))
                os.remove(tmp)


# uCrop 2.2.0 (the version Maven Central serves) names the old support library; the app has its AndroidX successors,
# so its classes and layouts name those, as Android's build (Jetifier) does
SUPPORT = [(b'android/support/v7/app/', b'androidx/appcompat/app/'), (b'android/support/v7/widget/', b'androidx/appcompat/widget/'),
           (b'android/support/v4/app/', b'androidx/fragment/app/'), (b'android/support/v4/content/', b'androidx/core/content/'),
           (b'android/support/annotation/', b'androidx/annotation/')]


def jetify(data):
    """The class file with the support library's names in its constant pool's strings replaced."""
    out, i = bytearray(data[:10]), 10
    count, n = int.from_bytes(data[8:10], 'big'), 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + size]
            for old, new in SUPPORT:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + size
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            n += 1 if tag in (5, 6) else 0
        n += 1
    return bytes(out + data[i:])


KEEP = set()  # files in target/classes that come from libraries or the R classes


def clean_outputs():
    """Removes the app's own classes of an earlier build, so that a file taken out of the build is not seen."""
    listing = os.path.join(T, 'lib-files.txt')
    if KEEP:
        with open(listing, 'a') as f:
            f.write('\n'.join(sorted(KEEP)) + '\n')
    if not os.path.exists(listing):
        return
    keep = set(open(listing).read().split())
    for root, _, files in os.walk(os.path.join(T, 'classes')):
        for f in files:
            p = os.path.normpath(os.path.join(root, f))
            if p not in keep:
                os.remove(p)


def patch_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]+" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r'\1', text)

    def dedupe(m):
        seen, out = set(), []
        for a in re.finditer(r'<attr\b([^>]*?)(/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name not in seen:
                seen.add(name)
                out.append(a.group(0))
        return m.group(1) + '\n'.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
    return text


def expand_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def prepare_aars():
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    test_aars = set(os.path.basename(a) for a in glob.glob(os.path.join(T, 'test-aars', '*.aar')))
    stamp = os.path.join(T, 'aar-res', '.done')
    listing = '\n'.join(os.path.basename(a) for a in aars + sorted(glob.glob(os.path.join(T, 'test-aars', '*.aar'))))
    if os.path.exists(stamp) and open(stamp).read() != listing:
        # the dependency list changed: unpack everything anew
        shutil.rmtree(os.path.join(T, 'aar-res'))
        for f in ('lib-files.txt', 'r-stamp'):
            if os.path.exists(os.path.join(T, f)):
                os.remove(os.path.join(T, f))
        shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
    res_dirs, packages = [], []
    for aar in aars + sorted(glob.glob(os.path.join(T, 'test-aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        is_test = os.path.basename(aar) in test_aars and 'test-aars' in aar
        if not os.path.exists(stamp):
            unzip_jars(aar, os.path.join(T, 'test-classes' if is_test else 'classes'))
        if is_test:
            continue
        dest = os.path.join(T, 'aar-res', name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode() if 'AndroidManifest.xml' in names else ''
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            if not os.path.exists(stamp):
                for e in names:
                    if e.startswith('res/') and not e.endswith('/'):
                        target = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, 'wb') as f:
                            f.write(z.read(e))
        pkg = re.search(r'package="([^"]+)"', manifest)
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
        if pkg and rtxt.strip():
            packages.append(pkg.group(1))
    if not os.path.exists(stamp):
        macros = {}
        for d in res_dirs:
            for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
        for d in res_dirs:
            for f in glob.glob(os.path.join(d, '*', '*.xml')):
                text = open(f, encoding='utf-8').read()
                new = expand_macros(text, macros)
                if '/values' in f:
                    new = patch_values(new)
                else:
                    new = re.sub(r'"@id/', '"@+id/', new).replace('android.support.v7.widget.', 'androidx.appcompat.widget.')
                if new != text:
                    open(f, 'w', encoding='utf-8').write(new)
        open(stamp, 'w').write(listing)
    return res_dirs, packages


def framework_extras(android_all):
    """Declares the public resources of android-all (API 35) that API 29's framework-res.apk lacks."""
    out = os.path.join(T, 'framework-extras.apk')
    if os.path.exists(out):
        return out
    have = set()
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for m in re.finditer(r'resource 0x[0-9a-f]+ android:\^?(\w+?)(?:-private)?/(\w+)', dump):
        have.add((m.group(1), m.group(2)))
    classes = ['attr', 'color', 'dimen', 'drawable', 'id', 'string', 'style', 'integer', 'bool', 'array',
               'anim', 'layout', 'interpolator', 'mipmap', 'fraction', 'plurals', 'xml', 'transition', 'animator']
    jp = subprocess.run(['javap', '-constants', '-cp', android_all] + [f'android.R${c}' for c in classes],
                        capture_output=True, text=True).stdout
    entries, cls = [], None
    for line in jp.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and cls and (cls, m.group(1)) not in have:
            entries.append((cls, m.group(1), int(m.group(2)) & 0xffffffff))
    d = os.path.join(T, 'framework-extras')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    body, pub = [], []
    for cls, name, rid in entries:
        if cls == 'attr':
            body.append(f'<attr name="{name}" format="reference|color|dimension|boolean|integer|float|string|fraction|enum|flags"/>')
        elif cls == 'id':
            body.append(f'<item type="id" name="{name}"/>')
        elif cls == 'style':
            body.append(f'<style name="{name}"/>')
        elif cls == 'color':
            body.append(f'<color name="{name}">#ff000000</color>')
        elif cls == 'string':
            body.append(f'<string name="{name}"></string>')
        elif cls == 'dimen':
            body.append(f'<dimen name="{name}">0dp</dimen>')
        elif cls in ('integer',):
            body.append(f'<integer name="{name}">0</integer>')
        elif cls == 'bool':
            body.append(f'<bool name="{name}">false</bool>')
        else:
            body.append(f'<item type="{cls}" name="{name}">@null</item>' if cls != 'array' else f'<array name="{name}"/>')
        pub.append(f'<public type="{cls}" name="{name}" id="0x{rid:08x}"/>')
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(body) + '\n</resources>\n')
    with open(os.path.join(d, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(pub) + '\n</resources>\n')
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', out], check=True)
    return out


def res_stamp(res_dirs):
    h = hashlib.sha1()
    for top in ['src/main/AndroidManifest.xml', 'src/main/res', 'src/main/assets'] + res_dirs:
        for root, _, files in os.walk(top) if os.path.isdir(top) else [(os.path.dirname(top), [], [os.path.basename(top)])]:
            for f in sorted(files):
                p = os.path.join(root, f)
                if os.path.exists(p):
                    h.update(f'{p}:{os.path.getsize(p)}:{os.path.getmtime(p)}'.encode())
    # The manifest aapt reads is rewritten on every build; its content decides.
    with open(os.path.join(T, 'AndroidManifest.xml'), 'rb') as f:
        h.update(f.read())
    return h.hexdigest()


def run_aapt(res_dirs, packages, extras):
    """Generates the R classes and compiles them straight into target/classes (they are large)."""
    stamp_file = os.path.join(T, 'r-stamp')
    stamp = res_stamp(res_dirs)
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return copy_r_classes()
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    shutil.rmtree(os.path.join(T, 'r-classes'), ignore_errors=True)
    os.makedirs(rdir)
    own = ['io.belvinor.android.box', 'io.belvinor.android.widget', 'io.belvinor.android.sdk.watcher.core',
           'io.belvinor.android.sdk.watcher.http', 'io.belvinor.android.update', 'io.belvinor.android.camera',
           'io.belvinor.android.push.jiguang']
    pk = sorted(set(packages + own) - {'com.bradalor.birth'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(T, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-I', extras, '-J', rdir,
           '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(pk)]
    if os.path.isdir('src/main/res'):
        cmd += ['-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in r.stderr.splitlines() if 'typeSpec entry count' not in l]
    if r.returncode != 0:
        sys.stderr.write('\n'.join(errors) + '\n')
        sys.exit('prepare: aapt failed')
    sources = glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True)
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    subprocess.run(['javac', '-nowarn', '-J-Xmx4g', '--release', '17', '-d', os.path.join(T, 'r-classes')] + sources, check=True)
    open(stamp_file, 'w').write(stamp)
    copy_r_classes()


def copy_r_classes():
    src = os.path.join(T, 'r-classes')
    for root, _, files in os.walk(src):
        for f in files:
            p = os.path.join(root, f)
            dst = os.path.join(T, 'classes', os.path.relpath(p, src))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(p, dst)


if __name__ == '__main__':
    android_all = sys.argv[1]
    os.makedirs(T, exist_ok=True)
    link_sources()
    res_dirs, packages = prepare_aars()
    clean_outputs()
    run_aapt(res_dirs, packages, framework_extras(android_all))
