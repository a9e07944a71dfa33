#!/usr/bin/env python3
"""Stand-in for the app's notification server, which can't be had here.

Run: python3 stubs/notification_server.py PORT   (listens on 127.0.0.1)
A POST to /notification/?app=PACKAGE&... is answered with {"Users": [...]}: the entries of
notifications.json beside this file whose N_Package is that app."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "notifications.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        if url.path != "/notification/":
            self.send_error(404)
            return
        app = parse_qs(url.query).get("app", [""])[0]
        with open(DATA, encoding="utf-8") as data:
            users = [entry for entry in json.load(data) if entry["N_Package"] == app]
        body = json.dumps({"Users": users}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
