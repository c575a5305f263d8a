package com.brarofen.p4.configs;

/**
 * The store's application-wide configuration object, created lazily by
 * PhoenixApplication.getConfig(). Its values are read through Config; callers only make sure it
 * exists.
 */
public final class AppConfig {
}
