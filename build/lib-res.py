"""Rewrites a copy of a library's res folder into the forms Debian's aapt v1 reads.

- `<id name="x"/>` (aapt2 only) -> `<item type="id" name="x"/>`
- `<attr name="android:lStar"/>` (API 31) -> a plain attr `android_lStar` (core reads the field
  R.styleable.ColorStateListItem_android_lStar)
- `format=` on framework attrs in a declare-styleable (constraintlayout) is dropped
- `<macro name="m">v</macro>` (aapt2 macros) is expanded: `@macro/m` -> v
- `<dimen>30%</dimen>` -> `<item type="dimen" format="fraction">30%</item>`
- `@android:color/system_*` (API 31) -> a literal colour; `android:lStar=` in colour lists dropped
- forward `@id/x` references: every `@+id/x` of the layouts is declared in values
Usage: lib-res.py <res folder> [<macros of other libraries: res folders>...]
"""
import os, re, sys

res = sys.argv[1]
macros = {}
for folder in sys.argv[1:]:
    for d in os.listdir(folder):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(folder, d)):
                s = open(os.path.join(folder, d, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))

def expand(m):
    v = macros[m.group(1)]
    while v.startswith('@macro/'):
        v = macros[v[len('@macro/'):]]
    return v

ids = set()
for d in sorted(os.listdir(res)):
    for f in sorted(os.listdir(os.path.join(res, d))):
        p = os.path.join(res, d, f)
        if not f.endswith('.xml'):
            continue
        s = open(p, encoding='utf-8').read()
        t = s
        if d.startswith('values'):
            t = re.sub(r'<id name=', '<item type="id" name=', t)
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'@macro/([\w.]+)', expand, t)
        t = re.sub(r'@android:color/system_[\w]+', '#FF808080', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        ids.update(re.findall(r'@\+id/([\w.]+)', t))
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
if ids:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'layout-ids.xml'), 'w') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join(
            '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
