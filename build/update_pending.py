#!/usr/bin/env python3
"""Recomputes pending.txt: compiles, moves every file with a compile error onto the list, and repeats until the
build is green. Run from the project root: python3 build/update_pending.py [--fresh]
--fresh starts from the pinned lines above the marker (every other file back in the build) instead of the
current list. Files above the marker stay out for good (the README says why)."""
import os, re, subprocess, sys

MARK = '# Files that do not compile yet (the build loop keeps this part):'
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
src = os.path.join(root, 'target', 'src-main') + '/'


def read():
    lines = [l.rstrip('\n') for l in open('pending.txt')]
    if MARK in lines:
        return lines[:lines.index(MARK)], [l for l in lines[lines.index(MARK) + 1:] if l.strip()]
    return [l for l in lines if l.strip()], []


head, tail = read()
if '--fresh' in sys.argv:
    tail = []
for i in range(1, 40):
    open('pending.txt', 'w').write('\n'.join(head + [MARK] + sorted(tail)) + '\n')
    r = subprocess.run(['mvn', '-o', '-B', '-ntp', 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        print(f'round {i}: green, {len(tail)} files pending')
        break
    log = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout)
    bad = {'src/main/java/' + p for p in re.findall(r'^\[ERROR\] (?:file://)?' + re.escape(src) + r'([^\s:\[]+\.(?:kt|java))', log, re.M)}
    pinned = {l for l in head if l and not l.startswith('#')}
    new = (bad - pinned) - set(tail)
    print(f'round {i}: {len(new)} more files with errors')
    if not new:
        sys.exit('errors outside src/main/java (stubs/, resources or the build): see mvn compile')
    tail += sorted(new)
