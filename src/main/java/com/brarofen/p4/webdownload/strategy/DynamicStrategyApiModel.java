/*
 * A plain serializable carrier for a strategy's identity, version, source and rules, each kept as
 * a raw string.
 */
package com.brarofen.p4.webdownload.strategy;

import java.io.Serializable;

public class DynamicStrategyApiModel implements Serializable {

    private static final long serialVersionUID = -6842313957528592353L;

    public String identity;
    public String version;
    public String source;
    public String rules;
}
