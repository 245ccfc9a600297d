#!/bin/sh
set -e
T=target
rm -rf $T/x $T/gen
mkdir -p $T/x $T/classes $T/test-classes $T/gen
R=
P=com.lanrotro.core:com.lanrotro.mymodule:com.lanrotro.treasuremodule:com.lanrotro.basicmodule
for f in $T/aar/*.aar; do
  d=$T/x/$(basename $f .aar)
  unzip -qo $f -d $d
  o=$T/classes
  case $f in *monitor*|*espresso*) o=$T/test-classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
  case $f in *support-*|*monitor*|*espresso*) continue ;; esac
  [ -d $d/res ] && R="$R -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
find $T/x -path '*/res/values*' -name '*.xml' | xargs sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $R -J $T/gen --extra-packages $P -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
