package com.brarofen.xibaibai.model.http;

import java.io.Serializable;

/**
 * The group of similar apps that the wash service names for an app running in the background; a
 * useless-app card carries it as it came.
 */
public class BackgroundSimilarGroup implements Serializable {
}
