#!/usr/bin/env bash
# Starts the app in its host, Robolectric, and prints what its first screen shows (see Start.java).
# Where Robolectric's native graphics load (x86_64), the screen is also saved as target/start.png.
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode
