#!/usr/bin/env bash
# Android resources + AAR classes for a Maven build; run by exec-maven-plugin in generate-sources,
# after dependency:copy-dependencies has copied every AAR to target/aar/.
# Usage: aar-prep.sh <app package> <framework-res.apk, or where a resources.arsc was unpacked>
# Needs Debian's aapt and unzip (apt-get install -y aapt unzip); perl, bash and the JDK's jar.
set -euo pipefail
pkg=$1 FW=$2 T=target
rm -rf $T/src                                         # the included sources are copied anew after this

# 0. A framework table unpacked from an android-all jar (resources.arsc + AndroidManifest.xml) -> apk.
fwdir=$(dirname "$FW")
if [ ! -f "$FW" ] && [ -f "$fwdir/resources.arsc" ]; then
  (cd "$fwdir" && jar cfM0 "$(basename "$FW")" resources.arsc AndroidManifest.xml)
fi

# 1. Unpack each AAR once; make its res/ readable by aapt (v1), which predates some aapt2 syntax.
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] || continue
  perl - "$d/res" <<'PERL'
use strict; use File::Find;
my (@files, %text, %macro);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $ARGV[0]);
for my $f (@files) {
  open my $h, '<', $f or die $f; local $/; $text{$f} = <$h>; close $h;
  $macro{$1} = $2 while $text{$f} =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs;
}
for my $f (@files) {
  my $s = $text{$f};
  $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;               # <id/> -> <item type="id"/>
  $s =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;      # no format on android: attrs
  $s =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  $s =~ s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/};                    # forward @id/ references
  $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;                              # inline <macro>s
  for (1..3) { $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
  next if $s eq $text{$f};
  open my $h, '>', $f or die $f; print $h $s; close $h;
}
PERL
done

# 2. AAR classes into target/classes, which is on both the compile and the test class path.
mkdir -p $T/classes
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d $T/classes; fi
done

# 3. aapt: app res first (it wins), then each AAR's res -> R.java of the app + resources.ap_.
res=() pkgs=()
[ -d src/main/res ] && res+=(-S src/main/res)
for d in $T/aar/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue                        # AARs without resources need no R class
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf $T/assets && mkdir -p $T/assets                  # aapt takes one -A: merge AAR + app assets
for d in $T/aar/*/assets src/main/assets; do
  if [ -d "$d" ]; then cp -r "$d/." $T/assets/; fi
done
gen=$T/generated-sources/r
rm -rf $gen && mkdir -p $gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  "${res[@]}" -A $T/assets -I "$FW" -J $gen -F $T/resources.ap_

# 4. Each library's R: empty subclasses of the app's R classes (the JVM finds the inherited fields).
appR=$gen/${pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
types=$(grep -o 'public static class [a-z]*' "$appR" | cut -d' ' -f4)
for p in "${pkgs[@]}"; do
  [ "$p" = "$pkg" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $pkg.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# 5. Tell Robolectric where the manifest and the compiled resources are.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$pkg
EOF
