#!/bin/bash
# Builds and runs the tests in a private build directory, so that several runs can go on at once.
# Usage: bash build/test.sh [maven args, e.g. -Dtest='com.obtarel.efikbible.reader.*']
# Keeps only the test reports (their folder is printed at the end).
cd "$(dirname "$0")/.."
d=$(mktemp -d /tmp/efik-build.XXXXXX)
mvn -q -B -Dbuild.dir="$d" -Dsurefire.failIfNoSpecifiedTests=false test "$@"
rc=$?
[ -d "$d/surefire-reports" ] && mv "$d/surefire-reports" "$d-reports"
rm -rf "$d"
echo "== mvn test exit $rc; reports: $d-reports"
exit $rc
