#!/bin/bash
# Compile check of the whole tree, without Maven's build: aapt (R sources), kotlinc, then javac (only if
# Kotlin passed), each into a private temp dir. Prints errors as "path:line:col: error: message" and
# exits non-zero on any error. Safe to run several at once. Usage: bash build/check.sh [-v] (-v: full output)
set -u
cd "$(dirname "$0")/.."
verbose=${1:-}
C=target/check-cache
mkdir -p target
# Class paths and unpacked libraries, made once per pom.xml (shared, under a lock)
(
    flock 9
    sum=$(md5sum pom.xml build/aar.sh build/fixres.py | md5sum | cut -c1-32)
    [ "$(cat $C/ready 2>/dev/null)" = "$sum" ] && exit 0
    echo "check.sh: resolving libraries (once per pom.xml)..." >&2
    rm -rf $C && mkdir -p $C/kotlinc || exit 1
    mvn -q -B dependency:build-classpath@main-cp dependency:build-classpath@test-cp > $C/mvn.log 2>&1 \
        || { cat $C/mvn.log >&2; exit 1; }
    cp target/deps/main-cp.txt target/deps/test-cp.txt $C/
    kv=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
    cat > $C/kotlinc/pom.xml <<EOF
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency>
<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version>
</dependency></dependencies></project>
EOF
    mvn -q -B -f $C/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$C/kotlinc-cp.txt" \
        > $C/mvn.log 2>&1 || { cat $C/mvn.log >&2; exit 1; }
    bash build/aar.sh $C/aar $(tr ':' '\n' < $C/main-cp.txt | grep '\.aar$') || exit 1
    { tr ':' '\n' < $C/main-cp.txt | grep -v '\.aar$'; tr ':' '\n' < $C/test-cp.txt | grep '/android-all'
      ls $C/aar/*/classes.jar $C/aar/*/libs/*.jar 2>/dev/null | sed "s:^:$PWD/:"; } | paste -sd: > $C/cp.txt
    echo "$sum" > $C/ready
) 9> target/check-cache.lock || { echo "check.sh: could not resolve the libraries" >&2; exit 2; }

T=$(mktemp -d /tmp/efik-check.XXXXXX)
trap 'rm -rf "$T"' EXIT
CP=$(cat $C/cp.txt)
status=0
rel() { sed -E "s#(file://)?$PWD/##; s#$T/r/#<R>/#"; }

# 1. Resources -> R sources (on failure: the last good R sources)
if bash build/aapt.sh $C/aar $T/r > $T/aapt.log 2>&1; then
    ( flock 9; rm -rf target/check-last-r.new && cp -r $T/r target/check-last-r.new \
        && rm -rf target/check-last-r && mv target/check-last-r.new target/check-last-r ) 9> target/check-last-r.lock
else
    status=1
    echo "== aapt failed:"; grep -v '^$' $T/aapt.log | sed "s#/tmp/efik-res\.[A-Za-z0-9]*/#src/main/res/#" | head -200
    rm -rf $T/r
    ( flock 9; [ -d target/check-last-r ] && cp -r target/check-last-r $T/r ) 9> target/check-last-r.lock \
        && echo "== using the last good R sources (target/check-last-r)" || { echo "== no R sources: Kotlin/Java will miss R"; mkdir -p $T/r; }
fi

# 2. Kotlin (Java sources are read for their declarations)
echo "== kotlinc..." >&2
java -Xmx3g -cp "$(cat $C/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -d $T/k -classpath "$CP" -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xsuppress-version-warnings -Xnullability-annotations=@android.annotation:warn \
    src/main/java stubs/java $T/r > $T/kotlin.log 2>&1
krc=$?
if [ -n "$verbose" ]; then rel < $T/kotlin.log; else grep -E ': error: |^error: |^exception: ' $T/kotlin.log | rel; fi
ke=$(grep -cE ': error: |^error: |^exception: ' $T/kotlin.log)
echo "== kotlin: $ke errors (exit $krc)"
[ $krc = 0 ] || status=1

# 3. Java, against the Kotlin classes
if [ $krc = 0 ]; then
    echo "== javac..." >&2
    find src/main/java stubs/java -name '*.java' > $T/java.txt 2>/dev/null
    if [ -s $T/java.txt ]; then
        javac -J-Xmx3g -nowarn -Xmaxerrs 100000 -proc:none --release 17 -encoding UTF-8 -d $T/j \
            -cp "$T/k:$CP" -sourcepath "$T/r" @$T/java.txt > $T/java.log 2>&1
        jrc=$?
        if [ -n "$verbose" ]; then rel < $T/java.log; else grep -E ': error: ' $T/java.log | rel; fi
        echo "== java: $(grep -cE ': error: ' $T/java.log) errors (exit $jrc)"
        [ $jrc = 0 ] || status=1
    fi
else
    echo "== java: not checked (Kotlin failed)"
fi
[ $status = 0 ] && echo "== check passed"
exit $status
