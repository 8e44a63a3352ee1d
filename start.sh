#!/usr/bin/env bash
# Starts the program: the backend's replacement (stubs/server) at api.host, then the program
# under Robolectric (the phone), which goes from the launcher to the main screen and draws each
# screen to target/screens/*.png. The backend stops when it ends.
set -euo pipefail
cd "$(dirname "$0")"
host=${API_HOST:-http://127.0.0.1:8080/}
mvn -q -f stubs/server/pom.xml package
mkdir -p target
java -jar stubs/server/target/server.jar "$host" > target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do
  curl -s -o /dev/null "$host" && break
  sleep 0.2
done
mvn -q test -Dapi.host="$host" -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
