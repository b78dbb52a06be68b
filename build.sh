#!/bin/sh
# Makes the AARs' classes, R and view bindings, runs mvn.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
gen=target/gen/shortage/amiss/happ/databinding
mkdir -p target/r $gen
for a in target/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -J target/r \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -F target/resources.ap_
javac -d target/classes $(find target/r -name R.java)
for f in src/main/res/layout/*.xml; do
  n=$(basename $f .xml); c=$(echo $n | sed -E 's/(^|_)(.)/\U\2/g')Binding
  { echo "package shortage.amiss.happ.databinding
import shortage.amiss.happ.R
class $c(val root: android.view.View) {
  companion object { fun inflate(i: android.view.LayoutInflater) = $c(i.inflate(R.layout.$n, null)) }"
  awk 'match($0, /<[A-Za-z.]+/) { t = substr($0, RSTART + 1, RLENGTH - 1); if (t !~ /\./) t = "android.widget." t }
    match($0, /@\+id\/[^"]+/) { i = substr($0, RSTART + 5, RLENGTH - 5)
      print "  val " i ": " t " = root.findViewById(R.id." i ")!!" }' $f
  echo "}"; } > $gen/$c.kt
done
exec mvn "$@"
