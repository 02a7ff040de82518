#!/usr/bin/env python3
"""Mirrors the app's sources into the folder that the app module compiles, leaving out the first-commit files
listed in build/excluded-sources.txt (not in the build yet; the list only shrinks)."""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
with open(listing, encoding="utf-8") as f:
    excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
shutil.rmtree(out, ignore_errors=True)
for folder, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(folder, name), src)
        if rel in excluded:
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        try:
            os.link(os.path.join(src, rel), dest)
        except OSError:
            shutil.copy(os.path.join(src, rel), dest)
