package com.privenex.sdk;

/** The host app hands out system services in its place (the clipboard). */
public interface ICustomService {
    Object getSystemService(String name);
}
