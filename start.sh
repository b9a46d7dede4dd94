#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) and the app from MainActivity under Robolectric,
# pointed at the stand-in by the backend.url setting. Screens are printed and saved to target/screens.
# Optional: PHONE / PASSWORD of a seeded user (default the merchant 13800000001 / 123456), PORT.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
python3 stubs/backend/server.py --port "$port" &
backend=$!
trap 'kill $backend' EXIT
sleep 1
mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
    -Dbackend.url="http://127.0.0.1:$port" -Dphone="${PHONE:-13800000001}" -Dpassword="${PASSWORD:-123456}"
