package com.iflytek.figi.osgi;

/**
 * A named protocol and its version: the framework's own library version and the API versions the
 * host offers to bundles (FigiVersionInfo), which bundles are checked against when installed.
 */
public class ProtocolVersion {
    private final String name;
    private final int version;

    public ProtocolVersion(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return name + ":" + version;
    }
}
