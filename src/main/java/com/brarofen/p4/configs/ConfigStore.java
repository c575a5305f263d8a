package com.brarofen.p4.configs;

/**
 * The store of default configuration values, created lazily by
 * PhoenixApplication.getDefaultConfig(). The defaults themselves live in Config; callers only
 * make sure it exists.
 */
public final class ConfigStore {
}
