#!/usr/bin/env bash
# S3 stand-in: fetches S3Mock (com.adobe.testing:s3mock, a real S3 server) with Maven,
# starts it on http://127.0.0.1:9090 with the bucket "djembe" that install.sql names,
# runs the given command beside it and stops it afterwards.
# Usage: stubs/s3mock.sh mvn clean verify   |   stubs/s3mock.sh mvn jetty:run
set -eu
VERSION=3.12.0
JAR="$HOME/.m2/repository/com/adobe/testing/s3mock/$VERSION/s3mock-$VERSION-exec.jar"
[ -f "$JAR" ] || mvn -q dependency:get -Dartifact=com.adobe.testing:s3mock:$VERSION:jar:exec -Dtransitive=false
java -Dcom.adobe.testing.s3mock.domain.initialBuckets=djembe -jar "$JAR" > "${TMPDIR:-/tmp}/s3mock.log" 2>&1 &
PID=$!
trap 'kill $PID 2>/dev/null || true' EXIT
for _ in $(seq 1 120); do
  (exec 3<>/dev/tcp/127.0.0.1/9090) 2>/dev/null && break
  kill -0 $PID 2>/dev/null || { cat "${TMPDIR:-/tmp}/s3mock.log"; exit 1; }
  sleep 1
done
"$@"
