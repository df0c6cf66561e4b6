package com.elrano.mobilecho.web.server;

/**
 * Runs each connection of the app's local video server on a thread of its own (NanoHTTPD's
 * default async runner).
 */
public final class ResponseFactory {
    private long requestCount;

    public void execute(Runnable code) {
        requestCount++;
        Thread thread = new Thread(code);
        thread.setDaemon(true);
        thread.setName("NanoHttpd Request Processor (#" + requestCount + ")");
        thread.start();
    }
}
