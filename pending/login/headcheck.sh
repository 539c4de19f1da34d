#!/bin/bash
# Head check for the AppNavigator / ContentFragmentHolderActivity / SwitchClickListener / MultiLayerNavigationFragment
# cycle (UPDATE 3): compiles a COPY of the worktree (never the worktree itself) with the cycle's files and the member
# module's files taken off the copy's exclude list, plus bodiless stand-ins for whatever still misses.
# Usage: pending/login/headcheck.sh STANDIN_DIR...   (run from the worktree root; each STANDIN_DIR holds files at their
# src/main/java-relative paths; they replace the same-named .kt/.java in the copy and come off its exclude list.
# Stand-ins are kept outside the repo, e.g. /work/wt/scratch-login/heads and heads2; see README.md for the list.)
# Env: REGISTER=1 also appends app.login3.LoginModuleImpl to the copy's META-INF/services file.
#      EXTRA="path ..." (src/main/java-relative) also takes these files off the copy's exclude list.
set -e
W=$(pwd); H=${HC_DIR:-/tmp/login-hc}
rm -rf "$H"; mkdir -p "$H"; tar --exclude=./target -cf - . | (cd "$H" && tar xf -); cd "$H"
unexclude() { grep -vxF "$1" build-excludes.txt > /tmp/hcx || true; cp /tmp/hcx build-excludes.txt; }
find pending/login/src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | while read f; do
  mkdir -p "$(dirname "${f#pending/login/}")"; cp "$f" "${f#pending/login/}"
done
for S in "$@"; do
  (cd "$S" && find . -type f) | while read f; do b=${f#./}; base=${b%.kt}; base=${base%.java}
    rm -f "src/main/java/$base.kt" "src/main/java/$base.java"; mkdir -p "$(dirname "src/main/java/$b")"; cp "$S/$b" "src/main/java/$b"
    unexclude "$base.kt"; unexclude "$base.java"; done
done
for p in app/navigation/AppNavigator.kt app/action/ActivityLaunchAction.java app/action/ContentFragmentLaunchAction.java \
  app/action/WebViewLaunchAction.java com/torlanix/ContentFragmentHolderActivity.kt app/resource/IntentTargetHandler.java \
  app/resource/ContentRedirectRouteLambda.kt app/resource/InterceptInfoConfigurer.kt app/resource/RouteFinishAction.kt \
  app/login3/LoginNavigator.kt app/login3/LoginModuleImpl.kt com/torlanix/module/login/router/LoginRouteGroup.kt \
  com/torlanix/module/login/router/LoginInterceptorConfig.kt com/torlanix/module/login/router/LoginRedirectAction.kt \
  com/torlanix/module/login/router/LoginRtDeterminer.kt com/torlanix/module/login/router/LoginUrlDeterminers.kt \
  com/torlanix/module/login/router/RtLoginInterceptorSetup.kt app/pelsato/map/MapReadyListener.kt \
  app/pelsato/map/LocationPermissionCallback.kt app/pelsato/map/InfoWindowCloseListener.kt \
  app/pelsato/map/MarkerClickListener.kt com/torlanix/trace/pager/TraceListTabFragment.kt $EXTRA; do unexclude "$p"; done
[ "$REGISTER" = 1 ] && echo "app.login3.LoginModuleImpl" >> src/main/resources/META-INF/services/module.ShoppingCartModuleService
MAVEN_OPTS="-Xmx2500m" mvn -B -o -q clean compile 2>&1 | grep -E '^\[ERROR\] (file|/)|\.java:\[' | sort -u | sed -E 's#.*target/src/##' || true
echo "copy: $H (run tests there with mvn -B -o test -Dtest=...)"
