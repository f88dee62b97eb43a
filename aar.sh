#!/usr/bin/env bash
# Build step (Maven's generate-sources): Maven copies the Android libraries (.aar) into target/aar/{main,test};
# this unpacks their classes into target/classes or target/test-classes and makes R with aapt
# for the app and the libraries, and the resource package Robolectric loads (target/resources.ap_).
set -euo pipefail
framework_res=$1
cd target
rm -rf aar/unpacked generated-sources/r
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for scope in main test; do
  for aar in aar/$scope/*.aar; do
    dir=aar/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    out=$([ $scope = main ] && echo classes || echo test-classes)
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I "$framework_res" -F resources.ap_
