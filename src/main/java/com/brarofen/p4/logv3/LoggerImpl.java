package com.brarofen.p4.logv3;

/**
 * The store's logger behind LoggerV3; it holds no state of its own.
 */
public class LoggerImpl {
}
