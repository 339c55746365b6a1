#!/bin/sh
# Runs the whole commissioning flow of IB/IbCamperVan from the launcher, one tactic on one tree:
# each "IB/Operation=..." step selects the next operation, as the authored flow does, and
# "IB/RMHModelle=RMH_M1" is the user's model choice after Parse. Parse deletes the variants file
# and Speichern writes <FIN>_Variants.ini, so the flow works on copies in WORKDIR
# (default /tmp/ibcampervan). Expected: Pass for every step but Pruefe_Code, which fails
# (the code line lacks VM, Z01 and D78).
# Usage (from /work/main, after mvn install): sh 010_com/examples/ibcampervan/run.sh [WORKDIR]
here=$(cd "$(dirname "$0")" && pwd)
work=${1:-/tmp/ibcampervan}
mkdir -p "$work" || exit 2
cp "$here/Variants.ini" "$work/Variants.ini"
sed "s#010_com/examples/ibcampervan#$work#" "$here/Configuration.ini" > "$work/Configuration.ini"
exec java -jar "$here/../../../app/target/fusoko.jar" "$here/../ibcampervan.xml" IB/pathToConfig="$work/Configuration.ini" \
	IB/Operation=Init IB/IbCamperVan IB/Operation=Parse IB/IbCamperVan IB/RMHModelle=RMH_M1 \
	IB/Operation=Hole_relevante_Stationen IB/IbCamperVan IB/Operation=Hole_Station IB/IbCamperVan \
	IB/Operation=Pruefe_Code IB/IbCamperVan IB/Operation=Setze_niV_Fehler IB/IbCamperVan \
	IB/Operation=Setze_niV_Fehler_zurueck IB/IbCamperVan IB/Operation=Deaktiviere_Dependencies IB/IbCamperVan \
	IB/Operation=Speichern IB/IbCamperVan
