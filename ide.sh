#!/bin/sh
# Starts the Eclipse IDE with both plug-ins, from the runtime that "./mvnw verify" leaves in example/target/work.
C="$(dirname "$0")/example/target/work/configuration"
L=$(tr ',' '\n' < "$C/config.ini" | grep -o '/[^,]*org\.eclipse\.equinox\.launcher-[^,]*\.jar' | head -1)
exec "${JAVA_HOME:-/usr}/bin/java" -jar "$L" -configuration "$C" -data "${1:-$HOME/workspace}" -application org.eclipse.ui.ide.workbench
