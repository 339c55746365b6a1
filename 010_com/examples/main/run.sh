#!/bin/sh
# Runs the part's development main IBCamperVANMain in a fresh working folder (default
# /tmp/ibcampervan-main): it reads the fixed file names
#   C:\star\worp\2022_06\India\var\config\XD_MB\RMH_Industrialisierung\Configuration.ini
#   d:\IBRMH\Config\Variants.ini
# which outside Windows are plain file names (with backslashes) in the working folder.
# Usage (from /work/main, after mvn install): sh 010_com/examples/main/run.sh [WORKDIR]
here=$(cd "$(dirname "$0")" && pwd)
jar=$(cd "$here/../../../app/target" && pwd)/fusoko.jar
work=${1:-/tmp/ibcampervan-main}
mkdir -p "$work" && cd "$work" || exit 2
cp "$here/Configuration.ini" 'C:\star\worp\2022_06\India\var\config\XD_MB\RMH_Industrialisierung\Configuration.ini'
cp "$here/Variants.ini" 'd:\IBRMH\Config\Variants.ini'
cp "$here/log4j.properties" log4j.properties
exec java -Dlog4j.configuration=file:log4j.properties -cp "$jar" com.ixtatia.fusoko.ibCamperVan.iniFile.IBCamperVANMain Console
