package com.elrano.mobilecho.abl.core;

// Marker interface for services looked up by JavaCoreServiceName
public interface JavaCoreService {
}
