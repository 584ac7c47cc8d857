#!/bin/sh
# Runs Maven 3.9 (which Tycho 5 needs), fetched once from Maven Central into ~/.m2.
D="$HOME/.m2/apache-maven-3.9.16"
if [ ! -x "$D/bin/mvn" ]; then
  mkdir -p "$D.dl" && (cd "$D.dl" && mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
    -Dartifact=org.apache.maven:apache-maven:3.9.16:tar.gz:bin -DoutputDirectory=.) &&
  tar -xzf "$D.dl/apache-maven-3.9.16-bin.tar.gz" -C "$HOME/.m2" || exit 1
fi
exec "$D/bin/mvn" "$@"
