#!/bin/bash
# Builds libinigmaEngine.so, the stand-in for the maker's native decoding engine (which can't be had),
# handing the work to zxing-cpp. Usage: build.sh OUTDIR
set -e
OUT="$1"
if [ -z "$OUT" ]; then
	echo "usage: $0 OUTDIR" >&2
	exit 1
fi
SRC="$(cd "$(dirname "$0")" && pwd)/inigmaEngine.cpp"
LIB="$OUT/libinigmaEngine.so"
mkdir -p "$OUT"
# Up to date: nothing to do
if [ "$LIB" -nt "$SRC" ]; then
	exit 0
fi
JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
g++ -std=c++17 -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" "$SRC" -o "$LIB" -lZXing
