#!/usr/bin/env python3
"""Recomputes the pom's compiler excludes: the first-commit files under src/main/java that don't
compile (with their dependents), given everything else plus stubs/ and the generated R.
Run from the project root after `mvn -q generate-sources` and
`mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt`. Prints what changed.
Usage: excludes.py [--dry]"""
import subprocess,re,os,sys,glob
home=os.path.expanduser('~/.m2/repository')
cp=[home+'/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar',
    home+'/com/android/support/support-annotations/28.0.0/support-annotations-28.0.0.jar',
    home+'/com/android/support/collections/28.0.0/collections-28.0.0.jar']
# the support classes unzipped by the build into target/classes are needed; use the AAR jars
for a in ['support-compat','support-core-utils','recyclerview-v7','viewpager','customview']:
    cp.append('target/aar/%s/classes.jar'%a)
# any jars the pom adds later: take them from maven's resolved class path if present
if not os.path.exists('target/cp.txt'):
    sys.exit('target/cp.txt missing: run mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt')
cp+=open('target/cp.txt').read().strip().split(':')
files=set()
for root in ['src/main/java','stubs','target/generated-sources/r']:
    for d,_,fs in os.walk(root):
        files|={os.path.normpath(os.path.join(d,f)) for f in fs if f.endswith('.java')}
excl=set()
out='target/excludes-check'
while True:
    cur=sorted(files-excl)
    open(out+'.txt','w').write('\n'.join(cur))
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','-proc:none','-d',out,'-cp',':'.join(cp),'@'+out+'.txt'],capture_output=True,text=True)
    bad={os.path.normpath(b) for b in re.findall(r'^(\S+\.java):\d+: error',r.stderr,re.M)}
    if not bad: break
    nonfirst=[b for b in bad if not b.startswith('src/main/java/')]
    if nonfirst:
        print('errors in files that are not first-commit sources (fix these):'); print(r.stderr[:5000]); sys.exit(1)
    excl|=bad
new=sorted(e.replace('src/main/java/','') for e in excl)
p=open('pom.xml').read()
m=re.search(r'(          <excludes>\n)(.*?)(          </excludes>)',p,re.S)
old=re.findall(r'<exclude>(.*?)</exclude>',m.group(2))
print('now compiling (removed from excludes):',sorted(set(old)-set(new)))
print('newly failing (added to excludes):',sorted(set(new)-set(old)))
if '--dry' not in sys.argv:
    p=p[:m.start(2)]+''.join('            <exclude>%s</exclude>\n'%e for e in new)+p[m.end(2):]
    open('pom.xml','w').write(p)
