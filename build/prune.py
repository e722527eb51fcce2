#!/usr/bin/env python3
"""Developer tool: try to bring files into the build.
usage: python3 build/prune.py REPO PREFIX [PREFIX...]
Takes every excluded file under the given path prefixes (relative to src/main/java) off
build/excluded.txt, compiles, puts back the files that have errors, and repeats until the build
compiles. Prints what stayed in. Uses `mvn -o -q compile`."""
import os, re, subprocess, sys
repo=sys.argv[1]; prefixes=sys.argv[2:]
ex_path=os.path.join(repo,'build','excluded.txt')
def read(): return [l.rstrip('\n') for l in open(ex_path)]
def write(lines): open(ex_path,'w').write('\n'.join(sorted(set(lines)))+'\n')
lines=read()
cand=[l for l in lines if any(l.startswith(p) for p in prefixes)]
rest=[l for l in lines if l not in cand]
inn=set(cand)
for it in range(40):
    write(rest+[c for c in cand if c not in inn])
    r=subprocess.run(['mvn','-o','-q','-B','compile'],cwd=repo,capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad=set()
    for m in re.finditer(r'target/src-main/(\S+?\.(?:kt|java))',out):
        bad.add(m.group(1))
    if r.returncode==0:
        print(f'OK after {it+1} rounds: {len(inn)} of {len(cand)} files in'); break
    newbad=bad & inn
    if not newbad:
        print('build fails on files outside the candidate set:'); print('\n'.join(sorted(bad))[:3000]); print(out[-3000:]); break
    inn-=newbad
    print(f'round {it+1}: {len(newbad)} failing, {len(inn)} left',flush=True)
