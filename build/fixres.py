#!/usr/bin/env python3
"""Makes a library's res/ folder readable by Debian's aapt (v1), in place: the six fixes of BUILD-RECIPE section 2."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
        continue
    for f in os.listdir(os.path.join(res, d)):
        if not f.endswith('.xml'):
            continue
        p = os.path.join(res, d, f)
        s = t = open(p, encoding='utf-8').read()
        if d.startswith('values'):
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', t)
            t = re.sub(r'<attr\b[^>]*\bname="android:[^"]*"[^>]*>',
                       lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), t)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        elif d.startswith('layout'):
            t = t.replace('="@id/', '="@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
