package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.LogConfiguration;

/**
 * Supplies the configuration when getLogger() has to create the logger lazily.
 */
public interface LogManager$ConfigGenerator {
    public LogConfiguration generatorConfig();
}
