#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource defined under src/main/res that a committed
R.java names is pinned to the id given there, so that the committed R.java files and the ids aapt
gives agree. Run from the project's root after adding resources."""
import glob, os, re

# a field with its value, or a value given in a static block (subapp's R.java)
FIELD = re.compile(r'^\s*(?:public static final int )?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);')
table = {}
for path in glob.glob('src/main/java/**/R.java', recursive=True):
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = FIELD.search(line)
        if m and kind != 'styleable':
            table[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
layout_ids = set()  # ids made by @+id in layouts: aapt pins them only when values define them too
VALUE_TAG = re.compile(r'<(string-array|integer-array|string|color|dimen|style|array|attr|item|declare-styleable)\b([^>]*)>')
for path in glob.glob('src/main/res/*/*'):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.splitext(os.path.basename(path))[0].split('.')[0]
    if folder != 'values':
        defined.add((folder, name))
        if path.endswith('.xml'):
            layout_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
        continue
    if path.endswith('public.xml'):
        continue
    text = open(path, encoding='utf-8').read()
    for tag, attrs in VALUE_TAG.findall(text):
        n = re.search(r'name="([^"]+)"', attrs)
        if not n or tag == 'declare-styleable':
            continue
        t = re.search(r'type="([^"]+)"', attrs)
        kind = t.group(1) if tag == 'item' and t else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
        defined.add((kind, n.group(1)))
    for attrs in re.findall(r'<attr\b([^>]*)>', text):
        n = re.search(r'name="([^":]+)"', attrs)
        if n:
            defined.add(('attr', n.group(1)))
    for name in re.findall(r'<(?:enum|flag)\b[^>]*\bname="(\w+)"', text):
        defined.add(('id', name))  # aapt makes an id of each enum and flag name

with open('src/main/res/values/public.xml', 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin-resources.py -->\n<resources>\n')
    for (kind, name), rid in sorted(table.items(), key=lambda kv: kv[1]):
        if kind == 'id' and name in layout_ids and (kind, name) not in defined:
            out.write('    <item type="id" name="%s"/>\n' % name)
            defined.add((kind, name))
        if (kind, name) in defined:
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, rid))
    out.write('</resources>\n')
