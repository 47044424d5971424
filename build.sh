# Makes R and target/app.apk from the app's and the AARs' res with aapt, then tests.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
mkdir -p classes gen
S= P=
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J gen -F app.apk
javac -d classes $(find gen -name '*.java')
cd .. && mvn test
