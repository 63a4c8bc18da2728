#!/bin/bash
# Links the app's resources with every unpacked AAR's and writes R.java for the app and for each
# library package (their classes.jar hold no R). Called by pom.xml: aapt.sh AARS RDIR APK FRAMEWORK
set -e
aars=$1 rdir=$2 apk=$3 framework=$4
base=$(cd "$(dirname "$0")/.." && pwd)
args=() packages=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$rdir" -F "$apk" --extra-packages "$extra"
