#!/bin/sh
# Does what Maven can't with AARs (see README), then runs mvn test.
set -e
cd "$(dirname "$0")"
[ -d target/rn/package ] || (mkdir -p target/rn && cd target/rn && npm pack -q react-native@0.70.15 >/dev/null && tar xzf *.tgz package/android)
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
rm -rf target/aar-x; mkdir -p target/aar-x target/r
res= pkgs=
for a in target/aar/*.aar; do
  d=target/aar-x/$(basename "$a" .aar) && unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res="$res -S $d/res" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.apk
mvn test "$@"
