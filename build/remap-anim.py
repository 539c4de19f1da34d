"""Moves the anim type from type id 0x14 to 0x01 in a resource package built by aapt v1.

The id holders (app/resource/AnimationIds.java) hold anim ids 0x7f01xxxx and attr ids 0x7f04xxxx,
but aapt v1 stops with "First type is not attr!" when type 0x01 is anything but attr. So
res/values/public.xml pins anim at 0x7f14 and this step renumbers it afterwards: the type string
pool, the anim type chunks (moved to the front), every reference in the table and in the compiled
XML files, and the generated R.java files (left without aapt's comments) and R.txt.
Usage: remap-anim.py resources.ap_ generated-sources-dir R.txt
"""
import os, re, struct, sys, zipfile

FROM, TO = 0x14, 0x01
OLD, NEW = 0x7f000000 | FROM << 16, 0x7f000000 | TO << 16


def fix_value(buf, off):
    """Res_value at off (size u16, res0 u8, dataType u8, data u32): remap references."""
    dtype = buf[off + 3]
    data, = struct.unpack_from('<I', buf, off + 4)
    if dtype in (1, 2, 7, 8) and data & 0xffff0000 == OLD:
        struct.pack_into('<I', buf, off + 4, NEW | data & 0xffff)


def fix_table(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chsize, csize)
        off += csize


def fix_package(buf, pkg, hsize, size):
    type_strings, = struct.unpack_from('<I', buf, pkg + 268)
    pool = pkg + type_strings
    _, phsize, _, count = struct.unpack_from('<HHII', buf, pool)
    assert count >= FROM, 'type string pool too short'
    a, b = pool + phsize + 4 * (TO - 1), pool + phsize + 4 * (FROM - 1)
    sa, sb = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, sb)
    struct.pack_into('<I', buf, b, sa)
    # chunks after the two string pools: remap, and move the anim ones to the front
    off = pkg + hsize
    first, moved, rest = None, [], []
    while off < pkg + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):
            first = off if first is None else first
            if buf[off + 8] == FROM:
                buf[off + 8] = TO
                moved.append(bytes(buf[off:off + csize]))
            else:
                if ctype == 0x0201:
                    fix_type(buf, off, chsize)
                rest.append(bytes(buf[off:off + csize]))
        off += csize
    if first is not None:
        blob = b''.join(moved + rest)
        buf[first:first + len(blob)] = blob


def fix_type(buf, off, hsize):
    entry_count, entries_start = struct.unpack_from('<II', buf, off + 12)
    flags = buf[off + 9]
    assert not flags & 0x01, 'sparse type chunks are not handled'
    for i in range(entry_count):
        eoff, = struct.unpack_from('<I', buf, off + hsize + 4 * i)
        if eoff == 0xffffffff:
            continue
        e = off + entries_start + eoff
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: map entry, then count ResTable_map
            count, = struct.unpack_from('<I', buf, e + 12)
            for j in range(count):
                fix_value(buf, e + esize + 12 * j + 4)
        else:
            fix_value(buf, e + esize)


def fix_xml(buf):
    off = struct.unpack_from('<HHI', buf, 0)[1]
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0102:  # start element
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + asize * i + 12)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, off + chsize + 4)
        off += csize


def main(apk, gen, rtxt):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    pattern = re.compile(r'0x7f%02x([0-9a-f]{4})' % FROM)
    files = [rtxt] + [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f == 'R.java']
    for f in files:
        if os.path.exists(f):
            s = pattern.sub(lambda m: '0x7f%02x%s' % (TO, m.group(1)), open(f).read())
            if f.endswith('.java'):  # aapt's javadoc is two thirds of each R.java: javac reads less
                s = re.sub(r'\n\s*\n', '\n', re.sub(r'/\*.*?\*/', '', s, flags=re.S))
            open(f, 'w').write(s)


if __name__ == '__main__':
    main(*sys.argv[1:])
