#!/usr/bin/env python3
"""Prints, for each excluded file of the pom, what it still misses (from javac over all files).
Run from the project root after `mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt`."""
import subprocess,re,os,sys
cp=open('target/cp.txt').read().strip().split(':')+['target/classes']
files=[]
for root in ['src/main/java','stubs','target/generated-sources/r']:
    for d,_,fs in os.walk(root):
        files+=[os.path.normpath(os.path.join(d,f)) for f in fs if f.endswith('.java')]
open('target/leftout.txt','w').write('\n'.join(files))
r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','-proc:none','-d','target/leftout-check','-cp',':'.join(cp),'@target/leftout.txt'],capture_output=True,text=True)
ex=re.findall(r'<exclude>(.*?)</exclude>',open('pom.xml').read())
exset=set(ex)
miss={}
blocks=re.split(r'\n(?=\S+\.java:\d+: error)',r.stderr)
for b in blocks:
    m=re.match(r'(\S+\.java):\d+: error: (.*)',b)
    if not m: continue
    f=m.group(1).replace('src/main/java/','')
    msg=m.group(2)
    s=None
    pk=re.match(r'package (\S+) does not exist',msg)
    sym=re.search(r'symbol:\s+(class|method|variable) (\S+)',b)
    loc=re.search(r'location: (?:class|interface|variable \S+ of type) (\S+)',b)
    if pk:
        im=re.search(r'import (?:static )?([\w.$]+)',b)
        s=(im.group(1) if im else pk.group(1)).split('.')[-1]
    elif sym:
        if sym.group(1)=='class': s=sym.group(2)
        else:
            s=(loc.group(1).split('.')[-1]+'.' if loc else '')+sym.group(2).split('(')[0]
    else:
        s=msg[:60]
    miss.setdefault(f,[])
    if s not in miss[f]: miss[f].append(s)
for f in ex:
    ms=miss.get(f,[])
    txt=', '.join(ms[:5])+(' …' if len(ms)>5 else '') if ms else 'uses excluded files'
    print('- `%s`: %s'%(f,txt))
