#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. takes classes.jar and libs/*.jar out of every AAR, and the classes of the copied Android jars, into
#     target/classes (Maven puts no AAR on a class path);
#  2. packages src/main/res with the libraries' res through Debian's aapt (v1) into target/android/resources.ap_,
#     which Robolectric loads, and writes the app R (io.uployal.galickasvigina.R);
#  3. writes one R class per library package from its R.txt, ids taken from the app R.
# Usage: android.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; framework=$3
aars=$out/aar-files; unpacked=$out/aars; libres=$out/android/lib-res; gen=$out/generated-sources/r

# target/classes is laid anew each build: kapt sees it, and stale app classes there hide what it must generate.
rm -rf "$out/classes" "$unpacked" "$libres" "$gen" "$out/android"
mkdir -p "$out/classes" "$unpacked" "$libres" "$gen" "$out/android/r-full"

extract() {
  unzip -qqo "$1" -d "$out/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
    'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>&1 | { grep -v '^caution: excluded' || true; }
}
for jar in "$aars"/*.jar; do extract "$jar"; done
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$libres/$name"
    resdirs+=(-S "$libres/$name")
  fi
done

# aapt v1 predates some of what newer libraries' resources use; rewrite the copies (never the app's own res).
if [ ${#resdirs[@]} -gt 0 ]; then
  # macros (material): collect name -> body, drop the definitions, inline every @macro/ reference.
  perl -0777 -ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/gs) { print "$1\t$2\n" }' \
    $(find "$libres" -path '*/values*/*.xml') > "$out/android/macros.tsv"
  find "$libres" -name '*.xml' -print0 | xargs -0 perl -0777 -i -pe '
    BEGIN { local $/ = "\n"; open(M, "<", "'"$out"'/android/macros.tsv"); while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    s/<macro name="[^"]+">.*?<\/macro>\s*//gs;
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
    s/<id(\s+name="[^"]*")\s*\/>/<item type="id"$1\/>/g;
    s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
    s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;
    s/\s+android:lStar="[^"]*"//g;
    s/\@android:color\/system_[a-z0-9_]+/#FF808080/g;
    s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
  '
  # forward id references in layouts and other non-values files
  find "$libres" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 perl -i -pe 's/="\@id\//="\@+id\//g'
fi

# aapt v1 knows no res/navigation: the graphs go in as xml resources, and R gets a navigation class with their ids.
appres=$out/android/app-res
cp -r "$base/src/main/res" "$appres"
navs=""
if [ -d "$appres/navigation" ]; then
  navs=$(cd "$appres/navigation" && ls *.xml | sed 's/\.xml$//' | tr '\n' ' ')
  mkdir -p "$appres/xml" && mv "$appres/navigation"/*.xml "$appres/xml/" && rmdir "$appres/navigation"
  find "$appres" -name '*.xml' -print0 | xargs -0 perl -pi -e 's/\@navigation\//\@xml\//g'
fi

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$appres" "${resdirs[@]}" \
  -I "$framework" \
  -J "$out/android/r-full" \
  -F "$out/android/resources.ap_"
mkdir -p "$gen/io/uployal"
if [ -n "$navs" ]; then
  NAVS=$navs perl -0777 -i -pe 'my @n = split " ", $ENV{NAVS}; my ($b) = /public static final class xml \{(.*?)\n    \}/s;
    my $c = join "", map { $b =~ /int \Q$_\E=(0x[0-9a-f]+);/ or die "no xml id for $_"; "        public static final int $_=$1;\n" } @n;
    s/\n\}\s*$/\n    public static final class navigation {\n$c    }\n}\n/s' "$out/android/r-full/io/uployal/galickasvigina/R.java"
fi
cp -r "$out/android/r-full/io/uployal/galickasvigina" "$gen/io/uployal/"

# Library R classes: only each library's own symbols (its R.txt), with the app's ids, non-final like AAR R classes.
for dir in "$unpacked"/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != io.uployal.galickasvigina ] || continue
  [ -f "$gen/${pkg//.//}/R.java" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  perl -e '
    my ($rjava, $rtxt, $pkg) = @ARGV; my %v;
    local $/; open(A, "<", $rjava) or die; my $all = <A>;
    while ($all =~ /public static final class (\w+) \{(.*?)\n    \}/gs) { my ($t, $b) = ($1, $2);
      while ($b =~ /public static final int(?:\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);/gs) { $v{$t}{$1} = $2 } }
    open(T, "<", $rtxt) or die; my %by;
    for (split /\n/, <T>) { next unless /^(int(?:\[\])?) (\w+) (\w+) /; my ($k, $t, $n) = ($1, $2, $3);
      next unless exists $v{$t}{$n}; push @{$by{$t}}, "    public static $k $n = $v{$t}{$n};" }
    print "package $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %by) { print "  public static final class $t {\n", join("\n", @{$by{$t}}), "\n  }\n" }
    print "}\n";
  ' "$gen/io/uployal/galickasvigina/R.java" "$dir/R.txt" "$pkg" > "$gen/${pkg//.//}/R.java"
done
