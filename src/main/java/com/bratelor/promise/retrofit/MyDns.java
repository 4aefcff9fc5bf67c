/*
 * Dns hook for the HTTP client; every lookup goes straight to OkHttp's system resolver.
 */
package com.bratelor.promise.retrofit;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup for the API client: host names and IP literals (such as a 127.0.0.1 server) are
 * resolved by the system resolver.
 */
public class MyDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Throws UnknownHostException when the name cannot be resolved, which fails the call.
        return Dns.SYSTEM.lookup(hostname);
    }
}
