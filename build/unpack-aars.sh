#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzip each AAR's classes.jar and libs/*.jar into
# target/classes, which kotlinc, javac and Surefire all read.
set -euo pipefail
target=$1
stamp=$target/aars/.unpacked
[ -f "$stamp" ] && [ -z "$(find "$target/aars" -name '*.aar' -newer "$stamp")" ] && exit 0
mkdir -p "$target/classes" "$target/aar-jars"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$target/aar-jars/$name"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$target/aar-jars/$name" 2>/dev/null || true
  for jar in "$target/aar-jars/$name"/classes.jar "$target/aar-jars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$target/classes"
  done
done
touch "$stamp"
