# git merge driver for build/excluded.txt (see .gitattributes): a file is in the build when any side took it in.
# git config merge.excluded.driver "python3 build/merge_excluded.py %O %A %B"
import sys
def r(p): return set(l.strip() for l in open(p) if l.strip())
O,A,B=r(sys.argv[1]),r(sys.argv[2]),r(sys.argv[3])
res=(O&A&B)|(A-O)|(B-O)
open(sys.argv[2],'w').write('\n'.join(sorted(res))+'\n')
