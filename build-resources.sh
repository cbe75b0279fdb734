#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of each AAR on the class path (main AARs into
# target/classes, test-only ones into target/test-classes) and compiles the app's resources with
# those of the AARs into target/resources.ap_ and R.java, using Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/unpacked $t/r-new
mkdir -p $t/aar/unpacked $t/classes $t/test-classes $t/generated-sources/r $t/r-new
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    case "$aar" in
        */test/*) [ -e "$t/aar/main/$name.aar" ] && continue; dest=$t/test-classes ;;
        *) dest=$t/classes ;;
    esac
    dir=$t/aar/unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    [ "$dest" = "$t/classes" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'android.arch.paging.runtime' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/r-new -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}
# R.java keeps its date while its content stays, so the compiler does not rebuild every class
(cd $t/r-new && find . -name R.java) | while read -r r; do
    cmp -s "$t/r-new/$r" "$t/generated-sources/r/$r" || { mkdir -p "$(dirname "$t/generated-sources/r/$r")"; cp "$t/r-new/$r" "$t/generated-sources/r/$r"; }
done
