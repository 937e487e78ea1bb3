#!/bin/sh
# Sample program for the launch buttons of DVUnixApp and DvProApp (-script <this file>).
echo "dvlaunch.sh started"
exec xmessage -center "Started by the launch button"
