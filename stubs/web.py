#!/usr/bin/env python3
"""Web stand-in for the Localisateur (stubs/, not part of the program).

The sources fetch web sites that the build and test machines cannot reach. This small proxy server
answers for those sites instead: the JVM reaches it through its standard proxy settings
(http.proxyHost/http.proxyPort, and https.proxyHost/https.proxyPort with a trust store holding
stubs/cert.pem), so the program's own code runs unchanged. Each site's pages are generated from a
small data set held in the site modules (transport.py, health.py, leisure.py, press.py) and from the
request's parameters. Tracker hits are recorded and listed at http://tracker.example/hits.

usage: python3 stubs/web.py [PORT]        (default 8099)
"""
import http.server
import importlib
import os
import ssl
import sys
import threading
import urllib.parse

HERE = os.path.dirname(os.path.abspath(__file__))
HITS = []
HITS_LOCK = threading.Lock()


class Request:
    """One request to a site: method, scheme, host, path, query and form fields, cookies."""

    def __init__(self, method, scheme, host, target, headers, body):
        self.method = method
        self.scheme = scheme
        self.host = host
        parts = urllib.parse.urlsplit(target)
        self.path = parts.path or '/'
        self.raw_query = parts.query
        self.headers = headers
        self.body = body
        self.cookies = {}
        for item in (headers.get('Cookie') or '').split(';'):
            if '=' in item:
                name, value = item.strip().split('=', 1)
                self.cookies[name] = value

    def query(self, charset='utf-8'):
        """Query fields, decoded with the site's charset."""
        return dict(urllib.parse.parse_qsl(self.raw_query, keep_blank_values=True, encoding=charset))

    def form(self, charset='utf-8'):
        """POST form fields, decoded with the site's charset."""
        text = self.body.decode('ascii', 'replace')
        return dict(urllib.parse.parse_qsl(text, keep_blank_values=True, encoding=charset))

    def fields(self, charset='utf-8'):
        """Query and form fields together."""
        values = self.query(charset)
        values.update(self.form(charset))
        return values


class Response:
    def __init__(self, body, status=200, charset='utf-8', content_type='text/html', headers=None):
        self.body = body.encode(charset, 'replace') if isinstance(body, str) else body
        self.status = status
        self.content_type = '%s; charset=%s' % (content_type, charset)
        self.headers = headers or []


def redirect(location, headers=None):
    return Response('', 302, headers=[('Location', location)] + (headers or []))


def not_found():
    return Response('<html><body><h1>404 Not Found</h1></body></html>', 404)


def tracker(req):
    """The usage tracker: records each hit, lists them at /hits."""
    if req.path == '/hits':
        with HITS_LOCK:
            return Response('\n'.join(HITS) + '\n', content_type='text/plain')
    fields = req.query('iso-8859-1')
    with HITS_LOCK:
        HITS.append(fields.get('source', ''))
    sys.stderr.write('tracker hit: %s\n' % fields)
    return Response('ok', content_type='text/plain')


def load_sites():
    sites = {'tracker.example': tracker}
    for name in ('transport', 'health', 'leisure', 'press'):
        sites.update(importlib.import_module(name).HOSTS)
    return sites


SITES = {}


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.0'
    scheme = 'http'
    tunnel_host = None

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (self.scheme, fmt % args))

    def do_CONNECT(self):
        host = self.path.split(':')[0]
        self.send_response(200, 'Connection established')
        self.end_headers()
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
        try:
            tls = context.wrap_socket(self.connection, server_side=True)
        except ssl.SSLError as e:
            sys.stderr.write('TLS refused for %s: %s\n' % (host, e))
            self.close_connection = True
            return
        inner = type('TlsHandler', (Handler,), {'scheme': 'https', 'tunnel_host': host})
        inner(tls, self.client_address, self.server)
        self.close_connection = True

    def serve(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        target = self.path
        if target.startswith('http://') or target.startswith('https://'):
            parts = urllib.parse.urlsplit(target)
            host = parts.hostname
            target = urllib.parse.urlunsplit(('', '', parts.path, parts.query, ''))
        else:
            host = self.tunnel_host or (self.headers.get('Host') or '').split(':')[0]
        req = Request(self.command, self.scheme, host, target, self.headers, body)
        site = SITES.get(host)
        resp = site(req) if site else Response('no such host: %s' % host, 502, content_type='text/plain')
        if resp is None:
            resp = not_found()
        self.send_response(resp.status)
        self.send_header('Content-Type', resp.content_type)
        self.send_header('Content-Length', str(len(resp.body)))
        for name, value in resp.headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(resp.body)

    do_GET = do_POST = do_HEAD = serve


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
    sys.path.insert(0, HERE)
    SITES.update(load_sites())
    server = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    sys.stderr.write('stand-in listening on 127.0.0.1:%d for %s\n' % (port, ', '.join(sorted(SITES))))
    sys.stderr.flush()
    server.serve_forever()


if __name__ == '__main__':
    main()
