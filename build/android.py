#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, and has Debian's aapt build R and the resource APK from them."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
work = os.path.join(target, 'aar')
shutil.rmtree(work, ignore_errors=True)
packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes, [n for n in j.namelist() if not n.startswith('META-INF/')])
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))
        # framework-res is API 29: folders for API 30 and above name attributes it lacks
        for d in glob.glob(os.path.join(out, 'res', '*-v[0-9]*')):
            if int(re.search(r'-v(\d+)', d).group(1)) >= 30:
                shutil.rmtree(d)
# aapt 1 predates <macro>, <id> outside <item>, repeated styleable attrs and forward @id references
xmls = [p for d in res_dirs for p in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True)]
framework = '/usr/share/android-framework-res/framework-res.apk'
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', dump))
macros = {}
for p in xmls:
    if '/values' in p:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
newer = set()
def dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a and a.group(1)[8:] not in known:
            # a local stand-in keeps the styleable's R field for an attribute newer than API 29
            newer.add(a.group(1)[8:])
            line = line.replace(a.group(1), 'android_' + a.group(1)[8:])
        seen.add(a.group(1) if a else None)
        out.append(line)
    return '\n'.join(out)
for p in xmls:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    if '/layout' in p:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
compat = os.path.join(work, 'compat', 'res', 'values')
os.makedirs(compat)
with open(os.path.join(compat, 'attrs.xml'), 'w') as f:
    f.write('<resources>' + ''.join(f'<attr name="android_{n}" format="float"/>' for n in sorted(newer)) + '</resources>')
res_dirs.append(os.path.dirname(compat))
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
# aapt 1 insists that attr is the first type, while the code's attr ids are 0x7f04....: the copy
# pins them as type 1, and swap_types below trades types 1 and 4 once aapt is done
app_res = os.path.join(target, 'res')
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(root, 'src/main/res'), app_res)
public = os.path.join(app_res, 'values', 'public.xml')
pins = open(public, encoding='utf-8').read().replace('id="0x7f04', 'id="0x7f01')
open(public, 'w', encoding='utf-8').write(pins)
args = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
        '-S', app_res]
for d in res_dirs:
    args += ['-S', d]
args += ['--auto-add-overlay', '--extra-packages', ':'.join(sorted(set(packages))),
         '-I', framework, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(args, check=True)
app = re.search(r'package="([^"]+)"', open(os.path.join(root, 'src/main/AndroidManifest.xml')).read()).group(1)
cfg = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={target}/resources.ap_\nandroid_merged_manifest={root}/src/main/AndroidManifest.xml\n'
            f'android_custom_package={app}\n')


def swap_id(v):
    """Trades the app's type ids 1 and 4 in a resource id; other ids pass unchanged."""
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 4):
        return v ^ (5 << 16)
    return v


def swap_value(b, at):
    """Swaps the id in the Res_value at `at` when it is a reference or an attribute."""
    if b[at + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, at + 4, swap_id(struct.unpack_from('<I', b, at + 4)[0]))


def swap_table(b):
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        kind, head, size = struct.unpack_from('<HHI', b, pos)
        if kind == 0x0200:
            types = pos + struct.unpack_from('<I', b, pos + 268)[0]
            first = types + struct.unpack_from('<H', b, types + 2)[0]
            a, c = struct.unpack_from('<I', b, first)[0], struct.unpack_from('<I', b, first + 12)[0]
            struct.pack_into('<I', b, first, c)
            struct.pack_into('<I', b, first + 12, a)
            sub = pos + head
            while sub < pos + size:
                skind, shead, ssize = struct.unpack_from('<HHI', b, sub)
                if skind in (0x0201, 0x0202) and b[sub + 8] in (1, 4):
                    b[sub + 8] ^= 5
                if skind == 0x0201:
                    count, start = struct.unpack_from('<II', b, sub + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', b, sub + shead + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        entry = sub + start + off
                        esize, flags = struct.unpack_from('<HH', b, entry)
                        if flags & 1:
                            parent, n = struct.unpack_from('<II', b, entry + 8)
                            struct.pack_into('<I', b, entry + 8, swap_id(parent))
                            for m in range(n):
                                at = entry + esize + 12 * m
                                struct.pack_into('<I', b, at, swap_id(struct.unpack_from('<I', b, at)[0]))
                                swap_value(b, at + 4)
                        else:
                            swap_value(b, entry + esize)
                sub += ssize
        pos += size


def swap_xml(b):
    pos = 8
    while pos < len(b):
        kind, head, size = struct.unpack_from('<HHI', b, pos)
        if kind == 0x0180:
            for at in range(pos + head, pos + size, 4):
                struct.pack_into('<I', b, at, swap_id(struct.unpack_from('<I', b, at)[0]))
        elif kind == 0x0102:
            start, width, count = struct.unpack_from('<HHH', b, pos + head + 8)
            for i in range(count):
                swap_value(b, pos + head + start + width * i + 12)
        elif kind == 0x0104:
            swap_value(b, pos + head + 4)
        pos += size


apk = os.path.join(target, 'resources.ap_')
with zipfile.ZipFile(apk) as z:
    entries = [(i, z.read(i)) for i in z.infolist()]
with zipfile.ZipFile(apk, 'w') as z:
    for info, data in entries:
        data = bytearray(data)
        if info.filename == 'resources.arsc':
            swap_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            swap_xml(data)
        z.writestr(info, bytes(data))
for java in glob.glob(os.path.join(gen, '**', '*.java'), recursive=True):
    s = open(java, encoding='utf-8').read()
    open(java, 'w', encoding='utf-8').write(re.sub(r'0x7f0([14])', lambda m: '0x7f0' + '41'['14'.index(m.group(1))], s))
