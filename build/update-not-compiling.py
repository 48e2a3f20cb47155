#!/usr/bin/env python3
"""Brings into the build every listed source that compiles now, and lists again the ones that don't.

Usage: python3 build/update-not-compiling.py [--offline] [PATH_PREFIX ...]
With prefixes, only the listed files under them are tried; without, every listed file is.
It compiles (mvn compile), puts each file the compilers reject back on build/not-compiling.txt
(in its old group, or under a 'New failures' heading), and repeats until the compile passes.
"""
import os, re, subprocess, sys

LIST = "build/not-compiling.txt"
NEW_HEADING = "# New failures (sort into a group):"
ERROR = re.compile(r"\[ERROR\] (?:file://)?\S*?/target/src-included/(\S+?\.(?:java|kt))[:\[]")


def read_list():
    lines = open(LIST).read().splitlines()
    return lines, [l.strip() for l in lines if l.strip() and not l.strip().startswith("#")]


def write_list(lines, excluded):
    kept, seen = [], set()
    for line in lines:
        path = line.strip()
        if path and not path.startswith("#"):
            if path not in excluded or path in seen:
                continue
            seen.add(path)
        kept.append(line)
    new = sorted(excluded - seen)
    if new:
        if NEW_HEADING not in kept:
            kept += ["", NEW_HEADING]
        at = kept.index(NEW_HEADING) + 1
        kept[at:at] = new
    open(LIST, "w").write("\n".join(kept) + "\n")


def main():
    args = sys.argv[1:]
    offline = "--offline" in args
    prefixes = [a for a in args if a != "--offline"]
    lines, listed = read_list()
    trying = {p for p in listed if not prefixes or any(p.startswith(x) for x in prefixes)}
    excluded = set(listed) - trying
    while True:
        # Always from the list as it was, so a file rejected again keeps its place in its group.
        write_list(lines, excluded)
        cmd = ["mvn", "-B"] + (["-o"] if offline else []) + ["compile"]
        out = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
        failing = set(ERROR.findall(out))
        if "BUILD SUCCESS" in out:
            print(f"compiles: {len(trying - excluded)} files joined the build; {len(excluded)} listed")
            return 0
        if not failing - excluded:
            sys.stdout.write("\n".join(l for l in out.splitlines() if "ERROR" in l or "error:" in l)[:20000])
            print("\nthe compile fails outside the listed sources: see above")
            return 1
        excluded |= failing
        print(f"{len(failing)} files rejected; {len(excluded)} listed", flush=True)


if __name__ == "__main__":
    sys.exit(main())
