"""Fails the build when an id-holder class and the generated R disagree.

Every class under src/main/java that holds resource ids as int constants (LayoutIds, StringIds,
ViewIds, ... and the ids set in StyleIds' static block), and the attr ids in the styleable index
classes (StyleableAttrs, RouteAttributes: X_attr = i names element i of int[] X), must name a
resource of app.resources.R with exactly that value.
Usage: check-ids.py src/main/java target/generated-sources/r/app/resources/R.java
"""
import os, re, sys

src, rjava = sys.argv[1:]
r = {}  # name -> {value: type}
rtype = None
for line in open(rjava):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        rtype = m.group(1)
    m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
    if m and rtype != 'styleable':
        r.setdefault(m.group(1), {})[int(m.group(2), 16)] = rtype

ID = r'(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})'
field = re.compile(r'\bint\s+(\w+)\s*=\s*' + ID + r'\s*;')
assign = re.compile(r'^\s*(\w+)\s*=\s*' + ID + r'\s*;', re.M)
array = re.compile(r'\bint\[\]\s+(\w+)\s*=\s*\{([^}]*)\}')
index = re.compile(r'\bstatic int (\w+)\s*(?:=\s*(\d+))?\s*;')
errors, checked = [], 0
for d, _, files in os.walk(src):
    for f in sorted(files):
        if not f.endswith('.java'):
            continue
        path = os.path.join(d, f)
        text = open(path, encoding='utf-8', errors='replace').read()
        rel = os.path.relpath(path, src)
        pairs = field.findall(text) + assign.findall(text)
        arrays = {m.group(1): [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
                  for m in array.finditer(text)}
        for m in index.finditer(text):
            arr = max((a for a in arrays if m.group(1).startswith(a + '_')), key=len, default=None)
            if arr and not m.group(1)[len(arr) + 1:].startswith('android_'):
                i = int(m.group(2) or 0)
                if i < len(arrays[arr]):
                    pairs.append((m.group(1)[len(arr) + 1:], str(arrays[arr][i])))
        for name, value in pairs:
            v = int(value, 0)
            if v >> 24 != 0x7f:
                continue
            checked += 1
            if v not in r.get(name, {}):
                have = ', '.join('%s 0x%08x' % (t, x) for x, t in r.get(name, {}).items()) or 'nothing'
                errors.append('%s: %s = 0x%08x, but R has %s' % (rel, name, v, have))
for e in errors:
    print('ID MISMATCH ' + e, file=sys.stderr)
print('check-ids: %d holder ids checked, %d mismatches' % (checked, len(errors)))
sys.exit(1 if errors else 0)
