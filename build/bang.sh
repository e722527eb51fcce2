#!/bin/bash
# Big-bang check: compile with the whole start closure (every UI file) off the build list, to see
# every remaining error of your files at once. Does NOT change the committed list: it restores
# build/excluded.txt afterwards. Output: target/bang.txt (one error per line), summary by file.
# Usage (in the repository root): bash build/bang.sh
set -u
cp build/excluded.txt /tmp/bang_excl_$$.txt
KEEP='^(app/di/|activity/|R/SelectCountryFragmentArgs|app/viewmodel/|dagger/|androidx/lifecycle/runtime/R.java|androidx/media3/extractor/mp4/AtomParsers|com/facebook/CallbackManager|com/airbnb/lottie/parser/PathParser|kotlinx/|tv/|componentfactory/|app/filter/SwitchingFilenameFilter|androidx/activity/ComponentActivity\$\$ExternalSyntheticLambda2|app/braze/location/LocationUpdateConsumer|com/zalvara/connect/data/datasource/|body/|client/|network/|retrofit2/|codec/|serial/|io/|format/|range/|xml/|nl/|app/xml/|app/serialization|app/io/|app/uuid/|ui/|com/zalvara/sportbilly|com/cyneria)'
grep -E "$KEEP" /tmp/bang_excl_$$.txt | grep -vE '^ui/(NavigateHomeAction|lineup/Event)' > build/excluded.txt
# second-graph Hilt bases (they extend activity.BaseViewModelFragment) stay out too
grep -rlE "import (activity|base)\.BaseViewModelFragment|import activity\.BaseFragment" src/main/java --include=*.java --include=*.kt | sed 's#src/main/java/##' | grep -E '^(app|favorites)/' >> build/excluded.txt
mvn -o -q -B compile 2>&1 | grep -E '^\[ERROR\] /' | grep -v ':\[' | sed -E 's#.*target/src-main/##' > target/bang.txt
cp /tmp/bang_excl_$$.txt build/excluded.txt; rm -f /tmp/bang_excl_$$.txt
echo "errors: $(wc -l < target/bang.txt) in $(cut -d: -f1 target/bang.txt | sort -u | wc -l) files"
cut -d: -f1 target/bang.txt | sort | uniq -c | sort -rn | head -40
